/*
 * Drives a 38-step guided walkthrough of the endless dungeon mode. The player's place is one step
 * counter read from the combat state. onEvent moves that counter forward, and in places back, as
 * screens appear, modal windows open and close, buttons are pressed and dungeon walks finish; each
 * move depends on the current count and on which screen or window is involved. addHints and
 * addActions read the same counter to pick the hint text key and the highlighted target for the
 * step. isActionAllowed refuses every action id except five, each only up to a step threshold. The
 * static tile coordinates feed both isAllowedTile and the map scrolling in focusTile, and several
 * moves switch the player's DUNGEON_PROGRESS_TUTORIAL setting flag on or off around the steps that
 * walk to a tile.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.DungeonFeature;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.dungeon.map.GridPoint;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ErrorWindow;
import com.prirevik.voxelgo.go_ui.dialogs.ChestRewardDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ChestRewardPanel;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonTrapWindow;
import com.prirevik.voxelgo.go_ui.dialogs.EndlessDungeonDialog;
import com.prirevik.voxelgo.go_ui.dialogs.WellPanel;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonHeroLogScreen;
import com.prirevik.voxelgo.go_ui.screens.ChooseDungeonScreen;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapPanel;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.TeamReviveScreen;
import com.prirevik.voxelgo.go_ui.widgets.VictoryPanel;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

public final class DungeonTutorial extends TutorialStep {
    /**
     * Fixed target tiles used in three places: isAllowedTile compares tap positions against them,
     * onEvent scrolls the map to them through focusTile, and the step 10 screen check compares the
     * board's secondary position against recenterTile. They are public, static and not final, so
     * changing one moves every one of those checks together.
     */
    public static GridPoint recenterTile = new GridPoint(2, 2);
    public static GridPoint chestTile = new GridPoint(2, 4);
    public static GridPoint trapTile = new GridPoint(5, 4);
    public static GridPoint exitTile = new GridPoint(5, 0);

    @Override
    public final TutorialType getId() {
        return TutorialType.DUNGEON_ENDLESS;
    }

    @Override
    public final int getFirstStep() {
        return 1;
    }

    /**
     * Steps run from 1 to 38; 38 is the value the final DECISION_PROMPT_BUTTON_2 press sets and
     * the threshold isActionAllowed uses for the last three actions.
     */
    @Override
    public final int getLastStep() {
        return 38;
    }

    /**
     * Both conditions must hold: DungeonHelper must report the endless mode unlocked, and
     * Unlockables must also allow the activity, queried here with a null third argument. Only
     * START_APP and the screen events at count 0 consult this, so the tutorial does not start on
     * its own for a player who lacks either.
     */
    private static boolean isUnlocked(PlayerContext playerContext) {
        return DungeonHelper.isModeUnlocked(playerContext, BattleMode.DUNGEON_ENDLESS)
                && Unlockables.isUnlockedForActivity(playerContext, BattleMode.DUNGEON_ENDLESS, null);
    }

    /**
     * Returns TRUE if the player may tap the given tile, otherwise FALSE. While the tutorial is at a step
     * that leads to a tile, only that tile is allowed.
     */
    public static boolean isAllowedTile(PlayerContext playerContext, int x, int y) {
        // When TutorialManager reports this tutorial active, every tile passes and the per-step
        // checks below are never reached.
        if (TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS)) {
            return true;
        }

        // The objective is fetched twice, and this null check guards the second call; its count is
        // the same step number that onEvent works on.
        if (playerContext.getObjective(TutorialType.DUNGEON_ENDLESS) != null) {
            int step = playerContext.getObjective(TutorialType.DUNGEON_ENDLESS).getCount();

            // Each tap-gated step accepts exactly one tile. For example, at step 17 only (2, 4)
            // passes, and a tap on (2, 2) falls through to false. At any other step, such as 10
            // during a walk, every tap returns false while the objective exists.
            if (step == 9 && x == recenterTile.x && y == recenterTile.y) {
                return true;
            } else if (step == 17 && x == chestTile.x && y == chestTile.y) {
                return true;
            } else if (step == 23 && x == trapTile.x && y == trapTile.y) {
                return true;
            } else if (step == 35 && x == exitTile.x && y == exitTile.y) {
                return true;
            }
            return false;
        }

        // Without a recorded objective, no tile is restricted.
        return true;
    }

    /**
     * Scrolls only when the current screen is a DungeonMapScreen; the cast depends on that check,
     * and on any other screen the call does nothing.
     */
    private void focusTile(int x, int y) {
        if (isScreenOfType(DungeonMapScreen.class)) {
            ((DungeonMapScreen)GameHolder.game.getScreenManager().getCurrentScreen()).scrollToTile(x, y);
        }
    }

    /**
     * Reads the step once, then picks a branch by event type and by current step. Each branch
     * either moves the step forward, moves it back so a prompt is repeated, or leaves it alone
     * when the screen or window does not match. Events and steps not listed are ignored.
     */
    @Override
    public final void onEvent(PlayerContext playerContext, ICombatState state, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        // Because the step is read once at entry, a branch that changes it cannot cause a second
        // branch to fire in the same call.
        int count = state.getCount();

        switch (event) {
            // On a fresh launch the tutorial begins at step 1, but only if it has never started
            // (count 0) and the mode is unlocked.
            case START_APP: {
                if (count == 0 && isUnlocked(playerContext)) {
                    setProgressIfChanged(playerContext, state, 1);
                }
                break;
            }
            // Leaving and viewing a screen share one path, so each check looks at whichever screen
            // is current when the event arrives, not at the one being left.
            case LEAVE_SCREEN:
            case VIEW_SCREEN: {
                if (count == 0 && isUnlocked(playerContext)) {
                    if (isScreenOfType(MainMenuScreen.class)) {
                        setProgressIfChanged(playerContext, state, 1);
                    }
                } else if (count == 1) {
                    if (isScreenOfType(ChooseDungeonScreen.class)) {
                        setProgressIfChanged(playerContext, state, 2);
                    }
                } else if (count == 10) {
                    if (isScreenOfType(DungeonMapScreen.class)) {
                        DungeonBoard board = ((DungeonMapScreen)GameHolder.game.getScreenManager().getCurrentScreen()).getBoard();
                        if (board.getSecondaryX() != recenterTile.x || board.getSecondaryY() != recenterTile.y) {
                            setProgressIfChanged(playerContext, state, 9);
                        }
                    }
                } else if (count == 2) {
                    if (isScreenOfType(TeamReviveScreen.class)) {
                        setProgressIfChanged(playerContext, state, 3);
                    }
                } else if (count == 3) {
                    // Step 3 moves to 4 on the first map view after the team screen, and step 4
                    // moves to 5 on a later view, so a second map view advances past step 4 the
                    // same way a tap to continue does.
                    if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                        setProgressIfChanged(playerContext, state, 4);
                    }
                } else if (count == 4) {
                    if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                        setProgressIfChanged(playerContext, state, 5);
                    }
                } else if (count == 31) {
                    if (isScreenOfType(DungeonHeroLogScreen.class) && !isScreenClear()) {
                        setProgressIfChanged(playerContext, state, 32);
                    }
                } else if (count == 34) {
                    if (isScreenOfType(DungeonMapScreen.class)) {
                        GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                        setProgressIfChanged(playerContext, state, 35);
                        focusTile(exitTile.x, exitTile.y);
                    }
                } else if (count == 30) {
                    if (isScreenOfType(DungeonMapScreen.class)) {
                        setProgressIfChanged(playerContext, state, 31);
                    }
                } else if (count == 33) {
                    if (isScreenOfType(DungeonMapScreen.class)) {
                        setProgressIfChanged(playerContext, state, 31);
                    }
                }
                break;
            }
            // In these branches a step advances only when the window that opened is of the
            // expected class; any other popup at that step is ignored. For example, at step 23
            // only a DungeonTrapWindow moves the step to 24.
            case MODAL_WINDOW_SHOWN: {
                // The WINDOW parameter is cast without a check. A null value fails every
                // instanceof test and changes nothing.
                ModalWindow window = (ModalWindow)params.get(TutorialParamKey.WINDOW);
                if (count == 14) {
                    if (window instanceof DungeonMapPanel) {
                        setProgressIfChanged(playerContext, state, 15);
                    }
                } else if (count == 17) {
                    if (window instanceof ChestRewardPanel) {
                        setProgressIfChanged(playerContext, state, 18);
                    }
                } else if (count == 23) {
                    if (window instanceof DungeonTrapWindow) {
                        setProgressIfChanged(playerContext, state, 24);
                    }
                } else if (count == 25) {
                    // Step 25 advances when a ChestRewardDialog opens, not on a trap event, while
                    // steps 24 and 26 wait for DUNGEON_TRAP_WINDOW_SETTLE.
                    if (window instanceof ChestRewardDialog) {
                        setProgressIfChanged(playerContext, state, 26);
                    }
                } else if (count == 28) {
                    if (window instanceof EndlessDungeonDialog) {
                        setProgressIfChanged(playerContext, state, 29);
                    }
                } else if (count == 36) {
                    // Steps 36 and 37 form the same open-and-rewind pair around the VictoryPanel,
                    // ended by the second prompt button.
                    if (window instanceof VictoryPanel) {
                        setProgressIfChanged(playerContext, state, 37);
                    }
                } else if (count == 11) {
                    // The target for step 11 is the well feature on the map. Opening the WellPanel
                    // moves to 12, and closing it before drinking rewinds to 11.
                    if (window instanceof WellPanel) {
                        setProgressIfChanged(playerContext, state, 12);
                    }
                }
                break;
            }
            // Unlike the shown case, steps 13, 15, 16 and 19 react to any window closing, whatever
            // its class.
            case MODAL_WINDOW_HIDDEN: {
                ModalWindow window = (ModalWindow)params.get(TutorialParamKey.WINDOW);
                if (count == 15) {
                    // Closing a window before toggling the icon labels rewinds to the previous step.
                    setProgressIfChanged(playerContext, state, 14);
                } else if (count == 13) {
                    // Closing a window after drinking from the well moves on to the next step.
                    setProgressIfChanged(playerContext, state, 14);
                } else if (count == 29) {
                    // If the player closes the dialog without choosing, rewind to the previous step.
                    if (window instanceof EndlessDungeonDialog) {
                        setProgressIfChanged(playerContext, state, 28);
                    }
                } else if (count == 16) {
                    GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                    setProgressIfChanged(playerContext, state, 17);
                    focusTile(chestTile.x, chestTile.y);
                } else if (count == 19) {
                    setProgressIfChanged(playerContext, state, 20);
                } else if (count == 20) {
                    if (!(window instanceof ErrorWindow)) {
                        GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.DUNGEON_PROGRESS_TUTORIAL, false);
                        setProgressIfChanged(playerContext, state, 21);
                    }
                } else if (count == 12) {
                    // If the player taps something else to close the well panel, rewind to the previous step.
                    if (window instanceof WellPanel) {
                        setProgressIfChanged(playerContext, state, 11);
                    }
                } else if (count == 29) {
                    // If the player closes the dialog without choosing, rewind to the previous step.
                    if (window instanceof EndlessDungeonDialog) {
                        setProgressIfChanged(playerContext, state, 28);
                    }
                } else if (count == 37) {
                    // If the player closes the prompt without choosing, rewind to the previous step.
                    if (window instanceof VictoryPanel) {
                        setProgressIfChanged(playerContext, state, 36);
                    }
                }
                break;
            }
            // A finished walk ends three walking steps: 10 to 11 at the well, 27 to 28 at the
            // shrine, and 35 to 36 at the exit. The first two switch the progress flag off; the
            // last does not touch it.
            case DUNGEON_WALKING_FINISHED: {
                if (count == 10) {
                    GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.DUNGEON_PROGRESS_TUTORIAL, false);
                    setProgressIfChanged(playerContext, state, 11);
                } else if (count == 27) {
                    setProgressIfChanged(playerContext, state, 28);
                    GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.DUNGEON_PROGRESS_TUTORIAL, false);
                } else if (count == 35) {
                    setProgressIfChanged(playerContext, state, 36);
                }
                break;
            }
            // Entering the hallway at step 9 switches the progress flag on for the walk that
            // DUNGEON_WALKING_FINISHED ends at step 10.
            case DUNGEON_ENTERED_HALLWAY: {
                if (count == 9) {
                    GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                    setProgressIfChanged(playerContext, state, 10);
                }
                break;
            }
            // Button presses carry the button's enum name as a String under TYPE. A missing name
            // is ignored, and each step compares it with exactly one ButtonId name.
            case BUTTON_PRESSED: {
                String type = (String)params.get(TutorialParamKey.TYPE);
                if (type != null) {
                    // Step 8 can also be left by a tap to continue, but only this button path
                    // scrolls the map to (2, 2).
                    if (count == 8) {
                        if (type.equals(ButtonId.RECENTER_DUNGEON_BUTTON.name())) {
                            GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                            setProgressIfChanged(playerContext, state, 9);
                            focusTile(recenterTile.x, recenterTile.y);
                        }
                    } else if (count == 12) {
                        if (type.equals(ButtonId.WELL_WINDOW_DRINK.name())) {
                            setProgressIfChanged(playerContext, state, 13);
                        }
                    } else if (count == 15) {
                        if (type.equals(ButtonId.ICON_LABELS_CHECKBOX.name())) {
                            setProgressIfChanged(playerContext, state, 16);
                        }
                    } else if (count == 18) {
                        if (type.equals(ButtonId.DUNGEON_OPEN_CHEST.name())) {
                            setProgressIfChanged(playerContext, state, 19);
                        }
                    } else if (count == 29) {
                        if (type.equals(ButtonId.SHRINE_BLESSING_BUTTON.name())) {
                            setProgressIfChanged(playerContext, state, 30);
                        }
                    } else if (count == 37) {
                        if (type.equals(ButtonId.DECISION_PROMPT_BUTTON_2.name())) {
                            setProgressIfChanged(playerContext, state, 38);
                        }
                    }
                }
                break;
            }
            // Taps advance steps 4 to 8, 21, 22 and 30, and step 32 on the hero log screen; these
            // are the steps whose hints use DialogStyle.TAP_TO_CONTINUE, plus step 8.
            case GENERIC_TAP_TO_CONTINUE: {
                if (count == 4) {
                    setProgressIfChanged(playerContext, state, 5);
                } else if (count == 5) {
                    setProgressIfChanged(playerContext, state, 6);
                } else if (count == 6) {
                    setProgressIfChanged(playerContext, state, 7);
                } else if (count == 7) {
                    setProgressIfChanged(playerContext, state, 8);
                } else if (count == 8) {
                    GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                    setProgressIfChanged(playerContext, state, 9);
                } else if (count == 21) {
                    setProgressIfChanged(playerContext, state, 22);
                } else if (count == 22) {
                    // Leaving step 22 switches the progress flag on and scrolls to the trap tile
                    // (5, 4), the tile isAllowedTile accepts at step 23.
                    GameHolder.game.getPlayer().setSettingFlag(PlayerFlag.DUNGEON_PROGRESS_TUTORIAL, true);
                    setProgressIfChanged(playerContext, state, 23);
                    focusTile(trapTile.x, trapTile.y);
                } else if (count == 30) {
                    if (isScreenOfType(DungeonMapScreen.class)) {
                        setProgressIfChanged(playerContext, state, 31);
                    }
                } else if (count == 32) {
                    if (isScreenOfType(DungeonHeroLogScreen.class)) {
                        setProgressIfChanged(playerContext, state, 33);
                    } else {
                        // Away from the hero log, rewind to the previous step.
                        setProgressIfChanged(playerContext, state, 31);
                    }
                }
                break;
            }
            // Settling of the trap window advances 24 to 25 and 26 to 27; step 25 waits for a
            // ChestRewardDialog instead.
            case DUNGEON_TRAP_WINDOW_SETTLE: {
                if (count == 24) {
                    setProgressIfChanged(playerContext, state, 25);
                } else if (count == 26) {
                    setProgressIfChanged(playerContext, state, 27);
                }
                break;
            }
            // A tap on the blessing icon ends step 33. As the last case in the switch, it needs no
            // break.
            case DUNGEON_BLESSING_ICON_TAPPED: {
                if (count == 33) {
                    setProgressIfChanged(playerContext, state, 34);
                }
            }
        }
    }

    /**
     * Acts as a whitelist by action id: only five actions can ever pass, each until a step
     * threshold, and every other id returns false at any step. For example, the map action passes
     * at count 13 and is refused from 14 on, the hero log action is refused from 31, and the other
     * three are refused from 38, the last step.
     */
    @Override
    public final boolean isActionAllowed(PlayerContext playerContext, ICombatState state, int actionId) {
        int count = state.getCount();

        if (actionId == ActionId.DUNGEON_MAP) {
            if (count >= 14) {
                return false;
            }
        } else if (actionId == ActionId.DUNGEON_HERO_LOG) {
            if (count >= 31) {
                return false;
            }
        } else if (actionId == ActionId.DUNGEON_LOG || actionId == ActionId.SECOND_DUNGEON_ACTION
                || actionId == ActionId.FIFTH_DUNGEON_ACTION) {
            if (count >= 38) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Picks at most one hint key for the current step, and only while the matching screen or
     * widget is showing. Steps 10 and 20, and any count outside 1 to 37, add nothing.
     */
    @Override
    public final void addHints(PlayerContext playerContext, ICombatState state, List<TutorialHint> hints) {
        int count = state.getCount();

        switch (count) {
            case 1:
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    addHint(hints, "TAP_DUNGEON");
                }
                break;
            case 2:
                if (isScreenOfType(ChooseDungeonScreen.class) && !isScreenClear()) {
                    addHint(hints, "ENTER_DUNGEON");
                }
                break;
            case 3:
                if (isScreenOfType(TeamReviveScreen.class) && !isScreenClear()) {
                    addHint(hints, "TAP_EXPLORE");
                }
                break;
            case 4:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHintWithPriority(hints, "IN_DUNGEON", DialogStyle.TAP_TO_CONTINUE);
                }
                break;
            case 5:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHintWithPriority(hints, "EXPLAIN_TORCHES", DialogStyle.TAP_TO_CONTINUE);
                }
                break;
            case 6:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHintWithPriority(hints, "EXPLAIN_TORCHES_MORE", DialogStyle.TAP_TO_CONTINUE);
                }
                break;
            case 7:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHintWithPriority(hints, "MINIMAP_EXPLAIN", DialogStyle.TAP_TO_CONTINUE);
                }
                break;
            case 8:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHint(hints, "TAP_CENTER_BUTTON");
                }
                break;
            case 9:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHint(hints, "TAP_NEXT_ROOM");
                }
                break;
            case 11:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHint(hints, "FOUND_WELL");
                }
                break;
            // Steps shown inside a popup test for the widget itself with isWidgetShowing instead
            // of the current screen type.
            case 12:
                if (isWidgetShowing(WellPanel.class)) {
                    addHint(hints, "DRINK_FROM_WELL");
                }
                break;
            case 13:
                if (isWidgetShowing(WellPanel.class)) {
                    addHint(hints, "FINISH_WELL");
                }
                break;
            case 14:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHint(hints, "LOOK_FOR_TREASURE");
                }
                break;
            case 15:
                if (isWidgetShowing(DungeonMapPanel.class)) {
                    addHint(hints, "ICON_LABELS_TOGGLE");
                }
                break;
            case 16:
                if (isWidgetShowing(DungeonMapPanel.class)) {
                    addHint(hints, "FOUND_CHEST");
                }
                break;
            case 17:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHint(hints, "GO_TO_CHEST");
                }
                break;
            case 18:
                if (isWidgetShowing(ChestRewardPanel.class)) {
                    addHint(hints, "CHEST_ROLL");
                }
                break;
            case 19:
                if (isWidgetShowing(ChestRewardPanel.class)) {
                    addHint(hints, "GET_REWARD_DROP");
                }
                break;
            // Steps 21 to 23 and 35 to 36 check only the screen type, without the isScreenClear()
            // test used by the other map steps.
            case 21:
                if (isScreenOfType(DungeonMapScreen.class)) {
                    addHintWithPriority(hints, "DUNGEON_XP", DialogStyle.TAP_TO_CONTINUE);
                }
                break;
            case 22:
                if (isScreenOfType(DungeonMapScreen.class)) {
                    addHintWithPriority(hints, "EXPLAIN_HEALTH_ENERGY", DialogStyle.TAP_TO_CONTINUE);
                }
                break;
            case 23:
                if (isScreenOfType(DungeonMapScreen.class)) {
                    addHint(hints, "KEEP_GOING");
                }
                break;
            case 24:
                if (isWidgetShowing(DungeonTrapWindow.class)) {
                    addHint(hints, "FOUND_TRAP");
                }
                break;
            case 25:
                if (isWidgetShowing(DungeonTrapWindow.class)) {
                    addHint(hints, "TRAP_EFFECT");
                }
                break;
            case 26:
                if (isWidgetShowing(ChestRewardDialog.class)) {
                    addHint(hints, "TRAPPED_CHEST");
                }
                break;
            case 27:
                if (isWidgetShowing(ChestRewardDialog.class)) {
                    addHint(hints, "SAFE_CHEST");
                }
                break;
            case 28:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHint(hints, "FOUND_SHRINE");
                }
                break;
            case 29:
                if (isWidgetShowing(EndlessDungeonDialog.class)) {
                    addHint(hints, "EXPLAIN_SHRINE");
                }
                break;
            case 30:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHintWithPriority(hints, "EXPLAIN_SHRINE_MORE", DialogStyle.TAP_TO_CONTINUE);
                }
                break;
            case 31:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    addHint(hints, "OPEN_HERO_LOG");
                }
                break;
            case 32:
                if (isScreenOfType(DungeonHeroLogScreen.class) && !isScreenClear()) {
                    addHintWithPriority(hints, "EXPLAIN_HERO_LOG", DialogStyle.TAP_TO_CONTINUE);
                }
                break;
            case 33:
                if (isScreenOfType(DungeonHeroLogScreen.class) && !isScreenClear()) {
                    addHint(hints, "TAP_BLESSING_ICON");
                }
                break;
            case 34:
                if (isScreenOfType(DungeonHeroLogScreen.class) && !isScreenClear()) {
                    addHint(hints, "END_HERO_LOG");
                }
                break;
            case 35:
                if (isScreenOfType(DungeonMapScreen.class)) {
                    addHint(hints, "LAST_ROOM");
                }
                break;
            case 36:
                if (isScreenOfType(DungeonMapScreen.class)) {
                    addHint(hints, "FOUND_EXIT_PORTAL");
                }
                break;
            case 37:
                if (isWidgetShowing(VictoryPanel.class)) {
                    addHint(hints, "EXIT_DUNGEON");
                }
                break;
        }

    }

    /**
     * Lists the element the player should act on at the current step: a ButtonAction for a known
     * button id, or a TutorialEventAction wrapping a feature the map screen finds at that moment.
     * Steps 4 to 7, 10, 19 to 22, 27, 29, 30, 32 and 38 add nothing.
     */
    @Override
    public final void addActions(PlayerContext playerContext, ICombatState state, List<TargetComparators> actions) {
        int count = state.getCount();

        switch (count) {
            case 1:
                if (isScreenOfType(MainMenuScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.MAIN_SCREEN_DUNGEON_BUTTON));
                }
                break;
            case 2:
                if (isScreenOfType(ChooseDungeonScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.MAIN_DUNGEON_SCREEN_CONTINUE));
                }
                break;
            case 3:
                if (isScreenOfType(TeamReviveScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.HERO_CHOOSER_FIGHT_BUTTON));
                }
                break;
            case 8:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.RECENTER_DUNGEON_BUTTON));
                }
                break;
            case 9:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.DUNGEON_NEXT_ROOM));
                }
                break;
            // The well is looked up on the live screen each time actions are built, so the target
            // follows whichever board is showing. The cast relies on the screen check just before
            // it.
            case 11:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    DungeonMapScreen screen = (DungeonMapScreen)GameHolder.game.getScreenManager().getCurrentScreen();
                    actions.add(new TutorialEventAction(screen.findFeature(DungeonFeature.DUNGEON_WELL)));
                }
                break;
            case 12:
                if (isWidgetShowing(WellPanel.class)) {
                    actions.add(new ButtonAction(ButtonId.WELL_WINDOW_DRINK));
                }
                break;
            case 13:
                if (isWidgetShowing(WellPanel.class)) {
                    actions.add(new ButtonAction(ButtonId.WELL_WINDOW_CLOSE));
                }
                break;
            case 14:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.DUNGEON_MAP_BUTTON));
                }
                break;
            case 15:
                if (isWidgetShowing(DungeonMapPanel.class)) {
                    actions.add(new ButtonAction(ButtonId.ICON_LABELS_CHECKBOX));
                }
                break;
            case 16:
                if (isWidgetShowing(DungeonMapPanel.class)) {
                    actions.add(new ButtonAction(ButtonId.DUNGEON_MAP_BUTTON));
                }
                break;
            case 17:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.DUNGEON_CHEST_TILE));
                }
                break;
            case 18:
                if (isWidgetShowing(ChestRewardPanel.class)) {
                    actions.add(new ButtonAction(ButtonId.DUNGEON_OPEN_CHEST));
                }
                break;
            case 23:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.DUNGEON_TRAP_TILE));
                }
                break;
            // Steps 24 to 26 share one target, the disarm button, and only while the trap window
            // is showing. At step 26, whose hint waits on a ChestRewardDialog, nothing is added
            // unless the trap window is also still up.
            case 24:
            case 25:
            case 26:
                if (isWidgetShowing(DungeonTrapWindow.class)) {
                    actions.add(new ButtonAction(ButtonId.DUNGEON_DISARM_BUTTON));
                }
                break;
            case 28:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    DungeonMapScreen screen = (DungeonMapScreen)GameHolder.game.getScreenManager().getCurrentScreen();
                    actions.add(new TutorialEventAction(screen.findFeature(DungeonFeature.DUNGEON_SHRINE)));
                }
                break;
            // Step 31 adds the hero log button with no screen check, so the target is offered on
            // whichever screen is current.
            case 31:
                actions.add(new ButtonAction(ButtonId.DUNGEON_HERO_LOG_BUTTON));
                break;
            case 33:
                if (isScreenOfType(DungeonHeroLogScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.DUNGEON_BLESSING_ICON));
                }
                break;
            case 34:
                if (isScreenOfType(DungeonHeroLogScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.BACK_BUTTON));
                }
                break;
            case 35:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    actions.add(new ButtonAction(ButtonId.DUNGEON_END_TILE));
                }
                break;
            case 36:
                if (isScreenOfType(DungeonMapScreen.class) && !isScreenClear()) {
                    DungeonMapScreen screen = (DungeonMapScreen)GameHolder.game.getScreenManager().getCurrentScreen();
                    actions.add(new TutorialEventAction(screen.findFeature(DungeonFeature.DUNGEON_PORTAL_EXIT)));
                }
                break;
            case 37:
                if (isWidgetShowing(VictoryPanel.class)) {
                    actions.add(new ButtonAction(ButtonId.DECISION_PROMPT_BUTTON_2));
                }
                break;
        }
    }

    /**
     * Nothing is cleared here: the step lives in the ICombatState passed to every method, and the
     * class keeps no per-run fields of its own.
     */
    @Override
    public final void reset() {
    }
}
