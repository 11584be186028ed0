package com.prirevik.voxelgo.game.data.arena;

/**
 * The rows of arenastats.tab: one value per arena type (BATTLE_ARENA, COLISEUM). Rows that are
 * looked up by a count or tier hold a comma-separated list, read at that index and clamped to the
 * last entry. Times are in milliseconds, except DAILY_REWARD_HOUR.
 */
public enum ArenaStat {
    /** Hour of the day (server time) at which daily rewards are handed out. */
    DAILY_REWARD_HOUR,
    /** Diamonds to end the attack cooldown early. */
    SKIP_COOLDOWN_COST,
    /** Time between two attacks. */
    COOLDOWN_DURATION,
    /** Positions at the top of a league that are promoted. */
    PROMOTION_POSITIONS,
    /** Players a promotion league must hold. */
    PROMOTION_LEAGUE_SIZE,
    /** How long before a demotion deadline the warning shows. */
    DEMOTION_WARNING_TIME,
    /** Diamonds for a reset of the attempts, by resets already bought. */
    RESET_COST,
    /** Diamonds to skip ranks, by ranks to go. */
    SKIP_COST,
    /** Hero xp per arena fight, by team level. */
    HERO_XP,
    /** Time a rank is held before it may be challenged again, by tier. */
    RANK_DURATION,
}
