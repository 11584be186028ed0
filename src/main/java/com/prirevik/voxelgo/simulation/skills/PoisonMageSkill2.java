package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.simulation.AttackHelper;
import com.prirevik.voxelgo.simulation.TargetHelper;
import com.prirevik.voxelgo.simulation.skills.generic.DamageSource;
import com.prirevik.voxelgo.simulation.skills.generic.SingleCastSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SourceType;
import com.prirevik.voxelgo.simulation.targeting.DistanceTargeting;
import com.prirevik.voxelgo.util.VectorPool;

/**
 * Fires a poison cloud at a fixed ground point, not at a unit; the target filters only decide
 * whether a cast can start.
 */
public class PoisonMageSkill2 extends SingleCastSkill {
    /**
     * A quarter of the arena width, read once when the class loads, so later changes to
     * ArenaBounds.bounds do not move the point.
     */
    private static final float sideOffset = ArenaBounds.bounds.width / 4.0f;
    private PoisonMageSkill2$PoisonMageDotOnHit dotOnHit;
    DamageSource damageSource;

    @Override
    protected final void getState() {
        super.getState();
        this.damageSource = DamageSource.createDamage(this, SourceType.OVER_TIME);
        // One on-hit buff is built per state reset and reused by every cast; its duration comes
        // from the effect duration.
        this.dotOnHit = new PoisonMageSkill2$PoisonMageDotOnHit(this, (byte) 0);
        this.dotOnHit.setDuration(getEffectDuration());
    }

    @Override
    protected final void registerListeners() {
        this.targetingProfile.addFilter(TargetHelper.ENEMIES);
        this.targetingProfile.addFilter(DistanceTargeting.FARTHEST);
    }

    @Override
    protected final void onCast(String str) {
        // Ground point a quarter of the arena width in from one side, at the arena's vertical middle.
        float targetX = ArenaBounds.bounds.x + (android.support.a.a_2.a(this.owner) ? ArenaBounds.bounds.width - sideOffset : sideOffset);
        float targetZ = ArenaBounds.bounds.y + (ArenaBounds.bounds.height / 2.0f);
        // Y is 0 so the point sits on the ground; the pooled vector is freed right after fire
        // returns.
        Vector3 obtainVector3 = VectorPool.obtainVector3().set(targetX, 0.0f, targetZ);
        AttackHelper.fire(this.owner, null, this.dotOnHit, getCastType(), null, obtainVector3, this.hitDamage);
        VectorPool.freeVector3(obtainVector3);
    }

    @Override
    protected final String getAnimation() {
        return "skill2";
    }
}
