/*
 * Checks the number of results against lower and upper bounds taken from the first two arguments.
 * On a result list, a list that is too long is cut from the end down to upper, unless the third
 * argument is false, in which case it fails. A list that is too short fails. On a stat map,
 * breaking either bound fails.
 */
package com.prirevik.common.behavior;

import com.prirevik.voxelgo.GameHolder;
import java.util.List;
import java.util.Map;

final class ItemCountBehavior extends LegacyBehavior<BehaviorActor> {
  public ItemCountBehavior() {
    // The backtrack limit is the fourth parameter, after lower, upper and truncate.
    super(3);
  }

  @Override
  public final int defaultResult() {
    // With no list or map, the call returns neutral while it is under the backtrack limit.
    return Status.NEUTRAL;
  }

  @Override
  public final int resultWithList(Call call, List<BehaviorAction> in) {
    String[] params = call.getArgs();
    int lower = Integer.parseInt(params[0]);
    int upper = Integer.parseInt(params[1]);
    int sz = in.size();
    if (sz > upper) {
      // Truncation is on when the third argument is absent; parseBoolean treats anything but true
      // as false.
      boolean truncate = params.length >= 3 ? Boolean.parseBoolean(params[2]) : true;
      if (truncate) {
        while (in.size() > upper) {
          in.remove(in.size() - 1);
        }
        return Status.SUCCESS;
      } else {
        return Status.FAILURE;
      }
    } else if (sz < lower) {
      return Status.FAILURE;
    }
    return Status.SUCCESS;
  }

  @Override
  protected final int resultWithMap(Call call, Map<String, Stat> out) {
    String[] params = call.getArgs();
    int lower = Integer.parseInt(params[0]);
    int upper = Integer.parseInt(params[1]);
    int sz = out.size();
    if (sz > upper) {
      return Status.FAILURE;
    } else if (sz < lower) {
      return Status.FAILURE;
    }
    return Status.SUCCESS;
  }

  @Override
  public final void validate(String[] params, ValidationContext ex) {
    if (params.length < 2) {
      ex.reportError("Needs paramters: lowerBound, upperBound, [truncate], [backOffLimit]");
    } else {
      GameHolder.checkIntParam(params, 0, ex);
      GameHolder.checkIntParam(params, 1, ex);
      if (params.length >= 3) {
        GameHolder.checkBooleanParam(params, 2, ex);
      }
    }
  }
}
