package com.prirevik.voxelgo.simulation.helpers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.Arena;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

/**
 * Reads entity positions into caller-owned vectors, and measures how entities stand on the
 * ground plane (x/z).
 */
public final class PositionHelper {

    private PositionHelper() {
    }

    public static Vector3 copyPosition(BaseEntity entity, Vector3 out) {
        return out.set(entity.getPosition());
    }

    /**
     * How far two entities overlap on the ground: the sum of their radii less the distance between
     * them, positive when they overlap. When out is given it receives the unit direction from the
     * first entity to the second (x, z), or (1, 0) when they stand on the same point.
     */
    public static float overlap(BaseEntity first, BaseEntity second, Vector2 out) {
        float dx = second.getPosition().x - first.getPosition().x;
        float dz = second.getPosition().z - first.getPosition().z;
        float distance = (float) Math.sqrt(dx * dx + dz * dz);
        if (out != null) {
            if (distance > 0f) {
                out.set(dx / distance, dz / distance);
            } else {
                out.set(1f, 0f);
            }
        }
        return first.getHeight() + second.getHeight() - distance;
    }

    /**
     * Whether the unit overlaps another living unit of its arena other than ignored; always false
     * when check is off.
     */
    public static boolean isBlocked(CombatUnit unit, BaseEntity ignored, boolean check) {
        if (!check || unit.getOwner() == null) {
            return false;
        }
        Arena arena = unit.getOwner();
        return overlapsAny(unit, ignored, arena.getActions()) || overlapsAny(unit, ignored, arena.getPendingActions());
    }

    private static boolean overlapsAny(CombatUnit unit, BaseEntity ignored, Array<CombatUnit> units) {
        for (int i = 0; i < units.size; i++) {
            CombatUnit other = units.get(i);
            if (other != unit && other != ignored && other.getHealth() > 0f && overlap(unit, other, null) > 0f) {
                return true;
            }
        }
        return false;
    }

    /** Whether the unit fights for the player (layer 1); the enemies stand on the other side. */
    public static boolean isHeroSide(CombatUnit unit) {
        return unit.getLayer() == 1;
    }
}
