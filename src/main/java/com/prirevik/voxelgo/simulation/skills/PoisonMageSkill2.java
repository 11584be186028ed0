/*
 * Casts a poison mist at a fixed ground point instead of at a chosen unit. The point sits a
 * quarter of the arena width in from one side, and which side depends on the owner's team.
 * getState must run before a cast: it builds the damage-over-time value source and a
 * PoisonMageDotOnHit buff whose duration is the effect duration, and the mist effect is handed
 * this skill. When a hit that is not silent reaches PoisonMageDotOnHit, it adds a fresh
 * PoisonMageDOT to the struck unit, using the skill's cast delay for the tick interval.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.PayoutType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillValueSource;
import com.prirevik.voxelgo.simulation.targeting.DistanceSelectors;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;

public class PoisonMageSkill2 extends CastingSkill {
    /**
     * A quarter of the arena width, read once when the class loads, so later changes to
     * ArenaBounds.bounds do not move the point.
     */
    private static final float sideOffset = ArenaBounds.bounds.width / 4.0f;
    /**
     * Built in getState after super.getState(), so getEffectDuration() can be read when its
     * duration is set.
     */
    private PoisonMageDotOnHit dotOnHit;
    /**
     * Package-private so PoisonMageDotOnHit.onHit can use it as the source of every DOT it
     * creates.
     */
    SkillValueSource damageSource;

    @Override
    protected final void getState() {
        super.getState();
        // Typed as DAMAGE_OVER_TIME, so the value it carries is paid out through the DOT ticks
        // rather than as one hit.
        this.damageSource = SkillValueSource.createTyped(this, PayoutType.DAMAGE_OVER_TIME);
        this.dotOnHit = new PoisonMageDotOnHit(this, (byte) 0);
        this.dotOnHit.setDuration(getEffectDuration());
    }

    @Override
    protected final void registerListeners() {
        this.targetingProfile.addFilter(Targeting.hostileFilter);
        // Only the selection is configured here; onCast never reads the chosen target and always
        // aims at the computed point.
        this.targetingProfile.setSelector(DistanceSelectors.farthest);
    }

    @Override
    protected final void onCast(String str) {
        // Ground point a quarter of the arena width in from one side, at the arena's vertical middle.
        float targetX = ArenaBounds.bounds.x + (com.prirevik.voxelgo.GameHolder.isHeroSide(this.owner) ? ArenaBounds.bounds.width - sideOffset : sideOffset);
        float targetZ = ArenaBounds.bounds.y + (ArenaBounds.bounds.height / 2.0f);
        // y is 0, which keeps the point on the ground plane; x and z come from the arena
        // rectangle's x and y.
        Vector3 obtainVector3 = GdxPools.obtainVector3().set(targetX, 0.0f, targetZ);
        // The target unit is null and the point is passed instead, so the mist lands on the ground
        // point.
        ProjectileSpawner.spawnAndRegister(this.owner, null, new PoisonMistEffect(this, (byte) 0), getTargetType(), null, obtainVector3, this.timer);
        // The pooled vector goes back to the pool right after the spawn call, so anything
        // spawnAndRegister keeps must be a copy of the point.
        GdxPools.freeVector3(obtainVector3);
    }

    @Override
    protected final String getAnimation() {
        return "skill2";
    }

    public static class PoisonMageDOT extends SimpleDOT {
        /**
         * The skill argument is not stored; the caller sets source, interval and duration
         * afterwards.
         */
        public PoisonMageDOT(PoisonMageSkill2 skill) {}

        @Override
        protected final int getCombineMode(BuffNamed existingBuff) {
            // ALLOW for another PoisonMageDOT means several poison stacks run side by side on one
            // unit; any other buff gets SimpleDOT's rule.
            return existingBuff instanceof PoisonMageDOT ? BuffMergeType.ALLOW : super.getCombineMode(existingBuff);
        }
    }

    static class PoisonMageDotOnHit extends SimpleDurationBuff implements IHasVFX, IOnHitAwareBuff {
        private PoisonMageSkill2 skill;

    	private PoisonMageDotOnHit(PoisonMageSkill2 skill)
    	{
    		this.skill = skill;
    	}

    	/**
    	 * The byte argument is ignored; this constructor just forwards to the private one.
    	 */
    	PoisonMageDotOnHit(PoisonMageSkill2 skill, byte marker)
    	{
    		this(skill);
    	}

        @Override
        public final void onHit(BaseEntity source, BaseEntity target, AttackInfo attackInstance) {
            // Silent attacks add nothing. With a cast delay of 1500 ms the DOT ticks every 1500 ms
            // for 3000 ms, because the shift by one doubles the delay.
            if (!attackInstance.isSilent()) {
                // Ticks once per skill duration and lasts for two ticks.
                target.addBuff(new PoisonMageSkill2.PoisonMageDOT(this.skill).setSource(this.skill.damageSource).setInterval(this.skill.getCastDelay()).setDuration(this.skill.getCastDelay() << 1), this.skill.getOwner());
            }
        }

        @Override
        public final ParticleEffect2 getVfx() {
        	return ParticleEffect2.PoisonMage_Skill2_smoke;
        }

         @Override
         public final VFXUtil.HitLocation getHitLocation() {
         	// Places the smoke VFX at the base of the unit rather than at a body point.
         	return VFXUtil.HitLocation.UNIT_BASE;
         }
    }
}
