package com.prirevik.voxelgo.simulation.helpers;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * Reads entity positions into caller-owned vectors.
 */
public final class PositionHelper {

    private PositionHelper() {
    }

    public static Vector3 copyPosition(BaseEntity entity, Vector3 out) {
        return out.set(entity.getPosition());
    }
}
