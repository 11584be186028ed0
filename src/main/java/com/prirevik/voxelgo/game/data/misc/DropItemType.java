/*
 * Drop item kinds: raid tickets, torches, a symmetric kind, and primary and secondary variants in
 * six tiers each from stone to orange.
 */
package com.prirevik.voxelgo.game.data.misc;

public enum DropItemType {
    RAID_TICKET,
    TORCH,
    PRIMARY_STONE,
    PRIMARY_WHITE,
    PRIMARY_GREEN,
    PRIMARY_BLUE,
    PRIMARY_PURPLE,
    PRIMARY_ORANGE,
    SECONDARY_STONE,
    SECONDARY_WHITE,
    SECONDARY_GREEN,
    SECONDARY_BLUE,
    SECONDARY_PURPLE,
    SECONDARY_ORANGE,
    SYMMETRIC
}
