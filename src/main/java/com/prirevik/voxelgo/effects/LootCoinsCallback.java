package com.prirevik.voxelgo.effects;

import anim.tween.EventListener2;

import android.support.a.a_2;

import com.prirevik.voxelgo.asset.SoundId;

final class LootCoinsCallback implements EventListener2 {
    private int goldCount;
    
    LootCoinsCallback(BattleRenderer host, int goldAmount) {
        goldCount = goldAmount;
    }

    /**
     * Plays the sound only for a positive gold amount; zero or negative stays silent. count is
     * unused.
     */
    @Override
    public void onComplete(int count) {
        if (goldCount > 0) {
            a_2.a.U().playSound(SoundId.loot_coins_fly);
        }
    }
}
