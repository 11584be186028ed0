/*
 * Decodes and encodes a social snapshot held in public fields: chat histories keyed by channel, a
 * guild-only flag, private-message room summaries and friends. The reading constructor picks a
 * decoder from the first byte. One choice is the sequential layout in readFull; the other is the
 * compact layout driven by readGuildRooms, which calls readChatLists first and readFriends last.
 * writeFull writes the sequential form and writeCompact the column form. In the column form each
 * list is a count, then one column per field over every element, each column led by a marker, with
 * nested objects bracketed by beginNested and endNested, so reader and writer must visit fields in
 * one shared order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * readFieldType and setVersion are not defined here, so they come from Message or its ancestors;
 * both constructors pass the name "SocialHistory1" to the superclass.
 */
public class SocialHistory extends Message {

    /**
     * One ChatHistory per channel. The constructors and readChatLists create an EnumMap, which
     * iterates in channel-ordinal order; readFull swaps in a HashMap, so writeCompact records
     * whatever keySet order it meets before writing any per-history column.
     */
    public Map<ChatChannel, ChatHistory> chatLists;
    /**
     * False unless the compact guild field or the sequential section after the chat entries
     * supplies a value; nothing else in this class assigns it.
     */
    public boolean guildOnly;
    /**
     * writeCompact dereferences userInfo, its avatar and the avatar's enum fields for every room,
     * so each entry needs all of them set before writing; the compact reader creates them only
     * when the matching nested fields are present.
     */
    public List<PMRoomSummary> pMRooms;
    /**
     * As with rooms, writeCompact reads otherUserInfo, its avatar and status for every friend, so
     * those must be set before writing; the compact reader creates otherUserInfo only when that
     * nested field is present.
     */
    public List<Friend> friends;

    /**
     * Assigns every field its default before looking at the source, so each exit path below leaves
     * non-null top-level containers. That includes a prefix that fails its zero check and a
     * compact read that stops with false. The boolean from readGuildRooms is not inspected, so a
     * stopped compact read keeps whatever was decoded before the stop.
     */
    public SocialHistory(ByteSource reader) throws IOException {
        super("SocialHistory1", reader);
        chatLists = new EnumMap<ChatChannel, ChatHistory>(ChatChannel.class);
        guildOnly = false;
        pMRooms = new ArrayList<PMRoomSummary>(0);
        friends = new ArrayList<Friend>(0);
        // A source with nothing available is taken as a ProtocolVersion.V1 message with all
        // defaults; no byte is read at all.
        if (reader.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
        }
        else
        {
            // The first byte picks the layout. read() returns it as an int, so the exception text
            // below shows the decimal value: a leading 'A', for example, is reported as 65.
            int gruntSignature = reader.read();
            if (gruntSignature == '*')
            {
                // legacy format: '*' followed by three zero bytes
                if (reader.read() == 0 && reader.read() == 0 && reader.read() == 0)
                {
                    // The && chain stops at the first nonzero byte, so a prefix such as '*', 0, 7
                    // consumes three bytes and then does nothing more: the version is not set here
                    // and every field keeps its default.
                    setVersion(ProtocolVersion.V1);
                    // readFull starts right after the four-byte prefix, with the channel count.
                    readFull(reader, true);
                }
            }
            else
            {
                // Anything other than '*' or '+' raises RuntimeException rather than IOException,
                // so it passes through callers that catch only IOException.
                if (gruntSignature != '+')
                    throw new RuntimeException((new StringBuilder()).append("Incompatable grunt version '").append(gruntSignature).append("'").toString());
                // The '+' path reads chat lists, guildOnly, rooms and friends in that order; this
                // branch does not call setVersion.
                readGuildRooms(reader);
            }
        }
    }

    /**
     * Starts with the same empty defaults as the reading constructor, so a caller can fill the
     * public fields and call writeCompact or writeFull without meeting a null top-level container.
     */
    public SocialHistory() {
        super("SocialHistory1");
        chatLists = new EnumMap<ChatChannel, ChatHistory>(ChatChannel.class);
        guildOnly = false;
        pMRooms = new ArrayList<PMRoomSummary>(0);
        friends = new ArrayList<Friend>(0);
    }

