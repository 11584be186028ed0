/*
 * Name provider over the content stats' getPortalHeroes collection: provideActions maps each type
 * to an action through toEnumEntries, and accumulateStats merges one Stat per type, named and with
 * no value set, into the caller's map. Each method fetches the collection separately, and
 * validation is NameListBase's, which covers every hero CharacterType.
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

final class RareUnitList extends NameListBase {

    RareUnitList(ContentPredicates predicates) {
    }

    @Override
    public final List<BehaviorAction> provideActions(ExecutionContext context) {
        return toEnumEntries(ContentHelper.getContentStats().getPortalHeroes());
    }

    @Override
    public final void accumulateStats(ExecutionContext context, Map<String, Stat> mapToAccumulate) {
        Collection<CharacterType> items = ContentHelper.getContentStats().getPortalHeroes();
        for (CharacterType type : items) {
            Stat stat = new Stat();
            stat.setName(type.name());
            Stat.mergeInto(stat, mapToAccumulate);
        }
    }
}
