/*
 * Combines a list of conditions with logical AND. Each evaluate overload calls the same overload
 * on every child in list order and returns FAILURE at the first child that fails, otherwise
 * SUCCESS. A child returning NEUTRAL does not stop the loop, so it counts as passing. describe
 * joins the child descriptions with " && ", and collectFields forwards to every child.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

final class AllOf extends Condition {
	/**
	 * The list is kept as passed, not copied. An empty list makes every evaluate return SUCCESS
	 * and describe return "".
	 */
	private List<Condition> conditions;
	

	AllOf(List<Condition> conditions){
		this.conditions = conditions;
	}

	
	@Override
	final int evaluate(ExecutionContext<?> context) {
		for(Condition c : conditions){
			if(Status.FAILURE == c.evaluate(context)){
				return Status.FAILURE;
			}
		}
		return Status.SUCCESS;
	}


	@Override
	final int evaluate(ExecutionContext<?> context, List<BehaviorAction> input) {
		for(Condition c : conditions){
			if(Status.FAILURE == c.evaluate(context, input)){
				return Status.FAILURE;
			}
		}
		return Status.SUCCESS;
	}


	@Override
	final int evaluate(ExecutionContext<?> context, Map<String, Stat> currentStats) {
		for(Condition c : conditions){
			if(Status.FAILURE == c.evaluate(context, currentStats)){
				return Status.FAILURE;
			}
		}
		return Status.SUCCESS;
	}
	
	@Override
	final String describe() {
		StringBuilder sb = new StringBuilder();
		for(Condition c : conditions){
			if(sb.length()>0){
				sb.append(" && ");
			}
			sb.append(c.describe());
		}
		return sb.toString();
	}
	
	@Override
	final void collectFields(ValidationContext context) {
		for(Condition c : conditions){
			c.collectFields(context);
		}
	}

}
