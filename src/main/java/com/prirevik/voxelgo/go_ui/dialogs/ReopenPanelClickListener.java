package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.network.messages.GuildPerk;

final class ReopenPanelClickListener extends ClickTapListener
{
    final GuildPerkPanel panel;
    
    ReopenPanelClickListener(final GuildPerkPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onTap(final InputEvent inputEvent) {
        // Shows a separate GUILD_LEVEL perk panel. Closing it triggers PerkPanelRebuildCallback, which
        // rebuilds the panel that opened it.
        new GuildPerkPanel(GuildPerk.GUILD_LEVEL).show().withCallback(new PerkPanelRebuildCallback(this));
    }
}
