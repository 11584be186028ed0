/*
 * Runs on the render thread and fills the search screen's results table from a name-search
 * response. It clears the table and then shows either an empty-result message or one card per
 * guild row. It reads the screen's skin, resultsTable and initialState fields directly.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.TeamLevelCard;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.SearchGuildsResponse;

import java.util.List;

final class GuildRequestRunnable implements Runnable {
    private GuildRequestHandler handler;
    private SearchGuildsResponse response;

    GuildRequestRunnable(GuildRequestHandler guildRequestHandler, SearchGuildsResponse searchGuildsResponse) {
        this.handler = guildRequestHandler;
        this.response = searchGuildsResponse;
    }

    @Override
    public final void run() {
        GuildSearchScreen guildSearchScreen = this.handler.screen;
        List<GuildRow> list = this.response.guilds;
        // With a null skin the run touches nothing, so the table keeps whatever it currently
        // shows.
        if (guildSearchScreen.skin != null) {
            guildSearchScreen.resultsTable.clearChildren();
            if (list.isEmpty()) {
                // The screen's initialState flag picks between the recommended-list empty text and
                // the search empty text.
                TextLabel contentLabel = WidgetFactory.contentLabel(guildSearchScreen.initialState ? AboutLabels.recommendedEmptyText : AboutLabels.searchEmptyText);
                guildSearchScreen.resultsTable.add(contentLabel).expand();
                return;
            }
            // The loop stops at index 98 at the latest, so a 150-row response shows only the first
            // 99 guilds.
            for (int i = 0; i < list.size() && i != 99; i++) {
                TeamLevelCard teamLevelCard = new TeamLevelCard(guildSearchScreen.skin, i);
                teamLevelCard.setData(list.get(i).guildInfo);
                guildSearchScreen.resultsTable.add(teamLevelCard).expandX().fillX();
                guildSearchScreen.resultsTable.row();
            }
            // A trailing empty cell that expands takes up the leftover height, which keeps the
            // cards packed at the top of the scroll pane.
            guildSearchScreen.resultsTable.add().expand();
        }
    }
}
