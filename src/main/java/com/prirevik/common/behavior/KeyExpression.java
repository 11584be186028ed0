package com.prirevik.common.behavior;

import java.util.Set;

/**
 * An expression that selects the key of an action provider or a node
 */
abstract class KeyExpression {
	/**
	 * If the expression is constant, return the static value
	 */
	String getStaticKey() {
		// Null means the key is only known at execution time, so nothing can be precomputed from
		// it.
		return null;
	}

	/**
	 * Return the actual key that the expression resolves to
	 */
	abstract String resolveKey(ExecutionContext<?> context);


	/**
	 * Collect all of the keys that this expression might resolve to
	 * 
	 * @param result Set to add all of the possible keys to
	 */
	abstract void collectKeys(ValidationContext context, Set<String> result);

}
