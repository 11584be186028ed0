/*
 * Animates a SegmentedBar segment by linear interpolation: begin captures the start value if it is
 * unset, update writes the blended fill each frame, and end stores the exact final value as the
 * segment's value.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Animates one segment of a SegmentedBar from startValue to endValue; on any other actor it does
 * nothing.
 */
public class ChatValueAction extends TemporalAction {
    /**
     * A negative value means unset, and begin then reads the segment's current value; set a start
     * only to override it.
     */
    private float startValue = -1;
    private float endValue;
    private int index = 0;
    
    @Override
    protected void begin() {
		if (this.startValue < 0.0f) {
            if (actor instanceof SegmentedBar) { 
                this.startValue = ((SegmentedBar) actor).getSegmentValue(this.index);
            }
        }
    }
    
    @Override
    protected void update(float percent) {
        // Linear blend; going from 0.2 to 0.8, percent 0.5 gives a fill of 0.5.
        float fill = (this.endValue - this.startValue) * percent + this.startValue;
        if (actor instanceof SegmentedBar) {
            SegmentedBar list = (SegmentedBar) actor;
            list.setSegmentFill(fill, this.index);
            list.invalidate();
        }
    }

    @Override
    protected void end() {
        super.end();
        if (actor instanceof SegmentedBar) {
            SegmentedBar list = (SegmentedBar) actor;
            // end writes the segment's value, not just its fill, so the bar finishes exactly on
            // endValue.
            list.setSegmentValue(this.index, this.endValue);
            list.invalidate();
        }
    }

    public final void setStartValue(float val) {
        this.startValue = val;
    }
    
    public final void setEndValue(float val) {
        this.endValue = val;
    }
    
    public final void setIndex(int i) {
        this.index = i;
    }
    
    @Override
    public void reset() {
        // Restores the unset start for reuse; index is kept.
        super.reset();
        this.startValue = -1;
        this.endValue = 0.0f;
    }
}
