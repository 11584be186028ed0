/*
 * Serializes an answer to a guild join request in one of two wire layouts. The constructor that
 * takes a ByteSource picks the layout from the lead byte and passes the rest to readFull or
 * readCompact. Both readers fill chatID, isAccept and userID in that order, and writeFull and
 * writeCompact emit the same order with their own markers, so a new field must go in at the same
 * position in all four methods. Any field the stream does not carry keeps its initial value.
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
 * Answers a request to join the guild, posted in the guild chat: the chat message, whether the
 * request is accepted, and the player who asked.
 */
public final class AcceptGuildMember extends Message {

    public long chatID = 0L;

    public boolean isAccept = false;

    public long userID = 0L;

    public AcceptGuildMember() {
        super("AcceptGuildMember1");
    }

    public AcceptGuildMember(final ByteSource src) throws IOException {
        super("AcceptGuildMember1", src);
        // An empty source still yields a V1 message, with chatID 0, isAccept false and userID 0.
        if (src.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        final int b0 = src.read();
        // A lead byte of 42 followed by three zero bytes counts as the first full-layout marker,
        // so readFull is told that the header is already consumed.
        if (b0 == 42) {
            // If any of the three bytes is nonzero, the constructor returns before setVersion and
            // every field keeps its default.
            if (src.read() != 0 || src.read() != 0 || src.read() != 0) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            readFull(src, true);
            return;
        }
        // Only 43 selects the tagged layout. Any other lead byte, such as 7, throws a
        // RuntimeException that names it, not an IOException.
        if (b0 != 43) {
            throw new RuntimeException("Incompatable grunt version '" + b0 + "'");
        }
        // The boolean that readCompact returns is dropped, so an early END looks the same as a
        // complete read.
        readCompact(src);
    }

    /**
     * Reads the tagged body, field by field in declaration order; END stops early and returns
     * false.
     */
    public final boolean readCompact(final ByteSource src) throws IOException {
        // Each field is read only while bytes remain. A body that ends after chatID leaves
        // isAccept and userID unchanged.
        if (src.available() != 0) {
            // The result of readFieldType minus one indexes GruntFieldType.getValues(). A type
            // other than VALUE or END reaches default, which reads no value for chatID and moves
            // on to the next field.
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.chatID = GameHelper.readLong(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.isAccept = GameHelper.readBool(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.userID = GameHelper.readLong(src);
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
        // Without headerRead, the first marker is read here as an int. An empty source or any
        // value but 42 returns before chatID is set.
        if (!headerRead && (src.available() == 0 || GameHelper.readInt(src) != 42)) {
            return;
        }
        this.chatID = GameHelper.readLong(src);
        // Stopping on an empty source or a wrong marker leaves isAccept and userID at their
        // current values.
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        this.isAccept = GameHelper.readBool(src);
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        this.userID = GameHelper.readLong(src);
    }

    @Override
    public final void writeCompact(final GruntOutputStream out) throws IOException {
        // The byte 16 before each value is the tag that readCompact checks through
        // readFieldType(16, ...).
        out.write(16);
        GameHelper.writeLong(out, this.chatID);
        out.write(16);
        GameHelper.writeBool(out, this.isAccept);
        out.write(16);
        GameHelper.writeLong(out, this.userID);
    }

    @Override
    public final void writeFull(final GruntOutputStream out) throws IOException {
        // Each int 42 is a marker that readFull checks before it reads the next field.
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.chatID);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, this.isAccept);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.userID);
    }

    @Override
    public final String toString() {
        return "AcceptGuildMember [" + "chatID=" + chatID + ", " + "isAccept=" + isAccept + ", " + "userID=" + userID + "]";
    }
}
