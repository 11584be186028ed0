package com.prirevik.voxelgo.game.buff;

/**
 * A buff that is told when a round starts.
 */
public interface IRoundStartBuff extends BuffNamed {
    void onRoundStart();
}
