/*
 * Keeps the latest player and guild rankings for each RankingType in static maps that incoming
 * messages overwrite, and recomputes the local player's power totals from their units.
 * applyRankingsUpdate stores the top players and the player's own rank, then recomputes totals for
 * the game's current player. applyStatUpdate stores the top guilds and copies the guild value and
 * rank into the live guild data for three ranking types. Until a matching update arrives the
 * getters return an empty list or -1, and clearAll empties all four maps.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildRankingsMessage;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.PlayerRankings;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;
import com.prirevik.voxelgo.network.messages.RankingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Class to organize global power rankings.
 */
public abstract class PowerRankings {

    /**
     * The lists stored here are read-only views, so callers of the getters cannot change them.
     */
    private static Map<RankingType, List<GuildMemberProfile>> unitEntries = new EnumMap<>(RankingType.class);
    private static Map<RankingType, Integer>         ranks       = new EnumMap<>(RankingType.class);

    private static Map<RankingType, List<GuildRow>>  statEntries = new EnumMap<>(RankingType.class);
    /**
     * Written by applyStatUpdate with the guild's own rank for each type and emptied by clearAll.
     */
    private static Map<RankingType, Integer>         rankCounts  = new EnumMap<>(RankingType.class);

    // Returns the player entries of the specified ranking type, or an empty list
    public static List<GuildMemberProfile> getUnitEntries(RankingType type) {
        List<GuildMemberProfile> entries = unitEntries.get(type);
        return entries == null ? Collections.<GuildMemberProfile> emptyList() : entries;
    }

    // Returns the guild entries of the specified ranking type, or an empty list
    public static List<GuildRow> getStatEntries(RankingType type) {
        List<GuildRow> entries = statEntries.get(type);
        return entries == null ? Collections.<GuildRow> emptyList() : entries;
    }

    // Returns the player's rank of the specified type, or -1 if they have none
    public static int getRank(RankingType type) {
        Integer rank = ranks.get(type);
        return rank == null ? -1 : rank.intValue();
    }

    // Updates the specified ranking
    public static void applyRankingsUpdate(PlayerRankings rankings) {
        RankingType type = rankings.rankType;
        // The list is wrapped, not copied, so later changes to rankings.topPlayers show through.
        unitEntries.put(type, Collections.unmodifiableList(rankings.topPlayers));
        ranks.put(type, Integer.valueOf(rankings.yourRank));
        
        // Runs after every ranking update of any type, using the game's current player rather than
        // anything in the message.
        recomputeTotals(com.prirevik.voxelgo.GameHolder.game.getPlayer());
    }

    public static void applyStatUpdate(GuildRankingsMessage message) {
        RankingType type = message.rankType;
        statEntries.put(type, Collections.unmodifiableList(message.topGuilds));

        rankCounts.put(type, Integer.valueOf(message.yourGuildRank));

        GuildInfo g = com.prirevik.voxelgo.GameHolder.game.getGuild().getData();
        // Only these three types update the guild data; any other type is still stored in the maps
        // above.
        switch (message.rankType) {
        case TEAM_POWER:
            g.teamPower = message.yourGuildValue;
            g.teamPowerRank = message.yourGuildRank;
            break;
        case TOTAL_STARS:
            g.totalStars = message.yourGuildValue;
            g.totalStarsRank = message.yourGuildRank;
            break;
        case TOTAL_POWER:
            g.totalPower = message.yourGuildValue;
            g.totalPowerRank = message.yourGuildRank;
            break;
        default:
            break;
        }

    }

    public static void clearAll() {
        unitEntries.clear();
        ranks.clear();
        statEntries.clear();
        rankCounts.clear();
    }

    // Recomputes the player's total power, the sum of the top five powers and the unit count
    public static void recomputeTotals(PlayerContext context) {
        ArrayList<Integer> top5Powers = new ArrayList<>(5);
        ArrayList<Integer> top15Powers = new ArrayList<>(15);
        int newSum = 0;
        int totalPowerRating = 0;
        int totalUnits  = 0;

        
        // totalUnits adds each unit's stars rather than counting units: three units with 2, 3 and
        // 5 stars give 10.
        for (Inventory unit : context.getInventories()) {
            int currentPower = UnitStats.getPower(unit);
            totalPowerRating += currentPower;
            totalUnits += unit.getStars();

            insertTopValue(top5Powers, 5, currentPower);

            insertTopValue(top15Powers, 15, currentPower);
        }
        // With fewer than five units the sum covers all of them.
        for (int c = 0; c < top5Powers.size(); c++) {
            newSum += top5Powers.get(c);
        }
        for (int c = 0; c < top15Powers.size(); c++) {
            top15Powers.get(c).intValue();
        }
        
        // Total power goes to setDeltaAt, the top-five sum to setSize and the star total to
        // setPriority.
        context.setDeltaAt(totalPowerRating);
        context.setSize(newSum);

        context.setPriority(totalUnits);
    }
    
    /**
     * Keeps the list sorted ascending with at most sizeLimit entries, so index 0 holds the
     * smallest kept value. Below the limit the value is inserted before the first entry that is
     * not smaller. When full and the value beats the smallest, entries shift left over index 0 and
     * the value takes its sorted slot: with limit 3, [2,5,9] and 6, insertionLimit stops at 1,
     * giving [5,6,9]. A value equal to the smallest is ignored.
     */
    private static void insertTopValue(ArrayList<Integer> list, int sizeLimit, int value) {
        if (list.size() < sizeLimit) {
            int insertion = 0, c = 0;
            while (c < list.size() && list.get(c) < value) {
                insertion++;
                c++;
            }
            list.add(insertion, value);
        } else if (list.get(0) < value) {
            int insertion = 0, insertionLimit = 0;
            while ((insertionLimit < list.size() - 1) && list.get(insertionLimit + 1) < value) {
                insertionLimit++;
            }
            while (insertion < insertionLimit) {
                list.set(insertion, list.get(insertion + 1));
                insertion++;
            }
            list.set(insertionLimit, value);
        }
    }

}
