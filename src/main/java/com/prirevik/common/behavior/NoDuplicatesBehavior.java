/*
 * Fails a result list as soon as two results share a name, and always succeeds on a stat map. Its
 * backtrack limit is read from the first argument.
 */
package com.prirevik.common.behavior;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Checks that after any other behavior yields, all remaining matches are unique.
 */
final class NoDuplicatesBehavior extends LegacyBehavior<BehaviorActor> {
  public NoDuplicatesBehavior() {
    super(0);
  }

  @Override
  protected final int resultWithList(Call call, List<BehaviorAction> in) {
    Set<String> seen = new HashSet<String>();
    for (BehaviorAction r : in) {
      // Set.add returns false for a name already seen.
      if (!seen.add(r.getName())) {
        return Status.FAILURE;
      }
    }
    return Status.SUCCESS;
  }

  @Override
  protected final int resultWithMap(Call call, Map<String, Stat> out) {
    return Status.SUCCESS;
  }
}
