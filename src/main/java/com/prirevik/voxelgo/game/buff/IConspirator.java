/*
 * Marker interface over BuffNamed with no members of its own.
 */
package com.prirevik.voxelgo.game.buff;

public interface IConspirator extends BuffNamed {

}
