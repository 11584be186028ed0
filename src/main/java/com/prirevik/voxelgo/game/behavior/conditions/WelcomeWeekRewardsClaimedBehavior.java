/*
 * Filters a team by how many welcome week rewards it has claimed, as read from a player flag.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.NameSetFilter;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;

import java.util.HashSet;
import java.util.Set;

final class WelcomeWeekRewardsClaimedBehavior extends NameSetFilter {
    WelcomeWeekRewardsClaimedBehavior(TeamBehaviorSet owner) {
    }

    @Override
    public final String keyOf(Object subjectAsObject) {
        // The key is the flag's integer value as a decimal string.
        return Integer.toString(((TeamBehaviorContext) subjectAsObject).getTeam().getSettingValue(PlayerFlag.WELCOME_WEEK_REWARDS_CLAIMED));
    }

    @Override
    protected final Set<String> createDefaultNames() {
        HashSet<String> returnMe = new HashSet<>();
        // Default names run from 0 to one less than WELCOME_WEEK_DAYS, so seven days yield "0"
        // through "6".
        for (int i = 0; i < TutorialStats.getConstants().WELCOME_WEEK_DAYS; i++) {
            returnMe.add(i + "");
        }
        return returnMe;
    }
}
