/*
 * Holds the battle mode, difficulty and stage number of one stage, together with the player passed
 * to TeamBehaviorContext. The stage filters in this package read these package-private fields
 * directly to build their keys.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.BattleMode;

/**
 * Identifies a single stage by mode, difficulty and stage number.
 */
public final class StageSpec extends TeamBehaviorContext {
    BattleMode mode;
    StarLevel difficulty;
    /**
     * StageValues keys this number as plain decimal text, so stage 3 becomes "3".
     */
    int stage;

    public StageSpec(PlayerContext player, BattleMode mode, StarLevel difficulty, int stage) {
        super(player);
        this.mode = mode;
        this.difficulty = difficulty;
        this.stage = stage;
    }
}
