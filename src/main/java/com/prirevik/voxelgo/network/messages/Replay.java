/*
 * Holds a combat start tick and end tick and converts them to and from bytes. It uses the same two
 * layouts as RemoveInProgressWarAttack: a leading 42 with separator ints, or a leading 43 with
 * tagged fields decoded through ReplaySwitchMap.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class Replay extends Message {
    public int combatStartTick;
    public int combatEndTick;

    public Replay() {
        super("Replay1");
        combatStartTick = 0;
        combatEndTick = 0;
    }

    /**
     * Decodes a message; both ticks start at 0 and keep that value for any field the bytes stop
     * before.
     */
    public Replay(final ByteSource source) throws IOException {
        super("Replay1", source);
        combatStartTick = 0;
        combatEndTick = 0;
        // An empty source is a version 1 message with both ticks at 0.
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        final int read = source.read();
        if (read == 42) {
            // legacy format: marker followed by three zero bytes, fields separated by 42
            if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
                // All three bytes after 42 must be zero; otherwise nothing is read and both ticks
                // stay 0.
                setVersion(ProtocolVersion.V1);
                combatStartTick = GameHelper.readInt(source);
                if (source.available() == 0) {
                    return;
                }
                // The int after the start tick is read as a separator and consumed even when it is
                // not 42; in that case the end tick stays 0.
                if (GameHelper.readInt(source) == 42) {
                    combatEndTick = GameHelper.readInt(source);
                }
            }
        }
        else {
            // Any leading byte other than 42 or 43 throws an unchecked exception.
            if (read != 43) {
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
            if (source.available() != 0) {
                // Case 1 is a VALUE tag and reads the start tick. Case 2 is END and returns with
                // the end tick still 0. Other tags read nothing.
                switch (ReplaySwitchMap.indexMap[readFieldType(16, source) - 1]) {
                    case 1: {
                        combatStartTick = GameHelper.readInt(source);
                        break;
                    }
                    case 2: {
                        return;
                    }
                }
            }
            if (source.available() != 0) {
                // As the last field, only VALUE matters here: END and unknown tags both leave the
                // end tick at 0.
                switch (ReplaySwitchMap.indexMap[readFieldType(16, source) - 1]) {
                    case 1: {
                        combatEndTick = GameHelper.readInt(source);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each tick is preceded by the byte 16, the value the reader passes to readFieldType; no END
     * tag follows.
     */
    @Override
    public final void writeCompact(final GruntOutputStream byteSink) throws IOException {
        byteSink.write(16);
        GameHelper.writeInt(byteSink, combatStartTick);
        byteSink.write(16);
        GameHelper.writeInt(byteSink, combatEndTick);
    }

    /**
     * Each tick is preceded by the int 42, matching the separated layout the reader accepts after
     * its leading marker.
     */
    @Override
    public final void writeFull(final GruntOutputStream byteSink) throws IOException {
        GameHelper.writeInt(byteSink, 42);
        GameHelper.writeInt(byteSink, combatStartTick);
        GameHelper.writeInt(byteSink, 42);
        GameHelper.writeInt(byteSink, combatEndTick);
    }

    @Override
    public final String toString() {
        return "Replay [" + ("combatStartTick=" + combatStartTick) + ", " + "combatEndTick=" + combatEndTick + "]";
    }
}
