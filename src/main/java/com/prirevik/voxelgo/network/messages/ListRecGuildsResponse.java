/*
 * Decodes and encodes a list of guild rows in two wire forms. The parsing constructor picks the
 * form from the first byte. 42 followed by three zero bytes selects the row-by-row form, handled
 * by readFull and each GuildRow. 43 selects the column form in readFields, where each field
 * carries the value for every guild back to back. writeCompact emits that column form in the field
 * order readFields consumes, inside nested levels for the list, each row's guildInfo and its
 * basicInfo, and writeFull emits the row-by-row form. The public guilds list is the only state:
 * readers replace it and writers iterate it several times per call.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Message whose payload is one list of GuildRow objects; the column reader creates a GuildInfo
 * with a nested BasicGuildInfo for each row when those fields are present, and the writers read
 * those nested objects without null checks.
 */
public class ListRecGuildsResponse extends Message {
    /**
     * Starts as an empty list in both constructors and is replaced wholesale by readFields or
     * readFull, so a reference to an earlier list is not updated by a parse.
     */
    public List<GuildRow> guilds;

    /**
     * Builds an empty message for sending; callers fill guilds before calling writeCompact or
     * writeFull. Passes the same name string as the parsing constructor.
     */
    public ListRecGuildsResponse() {
        super("ListRecGuildsResponse1");
        this.guilds = new ArrayList(0);
    }

