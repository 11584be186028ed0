/*
 * Carries three long timing values and converts them to and from the grunt wire formats. The
 * stream constructor chooses a layout from its first byte: 42 for the V1 form with int markers, or
 * 43 for the form with a type code before each value. It fills the fields in the fixed order
 * timestamp, serverDelay, serverTime. writeFull and writeCompact emit the same three values in
 * that order, so writer and reader order must change together.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.io.InputStream;

public class PingMessage extends Message {
    /**
     * Set to 0 in both constructors and left 0 unless the input carries it.
     */
    public long serverTime;
    public long timestamp = 0;
    public long serverDelay = 0;

    public PingMessage() {
        super("Ping1");
        System.currentTimeMillis();
        this.serverTime = 0;
    }

    public PingMessage(ByteSource in) throws IOException {
        super("Ping1", in);
        System.currentTimeMillis();
        this.serverTime = 0;
        // No bytes after the header: treat the message as V1 and leave every field 0.
        if(in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // Version byte 42 selects the V1 layout, 43 the layout with typed fields.
            int version = in.read();
            if(version != 42) {
                if(version == 43) {
                    if(in.available() != 0) {
                        // For each optional field, read a type code, shift it to a zero-based
                        // index, and map it through TypeMapHolderB. Code 1 maps to label 1 and
                        // reads a long. Code 3 maps to label 2 and stops parsing, leaving later
                        // fields 0. Other codes map to 0 and read nothing for that field.
                        int fieldType = this.readFieldType(16, in);
                        int index = fieldType - 1;
                        switch(TypeMapHolderB.ordinalMap[index]) {
                            case 1:
                                this.timestamp = GameHelper.readLong((InputStream) in);
                                break;
                            case 2:
                                return;
                            default:
                        }
                    }

                    if(in.available() != 0) {
                        int index = this.readFieldType(16, in) - 1;
                        switch(TypeMapHolderB.ordinalMap[index]) {
                            case 1:
                                this.serverDelay = GameHelper.readLong((InputStream) in);
                                break;
                            case 2:
                                return;
                            default:
                        }
                    }

                    if(in.available() != 0) {
                        int index = this.readFieldType(16, in) - 1;
                        switch(TypeMapHolderB.ordinalMap[index]) {
                            case 1:
                                this.serverTime = GameHelper.readLong((InputStream) in);
                                break;
                            default:
                                return;
                        }
                    }

                    return;
                } else {
                    throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
                }
            } else {
                // The 42 header is four bytes, 42 0 0 0. If any of the next three bytes is
                // nonzero, the body is skipped and all fields stay 0.
                int second = in.read();
                if(second == 0) {
                    int third = in.read();
                    if(third == 0) {
                        int fourth = in.read();
                        if(fourth == 0) {
                            this.setVersion(ProtocolVersion.V1);
                            this.timestamp = GameHelper.readLong((InputStream) in);
                            // After the timestamp, each further value is optional and must follow
                            // an int equal to 42. A different marker stops parsing there, keeping
                            // the remaining fields 0.
                            if(in.available() != 0) {
                                int marker = GameHelper.readInt(in);
                                if(marker == 42) {
                                    this.serverDelay = GameHelper.readLong((InputStream) in);
                                    if(in.available() != 0) {
                                        int nextMarker = GameHelper.readInt(in);
                                        if(nextMarker == 42) {
                                            this.serverTime = GameHelper.readLong((InputStream) in);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // Each value follows the byte 16, the same code the 43 path passes to readFieldType.
        // Values go in the order that path reads them: timestamp, serverDelay, serverTime.
        out.write(16);
        GameHelper.writeLong(out, this.timestamp);
        out.write(16);
        GameHelper.writeLong(out, this.serverDelay);
        out.write(16);
        GameHelper.writeLong(out, this.serverTime);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // Each value follows an int 42, the marker the 42 path compares against. All three are
        // written even when zero.
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.timestamp);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.serverDelay);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.serverTime);
    }

    @Override
    public String toString() {
        // Produces, for example, Ping [timestamp=5, serverDelay=2, serverTime=0].
        String timestampPart = "timestamp=" + this.timestamp;
        String delayPart = timestampPart + ", serverDelay=" + this.serverDelay;
        String timePart = delayPart + ", serverTime=" + this.serverTime;
        return "Ping [" + timePart + "]";
    }

}
