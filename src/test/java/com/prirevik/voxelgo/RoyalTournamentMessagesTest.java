package com.prirevik.voxelgo;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.messages.RoyalTournamentInfo;
import com.prirevik.voxelgo.network.messages.RoyalTournamentOpponent;

/**
 * The royal tournament's messages from the server, as the game's receivers take them: each new
 * opponent and tournament stays queued for the screen on top (the lineup, the tournament's list),
 * and replaces the one still waiting.
 */
public class RoyalTournamentMessagesTest {
    private GameMain game;

    @Before
    public void setUp() throws Exception {
        game = UiTestHost.start();
        queue().clear();
    }

    @Test
    public void theNewOpponentAndTournamentWaitForTheScreen() throws Exception {
        RoyalTournamentOpponent first = new RoyalTournamentOpponent();
        RoyalTournamentOpponent second = new RoyalTournamentOpponent();
        new SimpleAckHandler(game).onReceive(null, first);
        new SimpleAckHandler(game).onReceive(null, second);
        RoyalTournamentInfo info = new RoyalTournamentInfo();
        new PlayerStatsHandler(game).onReceive(null, info);
        assertEquals(List.of(second, info), queue());
    }

    @SuppressWarnings("unchecked")
    private List<Message> queue() throws Exception {
        Field f = GameMain.class.getDeclaredField("messageQueue");
        f.setAccessible(true);
        return (List<Message>) f.get(game);
    }
}
