/*
 * Holds a guild's extended state and converts it to and from two binary encodings. The parsing
 * constructor checks the first byte. A 42 followed by three zero bytes sends the source to
 * readFull, which walks a chain of fields that each start with the int marker 42. A 43 sends it to
 * parseBody, which reads tagged fields in a fixed order and hands the mercenary list and perk map
 * to parseMercenaries and parsePerkLevels. writeCompact and writeFull emit the fields in the order
 * their readers expect. In the compact form, mercenaries are laid out column by column and maps as
 * sizes, then all keys, then all values. Fields absent from the input keep the defaults both
 * constructors assign.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Message whose fields are all private; they are filled only by the parsing constructor's readers
 * and read back only by the two writers and toString.
 */
public final class GuildExtra extends Message
{
	
	/**
	 * Decoded from an ordinal; any out-of-range ordinal falls back to ARCANE_CODEX, which is also
	 * the default.
	 */
	private ArtifactType emblem;
	/**
	 * Long-to-Long map that the compact writer sends as a size, then every key, then every value,
	 * and the full writer sends as interleaved key/value pairs.
	 */
	private Map<Long, Long> requestLimits;
	/**
	 * Empty string until a time-zone field is read; both writers pass it to writeString as it
	 * stands.
	 */
	private String timeZone;
	private int cryptsWon;
	private int cryptsEnded;
	private long cryptID;
	/**
	 * Starts at 2 rather than 0, as does highestCryptDifficulty, and keeps that value whenever the
	 * input omits the field.
	 */
	private int cryptDifficulty;
	private int highestCryptDifficulty;
	private int cryptMaxAttacks;
	/**
	 * Long value that stays 0 unless its field is present in the input.
	 */
	private long lastExtraCrypt;
	/**
	 * Each entry carries a heroData plus owner, timing, cost and garrison values; in the compact
	 * form every one of these is written as a column across all mercenaries.
	 */
	private java.util.List<MercenaryHeroData> mercenaries;
	private int influence;
	/**
	 * Normally an EnumMap keyed by GuildPerk, but readFull replaces it with a HashMap, so
	 * iteration order depends on which reader filled it.
	 */
	private Map<GuildPerk, Integer> perkLevels;
	/**
	 * Decoded from an ordinal with UNRANKED as the fallback for out-of-range values and as the
	 * default.
	 */
	private RankTier warRankTierSnapshot;
	private int warRankSnapshot;
	private int warRankSeason;
	private String cleanName;
	/**
	 * Decoded from an ordinal, with NOT_QUEUED as both the default and the fallback for any
	 * ordinal outside the QueueStatus values.
	 */
	private QueueStatus warStatus;
	private int seasonWarsWon;
	
	
	/**
	 * Builds an instance with every field at its default, ready to be filled by the caller and
	 * written out.
	 */
	public GuildExtra()
	{
		super("GuildExtra1");
		this.emblem = ArtifactType.ARCANE_CODEX;
		// Starts empty so the writers can always call size() and iterate without a null check.
		this.requestLimits = new HashMap(0);
		this.timeZone = "";
		this.cryptsWon = 0;
		this.cryptsEnded = 0;
		this.cryptID = 0L;
		this.cryptDifficulty = 2;
		this.highestCryptDifficulty = 2;
		this.cryptMaxAttacks = 0;
		this.lastExtraCrypt = 0L;
		this.mercenaries = new ArrayList(0);
		this.influence = 0;
		// EnumMap iterates in GuildPerk ordinal order, which fixes the key order writeCompact
		// emits.
		this.perkLevels = new EnumMap(GuildPerk.class);
		this.warRankTierSnapshot = RankTier.UNRANKED;
		this.warRankSnapshot = 0;
		this.warRankSeason = 0;
		this.cleanName = "";
		this.warStatus = QueueStatus.NOT_QUEUED;
		this.seasonWarsWon = 0;
	}
	
	
	/**
	 * Assigns the same defaults as the no-arg constructor before reading, so a parse that stops
	 * early still leaves every field non-null and usable.
	 */
	public GuildExtra(ByteSource source) throws IOException
	{
		super("GuildExtra1", source);
		this.emblem = ArtifactType.ARCANE_CODEX;
		this.requestLimits = new HashMap(0);
		this.timeZone = "";
		this.cryptsWon = 0;
		this.cryptsEnded = 0;
		this.cryptID = 0L;
		this.cryptDifficulty = 2;
		this.highestCryptDifficulty = 2;
		this.cryptMaxAttacks = 0;
		this.lastExtraCrypt = 0L;
		this.mercenaries = new ArrayList(0);
		this.influence = 0;
		this.perkLevels = new EnumMap(GuildPerk.class);
		this.warRankTierSnapshot = RankTier.UNRANKED;
		this.warRankSnapshot = 0;
		this.warRankSeason = 0;
		this.cleanName = "";
		this.warStatus = QueueStatus.NOT_QUEUED;
		this.seasonWarsWon = 0;
		
		// An empty source is accepted as a V1 message whose fields all keep their defaults.
		if(source.available() == 0)
		{
			setVersion(ProtocolVersion.V1);
		}
		else
		{
			// The first byte selects the encoding: 42 for the legacy marker format, 43 for the
			// tagged compact format.
			int b = source.read();
			if(b == 42)
			{
				// The && chain stops at the first non-zero byte, so fewer than three bytes may be
				// consumed. In that case neither the version is set nor any field read.
				if((source.read() == 0) && (source.read() == 0) && (source.read() == 0))
				{
					setVersion(ProtocolVersion.V1);
					// Reads with topLevel true; this is the only place the legacy reader is called
					// from.
					this.readFull(source, true);
				}
			}
			else if(b == 43)
			{
				// The boolean result is not checked. When parseBody returns false partway, the
				// fields after the stopping point simply keep their defaults.
				this.parseBody(source);
			}
			else
			{
				// Any first byte other than 42 or 43 aborts construction with an unchecked
				// exception that names the byte.
				throw new RuntimeException("Incompatable grunt version \'" + b + "\'");
			}
			
		}
		
	}
	
	
	/**
	 * Reads the compact fields in a fixed order. Each block runs only while bytes remain, so a
	 * short message leaves later fields at their defaults. readFieldType result 1 reads the value,
	 * 2 makes the whole method return false, and any other result skips the field with nothing
	 * consumed here. Returns true once every slot has been handled or input ran out.
	 */
	private boolean parseBody(ByteSource source) throws IOException{
		
		if(source.available() != 0){
			// The 16 passed here matches the byte writeCompact emits before each ordinary field.
			switch(readFieldType(16, source)){
				case 1:
					int readInt;
					readInt = GameHelper.readInt(source);
					// Guards the ordinal before indexing. If ArtifactType.getValues() has 5
					// entries, a read of 4 gives the last constant, while 5 or -1 gives
					// ARCANE_CODEX instead of throwing.
					this.emblem = ((readInt >= 0) && (readInt < ArtifactType.getValues().length)) ? (ArtifactType.getValues()[readInt]) : (ArtifactType.ARCANE_CODEX);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					// Uses the same size, keys, values layout as the per-mercenary maps. Here
					// there is a single map, so each helper list holds exactly one entry at index
					// 0.
					java.util.List sizes = new ArrayList();
					this.requestLimits = new HashMap(0);
					sizes.add(Integer.valueOf(GameHelper.readSize(source)));
					java.util.List keyLists = new ArrayList();
					keyLists.add(new ArrayList());
					int keyLimit = ((Integer)sizes.get(0)).intValue();
					// All keys come first in the stream, so they must be collected before any
					// value can be read.
					for(int i = 0; i < keyLimit; i++)
					{
						Long key = GameHelper.readLong(source);
						((java.util.List)keyLists.get(0)).add(key);
					}
					java.util.List valueLists = new ArrayList();
					valueLists.add(new ArrayList());
					int valueLimit = ((Integer)sizes.get(0)).intValue();
					// Values follow in the same order as their keys. With a size of 2 the stream
					// is k0, k1, v0, v1, and entry i pairs keys[i] with values[i].
					for(int i = 0; i < valueLimit; i++)
					{
						Long value = GameHelper.readLong(source);
						((java.util.List)valueLists.get(0)).add(value);
					}
					java.util.List keys = (java.util.List)keyLists.get(0);
					java.util.List values = (java.util.List)valueLists.get(0);
					int limit = ((Integer)sizes.get(0)).intValue();
					// Pairing goes through HashMap.put, so a repeated key keeps the last value and
					// the map can end up smaller than the size read.
					for(int i = 0; i < limit; i++)
					{
						this.requestLimits.put((Long)keys.get(i), (Long)values.get(i));
					}
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		// two retired fields, read and discarded
		if(source.available() != 0){
			// These slots use 32 instead of 16. writeCompact emits only the byte 32 for each of
			// them, with no payload after it.
			switch(readFieldType(32, source)){
				case 1:
					// A value present here is consumed to keep the stream aligned, then dropped.
					GameHelper.readInt(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		
		if(source.available() != 0){
			switch(readFieldType(32, source)){
				case 1:
					GameHelper.readLong(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		// readString replaces the empty-string default only when this field is tagged present.
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.timeZone = GameHelper.readString(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.cryptsWon = GameHelper.readInt(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.cryptsEnded = GameHelper.readInt(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.cryptID = GameHelper.readLong(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					// Overwrites the default of 2 only when the field is present; otherwise a
					// parsed message still reports difficulty 2.
					this.cryptDifficulty = GameHelper.readInt(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.highestCryptDifficulty = GameHelper.readInt(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.cryptMaxAttacks = GameHelper.readInt(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.lastExtraCrypt = GameHelper.readLong(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		// The mercenary block sits between lastExtraCrypt and influence. A false from the helper
		// ends parseBody at the same point an inline case 2 would.
		if(!parseMercenaries(source)){
			return false;
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.influence = GameHelper.readInt(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		// The perk map is read after influence and before the war-rank fields, matching the order
		// writeCompact uses.
		if(!parsePerkLevels(source)){
			return false;
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					int readInt;
					readInt = GameHelper.readInt(source);
					// An ordinal outside RankTier's cached values becomes UNRANKED rather than
					// raising an exception.
					this.warRankTierSnapshot = ((readInt >= 0) && (readInt < RankTier.getCachedValues().length)) ? (RankTier.getCachedValues()[readInt]) : (RankTier.UNRANKED);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.warRankSnapshot = GameHelper.readInt(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.warRankSeason = GameHelper.readInt(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.cleanName = GameHelper.readString(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					int readInt;
					readInt = GameHelper.readInt(source);
					// Out-of-range ordinals become NOT_QUEUED, the same value the constructors
					// assign.
					this.warStatus = ((readInt >= 0) && (readInt < QueueStatus.getCachedValues().length)) ? (QueueStatus.getCachedValues()[readInt]) : (QueueStatus.NOT_QUEUED);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					this.seasonWarsWon = GameHelper.readInt(source);
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		// Reached when every slot was read, skipped or found no remaining input; the constructor
		// ignores the result either way.
		return true;
	}
	
	
	/**
	 * Reads the mercenary list in columns. The count is read first and that many blank
	 * MercenaryHeroData objects are created. Each following field block then walks the list in
	 * order, so the nth value of each column belongs to the nth mercenary. Nested maps use the
	 * sizes, keys, values layout per mercenary. Returns false whenever any inner field type is 2.
	 */
	private boolean parseMercenaries(ByteSource source) throws IOException{
		
		if(source.available() != 0){
			switch(readFieldType(16, source)){
				case 1:
					// Opens the outer nested scope, which is closed after the garrisonIndex column
					// when the block completes.
					source.beginNested();
					int count = GameHelper.readSize(source);
					// The objects are created before any data is read, because every column below
					// fills them in place by iteration order.
					this.mercenaries = new ArrayList(count);
					for(int i = 0; i < count; i++){
						MercenaryHeroData created = new MercenaryHeroData();
						this.mercenaries.add(created);
					}
					if(source.available() != 0){
						switch(readFieldType(16, source)){
							case 1:
								source.beginNested();
								// Gives every mercenary a fresh HeroData before the hero columns,
								// so the later loops can assign heroData fields without null
								// checks.
								for(MercenaryHeroData mercenary : this.mercenaries){
									mercenary.heroData = new HeroData();
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											for(MercenaryHeroData mercenary : this.mercenaries){
												// One int per mercenary, in list order. With two
												// mercenaries A and B the column is A's ordinal then
												// B's; out-of-range values become
												// CharacterType.DEFAULT.
												int readInt = GameHelper.readInt(source);
												mercenary.heroData.type = ((readInt >= 0) && (readInt < CharacterType.getCachedValues().length)) ? (CharacterType.getCachedValues()[readInt]) : (CharacterType.DEFAULT);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											for(MercenaryHeroData mercenary : this.mercenaries){
												int readInt = GameHelper.readInt(source);
												mercenary.heroData.rarity = ((readInt >= 0) && (readInt < ItemRarity.getCachedValues().length)) ? (ItemRarity.getCachedValues()[readInt]) : (ItemRarity.DEFAULT);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											for(MercenaryHeroData mercenary : this.mercenaries){
												int readInt = GameHelper.readInt(source);
												// The skin column reuses ItemType, falling back to
												// ItemType.DEFAULT for any ordinal outside its
												// values.
												mercenary.heroData.skin = ((readInt >= 0) && (readInt < ItemType.getValues().length)) ? (ItemType.getValues()[readInt]) : (ItemType.DEFAULT);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											for(MercenaryHeroData mercenary : this.mercenaries){
												// Plain int columns such as this one need no range
												// check; whatever is read is stored.
												mercenary.heroData.level = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											for(MercenaryHeroData mercenary : this.mercenaries){
												mercenary.heroData.eXP = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											for(MercenaryHeroData mercenary : this.mercenaries){
												mercenary.heroData.stars = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											for(MercenaryHeroData mercenary : this.mercenaries){
												// Boolean columns use readBool, mirroring writeBool
												// on the writer side.
												mercenary.heroData.isLegendary = GameHelper.readBool(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											for(MercenaryHeroData mercenary : this.mercenaries){
												mercenary.heroData.isMercenary = GameHelper.readBool(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											for(MercenaryHeroData mercenary : this.mercenaries){
												mercenary.heroData.heroNum = GameHelper.readInt(source);
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											// First pass: each mercenary gets a new skills map and
											// contributes one size, so all sizes come before any
											// key.
											java.util.List sizes = new ArrayList();
											for(MercenaryHeroData mercenary : this.mercenaries){
												// EnumMap iterates in Rarity ordinal order, which
												// makes the writer's key order deterministic for
												// these maps.
												mercenary.heroData.skills = new EnumMap(Rarity.class);
												sizes.add(Integer.valueOf(GameHelper.readSize(source)));
											}
											java.util.List keyLists = new ArrayList();
											int index = 0;
											for(MercenaryHeroData mercenary : this.mercenaries){
												keyLists.add(new ArrayList());
												// Keys for all mercenaries follow the sizes back to
												// back. With sizes 2 and 1, the reads are A's two
												// keys, then B's one key.
												int limit = ((Integer)sizes.get(index)).intValue();
												for(int i = 0; i < limit; i++){
													int readInt = GameHelper.readInt(source);
													Rarity key = ((readInt >= 0) && (readInt < Rarity.getCachedValues().length)) ? (Rarity.getCachedValues()[readInt]) : (Rarity.NONE);
													((java.util.List)keyLists.get(index)).add(key);
												}
												index++;
											}
											java.util.List valueLists = new ArrayList();
											index = 0;
											for(MercenaryHeroData mercenary : this.mercenaries){
												valueLists.add(new ArrayList());
												int limit = ((Integer)sizes.get(index)).intValue();
												for(int i = 0; i < limit; i++){
													// Values are laid out like the keys: A's two values,
													// then B's one, in the same order as their keys.
													Integer value = GameHelper.readInt(source);
													((java.util.List)valueLists.get(index)).add(value);
												}
												index++;
											}
											index = 0;
											for(MercenaryHeroData mercenary : this.mercenaries){
												java.util.List keys = (java.util.List)keyLists.get(index);
												java.util.List values = (java.util.List)valueLists.get(index);
												int limit = ((Integer)sizes.get(index)).intValue();
												for(int i = 0; i < limit; i++){
													// Joins keys[i] with values[i] per mercenary;
													// EnumMap.put keeps the last value if an
													// out-of-range ordinal mapped two keys to NONE.
													mercenary.heroData.skills.put((Rarity)keys.get(i), (Integer)values.get(i));
												}
												index++;
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											java.util.List sizes = new ArrayList();
											for(MercenaryHeroData mercenary : this.mercenaries){
												// Same sizes-then-keys layout as skills, but the
												// values are EquippedItemDataMessage objects read
												// inside a nested scope.
												mercenary.heroData.items = new EnumMap(StarLevel.class);
												sizes.add(Integer.valueOf(GameHelper.readSize(source)));
											}
											java.util.List keyLists = new ArrayList();
											int index = 0;
											for(MercenaryHeroData mercenary : this.mercenaries){
												keyLists.add(new ArrayList());
												int limit = ((Integer)sizes.get(index)).intValue();
												for(int i = 0; i < limit; i++){
													int readInt = GameHelper.readInt(source);
													// StarLevel falls back to ONE, not a DEFAULT
													// constant, when the ordinal is out of range.
													StarLevel key = ((readInt >= 0) && (readInt < StarLevel.getValues().length)) ? (StarLevel.getValues()[readInt]) : (StarLevel.ONE);
													((java.util.List)keyLists.get(index)).add(key);
												}
												index++;
											}
											java.util.List valueLists = new ArrayList();
											// The item bodies sit in their own nested scope,
											// opened after all keys have been read and closed
											// before pairing.
											source.beginNested();
											index = 0;
											for(MercenaryHeroData mercenary : this.mercenaries){
												valueLists.add(new ArrayList());
												int limit = ((Integer)sizes.get(index)).intValue();
												for(int i = 0; i < limit; i++){
													// Blank item objects are created first. Only their
													// type is filled from the stream, so any other item
													// fields keep their constructor values.
													EquippedItemDataMessage value = new EquippedItemDataMessage();
													((java.util.List)valueLists.get(index)).add(value);
												}
												index++;
											}
											if(source.available() != 0){
												switch(readFieldType(16, source)){
													case 1:
														index = 0;
														for(MercenaryHeroData mercenary : this.mercenaries){
															for(Object item : (java.util.List)valueLists.get(index)){
																// Walks items in the flattened key order. With sizes
																// 2 and 1 this reads A's two item types, then B's
																// one.
																int readInt = GameHelper.readInt(source);
																((EquippedItemDataMessage)item).type = ((readInt >= 0) && (readInt < ItemType.getValues().length)) ? (ItemType.getValues()[readInt]) : (ItemType.DEFAULT);
															}
															index++;
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											// Closes the item scope. A case-2 return inside it
											// leaves the method before this call.
											source.endNested();
											index = 0;
											for(MercenaryHeroData mercenary : this.mercenaries){
												java.util.List keys = (java.util.List)keyLists.get(index);
												java.util.List values = (java.util.List)valueLists.get(index);
												int limit = ((Integer)sizes.get(index)).intValue();
												for(int i = 0; i < limit; i++){
													// Every StarLevel key is paired with the item object
													// created for that position.
													mercenary.heroData.items.put((StarLevel)keys.get(i), (EquippedItemDataMessage)values.get(i));
												}
												index++;
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								if(source.available() != 0){
									switch(readFieldType(16, source)){
										case 1:
											java.util.List sizes = new ArrayList();
											for(MercenaryHeroData mercenary : this.mercenaries){
												// Per-mercenary BattleMode-to-Badge map. It follows
												// the same sizes, keys, nested values pattern as
												// items, but Badge has three value columns.
												mercenary.heroData.modePersistentData = new EnumMap(BattleMode.class);
												sizes.add(Integer.valueOf(GameHelper.readSize(source)));
											}
											java.util.List keyLists = new ArrayList();
											int index = 0;
											for(MercenaryHeroData mercenary : this.mercenaries){
												keyLists.add(new ArrayList());
												int limit = ((Integer)sizes.get(index)).intValue();
												for(int i = 0; i < limit; i++){
													int readInt = GameHelper.readInt(source);
													BattleMode key = ((readInt >= 0) && (readInt < BattleMode.getCachedValues().length)) ? (BattleMode.getCachedValues()[readInt]) : (BattleMode.DEFAULT);
													((java.util.List)keyLists.get(index)).add(key);
												}
												index++;
											}
											java.util.List valueLists = new ArrayList();
											// Badge bodies are read in a nested scope that holds
											// the health, energy and extras columns.
											source.beginNested();
											index = 0;
											for(MercenaryHeroData mercenary : this.mercenaries){
												valueLists.add(new ArrayList());
												int limit = ((Integer)sizes.get(index)).intValue();
												for(int i = 0; i < limit; i++){
													// Badges are created blank and filled column by
													// column below.
													Badge value = new Badge();
													((java.util.List)valueLists.get(index)).add(value);
												}
												index++;
											}
											if(source.available() != 0){
												switch(readFieldType(16, source)){
													case 1:
														index = 0;
														// Visits badges mercenary by mercenary, each in key
														// order, so the health of every badge precedes any
														// energy value.
														for(MercenaryHeroData mercenary : this.mercenaries){
															for(Object badge : (java.util.List)valueLists.get(index)){
																((Badge)badge).health = GameHelper.readInt(source);
															}
															index++;
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if(source.available() != 0){
												switch(readFieldType(16, source)){
													case 1:
														index = 0;
														// The energy column repeats the same badge order as
														// health.
														for(MercenaryHeroData mercenary : this.mercenaries){
															for(Object badge : (java.util.List)valueLists.get(index)){
																((Badge)badge).energy = GameHelper.readInt(source);
															}
															index++;
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											if(source.available() != 0){
												switch(readFieldType(16, source)){
													case 1:
														// sizes and keys of the extras are stored flat, one entry per badge
														java.util.List extraSizes = new ArrayList();
														index = 0;
														for(MercenaryHeroData mercenary : this.mercenaries){
															for(Object badge : (java.util.List)valueLists.get(index)){
																((Badge)badge).extras = new EnumMap(EffectType.class);
																extraSizes.add(Integer.valueOf(GameHelper.readSize(source)));
															}
															index++;
														}
														java.util.List extraKeyLists = new ArrayList();
														index = 0;
														// badgeIndex runs across all mercenaries and is not
														// reset per mercenary. If A has two badges and B has
														// one, B's badge uses slot 2 of the flat lists.
														int badgeIndex = 0;
														for(MercenaryHeroData mercenary : this.mercenaries){
															for(Object badge : (java.util.List)valueLists.get(index)){
																extraKeyLists.add(new ArrayList());
																int limit = ((Integer)extraSizes.get(badgeIndex)).intValue();
																for(int i = 0; i < limit; i++){
																	int readInt = GameHelper.readInt(source);
																	EffectType key = ((readInt >= 0) && (readInt < EffectType.getCachedValues().length)) ? (EffectType.getCachedValues()[readInt]) : (EffectType.DEFAULT);
																	((java.util.List)extraKeyLists.get(badgeIndex)).add(key);
																}
																badgeIndex++;
															}
															index++;
														}
														java.util.List extraValueLists = new ArrayList();
														index = 0;
														badgeIndex = 0;
														for(MercenaryHeroData mercenary : this.mercenaries){
															for(Object badge : (java.util.List)valueLists.get(index)){
																extraValueLists.add(new ArrayList());
																int limit = ((Integer)extraSizes.get(badgeIndex)).intValue();
																for(int i = 0; i < limit; i++){
																	// Extra values are strings and come after every
																	// extra key of every badge, in the same flat badge
																	// order.
																	String value = GameHelper.readString(source);
																	((java.util.List)extraValueLists.get(badgeIndex)).add(value);
																}
																badgeIndex++;
															}
															index++;
														}
														index = 0;
														badgeIndex = 0;
														for(MercenaryHeroData mercenary : this.mercenaries){
															for(Object item : (java.util.List)valueLists.get(index)){
																Badge badge = (Badge)item;
																java.util.List keys = (java.util.List)extraKeyLists.get(badgeIndex);
																java.util.List values = (java.util.List)extraValueLists.get(badgeIndex);
																int limit = ((Integer)extraSizes.get(badgeIndex)).intValue();
																for(int i = 0; i < limit; i++){
																	// Fills each badge's EffectType map. An out-of-range
																	// key becomes EffectType.DEFAULT, and repeated
																	// DEFAULT keys keep the last string.
																	badge.extras.put((EffectType)keys.get(i), (String)values.get(i));
																}
																badgeIndex++;
															}
															index++;
														}
														break;
													case 2:
														return false;
													default:
														break;
												}
											}
											// Closes the badge scope before the BattleMode keys
											// are paired with their badges.
											source.endNested();
											index = 0;
											for(MercenaryHeroData mercenary : this.mercenaries){
												java.util.List keys = (java.util.List)keyLists.get(index);
												java.util.List values = (java.util.List)valueLists.get(index);
												int limit = ((Integer)sizes.get(index)).intValue();
												for(int i = 0; i < limit; i++){
													// Pairs each BattleMode key with the badge built at
													// the same position.
													mercenary.heroData.modePersistentData.put((BattleMode)keys.get(i), (Badge)values.get(i));
												}
												index++;
											}
											break;
										case 2:
											return false;
										default:
											break;
									}
								}
								// Closes the hero-data scope opened inside the heroData column
								// block.
								source.endNested();
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					// After the hero block come the mercenary-level columns: owner ID, owner name,
					// post time, hire times, costs, garrison ID and garrison index.
					if(source.available() != 0){
						switch(readFieldType(16, source)){
							case 1:
								for(MercenaryHeroData mercenary : this.mercenaries){
									mercenary.ownerID = GameHelper.readLong(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if(source.available() != 0){
						switch(readFieldType(16, source)){
							case 1:
								for(MercenaryHeroData mercenary : this.mercenaries){
									mercenary.ownerName = GameHelper.readString(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if(source.available() != 0){
						switch(readFieldType(16, source)){
							case 1:
								for(MercenaryHeroData mercenary : this.mercenaries){
									mercenary.postTime = GameHelper.readLong(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					// hireTimes maps BattleMode to Long, using the same sizes, keys, values layout
					// with DEFAULT as the key fallback.
					if(source.available() != 0){
						switch(readFieldType(16, source)){
							case 1:
								java.util.List sizes = new ArrayList();
								for(MercenaryHeroData mercenary : this.mercenaries){
									mercenary.hireTimes = new EnumMap(BattleMode.class);
									sizes.add(Integer.valueOf(GameHelper.readSize(source)));
								}
								java.util.List keyLists = new ArrayList();
								int index = 0;
								for(MercenaryHeroData mercenary : this.mercenaries){
									keyLists.add(new ArrayList());
									int limit = ((Integer)sizes.get(index)).intValue();
									for(int i = 0; i < limit; i++){
										int readInt = GameHelper.readInt(source);
										BattleMode key = ((readInt >= 0) && (readInt < BattleMode.getCachedValues().length)) ? (BattleMode.getCachedValues()[readInt]) : (BattleMode.DEFAULT);
										((java.util.List)keyLists.get(index)).add(key);
									}
									index++;
								}
								java.util.List valueLists = new ArrayList();
								index = 0;
								for(MercenaryHeroData mercenary : this.mercenaries){
									valueLists.add(new ArrayList());
									int limit = ((Integer)sizes.get(index)).intValue();
									for(int i = 0; i < limit; i++){
										Long value = GameHelper.readLong(source);
										((java.util.List)valueLists.get(index)).add(value);
									}
									index++;
								}
								index = 0;
								for(MercenaryHeroData mercenary : this.mercenaries){
									java.util.List keys = (java.util.List)keyLists.get(index);
									java.util.List values = (java.util.List)valueLists.get(index);
									int limit = ((Integer)sizes.get(index)).intValue();
									for(int i = 0; i < limit; i++){
										mercenary.hireTimes.put((BattleMode)keys.get(i), (Long)values.get(i));
									}
									index++;
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					// costs repeats the hireTimes layout with Integer values in place of Long.
					if(source.available() != 0){
						switch(readFieldType(16, source)){
							case 1:
								java.util.List sizes = new ArrayList();
								for(MercenaryHeroData mercenary : this.mercenaries){
									mercenary.costs = new EnumMap(BattleMode.class);
									sizes.add(Integer.valueOf(GameHelper.readSize(source)));
								}
								java.util.List keyLists = new ArrayList();
								int index = 0;
								for(MercenaryHeroData mercenary : this.mercenaries){
									keyLists.add(new ArrayList());
									int limit = ((Integer)sizes.get(index)).intValue();
									for(int i = 0; i < limit; i++){
										int readInt = GameHelper.readInt(source);
										BattleMode key = ((readInt >= 0) && (readInt < BattleMode.getCachedValues().length)) ? (BattleMode.getCachedValues()[readInt]) : (BattleMode.DEFAULT);
										((java.util.List)keyLists.get(index)).add(key);
									}
									index++;
								}
								java.util.List valueLists = new ArrayList();
								index = 0;
								for(MercenaryHeroData mercenary : this.mercenaries){
									valueLists.add(new ArrayList());
									int limit = ((Integer)sizes.get(index)).intValue();
									for(int i = 0; i < limit; i++){
										Integer value = GameHelper.readInt(source);
										((java.util.List)valueLists.get(index)).add(value);
									}
									index++;
								}
								index = 0;
								for(MercenaryHeroData mercenary : this.mercenaries){
									java.util.List keys = (java.util.List)keyLists.get(index);
									java.util.List values = (java.util.List)valueLists.get(index);
									int limit = ((Integer)sizes.get(index)).intValue();
									for(int i = 0; i < limit; i++){
										mercenary.costs.put((BattleMode)keys.get(i), (Integer)values.get(i));
									}
									index++;
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					// The garrison columns are the last two fields of the mercenary block.
					if(source.available() != 0){
						switch(readFieldType(16, source)){
							case 1:
								for(MercenaryHeroData mercenary : this.mercenaries){
									mercenary.garrisonID = GameHelper.readLong(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					if(source.available() != 0){
						switch(readFieldType(16, source)){
							case 1:
								for(MercenaryHeroData mercenary : this.mercenaries){
									mercenary.garrisonIndex = GameHelper.readInt(source);
								}
								break;
							case 2:
								return false;
							default:
								break;
						}
					}
					// Closes the outer scope opened just after the mercenary field type was read.
					source.endNested();
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		// Also returned when the mercenary field is absent or skipped; the list then stays empty.
		return true;
	}
	
	
	/**
	 * Reads the guild's perk map in the same single-map layout used for requestLimits. Returns
	 * false only when the field type read is 2.
	 */
	private boolean parsePerkLevels(ByteSource source) throws IOException
	{
		
		if(source.available() != 0)
		{
			switch(readFieldType(16, source))
			{
				case 1:
					java.util.List sizes = new ArrayList();
					this.perkLevels = new EnumMap(GuildPerk.class);
					sizes.add(Integer.valueOf(GameHelper.readSize(source)));
					java.util.List keyLists = new ArrayList();
					keyLists.add(new ArrayList());
					int keyLimit = ((Integer)sizes.get(0)).intValue();
					for(int i = 0; i < keyLimit; i++)
					{
						int readInt = GameHelper.readInt(source);
						// Out-of-range ordinals become GuildPerk.UNKNOWN. If two of them appear,
						// both map to UNKNOWN and the later level replaces the earlier one, so the
						// map holds one entry fewer than the size read.
						GuildPerk key = (readInt >= 0) && (readInt < GuildPerk.getCachedValues().length) ? GuildPerk.getCachedValues()[readInt] : GuildPerk.UNKNOWN;
						((java.util.List)keyLists.get(0)).add(key);
					}
					java.util.List valueLists = new ArrayList();
					valueLists.add(new ArrayList());
					int valueLimit = ((Integer)sizes.get(0)).intValue();
					for(int i = 0; i < valueLimit; i++)
					{
						Integer value = GameHelper.readInt(source);
						((java.util.List)valueLists.get(0)).add(value);
					}
					java.util.List keys = (java.util.List)keyLists.get(0);
					java.util.List values = (java.util.List)valueLists.get(0);
					int limit = ((Integer)sizes.get(0)).intValue();
					for(int i = 0; i < limit; i++)
					{
						this.perkLevels.put((GuildPerk)keys.get(i), (Integer)values.get(i));
					}
					break;
				case 2:
					return false;
				default:
					break;
			}
		}
		return true;
	}
	
	
	/**
	 * Reads the legacy layout. The emblem is read first with no marker. Every later field requires
	 * input to remain and an int equal to 42 just before it. The nesting means the first missing
	 * or different marker ends the read, and every later field keeps its default.
	 */
	private void readFull(ByteSource source, boolean topLevel) throws IOException{
		
		int readInt;
		readInt = GameHelper.readInt(source);
		// Same range check as the compact reader, falling back to ARCANE_CODEX.
		this.emblem = ((readInt >= 0) && (readInt < ArtifactType.getValues().length)) ? (ArtifactType.getValues()[readInt]) : (ArtifactType.ARCANE_CODEX);
		// A marker that is not 42 is still consumed by the readInt call before parsing stops.
		if(source.available() != 0 && GameHelper.readInt(source) == 42){
			int limit = GameHelper.readInt(source);
			// Unlike the compact form, keys and values alternate here: k0, v0, k1, v1.
			this.requestLimits = new HashMap();
			for(int i = 0; i < limit; i++){
				Long k = GameHelper.readLong(source);
				Long v = GameHelper.readLong(source);
				this.requestLimits.put(k, v);
			}
			if(source.available() != 0 && GameHelper.readInt(source) == 42){
				// The retired int and long slots are read and discarded to stay aligned with
				// writeFull's placeholders.
				GameHelper.readInt(source);
				if(source.available() != 0 && GameHelper.readInt(source) == 42){
					GameHelper.readLong(source);
					if(source.available() != 0 && GameHelper.readInt(source) == 42){
						this.timeZone = GameHelper.readString(source);
						if(source.available() != 0 && GameHelper.readInt(source) == 42){
							this.cryptsWon = GameHelper.readInt(source);
							if(source.available() != 0 && GameHelper.readInt(source) == 42){
								this.cryptsEnded = GameHelper.readInt(source);
								if(source.available() != 0 && GameHelper.readInt(source) == 42){
									this.cryptID = GameHelper.readLong(source);
									if(source.available() != 0 && GameHelper.readInt(source) == 42){
										this.cryptDifficulty = GameHelper.readInt(source);
										if(source.available() != 0 && GameHelper.readInt(source) == 42){
											this.highestCryptDifficulty = GameHelper.readInt(source);
											if(source.available() != 0 && GameHelper.readInt(source) == 42){
												this.cryptMaxAttacks = GameHelper.readInt(source);
												if(source.available() != 0 && GameHelper.readInt(source) == 42){
													this.lastExtraCrypt = GameHelper.readLong(source);
													if(source.available() != 0 && GameHelper.readInt(source) == 42){
														limit = GameHelper.readInt(source);
														// Each mercenary parses its own body through its
														// readFull with topLevel false, one after another
														// rather than in columns.
														this.mercenaries = new ArrayList();
														for(int i = 0; i < limit; i++){
															MercenaryHeroData mercenary = new MercenaryHeroData();
															mercenary.readFull(source, false);
															this.mercenaries.add(mercenary);
														}
														if(source.available() != 0 && GameHelper.readInt(source) == 42){
															this.influence = GameHelper.readInt(source);
															if(source.available() != 0 && GameHelper.readInt(source) == 42){
																limit = GameHelper.readInt(source);
																// The perk map becomes a HashMap here, so later
																// iteration over it is not in ordinal order.
																this.perkLevels = new HashMap();
																for(int i = 0; i < limit; i++){
																	readInt = GameHelper.readInt(source);
																	GuildPerk trait = ((readInt >= 0) && (readInt < GuildPerk.getCachedValues().length)) ? (GuildPerk.getCachedValues()[readInt]) : (GuildPerk.UNKNOWN);
																	Integer level = GameHelper.readInt(source);
																	this.perkLevels.put(trait, level);
																}
																if(source.available() != 0 && GameHelper.readInt(source) == 42){
																	readInt = GameHelper.readInt(source);
																	this.warRankTierSnapshot = ((readInt >= 0) && (readInt < RankTier.getCachedValues().length)) ? (RankTier.getCachedValues()[readInt]) : (RankTier.UNRANKED);
																	if(source.available() != 0 && GameHelper.readInt(source) == 42){
																		this.warRankSnapshot = GameHelper.readInt(source);
																		if(source.available() != 0 && GameHelper.readInt(source) == 42){
																			this.warRankSeason = GameHelper.readInt(source);
																			if(source.available() != 0 && GameHelper.readInt(source) == 42){
																				this.cleanName = GameHelper.readString(source);
																				if(source.available() != 0 && GameHelper.readInt(source) == 42){
																					readInt = GameHelper.readInt(source);
																					this.warStatus = ((readInt >= 0) && (readInt < QueueStatus.getCachedValues().length)) ? (QueueStatus.getCachedValues()[readInt]) : (QueueStatus.NOT_QUEUED);
																					if(source.available() != 0 && GameHelper.readInt(source) == 42){
																						this.seasonWarsWon = GameHelper.readInt(source);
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
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Writes the tagged layout that parseBody reads. Each ordinary field is preceded by the byte
	 * 16, and the two retired slots by a lone 32. Mercenaries are written column by column inside
	 * nested scopes that mirror the reader's beginNested and endNested calls. Every map is written
	 * as all sizes, then all keys, then all values.
	 */
	@Override
	public final void writeCompact(GruntOutputStream out) throws IOException{
		
		out.write(16);
		GameHelper.writeInt(out, this.emblem.ordinal());
		out.write(16);
		
		// Size first, then all keys, then all values, matching the reader that collects keys
		// before values.
		GameHelper.writeInt(out, this.requestLimits.size());
		// Records the keys in the order they were written so the values loop emits them in the
		// same order; with a HashMap this keeps keys[i] and values[i] aligned.
		java.util.Map requestLimitKeys = new HashMap();
		requestLimitKeys.put(this.requestLimits, new ArrayList());
		for(Long k : this.requestLimits.keySet()){
			GameHelper.writeLong(out, k.longValue());
			((java.util.List)requestLimitKeys.get(this.requestLimits)).add(k);
		}
		for(Long k : (java.util.List<Long>)requestLimitKeys.get(this.requestLimits)){
			Long v = (Long)this.requestLimits.get(k);
			GameHelper.writeLong(out, v.longValue());
		}
		// Each retired slot gets its marker byte and no payload.
		out.write(32);
		out.write(32);
		out.write(16);
		GameHelper.writeString(out, this.timeZone); 
		out.write(16); 
		GameHelper.writeInt(out, this.cryptsWon);
		out.write(16); 
		GameHelper.writeInt(out, this.cryptsEnded);
		out.write(16); 
		GameHelper.writeLong(out, this.cryptID);
		out.write(16); 
		GameHelper.writeInt(out, this.cryptDifficulty);
		out.write(16);
		GameHelper.writeInt(out, this.highestCryptDifficulty);
		out.write(16); 
		GameHelper.writeInt(out, this.cryptMaxAttacks);
		out.write(16);
		GameHelper.writeLong(out, this.lastExtraCrypt);
		out.write(16);

		
		// Opens the outer mercenary scope; the reader opens its scope right after reading the
		// field type written just before this.
		out.beginNested();
		GameHelper.writeInt(out, this.mercenaries.size());
		out.write(16);
		out.beginNested();
		
		out.write(16);
		// Column layout: with mercenaries A and B this writes A.type, B.type, then the 16 for
		// rarity, A.rarity, B.rarity, and so on.
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.heroData.type.ordinal());
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.heroData.rarity.ordinal());
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.heroData.skin.ordinal());
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.heroData.level);
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.heroData.eXP);
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.heroData.stars);
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeBool(out, g.heroData.isLegendary);
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeBool(out, g.heroData.isMercenary);
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.heroData.heroNum);
		}
		// The skills sizes for all mercenaries precede any key; parseMercenaries reads sizes in
		// one pass for the same reason.
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.heroData.skills.size());
		}
		
		// Keys of every mercenary's skills map are written consecutively, and their order is
		// stored per map for the values pass.
		java.util.Map skillKeys = new HashMap();
		for(MercenaryHeroData g : this.mercenaries){
			skillKeys.put(g.heroData.skills, new ArrayList());
			for(Rarity k : g.heroData.skills.keySet()){
				GameHelper.writeInt(out, k.ordinal());
				((java.util.List)skillKeys.get(g.heroData.skills)).add(k);
			}
		}
		
		// Values are emitted through the stored key lists so each lines up with the key written at
		// the same position.
		for(MercenaryHeroData g : this.mercenaries){
			for(Rarity k : (java.util.List<Rarity>)skillKeys.get(g.heroData.skills)){
				Integer v = (Integer)g.heroData.skills.get(k);
				GameHelper.writeInt(out, v.intValue());
			}
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.heroData.items.size());
		}
		java.util.Map itemKeys = new HashMap();
		for(MercenaryHeroData g : this.mercenaries){
			itemKeys.put(g.heroData.items, new ArrayList());
			for(StarLevel k : g.heroData.items.keySet()){
				GameHelper.writeInt(out, k.ordinal());
				((java.util.List)itemKeys.get(g.heroData.items)).add(k);
			}
		}
		// Item bodies go in their own nested scope, opened after all item keys, matching the
		// reader's beginNested.
		out.beginNested();
		out.write(16);
		
		for(MercenaryHeroData g : this.mercenaries){
			for(StarLevel k : (java.util.List<StarLevel>)itemKeys.get(g.heroData.items)){
				EquippedItemDataMessage v = (EquippedItemDataMessage)g.heroData.items.get(k);
				// Only each item's type ordinal is written; the reader fills nothing else on its
				// EquippedItemDataMessage objects.
				GameHelper.writeInt(out, v.type.ordinal());
			}
		}
		out.endNested();
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.heroData.modePersistentData.size());
		}
		java.util.Map persistentDataKeys = new HashMap();
		for(MercenaryHeroData g : this.mercenaries){
			persistentDataKeys.put(g.heroData.modePersistentData, new ArrayList());
			for(BattleMode k : g.heroData.modePersistentData.keySet()){
				GameHelper.writeInt(out, k.ordinal());
				((java.util.List)persistentDataKeys.get(g.heroData.modePersistentData)).add(k);
			}
		}
		// The badge scope holds health, energy and extras for every badge of every mercenary.
		out.beginNested();
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			for(BattleMode k : (java.util.List<BattleMode>)persistentDataKeys.get(g.heroData.modePersistentData)){
				Badge v = (Badge)g.heroData.modePersistentData.get(k);
				GameHelper.writeInt(out, v.health);
			}
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			for(BattleMode k : (java.util.List<BattleMode>)persistentDataKeys.get(g.heroData.modePersistentData)){
				Badge v = (Badge)g.heroData.modePersistentData.get(k);
				GameHelper.writeInt(out, v.energy);
			}
		}
		// One extras size per badge, in mercenary-then-key order, which the reader stores in its
		// flat extraSizes list.
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			for(BattleMode k : (java.util.List<BattleMode>)persistentDataKeys.get(g.heroData.modePersistentData)){
				Badge v = (Badge)g.heroData.modePersistentData.get(k);
				GameHelper.writeInt(out, v.extras.size());
			}
		}
		// Keys of each badge's extras map are written consecutively, and their order is kept for
		// the string values pass that follows.
		java.util.Map extraKeys = new HashMap();
		for(MercenaryHeroData g : this.mercenaries){
			for(BattleMode k : (java.util.List<BattleMode>)persistentDataKeys.get(g.heroData.modePersistentData)){
				Badge v = (Badge)g.heroData.modePersistentData.get(k);
				
				extraKeys.put(v.extras, new ArrayList());
				for(EffectType k2 : v.extras.keySet()){
					GameHelper.writeInt(out, k2.ordinal());
					((java.util.List)extraKeys.get(v.extras)).add(k2);
				}
			}
		}
		
		// Extra strings follow the same badge order and per-badge key order as the keys just
		// written.
		for(MercenaryHeroData g : this.mercenaries){
			for(BattleMode k : (java.util.List<BattleMode>)persistentDataKeys.get(g.heroData.modePersistentData)){
				Badge v = (Badge)g.heroData.modePersistentData.get(k);
				for(EffectType k2 : (java.util.List<EffectType>)extraKeys.get(v.extras)){
					String v2 = (String)v.extras.get(k2);
					GameHelper.writeString(out, v2);
				}
			}
		}
		// The first call closes the badge scope and the second the hero-data scope, in the reverse
		// order they were opened.
		out.endNested();
		out.endNested();
		// Mercenary-level columns follow the hero block, starting with owner IDs.
		out.write(16);
		
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeLong(out, g.ownerID);
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeString(out, g.ownerName);
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeLong(out, g.postTime);
		}
		// hireTimes and costs each repeat the sizes, keys, values pattern with BattleMode keys.
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.hireTimes.size());
		}
		java.util.Map hireTimeKeys = new HashMap();
		for(MercenaryHeroData g : this.mercenaries){
			hireTimeKeys.put(g.hireTimes, new ArrayList());
			for(BattleMode k : g.hireTimes.keySet()){
				GameHelper.writeInt(out, k.ordinal());
				((java.util.List)hireTimeKeys.get(g.hireTimes)).add(k);
			}
		}
		
		for(MercenaryHeroData g : this.mercenaries){
			for(BattleMode k : (java.util.List<BattleMode>)hireTimeKeys.get(g.hireTimes)){
				Long v = (Long)g.hireTimes.get(k);
				GameHelper.writeLong(out, v.longValue());
			}
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.costs.size());
		}
		java.util.Map costKeys = new HashMap();
		for(MercenaryHeroData g : this.mercenaries){
			costKeys.put(g.costs, new ArrayList());
			for(BattleMode k : g.costs.keySet()){
				GameHelper.writeInt(out, k.ordinal());
				((java.util.List)costKeys.get(g.costs)).add(k);
			}
		}
		for(MercenaryHeroData g : this.mercenaries){
			for(BattleMode k : (java.util.List<BattleMode>)costKeys.get(g.costs)){
				Integer v = (Integer)g.costs.get(k);
				GameHelper.writeInt(out, v.intValue());
			}
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeLong(out, g.garrisonID);
		}
		out.write(16);
		for(MercenaryHeroData g : this.mercenaries){
			GameHelper.writeInt(out, g.garrisonIndex);
		}
		// Closes the outer scope opened before the mercenary count, after the garrison index
		// column.
		out.endNested();
		out.write(16); 
		GameHelper.writeInt(out, this.influence);
		out.write(16);
		// A single perk map uses the same size, keys, values order as parsePerkLevels expects.
		GameHelper.writeInt(out, this.perkLevels.size());
		

		java.util.Map perkKeys = new HashMap();
		perkKeys.put(this.perkLevels, new ArrayList());
		for(GuildPerk trait : this.perkLevels.keySet()){
			GameHelper.writeInt(out, trait.ordinal());
			((java.util.List)perkKeys.get(this.perkLevels)).add(trait);
		}

		// Walks the recorded key list so each level follows the position of its perk ordinal.
		for(GuildPerk trait : (java.util.List<GuildPerk>)perkKeys.get(this.perkLevels)){
			Integer level = (Integer)this.perkLevels.get(trait);
			GameHelper.writeInt(out, level.intValue());
		}
		out.write(16);
		// Enums are written as ordinals, which the readers map back with their range-checked
		// fallbacks.
		GameHelper.writeInt(out, this.warRankTierSnapshot.ordinal());
		out.write(16);
		GameHelper.writeInt(out, this.warRankSnapshot);
		out.write(16);
		GameHelper.writeInt(out, this.warRankSeason);
		out.write(16);
		GameHelper.writeString(out, this.cleanName);
		out.write(16);
		GameHelper.writeInt(out, this.warStatus.ordinal());
		out.write(16);
		GameHelper.writeInt(out, this.seasonWarsWon);
		return;
	}
	
	
	/**
	 * Writes the legacy layout. The marker 42 goes before the emblem and before every later field,
	 * in the order readFull checks them. Maps are written as interleaved key/value pairs, and each
	 * mercenary writes its own body in turn.
	 */
	@Override
	public final void writeFull(GruntOutputStream out) throws IOException{
		
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.emblem.ordinal());
		GameHelper.writeInt(out, 42);
		
		
		GameHelper.writeInt(out, this.requestLimits.size());
		// Pairs are written in entrySet order, with the size written first so readFull knows how
		// many pairs to read.
		for(Map.Entry<Long, Long> entry : this.requestLimits.entrySet()){
			GameHelper.writeLong(out, entry.getKey().longValue());
			GameHelper.writeLong(out, entry.getValue().longValue());
		}
		// placeholders for the two retired fields
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, 0);
		GameHelper.writeInt(out, 42);
		GameHelper.writeLong(out, 0L);
		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.timeZone);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.cryptsWon);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.cryptsEnded);
		GameHelper.writeInt(out, 42);
		GameHelper.writeLong(out, this.cryptID);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.cryptDifficulty);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.highestCryptDifficulty);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.cryptMaxAttacks);
		GameHelper.writeInt(out, 42);
		GameHelper.writeLong(out, this.lastExtraCrypt);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.mercenaries.size());
		// Each mercenary serialises itself in full, the counterpart of MercenaryHeroData.readFull.
		for(MercenaryHeroData mercenary : this.mercenaries){
			mercenary.writeFull(out);
		}
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.influence);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.perkLevels.size());
		// Writes each perk's ordinal followed by its level, as readFull reads them in pairs.
		for(Map.Entry<GuildPerk, Integer> entry : this.perkLevels.entrySet()){
			GameHelper.writeInt(out, entry.getKey().ordinal());
			GameHelper.writeInt(out, entry.getValue().intValue());
		}
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.warRankTierSnapshot.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.warRankSnapshot);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.warRankSeason);
		GameHelper.writeInt(out, 42);
		GameHelper.writeString(out, this.cleanName);
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.warStatus.ordinal());
		GameHelper.writeInt(out, 42);
		GameHelper.writeInt(out, this.seasonWarsWon);
		return;
	}
	
	
	/**
	 * Lists every field as name=value inside "GuildExtra [...]", with maps and the mercenary list
	 * rendered by their own toString.
	 */
	@Override
	public final String toString() {
        String output = "emblem" + '=' + this.emblem;
        output += ", " + "requestLimits" + '=' + this.requestLimits;
        output += ", " + "timeZone" + '=' + this.timeZone;
        output += ", " + "cryptsWon" + '=' + this.cryptsWon;
        output += ", " + "cryptsEnded" + '=' + this.cryptsEnded;
        output += ", " + "cryptID" + '=' + this.cryptID;
        output += ", " + "cryptDifficulty" + '=' + this.cryptDifficulty;
        output += ", " + "highestCryptDifficulty" + '=' + this.highestCryptDifficulty;
        output += ", " + "cryptMaxAttacks" + '=' + this.cryptMaxAttacks;
        output += ", " + "lastExtraCrypt" + '=' + this.lastExtraCrypt;
        output += ", " + "mercenaries" + '=' + this.mercenaries;
        output += ", " + "influence" + '=' + this.influence;
        output += ", " + "perkLevels" + '=' + this.perkLevels;
        output += ", " + "warRankTierSnapshot" + '=' + this.warRankTierSnapshot;
        output += ", " + "warRankSnapshot" + '=' + this.warRankSnapshot;
        output += ", " + "warRankSeason" + '=' + this.warRankSeason;
        output += ", " + "cleanName" + '=' + this.cleanName;
        output += ", " + "warStatus" + '=' + this.warStatus;
        output += ", " + "seasonWarsWon" + '=' + this.seasonWarsWon;
        return "GuildExtra [" + output + "]";
    }
	
}
