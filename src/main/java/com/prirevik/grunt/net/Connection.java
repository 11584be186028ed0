/*
 * Holds one socket to the game server and moves messages both ways. open() connects, publishes the
 * socket and its buffered output under this object's monitor, tells the state listener, and only
 * then starts the reading thread. send() files the message's reply listeners into per-class queues
 * before writing, so the reading thread can match a fast reply. The reading thread turns each
 * frame into a message and passes it to dispatch(), either directly or through the executor. The
 * volatile closed flag is shared by every thread: once set, send() refuses to write and a failing
 * read is not reported to the listener.
 */
package com.prirevik.grunt.net;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.io.ByteSource;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A socket to the game server. Every message travels as one frame: its length in 4 bytes, least
 * significant first, then the message (name and body, see Message.serialize) as the codec
 * encoded it. A thread of its own reads the frames; each message goes to the handler registered
 * for its class and to the reply listeners that a sent request carried, on the executor.
 */
public class Connection {
    private static final Logger logger = Logger.getLogger(Connection.class.getName());

    private final MessageDecoder decoder;
    private final String host;
    private final int port;
    private final Executor executor;
    private final int connectTimeout;
    private final int readTimeout;
    private final boolean keepAlive;
    private final Codec codec;
    private final ConnectionStateListener listener;

    /**
     * Holds one handler per exact message class. Each reply class has a FIFO queue, and each
     * received message of that class takes one listener off it, so every listener runs at most
     * once, in the order the requests were sent.
     */
    private final Map<Class<?>, MessageListener<?>> handlers = new ConcurrentHashMap<Class<?>, MessageListener<?>>();
    private final Map<Class<?>, Queue<MessageListener<?>>> replyListeners = new ConcurrentHashMap<Class<?>, Queue<MessageListener<?>>>();

    private Socket socket;
    private OutputStream out;
    /**
     * Volatile so the reading thread sees a close made on another thread without taking the lock.
     * Nothing resets it, so a closed connection cannot be reopened.
     */
    private volatile boolean closed;

    Connection(ConnectionBuilder builder, Codec codec) {
        this.decoder = builder.decoder;
        this.host = builder.host;
        this.port = builder.port;
        this.executor = builder.executor;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.keepAlive = builder.keepAlive;
        this.codec = codec;
        this.listener = builder.listener;
    }

    /** Connects, tells the listener, then starts reading. */
    public void open() throws ConnectionException {
        // Created unconnected so keep-alive and the read timeout are set before connecting. A read
        // timeout of 0 never times out.
        Socket s = new Socket();
        Thread reader;
        try {
            s.setKeepAlive(keepAlive);
            s.setSoTimeout(readTimeout);
            s.connect(new InetSocketAddress(host, port), connectTimeout);
            // send(), close() and disconnect() read socket and out under the same monitor.
            synchronized (this) {
                socket = s;
                out = new BufferedOutputStream(s.getOutputStream());
            }
            reader = new Thread(new Reader(s.getInputStream()), "Connection " + host + ":" + port);
            // A daemon, so the reading thread does not keep the JVM running.
            reader.setDaemon(true);
        } catch (IOException e) {
            closeQuietly(s);
            throw new ConnectionException("Cannot connect to " + host + ":" + port, e);
        }
        // Told before reading starts, so what the listener queues on the executor runs before the
        // first message is handed on.
        if (listener != null) {
            listener.onOpened();
        }
        reader.start();
    }

    /**
     * Writes one message. The reply listeners it carries are kept first, so a fast reply finds
     * them.
     */
    public void send(Message message) throws ConnectionException {
        for (Map.Entry<Class<? extends Message>, MessageListener<?>> e : message.getListeners().entrySet()) {
            // putIfAbsent followed by get makes two racing sends end up with the same queue, so no
            // listener is lost.
            Queue<MessageListener<?>> queue = replyListeners.get(e.getKey());
            if (queue == null) {
                replyListeners.putIfAbsent(e.getKey(), new ConcurrentLinkedQueue<MessageListener<?>>());
                queue = replyListeners.get(e.getKey());
            }
            // The listeners stay queued even if the write below fails. They are removed only when
            // a message of their type arrives.
            queue.add(e.getValue());
        }
        try {
            byte[] data = message.serialize();
            if (codec != null) {
                data = codec.encode(data);
            }
            synchronized (this) {
                // Before open() has run, out is null and this throws instead of failing with a
                // null pointer.
                if (closed || out == null || data == null) {
                    throw new ConnectionException("Connection closed");
                }
                // Example: 300 bytes of data go out as 44 1 0 0, because 300 is 0x12C.
                writeIntLE(out, data.length);
                out.write(data);
                out.flush();
            }
        } catch (IOException e) {
            // A failure in serialize, encode or write closes the connection. The state listener is
            // not told, since close() is used.
            close();
            throw new ConnectionException("Cannot send " + message.getName(), e);
        }
    }

