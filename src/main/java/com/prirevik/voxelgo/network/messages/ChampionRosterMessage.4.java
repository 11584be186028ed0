package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;

public class ChampionRosterMessage extends Message2 {
	private int headerFlags = 0;
	private long lastSyncTime = 0;	
	public long serverTime = 0;
	public WarQueue ownSide = new WarQueue();
	public WarPreparationInfo preparations = new WarPreparationInfo();
	public List<WarInfo> champions = new ArrayList<>(0);
	public List<WarResult2> guildMembers = new ArrayList<>(0);
	public List<WarSeasonResult> attacks = new ArrayList<>(0);
	public List<WarBox> rewards = new ArrayList<>(0);
	
	// Reads the castle section of the preparations tag by tag; a tag of 2 aborts with false.
	private boolean readProfile(ByteSource reader) throws IOException {
		reader.pushLimit();
		preparations.castle = new WarCastleInfo();
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
			default: 
				break;
			case 1: {
				reader.pushLimit();
				preparations.castle.guild = new BasicGuildInfo();
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						preparations.castle.guild.guildId = GameHelper.readLong(reader);
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						preparations.castle.guild.name = GameHelper.readString(reader);
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						final int emblem = GameHelper.readInt(reader);
						preparations.castle.guild.emblem = ((emblem >= 0) && (emblem < ArtifactType.getValues().length)) ?
							ArtifactType.getValues()[emblem] :
							ArtifactType.ARCANE_CODEX;
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						preparations.castle.guild.level = GameHelper.readInt(reader);
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						final int warRankTierLastSeason = GameHelper.readInt(reader);
						preparations.castle.guild.warRankTierLastSeason =
							((warRankTierLastSeason >= 0) && (warRankTierLastSeason < RankTier.getCachedValues().length)) ?
								RankTier.getCachedValues()[warRankTierLastSeason] :
								RankTier.UNRANKED;
						break;
					case 2: 
						return false;
				}
				reader.popLimit();
				break;
			}
			case 2: 
				return false;
		}
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
			default: 
				break;
			case 1: 
				preparations.castle.rankSnapshot = GameHelper.readInt(reader);
				break;
			case 2: 
				return false;
		}
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
			default: 
				break;
			case 1: 
				final int rankTierSnapshot = GameHelper.readInt(reader);
				preparations.castle.rankTierSnapshot =
					((rankTierSnapshot >= 0) && (rankTierSnapshot < RankTier.getCachedValues().length)) ?
						RankTier.getCachedValues()[rankTierSnapshot] :
						RankTier.UNRANKED;
				break;
			case 2: 
				return false;
		}
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
			default: 
				break;
			case 1: 
				preparations.castle.crownsSnapshot = GameHelper.readInt(reader);
				break;
			case 2: 
				return false;
		}
		
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
			default: 
				break;
			case 1: {
				final List<Integer> ignoreConverter1 = new ArrayList<>();
				preparations.castle.members = new HashMap<>(0);
				ignoreConverter1.add(GameHelper.readSize(reader));
				final List<List<Long>> sync = new ArrayList<>();
				sync.add(new ArrayList<>());
				for (int itemIndex = 0, len = ignoreConverter1.get(0); itemIndex < len; itemIndex++) {
					final Long item = GameHelper.readLong(reader);
					sync.get(0).add(item);
				}
				
				final List<List<GuildMember>> userInfo = new ArrayList<>();
				reader.pushLimit();
				userInfo.add(new ArrayList<>());
				for (int itemIndex = 0, len = ignoreConverter1.get(0); itemIndex < len; itemIndex++) {
					final GuildMember item = new GuildMember();
					userInfo.get(0).add(item);
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						reader.pushLimit();
						for (final GuildMember o : userInfo.get(0)) {
							o.user = new BasicUserInfo();
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.userID = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.name = GameHelper.readString(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.userLastActive = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.teamLevel = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.vipLevel = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.guildID = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									final int guildRole = GameHelper.readInt(reader);
									o.user.guildRole =
										((guildRole >= 0) && (guildRole < GuildRole.getCachedValues().length)) ?
											GuildRole.getCachedValues()[guildRole] :
											GuildRole.MEMBER;
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.user.creationTime = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								reader.pushLimit();
								for (final GuildMember o : userInfo.get(0)) {
									o.user.avatar = new Avatar();
								}
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
									default: 
										break;
									case 1: 
										for (final GuildMember o : userInfo.get(0)) {
											final int unit = GameHelper.readInt(reader);
											o.user.avatar.unit =
												((unit >= 0) && (unit < CharacterType.getCachedValues().length)) ?
													CharacterType.getCachedValues()[unit] :
													CharacterType.DEFAULT;
										}
										break;
									case 2: 
										return false;
								}
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
									default: 
										break;
									case 1: 
										for (final GuildMember o : userInfo.get(0)) {
											final int skin = GameHelper.readInt(reader);
											o.user.avatar.skin =
												((skin >= 0) && (skin < ItemType.getValues().length)) ?
													ItemType.getValues()[skin] :
													ItemType.DEFAULT;
										}
										break;
									case 2: 
										return false;
								}
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
									default: 
										break;
									case 1: 
										for (final GuildMember o : userInfo.get(0)) {
											final int warRankTierLastSeason = GameHelper.readInt(reader);
											o.user.avatar.warRankTierLastSeason =
												((warRankTierLastSeason >= 0) && (warRankTierLastSeason < RankTier.getCachedValues().length)) ?
													RankTier.getCachedValues()[warRankTierLastSeason] :
													RankTier.UNRANKED;
										}
										break;
									case 2: 
										return false;
								}
								reader.popLimit();
								break;
							case 2: 
								return false;
						}
						reader.popLimit();
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						reader.pushLimit();
						for (final GuildMember o : userInfo.get(0)) {
							o.data = new Defense();
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									final int faction = GameHelper.readInt(reader);
									o.data.faction =
										((faction >= 0) && (faction < Faction.getCachedValues().length)) ?
											Faction.getCachedValues()[faction] :
											Faction.UNKNOWN;
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									final List<Integer> sizeItems = new ArrayList<>();
									for (int itemIndex = 0, len = GameHelper.readSize(reader); itemIndex < len; itemIndex++) {
										sizeItems.add(GameHelper.readInt(reader));
									}
									
									o.data.unitClasses = new ArrayList<>(sizeItems.size());
									for (final Integer unitClass : sizeItems) {
										final CharacterType item =
											((unitClass >= 0) && (unitClass < CharacterType.getCachedValues().length)) ?
												CharacterType.getCachedValues()[unitClass] :
												CharacterType.DEFAULT;
										o.data.unitClasses.add(item);
									}
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.power = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.expiresAt = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.createdAt = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.hp = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.armor = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.magicResist = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.attackSpeed = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.critChance = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.critDamage = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.dodge = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.accuracy = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.block = GameHelper.readInt(reader);
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final GuildMember o : userInfo.get(0)) {
									o.data.updatedAt = GameHelper.readLong(reader);
								}
								break;
							case 2: 
								return false;
						}
						reader.popLimit();
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final GuildMember o : userInfo.get(0)) {
							o.heroesUnlocked = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				
				reader.popLimit();
				final List<List<GuildMember>> conversionTmp0 = userInfo;
				final List<List<Long>> conversionTmp1 = sync;
				for (int conversionIndex = 0, conversionSize = ignoreConverter1.get(0); conversionIndex < conversionSize; conversionIndex++) {
					preparations.castle.members.put(
						conversionTmp1.get(0).get(conversionIndex),
						conversionTmp0.get(0).get(conversionIndex));
				}
				break;
			}
			case 2: 
				return false;
		}
		
		switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
			default: 
				break;
			case 1: {
				final List<Integer> ignoreConverter2 = new ArrayList<>();
				preparations.castle.nodes = new EnumMap<>(Tier.class);
				ignoreConverter2.add(GameHelper.readSize(reader));
				final List<List<Tier>> sync0 = new ArrayList<>();
				sync0.add(new ArrayList<>());
				for (int itemIndex = 0, len = ignoreConverter2.get(0); itemIndex < len; itemIndex++) {
					final int tier = GameHelper.readInt(reader);
					final Tier item = ((tier >= 0) && (tier < Tier.getCachedValues().length)) ?
						Tier.getCachedValues()[tier] :
						Tier.DEFAULT;
					sync0.get(0).add(item);
				}
				
				final List<List<WarNodeInfo>> userInfo0 = new ArrayList<>();
				reader.pushLimit();
				userInfo0.add(new ArrayList<>());
				for (int itemIndex = 0, len = ignoreConverter2.get(0); itemIndex < len; itemIndex++) {
					final WarNodeInfo item = new WarNodeInfo();
					userInfo0.get(0).add(item);
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.level = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.bonusLevel = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							final int bonus = GameHelper.readInt(reader);
							o.bonus =
								((bonus >= 0) && (bonus < Buff2.getCachedValues().length)) ?
									Buff2.getCachedValues()[bonus] :
									Buff2.NONE;
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						reader.pushLimit();
						for (final WarNodeInfo o : userInfo0.get(0)) {
							final List<Integer> sizeItems0 = new ArrayList<>();
							for (int itemIndex = 0, len = GameHelper.readSize(reader); itemIndex < len; itemIndex++) {
								sizeItems0.add(-1);
							}
							
							o.lineups = new ArrayList<>(sizeItems0.size());
							for (final Integer lineupIndex : sizeItems0) {
								final WarLineupInfo item = new WarLineupInfo();
								o.lineups.add(item);
							}
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.memberId = GameHelper.readLong(reader);
									}
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										final int lineupType = GameHelper.readInt(reader);
										lineup.lineupType =
											((lineupType >= 0) && (lineupType < BattleType.getCachedValues().length)) ?
												BattleType.getCachedValues()[lineupType] :
												BattleType.DEFAULT;
									}
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								reader.pushLimit();
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.stage1 = new LineupSummary();
									}
								}
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
									default: 
										break;
									case 1: 
										for (final WarNodeInfo o : userInfo0.get(0)) {
											for (final WarLineupInfo lineup : o.lineups) {
												lineup.stage1.power = GameHelper.readInt(reader);
											}
										}
										break;
									case 2: 
										return false;
								}
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
									default: 
										break;
									case 1: 
										reader.pushLimit();
										for (final WarNodeInfo o : userInfo0.get(0)) {
											for (final WarLineupInfo lineup : o.lineups) {
												final List<Integer> sizeItems1 = new ArrayList<>();
												for (int itemIndex = 0, len = GameHelper.readSize(reader); itemIndex < len; itemIndex++) {
													sizeItems1.add(-1);
												}
												
												lineup.stage1.lineup = new ArrayList<>(sizeItems1.size());
												for (final Integer lineupIndex : sizeItems1) {
													final ExtendedHeroSummary item = new ExtendedHeroSummary();
													lineup.stage1.lineup.add(item);
												}
											}
										}
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
											default: 
												break;
											case 1: 
												reader.pushLimit();
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
															stage1.summary = new HeroSummaryMessage();
														}
													}
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	final int type = GameHelper.readInt(reader);
																	stage1.summary.type =
																		((type >= 0) && (type < CharacterType.getCachedValues().length)) ?
																			CharacterType.getCachedValues()[type] :
																			CharacterType.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	final int rarity = GameHelper.readInt(reader);
																	stage1.summary.rarity =
																		((rarity >= 0) && (rarity < ItemRarity.getCachedValues().length)) ?
																			ItemRarity.getCachedValues()[rarity] :
																			ItemRarity.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	stage1.summary.level = GameHelper.readInt(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	stage1.summary.stars = GameHelper.readInt(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	stage1.summary.isLegendary = GameHelper.readBool(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
																	final int skin1 = GameHelper.readInt(reader);
																	stage1.summary.skin =
																		((skin1 >= 0) && (skin1 < ItemType.getValues().length)) ?
																			ItemType.getValues()[skin1] :
																			ItemType.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												reader.popLimit();
												break;
											case 2: 
												return false;
										}
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
											default: 
												break;
											case 1: 
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
															stage1.health = GameHelper.readInt(reader);
														}
													}
												}
												break;
											case 2: 
												return false;
										}
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
											default: 
												break;
											case 1: 
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage1 : lineup.stage1.lineup) {
															stage1.energy = GameHelper.readInt(reader);
														}
													}
												}
												break;
											case 2: 
												return false;
										}
										reader.popLimit();
										break;
									case 2: 
										return false;
								}
								reader.popLimit();
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								reader.pushLimit();
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.stage2 = new LineupSummary();
									}
								}
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
									default: 
										break;
									case 1: 
										for (final WarNodeInfo o : userInfo0.get(0)) {
											for (final WarLineupInfo lineup : o.lineups) {
												lineup.stage2.power = GameHelper.readInt(reader);
											}
										}
										break;
									case 2: 
										return false;
								}
								switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
									default: 
										break;
									case 1: 
										reader.pushLimit();
										for (final WarNodeInfo o : userInfo0.get(0)) {
											for (final WarLineupInfo lineup : o.lineups) {
												final List<Integer> sizeItems2 = new ArrayList<>();
												for (int itemIndex = 0, len = GameHelper.readSize(reader); itemIndex < len; itemIndex++) {
													sizeItems2.add(-1);
												}
												
												lineup.stage2.lineup = new ArrayList<>(sizeItems2.size());
												for (final Integer lineupIndex : sizeItems2) {
													final ExtendedHeroSummary item = new ExtendedHeroSummary();
													lineup.stage2.lineup.add(item);
												}
											}
										}
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
											default: 
												break;
											case 1: 
												reader.pushLimit();
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
															stage2.summary = new HeroSummaryMessage();
														}
													}
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	final int type = GameHelper.readInt(reader);
																	stage2.summary.type =
																		((type >= 0) && (type < CharacterType.getCachedValues().length)) ?
																			CharacterType.getCachedValues()[type] :
																			CharacterType.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	final int rarity = GameHelper.readInt(reader);
																	stage2.summary.rarity =
																		((rarity >= 0) && (rarity < ItemRarity.getCachedValues().length)) ?
																			ItemRarity.getCachedValues()[rarity] :
																			ItemRarity.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	stage2.summary.level = GameHelper.readInt(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	stage2.summary.stars = GameHelper.readInt(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	stage2.summary.isLegendary = GameHelper.readBool(reader);
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
													default: 
														break;
													case 1: 
														for (final WarNodeInfo o : userInfo0.get(0)) {
															for (final WarLineupInfo lineup : o.lineups) {
																for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
																	final int skin2 = GameHelper.readInt(reader);
																	stage2.summary.skin =
																		((skin2 >= 0) && (skin2 < ItemType.getValues().length)) ?
																			ItemType.getValues()[skin2] :
																			ItemType.DEFAULT;
																}
															}
														}
														break;
													case 2: 
														return false;
												}
												reader.popLimit();
												break;
											case 2: 
												return false;
										}
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
											default: 
												break;
											case 1: 
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
															stage2.health = GameHelper.readInt(reader);
														}
													}
												}
												break;
											case 2: 
												return false;
										}
										switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
											default: 
												break;
											case 1: 
												for (final WarNodeInfo o : userInfo0.get(0)) {
													for (final WarLineupInfo lineup : o.lineups) {
														for (final ExtendedHeroSummary stage2 : lineup.stage2.lineup) {
															stage2.energy = GameHelper.readInt(reader);
														}
													}
												}
												break;
											case 2: 
												return false;
										}
										reader.popLimit();
										break;
									case 2: 
										return false;
								}
								reader.popLimit();
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.underAttack = GameHelper.readBool(reader);
									}
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.defeated = GameHelper.readBool(reader);
									}
								}
								break;
							case 2: 
								return false;
						}
						switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
							default: 
								break;
							case 1: 
								for (final WarNodeInfo o : userInfo0.get(0)) {
									for (final WarLineupInfo lineup : o.lineups) {
										lineup.memberName = GameHelper.readString(reader);
									}
								}
								break;
							case 2: 
								return false;
						}
						reader.popLimit();
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.points = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.captured = GameHelper.readBool(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.damage = GameHelper.readInt(reader);
						}
						break;
					case 2: 
						return false;
				}
				switch (((reader).available() == 0) ? 0 : readTag(16, reader)) {
					default: 
						break;
					case 1: 
						for (final WarNodeInfo o : userInfo0.get(0)) {
							o.destroyed = GameHelper.readBool(reader);
						}
						break;
					case 2: 
						return false;
				}
				
				reader.popLimit();
				final List<List<WarNodeInfo>> conversionTmp00 = userInfo0;
				final List<List<Tier>> conversionTmp11 = sync0;
				for (int conversionIndex0 = 0, conversionSize0 = ignoreConverter2.get(0); conversionIndex0 < conversionSize0; conversionIndex0++) {
					preparations.castle.nodes.put(
						conversionTmp11.get(0).get(conversionIndex0),
						conversionTmp00.get(0).get(conversionIndex0));
				}
				break;
			}
			case 2: 
				return false;
		}
		reader.popLimit();
		return true;
	}
	
	// The capacity to reserve for a list whose length was read from the stream.
	private static int initialCapacity(final int itemsProvided, final ByteSource reader) throws IOException {
		return (int) Math.max(0, Math.min(itemsProvided, reader.available()));
	}
	
	// Each field after the header is present only if it is preceded by the marker 42.
	private void parseFields(final ByteSource reader, final boolean convertCasing) throws IOException {
		headerFlags = GameHelper.readInt(reader);
		//lastSyncTime
		if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
			lastSyncTime = GameHelper.readLong(reader);
			//serverTime
			if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
				serverTime = GameHelper.readLong(reader);
				//ownSide
				if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
					ownSide = new WarQueue();
					ownSide.decodeFields(reader, false);
					//preparations
					if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
						{
							preparations = new WarPreparationInfo();
							preparations.readCastle(reader, false);
						}
						//champions
						if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
							{
								final int itemsProvided = GameHelper.readInt(reader);
								champions = new ArrayList<>(initialCapacity(itemsProvided, reader));
								
								for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
									final WarInfo convertTmp = new WarInfo();
									convertTmp.readFields(reader, false);
									champions.add(convertTmp);
								}
							}
							//guildMembers
							if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
								{
									final int itemsProvided = GameHelper.readInt(reader);
									guildMembers = new ArrayList<>(initialCapacity(itemsProvided, reader));
									
									for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
										final WarResult2 convertTmp0 = new WarResult2();
										convertTmp0.readFields(reader, false);
										guildMembers.add(convertTmp0);
									}
								}
								//attacks
								if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
									{
										final int itemsProvided = GameHelper.readInt(reader);
										attacks = new ArrayList<>(initialCapacity(itemsProvided, reader));
										
										for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
											final WarSeasonResult convertTmp1 = new WarSeasonResult();
											convertTmp1.readFields(reader, false);
											attacks.add(convertTmp1);
										}
									}
									//rewards
									if (((reader).available() != 0) && (GameHelper.readInt(reader) == 42)) {
										{
											final int itemsProvided = GameHelper.readInt(reader);
											rewards = new ArrayList<>(initialCapacity(itemsProvided, reader));
											
											for (int itemIndex = 0, len = itemsProvided; itemIndex < len; itemIndex++) {
												final WarBox convertTmp2 = new WarBox();
												convertTmp2.readWithHeader(reader, false);
												rewards.add(convertTmp2);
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
	}}
