/*
 * Tween callback that starts a chest's shake: it plays the shake sound once and switches the
 * owner's animator to the "rocking" clip.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.asset.SoundId;
import aurelienribon.tweenengine.BaseTween;

/**
 * Plays the shake sound and starts the chest's rocking animation.
 */
final class ChestShakeCallback implements TweenCallback {
    
    private LootChest owner;
    
    ChestShakeCallback(LootChest _this) {
        this.owner = _this;
    }
    
    @Override
    public final void onEvent(int eventType, BaseTween<?> source) {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.loot_chest_shake_1);
        // From here ChestAnimationListener replays the same sound at each loop of this clip.
        this.owner.animator.playAnimation("rocking", true);
    }
}
