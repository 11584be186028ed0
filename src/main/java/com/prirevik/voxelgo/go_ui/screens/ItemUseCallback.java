/*
 * Reacts to the server's answer to an item use. When the item was consumed, it refilters the grid
 * in the current category. It then either opens a popup with a trophy's guild influence or shows a
 * message naming an activated campaign boost and its length in hours. An unconsumed result changes
 * nothing.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.localization.LocalizedStrings;

import java.util.concurrent.TimeUnit;

final class ItemUseCallback implements RequestCallback {
    private ItemActionListener parent;

    ItemUseCallback(ItemActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(boolean consumed, Object result) {
        if (consumed) {
            this.parent.screen.filterItems(this.parent.screen.category);
            if (ItemStats.getCategory(this.parent.item) == com.prirevik.voxelgo.game.data.item.ItemCategory.GUILD_TROPHY && consumed) {
                int influence = GuildPerkStats.getTrophyInfluence(this.parent.item);
                new PopupDialog(this.parent.item, 1, influence, "");
            } else if (ItemStats.isCampaignBoost(this.parent.item)) {
                String name = LocalizedStrings.getItemDisplayName(this.parent.item);
                // Integer division truncates to whole hours and treats the duration as
                // milliseconds: 7,200,000 gives 2, and 5,400,000 gives 1.
                int hours = (int)(ItemUsage.getItemDuration(this.parent.item) / TimeUnit.HOURS.toMillis(1L));
                this.parent.screen.showErrorMessageOnce(AboutLabels.boostActivated.format(name, hours));
            }
        }
    }
}
