/*
 * Applies one gauge change for TorchWidget. animateTo schedules it, with a 0.5 s delay when an
 * animated burn-down is due. It moves the fill, runs the depletion sweep on a decrease, and turns
 * the burning flame on or off as the level crosses zero.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.MathUtils;
import aurelienribon.tweenengine.Tween;

final class TorchGaugeUpdater implements Runnable {
    private TorchWidget widget;
    private boolean animate;
    private float fromLevel;
    private float toLevel;

    TorchGaugeUpdater(TorchWidget widget, boolean animate, float fromLevel, float toLevel) {
        this.widget = widget;
        this.animate = animate;
        this.fromLevel = fromLevel;
        this.toLevel = toLevel;
    }

    @Override
    public final void run() {
        if (animate) {
            // The fill levels are mapped onto the gauge's x span. With x 100 and right 300, a
            // level of 0.5 gives 200.
            float startX = MathUtils.lerp(widget.torchGauge.getX(), widget.torchGauge.getRight(), fromLevel);
            float endX = MathUtils.lerp(widget.torchGauge.getX(), widget.torchGauge.getRight(), toLevel);
            if (fromLevel > toLevel) {
                // move the depletion effect from the old fill level to the new one
                widget.depletionEffect.setBounds(startX, 0, 0, widget.getHeight());
                Tween tween = Tween.to(widget.depletionEffect, 4, 1.7f).target(endX);
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getUpdater().add(tween);
                widget.depletionEffect.showNow();
            }
        }

        widget.torchGauge.setProgress(toLevel, animate, 0.9f);

        // torchAnimating tracks the flame state, so show and hide run only when the level crosses
        // zero.
        if (toLevel > 0 && !widget.torchAnimating) {
            widget.burningEffect.showNow();
            widget.torchAnimating = true;
        } else if (toLevel <= 0 && widget.torchAnimating) {
            widget.burningEffect.hide();
            widget.torchAnimating = false;
        }

        // Invalidating makes TorchWidget.layout run again and re-place the burning effect.
        widget.invalidate();
    }
}
