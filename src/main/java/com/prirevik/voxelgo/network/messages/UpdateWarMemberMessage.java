/*
 * Carries an update for one war member, made of three long identifiers and a nested GuildMember
 * record, and converts it to and from bytes in two layouts. The stream constructor chooses the
 * layout from its first byte. With 42, the fields are read in order and each later field follows
 * an int marker of 42. With 43, every field starts with a field-type tag, and nested records are
 * wrapped in beginNested and endNested calls on the source. writeFull produces the marker layout,
 * writeCompact produces the tagged one with tag byte 16 before each field, and in both readers any
 * field missing at the end of input keeps its default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

/** Sends updated info for a member. */
public class UpdateWarMemberMessage extends Message {
	/**
	 * Identifier of the war; it is the first field in both layouts and is written as a long.
	 */
	public long				warId;
	/**
	 * Guild identifier; it is the second field in both layouts.
	 */
	public long				guildId;
	/**
	 * Member identifier; it is the third field in both layouts.
	 */
	public long				memberId;
	/**
	 * Both constructors give this a fresh GuildMember before reading anything, so writeCompact,
	 * writeFull and toString can call into it right after construction.
	 */
	public GuildMember	info;

	/**
	 * Builds a blank message with zero identifiers and an empty member record, to be filled in
	 * before writing.
	 */
	public UpdateWarMemberMessage() {
		super("UpdateWarMember1");
		warId = 0;
		guildId = 0;
		memberId = 0;
		info = new GuildMember();
	}

