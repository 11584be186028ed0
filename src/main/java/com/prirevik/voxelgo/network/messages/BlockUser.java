/*
 * Names one user to block by a long user id, readable from the V1 or the tagged layout and
 * writable in both.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class BlockUser extends Message {

	/**
	 * Stays 0 when the stream is empty, when the V1 header has a non-zero byte, or when the tagged
	 * field is not VALUE.
	 */
	public long userID = 0L;

	public BlockUser() {
		super("BlockUser1");
	}

	public BlockUser(ByteSource inputStream_) throws IOException {
		super("BlockUser1", inputStream_);
		if(inputStream_.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// 42 starts the V1 layout, 43 the tagged layout
			int firstByte = inputStream_.read();
			if(firstByte == 42) {
				// After 42 and three zero bytes the id follows with no further marker.
				if(inputStream_.read() == 0 && inputStream_.read() == 0 && inputStream_.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					this.userID = GameHelper.readLong(inputStream_);
				}
			} else {
				if(firstByte != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
				}

				if(inputStream_.available() != 0) {
					// With a single field there is no END case, and any non-VALUE type leaves
					// userID at 0.
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.userID = GameHelper.readLong(inputStream_);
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
	 * Tagged form: tag byte 16 followed by the long.
	 */
	@Override
	public final void writeCompact(GruntOutputStream outputStream_) throws IOException {
		outputStream_.write(16);
		GameHelper.writeLong(outputStream_, this.userID);
	}

	@Override
	public final void writeFull(GruntOutputStream outputStream_) throws IOException {
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeLong(outputStream_, this.userID);
	}

	@Override
	public final String toString() {
		String iDDomain = "userID=" + this.userID;
		return "BlockUser [" + iDDomain + "]";
	}
}
