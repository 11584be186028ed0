package com.prirevik.voxelgo.simulation.targeting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.PoolableBuilder;
import com.prirevik.voxelgo.simulation.TargetPredicate;

/**
 * Pooled predicate over a target list; a unit matches only if it passes the group check against
 * every target.
 */
public class TargetGroupFilter extends PoolableBuilder<TargetPredicate> implements TargetPredicate {
    // when set, units sharing a group with any target are rejected; otherwise units outside a target's group are rejected
    private boolean sameGroup;
    private Array<BaseEntity> targets = new Array<>();

    @Override
    public final boolean matches(BaseEntity caster, CombatUnit potential) {
        // With an empty target list the loop never runs and every unit matches.
        for(int i = 0; i < this.targets.size; ++i) {
            BaseEntity target = this.targets.get(i);

            if (this.sameGroup) {
                if (potential.getLayer() == target.getLayer()) {
                    return false;
                }
            } else if (potential.getLayer() != target.getLayer()) {
                return false;
            }
        }

        return true;
    }

    public static TargetGroupFilter of(BaseEntity target) {
        TargetGroupFilter filter = PoolableBuilder.obtain(TargetGroupFilter.class);
        // Pooled instances keep their previous targets, so the list is cleared before the new one
        // is added.
        filter.targets.clear();
        filter.targets.add(target);
        // of() always builds the exclusion form.
        filter.sameGroup = true;
        return filter;
    }

    /**
     * Including the targets' own group accepts only units of it; excluding it rejects them.
     */
    public final TargetGroupFilter setIncludeSelf(boolean includeSelf) {
        this.sameGroup = !includeSelf;
        return this;
    }
}