    /** Sets the handler of one message class, in place of any earlier one. */
    public <M extends Message> void addHandler(Class<M> messageClass, MessageListener<M> handler) {
        handlers.put(messageClass, handler);
    }

    /** Closes the socket; the listener is not told, since the client asked for it. */
    public void close() {
        Socket s;
        synchronized (this) {
            // A second call returns here, so the socket and codec are closed only once.
            if (closed) {
                return;
            }
            closed = true;
            s = socket;
        }
        // Closing the socket ends the reader's blocked read. Because closed is already true, the
        // reader then skips onClosed.
        closeQuietly(s);
        if (codec != null) {
            codec.close();
        }
    }

    /** Sends what is still buffered, then closes. */
    public void disconnect() {
        synchronized (this) {
            try {
                // Only flushes when open() has succeeded and the connection is not yet closed.
                if (out != null && !closed) {
                    out.flush();
                }
            } catch (IOException e) {
                logger.log(Level.FINE, "Flush before disconnect failed", e);
            }
        }
        close();
    }

    public boolean isClosed() {
        return closed;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    void dispatch(Message message) {
        // Lookup is by the exact runtime class, so a handler registered for a superclass does not
        // receive subclasses.
        MessageListener handler = handlers.get(message.getClass());
        Queue<MessageListener<?>> queue = replyListeners.get(message.getClass());
        MessageListener reply = queue == null ? null : queue.poll();
        // A message with neither a handler nor a pending reply listener is only logged at FINE.
        if (handler == null && reply == null) {
            logger.fine("No handler for " + message.getName());
        }
        // The handler always runs before the reply listener for the same message.
        if (handler != null) {
            handler.onReceive(this, message);
        }
        if (reply != null) {
            reply.onReceive(this, message);
        }
    }

    private static void writeIntLE(OutputStream out, int value) throws IOException {
        // The masks and unsigned shifts keep exactly one byte per write, least significant first.
        out.write(value & 0xFF);
        out.write((value >>> 8) & 0xFF);
        out.write((value >>> 16) & 0xFF);
        out.write((value >>> 24) & 0xFF);
    }

    private static void closeQuietly(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Reads frames until the link drops or the connection is closed. */
    private final class Reader implements Runnable {
        private final InputStream in;

        Reader(InputStream in) {
            // Buffered so that the four single-byte length reads do not each go to the socket.
            this.in = new BufferedInputStream(in);
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // This loop ends only by an exception: end of stream, read timeout, bad
                    // length, or a codec or decoder failure.
                    byte[] frame = readFrame();
                    if (codec != null) {
                        frame = codec.decode(frame);
                    }
                    final Message message = decoder.readMessage(new ByteSource(frame));
                    // The whole frame was already read, so skipping an unknown message keeps the
                    // stream aligned on the next length.
                    if (message == null) {
                        logger.warning("Unknown message from " + host + ":" + port);
                        continue;
                    }
                    if (executor == null) {
                        dispatch(message);
                    } else {
                        // With an executor, delivery order across messages depends on that
                        // executor.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                dispatch(message);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Runs on every exit of the reader, whether or not the client closed the
                // connection.
                if (codec != null) {
                    codec.closeDecoder();
                }
                // After a close by the client, the resulting read exception is expected and is
                // dropped silently.
                if (!closed) {
                    logger.log(Level.INFO, "Connection to " + host + ":" + port + " dropped", e);
                    close();
                    // This is the only place onClosed is called: when the link dropped or a read
                    // failed while still open.
                    if (listener != null) {
                        listener.onClosed();
                    }
                }
            }
        }

        private byte[] readFrame() throws IOException {
            int length = 0;
            for (int i = 0; i < 4; i++) {
                int b = in.read();
                if (b < 0) {
                    throw new EOFException("Connection closed by server");
                }
                // Example: the bytes 44 1 0 0 give 44 | (1 << 8) = 300.
                length |= b << (8 * i);
            }
            // A fourth byte of 128 or more sets the sign bit, and that length is refused.
            if (length < 0) {
                throw new IOException("Bad frame length " + length);
            }
            byte[] frame = new byte[length];
            int done = 0;
            while (done < length) {
                // A read may return fewer bytes than asked, so the loop keeps reading until the
                // frame is full. A length of 0 returns an empty frame.
                int n = in.read(frame, done, length - done);
                if (n < 0) {
                    throw new EOFException("Connection closed by server");
                }
                done += n;
            }
            return frame;
        }
    }
}
