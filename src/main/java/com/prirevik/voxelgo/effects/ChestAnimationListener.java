/*
 * Plays the chest shake sound each time the chest's "rocking" animation reaches a loop point, as a
 * listener registered on the LootChest animator; other animation events are ignored.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.g3d.utils.AnimationController.AnimationDesc;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.animation.AnimationEventListener;

/**
 * Loot chest animation listener
 */
final class ChestAnimationListener implements AnimationEventListener {    
    
    ChestAnimationListener(LootChest chest) {
        
    }
    
    @Override
    public final void onLoop(AnimationDesc animation) {
        // Only the "rocking" clip triggers sound, so looping other clips such as "open" stays
        // silent.
        if (animation.animation.id.equals("rocking")) {
            com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.loot_chest_shake_1);
        }
    }
    
    @Override
    public final void onEvent(String animationId, String event) {
    }
    
    @Override
    public final void onEnd(AnimationDesc animation) {
    }    
}
