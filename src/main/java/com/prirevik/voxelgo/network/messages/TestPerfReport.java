/*
 * Message carrying a client performance report: a nested PerfReport base, a list of frame lengths,
 * a texture memory int and a battery level float. The ByteSource constructor reads the first byte
 * to choose between the legacy full layout, handled by readFull, and the compact tagged layout,
 * handled by readFields. writeCompact and writeFull emit base, frameLengths, textureMemory and
 * batteryLevel in that order, which is the order both readers expect. Fields missing from the
 * input keep the defaults set in the constructor.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class TestPerfReport extends Message {
    /**
     * Each reader replaces this with a fresh PerfReport before filling its fields.
     */
    private PerfReport base;
    /**
     * Starts empty; the readers replace it with a new list sized by the decoded count.
     */
    private List<Float> frameLengths;
    /**
     * Zero until decoded or set; written with writeInt in both layouts.
     */
    private int textureMemory;
    private float batteryLevel;

    public TestPerfReport() {
        super("TestPerfReport1");
        this.base = new PerfReport();
        this.frameLengths = new ArrayList(0);
        this.textureMemory = 0;
        this.batteryLevel = 0.0F;
    }

    /**
     * Sets defaults first so that any field the input omits is still initialized, then dispatches
     * on the format byte.
     */
    public TestPerfReport(ByteSource source) throws IOException {
        super("TestPerfReport1", source);
        this.base = new PerfReport();
        this.frameLengths = new ArrayList(0);
        this.textureMemory = 0;
        this.batteryLevel = 0.0F;
        // An empty body is taken as V1 with all defaults.
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int gruntProtocolVersion = source.read();
            if (gruntProtocolVersion == 42) {
                // A 42 must be followed by three zero bytes for the legacy path; otherwise nothing
                // more is read and the version stays unset.
                if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    this.readFull(source, true);
                }
            } else {
                if (gruntProtocolVersion != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + gruntProtocolVersion + "'");
                }

                // The boolean result of readFields is ignored here, so an END marker and running
                // out of bytes both leave the message as decoded so far.
                this.readFields(source);
            }
        }

    }

    /**
     * @return False if reading stopped at an end marker, true otherwise
     */
    private boolean readFields(ByteSource source) throws IOException {
        // Returns true when the input simply runs out between top-level fields, so a short compact
        // body is valid and the trailing fields keep their defaults.
        if (source.available() == 0) {
            return true;
        }

        // Tag 16 is passed to readFieldType and its 1-based code indexes GruntFieldType.values();
        // a type other than VALUE or END skips the field without reading a value.
        switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
        case VALUE:
            // The PerfReport is framed as a nested block, matching beginNested/endNested in
            // writeCompact.
            source.beginNested();
            this.base = new PerfReport();
            if (source.available() != 0) {
                switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                case VALUE:
                    // PerfReport fields arrive in a fixed order: reportNumber, measurementName,
                    // avgFPS, avgISODrawCalls, avgUIDrawCalls, lowPerfMode, shortClientVersion,
                    // phoneModel, slowFrameRatio, allocatedUnsafeBytes. An END anywhere among them
                    // makes readFields return false.
                    this.base.reportNumber = GameHelper.readInt(source);
                    break;
                case END:
                    return false;
                }
            }
            if (source.available() != 0) {
                switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                case VALUE:
                    this.base.measurementName = GameHelper.readString(source);
                    break;
                case END:
                    return false;
                }
            }
            if (source.available() != 0) {
                switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                case VALUE:
                    this.base.avgFPS = GameHelper.readInt(source);
                    break;
                case END:
                    return false;
                }
            }
            if (source.available() != 0) {
                switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                case VALUE:
                    this.base.avgISODrawCalls = GameHelper.readInt(source);
                    break;
                case END:
                    return false;
                }
            }
            if (source.available() != 0) {
                switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                case VALUE:
                    this.base.avgUIDrawCalls = GameHelper.readInt(source);
                    break;
                case END:
                    return false;
                }
            }
            if (source.available() != 0) {
                switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                case VALUE:
                    this.base.lowPerfMode = GameHelper.readString(source);
                    break;
                case END:
                    return false;
                }
            }
            if (source.available() != 0) {
                switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                case VALUE:
                    this.base.shortClientVersion = GameHelper.readInt(source);
                    break;
                case END:
                    return false;
                }
            }
            if (source.available() != 0) {
                switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                case VALUE:
                    this.base.phoneModel = GameHelper.readString(source);
                    break;
                case END:
                    return false;
                }
            }
            if (source.available() != 0) {
                switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                case VALUE:
                    this.base.slowFrameRatio = GameHelper.readFloat(source);
                    break;
                case END:
                    return false;
                }
            }
            if (source.available() != 0) {
                switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                case VALUE:
                    this.base.allocatedUnsafeBytes = GameHelper.readLong((InputStream) source);
                    break;
                case END:
                    return false;
                }
            }
            source.endNested();
            break;
        case END:
            return false;
        }
        if (source.available() == 0) {
            return true;
        }
        switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
        case VALUE:
            // The count comes first, then that many floats; a count of 3 reads three floats into a
            // list of capacity 3, and a count of 0 leaves an empty list.
            int sizeIndex = GameHelper.readSize(source);
            this.frameLengths = new ArrayList(sizeIndex);

            for(int i = 0; i < sizeIndex; ++i) {
                Float value = GameHelper.readFloat(source);
                this.frameLengths.add(value);
            }
            break;
        case END:
            return false;
        }
        if (source.available() == 0) {
            return true;
        }
        // textureMemory and batteryLevel follow the same check-bytes-then-read-tag pattern; only
        // after batteryLevel, the last field, does the method fall through to return true.
        switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
        case VALUE:
            this.textureMemory = GameHelper.readInt(source);
            break;
        case END:
            return false;
        }
        if (source.available() == 0) {
            return true;
        }
        switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
        case VALUE:
            this.batteryLevel = GameHelper.readFloat(source);
            break;
        case END:
            return false;
        }
        return true;
    }

    /**
     * Reads the fields in the legacy format, each after a 42 marker.
     *
     * @param optionalLegacyID Not used by this method.
     */
    private void readFull(ByteSource source, boolean optionalLegacyID) throws IOException {
        // Legacy layout: base first, via PerfReport.readFull, then frameLengths, textureMemory and
        // batteryLevel, each gated on remaining bytes and an int 42 marker.
        this.base = new PerfReport();
        this.base.readFull(source, false);
        if (source.available() == 0) {
            return;
        }
        // The marker int is consumed even when it is not 42, and a mismatch silently stops reading
        // the remaining fields.
        if (GameHelper.readInt(source) != 42) {
            return;
        }
        int sizeIndex = GameHelper.readSize(source);
        this.frameLengths = new ArrayList(sizeIndex);

        for(int i = 0; i < sizeIndex; ++i) {
            Float value = GameHelper.readFloat(source);
            this.frameLengths.add(value);
        }

        if (source.available() == 0) {
            return;
        }
        if (GameHelper.readInt(source) != 42) {
            return;
        }
        this.textureMemory = GameHelper.readInt(source);
        if (source.available() == 0) {
            return;
        }
        if (GameHelper.readInt(source) != 42) {
            return;
        }
        this.batteryLevel = GameHelper.readFloat(source);
    }

    @Override
    public final void writeCompact(GruntOutputStream dataOut) throws IOException {
        // Each top-level field follows the byte 16; base is wrapped in a nested block so that the
        // reader can bound it.
        dataOut.write(16);
        dataOut.beginNested();
        this.base.writeCompact(dataOut);
        dataOut.endNested();
        dataOut.write(16);
        // The list is written as its size followed by each float, in list order.
        GameHelper.writeInt(dataOut, this.frameLengths.size());

        for(float val : frameLengths) {
            GameHelper.writeFloat(dataOut, val);
        }

        dataOut.write(16);
        GameHelper.writeInt(dataOut, this.textureMemory);
        dataOut.write(16);
        GameHelper.writeFloat(dataOut, this.batteryLevel);
    }

    @Override
    public final void writeFull(GruntOutputStream dataOut) throws IOException {
        // The legacy layout puts an int 42 before each of the four fields, including base.
        GameHelper.writeInt(dataOut, 42);
        this.base.writeFull(dataOut);
        GameHelper.writeInt(dataOut, 42);
        GameHelper.writeInt(dataOut, this.frameLengths.size());

        for(float val : frameLengths) {
            GameHelper.writeFloat(dataOut, val);
        }

        GameHelper.writeInt(dataOut, 42);
        GameHelper.writeInt(dataOut, this.textureMemory);
        GameHelper.writeInt(dataOut, 42);
        GameHelper.writeFloat(dataOut, this.batteryLevel);
    }

    @Override
    public final String toString() {
        String s = "base=" + this.base;
        s = s + ", frameLengths=" + this.frameLengths;
        s = s + ", textureMemory=" + this.textureMemory;
        s = s + ", batteryLevel=" + this.batteryLevel;
        return "TestPerfReport [" + s + "]";
    }
}
