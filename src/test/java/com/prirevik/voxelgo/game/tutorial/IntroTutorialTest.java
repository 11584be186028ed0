package com.prirevik.voxelgo.game.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.NarratorView;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class IntroTutorialTest {
    private NetworkClient network;
    private Application host;

    @Before
    public void startGame() throws Exception {
        // The headless host (files, a GL), then the game's own start: GameMain.create() joins the
        // tutorial listener. No server: its login request goes nowhere.
        UiTestHost.start();
        EventBus.clearAll();
        java.lang.reflect.Constructor<?> desktop = Class.forName("com.prirevik.voxelgo.desktop.DesktopPlatform").getDeclaredConstructor();
        desktop.setAccessible(true);
        Object platform = desktop.newInstance();
        GameMain game = new GameMain((com.prirevik.voxelgo.PlatformBridge) platform, (com.prirevik.voxelgo.localization.DeviceInfo) platform, null, null);
        // The host's application with this game as its listener, as the game's own host has it.
        host = Gdx.app;
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
                (proxy, method, args) -> method.getName().equals("getApplicationListener") ? game : method.invoke(host, args));
        Net net = Gdx.net;
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (proxy, method, args) -> null);
        try {
            game.create();
        } finally {
            Gdx.net = net;
        }
        // A stopped client drops the progress messages that the tutorial sends.
        network = new NetworkClient(null, null);
        network.shutdown(false, 0);
        game.setNetwork(network);
    }

    @After
    public void stopGame() {
        Gdx.app = host;
        EventBus.clearAll();
        GameHolder.game = null;
    }

    @Test
    public void theIntroStepsOnFromItsStartAndIgnoresAnEventItDoesNotWaitFor() {
        PlayerData player = new PlayerData();
        UserTutorialAct intro = new UserTutorialAct();
        intro.setType(TutorialType.INTRO);
        intro.setVersion(1);
        intro.setTurn(1);
        player.putEquipmentSlot(intro);
        List<Object> saved = new ArrayList<>();
        EventBus.subscribeOwned(TutorialStateHolder.class, player, e -> saved.add(e.getKey()));

        EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.GENERIC_TIMER_EVENT));
        assertEquals(2, intro.getCount());
        assertEquals(2, intro.getLevel());
        assertEquals(1, saved.size());
        assertFalse(TutorialManager.isIntroDone(player));

        // Step 2 waits for a tap, not for the timer: nothing moves and nothing is saved.
        EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.GENERIC_TIMER_EVENT));
        assertEquals(2, intro.getCount());
        assertEquals(1, saved.size());
    }

    @Test
    public void aLineOfDialogTappedAwayStepsTheIntroOn() throws Exception {
        PlayerData player = GameHolder.game.getPlayer();
        UserTutorialAct intro = new UserTutorialAct();
        intro.setType(TutorialType.INTRO);
        intro.setVersion(1);
        intro.setTurn(45);
        player.putEquipmentSlot(intro);
        TutorialManager.markDirty();
        // A screen on top (the tap refreshes its widgets).
        GameHolder.game.getScreenManager().showScreen(new BaseScreen("chests", GameHolder.game, false) {
            @Override
            public void initialize() {
                this.screenState = ScreenState.CREATED;
            }

            @Override
            public void buildContent() {
            }

            @Override
            public void onShowContent() {
            }
        });
        GameHolder.game.getScreenManager().update();
        // The first line after the chest waits for a tap: its bubble takes one and the intro goes on.
        NarratorView line = new NarratorView(UiTestHost.placeholderSkin(), TutorialManager.getPendingSteps(player).get(0));
        line.dismiss();
        assertEquals(46, intro.getCount());
    }

    @Test
    public void aLostTournamentRoundKeepsItsHintUntilTheTournamentScreenShows() {
        PlayerData player = new PlayerData();
        UserTutorialAct tournament = new UserTutorialAct();
        tournament.setType(TutorialType.ROYAL_TOURNAMENT);
        tournament.setVersion(1);
        tournament.setTurn(11);
        player.putEquipmentSlot(tournament);
        // A tap off the tournament screen leaves the lost round's step (and its hint) as it is.
        EventBus.post(EventFactory.newContextEvent(player, TutorialEvent.GENERIC_TAP_TO_CONTINUE));
        assertEquals(11, tournament.getCount());
    }
}
