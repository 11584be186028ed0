/*
 * Carries one boolean flag, clearMercenary, and converts it to and from bytes. The ByteSource
 * constructor accepts the 42 marker layout, which writeFull produces, or the 43 field-type layout,
 * which writeCompact produces. An empty source gives a V1 message with the flag false.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;

public class CryptHeroesUpdateMessage extends Message {

	public boolean clearMercenary = false;

	public CryptHeroesUpdateMessage() {

		super("CryptHeroesUpdate1");

	}

	public CryptHeroesUpdateMessage(ByteSource byteSource) throws IOException {
		super("CryptHeroesUpdate1", byteSource);
		if (byteSource.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		int version = byteSource.read();
		// Old format: three zero bytes follow the marker
		if (version == 42) {
			// If any of these bytes is non-zero, decoding returns with the flag false and no
			// version set.
			if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
				return;
			}
			setVersion(ProtocolVersion.V1);
			this.clearMercenary = GameHelper.readBool(byteSource);
			return;
		}
		// Any first byte other than 42 or 43 throws a RuntimeException.
		if (version != 43) {
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
		do {
			if (byteSource.available() == 0)
				break;
			// Only a VALUE field type reads the flag, and any other type, END included, leaves it
			// false. The trailing break makes this block run once.
			switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
				case VALUE:
					this.clearMercenary = GameHelper.readBool(byteSource);
					break;
				default:
					break;
			}
			break;
		} while (true);
	}

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		// 16 is the value the reader passes to readFieldType before reading the flag.
		out.write(16);
		GameHelper.writeBool(out, this.clearMercenary);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		GameHelper.writeBool(out, this.clearMercenary);
	}

	@Override
	public String toString() {
		java.lang.StringBuilder builder = new java.lang.StringBuilder();
		String clearMercenaryText = "clearMercenary=" + this.clearMercenary;
		return ((builder.append("CryptHeroesUpdate [").append(clearMercenaryText)).append("]").toString());
	}

}
