package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.RewardDrop;

/**
 * Adds one round's gold to the screen's gold icon over 0.5 seconds. The argument is not used.
 */
final class GoldRewardAnimation implements a.a.m {
    private RoyalTournamentScreen ts;
    private RewardDrop reward;

    GoldRewardAnimation(RoyalTournamentScreen ts, RewardDrop reward) {
        this.ts = ts;
        this.reward = reward;
    }

    @Override
    public void a(int stepDirection) {
        ts.goldIcon.adjustValue(reward.quantity, 0.5f);
    }
}
