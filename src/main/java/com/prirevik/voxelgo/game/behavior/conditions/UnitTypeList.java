/*
 * Name provider over the content stats' getGoldChestHeroes collection: provideActions turns it
 * into actions through toEnumEntries, and accumulateStats merges one Stat per type, named by its
 * enum constant and with no value set, into the caller's map.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.ExecutionContext;
import com.prirevik.common.behavior.Stat;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Provides all unit types.
 */
final class UnitTypeList extends NameListBase {

    UnitTypeList(ContentPredicates predicates) {
    }

    @Override
    public final List<BehaviorAction> provideActions(ExecutionContext context) {
        Collection<CharacterType> items = ContentHelper.getContentStats().getGoldChestHeroes();
        return toEnumEntries(items);
    }

    @Override
    public final void accumulateStats(ExecutionContext context, Map<String, Stat> mapToAccumulate) {
        // The collection is fetched again instead of reused, so the Stats line up with the actions
        // only while the content stats stay the same between calls.
        Collection<CharacterType> items = ContentHelper.getContentStats().getGoldChestHeroes();
        for (CharacterType type : items) {
            Stat stat = new Stat();
            stat.setName(type.name());
            Stat.mergeInto(stat, mapToAccumulate);
        }
    }
}
