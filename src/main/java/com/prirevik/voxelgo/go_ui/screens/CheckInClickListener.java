/*
 * Handles a tap on the check-in button. It asks the server to claim today's guild check-in, and on
 * success it shows the reward dialog, animates the progress bar one step forward and rebuilds the
 * screen. If the claim moves the count into a new tier, the top section is held back until a
 * delayed tween rebuilds it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.GameHolder;

final class CheckInClickListener extends ClickTapListener {
	private GuildCheckInScreen screen;
	
    CheckInClickListener(GuildCheckInScreen screen) {
    	this.screen = screen;
	}

	@Override
    public void onTap(InputEvent event) {
        // The count is read before the request because the request may change screen.checkIn. The
        // comparison below relies on having the old value.
        int checkIns = screen.checkIn.totalCheckinsToday;
        Array<RewardDrop> earnedRewards = new Array<RewardDrop>();
        Array<RewardDrop> bonusRewards = new Array<RewardDrop>();
        // Both empty arrays are passed to the request and then given to the dialog as bonus and
        // earned rewards. On a false result nothing on screen changes.
        if (ServerRequests.claimGuildCheckin(screen.checkIn, earnedRewards, bonusRewards)) {
            CheckInRewardDialog rewardDialog = new CheckInRewardDialog(screen, bonusRewards, earnedRewards, checkIns + 1);
            
            rewardDialog.show();
            // The thresholds come from the old count, so the bar animates within the tier the
            // player was working toward. For example, 4 check-ins animate to 5 against that tier's
            // bounds.
            screen.updateProgress(checkIns + 1, 
                                  GameHolder.nextCheckInThreshold(checkIns), 
                                  GameHolder.reachedCheckInThreshold(checkIns), 
                                  true);
            
            // If the stored count now gives a different GameHolder.h value than the old count, the top
            // section is frozen until the tween rebuilds it after 0.25 s.
            if (GameHolder.nextCheckInThreshold(checkIns) != GameHolder.nextCheckInThreshold(screen.checkIn.totalCheckinsToday)) {
                screen.animating = true;
                Tween tween = Tween.call(new CheckInAnimationListener(screen)).delay(0.25f);
                screen.updater.add(tween);
            }
            // While animating is set, this call rebuilds only the tier list. The top section waits
            // for the tween.
            screen.onShowContent();
        }
    }
}
