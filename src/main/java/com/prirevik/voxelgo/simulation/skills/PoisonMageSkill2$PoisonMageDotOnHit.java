package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.assets.ParticleType;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.display.VFXUtil$HitLocation;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.HitInfo;

/**
 * Carried by the cast; on every landed hit it adds a fresh poison DOT to the target and shows
 * smoke at the unit's base.
 */
class PoisonMageSkill2$PoisonMageDotOnHit extends SimpleDurationBuff implements IHasVFX, IOnHitAwareBuff {
    private PoisonMageSkill2 skill;

	private PoisonMageSkill2$PoisonMageDotOnHit(PoisonMageSkill2 skill)
	{
		this.skill = skill;
	}

	/**
	 * The byte argument is ignored; it only selects this package-visible constructor.
	 */
	PoisonMageSkill2$PoisonMageDotOnHit(PoisonMageSkill2 skill, byte marker)
	{
		this(skill);
	}

    @Override
    public final void onHit(BaseEntity source, BaseEntity target, HitInfo attackInstance) {
        // Hits that do not land add nothing; each landed hit gets a new DOT instance, never a
        // shared one.
        if (attackInstance.isHit()) {
            // Ticks once per skill duration and lasts for two ticks.
            target.addBuff(new PoisonMageSkill2$PoisonMageDOT(this.skill).setSource(this.skill.damageSource).setTickInterval(this.skill.getTotalDuration()).setDuration((long) (this.skill.getTotalDuration() << 1)), this.skill.getCaster());
        }
    }

    @Override
    public final ParticleType getVfx() {
    	return ParticleType.PoisonMage_Skill2_smoke;
    }

     @Override
     public final VFXUtil$HitLocation getHitLocation() {
     	return VFXUtil$HitLocation.UNIT_BASE;
     }
}
