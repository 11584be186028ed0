/*
 * Holds a DurationKind and a long time value and converts them between objects and the grunt
 * layouts. The constructor decodes either 0x2a marker-separated or 0x2b tagged input, and
 * writeFull and writeCompact encode the values with type before time.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class UpdateUserTimeMessage extends Message {
	/**
	 * Private, with no setters in this class; apart from the defaults, values arrive only through
	 * the decoding constructor.
	 */
	private DurationKind type = DurationKind.DEFAULT;
	private long time = 0L;

	public UpdateUserTimeMessage() {
		super("UpdateUserTime1");
	}

	public UpdateUserTimeMessage(ByteSource undecoded) throws IOException {
		super("UpdateUserTime1", undecoded);
		if (undecoded.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		// 0x2a: fields separated by 0x2a markers, 0x2b: tagged fields
		int version = undecoded.read();
		switch (version) {
			case 0x2a: {
				// Three zero bytes must follow 0x2a; otherwise decoding returns with defaults kept
				// and no version set.
				if (undecoded.read() != 0 || undecoded.read() != 0 || undecoded.read() != 0) return;
				setVersion(ProtocolVersion.V1);
				int value = GameHelper.readInt(undecoded);
				// Ordinals outside DurationKind's range, such as -1, decode as
				// DurationKind.DEFAULT rather than throwing.
				this.type = value < 0 || value >= DurationKind.getCachedValues().length ? DurationKind.DEFAULT : DurationKind.getCachedValues()[value];
				// time is optional: end of input keeps it at 0, and an int other than 0x2a before
				// it also leaves it at 0.
				if (undecoded.available() == 0) break;
				if (GameHelper.readInt(undecoded) != 0x2a) return;
				this.time = GameHelper.readLong(undecoded);
				break;
			}
			case 0x2b: {
				header: {
					if (undecoded.available() == 0) break header;
					// The 1-based tag code minus one indexes GruntFieldType.values(). END here
					// returns before the time block, keeping time at 0.
					switch (GruntFieldType.values()[readFieldType(16, undecoded) - 1]) {
						case VALUE: {
							int value = GameHelper.readInt(undecoded);
							this.type = value < 0 || value >= DurationKind.getCachedValues().length ? DurationKind.DEFAULT : DurationKind.getCachedValues()[value];
							break;
						}
						case END:
							return;
						default:
							break;
					}
				}
				header: {
					if (undecoded.available() == 0) break header;
					switch (GruntFieldType.values()[readFieldType(16, undecoded) - 1]) {
						case VALUE: {
							this.time = GameHelper.readLong(undecoded);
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
		// In the compact layout each value is preceded by a 0x10 byte.
		out.write(0x10);
		GameHelper.writeInt(out, this.type.ordinal());
		out.write(0x10);
		GameHelper.writeLong(out, this.time);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeInt(out, this.type.ordinal());
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeLong(out, this.time);
	}

	@Override
	public final String toString() {
		StringBuilder hey = new StringBuilder();

		String string = "";
		hey.append(string);
		string = "type=" + this.type + ", ";
		hey.append(string);
		string = "time=" + this.time + "";
		hey.append(string);
		return "UpdateUserTime [" + hey.toString() + "]";
	}

}
