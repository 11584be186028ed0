package com.prirevik.voxelgo.network;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.net.ConnectionException;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ServerEnvironment;
import com.prirevik.voxelgo.network.messages.Logout;

import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class NetworkClient {

    static final String LOG_TAG = com.prirevik.voxelgo.GameHolder.logTag(0);
    
    /** The current connection */
    Connection connection;

    /** The server host */
    AtomicReference<String> host = new AtomicReference<String>();

    /** The server port */
    AtomicReference<Integer> port = new AtomicReference<Integer>();

    /** The last connection error */
    AtomicReference<Exception> lastError = new AtomicReference<Exception>();

    /** Tracks if there is a pending task the is keeping messages queued */
    AtomicReference<Runnable> pendingTask = new AtomicReference<Runnable>();
    
    /** Track closing state for the connection */
    volatile boolean closing = false;

    /**
     * While true, sendMessage drops every message except Logout.
     */
    private volatile boolean restricted = false;
    
    /** When set, the failure handler runs before each send */
    volatile boolean needsFlush = false;
    
    /** Shared failure handler */
    final Runnable failureHandler;

    /** Shared connected handler */
    final Runnable connectedHandler;

    /** Queue of all pending messages */
    final Queue<Message> pendingMessages;

    /**
     * A single threaded executor that handles outbound messages and connects
     * to the server.
     */    
    final ScheduledExecutorService sendExecutor;

    /** Executor used to run the failure handler. */
    final ExecutorService networkExecutor;

    /**
     * Sets a pending task that is run on the send executor after five seconds,
     * unless one is already pending or the client is closing.
     */
    void scheduleReconnect() {
        // compareAndSet lets only one ReconnectTask be pending at a time. With environment NONE or
        // while closing, nothing is scheduled. The task runs on the send executor after 5 s.
        if (GameConfig.environment != ServerEnvironment.NONE && !closing
                && pendingTask.compareAndSet(null, new ReconnectTask(this))) {
            sendExecutor.schedule(pendingTask.get(), 5L, TimeUnit.SECONDS);
            Gdx.app.postRunnable(new ReconnectNoticeRunnable(this));
        }
    }

    /**
     * Creates a new network client.
     * 
     * @param failureHandler
     *            the handler which is invoked if the client has a connection
     *            error
     * @param connectedHandler
     *            the handler which is invoked once connected
     */
    public NetworkClient(Runnable failureHandler, Runnable connectedHandler) {
        // A LinkedBlockingQueue lets any thread enqueue while the send executor drains.
        this.failureHandler = failureHandler;
        this.connectedHandler = connectedHandler;
        this.pendingMessages = new LinkedBlockingQueue<Message>();

        // A single thread runs connect and every write, so sends go out in the order they were
        // submitted.
        sendExecutor = Executors.newSingleThreadScheduledExecutor(new NetworkThreadFactory(this));
        networkExecutor = Executors.newSingleThreadExecutor(new LowPriorityThreadFactory(this));
    }
    
    /**
     * Starts a connect on the sendExecutor, unless there is no server
     * environment. The client info handler and the failure runnable are
     * handed to the connect task.
     */
    public void connect(Runnable clientInfoHandler, Runnable onConnectRunnable) {
        // With environment NONE nothing connects, and getConnection returns null instead of
        // throwing.
        if (GameConfig.environment != ServerEnvironment.NONE)
            sendExecutor.execute(new ConnectTask(this, clientInfoHandler, onConnectRunnable));
    }

    /**
     * Terminates the send and network executor services, allowing them to drain.
     * Waits up to half of the timeout for each executor before forcing it down.
     * No further messages can be sent.
     * 
     * @param drainMessages
     *            if true, the connection is disconnected after the executors
     *            have stopped
     * @param timeoutMillis
     *            amount of time to wait for the executors to finish
     */
    public void shutdown(boolean drainMessages, long timeoutMillis) {
        // Mark ourself as shutting down so queue messaged don't try writing to a closed or closing connection
        closing = true;

        // Both executors stop accepting tasks before either is awaited. Each waits half the
        // timeout, so 10000 ms allows 5000 ms each.
        sendExecutor.shutdown();
        networkExecutor.shutdown();
        try {
            if (!sendExecutor.awaitTermination(timeoutMillis / 2, TimeUnit.MILLISECONDS)) {
                sendExecutor.shutdownNow();
            }
        } catch (InterruptedException ex) {
            Gdx.app.log(LOG_TAG, "Failed to finish sendExecutor", ex);
            sendExecutor.shutdownNow();
        }

        try {
            if (!networkExecutor.awaitTermination(timeoutMillis / 2, TimeUnit.MILLISECONDS)) {
                networkExecutor.shutdownNow();
            }
        } catch (InterruptedException ex) {
            Gdx.app.log(LOG_TAG, "Failed to finish networkExecutor", ex);
            networkExecutor.shutdownNow();
        }

        // The connection is disconnected only when draining. With false it is left as it is.
        if (connection != null && drainMessages) {
            connection.disconnect();
        }
    }

    /**
     * Sets the address of the server. This method can be invoked from any
     * thread.
     */
    public void setServerAddress(String host, int port) {
        this.host.set(host);
        this.port.set(port);
    }

    /** Returns the current connection, or throws an exception if there is none */
    public Connection getConnection() throws ConnectionException {
        if (GameConfig.environment != ServerEnvironment.NONE && connection == null) {
            throw new ConnectionException("Not Connected");
        }

        return connection;
    }

    /** Sends a message as a non-system message. */
    public void send(Message message) {
        sendMessage(message, false);
    }

    /**
     * Will add a message for sending to the server. While a pending task is
     * set, non-system messages are queued; otherwise the message is written
     * on the send executor.
     */
    public void sendMessage(Message message, boolean systemMessage) {
        // Messages sent after shutdown are dropped without notice.
        if (sendExecutor.isShutdown() || sendExecutor.isTerminated()) {
            return;
        }

        // If the client is restricted ensure the message is a logout message
        if (this.restricted && !(message instanceof Logout)) {
            return;
        }

        // While needsFlush is set, every send submits the failure handler again. It is not cleared
        // here.
        if (needsFlush) {
            networkExecutor.execute(failureHandler);
        }

        // System messages skip the queue even while a task is pending, so they can overtake queued
        // messages.
        if (pendingTask.get() == null || systemMessage) {
            sendExecutor.execute(new SendMessageTask(this, message));
        } else {
            pendingMessages.add(message);
        }
    }

    /**
     * Registers a message handler for incoming messages to this client.
     * 
     * @throws ConnectionException
     *             if there is no connection
     */
    public <M extends Message> void registerHandler(Class<M> messageClass, MessageListener<M> handler) throws ConnectionException {
        getConnection().addHandler(messageClass, handler);
    }

    /**
     * Flushes the outbound queue of messages on the send executor. This
     * method can be called on any thread.
     */
    public void flush() {
        // Runs on the send executor, so it is ordered after sends already submitted.
        sendExecutor.execute(new FlushQueueTask(this));
    }

    /**
     * Marks this client as closing, which prevents any more errors from
     * attempting to reconnect.
     */
    public void markClosing() {
        // scheduleReconnect checks this flag, so no reconnect is scheduled after it is set.
        this.closing = true;
    }

    /** The argument is ignored; the client is never restricted. */
    public void setRestricted(boolean restricted) {
        this.restricted = false;
    }

    /** Returns whether or not the client has a pending task. */
    public boolean hasPendingTask() {
        return pendingTask.get() != null;
    }

    /** The link dropped, or a send failed: reconnect later. */
    static void onConnectionClosed(NetworkClient client) {
        client.scheduleReconnect();
    }

    /**
     * Reconnecting gave up: the connection is closed, and with needsFlush set every later send
     * runs the failure handler again.
     */
    static void closeConnection(NetworkClient client, boolean needsFlush) {
        if (client.connection != null) {
            client.connection.close();
        }
        client.needsFlush = needsFlush;
    }

    
}
