/*
 * For each action in a list, reads a numeric attribute, rounds it and adds it to the action's
 * scale, then deletes the attribute so a later pass cannot add it again. The attribute name is the
 * first call argument, or "Quantity" when the call has no arguments.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;

import java.util.List;

/**
 * Adds a quantity attribute onto each action's scale and removes the attribute.
 */
final class AddQuantityTagOperator extends Operator {
    
    AddQuantityTagOperator(ContentPredicates c) {
    }    

    @Override
    public int applyToList(BehaviorActor context, Call call, List<BehaviorAction> list) {
        return addTags(call, list);
    }

    private static int addTags(Call call, List<BehaviorAction> list) {
        String quantityTagName;

        if (call.getArgs().length > 0) {
            quantityTagName = call.getArgs()[0];
        } else {
            quantityTagName = "Quantity";
        }

        for (BehaviorAction action : list) {
            String quantityString = action.getAttribute(quantityTagName);
            if (quantityString != null) {
                try {
                    // Example: attribute "2.6" and scale 3 give MathUtils.round(2.6) = 3, so the
                    // scale becomes 6; the attribute is removed only after setScale succeeds.
                    action.setScale(MathUtils.round(Float.parseFloat(quantityString)) + action.getScale());
                    action.removeAttribute(quantityTagName);
                }
                catch (NumberFormatException e) {
                    // A non-numeric attribute leaves this action and its attribute unchanged, and
                    // the loop moves on to the next action.
                    continue;
                }
            }
        }

        // Returns STOP whether or not any action was changed.
        return Status.STOP;
    }
}
