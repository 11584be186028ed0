/*
 * Holds shared comparator instances for sorting units, item types, mail, special events, guild
 * rows, friends and crypt members. All of them are built once during class initialization.
 * getComparator maps a unit SortOption to one of these instances, and any other option gets
 * byDefault. getCategoryRank turns an item category into a numeric sort position for item
 * ordering.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.SortOption;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.network.messages.CryptMemberSummary;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Comparator;
import java.util.Map;

/**
 * Has only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class UnitComparators {
    /**
     * Set in its declaration, which runs before the static block. RatioComparator reads
     * GameHolder.game on each comparison, so sorting with it needs the game object set.
     */
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byEfficiency = new RatioComparator();
    /**
     * Each blank final field here must be assigned exactly once in the static block below, or the
     * class does not compile.
     */
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byDefault;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byPosition;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byAspect;
    public final static Comparator<ItemType> byItemType;
    /**
     * ChatMessageComparator sorts globally flagged mail first, then GLOBAL-status mail, then
     * newest first.
     */
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.Mail> byChatTime;
    /**
     * TimedItemComparator sorts started events first, then by sortIndex, then by start time.
     */
    public final static Comparator<SpecialEvent> byTimedQuality;
    public final static Comparator<CharacterType> byTeamRank;
    public final static Comparator<PlayerGuildRow> byPayload;
    public final static Comparator<Friend> byEvent;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byPower;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byLevel;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byRarity;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byStars;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byName;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byRole;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byTeam;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byScore;
    public final static Comparator<CryptMemberSummary> byEntry;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byTier;
    public final static Comparator<Map.Entry<com.prirevik.voxelgo.game.dungeon.UnitData, BattleMode>> byMapEntry;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byOrder;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byCount;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byGroup;
    public final static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> byIndex;

    static {
        new LockedThenLevelComparator();
        byDefault = new PriorityComparator();
        new LockedThenRoleComparator();
        byPosition = new FrontRowFirstComparator();
        new SecondaryValueComparator();
        new RankedEntryComparator();
        byItemType = new ItemSortComparator();
        new EntryKeyComparator();
        // A raw Comparator stored in a generic field is an unchecked conversion. Passing elements
        // of another type fails with ClassCastException inside compare, not at assignment.
        byChatTime = new ChatMessageComparator();
        // Reads server time inside every comparison, not once per sort.
        byTimedQuality = new TimedItemComparator();
        new RewardComparator();
        new EntryRankComparator();
        byTeamRank = new UnitRoleComparator();
        byAspect = new LockedThenUnitStyleComparator();
        new ItemComparator();
        new WarEntryComparator();
        new MessageIdComparator();
        byPayload = new GuildRowComparator();
        new TimestampComparator();
        new ResourceReadyComparator();
        byEvent = new InviteOrderComparator();
        new EntryOrderComparator();
        byPower = new PowerComparator();
        byLevel = new LevelComparator();
        byRarity = new RarityComparator();
        byStars = new StarComparator();
        byName = new NameComparator();
        byRole = new RoleComparator();
        byTeam = new LockedThenUnitClassComparator();
        byScore = new StatsComparator();
        new GroupValueComparator();
        byEntry = new CryptMemberComparator();
        byTier = new UnitOrderComparator();
        byMapEntry = new EntryDepthComparator();
        byOrder = new PromotedLastComparator();
        byCount = new DamageFirstComparator();
        byGroup = new UnitClassOrderComparator();
        byIndex = new ChallengeStyleComparator();
    }

    /**
     * Sort position of an item category; unlisted categories go last.
     */
    static int getCategoryRank(ItemCategory category) {
        // A null category throws NullPointerException, because an enum switch dereferences its
        // argument.
        switch (category) {
            case MISC:
                return 0;
            case TRASH:
                return 1;
            case GUILD_TROPHY:
                return 2;
            case STONE:
                return 3;
            case GEAR:
                return 4;
            case SHARD:
                return 5;
            case REEL:
                return 6;
            // Any category without a case gets 20, which is above every listed rank (0 to 6), so
            // for example REEL at 6 sorts before it.
            default:
                return 20;
        }
    }

    public static Comparator<com.prirevik.voxelgo.game.dungeon.UnitData> getComparator(SortOption option) {
        // A null option throws NullPointerException from the switch. Each case returns the same
        // static instance on every call, so callers share one comparator.
        switch (option) {
            case LEVEL:
                return byLevel;
            case RARITY:
                return byRarity;
            case POWER:
                return byPower;
            case STARS:
                return byStars;
            case ROLE:
                return byRole;
            case NAME:
                return byName;
            // Every SortOption without its own case sorts with byDefault, built as
            // PriorityComparator.
            default:
                return byDefault;
        }
    }

}
