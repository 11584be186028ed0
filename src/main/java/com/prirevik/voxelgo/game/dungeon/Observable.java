/*
 * Registers and unregisters Progressive listeners, each of which exposes a single fraction.
 */
package com.prirevik.voxelgo.game.dungeon;

public interface Observable {
    void addListener(Progressive listener);
    void removeListener(Progressive listener);
}
