/*
 * Inverts another condition's status in each of the three evaluation forms. Failure becomes
 * success and success becomes failure, while any other status becomes neutral. The description
 * prefixes the inner description with an exclamation mark, and field collection passes straight
 * through.
 */
package com.prirevik.common.behavior;

import java.util.List;
import java.util.Map;

/**
 * Condition that negates another.
 */
final class NotCondition extends Condition {
  private Condition inner;
  
  NotCondition(Condition inner) {
    this.inner = inner;
  }
  
  @Override
  final int evaluate(ExecutionContext<?> ex) {
    int ret = inner.evaluate(ex);
    if (ret == Status.FAILURE) {
      return Status.SUCCESS;
    } else if (ret == Status.SUCCESS) {
      return Status.FAILURE;
    }
    return Status.NEUTRAL;
  }

  @Override
  final int evaluate(ExecutionContext<?> ex, List<BehaviorAction> in) {
    int ret = inner.evaluate(ex, in);
    if (ret == Status.FAILURE) {
      return Status.SUCCESS;
    } else if (ret == Status.SUCCESS) {
      return Status.FAILURE;
    }
    return Status.NEUTRAL;
  }

  @Override
  final int evaluate(ExecutionContext<?> ex, Map<String, Stat> in) {
    int ret = inner.evaluate(ex, in);
    if (ret == Status.FAILURE) {
      return Status.SUCCESS;
    } else if (ret == Status.SUCCESS) {
      return Status.FAILURE;
    }
    return Status.NEUTRAL;
  }

  @Override
  final String describe() {
    return "!" + inner.describe();
  }

  @Override
  final void collectFields(ValidationContext ex) {
    // The fields are the inner condition's, since negation adds none.
    inner.collectFields(ex);
  }
}
