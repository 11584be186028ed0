package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * Where a SkillValueSource takes its amount from. The kinds of payout that skills name are read
 * from the skill's own stats (X, the skill's main value), except a basic attack, which pays the
 * owner's attack damage.
 */
public final class PayoutType {
    public static final int NONE = 0;
    public static final int STAT_X = 1;
    public static final int STAT_Y = 2;
    public static final int STAT_Z = 3;
    public static final int STAT_W = 4;
    public static final int ATTACK_DAMAGE = 5;
    public static final int FIXED_ONE = 6;
    public static final int BASE_VALUE = 7;

    public static final int NORMAL = STAT_X;
    public static final int DAMAGE = STAT_X;
    public static final int SKILL_DAMAGE = STAT_X;
    public static final int INSTANT = STAT_X;
    public static final int PERIODIC = STAT_X;
    public static final int DOT_DAMAGE = STAT_X;
    public static final int DAMAGE_OVER_TIME = STAT_X;
    public static final int HEAL = STAT_X;
    public static final int SELF_HEAL = STAT_X;
    public static final int HEAL_OVER_TIME = STAT_X;
    public static final int MAX_HEALTH_SCALED = STAT_X;
    public static final int BASIC_ATTACK = ATTACK_DAMAGE;

    private PayoutType() {
    }
}
