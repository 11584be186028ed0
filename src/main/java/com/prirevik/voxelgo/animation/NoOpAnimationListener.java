package com.prirevik.voxelgo.animation;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

/** Animation listener that does nothing. Use it if you need to implement {@link AnimationEventListener}
 *  only on onEvent and don't want to override the other methods */
public class NoOpAnimationListener implements AnimationEventListener {
    @Override
    public void onEvent(String name, String data) {
    }

    /**
     * All callbacks are empty. A subclass overrides only the ones it needs.
     */
    @Override
    public void onEnd(AnimationController.AnimationDesc animation) {
    }

    @Override
    public void onLoop(AnimationController.AnimationDesc animation) {
    }
}
