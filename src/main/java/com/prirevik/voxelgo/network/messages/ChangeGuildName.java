/*
 * Serializes a single string, the new guild name, in the two layouts shared by these messages. The
 * ByteSource constructor reads the lead byte and then calls readFull or readCompact. The writers
 * emit a 16 tag or an int 42 marker before the name, matching what the readers check.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

/**
 * Renames the player's guild.
 */
public final class ChangeGuildName extends Message {

    public String name = "";

    public ChangeGuildName() {
        super("ChangeGuildName1");
    }

    public ChangeGuildName(final ByteSource src) throws IOException {
        super("ChangeGuildName1", src);
        // An empty source leaves name as the empty string and sets version V1.
        if (src.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        final int b0 = src.read();
        // 42 plus three zero bytes counts as the full header. Any nonzero byte among the three
        // returns with name still empty and no version set.
        if (b0 == 42) {
            if (src.read() != 0 || src.read() != 0 || src.read() != 0) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            readFull(src, true);
            return;
        }
        // Any other lead byte than 43 throws a RuntimeException that names the byte.
        if (b0 != 43) {
            throw new RuntimeException("Incompatable grunt version '" + b0 + "'");
        }
        readCompact(src);
    }

    /**
     * Reads the tagged body, field by field in declaration order; END stops early and returns
     * false.
     */
    public final boolean readCompact(final ByteSource src) throws IOException {
        if (src.available() != 0) {
            // readFieldType(16, ...) minus one indexes GruntFieldType.getValues(). If no bytes
            // remain, or the type is neither VALUE nor END, name keeps its current value.
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.name = GameHelper.readString(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads the full body: each field after the int 42. With headerRead the first marker has
     * already been read. A missing marker leaves the remaining fields as they are.
     */
    public final void readFull(final ByteSource src, final boolean headerRead) throws IOException {
        // Without headerRead, the int marker must equal 42. Otherwise name is left unchanged.
        if (!headerRead && (src.available() == 0 || GameHelper.readInt(src) != 42)) {
            return;
        }
        // After the marker, the string is read with no available() check, so a header with no body
        // reaches readString directly.
        this.name = GameHelper.readString(src);
    }

    @Override
    public final void writeCompact(final GruntOutputStream out) throws IOException {
        // The tag byte 16 comes before the string, as readCompact expects.
        out.write(16);
        GameHelper.writeString(out, this.name);
    }

    @Override
    public final void writeFull(final GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.name);
    }

    @Override
    public final String toString() {
        return "ChangeGuildName [" + "name=" + name + "]";
    }
}
