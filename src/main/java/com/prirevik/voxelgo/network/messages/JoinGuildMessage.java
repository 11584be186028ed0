/*
 * Carries one guild identifier as a JoinGuild1 message, decoded in the stream constructor and
 * written by writeCompact or writeFull. A first byte of 43 selects one tagged long, and 42
 * followed by three zero bytes selects a plain long. Any other first byte throws, and an empty
 * stream leaves the id at zero with version V1.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;

public final class JoinGuildMessage extends Message {
    public long guildId;

    public JoinGuildMessage() {
        super("JoinGuild1");
        this.guildId = 0L;
    }

    public JoinGuildMessage(ByteSource input) throws IOException {
        super("JoinGuild1", input);
        this.guildId = 0L;
        if(input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int value = input.read();
            if(value != 42) {
                if(value == 43) {
                    if(input.available() != 0) {
                        // Only a result of 1 reads the long; any other result leaves guildId at
                        // zero.
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, input) - 1]) {
                            case 1:
                                this.guildId = GameHelper.readLong((InputStream) input);
                            default:
                                break;
                        }
                    }
                } else {
                    throw new RuntimeException("Incompatable grunt version \'" + value + "\'");
                }
            } else if(input.read() == 0 && input.read() == 0 && input.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                this.guildId = GameHelper.readLong((InputStream) input);
            }
        }

    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // Tag byte 16 matches the tag the compact reader passes to readFieldType before reading
        // the long.
        out.write(16);
        GameHelper.writeLong(out, this.guildId);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.guildId);
    }

    @Override
    public final String toString() {
        String guildText = "guildID=" + this.guildId;
        return "JoinGuild [" + guildText + "]";
    }
}
