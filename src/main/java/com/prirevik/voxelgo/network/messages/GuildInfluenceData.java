/*
 * Holds a long-to-long lifetime map, a weekly reset time and two weekly long-to-int maps, and
 * turns them into a byte stream and back in two layouts. The reading constructor chooses the
 * layout by the first byte. The legacy layout goes to readFull. The tagged compact layout goes to
 * readFields, which reads the lifetime map and the reset time, then chains readInfluenceThisWeek
 * and readInfluenceLastWeek. writeFull and writeCompact emit the four fields in that same order,
 * which every reader depends on.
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

public final class GuildInfluenceData extends Message {

    /**
     * Lifetime values are longs in both layouts, while the weekly maps hold ints. Every map read
     * replaces its field with a fresh HashMap.
     */
    private Map<Long, Long> lifetimeInfluence = new HashMap<>(0);
    /**
     * Fields a short stream never reaches keep these defaults.
     */
    private long nextWeeklyResetTime = 0L;
    private Map<Long, Integer> influenceThisWeek = new HashMap<>(0);
    private Map<Long, Integer> influenceLastWeek = new HashMap<>(0);

    public GuildInfluenceData() {
        super("GuildInfluenceData1");
    }

    public GuildInfluenceData(ByteSource in) throws IOException {
        super("GuildInfluenceData1", in);
        // Nothing is left to read, so the message is marked V1 with all defaults.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes marks the legacy format, 43 the current one
            int read = in.read();
            if (read == 42) {
                // The && chain stops at the first nonzero byte. On a mismatch nothing more is read
                // and no version is set here.
                if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    readFull(in, true);
                }
            } else {
                if (read != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // Whether an END tag cut the compact read short is not checked.
                readFields(in);
            }
        }
    }

    /**
     * Reads the lifetime map, the reset time and then the two weekly maps, each from its own
     * tagged slot. It returns false at the first END tag and true otherwise, including when the
     * stream runs out early. The field type read with tag 16, minus one, indexes caseMap: 1 reads
     * the value, 2 stops, and anything else skips the slot without consuming a payload.
     */
    private boolean readFields(ByteSource in) throws IOException {
        boolean keepReading;
        if (in.available() != 0) {
            switch (GuildInfluenceSwitchMap.caseMap[readFieldType(16, in) - 1]) {
                case 1: {
                    List<Integer> counts = new ArrayList<>();
                    lifetimeInfluence = new HashMap<>(0);
                    // A compact map is a size, then every key, then every value, paired by index.
                    // For example, size 2 with keys 4, 8 and values 100, 250 gives {4=100, 8=250}.
                    // A repeated key keeps its later value, and a size below one leaves the map
                    // empty.
                    counts.add(Integer.valueOf(GameHelper.readSize(in)));
                    List<List<Long>> keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList<Long>());
                    int keyCount = counts.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Long key = GameHelper.readLong((InputStream) in);
                        keyLists.get(0).add(key);
                    }
                    List<List<Long>> valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList<Long>());
                    int valueCount = counts.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Long value = GameHelper.readLong((InputStream) in);
                        valueLists.get(0).add(value);
                    }
                    List<Long> keys = keyLists.get(0);
                    List<Long> values = valueLists.get(0);
                    int entryCount = counts.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        lifetimeInfluence.put(keys.get(i), values.get(i));
                    }
                    keepReading = true;
                    break;
                }
                case 2:
                    keepReading = false;
                    break;
                default:
                    keepReading = true;
                    break;
            }
        } else {
            keepReading = true;
        }
        boolean result;
        // An END tag in the lifetime slot skips every remaining slot.
        if (!keepReading) {
            result = false;
        } else {
            if (in.available() != 0) {
                switch (GuildInfluenceSwitchMap.caseMap[readFieldType(16, in) - 1]) {
                    case 1:
                        nextWeeklyResetTime = GameHelper.readLong((InputStream) in);
                        break;
                    case 2:
                        return false;
                    default:
                        break;
                }
            }
            // The last-week map is read only if the this-week slot did not end with END; its
            // result then becomes the overall result.
            result = !readInfluenceThisWeek(in) ? false : readInfluenceLastWeek(in);
        }
        return result;
    }

    /**
     * Reads the this-week map in the size-keys-values form. It returns false only on an END tag,
     * and true if the slot is skipped or the stream is exhausted.
     */
    private boolean readInfluenceThisWeek(ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (GuildInfluenceSwitchMap.caseMap[readFieldType(16, in) - 1]) {
                case 1: {
                    List<Integer> counts = new ArrayList<>();
                    influenceThisWeek = new HashMap<>(0);
                    counts.add(Integer.valueOf(GameHelper.readSize(in)));
                    List<List<Long>> keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList<Long>());
                    int keyCount = counts.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Long key = GameHelper.readLong((InputStream) in);
                        keyLists.get(0).add(key);
                    }
                    List<List<Integer>> valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList<Integer>());
                    int valueCount = counts.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(in);
                        valueLists.get(0).add(value);
                    }
                    List<Long> keys = keyLists.get(0);
                    List<Integer> values = valueLists.get(0);
                    int entryCount = counts.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        influenceThisWeek.put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads the last-week map, the final compact slot, in the same form; it returns false only on
     * END.
     */
    private boolean readInfluenceLastWeek(ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (GuildInfluenceSwitchMap.caseMap[readFieldType(16, in) - 1]) {
                case 1: {
                    List<Integer> counts = new ArrayList<>();
                    influenceLastWeek = new HashMap<>(0);
                    counts.add(Integer.valueOf(GameHelper.readSize(in)));
                    List<List<Long>> keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList<Long>());
                    int keyCount = counts.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Long key = GameHelper.readLong((InputStream) in);
                        keyLists.get(0).add(key);
                    }
                    List<List<Integer>> valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList<Integer>());
                    int valueCount = counts.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(in);
                        valueLists.get(0).add(value);
                    }
                    List<Long> keys = keyLists.get(0);
                    List<Integer> values = valueLists.get(0);
                    int entryCount = counts.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        influenceLastWeek.put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads the legacy layout after the constructor has consumed the leading 42. The lifetime
     * count and its key, value pairs come first with no marker. Each later field is read only if
     * bytes remain and the next int is 42, and the first failed check leaves all later fields at
     * their defaults.
     */
    private void readFull(ByteSource in, boolean legacy) throws IOException {
        int lifetimeCount = GameHelper.readInt(in);
        lifetimeInfluence = new HashMap<>(0);
        for (int i = 0; i < lifetimeCount; i++) {
            Long key = GameHelper.readLong((InputStream) in);
            Long value = GameHelper.readLong((InputStream) in);
            lifetimeInfluence.put(key, value);
        }
        // A non-42 int is still consumed before reading stops.
        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
            nextWeeklyResetTime = GameHelper.readLong((InputStream) in);
            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                int thisWeekCount = GameHelper.readInt(in);
                influenceThisWeek = new HashMap<>(0);
                for (int i = 0; i < thisWeekCount; i++) {
                    Long key = GameHelper.readLong((InputStream) in);
                    Integer value = GameHelper.readInt(in);
                    influenceThisWeek.put(key, value);
                }
                if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                    int lastWeekCount = GameHelper.readInt(in);
                    influenceLastWeek = new HashMap<>(0);
                    for (int i = 0; i < lastWeekCount; i++) {
                        Long key = GameHelper.readLong((InputStream) in);
                        Integer value = GameHelper.readInt(in);
                        influenceLastWeek.put(key, value);
                    }
                }
            }
        }
    }

    /**
     * Writes the four fields, each behind the tag byte 16, in the order readFields reads them.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        GameHelper.writeInt(out, lifetimeInfluence.size());
        // all keys are written first, then the values in the same key order
        Map<Map<Long, Long>, List<Long>> lifetimeKeyOrder = new HashMap<>();
        lifetimeKeyOrder.put(lifetimeInfluence, new ArrayList<Long>());
        for (Long key : lifetimeInfluence.keySet()) {
            GameHelper.writeLong(out, key.longValue());
            lifetimeKeyOrder.get(lifetimeInfluence).add(key);
        }
        for (Long key : lifetimeKeyOrder.get(lifetimeInfluence)) {
            GameHelper.writeLong(out, lifetimeInfluence.get(key).longValue());
        }
        out.write(16);
        GameHelper.writeLong(out, nextWeeklyResetTime);
        out.write(16);
        GameHelper.writeInt(out, influenceThisWeek.size());
        Map<Map<Long, Integer>, List<Long>> thisWeekKeyOrder = new HashMap<>();
        thisWeekKeyOrder.put(influenceThisWeek, new ArrayList<Long>());
        for (Long key : influenceThisWeek.keySet()) {
            GameHelper.writeLong(out, key.longValue());
            thisWeekKeyOrder.get(influenceThisWeek).add(key);
        }
        for (Long key : thisWeekKeyOrder.get(influenceThisWeek)) {
            GameHelper.writeInt(out, influenceThisWeek.get(key).intValue());
        }
        out.write(16);
        GameHelper.writeInt(out, influenceLastWeek.size());
        // The last-week map uses the same scheme; an empty map writes just a size of 0.
        Map<Map<Long, Integer>, List<Long>> lastWeekKeyOrder = new HashMap<>();
        lastWeekKeyOrder.put(influenceLastWeek, new ArrayList<Long>());
        for (Long key : influenceLastWeek.keySet()) {
            GameHelper.writeLong(out, key.longValue());
            lastWeekKeyOrder.get(influenceLastWeek).add(key);
        }
        for (Long key : lastWeekKeyOrder.get(influenceLastWeek)) {
            GameHelper.writeInt(out, influenceLastWeek.get(key).intValue());
        }
    }

    /**
     * Writes the legacy layout with the int 42 before every field. The reading constructor
     * consumes the first 42, so readFull starts at the lifetime count. Maps are a count followed
     * by key, value pairs in entrySet order.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, lifetimeInfluence.size());
        for (Map.Entry<Long, Long> entry : lifetimeInfluence.entrySet()) {
            GameHelper.writeLong(out, entry.getKey().longValue());
            GameHelper.writeLong(out, entry.getValue().longValue());
        }
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, nextWeeklyResetTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, influenceThisWeek.size());
        for (Map.Entry<Long, Integer> entry : influenceThisWeek.entrySet()) {
            GameHelper.writeLong(out, entry.getKey().longValue());
            GameHelper.writeInt(out, entry.getValue().intValue());
        }
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, influenceLastWeek.size());
        for (Map.Entry<Long, Integer> entry : influenceLastWeek.entrySet()) {
            GameHelper.writeLong(out, entry.getKey().longValue());
            GameHelper.writeInt(out, entry.getValue().intValue());
        }
    }

    /**
     * Map contents print in HashMap iteration order.
     */
    @Override
    public final String toString() {
        String lifetime = "lifetimeInfluence=" + lifetimeInfluence;
        String weeklyReset = ", nextWeeklyResetTime=" + nextWeeklyResetTime;
        String thisWeek = ", influenceThisWeek=" + influenceThisWeek;
        String lastWeek = ", influenceLastWeek=" + influenceLastWeek;
        return "GuildInfluenceData [" + lifetime + weeklyReset + thisWeek + lastWeek + "]";
    }
}
