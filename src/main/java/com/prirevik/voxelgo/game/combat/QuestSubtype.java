/*
 * Lists the quest kinds that QuestTracker reads from a quest's "subtype" extra data.
 */
package com.prirevik.voxelgo.game.combat;

public enum QuestSubtype {
    BASIC_SINGLE_DAY,
    SACRIFICE_RESOURCES,
    SACRIFICE_ITEMS,
    SACRIFICE_ITEM_CONSECUTIVE,
    WIN_ELITE_NODE,
    HERO_ABSTINENCE,
    FULL_MOON,
    BUY_MERCHANT_ITEMS,
    OPEN_CHESTS,
    CHAT_CONSECUTIVE,
    QUARTER_MOON
}
