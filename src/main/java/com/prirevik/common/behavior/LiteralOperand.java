/*
 * Operand for a fixed key: it resolves to that key at runtime, reports it as its static key, and
 * adds it as its only collected key.
 */
package com.prirevik.common.behavior;

import java.util.Set;

/**
 * Operand that evaluates to a fixed string.
 */
final class LiteralOperand extends KeyExpression {
  private String key;

  LiteralOperand(String key) {
    this.key = key;
  }

  @Override
  final String resolveKey(ExecutionContext<?> ex) {
    return key;
  }

  @Override
  final String getStaticKey() {
    return key;
  }

  @Override
  final void collectKeys(ValidationContext vc, Set<String> out) {
    out.add(key);
  }
}
