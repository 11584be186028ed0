/*
 * Carries one long, newNextStartTime. It is read from either a full layout (first byte 42, three
 * zero bytes, then the long) or a compact layout (first byte 43, then a tag and the long), and
 * both forms can be written back out.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.ProtocolVersion;

import java.io.IOException;

public class CryptStartTimeUpdate extends com.prirevik.grunt.core.Message {
    public long newNextStartTime = 0;

    public CryptStartTimeUpdate() {
        super("CryptStartTimeUpdate1");
    }

    public CryptStartTimeUpdate(com.prirevik.grunt.core.io.ByteSource byteSource) throws IOException {
        super("CryptStartTimeUpdate1", byteSource);
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int i = byteSource.read();
        if (i == 42) {
            // If any of the three bytes after 42 is nonzero, the long is not read and the version
            // stays unset.
            if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                setVersion(ProtocolVersion.V1);
                this.newNextStartTime = com.prirevik.common.serial.GameHelper.readLong(byteSource);
            }
        } else if (i != 43) {
            throw new RuntimeException("Incompatable grunt version '" + i + "'");
        } else if (byteSource.available() != 0) {
            // Only a tag result that maps to case 1 reads the long; an end tag or any unmapped
            // type leaves it at 0.
            switch (StartTimeUpdateSwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.newNextStartTime = com.prirevik.common.serial.GameHelper.readLong(byteSource);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeLong(gruntOutputStream, this.newNextStartTime);
    }

    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws IOException {
        // The full form is a single marker 42 followed by the long, with no further markers.
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeLong(gruntOutputStream, this.newNextStartTime);
    }

    @Override
    public String toString() {
        return "CryptStartTimeUpdate [newNextStartTime=" + this.newNextStartTime + "]";
    }
}
