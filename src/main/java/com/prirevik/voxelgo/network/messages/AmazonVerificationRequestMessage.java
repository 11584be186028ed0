/*
 * Carries six string fields of a purchase-verification request and converts them to and from two
 * byte layouts. The stream constructor picks the layout from the first byte. After 42, each field
 * other than the first is prefixed by the int 42. After 43, each field is preceded by a field-type
 * tag read through readFieldType. writeFull emits the 42-prefixed sequence and writeCompact the
 * tag-16 sequence, in the same fixed field order the reader expects. Fields absent from the input
 * keep the empty string set before parsing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class AmazonVerificationRequestMessage extends Message {
    /**
     * All six fields are read and written in declared order (userID, productID, purchaseToken,
     * packageName, purchaseID, entryPoint), so reordering them breaks both layouts.
     */
    public String userID;
    public String productID;
    public String purchaseToken;
    public String packageName;
    public String purchaseID;
    public String entryPoint;

    /**
     * Every field starts as the empty string, so an unset field is serialized as an empty string
     * rather than null.
     */
    public AmazonVerificationRequestMessage() {
        super("AmazonVerificationRequest1");
        this.userID = "";
        this.productID = "";
        this.purchaseToken = "";
        this.packageName = "";
        this.purchaseID = "";
        this.entryPoint = "";
    }

    /**
     * Fields are reset to empty before parsing, so any field the stream does not carry still holds
     * a non-null value.
     */
    public AmazonVerificationRequestMessage(ByteSource in) throws IOException {
        super("AmazonVerificationRequest1", in);
        this.userID = "";
        this.productID = "";
        this.purchaseToken = "";
        this.packageName = "";
        this.purchaseID = "";
        this.entryPoint = "";
        // An empty stream is taken as a V1 message with all six fields empty.
        if(in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes starts the V1 layout, 43 the field-typed layout
            int marker = in.read();
            if(marker == 42) {
                // If any of the three bytes after 42 is non-zero, no field is read and no version
                // is set.
                if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    // userID has no int 42 prefix of its own here, since the marker bytes come
                    // right before it. Each later field is read only while bytes remain and the
                    // next int equals 42. A stream ending after productID therefore leaves the
                    // last four fields empty.
                    this.userID = GameHelper.readString(in);
                    if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                        this.productID = GameHelper.readString(in);
                        if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                            this.purchaseToken = GameHelper.readString(in);
                            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                this.packageName = GameHelper.readString(in);
                                if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                    this.purchaseID = GameHelper.readString(in);
                                    if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                        this.entryPoint = GameHelper.readString(in);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Any first byte other than 42 or 43 aborts parsing with a RuntimeException that
                // shows that byte value.
                if(marker != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + marker + "\'");
                }

                if(in.available() != 0) {
                    // The readFieldType result minus one indexes GruntFieldType, so a result of 1
                    // selects the first constant. VALUE reads the string and END stops parsing,
                    // leaving the remaining fields empty. Any other type reads nothing and parsing
                    // moves on to the next field.
                    switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                        case VALUE:
                            this.userID = GameHelper.readString(in);
                            break;
                        case END:
                            return;
                    }
                }

                if(in.available() != 0) {
                    switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                        case VALUE:
                            this.productID = GameHelper.readString(in);
                            break;
                        case END:
                            return;
                    }
                }

                if(in.available() != 0) {
                    switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                        case VALUE:
                            this.purchaseToken = GameHelper.readString(in);
                            break;
                        case END:
                            return;
                    }
                }

                if(in.available() != 0) {
                    switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                        case VALUE:
                            this.packageName = GameHelper.readString(in);
                            break;
                        case END:
                            return;
                    }
                }

                if(in.available() != 0) {
                    switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                        case VALUE:
                            this.purchaseID = GameHelper.readString(in);
                            break;
                        case END:
                            return;
                    }
                }

                if(in.available() != 0) {
                    // No END case is needed for the last field, since parsing stops here either
                    // way.
                    switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                        case VALUE:
                            this.entryPoint = GameHelper.readString(in);
                    }
                }
            }

        }
    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // Each field is preceded by the byte 16, the same value the constructor passes to
        // readFieldType when reading the field-typed layout.
        out.write(16);
        GameHelper.writeString(out, this.userID);
        out.write(16);
        GameHelper.writeString(out, this.productID);
        out.write(16);
        GameHelper.writeString(out, this.purchaseToken);
        out.write(16);
        GameHelper.writeString(out, this.packageName);
        out.write(16);
        GameHelper.writeString(out, this.purchaseID);
        out.write(16);
        GameHelper.writeString(out, this.entryPoint);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // Each field, userID included, is preceded by the int 42, the value the V1 reading path
        // checks before each later field.
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.userID);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.productID);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.purchaseToken);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.packageName);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.purchaseID);
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.entryPoint);
    }

    @Override
    public final String toString() {
        // Yields for example AmazonVerificationRequest [userID=u1, productID=p2, ...], with all
        // six fields printed as they are, purchaseToken included.
        String fields = "userID=" + this.userID;
        fields = fields + ", " + "productID=" + this.productID;
        fields = fields + ", " + "purchaseToken=" + this.purchaseToken;
        fields = fields + ", " + "packageName=" + this.packageName;
        fields = fields + ", " + "purchaseID=" + this.purchaseID;
        fields = fields + ", " + "entryPoint=" + this.entryPoint;
        return "AmazonVerificationRequest [" + fields + "]";
    }
}
