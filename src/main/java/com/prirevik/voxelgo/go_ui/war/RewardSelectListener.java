/*
 * Marks a reward card as the pick when tapped: it enables the confirm button, updates the gray
 * state of every card in the dialog's current set, and stores the card's RewardType user object
 * for confirm to record.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.network.messages.RewardType;

 final class RewardSelectListener extends ClickTapListener {
    private RewardIcon card;
    private WarRewardPickDialog screen;

    RewardSelectListener(WarRewardPickDialog screen, RewardIcon card) {
        this.screen = screen;
        this.card = card;
    }

    @Override
    public void onTap(InputEvent event) {
        // Handle selection, enable button
        screen.confirmButton.setDisabled(false);
        for(final RewardIcon otherCard : screen.rewardCards) {
            otherCard.setGrayed(otherCard == card);
        }
        screen.selectedReward = (RewardType) card.getUserObject();
    }
}
