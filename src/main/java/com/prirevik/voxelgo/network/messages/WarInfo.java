/*
 * Holds one war record (an id, a war type, start and end times, a season, an ended flag and two
 * castles) and converts it to and from two wire formats. The input constructor branches on the
 * first byte. An empty source leaves every field at its default. Byte 42 followed by three zero
 * bytes hands the rest to readFull, which expects an int 42 marker before each field. Byte 43
 * hands it to readWarInfo, which reads a tag per field, resolves it through WireType.ACTIONS,
 * brackets nested records with beginNested and endNested, and stores collections column by column.
 * writeCompact and writeFull emit the fields in the same order the two readers consume them.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;

/**
 * The public fields are filled either by one of the constructor's input paths or directly by a
 * caller before writing. Every reader and writer here uses one fixed field order: iD, type,
 * startTime, endTime, season, ended, enemyCastle, yourCastle. A field added to one of readWarInfo,
 * readFull, writeCompact or writeFull has to be added at the same position in the other three, or
 * the stream shifts.
 */
public final class WarInfo extends Message {

	/**
	 * Identifier of the war record. It is read with readLong and written with writeLong in both
	 * formats, and stays 0 when the stream ends before it.
	 */
	public long iD = 0L;

	/**
	 * Starts as WarType.UNKNOWN, which is also what both readers store when the incoming ordinal
	 * is negative or past the end of WarType.getValues(). On the wire it travels as the enum
	 * ordinal, so reordering WarType constants changes how already encoded data is read.
	 */
	public WarType type = WarType.UNKNOWN;

	/**
	 * startTime and endTime are plain longs copied to and from the stream as separate fields; they
	 * are not compared with each other anywhere in this class.
	 */
	public long startTime = 0L;

	public long endTime = 0L;

	/**
	 * Season number, sent as an int in both formats; 0 when the stream stops before it.
	 */
	public int season = 0;

	/**
	 * Read with readBool in both formats; stays false when the stream stops before this field.
	 */
	public boolean ended = false;

	/**
	 * Initialized to an empty WarCastleInfo instead of null because writeCompact, writeFull and
	 * toString call methods on both castle fields without any null check. The compact reader
	 * replaces this object only when the castle's tag has action 1.
	 */
	public WarCastleInfo enemyCastle = new WarCastleInfo();

	/**
	 * Same rule as enemyCastle: it starts non-null, and readYourCastle or readFull replace it with
	 * a freshly built WarCastleInfo only when its data is present in the stream.
	 */
	public WarCastleInfo yourCastle = new WarCastleInfo();

	/**
	 * Builds an empty message with every field at its declared default, ready for the caller to
	 * fill and write. It passes the same name string as the input constructor.
	 */
	public WarInfo() {
		super("WarInfo1");
	}

	/**
	 * Decodes a message from input by inspecting its first byte, which alone decides the layout.
	 * The marker format goes to readFull, the compact format goes to readWarInfo, and any other
	 * byte aborts with a RuntimeException. IOException from the source propagates unchanged.
	 */
	public WarInfo(ByteSource input)
			throws IOException {
		super("WarInfo1", input);
		// An empty source is not an error. The version is set to V1 and all fields keep the
		// defaults from their declarations.
		if (input.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// input.read() consumes this byte, so whichever branch follows starts at the second
			// byte of the payload.
			int bid = input.read();
			// Value 42 introduces the marker format. The three following reads are chained with
			// &&, so reading stops at the first nonzero byte. In that case nothing more is read,
			// setVersion is not called, and every field keeps its default.
			if (bid == 42) {
				// tagged format: marker followed by three zero bytes
				if (input.read() == 0 && input.read() == 0 && input.read() == 0) {
					// Reached only after the bytes 42, 0, 0, 0 have all been consumed.
					this.setVersion(ProtocolVersion.V1);
					// assumeNext is true because the leading marker was consumed just above. With
					// false, readFull would read another int and require it to be 42 before taking
					// iD.
					this.readFull(input, true);
				}
			} else {
				// Any first byte other than 42 or 43 is rejected with an unchecked
				// RuntimeException that carries the byte value, not with an IOException. Callers
				// that only catch IOException do not handle an unknown format.
				if (bid != 43) {
					throw new RuntimeException("Incompatable grunt version '" + bid + "'");
				}
				// Byte 43 selects the compact tagged layout. The constructor continues whatever
				// boolean comes back. When decoding stops early, the fields already decoded keep
				// their new values and the rest keep their defaults. This path makes no setVersion
				// call.
				readWarInfo(input);
			}
		}
	}

	/**
	 * Decodes the compact layout in field order. Each step runs only while input.available() is
	 * nonzero and reads one field tag with readFieldType(16, input). It then maps tag minus one
	 * through WireType.ACTIONS: action 1 decodes the value, action 2 aborts with false, and any
	 * other action reads no value and moves to the next step. Returns true once both castle
	 * readers have returned true, including when the stream ended early.
	 */
	private boolean readWarInfo(ByteSource input)
			throws IOException {
		// Scratch int for enum ordinals; in this method only the type field uses it.
		int fieldNumber = 0;
		int wireType;
		// Once the source is exhausted, every later guard also fails, so a short message leaves
		// the trailing fields at their defaults. The same guard precedes every field and sub-field
		// in this class.
		if (input.available() != 0) {
			// The 16 matches the byte writeCompact writes before each field. The returned tag is
			// used as an index after subtracting one, so it must be at least 1; a 0 would index -1
			// and throw ArrayIndexOutOfBoundsException.
			wireType = this.readFieldType(16, input);
			// The default label is listed first, but Java matches case labels by value whatever
			// their order. Actions 1 and 2 still reach their own branches, and only other actions
			// fall to default.
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					this.iD = GameHelper.readLong(input);
					break;
				// Action 2 stops the whole decode: false goes up to the constructor, and no later
				// field, including both castles, is read.
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					// The type arrives as an ordinal and is range checked before indexing. For
					// example, with four WarType constants an incoming 2 selects the third
					// constant, while -1 or 4 fall back to UNKNOWN instead of throwing.
					fieldNumber = GameHelper.readInt(input);
					if ((fieldNumber >= 0) && (fieldNumber < WarType.getValues().length)) {
						this.type = WarType.getValues()[fieldNumber];
					} else {
						this.type = WarType.UNKNOWN;
					}
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					// startTime and endTime are two separately tagged longs. If only the first is
					// present, only startTime changes.
					this.startTime = GameHelper.readLong(input);
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					this.endTime = GameHelper.readLong(input);
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					// season is read as a plain int with no range check.
					this.season = GameHelper.readInt(input);
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					// ended is the last scalar. After it come the two castles, each behind a
					// single tag of its own.
					this.ended = GameHelper.readBool(input);
					break;
				case 2 :
					return false;
			}
		}

		// The enemy castle is read before your castle, the same order writeCompact writes them.
		// Swapping these calls would load each castle's data into the other field. A false from
		// either reader stops decoding and is passed up.
		if (!readEnemyCastle(input)) {
			return false;
		}

