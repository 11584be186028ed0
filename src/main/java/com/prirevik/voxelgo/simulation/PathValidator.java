/*
 * Predicate deciding whether a position is valid for a SimEntity, given source and target
 * entities.
 */
package com.prirevik.voxelgo.simulation;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.SimEntity;

public interface PathValidator {
    public boolean isValid(SimEntity simEntity, BaseEntity source, BaseEntity target, Vector3 position);
}
