/*
 * Holds two check-in totals, two reset times and two weekly maps of long keys to int counts, and
 * turns them into a byte stream and back in two layouts. The reading constructor chooses the
 * layout from the first byte. A legacy full layout goes to readFull. A tagged compact layout goes
 * to readFields, which then hands over to readRemainingFields. All of them fill the fields in one
 * fixed order. writeFull and writeCompact emit the fields in that same order, so moving or adding
 * a field means changing the reader and the writer of that layout together.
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

public final class GuildCheckinsData extends Message {

    /**
     * Any field the stream never reaches, or whose slot is skipped, keeps its default, so a short
     * message yields zeros and empty maps.
     */
    private int totalCheckinsToday = 0;
    private int totalCheckinsYesterday = 0;
    private long nextDailyResetTime = 0L;
    private long nextWeeklyResetTime = 0L;
    /**
     * Both maps are replaced by fresh HashMaps when read, never merged. The writers call longValue
     * and intValue on every entry, so a null key or value throws NullPointerException during
     * writing.
     */
    private Map<Long, Integer> checkinsThisWeek = new HashMap<>(0);
    private Map<Long, Integer> checkinsLastWeek = new HashMap<>(0);

    public GuildCheckinsData() {
        super("GuildCheckinsData1");
    }

    public GuildCheckinsData(ByteSource in) throws IOException {
        super("GuildCheckinsData1", in);
        // With nothing available in the stream at this point, the message is marked V1 and keeps
        // all defaults.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes marks the legacy format, 43 the current one
            int read = in.read();
            if (read == 42) {
                // The && chain stops at the first nonzero byte. On a mismatch it has consumed one
                // to three bytes, nothing more is read, and no version is set here.
                if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    readFull(in, true);
                }
            } else {
                if (read != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // The boolean result of readFields, which says whether an END tag cut reading
                // short, is not used.
                readFields(in);
            }
        }
    }

    /**
     * Reads up to five tagged slots in fixed order: today, yesterday, daily reset, weekly reset,
     * then the this-week map. The field type read with tag 16, minus one, indexes caseMap. Case 1
     * reads the value, case 2 (END) returns false at once, and any other entry skips the slot
     * without reading a payload. The looked-up value must be at least 1, or the index is negative
     * and throws.
     */
    private boolean readFields(ByteSource in) throws IOException {
        // Once the stream is exhausted, every later slot also sees zero available bytes, so the
        // remaining fields keep their defaults and the method still ends up returning true.
        if (in.available() != 0) {
            switch (GuildCheckinsSwitchMap.caseMap[readFieldType(16, in) - 1]) {
                case 1:
                    totalCheckinsToday = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GuildCheckinsSwitchMap.caseMap[readFieldType(16, in) - 1]) {
                case 1:
                    totalCheckinsYesterday = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GuildCheckinsSwitchMap.caseMap[readFieldType(16, in) - 1]) {
                case 1:
                    nextDailyResetTime = GameHelper.readLong((InputStream) in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GuildCheckinsSwitchMap.caseMap[readFieldType(16, in) - 1]) {
                case 1:
                    nextWeeklyResetTime = GameHelper.readLong((InputStream) in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        boolean keepReading;
        if (in.available() != 0) {
            switch (GuildCheckinsSwitchMap.caseMap[readFieldType(16, in) - 1]) {
                case 1: {
                    // A compact map is a size, then all keys, then all values, paired by index.
                    // For example, size 2 with keys 7, 9 and values 3, 5 gives {7=3, 9=5}. A
                    // repeated key keeps its later value, and a size below one reads nothing.
                    List<Integer> counts = new ArrayList<>();
                    checkinsThisWeek = new HashMap<>(0);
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
                        checkinsThisWeek.put(keys.get(i), values.get(i));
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
        // Only an END tag in the this-week slot stops reading here; otherwise the result of
        // readRemainingFields becomes this method's result.
        return !keepReading ? false : readRemainingFields(in);
    }

    /**
     * Reads the sixth and final tagged slot, the last-week map, in the same size-keys-values form.
     * It returns false only on an END tag, and true when the stream is already exhausted.
     */
    private boolean readRemainingFields(ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (GuildCheckinsSwitchMap.caseMap[readFieldType(16, in) - 1]) {
                case 1: {
                    List<Integer> counts = new ArrayList<>();
                    checkinsLastWeek = new HashMap<>(0);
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
                        checkinsLastWeek.put(keys.get(i), values.get(i));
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
     * Reads the legacy layout after the constructor has consumed the leading 42. Today's total
     * comes first with no marker; each later field is read only if bytes remain and the next int
     * equals 42. The first failed check ends reading and leaves every later field at its default.
     * A non-42 int is still consumed.
     */
    private void readFull(ByteSource in, boolean legacy) throws IOException {
        totalCheckinsToday = GameHelper.readInt(in);
        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
            totalCheckinsYesterday = GameHelper.readInt(in);
            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                nextDailyResetTime = GameHelper.readLong((InputStream) in);
                if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                    nextWeeklyResetTime = GameHelper.readLong((InputStream) in);
                    if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                        // Legacy maps are a count followed by interleaved key and value pairs,
                        // unlike the compact keys-then-values form; a count of zero or less leaves
                        // the map empty.
                        int thisWeekCount = GameHelper.readInt(in);
                        checkinsThisWeek = new HashMap<>(0);
                        for (int i = 0; i < thisWeekCount; i++) {
                            Long key = GameHelper.readLong((InputStream) in);
                            Integer value = GameHelper.readInt(in);
                            checkinsThisWeek.put(key, value);
                        }
                        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                            int lastWeekCount = GameHelper.readInt(in);
                            checkinsLastWeek = new HashMap<>(0);
                            for (int i = 0; i < lastWeekCount; i++) {
                                Long key = GameHelper.readLong((InputStream) in);
                                Integer value = GameHelper.readInt(in);
                                checkinsLastWeek.put(key, value);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the six fields, each behind the tag byte 16, in the order readFields and
     * readRemainingFields consume them.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        GameHelper.writeInt(out, totalCheckinsToday);
        out.write(16);
        GameHelper.writeInt(out, totalCheckinsYesterday);
        out.write(16);
        GameHelper.writeLong(out, nextDailyResetTime);
        out.write(16);
        GameHelper.writeLong(out, nextWeeklyResetTime);
        out.write(16);
        GameHelper.writeInt(out, checkinsThisWeek.size());
        // all keys are written first, then the values in the same key order
        Map<Map<Long, Integer>, List<Long>> keyOrder = new HashMap<>();
        keyOrder.put(checkinsThisWeek, new ArrayList<Long>());
        for (Long key : checkinsThisWeek.keySet()) {
            GameHelper.writeLong(out, key.longValue());
            keyOrder.get(checkinsThisWeek).add(key);
        }
        for (Long key : keyOrder.get(checkinsThisWeek)) {
            GameHelper.writeInt(out, checkinsThisWeek.get(key).intValue());
        }
        out.write(16);
        GameHelper.writeInt(out, checkinsLastWeek.size());
        // The last-week map follows the same scheme, so an empty map writes only its size of 0.
        Map<Map<Long, Integer>, List<Long>> lastWeekKeyOrder = new HashMap<>();
        lastWeekKeyOrder.put(checkinsLastWeek, new ArrayList<Long>());
        for (Long key : checkinsLastWeek.keySet()) {
            GameHelper.writeLong(out, key.longValue());
            lastWeekKeyOrder.get(checkinsLastWeek).add(key);
        }
        for (Long key : lastWeekKeyOrder.get(checkinsLastWeek)) {
            GameHelper.writeInt(out, checkinsLastWeek.get(key).intValue());
        }
    }

    /**
     * Writes the legacy layout with the int 42 before every field. The reading constructor
     * consumes the first 42 as its format check, so readFull starts at today's total. Maps go out
     * as a count, then key, value pairs in entrySet order.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, totalCheckinsToday);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, totalCheckinsYesterday);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, nextDailyResetTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, nextWeeklyResetTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, checkinsThisWeek.size());
        for (Map.Entry<Long, Integer> entry : checkinsThisWeek.entrySet()) {
            GameHelper.writeLong(out, entry.getKey().longValue());
            GameHelper.writeInt(out, entry.getValue().intValue());
        }
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, checkinsLastWeek.size());
        for (Map.Entry<Long, Integer> entry : checkinsLastWeek.entrySet()) {
            GameHelper.writeLong(out, entry.getKey().longValue());
            GameHelper.writeInt(out, entry.getValue().intValue());
        }
    }

    /**
     * Map contents print in HashMap iteration order, which need not match insertion order.
     */
    @Override
    public final String toString() {
        String today = "totalCheckinsToday=" + totalCheckinsToday;
        String yesterday = ", totalCheckinsYesterday=" + totalCheckinsYesterday;
        String dailyReset = ", nextDailyResetTime=" + nextDailyResetTime;
        String weeklyReset = ", nextWeeklyResetTime=" + nextWeeklyResetTime;
        String thisWeek = ", checkinsThisWeek=" + checkinsThisWeek;
        String lastWeek = ", checkinsLastWeek=" + checkinsLastWeek;
        return "GuildCheckinsData [" + today + yesterday + dailyReset + weeklyReset + thisWeek + lastWeek + "]";
    }
}
