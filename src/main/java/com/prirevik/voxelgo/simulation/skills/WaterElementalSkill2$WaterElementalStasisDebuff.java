package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.game.buff.ILockedEnergy;
import com.prirevik.voxelgo.game.buff.ILockedHealth;
import com.prirevik.voxelgo.game.buff.ILockedThreat;
import com.prirevik.voxelgo.game.buff.UntargetableBuff;

/**
 * Untargetable debuff, also tagged for locked energy, health and threat. The skill owns one
 * instance and reuses it. The constructor argument is not kept.
 */
public class WaterElementalSkill2$WaterElementalStasisDebuff extends UntargetableBuff implements IDebuff, ILockedEnergy, ILockedHealth,
		ILockedThreat {

	public WaterElementalSkill2$WaterElementalStasisDebuff(WaterElementalSkill2 skill) {
		super(BlessBuff.DEFAULT_EFFECT);
	}
}
