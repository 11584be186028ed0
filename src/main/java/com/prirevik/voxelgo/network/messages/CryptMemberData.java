/*
 * Holds one member's crypt stats and converts them to and from bytes in two layouts. writeFull
 * writes the V1 layout, with an int 42 before every field. writeCompact writes the tagged layout,
 * with a 16 before every field. The ByteSource constructor resets every field, then calls
 * readData, which picks the layout from the first byte and passes V1 input to readFull. Both
 * readers fill fields in one fixed order and can stop early, so any field they do not reach keeps
 * its default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class CryptMemberData extends Message {
	public long userID;
	public int whiteSkulls;
	public int goldSkulls;
	public int enemyPowerDefeated;
	public int attacksDone;
	public boolean leftGuild;

	public CryptMemberData() {
		super("CryptMemberData1");
		this.userID = 0L;
		this.whiteSkulls = 0;
		this.goldSkulls = 0;
		this.enemyPowerDefeated = 0;
		this.attacksDone = 0;
		this.leftGuild = false;
	}

	public CryptMemberData(ByteSource bs) throws IOException {
		super("CryptMemberData1", bs);
		// These resets give zero or false to any field that readData does not reach, for example
		// when the stream ends early or holds an end marker.
		this.userID = 0L;
		this.whiteSkulls = 0;
		this.goldSkulls = 0;
		this.enemyPowerDefeated = 0;
		this.attacksDone = 0;
		this.leftGuild = false;
		this.readData(bs);
	}

	// 42 followed by three zero bytes starts the old V1 layout, 43 starts the tagged field layout
	private void readData(ByteSource bs) throws IOException {
		// An empty stream counts as V1, with every field left at its default.
		if(bs.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int bytesReceived = bs.read();
			if(bytesReceived == 42) {
				// If any of the three bytes is not zero, the && stops there: no version is set and
				// no field is read. When all three are zero the header is already consumed, so
				// readFull is called with includeAll true and skips its first marker check.
				if(bs.read() == 0 && bs.read() == 0 && bs.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					this.readFull(bs, true);
				}
			} else {
				// Any first byte other than 42 or 43 ends parsing here; for example, 44 gives
				// "Incompatable grunt version '44'".
				if(bytesReceived != 43) {
					throw new RuntimeException("Incompatable grunt version '" + bytesReceived + "'");
				}

				boolean kickPlayer = false;
				if(bs.available() != 0) {
					// readFieldType returns a 1-based code, and ordinalMap is indexed by that code
					// minus one. Code 1 maps to case 1 and reads the field. Code 3 maps to case 2,
					// the end marker. Code 2 maps to 0, which matches no case, so this field keeps
					// its default and parsing moves on.
					switch(CryptMemberDataSwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
					case 1:
						this.userID = GameHelper.readLong(bs);
						break;
					case 2:
						kickPlayer = true;
					}
				}

				// After an end marker, every later field keeps its default; the same check follows
				// each field below.
				if(kickPlayer) {
					return;
				}

				if(bs.available() != 0) {
					switch(CryptMemberDataSwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
					case 1:
						this.whiteSkulls = GameHelper.readInt(bs);
						break;
					case 2:
						kickPlayer = true;
					}
				}

				if(kickPlayer) {
					return;
				}

				if(bs.available() != 0) {
					switch(CryptMemberDataSwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
					case 1:
						this.goldSkulls = GameHelper.readInt(bs);
						break;
					case 2:
						kickPlayer = true;
					}
				}

				if(kickPlayer) {
					return;
				}

				if(bs.available() != 0) {
					switch(CryptMemberDataSwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
					case 1:
						this.enemyPowerDefeated = GameHelper.readInt(bs);
						break;
					case 2:
						kickPlayer = true;
					}
				}

				if(kickPlayer) {
					return;
				}

				if(bs.available() != 0) {
					switch(CryptMemberDataSwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
					case 1:
						this.attacksDone = GameHelper.readInt(bs);
						break;
					case 2:
						kickPlayer = true;
					}
				}

				if(kickPlayer) {
					return;
				}

				if(bs.available() != 0) {
					switch(CryptMemberDataSwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
					case 1:
						this.leftGuild = GameHelper.readBool(bs);
					default:
						break;
					}
				}

			}
		}
	}

	public final void readFull(ByteSource bs, boolean includeAll) throws IOException {
		// With includeAll true the caller has already consumed the first marker. With false, an
		// int must be read first and must equal 42. Each later field is read only while bytes
		// remain and the next int equals 42. Any other int, for example 41, is consumed and ends
		// reading.
		if(includeAll || bs.available() != 0 && GameHelper.readInt(bs) == 42) {
			this.userID = GameHelper.readLong(bs);
			if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
				this.whiteSkulls = GameHelper.readInt(bs);
				if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
					this.goldSkulls = GameHelper.readInt(bs);
					if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
						this.enemyPowerDefeated = GameHelper.readInt(bs);
						if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
							this.attacksDone = GameHelper.readInt(bs);
							if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
								this.leftGuild = GameHelper.readBool(bs);
							}
						}
					}
				}
			}
		}

	}

	@Override
	public final void writeCompact(GruntOutputStream gos) throws IOException {
		// The 16 here is the same value readData passes to readFieldType, and fields go out in the
		// order readData reads them.
		gos.write(16);
		GameHelper.writeLong(gos, this.userID);
		gos.write(16);
		GameHelper.writeInt(gos, this.whiteSkulls);
		gos.write(16);
		GameHelper.writeInt(gos, this.goldSkulls);
		gos.write(16);
		GameHelper.writeInt(gos, this.enemyPowerDefeated);
		gos.write(16);
		GameHelper.writeInt(gos, this.attacksDone);
		gos.write(16);
		GameHelper.writeBool(gos, this.leftGuild);
	}

	@Override
	public final void writeFull(GruntOutputStream gos) throws IOException {
		// Each field is preceded by the int 42 that readFull checks, in the same order as
		// readFull's nesting.
		GameHelper.writeInt(gos, 42);
		GameHelper.writeLong(gos, this.userID);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.whiteSkulls);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.goldSkulls);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.enemyPowerDefeated);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.attacksDone);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeBool(gos, this.leftGuild);
	}

	@Override
	public final String toString() {
		String userIDS = "userID=" + this.userID;
		String whiteSkullsS = ", whiteSkulls=" + this.whiteSkulls;
		String goldSkullsS = ", goldSkulls=" + this.goldSkulls;
		String enemyPowerDefeated = ", enemyPowerDefeated=" + this.enemyPowerDefeated;
		String attacksDone = ", attacksDone=" + this.attacksDone;
		String leftGuild = ", leftGuild=" + this.leftGuild;
		return "CryptMemberData [" + userIDS + whiteSkullsS + goldSkullsS + enemyPowerDefeated + attacksDone + leftGuild + "]";
	}
}
