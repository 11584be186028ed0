package com.prirevik.voxelgo.simulation.ai;

/**
 * How UnitAiUtil picks a unit's AI when no override or arena flag decides: PER_TYPE takes the AI
 * registered for the unit's type.
 */
final class PowerLevelColumn {
    static final int PER_TYPE = 1;

    private PowerLevelColumn() {
    }
}
