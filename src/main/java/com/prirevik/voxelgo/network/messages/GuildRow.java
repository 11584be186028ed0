/*
 * Decodes and encodes a message that carries one GuildInfo record, in either a legacy full form or
 * a compact slot-by-slot form. The stream constructor reads one leading byte to choose: 42
 * followed by three zero bytes leads to readFull, 43 leads to parseGuildInfo, and an empty source
 * leaves the default record. parseGuildInfo walks a fixed sequence of slots, each opened by a
 * header looked up in GuildRowFieldMap.ordinalMap; case 1 reads the slot's value, case 2 stops the
 * parse with false, and any other mapping skips the slot without reading. writeCompact and
 * writeFull produce the two forms, delegating the record's body to GuildInfo.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class GuildRow extends Message {
    /**
     * Starts as an empty record, so toString and the write methods have a value even when the
     * stream is empty or the legacy header is rejected.
     */
    public GuildInfo guildInfo = new GuildInfo();

    /**
     * Builds an outgoing message; guildInfo is dereferenced by both write methods, so it must stay
     * non-null before they are called.
     */
    public GuildRow() {
        super("GuildRow1");
    }

    /**
     * Reads a message from input, consuming at most four header bytes before handing the rest to
     * the reader chosen by the first byte.
     */
    public GuildRow(ByteSource input) throws IOException {
        super("GuildRow1", input);
        // An empty source counts as an empty V1 message and guildInfo keeps its default.
        if (input.available() == 0) { this.setVersion(ProtocolVersion.V1); return; }
        int versionHeader = input.read();
        if (versionHeader == 42) {
            // Legacy format: header 42 followed by three zero bytes
            if (input.read() != 0 || input.read() != 0 || input.read() != 0) { return; }
            this.setVersion(ProtocolVersion.V1);
            // The 42 marker was already consumed above, so true makes readFull skip its own marker
            // check.
            readFull(input, true);
            return;
        } else if (versionHeader != 43) {
            // Any first byte other than 42 or 43 ends construction with an unchecked
            // RuntimeException rather than an IOException.
            throw new RuntimeException("Incompatable grunt version '" + versionHeader + "'");
        }
        if (parseGuildInfo(input)) { return; }
    }

    /**
     * Slots are read only while input.available() is nonzero, so a truncated stream leaves every
     * later field at the value a fresh GuildInfo gives it. Slots are positional and carry no
     * names: their order here must match the order GuildInfo.writeCompact writes them, and adding
     * or dropping one shifts every field after it. Returns false only when a header maps to case
     * 2; an empty source or an unrecognized top-level header returns true with guildInfo
     * untouched.
     */
    private boolean parseGuildInfo(ByteSource input) throws IOException {
        int i;
        if (input.available() == 0) { return true; }
        // The single top-level slot holds the whole record; a case 2 header here returns false
        // before guildInfo is replaced.
        switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
        case 1:
                // Every field down to seasonWarsWon is read inside this nested scope, which is
                // closed just before the final break.
                input.beginNested();
                // Replaces any earlier record, so fields missing from the stream fall back to
                // GuildInfo's own defaults rather than to values from a previous read.
                this.guildInfo = new GuildInfo();
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                            // Basic info has its own nested scope with five positional slots in
                            // this order: guildId, name, emblem, level and warRankTierLastSeason.
                            input.beginNested();
                            this.guildInfo.basicInfo = new BasicGuildInfo();
                            // Cleared when a basic slot header maps to case 2; the remaining basic
                            // slots are then skipped and the method returns false at the check
                            // after them.
                            boolean basicComplete = true;
                            if (input.available() != 0) {
                                switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                                case 1:
                                    this.guildInfo.basicInfo.guildId = GameHelper.readLong(input);
                                    break;
                                case 2:
                                    basicComplete = false;
                                    break;
                                default:
                                    break;
                                }
                            }
                            if (basicComplete && input.available() != 0) {
                                switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                                case 1:
                                    this.guildInfo.basicInfo.name = GameHelper.readString(input);
                                    // The name is mirrored into definition.name, so both hold the
                                    // same string after parsing.
                                    this.guildInfo.definition.name = this.guildInfo.basicInfo.name;
                                    break;
                                case 2:
                                    basicComplete = false;
                                    break;
                                default:
                                    break;
                                }
                            }
                            if (basicComplete && input.available() != 0) {
                                switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                                case 1:
                                    // i is reused as scratch for every enum ordinal read in this
                                    // method.
                                    i = GameHelper.readInt(input);
                                    // An ordinal outside the enum's range, such as -1 or one past
                                    // the last constant, falls back to ARCANE_CODEX instead of
                                    // throwing.
                                    this.guildInfo.basicInfo.emblem = i >= 0 && i < ArtifactType.getValues().length ?
                                        ArtifactType.getValues()[i] : ArtifactType.ARCANE_CODEX;
                                    break;
                                case 2:
                                    basicComplete = false;
                                    break;
                                default:
                                    break;
                                }
                            }
                            if (basicComplete && input.available() != 0) {
                                switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                                case 1:
                                    this.guildInfo.basicInfo.level = GameHelper.readInt(input);
                                    // Level is mirrored into the top-level level field so both
                                    // agree after parsing.
                                    this.guildInfo.level = this.guildInfo.basicInfo.level;
                                    break;
                                case 2:
                                    basicComplete = false;
                                    break;
                                default:
                                    break;
                                }
                            }
                            if (basicComplete) {
                                if (input.available() != 0) {
                                    // The last basic slot closes the basic scope whether its value
                                    // is read or skipped, and the else branch closes it when input
                                    // ran out first; on a case 2 header no endNested is called
                                    // because the method returns false right after.
                                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                                    case 1:
                                        i = GameHelper.readInt(input);
                                        this.guildInfo.basicInfo.warRankTierLastSeason = i >= 0 && i < RankTier.getCachedValues().length ?
                                            RankTier.getCachedValues()[i] : RankTier.UNRANKED;
                                        input.endNested();
                                        break;
                                    case 2:
                                        basicComplete = false;
                                        break;
                                    default:
                                        input.endNested();
                                        break;
                                    }
                                } else {
                                    input.endNested();
                                }
                            }
                            // Ends the whole parse; the outer record scope is not closed on this
                            // path.
                            if (!basicComplete) { return false; }
                            break;
                    case 2:
                            return false;
                    default:
                            break;
                    }
                }
                // From here each remaining GuildInfo field has exactly one slot, read in this
                // fixed order; a case 2 header in any of them returns false and keeps the values
                // already set.
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.memberCount = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.motto = GameHelper.readString(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        i = GameHelper.readInt(input);
                        // Out-of-range policy ordinals fall back to PRIVATE.
                        this.guildInfo.newMemberPolicy = i >= 0 && i < GuildPrivacy.getCachedValues().length ?
                            GuildPrivacy.getCachedValues()[i] : GuildPrivacy.PRIVATE;
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.minTeamLevel = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.country = GameHelper.readString(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.timeZone = GameHelper.readString(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.totalPower = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.totalStars = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.totalPowerRank = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.totalStarsRank = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    // This slot is looked up with 32 rather than 16; its long must still be
                    // consumed so that teamPower and every slot after it stay aligned.
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(32, input) - 1]) {
                    case 1:
                        // value is read and discarded
                        {GameHelper.readLong(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.teamPower = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.teamPowerRank = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.cryptsWon = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.cryptsEnded = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.cryptDifficulty = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.highestCryptDifficulty = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.cryptMaxAttacks = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.lastExtraCrypt = GameHelper.readLong(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.guildHallPortalID = GameHelper.readLong(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.influence = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                // Perk levels arrive as two parallel columns sharing one length: a count, then
                // that many perk ordinals, then that many level values, zipped into an EnumMap at
                // the end. For example count 2, ordinals [1, 4] and values [3, 7] map the perk at
                // ordinal 1 to 3 and the perk at ordinal 4 to 7.
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        // sizes, vec and vec2 each hold a single column, and only index 0 is ever
                        // used.
                        List<Integer> sizes = new ArrayList<Integer>();
                        this.guildInfo.perkLevels = new EnumMap<>(GuildPerk.class);
                        sizes.add(GameHelper.readSize(input));
                        List<List<GuildPerk>> vec = new ArrayList<List<GuildPerk>>();
                        vec.add(new ArrayList<GuildPerk>());
                        int size = sizes.get(0);
                        for (int index = 0; index < size; index++) {
                            i = GameHelper.readInt(input);
                            GuildPerk trait = i >= 0 && i < GuildPerk.getCachedValues().length ?
                                GuildPerk.getCachedValues()[i] : GuildPerk.UNKNOWN;
                            vec.get(0).add(trait);
                        }
                        List<List<Integer>> vec2 = new ArrayList<List<Integer>>();
                        vec2.add(new ArrayList<Integer>());
                        size = sizes.get(0);
                        for (int index = 0; index < size; index++) {
                            Integer count = GameHelper.readInt(input);
                            vec2.get(0).add(count);
                        }
                        List<GuildPerk> traits = vec.get(0);
                        List<Integer> counts = vec2.get(0);
                        size = sizes.get(0);
                        // A repeated key is overwritten by the later entry: ordinals [2, 2] with
                        // values [1, 5] leave that perk at 5.
                        for (int index = 0; index < size; index++) {
                            ((Map) this.guildInfo.perkLevels).put(traits.get(index), counts.get(index));
                        }
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.warRankLastSeason = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        i = GameHelper.readInt(input);
                        this.guildInfo.warStatus = i >= 0 && i < QueueStatus.getCachedValues().length ?
                            QueueStatus.getCachedValues()[i] : QueueStatus.NOT_QUEUED;
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildRowFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        {this.guildInfo.seasonWarsWon = GameHelper.readInt(input);}
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                    }
                }
                // Closes the record scope opened before guildInfo was replaced; reached only when
                // no slot header mapped to case 2.
                input.endNested();
            break;
        case 2:
            return false;
        default:
            break;
        }
        // Also reached on empty input or an unrecognized top-level header, in which case nothing
        // was read into guildInfo.
        return true;
    }

    /**
     * Reads the legacy full form. With anyWay false it first consumes an int and reads the record
     * only if that int is 42, the marker writeFull emits; any other value is consumed anyway and
     * guildInfo keeps its current value. An empty source with anyWay false reads nothing.
     */
    public final void readFull(ByteSource input, boolean anyWay) throws IOException {
        if (anyWay || (input.available() != 0 && GameHelper.readInt(input) == 42)) {
            // A fresh record is filled, so no value from an earlier read survives into this one.
            this.guildInfo = new GuildInfo();
            this.guildInfo.readFull(input, false);
        }
    }

    /**
     * Writes the compact form: 16 opens the single top-level slot that parseGuildInfo reads, and
     * the record's compact body goes inside one nested scope, matching the beginNested and
     * endNested pair around the record on the read side.
     */
    @Override public final void writeCompact(GruntOutputStream output) throws IOException {
        output.write(16);
        {output.beginNested();
        this.guildInfo.writeCompact(output);}
        output.endNested();
    }

    /**
     * Writes the legacy full form: the 42 marker that readFull checks when anyWay is false, then
     * the record's full body.
     */
    @Override public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 42);
        this.guildInfo.writeFull(output);
    }

    /**
     * Produces text such as "GuildRow [guildInfo=...]", using GuildInfo's own toString for the
     * body.
     */
    @Override public final String toString() {
        java.lang.StringBuilder builder = new java.lang.StringBuilder();
        builder.append("guildInfo=").append(this.guildInfo);
        return "GuildRow" + " [" + builder + "]";
    }
}