	/**
	 * Decodes as many fields as the source holds. A source with no bytes gives the defaults and
	 * version V1, and an unknown first byte throws.
	 */
	public UpdateWarMemberMessage(ByteSource in) throws java.io.IOException {
		super("UpdateWarMember1", in);
		// Created before any read, so every early return below still leaves info non-null.
		info = new GuildMember();
		// An empty source is accepted as a V1 message with every default, not treated as an error.
		if (in.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		// This single byte selects the layout, and the matching case reads all bytes after it.
		int header = in.read();
		switch (header) {
			case 42: {
				// The && chain stops at the first nonzero byte, so a mismatch consumes fewer than
				// three bytes, reads no field, and leaves the defaults in place.
				if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
					setVersion(ProtocolVersion.V1);

					// Field: warID
					warId = GameHelper.readLong((java.io.InputStream)in);
					// Fields can be dropped from the end: once the source is empty, reading stops
					// and the later fields keep their defaults.
					if (in.available() == 0) {
						return;
					}
					// A marker other than 42 ends decoding; the bytes after it are left unread and
					// the remaining fields keep their defaults.
					if (GameHelper.readInt(in) == 42) {
						// Field: guildID
						guildId = GameHelper.readLong((java.io.InputStream)in);
						if (in.available() == 0) {
							return;
						}
						if (GameHelper.readInt(in) == 42) {
							// Field: memberID
							memberId = GameHelper.readLong((java.io.InputStream)in);
							if (in.available() == 0) {
								return;
							}
							if (GameHelper.readInt(in) == 42) {
								// Field: info
								info = new GuildMember();
								info.readFull(in, false);
							}
						}
					}
				}
				break;
			}
			// In the tagged layout, a field is read only if bytes remain, and readFieldType(16,
			// in) gives a one-based index into GruntFieldType.getValues(). VALUE reads the field
			// and END stops the whole decode. Any other type leaves the field at its default and
			// moves on to the next tag.
			case 43: {
				// set when a field's End marker stops reading
				boolean breakTwo = false;
				// Field: warID
				if (in.available() != 0) {
					// Example: a tag that decodes to 1 selects the first GruntFieldType constant,
					// because the index is shifted down by one.
					switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
						case VALUE:
							// Field: warID
							warId = GameHelper.readLong((java.io.InputStream)in);
							break;
						case END:
							breakTwo = true;
						break;
					}
				}
				// A break inside a case leaves only the innermost switch, so breakTwo is checked
				// again after every field at every nesting level. This carries an END all the way
				// out to the header switch.
				if (breakTwo) break;
				// Field: guildID
				if (in.available() != 0) {
					switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
						case VALUE:
							// Field: guildID
							guildId = GameHelper.readLong((java.io.InputStream)in);
							break;
						case END:
							breakTwo = true;
						break;
					}
				}
				if (breakTwo) break;
				// Field: memberID
				if (in.available() != 0) {
					switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
						case VALUE:
							// Field: memberID
							memberId = GameHelper.readLong((java.io.InputStream)in);
							break;
						case END:
							breakTwo = true;
						break;
					}
				}
				if (breakTwo) break;
				// Field: info
				if (in.available() != 0) {
					switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
						case VALUE:
							// Opens the scope for the member record; the matching close comes
							// after heroesUnlocked near the end of this case.
							in.beginNested();
							// Field: info
							info = new GuildMember();
							// Field: user
							if (in.available() != 0) {
								switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
									case VALUE:
										// Opens the user scope, which is closed inside the avatar
										// step below rather than after it.
										in.beginNested();
										// Field: user
										info.user = new BasicUserInfo();
										// Field: userID
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: userID
													info.user.userID = GameHelper.readLong((java.io.InputStream)in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										// This break leaves the user switch, the check after the
										// user field then leaves the member switch, and so on
										// outward.
										if (breakTwo) break;
										// Field: name
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: name
													info.user.name = GameHelper.readString(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: userLastActive
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: userLastActive
													info.user.userLastActive = GameHelper.readLong((java.io.InputStream)in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: teamLevel
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: teamLevel
													info.user.teamLevel = GameHelper.readInt(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: vipLevel
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: vipLevel
													info.user.vipLevel = GameHelper.readInt(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: guildID
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: guildID
													info.user.guildID = GameHelper.readLong((java.io.InputStream)in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: guildRole
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: guildRole
													int guildRoleIndex = GameHelper.readInt(in);
													// An index outside the enum's range falls back to
													// GuildRole.MEMBER instead of throwing, for example
													// -1 or a value equal to the length of
													// GuildRole.getCachedValues(). The other enum fields
													// below follow the same rule with their own
													// fallback.
													info.user.guildRole = (guildRoleIndex >= 0 && guildRoleIndex < GuildRole.getCachedValues().length) ? GuildRole.getCachedValues()[guildRoleIndex] : GuildRole.MEMBER;
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: creationTime
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: creationTime
													info.user.creationTime = GameHelper.readLong((java.io.InputStream)in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: avatar
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Opens the avatar scope, the third level of nesting
													// under the member record.
													in.beginNested();
													// Field: avatar
													info.user.avatar = new Avatar();
													// Field: unit
													if (in.available() != 0) {
														switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
															case VALUE:
																// Field: unit
																int unitIndex = GameHelper.readInt(in);
																info.user.avatar.unit = (unitIndex >= 0 && unitIndex < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[unitIndex] : CharacterType.DEFAULT;
																break;
															case END:
																breakTwo = true;
															break;
														}
													}
													if (breakTwo) break;
													// Field: skin
													if (in.available() != 0) {
														switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
															case VALUE:
																// Field: skin
																int skinIndex = GameHelper.readInt(in);
																// Unlike the other enums, skin is looked up in
																// ItemType.getValues() and falls back to
																// ItemType.DEFAULT.
																info.user.avatar.skin = (skinIndex >= 0 && skinIndex < ItemType.getValues().length) ? ItemType.getValues()[skinIndex] : ItemType.DEFAULT;
																break;
															case END:
																breakTwo = true;
															break;
														}
													}
													if (breakTwo) break;
													// Field: warRankTierLastSeason
													if (in.available() != 0) {
														switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
															case VALUE:
																// Field: warRankTierLastSeason
																int warRankTierLastSeasonIndex = GameHelper.readInt(in);
																info.user.avatar.warRankTierLastSeason = (warRankTierLastSeasonIndex >= 0 && warRankTierLastSeasonIndex < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[warRankTierLastSeasonIndex] : RankTier.UNRANKED;
																// frame always mirrors the last-season rank tier,
																// including the UNRANKED fallback.
																info.user.frame = info.user.avatar.warRankTierLastSeason;
																break;
															case END:
																breakTwo = true;
															break;
														}
													}
													if (breakTwo) break;
													// Two closes happen here: the first ends the avatar
													// scope and the second ends the user scope. The user
													// case breaks right after this switch without
													// closing its own scope.
													in.endNested();
													in.endNested();
													break;
												case END:
													breakTwo = true;
												break;
												// An avatar of any other type is skipped, so only
												// the user scope needs closing.
												default:
													in.endNested();
												break;
											}
										} else {
											// When no bytes remain for the avatar, the user scope
											// is closed here for the same reason.
											in.endNested();
										}
										break;
									case END:
										breakTwo = true;
									break;
								}
							}
							if (breakTwo) break;
							// Field: data
							if (in.available() != 0) {
								switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
									case VALUE:
										// Opens the scope for the defense data; it is closed after
										// the last of its fields, staminaGenerationStartTime.
										in.beginNested();
										// Field: data
										info.data = new Defense();
										// Field: status
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: status
													int statusIndex = GameHelper.readInt(in);
													// A status index out of range maps to
													// Faction.UNKNOWN.
													info.data.status = (statusIndex >= 0 && statusIndex < Faction.getCachedValues().length) ? Faction.getCachedValues()[statusIndex] : Faction.UNKNOWN;
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: units
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: units
													int units_size = GameHelper.readSize(in);
													// The starting capacity is capped by the bytes still
													// available. A declared size of 1000000 with 20
													// bytes left reserves room for only 20 elements,
													// while the loop still runs the declared count.
													info.data.usedHeroes = new java.util.ArrayList<CharacterType>(Math.min(units_size, in.available()));
													while (units_size-- > 0) {
														int _b = GameHelper.readInt(in);
														// An index out of range still adds an element,
														// CharacterType.DEFAULT, rather than being dropped.
														CharacterType _elem = (_b >= 0 && _b < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[_b] : CharacterType.DEFAULT;
														info.data.usedHeroes.add(_elem);
													}
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: score
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: score
													info.data.stamina = GameHelper.readInt(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: points
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: points
													info.data.lastStaminaGenerationTime = GameHelper.readLong((java.io.InputStream)in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: rank
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: rank
													info.data.staminaGenerationInterval = GameHelper.readLong((java.io.InputStream)in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: wins
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: wins
													info.data.staminaCap = GameHelper.readInt(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: losses
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: losses
													info.data.staminaDonated = GameHelper.readInt(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: draws
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: draws
													info.data.staminaReceived = GameHelper.readInt(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: kills
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: kills
													info.data.staminaSpent = GameHelper.readInt(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: deaths
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: deaths
													info.data.offensiveWins = GameHelper.readInt(in);
													// attacksUsed is recomputed from both counters
													// whenever either one arrives, so it always holds
													// offensiveWins + offensiveLosses with the values
													// current at that point. Example: reading wins 3
													// here gives 3 plus whatever losses held before;
													// reading losses 2 next then makes it 5.
													info.data.attacksUsed = info.data.offensiveWins + info.data.offensiveLosses;
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: assists
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: assists
													info.data.offensiveLosses = GameHelper.readInt(in);
													// This second recompute runs after losses is read,
													// so the final sum includes both values from the
													// stream.
													info.data.attacksUsed = info.data.offensiveWins + info.data.offensiveLosses;
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: damage
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: damage
													info.data.defensiveWins = GameHelper.readInt(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: healing
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: healing
													info.data.defensiveLosses = GameHelper.readInt(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: streak
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: streak
													info.data.staminaReceivedCap = GameHelper.readInt(in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Field: lastUpdated
										if (in.available() != 0) {
											switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
												case VALUE:
													// Field: lastUpdated
													info.data.staminaGenerationStartTime = GameHelper.readLong((java.io.InputStream)in);
													break;
												case END:
													breakTwo = true;
												break;
											}
										}
										if (breakTwo) break;
										// Closes the defense scope once its last field has been
										// handled.
										in.endNested();
										break;
									case END:
										breakTwo = true;
									break;
								}
							}
							if (breakTwo) break;
							// Field: heroesUnlocked
							if (in.available() != 0) {
								switch (GruntFieldType.getValues()[readFieldType(16, in) - 1]) {
									case VALUE:
										// Field: heroesUnlocked
										info.heroesUnlocked = GameHelper.readInt(in);
										break;
									case END:
										breakTwo = true;
									break;
								}
							}
							if (breakTwo) break;
							// Closes the member record scope that was opened when its VALUE tag
							// was read.
							in.endNested();
							break;
						case END:
							breakTwo = true;
						break;
					}
				}
				if (breakTwo) break;
				// The tagged layout ends normally here; unlike the empty and 42 paths, this path
				// sets no version.
				break;
			}
			default:
			// Any first byte other than 42 or 43 is rejected, and the exception message includes
			// the byte's value.
			throw new RuntimeException("Incompatable grunt version '" + header + "'");
		}
	}

	/**
	 * Writes the tagged layout that the 43 branch reads. Every field is written with tag byte 16,
	 * the same constant the reader passes to readFieldType, and no END tag is written.
	 */
	@Override public final void writeCompact(GruntOutputStream out) throws java.io.IOException {
		// Field: warID
		out.write(16);
		com.prirevik.common.serial.GameHelper.writeLong(out, warId);

		// Field: guildID
		out.write(16);
		com.prirevik.common.serial.GameHelper.writeLong(out, guildId);

		// Field: memberID
		out.write(16);
		com.prirevik.common.serial.GameHelper.writeLong(out, memberId);

		// Field: info
		out.write(16);
		// The member record is wrapped in nested-scope calls, matching the beginNested and
		// endNested pair the reader places around info.
		out.beginNested();
		info.writeCompact(out);
		out.endNested();
	}
	
	/**
	 * Writes the marker layout: every field, warID included, is preceded by GameHelper.writeInt of
	 * 42, and the member record writes its own fields through writeFull.
	 */
	@Override public final void writeFull(GruntOutputStream out) throws java.io.IOException {
		// Field: warID
		com.prirevik.common.serial.GameHelper.writeInt(out, 42);
		com.prirevik.common.serial.GameHelper.writeLong(out, warId);

		// Field: guildID
		com.prirevik.common.serial.GameHelper.writeInt(out, 42);
		com.prirevik.common.serial.GameHelper.writeLong(out, guildId);

		// Field: memberID
		com.prirevik.common.serial.GameHelper.writeInt(out, 42);
		com.prirevik.common.serial.GameHelper.writeLong(out, memberId);

		// Field: info
		com.prirevik.common.serial.GameHelper.writeInt(out, 42);
		info.writeFull(out);
	}

	/**
	 * Produces "UpdateWarMember [warID=..., guildID=..., memberID=..., info=...]", with info
	 * formatted by its own toString.
	 */
	@Override public String toString() {
		StringBuilder builder = new StringBuilder("UpdateWarMember").append(" [");
		builder.append("warID=").append(warId);
		builder.append(", guildID=").append(guildId);
		builder.append(", memberID=").append(memberId);
		builder.append(", info=").append(info);
		builder.append("]");
		return builder.toString();
	}
}
