/*
 * Compact campaign overlay that opens the guild chat screen for the channel given at construction;
 * it is pushed down by twice UiHelper.scaled50 less 10 dp.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiHelper;

public class GuildChatButton extends CampaignOverlay {
    private String channel;

    public GuildChatButton(AtlasSkin uiContext, String channel) {
        super(uiContext);
        this.channel = channel;
    }

    @Override
    protected final boolean isCompact() { return true; }

    @Override
    protected final boolean canShow(PlayerContext player) { return false; }

    @Override
    protected final void refresh() {
        UINavHelper.navigateTo(ScreenType.GUILD_CHAT, channel);
    }

    @Override
    protected float getTopOffset() { return UiHelper.scaled50 * 2 - UiHelper.scaleDp(10); }
}
