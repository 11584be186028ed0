package com.prirevik.voxelgo.game.data.misc;

/**
 * These are row keys for supportlinks.tab and are read back through SupportLinks.getLink. A key
 * with no VALUE in the table makes getLink return null, so callers must handle a missing link.
 */
public enum SupportLinkKey {
    TUTORIAL_EMAIL_ADDRESS,
    TUTORIAL_EMAIL_SUBJECT,
    RECOVERY_EMAIL_ADDRESS,
    RECOVERY_EMAIL_SUBJECT,
    PAYMENT_EMAIL_ADDRESS,
    PAYMENT_EMAIL_SUBJECT,
    OTHER_EMAIL_ADDRESS,
    OTHER_EMAIL_SUBJECT,
    WHATS_NEW_URL,
    FAQ_URL,
    FACEBOOK_HOMEPAGE_URL,
    FACEBOOK_PAGE_ID,
    REPORT_VIOLATION_EMAIL,
    REPORT_VIOLATION_SUBJECT,
    LOST_ACCOUNT_FAQ,
    WRONG_AGE_FAQ,
    WAR_DISABLED_FAQ,
    /** Vanilla forum community url. */
    @Deprecated
    VANILLA_COMMUNITY,
    /** Vanilla forum share idea url. */
    @Deprecated
    VANILLA_SHARE_IDEA,
    WAR_GUIDE,
    GUILD_PERKS_GUIDE,
    /** The discourse authentication url. */
    DISCOURSE_AUTH_URL,
    /** Discourse forum community url. */
    @Deprecated
    DISCOURSE_COMMUNITY,
    /** Discourse forum share idea url. */
    @Deprecated
    DISCOURSE_SHARE_IDEA,
    /** Whether to use discourse, instead of vanilla. */
    USE_DISCOURSE,
    /** Whether to use vanilla or discourse. */
    USE_VANILLA,
    /** Discourse or vanilla forum community url. */
    FORUM_COMMUNITY,
    /** Discourse or vanilla forum share idea url. */
    FORUM_SHARE_IDEA,
    KOREA_FAQ_URL,
    KOREA_REPORT_BUG_EMAIL,
    KOREA_PAYMENT_ISSUE_EMAIL,
    KOREA_REPORT_PLAYER_EMAIL
}
