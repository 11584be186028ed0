/*
 * Walks the player through attacking in a war over steps 1 to 8, with the count in ICombatState as
 * progress. War data and screen views move it from the main menu arrow (1) to the tower list arrow
 * (2), then to the tower screen's two info dialogs (3, 4) and the war screen's two dialogs (5, 6).
 * Tap-to-continue events move through the dialogs and finish at 8. The player flag
 * WAR_MAIN_MENU_HIDE_ARROW_ATTACK is shared state: onEvent clears it on entry and sets it when the
 * main menu is left at step 1. addHints and addActions hide the war button arrow while it is set,
 * and isActionAllowed permits the mapped war attack action only once it is set.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.war.WarAttackTowerScreen;
import com.prirevik.voxelgo.go_ui.war.WarScreen;
import com.prirevik.voxelgo.network.messages.QueueStatus;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.GameHolder;

import java.util.List;
import java.util.Map;

final class WarTutorialStep extends TutorialStep {
    @Override
    public final TutorialType getId() { return TutorialType.WAR_ATTACK; }

    @Override
    public final int getFirstStep() { return 1; }
    @Override
    public final int getLastStep() { return 8; }

    @Override
    public final void addHints(PlayerContext player,ICombatState state,  List<TutorialHint> hints) {
        final int step = state.getCount();
        // While TutorialManager reports the war attack action as available, step 1 shows nothing;
        // addActions makes the same check so the hint and the arrow stay in step.
        if (TutorialManager.hasActAvailable(ActionId.WAR_ATTACK) && step == 1) { return; }
        switch (step) {
        case 1:
            // Shown only on a main menu that isn't clear and while the hide flag is unset, which
            // matches the arrow added in addActions.
            if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                if (!GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.WAR_MAIN_MENU_HIDE_ARROW_ATTACK)) {
                    addHint(hints, "OPEN_WAR");
                }
            }
            break;
        case 2:
            // The hint needs GameHolder.game.getActiveWar() to be non-null, but the arrow in addActions does not.
            // Without it, the arrow points at TIER_1_MIDDLE.
            if (isScreenOfType(WarScreen.class) && GameHolder.game.getActiveWar() != null) {
                addHint(hints, "OPEN_TOWER");
            }
            break;
        case 3:
            // Steps 3 and 4 are dialogs on the tower screen, and steps 5 and 6 below are dialogs
            // on the war screen.
            if (isScreenOfType(WarAttackTowerScreen.class)) {
                addHintWithPriority(hints, "TOWER_INFO_A", DialogStyle.TAP_TO_CONTINUE);
            }
            break;
        case 4:
            if (isScreenOfType(WarAttackTowerScreen.class)) {
                addHintWithPriority(hints, "TOWER_INFO_B", DialogStyle.TAP_TO_CONTINUE);
            }
            break;
        case 5:
            if (isScreenOfType(WarScreen.class)) {
                addHintWithPriority(hints, "WAR_SCREEN_A", DialogStyle.TAP_TO_CONTINUE);
            }
            break;
        case 6:
            if (isScreenOfType(WarScreen.class)) {
                addHintWithPriority(hints, "WAR_SCREEN_B", DialogStyle.TAP_TO_CONTINUE);
            }
            break;
        }
    }

    @Override
    public final void addActions(PlayerContext player,ICombatState state, List<TargetComparators> actions) {
        final int step = state.getCount();
        if (TutorialManager.hasActAvailable(ActionId.WAR_ATTACK) && step == 1) { return; }
        switch (step) {
        case 1:
            if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                if (!GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.WAR_MAIN_MENU_HIDE_ARROW_ATTACK)) {
                    actions.add(new ButtonAction(TutorialConstants.FIRST,
                                                 ButtonId.MAIN_SCREEN_WAR_BUTTON, ""));
                }
            }
            break;
        case 2:
            if (isScreenOfType(WarScreen.class)) {
                // Point at the tower of the current section
                ButtonAction ac = new ButtonAction(TutorialConstants.FIRST, ButtonId.WAR_TOWER_LIST, "");
                if (GameHolder.game.getActiveWar() == null) {
                    ac.setIndex(Tier.TIER_1_MIDDLE.ordinal());
                } else {
                    // The section's enum name is converted to the Tier constant of the same name,
                    // so the two enums must share names or Tier.valueOf throws; the Tier ordinal
                    // is the list index.
                    ac.setIndex(Tier.valueOf(WarHelper.findCapturableSection(GameHolder.game.getActiveWar().getAllyRoster()).name()).ordinal());
                }
                actions.add(ac);
            }
            break;
        }
    }

    @Override
    public final void onEvent(PlayerContext player,ICombatState state, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        final int step = state.getCount();
        switch (event) {
        case VIEW_SCREEN:
            // Computed on every screen view, but used only by the step 0 entry check below.
            boolean portal = Unlockables.isUnlocked(Unlockable.GUILD_WAR, player) && GameHolder.game.getGuild().getData().basicInfo.guildId > 0L;
            if (step == 0 && isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                // Step 1 begins with the hide flag clear, so its hint and the war button's arrow
                // show; leaving the main menu at step 1 sets the flag, which then blocks this entry.
                if (portal && GameHolder.game.getGuild().getCurrency().equals(QueueStatus.AT_WAR)
                        && !GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.WAR_MAIN_MENU_HIDE_ARROW_ATTACK)) {
                        setProgressIfChanged(player, state, 1);
                        GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.WAR_MAIN_MENU_HIDE_ARROW_ATTACK, false);
                }
            } else if (step == 2 && isScreenOfType(WarAttackTowerScreen.class)) {
                setProgressIfChanged(player, state, 3);
            } else if (step == 4 && isScreenOfType(WarScreen.class)) {
                // Step 4 also ends when the war screen is viewed, which skips the tap on the
                // second tower dialog.
                setProgressIfChanged(player, state, 5);
            }
            // Uses the step read on entry, so a view that has just moved the count from 0 to 1
            // does not set the flag in the same call.
            if (step == 1 && !isScreenOfType(MainMenuScreen.class)) {
                // Left the main menu, stop pointing at the war button
                GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.WAR_MAIN_MENU_HIDE_ARROW_ATTACK, true);
            }
            break;
        case WAR_PREPARE_DATA:
        case WAR_ATTACK_DATA:
            // Any war data starts the tutorial from 0, without the main menu checks that screen
            // views need.
            if (step == 0) {
                setProgressIfChanged(player, state, 1);
            }
            // Also tests the step read on entry, so at step 0 on the war screen with enough
            // resources one event goes from 0 to 1 to 2. For example, max health 60 against a cost
            // of 50 reaches step 2, while 40 stays at 1.
            if ((step == 1 || (step == 0 && isScreenOfType(WarScreen.class)))
                    && GameHolder.game.getWarQueue() != null && GameHolder.game.getActiveWar() != null
                    && !GameHolder.game.getActiveWar().isFinished()) {
                    // The player has enough resources for the current section
                    if (GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(player.getLastUpdate()) != null && GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(player.getLastUpdate()).getMaxHealth() >=
                        WarStats.getNodeBaseAttackStaminaCost(WarHelper.findCapturableSection(GameHolder.game.getActiveWar().getAllyRoster()))) {
                        setProgressIfChanged(player, state, 2);
                    }
            }
            break;
        // Each dialog step advances only while its own screen is showing, and step 6 goes straight
        // to 8, the last step.
        case GENERIC_TAP_TO_CONTINUE:
            if (step == 3 && isScreenOfType(WarAttackTowerScreen.class)) {
                // We've closed the first info pane, and there's still another one, so move on
                setProgressIfChanged(player, state, 4);
            } else if (step == 4 && isScreenOfType(WarAttackTowerScreen.class)) {
                // We've closed the second info pane, we're done with the tower
                setProgressIfChanged(player, state, 5);
            } else if (step == 5 && isScreenOfType(WarScreen.class)) {
                setProgressIfChanged(player, state, 6);
            } else if (step == 6 && isScreenOfType(WarScreen.class)) {
                // Last hint dismissed, finish the tutorial
                setProgressIfChanged(player, state, 8);
            }
            break;
        }
    }

    @Override
    public final boolean isActionAllowed(PlayerContext player,ICombatState state, int actionId) {
        switch (WarStepMap.stepIndexMap[actionId - 1]) {
        case 1:
            // The war attack action is blocked until the hide flag is set, as happens when the
            // player leaves the main menu at step 1; all other actions are refused.
            return GameHolder.game.getPlayer().isSettingEnabled(PlayerFlag.WAR_MAIN_MENU_HIDE_ARROW_ATTACK);
        default:
            return false;
        }
    }

    @Override
    public final void reset() { }
}
