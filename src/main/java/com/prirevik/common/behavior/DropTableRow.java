package com.prirevik.common.behavior;

final class DropTableRow implements Comparable<Object> {
  /**
   * Position of the row, used for sorting and in error messages.
   */
  int order;

  /**
   * Kind of weight of this row, one of the {@link WeightKind} values.
   */
  int weightType;
  /**
   * -1 is read by resolveAutoWeights as no auto weight assigned.
   */
  int fixedWeight;

  /**
   * Criteria to drop.
   */
  RuleNode rule;

  /**
   * Condition to invoke the {@link #rule} based on the target.
   */
  Condition condition;

  /**
   * Quantity of matches to spawn when this is selected for dropping.
   */
  QuantityFactor quantity;

  /**
   * Multiplier for dynamic weights.
   */
  int multiplier = 1;

  /**
   * When non-null, indicates that this has a dependent weight on some other node.
   */
  DropTableNode dependentNode = null;

  @Override
  public final int compareTo(Object o) {
    DropTableRow other = (DropTableRow) o;
    // Compares explicitly instead of subtracting, so extreme order values cannot overflow. Any
    // argument that is not a row throws ClassCastException.
    return order < other.order ? -1 : order == other.order ? 0 : 1;
  }
}
