package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenManager;

/**
 * Advances its tweens and finishes once none of them are left running.
 * With finish-on-end cleared it keeps running until it is released.
 */
public class TimedEffect extends SimTask<BaseEntity> {
	private TweenManager timer;
	private boolean paused;
	private boolean finishOnEnd;
	private long elapsedMs;
	
	public TimedEffect() {
		super(null);
		this.timer = new TweenManager();
		this.paused = false;
		this.finishOnEnd = true;
		this.elapsedMs = 0;
	}

	@Override
	protected final void resetState() {
		// The calls on timer are made only while timer.size() is positive.
		if (timer.size() > 0) {
			timer.killAll();
			timer.update(0.0f);
		}
		elapsedMs = 0;
		paused = false;
		finishOnEnd = true;
	}

	@Override
	public final void update(long msDelta) {
		elapsedMs += msDelta;
		// Milliseconds become seconds: a delta of 16 gives 0.016.
		float dt = msDelta / 1000.0f;
		timer.update(dt);
		
		// The model is advanced here only while paused is set and the target has a model, scaled
		// by its speed multiplier.
		if (paused && target != null && target.getModel() != null) {
			target.getModel().update(target.getSpeedMultiplier() * dt);
		}
		
		// The task finishes with no leftover time once timer.size() reaches zero.
		// Only while finishOnEnd is set.
		if (finishOnEnd && timer.size() == 0) {
			finish(0);
		}
	}
	
	public final TimedEffect withCallback(BaseTween<?> callback) {
		timer.add(callback);
		return this;
	}
	
	/**
	 * Sets whether the target's model is advanced along with the timer.
	 */
	public final TimedEffect setRunning(boolean running) {
		paused = running;
		return this;
	}
	
	/**
	 * Sets whether the task finishes once its tweens have ended.
	 */
	public final TimedEffect setFinishOnEnd(boolean finishOnEnd) {
		this.finishOnEnd = finishOnEnd;
		return this;
	}
}
