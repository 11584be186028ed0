package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.Progressive;

/**
 * A {@link SimTask} sequencing combinator. Runs its tasks one after another
 * and finishes once all of them have finished.
 */
public final class EffectQueue<T extends Progressive> extends SimTask<T> {
	private Array<SimTask<T>> effects;
	
	public EffectQueue() {
		super(null);
		this.effects = new Array<SimTask<T>>();
	}
	
	@Override
	public final void update(long msDelta) {
		long remaining = msDelta;
		// Only the head task runs. A later task starts in the same call only if the head finished
		// and left time over.
		while (remaining > 0 && effects.size != 0) {
			SimTask<T> action = effects.get(0);
			
			// Begin the action if it hasn't been started yet
			if (!action.isRunning()) action.begin();
			
			// Update the action and compute remaining time
			action.update(remaining);
			if (action.isFinished()) {
				effects.removeIndex(0);
				// The finished task's leftover time becomes the budget for the next task in the
				// queue.
				remaining = action.getResultTime();
				// The finished task is removed, then stopped, then released to its pool. It must
				// not be used after release.
				action.onStop();
				action.release();
			} else {
				remaining = 0;
			}
		}
		
		// Finish if all of the effects have finished
		if (effects.size == 0 && !finished) {
			finish(remaining);
		}
	}
	
	public final Array<SimTask<T>> getEffects() {
		return effects;
	}
	
	@Override
	public final boolean isRepeat() {
		// An empty queue counts as repeating.
		for (SimTask<T> effect : getEffects()) {
			if (!effect.isRepeat()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void resetState() {
		effects.clear();
	}
}
