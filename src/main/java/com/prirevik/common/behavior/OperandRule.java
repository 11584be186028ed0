/*
 * Turns its operand's resolved key into one output: either a single action named by the key, or a
 * stat with that name merged into the map. Validation checks nothing, and dependency collection
 * records the operand's possible keys as yielded names.
 */
package com.prirevik.common.behavior;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Rule that simply yields the resolved name of its operand.
 */
final class OperandRule extends RuleNode {
  private KeyExpression operand;

  OperandRule(KeyExpression operand) {
    this.operand = operand;
  }

  @Override
  final <C extends BehaviorActor> void collectResults(ExecutionContext<C> ex,
      List<BehaviorAction> out) {
    BehaviorAction action = new BehaviorAction();
    action.setName(operand.resolveKey(ex));
    out.add(action);
  }

  @Override
  final <C extends BehaviorActor> void collectAttributes(ExecutionContext<C> ex,
      Map<String, Stat> out) {
    Stat stat = new Stat();
    stat.setName(operand.resolveKey(ex));
    Stat.mergeInto(stat, out);
  }

  @Override
  final void validate(ValidationContext vc) {
  }

  @Override
  final void collectDependencies(ValidationContext vc, ValidationState state) {
    // Keys go through a set first, so duplicates from the operand collapse before they are added.
    HashSet<String> keys = new HashSet<String>();
    operand.collectKeys(vc, keys);
    state.names.addAll(keys);
  }
}
