/*
 * Sends a guild perk upgrade request when the upgrade button is tapped.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class PerkUpgradeClickListener extends ClickTapListener
{
    final GuildPerkPanel panel;
    
    PerkUpgradeClickListener(final GuildPerkPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onTap(final InputEvent inputEvent) {
        // The callback holds this listener so it can close the panel once the server reports
        // success.
        ServerRequests.upgradeGuildPerk(this.panel.perk, new PurchaseCallback(this));
    }
}
