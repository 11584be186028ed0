/*
 * Summarises one private-message room as a user's basic info, an unread count and the time of the
 * newest message, and converts it to and from two wire layouts. The stream constructor reads a
 * leading byte. Empty input keeps the defaults, 42 followed by three zero bytes hands off to
 * readFull for the flat layout writeFull produces, and 43 decodes the tagged layout writeCompact
 * produces. In the tagged layout the three fields come in a fixed order, with userInfo as a nested
 * block that holds its own nested avatar block. An END marker at any point stops decoding, and the
 * fields not yet reached keep their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class PMRoomSummary extends Message
{

    /**
     * The stream constructor's tagged path and readFull both replace this with a fresh
     * BasicUserInfo before decoding, so sub-fields absent from the stream keep BasicUserInfo
     * defaults rather than values from an earlier object.
     */
    public BasicUserInfo userInfo = new BasicUserInfo();

    /**
     * Both counters keep their zero defaults when the stream ends, or an END marker is met, before
     * they are reached.
     */
    public int unreadCount = 0;

    public long newestMessageTime = 0L;

    public PMRoomSummary()
    {
        super("PMRoomSummary1");
    }

    /**
     * Decodes a received summary; a format byte other than 42 or 43 throws, and a 42 without three
     * trailing zero bytes returns with every field at its default and without calling setVersion.
     */
    public PMRoomSummary(ByteSource inputStream) throws IOException
    {
        super("PMRoomSummary1", inputStream);
        // Cleared when an END marker is met, which stops every later field from being read.
        boolean valid = true;

        if (inputStream.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
        }
        else
        {
            // 42 followed by three zero bytes marks the legacy format, 43 the tagged format
            int tag = inputStream.read();
            if (tag == 42)
            {
                if (inputStream.read() != 0 || inputStream.read() != 0 || inputStream.read() != 0)
                    return;
                setVersion(ProtocolVersion.V1);
                readFull(inputStream, true);
                return;
            }
            else if (tag == 43)
            {

                // An empty remainder after 43 skips every field, since the later checks find
                // nothing available either.
                if (inputStream.available() != 0)
                {
                    // readFieldType's result is treated as one past a GruntFieldType ordinal,
                    // hence the -1; a field type that maps to neither VALUE nor END matches no
                    // case, and its payload is not read.
                    int tagAndWTMask = readFieldType(16, inputStream);
                    // The label lets an END found at any depth inside userInfo leave the whole
                    // block in one jump; that jump also passes over the endNested calls below.
                    userInfoField:
                    switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                    {
                        case 1:
                            // userInfo is sent as a nested block whose sub-fields follow in a
                            // fixed positional order: userID, name, userLastActive, teamLevel,
                            // vipLevel, guildID, guildRole, creationTime, avatar.
                            inputStream.beginNested();
                            this.userInfo = new BasicUserInfo();
                            // Sub-fields are optional at the tail: once the nested data runs out,
                            // the rest keep their BasicUserInfo defaults.
                            if (inputStream.available() != 0)
                            {
                                tagAndWTMask = readFieldType(16, inputStream);
                                switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                {
                                    case 1:
                                        this.userInfo.userID = GameHelper.readLong(inputStream);
                                        break;

                                    case 2:
                                        valid = false;
                                        break userInfoField;
                                }
                            }
                            if (inputStream.available() != 0)
                            {
                                tagAndWTMask = readFieldType(16, inputStream);
                                switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                {
                                    case 1:
                                        this.userInfo.name = GameHelper.readString(inputStream);
                                        break;

                                    case 2:
                                        valid = false;
                                        break userInfoField;
                                }
                            }
                            if (inputStream.available() != 0)
                            {
                                tagAndWTMask = readFieldType(16, inputStream);
                                switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                {
                                    case 1:
                                        this.userInfo.userLastActive = GameHelper.readLong(inputStream);
                                        break;

                                    case 2:
                                        valid = false;
                                        break userInfoField;
                                }
                            }
                            if (inputStream.available() != 0)
                            {
                                tagAndWTMask = readFieldType(16, inputStream);
                                switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                {
                                    case 1:
                                        this.userInfo.teamLevel = GameHelper.readInt(inputStream);
                                        break;

                                    case 2:
                                        valid = false;
                                        break userInfoField;
                                }
                            }
                            if (inputStream.available() != 0)
                            {
                                tagAndWTMask = readFieldType(16, inputStream);
                                switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                {
                                    case 1:
                                        this.userInfo.vipLevel = GameHelper.readInt(inputStream);
                                        break;

                                    case 2:
                                        valid = false;
                                        break userInfoField;
                                }
                            }
                            if (inputStream.available() != 0)
                            {
                                tagAndWTMask = readFieldType(16, inputStream);
                                switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                {
                                    case 1:
                                        this.userInfo.guildID = GameHelper.readLong(inputStream);
                                        break;

                                    case 2:
                                        valid = false;
                                        break userInfoField;
                                }
                            }
                            if (inputStream.available() != 0)
                            {
                                tagAndWTMask = readFieldType(16, inputStream);
                                switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                {
                                    case 1:
                                        int ordinal = GameHelper.readInt(inputStream);
                                        // Out-of-range ordinals fall back to MEMBER; e.g. with 3
                                        // cached roles, ordinal 3 or -1 gives MEMBER.
                                        this.userInfo.guildRole = (ordinal < 0 || ordinal >= (GuildRole.getCachedValues()).length) ? GuildRole.MEMBER : (GuildRole.getCachedValues())[ordinal];
                                        break;

                                    case 2:
                                        valid = false;
                                        break userInfoField;
                                }
                            }
                            if (inputStream.available() != 0)
                            {
                                tagAndWTMask = readFieldType(16, inputStream);
                                switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                {
                                    case 1:
                                        this.userInfo.creationTime = GameHelper.readLong(inputStream);
                                        break;

                                    case 2:
                                        valid = false;
                                        break userInfoField;
                                }
                            }
                            if (inputStream.available() != 0)
                            {
                                tagAndWTMask = readFieldType(16, inputStream);
                                switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                {
                                    case 1:
                                        // The avatar is a further nested block holding unit, skin
                                        // and warRankTierLastSeason in that order.
                                        inputStream.beginNested();
                                        this.userInfo.avatar = new Avatar();
                                        if (inputStream.available() != 0)
                                        {
                                            tagAndWTMask = readFieldType(16, inputStream);
                                            switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                            {
                                                case 1:
                                                    int ordinal = GameHelper.readInt(inputStream);
                                                    // Out-of-range ordinals become
                                                    // CharacterType.DEFAULT.
                                                    this.userInfo.avatar.unit = (ordinal < 0 || ordinal >= (CharacterType.getCachedValues()).length) ? CharacterType.DEFAULT : (CharacterType.getCachedValues())[ordinal];
                                                    break;

                                                case 2:
                                                    valid = false;
                                                    break userInfoField;
                                            }
                                        }
                                        if (inputStream.available() != 0)
                                        {
                                            tagAndWTMask = readFieldType(16, inputStream);
                                            switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                            {
                                                case 1:
                                                    int ordinal = GameHelper.readInt(inputStream);
                                                    // Out-of-range ordinals become ItemType.DEFAULT.
                                                    this.userInfo.avatar.skin = (ordinal < 0 || ordinal >= (ItemType.getValues()).length) ? ItemType.DEFAULT : (ItemType.getValues())[ordinal];
                                                    break;

                                                case 2:
                                                    valid = false;
                                                    break userInfoField;
                                            }
                                        }
                                        if (inputStream.available() != 0)
                                        {
                                            tagAndWTMask = readFieldType(16, inputStream);
                                            switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
                                            {
                                                case 1:
                                                    int ordinal = GameHelper.readInt(inputStream);
                                                    // Out-of-range ordinals become RankTier.UNRANKED.
                                                    this.userInfo.avatar.warRankTierLastSeason = (ordinal < 0 || ordinal >= (RankTier.getCachedValues()).length) ? RankTier.UNRANKED : (RankTier.getCachedValues())[ordinal];
                                                    // frame mirrors the last-season rank tier on this
                                                    // path, so the two hold the same value after a
                                                    // tagged decode that reaches this sub-field.
                                                    this.userInfo.frame = this.userInfo.avatar.warRankTierLastSeason;
                                                    break;

                                                case 2:
                                                    valid = false;
                                                    break userInfoField;
                                            }
                                        }
                                        // Closes the avatar block; the endNested below closes
                                        // userInfo.
                                        inputStream.endNested();
                                        break;

                                    case 2:
                                        valid = false;
                                        break userInfoField;
                                }
                            }
                            inputStream.endNested();
                            break;

                        case 2:
                            valid = false;
                            break;
                    }
                }
            }
            else
            {
                throw new RuntimeException("Incompatable grunt version '" + tag + "'");
            }
        }
        // An END inside or in place of userInfo ends decoding here, so unreadCount and
        // newestMessageTime keep their defaults.
        if (!valid)
            return;
        // These top-level fields are also reached when the stream was empty at the start;
        // available() is then 0, so both are skipped.
        if (inputStream.available() != 0)
        {
            int tagAndWTMask = readFieldType(16, inputStream);
            switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
            {
                case 1:

                    this.unreadCount = GameHelper.readInt(inputStream);
                    break;

                case 2:
                    valid = false;
                    break;
            }
        }
        // An END in place of unreadCount likewise leaves newestMessageTime unread.
        if (!valid)
            return;
        if (inputStream.available() != 0)
        {
            int tagAndWTMask = readFieldType(16, inputStream);
            switch (PMRoomSummaryOrdinalMap.ordinals[tagAndWTMask - 1])
            {
                case 1:

                    this.newestMessageTime = GameHelper.readLong(inputStream);
                    break;

                case 2:
                    valid = false;
                    break;
            }
        }
    }

    /**
     * Decodes the flat layout; with magic true the caller has already consumed the leading 42, as
     * the stream constructor does after checking the bytes itself, otherwise one int is read and
     * must equal 42 or every field stays as it is.
     */
    public final void readFull(ByteSource in, boolean magic) throws IOException
    {
        // The int is consumed even when it is not 42, leaving the stream positioned after it.
        if (magic || (in.available() != 0 && GameHelper.readInt(in) == 42)) {
            // A fresh userInfo is decoded before the optional tail.
            this.userInfo = new BasicUserInfo();
            this.userInfo.readFull(in, false);

            if (in.available() != 0) {
                // Each later field is preceded by its own 42; a missing tail or a different tag
                // stops decoding and keeps the current value of the remaining fields, e.g. a
                // stream that ends after userInfo leaves unreadCount and newestMessageTime
                // untouched.
                int tag = GameHelper.readInt(in);
                if (tag != 42) { return; }

                this.unreadCount = GameHelper.readInt(in);

                if (in.available() != 0) {
                    int tag2 = GameHelper.readInt(in);
                    if (tag2 != 42) { return; }

                    this.newestMessageTime = GameHelper.readLong(in);
                }
            }
        }
    }

    /**
     * Emits the tagged layout read by the stream constructor: each field is preceded by the byte
     * 16, the value the reader passes to readFieldType, in the order userInfo, unreadCount,
     * newestMessageTime.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException
    {

        out.write(16);
        // userInfo goes inside a nested scope, matching the beginNested the reader opens for it.
        out.beginNested();
        this.userInfo.writeCompact(out);
        out.endNested();

        out.write(16);
        GameHelper.writeInt(out, this.unreadCount);

        out.write(16);
        GameHelper.writeLong(out, this.newestMessageTime);
    }

    /**
     * Emits the flat layout: each field is preceded by an int 42; the stream constructor checks
     * the first as its format marker, and readFull checks the rest as field tags.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException
    {
        GameHelper.writeInt(out, 42);
        // userInfo must be non-null here, since it is asked to write itself.
        this.userInfo.writeFull(out);

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.unreadCount);

        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.newestMessageTime);
    }

    /**
     * The userInfo part of the text comes from BasicUserInfo's own toString.
     */
    @Override
    public final String toString()
    {

        StringBuilder builder = new StringBuilder();

        builder.append("userInfo=");
        builder.append(this.userInfo);

        builder.append(", unreadCount=");
        builder.append(this.unreadCount);

        builder.append(", newestMessageTime=");
        builder.append(this.newestMessageTime);

        return "PMRoomSummary ["
                + builder.toString()
                + "]";
    }
}
