/*
 * Carries one guild id for a war summaries request. An empty source gives V1 with guildId 0. A
 * first byte 42 followed by three zero bytes sets V1 and reads the long, 43 reads it only if
 * readFieldType(16, src) yields 1, and any other first byte throws a RuntimeException.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class RequestWarSummaries extends Message {

	public RequestWarSummaries() {
		super("RequestWarSummaries1");
	}

	public RequestWarSummaries(ByteSource src) throws IOException {
		super("RequestWarSummaries1", src);
		if (src.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			// 42 followed by three zero bytes: V1 layout; 43: field-typed layout
			int fieldNumberAndType = src.read();
			if (fieldNumberAndType == 42) {
				if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
					setVersion(ProtocolVersion.V1);
					this.guildId = GameHelper.readLong((InputStream) src);
				}
			} else if (fieldNumberAndType == 43) {
				// readFieldType is only consulted when bytes remain, so a lone 43 header leaves
				// guildId at 0 and the version unset.
				if (src.available() != 0) {
					// field type ordinal 0: read the field
					switch (readFieldType(16, src) - 1) {
					case 0: {
						this.guildId = GameHelper.readLong((InputStream) src);
						break;
					}
					}
				}
			} else {
				throw new RuntimeException("Incompatable grunt version '" + fieldNumberAndType + "'");
			}
		}
	}

	public long guildId = 0L;

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		GameHelper.writeLong(out, this.guildId);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		// Unlike writeCompact, this tags the long with the int 42 rather than the byte 16.
		GameHelper.writeInt(out, 42);
		GameHelper.writeLong(out, this.guildId);
	}

	@Override
	public final String toString() {
		String ret = "";
		ret += "guildID=" + this.guildId;
		return "RequestWarSummaries [" + ret + "]";
	}
}
