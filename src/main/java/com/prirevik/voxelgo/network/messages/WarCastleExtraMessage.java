/*
 * Holds a guild's war-castle snapshot and converts it to and from two wire layouts. The snapshot
 * covers guild info, rank, rank tier, crowns, per-member stamina and battle records keyed by a
 * long id, per-tier node data with hero lineups, and a count of flees left. In the keyed layout,
 * writeFull puts a 42 marker before every field and writes each map entry whole, and readFull
 * reads it back. In the tagged layout, writeCompact puts a 16 tag before each field and stores map
 * values column by column: all keys first, then one field for every entry, then the next field.
 * readPayload and readNodes read it back by building empty objects from the counts and filling
 * them one column at a time. The ByteSource constructor picks the layout from the first byte, and
 * both sides open and close nested sections with matching begin and end calls.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message subtype whose whole state is the seven fields below. Both layouts carry those fields in
 * one fixed order: info, rank, rank tier, crowns, members, nodes, flees. Any reordering has to be
 * made in the writer and its matching reader together, or values will land in the wrong fields.
 */
public final class WarCastleExtraMessage extends Message
{
    /**
     * Starts as an empty BasicGuildInfo so writers can run on a fresh message. Both readers
     * replace it with a new instance rather than filling in the old one, so nothing from earlier
     * contents survives a read.
     */
    private BasicGuildInfo info = new BasicGuildInfo();
    /**
     * Plain int copied straight from the stream in both layouts. It stays 0 when the tagged
     * payload ends before its tag, or when the keyed layout stops at a missing marker ahead of it.
     */
    private int rankSnapshot = 0;
    /**
     * Written as the enum ordinal and read back through RankTier.getCachedValues. An ordinal
     * outside that array, negative or too large, becomes UNRANKED, which is also the value kept
     * when the field is absent.
     */
    private RankTier rankTierSnapshot = RankTier.UNRANKED;
    /**
     * Int carried with no range check in either direction. It keeps 0 whenever the stream stops
     * before it.
     */
    private int crownsSnapshot = 0;
    /**
     * Member records keyed by a long id. A tagged read rebuilds it by pairing the i-th key read
     * with the i-th Defense built, and a keyed read fills it with one put per entry; in both, a
     * repeated id overwrites the earlier record.
     */
    private Map<Long, Defense> members = new HashMap<>(0);
    /**
     * Node data keyed by Tier. The EnumMap iterates in Tier ordinal order, which fixes the order
     * writeCompact emits keys in. readFull swaps in a HashMap, so after a keyed read the iteration
     * order follows hashing instead.
     */
    private Map<Tier, WarNodeData> nodes = new EnumMap<>(Tier.class);
    /**
     * Starts at 2 and keeps that value when neither layout reaches the final field, for example a
     * tagged payload that ends right after the nodes section.
     */
    private int fleesRemaining = 2;

    /**
     * For messages built in code and then written out. Every field keeps its initialiser until a
     * caller sets it.
     */
    public WarCastleExtraMessage() {
        // The same "WarCastleExtra1" name is passed by the reading constructor, so a message that
        // is written and then read keeps its identity.
        super("WarCastleExtra1");
    }

    /**
     * Decodes a message from raw bytes. It looks at the first byte to choose a layout and hands
     * the rest of the source to the matching reader. Fields the stream never reaches keep the
     * defaults set above.
     */
    public WarCastleExtraMessage(final ByteSource byteSource) throws IOException {
        super("WarCastleExtra1", byteSource);
        // An empty source is treated as a keyed-layout message with every field at its default:
        // the version is set and nothing is read.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // Only one byte is read here; what comes after it is decided by the branches below.
        final int read = byteSource.read();
        // 42 followed by three zero bytes marks the keyed layout, 43 the tagged layout
        if (read == 42) {
            // The three reads short-circuit. If any byte is non-zero the rest are not read and the
            // method returns with every field at its default and no version set by this
            // constructor, so the keyed prefix is accepted only when all four bytes match.
            if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                // The four-byte prefix has already been used up as the first marker, so readFull
                // starts directly at the guild info. Its topLevel argument of true is not read
                // inside readFull.
                this.readFull(byteSource, true);
            }
            // Also reached when the prefix check fails, which makes a bad keyed prefix a silent
            // empty read rather than an exception.
            return;
        }
        // Every first byte other than 42 or 43 ends here. For example, a first byte of 7 throws
        // with "'7'" in the message, and no field is assigned first.
        if (read != 43) {
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
        // The boolean returned by readPayload is not used here. A payload that aborts partway
        // keeps whatever was read up to that point, and the later fields keep their defaults.
        this.readPayload(byteSource);
    }

