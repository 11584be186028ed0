package com.prirevik.voxelgo.game.buff;

import java.util.Comparator;

/**
 * A buff that is told before its owner damages a target.
 */
public interface IDamageToTargetAware extends BuffNamed {
    /**
     * Orders these buffs by their bonus.
     */
    Comparator<Object> COMPARATOR = new DamageToTargetComparator();

    float getDamageToTargetBonus();

    void onDamageToTarget();
}
