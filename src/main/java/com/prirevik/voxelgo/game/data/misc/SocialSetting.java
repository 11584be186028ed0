package com.prirevik.voxelgo.game.data.misc;

/**
 * Declaration order fixes each constant's ordinal; reordering or inserting constants changes
 * ordinal() for every later setting.
 */
public enum SocialSetting {
    BLOCKED_LIST_LIMIT, // Maximum size of your blocked list
    THOUGHT_BUBBLE_MIN_LEVEL, // Minimum level required to see thought bubbles
    THOUGHT_BUBBLE_PROBABILITY, // Probability used when picking a thought bubble
    PROMO_CODE_ENABLED, // Whether promo codes can be entered
    PM_ROOM_LIMIT, // Maximum number of PM rooms you can have open at one time
    FRIEND_LIMIT, // Friend limit per player
    ALLOWED_UNACKNOWLEDGED_CHESTS, // Number of chests player can be given without acknowledging
    TIME_ZONE_CHANGE_INTERVAL, // Time until user can change their time zone again
    SKILL_POINT_PURCHASE_AMOUNT, // Number of skill points a player can purchase
    SKILL_POINT_GENERATION_INTERVAL, // Interval between skill point generation
    THREAT_SETTING_UNLOCK, // Level required to view team/opponent threat settings
    RATE_APP_CAMPAIGN_CHAPTER,
    RATE_APP_CAMPAIGN_LEVEL,
    GUILD_NAME_CHANGE_COST
}
