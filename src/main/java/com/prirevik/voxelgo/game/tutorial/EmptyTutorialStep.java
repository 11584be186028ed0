/*
 * Acts as a tutorial step that does nothing: it reports the type it was built with and a status of
 * TutorialDefaults.DEFAULT_STATUS, refuses every action, adds no hints or actions, and ignores
 * every event.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

public final class EmptyTutorialStep extends TutorialStep
{
    /**
     * Set once by the constructor and returned unchanged by getId.
     */
    private TutorialType type;
    public EmptyTutorialStep(TutorialType eType)
    {
        this.type = eType;
    }
    
    @Override
    public final TutorialType getId()
    {
        return type;
    }

    @Override
    public final int getFirstStep()
    {
        return 1;
    }

    @Override
    public final int getLastStep()
    {
        // This is lower than the first step of 1, so the range from first step to last step holds
        // no step at all.
        return 0;
    }
    
    @Override
    public final int getStatus(ICombatState battle)
    {
        return TutorialDefaults.DEFAULT_STATUS;
    }

    @Override
    public final boolean isActionAllowed(PlayerContext ctx, ICombatState battle, int actionIndex)
    {
        return false;
    }

    @Override
    public final void addActions(PlayerContext ctx, ICombatState battle, List<TargetComparators> actionList)
    {
    }

    @Override
    public final void onEvent(PlayerContext ctx, ICombatState battle, TutorialEvent eventType, Map<TutorialParamKey, Object> params)
    {
    }

    @Override
    public final void addHints(PlayerContext ctx, ICombatState battle, List<TutorialHint> hintList)
    {
    }

    @Override
    public final void reset()
    {
    }
}
