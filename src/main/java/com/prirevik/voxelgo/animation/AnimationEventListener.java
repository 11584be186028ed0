package com.prirevik.voxelgo.animation;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController;

/**
 * Receives the keyframe events of an animation player, and the end and the loops of its
 * animations.
 */
public interface AnimationEventListener {
    void onEvent(String name, String data);

    void onEnd(AnimationController.AnimationDesc animation);

    void onLoop(AnimationController.AnimationDesc animation);
}
