/*
 * Carries a purchase request as three strings: product id, entry point and purchase id. The stream
 * constructor reads them in that order from either the V1 layout, with a 42 marker between
 * strings, or the tagged layout. Both writers emit the same order. All fields are private and
 * within this class only the stream constructor assigns them.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class BetaPurchase extends Message {

	/**
	 * Empty strings stand for fields the stream did not carry.
	 */
	private String productId = "";
	private String entryPoint = "";
	private String purchaseID = "";

	public BetaPurchase() {
		super("BetaPurchase1");
	}

	public BetaPurchase(ByteSource inputStream_) throws IOException {
		super("BetaPurchase1", inputStream_);
		if(inputStream_.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// 42 starts the V1 layout, 43 the tagged layout
			int firstByte = inputStream_.read();
			if(firstByte == 42) {
				if(inputStream_.read() == 0 && inputStream_.read() == 0 && inputStream_.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					// productId comes straight after the 42 0 0 0 header; entryPoint and
					// purchaseID each need an int 42 marker first, and a missing marker stops
					// reading with the rest left empty.
					this.productId = GameHelper.readString(inputStream_);
					if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
						this.entryPoint = GameHelper.readString(inputStream_);
						if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
							this.purchaseID = GameHelper.readString(inputStream_);
						}
					}
				}
			} else {
				// Other first bytes throw with the offending value in the message.
				if(firstByte != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.productId = GameHelper.readString(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.entryPoint = GameHelper.readString(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					// purchaseID is last, so an END here just falls to default.
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.purchaseID = GameHelper.readString(inputStream_);
							break;
						}
						default: {
						}
					}
				}

			}
		}
	}

	/**
	 * Writes each string behind a 16 tag byte, in the order the tagged reader expects.
	 */
	@Override
	public final void writeCompact(GruntOutputStream outputStream_) throws IOException {
		outputStream_.write(16);
		GameHelper.writeString(outputStream_, this.productId);
		outputStream_.write(16);
		GameHelper.writeString(outputStream_, this.entryPoint);
		outputStream_.write(16);
		GameHelper.writeString(outputStream_, this.purchaseID);
	}

	@Override
	public final void writeFull(GruntOutputStream outputStream_) throws IOException {
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeString(outputStream_, this.productId);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeString(outputStream_, this.entryPoint);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeString(outputStream_, this.purchaseID);
	}

	@Override
	public final String toString() {
		String productIdDomain = "productId=" + this.productId;
		productIdDomain = productIdDomain + ", entryPoint=" + this.entryPoint;
		productIdDomain = productIdDomain + ", purchaseID=" + this.purchaseID;
		return "BetaPurchase [" + productIdDomain + "]";
	}
}
