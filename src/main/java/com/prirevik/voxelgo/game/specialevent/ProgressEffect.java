/*
 * Grants one reward bundle for every teamLevel levels gained, counted from a base level that the
 * player context returns for this event's id. A base of 0 is treated as 1.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import java.util.List;

public final class ProgressEffect extends EventEffect {

    private int teamLevel;

    @Override
    public final void collectEffects(PlayerContext user, int oldLevel, int newLevel, List<RewardBundle<EventEffect>> out) {
        int baseLevel = user.getIndexForTime(this.id.longValue());
        if (baseLevel == 0) {
            baseLevel = 1;
        }
        // With base 1, teamLevel 5, old level 4 and new level 12: old rewards are 3 / 5 = 0 and
        // new rewards are 11 / 5 = 2, so 2 bundles are gained.
        int oldRewards = (oldLevel - baseLevel) / this.teamLevel;
        int gainedRewards = ((newLevel - baseLevel) / this.teamLevel) - oldRewards;
        if (gainedRewards > 0) {
            out.add(scale(this, gainedRewards));
        }
    }

    @Override
    final boolean load(EventType kind, JsonValue data, int eventIndex) {
        if (!super.load(kind, data, eventIndex)) {
            return false;
        }
        this.teamLevel = data.getInt("teamLevel");
        return true;
    }
}
