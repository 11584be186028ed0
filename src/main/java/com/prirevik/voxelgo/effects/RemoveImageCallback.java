/*
 * Tween callback that removes its image from the scene graph when fired.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class RemoveImageCallback implements TweenCallback {
    
    private Image image;
    
    RemoveImageCallback(BattleRenderer host, Image image) {
        this.image = image;
    }

    @Override
    public void onEvent(int count, BaseTween<?> source) {
        image.remove();
    }
}
