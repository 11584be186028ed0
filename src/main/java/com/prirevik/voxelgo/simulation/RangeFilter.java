/*
 * Pooled target predicate that accepts a candidate when its distance from a reference is at most
 * range. The reference is a stored point, an explicit target entity, or otherwise the attacker,
 * picked in that order by matches. The static factories obtain an instance from the pool and set
 * range, the point flag and target explicitly, since a reused instance may still hold an earlier
 * caller's values.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.ai.UnitAiUtil;

/**
 * Used to check that a unit is within a certain range of either a point or
 * another unit.
 */
public class RangeFilter extends PoolableBuilder<TargetPredicate> implements TargetPredicate {
    private boolean usePoint = false;
    private Vector3 point = new Vector3();
    private BaseEntity target = null;
    public float range = 0.0f;
    private boolean fromEdge;

    RangeFilter() {
    }

    public final RangeFilter setPoint(Vector3 p) {
        if (p == null) {
            this.usePoint = false;
        } else {
            this.usePoint = true;
            this.point.set(p);
        }
        return this;
    }

    @Override
    public final boolean matches(BaseEntity attacker, CombatUnit candidate) {
        // Distance source by priority: the stored point when usePoint is set, else the explicit
        // target, else the attacker; the comparison below is inclusive, so a candidate at exactly
        // range passes.
        float distance = usePoint
                ? UnitAiUtil.distanceToUnit(this.point, candidate)
                : this.target != null
                        ? UnitAiUtil.distanceBetween(this.target, candidate)
                        : UnitAiUtil.distanceBetween(attacker, candidate);
        return distance <= this.range;
    }

    public static RangeFilter ofTarget(BaseEntity target, float distance) {
        RangeFilter filter = obtain(RangeFilter.class);
        filter.range = distance;
        // Clears a point flag left by an earlier pooled use; with target also null, ofRange ends
        // up measuring from the attacker.
        filter.setPoint(null);
        filter.target = target;
        return filter;
    }

    public static RangeFilter ofPoint(Vector3 point, float distance) {
        RangeFilter filter = obtain(RangeFilter.class);
        filter.range = distance;
        filter.setPoint(point);
        filter.target = null;
        return filter;
    }

    public static RangeFilter ofRange(float distance) {
        return RangeFilter.ofTarget((BaseEntity)null, distance);
    }
    
    public static RangeFilter ofPointFromUnit(BaseEntity src, float distance, Vector3 dest) {
        Vector3 temp = DisplayDataUtil.calculateCollisionCenter(src, GdxPools.obtainVector3());
        // Places the point src.getHeight() away from src's collision center, horizontally toward
        // dest. Example: center (0,1,0), dest (3,5,4) and height 2 give (3,0,4), normalized to
        // (0.6,0,0.8), scaled to (1.2,0,1.6), final point (1.2,1,1.6); if dest lies straight above
        // or below the center the flattened vector is zero, nor leaves it zero and the point is
        // the center itself.
        Vector3 point = GdxPools.obtainVector3().set(dest).sub(temp);
        point.y = 0.0f;
        point.nor().scl(src.getHeight());
        point.add(temp);
        GdxPools.freeVector3(temp);
        RangeFilter result = RangeFilter.ofPoint(point, distance);
        // setPoint copies the coordinates into the filter's own vector, so the pooled vector can
        // be freed right after.
        GdxPools.freeVector3(point);
        return result;
    }

    public final RangeFilter setUsePoint(boolean usePoint) {
        this.usePoint = usePoint;
        return this;
    }

    /**
     * Whether the range counts from the units' edges; kept with the filter.
     */
    public final RangeFilter setFromEdge(boolean fromEdge) {
        this.fromEdge = fromEdge;
        return this;
    }
}
