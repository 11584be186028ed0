/*
 * Gives an object a long key; Soldier returns its member id.
 */
package com.prirevik.voxelgo.game.battle;

public interface Keyed {
    long getKey();
}
