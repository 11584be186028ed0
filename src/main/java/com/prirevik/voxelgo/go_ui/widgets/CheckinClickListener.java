/*
 * Handles taps on the check-in button of a guild check-in chat row. It either sends the player to
 * the check-in screen or claims that row's numbered reward and rebuilds the row.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;

final class CheckinClickListener extends ClickTapListener {
    private CheckinMessageRow row;
    private boolean alreadyCheckedIn;
    private RewardDrop reward;
    private int checkinNum;
    private ChatEntry message;

    CheckinClickListener(CheckinMessageRow x, boolean alreadyCheckedIn, RewardDrop reward, int checkinNum, ChatEntry message) {
        super();
        row = x;
        this.alreadyCheckedIn = alreadyCheckedIn;
        this.reward = reward;
        this.checkinNum = checkinNum;
        this.message = message;

    }

    @Override
    public void onTap(InputEvent event) {
        // The flag is fixed when the row builds this listener, so a row built in the checked-in
        // state ignores every tap until it is rebuilt.
        if (alreadyCheckedIn) {
            return;
        }
        PlayerContext player = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        final boolean alreadyCheckedInToday = com.prirevik.voxelgo.GameHolder.hasCheckedInToday(player, TimeUtil.serverNow());
        // When GameHolder.b is false, sends the player to the check-in screen. Otherwise it shows the
        // reward, sends the check-in request and redraws the row.
        if (!alreadyCheckedInToday)
            UINavHelper.navigateTo(ScreenType.GUILD_CHECK_IN);
        else {
            // The popup takes a list, so the single reward is wrapped in a one-element list.
            ArrayList<RewardDrop> rewards = new ArrayList<>();
            rewards.add(reward);
            UiHelper.showRewardPopup(row.uiContext, rewards);
            ServerRequests.claimGuildCheckinReward(checkinNum);
            // Clearing rendered forces onPreviewChanged to rebuild; otherwise it would skip the
            // rebuild whenever the row's stored checked flag already equals false.
            row.rendered = false;
            row.onPreviewChanged(message, false);
        }
    }
}
