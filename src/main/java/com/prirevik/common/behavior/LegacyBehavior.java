package com.prirevik.common.behavior;

import com.prirevik.voxelgo.GameHolder;
import java.util.List;
import java.util.Map;

/**
 * Base class for behaviors that use the old-style backtrack limit, instead of using the "Try(...)" operator.
 */
@Deprecated
public abstract class LegacyBehavior<C extends BehaviorActor> implements Behavior<C> {
    /**
     * When true, warnings are reported whenever the old-style backtrack limit is used. Turn off to prevent spam.
     */
    public static boolean warnOldStyle = true;

    private int paramIndex;

    /**
     * Constructor.
     * 
     * @param paramIndex - The 0-based index of params to read to obtain the backTrack limit for when/how many times the `Try` keyword
     *            isn't used.
     */
    public LegacyBehavior(int paramIndex) {
        this.paramIndex = paramIndex;
    }

    @Override
    public final int execute(C ex, Call behaviorCall) {
        String[] params = behaviorCall.getArgs();
        // 100 is the limit when the call has no parameter at paramIndex. A non-numeric parameter
        // makes parseInt throw NumberFormatException.
        int backTrackLimit = 100;
        if (params.length > paramIndex) {
            backTrackLimit = Integer.parseInt(params[paramIndex]);
        }
        // -1 means unlimited. It still stops with an exception at 10000 retries, so a loop cannot
        // spin forever.
        if (backTrackLimit != -1) {
            // Retries up to the limit are allowed. With limit 3, a retry count of 4 gives NEUTRAL.
            if (behaviorCall.getRetryCount() > backTrackLimit) {
                return Status.NEUTRAL;
            }
        } else if (behaviorCall.getRetryCount() >= 10000) {
            throw new IllegalStateException("Runaway backtracking detected in drop table behavior: " + getClass().getName());
        }
        return defaultResult();
    }

    /**
     * The result while the backtrack limit is not exceeded. Defaults to {@link Status#SUCCESS}.
     */
    protected int defaultResult() {
        return Status.SUCCESS;
    }

    @Override
    public final int execute(C ex, Call behaviorCall, List<BehaviorAction> in) {
        String[] params = behaviorCall.getArgs();
        int backTrackLimit = 100;
        if (params.length > paramIndex) {
            backTrackLimit = Integer.parseInt(params[paramIndex]);
        }
        // Same limit as in applyBacktrackLimit, but here -1 has no runaway guard and goes straight
        // to resultWithList.
        if (backTrackLimit != -1) {
            if (behaviorCall.getRetryCount() > backTrackLimit) {
                return Status.NEUTRAL;
            }
        }
        return resultWithList(behaviorCall, in);
    }

    /**
     * Evaluate this behavior with the supplied parameters and list of Actions.
     */
    protected int resultWithList(Call behaviorCall, List<BehaviorAction> action2s) {
        return Status.SUCCESS;
    }

    @Override
    public final int execute(C ex, Call c, Map<String, Stat> out) {
        // The map path ignores the backtrack limit entirely.
        return resultWithMap(c, out);
    }

    /**
     * Evaluate this behavior with the supplied parameters and map of Stats.
     */
    protected int resultWithMap(Call c, Map<String, Stat> out) {
        return Status.SUCCESS;
    }

    @Override
    public void validate(String[] params, ValidationContext ex) {
        if (params.length > paramIndex) {
            GameHolder.checkIntParam(params, paramIndex, ex);
            // Every branch only records a usage message; nothing here reports an error.
            if (params[paramIndex].equals("-1")) {
                if (warnOldStyle) {
                    ex.markUsed("You are using an old-style unlimited backtrack. This is no longer necessary.");
                }
            } else {
                if (warnOldStyle) {
                    ex.markUsed("You are using an old-style backtrack limit. Use `Try(" + params[paramIndex] + ") Behavior(params)` instead");
                }
            }
        } else {
            if (warnOldStyle) {
                ex.markUsed("You are using an old-style backtrack limit. Use `Try Behavior(params)` instead");
            }
        }
    }
}
