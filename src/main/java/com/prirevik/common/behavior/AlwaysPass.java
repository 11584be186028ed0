/*
 * Condition that is always true: every evaluate overload returns SUCCESS without reading its
 * arguments, and collectFields reports nothing. Condition.ALWAYS_PASS is an instance of it.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

final class AlwaysPass extends Condition {
	@Override
	final int evaluate(ExecutionContext<?> context) {
		return Status.SUCCESS;
	}
	


	@Override
	final int evaluate(ExecutionContext<?> context, List<BehaviorAction> input) {
		return Status.SUCCESS;
	}

	@Override
	final int evaluate(ExecutionContext<?> context, Map<String, Stat> currentStats) {
		return Status.SUCCESS;
	}

	@Override
	final String describe() {
		return "Always Pass";
	}
	
	@Override
	final void collectFields(ValidationContext context) {
		return;
	}
}
