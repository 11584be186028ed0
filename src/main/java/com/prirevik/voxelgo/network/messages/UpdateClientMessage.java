/*
 * Holds three strings and one int, in the order message, updateUrl, minVersion, updatePackage, and
 * moves them through the grunt wire layouts. The decoding constructor reads a format byte: 0x2a
 * means marker-separated fields, 0x2b means tagged fields, and any other byte throws a
 * RuntimeException. writeFull and writeCompact emit those two layouts in the same field order the
 * readers expect.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class UpdateClientMessage extends Message {
	/**
	 * Every field the input omits keeps its empty string or zero.
	 */
	public String message = "", updateUrl = "", updatePackage = "";
	public int minVersion = 0;

	public UpdateClientMessage() {
		super("UpdateClient1");
	}

	public UpdateClientMessage(ByteSource undecoded) throws IOException {
		super("UpdateClient1", undecoded);
		if (undecoded.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		// 0x2a: fields separated by 0x2a markers, 0x2b: tagged fields
		int version = undecoded.read();
		switch (version) {
			case 0x2a: {
				// Three zero bytes must follow the format byte; if not, decoding ends with all
				// defaults and no version set.
				if (undecoded.read() != 0 || undecoded.read() != 0 || undecoded.read() != 0) return;
				setVersion(ProtocolVersion.V1);
				this.message = GameHelper.readString(undecoded);
				// Each following field is optional. End of input ends decoding normally, and an
				// int other than 0x2a ends it too, keeping defaults for that field and all later
				// ones, so input holding only the message text still decodes.
				if (undecoded.available() == 0) break;
				if (GameHelper.readInt(undecoded) != 0x2a) return;
				this.updateUrl = GameHelper.readString(undecoded);
				if (undecoded.available() == 0) break;
				if (GameHelper.readInt(undecoded) != 0x2a) return;
				this.minVersion = GameHelper.readInt(undecoded);
				if (undecoded.available() == 0) break;
				if (GameHelper.readInt(undecoded) != 0x2a) return;
				this.updatePackage = GameHelper.readString(undecoded);
				break;
			}
			case 0x2b: {
				header: {
					if (undecoded.available() == 0) break header;
					// Each tagged block works the same way: the 1-based code from readFieldType
					// indexes GruntFieldType.values(), VALUE reads the value, and END returns with
					// the later fields at defaults.
					switch (GruntFieldType.values()[readFieldType(16, undecoded) - 1]) {
						case VALUE: {
							this.message = GameHelper.readString(undecoded);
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
							this.updateUrl = GameHelper.readString(undecoded);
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
							this.minVersion = GameHelper.readInt(undecoded);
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
					// The final block has no END case; any tag other than VALUE leaves
					// updatePackage empty.
					switch (GruntFieldType.values()[readFieldType(16, undecoded) - 1]) {
						case VALUE: {
							this.updatePackage = GameHelper.readString(undecoded);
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
		out.write(0x10);
		GameHelper.writeString(out, this.message);
		out.write(0x10);
		GameHelper.writeString(out, this.updateUrl);
		out.write(0x10);
		// minVersion is written as an int between the string fields, matching its third position
		// in both readers.
		GameHelper.writeInt(out, this.minVersion);
		out.write(0x10);
		GameHelper.writeString(out, this.updatePackage);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeString(out, this.message);
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeString(out, this.updateUrl);
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeInt(out, this.minVersion);
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeString(out, this.updatePackage);
	}

	@Override
	public String toString() {
		StringBuilder hey = new StringBuilder();

		String string = "";
		hey.append(string);
		string = "message=" + this.message + ", ";
		hey.append(string);
		string = "updateURL=" + this.updateUrl + ", ";
		hey.append(string);
		string = "minVersion=" + this.minVersion + ", ";
		hey.append(string);
		string = "updatePackage=" + this.updatePackage + "";
		hey.append(string);
		return "UpdateClient [" + hey.toString() + "]";
	}

}
