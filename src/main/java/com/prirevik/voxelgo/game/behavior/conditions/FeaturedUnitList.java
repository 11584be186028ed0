/*
 * Name provider over the content stats' getWarBoxHeroes list. provideActions and accumulateStats
 * each fetch the list and emit one entry per type, as actions and as merged Stats respectively.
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
 * Provides all featured units
 */
final class FeaturedUnitList extends NameListBase {

    FeaturedUnitList(ContentPredicates predicates) {
    }

    @Override
    public final List<BehaviorAction> provideActions(ExecutionContext context) {
        Collection<CharacterType> items = ContentHelper.getContentStats().getWarBoxHeroes();
        return toEnumEntries(items);
    }

    @Override
    public final void accumulateStats(ExecutionContext context, Map<String, Stat> mapToAccumulate) {
        List<CharacterType> items = ContentHelper.getContentStats().getWarBoxHeroes();
        // This non-empty check runs only when assertions are enabled; without it an empty list
        // merges nothing, and provideActions has no such check.
        assert !items.isEmpty();
        for (CharacterType type : items) {
            Stat stat = new Stat();
            stat.setName(type.name());
            Stat.mergeInto(stat, mapToAccumulate);
        }
    }
}
