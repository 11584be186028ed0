/*
 * Decodes and encodes a chat message's attachment: a hero lineup plus a map of extra strings keyed
 * by ChatExtraKey. The stream constructor picks a format from the first byte. Bytes 42 then three
 * zeros lead to readFull, the marker-based full form. Byte 43 leads to readHeroes and then
 * readExtra, which walk tagged fields whose tag maps through WireTypeMap to 1 (a value follows) or
 * 2 (end, stop reading). writeFull and writeCompact both write the lineup first and the extra map
 * second, and each reader keeps that order. Enum ordinals outside a type's range decode to that
 * type's fallback constant rather than failing.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ChatData extends Message {
	/**
	 * Both readers assign a fresh LineupData before filling it, so units from an earlier read are
	 * not kept.
	 */
	public LineupData heroes = new LineupData();
	/**
	 * Starts as an EnumMap; readFull swaps in a HashMap, so the iteration order used when writing
	 * then follows the HashMap rather than ordinal order.
	 */
	public Map<ChatExtraKey, String> extra = new EnumMap<>(ChatExtraKey.class);

	/**
	 * Builds an empty message named ChatExtra1, with an empty lineup and an empty extra map, for
	 * filling in and writing.
	 */
	public ChatData() {
		super("ChatExtra1");
	}

	/**
	 * An empty stream is accepted as a version V1 message with default fields. Otherwise the first
	 * byte selects the decoder; e.g. bytes 42,0,0,0 go to readFull, a 43 goes to readHeroes, and a
	 * 7 throws a RuntimeException.
	 */
	public ChatData(ByteSource stream) throws IOException {
		super("ChatExtra1", stream);
		if (stream.available() == 0) {
			setVersion(ProtocolVersion.V1);
			return;
		}
		// 42 followed by three zero bytes marks the compact format, 43 the tagged field format
		int version = stream.read();
		if (version == 42) {
			// The && chain stops at the first nonzero byte, so 42,0,5 consumes three bytes and
			// leaves the message at its defaults, with no version set here.
			if ((stream.read() == 0) && (stream.read() == 0) && (stream.read() == 0)) {
				setVersion(ProtocolVersion.V1);
				// Passing true skips readFull's own leading marker check, because the four marker
				// bytes were already consumed above.
				readFull(stream, true);
			}
		} else {
			if (version != 43) {
				throw new RuntimeException("Incompatable grunt version '" + version + "'");
			}
			// readHeroes also reads the extra map; false means an end tag stopped decoding early.
			if (!readHeroes(stream)) {
				return;
			}
		}
	}

	/**
	 * Decodes the tagged lineup: a nested lineup block holding a nested units block, whose size
	 * comes first and whose fields are stored column by column, each column holding one value per
	 * unit in list order. Every field slot is optional. When the stream is empty the slot is
	 * skipped, when the tag maps to 2 the method returns false at once, and a tag mapping to
	 * neither case reads nothing. After the lineup it hands over to readExtra and returns that
	 * result.
	 */
	private boolean readHeroes(ByteSource stream) throws IOException {
		if (stream.available() != 0) {
			// readFieldType's result minus one indexes WireTypeMap.ordinalMap, which yields 1 or 2
			// for the two handled tags.
			switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
			case 1:
				// On the normal path each beginNested here is matched by an endNested after the
				// block's fields, at the close of the units case and of the lineup case.
				stream.beginNested();
				this.heroes = new LineupData();
				if (stream.available() != 0) {
					switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
					case 1:
						stream.beginNested();
						// All HeroData objects are created up front from this count so that each
						// following column can fill them in order; e.g. a count of 3 means every
						// later column reads 3 values.
						int unitCount = GameHelper.readSize(stream);
						this.heroes.units = new ArrayList<>(unitCount);
						for (int i = 0; i < unitCount; i++) {
							HeroData entry = new HeroData();
							this.heroes.units.add(entry);
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1:
								for (HeroData object : this.heroes.units) {
									int writeVal = GameHelper.readInt(stream);
									// Ordinals below zero, or at or beyond the cached array
									// length, fall back to CharacterType.DEFAULT instead of
									// throwing; skin and rarity below do the same with their own
									// defaults.
									object.type = (writeVal < 0 ? CharacterType.DEFAULT :
										writeVal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[writeVal]);
								}
								break;
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1:
								for (HeroData object : this.heroes.units) {
									int writeVal = GameHelper.readInt(stream);
									object.skin = (writeVal < 0 ? ItemType.DEFAULT :
										writeVal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[writeVal]);
								}
								break;
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1:
								for (HeroData object : this.heroes.units) {
									int writeVal = GameHelper.readInt(stream);
									object.rarity = (writeVal < 0 ? ItemRarity.DEFAULT :
										writeVal >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[writeVal]);
								}
								break;
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1:
								for (HeroData object : this.heroes.units) {
									int writeVal = GameHelper.readInt(stream);
									// level, eXP, stars and heroNum are stored exactly as read,
									// with no range check.
									object.level = writeVal;
								}
								break;
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1:
								for (HeroData object : this.heroes.units) {
									int writeVal = GameHelper.readInt(stream);
									object.eXP = writeVal;
								}
								break;
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1:
								for (HeroData object : this.heroes.units) {
									int writeVal = GameHelper.readInt(stream);
									object.stars = writeVal;
								}
								break;
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1:
								for (HeroData object : this.heroes.units) {
									boolean writeVal = GameHelper.readBool(stream);
									object.isLegendary = writeVal;
								}
								break;
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1:
								for (HeroData object : this.heroes.units) {
									boolean writeVal = GameHelper.readBool(stream);
									object.isMercenary = writeVal;
								}
								break;
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1:
								for (HeroData object : this.heroes.units) {
									int writeVal = GameHelper.readInt(stream);
									object.heroNum = writeVal;
								}
								break;
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1: {
								// Map columns are split into passes over all units: first every
								// unit's entry count, then every key, then every value, and only
								// then are pairs put. E.g. two units with 2 and 1 skills read as
								// size,size, key,key,key, value,value,value.
								List<Integer> sizes = new ArrayList<>();
								for (HeroData object : this.heroes.units) {
									object.skills = new EnumMap<>(Rarity.class);
									sizes.add(Integer.valueOf(GameHelper.readSize(stream)));
								}
								List<List<Rarity>> keys = new ArrayList<>();
								int index = 0;
								for (HeroData object : this.heroes.units) {
									List<Rarity> heroKeys = new ArrayList<>();
									keys.add(heroKeys);
									int size = sizes.get(index++).intValue();
									for (int k = 0; k < size; k++) {
										int writeVal = GameHelper.readInt(stream);
										// Out-of-range skill ordinals become Rarity.NONE.
										Rarity key = writeVal < 0 ? Rarity.NONE : writeVal >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[writeVal];
										heroKeys.add(key);
									}
								}
								List<List<Integer>> values = new ArrayList<>();
								index = 0;
								for (HeroData object : this.heroes.units) {
									List<Integer> heroValues = new ArrayList<>();
									values.add(heroValues);
									int size = sizes.get(index++).intValue();
									for (int k = 0; k < size; k++) {
										Integer value = GameHelper.readInt(stream);
										heroValues.add(value);
									}
								}
								index = 0;
								for (HeroData object : this.heroes.units) {
									List<Rarity> heroKeys = keys.get(index);
									List<Integer> heroValues = values.get(index);
									int size = sizes.get(index++).intValue();
									for (int k = 0; k < size; k++) {
										// put replaces on a duplicate key, so a repeated key, or
										// two keys that both fell back to NONE, keeps only the
										// last value.
										object.skills.put(heroKeys.get(k), heroValues.get(k));
									}
								}
								break;
							}
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1: {
								List<Integer> sizes = new ArrayList<>();
								for (HeroData object : this.heroes.units) {
									// Items use the same split layout, except the values are
									// EquippedItemDataMessage objects decoded inside their own
									// nested block, field by field across every item of every
									// unit.
									object.items = new EnumMap<>(StarLevel.class);
									sizes.add(Integer.valueOf(GameHelper.readSize(stream)));
								}
								List<List<StarLevel>> keys = new ArrayList<>();
								int index = 0;
								for (HeroData object : this.heroes.units) {
									List<StarLevel> heroKeys = new ArrayList<>();
									keys.add(heroKeys);
									int size = sizes.get(index++).intValue();
									for (int k = 0; k < size; k++) {
										int writeVal = GameHelper.readInt(stream);
										// Unknown star levels fall back to StarLevel.ONE.
										StarLevel key = writeVal < 0 ? StarLevel.ONE : writeVal >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[writeVal];
										heroKeys.add(key);
									}
								}
								List<List<EquippedItemDataMessage>> values = new ArrayList<>();
								// The values block opens after all keys are read, and its type
								// column covers items in unit order, then in map order within each
								// unit.
								stream.beginNested();
								index = 0;
								for (HeroData object : this.heroes.units) {
									List<EquippedItemDataMessage> heroValues = new ArrayList<>();
									values.add(heroValues);
									int size = sizes.get(index++).intValue();
									for (int k = 0; k < size; k++) {
										EquippedItemDataMessage item = new EquippedItemDataMessage();
										heroValues.add(item);
									}
								}
								if (stream.available() != 0) {
									switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
									case 1:
										index = 0;
										for (HeroData object : this.heroes.units) {
											for (EquippedItemDataMessage item : values.get(index++)) {
												int writeVal = GameHelper.readInt(stream);
												item.type = writeVal < 0 ? ItemType.DEFAULT : writeVal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[writeVal];
											}
										}
										break;
									case 2:
										return false;
									}
								}
								// Pairs are built only after the nested block closes, matching
								// keys to items by unit index and position.
								stream.endNested();
								index = 0;
								for (HeroData object : this.heroes.units) {
									List<StarLevel> heroKeys = keys.get(index);
									List<EquippedItemDataMessage> heroValues = values.get(index);
									int size = sizes.get(index++).intValue();
									for (int k = 0; k < size; k++) {
										object.items.put(heroKeys.get(k), heroValues.get(k));
									}
								}
								break;
							}
							case 2:
								return false;
							}
						}
						if (stream.available() != 0) {
							switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
							case 1: {
								List<Integer> sizes = new ArrayList<>();
								for (HeroData object : this.heroes.units) {
									// modePersistentData follows the items pattern with BattleMode
									// keys and Badge values, whose health, energy and extras
									// columns are read inside one nested block.
									object.modePersistentData = new EnumMap<>(BattleMode.class);
									sizes.add(Integer.valueOf(GameHelper.readSize(stream)));
								}
								List<List<BattleMode>> keys = new ArrayList<>();
								int index = 0;
								for (HeroData object : this.heroes.units) {
									List<BattleMode> heroKeys = new ArrayList<>();
									keys.add(heroKeys);
									int size = sizes.get(index++).intValue();
									for (int k = 0; k < size; k++) {
										int writeVal = GameHelper.readInt(stream);
										// Unknown modes fall back to BattleMode.DEFAULT.
										BattleMode key = writeVal < 0 ? BattleMode.DEFAULT : writeVal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[writeVal];
										heroKeys.add(key);
									}
								}
								List<List<Badge>> values = new ArrayList<>();
								stream.beginNested();
								index = 0;
								for (HeroData object : this.heroes.units) {
									List<Badge> heroValues = new ArrayList<>();
									values.add(heroValues);
									int size = sizes.get(index++).intValue();
									for (int k = 0; k < size; k++) {
										Badge battleData = new Badge();
										heroValues.add(battleData);
									}
								}
								if (stream.available() != 0) {
									switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
									case 1:
										index = 0;
										for (HeroData object : this.heroes.units) {
											for (Badge battleData : values.get(index++)) {
												int writeVal = GameHelper.readInt(stream);
												battleData.health = writeVal;
											}
										}
										break;
									case 2:
										return false;
									}
								}
								if (stream.available() != 0) {
									switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
									case 1:
										index = 0;
										for (HeroData object : this.heroes.units) {
											for (Badge battleData : values.get(index++)) {
												int writeVal = GameHelper.readInt(stream);
												battleData.energy = writeVal;
											}
										}
										break;
									case 2:
										return false;
									}
								}
								if (stream.available() != 0) {
									switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
									case 1: {
										// Badge extras are one map per badge, flattened across all
										// units: extraSizes, extraKeys and extraValues are indexed
										// by a running battleIndex, not per unit. E.g. a unit with
										// 2 badges and one with 1 give three sizes, all read
										// before any EffectType key.
										List<Integer> extraSizes = new ArrayList<>();
										int heroIndex = 0;
										for (HeroData object : this.heroes.units) {
											for (Badge battleData : values.get(heroIndex++)) {
												battleData.extras = new EnumMap<>(EffectType.class);
												extraSizes.add(Integer.valueOf(GameHelper.readSize(stream)));
											}
										}
										List<List<EffectType>> extraKeys = new ArrayList<>();
										int battleIndex = 0;
										heroIndex = 0;
										for (HeroData object : this.heroes.units) {
											for (Badge battleData : values.get(heroIndex++)) {
												List<EffectType> traitKeys = new ArrayList<>();
												extraKeys.add(traitKeys);
												int size = extraSizes.get(battleIndex++).intValue();
												for (int k = 0; k < size; k++) {
													int writeVal = GameHelper.readInt(stream);
													// Unknown effect ordinals become EffectType.DEFAULT.
													EffectType key = writeVal < 0 ? EffectType.DEFAULT : writeVal >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[writeVal];
													traitKeys.add(key);
												}
											}
										}
										List<List<String>> extraValues = new ArrayList<>();
										battleIndex = 0;
										heroIndex = 0;
										for (HeroData object : this.heroes.units) {
											for (Badge battleData : values.get(heroIndex++)) {
												List<String> traitValues = new ArrayList<>();
												extraValues.add(traitValues);
												int size = extraSizes.get(battleIndex++).intValue();
												for (int k = 0; k < size; k++) {
													String value = GameHelper.readString(stream);
													traitValues.add(value);
												}
											}
										}
										battleIndex = 0;
										heroIndex = 0;
										for (HeroData object : this.heroes.units) {
											for (Badge battleData : values.get(heroIndex++)) {
												List<EffectType> traitKeys = extraKeys.get(battleIndex);
												List<String> traitValues = extraValues.get(battleIndex);
												int size = extraSizes.get(battleIndex++).intValue();
												for (int k = 0; k < size; k++) {
													battleData.extras.put(traitKeys.get(k), traitValues.get(k));
												}
											}
										}
										break;
									}
									case 2:
										return false;
									}
								}
								// Closes the badge block before modes are paired with their
								// badges.
								stream.endNested();
								index = 0;
								for (HeroData object : this.heroes.units) {
									List<BattleMode> heroKeys = keys.get(index);
									List<Badge> heroValues = values.get(index);
									int size = sizes.get(index++).intValue();
									for (int k = 0; k < size; k++) {
										object.modePersistentData.put(heroKeys.get(k), heroValues.get(k));
									}
								}
								break;
							}
							case 2:
								return false;
							}
						}
						stream.endNested();
						break;
					case 2:
						return false;
					}
				}
				stream.endNested();
				break;
			case 2:
				return false;
			}
		}

		// Reached unless an end tag returned false above; on an empty stream readExtra reads
		// nothing and returns true.
		return readExtra(stream);
	}

	/**
	 * Decodes the extra map with the same count, keys, values layout, using one-element lists for
	 * the single map. A fresh EnumMap replaces extra only when a value tag is found; an empty
	 * stream or an unmatched tag leaves the current map, and an end tag returns false.
	 */
	private boolean readExtra(ByteSource stream) throws IOException {
		if (stream.available() != 0) {
			switch (WireTypeMap.ordinalMap[readFieldType(16, stream) - 1]) {
			case 1: {
				List<Integer> sizes = new ArrayList<>();
				this.extra = new EnumMap<>(ChatExtraKey.class);
				sizes.add(Integer.valueOf(GameHelper.readSize(stream)));
				List<List<ChatExtraKey>> keys = new ArrayList<>();
				keys.add(new ArrayList<>());
				int keyCount = sizes.get(0).intValue();
				for (int k = 0; k < keyCount; k++) {
					int writeVal = GameHelper.readInt(stream);
					// Ordinals outside 0 to 19, the range of the twenty ChatExtraKey constants,
					// fall back to DEFAULT; e.g. 25 becomes DEFAULT.
					ChatExtraKey key = writeVal < 0 ? ChatExtraKey.DEFAULT : writeVal >= ChatExtraKey.getCachedValues().length ? ChatExtraKey.DEFAULT : ChatExtraKey.getCachedValues()[writeVal];
					keys.get(0).add(key);
				}
				List<List<String>> values = new ArrayList<>();
				values.add(new ArrayList<>());
				int valueCount = sizes.get(0).intValue();
				for (int k = 0; k < valueCount; k++) {
					String value = GameHelper.readString(stream);
					values.get(0).add(value);
				}
				List<ChatExtraKey> entryKeys = keys.get(0);
				List<String> entryValues = values.get(0);
				int entryCount = sizes.get(0).intValue();
				for (int k = 0; k < entryCount; k++) {
					// A later duplicate key, including several fallbacks to DEFAULT, overwrites
					// the earlier value.
					this.extra.put(entryKeys.get(k), entryValues.get(k));
				}
				break;
			}
			case 2:
				return false;
			}
		}
		return true;
	}

	/**
	 * Reads the full form: an int marker 42, the lineup via LineupData.readFull, a second marker
	 * 42, then a count and interleaved key/value pairs. With fields false, a missing or different
	 * first marker leaves everything unchanged. A missing second marker keeps the lineup just read
	 * and leaves extra as it was.
	 */
	public final void readFull(ByteSource stream, boolean fields) throws IOException {
		if ((!fields) && ((stream.available() == 0) || (GameHelper.readInt(stream) != 42))) {
			return;
		}
		this.heroes = new LineupData();
		this.heroes.readFull(stream, false);

		if ((stream.available() == 0) || (GameHelper.readInt(stream) != 42)) {
			return;
		}
		// A negative count is rejected with an IOException before any map is built.
		int objectLen = GameHelper.readInt(stream);
		if (objectLen < 0) {
			throw new IOException("Invalid extra count '" + objectLen + "'");
		}
		// Initial capacity is capped at the number of key constants, so a large claimed count does
		// not size a large table.
		this.extra = new HashMap<>(Math.min(objectLen, ChatExtraKey.getCachedValues().length));
		// Stops early when the stream runs out, so a count larger than the data yields only the
		// pairs present; each pair is a key ordinal followed by its string.
		for (int i = 0; (i < objectLen) && (stream.available() != 0); i++) {
			int objectKeyInt = GameHelper.readInt(stream);
			ChatExtraKey objectKey = objectKeyInt < 0 ? ChatExtraKey.DEFAULT :
				objectKeyInt >= ChatExtraKey.getCachedValues().length ? ChatExtraKey.DEFAULT : ChatExtraKey.getCachedValues()[objectKeyInt];
			String objectVal = GameHelper.readString(stream);
			this.extra.put(objectKey, objectVal);
		}
	}

	/**
	 * Writes tag 16, the lineup in a nested block, tag 16 again, then the extra map as count, all
	 * key ordinals, then all values, the split layout readExtra also uses.
	 */
	@Override
	public final void writeCompact(GruntOutputStream stream) throws IOException {
		stream.write(16);
		stream.beginNested();
		this.heroes.writeCompact(stream);
		stream.endNested();
		stream.write(16);
		GameHelper.writeInt(stream, this.extra.size());
		// keyOrder records the order in which keys were written so the values go out in that same
		// order and line up with their keys by position.
		Map<Map<ChatExtraKey, String>, List<ChatExtraKey>> keyOrder = new HashMap<>();
		keyOrder.put(this.extra, new ArrayList<>());
		for (ChatExtraKey k : this.extra.keySet()) {
			GameHelper.writeInt(stream, k.ordinal());
			keyOrder.get(this.extra).add(k);
		}
		for (ChatExtraKey k : keyOrder.get(this.extra)) {
			GameHelper.writeString(stream, this.extra.get(k));
		}
	}

	/**
	 * Writes the full form readFull consumes: marker 42, lineup, marker 42, count, then each key
	 * ordinal directly followed by its string.
	 */
	@Override
	public final void writeFull(GruntOutputStream stream) throws IOException {
		GameHelper.writeInt(stream, 42);
		this.heroes.writeFull(stream);

		GameHelper.writeInt(stream, 42);
		GameHelper.writeInt(stream, this.extra.size());
		for (Iterator<Map.Entry<ChatExtraKey, String>> iterator = this.extra.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry<ChatExtraKey, String> entry = iterator.next();
			GameHelper.writeInt(stream, entry.getKey().ordinal());
			GameHelper.writeString(stream, entry.getValue());
		}
	}

	/**
	 * Produces ChatExtra [heroes=..., extra=...] from the lineup's and the map's own toString.
	 */
	@Override
	public final String toString() {
		String ret = "heroes=" + this.heroes;

		ret = ret + ", extra=" + this.extra;

		return "ChatExtra [" + ret + "]";
	}

}
