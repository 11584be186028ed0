/*
 * Campaign overlay that opens the chat screen for one fixed channel, which is given at
 * construction and passed unchanged to the navigation call.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.combat.UnlockRules;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;

public class ChatChannelButton extends CampaignOverlay {
    private String channel;

    public ChatChannelButton(AtlasSkin uiContext, String channel) {
        super(uiContext);
        this.channel = channel;
    }

    @Override
    protected final boolean canShow(PlayerContext player) {
        // All three checks must pass: the actor is visible, UnlockRules.isFeatureDisabled returns
        // true, and the player has unread chat.
        return this.isVisible() && UnlockRules.isFeatureDisabled() && UnlockRules.hasUnreadChat(player);
    }

    @Override
    protected final void refresh() {
        UINavHelper.navigateTo(ScreenType.CHAT, channel);
    }
}
