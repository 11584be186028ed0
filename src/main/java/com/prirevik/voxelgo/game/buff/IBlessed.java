/*
 * Marker type for blessing buffs that refines IBuff and adds no members.
 */
package com.prirevik.voxelgo.game.buff;

public interface IBlessed extends IBuff {
}
