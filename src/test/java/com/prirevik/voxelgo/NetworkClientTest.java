/*
 * Runs NetworkClient against LoopbackServer, which accepts on a free loopback port on its own
 * thread and serves one connection at a time. Frames in both directions are a four-byte
 * little-endian length followed by ZlibCodec-encoded message bytes. The server echoes each ping's
 * timestamp with a fixed server time. Replies are checked for having run on the thread that ran
 * the headless app's create, and the reconnect test also checks that no failure callback ran.
 */
package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.net.ConnectionException;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.network.ZlibCodec;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.PingMessage;
import com.prirevik.voxelgo.network.messages.ReconnectionComplete;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game socket of NetworkClient against a small server on a loopback port: a request's reply
 * reaches its registered handler on the main thread, and a dropped link reconnects.
 */
public class NetworkClientTest {
    /**
     * Shared by every test; created once before the first and exited after the last.
     */
    static HeadlessApplication app;
    /**
     * Volatile because it is set on the app's loop thread and read on the test thread.
     */
    static volatile Thread mainThread;

    LoopbackServer server;
    NetworkClient client;
    /**
     * Each entry is a handled ping and the thread that handled it.
     */
    final BlockingQueue<Object[]> received = new LinkedBlockingQueue<Object[]>();
    /**
     * Counted down by either failure callback given to the client; still at 1 means neither ran.
     */
    final CountDownLatch failed = new CountDownLatch(1);

