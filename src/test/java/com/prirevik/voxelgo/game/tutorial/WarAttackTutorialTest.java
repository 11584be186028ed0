/*
 * Sets up a player who meets a guild war's conditions: setGold gets at least the GUILD_WAR unlock
 * level, the guild gets an id, and its war status is AT_WAR. The test then checks that showing the
 * main menu starts the WAR_ATTACK act at count 1, with its open-war line and an action on the war
 * button. Showing another screen sets the player flag that hides the arrow. After that, the main
 * menu yields no pending step.
 */
package com.prirevik.voxelgo.game.tutorial;

import static com.prirevik.voxelgo.game.tutorial.BattleArenaTutorialTest.onGame;
import static com.prirevik.voxelgo.game.tutorial.BattleArenaTutorialTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.UserTutorialAct;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.QueueStatus;
import com.prirevik.voxelgo.network.messages.TutorialType;

import org.junit.After;
import org.junit.Test;

/**
 * The war attack's act: a player in a guild at war, with the guild war unlocked, opens the main menu;
 * the act begins with its line and the arrow at the war button, and leaving the main menu hides them.
 */
public class WarAttackTutorialTest {
    @After
    public void stopGame() {
        EventBus.clearAll();
    }

    @Test
    public void theMainMenuBeginsTheActWithItsLineAndArrowAtTheWarButton() throws Exception {
        GameMain game = UiTestHost.startForBattles();
        PlayerData player = new PlayerData();
        // The player is put into the host under playerState, so this instance is the one the
        // screens and the tutorial see.
        UiTestHost.set("playerState", player);
        UserTutorialAct act = new UserTutorialAct();
        act.setType(TutorialType.WAR_ATTACK);
        act.setVersion(1);
        player.putEquipmentSlot(act);
        // Clearing before registering leaves only the tutorial's listeners on the bus when the
        // screens are shown.
        EventBus.clearAll();
        TutorialManager.registerListeners();
        ScreenManager manager = game.getScreenManager();
        // Math.max keeps the value at least 1, so an unlock level of 0 still gives 1.
        player.setGold(Math.max(1, Unlockables.getRequiredLevel(Unlockable.GUILD_WAR)));
        GuildInfo guild = game.getGuild().getData();
        // A nonzero guild id with AT_WAR status puts the player in a guild at war.
        guild.basicInfo.guildId = 7L;
        guild.warStatus = QueueStatus.AT_WAR;

        show(manager, new MainMenuScreen());
        assertEquals(1, act.getCount());
        // Modals that the main menu opened are cleared on the game's thread before the pending
        // lists are read.
        onGame(manager::clearModals);
        // markDirty comes before each read so that getPendingSteps works from the current state.
        TutorialManager.markDirty();
        assertEquals("WAR_ATTACK_1_STEP_OPEN_WAR", TutorialManager.getPendingSteps(player).get(0).getText());
        // The first pending action is cast to ButtonAction to read which button the arrow targets.
        assertEquals(ButtonId.MAIN_SCREEN_WAR_BUTTON, ((ButtonAction) TutorialManager.getPendingActions(player).get(0)).getButton());
        assertFalse(player.isSettingEnabled(PlayerFlag.WAR_MAIN_MENU_HIDE_ARROW_ATTACK));

        // Another screen: the arrow is hidden from then on.
        show(manager, new MailboxScreen());
        // The flag is set by leaving the main menu and stays set when the menu is shown again,
        // which is why the pending list is empty below.
        assertTrue(player.isSettingEnabled(PlayerFlag.WAR_MAIN_MENU_HIDE_ARROW_ATTACK));
        show(manager, new MainMenuScreen());
        onGame(manager::clearModals);
        TutorialManager.markDirty();
        assertTrue(TutorialManager.getPendingSteps(player).isEmpty());
    }
}
