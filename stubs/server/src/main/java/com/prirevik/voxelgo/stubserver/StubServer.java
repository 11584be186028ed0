package com.prirevik.voxelgo.stubserver;

import com.prirevik.voxelgo.ServerEnvironment;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A stand-in for the game's server, which is not part of this project. It lets the client run on
 * this machine: it answers the HTTP login, accepts the game socket and speaks the client's own
 * protocol with the client's own message classes (one small player, see {@link StubPlayer}), and
 * serves the content index and its packs (or the files of a content folder, if one is given). It listens on
 * the loopback address only, on the ports that ServerEnvironment.LOCAL names unless others are
 * given.
 * <p>
 * Start: {@code java -cp <classes> com.prirevik.voxelgo.stubserver.StubServer [--web PORT]
 * [--game PORT] [--content-port PORT] [--content DIR]}
 */
public final class StubServer {
    static final Logger log = Logger.getLogger(StubServer.class.getName());

    private final int webPort;
    private final int gamePort;
    private final int contentPort;
    private final File contentDir;
    private final StubPlayer player = new StubPlayer();

    private HttpServer web;
    private HttpServer content;
    private ServerSocket game;
    private volatile boolean stopped;

    /** Ports 0 pick free ones (see the getters); contentDir may be null: the index then lists the packs held on the classpath. */
    public StubServer(int webPort, int gamePort, int contentPort, File contentDir) {
        this.webPort = webPort;
        this.gamePort = gamePort;
        this.contentPort = contentPort;
        this.contentDir = contentDir;
    }

    /** The ports of ServerEnvironment.LOCAL: its web port, its game port, its content URL's port. */
    public static StubServer forLocalEnvironment(File contentDir) {
        ServerEnvironment env = ServerEnvironment.LOCAL;
        return new StubServer(env.getWebPort(), env.getGamePort(), URI.create(env.getContentUrl()).getPort(), contentDir);
    }

    public static void main(String[] args) throws IOException {
        ServerEnvironment env = ServerEnvironment.LOCAL;
        int web = env.getWebPort();
        int gamePort = env.getGamePort();
        int contentPort = URI.create(env.getContentUrl()).getPort();
        File dir = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            String value = args[i + 1];
            switch (args[i]) {
                case "--web": web = Integer.parseInt(value); break;
                case "--game": gamePort = Integer.parseInt(value); break;
                case "--content-port": contentPort = Integer.parseInt(value); break;
                case "--content": dir = new File(value); break;
                default: throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        StubServer server = new StubServer(web, gamePort, contentPort, dir);
        server.start();
        System.out.println("Stand-in game server: login http://localhost:" + server.getWebPort()
                + "/login, game socket localhost:" + server.getGamePort()
                + ", content http://localhost:" + server.getContentPort() + ContentHandler.PATH + "index.txt");
    }

    public synchronized void start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        game = new ServerSocket();
        game.setReuseAddress(true);
        game.bind(new InetSocketAddress(loopback, gamePort));

        web = HttpServer.create(new InetSocketAddress(loopback, webPort), 0);
        web.createContext("/login", new LoginHandler(this));
        web.start();

        content = HttpServer.create(new InetSocketAddress(loopback, contentPort), 0);
        content.createContext(ContentHandler.PATH, new ContentHandler(contentDir));
        content.start();

        Thread acceptor = new Thread(this::acceptLoop, "stub-server-accept");
        acceptor.setDaemon(false);
        acceptor.start();
        log.info("stand-in server listening: web " + getWebPort() + ", game " + getGamePort() + ", content " + getContentPort());
    }

    public synchronized void stop() {
        stopped = true;
        if (web != null) {
            web.stop(0);
        }
        if (content != null) {
            content.stop(0);
        }
        try {
            if (game != null) {
                game.close();
            }
        } catch (IOException ignored) {
        }
    }

    public int getWebPort() {
        return web.getAddress().getPort();
    }

    public int getGamePort() {
        return game.getLocalPort();
    }

    public int getContentPort() {
        return content.getAddress().getPort();
    }

    public StubPlayer getPlayer() {
        return player;
    }

    private void acceptLoop() {
        while (!stopped) {
            try {
                Socket socket = game.accept();
                Thread t = new Thread(new GameSession(socket, new Replies(player)), "stub-server-session " + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!stopped) {
                    log.log(Level.WARNING, "accept failed", e);
                }
            }
        }
    }
}
