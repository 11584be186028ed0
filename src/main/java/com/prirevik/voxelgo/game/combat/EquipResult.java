package com.prirevik.voxelgo.game.combat;

/**
 * The state of one gear slot of a hero, as HeroActions works it out, and PROMOTING while the hero
 * is being promoted.
 */
public final class EquipResult {
    /** The hero has the item and the level for it. */
    public static final int CAN_EQUIP = 1;
    /** The hero has the level and the item can be crafted now. */
    public static final int CAN_CRAFT = 2;
    /** The hero has the item but not the level. */
    public static final int HAS_ITEM_LEVEL_TOO_LOW = 3;
    /** The item can be crafted now but the hero lacks the level. */
    public static final int CAN_CRAFT_LEVEL_TOO_LOW = 4;
    /** The item can be obtained from its sources. */
    public static final int OBTAINABLE = 5;
    /** The item cannot be obtained now. */
    public static final int NOT_OBTAINABLE = 6;
    /** The slot holds an item already. */
    public static final int SLOT_FULL = 7;
    /** The item is not released. */
    public static final int NOT_RELEASED = 8;
    /** The hero is being promoted. */
    public static final int PROMOTING = 9;

    private EquipResult() {
    }
}
