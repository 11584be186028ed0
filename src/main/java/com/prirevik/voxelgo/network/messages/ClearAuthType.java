/*
 * Carries a user id and a LoginType to clear, decoded from either a V1 layout or a tagged layout
 * in which fields are matched by position. In both layouts the auth type travels as its ordinal
 * int, and any ordinal outside LoginType's cached values falls back to EMAIL. Missing trailing
 * fields keep their defaults, 0 and EMAIL. The writers emit userID and then authType, each
 * preceded by a 0x10 tag byte (compact) or the int 0x2A (full).
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class ClearAuthType extends Message {
    public long userID = 0L;
    /**
     * Written and read as its ordinal, so reordering the LoginType constants changes what existing
     * encoded values decode to.
     */
    public LoginType authType = LoginType.EMAIL;

    public ClearAuthType() {
        super("ClearAuthType1");
    }

    public ClearAuthType(ByteSource is) throws IOException {
        super("ClearAuthType1", is);

        if (is.available() == 0) {
            // we're done here

            setVersion(ProtocolVersion.V1);
            return;
        } else {
            int version_prefix = is.read();
            switch (version_prefix) {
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
                userID = GameHelper.readLong(is);
                // A V1 body may stop after userID, and authType then stays EMAIL.
                if (is.available() == 0) {
                   return;
                }
                int nextfield = GameHelper.readInt(is);
                // Any marker other than 0x2A leaves authType at its default without reading the
                // ordinal.
                if (nextfield == 0x2A) {
                    int _enum = GameHelper.readInt(is);
                    // If LoginType had three constants, ordinal 2 would select the last one, while
                    // 3 or -1 would fall back to EMAIL.
                    this.authType = (_enum >= 0 && _enum < LoginType.getCachedValues().length) ? LoginType.getCachedValues()[_enum] : LoginType.EMAIL;
                }
                return;

            default:
                throw new RuntimeException("Incompatable grunt version '" + version_prefix + "'");
            }
        }


        // Tagged format
        do {
            if (is.available() == 0) {
                return;
            }
            int nextfield = readFieldType(0x10, is);
            switch (nextfield) {
            case 0x01:
                userID = GameHelper.readLong(is);
                break;
            // Code 0x03 ends decoding here, so authType keeps its default even if bytes remain.
            case 0x03:
                // stop parsing
                return;
            default:
                break;
            }
        } while (false);

        do {
            if (is.available() == 0) {
                return;
            }
            int nextfield = readFieldType(0x10, is);
            switch (nextfield) {
            case 0x01:
                int _enum = GameHelper.readInt(is);
                this.authType = (_enum >= 0 && _enum < LoginType.getCachedValues().length) ? LoginType.getCachedValues()[_enum] : LoginType.EMAIL;
                break;
            default:
                break;
            }
        } while (false);
    }

    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        output.write(0x10);
        GameHelper.writeLong(output, userID);
        output.write(0x10);
        GameHelper.writeInt(output, authType.ordinal());
    }

    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, userID);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeInt(output, authType.ordinal());
    }

    @Override
    public final String toString() {
        String s = "";
        s += "userID=" + userID;
        s += ", authType=" + authType;
        return "ClearAuthType [" + s + "]";
    }
}
