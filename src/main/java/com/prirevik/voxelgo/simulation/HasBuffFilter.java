package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

/**
 * A target filter that only selects units of a certain buff class.
 */
public class HasBuffFilter extends PoolableBuilder<TargetPredicate> implements TargetPredicate {
	private Class<? extends BuffNamed> buffClass;
	private boolean negated;
	
	HasBuffFilter() {
		// No-op
	}

	@Override
	public final boolean matches(BaseEntity ref, CombatUnit other) {
		// Using XOR with negated flips the result: it has the buff when negated is false, and
		// lacks it when negated is true.
		return other.hasBuffOfType(buffClass) ^ negated;
	}
	
	/**
	 * Construct a target filter that accepts all {@link CombatUnit}
	 * that have a buff on them of the specified class.
	 */
	public static HasBuffFilter hasBuff(Class<? extends BuffNamed> buffClass) {
		// The filter comes from the simulation pool and is marked pooled, so the caller must
		// release it when done.
		HasBuffFilter out = obtain(HasBuffFilter.class);
		out.buffClass = buffClass;
		out.negated = false;
		return out;
	}
	
	/**
	 * Construct a target filter that accepts all {@link CombatUnit}
	 * that do not have a buff on them of the specified class.
	 */
	public static HasBuffFilter missingBuff(Class<? extends BuffNamed> buffClass) {
		HasBuffFilter out = obtain(HasBuffFilter.class);
		out.buffClass = buffClass;
		out.negated = true;
		return out;
	}
}
