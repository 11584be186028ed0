/*
 * Runs between the two tweens of the dialog's swap timeline: it builds cards for the three reward
 * types of the given box and puts them in the three slots, so the second tween brings back the new
 * cards.
 */
package com.prirevik.voxelgo.go_ui.war;

import aurelienribon.tweenengine.TweenCallback;
import com.prirevik.voxelgo.network.messages.RewardType;
import com.prirevik.voxelgo.network.messages.WarBox;
import aurelienribon.tweenengine.BaseTween;

final class RewardRevealCallback implements TweenCallback {

    private WarRewardPickDialog screen;
    private WarBox              reward;
    
    RewardRevealCallback(WarRewardPickDialog screen, WarBox reward) {
        this.screen = screen;
        this.reward = reward;
    }
    
    @Override
    public void onEvent(int type, BaseTween<?> source) {
        screen.slot1.setActor(screen.createRewardCard(reward, RewardType.REWARD_1));
        screen.slot2.setActor(screen.createRewardCard(reward, RewardType.REWARD_2));
        screen.slot3.setActor(screen.createRewardCard(reward, RewardType.REWARD_3));
    }
    
}
