/*
 * Tap handler for the guild level button that a war history panel shows when it has no bonus rows.
 * It opens the guild level perk panel and rebuilds that war panel when the perk panel calls back.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildPerkPanel;
import com.prirevik.voxelgo.network.messages.GuildPerk;

final class GuildLevelClickListener extends ClickTapListener {

    final WarHistoryPanel panel;

    GuildLevelClickListener(WarHistoryPanel warHistoryPanel) {
        this.panel = warHistoryPanel;
    }

    @Override
    public final void onTap(InputEvent ev) {
        new GuildPerkPanel(GuildPerk.GUILD_LEVEL).show().withCallback(new RefreshCallback(this));
    }
}
