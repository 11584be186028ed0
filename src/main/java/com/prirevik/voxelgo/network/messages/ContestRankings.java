/*
 * Defines a network message holding one contest ranking row in yourInfo and a list of ranking rows
 * in topPlayers, and converts it to and from two wire layouts. The decoding constructor chooses a
 * layout from the first byte of input. The sequential layout is read by readFull and written by
 * writeFull; each row decodes and encodes itself in turn. The compact layout is read by
 * readPayload and written by writeCompact: each field is preceded by a field-type marker, nested
 * objects are bracketed by beginNested/endNested, and the list is stored column by column. Reader
 * and writer must visit fields in the same order, because a field is identified only by its
 * position.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances are plain mutable holders. Callers fill the public fields before writing, and the
 * decoders replace those fields as they read, rather than merging into existing values.
 */
public class ContestRankings extends Message {

    /**
     * Starts as an empty row, so yourInfo is non-null even when decoding ends before its field is
     * reached. Both decoders assign a fresh row before filling it.
     */
    public ContestRankingRow yourInfo = new ContestRankingRow();

    /**
     * Starts empty with capacity 0. Decoders replace the list instead of appending, so a decoded
     * message holds only rows from its own input. writeCompact dereferences playerRow, info,
     * avatar and guildInfo on every row and calls ordinal() on its enums, so each row written
     * compactly needs all of those non-null.
     */
    public List<ContestRankingRow> topPlayers = new ArrayList<>(0);

    /**
     * Builds an empty message for sending. The identifier string passed to Message matches the one
     * used by the decoding constructor, and the two must stay equal.
     */
    public ContestRankings() {
        super("ContestRankings1");
    }

