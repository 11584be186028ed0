/*
 * Carries one character type and a list of chat posts across the Grunt message layer, in two wire
 * layouts. Each post carries sender profile, guild info, a hero lineup, expiry and an extra
 * key/value map. The compact layout is columnar: for each field, writeCompact writes one value per
 * post (or per hero, per item, per badge) before moving to the next field, and wraps each nested
 * object in a beginNested/endNested scope. The ByteSource constructor inspects a leading version
 * byte and then calls either readFull or readFields; readFields hands off to readPosts. readPosts
 * first builds empty objects for every post and then fills them one column at a time. The full
 * layout (readFull/writeFull) writes the count and then lets each ChatMessage serialise itself.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message subclass whose readers and writers must stay in exact step: any field added to the
 * writer needs a matching block at the same position and nesting depth in readPosts, because the
 * reader finds fields purely by order.
 */
public class HeroWall extends Message {

	/**
	 * Written and read as an enum ordinal; readers map an out-of-range ordinal to
	 * CharacterType.DEFAULT rather than failing.
	 */
	private CharacterType heroType;
	/**
	 * Public and mutable; the writers walk it many times, so each post and every nested object it
	 * reaches must be filled in before writeCompact is called.
	 */
	public List<ChatMessage> posts;

	/**
	 * Starts with the default character type and an empty, zero-capacity post list, so a message
	 * with nothing added still serialises a post count of 0.
	 */
	public HeroWall() {
		super("HeroWall1");
		this.heroType = CharacterType.DEFAULT;
		this.posts = new ArrayList<>(0);
	}

