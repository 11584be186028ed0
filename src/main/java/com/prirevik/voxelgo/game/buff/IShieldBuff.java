package com.prirevik.voxelgo.game.buff;

import java.util.Comparator;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.simulation.AttackInfo;

/**
 * A shield: absorbs damage before it reaches health.
 */
public interface IShieldBuff extends BuffNamed {
    /**
     * Orders shields by their shield value.
     */
    Comparator<Object> COMPARATOR = new ShieldComparator();

    /**
     * Absorbs what it can of the damage and returns what is left, or -1 for a hit that does nothing.
     */
    float absorbDamage(float damage, AttackInfo info, BaseEntity target);

    float getShieldValue();

    float getShieldPriority();

    float getMaxAbsorb();
}
