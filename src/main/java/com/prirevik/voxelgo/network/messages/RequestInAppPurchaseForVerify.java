/*
 * Sends a purchase's product id, transaction id and receipt data so they can be checked, and
 * converts these three strings to and from bytes. writeCompact precedes each string with 0x10 and
 * writeFull precedes each with an int 0x2a. The stream constructor reads the layout named by the
 * first byte, always in the order productId, transactionId, receiptData. Any string absent from
 * the input stays empty.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;

/**
 * Client telling server about a purchase so server can verify the purchase.
 */
public final class RequestInAppPurchaseForVerify extends com.prirevik.grunt.core.Message {
	/**
	 * Id of the purchased product
	 */
    private String productId = "";
	
    private String transactionId = "";
	
    private String receiptData = "";

    public RequestInAppPurchaseForVerify() {
        super("RequestInAppPurchaseForVerify1");
    }

    public RequestInAppPurchaseForVerify(com.prirevik.grunt.core.io.ByteSource in) throws IOException {
        super("RequestInAppPurchaseForVerify1", in);
        // An empty source gives version V1, with all three strings empty.
        if (in.available() == 0) {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
        } else {
            int version = in.read();
            switch (version) {
                // Compact layout: each field is read when its type is 0x01. A type of 0x03 before
                // productId or transactionId returns at once and leaves the later strings empty.
                // Running out of bytes skips the remaining fields.
                case 0x2b:
                    if (in.available() != 0) {
                        switch (readFieldType(0x10, in)) {
                            case 0x01:
                                this.productId = com.prirevik.common.serial.GameHelper.readString(in);
                                break;
                            case 0x03:
                                return;
                        }
                    }
                    if (in.available() != 0) {
                        switch (readFieldType(0x10, in)) {
                            case 0x01:
                                this.transactionId = com.prirevik.common.serial.GameHelper.readString(in);
                                break;
                            case 0x03:
                                return;
                        }
                    }
                    if (in.available() != 0) {
                        switch (readFieldType(0x10, in)) {
                            case 0x01:
                                this.receiptData = com.prirevik.common.serial.GameHelper.readString(in);
                                break;
                        }
                    }
                    break;
                case 0x2a:
                    // Full layout: after 0x2a and three zero bytes, productId is read. Each later
                    // string is read only if bytes remain and the next int is the 0x2a marker. For
                    // example, input where productId is followed by an int other than 0x2a stops
                    // there, with transactionId and receiptData left empty.
                    if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                        setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                        this.productId = com.prirevik.common.serial.GameHelper.readString(in);
                        if (in.available() == 0) {
                            break;
                        }
                        if (com.prirevik.common.serial.GameHelper.readInt(in) != 0x2a) {
                            break;
                        }
                        this.transactionId = com.prirevik.common.serial.GameHelper.readString(in);
                        if (in.available() == 0) {
                            break;
                        }
                        if (com.prirevik.common.serial.GameHelper.readInt(in) != 0x2a) {
                            break;
                        }
                        this.receiptData = com.prirevik.common.serial.GameHelper.readString(in);
                        break;
                    }
                    break;
                // An unknown first byte throws instead of yielding a partly filled message.
                default:
                    throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
        }
    }

    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream out) throws IOException {
        // The compact reader identifies fields only by position, so this order must match its
        // order.
        out.write(0x10);
        com.prirevik.common.serial.GameHelper.writeString(out, this.productId);
        out.write(0x10);
        com.prirevik.common.serial.GameHelper.writeString(out, this.transactionId);
        out.write(0x10);
        com.prirevik.common.serial.GameHelper.writeString(out, this.receiptData);
    }

    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream out) throws IOException {
        // Each 0x2a here is the marker the full reader checks before reading transactionId and
        // receiptData.
        com.prirevik.common.serial.GameHelper.writeInt(out, 0x2a);
        com.prirevik.common.serial.GameHelper.writeString(out, this.productId);
        com.prirevik.common.serial.GameHelper.writeInt(out, 0x2a);
        com.prirevik.common.serial.GameHelper.writeString(out, this.transactionId);
        com.prirevik.common.serial.GameHelper.writeInt(out, 0x2a);
        com.prirevik.common.serial.GameHelper.writeString(out, this.receiptData);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("RequestInAppPurchaseForVerify").append(" [");
        builder.append("productId=").append(this.productId);
        builder.append(", transactionId=").append(this.transactionId);
        builder.append(", receiptData=").append(this.receiptData);
        builder.append("]");
        return builder.toString();
    }
}
