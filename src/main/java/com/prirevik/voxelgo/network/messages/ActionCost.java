/*
 * Holds a snapshot time and a list of event ids as a message, and reads either of two wire layouts
 * and writes both. The ByteSource constructor looks at the first byte and hands the rest of the
 * stream to readFull for the marker-delimited full layout, or to parseFields for the tagged
 * compact layout. writeFull and writeCompact emit their layouts in the same field order,
 * snapshotTime then eventIDs. Decoding assigns the public fields directly, so a field that is
 * absent or skipped keeps its initial value of 0 or an empty list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

public final class ActionCost
extends Message {
    /**
     * The time the snapshot was taken at
     */
    public long snapshotTime = 0L;
    
    /**
     * The list of associated event ids
     */
    public List<Long> eventIDs = new ArrayList<>(0);
    
    public ActionCost() {
        super("SpecialEventsUsed1");
    }

    /**
     * An empty source gives a V1 message with default fields. A leading 42 must be followed by
     * three zero bytes before the full layout is read; if any of those bytes is non-zero, nothing
     * more is read and no version is set here. A leading 43 selects tagged parsing, and any other
     * first byte throws with that byte's value in the message.
     */
    public ActionCost(final ByteSource in) throws IOException {
        super("SpecialEventsUsed1", in);
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int error = in.read();
            if (error == 42) {
                error = in.read();
                if (error == 0) {
                    error = in.read();
                    if (error == 0) {
                        error = in.read();
                        if (error == 0) {
                            this.setVersion(ProtocolVersion.V1);
                            this.readFull(in, true);
                        }
                    }
                }
            } else if (error == 43) {
                this.parseFields(in);
            } else {
                throw new RuntimeException("Incompatable grunt version '" + error + "'");
            }
        }
    }
    
    // Tag 1 means the next field follows, tag 3 aborts parsing; anything else skips the field.
    private boolean parseFields(ByteSource in) throws IOException {
        // A missing snapshotTime, meaning no bytes left, simply falls through to the eventIDs
        // field.
        if (in.available() != 0) {
            switch (readFieldType(16, in)) {
            case 1:
                this.snapshotTime = GameHelper.readLong(in);
                break;
            case 3:
                return false;
            default:
                break;
            }
        }

        boolean fillBuf;
        // eventIDs is replaced only when its tag is 1. The returned flag is false only when this
        // tag is 3; the constructor does not check it.
        if (in.available() != 0) {
            switch (readFieldType(16, in)) {
            case 1: {
                int size = GameHelper.readSize(in);
                // The list capacity is clamped, but the loop still reads exactly size longs.
                this.eventIDs = new ArrayList<>(initialCapacity(size, in));
                for (int i = 0; i < size; i++) {
                    Long eventID = GameHelper.readLong(in);
                    this.eventIDs.add(eventID);
                }
                fillBuf = true;
                break;
            }
            case 3:
                fillBuf = false;
                break;
            default:
                fillBuf = true;
                break;
            }
        } else {
            fillBuf = true;
        }
        return fillBuf;
    }
    
    /**
     * Limits a declared element count to the bytes still available and floors it at zero, so a
     * corrupt count cannot force a huge allocation. For example, size 1,000,000 with 40 bytes left
     * gives 40, and size -3 gives 0, in which case the read loop runs zero times.
     */
    private static int initialCapacity(int size, ByteSource in) throws IOException {
        return Math.max(0, Math.min(size, in.available()));
    }

    public final void readFull(final ByteSource in, boolean full) throws IOException {
        // With full true, the leading marker is taken as already consumed by the constructor;
        // otherwise an int must read 42. The eventIDs field is read only if bytes remain and its
        // own 42 marker is present, so a short stream leaves it unchanged.
        if (full || in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.snapshotTime = GameHelper.readLong(in);
            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                int size = GameHelper.readInt(in);
                this.eventIDs = new ArrayList<>(initialCapacity(size, in));
                for (int i = 0; i < size; ++i) {
                    Long tmp = GameHelper.readLong(in);
                    this.eventIDs.add(tmp);
                }
            }
        }
    }

    @Override
    public final void writeCompact(final GruntOutputStream out) throws IOException {
        // Each field is preceded by the same 16 that parseFields passes to readFieldType, and
        // eventIDs goes as an int count followed by one long per id in list order.
        out.write(16);
        GameHelper.writeLong(out, this.snapshotTime);
        out.write(16);
        GameHelper.writeInt(out, this.eventIDs.size());
        for (final Long tmp : this.eventIDs) {
            GameHelper.writeLong(out, tmp.longValue());
        }
    }

    @Override
    public final void writeFull(final GruntOutputStream out) throws IOException {
        // Mirrors readFull: a 42 marker int before each field, and the list written as a count
        // followed by its longs.
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.snapshotTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.eventIDs.size());
        for (final Long tmp2 : this.eventIDs) {
            GameHelper.writeLong(out, tmp2.longValue());
        }
    }

    @Override
    public final String toString() {
        final String a = "snapshotTime=" + this.snapshotTime;
        final String b = ", eventIDs=" + this.eventIDs;
        return "SpecialEventsUsed [" + a + b + "]";
    }
}
