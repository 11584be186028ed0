/*
 * Pooled predicate that accepts a combat unit depending on whether findSkill returns a skill for
 * one UnitTag. forType takes an instance from the PoolableBuilder pool and sets both fields, so a
 * recycled filter keeps no earlier tag or inversion. setInverted, chained after forType, flips the
 * test so that units without the skill are accepted.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.UnitTag;

public class ActionFilter extends PoolableBuilder<TargetPredicate> implements TargetPredicate {
    private UnitTag type;
    private boolean requirePresent;

    /**
     * Defaults require a skill tagged UnitTag.DEFAULT; forType overwrites both fields.
     */
    ActionFilter() {
        this.type = UnitTag.DEFAULT;
        this.requirePresent = true;
    }

    @Override
    public final boolean matches(BaseEntity entity, CombatUnit unit) {
        boolean valid = true;
        if(this.requirePresent) {
            valid = unit.findSkill(this.type) != null;
        } else {
            valid = unit.findSkill(this.type) == null;
        }
        return valid;
    }

    public static ActionFilter forType(UnitTag type) {
        ActionFilter filter = PoolableBuilder.obtain(ActionFilter.class);
        filter.type = type;
        filter.requirePresent = true;
        return filter;
    }

    /**
     * Inverted, the filter matches units without the skill.
     */
    public final ActionFilter setInverted(boolean inverted) {
        this.requirePresent = !inverted;
        return this;
    }
}
