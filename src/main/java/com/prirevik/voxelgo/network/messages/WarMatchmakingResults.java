/*
 * Holds the result of a matchmaking run and converts it to and from two binary layouts. The result
 * is an id, a reason text, a shard number, four long timestamps, per-guild results keyed by a
 * long, a long-to-long match map and a long-to-text map of failed matches. The stream constructor
 * picks the layout from the first byte. 42 leads to readFull, which mirrors writeFull's
 * marker-separated fields. 43 leads to readFields, which mirrors writeCompact's header-prefixed
 * fields with guild data stored column by column. Both readers stop early when input runs out or a
 * header or marker says so, and later fields keep their defaults.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WarMatchmakingResults extends Message {

    /**
     * Every scalar starts at zero or empty text. These defaults are what a caller sees for any
     * field a reader never reaches or skips.
     */
    private long resultId = 0L;
    private String matchmakingReason = "";
    private int shardId = 0;
    private long matchTime = 0L;
    private long initTime = 0L;
    private long startTime = 0L;
    private long endTime = 0L;
    /**
     * Keyed by the long written before each guild's values. Each reader assigns a new map rather
     * than merging into the existing one.
     */
    private Map<Long, WarGuildResult> guilds = new HashMap<>(0);
    /**
     * Read and written as a count, then the keys, then the values. The compact layout keeps keys
     * and values in separate runs; the legacy layout interleaves them.
     */
    private Map<Long, Long> matches = new HashMap<>(0);
    /**
     * Same layout as matches, but each value is a string.
     */
    private Map<Long, String> failedMatches = new HashMap<>(0);

    /**
     * Builds an empty message with default fields, to be filled and then written with writeCompact
     * or writeFull.
     */
    public WarMatchmakingResults() {
        super("WarMatchmakingResults1");
    }

    /**
     * Decodes a message from the stream, choosing the layout from the first byte that follows what
     * the superclass constructor consumed.
     */
    public WarMatchmakingResults(ByteSource in) throws IOException {
        super("WarMatchmakingResults1", in);

        // With no bytes left, nothing is read: the version is set to V1 and every field keeps its
        // default.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // A single byte selects the layout. The legacy writer starts with its 42 marker, and the
        // compact layout is tagged with 43.
        int version = in.read();
        switch (version) {
            // Legacy serialization!
            case 42:
                // The && chain short-circuits. For the bytes 42, 0, 5 only two bytes after the 42
                // are consumed, nothing else is read, and every field stays at its default.
                if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    // No marker is read before resultId inside readFull, because the 42 byte and
                    // the three zero bytes checked here have already been consumed.
                    readFull(in, true);
                }
                break;
            case 43:
                // The boolean result is ignored. An early stop simply leaves the remaining fields
                // at their defaults.
                readFields(in);
                break;
            default:
                // Any other leading byte is rejected with an unchecked exception, so the caller
                // gets no partially built message.
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
    }

    // Each field starts with a header: index 0 means the value follows, index 2 stops reading.
    private boolean readFields(ByteSource in) throws IOException {
        // Lets the guilds block stop the whole read after its switch, without returning from
        // inside the nested case.
        boolean guildsRead = true;
        if (in.available() != 0) {
            // readFieldType's result minus one drives each switch. A result other than 1 or 3
            // reads no value, and the field keeps its current value before reading moves on to the
            // next header.
            switch (readFieldType(16, in) - 1) {
                case 0:
                    this.resultId = GameHelper.readLong((InputStream) in);
                    break;
                case 2:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (readFieldType(16, in) - 1) {
                case 0:
                    this.matchmakingReason = GameHelper.readString(in);
                    break;
                case 2:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (readFieldType(16, in) - 1) {
                case 0:
                    this.shardId = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (readFieldType(16, in) - 1) {
                case 0:
                    this.matchTime = GameHelper.readLong((InputStream) in);
                    break;
                case 2:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (readFieldType(16, in) - 1) {
                case 0:
                    this.initTime = GameHelper.readLong((InputStream) in);
                    break;
                case 2:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (readFieldType(16, in) - 1) {
                case 0:
                    this.startTime = GameHelper.readLong((InputStream) in);
                    break;
                case 2:
                    return false;
            }
        }

        if (in.available() != 0) {
            switch (readFieldType(16, in) - 1) {
                case 0:
                    this.endTime = GameHelper.readLong((InputStream) in);
                    break;
                case 2:
                    return false;
            }
        }

        // Guilds are stored column-wise: a size n, then n keys, then inside a nested region one
        // header-prefixed column per property, each column holding one value per guild.
        if (in.available() != 0) {
            switch (readFieldType(16, in) - 1) {
                case 0: {
                    List<Integer> sizes = new ArrayList<>();
                    this.guilds = new HashMap<>(0);
                    // This single count n sizes the key run, the placeholder list and the final
                    // pairing, so all three must agree.
                    sizes.add(GameHelper.readSize(in));
                    List<List<Long>> keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList<>());
                    int keyCount = sizes.get(0);
                    // All n keys come before any guild property. With n = 2 the bytes run size 2,
                    // key k1, key k2, and only then the nested columns.
                    for (int index = 0; index < keyCount; ++index) {
                        keyLists.get(0).add(GameHelper.readLong((InputStream) in));
                    }

                    List<List<WarGuildResult>> valueLists = new ArrayList<>();
                    // Opens the region that writeCompact opens with beginNested. It is closed by
                    // endNested only after every guild column has been read.
                    in.beginNested();
                    valueLists.add(new ArrayList<>());
                    int valueCount = sizes.get(0);
                    // Placeholders are made up front so that each later loop can fill one property
                    // for all n guilds in key order.
                    for (int index = 0; index < valueCount; ++index) {
                        valueLists.get(0).add(new WarGuildResult());
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(16, in) - 1) {
                            case 0:
                                // The guildId column: value i goes to the i-th placeholder,
                                // matching the order in which keys were read.
                                for (WarGuildResult guild : valueLists.get(0)) {
                                    guild.guildId = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            case 2:
                                // Returning here skips endNested and the pairing loop, so guilds
                                // stays the empty map assigned above and the values read so far
                                // are dropped.
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(16, in) - 1) {
                            case 0:
                                for (WarGuildResult guild : valueLists.get(0)) {
                                    guild.crowns = GameHelper.readInt(in);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(16, in) - 1) {
                            case 0:
                                for (WarGuildResult guild : valueLists.get(0)) {
                                    guild.adjustedCrowns = GameHelper.readFloat(in);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(16, in) - 1) {
                            case 0:
                                for (WarGuildResult guild : valueLists.get(0)) {
                                    guild.rank = GameHelper.readInt(in);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(16, in) - 1) {
                            case 0:
                                for (WarGuildResult guild : valueLists.get(0)) {
                                    guild.wonLastWar = GameHelper.readBool(in);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(16, in) - 1) {
                            case 0:
                                for (WarGuildResult guild : valueLists.get(0)) {
                                    guild.queuePriority = GameHelper.readInt(in);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(16, in) - 1) {
                            case 0:
                                for (WarGuildResult guild : valueLists.get(0)) {
                                    guild.queueTime = GameHelper.readLong((InputStream) in);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    // The next three fields are read and their values discarded
                    if (in.available() != 0) {
                        // These three slots use 32 instead of 16 in the readFieldType call. When a
                        // value follows, one long per guild is consumed and thrown away, which
                        // keeps the stream position aligned.
                        switch (readFieldType(32, in) - 1) {
                            case 0:
                                for (WarGuildResult ignored : valueLists.get(0)) {
                                    GameHelper.readLong((InputStream) in);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(32, in) - 1) {
                            case 0:
                                for (WarGuildResult ignored : valueLists.get(0)) {
                                    GameHelper.readLong((InputStream) in);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(32, in) - 1) {
                            case 0:
                                for (WarGuildResult ignored : valueLists.get(0)) {
                                    GameHelper.readLong((InputStream) in);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(16, in) - 1) {
                            case 0:
                                for (WarGuildResult guild : valueLists.get(0)) {
                                    // Each guild carries its own count and then that many opponent
                                    // ids. Counts 2 and 0 give two longs for the first guild and
                                    // none for the second.
                                    int count = GameHelper.readSize(in);
                                    guild.previousOpponents = new ArrayList<>();
                                    for (int index = 0; index < count; ++index) {
                                        guild.previousOpponents.add(GameHelper.readLong((InputStream) in));
                                    }
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        switch (readFieldType(16, in) - 1) {
                            case 0:
                                for (WarGuildResult guild : valueLists.get(0)) {
                                    guild.equalizingHistory = GameHelper.readFloat(in);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    // Closes the nested region. Only after this are keys and values paired into
                    // the map.
                    in.endNested();
                    List<Long> keys = keyLists.get(0);
                    List<WarGuildResult> values = valueLists.get(0);
                    int entryCount = sizes.get(0);
                    // Keys and values are paired by index. A repeated key overwrites the earlier
                    // entry, so the map can end up with fewer than n entries.
                    for (int index = 0; index < entryCount; ++index) {
                        this.guilds.put(keys.get(index), values.get(index));
                    }

                    break;
                }
                case 2: {
                    // A stop header at the guilds position ends the read before matches and
                    // failedMatches are touched.
                    guildsRead = false;
                    break;
                }
            }
        }

        if (!guildsRead) {
            return false;
        }

        // The order is fixed: guilds, then matches, then failedMatches, the same order
        // writeCompact emits them.
        if (!this.readMatches(in)) {
            return false;
        }

        return this.readFailedMatches(in);
    }

    /**
     * Reads the match map in compact layout. It returns false only on a stop header. Empty input
     * or any other header result returns true and leaves the map unchanged.
     */
    private boolean readMatches(ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (readFieldType(16, in) - 1) {
                case 0: {
                    List<Integer> sizes = new ArrayList<>();
                    this.matches = new HashMap<>(0);
                    sizes.add(GameHelper.readSize(in));
                    List<List<Long>> keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList<>());
                    // All n keys are read first, then all n values, not key/value pairs.
                    int keyCount = sizes.get(0);
                    for (int index = 0; index < keyCount; ++index) {
                        keyLists.get(0).add(GameHelper.readLong((InputStream) in));
                    }

                    List<List<Long>> valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList<>());
                    int valueCount = sizes.get(0);
                    for (int index = 0; index < valueCount; ++index) {
                        valueLists.get(0).add(GameHelper.readLong((InputStream) in));
                    }

                    List<Long> keys = keyLists.get(0);
                    List<Long> values = valueLists.get(0);
                    int entryCount = sizes.get(0);
                    // Pairs by index: keys [7, 9] with values [3, 4] give {7=3, 9=4}. A duplicate
                    // key keeps its last value.
                    for (int index = 0; index < entryCount; ++index) {
                        this.matches.put(keys.get(index), values.get(index));
                    }

                    break;
                }
                case 2: {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Same flow as readMatches, but each value is a string. It is the last field of the compact
     * layout.
     */
    private boolean readFailedMatches(ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (readFieldType(16, in) - 1) {
                case 0: {
                    List<Integer> sizes = new ArrayList<>();
                    this.failedMatches = new HashMap<>(0);
                    sizes.add(GameHelper.readSize(in));
                    List<List<Long>> keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList<>());
                    int keyCount = sizes.get(0);
                    for (int index = 0; index < keyCount; ++index) {
                        keyLists.get(0).add(GameHelper.readLong((InputStream) in));
                    }

                    List<List<String>> valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList<>());
                    int valueCount = sizes.get(0);
                    for (int index = 0; index < valueCount; ++index) {
                        valueLists.get(0).add(GameHelper.readString(in));
                    }

                    List<Long> keys = keyLists.get(0);
                    List<String> values = valueLists.get(0);
                    int entryCount = sizes.get(0);
                    // Pairs keys and strings by index. A repeated key keeps the string read last.
                    for (int index = 0; index < entryCount; ++index) {
                        this.failedMatches.put(keys.get(index), values.get(index));
                    }

                    break;
                }
                case 2: {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Reads the legacy layout, in which every field after resultId is preceded by an int marker
     * 42. Reading stops quietly at the first missing marker or when input runs out.
     */
    private void readFull(ByteSource in, boolean topLevel) throws IOException {
        this.resultId = GameHelper.readLong((InputStream) in);
        // Running out of input here is a normal end: every later field keeps its default.
        if (in.available() == 0) {
            return;
        }

        // A marker other than 42 also stops the read, and the value that would follow it is left
        // unread.
        if (GameHelper.readInt(in) != 42) {
            return;
        }

        this.matchmakingReason = GameHelper.readString(in);
        if (in.available() == 0) {
            return;
        }

        if (GameHelper.readInt(in) != 42) {
            return;
        }

        this.shardId = GameHelper.readInt(in);
        if (in.available() == 0) {
            return;
        }

        if (GameHelper.readInt(in) != 42) {
            return;
        }

        this.matchTime = GameHelper.readLong((InputStream) in);
        if (in.available() == 0) {
            return;
        }

        if (GameHelper.readInt(in) != 42) {
            return;
        }

        this.initTime = GameHelper.readLong((InputStream) in);
        if (in.available() == 0) {
            return;
        }

        if (GameHelper.readInt(in) != 42) {
            return;
        }

        this.startTime = GameHelper.readLong((InputStream) in);
        if (in.available() == 0) {
            return;
        }

        if (GameHelper.readInt(in) != 42) {
            return;
        }

        this.endTime = GameHelper.readLong((InputStream) in);
        if (in.available() == 0) {
            return;
        }

        if (GameHelper.readInt(in) != 42) {
            return;
        }

        // The count is a plain int here. Each entry is a long key followed by that guild's own
        // full-format body, consumed by WarGuildResult.readFull.
        int guildCount = GameHelper.readInt(in);
        // The map is replaced only once its marker has been checked, so an early stop leaves the
        // previous map in place.
        this.guilds = new HashMap<>();
        for (int index = 0; index < guildCount; ++index) {
            long key = GameHelper.readLong((InputStream) in);
            WarGuildResult guild = new WarGuildResult();
            guild.readFull(in, false);
            this.guilds.put(Long.valueOf(key), guild);
        }

        if (in.available() == 0) {
            return;
        }

        if (GameHelper.readInt(in) != 42) {
            return;
        }

        int matchCount = GameHelper.readInt(in);
        this.matches = new HashMap<>();
        for (int index = 0; index < matchCount; ++index) {
            // Java evaluates arguments left to right, so each pair is read key first, then value.
            // Count 2 reads k1, v1, k2, v2.
            this.matches.put(Long.valueOf(GameHelper.readLong((InputStream) in)), Long.valueOf(GameHelper.readLong((InputStream) in)));
        }

        if (in.available() == 0) {
            return;
        }

        if (GameHelper.readInt(in) != 42) {
            return;
        }

        int failedCount = GameHelper.readInt(in);
        this.failedMatches = new HashMap<>();
        for (int index = 0; index < failedCount; ++index) {
            // Same pairing as the matches loop, with a string value after each key.
            this.failedMatches.put(Long.valueOf(GameHelper.readLong((InputStream) in)), GameHelper.readString(in));
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        GameHelper.writeLong(out, this.resultId);
        out.write(16);
        GameHelper.writeString(out, this.matchmakingReason);
        out.write(16);
        GameHelper.writeInt(out, this.shardId);
        out.write(16);
        GameHelper.writeLong(out, this.matchTime);
        out.write(16);
        GameHelper.writeLong(out, this.initTime);
        out.write(16);
        GameHelper.writeLong(out, this.startTime);
        out.write(16);
        GameHelper.writeLong(out, this.endTime);
        out.write(16);
        // The guild count comes before the keys. The reader uses this one number for the keys, the
        // placeholders and the pairing.
        GameHelper.writeInt(out, this.guilds.size());
        // Keys are remembered in write order so the value columns follow the same order
        Map<Object, List<Long>> guildKeys = new HashMap<>();
        // The holder's single entry is keyed by the guilds map itself. Its list records the keys
        // in the order written, so every column below follows that exact order.
        guildKeys.put(this.guilds, new ArrayList<>());
        for (Long key : this.guilds.keySet()) {
            GameHelper.writeLong(out, key.longValue());
            guildKeys.get(this.guilds).add(key);
        }

        // Opens the nested region that readFields brackets with beginNested and endNested.
        out.beginNested();
        out.write(16);
        // One column per property, one value per guild. With keys written as k1, k2, this column
        // holds guildId of k1 and then guildId of k2.
        for (Long key : guildKeys.get(this.guilds)) {
            GameHelper.writeLong(out, this.guilds.get(key).guildId);
        }

        out.write(16);
        for (Long key : guildKeys.get(this.guilds)) {
            GameHelper.writeInt(out, this.guilds.get(key).crowns);
        }

        out.write(16);
        for (Long key : guildKeys.get(this.guilds)) {
            GameHelper.writeFloat(out, this.guilds.get(key).adjustedCrowns);
        }

        out.write(16);
        for (Long key : guildKeys.get(this.guilds)) {
            GameHelper.writeInt(out, this.guilds.get(key).rank);
        }

        out.write(16);
        for (Long key : guildKeys.get(this.guilds)) {
            GameHelper.writeBool(out, this.guilds.get(key).wonLastWar);
        }

        out.write(16);
        for (Long key : guildKeys.get(this.guilds)) {
            GameHelper.writeInt(out, this.guilds.get(key).queuePriority);
        }

        out.write(16);
        for (Long key : guildKeys.get(this.guilds)) {
            GameHelper.writeLong(out, this.guilds.get(key).queueTime);
        }

        // Three bare 32 headers with no values fill the three slots the reader checks with
        // readFieldType(32, ...).
        out.write(32);
        out.write(32);
        out.write(32);
        out.write(16);
        // Each guild's previousOpponents list must be non-null. Its size is written first, then
        // its ids.
        for (Long key : guildKeys.get(this.guilds)) {
            WarGuildResult guild = this.guilds.get(key);
            GameHelper.writeInt(out, guild.previousOpponents.size());
            for (Long opponent : guild.previousOpponents) {
                GameHelper.writeLong(out, opponent.longValue());
            }
        }

        out.write(16);
        for (Long key : guildKeys.get(this.guilds)) {
            GameHelper.writeFloat(out, this.guilds.get(key).equalizingHistory);
        }

        // Closes the nested region before the two remaining maps, which sit outside it.
        out.endNested();
        out.write(16);
        // Matches are written as count, all keys, then all values, the run layout readMatches
        // expects. Values must be non-null because they are unboxed.
        GameHelper.writeInt(out, this.matches.size());
        Map<Object, List<Long>> matchKeys = new HashMap<>();
        matchKeys.put(this.matches, new ArrayList<>());
        for (Long key : this.matches.keySet()) {
            GameHelper.writeLong(out, key.longValue());
            matchKeys.get(this.matches).add(key);
        }

        for (Long key : matchKeys.get(this.matches)) {
            GameHelper.writeLong(out, this.matches.get(key).longValue());
        }

        out.write(16);
        // failedMatches use the same count, keys, values layout, and they are the final bytes of
        // the compact form.
        GameHelper.writeInt(out, this.failedMatches.size());
        Map<Object, List<Long>> failedKeys = new HashMap<>();
        failedKeys.put(this.failedMatches, new ArrayList<>());
        for (Long key : this.failedMatches.keySet()) {
            GameHelper.writeLong(out, key.longValue());
            failedKeys.get(this.failedMatches).add(key);
        }

        for (Long key : failedKeys.get(this.failedMatches)) {
            GameHelper.writeString(out, this.failedMatches.get(key));
        }
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.resultId);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.matchmakingReason);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.shardId);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.matchTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.initTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.startTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.endTime);
        GameHelper.writeInt(out, 42);
        // Guild count, then for each entry its key and the guild's own full-format body. Keys and
        // values must be non-null.
        GameHelper.writeInt(out, this.guilds.size());
        for (Map.Entry<Long, WarGuildResult> entry : this.guilds.entrySet()) {
            GameHelper.writeLong(out, entry.getKey().longValue());
            entry.getValue().writeFull(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.matches.size());
        // Pairs are interleaved. {7=3, 9=4} is written as 42, 2, 7, 3, 9, 4, though the order of
        // the pairs follows HashMap iteration.
        for (Map.Entry<Long, Long> entry : this.matches.entrySet()) {
            GameHelper.writeLong(out, entry.getKey().longValue());
            GameHelper.writeLong(out, entry.getValue().longValue());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.failedMatches.size());
        // Each failed match is written as its key and then its string, in map iteration order.
        for (Map.Entry<Long, String> entry : this.failedMatches.entrySet()) {
            GameHelper.writeLong(out, entry.getKey().longValue());
            GameHelper.writeString(out, entry.getValue());
        }
    }

    @Override
    public final String toString() {
        String idText = "iD=" + this.resultId;
        String reasonText = ", matchmakingReason=" + this.matchmakingReason;
        String shardText = ", shardID=" + this.shardId;
        String matchTimeText = ", matchTime=" + this.matchTime;
        String initTimeText = ", initTime=" + this.initTime;
        String startTimeText = ", startTime=" + this.startTime;
        String endTimeText = ", endTime=" + this.endTime;
        String guildsText = ", guilds=" + this.guilds;
        String matchesText = ", matches=" + this.matches;
        String failedMatchesText = ", failedMatches=" + this.failedMatches;
        return "WarMatchmakingResults [" + idText + reasonText + shardText + matchTimeText + initTimeText + startTimeText + endTimeText + guildsText + matchesText + failedMatchesText + "]";
    }
}
