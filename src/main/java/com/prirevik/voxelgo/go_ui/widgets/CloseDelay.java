package com.prirevik.voxelgo.go_ui.widgets;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Removes the crypt result popup once its closing animation has had time to play.
 */
final class CloseDelay implements TweenCallback {
    private CryptResultPopup popup;

    CloseDelay(CryptResultPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.popup.removeFromStage();
    }
}
