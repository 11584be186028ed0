/*
 * Holds one member's war lineup (an id, a battle type, two lists of hero records, a defeated flag
 * and a defeatedBy string) and converts it to and from two byte layouts. The compact layout is
 * written by writeCompact and read through the constructor's version-43 branch via readStage1 and
 * readStage2. It puts the byte 16 before each field group and stores hero lists column by column:
 * one block per attribute across all heroes, and each map as all sizes, then all keys, then all
 * values. The full layout is written by writeFull and read by readFull; it puts the int marker 42
 * before each field and lets each hero serialize itself. Both readers stop quietly when the source
 * runs out, leaving unread fields at their defaults, and decode enum ordinals with a fallback
 * constant for out-of-range values.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/**
 * Mutable message whose public fields are filled directly by the readers and read directly by the
 * writers; both constructors pass the same identifier string to Message.
 */
public final class WarLineupData extends Message {
	/**
	 * Written with writeLong in both layouts; stays 0 until set or read.
	 */
	public long memberId;
	/**
	 * Serialized as its ordinal, so the readers map an out-of-range ordinal back to
	 * BattleType.DEFAULT instead of failing; it must not be null when writing, because ordinal()
	 * is called on it.
	 */
	public BattleType lineupType;
	/**
	 * Both writers call size() and iterate this list, so it must be non-null. For writeCompact,
	 * every hero's type, skin, rarity, skills, items and modePersistentData must also be non-null.
	 */
	public List<HeroData> stage1;
	/**
	 * Uses the same encoding and requirements as stage1 and is written directly after it in both
	 * layouts.
	 */
	public List<HeroData> stage2;
	/**
	 * Second-to-last field in both layouts, so a stream that ends or aborts early leaves it false.
	 */
	public boolean defeated;
	/**
	 * Starts as the empty string so that a freshly built message never hands null to writeString.
	 */
	public String defeatedBy;

	/**
	 * Builds a message with every field at a non-null default, so it can be written at once
	 * without any setup.
	 */
	public WarLineupData() {
		super("WarLineupData1");
		this.memberId = 0L;
		this.lineupType = BattleType.DEFAULT;
		this.stage1 = new ArrayList<>(0);
		this.stage2 = new ArrayList<>(0);
		this.defeated = false;
		this.defeatedBy = "";
	}

	/**
	 * Chooses the layout from the first byte. An empty source gives a default V1 message; 42
	 * followed by three zero bytes selects the full layout; 43 selects the compact layout; any
	 * other first byte throws. For example, a first byte of 7 raises a RuntimeException whose
	 * message includes 7.
	 */
	public WarLineupData(ByteSource byteSource) throws IOException {
		super("WarLineupData1", byteSource);
		// Defaults are set before any reading because every reader may stop early and leave later
		// fields untouched.
		this.memberId = 0L;
		this.lineupType = BattleType.DEFAULT;
		this.stage1 = new ArrayList<>(0);
		this.stage2 = new ArrayList<>(0);
		this.defeated = false;
		this.defeatedBy = "";
		// An empty source is accepted and produces a message that holds only the defaults above.
		if(byteSource.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
		}
		else {
			// read() consumes a single byte, so only the first byte decides which layout follows.
			int version = byteSource.read();
			if(version != 42) {
				if(version != 43) {
					throw new RuntimeException("Incompatable grunt version '" + version + "'");
				}

				// A false result means a field tag mapped to the abort branch; reading stops
				// there, and fields not yet reached keep their defaults.
				if(!this.readStage1(byteSource)) {
					return;
				}
			}
			else if(byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
				return;
			}
			else {
				// The leading marker has already been consumed here, so readFull is passed true
				// and starts directly at memberId.
				this.setVersion(ProtocolVersion.V1);
				this.readFull(byteSource, true);
			}
		}
	}

	// Reads the tag-prefixed layout written by writeFields; stage2 and the remaining fields follow stage1.
	private boolean readStage1(ByteSource byteSource) throws IOException {
		// Each field is optional and is read only while bytes remain, so a shorter stream leaves
		// later fields at their defaults instead of throwing here.
		if(byteSource.available() != 0) {
			// The tag is read with 16, the same byte writeCompact emits before each field group,
			// and the lookup picks the branch. A result of 1 reads the field, 2 abandons the whole
			// read by returning false, and anything else leaves the field unchanged and moves on.
			switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
				case 1: {
					this.memberId = GameHelper.readLong(byteSource);
					break;
				}
				case 2: {
					return false;
				}
				default: {
					break;
				}
			}
		}

