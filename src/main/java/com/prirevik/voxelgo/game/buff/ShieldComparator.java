package com.prirevik.voxelgo.game.buff;

import java.util.Comparator;

/**
 * Comparator that compares two shield buffs by their shield value.
 */
final class ShieldComparator implements Comparator<Object> {
	@Override
    public final int compare(Object arg0, Object arg1) {
        float f1 = ((IShieldBuff)arg0).getShieldValue();
        float f2 = ((IShieldBuff)arg1).getShieldValue();
        // Ascending by shield value; both arguments must implement IShieldBuff or the cast throws.
        return Float.compare(f1, f2);
    }
}
