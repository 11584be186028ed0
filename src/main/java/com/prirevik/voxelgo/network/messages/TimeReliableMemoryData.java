/*
 * Message holding a float memory value and a long last-updated time. The ByteSource constructor
 * reads the first byte: 42 with three zero bytes selects the legacy layout read by readFull, 43
 * selects the compact tagged layout read inline, and any other byte throws. writeCompact and
 * writeFull write memoryValue then lastUpdated, which is the order both readers expect.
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

public final class TimeReliableMemoryData extends Message {
    public float memoryValue;
    public long lastUpdated;

    public TimeReliableMemoryData() {
        super("TimeReliableMemoryData1");
        this.memoryValue = 0.0F;
        this.lastUpdated = 0L;
    }

    /**
     * Fields are defaulted before decoding, so an empty body or a stream that ends early still
     * yields a usable message.
     */
    public TimeReliableMemoryData(ByteSource source) throws IOException {
        super("TimeReliableMemoryData1", source);
        this.memoryValue = 0.0F;
        this.lastUpdated = 0L;
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
         } else {
            int gruntProtocolVersion = source.read();
            if (gruntProtocolVersion == 42) {
               if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
                  setVersion(ProtocolVersion.V1);
                  // Passing true makes readFull read memoryValue straight after the four header
                  // bytes, without expecting a 42 marker first.
                  this.readFull(source, true);
               }
            } else {
               if (gruntProtocolVersion != 43) {
                  throw new RuntimeException("Incompatable grunt version '" + gruntProtocolVersion + "'");
               }

               if (source.available() != 0) {
                  // An END code before memoryValue returns with both fields at default; VALUE
                  // reads the float.
                  switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                     case VALUE:
                        this.memoryValue = GameHelper.readFloat(source);
                        break;
                     case END:
                        return;
                  }
               }

               if (source.available() != 0) {
                  switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
                     case VALUE:
                        this.lastUpdated = GameHelper.readLong((InputStream) source);
                        break;
                  }
               }
            }
         }

    }

    /**
     * @param optionalLegacyID If true, the leading 42 marker is not read. If false, it must be present.
     */
    public final void readFull(ByteSource source, boolean optionalLegacyID) throws IOException {
        // With optionalLegacyID true, the condition short-circuits and no marker is read. With
        // false, an empty source or a first int other than 42 leaves both fields unchanged.
        if (optionalLegacyID || source.available() != 0 && GameHelper.readInt(source) == 42) {
            this.memoryValue = GameHelper.readFloat(source);
            if (source.available() != 0) {
                // lastUpdated is read only when bytes remain and the next int is 42; otherwise it
                // keeps its current value.
                if (GameHelper.readInt(source) == 42) {
                    this.lastUpdated = GameHelper.readLong((InputStream) source);
                }
            }
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream dataOut) throws IOException {
        // Byte 16 precedes each field, matching the tag the compact reader passes to
        // readFieldType.
        dataOut.write(16);
        GameHelper.writeFloat(dataOut, this.memoryValue);
        dataOut.write(16);
        GameHelper.writeLong(dataOut, this.lastUpdated);
    }

    @Override
    public final void writeFull(GruntOutputStream dataOut) throws IOException {
        GameHelper.writeInt(dataOut, 42);
        GameHelper.writeFloat(dataOut, this.memoryValue);
        GameHelper.writeInt(dataOut, 42);
        GameHelper.writeLong(dataOut, this.lastUpdated);
    }

    @Override
    public final String toString() {
        String s = "memoryValue=" + this.memoryValue;
        s = s + ", lastUpdated=" + this.lastUpdated;
        return "TimeReliableMemoryData [" + s + "]";
    }
}
