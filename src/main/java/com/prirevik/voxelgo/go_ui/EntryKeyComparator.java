/*
 * Orders map entries, keyed by UnitData with a BattleMode value, so that the higher item cap for
 * that mode comes first. Equal caps fall back to UnitComparators.byDefault on the keys.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator {
    public final int compare(Object obj, Object obj2) {
        Map.Entry entry = (Map.Entry) obj;
        Map.Entry entry2 = (Map.Entry) obj2;
        if (((UnitData) entry.getKey()).getItemCap((BattleMode) entry.getValue()) != ((UnitData) entry2.getKey()).getItemCap((BattleMode) entry2.getValue())) {
            // For example, caps 3 and 5 give 5 - 3 = 2, placing the second entry first.
            return ((UnitData) entry2.getKey()).getItemCap((BattleMode) entry2.getValue()) - ((UnitData) entry.getKey()).getItemCap((BattleMode) entry.getValue());
        }
        return ((Comparator) UnitComparators.byDefault).compare(entry.getKey(), entry2.getKey());
    }
}
