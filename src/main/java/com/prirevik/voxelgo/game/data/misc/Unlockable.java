/*
 * Lists gated game features and turns numeric ids and battle activities into them. Each constant
 * carries a level id (-1 unless one is given) and defaultUnlocked and purchasable flags. The
 * required player levels are not kept here but in Unlockables, which getUnlockedBetween queries
 * for each level in a range. fromActivity and fromLevel resolve outside ids into constants that
 * Unlockables then checks against a player context.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.EnumSet;
import java.util.Set;

/**
 * Contains constants used to determine if certain unlockable features are usable
 */
public enum Unlockable {
    /**
     * Chapter ids run from 1 to 9, one less than the chapter number, so fromLevel(3) returns
     * CHAPTER_4.
     */
    CHAPTER_2(1),
    CHAPTER_3(2),
    CHAPTER_4(3),
    CHAPTER_5(4),
    CHAPTER_6(5),
    CHAPTER_7(6),
    CHAPTER_8(7),
    CHAPTER_9(8),
    CHAPTER_10(9),
    ALCHEMY,
    WORLD_CHANNEL,
    GUILDS,
    TRADER,
    RANKINGS,
    FAST_FORWARD,
    AUTO,
    /**
     * A true argument here makes the constant purchasable, which keeps it out of
     * getUnlockedBetween.
     */
    SKINS(true),
    PEDDLER(true),
    BLACK_MARKET(true),
    RATE_APP_PROMPT(true),
    CRYPT,
    CAMPAIGN_ELITE,
    QUESTS,
    SKILL_UPGRADE,
    BATTLE_ARENA,
    EXPEDITION,
    GUILD_WAR,
    ROYAL_TOURNAMENT,
    SEND_CHAT_LINEUPS,
    RECRUITING_CHAT,
    DUNGEON_ENDLESS,
    CHALLENGES_1,
    CHALLENGES_2,
    CHALLENGES_3,
    CHALLENGES_4,
    CHALLENGES_5,
    CHALLENGES_6,
    CHALLENGES_7,
    CHALLENGES_8,
    CHALLENGES_9,
    CHALLENGES_10,
    CHALLENGES_11,
    CHALLENGES_12,
    MOUNTAIN_1,
    MOUNTAIN_2,
    MOUNTAIN_3,
    MOUNTAIN_4,
    MOUNTAIN_5,
    MOUNTAIN_6,
    MOUNTAIN_7,
    MOUNTAIN_8,
    MOUNTAIN_9,
    MOUNTAIN_10,
    MOUNTAIN_11,
    MOUNTAIN_12;

    /**
     * Cached because values() builds a new array on every call; both static lookups scan it in
     * declaration order.
     */
    private static Unlockable[] ALL_VALUES = values();

    /** Lookup value of the unlockable, or -1 if it has none. */
    public final int level;
    public final boolean defaultUnlocked;
    /**
     * When true, getUnlockedBetween skips the constant even if its required level falls in range.
     */
    private boolean purchasable;

    /**
     * Goes through the boolean constructor with false, so these constants get defaultUnlocked
     * true, purchasable false and level -1.
     */
    Unlockable() {
        this(false);
    }

    /**
     * Stores the argument as purchasable and its negation as defaultUnlocked: SKINS(true) gets
     * purchasable true and defaultUnlocked false.
     */
    Unlockable(boolean defaultUnlocked) {
        this.defaultUnlocked = !defaultUnlocked;
        purchasable = defaultUnlocked;
        level = -1;
    }

    /**
     * Constants built with an id are neither default-unlocked nor purchasable.
     */
    Unlockable(int level) {
        this.defaultUnlocked = false;
        purchasable = false;
        this.level = level;
    }