    @BeforeClass
    public static void startApp() throws InterruptedException {
        final CountDownLatch created = new CountDownLatch(1);
        // The app runs its loop on its own thread, and create records that thread as the main one.
        app = new HeadlessApplication(new ApplicationAdapter() {
            @Override
            public void create() {
                mainThread = Thread.currentThread();
                created.countDown();
            }
        }) {
            @Override
            public void postRunnable(final Runnable runnable) {
                // The reconnect notice is a window that needs the running game; keep the loop alive.
                super.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runnable.run();
                        } catch (Throwable ignored) {
                        }
                    }
                });
            }
        };
        // Waits up to 10 s for the loop to start, so mainThread is set before any test runs.
        assertTrue(created.await(10, TimeUnit.SECONDS));
        GameConfig.environment = ServerEnvironment.LOCAL;
    }

    @AfterClass
    public static void stopApp() {
        app.exit();
    }

    @Before
    public void start() throws IOException {
        server = new LoopbackServer();
        new Thread(server).start();
    }

    @After
    public void stop() throws IOException {
        if (client != null) {
            client.markClosing();
            client.shutdown(true, 1000);
        }
        // The server closes after the client, ending its accept loop and any open link.
        server.close();
    }

    /** Opens the client; every (re)connect registers the handlers again, as ClientInfo sending does. */
    private void connect() throws InterruptedException {
        final CountDownLatch opened = new CountDownLatch(1);
        final Runnable register = new Runnable() {
            @Override
            public void run() {
                try {
                    // Wrapped in MainThreadReceiver; awaitReply checks that the listener, which
                    // just queues the ping and its thread, ran on mainThread.
                    client.registerHandler(PingMessage.class, new MainThreadReceiver(null, new MessageListener<PingMessage>() {
                        @Override
                        public void onReceive(Connection connection, PingMessage message) {
                            received.add(new Object[] { message, Thread.currentThread() });
                        }
                    }));
                    // The server sends ReconnectionComplete first on each connection after the
                    // first; flushing here sends what was held while the link was down, as the
                    // reconnect test expects.
                    client.registerHandler(ReconnectionComplete.class, new MessageListener<ReconnectionComplete>() {
                        @Override
                        public void onReceive(Connection connection, ReconnectionComplete message) {
                            client.flush();
                        }
                    });
                } catch (ConnectionException e) {
                    // registerHandler's checked exception is rethrown unchecked so it can leave
                    // run.
                    throw new IllegalStateException(e);
                }
                // Counted down only after both handlers are in place, so connect returns with the
                // client ready to send.
                opened.countDown();
            }
        };
        // Both failure callbacks count down the same latch.
        client = new NetworkClient(new Runnable() {
            @Override
            public void run() {
                failed.countDown();
            }
        }, register);
        // server.port() is the port the OS picked for port 0.
        client.setServerAddress("127.0.0.1", server.port());
        client.connect(register, new Runnable() {
            @Override
            public void run() {
                failed.countDown();
            }
        });
        // Fails unless registration finished within 10 s.
        assertTrue("connected", opened.await(10, TimeUnit.SECONDS));
    }

    private PingMessage ping(long timestamp) {
        PingMessage ping = new PingMessage();
        ping.timestamp = timestamp;
        return ping;
    }

    private PingMessage awaitReply(long timestamp, int seconds) throws InterruptedException {
        // Blocks up to the given seconds for the next handled reply; null means none came.
        Object[] got = received.poll(seconds, TimeUnit.SECONDS);
        assertNotNull("reply handled", got);
        PingMessage reply = (PingMessage) got[0];
        assertEquals(timestamp, reply.timestamp);
        // The echoed timestamp and the fixed 777 show the reply came from the loopback server.
        assertEquals(LoopbackServer.SERVER_TIME, reply.serverTime);
        assertSame("handled on the main thread", mainThread, got[1]);
        return reply;
    }

    @Test(timeout = 20000)
    public void replyReachesItsHandlerOnTheMainThread() throws Exception {
        connect();
        client.send(ping(42L));
        awaitReply(42L, 10);
        // One accepted connection: the first exchange needed no reconnect.
        assertEquals(1, server.accepted.get());

        // A request's own reply listener gets the next reply of its type, once.
        final AtomicInteger replies = new AtomicInteger();
        PingMessage request = ping(43L);
        request.addResponseListener(PingMessage.class, new MessageListener<PingMessage>() {
            @Override
            public void onReceive(Connection connection, PingMessage message) {
                replies.incrementAndGet();
            }
        });
        client.send(request);
        awaitReply(43L, 10);
        client.send(ping(44L));
        awaitReply(44L, 10);
        // Pings 43 and 44 both came back, yet the request's listener ran once, for its own reply
        // only.
        assertEquals(1, replies.get());
    }

    @Test(timeout = 30000)
    public void droppedLinkReconnectsAndSendsWhatWasQueued() throws Exception {
        connect();
        client.send(ping(1L));
        awaitReply(1L, 10);

        // Closing the server's side ends serve with an IOException, and the server goes back to
        // accept.
        server.dropLink();
        // The client notices the drop, holds what is sent meanwhile and reconnects after 5 s.
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 20 ms, for up to 5 s, until the client notices the drop.
        while (!client.hasPendingTask() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue("reconnect pending", client.hasPendingTask());
        // Sent while the reconnect is pending, so the client holds it instead of writing to the
        // closed link.
        client.send(ping(2L));

        // Allows 20 s, since the reconnect itself waits about 5 s.
        awaitReply(2L, 20);
        // A count of 2 means the client opened exactly one new connection.
        assertEquals(2, server.accepted.get());
        assertTrue("queue flushed", !client.hasPendingTask());
        // Still at 1: the drop was handled without either failure callback.
        assertEquals(1, failed.getCount());
    }

    /**
     * Answers each Ping1 with a Ping1 that carries the request's timestamp and SERVER_TIME; a
     * connection after the first gets ReconnectionComplete first. Frames as Connection writes them.
     */
    static final class LoopbackServer implements Runnable {
        /**
         * Put into every reply so awaitReply can tell a server reply from the request it answers.
         */
        static final long SERVER_TIME = 777L;
        final ServerSocket socket;
        final AtomicInteger accepted = new AtomicInteger();
        /**
         * Volatile since it is set on the server thread and closed from the test thread by
         * dropLink and close.
         */
        volatile Socket current;

        LoopbackServer() throws IOException {
            // Port 0 asks the OS for a free port; backlog 5, bound to loopback only.
            socket = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        }

        int port() {
            return socket.getLocalPort();
        }

        void dropLink() throws IOException {
            current.close();
        }

        void close() throws IOException {
            socket.close();
            if (current != null) {
                current.close();
            }
        }

        @Override
        public void run() {
            try {
                // Serves each connection to its end before accepting the next; the running count
                // tells serve whether this is a reconnect.
                while (true) {
                    Socket s = socket.accept();
                    current = s;
                    serve(s, accepted.incrementAndGet() > 1);
                }
            } catch (IOException closed) {
                // the test is over
            }
        }

        private void serve(Socket s, boolean reconnect) {
            ZlibCodec codec = new ZlibCodec();
            try {
                DataInputStream in = new DataInputStream(s.getInputStream());
                OutputStream out = s.getOutputStream();
                if (reconnect) {
                    write(out, codec, new ReconnectionComplete());
                }
                while (true) {
                    // Reads the frame length first; readIntLE throws once the stream ends, and the
                    // catch below moves on to the next connection.
                    byte[] frame = new byte[readIntLE(in)];
                    in.readFully(frame);
                    // Decodes and parses each frame; only pings get a reply, and any other message
                    // is read and dropped.
                    Message request = MessageFactory.getInstance().readMessage(new ByteSource(codec.decode(frame)));
                    if (request instanceof PingMessage) {
                        PingMessage reply = new PingMessage();
                        reply.timestamp = ((PingMessage) request).timestamp;
                        reply.serverTime = SERVER_TIME;
                        write(out, codec, reply);
                    }
                }
            } catch (IOException dropped) {
                // next connection
            }
        }

        private static void write(OutputStream out, ZlibCodec codec, Message message) throws IOException {
            byte[] data = codec.encode(message.serialize());
            // Low byte first: a 300-byte frame goes out as 44, 1, 0, 0.
            out.write(new byte[] { (byte) data.length, (byte) (data.length >> 8), (byte) (data.length >> 16), (byte) (data.length >> 24) });
            out.write(data);
            out.flush();
        }

        private static int readIntLE(InputStream in) throws IOException {
            int value = 0;
            for (int i = 0; i < 4; i++) {
                int b = in.read();
                if (b < 0) {
                    throw new IOException("closed");
                }
                // Each byte lands 8 bits above the one before, so 44, 1, 0, 0 reads back as 44 +
                // 256 = 300.
                value |= b << (8 * i);
            }
            return value;
        }
    }
}
