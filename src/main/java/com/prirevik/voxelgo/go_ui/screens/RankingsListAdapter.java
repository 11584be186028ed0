/*
 * Feeds the rankings VirtualListPane from the row list shared with the screen. It counts items
 * from that list, reuses or creates RankingRow widgets, and binds each one by index.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.virtuallist.WidgetRecycler;
import com.prirevik.voxelgo.network.messages.ContestRankingRow;

import java.util.List;

final class RankingsListAdapter extends WidgetRecycler {
    private ContestRankingsScreen screen;
    private List rows;

    RankingsListAdapter(ContestRankingsScreen screen, List rows) {
        this.screen = screen;
        this.rows = rows;
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final WidgetGroup fill(int index, WidgetGroup group) {
        // Creates a row only when the list offers no widget to reuse.
        return group == null ? new RankingRow(this.screen, this.screen.skin) : group;
    }

    @Override
    public final int getSpacing() {
        return 0;
    }

    @Override
    public final void bind(int index, WidgetGroup group) {
        RankingRow row = (RankingRow)group;
        // Binds only when the screen holds rankings with at least one top player; otherwise the
        // row keeps its earlier content or placeholders.
        if(this.screen.rankings != null && this.screen.rankings.topPlayers.size() > 0) {
            row.bindRow((ContestRankingRow)this.rows.get(index), index);
        }

    }
}
