/*
 * Decodes and encodes a message carrying one war castle snapshot: a guild header, rank and crowns
 * values, a member map keyed by long and a node map keyed by Tier, whose nodes hold nested lineups
 * of hero slots. The stream constructor reads a one-byte header and dispatches. A 42 followed by
 * three zero bytes goes through readFull and the castle's own full reader. A 43 goes through
 * readFields, which decodes the compact layout inline and hands the guild block to readCastleInfo.
 * Collection sizes pass through readBoundedSize before anything is allocated, and every reader and
 * writer works on the single shared castle field.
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
 * The castle field is the whole payload. When the stream holds a castle, the readers replace the
 * field with a freshly built object, and both writers delegate the body to that object.
 */
public class WarPreparationInfo extends Message {
	/**
	 * Starts as an empty instance, so toString and the writers always have an object to delegate
	 * to, even when the stream was empty. readFields and readFull assign a new object here rather
	 * than filling this one.
	 */
	public WarCastleInfo castle = new WarCastleInfo();
	
	/**
	 * Builds an outgoing message that keeps the default empty castle. It passes the same message
	 * name to super as the stream constructor does.
	 */
	public WarPreparationInfo() {
		super("WarPreparationInfo1");
	}
	
	/**
	 * Decodes from a source; the first byte picks the layout. Example: bytes 43 followed by fields
	 * go to readFields, and bytes 42,0,0,0 go to readFull. A first byte of 7 throws a
	 * RuntimeException whose text contains 7.
	 */
	public WarPreparationInfo(ByteSource bytesrc) throws IOException {
		super("WarPreparationInfo1", bytesrc);

		// An empty source still gets version V1 but leaves castle as the default empty instance.
		if (bytesrc.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			int ver = bytesrc.read();
			// Full layout. The three-byte check short-circuits: a non-zero second byte stops after
			// two reads. In that case neither the version nor the castle is set, and the remaining
			// bytes stay unread.
			if (ver == 42) {
				// the header byte must be followed by three zero bytes
				if (bytesrc.read() == 0 && bytesrc.read() == 0 && bytesrc.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					// Passing true tells readFull that the marker was already consumed here. It
					// therefore skips reading its own int marker and goes straight to the castle.
					this.readFull(bytesrc, true);
				}
			} else if (ver == 43) {
				// Compact layout. A false result stops decoding early, and castle then holds
				// whatever was read before the rejected field.
				if (!this.readFields(bytesrc)) {
				}
			} else {
				// Any other first byte aborts construction with an unchecked exception rather than
				// an IOException.
				throw new RuntimeException("Incompatable grunt version '" + ver + "'");
			}
		}
	}
	
