package com.prirevik.voxelgo.tick;

/**
 * Hears the fixed steps of the battle clock.
 */
public interface TickListener {
    /** Called after each simulation step, with the step's length in milliseconds. */
    void updateBattle(long millisElapsed);

    /** Called once, on the step that first passes the combat's end tick. */
    void finishBattle();
}