    /**
     * Return all the unlockables that unlock when the level is increased from the old level to the new level
     */
    public static Set<Unlockable> getUnlockedBetween(int oldLevel, int newLevel) {
        // EnumSet keeps the result in declaration order and holds each constant at most once.
        Set<Unlockable> unlockables = EnumSet.noneOf(Unlockable.class);

        // Checks each level above oldLevel up to and including newLevel: from 3 to 5 it checks 4
        // and 5, and newLevel <= oldLevel gives an empty set. A constant missing from the table
        // has required level 0, so it appears only when the range covers 0.
        for (int heroLevel = oldLevel + 1; heroLevel <= newLevel; heroLevel++) {
            for (Unlockable unlockable : ALL_VALUES) {
                if (heroLevel == Unlockables.getRequiredLevel(unlockable) && !unlockable.purchasable) {
                    unlockables.add(unlockable);
                }
            }
        }

        return unlockables;
    }

    /** Get the unlockable that determines if an activity is unlocked. */
    public static Unlockable fromActivity(BattleMode battleMode, StarLevel difficulty) {
        // A null difficulty counts as tier ONE, so challenge and mountain modes map to their first
        // constant.
        if (difficulty == null) {
            difficulty = StarLevel.ONE;
        }

        // Switching on a null battleMode throws NullPointerException.
        switch (battleMode) {
            case BATTLE_ARENA:
                return BATTLE_ARENA;

            case EXPEDITION:
                return EXPEDITION;

            case CRYPT:
                return CRYPT;

            case CAMPAIGN_ELITE:
                return CAMPAIGN_ELITE;

            case ROYAL_TOURNAMENT:
                return ROYAL_TOURNAMENT;

            case DUNGEON_ENDLESS:
                return DUNGEON_ENDLESS;

            // All three challenge modes share one ladder: CHALLENGES_FOCUS at THREE and
            // CHALLENGES_FURY at THREE both give CHALLENGES_3.
            case CHALLENGES_FURY:
            case CHALLENGES_FOCUS:
            case CHALLENGES_FINESSE: {
                switch (difficulty) {
                    case ONE:
                        return CHALLENGES_1;
                    case TWO:
                        return CHALLENGES_2;
                    case THREE:
                        return CHALLENGES_3;
                    case FOUR:
                        return CHALLENGES_4;
                    case FIVE:
                        return CHALLENGES_5;
                    case SIX:
                        return CHALLENGES_6;
                    case SEVEN:
                        return CHALLENGES_7;
                    case EIGHT:
                        return CHALLENGES_8;
                    case NINE:
                        return CHALLENGES_9;
                    case TEN:
                        return CHALLENGES_10;
                    case ELEVEN:
                        return CHALLENGES_11;
                    case TWELVE:
                        return CHALLENGES_12;
                    // Any StarLevel not listed above maps to no unlockable.
                    default:
                        return null;
                }
            }

            // Both mountain modes share the MOUNTAIN_1 to MOUNTAIN_12 ladder in the same way.
            case MOUNTAIN_CAVES:
            case MOUNTAIN_SUMMIT: {
                switch (difficulty) {
                    case ONE:
                        return MOUNTAIN_1;
                    case TWO:
                        return MOUNTAIN_2;
                    case THREE:
                        return MOUNTAIN_3;
                    case FOUR:
                        return MOUNTAIN_4;
                    case FIVE:
                        return MOUNTAIN_5;
                    case SIX:
                        return MOUNTAIN_6;
                    case SEVEN:
                        return MOUNTAIN_7;
                    case EIGHT:
                        return MOUNTAIN_8;
                    case NINE:
                        return MOUNTAIN_9;
                    case TEN:
                        return MOUNTAIN_10;
                    case ELEVEN:
                        return MOUNTAIN_11;
                    case TWELVE:
                        return MOUNTAIN_12;
                    default:
                        return null;
                }
            }

            // Other modes return null, which Unlockables.isUnlockedForActivity reports as locked.
            default:
                break;
        }

        return null;
    }

    /** Gets the first unlockable with the given level value. */
    public static Unlockable fromLevel(int level) {
        // Linear scan. Every constant without an id holds -1, so fromLevel(-1) returns ALCHEMY,
        // the first of them; an id with no match returns null.
        for (Unlockable unlockable : ALL_VALUES) {
            if (unlockable.level == level) {
                return unlockable;
            }
        }
        return null;
    }
}
