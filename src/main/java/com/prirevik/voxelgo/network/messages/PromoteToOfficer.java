/*
 * Holds a long user id and a GuildRole and converts them to and from two wire layouts, chosen by
 * the first byte read. 42 selects the full layout, with int markers of 42, and 43 selects the
 * compact layout, with a field type before each field. On the wire the id comes first and the role
 * second, although the role field is declared first.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/** Promote the specified user to officer */
public final class PromoteToOfficer extends com.prirevik.grunt.core.Message {
	/**
	 * Also serves as the fallback when a received role ordinal is out of range.
	 */
	public GuildRole currentClientRole = GuildRole.MEMBER;

	public long userToPromote = 0;

	public PromoteToOfficer() {
		super("PromoteToOfficer1");
	}

	public PromoteToOfficer(ByteSource input) throws IOException {
		super("PromoteToOfficer1", input);
		if (input.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			int read = input.read();
			if (read == 42) {
				if (input.read() != 0 || input.read() != 0 || input.read() != 0) {
					return;
				}
				setVersion(ProtocolVersion.V1);
				// In the full layout the id follows the four checked bytes directly, with no
				// marker of its own; only the role needs an int 42 marker before it.
				this.userToPromote = com.prirevik.common.serial.GameHelper.readLong((InputStream) input);
				if (input.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(input) == 42) {
					int roleIndex = com.prirevik.common.serial.GameHelper.readInt(input);
					// The role travels as its ordinal, so a received -1, or any index at or past
					// the number of roles, decodes to MEMBER instead of throwing.
					this.currentClientRole = (roleIndex < 0 || roleIndex >= GuildRole.getCachedValues().length) ? GuildRole.MEMBER : GuildRole.getCachedValues()[roleIndex];
				}
			} else if (read == 43) {
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							this.userToPromote = com.prirevik.common.serial.GameHelper.readLong((InputStream) input);
							break;
						case END:
							return;
					}
				}
				// The role block has no END case, so a field type other than VALUE leaves the role
				// at MEMBER.
				if (input.available() != 0) {
					GruntFieldType fieldType = GruntFieldType.values()[readFieldType(16, input) - 1];
					switch (fieldType) {
						case VALUE:
							int roleIndex = com.prirevik.common.serial.GameHelper.readInt(input);
							this.currentClientRole = (roleIndex < 0 || roleIndex >= GuildRole.getCachedValues().length) ? GuildRole.MEMBER : GuildRole.getCachedValues()[roleIndex];
							break;
					}
				}
			} else {
				throw new RuntimeException("Incompatable grunt version '" + read + "'");
			}
		}
	}

	/**
	 * Emits tag 16 before the id and before the role ordinal, in the order the 43 branch reads
	 * them.
	 */
	@Override
	public final void writeCompact(GruntOutputStream output) throws IOException {
		output.write(16);
		com.prirevik.common.serial.GameHelper.writeLong(output, this.userToPromote);
		output.write(16);
		// Writing ordinal() ties the wire value to GuildRole's declaration order, so reordering
		// its constants changes what receivers decode.
		com.prirevik.common.serial.GameHelper.writeInt(output, this.currentClientRole.ordinal());
	}

	/**
	 * Writes an int 42 marker before each field in wire order; the reader checks the first marker
	 * byte by byte and the second with readInt.
	 */
	@Override
	public final void writeFull(GruntOutputStream output) throws IOException {
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeLong(output, this.userToPromote);
		com.prirevik.common.serial.GameHelper.writeInt(output, 42);
		com.prirevik.common.serial.GameHelper.writeInt(output, this.currentClientRole.ordinal());
	}

	@Override
	public final String toString() {
		return "PromoteToOfficer [userToPromote=" + this.userToPromote + ", currentClientRole=" + this.currentClientRole + "]";
	}
}
