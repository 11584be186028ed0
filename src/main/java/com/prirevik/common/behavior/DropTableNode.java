package com.prirevik.common.behavior;

import com.prirevik.common.random.RandomPicker;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a drop table: a list of weighted rows, one of which is picked per roll.
 */
class DropTableNode {
  /**
   * Sentinel value, set while the weights of this node are being resolved.
   */
  private static final int[] EMPTY_WEIGHTS = new int[0];

  /**
   * Per-thread reusable signal thrown to backtrack.
   */
  private static final ThreadLocal<BacktrackSignal> threadException = new ExceptionThreadLocal();

  /**
   * When any rows scale based on matches to rules, we recompute the weights any time we need to select a row.
   */
  boolean hasDynamicWeights = false;

  /**
   * The cumulative weights of the rows, in row order.
   */
  private int[] cumulativeWeights = null;

  /**
   * Ordered list of rows of this node.
   */
  List<DropTableRow> rows = new ArrayList<DropTableRow>();

  /**
   * Turns per-row weights into running totals in place. For example, {2,0,3} becomes {2,2,5}, and
   * the last entry is the total.
   */
  private static void accumulate(int[] array) {
    for (int i = 1; i < array.length; ++i) {
      array[i] += array[i - 1];
    }
  }

  /**
   * Picks a row by weight and returns the results of that row, scaled by its quantity.
   */
  final List<BehaviorAction> rollRows(ExecutionContext<?> ex) throws BacktrackSignal {
    int idx = 0;
    DropTableRow row = null;
    int[] weights = ex.lookupIndices(this, cumulativeWeights);
    // The weights array must be non-empty, since its last element is read as the total.
    int totalWeight = weights[weights.length-1];
    if (totalWeight > 0) {
      // hit falls in [0, total), and the first row whose running total exceeds it is picked. With
      // {2,2,5}, hits 0-1 pick row 0 and hits 2-4 pick row 2. Zero-weight row 1 is never chosen.
      int hit = ex.random.nextInt(totalWeight);
      while (idx < weights.length) {
        if (hit < weights[idx]) {
          row = rows.get(idx);
          break;
        }
        ++idx;
      }

      assert row != null;
    } else {
      // No weight: pick any row.
      row = RandomPicker.pickRandomFromList(ex.random, rows);
    }
    // The condition is checked on the target before the rule runs and again on the produced
    // actions after it. A failure at either point backtracks.
    if (Status.FAILURE == row.condition.evaluate(ex)) {
      throwBacktrack(row, ex);
    }

    List<BehaviorAction> actions = new ArrayList<BehaviorAction>();
    // With zero total weight the rule is not run, so the picked row yields an empty list.
    if (totalWeight > 0) {
      row.rule.collectResults(ex, actions);
    }
    if (Status.FAILURE == row.condition.evaluate(ex, actions)) {
      throwBacktrack(row, ex);
    }

    // Quantity is resolved once per roll and multiplied into each action's existing scale.
    float quantity = row.quantity.resolve(ex);
    for (BehaviorAction a : actions) {
      a.setScale(a.getScale() * quantity);
    }
    return actions;
  }

  private static void throwBacktrack(DropTableRow row, ExecutionContext<?> ex) throws BacktrackSignal {
    // At 10000 retries this becomes an IllegalStateException naming the row, instead of another
    // backtrack.
    if (ex.retryCount >= 10000) {
      throw new IllegalStateException("Runaway backtracking detected in drop table row " + row.order + ": " + row.condition.describe());
    }
    // The same per-thread instance is thrown every time, so no exception object is built per
    // backtrack.
    throw threadException.get();
  }

  /**
   * Flattens out all rows and aggregates them into {@code out}.
   */
  final void aggregateRows(ExecutionContext<?> ex, Map<String, Stat> out) {
    Map<String, Stat> agg;
    if (!out.isEmpty()) {
      // Aggregate separately and merge into the existing results at the end.
      agg = new LinkedHashMap<String, Stat>();
    } else {
      agg = out;
    }

    boolean first = true;
    Map<String, Stat> statsScratch = new LinkedHashMap<String, Stat>();
    for (DropTableRow row : rows) {
      if (Status.FAILURE == row.condition.evaluate(ex)) {
        continue;
      }
      // Clearing drops only the map entries; Stat objects already moved into agg stay there.
      statsScratch.clear();

      row.rule.collectAttributes(ex, statsScratch);
      if (Status.FAILURE == row.condition.evaluate(ex, statsScratch)) {
        continue;
      }

      // Zero out earlier results that this row doesn't produce.
      for (Stat before : agg.values()) {
        if (!statsScratch.containsKey(before.getName())) {
          before.setValue(0);
        }
      }

      float lowQuantity = row.quantity.lowerBound(ex);
      float highQuantity = row.quantity.upperBound(ex);
      // value keeps the smallest amount any passing row gives, times lowerBound. weight keeps the
      // largest, times upperBound. For example, value 3 with quantity 2..4 gives value 6 and
      // weight scaled by 4.
      for (Stat result : statsScratch.values()) {
        Stat before = agg.get(result.getName());
        if (before != null) {
          before.setValue(Math.min(before.getValue(), result.getValue() * lowQuantity));
          before.setWeight(Math.max(before.getWeight(), result.getWeight() * highQuantity));
          continue;
        }
        // A stat first seen after the first passing row starts at value 0, because earlier passing
        // rows did not produce it.
        result.setValue(first ? result.getValue() * lowQuantity : 0);
        result.setWeight(result.getWeight() * highQuantity);
        agg.put(result.getName(), result);
      }
      first = false;
    }

    // Results built in a separate map are merged into out only here, after all rows.
    if (agg != out) {
      for (Stat r : agg.values()) {
        Stat.mergeInto(r, out);
      }
    }
  }