    /**
     * Chooses the decoding path from the leading byte of source. An empty source yields an empty
     * list at version V1; 42 leads to the row-by-row form and 43 to the column form. Any other
     * value throws RuntimeException with that byte in the message, so a bad leading byte ends
     * construction instead of producing a partial object.
     */
    public ListRecGuildsResponse(ByteSource source) throws IOException {
        super("ListRecGuildsResponse1", source);
        this.guilds = new ArrayList(0);
        // Nothing to read: keep the empty list and mark the message V1, the same version the
        // row-by-row path sets.
        if(source.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // The first byte is consumed here, so readFields and readFull both start reading just
            // after it.
            int marker = source.read();
            if(marker == 42) {
                marker = source.read();
                // 42 must be followed by three zero bytes. The && chain stops at the first
                // non-zero byte, so for 42 then 5 only two bytes are consumed. In that case
                // neither the version nor any rows are set here and guilds stays empty.
                if(marker == 0 && source.read() == 0 && source.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    // The count and rows are read only after the four-byte prefix checks out.
                    this.readFull(source, true);
                }
            } else {
                // Any byte other than 42 or 43 is rejected; a leading 7, for example, throws with
                // text containing '7'.
                if(marker != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + marker + "\'");
                }

                // 43 marks the column form; readFields consumes the rest of source from here.
                this.readFields(source);
            }
        }

    }

    /**
     * Decodes the column form: the guild count first, then each field as one column holding the
     * value for every guild in list order. Returns false as soon as any field's case resolves to
     * 2, leaving later fields unread. Returns true otherwise, including when source is already
     * empty. Nesting mirrors writeCompact: one level for the list, one for GuildInfo and one for
     * BasicGuildInfo, each opened with beginNested and closed with endNested only inside the case
     * that reads it.
     */
    private boolean readFields(ByteSource source) throws IOException {
        boolean result;
        // An empty source after the marker is treated as a message with no rows.
        if(source.available() != 0) {
            // Every field uses the same dispatch: readFieldType(16, source) minus one indexes
            // FieldReadCases.BY_STATUS. A result of 1 reads the field, and 2 sets result false and
            // jumps past this whole labelled switch with break fields. Anything else reads no
            // values for that field and moves on. All inner fields sit inside case 1, so if this
            // outer field is not read, guilds stays empty and nothing further is read.
            fields: switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                case 1: {
                    // Opens the list level; the matching endNested is the one just before result
                    // is set true at the end of this case.
                    source.beginNested();
                    // Number of guilds; every column below holds exactly this many values. A count
                    // of 0 gives an empty list, and every column loop then reads nothing.
                    int count = GameHelper.readSize(source);
                    this.guilds = new ArrayList(count);

                    // Rows are created before any column is read because each column loop assigns
                    // into existing rows by position, so the i-th value of every column lands in
                    // the i-th row.
                    for(int index = 0; index < count; ++index) {
                        GuildRow row = new GuildRow();
                        this.guilds.add(row);
                    }

                    if(source.available() != 0) {
                        // The GuildInfo field. If it is not read or the source ends here, rows
                        // keep whatever guildInfo the GuildRow constructor gave them, and no
                        // further columns are read.
                        switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                            case 1: {
                                source.beginNested();
                                // Each row gets a fresh GuildInfo before any of its columns are
                                // decoded, because every column below writes through
                                // row.guildInfo.
                                Iterator iterator = this.guilds.iterator();

                                while(iterator.hasNext()) {
                                    ((GuildRow)iterator.next()).guildInfo = new GuildInfo();
                                }

                                if(source.available() != 0) {
                                    // The BasicGuildInfo field, decoded in its own nested level;
                                    // its columns come before the GuildInfo columns that follow
                                    // its endNested.
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1: {
                                            source.beginNested();
                                            // Replaces basicInfo on every row so the id, name,
                                            // emblem, level and tier columns below have an object
                                            // to fill.
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.basicInfo = new BasicGuildInfo();
                                            }

                                            // Each column is guarded by available(), so a stream
                                            // that ends between columns leaves this column and
                                            // every later one at their defaults rather than
                                            // failing.
                                            if(source.available() != 0) {
                                                // guildId column: one long per guild in list order.
                                                // With three guilds the stream holds id0, id1, id2
                                                // back to back, and the name column starts right
                                                // after the third.
                                                switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        iterator = this.guilds.iterator();

                                                        while(iterator.hasNext()) {
                                                            ((GuildRow)iterator.next()).guildInfo.basicInfo.guildId = GameHelper.readLong((InputStream) source);
                                                        }
                                                        break;
                                                    case 2:
                                                        // A case of 2 abandons the parse. break fields
                                                        // leaves the outermost switch at once, skipping
                                                        // every read and endNested after it, and readFields
                                                        // returns false with rows only partly filled.
                                                        result = false;
                                                        break fields;
                                                    // Any other case reads nothing for this column, so
                                                    // the ids keep the values a new BasicGuildInfo
                                                    // holds, and the next field is tried.
                                                    default:
                                                        break;
                                                }
                                            }

                                            // name column: one string per guild, read with
                                            // GameHelper.readString.
                                            if(source.available() != 0) {
                                                switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        iterator = this.guilds.iterator();

                                                        while(iterator.hasNext()) {
                                                            ((GuildRow)iterator.next()).guildInfo.basicInfo.name = GameHelper.readString(source);
                                                        }
                                                        // The name is kept in two places: once all names are
                                                        // read, each row's definition.name is set to the
                                                        // same string. This loop has to run after the one
                                                        // above, which fills basicInfo.name.
                                                        for(GuildRow row : this.guilds) {
                                                            row.guildInfo.definition.name = row.guildInfo.basicInfo.name;
                                                        }
                                                        break;
                                                    case 2:
                                                        result = false;
                                                        break fields;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(source.available() != 0) {
                                                // emblem column: one int per guild, read as an
                                                // ArtifactType ordinal.
                                                switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for(GuildRow row : this.guilds) {
                                                            int ordinal = GameHelper.readInt(source);
                                                            // An ordinal inside [0, length) picks that constant;
                                                            // anything negative or too large falls back to
                                                            // ARCANE_CODEX instead of throwing. If getValues()
                                                            // had 4 entries, 3 would map to the last one, while
                                                            // 4 or -1 would map to ARCANE_CODEX.
                                                            row.guildInfo.basicInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
                                                                    ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                            // The decoded emblem is also copied to
                                                            // definition.itemType, so both hold the same
                                                            // constant, fallback included.
                                                            row.guildInfo.definition.itemType = row.guildInfo.basicInfo.emblem;
                                                        }
                                                        break;
                                                    case 2:
                                                        result = false;
                                                        break fields;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(source.available() != 0) {
                                                // level column: read into basicInfo first, then
                                                // mirrored to guildInfo.level in the loop after.
                                                switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        iterator = this.guilds.iterator();

                                                        while(iterator.hasNext()) {
                                                            ((GuildRow)iterator.next()).guildInfo.basicInfo.level = GameHelper.readInt(source);
                                                        }
                                                        // Runs after every level is read; afterwards
                                                        // guildInfo.level and basicInfo.level hold the same
                                                        // int.
                                                        for(GuildRow row : this.guilds) {
                                                            row.guildInfo.level = row.guildInfo.basicInfo.level;
                                                        }
                                                        break;
                                                    case 2:
                                                        result = false;
                                                        break fields;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if(source.available() != 0) {
                                                switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        for(GuildRow row : this.guilds) {
                                                            int ordinal = GameHelper.readInt(source);
                                                            // Tier ordinals outside the range of
                                                            // RankTier.getCachedValues() become UNRANKED, using
                                                            // the same bounds check as the emblem.
                                                            row.guildInfo.basicInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                    ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                        }
                                                        break;
                                                    case 2:
                                                        result = false;
                                                        break fields;
                                                    default:
                                                        break;
                                                }
                                            }

                                            // Closes the BasicGuildInfo level opened at the start
                                            // of this case; reached only when none of its columns
                                            // hit case 2.
                                            source.endNested();
                                            break;
                                        }
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // memberCount, one int per guild, is the first GuildInfo-level
                                // column after the inner level closes. The columns from here to
                                // seasonWarsWon must stay in the same order as in writeCompact,
                                // because columns are matched by position only.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.memberCount = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // motto column: one string per guild.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.motto = GameHelper.readString(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    // newMemberPolicy column: one int ordinal per guild.
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            for(GuildRow row : this.guilds) {
                                                int ordinal = GameHelper.readInt(source);
                                                // Ordinals outside GuildPrivacy.getCachedValues()
                                                // become PRIVATE.
                                                row.guildInfo.newMemberPolicy = ordinal >= 0 && ordinal < GuildPrivacy.getCachedValues().length
                                                        ? GuildPrivacy.getCachedValues()[ordinal] : GuildPrivacy.PRIVATE;
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // minTeamLevel column: one int per guild.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.minTeamLevel = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // country and, next, timeZone are string columns read with
                                // GameHelper.readString, one string per guild each.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.country = GameHelper.readString(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.timeZone = GameHelper.readString(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // totalPower, totalStars and their two rank columns follow as four
                                // int columns, one int per guild each.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.totalPower = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.totalStars = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.totalPowerRank = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.totalStarsRank = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    // This slot is dispatched with readFieldType(32, source)
                                    // instead of 16. In writeCompact it is the single byte 32 with
                                    // no per-guild values after it. When its case is 1, one long
                                    // per guild is consumed and dropped, so the following column
                                    // still starts at the right place.
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(32, source) - 1]) {
                                        case 1:
                                            // values of this field are read and discarded
                                            for(GuildRow ignored : this.guilds) {
                                                GameHelper.readLong((InputStream) source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // teamPower and, next, teamPowerRank are int columns.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.teamPower = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.teamPowerRank = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // The crypt counters cryptsWon, cryptsEnded, cryptDifficulty,
                                // highestCryptDifficulty and cryptMaxAttacks are five consecutive
                                // int columns.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.cryptsWon = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.cryptsEnded = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.cryptDifficulty = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.highestCryptDifficulty = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.cryptMaxAttacks = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // lastExtraCrypt: one long per guild, read with readLong to match
                                // the writeLong used for it in writeCompact.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.lastExtraCrypt = GameHelper.readLong((InputStream) source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // guildHallPortalID is also a long column, written with writeLong.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.guildHallPortalID = GameHelper.readLong((InputStream) source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // influence column: one int per guild.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.influence = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // The perkLevels column is the only one holding a map per guild,
                                // so it is read in three passes over all guilds.
                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1: {
                                            // perk map: all sizes first, then all keys, then all values
                                            List sizes = new ArrayList();
                                            iterator = this.guilds.iterator();

                                            // Each row gets a new EnumMap keyed by GuildPerk, and
                                            // its entry count is read in the same pass, so
                                            // sizes.get(i) belongs to row i.
                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.perkLevels = new EnumMap(GuildPerk.class);
                                                sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                            }

                                            List perkLists = new ArrayList();
                                            int perkPosition = 0;

                                            // Keys pass: for each row in order, reads as many
                                            // GuildPerk ordinals as that row's size. With sizes 2
                                            // and 1, the stream here holds row 0's two keys, then
                                            // row 1's one key.
                                            for(GuildRow ignored : this.guilds) {
                                                perkLists.add(new ArrayList());
                                                int size = ((Integer)sizes.get(perkPosition)).intValue();

                                                for(int entry = 0; entry < size; ++entry) {
                                                    int ordinal = GameHelper.readInt(source);
                                                    // Out-of-range ordinals become GuildPerk.UNKNOWN, so
                                                    // several unrecognised keys in one row all turn into
                                                    // the same key.
                                                    GuildPerk perk = ordinal >= 0 && ordinal < GuildPerk.getCachedValues().length
                                                            ? GuildPerk.getCachedValues()[ordinal] : GuildPerk.UNKNOWN;
                                                    ((List)perkLists.get(perkPosition)).add(perk);
                                                }

                                                ++perkPosition;
                                            }

                                            List valueLists = new ArrayList();
                                            int valuePosition = 0;

                                            // Values pass: same grouping as the keys, one int per
                                            // key. With sizes 2 and 1 it reads three ints, two for
                                            // row 0 and one for row 1.
                                            for(GuildRow ignored : this.guilds) {
                                                valueLists.add(new ArrayList());
                                                int size = ((Integer)sizes.get(valuePosition)).intValue();

                                                for(int entry = 0; entry < size; ++entry) {
                                                    Integer value = Integer.valueOf(GameHelper.readInt(source));
                                                    ((List)valueLists.get(valuePosition)).add(value);
                                                }

                                                ++valuePosition;
                                            }

                                            int rowPosition = 0;

                                            // Pairs the i-th key with the i-th value of each row.
                                            // The maps are EnumMaps, so a repeated key, such as
                                            // two out-of-range ordinals both turned into UNKNOWN,
                                            // keeps only the last value, and a map can end up with
                                            // fewer entries than its size.
                                            for(GuildRow row : this.guilds) {
                                                List perks = (List)perkLists.get(rowPosition);
                                                List values = (List)valueLists.get(rowPosition);
                                                int size = ((Integer)sizes.get(rowPosition)).intValue();

                                                for(int entry = 0; entry < size; ++entry) {
                                                    ((Map)row.guildInfo.perkLevels).put(perks.get(entry), values.get(entry));
                                                }

                                                ++rowPosition;
                                            }
                                            break;
                                        }
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    // warRankLastSeason column: one int per guild.
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.warRankLastSeason = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            for(GuildRow row : this.guilds) {
                                                int ordinal = GameHelper.readInt(source);
                                                // Ordinals outside QueueStatus.getCachedValues()
                                                // become NOT_QUEUED.
                                                row.guildInfo.warStatus = ordinal >= 0 && ordinal < QueueStatus.getCachedValues().length
                                                        ? QueueStatus.getCachedValues()[ordinal] : QueueStatus.NOT_QUEUED;
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                if(source.available() != 0) {
                                    // seasonWarsWon is the last GuildInfo column; nothing after it
                                    // at this level is read.
                                    switch(FieldReadCases.BY_STATUS[this.readFieldType(16, source) - 1]) {
                                        case 1:
                                            iterator = this.guilds.iterator();

                                            while(iterator.hasNext()) {
                                                ((GuildRow)iterator.next()).guildInfo.seasonWarsWon = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            result = false;
                                            break fields;
                                        default:
                                            break;
                                    }
                                }

                                // Closes the GuildInfo level; reached when no column above ended
                                // in case 2.
                                source.endNested();
                                break;
                            }
                            case 2:
                                result = false;
                                break fields;
                            default:
                                break;
                        }
                    }

                    // Closes the list level and reports success; rows are filled for whichever
                    // columns were present.
                    source.endNested();
                    result = true;
                    break;
                }
                // The guilds field itself resolved to 2: nothing is read and guilds stays as the
                // constructor left it.
                case 2:
                    result = false;
                    break;
                // Any other case for the guilds field reads nothing but still counts as success.
                default:
                    result = true;
                    break;
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Row-by-row form: an int count followed by each GuildRow in full, as written by writeFull.
     */
    private void readFull(ByteSource source, boolean topLevel) throws IOException {
        int count = GameHelper.readInt(source);
        // A negative count is rejected with IOException before anything is allocated.
        if(count < 0) {
            throw new IOException("Invalid guild count " + count);
        }
        // Initial capacity is capped by the bytes still available, so a huge count in a short
        // message does not preallocate a huge array. For example, a count of 1,000,000 with 200
        // bytes left starts at capacity 200. available() below 0 is clamped to 0, and the list
        // still grows as rows are added.
        this.guilds = new ArrayList(Math.min(count, Math.max(0, source.available())));

        for(int index = 0; index < count; ++index) {
            GuildRow row = new GuildRow();
            // Each row reads its own bytes from source, so the next row starts where this one
            // ended.
            row.readFull(source, false);
            this.guilds.add(row);
        }

    }

    /**
     * Writes the column form that readFields reads: the guild count, then each field as byte 16
     * followed by that field's value for every guild in list order, inside three nested levels.
     * Every row must have guildInfo and basicInfo set, and its enum fields and perk values
     * non-null. The ordinal() calls, unboxing and field accesses here have no null checks and
     * throw NullPointerException otherwise.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // The outer field byte and the list level; the final endNested of this method closes it.
        out.write(16);
        out.beginNested();
        // The count is written with writeInt; readFields reads it back with readSize.
        GameHelper.writeInt(out, this.guilds.size());
        // Writes the GuildInfo field byte and level, then the BasicGuildInfo field byte and level.
        // The basic columns therefore come first, as readFields expects.
        out.write(16);
        out.beginNested();
        out.write(16);
        out.beginNested();
        // guildId column header, then one long per guild.
        out.write(16);
        Iterator iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeLong(out, ((GuildRow)iterator.next()).guildInfo.basicInfo.guildId);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeString(out, ((GuildRow)iterator.next()).guildInfo.basicInfo.name);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            // Enums are sent as ordinals; the reader maps them back through the same value arrays
            // and falls back when a value is out of range.
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.basicInfo.emblem.ordinal());
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.basicInfo.level);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            // Last basic column; the endNested after it closes the BasicGuildInfo level.
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.basicInfo.warRankTierLastSeason.ordinal());
        }

        // From here the writer is at the GuildInfo level, and each column must match readFields
        // one for one.
        out.endNested();
        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            // memberCount column: one int per guild.
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.memberCount);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            // motto strings, one per guild.
            GameHelper.writeString(out, ((GuildRow)iterator.next()).guildInfo.motto);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.newMemberPolicy.ordinal());
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.minTeamLevel);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeString(out, ((GuildRow)iterator.next()).guildInfo.country);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeString(out, ((GuildRow)iterator.next()).guildInfo.timeZone);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.totalPower);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.totalStars);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.totalPowerRank);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.totalStarsRank);
        }

        // The single byte 32 with no values stands for the slot readFields dispatches with
        // readFieldType(32, ...). The next byte 16 starts the teamPower column.
        out.write(32);
        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.teamPower);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.teamPowerRank);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.cryptsWon);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.cryptsEnded);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.cryptDifficulty);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.highestCryptDifficulty);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.cryptMaxAttacks);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            // lastExtraCrypt and, next, guildHallPortalID are long columns; the reader uses
            // readLong for both.
            GameHelper.writeLong(out, ((GuildRow)iterator.next()).guildInfo.lastExtraCrypt);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeLong(out, ((GuildRow)iterator.next()).guildInfo.guildHallPortalID);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.influence);
        }

        // perkLevels is written in three passes matching the reader: every map's size, then every
        // key, then every value.
        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.perkLevels.size());
        }

        // remembers the key order of each perk map so the values follow in the same order
        HashMap keyOrder = new HashMap();
        iterator = this.guilds.iterator();

        Iterator keys;
        while(iterator.hasNext()) {
            GuildRow row = (GuildRow)iterator.next();
            // keyOrder is a HashMap keyed by the perk map itself, so lookups use the map's equals
            // and hashCode. Rows whose maps are equal share one entry, whose list holds that map's
            // keys once.
            keyOrder.put(row.guildInfo.perkLevels, new ArrayList());
            // Keys go out in the map's own iteration order, ascending ordinal for an EnumMap, and
            // the same order is recorded for the value pass.
            keys = row.guildInfo.perkLevels.keySet().iterator();

            while(keys.hasNext()) {
                GuildPerk perk = (GuildPerk)keys.next();
                GameHelper.writeInt(out, perk.ordinal());
                ((List)keyOrder.get(row.guildInfo.perkLevels)).add(perk);
            }
        }

        // Values pass: walks each row's recorded key list, so the i-th value written for a row
        // belongs to the i-th key written for it. With keys A then B in a row's map, the values go
        // out as the value for A, then the value for B.
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GuildRow row = (GuildRow)iterator.next();
            keys = ((List)keyOrder.get(row.guildInfo.perkLevels)).iterator();

            while(keys.hasNext()) {
                GuildPerk perk = (GuildPerk)keys.next();
                // intValue() on a null value would throw, so every key in a perk map needs a
                // non-null Integer.
                GameHelper.writeInt(out, ((Integer)row.guildInfo.perkLevels.get(perk)).intValue());
            }
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.warRankLastSeason);
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            // warStatus column: one ordinal per guild.
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.warStatus.ordinal());
        }

        out.write(16);
        iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            // seasonWarsWon is the last column; the two endNested calls then close the GuildInfo
            // and list levels.
            GameHelper.writeInt(out, ((GuildRow)iterator.next()).guildInfo.seasonWarsWon);
        }

        out.endNested();
        out.endNested();
    }

    /**
     * Writes the row-by-row form: 42 through writeInt, the row count, then each row's own
     * writeFull. The parsing constructor accepts this form when it sees the byte 42 followed by
     * three zero bytes.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        // The count is written as an int, matching the readInt and negative check in readFull.
        GameHelper.writeInt(out, this.guilds.size());
        Iterator iterator = this.guilds.iterator();

        while(iterator.hasNext()) {
            GuildRow row = (GuildRow)iterator.next();
            // Rows go out in list order, so readFull rebuilds the list in the same order.
            row.writeFull(out);
        }

    }

    /**
     * Renders the list through its own toString, so each row appears as GuildRow.toString produces
     * it; an empty ArrayList shows as guilds=[].
     */
    @Override
    public String toString() {
        String fields = "guilds=" + this.guilds;
        return "ListRecGuildsResponse [" + fields + "]";
    }
}
