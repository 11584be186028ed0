package com.prirevik.common.behavior;

import com.prirevik.voxelgo.GameHolder;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * When you need to limit the number of results you can append
 * {@code PickRandom(n)}, where {@code n} is the number of results to keep
 * (default 1). The kept results are picked at random.
 */
public final class PickRandomBehavior implements Behavior<BehaviorActor> {
    @Override
    public final int execute(BehaviorActor c, Call ex) {
        // Always NEUTRAL: this behavior never limits backtracking and never alters map results.
        return Status.NEUTRAL;
    }

    @Override
    public final int execute(BehaviorActor c, Call ex, Map<String, Stat> out) {
        return Status.NEUTRAL;
    }

    @Override
    public final int execute(BehaviorActor c, Call ex, List<BehaviorAction> in) {
        int toPick = 1;
        String[] params = ex.getArgs();
        if (params.length > 0) {
            toPick = Integer.parseInt(params[0]);
        }
        // With fewer results than toPick, the list is left as is. A toPick of 0 or less empties
        // the list.
        if (in.size() < toPick) {
            return Status.NEUTRAL;
        }

        Random rand = ex.getRandom();

        if (toPick == 1) {
            BehaviorAction pick = in.get(rand.nextInt(in.size()));
            in.clear();
            in.add(pick);
        } else {
            // Remove random results until only toPick remain.
            while (in.size() > toPick) {
                // Each removal picks uniformly among the remaining results, so survivors form a
                // random subset in their original order.
                int rem = rand.nextInt(in.size());
                in.remove(rem);
            }
        }
        return Status.NEUTRAL;
    }

    @Override
    public final void validate(String[] params, ValidationContext ex) {
        if (params.length > 0) {
            GameHolder.checkIntParam(params, 0, ex);
        }
    }
}
