/*
 * Carries a tutorial type and step number, read from a byte source in the 42 marker-separated or
 * 43 field-tagged layout and written in compact or full form. Fields are read in the order type,
 * then step. Running out of input or a failed check stops parsing and leaves the remaining fields
 * at DEFAULT and 0.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class ChangeTutorialStep extends Message {
	public TutorialType type = TutorialType.DEFAULT;
	public int step = 0;

	public ChangeTutorialStep() {
		super("ChangeTutorialStep1");
	}

	public ChangeTutorialStep(ByteSource in) throws IOException {
		super("ChangeTutorialStep1", in);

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

				int e_type_index = GameHelper.readInt(in);
				// The type travels as an int index into TutorialType.getCachedValues(). An index
				// below zero, or at or past that array's length, falls back to DEFAULT instead of
				// throwing, so -1 decodes as DEFAULT.
				this.type = e_type_index >= TutorialType.getCachedValues().length
						|| e_type_index < 0 ? TutorialType.DEFAULT
						: TutorialType.getCachedValues()[e_type_index];
				if (in.available() == 0) {
					return;
				}

				// The step must follow the int marker 42; otherwise step stays 0.
				if (GameHelper.readInt(in) != 42) {
					return;
				}

				this.step = GameHelper.readInt(in);
			} else if (grunt_grunt_version == 43) {
				if (in.available() == 0) {
					return;
				}

				// field type codes are 1-based
				GruntFieldType grunt_type_var = GruntFieldType.values()[readFieldType(
						16, in) - 1];

				switch (grunt_type_var) {
				case VALUE:
					int enum_var_ord = GameHelper.readInt(in);
					this.type = enum_var_ord >= TutorialType
							.getCachedValues().length || enum_var_ord < 0 ? TutorialType.DEFAULT
							: TutorialType.getCachedValues()[enum_var_ord];
					break;
				case END:
					return;
				}

				if (in.available() == 0) {
					return;
				}

				grunt_type_var = GruntFieldType.values()[readFieldType(16, in) - 1];

				// Only VALUE reads the step; END or any other type leaves it at 0, since this is
				// the last field.
				switch (grunt_type_var) {
				case VALUE:
					this.step = GameHelper.readInt(in);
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
		out.write(16);
		// The enum is sent as its ordinal, and the reader maps it back by indexing
		// TutorialType.getCachedValues().
		GameHelper.writeInt(out, this.type.ordinal());

		out.write(16);
		GameHelper.writeInt(out, this.step);
	}

	@Override
	public final void writeFull(GruntOutputStream out)
			throws IOException {
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.type.ordinal());

		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.step);
	}

	@Override
	public final String toString() {
		String ret = "ChangeTutorialStep [";

		ret += "type=" + this.type;

		ret += ", step=" + this.step;

		return ret + "]";
	}
}
