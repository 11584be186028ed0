/*
 * Base for action providers whose action names are item types: validation registers the name of
 * every ItemType value as known, and subclasses supply the actions.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.ActionProvider;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.ValidationState;
import com.prirevik.voxelgo.network.messages.ItemType;

public abstract class ItemTypeNameProvider implements ActionProvider<BehaviorActor> {
    @Override
    public final void validate(ValidationState state) {
        for (ItemType type : ItemType.getValues()) {
            state.addName(type.name());
        }
    }
}
