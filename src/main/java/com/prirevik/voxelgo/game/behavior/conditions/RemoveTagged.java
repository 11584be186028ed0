/*
 * Drops every action that has at least one attribute value containing a # character. It always
 * returns SUCCESS.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;

import java.util.ArrayList;
import java.util.List;

final class RemoveTagged extends DefaultBehavior {
    RemoveTagged(ContentPredicates predicates) {}

    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> actions) {
        // Matches are gathered first and removed afterwards, so the list is not changed while the
        // for-each loop walks it. Changing it mid-loop would throw ConcurrentModificationException
        // for many list types.
        List<BehaviorAction> toRemove = new ArrayList<>(0);
        for (BehaviorAction action : actions) {
            for (String token : action.getAttributes().values()) {
                if (token.contains("#")) {
                    toRemove.add(action);
                }
            }
        }
        for (BehaviorAction action : toRemove) {
            actions.remove(action);
        }
        return Status.SUCCESS;
    }
}
