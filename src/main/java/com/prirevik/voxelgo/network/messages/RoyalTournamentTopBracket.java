/*
 * Converts a tournament bracket message (a tier, a division and a list of participant rows) to and
 * from bytes in two layouts. The compact layout is written by writeCompact and read by readBody.
 * It puts a 16 tag before each field and stores rows column by column: one field for every row,
 * then the next field, with nested blocks for the player profile, the user info, the avatar and
 * the guild info. The full layout is written by writeFull and read by readFull. It puts a 42
 * integer before each top-level field and lets each row write itself. The stream constructor picks
 * the reader from the first byte of the source.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/**
 * A new instance has the DEFAULT tier, division 0 and an empty member list, and a message parsed
 * from an empty source keeps these values.
 */
public class RoyalTournamentTopBracket extends Message {

	/**
	 * The tier the player is in
	 */
	private ArenaTier tier = ArenaTier.DEFAULT;

	/**
	 * The player's division
	 */
	private int division = 0;

	/**
	 * The rows for all the participants in this division
	 */
	private List<RoyalTournamentRow> members = new ArrayList<>(0);

	/**
	 * Builds an empty message under the same message name that the stream constructor passes, with
	 * every field at its initial value.
	 */
	public RoyalTournamentTopBracket() {
		super("RoyalTournamentTopBracket1");
	}

	/**
	 * Parses a message from the source, and the first byte decides the layout. An empty source
	 * yields a V1 message with all default fields and reads nothing.
	 */
	public RoyalTournamentTopBracket(ByteSource wrapper) throws IOException {
		super("RoyalTournamentTopBracket1", wrapper);
		if (wrapper.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// Only this one byte is read before the choice is made, and the chosen reader carries
			// on from the next byte.
			int firstByte = wrapper.read();
			switch (firstByte) {
			case 42:
				// The full layout is accepted only when 42 is followed by three zero bytes.
				// Because && stops at the first non-zero byte, a source of 42, 0, 7 consumes those
				// bytes and the message keeps its defaults.
				if (wrapper.read() == 0 && wrapper.read() == 0 && wrapper.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					// readFull starts directly at the tier value, because the marker bytes have
					// already been consumed by the checks above.
					this.readFull(wrapper, true);
				}
				break;
			case 43:
				// The compact layout has no extra header, so readBody reads the first field tag
				// straight after this byte.
				this.readBody(wrapper);
				break;
			default:
				// Any other first byte aborts construction with an unchecked RuntimeException, so
				// a caller that catches only IOException will not see it.
				throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
			}
		}
	}

	/*
	 * Basic read/write methods
	 */

