/*
 * Walks the player through skipping dungeon floors in three steps stored in the combat state's
 * count. Step 1 needs the dungeon map to be viewed while the endless-dungeon tutorial is active
 * and the player's skip setting is on. Opening the sweep dialog moves to step 2, and closing a
 * modal or a tap-to-continue finishes at step 3. addHints and addActions read the count to show
 * the enter and skip prompts and to point at the dungeon entrance portal.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.DungeonFeature;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.dialogs.SweepDialog;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

public final class DungeonSkipFloorsTutorial extends TutorialStep {
    @Override
    public TutorialType getId() {
        return TutorialType.DUNGEON_SKIP_FLOORS;
    }

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        return 3;
    }

    @Override
    public void onEvent(PlayerContext pctx, ICombatState combatState, TutorialEvent event, Map<TutorialParamKey, Object> params) {
        // Each branch compares this value as it was before any change, so only one step can
        // advance per event.
        final int progress = combatState.getCount();
        switch (event) {
            case VIEW_SCREEN:
                // All four conditions must hold on the same screen view. A view with the skip
                // setting off leaves the step at 0 and waits for a later view.
                if (progress == 0 && isScreenOfType(DungeonMapScreen.class) && TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS) && pctx.isSettingEnabled(PlayerFlag.DUNGEON_CAN_SKIP)) {
                    setProgress(pctx, combatState, 1);
                }
                break;
            case MODAL_WINDOW_SHOWN:
                if (progress == 1 && isWidgetShowing(SweepDialog.class)) {
                    setProgress(pctx, combatState, 2);
                }
                break;
            case MODAL_WINDOW_HIDDEN:
            // Either closing a modal or a tap-to-continue finishes the tutorial from step 2.
            case GENERIC_TAP_TO_CONTINUE:
                if (progress == 2) {
                    setProgress(pctx, combatState, 3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActionAllowed(PlayerContext pctx, ICombatState combatState, int actionId) {
        return false;
    }

    @Override
    public void reset() {
        // empty override
    }

    @Override
    public void addHints(PlayerContext pctx, ICombatState combatState, List<TutorialHint> hints) {
        switch (combatState.getCount()) {
            case 1:
                if (isScreenOfType(DungeonMapScreen.class) && TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS)) {
                    addHint(hints, "ENTER_DUNGEON");
                }
                break;
            case 2:
                if (isWidgetShowing(SweepDialog.class) && TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS)) {
                    // This is added as a prompt-style hint rather than through the plain addHint
                    // used elsewhere.
                    addHintWithPriority(hints, "SKIP_FLOOR_PROMPT", DialogStyle.PROMPT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addActions(PlayerContext pctx, ICombatState combatState, List<TargetComparators> actions) {
        switch (combatState.getCount()) {
            case 1:
                if (isScreenOfType(DungeonMapScreen.class) && TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS)) {
                    // The cast is valid because the check just above confirmed that the current
                    // screen is the dungeon map.
                    final DungeonMapScreen screen = (DungeonMapScreen) com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                    actions.add(new TutorialEventAction(screen.findFeature(DungeonFeature.DUNGEON_PORTAL_ENTRANCE)));
                }
                break;
            default:
                break;
        }
    }
}
