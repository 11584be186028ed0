package com.prirevik.grunt.net;

import java.util.concurrent.Executor;

/** Collects the settings of a connection to the game server; build() makes it, unopened. */
public final class ConnectionBuilder {
    final MessageDecoder decoder;
    String host;
    int port;
    Executor executor;
    int connectTimeout;
    int readTimeout;
    boolean keepAlive;
    Class<? extends Codec> codec;
    ConnectionStateListener listener;

    /** The decoder turns each received frame into a message. */
    public ConnectionBuilder(MessageDecoder decoder) {
        this.decoder = decoder;
    }

    public ConnectionBuilder host(String host) {
        this.host = host;
        return this;
    }

    public ConnectionBuilder port(int port) {
        this.port = port;
        return this;
    }

    /** Runs the message listeners; without one they run on the connection's reading thread. */
    public ConnectionBuilder executor(Executor executor) {
        this.executor = executor;
        return this;
    }

    /** Milliseconds; 0 waits without limit. */
    public ConnectionBuilder connectTimeout(int millis) {
        this.connectTimeout = millis;
        return this;
    }

    /** Milliseconds; 0 waits without limit. */
    public ConnectionBuilder readTimeout(int millis) {
        this.readTimeout = millis;
        return this;
    }

    public ConnectionBuilder keepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    /** Each connection gets a new instance of this class (public no-argument constructor). */
    public ConnectionBuilder codec(Class<? extends Codec> codec) {
        this.codec = codec;
        return this;
    }

    public ConnectionBuilder listener(ConnectionStateListener listener) {
        this.listener = listener;
        return this;
    }

    public Connection build() throws ConnectionException {
        if (host == null) {
            throw new ConnectionException("No host");
        }
        Codec instance = null;
        if (codec != null) {
            try {
                instance = codec.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new ConnectionException("Cannot create codec " + codec.getName(), e);
            }
        }
        return new Connection(this, instance);
    }
}
