/*
 * Writes one war battle's body in the tagged layout (no version) and the full layout (V1), reads
 * it back, and compares the whole battle plus its first hero's level and its outcome.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import org.junit.Test;

/** A war battle (the WarBattle1 message that the war log lists) comes back the same in both layouts. */
public class WarBattleTest {

    @Test
    public void battleComesBackInBothLayouts() throws IOException {
        for (ProtocolVersion version : new ProtocolVersion[] {null, ProtocolVersion.V1}) {
            WarBattle sent = new WarBattle();
            sent.setVersion(version);
            // The id is above the int range, so a long written or read as a narrower number would
            // not come back equal.
            sent.battleId = 5000000000L;
            sent.season = 3;
            sent.stars = 2;
            sent.attacker.name = "attacker";
            sent.attacker.guildRole = GuildRole.values()[1];
            HeroSummaryMessage hero = new HeroSummaryMessage();
            hero.level = 60;
            hero.stars = 4;
            sent.attackerHeroes.add(hero);
            sent.outcome = WarAttackOutcome.WIN;
            GruntOutputStream out = new GruntOutputStream();
            // The body is written without its name; the reading constructor still reports
            // WarBattle1.
            sent.writeBody(out);
            WarBattle read = new WarBattle(new ByteSource(out.toByteArray()));
            assertEquals("WarBattle1", read.getName());
            assertEquals(sent.toString(), read.toString());
            assertEquals(60, read.attackerHeroes.get(0).level);
            assertEquals(WarAttackOutcome.WIN, read.outcome);
        }
    }
}
