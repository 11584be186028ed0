/*
 * Extends ChaseMovement with two ways to end the chase early after the parent's own update. The
 * first is a range check against a second entity. The second is a pair of distance checks that can
 * each be turned off and only take effect after 250 ms of elapsed time. Each way clears the unit's
 * state event nodes before ending its movement.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;

/**
 * Chase movement that stops early when the target gets within {@code range} of {@code target2},
 * or, after 250 ms, when one of the enabled distance checks is met.
 */
public class PursuitAction extends ChaseMovement {

    protected BaseEntity target2;
    protected float range;
    private boolean farRangeHold;
    private boolean closeRangeHold;

    public PursuitAction() {
        super();
        this.target2 = null;
        // -1 marks the range check as off; createPursuit overwrites it.
        this.range = -1;
        this.farRangeHold = true;
        this.closeRangeHold = true;
    }

    @Override
    public final void resetState() {
        super.resetState();
        this.target2 = null;
        this.range = -1.0f;
        this.farRangeHold = true;
        this.closeRangeHold = true;
    }

    @Override
    public final void update(long delta) {
        super.update(delta);
        if (finished) {
            return;
        }
        float temp = UnitAiUtil.distanceBetween((BaseEntity) target, target2);
        // When the unit is within range of target2, all of its movement actions are removed rather
        // than just this one being ended.
        if (range != -1.0f && target2 != null && temp < range) {
            target.getStateEvents().nodes.clear();
            target.removeMovementActions();
        }
        else if ((closeRangeHold && (previousDistance - distance) < 2.0f || (farRangeHold && previousDistance > distance)) && elapsed > 250L) {
            target.getStateEvents().nodes.clear();
            target.finishSyncActions(false);
        }
    }

    /**
     * Once switched off, the check stays off until resetState switches it back on.
     */
    public final void disableCloseRangeHold(boolean val) {
        this.closeRangeHold = false;
    }

    public final void disableFarRangeHold(boolean val) {
        this.farRangeHold = false;
    }
}
