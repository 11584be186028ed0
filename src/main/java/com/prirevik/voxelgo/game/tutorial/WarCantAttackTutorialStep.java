/*
 * Runs a two-step tutorial telling a player on the war screen that their resources cannot pay for
 * an attack. When war prepare or attack data arrives at step 0, it finds the player's unit in the
 * active war's ally roster by player.getLastUpdate(). It compares that unit against the base
 * attack stamina cost of the section WarHelper reports as capturable, and a lower getMaxHealth()
 * moves the count to 1. addHints then shows the POINT_TO_RESOURCE dialog, and tapping it ends the
 * tutorial at step 2.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.war.WarScreen;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;
import com.prirevik.voxelgo.GameHolder;

import java.util.List;
import java.util.Map;

/**
 * Tutorial instructing the player that they can't attack a War fort due to their resources being too low.
 */
final class WarCantAttackTutorialStep extends TutorialStep {
    @Override
    public final TutorialType getId() { return TutorialType.WAR_CANT_ATTACK; }
    @Override
    public final int getFirstStep() { return 1; }
    @Override
    public final int getLastStep() { return 2; }

    @Override
    public final void addHints(PlayerContext player, ICombatState state, List<TutorialHint> hints) {
        switch (state.getCount()) {
        case 1:
            if (isScreenOfType(WarScreen.class)) {
                addHintWithPriority(hints, "POINT_TO_RESOURCE", DialogStyle.TAP_TO_CONTINUE);
            }
            break;
        }
    }

    @Override
    public final void addActions(PlayerContext player, ICombatState state, List<TargetComparators> actions) {
    }

    @Override
    public final boolean isActionAllowed(PlayerContext player, ICombatState state, int actionId) {
        // Unlike the other war tutorials, every action is refused at every step.
        return false;
    }

    @Override
    public final void onEvent(PlayerContext player, ICombatState state, TutorialEvent event,
                           Map<TutorialParamKey, Object> params) {
        final int step = state.getCount();
        switch (event) {
        case WAR_PREPARE_DATA:
        case WAR_ATTACK_DATA:
            if (step == 0 && GameHolder.game.getActiveWar() != null && isScreenOfType(WarScreen.class)) {
                // The roster lookup runs twice, and the null check guards the second call. For
                // example, max health 40 against a cost of 50 starts the tutorial, while 50 or
                // more leaves it at step 0.
                if (GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(player.getLastUpdate()) != null && GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(player.getLastUpdate()).getMaxHealth()
                        < WarStats.getNodeBaseAttackStaminaCost(WarHelper.findCapturableSection(GameHolder.game.getActiveWar().getAllyRoster()))) {
                    // They have too few resources to attack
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
