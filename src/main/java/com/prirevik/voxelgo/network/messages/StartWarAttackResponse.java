/*
 * Carries a war id, a member id, a node tier, a lineup type, two lists of HeroData and a map of
 * bonus values, and converts them to and from two byte formats. The reading constructor checks a
 * leading tag. A tag of 43 selects the compact tagged format, parsed by readFields, which then
 * calls readStage2 and readNodeBonuses in that order. A tag of 42 followed by three zero bytes
 * selects the legacy format, parsed by readFull. writeCompact mirrors readFields and writeFull
 * mirrors readFull, so each writer and its reader must keep the same field order. In the compact
 * format each hero list is stored column by column inside nested blocks, and every map is stored
 * as all counts, then all keys, then all values.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartWarAttackResponse extends Message {

	/**
	 * Builds a message whose fields all hold their declared defaults, ready to be filled in and
	 * written; both constructors pass the same message name string to super.
	 */
	public StartWarAttackResponse() {
		super("StartWarAttackResponse1");
	}

	/**
	 * Decodes a message from src once super has been given the same source. The first remaining
	 * byte decides between the legacy reader and the compact reader, and any other tag is
	 * rejected.
	 */
	public StartWarAttackResponse(ByteSource src) throws IOException {
		super("StartWarAttackResponse1", src);
		// Nothing is left to decode, so every field keeps its default and the message is marked
		// V1.
		if (src.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			// One tag byte picks the decoding path; it is consumed here, so neither reader sees it
			// again.
			int tag = src.read();
			// 42 followed by three zero bytes marks the legacy format
			if (tag == 42) {
				// The && short-circuits, so the first nonzero byte stops further reads. In that
				// case no version is set and no field is read, and the message keeps all its
				// defaults.
				if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
					setVersion(ProtocolVersion.V1);
					readFull(src, true);
				}
			} else if (tag == 43) {
				// The boolean result of readFields is not used here, so a message that stopped
				// early on a case-2 field is kept as read so far. setVersion is not called on this
				// path.
				readFields(src);
			} else {
				// Any tag other than 42 or 43 aborts decoding with an unchecked exception whose
				// text includes the tag value.
				throw new RuntimeException("Incompatable grunt version '" + tag + "'");
			}
		}
		
	}

	/**
	 * Parses the compact format in a fixed order: warId, node, memberId, lineupType and stage1,
	 * then stage2 and nodeBonuses through the two helpers. Before each field a type is read with
	 * readFieldType(16, src) and mapped through TagSwitchMap.CASES. Mapped case 1 reads the value.
	 * Case 2 returns false and leaves every later field at its default. Any other mapped value
	 * skips the field without reading a payload. If the source is already empty before a field,
	 * that field is skipped as well, so a truncated stream still returns true with defaults for
	 * the rest.
	 */
	private boolean readFields(ByteSource src) throws IOException {
		
		boolean found;
		// found restarts as true for every field, so an empty source or an unmatched case counts
		// as success and parsing moves on.
		found = true;
		if (src.available() != 0)
			switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
			{
				case 1:
					// warId is read as a long, matching GameHelper.writeLong in writeCompact.
					this.warId = GameHelper.readLong(src);
					found = true;
					break;
				case 2:
					found = false;
					break;
			}
		// Returning here skips every later field, including the stage2 and nodeBonuses helpers, so
		// they keep their defaults.
		if(!found) return false;
		
		
		found = true;
		if (src.available() != 0)
			switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
			{
				case 1:
					int nodeOrdinal = com.prirevik.common.serial.GameHelper.readInt(src);
					// Ordinals outside 0 to length-1 decode to Tier.DEFAULT. For example, -1 or a
					// value equal to the number of Tier constants both give DEFAULT instead of an
					// index exception.
					this.node = nodeOrdinal < 0 || nodeOrdinal >= Tier.getCachedValues().length ? Tier.DEFAULT : Tier.getCachedValues()[nodeOrdinal];
					break;
				case 2:
					found = false;
					break;
			}
		if(!found) return false;
		
		
		found = true;
		if (src.available() != 0)
			switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
			{
				case 1:
					// memberId is read as a long, in the same way as warId.
					this.memberId = GameHelper.readLong(src);
					found = true;
					break;
				case 2:
					found = false;
					break;
			}
		if(!found) return false;
		
		
		found = true;
		if (src.available() != 0)
			switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
			{
				case 1:
					
					int lineupType = GameHelper.readInt(src);
					// The same range guard as node: an out-of-range lineup ordinal falls back to
					// BattleType.DEFAULT.
					this.lineupType = lineupType < 0 || lineupType >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[lineupType];
					break;
				case 2:
					found = false;
					break;
			}
		if(!found) return false;
		

		found = true;
		if (src.available() != 0)
			switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
			{
				case 1:
					found = true;
					// stage1 sits in its own nested block, which is closed after its last column.
					// writeCompact opens the matching block just before it writes the list size.
					src.beginNested();
					int listSize = GameHelper.readSize(src);
					this.stage1 = new ArrayList<HeroData>(listSize);
					// Every hero is created up front with defaults because each later column fills
					// these same objects in list order. With a size of zero, every column marker
					// is still read but no values follow.
					for (int i = 0; i < listSize; i++)
					{

						HeroData elem = new HeroData();
						this.stage1.add(elem);
					}
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								// Column layout: one type ordinal per hero, in list order, before
								// any other attribute, so hero i takes the i-th value.
								for (HeroData elem : this.stage1)
								{

									int elemOrdinal2 = com.prirevik.common.serial.GameHelper.readInt(src);
									// An unknown character ordinal becomes CharacterType.DEFAULT
									// instead of raising an index exception.
									elem.type = elemOrdinal2 < 0 || elemOrdinal2 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[elemOrdinal2];
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage1)
								{

									int elemOrdinal3 = com.prirevik.common.serial.GameHelper.readInt(src);
									// Skin checks its range against ItemType.getValues() and falls
									// back to ItemType.DEFAULT.
									elem.skin = elemOrdinal3 < 0 || elemOrdinal3 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[elemOrdinal3];
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage1)
								{

									int elemOrdinal4 = com.prirevik.common.serial.GameHelper.readInt(src);
									// An out-of-range rarity ordinal becomes ItemRarity.DEFAULT.
									elem.rarity = elemOrdinal4 < 0 || elemOrdinal4 >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[elemOrdinal4];
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								// level, eXP, stars and heroNum are plain int columns with no
								// range check, one value per hero.
								for (HeroData elem : this.stage1)
								{
									
									int elem5 = GameHelper.readInt(src);
									elem.level = elem5;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage1)
								{
									
									int elem6 = GameHelper.readInt(src);
									elem.eXP = elem6;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage1)
								{
									
									int elem7 = GameHelper.readInt(src);
									elem.stars = elem7;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage1)
								{
									
									// Boolean columns use readBool, one value per hero, first
									// isLegendary and then isMercenary.
									boolean elem8 = GameHelper.readBool(src);
									elem.isLegendary = elem8;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage1)
								{
									
									boolean elem9 = GameHelper.readBool(src);
									elem.isMercenary = elem9;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage1)
								{
									
									int elem10 = GameHelper.readInt(src);
									elem.heroNum = elem10;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								// The skills map column is read in three passes: every hero's
								// entry count, then all keys hero by hero, then all values hero by
								// hero. For two heroes with 2 and 1 skills, the stream holds
								// counts 2 and 1, then three key ordinals, then three ints. Hero 0
								// gets keys 0 and 1 with values 0 and 1, and hero 1 gets key 2
								// with value 2.
								List<Integer> outerCountList11 = new ArrayList<Integer>();
								for (HeroData elem : this.stage1)
								{
								
									// Each hero gets a fresh EnumMap, which replaces the map its
									// default HeroData held.
									elem.skills = new EnumMap<Rarity , Integer>(Rarity.class);

									outerCountList11.add(GameHelper.readSize(src));
								}
								List<List<Rarity>> outerSkillKeyList11 = new ArrayList<List<Rarity>>();
								int outerElemIndex11 = 0;
								for (HeroData elem : this.stage1)
								{
									outerSkillKeyList11.add(new ArrayList<Rarity >());
									// Counts are kept by hero index, so the key pass reads exactly
									// as many ordinals as each hero announced.
									int count = outerCountList11.get(outerElemIndex11);
									for(int j = 0; j < count; j++)
									{
									
										int skillKeyOrdinal = com.prirevik.common.serial.GameHelper.readInt(src);
										// Out-of-range key ordinals become Rarity.NONE. If two
										// keys of one hero decode to the same constant, the later
										// put overwrites the earlier one, so the map can end up
										// smaller than its count.
										Rarity skillKey =  skillKeyOrdinal < 0 || skillKeyOrdinal >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[skillKeyOrdinal];
										outerSkillKeyList11.get(outerElemIndex11).add(skillKey);
									}
									outerElemIndex11++;
								}
								List<List<Integer>> outerSkillValueList11 = new ArrayList<List<Integer>>();
								int outerElemIndex11Value = 0;
								for (HeroData elem : this.stage1)
								{
									outerSkillValueList11.add(new ArrayList<Integer>());
									int count = outerCountList11.get(outerElemIndex11Value);
									for(int j = 0; j < count; j++)
									{
										// Values are read in the same hero and position order as
										// the keys; each int is boxed for the list.
										Integer skillValue = GameHelper.readInt(src);
										outerSkillValueList11.get(outerElemIndex11Value).add(skillValue);
									}
									outerElemIndex11Value++;
								}
								int outerElemIndex = 0;
								// Keys and values are paired by position j. This pairing holds
								// only because the count, key and value lists each have one entry
								// per hero in the same order.
								for (HeroData elem : this.stage1)
								{
									List<Rarity> outerSkillKey = outerSkillKeyList11.get(outerElemIndex);
									List<Integer> outerSkillValue = outerSkillValueList11.get(outerElemIndex);
									int outerCount = outerCountList11.get(outerElemIndex);
									for(int j = 0; j < outerCount; j++)
									{
										elem.skills.put(outerSkillKey.get(j), outerSkillValue.get(j));
										
									}
									outerElemIndex++;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								// The items map: counts and key ordinals are read outside a nested
								// block, while the values live inside one, which matches the order
								// writeCompact uses.
								List<Integer> outerCountList12 = new ArrayList<Integer>();
								for (HeroData elem : this.stage1)
								{
								
									elem.items = new EnumMap<StarLevel , EquippedItemDataMessage>(StarLevel.class);

									outerCountList12.add(GameHelper.readSize(src));
								}
								List<List<StarLevel>> outerSkillKeyList12 = new ArrayList<List<StarLevel>>();
								int outerElemIndex12 = 0;
								for (HeroData elem : this.stage1)
								{
									outerSkillKeyList12.add(new ArrayList<StarLevel >());
									int count = outerCountList12.get(outerElemIndex12);
									for(int j = 0; j < count; j++)
									{
									
										int skillKeyOrdinal = com.prirevik.common.serial.GameHelper.readInt(src);
										// An unknown star-level ordinal falls back to
										// StarLevel.ONE.
										StarLevel skillKey =  skillKeyOrdinal < 0 || skillKeyOrdinal >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[skillKeyOrdinal];
										outerSkillKeyList12.get(outerElemIndex12).add(skillKey);
									}
									outerElemIndex12++;
								}
								List<List<EquippedItemDataMessage>> outerSkillValueList12 = new ArrayList<List<EquippedItemDataMessage>>();
								// A value object for every announced item is created before the
								// block's columns are read, so the type column can fill them in
								// place.
								src.beginNested();
								int outerElemIndex12Value = 0;
								for (HeroData elem : this.stage1)
								{
									outerSkillValueList12.add(new ArrayList<EquippedItemDataMessage>());
									int count = outerCountList12.get(outerElemIndex12Value);
									for(int j = 0; j < count; j++)
									{
										EquippedItemDataMessage skillValue = new EquippedItemDataMessage();
										outerSkillValueList12.get(outerElemIndex12Value).add(skillValue);
									}
									outerElemIndex12Value++;
								}
							
								found = true;
								// The type column is the only item attribute in this block. The
								// other EquippedItemDataMessage fields keep whatever its no-arg
								// constructor sets.
								if (src.available() != 0)
									switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
									{
										case 1:
											int outerElemIndex2 = 0;
											for (HeroData elem : this.stage1)
											{
												for(EquippedItemDataMessage subSubElem : outerSkillValueList12.get(outerElemIndex2))
												{
												
													int elemOrdinal36 = com.prirevik.common.serial.GameHelper.readInt(src);
													// Item type ordinals use ItemType.getValues() for
													// the range check, like skin does.
													subSubElem.type = elemOrdinal36 < 0 || elemOrdinal36 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[elemOrdinal36];
												}
												outerElemIndex2++;
											}
											break;
										case 2:
											found = false;
											break;
									}
								if(!found) return false;

								// The item block is closed before the map is assembled, to match
								// the endNested that writeCompact issues right after the type
								// column.
								src.endNested();

								int outerElemIndex = 0;
								for (HeroData elem : this.stage1)
								{
									List<StarLevel> outerSkillKey = outerSkillKeyList12.get(outerElemIndex);
									List<EquippedItemDataMessage> outerSkillValue = outerSkillValueList12.get(outerElemIndex);
									int outerCount = outerCountList12.get(outerElemIndex);
									for(int j = 0; j < outerCount; j++)
									{
										// Assembly happens only after the whole block has been
										// read. An earlier false return leaves each hero's items
										// map empty, even though the value objects were created.
										elem.items.put(outerSkillKey.get(j), outerSkillValue.get(j));
										
									}
									outerElemIndex++;
								}
								
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								// modePersistentData keeps the counts-keys-values order. Its Badge
								// values carry three columns, health, energy and extras, all
								// inside one nested block.
								List<Integer> outerCountList13 = new ArrayList<Integer>();
								for (HeroData elem : this.stage1)
								{
								
									elem.modePersistentData = new EnumMap<BattleMode , Badge>(BattleMode.class);

									outerCountList13.add(GameHelper.readSize(src));
								}
								List<List<BattleMode>> outerSkillKeyList13 = new ArrayList<List<BattleMode>>();
								int outerElemIndex13 = 0;
								for (HeroData elem : this.stage1)
								{
									outerSkillKeyList13.add(new ArrayList<BattleMode >());
									int count = outerCountList13.get(outerElemIndex13);
									for(int j = 0; j < count; j++)
									{
									
										int skillKeyOrdinal = com.prirevik.common.serial.GameHelper.readInt(src);
										// An out-of-range battle mode key becomes
										// BattleMode.DEFAULT, and a duplicate key overwrites the
										// earlier one.
										BattleMode skillKey =  skillKeyOrdinal < 0 || skillKeyOrdinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[skillKeyOrdinal];
										outerSkillKeyList13.get(outerElemIndex13).add(skillKey);
									}
									outerElemIndex13++;
								}
								List<List<Badge>> outerSkillValueList13 = new ArrayList<List<Badge>>();
								// This block is opened after the keys and closed after the extras
								// column, which matches the badge block in writeCompact.
								src.beginNested();
								int outerElemIndex131 = 0;
								for (HeroData elem : this.stage1)
								{
									outerSkillValueList13.add(new ArrayList<Badge>());
									int count = outerCountList13.get(outerElemIndex131);
									for(int j = 0; j < count; j++)
									{
										Badge skillValue = new Badge();
										outerSkillValueList13.get(outerElemIndex131).add(skillValue);
									}
									outerElemIndex131++;
								}
								
								found = true;
								if (src.available() != 0)
									switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
									{
										case 1:
											int outerElemIndex2 = 0;
											for (HeroData elem : this.stage1)
											{
												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
													
													// One health int per badge, walking heroes in list
													// order and each hero's badges in the order their
													// keys were read.
													int elemPrimit = GameHelper.readInt(src);
													subSubElem.health = elemPrimit;
													
												}
												outerElemIndex2++;
											}
											break;
										case 2:
											found = false;
											break;
									}
								if(!found) return false;
								
								
								found = true;
								if (src.available() != 0)
									switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
									{
										case 1:
											int outerElemIndex2 = 0;
											for (HeroData elem : this.stage1)
											{
												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
													
													int elemPrimit = GameHelper.readInt(src);
													// Energy follows the same badge order as health, one
													// int per badge.
													subSubElem.energy = elemPrimit;
													
												}
												outerElemIndex2++;
											}
											break;
										case 2:
											found = false;
											break;
									}
								if(!found) return false;
								
								
								found = true;
								if (src.available() != 0)
									switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
									{
										case 1:
											// extras is a map inside each badge, so its count, key
											// and value lists are flat across all badges of all
											// heroes. They are indexed by a running badge counter,
											// not by hero index.
											List<Integer> outerCountList3 = new ArrayList<Integer>();
											int outerElemIndex2 = 0;
											for (HeroData elem : this.stage1)
											{
												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
												
													// Each badge gets a fresh EnumMap before its count
													// is read.
													subSubElem.extras = new EnumMap<EffectType, String>(EffectType.class);
													
													outerCountList3.add(GameHelper.readSize(src));
													
													
												}
												outerElemIndex2++;
											}
											List<List<EffectType>> outerSkillKeyList3 = new ArrayList<List<EffectType>>();
											outerElemIndex2 = 0;
											// outerElemIndex2 selects the hero's badge list, while
											// outerElemIndex3 counts badges across all heroes.
											// Each pass resets both before it starts.
											int outerElemIndex3 = 0;
											for (HeroData elem : this.stage1)
											{
												
												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
													outerSkillKeyList3.add(new ArrayList<EffectType>());
													int count = outerCountList3.get(outerElemIndex3);
													for(int j = 0; j < count; j++)
														
													{
													
														int skillKeyOrdinal = com.prirevik.common.serial.GameHelper.readInt(src);
														// An out-of-range effect ordinal becomes
														// EffectType.DEFAULT.
														EffectType skillKey =  skillKeyOrdinal < 0 || skillKeyOrdinal >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[skillKeyOrdinal];
														outerSkillKeyList3.get(outerElemIndex3).add(skillKey);
													}
													outerElemIndex3++;
												}
												outerElemIndex2++;
											}
											List<List<String>> outerSkillValueList3 = new ArrayList<List<String>>();
											outerElemIndex2 = 0;
											int outerElemIndex31 = 0;
											for (HeroData elem : this.stage1)
											{
												
												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
													
													outerSkillValueList3.add(new ArrayList<String>());
													int count = outerCountList3.get(outerElemIndex31);
													for(int j = 0; j < count; j++)
														
													{
														// Extras values are strings read with readString, in
														// the same flat badge order as their keys.
														String skillValue = GameHelper.readString(src);
														outerSkillValueList3.get(outerElemIndex31).add(skillValue);
													}
													outerElemIndex31++;
												}
												outerElemIndex2++;
											}
											outerElemIndex2 = 0;
											int outerElemIndex33 = 0;
											for (HeroData elem : this.stage1)
											{
												

												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
													// outerElemIndex33 walks the same flat badge order
													// used for counts, keys and values. For heroes with
													// 2 and 1 badges, hero 0's badges are indexes 0 and
													// 1 and hero 1's badge is index 2.
													List<EffectType> outerSkillKey3 = outerSkillKeyList3.get(outerElemIndex33);
													List<String> outerSkillValue3 = outerSkillValueList3.get(outerElemIndex33);
													int outerCount3 = outerCountList3.get(outerElemIndex33);
													for(int j = 0; j < outerCount3; j++)
													{
														subSubElem.extras.put(outerSkillKey3.get(j), outerSkillValue3.get(j));
														
													}
													outerElemIndex33++;
												}
												outerElemIndex2++;
											}
											break;
										case 2:
											found = false;
											break;
									}
								if(!found) return false;

								// Closes the badge block opened before the health column.
								src.endNested();

								int outerElemIndex11 = 0;
								for (HeroData elem : this.stage1)
								{
									List<BattleMode> outerSkillKey11 = outerSkillKeyList13.get(outerElemIndex11);
									List<Badge> outerSkillValue11 = outerSkillValueList13.get(outerElemIndex11);
									int outerCount11 = outerCountList13.get(outerElemIndex11);
									for(int i = 0; i < outerCount11; i++)
									{
										// Badges are attached to their heroes only after all three
										// badge columns have been read, pairing keys and badges by
										// position.
										elem.modePersistentData.put(outerSkillKey11.get(i), outerSkillValue11.get(i));
										
									}
									outerElemIndex11++;
								}
								
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;

					// Closes the stage1 block opened before the list size.
					src.endNested();
					break;
				case 2:
					found = false;
					break;
			}
		if(!found) return false;

		
		// stage2 and then nodeBonuses are read in that order. A false from either one passes up
		// unchanged and skips everything after it.
		if(!this.readStage2(src)) return false;
		
		if(!this.readNodeBonuses(src)) return false;

		return true;
	}
	
	/**
	 * Reads stage2 with the same nested, column-by-column layout, the same twelve columns and the
	 * same fallback constants as the stage1 block in readFields. this.stage2 is replaced only when
	 * the field's mapped case is 1. Case 2 returns false, and an empty source leaves the default
	 * empty list in place.
	 */
	private boolean readStage2(ByteSource src) throws IOException{
		
		
		boolean found = true;
		if (src.available() != 0)
			switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
			{
				case 1:
					found = true;
					// Opens the stage2 block; writeCompact opens its counterpart before it writes
					// the stage2 size.
					src.beginNested();
					int listSize = GameHelper.readSize(src);
					// Heroes are pre-created with defaults so that every later column fills the
					// same objects by position.
					this.stage2 = new ArrayList<HeroData>(listSize);
					for (int i = 0; i < listSize; i++)
					{

						HeroData elem = new HeroData();
						this.stage2.add(elem);
					}
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage2)
								{

									int elemOrdinal2 = com.prirevik.common.serial.GameHelper.readInt(src);
									// The type column comes first again, and unknown ordinals give
									// CharacterType.DEFAULT.
									elem.type = elemOrdinal2 < 0 || elemOrdinal2 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[elemOrdinal2];
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage2)
								{

									int elemOrdinal3 = com.prirevik.common.serial.GameHelper.readInt(src);
									elem.skin = elemOrdinal3 < 0 || elemOrdinal3 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[elemOrdinal3];
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage2)
								{

									int elemOrdinal4 = com.prirevik.common.serial.GameHelper.readInt(src);
									elem.rarity = elemOrdinal4 < 0 || elemOrdinal4 >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[elemOrdinal4];
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage2)
								{
									
									int elem5 = GameHelper.readInt(src);
									elem.level = elem5;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage2)
								{
									
									int elem6 = GameHelper.readInt(src);
									elem.eXP = elem6;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage2)
								{
									
									int elem7 = GameHelper.readInt(src);
									elem.stars = elem7;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage2)
								{
									
									boolean elem8 = GameHelper.readBool(src);
									elem.isLegendary = elem8;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage2)
								{
									
									boolean elem9 = GameHelper.readBool(src);
									elem.isMercenary = elem9;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								for (HeroData elem : this.stage2)
								{
									
									int elem10 = GameHelper.readInt(src);
									elem.heroNum = elem10;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								// Skills counts for all heroes come first, then all key ordinals,
								// then all int values, exactly as for stage1.
								List<Integer> outerCountList11 = new ArrayList<Integer>();
								for (HeroData elem : this.stage2)
								{
								
									elem.skills = new EnumMap<Rarity , Integer>(Rarity.class);

									outerCountList11.add(GameHelper.readSize(src));
								}
								List<List<Rarity>> outerSkillKeyList11 = new ArrayList<List<Rarity>>();
								int outerElemIndex11 = 0;
								for (HeroData elem : this.stage2)
								{
									outerSkillKeyList11.add(new ArrayList<Rarity >());
									int count = outerCountList11.get(outerElemIndex11);
									for(int j = 0; j < count; j++)
									{
									
										int skillKeyOrdinal = com.prirevik.common.serial.GameHelper.readInt(src);
										// An unknown skill key falls back to Rarity.NONE, and
										// duplicates overwrite earlier entries.
										Rarity skillKey =  skillKeyOrdinal < 0 || skillKeyOrdinal >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[skillKeyOrdinal];
										outerSkillKeyList11.get(outerElemIndex11).add(skillKey);
									}
									outerElemIndex11++;
								}
								List<List<Integer>> outerSkillValueList11 = new ArrayList<List<Integer>>();
								int outerElemIndex11Value = 0;
								for (HeroData elem : this.stage2)
								{
									outerSkillValueList11.add(new ArrayList<Integer>());
									int count = outerCountList11.get(outerElemIndex11Value);
									for(int j = 0; j < count; j++)
									{
										Integer skillValue = GameHelper.readInt(src);
										outerSkillValueList11.get(outerElemIndex11Value).add(skillValue);
									}
									outerElemIndex11Value++;
								}
								int outerElemIndex = 0;
								for (HeroData elem : this.stage2)
								{
									List<Rarity> outerSkillKey = outerSkillKeyList11.get(outerElemIndex);
									List<Integer> outerSkillValue = outerSkillValueList11.get(outerElemIndex);
									int outerCount = outerCountList11.get(outerElemIndex);
									for(int j = 0; j < outerCount; j++)
									{
										elem.skills.put(outerSkillKey.get(j), outerSkillValue.get(j));
										
									}
									outerElemIndex++;
								}
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								List<Integer> outerCountList12 = new ArrayList<Integer>();
								for (HeroData elem : this.stage2)
								{
								
									elem.items = new EnumMap<StarLevel , EquippedItemDataMessage>(StarLevel.class);

									outerCountList12.add(GameHelper.readSize(src));
								}
								List<List<StarLevel>> outerSkillKeyList12 = new ArrayList<List<StarLevel>>();
								int outerElemIndex12 = 0;
								for (HeroData elem : this.stage2)
								{
									outerSkillKeyList12.add(new ArrayList<StarLevel >());
									int count = outerCountList12.get(outerElemIndex12);
									for(int j = 0; j < count; j++)
									{
									
										int skillKeyOrdinal = com.prirevik.common.serial.GameHelper.readInt(src);
										StarLevel skillKey =  skillKeyOrdinal < 0 || skillKeyOrdinal >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[skillKeyOrdinal];
										outerSkillKeyList12.get(outerElemIndex12).add(skillKey);
									}
									outerElemIndex12++;
								}
								List<List<EquippedItemDataMessage>> outerSkillValueList12 = new ArrayList<List<EquippedItemDataMessage>>();
								// The item values block holds only the type column, as in stage1.
								src.beginNested();
								int outerElemIndex12Value = 0;
								for (HeroData elem : this.stage2)
								{
									outerSkillValueList12.add(new ArrayList<EquippedItemDataMessage>());
									int count = outerCountList12.get(outerElemIndex12Value);
									for(int j = 0; j < count; j++)
									{
										EquippedItemDataMessage skillValue = new EquippedItemDataMessage();
										outerSkillValueList12.get(outerElemIndex12Value).add(skillValue);
									}
									outerElemIndex12Value++;
								}
							
								found = true;
								if (src.available() != 0)
									switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
									{
										case 1:
											int outerElemIndex2 = 0;
											for (HeroData elem : this.stage2)
											{
												for(EquippedItemDataMessage subSubElem : outerSkillValueList12.get(outerElemIndex2))
												{
												
													int elemOrdinal36 = com.prirevik.common.serial.GameHelper.readInt(src);
													subSubElem.type = elemOrdinal36 < 0 || elemOrdinal36 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[elemOrdinal36];
												}
												outerElemIndex2++;
											}
											break;
										case 2:
											found = false;
											break;
									}
								if(!found) return false;

								// Closed before the item maps are assembled, to match the writer's
								// endNested after the type column.
								src.endNested();

								int outerElemIndex = 0;
								for (HeroData elem : this.stage2)
								{
									List<StarLevel> outerSkillKey = outerSkillKeyList12.get(outerElemIndex);
									List<EquippedItemDataMessage> outerSkillValue = outerSkillValueList12.get(outerElemIndex);
									int outerCount = outerCountList12.get(outerElemIndex);
									for(int j = 0; j < outerCount; j++)
									{
										elem.items.put(outerSkillKey.get(j), outerSkillValue.get(j));
										
									}
									outerElemIndex++;
								}
								
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;
					
					
					found = true;
					if (src.available() != 0)
						switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
						{
							case 1:
								List<Integer> outerCountList13 = new ArrayList<Integer>();
								for (HeroData elem : this.stage2)
								{
								
									elem.modePersistentData = new EnumMap<BattleMode , Badge>(BattleMode.class);

									outerCountList13.add(GameHelper.readSize(src));
								}
								List<List<BattleMode>> outerSkillKeyList13 = new ArrayList<List<BattleMode>>();
								int outerElemIndex13 = 0;
								for (HeroData elem : this.stage2)
								{
									outerSkillKeyList13.add(new ArrayList<BattleMode >());
									int count = outerCountList13.get(outerElemIndex13);
									for(int j = 0; j < count; j++)
									{
									
										int skillKeyOrdinal = com.prirevik.common.serial.GameHelper.readInt(src);
										BattleMode skillKey =  skillKeyOrdinal < 0 || skillKeyOrdinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[skillKeyOrdinal];
										outerSkillKeyList13.get(outerElemIndex13).add(skillKey);
									}
									outerElemIndex13++;
								}
								List<List<Badge>> outerSkillValueList13 = new ArrayList<List<Badge>>();
								// The badge block covers the health, energy and extras columns.
								src.beginNested();
								int outerElemIndex131 = 0;
								for (HeroData elem : this.stage2)
								{
									outerSkillValueList13.add(new ArrayList<Badge>());
									int count = outerCountList13.get(outerElemIndex131);
									for(int j = 0; j < count; j++)
									{
										Badge skillValue = new Badge();
										outerSkillValueList13.get(outerElemIndex131).add(skillValue);
									}
									outerElemIndex131++;
								}
								
								found = true;
								if (src.available() != 0)
									switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
									{
										case 1:
											int outerElemIndex2 = 0;
											for (HeroData elem : this.stage2)
											{
												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
													
													int elemPrimit = GameHelper.readInt(src);
													subSubElem.health = elemPrimit;
													
												}
												outerElemIndex2++;
											}
											break;
										case 2:
											found = false;
											break;
									}
								if(!found) return false;
								
								
								found = true;
								if (src.available() != 0)
									switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
									{
										case 1:
											int outerElemIndex2 = 0;
											for (HeroData elem : this.stage2)
											{
												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
													
													int elemPrimit = GameHelper.readInt(src);
													subSubElem.energy = elemPrimit;
													
												}
												outerElemIndex2++;
											}
											break;
										case 2:
											found = false;
											break;
									}
								if(!found) return false;
								
								
								found = true;
								if (src.available() != 0)
									switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
									{
										case 1:
											// Extras lists are flat over all badges of all heroes
											// and are addressed by a running badge counter.
											List<Integer> outerCountList3 = new ArrayList<Integer>();
											int outerElemIndex2 = 0;
											for (HeroData elem : this.stage2)
											{
												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
												
													subSubElem.extras = new EnumMap<EffectType, String>(EffectType.class);
													
													outerCountList3.add(GameHelper.readSize(src));
													
													
												}
												outerElemIndex2++;
											}
											List<List<EffectType>> outerSkillKeyList3 = new ArrayList<List<EffectType>>();
											outerElemIndex2 = 0;
											int outerElemIndex3 = 0;
											for (HeroData elem : this.stage2)
											{
												
												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
													outerSkillKeyList3.add(new ArrayList<EffectType>());
													int count = outerCountList3.get(outerElemIndex3);
													for(int j = 0; j < count; j++)
														
													{
													
														int skillKeyOrdinal = com.prirevik.common.serial.GameHelper.readInt(src);
														EffectType skillKey =  skillKeyOrdinal < 0 || skillKeyOrdinal >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[skillKeyOrdinal];
														outerSkillKeyList3.get(outerElemIndex3).add(skillKey);
													}
													outerElemIndex3++;
												}
												outerElemIndex2++;
											}
											List<List<String>> outerSkillValueList3 = new ArrayList<List<String>>();
											outerElemIndex2 = 0;
											int outerElemIndex31 = 0;
											for (HeroData elem : this.stage2)
											{
												
												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
													
													outerSkillValueList3.add(new ArrayList<String>());
													int count = outerCountList3.get(outerElemIndex31);
													for(int j = 0; j < count; j++)
														
													{
														String skillValue = GameHelper.readString(src);
														outerSkillValueList3.get(outerElemIndex31).add(skillValue);
													}
													outerElemIndex31++;
												}
												outerElemIndex2++;
											}
											outerElemIndex2 = 0;
											int outerElemIndex33 = 0;
											for (HeroData elem : this.stage2)
											{
												

												for(Badge subSubElem : outerSkillValueList13.get(outerElemIndex2))
												{
													List<EffectType> outerSkillKey3 = outerSkillKeyList3.get(outerElemIndex33);
													List<String> outerSkillValue3 = outerSkillValueList3.get(outerElemIndex33);
													int outerCount3 = outerCountList3.get(outerElemIndex33);
													for(int j = 0; j < outerCount3; j++)
													{
														// Badge k takes the k-th key and value lists, in the
														// same order used when its count was read.
														subSubElem.extras.put(outerSkillKey3.get(j), outerSkillValue3.get(j));
														
													}
													outerElemIndex33++;
												}
												outerElemIndex2++;
											}
											break;
										case 2:
											found = false;
											break;
									}
								if(!found) return false;

								// Closes the stage2 badge block.
								src.endNested();

								int outerElemIndex11 = 0;
								for (HeroData elem : this.stage2)
								{
									List<BattleMode> outerSkillKey11 = outerSkillKeyList13.get(outerElemIndex11);
									List<Badge> outerSkillValue11 = outerSkillValueList13.get(outerElemIndex11);
									int outerCount11 = outerCountList13.get(outerElemIndex11);
									for(int i = 0; i < outerCount11; i++)
									{
										elem.modePersistentData.put(outerSkillKey11.get(i), outerSkillValue11.get(i));
										
									}
									outerElemIndex11++;
								}
								
								break;
							case 2:
								found = false;
								break;
						}
					if(!found) return false;

					// Closes the stage2 block opened before the list size.
					src.endNested();
					break;
				case 2:
					found = false;
					break;
			}
		if(!found) return false;

		

		return true;
	}
	
	/**
	 * Reads the single nodeBonuses map as a count, then that many key ordinals, then that many int
	 * values, pairing them by position. The one-element lists mirror the per-hero lists used for
	 * the hero maps. A fresh EnumMap replaces the field only when the field is present with case
	 * 1. Case 2 returns false, and an empty source keeps the default empty map.
	 */
	private boolean readNodeBonuses(ByteSource src) throws IOException{
		
		boolean found = true;
		if (src.available() != 0)
			switch (TagSwitchMap.CASES[readFieldType(16,src)-1])
			{
				case 1:
					List<Integer> outerCountList31 = new ArrayList<Integer>();
				
					this.nodeBonuses = new EnumMap<WarBonusType, Integer>(WarBonusType.class);

					// There is only one map, so exactly one count is read, and it governs both the
					// key pass and the value pass.
					outerCountList31.add(GameHelper.readSize(src));
					
					List<List<WarBonusType>> outerSkillKeyList31 = new ArrayList<List<WarBonusType>>();
					int outerElemIndex31 = 0;
					outerSkillKeyList31.add(new ArrayList<WarBonusType >());
					int count = outerCountList31.get(outerElemIndex31);
					for(int j = 0; j < count; j++)
					{
					
						int skillKeyOrdinal = com.prirevik.common.serial.GameHelper.readInt(src);
						// An out-of-range key becomes WarBonusType.NONE. If two keys decode to the
						// same constant, the later value wins and the map ends up with fewer
						// entries than the count.
						WarBonusType skillKey =  skillKeyOrdinal < 0 || skillKeyOrdinal >= WarBonusType.getCachedValues().length ? WarBonusType.NONE : WarBonusType.getCachedValues()[skillKeyOrdinal];
						outerSkillKeyList31.get(outerElemIndex31).add(skillKey);
					}
					
					
					List<List<Integer>> outerSkillValueList31 = new ArrayList<List<Integer>>();
					int outerElemIndex31Value = 0;
					outerSkillValueList31.add(new ArrayList<Integer>());
					int count2 = outerCountList31.get(outerElemIndex31Value);
					for(int j = 0; j < count2; j++)
					{
						// The values are read only after every key, matching writeCompact, which
						// writes all keys before any value.
						Integer skillValue = GameHelper.readInt(src);
						outerSkillValueList31.get(outerElemIndex31Value).add(skillValue);
					}
					
					
					
					int outerElemIndex = 0;
					List<WarBonusType> outerSkillKey = outerSkillKeyList31.get(outerElemIndex);
					List<Integer> outerSkillValue = outerSkillValueList31.get(outerElemIndex);
					int outerCount = outerCountList31.get(outerElemIndex);
					for(int j = 0; j < outerCount; j++)
					{
						// With count 2, keys k0 and k1 and values v0 and v1, the map gets k0 to v0
						// and k1 to v1; a count of zero leaves it empty.
						this.nodeBonuses.put(outerSkillKey.get(j), outerSkillValue.get(j));
					}
					
					break;
				case 2:
					found = false;
					break;
			}
		if(!found) return false;
		
		return true;
	}
	
	// Legacy format: each field after the first is preceded by a 42 marker
	private void readFull(ByteSource src, boolean v2) throws IOException{
		// warId comes first with no marker, because the constructor has already consumed the
		// format tag.
		this.warId = GameHelper.readLong(src);
		
		// Every later field is guarded by an int marker that must equal 42. A different marker
		// ends parsing, leaving that field and all later ones at their defaults, and the
		// mismatched int stays consumed.
		if (src.available() != 0)
			if(GameHelper.readInt(src) == 42) {
				int nodeOrdinal2 = com.prirevik.common.serial.GameHelper.readInt(src);
				// The same range guard as the compact path, falling back to Tier.DEFAULT.
				this.node = nodeOrdinal2 < 0 || nodeOrdinal2 >= Tier.getCachedValues().length ? Tier.DEFAULT : Tier.getCachedValues()[nodeOrdinal2];
				
				if (src.available() != 0)
					if(GameHelper.readInt(src) == 42) {
						this.memberId = GameHelper.readLong(src);
						
						if (src.available() != 0)
							if(GameHelper.readInt(src) == 42) {
								int lineupType = GameHelper.readInt(src);
								// Unknown lineup ordinals give BattleType.DEFAULT.
								this.lineupType = lineupType < 0 || lineupType >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[lineupType];
								
								if (src.available() != 0)
									if(GameHelper.readInt(src) == 42) {
										// The hero list length comes first, then each HeroData
										// decodes itself with its own readFull, in list order, and
										// is appended.
										int listSize = GameHelper.readSize(src);
										this.stage1 = new ArrayList<HeroData>(listSize);
										for(int i = 0; i < listSize; i++) {
											HeroData elem = new HeroData();
											elem.readFull(src, false);
											this.stage1.add(elem);
										}
										
										if (src.available() != 0)
											if(GameHelper.readInt(src) == 42) {
												// stage2 uses the same length-then-heroes layout as
												// stage1.
												int listSize2 = GameHelper.readSize(src);
												this.stage2 = new ArrayList<HeroData>(listSize2);
												for(int i = 0; i < listSize2; i++) {
													HeroData elem = new HeroData();
													elem.readFull(src, false);
													this.stage2.add(elem);
												}
												
												if (src.available() != 0)
													if(GameHelper.readInt(src) == 42) {
														int listSize3 = GameHelper.readSize(src);
														// This path builds a HashMap sized to the count,
														// unlike the EnumMap used by the compact path and by
														// the field default. Keys and values arrive
														// interleaved, one pair at a time, and duplicate
														// decoded keys overwrite.
														this.nodeBonuses = new HashMap<WarBonusType, Integer>(listSize3);
														for(int i = 0; i < listSize3; i++) {
															int mapTmpOrdinal = GameHelper.readInt(src);
															WarBonusType mapKey = mapTmpOrdinal < 0 || mapTmpOrdinal >= WarBonusType.getCachedValues().length ? WarBonusType.NONE : WarBonusType.getCachedValues()[mapTmpOrdinal];
															Integer mapVal = GameHelper.readInt(src);
															this.nodeBonuses.put(mapKey, mapVal);
														}
													}
											}
										
									}
							}
							
					}
			}
	}
	
	/**
	 * These defaults stand for any field absent from the stream: DEFAULT enum constants, zero ids,
	 * empty lists and an empty EnumMap.
	 */
	public Tier node = Tier.DEFAULT;
	public long warId = 0L;
	public long memberId = 0L;
	public BattleType lineupType = BattleType.DEFAULT;
	/**
	 * Readers replace these lists outright instead of appending, so a decoded message never mixes
	 * in default entries.
	 */
	public List<HeroData> stage1 = new ArrayList<HeroData>(0);
	public List<HeroData> stage2 = new ArrayList<HeroData>(0);
	/**
	 * Replaced by a fresh EnumMap in the compact reader and by a HashMap in the legacy reader.
	 */
	public Map<WarBonusType, Integer> nodeBonuses = new EnumMap<WarBonusType, Integer>(WarBonusType.class);

	/**
	 * Writes the compact format in the exact order readFields consumes it. A 16 marker byte
	 * precedes each field: warId, the node ordinal, memberId, the lineupType ordinal, the two hero
	 * blocks and the bonus map. writeCompact itself writes no leading format tag. The hero lists
	 * are written column by column inside nested blocks, and every map is written as all counts,
	 * then all keys, then all values.
	 */
	@Override
	public final void writeCompact(GruntOutputStream dst) throws IOException {
		// 16 is the same value readFields passes to readFieldType before each field.
		dst.write(16);
		GameHelper.writeLong(dst, this.warId);
		dst.write(16);
		GameHelper.writeInt(dst, this.node.ordinal());
		dst.write(16);
		GameHelper.writeLong(dst, this.memberId);
		dst.write(16);
		GameHelper.writeInt(dst, this.lineupType.ordinal());
		dst.write(16);
		{
			// The nested block opens before the size, matching the reader's beginNested followed
			// by readSize.
			dst.beginNested();
			GameHelper.writeInt(dst, this.stage1.size());
			dst.write(16);
			// Enums go out as ordinals, so reordering the constants of these enums changes what a
			// stored or in-flight message decodes to.
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeInt(dst, elem.type.ordinal());
			}
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeInt(dst, elem.skin.ordinal());
			}
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeInt(dst, elem.rarity.ordinal());
			}
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeInt(dst, elem.level);
			}
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeInt(dst, elem.eXP);
			}
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeInt(dst, elem.stars);
			}
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeBool(dst, elem.isLegendary);
			}
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeBool(dst, elem.isMercenary);
			}
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeInt(dst, elem.heroNum);
			}
			dst.write(16);
			// Skill counts for every hero are written before any key, which the reader's
			// three-pass order relies on.
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeInt(dst, elem.skills.size());
			}
			
			// orders records each map's key iteration order so that the value pass writes values
			// in the same sequence as the keys. It is a HashMap keyed by the maps themselves, so
			// two heroes with equal maps share one entry: the second put replaces the list and
			// then adds the same keys again. EnumMaps iterate in ordinal order, so that list
			// matches what was written for both heroes.
			Map<Map<Rarity, Integer>, List<Rarity>> orders = new HashMap<Map<Rarity, Integer>, List<Rarity>>();
			for (HeroData elem : this.stage1)
			{
				orders.put(elem.skills, new ArrayList<Rarity>());
				for (Rarity s : elem.skills.keySet())
				{
					GameHelper.writeInt(dst, s.ordinal());
					orders.get(elem.skills).add(s);
				}
			}
			for (HeroData elem : this.stage1)
			{
				for (Rarity s : orders.get(elem.skills))
				{
					// The Integer is unboxed as it is written, and values follow the keys of all
					// heroes, matching the reader's separate key and value passes.
					GameHelper.writeInt(dst, elem.skills.get(s));
				}
			}
			
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeInt(dst, elem.items.size());
			}
			
			Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> orders2 = new HashMap<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>>();
			for (HeroData elem : this.stage1)
			{
				orders2.put(elem.items, new ArrayList<StarLevel>());
				for (StarLevel s : elem.items.keySet())
				{
					GameHelper.writeInt(dst, s.ordinal());
					orders2.get(elem.items).add(s);
				}
			}
			// Item values get their own nested block, opened after the keys and closed after the
			// type column, which is the only item attribute written.
			dst.beginNested();
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				for (StarLevel s : orders2.get(elem.items))
				{
					GameHelper.writeInt(dst, elem.items.get(s).type.ordinal());
				}
			}
			
			dst.endNested();
			
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				GameHelper.writeInt(dst, elem.modePersistentData.size());
			}
			
			Map<Map<BattleMode, Badge>, List<BattleMode>> orders3 = new HashMap<Map<BattleMode, Badge>, List<BattleMode>>();
			for (HeroData elem : this.stage1)
			{
				orders3.put(elem.modePersistentData, new ArrayList<BattleMode>());
				for (BattleMode s : elem.modePersistentData.keySet())
				{
					GameHelper.writeInt(dst, s.ordinal());
					orders3.get(elem.modePersistentData).add(s);
				}
			}
			
			// The badge block holds three columns, health, energy and extras, each preceded by a
			// 16 marker.
			dst.beginNested();
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				for (BattleMode s : orders3.get(elem.modePersistentData))
				{
					GameHelper.writeInt(dst, elem.modePersistentData.get(s).health);
				}
			}
			dst.write(16);
			for (HeroData elem : this.stage1)
			{
				for (BattleMode s : orders3.get(elem.modePersistentData))
				{
					GameHelper.writeInt(dst, elem.modePersistentData.get(s).energy);
				}
			}
			// This marker introduces the extras column. Its counts go out per badge, walking
			// heroes in list order and badges in the recorded key order.
			dst.write(16);
			
			
			for (HeroData elem : this.stage1)
			{
				for (BattleMode s : orders3.get(elem.modePersistentData))
				{
					Badge hbd = elem.modePersistentData.get(s);
					GameHelper.writeInt(dst, hbd.extras.size());
				}
			}
			
			// orders4 plays the role of orders for the extras maps, keyed by those maps, so their
			// string values follow the same key order.
			Map<Map<EffectType, String>, List<EffectType>> orders4 = new HashMap<Map<EffectType, String>, List<EffectType>>();
			for (HeroData elem : this.stage1)
			{
				for (BattleMode s : orders3.get(elem.modePersistentData))
				{
					Badge hbd = elem.modePersistentData.get(s);
					orders4.put(hbd.extras, new ArrayList<EffectType>());
					for (EffectType t : hbd.extras.keySet())
					{
						GameHelper.writeInt(dst, t.ordinal());
						orders4.get(hbd.extras).add(t);
					}
				}
				
			}
			for (HeroData elem : this.stage1)
			{
				for (BattleMode s : orders3.get(elem.modePersistentData))
				{
					Badge hbd = elem.modePersistentData.get(s);
					for (EffectType t : orders4.get(hbd.extras))
					{
						GameHelper.writeString(dst, hbd.extras.get(t));
					}
				}
			}
			
			// Two closes: the badge block first, then the stage1 block opened before the size.
			dst.endNested();
			dst.endNested();
		
		}
		dst.write(16);
		{
			// stage2 repeats the stage1 layout exactly, because readStage2 parses it with the same
			// column order.
			dst.beginNested();
			GameHelper.writeInt(dst, this.stage2.size());
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeInt(dst, elem.type.ordinal());
			}
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeInt(dst, elem.skin.ordinal());
			}
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeInt(dst, elem.rarity.ordinal());
			}
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeInt(dst, elem.level);
			}
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeInt(dst, elem.eXP);
			}
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeInt(dst, elem.stars);
			}
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeBool(dst, elem.isLegendary);
			}
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeBool(dst, elem.isMercenary);
			}
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeInt(dst, elem.heroNum);
			}
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeInt(dst, elem.skills.size());
			}
			
			Map<Map<Rarity, Integer>, List<Rarity>> orders = new HashMap<Map<Rarity, Integer>, List<Rarity>>();
			for (HeroData elem : this.stage2)
			{
				orders.put(elem.skills, new ArrayList<Rarity>());
				for (Rarity s : elem.skills.keySet())
				{
					GameHelper.writeInt(dst, s.ordinal());
					orders.get(elem.skills).add(s);
				}
			}
			for (HeroData elem : this.stage2)
			{
				for (Rarity s : orders.get(elem.skills))
				{
					GameHelper.writeInt(dst, elem.skills.get(s));
				}
			}
			
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeInt(dst, elem.items.size());
			}
			
			Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> orders2 = new HashMap<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>>();
			for (HeroData elem : this.stage2)
			{
				orders2.put(elem.items, new ArrayList<StarLevel>());
				for (StarLevel s : elem.items.keySet())
				{
					GameHelper.writeInt(dst, s.ordinal());
					orders2.get(elem.items).add(s);
				}
			}
			dst.beginNested();
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				for (StarLevel s : orders2.get(elem.items))
				{
					GameHelper.writeInt(dst, elem.items.get(s).type.ordinal());
				}
			}
			
			dst.endNested();
			
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				GameHelper.writeInt(dst, elem.modePersistentData.size());
			}
			
			Map<Map<BattleMode, Badge>, List<BattleMode>> orders3 = new HashMap<Map<BattleMode, Badge>, List<BattleMode>>();
			for (HeroData elem : this.stage2)
			{
				orders3.put(elem.modePersistentData, new ArrayList<BattleMode>());
				for (BattleMode s : elem.modePersistentData.keySet())
				{
					GameHelper.writeInt(dst, s.ordinal());
					orders3.get(elem.modePersistentData).add(s);
				}
			}
			
			dst.beginNested();
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				for (BattleMode s : orders3.get(elem.modePersistentData))
				{
					GameHelper.writeInt(dst, elem.modePersistentData.get(s).health);
				}
			}
			dst.write(16);
			for (HeroData elem : this.stage2)
			{
				for (BattleMode s : orders3.get(elem.modePersistentData))
				{
					GameHelper.writeInt(dst, elem.modePersistentData.get(s).energy);
				}
			}
			dst.write(16);
			
			
			for (HeroData elem : this.stage2)
			{
				for (BattleMode s : orders3.get(elem.modePersistentData))
				{
					Badge hbd = elem.modePersistentData.get(s);
					GameHelper.writeInt(dst, hbd.extras.size());
				}
			}
			
			Map<Map<EffectType, String>, List<EffectType>> orders4 = new HashMap<Map<EffectType, String>, List<EffectType>>();
			for (HeroData elem : this.stage2)
			{
				for (BattleMode s : orders3.get(elem.modePersistentData))
				{
					Badge hbd = elem.modePersistentData.get(s);
					orders4.put(hbd.extras, new ArrayList<EffectType>());
					for (EffectType t : hbd.extras.keySet())
					{
						GameHelper.writeInt(dst, t.ordinal());
						orders4.get(hbd.extras).add(t);
					}
				}
				
			}
			for (HeroData elem : this.stage2)
			{
				for (BattleMode s : orders3.get(elem.modePersistentData))
				{
					Badge hbd = elem.modePersistentData.get(s);
					for (EffectType t : orders4.get(hbd.extras))
					{
						GameHelper.writeString(dst, hbd.extras.get(t));
					}
				}
			}
			
			// These closes mirror the stage1 pair: the badge block, then the stage2 block.
			dst.endNested();
			dst.endNested();
		}
		dst.write(16);
		// nodeBonuses follows the same map rule with a single map: size, all key ordinals, then
		// values in the recorded key order.
		GameHelper.writeInt(dst, this.nodeBonuses.size());
		
		Map<Map<WarBonusType, Integer>, List<WarBonusType>> orders5 = new HashMap<Map<WarBonusType, Integer>, List<WarBonusType>>();
		orders5.put(this.nodeBonuses, new ArrayList<WarBonusType>());
		
		for(WarBonusType abilityType : this.nodeBonuses.keySet()) {
			GameHelper.writeInt(dst, abilityType.ordinal());
			orders5.get(this.nodeBonuses).add(abilityType);
		}
		
		for (WarBonusType s : orders5.get(this.nodeBonuses))
		{
			GameHelper.writeInt(dst, this.nodeBonuses.get(s));
		}
	}

	/**
	 * Writes the legacy format: each of the seven fields follows writeInt(42). The ids are written
	 * as longs and the enums as ordinals, each hero writes itself with its own writeFull, and the
	 * bonus map is written as its size followed by key and value pairs. readFull expects warId
	 * with no marker before it, because the reading constructor checks the leading tag first.
	 */
	@Override
	public final void writeFull(GruntOutputStream dst)
			throws IOException {
		GameHelper.writeInt(dst, 42);
		GameHelper.writeLong(dst, this.warId);
		
		GameHelper.writeInt(dst, 42);
		GameHelper.writeInt(dst, this.node.ordinal());
		
		GameHelper.writeInt(dst, 42);
		GameHelper.writeLong(dst, this.memberId);

		GameHelper.writeInt(dst, 42);
		GameHelper.writeInt(dst,  this.lineupType.ordinal());

		
		GameHelper.writeInt(dst, 42);
		// The list size comes before the heroes, so readFull knows how many HeroData readFull
		// calls to make.
		GameHelper.writeInt(dst, this.stage1.size());
		for (HeroData elem: this.stage1) {
			elem.writeFull(dst);
		}
		
		GameHelper.writeInt(dst, 42);
		GameHelper.writeInt(dst, this.stage2.size());
		for (HeroData elem: this.stage2) {
			elem.writeFull(dst);
		}
		
		GameHelper.writeInt(dst, 42);
		GameHelper.writeInt(dst, this.nodeBonuses.size());
		
		// Entries go out as a key ordinal followed by its value, in entry order, which is the
		// interleaved layout readFull expects. The compact form instead writes all keys before all
		// values.
		for(Map.Entry<WarBonusType, Integer> map: this.nodeBonuses.entrySet()) {
			GameHelper.writeInt(dst, map.getKey().ordinal());
			GameHelper.writeInt(dst, map.getValue());
		}
	}

	/**
	 * Builds a one-line summary listing every field in a fixed order; the hero lists and the bonus
	 * map print through their own toString.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("StartWarAttackResponse").append(" [");
		String temp;
		temp = "warID=" + this.warId;
		builder.append(temp);
		temp = ", node=" + this.node;
		builder.append(temp);
		temp = ", memberID=" + this.memberId;
		builder.append(temp);
		temp = ", lineupType=" + this.lineupType;
		builder.append(temp);
		temp = ", stage1=" + this.stage1;
		builder.append(temp);
		temp = ", stage2=" + this.stage2;
		builder.append(temp);
		temp = ", nodeBonuses=" + this.nodeBonuses;
		builder.append(temp);
		builder.append("]");
		return builder.toString();
	}
}
