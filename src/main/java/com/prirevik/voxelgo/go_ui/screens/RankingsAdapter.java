/*
 * Feeds the rankings screen's virtual list. Whether rows are guild rows or player cards depends
 * only on the screen's current ranking type: guild types use pool 1 with GuildRankRow widgets,
 * other types pool 0 with TeamPowerCard widgets. fill creates a widget of the right kind only when
 * none is recycled, and bind then loads the entry at that position from the matching list on the
 * screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.virtuallist.WidgetRecycler;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;

final class RankingsAdapter extends WidgetRecycler {

    private RankingsScreen screen;

    RankingsAdapter(RankingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final int getPoolCount() {
        return 4;
    }

    @Override
    public final int getPoolIndex(int i) {
        // The position is ignored, so every row shares one pool while a ranking type is active.
        switch (this.screen.rankingType) {
            case GUILD_TEAM_POWER:
            case GUILD_TOTAL_POWER:
            case GUILD_TOTAL_STARS:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final int getSpacing() {
        return 0;
    }

    @Override
    public final void bind(int position, WidgetGroup widget) {
        if (this.getPoolIndex(position) == 1) {
            // The position indexes the list directly, so it must be below the count from
            // getItemCount.
            GuildRow guildInfo = this.screen.guildRankings.get(position);
            GuildRankRow guildRankRow = (GuildRankRow) widget;
            guildRankRow.bind(guildInfo, RankingsScreen.toRankMessageType(this.screen.rankingType), position);
        } else {
            GuildMemberProfile ri = this.screen.playerRankings.get(position);
            TeamPowerCard teamPowerCard = (TeamPowerCard) widget;
            teamPowerCard.update(ri, RankingsScreen.toRankMessageType(this.screen.rankingType), position);
        }
    }

    @Override
    public final int getItemCount() {
        // A list that is still null because nothing has been loaded for it counts as zero items.
        switch (this.screen.rankingType) {
            case GUILD_TEAM_POWER:
            case GUILD_TOTAL_POWER:
            case GUILD_TOTAL_STARS:
                if (this.screen.guildRankings != null) {
                    return this.screen.guildRankings.size();
                }
                break;
            case PLAYER_TEAM_POWER:
            case PLAYER_TOTAL_POWER:
            case PLAYER_TOTAL_STARS:
                if (this.screen.playerRankings != null) {
                    return this.screen.playerRankings.size();
                }
                break;
        }
        return 0;
    }

    @Override
    public final WidgetGroup fill(int entry, WidgetGroup recycled) {
        if (recycled == null) {
            int poolIndex = this.getPoolIndex(entry);
            if (poolIndex == 1) {
                // Guild rows get a listener that navigates with the tapped guild's id; player
                // cards are created without one.
                recycled = new GuildRankRow(this.screen, this.screen.skin);
                recycled.setTouchable(Touchable.enabled);
                recycled.addListener(new PlayerCardClickListener(this));
            } else {
                recycled = new TeamPowerCard(this.screen, this.screen.skin);
            }
        }
        return recycled;
    }
}