    // Reads the tagged layout written by writeTo.
    private boolean readPayload(final ByteSource byteSource) throws IOException {
        // Each top-level field is wrapped in its own available() check. A payload cut off after
        // any field therefore ends the method normally, with the rest at their defaults, instead
        // of failing on a read past the end.
        if (byteSource.available() != 0) {
            // readFieldType returns a code, and that code minus one indexes
            // ReplyTypeMap.ordinalMap. A mapped value of 1 reads the field, 2 makes the method
            // return false, and any other value leaves the field untouched without reading a value
            // for it here.
            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    // The guild info sits in its own nested section, which the writer opens at its
                    // matching beginNested. The five inner fields below are read within it and
                    // closed by the endNested further down.
                    byteSource.beginNested();
                    // A fresh instance is made before any inner field is read. An inner field that
                    // is absent therefore takes BasicGuildInfo's own default, not the value from a
                    // previous read.
                    this.info = new BasicGuildInfo();
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // Guild id, read as a long. It is the first of the five inner
                                // fields in the order the writer's info.writeCompact is expected
                                // to produce them.
                                this.info.guildId = GameHelper.readLong(byteSource);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // Guild name, read as a string. Its position between the id and
                                // the emblem is fixed, since the tags carry no field identity
                                // beyond their order.
                                this.info.name = GameHelper.readString(byteSource);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                final int ordinal = GameHelper.readInt(byteSource);
                                // Unlike the other enum fields, this one checks against
                                // ArtifactType.getValues. For example, an ordinal equal to that
                                // array's length, or -1, falls back to ARCANE_CODEX rather than
                                // throwing.
                                this.info.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // Guild level, read as an int with no range check.
                                this.info.level = GameHelper.readInt(byteSource);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                final int ordinal = GameHelper.readInt(byteSource);
                                // Last season's tier, checked against RankTier.getCachedValues the
                                // same way as the top-level rank tier. Out-of-range ordinals
                                // become UNRANKED.
                                this.info.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the info section so that the next tag read belongs to the top-level
                    // rank field. It must pair with the beginNested above it.
                    byteSource.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    // First top-level field after the info section, copied as a raw int.
                    this.rankSnapshot = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    final int ordinal = GameHelper.readInt(byteSource);
                    // Same bounds-checked ordinal decode as the info's tier. For example, with N
                    // cached values, ordinal N-1 maps to the last value and ordinal N maps to
                    // UNRANKED.
                    this.rankTierSnapshot = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    // Crowns count, copied as a raw int.
                    this.crownsSnapshot = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // Single-slot lists indexed at 0 hold the count, the keys and the values. Only
                    // the top-level members map is decoded here, so index 0 is the only slot ever
                    // used. The field is reset before reading so that no earlier entries remain.
                    final List<Integer> memberCounts = new ArrayList<>();
                    this.members = new HashMap<>(0);
                    // The entry count is read once and then reused for the key loop, the value
                    // allocation and the final pairing. All three therefore agree even if a column
                    // later comes up short.
                    memberCounts.add(GameHelper.readSize(byteSource));
                    final List<List<Long>> memberKeys = new ArrayList<>();
                    memberKeys.add(new ArrayList<>());
                    final int keyCount = memberCounts.get(0);
                    // Every key is read before any value. This mirrors the writer, which emits all
                    // ids before it opens the nested value section.
                    for (int i = 0; i < keyCount; i++) {
                        final Long key = GameHelper.readLong(byteSource);
                        memberKeys.get(0).add(key);
                    }
                    final List<List<Defense>> memberValues = new ArrayList<>();
                    // The per-member values live in a nested section opened by the writer after
                    // the keys. Each column inside it carries its own 16 tag.
                    byteSource.beginNested();
                    memberValues.add(new ArrayList<>());
                    final int valueCount = memberCounts.get(0);
                    // One empty Defense is created per key, in key order, so that a column read
                    // later can assign its i-th value to the i-th member. For example, with count
                    // 3, three records exist before any stat is read.
                    for (int i = 0; i < valueCount; i++) {
                        final Defense stats = new Defense();
                        memberValues.get(0).add(stats);
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    final int ordinal = GameHelper.readInt(byteSource);
                                    // One status ordinal per member, in key order. Ordinals
                                    // outside Faction.getCachedValues fall back to UNKNOWN.
                                    stats.status = ordinal >= 0 && ordinal < Faction.getCachedValues().length ? Faction.getCachedValues()[ordinal] : Faction.UNKNOWN;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Each member has its own count followed by that many hero
                                    // ordinals, and the next member's count comes after that. For
                                    // example, counts 2 and 1 consume two ordinals for the first
                                    // member and then one for the second.
                                    final int count = GameHelper.readSize(byteSource);
                                    stats.usedHeroes = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        final int ordinal = GameHelper.readInt(byteSource);
                                        // A hero ordinal outside CharacterType.getCachedValues
                                        // becomes DEFAULT, so a member's list keeps its declared
                                        // length even when some entries are unknown.
                                        final CharacterType type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                        stats.usedHeroes.add(type);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // One current-stamina int per member, in key order.
                                    stats.stamina = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // One long per member. It is read with readLong to match the
                                    // writer's writeLong, and swapping that width would shift
                                    // every later column.
                                    stats.lastStaminaGenerationTime = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Interval read as a long for each member, like the timestamp
                                    // column before it.
                                    stats.staminaGenerationInterval = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Stamina cap per member, read as an int.
                                    stats.staminaCap = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Stamina each member has donated, one int apiece.
                                    stats.staminaDonated = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Stamina each member has received, one int apiece. It is a
                                    // different column from staminaReceivedCap, which comes much
                                    // later.
                                    stats.staminaReceived = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Stamina each member has spent, one int apiece.
                                    stats.staminaSpent = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Each Defense is newly built, so staminaDonated and the other
                                    // fields not yet read hold Defense's initial values. Only
                                    // offensive wins are assigned in this column.
                                    stats.offensiveWins = GameHelper.readInt(byteSource);
                                    // attacksUsed is not carried in this layout; it is derived.
                                    // After this column it equals the wins plus whatever losses
                                    // holds at this point. For example, wins 3 gives 3 plus the
                                    // initial losses value.
                                    stats.attacksUsed = stats.offensiveWins + stats.offensiveLosses;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Losses arrive in the column after wins, so recomputing here
                                    // gives the final total once both columns are present.
                                    stats.offensiveLosses = GameHelper.readInt(byteSource);
                                    // For example, wins 3 and losses 2 give attacksUsed 5. If the
                                    // wins column was absent, the total is the initial wins value
                                    // plus 2.
                                    stats.attacksUsed = stats.offensiveWins + stats.offensiveLosses;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Defensive wins per member. They play no part in attacksUsed.
                                    stats.defensiveWins = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Defensive losses per member, likewise kept apart from
                                    // attacksUsed.
                                    stats.defensiveLosses = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Cap on stamina a member can receive, one int apiece.
                                    stats.staminaReceivedCap = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final Defense stats : memberValues.get(0)) {
                                    // Last member column, a long per member. The nested section
                                    // closes right after it.
                                    stats.staminaGenerationStartTime = GameHelper.readLong(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the member value section so that the next tag belongs to the nodes
                    // field. The pairing below happens after it because it reads nothing from the
                    // stream.
                    byteSource.endNested();
                    final List<Long> keys = memberKeys.get(0);
                    final List<Defense> values = memberValues.get(0);
                    final int entryCount = memberCounts.get(0);
                    // Pairs the keys and values by index. A repeated id leaves only the later
                    // record: keys [5, 5] produce one entry holding the second Defense, so the map
                    // can end up smaller than the count.
                    for (int i = 0; i < entryCount; i++) {
                        this.members.put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Nodes come between members and flees. A false result from readNodes stops this method
        // before it reads flees, so fleesRemaining keeps its current value.
        if (!this.readNodes(byteSource)) {
            return false;
        }
        if (byteSource.available() != 0) {
            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                case 1:
                    // Last top-level field, read as an int. It replaces the default of 2 only when
                    // its tag is present and maps to 1.
                    this.fleesRemaining = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // True means the reader reached the end without seeing a code that maps to 2. Fields
        // skipped or missing still count as success.
        return true;
    }

    /**
     * Decodes the nodes field of the tagged layout. It uses the same columnar scheme as members,
     * but values nest three levels deep: nodes hold lineups, lineups hold two hero lists, and
     * heroes hold enum-keyed maps. Each level is flattened in node, then lineup, then hero order,
     * and every column reader walks the objects in exactly that order.
     */
    private boolean readNodes(final ByteSource byteSource) throws IOException {
        if (byteSource.available() != 0) {
            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // The single-slot lists mirror the members decode, with slot 0 standing for
                    // the one nodes map. Resetting the field to an empty EnumMap means a present
                    // but empty column leaves no stale tiers behind.
                    final List<Integer> nodeCounts = new ArrayList<>();
                    this.nodes = new EnumMap<>(Tier.class);
                    nodeCounts.add(GameHelper.readSize(byteSource));
                    final List<List<Tier>> nodeKeys = new ArrayList<>();
                    nodeKeys.add(new ArrayList<>());
                    final int keyCount = nodeCounts.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        // Tier keys are read as ordinals before any node value.
                        final int ordinal = GameHelper.readInt(byteSource);
                        // Out-of-range ordinals fall back to Tier.DEFAULT. Two such keys in one
                        // payload collide on DEFAULT when paired, and the later node wins.
                        final Tier node = ordinal >= 0 && ordinal < Tier.getCachedValues().length ? Tier.getCachedValues()[ordinal] : Tier.DEFAULT;
                        nodeKeys.get(0).add(node);
                    }
                    final List<List<WarNodeData>> nodeValues = new ArrayList<>();
                    // Node values start a nested section that matches the writer's beginNested
                    // after the tier keys. It stays open until the endNested near the end of this
                    // case.
                    byteSource.beginNested();
                    nodeValues.add(new ArrayList<>());
                    final int valueCount = nodeCounts.get(0);
                    // One empty WarNodeData per key, in key order, so each column fills node i
                    // from value i.
                    for (int i = 0; i < valueCount; i++) {
                        final WarNodeData nodeData = new WarNodeData();
                        nodeValues.get(0).add(nodeData);
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    // One level int per node, in key order.
                                    nodeData.level = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    // One bonus level int per node.
                                    nodeData.bonusLevel = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    final int ordinal = GameHelper.readInt(byteSource);
                                    // Bonus ordinals outside WarBonusType.getCachedValues fall
                                    // back to NONE.
                                    nodeData.bonus = ordinal >= 0 && ordinal < WarBonusType.getCachedValues().length ? WarBonusType.getCachedValues()[ordinal] : WarBonusType.NONE;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // Lineups form their own nested section. Inside it come one lineup
                                // count per node, then lineup-level columns, each walked node by
                                // node and lineup by lineup.
                                byteSource.beginNested();
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    // Each node's count creates that many empty lineups before any
                                    // lineup field is read. For example, counts 2 and 0 give the
                                    // first node two lineups and the second none.
                                    final int count = GameHelper.readSize(byteSource);
                                    nodeData.lineups = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        final WarLineupData lineup = new WarLineupData();
                                        nodeData.lineups.add(lineup);
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    // One member id long per lineup, walked through
                                                    // every lineup of node 1, then node 2, and so on.
                                                    lineup.memberId = GameHelper.readLong(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                    // Lineup type ordinals outside
                                                    // BattleType.getCachedValues become DEFAULT.
                                                    lineup.lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            // Stage-one heroes get a nested section of their own.
                                            // It opens with one hero count per lineup, in the same
                                            // node-then-lineup order.
                                            byteSource.beginNested();
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    // For example, two lineups with counts 3 and 1 make
                                                    // four empty HeroData objects. Every hero column
                                                    // that follows must then hold exactly four values.
                                                    final int count = GameHelper.readSize(byteSource);
                                                    lineup.stage1 = new ArrayList<>(count);
                                                    for (int i = 0; i < count; i++) {
                                                        final HeroData hero = new HeroData();
                                                        lineup.stage1.add(hero);
                                                    }
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    // Hero type ordinals outside
                                                                    // CharacterType.getCachedValues fall back to
                                                                    // DEFAULT, one per stage-one hero.
                                                                    hero.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    // Skin is decoded as an ItemType using getValues,
                                                                    // and out-of-range ordinals become ItemType.DEFAULT.
                                                                    hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    // Rarity is an ItemRarity ordinal here. It is a
                                                                    // different enum from the Rarity used as the skills
                                                                    // key below.
                                                                    hero.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    // Hero level, one int per stage-one hero.
                                                                    hero.level = GameHelper.readInt(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    // Experience, one int per stage-one hero.
                                                                    hero.eXP = GameHelper.readInt(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    // Star count, one int per stage-one hero.
                                                                    hero.stars = GameHelper.readInt(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    // Legendary flag, read with readBool to match the
                                                                    // writer's writeBool.
                                                                    hero.isLegendary = GameHelper.readBool(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    // Mercenary flag, one boolean per hero.
                                                                    hero.isMercenary = GameHelper.readBool(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    // heroNum is an int per hero, copied without a range
                                                                    // check.
                                                                    hero.heroNum = GameHelper.readInt(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // Skills maps are decoded in three passes: all
                                                        // sizes, then all keys, then all values. Each pass
                                                        // walks heroes in the same nested order. sizes holds
                                                        // one entry per hero across every lineup of every
                                                        // node, so entry k belongs to the k-th hero visited.
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    // Each hero gets a fresh EnumMap before its size is
                                                                    // read, so a hero whose size is 0 ends with an empty
                                                                    // map rather than a leftover one.
                                                                    hero.skills = new EnumMap<>(Rarity.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        // keyIndex advances once per hero, including heroes
                                                        // with size 0, so it stays aligned with sizes. For
                                                        // example, sizes [2, 0, 1] read two keys, then none,
                                                        // then one.
                                                        final List<List<Rarity>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        // Skill keys outside Rarity.getCachedValues become
                                                                        // NONE. Two unknown keys on one hero then merge into
                                                                        // a single entry when the map is built.
                                                                        final Rarity rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal] : Rarity.NONE;
                                                                        keyLists.get(keyIndex).add(rarity);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        // Values come only after every hero's keys. With
                                                        // sizes [2, 0, 1], this pass reads exactly three
                                                        // ints after the three keys.
                                                        final List<List<Integer>> valueLists = new ArrayList<>();
                                                        int valueIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    valueLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(valueIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final Integer value = GameHelper.readInt(byteSource);
                                                                        valueLists.get(valueIndex).add(value);
                                                                    }
                                                                    valueIndex++;
                                                                }
                                                            }
                                                        }
                                                        // Pairs keys with values by index for each hero. A
                                                        // repeated Rarity key keeps the later value, so a
                                                        // map can hold fewer entries than its size.
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    final List<Rarity> keys = keyLists.get(entryIndex);
                                                                    final List<Integer> values = valueLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        hero.skills.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // Items maps use StarLevel keys with
                                                        // EquippedItemDataMessage values. The sizes and keys
                                                        // are read flat, like skills, but the values are
                                                        // objects whose fields arrive in their own nested
                                                        // section.
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    // A fresh map per hero, set before its size is read,
                                                                    // as with skills.
                                                                    hero.items = new EnumMap<>(StarLevel.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<StarLevel>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        // Star-level ordinals are checked against
                                                                        // StarLevel.getValues and fall back to ONE, unlike
                                                                        // the enums that fall back to DEFAULT or NONE.
                                                                        final StarLevel starLevel = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
                                                                        keyLists.get(keyIndex).add(starLevel);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        // One list of item objects per hero, built in hero
                                                        // order. The nested section opened just above holds
                                                        // the item columns.
                                                        final List<List<EquippedItemDataMessage>> itemLists = new ArrayList<>();
                                                        byteSource.beginNested();
                                                        int itemIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    itemLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(itemIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        // Empty item objects are created first, one per key,
                                                                        // so the type column below has somewhere to write.
                                                                        final EquippedItemDataMessage item = new EquippedItemDataMessage();
                                                                        itemLists.get(itemIndex).add(item);
                                                                    }
                                                                    itemIndex++;
                                                                }
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    // heroIndex picks each hero's item list. It advances
                                                                    // even for heroes with no items, which keeps it
                                                                    // aligned with the lists built above.
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage1) {
                                                                                for (final EquippedItemDataMessage item : itemLists.get(heroIndex)) {
                                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                                    // Item type ordinals outside ItemType.getValues
                                                                                    // become ItemType.DEFAULT.
                                                                                    item.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                                }
                                                                                heroIndex++;
                                                                            }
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
                                                        // Closes the item section before pairing. The
                                                        // pairing touches only lists that are already in
                                                        // memory.
                                                        byteSource.endNested();
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    final List<StarLevel> keys = keyLists.get(entryIndex);
                                                                    final List<EquippedItemDataMessage> values = itemLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        // Attaches each hero's items by key. A duplicated
                                                                        // StarLevel keeps the last item object.
                                                                        hero.items.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // Mode data maps use BattleMode keys and Badge
                                                        // values. The Badge fields, including a further map
                                                        // per badge, arrive inside a nested section after
                                                        // the keys.
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    hero.modePersistentData = new EnumMap<>(BattleMode.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<BattleMode>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        // Mode ordinals outside BattleMode.getCachedValues
                                                                        // fall back to DEFAULT.
                                                                        final BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                                                        keyLists.get(keyIndex).add(mode);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        // One list of Badge objects per hero, in hero order,
                                                        // inside a newly opened nested section.
                                                        final List<List<Badge>> dataLists = new ArrayList<>();
                                                        byteSource.beginNested();
                                                        int dataIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    dataLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(dataIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        // Badges are created empty so that the health,
                                                                        // energy and extras columns can fill them by
                                                                        // position.
                                                                        final Badge data = new Badge();
                                                                        dataLists.get(dataIndex).add(data);
                                                                    }
                                                                    dataIndex++;
                                                                }
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    // The walk goes hero by hero and then badge by
                                                                    // badge. With two heroes holding 1 and 2 badges,
                                                                    // this column reads three health ints.
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage1) {
                                                                                for (final Badge data : dataLists.get(heroIndex)) {
                                                                                    data.health = GameHelper.readInt(byteSource);
                                                                                }
                                                                                heroIndex++;
                                                                            }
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
                                                        if (byteSource.available() != 0) {
                                                            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage1) {
                                                                                for (final Badge data : dataLists.get(heroIndex)) {
                                                                                    // Energy follows the same badge walk as health, one
                                                                                    // int per badge.
                                                                                    data.energy = GameHelper.readInt(byteSource);
                                                                                }
                                                                                heroIndex++;
                                                                            }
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
                                                        if (byteSource.available() != 0) {
                                                            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    // Extras add a second level of flattening.
                                                                    // extraSizes holds one entry per badge across all
                                                                    // heroes, while sizeHeroIndex selects each hero's
                                                                    // badge list.
                                                                    final List<Integer> extraSizes = new ArrayList<>();
                                                                    int sizeHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage1) {
                                                                                for (final Badge data : dataLists.get(sizeHeroIndex)) {
                                                                                    // Every badge gets a fresh EffectType map before its
                                                                                    // extras size is read.
                                                                                    data.extras = new EnumMap<>(EffectType.class);
                                                                                    extraSizes.add(GameHelper.readSize(byteSource));
                                                                                }
                                                                                sizeHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    final List<List<EffectType>> extraKeyLists = new ArrayList<>();
                                                                    // keyExtraIndex advances per badge and keyHeroIndex
                                                                    // per hero. For example, heroes with 1 and 2 badges
                                                                    // use extra slots 0, 1 and 2 and hero slots 0 and 1.
                                                                    int keyExtraIndex = 0;
                                                                    int keyHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage1) {
                                                                                for (final Badge data : dataLists.get(keyHeroIndex)) {
                                                                                    extraKeyLists.add(new ArrayList<>());
                                                                                    final int size = extraSizes.get(keyExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                                        // Effect-type ordinals outside
                                                                                        // EffectType.getCachedValues become DEFAULT.
                                                                                        final EffectType type = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                                                                        extraKeyLists.get(keyExtraIndex).add(type);
                                                                                    }
                                                                                    keyExtraIndex++;
                                                                                }
                                                                                keyHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    // String values are read only after every badge's
                                                                    // keys, in the same hero-then-badge order.
                                                                    final List<List<String>> extraValueLists = new ArrayList<>();
                                                                    int valueExtraIndex = 0;
                                                                    int valueHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage1) {
                                                                                for (final Badge data : dataLists.get(valueHeroIndex)) {
                                                                                    extraValueLists.add(new ArrayList<>());
                                                                                    final int size = extraSizes.get(valueExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        final String value = GameHelper.readString(byteSource);
                                                                                        extraValueLists.get(valueExtraIndex).add(value);
                                                                                    }
                                                                                    valueExtraIndex++;
                                                                                }
                                                                                valueHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    // Fills each badge's extras by pairing keys and
                                                                    // strings by index. A repeated EffectType keeps the
                                                                    // later string.
                                                                    int entryExtraIndex = 0;
                                                                    int entryHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage1) {
                                                                                for (final Badge data : dataLists.get(entryHeroIndex)) {
                                                                                    final List<EffectType> keys = extraKeyLists.get(entryExtraIndex);
                                                                                    final List<String> values = extraValueLists.get(entryExtraIndex);
                                                                                    final int size = extraSizes.get(entryExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        data.extras.put(keys.get(k), values.get(k));
                                                                                    }
                                                                                    entryExtraIndex++;
                                                                                }
                                                                                entryHeroIndex++;
                                                                            }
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
                                                        // Closes the badge section opened before the badges
                                                        // were allocated. The maps are then linked to their
                                                        // heroes from memory.
                                                        byteSource.endNested();
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage1) {
                                                                    final List<BattleMode> keys = keyLists.get(entryIndex);
                                                                    final List<Badge> values = dataLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        // Each hero's badge map is keyed by mode, and a
                                                                        // repeated BattleMode keeps the later badge.
                                                                        hero.modePersistentData.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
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
                                            // Closes the stage-one section, so the next tag is the
                                            // stage-two field of the lineup section.
                                            byteSource.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            // Stage two repeats the stage-one decode field for
                                            // field, against lineup.stage2. The counts, column
                                            // order and nesting must match stage one exactly,
                                            // because the writer emits both with the same
                                            // sequence.
                                            byteSource.beginNested();
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    final int count = GameHelper.readSize(byteSource);
                                                    // Sized from each lineup's own count and independent
                                                    // of stage one. A lineup can therefore have, say,
                                                    // three stage-one heroes and no stage-two heroes.
                                                    lineup.stage2 = new ArrayList<>(count);
                                                    for (int i = 0; i < count; i++) {
                                                        final HeroData hero = new HeroData();
                                                        lineup.stage2.add(hero);
                                                    }
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    // Stage-two hero types, with the same CharacterType
                                                                    // fallback to DEFAULT.
                                                                    hero.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    // Stage-two skins, checked against
                                                                    // ItemType.getValues.
                                                                    hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                    // Stage-two rarity uses ItemRarity, as stage one
                                                                    // does.
                                                                    hero.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    // Stage-two hero levels, in node, lineup, hero
                                                                    // order.
                                                                    hero.level = GameHelper.readInt(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    // Stage-two experience values.
                                                                    hero.eXP = GameHelper.readInt(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    // Stage-two star counts.
                                                                    hero.stars = GameHelper.readInt(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    // Stage-two legendary flags, one boolean per hero.
                                                                    hero.isLegendary = GameHelper.readBool(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    // Stage-two mercenary flags.
                                                                    hero.isMercenary = GameHelper.readBool(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    // Stage-two heroNum values, copied without checks.
                                                                    hero.heroNum = GameHelper.readInt(byteSource);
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // Stage-two skills, read in the same three passes as
                                                        // stage one: sizes, then keys, then values, all
                                                        // indexed by one running hero counter.
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    hero.skills = new EnumMap<>(Rarity.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<Rarity>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        // Unknown stage-two skill keys fall back to
                                                                        // Rarity.NONE.
                                                                        final Rarity rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal] : Rarity.NONE;
                                                                        keyLists.get(keyIndex).add(rarity);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        final List<List<Integer>> valueLists = new ArrayList<>();
                                                        int valueIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    valueLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(valueIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final Integer value = GameHelper.readInt(byteSource);
                                                                        valueLists.get(valueIndex).add(value);
                                                                    }
                                                                    valueIndex++;
                                                                }
                                                            }
                                                        }
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    final List<Rarity> keys = keyLists.get(entryIndex);
                                                                    final List<Integer> values = valueLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        // Pairs stage-two skill keys and values. A
                                                                        // duplicated key keeps the later value.
                                                                        hero.skills.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // Stage-two items. Sizes and keys are flat, and item
                                                        // types are read in their own nested section.
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    hero.items = new EnumMap<>(StarLevel.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<StarLevel>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        // Stage-two star-level keys fall back to ONE when
                                                                        // out of range.
                                                                        final StarLevel starLevel = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
                                                                        keyLists.get(keyIndex).add(starLevel);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        final List<List<EquippedItemDataMessage>> itemLists = new ArrayList<>();
                                                        // Opens the stage-two item section, which matches
                                                        // the writer's beginNested after the star-level
                                                        // keys.
                                                        byteSource.beginNested();
                                                        int itemIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    itemLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(itemIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final EquippedItemDataMessage item = new EquippedItemDataMessage();
                                                                        itemLists.get(itemIndex).add(item);
                                                                    }
                                                                    itemIndex++;
                                                                }
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage2) {
                                                                                for (final EquippedItemDataMessage item : itemLists.get(heroIndex)) {
                                                                                    final int ordinal = GameHelper.readInt(byteSource);
                                                                                    // Stage-two item types fall back to
                                                                                    // ItemType.DEFAULT.
                                                                                    item.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                                }
                                                                                heroIndex++;
                                                                            }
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
                                                        byteSource.endNested();
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    final List<StarLevel> keys = keyLists.get(entryIndex);
                                                                    final List<EquippedItemDataMessage> values = itemLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        hero.items.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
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
                                            if (byteSource.available() != 0) {
                                                switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // Stage-two mode data, with badges and their extras
                                                        // in a nested section, as in stage one.
                                                        final List<Integer> sizes = new ArrayList<>();
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    hero.modePersistentData = new EnumMap<>(BattleMode.class);
                                                                    sizes.add(GameHelper.readSize(byteSource));
                                                                }
                                                            }
                                                        }
                                                        final List<List<BattleMode>> keyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    keyLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                        final BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                                                        keyLists.get(keyIndex).add(mode);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                            }
                                                        }
                                                        final List<List<Badge>> dataLists = new ArrayList<>();
                                                        // Opens the stage-two badge section.
                                                        byteSource.beginNested();
                                                        int dataIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    dataLists.add(new ArrayList<>());
                                                                    final int size = sizes.get(dataIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        final Badge data = new Badge();
                                                                        dataLists.get(dataIndex).add(data);
                                                                    }
                                                                    dataIndex++;
                                                                }
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage2) {
                                                                                for (final Badge data : dataLists.get(heroIndex)) {
                                                                                    // Stage-two badge health, one int per badge in
                                                                                    // hero-then-badge order.
                                                                                    data.health = GameHelper.readInt(byteSource);
                                                                                }
                                                                                heroIndex++;
                                                                            }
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
                                                        if (byteSource.available() != 0) {
                                                            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage2) {
                                                                                for (final Badge data : dataLists.get(heroIndex)) {
                                                                                    // Stage-two badge energy.
                                                                                    data.energy = GameHelper.readInt(byteSource);
                                                                                }
                                                                                heroIndex++;
                                                                            }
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
                                                        if (byteSource.available() != 0) {
                                                            switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    // Stage-two extras sizes, one per badge, with the
                                                                    // same pair of running indexes as stage one.
                                                                    final List<Integer> extraSizes = new ArrayList<>();
                                                                    int sizeHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage2) {
                                                                                for (final Badge data : dataLists.get(sizeHeroIndex)) {
                                                                                    data.extras = new EnumMap<>(EffectType.class);
                                                                                    extraSizes.add(GameHelper.readSize(byteSource));
                                                                                }
                                                                                sizeHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    final List<List<EffectType>> extraKeyLists = new ArrayList<>();
                                                                    int keyExtraIndex = 0;
                                                                    int keyHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage2) {
                                                                                for (final Badge data : dataLists.get(keyHeroIndex)) {
                                                                                    extraKeyLists.add(new ArrayList<>());
                                                                                    final int size = extraSizes.get(keyExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        final int ordinal = GameHelper.readInt(byteSource);
                                                                                        // Unknown stage-two effect types become DEFAULT.
                                                                                        final EffectType type = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                                                                        extraKeyLists.get(keyExtraIndex).add(type);
                                                                                    }
                                                                                    keyExtraIndex++;
                                                                                }
                                                                                keyHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    final List<List<String>> extraValueLists = new ArrayList<>();
                                                                    int valueExtraIndex = 0;
                                                                    int valueHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage2) {
                                                                                for (final Badge data : dataLists.get(valueHeroIndex)) {
                                                                                    extraValueLists.add(new ArrayList<>());
                                                                                    final int size = extraSizes.get(valueExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        // Stage-two extras strings, read after all of their
                                                                                        // keys.
                                                                                        final String value = GameHelper.readString(byteSource);
                                                                                        extraValueLists.get(valueExtraIndex).add(value);
                                                                                    }
                                                                                    valueExtraIndex++;
                                                                                }
                                                                                valueHeroIndex++;
                                                                            }
                                                                        }
                                                                    }
                                                                    int entryExtraIndex = 0;
                                                                    int entryHeroIndex = 0;
                                                                    for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                                        for (final WarLineupData lineup : nodeData.lineups) {
                                                                            for (final HeroData hero : lineup.stage2) {
                                                                                for (final Badge data : dataLists.get(entryHeroIndex)) {
                                                                                    final List<EffectType> keys = extraKeyLists.get(entryExtraIndex);
                                                                                    final List<String> values = extraValueLists.get(entryExtraIndex);
                                                                                    final int size = extraSizes.get(entryExtraIndex);
                                                                                    for (int k = 0; k < size; k++) {
                                                                                        data.extras.put(keys.get(k), values.get(k));
                                                                                    }
                                                                                    entryExtraIndex++;
                                                                                }
                                                                                entryHeroIndex++;
                                                                            }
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
                                                        // Closes the stage-two badge section.
                                                        byteSource.endNested();
                                                        int entryIndex = 0;
                                                        for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                            for (final WarLineupData lineup : nodeData.lineups) {
                                                                for (final HeroData hero : lineup.stage2) {
                                                                    final List<BattleMode> keys = keyLists.get(entryIndex);
                                                                    final List<Badge> values = dataLists.get(entryIndex);
                                                                    final int size = sizes.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        hero.modePersistentData.put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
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
                                            // Closes the stage-two section. The two remaining
                                            // lineup columns follow inside the lineup section.
                                            byteSource.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    // One defeated flag per lineup, in node-then-lineup
                                                    // order, read after both hero stages.
                                                    lineup.defeated = GameHelper.readBool(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (final WarNodeData nodeData : nodeValues.get(0)) {
                                                for (final WarLineupData lineup : nodeData.lineups) {
                                                    // One defeatedBy string per lineup.
                                                    lineup.defeatedBy = GameHelper.readString(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the lineup section. The next tags are node-level again.
                                byteSource.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    // Total power, one int per node in key order.
                                    nodeData.totalPower = GameHelper.readInt(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    // Node-level defeated flag, separate from each lineup's own
                                    // flag.
                                    nodeData.defeated = GameHelper.readBool(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (ReplyTypeMap.ordinalMap[this.readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (final WarNodeData nodeData : nodeValues.get(0)) {
                                    // Marked flag per node. It is the last node column before the
                                    // section closes.
                                    nodeData.marked = GameHelper.readBool(byteSource);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the node value section opened after the keys, so the next tag read by
                    // readPayload is flees.
                    byteSource.endNested();
                    final List<Tier> keys = nodeKeys.get(0);
                    final List<WarNodeData> values = nodeValues.get(0);
                    final int entryCount = nodeCounts.get(0);
                    // Pairs tiers with node data by index. Tiers that collide, including several
                    // unknown ordinals mapped to DEFAULT, keep only the later node.
                    for (int i = 0; i < entryCount; i++) {
                        this.nodes.put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Returned when the nodes tag is absent, skipped or fully read. Only a code mapped to 2 at
        // any level yields false.
        return true;
    }

    // Reads the layout written by writeLegacy, where each field after the first is preceded by 42.
    private void readFull(final ByteSource byteSource, final boolean topLevel) throws IOException {
        this.info = new BasicGuildInfo();
        // The guild info reads itself in its own full form, with false passed as the nested flag.
        this.info.readFull(byteSource, false);
        // An empty source after any field ends the read. Everything after that point keeps its
        // default.
        if (byteSource.available() == 0) {
            return;
        }
        // The marker int is used up even when it is wrong. A value other than 42 stops the read
        // without raising an error and leaves the later fields at their defaults.
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        // Rank is read only after the marker that comes before it has been confirmed.
        this.rankSnapshot = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        final int tierOrdinal = GameHelper.readInt(byteSource);
        // Same RankTier bounds check as the tagged reader, so an out-of-range ordinal becomes
        // UNRANKED.
        this.rankTierSnapshot = tierOrdinal >= 0 && tierOrdinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[tierOrdinal] : RankTier.UNRANKED;
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        // Crowns come after the third marker.
        this.crownsSnapshot = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        // The member count is taken from the stream. A negative count gives zero iterations, and
        // the available() test ends the loop early if the data runs out before the count is
        // reached.
        final int lc = GameHelper.readInt(byteSource);
        // A new map replaces the old one, so members from an earlier read do not survive.
        this.members = new HashMap<Long, Defense>();
        for (int i = 0; i < lc && byteSource.available() != 0; ++i) {
            final Long n = GameHelper.readLong(byteSource);
            final Defense champStats = new Defense();
            // Unlike the tagged layout, each member record here reads its own fields in one piece,
            // right after its id.
            champStats.readFull(byteSource, false);
            // A repeated id overwrites the earlier record, so the map can hold fewer entries than
            // lc.
            this.members.put(n, champStats);
        }
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        // The node count is read the same way as the member count, with the same early stop on an
        // empty source.
        final int nc = GameHelper.readInt(byteSource);
        // A HashMap replaces the EnumMap here, so writeCompact on a message read this way emits
        // tiers in hash order rather than ordinal order.
        this.nodes = new HashMap<Tier, WarNodeData>();
        for (int j = 0; j < nc && byteSource.available() != 0; ++j) {
            final int nodeOrdinal = GameHelper.readInt(byteSource);
            // Unknown tier ordinals become DEFAULT, and later collisions on DEFAULT overwrite
            // earlier nodes.
            final Tier warPrepNode = nodeOrdinal >= 0 && nodeOrdinal < Tier.getCachedValues().length ? Tier.getCachedValues()[nodeOrdinal] : Tier.DEFAULT;
            final WarNodeData warNodeData = new WarNodeData();
            // Each node reads its lineups and heroes through its own full reader.
            warNodeData.readFull(byteSource, false);
            this.nodes.put(warPrepNode, warNodeData);
        }
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        // Last field, read only if its marker was present and equal to 42.
        this.fleesRemaining = GameHelper.readInt(byteSource);
    }

    // Map keys are written first; the recorded key order is then used for every value column.
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) throws IOException {
        // Every top-level field is preceded by a 16 tag. readPayload reads exactly one tag before
        // each field and decodes it through ReplyTypeMap.
        gruntOutputStream.write(16);
        // Info is wrapped in a nested section. It must use the same begin and end pairing that
        // readPayload expects around the five info fields.
        gruntOutputStream.beginNested();
        this.info.writeCompact(gruntOutputStream);
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.rankSnapshot);
        gruntOutputStream.write(16);
        // Enum fields are written as ordinals, and the reader maps any unknown ordinal back to a
        // fallback constant.
        GameHelper.writeInt(gruntOutputStream, this.rankTierSnapshot.ordinal());
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.crownsSnapshot);
        gruntOutputStream.write(16);
        // The count is written with writeInt and read back with readSize, so the two helpers have
        // to stay compatible for this field and every other count.
        GameHelper.writeInt(gruntOutputStream, this.members.size());
        // Records the order in which keySet yields the ids, so that every value column below walks
        // members in exactly that order. The map holds one entry, keyed by the members map itself.
        final Map<Map<Long, Defense>, List<Long>> memberKeys = new HashMap<>();
        memberKeys.put(this.members, new ArrayList<>());
        for (final Long key : this.members.keySet()) {
            // All ids are written before the nested value section, matching the reader, which
            // reads every key before it allocates any Defense.
            GameHelper.writeLong(gruntOutputStream, key.longValue());
            memberKeys.get(this.members).add(key);
        }
        // Opens the member value section that readPayload enters after reading the keys.
        gruntOutputStream.beginNested();
        gruntOutputStream.write(16);
        // Status ordinal per member, in the recorded key order.
        for (final Long key : memberKeys.get(this.members)) {
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).status.ordinal());
        }
        gruntOutputStream.write(16);
        // For each member, the hero count comes first and then that member's hero ordinals, before
        // the next member. The reader relies on this interleaving.
        for (final Long key : memberKeys.get(this.members)) {
            final Defense stats = this.members.get(key);
            GameHelper.writeInt(gruntOutputStream, stats.usedHeroes.size());
            for (final CharacterType type : stats.usedHeroes) {
                GameHelper.writeInt(gruntOutputStream, type.ordinal());
            }
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Each column follows the recorded order. Swapping two int columns here, such as
            // stamina and staminaCap, would make the reader store each value in the other field
            // with no error.
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).stamina);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Written as a long, and readPayload reads this column with readLong.
            GameHelper.writeLong(gruntOutputStream, this.members.get(key).lastStaminaGenerationTime);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Interval column, also written as a long.
            GameHelper.writeLong(gruntOutputStream, this.members.get(key).staminaGenerationInterval);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Stamina cap per member.
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).staminaCap);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Donated stamina per member.
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).staminaDonated);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Received stamina per member.
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).staminaReceived);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Spent stamina per member.
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).staminaSpent);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Offensive wins come before losses. The reader recomputes attacksUsed after each, so
            // attacksUsed itself is not written.
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).offensiveWins);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Offensive losses per member.
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).offensiveLosses);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Defensive wins per member.
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).defensiveWins);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Defensive losses per member.
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).defensiveLosses);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Cap on received stamina per member.
            GameHelper.writeInt(gruntOutputStream, this.members.get(key).staminaReceivedCap);
        }
        gruntOutputStream.write(16);
        for (final Long key : memberKeys.get(this.members)) {
            // Last member column, written as a long to match readLong.
            GameHelper.writeLong(gruntOutputStream, this.members.get(key).staminaGenerationStartTime);
        }
        // Closes the member value section before the nodes tag.
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        // Node count, after which come the tier ordinals in keySet order. For the default EnumMap
        // that is ascending ordinal order.
        GameHelper.writeInt(gruntOutputStream, this.nodes.size());
        final Map<Map<Tier, WarNodeData>, List<Tier>> nodeKeys = new HashMap<>();
        // Same single-entry order record as for members, keyed by the nodes map itself.
        nodeKeys.put(this.nodes, new ArrayList<>());
        for (final Tier node : this.nodes.keySet()) {
            GameHelper.writeInt(gruntOutputStream, node.ordinal());
            nodeKeys.get(this.nodes).add(node);
        }
        // Opens the node value section. Everything up to the matching endNested before the flees
        // tag belongs to it.
        gruntOutputStream.beginNested();
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            // Node level per node, in the recorded tier order.
            GameHelper.writeInt(gruntOutputStream, this.nodes.get(node).level);
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            // Bonus level per node.
            GameHelper.writeInt(gruntOutputStream, this.nodes.get(node).bonusLevel);
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            // Bonus ordinal per node, read back through WarBonusType with NONE as the fallback.
            GameHelper.writeInt(gruntOutputStream, this.nodes.get(node).bonus.ordinal());
        }
        gruntOutputStream.write(16);
        // Opens the lineup section straight after its tag. The per-node lineup counts come first
        // inside it.
        gruntOutputStream.beginNested();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            // One count per node, which the reader uses to allocate that node's lineups before
            // reading any lineup column.
            GameHelper.writeInt(gruntOutputStream, this.nodes.get(node).lineups.size());
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                // Member id per lineup, walked node by node and then lineup by lineup.
                GameHelper.writeLong(gruntOutputStream, lineup.memberId);
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                // Lineup type ordinal per lineup.
                GameHelper.writeInt(gruntOutputStream, lineup.lineupType.ordinal());
            }
        }
        gruntOutputStream.write(16);
        // Opens the stage-one section. Inside it come one hero count per lineup and then the hero
        // columns.
        gruntOutputStream.beginNested();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                // Stage-one hero count per lineup. Every hero column below must then hold the sum
                // of these counts.
                GameHelper.writeInt(gruntOutputStream, lineup.stage1.size());
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Hero type ordinals, walked node, then lineup, then hero.
                    GameHelper.writeInt(gruntOutputStream, hero.type.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Skin ordinal per stage-one hero.
                    GameHelper.writeInt(gruntOutputStream, hero.skin.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Rarity ordinal per stage-one hero.
                    GameHelper.writeInt(gruntOutputStream, hero.rarity.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Level per stage-one hero.
                    GameHelper.writeInt(gruntOutputStream, hero.level);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Experience per stage-one hero.
                    GameHelper.writeInt(gruntOutputStream, hero.eXP);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Stars per stage-one hero.
                    GameHelper.writeInt(gruntOutputStream, hero.stars);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Legendary flag per stage-one hero.
                    GameHelper.writeBool(gruntOutputStream, hero.isLegendary);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Mercenary flag per stage-one hero.
                    GameHelper.writeBool(gruntOutputStream, hero.isMercenary);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // heroNum per stage-one hero.
                    GameHelper.writeInt(gruntOutputStream, hero.heroNum);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Skills sizes for every hero come first, then every hero's keys, then every
                    // hero's values: the three passes readNodes expects.
                    GameHelper.writeInt(gruntOutputStream, hero.skills.size());
                }
            }
        }
        // Maps each skills map to the key order written for it, so the value pass uses the same
        // order. Lookups go by map equality, so equal maps share one recorded list, which holds
        // the same keys either way.
        final Map<Map<Rarity, Integer>, List<Rarity>> rarityKeys = new HashMap<>();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    rarityKeys.put(hero.skills, new ArrayList<>());
                    for (final Rarity rarity : hero.skills.keySet()) {
                        GameHelper.writeInt(gruntOutputStream, rarity.ordinal());
                        rarityKeys.get(hero.skills).add(rarity);
                    }
                }
            }
        }
        // Values follow the keys recorded for each hero, so value k lines up with key k when the
        // reader pairs them.
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    for (final Rarity rarity : rarityKeys.get(hero.skills)) {
                        GameHelper.writeInt(gruntOutputStream, hero.skills.get(rarity).intValue());
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Items sizes per stage-one hero.
                    GameHelper.writeInt(gruntOutputStream, hero.items.size());
                }
            }
        }
        // Records the StarLevel key order per items map for the item-type column below.
        final Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> starKeys = new HashMap<>();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    starKeys.put(hero.items, new ArrayList<>());
                    for (final StarLevel starLevel : hero.items.keySet()) {
                        // Star-level ordinals for every hero's items, written before the nested
                        // item section.
                        GameHelper.writeInt(gruntOutputStream, starLevel.ordinal());
                        starKeys.get(hero.items).add(starLevel);
                    }
                }
            }
        }
        // Opens the item section, which the reader enters after reading all the star-level keys.
        gruntOutputStream.beginNested();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {}
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    for (final StarLevel starLevel : starKeys.get(hero.items)) {
                        // Item type ordinal per item, in the recorded key order of each hero.
                        GameHelper.writeInt(gruntOutputStream, hero.items.get(starLevel).type.ordinal());
                    }
                }
            }
        }
        // Closes the item section before the mode data tag.
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    // Mode data sizes per stage-one hero.
                    GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.size());
                }
            }
        }
        // Records the BattleMode order per hero, which is reused for health, energy and extras.
        final Map<Map<BattleMode, Badge>, List<BattleMode>> battleKeys = new HashMap<>();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    battleKeys.put(hero.modePersistentData, new ArrayList<>());
                    for (final BattleMode mode : hero.modePersistentData.keySet()) {
                        // Mode ordinals for every hero, written before the badge section opens.
                        GameHelper.writeInt(gruntOutputStream, mode.ordinal());
                        battleKeys.get(hero.modePersistentData).add(mode);
                    }
                }
            }
        }
        // Opens the badge section that readNodes enters after reading the mode keys.
        gruntOutputStream.beginNested();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {}
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    for (final BattleMode mode : battleKeys.get(hero.modePersistentData)) {
                        // Badge health, walked hero by hero and then in each hero's recorded mode
                        // order.
                        GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(mode).health);
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    for (final BattleMode mode : battleKeys.get(hero.modePersistentData)) {
                        // Badge energy, in the same walk as health.
                        GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(mode).energy);
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    for (final BattleMode mode : battleKeys.get(hero.modePersistentData)) {
                        // Extras size per badge, one per mode entry of each hero.
                        GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(mode).extras.size());
                    }
                }
            }
        }
        // Records each badge's EffectType order so that the string pass writes values in the same
        // order as the keys.
        final Map<Map<EffectType, String>, List<EffectType>> extraKeys = new HashMap<>();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    for (final BattleMode mode : battleKeys.get(hero.modePersistentData)) {
                        final Badge data = hero.modePersistentData.get(mode);
                        extraKeys.put(data.extras, new ArrayList<>());
                        for (final EffectType type : data.extras.keySet()) {
                            // All effect ordinals for all badges come before any string.
                            GameHelper.writeInt(gruntOutputStream, type.ordinal());
                            extraKeys.get(data.extras).add(type);
                        }
                    }
                }
            }
        }
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage1) {
                    for (final BattleMode mode : battleKeys.get(hero.modePersistentData)) {
                        final Badge data = hero.modePersistentData.get(mode);
                        for (final EffectType type : extraKeys.get(data.extras)) {
                            // Extras strings, one per recorded key, badge by badge.
                            GameHelper.writeString(gruntOutputStream, data.extras.get(type));
                        }
                    }
                }
            }
        }
        // Closes the badge section.
        gruntOutputStream.endNested();
        // Closes the stage-one section. The stage-two tag follows while still inside the lineup
        // section.
        gruntOutputStream.endNested();
        // Stage two mirrors stage one column for column, using lineup.stage2. Both must keep the
        // same order because readNodes decodes them with identical sequences.
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                // Stage-two hero count per lineup.
                GameHelper.writeInt(gruntOutputStream, lineup.stage2.size());
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two hero type ordinals.
                    GameHelper.writeInt(gruntOutputStream, hero.type.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two skin ordinals.
                    GameHelper.writeInt(gruntOutputStream, hero.skin.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two rarity ordinals.
                    GameHelper.writeInt(gruntOutputStream, hero.rarity.ordinal());
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two levels.
                    GameHelper.writeInt(gruntOutputStream, hero.level);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two experience.
                    GameHelper.writeInt(gruntOutputStream, hero.eXP);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two stars.
                    GameHelper.writeInt(gruntOutputStream, hero.stars);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two legendary flags.
                    GameHelper.writeBool(gruntOutputStream, hero.isLegendary);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two mercenary flags.
                    GameHelper.writeBool(gruntOutputStream, hero.isMercenary);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two heroNum values.
                    GameHelper.writeInt(gruntOutputStream, hero.heroNum);
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two skills sizes, the first of the three skills passes.
                    GameHelper.writeInt(gruntOutputStream, hero.skills.size());
                }
            }
        }
        // Key-order record for stage-two skills maps. It is separate from the stage-one record, so
        // neither stage's order overwrites the other's.
        final Map<Map<Rarity, Integer>, List<Rarity>> backupRarityKeys = new HashMap<>();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    backupRarityKeys.put(hero.skills, new ArrayList<>());
                    for (final Rarity rarity : hero.skills.keySet()) {
                        GameHelper.writeInt(gruntOutputStream, rarity.ordinal());
                        backupRarityKeys.get(hero.skills).add(rarity);
                    }
                }
            }
        }
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    for (final Rarity rarity : backupRarityKeys.get(hero.skills)) {
                        // Stage-two skill values in recorded key order.
                        GameHelper.writeInt(gruntOutputStream, hero.skills.get(rarity).intValue());
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two items sizes.
                    GameHelper.writeInt(gruntOutputStream, hero.items.size());
                }
            }
        }
        // Key-order record for stage-two items maps.
        final Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> backupStarKeys = new HashMap<>();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    backupStarKeys.put(hero.items, new ArrayList<>());
                    for (final StarLevel starLevel : hero.items.keySet()) {
                        GameHelper.writeInt(gruntOutputStream, starLevel.ordinal());
                        backupStarKeys.get(hero.items).add(starLevel);
                    }
                }
            }
        }
        // Opens the stage-two item section.
        gruntOutputStream.beginNested();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {}
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    for (final StarLevel starLevel : backupStarKeys.get(hero.items)) {
                        // Stage-two item type ordinals.
                        GameHelper.writeInt(gruntOutputStream, hero.items.get(starLevel).type.ordinal());
                    }
                }
            }
        }
        // Closes the stage-two item section.
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    // Stage-two mode data sizes.
                    GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.size());
                }
            }
        }
        // Key-order record for stage-two mode maps, reused for health, energy and extras.
        final Map<Map<BattleMode, Badge>, List<BattleMode>> backupBattleKeys = new HashMap<>();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    backupBattleKeys.put(hero.modePersistentData, new ArrayList<>());
                    for (final BattleMode mode : hero.modePersistentData.keySet()) {
                        GameHelper.writeInt(gruntOutputStream, mode.ordinal());
                        backupBattleKeys.get(hero.modePersistentData).add(mode);
                    }
                }
            }
        }
        // Opens the stage-two badge section.
        gruntOutputStream.beginNested();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {}
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    for (final BattleMode mode : backupBattleKeys.get(hero.modePersistentData)) {
                        // Stage-two badge health.
                        GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(mode).health);
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    for (final BattleMode mode : backupBattleKeys.get(hero.modePersistentData)) {
                        // Stage-two badge energy.
                        GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(mode).energy);
                    }
                }
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    for (final BattleMode mode : backupBattleKeys.get(hero.modePersistentData)) {
                        // Stage-two extras sizes per badge.
                        GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(mode).extras.size());
                    }
                }
            }
        }
        // Key-order record for stage-two extras maps.
        final Map<Map<EffectType, String>, List<EffectType>> backupExtraKeys = new HashMap<>();
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    for (final BattleMode mode : backupBattleKeys.get(hero.modePersistentData)) {
                        final Badge data = hero.modePersistentData.get(mode);
                        backupExtraKeys.put(data.extras, new ArrayList<>());
                        for (final EffectType type : data.extras.keySet()) {
                            GameHelper.writeInt(gruntOutputStream, type.ordinal());
                            backupExtraKeys.get(data.extras).add(type);
                        }
                    }
                }
            }
        }
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                for (final HeroData hero : lineup.stage2) {
                    for (final BattleMode mode : backupBattleKeys.get(hero.modePersistentData)) {
                        final Badge data = hero.modePersistentData.get(mode);
                        for (final EffectType type : backupExtraKeys.get(data.extras)) {
                            // Stage-two extras strings in recorded key order.
                            GameHelper.writeString(gruntOutputStream, data.extras.get(type));
                        }
                    }
                }
            }
        }
        // Closes the stage-two badge section.
        gruntOutputStream.endNested();
        // Closes the stage-two section.
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                // Lineup defeated flag, one per lineup, after both stages.
                GameHelper.writeBool(gruntOutputStream, lineup.defeated);
            }
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            for (final WarLineupData lineup : this.nodes.get(node).lineups) {
                // defeatedBy string per lineup, the last lineup column.
                GameHelper.writeString(gruntOutputStream, lineup.defeatedBy);
            }
        }
        // Closes the lineup section. The remaining node columns follow.
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            // Total power per node, in the recorded tier order.
            GameHelper.writeInt(gruntOutputStream, this.nodes.get(node).totalPower);
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            // Node defeated flag per node.
            GameHelper.writeBool(gruntOutputStream, this.nodes.get(node).defeated);
        }
        gruntOutputStream.write(16);
        for (final Tier node : nodeKeys.get(this.nodes)) {
            // Node marked flag per node.
            GameHelper.writeBool(gruntOutputStream, this.nodes.get(node).marked);
        }
        // Closes the node value section opened after the tier keys.
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        // Flees is the final tagged field. Its tag is written unconditionally, so the reader
        // overwrites the default of 2 whenever the payload is read this far.
        GameHelper.writeInt(gruntOutputStream, this.fleesRemaining);
    }

    /**
     * Keyed layout: a 42 marker before every field, with each nested record written whole by its
     * own writeFull. The leading marker is what the ByteSource constructor checks before it calls
     * readFull.
     */
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        // This first marker is used up by the constructor's four single-byte reads, not by
        // readFull, which starts directly at the info record.
        GameHelper.writeInt(gruntOutputStream, 42);
        // The guild info writes its own full form, which readFull reads back with info.readFull.
        this.info.writeFull(gruntOutputStream);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.rankSnapshot);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.rankTierSnapshot.ordinal());
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.crownsSnapshot);
        GameHelper.writeInt(gruntOutputStream, 42);
        // Count first, then each entry as an id followed by the full Defense record, so the reader
        // can rebuild one entry at a time.
        GameHelper.writeInt(gruntOutputStream, this.members.size());
        for (final Map.Entry<Long, Defense> entry : this.members.entrySet()) {
            GameHelper.writeLong(gruntOutputStream, entry.getKey().longValue());
            // Each member record writes itself in one piece. Defense.readFull must read back
            // exactly what this produces.
            entry.getValue().writeFull(gruntOutputStream);
        }
        GameHelper.writeInt(gruntOutputStream, 42);
        // Node count, then each tier ordinal followed by that node's full record, in the map's
        // iteration order.
        GameHelper.writeInt(gruntOutputStream, this.nodes.size());
        for (final Map.Entry<Tier, WarNodeData> entry2 : this.nodes.entrySet()) {
            GameHelper.writeInt(gruntOutputStream, entry2.getKey().ordinal());
            // Each node writes its lineups and heroes through its own full writer.
            entry2.getValue().writeFull(gruntOutputStream);
        }
        GameHelper.writeInt(gruntOutputStream, 42);
        // Flees comes last after its marker, the field readFull reads just after its final marker
        // check.
        GameHelper.writeInt(gruntOutputStream, this.fleesRemaining);
    }

    /**
     * Debug text listing all seven fields.
     */
    @Override
    public final String toString() {
        // The members and nodes maps are concatenated through their own toString, so the length of
        // the output grows with every member, node and hero.
        return "WarCastleExtra [info=" + this.info + ", rankSnapshot=" + this.rankSnapshot + ", rankTierSnapshot=" + this.rankTierSnapshot + ", crownsSnapshot=" + this.crownsSnapshot + ", members=" + this.members + ", nodes=" + this.nodes + ", fleesRemaining=" + this.fleesRemaining + "]";
    }
}
