/*
 * Carries a guild's member roster and guild details as a network message, and converts them to and
 * from bytes in two layouts. The decoding constructor looks at a leading version byte. A byte of
 * 42 followed by three zero bytes selects the full layout handled by readFull. A byte of 43
 * selects the compact layout, parsed by readFields and then readGuildInfo. The compact layout is
 * column-oriented: after a member count, each member field appears once as a marked column holding
 * that field for every member in list order, with nested blocks around grouped fields.
 * writeCompact and writeFull produce the two layouts, so each reader must consume fields in
 * exactly the order its writer emits them.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Message whose payload is the public members list and guildInfo object. It can be built empty and
 * filled by the caller for sending, or decoded from a ByteSource by the second constructor. Both
 * writers read these fields directly without copying.
 */
public class ExtendedGuildInfoMessage extends Message {

    /** Members of the guild */
    public List<PlayerGuildRow> members = new ArrayList<>(0);

    /** Info about the guild */
    public GuildInfo guildInfo = new GuildInfo();

    /**
     * Creates an empty message for sending: members is the empty list and guildInfo a fresh
     * GuildInfo, so callers fill these before calling writeCompact or writeFull.
     */
    public ExtendedGuildInfoMessage() {
        // Uses the same message name string as the decoding constructor below.
        super("ExtendedGuildInfo1");
    }

