/*
 * Carries a resource type and an integer delta as a message. The decoding constructor reads the
 * type as an int ordinal, maps it through ResourceType.getValues() and falls back to DEFAULT when
 * it is out of range. It then reads the delta only if bytes remain and a further marker or field
 * tag allows. Both writers emit the ordinal and then the delta, each behind an int 42 or a byte
 * 16.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class ResourceUpdate extends Message {

	public ResourceUpdate() {
		super("ResourceUpdate1");
	}

	public ResourceUpdate(ByteSource src) throws IOException {
		super("ResourceUpdate1", src);
		if (src.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			// 42 followed by three zero bytes: V1 layout; 43: field-typed layout
			int fieldNumberAndType = src.read();
			if (fieldNumberAndType == 42) {
				if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
					setVersion(ProtocolVersion.V1);
					// Ordinals 0 to 23 select a constant, so 4 gives GOLD, while -1 or 24 give
					// DEFAULT instead of throwing.
					this.type = (fieldNumberAndType = GameHelper.readInt(src)) >= 0 && fieldNumberAndType < ResourceType.getValues().length ? ResourceType.getValues()[fieldNumberAndType] : ResourceType.DEFAULT;
					if (src.available() != 0) {
						if ((fieldNumberAndType = GameHelper.readInt(src)) == 42) {
							this.delta = GameHelper.readInt(src);
						}
					}
				}
			} else if (fieldNumberAndType == 43) {
				if (src.available() != 0) {
					// field type ordinal 0: read the field, ordinal 2: stop decoding
					switch (readFieldType(16, src) - 1) {
					case 0: {
						this.type = (fieldNumberAndType = GameHelper.readInt(src)) >= 0 && fieldNumberAndType < ResourceType.getValues().length ? ResourceType.getValues()[fieldNumberAndType] : ResourceType.DEFAULT;
						break;
					}
					// A result of 3 from readFieldType ends decoding here, leaving delta at 0.
					case 2:
						return;
					}
				}
				if (src.available() != 0) {
					switch (readFieldType(16, src) - 1) {
					case 0: {
						this.delta = GameHelper.readInt(src);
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
	 * DEFAULT is also what an unknown ordinal decodes to, so the two cannot be told apart after
	 * decoding.
	 */
	public ResourceType type = ResourceType.DEFAULT;
	public int delta = 0;

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		// Writes ordinal(), so a DEFAULT type goes out as 0.
		GameHelper.writeInt(out, this.type.ordinal());
		out.write(16);
		GameHelper.writeInt(out, this.delta);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.type.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.delta);
	}

	@Override
	public String toString() {
		String ret = "";
		ret += "type=" + this.type;
		ret += ", delta=" + this.delta;
		return "ResourceUpdate [" + ret + "]";
	}
}
