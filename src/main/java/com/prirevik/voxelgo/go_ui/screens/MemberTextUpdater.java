/*
 * Fills the screen's dashLabel with this guild's crown rank from a WarRankings message, scanning
 * every tier's rows for the screen's guildId.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.WarRankings;
import com.prirevik.voxelgo.network.messages.WarRankingsRow;
import com.prirevik.voxelgo.network.messages.WarRankingsTier;

final class MemberTextUpdater implements Runnable {
    private ListReceiverHandler owner;
    private WarRankings message;

    MemberTextUpdater(ListReceiverHandler ownerParam, WarRankings messageParam) {
        this.owner = ownerParam;
        this.message = messageParam;
    }

    @Override
    public final void run() {
        for(WarRankingsTier tier: this.message.tiers) {
            for(WarRankingsRow row: tier.rows) {
                if(row.guild.guildId == this.owner.screen.guildId) {
                    // A crownRank of 0 shows "--"; any other value, such as 3, goes through
                    // LocalizedStrings.formatOrdinal. The first matching row ends the scan.
                    this.owner.screen.dashLabel.setText(row.crownRank == 0?"--":LocalizedStrings.formatOrdinal(row.crownRank));
                    return;
                }
            }
        }

        // A guild absent from every tier also shows "--".
        this.owner.screen.dashLabel.setText("--");
    }
}
