/*
 * Rule node that picks one of two children by evaluating its condition on the context. SUCCESS
 * runs ifTrue, and any other status, FAILURE or NEUTRAL, runs ifFalse, for both action and stat
 * collection. Validation records the condition's fields and validates both branches, since either
 * may run.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

final class Branch extends RuleNode {
	private Condition condition;
	private RuleNode ifTrue;
	private RuleNode ifFalse;

	Branch(Condition condition, RuleNode ifTrue, RuleNode ifFalse) {
		this.condition = condition;
		this.ifTrue = ifTrue;
		this.ifFalse = ifFalse;
	}

	@Override
	final <C extends BehaviorActor> void collectResults(ExecutionContext<C> context, List<BehaviorAction> result) throws BacktrackSignal {
		if(Status.SUCCESS == condition.evaluate(context)){
			ifTrue.collectResults(context, result);
		} else {
			ifFalse.collectResults(context, result);
		}
	}

	@Override
	final <C extends BehaviorActor> void collectAttributes(ExecutionContext<C> context, Map<String, Stat> result) {
		if(Status.SUCCESS == condition.evaluate(context)){
			ifTrue.collectAttributes(context, result);
		} else {
			ifFalse.collectAttributes(context, result);
		}
	}

	@Override
	final void validate(ValidationContext context) {
		// Collect the fields used by the condition
		condition.collectFields(context);
		ifTrue.validate(context);
		ifFalse.validate(context);
	}

	/**
	 * Both branches contribute dependencies because either may be chosen; the condition adds none
	 * here.
	 */
	@Override
	final void collectDependencies(ValidationContext context, ValidationState result) {
		ifTrue.collectDependencies(context, result);
		ifFalse.collectDependencies(context, result);
	}

}
