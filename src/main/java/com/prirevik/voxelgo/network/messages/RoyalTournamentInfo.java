/*
 * Holds a royal tournament standing (status, time, tier, division, rank, score, promotion and
 * demotion slot counts) and a list of member rows, and moves it to and from a byte stream in two
 * layouts. The stream constructor reads one leading byte: 42 selects the legacy layout read by
 * readFull, 43 selects the tagged layout read by readTagged, and an empty body yields a default
 * object marked V1. writeFull emits the legacy layout with an int marker 42 before each field.
 * writeCompact emits the tagged layout, with byte 16 before each field and member fields grouped
 * column by column inside nested sections. Each reader consumes fields in exactly the order its
 * writer emits them, so a change on one side needs the same change on the other.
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
import java.util.Iterator;
import java.util.List;

/**
 * Any field the stream does not carry keeps the default assigned below. Enum fields default to a
 * named constant rather than null, and both writers rely on that when they call ordinal() on them.
 */
public class RoyalTournamentInfo extends Message {

    /**
     * Sent as an ordinal. On reading, any index outside 0 to length minus 1 of
     * RoyalTournamentStatus.getValues() falls back to UNKNOWN instead of throwing.
     */
    public RoyalTournamentStatus status = RoyalTournamentStatus.UNKNOWN;
    /**
     * The only top-level field carried as a long; every other scalar at this level travels as an
     * int.
     */
    public long tournamentTime = 0L;
    /**
     * Decoded with the same range guard as status, falling back to ArenaTier.DEFAULT.
     */
    public ArenaTier tier = ArenaTier.DEFAULT;
    /**
     * division, yourRank, yourScore, promotionSlots and demotionSlots are copied exactly as read,
     * with no range check, so negative values are kept.
     */
    public int division = 0;
    public int yourRank = 0;
    public int yourScore = 0;
    public int promotionSlots = 0;
    public int demotionSlots = 0;
    /**
     * Starts empty, so writing a default object writes a member count of 0. Both readers replace
     * this list with a new one sized to the decoded count rather than appending to it.
     */
    public List<RoyalTournamentRow> members = new ArrayList<>(0);

    /**
     * Builds an empty message for sending, with every field at its default.
     */
    public RoyalTournamentInfo() {
        super("RoyalTournamentInfo1");
    }

