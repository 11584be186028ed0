package com.prirevik.voxelgo.game.buff;

/**
 * A buff that adds its bonus to the amount of a heal its owner receives.
 */
public interface IOnHealedBuff extends BuffNamed {
    float getHealedBonus();
}
