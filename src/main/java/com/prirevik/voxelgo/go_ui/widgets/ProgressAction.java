/*
 * Scene2d action that moves a ProgressBar's value linearly over time from a start value to a
 * target, then snaps to the exact target. A start of -1 means unset, and begin then reads the
 * bar's current progress.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * An action that sets the value of the current progress bar over time.
 * 
 * <p>Add to a {@link ProgressBar}.
 */
public class ProgressAction extends TemporalAction {

    private float startValue = -1f;
    private float target;
    
    @Override
    protected void begin () {
        if (startValue < 0 && actor instanceof ProgressBar) {
            startValue = ((ProgressBar)actor).getProgress();
        }
    }

    @Override
    protected void update (float percent) {
        // With start 0.2, target 0.8 and percent 0.5, the bar is set to 0.5.
        if (actor instanceof ProgressBar) {
            ((ProgressBar)actor).setProgressValue(startValue + (percent * (target - startValue)));
        }
    }
    
    @Override
    protected void end() {
        super.end();
        // Finishing through setProgressInstant also clears the bar's reference to its running
        // animation.
        if (actor instanceof ProgressBar) {
            ((ProgressBar)actor).setProgressInstant(target);
        }
    }
    
    public final void setStartValue(float startValue) {
        this.startValue = startValue;
    }
    
    public final void setTarget(float target) {
        this.target = target;
    }

    public void reset() {
        // Restoring the unset start lets a pooled instance read the bar's progress again when it
        // is reused.
        super.reset();
        startValue = -1f;
        target = 0;
    }
    
}
