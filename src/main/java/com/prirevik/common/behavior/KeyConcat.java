/*
 * Key expression that concatenates its parts in order: resolveKey appends each part's resolved
 * key. It has no static key. collectKeys enumerates every possible concatenation.
 */
package com.prirevik.common.behavior;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class KeyConcat extends KeyExpression{
	private List<KeyExpression> parts;
	
	KeyConcat(List<KeyExpression> parts){
		this.parts = parts;
	}

	@Override
	final String resolveKey(ExecutionContext<?> context) {
		StringBuilder sb = new StringBuilder();
		for(KeyExpression expr : parts){
			sb.append(expr.resolveKey(context));
		}
		return sb.toString();
	}

	@Override
	final String getStaticKey() {
		return null;
	}
	
	@Override
	final void collectKeys(ValidationContext context, Set<String> result) {
		// Seeding with "" lets the first part's keys pass through unchanged. For example, parts
		// with keys {a, b} then {X} give {aX, bX}. A part with no possible keys empties the set,
		// so no keys at all are added.
		Set<String> forwards = new HashSet<String>();
		forwards.add("");
		for(KeyExpression expr : parts){
			Set<String> possible = new HashSet<String>();
			expr.collectKeys(context, possible);
			Set<String> newForwards = new HashSet<String>();
			for(String j : forwards){
				for(String item : possible){
					newForwards.add(j+item);
				}
			}
			forwards = newForwards;
		}
		result.addAll(forwards);
	}


}
