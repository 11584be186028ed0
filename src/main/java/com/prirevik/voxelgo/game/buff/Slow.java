/*
 * A stat-reduction debuff whose constructor fixes the movement and attack speed multipliers from
 * the combat constants. Slows merge with each other using MAX stacking and stay independent of
 * every other buff.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Applies a slow debuff.
 */
public class Slow extends StatReductionBuff {
	
	private ObjectMap<ItemStat, Float> statModifiers;

	public Slow() {
		statModifiers = new ObjectMap<ItemStat, Float>();
		// Each multiplier is stored as one minus the slow amount, so a constant of 0.3 gives a
		// multiplier of 0.7.
		statModifiers.put(ItemStat.MOVEMENT_SPEED_MODIFIER, 1 - CombatConstants.getSlowMovement());
		statModifiers.put(ItemStat.ATTACK_SPEED_MODIFIER, 1 - CombatConstants.getSlowAttack());
		this.setStatReductions(statModifiers);
	}
	
	
    @Override
    protected final int getCombineMode(BuffNamed existing) {
        return existing instanceof Slow ? BuffMergeType.MERGE : BuffMergeType.INDEPENDENT;
    }
    
    @Override
    protected final int getStackMode(BuffNamed existing) {
        return existing instanceof Slow ? BuffStackType.MAX : BuffStackType.NONE;
    }
}
