package com.prirevik.voxelgo.game.data.guild.perks;

import com.prirevik.common.logging.LogFactory2;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Static lookup of the guild perk tables. Every table is loaded while this class initializes, so a
 * table whose rows break a rule throws then, and the class fails to load.
 */
public class GuildPerkStats {
    static final Log log = LogFactory2.getLog();

    private static final GuildPerkStats$GuildTrophyStats guildTrophyStats = new GuildPerkStats$GuildTrophyStats();
    private static final GuildPerkStats$GuildLevelStats guildLevelStats = new GuildPerkStats$GuildLevelStats();
    private static final GuildPerkStats$SimpleGuildPerkStats maxSizeStats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_max_size.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats cryptDifficultyStats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_crypt_difficulty.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats warStaminaGenStats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_war_stamina_gen.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats warStartingStaminaStats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_war_staringing_stamina.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats warStaminaDonationStats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_war_stamina_donation.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats warLineupsMemberStats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_war_lineups_member.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats warLineupsKeepStats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_war_lineups_keep.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats warLineupsTier3Stats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_war_lineups_tier_3.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats warLineupsTier2Stats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_war_lineups_tier_2.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats warLineupsTier1Stats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_war_lineups_tier_1.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats warLineupsMageStats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_war_lineups_mage.tab");
    private static final GuildPerkStats$WarMageBonusStats warMageBonusStats = new GuildPerkStats$WarMageBonusStats("guild_perk_war_mage_bonuses.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats dungeonTorchesStats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_dungeon_torches.tab");
    private static final GuildPerkStats$SimpleGuildPerkStats dungeonTrapDisarmStats = new GuildPerkStats$SimpleGuildPerkStats("guild_perk_dungeon_trap_disarm.tab");
    
    /**
     * Every loaded table, including the trophy table, which no perk maps to. Arrays.asList gives a
     * fixed-size list, so callers cannot add or remove entries.
     */
    private static final List<? extends VGOGeneralStats<?, ?>> allStats = Arrays.asList(guildTrophyStats, guildLevelStats,
            maxSizeStats, cryptDifficultyStats, warStaminaGenStats, warStartingStaminaStats, warStaminaDonationStats,
            warLineupsMemberStats, warLineupsKeepStats, warLineupsTier3Stats, warLineupsTier2Stats, warLineupsTier1Stats,
            warLineupsMageStats, warMageBonusStats, dungeonTorchesStats, dungeonTrapDisarmStats);
    /**
     * Filled once by the static block below. This declaration must come before that block so the
     * map exists when the block runs. UNKNOWN is never a key, so lookups for it return null.
     */
    private static final Map<GuildPerk, GuildPerkStats$IGuildPerkStats> statsByPerk = new EnumMap<>(GuildPerk.class);
    
    public static Collection<? extends VGOGeneralStats<?, ?>> getAllStats() { return allStats; }
    
    static {
        // Every GuildPerk constant except UNKNOWN must resolve to a table here. A new constant
        // that is neither listed nor named with the WAR_BONUS_ prefix throws, and the class then
        // fails to initialize.
        for (GuildPerk perk : GuildPerk.values()) {
            if (perk == GuildPerk.UNKNOWN) {
                continue;
            }
            
            switch (perk) {
                case GUILD_LEVEL:
                    statsByPerk.put(perk, guildLevelStats);
                    break;
                case MAX_SIZE:
                    statsByPerk.put(perk, maxSizeStats);
                    break;
                case MAX_CRYPT_DIFFICULTY:
                    statsByPerk.put(perk, cryptDifficultyStats);
                    break;
                case WAR_STAMINA_GENERATION_INTERVAL:
                    statsByPerk.put(perk, warStaminaGenStats);
                    break;
                case WAR_STARTING_STAMINA:
                    statsByPerk.put(perk, warStartingStaminaStats);
                    break;
                case WAR_MAX_DONATED_STAMINA:
                    statsByPerk.put(perk, warStaminaDonationStats);
                    break;
                case WAR_MAX_LINEUPS_PER_MEMBER:
                    statsByPerk.put(perk, warLineupsMemberStats);
                    break;
                case WAR_MAX_LINEUPS_KEEP:
                    statsByPerk.put(perk, warLineupsKeepStats);
                    break;
                // The bottom, middle and top slots of one tier share a single table, so they
                // always report the same cost, requirement and value.
                case WAR_MAX_LINEUPS_TIER_1_BOTTOM:
                case WAR_MAX_LINEUPS_TIER_1_MIDDLE:
                case WAR_MAX_LINEUPS_TIER_1_TOP:
                    statsByPerk.put(perk, warLineupsTier1Stats);
                    break;
                case WAR_MAX_LINEUPS_TIER_2_BOTTOM:
                case WAR_MAX_LINEUPS_TIER_2_TOP:
                    statsByPerk.put(perk, warLineupsTier2Stats);
                    break;
                case WAR_MAX_LINEUPS_TIER_3_BOTTOM:
                case WAR_MAX_LINEUPS_TIER_3_TOP:
                    statsByPerk.put(perk, warLineupsTier3Stats);
                    break;
                case WAR_MAX_LINEUPS_MAGE_BOTTOM:
                case WAR_MAX_LINEUPS_MAGE_MIDDLE:
                case WAR_MAX_LINEUPS_MAGE_TOP:
                    statsByPerk.put(perk, warLineupsMageStats);
                    break;
                case DUNGEON_EXTRA_TORCHES:
                    statsByPerk.put(perk, dungeonTorchesStats);
                    break;
                case DUNGEON_TRAP_DISARM_BONUS:
                    statsByPerk.put(perk, dungeonTrapDisarmStats);
                    break;
                default:
                    // All war bonus perks share one table that keeps a value column per perk. The
                    // perk passed to getValue picks the column.
                    if (perk.name().startsWith("WAR_BONUS_")) {
                        statsByPerk.put(perk, warMageBonusStats);
                    } else {
                        throw new IllegalStateException("No perk stats configured for " + perk.name());
                    }
            }
        }
    }
    
