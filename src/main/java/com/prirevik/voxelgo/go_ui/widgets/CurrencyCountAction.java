/*
 * Tweens a CurrencyMeter's displayed number from its value when the action begins to the target
 * set through setTargetValue.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class CurrencyCountAction extends TemporalAction {
    private int startValue;
    private int endValue;
    private CurrencyMeter meter;

    @Override
    public void setActor(Actor meter) {
        super.setActor(meter);
        // A non-meter actor leaves meter null, so begin and update then do nothing.
        if (meter instanceof CurrencyMeter) {
            this.meter = (CurrencyMeter) meter;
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
    }

    public final void setTargetValue(int targetValue) {
        endValue = targetValue;
    }

    @Override
    protected void update(float percent) {
        if (meter != null) {
            // Example: start 100 and end 200 at percent 0.35 give 135; the int cast drops any
            // fraction.
            int newValue = (int) ((endValue - startValue) * percent + startValue);
            meter.setValue(newValue);
        }
    }

    @Override
    public void reset() {
        // Zeroing both values lets a pooled instance start clean.
        super.reset();
        startValue = 0;
        endValue = 0;
    }

}
