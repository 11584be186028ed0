/*
 * Decodes and encodes a guild member's profile message: a nested user record, six ranking integers
 * and a nested guild record. The stream constructor reads one version byte and picks a path. A 42
 * followed by three zero bytes leads to readFull, which reads fields that are each prefixed by an
 * int marker 42. A 43 leads to inline tagged decoding, where each field's type code says whether a
 * value follows, nothing is read, or reading stops. writeFull produces the marker layout and
 * writeCompact the tagged layout, each in the field order its reader expects, and any field not
 * found on the wire keeps its declared default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class GuildMemberProfile extends Message {

    /**
     * Builds an empty message named PlayerRow1; every field holds its declared default until the
     * caller sets it.
     */
    public GuildMemberProfile() {
        super("PlayerRow1");
    }

    /**
     * Decodes from the source, with the first byte selecting the layout; any first byte other than
     * 42 or 43 throws a RuntimeException naming it, e.g. a first byte of 7 gives the message
     * "Incompatable grunt version '7'".
     */
    public GuildMemberProfile(ByteSource byteSource) throws IOException {
        super("PlayerRow1", byteSource);
        // An empty source is treated as version 1 with nothing to read, so every field keeps its
        // default.
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int value = byteSource.read();
            // Byte 42 marks version 1. If any of the next three bytes is non-zero, the constructor
            // ends with no version set and every field at its default; the && chain stops at the
            // first non-zero byte and leaves the rest unread.
            if (value == 42) {
                // version 1 header: 42 followed by three zero bytes
                if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    // Passing true tells readFull the leading marker is already consumed, so it
                    // begins directly with the info record.
                    readFull(byteSource, true);
                }
            } else {
                // 43 marks version 2; any other byte reaching this point is a format error.
                if (value != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + value + "'");
                }
                // version 2: tagged fields, an END tag stops reading
                boolean keepReading = true;
                // Each field is read only while bytes remain, so a stream cut short leaves later
                // fields at their defaults. readFieldType returns a code where 1 maps to the first
                // GruntFieldType constant. VALUE means a value follows and END stops all further
                // reading; any other type reads nothing and keeps the field's current value.
                if (byteSource.available() != 0) {
                    // The label lets an END tag met anywhere inside the nested info record leave
                    // the whole info block at once, with keepReading cleared so the top-level
                    // fields after it are skipped.
                    infoField:
                    switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                    case VALUE:
                        // The info record is nested. This beginNested pairs with the endNested
                        // after the avatar, and that closing call runs only when the record is
                        // read without meeting an END tag.
                        byteSource.beginNested();
                        info = new BasicUserInfo();
                        // Sub-fields of the info record come in a fixed order: userID, name,
                        // userLastActive, teamLevel, vipLevel, guildID, guildRole, creationTime,
                        // avatar. Each is optional in the same way as the top-level fields.
                        if (byteSource.available() != 0) {
                            switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                info.userID = GameHelper.readLong((InputStream) byteSource);
                                break;
                            case END:
                                keepReading = false;
                                // An END tag abandons the record midway: fields already read stay
                                // set on the new info object, the rest keep BasicUserInfo's
                                // defaults, and endNested is not called.
                                break infoField;
                            default:
                                break;
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                info.name = GameHelper.readString(byteSource);
                                break;
                            case END:
                                keepReading = false;
                                break infoField;
                            default:
                                break;
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                info.userLastActive = GameHelper.readLong((InputStream) byteSource);
                                break;
                            case END:
                                keepReading = false;
                                break infoField;
                            default:
                                break;
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                info.teamLevel = GameHelper.readInt(byteSource);
                                break;
                            case END:
                                keepReading = false;
                                break infoField;
                            default:
                                break;
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                info.vipLevel = GameHelper.readInt(byteSource);
                                break;
                            case END:
                                keepReading = false;
                                break infoField;
                            default:
                                break;
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                info.guildID = GameHelper.readLong((InputStream) byteSource);
                                break;
                            case END:
                                keepReading = false;
                                break infoField;
                            default:
                                break;
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                            case VALUE: {
                                int ordinal = GameHelper.readInt(byteSource);
                                // The role arrives as an ordinal into GuildRole.getCachedValues().
                                // A negative or too-large ordinal becomes MEMBER instead of
                                // throwing, e.g. with four roles an ordinal of 4 or -1 yields
                                // MEMBER.
                                info.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                break;
                            }
                            case END:
                                keepReading = false;
                                break infoField;
                            default:
                                break;
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                            case VALUE:
                                info.creationTime = GameHelper.readLong((InputStream) byteSource);
                                break;
                            case END:
                                keepReading = false;
                                break infoField;
                            default:
                                break;
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                            case VALUE: {
                                // The avatar is a second nesting level inside the info record,
                                // with its own begin/end pair and its own label for leaving early.
                                byteSource.beginNested();
                                info.avatar = new Avatar();
                                // Cleared when an END tag appears among the avatar fields, so that
                                // the END is passed up and also stops the info record and the
                                // top-level fields.
                                boolean avatarComplete = true;
                                avatarField:
                                {
                                    if (byteSource.available() != 0) {
                                        switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                                        case VALUE: {
                                            int ordinal = GameHelper.readInt(byteSource);
                                            // An out-of-range character ordinal falls back to
                                            // CharacterType.DEFAULT; the skin below does the same
                                            // with ItemType.getValues() and ItemType.DEFAULT.
                                            info.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                            break;
                                        }
                                        case END:
                                            avatarComplete = false;
                                            break avatarField;
                                        default:
                                            break;
                                        }
                                    }
                                    if (byteSource.available() != 0) {
                                        switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                                        case VALUE: {
                                            int ordinal = GameHelper.readInt(byteSource);
                                            info.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                            break;
                                        }
                                        case END:
                                            avatarComplete = false;
                                            break avatarField;
                                        default:
                                            break;
                                        }
                                    }
                                    if (byteSource.available() != 0) {
                                        switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                                        case VALUE: {
                                            int ordinal = GameHelper.readInt(byteSource);
                                            info.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                            // The last-season tier is stored twice, on the avatar
                                            // and as info.frame, so both hold the same RankTier;
                                            // an out-of-range ordinal gives UNRANKED for both.
                                            info.frame = info.avatar.warRankTierLastSeason;
                                            break;
                                        }
                                        case END:
                                            avatarComplete = false;
                                            break avatarField;
                                        default:
                                            break;
                                        }
                                    }
                                    // Closes the avatar nesting; this is skipped when the labelled
                                    // block is left through an END tag.
                                    byteSource.endNested();
                                }
                                // An END inside the avatar ends the whole decode: the info block
                                // is left before its own endNested, and no top-level field after
                                // info is read.
                                if (!avatarComplete) {
                                    keepReading = false;
                                    break infoField;
                                }
                                break;
                            }
                            case END:
                                keepReading = false;
                                break infoField;
                            default:
                                break;
                            }
                        }
                        // Closes the info nesting opened above; it is reached only when no END tag
                        // cut the record short.
                        byteSource.endNested();
                        break;
                    // An END in place of the info record itself: nothing is read for info, which
                    // keeps its declared default, and no later field is read.
                    case END:
                        keepReading = false;
                        break;
                    default:
                        break;
                    }
                }
                // The top-level fields after info are read only if no END tag has been met so far.
                // Each END from here on returns from the constructor at once, leaving every later
                // field at its default.
                if (keepReading) {
                    // field totalPower
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            totalPower = GameHelper.readInt(byteSource);
                            break;
                        case END:
                            return;
                        default:
                            break;
                        }
                    }

                    // field teamPower
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            teamPower = GameHelper.readInt(byteSource);
                            break;
                        case END:
                            return;
                        default:
                            break;
                        }
                    }

                    // field totalStars
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            totalStars = GameHelper.readInt(byteSource);
                            break;
                        case END:
                            return;
                        default:
                            break;
                        }
                    }

                    // field totalPowerRank
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            totalPowerRank = GameHelper.readInt(byteSource);
                            break;
                        case END:
                            return;
                        default:
                            break;
                        }
                    }

                    // field teamPowerRank
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            teamPowerRank = GameHelper.readInt(byteSource);
                            break;
                        case END:
                            return;
                        default:
                            break;
                        }
                    }

                    // field totalStarsRank
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            totalStarsRank = GameHelper.readInt(byteSource);
                            break;
                        case END:
                            return;
                        default:
                            break;
                        }
                    }

                    // field guildInfo
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            // The guild record is nested like info, with sub-fields guildId, name,
                            // emblem, level and warRankTierLastSeason in that order.
                            byteSource.beginNested();
                            guildInfo = new BasicGuildInfo();
                            if (byteSource.available() != 0) {
                                switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                                case VALUE:
                                    guildInfo.guildId = GameHelper.readLong((InputStream) byteSource);
                                    break;
                                case END:
                                    // An END inside the guild record returns at once without
                                    // endNested; guildInfo keeps the values read so far and
                                    // BasicGuildInfo's defaults for the rest.
                                    return;
                                default:
                                    break;
                                }
                            }
                            if (byteSource.available() != 0) {
                                switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                                case VALUE:
                                    guildInfo.name = GameHelper.readString(byteSource);
                                    break;
                                case END:
                                    return;
                                default:
                                    break;
                                }
                            }
                            if (byteSource.available() != 0) {
                                switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                                case VALUE: {
                                    int ordinal = GameHelper.readInt(byteSource);
                                    // An out-of-range emblem ordinal falls back to
                                    // ArtifactType.ARCANE_CODEX; the tier below falls back to
                                    // RankTier.UNRANKED.
                                    guildInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                    break;
                                }
                                case END:
                                    return;
                                default:
                                    break;
                                }
                            }
                            if (byteSource.available() != 0) {
                                switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                                case VALUE:
                                    guildInfo.level = GameHelper.readInt(byteSource);
                                    break;
                                case END:
                                    return;
                                default:
                                    break;
                                }
                            }
                            if (byteSource.available() != 0) {
                                switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                                case VALUE: {
                                    int ordinal = GameHelper.readInt(byteSource);
                                    guildInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                    break;
                                }
                                case END:
                                    return;
                                default:
                                    break;
                                }
                            }
                            byteSource.endNested();
                            break;
                        case END:
                            return;
                        default:
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the version 1 layout, where every field is preceded by an int marker of 42. Reading
     * stops at the first marker that is not 42 or when the source is empty, so fields after that
     * point keep their current values. The non-matching marker int has already been consumed by
     * then.
     */
    public final void readFull(ByteSource byteSource, boolean isV2GruntField) throws IOException {
        // When the flag is true, the leading marker is taken as already read. Otherwise an empty
        // source or a first marker other than 42 reads nothing and leaves every field unchanged.
        if (isV2GruntField || byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
            info = new BasicUserInfo();
            // A fresh BasicUserInfo replaces the current one before its own readFull is called. It
            // gets the false flag, which in this class means the leading marker must still be
            // read.
            info.readFull(byteSource, false);
            // Each following field sits inside the previous check, so a missing or wrong marker
            // before, say, teamPower also skips totalStars through guildInfo.
            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                totalPower = GameHelper.readInt(byteSource);
                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                    teamPower = GameHelper.readInt(byteSource);
                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                        totalStars = GameHelper.readInt(byteSource);
                        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                            totalPowerRank = GameHelper.readInt(byteSource);
                            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                teamPowerRank = GameHelper.readInt(byteSource);
                                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                    totalStarsRank = GameHelper.readInt(byteSource);
                                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                                        // guildInfo is replaced only if its marker is present;
                                        // otherwise the existing object stays.
                                        guildInfo = new BasicGuildInfo();
                                        guildInfo.readFull(byteSource, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the tagged fields in the order the version 2 branch of the stream constructor reads
     * them: the byte 16 before each field, the same value that decoder passes to readFieldType,
     * with the two records wrapped in beginNested/endNested. order is not written.
     */
    @Override
    public final void writeCompact(GruntOutputStream byteDestination) throws IOException {
        byteDestination.write(16);
        
        byteDestination.beginNested();
        // info and guildInfo are dereferenced without a check, so they must be non-null; the
        // declared defaults satisfy this.
        info.writeCompact(byteDestination);
        byteDestination.endNested();
        
        // field totalPower
        byteDestination.write(16);
        GameHelper.writeInt(byteDestination, totalPower);
        
        // field teamPower
        byteDestination.write(16);
        GameHelper.writeInt(byteDestination, teamPower);
        
        // field totalStars
        byteDestination.write(16);
        GameHelper.writeInt(byteDestination, totalStars);
        
        // field totalPowerRank
        byteDestination.write(16);
        GameHelper.writeInt(byteDestination, totalPowerRank);
        
        // field teamPowerRank
        byteDestination.write(16);
        GameHelper.writeInt(byteDestination, teamPowerRank);
        
        // field totalStarsRank
        byteDestination.write(16);
        GameHelper.writeInt(byteDestination, totalStarsRank);
        
        // field guildInfo
        byteDestination.write(16);
        
        byteDestination.beginNested();
        guildInfo.writeCompact(byteDestination);
        byteDestination.endNested();
    }

    /**
     * Writes the marker layout that readFull(source, false) reads: an int 42 before each field,
     * with info and guildInfo written by their own writeFull in the positions readFull expects.
     * order is not written.
     */
    @Override
    public final void writeFull(GruntOutputStream byteDestination) throws IOException {
        GameHelper.writeInt(byteDestination, 42);
        info.writeFull(byteDestination);
        
        // field totalPower
        GameHelper.writeInt(byteDestination, 42);
        GameHelper.writeInt(byteDestination, totalPower);
        
        // field teamPower
        GameHelper.writeInt(byteDestination, 42);
        GameHelper.writeInt(byteDestination, teamPower);
        
        // field totalStars
        GameHelper.writeInt(byteDestination, 42);
        GameHelper.writeInt(byteDestination, totalStars);
        
        // field totalPowerRank
        GameHelper.writeInt(byteDestination, 42);
        GameHelper.writeInt(byteDestination, totalPowerRank);
        
        // field teamPowerRank
        GameHelper.writeInt(byteDestination, 42);
        GameHelper.writeInt(byteDestination, teamPowerRank);
        
        // field totalStarsRank
        GameHelper.writeInt(byteDestination, 42);
        GameHelper.writeInt(byteDestination, totalStarsRank);
        
        // field guildInfo
        GameHelper.writeInt(byteDestination, 42);
        guildInfo.writeFull(byteDestination);
    }
    
    /**
     * Lists every field except order.
     */
    @Override
    public final String toString() {
        return "PlayerRow [" + "info=" + info + ", totalPower=" + totalPower + ", teamPower=" + teamPower + ", totalStars=" + totalStars + ", totalPowerRank=" + totalPowerRank + ", teamPowerRank=" + teamPowerRank + ", totalStarsRank=" + totalStarsRank + ", guildInfo=" + guildInfo + "]";
    }

    /**
     * Field initializers run after the superclass constructor and before the decoding code in the
     * constructor body. Any field the wire leaves out, or that an END tag cuts off, therefore
     * keeps these defaults.
     */
    public BasicUserInfo info = new BasicUserInfo();
    /**
     * Both writers emit the six ints below in declaration order, and both readers read them in
     * that order; each stays 0 when not read.
     */
    public int totalPower = 0;
    public int teamPower = 0;
    public int totalStars = 0;
    public int totalPowerRank = 0;
    public int teamPowerRank = 0;
    public int totalStarsRank = 0;
    /**
     * Default guild record, replaced by a new object whenever a decoder meets a guildInfo value or
     * its readFull marker.
     */
    public BasicGuildInfo guildInfo = new BasicGuildInfo();
    /** The wire of this version does not carry it, so it stays at its default (0). */
    public int order = 0;
}
