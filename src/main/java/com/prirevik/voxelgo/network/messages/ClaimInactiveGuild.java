/*
 * Carries a single guild id as a 64-bit value. The decoding constructor accepts three inputs: an
 * empty body (defaults, V1), a V1 header followed by the raw id, or a tagged stream whose one
 * field is read only when readFieldType reports 0x01. writeCompact puts the tag byte 0x10 before
 * the id, and writeFull puts the int 0x2A before it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class ClaimInactiveGuild extends Message {
    /**
     * Stays 0 when the input is empty, when the header is not recognised, or when the tagged field
     * code is not 0x01.
     */
    private long guildID = 0L;

    public ClaimInactiveGuild() {
        super("ClaimInactiveGuild1");
    }

    public ClaimInactiveGuild(ByteSource is) throws IOException {
        super("ClaimInactiveGuild1", is);

        if (is.available() == 0) {
            // we're done here

            setVersion(ProtocolVersion.V1);
            return;
        } else {
            int version_prefix = is.read();
            switch (version_prefix) {
            // Unlike the V1 branch, this path does not call setVersion.
            case 0x2B:
                // tagged fields follow
                break;

            case 0x2A:
                // version 1 header: three zero bytes follow

                if (is.read() != 0 || is.read() != 0 || is.read() != 0) {
                    // unknown header, leave everything at defaults
                    return;
                }

                setVersion(ProtocolVersion.V1);
                guildID = GameHelper.readLong(is);
                return;

            default:
                throw new RuntimeException("Incompatable grunt version '" + version_prefix + "'");
            }
        }


        // Tagged format
        if (is.available() == 0) {
            return;
        }
        // Only one tagged field is examined, and any bytes after the id are left unread.
        int nextfield = readFieldType(0x10, is);
        switch (nextfield) {
        case 0x01:
            guildID = GameHelper.readLong(is);
            break;
        default:
            break;
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        output.write(0x10);
        GameHelper.writeLong(output, guildID);
    }

    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, guildID);
    }

    @Override
    public final String toString() {
        String s = "";
        s += "guildID=" + guildID;
        return "ClaimInactiveGuild [" + s + "]";
    }
}
