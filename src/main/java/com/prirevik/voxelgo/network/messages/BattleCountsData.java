/*
 * Carries battle counts (battles fought, battles won and a kill count held as a long) in the same
 * two wire layouts as the other messages. The stream constructor sends a 42 header to readFull and
 * a 43 header to tag-by-tag reading. writeFull and writeCompact produce those layouts in the same
 * three-field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class BattleCountsData extends Message {

	public int totalBattles = 0;
	public int battlesWon = 0;
	public long kills = 0L;

	public BattleCountsData() {
		super("BattleCountsData1");
	}

	public BattleCountsData(ByteSource inputStream_) throws IOException {
		super("BattleCountsData1", inputStream_);
		if(inputStream_.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// 42 starts the V1 layout, 43 the tagged layout
			int firstByte = inputStream_.read();
			if(firstByte == 42) {
				// Only a 42 followed by three zero bytes counts as V1; otherwise nothing more is
				// read and the counts stay 0.
				if(inputStream_.read() == 0 && inputStream_.read() == 0 && inputStream_.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					this.readFull(inputStream_, true);
				}
			} else {
				if(firstByte != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
				}

				if(inputStream_.available() != 0) {
					// A VALUE sets the field, END ends the read with later counts left at 0, and
					// other field types skip the assignment.
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.totalBattles = GameHelper.readInt(inputStream_);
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
							this.battlesWon = GameHelper.readInt(inputStream_);
							break;
						}
						case END: {
							return;
						}
						default: {
						}
					}
				}

				// kills is the last field, so it has no END case.
				if(inputStream_.available() != 0) {
					switch (GruntFieldType.values()[this.readFieldType(16, inputStream_) - 1]) {
						case VALUE: {
							this.kills = GameHelper.readLong(inputStream_);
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
	 * With rr true the leading marker is assumed consumed. Each later count needs an int 42 first,
	 * and a missing one, for example right after totalBattles, leaves battlesWon and kills
	 * unchanged.
	 */
	public final void readFull(ByteSource inputStream_, boolean rr) throws IOException {
		if(rr || inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
			this.totalBattles = GameHelper.readInt(inputStream_);
			if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
				this.battlesWon = GameHelper.readInt(inputStream_);
				if(inputStream_.available() != 0 && GameHelper.readInt(inputStream_) == 42) {
					this.kills = GameHelper.readLong(inputStream_);
				}
			}
		}
	}

	/**
	 * Tagged form: a 16 tag byte before each count, in read order.
	 */
	@Override
	public final void writeCompact(GruntOutputStream outputStream_) throws IOException {
		outputStream_.write(16);
		GameHelper.writeInt(outputStream_, this.totalBattles);
		outputStream_.write(16);
		GameHelper.writeInt(outputStream_, this.battlesWon);
		outputStream_.write(16);
		GameHelper.writeLong(outputStream_, this.kills);
	}

	@Override
	public final void writeFull(GruntOutputStream outputStream_) throws IOException {
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeInt(outputStream_, this.totalBattles);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeInt(outputStream_, this.battlesWon);
		GameHelper.writeInt(outputStream_, 42);
		GameHelper.writeLong(outputStream_, this.kills);
	}

	@Override
	public final String toString() {
		String totalBattlesDomain = "totalBattles=" + this.totalBattles;
		totalBattlesDomain = totalBattlesDomain + ", battlesWon=" + this.battlesWon;
		totalBattlesDomain = totalBattlesDomain + ", kills=" + this.kills;
		return "BattleCountsData [" + totalBattlesDomain + "]";
	}
}
