/*
 * Carries one machinima command aimed at a character: a character ID, an action kind and a
 * parameter string, each with a default that remains when the field is absent. The stream
 * constructor reads a leading layout byte and picks a decoder. With 42, every field after the ID
 * is guarded by an int 42 marker. With 43, each field carries a status read through readFieldType.
 * writeFull and writeCompact emit the field bodies of those two layouts in the order the
 * constructor reads them, and the action kind travels as its enum ordinal.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class MachinimaAction extends Message {
	
	private long characterID = 0L;
	private MachinimaActionType actionType = MachinimaActionType.PLAY_ANIMATION;
	private String params = "";

	public MachinimaAction() {
		super("MachinimaAction1");
	}
	
	public MachinimaAction(ByteSource stream) throws IOException {
		super("MachinimaAction1", stream);
		// Nothing to read gives a message with every field at its default, still tagged V1.
		if (stream.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
			return;
		}
		int version = stream.read();
		switch (version) {
			case 42: {
				// 42 must be followed by three zero bytes
				if (stream.read() != 0 || stream.read() != 0) {
					// A nonzero padding byte stops decoding before the version is set, so all
					// defaults remain.
					return;
				}
				if (stream.read() != 0) {
					return;
				}
				this.setVersion(ProtocolVersion.V1);
				this.characterID = GameHelper.readLong(stream);
				// Each later field is optional: running out of bytes or meeting a marker other
				// than 42 stops decoding and keeps the remaining defaults.
				if (stream.available() == 0) {
					return;
				}
				if (GameHelper.readInt(stream) != 42) {
					return;
				}
				int subEnumCount = GameHelper.readInt(stream);
				// There are four action kinds, so ordinals 0..3 decode directly and anything else,
				// such as 7 or -1, falls back to PLAY_ANIMATION instead of failing.
				this.actionType = (subEnumCount >= 0 && subEnumCount < MachinimaActionType.getCachedValues().length) ? MachinimaActionType.getCachedValues()[subEnumCount] : MachinimaActionType.PLAY_ANIMATION;
				if (stream.available() == 0) {
					return;
				}
				if (GameHelper.readInt(stream) != 42) {
					return;
				}
				this.params = GameHelper.readString(stream);
				break;
			}
			case 43: {
				// Field status 1 means the field follows, 3 ends the message
				if (stream.available() != 0) {
					// Any status other than 1 or 3 leaves the field at its default and moves on to
					// the next field.
					switch (this.readFieldType(16, stream)) {
						case 1: {
							this.characterID = GameHelper.readLong(stream);
							break;
						}
						case 3: {
							return;
						}
					}
				}
				if (stream.available() != 0) {
					switch (this.readFieldType(16, stream)) {
						case 1: {
							int subEnumCount = GameHelper.readInt(stream);
							this.actionType = (subEnumCount >= 0 && subEnumCount < MachinimaActionType.getCachedValues().length) ? MachinimaActionType.getCachedValues()[subEnumCount] : MachinimaActionType.PLAY_ANIMATION;
							break;
						}
						case 3: {
							return;
						}
					}
				}
				if (stream.available() != 0) {
					switch (this.readFieldType(16, stream)) {
						case 1: {
							this.params = GameHelper.readString(stream);
							break;
						}
					}
				}
				break;
			}
			default: {
				// Layout bytes other than 42 and 43 are rejected with an unchecked exception
				// rather than decoded.
				throw new RuntimeException("Incompatable grunt version '" + version + "'");
			}
		}
	}
	
	@Override
	public final void writeCompact(GruntOutputStream output) throws IOException {
		// Each field is preceded by a 16 byte, the same value the compact decoder passes to
		// readFieldType, in the order ID, action ordinal, params.
		output.write(16);
		GameHelper.writeLong(output, this.characterID);
		output.write(16);
		GameHelper.writeInt(output, this.actionType.ordinal());
		output.write(16);
		GameHelper.writeString(output, this.params);
	}
	
	@Override
	public final void writeFull(GruntOutputStream output) throws IOException {
		// The int 42 before each later field is the marker the full decoder checks, so reordering
		// these writes breaks decoding.
		GameHelper.writeInt(output, 42);
		GameHelper.writeLong(output, this.characterID);
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.actionType.ordinal());
		GameHelper.writeInt(output, 42);
		GameHelper.writeString(output, this.params);
	}
	
	@Override
	public final String toString() {
		final String characterID = "characterID=" + this.characterID;
		final String actionType = ", actionType=" + this.actionType;
		final String params = ", params=" + this.params;
		return "MachinimaAction [" + characterID + actionType + params + "]";
	}
	
}
