/*
 * Carries the identifier of a user to remove as a KickFromGuild1 message, using the same two
 * layouts as JoinGuildMessage. A first byte of 43 leads a tagged long, and 42 followed by three
 * zero bytes leads a plain long. Other first bytes throw, and an empty stream keeps zero at
 * version V1.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;

public final class KickFromGuildMessage extends Message {
    public long userToKick;

    public KickFromGuildMessage() {
        super("KickFromGuild1");
        this.userToKick = 0L;
    }

    public KickFromGuildMessage(ByteSource input) throws IOException {
        super("KickFromGuild1", input);
        this.userToKick = 0L;
        if(input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int value = input.read();
            if(value != 42) {
                if(value == 43) {
                    if(input.available() != 0) {
                        // Only a result of 1 reads the long; otherwise userToKick stays zero.
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, input) - 1]) {
                            case 1:
                                this.userToKick = GameHelper.readLong((InputStream) input);
                            default:
                                break;
                        }
                    }
                } else {
                    throw new RuntimeException("Incompatable grunt version \'" + value + "\'");
                }
            } else if(input.read() == 0 && input.read() == 0 && input.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                this.userToKick = GameHelper.readLong((InputStream) input);
            }
        }

    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // The compact reader expects tag 16 before the long, via readFieldType.
        out.write(16);
        GameHelper.writeLong(out, this.userToKick);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // The full branch of the reader expects byte 42 and three zero bytes before it reads the
        // long.
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.userToKick);
    }

    @Override
    public final String toString() {
        String userText = "userToKick=" + this.userToKick;
        return "KickFromGuild [" + userText + "]";
    }
}
