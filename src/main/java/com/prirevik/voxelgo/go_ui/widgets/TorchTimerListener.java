package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Restarts the depletion effect whenever it completes or finishes, so it keeps looping at the
 * constructor's 0.35 scale.
 */
final class TorchTimerListener implements EffectCallback {
    private TorchWidget widget;

    TorchTimerListener(TorchWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onLoopStart() {
        widget.depletionEffect.restart();
        widget.depletionEffect.showScaled(0.35f);
    }

    @Override
    public void onLoopEnd() {

    }

    @Override
    public void onFinished() {
        widget.depletionEffect.restart();
        widget.depletionEffect.showScaled(0.35f);
    }
}
