/*
 * Holds a referral string and a device identifier, and converts them to and from bytes. The stream
 * constructor reads the first byte to pick a layout. A 42 selects zero padding followed by fields
 * separated by the int 42, and a 43 selects fields that each carry a tag. writeFull and
 * writeCompact emit referralData and then deviceID. Both strings start empty, so any field the
 * reader skips stays empty.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class ReferralTrackingMessage extends Message {

    public String referralData = "";
    public String deviceID = "";

    public ReferralTrackingMessage() {
        super("ReferralTracking1");
    }

    public ReferralTrackingMessage(ByteSource in) throws IOException {
        super("ReferralTracking1", in);
        // An empty buffer is still accepted: the message is marked V1 and both strings keep their
        // empty defaults.
        int bufferLength = in.available();
        if (bufferLength == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int version = in.read();
            // If any of the three padding bytes is nonzero, the && chain stops reading at that
            // byte. No field is read and no version is set.
            if (version == 42) {
                // the 42 marker is followed by three zero bytes
                if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    this.referralData = GameHelper.readString(in);
                    // deviceID is optional. It is read only when bytes remain and the next int
                    // equals 42, and that int is consumed even when it is not 42, which leaves
                    // deviceID empty.
                    if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                        this.deviceID = GameHelper.readString(in);
                    }
                }
            } else if (version == 43) {
                if (in.available() != 0) {
                    // The tag minus one indexes GruntFieldType, so a tag of 1 maps to the first
                    // constant. An END tag returns before deviceID is looked at, while any other
                    // non-VALUE type leaves referralData empty.
                    switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                    case VALUE:
                        this.referralData = GameHelper.readString(in);
                        break;
                    case END:
                        return;
                    default:
                        break;
                    }
                }
                // This slot has no END case, so any type other than VALUE just leaves deviceID
                // empty.
                if (in.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                    case VALUE:
                        this.deviceID = GameHelper.readString(in);
                        break;
                    default:
                        break;
                    }
                }
            } else {
                // Any first byte other than 42 or 43 aborts construction with an unchecked
                // exception.
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // Each field is prefixed with 16, the same value the 43 branch passes to readFieldType.
        out.write(16);
        GameHelper.writeString(out, this.referralData);
        out.write(16);
        GameHelper.writeString(out, this.deviceID);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // The int 42 goes before each field, and it is the separator the 42-branch reader checks
        // for before reading deviceID.
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.referralData);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.deviceID);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ReferralTracking [");
        builder.append("referalData=" + this.referralData);
        builder.append(", deviceID=" + this.deviceID);
        builder.append("]");
        return builder.toString();
    }

}
