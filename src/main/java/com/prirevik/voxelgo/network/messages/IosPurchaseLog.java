/*
 * Records a purchase transaction's state, transaction id, product id, a long transaction date and
 * a free-text note as a grunt Message, with byte decoding and two encodings. The byte constructor
 * sets every string to empty and the date to 0, then reads the first byte. 42 picks the V1 layout,
 * 43 the tagged layout dispatched through IosPurchaseLogFieldSwitch, and any other value throws.
 * Both readers assign fields in declaration order and stop quietly when the bytes run out, so a
 * short stream keeps the later defaults. writeFull and writeCompact write the same five values in
 * that order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class IosPurchaseLog extends Message
{
    /**
     * Declaration order is the wire order shared by both readers and both writers.
     */
    private String transactionState;
    private String transactionId;
    private String productId;
    /**
     * Read and written as a long through readLong and writeLong; it stays 0 when absent.
     */
    private long transactionDate;
    private String note;
    
    public IosPurchaseLog() {
        super("IOSPurchaseLog1");
        this.transactionState = "";
        this.transactionId = "";
        this.productId = "";
        this.transactionDate = 0L;
        this.note = "";
    }
    
    /**
     * Defaults are assigned before decoding, so every early return leaves the strings non-null and
     * the date 0.
     */
    public IosPurchaseLog(final ByteSource byteSource) throws IOException {
        super("IOSPurchaseLog1", byteSource);
        this.transactionState = "";
        this.transactionId = "";
        this.productId = "";
        this.transactionDate = 0L;
        this.note = "";
        // An empty remainder gives V1 with all defaults, including a date of 0.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            final int read = byteSource.read();
            if (read == 42) {
                // V1 format: three zero bytes, then the fields separated by 42
                if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
                    // Non-zero padding ends decoding with defaults and no version set.
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.transactionState = GameHelper.readString(byteSource);
                // Each later value needs bytes left and an int marker of 42. For example, a stream
                // ending after productId leaves transactionDate 0 and note empty.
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
                this.productId = GameHelper.readString(byteSource);
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                // The date uses readLong, so the V1 writer must emit writeLong at this position.
                this.transactionDate = GameHelper.readLong(byteSource);
                if (byteSource.available() == 0) {
                    return;
                }
                if (GameHelper.readInt(byteSource) != 42) {
                    return;
                }
                this.note = GameHelper.readString(byteSource);
            }
            else {
                if (read != 43) {
                    // An unknown leading byte throws a RuntimeException.
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // tagged format: each field is preceded by its field type
                if (byteSource.available() != 0) {
                    // IosPurchaseLogFieldSwitch sends type 1 to case 1 (read the value) and type 3
                    // to case 2 (stop). Any other type leaves transactionState empty and consumes
                    // no value bytes, and the next block reads the following tag for
                    // transactionId.
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IosPurchaseLogFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.transactionState = GameHelper.readString(byteSource);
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
                // Same dispatch for the next field; each block runs only while bytes remain.
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IosPurchaseLogFieldSwitch.fieldCases[fieldType - 1]) {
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
                    switch (IosPurchaseLogFieldSwitch.fieldCases[fieldType - 1]) {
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
                // Same dispatch for the date, which is read as a long.
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IosPurchaseLogFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.transactionDate = GameHelper.readLong(byteSource);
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
                // The note block lacks case 2; an end tag falls to default and note stays empty.
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    switch (IosPurchaseLogFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.note = GameHelper.readString(byteSource);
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
        // The byte 16 goes before every value, five in all, in declaration order; the date is
        // written with writeLong.
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.transactionState);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.transactionId);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.productId);
        gruntOutputStream.write(16);
        GameHelper.writeLong(gruntOutputStream, this.transactionDate);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, this.note);
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        // An int 42 precedes each of the five values, which the V1 reader checks before every
        // field; the date is written with writeLong.
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.transactionState);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.transactionId);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.productId);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeLong(gruntOutputStream, this.transactionDate);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, this.note);
    }
    
    @Override
    public final String toString() {
        // The labels use transactionID and productID, and the prefix is IOSPurchaseLog. With
        // defaults it prints IOSPurchaseLog [transactionState=, transactionID=, productID=,
        // transactionDate=0, note=].
        final StringBuilder append = new StringBuilder().append("transactionState=");
        final String transactionState = this.transactionState;
        final StringBuilder append2 = append.append(transactionState).append(", transactionID=");
        final String transactionId = this.transactionId;
        final StringBuilder append3 = append2.append(transactionId).append(", productID=");
        final String productId = this.productId;
        final StringBuilder append4 = append3.append(productId).append(", transactionDate=");
        final long transactionDate = this.transactionDate;
        final StringBuilder append5 = append4.append(transactionDate).append(", note=");
        final String note = this.note;
        return "IOSPurchaseLog [" + append5.append(note).append("]");
    }
}
