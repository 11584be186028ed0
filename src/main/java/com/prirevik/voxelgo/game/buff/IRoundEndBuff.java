package com.prirevik.voxelgo.game.buff;

/**
 * A buff that is told when a round ends.
 */
public interface IRoundEndBuff extends BuffNamed {
    void onRoundEnd(int round);
}
