/*
 * A field-less network message whose ByteSource constructor validates the first byte, marks V1 for
 * an empty body or a 42 header followed by three zeros, throws on anything but 42 or 43, and whose
 * writers emit no bytes.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class GetCrypt extends Message {
    public GetCrypt() {
        super("GetCrypt1");
    }
    
    public GetCrypt(final ByteSource byteSource) throws IOException {
        super("GetCrypt1", byteSource);
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the positional format, 43 the tagged format
        final int read = byteSource.read();
        // A 43 header is accepted without reading further or setting the version, and no body
        // bytes are consumed in either layout.
        if (read != 42) {
            if (read != 43) {
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
        }
        else if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
            setVersion(ProtocolVersion.V1);
        }
    }
    
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) {
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) {
    }
    
    @Override
    public final String toString() {
        final String suffix = "";
        return "GetCrypt [" + suffix + "]";
    }
}
