/*
 * Carries a purchase-data string and a validity flag as a grunt Message, decoding them from bytes
 * and encoding them in two layouts. The byte constructor chooses by the first byte: 42 for the V1
 * layout, 43 for the tagged layout dispatched through IapVerificationResponseFieldSwitch, and
 * anything else throws. Fields the reader never reaches keep the defaults set first, an empty
 * string and false. writeFull puts a 42 marker before each value and writeCompact puts the byte 16
 * before each, with purchaseData first in both.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class IapVerificationResponse extends Message
{
    public String purchaseData;
    public boolean valid;
    
    public IapVerificationResponse() {
        super("IAPVerificationResponse1");
        this.purchaseData = "";
        this.valid = false;
    }
    
    /**
     * Defaults are assigned before any read, so every early return leaves purchaseData non-null
     * and valid false.
     */
    public IapVerificationResponse(final ByteSource byteSource) throws IOException {
        super("IAPVerificationResponse1", byteSource);
        this.purchaseData = "";
        this.valid = false;
        // With nothing left, the message is V1 with purchaseData empty and valid false.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            final int read = byteSource.read();
            if (read == 42) {
                // V1 format: three zero bytes, then the fields separated by 42
                if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
                    // A non-zero padding byte stops decoding before the version is set.
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.purchaseData = GameHelper.readString(byteSource);
                // Ending here, or finding a marker other than 42, leaves valid false.
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                this.valid = GameHelper.readBool(byteSource);
            }
            else {
                if (read != 43) {
                    // An unknown leading byte throws an unchecked exception.
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // tagged format: each field is preceded by its field type
                if (byteSource.available() != 0) {
                    // Field type 1 reads purchaseData and type 3 (case 2) ends decoding. Other
                    // types consume no value bytes and leave purchaseData empty, and the next
                    // block reads the following tag for valid.
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IapVerificationResponseFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.purchaseData = GameHelper.readString(byteSource);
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
                // This block has no case 2; an end tag falls to default and valid stays false.
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IapVerificationResponseFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.valid = GameHelper.readBool(byteSource);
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
        // The byte 16 precedes each value: purchaseData first, then the flag via writeBool,
        // matching readBool in the reader.
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.purchaseData);
        gruntOutputStream.write(16);
        GameHelper.writeBool(gruntOutputStream, this.valid);
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        // Two int 42 markers, one ahead of each value; the V1 reader checks the first as a 42 byte
        // plus three zero bytes.
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.purchaseData);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeBool(gruntOutputStream, this.valid);
    }
    
    @Override
    public String toString() {
        final StringBuilder append = new StringBuilder().append("purchaseData=");
        final String purchaseData = this.purchaseData;
        final StringBuilder append2 = append.append(purchaseData).append(", valid=");
        final boolean valid = this.valid;
        // For example, this prints IAPVerificationResponse [purchaseData=abc, valid=true]; the
        // prefix differs from the class name.
        return "IAPVerificationResponse [" + append2.append(valid).append("]");
    }
}
