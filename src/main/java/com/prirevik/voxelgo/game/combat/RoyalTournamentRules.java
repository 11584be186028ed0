package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.BattleType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Rules of the royal tournament: a fight runs three rounds, each with its own attack lineup and
 * its own defense lineup.
 */
public final class RoyalTournamentRules {
    private static final List<BattleType> ATTACK_ROUNDS = Collections.unmodifiableList(
            Arrays.asList(BattleType.ROYAL_T_ATTACK_1, BattleType.ROYAL_T_ATTACK_2, BattleType.ROYAL_T_ATTACK_3));
    private static final List<BattleType> DEFENSE_ROUNDS = Collections.unmodifiableList(
            Arrays.asList(BattleType.ROYAL_T_DEFENSE_1, BattleType.ROYAL_T_DEFENSE_2, BattleType.ROYAL_T_DEFENSE_3));

    private RoyalTournamentRules() {
    }

    /** The lineup slots of the three attack rounds, in round order. */
    public static List<BattleType> getAttackRoundIds() {
        return ATTACK_ROUNDS;
    }

    /** The lineup slots of the three defense rounds, in round order. */
    public static List<BattleType> getDefenseRoundIds() {
        return DEFENSE_ROUNDS;
    }
}
