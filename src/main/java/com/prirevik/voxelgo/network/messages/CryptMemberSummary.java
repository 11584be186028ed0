/*
 * Holds a member's crypt summary, a nested BasicUserInfo plus several int stats, and converts it
 * to and from bytes. writeFull writes the V1 layout: an int 42 before each field, with the user
 * written by its own writeFull. writeCompact writes the tagged layout: a 16 before each field,
 * with the user wrapped in a nested block. The ByteSource constructor resets all fields and calls
 * readData, which picks the layout from the first byte and sends V1 input to readFull. Fields that
 * a reader does not reach keep the defaults set in the constructor.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public class CryptMemberSummary extends Message {
	public BasicUserInfo user;
	public int whiteSkulls;
	public int goldSkulls;
	public int enemyPowerDefeated;
	public int heroesLeft;
	public int totalHeroes;
	public int score;
	public int powerLeft;
	public int attacksDone;

	public CryptMemberSummary() {
		super("CryptMemberSummary1");
		this.user = new BasicUserInfo();
		this.whiteSkulls = 0;
		this.goldSkulls = 0;
		this.enemyPowerDefeated = 0;
		this.heroesLeft = 0;
		this.totalHeroes = 0;
		this.score = 0;
		this.powerLeft = 0;
		this.attacksDone = 0;
	}

	public CryptMemberSummary(ByteSource bs) throws IOException {
		super("CryptMemberSummary1", bs);
		// Every path that sets user assigns a new BasicUserInfo, so user is never null after
		// construction, even when the stream has no user field.
		this.user = new BasicUserInfo();
		this.whiteSkulls = 0;
		this.goldSkulls = 0;
		this.enemyPowerDefeated = 0;
		this.heroesLeft = 0;
		this.totalHeroes = 0;
		this.score = 0;
		this.powerLeft = 0;
		this.attacksDone = 0;
		this.readData(bs);
	}

	@Override
	public String toString() {
		String user = "user=" + this.user;
		String whiteGraves = ", whiteSkulls=" + this.whiteSkulls;
		String goldGraves = ", goldSkulls=" + this.goldSkulls;
		String enemyPowerDefeated = ", enemyPowerDefeated=" + this.enemyPowerDefeated;
		String heroesLeft = ", heroesLeft=" + this.heroesLeft;
		String totalHeroes = ", totalHeroes=" + this.totalHeroes;
		String score = ", score=" + this.score;
		String powerLeft = ", powerLeft=" + this.powerLeft;
		String attacksDone = ", attacksDone=" + this.attacksDone;
		return "CryptMemberSummary [" + user + whiteGraves + goldGraves + enemyPowerDefeated + heroesLeft + totalHeroes + score + powerLeft + attacksDone + "]";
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
				// nothing is read. When all are zero the header is consumed, so readFull runs with
				// includeAll true and skips its first marker check.
				if(bs.read() == 0 && bs.read() == 0 && bs.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					this.readFull(bs, true);
				}
			} else {
				// Any first byte other than 42 or 43 throws here; for example, 7 gives
				// "Incompatable grunt version '7'".
				if(bytesReceived != 43) {
					throw new RuntimeException("Incompatable grunt version '" + bytesReceived + "'");
				}

				boolean kickedPlayer = false;
				if(bs.available() != 0) {
					// ordinalMap is indexed by readFieldType's 1-based code minus one. Code 1
					// selects case 1 and reads the value. Code 3 selects case 2, the end marker.
					// Code 2 maps to 0, matches no case, and leaves the field as it is.
					switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
					case 1:
						// The user arrives as a nested block whose fields are parsed inline in a
						// fixed order: userID, name, userLastActive, teamLevel, vipLevel, guildID,
						// guildRole, creationTime, avatar. Reading is correct only when
						// BasicUserInfo's compact form uses this same order.
						bs.beginNested();
						// Replacing user drops the earlier object, so any inner field that is
						// absent takes BasicUserInfo's own default.
						this.user = new BasicUserInfo();
						if(bs.available() != 0) {
							switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
							case 1:
								this.user.userID = GameHelper.readLong(bs);
								break;
							case 2:
								kickedPlayer = true;
							}
						}

						// Inside the switch, break leaves only this case. kickedPlayer then
						// carries the end marker outward, so no later field is read at any level.
						if(kickedPlayer) {
							break;
						}

						if(bs.available() != 0) {
							switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
							case 1:
								this.user.name = GameHelper.readString(bs);
								break;
							case 2:
								kickedPlayer = true;
							}
						}

						if(kickedPlayer) {
							break;
						}

						if(bs.available() != 0) {
							switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
							case 1:
								this.user.userLastActive = GameHelper.readLong(bs);
								break;
							case 2:
								kickedPlayer = true;
							}
						}

						if(kickedPlayer) {
							break;
						}

						if(bs.available() != 0) {
							switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
							case 1:
								this.user.teamLevel = GameHelper.readInt(bs);
								break;
							case 2:
								kickedPlayer = true;
							}
						}

						if(kickedPlayer) {
							break;
						}

						if(bs.available() != 0) {
							switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
							case 1:
								this.user.vipLevel = GameHelper.readInt(bs);
								break;
							case 2:
								kickedPlayer = true;
							}
						}

						if(kickedPlayer) {
							break;
						}

						if(bs.available() != 0) {
							switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
							case 1:
								this.user.guildID = GameHelper.readLong(bs);
								break;
							case 2:
								kickedPlayer = true;
							}
						}

						if(kickedPlayer) {
							break;
						}

						if(bs.available() != 0) {
							switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
							case 1:
								int roleIndex = GameHelper.readInt(bs);
								// Enum fields travel as ordinals and fall back when out of range.
								// For example, -1, or a value equal to the length of
								// GuildRole.getCachedValues(), gives MEMBER.
								this.user.guildRole = roleIndex < 0 || roleIndex >= GuildRole.getCachedValues().length ? GuildRole.MEMBER : GuildRole.getCachedValues()[roleIndex];
								break;
							case 2:
								kickedPlayer = true;
							}
						}

						if(kickedPlayer) {
							break;
						}

						if(bs.available() != 0) {
							switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
							case 1:
								this.user.creationTime = GameHelper.readLong(bs);
								break;
							case 2:
								kickedPlayer = true;
							}
						}

						if(kickedPlayer) {
							break;
						}

						if(bs.available() != 0) {
							switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
							case 1:
								// The avatar is a second nested block inside the user block and is
								// read the same way.
								bs.beginNested();
								this.user.avatar = new Avatar();
								if(bs.available() != 0) {
									switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
									case 1:
										int unitIndex = GameHelper.readInt(bs);
										// A unit index out of range becomes CharacterType.DEFAULT,
										// just as a skin index out of range becomes
										// ItemType.DEFAULT below.
										this.user.avatar.unit = unitIndex < 0 || unitIndex >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[unitIndex];
										break;
									case 2:
										kickedPlayer = true;
									}
								}

								if(kickedPlayer) {
									break;
								}

								if(bs.available() != 0) {
									switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
									case 1:
										int skinIndex = GameHelper.readInt(bs);
										this.user.avatar.skin = skinIndex < 0 || skinIndex >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[skinIndex];
										break;
									case 2:
										kickedPlayer = true;
									}
								}

								if(kickedPlayer) {
									break;
								}

								if(bs.available() != 0) {
									switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
									case 1:
										int rankIndex = GameHelper.readInt(bs);
										this.user.avatar.warRankTierLastSeason = rankIndex < 0 || rankIndex >= RankTier.getCachedValues().length ? RankTier.UNRANKED : RankTier.getCachedValues()[rankIndex];
										// The rank tier read for the avatar is also stored as the
										// user's frame, so both hold the same RankTier.
										this.user.frame = this.user.avatar.warRankTierLastSeason;
										break;
									case 2:
										kickedPlayer = true;
									}
								}

								if(kickedPlayer) {
									break;
								}
								// The avatar block is closed here, before the user block closes at
								// the end of its case, so blocks close in the reverse order they
								// were opened.
								bs.endNested();
								break;
							case 2:
								kickedPlayer = true;
							}
						}

						// An end marker seen in the avatar block reaches this check and ends the
						// user block as well.
						if(kickedPlayer) {
							break;
						}
						bs.endNested();
						break;
					case 2:
						kickedPlayer = true;
					}
				}

				// After the user block, each remaining field returns at once on an end marker
				// instead of setting the flag.
				if(!kickedPlayer) {
					if(bs.available() != 0) {
						switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
						case 1:
							this.whiteSkulls = GameHelper.readInt(bs);
							break;
						case 2:
							return;
						default:
							break;
						}
					}

					if(bs.available() != 0) {
						switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
						case 1:
							this.goldSkulls = GameHelper.readInt(bs);
							break;
						case 2:
							return;
						}
					}

					if(bs.available() != 0) {
						switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
						case 1:
							this.enemyPowerDefeated = GameHelper.readInt(bs);
							break;
						case 2:
							return;
						}
					}

					if(bs.available() != 0) {
						switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
						case 1:
							this.heroesLeft = GameHelper.readInt(bs);
							break;
						case 2:
							return;
						}
					}

					if(bs.available() != 0) {
						switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
						case 1:
							this.totalHeroes = GameHelper.readInt(bs);
							break;
						case 2:
							return;
						}
					}

					if(bs.available() != 0) {
						switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
						case 1:
							this.score = GameHelper.readInt(bs);
							break;
						case 2:
							return;
						}
					}

					if(bs.available() != 0) {
						switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
						case 1:
							this.powerLeft = GameHelper.readInt(bs);
							break;
						case 2:
							return;
						}
					}

					if(bs.available() != 0) {
						switch(CryptMemberSummarySwitchMap.ordinalMap[this.readFieldType(16, bs) - 1]) {
						case 1:
							this.attacksDone = GameHelper.readInt(bs);
						// attacksDone is the last field, so no end check follows it.
						default:
							break;
						}
					}

				}
			}
		}
	}

	public final void readFull(ByteSource bs, boolean includeAll) throws IOException {
		// The int 42 before the user is checked here, or skipped when includeAll is true, and
		// user.readFull then reads the user's bytes. Each later field needs bytes left and a
		// following int equal to 42. Any other int is consumed and ends reading, and the remaining
		// fields keep their defaults.
		if(includeAll || bs.available() != 0 && GameHelper.readInt(bs) == 42) {
			this.user = new BasicUserInfo();
			this.user.readFull(bs, false);
			if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
				this.whiteSkulls = GameHelper.readInt(bs);
				if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
					this.goldSkulls = GameHelper.readInt(bs);
					if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
						this.enemyPowerDefeated = GameHelper.readInt(bs);
						if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
							this.heroesLeft = GameHelper.readInt(bs);
							if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
								this.totalHeroes = GameHelper.readInt(bs);
								if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
									this.score = GameHelper.readInt(bs);
									if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
										this.powerLeft = GameHelper.readInt(bs);
										if(bs.available() != 0 && GameHelper.readInt(bs) == 42) {
											this.attacksDone = GameHelper.readInt(bs);
										}

									}
								}
							}
						}
					}
				}
			}
		}

	}

	@Override
	public final void writeCompact(GruntOutputStream gos) throws IOException {
		gos.write(16);
		// beginNested and endNested bracket the user, matching the beginNested that readData calls
		// before the user fields.
		gos.beginNested();
		this.user.writeCompact(gos);
		gos.endNested();
		gos.write(16);
		GameHelper.writeInt(gos, this.whiteSkulls);
		gos.write(16);
		GameHelper.writeInt(gos, this.goldSkulls);
		gos.write(16);
		GameHelper.writeInt(gos, this.enemyPowerDefeated);
		gos.write(16);
		GameHelper.writeInt(gos, this.heroesLeft);
		gos.write(16);
		GameHelper.writeInt(gos, this.totalHeroes);
		gos.write(16);
		GameHelper.writeInt(gos, this.score);
		gos.write(16);
		GameHelper.writeInt(gos, this.powerLeft);
		gos.write(16);
		GameHelper.writeInt(gos, this.attacksDone);
	}

	@Override
	public final void writeFull(GruntOutputStream gos) throws IOException {
		// Every field, the user included, is preceded by the int 42 that readFull checks, in this
		// same order.
		GameHelper.writeInt(gos, 42);
		this.user.writeFull(gos);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.whiteSkulls);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.goldSkulls);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.enemyPowerDefeated);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.heroesLeft);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.totalHeroes);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.score);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.powerLeft);
		GameHelper.writeInt(gos, 42);
		GameHelper.writeInt(gos, this.attacksDone);
	}
}
