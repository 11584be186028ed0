package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.dungeon.Inventory;

import java.util.Comparator;

final class UnitPriorityComparator
implements Comparator {
    UnitPriorityComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        Inventory hero1 = (Inventory)a;
        Inventory hero2 = (Inventory)b;
        // Mercenaries sort before other heroes. Equal standing orders by max size descending:
        // sizes 5 and 3 give 3 - 5 = -2, so 5 comes first.
        if (hero1.isMercenary() && hero2.isMercenary() || !hero1.isMercenary() && !hero2.isMercenary()) {
            return hero2.getPower() - hero1.getPower();
        }
        if (hero1.isMercenary()) {
            return -1;
        }
        return 1;
    }
}
