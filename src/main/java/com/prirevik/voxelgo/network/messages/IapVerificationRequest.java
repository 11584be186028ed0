/*
 * Holds the seven values of an in-app purchase verification (signature, signed data, product id,
 * entry point, a success flag, purchase id and a failure message) and moves them to and from
 * bytes. Both constructors start every string as empty and success as false, so any field the
 * reader never reaches keeps that default. The byte constructor assigns fields strictly in
 * declaration order. After a leading 42 it reads the 42-marked V1 layout; after a leading 43 it
 * reads the tagged layout, dispatched through IapVerificationRequestFieldSwitch. writeFull writes
 * 42 markers and writeCompact writes the byte 16 before each value, both in that same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class IapVerificationRequest extends Message
{
    /**
     * Declaration order is the wire order used by both readers and both writers; reordering fields
     * on one side only breaks round trips.
     */
    public String signature;
    public String signedData;
    public String productId;
    public String entryPoint;
    public boolean success;
    public String purchaseId;
    public String failureMessage;
    
    /**
     * Builds a message for sending with every field at its default, under the same Message name
     * the byte constructor uses.
     */
    public IapVerificationRequest() {
        super("IAPVerificationRequest1");
        this.signature = "";
        this.signedData = "";
        this.productId = "";
        this.entryPoint = "";
        this.success = false;
        this.purchaseId = "";
        this.failureMessage = "";
    }
    
    /**
     * Passes byteSource to the Message constructor, then decodes the rest. Defaults are assigned
     * before any read, so every early return leaves all strings non-null.
     */
    public IapVerificationRequest(final ByteSource byteSource) throws IOException {
        super("IAPVerificationRequest1", byteSource);
        this.signature = "";
        this.signedData = "";
        this.productId = "";
        this.entryPoint = "";
        this.success = false;
        this.purchaseId = "";
        this.failureMessage = "";
        // An empty remainder yields a V1 message with every field at its default.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            final int read = byteSource.read();
            if (read == 42) {
                // V1 format: three zero bytes, then the fields separated by 42
                if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
                    // A wrong padding byte stops decoding with all fields at their defaults and no
                    // version set.
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.signature = GameHelper.readString(byteSource);
                // Each field after the first has two guards: running out of bytes, or finding an
                // int other than 42, ends decoding and leaves this field and all later ones at
                // their defaults. For example, a stream that ends right after productId leaves
                // entryPoint empty, success false, and purchaseId and failureMessage empty.
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                this.signedData = GameHelper.readString(byteSource);
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                this.productId = GameHelper.readString(byteSource);
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                this.entryPoint = GameHelper.readString(byteSource);
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                // success is read with readBool while its neighbours are strings, so the V1 writer
                // must use writeBool at this position.
                this.success = GameHelper.readBool(byteSource);
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                this.purchaseId = GameHelper.readString(byteSource);
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                this.failureMessage = GameHelper.readString(byteSource);
            }
            else {
                if (read != 43) {
                    // Any first byte other than 42 or 43 is rejected with an unchecked exception,
                    // not an IOException.
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // tagged format: each field is preceded by its field type
                if (byteSource.available() != 0) {
                    // IapVerificationRequestFieldSwitch maps field type 1 (index 0) to case 1,
                    // which reads the value, and type 3 (index 2) to case 2, which stops decoding.
                    // Other types fall to default. Default consumes no value bytes, so the next
                    // readFieldType call reads whatever follows the skipped tag. If the first tag
                    // is type 2, signature stays empty and the next block reads its tag for
                    // signedData.
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IapVerificationRequestFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.signature = GameHelper.readString(byteSource);
                            break;
                        }
                        case 2: {
                            return;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // Same dispatch as above. Each block runs only while bytes remain, so a short
                // stream leaves the remaining fields at their defaults.
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IapVerificationRequestFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.signedData = GameHelper.readString(byteSource);
                            break;
                        }
                        case 2: {
                            return;
                        }
                        default: {
                            break;
                        }
                    }
                }
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IapVerificationRequestFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.productId = GameHelper.readString(byteSource);
                            break;
                        }
                        case 2: {
                            return;
                        }
                        default: {
                            break;
                        }
                    }
                }
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IapVerificationRequestFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.entryPoint = GameHelper.readString(byteSource);
                            break;
                        }
                        case 2: {
                            return;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // The flag is read with readBool, where the other blocks read strings.
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IapVerificationRequestFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.success = GameHelper.readBool(byteSource);
                            break;
                        }
                        case 2: {
                            return;
                        }
                        default: {
                            break;
                        }
                    }
                }
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IapVerificationRequestFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.purchaseId = GameHelper.readString(byteSource);
                            break;
                        }
                        case 2: {
                            return;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // The last block has no case 2: an end tag falls to default, which leaves
                // failureMessage empty, just as stopping would.
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IapVerificationRequestFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.failureMessage = GameHelper.readString(byteSource);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) throws IOException {
        // Each value is preceded by the raw byte 16, the number the tagged reader passes to
        // readFieldType, and the values go out in the order the reader assigns them.
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.signature);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.signedData);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.productId);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.entryPoint);
        gruntOutputStream.write(16);
        // The flag goes through writeBool, matching readBool in both readers.
        GameHelper.writeBool(gruntOutputStream, this.success);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.purchaseId);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.failureMessage);
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        // The V1 reader checks a leading byte 42 and three zero bytes before the first value, and
        // an int 42 before each later one; here seven markers precede seven values.
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.signature);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.signedData);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.productId);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.entryPoint);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeBool(gruntOutputStream, this.success);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.purchaseId);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.failureMessage);
    }
    
    @Override
    public final String toString() {
        // The labels differ from the field names (productID, purchaseID) and the prefix is
        // IAPVerificationRequest. With defaults it prints IAPVerificationRequest [signature=,
        // signedData=, productID=, entryPoint=, success=false, purchaseID=, failureMessage=].
        final StringBuilder append = new StringBuilder().append("signature=");
        final String signature = this.signature;
        final StringBuilder append2 = append.append(signature).append(", signedData=");
        final String signedData = this.signedData;
        final StringBuilder append3 = append2.append(signedData).append(", productID=");
        final String productId = this.productId;
        final StringBuilder append4 = append3.append(productId).append(", entryPoint=");
        final String entryPoint = this.entryPoint;
        final StringBuilder append5 = append4.append(entryPoint).append(", success=");
        final boolean success = this.success;
        final StringBuilder append6 = append5.append(success).append(", purchaseID=");
        final String purchaseId = this.purchaseId;
        final StringBuilder append7 = append6.append(purchaseId).append(", failureMessage=");
        final String failureMessage = this.failureMessage;
        return "IAPVerificationRequest [" + append7.append(failureMessage).append("]");
    }
}
