/*
 * Handles the confirm tap in the reward dialog by consuming the head of the box list: it records
 * the chosen type and its drop under the box id, updates the remaining count, then shows the next
 * box or closes the dialog.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.WarBox;

import java.util.List;

final class RewardConfirmListener extends ClickTapListener {
    private List rewards;
    private WarRewardPickDialog screen;
    
    RewardConfirmListener(WarRewardPickDialog screen, List rewards) {
        this.screen = screen;
        this.rewards = rewards;
    }
    
    @Override
    public void onTap(InputEvent event) {
        // This is the same list object the dialog was built with; with 3 boxes, the third tap
        // leaves size 0 and closes, which sends the claim.
        WarBox reward = (WarBox) rewards.remove(0);
        // Add this reward to the list
        screen.rewardResult.selections.put(reward.warBoxId, screen.selectedReward);
        screen.rewardResult.drops.put(reward.warBoxId, reward.rewards.get(screen.selectedReward));
        // Decrement counter
        screen.countLabel.setText(UiHelper.formatCompactInt(rewards.size()));
        if(rewards.size() > 0) {
            // Show the next box
            screen.revealRewards((WarBox)rewards.get(0), true);
        } else { // If down to zero, exit the dialog
            screen.close();
        }
    }
}
