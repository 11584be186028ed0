/*
 * Carries one war id as a message, decoded in the constructor and encoded by two writers. An empty
 * source leaves warId at 0 and sets V1. A leading byte 42 reads the long straight away, 43 reads
 * it only when readFieldType(16, src) returns 1, and any other byte throws. writeCompact puts byte
 * 16 before the long, and writeFull puts the int 42 before it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class RequestWarLog extends Message {

	public RequestWarLog() {
		super("RequestWarLog1");
	}

	public RequestWarLog(ByteSource src) throws IOException {
		super("RequestWarLog1", src);
		if (src.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			// 42 followed by three zero bytes: V1 layout; 43: field-typed layout
			int fieldNumberAndType = src.read();
			if (fieldNumberAndType == 42) {
				// The reads short-circuit, so a non-zero byte ends decoding with warId still 0 and
				// no version set.
				if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
					setVersion(ProtocolVersion.V1);
					this.warId = GameHelper.readLong((InputStream) src);
				}
			} else if (fieldNumberAndType == 43) {
				if (src.available() != 0) {
					// field type ordinal 0: read the field
					switch (readFieldType(16, src) - 1) {
					case 0: {
						this.warId = GameHelper.readLong((InputStream) src);
						break;
					}
					}
				}
			} else {
				throw new RuntimeException("Incompatable grunt version '" + fieldNumberAndType + "'");
			}
		}
	}

	/**
	 * Field initializers run after super() and before the constructor body, so declaring this
	 * below the constructors does not reset a decoded value.
	 */
	public long warId = 0L;

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		GameHelper.writeLong(out, this.warId);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		GameHelper.writeLong(out, this.warId);
	}

	@Override
	public final String toString() {
		String ret = "";
		ret += "warID=" + this.warId;
		return "RequestWarLog [" + ret + "]";
	}
}
