/*
 * Reads and writes a message made of a hero lineup, two flags, a chat data block, a check-in
 * number, an expiration long and a requested stamina count. The stream constructor chooses a
 * layout from the first byte. With '*', fields follow in a fixed order and each field after heroes
 * is read only if the previous one was and a '*' int marker comes first. With '+', each field is
 * preceded by a type from readFieldType, mapped through DefaultWireMap.fieldSwitchMap: 1 reads the
 * field and 2 stops reading. Hero lists are stored column by column. readChatData reads the chat
 * block and tells the constructor whether the three trailing fields may still be read, while
 * writeFull and writeCompact emit the seven fields in the order the readers consume them.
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
import java.util.List;

/**
 * A field that the stream omits, skips or cuts off keeps its initializer value, so a partly read
 * message is still fully populated with defaults.
 */
public final class GuildChatExtra extends Message {

	/**
	 * Starts as a non-null LineupData because both write methods call into it with no null check.
	 * In the '*' layout it is read whole by readFull; in the '+' layout it is rebuilt column by
	 * column.
	 */
	private LineupData				heroes				= new LineupData();
	/**
	 * Stays false when the stream ends before this field or its '*' marker is missing.
	 */
	private boolean					sticky				= false;
	/**
	 * Always the third field in both write methods, right after sticky, and read in that same
	 * position by both layouts.
	 */
	private boolean					motd				= false;
	/**
	 * Replaced by a fresh ChatData only when its field is present; in the '+' layout readChatData
	 * fills its heroes lineup and its extra map.
	 */
	private ChatData				chatData			= new ChatData();
	/**
	 * toString prints this field under the label guildCheckinNum.
	 */
	private int						checkinNum			= 0;
	/**
	 * The only long in the message, read with readLong and written with writeLong; it stays 0 when
	 * absent.
	 */
	private long					expiration			= 0;
	/**
	 * Last field in every layout, so its tagged read has no end case and any bytes after it are
	 * left unread.
	 */
	private int						staminaRequested	= 0;

