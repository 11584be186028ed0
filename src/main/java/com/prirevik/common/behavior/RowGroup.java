/*
 * Pairs a group label with the rule whose results fill it; GroupedRule skips EMPTY by identity.
 */
package com.prirevik.common.behavior;

final class RowGroup {
  static final RowGroup EMPTY = new RowGroup("", RuleNode.NO_OP);
  String label;
  RuleNode rule;
  RowGroup(String label, RuleNode rule) {
    this.label = label;
    this.rule = rule;
  }
}
