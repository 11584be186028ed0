/*
 * Marker type combining IDebuff with BuffNamed; it declares no members.
 */
package com.prirevik.voxelgo.game.buff;

public interface ICharmed extends IDebuff, BuffNamed {
}
