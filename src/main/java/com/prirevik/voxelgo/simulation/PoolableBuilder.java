package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.Pools;

/**
 * Tracks whether an instance was obtained from the {@link SimulationFactory}
 * pool state, so that it can be released back to it.
 * 
 * @param <Type> This lets us simulate method chaining with subclasses
 */
public abstract class PoolableBuilder<Type> {
	/**
	 * Only obtain() sets this to true. Instances built with new stay false unless setPooled is
	 * called.
	 */
	private boolean pooled;
	
	/**
	 * Obtain a pooled instance of the given class and mark it as pooled.
	 */
	protected static <T extends PoolableBuilder<?>> T obtain(Class<T> cls) {
		@SuppressWarnings("unchecked")
		T out = SimulationFactory.getState().obtain(cls);
		((PoolableBuilder<?>) out).pooled = true;
		// The caller owns the instance from here and hands it back with release().
		return out;
	}

	/**
	 * Release the instance back to the {@link SimulationFactory} state.
	 */
	@SuppressWarnings("unchecked")
	public void release() {
		// This frees to the pool whether or not the pooled flag is set; the flag is not checked
		// here.
		SimulationFactory.getState().free(this);
	}
	
	/**
	 * Whether or not the instance is marked as pooled.
	 */
	public final boolean isPooled() {
		return pooled;
	}
	
	/**
	 * Mark (or unmark) this instance as pooled.
	 */
	public final Type setPooled(boolean pooled) {
		this.pooled = pooled;
		// The cast is unchecked, so Type must be the subclass itself for chaining to stay
		// type-correct.
		return (Type) this;
	}
}
