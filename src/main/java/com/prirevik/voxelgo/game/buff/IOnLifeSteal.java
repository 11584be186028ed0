package com.prirevik.voxelgo.game.buff;

/**
 * A buff that sets the life its owner steals with a hit.
 */
public interface IOnLifeSteal extends BuffNamed {
    float getLifeStealRate();
}
