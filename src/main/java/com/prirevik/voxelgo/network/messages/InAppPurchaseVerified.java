/*
 * Carries the product id and transaction id of a verified in-app purchase as a grunt Message, and
 * encodes and decodes them as bytes. The byte constructor reads the first byte: 42 selects the V1
 * layout, 43 the tagged layout dispatched through InAppPurchaseVerifiedFieldSwitch, and any other
 * value throws. Both ids start as empty strings and keep that value when the stream ends before
 * them. writeFull puts an int 42 before each id, and writeCompact puts the byte 16 before each,
 * productId first in both.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class InAppPurchaseVerified extends Message
{
    private String productId;
    private String transactionId;
    
    public InAppPurchaseVerified() {
        super("InAppPurchaseVerified1");
        this.productId = "";
        this.transactionId = "";
    }
    
    /**
     * Both ids are set to empty before decoding, so an early return leaves them non-null.
     */
    public InAppPurchaseVerified(final ByteSource byteSource) throws IOException {
        super("InAppPurchaseVerified1", byteSource);
        this.productId = "";
        this.transactionId = "";
        // Nothing to read: the message is V1 with both ids empty.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            final int read = byteSource.read();
            if (read == 42) {
                // V1 format: three zero bytes, then the fields separated by 42
                if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
                    // Non-zero padding stops decoding with no version set and both ids empty.
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.productId = GameHelper.readString(byteSource);
                // If the stream ends here, or the next marker is not 42, transactionId stays
                // empty.
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                this.transactionId = GameHelper.readString(byteSource);
            }
            else {
                if (read != 43) {
                    // An unknown leading byte throws an unchecked exception.
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // tagged format: each field is preceded by its field type
                if (byteSource.available() != 0) {
                    // Type 1 reads productId and type 3 ends decoding via case 2. Other types
                    // leave productId empty without consuming value bytes, and the next block
                    // reads the following tag.
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (InAppPurchaseVerifiedFieldSwitch.fieldCases[fieldType - 1]) {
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
                // This block has no case 2; an end tag leaves transactionId empty through default.
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (InAppPurchaseVerifiedFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.transactionId = GameHelper.readString(byteSource);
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
        // Writes the byte 16 then productId, then the byte 16 then transactionId, the order the
        // tagged reader expects.
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.productId);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.transactionId);
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        // The V1 reader takes the first marker as a 42 byte plus three zero bytes and checks the
        // second with readInt.
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.productId);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.transactionId);
    }
    
    @Override
    public final String toString() {
        final StringBuilder append = new StringBuilder().append("productId=");
        final String productId = this.productId;
        final StringBuilder append2 = append.append(productId).append(", transactionId=");
        final String transactionId = this.transactionId;
        // For example, this prints InAppPurchaseVerified [productId=p1, transactionId=t9].
        return "InAppPurchaseVerified [" + append2.append(transactionId).append("]");
    }
}
