/*
 * Lists 24 kinds of item attribute and sorts them into groups. isDisplayable uses a switch to
 * accept 17 of them. The static initializer builds an EnumSet of 12 scaling stats and an EnumSet
 * of 4 percent stats, and isPercentStat checks membership in the second. Every percent stat is
 * also a scaling stat and is displayable.
 */
package com.prirevik.voxelgo.game.data.item;

import java.util.EnumSet;
import java.util.Set;

public enum ItemStat {
    CATEGORY,
    RARITY,
    REQUIRED_LEVEL,
    VEND_VALUE,
    GOLD_PRICE,
    DIAMOND_PRICE,
    DIAMOND_VALUE,
    TOKEN_PRICE,
    EXP_GIVEN,
    CONTENT_UPDATE,
    ATTACK_SPEED,
    ATTACK_DAMAGE,
    MAX_HP,
    HP_REGEN,
    MAX_ENERGY,
    ENERGY_REGEN_PER_SEC,
    ENERGY_REGEN_PER_STAGE,
    THREAT_THRESHOLD,
    CRIT,
    LIFE_STEAL_RATING,
    ENERGY_WHEN_ATTACKED,
    SPEED,
    MOVEMENT_SPEED_MODIFIER,
    ATTACK_SPEED_MODIFIER;
    
    /**
     * Filled once from values(). Because values() returns a new array on each call, keeping this
     * one saves that copy for callers of getValues.
     */
    private static ItemStat[] cachedValues;
    public static final Set<ItemStat> scalingStats;
    private static Set<ItemStat> percentStats;

    /**
     * Returns the shared array itself, so a caller that writes into it changes what every later
     * caller sees.
     */
    public static ItemStat[] getValues() {
        return cachedValues;
    }

    public final boolean isPercentStat() {
        return percentStats.contains(this);
    }

    /**
     * Returns false for exactly seven stats: ATTACK_SPEED, ATTACK_DAMAGE, MAX_HP, HP_REGEN,
     * ENERGY_REGEN_PER_SEC, ENERGY_REGEN_PER_STAGE and THREAT_THRESHOLD.
     */
    public final boolean isDisplayable() {
        boolean bl;
        switch (this) {
            case CATEGORY: 
            case RARITY: 
            case REQUIRED_LEVEL: 
            case VEND_VALUE: 
            case GOLD_PRICE: 
            case DIAMOND_PRICE: 
            case DIAMOND_VALUE: 
            case CONTENT_UPDATE: 
            case TOKEN_PRICE: 
            case EXP_GIVEN: 
            case MAX_ENERGY: 
            case SPEED: 
            case ATTACK_SPEED_MODIFIER: 
            case MOVEMENT_SPEED_MODIFIER: 
            case ENERGY_WHEN_ATTACKED: 
            case CRIT: 
            case LIFE_STEAL_RATING: {
                bl = true;
                break;
            }
            default: {
                bl = false;
            }
        }
        return bl;
    }

    static {
        cachedValues = ItemStat.values();
        // EnumSet.of takes the first stat plus an array of eleven more, giving 12 members.
        // ATTACK_DAMAGE and MAX_HP are in this set even though isDisplayable returns false for
        // them.
        scalingStats = EnumSet.of(ItemStat.ATTACK_DAMAGE, new ItemStat[]{ItemStat.MAX_HP, ItemStat.MAX_ENERGY, ItemStat.ENERGY_REGEN_PER_SEC, ItemStat.ATTACK_SPEED, ItemStat.SPEED, ItemStat.ATTACK_SPEED_MODIFIER, ItemStat.MOVEMENT_SPEED_MODIFIER, ItemStat.LIFE_STEAL_RATING, ItemStat.ENERGY_WHEN_ATTACKED, ItemStat.CRIT, ItemStat.ENERGY_REGEN_PER_STAGE});
        // ATTACK_SPEED is not in this set but ATTACK_SPEED_MODIFIER is, so isPercentStat is true
        // only for the modifier.
        ItemStat.percentStats = EnumSet.of(ItemStat.ATTACK_SPEED_MODIFIER, ItemStat.MOVEMENT_SPEED_MODIFIER, ItemStat.SPEED, ItemStat.LIFE_STEAL_RATING);
    }
}
