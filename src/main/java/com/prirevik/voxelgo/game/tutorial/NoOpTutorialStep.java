/*
 * Fills the tutorial role with no content. It reports DEFAULT as its id and has a single step. Its
 * status is complete for any state. It ignores every event, adds no hints or actions, and refuses
 * every action.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

/**
 * Default class that does nothing.
 */
public final class NoOpTutorialStep extends TutorialStep {

    @Override
    public TutorialType getId() {
        return TutorialType.DEFAULT;
    }

    @Override
    public void reset() {}

    @Override
    public int getFirstStep() {
        return 1;
    }

    @Override
    public int getLastStep() {
        return 1;
    }

    /**
     * Returns complete for any state, so no counter stored in the state is ever consulted for this
     * tutorial.
     */
    @Override
    public int getStatus(final ICombatState state) {
        return TutorialDefaults.COMPLETE;
    }

    @Override
    public void onEvent(final PlayerContext context, final ICombatState state, final TutorialEvent event,
            final Map<TutorialParamKey, Object> params) {}

    /**
     * Refuses every action id at every step, unlike steps that allow one action at a particular
     * count.
     */
    @Override
    public boolean isActionAllowed(final PlayerContext player, final ICombatState state, final int actionId) {
        return false;
    }

    @Override
    public void addHints(final PlayerContext player, final ICombatState state, final List<TutorialHint> hints) {}

    @Override
    public void addActions(final PlayerContext player, final ICombatState state, final List<TargetComparators> actions) {}

}
