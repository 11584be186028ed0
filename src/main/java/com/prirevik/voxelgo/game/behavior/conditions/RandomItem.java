/*
 * Provider that returns a single ItemType drawn from the content stats' getWarBoxItems list on
 * each provideActions call. Through accumulateStats it reports every item in that list as a Stat
 * with value 1.0f.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.ExecutionContext;
import com.prirevik.common.behavior.Stat;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Provides a random item type.
 */
final class RandomItem extends ItemTypeNameProvider {

    RandomItem(ContentPredicates predicates) {
    }

    @Override
    public final List<BehaviorAction> provideActions(ExecutionContext context) {
        List<ItemType> items = ContentHelper.getContentStats().getWarBoxItems();
        assert !items.isEmpty();
        // The draw is bounded by the list size and depends on the context's random source, so two
        // calls can return different items.
        ItemType type = items.get(context.getRandom().nextInt(items.size()));
        List<BehaviorAction> actionList = new ArrayList<>(1);
        BehaviorAction action = new BehaviorAction();
        action.setName(type.name());
        actionList.add(action);
        return actionList;
    }

    @Override
    public final void accumulateStats(ExecutionContext context, Map<String, Stat> mapToAccumulate) {
        List<ItemType> items = ContentHelper.getContentStats().getWarBoxItems();
        assert !items.isEmpty();
        for (ItemType type : items) {
            Stat stat = new Stat();
            // The value 1.0f here differs from RandomFeaturedUnit, which merges its Stats with
            // 0.0f.
            stat.setValue(1.0f);
            stat.setName(type.name());

            Stat.mergeInto(stat, mapToAccumulate);
        }
    }
}
