/*
 * Tween callback that makes the window's dustPoof effect visible and starts it at once; the event
 * type and source tween are not used.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ShowChestCallback implements TweenCallback {
    
    private DungeonTrapWindow screen;


    ShowChestCallback(DungeonTrapWindow screen) {
        this.screen = screen;
    }


    @Override
    public final void onEvent(int param, BaseTween<?> source) {
        screen.dustPoof.setVisible(true);
        screen.dustPoof.showNow();
    }
}
