/*
 * Carries one guild id as a message, written behind either an int 42 marker or a byte 16 tag. The
 * decoding constructor leaves guildId at 0 in three cases: an empty source, a 42 whose next three
 * bytes are not all zero, and a 43 whose field type is not 1. It throws on any other first byte.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class RequestWarSeasonResults extends Message {

	public RequestWarSeasonResults() {
		super("RequestWarSeasonResults1");
	}

	public RequestWarSeasonResults(ByteSource src) throws IOException {
		super("RequestWarSeasonResults1", src);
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

	/**
	 * The field is private and this final class has no setter, so an instance built with the
	 * no-argument constructor always encodes 0.
	 */
	private long guildId = 0L;

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		GameHelper.writeLong(out, this.guildId);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		GameHelper.writeLong(out, this.guildId);
	}

	@Override
	public final String toString() {
		String ret = "";
		ret += "guildID=" + this.guildId;
		return "RequestWarSeasonResults [" + ret + "]";
	}
}
