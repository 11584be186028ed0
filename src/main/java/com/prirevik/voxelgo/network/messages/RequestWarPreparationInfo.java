/*
 * Defines a message with no payload: both writers emit nothing and toString always returns an
 * empty bracket. The decoding constructor only checks the header. It sets V1 for an empty source
 * or for 42 followed by three zero bytes, accepts 43 without reading further, and throws for any
 * other first byte.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class RequestWarPreparationInfo extends Message {

    public RequestWarPreparationInfo() {
        super("RequestWarPreparationInfo1");
    }

    public RequestWarPreparationInfo(ByteSource src) throws IOException {
        super("RequestWarPreparationInfo1", src);
        if (src.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes: V1 layout; 43: field-typed layout
            int fieldNumberAndType = src.read();
            if (fieldNumberAndType == 42) {
                if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                }
            } else if (fieldNumberAndType != 43) {
                throw new RuntimeException("Incompatable grunt version '" + fieldNumberAndType + "'");
            }
        }
    }



    @Override
    public final void writeCompact(GruntOutputStream out) {
    }

    @Override
    public final void writeFull(GruntOutputStream out) {
    }

    @Override
    public final String toString() {
        String ret = "";
        return "RequestWarPreparationInfo [" + ret + "]";
    }
}