	/**
	 * Builds the message from a stream. An empty source gives version 1 with every default, and a
	 * first byte other than '*' or '+' throws a RuntimeException.
	 */
	@SuppressWarnings("unused")
	public GuildChatExtra(ByteSource is) throws IOException {
		// Uses the same name string as the no-argument constructor.
		super("GuildChatExtra1", is);
		// Nothing is read from an empty source, so every field keeps its initializer value.
		if (is.available() == 0) {
			setVersion(ProtocolVersion.V1);
		} else {
			// The header is one byte from is.read(), not an int from GameHelper.readInt, unlike
			// the '*' markers checked further on.
			int __pi = is.read();
			// The '*' layout needs three zero bytes after the header. Because && short-circuits,
			// reading stops at the first nonzero byte, and all fields then keep their defaults
			// without any error.
			if (__pi == '*') {
				// Proto 1
				if (is.read() == 0 && is.read() == 0 && is.read() == 0) {
					// Version 1
					setVersion(ProtocolVersion.V1);

					// heroes has no marker of its own: it follows the header bytes directly and is
					// read whole.
					heroes = new LineupData();
					heroes.readFull(is, false);
					// Each later field is guarded twice: bytes must remain and the next int must
					// equal '*'. A wrong marker is consumed, and that field and every field after
					// it are skipped. A stream whose marker after motd is wrong, for example,
					// leaves chatData, checkinNum, expiration and staminaRequested at their
					// defaults.
					if (is.available() != 0) {
						if (GameHelper.readInt(is) == '*') {
							sticky = GameHelper.readBool(is);
							if (is.available() != 0) {
								if (GameHelper.readInt(is) == '*') {
									motd = GameHelper.readBool(is);
									if (is.available() != 0) {
										if (GameHelper.readInt(is) == '*') {
											// A fresh ChatData replaces the default only once its
											// marker has matched.
											chatData = new ChatData();
											chatData.readFull(is, false);
											if (is.available() != 0) {
												if (GameHelper.readInt(is) == '*') {
													checkinNum = GameHelper.readInt(is);
													if (is.available() != 0) {
														if (GameHelper.readInt(is) == '*') {
															// Read as a long here, so a matching writer must
															// spend a long's width on it rather than an int's.
															expiration = GameHelper.readLong(is);
															if (is.available() != 0) {
																if (GameHelper.readInt(is) == '*') {
																	// Nothing follows staminaRequested, so trailing
																	// bytes are ignored.
																	staminaRequested = GameHelper.readInt(is);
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
					}
				}
			} else if (__pi == '+') {
				// Proto 2
				boolean canContinue = true;

				// '+' layout. readFieldType(16, is) minus 1 indexes DefaultWireMap.fieldSwitchMap.
				// Mapped value 1 reads the field, 2 clears canContinue and stops, and any other
				// value matches neither case, so nothing is read and the field keeps its default.
				// break outerSwitch leaves the whole lineup block at once, passing over the
				// endNested calls still pending.
				outerSwitch: if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
				// Mapped value 1 means the lineup follows inside its own nesting level.
				case 1:
					{
						// First nesting level, for the lineup as a whole; it is closed after the
						// inner switch below.
						is.beginNested();
						heroes = new LineupData();
						// The lineup's only field is its unit list. If no bytes remain here,
						// heroes stays an empty LineupData.
						if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
						case 1:
							{
								// Second nesting level, for the unit list; it is closed just
								// before the break that ends this case.
								is.beginNested();

								// The count is checked against the bytes left before the list is
								// sized, so a corrupt count throws an IOException instead of
								// allocating a huge list.
								int listSize___isait = readListSize(is);
								heroes.units = new ArrayList<HeroData>(listSize___isait);
								// Every HeroData is created before any attribute is read, because
								// the attributes come column by column: every hero's type, then
								// every hero's skin, and so on. The loops below rely on the list
								// already holding all heroes in stream order.
								for (int i = 0; i < listSize___isait; i++) {
									HeroData tmpEl___isait = new HeroData();
									heroes.units.add(tmpEl___isait);
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : heroes.units) {
										{
											int __ordinal___isait = GameHelper.readInt(is);
											// Ordinals outside CharacterType's cached values fall
											// back to CharacterType.DEFAULT instead of throwing.
											// With three cached values, both 3 and -1 yield
											// DEFAULT.
											tmpEl___isait.type = __ordinal___isait >= 0 && __ordinal___isait < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[__ordinal___isait] : CharacterType.DEFAULT;
										}
									}
									break;
								case 2:
									// An end signal inside the lineup leaves the remaining columns
									// at their HeroData defaults. Because it clears canContinue,
									// it also skips sticky through staminaRequested.
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : heroes.units) {
										{
											int __ordinal___isait = GameHelper.readInt(is);
											// Uses ItemType.getValues() rather than a cached
											// array; an out-of-range ordinal gives
											// ItemType.DEFAULT.
											tmpEl___isait.skin = __ordinal___isait >= 0 && __ordinal___isait < ItemType.getValues().length ? ItemType.getValues()[__ordinal___isait] : ItemType.DEFAULT;
										}
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : heroes.units) {
										{
											int __ordinal___isait = GameHelper.readInt(is);
											// An unknown rarity ordinal becomes
											// ItemRarity.DEFAULT.
											tmpEl___isait.rarity = __ordinal___isait >= 0 && __ordinal___isait < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[__ordinal___isait] : ItemRarity.DEFAULT;
										}
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : heroes.units) {
										// One int per hero in list order. With an empty list the
										// field type is consumed but no value is read.
										tmpEl___isait.level = GameHelper.readInt(is);
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : heroes.units) {
										// One int per hero, in the same order as level.
										tmpEl___isait.eXP = GameHelper.readInt(is);
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : heroes.units) {
										// One int per hero, same order.
										tmpEl___isait.stars = GameHelper.readInt(is);
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : heroes.units) {
										// One boolean per hero, read with readBool.
										tmpEl___isait.isLegendary = GameHelper.readBool(is);
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : heroes.units) {
										// One boolean per hero, same order as isLegendary.
										tmpEl___isait.isMercenary = GameHelper.readBool(is);
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : heroes.units) {
										// One int per hero; it is the last scalar column before
										// the three per-hero maps.
										tmpEl___isait.heroNum = GameHelper.readInt(is);
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									// Each hero's skills map is read in four passes: all map
									// sizes, then all keys (hero 0's first), then all values in
									// the same order, then the pairs are joined. With two heroes
									// of sizes 2 and 1, the stream holds 2, 1, three key ordinals
									// and three int values, and hero 0 gets the first two pairs.
									List<Integer> __entryKeyCountIndices___isait = new ArrayList<Integer>();
									for (HeroData tmpEl___isait : heroes.units) {
										// Every hero gets a fresh EnumMap even when its size is 0,
										// so once this field is read, skills is non-null for each
										// hero in the list.
										tmpEl___isait.skills = new EnumMap<Rarity, Integer>(Rarity.class);
										int mapSize = GameHelper.readSize(is);
										__entryKeyCountIndices___isait.add(mapSize);
									}

									List<List<Rarity>> __entryKeyIndices___isait = new ArrayList<List<Rarity>>();
									int j = 0;
									for (HeroData k : heroes.units) {
										__entryKeyIndices___isait.add(new ArrayList<Rarity>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(j); i < mapSize; i++) {
											int __ordinal___isait = GameHelper.readInt(is);
											// An unknown Rarity ordinal maps to Rarity.NONE, not
											// to a DEFAULT constant as the other enums do.
											__entryKeyIndices___isait.get(j).add(__ordinal___isait >= 0 && __ordinal___isait < Rarity.getCachedValues().length ? Rarity.getCachedValues()[__ordinal___isait] : Rarity.NONE);
										}
										j++;
									}

									List<List<Integer>> __entryValueIndices___isait = new ArrayList<List<Integer>>();
									int k = 0;
									for (HeroData l : heroes.units) {
										__entryValueIndices___isait.add(new ArrayList<Integer>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(k); i < mapSize; i++) {
											Integer data___isait = GameHelper.readInt(is);
											__entryValueIndices___isait.get(k).add(data___isait);
										}
										k++;
									}

									int h = 0;
									for (HeroData m : heroes.units) {
										List<Rarity> innerList___isait = __entryKeyIndices___isait.get(h);
										List<Integer> innerList2___isait = __entryValueIndices___isait.get(h);
										for (int mapSize_isait = __entryKeyCountIndices___isait.get(h), i = 0; i < mapSize_isait; i++) {
											// EnumMap.put overwrites, so two entries with the same
											// key keep the later value, and the map ends up with
											// fewer entries than its size count.
											m.skills.put((Rarity) innerList___isait.get(i), (Integer) innerList2___isait.get(i));
										}

										h++;
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									// The items maps use the same four passes, but each value is
									// an EquippedItemDataMessage whose attributes are read inside
									// a nesting level of their own.
									List<Integer> __entryKeyCountIndices___isait = new ArrayList<Integer>();
									for (HeroData tmpEl___isait : heroes.units) {
										tmpEl___isait.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
										int mapSize = GameHelper.readSize(is);
										__entryKeyCountIndices___isait.add(mapSize);
									}

									List<List<StarLevel>> __entryKeyIndices___isait = new ArrayList<List<StarLevel>>();
									int j = 0;
									for (HeroData k : heroes.units) {
										__entryKeyIndices___isait.add(new ArrayList<StarLevel>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(j); i < mapSize; i++) {
											int __ordinal___isait = GameHelper.readInt(is);
											// Unknown star-level ordinals fall back to
											// StarLevel.ONE, using getValues() rather than a
											// cached array.
											__entryKeyIndices___isait.get(j).add(__ordinal___isait >= 0 && __ordinal___isait < StarLevel.getValues().length ? StarLevel.getValues()[__ordinal___isait] : StarLevel.ONE);
										}
										j++;
									}

									List<List<EquippedItemDataMessage>> __entryValueIndices___isait = new ArrayList<List<EquippedItemDataMessage>>();
									// The value objects are created inside this nesting level, and
									// it is closed once their type column has been read.
									is.beginNested();
									int k = 0;
									for (HeroData l : heroes.units) {
										__entryValueIndices___isait.add(new ArrayList<EquippedItemDataMessage>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(k); i < mapSize; i++) {
											EquippedItemDataMessage data___isait = new EquippedItemDataMessage();
											__entryValueIndices___isait.get(k).add(data___isait);
										}
										k++;
									}
									// Only the type of each equipped item is read, hero by hero
									// and entry by entry within a hero; h selects each hero's
									// value list.
									if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
									case 1:
										{
											int h = 0;
											for (HeroData tmpEl___isait : heroes.units) {
												for (EquippedItemDataMessage tmpEl3___isait : __entryValueIndices___isait.get(h)) {
													int __ordinal___isait = GameHelper.readInt(is);
													tmpEl3___isait.type = __ordinal___isait >= 0 && __ordinal___isait < ItemType.getValues().length ? ItemType.getValues()[__ordinal___isait] : ItemType.DEFAULT;
												}
												h++;
											}
										}
										break;
									case 2:
										canContinue = false;
										break outerSwitch;
									}
									// Closes the level opened for the item values. An end signal
									// above jumps past it through break outerSwitch.
									is.endNested();

									int h = 0;
									for (HeroData m : heroes.units) {
										List<StarLevel> innerList___isait = __entryKeyIndices___isait.get(h);
										List<EquippedItemDataMessage> innerList2___isait = __entryValueIndices___isait.get(h);
										for (int mapSize_isait = __entryKeyCountIndices___isait.get(h), i = 0; i < mapSize_isait; i++) {
											// Keys and values are joined by position, so the i-th
											// key read for a hero pairs with that hero's i-th
											// item.
											m.items.put((StarLevel) innerList___isait.get(i), (EquippedItemDataMessage) innerList2___isait.get(i));
										}

										h++;
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									// The modePersistentData maps repeat the four passes, with
									// Badge values whose health, energy and extras columns follow
									// in a nested level.
									List<Integer> __entryKeyCountIndices___isait = new ArrayList<Integer>();
									for (HeroData tmpEl___isait : heroes.units) {
										tmpEl___isait.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
										int mapSize = GameHelper.readSize(is);
										__entryKeyCountIndices___isait.add(mapSize);
									}

									List<List<BattleMode>> __entryKeyIndices___isait = new ArrayList<List<BattleMode>>();
									int j = 0;
									for (HeroData k : heroes.units) {
										__entryKeyIndices___isait.add(new ArrayList<BattleMode>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(j); i < mapSize; i++) {
											int __ordinal___isait = GameHelper.readInt(is);
											// An unknown BattleMode ordinal becomes
											// BattleMode.DEFAULT.
											__entryKeyIndices___isait.get(j).add(__ordinal___isait >= 0 && __ordinal___isait < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[__ordinal___isait] : BattleMode.DEFAULT);
										}
										j++;
									}

									List<List<Badge>> __entryValueIndices___isait = new ArrayList<List<Badge>>();
									// The nesting level for the badge columns; it is closed after
									// the extras field.
									is.beginNested();
									int k = 0;
									for (HeroData l : heroes.units) {
										__entryValueIndices___isait.add(new ArrayList<Badge>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(k); i < mapSize; i++) {
											Badge data___isait = new Badge();
											__entryValueIndices___isait.get(k).add(data___isait);
										}
										k++;
									}
									if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
									case 1:
										{
											int h = 0;
											for (HeroData tmpEl___isait : heroes.units) {
												for (Badge tmpEl3___isait : __entryValueIndices___isait.get(h)) {
													// One int per badge, going through all of hero 0's
													// badges before hero 1's.
													tmpEl3___isait.health = GameHelper.readInt(is);
												}
												h++;
											}
										}
										break;
									case 2:
										canContinue = false;
										break outerSwitch;
									}
									if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
									case 1:
										{
											int h = 0;
											for (HeroData tmpEl___isait : heroes.units) {
												for (Badge tmpEl3___isait : __entryValueIndices___isait.get(h)) {
													// One int per badge, in the same order as health.
													tmpEl3___isait.energy = GameHelper.readInt(is);
												}
												h++;
											}
										}
										break;
									case 2:
										canContinue = false;
										break outerSwitch;
									}
									if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
									case 1:
										// extras are maps nested inside map values, so the four
										// passes run over one flat list holding a size for each
										// badge across all heroes. p, r and s walk that flat list
										// while h picks the hero. With hero 0 holding two badges
										// and hero 1 one, flat indices 0 and 1 belong to hero 0
										// and 2 to hero 1.
										List<Integer> __entryKeyCountIndices___isait2 = new ArrayList<Integer>();
										int h = 0;
										for (HeroData tmpEl___isait : heroes.units) {
											for (Badge tmpEl3___isait : __entryValueIndices___isait.get(h)) {
												tmpEl3___isait.extras = new EnumMap<EffectType, String>(EffectType.class);
												int mapSize = GameHelper.readSize(is);
												__entryKeyCountIndices___isait2.add(mapSize);
											}
											h++;
										}

										List<List<EffectType>> __entryKeyIndices___isait2 = new ArrayList<List<EffectType>>();
										h = 0;
										int p = 0;
										for (HeroData tmpEl___isait : heroes.units) {
											for (Badge loc___isait : __entryValueIndices___isait.get(h)) {
												__entryKeyIndices___isait2.add(new ArrayList<EffectType>());
												for (int i = 0, mapSize = __entryKeyCountIndices___isait2.get(p); i < mapSize; i++) {
													int __ordinal___isait = GameHelper.readInt(is);
													// An unknown EffectType ordinal becomes
													// EffectType.DEFAULT.
													__entryKeyIndices___isait2.get(p).add(__ordinal___isait >= 0 && __ordinal___isait < EffectType.getCachedValues().length ? EffectType.getCachedValues()[__ordinal___isait] : EffectType.DEFAULT);
												}
												p++;
											}
											h++;
										}

										List<List<String>> __entryValueIndices___isait2 = new ArrayList<List<String>>();
										h = 0;
										int r = 0;
										for (HeroData tmpEl___isait : heroes.units) {
											for (Badge loc___isait : __entryValueIndices___isait.get(h)) {
												__entryValueIndices___isait2.add(new ArrayList<String>());
												for (int i = 0, mapSize = __entryKeyCountIndices___isait2.get(r); i < mapSize; i++) {
													// Values are strings, read with readString in the
													// same flat badge order as the keys.
													String data___isait = GameHelper.readString(is);
													__entryValueIndices___isait2.get(r).add(data___isait);
												}
												r++;
											}
											h++;
										}

										h = 0;
										int s = 0;
										for (HeroData tmpEl___isait : heroes.units) {
											for (Badge loc___isait : __entryValueIndices___isait.get(h)) {
												List<EffectType> innerList___isait = __entryKeyIndices___isait2.get(s);
												List<String> innerList2___isait = __entryValueIndices___isait2.get(s);
												for (int mapSize_isait = __entryKeyCountIndices___isait2.get(s), i = 0; i < mapSize_isait; i++) {
													// s is the flat badge index, so it must advance once
													// per badge in step with p and r above, or keys
													// would pair with another badge's strings.
													loc___isait.extras.put((EffectType) innerList___isait.get(i), (String) innerList2___isait.get(i));
												}
												s++;
											}
											h++;
										}
										break;
									case 2:
										canContinue = false;
										break outerSwitch;
									}
									// Closes the badge nesting level before the mode maps are
									// joined.
									is.endNested();

									int t = 0;
									for (HeroData m : heroes.units) {
										List<BattleMode> innerList___isait = __entryKeyIndices___isait.get(t);
										List<Badge> innerList2___isait = __entryValueIndices___isait.get(t);
										for (int mapSize_isait = __entryKeyCountIndices___isait.get(t), i = 0; i < mapSize_isait; i++) {
											// Joins each hero's mode keys to its badges by
											// position; a repeated BattleMode keeps the later
											// badge.
											m.modePersistentData.put((BattleMode) innerList___isait.get(i), (Badge) innerList2___isait.get(i));
										}

										t++;
									}
									break;
								case 2:
									canContinue = false;
									break outerSwitch;
								}
								// Closes the unit-list level; the break then leaves the LineupData
								// switch.
								is.endNested();
								break;
							}
						case 2:
							// An end signal where the unit list would start leaves heroes empty
							// and skips every later field.
							canContinue = false;
							break outerSwitch;
						}
						// Closes the lineup level, which is reached on every path through the
						// inner switch except a labeled break.
						is.endNested();
					}
					break;
				case 2:
					// An end signal before the lineup leaves every field at its default.
					canContinue = false;
					break outerSwitch;
				}

				// canContinue is false only after an end signal in the lineup; the later fields
				// then keep their defaults.
				if (canContinue) {
					// The scalar fields use the same tag check, but here an end signal simply
					// returns from the constructor.
					if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
					case 1:
						sticky = GameHelper.readBool(is);
						break;
					case 2:
						return;
					}
					if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
					case 1:
						motd = GameHelper.readBool(is);
						break;
					case 2:
						return;
					}
					// readChatData returns false only on an end signal, which skips the three
					// trailing fields. When the chat field is absent or has another mapped value
					// it returns true, and the trailing fields are still tried.
					if (readChatData(is)) {
						if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
						case 1:
							checkinNum = GameHelper.readInt(is);
							break;
						case 2:
							return;
						}
						if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
						case 1:
							expiration = GameHelper.readLong(is);
							break;
						case 2:
							return;
						}
						// No case 2 because nothing follows this field.
						if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
						case 1:
							staminaRequested = GameHelper.readInt(is);
							break;
						}
					}
				}

			} else {
				// The header byte is shown as its int value, so a first byte '#' appears as 35.
				throw new RuntimeException("Incompatable grunt version '" + __pi + "'");
			}
		}
	}

	// Reads a list size; each element needs data of its own, so the size cannot exceed the bytes left.
	private static int readListSize(ByteSource is) throws IOException {
		int size = GameHelper.readSize(is);
		// A negative count is rejected too. With 10 bytes left, a count of 11 throws before any
		// HeroData is created.
		if (size < 0 || size > is.available()) {
			throw new IOException("Invalid list size " + size);
		}
		return size;
	}

	// Reads the chat data field; returns false when the stream signals the end of the message.
	@SuppressWarnings("unused")
	private boolean readChatData(ByteSource is) throws IOException {
		// The chat level opened in case 1 is closed at the end of this switch. Every end signal
		// inside returns false at once, with no further reads.
		if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
		case 1:
			is.beginNested();
			// A fresh ChatData is made as soon as the field is present, even if every inner field
			// turns out absent.
			chatData = new ChatData();
			if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
			case 1:
				{
					is.beginNested();
					// Replaced with an empty LineupData before its unit list is checked, so the
					// old value never survives a present lineup field.
					chatData.heroes = new LineupData();
					boolean canContinue = true;
					// The exits balance nesting as follows: case 1 closes both the unit-list and
					// lineup levels, while the default and no-data paths close only the lineup
					// level. An end signal sets canContinue, and the method returns false right
					// after.
					heroesSwitch: if (is.available() != 0) {
						switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
						case 1:
							{
								is.beginNested();

								// Same checked count and up-front creation as the constructor's
								// lineup, for the same column-by-column reason.
								int listSize___isait = readListSize(is);
								chatData.heroes.units = new ArrayList<HeroData>(listSize___isait);
								for (int i = 0; i < listSize___isait; i++) {
									HeroData tmpEl___isait = new HeroData();
									chatData.heroes.units.add(tmpEl___isait);
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										{
											int __ordinal___isait = GameHelper.readInt(is);
											// The column order and fallbacks match the
											// constructor's lineup: type, skin, rarity, level,
											// eXP, stars, isLegendary, isMercenary, heroNum, then
											// the skills, items and modePersistentData maps.
											tmpEl___isait.type = __ordinal___isait >= 0 && __ordinal___isait < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[__ordinal___isait] : CharacterType.DEFAULT;
										}
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										{
											int __ordinal___isait = GameHelper.readInt(is);
											tmpEl___isait.skin = __ordinal___isait >= 0 && __ordinal___isait < ItemType.getValues().length ? ItemType.getValues()[__ordinal___isait] : ItemType.DEFAULT;
										}
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										{
											int __ordinal___isait = GameHelper.readInt(is);
											tmpEl___isait.rarity = __ordinal___isait >= 0 && __ordinal___isait < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[__ordinal___isait] : ItemRarity.DEFAULT;
										}
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										tmpEl___isait.level = GameHelper.readInt(is);
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										tmpEl___isait.eXP = GameHelper.readInt(is);
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										tmpEl___isait.stars = GameHelper.readInt(is);
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										tmpEl___isait.isLegendary = GameHelper.readBool(is);
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										tmpEl___isait.isMercenary = GameHelper.readBool(is);
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										tmpEl___isait.heroNum = GameHelper.readInt(is);
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									// Skills use the same four passes (sizes, keys, values, join),
									// with Rarity.NONE for unknown keys.
									List<Integer> __entryKeyCountIndices___isait = new ArrayList<Integer>();
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										tmpEl___isait.skills = new EnumMap<Rarity, Integer>(Rarity.class);
										int mapSize = GameHelper.readSize(is);
										__entryKeyCountIndices___isait.add(mapSize);
									}

									List<List<Rarity>> __entryKeyIndices___isait = new ArrayList<List<Rarity>>();
									int j = 0;
									for (HeroData loc___isait : chatData.heroes.units) {
										__entryKeyIndices___isait.add(new ArrayList<Rarity>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(j); i < mapSize; i++) {
											int __ordinal___isait = GameHelper.readInt(is);
											__entryKeyIndices___isait.get(j).add(__ordinal___isait >= 0 && __ordinal___isait < Rarity.getCachedValues().length ? Rarity.getCachedValues()[__ordinal___isait] : Rarity.NONE);
										}
										j++;
									}

									List<List<Integer>> __entryValueIndices___isait = new ArrayList<List<Integer>>();
									int k = 0;
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										__entryValueIndices___isait.add(new ArrayList<Integer>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(k); i < mapSize; i++) {
											Integer data___isait = GameHelper.readInt(is);
											__entryValueIndices___isait.get(k).add(data___isait);
										}
										k++;
									}

									int h = 0;
									for (HeroData m : chatData.heroes.units) {
										List<Rarity> innerList___isait = __entryKeyIndices___isait.get(h);
										List<Integer> innerList2___isait = __entryValueIndices___isait.get(h);
										for (int mapSize_isait = __entryKeyCountIndices___isait.get(h), i = 0; i < mapSize_isait; i++) {
											m.skills.put((Rarity) innerList___isait.get(i), (Integer) innerList2___isait.get(i));
										}
										h++;
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									List<Integer> __entryKeyCountIndices___isait = new ArrayList<Integer>();
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										// Items use the same four passes, with the item types read
										// in a nesting level of their own.
										tmpEl___isait.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
										int mapSize = GameHelper.readSize(is);
										__entryKeyCountIndices___isait.add(mapSize);
									}

									List<List<StarLevel>> __entryKeyIndices___isait = new ArrayList<List<StarLevel>>();
									int j = 0;
									for (HeroData k : chatData.heroes.units) {
										__entryKeyIndices___isait.add(new ArrayList<StarLevel>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(j); i < mapSize; i++) {
											int __ordinal___isait = GameHelper.readInt(is);
											__entryKeyIndices___isait.get(j).add(__ordinal___isait >= 0 && __ordinal___isait < StarLevel.getValues().length ? StarLevel.getValues()[__ordinal___isait] : StarLevel.ONE);
										}
										j++;
									}

									List<List<EquippedItemDataMessage>> __entryValueIndices___isait = new ArrayList<List<EquippedItemDataMessage>>();
									// Opened for the item values and closed after their type
									// column.
									is.beginNested();
									int k = 0;
									for (HeroData loc___isait : chatData.heroes.units) {
										__entryValueIndices___isait.add(new ArrayList<EquippedItemDataMessage>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(k); i < mapSize; i++) {
											EquippedItemDataMessage data___isait = new EquippedItemDataMessage();
											__entryValueIndices___isait.get(k).add(data___isait);
										}
										k++;
									}
									if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
									case 1:
										{
											int h = 0;
											for (HeroData tmpEl___isait : chatData.heroes.units) {
												for (EquippedItemDataMessage tmpEl3___isait : __entryValueIndices___isait.get(h)) {
													int __ordinal___isait = GameHelper.readInt(is);
													tmpEl3___isait.type = __ordinal___isait >= 0 && __ordinal___isait < ItemType.getValues().length ? ItemType.getValues()[__ordinal___isait] : ItemType.DEFAULT;
												}
												h++;
											}
										}
										break;
									case 2:
										canContinue = false;
										break heroesSwitch;
									}
									is.endNested();

									int h = 0;
									for (HeroData m : chatData.heroes.units) {
										List<StarLevel> innerList___isait = __entryKeyIndices___isait.get(h);
										List<EquippedItemDataMessage> innerList2___isait = __entryValueIndices___isait.get(h);
										for (int mapSize_isait = __entryKeyCountIndices___isait.get(h), i = 0; i < mapSize_isait; i++) {
											m.items.put((StarLevel) innerList___isait.get(i), (EquippedItemDataMessage) innerList2___isait.get(i));
										}
										h++;
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
								case 1:
									List<Integer> __entryKeyCountIndices___isait = new ArrayList<Integer>();
									for (HeroData tmpEl___isait : chatData.heroes.units) {
										// Mode data uses the same four passes, with badge columns
										// in a nested level.
										tmpEl___isait.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
										int mapSize = GameHelper.readSize(is);
										__entryKeyCountIndices___isait.add(mapSize);
									}

									List<List<BattleMode>> __entryKeyIndices___isait = new ArrayList<List<BattleMode>>();
									int j = 0;
									for (HeroData k : chatData.heroes.units) {
										__entryKeyIndices___isait.add(new ArrayList<BattleMode>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(j); i < mapSize; i++) {
											int __ordinal___isait = GameHelper.readInt(is);
											__entryKeyIndices___isait.get(j).add(__ordinal___isait >= 0 && __ordinal___isait < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[__ordinal___isait] : BattleMode.DEFAULT);
										}
										j++;
									}

									List<List<Badge>> __entryValueIndices___isait = new ArrayList<List<Badge>>();
									is.beginNested();
									int k = 0;
									for (HeroData l : chatData.heroes.units) {
										__entryValueIndices___isait.add(new ArrayList<Badge>());
										for (int i = 0, mapSize = __entryKeyCountIndices___isait.get(k); i < mapSize; i++) {
											Badge data___isait = new Badge();
											__entryValueIndices___isait.get(k).add(data___isait);
										}
										k++;
									}
									if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
									case 1:
										{
											int h = 0;
											for (HeroData tmpEl___isait : chatData.heroes.units) {
												for (Badge tmpEl3___isait : __entryValueIndices___isait.get(h)) {
													tmpEl3___isait.health = GameHelper.readInt(is);
												}
												h++;
											}
										}
										break;
									case 2:
										canContinue = false;
										break heroesSwitch;
									}
									if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
									case 1:
										{
											int h = 0;
											for (HeroData tmpEl___isait : chatData.heroes.units) {
												for (Badge tmpEl3___isait : __entryValueIndices___isait.get(h)) {
													tmpEl3___isait.energy = GameHelper.readInt(is);
												}
												h++;
											}
										}
										break;
									case 2:
										canContinue = false;
										break heroesSwitch;
									}
									if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
									case 1:
										// Badge extras again use one flat size list across all
										// heroes' badges, indexed by p, r and s.
										List<Integer> __entryKeyCountIndices___isait2 = new ArrayList<Integer>();
										int h = 0;
										for (HeroData tmpEl___isait : chatData.heroes.units) {
											for (Badge tmpEl3___isait : __entryValueIndices___isait.get(h)) {
												tmpEl3___isait.extras = new EnumMap<EffectType, String>(EffectType.class);
												int mapSize = GameHelper.readSize(is);
												__entryKeyCountIndices___isait2.add(mapSize);
											}
											h++;
										}

										List<List<EffectType>> __entryKeyIndices___isait2 = new ArrayList<List<EffectType>>();
										h = 0;
										int p = 0;
										for (HeroData tmpEl___isait : chatData.heroes.units) {
											for (Badge loc___isait : __entryValueIndices___isait.get(h)) {
												__entryKeyIndices___isait2.add(new ArrayList<EffectType>());
												for (int i = 0, mapSize = __entryKeyCountIndices___isait2.get(p); i < mapSize; i++) {
													int __ordinal___isait = GameHelper.readInt(is);
													__entryKeyIndices___isait2.get(p).add(__ordinal___isait >= 0 && __ordinal___isait < EffectType.getCachedValues().length ? EffectType.getCachedValues()[__ordinal___isait] : EffectType.DEFAULT);
												}
												p++;
											}
											h++;
										}

										List<List<String>> __entryValueIndices___isait2 = new ArrayList<List<String>>();
										h = 0;
										int r = 0;
										for (HeroData tmpEl___isait : chatData.heroes.units) {
											for (Badge loc___isait : __entryValueIndices___isait.get(h)) {
												__entryValueIndices___isait2.add(new ArrayList<String>());
												for (int i = 0, mapSize = __entryKeyCountIndices___isait2.get(r); i < mapSize; i++) {
													String data___isait = GameHelper.readString(is);
													__entryValueIndices___isait2.get(r).add(data___isait);
												}
												r++;
											}
											h++;
										}

										h = 0;
										int s = 0;
										for (HeroData tmpEl___isait : chatData.heroes.units) {
											for (Badge loc___isait : __entryValueIndices___isait.get(h)) {
												List<EffectType> innerList___isait = __entryKeyIndices___isait2.get(s);
												List<String> innerList2___isait = __entryValueIndices___isait2.get(s);
												for (int mapSize_isait = __entryKeyCountIndices___isait2.get(s), i = 0; i < mapSize_isait; i++) {
													loc___isait.extras.put((EffectType) innerList___isait.get(i), (String) innerList2___isait.get(i));
												}
												s++;
											}
											h++;
										}
										break;
									case 2:
										canContinue = false;
										break heroesSwitch;
									}
									is.endNested();

									int t = 0;
									for (HeroData m : chatData.heroes.units) {
										List<BattleMode> innerList___isait = __entryKeyIndices___isait.get(t);
										List<Badge> innerList2___isait = __entryValueIndices___isait.get(t);
										for (int mapSize_isait = __entryKeyCountIndices___isait.get(t), i = 0; i < mapSize_isait; i++) {
											m.modePersistentData.put((BattleMode) innerList___isait.get(i), (Badge) innerList2___isait.get(i));
										}

										t++;
									}
									break;
								case 2:
									canContinue = false;
									break heroesSwitch;
								}
								// The first call closes the unit-list level and the second closes
								// the lineup level opened at the start of this case.
								is.endNested();
								is.endNested();
								break;
							}
						case 2:
							canContinue = false;
							// canContinue is now false, so the check below returns false once the
							// switch is left.
							break;
						default:
							// A mapped value other than 1 or 2 reads no units, and only the lineup
							// level needs closing.
							is.endNested();
							break;
						}
					} else {
						// No bytes remain for the units field, so only the lineup level is closed.
						is.endNested();
					}
					// Passes an end signal from inside the lineup to the caller, which then skips
					// the trailing fields.
					if (!canContinue) {
						return false;
					}
					break;
				}
			case 2:
				// An end signal right after the chat level opens leaves chatData as a fresh, empty
				// ChatData.
				return false;
			}
			// There is only one map here, so each pass holds a single entry at index 0. The layout
			// is the size, then that many ChatExtraKey ordinals, then that many strings; a size of
			// 2 reads ordinal, ordinal, string, string.
			if (is.available() != 0) switch (DefaultWireMap.fieldSwitchMap[readFieldType(16, is) - 1]) {
			case 1:
				{
					List<Integer> __entryKeyCountIndices___isait = new ArrayList<Integer>();
					chatData.extra = new EnumMap<ChatExtraKey, String>(ChatExtraKey.class);
					int mapSize = GameHelper.readSize(is);
					__entryKeyCountIndices___isait.add(mapSize);

					List<List<ChatExtraKey>> __entryKeyIndices___isait = new ArrayList<List<ChatExtraKey>>();
					int j = 0;
					__entryKeyIndices___isait.add(new ArrayList<ChatExtraKey>());
					for (int i = 0, mapSize_ = __entryKeyCountIndices___isait.get(j); i < mapSize_; i++) {
						int __ordinal___isait = GameHelper.readInt(is);
						// An unknown key ordinal becomes ChatExtraKey.DEFAULT.
						__entryKeyIndices___isait.get(j).add(__ordinal___isait >= 0 && __ordinal___isait < ChatExtraKey.getCachedValues().length ? ChatExtraKey.getCachedValues()[__ordinal___isait] : ChatExtraKey.DEFAULT);
					}

					List<List<String>> __entryValueIndices___isait = new ArrayList<List<String>>();
					int k = 0;
					__entryValueIndices___isait.add(new ArrayList<String>());
					for (int i = 0, mapSize_ = __entryKeyCountIndices___isait.get(k); i < mapSize_; i++) {
						String data___isait = GameHelper.readString(is);
						__entryValueIndices___isait.get(k).add(data___isait);
					}

					List<ChatExtraKey> innerList___isait = __entryKeyIndices___isait.get(0);
					List<String> innerList2___isait = __entryValueIndices___isait.get(0);
					for (int mapSize_isait_ = __entryKeyCountIndices___isait.get(0), i = 0; i < mapSize_isait_; i++) {
						// A repeated key keeps its later string, as with the other EnumMaps.
						chatData.extra.put((ChatExtraKey) innerList___isait.get(i), (String) innerList2___isait.get(i));
					}
				}
				break;
			case 2:
				return false;
			}
			// Closes the chat-level nesting opened at the start of case 1.
			is.endNested();
			break;
		case 2:
			return false;
		}
		// Also reached when no bytes remain or when the chat field maps to another value, so the
		// constructor goes on to the trailing fields.
		return true;

	}

	@Override
	public final void writeCompact(GruntOutputStream os) throws IOException {
		// '\020' is octal for 16, the same number passed to readFieldType in the stream
		// constructor. One such byte precedes each of the seven fields, and this method writes no
		// header byte itself.
		os.write('\020');
		// heroes and chatData are each wrapped in a nesting level, matching the level the '+'
		// reader opens for each of those two fields.
		os.beginNested();

		heroes.writeCompact(os);

		os.endNested();
		// Scalar fields have no nesting, only the leading byte.
		os.write('\020');
		GameHelper.writeBool(os, sticky);
		os.write('\020');
		GameHelper.writeBool(os, motd);
		os.write('\020');
		os.beginNested();

		chatData.writeCompact(os);

		os.endNested();
		// checkinNum, expiration and staminaRequested follow in the same order the constructor
		// reads them.
		os.write('\020');
		GameHelper.writeInt(os, checkinNum);
		os.write('\020');
		GameHelper.writeLong(os, expiration);
		os.write('\020');
		GameHelper.writeInt(os, staminaRequested);
	}

	@Override
	public final void writeFull(GruntOutputStream os) throws IOException {
		// Each field, heroes included, is preceded by a '*' int. These are the markers the '*'
		// layout compares with GameHelper.readInt before every field after heroes.
		GameHelper.writeInt(os, '*');
		heroes.writeFull(os);
		GameHelper.writeInt(os, '*');
		GameHelper.writeBool(os, sticky);
		GameHelper.writeInt(os, '*');
		GameHelper.writeBool(os, motd);
		GameHelper.writeInt(os, '*');
		// The chat block is written with its own writeFull, mirroring the readFull used by the
		// reader.
		chatData.writeFull(os);
		GameHelper.writeInt(os, '*');
		GameHelper.writeInt(os, checkinNum);
		GameHelper.writeInt(os, '*');
		// Written as a long, matching readLong in the reader.
		GameHelper.writeLong(os, expiration);
		GameHelper.writeInt(os, '*');
		GameHelper.writeInt(os, staminaRequested);

	}

	@Override
	public final String toString() {
		// The labels mOTD and guildCheckinNum differ from the field names motd and checkinNum, so
		// log searches must use the printed labels.
		return 	"GuildChatExtra [" + 
				"heroes=" + heroes + 
				", sticky=" + sticky + 
				", mOTD=" + motd + 
				", chatData=" + chatData + 
				", guildCheckinNum=" + checkinNum + 
				", expiration=" + expiration + 
				", staminaRequested=" + staminaRequested + 
				"]";

	}

	/**
	 * Every field keeps its initializer value: an empty LineupData and ChatData, false flags and
	 * zero numbers.
	 */
	public GuildChatExtra() {
		super("GuildChatExtra1");
	}

}
