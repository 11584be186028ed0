/*
 * Opens a GuildPerkPanel dialog for the perk of the tapped row; the listener keeps only the perk
 * and ignores the row and screen arguments.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildPerkPanel;
import com.prirevik.voxelgo.network.messages.GuildPerk;

final class OpenPerkListener extends ClickTapListener {
    private GuildPerk perk;

    OpenPerkListener(GuildPerkRow guildPerkRow, GuildPerkScreen guildPerkScreen, GuildPerk guildPerk) {
        this.perk = guildPerk;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        // A new panel is built on every tap.
        new GuildPerkPanel(this.perk).show();
    }
}
