/*
 * Behavior that randomly reorders its input using the call's Random, so a seeded Random gives a
 * repeatable order. Every overload returns NEUTRAL, and the call-only overload does nothing.
 */
package com.prirevik.common.behavior;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An action filter that random orders all the actions or stats in its input
 *
 */
final class ShuffleBehavior implements Behavior<BehaviorActor> {

    @Override
    public final int execute(BehaviorActor actor, Call call) {
        return Status.NEUTRAL;
    }


    @Override
    public final int execute(BehaviorActor actor, Call call, List<BehaviorAction> actions) {
        Collections.shuffle(actions, call.getRandom());
        return Status.NEUTRAL;
    }


    @Override
    public final int execute(BehaviorActor actor, Call call, Map<String, Stat> currentStats) {
        // We need an ordered list to shuffle
        ArrayList<Stat> list = new ArrayList<>(currentStats.values());
        Collections.shuffle(list, call.getRandom());
        currentStats.clear();
        for (Stat stat : list) {
            currentStats.put(stat.getName(), stat);
        }
        return Status.NEUTRAL;
    }


    @Override
    public final void validate(String[] args, ValidationContext context) {
        // Any argument at all is passed to markUsed, since the shuffle reads none.
        if (args.length > 0) {
            context.markUsed("The 'Shuffle' behavior does not expect any parameters.");
        }
    }
}
