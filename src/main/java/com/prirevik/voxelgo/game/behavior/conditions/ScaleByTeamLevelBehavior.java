/*
 * Multiplies reward amounts by the team's getSize() value and always returns SUCCESS.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;

import java.util.Collection;
import java.util.List;
import java.util.Map;

final class ScaleByTeamLevelBehavior extends DefaultBehavior {
    ScaleByTeamLevelBehavior(TeamBehaviorSet owner) {
    }

    @Override
    public final int execute(BehaviorActor a, Call c, List actions) {
        TeamBehaviorContext subject = (TeamBehaviorContext) a;
        for (BehaviorAction action : (List<BehaviorAction>) actions) {
            // Scales in place, so running it twice on the same actions multiplies twice. Example:
            // a scale of 2 with size 5 becomes 10.
            action.setScale(action.getScale() * ((float) subject.getTeam().getSize()));
        }
        return Status.SUCCESS;
    }

    @Override
    public final int execute(BehaviorActor a, Call c, Map stats) {
        TeamBehaviorContext subject = (TeamBehaviorContext) a;
        for (Stat stat : (Collection<Stat>) stats.values()) {
            // Value and weight are multiplied by the same factor, so a size of 0 sets both to
            // zero.
            stat.setValue(stat.getValue() * ((float) subject.getTeam().getSize()));
            stat.setWeight(stat.getWeight() * ((float) subject.getTeam().getSize()));
        }
        return Status.SUCCESS;
    }
}
