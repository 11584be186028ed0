/*
 * Condition that is true when the parameter filter named fieldName maps the context subject to
 * expectedValue. Both the list and stat overloads ignore their input and defer to the context-only
 * evaluate.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

final class FieldEquals extends Condition {
	String fieldName;
	String expectedValue;
	/**
	 * A value of 0 or less disables the retry cutoff. For example, with limit 2 the condition
	 * gives NEUTRAL from retryCount 3 on.
	 */
	int limit = 0;

	@Override
	final int evaluate(ExecutionContext context) {
		if (limit > 0 && context.retryCount > limit) {
			return Status.NEUTRAL;
		}
		NameSetFilter filter =  context.scope.findParam(fieldName);
		if(filter == null){
			// When no filter of that name is in scope, the result is NEUTRAL, neither pass nor
			// fail.
			return Status.NEUTRAL;
		}
		String value = filter.keyOf(context.subject);
		// expectedValue is the receiver, so a null key from the filter gives FAILURE.
		return expectedValue.equals(value) ? Status.SUCCESS : Status.FAILURE;
	}

	@Override
	final int evaluate(ExecutionContext<?> context, List<BehaviorAction> input) {
		return 	evaluate(context);
	}

	@Override
	final int evaluate(ExecutionContext<?> context, Map<String, Stat> currentStats) {
		return 	evaluate(context);
	}


	@Override
	final String describe() {
		return fieldName+"("+expectedValue+")";
	}

	@Override
	final void collectFields(ValidationContext context) {
		context.reportErrorIn(this.fieldName, expectedValue);
	}

}
