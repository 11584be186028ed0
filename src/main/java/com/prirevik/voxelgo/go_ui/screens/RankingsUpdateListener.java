/*
 * Receives ModeAction events and copies the matching ranking list from PowerRankings into the
 * rankings screen. An event is used only when its mode matches the screen's current ranking type,
 * with either the player or the guild variant accepted, and only then is the screen refreshed.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.events.Listener;
import com.prirevik.voxelgo.game.events.ModeAction;
import com.prirevik.voxelgo.game.events.PooledEvent;

final class RankingsUpdateListener implements Listener {

    private RankingsScreen owner;

    RankingsUpdateListener(RankingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(PooledEvent event) {
        ModeAction action = (ModeAction) event;
        boolean shouldUpdate = false;
        // For example a TOTAL_POWER event while the screen shows PLAYER_TEAM_POWER changes nothing
        // and skips the refresh.
        switch (action.getMode()) {
            case TEAM_POWER:
                if (this.owner.rankingType == PowerStatType.GUILD_TEAM_POWER || this.owner.rankingType == PowerStatType.PLAYER_TEAM_POWER) {
                    shouldUpdate = true;
                    // isFlag alone decides which list is replaced: true stores guild entries,
                    // false stores player entries.
                    if (action.isFlag()) {
                        this.owner.guildRankings = PowerRankings.getStatEntries(action.getMode());
                    } else {
                        this.owner.playerRankings = PowerRankings.getUnitEntries(action.getMode());
                    }
                }
                break;
            case TOTAL_POWER:
                if (this.owner.rankingType == PowerStatType.GUILD_TOTAL_POWER || this.owner.rankingType == PowerStatType.PLAYER_TOTAL_POWER) {
                    shouldUpdate = true;
                    if (action.isFlag()) {
                        this.owner.guildRankings = PowerRankings.getStatEntries(action.getMode());
                    } else {
                        this.owner.playerRankings = PowerRankings.getUnitEntries(action.getMode());
                    }
                }
                break;
            case TOTAL_STARS:
                if (this.owner.rankingType == PowerStatType.GUILD_TOTAL_STARS || this.owner.rankingType == PowerStatType.PLAYER_TOTAL_STARS) {
                    shouldUpdate = true;
                    if (action.isFlag()) {
                        this.owner.guildRankings = PowerRankings.getStatEntries(action.getMode());
                    } else {
                        this.owner.playerRankings = PowerRankings.getUnitEntries(action.getMode());
                    }
                }
                break;
        }
        // onShowContent refreshes the pinned row and lays out the list so the new entries appear.
        if (shouldUpdate) {
            this.owner.onShowContent();
        }
    }
}
