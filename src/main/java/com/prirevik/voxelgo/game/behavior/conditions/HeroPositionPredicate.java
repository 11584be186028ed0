/*
 * A predicate that resolves an action's name to a unit type and tests whether that unit's panel
 * side equals the side named in the call. validate requires one argument and checks that it names
 * a PanelSide.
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
import com.prirevik.voxelgo.network.messages.PanelSide;

/**
 * Checks the position of this hero.
 */
final class HeroPositionPredicate implements CallPredicate {
    HeroPositionPredicate(ContentPredicates c) {
    }

    @Override
    public int evaluate(BehaviorActor context, Call call, int startIndex, BehaviorAction action) {
        // A side name that is not a PanelSide constant falls back to BACK.
        PanelSide targetPanel = GameHelper.enumByName(PanelSide.class, call.getArgs()[startIndex], PanelSide.BACK);
        // Status.fromBoolean turns the equality test into a status value.
        return Status.fromBoolean(targetPanel == UnitStats.getPanelSide(ContentPredicates.lookupItemType(action.getName())));
    }

    @Override
    public void validate(String[] args, int startIndex, ValidationContext errorLog) {
        // The first array slot is not counted as an argument, so the array needs at least two
        // entries before the side name can be checked.
        int numArgs = args.length - 1;
        if (numArgs <= 0) {
            errorLog.reportError("HeroPosition predicate must have an argument for the target tier");
            return;
        }
        // A null fallback lets an unknown side name be detected and reported here.
        PanelSide side = GameHelper.enumByName(PanelSide.class, args[1], null);
        if (side == null) {
            errorLog.reportError("Unknown HeroPosition: " + args[1]);
        }
    }
}
