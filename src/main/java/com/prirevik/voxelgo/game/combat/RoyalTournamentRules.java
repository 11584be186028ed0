package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;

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

    /** Purchases of attack refills, counted per day (ArenaUtils limits them by the VIP perk). */
    private static final String PURCHASES_KEY = "royal_attack_purchases";

    /**
     * Buys a refill of attack points (the purchase dialog's forced opponent request): the
     * diamonds of the reset-cost table for the purchases so far, for the attack point maximum.
     */
    public static void resetTournamentAttacks(PlayerContext player) {
        int purchases = player.getNamedValue(PURCHASES_KEY);
        ResourceHelper.spendResource(player, ResourceType.DIAMONDS, RoyalTournamentStats.getResetCost(purchases),
                "royal tournament attacks", Integer.toString(purchases + 1));
        ResourceHelper.earnResource(player, ResourceType.ROYAL_T_ATTACK_POINTS, RoyalTournamentStats.getAttackPointMax(),
                false, "royal tournament attacks");
        player.removeNamed(PURCHASES_KEY);
    }

    /** Starting an attack uses one attack point. */
    public static void grantAttackPoint(PlayerContext player) {
        ResourceHelper.spendResource(player, ResourceType.ROYAL_T_ATTACK_POINTS, 1, "royal tournament attack");
    }

    /** Grants a finished tournament's rewards; a result already claimed (null) grants nothing. */
    public static void sendTournamentReward(PlayerContext player, RoyalTournamentResult result) {
        if (result != null) {
            GameHelper.grantRewards(player, result.rewards, false, "royal tournament reward", result.tier.name());
        }
    }

    /** The lineup slots of the three defense rounds, in round order. */
    public static List<BattleType> getDefenseRoundIds() {
        return DEFENSE_ROUNDS;
    }

    /**
     * The score of a round: the HP the attackers took off the defenders (each defender's max HP
     * less what it has left), times the points per HP.
     */
    public static int getBattleScore(com.prirevik.voxelgo.network.messages.RoyalTournamentBattle battle,
            java.util.Map<com.prirevik.voxelgo.network.messages.CharacterType, Float> attackerMaxHp,
            java.util.Map<com.prirevik.voxelgo.network.messages.CharacterType, Float> defenderMaxHp) {
        float damage = 0f;
        for (com.prirevik.voxelgo.network.messages.HeroData defender : battle.defenderHeroes) {
            Float maxHp = defenderMaxHp.get(defender.type);
            if (maxHp == null) {
                continue;
            }
            int health = 0;
            for (com.prirevik.voxelgo.network.messages.Badge data : defender.modePersistentData.values()) {
                health = data.health;
            }
            damage += Math.max(0f, maxHp - health);
        }
        return Math.round(damage * RoyalTournamentStats.getPointsPerHp());
    }

    /** The gold of a fight: its total score times the per-fight gold of the player's tier, division and rank. */
    public static void grantBattleGold(PlayerContext player, int totalScore, com.prirevik.voxelgo.network.messages.ArenaTier tier,
            int division, int rank) {
        int gold = (int) (totalScore * RoyalTournamentStats.getPerFightReward(tier, division, rank).getGoldMultiplier());
        if (gold > 0) {
            ResourceHelper.earnResource(player, ResourceType.GOLD, gold, false, "royal tournament fight", tier.name());
        }
    }

    /** Attack badge: the player just above you, whose score a win can pass. */
    public static boolean isEligibleAttack(int rank, com.prirevik.voxelgo.network.messages.RoyalTournamentInfo info, int theirScore) {
        return rank == info.yourRank - 1 && theirScore >= info.yourScore;
    }

    /** Defense badge: the player just below you, who can pass your score. */
    public static boolean isEligibleDefense(int rank, com.prirevik.voxelgo.network.messages.RoyalTournamentInfo info, int theirScore) {
        return rank == info.yourRank + 1 && theirScore <= info.yourScore;
    }
}
