/*
 * Carries one user id as a long, decoded from either the 0x2a or the 0x2b grunt layout and encoded
 * by writeFull or writeCompact.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class UnblockUserMessage extends Message {
	public long userId = 0L;

	public UnblockUserMessage() {
		super("UnblockUser1");
	}

	public UnblockUserMessage(ByteSource undecoded) throws IOException {
		super("UnblockUser1", undecoded);
		if (undecoded.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		// 0x2a: fields separated by 0x2a markers, 0x2b: tagged fields
		int version = undecoded.read();
		switch (version) {
			case 0x2a: {
				// After the 0x2a byte and three zero bytes the long follows directly, with no
				// marker before it. Any nonzero byte among the three stops decoding with userId at
				// 0 and no version set.
				if (undecoded.read() != 0 || undecoded.read() != 0 || undecoded.read() != 0) return;
				setVersion(ProtocolVersion.V1);
				this.userId = GameHelper.readLong(undecoded);
				break;
			}
			case 0x2b: {
				header: {
					if (undecoded.available() == 0) break header;
					// The 1-based tag code minus one indexes GruntFieldType.values(). Only VALUE
					// reads the id; END or any other tag leaves it at 0.
					switch (GruntFieldType.values()[readFieldType(16, undecoded) - 1]) {
						case VALUE: {
							this.userId = GameHelper.readLong(undecoded);
							break;
						}
						default:
							break;
					}
				}
				break;
			}
			default:
				throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		// The compact layout is a 0x10 byte followed by the long.
		out.write(0x10);
		GameHelper.writeLong(out, this.userId);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeLong(out, this.userId);
	}

	@Override
	public final String toString() {
		StringBuilder hey = new StringBuilder();

		String string = "";
		hey.append(string);
		string = "userID=" + this.userId + "";
		hey.append(string);
		return "UnblockUser [" + hey.toString() + "]";
	}

}
