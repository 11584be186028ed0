/*
 * Shows the outcome of an item-use request sent by GuildPerkPurchaseTask, reading the item and
 * count back from that task.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;

final class GuildPerkPurchaseCallback implements RequestCallback {
    private GuildPerkPurchaseTask perkTask;

    GuildPerkPurchaseCallback(GuildPerkPurchaseTask perkTask) {
        this.perkTask = perkTask;
    }

    @Override
    public final void onResult(boolean success, Object o) {
        // Failure shows nothing; the influence shown is the per-item trophy influence times the
        // count, e.g. 3 items at 50 give 150.
        if (success) {
            new PopupDialog(this.perkTask.item, this.perkTask.count, GuildPerkStats.getTrophyInfluence(this.perkTask.item) * this.perkTask.count, AboutLabels.assetRef321).show();
        }
    }
}
