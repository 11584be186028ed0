package com.prirevik.common.behavior;

final class RowGroup {
  /**
   * Shared placeholder that GroupedRule recognizes by identity and skips.
   */
  static final RowGroup EMPTY = new RowGroup("", Node2.NO_OP);
  String label;
  Node2 rule;
  RowGroup(String label, Node2 rule) {
    this.label = label;
    this.rule = rule;
  }
}
