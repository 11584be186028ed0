/*
 * Carries one purchase-data string and reads or writes it in either the numbered layout (a 42
 * marker, then the string) or the tagged layout (tag byte 16, then the string), chosen on read by
 * the first byte.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class IAPCompletePurchaseMessage extends Message {
	public String purchaseData;

	public IAPCompletePurchaseMessage() {
		super("IAPCompletePurchase1");
		this.purchaseData = "";
	}

	public IAPCompletePurchaseMessage(ByteSource input) throws IOException {
		super("IAPCompletePurchase1", input);
		this.purchaseData = "";
		// An empty stream leaves purchaseData as the empty string.
		if (input.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int gruntVersion = input.read();
			// 42 followed by three zero bytes: numbered-field encoding; 43: tagged-field encoding
			if (gruntVersion == 42) {
				if ((input.read() != 0) || (input.read() != 0) || (input.read() != 0)) {
					return;
				}
				this.setVersion(ProtocolVersion.V1);
				// With only one field there is no marker chain, so the string is read directly
				// after the header.
				this.purchaseData = GameHelper.readString(input);
			} else {
				if (gruntVersion != 43) {
					throw new RuntimeException("Incompatable grunt version '" + gruntVersion + "'");
				}
				if (input.available() != 0) {
					// Only VALUE reads the string; END or any other field type leaves the empty
					// default.
					switch (GruntFieldType.values()[this.readFieldType(16, input) - 1]) {
						case VALUE: {
							this.purchaseData = GameHelper.readString(input);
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
	public final void writeCompact(GruntOutputStream output) throws IOException {
		output.write(16);
		GameHelper.writeString(output, this.purchaseData);
	}

	@Override
	public final void writeFull(GruntOutputStream output) throws IOException {
		GameHelper.writeInt(output, 42);
		GameHelper.writeString(output, this.purchaseData);
	}

	@Override
	public final String toString() {
		return (("IAPCompletePurchase" + " [") + (("purchaseData=" + this.purchaseData)) + "]");
	}
}
