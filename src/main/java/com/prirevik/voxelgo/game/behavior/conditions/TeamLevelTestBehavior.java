/*
 * Succeeds when the team's getSize() value lies within an inclusive range given by up to two
 * integer arguments.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.voxelgo.GameHolder;

final class TeamLevelTestBehavior extends DefaultBehavior {
    TeamLevelTestBehavior(TeamBehaviorSet owner) {
    }

    @Override
    public final int execute(BehaviorActor a, Call call) {
        TeamBehaviorContext subject = (TeamBehaviorContext) a;
        boolean result = true;
        String[] params = call.getArgs();
        // Defaults are a lower bound of 1 and no upper bound. One argument sets only the floor,
        // two set both, and null arguments keep the defaults.
        int freeFloor = 1;
        int freeCeiling = Integer.MAX_VALUE;
        if (params == null) {
            freeCeiling = Integer.MAX_VALUE;
        } else if (params.length >= 2) {
            freeFloor = Integer.parseInt(params[0]);
            freeCeiling = Integer.parseInt(params[1]);
        } else if (params.length > 0) {
            freeFloor = Integer.parseInt(params[0]);
        }
        int myLevel = subject.getTeam().getSize();
        // Both bounds are inclusive: args 5, 10 pass sizes 5 through 10, so 7 succeeds and 11
        // fails.
        if (myLevel < freeFloor || myLevel > freeCeiling) {
            result = false;
        }
        return Status.fromBoolean(result);
    }

    @Override
    public final void validate(String[] params, ValidationContext context) {
        // Each bound is optional, so only the parameters present are checked as integers.
        if (params.length > 0) {
            GameHolder.checkIntParam(params, 0, context);
        }
        if (params.length > 1) {
            GameHolder.checkIntParam(params, 1, context);
        }
        if (params.length > 2) {
            context.markUsed("Excess parameters in TeamLevelTest");
        }
    }
}
