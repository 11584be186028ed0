/*
 * Fills one InventoryData with non-default values across its fields, from plain counters and
 * strings to maps of nested merchant, campaign, mail and memory records. It then writes its body
 * and reads it back in the tagged layout (no version) and the full layout (V1), with a fresh
 * object for each layout. The toString comparison covers the whole object. The direct checks reach
 * a merchant item's quantity, a memory record's timestamp and the locale string.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;

import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import org.junit.Test;

/**
 * The player's extra state (UserExtra1, seventy-odd columns written by serialize/write and read by
 * readFields/readFull) comes back the same in both layouts, so every column lands in its field.
 */
public class InventoryDataTest {

    @Test
    public void extraStateComesBackInBothLayouts() throws IOException {
        for (ProtocolVersion version : new ProtocolVersion[] {null, ProtocolVersion.V1}) {
            InventoryData sent = new InventoryData();
            sent.setVersion(version);
            // Every collection holds one entry and every scalar a value off its type's default. A
            // column that is written but skipped on reading, or read into the next field,
            // therefore shows up as a toString difference.
            sent.countsByName.put("a", 1);
            sent.ids2.add(4L);
            sent.counterLongsByKind.put(ResourceType.values()[1], 9L);
            sent.badges.put("b", 3);
            MerchantData merchant = new MerchantData();
            MerchantItemData item = new MerchantItemData();
            item.cost = 7;
            item.purchased = true;
            item.item.quantity = 8;
            merchant.inventory.add(item);
            merchant.permUnlocked = true;
            sent.slotsByKind.put(MerchantType.values()[1], merchant);
            CampaignLevelStatus level = new CampaignLevelStatus();
            level.chapter = 2;
            level.lastWinTime = 99L;
            sent.records.add(level);
            GlobalMailMessagePerUserData1Message mail = new GlobalMailMessagePerUserData1Message();
            mail.attachmentsClaimed = true;
            sent.entriesById.put(3L, mail);
            sent.pendingIds.add(7L);
            sent.aBGroups.put("g", 1);
            sent.intCounts.put(2, 3);
            sent.extraIds.add(12L);
            sent.flagged = true;
            sent.ids.add(13L);
            sent.labels.add("l");
            sent.avatar.unit = CharacterType.values()[2];
            sent.categoryList.add(ItemType.values()[3]);
            sent.battleArenaPromotionInfo.unclaimedPromotionDivision = 2;
            TimeReliableMemoryData memory = new TimeReliableMemoryData();
            memory.memoryValue = 1.5f;
            memory.lastUpdated = 16L;
            sent.effectsByKind.put(BadgeKind.values()[0], memory);
            sent.level2 = 18;
            sent.platform = "p";
            sent.flagsById.put(1, true);
            sent.locale = "loc";
            GruntOutputStream out = new GruntOutputStream();
            // writeBody leaves out the leading name, so the bytes are read directly by the reading
            // constructor.
            sent.writeBody(out);
            InventoryData read = new InventoryData(new ByteSource(out.toByteArray()));
            assertEquals(sent.toString(), read.toString());
            assertEquals(8, read.slotsByKind.get(MerchantType.values()[1]).inventory.get(0).item.quantity);
            assertEquals(16L, read.effectsByKind.get(BadgeKind.values()[0]).lastUpdated);
            assertEquals("loc", read.locale);
        }
    }
}
