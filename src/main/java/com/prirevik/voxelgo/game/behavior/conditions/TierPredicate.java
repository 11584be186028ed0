/*
 * A predicate that succeeds when the action's unit tier equals the UnitTier named in the call.
 * validate requires one argument and checks that it names a UnitTier.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.CallPredicate;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.UnitTier;

/**
 * Looks up the tier for this unit.
 */
final class TierPredicate implements CallPredicate {
    TierPredicate(ContentPredicates c) {
    }

    @Override
    public int evaluate(BehaviorActor context, Call call, int startIndex, BehaviorAction action) {
        // A tier name that is not a UnitTier constant falls back to NPC.
        UnitTier targetTier = GameHelper.enumByName(UnitTier.class, call.getArgs()[startIndex], UnitTier.NPC);
        // The action name is resolved through ContentPredicates.lookupItemType before its tier is
        // looked up.
        return UnitStats.getUnitTier(ContentPredicates.lookupItemType(action.getName())) == targetTier ? Status.SUCCESS : Status.FAILURE;
    }

    @Override
    public void validate(String[] args, int startIndex, ValidationContext errorLog) {
        // The first array slot is not counted as an argument, so at least two entries are needed.
        int numArgs = args.length - 1;
        if (numArgs <= 0) {
            errorLog.reportError("Tier predicate must have an argument for the target tier");
            return;
        }
        // A null fallback lets an unknown tier name be detected and reported here.
        UnitTier tier = GameHelper.enumByName(UnitTier.class, args[1], null);
        if (tier == null) {
            errorLog.reportError("Unknown UnitTier: " + args[1]);
        }
    }
}
