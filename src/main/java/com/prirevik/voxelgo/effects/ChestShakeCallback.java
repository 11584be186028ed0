package com.prirevik.voxelgo.effects;

import a.a.m;
import com.prirevik.voxelgo.asset.SoundId;

/**
 * Plays the shake sound and starts the chest's rocking animation.
 */
final class ChestShakeCallback implements m {
    
    private LootChest owner;
    
    ChestShakeCallback(LootChest _this) {
        this.owner = _this;
    }
    
    /**
     * Runs once. Later shake sounds come from ChestAnimationListener on each loop of "rocking".
     */
    @Override
    public final void a(int eventType) {
        android.support.a.a_2.a.U().playSound(SoundId.loot_chest_shake_1);
        this.owner.animator.playAnimation("rocking", true);
    }
}
