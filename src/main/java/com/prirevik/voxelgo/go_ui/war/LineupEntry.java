/*
 * Pairs a Soldier lineup with the Tier it was listed under, for sorting and building slots.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.network.messages.Tier;

final class LineupEntry {
    Soldier lineup;
    Tier team;

    public LineupEntry(Soldier lineup, Tier team) {
        this.lineup = lineup;
        this.team = team;
    }
}
