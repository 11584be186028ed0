/*
 * Carries a first-reset flag and a difficulty as a message, always in that order. Each field is
 * optional during decoding. Running out of bytes, a missing 42 marker or a result of 3 from
 * readFieldType leaves the remaining fields at false and 0. writeFull puts an int 42 before each
 * value and writeCompact a byte 16, matching what the two decoding branches test for.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class ResetExpedition extends Message {

	public ResetExpedition() {
		super("ResetExpedition1");
	}

	public ResetExpedition(ByteSource src) throws IOException {
		super("ResetExpedition1", src);
		if (src.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			// 42 followed by three zero bytes: V1 layout; 43: field-typed layout
			int fieldNumberAndType = src.read();
			if (fieldNumberAndType == 42) {
				if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
					setVersion(ProtocolVersion.V1);
					// The header's 42 serves as the first field's marker, so the flag is read
					// directly while the difficulty needs its own int 42.
					this.firstEverReset = GameHelper.readBool(src);
					if (src.available() != 0) {
						if ((fieldNumberAndType = GameHelper.readInt(src)) == 42) {
							this.difficulty = GameHelper.readInt(src);
						}
					}
				}
			} else if (fieldNumberAndType == 43) {
				if (src.available() != 0) {
					// field type ordinal 0: read the field, ordinal 2: stop decoding
					switch (readFieldType(16, src) - 1) {
					case 0:
						this.firstEverReset = GameHelper.readBool(src);
					// Case 0 falls through into the empty case 1, so both go on to the difficulty,
					// while case 2 returns and skips it.
					case 1:
						break;
					case 2:
						return;
					}
				}
				if (src.available() != 0) {
					switch (readFieldType(16, src) - 1) {
					case 0: {
						this.difficulty = GameHelper.readInt(src);
						break;
					}
					}
				}
			} else {
				throw new RuntimeException("Incompatable grunt version '" + fieldNumberAndType + "'");
			}
		}
	}

	public boolean firstEverReset = false;
	public int difficulty = 0;

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		GameHelper.writeBool(out, this.firstEverReset);
		out.write(16);
		GameHelper.writeInt(out, this.difficulty);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		GameHelper.writeBool(out, this.firstEverReset);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.difficulty);
	}

	@Override
	public final String toString() {
		String ret = "";
		ret += "firstEverReset=" + this.firstEverReset;
		ret += ", difficulty=" + this.difficulty;
		return "ResetExpedition [" + ret + "]";
	}
}
