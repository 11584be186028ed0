/*
 * Carries a JSON text and a numeric event id and converts them to and from the same two byte
 * layouts as the purchase-verification message. The stream constructor chooses the layout from the
 * first byte: after 42 it delegates to readFull, and after 43 it reads the field-typed layout
 * itself. writeFull and writeCompact emit the fields in the order jsonString, eventID that both
 * readers expect.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;

public class SpecialEventRawMessage extends Message {
    public String jsonString;
    /**
     * Stays 0 when the stream carries no id.
     */
    public long eventID;

    public SpecialEventRawMessage() {
        super("SpecialEventRaw1");
        this.jsonString = "";
        this.eventID = 0L;
    }

    public SpecialEventRawMessage(ByteSource in) throws IOException {
        super("SpecialEventRaw1", in);
        this.jsonString = "";
        this.eventID = 0L;
        if(in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes starts the V1 layout, 43 the field-typed layout
            int marker = in.read();
            if(marker == 42) {
                if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    // force is true because the marker has just been consumed and jsonString
                    // follows it with no int 42 prefix of its own.
                    this.readFull(in, true);
                }
            } else {
                if(marker != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + marker + "\'");
                }

                if(in.available() != 0) {
                    // The readFieldType result minus one indexes GruntFieldType. END returns
                    // before eventID is read, leaving it 0.
                    switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                        case VALUE:
                            this.jsonString = GameHelper.readString(in);
                            break;
                        case END:
                            return;
                    }
                }

                if(in.available() != 0) {
                    switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                        case VALUE:
                            this.eventID = GameHelper.readLong((InputStream) in);
                    }
                }
            }

        }
    }

    /**
     * With force false, jsonString is read only if bytes remain and the next int is 42. If that
     * check fails, neither field changes. eventID always needs its own 42 prefix.
     */
    public final void readFull(ByteSource in, boolean force) throws IOException {
        if(force || in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.jsonString = GameHelper.readString(in);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                this.eventID = GameHelper.readLong((InputStream) in);
            }

        }
    }

    /**
     * Writes the byte 16 before each field, the tag value the field-typed reader passes to
     * readFieldType.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        GameHelper.writeString(out, this.jsonString);
        out.write(16);
        GameHelper.writeLong(out, this.eventID);
    }

    /**
     * Writes the int 42 before both fields, matching what readFull checks when force is false.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.jsonString);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.eventID);
    }

    /**
     * Yields for example SpecialEventRaw [jsonString={}, eventID=7].
     */
    @Override
    public String toString() {
        String fields = "jsonString=" + this.jsonString;
        String allFields = fields + ", " + "eventID=" + this.eventID;
        return "SpecialEventRaw [" + allFields + "]";
    }
}
