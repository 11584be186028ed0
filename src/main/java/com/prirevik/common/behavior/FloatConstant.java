/*
 * Quantity factor with a fixed value: resolve, lowerBound and upperBound all return the same
 * number regardless of context.
 */
package com.prirevik.common.behavior;

/**
 * Constant Quantity factor
 * 
 */
final class FloatConstant extends QuantityFactor {
	private float value;

	FloatConstant(float value) {
		this.value = value;
	}

	@Override
	final float resolve(ExecutionContext<?> context) {
		return value;
	}

	@Override
	final float lowerBound(ExecutionContext<?> context) {
		return value;
	}

	@Override
	final float upperBound(ExecutionContext<?> context) {
		return value;
	}
}
