/*
 * Key expression whose value is the key the named parameter filter gives for the context subject,
 * or "" when no such filter is in scope. It has no static key because the value depends on the
 * subject. collectKeys adds every name the validation context lists as a dependency of the field.
 */
package com.prirevik.common.behavior;

import java.util.Set;

/**
 * A KeyExpression element that selects based on a field
 * 
 *
 */
final class FieldKey extends KeyExpression{
	private String key;
	
	FieldKey(String key){
		this.key = key;
	}

	@Override
	final String getStaticKey() {
		return null;
	}

	@Override
	final String resolveKey(ExecutionContext<?> context) {
		NameSetFilter filter =  context.scope.findParam(key);
		return filter == null ? "" : filter.keyOf(context.subject);
	}
	
	@Override
	final void collectKeys(ValidationContext context, Set<String> result) {
		Set<String> deps = context.getDependencies(key);
		result.addAll(deps);
	}

}
