/*
 * Bonus kinds, each reporting through isResettable whether it is resettable; seven of the
 * thirty-one constants say yes.
 */
package com.prirevik.voxelgo.game.data.misc;

public enum BonusType {
    VIP_TICKETS,
    RAID_TICKETS,
    STAMINA_PURCHASE,
    ALCHEMY,
    BONUS_DIAMOND_PERCENT,
    FAST_FORWARD,
    SKILL_POINTS,
    BUY_SKILL_POINTS,
    VIP_CHAT,
    MULTI_RAID,
    SILVER_CHEST_GENERATION,
    BATTLE_ARENA_RESET,
    CLEAR_BATTLE_ARENA_COOLDOWN,
    EXPEDITION_RUN,
    EXPEDITION_TOKEN_BONUS,
    EXPEDITION_GOLD_BONUS,
    RAID_CHALLENGES,
    CHALLENGES_COOLDOWN,
    CHALLENGE_RESETS,
    RAID_MOUNTAIN,
    MOUNTAIN_COOLDOWN,
    MOUNTAIN_RESETS,
    PEDDLER_PERM,
    BLACK_MARKET_PERM,
    MERCENARY_HALL_HEROES,
    CRYPT_COIN_BONUS,
    CRYPT_GOLD_MULT,
    ELITE_RESET,
    ROYAL_TOURNAMENT_RESET,
    MOUNTAIN_CAVES_DROP_BONUS,
    WAR_TOKEN_BONUS;

    /**
     * The seven cases that return true are the challenge and mountain cooldowns and resets, fast
     * forward, mercenary hall heroes and the royal tournament reset; every other constant,
     * including a newly added one, falls to default and gets false unless it is listed here.
     */
    public final boolean isResettable() {
        switch (this) {
            case CHALLENGES_COOLDOWN:
            case CHALLENGE_RESETS:
            case MOUNTAIN_COOLDOWN:
            case MOUNTAIN_RESETS:
            case FAST_FORWARD:
            case MERCENARY_HALL_HEROES:
            case ROYAL_TOURNAMENT_RESET:
                return true;
            default:
                return false;
        }
    }
}
