/*
 * Tap handler for the influence button of InfluenceCostPanel: each tap opens a new guild perk
 * panel for WAR_MAX_LINEUPS_PER_MEMBER.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.dialogs.GuildPerkPanel;
import com.prirevik.voxelgo.network.messages.GuildPerk;

final class MaxLineupsAction extends ClickTapListener {
    MaxLineupsAction(InfluenceCostPanel panel) {
    }

    @Override
    public final void onTap(InputEvent ev) {
        (new GuildPerkPanel(GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER)).show();
    }
}
