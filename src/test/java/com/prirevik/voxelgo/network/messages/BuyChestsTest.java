/*
 * Round-trips BuyChests and AspectJFix through writeBody and the ByteSource constructors,
 * comparing toString before and after, and checks that malformed bodies are refused. The same
 * purchase is written in the default layout and again after setVersion(ProtocolVersion.V1). The
 * body's lead byte tells the two layouts apart, and the decoded message keeps V1.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import org.junit.Test;

/**
 * A chest purchase (scalars, enums, a list of nested messages and a nested message) and localized
 * text (maps) go out and come back the same in the tagged and the full layout.
 */
public class BuyChestsTest {

    /**
     * Sets scalars, enums, a nested message and two list entries. The second RewardDrop keeps its
     * defaults, so default values inside a list are covered too.
     */
    private static BuyChests purchase() {
        BuyChests request = new BuyChests();
        request.chestType = ChestType.GOLD;
        request.count = 10;
        request.cost = 2500;
        request.usedItem = ItemType.values()[3];
        RewardDrop drop = new RewardDrop();
        drop.itemType = ItemType.values()[5];
        drop.quantity = 2;
        request.rewardDrops.add(drop);
        request.rewardDrops.add(new RewardDrop());
        request.specialEvents.snapshotTime = 1234567890123L;
        request.specialEvents.eventIDs.add(77L);
        return request;
    }

    private static byte[] body(com.prirevik.grunt.core.Message message) throws IOException {
        GruntOutputStream out = new GruntOutputStream();
        message.writeBody(out);
        return out.toByteArray();
    }

    @Test
    public void purchaseComesBackInBothLayouts() throws IOException {
        BuyChests tagged = purchase();
        byte[] taggedBytes = body(tagged);
        assertEquals(43, taggedBytes[0]);
        // The comparison uses toString, so it covers exactly the fields that toString prints.
        assertEquals(tagged.toString(), new BuyChests(new ByteSource(taggedBytes)).toString());

        BuyChests full = purchase();
        full.setVersion(ProtocolVersion.V1);
        byte[] fullBytes = body(full);
        assertEquals(42, fullBytes[0]);
        BuyChests back = new BuyChests(new ByteSource(fullBytes));
        assertEquals(full.toString(), back.toString());
        assertEquals(ProtocolVersion.V1, back.getVersion());
    }

    @Test
    public void mapsComeBack() throws IOException {
        AspectJFix text = new AspectJFix();
        text.fixes0.put("en", "Gold chest");
        text.fixes1.put("de", "Truhe");
        assertEquals(text.toString(), new AspectJFix(new ByteSource(body(text))).toString());
    }

    @Test
    public void negativeListSizeIsRefused() throws IOException {
        // A hand-built body: lead byte 43, then four int fields of 0, then -1. Reading it must
        // throw IOException, and any successful read fails the test.
        GruntOutputStream out = new GruntOutputStream();
        out.write(43);
        for (int field = 0; field < 4; field++) {
            out.write(16);
            GameHelper.writeInt(out, 0);
        }
        out.write(16);
        GameHelper.writeInt(out, -1);
        try {
            new BuyChests(new ByteSource(out.toByteArray()));
            fail("a negative list size was read");
        } catch (IOException expected) {
        }
    }

    @Test(expected = RuntimeException.class)
    public void unknownLeadByteIsRefused() throws IOException {
        // An unknown lead byte is refused with a RuntimeException, not an IOException.
        new ChangeGuildName(new ByteSource(new byte[] {7, 0, 0, 0}));
    }
}
