/*
 * Grants one reward bundle when a level change reaches teamLevel. The event stays applicable only
 * while user.getSize() is below teamLevel, unless the level check is skipped.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import java.util.List;

public final class TeamLevelEvent extends EventEffect {

    private int teamLevel;

    @Override
    public final void collectEffects(PlayerContext user, int previousLevel, int newLevel, List<RewardBundle<EventEffect>> out) {
        // With teamLevel 10, going from level 9 to 10 or from 5 to 20 grants one bundle. Going
        // from 10 to 12 grants none.
        if (newLevel >= this.teamLevel && previousLevel < this.teamLevel) {
            out.add(scale(this, 1));
        }
    }

    @Override
    public final boolean canApply(PlayerContext user, long time, boolean skipLevelCheck, boolean firstOption, boolean secondOption) {
        // The size check is added on top of the parent's conditions. skipLevelCheck bypasses only
        // this added check.
        return super.canApply(user, time, skipLevelCheck, firstOption, secondOption)
                && (skipLevelCheck || user.getSize() < this.teamLevel);
    }

    @Override
    final boolean load(EventType type, JsonValue data, int eventIndex) {
        if (!super.load(type, data, eventIndex)) {
            return false;
        }
        this.teamLevel = data.getInt("teamLevel");
        return true;
    }
}