		if(byteSource.available() != 0) {
			switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
				case 1: {
					int ordinal = GameHelper.readInt(byteSource);
					// An ordinal outside 0 to length-1 falls back to BattleType.DEFAULT. If the
					// enum has 4 constants, both 4 and -1 give DEFAULT.
					this.lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
					break;
				}
				case 2: {
					return false;
				}
				default: {
					break;
				}
			}
		}

		if(byteSource.available() != 0) {
			switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
				case 1: {
					// Opens the region that matches writeCompact's beginNested before the stage1
					// count; the case closes it after all per-hero columns.
					byteSource.beginNested();
					int size = GameHelper.readSize(byteSource);
					// size empty heroes are created first, because each column below fills one
					// attribute for all of them in list order.
					this.stage1 = new ArrayList<>(size);
					for(int i = 0; i < size; i++) {
						this.stage1.add(new HeroData());
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								// In the columnar layout, this block holds one type ordinal per
								// hero, in the same order in which writeCompact iterated stage1.
								for(HeroData hero : this.stage1) {
									int ordinal = GameHelper.readInt(byteSource);
									hero.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage1) {
									int ordinal = GameHelper.readInt(byteSource);
									// Skin ordinals are decoded against ItemType and fall back to
									// ItemType.DEFAULT.
									hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage1) {
									int ordinal = GameHelper.readInt(byteSource);
									// Rarity ordinals are decoded against ItemRarity and fall back
									// to ItemRarity.DEFAULT.
									hero.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage1) {
									// Plain ints need no decoding; one value is read per hero in
									// list order.
									hero.level = GameHelper.readInt(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage1) {
									hero.eXP = GameHelper.readInt(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage1) {
									hero.stars = GameHelper.readInt(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage1) {
									// Booleans use the same one-value-per-hero column as the ints.
									hero.isLegendary = GameHelper.readBool(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage1) {
									hero.isMercenary = GameHelper.readBool(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage1) {
									hero.heroNum = GameHelper.readInt(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								// Maps use three passes that match writeCompact: one size per
								// hero, then every hero's keys, then every hero's values. The
								// order is fixed because the first hero's values come only after
								// the last hero's keys. With hero A holding 2 skills and hero B
								// holding 1, the stream holds sizes 2 and 1, then 3 key ordinals,
								// then 3 values.
								List<Integer> sizes = new ArrayList<>();
								for(HeroData hero : this.stage1) {
									// A fresh EnumMap replaces whatever the hero held, even when
									// its size is 0.
									hero.skills = new EnumMap<>(Rarity.class);
									sizes.add(GameHelper.readSize(byteSource));
								}

								List<List<Rarity>> keys = new ArrayList<>();
								int keyListIndex = 0;
								for(HeroData ignored : this.stage1) {
									keys.add(new ArrayList<>());
									int count = sizes.get(keyListIndex);
									for(int i = 0; i < count; i++) {
										int ordinal = GameHelper.readInt(byteSource);
										// Unknown ordinals become Rarity.NONE. If two keys of one
										// hero both fall back, the later put overwrites the
										// earlier one, so the map can end up smaller than its
										// recorded size.
										Rarity key = ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal] : Rarity.NONE;
										keys.get(keyListIndex).add(key);
									}
									keyListIndex++;
								}

								List<List<Integer>> values = new ArrayList<>();
								int valueListIndex = 0;
								for(HeroData ignored : this.stage1) {
									values.add(new ArrayList<>());
									int count = sizes.get(valueListIndex);
									for(int i = 0; i < count; i++) {
										Integer value = GameHelper.readInt(byteSource);
										values.get(valueListIndex).add(value);
									}
									valueListIndex++;
								}

								// Pairs the i-th key with the i-th value for each hero; both lists
								// were read with the same sizes, so their indices line up.
								int heroIndex = 0;
								for(HeroData hero : this.stage1) {
									List<Rarity> heroKeys = keys.get(heroIndex);
									List<Integer> heroValues = values.get(heroIndex);
									int count = sizes.get(heroIndex);
									for(int i = 0; i < count; i++) {
										hero.skills.put(heroKeys.get(i), heroValues.get(i));
									}
									heroIndex++;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								List<Integer> sizes = new ArrayList<>();
								for(HeroData hero : this.stage1) {
									// Items follow the same sizes-then-keys pattern, but the
									// values sit in a nested region of columns, and only each
									// item's type is carried in this layout.
									hero.items = new EnumMap<>(StarLevel.class);
									sizes.add(GameHelper.readSize(byteSource));
								}

								List<List<StarLevel>> keys = new ArrayList<>();
								int keyListIndex = 0;
								for(HeroData ignored : this.stage1) {
									keys.add(new ArrayList<>());
									int count = sizes.get(keyListIndex);
									for(int i = 0; i < count; i++) {
										int ordinal = GameHelper.readInt(byteSource);
										// StarLevel keys fall back to StarLevel.ONE rather than to
										// a DEFAULT constant.
										StarLevel key = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
										keys.get(keyListIndex).add(key);
									}
									keyListIndex++;
								}

								List<List<EquippedItemDataMessage>> items = new ArrayList<>();
								// Opens the item region; placeholders for every item are created
								// before its columns are read, because the type column covers all
								// heroes' items at once.
								byteSource.beginNested();
								int itemListIndex = 0;
								for(HeroData ignored : this.stage1) {
									items.add(new ArrayList<>());
									int count = sizes.get(itemListIndex);
									for(int i = 0; i < count; i++) {
										items.get(itemListIndex).add(new EquippedItemDataMessage());
									}
									itemListIndex++;
								}

								if(byteSource.available() != 0) {
									switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
										case 1: {
											int typeHeroIndex = 0;
											for(HeroData ignored : this.stage1) {
												// Items are visited hero by hero in key order, which
												// matches how writeCompact emitted types through its
												// saved key lists.
												for(EquippedItemDataMessage item : items.get(typeHeroIndex)) {
													int ordinal = GameHelper.readInt(byteSource);
													item.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
												}
												typeHeroIndex++;
											}
											break;
										}
										case 2: {
											return false;
										}
										default: {
											break;
										}
									}
								}

								// Closes the item region before the maps are filled, mirroring the
								// writer's endNested right after the type column.
								byteSource.endNested();
								int heroIndex = 0;
								for(HeroData hero : this.stage1) {
									List<StarLevel> heroKeys = keys.get(heroIndex);
									List<EquippedItemDataMessage> heroValues = items.get(heroIndex);
									int count = sizes.get(heroIndex);
									for(int i = 0; i < count; i++) {
										hero.items.put(heroKeys.get(i), heroValues.get(i));
									}
									heroIndex++;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								List<Integer> sizes = new ArrayList<>();
								for(HeroData hero : this.stage1) {
									// Uses the same key-then-nested-values pattern with Badge
									// values; each badge carries a health column, an energy column
									// and an extras map.
									hero.modePersistentData = new EnumMap<>(BattleMode.class);
									sizes.add(GameHelper.readSize(byteSource));
								}

								List<List<BattleMode>> keys = new ArrayList<>();
								int keyListIndex = 0;
								for(HeroData ignored : this.stage1) {
									keys.add(new ArrayList<>());
									int count = sizes.get(keyListIndex);
									for(int i = 0; i < count; i++) {
										int ordinal = GameHelper.readInt(byteSource);
										BattleMode key = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
										keys.get(keyListIndex).add(key);
									}
									keyListIndex++;
								}

								List<List<Badge>> battles = new ArrayList<>();
								// Badges are created per key before the region's columns, so the
								// health, energy and extras blocks can fill them in place.
								byteSource.beginNested();
								int battleListIndex = 0;
								for(HeroData ignored : this.stage1) {
									battles.add(new ArrayList<>());
									int count = sizes.get(battleListIndex);
									for(int i = 0; i < count; i++) {
										battles.get(battleListIndex).add(new Badge());
									}
									battleListIndex++;
								}

								if(byteSource.available() != 0) {
									switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
										case 1: {
											int healthHeroIndex = 0;
											for(HeroData ignored : this.stage1) {
												for(Badge battle : battles.get(healthHeroIndex)) {
													// One health int per badge, walking the heroes in
													// order and each hero's badges in key order.
													battle.health = GameHelper.readInt(byteSource);
												}
												healthHeroIndex++;
											}
											break;
										}
										case 2: {
											return false;
										}
										default: {
											break;
										}
									}
								}

								if(byteSource.available() != 0) {
									switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
										case 1: {
											int energyHeroIndex = 0;
											for(HeroData ignored : this.stage1) {
												for(Badge battle : battles.get(energyHeroIndex)) {
													battle.energy = GameHelper.readInt(byteSource);
												}
												energyHeroIndex++;
											}
											break;
										}
										case 2: {
											return false;
										}
										default: {
											break;
										}
									}
								}

								if(byteSource.available() != 0) {
									switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
										case 1: {
											// Extras are a map inside a map, so their sizes are
											// kept in one flat list across all badges of all
											// heroes rather than per hero.
											List<Integer> extraSizes = new ArrayList<>();
											int sizeHeroIndex = 0;
											for(HeroData ignored : this.stage1) {
												for(Badge battle : battles.get(sizeHeroIndex)) {
													battle.extras = new EnumMap<>(EffectType.class);
													extraSizes.add(GameHelper.readSize(byteSource));
												}
												sizeHeroIndex++;
											}

											List<List<EffectType>> extraKeys = new ArrayList<>();
											int keyHeroIndex = 0;
											// keyBattleIndex is not reset per hero; it counts
											// badges across the whole stage to match the flat
											// extraSizes list. With hero A holding 2 badges and
											// hero B holding 1, A's badges use indices 0 and 1 and
											// B's badge uses 2.
											int keyBattleIndex = 0;
											for(HeroData ignored : this.stage1) {
												for(Badge ignoredBattle : battles.get(keyHeroIndex)) {
													extraKeys.add(new ArrayList<>());
													int count = extraSizes.get(keyBattleIndex);
													for(int i = 0; i < count; i++) {
														int ordinal = GameHelper.readInt(byteSource);
														// Unknown effect ordinals become EffectType.DEFAULT,
														// with the same overwrite effect on duplicates as
														// the other enum-keyed maps.
														EffectType key = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
														extraKeys.get(keyBattleIndex).add(key);
													}
													keyBattleIndex++;
												}
												keyHeroIndex++;
											}

											List<List<String>> extraValues = new ArrayList<>();
											int valueHeroIndex = 0;
											int valueBattleIndex = 0;
											for(HeroData ignored : this.stage1) {
												for(Badge ignoredBattle : battles.get(valueHeroIndex)) {
													extraValues.add(new ArrayList<>());
													int count = extraSizes.get(valueBattleIndex);
													for(int i = 0; i < count; i++) {
														// Extras values are strings, read only after every
														// badge's keys, just as the writer emitted them.
														String value = GameHelper.readString(byteSource);
														extraValues.get(valueBattleIndex).add(value);
													}
													valueBattleIndex++;
												}
												valueHeroIndex++;
											}

											int putHeroIndex = 0;
											int putBattleIndex = 0;
											for(HeroData ignored : this.stage1) {
												for(Badge battle : battles.get(putHeroIndex)) {
													List<EffectType> battleKeys = extraKeys.get(putBattleIndex);
													List<String> battleValues = extraValues.get(putBattleIndex);
													int count = extraSizes.get(putBattleIndex);
													for(int i = 0; i < count; i++) {
														battle.extras.put(battleKeys.get(i), battleValues.get(i));
													}
													putBattleIndex++;
												}
												putHeroIndex++;
											}
											break;
										}
										case 2: {
											return false;
										}
										default: {
											break;
										}
									}
								}

								// Closes the badge region; the outer map is filled only now, after
								// every badge has been completed.
								byteSource.endNested();
								int heroIndex = 0;
								for(HeroData hero : this.stage1) {
									List<BattleMode> heroKeys = keys.get(heroIndex);
									List<Badge> heroValues = battles.get(heroIndex);
									int count = sizes.get(heroIndex);
									for(int i = 0; i < count; i++) {
										hero.modePersistentData.put(heroKeys.get(i), heroValues.get(i));
									}
									heroIndex++;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					// Closes the stage1 region that was opened before the size was read.
					byteSource.endNested();
					break;
				}
				case 2: {
					return false;
				}
				default: {
					break;
				}
			}
		}

		// stage2 is decoded by its own method with an identical decoder. A false result from it
		// propagates, so defeated and defeatedBy are not read.
		if(!this.readStage2(byteSource)) {
			return false;
		}

		if(byteSource.available() != 0) {
			switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
				case 1: {
					// defeated and defeatedBy are single tagged values outside any nested region,
					// as writeCompact writes them last.
					this.defeated = GameHelper.readBool(byteSource);
					break;
				}
				case 2: {
					return false;
				}
				default: {
					break;
				}
			}
		}

		if(byteSource.available() != 0) {
			switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
				case 1: {
					this.defeatedBy = GameHelper.readString(byteSource);
					break;
				}
				case 2: {
					return false;
				}
				default: {
					break;
				}
			}
		}

		// true means every field present was read without meeting an abort tag.
		return true;
	}

	/**
	 * Decodes the stage2 block exactly as readStage1 decodes stage1, with the same column order,
	 * nested regions and ordinal fallbacks. It returns true when the block is absent or fully read
	 * and false on an abort tag.
	 */
	private boolean readStage2(ByteSource byteSource) throws IOException {
		if(byteSource.available() != 0) {
			switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
				case 1: {
					byteSource.beginNested();
					// The count is read inside the region, matching writeCompact, which opens the
					// region before writing stage2.size().
					int size = GameHelper.readSize(byteSource);
					this.stage2 = new ArrayList<>(size);
					for(int i = 0; i < size; i++) {
						this.stage2.add(new HeroData());
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage2) {
									int ordinal = GameHelper.readInt(byteSource);
									hero.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage2) {
									int ordinal = GameHelper.readInt(byteSource);
									hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage2) {
									int ordinal = GameHelper.readInt(byteSource);
									hero.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage2) {
									hero.level = GameHelper.readInt(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage2) {
									hero.eXP = GameHelper.readInt(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage2) {
									hero.stars = GameHelper.readInt(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage2) {
									hero.isLegendary = GameHelper.readBool(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage2) {
									hero.isMercenary = GameHelper.readBool(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								for(HeroData hero : this.stage2) {
									hero.heroNum = GameHelper.readInt(byteSource);
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								// Skills again come as sizes for all heroes, then all keys, then
								// all values.
								List<Integer> sizes = new ArrayList<>();
								for(HeroData hero : this.stage2) {
									hero.skills = new EnumMap<>(Rarity.class);
									sizes.add(GameHelper.readSize(byteSource));
								}

								List<List<Rarity>> keys = new ArrayList<>();
								int keyListIndex = 0;
								for(HeroData ignored : this.stage2) {
									keys.add(new ArrayList<>());
									int count = sizes.get(keyListIndex);
									for(int i = 0; i < count; i++) {
										int ordinal = GameHelper.readInt(byteSource);
										Rarity key = ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal] : Rarity.NONE;
										keys.get(keyListIndex).add(key);
									}
									keyListIndex++;
								}

								List<List<Integer>> values = new ArrayList<>();
								int valueListIndex = 0;
								for(HeroData ignored : this.stage2) {
									values.add(new ArrayList<>());
									int count = sizes.get(valueListIndex);
									for(int i = 0; i < count; i++) {
										Integer value = GameHelper.readInt(byteSource);
										values.get(valueListIndex).add(value);
									}
									valueListIndex++;
								}

								int heroIndex = 0;
								for(HeroData hero : this.stage2) {
									List<Rarity> heroKeys = keys.get(heroIndex);
									List<Integer> heroValues = values.get(heroIndex);
									int count = sizes.get(heroIndex);
									for(int i = 0; i < count; i++) {
										hero.skills.put(heroKeys.get(i), heroValues.get(i));
									}
									heroIndex++;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								List<Integer> sizes = new ArrayList<>();
								for(HeroData hero : this.stage2) {
									hero.items = new EnumMap<>(StarLevel.class);
									sizes.add(GameHelper.readSize(byteSource));
								}

								List<List<StarLevel>> keys = new ArrayList<>();
								int keyListIndex = 0;
								for(HeroData ignored : this.stage2) {
									keys.add(new ArrayList<>());
									int count = sizes.get(keyListIndex);
									for(int i = 0; i < count; i++) {
										int ordinal = GameHelper.readInt(byteSource);
										StarLevel key = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
										keys.get(keyListIndex).add(key);
									}
									keyListIndex++;
								}

								List<List<EquippedItemDataMessage>> items = new ArrayList<>();
								// Item types sit in their own nested region, opened only after all
								// item keys have been read.
								byteSource.beginNested();
								int itemListIndex = 0;
								for(HeroData ignored : this.stage2) {
									items.add(new ArrayList<>());
									int count = sizes.get(itemListIndex);
									for(int i = 0; i < count; i++) {
										items.get(itemListIndex).add(new EquippedItemDataMessage());
									}
									itemListIndex++;
								}

								if(byteSource.available() != 0) {
									switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
										case 1: {
											int typeHeroIndex = 0;
											for(HeroData ignored : this.stage2) {
												for(EquippedItemDataMessage item : items.get(typeHeroIndex)) {
													int ordinal = GameHelper.readInt(byteSource);
													item.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
												}
												typeHeroIndex++;
											}
											break;
										}
										case 2: {
											return false;
										}
										default: {
											break;
										}
									}
								}

								byteSource.endNested();
								int heroIndex = 0;
								for(HeroData hero : this.stage2) {
									List<StarLevel> heroKeys = keys.get(heroIndex);
									List<EquippedItemDataMessage> heroValues = items.get(heroIndex);
									int count = sizes.get(heroIndex);
									for(int i = 0; i < count; i++) {
										hero.items.put(heroKeys.get(i), heroValues.get(i));
									}
									heroIndex++;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					if(byteSource.available() != 0) {
						switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
							case 1: {
								List<Integer> sizes = new ArrayList<>();
								for(HeroData hero : this.stage2) {
									hero.modePersistentData = new EnumMap<>(BattleMode.class);
									sizes.add(GameHelper.readSize(byteSource));
								}

								List<List<BattleMode>> keys = new ArrayList<>();
								int keyListIndex = 0;
								for(HeroData ignored : this.stage2) {
									keys.add(new ArrayList<>());
									int count = sizes.get(keyListIndex);
									for(int i = 0; i < count; i++) {
										int ordinal = GameHelper.readInt(byteSource);
										BattleMode key = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
										keys.get(keyListIndex).add(key);
									}
									keyListIndex++;
								}

								List<List<Badge>> battles = new ArrayList<>();
								// Badge columns sit in their own nested region, with health,
								// energy and extras in that order.
								byteSource.beginNested();
								int battleListIndex = 0;
								for(HeroData ignored : this.stage2) {
									battles.add(new ArrayList<>());
									int count = sizes.get(battleListIndex);
									for(int i = 0; i < count; i++) {
										battles.get(battleListIndex).add(new Badge());
									}
									battleListIndex++;
								}

								if(byteSource.available() != 0) {
									switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
										case 1: {
											int healthHeroIndex = 0;
											for(HeroData ignored : this.stage2) {
												for(Badge battle : battles.get(healthHeroIndex)) {
													battle.health = GameHelper.readInt(byteSource);
												}
												healthHeroIndex++;
											}
											break;
										}
										case 2: {
											return false;
										}
										default: {
											break;
										}
									}
								}

								if(byteSource.available() != 0) {
									switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
										case 1: {
											int energyHeroIndex = 0;
											for(HeroData ignored : this.stage2) {
												for(Badge battle : battles.get(energyHeroIndex)) {
													battle.energy = GameHelper.readInt(byteSource);
												}
												energyHeroIndex++;
											}
											break;
										}
										case 2: {
											return false;
										}
										default: {
											break;
										}
									}
								}

								if(byteSource.available() != 0) {
									switch(WarLineupDataSwitchMap.cases[this.readFieldType(16, byteSource) - 1]) {
										case 1: {
											List<Integer> extraSizes = new ArrayList<>();
											int sizeHeroIndex = 0;
											for(HeroData ignored : this.stage2) {
												for(Badge battle : battles.get(sizeHeroIndex)) {
													battle.extras = new EnumMap<>(EffectType.class);
													extraSizes.add(GameHelper.readSize(byteSource));
												}
												sizeHeroIndex++;
											}

											List<List<EffectType>> extraKeys = new ArrayList<>();
											int keyHeroIndex = 0;
											// This counter spans all heroes, so it indexes the
											// flat per-badge extraSizes list.
											int keyBattleIndex = 0;
											for(HeroData ignored : this.stage2) {
												for(Badge ignoredBattle : battles.get(keyHeroIndex)) {
													extraKeys.add(new ArrayList<>());
													int count = extraSizes.get(keyBattleIndex);
													for(int i = 0; i < count; i++) {
														int ordinal = GameHelper.readInt(byteSource);
														EffectType key = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
														extraKeys.get(keyBattleIndex).add(key);
													}
													keyBattleIndex++;
												}
												keyHeroIndex++;
											}

											List<List<String>> extraValues = new ArrayList<>();
											int valueHeroIndex = 0;
											int valueBattleIndex = 0;
											for(HeroData ignored : this.stage2) {
												for(Badge ignoredBattle : battles.get(valueHeroIndex)) {
													extraValues.add(new ArrayList<>());
													int count = extraSizes.get(valueBattleIndex);
													for(int i = 0; i < count; i++) {
														String value = GameHelper.readString(byteSource);
														extraValues.get(valueBattleIndex).add(value);
													}
													valueBattleIndex++;
												}
												valueHeroIndex++;
											}

											int putHeroIndex = 0;
											int putBattleIndex = 0;
											for(HeroData ignored : this.stage2) {
												for(Badge battle : battles.get(putHeroIndex)) {
													List<EffectType> battleKeys = extraKeys.get(putBattleIndex);
													List<String> battleValues = extraValues.get(putBattleIndex);
													int count = extraSizes.get(putBattleIndex);
													for(int i = 0; i < count; i++) {
														battle.extras.put(battleKeys.get(i), battleValues.get(i));
													}
													putBattleIndex++;
												}
												putHeroIndex++;
											}
											break;
										}
										case 2: {
											return false;
										}
										default: {
											break;
										}
									}
								}

								// Closes the badge region before the heroes' maps are populated.
								byteSource.endNested();
								int heroIndex = 0;
								for(HeroData hero : this.stage2) {
									List<BattleMode> heroKeys = keys.get(heroIndex);
									List<Badge> heroValues = battles.get(heroIndex);
									int count = sizes.get(heroIndex);
									for(int i = 0; i < count; i++) {
										hero.modePersistentData.put(heroKeys.get(i), heroValues.get(i));
									}
									heroIndex++;
								}
								break;
							}
							case 2: {
								return false;
							}
							default: {
								break;
							}
						}
					}

					// Closes the stage2 region; defeated and defeatedBy follow outside it.
					byteSource.endNested();
					break;
				}
				case 2: {
					return false;
				}
				default: {
					break;
				}
			}
		}

		// Reaching here means stage2 was either absent or read without an abort tag.
		return true;
	}

	// Reads the layout written by writeFieldsTagged, where each field is preceded by the marker 42.
	public final void readFull(ByteSource byteSource, boolean z) throws IOException {
		// When z is false, the leading marker is read and checked here. When z is true, the caller
		// has already consumed it, as the version-42 branch of the constructor does.
		if(!z) {
			// An empty source or a wrong first marker returns at once and changes no field.
			if(byteSource.available() == 0) {
				return;
			}

			if(GameHelper.readInt(byteSource) != 42) {
				return;
			}
		}

		// memberId comes directly after the first marker and needs no check of its own.
		this.memberId = GameHelper.readLong(byteSource);
		if(byteSource.available() == 0) {
			return;
		}

		// Every later field is guarded the same way: stop at the end of the source, and stop
		// without error when the next int is not 42. Fields already read keep their new values,
		// and the rest keep whatever they held before the call.
		if(GameHelper.readInt(byteSource) != 42) {
			return;
		}
		// An out-of-range ordinal leaves type at BattleType.DEFAULT.
		BattleType type = BattleType.DEFAULT;
		int ordinal = GameHelper.readInt(byteSource);
		if(ordinal >= 0 && ordinal < BattleType.getCachedValues().length) {
			type = BattleType.getCachedValues()[ordinal];
		}

		this.lineupType = type;
		if(byteSource.available() == 0) {
			return;
		}

		if(GameHelper.readInt(byteSource) != 42) {
			return;
		}
		int stage1Size = GameHelper.readInt(byteSource);
		// Capacity is clamped to the remaining byte count and to zero, so a huge or negative count
		// cannot force a large allocation. With a count of 1000000 and 40 bytes left, the capacity
		// is 40; a count of -3 gives capacity 0, and the loop below never runs.
		this.stage1 = new ArrayList<>(Math.max(0, Math.min(stage1Size, byteSource.available())));
		// The loop also stops once the source is empty, so a count larger than the data yields
		// fewer heroes instead of an exception from this loop.
		for(int i = 0; i < stage1Size && byteSource.available() != 0; i++) {
			HeroData hero = new HeroData();
			// Passing false makes each hero check its own leading marker, matching hero.writeFull
			// in writeFull.
			hero.readFull(byteSource, false);
			this.stage1.add(hero);
		}

		if(byteSource.available() == 0) {
			return;
		}

		if(GameHelper.readInt(byteSource) != 42) {
			return;
		}
		int stage2Size = GameHelper.readInt(byteSource);
		// stage2 is read with the same clamped capacity and early-stop loop as stage1.
		this.stage2 = new ArrayList<>(Math.max(0, Math.min(stage2Size, byteSource.available())));
		for(int i = 0; i < stage2Size && byteSource.available() != 0; i++) {
			HeroData hero = new HeroData();
			hero.readFull(byteSource, false);
			this.stage2.add(hero);
		}

		if(byteSource.available() == 0) {
			return;
		}

		if(GameHelper.readInt(byteSource) != 42) {
			return;
		}
		// defeated is read only after its marker has checked out.
		this.defeated = GameHelper.readBool(byteSource);
		if(byteSource.available() == 0) {
			return;
		}

		if(GameHelper.readInt(byteSource) != 42) {
			return;
		}

		// defeatedBy is the last field; nothing after it is read.
		this.defeatedBy = GameHelper.readString(byteSource);
	}

	/**
	 * Writes the compact layout decoded by readStage1 and readStage2. The byte 16 precedes each
	 * field or column, hero lists are written as columns, and maps as sizes, then keys, then
	 * values. Nested regions surround each stage and the item and badge value columns. Every list,
	 * map and enum value reachable from the heroes must be non-null.
	 */
	@Override
	public final void writeCompact(GruntOutputStream gruntOutputStream) throws IOException {
		// write(16) emits the raw tag byte, while GameHelper writes the values; the reader
		// consumes each tag with readFieldType(16, ...).
		gruntOutputStream.write(16);
		GameHelper.writeLong(gruntOutputStream, this.memberId);
		gruntOutputStream.write(16);
		GameHelper.writeInt(gruntOutputStream, this.lineupType.ordinal());
		gruntOutputStream.write(16);
		// Opens the stage1 region; it stays open until the second endNested after the extras
		// strings.
		gruntOutputStream.beginNested();
		GameHelper.writeInt(gruntOutputStream, this.stage1.size());
		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeInt(gruntOutputStream, hero.type.ordinal());
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeInt(gruntOutputStream, hero.skin.ordinal());
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeInt(gruntOutputStream, hero.rarity.ordinal());
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeInt(gruntOutputStream, hero.level);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeInt(gruntOutputStream, hero.eXP);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeInt(gruntOutputStream, hero.stars);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeBool(gruntOutputStream, hero.isLegendary);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeBool(gruntOutputStream, hero.isMercenary);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeInt(gruntOutputStream, hero.heroNum);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeInt(gruntOutputStream, hero.skills.size());
		}

		// Records each map's key order as written, so the value pass writes values in that same
		// order; the reader pairs keys and values only by position.
		Map<Map<Rarity, Integer>, List<Rarity>> stage1AbilityKeys = new HashMap<>();
		for(HeroData hero : this.stage1) {
			stage1AbilityKeys.put(hero.skills, new ArrayList<>());
			for(Rarity key : hero.skills.keySet()) {
				GameHelper.writeInt(gruntOutputStream, key.ordinal());
				stage1AbilityKeys.get(hero.skills).add(key);
			}
		}

		// No tag separates a map's keys from its values; the reader knows where the values start
		// from the sizes written earlier.
		for(HeroData hero : this.stage1) {
			for(Rarity key : stage1AbilityKeys.get(hero.skills)) {
				GameHelper.writeInt(gruntOutputStream, hero.skills.get(key).intValue());
			}
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeInt(gruntOutputStream, hero.items.size());
		}

		Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> stage1BuffKeys = new HashMap<>();
		for(HeroData hero : this.stage1) {
			stage1BuffKeys.put(hero.items, new ArrayList<>());
			for(StarLevel key : hero.items.keySet()) {
				GameHelper.writeInt(gruntOutputStream, key.ordinal());
				stage1BuffKeys.get(hero.items).add(key);
			}
		}

		// Nested region for item types only; the reader opens its matching region after reading
		// all item keys.
		gruntOutputStream.beginNested();
		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			for(StarLevel key : stage1BuffKeys.get(hero.items)) {
				// Only the type of each equipped item is written, looked up through the key order
				// recorded above.
				GameHelper.writeInt(gruntOutputStream, hero.items.get(key).type.ordinal());
			}
		}

		gruntOutputStream.endNested();
		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.size());
		}

		// Badge maps use the same recorded key order, so the health, energy and extras columns all
		// follow it.
		Map<Map<BattleMode, Badge>, List<BattleMode>> stage1StatKeys = new HashMap<>();
		for(HeroData hero : this.stage1) {
			stage1StatKeys.put(hero.modePersistentData, new ArrayList<>());
			for(BattleMode key : hero.modePersistentData.keySet()) {
				GameHelper.writeInt(gruntOutputStream, key.ordinal());
				stage1StatKeys.get(hero.modePersistentData).add(key);
			}
		}

		// Opens the badge region, which holds the health, energy and extras columns in that order.
		gruntOutputStream.beginNested();
		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			for(BattleMode key : stage1StatKeys.get(hero.modePersistentData)) {
				GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(key).health);
			}
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			for(BattleMode key : stage1StatKeys.get(hero.modePersistentData)) {
				GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(key).energy);
			}
		}

		// Extras sizes are written per badge in hero-then-key order, and then all effect keys and
		// all strings follow untagged.
		gruntOutputStream.write(16);
		for(HeroData hero : this.stage1) {
			for(BattleMode key : stage1StatKeys.get(hero.modePersistentData)) {
				GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(key).extras.size());
			}
		}

		Map<Map<EffectType, String>, List<EffectType>> stage1ExtraKeys = new HashMap<>();
		for(HeroData hero : this.stage1) {
			for(BattleMode key : stage1StatKeys.get(hero.modePersistentData)) {
				Badge battle = hero.modePersistentData.get(key);
				stage1ExtraKeys.put(battle.extras, new ArrayList<>());
				for(EffectType effect : battle.extras.keySet()) {
					GameHelper.writeInt(gruntOutputStream, effect.ordinal());
					stage1ExtraKeys.get(battle.extras).add(effect);
				}
			}
		}

		for(HeroData hero : this.stage1) {
			for(BattleMode key : stage1StatKeys.get(hero.modePersistentData)) {
				Badge battle = hero.modePersistentData.get(key);
				for(EffectType effect : stage1ExtraKeys.get(battle.extras)) {
					GameHelper.writeString(gruntOutputStream, battle.extras.get(effect));
				}
			}
		}

		// The first endNested closes the badge region; the next one closes the stage1 region
		// opened after the list tag.
		gruntOutputStream.endNested();
		gruntOutputStream.endNested();
		gruntOutputStream.write(16);
		// stage2 repeats the stage1 sequence in its own region.
		gruntOutputStream.beginNested();
		GameHelper.writeInt(gruntOutputStream, this.stage2.size());
		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeInt(gruntOutputStream, hero.type.ordinal());
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeInt(gruntOutputStream, hero.skin.ordinal());
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeInt(gruntOutputStream, hero.rarity.ordinal());
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeInt(gruntOutputStream, hero.level);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeInt(gruntOutputStream, hero.eXP);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeInt(gruntOutputStream, hero.stars);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeBool(gruntOutputStream, hero.isLegendary);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeBool(gruntOutputStream, hero.isMercenary);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeInt(gruntOutputStream, hero.heroNum);
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeInt(gruntOutputStream, hero.skills.size());
		}

		Map<Map<Rarity, Integer>, List<Rarity>> stage2AbilityKeys = new HashMap<>();
		for(HeroData hero : this.stage2) {
			stage2AbilityKeys.put(hero.skills, new ArrayList<>());
			for(Rarity key : hero.skills.keySet()) {
				GameHelper.writeInt(gruntOutputStream, key.ordinal());
				stage2AbilityKeys.get(hero.skills).add(key);
			}
		}

		for(HeroData hero : this.stage2) {
			for(Rarity key : stage2AbilityKeys.get(hero.skills)) {
				GameHelper.writeInt(gruntOutputStream, hero.skills.get(key).intValue());
			}
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeInt(gruntOutputStream, hero.items.size());
		}

		Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> stage2BuffKeys = new HashMap<>();
		for(HeroData hero : this.stage2) {
			stage2BuffKeys.put(hero.items, new ArrayList<>());
			for(StarLevel key : hero.items.keySet()) {
				GameHelper.writeInt(gruntOutputStream, key.ordinal());
				stage2BuffKeys.get(hero.items).add(key);
			}
		}

		gruntOutputStream.beginNested();
		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			for(StarLevel key : stage2BuffKeys.get(hero.items)) {
				GameHelper.writeInt(gruntOutputStream, hero.items.get(key).type.ordinal());
			}
		}

		gruntOutputStream.endNested();
		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.size());
		}

		Map<Map<BattleMode, Badge>, List<BattleMode>> stage2StatKeys = new HashMap<>();
		for(HeroData hero : this.stage2) {
			stage2StatKeys.put(hero.modePersistentData, new ArrayList<>());
			for(BattleMode key : hero.modePersistentData.keySet()) {
				GameHelper.writeInt(gruntOutputStream, key.ordinal());
				stage2StatKeys.get(hero.modePersistentData).add(key);
			}
		}

		gruntOutputStream.beginNested();
		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			for(BattleMode key : stage2StatKeys.get(hero.modePersistentData)) {
				GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(key).health);
			}
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			for(BattleMode key : stage2StatKeys.get(hero.modePersistentData)) {
				GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(key).energy);
			}
		}

		gruntOutputStream.write(16);
		for(HeroData hero : this.stage2) {
			for(BattleMode key : stage2StatKeys.get(hero.modePersistentData)) {
				GameHelper.writeInt(gruntOutputStream, hero.modePersistentData.get(key).extras.size());
			}
		}

		Map<Map<EffectType, String>, List<EffectType>> stage2ExtraKeys = new HashMap<>();
		for(HeroData hero : this.stage2) {
			for(BattleMode key : stage2StatKeys.get(hero.modePersistentData)) {
				Badge battle = hero.modePersistentData.get(key);
				stage2ExtraKeys.put(battle.extras, new ArrayList<>());
				for(EffectType effect : battle.extras.keySet()) {
					GameHelper.writeInt(gruntOutputStream, effect.ordinal());
					stage2ExtraKeys.get(battle.extras).add(effect);
				}
			}
		}

		for(HeroData hero : this.stage2) {
			for(BattleMode key : stage2StatKeys.get(hero.modePersistentData)) {
				Badge battle = hero.modePersistentData.get(key);
				for(EffectType effect : stage2ExtraKeys.get(battle.extras)) {
					GameHelper.writeString(gruntOutputStream, battle.extras.get(effect));
				}
			}
		}

		gruntOutputStream.endNested();
		gruntOutputStream.endNested();
		// defeated and defeatedBy follow the stage2 region, outside any nesting, each with its own
		// tag.
		gruntOutputStream.write(16);
		GameHelper.writeBool(gruntOutputStream, this.defeated);
		gruntOutputStream.write(16);
		GameHelper.writeString(gruntOutputStream, this.defeatedBy);
	}

	/**
	 * Writes the full layout: the int 42 before each of the six fields, and each list as a count
	 * followed by every hero's own writeFull. readFull reverses it, and the markers let a reader
	 * stop cleanly at the first field that does not begin with 42.
	 */
	@Override
	public final void writeFull(GruntOutputStream gruntOutputStream) throws IOException {
		GameHelper.writeInt(gruntOutputStream, 42);
		GameHelper.writeLong(gruntOutputStream, this.memberId);
		GameHelper.writeInt(gruntOutputStream, 42);
		GameHelper.writeInt(gruntOutputStream, this.lineupType.ordinal());
		GameHelper.writeInt(gruntOutputStream, 42);
		// The count is the list size, and readFull trusts it only up to the number of bytes left.
		GameHelper.writeInt(gruntOutputStream, this.stage1.size());
		for(HeroData hero : this.stage1) {
			hero.writeFull(gruntOutputStream);
		}

		GameHelper.writeInt(gruntOutputStream, 42);
		GameHelper.writeInt(gruntOutputStream, this.stage2.size());
		for(HeroData hero : this.stage2) {
			hero.writeFull(gruntOutputStream);
		}

		GameHelper.writeInt(gruntOutputStream, 42);
		GameHelper.writeBool(gruntOutputStream, this.defeated);
		GameHelper.writeInt(gruntOutputStream, 42);
		GameHelper.writeString(gruntOutputStream, this.defeatedBy);
	}

	/**
	 * Builds a one-line description of all six fields; the id is labelled memberID, and the lists
	 * print through their own toString.
	 */
	@Override
	public final String toString() {
		String memberPart = "memberID=" + this.memberId;
		String lineupTypePart = ", lineupType=" + this.lineupType;
		String stage1Part = ", stage1=" + this.stage1;
		String stage2Part = ", stage2=" + this.stage2;
		String defeatedPart = ", defeated=" + this.defeated;
		String defeatedByPart = ", defeatedBy=" + this.defeatedBy;
		// The capacity is the sum of the part lengths plus 16, which is the 15 characters of the
		// opening label and bracket plus the closing bracket, so the builder does not need to grow
		// while appending.
		return new StringBuilder(memberPart.length() + lineupTypePart.length() + stage1Part.length() + stage2Part.length() + defeatedPart.length() + defeatedByPart.length() + 16).append("WarLineupData [").append(memberPart).append(lineupTypePart).append(stage1Part).append(stage2Part).append(defeatedPart).append(defeatedByPart).append("]").toString();
	}
}
