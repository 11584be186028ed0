/*
 * Gives each currency, and each player-state or game change that is no currency, a fixed int id,
 * and maps a network ResourceType onto its currency id. Ids 1 to 31 are currency ids, several of
 * which are reused under second names as change ids, and 32 to 35 are change ids only. getAllIds
 * hands out the full id list, and getCurrencyId folds the diamond variants together and sends
 * every other unmatched type to 25.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.network.messages.ResourceType;

public final class CurrencyIds {

    public static final int DIAMONDS = 1;
    public static final int UNUSED_2 = 2;
    public static final int UNUSED_3 = 3;
    private static int GOLD = 4;
    public static final int STAMINA = 5;
    public static final int UNUSED_6 = 6;
    public static final int TEAM_XP = 7;
    public static final int VIP_TICKETS = 8;
    public static final int UNUSED_9 = 9;
    public static final int UNUSED_10 = 10;
    public static final int UNUSED_11 = 11;
    private static int CRYPT_TOKENS_ALT = 12;
    public static final int UNUSED_13 = 13;
    public static final int UNUSED_14 = 14;
    public static final int UNUSED_15 = 15;
    public static final int UNUSED_16 = 16;
    public static final int UNUSED_17 = 17;
    private static int CRYPT_TOKENS = 18;
    private static int EXPEDITION_TOKENS = 19;
    private static int BATTLE_TOKENS = 20;
    public static final int SKILL_POINTS = 21;
    private static int HERO_XP = 22;
    public static final int UNUSED_23 = 23;
    public static final int GUILD_INFLUENCE = 24;
    private static int DEFAULT_ID = 25;
    public static final int WAR_STAMINA = 26;
    private static int ROYAL_T_ATTACK_POINTS = 27;
    private static int ROYAL_T_TOKENS = 28;
    public static final int TORCHES = 29;
    public static final int DUNGEON_LIGHT_ENDLESS = 30;
    public static final int DUNGEON_XP_ENDLESS = 31;
    /**
     * Names of the unused ids under which PlayerData reports a change of the player's state; the
     * screens that listen to CounterAction test the same numbers.
     */
    public static final int NAME_CHANGED = UNUSED_2;
    public static final int LANGUAGE_CHANGED = UNUSED_3;
    public static final int TEAM_LEVEL_CHANGED = UNUSED_6;
    public static final int MONTHLY_SIGNIN = UNUSED_9;
    public static final int TEAMS_CHANGED = UNUSED_10;
    public static final int HEROES_CHANGED = UNUSED_11;
    public static final int AVATAR_CHANGED = UNUSED_13;
    public static final int GUILD_CHANGED = UNUSED_15;
    public static final int ITEMS_CHANGED = UNUSED_16;
    public static final int VIP_LEVEL_CHANGED = UNUSED_23;
    public static final int MONTHLY_DIAMONDS = UNUSED_17;
    /**
     * LEVEL and LEVEL_UP_TEAM_LEVEL both resolve to TEAM_LEVEL_CHANGED, that is 6, so a listener
     * testing any of the three reacts to the same change.
     */
    public static final int LEVEL = TEAM_LEVEL_CHANGED;
    public static final int LEVEL_UP_TEAM_LEVEL = TEAM_LEVEL_CHANGED;
    public static final int LEVEL_UP_VIP_LEVEL = VIP_LEVEL_CHANGED;
    /** Ids of changes that are no currency, after the last currency id. */
    public static final int SPECIAL_EVENTS = 32;
    /**
     * SCHEDULED_UPDATE and SPECIAL_EVENTS are both 32 and cannot be told apart by id.
     */
    public static final int SCHEDULED_UPDATE = SPECIAL_EVENTS;
    public static final int WAR_HEROES_REFRESHED = 33;
    public static final int ALCHEMY_PURCHASE = 34;
    public static final int RAID_BUTTONS = 35;
    /**
     * Holds each id from 1 to 35 once, ascending, covering currency and change ids alike; an id
     * above 35 reaches getAllIds only if it is added here.
     */
    private static final int[] ALL_IDS = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35};

    public static int[] getAllIds() {
        // A fresh clone is returned so a caller that writes into the array cannot change what
        // later callers get.
        return ALL_IDS.clone();
    }

    public static int getCurrencyId(ResourceType resourceType) {
        switch(resourceType) {
            // DIAMONDS, FREE_DIAMONDS and PAID_DIAMONDS all give 1, so the free and paid split
            // does not survive this mapping.
            case DIAMONDS: return DIAMONDS;
            case FREE_DIAMONDS: return DIAMONDS;
            case PAID_DIAMONDS: return DIAMONDS;
            case GOLD: return GOLD;
            case STAMINA: return STAMINA;
            case TEAM_XP: return TEAM_XP;
            case VIP_TICKETS: return VIP_TICKETS;
            // ResourceType.CRYPT_TOKENS gives 18; this switch never returns CRYPT_TOKENS_ALT.
            case CRYPT_TOKENS: return CRYPT_TOKENS;
            case EXPEDITION_TOKENS: return EXPEDITION_TOKENS;
            case BATTLE_TOKENS: return BATTLE_TOKENS;
            case SKILL_POINTS: return SKILL_POINTS;
            case HERO_XP: return HERO_XP;
            case GUILD_INFLUENCE: return GUILD_INFLUENCE;
            case WAR_STAMINA: return WAR_STAMINA;
            case ROYAL_T_ATTACK_POINTS: return ROYAL_T_ATTACK_POINTS;
            case ROYAL_T_TOKENS: return ROYAL_T_TOKENS;
            case TORCHES: return TORCHES;
            case DUNGEON_LIGHT_ENDLESS: return DUNGEON_LIGHT_ENDLESS;
            case DUNGEON_XP_ENDLESS: return DUNGEON_XP_ENDLESS;
        }
        // Any ResourceType without a case above gets DEFAULT_ID, 25; a null argument throws
        // NullPointerException at the switch instead.
        return DEFAULT_ID;
    }

    protected CurrencyIds() {
    }
}
