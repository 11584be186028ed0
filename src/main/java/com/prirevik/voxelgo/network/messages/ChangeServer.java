/*
 * Carries a host, port and content location, decoded from a byte source in one of two layouts
 * picked by a leading version byte and encoded in a compact or full layout. Fields are read in the
 * order host, port, contentLocation. Running out of input or a failed check stops parsing and
 * leaves the later fields at their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class ChangeServer extends Message {
	public String host = "";
	public int port = 0;
	private String contentLocation = "";

	public ChangeServer() {
		super("ChangeServer1");
	}

	public ChangeServer(ByteSource in) throws IOException {
		super("ChangeServer1", in);

		// An empty source yields a V1 message with default fields; byte 42 selects the
		// marker-separated layout, 43 the field-tagged layout, and any other byte throws.
		if (in.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int grunt_grunt_version = in.read();

			if (grunt_grunt_version == 42) {
				// legacy format: three zero bytes, then fields separated by 42
				if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
					return;
				}

				this.setVersion(ProtocolVersion.V1);

				this.host = GameHelper.readString(in);
				if (in.available() == 0) {
					return;
				}

				// Port and contentLocation must each follow the int marker 42, so a wrong marker
				// before port leaves port 0 and contentLocation empty.
				if (GameHelper.readInt(in) != 42) {
					return;
				}

				this.port = GameHelper.readInt(in);
				if (in.available() == 0) {
					return;
				}

				if (GameHelper.readInt(in) != 42) {
					return;
				}

				this.contentLocation = GameHelper.readString(in);
			} else if (grunt_grunt_version == 43) {
				if (in.available() == 0) {
					return;
				}

				// field type codes are 1-based
				GruntFieldType grunt_type_var = GruntFieldType.values()[readFieldType(
						16, in) - 1];

				// VALUE reads the field and END stops parsing; any other type leaves the field at
				// its default and moves on to the next one.
				switch (grunt_type_var) {
				case VALUE:
					this.host = GameHelper.readString(in);
					break;
				case END:
					return;
				}

				if (in.available() == 0) {
					return;
				}

				grunt_type_var = GruntFieldType.values()[readFieldType(16, in) - 1];

				switch (grunt_type_var) {
				case VALUE:
					this.port = GameHelper.readInt(in);
					break;
				case END:
					return;
				}

				if (in.available() == 0) {
					return;
				}

				grunt_type_var = GruntFieldType.values()[readFieldType(16, in) - 1];

				switch (grunt_type_var) {
				case VALUE:
					this.contentLocation = GameHelper.readString(in);
					break;
				}
			} else {
				throw new RuntimeException("Incompatable grunt version '"
						+ grunt_grunt_version + "'");
			}
		}
	}

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		// Each field is prefixed by the byte 16, the same value the tagged-layout reader passes to
		// readFieldType.
		out.write(16);
		GameHelper.writeString(out, this.host);

		out.write(16);
		GameHelper.writeInt(out, this.port);

		out.write(16);
		GameHelper.writeString(out, this.contentLocation);
	}

	@Override
	public final void writeFull(GruntOutputStream out)
			throws IOException {
		// Each field is prefixed by the int 42, the separator the legacy reader checks for.
		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.host);

		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.port);

		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.contentLocation);
	}

	@Override
	public final String toString() {
		String ret = "ChangeServer [";

		ret += "host=" + this.host;

		ret += ", port=" + this.port;

		ret += ", contentLocation=" + this.contentLocation;

		return ret + "]";
	}
}
