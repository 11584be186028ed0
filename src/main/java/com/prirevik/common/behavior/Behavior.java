package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * A named check or filter that a behavior table calls by name, in one of three forms: on the
 * subject alone, on the list of actions of a roll, or on the map of stats of a stats run.
 *
 * @param <C> the type of actor this behavior works on.
 */
public interface Behavior<C extends Actor2> {
    int evaluate(C subject, Call call);

    /** The form of evaluate that the game's DefaultBehavior and its subclasses override. */
    default int execute(C subject, Call call) {
        return evaluate(subject, call);
    }

    default int execute(C subject, Call call, List<Action2> actions) {
        return evaluateList(subject, call, actions);
    }

    default int execute(C subject, Call call, Map<String, Stat> stats) {
        return evaluateMap(subject, call, stats);
    }

    /** The list and map forms under the names that behaviors implementing this directly use. */
    default int evaluateList(C subject, Call call, List<Action2> actions) {
        return Status.NEUTRAL;
    }

    default int evaluateMap(C subject, Call call, Map<String, Stat> stats) {
        return Status.NEUTRAL;
    }

    /**
     * Checks the parameters of a call ahead of runtime, reporting to the context.
     */
    void validate(String[] params, ValidationContext context);
}
