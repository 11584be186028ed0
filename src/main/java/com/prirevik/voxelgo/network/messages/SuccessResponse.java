/*
 * Empty acknowledgement message: it has no fields, writes no bytes in either format, and only
 * checks the format byte when decoded.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class SuccessResponse extends Message {

    public SuccessResponse() {
        super("SuccessResponse1");
    }

    public SuccessResponse(ByteSource source) throws IOException {
        super("SuccessResponse1", source);
        // An empty body, or a legacy header of 42 followed by three zero bytes, sets V1; 43 is
        // accepted as-is; any other first byte throws a RuntimeException.
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int gruntProtocolVersion = source.read();
            if (gruntProtocolVersion == 42) {
                if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                }
            } else if (gruntProtocolVersion != 43) {
                throw new RuntimeException("Incompatable grunt version '" + gruntProtocolVersion + "'");
            }
        }
    }

    /**
     * With no fields to encode, both writers leave the stream untouched.
     */
    @Override
    public final void writeCompact(GruntOutputStream dataOut) {
    }

    @Override
    public final void writeFull(GruntOutputStream dataOut) {
    }

    @Override
    public String toString() {
        return new StringBuilder().append("SuccessResponse [").append("]").toString();
    }
}
