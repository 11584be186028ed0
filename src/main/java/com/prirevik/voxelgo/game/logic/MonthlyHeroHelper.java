package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * The hero of the month: the sign-in calendar's hero reward (its stone is the monthly hero stone).
 */
public final class MonthlyHeroHelper {
    private MonthlyHeroHelper() {
    }

    public static CharacterType getMonthlyHero() {
        return DailySignin.getCurrentRewardTier();
    }
}