    /**
     * Get the max guild level for perk stats: the configured max guild level, clipped to the content's max level.
     */
    private static int getMaxGuildLevel() {
        // If the level table has rows 0 to 30 and the content max level is 25, perk levels are
        // capped against guild level 25.
        return Math.min(guildLevelStats.getMaxGuildLevel(), ContentHelper.getContentStats().getMaxGl());
    }
    
    /**
     * Get the max level of the given perk.
     * 
     * @param perk the perk to look up
     * 
     * @return the highest perk level whose required guild level does not exceed the max guild level
     */
    public static int getMaxPerkLevel(GuildPerk perk) {
        int maxGuildLevel = getMaxGuildLevel();
        int level;
        if (perk == GuildPerk.GUILD_LEVEL) {
            // The guild level itself is only capped by the max guild level
            level = getMaxGuildLevel();
        } else {
            GuildPerkStats$IGuildPerkStats stats = statsByPerk.get(perk);
            level = stats.getMaxLevel();
            // Walks down from the table's top level until the required guild level fits. With
            // required levels 0, 2, 6, 12 and a max guild level of 10, level 3 is skipped and 2 is
            // returned. Level 0 is returned even if its own requirement is too high.
            while (level > 0 && stats.getRequiredGuildLevel(level) > maxGuildLevel) {
                level--;
            }
        }
        return level;
    }
    
    /**
     * Get the guild level necessary to gain the given perk level.
     * 
     * @param perk the perk to look up
     * @param perkLevel the perk level
     *
     * @return the required guild level or {@link Integer#MAX_VALUE} if the perk level is not valid
     */
    public static int getRequiredGuildLevel(GuildPerk perk, int perkLevel) {
        GuildPerkStats$IGuildPerkStats stats = statsByPerk.get(perk);
        // MAX_VALUE for an unmapped perk means no guild level ever meets the requirement.
        return stats == null ? Integer.MAX_VALUE : stats.getRequiredGuildLevel(perkLevel);
    }
    
    /**
     * Get the cost of the given perk level.
     * 
     * @param perk the perk to look up
     * @param perkLevel the perk level
     * 
     * @return the cost to gain the perk level or {@link Integer#MAX_VALUE} if the perk level is not valid
     */
    public static int getCost(GuildPerk perk, int perkLevel) {
        GuildPerkStats$IGuildPerkStats stats = statsByPerk.get(perk);
        // MAX_VALUE for an unmapped perk means it can never be afforded.
        return stats == null ? Integer.MAX_VALUE : stats.getCost(perkLevel);
    }
    
    /**
     * Get the value of the given perk. Note that for guild level, this will be the max influence of the level.
     * 
     * @see #getRoundedValue(GuildPerk, int)
     * 
     * @param perk the perk to look up
     * @param perkLevel the perk level
     * 
     * @return the perk's value at the given level or <tt>0</tt> if it has no value or the perk level is not valid
     */
    public static float getValue(GuildPerk perk, int perkLevel) {
        GuildPerkStats$IGuildPerkStats stats = statsByPerk.get(perk);
        return stats == null ? 0f : stats.getValue(perk, perkLevel);
    }
    
    /**
     * Get the rounded value of the given perk. Note that for guild level, this will be the max influence of the level.
     * 
     * @see #getValue(GuildPerk, int)
     * 
     * @param perk the perk to look up
     * @param perkLevel the perk level
     * 
     * @return the perk's rounded value at the given level or <tt>0</tt> if it has no value or the perk level is not valid
     */
    public static int getRoundedValue(GuildPerk perk, int perkLevel) {
        GuildPerkStats$IGuildPerkStats stats = statsByPerk.get(perk);
        return stats == null ? 0 : stats.getRoundedValue(perk, perkLevel);
    }

    /**
     * Get the max influence for the given level.
     * 
     * @param guildLevel the level to look up
     * 
     * @return the max influence of that level, with the level clamped to the configured range
     */
    public static int getMaxInfluence(int guildLevel) {
        return guildLevelStats.getMaxInfluence(guildLevel);
    }
    
    /**
     * Get the influence value of the given trophy item.
     * 
     * @param trophyItem the trophy to look up
     * 
     * @return the influence of the given trophy or <tt>0</tt> if there is no trophy that matches or the trophy has no influence
     */
    public static int getTrophyInfluence(ItemType trophyItem) {
        // Only trophy-category items were stored, so any other item type gives 0.
        return guildTrophyStats.getInfluence(trophyItem);
    }
}
