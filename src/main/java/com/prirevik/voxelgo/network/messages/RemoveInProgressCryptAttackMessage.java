/*
 * Holds a single int rank and converts it to and from bytes. The stream constructor reads the
 * first byte. A 42 is followed by three zero padding bytes and the rank, and a 43 by one tagged
 * field. An empty buffer leaves rank at 0 and marks the message V1. writeFull and writeCompact
 * each write one prefix value and then the rank.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class RemoveInProgressCryptAttackMessage extends Message {

    public int rank = 0;

    public RemoveInProgressCryptAttackMessage() {
        super("RemoveInProgressCryptAttack1");
    }

    public RemoveInProgressCryptAttackMessage(ByteSource in) throws IOException {
        super("RemoveInProgressCryptAttack1", in);
        int bufferLength = in.available();
        if (bufferLength == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int version = in.read();
            // If any padding byte is nonzero, the && chain stops there, and rank stays 0 with no
            // version set.
            if (version == 42) {
                // the 42 marker is followed by three zero bytes
                if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    this.rank = GameHelper.readInt(in);
                }
            } else if (version == 43) {
                if (in.available() != 0) {
                    // The tag minus one indexes GruntFieldType. Any type other than VALUE, END
                    // included, leaves rank at 0, since this is the only field.
                    switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                    case VALUE:
                        this.rank = GameHelper.readInt(in);
                        break;
                    default:
                        break;
                    }
                }
            } else {
                // Any first byte other than 42 or 43 throws an unchecked exception.
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // The prefix 16 is the same value the 43 branch passes to readFieldType.
        out.write(16);
        GameHelper.writeInt(out, this.rank);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // The int 42 is written before the rank.
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.rank);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RemoveInProgressCryptAttack [");
        builder.append("rank=" + this.rank);
        builder.append("]");
        return builder.toString();
    }

}
