/*
 * Base behavior that answers NEUTRAL to every execute form, so subclasses override only the forms
 * they support; validation goes through parseArgs.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Behavior;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;

import java.util.List;
import java.util.Map;

public class DefaultBehavior implements Behavior<BehaviorActor> {
    @Override
    public int execute(BehaviorActor subject, Call call) {
        return Status.NEUTRAL;
    }

    @Override
    public int execute(BehaviorActor subject, Call call, List<BehaviorAction> actions) {
        return Status.NEUTRAL;
    }

    @Override
    public int execute(BehaviorActor subject, Call call, Map<String, Stat> stats) {
        return Status.NEUTRAL;
    }

    @Override
    public void validate(String[] params, ValidationContext context) {
        parseArgs(params, context);
    }

    /** Checks the parameters; subclasses that take some override this or validate. */
    public void parseArgs(String[] params, ValidationContext context) {
        // Any parameter at all is flagged as extra, since this base takes none.
        if (params.length > 0) {
            context.markUsed("Extra parameters in behavior");
        }
    }
}
