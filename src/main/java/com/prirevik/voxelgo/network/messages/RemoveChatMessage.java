/*
 * Holds a chat identifier and a ChatChannel, and converts them to and from bytes. The stream
 * constructor uses the first byte to pick a layout. A 42 selects zero padding, a long and an
 * optional 42-separated channel, and a 43 selects two tagged fields. The channel travels as its
 * ordinal, so reordering ChatChannel constants changes what stored or in-flight bytes decode to.
 * Ordinals outside the cached values fall back to GLOBAL.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class RemoveChatMessage extends Message {

    public long chatID = 0;
    /** This is a ChatChannel value */
    public ChatChannel room = ChatChannel.GLOBAL;

    public RemoveChatMessage() {
        super("RemoveChat1");
    }

    public RemoveChatMessage(ByteSource in) throws IOException {
        super("RemoveChat1", in);
        // An empty buffer is accepted as V1, with chatID 0 and room GLOBAL.
        int bufferLength = in.available();
        if (bufferLength == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int version = in.read();
            // If any padding byte is nonzero, the && chain stops reading there, nothing else is
            // read, and no version is set.
            if (version == 42) {
                // the 42 marker is followed by three zero bytes
                if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    this.chatID = GameHelper.readLong(in);
                    // room is read only when bytes remain and the next int is 42, and that int is
                    // consumed either way.
                    if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                        int ordinal = GameHelper.readInt(in);
                        // An ordinal such as -1, or one equal to the array length, falls back to
                        // GLOBAL instead of throwing an index exception.
                        if (ordinal < 0 || ordinal >= ChatChannel.getCachedValues().length)
                            this.room = ChatChannel.GLOBAL;
                        else
                            this.room = ChatChannel.getCachedValues()[ordinal];
                    }
                }
            } else if (version == 43) {
                if (in.available() != 0) {
                    // The tag minus one indexes GruntFieldType. An END tag returns at once, so
                    // room stays GLOBAL.
                    switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                    case VALUE:
                        this.chatID = GameHelper.readLong(in);
                        break;
                    case END:
                        return;
                    default:
                        break;
                    }
                }
                if (in.available() != 0) {
                    // This slot has no END case, so any type other than VALUE leaves room GLOBAL.
                    switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                    case VALUE:
                        // This uses the same range check and GLOBAL fallback as the 42 branch.
                        int ordinal = GameHelper.readInt(in);
                        if (ordinal < 0 || ordinal >= ChatChannel.getCachedValues().length)
                            this.room = ChatChannel.GLOBAL;
                        else
                            this.room = ChatChannel.getCachedValues()[ordinal];
                        break;
                    default:
                        break;
                    }
                }
            } else {
                // Any first byte other than 42 or 43 throws an unchecked exception.
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // Each field is prefixed with 16, matching the readFieldType argument, and room is written
        // as its ordinal int.
        out.write(16);
        GameHelper.writeLong(out, this.chatID);
        out.write(16);
        GameHelper.writeInt(out, this.room.ordinal());
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // The int 42 goes before each field, and the 42-branch reader checks for it before reading
        // the channel ordinal.
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.chatID);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.room.ordinal());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RemoveChat [");
        builder.append("chatID=" + this.chatID);
        builder.append(", room=" + this.room);
        builder.append("]");
        return builder.toString();
    }

}
