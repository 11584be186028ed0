/*
 * Lists the chest heroes whose starting stars equal a fixed tier, both as reward actions and as
 * stats. The two methods walk the same set with the same test, so the names they produce match.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.ExecutionContext;
import com.prirevik.common.behavior.Stat;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UnitTypeFilter<C extends BehaviorActor> extends NameListBase {
    /**
     * Number of stars a hero must start with to be included.
     */
    private final int tier;

    public UnitTypeFilter(int tier) {
        this.tier = tier;
    }

    @Override
    public final List<BehaviorAction> provideActions(ExecutionContext<? extends BehaviorActor> executionContext) {
        Set<CharacterType> heroTypes = ContentHelper.getContentStats().getChestHeroes();
        List<BehaviorAction> returnMe = new ArrayList<>();
        // Each match becomes an action that carries only the hero's name. The order follows the
        // set's iteration, and no match gives an empty list.
        for (CharacterType type : heroTypes) {
            if (UnitStats.getStartingStars(type) == this.tier) {
                BehaviorAction entry = new BehaviorAction();
                entry.setName(type.name());
                returnMe.add(entry);
            }
        }
        return returnMe;
    }

    @Override
    public final void accumulateStats(ExecutionContext executionContext, Map<String, Stat> map) {
        Set<CharacterType> heroTypes = ContentHelper.getContentStats().getChestHeroes();
        for (CharacterType type : heroTypes) {
            if (UnitStats.getStartingStars(type) == this.tier) {
                // Each matching hero's stat carries only its name before it is merged into the
                // map.
                Stat stat = new Stat();
                stat.setName(type.name());
                Stat.mergeInto(stat, map);
            }
        }
    }
}
