/*
 * A pooled scene2d action that moves a StaminaMeter's shown value from the value it has when the
 * action begins to a target set beforehand, eased by the action's interpolation.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class MeterAnimation extends TemporalAction {
	
	private StaminaMeter meter;
	private int startValue;
	private int endValue;
	
	
	@Override
	public void setActor(Actor actor) {
		super.setActor(actor);
		if (actor instanceof StaminaMeter) {
			meter = (StaminaMeter) actor;
		}
	}
	
	
	@Override
	protected void begin() {
		super.begin();
		if (meter != null) {
			startValue = meter.getValue();
		}
	}
	
	@Override
	protected void end() {
		super.end();
		meter = null;
	}
	
	public final void setTarget(int newValue) {
		this.endValue = newValue;
	}
	
	@Override 
	protected void update(float percent) {
		if (meter != null) {
			// This is a linear blend truncated to an int: start 10, target 30 and percent 0.5 give
			// 20; on non-meter actors, meter stays null and nothing changes.
			int newValue = (int) ((endValue - startValue) * percent + startValue);
			meter.setValue(newValue);
		}
	}
	
	@Override
	public void reset() {
		super.reset();
		startValue = 0;
		endValue = 0;
		meter = null;
	}
	

}
