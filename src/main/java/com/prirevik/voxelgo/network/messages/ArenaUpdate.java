/*
 * Reads and writes a message that carries one ArenaInfo: two lists of opponent records, a record
 * for the local player, and rank, tier and promotion values. The stream constructor picks a layout
 * from the first byte. A 42 followed by three zero bytes hands the body to ArenaInfo.readFull, a
 * 43 goes to readFields, and any other value throws. readFields follows a fixed field order,
 * creating list elements from size prefixes before filling them one field at a time, and hands the
 * local player's record to readExtraFields. Both writers emit a leading value and leave the body
 * to ArenaInfo.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Message carrying one ArenaInfo. Reading accepts three layouts chosen by the first byte, and
 * writing has separate V1 and V2 paths. In the layout read by readFields, list data is stored
 * column-wise: one field for all elements, then the next field.
 */
public class ArenaUpdate extends Message {

    /**
     * Public and mutable: a sender fills it before calling writeCompact or writeFull, and toString
     * prints it. It starts as an empty ArenaInfo, so those calls have an object even when the
     * stream constructor finds no bytes. The 42 layout and the first field of the 43 layout each
     * replace it with a new instance before filling it, so nothing set on the initial object
     * survives those paths.
     */
    public ArenaInfo updateInfo = new ArenaInfo();

    /**
     * Both constructors pass the same name "ArenaUpdate1" to Message, so a change to one must be
     * made to the other.
     */
    public ArenaUpdate() {
        // Used when building a message to send. updateInfo holds the empty ArenaInfo from its
        // initializer until the caller fills it.
        super("ArenaUpdate1");
    }

