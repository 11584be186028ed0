package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.ActionProvider;
import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.ValidationState;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base class for several name-providers.
 */
public abstract class NameListBase implements ActionProvider<BehaviorActor> {

    /**
     * Final, so every subclass registers the same names: each CharacterType for which
     * UnitStats.isPlayable is true, whatever subset the subclass actually provides.
     */
    @Override
    public final void validate(ValidationState state) {
        // Add the names of all playable units
        for (CharacterType type : CharacterType.getCachedValues()) {
            if (UnitStats.isHero(type)) {
                state.addName(type.name());
            }
        }
    }

    /**
     * Builds one BehaviorAction per element, named by Enum.name(), in the collection's iteration order.
     * An empty collection gives an empty list.
     */
    protected static List<BehaviorAction> toEnumEntries(Collection<? extends Enum<?>> items) {
        List<BehaviorAction> actionList = new ArrayList<>(items.size());
        for (Enum<?> type : items) {
            BehaviorAction action = new BehaviorAction();
            action.setName(type.name());
            actionList.add(action);
        }

        return actionList;
    }

    /**
     * Always returns a list with exactly one entry.
     */
    protected static List<BehaviorAction> toEnumEntry(Enum<?> type) {
        List<BehaviorAction> actionList = new ArrayList<>(1);
        BehaviorAction action = new BehaviorAction();
        action.setName(type.name());
        actionList.add(action);
        return actionList;
    }
}
