/*
 * Wraps a PlayerContext as a behavior subject; the team behaviors and filters here cast their
 * subject to this type and read the team through getTeam.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

public class TeamBehaviorContext extends BehaviorActor {
    private final PlayerContext team;

    public TeamBehaviorContext(PlayerContext team2) {
        this.team = team2;
    }

    public final PlayerContext getTeam() {
        return this.team;
    }
}
