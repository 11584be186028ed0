package com.prirevik.voxelgo.game.buff;

import java.util.Comparator;

/**
 * Comparator that compares two buffs by their damage-to-target bonus.
 */
final class DamageToTargetComparator implements Comparator<Object> {
    @Override
    public final int compare(Object arg0, Object arg1) {
        float f1 = ((IDamageToTargetAware)arg0).getDamageToTargetBonus();
        float f2 = ((IDamageToTargetAware)arg1).getDamageToTargetBonus();
        // Ascending by bonus; both arguments must implement IDamageToTargetAware or the cast
        // throws.
        return Float.compare(f1, f2);
    }
}
