/*
 * Holds one guild's war matchmaking data (ID, crowns, rank, queue state, past opponents) and
 * converts it to and from two wire layouts. The reading constructor looks at the first byte. '*'
 * followed by three zero bytes selects the marker-per-field layout in readFull. '+' selects the
 * tagged layout in readOptionalFields, and an empty source leaves every field at its default.
 * writeFull and writeCompact emit fields in the order those readers consume them, including three
 * long slots whose values the class does not keep.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WarGuildResult extends Message {
    /**
     * Defaults double as the values for fields a short message omits; for example, input ending
     * after queueTime leaves previousOpponents empty and equalizingHistory at 0.
     */
    public long guildId = 0;
    public int  crowns = 0;
    public float adjustedCrowns = 0;
    public int  rank = 0;
    public boolean wonLastWar = false;
    public int queuePriority = 0;
    public long queueTime = 0;
    /**
     * A decoded message replaces this list with a new one rather than adding to it.
     */
    public List<Long> previousOpponents = new ArrayList<Long>(0);
    public float equalizingHistory = 0;

    /**
     * Builds a message for sending; only the name goes to the base class and no version is set
     * here.
     */
    public WarGuildResult() {
        super("WarMatchmakingGuildInfo1");
    }

    /**
     * The first byte is consumed by the read below, so each branch continues directly at the bytes
     * that follow it.
     */
    public WarGuildResult(ByteSource input) throws IOException {
        super("WarMatchmakingGuildInfo1", input);
        // An empty source is accepted as a V1 message with all fields at their defaults rather
        // than treated as an error.
        if (input.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int version = input.read();
            switch (version) {
            case '*': {
                // legacy format: marker followed by three zero bytes
                if (input.read() == 0 && input.read() == 0 && input.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    // Passing true skips readFull's first 42 check, so guildId is read straight
                    // after the four header bytes.
                    this.readFull(input, true);
                }
                break;
            }
            case '+': {
                // The boolean result, which reports whether an end tag cut decoding short, is
                // ignored, and this path sets no version.
                this.readOptionalFields(input);
                break;
            }
            default:
                // Any other leading byte aborts construction; the message shows the byte as an
                // int, e.g. 'A' appears as 65.
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
        }
    }

    /**
     * Reads up to twelve slots in a fixed order, each starting with a field type from
     * readFieldType given the expected tag (16 for kept fields, 32 for the dropped longs). The
     * type minus one indexes WarGuildResultSwitchMap: case 1 reads the payload, case 2 stops and
     * returns false, and any other entry reads nothing and moves to the next slot. When the source
     * runs out, the remaining slots are skipped and the result is still true.
     */
    private boolean readOptionalFields(final ByteSource input) throws IOException {
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(16, input) - 1]) {
            case 1:
                this.guildId = GameHelper.readLong(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(16, input) - 1]) {
            case 1:
                this.crowns = GameHelper.readInt(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(16, input) - 1]) {
            case 1:
                this.adjustedCrowns = GameHelper.readFloat(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(16, input) - 1]) {
            case 1:
                this.rank = GameHelper.readInt(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(16, input) - 1]) {
            case 1:
                this.wonLastWar = GameHelper.readBool(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(16, input) - 1]) {
            case 1:
                this.queuePriority = GameHelper.readInt(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(16, input) - 1]) {
            case 1:
                this.queueTime = GameHelper.readLong(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        // three unused long fields, read and discarded
        if (input.available() != 0) {
            // These slots pass 32 rather than 16 to readFieldType, matching the 32 bytes
            // writeCompact emits for them.
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(32, input) - 1]) {
            case 1:
                GameHelper.readLong(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(32, input) - 1]) {
            case 1:
                GameHelper.readLong(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(32, input) - 1]) {
            case 1:
                GameHelper.readLong(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(16, input) - 1]) {
            case 1:
                // This path takes the count from readSize; each element is then read as a long and
                // appended in wire order.
                int size$previousOpponents = GameHelper.readSize(input);
                this.previousOpponents = new ArrayList<Long>(initialCapacity(size$previousOpponents, input));
                for (int index = 0; index < size$previousOpponents; ++index) {
                    final Long value = GameHelper.readLong(input);
                    this.previousOpponents.add(value);
                }
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        if (input.available() != 0) {
            switch (WarGuildResultSwitchMap.wireTypeOrdinals[this.readFieldType(16, input) - 1]) {
            case 1:
                this.equalizingHistory = GameHelper.readFloat(input);
                break;
            case 2:
                return false;
            default:
                break;
            }
        }
        // Reached when the source ran dry or all twelve slots were handled; in both cases no end
        // tag was seen.
        return true;
    }

    /**
     * Clamps a declared element count to between zero and the bytes still available, so a bad
     * count cannot force a huge or negative-capacity allocation. For example, size 1000 with 40
     * bytes left gives 40, and size -5 gives 0, after which the read loop runs zero times. The
     * list can still grow past this capacity as elements are added.
     */
    private static int initialCapacity(final int size, final ByteSource input) throws IOException {
        return Math.max(0, Math.min(size, input.available()));
    }

    /**
     * Reads the layout where every field is preceded by the int 42, and stops at the first field
     * whose marker is missing or different. A mismatched marker int is still consumed. With
     * finalField true, the check before guildId is skipped and guildId is read unconditionally.
     */
    public final void readFull(final ByteSource input, boolean finalField) throws IOException {
        if (finalField || (input.available() != 0 && GameHelper.readInt(input) == 42)) {
            this.guildId = GameHelper.readLong(input);
            if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                this.crowns = GameHelper.readInt(input);
                if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                    this.adjustedCrowns = GameHelper.readFloat(input);
                    if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                        this.rank = GameHelper.readInt(input);
                        if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                            this.wonLastWar = GameHelper.readBool(input);
                            if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                                this.queuePriority = GameHelper.readInt(input);
                                if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                                    this.queueTime = GameHelper.readLong(input);
                                    if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                                        // Each of these three longs is read only to move past it;
                                        // writeFull always sends zero for them.
                                        GameHelper.readLong(input);
                                        if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                                            GameHelper.readLong(input);
                                            if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                                                GameHelper.readLong(input);
                                                if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                                                    // Here the count is a plain int; a negative count
                                                    // leaves the list empty because the loop never runs.
                                                    int size$previousOpponents = GameHelper.readInt(input);
                                                    this.previousOpponents = new ArrayList<Long>(initialCapacity(size$previousOpponents, input));
                                                    for (int index = 0; index < size$previousOpponents; ++index) {
                                                        final Long value = GameHelper.readLong(input);
                                                        this.previousOpponents.add(value);
                                                    }
                                                    // equalizingHistory sits inside the list branch, so
                                                    // it is read only if the list's marker matched.
                                                    if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                                                        this.equalizingHistory = GameHelper.readFloat(input);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void writeCompact(final GruntOutputStream output) throws IOException {
        // Writes a tag byte before each payload, in the order readOptionalFields reads them, with
        // 16 marking a kept field.
        output.write(16);
        GameHelper.writeLong(output, this.guildId);
        output.write(16);
        GameHelper.writeInt(output, this.crowns);
        output.write(16);
        GameHelper.writeFloat(output, this.adjustedCrowns);
        output.write(16);
        GameHelper.writeInt(output, this.rank);
        output.write(16);
        GameHelper.writeBool(output, this.wonLastWar);
        output.write(16);
        GameHelper.writeInt(output, this.queuePriority);
        output.write(16);
        GameHelper.writeLong(output, this.queueTime);
        // These three 32 bytes occupy the dropped long slots and have no payload after them.
        output.write(32);
        output.write(32);
        output.write(32);
        output.write(16);
        // The count comes first, then each opponent as a long; an empty list writes only the
        // count.
        GameHelper.writeInt(output, this.previousOpponents.size());
        for (final Long item$previousOpponents : this.previousOpponents) {
            GameHelper.writeLong(output, item$previousOpponents);
        }
        output.write(16);
        GameHelper.writeFloat(output, this.equalizingHistory);
    }

    @Override
    public final void writeFull(final GruntOutputStream output) throws IOException {
        // Mirrors readFull: every field is preceded by the int 42, so the reader's marker check
        // passes for each field in turn.
        GameHelper.writeInt(output, 42);
        GameHelper.writeLong(output, this.guildId);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.crowns);
        GameHelper.writeInt(output, 42);
        GameHelper.writeFloat(output, this.adjustedCrowns);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.rank);
        GameHelper.writeInt(output, 42);
        GameHelper.writeBool(output, this.wonLastWar);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.queuePriority);
        GameHelper.writeInt(output, 42);
        GameHelper.writeLong(output, this.queueTime);
        GameHelper.writeInt(output, 42);
        // Zero fills each of the three long slots that readFull reads and drops, keeping later
        // fields at the positions the reader expects.
        GameHelper.writeLong(output, 0L);
        GameHelper.writeInt(output, 42);
        GameHelper.writeLong(output, 0L);
        GameHelper.writeInt(output, 42);
        GameHelper.writeLong(output, 0L);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.previousOpponents.size());
        for (final Long item$previousOpponents : this.previousOpponents) {
            GameHelper.writeLong(output, item$previousOpponents);
        }
        GameHelper.writeInt(output, 42);
        GameHelper.writeFloat(output, this.equalizingHistory);
    }

    @Override
    public final String toString() {
        // guildId is labelled iD here, and the list prints through List.toString, e.g. [5, 9].
        String iD = "iD=" + this.guildId;
        String crowns = ", crowns=" + this.crowns;
        String adjustedCrowns = ", adjustedCrowns=" + this.adjustedCrowns;
        String rank = ", rank=" + this.rank;
        String wonLastWar = ", wonLastWar=" + this.wonLastWar;
        String queuePriority = ", queuePriority=" + this.queuePriority;
        String queueTime = ", queueTime=" + this.queueTime;
        String previousOpponents = ", previousOpponents=" + this.previousOpponents;
        String equalizingHistory = ", equalizingHistory=" + this.equalizingHistory;
        return "WarMatchmakingGuildInfo [" + iD + crowns + adjustedCrowns + rank + wonLastWar + queuePriority + queueTime + previousOpponents + equalizingHistory + "]";
    }
}
