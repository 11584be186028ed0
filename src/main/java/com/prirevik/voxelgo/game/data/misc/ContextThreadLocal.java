/*
 * Gives each thread its own ContextFactory, built on that thread's first access. The shared
 * ContextData supplies the pre-update, roll and post-update strings, and each one is passed to an
 * Expression while the factory is built.
 */
package com.prirevik.voxelgo.game.data.misc;

final class ContextThreadLocal extends ThreadLocal<ContextFactory> {
	
	/**
	 * One ContextData, shared by every thread's initialValue call.
	 */
	private ContextData data;

	ContextThreadLocal(TimeReliableMemoryStats stats, ContextData data) {
		super();
		this.data = data;
	}
	
	// Builds the per-thread factory; the expressions are created and discarded.
	@Override
	protected final ContextFactory initialValue() {
		ContextFactory factory = new ContextFactory();

		new org.fennetec.Expression(data.preUpdate);
		new org.fennetec.Expression(data.roll);
		new org.fennetec.Expression(data.postUpdate);
		
		return factory;
	}

}
