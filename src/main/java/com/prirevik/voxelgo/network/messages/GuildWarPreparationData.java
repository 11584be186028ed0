/*
 * Decodes and encodes the preparation state of a guild war as a map from Tier to
 * GuildWarPreparedNodeData, where each node holds a bonus and a list of lineups. The stream
 * constructor picks the legacy full form (42 then three zero bytes) or the compact form (43) from
 * the first byte. The compact form is column-oriented: the tier keys, then per-node lineup counts,
 * then one column each for member ids, lineup types and assigned times across all lineups, then
 * one bonus per node, with keys and nodes paired by position at the end. writeCompact records its
 * key order first so every later column follows it.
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

public final class GuildWarPreparationData extends Message {
    /**
     * Each tier holds at most one node, so a tier repeated in the stream keeps only the last node
     * read for it.
     */
    private Map<Tier, GuildWarPreparedNodeData> nodes = new EnumMap<Tier, GuildWarPreparedNodeData>(Tier.class);

    public GuildWarPreparationData() {
        super("GuildWarPreparationData1");
    }

    public GuildWarPreparationData(ByteSource input) throws IOException {
        super("GuildWarPreparationData1", input);
        // An empty source counts as an empty V1 message with no nodes.
        if (input.available() == 0) { this.setVersion(ProtocolVersion.V1); return; }
        int versionHeader = input.read();
        if (versionHeader == 42) {
            // Legacy format: header 42 followed by three zero bytes
            if (input.read() != 0 || input.read() != 0 || input.read() != 0) {
                throw new IOException("Malformed legacy header");
            }
            this.setVersion(ProtocolVersion.V1);
            // The 42 marker was already consumed above, so readFull starts straight at the node
            // count.
            readFull(input, true);
            return;
        } else if (versionHeader != 43) {
            // Any first byte other than 42 or 43 ends construction with an unchecked
            // RuntimeException.
            throw new RuntimeException("Incompatable grunt version '" + versionHeader + "'");
        }
        if (parseNodes(input)) { return; }
    }

    /**
     * Returns false when a slot header maps to case 2; if that happens after the top-level slot
     * has started, nodes is left empty even though tiers were read, because the pairing loop at
     * the end is skipped.
     */
    private boolean parseNodes(ByteSource input) throws IOException {
        int i;
        boolean complete;
        if (input.available() == 0) { return true; }
        parse: switch (GuildWarPreparationFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
        case 1:
                // sizes, vec and vec2 each hold one column, and only index 0 is used.
                List<Integer> sizes = new ArrayList<Integer>();
                this.nodes = new EnumMap<Tier, GuildWarPreparedNodeData>(Tier.class);
                // The count is read once and reused for the tier column, the node list and the
                // final pairing, so all three have the same length.
                sizes.add(GameHelper.readSize(input));
                List<List<Tier>> vec = new ArrayList<List<Tier>>();
                vec.add(new ArrayList<Tier>());
                int size = sizes.get(0);
                for (int index = 0; index < size; index++) {
                    i = GameHelper.readInt(input);
                    Tier tier = i >= 0 && i < Tier.getCachedValues().length ?
                        Tier.getCachedValues()[i] : Tier.DEFAULT;
                    vec.get(0).add(tier);
                }
                List<List<GuildWarPreparedNodeData>> vec2 = new ArrayList<List<GuildWarPreparedNodeData>>();
                // Node data sits in its own nested scope; nodes are created up front so each
                // column reader below can fill them in the same order.
                input.beginNested();
                vec2.add(new ArrayList<GuildWarPreparedNodeData>());
                size = sizes.get(0);
                for (int index = 0; index < size; index++) {
                    GuildWarPreparedNodeData node = new GuildWarPreparedNodeData();
                    vec2.get(0).add(node);
                }
                if (input.available() != 0) {
                    switch (GuildWarPreparationFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        input.beginNested();
                        // One lineup count per node, in tier order; counts [2, 1] create three
                        // lineups, and each later lineup column then carries three values, two for
                        // the first node and one for the second.
                        for (GuildWarPreparedNodeData node : vec2.get(0)) {
                            int lineupCount = GameHelper.readSize(input);
                            node.lineups = new ArrayList<>(lineupCount);
                            for (int index = 0; index < lineupCount; index++) {
                                GuildWarPreparedLineupData lineup = new GuildWarPreparedLineupData();
                                node.lineups.add(lineup);
                            }
                        }
                        if (input.available() != 0) {
                            switch (GuildWarPreparationFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                            case 1:
                                // One member id per lineup, walking nodes and then their lineups
                                // in creation order; the other lineup columns use the same walk.
                                for (GuildWarPreparedNodeData node : vec2.get(0)) {
                                    for (GuildWarPreparedLineupData lineup : node.lineups) {
                                        lineup.memberId = GameHelper.readLong(input);
                                    }
                                }
                                break;
                            case 2:
                                complete = false;
                                break parse;
                            default:
                                break;
                            }
                        }
                        if (input.available() != 0) {
                            switch (GuildWarPreparationFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                            case 1:
                                for (GuildWarPreparedNodeData node : vec2.get(0)) {
                                    for (GuildWarPreparedLineupData lineup : node.lineups) {
                                        i = GameHelper.readInt(input);
                                        lineup.lineupType = i >= 0 && i < BattleType.getCachedValues().length ?
                                            BattleType.getCachedValues()[i] : BattleType.DEFAULT;
                                    }
                                }
                                break;
                            case 2:
                                complete = false;
                                break parse;
                            default:
                                break;
                            }
                        }
                        if (input.available() != 0) {
                            switch (GuildWarPreparationFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                            case 1:
                                for (GuildWarPreparedNodeData node : vec2.get(0)) {
                                    for (GuildWarPreparedLineupData lineup : node.lineups) {
                                        lineup.assignedTime = GameHelper.readLong(input);
                                    }
                                }
                                break;
                            case 2:
                                complete = false;
                                break parse;
                            default:
                                break;
                            }
                        }
                        // Closes the lineup scope; a case 2 header above breaks out before this
                        // and before the node scope is closed.
                        input.endNested();
                        break;
                    case 2:
                        complete = false;
                        break parse;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    switch (GuildWarPreparationFieldMap.ordinalMap[readFieldType(16, input) - 1]) {
                    case 1:
                        for (GuildWarPreparedNodeData node : vec2.get(0)) {
                            i = GameHelper.readInt(input);
                            node.bonus = i >= 0 && i < WarBonusType.getCachedValues().length ?
                                WarBonusType.getCachedValues()[i] : WarBonusType.NONE;
                        }
                        break;
                    case 2:
                        complete = false;
                        break parse;
                    default:
                        break;
                    }
                }
                if (input.available() != 0) {
                    // Looked up with 32, as writeCompact writes 32 as the last header inside the
                    // node scope; this slot holds one int per node, consumed so the stream stays
                    // aligned.
                    switch (GuildWarPreparationFieldMap.ordinalMap[readFieldType(32, input) - 1]) {
                    case 1:
                        // values are read and discarded
                        for (GuildWarPreparedNodeData node : vec2.get(0)) {
                            GameHelper.readInt(input);
                        }
                        break;
                    case 2:
                        complete = false;
                        break parse;
                    default:
                        break;
                    }
                }
                input.endNested();
                List<Tier> tiers = vec.get(0);
                List<GuildWarPreparedNodeData> nodeList = vec2.get(0);
                size = sizes.get(0);
                // Pairs the i-th tier with the i-th node; two ordinals that both fall back to
                // DEFAULT keep only the second node.
                for (int index = 0; index < size; index++) {
                    this.nodes.put(tiers.get(index), nodeList.get(index));
                }
                complete = true;
                break;
        case 2:
            complete = false;
            break;
        default:
            // An unrecognized top-level header leaves nodes unchanged and counts as complete.
            complete = true;
            break;
        }
        if (!complete) { return false; }
        return true;
    }

    /**
     * Reads the legacy body that follows the marker: a node count, then for each node its tier
     * ordinal and the node's full encoding. A negative count is rejected before anything is
     * allocated.
     */
    private void readFull(ByteSource input, boolean anyWay) throws IOException {
        int size = GameHelper.readInt(input);
        if (size < 0) {
            throw new IOException("Invalid node count '" + size + "'");
        }
        // The initial capacity is capped by the bytes left, so a claimed count of 1,000,000 with
        // 200 bytes remaining reserves room for 200 entries while the loop still runs the full
        // count. This path stores a HashMap rather than an EnumMap, so later iteration order
        // follows HashMap.
        this.nodes = new HashMap<Tier, GuildWarPreparedNodeData>(Math.min(size, Math.max(input.available(), 0)));
        for (int i = 0; i < size; i++) {
            int ordinal = GameHelper.readInt(input);
            Tier tier = ordinal >= 0 && ordinal < Tier.getCachedValues().length ?
                Tier.getCachedValues()[ordinal] : Tier.DEFAULT;
            GuildWarPreparedNodeData node = new GuildWarPreparedNodeData();
            node.readFull(input, false);
            this.nodes.put(tier, node);
        }
    }

    /**
     * Writes the compact form in the order parseNodes reads it. keyOrder keeps the key order from
     * the first pass, and each later column loops over that list so the reader can pair values
     * with tiers by position.
     */
    @Override public final void writeCompact(GruntOutputStream output) throws IOException {
        output.write(16);
        GameHelper.writeInt(output, this.nodes.size());
        Map<Object, List<Tier>> keyOrder = new HashMap<Object, List<Tier>>();
        keyOrder.put(this.nodes, new ArrayList<Tier>());
        for (Tier tier : nodes.keySet()) {
            GameHelper.writeInt(output, tier.ordinal());
            keyOrder.get(this.nodes).add(tier);
        }
        // Opens the node scope, writes the header for the lineup block and opens the lineup scope,
        // mirroring the reader's beginNested, header read and second beginNested.
        output.beginNested();
        output.write(16);
        output.beginNested();
        for (Tier tier : keyOrder.get(this.nodes)) {
            GameHelper.writeInt(output, this.nodes.get(tier).lineups.size());
        }
        output.write(16);
        for (Tier tier : keyOrder.get(this.nodes)) {
            for (GuildWarPreparedLineupData lineup : this.nodes.get(tier).lineups) {
                GameHelper.writeLong(output, lineup.memberId);
            }
        }
        output.write(16);
        for (Tier tier : keyOrder.get(this.nodes)) {
            for (GuildWarPreparedLineupData lineup : this.nodes.get(tier).lineups) {
                GameHelper.writeInt(output, lineup.lineupType.ordinal());
            }
        }
        output.write(16);
        for (Tier tier : keyOrder.get(this.nodes)) {
            for (GuildWarPreparedLineupData lineup : this.nodes.get(tier).lineups) {
                GameHelper.writeLong(output, lineup.assignedTime);
            }
        }
        // Closes the lineup scope before the bonus column, as the reader does before reading
        // bonuses.
        output.endNested();
        output.write(16);
        for (Tier tier : keyOrder.get(this.nodes)) {
            GameHelper.writeInt(output, this.nodes.get(tier).bonus.ordinal());
        }
        // The 32 header is written with no values after it, then the node scope is closed.
        output.write(32);
        output.endNested();
    }

    /**
     * Writes the legacy full form: the 42 marker, the node count, then each tier ordinal followed
     * by its node's full encoding, in the map's iteration order.
     */
    @Override public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.nodes.size());
        for (Map.Entry<Tier, GuildWarPreparedNodeData> entry : this.nodes.entrySet()) {
            GameHelper.writeInt(output, entry.getKey().ordinal());
            entry.getValue().writeFull(output);
        }
    }

    /**
     * Produces text such as "GuildWarPreparationData [nodes={...}]", using the map's own toString.
     */
    @Override public final String toString() {
        java.lang.StringBuilder builder = new java.lang.StringBuilder();
        builder.append("nodes=").append(this.nodes);
        return "GuildWarPreparationData" + " [" + builder + "]";
    }
}
