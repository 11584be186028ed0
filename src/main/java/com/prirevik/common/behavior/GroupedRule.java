/*
 * Runs a base rule, then runs each labeled group's rule and writes the comma-joined names that
 * group yielded onto every base result, as an attribute named by the group label. Stat collection
 * uses only the base rule. Validation covers the base rule and every group. Dependency collection
 * records each group's yielded names under its label.
 */
package com.prirevik.common.behavior;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class GroupedRule extends RuleNode {
  RuleNode baseRule = RuleNode.NO_OP;

  List<RowGroup> groups = new LinkedList<RowGroup>();

  @Override
  final <C extends BehaviorActor> void collectResults(ExecutionContext<C> ex,
      List<BehaviorAction> out) throws BacktrackSignal {
    List<BehaviorAction> ignore = new LinkedList<BehaviorAction>();
    baseRule.collectResults(ex, ignore);
    // If the base rule yields nothing, no group runs and nothing is added to out.
    if (ignore.isEmpty()) {
      return;
    }
    // Tag each result with the comma-separated names each group yields.
    for (RowGroup group : groups) {
      if (group == RowGroup.EMPTY) {
        continue;
      }
      LinkedList<BehaviorAction> unpack = new LinkedList<BehaviorAction>();
      group.rule.collectResults(ex, unpack);
      if (unpack.isEmpty()) {
        continue;
      }
      StringBuilder buf = new StringBuilder();
      for (BehaviorAction a : unpack) {
        if (buf.length() > 0) {
          buf.append(',');
        }
        buf.append(a.getName());
      }
      // For group results named a then b, keyList becomes a,b.
      String keyList = buf.toString();
      for (BehaviorAction parent : ignore) {
        parent.setAttribute(group.label, keyList);
      }
    }
    out.addAll(ignore);
  }

  @Override
  final <C extends BehaviorActor> void collectAttributes(
      ExecutionContext<C> ex, Map<String, Stat> out) {
    baseRule.collectAttributes(ex, out);
  }

  @Override
  final void validate(ValidationContext ex) {
    baseRule.validate(ex);
    for (RowGroup group : groups) {
      group.rule.validate(ex);
    }
  }

  @Override
  final void collectDependencies(ValidationContext vc, ValidationState state) {
    baseRule.collectDependencies(vc, state);
    for (RowGroup rule : groups) {
      if (rule == RowGroup.EMPTY) {
        continue;
      }
      ValidationState groupState = new ValidationState();
      // The group's state starts out marked failed and its dependencies are thrown away, so only
      // the names its rule yields are kept, filed under the group label.
      groupState.failed = true;
      rule.rule.collectDependencies(vc, groupState);
      groupState.dependencies.clear();
      state.dependenciesOf(rule.label).addAll(groupState.names);
    }
  }

  @Override
  final void resetIndex(DropTableRow rowDef, BehaviorTableBuilder<?> vc,
      List<DropTableNode> out) {
    baseRule.resetIndex(rowDef, vc, out);
  }
}
