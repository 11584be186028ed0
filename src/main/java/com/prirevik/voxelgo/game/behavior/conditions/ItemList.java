/*
 * Action provider over the content stats' getWarBoxItems list of ItemTypes. It builds the actions
 * inline and merges one named Stat per item into the caller's map.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.ExecutionContext;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class ItemList extends ItemTypeNameProvider {

    ItemList(ContentPredicates predicates) {
    }

    @Override
    public final List<BehaviorAction> provideActions(ExecutionContext context) {
        Collection<ItemType> items = ContentHelper.getContentStats().getWarBoxItems();
        // The list is sized to the collection because exactly one action is added per item, in the
        // collection's iteration order.
        List<BehaviorAction> actionList = new ArrayList<>(items.size());
        for (ItemType type : items) {
            BehaviorAction action = new BehaviorAction();
            action.setName(type.name());
            actionList.add(action);
        }

        return actionList;
    }

    @Override
    public final void accumulateStats(ExecutionContext context, Map<String, Stat> mapToAccumulate) {
        List<ItemType> items = ContentHelper.getContentStats().getWarBoxItems();
        // This is checked only with assertions enabled; provideActions makes no such check and
        // returns an empty list for an empty collection.
        assert !items.isEmpty();
        for (ItemType type : items) {
            Stat stat = new Stat();
            stat.setName(type.name());

            Stat.mergeInto(stat, mapToAccumulate);
        }
    }
}
