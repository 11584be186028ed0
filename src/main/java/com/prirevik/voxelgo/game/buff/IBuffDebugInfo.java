/*
 * For buffs that expose a text summary of their state, such as stack counts.
 */
package com.prirevik.voxelgo.game.buff;

public interface IBuffDebugInfo extends BuffNamed {
    String getDebugInfo();
}
