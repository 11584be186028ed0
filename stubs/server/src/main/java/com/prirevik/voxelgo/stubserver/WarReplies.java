package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message2;
import com.prirevik.voxelgo.network.messages.Action2;
import com.prirevik.voxelgo.network.messages.ChampionRosterMessage;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildMember;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import com.prirevik.voxelgo.network.messages.QueueStatus;
import com.prirevik.voxelgo.network.messages.RequestGuildWarInfo;
import com.prirevik.voxelgo.network.messages.RequestGuildWarRankings;
import com.prirevik.voxelgo.network.messages.RequestTopWarRankings;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.RequestWarSummaries;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.WarCastleInfo;
import com.prirevik.voxelgo.network.messages.WarLog;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.WarRankings;
import com.prirevik.voxelgo.network.messages.WarRankingsRow;
import com.prirevik.voxelgo.network.messages.WarRankingsTier;
import com.prirevik.voxelgo.network.messages.WarSummaries;

import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in game server: guild war. No war has been fought on it: the player's guild
 * prepares its castle (one node per tower, its members' lineups none yet) and enters or leaves the
 * queue; the war log and summaries are empty, and the rankings list the guilds it knows.
 */
final class WarReplies {
    private static final long DAY = 24L * 3600 * 1000;
    private final GuildReplies guilds;
    private QueueStatus queue = QueueStatus.NOT_QUEUED;
    private long enteredQueue;
    private final long seasonEnd = System.currentTimeMillis() + 7 * DAY;

    WarReplies(GuildReplies guilds) {
        this.guilds = guilds;
    }

    List<Message2> answer(Message2 request) {
        if (request instanceof RequestGuildWarInfo) {
            return one(roster());
        }
        if (request instanceof Action2) {
            switch (((Action2) request).command) {
                case WAR_ENTER_QUEUE:
                    queue = QueueStatus.QUEUED;
                    enteredQueue = System.currentTimeMillis();
                    return Collections.emptyList();
                case WAR_CANCEL_QUEUE:
                    queue = QueueStatus.NOT_QUEUED;
                    return Collections.emptyList();
                default:
                    return null;
            }
        }
        if (request instanceof RequestWarLog) {
            return one(new WarLog());
        }
        if (request instanceof RequestWarSummaries) {
            return one(new WarSummaries());
        }
        if (request instanceof RequestTopWarRankings || request instanceof RequestGuildWarRankings) {
            // No crowns won yet: every guild stands unranked, in the order the server knows them.
            WarRankings rankings = new WarRankings();
            WarRankingsTier tier = new WarRankingsTier();
            for (GuildInfo guild : guilds.allGuilds()) {
                WarRankingsRow row = new WarRankingsRow();
                row.guild = guild.basicInfo;
                row.crownRank = tier.rows.size() + 1;
                tier.rows.add(row);
            }
            rankings.tiers.add(tier);
            return one(rankings);
        }
        return null;
    }

    /** The player's guild's war state: its queue and its castle as prepared. */
    private ChampionRosterMessage roster() {
        ChampionRosterMessage roster = new ChampionRosterMessage();
        roster.seasonEndTime = seasonEnd;
        roster.queue.status = guilds.playerGuildId() == 0 ? QueueStatus.NOT_QUEUED : queue;
        roster.queue.enteredQueueTime = enteredQueue;
        roster.queue.nextMatchTime = System.currentTimeMillis() + DAY;
        WarCastleInfo castle = roster.preparations.castle;
        castle.guild = guilds.playerGuild().basicInfo;
        for (PlayerGuildRow row : guilds.members(guilds.playerGuildId())) {
            GuildMember member = new GuildMember();
            member.user = row.playerRow.info;
            castle.members.put(row.playerRow.info.userID, member);
        }
        for (Tier tier : Tier.values()) {
            if (tier != Tier.DEFAULT) {
                WarNodeInfo node = new WarNodeInfo();
                node.level = 1;
                node.maxLineups = 1;
                castle.nodes.put(tier, node);
            }
        }
        return roster;
    }

    private static List<Message2> one(Message2 message) {
        return Collections.singletonList(message);
    }
}
