/*
 * Carries a TutorialType and three ints, version, step and maxStep, through the grunt wire
 * layouts. The decoding constructor reads a format byte. On 0x2a it passes the rest to readFull as
 * marker-separated fields, on 0x2b it walks tagged fields, and on any other byte it throws.
 * writeFull and writeCompact emit the two layouts, and every reader and writer keeps the order
 * type, version, step, maxStep.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class TutorialActMessage extends Message {
	public TutorialType type = TutorialType.DEFAULT;
	/**
	 * The field version is message data, separate from the local format byte of the same name in
	 * the decoding constructor.
	 */
	public int version = 0, step = 0, maxStep = 0;

	public TutorialActMessage() {
		super("TutorialAct1");
	}

	public TutorialActMessage(ByteSource undecoded) throws IOException {
		super("TutorialAct1", undecoded);
		if (undecoded.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		// 0x2a: fields separated by 0x2a markers, 0x2b: tagged fields
		int version = undecoded.read();
		switch (version) {
			case 0x2a: {
				// 0x2a must be followed by three zero bytes; otherwise decoding returns with all
				// defaults kept and setVersion never called.
				if (undecoded.read() != 0 || undecoded.read() != 0 || undecoded.read() != 0) return;
				setVersion(ProtocolVersion.V1);
				readFull(undecoded, true);
				break;
			}
			case 0x2b: {
				header: {
					if (undecoded.available() == 0) break header;
					// readFieldType gives a 1-based code, so one is subtracted to index
					// GruntFieldType.values(). VALUE reads the field, END returns with the later
					// fields at defaults, and any other tag leaves this field unchanged and moves
					// to the next block.
					switch (GruntFieldType.values()[readFieldType(16, undecoded) - 1]) {
						case VALUE: {
							int value = GameHelper.readInt(undecoded);
							// Ordinal 3 decodes to ACHIEVEMENTS, while -1 or 41 (past the 41
							// constants) fall back to DEFAULT instead of throwing.
							this.type = value < 0 || value >= TutorialType.getCachedValues().length ? TutorialType.DEFAULT : TutorialType.getCachedValues()[value];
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
							this.version = GameHelper.readInt(undecoded);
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
							this.step = GameHelper.readInt(undecoded);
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
					// The final block has no END case, so END falls to default and leaves maxStep
					// at 0.
					switch (GruntFieldType.values()[readFieldType(16, undecoded) - 1]) {
						case VALUE: {
							this.maxStep = GameHelper.readInt(undecoded);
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

	/** Reads the 0x2a separated fields; when first is set, no marker precedes the first field. */
	public final void readFull(ByteSource undecoded, boolean first) throws IOException {
		// With first false, an int 0x2a marker must open the input, and every later field needs
		// one too. End of input or a different int returns early, leaving that field and the rest
		// at whatever values the object already held.
		if (!first) {
			if (undecoded.available() == 0) return;
			if (GameHelper.readInt(undecoded) != 0x2a) return;
		}
		int value = GameHelper.readInt(undecoded);
		this.type = value < 0 || value >= TutorialType.getCachedValues().length ? TutorialType.DEFAULT : TutorialType.getCachedValues()[value];
		if (undecoded.available() == 0) return;
		if (GameHelper.readInt(undecoded) != 0x2a) return;
		this.version = GameHelper.readInt(undecoded);
		if (undecoded.available() == 0) return;
		if (GameHelper.readInt(undecoded) != 0x2a) return;
		this.step = GameHelper.readInt(undecoded);
		if (undecoded.available() == 0) return;
		if (GameHelper.readInt(undecoded) != 0x2a) return;
		this.maxStep = GameHelper.readInt(undecoded);
	}

	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		// In the compact layout a 0x10 byte precedes each value.
		out.write(0x10);
		GameHelper.writeInt(out, this.type.ordinal());
		out.write(0x10);
		GameHelper.writeInt(out, this.version);
		out.write(0x10);
		GameHelper.writeInt(out, this.step);
		out.write(0x10);
		GameHelper.writeInt(out, this.maxStep);
	}

	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeInt(out, this.type.ordinal());
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeInt(out, this.version);
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeInt(out, this.step);
		GameHelper.writeInt(out, 0x2a);
		GameHelper.writeInt(out, this.maxStep);
	}

	@Override
	public final String toString() {
		StringBuilder hey = new StringBuilder();

		String string = "";
		hey.append(string);
		string = "type=" + this.type + ", ";
		hey.append(string);
		string = "version=" + this.version + ", ";
		hey.append(string);
		string = "step=" + this.step + ", ";
		hey.append(string);
		string = "maxStep=" + this.maxStep + "";
		hey.append(string);
		return "TutorialAct [" + hey.toString() + "]";
	}

}
