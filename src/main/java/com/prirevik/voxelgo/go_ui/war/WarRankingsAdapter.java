/*
 * Feeds the virtual rankings list by flattening the screen's tiers into one run of rows, leaving
 * out any UNRANKED tier. getItemCount and bind must agree on that order. The list asks for
 * positions from 0 to the count minus one, and bind maps each one back to a tier and a row inside
 * it.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

final class WarRankingsAdapter extends com.prirevik.common.virtuallist.WidgetRecycler {

    private WarRankingsScreen screen;

    WarRankingsAdapter(WarRankingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void bind(int position, WidgetGroup group) {
        // Example: tier A has 3 rows, an UNRANKED tier has 2, and tier B has 4. Position 5 passes
        // A (5 - 3 = 2), skips the unranked tier and binds row 2 of B. A position past all rows
        // binds nothing.
        int redirect = position;
        for (com.prirevik.voxelgo.network.messages.WarRankingsTier tier : this.screen.tiers) {
            if (tier.tier != com.prirevik.voxelgo.network.messages.RankTier.UNRANKED) {
                if (redirect < tier.rows.size()) {
                    ((RankingEntryCell) group).populate(tier, redirect, position);
                    return;
                }
                redirect -= tier.rows.size();
            }
        }
    }

    @Override
    public final WidgetGroup fill(int position, WidgetGroup group) {
        // Recycled groups are returned as they are; bind refills them.
        return group == null ? new RankingEntryCell(this.screen, this.screen.skin, position) : group;
    }

    @Override
    public final int getSpacing() {
        return 0;
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        // Before any response arrives tiers is null, so the list has no items.
        if (this.screen.tiers == null) {
            return 0;
        }
        // Row of the player's own guild, if it is listed
        com.prirevik.voxelgo.network.messages.WarRankingsRow ownRow = null;
        search:
        for (com.prirevik.voxelgo.network.messages.WarRankingsTier tier : this.screen.tiers) {
            for (com.prirevik.voxelgo.network.messages.WarRankingsRow row : tier.rows) {
                if (row.guild.guildId == com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildId()) {
                    ownRow = row;
                    break search;
                }
            }
        }
        // Nothing is listed while the own guild is unranked
        if (ownRow == null || ownRow.crownRankTier != com.prirevik.voxelgo.network.messages.RankTier.UNRANKED) {
            for (com.prirevik.voxelgo.network.messages.WarRankingsTier tier : this.screen.tiers) {
                if (tier.tier != com.prirevik.voxelgo.network.messages.RankTier.UNRANKED) {
                    count += tier.rows.size();
                }
            }
        }
        return count;
    }
}
