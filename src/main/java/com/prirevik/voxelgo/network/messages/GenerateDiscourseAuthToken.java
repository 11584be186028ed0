/*
 * A network message holding a single redirect string. The ByteSource constructor accepts an empty
 * body, the tagged layout or the positional one, and the two writers emit the tagged or positional
 * form of that one field.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class GenerateDiscourseAuthToken extends Message {
    public String redirect;
    
    public GenerateDiscourseAuthToken() {
        super("GenerateDiscourseAuthToken1");
        redirect = "";
    }
    
    /**
     * Empty input gives V1 with redirect left empty; a first byte other than 42 or 43 throws a
     * RuntimeException that names the byte.
     */
    public GenerateDiscourseAuthToken(final ByteSource byteSource) throws IOException {
        super("GenerateDiscourseAuthToken1", byteSource);
        redirect = "";
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the positional format, 43 the tagged format
        final int read = byteSource.read();
        if (read != 42) {
            if (read != 43) {
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
            if (byteSource.available() != 0) {
                // A tagged field of any type other than VALUE leaves redirect empty; there is no
                // END case because no field follows.
                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                    case VALUE: {
                        redirect = GameHelper.readString(byteSource);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        else if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
            setVersion(ProtocolVersion.V1);
            redirect = GameHelper.readString(byteSource);
        }
    }
    
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, redirect);
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, redirect);
    }
    
    @Override
    public final String toString() {
        final String string = "redirect=" + redirect;
        return "GenerateDiscourseAuthToken [" + string + "]";
    }
}
