/*
 * Checks message framing end to end. send() writes a message through writeTo, reads off and checks
 * the leading name, and returns the rest, which the message's reading constructor must consume to
 * the last byte. Round trips run in the tagged layout (no version) and the full layout (V1), and
 * the reader's version matches the layout it read. Two tests feed hand-made bodies: one with an
 * unknown lead byte is refused with a RuntimeException, and one whose declared count runs past its
 * data is refused with an IOException.
 */
package com.prirevik.voxelgo.network.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;

import org.junit.Test;

/**
 * Messages written through Message.writeTo and read back through their own reading constructors,
 * in the tagged layout (lead byte 43) and the full layout (lead int 42).
 */
public class MessageWireFormatTest {

    /** Writes the message and returns its body, after checking the name that leads it. */
    private static ByteSource send(Message message, String name) throws IOException {
        GruntOutputStream out = new GruntOutputStream();
        message.writeTo(out);
        ByteSource in = new ByteSource(out.toByteArray());
        // The name is read with a limit of 30; the longest name sent here, RaidCampaign1, has 13
        // characters.
        assertEquals(name, GameHelper.readLimitedString(in, 30));
        return in;
    }

    private static MailMessage mail() {
        MailMessage mail = new MailMessage();
        // The id is above the int range, the date is negative, the subject has non-ASCII letters
        // and the message is empty, so one round trip covers long values, signs, string encoding
        // and zero-length strings.
        mail.messageId = 1234567890123L;
        mail.type = MailMessageSource.GLOBAL;
        mail.subject = "Grüße";
        mail.fromSender = "admin";
        mail.sentDate = -5L;
        mail.message = "";
        mail.opened = true;
        mail.persistent = true;
        mail.extra.data.put(MailDataKey.RANK, "7");
        mail.extra.data.put(MailDataKey.PLAYER_NAME, "bob");
        mail.extra.opened = true;
        // Two drops: the first with resourceType values[1], quantity 100 and wasHeroDrop false,
        // the second with values[2], 200 and true; the tagged test checks the second's 200.
        for (int i = 0; i < 2; i++) {
            RewardDrop drop = new RewardDrop();
            drop.itemType = ItemType.getValues()[1];
            drop.resourceType = ResourceType.getValues()[i + 1];
            drop.quantity = 100 * (i + 1);
            drop.wasHeroDrop = i == 1;
            mail.extra.attachments.add(drop);
        }
        return mail;
    }

    @Test
    public void nestedMessageWithMapAndListRoundTripsInTaggedLayout() throws IOException {
        MailMessage sent = mail();
        ByteSource in = send(sent, "MailMessage1");
        MailMessage read = new MailMessage(in);
        // Nothing is left over: the reader took exactly the bytes the writer wrote.
        assertEquals(0, in.available());
        // A tagged body leaves the version unset; the full-layout test below expects V1 instead.
        assertNull(read.getVersion());
        assertEquals(sent.toString(), read.toString());
        assertEquals(2, read.extra.attachments.size());
        assertEquals(200, read.extra.attachments.get(1).quantity);
    }

    @Test
    public void nestedMessageWithMapAndListRoundTripsInFullLayout() throws IOException {
        MailMessage sent = mail();
        sent.setVersion(ProtocolVersion.V1);
        ByteSource in = send(sent, "MailMessage1");
        MailMessage read = new MailMessage(in);
        assertEquals(0, in.available());
        assertEquals(ProtocolVersion.V1, read.getVersion());
        assertEquals(sent.toString(), read.toString());
    }

    @Test
    public void listsOfMessagesRoundTripInBothLayouts() throws IOException {
        for (ProtocolVersion version : new ProtocolVersion[] {null, ProtocolVersion.V1}) {
            RaidOutcome sent = new RaidOutcome();
            sent.setVersion(version);
            sent.expEarned = 50;
            sent.goldEarned = 7;
            // The loot reuses the two drops from mail(). The memory change holds a negative float,
            // compared with a delta of 0, so it must come back exactly.
            sent.loot.addAll(mail().extra.attachments);
            UserLootMemoryChange change = new UserLootMemoryChange();
            change.itemType = ItemType.getValues()[2];
            change.startingMemory = 0.25f;
            change.endingMemory = -1.5f;
            sent.memoryChanges.add(change);
            ByteSource in = send(sent, "RaidOutcome1");
            RaidOutcome read = new RaidOutcome(in);
            assertEquals(0, in.available());
            assertEquals(sent.toString(), read.toString());
            assertEquals(-1.5f, read.memoryChanges.get(0).endingMemory, 0f);

            // The raid that carries them, as the client sends it.
            RaidCampaign raid = new RaidCampaign();
            raid.setVersion(version);
            raid.chapter = 1;
            raid.level = 5;
            raid.campaignType = BattleMode.CAMPAIGN_ELITE;
            raid.outcomes.add(sent);
            raid.bonusItems.addAll(mail().extra.attachments);
            raid.specialEvents.eventIDs.add(9L);
            in = send(raid, "RaidCampaign1");
            RaidCampaign readRaid = new RaidCampaign(in);
            assertEquals(0, in.available());
            assertEquals(raid.toString(), readRaid.toString());
        }
    }

    @Test
    public void aChatRemovalKeepsItsChannelInBothLayouts() throws IOException {
        for (ProtocolVersion version : new ProtocolVersion[] {null, ProtocolVersion.V1}) {
            RemoveChatMessage sent = new RemoveChatMessage();
            sent.setVersion(version);
            sent.chatID = 77L;
            sent.room = ChatChannel.GUILD;
            RemoveChatMessage read = new RemoveChatMessage(send(sent, "RemoveChat1"));
            assertEquals(77L, read.chatID);
            assertEquals(ChatChannel.GUILD, read.room);
        }
    }

    @Test
    public void unknownLeadByteIsRefused() throws IOException {
        // The lead byte 44 is neither the tagged layout's 43 nor the full layout's 42, so the
        // constructor must stop on it with a RuntimeException whose message names that byte.
        byte[] body = {44, 16, 0, 0, 0, 0};
        try {
            new MailMessage(new ByteSource(body));
            fail("lead byte 44 was accepted");
        } catch (RuntimeException e) {
            assertEquals("Incompatable grunt version '44'", e.getMessage());
        }
    }

    @Test(expected = IOException.class)
    public void sizeBeyondTheDataIsRefused() throws IOException {
        // tagged layout, one map field whose entry count (1000) exceeds the bytes that follow
        byte[] body = {43, 16, 0, 0, 0, 0, 16, 0, 0, 0, 0, 16, (byte) 0xe8, 3, 0, 0, 1, 0, 0, 0};
        new Badge(new ByteSource(body));
    }
}
