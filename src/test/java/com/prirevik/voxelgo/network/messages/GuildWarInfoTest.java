/*
 * Builds one guild-war roster with every nested level filled in, then writes and reads it back in
 * the tagged layout (no version) and in the full layout (V1). roster() is called afresh for each
 * layout, so the two passes share no objects. The toString comparison covers every field. The
 * direct checks reach the deepest values: a lineup's defeatedBy and hero level, a member's
 * heroesUnlocked, a season reward's box count and a war box's drop quantity.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import org.junit.Test;

/**
 * The guild war state (GuildWarInfo1, read by ChampionRosterMessage's readers and written by its
 * writers) comes back the same in both layouts, nested castles, members, nodes and lineups included.
 */
public class GuildWarInfoTest {

    /**
     * Each field gets a value distinct from its neighbours (5, 3, 12, 17, 41, ...), so a value
     * read into the wrong field changes the toString and fails the check.
     */
    private static ChampionRosterMessage roster() {
        ChampionRosterMessage sent = new ChampionRosterMessage();
        sent.seasonEndTime = 9000L;
        // Enum values are taken by position in values(), so the test follows each enum's declared
        // order rather than its constant names.
        sent.queue.status = QueueStatus.values()[1];
        sent.queue.nextMatchTime = 77L;
        WarInfo war = new WarInfo();
        war.iD = 5L;
        war.season = 3;
        war.ended = true;
        war.enemyCastle.guild.name = "foes";
        war.enemyCastle.crownsSnapshot = 12;
        GuildMember member = new GuildMember();
        member.user.userID = 41L;
        member.user.name = "bob";
        member.data.stamina = 6;
        member.data.staminaGenerationStartTime = 1234L;
        member.heroesUnlocked = 17;
        // The member map is keyed by the member's own userID, 41, which the lineup's memberId also
        // uses; the read check looks the member up by that key.
        war.enemyCastle.members.put(41L, member);
        WarNodeInfo node = new WarNodeInfo();
        node.level = 2;
        node.bonusLevel = 3;
        node.totalPower = 500;
        node.marked = true;
        WarLineupInfo lineup = new WarLineupInfo();
        lineup.memberId = 41L;
        lineup.stage1.power = 300;
        ExtendedHeroSummary hero = new ExtendedHeroSummary();
        hero.summary.level = 60;
        hero.summary.stars = 4;
        hero.health = 90;
        lineup.stage1.lineup.add(hero);
        lineup.defeated = true;
        lineup.defeatedBy = "alice";
        node.lineups.add(lineup);
        war.enemyCastle.nodes.put(Tier.values()[1], node);
        war.yourCastle.guild.name = "us";
        sent.wars.add(war);
        WarResult reward = new WarResult();
        reward.resultId = 8L;
        reward.war.warId = 5L;
        reward.warTokenReward = 30;
        sent.unclaimedRewards.add(reward);
        WarSeasonResult seasonReward = new WarSeasonResult();
        seasonReward.rankTier = RankTier.UNRANKED;
        seasonReward.season = 3;
        seasonReward.crowns = 40;
        seasonReward.warBoxReward = 2;
        sent.unclaimedSeasonRewards.add(seasonReward);
        WarBox box = new WarBox();
        box.warBoxId = 11L;
        box.boxIndex = 1;
        RewardDrop drop = new RewardDrop();
        drop.quantity = 250;
        box.rewards.put(RewardType.values()[0], drop);
        sent.unclaimedWarBoxes.add(box);
        return sent;
    }

    @Test
    public void warStateComesBackInBothLayouts() throws IOException {
        for (ProtocolVersion version : new ProtocolVersion[] {null, ProtocolVersion.V1}) {
            ChampionRosterMessage sent = roster();
            sent.setVersion(version);
            GruntOutputStream out = new GruntOutputStream();
            // writeBody writes no leading name, so the bytes go straight to the reading
            // constructor, which still reports the name GuildWarInfo1.
            sent.writeBody(out);
            ChampionRosterMessage read = new ChampionRosterMessage(new ByteSource(out.toByteArray()));
            assertEquals("GuildWarInfo1", read.getName());
            assertEquals(sent.toString(), read.toString());
            WarLineupInfo lineup = read.wars.get(0).enemyCastle.nodes.get(Tier.values()[1]).lineups.get(0);
            assertEquals("alice", lineup.defeatedBy);
            assertEquals(60, lineup.stage1.lineup.get(0).summary.level);
            assertEquals(17, read.wars.get(0).enemyCastle.members.get(41L).heroesUnlocked);
            assertEquals(2, read.unclaimedSeasonRewards.get(0).warBoxReward);
            assertEquals(250, read.unclaimedWarBoxes.get(0).rewards.get(RewardType.values()[0]).quantity);
        }
    }
}
