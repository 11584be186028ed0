/*
 * Name provider over the content stats' getAvailableHeroes collection: provideActions builds one
 * action per type with toEnumEntries, and accumulateStats merges one Stat per type, named by its
 * enum constant, into the caller's map. Each method fetches the collection itself, and validation
 * is NameListBase's, which lists every hero CharacterType.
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

final class SpecialUnitList extends NameListBase {

    SpecialUnitList(ContentPredicates predicates) {
    }

    @Override
    public final List<BehaviorAction> provideActions(ExecutionContext context) {
        return toEnumEntries(ContentHelper.getContentStats().getAvailableHeroes());
    }


    @Override
    public final void accumulateStats(ExecutionContext context, Map<String, Stat> mapToAccumulate) {
        Collection<CharacterType> items = ContentHelper.getContentStats().getAvailableHeroes();
        for (CharacterType type : items) {
            Stat stat = new Stat();
            stat.setName(type.name());
            Stat.mergeInto(stat, mapToAccumulate);
        }
    }

}
