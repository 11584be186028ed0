/*
 * Contract for placing a list of combat units, with a flag that mirrors the layout.
 */
package com.prirevik.voxelgo.simulation.formation;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

public interface Formation {
   boolean arrange(Array<CombatUnit> units, boolean flipped);
}
