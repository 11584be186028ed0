/*
 * Encodes and decodes a tournament-opponent message: an opponent ID, a list of lineups whose units
 * carry per-hero stats and enum-keyed maps, and the receiver's rank. Decoding picks one of two
 * layouts from the first byte: a sequential layout read by readFull with int 42 markers between
 * sections, or a tagged columnar layout read by readBody. In the columnar layout, counts come
 * first and the objects are created empty; each later column then holds one value per hero,
 * visited lineup by lineup and unit by unit. writeCompact and readBody must therefore walk the
 * heroes, and each map's keys, in the same order, or values land on the wrong objects.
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
import java.util.Map;

/**
 * Every field keeps its initial value when the stream ends before that field or skips it, so a
 * decoded message may be only partly filled.
 */
public class RoyalTournamentOpponent extends Message {

	/**
	 * Stays 0 when the input is empty or the ID is never read.
	 */
	public long opponentId = 0L;
	/**
	 * Decoding replaces this list with a new one sized from the stream, not appending to the
	 * default.
	 */
	public List<LineupData> lineups = new ArrayList<>(0);
	public int yourRank = 0;
	
	/**
	 * Builds an empty message for sending; it uses the same message name as the decoding
	 * constructor.
	 */
	public RoyalTournamentOpponent() {
		super("RoyalTournamentOpponent1");
	}
	
	public RoyalTournamentOpponent(ByteSource input) throws IOException {
		super("RoyalTournamentOpponent1", input);
		// An empty body is accepted as a V1 message with all defaults.
		if(input.available() == 0) {
			this.setVersion(ProtocolVersion.V1);
			return;
		}
		// 42 followed by three zero bytes selects the legacy layout, 43 the tagged layout
		int version = input.read();
		switch(version) {
		case 42:
			boolean hasCompact = false;
			// The && short-circuits, so a nonzero byte stops the check early; for 42,0,5 only two
			// extra bytes are consumed, hasCompact stays false, and every field keeps its default.
			if(input.read() == 0 && input.read() == 0 && input.read() == 0) {
				hasCompact = true;
			}
			if(hasCompact) {
				this.setVersion(ProtocolVersion.V1);
				this.readFull(input, true);
			}
			break;
		case 43:
			// The boolean result of readBody is not used here, so an early stop still yields a
			// constructed message.
			this.readBody(input);
			break;
		default:
			// Any other leading byte aborts construction with an unchecked exception rather than
			// an IOException.
			throw new RuntimeException("Incompatable grunt version '" + version + "'");
		}
	}

