package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.simulation.AttackInfo;
import com.prirevik.voxelgo.simulation.DamageType;

/**
 * Holds the damage type a unit is immune to and the damage type it is damaged by.
 */
public final class DamageTypeData {
	/**
	 * A null field places no restriction on which attacks apply.
	 */
	public DamageType immunity = null;
	public DamageType damagedBy = null;
	/** The one damage type a shield with this data absorbs (SimpleShieldBuff); null absorbs all. */
	public DamageType damageType = null;

	// True unless the attack's damage type is the immunity, or a damaged-by type is set and the attack's type differs from it.
	public final boolean isAffectedBy(AttackInfo attackInfo) {
		// A null damage type passes a set immunity but fails a set damagedBy.
		DamageType type = attackInfo.getDamageType();
		return (this.immunity == null || type != this.immunity) && (this.damagedBy == null || type == this.damagedBy);
	}

	@Override
	public final String toString() {
		String rtn = "DamageTypeData:\n";
		rtn += "Base Immunity: " + this.immunity;
		rtn += "\nBase Damaged By: " + this.damagedBy;
		return rtn;
	}
}
