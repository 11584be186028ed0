/*
 * Decodes and encodes a message that carries a ChatData payload, a GuildMessageType and a long
 * friend receiver id. The constructor that takes a ByteSource picks the layout from its first
 * byte. A 42 selects a layout of int markers plus ChatData.readFull. A 43 selects a tagged layout:
 * each field is preceded by a tag read with readFieldType and resolved through
 * TypeMapHolderA.ordinalMap, and a hero lineup is stored column by column (a count, then one
 * column per hero attribute holding a value for every hero in order). writeFull and writeCompact
 * emit chatData, type and friendReceiverID in that same order, preceded by a 42 int or a write(16)
 * respectively.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Both constructors assign defaults before anything is read, so a source that ends early leaves
 * NORMAL, 0 and an empty ChatData in place of the fields it did not reach.
 */
public final class PersonalMessageExtra extends Message {

	/**
	 * Replaced by a fresh ChatData as soon as the stream carries a chat payload, so in the tagged
	 * layout anything read before an early stop stays on this instance.
	 */
	private ChatData chatData;
	/**
	 * Written as its ordinal and read back by indexing GuildMessageType.getCachedValues(); an
	 * index outside that array reads as NORMAL.
	 */
	private GuildMessageType type;
	/**
	 * Stays 0 when the stream has no receiver field or its marker or tag does not match.
	 */
	private long friendReceiverID;
	
	/**
	 * Builds an outgoing message with the defaults; the message name passed to super is the same
	 * one the decoding constructor uses.
	 */
	public PersonalMessageExtra() {
		super("PersonalMessageExtra1");
		
		this.chatData = new ChatData();
		this.type = GuildMessageType.NORMAL;
		this.friendReceiverID = 0L;
	}
	
