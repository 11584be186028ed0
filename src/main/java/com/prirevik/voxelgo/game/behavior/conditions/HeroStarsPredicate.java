/*
 * A predicate that succeeds when the starting star count of the action's unit equals the integer
 * given in the call. validate requires that argument and checks that it is an integer.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.voxelgo.GameHolder;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.CallPredicate;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.data.unit.UnitStats;

/**
 * Checks the number of stars for this unit.
 */
final class HeroStarsPredicate implements CallPredicate {
    HeroStarsPredicate(ContentPredicates c) {
    }

    @Override
    public int evaluate(BehaviorActor context, Call call, int startIndex, BehaviorAction action) {
        // The target is parsed from the call argument at startIndex.
        int targetStars = ValueParser.parseInt(call.getArgs()[startIndex]);
        // The action name is resolved through ContentPredicates.lookupItemType before the starting
        // stars are looked up. Example: target 3 succeeds only for units that start with exactly 3
        // stars.
        return UnitStats.getStartingStars(ContentPredicates.lookupItemType(action.getName())) == targetStars ? Status.SUCCESS : Status.FAILURE;
    }

    @Override
    public void validate(String[] args, int startIndex, ValidationContext errorLog) {
        // The first array slot is not counted, so at least two entries are needed.
        int numArgs = args.length - 1;
        if (numArgs <= 0) {
            errorLog.reportError("Must specify target number of stars for HeroStars");
            return;
        }
        GameHolder.checkIntParam(args, 1, errorLog);
    }
}
