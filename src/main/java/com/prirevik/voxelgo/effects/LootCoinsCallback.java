/*
 * Tween callback that plays the coin-flying sound each time it fires, but only when the gold
 * amount given at construction is above zero.
 */
package com.prirevik.voxelgo.effects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.prirevik.voxelgo.GameHolder;

import com.prirevik.voxelgo.asset.SoundId;

final class LootCoinsCallback implements TweenCallback {
    private int goldCount;
    
    LootCoinsCallback(BattleRenderer host, int goldAmount) {
        goldCount = goldAmount;
    }

    @Override
    public void onEvent(int count, BaseTween<?> source) {
        if (goldCount > 0) {
            GameHolder.game.getSoundManager().play(SoundId.loot_coins_fly);
        }
    }
}
