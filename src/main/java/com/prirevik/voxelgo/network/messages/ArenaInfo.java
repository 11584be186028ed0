/*
 * Holds one arena snapshot (two opponent lists, the yourInfo entry and seven scalar ranking
 * values) and converts it to and from two binary layouts. The ByteSource constructor consumes one
 * selector byte and picks a layout from it: 42 leads into readFull, the marker-prefixed layout
 * that writeFull produces, and 43 leads into readV1, the column-wise layout that writeCompact
 * produces. readV1 runs readLeagueData, then readChallengerLeagueData, then parses yourInfo and
 * the scalars itself, and any stage can stop the chain by returning false. Each reader must visit
 * fields in the same order as its writer, and enum fields travel as ordinals that are mapped back
 * with a range check and a fallback constant.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ArenaInfo extends Message {

	/**
	 * Starts empty. readLeagueData and readFull replace this list object rather than appending to
	 * it, and both writers emit its size before any element data, so a complete stream rebuilds
	 * exactly that many entries.
	 */
	public List<ArenaOpponentInfo> leagueData = new ArrayList<>(0);

	/**
	 * Serialized in the same shape as leagueData and placed directly after it in both layouts.
	 * readV1 only reaches it when leagueData parsed without an abort, and readFull only reaches it
	 * when the marker after leagueData matches.
	 */
	public List<ArenaOpponentInfo> challengerLeagueData = new ArrayList<>(0);

	/**
	 * Starts non-null so that both writers can dereference it on a fresh instance. readV1 and
	 * readFull install a new ArenaOpponentInfo only when the stream actually carries this field;
	 * otherwise this initial object is kept.
	 */
	public ArenaOpponentInfo yourInfo = new ArenaOpponentInfo();

	/**
	 * This and the scalar fields below keep their zero or DEFAULT starting values whenever a
	 * stream ends before them, or when their field type or marker says to skip them.
	 */
	public int yourRank = 0;

	/**
	 * Travels as an ordinal. Readers turn any index outside 0 to getValues().length - 1 back into
	 * DEFAULT, so reordering ArenaTier constants changes what a stored ordinal decodes to on the
	 * receiving side.
	 */
	public ArenaTier yourTier = ArenaTier.DEFAULT;

	public int yourDivision = 0;

	public int promotePositions = 0;

	/**
	 * Decoded against the same ArenaTier table, with the same DEFAULT fallback, as yourTier.
	 */
	public ArenaTier topTier = ArenaTier.DEFAULT;

	public int topDivision = 0;

	/**
	 * Decoded against ArenaPromotionType.getValues(). A received index of -1, or one equal to the
	 * table length, yields DEFAULT instead of throwing.
	 */
	public ArenaPromotionType type = ArenaPromotionType.DEFAULT;

	/**
	 * Passes Message the same string that the parsing constructor passes. The instance starts with
	 * empty lists and a default yourInfo for the caller to fill before writing.
	 */
	public ArenaInfo() {
		super("ArenaInfo1");
	}

	/**
	 * An empty source yields an all-default message marked V1. Otherwise the first byte decides:
	 * 42 followed by three zero bytes goes to readFull, 43 goes to readV1, and any other byte
	 * throws a RuntimeException that includes its value.
	 */
	public ArenaInfo(ByteSource source) throws IOException {
		super("ArenaInfo1", source);
		// An empty source is not an error here. The fields keep their initializer values and the
		// version is still set to V1.
		if (source.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// This single byte is consumed, so neither readFull nor readV1 sees it. It serves only
			// as the layout selector.
			int read = source.read();
			if (read == 42) {
				// The && chain short-circuits, so a nonzero byte ends the check early. Only when
				// all three bytes are zero are the version set and readFull invoked; for any other
				// combination the constructor returns with every field at its default.
				if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					// markerRead is true because the selector and its three following bytes were
					// already consumed above. Passing false would make readFull read the next int
					// as a marker, and when that int is not 42 the whole message is left at its
					// defaults.
					this.readFull(source, true);
				}
			} else {
				// Example: a first byte of 7 reaches this throw with the message text containing
				// '7'. Only 42 and 43 are accepted as selectors.
				if (read != 43) {
					throw new RuntimeException("Incompatable grunt version '" + read + "'");
				}
				// The compact path does not set a version here. Fields parsed before any abort
				// stay assigned and the rest keep their defaults, because the boolean returned by
				// readV1 is dropped.
				this.readV1(source);
			}
		}
	}

	// Column-wise format; a tag status of 2 aborts the read and yields false.
	private boolean readV1(ByteSource source) throws IOException {
		// Fixed order: leagueData, challengerLeagueData, yourInfo, then yourRank, yourTier,
		// yourDivision, promotePositions, topTier, topDivision and type. Every field is attempted
		// only while source.available() is nonzero, so a truncated stream ends the parse with true
		// and leaves the later fields at their defaults.
		boolean result;
		// The stage order mirrors writeCompact. A false from the league reader skips the
		// challenger list, yourInfo and every scalar.
		if (!this.readLeagueData(source)) {
			result = false;
		} else if (!this.readChallengerLeagueData(source)) {
			result = false;
		} else {
			// Set to 0 when the yourInfo block aborts and to 1 when it completes or is skipped.
			// Each path out of the labeled switch below assigns it, which Java requires before the
			// test that follows the switch.
			int infoStatus;
			if (source.available() != 0) {
				// The label yourInfoRead lets an abort at any nesting depth jump straight past the
				// remaining yourInfo fields with infoStatus set to 0. readFieldType(16, source)
				// minus one indexes TagSwitchMap.CASES: mapped case 1 reads the field, case 2
				// aborts, and any other value leaves the field unchanged and moves to the next
				// one.
				yourInfoRead: switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
					case 1:
						// This section encloses all of yourInfo and is closed just before
						// infoStatus is set to 1. The inner groups (playerRow, info, avatar,
						// guildInfo, lineup and lineups) each open and close their own section
						// inside it.
						source.beginNested();
						// A fresh object replaces the previous yourInfo, so fields the stream
						// omits come from the ArenaOpponentInfo constructor rather than from
						// earlier data.
						this.yourInfo = new ArenaOpponentInfo();
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1: {
									source.beginNested();
									this.yourInfo.playerRow = new GuildMemberProfile();
									// Carries the outcome of the playerRow group out of the
									// rowRead block: 0 when any field inside it mapped to the
									// abort case, 1 when the group finished. The test after the
									// block turns 0 into an abort of all of yourInfo.
									int rowStatus;
									// A labeled block rather than a loop. Any break rowRead, even
									// from inside the avatar switches several levels down, exits
									// it at once with rowStatus 0 and skips every later playerRow
									// field.
									rowRead: {
										if (source.available() != 0) {
											switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
												case 1:
													source.beginNested();
													// The info object is created before its fields are
													// read, so fields the stream omits keep the values
													// set by the BasicUserInfo constructor.
													this.yourInfo.playerRow.info = new BasicUserInfo();
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																// The info fields arrive in a fixed order (userID,
																// name, userLastActive, teamLevel, vipLevel,
																// guildID, guildRole, creationTime, avatar), and
																// writeCompact emits them in this same order for the
																// list elements.
																this.yourInfo.playerRow.info.userID = GameHelper.readLong((InputStream) source);
																break;
															case 2:
																rowStatus = 0;
																break rowRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																this.yourInfo.playerRow.info.name = GameHelper.readString(source);
																break;
															case 2:
																rowStatus = 0;
																break rowRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																this.yourInfo.playerRow.info.userLastActive = GameHelper.readLong((InputStream) source);
																break;
															case 2:
																rowStatus = 0;
																break rowRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																this.yourInfo.playerRow.info.teamLevel = GameHelper.readInt(source);
																break;
															case 2:
																rowStatus = 0;
																break rowRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																this.yourInfo.playerRow.info.vipLevel = GameHelper.readInt(source);
																break;
															case 2:
																rowStatus = 0;
																break rowRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																this.yourInfo.playerRow.info.guildID = GameHelper.readLong((InputStream) source);
																break;
															case 2:
																rowStatus = 0;
																break rowRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1: {
																// The index is range-checked before the array
																// lookup. If GuildRole had 3 constants, index 1
																// would pick the second, while 3 or -2 would become
																// MEMBER instead of raising
																// ArrayIndexOutOfBoundsException.
																int index = GameHelper.readInt(source);
																this.yourInfo.playerRow.info.guildRole = index >= 0 && index < GuildRole.getCachedValues().length
																		? GuildRole.getCachedValues()[index]
																		: GuildRole.MEMBER;
																break;
															}
															case 2:
																rowStatus = 0;
																break rowRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																this.yourInfo.playerRow.info.creationTime = GameHelper.readLong((InputStream) source);
																break;
															case 2:
																rowStatus = 0;
																break rowRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																// Avatar is a nested section inside info. Its three
																// ordinals (unit, skin, warRankTierLastSeason) are
																// read before this section is closed.
																source.beginNested();
																this.yourInfo.playerRow.info.avatar = new Avatar();
																if (source.available() != 0) {
																	switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																		case 1: {
																			int index = GameHelper.readInt(source);
																			this.yourInfo.playerRow.info.avatar.unit = index >= 0 && index < CharacterType.getCachedValues().length
																					? CharacterType.getCachedValues()[index]
																					: CharacterType.DEFAULT;
																			break;
																		}
																		case 2:
																			rowStatus = 0;
																			break rowRead;
																		default:
																			break;
																	}
																}
																if (source.available() != 0) {
																	switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																		case 1: {
																			int index = GameHelper.readInt(source);
																			// skin is checked against ItemType.getValues() and
																			// falls back to ItemType.DEFAULT, while unit and
																			// warRankTierLastSeason use their own cached tables
																			// and fallbacks.
																			this.yourInfo.playerRow.info.avatar.skin = index >= 0 && index < ItemType.getValues().length
																					? ItemType.getValues()[index]
																					: ItemType.DEFAULT;
																			break;
																		}
																		case 2:
																			rowStatus = 0;
																			break rowRead;
																		default:
																			break;
																	}
																}
																if (source.available() != 0) {
																	switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																		case 1: {
																			int index = GameHelper.readInt(source);
																			this.yourInfo.playerRow.info.avatar.warRankTierLastSeason = index >= 0 && index < RankTier.getCachedValues().length
																					? RankTier.getCachedValues()[index]
																					: RankTier.UNRANKED;
																			break;
																		}
																		case 2:
																			rowStatus = 0;
																			break rowRead;
																		default:
																			break;
																	}
																}
																// Closes the avatar section. The endNested after the
																// avatar switch then closes the info section.
																source.endNested();
																break;
															case 2:
																rowStatus = 0;
																break rowRead;
															default:
																break;
														}
													}
													source.endNested();
													break;
												case 2:
													rowStatus = 0;
													break rowRead;
												default:
													break;
											}
										}
										// With info done, six playerRow integers follow in order:
										// totalPower, teamPower, totalStars, totalPowerRank,
										// teamPowerRank, totalStarsRank. Each one has its own
										// field-type prefix and can be skipped on its own.
										if (source.available() != 0) {
											switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
												case 1:
													this.yourInfo.playerRow.totalPower = GameHelper.readInt(source);
													break;
												case 2:
													rowStatus = 0;
													break rowRead;
												default:
													break;
											}
										}
										if (source.available() != 0) {
											switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
												case 1:
													this.yourInfo.playerRow.teamPower = GameHelper.readInt(source);
													break;
												case 2:
													rowStatus = 0;
													break rowRead;
												default:
													break;
											}
										}
										if (source.available() != 0) {
											switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
												case 1:
													this.yourInfo.playerRow.totalStars = GameHelper.readInt(source);
													break;
												case 2:
													rowStatus = 0;
													break rowRead;
												default:
													break;
											}
										}
										if (source.available() != 0) {
											switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
												case 1:
													this.yourInfo.playerRow.totalPowerRank = GameHelper.readInt(source);
													break;
												case 2:
													rowStatus = 0;
													break rowRead;
												default:
													break;
											}
										}
										if (source.available() != 0) {
											switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
												case 1:
													this.yourInfo.playerRow.teamPowerRank = GameHelper.readInt(source);
													break;
												case 2:
													rowStatus = 0;
													break rowRead;
												default:
													break;
											}
										}
										if (source.available() != 0) {
											switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
												case 1:
													this.yourInfo.playerRow.totalStarsRank = GameHelper.readInt(source);
													break;
												case 2:
													rowStatus = 0;
													break rowRead;
												default:
													break;
											}
										}
										if (source.available() != 0) {
											// guildRead labels only this switch. Breaking it sets
											// rowStatus to 0 and lands just after the switch,
											// which is also the end of rowRead, so a guild-level
											// abort still reaches the rowStatus test below.
											guildRead: switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
												case 1:
													source.beginNested();
													this.yourInfo.playerRow.guildInfo = new BasicGuildInfo();
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																this.yourInfo.playerRow.guildInfo.guildId = GameHelper.readLong((InputStream) source);
																break;
															case 2:
																rowStatus = 0;
																break guildRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																this.yourInfo.playerRow.guildInfo.name = GameHelper.readString(source);
																break;
															case 2:
																rowStatus = 0;
																break guildRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1: {
																int index = GameHelper.readInt(source);
																// emblem falls back to ArtifactType.ARCANE_CODEX
																// when the received ordinal is negative or not below
																// ArtifactType.getValues().length.
																this.yourInfo.playerRow.guildInfo.emblem = index >= 0 && index < ArtifactType.getValues().length
																		? ArtifactType.getValues()[index]
																		: ArtifactType.ARCANE_CODEX;
																break;
															}
															case 2:
																rowStatus = 0;
																break guildRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1:
																this.yourInfo.playerRow.guildInfo.level = GameHelper.readInt(source);
																break;
															case 2:
																rowStatus = 0;
																break guildRead;
															default:
																break;
														}
													}
													if (source.available() != 0) {
														switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
															case 1: {
																int index = GameHelper.readInt(source);
																this.yourInfo.playerRow.guildInfo.warRankTierLastSeason = index >= 0 && index < RankTier.getCachedValues().length
																		? RankTier.getCachedValues()[index]
																		: RankTier.UNRANKED;
																break;
															}
															case 2:
																rowStatus = 0;
																break guildRead;
															default:
																break;
														}
													}
													// Two closes on this path: the first ends the
													// guildInfo section and the second ends the
													// playerRow section that was opened before info.
													source.endNested();
													source.endNested();
													// Status 1 here means the whole playerRow, guildInfo
													// included, was read without an abort.
													rowStatus = 1;
													break;
												case 2:
													rowStatus = 0;
													break;
												default:
													// When the guild field is skipped, no guildInfo
													// section was opened, so only the playerRow section
													// still needs closing.
													source.endNested();
													rowStatus = 1;
													break;
											}
										} else {
											// With the source exhausted before guildInfo, the
											// playerRow section is closed and the group still
											// counts as complete.
											source.endNested();
											rowStatus = 1;
										}
									}
									// Turns a playerRow abort into an abort of the whole yourInfo
									// block, so heroPower and the later fields are not read.
									if (rowStatus == 0) {
										infoStatus = 0;
										break yourInfoRead;
									}
									break;
								}
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1:
									// heroPower is a plain int on yourInfo, read directly after
									// the playerRow group.
									this.yourInfo.heroPower = GameHelper.readInt(source);
									break;
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1: {
									// The lineup section starts with a count, and every hero
									// object is created before any value is read, because each of
									// the six following groups carries one value per hero in list
									// order. With a count of 3, the type, rarity, level, stars,
									// isLegendary and skin groups each hold exactly 3 values.
									source.beginNested();
									int count = GameHelper.readSize(source);
									// count is used directly as the ArrayList capacity and as the
									// loop bound, unlike readFull, which clamps capacity through
									// initialCapacity.
									this.yourInfo.lineup = new ArrayList<>(count);
									for (int i = 0; i < count; i++) {
										HeroSummaryMessage hero = new HeroSummaryMessage();
										this.yourInfo.lineup.add(hero);
									}
									if (source.available() != 0) {
										switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
											case 1:
												// Looping over the list just built makes this group
												// consume exactly one int per hero, in the order the
												// writer produced them.
												for (HeroSummaryMessage hero : this.yourInfo.lineup) {
													int index = GameHelper.readInt(source);
													hero.type = index >= 0 && index < CharacterType.getCachedValues().length
															? CharacterType.getCachedValues()[index]
															: CharacterType.DEFAULT;
												}
												break;
											case 2:
												infoStatus = 0;
												break yourInfoRead;
											default:
												break;
										}
									}
									if (source.available() != 0) {
										switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
											case 1:
												for (HeroSummaryMessage hero : this.yourInfo.lineup) {
													int index = GameHelper.readInt(source);
													hero.rarity = index >= 0 && index < ItemRarity.getCachedValues().length
															? ItemRarity.getCachedValues()[index]
															: ItemRarity.DEFAULT;
												}
												break;
											case 2:
												infoStatus = 0;
												break yourInfoRead;
											default:
												break;
										}
									}
									if (source.available() != 0) {
										switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
											case 1:
												for (HeroSummaryMessage hero : this.yourInfo.lineup) {
													hero.level = GameHelper.readInt(source);
												}
												break;
											case 2:
												infoStatus = 0;
												break yourInfoRead;
											default:
												break;
										}
									}
									if (source.available() != 0) {
										switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
											case 1:
												for (HeroSummaryMessage hero : this.yourInfo.lineup) {
													hero.stars = GameHelper.readInt(source);
												}
												break;
											case 2:
												infoStatus = 0;
												break yourInfoRead;
											default:
												break;
										}
									}
									if (source.available() != 0) {
										switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
											case 1:
												for (HeroSummaryMessage hero : this.yourInfo.lineup) {
													hero.isLegendary = GameHelper.readBool(source);
												}
												break;
											case 2:
												infoStatus = 0;
												break yourInfoRead;
											default:
												break;
										}
									}
									if (source.available() != 0) {
										switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
											case 1:
												for (HeroSummaryMessage hero : this.yourInfo.lineup) {
													int index = GameHelper.readInt(source);
													hero.skin = index >= 0 && index < ItemType.getValues().length
															? ItemType.getValues()[index]
															: ItemType.DEFAULT;
												}
												break;
											case 2:
												infoStatus = 0;
												break yourInfoRead;
											default:
												break;
										}
									}
									// Closes the lineup section that was opened before the count.
									source.endNested();
									break;
								}
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						// After lineup come the opponent fields promotionEndTime, provisional,
						// demotionEndTime, rankDelta, isNew, promotionFreezeTime and
						// countUpScalar, each with its own prefix, followed by lineups and finally
						// lastAttackTime.
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1:
									this.yourInfo.promotionEndTime = GameHelper.readLong((InputStream) source);
									break;
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1:
									this.yourInfo.provisional = GameHelper.readBool(source);
									break;
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1:
									this.yourInfo.demotionEndTime = GameHelper.readLong((InputStream) source);
									break;
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1:
									this.yourInfo.rankDelta = GameHelper.readInt(source);
									break;
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1:
									this.yourInfo.isNew = GameHelper.readBool(source);
									break;
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1:
									this.yourInfo.promotionFreezeTime = GameHelper.readLong((InputStream) source);
									break;
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1:
									// countUpScalar is the only double in the opponent record. It
									// is read with readDouble to match writeDouble in the writers.
									this.yourInfo.countUpScalar = GameHelper.readDouble(source);
									break;
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1: {
									// lineups nests two levels deep: a count of LineupSummary
									// entries, then a power value per entry, then a nested group
									// holding each entry's list of ExtendedHeroSummary.
									source.beginNested();
									int count = GameHelper.readSize(source);
									this.yourInfo.lineups = new ArrayList<>(count);
									for (int i = 0; i < count; i++) {
										LineupSummary lineup = new LineupSummary();
										this.yourInfo.lineups.add(lineup);
									}
									if (source.available() != 0) {
										switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
											case 1:
												for (LineupSummary lineup : this.yourInfo.lineups) {
													lineup.power = GameHelper.readInt(source);
												}
												break;
											case 2:
												infoStatus = 0;
												break yourInfoRead;
											default:
												break;
										}
									}
									if (source.available() != 0) {
										switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
											case 1:
												// This section holds one size per LineupSummary,
												// read in list order. Two summaries with sizes 4 and
												// 1 produce five ExtendedHeroSummary objects, and
												// every later column in this group then carries five
												// values.
												source.beginNested();
												for (LineupSummary lineup : this.yourInfo.lineups) {
													int summaryCount = GameHelper.readSize(source);
													lineup.lineup = new ArrayList<>(summaryCount);
													for (int i = 0; i < summaryCount; i++) {
														ExtendedHeroSummary summary = new ExtendedHeroSummary();
														lineup.lineup.add(summary);
													}
												}
												if (source.available() != 0) {
													switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
														case 1:
															// Inner HeroSummaryMessage objects are allocated for
															// every ExtendedHeroSummary before their columns are
															// read, so each entry has a non-null summary even if
															// the source ends partway through.
															source.beginNested();
															for (LineupSummary lineup : this.yourInfo.lineups) {
																for (ExtendedHeroSummary summary : lineup.lineup) {
																	summary.summary = new HeroSummaryMessage();
																}
															}
															if (source.available() != 0) {
																switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																	case 1:
																		for (LineupSummary lineup : this.yourInfo.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				int index = GameHelper.readInt(source);
																				summary.summary.type = index >= 0 && index < CharacterType.getCachedValues().length
																						? CharacterType.getCachedValues()[index]
																						: CharacterType.DEFAULT;
																			}
																		}
																		break;
																	case 2:
																		infoStatus = 0;
																		break yourInfoRead;
																	default:
																		break;
																}
															}
															if (source.available() != 0) {
																switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																	case 1:
																		for (LineupSummary lineup : this.yourInfo.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				int index = GameHelper.readInt(source);
																				summary.summary.rarity = index >= 0 && index < ItemRarity.getCachedValues().length
																						? ItemRarity.getCachedValues()[index]
																						: ItemRarity.DEFAULT;
																			}
																		}
																		break;
																	case 2:
																		infoStatus = 0;
																		break yourInfoRead;
																	default:
																		break;
																}
															}
															if (source.available() != 0) {
																switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																	case 1:
																		for (LineupSummary lineup : this.yourInfo.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				summary.summary.level = GameHelper.readInt(source);
																			}
																		}
																		break;
																	case 2:
																		infoStatus = 0;
																		break yourInfoRead;
																	default:
																		break;
																}
															}
															if (source.available() != 0) {
																switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																	case 1:
																		for (LineupSummary lineup : this.yourInfo.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				summary.summary.stars = GameHelper.readInt(source);
																			}
																		}
																		break;
																	case 2:
																		infoStatus = 0;
																		break yourInfoRead;
																	default:
																		break;
																}
															}
															if (source.available() != 0) {
																switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																	case 1:
																		for (LineupSummary lineup : this.yourInfo.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				summary.summary.isLegendary = GameHelper.readBool(source);
																			}
																		}
																		break;
																	case 2:
																		infoStatus = 0;
																		break yourInfoRead;
																	default:
																		break;
																}
															}
															if (source.available() != 0) {
																switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																	case 1:
																		for (LineupSummary lineup : this.yourInfo.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				int index = GameHelper.readInt(source);
																				summary.summary.skin = index >= 0 && index < ItemType.getValues().length
																						? ItemType.getValues()[index]
																						: ItemType.DEFAULT;
																			}
																		}
																		break;
																	case 2:
																		infoStatus = 0;
																		break yourInfoRead;
																	default:
																		break;
																}
															}
															// Closes the inner summary section. health and
															// energy belong to ExtendedHeroSummary itself and
															// follow outside that section.
															source.endNested();
															break;
														case 2:
															infoStatus = 0;
															break yourInfoRead;
														default:
															break;
													}
												}
												if (source.available() != 0) {
													switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
														case 1:
															for (LineupSummary lineup : this.yourInfo.lineups) {
																for (ExtendedHeroSummary summary : lineup.lineup) {
																	// One int per ExtendedHeroSummary, flattened lineup
																	// by lineup in the same order the sizes were read.
																	summary.health = GameHelper.readInt(source);
																}
															}
															break;
														case 2:
															infoStatus = 0;
															break yourInfoRead;
														default:
															break;
													}
												}
												if (source.available() != 0) {
													switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
														case 1:
															for (LineupSummary lineup : this.yourInfo.lineups) {
																for (ExtendedHeroSummary summary : lineup.lineup) {
																	summary.energy = GameHelper.readInt(source);
																}
															}
															break;
														case 2:
															infoStatus = 0;
															break yourInfoRead;
														default:
															break;
													}
												}
												// Closes the section that was opened for the
												// per-summary hero lists.
												source.endNested();
												break;
											case 2:
												infoStatus = 0;
												break yourInfoRead;
											default:
												break;
										}
									}
									// Closes the lineups section. lastAttackTime follows at the
									// yourInfo level.
									source.endNested();
									break;
								}
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						if (source.available() != 0) {
							switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
								case 1:
									// lastAttackTime is the last yourInfo field. The yourInfo
									// section is closed right after it.
									this.yourInfo.lastAttackTime = GameHelper.readLong((InputStream) source);
									break;
								case 2:
									infoStatus = 0;
									break yourInfoRead;
								default:
									break;
							}
						}
						// Reaching this point means yourInfo finished without an abort, whether or
						// not every field was present.
						source.endNested();
						infoStatus = 1;
						break;
					// An abort on the yourInfo field type itself gives status 0 before any section
					// is opened.
					case 2:
						infoStatus = 0;
						break;
					default:
						// A skipped yourInfo field keeps the existing object and lets the scalars
						// be read.
						infoStatus = 1;
						break;
				}
			} else {
				// With nothing left in the source, yourInfo is untouched and each scalar read
				// below finds the source empty.
				infoStatus = 1;
			}
			// The seven scalars follow in writeCompact order. An abort on any of them returns
			// false at once, leaving the scalars read before it assigned.
			if (infoStatus == 0) {
				result = false;
			} else {
				if (source.available() != 0) {
					switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
						case 1:
							this.yourRank = GameHelper.readInt(source);
							break;
						case 2:
							return false;
						default:
							break;
					}
				}
				if (source.available() != 0) {
					switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
						case 1: {
							// yourTier is decoded with a range check. If ArenaTier had 5 values,
							// index 4 would map to the last one and index 5 to DEFAULT.
							int index = GameHelper.readInt(source);
							this.yourTier = index >= 0 && index < ArenaTier.getValues().length ? ArenaTier.getValues()[index]
									: ArenaTier.DEFAULT;
							break;
						}
						case 2:
							return false;
						default:
							break;
					}
				}
				if (source.available() != 0) {
					switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
						case 1:
							this.yourDivision = GameHelper.readInt(source);
							break;
						case 2:
							return false;
						default:
							break;
					}
				}
				if (source.available() != 0) {
					switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
						case 1:
							this.promotePositions = GameHelper.readInt(source);
							break;
						case 2:
							return false;
						default:
							break;
					}
				}
				if (source.available() != 0) {
					switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
						case 1: {
							int index = GameHelper.readInt(source);
							this.topTier = index >= 0 && index < ArenaTier.getValues().length ? ArenaTier.getValues()[index]
									: ArenaTier.DEFAULT;
							break;
						}
						case 2:
							return false;
						default:
							break;
					}
				}
				if (source.available() != 0) {
					switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
						case 1:
							this.topDivision = GameHelper.readInt(source);
							break;
						case 2:
							return false;
						default:
							break;
					}
				}
				if (source.available() != 0) {
					switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
						case 1: {
							int index = GameHelper.readInt(source);
							this.type = index >= 0 && index < ArenaPromotionType.getValues().length
									? ArenaPromotionType.getValues()[index]
									: ArenaPromotionType.DEFAULT;
							break;
						}
						case 2:
							return false;
						default:
							break;
					}
				}
				// True here means no abort occurred. Missing trailing fields are not treated as
				// failure.
				result = true;
			}
		}
		return result;
	}

	/**
	 * Reads leagueData in the column layout of writeCompact: one element count, then each field as
	 * a run of values with one per element in list order. For 2 opponents, the userID group holds
	 * two longs, the first for element 0. Returns false as soon as a field type maps to the abort
	 * case, and true when the section is absent, skipped or fully read.
	 */
	private boolean readLeagueData(ByteSource source) throws IOException {
		if (source.available() != 0) {
			switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
				case 1: {
					// The list is rebuilt with count fresh elements before any column is read, so
					// every later loop sees the same length and fills the same objects.
					source.beginNested();
					int count = GameHelper.readSize(source);
					this.leagueData = new ArrayList<>(count);
					for (int i = 0; i < count; i++) {
						ArenaOpponentInfo info = new ArenaOpponentInfo();
						this.leagueData.add(info);
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1: {
								// playerRow is allocated for every element up front, because the
								// column loops below write into each element's playerRow in turn.
								source.beginNested();
								for (ArenaOpponentInfo info : this.leagueData) {
									info.playerRow = new GuildMemberProfile();
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1: {
											source.beginNested();
											// Likewise, every playerRow gets a new BasicUserInfo
											// before the userID column, so no loop below meets a
											// null info.
											for (ArenaOpponentInfo info : this.leagueData) {
												info.playerRow.info = new BasicUserInfo();
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															// The userID column: exactly leagueData.size()
															// longs, consumed in list order.
															info.playerRow.info.userID = GameHelper.readLong((InputStream) source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															info.playerRow.info.name = GameHelper.readString(source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															info.playerRow.info.userLastActive = GameHelper.readLong((InputStream) source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															info.playerRow.info.teamLevel = GameHelper.readInt(source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															info.playerRow.info.vipLevel = GameHelper.readInt(source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															info.playerRow.info.guildID = GameHelper.readLong((InputStream) source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															// Each element's guildRole is decoded on its own. A
															// run of ordinals 0, 9, 1 with fewer than 10
															// GuildRole constants yields the first role, MEMBER,
															// then the second role.
															int index = GameHelper.readInt(source);
															info.playerRow.info.guildRole = index >= 0 && index < GuildRole.getCachedValues().length
																	? GuildRole.getCachedValues()[index]
																	: GuildRole.MEMBER;
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															info.playerRow.info.creationTime = GameHelper.readLong((InputStream) source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1: {
														// Opens the avatar section and allocates one Avatar
														// per element before reading its three ordinal
														// columns.
														source.beginNested();
														for (ArenaOpponentInfo info : this.leagueData) {
															info.playerRow.info.avatar = new Avatar();
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.leagueData) {
																		int index = GameHelper.readInt(source);
																		info.playerRow.info.avatar.unit = index >= 0 && index < CharacterType.getCachedValues().length
																				? CharacterType.getCachedValues()[index]
																				: CharacterType.DEFAULT;
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.leagueData) {
																		int index = GameHelper.readInt(source);
																		info.playerRow.info.avatar.skin = index >= 0 && index < ItemType.getValues().length
																				? ItemType.getValues()[index]
																				: ItemType.DEFAULT;
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.leagueData) {
																		int index = GameHelper.readInt(source);
																		info.playerRow.info.avatar.warRankTierLastSeason = index >= 0 && index < RankTier.getCachedValues().length
																				? RankTier.getCachedValues()[index]
																				: RankTier.UNRANKED;
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														// Closes the avatar section. The next endNested
														// closes the info section.
														source.endNested();
														break;
													}
													case 2:
														return false;
													default:
														break;
												}
											}
											source.endNested();
											break;
										}
										case 2:
											return false;
										default:
											break;
									}
								}
								// The six integer playerRow columns follow info, each spanning
								// every element before the next column starts.
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												info.playerRow.totalPower = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												info.playerRow.teamPower = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												info.playerRow.totalStars = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												info.playerRow.totalPowerRank = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												info.playerRow.teamPowerRank = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												info.playerRow.totalStarsRank = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1: {
											// guildInfo gets its own section, with a
											// BasicGuildInfo created for each element before its
											// five columns are read.
											source.beginNested();
											for (ArenaOpponentInfo info : this.leagueData) {
												info.playerRow.guildInfo = new BasicGuildInfo();
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															info.playerRow.guildInfo.guildId = GameHelper.readLong((InputStream) source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															info.playerRow.guildInfo.name = GameHelper.readString(source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															int index = GameHelper.readInt(source);
															// emblem falls back to ArtifactType.ARCANE_CODEX for
															// any ordinal outside ArtifactType.getValues().
															info.playerRow.guildInfo.emblem = index >= 0 && index < ArtifactType.getValues().length
																	? ArtifactType.getValues()[index]
																	: ArtifactType.ARCANE_CODEX;
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															info.playerRow.guildInfo.level = GameHelper.readInt(source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															int index = GameHelper.readInt(source);
															info.playerRow.guildInfo.warRankTierLastSeason = index >= 0 && index < RankTier.getCachedValues().length
																	? RankTier.getCachedValues()[index]
																	: RankTier.UNRANKED;
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											source.endNested();
											break;
										}
										case 2:
											return false;
										default:
											break;
									}
								}
								// Closes the playerRow section. heroPower and the later columns
								// sit directly in the league section.
								source.endNested();
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.leagueData) {
									info.heroPower = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								// Per-opponent hero counts are all read before any hero value.
								// Counts 2, 0 and 3 give five heroes, so the type column then
								// carries five ordinals: the first two for opponent 0, none for
								// opponent 1 and the last three for opponent 2.
								source.beginNested();
								for (ArenaOpponentInfo info : this.leagueData) {
									int heroCount = GameHelper.readSize(source);
									info.lineup = new ArrayList<>(heroCount);
									for (int i = 0; i < heroCount; i++) {
										HeroSummaryMessage hero = new HeroSummaryMessage();
										info.lineup.add(hero);
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													int index = GameHelper.readInt(source);
													hero.type = index >= 0 && index < CharacterType.getCachedValues().length
															? CharacterType.getCachedValues()[index]
															: CharacterType.DEFAULT;
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													int index = GameHelper.readInt(source);
													hero.rarity = index >= 0 && index < ItemRarity.getCachedValues().length
															? ItemRarity.getCachedValues()[index]
															: ItemRarity.DEFAULT;
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													hero.level = GameHelper.readInt(source);
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													hero.stars = GameHelper.readInt(source);
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													hero.isLegendary = GameHelper.readBool(source);
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													int index = GameHelper.readInt(source);
													hero.skin = index >= 0 && index < ItemType.getValues().length
															? ItemType.getValues()[index]
															: ItemType.DEFAULT;
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								// Closes the lineup section opened before the hero counts.
								source.endNested();
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.leagueData) {
									info.promotionEndTime = GameHelper.readLong((InputStream) source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.leagueData) {
									info.provisional = GameHelper.readBool(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.leagueData) {
									info.demotionEndTime = GameHelper.readLong((InputStream) source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.leagueData) {
									info.rankDelta = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.leagueData) {
									info.isNew = GameHelper.readBool(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.leagueData) {
									info.promotionFreezeTime = GameHelper.readLong((InputStream) source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.leagueData) {
									// One double per opponent, matching writeDouble in
									// writeCompact.
									info.countUpScalar = GameHelper.readDouble(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								// Opens the lineups section. One LineupSummary count per opponent
								// is read first, and the matching objects are created before the
								// power column.
								source.beginNested();
								for (ArenaOpponentInfo info : this.leagueData) {
									int lineupCount = GameHelper.readSize(source);
									info.lineups = new ArrayList<>(lineupCount);
									for (int i = 0; i < lineupCount; i++) {
										LineupSummary lineup = new LineupSummary();
										info.lineups.add(lineup);
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.leagueData) {
												for (LineupSummary lineup : info.lineups) {
													lineup.power = GameHelper.readInt(source);
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1: {
											// This section holds one size per LineupSummary across
											// all opponents, flattened opponent by opponent.
											// Opponents with lineup counts 1 and 2, and lineup
											// sizes 3, 2 and 4, produce nine ExtendedHeroSummary
											// objects.
											source.beginNested();
											for (ArenaOpponentInfo info : this.leagueData) {
												for (LineupSummary lineup : info.lineups) {
													int summaryCount = GameHelper.readSize(source);
													lineup.lineup = new ArrayList<>(summaryCount);
													for (int i = 0; i < summaryCount; i++) {
														ExtendedHeroSummary summary = new ExtendedHeroSummary();
														lineup.lineup.add(summary);
													}
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1: {
														// Inner summaries are allocated for every
														// ExtendedHeroSummary before their six columns, so
														// no value in these columns is written into a null
														// object.
														source.beginNested();
														for (ArenaOpponentInfo info : this.leagueData) {
															for (LineupSummary lineup : info.lineups) {
																for (ExtendedHeroSummary summary : lineup.lineup) {
																	summary.summary = new HeroSummaryMessage();
																}
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	// The loop nesting (opponent, then lineup, then
																	// hero) must match the writer's loop nesting
																	// exactly, or the values would land on the wrong
																	// heroes.
																	for (ArenaOpponentInfo info : this.leagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				int index = GameHelper.readInt(source);
																				summary.summary.type = index >= 0 && index < CharacterType.getCachedValues().length
																						? CharacterType.getCachedValues()[index]
																						: CharacterType.DEFAULT;
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.leagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				int index = GameHelper.readInt(source);
																				summary.summary.rarity = index >= 0 && index < ItemRarity.getCachedValues().length
																						? ItemRarity.getCachedValues()[index]
																						: ItemRarity.DEFAULT;
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.leagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				summary.summary.level = GameHelper.readInt(source);
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.leagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				summary.summary.stars = GameHelper.readInt(source);
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.leagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				summary.summary.isLegendary = GameHelper.readBool(source);
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.leagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				int index = GameHelper.readInt(source);
																				summary.summary.skin = index >= 0 && index < ItemType.getValues().length
																						? ItemType.getValues()[index]
																						: ItemType.DEFAULT;
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														source.endNested();
														break;
													}
													case 2:
														return false;
													default:
														break;
												}
											}
											// health and energy follow after the inner summary
											// section closes and use the same flattened order as
											// the summary columns.
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															for (LineupSummary lineup : info.lineups) {
																for (ExtendedHeroSummary summary : lineup.lineup) {
																	summary.health = GameHelper.readInt(source);
																}
															}
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.leagueData) {
															for (LineupSummary lineup : info.lineups) {
																for (ExtendedHeroSummary summary : lineup.lineup) {
																	summary.energy = GameHelper.readInt(source);
																}
															}
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											source.endNested();
											break;
										}
										case 2:
											return false;
										default:
											break;
									}
								}
								// Closes the lineups section. lastAttackTime follows at the league
								// level.
								source.endNested();
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.leagueData) {
									info.lastAttackTime = GameHelper.readLong((InputStream) source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					// Closes the league section opened after the count was read.
					source.endNested();
					break;
				}
				case 2:
					return false;
				default:
					break;
			}
		}
		// true also covers an empty source or a skipped leagueData field, in which case the
		// existing list is kept.
		return true;
	}

	/**
	 * Applies the same column layout and abort rules as readLeagueData to challengerLeagueData. It
	 * must match the challenger half of writeCompact field for field; readV1 calls it only after
	 * readLeagueData returned true.
	 */
	private boolean readChallengerLeagueData(ByteSource source) throws IOException {
		if (source.available() != 0) {
			switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
				case 1: {
					source.beginNested();
					int count = GameHelper.readSize(source);
					// The challenger list is replaced, not merged, so entries from an earlier read
					// are dropped once this field is present.
					this.challengerLeagueData = new ArrayList<>(count);
					for (int i = 0; i < count; i++) {
						ArenaOpponentInfo info = new ArenaOpponentInfo();
						this.challengerLeagueData.add(info);
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1: {
								// Allocates playerRow for every challenger before the nested info
								// and guild columns are filled.
								source.beginNested();
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									info.playerRow = new GuildMemberProfile();
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1: {
											source.beginNested();
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												info.playerRow.info = new BasicUserInfo();
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.info.userID = GameHelper.readLong((InputStream) source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.info.name = GameHelper.readString(source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.info.userLastActive = GameHelper.readLong((InputStream) source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.info.teamLevel = GameHelper.readInt(source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.info.vipLevel = GameHelper.readInt(source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.info.guildID = GameHelper.readLong((InputStream) source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															// guildRole ordinals outside
															// GuildRole.getCachedValues() become MEMBER, one
															// check per challenger.
															int index = GameHelper.readInt(source);
															info.playerRow.info.guildRole = index >= 0 && index < GuildRole.getCachedValues().length
																	? GuildRole.getCachedValues()[index]
																	: GuildRole.MEMBER;
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.info.creationTime = GameHelper.readLong((InputStream) source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1: {
														// The avatar section for challengers: an Avatar is
														// allocated per element, then its unit, skin and
														// warRankTierLastSeason columns are read.
														source.beginNested();
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.info.avatar = new Avatar();
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.challengerLeagueData) {
																		int index = GameHelper.readInt(source);
																		info.playerRow.info.avatar.unit = index >= 0 && index < CharacterType.getCachedValues().length
																				? CharacterType.getCachedValues()[index]
																				: CharacterType.DEFAULT;
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.challengerLeagueData) {
																		int index = GameHelper.readInt(source);
																		info.playerRow.info.avatar.skin = index >= 0 && index < ItemType.getValues().length
																				? ItemType.getValues()[index]
																				: ItemType.DEFAULT;
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.challengerLeagueData) {
																		int index = GameHelper.readInt(source);
																		info.playerRow.info.avatar.warRankTierLastSeason = index >= 0 && index < RankTier.getCachedValues().length
																				? RankTier.getCachedValues()[index]
																				: RankTier.UNRANKED;
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														source.endNested();
														break;
													}
													case 2:
														return false;
													default:
														break;
												}
											}
											source.endNested();
											break;
										}
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												info.playerRow.totalPower = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												info.playerRow.teamPower = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												info.playerRow.totalStars = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												info.playerRow.totalPowerRank = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												info.playerRow.teamPowerRank = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												info.playerRow.totalStarsRank = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								// Challenger guildInfo: five columns (guildId, name, emblem,
								// level, warRankTierLastSeason) read after the six integer
								// columns.
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1: {
											source.beginNested();
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												info.playerRow.guildInfo = new BasicGuildInfo();
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.guildInfo.guildId = GameHelper.readLong((InputStream) source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.guildInfo.name = GameHelper.readString(source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															int index = GameHelper.readInt(source);
															info.playerRow.guildInfo.emblem = index >= 0 && index < ArtifactType.getValues().length
																	? ArtifactType.getValues()[index]
																	: ArtifactType.ARCANE_CODEX;
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															info.playerRow.guildInfo.level = GameHelper.readInt(source);
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															int index = GameHelper.readInt(source);
															info.playerRow.guildInfo.warRankTierLastSeason = index >= 0 && index < RankTier.getCachedValues().length
																	? RankTier.getCachedValues()[index]
																	: RankTier.UNRANKED;
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											source.endNested();
											break;
										}
										case 2:
											return false;
										default:
											break;
									}
								}
								source.endNested();
								break;
							}
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									info.heroPower = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								source.beginNested();
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									// Hero counts for all challengers come first. A challenger
									// with count 0 contributes no values to any hero column.
									int heroCount = GameHelper.readSize(source);
									info.lineup = new ArrayList<>(heroCount);
									for (int i = 0; i < heroCount; i++) {
										HeroSummaryMessage hero = new HeroSummaryMessage();
										info.lineup.add(hero);
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													int index = GameHelper.readInt(source);
													hero.type = index >= 0 && index < CharacterType.getCachedValues().length
															? CharacterType.getCachedValues()[index]
															: CharacterType.DEFAULT;
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													int index = GameHelper.readInt(source);
													hero.rarity = index >= 0 && index < ItemRarity.getCachedValues().length
															? ItemRarity.getCachedValues()[index]
															: ItemRarity.DEFAULT;
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													hero.level = GameHelper.readInt(source);
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													hero.stars = GameHelper.readInt(source);
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													hero.isLegendary = GameHelper.readBool(source);
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												for (HeroSummaryMessage hero : info.lineup) {
													int index = GameHelper.readInt(source);
													hero.skin = index >= 0 && index < ItemType.getValues().length
															? ItemType.getValues()[index]
															: ItemType.DEFAULT;
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								source.endNested();
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									info.promotionEndTime = GameHelper.readLong((InputStream) source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									info.provisional = GameHelper.readBool(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									info.demotionEndTime = GameHelper.readLong((InputStream) source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									info.rankDelta = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									info.isNew = GameHelper.readBool(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									info.promotionFreezeTime = GameHelper.readLong((InputStream) source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									info.countUpScalar = GameHelper.readDouble(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								source.beginNested();
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									// Lineup counts for all challengers, read before their power
									// column inside the lineups section.
									int lineupCount = GameHelper.readSize(source);
									info.lineups = new ArrayList<>(lineupCount);
									for (int i = 0; i < lineupCount; i++) {
										LineupSummary lineup = new LineupSummary();
										info.lineups.add(lineup);
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1:
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												for (LineupSummary lineup : info.lineups) {
													lineup.power = GameHelper.readInt(source);
												}
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if (source.available() != 0) {
									switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
										case 1: {
											source.beginNested();
											for (ArenaOpponentInfo info : this.challengerLeagueData) {
												for (LineupSummary lineup : info.lineups) {
													// Sizes of every LineupSummary across all
													// challengers, which fix how many values each
													// following column in this group holds.
													int summaryCount = GameHelper.readSize(source);
													lineup.lineup = new ArrayList<>(summaryCount);
													for (int i = 0; i < summaryCount; i++) {
														ExtendedHeroSummary summary = new ExtendedHeroSummary();
														lineup.lineup.add(summary);
													}
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1: {
														// Inner summary section for challengers, with
														// objects allocated before the type, rarity, level,
														// stars, isLegendary and skin columns.
														source.beginNested();
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															for (LineupSummary lineup : info.lineups) {
																for (ExtendedHeroSummary summary : lineup.lineup) {
																	summary.summary = new HeroSummaryMessage();
																}
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.challengerLeagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				int index = GameHelper.readInt(source);
																				summary.summary.type = index >= 0 && index < CharacterType.getCachedValues().length
																						? CharacterType.getCachedValues()[index]
																						: CharacterType.DEFAULT;
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.challengerLeagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				int index = GameHelper.readInt(source);
																				summary.summary.rarity = index >= 0 && index < ItemRarity.getCachedValues().length
																						? ItemRarity.getCachedValues()[index]
																						: ItemRarity.DEFAULT;
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.challengerLeagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				summary.summary.level = GameHelper.readInt(source);
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.challengerLeagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				summary.summary.stars = GameHelper.readInt(source);
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.challengerLeagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				summary.summary.isLegendary = GameHelper.readBool(source);
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														if (source.available() != 0) {
															switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
																case 1:
																	for (ArenaOpponentInfo info : this.challengerLeagueData) {
																		for (LineupSummary lineup : info.lineups) {
																			for (ExtendedHeroSummary summary : lineup.lineup) {
																				int index = GameHelper.readInt(source);
																				summary.summary.skin = index >= 0 && index < ItemType.getValues().length
																						? ItemType.getValues()[index]
																						: ItemType.DEFAULT;
																			}
																		}
																	}
																	break;
																case 2:
																	return false;
																default:
																	break;
															}
														}
														source.endNested();
														break;
													}
													case 2:
														return false;
													default:
														break;
												}
											}
											// health comes after the inner section closes, one int
											// per ExtendedHeroSummary in flattened order.
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															for (LineupSummary lineup : info.lineups) {
																for (ExtendedHeroSummary summary : lineup.lineup) {
																	summary.health = GameHelper.readInt(source);
																}
															}
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if (source.available() != 0) {
												switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
													case 1:
														for (ArenaOpponentInfo info : this.challengerLeagueData) {
															for (LineupSummary lineup : info.lineups) {
																for (ExtendedHeroSummary summary : lineup.lineup) {
																	summary.energy = GameHelper.readInt(source);
																}
															}
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											source.endNested();
											break;
										}
										case 2:
											return false;
										default:
											break;
									}
								}
								source.endNested();
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if (source.available() != 0) {
						switch (TagSwitchMap.CASES[this.readFieldType(16, source) - 1]) {
							case 1:
								for (ArenaOpponentInfo info : this.challengerLeagueData) {
									info.lastAttackTime = GameHelper.readLong((InputStream) source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					// Closes the challenger section. readV1 then moves on to yourInfo.
					source.endNested();
					break;
				}
				case 2:
					return false;
				default:
					break;
			}
		}
		return true;
	}

	/**
	 * Reads the marker layout written by writeFull, in which the int 42 precedes each top-level
	 * field. Each later field is read only if the ones before it were, so the first missing or
	 * mismatched marker ends parsing with the remaining fields at their defaults. markerRead says
	 * the leading marker was already consumed by the caller.
	 */
	public final void readFull(ByteSource source, boolean markerRead) throws IOException {
		// With markerRead false, an empty source or a first int other than 42 makes the call do
		// nothing. If data is available, that int is consumed in either case.
		if (markerRead || source.available() != 0 && GameHelper.readInt(source) == 42) {
			int leagueCount = GameHelper.readInt(source);
			// Capacity is clamped through initialCapacity while the loop uses the raw count, so a
			// very large count costs no memory up front.
			this.leagueData = new ArrayList<>(initialCapacity(leagueCount, source));
			// The available() test stops the loop when the source runs out, so the list can end
			// shorter than leagueCount. A count of 10 with data for only 4 entries leaves 4
			// elements if the source is empty after the fourth.
			for (int i = 0; i < leagueCount && source.available() != 0; i++) {
				ArenaOpponentInfo info = new ArenaOpponentInfo();
				// false is passed because writeFull writes no marker of its own between list
				// elements; each element's data starts with whatever its own writeFull emitted.
				info.readFull(source, false);
				this.leagueData.add(info);
			}
			// Each nested if needs the previous field's marker to have matched. A mismatch here
			// leaves challengerLeagueData, yourInfo and every scalar unchanged.
			if (source.available() != 0 && GameHelper.readInt(source) == 42) {
				int challengerCount = GameHelper.readInt(source);
				this.challengerLeagueData = new ArrayList<>(initialCapacity(challengerCount, source));
				for (int i = 0; i < challengerCount && source.available() != 0; i++) {
					ArenaOpponentInfo info = new ArenaOpponentInfo();
					info.readFull(source, false);
					this.challengerLeagueData.add(info);
				}
				if (source.available() != 0 && GameHelper.readInt(source) == 42) {
					// yourInfo is replaced only after its marker is confirmed, so a stream that
					// ends after challengerLeagueData keeps the existing object.
					this.yourInfo = new ArenaOpponentInfo();
					this.yourInfo.readFull(source, false);
					if (source.available() != 0 && GameHelper.readInt(source) == 42) {
						this.yourRank = GameHelper.readInt(source);
						if (source.available() != 0 && GameHelper.readInt(source) == 42) {
							// The same ordinal decoding as readV1: with 5 ArenaTier values, index
							// 2 maps to the third and 9 maps to DEFAULT.
							int tierIndex = GameHelper.readInt(source);
							this.yourTier = tierIndex >= 0 && tierIndex < ArenaTier.getValues().length
									? ArenaTier.getValues()[tierIndex]
									: ArenaTier.DEFAULT;
							if (source.available() != 0 && GameHelper.readInt(source) == 42) {
								this.yourDivision = GameHelper.readInt(source);
								if (source.available() != 0 && GameHelper.readInt(source) == 42) {
									this.promotePositions = GameHelper.readInt(source);
									if (source.available() != 0 && GameHelper.readInt(source) == 42) {
										int topTierIndex = GameHelper.readInt(source);
										this.topTier = topTierIndex >= 0 && topTierIndex < ArenaTier.getValues().length
												? ArenaTier.getValues()[topTierIndex]
												: ArenaTier.DEFAULT;
										if (source.available() != 0 && GameHelper.readInt(source) == 42) {
											this.topDivision = GameHelper.readInt(source);
											if (source.available() != 0 && GameHelper.readInt(source) == 42) {
												// type is the last field of the layout, and nothing
												// is read after it.
												int typeIndex = GameHelper.readInt(source);
												this.type = typeIndex >= 0 && typeIndex < ArenaPromotionType.getValues().length
														? ArenaPromotionType.getValues()[typeIndex]
														: ArenaPromotionType.DEFAULT;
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
	}

	/**
	 * Clamps a count from the stream into the range 0 to available() for use as an ArrayList
	 * capacity. Count 1000 with 40 bytes left gives 40, and count -5 gives 0, which keeps new
	 * ArrayList from throwing IllegalArgumentException on a negative value.
	 */
	private static int initialCapacity(int count, ByteSource source) throws IOException {
		return Math.max(0, Math.min(count, source.available()));
	}

	/**
	 * Writes the column layout that readV1 parses: each list writes its size, then one run per
	 * field covering every element before the next field starts, with nested groups bracketed by
	 * beginNested and endNested. Every element needs non-null playerRow, info, avatar, guildInfo,
	 * lineup, lineups and enum fields, because each one is dereferenced without a check.
	 */
	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		// Every field, list wrappers included, is preceded by the value 16, and readV1 passes 16
		// to readFieldType for each of these.
		out.write(16);
		out.beginNested();
		// The size goes first inside the league section so the reader can allocate the elements
		// before any column arrives.
		GameHelper.writeInt(out, this.leagueData.size());
		out.write(16);
		out.beginNested();
		// Two sections open here: playerRow and then info inside it. The userID column follows.
		out.write(16);
		out.beginNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeLong(out, info.playerRow.info.userID);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeString(out, info.playerRow.info.name);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeLong(out, info.playerRow.info.userLastActive);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.info.teamLevel);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.info.vipLevel);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeLong(out, info.playerRow.info.guildID);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			// guildRole travels as its ordinal, so its position in GuildRole, not its name, is
			// what the reader restores.
			GameHelper.writeInt(out, info.playerRow.info.guildRole.ordinal());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeLong(out, info.playerRow.info.creationTime);
		}
		out.write(16);
		// Opens the avatar section inside info for its three ordinal columns.
		out.beginNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.info.avatar.unit.ordinal());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.info.avatar.skin.ordinal());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.info.avatar.warRankTierLastSeason.ordinal());
		}
		// Closes avatar and then info. The playerRow section stays open for the six integer
		// columns and guildInfo.
		out.endNested();
		out.endNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.totalPower);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.teamPower);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.totalStars);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.totalPowerRank);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.teamPowerRank);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.totalStarsRank);
		}
		// Opens the guildInfo section. Its five columns must follow the order in which
		// readLeagueData reads them.
		out.write(16);
		out.beginNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeLong(out, info.playerRow.guildInfo.guildId);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeString(out, info.playerRow.guildInfo.name);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.guildInfo.emblem.ordinal());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.guildInfo.level);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.playerRow.guildInfo.warRankTierLastSeason.ordinal());
		}
		// Closes guildInfo and then playerRow, returning to the league section for heroPower.
		out.endNested();
		out.endNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.heroPower);
		}
		out.write(16);
		// Opens the lineup section. Every opponent's hero count is written first so the reader can
		// size each list before the type column.
		out.beginNested();
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.lineup.size());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeInt(out, hero.type.ordinal());
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeInt(out, hero.rarity.ordinal());
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeInt(out, hero.level);
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeInt(out, hero.stars);
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeBool(out, hero.isLegendary);
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeInt(out, hero.skin.ordinal());
			}
		}
		// Closes the lineup section after the six hero columns.
		out.endNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeLong(out, info.promotionEndTime);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeBool(out, info.provisional);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeLong(out, info.demotionEndTime);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.rankDelta);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeBool(out, info.isNew);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeLong(out, info.promotionFreezeTime);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			// countUpScalar goes out as a double, matching readDouble in both list readers.
			GameHelper.writeDouble(out, info.countUpScalar);
		}
		out.write(16);
		// Opens the lineups section with one LineupSummary count per opponent.
		out.beginNested();
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeInt(out, info.lineups.size());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
				GameHelper.writeInt(out, lineup.power);
			}
		}
		out.write(16);
		// Opens a section that carries one size per LineupSummary, flattened opponent by opponent,
		// in the order the reader's double loop expects.
		out.beginNested();
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
				GameHelper.writeInt(out, lineup.lineup.size());
			}
		}
		out.write(16);
		out.beginNested();
		// the nested hero group carries no values of its own
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
			}
		}
		// type column of the inner summaries: one ordinal per ExtendedHeroSummary, flattened
		// opponent by opponent and lineup by lineup, matching the reader's triple loop.
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.summary.type.ordinal());
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.summary.rarity.ordinal());
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.summary.level);
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.summary.stars);
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeBool(out, summary.summary.isLegendary);
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.summary.skin.ordinal());
				}
			}
		}
		// Closes the inner summary section. health and energy are fields of ExtendedHeroSummary
		// and are written outside it.
		out.endNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.health);
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.energy);
				}
			}
		}
		// The two closes end the per-lineup size section and then the lineups section.
		out.endNested();
		out.endNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.leagueData) {
			GameHelper.writeLong(out, info.lastAttackTime);
		}
		// Closes the league section. The challenger list follows with an identical structure.
		out.endNested();
		out.write(16);
		out.beginNested();
		// The challenger size starts its own section, so the reader can tell the two lists apart
		// only by position.
		GameHelper.writeInt(out, this.challengerLeagueData.size());
		out.write(16);
		out.beginNested();
		out.write(16);
		out.beginNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeLong(out, info.playerRow.info.userID);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeString(out, info.playerRow.info.name);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeLong(out, info.playerRow.info.userLastActive);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.info.teamLevel);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.info.vipLevel);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeLong(out, info.playerRow.info.guildID);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.info.guildRole.ordinal());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeLong(out, info.playerRow.info.creationTime);
		}
		out.write(16);
		out.beginNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.info.avatar.unit.ordinal());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.info.avatar.skin.ordinal());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.info.avatar.warRankTierLastSeason.ordinal());
		}
		out.endNested();
		out.endNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.totalPower);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.teamPower);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.totalStars);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.totalPowerRank);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.teamPowerRank);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.totalStarsRank);
		}
		// Challenger guildInfo section, with the same five columns as for leagueData.
		out.write(16);
		out.beginNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeLong(out, info.playerRow.guildInfo.guildId);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeString(out, info.playerRow.guildInfo.name);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.guildInfo.emblem.ordinal());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.guildInfo.level);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.playerRow.guildInfo.warRankTierLastSeason.ordinal());
		}
		out.endNested();
		out.endNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.heroPower);
		}
		out.write(16);
		out.beginNested();
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.lineup.size());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeInt(out, hero.type.ordinal());
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeInt(out, hero.rarity.ordinal());
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeInt(out, hero.level);
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeInt(out, hero.stars);
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeBool(out, hero.isLegendary);
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (HeroSummaryMessage hero : info.lineup) {
				GameHelper.writeInt(out, hero.skin.ordinal());
			}
		}
		out.endNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeLong(out, info.promotionEndTime);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeBool(out, info.provisional);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeLong(out, info.demotionEndTime);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.rankDelta);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeBool(out, info.isNew);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeLong(out, info.promotionFreezeTime);
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeDouble(out, info.countUpScalar);
		}
		out.write(16);
		out.beginNested();
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeInt(out, info.lineups.size());
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
				GameHelper.writeInt(out, lineup.power);
			}
		}
		out.write(16);
		// Per-lineup sizes for challengers, written in the same flattened order as for leagueData.
		out.beginNested();
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
				GameHelper.writeInt(out, lineup.lineup.size());
			}
		}
		out.write(16);
		out.beginNested();
		// the nested hero group carries no values of its own
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.summary.type.ordinal());
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.summary.rarity.ordinal());
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.summary.level);
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.summary.stars);
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeBool(out, summary.summary.isLegendary);
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.summary.skin.ordinal());
				}
			}
		}
		out.endNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.health);
				}
			}
		}
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			for (LineupSummary lineup : info.lineups) {
				for (ExtendedHeroSummary summary : lineup.lineup) {
					GameHelper.writeInt(out, summary.energy);
				}
			}
		}
		out.endNested();
		out.endNested();
		out.write(16);
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			GameHelper.writeLong(out, info.lastAttackTime);
		}
		// Closes the challenger section. yourInfo follows.
		out.endNested();
		out.write(16);
		out.beginNested();
		// yourInfo writes itself inside a nested section, while readV1 parses it inline field by
		// field, so the field order of ArenaOpponentInfo.writeCompact has to match that inline
		// parsing.
		this.yourInfo.writeCompact(out);
		out.endNested();
		// The seven scalars follow in the order readV1 reads them, each preceded by 16. The enums
		// go out as ordinals.
		out.write(16);
		GameHelper.writeInt(out, this.yourRank);
		out.write(16);
		GameHelper.writeInt(out, this.yourTier.ordinal());
		out.write(16);
		GameHelper.writeInt(out, this.yourDivision);
		out.write(16);
		GameHelper.writeInt(out, this.promotePositions);
		out.write(16);
		GameHelper.writeInt(out, this.topTier.ordinal());
		out.write(16);
		GameHelper.writeInt(out, this.topDivision);
		out.write(16);
		GameHelper.writeInt(out, this.type.ordinal());
	}

	/**
	 * Writes the marker layout that readFull expects: the int 42 before each of the ten top-level
	 * fields, list sizes right after their markers, then each element's own writeFull output.
	 */
	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		// The full list size is written, but readFull may stop short of it if its source runs out.
		GameHelper.writeInt(out, this.leagueData.size());
		for (ArenaOpponentInfo info : this.leagueData) {
			info.writeFull(out);
		}
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.challengerLeagueData.size());
		for (ArenaOpponentInfo info : this.challengerLeagueData) {
			info.writeFull(out);
		}
		GameHelper.writeInt(out, 42);
		// yourInfo writes its own fields after the marker, and readFull reads them back with
		// markerRead false.
		this.yourInfo.writeFull(out);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.yourRank);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.yourTier.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.yourDivision);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.promotePositions);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.topTier.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.topDivision);
		GameHelper.writeInt(out, 42);
		// type is written last. A reader that stops after topDivision leaves it at DEFAULT.
		GameHelper.writeInt(out, this.type.ordinal());
	}

	/**
	 * Concatenates every field. The lists and yourInfo contribute their own toString output, so
	 * the result grows with the size of the lists.
	 */
	@Override
	public String toString() {
		return "ArenaInfo [leagueData=" + this.leagueData
				+ ", challengerLeagueData=" + this.challengerLeagueData
				+ ", yourInfo=" + this.yourInfo + ", yourRank=" + this.yourRank
				+ ", yourTier=" + this.yourTier + ", yourDivision="
				+ this.yourDivision + ", promotePositions="
				+ this.promotePositions + ", topTier=" + this.topTier
				+ ", topDivision=" + this.topDivision + ", type=" + this.type
				+ "]";
	}
}
