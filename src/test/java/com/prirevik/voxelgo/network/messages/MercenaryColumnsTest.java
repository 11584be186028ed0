/*
 * Writes a container of two mercenaries in both layouts and reads it back, checking the first
 * hero's fields one by one and the whole container through toString.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import org.junit.Test;

/**
 * A mercenary list writes and reads its heroes column by column (every hero's type, then every
 * hero's skin, ...): each hero field must come back in its own column, in both layouts.
 */
public class MercenaryColumnsTest {

    private static MercenaryContainer mercenaries() {
        MercenaryContainer container = new MercenaryContainer();
        MercenaryHeroData mercenary = new MercenaryHeroData();
        mercenary.ownerID = 99L;
        mercenary.ownerName = "owner";
        HeroData hero = mercenary.heroData;
        // The hero's values (40, 1234, 5, true, 7) all differ, so a hero field read from another
        // field's column fails its own assertion.
        hero.level = 40;
        hero.eXP = 1234;
        hero.stars = 5;
        hero.isLegendary = true;
        hero.heroNum = 7;
        container.mercenaries.add(mercenary);
        // A second, default mercenary makes each column hold two entries, so a column read at the
        // wrong length or offset pushes the first hero's values into the second hero or into the
        // next column.
        container.mercenaries.add(new MercenaryHeroData());
        return container;
    }

    /**
     * Only the body is written, with no leading name, and those bytes go straight to the reading
     * constructor.
     */
    private static MercenaryContainer roundTrip(MercenaryContainer sent) throws IOException {
        GruntOutputStream out = new GruntOutputStream();
        sent.writeBody(out);
        return new MercenaryContainer(new ByteSource(out.toByteArray()));
    }

    @Test
    public void heroFieldsKeepTheirColumns() throws IOException {
        for (ProtocolVersion version : new ProtocolVersion[] {null, ProtocolVersion.V1}) {
            MercenaryContainer sent = mercenaries();
            sent.setVersion(version);
            MercenaryContainer read = roundTrip(sent);
            assertEquals(2, read.mercenaries.size());
            HeroData hero = read.mercenaries.get(0).heroData;
            assertEquals(40, hero.level);
            assertEquals(1234, hero.eXP);
            assertEquals(5, hero.stars);
            assertTrue(hero.isLegendary);
            assertEquals(7, hero.heroNum);
            assertEquals(99L, read.mercenaries.get(0).ownerID);
            assertEquals(sent.toString(), read.toString());
        }
    }
}
