/*
 * Fails a result list when two results carry the same value for the attribute named by the first
 * argument; results that lack the attribute are ignored. The backtrack limit is read from the
 * second argument, and stat maps always succeed.
 */
package com.prirevik.common.behavior;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class NoParamDuplicatesBehavior extends LegacyBehavior<BehaviorActor> {
  public NoParamDuplicatesBehavior() {
    super(1);
  }

  @Override
  protected final int resultWithList(Call call, List<BehaviorAction> in) {
    Set<String> seen = new HashSet<String>();
    String param = call.getArgs()[0];
    for (BehaviorAction r : in) {
      String value = r.getAttribute(param);
      if (value != null && !seen.add(value)) {
        return Status.FAILURE;
      }
    }
    return Status.SUCCESS;
  }

  @Override
  protected final int resultWithMap(Call call, Map<String, Stat> out) {
    return Status.SUCCESS;
  }

  @Override
  public final void validate(String[] params, ValidationContext ex) {
    super.validate(params, ex);
    // The backtrack limit is validated first, then the attribute name is required.
    if (params.length <= 0) {
      ex.reportError("NoParamDups needs at least 1 paramter. The 1st paramter is the name of the Param that it is checking.");
    }
  }
}
