package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.ChestHelper;

/**
 * ChestHelper under the name the chest cards' buy listeners call.
 */
public final class EventHeroesScreen extends ChestHelper {
    private EventHeroesScreen() {
    }
}
