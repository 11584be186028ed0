package com.prirevik.voxelgo.game.combat;

/**
 * Kinds of discounts and bonuses an event can apply.
 */
public enum DiscountBonusType {
    /**
     * Ordinals follow declaration order, so inserting a constant shifts later ones.
     */
    DISCOUNT_STAMINA,
    DISCOUNT_ALCHEMY,
    BONUS_STAMINA,
    BONUS_ALCHEMY,
    BONUS_TRAVEL,
    DISCOUNT_TRAVEL,
    DISCOUNT_TORCHES,
    BONUS_TORCHES
}