  final void validateNode(ValidationContext ex) {
    // Needs resolveAutoWeights to have run first, since cumulativeWeights is read directly.
    if (cumulativeWeights[cumulativeWeights.length-1] <= 0) {
      ex.reportError("Node has a total weight of 0.");
    }
    for (DropTableRow row : rows) {
      row.condition.collectFields(ex);
      row.rule.validate(ex);
    }
  }

  final void collectRuleInfo(ValidationContext ex, ValidationState state) {
    for (DropTableRow row : rows) {
      row.rule.collectDependencies(ex, state);
    }
  }

  /**
   * Incorporates nested weights for auto rows, and assigns cumulative weights for all rows.
   */
  public final void resolveAutoWeights(BehaviorTableBuilder ex, List<DropTableNode> out, String tableName) {
    // EMPTY_WEIGHTS marks a node still being resolved, so reaching it again means an auto-weight
    // cycle. It is logged and this nested call returns without weights.
    if (cumulativeWeights == EMPTY_WEIGHTS) {
      ex.logRowError(-1, "Auto weight dependency loop involving node " + tableName);
      return;
    } else if (cumulativeWeights != null) {
      return; // already run.
    }
    // This flag in case of cyclic references.
    cumulativeWeights = EMPTY_WEIGHTS;

    int[] tmpWeights = new int[rows.size()];
    int rIdx = 0;
    for (DropTableRow row : rows) {
      if (row.weightType == WeightKind.MATCH_COUNT) {
        // Must be resolved at runtime.
        tmpWeights[rIdx] = row.multiplier;
        hasDynamicWeights = true;
      } else if (row.weightType == WeightKind.AUTO) {
        // Must be resolved at runtime, but may be memoized.
        row.rule.resetIndex(row, ex, out);
        // -1 means no auto weight was assigned. The row falls back to weight 1 and logs an error.
        if (row.fixedWeight == -1) {
          row.fixedWeight = 1;
          ex.logRowError(row.order, "Can't assign auto weight. Defaulting to 1.");
        }
        tmpWeights[rIdx] = row.fixedWeight * row.multiplier;
        // Only auto rows tied to another node need their weights recomputed at runtime.
        hasDynamicWeights |= row.dependentNode != null;
      } else {
        tmpWeights[rIdx] = row.fixedWeight;
      }
      ++rIdx;
    }
    accumulate(tmpWeights);
    cumulativeWeights = tmpWeights;

    // Nodes with runtime weights are collected into out for later recomputation.
    if (hasDynamicWeights) {
      out.add(this);
    }
  }

  /**
   * Computes just weights for the rows in this context.
   */
  public final int[] computeWeights(ExecutionContext<?> ex) {
    int[] result = new int[rows.size()];
    for (int rIdx = 0; rIdx < result.length; ++rIdx) {
      DropTableRow row = rows.get(rIdx);
      int weight;
      if (row.weightType == WeightKind.MATCH_COUNT) {
        // Weight is the number of matches of the row.
        weight = countRowMatches(row, ex);
      } else if (row.weightType == WeightKind.AUTO) {
        // Every auto-weighted node with a dependency should have its weights resolved by now.
        if (row.dependentNode == null) {
          weight = row.fixedWeight;
        } else {
          // An auto row with a dependency takes the dependent node's total weight, which is then
          // scaled by the multiplier below.
          int[] nestedWeights = ex.lookupIndices(row.dependentNode, null);
          if (nestedWeights != null && nestedWeights.length > 0) {
            // Get the total weight.
            weight = nestedWeights[nestedWeights.length-1];
          } else {
            assert false;
            weight = row.fixedWeight; // catch-all
          }
        }
      } else {
        weight = row.fixedWeight;
      }

      // multiplier scales every row kind here. For example, fixedWeight 3 with multiplier 2 gives
      // 6.
      result[rIdx] = row.multiplier * weight;
    }
    accumulate(result);
    return result;
  }

  /**
   * A row's match count is the number of actions its rule yields when both condition checks pass.
   * A failed check or a backtrack counts as 0.
   */
  private static int countRowMatches(DropTableRow row, ExecutionContext<?> ex) {
    int result = 0;
    if (Status.FAILURE == row.condition.evaluate(ex)) {
      return result;
    }

    List<BehaviorAction> scr2 = new ArrayList<BehaviorAction>();
    try {
      row.rule.collectResults(ex, scr2);
    } catch (BacktrackSignal noMatch) {
      return result;
    }
    if (Status.FAILURE == row.condition.evaluate(ex, scr2)) {
      return result;
    }
    result = scr2.size();
    return result;
  }

  public final int totalWeight() {
    // Valid only after resolveAutoWeights has set cumulativeWeights.
    return cumulativeWeights[cumulativeWeights.length-1];
  }
}
