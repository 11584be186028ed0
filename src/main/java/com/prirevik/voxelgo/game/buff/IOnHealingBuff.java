package com.prirevik.voxelgo.game.buff;

/**
 * A buff that adds its bonus to the amount of a heal its owner gives.
 */
public interface IOnHealingBuff extends BuffNamed {
    float getHealingBonus();
}
