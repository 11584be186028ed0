/*
 * Fury variant of ChallengesModeStats: all XP, reset-cost and subtitle logic is inherited, and
 * only the set of valid levels differs.
 */
package com.prirevik.voxelgo.game.data.challenges;

import com.badlogic.gdx.utils.IntSet;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats.ChallengesModeStats;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class ChallengesFuryStats extends ChallengesModeStats {

    ChallengesFuryStats(BattleMode mode, String xpName, String goldName, BattleType lineupType, AttackType lineupAttackType) {
        super(mode, xpName, goldName, lineupType, lineupAttackType);
    }

    @Override
    public final IntSet getValidLevels() {
        // Returns the shared static set itself, filled once in the ChallengesStats static block,
        // so any edit through it affects every caller.
        return ChallengesStats.furyIds;
    }
}
