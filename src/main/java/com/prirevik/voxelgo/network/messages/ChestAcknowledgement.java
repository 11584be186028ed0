/*
 * Decodes and encodes a message with no fields, so only the leading version prefix of the input
 * matters. An empty input, or the 0x2A prefix followed by three zero bytes, marks it as protocol
 * V1. The 0x2B prefix is accepted with nothing more read, and any other prefix aborts decoding
 * with an exception. Both write methods emit nothing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class ChestAcknowledgement extends Message {
    public ChestAcknowledgement() {
        super("ChestAcknowledgement1");
    }

    public ChestAcknowledgement(ByteSource is) throws IOException {
        super("ChestAcknowledgement1", is);

        if (is.available() == 0) {
            // we're done here

            setVersion(ProtocolVersion.V1);
            return;
        } else {
            int version_prefix = is.read();
            switch (version_prefix) {
            // Unlike the empty and V1 cases, this path leaves the version unset.
            case 0x2B:
                // tagged format, no fields to read
                break;

            case 0x2A:
                // version 1 header: three zero bytes follow

                if (is.read() != 0 || is.read() != 0 || is.read() != 0) {
                    // unknown header, leave everything at defaults
                    return;
                }

                setVersion(ProtocolVersion.V1);
                return;

            default:
                // The message shows the prefix as a decimal int, so a 0x2C prefix appears as '44'.
                throw new RuntimeException("Incompatable grunt version '" + version_prefix + "'");
            }
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream output) {
    }

    @Override
    public final void writeFull(GruntOutputStream output) {
    }

    @Override
    public String toString() {
        return "ChestAcknowledgement [" + "]";
    }
}