		// Reached only after the enemy castle reader returned true, which also happens when it
		// found no castle data.
		if (!readYourCastle(input)) {
			return false;
		}
		// true means no action-2 tag was met. It does not mean every field was present.
		return true;
	}

	/**
	 * Reads the enemy castle from the compact layout. One tag announces the whole castle. When its
	 * action is 1, a fresh WarCastleInfo replaces the current one and its sub-fields are decoded
	 * in a nested scope in this order: guild header, rank, rank tier, crowns, members map, nodes
	 * map. Both maps are stored column by column. First come the count and keys, then every value
	 * object is created, then each attribute is read for all of them before the next attribute.
	 */
	private boolean readEnemyCastle(ByteSource input)
			throws IOException {
		// Shared scratch for enum ordinals and list sizes at every nesting level of this method.
		// Each use reads it immediately after assigning it, so no value carries from one field to
		// the next.
		int fieldNumber = 0;
		int wireType;
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					{
						// Opens the scope that matches the output.beginNested writeCompact places
						// around each castle. It is closed by the endNested at the end of this
						// block, after the nodes map.
						input.beginNested();
						// Replacing the object, instead of filling the existing one, means any
						// castle sub-field missing from the stream takes WarCastleInfo's own
						// default, not a value left over from before.
						this.enemyCastle = new WarCastleInfo();
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									// The guild header is decoded by readEnemyCastleHeader, which
									// opens and closes its own nested scope. A false from it
									// aborts the rest of the message.
									if (!readEnemyCastleHeader(input)) {
										return false;
									}
									break;
								case 2 :
									return false;
							}
						}
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									// rankSnapshot is a plain int, stored without a range check.
									this.enemyCastle.rankSnapshot = GameHelper.readInt(input);
									break;
								case 2 :
									return false;
							}
						}
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									{
										fieldNumber = GameHelper.readInt(input);
										// Rank tier ordinal, range checked against
										// RankTier.getCachedValues(). Anything outside the array
										// falls back to UNRANKED.
										if ((fieldNumber >= 0) && (fieldNumber < RankTier.getCachedValues().length)) {
											this.enemyCastle.rankTierSnapshot = RankTier.getCachedValues()[fieldNumber];
										} else {
											this.enemyCastle.rankTierSnapshot = RankTier.UNRANKED;
										}
									}
									break;
								case 2 :
									return false;
							}
						}
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									// crownsSnapshot is another plain int. It comes after the rank
									// tier and before the members map, and only its position in
									// the stream identifies it.
									this.enemyCastle.crownsSnapshot = GameHelper.readInt(input);
									break;
								case 2 :
									return false;
							}
						}
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									{
										// Members map decode. keySizes, keyLists and sizeLists are
										// lists whose only used slot is index 0, so each holds one
										// count, one key list or one value list. On the wire: a
										// count n, then n long keys, then a nested block in which
										// each member attribute appears as a column of n values.
										List<Integer> keySizes = new ArrayList<Integer>();
										List<List<Long>> keyLists = new ArrayList<List<Long>>();
										// The map is created before the count is read. Initial
										// capacity 0 only means the HashMap grows as entries are
										// put during the final pairing loop.
										enemyCastle.members = (new HashMap<Long, GuildMember>(0));
										// readSize gives n, the member count. It drives the key
										// loop, the member creation loop and the final pairing
										// loop, so all three use the same n.
										keySizes.add(GameHelper.readSize(input));
										keyLists.add(new ArrayList<Long>());
										// Counts down from n to 1, reading one long key per member
										// in stream order. A count of 0 or less reads no keys and
										// creates no members.
										for (int keyCount = keySizes.get(0); keyCount > 0; keyCount--) {
											Long key = GameHelper.readLong(input);
											keyLists.get(0).add(key);
										}
										List<List<GuildMember>> sizeLists = new ArrayList<List<GuildMember>>();
										// The keys are read before this beginNested, so they sit
										// outside the nested value block while every member
										// attribute sits inside it.
										input.beginNested();
										sizeLists.add(new ArrayList<GuildMember>());
										// All n GuildMember objects exist before any attribute is
										// read. This is what lets each attribute below be read as
										// one column across the whole list.
										for (int size = keySizes.get(0); size > 0; size--) {
											GuildMember nested = new GuildMember();
											sizeLists.get(0).add(nested);
										}

										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													{
														// Every member's user sub-record shares one nested
														// block. Its tag is read once for all members, not
														// once per member.
														input.beginNested();
														// Every member gets a fresh BasicUserInfo before any
														// user column is read, so the loops below can assign
														// nested.user fields directly.
														for (GuildMember nested : sizeLists.get(0)) {
															nested.user = new BasicUserInfo();
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	// A column of n longs in key order. With keys 100
																	// and 200, the first long read here becomes the
																	// userID of member 100 and the second that of member
																	// 200.
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.user.userID = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// One string per member via readString, in the same
																		// member order as every other column.
																		nested.user.name = GameHelper.readString(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// userLastActive is a long column; like every column
																		// here, a missing tag leaves it at BasicUserInfo's
																		// default for all members.
																		nested.user.userLastActive = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// teamLevel and vipLevel are int columns read back
																		// to back, each with one value per member.
																		nested.user.teamLevel = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.user.vipLevel = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// guildID is a long column and is stored as sent; it
																		// is not compared with the castle's guild header.
																		nested.user.guildID = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// Guild role ordinal per member. An ordinal outside
																		// GuildRole.getCachedValues() falls back to MEMBER
																		// instead of throwing.
																		fieldNumber = GameHelper.readInt(input);
																		if ((fieldNumber >= 0) && (fieldNumber < GuildRole.getCachedValues().length)) {
																			nested.user.guildRole = GuildRole.getCachedValues()[fieldNumber];
																		} else {
																			nested.user.guildRole = GuildRole.MEMBER;
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// creationTime is the last scalar user column before
																		// the avatar block.
																		nested.user.creationTime = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	{
																		// The avatar is a further nested block inside the
																		// user block. At this point four beginNested calls
																		// are open: castle, members values, user and avatar.
																		// Each is closed by its own endNested.
																		input.beginNested();
																		for (GuildMember nested : sizeLists.get(0)) {
																			// Each member's user gets a fresh Avatar before the
																			// avatar columns, so later columns assign into it
																			// directly.
																			nested.user.avatar = new Avatar();
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					for (GuildMember nested : sizeLists.get(0)) {
																						fieldNumber = GameHelper.readInt(input);
																						// Avatar unit ordinal per member; values outside
																						// CharacterType.getCachedValues() become
																						// CharacterType.DEFAULT.
																						if ((fieldNumber >= 0) && (fieldNumber < CharacterType.getCachedValues().length)) {
																							nested.user.avatar.unit = CharacterType.getCachedValues()[fieldNumber];
																						} else {
																							nested.user.avatar.unit = CharacterType.DEFAULT;
																						}
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					for (GuildMember nested : sizeLists.get(0)) {
																						fieldNumber = GameHelper.readInt(input);
																						// Skin is bounded and looked up through
																						// ItemType.getValues(), the same array in both
																						// places. Out-of-range ordinals become
																						// ItemType.DEFAULT.
																						if ((fieldNumber >= 0) && (fieldNumber < ItemType.getValues().length)) {
																							nested.user.avatar.skin = ItemType.getValues()[fieldNumber];
																						} else {
																							nested.user.avatar.skin = ItemType.DEFAULT;
																						}
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					for (GuildMember nested : sizeLists.get(0)) {
																						fieldNumber = GameHelper.readInt(input);
																						if ((fieldNumber >= 0) && (fieldNumber < RankTier.getCachedValues().length)) {
																							// warRankTierLastSeason is decoded once and then
																							// copied into user.frame. After this column both
																							// fields hold the same RankTier for each member, or
																							// UNRANKED when the ordinal is out of range.
																							nested.user.avatar.warRankTierLastSeason = RankTier.getCachedValues()[fieldNumber];
																							nested.user.frame = nested.user.avatar.warRankTierLastSeason;
																						} else {
																							nested.user.avatar.warRankTierLastSeason = RankTier.UNRANKED;
																							nested.user.frame = nested.user.avatar.warRankTierLastSeason;
																						}
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		// Closes the avatar scope. The user scope stays open
																		// until the endNested that follows.
																		input.endNested();
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														// Closes the user scope. The next tag at this level
														// belongs to the members' Defense block.
														input.endNested();
													}
													break;
												case 2 :
													return false;
											}
										}

										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													{
														// The per-member Defense record is another nested
														// block, read column by column like the user block.
														input.beginNested();
														for (GuildMember nested : sizeLists.get(0)) {
															// Each member gets a fresh Defense before its
															// columns, replacing whatever GuildMember's
															// constructor put there.
															nested.data = new Defense();
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		fieldNumber = GameHelper.readInt(input);
																		if ((fieldNumber >= 0) && (fieldNumber < Faction.getCachedValues().length)) {
																			// status is typed Faction and falls back to
																			// Faction.UNKNOWN on an ordinal outside
																			// getCachedValues().
																			nested.data.status = Faction.getCachedValues()[fieldNumber];
																		} else {
																			nested.data.status = Faction.UNKNOWN;
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// usedHeroes is laid out row by row, unlike the
																		// scalar columns: for each member in turn come a
																		// size and then that many hero ordinals. For
																		// example, two members with lists of 2 and 0 heroes
																		// are read as size 2, two ints, then size 0.
																		fieldNumber = GameHelper.readSize(input);
																		// A size of 0 yields an empty list. A negative size
																		// from readSize would make this ArrayList
																		// constructor throw IllegalArgumentException.
																		nested.data.usedHeroes = new ArrayList<CharacterType>(fieldNumber);
																		for (int i = 0; i < fieldNumber; i++) {
																			int unitClassesEnumOrdinal = GameHelper.readInt(input);
																			CharacterType unitClassesValue;
																			if ((unitClassesEnumOrdinal >= 0) && (unitClassesEnumOrdinal < CharacterType.getCachedValues().length)) {
																				unitClassesValue = CharacterType.getCachedValues()[unitClassesEnumOrdinal];
																			} else {
																				// Unknown hero ordinals become CharacterType.DEFAULT
																				// instead of being dropped, so each list's length
																				// always equals the size read.
																				unitClassesValue = CharacterType.DEFAULT;
																			}
																			nested.data.usedHeroes.add(unitClassesValue);
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// The stamina columns follow in a fixed order:
																		// stamina, lastStaminaGenerationTime,
																		// staminaGenerationInterval, staminaCap,
																		// staminaDonated, staminaReceived, staminaSpent.
																		// Each has one value per member.
																		nested.data.stamina = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// lastStaminaGenerationTime and
																		// staminaGenerationInterval are longs, unlike the
																		// int stamina counters around them. Reading one with
																		// the other's width would shift every later column.
																		nested.data.lastStaminaGenerationTime = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaGenerationInterval = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// staminaCap is stored as sent; stamina is not
																		// clamped to it here.
																		nested.data.staminaCap = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaDonated = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaReceived = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaSpent = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.offensiveWins = GameHelper.readInt(input);
																		// attacksUsed is recomputed here from wins plus
																		// losses and again after the losses column, so its
																		// final value does not depend on which of the two
																		// columns comes last. With 3 wins and 2 losses it
																		// first becomes 3 plus the losses value held at that
																		// moment, then 5 once the losses column runs.
																		nested.data.attacksUsed = nested.data.offensiveWins + nested.data.offensiveLosses;
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.offensiveLosses = GameHelper.readInt(input);
																		// Second recomputation. If the wins column was
																		// absent, attacksUsed becomes the wins value from
																		// Defense's construction plus these losses.
																		nested.data.attacksUsed = nested.data.offensiveWins + nested.data.offensiveLosses;
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// Defensive wins and losses are plain int columns
																		// and do not feed into attacksUsed.
																		nested.data.defensiveWins = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.defensiveLosses = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// staminaReceivedCap and staminaGenerationStartTime
																		// come after the win and loss counters. Only their
																		// position in the stream decides which value each
																		// receives.
																		nested.data.staminaReceivedCap = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaGenerationStartTime = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														// Closes the Defense scope. heroesUnlocked follows
														// directly in the members scope.
														input.endNested();
													}
													break;
												case 2 :
													return false;
											}
										}

										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (GuildMember nested : sizeLists.get(0)) {
														// heroesUnlocked is a member-level int column,
														// outside both the user and Defense blocks.
														nested.heroesUnlocked = GameHelper.readInt(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										// Closes the members value scope that was opened after the
										// keys.
										input.endNested();
										List<Long> keyList = keyLists.get(0);
										List<GuildMember> sizeList = sizeLists.get(0);
										int sizeListCount = keySizes.get(0);
										// Pairs the k-th key with the k-th member. HashMap.put
										// replaces on a repeated key, so duplicate ids keep only
										// the later member and the map can end up smaller than n.
										// For example, keys 7, 7, 9 give two entries, with 7
										// mapped to the second member.
										for (int k = 0; k < sizeListCount; k++) {
											enemyCastle.members.put(keyList.get(k), sizeList.get(k));
										}
									}
									break;
								case 2 :
									return false;
							}
						}
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									{
										List<Integer> keySizes = new ArrayList<Integer>();
										List<List<Tier>> keyLists = new ArrayList<List<Tier>>();
										// The nodes map uses the same layout as members, but its
										// keys are int enum ordinals of Tier. EnumMap keeps
										// entries in Tier declaration order, whatever order they
										// arrive in.
										enemyCastle.nodes = (new EnumMap<Tier, WarNodeInfo>(Tier.class));
										keySizes.add(GameHelper.readSize(input));
										keyLists.add(new ArrayList<Tier>());
										for (int keyCount = keySizes.get(0); keyCount > 0; keyCount--) {
											int key = GameHelper.readInt(input);
											Tier keyValue;
											// Out-of-range Tier ordinals map to Tier.DEFAULT, so
											// several bad keys land on one entry in the final
											// pairing loop and the last of them wins.
											if ((key >= 0) && (key < Tier.getCachedValues().length)) {
												keyValue = Tier.getCachedValues()[key];
											} else {
												keyValue = Tier.DEFAULT;
											}
											keyLists.get(0).add(keyValue);
										}
										List<List<WarNodeInfo>> sizeLists = new ArrayList<List<WarNodeInfo>>();
										// As with members, keys come before the nested scope, and
										// all node values are created up front so each node
										// attribute can be read as a column.
										input.beginNested();
										sizeLists.add(new ArrayList<WarNodeInfo>());
										for (int size = keySizes.get(0); size > 0; size--) {
											WarNodeInfo nested = new WarNodeInfo();
											sizeLists.get(0).add(nested);
										}

										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// level, bonusLevel and bonus are read one value per
														// node, in the order the keys arrived.
														nested.level = GameHelper.readInt(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// bonusLevel is an int column read before the bonus
														// type it belongs with.
														nested.bonusLevel = GameHelper.readInt(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														fieldNumber = GameHelper.readInt(input);
														// The bonus type falls back to WarBonusType.NONE on
														// an unknown ordinal.
														if ((fieldNumber >= 0) && (fieldNumber < WarBonusType.getCachedValues().length)) {
															nested.bonus = WarBonusType.getCachedValues()[fieldNumber];
														} else {
															nested.bonus = WarBonusType.NONE;
														}
													}
													break;
												case 2 :
													return false;
											}
										}

										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													{
														// Lineups block. Before any tag inside it, one size
														// per node is read and that many empty WarLineupInfo
														// objects are created. The per-lineup columns below
														// rely on these counts to know how many values
														// belong to each node.
														input.beginNested();
														for (WarNodeInfo nested : sizeLists.get(0)) {
															// Sizes follow directly after beginNested with no
															// tag of their own, one per node in key order.
															fieldNumber = GameHelper.readSize(input);
															nested.lineups = new ArrayList<WarLineupInfo>(fieldNumber);
															for (int i = 0; i < fieldNumber; i++) {
																// Empty lineups are created here so the flattened
																// columns below can fill them in place.
																nested.lineups.add(new WarLineupInfo());
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (WarNodeInfo nested : sizeLists.get(0)) {
																		// Lineup columns are flattened over all nodes in key
																		// order. With node A holding 2 lineups and node B
																		// holding 1, the memberId column is three longs: A's
																		// first, A's second, then B's.
																		for (WarLineupInfo nestdd : nested.lineups) {
																			nestdd.memberId = GameHelper.readLong(input);
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (WarNodeInfo nested : sizeLists.get(0)) {
																		for (WarLineupInfo nestdd : nested.lineups) {
																			fieldNumber = GameHelper.readInt(input);
																			// lineupType falls back to BattleType.DEFAULT on an
																			// unknown ordinal.
																			if ((fieldNumber >= 0) && (fieldNumber < BattleType.getCachedValues().length)) {
																				nestdd.lineupType = BattleType.getCachedValues()[fieldNumber];
																			} else {
																				nestdd.lineupType = BattleType.DEFAULT;
																			}
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	{
																		// stage1 is a nested LineupSummary per lineup. Every
																		// lineup of every node gets a fresh one before the
																		// power column is read.
																		input.beginNested();
																		for (WarNodeInfo nested : sizeLists.get(0)) {
																			for (WarLineupInfo nestdd : nested.lineups) {
																				nestdd.stage1 = new LineupSummary();
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					for (WarNodeInfo nested : sizeLists.get(0)) {
																						for (WarLineupInfo nestdd : nested.lineups) {
																							// One power int per lineup, in the same flattened
																							// order as memberId.
																							nestdd.stage1.power = GameHelper.readInt(input);
																						}
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					{
																						// Hero list sizes for stage1 come first: one
																						// readSize per lineup in flattened order, each
																						// followed by creating that many empty
																						// ExtendedHeroSummary entries. The hero columns
																						// after this are flattened one level deeper, over
																						// nodes, then lineups, then heroes.
																						input.beginNested();
																						for (WarNodeInfo nested : sizeLists.get(0)) {
																							for (WarLineupInfo nestdd : nested.lineups) {
																								fieldNumber = GameHelper.readSize(input);
																								nestdd.stage1.lineup = new ArrayList<ExtendedHeroSummary>(fieldNumber);
																								for (int i = 0; i < fieldNumber; i++) {
																									nestdd.stage1.lineup.add(new ExtendedHeroSummary());
																								}
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									{
																										// Each hero's summary is its own nested block. A
																										// HeroSummaryMessage is created for every hero
																										// before the type column.
																										input.beginNested();
																										for (WarNodeInfo nested : sizeLists.get(0)) {
																											for (WarLineupInfo nestdd : nested.lineups) {
																												for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																													nestddd.summary = new HeroSummaryMessage();
																												}
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																// The three-level flattening works like this: two
																																// lineups with 2 and 3 heroes make this column five
																																// ordinals long, two for the first lineup and then
																																// three for the second.
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < CharacterType.getCachedValues().length)) {
																																	nestddd.summary.type = CharacterType.getCachedValues()[fieldNumber];
																																} else {
																																	nestddd.summary.type = CharacterType.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < ItemRarity.getCachedValues().length)) {
																																	// Rarity falls back to ItemRarity.DEFAULT when the
																																	// ordinal is outside getCachedValues().
																																	nestddd.summary.rarity = ItemRarity.getCachedValues()[fieldNumber];
																																} else {
																																	nestddd.summary.rarity = ItemRarity.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																// level and stars are int columns over the same
																																// flattened hero order.
																																nestddd.summary.level = GameHelper.readInt(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																nestddd.summary.stars = GameHelper.readInt(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																// isLegendary is a readBool column in the same hero
																																// order.
																																nestddd.summary.isLegendary = GameHelper.readBool(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																fieldNumber = GameHelper.readInt(input);
																																// Hero skin, like the avatar skin, is bounded and
																																// looked up through ItemType.getValues(), with
																																// ItemType.DEFAULT for bad ordinals.
																																if ((fieldNumber >= 0) && (fieldNumber < ItemType.getValues().length)) {
																																	nestddd.summary.skin = ItemType.getValues()[fieldNumber];
																																} else {
																																	nestddd.summary.skin = ItemType.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										// Closes the summary scope. health and energy, which
																										// follow, belong to ExtendedHeroSummary itself, not
																										// to the summary.
																										input.endNested();
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									for (WarNodeInfo nested : sizeLists.get(0)) {
																										for (WarLineupInfo nestdd : nested.lineups) {
																											for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																												// health column over all stage1 heroes, outside the
																												// summary scope.
																												nestddd.health = GameHelper.readInt(input);
																											}
																										}
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									for (WarNodeInfo nested : sizeLists.get(0)) {
																										for (WarLineupInfo nestdd : nested.lineups) {
																											for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																												// energy is the last stage1 hero column; the hero
																												// list scope closes right after it.
																												nestddd.energy = GameHelper.readInt(input);
																											}
																										}
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						// Closes the stage1 hero list scope.
																						input.endNested();
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		// Closes stage1's LineupSummary scope.
																		input.endNested();
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	{
																		// stage2 repeats stage1's layout exactly, with its
																		// own nested scopes and its own hero list sizes. If
																		// the stage2 tag is absent, each lineup's stage2
																		// stays as WarLineupInfo's constructor left it.
																		input.beginNested();
																		for (WarNodeInfo nested : sizeLists.get(0)) {
																			for (WarLineupInfo nestdd : nested.lineups) {
																				nestdd.stage2 = new LineupSummary();
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					for (WarNodeInfo nested : sizeLists.get(0)) {
																						for (WarLineupInfo nestdd : nested.lineups) {
																							// stage2 power is one int per lineup, in the same
																							// flattened lineup order as stage1.
																							nestdd.stage2.power = GameHelper.readInt(input);
																						}
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					{
																						input.beginNested();
																						for (WarNodeInfo nested : sizeLists.get(0)) {
																							for (WarLineupInfo nestdd : nested.lineups) {
																								fieldNumber = GameHelper.readSize(input);
																								// stage2 hero counts are read separately from
																								// stage1's, so the two stages of one lineup can hold
																								// different numbers of heroes.
																								nestdd.stage2.lineup = new ArrayList<ExtendedHeroSummary>(fieldNumber);
																								for (int i = 0; i < fieldNumber; i++) {
																									nestdd.stage2.lineup.add(new ExtendedHeroSummary());
																								}
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									{
																										input.beginNested();
																										for (WarNodeInfo nested : sizeLists.get(0)) {
																											for (WarLineupInfo nestdd : nested.lineups) {
																												for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																													nestddd.summary = new HeroSummaryMessage();
																												}
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < CharacterType.getCachedValues().length)) {
																																	nestddd.summary.type = CharacterType.getCachedValues()[fieldNumber];
																																} else {
																																	nestddd.summary.type = CharacterType.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < ItemRarity.getCachedValues().length)) {
																																	nestddd.summary.rarity = ItemRarity.getCachedValues()[fieldNumber];
																																} else {
																																	nestddd.summary.rarity = ItemRarity.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																nestddd.summary.level = GameHelper.readInt(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																nestddd.summary.stars = GameHelper.readInt(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																nestddd.summary.isLegendary = GameHelper.readBool(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < ItemType.getValues().length)) {
																																	nestddd.summary.skin = ItemType.getValues()[fieldNumber];
																																} else {
																																	nestddd.summary.skin = ItemType.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										input.endNested();
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									for (WarNodeInfo nested : sizeLists.get(0)) {
																										for (WarLineupInfo nestdd : nested.lineups) {
																											for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																												// health for stage2 heroes, read after the stage2
																												// summary scope has closed.
																												nestddd.health = GameHelper.readInt(input);
																											}
																										}
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									for (WarNodeInfo nested : sizeLists.get(0)) {
																										for (WarLineupInfo nestdd : nested.lineups) {
																											for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																												nestddd.energy = GameHelper.readInt(input);
																											}
																										}
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						input.endNested();
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		input.endNested();
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (WarNodeInfo nested : sizeLists.get(0)) {
																		for (WarLineupInfo nestdd : nested.lineups) {
																			// Three lineup-level columns close the lineups
																			// block: underAttack and defeated as booleans and
																			// defeatedBy as a string, each in flattened lineup
																			// order.
																			nestdd.underAttack = GameHelper.readBool(input);
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (WarNodeInfo nested : sizeLists.get(0)) {
																		for (WarLineupInfo nestdd : nested.lineups) {
																			// The lineup's own defeated flag. The node-level
																			// defeated flag is read separately after this block.
																			nestdd.defeated = GameHelper.readBool(input);
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (WarNodeInfo nested : sizeLists.get(0)) {
																		for (WarLineupInfo nestdd : nested.lineups) {
																			nestdd.defeatedBy = GameHelper.readString(input);
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														// Closes the lineups scope. The remaining columns
														// are per node again.
														input.endNested();
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// totalPower is read from the stream per node; it is
														// not computed from the lineups' power values.
														nested.totalPower = GameHelper.readInt(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// Node-level defeated flag, separate from each
														// lineup's defeated flag read above.
														nested.defeated = GameHelper.readBool(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// maxLineups is stored as sent; it is not compared
														// with the number of lineups actually read.
														nested.maxLineups = GameHelper.readInt(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// marked is the last node column before the nodes
														// scope closes.
														nested.marked = GameHelper.readBool(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										// Closes the nodes value scope.
										input.endNested();
										List<Tier> keyList = keyLists.get(0);
										List<WarNodeInfo> sizeList = sizeLists.get(0);
										int sizeListCount = keySizes.get(0);
										// Pairs Tier keys with node values as for members;
										// EnumMap.put replaces on a repeated key.
										for (int k = 0; k < sizeListCount; k++) {
											enemyCastle.nodes.put(keyList.get(k), sizeList.get(k));
										}
									}
									break;
								case 2 :
									return false;
							}
						}
						// Closes the castle scope opened at the start of this block.
						input.endNested();
					}
					break;
				case 2 :
					return false;
			}
		}

		// Also reached when the source was already exhausted, or when the castle tag's action was
		// neither 1 nor 2. In those cases enemyCastle stays as it was.
		return true;
	}

	/**
	 * Mirror of readEnemyCastle for yourCastle: same tag handling, same nested scopes and same
	 * column layout for members and nodes. Every value lands under this.yourCastle, and the guild
	 * header goes through readYourCastleHeader. A change to the castle layout has to be made in
	 * both methods to keep them in step.
	 */
	private boolean readYourCastle(ByteSource input)
			throws IOException {
		// Scratch for ordinals and sizes, reused at every level as in readEnemyCastle.
		int fieldNumber = 0;
		int wireType;
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					{
						// Opens the castle scope that matches the beginNested writeCompact places
						// around yourCastle.
						input.beginNested();
						// A fresh castle object, so sub-fields absent from the stream take
						// WarCastleInfo defaults.
						this.yourCastle = new WarCastleInfo();
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									// Your castle's guild header. A false return aborts decoding
									// of the rest of the message.
									if (!readYourCastleHeader(input)) {
										return false;
									}
									break;
								case 2 :
									return false;
							}
						}
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									// rankSnapshot and crownsSnapshot are plain ints, with the
									// rank tier ordinal read between them.
									this.yourCastle.rankSnapshot = GameHelper.readInt(input);
									break;
								case 2 :
									return false;
							}
						}
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									{
										fieldNumber = GameHelper.readInt(input);
										if ((fieldNumber >= 0) && (fieldNumber < RankTier.getCachedValues().length)) {
											// The rank tier falls back to UNRANKED outside
											// RankTier.getCachedValues().
											this.yourCastle.rankTierSnapshot = RankTier.getCachedValues()[fieldNumber];
										} else {
											this.yourCastle.rankTierSnapshot = RankTier.UNRANKED;
										}
									}
									break;
								case 2 :
									return false;
							}
						}
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									this.yourCastle.crownsSnapshot = GameHelper.readInt(input);
									break;
								case 2 :
									return false;
							}
						}
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									{
										// Members map for your castle: a count, the long keys,
										// then a nested block of per-attribute columns across all
										// members.
										List<Integer> keySizes = new ArrayList<Integer>();
										List<List<Long>> keyLists = new ArrayList<List<Long>>();
										yourCastle.members = (new HashMap<Long, GuildMember>(0));
										// The one count n drives key reading, member creation and
										// the final pairing loop.
										keySizes.add(GameHelper.readSize(input));
										keyLists.add(new ArrayList<Long>());
										for (int keyCount = keySizes.get(0); keyCount > 0; keyCount--) {
											Long key = GameHelper.readLong(input);
											keyLists.get(0).add(key);
										}
										List<List<GuildMember>> sizeLists = new ArrayList<List<GuildMember>>();
										// The keys stay outside the nested scope that begins here.
										input.beginNested();
										sizeLists.add(new ArrayList<GuildMember>());
										for (int size = keySizes.get(0); size > 0; size--) {
											// All members are created before any column is read.
											GuildMember nested = new GuildMember();
											sizeLists.get(0).add(nested);
										}

										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													{
														input.beginNested();
														for (GuildMember nested : sizeLists.get(0)) {
															nested.user = new BasicUserInfo();
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// First member column. With keys 5 and 8, the two
																		// longs read here become the userIDs of members 5
																		// and 8, in that order.
																		nested.user.userID = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// Names are one readString per member in key order.
																		nested.user.name = GameHelper.readString(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.user.userLastActive = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.user.teamLevel = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// vipLevel is an int column between teamLevel and
																		// guildID.
																		nested.user.vipLevel = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.user.guildID = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		fieldNumber = GameHelper.readInt(input);
																		if ((fieldNumber >= 0) && (fieldNumber < GuildRole.getCachedValues().length)) {
																			nested.user.guildRole = GuildRole.getCachedValues()[fieldNumber];
																		} else {
																			// Unknown guild roles fall back to MEMBER.
																			nested.user.guildRole = GuildRole.MEMBER;
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.user.creationTime = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	{
																		// Avatar scope nested inside the user scope, with a
																		// fresh Avatar per member.
																		input.beginNested();
																		for (GuildMember nested : sizeLists.get(0)) {
																			nested.user.avatar = new Avatar();
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					for (GuildMember nested : sizeLists.get(0)) {
																						fieldNumber = GameHelper.readInt(input);
																						if ((fieldNumber >= 0) && (fieldNumber < CharacterType.getCachedValues().length)) {
																							// The unit falls back to CharacterType.DEFAULT on an
																							// unknown ordinal.
																							nested.user.avatar.unit = CharacterType.getCachedValues()[fieldNumber];
																						} else {
																							nested.user.avatar.unit = CharacterType.DEFAULT;
																						}
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					for (GuildMember nested : sizeLists.get(0)) {
																						fieldNumber = GameHelper.readInt(input);
																						if ((fieldNumber >= 0) && (fieldNumber < ItemType.getValues().length)) {
																							// Skin is bounded by ItemType.getValues(), with
																							// ItemType.DEFAULT as the fallback.
																							nested.user.avatar.skin = ItemType.getValues()[fieldNumber];
																						} else {
																							nested.user.avatar.skin = ItemType.DEFAULT;
																						}
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					for (GuildMember nested : sizeLists.get(0)) {
																						fieldNumber = GameHelper.readInt(input);
																						if ((fieldNumber >= 0) && (fieldNumber < RankTier.getCachedValues().length)) {
																							nested.user.avatar.warRankTierLastSeason = RankTier.getCachedValues()[fieldNumber];
																							// frame is set to the same value as the avatar's
																							// last-season rank tier.
																							nested.user.frame = nested.user.avatar.warRankTierLastSeason;
																						} else {
																							nested.user.avatar.warRankTierLastSeason = RankTier.UNRANKED;
																							nested.user.frame = nested.user.avatar.warRankTierLastSeason;
																						}
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		input.endNested();
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														input.endNested();
													}
													break;
												case 2 :
													return false;
											}
										}

										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													{
														input.beginNested();
														for (GuildMember nested : sizeLists.get(0)) {
															nested.data = new Defense();
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		fieldNumber = GameHelper.readInt(input);
																		if ((fieldNumber >= 0) && (fieldNumber < Faction.getCachedValues().length)) {
																			// status falls back to Faction.UNKNOWN outside
																			// getCachedValues().
																			nested.data.status = Faction.getCachedValues()[fieldNumber];
																		} else {
																			nested.data.status = Faction.UNKNOWN;
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		fieldNumber = GameHelper.readSize(input);
																		// usedHeroes is read row by row: for each member, a
																		// size and then that many hero ordinals.
																		nested.data.usedHeroes = new ArrayList<CharacterType>(fieldNumber);
																		for (int i = 0; i < fieldNumber; i++) {
																			int unitClassesEnumOrdinal = GameHelper.readInt(input);
																			CharacterType unitClassesValue;
																			if ((unitClassesEnumOrdinal >= 0) && (unitClassesEnumOrdinal < CharacterType.getCachedValues().length)) {
																				unitClassesValue = CharacterType.getCachedValues()[unitClassesEnumOrdinal];
																			} else {
																				unitClassesValue = CharacterType.DEFAULT;
																			}
																			nested.data.usedHeroes.add(unitClassesValue);
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		// The stamina columns follow in the same fixed order
																		// as for the enemy castle.
																		nested.data.stamina = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.lastStaminaGenerationTime = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaGenerationInterval = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaCap = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaDonated = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaReceived = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaSpent = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.offensiveWins = GameHelper.readInt(input);
																		// attacksUsed = wins + losses, refreshed after the
																		// wins column and again after the losses column, so
																		// the final value is their sum whichever column
																		// comes last.
																		nested.data.attacksUsed = nested.data.offensiveWins + nested.data.offensiveLosses;
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.offensiveLosses = GameHelper.readInt(input);
																		// After both columns, 4 wins and 1 loss leave
																		// attacksUsed at 5.
																		nested.data.attacksUsed = nested.data.offensiveWins + nested.data.offensiveLosses;
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.defensiveWins = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.defensiveLosses = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaReceivedCap = GameHelper.readInt(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (GuildMember nested : sizeLists.get(0)) {
																		nested.data.staminaGenerationStartTime = GameHelper.readLong(input);
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														input.endNested();
													}
													break;
												case 2 :
													return false;
											}
										}

										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (GuildMember nested : sizeLists.get(0)) {
														// heroesUnlocked per member, outside the Defense
														// scope.
														nested.heroesUnlocked = GameHelper.readInt(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										// Closes the members value scope before the keys and
										// values are paired.
										input.endNested();
										List<Long> keyList = keyLists.get(0);
										List<GuildMember> sizeList = sizeLists.get(0);
										int sizeListCount = keySizes.get(0);
										for (int k = 0; k < sizeListCount; k++) {
											// Later duplicate keys overwrite earlier ones, so the
											// map can hold fewer than n entries.
											yourCastle.members.put(keyList.get(k), sizeList.get(k));
										}
									}
									break;
								case 2 :
									return false;
							}
						}
						if (input.available() != 0) {
							wireType = this.readFieldType(16, input);
							switch (WireType.ACTIONS[(wireType) - 1]) {
								default:
									break;
								case 1 :
									{
										List<Integer> keySizes = new ArrayList<Integer>();
										List<List<Tier>> keyLists = new ArrayList<List<Tier>>();
										// Nodes map for your castle, an EnumMap keyed by Tier.
										yourCastle.nodes = (new EnumMap<Tier, WarNodeInfo>(Tier.class));
										keySizes.add(GameHelper.readSize(input));
										keyLists.add(new ArrayList<Tier>());
										for (int keyCount = keySizes.get(0); keyCount > 0; keyCount--) {
											int key = GameHelper.readInt(input);
											Tier keyValue;
											if ((key >= 0) && (key < Tier.getCachedValues().length)) {
												keyValue = Tier.getCachedValues()[key];
											} else {
												// Unknown Tier ordinals map to Tier.DEFAULT and can
												// share one entry.
												keyValue = Tier.DEFAULT;
											}
											keyLists.get(0).add(keyValue);
										}
										List<List<WarNodeInfo>> sizeLists = new ArrayList<List<WarNodeInfo>>();
										input.beginNested();
										sizeLists.add(new ArrayList<WarNodeInfo>());
										for (int size = keySizes.get(0); size > 0; size--) {
											WarNodeInfo nested = new WarNodeInfo();
											sizeLists.get(0).add(nested);
										}

										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// level is one int per node in key order.
														nested.level = GameHelper.readInt(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														nested.bonusLevel = GameHelper.readInt(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														fieldNumber = GameHelper.readInt(input);
														if ((fieldNumber >= 0) && (fieldNumber < WarBonusType.getCachedValues().length)) {
															// Bonus type with WarBonusType.NONE as the fallback.
															nested.bonus = WarBonusType.getCachedValues()[fieldNumber];
														} else {
															nested.bonus = WarBonusType.NONE;
														}
													}
													break;
												case 2 :
													return false;
											}
										}

										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													{
														input.beginNested();
														for (WarNodeInfo nested : sizeLists.get(0)) {
															// One lineup count per node, read before the first
															// tag of the lineups block.
															fieldNumber = GameHelper.readSize(input);
															nested.lineups = new ArrayList<WarLineupInfo>(fieldNumber);
															for (int i = 0; i < fieldNumber; i++) {
																nested.lineups.add(new WarLineupInfo());
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (WarNodeInfo nested : sizeLists.get(0)) {
																		for (WarLineupInfo nestdd : nested.lineups) {
																			// Lineup columns run over nodes in key order, then
																			// over each node's lineups.
																			nestdd.memberId = GameHelper.readLong(input);
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (WarNodeInfo nested : sizeLists.get(0)) {
																		for (WarLineupInfo nestdd : nested.lineups) {
																			fieldNumber = GameHelper.readInt(input);
																			if ((fieldNumber >= 0) && (fieldNumber < BattleType.getCachedValues().length)) {
																				// lineupType falls back to BattleType.DEFAULT.
																				nestdd.lineupType = BattleType.getCachedValues()[fieldNumber];
																			} else {
																				nestdd.lineupType = BattleType.DEFAULT;
																			}
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	{
																		input.beginNested();
																		for (WarNodeInfo nested : sizeLists.get(0)) {
																			for (WarLineupInfo nestdd : nested.lineups) {
																				// A fresh stage1 LineupSummary for every lineup
																				// before the power column.
																				nestdd.stage1 = new LineupSummary();
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					for (WarNodeInfo nested : sizeLists.get(0)) {
																						for (WarLineupInfo nestdd : nested.lineups) {
																							nestdd.stage1.power = GameHelper.readInt(input);
																						}
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					{
																						input.beginNested();
																						for (WarNodeInfo nested : sizeLists.get(0)) {
																							for (WarLineupInfo nestdd : nested.lineups) {
																								// stage1 hero counts, one per lineup in flattened
																								// order.
																								fieldNumber = GameHelper.readSize(input);
																								nestdd.stage1.lineup = new ArrayList<ExtendedHeroSummary>(fieldNumber);
																								for (int i = 0; i < fieldNumber; i++) {
																									nestdd.stage1.lineup.add(new ExtendedHeroSummary());
																								}
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									{
																										input.beginNested();
																										for (WarNodeInfo nested : sizeLists.get(0)) {
																											for (WarLineupInfo nestdd : nested.lineups) {
																												for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																													// A fresh HeroSummaryMessage per stage1 hero before
																													// the summary columns.
																													nestddd.summary = new HeroSummaryMessage();
																												}
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																// Hero type ordinal, with CharacterType.DEFAULT as
																																// the fallback.
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < CharacterType.getCachedValues().length)) {
																																	nestddd.summary.type = CharacterType.getCachedValues()[fieldNumber];
																																} else {
																																	nestddd.summary.type = CharacterType.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																// Rarity falls back to ItemRarity.DEFAULT.
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < ItemRarity.getCachedValues().length)) {
																																	nestddd.summary.rarity = ItemRarity.getCachedValues()[fieldNumber];
																																} else {
																																	nestddd.summary.rarity = ItemRarity.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																nestddd.summary.level = GameHelper.readInt(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																nestddd.summary.stars = GameHelper.readInt(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																// isLegendary is a readBool per hero.
																																nestddd.summary.isLegendary = GameHelper.readBool(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < ItemType.getValues().length)) {
																																	nestddd.summary.skin = ItemType.getValues()[fieldNumber];
																																} else {
																																	nestddd.summary.skin = ItemType.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										input.endNested();
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									for (WarNodeInfo nested : sizeLists.get(0)) {
																										for (WarLineupInfo nestdd : nested.lineups) {
																											for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																												// health and energy belong to the hero entry,
																												// outside the summary scope.
																												nestddd.health = GameHelper.readInt(input);
																											}
																										}
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									for (WarNodeInfo nested : sizeLists.get(0)) {
																										for (WarLineupInfo nestdd : nested.lineups) {
																											for (ExtendedHeroSummary nestddd : nestdd.stage1.lineup) {
																												nestddd.energy = GameHelper.readInt(input);
																											}
																										}
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						input.endNested();
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		input.endNested();
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	{
																		input.beginNested();
																		for (WarNodeInfo nested : sizeLists.get(0)) {
																			for (WarLineupInfo nestdd : nested.lineups) {
																				// stage2 LineupSummary per lineup, same layout as
																				// stage1.
																				nestdd.stage2 = new LineupSummary();
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					for (WarNodeInfo nested : sizeLists.get(0)) {
																						for (WarLineupInfo nestdd : nested.lineups) {
																							nestdd.stage2.power = GameHelper.readInt(input);
																						}
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		if (input.available() != 0) {
																			wireType = this.readFieldType(16, input);
																			switch (WireType.ACTIONS[(wireType) - 1]) {
																				default:
																					break;
																				case 1 :
																					{
																						input.beginNested();
																						for (WarNodeInfo nested : sizeLists.get(0)) {
																							for (WarLineupInfo nestdd : nested.lineups) {
																								fieldNumber = GameHelper.readSize(input);
																								// stage2 hero counts are independent of stage1's.
																								nestdd.stage2.lineup = new ArrayList<ExtendedHeroSummary>(fieldNumber);
																								for (int i = 0; i < fieldNumber; i++) {
																									nestdd.stage2.lineup.add(new ExtendedHeroSummary());
																								}
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									{
																										input.beginNested();
																										for (WarNodeInfo nested : sizeLists.get(0)) {
																											for (WarLineupInfo nestdd : nested.lineups) {
																												for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																													// A fresh stage2 summary per hero.
																													nestddd.summary = new HeroSummaryMessage();
																												}
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < CharacterType.getCachedValues().length)) {
																																	nestddd.summary.type = CharacterType.getCachedValues()[fieldNumber];
																																} else {
																																	nestddd.summary.type = CharacterType.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < ItemRarity.getCachedValues().length)) {
																																	nestddd.summary.rarity = ItemRarity.getCachedValues()[fieldNumber];
																																} else {
																																	nestddd.summary.rarity = ItemRarity.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																nestddd.summary.level = GameHelper.readInt(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																nestddd.summary.stars = GameHelper.readInt(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																nestddd.summary.isLegendary = GameHelper.readBool(input);
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										if (input.available() != 0) {
																											wireType = this.readFieldType(16, input);
																											switch (WireType.ACTIONS[(wireType) - 1]) {
																												default:
																													break;
																												case 1 :
																													for (WarNodeInfo nested : sizeLists.get(0)) {
																														for (WarLineupInfo nestdd : nested.lineups) {
																															for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																																fieldNumber = GameHelper.readInt(input);
																																if ((fieldNumber >= 0) && (fieldNumber < ItemType.getValues().length)) {
																																	nestddd.summary.skin = ItemType.getValues()[fieldNumber];
																																} else {
																																	nestddd.summary.skin = ItemType.DEFAULT;
																																}
																															}
																														}
																													}
																													break;
																												case 2 :
																													return false;
																											}
																										}
																										input.endNested();
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									for (WarNodeInfo nested : sizeLists.get(0)) {
																										for (WarLineupInfo nestdd : nested.lineups) {
																											for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																												// stage2 hero health, after the stage2 summary scope
																												// closes.
																												nestddd.health = GameHelper.readInt(input);
																											}
																										}
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						if (input.available() != 0) {
																							wireType = this.readFieldType(16, input);
																							switch (WireType.ACTIONS[(wireType) - 1]) {
																								default:
																									break;
																								case 1 :
																									for (WarNodeInfo nested : sizeLists.get(0)) {
																										for (WarLineupInfo nestdd : nested.lineups) {
																											for (ExtendedHeroSummary nestddd : nestdd.stage2.lineup) {
																												nestddd.energy = GameHelper.readInt(input);
																											}
																										}
																									}
																									break;
																								case 2 :
																									return false;
																							}
																						}
																						input.endNested();
																					}
																					break;
																				case 2 :
																					return false;
																			}
																		}
																		input.endNested();
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (WarNodeInfo nested : sizeLists.get(0)) {
																		for (WarLineupInfo nestdd : nested.lineups) {
																			// underAttack, defeated and defeatedBy close the
																			// lineups block, each one value per lineup.
																			nestdd.underAttack = GameHelper.readBool(input);
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (WarNodeInfo nested : sizeLists.get(0)) {
																		for (WarLineupInfo nestdd : nested.lineups) {
																			nestdd.defeated = GameHelper.readBool(input);
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														if (input.available() != 0) {
															wireType = this.readFieldType(16, input);
															switch (WireType.ACTIONS[(wireType) - 1]) {
																default:
																	break;
																case 1 :
																	for (WarNodeInfo nested : sizeLists.get(0)) {
																		for (WarLineupInfo nestdd : nested.lineups) {
																			// defeatedBy is read with readString per lineup.
																			nestdd.defeatedBy = GameHelper.readString(input);
																		}
																	}
																	break;
																case 2 :
																	return false;
															}
														}
														input.endNested();
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// totalPower per node, as sent.
														nested.totalPower = GameHelper.readInt(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// Node-level defeated flag, separate from the lineup
														// flags.
														nested.defeated = GameHelper.readBool(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// maxLineups per node, stored without comparison to
														// the lineups read.
														nested.maxLineups = GameHelper.readInt(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										if (input.available() != 0) {
											wireType = this.readFieldType(16, input);
											switch (WireType.ACTIONS[(wireType) - 1]) {
												default:
													break;
												case 1 :
													for (WarNodeInfo nested : sizeLists.get(0)) {
														// marked is the last node column.
														nested.marked = GameHelper.readBool(input);
													}
													break;
												case 2 :
													return false;
											}
										}
										input.endNested();
										List<Tier> keyList = keyLists.get(0);
										List<WarNodeInfo> sizeList = sizeLists.get(0);
										int sizeListCount = keySizes.get(0);
										for (int k = 0; k < sizeListCount; k++) {
											// Pairs each Tier key with its node; a repeated key
											// keeps the later node.
											yourCastle.nodes.put(keyList.get(k), sizeList.get(k));
										}
									}
									break;
								case 2 :
									return false;
							}
						}
						// Closes your castle's scope.
						input.endNested();
					}
					break;
				case 2 :
					return false;
			}
		}

		// Also reached when no castle data was present, leaving yourCastle unchanged.
		return true;
	}

	/**
	 * Reads the enemy castle's BasicGuildInfo from its own nested block: guildId, name, emblem,
	 * level and last-season rank tier, each behind its own tag. readEnemyCastle calls it after the
	 * header tag had action 1, and the beginNested at the top pairs with the endNested at the
	 * bottom. Returns false on an action-2 tag, true otherwise, including when the block ends
	 * early.
	 */
	private boolean readEnemyCastleHeader(ByteSource input)
			throws IOException {
		input.beginNested();
		// A new BasicGuildInfo is created on every call, so header fields absent from the stream
		// keep that object's defaults.
		this.enemyCastle.guild = new BasicGuildInfo();
		int wireType;
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					// guildId is a long stored as sent.
					this.enemyCastle.guild.guildId = GameHelper.readLong(input);
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					// The guild name is read with readString.
					this.enemyCastle.guild.name = GameHelper.readString(input);
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					{
						// The emblem is an ArtifactType ordinal bounded by getValues().
						// Out-of-range values fall back to ARCANE_CODEX.
						int bid = GameHelper.readInt(input);
						if ((bid >= 0) && (bid < ArtifactType.getValues().length)) {
							this.enemyCastle.guild.emblem = ArtifactType.getValues()[bid];
						} else {
							this.enemyCastle.guild.emblem = ArtifactType.ARCANE_CODEX;
						}
					}
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					// Guild level, a plain int.
					this.enemyCastle.guild.level = GameHelper.readInt(input);
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					{
						int bid = GameHelper.readInt(input);
						// The guild's last-season rank tier, UNRANKED on a bad ordinal.
						if ((bid >= 0) && (bid < RankTier.getCachedValues().length)) {
							this.enemyCastle.guild.warRankTierLastSeason = RankTier.getCachedValues()[bid];
						} else {
							this.enemyCastle.guild.warRankTierLastSeason = RankTier.UNRANKED;
						}
					}
					break;
				case 2 :
					return false;
			}
		}
		// Closes the header scope opened at the top of this method before control returns to
		// readEnemyCastle for rankSnapshot.
		input.endNested();
		return true;
	}

	/**
	 * Same as readEnemyCastleHeader, but it fills yourCastle.guild and is reached only from
	 * readYourCastle.
	 */
	private boolean readYourCastleHeader(ByteSource input)
			throws IOException {
		input.beginNested();
		// A fresh guild object for your castle on each call.
		this.yourCastle.guild = new BasicGuildInfo();
		int wireType;
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					// guildId as a long.
					this.yourCastle.guild.guildId = GameHelper.readLong(input);
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					// The guild name, read with readString.
					this.yourCastle.guild.name = GameHelper.readString(input);
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					{
						// The emblem falls back to ARCANE_CODEX outside ArtifactType.getValues().
						int bid = GameHelper.readInt(input);
						if ((bid >= 0) && (bid < ArtifactType.getValues().length)) {
							this.yourCastle.guild.emblem = ArtifactType.getValues()[bid];
						} else {
							this.yourCastle.guild.emblem = ArtifactType.ARCANE_CODEX;
						}
					}
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					// Guild level as an int.
					this.yourCastle.guild.level = GameHelper.readInt(input);
					break;
				case 2 :
					return false;
			}
		}
		if (input.available() != 0) {
			wireType = this.readFieldType(16, input);
			switch (WireType.ACTIONS[(wireType) - 1]) {
				default:
					break;
				case 1 :
					{
						// Rank tier fallback is UNRANKED.
						int bid = GameHelper.readInt(input);
						if ((bid >= 0) && (bid < RankTier.getCachedValues().length)) {
							this.yourCastle.guild.warRankTierLastSeason = RankTier.getCachedValues()[bid];
						} else {
							this.yourCastle.guild.warRankTierLastSeason = RankTier.UNRANKED;
						}
					}
					break;
				case 2 :
					return false;
			}
		}
		// Closes the header scope before returning to readYourCastle.
		input.endNested();
		return true;
	}

	/**
	 * Reads the marker format. Each field is preceded by an int marker that must equal 42. The
	 * checks are nested, so the first missing or wrong marker, or an exhausted source, ends
	 * reading and leaves that field and all later ones untouched. With assumeNext true, the check
	 * before iD is skipped; the constructor relies on this after consuming the header itself.
	 * Unreached fields are not reset, so on a reused instance they keep earlier values.
	 */
	public final void readFull(ByteSource input, boolean assumeNext)
			throws IOException {
		// || short-circuits: with assumeNext true no bytes are read here at all. With false, the
		// marker is read only when data is available.
		if (assumeNext || ((input.available() != 0) && (GameHelper.readInt(input) == 42))) {
			this.iD = GameHelper.readLong(input);
			// A marker that is not 42 is still consumed by readInt, so the stream is left one int
			// past the last field taken.
			if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
				int bid1 = GameHelper.readInt(input);
				// Same ordinal check as the compact reader: WarType.UNKNOWN for values outside
				// getValues().
				if ((bid1 >= 0) && (bid1 < WarType.getValues().length)) {
					this.type = WarType.getValues()[bid1];
				} else {
					this.type = WarType.UNKNOWN;
				}
				if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
					// startTime, endTime, season and ended follow, each behind its own 42 marker.
					this.startTime = GameHelper.readLong(input);
					if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
						this.endTime = GameHelper.readLong(input);
						if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
							this.season = GameHelper.readInt(input);
							if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
								this.ended = GameHelper.readBool(input);
								if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
									// Each castle is rebuilt before its own readFull, so castle
									// sub-fields absent from the stream take WarCastleInfo
									// defaults.
									this.enemyCastle = new WarCastleInfo();
									this.enemyCastle.readFull(input, false);
									if ((input.available() != 0) && (GameHelper.readInt(input) == 42)) {
										// yourCastle is read only when the enemy castle was
										// reached and another 42 marker follows.
										this.yourCastle = new WarCastleInfo();
										this.yourCastle.readFull(input, false);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes the compact layout read by the constructor's 43 path: a 16 before each of the eight
	 * fields, scalars through GameHelper, and each castle wrapped in beginNested and endNested
	 * around its own writeCompact. The field order here must stay the same as in readWarInfo.
	 */
	@Override
	public final void writeCompact(GruntOutputStream output)
			throws IOException {
		// The per-field byte that readWarInfo passes to readFieldType as 16.
		output.write(16);
		GameHelper.writeLong(output, this.iD);
		output.write(16);
		// type is written as its ordinal, which the reader maps back through WarType.getValues();
		// both sides depend on WarType's declaration order.
		GameHelper.writeInt(output, this.type.ordinal());
		output.write(16);
		GameHelper.writeLong(output, this.startTime);
		output.write(16);
		GameHelper.writeLong(output, this.endTime);
		output.write(16);
		GameHelper.writeInt(output, this.season);
		output.write(16);
		// ended is written as a bool, matching readBool on the reading side.
		GameHelper.writeBool(output, this.ended);
		output.write(16);
		// The nested scope around each castle matches the beginNested that readEnemyCastle and
		// readYourCastle call right after the castle tag.
		output.beginNested();
		this.enemyCastle.writeCompact(output);
		output.endNested();
		output.write(16);
		output.beginNested();
		this.yourCastle.writeCompact(output);
		output.endNested();
	}

	/**
	 * Writes the marker format read by readFull: an int 42 before every field, in the same order,
	 * with each castle written by its own writeFull.
	 */
	@Override
	public final void writeFull(GruntOutputStream output)
			throws IOException {
		// First marker. readFull skips checking it when called with assumeNext true.
		GameHelper.writeInt(output, 42);
		GameHelper.writeLong(output, this.iD);
		GameHelper.writeInt(output, 42);
		// The type ordinal, mapped back with the same range check in readFull.
		GameHelper.writeInt(output, this.type.ordinal());
		GameHelper.writeInt(output, 42);
		GameHelper.writeLong(output, this.startTime);
		GameHelper.writeInt(output, 42);
		GameHelper.writeLong(output, this.endTime);
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.season);
		GameHelper.writeInt(output, 42);
		GameHelper.writeBool(output, this.ended);
		GameHelper.writeInt(output, 42);
		// The 42 before this castle is the marker readFull checks before calling
		// enemyCastle.readFull.
		this.enemyCastle.writeFull(output);
		GameHelper.writeInt(output, 42);
		// yourCastle comes last, after its own marker.
		this.yourCastle.writeFull(output);
	}

	/**
	 * Builds a one-line summary of the form WarInfo [iD=..., type=..., ...] with the fields in
	 * wire order. The castles contribute their own toString output through string concatenation.
	 */
	@Override
	public final String toString() {
		String temp = "iD=" + this.iD;
		temp = temp + ", type=" + this.type;
		temp = temp + ", startTime=" + this.startTime;
		temp = temp + ", endTime=" + this.endTime;
		temp = temp + ", season=" + this.season;
		temp = temp + ", ended=" + this.ended;
		temp = temp + ", enemyCastle=" + this.enemyCastle;
		temp = temp + ", yourCastle=" + this.yourCastle;

		// The class name and brackets are added last, around the comma-separated list built above.
		temp = "WarInfo" + " [" + temp + "]";

		return temp;
	}
}
