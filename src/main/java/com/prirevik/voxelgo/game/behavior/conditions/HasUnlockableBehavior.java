/*
 * Checks whether the team has the Unlockable named by the first argument, using
 * Unlockables.isUnlocked.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;

final class HasUnlockableBehavior extends DefaultBehavior {
    HasUnlockableBehavior(TeamBehaviorSet owner) {
    }

    @Override
    public final int execute(BehaviorActor a, Call call) {
        TeamBehaviorContext subject = (TeamBehaviorContext) a;
        String[] params = call.getArgs();
        // Missing arguments or an unknown name give NEUTRAL rather than FAILURE, so the condition
        // abstains instead of blocking.
        if (params != null && params.length > 0) {
            Unlockable unlockable = GameHelper.enumByName(Unlockable.class, params[0], null);
            if (unlockable != null) {
                return Unlockables.isUnlocked(unlockable, subject.getTeam()) ? Status.SUCCESS : Status.FAILURE;
            }
        }
        return Status.NEUTRAL;
    }

    @Override
    public final void validate(String[] params, ValidationContext context) {
        // An empty parameter list raises only this error, because the next check needs at least
        // one parameter.
        if (params.length == 0) {
            context.reportError("HasUnlockable needs an unlockable name to test for.");
        }
        if (params.length > 0 && GameHelper.enumByName(Unlockable.class, params[0], null) == null) {
            context.reportError("Parameter #1 needs to be an Unlockable enumeration name.");
        }
        // execute reads only the first parameter, so anything after it is flagged.
        if (params.length > 1) {
            context.markUsed("Extra parameters in HasUnlockable");
        }
    }
}