    /**
     * Decodes a message from in. No remaining bytes yields an empty V1 message, a first byte of 42
     * selects the sequential layout, '+' selects the compact layout, and any other byte throws.
     * Field initializers have already run when this body starts, so any field the chosen decoder
     * does not reach keeps its empty default.
     */
    public ContestRankings(ByteSource in) throws IOException {
        // The stream goes to Message first. The reads below start wherever that call leaves the
        // stream.
        super("ContestRankings1", in);
        // An empty remainder is accepted as a complete message. Only the version is recorded, and
        // yourInfo and topPlayers stay as their initial empty values.
        if(in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // The single byte read here is compared with both the number 42 and the character '+'.
            // The two layouts are told apart by this one byte alone.
            int firstByte = in.read();
            if (firstByte == 42) {
                // legacy header: 42 followed by three zero bytes
                if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    // Reached only when all three follow-up reads return zero. Because && stops at
                    // the first nonzero byte, a mismatch consumes fewer bytes, sets no version
                    // here and raises no exception, and the fields keep their defaults.
                    setVersion(ProtocolVersion.V1);
                    // The rest of the input is decoded row by row by readFull, starting right
                    // after the four header bytes consumed above.
                    readFull(in, true);
                }
            } else if (firstByte == '+') {
                // The boolean from readPayload is not used here. When decoding stops early on a
                // type-2 marker, the message still holds every field read up to that point and
                // defaults for the rest.
                readPayload(in);
            } else {
                // Any other first byte ends construction with an unchecked RuntimeException rather
                // than an IOException, so a caller catching only IOException will not handle it.
                throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
            }
        }
    }

    /**
     * Reads the compact layout: first the yourInfo row, then the column-wise topPlayers list.
     * Every field uses the same guard. If bytes remain, the marker from readFieldType(16, in) is
     * translated through ordinalMap: 1 means a value follows and is read, 2 stops decoding with
     * false, and any other result skips the field without reading a value. The method returns true
     * once both top-level fields are handled or input runs out.
     */
    private boolean readPayload(ByteSource in) throws IOException {
        // Every available() check lets a payload end early. Once input is exhausted, all later
        // fields are left as they are, so a truncated payload still decodes.
        if (in.available() != 0) {
            // readFieldType gives a value counted from 1, hence the -1 before indexing ordinalMap.
            // For example, a returned 1 looks up ordinalMap[0].
            switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                case 1 : {
                    // Opens the section holding the yourInfo row. The matching endNested comes
                    // after the row's rank, points and contestRankIndex.
                    in.beginNested();
                    // A fresh row replaces the initializer's row before any of its fields are
                    // filled.
                    yourInfo = new ContestRankingRow();
                    if (in.available() != 0) {
                        // The row's first field is its playerRow object. Its scalars come after
                        // it, so they are reached only once the whole profile has been consumed.
                        switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1 : {
                                // Section for playerRow, closed after its guildInfo member.
                                in.beginNested();
                                yourInfo.playerRow = new GuildMemberProfile();
                                if (in.available() != 0) {
                                    // Inside playerRow, the info object comes first, before the
                                    // power and star counters.
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            // Section for playerRow.info, running from userID
                                            // through avatar. It is closed before totalPower is
                                            // read.
                                            in.beginNested();
                                            yourInfo.playerRow.info = new BasicUserInfo();
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        // The info fields follow in the order userID, name,
                                                        // userLastActive, teamLevel, vipLevel, guildID,
                                                        // guildRole, creationTime, avatar. This is the same
                                                        // order writeCompact uses for the topPlayers
                                                        // columns, and reordering either side shifts every
                                                        // later field.
                                                        yourInfo.playerRow.info.userID = GameHelper.readLong(in);
                                                        break;
                                                    }
                                                    case 2 : {
                                                        // A type-2 marker returns at once. No further fields
                                                        // are read and no open sections are closed by this
                                                        // method.
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        // Strings go through GameHelper.readString, and
                                                        // longs and ints through their own helpers. Each
                                                        // helper must match the writer's helper for that
                                                        // field, or the byte position drifts for everything
                                                        // after it.
                                                        yourInfo.playerRow.info.name = GameHelper.readString(in);
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        // Read as a long, like userID and creationTime.
                                                        // teamLevel and vipLevel below are ints, so swapping
                                                        // helper widths changes how many bytes each field
                                                        // consumes.
                                                        yourInfo.playerRow.info.userLastActive = GameHelper.readLong(in);
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        yourInfo.playerRow.info.teamLevel = GameHelper.readInt(in);
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        yourInfo.playerRow.info.vipLevel = GameHelper.readInt(in);
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        // guildID here is the user's own field on info. It
                                                        // is separate from guildInfo.guildId, which is read
                                                        // later inside the playerRow section.
                                                        yourInfo.playerRow.info.guildID = GameHelper.readLong(in);
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        // Enums travel as their ordinal number and are
                                                        // turned back into constants here.
                                                        int ordinalguildroleValue = GameHelper.readInt(in);
                                                        // Ordinals outside 0 to length-1 fall back to MEMBER
                                                        // instead of throwing. If GuildRole had three
                                                        // constants, an incoming 2 would pick the third,
                                                        // while 3 or -1 would become MEMBER.
                                                        yourInfo.playerRow.info.guildRole = ordinalguildroleValue >= 0 && ordinalguildroleValue < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinalguildroleValue] : GuildRole.MEMBER;
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        // creationTime is the last plain field of info. Only
                                                        // the nested avatar follows it.
                                                        yourInfo.playerRow.info.creationTime = GameHelper.readLong(in);
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        // Section for the avatar, holding three enum fields.
                                                        // It closes before the info section does.
                                                        in.beginNested();
                                                        // A fresh Avatar is created only when its marker
                                                        // says the value is present. Otherwise avatar keeps
                                                        // whatever the new BasicUserInfo gave it.
                                                        yourInfo.playerRow.info.avatar = new Avatar();
                                                        if (in.available() != 0) {
                                                            switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                                case 1 : {
                                                                    int ordinalcharactertypeValue = GameHelper.readInt(in);
                                                                    // Same ordinal-with-bounds decoding as guildRole.
                                                                    // Unknown CharacterType ordinals become DEFAULT.
                                                                    yourInfo.playerRow.info.avatar.unit = ordinalcharactertypeValue >= 0 && ordinalcharactertypeValue < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinalcharactertypeValue] : CharacterType.DEFAULT;
                                                                    break;
                                                                }
                                                                case 2 : {
                                                                    return false;
                                                                }
                                                            }
                                                        }
                                                        if (in.available() != 0) {
                                                            switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                                case 1 : {
                                                                    int ordinalitemtypeValue = GameHelper.readInt(in);
                                                                    // ItemType is looked up through getValues() rather
                                                                    // than getCachedValues(), with the same bounds rule.
                                                                    // Out-of-range ordinals become DEFAULT.
                                                                    yourInfo.playerRow.info.avatar.skin = ordinalitemtypeValue >= 0 && ordinalitemtypeValue < ItemType.getValues().length ? ItemType.getValues()[ordinalitemtypeValue] : ItemType.DEFAULT;
                                                                    break;
                                                                }
                                                                case 2 : {
                                                                    return false;
                                                                }
                                                            }
                                                        }
                                                        if (in.available() != 0) {
                                                            switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                                case 1 : {
                                                                    int ordinalranktierValue = GameHelper.readInt(in);
                                                                    // Unknown RankTier ordinals become UNRANKED.
                                                                    yourInfo.playerRow.info.avatar.warRankTierLastSeason = ordinalranktierValue >= 0 && ordinalranktierValue < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinalranktierValue] : RankTier.UNRANKED;
                                                                    // frame is copied from the decoded tier, so in this
                                                                    // layout frame is derived on read and not carried as
                                                                    // its own field. writeCompact writes no frame
                                                                    // column.
                                                                    yourInfo.playerRow.info.frame = yourInfo.playerRow.info.avatar.warRankTierLastSeason;
                                                                    break;
                                                                }
                                                                case 2 : {
                                                                    return false;
                                                                }
                                                            }
                                                        }
                                                        // Closes the avatar section. The next endNested
                                                        // closes info.
                                                        in.endNested();
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            // Closes the info section. The break then moves on to
                                            // the playerRow scalars.
                                            in.endNested();
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            // The playerRow scalars follow in the order
                                            // totalPower, teamPower, totalStars, totalPowerRank,
                                            // teamPowerRank, totalStarsRank, and then the nested
                                            // guildInfo. All six are ints.
                                            yourInfo.playerRow.totalPower = GameHelper.readInt(in);
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            yourInfo.playerRow.teamPower = GameHelper.readInt(in);
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            yourInfo.playerRow.totalStars = GameHelper.readInt(in);
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            // The three rank fields come after the three totals
                                            // they correspond to. writeCompact emits them in the
                                            // same order.
                                            yourInfo.playerRow.totalPowerRank = GameHelper.readInt(in);
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            yourInfo.playerRow.teamPowerRank = GameHelper.readInt(in);
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            yourInfo.playerRow.totalStarsRank = GameHelper.readInt(in);
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            // Section for guildInfo, the last member of playerRow.
                                            in.beginNested();
                                            // The guild object is created only when its marker is
                                            // present, as with info and avatar.
                                            yourInfo.playerRow.guildInfo = new BasicGuildInfo();
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        // guildInfo fields come in the order guildId, name,
                                                        // emblem, level, warRankTierLastSeason.
                                                        yourInfo.playerRow.guildInfo.guildId = GameHelper.readLong(in);
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        yourInfo.playerRow.guildInfo.name = GameHelper.readString(in);
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        int ordinalartifacttypeValue = GameHelper.readInt(in);
                                                        // Unknown ArtifactType ordinals fall back to
                                                        // ARCANE_CODEX, under the same bounds rule as the
                                                        // other enums. ArtifactType is read through
                                                        // getValues().
                                                        yourInfo.playerRow.guildInfo.emblem = ordinalartifacttypeValue >= 0 && ordinalartifacttypeValue < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinalartifacttypeValue] : ArtifactType.ARCANE_CODEX;
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        yourInfo.playerRow.guildInfo.level = GameHelper.readInt(in);
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        int ordinalranktierValue = GameHelper.readInt(in);
                                                        // Unlike the avatar tier, the guild's tier is not
                                                        // copied into any other field.
                                                        yourInfo.playerRow.guildInfo.warRankTierLastSeason = ordinalranktierValue >= 0 && ordinalranktierValue < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinalranktierValue] : RankTier.UNRANKED;
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            // Closes guildInfo. The endNested after it closes
                                            // playerRow.
                                            in.endNested();
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                // Closes the playerRow section, so the next markers belong to the
                                // row itself.
                                in.endNested();
                                break;
                            }
                            case 2 : {
                                return false;
                            }
                        }
                    }
                    if (in.available() != 0) {
                        switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1 : {
                                // rank, points and contestRankIndex sit directly in the row, after
                                // playerRow. Only points is read as a long.
                                yourInfo.rank = GameHelper.readInt(in);
                                break;
                            }
                            case 2 : {
                                return false;
                            }
                        }
                    }
                    if (in.available() != 0) {
                        switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1 : {
                                yourInfo.points = GameHelper.readLong(in);
                                break;
                            }
                            case 2 : {
                                return false;
                            }
                        }
                    }
                    if (in.available() != 0) {
                        switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1 : {
                                yourInfo.contestRankIndex = GameHelper.readInt(in);
                                break;
                            }
                            case 2 : {
                                return false;
                            }
                        }
                    }
                    // Closes the yourInfo section. The second top-level field, the topPlayers
                    // list, follows.
                    in.endNested();
                    break;
                }
                case 2 : {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                case 1 : {
                    // Opens the list section. Unlike yourInfo, the list is stored by column: a
                    // count first, then each field's values for all rows together.
                    in.beginNested();
                    // The count sizes the new list and also fixes how many values every column
                    // below consumes. A count that disagrees with the column lengths misaligns
                    // every value after it.
                    int topplayersSz = GameHelper.readSize(in);
                    topPlayers = new ArrayList<>(topplayersSz);
                    // Rows are created up front and empty, so the column loops can fill them in
                    // place. A count of zero gives an empty list, and every later loop reads
                    // nothing.
                    for (int i = 0; i < topplayersSz; i++) {
                        ContestRankingRow currentcontestrankrow = new ContestRankingRow();
                        topPlayers.add(currentcontestrankrow);
                    }
                    // The first column group is playerRow, nested exactly as it is for yourInfo
                    // but with each scalar repeated once per row.
                    if (in.available() != 0) {
                        switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1 : {
                                in.beginNested();
                                for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                    // Every row gets a new profile before any column is read,
                                    // because the loops below dereference playerRow on each row.
                                    currentcontestrankrow2.playerRow = new GuildMemberProfile();
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            in.beginNested();
                                            for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                // All rows receive their info objects before the
                                                // first info column, for the same reason.
                                                currentcontestrankrow2.playerRow.info = new BasicUserInfo();
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        // One long is read per row, in list order. With
                                                        // three rows, the first three longs of this column
                                                        // become the userIDs of rows 0, 1 and 2, and the
                                                        // name column starts only after the third.
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            currentcontestrankrow2.playerRow.info.userID = GameHelper.readLong(in);
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            // The name column holds one string per row, consumed
                                                            // in the same row order as userID.
                                                            currentcontestrankrow2.playerRow.info.name = GameHelper.readString(in);
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            currentcontestrankrow2.playerRow.info.userLastActive = GameHelper.readLong(in);
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            // This column is ints, unlike the long column before
                                                            // it. The per-row loop reads exactly count values of
                                                            // that width.
                                                            currentcontestrankrow2.playerRow.info.teamLevel = GameHelper.readInt(in);
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            currentcontestrankrow2.playerRow.info.vipLevel = GameHelper.readInt(in);
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            currentcontestrankrow2.playerRow.info.guildID = GameHelper.readLong(in);
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            // The ordinal is read and range-checked per row, so
                                                            // one out-of-range value turns only that row's role
                                                            // into MEMBER.
                                                            int ordinalguildroleValue = GameHelper.readInt(in);
                                                            currentcontestrankrow2.playerRow.info.guildRole = ordinalguildroleValue >= 0 && ordinalguildroleValue < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinalguildroleValue] : GuildRole.MEMBER;
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            currentcontestrankrow2.playerRow.info.creationTime = GameHelper.readLong(in);
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            // The avatar group is nested inside info, with three
                                            // enum columns.
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        in.beginNested();
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            // Avatars for all rows are created before the three
                                                            // avatar columns are read.
                                                            currentcontestrankrow2.playerRow.info.avatar = new Avatar();
                                                        }
                                                        if (in.available() != 0) {
                                                            switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                                case 1 : {
                                                                    for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                                        int ordinalcharactertypeValue = GameHelper.readInt(in);
                                                                        // Per-row CharacterType decoding, falling back to
                                                                        // DEFAULT for unknown ordinals.
                                                                        currentcontestrankrow2.playerRow.info.avatar.unit = ordinalcharactertypeValue >= 0 && ordinalcharactertypeValue < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinalcharactertypeValue] : CharacterType.DEFAULT;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2 : {
                                                                    return false;
                                                                }
                                                            }
                                                        }
                                                        if (in.available() != 0) {
                                                            switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                                case 1 : {
                                                                    for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                                        int ordinalitemtypeValue = GameHelper.readInt(in);
                                                                        // Per-row ItemType decoding through getValues(),
                                                                        // falling back to DEFAULT.
                                                                        currentcontestrankrow2.playerRow.info.avatar.skin = ordinalitemtypeValue >= 0 && ordinalitemtypeValue < ItemType.getValues().length ? ItemType.getValues()[ordinalitemtypeValue] : ItemType.DEFAULT;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2 : {
                                                                    return false;
                                                                }
                                                            }
                                                        }
                                                        if (in.available() != 0) {
                                                            switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                                case 1 : {
                                                                    for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                                        int ordinalranktierValue = GameHelper.readInt(in);
                                                                        currentcontestrankrow2.playerRow.info.avatar.warRankTierLastSeason = ordinalranktierValue >= 0 && ordinalranktierValue < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinalranktierValue] : RankTier.UNRANKED;
                                                                        // Each row's frame is copied from its decoded tier,
                                                                        // as for yourInfo.
                                                                        currentcontestrankrow2.playerRow.info.frame = currentcontestrankrow2.playerRow.info.avatar.warRankTierLastSeason;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2 : {
                                                                    return false;
                                                                }
                                                            }
                                                        }
                                                        // Closes the avatar column group.
                                                        in.endNested();
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            // Closes the info column group. The playerRow scalar
                                            // columns follow.
                                            in.endNested();
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                // Column of totalPower values, one int per row in
                                                // list order. The five playerRow columns after it
                                                // follow the same pattern.
                                                currentcontestrankrow2.playerRow.totalPower = GameHelper.readInt(in);
                                            }
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                currentcontestrankrow2.playerRow.teamPower = GameHelper.readInt(in);
                                            }
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                currentcontestrankrow2.playerRow.totalStars = GameHelper.readInt(in);
                                            }
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                // The rank columns follow the three total columns,
                                                // mirroring the order used for yourInfo.
                                                currentcontestrankrow2.playerRow.totalPowerRank = GameHelper.readInt(in);
                                            }
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                currentcontestrankrow2.playerRow.teamPowerRank = GameHelper.readInt(in);
                                            }
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                currentcontestrankrow2.playerRow.totalStarsRank = GameHelper.readInt(in);
                                            }
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                        case 1 : {
                                            // The guildInfo column group sits inside playerRow.
                                            in.beginNested();
                                            for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                // Guild objects for all rows are created before
                                                // their five columns are read.
                                                currentcontestrankrow2.playerRow.guildInfo = new BasicGuildInfo();
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            currentcontestrankrow2.playerRow.guildInfo.guildId = GameHelper.readLong(in);
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            currentcontestrankrow2.playerRow.guildInfo.name = GameHelper.readString(in);
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            int ordinalartifacttypeValue = GameHelper.readInt(in);
                                                            // Per-row ArtifactType decoding with the
                                                            // ARCANE_CODEX fallback.
                                                            currentcontestrankrow2.playerRow.guildInfo.emblem = ordinalartifacttypeValue >= 0 && ordinalartifacttypeValue < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinalartifacttypeValue] : ArtifactType.ARCANE_CODEX;
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            currentcontestrankrow2.playerRow.guildInfo.level = GameHelper.readInt(in);
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                                                    case 1 : {
                                                        for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                                            int ordinalranktierValue = GameHelper.readInt(in);
                                                            // Per-row guild tier with the UNRANKED fallback.
                                                            // Nothing else is copied from it.
                                                            currentcontestrankrow2.playerRow.guildInfo.warRankTierLastSeason = ordinalranktierValue >= 0 && ordinalranktierValue < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinalranktierValue] : RankTier.UNRANKED;
                                                        }
                                                        break;
                                                    }
                                                    case 2 : {
                                                        return false;
                                                    }
                                                }
                                            }
                                            // Closes the guildInfo column group.
                                            in.endNested();
                                            break;
                                        }
                                        case 2 : {
                                            return false;
                                        }
                                    }
                                }
                                // Closes the playerRow column group. The row-level columns rank,
                                // points and contestRankIndex follow.
                                in.endNested();
                                break;
                            }
                            case 2 : {
                                return false;
                            }
                        }
                    }
                    if (in.available() != 0) {
                        switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1 : {
                                for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                    // One rank per row, in list order.
                                    currentcontestrankrow2.rank = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2 : {
                                return false;
                            }
                        }
                    }
                    if (in.available() != 0) {
                        switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1 : {
                                for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                    // The points column holds longs, one per row.
                                    currentcontestrankrow2.points = GameHelper.readLong(in);
                                }
                                break;
                            }
                            case 2 : {
                                return false;
                            }
                        }
                    }
                    if (in.available() != 0) {
                        switch (UnusedWireTypeMap.ordinalMap[readFieldType(16, in) - 1]) {
                            case 1 : {
                                for (ContestRankingRow currentcontestrankrow2 : topPlayers) {
                                    // The last column of the list. After it only the list
                                    // section's endNested remains.
                                    currentcontestrankrow2.contestRankIndex = GameHelper.readInt(in);
                                }
                                break;
                            }
                            case 2 : {
                                return false;
                            }
                        }
                    }
                    // Closes the list section that was opened before the count.
                    in.endNested();
                    break;
                }
                case 2 : {
                    return false;
                }
            }
        }
        // Reached when every field has been handled or input ran out before a marker. Only a
        // marker that maps to 2 returns false earlier.
        return true;
    }
    
    /**
     * Reads the sequential layout written by writeFull: the yourInfo row, then a marker int, a
     * count, and that many rows, each decoded by ContestRankingRow.readFull. Rows are read one
     * whole row at a time, not by column. The headerRead argument is not consulted in this body.
     */
    private void readFull(ByteSource in, boolean headerRead) throws IOException {
        // Replaces the default row, which then decodes itself from the current position.
        yourInfo = new ContestRankingRow();
        yourInfo.readFull(in, false);
        // A message that ends right after yourInfo is accepted and keeps the empty topPlayers
        // list.
        if (in.available() != 0) {
            // The int is consumed whether or not it equals 42. Any other value leaves topPlayers
            // empty and reads nothing more.
            if (GameHelper.readInt(in) == 42) {
                int toptmpSZ = GameHelper.readInt(in);
                // Initial capacity is clamped to the remaining byte count and to zero. A count of
                // 1,000,000 with 200 bytes left reserves 200 slots, and a count of -5 reserves 0,
                // in which case the loop below runs zero times.
                topPlayers = new ArrayList<>(Math.max(0, (int) Math.min(toptmpSZ, in.available())));
                // The loop runs for the full count. Each pass reads one complete row and appends
                // it, so list order equals wire order.
                for (int i = 0; i < toptmpSZ; i++) {
                    ContestRankingRow toptmp = new ContestRankingRow();
                    toptmp.readFull(in, false);
                    topPlayers.add(toptmp);
                }
            }
        }
    }

    /**
     * Writes the compact layout that readPayload decodes. Each field is preceded by the byte 16,
     * the same value readPayload passes to readFieldType, and each nested object is bracketed by
     * beginNested/endNested. The list is written column by column after its size. Every field is
     * written unconditionally.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // Marker and section for yourInfo, whose fields are written by
        // ContestRankingRow.writeCompact.
        out.write(16);
        out.beginNested();
        yourInfo.writeCompact(out);
        out.endNested();
        // Marker for the topPlayers list. Its section contains the size followed by every column.
        out.write(16);
        out.beginNested();
        // The row count goes before the columns. readPayload uses it to size the list and to run
        // each column loop.
        GameHelper.writeInt(out, topPlayers.size());
        // Two sections open here, one for playerRow and one for its info. They match the two
        // beginNested calls readPayload makes before reading userID.
        out.write(16);
        out.beginNested();
        out.write(16);
        out.beginNested();
        // Each column is one marker followed by one value per row, in list order. Rows are not
        // interleaved.
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeLong(out, toptmp.playerRow.info.userID);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeString(out, toptmp.playerRow.info.name);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeLong(out, toptmp.playerRow.info.userLastActive);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.info.teamLevel);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.info.vipLevel);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeLong(out, toptmp.playerRow.info.guildID);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            // Enums are written as ordinals. Reordering the constants of GuildRole, CharacterType,
            // ItemType, RankTier or ArtifactType therefore changes what payloads already encoded
            // decode to, and a null enum here throws NullPointerException.
            GameHelper.writeInt(out, toptmp.playerRow.info.guildRole.ordinal());
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeLong(out, toptmp.playerRow.info.creationTime);
        }
        out.write(16);
        // Avatar section inside info. The first of the two endNested calls below closes it, and
        // the second closes info.
        out.beginNested();
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.info.avatar.unit.ordinal());
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.info.avatar.skin.ordinal());
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            // No frame column is written, because the reader copies frame from this tier.
            GameHelper.writeInt(out, toptmp.playerRow.info.avatar.warRankTierLastSeason.ordinal());
        }
        out.endNested();
        out.endNested();
        // The playerRow scalar columns start here, after info has been closed, in the order
        // readPayload expects.
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.totalPower);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.teamPower);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.totalStars);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.totalPowerRank);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.teamPowerRank);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.totalStarsRank);
        }
        out.write(16);
        // guildInfo section. The endNested pair after it closes guildInfo and then playerRow.
        out.beginNested();
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeLong(out, toptmp.playerRow.guildInfo.guildId);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            // Guild names are written with writeString, paired with readString on the reader side.
            GameHelper.writeString(out, toptmp.playerRow.guildInfo.name);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.guildInfo.emblem.ordinal());
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.guildInfo.level);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.playerRow.guildInfo.warRankTierLastSeason.ordinal());
        }
        out.endNested();
        out.endNested();
        // Row-level columns, written outside playerRow.
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.rank);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            // Points are written as longs to match readLong in readPayload.
            GameHelper.writeLong(out, toptmp.points);
        }
        out.write(16);
        for (ContestRankingRow toptmp : topPlayers) {
            GameHelper.writeInt(out, toptmp.contestRankIndex);
        }
        // Closes the list section opened after the topPlayers marker.
        out.endNested();
    }
    
    /**
     * Writes the sequential layout: int 42, yourInfo in its own full form, int 42 again, the row
     * count, then each row in full. readFull expects the second 42 immediately before the count.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        yourInfo.writeFull(out);
        GameHelper.writeInt(out, 42);
        // The count comes before the rows so readFull knows how many to read. It always equals the
        // number of rows written after it, since both come from the same list.
        GameHelper.writeInt(out, topPlayers.size());
        for (ContestRankingRow toptmp : topPlayers) {
            toptmp.writeFull(out);
        }
    }

    /**
     * Prints yourInfo and the list through their own toString methods. The local strings shadow
     * the fields, which are reached through this.
     */
    @Override
    public String toString() {
        String yourInfo = "yourInfo=" + this.yourInfo;
        String topPlayers = ", topPlayers=" + this.topPlayers;
        return "ContestRankings [" + yourInfo + topPlayers + "]";
    }
}
