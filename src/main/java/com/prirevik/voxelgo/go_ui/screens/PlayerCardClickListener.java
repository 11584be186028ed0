/*
 * Tap handler added to each guild row in the rankings list; it passes the tapped row's bound guild
 * id to UINavHelper.navigateToScreenWithTime.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class PlayerCardClickListener extends ClickTapListener {

    PlayerCardClickListener(RankingsAdapter owner) {
    }

    @Override
    public final void onTap(InputEvent event) {
        GuildRankRow row = (GuildRankRow) event.getTarget();
        UINavHelper.navigateToScreenWithTime(row.guildRankInfo.guildInfo.basicInfo.guildId);
    }
}
