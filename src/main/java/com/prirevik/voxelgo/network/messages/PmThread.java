/*
 * Decodes and encodes a message that holds one other user's basic info, that user's guild info and
 * a list of chat messages. Each chat carries a sender profile, its own guild info, a hero lineup
 * and several enum-keyed maps. The decoding constructor picks a layout from the first byte: an
 * exhausted source keeps the defaults, 42 followed by three zero bytes leads to readFull's
 * marker-separated records, and 43 leads to readFields and readChats. The compact form stores
 * chats column by column, so writeCompact and readChats must visit fields, nesting and list order
 * identically. writeFull separates user, guild and chats with the int marker 42, which readFull
 * checks before the guild and before the chats.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PmThread extends Message {

    /**
     * Starts as an empty BasicUserInfo, so a message built with the no-argument constructor can be
     * written straight away. Decoding replaces it with a new instance only when the input carries
     * the user block or record; when the input ends first, this default stays. Both writeCompact
     * and writeFull call methods on it without a null check, so it must not be null when the
     * message is written.
     */
    public BasicUserInfo otherUserInfo = new BasicUserInfo();
    /**
     * Follows the same lifecycle as otherUserInfo: it is a default BasicGuildInfo until a decoded
     * guild block replaces it, and both writers dereference it without a null check. In the
     * compact form it is the second top-level field, so it is examined only after the user field
     * has been read or skipped without an ordinal 2 abort.
     */
    public BasicGuildInfo otherUserGuildInfo = new BasicGuildInfo();
    /**
     * Holds chats in wire order. Both decoders swap in a new list sized to the decoded count. The
     * compact reader fills the i-th value of every column into the i-th chat, so list position is
     * the only link between one chat's columns. writeCompact dereferences each chat's room, time,
     * sender, type, extra, guildInfo, heroes and expiration, so all of these must be non-null
     * before writing.
     */
    public List<ChatMessage> chats = new ArrayList(0);

    /**
     * Passes the superclass the same name string as the decoding constructor and leaves all three
     * fields at their initializer defaults: an empty user, an empty guild and an empty chat list.
     */
    public PmThread() {
        super("PMThread1");
    }

    /**
     * Reads the layout selector before any field. An exhausted source yields an empty message
     * marked V1. The header 42,0,0,0 selects the legacy readFull path and also marks V1. A first
     * byte of 43 selects the compact readFields path without touching the version. Any other first
     * byte throws. IOExceptions raised by the reads propagate to the caller unchanged.
     */
    public PmThread(ByteSource source) throws IOException {
        super("PMThread1", source);
        // When no bytes remain after the superclass has consumed its part, nothing else is read.
        // The three fields keep their defaults, and the version is marked V1, the same version the
        // legacy branch sets.
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // This one byte decides the whole layout. For example, a first byte of 43 goes straight to
        // readFields. A first byte of 42 must be followed by three zero bytes before anything else
        // is read.
        int fieldMode = source.read();
        // 42 followed by three zero bytes is the legacy layout
        if (fieldMode == 42) {
            // The || chain stops reading at the first nonzero byte, so a header such as 42,0,5
            // consumes three bytes and leaves the fourth unread. In that case the constructor
            // returns with every field at its default and without calling setVersion.
            if (source.read() != 0 || source.read() != 0 || source.read() != 0) {
                return;
            }
            // The legacy layout is tagged V1 before readFull runs. readFull then starts directly
            // with the user record, because the four header bytes have already been consumed here.
            setVersion(ProtocolVersion.V1);
            readFull(source, true);
            return;
        }

        // Any first byte other than 42 or 43 is rejected with an unchecked RuntimeException rather
        // than an IOException, so callers that catch only IOException will not see it. A first
        // byte of 7, for instance, produces the message Incompatable grunt version '7'.
        if (fieldMode != 43) {
            throw new RuntimeException("Incompatable grunt version \'" + fieldMode + "\'");
        }

        // In the compact path, readFields returns false when it meets a field whose ordinal is 2.
        // The result is not inspected here, so the object keeps whatever was filled in before that
        // point. No version is set on this path.
        readFields(source);
    }

    /**
     * Decodes the compact layout's top-level fields in fixed order: the other user's block, the
     * guild block, then the chat columns through readChats. Each field begins with a type,
     * obtained from readFieldType(16, source) and mapped through WireTypeOrdinalMap.ordinals.
     * Ordinal 1 means the field's data follows and is read. Ordinal 2 ends decoding with false.
     * Any other ordinal reads no data for that field and moves on to the next one. Fields are
     * matched by position rather than by name, so this order must mirror writeCompact.
     */
    private boolean readFields(ByteSource source) throws IOException {
        if (source.available() != 0) {
            // The value from readFieldType is used one-based: subtracting 1 turns it into an array
            // index, so a value of 1 looks up ordinals[0]. A value of 0, or one past the array
            // length, throws ArrayIndexOutOfBoundsException instead of being skipped.
            switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                case 1:
                    // Opens the user block. Every sub-field below is read inside it until the
                    // endNested that closes this case. The sub-fields come in the order userID,
                    // name, userLastActive, teamLevel, vipLevel, guildID, guildRole, creationTime,
                    // avatar. Whatever writes this block must produce them in that same order.
                    source.beginNested();
                    // A fresh object is created only after the field is known to be present. A
                    // missing user field therefore leaves the initializer's default in place, and
                    // a present block that ends early leaves its trailing sub-fields at
                    // BasicUserInfo's own defaults.
                    otherUserInfo = new BasicUserInfo();
                    // Each sub-field is guarded by available(). Once it reports zero, no later
                    // sub-field in this block is read. Running out of bytes can therefore drop
                    // only trailing sub-fields; a sub-field in the middle can be passed over only
                    // through a non-1 ordinal.
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                otherUserInfo.userID = GameHelper.readLong((InputStream) source);
                                break;
                            case 2:
                                // Ordinal 2 aborts the whole decode, not just this sub-field. The
                                // method returns at once, otherUserInfo stays partly filled, and
                                // no guild or chat data is read.
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                otherUserInfo.name = GameHelper.readString(source);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                otherUserInfo.userLastActive = GameHelper.readLong((InputStream) source);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                // teamLevel and vipLevel are plain ints stored as read, with no
                                // range check; only enum-typed fields below are bounds-checked.
                                otherUserInfo.teamLevel = GameHelper.readInt(source);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                otherUserInfo.vipLevel = GameHelper.readInt(source);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                otherUserInfo.guildID = GameHelper.readLong((InputStream) source);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1: {
                                int value = GameHelper.readInt(source);
                                // Enum fields travel as ints that hold ordinals. An index inside
                                // the bounds of GuildRole.getCachedValues() picks that constant.
                                // Anything else, such as -1 or the array length itself, falls back
                                // to MEMBER instead of throwing.
                                otherUserInfo.guildRole = value >= 0 && value < GuildRole.getCachedValues().length
                                        ? GuildRole.getCachedValues()[value] : GuildRole.MEMBER;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                // creationTime is kept as a raw long here. Unlike the chat time
                                // columns further on, it is not wrapped in a Date.
                                otherUserInfo.creationTime = GameHelper.readLong((InputStream) source);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                // The avatar is a block nested inside the user block. It is opened
                                // here and closed before the user block closes, and its three
                                // sub-fields unit, skin and warRankTierLastSeason have their own
                                // available() checks. A new Avatar replaces whatever BasicUserInfo
                                // held only when this sub-field is present.
                                source.beginNested();
                                otherUserInfo.avatar = new Avatar();
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            int value = GameHelper.readInt(source);
                                            // Character ordinals outside
                                            // CharacterType.getCachedValues() become
                                            // CharacterType.DEFAULT. For example, an int of -5, or
                                            // one equal to the array's length, yields DEFAULT.
                                            otherUserInfo.avatar.unit = value >= 0 && value < CharacterType.getCachedValues().length
                                                    ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            int value = GameHelper.readInt(source);
                                            // The skin is bounds-checked and looked up against
                                            // ItemType.getValues(), the same array for both steps,
                                            // so an in-range index can never miss. An out-of-range
                                            // int falls back to ItemType.DEFAULT.
                                            otherUserInfo.avatar.skin = value >= 0 && value < ItemType.getValues().length
                                                    ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            int value = GameHelper.readInt(source);
                                            // The tier from last season falls back to
                                            // RankTier.UNRANKED when the ordinal is out of range,
                                            // as it does for guild tiers and chat avatars below.
                                            otherUserInfo.avatar.warRankTierLastSeason = value >= 0 && value < RankTier.getCachedValues().length
                                                    ? RankTier.getCachedValues()[value] : RankTier.UNRANKED;
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the avatar block. This must happen before the user
                                // block's own endNested, so the nesting is unwound innermost
                                // first.
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the user block opened at the start of this case, returning to the top
                    // level before the guild field's type is read.
                    source.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // This is the second top-level field, the guild block. It is opened and closed like the
        // user block, with the sub-fields guildId, name, emblem, level and warRankTierLastSeason
        // in that order.
        if (source.available() != 0) {
            switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                case 1:
                    source.beginNested();
                    // As with the user, a new BasicGuildInfo replaces the default only when the
                    // guild block is actually present.
                    otherUserGuildInfo = new BasicGuildInfo();
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                // guildId is the first sub-field of the block, so an empty guild
                                // block ends here and leaves the new BasicGuildInfo at its
                                // defaults.
                                otherUserGuildInfo.guildId = GameHelper.readLong((InputStream) source);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                otherUserGuildInfo.name = GameHelper.readString(source);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1: {
                                int value = GameHelper.readInt(source);
                                // Emblem ordinals outside ArtifactType.getValues() become
                                // ARCANE_CODEX. For example, -1 decodes to ARCANE_CODEX rather
                                // than throwing.
                                otherUserGuildInfo.emblem = value >= 0 && value < ArtifactType.getValues().length
                                        ? ArtifactType.getValues()[value] : ArtifactType.ARCANE_CODEX;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                // The guild level is a plain int with no range check.
                                otherUserGuildInfo.level = GameHelper.readInt(source);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1: {
                                int value = GameHelper.readInt(source);
                                otherUserGuildInfo.warRankTierLastSeason = value >= 0 && value < RankTier.getCachedValues().length
                                        ? RankTier.getCachedValues()[value] : RankTier.UNRANKED;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the guild block before the chats, which form the third top-level
                    // field.
                    source.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // readChats's result becomes this method's result. It is false only when a chat-level
        // field reports ordinal 2, and true otherwise, including when no chat field is present at
        // all.
        return readChats(source);
    }

    // Chats are stored column by column: each field is read for every chat before the next field.
    private boolean readChats(ByteSource source) throws IOException {
        // When available() is already zero here, chats stays as it was. For a freshly constructed
        // object, that is the empty list from the initializer.
        if (source.available() != 0) {
            switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                case 1: {
                    // Opens the chat block. Every column from chatId through expiration is read
                    // within it, and the block is closed just before the method returns true.
                    source.beginNested();
                    // The count is read with readSize and passed through checkCount. A negative
                    // count, or one larger than the bytes still available, throws IOException
                    // before any list is allocated. With 12 bytes left, a count of 20 throws. A
                    // count of 0 gives an empty list, and every column loop below then runs zero
                    // times.
                    int count = checkCount(GameHelper.readSize(source), source);
                    // All ChatMessage objects are created up front because each column below is a
                    // loop over the whole list: it fills one field of every chat before moving on
                    // to the next field. A column that is absent or skipped leaves every chat with
                    // ChatMessage's default for that field.
                    this.chats = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        ChatMessage chat = new ChatMessage();
                        this.chats.add(chat);
                    }

                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                for (ChatMessage chat : this.chats) {
                                    // The chatId column holds exactly chats.size() longs, and the
                                    // i-th one goes to the i-th chat.
                                    chat.chatId = GameHelper.readLong((InputStream) source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                for (ChatMessage chat : this.chats) {
                                    int value = GameHelper.readInt(source);
                                    // Unknown room ordinals become GLOBAL. Each chat's int is read
                                    // and checked on its own, so one out-of-range value does not
                                    // affect the chats around it.
                                    chat.room = value >= 0 && value < ChatChannel.getCachedValues().length
                                            ? ChatChannel.getCachedValues()[value] : ChatChannel.GLOBAL;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                for (ChatMessage chat : this.chats) {
                                    // Message texts are read one string per chat, in list order.
                                    // Their encoding is whatever GameHelper.readString expects,
                                    // which writeCompact matches by using GameHelper.writeString.
                                    chat.message = GameHelper.readString(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                for (ChatMessage chat : this.chats) {
                                    // Time travels as a long of milliseconds and is wrapped in a
                                    // Date. writeCompact writes it back with getTime(), so the
                                    // millisecond value survives a round trip.
                                    chat.time = new Date(GameHelper.readLong((InputStream) source));
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // sender
                    if (source.available() != 0) {
                        // The sender column is a block rather than a flat list. A fresh
                        // PlayerProfileData is assigned to every chat first. Each sender field is
                        // then read as its own column inside the block, with basicInfo as a
                        // further nested block.
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                source.beginNested();
                                for (ChatMessage chat : this.chats) {
                                    chat.sender = new PlayerProfileData();
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            // basicInfo is a block inside the sender block. Each
                                            // chat receives a new BasicUserInfo before any of its
                                            // columns are read, so chats whose basicInfo columns
                                            // run out keep BasicUserInfo's defaults.
                                            source.beginNested();
                                            for (ChatMessage chat : this.chats) {
                                                chat.sender.basicInfo = new BasicUserInfo();
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            // The userID column reads one long per sender in
                                                            // chat order. The sub-field order that follows
                                                            // matches the top-level user block, but each
                                                            // sub-field is now a column across all chats.
                                                            chat.sender.basicInfo.userID = GameHelper.readLong((InputStream) source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            chat.sender.basicInfo.name = GameHelper.readString(source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            chat.sender.basicInfo.userLastActive = GameHelper.readLong((InputStream) source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            // The sender's teamLevel and vipLevel are raw ints
                                                            // with no range check, one per chat.
                                                            chat.sender.basicInfo.teamLevel = GameHelper.readInt(source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            chat.sender.basicInfo.vipLevel = GameHelper.readInt(source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            chat.sender.basicInfo.guildID = GameHelper.readLong((InputStream) source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            int value = GameHelper.readInt(source);
                                                            // Each sender's guild role falls back to MEMBER when
                                                            // its ordinal is out of range, exactly like
                                                            // otherUserInfo.guildRole.
                                                            chat.sender.basicInfo.guildRole = value >= 0 && value < GuildRole.getCachedValues().length
                                                                    ? GuildRole.getCachedValues()[value] : GuildRole.MEMBER;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            chat.sender.basicInfo.creationTime = GameHelper.readLong((InputStream) source);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        // The avatar is the third nesting level here: sender
                                                        // block, basicInfo block, avatar block. Its
                                                        // endNested comes first below, then basicInfo's, and
                                                        // after that the sender's scalar columns are read in
                                                        // the still-open sender block.
                                                        source.beginNested();
                                                        for (ChatMessage chat : this.chats) {
                                                            chat.sender.basicInfo.avatar = new Avatar();
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    for (ChatMessage chat : this.chats) {
                                                                        int value = GameHelper.readInt(source);
                                                                        // For each chat in turn, the avatar unit's int is
                                                                        // read and bounds-checked before the next chat's
                                                                        // int, so the stream holds exactly chats.size() ints
                                                                        // for this column.
                                                                        chat.sender.basicInfo.avatar.unit = value >= 0 && value < CharacterType.getCachedValues().length
                                                                                ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    for (ChatMessage chat : this.chats) {
                                                                        int value = GameHelper.readInt(source);
                                                                        chat.sender.basicInfo.avatar.skin = value >= 0 && value < ItemType.getValues().length
                                                                                ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    for (ChatMessage chat : this.chats) {
                                                                        int value = GameHelper.readInt(source);
                                                                        chat.sender.basicInfo.avatar.warRankTierLastSeason = value >= 0 && value < RankTier.getCachedValues().length
                                                                                ? RankTier.getCachedValues()[value] : RankTier.UNRANKED;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the avatar block. The endNested that
                                                        // follows this case closes basicInfo.
                                                        source.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                // The columns from diamonds through shardID are
                                                // plain ints or longs, read directly inside the
                                                // sender block after basicInfo has closed. Their
                                                // order is diamonds, lastLoginTime, totalPower,
                                                // teamPower, totalStars, totalPowerRank,
                                                // teamPowerRank, totalStarsRank, shardID.
                                                chat.sender.diamonds = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                // lastLoginTime stays a raw long per chat, unlike
                                                // the chat time column, which becomes a Date.
                                                chat.sender.lastLoginTime = GameHelper.readLong((InputStream) source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                chat.sender.totalPower = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                chat.sender.teamPower = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                chat.sender.totalStars = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                chat.sender.totalPowerRank = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                chat.sender.teamPowerRank = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                chat.sender.totalStarsRank = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                chat.sender.shardID = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the sender block. The type, extra, guildInfo, heroes and
                                // expiration columns follow at the chat-block level.
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                for (ChatMessage chat : this.chats) {
                                    int value = GameHelper.readInt(source);
                                    // Message types fall back to NORMAL when the ordinal is out of
                                    // range.
                                    chat.type = value >= 0 && value < GuildMessageType.getCachedValues().length
                                            ? GuildMessageType.getCachedValues()[value] : GuildMessageType.NORMAL;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // extra: sizes, then keys, then values
                    if (source.available() != 0) {
                        // The extra map column is split into three passes over all chats: one size
                        // per chat, then every chat's keys, then every chat's values. Each chat
                        // gets a new EnumMap even when its size is 0, replacing whatever
                        // ChatMessage held.
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                for (ChatMessage chat : this.chats) {
                                    chat.extra = new EnumMap<>(ChatExtraKey.class);
                                    // Sizes are kept in chat order so the key pass and the value
                                    // pass can look up each chat's entry count by position.
                                    sizes.add(GameHelper.readSize(source));
                                }
                                // Keys for every chat are read before any value, because the
                                // stream holds all keys ahead of all values. For sizes [2, 1],
                                // this pass reads 3 ints and the next pass reads 3 strings.
                                List<List<ChatExtraKey>> keys = new ArrayList<>();
                                for (int index = 0; index < this.chats.size(); index++) {
                                    keys.add(new ArrayList<>());
                                    int size = sizes.get(index);
                                    for (int i = 0; i < size; i++) {
                                        int value = GameHelper.readInt(source);
                                        // An unknown key ordinal maps to ChatExtraKey.DEFAULT. If
                                        // a chat has two such keys, both become DEFAULT and the
                                        // later put overwrites the earlier one, so that chat's map
                                        // ends up with fewer entries than its size.
                                        ChatExtraKey key = value >= 0 && value < ChatExtraKey.getCachedValues().length
                                                ? ChatExtraKey.getCachedValues()[value] : ChatExtraKey.DEFAULT;
                                        keys.get(index).add(key);
                                    }
                                }
                                List<List<String>> values = new ArrayList<>();
                                for (int index = 0; index < this.chats.size(); index++) {
                                    values.add(new ArrayList<>());
                                    int size = sizes.get(index);
                                    for (int i = 0; i < size; i++) {
                                        String str = GameHelper.readString(source);
                                        values.get(index).add(str);
                                    }
                                }
                                // Pairs the i-th key with the i-th value within each chat. With
                                // sizes [2, 0], keys [[A, B], []] and values [[x, y], []], the
                                // first chat receives A→x and B→y and the second stays empty.
                                int index = 0;
                                for (ChatMessage chat : this.chats) {
                                    List<ChatExtraKey> chatKeys = keys.get(index);
                                    List<String> chatValues = values.get(index);
                                    int size = sizes.get(index);
                                    for (int i = 0; i < size; i++) {
                                        ((Map) chat.extra).put(chatKeys.get(i), chatValues.get(i));
                                    }
                                    index++;
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // guildInfo
                    if (source.available() != 0) {
                        // Each chat's guild info is a block of five columns. New BasicGuildInfo
                        // objects are assigned to all chats before reading, and the columns follow
                        // the top-level guild block's order: guildId, name, emblem, level,
                        // warRankTierLastSeason.
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                source.beginNested();
                                for (ChatMessage chat : this.chats) {
                                    chat.guildInfo = new BasicGuildInfo();
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                chat.guildInfo.guildId = GameHelper.readLong((InputStream) source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                chat.guildInfo.name = GameHelper.readString(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                int value = GameHelper.readInt(source);
                                                // Per-chat emblems fall back to ARCANE_CODEX when
                                                // the ordinal is out of range, as the top-level
                                                // guild's emblem does.
                                                chat.guildInfo.emblem = value >= 0 && value < ArtifactType.getValues().length
                                                        ? ArtifactType.getValues()[value] : ArtifactType.ARCANE_CODEX;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                chat.guildInfo.level = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (ChatMessage chat : this.chats) {
                                                int value = GameHelper.readInt(source);
                                                chat.guildInfo.warRankTierLastSeason = value >= 0 && value < RankTier.getCachedValues().length
                                                        ? RankTier.getCachedValues()[value] : RankTier.UNRANKED;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // heroes
                    if (source.available() != 0) {
                        // The heroes field is two blocks deep. The outer block holds the
                        // LineupData objects, and an inner block holds the unit counts followed by
                        // every hero column. A LineupData is created for every chat before
                        // anything else is read.
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                source.beginNested();
                                for (ChatMessage chat : this.chats) {
                                    chat.heroes = new LineupData();
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            source.beginNested();
                                            // This value is captured once, before the first count,
                                            // and every chat's count draws from it. With 10 bytes
                                            // available and counts 4 and 7 for two chats, the 4
                                            // passes and leaves 6, and the 7 then throws even
                                            // though checkCount alone would accept it.
                                            int unitBudget = source.available();
                                            for (ChatMessage chat : this.chats) {
                                                // Each chat's unit count is bounded by the remaining
                                                // bytes, and all counts together by the bytes left
                                                // when the counts begin. A count of 0 gives that
                                                // chat an empty unit list.
                                                int unitCount = checkCount(GameHelper.readSize(source), source);
                                                if (unitCount > unitBudget) {
                                                    throw new IOException("Invalid element count " + unitCount);
                                                }
                                                unitBudget -= unitCount;
                                                // Every hero object is created before any hero
                                                // column is read, so the hero columns below can fill
                                                // them by position.
                                                chat.heroes.units = new ArrayList<>(unitCount);
                                                for (int i = 0; i < unitCount; i++) {
                                                    HeroData hero = new HeroData();
                                                    chat.heroes.units.add(hero);
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            // Hero columns are flat: chats in list order, and
                                                            // within each chat its units in order. For chats
                                                            // with 2 and 1 units, this reads 3 ints, which go to
                                                            // chat 0 unit 0, chat 0 unit 1 and chat 1 unit 0.
                                                            for (HeroData hero : chat.heroes.units) {
                                                                int value = GameHelper.readInt(source);
                                                                hero.type = value >= 0 && value < CharacterType.getCachedValues().length
                                                                        ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                int value = GameHelper.readInt(source);
                                                                hero.skin = value >= 0 && value < ItemType.getValues().length
                                                                        ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                int value = GameHelper.readInt(source);
                                                                // Hero rarity falls back to ItemRarity.DEFAULT when
                                                                // the ordinal is out of range.
                                                                hero.rarity = value >= 0 && value < ItemRarity.getCachedValues().length
                                                                        ? ItemRarity.getCachedValues()[value] : ItemRarity.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                // level, eXP, stars and heroNum are raw ints per
                                                                // hero, in the same flat order, with no range check.
                                                                hero.level = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                hero.eXP = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                hero.stars = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                // Booleans use readBool, one per hero in the flat
                                                                // order. writeCompact writes them back with
                                                                // writeBool.
                                                                hero.isLegendary = GameHelper.readBool(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                hero.isMercenary = GameHelper.readBool(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                hero.heroNum = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            // abilities
                                            if (source.available() != 0) {
                                                // skills is an EnumMap keyed by Rarity with Integer
                                                // values. It uses the same three-pass layout as chat
                                                // extras, but with one size per hero across all
                                                // chats rather than one per chat.
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        List<Integer> sizes = new ArrayList<>();
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                hero.skills = new EnumMap<>(Rarity.class);
                                                                // One size per hero is appended in flat order, so
                                                                // sizes ends up as long as the total number of units
                                                                // across all chats.
                                                                sizes.add(GameHelper.readSize(source));
                                                            }
                                                        }
                                                        List<List<Rarity>> keys = new ArrayList<>();
                                                        // index is a running hero counter across all chats,
                                                        // not a position within one chat. With chats holding
                                                        // 2 and 3 units, heroes are numbered 0 to 4, and
                                                        // sizes, keys and values are all looked up with that
                                                        // number.
                                                        int index = 0;
                                                        for (ChatMessage chat : this.chats) {
                                                            // Only the position matters in this pass, so the
                                                            // loop counts units rather than touching the
                                                            // HeroData objects.
                                                            for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                keys.add(new ArrayList<>());
                                                                int size = sizes.get(index);
                                                                for (int i = 0; i < size; i++) {
                                                                    int value = GameHelper.readInt(source);
                                                                    Rarity key = value >= 0 && value < Rarity.getCachedValues().length
                                                                            ? Rarity.getCachedValues()[value] : Rarity.NONE;
                                                                    keys.get(index).add(key);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        List<List<Integer>> values = new ArrayList<>();
                                                        index = 0;
                                                        for (ChatMessage chat : this.chats) {
                                                            for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                values.add(new ArrayList<>());
                                                                int size = sizes.get(index);
                                                                for (int i = 0; i < size; i++) {
                                                                    // Values are boxed into per-hero lists because the
                                                                    // map is built only after all values are read.
                                                                    Integer amount = GameHelper.readInt(source);
                                                                    values.get(index).add(amount);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        // index is reset before each pass so all passes walk
                                                        // heroes in the same order. Without a reset, every
                                                        // later hero would pick up another hero's sizes,
                                                        // keys or values.
                                                        index = 0;
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                List<Rarity> heroKeys = keys.get(index);
                                                                List<Integer> heroValues = values.get(index);
                                                                int size = sizes.get(index);
                                                                for (int i = 0; i < size; i++) {
                                                                    ((Map) hero.skills).put(heroKeys.get(i), heroValues.get(i));
                                                                }
                                                                index++;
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

                                            // buffGems
                                            if (source.available() != 0) {
                                                // items maps StarLevel keys to
                                                // EquippedItemDataMessage objects. Sizes and keys
                                                // follow the same flat-hero layout as skills, but
                                                // the values are objects whose fields are read as
                                                // columns inside a nested block.
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        List<Integer> sizes = new ArrayList<>();
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                hero.items = new EnumMap<>(StarLevel.class);
                                                                sizes.add(GameHelper.readSize(source));
                                                            }
                                                        }
                                                        List<List<StarLevel>> keys = new ArrayList<>();
                                                        int index = 0;
                                                        for (ChatMessage chat : this.chats) {
                                                            for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                keys.add(new ArrayList<>());
                                                                int size = sizes.get(index);
                                                                for (int i = 0; i < size; i++) {
                                                                    int value = GameHelper.readInt(source);
                                                                    // StarLevel keys outside StarLevel.getValues() fall
                                                                    // back to ONE.
                                                                    StarLevel key = value >= 0 && value < StarLevel.getValues().length
                                                                            ? StarLevel.getValues()[value] : StarLevel.ONE;
                                                                    keys.get(index).add(key);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        List<List<EquippedItemDataMessage>> gems = new ArrayList<>();
                                                        // Opens the block that holds the gem columns. Only a
                                                        // type column is read from it, so every other gem
                                                        // field keeps EquippedItemDataMessage's defaults.
                                                        source.beginNested();
                                                        index = 0;
                                                        for (ChatMessage chat : this.chats) {
                                                            for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                gems.add(new ArrayList<>());
                                                                int size = sizes.get(index);
                                                                for (int i = 0; i < size; i++) {
                                                                    // One gem object is made per key, in key order, so
                                                                    // the i-th gem of a hero belongs to that hero's i-th
                                                                    // key.
                                                                    EquippedItemDataMessage gem = new EquippedItemDataMessage();
                                                                    gems.get(index).add(gem);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    index = 0;
                                                                    for (ChatMessage chat : this.chats) {
                                                                        for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                            // Gem types are read hero by hero in flat order and,
                                                                            // within each hero, in key order, matching how the
                                                                            // gem lists were built.
                                                                            for (EquippedItemDataMessage gem : gems.get(index)) {
                                                                                int value = GameHelper.readInt(source);
                                                                                gem.type = value >= 0 && value < ItemType.getValues().length
                                                                                        ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                                                            }
                                                                            index++;
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // The gem block is closed before pairing, because
                                                        // pairing only combines the lists built above and
                                                        // consumes no input.
                                                        source.endNested();
                                                        index = 0;
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                List<StarLevel> heroKeys = keys.get(index);
                                                                List<EquippedItemDataMessage> heroGems = gems.get(index);
                                                                int size = sizes.get(index);
                                                                for (int i = 0; i < size; i++) {
                                                                    ((Map) hero.items).put(heroKeys.get(i), heroGems.get(i));
                                                                }
                                                                index++;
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

                                            // statBadges
                                            if (source.available() != 0) {
                                                // modePersistentData maps BattleMode keys to Badge
                                                // objects. Sizes and keys follow the flat-hero
                                                // layout. The Badge values are read inside a nested
                                                // block as health, energy and an extras map, and
                                                // each of these is a column over all badges of all
                                                // heroes of all chats.
                                                switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                    case 1: {
                                                        List<Integer> sizes = new ArrayList<>();
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                // Every unit gets a fresh EnumMap, even when its
                                                                // size is 0.
                                                                hero.modePersistentData = new EnumMap<>(BattleMode.class);
                                                                sizes.add(GameHelper.readSize(source));
                                                            }
                                                        }
                                                        List<List<BattleMode>> keys = new ArrayList<>();
                                                        int index = 0;
                                                        for (ChatMessage chat : this.chats) {
                                                            for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                keys.add(new ArrayList<>());
                                                                int size = sizes.get(index);
                                                                for (int i = 0; i < size; i++) {
                                                                    int value = GameHelper.readInt(source);
                                                                    // Unknown battle modes become BattleMode.DEFAULT.
                                                                    // Duplicates overwrite on put.
                                                                    BattleMode key = value >= 0 && value < BattleMode.getCachedValues().length
                                                                            ? BattleMode.getCachedValues()[value] : BattleMode.DEFAULT;
                                                                    keys.get(index).add(key);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        List<List<Badge>> badges = new ArrayList<>();
                                                        source.beginNested();
                                                        index = 0;
                                                        for (ChatMessage chat : this.chats) {
                                                            for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                badges.add(new ArrayList<>());
                                                                int size = sizes.get(index);
                                                                for (int i = 0; i < size; i++) {
                                                                    // One Badge is made per key, in key order, so
                                                                    // badges.get(index).get(i) belongs to the i-th key
                                                                    // of hero index.
                                                                    Badge badge = new Badge();
                                                                    badges.get(index).add(badge);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    index = 0;
                                                                    for (ChatMessage chat : this.chats) {
                                                                        for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                            for (Badge badge : badges.get(index)) {
                                                                                // The health column holds one int per badge: chats
                                                                                // in order, heroes in order, and badges in key
                                                                                // order. energy below uses the same order.
                                                                                badge.health = GameHelper.readInt(source);
                                                                            }
                                                                            index++;
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    index = 0;
                                                                    for (ChatMessage chat : this.chats) {
                                                                        for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                            for (Badge badge : badges.get(index)) {
                                                                                badge.energy = GameHelper.readInt(source);
                                                                            }
                                                                            index++;
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                                                                case 1: {
                                                                    // extras is a map inside a map value, so a second
                                                                    // level of the three-pass layout runs here, now with
                                                                    // one size per badge and a fresh EnumMap keyed by
                                                                    // EffectType for each badge.
                                                                    List<Integer> extraSizes = new ArrayList<>();
                                                                    index = 0;
                                                                    for (ChatMessage chat : this.chats) {
                                                                        for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                            for (Badge badge : badges.get(index)) {
                                                                                badge.extras = new EnumMap<>(EffectType.class);
                                                                                extraSizes.add(GameHelper.readSize(source));
                                                                            }
                                                                            index++;
                                                                        }
                                                                    }
                                                                    List<List<EffectType>> extraKeys = new ArrayList<>();
                                                                    index = 0;
                                                                    // Two counters run together. index numbers heroes,
                                                                    // so badges.get(index) finds that hero's badge list.
                                                                    // badgeIndex numbers individual badges across the
                                                                    // whole message, so extraSizes, extraKeys and
                                                                    // extraValues line up. For two heroes with 1 and 2
                                                                    // badges, index goes 0,1 while badgeIndex goes
                                                                    // 0,1,2.
                                                                    int badgeIndex = 0;
                                                                    for (ChatMessage chat : this.chats) {
                                                                        for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                            for (int b = 0; b < badges.get(index).size(); b++) {
                                                                                extraKeys.add(new ArrayList<>());
                                                                                int size = extraSizes.get(badgeIndex);
                                                                                for (int i = 0; i < size; i++) {
                                                                                    int value = GameHelper.readInt(source);
                                                                                    EffectType key = value >= 0 && value < EffectType.getCachedValues().length
                                                                                            ? EffectType.getCachedValues()[value] : EffectType.DEFAULT;
                                                                                    extraKeys.get(badgeIndex).add(key);
                                                                                }
                                                                                badgeIndex++;
                                                                            }
                                                                            index++;
                                                                        }
                                                                    }
                                                                    List<List<String>> extraValues = new ArrayList<>();
                                                                    index = 0;
                                                                    badgeIndex = 0;
                                                                    for (ChatMessage chat : this.chats) {
                                                                        for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                            for (int b = 0; b < badges.get(index).size(); b++) {
                                                                                extraValues.add(new ArrayList<>());
                                                                                int size = extraSizes.get(badgeIndex);
                                                                                for (int i = 0; i < size; i++) {
                                                                                    String str = GameHelper.readString(source);
                                                                                    extraValues.get(badgeIndex).add(str);
                                                                                }
                                                                                badgeIndex++;
                                                                            }
                                                                            index++;
                                                                        }
                                                                    }
                                                                    // Both counters are reset so this pass visits badges
                                                                    // in the same order as the size, key and value
                                                                    // passes. It consumes no input.
                                                                    index = 0;
                                                                    badgeIndex = 0;
                                                                    for (ChatMessage chat : this.chats) {
                                                                        for (int unit = 0; unit < chat.heroes.units.size(); unit++) {
                                                                            for (Badge badge : badges.get(index)) {
                                                                                List<EffectType> badgeKeys = extraKeys.get(badgeIndex);
                                                                                List<String> badgeValues = extraValues.get(badgeIndex);
                                                                                int size = extraSizes.get(badgeIndex);
                                                                                for (int i = 0; i < size; i++) {
                                                                                    ((Map) badge.extras).put(badgeKeys.get(i), badgeValues.get(i));
                                                                                }
                                                                                badgeIndex++;
                                                                            }
                                                                            index++;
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
                                                        // Closes the badge block, then attaches each hero's
                                                        // badges to its modes by the same hero index used
                                                        // for sizes and keys.
                                                        source.endNested();
                                                        index = 0;
                                                        for (ChatMessage chat : this.chats) {
                                                            for (HeroData hero : chat.heroes.units) {
                                                                List<BattleMode> heroKeys = keys.get(index);
                                                                List<Badge> heroBadges = badges.get(index);
                                                                int size = sizes.get(index);
                                                                for (int i = 0; i < size; i++) {
                                                                    ((Map) hero.modePersistentData).put(heroKeys.get(i), heroBadges.get(i));
                                                                }
                                                                index++;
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
                                            // Closes the inner heroes block that held the counts
                                            // and hero columns. The next endNested, in the outer
                                            // case, closes the LineupData block.
                                            source.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if (source.available() != 0) {
                        switch (WireTypeOrdinalMap.ordinals[readFieldType(16, source) - 1]) {
                            case 1:
                                for (ChatMessage chat : this.chats) {
                                    // Expiration is a millisecond long per chat, wrapped in a Date
                                    // like time. It is the last column in the chat block.
                                    chat.expiration = new Date(GameHelper.readLong((InputStream) source));
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the chat block opened after the chat field's type.
                    source.endNested();
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Reached when no chat field is present, when a non-1 ordinal skips the chat field, or
        // when every chat column was read or ran out of bytes.
        return true;
    }

    /**
     * Rejects a decoded element count that is negative or larger than the bytes the source still
     * reports as available. With 8 bytes left, 8 passes and 9 throws IOException. On success the
     * count is returned unchanged, so callers can use it in place.
     */
    private static int checkCount(int count, ByteSource source) throws IOException {
        if (count < 0 || count > source.available()) {
            throw new IOException("Invalid element count " + count);
        }
        return count;
    }

    /**
     * Reads the legacy layout. The user record comes first, then an int marker. Only a marker of
     * 42 lets it go on to the guild record, and only another 42 lets it go on to the chat count
     * and the chats. Running out of input or meeting a different marker ends the read early, and
     * any field not yet reached keeps its current value.
     */
    private void readFull(ByteSource source, boolean topLevel) throws IOException {
        // The user record has no leading marker here; the four header bytes consumed by the
        // constructor come before it.
        this.otherUserInfo = new BasicUserInfo();
        this.otherUserInfo.readFull(source, false);
        if (source.available() == 0) {
            return;
        }
        // For example, a marker of 0 here stops after the user record and leaves
        // otherUserGuildInfo and chats as they were initialised.
        int marker = GameHelper.readInt(source);
        if (marker == 42) {
            this.otherUserGuildInfo = new BasicGuildInfo();
            this.otherUserGuildInfo.readFull(source, false);
            if (source.available() == 0) {
                return;
            }
            marker = GameHelper.readInt(source);
            if (marker == 42) {
                // Here the count is an int read with readInt, unlike the compact path's readSize.
                // checkCount bounds it the same way, against the bytes still available.
                int count = checkCount(GameHelper.readInt(source), source);
                this.chats = new ArrayList<>(count);

                for (int i = 0; i < count; ++i) {
                    ChatMessage chat = new ChatMessage();
                    // Each legacy chat reads its whole record at once, row by row, in contrast to
                    // the column layout used by readChats.
                    chat.readFull(source, false);
                    this.chats.add(chat);
                }
            }
        }
    }

    /**
     * Writes the compact layout read by readFields and readChats. Each field is preceded by
     * out.write(16), which the reader consumes through readFieldType(16, source). Each block is
     * bracketed by beginNested and endNested in the same places where the reader opens and closes
     * it. The three top-level fields come in the reader's order: user, guild, then the chat block.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        out.beginNested();
        // The user and guild blocks are delegated to their own writeCompact, while readFields
        // decodes them inline, so both sides must list the same sub-fields in the same order.
        this.otherUserInfo.writeCompact(out);
        out.endNested();
        out.write(16);
        out.beginNested();
        this.otherUserGuildInfo.writeCompact(out);
        out.endNested();
        out.write(16);
        out.beginNested();
        // The chat count opens the chat block and is followed by one marked field per column. The
        // reader bounds this count with checkCount against the bytes that follow.
        GameHelper.writeInt(out, this.chats.size());
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeLong(out, chat.chatId);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            // Enums are written as ordinal(), so the meaning on the wire depends on ChatChannel's
            // declaration order. The reader maps the int back by index through getCachedValues().
            GameHelper.writeInt(out, chat.room.ordinal());
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeString(out, chat.message);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            // time must be non-null for every chat, because getTime() is called on it.
            GameHelper.writeLong(out, chat.time.getTime());
        }

        // sender
        out.write(16);
        // These two beginNested calls open the sender block and, inside it, the basicInfo block,
        // matching the reader's two nested opens after the sender and basicInfo field types.
        out.beginNested();
        out.write(16);
        out.beginNested();
        out.write(16);
        for (ChatMessage chat : this.chats) {
            // chat.sender and chat.sender.basicInfo are dereferenced for every chat, so each must
            // be non-null.
            GameHelper.writeLong(out, chat.sender.basicInfo.userID);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeString(out, chat.sender.basicInfo.name);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeLong(out, chat.sender.basicInfo.userLastActive);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.basicInfo.teamLevel);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.basicInfo.vipLevel);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeLong(out, chat.sender.basicInfo.guildID);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.basicInfo.guildRole.ordinal());
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeLong(out, chat.sender.basicInfo.creationTime);
        }
        out.write(16);
        // The avatar is a third nested block inside basicInfo, with unit, skin and tier columns in
        // the reader's order.
        out.beginNested();
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.basicInfo.avatar.unit.ordinal());
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.basicInfo.avatar.skin.ordinal());
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.basicInfo.avatar.warRankTierLastSeason.ordinal());
        }
        // Closes the avatar block, then basicInfo. The sender's own scalar columns follow inside
        // the still-open sender block.
        out.endNested();
        out.endNested();
        out.write(16);
        for (ChatMessage chat : this.chats) {
            // The scalar columns run diamonds, lastLoginTime, totalPower, teamPower, totalStars,
            // totalPowerRank, teamPowerRank, totalStarsRank, shardID. The reader expects exactly
            // this order.
            GameHelper.writeInt(out, chat.sender.diamonds);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeLong(out, chat.sender.lastLoginTime);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.totalPower);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.teamPower);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.totalStars);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.totalPowerRank);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.teamPowerRank);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.totalStarsRank);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.sender.shardID);
        }
        // Closes the sender block.
        out.endNested();

        out.write(16);
        for (ChatMessage chat : this.chats) {
            // The message type is written as an ordinal per chat and read back through
            // GuildMessageType.getCachedValues().
            GameHelper.writeInt(out, chat.type.ordinal());
        }

        // extra: sizes, then keys, then values
        out.write(16);
        // First pass of the extra map: one size per chat.
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.extra.size());
        }
        // Records each chat's keys in the order they were written, so the value pass emits each
        // value at the same position as its key, which the reader's pairing by index requires.
        Map<Object, List<ChatExtraKey>> extraKeys = new HashMap<>();
        for (ChatMessage chat : this.chats) {
            extraKeys.put(chat.extra, new ArrayList<>());
            for (ChatExtraKey key : chat.extra.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                extraKeys.get(chat.extra).add(key);
            }
        }
        for (ChatMessage chat : this.chats) {
            for (ChatExtraKey key : extraKeys.get(chat.extra)) {
                // Third pass: values in the recorded key order, chat by chat.
                GameHelper.writeString(out, chat.extra.get(key));
            }
        }

        // guildInfo
        out.write(16);
        // Guild info per chat, as a nested block of five columns matching the reader.
        out.beginNested();
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeLong(out, chat.guildInfo.guildId);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeString(out, chat.guildInfo.name);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.guildInfo.emblem.ordinal());
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.guildInfo.level);
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            GameHelper.writeInt(out, chat.guildInfo.warRankTierLastSeason.ordinal());
        }
        out.endNested();

        // heroes
        out.write(16);
        // Opens the LineupData block and the inner unit block. The unit counts come first and
        // carry no field marker of their own, exactly as the reader reads them right after its
        // inner beginNested.
        out.beginNested();
        out.write(16);
        out.beginNested();
        for (ChatMessage chat : this.chats) {
            // One count per chat. On read, each count is checked against both the bytes available
            // and the shared unit budget.
            GameHelper.writeInt(out, chat.heroes.units.size());
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                // Hero columns walk chats and then units, in the same flat order as the reader.
                GameHelper.writeInt(out, hero.type.ordinal());
            }
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeInt(out, hero.skin.ordinal());
            }
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeInt(out, hero.rarity.ordinal());
            }
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeInt(out, hero.level);
            }
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeInt(out, hero.eXP);
            }
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeInt(out, hero.stars);
            }
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeBool(out, hero.isLegendary);
            }
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeBool(out, hero.isMercenary);
            }
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeInt(out, hero.heroNum);
            }
        }

        // abilities
        out.write(16);
        // Rarity sizes, then keys, then values, in the same flat hero order the reader indexes
        // with one running counter.
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeInt(out, hero.skills.size());
            }
        }
        // Ability keys are recorded per map for the value pass, the same scheme used for chat
        // extras.
        Map<Object, List<Rarity>> abilityKeys = new HashMap<>();
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                abilityKeys.put(hero.skills, new ArrayList<>());
                for (Rarity ability : hero.skills.keySet()) {
                    GameHelper.writeInt(out, ability.ordinal());
                    abilityKeys.get(hero.skills).add(ability);
                }
            }
        }
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                for (Rarity ability : abilityKeys.get(hero.skills)) {
                    // intValue() requires every skills value to be non-null.
                    GameHelper.writeInt(out, hero.skills.get(ability).intValue());
                }
            }
        }

        // buffGems
        out.write(16);
        // The buffGems sizes and keys are written before the gem block opens. This matches the
        // reader, which opens that block only after reading all keys.
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeInt(out, hero.items.size());
            }
        }
        Map<Object, List<StarLevel>> buffKeys = new HashMap<>();
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                buffKeys.put(hero.items, new ArrayList<>());
                for (StarLevel buff : hero.items.keySet()) {
                    GameHelper.writeInt(out, buff.ordinal());
                    buffKeys.get(hero.items).add(buff);
                }
            }
        }
        // Opens the gem block, which holds a single column: the gem type.
        out.beginNested();
        for (ChatMessage chat : this.chats) {}
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                for (StarLevel buff : buffKeys.get(hero.items)) {
                    // Gem types are written hero by hero and, within each hero, in recorded key
                    // order, so each type lines up with its StarLevel key on read.
                    GameHelper.writeInt(out, hero.items.get(buff).type.ordinal());
                }
            }
        }
        out.endNested();

        // statBadges
        out.write(16);
        // statBadges: sizes per hero, then keys, then a nested badge block with health, energy and
        // the extras map.
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                GameHelper.writeInt(out, hero.modePersistentData.size());
            }
        }
        Map<Object, List<BattleMode>> statKeys = new HashMap<>();
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                statKeys.put(hero.modePersistentData, new ArrayList<>());
                for (BattleMode stat : hero.modePersistentData.keySet()) {
                    GameHelper.writeInt(out, stat.ordinal());
                    statKeys.get(hero.modePersistentData).add(stat);
                }
            }
        }
        // Opens the badge block.
        out.beginNested();
        for (ChatMessage chat : this.chats) {}
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                for (BattleMode stat : statKeys.get(hero.modePersistentData)) {
                    // health per badge, in recorded key order. energy below follows the same
                    // order.
                    GameHelper.writeInt(out, hero.modePersistentData.get(stat).health);
                }
            }
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                for (BattleMode stat : statKeys.get(hero.modePersistentData)) {
                    GameHelper.writeInt(out, hero.modePersistentData.get(stat).energy);
                }
            }
        }
        out.write(16);
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                for (BattleMode stat : statKeys.get(hero.modePersistentData)) {
                    // The sizes of each badge's extras map, one per badge across the whole
                    // message. This is the list the reader indexes with badgeIndex.
                    GameHelper.writeInt(out, hero.modePersistentData.get(stat).extras.size());
                }
            }
        }
        // EffectType keys per badge, recorded for the value pass.
        Map<Object, List<EffectType>> effectKeys = new HashMap<>();
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                for (BattleMode stat : statKeys.get(hero.modePersistentData)) {
                    Badge badge = hero.modePersistentData.get(stat);
                    effectKeys.put(badge.extras, new ArrayList<>());
                    for (EffectType effect : badge.extras.keySet()) {
                        GameHelper.writeInt(out, effect.ordinal());
                        effectKeys.get(badge.extras).add(effect);
                    }
                }
            }
        }
        for (ChatMessage chat : this.chats) {
            for (HeroData hero : chat.heroes.units) {
                for (BattleMode stat : statKeys.get(hero.modePersistentData)) {
                    Badge badge = hero.modePersistentData.get(stat);
                    for (EffectType effect : effectKeys.get(badge.extras)) {
                        // Extras values are written in recorded key order, badge by badge.
                        GameHelper.writeString(out, badge.extras.get(effect));
                    }
                }
            }
        }
        // Closes the badge block, the inner unit block and the LineupData block, innermost first.
        out.endNested();
        out.endNested();
        out.endNested();

        out.write(16);
        for (ChatMessage chat : this.chats) {
            // expiration must be non-null for every chat.
            GameHelper.writeLong(out, chat.expiration.getTime());
        }
        // Closes the chat block opened before the chat count.
        out.endNested();
    }

    /**
     * Writes the marker-separated layout: the int 42 before the user record, before the guild
     * record and before the chat count, followed by each chat's own full record. readFull checks
     * the second and third markers and stops if either differs.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        this.otherUserInfo.writeFull(out);
        GameHelper.writeInt(out, 42);
        this.otherUserGuildInfo.writeFull(out);
        GameHelper.writeInt(out, 42);
        // The count is written as an int, which readFull reads back with readInt and checks with
        // checkCount.
        GameHelper.writeInt(out, this.chats.size());
        for (ChatMessage chat : this.chats) {
            // Chats are written row by row, each through its own writeFull.
            chat.writeFull(out);
        }
    }

    @Override
    public String toString() {
        // Builds PMThread [otherUserInfo=..., otherUserGuildInfo=..., chats=...] from each part's
        // own toString. Because string concatenation is used, a null field prints as null instead
        // of throwing.
        String userPart = "otherUserInfo=" + this.otherUserInfo;
        String guildPart = ", otherUserGuildInfo=" + this.otherUserGuildInfo;
        String chatsPart = ", chats=" + this.chats;
        return "PMThread [" + userPart + guildPart + chatsPart + "]";
    }
}
