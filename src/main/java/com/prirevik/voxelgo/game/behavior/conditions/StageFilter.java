/*
 * A behavior set keyed on StageSpec that registers four filters: stage number, battle mode,
 * difficulty index and difficulty name. The DifficultyModeStats given to the constructor goes to
 * the stage and mode filters.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.voxelgo.game.data.DifficultyModeStats;

/**
 * Selects behavior by stage, mode and difficulty.
 */
public final class StageFilter extends TeamBehaviorSet<StageSpec> {
    /**
     * Create a new filter.
     */
    public StageFilter(DifficultyModeStats<?> stats, String... defaultName) {
        // The public constructor delegates with a null enum type.
        this(stats, (Class<? extends Enum<?>>)null, defaultName);
    }

    private StageFilter(DifficultyModeStats<?> stats, Class<? extends Enum<?>> enumType, String... defaultName) {
        super((Class<? extends Enum<?>>)null, defaultName);
        // The filters are registered after super has built the set, under the keys "stage",
        // "mode", "difficultyIndex" and "difficulty".
        put("stage", new StageValues(this, stats));
        put("mode", new StageModeValues(this, stats));
        put("difficultyIndex", new DifficultyIndexValues(this));
        put("difficulty", new DifficultyValues(this));
    }
}
