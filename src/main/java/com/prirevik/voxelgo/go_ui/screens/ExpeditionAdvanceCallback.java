/*
 * Tween callback scheduled after a successful chest claim; when it fires it scrolls the overview
 * screen's pager to the next chapter.
 */
package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;

final class ExpeditionAdvanceCallback implements TweenCallback {

    private ExpeditionRewardCallback parent;

    ExpeditionAdvanceCallback(ExpeditionRewardCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onEvent(int eventType, BaseTween<?> source) {
        parent.screen.context.pager.scrollToNext();
    }
}
