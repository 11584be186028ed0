/*
 * Drives three player-facing flows on the headless UI host, and checks that the value a screen
 * displays matches the change its action makes to the player. Each test gets a fresh game from
 * UiTestHost.start() and a PlayerData built from a team-level-22 profile, which is handed to the
 * host so the screens and jobs read and change that same object. Widgets are located and tapped
 * through PlayerServicesScreensTest's shared find and tap helpers. The local press fires raw touch
 * events at an actor's centre, and shows searches for visible labels. tearDown undoes what the
 * tests leave on the stage, in the preferences and on the sound manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static com.prirevik.voxelgo.go_ui.screens.PlayerServicesScreensTest.find;
import static com.prirevik.voxelgo.go_ui.screens.PlayerServicesScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ItemBuyDialog;
import com.prirevik.voxelgo.go_ui.widgets.CountBadge;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.InventoryData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.PlayerProfileData;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Values the screens show and the jobs behind them use, on the headless host as a player taps
 * them: the evolve button's gold price is what evolving charges; the sell dialog allows the count
 * held; the volume buttons keep the level within 0-100, store it and set it on the sound.
 */
public class PlayerValueJobsTest {
    private GameMain game;
    private PlayerData player;

    @Before
    public void setUp() throws Exception {
        game = UiTestHost.start();
        PlayerProfileData profile = new PlayerProfileData();
        profile.basicInfo.teamLevel = 22;
        player = GameHelper.buildAccountState(profile, new InventoryData(), "test");
        // Must run after the player is built, so that every screen opened later reads and changes
        // this object, which the assertions inspect.
        UiTestHost.set("playerState", player);
    }

    @After
    public void tearDown() {
        // Modal windows still attached to the stage root after clearModals are detached as well,
        // so the next test's searches do not find this test's dialogs.
        game.getScreenManager().clearModals();
        for (ModalWindow window : find(game.getMainStage().getRoot(), ModalWindow.class)) {
            window.remove();
        }
        // Drops the stored music level and puts the volume back to full, so the 80 the volume test
        // leaves behind never becomes another test's starting value.
        Gdx.app.getPreferences("voxelgoPrefs").remove(NotificationPref.MUSIC_LEVEL.name());
        game.getSoundManager().setMusicVolume(1f);
    }

    @Test
    public void theEvolveButtonShowsTheGoldThatEvolvingCharges() {
        UnitData hero = new UnitData();
        hero.setUnitType(CharacterType.ANTIHERO);
        hero.setRarity(ItemRarity.GREEN);
        hero.setLevel(22);
        hero.setStars(2);
        player.addUnit(hero);
        // Gives the hero's stone item exactly the count UnitStats.getNextStoneCost(2) names for a
        // two-star hero, so the stone requirement does not stop the evolve.
        player.setTierCount(UnitStats.getStoneItemType(CharacterType.ANTIHERO), UnitStats.getNextStoneCost(2));
        // 20000 gold is the base that the final check subtracts the price from.
        player.setCurrencyAmount(ResourceType.GOLD, 20000);
        List<UnitData> heroes = new ArrayList<>();
        heroes.add(hero);
        HeroDetailScreen screen = new HeroDetailScreen(hero, heroes, false);
        game.getScreenManager().showScreen(screen);
        CountBadge evolve = null;
        // The stats tab's panel.
        for (CountBadge badge : find(screen.statsPanel, CountBadge.class)) {
            // Keeps the last badge that shows the evolve title; if no badge matches, evolve stays
            // null.
            evolve = shows(badge, AboutLabels.EVOLVE_TITLE.toString()) ? badge : evolve;
        }
        // The price is read for 2 stars, the hero's count before the tap, the same value the job
        // charges at that moment.
        int price = UnitStats.getEvolveCost(2);

        // The badge shows the compact form of the price, so the expected text is formatted the
        // same way.
        assertTrue(shows(evolve, UiHelper.formatCompactInt(price)));
        tap(evolve.getNormalBadge());

        // Stars go from 2 to 3, and gold drops by the one price; a price of 5000, for example,
        // would leave 15000.
        assertEquals(3, hero.getStars());
        assertEquals(20000 - price, player.getCurrencyAmount(ResourceType.GOLD));
    }

