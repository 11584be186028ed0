/*
 * Asks for each of the three guild rankings and checks what the client keeps for each. For each
 * type, a GET_GUILD_RANKINGS action goes through Replies, the reply is serialized and parsed back
 * through MessageFactory, and then it is handed to PowerRankings.applyStatUpdate. The rows
 * PowerRankings then returns for that type must be non-empty, ranked 1, 2, 3… in list order, and
 * never rising in the GuildInfo field that matches the type.
 */
package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildRankingsMessage;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.RankingType;
import com.prirevik.voxelgo.network.messages.ServerActionType;

/**
 * The guild rankings that the rankings screen's filters ask for: the stand-in's answer, off the
 * wire, kept by the client's rankings under the type asked for, which the screen reads, with the
 * known guilds ranked by that value.
 */
public class GuildRankingsTest {
    @Test
    public void eachGuildRankingListsTheKnownGuildsByItsValue() throws Exception {
        UiTestHost.start();
        Replies replies = new Replies(new StubPlayer());
        for (RankingType type : new RankingType[] {RankingType.TEAM_POWER, RankingType.TOTAL_POWER, RankingType.TOTAL_STARS}) {
            // As ServerRequests.getGuildRankings asks.
            ServerAction ask = new ServerAction();
            ask.command = ServerActionType.GET_GUILD_RANKINGS;
            ask.extra.put(ParamKey.TYPE, type.name());
            // Serializing the first reply and reading it back checks that the answer survives the
            // wire format, not only the object Replies built; the cast expects that first reply to
            // be a GuildRankingsMessage.
            GuildRankingsMessage answer = (GuildRankingsMessage) MessageFactory.getInstance()
                    .readMessage(new ByteSource(replies.answer(ask).get(0).serialize()));
            // As the client's handler keeps it.
            PowerRankings.applyStatUpdate(answer);

            List<GuildRow> rows = PowerRankings.getStatEntries(type);
            assertFalse(type.name(), rows.isEmpty());
            // Starting at Integer.MAX_VALUE lets the first row pass whatever its value. For
            // example, values 900, 900, 750 pass, while 750 followed by 800 fails.
            int previous = Integer.MAX_VALUE;
            for (int i = 0; i < rows.size(); i++) {
                GuildInfo guild = rows.get(i).guildInfo;
                // TOTAL_POWER is the fallback branch of both ternaries, so any type other than
                // TEAM_POWER or TOTAL_STARS is read from the total-power fields.
                int value = type == RankingType.TEAM_POWER ? guild.teamPower : type == RankingType.TOTAL_STARS ? guild.totalStars : guild.totalPower;
                int rank = type == RankingType.TEAM_POWER ? guild.teamPowerRank : type == RankingType.TOTAL_STARS ? guild.totalStarsRank : guild.totalPowerRank;
                // Each rank must equal its position plus one, so the stored list must already be
                // in rank order, starting at 1 with no gaps.
                assertEquals(i + 1, rank);
                assertTrue(value <= previous);
                previous = value;
            }
        }
    }
}
