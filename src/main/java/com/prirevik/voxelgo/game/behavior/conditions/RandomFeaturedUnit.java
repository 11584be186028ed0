/*
 * Provider that picks one type from the content stats' getWarBoxHeroes list on each provideActions
 * call. accumulateStats reports every type in that list, since any of them can be picked.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.ExecutionContext;
import com.prirevik.common.behavior.Stat;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.List;
import java.util.Map;

/**
 * Provides a random featured unit
 */
final class RandomFeaturedUnit extends NameListBase {

    RandomFeaturedUnit(ContentPredicates predicates) {
    }

    @Override
    public final List<BehaviorAction> provideActions(ExecutionContext context) {
        List<CharacterType> items = ContentHelper.getContentStats().getWarBoxHeroes();
        assert !items.isEmpty();
        // The list size bounds the index drawn from the context's random source; an empty list,
        // caught by the assertion only when assertions are enabled, leaves no valid index.
        CharacterType type = items.get(context.getRandom().nextInt(items.size()));
        return toEnumEntry(type);
    }

    @Override
    public final void accumulateStats(ExecutionContext context, Map<String, Stat> mapToAccumulate) {
        List<CharacterType> items = ContentHelper.getContentStats().getWarBoxHeroes();
        assert !items.isEmpty();
        for (CharacterType type : items) {
            Stat stat = new Stat();
            // Each Stat carries a value of 0.0f, unlike the list providers, which set no value.
            stat.setValue(0.0f);
            stat.setName(type.name());
            Stat.mergeInto(stat, mapToAccumulate);
        }
    }
}