    @Test
    public void theSellDialogSellsNoMoreThanIsHeld() {
        // Two knives held is the limit the quantity buttons must respect.
        player.setTierCount(ItemType.BOOT_KNIFE, 2);
        game.getScreenManager().showScreen(new ItemsScreen());
        ItemBuyDialog dialog = new ItemBuyDialog(ItemType.BOOT_KNIFE);
        dialog.show();
        // The window's opening animation runs to its end.
        game.getTweenManager().update(1f);
        // Validation gives the buttons real sizes; without it press would aim at the centre of a
        // zero-sized actor.
        layOut(dialog);
        // A third press on the plus button finds none left to add.
        for (Button plus : find(dialog, Button.class)) {
            // Only buttons whose listener list names the increment listener are pressed, up to
            // three times each; for any other button the loop condition fails before the first
            // press. The count goes from 1 to 2, and the third press hits the cap.
            for (int i = 0; plus.getListeners().toString().contains("IncrementQuantityListener") && i < 3; i++) {
                press(plus);
            }
        }
        // Taps the first button labelled with the sell text.
        tap(PlayerServicesScreensTest.button(dialog, AboutLabels.sell, 0));

        // Both knives are gone, and the gold counts up from the none the fresh player has: the
        // vend value is cut to an int and then doubled, so a value of 50 gives 100.
        assertEquals(0, player.getCountOfTier(ItemType.BOOT_KNIFE));
        assertEquals(2 * (int) ItemStats.getValue(ItemType.BOOT_KNIFE, ItemStat.VEND_VALUE),
                player.getCurrencyAmount(ResourceType.GOLD));
    }

    @Test
    public void theVolumeButtonsKeepTheLevelWithinAHundredAndSetTheMusic() {
        // With no stored level, the screen starts from its default level.
        Gdx.app.getPreferences("voxelgoPrefs").remove(NotificationPref.MUSIC_LEVEL.name());
        SettingsScreen screen = new SettingsScreen();
        game.getScreenManager().showScreen(screen);
        // Validation sizes the slider's buttons so press can hit their centres.
        layOut(screen.getRootGroup());
        // The test takes the first VolumeSlider found in the root group as the music slider.
        VolumeSlider music = find(screen.getRootGroup(), VolumeSlider.class).get(0);
        List<Button> buttons = find(music, Button.class);

        // buttons.get(1) raises the level; a press that still reads 100% shows the cap holds at
        // the top.
        press(buttons.get(1));
        assertTrue(shows(music, "100%"));
        // buttons.get(0) lowers the level by ten per press here: 100 to 90 to 80.
        press(buttons.get(0));
        press(buttons.get(0));

        assertTrue(shows(music, "80%"));
        // The stored level is in percent (80), while the sound manager's volume is that level
        // divided by 100 (0.8).
        assertEquals(80f, NotificationPref.MUSIC_LEVEL.getValue(), 0f);
        assertEquals(0.8f, game.getSoundManager().getMusicVolume(), 1e-6f);
    }

    /**
     * Validates every WidgetGroup the shared find returns under root, so that layout assigns the
     * sizes and positions press relies on.
     */
    private static void layOut(Group root) {
        for (WidgetGroup group : find(root, WidgetGroup.class)) {
            group.validate();
        }
    }

    /** A touch down and up at the actor's centre, as the stage hands them to its listeners. */
    private static void press(Actor actor) {
        // A ClickListener only counts a click when a touch down is followed by a touch up over the
        // actor, so both events are fired in that order at the same point.
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            // The centre is converted to stage coordinates because listeners map an event's stage
            // position back into the actor's own space.
            Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            actor.fire(event);
        }
    }

    /**
     * The cast requires root to be a Group. Text must match exactly, and only the label's own
     * visibility flag is checked, not whether its parents are visible.
     */
    static boolean shows(Actor root, String text) {
        for (Label label : find((Group) root, Label.class)) {
            if (label.isVisible() && label.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }
}
