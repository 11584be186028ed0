package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * An effect that plays an animation on the target, either for a number of loops
 * or for a fixed duration, scaled by the target's speed multiplier.
 */
public class AnimationEffect extends SimTask<BaseEntity> {
	/**
	 * A value of -1 marks a timed effect, which is not counted in loops. AnimationLoopListener
	 * counts this down, and zero finishes the effect.
	 */
	protected int loopsLeft;
	private String animationName;
	private AnimationPlayer controller;
	private long durationMs;
	private float speed;
	private float blendTime;
	private boolean loop;
	private AnimationEventListener listener;
	private AnimationEventListener endListener;

	public AnimationEffect() {
		super(null);
		this.loop = true;
		this.speed = 1;
		this.listener = null;
		this.endListener = new AnimationLoopListener(this);
	}
	
	/**
	 * Play the specified animation state for N number of loops.
	 */
	public final void playLoops(BaseEntity target, AnimState state, int loops) {
		// The enum constant's name is used as the animation name.
		startLoops(target, state.name(), loops);
	}
	
	/**
	 * Play the specified animation state for the given duration.
	 */
	public final void playTimed(BaseEntity target, AnimState state, long millis) {
		startTimed(target, state.name(), millis);
	}
	
	/**
	 * Play the specified animation for N number of loops.
	 */
	public final void startLoops(BaseEntity target, String animationName, int loops) {
		this.target = target;
		this.animationName = animationName;
		this.loopsLeft = loops;
		// A duration of -1 marks loop-counted mode, so begin() passes the loop count to the
		// controller.
		this.durationMs = -1;
		
		// Only a single loop turns looping off. For other counts the loop flag keeps its current
		// value.
		if (loops == 1) {
			loop = false;
		}
	}
	
	/**
	 * Play the specified animation for the given duration. A duration of
	 * zero or less finishes the effect as soon as it begins.
	 */
	public final void startTimed(BaseEntity target, String animationName, long millis) {
		this.target = target;
		this.animationName = animationName;
		this.loopsLeft = -1;
		this.durationMs = millis;
	}
	
	@Override
	public final void begin() {
		super.begin();
		
		// A timed effect with no positive duration ends at once without touching the model.
		if (loopsLeft == -1 && durationMs <= 0) {
			finish(0);
		} else {
			controller = target.getModel();
			if (controller != null) {
				if (durationMs <= 0) {
					// This branch is reached in loop-counted mode, where durationMs is -1.
					controller.playAnimation(animationName, loopsLeft);
				} else {
					controller.playAnimation(animationName, loop);
				}
			
				controller.addListener(endListener);
				if (blendTime > 0.0f) {
					// A positive blend time advances the animation by that many seconds right
					// away.
					controller.update(blendTime);
				}
			} else if (loopsLeft != -1) {
				// Without a model, a loop-counted effect finishes at once because no loop events
				// would ever arrive. A timed one still runs out its duration.
				finish(0);
			}
		}
	}
	
	@Override
	public final void update(long msDelta) {
		// Effect speed, seconds and the target's multiplier combine: speed 1, 50 ms and multiplier
		// 2 give 0.1 s.
		float secs = speed * (msDelta / 1000.0f) * target.getSpeedMultiplier();
		
		// The model may appear after begin(), so it is looked up again and started here.
		if (controller == null) {
			controller = target.getModel();
			if (controller != null) {
				controller.playAnimation(animationName, loop);
			}
		}
		
		if (controller != null)
			controller.update(secs);
		
		if (loopsLeft == 0) {
			finish(0);
		} else if (loopsLeft == -1) {
			durationMs -= msDelta;
			if (durationMs <= 0) {
				// The overshoot is passed on as leftover time: 30 ms remaining and a 50 ms delta
				// leave -20, so the call is finish(20).
				finish(-durationMs);
			}
		}
	}
	
	@Override
	protected final void finish(long residualTime) {
		super.finish(residualTime);
		if (controller != null) {
			// The end listener is removed so loop events no longer change loopsLeft after the
			// effect has finished.
			controller.removeListener(endListener);
		}
	}
	
	@Override
	public final void resetState() {
		durationMs = 0;
		speed = 1;
		loopsLeft = 0;
		blendTime = 0.0f;
		loop = true;
		animationName = null;
		// Only remove the listener if there is a controller
		if (controller != null) controller.removeListener(endListener);
		listener = null;
		controller = null;
	}
	
	public final AnimationEffect setLoop(boolean loop) {
	    this.loop = loop;
	    return this;
	}
	
	@Override
	public final boolean isRepeat() {
		// animationName must be set before this is called. Death animations never repeat, whatever
		// the repeat flag says.
		if (animationName.equals(AnimState.death.name()) || animationName.equals("death_wings")) {
			return false;
		}
		return repeat;
	}

	public final AnimationEffect setSpeed(float speed) {
		this.speed = speed;
		return this;
	}
	
	public final AnimationEffect setBlendTime(float blendTime) {
		this.blendTime = blendTime;
		return this;
	}
}
