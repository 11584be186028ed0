package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.buff.IHasVFX;
import com.prirevik.voxelgo.game.buff.IOnHitAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;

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
    public final void onHit(BaseEntity source, BaseEntity target, AttackInfo attackInstance) {
        // Hits that do not land add nothing; each landed hit gets a new DOT instance, never a
        // shared one.
        if (!attackInstance.isSilent()) {
            // Ticks once per skill duration and lasts for two ticks.
            target.addBuff(new PoisonMageSkill2$PoisonMageDOT(this.skill).setSource(this.skill.damageSource).setInterval(this.skill.getCastDelay()).setDuration(this.skill.getCastDelay() << 1), this.skill.getOwner());
        }
    }

    @Override
    public final ParticleEffect2 getVfx() {
    	return ParticleEffect2.PoisonMage_Skill2_smoke;
    }

     @Override
     public final VFXUtil.HitLocation getHitLocation() {
     	return VFXUtil.HitLocation.UNIT_BASE;
     }
}
