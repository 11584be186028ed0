/*
 * Marker for buffs that adds no members to BuffNamed.
 */
package com.prirevik.voxelgo.game.buff;

public interface IBuff extends BuffNamed {
}
