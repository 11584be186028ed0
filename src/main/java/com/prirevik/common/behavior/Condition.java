/*
 * Base for condition nodes. There is one evaluate overload each for the bare context, an action
 * list and a stat map, each returning a Status code. describe and collectFields serve messages and
 * validation.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * A condition in a call or branch node
 */
abstract class Condition {
    public final static Condition ALWAYS_PASS = new AlwaysPass();
	

    abstract int evaluate(ExecutionContext<?> context);
	

    abstract int evaluate(ExecutionContext<?> context, List<BehaviorAction> input);
	
	
    abstract int evaluate(ExecutionContext<?> context, Map<String, Stat> stats);


    abstract String describe();

	
    abstract void collectFields(ValidationContext context);
}
