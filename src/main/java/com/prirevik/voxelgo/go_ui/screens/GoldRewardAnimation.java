/*
 * Tween callback that, when fired, adds a reward drop's quantity to the tournament screen's gold
 * counter over 0.5 seconds, after the screen spawns a gold chest.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.RewardDrop;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class GoldRewardAnimation implements TweenCallback {
    private RoyalTournamentScreen ts;
    private RewardDrop reward;

    GoldRewardAnimation(RoyalTournamentScreen ts, RewardDrop reward) {
        this.ts = ts;
        this.reward = reward;
    }

    @Override
    public void onEvent(int stepDirection, BaseTween<?> source) {
        ts.goldIcon.adjustValue(reward.quantity, 0.5f);
    }
}
