/*
 * Starts a StubServer and a NetworkClient before each test and checks three exchanges over a real
 * connection: ClientInfo answered with BootData, a GetArenaInfo answered through its own response
 * listener, and a debug ServerAction followed by GetServers1Message on the same connection.
 * Replies and failures arrive on the client's network thread. Every handler therefore puts what it
 * receives into the received queue, and the test thread takes from it with next(), waiting up to
 * ten seconds. The class shares one HeadlessApplication, while the server and client are created
 * and stopped for each test.
 */
package com.prirevik.voxelgo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.ConnectionException;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.GetServers1Message;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.ServerInfo;
import com.prirevik.voxelgo.network.messages.ServerList;
import com.prirevik.voxelgo.network.messages.GetArenaInfo;
import com.prirevik.voxelgo.stubserver.StubPlayer;
import com.prirevik.voxelgo.stubserver.StubServer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client's NetworkClient against the stand-in game server on loopback ports: the connection
 * as ConnectTask builds it (MessageFactory, ZlibCodec, 4-byte frames), the boot that follows
 * ClientInfo, and a screen's request answered through the reply listener it carries.
 */
public class StandInServerBootTest {
    /**
     * Created once in startGdx and exited in stopGdx, so every test in the class shares it.
     */
    private static HeadlessApplication app;
    private StubServer server;
    private NetworkClient client;
    /**
     * Carries replies, ConnectionExceptions and the "connect failed" string from the network
     * thread to the test thread, which blocks on it in next().
     */
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startGdx() {
        // NetworkClient's listeners log through Gdx.app.
        app = new HeadlessApplication(new ApplicationAdapter() {
        });
    }

    @AfterClass
    public static void stopGdx() {
        app.exit();
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0, 0, 0, null);
        server.start();
        client = new NetworkClient(new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
            }
        });
        // The port is read from the server after start rather than fixed in the test.
        client.setServerAddress("localhost", server.getGamePort());
    }

    @After
    public void stopServer() {
        client.shutdown(true, 2000);
        server.stop();
    }

    /** Connects, then runs the given step on the client's network thread as PostLoginRunnable does. */
    private void connect(final Step onOpened) {
        // The first Runnable runs once the connection is open. A ConnectionException from the step
        // goes into the queue, where the test's instanceof assert shows it in its message.
        client.connect(new Runnable() {
            @Override
            public void run() {
                try {
                    onOpened.run();
                } catch (ConnectionException e) {
                    received.add(e);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                received.add("connect failed");
            }
        });
    }

    /**
     * Unlike Runnable, this lets a step call sendMessage, which may throw ConnectionException.
     */
    private interface Step {
        void run() throws ConnectionException;
    }

    private Object next() throws InterruptedException {
        // poll returns null after ten seconds with nothing received, and assertNotNull turns that
        // into a failure instead of a hang.
        Object o = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("no message from the stand-in server", o);
        return o;
    }

    @Test
    public void clientInfoBootsThePlayer() throws Exception {
        connect(new Step() {
            @Override
            public void run() throws ConnectionException {
                // The handler is registered before ClientInfo is sent, so it is already in place
                // when BootData comes back.
                client.registerHandler(BootData.class, (connection, message) -> received.add(message));
                ClientInfo info = new ClientInfo();
                info.isReconnect = false;
                client.sendMessage(info, false);
            }
        });
        Object reply = next();
        assertTrue("got " + reply, reply instanceof BootData);
        BootData boot = (BootData) reply;
        assertTrue(boot.serverTime > 0);

        // The boot holds the player the way the client reads a player state.
        PlayerData player = GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot");
        assertEquals(StubPlayer.USER_ID, player.getUserId());
        assertEquals(StubPlayer.NAME, player.getPlayerName());
        for (CharacterType hero : server.getPlayer().getHeroTypes()) {
            assertNotNull(hero + " missing", player.getHero(hero));
        }
        assertFalse(boot.config.records.isEmpty());
    }

    @Test
    public void screenRequestGetsItsReply() throws Exception {
        connect(new Step() {
            @Override
            public void run() {
                GetArenaInfo request = new GetArenaInfo();
                request.type = ArenaPromotionType.BATTLE_ARENA;
                // The listener is attached to the request itself rather than registered on the
                // client. The cast gives the lambda its MessageListener<Message> type.
                request.addResponseListener(ArenaInfo.class,
                        (com.prirevik.grunt.net.MessageListener<Message>) (connection, message) -> received.add(message));
                client.send(request);
            }
        });
        Object reply = next();
        assertTrue("got " + reply, reply instanceof ArenaInfo);
        ArenaInfo info = (ArenaInfo) reply;
        assertEquals(ArenaPromotionType.BATTLE_ARENA, info.type);
        assertEquals(StubPlayer.USER_ID, info.yourInfo.playerRow.info.userID);
        assertFalse(info.leagueData.isEmpty());
    }

    @Test
    public void debugDungeonEffectKeepsTheConnectionAndNewUserGetsTheServerList() throws Exception {
        connect(new Step() {
            @Override
            public void run() {
                // Do Trap Effect's command, as TrapEffectCallback sends it: an effect's name as MODE.
                ServerAction trap = new ServerAction();
                trap.command = ServerActionType.DEBUG_COMMAND;
                trap.extra.put(ParamKey.ID, "dngTrapEffect");
                trap.extra.put(ParamKey.MODE, CombatEffectType.values()[0].name());
                client.send(trap);
                // Then New User's request, on the same connection.
                GetServers1Message servers = new GetServers1Message();
                // The server list can only arrive if the debug command left the connection open;
                // otherwise next() times out and fails.
                servers.addResponseListener(ServerList.class,
                        (com.prirevik.grunt.net.MessageListener<Message>) (connection, message) -> received.add(message));
                client.send(servers);
            }
        });
        Object reply = next();
        assertTrue("got " + reply, reply instanceof ServerList);
        // The first listed server must report shardId 0 and maxTeamLevel 60.
        ServerInfo server = ((ServerList) reply).servers.get(0);
        assertEquals(0, server.shardId);
        assertEquals(60, server.maxTeamLevel);
    }
}
