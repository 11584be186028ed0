package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.specialevent.ContestEvent;
import com.prirevik.voxelgo.game.specialevent.EventView;

import java.util.List;

/**
 * EventManager under the names the notice rules use.
 */
public abstract class SpecialEventHelper extends EventManager {
    private SpecialEventHelper() {
    }

    /** The special events in force now. */
    public static EventView getActiveEvents() {
        return buildSnapshot();
    }

    /** The contests the player can take part in now. */
    public static List<ContestEvent> getContests(PlayerContext player) {
        return getActiveContests(player);
    }
}
