/*
 * Describes a failed in-app purchase through a product id, a transaction id, an error message and
 * a validation-failed flag, and converts them to and from bytes. The byte constructor sets all
 * four to defaults first. It then reads the first byte to choose the V1 layout (42), the tagged
 * layout (43) dispatched through InAppPurchaseErrorFieldSwitch, or an exception. Both readers fill
 * the fields in declaration order and stop without error when the bytes run out, keeping the
 * remaining defaults. writeFull and writeCompact emit the same order, with 42 markers or 16 bytes
 * respectively.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class InAppPurchaseError extends Message
{
    /**
     * Declaration order is the wire order in both readers and both writers.
     */
    private String productId;
    private String transactionId;
    private String errorMessage;
    private boolean validationFailed;
    
    public InAppPurchaseError() {
        super("InAppPurchaseError1");
        this.productId = "";
        this.transactionId = "";
        this.errorMessage = "";
        this.validationFailed = false;
    }
    
    /**
     * Defaults are set before decoding, so an early return never leaves a string null.
     */
    public InAppPurchaseError(final ByteSource byteSource) throws IOException {
        super("InAppPurchaseError1", byteSource);
        this.productId = "";
        this.transactionId = "";
        this.errorMessage = "";
        this.validationFailed = false;
        // An empty remainder gives a V1 message whose fields all keep their defaults.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            final int read = byteSource.read();
            if (read == 42) {
                // V1 format: three zero bytes, then the fields separated by 42
                if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
                    // Non-zero padding abandons decoding before the version is set.
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.productId = GameHelper.readString(byteSource);
                // From here each value is guarded by two checks, bytes remaining and a 42 marker.
                // If the stream ends after transactionId, errorMessage stays empty and
                // validationFailed stays false.
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                this.transactionId = GameHelper.readString(byteSource);
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                this.errorMessage = GameHelper.readString(byteSource);
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                // The flag is read with readBool, so the V1 writer must use writeBool in this last
                // position.
                this.validationFailed = GameHelper.readBool(byteSource);
            }
            else {
                if (read != 43) {
                    // Neither 42 nor 43 means the version byte is unknown, and an unchecked
                    // exception is thrown.
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // tagged format: each field is preceded by its field type
                if (byteSource.available() != 0) {
                    // Field type 1 reads the value, and type 3 maps to case 2 and stops decoding.
                    // Other types skip the assignment without consuming value bytes, so the next
                    // block reads its tag directly after this one, and productId stays empty.
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (InAppPurchaseErrorFieldSwitch.fieldCases[fieldType - 1]) {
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
                // Same dispatch for transactionId; it runs only while bytes remain.
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (InAppPurchaseErrorFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.transactionId = GameHelper.readString(byteSource);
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
                    switch (InAppPurchaseErrorFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.errorMessage = GameHelper.readString(byteSource);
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
                // The last block needs no case 2: an end tag and default both leave
                // validationFailed false.
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (InAppPurchaseErrorFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.validationFailed = GameHelper.readBool(byteSource);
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
        // The byte 16 precedes each value; the flag goes through writeBool to match readBool in
        // the tagged reader.
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.productId);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.transactionId);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.errorMessage);
        gruntOutputStream.write(16);
        GameHelper.writeBool(gruntOutputStream, this.validationFailed);
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        // Four int 42 markers, one ahead of each value, as the V1 reader checks.
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.productId);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.transactionId);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.errorMessage);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeBool(gruntOutputStream, this.validationFailed);
    }
    
    @Override
    public final String toString() {
        // For example, product p1, transaction t9, message x and flag true print
        // InAppPurchaseError [productId=p1, transactionId=t9, errorMessage=x,
        // validationFailed=true].
        final StringBuilder append = new StringBuilder().append("productId=");
        final String productId = this.productId;
        final StringBuilder append2 = append.append(productId).append(", transactionId=");
        final String transactionId = this.transactionId;
        final StringBuilder append3 = append2.append(transactionId).append(", errorMessage=");
        final String errorMessage = this.errorMessage;
        final StringBuilder append4 = append3.append(errorMessage).append(", validationFailed=");
        final boolean validationFailed = this.validationFailed;
        return "InAppPurchaseError [" + append4.append(validationFailed).append("]");
    }
}