	/* field-by-field parser; returns false when a field is rejected */
	private boolean readFields(ByteSource bytesrc) throws IOException {
		// Every optional field follows one pattern. If bytes remain, a type code is read with
		// readFieldType(16, ...) and looked up in FieldTypeSwitchMap.mapping at index code minus
		// one. A mapped value of 1 reads the field, 2 makes the whole parse return false, and any
		// other value reads nothing and moves on. Which field gets filled depends only on the
		// block's position in this sequence, so reordering the blocks changes where each value
		// lands.
		if (bytesrc.available() != 0) {
			switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
			case 1: /* WarCastleInfo */
				// Opens the castle scope. Each beginNested in this method is matched by an
				// endNested after its fields, so the innermost scope always closes first.
				bytesrc.beginNested();
				
				// A fresh object replaces the current castle. Fields absent from the stream
				// therefore keep WarCastleInfo's own defaults rather than values from an earlier
				// decode.
				this.castle = new WarCastleInfo();
				
				/* nested field(s) */
				if (bytesrc.available() != 0) {
					switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
					case 1: /* BasicGuildInfo */
						// The guild header is read by readCastleInfo, which opens and closes its
						// own nested scope. Its false result is passed up unchanged.
						if (!this.readCastleInfo(bytesrc)) {
							return false;
						}
						break;
					case 2:
						return false;
					}
				}
				if (bytesrc.available() != 0) {
					switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
					case 1:
						this.castle.rankSnapshot = GameHelper.readInt(bytesrc);
						break;
					case 2:
						return false;
					}
				}
				if (bytesrc.available() != 0) {
					switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
					case 1:
						// Enum fields travel as ordinal ints. An index inside getCachedValues()
						// picks that constant; a negative or too-large value falls back to
						// RankTier.UNRANKED instead of throwing. Example: if RankTier had five
						// constants, 3 gives the fourth and 9 gives UNRANKED.
						int enum1 = GameHelper.readInt(bytesrc);
						this.castle.rankTierSnapshot = enum1 >= 0 && enum1 < RankTier.getCachedValues().length ?
								RankTier.getCachedValues()[enum1] : RankTier.UNRANKED;
						break;
					case 2:
						return false;
					}
				}
				if (bytesrc.available() != 0) {
					switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
					case 1:
						this.castle.crownsSnapshot = GameHelper.readInt(bytesrc);
						break;
					case 2:
						return false;
					}
				}
				
				if (bytesrc.available() != 0) {
					switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
					case 1: /* map of WarMemberInfo */
						
						/* create collections */
						List<Integer> sizes = new ArrayList<Integer>();
						// The member map is stored column by column: a size, then every key, then,
						// inside a nested scope, each value field as one run covering all entries.
						// Example with 2 members: size 2, two long keys, then both userIDs, then
						// both names, and so on. sizes and key_sets each hold one list, and only
						// index 0 is used.
						this.castle.members = new HashMap<Long, GuildMember>(0);
						// The limit is Long.MAX_VALUE, so only the negative check and the
						// remaining-bytes check in readBoundedSize restrict this size.
						sizes.add(readBoundedSize(bytesrc, Long.MAX_VALUE));
						List<List<Long>> key_sets = new ArrayList<List<Long>>();
						
						/* fill keys collections */
						key_sets.add(new ArrayList<Long>());
						int len = sizes.get(0);
						for (int i = 0; i < len; ++i) {
							// All keys are consumed before the nested value scope opens, so in the
							// stream they precede every value column.
							Long key = GameHelper.readLong(bytesrc);
							key_sets.get(0).add(key);
						}
						
						/* create value collections */
						List<List<GuildMember>> value_sets = new ArrayList<List<GuildMember>>();
						
						/* offset for nested value collections */
						bytesrc.beginNested();
						
						/* fill non-nested value collections */
						value_sets.add(new ArrayList<GuildMember>());
						len = sizes.get(0);
						for (int i = 0; i < len; ++i) {
							// Every value object is created up front so that each following column
							// can loop over the same list. The i-th value of every column belongs
							// to the i-th key read above.
							GuildMember value = new GuildMember();
							value_sets.get(0).add(value);
						}
						
						/* nested field(s) */
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1: /* BasicUserInfo */
								// A user object is created for every member before any user column
								// is read. Later columns therefore find the object present even
								// when earlier columns were absent.
								bytesrc.beginNested();
								for (GuildMember value : value_sets.get(0)) {
									value.user = new BasicUserInfo();
								}
								
								/* nested field(s) */
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											// Each column read consumes exactly one value per
											// member, in the order the members were created.
											value.user.userID = GameHelper.readLong(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.user.name = GameHelper.readString(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.user.userLastActive = GameHelper.readLong(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.user.teamLevel = GameHelper.readInt(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.user.vipLevel = GameHelper.readInt(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.user.guildID = GameHelper.readLong(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											int enum2 = GameHelper.readInt(bytesrc);
											// Role ordinals outside GuildRole.getCachedValues()
											// fall back to GuildRole.MEMBER.
											value.user.guildRole = enum2 >= 0 && enum2 < GuildRole.getCachedValues().length ?
													GuildRole.getCachedValues()[enum2] : GuildRole.MEMBER;
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.user.creationTime = GameHelper.readLong(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1: /* Avatar */
										// The Avatar block nests one scope deeper. Its three enum
										// columns fall back to CharacterType.DEFAULT,
										// ItemType.DEFAULT and RankTier.UNRANKED. ItemType is
										// looked up through getValues(), while the other two use
										// getCachedValues().
										bytesrc.beginNested();
										for (GuildMember value : value_sets.get(0)) {
											value.user.avatar = new Avatar();
										}
										
										/* nested field(s) */
										if (bytesrc.available() != 0) {
											switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
											case 1:
												for (GuildMember value : value_sets.get(0)) {
													int enum2 = GameHelper.readInt(bytesrc);
													value.user.avatar.unit = enum2 >= 0 && enum2 < CharacterType.getCachedValues().length ?
															CharacterType.getCachedValues()[enum2] : CharacterType.DEFAULT;
												}
												break;
											case 2:
												return false;
											}
										}
										if (bytesrc.available() != 0) {
											switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
											case 1:
												for (GuildMember value : value_sets.get(0)) {
													int enum2 = GameHelper.readInt(bytesrc);
													value.user.avatar.skin = enum2 >= 0 && enum2 < ItemType.getValues().length ?
															ItemType.getValues()[enum2] : ItemType.DEFAULT;
												}
												break;
											case 2:
												return false;
											}
										}
										if (bytesrc.available() != 0) {
											switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
											case 1:
												for (GuildMember value : value_sets.get(0)) {
													int enum2 = GameHelper.readInt(bytesrc);
													value.user.avatar.warRankTierLastSeason = enum2 >= 0 && enum2 < RankTier.getCachedValues().length ?
															RankTier.getCachedValues()[enum2] : RankTier.UNRANKED;
												}
												break;
											case 2:
												return false;
											}
										}
										bytesrc.endNested();
										break;
									case 2:
										return false;
									}
								}
								// Closes the user scope after its inner Avatar scope has been
								// closed.
								bytesrc.endNested();
								break;
							case 2:
								return false;
							}
						}
						
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1: /* WarMemberStats */
								bytesrc.beginNested();
								for (GuildMember value : value_sets.get(0)) {
									// Each member's data object is created before its columns are
									// read. The status column below maps into Faction, with
									// UNKNOWN as the fallback.
									value.data = new Defense();
								}
								
								/* nested field(s) */
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											int enum2 = GameHelper.readInt(bytesrc);
											value.data.status = enum2 >= 0 && enum2 < Faction.getCachedValues().length ?
													Faction.getCachedValues()[enum2] : Faction.UNKNOWN;
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											// usedHeroes is a list for each member, so this column
											// is a size followed by that many ordinals per member,
											// read one member after another. Example: sizes 2 and
											// 0 for two members read two ordinals for the first
											// member and none for the second. There is no shared
											// budget here; each size is limited only by the bytes
											// left.
											int count = readBoundedSize(bytesrc, Long.MAX_VALUE);
											value.data.usedHeroes = new ArrayList<CharacterType>(count);
											for (int i = 0; i < count; ++i) {
												int enum2 = GameHelper.readInt(bytesrc);
												CharacterType heroType = enum2 >= 0 && enum2 < CharacterType.getCachedValues().length ?
														CharacterType.getCachedValues()[enum2] : CharacterType.DEFAULT;
												value.data.usedHeroes.add(heroType);
											}
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.stamina = GameHelper.readInt(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.lastStaminaGenerationTime = GameHelper.readLong(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.staminaGenerationInterval = GameHelper.readLong(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.staminaCap = GameHelper.readInt(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.staminaDonated = GameHelper.readInt(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.staminaReceived = GameHelper.readInt(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.staminaSpent = GameHelper.readInt(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.offensiveWins = GameHelper.readInt(bytesrc);
											// attacksUsed is derived, not sent. It is recomputed
											// after the wins column and again after the losses
											// column, so whichever of the two is present counts.
											// Example: wins 3 then losses 2 leave attacksUsed at 5
											// after the second column. If the losses column is
											// absent, the sum uses whatever losses value the
											// Defense object already held.
											value.data.attacksUsed = value.data.offensiveWins + value.data.offensiveLosses;
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.offensiveLosses = GameHelper.readInt(bytesrc);
											value.data.attacksUsed = value.data.offensiveWins + value.data.offensiveLosses;
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.defensiveWins = GameHelper.readInt(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.defensiveLosses = GameHelper.readInt(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.staminaReceivedCap = GameHelper.readInt(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (GuildMember value : value_sets.get(0)) {
											value.data.staminaGenerationStartTime = GameHelper.readLong(bytesrc);
										}
										break;
									case 2:
										return false;
									}
								}
								bytesrc.endNested();
								break;
							case 2:
								return false;
							}
						}
						
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1:
								for (GuildMember value : value_sets.get(0)) {
									// heroesUnlocked sits on the member itself, outside the user
									// and data scopes, and is read after both of them have closed.
									value.heroesUnlocked = GameHelper.readInt(bytesrc);
								}
								break;
							case 2:
								return false;
							}
						}
						// Closes the value scope that was opened before the first member column.
						bytesrc.endNested();
						
						/* pair keys with values */
						List<Long> keys = key_sets.get(0);
						List<GuildMember> values = value_sets.get(0);
						len = sizes.get(0);
						for (int i = 0; i < len; ++i) {
							// Pairing by index relies on keys and values having the same length;
							// both come from sizes.get(0). HashMap.put keeps the last value for a
							// repeated key, so a duplicate member id drops the earlier entry even
							// though its columns were read.
							this.castle.members.put(keys.get(i), values.get(i));
						}
						break;
					case 2:
						return false;
					}
				}
				
				if (bytesrc.available() != 0) {
					switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
					case 1: /* map of WarBuildingInfo */
						
						/* create collections */
						List<Integer> sizes = new ArrayList<Integer>();
						// The node map uses the same layout of keys followed by value columns, but
						// its keys are Tier ordinals and it is stored in an EnumMap.
						this.castle.nodes = new EnumMap<Tier, WarNodeInfo>(Tier.class);
						sizes.add(readBoundedSize(bytesrc, Long.MAX_VALUE));
						List<List<Tier>> key_sets = new ArrayList<List<Tier>>();
						
						/* fill keys collections */
						key_sets.add(new ArrayList<Tier>());
						int len = sizes.get(0);
						for (int i = 0; i < len; ++i) {
							int enum2 = GameHelper.readInt(bytesrc);
							// Out-of-range ordinals become Tier.DEFAULT. Several unknown tiers
							// therefore collapse onto one key, and at pairing the last of them
							// wins.
							Tier key = enum2 >= 0 && enum2 < Tier.getCachedValues().length ?
									Tier.getCachedValues()[enum2] : Tier.DEFAULT;
							key_sets.get(0).add(key);
						}
						
						/* create value collections */
						List<List<WarNodeInfo>> value_sets = new ArrayList<List<WarNodeInfo>>();
						
						/* offset for nested value collections */
						bytesrc.beginNested();
						
						/* fill non-nested value collections */
						value_sets.add(new ArrayList<WarNodeInfo>());
						len = sizes.get(0);
						for (int i = 0; i < len; ++i) {
							// As with members, every node object exists before any node column is
							// read, and columns follow the key order.
							WarNodeInfo value = new WarNodeInfo();
							value_sets.get(0).add(value);
						}
						
						/* nested field(s) */
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1:
								for (WarNodeInfo value : value_sets.get(0)) {
									value.level = GameHelper.readInt(bytesrc);
								}
								break;
							case 2:
								return false;
							}
						}
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1:
								for (WarNodeInfo value : value_sets.get(0)) {
									value.bonusLevel = GameHelper.readInt(bytesrc);
								}
								break;
							case 2:
								return false;
							}
						}
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1:
								for (WarNodeInfo value : value_sets.get(0)) {
									int enum2 = GameHelper.readInt(bytesrc);
									// Bonus ordinals outside WarBonusType.getCachedValues() fall
									// back to WarBonusType.NONE.
									value.bonus = enum2 >= 0 && enum2 < WarBonusType.getCachedValues().length ?
											WarBonusType.getCachedValues()[enum2] : WarBonusType.NONE;
								}
								break;
							case 2:
								return false;
							}
						}
						
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1: /* list of WarDefenderInfo */
								bytesrc.beginNested();
								// One budget covers all lineup lists together. It starts at the
								// bytes left in this scope, and each node's count is subtracted,
								// so the counts summed across nodes cannot exceed that figure.
								// Example: budget 6 with counts 4 then 3. The second call sees a
								// limit of 2 and throws IOException.
								long defenderBudget = bytesrc.available();
								for (WarNodeInfo value : value_sets.get(0)) {
									int count = readBoundedSize(bytesrc, defenderBudget);
									defenderBudget -= count;
									// The capacity is the checked count, so an oversized count is
									// rejected before the list is allocated.
									value.lineups = new ArrayList<WarLineupInfo>(count);
									for (int i = 0; i < count; ++i) {
										WarLineupInfo defender = new WarLineupInfo();
										value.lineups.add(defender);
									}
								}
								
								/* nested field(s) */
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (WarNodeInfo value : value_sets.get(0)) {
											for (WarLineupInfo defender : value.lineups) {
												// Lineup columns walk the nodes and then each node's
												// lineups. This flattened order matches the order in
												// which the counts were read above.
												defender.memberId = GameHelper.readLong(bytesrc);
											}
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (WarNodeInfo value : value_sets.get(0)) {
											for (WarLineupInfo defender : value.lineups) {
												int enum2 = GameHelper.readInt(bytesrc);
												// Lineup type ordinals outside
												// BattleType.getCachedValues() fall back to
												// BattleType.DEFAULT.
												defender.lineupType = enum2 >= 0 && enum2 < BattleType.getCachedValues().length ?
														BattleType.getCachedValues()[enum2] : BattleType.DEFAULT;
											}
										}
										break;
									case 2:
										return false;
									}
								}
								
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1: /* Lineup */
										// Stage one gets one LineupSummary per lineup, created
										// before its power and slot columns are read.
										bytesrc.beginNested();
										for (WarNodeInfo value : value_sets.get(0)) {
											for (WarLineupInfo defender : value.lineups) {
												defender.stage1 = new LineupSummary();
											}
										}
										
										/* nested field(s) */
										if (bytesrc.available() != 0) {
											switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
											case 1:
												for (WarNodeInfo value : value_sets.get(0)) {
													for (WarLineupInfo defender : value.lineups) {
														defender.stage1.power = GameHelper.readInt(bytesrc);
													}
												}
												break;
											case 2:
												return false;
											}
										}
										if (bytesrc.available() != 0) {
											switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
											case 1: /* list of LineupSlot */
												bytesrc.beginNested();
												// The same budget rule applies one level down: slot
												// counts across every lineup of every node share the
												// bytes available when this scope opened.
												long slotBudget = bytesrc.available();
												for (WarNodeInfo value : value_sets.get(0)) {
													for (WarLineupInfo defender : value.lineups) {
														int count = readBoundedSize(bytesrc, slotBudget);
														slotBudget -= count;
														defender.stage1.lineup = new ArrayList<ExtendedHeroSummary>(count);
														for (int i = 0; i < count; ++i) {
															ExtendedHeroSummary slot = new ExtendedHeroSummary();
															defender.stage1.lineup.add(slot);
														}
													}
												}
												
												/* nested field(s) */
												if (bytesrc.available() != 0) {
													switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
													case 1: /* HeroEntry */
														// Hero summary columns walk node, then lineup, then
														// slot. Every column in this block uses the same
														// triple loop, so values line up with the slots
														// created above.
														bytesrc.beginNested();
														for (WarNodeInfo value : value_sets.get(0)) {
															for (WarLineupInfo defender : value.lineups) {
																for (ExtendedHeroSummary slot : defender.stage1.lineup) {
																	slot.summary = new HeroSummaryMessage();
																}
															}
														}
														
														/* nested field(s) */
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage1.lineup) {
																			int enum2 = GameHelper.readInt(bytesrc);
																			// Hero type, rarity and skin fall back to
																			// CharacterType.DEFAULT, ItemRarity.DEFAULT and
																			// ItemType.DEFAULT for unknown ordinals.
																			slot.summary.type = enum2 >= 0 && enum2 < CharacterType.getCachedValues().length ?
																					CharacterType.getCachedValues()[enum2] : CharacterType.DEFAULT;
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage1.lineup) {
																			int enum2 = GameHelper.readInt(bytesrc);
																			slot.summary.rarity = enum2 >= 0 && enum2 < ItemRarity.getCachedValues().length ?
																					ItemRarity.getCachedValues()[enum2] : ItemRarity.DEFAULT;
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage1.lineup) {
																			slot.summary.level = GameHelper.readInt(bytesrc);
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage1.lineup) {
																			slot.summary.stars = GameHelper.readInt(bytesrc);
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage1.lineup) {
																			slot.summary.isLegendary = GameHelper.readBool(bytesrc);
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage1.lineup) {
																			int enum2 = GameHelper.readInt(bytesrc);
																			slot.summary.skin = enum2 >= 0 && enum2 < ItemType.getValues().length ?
																					ItemType.getValues()[enum2] : ItemType.DEFAULT;
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														bytesrc.endNested();
														break;
													case 2:
														return false;
													}
												}
												if (bytesrc.available() != 0) {
													switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
													case 1:
														for (WarNodeInfo value : value_sets.get(0)) {
															for (WarLineupInfo defender : value.lineups) {
																for (ExtendedHeroSummary slot : defender.stage1.lineup) {
																	// health and energy belong to the slot itself, not
																	// to its summary, and are read after the summary
																	// scope has closed.
																	slot.health = GameHelper.readInt(bytesrc);
																}
															}
														}
														break;
													case 2:
														return false;
													}
												}
												if (bytesrc.available() != 0) {
													switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
													case 1:
														for (WarNodeInfo value : value_sets.get(0)) {
															for (WarLineupInfo defender : value.lineups) {
																for (ExtendedHeroSummary slot : defender.stage1.lineup) {
																	slot.energy = GameHelper.readInt(bytesrc);
																}
															}
														}
														break;
													case 2:
														return false;
													}
												}
												// Closes the slot list scope, then the stage scope
												// closes below it.
												bytesrc.endNested();
												break;
											case 2:
												return false;
											}
										}
										bytesrc.endNested();
										break;
									case 2:
										return false;
									}
								}
								
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1: /* Lineup */
										// Stage two reads the same sequence of columns as stage
										// one but fills stage2, with its own slot budget and
										// scopes.
										bytesrc.beginNested();
										for (WarNodeInfo value : value_sets.get(0)) {
											for (WarLineupInfo defender : value.lineups) {
												defender.stage2 = new LineupSummary();
											}
										}
										
										/* nested field(s) */
										if (bytesrc.available() != 0) {
											switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
											case 1:
												for (WarNodeInfo value : value_sets.get(0)) {
													for (WarLineupInfo defender : value.lineups) {
														defender.stage2.power = GameHelper.readInt(bytesrc);
													}
												}
												break;
											case 2:
												return false;
											}
										}
										if (bytesrc.available() != 0) {
											switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
											case 1: /* list of LineupSlot */
												bytesrc.beginNested();
												// This budget restarts from the bytes available in
												// the stage-two slot scope; it is independent of the
												// stage-one budget.
												long slotBudget = bytesrc.available();
												for (WarNodeInfo value : value_sets.get(0)) {
													for (WarLineupInfo defender : value.lineups) {
														int count = readBoundedSize(bytesrc, slotBudget);
														slotBudget -= count;
														defender.stage2.lineup = new ArrayList<ExtendedHeroSummary>(count);
														for (int i = 0; i < count; ++i) {
															ExtendedHeroSummary slot = new ExtendedHeroSummary();
															defender.stage2.lineup.add(slot);
														}
													}
												}
												
												/* nested field(s) */
												if (bytesrc.available() != 0) {
													switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
													case 1: /* HeroEntry */
														bytesrc.beginNested();
														for (WarNodeInfo value : value_sets.get(0)) {
															for (WarLineupInfo defender : value.lineups) {
																for (ExtendedHeroSummary slot : defender.stage2.lineup) {
																	slot.summary = new HeroSummaryMessage();
																}
															}
														}
														
														/* nested field(s) */
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage2.lineup) {
																			int enum2 = GameHelper.readInt(bytesrc);
																			slot.summary.type = enum2 >= 0 && enum2 < CharacterType.getCachedValues().length ?
																					CharacterType.getCachedValues()[enum2] : CharacterType.DEFAULT;
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage2.lineup) {
																			int enum2 = GameHelper.readInt(bytesrc);
																			slot.summary.rarity = enum2 >= 0 && enum2 < ItemRarity.getCachedValues().length ?
																					ItemRarity.getCachedValues()[enum2] : ItemRarity.DEFAULT;
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage2.lineup) {
																			slot.summary.level = GameHelper.readInt(bytesrc);
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage2.lineup) {
																			slot.summary.stars = GameHelper.readInt(bytesrc);
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage2.lineup) {
																			slot.summary.isLegendary = GameHelper.readBool(bytesrc);
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														if (bytesrc.available() != 0) {
															switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
															case 1:
																for (WarNodeInfo value : value_sets.get(0)) {
																	for (WarLineupInfo defender : value.lineups) {
																		for (ExtendedHeroSummary slot : defender.stage2.lineup) {
																			int enum2 = GameHelper.readInt(bytesrc);
																			slot.summary.skin = enum2 >= 0 && enum2 < ItemType.getValues().length ?
																					ItemType.getValues()[enum2] : ItemType.DEFAULT;
																		}
																	}
																}
																break;
															case 2:
																return false;
															}
														}
														bytesrc.endNested();
														break;
													case 2:
														return false;
													}
												}
												if (bytesrc.available() != 0) {
													switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
													case 1:
														for (WarNodeInfo value : value_sets.get(0)) {
															for (WarLineupInfo defender : value.lineups) {
																for (ExtendedHeroSummary slot : defender.stage2.lineup) {
																	slot.health = GameHelper.readInt(bytesrc);
																}
															}
														}
														break;
													case 2:
														return false;
													}
												}
												if (bytesrc.available() != 0) {
													switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
													case 1:
														for (WarNodeInfo value : value_sets.get(0)) {
															for (WarLineupInfo defender : value.lineups) {
																for (ExtendedHeroSummary slot : defender.stage2.lineup) {
																	slot.energy = GameHelper.readInt(bytesrc);
																}
															}
														}
														break;
													case 2:
														return false;
													}
												}
												bytesrc.endNested();
												break;
											case 2:
												return false;
											}
										}
										bytesrc.endNested();
										break;
									case 2:
										return false;
									}
								}
								
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (WarNodeInfo value : value_sets.get(0)) {
											for (WarLineupInfo defender : value.lineups) {
												// The last lineup columns are two flags and a
												// string, read after both stage blocks.
												defender.underAttack = GameHelper.readBool(bytesrc);
											}
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (WarNodeInfo value : value_sets.get(0)) {
											for (WarLineupInfo defender : value.lineups) {
												defender.defeated = GameHelper.readBool(bytesrc);
											}
										}
										break;
									case 2:
										return false;
									}
								}
								if (bytesrc.available() != 0) {
									switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
									case 1:
										for (WarNodeInfo value : value_sets.get(0)) {
											for (WarLineupInfo defender : value.lineups) {
												defender.defeatedBy = GameHelper.readString(bytesrc);
											}
										}
										break;
									case 2:
										return false;
									}
								}
								// Closes the lineup list scope opened before the defender counts.
								bytesrc.endNested();
								break;
							case 2:
								return false;
							}
						}
						
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1:
								for (WarNodeInfo value : value_sets.get(0)) {
									// These node-level columns come after the lineup scope has
									// closed, so in the stream they sit outside it.
									value.totalPower = GameHelper.readInt(bytesrc);
								}
								break;
							case 2:
								return false;
							}
						}
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1:
								for (WarNodeInfo value : value_sets.get(0)) {
									value.defeated = GameHelper.readBool(bytesrc);
								}
								break;
							case 2:
								return false;
							}
						}
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1:
								for (WarNodeInfo value : value_sets.get(0)) {
									value.maxLineups = GameHelper.readInt(bytesrc);
								}
								break;
							case 2:
								return false;
							}
						}
						if (bytesrc.available() != 0) {
							switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
							case 1:
								for (WarNodeInfo value : value_sets.get(0)) {
									value.marked = GameHelper.readBool(bytesrc);
								}
								break;
							case 2:
								return false;
							}
						}
						// Closes the node value scope before nodes are paired with their keys.
						bytesrc.endNested();
						
						/* pair keys with values */
						List<Tier> keys = key_sets.get(0);
						List<WarNodeInfo> values = value_sets.get(0);
						len = sizes.get(0);
						for (int i = 0; i < len; ++i) {
							// Uses the same index pairing as the member map. EnumMap.put replaces
							// the node stored for a repeated Tier.
							this.castle.nodes.put(keys.get(i), values.get(i));
						}
						break;
					case 2:
						return false;
					}
				}
				// Closes the castle scope opened at the start of this method.
				bytesrc.endNested();
				break;
			case 2:
				return false;
			}
		}
		// true is also returned when no bytes were available or the first type code mapped to
		// neither 1 nor 2. In those cases castle is left as it was.
		return true;
	}
	
	/* reads the castle's BasicGuildInfo */
	private boolean readCastleInfo(ByteSource bytesrc) throws IOException {
		bytesrc.beginNested();
		
		// The guild header is read into a new object inside its own nested scope. Each field is
		// optional under the same rule as in readFields.
		this.castle.guild = new BasicGuildInfo();
		
		/* nested field(s) */
		if (bytesrc.available() != 0) {
			switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
			case 1:
				this.castle.guild.guildId = GameHelper.readLong(bytesrc);
				break;
			case 2:
				return false;
			}
		}
		if (bytesrc.available() != 0) {
			switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
			case 1:
				this.castle.guild.name = GameHelper.readString(bytesrc);
				break;
			case 2:
				return false;
			}
		}
		if (bytesrc.available() != 0) {
			switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
			case 1:
				int enum1 = GameHelper.readInt(bytesrc);
				// An emblem ordinal outside ArtifactType.getValues() falls back to
				// ArtifactType.ARCANE_CODEX.
				this.castle.guild.emblem = enum1 >= 0 && enum1 < ArtifactType.getValues().length ? ArtifactType.getValues()[enum1]
						: ArtifactType.ARCANE_CODEX;
				break;
			case 2:
				return false;
			}
		}
		if (bytesrc.available() != 0) {
			switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
			case 1:
				this.castle.guild.level = GameHelper.readInt(bytesrc);
				break;
			case 2:
				return false;
			}
		}
		if (bytesrc.available() != 0) {
			switch (FieldTypeSwitchMap.mapping[readFieldType(16, bytesrc) - 1]) {
			case 1:
				int enum3 = GameHelper.readInt(bytesrc);
				// A last-season tier ordinal outside the cached RankTier values becomes UNRANKED.
				this.castle.guild.warRankTierLastSeason = enum3 >= 0 && enum3 < RankTier.getCachedValues().length ? RankTier.getCachedValues()[enum3]
						: RankTier.UNRANKED;
				break;
			case 2:
				return false;
			}
		}
		// Closing the scope before returning lets readFields continue with the rank column at the
		// castle level.
		bytesrc.endNested();
		return true;
	}
	
	/* reads a collection size that cannot exceed the remaining bytes or the given limit */
	private static int readBoundedSize(ByteSource bytesrc, long limit) throws IOException {
		// Rejects a size that is negative, above limit, or larger than the bytes still available,
		// before any collection is sized from it. Example: with 10 bytes left, a size of 12 throws
		// IOException even under a Long.MAX_VALUE limit.
		int size = GameHelper.readSize(bytesrc);
		if (size < 0 || size > limit || size > bytesrc.available()) {
			throw new IOException("Invalid collection size " + size);
		}
		return size;
	}
	
	public final void readFull(ByteSource bytesrc, boolean isPresent) throws IOException {
		// Because || short-circuits, no int is consumed when isPresent is true. Otherwise at least
		// one byte must remain and the next int must equal 42. If it differs, that int is still
		// consumed and castle is left unchanged.
		if (isPresent || bytesrc.available() != 0 && GameHelper.readInt(bytesrc) == 42) {
			this.castle = new WarCastleInfo();
			this.castle.readFull(bytesrc, false);
		}
	}
	
	@Override
	public final void writeCompact(GruntOutputStream bytesnk) throws IOException {
		// The 16 written first is the same constant that readFields passes to readFieldType. The
		// castle body follows inside a single nested scope.
		bytesnk.write(16);
		bytesnk.beginNested();
		this.castle.writeCompact(bytesnk);
		bytesnk.endNested();
	}
	
	@Override
	public final void writeFull(GruntOutputStream bytesnk) throws IOException {
		// Writes the int 42 marker that readFull checks when isPresent is false, then the castle's
		// full form.
		GameHelper.writeInt(bytesnk, 42);
		this.castle.writeFull(bytesnk);
	}
	
	@Override
	public String toString() {
		// Reports the castle under the label yourCastle, using WarCastleInfo's own text form.
		String msgstr = "";
		msgstr += "yourCastle=" + this.castle;
		return "WarPreparationInfo [" + msgstr + "]";
	}
}
