package com.prirevik.voxelgo.effects;

/**
 * A debug animator that BattleRenderer steps each frame in debug builds: step() advances it and
 * answers whether it is still running (false drops it).
 */
public interface DebugAnimator {
    boolean step();
}