	/**
	 * Sets the same defaults as the no-argument constructor before reading, so any field the
	 * stream omits keeps its default value.
	 */
	public HeroWall(ByteSource source) throws IOException {
		super("HeroWall1", source);
		this.heroType = CharacterType.DEFAULT;
		this.posts = new ArrayList<>(0);
		// An empty source is accepted as a V1 message with only defaults; nothing further is read.
		if(source.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		} else {
			// The first byte selects the layout: 42 leads to the full layout, 43 to the compact
			// field-by-field layout, and any other value is rejected.
			int version = source.read();
			if(version == 42) {
				// The three following bytes must all be zero for the full layout to be read;
				// reading stops at the first nonzero byte, and in that case the message keeps its
				// defaults and no exception is raised.
				if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
					this.setVersion(ProtocolVersion.V1);
					this.readFull(source, true);
				}
			} else {
				// For example, a leading byte of 44 ends construction with a RuntimeException
				// whose text includes 44.
				if(version != 43) {
					throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
				}

				// The boolean that readFields returns is not checked here; an early false simply
				// leaves later fields at the defaults set above.
				this.readFields(source);
			}
		}
	}

	/**
	 * Reads the top-level character type field and then always continues with readPosts, even when
	 * no bytes remain or the field is skipped. Returns false as soon as any field tag maps to case
	 * 2; otherwise it returns whatever readPosts returns.
	 */
	private boolean readFields(ByteSource source) throws IOException {
		if(source.available() != 0) {
			// The field tag read with argument 16 is shifted down by one and looked up in
			// HeroWallSwitchMap.ordinalMap. Case 1 reads the field, case 2 aborts with false, and
			// any other mapped value skips the field without consuming its data. This same pattern
			// is repeated for every field below.
			switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
			case 1: {
				int heroTypeIndex = GameHelper.readInt(source);
				// Bounds-checks the ordinal before indexing, so a value of -1, or one equal to the
				// number of CharacterType values, yields DEFAULT instead of throwing
				// ArrayIndexOutOfBoundsException.
				this.heroType = heroTypeIndex >= 0 && heroTypeIndex < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[heroTypeIndex]:CharacterType.DEFAULT;
				break;
			}
			// A case-2 tag ends the whole read immediately; the post list stays empty and heroType
			// keeps whatever was already set.
			case 2:
				return false;
			default:
				break;
			}
		}

		// The post list is the second top-level field, so it is read only after the character type
		// has been handled or skipped.
		return this.readPosts(source);
	}

	/**
	 * Reads the columnar post list: a count, then one column per ChatMessage field, each holding
	 * one value per post in list order. Nested objects (sender, basicInfo, avatar, guildInfo,
	 * heroes, units, items, badges) are entered with beginNested and left with endNested in the
	 * same order writeCompact uses. Returns true when the end is reached normally and false on any
	 * case-2 tag.
	 */
	private boolean readPosts(ByteSource source) throws IOException {
		if(source.available() != 0) {
			switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
			case 1: {
				// Opens the scope that holds every per-post column; it is closed only after the
				// expiration column.
				source.beginNested();
				// The count comes before any data. All later columns loop over this list, so each
				// column must hold exactly postCount entries in the same order.
				int postCount = GameHelper.readSize(source);
				this.posts = new ArrayList<>(postCount);

				// Empty ChatMessage objects are created up front so that each column loop below
				// can assign one field per post. Fields whose columns are skipped keep whatever
				// defaults ChatMessage sets.
				for(int i = 0; i < postCount; ++i) {
					ChatMessage post = new ChatMessage();
					this.posts.add(post);
				}

				// Each column is optional: when the source is exhausted, this and every later
				// block are skipped and the remaining post fields stay unset.
				if(source.available() != 0) {
					switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
					case 1:
						for(ChatMessage post : this.posts) {
							post.chatId = GameHelper.readLong(source);
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				if(source.available() != 0) {
					switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
					case 1:
						for(ChatMessage post : this.posts) {
							int roomIndex = GameHelper.readInt(source);
							// An out-of-range room ordinal falls back to ChatChannel.GLOBAL.
							post.room = roomIndex >= 0 && roomIndex < ChatChannel.getCachedValues().length?ChatChannel.getCachedValues()[roomIndex]:ChatChannel.GLOBAL;
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				if(source.available() != 0) {
					switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
					case 1:
						for(ChatMessage post : this.posts) {
							post.message = GameHelper.readString(source);
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				// The long is taken as the millisecond value for Date; the writer produces it with
				// getTime, so the round trip keeps millisecond precision.
				if(source.available() != 0) {
					switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
					case 1:
						for(ChatMessage post : this.posts) {
							post.time = new Date(GameHelper.readLong(source));
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				// The sender column is itself a nested object. A PlayerProfileData is created for
				// every post before any of its sub-columns are read, because each sub-column loop
				// assigns straight into post.sender.
				if(source.available() != 0) {
					switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
					case 1:
						source.beginNested();

						for(ChatMessage post : this.posts) {
							post.sender = new PlayerProfileData();
						}

						// basicInfo sits one scope deeper than sender; its objects must exist
						// before the userID column is read.
						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								source.beginNested();

								for(ChatMessage post : this.posts) {
									post.sender.basicInfo = new BasicUserInfo();
								}

								// Inside basicInfo, the columns are read in the writer's order:
								// userID, name, userLastActive, teamLevel, vipLevel, guildID,
								// guildRole, creationTime, then the nested avatar.
								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											post.sender.basicInfo.userID = GameHelper.readLong(source);
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											post.sender.basicInfo.name = GameHelper.readString(source);
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											post.sender.basicInfo.userLastActive = GameHelper.readLong(source);
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											post.sender.basicInfo.teamLevel = GameHelper.readInt(source);
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											post.sender.basicInfo.vipLevel = GameHelper.readInt(source);
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											post.sender.basicInfo.guildID = GameHelper.readLong(source);
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								// Out-of-range role ordinals become GuildRole.MEMBER.
								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											int roleIndex = GameHelper.readInt(source);
											post.sender.basicInfo.guildRole = roleIndex >= 0 && roleIndex < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[roleIndex]:GuildRole.MEMBER;
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											post.sender.basicInfo.creationTime = GameHelper.readLong(source);
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								// The avatar is nested a third level deep, under sender and
								// basicInfo; an Avatar is created for each post before its unit,
								// skin and tier columns are read.
								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										source.beginNested();

										for(ChatMessage post : this.posts) {
											post.sender.basicInfo.avatar = new Avatar();
										}

										if(source.available() != 0) {
											switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
											case 1:
												for(ChatMessage post : this.posts) {
													int unitIndex = GameHelper.readInt(source);
													post.sender.basicInfo.avatar.unit = unitIndex >= 0 && unitIndex < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[unitIndex]:CharacterType.DEFAULT;
												}
												break;
											case 2:
												return false;
											default:
												break;
											}
										}

										if(source.available() != 0) {
											switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
											case 1:
												for(ChatMessage post : this.posts) {
													int skinIndex = GameHelper.readInt(source);
													// Skin ordinals are checked against
													// ItemType.getValues(), not a cached array; values
													// outside that range become ItemType.DEFAULT.
													post.sender.basicInfo.avatar.skin = skinIndex >= 0 && skinIndex < ItemType.getValues().length?ItemType.getValues()[skinIndex]:ItemType.DEFAULT;
												}
												break;
											case 2:
												return false;
											default:
												break;
											}
										}

										if(source.available() != 0) {
											switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
											case 1:
												for(ChatMessage post : this.posts) {
													int tierIndex = GameHelper.readInt(source);
													post.sender.basicInfo.avatar.warRankTierLastSeason = tierIndex >= 0 && tierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[tierIndex]:RankTier.UNRANKED;
													// frame has no column of its own; it is set to the
													// same tier just decoded for the avatar. A post
													// whose tier column is skipped therefore leaves
													// frame unset as well.
													post.sender.basicInfo.frame = post.sender.basicInfo.avatar.warRankTierLastSeason;
												}
												break;
											case 2:
												return false;
											default:
												break;
											}
										}

										// Closes the avatar scope. This must come before the
										// basicInfo scope is closed so that the nesting matches
										// the writer.
										source.endNested();
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								// Closes the basicInfo scope; the remaining sender columns sit
								// directly in the sender scope.
								source.endNested();
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						// The eight sender scalars follow in the writer's order: diamonds,
						// lastLoginTime, totalPower, teamPower, totalStars, totalPowerRank,
						// teamPowerRank, shardID.
						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.sender.diamonds = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.sender.lastLoginTime = GameHelper.readLong(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.sender.totalPower = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.sender.teamPower = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.sender.totalStars = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.sender.totalPowerRank = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.sender.teamPowerRank = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.sender.totalStarsRank = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.sender.shardID = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						// Closes the sender scope opened when the sender column began.
						source.endNested();
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				if(source.available() != 0) {
					switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
					case 1:
						for(ChatMessage post : this.posts) {
							int typeIndex = GameHelper.readInt(source);
							// Out-of-range message-type ordinals become GuildMessageType.NORMAL.
							post.type = typeIndex >= 0 && typeIndex < GuildMessageType.getCachedValues().length?GuildMessageType.getCachedValues()[typeIndex]:GuildMessageType.NORMAL;
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				// The extra map column is split into three passes over the same posts. For
				// example, with two posts whose maps hold 2 and 1 entries, the stream holds the
				// sizes 2 and 1, then three key ordinals, then three strings.
				if(source.available() != 0) {
					switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
					case 1: {
						// all map sizes come first, then all keys, then all values
						List<Integer> sizes = new ArrayList<>();
						for(ChatMessage post : this.posts) {
							post.extra = new EnumMap<>(ChatExtraKey.class);
							// A fresh EnumMap is set for every post here even when its size is 0,
							// so extra is never left null once this column is read.
							sizes.add(Integer.valueOf(GameHelper.readSize(source)));
						}

						List<List<ChatExtraKey>> keys = new ArrayList<>();
						for(int postIndex = 0; postIndex < this.posts.size(); ++postIndex) {
							keys.add(new ArrayList<>());
							int size = sizes.get(postIndex);
							for(int i = 0; i < size; ++i) {
								int keyIndex = GameHelper.readInt(source);
								// Out-of-range key ordinals become ChatExtraKey.DEFAULT.
								ChatExtraKey key = keyIndex >= 0 && keyIndex < ChatExtraKey.getCachedValues().length?ChatExtraKey.getCachedValues()[keyIndex]:ChatExtraKey.DEFAULT;
								keys.get(postIndex).add(key);
							}
						}

						List<List<String>> values = new ArrayList<>();
						for(int postIndex = 0; postIndex < this.posts.size(); ++postIndex) {
							values.add(new ArrayList<>());
							int size = sizes.get(postIndex);
							for(int i = 0; i < size; ++i) {
								String value = GameHelper.readString(source);
								values.get(postIndex).add(value);
							}
						}

						// Keys and values are paired by position within each post. If two stored
						// ordinals both fall back to DEFAULT, the second put replaces the first,
						// so the map can end up smaller than its declared size; for example, a
						// size of 3 with two invalid keys gives 2 entries.
						int postIndex = 0;
						for(ChatMessage post : this.posts) {
							List<ChatExtraKey> postKeys = keys.get(postIndex);
							List<String> postValues = values.get(postIndex);
							int size = sizes.get(postIndex);
							for(int i = 0; i < size; ++i) {
								post.extra.put(postKeys.get(i), postValues.get(i));
							}
							++postIndex;
						}
						break;
					}
					case 2:
						return false;
					default:
						break;
					}
				}

				// guildInfo is a nested object with five columns (guildId, name, emblem, level,
				// warRankTierLastSeason); a BasicGuildInfo is created for each post before they
				// are read.
				if(source.available() != 0) {
					switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
					case 1:
						source.beginNested();

						for(ChatMessage post : this.posts) {
							post.guildInfo = new BasicGuildInfo();
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.guildInfo.guildId = GameHelper.readLong(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.guildInfo.name = GameHelper.readString(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									int emblemIndex = GameHelper.readInt(source);
									// Emblem ordinals are checked against
									// ArtifactType.getValues(); values outside that range become
									// ArtifactType.ARCANE_CODEX.
									post.guildInfo.emblem = emblemIndex >= 0 && emblemIndex < ArtifactType.getValues().length?ArtifactType.getValues()[emblemIndex]:ArtifactType.ARCANE_CODEX;
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									post.guildInfo.level = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
							}
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								for(ChatMessage post : this.posts) {
									int tierIndex = GameHelper.readInt(source);
									post.guildInfo.warRankTierLastSeason = tierIndex >= 0 && tierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[tierIndex]:RankTier.UNRANKED;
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

				// The hero lineup opens two nested scopes: one for the LineupData and, inside it,
				// one for the units list with all of its per-hero columns.
				if(source.available() != 0) {
					switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
					case 1:
						source.beginNested();

						for(ChatMessage post : this.posts) {
							post.heroes = new LineupData();
						}

						if(source.available() != 0) {
							switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
							case 1:
								source.beginNested();
								// Running total of heroes across all posts, used to reject counts
								// the remaining bytes cannot possibly hold.
								int heroTotal = 0;

								for(ChatMessage post : this.posts) {
									int heroCount = GameHelper.readSize(source);
									// The check runs after each post's count is added. For
									// example, with counts 4, 5 and 6, the total reaches 15 at the
									// third post; if fewer than 15 bytes are available at that
									// point, an IOException reports 15.
									if((heroTotal += heroCount) > source.available()) {
										throw new IOException("Invalid element count " + heroTotal);
									}
									post.heroes.units = new ArrayList<>(heroCount);

									for(int i = 0; i < heroCount; ++i) {
										HeroData hero = new HeroData();
										post.heroes.units.add(hero);
									}
								}

								// From here on, every hero column is flattened over posts and then
								// over each post's units. A post with zero heroes contributes no
								// values, so the columns line up only if every post's units list
								// is walked in the same order as when writing.
								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												int typeIndex = GameHelper.readInt(source);
												hero.type = typeIndex >= 0 && typeIndex < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[typeIndex]:CharacterType.DEFAULT;
											}
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												int itemIndex = GameHelper.readInt(source);
												hero.skin = itemIndex >= 0 && itemIndex < ItemType.getValues().length?ItemType.getValues()[itemIndex]:ItemType.DEFAULT;
											}
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												int rarityIndex = GameHelper.readInt(source);
												hero.rarity = rarityIndex >= 0 && rarityIndex < ItemRarity.getCachedValues().length?ItemRarity.getCachedValues()[rarityIndex]:ItemRarity.DEFAULT;
											}
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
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

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												hero.eXP = GameHelper.readInt(source);
											}
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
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

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												// Booleans are read with readBool, one per hero, in
												// the same flattened order as the int columns.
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

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												hero.isMercenary = GameHelper.readBool(source);
											}
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1:
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												hero.heroNum = GameHelper.readInt(source);
											}
										}
										break;
									case 2:
										return false;
									default:
										break;
									}
								}

								// The skills map column uses the sizes-then-keys-then-values
								// layout. Sizes are stored once per hero across all posts, so the
								// size list has one entry per hero in the whole message.
								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1: {
										List<Integer> sizes = new ArrayList<>();
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												hero.skills = new EnumMap<>(Rarity.class);
												sizes.add(Integer.valueOf(GameHelper.readSize(source)));
											}
										}

										List<List<Rarity>> keys = new ArrayList<>();
										// heroIndex counts heroes across all posts, not within one
										// post, so it indexes the flat sizes, keys and values
										// lists. For example, if post 0 has 2 heroes, the first
										// hero of post 1 uses index 2.
										int heroIndex = 0;
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												keys.add(new ArrayList<>());
												int size = sizes.get(heroIndex);
												for(int i = 0; i < size; ++i) {
													int keyIndex = GameHelper.readInt(source);
													// Out-of-range key ordinals become Rarity.NONE;
													// duplicates then collapse in the EnumMap as
													// described for the extra map.
													Rarity key = keyIndex >= 0 && keyIndex < Rarity.getValues().length?Rarity.getValues()[keyIndex]:Rarity.NONE;
													keys.get(heroIndex).add(key);
												}
												++heroIndex;
											}
										}

										List<List<Integer>> values = new ArrayList<>();
										heroIndex = 0;
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												values.add(new ArrayList<>());
												int size = sizes.get(heroIndex);
												for(int i = 0; i < size; ++i) {
													Integer value = GameHelper.readInt(source);
													values.get(heroIndex).add(value);
												}
												++heroIndex;
											}
										}

										heroIndex = 0;
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												List<Rarity> heroKeys = keys.get(heroIndex);
												List<Integer> heroValues = values.get(heroIndex);
												int size = sizes.get(heroIndex);
												for(int i = 0; i < size; ++i) {
													hero.skills.put(heroKeys.get(i), heroValues.get(i));
												}
												++heroIndex;
											}
										}
										break;
									}
									case 2:
										return false;
									default:
										break;
									}
								}

								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1: {
										List<Integer> sizes = new ArrayList<>();
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												hero.items = new EnumMap<>(StarLevel.class);
												sizes.add(Integer.valueOf(GameHelper.readSize(source)));
											}
										}

										// The items map stores StarLevel keys; out-of-range key
										// ordinals below become StarLevel.ONE.
										List<List<StarLevel>> keys = new ArrayList<>();
										int heroIndex = 0;
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												keys.add(new ArrayList<>());
												int size = sizes.get(heroIndex);
												for(int i = 0; i < size; ++i) {
													int keyIndex = GameHelper.readInt(source);
													StarLevel key = keyIndex >= 0 && keyIndex < StarLevel.getValues().length?StarLevel.getValues()[keyIndex]:StarLevel.ONE;
													keys.get(heroIndex).add(key);
												}
												++heroIndex;
											}
										}

										// Item values are objects, so they get their own nested
										// scope, entered after all keys have been read and before
										// their single type column.
										List<List<EquippedItemDataMessage>> values = new ArrayList<>();
										source.beginNested();
										heroIndex = 0;
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												values.add(new ArrayList<>());
												int size = sizes.get(heroIndex);
												for(int i = 0; i < size; ++i) {
													// Placeholder item objects are created for every key
													// first, so the type column below can fill them by
													// position.
													EquippedItemDataMessage gem = new EquippedItemDataMessage();
													values.get(heroIndex).add(gem);
												}
												++heroIndex;
											}
										}

										if(source.available() != 0) {
											switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
											case 1:
												heroIndex = 0;
												for(ChatMessage post : this.posts) {
													for(HeroData hero : post.heroes.units) {
														// The values list is walked hero by hero through
														// heroIndex, which must be reset to 0 before each
														// pass over the flat lists.
														for(EquippedItemDataMessage gem : values.get(heroIndex)) {
															int itemIndex = GameHelper.readInt(source);
															gem.type = itemIndex >= 0 && itemIndex < ItemType.getValues().length?ItemType.getValues()[itemIndex]:ItemType.DEFAULT;
														}
														++heroIndex;
													}
												}
												break;
											case 2:
												return false;
											default:
												break;
											}
										}

										// The item scope is closed before the pairing pass,
										// because pairing reads nothing more from the stream.
										source.endNested();
										heroIndex = 0;
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												List<StarLevel> heroKeys = keys.get(heroIndex);
												List<EquippedItemDataMessage> heroValues = values.get(heroIndex);
												int size = sizes.get(heroIndex);
												for(int i = 0; i < size; ++i) {
													hero.items.put(heroKeys.get(i), heroValues.get(i));
												}
												++heroIndex;
											}
										}
										break;
									}
									case 2:
										return false;
									default:
										break;
									}
								}

								// modePersistentData maps BattleMode to Badge. It follows the same
								// keys, then nested values pattern, and each Badge in turn carries
								// its own nested extras map.
								if(source.available() != 0) {
									switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
									case 1: {
										List<Integer> sizes = new ArrayList<>();
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												hero.modePersistentData = new EnumMap<>(BattleMode.class);
												sizes.add(Integer.valueOf(GameHelper.readSize(source)));
											}
										}

										List<List<BattleMode>> keys = new ArrayList<>();
										int heroIndex = 0;
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												keys.add(new ArrayList<>());
												int size = sizes.get(heroIndex);
												for(int i = 0; i < size; ++i) {
													int keyIndex = GameHelper.readInt(source);
													// Out-of-range battle-mode ordinals become
													// BattleMode.DEFAULT.
													BattleMode key = keyIndex >= 0 && keyIndex < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[keyIndex]:BattleMode.DEFAULT;
													keys.get(heroIndex).add(key);
												}
												++heroIndex;
											}
										}

										List<List<Badge>> values = new ArrayList<>();
										source.beginNested();
										heroIndex = 0;
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												values.add(new ArrayList<>());
												int size = sizes.get(heroIndex);
												for(int i = 0; i < size; ++i) {
													Badge battleData = new Badge();
													values.get(heroIndex).add(battleData);
												}
												++heroIndex;
											}
										}

										if(source.available() != 0) {
											switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
											case 1:
												heroIndex = 0;
												for(ChatMessage post : this.posts) {
													for(HeroData hero : post.heroes.units) {
														for(Badge battleData : values.get(heroIndex)) {
															// health and energy are one int per badge, walked in
															// key order within each hero and hero order across
															// posts.
															battleData.health = GameHelper.readInt(source);
														}
														++heroIndex;
													}
												}
												break;
											case 2:
												return false;
											default:
												break;
											}
										}

										if(source.available() != 0) {
											switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
											case 1:
												heroIndex = 0;
												for(ChatMessage post : this.posts) {
													for(HeroData hero : post.heroes.units) {
														for(Badge battleData : values.get(heroIndex)) {
															battleData.energy = GameHelper.readInt(source);
														}
														++heroIndex;
													}
												}
												break;
											case 2:
												return false;
											default:
												break;
											}
										}

										// The badge extras add a third level of flattening:
										// dataIndex counts badges across every hero of every post,
										// while heroIndex still selects which hero's badge list to
										// walk. For example, two heroes with 2 and 3 badges give
										// dataIndex values 0 to 4.
										if(source.available() != 0) {
											switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
											case 1: {
												List<Integer> extraSizes = new ArrayList<>();
												heroIndex = 0;
												for(ChatMessage post : this.posts) {
													for(HeroData hero : post.heroes.units) {
														for(Badge battleData : values.get(heroIndex)) {
															battleData.extras = new EnumMap<>(EffectType.class);
															extraSizes.add(Integer.valueOf(GameHelper.readSize(source)));
														}
														++heroIndex;
													}
												}

												List<List<EffectType>> extraKeys = new ArrayList<>();
												heroIndex = 0;
												int dataIndex = 0;
												for(ChatMessage post : this.posts) {
													for(HeroData hero : post.heroes.units) {
														for(Badge battleData : values.get(heroIndex)) {
															extraKeys.add(new ArrayList<>());
															int size = extraSizes.get(dataIndex);
															for(int i = 0; i < size; ++i) {
																int keyIndex = GameHelper.readInt(source);
																// Out-of-range effect ordinals become
																// EffectType.DEFAULT.
																EffectType key = keyIndex >= 0 && keyIndex < EffectType.getCachedValues().length?EffectType.getCachedValues()[keyIndex]:EffectType.DEFAULT;
																extraKeys.get(dataIndex).add(key);
															}
															++dataIndex;
														}
														++heroIndex;
													}
												}

												List<List<String>> extraValues = new ArrayList<>();
												heroIndex = 0;
												dataIndex = 0;
												for(ChatMessage post : this.posts) {
													for(HeroData hero : post.heroes.units) {
														for(Badge battleData : values.get(heroIndex)) {
															extraValues.add(new ArrayList<>());
															int size = extraSizes.get(dataIndex);
															for(int i = 0; i < size; ++i) {
																String value = GameHelper.readString(source);
																extraValues.get(dataIndex).add(value);
															}
															++dataIndex;
														}
														++heroIndex;
													}
												}

												heroIndex = 0;
												dataIndex = 0;
												for(ChatMessage post : this.posts) {
													for(HeroData hero : post.heroes.units) {
														for(Badge battleData : values.get(heroIndex)) {
															List<EffectType> dataKeys = extraKeys.get(dataIndex);
															List<String> dataValues = extraValues.get(dataIndex);
															int size = extraSizes.get(dataIndex);
															for(int i = 0; i < size; ++i) {
																battleData.extras.put(dataKeys.get(i), dataValues.get(i));
															}
															++dataIndex;
														}
														++heroIndex;
													}
												}
												break;
											}
											case 2:
												return false;
											default:
												break;
											}
										}

										// Closes the badge scope; the badges are placed into each
										// hero's modePersistentData only afterwards, by position
										// in the key lists.
										source.endNested();
										heroIndex = 0;
										for(ChatMessage post : this.posts) {
											for(HeroData hero : post.heroes.units) {
												List<BattleMode> heroKeys = keys.get(heroIndex);
												List<Badge> heroValues = values.get(heroIndex);
												int size = sizes.get(heroIndex);
												for(int i = 0; i < size; ++i) {
													hero.modePersistentData.put(heroKeys.get(i), heroValues.get(i));
												}
												++heroIndex;
											}
										}
										break;
									}
									case 2:
										return false;
									default:
										break;
									}
								}

								// Closes the units scope, then the enclosing lineup scope is
								// closed below.
								source.endNested();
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

				// The expiration column is the last per-post column and is read as milliseconds,
				// like time.
				if(source.available() != 0) {
					switch(HeroWallSwitchMap.ordinalMap[this.readFieldType(16, source) - 1]) {
					case 1:
						for(ChatMessage post : this.posts) {
							post.expiration = new Date(GameHelper.readLong(source));
						}
						break;
					case 2:
						return false;
					default:
						break;
					}
				}

				// Closes the post-list scope opened right after the top-level tag.
				source.endNested();
				break;
			}
			case 2:
				return false;
			default:
				break;
			}
		}

		// Reached when every field was read or skipped without a case-2 tag, including when the
		// stream ran out early.
		return true;
	}

	/**
	 * Reads the full layout: an int ordinal for heroType, then, only if bytes remain and the next
	 * int equals 42, a post count followed by that many ChatMessage full records. Any other marker
	 * leaves the post list empty.
	 */
	private void readFull(ByteSource source, boolean topLevel) throws IOException {
		int heroTypeIndex = GameHelper.readInt(source);
		this.heroType = heroTypeIndex >= 0 && heroTypeIndex < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[heroTypeIndex]:CharacterType.DEFAULT;
		if(source.available() != 0) {
			// With no bytes left after the character type, the post list stays as the empty list
			// set by the constructor.
			int marker = GameHelper.readInt(source);
			if(marker == 42) {
				int postCount = GameHelper.readSize(source);
				this.posts = new ArrayList<>(postCount);

				for(int i = 0; i < postCount; ++i) {
					ChatMessage post = new ChatMessage();
					// Each post reads its own full record from the same source, so the records
					// must appear one after another in list order.
					post.readFull(source, false);
					this.posts.add(post);
				}
			}
		}

	}

	/**
	 * Writes the compact columnar layout that readFields and readPosts consume. Each field is
	 * preceded by out.write(16), and nested objects are bracketed by beginNested/endNested. Every
	 * post, and every object reachable from it, is dereferenced, so all must be non-null.
	 */
	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		GameHelper.writeInt(out, this.heroType.ordinal());
		out.write(16);
		// Opens the post-list scope; the count follows directly inside it, matching the reader,
		// which calls beginNested before readSize.
		out.beginNested();
		GameHelper.writeInt(out, this.posts.size());
		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeLong(out, post.chatId);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.room.ordinal());
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeString(out, post.message);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			// Dates are stored through getTime, as milliseconds.
			GameHelper.writeLong(out, post.time.getTime());
		}

		// The sender and basicInfo scopes are opened one after the other, each preceded by its own
		// field marker, so the reader enters them at the same depth.
		out.write(16);
		out.beginNested();
		out.write(16);
		out.beginNested();
		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeLong(out, post.sender.basicInfo.userID);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeString(out, post.sender.basicInfo.name);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeLong(out, post.sender.basicInfo.userLastActive);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.basicInfo.teamLevel);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.basicInfo.vipLevel);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeLong(out, post.sender.basicInfo.guildID);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.basicInfo.guildRole.ordinal());
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeLong(out, post.sender.basicInfo.creationTime);
		}

		out.write(16);
		// The avatar scope sits inside basicInfo and holds three columns: unit, skin and
		// warRankTierLastSeason.
		out.beginNested();
		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.basicInfo.avatar.unit.ordinal());
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.basicInfo.avatar.skin.ordinal());
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.basicInfo.avatar.warRankTierLastSeason.ordinal());
		}

		// The two endNested calls close the avatar scope and then the basicInfo scope, in that
		// order, leaving the remaining sender columns in the sender scope.
		out.endNested();
		out.endNested();
		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.diamonds);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeLong(out, post.sender.lastLoginTime);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.totalPower);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.teamPower);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.totalStars);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.totalPowerRank);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.teamPowerRank);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.totalStarsRank);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.sender.shardID);
		}

		// Closes the sender scope before the message-type column.
		out.endNested();
		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.type.ordinal());
		}

		// Extra map sizes for all posts come first, before any keys, so the reader can size every
		// map before reading keys.
		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.extra.size());
		}

		// key order per map is remembered so the values follow the same order
		Map<Object, List<ChatExtraKey>> extraKeys = new HashMap<>();
		// Maps with equal contents share one HashMap entry; the second put replaces the list, but
		// the recorded key order is the same because equal maps have equal key sets.
		for(ChatMessage post : this.posts) {
			extraKeys.put(post.extra, new ArrayList<>());
			for(ChatExtraKey key : post.extra.keySet()) {
				GameHelper.writeInt(out, key.ordinal());
				extraKeys.get(post.extra).add(key);
			}
		}

		// Values are written in exactly the key order recorded above, so position i of a post's
		// values matches position i of its keys.
		for(ChatMessage post : this.posts) {
			for(ChatExtraKey key : extraKeys.get(post.extra)) {
				GameHelper.writeString(out, post.extra.get(key));
			}
		}

		// guildInfo is written in its own nested scope with five columns.
		out.write(16);
		out.beginNested();
		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeLong(out, post.guildInfo.guildId);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeString(out, post.guildInfo.name);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.guildInfo.emblem.ordinal());
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.guildInfo.level);
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.guildInfo.warRankTierLastSeason.ordinal());
		}

		out.endNested();
		// The lineup and units scopes are both opened here; the per-hero sizes are written
		// directly inside the inner scope without a marker of their own, matching the reader's
		// readSize calls right after its beginNested.
		out.write(16);
		out.beginNested();
		out.write(16);
		out.beginNested();

		// Each post's unit count is written for every post, including 0 for a post with no heroes.
		for(ChatMessage post : this.posts) {
			GameHelper.writeInt(out, post.heroes.units.size());
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeInt(out, hero.type.ordinal());
			}
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeInt(out, hero.skin.ordinal());
			}
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeInt(out, hero.rarity.ordinal());
			}
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeInt(out, hero.level);
			}
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeInt(out, hero.eXP);
			}
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeInt(out, hero.stars);
			}
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeBool(out, hero.isLegendary);
			}
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeBool(out, hero.isMercenary);
			}
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeInt(out, hero.heroNum);
			}
		}

		// Skill maps use the sizes, then keys, then values layout, flattened over every hero of
		// every post.
		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeInt(out, hero.skills.size());
			}
		}

		// Records each skill map's key order so the value pass repeats it exactly; keying by map
		// contents behaves as described for the extra map.
		Map<Object, List<Rarity>> abilityKeys = new HashMap<>();
		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				abilityKeys.put(hero.skills, new ArrayList<>());
				for(Rarity key : hero.skills.keySet()) {
					GameHelper.writeInt(out, key.ordinal());
					abilityKeys.get(hero.skills).add(key);
				}
			}
		}

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				for(Rarity key : abilityKeys.get(hero.skills)) {
					// intValue unboxes each skill value; a null value in a skill map would raise
					// NullPointerException here.
					GameHelper.writeInt(out, hero.skills.get(key).intValue());
				}
			}
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeInt(out, hero.items.size());
			}
		}

		// Records each item map's key order so the item types below follow the same order.
		Map<Object, List<StarLevel>> gemKeys = new HashMap<>();
		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				gemKeys.put(hero.items, new ArrayList<>());
				for(StarLevel key : hero.items.keySet()) {
					GameHelper.writeInt(out, key.ordinal());
					gemKeys.get(hero.items).add(key);
				}
			}
		}

		// Item values are written inside a nested scope that the reader enters before its
		// placeholder objects.
		out.beginNested();
		for(ChatMessage post : this.posts) {
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				for(StarLevel key : gemKeys.get(hero.items)) {
					// Only the type ordinal of each equipped item is written, matching the single
					// type column the reader fills.
					GameHelper.writeInt(out, hero.items.get(key).type.ordinal());
				}
			}
		}

		// Closing the item scope here matches the reader, which closes it before pairing keys and
		// items.
		out.endNested();
		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				GameHelper.writeInt(out, hero.modePersistentData.size());
			}
		}

		// Records each badge map's key order; the health, energy and extras columns below all walk
		// these same lists.
		Map<Object, List<BattleMode>> badgeKeys = new HashMap<>();
		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				badgeKeys.put(hero.modePersistentData, new ArrayList<>());
				for(BattleMode key : hero.modePersistentData.keySet()) {
					GameHelper.writeInt(out, key.ordinal());
					badgeKeys.get(hero.modePersistentData).add(key);
				}
			}
		}

		// Badge values open their own nested scope, closed only after the badge extras.
		out.beginNested();
		for(ChatMessage post : this.posts) {
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				for(BattleMode key : badgeKeys.get(hero.modePersistentData)) {
					GameHelper.writeInt(out, hero.modePersistentData.get(key).health);
				}
			}
		}

		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				for(BattleMode key : badgeKeys.get(hero.modePersistentData)) {
					GameHelper.writeInt(out, hero.modePersistentData.get(key).energy);
				}
			}
		}

		// Extras sizes are written per badge across all heroes and posts, the same flattening as
		// the reader's dataIndex.
		out.write(16);

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				for(BattleMode key : badgeKeys.get(hero.modePersistentData)) {
					GameHelper.writeInt(out, hero.modePersistentData.get(key).extras.size());
				}
			}
		}

		// Records each badge's extras key order so the value strings can be written in the same
		// order.
		Map<Object, List<EffectType>> effectKeys = new HashMap<>();
		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				for(BattleMode key : badgeKeys.get(hero.modePersistentData)) {
					Badge battleData = hero.modePersistentData.get(key);
					effectKeys.put(battleData.extras, new ArrayList<>());
					for(EffectType effect : battleData.extras.keySet()) {
						GameHelper.writeInt(out, effect.ordinal());
						effectKeys.get(battleData.extras).add(effect);
					}
				}
			}
		}

		for(ChatMessage post : this.posts) {
			for(HeroData hero : post.heroes.units) {
				for(BattleMode key : badgeKeys.get(hero.modePersistentData)) {
					Badge battleData = hero.modePersistentData.get(key);
					for(EffectType effect : effectKeys.get(battleData.extras)) {
						GameHelper.writeString(out, battleData.extras.get(effect));
					}
				}
			}
		}

		// The three endNested calls close, in order, the badge scope, the units scope and the
		// lineup scope.
		out.endNested();
		out.endNested();
		out.endNested();
		// The expiration column is written last inside the post-list scope, as milliseconds.
		out.write(16);

		for(ChatMessage post : this.posts) {
			GameHelper.writeLong(out, post.expiration.getTime());
		}

		// Closes the post-list scope opened after the character type.
		out.endNested();
	}

	/**
	 * Writes the full layout read by readFull: 42, the character type ordinal, 42 again, the post
	 * count, then each post's own full record in list order.
	 */
	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.heroType.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.posts.size());

		for(ChatMessage post : this.posts) {
			post.writeFull(out);
		}

	}

	/**
	 * Builds a one-line summary from heroType and the list's own toString, which shows each post
	 * through ChatMessage.toString.
	 */
	@Override
	public String toString() {
		String text = "heroType=" + this.heroType;
		text = text + ", posts=" + this.posts;
		return "HeroWall [" + text + "]";
	}
}
