/*
 * Runs a fixed list of child rules in list order, each adding to the same output list or stat map,
 * so results appear grouped by child. A backtrack signal from any child propagates out and skips
 * the remaining children.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * Combination of other rules which must each yield their own result.
 */
final class CompositeRule extends RuleNode {
  private List<RuleNode> rules;

  public CompositeRule(List<RuleNode> rules) {
    this.rules = rules;
  }

  @Override
  final <C extends BehaviorActor> void collectResults(ExecutionContext<C> ex,
      List<BehaviorAction> out) throws BacktrackSignal {
    for (RuleNode n : rules) {
      n.collectResults(ex, out);
    }
  }

  @Override
  final <C extends BehaviorActor> void collectAttributes(ExecutionContext<C> ex,
      Map<String, Stat> out) {
    for (RuleNode n : rules) {
      n.collectAttributes(ex, out);
    }
  }

  @Override
  final void validate(ValidationContext ex) {
    for (RuleNode n : rules) {
      n.validate(ex);
    }
  }

  @Override
  final void collectDependencies(ValidationContext vc, ValidationState state) {
    for (RuleNode n : rules) {
      n.collectDependencies(vc, state);
      // Stops at the first child that marks the shared state as failed, so later children are not
      // visited.
      if (state.failed) {
        return;
      }
    }
  }
}