	/**
	 * Fields are reset to defaults first so that every return, early stop or missing field below
	 * still leaves each field assigned.
	 */
	public PersonalMessageExtra(ByteSource src) throws IOException {
		super("PersonalMessageExtra1", src);
		
		this.chatData = new ChatData();
		this.type = GuildMessageType.NORMAL;
		this.friendReceiverID = 0L;
		
		// An empty source is accepted as a V1 message with all defaults rather than being treated
		// as an error.
		if (src.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		
		// The first byte selects the layout; any value other than 42 or 43 ends in the
		// RuntimeException at the bottom.
		int v = src.read();
		if (v == 42) {
			// Compact format: marker followed by three zero bytes
			byte b = (byte) src.read();
			if (b == 0) {
				b = (byte) src.read();
				if (b == 0) {
					b = (byte) src.read();
					if (b == 0) {
						setVersion(ProtocolVersion.V1);
						
						this.chatData = new ChatData();
						this.chatData.readFull(src, false);
						
						// Each later field is optional: it is read only while bytes remain and
						// only after an int 42 marker, and a different marker value leaves that
						// field and everything after it at the default. Example: after chatData,
						// the ints 42, 3, 42 and then a long set type to getCachedValues()[3]
						// (NORMAL if there are fewer than four constants) and then set
						// friendReceiverID.
						if (src.available() != 0) {
							if (GameHelper.readInt(src) == 42) {
								int typeValue = GameHelper.readInt(src);
								
								// The range check keeps a bad enum index from throwing: -1, or any
								// index at or past the array length, becomes NORMAL.
								this.type = (typeValue >= 0 && typeValue < GuildMessageType.getCachedValues().length) ? 
										GuildMessageType.getCachedValues()[typeValue] : GuildMessageType.NORMAL;
								
								if (src.available() != 0) {
									if (GameHelper.readInt(src) == 42) {
										this.friendReceiverID = GameHelper.readLong((InputStream) src);
									}
								}
							}
						}
					}
				}
			}
		} else if (v == 43) {
			// Set when a tag maps to 2 so that the type and receiver reads below are skipped;
			// inside the nested blocks the labelled break parse jumps past all remaining reads at
			// once.
			boolean finishEarly = false;
			int fieldID;
			
			// A tag that maps to 2 ends the message; nothing after it is read.
			parse:
			if (src.available() != 0) {
				// Every tag in this layout is read with readFieldType(16, src), and its value
				// minus one indexes TypeMapHolderA.ordinalMap; a result of 1 means a value
				// follows, 2 stops parsing, and anything else reads no value and moves on to the
				// next check.
				fieldID = readFieldType(16, src);
				
				switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
					case 1:
						// Opens the ChatData scope, which is closed by the endNested after the
						// chat extra map.
						src.beginNested();
						this.chatData = new ChatData();
						
						if (src.available() != 0) {
							fieldID = readFieldType(16, src);
							
							switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
								case 1:
									// Opens the LineupData scope, which is closed by the second
									// endNested after the unit columns, or by the default or else
									// branch when no unit list follows.
									src.beginNested();
									this.chatData.heroes = new LineupData();
									
									if (src.available() != 0) {
										fieldID = readFieldType(16, src);
										
										switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
											case 1: {
												src.beginNested();
												
												// In the columnar lineup this size creates that many
												// empty HeroData, and every column tag that follows
												// carries exactly one value per hero in list order.
												// Example: with 3 heroes, the type column is three
												// ints read back to back and assigned to units 0, 1
												// and 2.
												int heroListSize = GameHelper.readSize(src);
												this.chatData.heroes.units = new ArrayList<>(heroListSize);
												
												for (int i = 0; i < heroListSize; i++) {
													HeroData data = new HeroData();
													this.chatData.heroes.units.add(data);
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													// Columns come in a fixed order: type, skin, rarity,
													// level, eXP, stars, isLegendary, isMercenary,
													// heroNum, skills, items, modePersistentData. A
													// column whose tag maps to neither 1 nor 2 leaves
													// that attribute as new HeroData() set it for every
													// hero, and the next column is tried.
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1:
															for (HeroData data : this.chatData.heroes.units) {
																int typeValue = GameHelper.readInt(src);
																
																// An out-of-range index falls back to
																// CharacterType.DEFAULT for that hero only, so one
																// bad entry does not shift or affect the others.
																data.type = (typeValue >= 0 && typeValue < CharacterType.getCachedValues().length) ? 
																		CharacterType.getCachedValues()[typeValue] : CharacterType.DEFAULT;
															}
															break;
														// A stop tag inside the hero columns keeps the
														// columns already read and leaves every nested level
														// at once.
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1:
															for (HeroData data : this.chatData.heroes.units) {
																int typeValue = GameHelper.readInt(src);
																
																// Same range check against ItemType.getValues(),
																// with ItemType.DEFAULT as the fallback.
																data.skin = (typeValue >= 0 && typeValue < ItemType.getValues().length) ? 
																		ItemType.getValues()[typeValue] : ItemType.DEFAULT;
															}
															break;
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1:
															for (HeroData data : this.chatData.heroes.units) {
																int typeValue = GameHelper.readInt(src);
																
																data.rarity = (typeValue >= 0 && typeValue < ItemRarity.getCachedValues().length) ? 
																		ItemRarity.getCachedValues()[typeValue] : ItemRarity.DEFAULT;
															}
															break;
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1:
															for (HeroData data : this.chatData.heroes.units) {
																data.level = GameHelper.readInt(src);
															}
															break;
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1:
															for (HeroData data : this.chatData.heroes.units) {
																data.eXP = GameHelper.readInt(src);
															}
															break;
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1:
															for (HeroData data : this.chatData.heroes.units) {
																data.stars = GameHelper.readInt(src);
															}
															break;
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1:
															for (HeroData data : this.chatData.heroes.units) {
																// Booleans are read with readBool, one per hero, so
																// this column's length is the hero count.
																data.isLegendary = GameHelper.readBool(src);
															}
															break;
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1:
															for (HeroData data : this.chatData.heroes.units) {
																data.isMercenary = GameHelper.readBool(src);
															}
															break;
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1:
															for (HeroData data : this.chatData.heroes.units) {
																data.heroNum = GameHelper.readInt(src);
															}
															break;
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1: {
															// The skills column is read in passes over all
															// heroes: every hero's entry count first, then all
															// keys, then all values, and finally the pairs are
															// zipped into each hero's EnumMap. Example: counts 1
															// and 2 mean three Rarity ints follow (one for hero
															// 0, two for hero 1), then three ints, giving hero 0
															// one entry and hero 1 two.
															List<Integer> expectedElementCountList = new ArrayList<>();
															
															for (HeroData data : this.chatData.heroes.units) {
																data.skills = new EnumMap<>(Rarity.class);
																expectedElementCountList.add(GameHelper.readSize(src));
															}
															
															List<List<Rarity>> semicolonRarityList = new ArrayList<>();
															int heroIdx = 0;
															
															for (HeroData data : this.chatData.heroes.units) {
																List<Rarity> linkedSemicolonRarityList = new ArrayList<>();
																semicolonRarityList.add(linkedSemicolonRarityList);
																
																for (int k = 0; k < expectedElementCountList.get(heroIdx); k++) {
																	int typeValue = GameHelper.readInt(src);
																	
																	// Bad key indices become Rarity.NONE, so several bad
																	// keys for one hero collapse into a single map
																	// entry.
																	Rarity value2 = (typeValue >= 0 && typeValue < Rarity.getCachedValues().length) ? Rarity.getCachedValues()[typeValue] : Rarity.NONE;
																	linkedSemicolonRarityList.add(value2);
																}
																
																heroIdx++;
															}
															
															List<List<Integer>> semicolonIntegerList = new ArrayList<>();
															heroIdx = 0;
															
															for (HeroData data : this.chatData.heroes.units) {
																List<Integer> linkedSemicolonIntegerList = new ArrayList<>();
																semicolonIntegerList.add(linkedSemicolonIntegerList);
																
																for (int k = 0; k < expectedElementCountList.get(heroIdx); k++) {
																	Integer intVal = GameHelper.readInt(src);
																	
																	linkedSemicolonIntegerList.add(intVal);
																}
																
																heroIdx++;
															}
															
															heroIdx = 0;
															
															for (HeroData data : this.chatData.heroes.units) {
																Map<Rarity, Integer> enumRarityIntegerMap = data.skills;
																
																List<Rarity> linkedSemicolonRarityList = semicolonRarityList.get(heroIdx);
																List<Integer> linkedSemicolonIntegerList = semicolonIntegerList.get(heroIdx);
																int k = expectedElementCountList.get(heroIdx);
																
																for (int m = 0; m < k; m++) {
																	Rarity key = linkedSemicolonRarityList.get(m);
																	Integer intVal = linkedSemicolonIntegerList.get(m);
																	
																	// EnumMap.put overwrites a repeated key, so a hero's
																	// map can hold fewer entries than its count even
																	// though every value was consumed from the stream.
																	enumRarityIntegerMap.put(key, intVal);
																}
																
																heroIdx++;
															}
															break;
														}
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1: {
															// The equipment map reads counts and StarLevel keys
															// like the skills column, but its values are
															// EquippedItemDataMessage objects whose own fields
															// arrive as a nested tagged block.
															List<Integer> starLevelCountList = new ArrayList<>();
															
															for (HeroData data : this.chatData.heroes.units) {
																data.items = new EnumMap<>(StarLevel.class);
																starLevelCountList.add(GameHelper.readSize(src));
															}
															
															List<List<StarLevel>> semicolonStarLevelList = new ArrayList<>();
															int heroIdx = 0;
															
															for (HeroData data : this.chatData.heroes.units) {
																List<StarLevel> linkedSemicolonStarLevelList = new ArrayList<>();
																semicolonStarLevelList.add(linkedSemicolonStarLevelList);
																
																for (int k = 0; k < starLevelCountList.get(heroIdx); k++) {
																	int typeValue = GameHelper.readInt(src);
																	
																	// Out-of-range StarLevel indices fall back to
																	// StarLevel.ONE.
																	StarLevel value2 = (typeValue >= 0 && typeValue < StarLevel.getValues().length) ? StarLevel.getValues()[typeValue] : StarLevel.ONE;
																	linkedSemicolonStarLevelList.add(value2);
																}
																
																heroIdx++;
															}
															
															List<List<EquippedItemDataMessage>> semicolonEquippedItemDataList = new ArrayList<>();
															heroIdx = 0;
															// Opens the nested block for the value objects; its
															// one column is the item type, one int per entry
															// across all heroes in order.
															src.beginNested();
															
															for (HeroData data : this.chatData.heroes.units) {
																List<EquippedItemDataMessage> linkedSemicolonEquippedItemDataList = new ArrayList<>();
																semicolonEquippedItemDataList.add(linkedSemicolonEquippedItemDataList);
																
																for (int k = 0; k < starLevelCountList.get(heroIdx); k++) {
																	EquippedItemDataMessage equippedItemData = new EquippedItemDataMessage();
																	linkedSemicolonEquippedItemDataList.add(equippedItemData);
																}
																
																heroIdx++;
															}
															
															if (src.available() != 0) {
																fieldID = readFieldType(16, src);
																
																switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
																	case 1:
																		heroIdx = 0;
																		
																		for (HeroData data : this.chatData.heroes.units) {
																			// Entries are walked hero by hero, so the column
																			// length is the sum of every hero's count. Example:
																			// counts 2 and 1 read three ints.
																			for (EquippedItemDataMessage entry : semicolonEquippedItemDataList.get(heroIdx)) {
																				int k = GameHelper.readInt(src);
																				
																				entry.type = (k >= 0 && k < ItemType.getValues().length) ? ItemType.getValues()[k] : ItemType.DEFAULT;
																			}
																			
																			heroIdx++;
																		}
																		break;
																	case 2:
																		finishEarly = true;
																		break parse;
																	default:
																		break;
																}
															}
															
															// Pairs with the beginNested above and closes the
															// value block before the keys and values are zipped.
															src.endNested();
															heroIdx = 0;
															
															// Keys and value objects are paired by position; a
															// repeated StarLevel keeps only the last object.
															for (HeroData data : this.chatData.heroes.units) {
																Map<StarLevel, EquippedItemDataMessage> enumStarLevelEquippedItemDataMap = data.items;
																
																List<StarLevel> linkedSemicolonStarLevelList = semicolonStarLevelList.get(heroIdx);
																List<EquippedItemDataMessage> linkedSemicolonEquippedItemDataList = semicolonEquippedItemDataList.get(heroIdx);
																int k = starLevelCountList.get(heroIdx);
																
																for (int m = 0; m < k; m++) {
																	StarLevel key = linkedSemicolonStarLevelList.get(m);
																	EquippedItemDataMessage equippedItemData = linkedSemicolonEquippedItemDataList.get(m);
																	
																	enumStarLevelEquippedItemDataMap.put(key, equippedItemData);
																}
																
																heroIdx++;
															}
															break;
														}
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												if (src.available() != 0) {
													fieldID = readFieldType(16, src);
													
													// The battle-mode map reads BattleMode keys per
													// hero, then a nested block of Badge values with
													// health, energy and extras columns, each holding
													// one entry per Badge across all heroes.
													switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
														case 1: {
															List<Integer> battleModeCountList = new ArrayList<>();
															
															for (HeroData data : this.chatData.heroes.units) {
																data.modePersistentData = new EnumMap<>(BattleMode.class);
																battleModeCountList.add(GameHelper.readSize(src));
															}
															
															List<List<BattleMode>> semicolonBattleModeList = new ArrayList<>();
															int heroIdx = 0;
															
															for (HeroData data : this.chatData.heroes.units) {
																List<BattleMode> linkedSemicolonBattleModeList = new ArrayList<>();
																semicolonBattleModeList.add(linkedSemicolonBattleModeList);
																
																for (int k = 0; k < battleModeCountList.get(heroIdx); k++) {
																	int typeValue = GameHelper.readInt(src);
																	
																	BattleMode value2 = (typeValue >= 0 && typeValue < BattleMode.getCachedValues().length) ? 
																			BattleMode.getCachedValues()[typeValue] : BattleMode.DEFAULT;
																			
																	linkedSemicolonBattleModeList.add(value2);
																}
																
																heroIdx++;
															}
															
															List<List<Badge>> semicolonHeroBattleDataList = new ArrayList<>();
															heroIdx = 0;
															// Opens the Badge block, which is closed by the
															// endNested after the extras column.
															src.beginNested();
															
															for (HeroData data : this.chatData.heroes.units) {
																List<Badge> linkedSemicolonHeroBattleDataList = new ArrayList<>();
																semicolonHeroBattleDataList.add(linkedSemicolonHeroBattleDataList);
																
																for (int k = 0; k < battleModeCountList.get(heroIdx); k++) {
																	Badge battleData = new Badge();
																	linkedSemicolonHeroBattleDataList.add(battleData);
																}
																
																heroIdx++;
															}
															
															if (src.available() != 0) {
																fieldID = readFieldType(16, src);
																
																switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
																	case 1:
																		heroIdx = 0;
																		
																		for (HeroData data : this.chatData.heroes.units) {
																			for (Badge entry : semicolonHeroBattleDataList.get(heroIdx)) {
																				// Health, like energy below, is one int per Badge,
																				// walking the heroes in order and each hero's badges
																				// in the order their keys were read.
																				entry.health = GameHelper.readInt(src);
																			}
																			
																			heroIdx++;
																		}
																		break;
																	case 2:
																		finishEarly = true;
																		break parse;
																	default:
																		break;
																}
															}
															
															if (src.available() != 0) {
																fieldID = readFieldType(16, src);
																
																switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
																	case 1:
																		heroIdx = 0;
																		
																		for (HeroData data : this.chatData.heroes.units) {
																			for (Badge entry : semicolonHeroBattleDataList.get(heroIdx)) {
																				entry.energy = GameHelper.readInt(src);
																			}
																			
																			heroIdx++;
																		}
																		break;
																	case 2:
																		finishEarly = true;
																		break parse;
																	default:
																		break;
																}
															}
															
															if (src.available() != 0) {
																fieldID = readFieldType(16, src);
																
																switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
																	case 1: {
																		// Badge extras are maps nested one level deeper, and
																		// their counts are flattened over every Badge of
																		// every hero, so effectIdx, not heroIdx, indexes
																		// extraCountList and the lists built from it.
																		// Example: hero 0 with 2 badges and hero 1 with 1
																		// give three counts at effectIdx 0, 1 and 2.
																		List<Integer> extraCountList = new ArrayList<>();
																		heroIdx = 0;
																		
																		for (HeroData data : this.chatData.heroes.units) {
																			for (Badge entry : semicolonHeroBattleDataList.get(heroIdx)) {
																				entry.extras = new EnumMap<>(EffectType.class);
																				extraCountList.add(GameHelper.readSize(src));
																			}
																			
																			heroIdx++;
																		}
																		
																		List<List<EffectType>> semicolonEffectTypeList = new ArrayList<>();
																		heroIdx = 0;
																		int effectIdx = 0;
																		
																		for (HeroData data : this.chatData.heroes.units) {
																			for (Badge entry : semicolonHeroBattleDataList.get(heroIdx)) {
																				List<EffectType> linkedSemicolonEffectTypeList = new ArrayList<>();
																				semicolonEffectTypeList.add(linkedSemicolonEffectTypeList);
																				
																				for (int k = 0; k < extraCountList.get(effectIdx); k++) {
																					int typeValue = GameHelper.readInt(src);
																					
																					EffectType value2 = (typeValue >= 0 && typeValue < EffectType.getCachedValues().length) ? 
																							EffectType.getCachedValues()[typeValue] : EffectType.DEFAULT;
																					
																					linkedSemicolonEffectTypeList.add(value2);
																				}
																				
																				effectIdx++;
																			}
																			
																			heroIdx++;
																		}
																		
																		// The string values are read for every Badge in the
																		// same flattened order as the keys; effectIdx is
																		// reset to 0 before each pass so the three passes
																		// line up.
																		List<List<String>> semicolonStringList = new ArrayList<>();
																		heroIdx = 0;
																		effectIdx = 0;
																		
																		for (HeroData data : this.chatData.heroes.units) {
																			for (Badge entry : semicolonHeroBattleDataList.get(heroIdx)) {
																				List<String> linkedSemicolonStringList = new ArrayList<>();
																				semicolonStringList.add(linkedSemicolonStringList);
																				
																				for (int k = 0; k < extraCountList.get(effectIdx); k++) {
																					String value3 = GameHelper.readString(src);
																					
																					linkedSemicolonStringList.add(value3);
																				}
																				
																				effectIdx++;
																			}
																			
																			heroIdx++;
																		}
																		
																		heroIdx = 0;
																		effectIdx = 0;
																		
																		// Zips each Badge's EffectType keys with its
																		// strings; a repeated key keeps the last string.
																		for (HeroData data : this.chatData.heroes.units) {
																			for (Badge entry : semicolonHeroBattleDataList.get(heroIdx)) {
																				Map<EffectType, String> enumEffectTypeStringMap = entry.extras;
																				List<EffectType> linkedSemicolonEffectTypeList = semicolonEffectTypeList.get(effectIdx);
																				List<String> linkedSemicolonStringList = semicolonStringList.get(effectIdx);
																				
																				int k = extraCountList.get(effectIdx);
																				
																				for (int m = 0; m < k; m++) {
																					EffectType key = linkedSemicolonEffectTypeList.get(m);
																					String value2 = linkedSemicolonStringList.get(m);
																					
																					enumEffectTypeStringMap.put(key, value2);
																				}
																				
																				effectIdx++;
																			}
																			
																			heroIdx++;
																		}
																		break;
																	}
																	case 2:
																		finishEarly = true;
																		break parse;
																	default:
																		break;
																}
															}
															
															// Closes the Badge block; the zip that follows links
															// each hero's BattleMode keys to its Badge objects
															// by position.
															src.endNested();
															heroIdx = 0;
															
															for (HeroData data : this.chatData.heroes.units) {
																Map<BattleMode, Badge> enumBattleModeHeroBattleDataMap = data.modePersistentData;
																
																List<BattleMode> linkedSemicolonBattleModeList = semicolonBattleModeList.get(heroIdx);
																List<Badge> linkedSemicolonHeroBattleDataList = semicolonHeroBattleDataList.get(heroIdx);
																int k = battleModeCountList.get(heroIdx);
																
																for (int m = 0; m < k; m++) {
																	BattleMode key = linkedSemicolonBattleModeList.get(m);
																	Badge battleData = linkedSemicolonHeroBattleDataList.get(m);
																	
																	enumBattleModeHeroBattleDataMap.put(key, battleData);
																}
																
																heroIdx++;
															}
															break;
														}
														case 2:
															finishEarly = true;
															break parse;
														default:
															break;
													}
												}
												
												// The first call closes the unit list scope opened
												// after the list size, and the second closes the
												// LineupData scope.
												src.endNested();
												src.endNested();
												break;
											}
											case 2:
												finishEarly = true;
												break parse;
											default:
												// A unit tag that does not map to 1 opens no list
												// scope, so only the LineupData scope is closed and
												// units stays as new LineupData() set it.
												src.endNested();
												break;
										}
									} else {
										// With no bytes left after the LineupData scope was
										// opened, that scope is still closed here.
										src.endNested();
									}
									break;
								case 2:
									finishEarly = true;
									break parse;
								default:
									break;
							}
						}
						
						if (src.available() != 0) {
							fieldID = readFieldType(16, src);
							
							switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
								case 1: {
									// The chat extra is a single map, so the one-element lists
									// follow the per-hero layout: a count, then all ChatExtraKey
									// ints, then all strings, then the zip. Example: a count of 2
									// reads two key ints and then two strings.
									List<Integer> expectedExtraCountList = new ArrayList<>();
									this.chatData.extra = new EnumMap<>(ChatExtraKey.class);
									expectedExtraCountList.add(GameHelper.readSize(src));
									
									List<List<ChatExtraKey>> semicolonExtraKeyList = new ArrayList<>();
									List<ChatExtraKey> linkedSemicolonExtraKeyList = new ArrayList<>();
									
									semicolonExtraKeyList.add(linkedSemicolonExtraKeyList);
									
									for (int k = 0; k < expectedExtraCountList.get(0); k++) {
										int typeValue = GameHelper.readInt(src);
										
										// Out-of-range keys become ChatExtraKey.DEFAULT, and
										// repeated keys keep the last string.
										ChatExtraKey value2 = (typeValue >= 0 && typeValue < ChatExtraKey.getCachedValues().length) ? 
												ChatExtraKey.getCachedValues()[typeValue] : ChatExtraKey.DEFAULT;
												
										linkedSemicolonExtraKeyList.add(value2);
									}
									
									List<List<String>> semicolonStringList = new ArrayList<>();
									List<String> linkedSemicolonStringList = new ArrayList<>();
									
									semicolonStringList.add(linkedSemicolonStringList);
									
									for (int k = 0; k < expectedExtraCountList.get(0); k++) {
										String value3 = GameHelper.readString(src);
										linkedSemicolonStringList.add(value3);
									}
									
									Map<ChatExtraKey, String> enumExtraKeyStringMap = this.chatData.extra;
									linkedSemicolonExtraKeyList = semicolonExtraKeyList.get(0);
									List<String> semicolonString = semicolonStringList.get(0);
									
									int k = expectedExtraCountList.get(0);
									
									for (int m = 0; m < k; m++) {
										ChatExtraKey key = linkedSemicolonExtraKeyList.get(m);
										String value2 = semicolonString.get(m);
										
										enumExtraKeyStringMap.put(key, value2);
									}
									break;
								}
								case 2:
									finishEarly = true;
									break parse;
								default:
									break;
							}
						}
						
						// Closes the ChatData scope; a stop tag inside it skips this and every tag
						// below.
						src.endNested();
						break;
					case 2:
						finishEarly = true;
						break;
					default:
						break;
				}
			}
			
			// The type tag follows the chat payload and is skipped once finishEarly is set; an
			// out-of-range ordinal becomes NORMAL.
			if (!finishEarly && src.available() != 0) {
				fieldID = readFieldType(16, src);
				
				switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
					case 1:
						int typeValue = GameHelper.readInt(src);
						
						this.type = (typeValue >= 0 && typeValue < GuildMessageType.getCachedValues().length) ? 
								GuildMessageType.getCachedValues()[typeValue] : GuildMessageType.NORMAL;
						break;
					case 2:
						finishEarly = true;
						break;
					default:
						break;
				}
			}
			
			// The receiver tag is the last field and has no stop case, so any result other than 1
			// leaves friendReceiverID at 0.
			if (!finishEarly && src.available() != 0) {
				fieldID = readFieldType(16, src);
				
				switch (TypeMapHolderA.ordinalMap[fieldID - 1]) {
					case 1:
						this.friendReceiverID = GameHelper.readLong((InputStream) src);
						break;
					default:
						break;
				}
			}
		} else {
			// An unknown first byte aborts construction even though the fields already hold their
			// defaults.
			throw new RuntimeException("Incompatable grunt version '" + v + "'");
		}
	}
	
	/**
	 * Emits write(16) before each field, the same 16 the reader passes to readFieldType, and wraps
	 * chatData in beginNested/endNested like the reader's ChatData scope. The type goes out as its
	 * ordinal, so decoding depends on getCachedValues() keeping the same order.
	 */
	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException {
		out.write(16);
		out.beginNested();
		this.chatData.writeCompact(out);
		out.endNested();
		out.write(16);
		GameHelper.writeInt(out, this.type.ordinal());
		out.write(16);
		GameHelper.writeLong(out, this.friendReceiverID);
	}
	
	/**
	 * The full layout writes an int 42 before each part, in the order chatData, type ordinal,
	 * friendReceiverID; these are the markers the 42 branch of the constructor checks before
	 * reading the type and the receiver.
	 */
	@Override
	public final void writeFull(GruntOutputStream out) throws IOException {
		GameHelper.writeInt(out, 42);
		this.chatData.writeFull(out);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.type.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeLong(out, this.friendReceiverID);
	}
	
	@Override
	public final String toString() {
		String v1 = "chatData=" + this.chatData;
		String v2 = ", type=" + this.type;
		String v3 = ", friendReceiverID=" + this.friendReceiverID;
		
		return "PersonalMessageExtra [" + v1 + v2 + v3 + "]";
	}
}
