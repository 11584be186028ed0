/*
 * Tests whether the team's objective for a named tutorial has a count inside the half-open window
 * [cutoff, limit), where cutoff defaults to 0 and limit defaults to the tutorial's step count.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.network.messages.TutorialType;

final class HasTutorialBehavior extends DefaultBehavior {
    HasTutorialBehavior(TeamBehaviorSet owner) {
    }

    @Override
    public final int execute(BehaviorActor a, Call call) {
        TeamBehaviorContext subject = (TeamBehaviorContext) a;
        boolean result = false;
        String[] params = call.getArgs();
        if (params.length > 0) {
            // Unrecognized names map to TutorialType.DEFAULT rather than failing.
            TutorialType tutorialType = GameHelper.enumByName(TutorialType.class, params[0], TutorialType.DEFAULT);
            ICombatState quest = subject.getTeam().getObjective(tutorialType);
            // If the team has no objective for that tutorial, or no arguments are given, the
            // result is FAILURE.
            if (quest != null) {
                int cutoff = 0;
                int defaultLimit = TutorialManager.getStepCount(quest);
                if (params.length > 1) {
                    // The optional bounds are parsed without checks, so a non-integer throws
                    // NumberFormatException.
                    cutoff = Integer.parseInt(params[1]);
                }
                int limit = defaultLimit;
                if (params.length > 2) {
                    limit = Integer.parseInt(params[2]);
                }
                // Example: args X, 2 with five steps and a count of 3 give 2 <= 3 < 5, so SUCCESS;
                // a count of 5 fails because the limit is exclusive.
                if (quest.getCount() >= cutoff && quest.getCount() < limit) {
                    result = true;
                }
            }
        }
        return result ? Status.SUCCESS : Status.FAILURE;
    }
}