	@Override
	public final void writeCompact(GruntOutputStream outStream) throws IOException {

		// Write tier
		outStream.write(16);
		// Enums go out as their ordinal, so reordering the ArenaTier constants changes what
		// readers decode. readBody maps an out-of-range ordinal back to DEFAULT.
		GameHelper.writeInt(outStream, this.tier.ordinal());

		// Write div
		outStream.write(16);
		GameHelper.writeInt(outStream, this.division);

		// Write members
		outStream.write(16);
		// One nested block holds the member count and every row column. It is closed by the final
		// endNested after the score columns.
		outStream.beginNested();
		GameHelper.writeInt(outStream, this.members.size());
		// Write row fields
		outStream.write(16);
		// The next two blocks open the player profile and, inside it, the basic user info. Every
		// row must have playerRow, info, avatar and guildInfo set, because each loop below
		// dereferences them.
		outStream.beginNested();
		outStream.write(16);
		outStream.beginNested();
		outStream.write(16);
		// Each loop writes one value per row in list order, so the reader rebuilds row i from the
		// i-th value of every column. All loops must walk the same list with no changes in
		// between.
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeLong(outStream, r.playerRow.info.userID);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeString(outStream, r.playerRow.info.name);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeLong(outStream, r.playerRow.info.userLastActive);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.info.teamLevel);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.info.vipLevel);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeLong(outStream, r.playerRow.info.guildID);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.info.guildRole.ordinal());
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeLong(outStream, r.playerRow.info.creationTime);
		}
		outStream.write(16);
		// The avatar block is nested inside the user-info block. The two endNested calls after it
		// close the avatar first and then the user info.
		outStream.beginNested();
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.info.avatar.unit.ordinal());
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.info.avatar.skin.ordinal());
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.info.avatar.warRankTierLastSeason.ordinal());
		}
		outStream.endNested();
		outStream.endNested();

		// Row player info
		outStream.write(16);
		// Back at the player-profile level, these six columns are read into the same playerRow
		// fields, in this order, by readBody.
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.totalPower);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.teamPower);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.totalStars);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.totalPowerRank);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.teamPowerRank);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.totalStarsRank);
		}
		// Row guild info
		outStream.write(16);
		// Guild info is the last block of the player profile, so the second endNested below closes
		// the profile block opened before the user info.
		outStream.beginNested();
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeLong(outStream, r.playerRow.guildInfo.guildId);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeString(outStream, r.playerRow.guildInfo.name);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.guildInfo.emblem.ordinal());
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.guildInfo.level);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.playerRow.guildInfo.warRankTierLastSeason.ordinal());
		}
		outStream.endNested();
		outStream.endNested();

		// Write various other things
		outStream.write(16);
		// These per-row columns sit at the member-block level, after the profile. The endNested
		// that follows closes the block opened before the member count.
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.theirScore);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.totalPower);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeInt(outStream, r.yourHighScore);
		}
		outStream.write(16);
		for (RoyalTournamentRow r : this.members) {
			GameHelper.writeLong(outStream, r.inverseScoreTime);
		}
		outStream.endNested();
	}

	/**
	 * Writes each top-level field after a 42 integer marker and hands each row's bytes to that
	 * row's own writeFull. Rows are therefore stored one after another rather than column by
	 * column.
	 */
	@Override
	public final void writeFull(GruntOutputStream outStream) throws IOException {

		// write the tier
		GameHelper.writeInt(outStream, 42);
		GameHelper.writeInt(outStream, this.tier.ordinal());

		// write the division
		GameHelper.writeInt(outStream, 42);
		GameHelper.writeInt(outStream, this.division);

		// write the members
		GameHelper.writeInt(outStream, 42);
		// The count comes before the rows so readFull knows how many rows to read back, and
		// readFull checks it against the remaining bytes.
		GameHelper.writeInt(outStream, this.members.size());
		for (RoyalTournamentRow r : this.members) {
			r.writeFull(outStream);
		}
	}

	/**
	 * Reads the legacy format, where fields are separated by 42
	 */
	private void readFull(ByteSource wrapper, boolean readMembers) throws IOException {

		// Read tier
		int tierOrdinal = GameHelper.readInt(wrapper);
		// An ordinal outside the constants, for example -1, decodes as ArenaTier.DEFAULT instead
		// of throwing.
		this.tier = tierOrdinal >= 0 && tierOrdinal < ArenaTier.getValues().length
				? ArenaTier.getValues()[tierOrdinal]
				: ArenaTier.DEFAULT;
		// A missing or different separator ends the read quietly. With only the tier present,
		// division stays 0 and members stays empty.
		if (wrapper.available() == 0 || GameHelper.readInt(wrapper) != 42) return;

		// Read div
		this.division = GameHelper.readInt(wrapper);
		if (wrapper.available() == 0 || GameHelper.readInt(wrapper) != 42) return;

		// Read members
		int memberCount = checkMemberCount(GameHelper.readInt(wrapper), wrapper);
		// The list is sized from the checked count, so a count larger than the remaining bytes is
		// rejected before anything is allocated.
		this.members = new ArrayList<>(memberCount);
		for (int i = 0; i < memberCount; i++) {
			RoyalTournamentRow r = new RoyalTournamentRow();
			// Rows are read one after another, and each consumes its own bytes before the next
			// starts.
			r.readFull(wrapper, false);
			this.members.add(r);
		}
	}

	/**
	 * Every member takes at least one byte of the remaining input
	 */
	private static int checkMemberCount(int count, ByteSource wrapper) throws IOException {
		// For example, a count of 5 with 3 bytes left, or a count of -1, raises an IOException.
		if (count < 0 || count > wrapper.available()) {
			throw new IOException("Invalid member count " + count);
		}
		return count;
	}

	/**
	 * Reads the tagged format; returns false when a field aborts the read
	 */
	private boolean readBody(ByteSource wrapper) throws IOException {
		// ID 1 = tier
		if (wrapper.available() != 0) {
			// The looked-up case drives every field below. A value of 1 means the field's value
			// follows and is read, 2 stops parsing with false, and any other value reads nothing
			// further for this field here. A readFieldType result of 0 would index -1 and throw.
			switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
			case 1: {
				int tierOrdinal = GameHelper.readInt(wrapper);
				this.tier = tierOrdinal >= 0 && tierOrdinal < ArenaTier.getValues().length
						? ArenaTier.getValues()[tierOrdinal]
						: ArenaTier.DEFAULT;
				break;
			}
			case 2:
				return false;
			default:
				break;
			}
		}

		// ID 2 = div
		if (wrapper.available() != 0) {
			// Division stays 0 when this field is absent or not selected.
			switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
			case 1:
				this.division = GameHelper.readInt(wrapper);
				break;
			case 2:
				return false;
			default:
				break;
			}
		}

		// ID 3 = members
		if (wrapper.available() == 0) {
			// With no member field the read ends here with an empty list, before any nested block
			// has been opened.
			return true;
		}
		switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
		case 1:
			break;
		case 2:
			return false;
		default:
			// Unlike the other fields, a member field that is not selected ends the whole read
			// with true, since every remaining field lives inside its block.
			return true;
		}

		// Opens the member block, which the endNested at the end of this method closes.
		wrapper.beginNested();
		int memberSize = checkMemberCount(GameHelper.readSize(wrapper), wrapper);
		this.members = new ArrayList<RoyalTournamentRow>(memberSize);
		for (int i = 0; i < memberSize; i++) {
			// Empty rows are created up front because each following field fills one column across
			// all of them at once.
			this.members.add(new RoyalTournamentRow());
		}

		// Guild member profile of each row
		if (wrapper.available() != 0) {
			switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
			case 1:
				wrapper.beginNested();
				for (RoyalTournamentRow r : this.members) {
					// Each nested object is created for all rows only when its block is present,
					// so the column loops inside can assign to it. If the block is not read, rows
					// keep whatever RoyalTournamentRow's constructor gave them.
					r.playerRow = new GuildMemberProfile();
				}

				// Basic user info
				if (wrapper.available() != 0) {
					switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
					case 1:
						wrapper.beginNested();
						for (RoyalTournamentRow r : this.members) {
							r.playerRow.info = new BasicUserInfo();
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									// Values arrive in row order, so the n-th long read here
									// belongs to members.get(n).
									r.playerRow.info.userID = GameHelper.readLong((InputStream) wrapper);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									r.playerRow.info.name = GameHelper.readString(wrapper);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									r.playerRow.info.userLastActive = GameHelper.readLong((InputStream) wrapper);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									r.playerRow.info.teamLevel = GameHelper.readInt(wrapper);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									r.playerRow.info.vipLevel = GameHelper.readInt(wrapper);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									r.playerRow.info.guildID = GameHelper.readLong((InputStream) wrapper);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									int gi = GameHelper.readInt(wrapper);
									// An unknown role ordinal falls back to GuildRole.MEMBER. Each
									// row decodes its own value, so one bad entry does not affect
									// the others.
									r.playerRow.info.guildRole = gi >= 0 && gi < GuildRole.getCachedValues().length
										? GuildRole.getCachedValues()[gi]
										: GuildRole.MEMBER;
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									r.playerRow.info.creationTime = GameHelper.readLong((InputStream) wrapper);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						// Avatar sub-message
						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								// Avatar objects are allocated for every row before the three
								// avatar columns below are filled.
								wrapper.beginNested();
								for (RoyalTournamentRow r : this.members) {
									r.playerRow.info.avatar = new Avatar();
								}

								if (wrapper.available() != 0) {
									switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
									case 1:
										for (RoyalTournamentRow r : this.members) {
											int ii = GameHelper.readInt(wrapper);
											// Each enum column has its own fallback:
											// CharacterType.DEFAULT here, ItemType.DEFAULT for
											// skin and RankTier.UNRANKED for the season rank.
											r.playerRow.info.avatar.unit = ii >= 0 && ii < CharacterType.getCachedValues().length
												? CharacterType.getCachedValues()[ii]
												: CharacterType.DEFAULT;
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if (wrapper.available() != 0) {
									switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
									case 1:
										for (RoyalTournamentRow r : this.members) {
											int ii = GameHelper.readInt(wrapper);
											r.playerRow.info.avatar.skin = ii >= 0 && ii < ItemType.getValues().length
												? ItemType.getValues()[ii]
												: ItemType.DEFAULT;
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if (wrapper.available() != 0) {
									switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
									case 1:
										for (RoyalTournamentRow r : this.members) {
											int ii = GameHelper.readInt(wrapper);
											r.playerRow.info.avatar.warRankTierLastSeason = ii >= 0 && ii < RankTier.getCachedValues().length
												? RankTier.getCachedValues()[ii]
												: RankTier.UNRANKED;
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}
								// Closes the avatar block. The endNested further down closes the
								// user-info block, mirroring writeCompact.
								wrapper.endNested();
								break;
							case 2:
								return false;
							default:
								break;
							}
						}
						wrapper.endNested();
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				// Row player info
				if (wrapper.available() != 0) {
					switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
					case 1:
						for (RoyalTournamentRow r : this.members) {
							r.playerRow.totalPower = GameHelper.readInt(wrapper);
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				if (wrapper.available() != 0) {
					switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
					case 1:
						for (RoyalTournamentRow r : this.members) {
							r.playerRow.teamPower = GameHelper.readInt(wrapper);
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				if (wrapper.available() != 0) {
					switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
					case 1:
						for (RoyalTournamentRow r : this.members) {
							r.playerRow.totalStars = GameHelper.readInt(wrapper);
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				if (wrapper.available() != 0) {
					switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
					case 1:
						for (RoyalTournamentRow r : this.members) {
							r.playerRow.totalPowerRank = GameHelper.readInt(wrapper);
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				if (wrapper.available() != 0) {
					switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
					case 1:
						for (RoyalTournamentRow r : this.members) {
							r.playerRow.teamPowerRank = GameHelper.readInt(wrapper);
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				if (wrapper.available() != 0) {
					switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
					case 1:
						for (RoyalTournamentRow r : this.members) {
							r.playerRow.totalStarsRank = GameHelper.readInt(wrapper);
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				// Row guild info sub-message
				if (wrapper.available() != 0) {
					switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
					case 1:
						// Guild info objects are created only once this block is seen, and all
						// five guild columns below depend on them.
						wrapper.beginNested();
						for (RoyalTournamentRow r : this.members) {
							r.playerRow.guildInfo = new BasicGuildInfo();
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									r.playerRow.guildInfo.guildId = GameHelper.readLong((InputStream) wrapper);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									r.playerRow.guildInfo.name = GameHelper.readString(wrapper);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									int i2 = GameHelper.readInt(wrapper);
									// An out-of-range emblem ordinal decodes as
									// ArtifactType.ARCANE_CODEX.
									r.playerRow.guildInfo.emblem = i2 >= 0 && i2 < ArtifactType.getValues().length
										? ArtifactType.getValues()[i2]
										: ArtifactType.ARCANE_CODEX;
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									r.playerRow.guildInfo.level = GameHelper.readInt(wrapper);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if (wrapper.available() != 0) {
							switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
							case 1:
								for (RoyalTournamentRow r : this.members) {
									int i2 = GameHelper.readInt(wrapper);
									r.playerRow.guildInfo.warRankTierLastSeason = i2 >= 0 && i2 < RankTier.getCachedValues().length
										? RankTier.getCachedValues()[i2]
										: RankTier.UNRANKED;
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}
						wrapper.endNested();
						break;
					case 2:
						return false;
					default:
						break;
					}
				}
				// Closes the player-profile block opened for this field, returning to the
				// member-block level.
				wrapper.endNested();
				break;
			case 2:
				return false;
			default:
				break;
			}
		}

		// Row scores
		if (wrapper.available() != 0) {
			switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
			case 1:
				for (RoyalTournamentRow r : this.members) {
					// Score columns sit directly in the member block, after the profile block has
					// been closed.
					r.theirScore = GameHelper.readInt(wrapper);
				}
				break;
			case 2:
				return false;
			default:
				break;
			}
		}

		if (wrapper.available() != 0) {
			switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
			case 1:
				for (RoyalTournamentRow r : this.members) {
					r.totalPower = GameHelper.readInt(wrapper);
				}
				break;
			case 2:
				return false;
			default:
				break;
			}
		}

		if (wrapper.available() != 0) {
			switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
			case 1:
				for (RoyalTournamentRow r : this.members) {
					r.yourHighScore = GameHelper.readInt(wrapper);
				}
				break;
			case 2:
				return false;
			default:
				break;
			}
		}

		if (wrapper.available() != 0) {
			switch (FieldResultMap.CASES[readFieldType(16, wrapper) - 1]) {
			case 1:
				for (RoyalTournamentRow r : this.members) {
					// inverseScoreTime is the only long column at this level, matching the
					// writeLong in writeCompact.
					r.inverseScoreTime = GameHelper.readLong((InputStream) wrapper);
				}
				break;
			case 2:
				return false;
			default:
				break;
			}
		}

		// Closes the member block opened before the member count. Reaching this point means no
		// field returned the stop result.
		wrapper.endNested();
		return true;
	}

	@Override
	public String toString() {
		// Builds a summary of the three fields. The member list is rendered by the list's own
		// toString, which calls each row's toString.
		String str = "";
		str += "tier=" + this.tier;
		str += ", division=" + this.division;
		str += ", members=" + this.members;
		return "RoyalTournamentTopBracket [" + str + "]";
	}

}