    /**
     * Reads the compact layout after the signature byte: chat lists through readChatLists, then
     * guildOnly, then the room list, then friends through readFriends, whose result it returns.
     * Any abort status, here or in a helper, returns false at once and leaves every later field at
     * its default. The constructor does not act on the result, so a partial decode stays visible
     * in the fields.
     */
    private boolean readGuildRooms(ByteSource byteSource) throws IOException {
        // A stop inside the chat section ends the whole decode, so guildOnly, rooms and friends
        // are never read.
        if (!readChatLists(byteSource)) {
            return false;
        }
        // Each optional field is examined only while bytes remain, so a source that ends early
        // leaves the rest at defaults. readFieldType(16, ...) gives a one-based index, hence the
        // -1, into FieldStatusMap.VALUES. Status 1 means the value follows and is read, 2 stops
        // the decode with false, and any other status skips the field without consuming data.
        if (byteSource.available() != 0) {
            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // The flag is consumed only under status 1; under a skip status guildOnly
                    // keeps the false set by the constructor.
                    guildOnly = GameHelper.readBool(byteSource);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Rooms come as one count and then a column per field, not one record per room, mirroring
        // the room section of writeCompact.
        if (byteSource.available() != 0) {
            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // Opens the room-list block; it is closed only after the newestMessageTime
                    // column, and writeCompact brackets the same span with its own beginNested and
                    // endNested.
                    byteSource.beginNested();
                    // readSize gives the room count; a count of zero yields an empty list, and
                    // every column loop below then reads nothing even if its field status says the
                    // data is present.
                    int size8 = GameHelper.readSize(byteSource);
                    pMRooms = new ArrayList<PMRoomSummary>(size8);
                    // Rooms are created empty before any field so each column can be filled by
                    // position. With two rooms, the userID column holds two longs, room 0's then
                    // room 1's, and only then does the name column start.
                    for (int i = 0; i < size8; i++) {
                        PMRoomSummary item7 = new PMRoomSummary();
                        pMRooms.add(item7);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // Opens the userInfo block and creates a BasicUserInfo for every
                                // room before any of its columns; if this field is skipped,
                                // userInfo stays as PMRoomSummary's constructor left it and none
                                // of the sub-columns below are read.
                                byteSource.beginNested();
                                for (PMRoomSummary room : pMRooms) {
                                    room.userInfo = new BasicUserInfo();
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (PMRoomSummary room : pMRooms) {
                                                // One long per room, in list order; the writer emits
                                                // this column from room.userInfo.userID in the same
                                                // order.
                                                room.userInfo.userID = GameHelper.readLong(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (PMRoomSummary room : pMRooms) {
                                                // One string per room through readString, matching
                                                // writeString on the writing side.
                                                room.userInfo.name = GameHelper.readString(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (PMRoomSummary room : pMRooms) {
                                                // userLastActive is read with readLong, unlike the
                                                // int columns for teamLevel and vipLevel that
                                                // follow.
                                                room.userInfo.userLastActive = GameHelper.readLong(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (PMRoomSummary room : pMRooms) {
                                                // teamLevel is an int per room; only its position in
                                                // the column sequence tells it apart from vipLevel,
                                                // so the two blocks must not swap.
                                                room.userInfo.teamLevel = GameHelper.readInt(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (PMRoomSummary room : pMRooms) {
                                                // vipLevel, another int column, read directly after
                                                // teamLevel just as the writer emits it.
                                                room.userInfo.vipLevel = GameHelper.readInt(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (PMRoomSummary room : pMRooms) {
                                                // guildID is read with readLong, like userID.
                                                room.userInfo.guildID = GameHelper.readLong(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (PMRoomSummary room : pMRooms) {
                                                // Role ordinals are range-checked against
                                                // GuildRole.getCachedValues(): a value below 0 or at
                                                // least the array length becomes MEMBER instead of
                                                // throwing. If the array had three entries, ordinals
                                                // 3 and -1 would both decode as MEMBER.
                                                int ordinal = GameHelper.readInt(byteSource);
                                                room.userInfo.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (PMRoomSummary room : pMRooms) {
                                                // creationTime, a long per room and the last scalar
                                                // userInfo column before the avatar block.
                                                room.userInfo.creationTime = GameHelper.readLong(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            // Opens the avatar block and gives every room's
                                            // userInfo a fresh Avatar before its three enum
                                            // columns; if this field is skipped the avatar stays
                                            // as BasicUserInfo's constructor set it.
                                            byteSource.beginNested();
                                            for (PMRoomSummary room : pMRooms) {
                                                room.userInfo.avatar = new Avatar();
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (PMRoomSummary room : pMRooms) {
                                                            int ordinal2 = GameHelper.readInt(byteSource);
                                                            // Unit ordinals outside
                                                            // CharacterType.getCachedValues() fall back to
                                                            // CharacterType.DEFAULT.
                                                            room.userInfo.avatar.unit = ordinal2 >= 0 && ordinal2 < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal2] : CharacterType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (PMRoomSummary room : pMRooms) {
                                                            int ordinal3 = GameHelper.readInt(byteSource);
                                                            // Skins are checked against ItemType.getValues(),
                                                            // not a cached array, and fall back to
                                                            // ItemType.DEFAULT.
                                                            room.userInfo.avatar.skin = ordinal3 >= 0 && ordinal3 < ItemType.getValues().length ? ItemType.getValues()[ordinal3] : ItemType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (PMRoomSummary room : pMRooms) {
                                                            int ordinal4 = GameHelper.readInt(byteSource);
                                                            // Tier ordinals outside RankTier.getCachedValues()
                                                            // become UNRANKED.
                                                            room.userInfo.avatar.warRankTierLastSeason = ordinal4 >= 0 && ordinal4 < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal4] : RankTier.UNRANKED;
                                                            // The decoded tier is also copied into
                                                            // userInfo.frame, so both fields name the same
                                                            // RankTier. writeCompact sends only the avatar's
                                                            // tier, so frame is filled on reading only through
                                                            // this copy.
                                                            room.userInfo.frame = room.userInfo.avatar.warRankTierLastSeason;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the avatar block; the endNested after it
                                            // closes the userInfo block, returning to the
                                            // room-list level for the remaining room columns.
                                            byteSource.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                byteSource.endNested();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (PMRoomSummary room : pMRooms) {
                                    // unreadCount is an int per room, read at the room-list level
                                    // after the userInfo block has closed.
                                    room.unreadCount = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (PMRoomSummary room : pMRooms) {
                                    // newestMessageTime, one long per room and the last room
                                    // column before the list block closes.
                                    room.newestMessageTime = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the room-list block opened once the room field's status was read.
                    byteSource.endNested();
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Friends come last; their result becomes this method's result, so true means no section
        // met an abort status.
        return readFriends(byteSource);
    }

    /**
     * Decodes the channel-to-history map. It reads the channel count once, then that many channel
     * ordinals. Then, inside a nested block, it reads one column group per ChatHistory and
     * ChatMessage field, walking histories in channel order and messages in list order. Channels
     * and histories are paired by position only after every column is read. Returns false on an
     * abort status; true when the field was read fully, skipped, or absent because the source was
     * empty.
     */
    private boolean readChatLists(ByteSource byteSource) throws IOException {
        if (byteSource.available() != 0) {
            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // keys7, keyLists and values are one-element wrappers; index 0 holds the
                    // channel count, the decoded channel list and the matching history list.
                    List<Integer> keys7 = new ArrayList<Integer>();
                    // The map is replaced as soon as the field is present, and entries are put
                    // only at the very end, so an abort anywhere inside this field leaves
                    // chatLists empty.
                    chatLists = new EnumMap<ChatChannel, ChatHistory>(ChatChannel.class);
                    keys7.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List<List<ChatChannel>> keyLists = new ArrayList<List<ChatChannel>>();
                    keyLists.add(new ArrayList<ChatChannel>());

                    // The same count drives both the channel ordinals and the number of
                    // ChatHistory objects, which is what lets the final loop pair them by index.
                    int keys1 = keys7.get(0);
                    for (int i = 0; i < keys1; ++i) {
                        int ordinal = GameHelper.readInt(byteSource);
                        // Ordinals outside ChatChannel.getCachedValues() become GLOBAL. Two
                        // invalid ordinals therefore yield two GLOBAL keys, and at the final put
                        // the later history replaces the earlier one, so the map can end with
                        // fewer entries than the count.
                        ChatChannel item = ordinal >= 0 && ordinal < ChatChannel.getCachedValues().length ? ChatChannel.getCachedValues()[ordinal] : ChatChannel.GLOBAL;
                        keyLists.get(0).add(item);
                    }

                    List<List<ChatHistory>> values = new ArrayList<List<ChatHistory>>();
                    // Opens the block holding every per-history column; it is closed only after
                    // the lastViewTime column.
                    byteSource.beginNested();
                    values.add(new ArrayList<ChatHistory>());

                    // Histories are created empty before any of their fields so each column can be
                    // filled by position.
                    int size4 = keys7.get(0);
                    for (int i = 0; i < size4; ++i) {
                        ChatHistory item1 = new ChatHistory();
                        values.get(0).add(item1);
                    }

                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // Opens the messages block. The first data inside it are the
                                // message counts, one per history, with no field status of their
                                // own.
                                byteSource.beginNested();
                                for (ChatHistory history : values.get(0)) {
                                    // With histories of 3 and 1 messages this reads 3, then 1, and
                                    // creates four ChatMessage objects. Every message column after
                                    // this holds four values: the first history's three, then the
                                    // second's one.
                                    int size = GameHelper.readSize(byteSource);
                                    history.chats = new ArrayList<ChatMessage>(size);
                                    for (int i = 0; i < size; ++i) {
                                        ChatMessage item10 = new ChatMessage();
                                        history.chats.add(item10);
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    // chatId, one long per message across all histories,
                                                    // in the order fixed by the count pass.
                                                    message.chatId = GameHelper.readLong(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    int ordinal1 = GameHelper.readInt(byteSource);
                                                    // Message room ordinals use the same GLOBAL fallback
                                                    // as the channel keys.
                                                    message.room = ordinal1 >= 0 && ordinal1 < ChatChannel.getCachedValues().length ? ChatChannel.getCachedValues()[ordinal1] : ChatChannel.GLOBAL;
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    // Message text, one string per message.
                                                    message.message = GameHelper.readString(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    // Times travel as longs and are wrapped with new
                                                    // Date(long), which reads them as milliseconds since
                                                    // the epoch; writeCompact sends getTime() for the
                                                    // same field.
                                                    message.time = new Date(GameHelper.readLong(byteSource));
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            // Opens the sender block and gives every message a
                                            // fresh PlayerProfileData; its basicInfo sub-block
                                            // comes first, then the profile's own int and long
                                            // columns.
                                            byteSource.beginNested();
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    message.sender = new PlayerProfileData();
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        // Opens the basicInfo block inside the sender block
                                                        // and creates one BasicUserInfo per message before
                                                        // its columns.
                                                        byteSource.beginNested();
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                message.sender.basicInfo = new BasicUserInfo();
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            // Sender user IDs, one long per message. The
                                                                            // BasicUserInfo column order matches the room and
                                                                            // friend readers: userID, name, userLastActive,
                                                                            // teamLevel, vipLevel, guildID, guildRole,
                                                                            // creationTime, then the avatar block.
                                                                            message.sender.basicInfo.userID = GameHelper.readLong(byteSource);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            // Sender names through readString.
                                                                            message.sender.basicInfo.name = GameHelper.readString(byteSource);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            // Last-active value per sender, read with readLong
                                                                            // like the matching room column.
                                                                            message.sender.basicInfo.userLastActive = GameHelper.readLong(byteSource);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            // teamLevel per sender, read as an int.
                                                                            message.sender.basicInfo.teamLevel = GameHelper.readInt(byteSource);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            // vipLevel per sender; as with every column here,
                                                                            // only its position separates it from teamLevel.
                                                                            message.sender.basicInfo.vipLevel = GameHelper.readInt(byteSource);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            // guildID per sender, read with readLong.
                                                                            message.sender.basicInfo.guildID = GameHelper.readLong(byteSource);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            int ordinal2 = GameHelper.readInt(byteSource);
                                                                            // Sender roles fall back to MEMBER when out of
                                                                            // range, exactly as in the room and friend readers.
                                                                            message.sender.basicInfo.guildRole = ordinal2 >= 0 && ordinal2 < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal2] : GuildRole.MEMBER;
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            // creationTime per sender, the last scalar basicInfo
                                                                            // column.
                                                                            message.sender.basicInfo.creationTime = GameHelper.readLong(byteSource);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    // Opens the sender avatar block, the innermost level
                                                                    // for sender data, and creates one Avatar per
                                                                    // message.
                                                                    byteSource.beginNested();
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            message.sender.basicInfo.avatar = new Avatar();
                                                                        }
                                                                    }
                                                                    if (byteSource.available() != 0) {
                                                                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                            case 1:
                                                                                for (ChatHistory history : values.get(0)) {
                                                                                    for (ChatMessage message : history.chats) {
                                                                                        int ordinal3 = GameHelper.readInt(byteSource);
                                                                                        // Unit ordinal per sender, DEFAULT when out of
                                                                                        // range.
                                                                                        message.sender.basicInfo.avatar.unit = ordinal3 >= 0 && ordinal3 < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal3] : CharacterType.DEFAULT;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if (byteSource.available() != 0) {
                                                                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                            case 1:
                                                                                for (ChatHistory history : values.get(0)) {
                                                                                    for (ChatMessage message : history.chats) {
                                                                                        int ordinal4 = GameHelper.readInt(byteSource);
                                                                                        // Skin ordinal per sender, checked against
                                                                                        // ItemType.getValues().
                                                                                        message.sender.basicInfo.avatar.skin = ordinal4 >= 0 && ordinal4 < ItemType.getValues().length ? ItemType.getValues()[ordinal4] : ItemType.DEFAULT;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if (byteSource.available() != 0) {
                                                                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                            case 1:
                                                                                for (ChatHistory history : values.get(0)) {
                                                                                    for (ChatMessage message : history.chats) {
                                                                                        int ordinal5 = GameHelper.readInt(byteSource);
                                                                                        message.sender.basicInfo.avatar.warRankTierLastSeason = ordinal5 >= 0 && ordinal5 < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal5] : RankTier.UNRANKED;
                                                                                        // As for rooms and friends, the tier is also copied
                                                                                        // to basicInfo.frame, keeping the two equal.
                                                                                        message.sender.basicInfo.frame = message.sender.basicInfo.avatar.warRankTierLastSeason;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    // Closes the avatar block; the next endNested closes
                                                                    // basicInfo, so the columns that follow are read at
                                                                    // the sender level.
                                                                    byteSource.endNested();
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        byteSource.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // diamonds, the first PlayerProfileData column
                                                                // outside basicInfo, one int per message.
                                                                message.sender.diamonds = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // lastLoginTime, read with readLong per sender.
                                                                message.sender.lastLoginTime = GameHelper.readLong(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // The power and star totals come as three int
                                                                // columns, totalPower, teamPower and totalStars,
                                                                // before their three ranks.
                                                                message.sender.totalPower = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // teamPower per sender, between totalPower and
                                                                // totalStars.
                                                                message.sender.teamPower = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // totalStars, the last of the three totals.
                                                                message.sender.totalStars = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // Ranks follow in the same order as their totals:
                                                                // totalPower, teamPower, totalStars.
                                                                message.sender.totalPowerRank = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // teamPowerRank per sender.
                                                                message.sender.teamPowerRank = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // totalStarsRank, the last rank column.
                                                                message.sender.totalStarsRank = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // shardID, the last sender column before the sender
                                                                // block closes.
                                                                message.sender.shardID = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the sender block; the message-level columns
                                            // resume.
                                            byteSource.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    int ordinal6 = GameHelper.readInt(byteSource);
                                                    // Message types outside
                                                    // GuildMessageType.getCachedValues() become NORMAL.
                                                    message.type = ordinal6 >= 0 && ordinal6 < GuildMessageType.getCachedValues().length ? GuildMessageType.getCachedValues()[ordinal6] : GuildMessageType.NORMAL;
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            // The extra map for every message arrives in three
                                            // passes: all sizes, then all key ordinals, then all
                                            // values, and only then are pairs put. For two
                                            // messages with sizes 2 and 1, paramSizes is [2, 1]
                                            // and three key ordinals and three strings follow;
                                            // message 0 takes the first two pairs and message 1
                                            // the third.
                                            List<Integer> paramSizes = new ArrayList<Integer>();
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    // Every message gets a fresh EnumMap even when its
                                                    // size is zero, replacing whatever ChatMessage held
                                                    // before.
                                                    message.extra = new EnumMap<ChatExtraKey, String>(ChatExtraKey.class);
                                                    paramSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                }
                                            }
                                            // keyIndex walks messages in the same history and
                                            // message order as the size pass, so paramKeys.get(n)
                                            // belongs to the n-th message overall.
                                            List<List<ChatExtraKey>> paramKeys = new ArrayList<List<ChatExtraKey>>();
                                            int keyIndex = 0;
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    paramKeys.add(new ArrayList<ChatExtraKey>());
                                                    int count = paramSizes.get(keyIndex);
                                                    for (int i = 0; i < count; i++) {
                                                        int ordinal7 = GameHelper.readInt(byteSource);
                                                        // Unknown key ordinals become ChatExtraKey.DEFAULT.
                                                        ChatExtraKey key = ordinal7 >= 0 && ordinal7 < ChatExtraKey.getCachedValues().length ? ChatExtraKey.getCachedValues()[ordinal7] : ChatExtraKey.DEFAULT;
                                                        paramKeys.get(keyIndex).add(key);
                                                    }
                                                    keyIndex++;
                                                }
                                            }
                                            // The value pass reuses the recorded sizes, so a
                                            // message with size 0 adds an empty list and consumes
                                            // no strings.
                                            List<List<String>> paramValues = new ArrayList<List<String>>();
                                            int valueIndex = 0;
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    paramValues.add(new ArrayList<String>());
                                                    int count = paramSizes.get(valueIndex);
                                                    for (int i = 0; i < count; i++) {
                                                        String value = GameHelper.readString(byteSource);
                                                        paramValues.get(valueIndex).add(value);
                                                    }
                                                    valueIndex++;
                                                }
                                            }
                                            int putIndex = 0;
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    List<ChatExtraKey> keys = paramKeys.get(putIndex);
                                                    List<String> vals = paramValues.get(putIndex);
                                                    int count = paramSizes.get(putIndex);
                                                    for (int i = 0; i < count; i++) {
                                                        // Pairs are put by position. EnumMap.put on a
                                                        // repeated key keeps the last value, so a message
                                                        // whose two keys both decode as DEFAULT ends with
                                                        // one entry, not two.
                                                        message.extra.put(keys.get(i), vals.get(i));
                                                    }
                                                    putIndex++;
                                                }
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            // Opens the guild-info block and creates one
                                            // BasicGuildInfo per message before its five columns.
                                            byteSource.beginNested();
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    message.guildInfo = new BasicGuildInfo();
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // guildId per message, read with readLong.
                                                                message.guildInfo.guildId = GameHelper.readLong(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // Guild name per message.
                                                                message.guildInfo.name = GameHelper.readString(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                int ordinal8 = GameHelper.readInt(byteSource);
                                                                // Emblem ordinals are checked against
                                                                // ArtifactType.getValues(); anything outside falls
                                                                // back to ARCANE_CODEX.
                                                                message.guildInfo.emblem = ordinal8 >= 0 && ordinal8 < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal8] : ArtifactType.ARCANE_CODEX;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                // Guild level, one int per message.
                                                                message.guildInfo.level = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                int ordinal9 = GameHelper.readInt(byteSource);
                                                                // Guild tier falls back to UNRANKED; unlike the
                                                                // avatar readers, no frame copy is made here.
                                                                message.guildInfo.warRankTierLastSeason = ordinal9 >= 0 && ordinal9 < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal9] : RankTier.UNRANKED;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the guild-info block.
                                            byteSource.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            // Opens the heroes block; every message gets a new
                                            // LineupData, whose units sub-field follows.
                                            byteSource.beginNested();
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    message.heroes = new LineupData();
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // Opens the units block that holds the per-message
                                                        // hero counts and every hero column.
                                                        byteSource.beginNested();
                                                        int heroTotal = 0;
                                                        for (ChatHistory history : values.get(0)) {
                                                            for (ChatMessage message : history.chats) {
                                                                int heroCount = GameHelper.readSize(byteSource);
                                                                // heroTotal accumulates the counts across messages
                                                                // and is compared with the bytes still available
                                                                // after each count. Counts 3 and 4 with 5 bytes left
                                                                // fail at the second message, since 7 exceeds 5, and
                                                                // the IOException escapes the constructor. The check
                                                                // also bounds the list capacity passed on the next
                                                                // line.
                                                                if ((heroTotal += heroCount) > byteSource.available()) {
                                                                    throw new IOException("Invalid element count " + heroTotal);
                                                                }
                                                                // Heroes are created empty so later columns can be
                                                                // filled by position across all messages.
                                                                message.heroes.units = new ArrayList<HeroData>(heroCount);
                                                                for (int i = 0; i < heroCount; i++) {
                                                                    HeroData hero = new HeroData();
                                                                    message.heroes.units.add(hero);
                                                                }
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                int ordinal10 = GameHelper.readInt(byteSource);
                                                                                // Hero types fall back to CharacterType.DEFAULT.
                                                                                hero.type = ordinal10 >= 0 && ordinal10 < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal10] : CharacterType.DEFAULT;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                int ordinal11 = GameHelper.readInt(byteSource);
                                                                                // Hero skins fall back to ItemType.DEFAULT.
                                                                                hero.skin = ordinal11 >= 0 && ordinal11 < ItemType.getValues().length ? ItemType.getValues()[ordinal11] : ItemType.DEFAULT;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                int ordinal12 = GameHelper.readInt(byteSource);
                                                                                // Rarities outside ItemRarity.getCachedValues()
                                                                                // become ItemRarity.DEFAULT.
                                                                                hero.rarity = ordinal12 >= 0 && ordinal12 < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal12] : ItemRarity.DEFAULT;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                // level, one int per hero, walking messages and then
                                                                                // each message's units.
                                                                                hero.level = GameHelper.readInt(byteSource);
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                // eXP per hero, an int column.
                                                                                hero.eXP = GameHelper.readInt(byteSource);
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                // stars per hero, an int column.
                                                                                hero.stars = GameHelper.readInt(byteSource);
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                // isLegendary through readBool, one per hero.
                                                                                hero.isLegendary = GameHelper.readBool(byteSource);
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                // isMercenary, also a boolean column.
                                                                                hero.isMercenary = GameHelper.readBool(byteSource);
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1:
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                // heroNum, the last scalar hero column before the
                                                                                // three map fields.
                                                                                hero.heroNum = GameHelper.readInt(byteSource);
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    // Skills use the same three-pass scheme as message
                                                                    // extras, flattened over every hero of every
                                                                    // message: sizes, then Rarity keys, then int values,
                                                                    // then pairing.
                                                                    List<Integer> skillSizes = new ArrayList<Integer>();
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                // Each hero gets a fresh EnumMap keyed by Rarity,
                                                                                // even when its size is zero.
                                                                                hero.skills = new EnumMap<Rarity, Integer>(Rarity.class);
                                                                                skillSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                                            }
                                                                        }
                                                                    }
                                                                    List<List<Rarity>> skillKeys = new ArrayList<List<Rarity>>();
                                                                    int keyIndex = 0;
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                skillKeys.add(new ArrayList<Rarity>());
                                                                                int count = skillSizes.get(keyIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    int ordinal13 = GameHelper.readInt(byteSource);
                                                                                    // Key ordinals outside Rarity.getCachedValues()
                                                                                    // become NONE; repeated keys collapse at the put
                                                                                    // stage.
                                                                                    Rarity key = ordinal13 >= 0 && ordinal13 < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal13] : Rarity.NONE;
                                                                                    skillKeys.get(keyIndex).add(key);
                                                                                }
                                                                                keyIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    List<List<Integer>> skillValues = new ArrayList<List<Integer>>();
                                                                    int valueIndex = 0;
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                skillValues.add(new ArrayList<Integer>());
                                                                                int count = skillSizes.get(valueIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    // readInt's result is boxed into Integer so it can
                                                                                    // be stored in the value list.
                                                                                    Integer value = GameHelper.readInt(byteSource);
                                                                                    skillValues.get(valueIndex).add(value);
                                                                                }
                                                                                valueIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    int putIndex = 0;
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                List<Rarity> keys = skillKeys.get(putIndex);
                                                                                List<Integer> vals = skillValues.get(putIndex);
                                                                                int count = skillSizes.get(putIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    // Hero n overall takes skillKeys.get(n) and
                                                                                    // skillValues.get(n), so the three passes must visit
                                                                                    // heroes in the same order.
                                                                                    hero.skills.put(keys.get(i), vals.get(i));
                                                                                }
                                                                                putIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    // Equipped items differ from skills. After sizes and
                                                                    // StarLevel keys, the item objects live in their own
                                                                    // nested block whose only column is each item's
                                                                    // type. Pairing happens after that block closes.
                                                                    List<Integer> itemSizes = new ArrayList<Integer>();
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                // A fresh EnumMap keyed by StarLevel for every hero.
                                                                                hero.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
                                                                                itemSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                                            }
                                                                        }
                                                                    }
                                                                    List<List<StarLevel>> itemKeys = new ArrayList<List<StarLevel>>();
                                                                    int keyIndex = 0;
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                itemKeys.add(new ArrayList<StarLevel>());
                                                                                int count = itemSizes.get(keyIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    int ordinal14 = GameHelper.readInt(byteSource);
                                                                                    // Slot ordinals are checked against
                                                                                    // StarLevel.getValues() and fall back to ONE.
                                                                                    StarLevel key = ordinal14 >= 0 && ordinal14 < StarLevel.getValues().length ? StarLevel.getValues()[ordinal14] : StarLevel.ONE;
                                                                                    itemKeys.get(keyIndex).add(key);
                                                                                }
                                                                                keyIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    List<List<EquippedItemDataMessage>> itemValues = new ArrayList<List<EquippedItemDataMessage>>();
                                                                    // The block opens before the item objects are
                                                                    // created; writeCompact opens its matching block
                                                                    // right after writing the slot ordinals.
                                                                    byteSource.beginNested();
                                                                    int valueIndex = 0;
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                itemValues.add(new ArrayList<EquippedItemDataMessage>());
                                                                                int count = itemSizes.get(valueIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    // Item objects are created for every slot of every
                                                                                    // hero before their type column is read.
                                                                                    EquippedItemDataMessage itemData = new EquippedItemDataMessage();
                                                                                    itemValues.get(valueIndex).add(itemData);
                                                                                }
                                                                                valueIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    if (byteSource.available() != 0) {
                                                                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                            case 1: {
                                                                                // itemIndex advances once per hero. With heroes
                                                                                // holding 2, 0 and 1 items, the type column has
                                                                                // three ints: the first hero's two, then the third
                                                                                // hero's one.
                                                                                int itemIndex = 0;
                                                                                for (ChatHistory history : values.get(0)) {
                                                                                    for (ChatMessage message : history.chats) {
                                                                                        for (HeroData hero : message.heroes.units) {
                                                                                            for (EquippedItemDataMessage itemData : itemValues.get(itemIndex)) {
                                                                                                int ordinal15 = GameHelper.readInt(byteSource);
                                                                                                // Item types fall back to ItemType.DEFAULT.
                                                                                                itemData.type = ordinal15 >= 0 && ordinal15 < ItemType.getValues().length ? ItemType.getValues()[ordinal15] : ItemType.DEFAULT;
                                                                                            }
                                                                                            itemIndex++;
                                                                                        }
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    // Closes the item block before pairing, so the put
                                                                    // pass reads nothing from the source.
                                                                    byteSource.endNested();
                                                                    int putIndex = 0;
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                List<StarLevel> keys = itemKeys.get(putIndex);
                                                                                List<EquippedItemDataMessage> vals = itemValues.get(putIndex);
                                                                                int count = itemSizes.get(putIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    // Items are put by slot; a repeated slot keeps the
                                                                                    // later item.
                                                                                    hero.items.put(keys.get(i), vals.get(i));
                                                                                }
                                                                                putIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    // Mode data per hero comes as sizes, then BattleMode
                                                                    // keys, then a nested block of Badge objects with
                                                                    // health, energy and an extras map, and finally
                                                                    // pairing into modePersistentData.
                                                                    List<Integer> bonusSizes = new ArrayList<Integer>();
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                hero.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
                                                                                bonusSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                                            }
                                                                        }
                                                                    }
                                                                    List<List<BattleMode>> bonusKeys = new ArrayList<List<BattleMode>>();
                                                                    int keyIndex = 0;
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                bonusKeys.add(new ArrayList<BattleMode>());
                                                                                int count = bonusSizes.get(keyIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    int ordinal16 = GameHelper.readInt(byteSource);
                                                                                    // Mode ordinals fall back to BattleMode.DEFAULT.
                                                                                    BattleMode key = ordinal16 >= 0 && ordinal16 < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal16] : BattleMode.DEFAULT;
                                                                                    bonusKeys.get(keyIndex).add(key);
                                                                                }
                                                                                keyIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    List<List<Badge>> bonusValues = new ArrayList<List<Badge>>();
                                                                    // Opens the badge block; it is closed after the
                                                                    // extras field and before the modes are paired.
                                                                    byteSource.beginNested();
                                                                    int valueIndex = 0;
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                bonusValues.add(new ArrayList<Badge>());
                                                                                int count = bonusSizes.get(valueIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    // One Badge per mode entry per hero, created before
                                                                                    // any badge column.
                                                                                    Badge bonus = new Badge();
                                                                                    bonusValues.get(valueIndex).add(bonus);
                                                                                }
                                                                                valueIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    if (byteSource.available() != 0) {
                                                                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                            case 1: {
                                                                                // heroIndex picks each hero's badge list, so the
                                                                                // health column lists badges hero by hero.
                                                                                int heroIndex = 0;
                                                                                for (ChatHistory history : values.get(0)) {
                                                                                    for (ChatMessage message : history.chats) {
                                                                                        for (HeroData hero : message.heroes.units) {
                                                                                            for (Badge bonus : bonusValues.get(heroIndex)) {
                                                                                                bonus.health = GameHelper.readInt(byteSource);
                                                                                            }
                                                                                            heroIndex++;
                                                                                        }
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if (byteSource.available() != 0) {
                                                                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                            case 1: {
                                                                                int heroIndex = 0;
                                                                                for (ChatHistory history : values.get(0)) {
                                                                                    for (ChatMessage message : history.chats) {
                                                                                        for (HeroData hero : message.heroes.units) {
                                                                                            for (Badge bonus : bonusValues.get(heroIndex)) {
                                                                                                // energy, one int per badge, in the same
                                                                                                // hero-by-hero order as health.
                                                                                                bonus.energy = GameHelper.readInt(byteSource);
                                                                                            }
                                                                                            heroIndex++;
                                                                                        }
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if (byteSource.available() != 0) {
                                                                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                                            case 1: {
                                                                                // Each badge's extras use the three-pass scheme
                                                                                // again, with two counters in play: a per-hero index
                                                                                // into bonusValues and a per-badge index into the
                                                                                // extras lists. With one hero holding 2 badges and
                                                                                // another holding 1, extraSizes gets three entries
                                                                                // indexed 0 to 2 while the hero index runs 0 to 1.
                                                                                List<Integer> extraSizes = new ArrayList<Integer>();
                                                                                int sizeHeroIndex = 0;
                                                                                for (ChatHistory history : values.get(0)) {
                                                                                    for (ChatMessage message : history.chats) {
                                                                                        for (HeroData hero : message.heroes.units) {
                                                                                            for (Badge bonus : bonusValues.get(sizeHeroIndex)) {
                                                                                                bonus.extras = new EnumMap<EffectType, String>(EffectType.class);
                                                                                                // A fresh EnumMap keyed by EffectType for every
                                                                                                // badge.
                                                                                                extraSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                                                            }
                                                                                            sizeHeroIndex++;
                                                                                        }
                                                                                    }
                                                                                }
                                                                                List<List<EffectType>> extraKeys = new ArrayList<List<EffectType>>();
                                                                                int extraKeyIndex = 0;
                                                                                int keyHeroIndex = 0;
                                                                                for (ChatHistory history : values.get(0)) {
                                                                                    for (ChatMessage message : history.chats) {
                                                                                        for (HeroData hero : message.heroes.units) {
                                                                                            for (Badge bonus : bonusValues.get(keyHeroIndex)) {
                                                                                                extraKeys.add(new ArrayList<EffectType>());
                                                                                                int count = extraSizes.get(extraKeyIndex);
                                                                                                for (int i = 0; i < count; i++) {
                                                                                                    int ordinal17 = GameHelper.readInt(byteSource);
                                                                                                    // Effect ordinals fall back to EffectType.DEFAULT.
                                                                                                    EffectType key = ordinal17 >= 0 && ordinal17 < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal17] : EffectType.DEFAULT;
                                                                                                    extraKeys.get(extraKeyIndex).add(key);
                                                                                                }
                                                                                                extraKeyIndex++;
                                                                                            }
                                                                                            keyHeroIndex++;
                                                                                        }
                                                                                    }
                                                                                }
                                                                                List<List<String>> extraValues = new ArrayList<List<String>>();
                                                                                int extraValueIndex = 0;
                                                                                int valueHeroIndex = 0;
                                                                                for (ChatHistory history : values.get(0)) {
                                                                                    for (ChatMessage message : history.chats) {
                                                                                        for (HeroData hero : message.heroes.units) {
                                                                                            for (Badge bonus : bonusValues.get(valueHeroIndex)) {
                                                                                                extraValues.add(new ArrayList<String>());
                                                                                                int count = extraSizes.get(extraValueIndex);
                                                                                                for (int i = 0; i < count; i++) {
                                                                                                    // Extra values are strings, one per key, consumed in
                                                                                                    // the same per-badge order as the keys.
                                                                                                    String value = GameHelper.readString(byteSource);
                                                                                                    extraValues.get(extraValueIndex).add(value);
                                                                                                }
                                                                                                extraValueIndex++;
                                                                                            }
                                                                                            valueHeroIndex++;
                                                                                        }
                                                                                    }
                                                                                }
                                                                                int extraPutIndex = 0;
                                                                                int putHeroIndex = 0;
                                                                                for (ChatHistory history : values.get(0)) {
                                                                                    for (ChatMessage message : history.chats) {
                                                                                        for (HeroData hero : message.heroes.units) {
                                                                                            for (Badge bonus : bonusValues.get(putHeroIndex)) {
                                                                                                List<EffectType> keys = extraKeys.get(extraPutIndex);
                                                                                                List<String> vals = extraValues.get(extraPutIndex);
                                                                                                int count = extraSizes.get(extraPutIndex);
                                                                                                for (int i = 0; i < count; i++) {
                                                                                                    // Each badge takes its own key and value lists by
                                                                                                    // the shared per-badge index; repeated effect keys
                                                                                                    // keep the last value.
                                                                                                    bonus.extras.put(keys.get(i), vals.get(i));
                                                                                                }
                                                                                                extraPutIndex++;
                                                                                            }
                                                                                            putHeroIndex++;
                                                                                        }
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    // Closes the badge block before the modes are paired
                                                                    // with their badges.
                                                                    byteSource.endNested();
                                                                    int putIndex = 0;
                                                                    for (ChatHistory history : values.get(0)) {
                                                                        for (ChatMessage message : history.chats) {
                                                                            for (HeroData hero : message.heroes.units) {
                                                                                List<BattleMode> keys = bonusKeys.get(putIndex);
                                                                                List<Badge> vals = bonusValues.get(putIndex);
                                                                                int count = bonusSizes.get(putIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    // Pairs modes with badges hero by hero; a repeated
                                                                                    // mode keeps the later badge.
                                                                                    hero.modePersistentData.put(keys.get(i), vals.get(i));
                                                                                }
                                                                                putIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the units block.
                                                        byteSource.endNested();
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the heroes block; message-level columns
                                            // resume.
                                            byteSource.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (ChatHistory history : values.get(0)) {
                                                for (ChatMessage message : history.chats) {
                                                    // Expiration per message, milliseconds wrapped in
                                                    // Date as with the time column.
                                                    message.expiration = new Date(GameHelper.readLong(byteSource));
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the messages block.
                                byteSource.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (ChatHistory history : values.get(0)) {
                                    // lastViewTime, one long per history, read at the history
                                    // level outside the messages block.
                                    history.lastViewTime = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the history block before pairing, so the pairing loop reads nothing.
                    byteSource.endNested();
                    List<ChatChannel> channels = keyLists.get(0);
                    List<ChatHistory> histories = values.get(0);
                    int count = keys7.get(0);
                    for (int i = 0; i < count; i++) {
                        // Pairs channel i with history i. If the chats field was skipped, the
                        // histories still go in, holding whatever ChatHistory's constructor gave
                        // them.
                        this.chatLists.put(channels.get(i), histories.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Also returned when the channel field was skipped or the source was empty, leaving
        // chatLists as it was.
        return true;
    }

    /**
     * Decodes the friend list: a count, friends created empty, then columns for friendID, an
     * otherUserInfo block with its avatar sub-block, status, the two user IDs and the request
     * message. Returns false on an abort status, otherwise true, including when the friends field
     * is skipped.
     */
    private boolean readFriends(ByteSource byteSource) throws IOException {
        if (byteSource.available() != 0) {
            switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    byteSource.beginNested();
                    // Friend count; zero yields an empty list and column loops that read nothing.
                    int size = GameHelper.readSize(byteSource);
                    friends = new ArrayList<Friend>(size);
                    // Creating every friend first lets each column be filled by position, as with
                    // rooms.
                    for (int i = 0; i < size; i++) {
                        Friend friend = new Friend();
                        friends.add(friend);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (Friend friend : friends) {
                                    // friendID, a long per friend, read before the user-info
                                    // block.
                                    friend.friendID = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // Opens the otherUserInfo block and creates one BasicUserInfo per
                                // friend before its columns; a skipped status leaves them as
                                // Friend's constructor set them.
                                byteSource.beginNested();
                                for (Friend friend : friends) {
                                    friend.otherUserInfo = new BasicUserInfo();
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (Friend friend : friends) {
                                                // Same BasicUserInfo column order as the room
                                                // reader: userID, name, userLastActive, teamLevel,
                                                // vipLevel, guildID, guildRole, creationTime, then
                                                // the avatar block.
                                                friend.otherUserInfo.userID = GameHelper.readLong(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (Friend friend : friends) {
                                                // Friend display names through readString.
                                                friend.otherUserInfo.name = GameHelper.readString(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (Friend friend : friends) {
                                                // Last-active value, read with readLong.
                                                friend.otherUserInfo.userLastActive = GameHelper.readLong(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (Friend friend : friends) {
                                                // teamLevel per friend, an int.
                                                friend.otherUserInfo.teamLevel = GameHelper.readInt(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (Friend friend : friends) {
                                                // vipLevel per friend, directly after teamLevel.
                                                friend.otherUserInfo.vipLevel = GameHelper.readInt(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (Friend friend : friends) {
                                                // guildID per friend, read with readLong.
                                                friend.otherUserInfo.guildID = GameHelper.readLong(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (Friend friend : friends) {
                                                int ordinal = GameHelper.readInt(byteSource);
                                                // Roles outside the cached GuildRole values become
                                                // MEMBER.
                                                friend.otherUserInfo.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (Friend friend : friends) {
                                                // creationTime, the last scalar user-info column for
                                                // friends.
                                                friend.otherUserInfo.creationTime = GameHelper.readLong(byteSource);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            // Opens the avatar block inside otherUserInfo and
                                            // creates one Avatar per friend.
                                            byteSource.beginNested();
                                            for (Friend friend : friends) {
                                                friend.otherUserInfo.avatar = new Avatar();
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (Friend friend : friends) {
                                                            int ordinal2 = GameHelper.readInt(byteSource);
                                                            // Units fall back to CharacterType.DEFAULT.
                                                            friend.otherUserInfo.avatar.unit = ordinal2 >= 0 && ordinal2 < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal2] : CharacterType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (Friend friend : friends) {
                                                            int ordinal3 = GameHelper.readInt(byteSource);
                                                            // Skins fall back to ItemType.DEFAULT.
                                                            friend.otherUserInfo.avatar.skin = ordinal3 >= 0 && ordinal3 < ItemType.getValues().length ? ItemType.getValues()[ordinal3] : ItemType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (Friend friend : friends) {
                                                            int ordinal4 = GameHelper.readInt(byteSource);
                                                            friend.otherUserInfo.avatar.warRankTierLastSeason = ordinal4 >= 0 && ordinal4 < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal4] : RankTier.UNRANKED;
                                                            // The tier is copied to frame, as in the room and
                                                            // sender readers.
                                                            friend.otherUserInfo.frame = friend.otherUserInfo.avatar.warRankTierLastSeason;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the avatar block; the next endNested closes
                                            // otherUserInfo.
                                            byteSource.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                byteSource.endNested();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (Friend friend : friends) {
                                    int ordinal5 = GameHelper.readInt(byteSource);
                                    // Status ordinals are checked against FriendStatus.getValues()
                                    // and fall back to NOT_FRIENDS.
                                    friend.status = ordinal5 >= 0 && ordinal5 < FriendStatus.getValues().length ? FriendStatus.getValues()[ordinal5] : FriendStatus.NOT_FRIENDS;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (Friend friend : friends) {
                                    // userID1 and userID2 are separate long columns, read in that
                                    // order, matching the writer.
                                    friend.userID1 = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (Friend friend : friends) {
                                    friend.userID2 = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusMap.VALUES[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (Friend friend : friends) {
                                    // requestMessage, one string per friend and the last friend
                                    // column.
                                    friend.requestMessage = GameHelper.readString(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the friend-list block.
                    byteSource.endNested();
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // True also when the friend field was skipped or no bytes remained.
        return true;
    }

    /**
     * Decodes the sequential layout. It reads a channel count and, for each channel, its ordinal
     * followed by its history's own encoding. Optional sections for guildOnly, rooms and friends
     * follow, each taken only when bytes remain and the next int equals 42. The sections are
     * nested, so a missing guildOnly section also skips rooms and friends.
     */
    private void readFull(ByteSource byteSource, boolean reseterror) throws IOException {
        // The count is read with readInt rather than readSize; a zero or negative value reads no
        // entries.
        int count = GameHelper.readInt(byteSource);
        // A HashMap replaces the constructor's EnumMap, so later iteration over chatLists follows
        // the HashMap's order, which writeCompact pins in channelOrder.
        chatLists = new HashMap<ChatChannel, ChatHistory>();
        for (int i = 0; i < count; i++) {
            int ordinal = GameHelper.readInt(byteSource);
            // Unknown channel ordinals become GLOBAL, and a repeated channel replaces the earlier
            // history at the put.
            ChatChannel channel = ordinal >= 0 && ordinal < ChatChannel.getCachedValues().length ? ChatChannel.getCachedValues()[ordinal] : ChatChannel.GLOBAL;
            ChatHistory history = new ChatHistory();
            // Each history decodes its own bytes; the next channel ordinal is read wherever
            // ChatHistory.readFull stops.
            history.readFull(byteSource, false);
            chatLists.put(channel, history);
        }
        // The int is consumed even when it is not 42; in that case decoding ends with guildOnly
        // false and rooms and friends empty.
        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
            guildOnly = GameHelper.readBool(byteSource);
            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                // Room count, read as an int; a zero or negative value leaves an empty list.
                int roomCount = GameHelper.readInt(byteSource);
                pMRooms = new ArrayList<PMRoomSummary>();
                for (int i = 0; i < roomCount; i++) {
                    PMRoomSummary room = new PMRoomSummary();
                    // Each room decodes itself, so the next room starts wherever the previous
                    // one's readFull stops.
                    room.readFull(byteSource, false);
                    pMRooms.add(room);
                }
                // The friend section needs its own 42 after the rooms.
                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                    int friendCount = GameHelper.readInt(byteSource);
                    friends = new ArrayList<Friend>();
                    for (int i = 0; i < friendCount; i++) {
                        Friend friend = new Friend();
                        // Each friend decodes itself in turn, as the rooms did.
                        friend.readFull(byteSource, false);
                        friends.add(friend);
                    }
                }
            }
        }
    }

    /**
     * Writes the compact layout in exactly the order readGuildRooms, readChatLists and readFriends
     * read it: a marker byte before each field, counts before columns, and beginNested and
     * endNested around each nested object. Map keys are written in keySet order, and that order is
     * recorded so the matching value columns follow it. Every nested object reached through the
     * columns must be non-null, since its fields are dereferenced for every element.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // The byte 16 precedes each field, the same value the reader passes to readFieldType
        // before each one.
        out.write(16);
        // Channel count, then each channel's ordinal in keySet order.
        GameHelper.writeInt(out, chatLists.size());
        // Remembers the order in which channel ordinals were written. The reader pairs channels
        // with histories by position, so every later column must walk histories in this same
        // order. The map is keyed by chatLists itself, so lookups must use the same instance or
        // one equal to it.
        Map<Map<ChatChannel, ChatHistory>, List<ChatChannel>> channelOrder = new HashMap<Map<ChatChannel, ChatHistory>, List<ChatChannel>>();
        channelOrder.put(chatLists, new ArrayList<ChatChannel>());
        for (ChatChannel channel : chatLists.keySet()) {
            GameHelper.writeInt(out, channel.ordinal());
            channelOrder.get(chatLists).add(channel);
        }
        // Opens the history block; it is closed only after the lastViewTime column.
        out.beginNested();
        out.write(16);
        // Opens the messages block; the per-history message counts are its first data, with no
        // marker between the opening and the counts, as the reader expects.
        out.beginNested();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            GameHelper.writeInt(out, chatLists.get(channel).chats.size());
        }
        // chatId column, history by history and message by message.
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                GameHelper.writeLong(out, message.chatId);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Enums are sent as ordinal(), so message.room must be non-null; the reader maps
                // the number back with a range check.
                GameHelper.writeInt(out, message.room.ordinal());
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Message text through writeString.
                GameHelper.writeString(out, message.message);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Times go out as getTime() milliseconds, matching the reader's new Date(long).
                GameHelper.writeLong(out, message.time.getTime());
            }
        }
        out.write(16);
        // Opens the sender block; the next beginNested opens basicInfo inside it, matching the
        // reader's two nested levels.
        out.beginNested();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            chatLists.get(channel);
        }
        out.write(16);
        out.beginNested();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            chatLists.get(channel);
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Sender basicInfo columns follow the reader's order from userID through
                // creationTime.
                GameHelper.writeLong(out, message.sender.basicInfo.userID);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Sender names, one string per message.
                GameHelper.writeString(out, message.sender.basicInfo.name);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // userLastActive as a long, matching readLong on the reading side.
                GameHelper.writeLong(out, message.sender.basicInfo.userLastActive);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // teamLevel per sender; vipLevel follows immediately.
                GameHelper.writeInt(out, message.sender.basicInfo.teamLevel);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // vipLevel per sender.
                GameHelper.writeInt(out, message.sender.basicInfo.vipLevel);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // guildID per sender as a long.
                GameHelper.writeLong(out, message.sender.basicInfo.guildID);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // guildRole must be set for every sender, since ordinal() is called on it.
                GameHelper.writeInt(out, message.sender.basicInfo.guildRole.ordinal());
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // creationTime, the last scalar basicInfo column.
                GameHelper.writeLong(out, message.sender.basicInfo.creationTime);
            }
        }
        out.write(16);
        // Opens the sender avatar block.
        out.beginNested();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            chatLists.get(channel);
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Avatar unit ordinal; avatar and unit must both be set.
                GameHelper.writeInt(out, message.sender.basicInfo.avatar.unit.ordinal());
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Skin ordinal, which the reader checks against ItemType.getValues().
                GameHelper.writeInt(out, message.sender.basicInfo.avatar.skin.ordinal());
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Only the avatar's tier is written; frame is not sent, and the reader rebuilds it
                // from this column.
                GameHelper.writeInt(out, message.sender.basicInfo.avatar.warRankTierLastSeason.ordinal());
            }
        }
        // These two calls close the avatar and basicInfo blocks, so diamonds is written at the
        // sender level, where the reader expects it.
        out.endNested();
        out.endNested();
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Profile columns follow the reader's order: diamonds, lastLoginTime, totalPower,
                // teamPower, totalStars, then the three ranks, then shardID.
                GameHelper.writeInt(out, message.sender.diamonds);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // lastLoginTime is the one long among the profile columns.
                GameHelper.writeLong(out, message.sender.lastLoginTime);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // totalPower per sender.
                GameHelper.writeInt(out, message.sender.totalPower);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // teamPower per sender.
                GameHelper.writeInt(out, message.sender.teamPower);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // totalStars per sender.
                GameHelper.writeInt(out, message.sender.totalStars);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // totalPowerRank, first of the three ranks.
                GameHelper.writeInt(out, message.sender.totalPowerRank);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // teamPowerRank per sender.
                GameHelper.writeInt(out, message.sender.teamPowerRank);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // totalStarsRank per sender.
                GameHelper.writeInt(out, message.sender.totalStarsRank);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // shardID, the last sender column.
                GameHelper.writeInt(out, message.sender.shardID);
            }
        }
        // Closes the sender block.
        out.endNested();
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Message type ordinal; type must be non-null.
                GameHelper.writeInt(out, message.type.ordinal());
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Extra map sizes for every message after one marker. The key ordinals and values
                // follow without further markers, all inside the one field the reader consumes in
                // its three passes.
                GameHelper.writeInt(out, message.extra.size());
            }
        }
        // Records each extra map's key order as written so the values follow it. The map is keyed
        // by the extra maps themselves, so two messages with equal maps share one entry; for
        // EnumMaps, which iterate keys in ordinal order, both would record the same list anyway.
        Map<Map<ChatExtraKey, String>, List<ChatExtraKey>> paramOrder = new HashMap<Map<ChatExtraKey, String>, List<ChatExtraKey>>();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                paramOrder.put(message.extra, new ArrayList<ChatExtraKey>());
                for (ChatExtraKey key : message.extra.keySet()) {
                    // Key ordinals for all messages are written before any value, as the reader's
                    // key pass expects.
                    GameHelper.writeInt(out, key.ordinal());
                    paramOrder.get(message.extra).add(key);
                }
            }
        }
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (ChatExtraKey key : paramOrder.get(message.extra)) {
                    // Values in the recorded key order, message by message.
                    GameHelper.writeString(out, message.extra.get(key));
                }
            }
        }
        out.write(16);
        // Opens the guild-info block.
        out.beginNested();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            chatLists.get(channel);
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // guildId per message as a long.
                GameHelper.writeLong(out, message.guildInfo.guildId);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Guild name per message.
                GameHelper.writeString(out, message.guildInfo.name);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Emblem ordinal; guildInfo and emblem must be set for every message.
                GameHelper.writeInt(out, message.guildInfo.emblem.ordinal());
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Guild level per message.
                GameHelper.writeInt(out, message.guildInfo.level);
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Guild tier ordinal, the last guild column.
                GameHelper.writeInt(out, message.guildInfo.warRankTierLastSeason.ordinal());
            }
        }
        // Closes the guild-info block.
        out.endNested();
        out.write(16);
        // Opens the heroes block; the next beginNested opens the units block, both matching the
        // reader.
        out.beginNested();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            chatLists.get(channel);
        }
        out.write(16);
        out.beginNested();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Hero counts per message, with no marker of their own, as the reader's count pass
                // expects.
                GameHelper.writeInt(out, message.heroes.units.size());
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // Hero columns walk messages and then each message's units, the same order the
                    // reader uses.
                    GameHelper.writeInt(out, hero.type.ordinal());
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // Hero skin ordinal per hero.
                    GameHelper.writeInt(out, hero.skin.ordinal());
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // Rarity ordinal per hero.
                    GameHelper.writeInt(out, hero.rarity.ordinal());
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // level per hero.
                    GameHelper.writeInt(out, hero.level);
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // eXP per hero.
                    GameHelper.writeInt(out, hero.eXP);
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // stars per hero.
                    GameHelper.writeInt(out, hero.stars);
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // Booleans go through writeBool and are read back with readBool.
                    GameHelper.writeBool(out, hero.isLegendary);
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // isMercenary per hero.
                    GameHelper.writeBool(out, hero.isMercenary);
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // heroNum, the last scalar hero column.
                    GameHelper.writeInt(out, hero.heroNum);
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // Skill map sizes, one per hero; keys and values follow in the same field.
                    GameHelper.writeInt(out, hero.skills.size());
                }
            }
        }
        // Records each skill map's key order for the value pass, keyed by the skill map itself.
        Map<Map<Rarity, Integer>, List<Rarity>> skillOrder = new HashMap<Map<Rarity, Integer>, List<Rarity>>();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    skillOrder.put(hero.skills, new ArrayList<Rarity>());
                    for (Rarity skill : hero.skills.keySet()) {
                        GameHelper.writeInt(out, skill.ordinal());
                        skillOrder.get(hero.skills).add(skill);
                    }
                }
            }
        }
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    for (Rarity skill : skillOrder.get(hero.skills)) {
                        // Values are unboxed with intValue(), so every key written must map to a
                        // non-null Integer.
                        GameHelper.writeInt(out, hero.skills.get(skill).intValue());
                    }
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // Item map sizes per hero, followed directly by the StarLevel ordinals.
                    GameHelper.writeInt(out, hero.items.size());
                }
            }
        }
        // itemOrder records the slot order so the item type column follows it.
        Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> itemOrder = new HashMap<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>>();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    itemOrder.put(hero.items, new ArrayList<StarLevel>());
                    for (StarLevel slot : hero.items.keySet()) {
                        GameHelper.writeInt(out, slot.ordinal());
                        itemOrder.get(hero.items).add(slot);
                    }
                }
            }
        }
        // Opens the item block that the reader opens before creating its item objects; inside it
        // only a marker and the type column are written.
        out.beginNested();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    for (StarLevel slot : itemOrder.get(hero.items)) {
                        // Each equipped item's type ordinal, hero by hero in recorded slot order.
                        GameHelper.writeInt(out, hero.items.get(slot).type.ordinal());
                    }
                }
            }
        }
        // Closes the item block.
        out.endNested();
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    // Mode map sizes per hero, then the BattleMode ordinals.
                    GameHelper.writeInt(out, hero.modePersistentData.size());
                }
            }
        }
        // Records each hero's mode order; the badge columns below follow it.
        Map<Map<BattleMode, Badge>, List<BattleMode>> bonusOrder = new HashMap<Map<BattleMode, Badge>, List<BattleMode>>();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    bonusOrder.put(hero.modePersistentData, new ArrayList<BattleMode>());
                    for (BattleMode bonusType : hero.modePersistentData.keySet()) {
                        GameHelper.writeInt(out, bonusType.ordinal());
                        bonusOrder.get(hero.modePersistentData).add(bonusType);
                    }
                }
            }
        }
        // Opens the badge block matching the reader's.
        out.beginNested();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    for (BattleMode bonusType : bonusOrder.get(hero.modePersistentData)) {
                        // health per badge, hero by hero in recorded mode order.
                        GameHelper.writeInt(out, hero.modePersistentData.get(bonusType).health);
                    }
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    for (BattleMode bonusType : bonusOrder.get(hero.modePersistentData)) {
                        // energy per badge, in the same order as health.
                        GameHelper.writeInt(out, hero.modePersistentData.get(bonusType).energy);
                    }
                }
            }
        }
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    for (BattleMode bonusType : bonusOrder.get(hero.modePersistentData)) {
                        // Extras sizes per badge; effect ordinals and values follow in the same
                        // field.
                        GameHelper.writeInt(out, hero.modePersistentData.get(bonusType).extras.size());
                    }
                }
            }
        }
        Map<Map<EffectType, String>, List<EffectType>> extraOrder = new HashMap<Map<EffectType, String>, List<EffectType>>();
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    for (BattleMode bonusType : bonusOrder.get(hero.modePersistentData)) {
                        Badge bonus = hero.modePersistentData.get(bonusType);
                        // Keyed by each badge's extras map; records key order for the value pass.
                        extraOrder.put(bonus.extras, new ArrayList<EffectType>());
                        for (EffectType param : bonus.extras.keySet()) {
                            GameHelper.writeInt(out, param.ordinal());
                            extraOrder.get(bonus.extras).add(param);
                        }
                    }
                }
            }
        }
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                for (HeroData hero : message.heroes.units) {
                    for (BattleMode bonusType : bonusOrder.get(hero.modePersistentData)) {
                        Badge bonus = hero.modePersistentData.get(bonusType);
                        for (EffectType param : extraOrder.get(bonus.extras)) {
                            // Extra values as strings in the recorded key order.
                            GameHelper.writeString(out, bonus.extras.get(param));
                        }
                    }
                }
            }
        }
        // These three calls close the badge, units and heroes blocks, in that order.
        out.endNested();
        out.endNested();
        out.endNested();
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            for (ChatMessage message : chatLists.get(channel).chats) {
                // Expiration as getTime(); expiration must be non-null for every message.
                GameHelper.writeLong(out, message.expiration.getTime());
            }
        }
        // Closes the messages block.
        out.endNested();
        out.write(16);
        for (ChatChannel channel : channelOrder.get(chatLists)) {
            // lastViewTime per history, written at the history level.
            GameHelper.writeLong(out, chatLists.get(channel).lastViewTime);
        }
        // Closes the history block, ending the chat field.
        out.endNested();
        out.write(16);
        // guildOnly after its own marker.
        GameHelper.writeBool(out, guildOnly);
        out.write(16);
        // Opens the room-list block; the room count precedes every column.
        out.beginNested();
        // Room count; the reader sizes its list from this before any column.
        GameHelper.writeInt(out, pMRooms.size());
        out.write(16);
        // Opens the room userInfo block; each of its columns gets its own marker.
        out.beginNested();
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // userID per room.
            GameHelper.writeLong(out, room.userInfo.userID);
        }
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // Room user names.
            GameHelper.writeString(out, room.userInfo.name);
        }
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // userLastActive per room as a long.
            GameHelper.writeLong(out, room.userInfo.userLastActive);
        }
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // teamLevel per room.
            GameHelper.writeInt(out, room.userInfo.teamLevel);
        }
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // vipLevel per room.
            GameHelper.writeInt(out, room.userInfo.vipLevel);
        }
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // guildID per room.
            GameHelper.writeLong(out, room.userInfo.guildID);
        }
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // guildRole ordinal; every room's role must be set.
            GameHelper.writeInt(out, room.userInfo.guildRole.ordinal());
        }
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // creationTime per room.
            GameHelper.writeLong(out, room.userInfo.creationTime);
        }
        out.write(16);
        // Opens the room avatar block.
        out.beginNested();
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // Avatar unit ordinal per room.
            GameHelper.writeInt(out, room.userInfo.avatar.unit.ordinal());
        }
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // Avatar skin ordinal per room.
            GameHelper.writeInt(out, room.userInfo.avatar.skin.ordinal());
        }
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // Only the avatar tier is sent; the reader copies it into frame.
            GameHelper.writeInt(out, room.userInfo.avatar.warRankTierLastSeason.ordinal());
        }
        // This call and the next close the avatar and userInfo blocks, so unreadCount is written
        // at the room-list level.
        out.endNested();
        out.endNested();
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // unreadCount per room.
            GameHelper.writeInt(out, room.unreadCount);
        }
        out.write(16);
        for (PMRoomSummary room : pMRooms) {
            // newestMessageTime per room, the last room column.
            GameHelper.writeLong(out, room.newestMessageTime);
        }
        // Closes the room-list block.
        out.endNested();
        out.write(16);
        // Opens the friend-list block.
        out.beginNested();
        // Friend count, written before every friend column.
        GameHelper.writeInt(out, friends.size());
        out.write(16);
        for (Friend friend : friends) {
            // The friendID column precedes the otherUserInfo block, as in readFriends.
            GameHelper.writeLong(out, friend.friendID);
        }
        out.write(16);
        // Opens the otherUserInfo block.
        out.beginNested();
        out.write(16);
        for (Friend friend : friends) {
            // userID per friend, the first user-info column.
            GameHelper.writeLong(out, friend.otherUserInfo.userID);
        }
        out.write(16);
        for (Friend friend : friends) {
            // Friend names.
            GameHelper.writeString(out, friend.otherUserInfo.name);
        }
        out.write(16);
        for (Friend friend : friends) {
            // userLastActive per friend.
            GameHelper.writeLong(out, friend.otherUserInfo.userLastActive);
        }
        out.write(16);
        for (Friend friend : friends) {
            // teamLevel per friend.
            GameHelper.writeInt(out, friend.otherUserInfo.teamLevel);
        }
        out.write(16);
        for (Friend friend : friends) {
            // vipLevel per friend.
            GameHelper.writeInt(out, friend.otherUserInfo.vipLevel);
        }
        out.write(16);
        for (Friend friend : friends) {
            // guildID per friend.
            GameHelper.writeLong(out, friend.otherUserInfo.guildID);
        }
        out.write(16);
        for (Friend friend : friends) {
            // guildRole ordinal; every friend's role must be set.
            GameHelper.writeInt(out, friend.otherUserInfo.guildRole.ordinal());
        }
        out.write(16);
        for (Friend friend : friends) {
            // creationTime per friend.
            GameHelper.writeLong(out, friend.otherUserInfo.creationTime);
        }
        out.write(16);
        // Opens the friend avatar block.
        out.beginNested();
        out.write(16);
        for (Friend friend : friends) {
            // Avatar unit per friend.
            GameHelper.writeInt(out, friend.otherUserInfo.avatar.unit.ordinal());
        }
        out.write(16);
        for (Friend friend : friends) {
            // Avatar skin per friend.
            GameHelper.writeInt(out, friend.otherUserInfo.avatar.skin.ordinal());
        }
        out.write(16);
        for (Friend friend : friends) {
            // Only the avatar tier is sent, mirrored into frame by the reader.
            GameHelper.writeInt(out, friend.otherUserInfo.avatar.warRankTierLastSeason.ordinal());
        }
        // This call and the next close the avatar and otherUserInfo blocks.
        out.endNested();
        out.endNested();
        out.write(16);
        for (Friend friend : friends) {
            // status ordinal; status must be non-null for every friend.
            GameHelper.writeInt(out, friend.status.ordinal());
        }
        out.write(16);
        for (Friend friend : friends) {
            // userID1, then userID2 in the next column.
            GameHelper.writeLong(out, friend.userID1);
        }
        out.write(16);
        for (Friend friend : friends) {
            // userID2 per friend.
            GameHelper.writeLong(out, friend.userID2);
        }
        out.write(16);
        for (Friend friend : friends) {
            // requestMessage, the last friend column.
            GameHelper.writeString(out, friend.requestMessage);
        }
        // Closes the friend-list block; nothing is written after it.
        out.endNested();
    }

    /**
     * Writes the sequential form. First come the int 42 and the channel count, then each channel's
     * ordinal followed by its history's own full encoding. Three sections each led by 42 follow:
     * guildOnly, the room list with its count, and the friend list with its count. readFull checks
     * for 42 before each of those last three sections.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        // Channel count; entries follow in entrySet order, so their sequence depends on which map
        // type chatLists currently holds.
        GameHelper.writeInt(out, chatLists.size());
        for (Map.Entry<ChatChannel, ChatHistory> entry : chatLists.entrySet()) {
            GameHelper.writeInt(out, entry.getKey().ordinal());
            // Each history writes its own encoding after its channel ordinal.
            entry.getValue().writeFull(out);
        }
        // Marker that readFull tests before reading guildOnly.
        GameHelper.writeInt(out, 42);
        // guildOnly through writeBool.
        GameHelper.writeBool(out, guildOnly);
        // Marker that readFull tests before the room count.
        GameHelper.writeInt(out, 42);
        // Room count, read back with readInt.
        GameHelper.writeInt(out, pMRooms.size());
        for (PMRoomSummary room : pMRooms) {
            // Each room writes its own encoding, in list order.
            room.writeFull(out);
        }
        // Marker that readFull tests before the friend count.
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, friends.size());
        for (Friend friend : friends) {
            // Each friend writes its own encoding, in list order.
            friend.writeFull(out);
        }
    }

    /**
     * Builds "SocialHistory [chatLists=..., guildOnly=..., pMRooms=..., friends=...]" from the
     * collections' own toString output.
     */
    @Override
    public String toString()
    {
        String s = "chatLists=" + chatLists;
        s = s + ", guildOnly=" + guildOnly;
        s = s + ", pMRooms=" + pMRooms;
        // The friends part is appended last, just before the closing bracket is added.
        s = (new StringBuilder()).append(s).append(", friends=").append(friends).toString();
        return (new StringBuilder()).append("SocialHistory [").append(s).append("]").toString();
    }
}
