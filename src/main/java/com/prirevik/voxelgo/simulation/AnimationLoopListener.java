package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc;
import com.prirevik.voxelgo.animation.NoOpAnimationListener;

/**
 * Keeps the owning effect's loop count in step with the animation's own loop and end events.
 */
final class AnimationLoopListener extends NoOpAnimationListener {
	private AnimationEffect owner;
	
	AnimationLoopListener(AnimationEffect owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoop(AnimationDesc animation) {
		// Infinite loops (-1) are left alone
		if (owner.loopsLeft != -1)
			owner.loopsLeft--;
	}

	@Override
	public final void onEnd(AnimationDesc animation) {
		// Lets the effect finish on its next update
		if (owner.loopsLeft != -1)
			owner.loopsLeft = 0;
	}
}
