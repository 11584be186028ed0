package com.prirevik.voxelgo.game.data.unit;

import com.prirevik.voxelgo.game.data.BaseStats;

import java.util.EnumSet;

/**
 * Base class for stats with entries keyed by {@link UnitAttribute}.
 */
public abstract class BaseUnitsStats extends BaseStats<UnitAttribute> {

    /**
     * This fixes the attribute key type to UnitAttribute for every subclass.
     */
    public BaseUnitsStats() {
        super(1, UnitAttribute.class);

        EnumSet.noneOf(UnitAttribute.class);
    }

}
