/*
 * Decodes and encodes a list of guild search results, choosing between two wire layouts by the
 * first byte of the incoming data. The full layout writes a guild count and then each row in turn
 * through GuildRow.readFull and GuildRow.writeFull. The field-tagged layout is column-oriented:
 * each field starts with a type marker and then holds that field's value for every guild in list
 * order, inside nested blocks for the response, the guild info and the basic info. Reading creates
 * all rows and their nested objects first and then fills one column at a time. writeCompact emits
 * columns in the order parseFields consumes them, and the guilds list is what the readers fill and
 * the writers walk.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

public class SearchGuildsResponse extends Message {
    /**
     * Starts as an empty list, so a message built with no data, or one whose data ends after the
     * version byte, reports zero guilds. Both readers replace the whole list rather than appending
     * to it, and list order is the order rows appear on the wire in either layout.
     */
    public List<GuildRow> guilds = new ArrayList<GuildRow>(0);
    /**
     * Builds an empty response to be filled by hand before writing. It passes the same message
     * name as the reading constructor, so a written message and its parsed copy carry the same
     * name.
     */
    public SearchGuildsResponse() {
        super("SearchGuildsResponse1");
    }
    /**
     * Reads a message from the source, picking the layout from the first byte. The sequence is:
     * check for empty input, read the version byte, then either run the full reader or the
     * field-tagged parser, or reject the byte.
     */
    public SearchGuildsResponse(ByteSource in) throws IOException {
        super("SearchGuildsResponse1", in);
        // An empty source is accepted as a valid message: the version is set to V1 and the list
        // stays empty, with nothing else read.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        final int protocolVersion = in.read();
        // 42 starts the compact layout, 43 the field-tagged layout
        if (protocolVersion == 42) {
            // The marker must be followed by three zero bytes. The || short-circuits, so reading
            // stops at the first nonzero byte. In that case the constructor returns with the list
            // empty and without setting the version here, and any bytes left after the stray one
            // stay unread.
            if (in.read() != 0 || in.read() != 0 || in.read() != 0) return;
            setVersion(ProtocolVersion.V1);
            // The true argument is passed through to readFull, and rows are then read one after
            // another as whole records.
            readFull(in, true);
            return;
        }
        if (protocolVersion == 43) {
            // The boolean result is discarded, so a false from the parser only ends parsing early.
            // Rows and columns read before that point stay in the list.
            parseFields(in);
            return;
        }
        // Any other first byte ends construction with an unchecked exception rather than
        // IOException, so callers that catch only IOException will not see it. For example, a
        // first byte of 7 throws with 7 in its message.
        throw new RuntimeException("Incompatable grunt version '" + protocolVersion + "'");
    }
    /**
     * Parses the field-tagged layout. Each field is read only while the source still reports
     * bytes, so a stream that ends early leaves the remaining fields as the freshly created
     * objects hold them. After each marker the mapped value decides the action: 1 reads the
     * field's column, 2 stops with false, and any other value skips the field without reading its
     * body.
     */
    private boolean parseFields(final ByteSource source) throws IOException {
        // With no bytes left the guild list stays as it was (empty from construction) and parsing
        // counts as successful.
        if (source.available() == 0) return true;
        // The outer field wraps the whole response in a nested block: first the guild count, then
        // the guild-info block.
        switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
            case 1: 
                source.beginNested();
                // The count is bounded before allocation. For example, a count of 1000 with 20
                // bytes remaining throws IOException, while a count equal to the remaining bytes
                // passes.
                int count = checkGuildCount(GameHelper.readSize(source), source);
                // Every row is created up front because each column loop below fills rows by
                // walking this list. The list length fixes how many values are consumed per
                // column: with 3 guilds, each int column reads exactly 3 ints.
                this.guilds = new ArrayList(count);
                for (int i = 0; i < count; ++i) {
                    this.guilds.add(new GuildRow());
                }
                if (source.available() != 0) {
                    switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                        case 1: 
                            source.beginNested();
                            // Each row gets its GuildInfo before any info column is read. The
                            // loops below dereference guildInfo without a null check, so this step
                            // must come first.
                            for (GuildRow _guild : this.guilds) {
                                _guild.guildInfo = new GuildInfo();
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        source.beginNested();
                                        // The basic-info block is nested inside the guild-info
                                        // block, and its beginNested here must pair with the
                                        // endNested that closes it after the rank-tier column.
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.basicInfo = new BasicGuildInfo();
                                        }
                                        if (source.available() != 0) {
                                            switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                                case 1: 
                                                    // One guild id is read per row, in list order, so
                                                    // the n-th long belongs to the n-th guild.
                                                    for (GuildRow _guild : this.guilds) {
                                                        _guild.guildInfo.basicInfo.guildId = GameHelper.readLong(source);
                                                    }
                                                    break;
                                                case 2: 
                                                    return false;
                                            }
                                        }
                                        if (source.available() != 0) {
                                            switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                                case 1: 
                                                    for (GuildRow _guild : this.guilds) {
                                                        _guild.guildInfo.basicInfo.name = GameHelper.readString(source);
                                                        // The name is stored twice: guildInfo.definition
                                                        // receives the same string, so both places agree
                                                        // after parsing. writeCompact writes only the
                                                        // basic-info copy, so the definition copy is always
                                                        // derived from it.
                                                        _guild.guildInfo.definition.name = _guild.guildInfo.basicInfo.name;
                                                    }
                                                    break;
                                                case 2: 
                                                    return false;
                                            }
                                        }
                                        if (source.available() != 0) {
                                            switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                                case 1: 
                                                    for (GuildRow _guild : this.guilds) {
                                                        int ordinal = GameHelper.readInt(source);
                                                        // Ordinals outside the enum range do not fail. For
                                                        // example, -1, or a value equal to the number of
                                                        // values, becomes ARCANE_CODEX. The chosen emblem is
                                                        // then mirrored into definition.itemType.
                                                        _guild.guildInfo.basicInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                        _guild.guildInfo.definition.itemType = _guild.guildInfo.basicInfo.emblem;
                                                    }
                                                    break;
                                                case 2: 
                                                    return false;
                                            }
                                        }
                                        if (source.available() != 0) {
                                            switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                                case 1: 
                                                    for (GuildRow _guild : this.guilds) {
                                                        _guild.guildInfo.basicInfo.level = GameHelper.readInt(source);
                                                        // The level is copied into guildInfo.level as well,
                                                        // so both fields hold the same number after parsing.
                                                        _guild.guildInfo.level = _guild.guildInfo.basicInfo.level;
                                                    }
                                                    break;
                                                case 2: 
                                                    return false;
                                            }
                                        }
                                        if (source.available() != 0) {
                                            switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                                case 1: 
                                                    for (GuildRow _guild : this.guilds) {
                                                        int ordinal = GameHelper.readInt(source);
                                                        // An out-of-range ordinal falls back to UNRANKED
                                                        // instead of throwing.
                                                        _guild.guildInfo.basicInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                    }
                                                    break;
                                                case 2: 
                                                    return false;
                                            }
                                        }
                                        // Closes the basic-info block. The columns after it belong
                                        // to the guild-info level and follow in the order
                                        // writeCompact emits them.
                                        source.endNested();
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            // Member count is mirrored into guildInfo.value, so
                                            // both read the same after parsing.
                                            _guild.guildInfo.memberCount = GameHelper.readInt(source);
                                            _guild.guildInfo.value = _guild.guildInfo.memberCount;
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            // The motto is mirrored into description. Only the
                                            // motto is written back out by writeCompact.
                                            _guild.guildInfo.motto = GameHelper.readString(source);
                                            _guild.guildInfo.description = _guild.guildInfo.motto;
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            int ordinal = GameHelper.readInt(source);
                                            // An unknown policy ordinal becomes PRIVATE, so a bad
                                            // value yields a closed guild rather than an error.
                                            _guild.guildInfo.newMemberPolicy = ordinal >= 0 && ordinal < GuildPrivacy.getCachedValues().length ? GuildPrivacy.getCachedValues()[ordinal] : GuildPrivacy.PRIVATE;
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            // One int per guild. From here on most columns are
                                            // single ints per row, and each must be read with the
                                            // same width the writer used, or every later column
                                            // shifts.
                                            _guild.guildInfo.minTeamLevel = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            // Country and time zone are string columns, read with
                                            // readString in the same order writeCompact writes
                                            // them.
                                            _guild.guildInfo.country = GameHelper.readString(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.timeZone = GameHelper.readString(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            // Power, stars and their two ranks follow as four
                                            // consecutive int columns, matching the order written
                                            // in writeCompact.
                                            _guild.guildInfo.totalPower = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.totalStars = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.totalPowerRank = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.totalStarsRank = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            // field of kind 32: its values are read and discarded
                            if (source.available() != 0) {
                                // Unlike the other fields, this marker is checked with 32 instead
                                // of 16.
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(32, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            // Each long is consumed only to advance the source,
                                            // and its value is not stored on any row.
                                            GameHelper.readLong(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            // Team power and its rank are int columns, read in the
                                            // same order as written.
                                            _guild.guildInfo.teamPower = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.teamPowerRank = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            // The four crypt counters and the crypt max-attacks
                                            // column are int columns whose order must match
                                            // writeCompact exactly.
                                            _guild.guildInfo.cryptsWon = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.cryptsEnded = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.cryptDifficulty = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.highestCryptDifficulty = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.cryptMaxAttacks = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            // This column and the portal id are read with
                                            // readLong, matching the writeLong calls in
                                            // writeCompact. Reading either as an int would
                                            // misalign every column after it.
                                            _guild.guildInfo.lastExtraCrypt = GameHelper.readLong(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.guildHallPortalID = GameHelper.readLong(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            // Influence is a single int per guild.
                                            _guild.guildInfo.influence = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        // map sizes first, then every key, then every value
                                        ArrayList<Integer> perkCounts = new ArrayList<Integer>();
                                        for (GuildRow _guild : this.guilds) {
                                            // Each row gets a fresh EnumMap, so perk levels from
                                            // any earlier parse never carry over.
                                            _guild.guildInfo.perkLevels = new EnumMap<GuildPerk, Integer>(GuildPerk.class);
                                            perkCounts.add(GameHelper.readSize(source));
                                        }
                                        ArrayList<List<GuildPerk>> perkKeys = new ArrayList<List<GuildPerk>>();
                                        // keyIndex advances once per guild in list order, so it
                                        // lines up with the sizes collected in the previous loop.
                                        // For example, sizes [2, 0, 1] make the first guild take
                                        // two keys, the second none and the third one.
                                        int keyIndex = 0;
                                        for (GuildRow _guild : this.guilds) {
                                            perkKeys.add(new ArrayList<GuildPerk>());
                                            int perkCount = (Integer)perkCounts.get(keyIndex);
                                            for (int j = 0; j < perkCount; ++j) {
                                                int ordinal = GameHelper.readInt(source);
                                                // Unknown perk ordinals become UNKNOWN. Two unknown
                                                // ordinals in one guild therefore map to the same
                                                // key.
                                                GuildPerk perk = ordinal >= 0 && ordinal < GuildPerk.getCachedValues().length ? GuildPerk.getCachedValues()[ordinal] : GuildPerk.UNKNOWN;
                                                perkKeys.get(keyIndex).add(perk);
                                            }
                                            ++keyIndex;
                                        }
                                        ArrayList<List<Integer>> perkValues = new ArrayList<List<Integer>>();
                                        int valueIndex = 0;
                                        // Values are read in a third pass after all keys. With
                                        // sizes [2, 1], the stream holds keys k1, k2, k3 and then
                                        // values v1, v2, v3, and the first guild receives k1→v1
                                        // and k2→v2.
                                        for (GuildRow _guild : this.guilds) {
                                            perkValues.add(new ArrayList<Integer>());
                                            int perkCount = (Integer)perkCounts.get(valueIndex);
                                            for (int j = 0; j < perkCount; ++j) {
                                                Integer value = GameHelper.readInt(source);
                                                perkValues.get(valueIndex).add(value);
                                            }
                                            ++valueIndex;
                                        }
                                        int guildIndex = 0;
                                        for (GuildRow _guild : this.guilds) {
                                            List<GuildPerk> keys = perkKeys.get(guildIndex);
                                            List<Integer> values = perkValues.get(guildIndex);
                                            int perkCount = (Integer)perkCounts.get(guildIndex);
                                            // Pairs keys and values by position. If a key repeats,
                                            // as with two UNKNOWN entries, the later value
                                            // replaces the earlier one, so the map can end up
                                            // smaller than its read count.
                                            for (int j = 0; j < perkCount; ++j) {
                                                _guild.guildInfo.perkLevels.put(keys.get(j), values.get(j));
                                            }
                                            ++guildIndex;
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.warRankLastSeason = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            int ordinal = GameHelper.readInt(source);
                                            // An unknown war status ordinal falls back to
                                            // NOT_QUEUED.
                                            _guild.guildInfo.warStatus = ordinal >= 0 && ordinal < QueueStatus.getCachedValues().length ? QueueStatus.getCachedValues()[ordinal] : QueueStatus.NOT_QUEUED;
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            if (source.available() != 0) {
                                switch (ChatEnumSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1: 
                                        for (GuildRow _guild : this.guilds) {
                                            _guild.guildInfo.seasonWarsWon = GameHelper.readInt(source);
                                        }
                                        break;
                                    case 2: 
                                        return false;
                                }
                            }
                            // Closes the guild-info block opened before the info objects were
                            // created.
                            source.endNested();
                            break;
                        case 2: 
                            return false;
                    }
                }
                // Closes the outer response block. Success is reported only after both nested
                // levels are closed.
                source.endNested();
                return true;
            case 2: 
                return false;
        }
        // Reached when the outer marker maps to a value other than 1 or 2. The field is skipped,
        // nothing is read and the list stays empty.
        return true;
    }
    /**
     * Rejects a negative count, or one larger than the number of bytes still available, with an
     * IOException. Both readers call this before allocating, so a corrupt count fails fast instead
     * of sizing a huge list.
     */
    private static int checkGuildCount(int count, ByteSource in) throws IOException {
        if (count < 0 || count > in.available()) {
            throw new IOException("Invalid guild count " + count);
        }
        return count;
    }
    /**
     * Reads the full layout: an int count, bounded by checkGuildCount, and then each row decoded
     * by GuildRow.readFull in order. Every row is read with false regardless of the flag passed in
     * here.
     */
    private void readFull(ByteSource in, boolean compact) throws IOException {
        int count = checkGuildCount(GameHelper.readInt(in), in);
        this.guilds = new ArrayList(count);
        for (int i = 0; i < count; ++i) {
            GuildRow guild = new GuildRow();
            guild.readFull(in, false);
            this.guilds.add(guild);
        }
    }
    @Override
    public final void writeCompact(final GruntOutputStream out) throws IOException {
        // Each field starts with marker 16. The parser checks for this same value before reading
        // every column.
        out.write(16);
        out.beginNested();
        // The guild count goes first inside the outer block. It sets how many values every later
        // column holds.
        GameHelper.writeInt(out, this.guilds.size());
        // Opens the guild-info block and then the basic-info block inside it, mirroring the two
        // beginNested calls in parseFields.
        out.write(16);
        out.beginNested();
        out.write(16);
        out.beginNested();
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeLong(out, _guild.guildInfo.basicInfo.guildId);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeString(out, _guild.guildInfo.basicInfo.name);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.basicInfo.emblem.ordinal());
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.basicInfo.level);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.basicInfo.warRankTierLastSeason.ordinal());
        }
        // Closes the basic-info block after its five columns: id, name, emblem, level and tier.
        out.endNested();
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.memberCount);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeString(out, _guild.guildInfo.motto);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.newMemberPolicy.ordinal());
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.minTeamLevel);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeString(out, _guild.guildInfo.country);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeString(out, _guild.guildInfo.timeZone);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.totalPower);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.totalStars);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.totalPowerRank);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.totalStarsRank);
        }
        // Only a marker of 32 is written for this field, and no per-guild values follow it before
        // the next 16 marker.
        out.write(32);
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.teamPower);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.teamPowerRank);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.cryptsWon);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.cryptsEnded);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.cryptDifficulty);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.highestCryptDifficulty);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.cryptMaxAttacks);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            // Both this column and the portal id are written as longs. The reader must use
            // readLong for them to stay aligned.
            GameHelper.writeLong(out, _guild.guildInfo.lastExtraCrypt);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeLong(out, _guild.guildInfo.guildHallPortalID);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.influence);
        }
        // Writes every guild's perk count first, so the keys and values columns that follow can be
        // split by these sizes.
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.perkLevels.size());
        }
        // remembers the key order written for each map so values follow in the same order
        HashMap<Map<GuildPerk, Integer>, List<GuildPerk>> perkOrder = new HashMap<Map<GuildPerk, Integer>, List<GuildPerk>>();
        // Each EnumMap iterates its keys in ordinal order, and that order is recorded per map.
        // Lookup is by map equality, so guilds with equal maps share one entry. That is harmless,
        // since equal maps have the same keys.
        for (GuildRow _guild : this.guilds) {
            perkOrder.put(_guild.guildInfo.perkLevels, new ArrayList<GuildPerk>());
            for (GuildPerk perk : _guild.guildInfo.perkLevels.keySet()) {
                GameHelper.writeInt(out, perk.ordinal());
                perkOrder.get(_guild.guildInfo.perkLevels).add(perk);
            }
        } 
        // Writes values in exactly the key order recorded above. For maps {A=3, B=1} and {C=2},
        // the output is keys A, B, C and then values 3, 1, 2.
        for (GuildRow _guild : this.guilds) {
            for (GuildPerk perk : perkOrder.get(_guild.guildInfo.perkLevels)) {
                GameHelper.writeInt(out, _guild.guildInfo.perkLevels.get(perk));
            }
        } 
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.warRankLastSeason);
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            // The war status is written as its ordinal. The reader maps an out-of-range value back
            // to NOT_QUEUED.
            GameHelper.writeInt(out, _guild.guildInfo.warStatus.ordinal());
        }
        out.write(16);
        for (GuildRow _guild : this.guilds) {
            GameHelper.writeInt(out, _guild.guildInfo.seasonWarsWon);
        }
        // Closes the guild-info block and then the outer block, in the reverse order of opening,
        // matching the two endNested calls in parseFields.
        out.endNested();
        out.endNested();
    }
    @Override
    public final void writeFull(final GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.guilds.size());
        for (GuildRow guild : this.guilds) {
            guild.writeFull(out);
        }
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("guilds=").append(this.guilds);
        return "SearchGuildsResponse [" + sb.toString() + "]";
    }
}
