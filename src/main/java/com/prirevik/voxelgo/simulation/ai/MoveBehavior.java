/*
 * Contract for per-unit movement logic: update and idle each act on one combat unit.
 */
package com.prirevik.voxelgo.simulation.ai;

import com.prirevik.voxelgo.game.dungeon.CombatUnit;

public interface MoveBehavior {
	public void update(CombatUnit entity);
	public void idle(CombatUnit entity);
}
