/*
 * One-shot task, since isRepeat always returns false, that on update has the target's owning arena
 * apply a combat unit, remove a sim entity or apply a placed entity's effect, then finishes with
 * dt. The target must have an owner, and only the first matching type's branch runs.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.Arena;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.PlacedEntity;
import com.prirevik.voxelgo.game.dungeon.SimEntity;

/**
 * One-shot simulation task which hands its target entity to the target's
 * arena, depending on what kind of entity it is.
 */
public class UnitUpdateTask extends SimTask<BaseEntity> {
    public UnitUpdateTask() {
        super(null);
    }

    @Override
    protected final void resetState() {
    }

    @Override
    public final void update(long dt) {
        Arena owner = this.target.getOwner();
        if (this.target instanceof CombatUnit) {
            // While the arena is active a combat unit is not applied, and the method returns
            // before finish, leaving the task unfinished.
            if (owner.isActive()) {
                return;
            }
            owner.applyAction((CombatUnit) this.target);
        } else if (this.target instanceof SimEntity) {
            owner.removeEntity((SimEntity) this.target);
        } else if (this.target instanceof PlacedEntity) {
            owner.applyEffect((PlacedEntity) this.target);
        }
        finish(dt);
    }

    @Override
    public final boolean isRepeat() {
        return false;
    }

}
