/*
 * Runs a two-step tutorial on the war screen for a player who has no unit in the active war's ally
 * roster. War prepare or attack data moves the count in ICombatState to 1 when the roster lookup,
 * keyed by player.getLastUpdate(), returns null while the war screen is showing. addHints then
 * shows the WAR_SCREEN dialog, and tapping it ends the tutorial at step 2. isActionAllowed permits
 * only the action mapped in WarCantAttackStepMap, and only once the count is above 0.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.go_ui.war.WarScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;
import com.prirevik.voxelgo.GameHolder;

import java.util.List;
import java.util.Map;

/**
 * Tutorial instructing the player that it is too late for them to attack in this war.
 */
final class WarCantAttackLateTutorialStep extends TutorialStep {
    @Override
    public final TutorialType getId() { return TutorialType.WAR_CANT_ATTACK_TOO_LATE; }
    @Override
    public final int getFirstStep() { return 1; }
    @Override
    public final int getLastStep() { return 2; }

    @Override
    public final void addHints(PlayerContext player, ICombatState state, List<TutorialHint> hints) {
        switch (state.getCount()) {
        case 1:
            if (isScreenOfType(WarScreen.class)) {
                addHintWithPriority(hints, "WAR_SCREEN", DialogStyle.TAP_TO_CONTINUE);
            }
            break;
        }
    }

    @Override
    public final void addActions(PlayerContext player, ICombatState state, List<TargetComparators> actions) {
    }

    @Override
    public final boolean isActionAllowed(PlayerContext player, ICombatState state, int actionId) {
        final int step = state.getCount();
        switch (WarCantAttackStepMap.stepIndexMap[actionId - 1]) {
        case 1:
            // Any started step allows it, including the finished step 2.
            return step > 0;
        default:
            return false;
        }
    }

    @Override
    public final void onEvent(PlayerContext player, ICombatState state, TutorialEvent event,
                           Map<TutorialParamKey, Object> params) {
        final int step = state.getCount();
        switch (event) {
        case WAR_PREPARE_DATA:
        case WAR_ATTACK_DATA:
            // Step 1 also passes this check, so later war data runs the roster lookup again while
            // the dialog is up.
            if (GameHolder.game.getActiveWar() != null && (step == 0 || step == 1)) {
                if (isScreenOfType(WarScreen.class) && GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(player.getLastUpdate()) == null) {
                    setProgressIfChanged(player, state, 1);
                }
            }
            break;
        case GENERIC_TAP_TO_CONTINUE:
            if (step == 1) {
                setProgressIfChanged(player, state, 2);
            }
            break;
        }
    }

    @Override
    public final void reset() { }
}
