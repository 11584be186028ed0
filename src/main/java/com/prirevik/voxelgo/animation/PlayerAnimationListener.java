package com.prirevik.voxelgo.animation;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

/**
 * Hands the controller's end and loop callbacks on to the player's listeners, in the order they
 * were added.
 */
final class PlayerAnimationListener implements AnimationController.AnimationListener {
    private final AnimationPlayer player;

    PlayerAnimationListener(AnimationPlayer player) {
        this.player = player;
    }

    @Override
    public void onEnd(AnimationController.AnimationDesc animation) {
        for (AnimationEventListener listener : player.listeners) {
            listener.onEnd(animation);
        }
    }

    @Override
    public void onLoop(AnimationController.AnimationDesc animation) {
        for (AnimationEventListener listener : player.listeners) {
            listener.onLoop(animation);
        }
    }
}
