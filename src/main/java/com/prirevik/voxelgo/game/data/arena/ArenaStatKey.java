/*
 * Gives each ArenaStat row a second static name. Each constant is the same enum instance as its
 * ArenaStat value, so == comparisons and EnumMap lookups treat both names alike.
 */
package com.prirevik.voxelgo.game.data.arena;

/**
 * The rows of ArenaStat under the name some callers use.
 */
public final class ArenaStatKey {
    /**
     * A row added to ArenaStat needs a matching line here, or callers of this class cannot name
     * it.
     */
    public static final ArenaStat DAILY_REWARD_HOUR = ArenaStat.DAILY_REWARD_HOUR;
    public static final ArenaStat SKIP_COOLDOWN_COST = ArenaStat.SKIP_COOLDOWN_COST;
    public static final ArenaStat COOLDOWN_DURATION = ArenaStat.COOLDOWN_DURATION;
    public static final ArenaStat PROMOTION_POSITIONS = ArenaStat.PROMOTION_POSITIONS;
    public static final ArenaStat PROMOTION_LEAGUE_SIZE = ArenaStat.PROMOTION_LEAGUE_SIZE;
    public static final ArenaStat DEMOTION_WARNING_TIME = ArenaStat.DEMOTION_WARNING_TIME;
    public static final ArenaStat RESET_COST = ArenaStat.RESET_COST;
    public static final ArenaStat SKIP_COST = ArenaStat.SKIP_COST;
    public static final ArenaStat HERO_XP = ArenaStat.HERO_XP;
    public static final ArenaStat RANK_DURATION = ArenaStat.RANK_DURATION;

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private ArenaStatKey() {
    }
}
