/*
 * Strategy that leaves units exactly where the battle's own formation put them.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

final class DefaultPositioningStrategy extends PositioningStrategy {

    DefaultPositioningStrategy(PositioningDebugScreen screen, String name) {
        super(name);
    }

    @Override
    public final boolean arrange(Array<CombatUnit> units, boolean isAttacker) {
        // Returning false tells PositioningTestState.place that nothing moved, so it also skips
        // its x shift and the formation's positions stay untouched.
        return false;
    }

}
