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
	private boolean required = true;
	private boolean strict = true;
	
	HasBuffFilter() {
		// No-op
	}

	@Override
	public final boolean matches(BaseEntity ref, CombatUnit other) {
		// Using XOR with negated flips the result: it has the buff when negated is false, and
		// lacks it when negated is true.
		// A filter that is not required lets every unit pass.
		return !required || other.hasBuffOfType(buffClass) ^ negated;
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
		out.required = true;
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
		out.required = true;
		return out;
	}

	/**
	 * A filter that is not required lets every unit pass.
	 */
	public final HasBuffFilter setRequired(boolean required) {
		this.required = required;
		return this;
	}

	/**
	 * Whether the buff class must match strictly; kept with the filter.
	 */
	public final HasBuffFilter setStrict(boolean strict) {
		this.strict = strict;
		return this;
	}

	/**
	 * Inverted, the filter accepts the units that lack the buff.
	 */
	public final HasBuffFilter setInverted(boolean inverted) {
		this.negated = inverted;
		return this;
	}
}
