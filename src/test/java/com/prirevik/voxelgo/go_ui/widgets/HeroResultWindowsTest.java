/*
 * Drives two hero-screen actions for the player built in setUp and checks the modal each one opens
 * through the ScreenManager: HeroTypeDialog after the evolve button and HeroPromotedWindow at the
 * end of a promotion. Each test takes the first modal, checks that it is OPEN, and closes it with
 * close() or with the BACK key. It then advances the tween manager by one second, so the closing
 * finishes and the manager drops the window from its modals.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.UnitFactory;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.dialogs.DialogAnswerTest;
import com.prirevik.voxelgo.go_ui.dialogs.HeroPromotedWindow;
import com.prirevik.voxelgo.go_ui.dialogs.HeroTypeDialog;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * The result windows of the hero screen (headless, UiTestHost): the evolve button's result and the
 * promotion's result open, and close with their close or back.
 */
public class HeroResultWindowsTest {
    private GameMain game;
    private ScreenManager manager;
    private PlayerData player;
    private AtlasSkin skin;

    @Before
    public void setUp() throws Exception {
        game = UiTestHost.start();
        manager = game.getScreenManager();
        // A two-star hero with the soulstones and gold its evolve takes.
        player = new PlayerData();
        player.addUnit(UnitFactory.createHero(CharacterType.ANTIHERO, ItemRarity.GREEN, 2, 20, false));
        player.setTierCount(ItemType.STONE_ANTIHERO, 30);
        player.setCurrencyAmount(ResourceType.GOLD, 20000);
        UiTestHost.set("playerState", player);
        skin = UiTestHost.placeholderSkin();
        // The windows take the current screen's skin.
        manager.showScreen(new DialogAnswerTest.HostScreen());
    }

    @Test
    public void evolvedWindowOpensOnTheEvolveButtonAndCloses() {
        HeroProgressPanel panel = new HeroProgressPanel(skin, type -> { });
        panel.setUnit(player.getHero(CharacterType.ANTIHERO));
        // Firing a ChangeEvent at the button runs its handler as a click would, and the evolve
        // raises the hero from two stars to three.
        panel.evolveButton.fire(new ChangeEvent());
        assertEquals(3, player.getHero(CharacterType.ANTIHERO).getStars());

        ModalWindow window = manager.getModals().get(0);
        assertTrue(window instanceof HeroTypeDialog);
        assertEquals(ScreenState.OPEN, window.getState());
        window.close();
        // close() sets CLOSED at once, but the window stays in getModals until the tween update
        // below runs.
        assertEquals(ScreenState.CLOSED, window.getState());
        game.getTweenManager().update(1.0F);
        assertFalse(manager.getModals().contains(window));
    }

    @Test
    public void promotedWindowOpensWhenThePromotionEndsAndClosesWithBack() {
        // Built with an empty Table and Stack and a no-op callback. rebuildSlots sets it up for
        // the hero before the callback is fired.
        HeroSummaryWindow slots = new HeroSummaryWindow(skin, new Table(), new Stack(), (hero, star) -> { });
        slots.rebuildSlots(player.getHero(CharacterType.ANTIHERO));
        // onEvent(0, null) runs the callback as if the promotion's animation had ended, and that
        // opens the promoted window.
        new CloseWindowCallback(slots, 20).onEvent(0, null);

        ModalWindow window = manager.getModals().get(0);
        assertTrue(window instanceof HeroPromotedWindow);
        assertEquals(ScreenState.OPEN, window.getState());
        // keyUp returns true when the manager has handled BACK, here by closing the open modal.
        assertTrue(manager.keyUp(Input.Keys.BACK));
        assertEquals(ScreenState.CLOSED, window.getState());
        game.getTweenManager().update(1.0F);
        assertFalse(manager.getModals().contains(window));
    }
}
