/*
 * Carries one battle's id, attacker id, defender id and mode, read from either the V1 or the
 * tagged layout and written in both. It has no readFull, so the V1 branch of the stream
 * constructor reads the fields inline. The field order there, in the tagged branch and in both
 * writers must stay the same. The fields are private and within this class only the stream
 * constructor assigns them.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class Battle extends Message {

	/**
	 * All four fields keep these defaults when a stream ends early or has an END before them.
	 */
	private long battleID = 0L;
	private long attackerID = 0L;
	private long defenderID = 0L;
	private BattleMode gameMode = BattleMode.DEFAULT;

	public Battle() {
		super("Battle1");
	}

	public Battle(ByteSource inputStream_) throws IOException {
		super("Battle1", inputStream_);
		if(inputStream_.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// 42 starts the V1 layout, 43 the tagged layout
			int firstByte = inputStream_.read();
			if(firstByte == 42) {
				if(inputStream_.read() == 0 && inputStream_.read() == 0 && inputStream_.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					// battleID follows the 42 0 0 0 bytes directly with no marker of its own; each
					// later field needs a further int 42, and the first absent one stops the read.
					this.battleID = GameHelper.readLong(inputStream_);
					if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
						this.attackerID = GameHelper.readLong(inputStream_);
						if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
							this.defenderID = GameHelper.readLong(inputStream_);
							if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
								int pbmsg_enum_int = GameHelper.readInt(inputStream_);
								// Ordinals outside BattleMode's cached values, for example -1,
								// fall back to DEFAULT.
								this.gameMode = pbmsg_enum_int >= 0 && pbmsg_enum_int < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[pbmsg_enum_int]:BattleMode.DEFAULT;
							}
						}
					}
				}
			} else {
				// Any other first byte is rejected with a RuntimeException naming it.
				if(firstByte != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.battleID = GameHelper.readLong(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.attackerID = GameHelper.readLong(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.defenderID = GameHelper.readLong(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				if(inputStream_.available() != 0) {
					// The last field has no END case, so an END here hits default and the
					// constructor finishes the same way.
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							int pbmsg_enum_int = GameHelper.readInt(inputStream_);
							this.gameMode = pbmsg_enum_int >= 0 && pbmsg_enum_int < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[pbmsg_enum_int]:BattleMode.DEFAULT;
							break;
						}
						default: {
						}
					}
				}

			}
		}
	}

	/**
	 * Writes the tagged layout, a 16 tag byte before each field, with gameMode sent as its
	 * ordinal.
	 */
	@Override
	public final void writeCompact(GruntOutputStream outputStream_) throws IOException {
		outputStream_.write(16);
		GameHelper.writeLong(outputStream_, this.battleID);
		outputStream_.write(16);
		GameHelper.writeLong(outputStream_, this.attackerID);
		outputStream_.write(16);
		GameHelper.writeLong(outputStream_, this.defenderID);
		outputStream_.write(16);
		GameHelper.writeInt(outputStream_, this.gameMode.ordinal());
	}

	/**
	 * Writes the V1 layout, an int 42 before each field including the first.
	 */
	@Override
	public final void writeFull(GruntOutputStream outputStream_) throws IOException {
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeLong(outputStream_, this.battleID);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeLong(outputStream_, this.attackerID);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeLong(outputStream_, this.defenderID);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeInt(outputStream_, this.gameMode.ordinal());
	}

	@Override
	public final String toString() {
		String iDDomain = "iD=" + this.battleID;
		iDDomain = iDDomain + ", attackerID=" + this.attackerID;
		iDDomain = iDDomain + ", defenderID=" + this.defenderID;
		iDDomain = iDDomain + ", gameMode=" + this.gameMode;
		return "Battle [" + iDDomain + "]";
	}
}
