/*
 * Runs debug screen actions on the test host against a fresh PlayerData, which is put in as the
 * game's player state while a DebugMenuScreen is showing. The set-value tests show a dialog, fire
 * its Set button and read the named count back. The Switch User test fires the listener directly
 * and then searches the stage for the dialog it opened. The soulstone test first loads a real
 * content table into StatsRegistry, and tearDown reloads an empty one so those heroes do not reach
 * later tests.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.game.data.StatsRegistry;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.dialogs.SwitchUserDialog;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;

/**
 * Debug screen jobs on the headless host, as a tap runs them: a daily value set from its dialog,
 * untouched (the field starts with the current value) and typed, Switch User's dialog offering the
 * player's id, and the heroes' soulstones given.
 */
public class DebugScreenJobsTest {
    private GameMain game;
    private PlayerData player;

    @Before
    public void setUp() throws Exception {
        game = UiTestHost.startForBattles();
        // The logger and the player are put in before the screen is shown, so the screen is built
        // against this test's player.
        UiTestHost.set("eventLogger", new AssetUpdater());
        player = new PlayerData();
        UiTestHost.set("playerState", player);
        game.getScreenManager().showScreen(new DebugMenuScreen());
    }

    @After
    public void tearDown() {
        game.getScreenManager().clearModals();
        // Clearing the manager's modals can leave window actors on the stage, so each ModalWindow
        // found under the root is removed too; otherwise a later button search could land on an
        // old dialog.
        for (ModalWindow window : PlayerServicesScreensTest.find(game.getMainStage().getRoot(), ModalWindow.class)) {
            window.remove();
        }
        // The content table goes back to none, as other tests start from.
        Map<String, String> none = new HashMap<>();
        // A table whose only content is the line KEY, with no entries after it, so no heroes stay
        // loaded once a test has loaded real content.
        none.put("content.0.tab", "KEY\n");
        StatsRegistry.loadAll(0, none, new HashMap<String, Long>());
    }

    @Test
    public void setDailyValueSendsTheFieldsValueUntouchedOrTyped() {
        // The day's reset has run (a read runs it), as on a booted player.
        player.getNamedCount("debugTestValue");
        // The dialog opens with 4 already in its field, so firing Set without typing must send
        // that 4.
        SetValueDialog dialog = new SetValueDialog("debugTestValue", 4, (byte) 0);
        dialog.show();
        PlayerServicesScreensTest.button(dialog, "Set", 0).fire(new ChangeEvent());
        assertEquals(4, player.getNamedCount("debugTestValue"));

        dialog = new SetValueDialog("debugTestValue", 4, (byte) 0);
        dialog.show();
        // The typed 9 replaces the 4 the field started with, and the count follows it.
        PlayerServicesScreensTest.find(dialog, DialogTextField.class).get(0).setText("9");
        PlayerServicesScreensTest.button(dialog, "Set", 0).fire(new ChangeEvent());
        assertEquals(9, player.getNamedCount("debugTestValue"));
    }

    @Test
    public void setDailyValueWithAnEmptyFieldSendsNothing() {
        player.getNamedCount("debugTestValue");
        SetValueDialog dialog = new SetValueDialog("debugTestValue", 4, (byte) 0);
        dialog.show();
        // With the field emptied, the count stays at 0 (the value after the day's reset), which
        // shows that Set sent no value.
        PlayerServicesScreensTest.find(dialog, DialogTextField.class).get(0).setText("");
        PlayerServicesScreensTest.button(dialog, "Set", 0).fire(new ChangeEvent());
        assertEquals(0, player.getNamedCount("debugTestValue"));
    }

    @Test
    public void switchUserOpensItsDialogWithThePlayersId() {
        // The dialog's field must show this id as the decimal text "1001".
        player.setUserId(1001L);
        // The listener is built and called with null arguments, so the dialog has to be reached
        // without them; it is then found on the stage.
        new SwitchUserListener(null).changed(new ChangeEvent(), null);
        // get(0) throws if no dialog was added to the stage, so the test fails here.
        SwitchUserDialog dialog = PlayerServicesScreensTest.find(game.getMainStage().getRoot(), SwitchUserDialog.class).get(0);
        assertEquals("1001", PlayerServicesScreensTest.find(dialog, DialogTextField.class).get(0).getText());
    }

    @Test
    public void allHeroSoulstonesGivesEachHeroOneHundredOfItsStone() throws Exception {
        // The shard's content table that the stand-in sends.
        Map<String, String> content = new HashMap<>();
        // Real content is read from the classpath so that the hero list is not empty; the
        // assertFalse below keeps the loop from passing with nothing to check.
        content.put("content.0.tab", Gdx.files.classpath("stats/content.0.tab").readString());
        StatsRegistry.loadAll(0, content, new HashMap<String, Long>());
        assertFalse(ContentHelper.getContentStats().getAvailableHeroes().isEmpty());

        // Whatever its name, this listener is held to one result here: every available hero ends
        // with 100 of its stone.
        new GiveUnitsXpListener(null).changed(new ChangeEvent(), null);

        for (CharacterType hero : ContentHelper.getContentStats().getAvailableHeroes()) {
            ItemType stone = UnitStats.getStoneItemType(hero);
            // A DEFAULT stone would mean the hero has no stone of its own, so the count check
            // below would not prove anything about that hero.
            assertNotEquals(ItemType.DEFAULT, stone);
            // The hero's name is the assertion message, so a failure names the hero whose count is
            // wrong.
            assertEquals(hero.name(), 100, player.getCountOfTier(stone));
        }
    }
}