	/**
	 * Reads fields in a fixed order, each preceded by a tag. A tag whose case is 2 makes the
	 * method return false immediately, leaving later fields at defaults. Any other non-1 case
	 * leaves that field unread and moves on. Before every tag it checks available(), so a stream
	 * that ends early just stops decoding.
	 */
	private boolean readBody(ByteSource input) throws IOException {
		boolean more = true;
		if(input.available() == 0) {
			return more;
		}
		// the tag read from the stream is mapped to its case through the shared switch table
		switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
		case 1:
			// opponentId is the first tagged field and is read as a long.
			this.opponentId = GameHelper.readLong(input);
			break;
		case 2:
			return false;
		default:
			break;
		}
		if(input.available() == 0) {
			return more;
		}
		switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
		default:
			break;
		case 2:
			return false;
		case 1:
			// Opens the nested scope for the lineup section; it is closed at the early exit below
			// or after the units section.
			input.beginNested();
			// checkSize rejects a negative count or one larger than the remaining bytes; for
			// example, a count of 5 with 3 bytes left throws.
			int __lineups0 = checkSize(GameHelper.readSize(input), input);
			this.lineups = new ArrayList<>(__lineups0);
			LineupData _lineups0;
			// Lineups are created empty here; their units are filled by the columns that follow.
			for(int i = 0; i < __lineups0; i++) {
				_lineups0 = new LineupData();
				this.lineups.add(_lineups0);
			}
			// If nothing follows the count, the lineups exist but their unit lists are never
			// assigned.
			if(input.available() == 0) {
				input.endNested();
				break;
			}
			switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
			default:
				break;
			case 2:
				return false;
			case 1:
				// Second nested level for the per-lineup unit counts and every per-hero column.
				input.beginNested();
				// Running total of units across all lineups. It rejects input whose combined unit
				// count exceeds the bytes left; for instance, counts 3 and 4 with 5 bytes left
				// fail once the total reaches 7.
				long __units0 = 0L;
				for(LineupData _d : this.lineups) {
					int __d0 = checkSize(GameHelper.readSize(input), input);
					__units0 += __d0;
					if(__units0 > input.available()) {
						throw new IOException("Invalid size " + __units0);
					}
					_d.units = new ArrayList<>(__d0);
					HeroData _units1;
					for(int i = 0; i < __d0; i++) {
						_units1 = new HeroData();
						_d.units.add(_units1);
					}
				}
				// From here each column holds one value per hero, in lineup order and then unit
				// order, matching the loops in writeCompact.
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								int lookup0 = GameHelper.readInt(input);
								// Ordinals outside the array, such as -1 or one equal to its
								// length, fall back to CharacterType.DEFAULT instead of throwing.
								_units.type = lookup0 >= 0 && lookup0 < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[lookup0] : CharacterType.DEFAULT;
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								int lookup1 = GameHelper.readInt(input);
								// Same bounds check and fallback, but against ItemType.getValues()
								// rather than a cached array.
								_units.skin = lookup1 >= 0 && lookup1 < ItemType.getValues().length ? ItemType.getValues()[lookup1] : ItemType.DEFAULT;
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								int lookup2 = GameHelper.readInt(input);
								// An out-of-range rarity ordinal becomes ItemRarity.DEFAULT.
								_units.rarity = lookup2 >= 0 && lookup2 < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[lookup2] : ItemRarity.DEFAULT;
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								// level, eXP, stars and heroNum are read as plain ints with no
								// range check.
								_units.level = GameHelper.readInt(input);
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								_units.eXP = GameHelper.readInt(input);
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								_units.stars = GameHelper.readInt(input);
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								// The two boolean columns follow the same per-hero order.
								_units.isLegendary = GameHelper.readBool(input);
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								_units.isMercenary = GameHelper.readBool(input);
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								_units.heroNum = GameHelper.readInt(input);
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						// The skills maps arrive in three flat passes: every hero's entry count,
						// then every hero's keys, then every hero's values. That is why the sizes
						// are collected before any keys are read.
						List<Integer> rarityValues_sizes = new ArrayList<>();
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								// Each hero gets a fresh EnumMap even when its entry count is 0.
								_units.skills = new EnumMap<Rarity, Integer>(Rarity.class);
								rarityValues_sizes.add(GameHelper.readSize(input));
							}
						}
						List<List<Rarity>> rarityValues_keys = new ArrayList<>();
						int rarityValues_kp = 0;
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								rarityValues_keys.add(new ArrayList<Rarity>());
								Rarity _k;
								// The counter advances in the loop header, so kp - 1 indexes the
								// list of the hero being read.
								for(int i = 0, isize = rarityValues_sizes.get(rarityValues_kp++); i < isize; i++) {
									int lookup3 = GameHelper.readInt(input);
									// An unknown key ordinal becomes Rarity.NONE. Since put
									// overwrites, duplicate keys collapse: keys [NONE, NONE] with
									// values [1, 2] leave one entry, NONE=2.
									_k = lookup3 >= 0 && lookup3 < Rarity.getCachedValues().length ? Rarity.getCachedValues()[lookup3] : Rarity.NONE;
									rarityValues_keys.get(rarityValues_kp - 1).add(_k);
								}
							}
						}
						List<List<Integer>> rarityValues_vals = new ArrayList<>();
						int rarityValues_vp = 0;
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								rarityValues_vals.add(new ArrayList<Integer>());
								int _v = 0;
								for(int i = 0, isize = rarityValues_sizes.get(rarityValues_vp++); i < isize; i++) {
									_v = GameHelper.readInt(input);
									rarityValues_vals.get(rarityValues_vp - 1).add(_v);
								}
							}
						}
						rarityValues_kp = 0;
						rarityValues_vp = 0;
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								List<Rarity> _k = rarityValues_keys.get(rarityValues_kp++);
								List<Integer> _v = rarityValues_vals.get(rarityValues_vp++);
								// The stored size equals the lengths of both that hero's key list
								// and value list, so get(i) stays in range.
								int rarityValues_s = rarityValues_sizes.get(rarityValues_kp - 1);
								for(int i = 0; i < rarityValues_s; i++) {
									_units.skills.put(_k.get(i), _v.get(i));
								}
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						// Item maps follow the same sizes-keys pattern, but their values are
						// objects whose fields come from a nested block.
						List<Integer> starGems_sizes = new ArrayList<>();
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								_units.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
								starGems_sizes.add(GameHelper.readSize(input));
							}
						}
						List<List<StarLevel>> starGems_keys = new ArrayList<>();
						int starGems_kp = 0;
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								starGems_keys.add(new ArrayList<StarLevel>());
								StarLevel _k;
								for(int i = 0, isize = starGems_sizes.get(starGems_kp++); i < isize; i++) {
									int lookup4 = GameHelper.readInt(input);
									// Unknown star ordinals map to StarLevel.ONE.
									_k = lookup4 >= 0 && lookup4 < StarLevel.getValues().length ? StarLevel.getValues()[lookup4] : StarLevel.ONE;
									starGems_keys.get(starGems_kp - 1).add(_k);
								}
							}
						}
						List<List<EquippedItemDataMessage>> starGems_vals = new ArrayList<>();
						// The item value block is nested; only its type column is read before it
						// is closed.
						input.beginNested();
						int starGems_vp = 0;
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								starGems_vals.add(new ArrayList<EquippedItemDataMessage>());
								EquippedItemDataMessage _v = null;
								for(int i = 0, isize = starGems_sizes.get(starGems_vp++); i < isize; i++) {
									_v = new EquippedItemDataMessage();
									starGems_vals.get(starGems_vp - 1).add(_v);
								}
							}
						}
						if(input.available() != 0) {
							switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
							default:
								break;
							case 2:
								return false;
							case 1:
								// The counter is reset so this pass walks the value lists in the
								// same hero order used to create them.
								starGems_vp = 0;
								for(LineupData _d : this.lineups) {
									for(HeroData _units : _d.units) {
										for(EquippedItemDataMessage _v : starGems_vals.get(starGems_vp++)) {
											int lookup5 = GameHelper.readInt(input);
											// An out-of-range item type ordinal becomes
											// ItemType.DEFAULT.
											_v.type = lookup5 >= 0 && lookup5 < ItemType.getValues().length ? ItemType.getValues()[lookup5] : ItemType.DEFAULT;
										}
									}
								}
								break;
							}
						}
						// The value block is closed before pairing, so the pairing loop reads no
						// stream data.
						input.endNested();
						starGems_kp = 0;
						starGems_vp = 0;
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								List<StarLevel> _k = starGems_keys.get(starGems_kp++);
								List<EquippedItemDataMessage> _v = starGems_vals.get(starGems_vp++);
								int starGems_s = starGems_sizes.get(starGems_kp - 1);
								for(int i = 0; i < starGems_s; i++) {
									_units.items.put(_k.get(i), _v.get(i));
								}
							}
						}
						break;
					}
				}
				if(input.available() != 0) {
					switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
					default:
						break;
					case 2:
						return false;
					case 1:
						// Mode data uses the same sizes-keys pattern; its Badge values have
						// health, energy and extras columns inside a nested block.
						List<Integer> battleData_sizes = new ArrayList<>();
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								_units.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
								battleData_sizes.add(GameHelper.readSize(input));
							}
						}
						List<List<BattleMode>> battleData_keys = new ArrayList<>();
						int battleData_kp = 0;
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								battleData_keys.add(new ArrayList<BattleMode>());
								BattleMode _k;
								for(int i = 0, isize = battleData_sizes.get(battleData_kp++); i < isize; i++) {
									int lookup6 = GameHelper.readInt(input);
									// Unknown mode ordinals map to BattleMode.DEFAULT.
									_k = lookup6 >= 0 && lookup6 < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[lookup6] : BattleMode.DEFAULT;
									battleData_keys.get(battleData_kp - 1).add(_k);
								}
							}
						}
						List<List<Badge>> battleData_vals = new ArrayList<>();
						input.beginNested();
						int battleData_vp = 0;
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								battleData_vals.add(new ArrayList<Badge>());
								Badge _v = null;
								for(int i = 0, isize = battleData_sizes.get(battleData_vp++); i < isize; i++) {
									_v = new Badge();
									battleData_vals.get(battleData_vp - 1).add(_v);
								}
							}
						}
						if(input.available() != 0) {
							switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
							default:
								break;
							case 2:
								return false;
							case 1:
								battleData_vp = 0;
								for(LineupData _d : this.lineups) {
									for(HeroData _units : _d.units) {
										for(Badge _v : battleData_vals.get(battleData_vp++)) {
											_v.health = GameHelper.readInt(input);
										}
									}
								}
								break;
							}
						}
						if(input.available() != 0) {
							switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
							default:
								break;
							case 2:
								return false;
							case 1:
								battleData_vp = 0;
								for(LineupData _d : this.lineups) {
									for(HeroData _units : _d.units) {
										for(Badge _v : battleData_vals.get(battleData_vp++)) {
											_v.energy = GameHelper.readInt(input);
										}
									}
								}
								break;
							}
						}
						if(input.available() != 0) {
							switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
							default:
								break;
							case 2:
								return false;
							case 1:
								// Extras add one more level: one size per badge across all heroes,
								// with bkey as a flat index over every badge in traversal order.
								List<Integer> battleData_extras_sizes = new ArrayList<>();
								battleData_vp = 0;
								for(LineupData _d : this.lineups) {
									for(HeroData _units : _d.units) {
										for(Badge _v : battleData_vals.get(battleData_vp++)) {
											_v.extras = new EnumMap<EffectType, String>(EffectType.class);
											battleData_extras_sizes.add(GameHelper.readSize(input));
										}
									}
								}
								List<List<EffectType>> battleData_extras_keys = new ArrayList<>();
								int bkey = 0;
								battleData_vp = 0;
								for(LineupData _d : this.lineups) {
									for(HeroData _units : _d.units) {
										for(Badge _v : battleData_vals.get(battleData_vp++)) {
											battleData_extras_keys.add(new ArrayList<EffectType>());
											EffectType _k;
											for(int i = 0, isize = battleData_extras_sizes.get(bkey++); i < isize; i++) {
												int lookup7 = GameHelper.readInt(input);
												// Unknown effect ordinals map to EffectType.DEFAULT.
												_k = lookup7 >= 0 && lookup7 < EffectType.getCachedValues().length ? EffectType.getCachedValues()[lookup7] : EffectType.DEFAULT;
												battleData_extras_keys.get(bkey - 1).add(_k);
											}
										}
									}
								}
								List<List<String>> battleData_extras_vals = new ArrayList<>();
								bkey = 0;
								battleData_vp = 0;
								for(LineupData _d : this.lineups) {
									for(HeroData _units : _d.units) {
										for(Badge _v : battleData_vals.get(battleData_vp++)) {
											battleData_extras_vals.add(new ArrayList<String>());
											String _v2 = null;
											for(int i = 0, isize = battleData_extras_sizes.get(bkey++); i < isize; i++) {
												_v2 = GameHelper.readString(input);
												battleData_extras_vals.get(bkey - 1).add(_v2);
											}
										}
									}
								}
								bkey = 0;
								battleData_vp = 0;
								for(LineupData _d : this.lineups) {
									for(HeroData _units : _d.units) {
										for(Badge _v : battleData_vals.get(battleData_vp++)) {
											List<EffectType> _k = battleData_extras_keys.get(bkey++);
											// bkey was already advanced on the previous line, so
											// bkey - 1 picks the same badge's strings as its keys.
											List<String> _v2 = battleData_extras_vals.get(bkey - 1);
											int battleData_extras_s = battleData_extras_sizes.get(bkey - 1);
											for(int i = 0; i < battleData_extras_s; i++) {
												_v.extras.put(_k.get(i), _v2.get(i));
											}
										}
									}
								}
								break;
							}
						}
						// Closes the badge value block opened before the health column.
						input.endNested();
						battleData_kp = 0;
						battleData_vp = 0;
						for(LineupData _d : this.lineups) {
							for(HeroData _units : _d.units) {
								List<BattleMode> _k = battleData_keys.get(battleData_kp++);
								List<Badge> _v = battleData_vals.get(battleData_vp++);
								int battleData_s = battleData_sizes.get(battleData_kp - 1);
								for(int i = 0; i < battleData_s; i++) {
									_units.modePersistentData.put(_k.get(i), _v.get(i));
								}
							}
						}
						break;
					}
				}
				// Closes the units level opened for the per-lineup counts.
				input.endNested();
				break;
			}
			// Closes the lineup level, so yourRank below is read at the outer level.
			input.endNested();
			break;
		}
		// The rank is the last tagged field and is only read if input remains.
		if(!more || input.available() == 0) {
			return more;
		}
		switch(TagSwitchMap.cases[this.readFieldType(16, input) - 1]) {
		default:
			break;
		case 2:
			return false;
		case 1:
			this.yourRank = GameHelper.readInt(input);
			break;
		}
		return more;
	}
	
	/**
	 * Reads the sequential layout: the ID, then the lineups, then the rank, with an int 42 before
	 * each of the last two sections. End of input or a different marker value stops reading and
	 * leaves the rest at defaults. Each lineup decodes itself through LineupData.readFull.
	 */
	private void readFull(ByteSource input, boolean legacy) throws IOException {
		this.opponentId = GameHelper.readLong(input);
		if(input.available() == 0 || GameHelper.readInt(input) != 42) {
			return;
		}
		// The lineup count here is read as an int and is bounded by the same checkSize test as in
		// the tagged layout.
		int __lineups0 = checkSize(GameHelper.readInt(input), input);
		this.lineups = new ArrayList<>(__lineups0);
		LineupData _lineups0;
		for(int i = 0; i < __lineups0; i++) {
			_lineups0 = new LineupData();
			_lineups0.readFull(input, false);
			this.lineups.add(_lineups0);
		}
		if(input.available() == 0 || GameHelper.readInt(input) != 42) {
			return;
		}
		this.yourRank = GameHelper.readInt(input);
	}
	
	/**
	 * Rejects a count below 0 or above the remaining byte count; 0 passes and yields an empty
	 * list.
	 */
	private static int checkSize(int size, ByteSource input) throws IOException {
		if(size < 0 || size > input.available()) {
			throw new IOException("Invalid size " + size);
		}
		return size;
	}
	
	@Override
	public final void writeCompact(GruntOutputStream output) throws java.io.IOException {
		output.write(16);
		GameHelper.writeLong(output, this.opponentId);
		output.write(16);
		output.beginNested();
		// The lineup count goes inside the first nested level, where readBody opens its lineup
		// scope.
		GameHelper.writeInt(output, this.lineups.size());
		output.write(16);
		output.beginNested();
		for(LineupData _d : this.lineups) {
			// One unit count per lineup, read back by the loop that keeps the running unit total.
			GameHelper.writeInt(output, _d.units.size());
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				// Enums are sent as ordinals; a receiver whose enum arrays differ would map them
				// to fallback values.
				GameHelper.writeInt(output, _units.type.ordinal());
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeInt(output, _units.skin.ordinal());
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeInt(output, _units.rarity.ordinal());
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeInt(output, _units.level);
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeInt(output, _units.eXP);
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeInt(output, _units.stars);
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeBool(output, _units.isLegendary);
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeBool(output, _units.isMercenary);
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeInt(output, _units.heroNum);
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeInt(output, _units.skills.size());
			}
		}
		// Records the key order used for each map so the values pass writes values in that same
		// order. EnumMap iterates keys in ordinal order, so equal maps sharing an entry still get
		// matching lists.
		Map<Map<Rarity, Integer>, List<Rarity>> rarityValues_keyPos = new HashMap<>();
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				rarityValues_keyPos.put(_units.skills, new ArrayList<Rarity>());
				for(Rarity _k : _units.skills.keySet()) {
					GameHelper.writeInt(output, _k.ordinal());
					rarityValues_keyPos.get(_units.skills).add(_k);
				}
			}
		}
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				for(Rarity _k : rarityValues_keyPos.get(_units.skills)) {
					GameHelper.writeInt(output, _units.skills.get(_k));
				}
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeInt(output, _units.items.size());
			}
		}
		Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> starGems_keyPos = new HashMap<>();
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				starGems_keyPos.put(_units.items, new ArrayList<StarLevel>());
				for(StarLevel _k : _units.items.keySet()) {
					GameHelper.writeInt(output, _k.ordinal());
					starGems_keyPos.get(_units.items).add(_k);
				}
			}
		}
		// Opens the item value block; only the type column is written inside it, as readBody
		// expects.
		output.beginNested();
		for(LineupData _d : this.lineups) {}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				for(StarLevel _k : starGems_keyPos.get(_units.items)) {
					// Each value is looked up by the recorded key, so values line up one-to-one
					// with the keys already written.
					GameHelper.writeInt(output, _units.items.get(_k).type.ordinal());
				}
			}
		}
		output.endNested();
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				GameHelper.writeInt(output, _units.modePersistentData.size());
			}
		}
		Map<Map<BattleMode, Badge>, List<BattleMode>> battleData_keyPos = new HashMap<>();
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				battleData_keyPos.put(_units.modePersistentData, new ArrayList<BattleMode>());
				for(BattleMode _k : _units.modePersistentData.keySet()) {
					GameHelper.writeInt(output, _k.ordinal());
					battleData_keyPos.get(_units.modePersistentData).add(_k);
				}
			}
		}
		// Opens the badge value block holding health, energy and the extras columns.
		output.beginNested();
		for(LineupData _d : this.lineups) {}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				for(BattleMode _k : battleData_keyPos.get(_units.modePersistentData)) {
					GameHelper.writeInt(output, _units.modePersistentData.get(_k).health);
				}
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				for(BattleMode _k : battleData_keyPos.get(_units.modePersistentData)) {
					GameHelper.writeInt(output, _units.modePersistentData.get(_k).energy);
				}
			}
		}
		output.write(16);
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				for(BattleMode _k : battleData_keyPos.get(_units.modePersistentData)) {
					GameHelper.writeInt(output, _units.modePersistentData.get(_k).extras.size());
				}
			}
		}
		// Extras are written as all sizes, then all key ordinals, then all strings, walking the
		// badges in the recorded mode-key order.
		Map<Map<EffectType, String>, List<EffectType>> battleData_extras_keyPos = new HashMap<>();
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				for(BattleMode _k : battleData_keyPos.get(_units.modePersistentData)) {
					Badge _value = _units.modePersistentData.get(_k);
					battleData_extras_keyPos.put(_value.extras, new ArrayList<EffectType>());
					for(EffectType _key : _value.extras.keySet()) {
						GameHelper.writeInt(output, _key.ordinal());
						battleData_extras_keyPos.get(_value.extras).add(_key);
					}
				}
			}
		}
		for(LineupData _d : this.lineups) {
			for(HeroData _units : _d.units) {
				for(BattleMode _k : battleData_keyPos.get(_units.modePersistentData)) {
					Badge _value = _units.modePersistentData.get(_k);
					for(EffectType _key : battleData_extras_keyPos.get(_value.extras)) {
						GameHelper.writeString(output, _value.extras.get(_key));
					}
				}
			}
		}
		// Closes, in order, the badge block, the units level opened at the unit counts, and the
		// lineup level opened at the lineup count.
		output.endNested();
		output.endNested();
		output.endNested();
		// The rank is written last, outside all nested levels.
		output.write(16);
		GameHelper.writeInt(output, this.yourRank);
	}
	
	@Override
	public final void writeFull(GruntOutputStream output) throws java.io.IOException {
		GameHelper.writeInt(output, 42);
		GameHelper.writeLong(output, this.opponentId);
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.lineups.size());
		for(LineupData _d : this.lineups) {
			_d.writeFull(output);
		}
		GameHelper.writeInt(output, 42);
		GameHelper.writeInt(output, this.yourRank);
	}
	
	@Override
	public String toString() {
		// The ID is labelled iD in the text; the lineups are shown through the list's own
		// toString.
		String t_iD = "iD=" + this.opponentId;
		String t_lineups = ", lineups=" + this.lineups;
		String t_yourRank = ", yourRank=" + this.yourRank;
		return "RoyalTournamentOpponent [" + t_iD + t_lineups + t_yourRank + "]";
	}
	
}
