package com.prirevik.voxelgo.game.buff;

/**
 * A buff that adds a rate of the damage to the life its owner steals with a hit.
 */
public interface IOnLifeSteal extends BuffNamed {
    float getLifeStealRate();
}