    /**
     * Decodes a message from input. The byte read after the superclass constructor selects the
     * layout, and the rest of the body must match that layout.
     */
    public RoyalTournamentInfo(ByteSource input) throws IOException {
        super("RoyalTournamentInfo1", input);
        // An empty body is accepted. Every field keeps its default and the version is set to V1,
        // the same version the legacy path sets.
        if(input.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // Only 42 and 43 are accepted. For example, a leading byte of 44 or 0 throws a
        // RuntimeException whose message contains that value.
        int version = input.read();
        if(version == 42) {
            // Legacy format: marker followed by three zero bytes
            if(input.read() == 0 && input.read() == 0 && input.read() == 0) {
                setVersion(ProtocolVersion.V1);
                // readFull starts at status with no marker before it. true marks this as the
                // top-level call, while member rows are read with false.
                readFull(input, true);
            }
        } else {
            if(version != 43) {
                throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
            // From here each field is read in the fixed order that writeCompact writes it, and
            // fields past an early stop keep their defaults.
            readTagged(input);
        }
    }

    // Reads the tagged format; returns false when the stream signals an early end.
    private boolean readTagged(ByteSource input) throws IOException {
        // Every field block follows one pattern. When bytes remain, readFieldType(16, input) is
        // called and its result minus one indexes ReadWireMapI.ordinalMap. Case 1 reads the value,
        // case 2 ends the whole read by returning false, and any other case reads nothing and
        // leaves the field as it was. If no bytes remain, the block is skipped, so a stream that
        // ends after any field leaves all later fields at their defaults.
        if(input.available() != 0) {
            // readFieldType must return at least 1 here, because a 0 would index -1 and throw
            // ArrayIndexOutOfBoundsException.
            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                case 1: {
                    int index = GameHelper.readInt(input);
                    // Example: index 2 picks the third status constant, while -1 or any index at
                    // or past the constant count gives UNKNOWN.
                    this.status = index >= 0 && index < RoyalTournamentStatus.getValues().length?RoyalTournamentStatus.getValues()[index]:RoyalTournamentStatus.UNKNOWN;
                    break;
                }
                case 2:
                    // Returning false abandons all remaining fields without reading further bytes.
                    return false;
                default:
                    break;
            }
        }

        if(input.available() != 0) {
            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                case 1:
                    // tournamentTime is the only top-level value read with readLong, so this block
                    // must stay second to match writeCompact.
                    this.tournamentTime = GameHelper.readLong((InputStream)input);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        if(input.available() != 0) {
            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                case 1: {
                    int index = GameHelper.readInt(input);
                    this.tier = index >= 0 && index < ArenaTier.getValues().length?ArenaTier.getValues()[index]:ArenaTier.DEFAULT;
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        if(input.available() != 0) {
            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                case 1:
                    // Read as a plain int with no bounds check, like the four ints that follow.
                    this.division = GameHelper.readInt(input);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        if(input.available() != 0) {
            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                case 1:
                    this.yourRank = GameHelper.readInt(input);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        if(input.available() != 0) {
            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                case 1:
                    // yourScore sits between yourRank and promotionSlots in both readers and both
                    // writers.
                    this.yourScore = GameHelper.readInt(input);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        if(input.available() != 0) {
            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                case 1:
                    this.promotionSlots = GameHelper.readInt(input);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        if(input.available() != 0) {
            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                case 1:
                    // demotionSlots is the last scalar before the members section. A stream that
                    // ends here leaves members as the empty default list.
                    this.demotionSlots = GameHelper.readInt(input);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        if(input.available() != 0) {
            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                case 1:
                    // Opens the members section. The endNested after the last row-level column
                    // closes it, and each beginNested on a case 1 path below is matched by an
                    // endNested in the same nesting order that writeCompact uses.
                    input.beginNested();
                    // The row count comes first. It sets how many rows every later column loop
                    // fills.
                    int count = GameHelper.readSize(input);
                    // The new list replaces any earlier members.
                    this.members = new ArrayList<>(count);

                    // All count rows are created up front so that each column loop can walk them
                    // in list order, which makes the nth value of every column belong to the nth
                    // row. With a count of 0 the loops read no values, but each column's field
                    // type is still read.
                    for(int i = 0; i < count; ++i) {
                        RoyalTournamentRow row = new RoyalTournamentRow();
                        this.members.add(row);
                    }

                    // Member fields are stored column by column
                    if(input.available() != 0) {
                        // Profile section for all rows, read only when its field type maps to case
                        // 1.
                        switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                            case 1:
                                input.beginNested();
                                for(RoyalTournamentRow row : this.members) {
                                    // Every row gets a new GuildMemberProfile before any profile
                                    // column is read, so the assignments below can reach
                                    // row.playerRow without null checks.
                                    row.playerRow = new GuildMemberProfile();
                                }

                                if(input.available() != 0) {
                                    switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            // Info section nested inside the profile section.
                                            input.beginNested();
                                            for(RoyalTournamentRow row : this.members) {
                                                // Every row gets a fresh BasicUserInfo before its
                                                // columns are read, for the same reason the profile
                                                // is created first.
                                                row.playerRow.info = new BasicUserInfo();
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            // userID column: one long per row, count values in
                                                            // total, in the same order writeCompact's loop wrote
                                                            // them.
                                                            row.playerRow.info.userID = GameHelper.readLong((InputStream)input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            // Names are read once per row with readString, in
                                                            // list order.
                                                            row.playerRow.info.name = GameHelper.readString(input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            // userLastActive, teamLevel, vipLevel and guildID
                                                            // follow in this fixed order, mixing longs and ints
                                                            // as writeCompact writes them. Swapping any two here
                                                            // would misread every column after them.
                                                            row.playerRow.info.userLastActive = GameHelper.readLong((InputStream)input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            row.playerRow.info.teamLevel = GameHelper.readInt(input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            row.playerRow.info.vipLevel = GameHelper.readInt(input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            row.playerRow.info.guildID = GameHelper.readLong((InputStream)input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            int index = GameHelper.readInt(input);
                                                            // guildRole is bounded by
                                                            // GuildRole.getCachedValues() and falls back to
                                                            // MEMBER. For example, an index equal to the
                                                            // constant count becomes MEMBER.
                                                            row.playerRow.info.guildRole = index >= 0 && index < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[index]:GuildRole.MEMBER;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            // creationTime is the last scalar info column before
                                                            // the avatar section.
                                                            row.playerRow.info.creationTime = GameHelper.readLong((InputStream)input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        // Avatar is a third nesting level inside the info
                                                        // section. The endNested just before the info
                                                        // section's own endNested closes it.
                                                        input.beginNested();
                                                        for(RoyalTournamentRow row : this.members) {
                                                            // Each row's info gets a new Avatar before the three
                                                            // avatar columns are read.
                                                            row.playerRow.info.avatar = new Avatar();
                                                        }

                                                        if(input.available() != 0) {
                                                            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for(RoyalTournamentRow row : this.members) {
                                                                        int index = GameHelper.readInt(input);
                                                                        // unit falls back to CharacterType.DEFAULT for an
                                                                        // out-of-range index.
                                                                        row.playerRow.info.avatar.unit = index >= 0 && index < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[index]:CharacterType.DEFAULT;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }

                                                        if(input.available() != 0) {
                                                            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for(RoyalTournamentRow row : this.members) {
                                                                        int index = GameHelper.readInt(input);
                                                                        // skin is bounded by ItemType.getValues() and falls
                                                                        // back to ItemType.DEFAULT.
                                                                        row.playerRow.info.avatar.skin = index >= 0 && index < ItemType.getValues().length?ItemType.getValues()[index]:ItemType.DEFAULT;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }

                                                        if(input.available() != 0) {
                                                            switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                                case 1:
                                                                    for(RoyalTournamentRow row : this.members) {
                                                                        int index = GameHelper.readInt(input);
                                                                        // An out-of-range tier index gives
                                                                        // RankTier.UNRANKED.
                                                                        row.playerRow.info.avatar.warRankTierLastSeason = index >= 0 && index < RankTier.getCachedValues().length?RankTier.getCachedValues()[index]:RankTier.UNRANKED;
                                                                        // frame is not carried on the wire. It is set to the
                                                                        // same RankTier as the avatar's last-season tier, so
                                                                        // after reading both fields hold one value.
                                                                        row.playerRow.info.frame = row.playerRow.info.avatar.warRankTierLastSeason;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }

                                                        // Closes the avatar section. The next endNested
                                                        // closes the info section, matching the two
                                                        // endNested calls in writeCompact after the avatar
                                                        // tier column.
                                                        input.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            // Closes the info section, returning to the profile
                                            // level.
                                            input.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                // Back at the profile level, six int columns follow in this order:
                                // totalPower, teamPower, totalStars, totalPowerRank,
                                // teamPowerRank, totalStarsRank.
                                if(input.available() != 0) {
                                    switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for(RoyalTournamentRow row : this.members) {
                                                row.playerRow.totalPower = GameHelper.readInt(input);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                if(input.available() != 0) {
                                    switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for(RoyalTournamentRow row : this.members) {
                                                // teamPower is read after totalPower, the same order
                                                // writeCompact writes them.
                                                row.playerRow.teamPower = GameHelper.readInt(input);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                if(input.available() != 0) {
                                    switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for(RoyalTournamentRow row : this.members) {
                                                row.playerRow.totalStars = GameHelper.readInt(input);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                if(input.available() != 0) {
                                    switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for(RoyalTournamentRow row : this.members) {
                                                // The three rank columns come after the three value
                                                // columns, not interleaved with them.
                                                row.playerRow.totalPowerRank = GameHelper.readInt(input);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                if(input.available() != 0) {
                                    switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for(RoyalTournamentRow row : this.members) {
                                                row.playerRow.teamPowerRank = GameHelper.readInt(input);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                if(input.available() != 0) {
                                    switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for(RoyalTournamentRow row : this.members) {
                                                row.playerRow.totalStarsRank = GameHelper.readInt(input);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                if(input.available() != 0) {
                                    // Guild info is a second nested section inside the profile,
                                    // read after the six profile columns.
                                    switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            input.beginNested();
                                            for(RoyalTournamentRow row : this.members) {
                                                // Each row's profile gets a new BasicGuildInfo
                                                // before its five columns are read.
                                                row.playerRow.guildInfo = new BasicGuildInfo();
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            // guildId is read as a long per row and is separate
                                                            // from info.guildID read earlier. Both are read and
                                                            // written on their own.
                                                            row.playerRow.guildInfo.guildId = GameHelper.readLong((InputStream)input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            row.playerRow.guildInfo.name = GameHelper.readString(input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            int index = GameHelper.readInt(input);
                                                            // emblem is an ArtifactType, and an out-of-range
                                                            // index becomes ARCANE_CODEX.
                                                            row.playerRow.guildInfo.emblem = index >= 0 && index < ArtifactType.getValues().length?ArtifactType.getValues()[index]:ArtifactType.ARCANE_CODEX;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            row.playerRow.guildInfo.level = GameHelper.readInt(input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(input.available() != 0) {
                                                switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for(RoyalTournamentRow row : this.members) {
                                                            int index = GameHelper.readInt(input);
                                                            // The guild tier uses the same RankTier bound and
                                                            // UNRANKED fallback as the avatar tier, but does not
                                                            // set frame.
                                                            row.playerRow.guildInfo.warRankTierLastSeason = index >= 0 && index < RankTier.getCachedValues().length?RankTier.getCachedValues()[index]:RankTier.UNRANKED;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            // Closes the guild section. The following endNested
                                            // closes the profile section.
                                            input.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                // Closes the profile section, returning to the members level.
                                input.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if(input.available() != 0) {
                        switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                            case 1:
                                for(RoyalTournamentRow row : this.members) {
                                    // Four row-level columns follow: theirScore, totalPower and
                                    // yourHighScore as ints, then inverseScoreTime as a long.
                                    row.theirScore = GameHelper.readInt(input);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if(input.available() != 0) {
                        switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                            case 1:
                                for(RoyalTournamentRow row : this.members) {
                                    // This is the row's own totalPower, separate from
                                    // playerRow.totalPower read in the profile section.
                                    row.totalPower = GameHelper.readInt(input);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if(input.available() != 0) {
                        switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                            case 1:
                                for(RoyalTournamentRow row : this.members) {
                                    row.yourHighScore = GameHelper.readInt(input);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if(input.available() != 0) {
                        switch(ReadWireMapI.ordinalMap[readFieldType(16, input) - 1]) {
                            case 1:
                                for(RoyalTournamentRow row : this.members) {
                                    // inverseScoreTime is the last column and the only row-level
                                    // long.
                                    row.inverseScoreTime = GameHelper.readLong((InputStream)input);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // Closes the members section opened before the count.
                    input.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // true means no block hit case 2. Fields skipped by the default case or by an exhausted
        // stream still count as a successful read.
        return true;
    }

    // Reads the legacy format, where each field is preceded by the marker 42.
    private void readFull(ByteSource input, boolean root) throws IOException {
        // In the legacy layout, status is read first with no marker check and no available check.
        // The same local then holds both decoded enum indexes and the markers that follow.
        int protocolItemVersion = GameHelper.readInt(input);
        // An index outside the RoyalTournamentStatus range gives UNKNOWN, as in the tagged reader.
        this.status = protocolItemVersion >= 0 && protocolItemVersion < RoyalTournamentStatus.getValues().length ? RoyalTournamentStatus.getValues()[protocolItemVersion] : RoyalTournamentStatus.UNKNOWN;
        // Every later field is guarded twice: bytes must remain, and the next int must equal 42.
        // If either check fails the read ends at once without error. For example, a stream that
        // stops after yourRank leaves yourScore and everything after it, including members, at
        // their defaults.
        if(input.available() != 0) {
            protocolItemVersion = GameHelper.readInt(input);
            // Example: if this int is 41, readFull returns with only status set.
            if(protocolItemVersion != 42) {
                return;
            }

            // tournamentTime is read with readLong here too, right after its marker.
            this.tournamentTime = GameHelper.readLong((InputStream)input);
            if(input.available() != 0) {
                protocolItemVersion = GameHelper.readInt(input);
                if(protocolItemVersion != 42) {
                    return;
                }

                protocolItemVersion = GameHelper.readInt(input);
                // An index outside the ArenaTier range becomes DEFAULT, the same as in readTagged.
                this.tier = protocolItemVersion >= 0 && protocolItemVersion < ArenaTier.getValues().length?ArenaTier.getValues()[protocolItemVersion]:ArenaTier.DEFAULT;
                if(input.available() != 0) {
                    protocolItemVersion = GameHelper.readInt(input);
                    if(protocolItemVersion != 42) {
                        return;
                    }

                    // From division through demotionSlots each field is one marker followed by one
                    // int, with no range check on the value.
                    this.division = GameHelper.readInt(input);
                    if(input.available() != 0) {
                        protocolItemVersion = GameHelper.readInt(input);
                        if(protocolItemVersion != 42) {
                            return;
                        }

                        this.yourRank = GameHelper.readInt(input);
                        if(input.available() != 0) {
                            protocolItemVersion = GameHelper.readInt(input);
                            if(protocolItemVersion != 42) {
                                return;
                            }

                            this.yourScore = GameHelper.readInt(input);
                            if(input.available() != 0) {
                                protocolItemVersion = GameHelper.readInt(input);
                                if(protocolItemVersion != 42) {
                                    return;
                                }

                                this.promotionSlots = GameHelper.readInt(input);
                                if(input.available() != 0) {
                                    protocolItemVersion = GameHelper.readInt(input);
                                    if(protocolItemVersion != 42) {
                                        return;
                                    }

                                    this.demotionSlots = GameHelper.readInt(input);
                                    if(input.available() != 0) {
                                        protocolItemVersion = GameHelper.readInt(input);
                                        if(protocolItemVersion != 42) {
                                            return;
                                        }

                                        int var6;
                                        // The member count is read with readSize and sizes the new
                                        // list.
                                        var6 = GameHelper.readSize(input);
                                        this.members = new ArrayList<>(var6);

                                        // Unlike the column order of the tagged layout, each row
                                        // here decodes all of its own fields before the next row
                                        // starts.
                                        for(int var4 = 0; var4 < var6; ++var4) {
                                            RoyalTournamentRow var5 = new RoyalTournamentRow();
                                            // false tells the row's readFull that it is not the
                                            // top-level call.
                                            var5.readFull(input, false);
                                            this.members.add(var5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        // Writes the tagged layout that readTagged reads. Byte 16 goes before every field, every
        // column and every nested section, and readTagged calls readFieldType(16, input) once for
        // each. The count and position of the 16 bytes must stay in step with the reader.
        output.write(16);
        // Enums are sent as ordinals and mapped back with a range check, so reordering the
        // constants of RoyalTournamentStatus or ArenaTier changes what a stored ordinal decodes
        // to.
        GameHelper.writeInt(output, this.status.ordinal());
        output.write(16);
        // tournamentTime is written with writeLong, matching readLong on the reading side.
        GameHelper.writeLong(output, this.tournamentTime);
        output.write(16);
        GameHelper.writeInt(output, this.tier.ordinal());
        output.write(16);
        GameHelper.writeInt(output, this.division);
        output.write(16);
        GameHelper.writeInt(output, this.yourRank);
        output.write(16);
        GameHelper.writeInt(output, this.yourScore);
        output.write(16);
        GameHelper.writeInt(output, this.promotionSlots);
        output.write(16);
        GameHelper.writeInt(output, this.demotionSlots);
        output.write(16);
        // Opens the members section. The size follows directly, with no 16 between them, because
        // the reader reads the count right after its own beginNested.
        output.beginNested();
        GameHelper.writeInt(output, this.members.size());
        // A 16 and beginNested open the profile section, then a second 16 and beginNested open the
        // info section. These mirror the reader's GuildMemberProfile and BasicUserInfo levels.
        output.write(16);
        output.beginNested();
        output.write(16);
        output.beginNested();
        output.write(16);
        // Every column loops over all rows in list order. Each row must therefore have playerRow,
        // info, avatar and guildInfo set, with non-null enum fields, or a NullPointerException is
        // thrown partway through, after some bytes are already written.
        Iterator var3 = this.members.iterator();

        RoyalTournamentRow var2;
        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeLong(output, var2.playerRow.info.userID);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            // Names are written with writeString, one per row, in the same order as the userID
            // column above.
            GameHelper.writeString(output, var2.playerRow.info.name);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeLong(output, var2.playerRow.info.userLastActive);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.info.teamLevel);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.info.vipLevel);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeLong(output, var2.playerRow.info.guildID);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            // guildRole is sent as its ordinal. The reader maps it back with the MEMBER fallback.
            GameHelper.writeInt(output, var2.playerRow.info.guildRole.ordinal());
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeLong(output, var2.playerRow.info.creationTime);
        }

        // Avatar section: three int columns for unit, skin and rank tier. frame is not written,
        // because the reader rebuilds it from the rank tier.
        output.write(16);
        output.beginNested();
        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.info.avatar.unit.ordinal());
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.info.avatar.skin.ordinal());
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.info.avatar.warRankTierLastSeason.ordinal());
        }

        // The first endNested closes the avatar section and the second closes the info section,
        // leaving the profile section open for its six columns.
        output.endNested();
        output.endNested();
        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            // The six profile columns are written in the order the reader assigns them: the three
            // values first, then the three ranks.
            GameHelper.writeInt(output, var2.playerRow.totalPower);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.teamPower);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.totalStars);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.totalPowerRank);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.teamPowerRank);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.totalStarsRank);
        }

        // Guild section inside the profile: guildId, name, emblem, level and rank tier, in that
        // order.
        output.write(16);
        output.beginNested();
        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeLong(output, var2.playerRow.guildInfo.guildId);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeString(output, var2.playerRow.guildInfo.name);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            // emblem is written as its ArtifactType ordinal, and the reader falls back to
            // ARCANE_CODEX for unknown ordinals.
            GameHelper.writeInt(output, var2.playerRow.guildInfo.emblem.ordinal());
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.guildInfo.level);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.playerRow.guildInfo.warRankTierLastSeason.ordinal());
        }

        // Closes the guild section and then the profile section.
        output.endNested();
        output.endNested();
        // The row-level columns are written at the members level: theirScore, totalPower,
        // yourHighScore, inverseScoreTime.
        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.theirScore);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            // The row's own totalPower, separate from playerRow.totalPower written in the profile
            // section.
            GameHelper.writeInt(output, var2.totalPower);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeInt(output, var2.yourHighScore);
        }

        output.write(16);
        var3 = this.members.iterator();

        while(var3.hasNext()) {
            var2 = (RoyalTournamentRow)var3.next();
            GameHelper.writeLong(output, var2.inverseScoreTime);
        }

        // Closes the members section. Nothing is written after it.
        output.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        // Writes the legacy layout, with an int 42 before each of the nine top-level fields
        // followed by per-row records. readFull reads status without a marker in front, since the
        // constructor checks the opening bytes before calling it.
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.status.ordinal());
        GameHelper.writeInt(output, 42);
        GameHelper.writeLong(output, this.tournamentTime);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.tier.ordinal());
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.division);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.yourRank);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.yourScore);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.promotionSlots);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.demotionSlots);
        GameHelper.writeInt(output, 42);
        // The count is written as an int, directly after its marker.
        GameHelper.writeInt(output, this.members.size());
        Iterator i$ = this.members.iterator();

        // Each row then writes all of its own fields through RoyalTournamentRow.writeFull, one row
        // after another, in list order.
        while(i$.hasNext()) {
            RoyalTournamentRow var2 = (RoyalTournamentRow)i$.next();
            var2.writeFull(output);
        }

    }

    @Override
    public String toString() {
        // Lists the top-level fields in declaration order. members is appended through the list's
        // own toString, which calls each row's toString, so the text grows with the member count.
        StringBuilder sb = (new StringBuilder("RoyalTournamentInfo ["));
        sb.append("status=").append(this.status);
        sb.append(", tournamentTime=").append(this.tournamentTime);
        sb.append(", tier=").append(this.tier);
        sb.append(", division=").append(this.division);
        sb.append(", yourRank=").append(this.yourRank);
        sb.append(", yourScore=").append(this.yourScore);
        sb.append(", promotionSlots=").append(this.promotionSlots);
        sb.append(", demotionSlots=").append(this.demotionSlots);
        sb.append(", members=").append(this.members);
        sb.append(']');
        return sb.toString();
    }
}