    /**
     * Decodes a message from source, choosing the layout from the first byte. With no bytes at all
     * the message is V1 and keeps its empty defaults. Byte 42 followed by three zero bytes means
     * the full layout, byte 43 means the compact layout, and any other first byte throws a
     * RuntimeException naming it; for example, a first byte of 7 produces the message text
     * "Incompatable grunt version '7'".
     */
    public ExtendedGuildInfoMessage(ByteSource source) throws IOException {
        super("ExtendedGuildInfo1", source);

        // An empty source is accepted as a V1 message with no members and a default GuildInfo,
        // because none of the reads below run.
        if (source.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // Only this single byte is consumed before the branch is chosen, so the readers below
            // start right after it.
            int version = source.read();
            if (version == 42) { // V1
                // The three further bytes are read left to right, and the && stops at the first
                // nonzero one, so a stream such as 42, 0, 5 consumes three bytes and skips the
                // full read.
                if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    // The version is set to V1 before the full layout is parsed, so it is already
                    // in place while members and guild info are read.
                    this.readFull(source, true);
                }
            } else {
                // Any first byte other than 42 or 43 is rejected here, before any field is read.
                if (version != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + version + "'");
                }
                // Version 43 goes to the compact column reader, which finishes by reading the
                // guild info section as well.
                readFields(source);
            }
        }
    }

    /**
     * Parses the compact member section and then hands off to readGuildInfo. Every field follows
     * one pattern: if bytes remain, readFieldType(16, source) yields a number, and that number
     * minus one indexes Wiretype.typeMap. A mapped value of 1 reads the field, 2 makes the whole
     * method return false at once, and any other value leaves the field untouched and moves on to
     * the next check. When nothing stopped it, the method returns whatever readGuildInfo returns.
     */
    private boolean readFields(ByteSource source) throws IOException {
        // When the source is already exhausted the member list keeps its current value and only
        // readGuildInfo is called, which then finds nothing to read either.
        if (source.available() != 0) {
            // The outermost field is the nested member block that writeCompact opens right after
            // its first 16 marker.
            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                case 1:
                    // Each beginNested in this method is matched by an endNested before its case's
                    // break, mirroring the nesting writeCompact produces; dropping or moving
                    // either call would misalign every later field.
                    source.beginNested();
                    // The count is bounded by the bytes still available before any list is
                    // allocated, so a corrupt count such as 1000000 with 200 bytes left throws
                    // IOException instead of building a huge list.
                    int size = checkSize(com.prirevik.common.serial.GameHelper.readSize(source), source.available());
                    // Members are created first as empty rows, and every later column fills the
                    // same rows in list order, so row i receives the i-th value of each column.
                    this.members = new ArrayList<>(size);
                    // Zero members is valid: this loop and every later column loop do nothing,
                    // though each column's marker is still consumed from the stream.
                    for (int i = 0; i < size; ++i) {
                        PlayerGuildRow value = new PlayerGuildRow();
                        this.members.add(value);
                    }
                    if (source.available() != 0) {
                        // The first column group inside the member block is the nested profile
                        // block.
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                source.beginNested();

                                // Each row gets a fresh profile before the profile's fields are
                                // read, so the inner loops can assign into e.playerRow directly;
                                // if this block is absent, playerRow keeps whatever the row was
                                // constructed with.
                                for (PlayerGuildRow e : this.members) {
                                    e.playerRow = new GuildMemberProfile();
                                }
                                if (source.available() != 0) {
                                    // Inside the profile, the basic user info block comes first,
                                    // ahead of the power and star columns.
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            source.beginNested();

                                            // Same pattern one level down: the info objects exist
                                            // before the user ID, name and the other user columns
                                            // are assigned into them.
                                            for (PlayerGuildRow e : this.members) {
                                                e.playerRow.info = new BasicUserInfo();
                                            }
                                            if (source.available() != 0) {
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    // The column holds one long per member; with 3
                                                    // members the three readLong calls assign rows 0, 1
                                                    // and 2 in turn.
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            long value = com.prirevik.common.serial.GameHelper.readLong(source);
                                                            e.playerRow.info.userID = value;
                                                        }
                                                        break;
                                                    case 2:
                                                        // Mapped type 2 ends the entire decode here, not
                                                        // just this field, so this column and every one
                                                        // after it, including the guild info section, keep
                                                        // their defaults.
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                // Names follow user IDs. The order of these column
                                                // checks has to match the writer exactly, because a
                                                // column carries no identifier beyond its marker.
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            // One string per member, read in the same row order
                                                            // as the IDs above, so row i's name pairs with row
                                                            // i's ID.
                                                            String value = com.prirevik.common.serial.GameHelper.readString(source);
                                                            e.playerRow.info.name = value;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                // Last-active time is a long column, matching
                                                // writeLong on the sending side; reading it as an
                                                // int would shift every later column.
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            long value = com.prirevik.common.serial.GameHelper.readLong(source);
                                                            e.playerRow.info.userLastActive = value;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                // Team level is an int column, one value per member
                                                // in row order.
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                            e.playerRow.info.teamLevel = value;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                // VIP level is an int column that directly follows
                                                // team level.
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                            e.playerRow.info.vipLevel = value;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                // The member's guild ID is stored in the user info
                                                // as a long, separate from the member's guild
                                                // summary block read later.
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            long value = com.prirevik.common.serial.GameHelper.readLong(source);
                                                            e.playerRow.info.guildID = value;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                // Guild role travels as an int ordinal, one per
                                                // member.
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                            // Values inside the cached GuildRole range index the
                                                            // enum directly, and anything else, including
                                                            // negatives, becomes MEMBER; for example, an ordinal
                                                            // of -1, or one equal to the array length, decodes
                                                            // as MEMBER.
                                                            e.playerRow.info.guildRole = value >= 0 && value < com.prirevik.voxelgo.network.messages.GuildRole.getCachedValues().length ? com.prirevik.voxelgo.network.messages.GuildRole.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.GuildRole.MEMBER;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            long value = com.prirevik.common.serial.GameHelper.readLong(source);
                                                            // Creation time is the last plain user info column
                                                            // before the nested avatar block.
                                                            e.playerRow.info.creationTime = value;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                // The avatar is a further nested block inside the
                                                // basic user info block, opened here and closed
                                                // after its three columns.
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        source.beginNested();

                                                        for (PlayerGuildRow e : this.members) {
                                                            // Fresh avatars are attached before their columns,
                                                            // so the unit, skin and tier loops below can assign
                                                            // into them.
                                                            e.playerRow.info.avatar = new Avatar();
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    for (PlayerGuildRow e : this.members) {
                                                                        int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                                        // Unit ordinals outside the cached CharacterType
                                                                        // range fall back to CharacterType.DEFAULT.
                                                                        e.playerRow.info.avatar.unit = value >= 0 && value < com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues().length ? com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.CharacterType.DEFAULT;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    for (PlayerGuildRow e : this.members) {
                                                                        int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                                        // Skin is range-checked against
                                                                        // ItemType.getValues(), and an ordinal outside that
                                                                        // array becomes ItemType.DEFAULT.
                                                                        e.playerRow.info.avatar.skin = value >= 0 && value < com.prirevik.voxelgo.network.messages.ItemType.getValues().length ? com.prirevik.voxelgo.network.messages.ItemType.getValues()[value] : com.prirevik.voxelgo.network.messages.ItemType.DEFAULT;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    for (PlayerGuildRow e : this.members) {
                                                                        int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                                        // Tier ordinals outside the cached RankTier range
                                                                        // decode as UNRANKED.
                                                                        e.playerRow.info.avatar.warRankTierLastSeason = value >= 0 && value < com.prirevik.voxelgo.network.messages.RankTier.getCachedValues().length ? com.prirevik.voxelgo.network.messages.RankTier.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.RankTier.UNRANKED;
                                                                        // frame mirrors the avatar's tier, so it changes
                                                                        // only when this column is present; otherwise it
                                                                        // keeps the value the info object was created with.
                                                                        e.playerRow.info.frame = e.playerRow.info.avatar.warRankTierLastSeason;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the avatar block opened above, returning to
                                                        // the basic user info level.
                                                        source.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the basic user info block, returning to the
                                            // profile level for the power and star columns.
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Back at the profile level, six int columns follow in the
                                // writer's order: total power, team power, total stars, then the
                                // three matching ranks.
                                if (source.available() != 0) {
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                // Total power per member, one int each in row order.
                                                e.playerRow.totalPower = value;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                // Team power follows total power, again one int per
                                                // member.
                                                e.playerRow.teamPower = value;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                // Total stars is the third of the six profile int
                                                // columns.
                                                e.playerRow.totalStars = value;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                // The ranks follow in the same order as the values
                                                // they rank: total power rank first.
                                                e.playerRow.totalPowerRank = value;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                // Team power rank, the fifth profile int column.
                                                e.playerRow.teamPowerRank = value;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                // Total stars rank, the last plain column before the
                                                // member's guild summary block.
                                                e.playerRow.totalStarsRank = value;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            // The member's guild summary is another nested block
                                            // inside the profile.
                                            source.beginNested();

                                            for (PlayerGuildRow e : this.members) {
                                                // Each member's summary is a new BasicGuildInfo,
                                                // separate from this.guildInfo, which readGuildInfo
                                                // fills later from its own section.
                                                e.playerRow.guildInfo = new BasicGuildInfo();
                                            }
                                            if (source.available() != 0) {
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            long value = com.prirevik.common.serial.GameHelper.readLong(source);
                                                            // The summary's guild ID is a long column, one value
                                                            // per member.
                                                            e.playerRow.guildInfo.guildId = value;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            String value = com.prirevik.common.serial.GameHelper.readString(source);
                                                            // Guild name per member as a string column.
                                                            e.playerRow.guildInfo.name = value;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                            // Emblem ordinals outside ArtifactType.getValues()
                                                            // become ARCANE_CODEX.
                                                            e.playerRow.guildInfo.emblem = value >= 0 && value < com.prirevik.voxelgo.network.messages.ArtifactType.getValues().length ? com.prirevik.voxelgo.network.messages.ArtifactType.getValues()[value] : com.prirevik.voxelgo.network.messages.ArtifactType.ARCANE_CODEX;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                            // Guild level per member as a plain int column.
                                                            e.playerRow.guildInfo.level = value;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for (PlayerGuildRow e : this.members) {
                                                            int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                            // Last-season tier for the member's guild;
                                                            // out-of-range ordinals become UNRANKED.
                                                            e.playerRow.guildInfo.warRankTierLastSeason = value >= 0 && value < com.prirevik.voxelgo.network.messages.RankTier.getCachedValues().length ? com.prirevik.voxelgo.network.messages.RankTier.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.RankTier.UNRANKED;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the member guild summary block.
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the profile block; the remaining columns and hero blocks
                                // sit directly in the member block.
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                // The top-hero block starts with one size per member, and all
                                // sizes come before any hero column.
                                source.beginNested();

                                // heroBudget starts at the bytes available after entering the
                                // block and shrinks by each accepted size, so the sizes together
                                // can never exceed that starting figure; with 10 bytes available
                                // and sizes 4 then 7, the second check sees 7 greater than 6 and
                                // throws IOException.
                                int heroBudget = source.available();
                                for (PlayerGuildRow e : this.members) {
                                    // Sizes are read in member order, matching the writer's loop
                                    // that emits topHeroes.size() for each member.
                                    int size2 = checkSize(com.prirevik.common.serial.GameHelper.readSize(source), heroBudget);
                                    heroBudget -= size2;
                                    // Each member gets a new list of empty hero summaries. The
                                    // hero columns below walk members and then heroes, so hero j
                                    // of member i takes the value at that flattened position.
                                    e.topHeroes = new ArrayList<>(size2);
                                    for (int i = 0; i < size2; ++i) {
                                        HeroSummaryMessage e2 = new HeroSummaryMessage();
                                        e.topHeroes.add(e2);
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            // Flattened order example: members with 2 and 1 top
                                            // heroes make this loop consume three ints, assigned
                                            // to member 0 hero 0, member 0 hero 1, then member 1
                                            // hero 0.
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.topHeroes) {
                                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Hero type ordinals outside the cached
                                                    // CharacterType range become DEFAULT.
                                                    e2.type = value >= 0 && value < com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues().length ? com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.CharacterType.DEFAULT;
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
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.topHeroes) {
                                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Rarity ordinals outside the cached ItemRarity
                                                    // range become ItemRarity.DEFAULT.
                                                    e2.rarity = value >= 0 && value < com.prirevik.voxelgo.network.messages.ItemRarity.getCachedValues().length ? com.prirevik.voxelgo.network.messages.ItemRarity.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.ItemRarity.DEFAULT;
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
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.topHeroes) {
                                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Hero level, one int per hero in the same flattened
                                                    // order as the type column.
                                                    e2.level = value;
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
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.topHeroes) {
                                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Star count per hero, flattened like the other hero
                                                    // columns.
                                                    e2.stars = value;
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
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.topHeroes) {
                                                    // Legendary flags are read with readBool, one per
                                                    // hero.
                                                    boolean value = com.prirevik.common.serial.GameHelper.readBool(source);
                                                    e2.isLegendary = value;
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
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.topHeroes) {
                                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Hero skin ordinals are checked against
                                                    // ItemType.getValues(), with ItemType.DEFAULT as the
                                                    // fallback.
                                                    e2.skin = value >= 0 && value < com.prirevik.voxelgo.network.messages.ItemType.getValues().length ? com.prirevik.voxelgo.network.messages.ItemType.getValues()[value] : com.prirevik.voxelgo.network.messages.ItemType.DEFAULT;
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the top-hero block.
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                // Join time is a plain long column directly inside the member
                                // block, between the two hero blocks.
                                for (PlayerGuildRow e : this.members) {
                                    long value = com.prirevik.common.serial.GameHelper.readLong(source);
                                    e.joinGuildTime = value;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                // The for-hire hero block repeats the top-hero layout: per-member
                                // sizes first, then six flattened columns.
                                source.beginNested();

                                // The budget restarts from the bytes available inside this block;
                                // nothing from the top-hero budget carries over.
                                int heroBudget = source.available();
                                for (PlayerGuildRow e : this.members) {
                                    int size2 = checkSize(com.prirevik.common.serial.GameHelper.readSize(source), heroBudget);
                                    heroBudget -= size2;
                                    // As with top heroes, empty summaries are created first so the
                                    // columns below can fill them by position.
                                    e.forHireHeroes = new ArrayList<>(size2);
                                    for (int i = 0; i < size2; ++i) {
                                        HeroSummaryMessage e2 = new HeroSummaryMessage();
                                        e.forHireHeroes.add(e2);
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.forHireHeroes) {
                                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Same type decoding as for top heroes, with
                                                    // CharacterType.DEFAULT as the fallback.
                                                    e2.type = value >= 0 && value < com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues().length ? com.prirevik.voxelgo.network.messages.CharacterType.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.CharacterType.DEFAULT;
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
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.forHireHeroes) {
                                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Rarity for hired-out heroes, with the same
                                                    // ItemRarity fallback.
                                                    e2.rarity = value >= 0 && value < com.prirevik.voxelgo.network.messages.ItemRarity.getCachedValues().length ? com.prirevik.voxelgo.network.messages.ItemRarity.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.ItemRarity.DEFAULT;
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
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.forHireHeroes) {
                                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Level per for-hire hero.
                                                    e2.level = value;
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
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.forHireHeroes) {
                                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Stars per for-hire hero.
                                                    e2.stars = value;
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
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.forHireHeroes) {
                                                    boolean value = com.prirevik.common.serial.GameHelper.readBool(source);
                                                    // Legendary flag per for-hire hero, read as a bool.
                                                    e2.isLegendary = value;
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
                                    switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for (PlayerGuildRow e : this.members) {
                                                for (HeroSummaryMessage e2 : e.forHireHeroes) {
                                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Skin per for-hire hero, with ItemType.DEFAULT for
                                                    // out-of-range ordinals.
                                                    e2.skin = value >= 0 && value < com.prirevik.voxelgo.network.messages.ItemType.getValues().length ? com.prirevik.voxelgo.network.messages.ItemType.getValues()[value] : com.prirevik.voxelgo.network.messages.ItemType.DEFAULT;
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the for-hire hero block.
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                for (PlayerGuildRow e : this.members) {
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Gold earned from hiring is an int column, one value per
                                    // member.
                                    e.forHireGoldEarned = value;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                for (PlayerGuildRow e : this.members) {
                                    long value = com.prirevik.common.serial.GameHelper.readLong(source);
                                    // Lifetime influence is read as a long, unlike the weekly
                                    // influence columns that follow, matching writeLong on the
                                    // sending side.
                                    e.lifetimeInfluence = value;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                for (PlayerGuildRow e : this.members) {
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Influence for the current week, as an int.
                                    e.influenceThisWeek = value;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                for (PlayerGuildRow e : this.members) {
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Influence for the previous week, as an int.
                                    e.influenceLastWeek = value;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                for (PlayerGuildRow e : this.members) {
                                    boolean value = com.prirevik.common.serial.GameHelper.readBool(source);
                                    // Today's check-in flag, read as one bool per member.
                                    e.checkedInToday = value;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                for (PlayerGuildRow e : this.members) {
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Check-ins this week, one int per member.
                                    e.checkinsThisWeek = value;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                            case 1:
                                for (PlayerGuildRow e : this.members) {
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Check-ins last week, the final member column.
                                    e.checkinsLastWeek = value;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the member block opened at the start of this method; the guild info
                    // section begins only after this.
                    source.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Guild info is read whether or not the member section was present, but not after an
        // earlier return of false.
        return this.readGuildInfo(source);
    }

    /**
     * Parses the guild info section: one nested block that replaces this.guildInfo and then fills
     * it field by field in a fixed order. Unlike readFields, the switches here have no default
     * branch, so mapped values other than 1 and 2 simply pass on to the next field check. Several
     * fields are copied into a second field right after being read. Returns false if any field
     * maps to 2, and true otherwise, including when no bytes remain.
     */
    private boolean readGuildInfo(ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                case 1:
                    {
                        source.beginNested();

                        // The previous guildInfo, including the one from the field initializer, is
                        // replaced before any field is read, so fields missing from the stream
                        // take the new object's defaults.
                        this.guildInfo = new GuildInfo();
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                {
                                    source.beginNested();

                                    // A new basic info object is attached before its five fields
                                    // are read.
                                    this.guildInfo.basicInfo = new BasicGuildInfo();
                                    if (source.available() != 0) {
                                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                            case 1:
                                                long value = com.prirevik.common.serial.GameHelper.readLong(source);
                                                // Each guild info field here is a single value
                                                // rather than a per-member column.
                                                this.guildInfo.basicInfo.guildId = value;
                                                break;
                                            case 2:
                                                return false;
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                            case 1:
                                                String value = com.prirevik.common.serial.GameHelper.readString(source);
                                                this.guildInfo.basicInfo.name = value;
                                                // The name is also copied into definition.name, so
                                                // the two stay equal after decoding; this needs
                                                // guildInfo.definition to be non-null at this point.
                                                this.guildInfo.definition.name = this.guildInfo.basicInfo.name;
                                                break;
                                            case 2:
                                                return false;
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                            case 1:
                                                int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                this.guildInfo.basicInfo.emblem = value >= 0 && value < com.prirevik.voxelgo.network.messages.ArtifactType.getValues().length ? com.prirevik.voxelgo.network.messages.ArtifactType.getValues()[value] : com.prirevik.voxelgo.network.messages.ArtifactType.ARCANE_CODEX;
                                                // The decoded emblem is mirrored into
                                                // definition.itemType, with the same ARCANE_CODEX
                                                // fallback applied first.
                                                this.guildInfo.definition.itemType = this.guildInfo.basicInfo.emblem;
                                                break;
                                            case 2:
                                                return false;
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                            case 1:
                                                int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                this.guildInfo.basicInfo.level = value;
                                                // The guild level is copied up to guildInfo.level so
                                                // both places hold the decoded number.
                                                this.guildInfo.level = this.guildInfo.basicInfo.level;
                                                break;
                                            case 2:
                                                return false;
                                        }
                                    }
                                    if (source.available() != 0) {
                                        switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                            case 1:
                                                int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                                // Out-of-range tier ordinals become UNRANKED.
                                                this.guildInfo.basicInfo.warRankTierLastSeason = value >= 0 && value < com.prirevik.voxelgo.network.messages.RankTier.getCachedValues().length ? com.prirevik.voxelgo.network.messages.RankTier.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.RankTier.UNRANKED;
                                                break;
                                            case 2:
                                                return false;
                                        }
                                    }
                                    // Closes the basic info block; the remaining fields sit
                                    // directly in the guild info block.
                                    source.endNested();
                                    break;
                                }
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Member count is read as a plain int here, independent of the
                                    // size of the members list decoded earlier.
                                    this.guildInfo.memberCount = value;
                                    // value mirrors memberCount, so a count of 25 leaves both
                                    // fields at 25.
                                    this.guildInfo.value = this.guildInfo.memberCount;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    String value = com.prirevik.common.serial.GameHelper.readString(source);
                                    this.guildInfo.motto = value;
                                    // description mirrors the motto string just read.
                                    this.guildInfo.description = this.guildInfo.motto;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Privacy ordinals outside the cached GuildPrivacy range
                                    // decode as PRIVATE.
                                    this.guildInfo.newMemberPolicy = value >= 0 && value < com.prirevik.voxelgo.network.messages.GuildPrivacy.getCachedValues().length ? com.prirevik.voxelgo.network.messages.GuildPrivacy.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.GuildPrivacy.PRIVATE;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Minimum team level required, as an int.
                                    this.guildInfo.minTeamLevel = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    String value = com.prirevik.common.serial.GameHelper.readString(source);
                                    // Country arrives as a string.
                                    this.guildInfo.country = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    String value = com.prirevik.common.serial.GameHelper.readString(source);
                                    // Time zone arrives as a string.
                                    this.guildInfo.timeZone = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Guild-wide power and star totals and their ranks follow as
                                    // four ints in this order.
                                    this.guildInfo.totalPower = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    this.guildInfo.totalStars = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    this.guildInfo.totalPowerRank = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    this.guildInfo.totalStarsRank = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            // This field is checked with 32 instead of 16, and its long is read
                            // only to move past it; nothing in guildInfo is set from it.
                            switch (Wiretype.typeMap[readFieldType(32, source) - 1]) {
                                case 1:
                                    // read and discarded
                                    com.prirevik.common.serial.GameHelper.readLong(source);
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Team power comes after the discarded field, then its rank.
                                    this.guildInfo.teamPower = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    this.guildInfo.teamPowerRank = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        // Five crypt ints follow in order: won, ended, difficulty, highest
                        // difficulty and max attacks.
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    this.guildInfo.cryptsWon = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    this.guildInfo.cryptsEnded = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    this.guildInfo.cryptDifficulty = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    this.guildInfo.highestCryptDifficulty = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    this.guildInfo.cryptMaxAttacks = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    long value = com.prirevik.common.serial.GameHelper.readLong(source);
                                    // The last extra crypt value is a long.
                                    this.guildInfo.lastExtraCrypt = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    long value = com.prirevik.common.serial.GameHelper.readLong(source);
                                    // Portal ID is a long.
                                    this.guildInfo.guildHallPortalID = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Current influence is an int.
                                    this.guildInfo.influence = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    // The perk map arrives as a count, then every key, then every
                                    // value. Single-element lists hold the count, the keys and the
                                    // values between the three loops.
                                    List list = new ArrayList();
                                    // The map is an EnumMap over GuildPerk, assigned to
                                    // guildInfo.perkLevels at once, so it replaces any earlier map
                                    // even if reading its entries then fails.
                                    Map e = this.guildInfo.perkLevels = new EnumMap(com.prirevik.voxelgo.network.messages.GuildPerk.class);
                                    // The entry count is bounded by the bytes available, the same
                                    // as other counts.
                                    list.add(Integer.valueOf(checkSize(com.prirevik.common.serial.GameHelper.readSize(source), source.available())));
                                    // keys are read first, then all values
                                    List list1 = new ArrayList();
                                    list1.add(new ArrayList());
                                    int size = ((Integer) list.get(0)).intValue();
                                    // First pass: one int key per entry.
                                    for (int i = 0; i < size; ++i) {
                                        int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                        // Key ordinals outside the cached GuildPerk range become
                                        // UNKNOWN, so several bad keys map to one entry.
                                        com.prirevik.voxelgo.network.messages.GuildPerk guildPerk = value >= 0 && value < com.prirevik.voxelgo.network.messages.GuildPerk.getCachedValues().length ? com.prirevik.voxelgo.network.messages.GuildPerk.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.GuildPerk.UNKNOWN;
                                        ((List) list1.get(0)).add(guildPerk);
                                    }
                                    List list2 = new ArrayList();
                                    list2.add(new ArrayList());

                                    size = ((Integer) list.get(0)).intValue();
                                    // Values are a second pass over the same count, so a map of 3
                                    // perks consumes 3 key ints and then 3 value ints.
                                    for (int i = 0; i < size; ++i) {
                                        Integer value = com.prirevik.common.serial.GameHelper.readInt(source);
                                        ((List) list2.get(0)).add(value);
                                    }
                                    // Keys and values line up by position because both passes used
                                    // the same count.
                                    final List keys = (List) list1.get(0);
                                    final List values = (List) list2.get(0);

                                    size = ((Integer) list.get(0)).intValue();

                                    // Keys and values pair by position. Because EnumMap keeps one
                                    // entry per key, a duplicate key keeps only the value read
                                    // last; two out-of-range keys that both decode as UNKNOWN are
                                    // an example.
                                    for (int i = 0; i < size; ++i) {
                                        e.put(keys.get(i), values.get(i));
                                    }
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Last-season war rank is a plain int, separate from the basic
                                    // info's tier.
                                    this.guildInfo.warRankLastSeason = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // War status ordinals outside the cached QueueStatus range
                                    // decode as NOT_QUEUED.
                                    this.guildInfo.warStatus = value >= 0 && value < com.prirevik.voxelgo.network.messages.QueueStatus.getCachedValues().length ? com.prirevik.voxelgo.network.messages.QueueStatus.getCachedValues()[value] : com.prirevik.voxelgo.network.messages.QueueStatus.NOT_QUEUED;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        if (source.available() != 0) {
                            switch (Wiretype.typeMap[readFieldType(16, source) - 1]) {
                                case 1:
                                    int value = com.prirevik.common.serial.GameHelper.readInt(source);
                                    // Season wars won is the last field of the guild info block.
                                    this.guildInfo.seasonWarsWon = value;
                                    break;
                                case 2:
                                    return false;
                            }
                        }
                        // Closes the guild info block.
                        source.endNested();
                        break;
                    }
                case 2:
                    return false;
            }
        }
        // Reaching here means no field mapped to 2; absent fields keep the defaults of the objects
        // created above.
        return true;
    }

    /**
     * Rejects an element count that is negative or larger than the given limit, throwing
     * IOException with the count in the message, and otherwise returns it unchanged. Callers pass
     * the bytes still available or a running budget, so the limit is a byte count used as an upper
     * bound for elements. A count equal to the limit, such as 5 with 5 bytes left, is accepted.
     */
    private static int checkSize(int size, int limit) throws IOException {
        if (size < 0 || size > limit) {
            throw new IOException("Invalid element count " + size);
        }
        return size;
    }

    /**
     * Reads the full layout: an int member count, then each member decoded by
     * PlayerGuildRow.readFull, then an optional guild info section. Members go in stream order
     * into a newly created list.
     */
    private void readFull(ByteSource source, boolean v1) throws IOException {
        // The count is read with readInt, not readSize, and bounded by the bytes still available.
        int size2 = checkSize(com.prirevik.common.serial.GameHelper.readInt(source), source.available());
        this.members = new ArrayList<>(size2);
        for (int i = 0; i < size2; ++i) {
            PlayerGuildRow e2 = new PlayerGuildRow();
            // Each row reads its own fields, and it is added to the list only after its readFull
            // returns.
            e2.readFull(source, false);
            this.members.add(e2);
        }
        // Guild info is read only if bytes remain and the next int equals 42, the marker writeFull
        // writes before it; otherwise guildInfo keeps its initial default.
        if (source.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(source) == 42) {
            this.guildInfo = new GuildInfo();
            this.guildInfo.readFull(source, false);
        }
    }

    /**
     * Writes the compact column layout that readFields and readGuildInfo parse. Each field is
     * preceded by a 16 marker, nested groups are bracketed by beginNested and endNested, and every
     * column loops over members in list order. Each member's profile, info, avatar, guild summary,
     * enum values and hero lists are dereferenced directly, so none may be null when this runs.
     */
    @Override
    public final void writeCompact(GruntOutputStream gruntOutput) throws IOException {
        // Opens the member block; its first content is the member count, which has no marker of
        // its own.
        gruntOutput.write(16);
        gruntOutput.beginNested();

        // The count comes straight after the block opens, where readFields reads it before any
        // column.
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, this.members.size());
        // Opens the profile block and then the basic user info block, and the last 16 here marks
        // the userID column.
        gruntOutput.write(16);
        gruntOutput.beginNested();
        gruntOutput.write(16);
        gruntOutput.beginNested();
        gruntOutput.write(16);
        // Every column writes exactly one value per member, so all columns have the same length as
        // the count written above.
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeLong(gruntOutput, e.playerRow.info.userID);
        }
        // Names follow IDs, matching the order readFields expects.
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeString(gruntOutput, e.playerRow.info.name);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeLong(gruntOutput, e.playerRow.info.userLastActive);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.info.teamLevel);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.info.vipLevel);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeLong(gruntOutput, e.playerRow.info.guildID);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            // Enums are written as ordinals, matching the range-checked ordinal lookups on the
            // read side; reordering an enum's constants would change what they decode to.
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.info.guildRole.ordinal());
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeLong(gruntOutput, e.playerRow.info.creationTime);
        }
        gruntOutput.write(16);
        // Opens the avatar block inside the basic user info block.
        gruntOutput.beginNested();

        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.info.avatar.unit.ordinal());
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.info.avatar.skin.ordinal());
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.info.avatar.warRankTierLastSeason.ordinal());
        }
        // Two closes: the avatar block first, then the basic user info block.
        gruntOutput.endNested();
        gruntOutput.endNested();
        // Profile-level power, star and rank columns, six ints per member.
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.totalPower);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.teamPower);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.totalStars);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.totalPowerRank);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.teamPowerRank);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.totalStarsRank);
        }
        gruntOutput.write(16);
        // Opens each member's guild summary block inside the profile.
        gruntOutput.beginNested();

        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeLong(gruntOutput, e.playerRow.guildInfo.guildId);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeString(gruntOutput, e.playerRow.guildInfo.name);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.guildInfo.emblem.ordinal());
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.guildInfo.level);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.playerRow.guildInfo.warRankTierLastSeason.ordinal());
        }
        gruntOutput.endNested();
        // Closes the guild summary block and then the profile block.
        gruntOutput.endNested();
        gruntOutput.write(16);
        // Opens the top-hero block inside the member block.
        gruntOutput.beginNested();

        // All per-member sizes are written before any hero column, with no marker between the
        // block start and the first size, which is where the reader expects them.
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.topHeroes.size());
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            // Hero columns are flattened: for members with 2 and 1 heroes, three type ordinals are
            // written in member-then-hero order.
            for (HeroSummaryMessage e2 : e.topHeroes) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e2.type.ordinal());
            }
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.topHeroes) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e2.rarity.ordinal());
            }
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.topHeroes) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e2.level);
            }
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.topHeroes) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e2.stars);
            }
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.topHeroes) {
                // Legendary flags are written as bools, matching readBool on the read side.
                com.prirevik.common.serial.GameHelper.writeBool(gruntOutput, e2.isLegendary);
            }
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.topHeroes) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e2.skin.ordinal());
            }
        }
        // Closes the top-hero block.
        gruntOutput.endNested();
        // Join time sits between the two hero blocks, directly in the member block.
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeLong(gruntOutput, e.joinGuildTime);
        }
        gruntOutput.write(16);
        // Opens the for-hire hero block, which has the same layout as the top-hero block.
        gruntOutput.beginNested();

        // Sizes for all members come first here too.
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.forHireHeroes.size());
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.forHireHeroes) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e2.type.ordinal());
            }
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.forHireHeroes) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e2.rarity.ordinal());
            }
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.forHireHeroes) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e2.level);
            }
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.forHireHeroes) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e2.stars);
            }
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.forHireHeroes) {
                com.prirevik.common.serial.GameHelper.writeBool(gruntOutput, e2.isLegendary);
            }
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            for (HeroSummaryMessage e2 : e.forHireHeroes) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e2.skin.ordinal());
            }
        }
        // Closes the for-hire hero block.
        gruntOutput.endNested();
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.forHireGoldEarned);
        }
        // Lifetime influence is written as a long, and the following weekly values as ints.
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeLong(gruntOutput, e.lifetimeInfluence);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.influenceThisWeek);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.influenceLastWeek);
        }
        gruntOutput.write(16);
        // Check-in flags are written as one bool per member.
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeBool(gruntOutput, e.checkedInToday);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.checkinsThisWeek);
        }
        gruntOutput.write(16);
        for (PlayerGuildRow e : this.members) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, e.checkinsLastWeek);
        }
        // Closes the member block; the guild info block follows at the top level.
        gruntOutput.endNested();
        gruntOutput.write(16);
        // Opens the guild info block that readGuildInfo enters.
        gruntOutput.beginNested();

        // GuildInfo writes its own fields inside this block, and readGuildInfo must parse them in
        // that same order.
        this.guildInfo.writeCompact(gruntOutput);
        gruntOutput.endNested();
    }

    /**
     * Writes the full layout: int 42, the member count, each member's own full encoding, then int
     * 42 again followed by the guild info's full encoding.
     */
    @Override
    public final void writeFull(GruntOutputStream gruntOutput) throws IOException {
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, 42);
        // The count precedes the rows so readFull knows how many PlayerGuildRow.readFull calls to
        // make.
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, this.members.size());
        for (PlayerGuildRow e : this.members) {
            e.writeFull(gruntOutput);
        }
        // This second 42 is the marker readFull checks before it reads guild info.
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutput, 42);
        this.guildInfo.writeFull(gruntOutput);
    }

    /**
     * Builds a one-line summary from the toString output of the members list and guildInfo.
     */
    @Override
    public String toString() {
        return "ExtendedGuildInfo [members=" + this.members + ", guildInfo=" + this.guildInfo + "]";
    }
}
