package com.prirevik.common.ui.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Counts the number of its actor, an {@link IntValueHolder}, from the number shown at the start
 * to the end value, over the action's duration.
 */
public class IntValueAction extends TemporalAction {
    private int start;
    private int end;

    public void setEndValue(int end) {
        this.end = end;
    }

    @Override
    protected void begin() {
        start = ((IntValueHolder) target).getValue();
    }

    @Override
    protected void update(float percent) {
        ((IntValueHolder) target).setValue(start + Math.round((end - start) * percent));
    }
}
