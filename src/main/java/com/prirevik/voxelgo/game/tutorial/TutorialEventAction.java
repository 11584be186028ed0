/*
 * A TargetComparators subclass that carries the BaseEntity given at construction, readable through
 * getContext; finished starts out false.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

public final class TutorialEventAction extends TargetComparators {
    private BaseEntity  context;
    private boolean     finished;

    public TutorialEventAction(BaseEntity context) {
        this.context = context;
        this.finished = false;
    }

    public final BaseEntity getContext() {
        return context;
    }
}
