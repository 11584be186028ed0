package com.prirevik.voxelgo.effects;

import anim.tween.EventListener2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class RemoveImageCallback implements EventListener2 {
    
    private Image image;
    
    RemoveImageCallback(BattleRenderer host, Image image) {
        this.image = image;
    }

    /**
     * Takes the image off its stage once the tween completes; host and count are unused.
     */
    @Override
    public void onComplete(int count) {
        image.remove();
    }
}
