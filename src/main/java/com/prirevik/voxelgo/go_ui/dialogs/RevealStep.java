/*
 * Tween callback that makes the chest dialog's dust puff visible and shows it at once.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RevealStep implements TweenCallback {

    private ChestRewardDialog owner;

    RevealStep(ChestRewardDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        owner.dustPoof.setVisible(true);
        owner.dustPoof.showNow();
    }
}
