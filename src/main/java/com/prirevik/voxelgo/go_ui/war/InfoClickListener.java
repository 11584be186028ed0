/*
 * Tap handler for a bonus row's perk button. It keeps the guild perk given at construction and
 * opens a perk panel for it on each tap, with no callback attached.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildPerkPanel;
import com.prirevik.voxelgo.network.messages.GuildPerk;

final class InfoClickListener extends ClickTapListener {

    private GuildPerk level;

    InfoClickListener(WarRowItem itm, WarHistoryPanel pan, GuildPerk data) {
        this.level = data;
    }

    @Override
    public final void onTap(InputEvent ev) {
        new GuildPerkPanel(this.level).show();
    }
}