    /**
     * Parses an incoming message. The stream goes to super first, so anything that constructor
     * consumes comes before the header byte read below. The remaining bytes lead to one of four
     * outcomes. No bytes gives a V1 message with an empty ArenaInfo. A leading 42 selects the full
     * V1 body, and a leading 43 selects the field-by-field layout of readFields. Any other first
     * byte ends construction with a RuntimeException. I/O failures from any read propagate as
     * IOException.
     */
    public ArenaUpdate(ByteSource sourceStream) throws IOException {
        super("ArenaUpdate1", sourceStream);
        // An empty remainder is accepted rather than rejected. The message is marked V1 and
        // updateInfo stays the empty instance from the field initializer, so a caller sees default
        // values instead of an error.
        if (sourceStream.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // The byte is read once and held in a local, then compared against 42 and afterwards
            // against 43. Reading it again in the else branch would consume the first byte of the
            // body instead.
            int versionHeader = sourceStream.read();
            if (versionHeader == 42) {
                // The && chain reads the three bytes left to right and stops at the first non-zero
                // one. For 42,0,0,0 all three are consumed and the V1 body follows. For 42,0,7,0
                // the check fails at 7 and the trailing 0 is not read. In that case neither
                // setVersion nor readFull runs, and updateInfo keeps its empty initial value.
                if (sourceStream.read() == 0 && sourceStream.read() == 0 && sourceStream.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    // A fresh ArenaInfo replaces the initial one before readFull runs, so every
                    // value comes from this stream. readFull then consumes the V1 body with its
                    // flag argument set to false.
                    this.updateInfo = new ArenaInfo();
                    this.updateInfo.readFull(sourceStream, false);
                }
            } else {
                // Only 42 and 43 are accepted as headers, so 0, 44 or any other value lands here.
                // The exception text includes the value read; for 44 the message reads
                // "Incompatable grunt version '44'".
                if (versionHeader != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + versionHeader + "'");
                }
                // After a 43 header, all remaining bytes are interpreted by readFields. No
                // setVersion call is made on this path.
                readFields(sourceStream);
            }
        }
    }

    // List fields are read column by column: one field for every element, then the next field.
    private boolean readFields(ByteSource sourceStream) throws IOException {
        // If nothing follows the 43 header, the method returns true at once and keeps the empty
        // ArenaInfo from the field initializer.
        if (sourceStream.available() != 0) {
            // Every field starts the same way. readFieldType is called with the constant 16, one
            // is subtracted, and the result indexes WireTypeMapThree.indexes. Code 1 means read
            // the value, code 2 means stop and return false, and any other code leaves the target
            // as it is and moves on to the next check. readFieldType must return at least 1 and at
            // most the table length. A 0 gives index -1 and a larger value runs past the end; both
            // throw ArrayIndexOutOfBoundsException.
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // Opens the scope for the whole ArenaInfo. The endNested just before this case
                    // breaks, after the promotion type field, closes it, so every field of
                    // updateInfo is read inside this scope.
                    sourceStream.beginNested();
                    // A new ArenaInfo is created only when the first field's code is 1. With any
                    // other code except 2, the empty instance from the field initializer remains,
                    // nothing more is read, and the method returns true.
                    this.updateInfo = new ArenaInfo();
                    // Fields are optional from the end, because each one is guarded by
                    // available(). A stream that stops after the first list leaves the challenger
                    // list, the local record and every rank value at whatever a new ArenaInfo
                    // holds.
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // Scope for leagueData, closed by the endNested after the
                                // lastAttackTime column. The element count and every column of the
                                // list are read inside it.
                                sourceStream.beginNested();
                                // The element count comes first. The list is filled with that many
                                // empty opponents before any of their fields is read, because each
                                // later column walks the list in order. With count 3 the list
                                // holds three blank ArenaOpponentInfo objects. With count 0 it is
                                // empty, yet every column's type code is still read, and the
                                // column's loop then consumes no values.
                                int count = GameHelper.readSize(sourceStream);
                                // The count is also the initial capacity, so a negative value from
                                // readSize would make the ArrayList constructor throw
                                // IllegalArgumentException.
                                this.updateInfo.leagueData = new ArrayList<>(count);
                                for (int i = 0; i < count; i++) {
                                    ArenaOpponentInfo opponent = new ArenaOpponentInfo();
                                    this.updateInfo.leagueData.add(opponent);
                                }
                                // The first column of the opponent list is playerRow. It is a
                                // group: profile objects are created first, then their sub-columns
                                // are read, all inside one nested scope.
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // Scope for the playerRow column. It is closed by the
                                            // endNested after the guild info block, and every
                                            // playerRow sub-field below is read inside it.
                                            sourceStream.beginNested();
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // Each opponent gets its GuildMemberProfile before
                                                // any sub-column is read. The loops below write
                                                // straight into opponent.playerRow and its members,
                                                // so they depend on this step.
                                                opponent.playerRow = new GuildMemberProfile();
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        // Scope for the BasicUserInfo group inside
                                                        // playerRow. Eight scalar columns and then the
                                                        // avatar group are read inside it before it closes.
                                                        sourceStream.beginNested();
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            // The same pattern one level down: every profile
                                                            // gets a BasicUserInfo first, so the userID, name
                                                            // and later loops have an info object to write into.
                                                            opponent.playerRow.info = new BasicUserInfo();
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // One long per opponent, in list order. With three
                                                                        // opponents the stream holds three longs here, and
                                                                        // the first goes to leagueData.get(0). Columns carry
                                                                        // no names, only their position, so inserting or
                                                                        // moving a column shifts the meaning of every value
                                                                        // after it.
                                                                        opponent.playerRow.info.userID = GameHelper.readLong(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // Names form a column of strings read with
                                                                        // GameHelper.readString, one per opponent. The
                                                                        // column starts only after all user IDs, so the
                                                                        // first opponent's name follows the last opponent's
                                                                        // ID, not its own.
                                                                        opponent.playerRow.info.name = GameHelper.readString(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // Another long column. Like every scalar column it
                                                                        // is assigned by position, so the opponent at index
                                                                        // i receives the i-th value of the column.
                                                                        opponent.playerRow.info.userLastActive = GameHelper.readLong(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // A column of ints, one per opponent. If this
                                                                        // column's code is neither 1 nor 2, the loop is
                                                                        // skipped and every opponent keeps the teamLevel its
                                                                        // new BasicUserInfo started with.
                                                                        opponent.playerRow.info.teamLevel = GameHelper.readInt(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // vipLevel is read like teamLevel, one int per
                                                                        // opponent in list order, and it starts right after
                                                                        // the last teamLevel value.
                                                                        opponent.playerRow.info.vipLevel = GameHelper.readInt(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // guildID here is a long stored on the user info.
                                                                        // The guild block further down reads a separate
                                                                        // guildId column into guildInfo, and the two are
                                                                        // kept in different objects.
                                                                        opponent.playerRow.info.guildID = GameHelper.readLong(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // Enum values travel as ordinals checked against
                                                                        // GuildRole's cached value array. If there are four
                                                                        // roles, ordinal 2 maps to the third one, while -1
                                                                        // or 4 fall back to GuildRole.MEMBER instead of
                                                                        // throwing. The ordinal is read fresh for each
                                                                        // opponent inside the loop.
                                                                        int ordinal = GameHelper.readInt(sourceStream);
                                                                        opponent.playerRow.info.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length
                                                                                ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // creationTime is the last scalar user-info column.
                                                                        // The avatar group follows as its own nested block.
                                                                        opponent.playerRow.info.creationTime = GameHelper.readLong(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    // Scope for the avatar group inside BasicUserInfo.
                                                                    // It is closed right after its third column, so
                                                                    // unit, skin and warRankTierLastSeason are read
                                                                    // inside it.
                                                                    sourceStream.beginNested();
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // Every info object gets a new Avatar before the
                                                                        // columns are read. This replaces whatever avatar
                                                                        // the BasicUserInfo constructor may have set.
                                                                        opponent.playerRow.info.avatar = new Avatar();
                                                                    }
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                                    int ordinal = GameHelper.readInt(sourceStream);
                                                                                    // Avatar unit ordinals map through CharacterType's
                                                                                    // cached values. With ten character types, 9 is the
                                                                                    // last valid ordinal, and 10 or any negative value
                                                                                    // gives CharacterType.DEFAULT.
                                                                                    opponent.playerRow.info.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                                            ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                                }
                                                                                break;
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                                    int ordinal = GameHelper.readInt(sourceStream);
                                                                                    // The skin ordinal is bounded by
                                                                                    // ItemType.getValues() rather than a cached array.
                                                                                    // Any value from 0 to length minus 1 indexes that
                                                                                    // array, and anything else gives ItemType.DEFAULT.
                                                                                    opponent.playerRow.info.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                                            ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                                }
                                                                                break;
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                                    int ordinal = GameHelper.readInt(sourceStream);
                                                                                    // The last avatar column. An ordinal outside
                                                                                    // RankTier's cached values leaves
                                                                                    // warRankTierLastSeason as RankTier.UNRANKED.
                                                                                    opponent.playerRow.info.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                                            ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                                }
                                                                                break;
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    // Closes the avatar scope before breaking, so later
                                                                    // checks read at the BasicUserInfo level again.
                                                                    sourceStream.endNested();
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the BasicUserInfo scope. The checks that
                                                        // follow read columns stored directly on playerRow.
                                                        sourceStream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            // totalPower is a direct playerRow column. It is
                                                            // read only after the whole info block, so its ints
                                                            // follow the last avatar value.
                                                            opponent.playerRow.totalPower = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            // Inside playerRow the columns run totalPower,
                                                            // teamPower, totalStars, then the three matching
                                                            // ranks. Each column holds one int per opponent.
                                                            opponent.playerRow.teamPower = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            // totalStars is the third total. With two opponents,
                                                            // this column consumes exactly two ints.
                                                            opponent.playerRow.totalStars = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            // The three rank columns follow the three totals in
                                                            // the same order: totalPowerRank, teamPowerRank,
                                                            // totalStarsRank.
                                                            opponent.playerRow.totalPowerRank = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            // teamPowerRank holds one int per opponent. If this
                                                            // column is skipped, every opponent keeps the value
                                                            // its new profile started with.
                                                            opponent.playerRow.teamPowerRank = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            // totalStarsRank is the last int column of playerRow
                                                            // before the guild group.
                                                            opponent.playerRow.totalStarsRank = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        // Scope for the guild group of playerRow, closed
                                                        // after warRankTierLastSeason. It is the last block
                                                        // inside the playerRow scope.
                                                        sourceStream.beginNested();
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            // Every profile receives a BasicGuildInfo before the
                                                            // guild columns are read, so those loops can write
                                                            // into it for each opponent.
                                                            opponent.playerRow.guildInfo = new BasicGuildInfo();
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // One long per opponent, walked in leagueData order,
                                                                        // so guild values line up with the opponents whose
                                                                        // user fields were read earlier.
                                                                        opponent.playerRow.guildInfo.guildId = GameHelper.readLong(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // Guild names form a string column read after all
                                                                        // guild IDs.
                                                                        opponent.playerRow.guildInfo.name = GameHelper.readString(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        int ordinal = GameHelper.readInt(sourceStream);
                                                                        // Emblem ordinals index ArtifactType.getValues().
                                                                        // Anything outside that array becomes
                                                                        // ArtifactType.ARCANE_CODEX rather than an error.
                                                                        opponent.playerRow.guildInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
                                                                                ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        // Guild level holds one int per opponent.
                                                                        opponent.playerRow.guildInfo.level = GameHelper.readInt(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        int ordinal = GameHelper.readInt(sourceStream);
                                                                        // The guild's rank tier uses the same RankTier
                                                                        // bounds and UNRANKED fallback as the avatar's
                                                                        // column, but it is stored on guildInfo.
                                                                        opponent.playerRow.guildInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                                ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the guild scope. The endNested after it
                                                        // then closes playerRow itself.
                                                        sourceStream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the playerRow scope. The checks that follow
                                            // read columns stored directly on each
                                            // ArenaOpponentInfo.
                                            sourceStream.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // heroPower is read after the entire playerRow
                                                // group, one int per opponent.
                                                opponent.heroPower = GameHelper.readInt(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // Scope for the lineup column. The hero counts for
                                            // every opponent and all six hero columns are read
                                            // inside it, and it closes after the skin column.
                                            sourceStream.beginNested();
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // All hero counts are read up front, one per
                                                // opponent, before any hero field. With two
                                                // opponents holding 3 and 1 heroes, the stream gives
                                                // 3, then 1, and four empty HeroSummaryMessage
                                                // objects exist before the type column starts.
                                                int heroCount = GameHelper.readSize(sourceStream);
                                                opponent.lineup = new ArrayList<>(heroCount);
                                                for (int i = 0; i < heroCount; i++) {
                                                    HeroSummaryMessage hero = new HeroSummaryMessage();
                                                    opponent.lineup.add(hero);
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                int ordinal = GameHelper.readInt(sourceStream);
                                                                // Hero type ordinals are read opponent by opponent
                                                                // and hero by hero. With lineups of 3 and 1, four
                                                                // ints follow: heroes 0 to 2 of the first opponent,
                                                                // then the single hero of the second. An ordinal
                                                                // outside CharacterType's cached values gives
                                                                // DEFAULT.
                                                                hero.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                        ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                int ordinal = GameHelper.readInt(sourceStream);
                                                                hero.rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length
                                                                        ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                // Hero levels follow the same nested order as the
                                                                // type column, one int per hero across all
                                                                // opponents.
                                                                hero.level = GameHelper.readInt(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                // stars is one int per hero. With lineups of 3 and
                                                                // 1, four ints are read.
                                                                hero.stars = GameHelper.readInt(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                // One boolean per hero, read with
                                                                // GameHelper.readBool in the same opponent-then-hero
                                                                // order.
                                                                hero.isLegendary = GameHelper.readBool(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                int ordinal = GameHelper.readInt(sourceStream);
                                                                // The last hero column. Skin ordinals outside
                                                                // ItemType.getValues() become ItemType.DEFAULT.
                                                                hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                        ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the lineup scope. The remaining opponent
                                            // columns are flat again, one value per opponent.
                                            sourceStream.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // A long column for promotionEndTime, one value per
                                                // opponent.
                                                opponent.promotionEndTime = GameHelper.readLong(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // A boolean column; every opponent reads exactly one
                                                // value, so the column length equals the list size.
                                                opponent.provisional = GameHelper.readBool(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // demotionEndTime holds one long per opponent, right
                                                // after the provisional flags.
                                                opponent.demotionEndTime = GameHelper.readLong(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // rankDelta is an int column, assigned by position
                                                // like the others.
                                                opponent.rankDelta = GameHelper.readInt(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // isNew is a boolean column, one value per opponent.
                                                opponent.isNew = GameHelper.readBool(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // promotionFreezeTime holds one long per opponent.
                                                opponent.promotionFreezeTime = GameHelper.readLong(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // countUpScalar is the only float column in the
                                                // opponent layout. It is read with
                                                // GameHelper.readFloat, once per opponent.
                                                opponent.countUpScalar = GameHelper.readFloat(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // Scope for the lineups column, which nests twice
                                            // more. It holds each opponent's lineup count, then
                                            // per-lineup power, then each lineup's heroes, and
                                            // closes after the energy column.
                                            sourceStream.beginNested();
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // Lineup counts for every opponent are read before
                                                // anything else in this block. For opponents with 2
                                                // and 1 lineups the stream gives 2, then 1, and
                                                // three empty LineupSummary objects are created.
                                                int lineupCount = GameHelper.readSize(sourceStream);
                                                opponent.lineups = new ArrayList<>(lineupCount);
                                                for (int i = 0; i < lineupCount; i++) {
                                                    LineupSummary lineupSummary = new LineupSummary();
                                                    opponent.lineups.add(lineupSummary);
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            for (LineupSummary lineupSummary : opponent.lineups) {
                                                                // power is one int per LineupSummary, walked
                                                                // opponent by opponent. With 2 and 1 lineups, three
                                                                // ints are read.
                                                                lineupSummary.power = GameHelper.readInt(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        // Scope for the heroes of every lineup. It is closed
                                                        // after the energy column.
                                                        sourceStream.beginNested();
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                            for (LineupSummary lineupSummary : opponent.lineups) {
                                                                // Hero counts are read for each lineup of each
                                                                // opponent in turn. Suppose the first opponent has
                                                                // lineups of 3 and 1 heroes and the second has one
                                                                // lineup of 2. The counts read are then 3, 1, 2, and
                                                                // six empty ExtendedHeroSummary objects result.
                                                                int heroCount = GameHelper.readSize(sourceStream);
                                                                lineupSummary.lineup = new ArrayList<>(heroCount);
                                                                for (int i = 0; i < heroCount; i++) {
                                                                    ExtendedHeroSummary lineupHero = new ExtendedHeroSummary();
                                                                    lineupSummary.lineup.add(lineupHero);
                                                                }
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    // Scope for the summary object inside each lineup
                                                                    // hero. It is closed after the summary's skin
                                                                    // column.
                                                                    sourceStream.beginNested();
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        for (LineupSummary lineupSummary : opponent.lineups) {
                                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                // Every lineup hero gets a HeroSummaryMessage before
                                                                                // the six summary columns below fill it.
                                                                                lineupHero.summary = new HeroSummaryMessage();
                                                                            }
                                                                        }
                                                                    }
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            int ordinal = GameHelper.readInt(sourceStream);
                                                                                            // Three nested loops set the order: opponent, then
                                                                                            // lineup, then hero. In the 3, 1, 2 example six type
                                                                                            // ordinals are read, and the first three belong to
                                                                                            // the first opponent's first lineup.
                                                                                            lineupHero.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                                                    ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            int ordinal = GameHelper.readInt(sourceStream);
                                                                                            lineupHero.summary.rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length
                                                                                                    ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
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
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            // Summary levels hold one int per lineup hero in the
                                                                                            // same three-level order.
                                                                                            lineupHero.summary.level = GameHelper.readInt(sourceStream);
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
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            // Summary stars hold one int per lineup hero.
                                                                                            lineupHero.summary.stars = GameHelper.readInt(sourceStream);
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
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            // One boolean per lineup hero, read with
                                                                                            // GameHelper.readBool.
                                                                                            lineupHero.summary.isLegendary = GameHelper.readBool(sourceStream);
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
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            int ordinal = GameHelper.readInt(sourceStream);
                                                                                            // Summary skin ordinals use the ItemType.getValues()
                                                                                            // bounds and fall back to ItemType.DEFAULT.
                                                                                            lineupHero.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                                                    ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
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
                                                                    // Closes the summary scope. health and energy are
                                                                    // fields of ExtendedHeroSummary itself, so they are
                                                                    // read outside it.
                                                                    sourceStream.endNested();
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        for (LineupSummary lineupSummary : opponent.lineups) {
                                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                // health is read after all summary columns, one int
                                                                                // per lineup hero in the same three-level order.
                                                                                lineupHero.health = GameHelper.readInt(sourceStream);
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
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                                        for (LineupSummary lineupSummary : opponent.lineups) {
                                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                // energy is the last column inside the lineup-heroes
                                                                                // scope, one int per lineup hero.
                                                                                lineupHero.energy = GameHelper.readInt(sourceStream);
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
                                                        // Closes the lineup-heroes scope.
                                                        sourceStream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the lineups scope opened for this column.
                                            sourceStream.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.leagueData) {
                                                // lastAttackTime is the final opponent column, one
                                                // long per opponent.
                                                opponent.lastAttackTime = GameHelper.readLong(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the leagueData scope. The next top-level ArenaInfo field
                                // is challengerLeagueData.
                                sourceStream.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // challengerLeagueData uses the same layout as leagueData, column
                                // for column. The order is size, playerRow group, heroPower,
                                // lineup, the flat times and flags, lineups, then lastAttackTime.
                                // The two blocks are written out separately, so a change to one
                                // must also be made to the other to keep both lists readable.
                                sourceStream.beginNested();
                                int count = GameHelper.readSize(sourceStream);
                                // A new list replaces whatever ArenaInfo's constructor set. A
                                // count of 0 leaves it empty, while the columns below still
                                // consume their type codes.
                                this.updateInfo.challengerLeagueData = new ArrayList<>(count);
                                for (int i = 0; i < count; i++) {
                                    ArenaOpponentInfo opponent = new ArenaOpponentInfo();
                                    this.updateInfo.challengerLeagueData.add(opponent);
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // Scope for the challengers' playerRow group. It
                                            // closes after their guild block, just as in the
                                            // leagueData branch.
                                            sourceStream.beginNested();
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                opponent.playerRow = new GuildMemberProfile();
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        sourceStream.beginNested();
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            // Inner info objects are created for every
                                                            // challenger before any user-info column is read.
                                                            opponent.playerRow.info = new BasicUserInfo();
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        // User IDs for challengers. With two challengers,
                                                                        // two longs are read and assigned to indices 0 and
                                                                        // 1.
                                                                        opponent.playerRow.info.userID = GameHelper.readLong(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        // Challenger names form a string column, read after
                                                                        // all challenger IDs.
                                                                        opponent.playerRow.info.name = GameHelper.readString(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        // userLastActive holds one long per challenger.
                                                                        opponent.playerRow.info.userLastActive = GameHelper.readLong(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        // teamLevel holds one int per challenger.
                                                                        opponent.playerRow.info.teamLevel = GameHelper.readInt(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        // vipLevel holds one int per challenger.
                                                                        opponent.playerRow.info.vipLevel = GameHelper.readInt(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        // guildID holds one long per challenger, stored on
                                                                        // the user info.
                                                                        opponent.playerRow.info.guildID = GameHelper.readLong(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        int ordinal = GameHelper.readInt(sourceStream);
                                                                        // Role ordinals outside GuildRole's cached values
                                                                        // give MEMBER, the same fallback as in the
                                                                        // leagueData block.
                                                                        opponent.playerRow.info.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length
                                                                                ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        // creationTime is the last scalar challenger user
                                                                        // column.
                                                                        opponent.playerRow.info.creationTime = GameHelper.readLong(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    // Scope for the challengers' avatar group.
                                                                    sourceStream.beginNested();
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        opponent.playerRow.info.avatar = new Avatar();
                                                                    }
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                                    int ordinal = GameHelper.readInt(sourceStream);
                                                                                    // An out-of-range unit ordinal gives
                                                                                    // CharacterType.DEFAULT.
                                                                                    opponent.playerRow.info.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                                            ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                                }
                                                                                break;
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                                    int ordinal = GameHelper.readInt(sourceStream);
                                                                                    // Skin ordinals are bounded by ItemType.getValues(),
                                                                                    // with ItemType.DEFAULT as the fallback.
                                                                                    opponent.playerRow.info.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                                            ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                                }
                                                                                break;
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                                    int ordinal = GameHelper.readInt(sourceStream);
                                                                                    // An out-of-range tier ordinal gives
                                                                                    // RankTier.UNRANKED.
                                                                                    opponent.playerRow.info.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                                            ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                                }
                                                                                break;
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    // Closes the challengers' avatar scope.
                                                                    sourceStream.endNested();
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the challengers' BasicUserInfo scope.
                                                        sourceStream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            // Challenger totalPower, read after the whole info
                                                            // block.
                                                            opponent.playerRow.totalPower = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            // teamPower holds one int per challenger.
                                                            opponent.playerRow.teamPower = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            opponent.playerRow.totalStars = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            // totalPowerRank holds one int per challenger.
                                                            opponent.playerRow.totalPowerRank = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            opponent.playerRow.teamPowerRank = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            opponent.playerRow.totalStarsRank = GameHelper.readInt(sourceStream);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        // Scope for the challengers' guild group. It closes
                                                        // after warRankTierLastSeason.
                                                        sourceStream.beginNested();
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            opponent.playerRow.guildInfo = new BasicGuildInfo();
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        // Guild IDs for challengers, one long each.
                                                                        opponent.playerRow.guildInfo.guildId = GameHelper.readLong(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        // Guild names for challengers, read as a string
                                                                        // column.
                                                                        opponent.playerRow.guildInfo.name = GameHelper.readString(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        int ordinal = GameHelper.readInt(sourceStream);
                                                                        // Emblem ordinals outside ArtifactType.getValues()
                                                                        // become ARCANE_CODEX.
                                                                        opponent.playerRow.guildInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
                                                                                ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        // Guild level holds one int per challenger.
                                                                        opponent.playerRow.guildInfo.level = GameHelper.readInt(sourceStream);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        int ordinal = GameHelper.readInt(sourceStream);
                                                                        // The guild rank tier falls back to UNRANKED when
                                                                        // the ordinal is out of range.
                                                                        opponent.playerRow.guildInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                                ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the challengers' guild scope.
                                                        sourceStream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the challengers' playerRow scope.
                                            sourceStream.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // heroPower holds one int per challenger.
                                                opponent.heroPower = GameHelper.readInt(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // Scope for the challengers' lineup column.
                                            sourceStream.beginNested();
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // Hero counts for every challenger are read before
                                                // any hero field. Counts of 2 and 0 create two
                                                // heroes for the first challenger and none for the
                                                // second, so each hero column then reads two values.
                                                int heroCount = GameHelper.readSize(sourceStream);
                                                opponent.lineup = new ArrayList<>(heroCount);
                                                for (int i = 0; i < heroCount; i++) {
                                                    HeroSummaryMessage hero = new HeroSummaryMessage();
                                                    opponent.lineup.add(hero);
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                int ordinal = GameHelper.readInt(sourceStream);
                                                                // Hero types are read in challenger-then-hero order,
                                                                // with DEFAULT for unknown ordinals.
                                                                hero.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                        ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                int ordinal = GameHelper.readInt(sourceStream);
                                                                hero.rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length
                                                                        ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                // Hero levels hold one int per hero.
                                                                hero.level = GameHelper.readInt(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                // Hero stars hold one int per hero.
                                                                hero.stars = GameHelper.readInt(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                // One boolean per hero.
                                                                hero.isLegendary = GameHelper.readBool(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            for (HeroSummaryMessage hero : opponent.lineup) {
                                                                int ordinal = GameHelper.readInt(sourceStream);
                                                                // Hero skins fall back to ItemType.DEFAULT when the
                                                                // ordinal is out of range.
                                                                hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                        ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the challengers' lineup scope.
                                            sourceStream.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // promotionEndTime holds one long per challenger.
                                                opponent.promotionEndTime = GameHelper.readLong(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // provisional holds one boolean per challenger.
                                                opponent.provisional = GameHelper.readBool(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // demotionEndTime holds one long per challenger.
                                                opponent.demotionEndTime = GameHelper.readLong(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // rankDelta holds one int per challenger.
                                                opponent.rankDelta = GameHelper.readInt(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // isNew holds one boolean per challenger.
                                                opponent.isNew = GameHelper.readBool(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // promotionFreezeTime holds one long per challenger.
                                                opponent.promotionFreezeTime = GameHelper.readLong(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // countUpScalar holds one float per challenger.
                                                opponent.countUpScalar = GameHelper.readFloat(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // Scope for the challengers' lineups column, with the
                                            // same two inner levels as in the leagueData block.
                                            sourceStream.beginNested();
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // Lineup counts for every challenger come first.
                                                // With counts 1 and 1, two LineupSummary objects are
                                                // created.
                                                int lineupCount = GameHelper.readSize(sourceStream);
                                                opponent.lineups = new ArrayList<>(lineupCount);
                                                for (int i = 0; i < lineupCount; i++) {
                                                    LineupSummary lineupSummary = new LineupSummary();
                                                    opponent.lineups.add(lineupSummary);
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            for (LineupSummary lineupSummary : opponent.lineups) {
                                                                // Lineup power holds one int per LineupSummary.
                                                                lineupSummary.power = GameHelper.readInt(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        // Scope for the heroes inside the challengers'
                                                        // lineups.
                                                        sourceStream.beginNested();
                                                        for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                            for (LineupSummary lineupSummary : opponent.lineups) {
                                                                // Per-lineup hero counts are read in
                                                                // challenger-then-lineup order before any hero
                                                                // field.
                                                                int heroCount = GameHelper.readSize(sourceStream);
                                                                lineupSummary.lineup = new ArrayList<>(heroCount);
                                                                for (int i = 0; i < heroCount; i++) {
                                                                    ExtendedHeroSummary lineupHero = new ExtendedHeroSummary();
                                                                    lineupSummary.lineup.add(lineupHero);
                                                                }
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    // Scope for each lineup hero's summary.
                                                                    sourceStream.beginNested();
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        for (LineupSummary lineupSummary : opponent.lineups) {
                                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                lineupHero.summary = new HeroSummaryMessage();
                                                                            }
                                                                        }
                                                                    }
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            int ordinal = GameHelper.readInt(sourceStream);
                                                                                            // Summary types are read in challenger, lineup, hero
                                                                                            // order, with DEFAULT for unknown ordinals.
                                                                                            lineupHero.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                                                    ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            int ordinal = GameHelper.readInt(sourceStream);
                                                                                            lineupHero.summary.rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length
                                                                                                    ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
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
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            // Summary levels hold one int per lineup hero.
                                                                                            lineupHero.summary.level = GameHelper.readInt(sourceStream);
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
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            // Summary stars hold one int per lineup hero.
                                                                                            lineupHero.summary.stars = GameHelper.readInt(sourceStream);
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
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            // One boolean per lineup hero.
                                                                                            lineupHero.summary.isLegendary = GameHelper.readBool(sourceStream);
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
                                                                    if (sourceStream.available() != 0) {
                                                                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                            case 1:
                                                                                for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                                    for (LineupSummary lineupSummary : opponent.lineups) {
                                                                                        for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                            int ordinal = GameHelper.readInt(sourceStream);
                                                                                            // Summary skins fall back to ItemType.DEFAULT when
                                                                                            // the ordinal is out of range.
                                                                                            lineupHero.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                                                    ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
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
                                                                    // Closes the challengers' summary scope.
                                                                    sourceStream.endNested();
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        for (LineupSummary lineupSummary : opponent.lineups) {
                                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                // health holds one int per lineup hero, read outside
                                                                                // the summary scope.
                                                                                lineupHero.health = GameHelper.readInt(sourceStream);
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
                                                        if (sourceStream.available() != 0) {
                                                            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                                case 1:
                                                                    for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                                        for (LineupSummary lineupSummary : opponent.lineups) {
                                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                                // energy holds one int per lineup hero.
                                                                                lineupHero.energy = GameHelper.readInt(sourceStream);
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
                                                        // Closes the challengers' lineup-heroes scope.
                                                        sourceStream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the challengers' lineups scope.
                                            sourceStream.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (ArenaOpponentInfo opponent : this.updateInfo.challengerLeagueData) {
                                                // lastAttackTime is the final challenger column.
                                                opponent.lastAttackTime = GameHelper.readLong(sourceStream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the challengerLeagueData scope.
                                sourceStream.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // The third top-level field holds the local player's record.
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // readExtraFields reads the record, and its false result is passed
                                // straight up. A stop inside the record therefore also stops this
                                // method before the rank fields.
                                if (!readExtraFields(sourceStream)) {
                                    return false;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // yourRank is a plain int on updateInfo, read after the local
                                // record.
                                this.updateInfo.yourRank = GameHelper.readInt(sourceStream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1: {
                                int ordinal = GameHelper.readInt(sourceStream);
                                // Tier ordinals index ArenaTier.getValues(). With five tiers, 4
                                // maps to the last one, and 5 or -1 give ArenaTier.DEFAULT.
                                this.updateInfo.yourTier = ordinal >= 0 && ordinal < ArenaTier.getValues().length
                                        ? ArenaTier.getValues()[ordinal] : ArenaTier.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // yourDivision is a plain int.
                                this.updateInfo.yourDivision = GameHelper.readInt(sourceStream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // promotePositions is a plain int.
                                this.updateInfo.promotePositions = GameHelper.readInt(sourceStream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1: {
                                int ordinal = GameHelper.readInt(sourceStream);
                                // topTier uses the same ArenaTier bounds and DEFAULT fallback as
                                // yourTier.
                                this.updateInfo.topTier = ordinal >= 0 && ordinal < ArenaTier.getValues().length
                                        ? ArenaTier.getValues()[ordinal] : ArenaTier.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // topDivision is a plain int.
                                this.updateInfo.topDivision = GameHelper.readInt(sourceStream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1: {
                                int ordinal = GameHelper.readInt(sourceStream);
                                // The last ArenaInfo field. Ordinals outside
                                // ArenaPromotionType.getValues() become DEFAULT.
                                this.updateInfo.type = ordinal >= 0 && ordinal < ArenaPromotionType.getValues().length
                                        ? ArenaPromotionType.getValues()[ordinal] : ArenaPromotionType.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the ArenaInfo scope opened at the top. It is reached whether the
                    // trailing fields were present or skipped by the available() checks.
                    sourceStream.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Reached when nothing followed the header, when the first field's code was neither 1 nor
        // 2, or when every field was handled.
        return true;
    }

    /**
     * Reads the local player's single ArenaOpponentInfo into updateInfo.yourInfo. It walks the
     * same field order as one element of the opponent lists, but assigns each scalar directly
     * instead of looping over a list. Only its lineup and lineups fields still use size prefixes
     * and columns. It opens its own scope and closes it before returning true, and a code of 2 on
     * any field returns false to readFields.
     */
    private boolean readExtraFields(ByteSource sourceStream) throws IOException {
        // Scope for yourInfo, closed by the endNested just before return true.
        sourceStream.beginNested();
        // Created unconditionally, so a record exists even when the scope holds no fields.
        this.updateInfo.yourInfo = new ArenaOpponentInfo();
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // Scope for yourInfo's playerRow.
                    sourceStream.beginNested();
                    this.updateInfo.yourInfo.playerRow = new GuildMemberProfile();
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                sourceStream.beginNested();
                                // Scope for the user info inside yourInfo's playerRow.
                                this.updateInfo.yourInfo.playerRow.info = new BasicUserInfo();
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // Only one value is read here, not a column.
                                            this.updateInfo.yourInfo.playerRow.info.userID = GameHelper.readLong(sourceStream);
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // A single name string.
                                            this.updateInfo.yourInfo.playerRow.info.name = GameHelper.readString(sourceStream);
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // A single long.
                                            this.updateInfo.yourInfo.playerRow.info.userLastActive = GameHelper.readLong(sourceStream);
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // A single int.
                                            this.updateInfo.yourInfo.playerRow.info.teamLevel = GameHelper.readInt(sourceStream);
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // A single int.
                                            this.updateInfo.yourInfo.playerRow.info.vipLevel = GameHelper.readInt(sourceStream);
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // A single long, stored as guildID on the user info.
                                            this.updateInfo.yourInfo.playerRow.info.guildID = GameHelper.readLong(sourceStream);
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1: {
                                            int ordinal = GameHelper.readInt(sourceStream);
                                            // An ordinal outside GuildRole's cached values gives
                                            // MEMBER.
                                            this.updateInfo.yourInfo.playerRow.info.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length
                                                    ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // creationTime is the last scalar user field of the
                                            // local record.
                                            this.updateInfo.yourInfo.playerRow.info.creationTime = GameHelper.readLong(sourceStream);
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // Scope for the local player's avatar.
                                            sourceStream.beginNested();
                                            this.updateInfo.yourInfo.playerRow.info.avatar = new Avatar();
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1: {
                                                        int ordinal = GameHelper.readInt(sourceStream);
                                                        // An out-of-range unit ordinal gives
                                                        // CharacterType.DEFAULT.
                                                        this.updateInfo.yourInfo.playerRow.info.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1: {
                                                        int ordinal = GameHelper.readInt(sourceStream);
                                                        // Skin ordinals are bounded by ItemType.getValues(),
                                                        // with DEFAULT as the fallback.
                                                        this.updateInfo.yourInfo.playerRow.info.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1: {
                                                        int ordinal = GameHelper.readInt(sourceStream);
                                                        // An out-of-range tier ordinal gives
                                                        // RankTier.UNRANKED.
                                                        this.updateInfo.yourInfo.playerRow.info.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the avatar scope of the local record.
                                            sourceStream.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the user info scope of the local record.
                                sourceStream.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // A single totalPower int.
                                this.updateInfo.yourInfo.playerRow.totalPower = GameHelper.readInt(sourceStream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // A single teamPower int.
                                this.updateInfo.yourInfo.playerRow.teamPower = GameHelper.readInt(sourceStream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // A single totalStars int.
                                this.updateInfo.yourInfo.playerRow.totalStars = GameHelper.readInt(sourceStream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // A single totalPowerRank int.
                                this.updateInfo.yourInfo.playerRow.totalPowerRank = GameHelper.readInt(sourceStream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                this.updateInfo.yourInfo.playerRow.teamPowerRank = GameHelper.readInt(sourceStream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // A single totalStarsRank int, the last int of playerRow.
                                this.updateInfo.yourInfo.playerRow.totalStarsRank = GameHelper.readInt(sourceStream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // Scope for the local player's guild info.
                                sourceStream.beginNested();
                                this.updateInfo.yourInfo.playerRow.guildInfo = new BasicGuildInfo();
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // A single guildId long.
                                            this.updateInfo.yourInfo.playerRow.guildInfo.guildId = GameHelper.readLong(sourceStream);
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // A single guild name.
                                            this.updateInfo.yourInfo.playerRow.guildInfo.name = GameHelper.readString(sourceStream);
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1: {
                                            int ordinal = GameHelper.readInt(sourceStream);
                                            // An emblem ordinal outside ArtifactType.getValues()
                                            // becomes ARCANE_CODEX.
                                            this.updateInfo.yourInfo.playerRow.guildInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
                                                    ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // A single guild level.
                                            this.updateInfo.yourInfo.playerRow.guildInfo.level = GameHelper.readInt(sourceStream);
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1: {
                                            int ordinal = GameHelper.readInt(sourceStream);
                                            // An out-of-range guild tier ordinal gives UNRANKED.
                                            this.updateInfo.yourInfo.playerRow.guildInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                    ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the local guild scope.
                                sourceStream.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the local playerRow scope.
                    sourceStream.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // A single heroPower int.
                    this.updateInfo.yourInfo.heroPower = GameHelper.readInt(sourceStream);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // Scope for the local lineup.
                    sourceStream.beginNested();
                    // One size prefix for the single lineup. With 4, the list gets four empty
                    // heroes and each hero column below reads four values.
                    int heroCount = GameHelper.readSize(sourceStream);
                    this.updateInfo.yourInfo.lineup = new ArrayList<>(heroCount);
                    for (int i = 0; i < heroCount; i++) {
                        HeroSummaryMessage hero = new HeroSummaryMessage();
                        this.updateInfo.yourInfo.lineup.add(hero);
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                for (HeroSummaryMessage hero : this.updateInfo.yourInfo.lineup) {
                                    int ordinal = GameHelper.readInt(sourceStream);
                                    // Four heroes means four type ordinals, assigned to lineup
                                    // indices 0 to 3.
                                    hero.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                            ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                for (HeroSummaryMessage hero : this.updateInfo.yourInfo.lineup) {
                                    int ordinal = GameHelper.readInt(sourceStream);
                                    hero.rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length
                                            ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                for (HeroSummaryMessage hero : this.updateInfo.yourInfo.lineup) {
                                    // Hero levels hold one int per hero.
                                    hero.level = GameHelper.readInt(sourceStream);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                for (HeroSummaryMessage hero : this.updateInfo.yourInfo.lineup) {
                                    // Hero stars hold one int per hero.
                                    hero.stars = GameHelper.readInt(sourceStream);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                for (HeroSummaryMessage hero : this.updateInfo.yourInfo.lineup) {
                                    // One boolean per hero.
                                    hero.isLegendary = GameHelper.readBool(sourceStream);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                for (HeroSummaryMessage hero : this.updateInfo.yourInfo.lineup) {
                                    int ordinal = GameHelper.readInt(sourceStream);
                                    // Hero skins fall back to ItemType.DEFAULT when the ordinal is
                                    // out of range.
                                    hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                            ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the local lineup scope.
                    sourceStream.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // A single promotionEndTime long.
                    this.updateInfo.yourInfo.promotionEndTime = GameHelper.readLong(sourceStream);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // A single provisional boolean.
                    this.updateInfo.yourInfo.provisional = GameHelper.readBool(sourceStream);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // A single demotionEndTime long.
                    this.updateInfo.yourInfo.demotionEndTime = GameHelper.readLong(sourceStream);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // A single rankDelta int.
                    this.updateInfo.yourInfo.rankDelta = GameHelper.readInt(sourceStream);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // A single isNew boolean.
                    this.updateInfo.yourInfo.isNew = GameHelper.readBool(sourceStream);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // A single promotionFreezeTime long.
                    this.updateInfo.yourInfo.promotionFreezeTime = GameHelper.readLong(sourceStream);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // A single countUpScalar float.
                    this.updateInfo.yourInfo.countUpScalar = GameHelper.readFloat(sourceStream);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // Scope for the local player's lineups.
                    sourceStream.beginNested();
                    // One count for the local lineups list. With 2, two empty LineupSummary
                    // objects are created.
                    int lineupCount = GameHelper.readSize(sourceStream);
                    this.updateInfo.yourInfo.lineups = new ArrayList<>(lineupCount);
                    for (int i = 0; i < lineupCount; i++) {
                        LineupSummary lineupSummary = new LineupSummary();
                        this.updateInfo.yourInfo.lineups.add(lineupSummary);
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                    // Lineup power holds one int per lineup.
                                    lineupSummary.power = GameHelper.readInt(sourceStream);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (sourceStream.available() != 0) {
                        switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                            case 1:
                                // Scope for the heroes inside the local lineups.
                                sourceStream.beginNested();
                                for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                    // Hero counts are read for each lineup in order. Lineups of 3
                                    // and 2 give counts 3 then 2, and five ExtendedHeroSummary
                                    // objects result.
                                    int lineupHeroCount = GameHelper.readSize(sourceStream);
                                    lineupSummary.lineup = new ArrayList<>(lineupHeroCount);
                                    for (int i = 0; i < lineupHeroCount; i++) {
                                        ExtendedHeroSummary lineupHero = new ExtendedHeroSummary();
                                        lineupSummary.lineup.add(lineupHero);
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            // Scope for each local lineup hero's summary.
                                            sourceStream.beginNested();
                                            for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                                for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                    // Each lineup hero gets its summary object before
                                                    // the summary columns fill it.
                                                    lineupHero.summary = new HeroSummaryMessage();
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                int ordinal = GameHelper.readInt(sourceStream);
                                                                // In the 3 and 2 example, five type ordinals are
                                                                // read, with DEFAULT for unknown ones.
                                                                lineupHero.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                        ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                int ordinal = GameHelper.readInt(sourceStream);
                                                                lineupHero.summary.rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length
                                                                        ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                // Summary levels hold one int per lineup hero.
                                                                lineupHero.summary.level = GameHelper.readInt(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                // Summary stars hold one int per lineup hero.
                                                                lineupHero.summary.stars = GameHelper.readInt(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                // One boolean per lineup hero.
                                                                lineupHero.summary.isLegendary = GameHelper.readBool(sourceStream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (sourceStream.available() != 0) {
                                                switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                                    case 1:
                                                        for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                                            for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                                int ordinal = GameHelper.readInt(sourceStream);
                                                                // Summary skins fall back to ItemType.DEFAULT when
                                                                // the ordinal is out of range.
                                                                lineupHero.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                        ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the local summary scope.
                                            sourceStream.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                                for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                    // health holds one int per lineup hero.
                                                    lineupHero.health = GameHelper.readInt(sourceStream);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (sourceStream.available() != 0) {
                                    switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                                        case 1:
                                            for (LineupSummary lineupSummary : this.updateInfo.yourInfo.lineups) {
                                                for (ExtendedHeroSummary lineupHero : lineupSummary.lineup) {
                                                    // energy holds one int per lineup hero.
                                                    lineupHero.energy = GameHelper.readInt(sourceStream);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the local lineup-heroes scope.
                                sourceStream.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the local lineups scope.
                    sourceStream.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (sourceStream.available() != 0) {
            switch (WireTypeMapThree.indexes[readFieldType(16, sourceStream) - 1]) {
                case 1:
                    // A single lastAttackTime long.
                    this.updateInfo.yourInfo.lastAttackTime = GameHelper.readLong(sourceStream);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Closes the yourInfo scope.
        sourceStream.endNested();
        // Reached only when no field in the local record had code 2.
        return true;
    }

    /**
     * Writes the value 16, the same constant that every readFieldType call in this class receives,
     * and then the ArenaInfo's compact form inside a nested scope. No 42 or 43 header byte is
     * written by this method. The method is final, so subclasses cannot change this layout.
     */
    @Override
    public final void writeCompact(GruntOutputStream sinkStream) throws IOException {
        sinkStream.write(16);
        // Opens the scope that holds the ArenaInfo body.
        sinkStream.beginNested();
        // Whatever ArenaInfo.writeCompact emits becomes the body of that scope.
        this.updateInfo.writeCompact(sinkStream);
        // Closes the scope, balancing the beginNested above.
        sinkStream.endNested();
    }

    /**
     * Writes the 42 marker and then the full ArenaInfo. No nested scope is opened here, unlike
     * writeCompact.
     */
    @Override
    public final void writeFull(GruntOutputStream sinkStream) throws IOException {
        // Writes 42 through GameHelper.writeInt. The stream constructor's V1 branch accepts a
        // first byte of 42 followed by three zero bytes before calling readFull.
        GameHelper.writeInt(sinkStream, 42);
        // The body comes straight from ArenaInfo.writeFull.
        this.updateInfo.writeFull(sinkStream);
    }

    /**
     * Text form for logging; it shows only the single field.
     */
    @Override
    public String toString() {
        // The output depends on ArenaInfo's own toString. With Object's default implementation, it
        // would show only a class name and a hash.
        return "ArenaUpdate [updateInfo=" + this.updateInfo + "]";
    }
}
