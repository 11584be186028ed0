/*
 * Reads and writes a crypt state message: opponents with nested lineups and heroes, guild members,
 * a difficulty, an ended flag, a start time and an attack log. There are two wire layouts. In the
 * legacy one, writeFull and readFull put an int marker of 42 before each top-level section and let
 * each element write and read itself. In the tagged one, writeCompact writes each field as one
 * column across all elements, each column preceded by a write of 16. readTagged, readMembers and
 * readLog read those columns back through readFieldType, in the order opponents, members,
 * difficulty, ended, start time, log. The parsing constructor chooses the layout from the first
 * byte of the stream.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field below keeps its initial value when the stream stops before that field or skips it,
 * so these initial values are also the decoded defaults.
 */
public final class CryptExtra extends Message
{
	/**
	 * Each opponent owns a list of lineups and each lineup owns a list of HeroData units, so most
	 * columns in both layouts walk this three-level tree in the same order.
	 */
	private List<CryptOpponentData> opponents = new ArrayList<>(0);
	/**
	 * Guild member rows, decoded by readMembers in the tagged layout and by readFull in the legacy
	 * one.
	 */
	private List<CryptMemberData> members = new ArrayList<>(0);
	/**
	 * Starts at 2, and a message without a difficulty field decodes with this value.
	 */
	private int difficulty = 2;
	private boolean ended = false;
	/**
	 * Starts at the epoch, millisecond 0, so a missing start time reads back as the epoch, not as
	 * null.
	 */
	private Date startTime = new Date(0);
	/**
	 * Attack log entries, each with its own nested attackers list and an inline list of defender
	 * health values.
	 */
	private List<CryptLogExtra> log = new ArrayList<>(0);
	
	/**
	 * Builds a message holding only the defaults above, to be filled in and then sent through
	 * writeCompact or writeFull.
	 */
	public CryptExtra()
	{
		super( "CryptExtra1" );
	}
	
	/**
	 * Decodes a message from the stream. The first byte selects the legacy or tagged layout, and
	 * an empty stream yields a default message marked V1.
	 */
	public CryptExtra( ByteSource inputStream ) throws IOException
	{
		super( "CryptExtra1", inputStream );
		
		// With nothing to read, no format byte exists, so the message is treated as V1 with every
		// field at its default.
		if ( inputStream.available() == 0 )
			setVersion( ProtocolVersion.V1 );
		else
		{
			// 42 followed by three zero bytes marks the legacy layout, 43 the tagged one
			int gruntMajor = inputStream.read();
			
			// Only the values 42 and 43 are accepted. Any other byte ends construction with an
			// exception that carries the byte value.
			switch ( gruntMajor )
			{
				case 42: 
				{
					// The || chain stops at the first nonzero byte. That leaves the remaining
					// bytes unread, the version unset and every field at its default.
					if ( inputStream.read() != 0 || (inputStream.read() != 0) || (inputStream.read() != 0) )
						break;
					
					// V1 is set before reading, so it stays set even if readFull stops early at a
					// missing marker.
					setVersion( ProtocolVersion.V1 );
				
					// The format byte and the three zero bytes are already consumed, so readFull
					// starts directly at the opponent count.
					readFull( inputStream, true );
					break;
				}

				case 43:
				{
					// The boolean from readTagged is not checked here, so a read that returns
					// false keeps whatever fields it filled before stopping, and no version is set
					// on this path.
					readTagged( inputStream );
					break;
				}
					
				default:
				{
					throw new RuntimeException( "Incompatable grunt version '" + gruntMajor + "'" );
				}
			}
		}
	}
	
	/**
	 * Reads the opponents section field by field, then hands off to readMembers, reads the three
	 * scalar fields, and ends with readLog. Inside each section, every readFieldType result of 1
	 * reads one column, 2 returns false at once, and any other result skips that field, leaving it
	 * at its default. Returns true only when every section finished without a 2.
	 */
	private boolean readTagged( ByteSource inputStream ) throws IOException
	{
		if ( inputStream.available() != 0 )
		{
			// Result 1 means the opponents section follows, 2 aborts the whole read, and any other
			// value leaves the opponents list empty and moves on to the members.
			switch ( readFieldType( 16, inputStream ) )
			{
				case 1:
				{
					// This nested section opens with the opponent count. Only empty
					// CryptOpponentData objects are created here, and the columns that follow fill
					// in one field across all of them at a time.
					inputStream.beginNested();
					{
						// The count sizes the list and drives how many objects the later column
						// loops fill, so every column must hold exactly this many values.
						int size = GameHelper.readSize( inputStream );
						this.opponents = new ArrayList<>( size );
						for ( int i = 0; i < size; ++i )
						{
							CryptOpponentData val = new CryptOpponentData();
							this.opponents.add(val);
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							// Skull counts arrive as one run, in opponent order, e.g. with three
							// opponents the next three ints are their skullCount values.
							case 1:
							{
								for ( CryptOpponentData data : this.opponents )
								{
									data.skullCount = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								// A 2 from readFieldType abandons the whole message at this point.
								// Fields already filled stay filled and later ones keep their
								// defaults.
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptOpponentData data : this.opponents )
								{
									data.rank = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								// A nested section holding one lineup count per opponent, in
								// opponent order. For opponents with 2 and 1 lineups it reads 2
								// then 1 and creates three empty LineupData objects.
								inputStream.beginNested();
								{
									for ( CryptOpponentData vv : this.opponents )
									{
										int size = GameHelper.readSize( inputStream );
										vv.lineups = new ArrayList<>( size );
										for ( int i = 0; i < size; ++i )
										{
											LineupData val = new LineupData();
											vv.lineups.add(val);
										}
									}
								}
								
								if ( inputStream.available() != 0 )
								{
									switch ( readFieldType( 16, inputStream ) )
									{
										case 1:
										{
											// One unit count per lineup across all opponents,
											// flattened in opponent-then-lineup order, followed by
											// the per-unit columns inside the same nested section.
											inputStream.beginNested();
											{
												for ( CryptOpponentData vv : this.opponents )
												{
													for ( LineupData vvv : vv.lineups )
													{
														int size = GameHelper.readSize( inputStream );
														vvv.units = new ArrayList<>( size );
														for ( int i = 0; i < size; ++i )
														{
															HeroData val = new HeroData();
															vvv.units.add(val);
														}
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														for ( CryptOpponentData data : this.opponents )
														{
															for ( LineupData vvv : data.lineups )
															{
																for ( HeroData hd : vvv.units )
																{
																	int e = GameHelper.readInt( inputStream );
																	// Ordinals outside the enum map to DEFAULT instead
																	// of failing. With, say, five cached values, e = 5
																	// or e = -1 both give CharacterType.DEFAULT.
																	hd.type = e >= 0 && e < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[e] : CharacterType.DEFAULT;
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														for ( CryptOpponentData data : this.opponents )
														{
															for ( LineupData vvv : data.lineups )
															{
																for ( HeroData hd : vvv.units )
																{
																	int e = GameHelper.readInt( inputStream );
																	// The skin is an ItemType ordinal, checked against
																	// ItemType.getValues() in the same way, and an
																	// out-of-range value falls back to ItemType.DEFAULT.
																	hd.skin = e >= 0 && e < ItemType.getValues().length ? ItemType.getValues()[e] : ItemType.DEFAULT;
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														for ( CryptOpponentData data : this.opponents )
														{
															for ( LineupData vvv : data.lineups )
															{
																for ( HeroData hd : vvv.units )
																{
																	int e = GameHelper.readInt( inputStream );
																	// Rarity is stored as an ItemRarity ordinal, and any
																	// index outside the cached values becomes
																	// ItemRarity.DEFAULT.
																	hd.rarity = e >= 0 && e < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[e] : ItemRarity.DEFAULT;
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														for ( CryptOpponentData data : this.opponents )
														{
															for ( LineupData vvv : data.lineups )
															{
																for ( HeroData hd : vvv.units )
																{
																	hd.level = GameHelper.readInt( inputStream );
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														for ( CryptOpponentData data : this.opponents )
														{
															for ( LineupData vvv : data.lineups )
															{
																for ( HeroData hd : vvv.units )
																{
																	hd.eXP = GameHelper.readInt( inputStream );
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														for ( CryptOpponentData data : this.opponents )
														{
															for ( LineupData vvv : data.lineups )
															{
																for ( HeroData hd : vvv.units )
																{
																	hd.stars = GameHelper.readInt( inputStream );
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														for ( CryptOpponentData data : this.opponents )
														{
															for ( LineupData vvv : data.lineups )
															{
																for ( HeroData hd : vvv.units )
																{
																	// Booleans follow the same column pattern, one
																	// readBool per unit in tree order.
																	hd.isLegendary = GameHelper.readBool( inputStream );
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														for ( CryptOpponentData data : this.opponents )
														{
															for ( LineupData vvv : data.lineups )
															{
																for ( HeroData hd : vvv.units )
																{
																	hd.isMercenary = GameHelper.readBool( inputStream );
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														for ( CryptOpponentData data : this.opponents )
														{
															for ( LineupData vvv : data.lineups )
															{
																for ( HeroData hd : vvv.units )
																{
																	hd.heroNum = GameHelper.readInt( inputStream );
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														// Skill maps are read in three flat passes over all
														// units: first one entry count per unit, then all
														// keys, then all values. They are then zipped per
														// unit. For two units with counts 2 and 1, the keys
														// k0 k1 k2 and values v0 v1 v2 give {k0:v0, k1:v1}
														// and {k2:v2}.
														List keys = new ArrayList<>();
														{
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		// Each unit gets a fresh EnumMap here, so earlier
																		// skill entries are dropped even if this unit had
																		// some.
																		p2.skills = new EnumMap( Rarity.class );
																		keys.add( GameHelper.readSize( inputStream ) );
																	}
																}
															}
														}
														// One list of decoded Rarity keys per unit, indexed
														// by the same running unit number i that indexes the
														// counts.
														List combinedMap = new ArrayList( keys.size() );
														{
															int i = 0;
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		combinedMap.add( new ArrayList() );
																		
																		for ( int j = 0; j < ( (Integer)keys.get(i) ).intValue(); ++j )
																		{
																			int tmp = GameHelper.readInt( inputStream );
																			// An unknown key ordinal becomes Rarity.NONE, so two
																			// bad ordinals for one unit collapse into a single
																			// NONE entry.
																			Rarity v = tmp >= 0 && tmp < Rarity.getCachedValues().length ? Rarity.getCachedValues()[tmp] : Rarity.NONE;
																			( (List)combinedMap.get(i) ).add(v);
																		}
																		++i;
																	}
																}
															}
														}
														// The values pass re-walks the tree in the same
														// order, so entry j of unit i lines up with key j of
														// unit i.
														List values = new ArrayList( keys.size() );
														{
															int i = 0;
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		values.add( new ArrayList() );
																		
																		for ( int j = 0; j < ( (Integer)keys.get(i) ).intValue(); ++j )
																		{
																			Integer v = GameHelper.readInt( inputStream );
																			( (List)values.get(i) ).add(v);
																		}
																		++i;
																	}
																}
															}
														}
														{
															// When two decoded keys for a unit are equal, the
															// later put overwrites the earlier one, so the map
															// can end up smaller than its count.
															int i = 0;
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		for ( int j = 0; j < ( (Integer)keys.get(i) ).intValue(); ++j )
																		{
																			( (Map) p2.skills ).put( ( (List) combinedMap.get(i) ).get(j), ( (List) values.get(i) ).get(j) );
																		}
																		++i;
																	}
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														// Item maps use the same count, key and value passes
														// as the skill maps, but the values are
														// EquippedItemDataMessage objects filled from their
														// own nested section.
														List keys = new ArrayList<>();
														{
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		p2.items = new EnumMap( StarLevel.class );
																		keys.add( GameHelper.readSize( inputStream ) );
																	}
																}
															}
														}
														List combinedMap = new ArrayList( keys.size() );
														{
															int i = 0;
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		combinedMap.add( new ArrayList() );
																		
																		for ( int j = 0; j < ( (Integer)keys.get(i) ).intValue(); ++j )
																		{
																			int tmp = GameHelper.readInt( inputStream );
																			// Out-of-range StarLevel ordinals become
																			// StarLevel.ONE.
																			StarLevel v = tmp >= 0 && tmp < StarLevel.getValues().length ? StarLevel.getValues()[tmp] : StarLevel.ONE;
																			( (List)combinedMap.get(i) ).add(v);
																		}
																		++i;
																	}
																}
															}
														}
														List values = new ArrayList( keys.size() );
														// The item values sit in their own nested section.
														// Placeholders are created first, one per counted
														// entry, and then the type column fills them.
														inputStream.beginNested();
														{
															int i = 0;
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		values.add( new ArrayList() );
																		
																		for ( int j = 0; j < ( (Integer)keys.get(i) ).intValue(); ++j )
																		{
																			EquippedItemDataMessage v = new EquippedItemDataMessage();
																			( (List)values.get(i) ).add(v);
																		}
																		++i;
																	}
																}
															}
														}
														
														if ( inputStream.available() != 0 )
														{
															switch ( readFieldType( 16, inputStream ) )
															{
																case 1:
																{
																	int i = 0;
																	for ( CryptOpponentData p0 : this.opponents )
																	{
																		for ( LineupData p1 : p0.lineups )
																		{
																			for ( HeroData p2 : p1.units )
																			{
																				// Here i runs over units, not items, and each unit's
																				// value list is walked in full, so the type ints
																				// come in unit order and then key order.
																				for ( EquippedItemDataMessage p3 : (List<EquippedItemDataMessage>)values.get(i) )
																				{
																					int e = GameHelper.readInt( inputStream );
																					// Item types decode through ItemType.getValues(),
																					// and an unknown ordinal falls back to
																					// ItemType.DEFAULT.
																					p3.type = e >= 0 && e < ItemType.getValues().length ? ItemType.getValues()[e] : ItemType.DEFAULT;
																				}
																				++i;
																			}
																		}
																	}
																	
																	break;
																}
																
																case 2:
																{
																	return false;
																}
															}
														}
														// Closes the item values section before the zip,
														// matching the nested section the writer opens for
														// item values.
														inputStream.endNested();
														
														{
															// Pairs each unit's StarLevel keys with its filled
															// item objects. Repeated keys keep only the last
															// item.
															int i = 0;
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		for ( int j = 0; j < ( (Integer)keys.get(i) ).intValue(); ++j )
																		{
																			( (Map) p2.items ).put( ( (List) combinedMap.get(i) ).get(j), ( (List) values.get(i) ).get(j) );
																		}
																		++i;
																	}
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											
											if ( inputStream.available() != 0 )
											{
												switch ( readFieldType( 16, inputStream ) )
												{
													case 1:
													{
														List keys = new ArrayList<>();
														{
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		// Mode data uses the same three-pass map pattern,
																		// keyed by BattleMode with Badge values, and each
																		// unit gets a new EnumMap.
																		p2.modePersistentData = new EnumMap( BattleMode.class );
																		keys.add( GameHelper.readSize( inputStream ) );
																	}
																}
															}
														}
														List combinedMap = new ArrayList( keys.size() );
														{
															int i = 0;
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		combinedMap.add( new ArrayList() );
																		
																		for ( int j = 0; j < ( (Integer)keys.get(i) ).intValue(); ++j )
																		{
																			int tmp = GameHelper.readInt( inputStream );
																			// Out-of-range mode ordinals become
																			// BattleMode.DEFAULT.
																			BattleMode v = tmp >= 0 && tmp < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[tmp] : BattleMode.DEFAULT;
																			( (List)combinedMap.get(i) ).add(v);
																		}
																		++i;
																	}
																}
															}
														}
														List values = new ArrayList( keys.size() );
														// The Badge values get their own nested section,
														// holding the health, energy and extras columns.
														inputStream.beginNested();
														{
															int i = 0;
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		values.add( new ArrayList() );
																		
																		for ( int j = 0; j < ( (Integer)keys.get(i) ).intValue(); ++j )
																		{
																			Badge v = new Badge();
																			( (List)values.get(i) ).add(v);
																		}
																		++i;
																	}
																}
															}
														}
														
														if ( inputStream.available() != 0 )
														{
															switch ( readFieldType( 16, inputStream ) )
															{
																case 1:
																{
																	int i = 0;
																	for ( CryptOpponentData p0 : this.opponents )
																	{
																		for ( LineupData p1 : p0.lineups )
																		{
																			for ( HeroData p2 : p1.units )
																			{
																				for ( Badge p3 : (List<Badge>)values.get(i) )
																				{
																					// Health comes as one int per badge, walked unit by
																					// unit and, inside each unit, in the order of that
																					// unit's badge list.
																					p3.health = GameHelper.readInt( inputStream );
																				}
																				++i;
																			}
																		}
																	}
																	
																	break;
																}
																
																case 2:
																{
																	return false;
																}
															}
														}
														
														if ( inputStream.available() != 0 )
														{
															switch ( readFieldType( 16, inputStream ) )
															{
																case 1:
																{
																	int i = 0;
																	for ( CryptOpponentData p0 : this.opponents )
																	{
																		for ( LineupData p1 : p0.lineups )
																		{
																			for ( HeroData p2 : p1.units )
																			{
																				for ( Badge p3 : (List<Badge>)values.get(i) )
																				{
																					p3.energy = GameHelper.readInt( inputStream );
																				}
																				++i;
																			}
																		}
																	}
																	
																	break;
																}
																
																case 2:
																{
																	return false;
																}
															}
														}
														
														if ( inputStream.available() != 0 )
														{
															switch ( readFieldType( 16, inputStream ) )
															{
																case 1:
																{
																	// Each badge carries its own EffectType-to-String
																	// map. Its counts, keys and values are read in three
																	// passes again, one level deeper than the unit maps.
																	List keys_1 = new ArrayList();
																	{
																		int i = 0;
																		for ( CryptOpponentData p0 : this.opponents )
																		{
																			for ( LineupData p1 : p0.lineups )
																			{
																				for ( HeroData p2 : p1.units )
																				{
																					for ( Badge p3 : (List<Badge>)values.get(i) )
																					{
																						p3.extras = new EnumMap( EffectType.class );
																						// keys_1 holds one count per badge across all units,
																						// so its length is the total number of badges, not
																						// the number of units.
																						keys_1.add( GameHelper.readSize( inputStream ) );
																					}
																					++i;
																				}
																			}
																		}
																	}
																	List combinedMap_1 = new ArrayList( keys_1.size() );
																	{
																		int i = 0;
																		// i indexes units to find each unit's badge list,
																		// while j counts badges across the whole tree and
																		// indexes keys_1, combinedMap_1 and values_1.
																		int j = 0;
																		for ( CryptOpponentData p0 : this.opponents )
																		{
																			for ( LineupData p1 : p0.lineups )
																			{
																				for ( HeroData p2 : p1.units )
																				{
																					for ( Badge p3 : (List<Badge>)values.get(i) )
																					{
																						combinedMap_1.add( new ArrayList() );
																						
																						for ( int k = 0; k < ( (Integer)keys_1.get(j) ).intValue(); ++k )
																						{
																							int tmp = GameHelper.readInt( inputStream );
																							// Unknown effect ordinals map to EffectType.DEFAULT,
																							// and repeated keys overwrite each other in the
																							// later put.
																							EffectType v = tmp >= 0 && tmp < EffectType.getCachedValues().length ? EffectType.getCachedValues()[tmp] : EffectType.DEFAULT;
																							( (List)combinedMap_1.get(j) ).add(v);
																						}
																						++j;
																					}
																					++i;
																				}
																			}
																		}
																	}
																	List values_1 = new ArrayList( keys_1.size() );
																	{
																		int i = 0;
																		int j = 0;
																		for ( CryptOpponentData p0 : this.opponents )
																		{
																			for ( LineupData p1 : p0.lineups )
																			{
																				for ( HeroData p2 : p1.units )
																				{
																					for ( Badge p3 : (List<Badge>)values.get(i) )
																					{
																						values_1.add( new ArrayList() );
																						
																						for ( int k = 0; k < ( (Integer)keys_1.get(j) ).intValue(); ++k )
																						{
																							// Extra values are strings read with
																							// GameHelper.readString, one per counted key, in the
																							// same badge order as the keys.
																							String v = GameHelper.readString( inputStream );
																							( (List)values_1.get(j) ).add(v);
																						}
																						++j;
																					}
																					++i;
																				}
																			}
																		}
																	}
																	{
																		int i = 0;
																		int j = 0;
																		for ( CryptOpponentData p0 : this.opponents )
																		{
																			for ( LineupData p1 : p0.lineups )
																			{
																				for ( HeroData p2 : p1.units )
																				{
																					for ( Badge p3 : (List<Badge>)values.get(i) )
																					{
																						for ( int k = 0; k < ( (Integer)keys_1.get(j) ).intValue(); ++k )
																						{
																							( (Map) p3.extras ).put( ( (List) combinedMap_1.get(j) ).get(k), ( (List) values_1.get(j) ).get(k) );
																						}
																						++j;
																					}
																					++i;
																				}
																			}
																		}
																	}
																	
																	break;
																}
																
																case 2:
																{
																	return false;
																}
															}
														}
														// Closes the Badge values section. The mode maps are
														// then zipped with the same running unit index i
														// used in the key pass.
														inputStream.endNested();
														
														{
															int i = 0;
															for ( CryptOpponentData p0 : this.opponents )
															{
																for ( LineupData p1 : p0.lineups )
																{
																	for ( HeroData p2 : p1.units )
																	{
																		for ( int j = 0; j < ( (Integer)keys.get(i) ).intValue(); ++j )
																		{
																			( (Map) p2.modePersistentData ).put( ( (List) combinedMap.get(i) ).get(j), ( (List) values.get(i) ).get(j) );
																		}
																		++i;
																	}
																}
															}
														}
														
														break;
													}
													
													case 2:
													{
														return false;
													}
												}
											}
											// Closes the nested section opened for the unit
											// counts.
											inputStream.endNested();
											
											break;
										}
									
										case 2:
										{
											return false;
										}
									}
								}
								// Closes the nested section opened for the lineup counts.
								inputStream.endNested();
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					// Closes the opponents section, after which members follow at the top level.
					inputStream.endNested();
					break;
				}
				
				case 2:
				{
					return false;
				}
			}
		}
		
		// Members are read even when the opponents field was skipped, and a false result stops all
		// later fields.
		if ( !readMembers( inputStream ) )
		{
			return false;
		}
		
		if ( inputStream.available() != 0 )
		{
			switch ( readFieldType( 16, inputStream ) )
			{
				case 1:
				{
					// Difficulty is a single int rather than a column, and when the field is
					// skipped it stays at its default of 2.
					this.difficulty = GameHelper.readInt( inputStream );
					
					break;
				}
				
				case 2:
				{
					return false;
				}
			}
		}
		
		if ( inputStream.available() != 0 )
		{
			switch ( readFieldType( 16, inputStream ) )
			{
				case 1:
				{
					this.ended = GameHelper.readBool( inputStream );
					
					break;
				}
				
				case 2:
				{
					return false;
				}
			}
		}
		
		if ( inputStream.available() != 0 )
		{
			switch ( readFieldType( 16, inputStream ) )
			{
				case 1:
				{
					// The stored long is taken as milliseconds since the epoch, as the Date
					// constructor defines.
					this.startTime = new Date( GameHelper.readLong( (InputStream) inputStream ) );
					
					break;
				}
				
				case 2:
				{
					return false;
				}
			}
		}
		
		// The log is the last section. Its result decides the overall return value, since every
		// earlier stop has already returned false.
		if ( !readLog( inputStream ) )
		{
			return false;
		}
		
		// Reached when no field type was 2, including when the stream ran out early and the
		// remaining fields kept their defaults.
		return true;
	}
	
	/**
	 * Reads the members section in the tagged layout: a nested section with the member count, then
	 * one column per member field. Returns false as soon as readFieldType reports 2 for the
	 * section or for any column.
	 */
	private boolean readMembers( ByteSource inputStream ) throws IOException
	{
		if ( inputStream.available() != 0 )
		{
			switch ( readFieldType( 16, inputStream ) )
			{
				case 1:
				{
					// The member count opens a nested section, and the six member columns that
					// follow must each hold one value per member.
					inputStream.beginNested();
					{
						int size = GameHelper.readSize( inputStream );
						this.members = new ArrayList<>( size );
						for ( int i = 0; i < size; ++i )
						{
							CryptMemberData val = new CryptMemberData();
							this.members.add(val);
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptMemberData data : this.members )
								{
									// User IDs are the only long column among the members, and are
									// read with readLong.
									data.userID = GameHelper.readLong( (InputStream) inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptMemberData data : this.members )
								{
									data.whiteSkulls = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptMemberData data : this.members )
								{
									data.goldSkulls = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptMemberData data : this.members )
								{
									data.enemyPowerDefeated = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptMemberData data : this.members )
								{
									data.attacksDone = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptMemberData data : this.members )
								{
									data.leftGuild = GameHelper.readBool( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					// Closes the members section after the leftGuild column.
					inputStream.endNested();
					
					break;
				}
				
				case 2:
				{
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Reads the attack log in the tagged layout. It uses the same column scheme as the members,
	 * plus a nested attackers section and an inline health list per entry, and returns false on
	 * the first 2 from readFieldType.
	 */
	private boolean readLog( ByteSource inputStream ) throws IOException
	{
		if ( inputStream.available() != 0 )
		{
			switch ( readFieldType( 16, inputStream ) )
			{
				case 1:
				{
					inputStream.beginNested();
					{
						int size = GameHelper.readSize( inputStream );
						this.log = new ArrayList<>( size );
						for ( int i = 0; i < size; ++i )
						{
							CryptLogExtra val = new CryptLogExtra();
							this.log.add(val);
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptLogExtra le : this.log )
								{
									int e = GameHelper.readInt( inputStream );
									// An out-of-range result ordinal becomes Outcome.FAILED, so
									// corrupt entries read as failures.
									le.result_ = e >= 0 && e < Outcome.getValues().length ? Outcome.getValues()[e] : Outcome.FAILED;
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptLogExtra data : this.log )
								{
									data.memberIndex_ = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptLogExtra data : this.log )
								{
									// The entry time is a raw long and is kept as a long here,
									// unlike the message start time, which becomes a Date.
									data.time_ = GameHelper.readLong( (InputStream) inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptLogExtra data : this.log )
								{
									data.attackNum_ = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								// A nested section for the attackers: first one count per log
								// entry, then the attacker columns across all entries in entry
								// order.
								inputStream.beginNested();
								{
									for ( CryptLogExtra iv : this.log )
									{
										int size = GameHelper.readSize( inputStream );
										iv.attackers_ = new ArrayList<>( size );
										for ( int i = 0; i < size; ++i )
										{
											HeroSummaryMessage val = new HeroSummaryMessage();
											iv.attackers_.add(val);
										}
									}
								}
								
								if ( inputStream.available() != 0 )
								{
									switch ( readFieldType( 16, inputStream ) )
									{
										case 1:
										{
											for ( CryptLogExtra iv : this.log )
											{
												for ( HeroSummaryMessage ivv : iv.attackers_ )
												{
													int e = GameHelper.readInt( inputStream );
													// Attacker types use the same bounds check as the
													// hero types and fall back to CharacterType.DEFAULT.
													ivv.type = e >= 0 && e < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[e] : CharacterType.DEFAULT;
												}
											}
											
											break;
										}
										
										case 2:
										{
											return false;
										}
									}
								}
								
								if ( inputStream.available() != 0 )
								{
									switch ( readFieldType( 16, inputStream ) )
									{
										case 1:
										{
											for ( CryptLogExtra iv : this.log )
											{
												for ( HeroSummaryMessage ivv : iv.attackers_ )
												{
													int e = GameHelper.readInt( inputStream );
													ivv.rarity = e >= 0 && e < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[e] : ItemRarity.DEFAULT;
												}
											}
											
											break;
										}
										
										case 2:
										{
											return false;
										}
									}
								}
								
								if ( inputStream.available() != 0 )
								{
									switch ( readFieldType( 16, inputStream ) )
									{
										case 1:
										{
											for ( CryptLogExtra iv : this.log )
											{
												for ( HeroSummaryMessage ivv : iv.attackers_ )
												{
													ivv.level = GameHelper.readInt( inputStream );
												}
											}
											
											break;
										}
										
										case 2:
										{
											return false;
										}
									}
								}
								
								if ( inputStream.available() != 0 )
								{
									switch ( readFieldType( 16, inputStream ) )
									{
										case 1:
										{
											for ( CryptLogExtra iv : this.log )
											{
												for ( HeroSummaryMessage ivv : iv.attackers_ )
												{
													ivv.stars = GameHelper.readInt( inputStream );
												}
											}
											
											break;
										}
										
										case 2:
										{
											return false;
										}
									}
								}
								
								if ( inputStream.available() != 0 )
								{
									switch ( readFieldType( 16, inputStream ) )
									{
										case 1:
										{
											for ( CryptLogExtra iv : this.log )
											{
												for ( HeroSummaryMessage ivv : iv.attackers_ )
												{
													ivv.isLegendary = GameHelper.readBool( inputStream );
												}
											}
											
											break;
										}
										
										case 2:
										{
											return false;
										}
									}
								}
								
								if ( inputStream.available() != 0 )
								{
									switch ( readFieldType( 16, inputStream ) )
									{
										case 1:
										{
											for ( CryptLogExtra iv : this.log )
											{
												for ( HeroSummaryMessage ivv : iv.attackers_ )
												{
													int e = GameHelper.readInt( inputStream );
													ivv.skin = e >= 0 && e < ItemType.getValues().length ? ItemType.getValues()[e] : ItemType.DEFAULT;
												}
											}
											
											break;
										}
										
										case 2:
										{
											return false;
										}
									}
								}
								// Closes the attackers section, so the per-entry defender fields
								// follow at the log section's level.
								inputStream.endNested();
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptLogExtra data : this.log )
								{
									data.defenderIndex_ = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptLogExtra data : this.log )
								{
									data.lineupIndex_ = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								// Unlike the other lists, each entry's health list is written
								// inline as a count followed by its ints, so one entry's list is
								// read in full before the next entry's. For counts 2 and 0 the
								// reader takes 2, two ints, then 0.
								for ( CryptLogExtra iv : this.log )
								{
									int size = GameHelper.readSize( inputStream );
									iv.defenderHealth_ = new ArrayList<>( size );
									for ( int i = 0; i < size; ++i )
									{
										Integer val = GameHelper.readInt( inputStream );
										iv.defenderHealth_.add(val);
									}
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptLogExtra data : this.log )
								{
									data.powerDefeated_ = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					
					if ( inputStream.available() != 0 )
					{
						switch ( readFieldType( 16, inputStream ) )
						{
							case 1:
							{
								for ( CryptLogExtra data : this.log )
								{
									data.attackerPower_ = GameHelper.readInt( inputStream );
								}
								
								break;
							}
							
							case 2:
							{
								return false;
							}
						}
					}
					// Closes the log section after the attackerPower column.
					inputStream.endNested();
					
					break;
				}
				
				case 2:
				{
					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * Reads the legacy layout that starts after the four marker bytes. The opponents come first
	 * with no marker, and each later section needs an int marker of 42 first. A missing stream or
	 * a different marker ends the read, leaving that section and every later one at its default,
	 * e.g. a stream ending after difficulty keeps ended false, startTime at the epoch and the log
	 * empty.
	 */
	private void readFull( ByteSource inputStream, boolean readOK ) throws IOException
	{
		int size = GameHelper.readSize( inputStream );
		this.opponents = new ArrayList( size );
		
		for ( int i = 0; i < size; ++i )
		{
			CryptOpponentData value = new CryptOpponentData();
			// Each opponent reads its own full layout from the same stream, so the stream position
			// after the loop depends on how much those nested reads consume.
			value.readFull( inputStream, false );
			this.opponents.add(value);
		}
		
		if ( inputStream.available() != 0 )
		{
			// Each check consumes the int it compares, so a mismatched marker is still taken off
			// the stream before the read stops.
			if ( GameHelper.readInt( inputStream ) == 42 )
			{
				size = GameHelper.readSize( inputStream );
				this.members = new ArrayList( size );
				
				for ( int i = 0; i < size; ++i )
				{
					CryptMemberData value = new CryptMemberData();
					value.readFull( inputStream, false );
					this.members.add(value);
				}
				
				if ( inputStream.available() != 0 )
				{
					if ( GameHelper.readInt( inputStream ) == 42 )
					{
						this.difficulty = GameHelper.readInt( inputStream );
						
						if ( inputStream.available() != 0 )
						{
							if ( GameHelper.readInt( inputStream ) == 42 )
							{
								this.ended = GameHelper.readBool( inputStream );
								
								if ( inputStream.available() != 0 )
								{
									if ( GameHelper.readInt( inputStream ) == 42 )
									{
										startTime = new Date( GameHelper.readLong( (InputStream) inputStream ) );
										
										if ( inputStream.available() != 0 )
										{
											if ( GameHelper.readInt( inputStream ) == 42 )
											{
												size = GameHelper.readSize( inputStream );
												this.log = new ArrayList( size );
												
												for ( int i = 0; i < size; ++i )
												{
													CryptLogExtra value_1 = new CryptLogExtra();
													value_1.readFull( inputStream, false );
													this.log.add(value_1);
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
	 * Writes the tagged layout that readTagged, readMembers and readLog read back. Each column is
	 * preceded by a write of 16, counts sit at the start of nested sections, and the column order
	 * here must match the reader's order exactly.
	 */
	@Override
	public void writeCompact( GruntOutputStream outputStream ) throws IOException
	{
		// Each write of 16 precedes one field, the same 16 that every readFieldType call in the
		// reader receives.
		outputStream.write( 16 );
		outputStream.beginNested();
		{
			// The opponent count opens the nested opponents section. All later opponent, lineup
			// and unit columns stay inside it until the three closes after the mode data.
			GameHelper.writeInt( outputStream, this.opponents.size() );
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			GameHelper.writeInt( outputStream, data.skullCount );
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			GameHelper.writeInt( outputStream, data.rank );
		}
		outputStream.write( 16 );
		// One lineup count per opponent, matching the reader's loop, which creates empty
		// LineupData objects from these counts.
		outputStream.beginNested();
		{
			for ( CryptOpponentData vv : this.opponents )
			{
				GameHelper.writeInt( outputStream, vv.lineups.size() );
			}
		}
		outputStream.write( 16 );
		// One unit count per lineup in opponent-then-lineup order. The unit columns that follow
		// stay in this nested section.
		outputStream.beginNested();
		{
			for ( CryptOpponentData vv : this.opponents )
			{
				for ( LineupData vvv : vv.lineups )
				{
					GameHelper.writeInt( outputStream, vvv.units.size() );
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					// Enums are sent as ordinals, which the reader maps back through the cached
					// values, so reordering an enum changes how stored messages decode.
					GameHelper.writeInt( outputStream, hd.type.ordinal() );
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					GameHelper.writeInt( outputStream, hd.skin.ordinal() );
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					GameHelper.writeInt( outputStream, hd.rarity.ordinal() );
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					GameHelper.writeInt( outputStream, hd.level );
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					GameHelper.writeInt( outputStream, hd.eXP );
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					GameHelper.writeInt( outputStream, hd.stars );
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					GameHelper.writeBool( outputStream, hd.isLegendary );
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					GameHelper.writeBool( outputStream, hd.isMercenary );
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					GameHelper.writeInt( outputStream, hd.heroNum );
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					// The entry counts come first, one per unit, and the keys and values follow as
					// two separate flat runs.
					GameHelper.writeInt( outputStream, hd.skills.size() );
				}
			}
		}
		
		// Each map's key order is recorded, keyed by the map object, so that the values pass emits
		// values in the same order the keys went out.
		Map keys = new HashMap();
		
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					keys.put( hd.skills, new ArrayList() );
					for ( Object p : hd.skills.keySet() )
					{
						// Keys go out in keySet iteration order, which for an EnumMap is ordinal
						// order.
						GameHelper.writeInt( outputStream, ( (Rarity) p ).ordinal() );
						( (List) keys.get(hd.skills) ).add( p );
					}
				}
			}
		}
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					for ( Object p : (List) keys.get(hd.skills) )
					{
						// Values are looked up with the recorded key lists, so value j for a unit
						// always pairs with key j written above.
						GameHelper.writeInt( outputStream, hd.skills.get(p).intValue() );
					}
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					GameHelper.writeInt( outputStream, hd.items.size() );
				}
			}
		}
		
		keys = new HashMap();
		
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					keys.put( hd.items, new ArrayList() );
					for ( Object p : hd.items.keySet() )
					{
						// Item keys are StarLevel ordinals, decoded by the reader with
						// StarLevel.ONE as the fallback.
						GameHelper.writeInt( outputStream, ( (StarLevel) p ).ordinal() );
						( (List) keys.get(hd.items) ).add( p );
					}
				}
			}
		}
		// Opens the item values section that the reader enters before building
		// EquippedItemDataMessage placeholders. Only the type column is written inside it.
		outputStream.beginNested();
		// walks the hero lists without writing anything
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					for ( Object p : (List) keys.get(hd.items) )
					{
						// Each item's type ordinal, in unit order and then recorded key order.
						GameHelper.writeInt( outputStream, ( (EquippedItemDataMessage)hd.items.get(p) ).type.ordinal() );
					}
				}
			}
		}
		// Closes the item values section, which matches the reader's close before it zips the item
		// maps.
		outputStream.endNested();
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					GameHelper.writeInt( outputStream, hd.modePersistentData.size() );
				}
			}
		}
		
		keys = new HashMap();
		
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					keys.put( hd.modePersistentData, new ArrayList() );
					for ( Object p : hd.modePersistentData.keySet() )
					{
						// Mode keys are BattleMode ordinals, and their order is recorded in the
						// same way for the Badge columns below.
						GameHelper.writeInt( outputStream, ( (BattleMode) p ).ordinal() );
						( (List) keys.get(hd.modePersistentData) ).add( p );
					}
				}
			}
		}
		// Opens the Badge values section, which holds the health, energy and extras columns, as
		// the reader expects.
		outputStream.beginNested();
		// walks the hero lists without writing anything
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					for ( Object p : (List) keys.get(hd.modePersistentData) )
					{
						GameHelper.writeInt( outputStream, hd.modePersistentData.get(p).health );
					}
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					for ( Object p : (List) keys.get(hd.modePersistentData) )
					{
						GameHelper.writeInt( outputStream, hd.modePersistentData.get(p).energy );
					}
				}
			}
		}
		outputStream.write( 16 );
		for ( CryptOpponentData data : this.opponents )
		{
			for ( LineupData vvv : data.lineups )
			{
				for ( HeroData hd : vvv.units )
				{
					for ( Object p : (List) keys.get(hd.modePersistentData) )
					{
						// One extras count per badge, in unit order and then key order. The reader
						// stores these in keys_1 with a running badge index.
						GameHelper.writeInt( outputStream, hd.modePersistentData.get(p).extras.size() );
					}
				}
			}
		}
		{
			// The same record-the-key-order scheme one level deeper, keyed by each badge's extras
			// map, so the strings below line up with the EffectType keys.
			Map traitKeys = new HashMap();
			
			for ( CryptOpponentData data : this.opponents )
			{
				for ( LineupData vvv : data.lineups )
				{
					for ( HeroData hd : vvv.units )
					{
						for ( Object p : (List) keys.get(hd.modePersistentData) )
						{
							Badge hbd = (Badge)hd.modePersistentData.get(p);
							traitKeys.put( hbd.extras, new ArrayList() );
							for ( Object ht : hbd.extras.keySet() )
							{
								GameHelper.writeInt( outputStream, ( (EffectType) ht ).ordinal() );
								( (List) traitKeys.get(hbd.extras) ).add( ht );
							}
						}
					}
				}
			}
			for ( CryptOpponentData data : this.opponents )
			{
				for ( LineupData vvv : data.lineups )
				{
					for ( HeroData hd : vvv.units )
					{
						for ( Object p : (List) keys.get(hd.modePersistentData) )
						{
							Badge hbd = (Badge)hd.modePersistentData.get(p);
							for ( Object ht : (List) traitKeys.get(hbd.extras) )
							{
								// Strings are written with writeString, matching the reader's
								// readString, one per recorded key.
								GameHelper.writeString( outputStream, (String) hbd.extras.get(ht) );
							}
						}
					}
				}
			}
		}
		// Closes the Badge values section.
		outputStream.endNested();
		
		// These three closes end the unit, lineup and opponent sections in reverse order of
		// opening, matching the three closes at the end of the opponents block in readTagged.
		outputStream.endNested();
		outputStream.endNested();
		outputStream.endNested();
		outputStream.write( 16 );
		// The members section repeats the count-then-columns scheme at the top level, with six
		// columns in the order readMembers expects.
		outputStream.beginNested();
		{
			GameHelper.writeInt( outputStream, this.members.size() );
		}
		outputStream.write( 16 );
		for ( CryptMemberData data : this.members )
		{
			GameHelper.writeLong( outputStream, data.userID );
		}
		outputStream.write( 16 );
		for ( CryptMemberData data : this.members )
		{
			GameHelper.writeInt( outputStream, data.whiteSkulls );
		}
		outputStream.write( 16 );
		for ( CryptMemberData data : this.members )
		{
			GameHelper.writeInt( outputStream, data.goldSkulls );
		}
		outputStream.write( 16 );
		for ( CryptMemberData data : this.members )
		{
			GameHelper.writeInt( outputStream, data.enemyPowerDefeated );
		}
		outputStream.write( 16 );
		for ( CryptMemberData data : this.members )
		{
			GameHelper.writeInt( outputStream, data.attacksDone );
		}
		outputStream.write( 16 );
		for ( CryptMemberData data : this.members )
		{
			GameHelper.writeBool( outputStream, data.leftGuild );
		}
		outputStream.endNested();
		
		// The three scalars are written directly after their field markers, with no nested
		// section, as readTagged reads them.
		outputStream.write( 16 );
		GameHelper.writeInt( outputStream, this.difficulty );
		outputStream.write( 16 );
		GameHelper.writeBool( outputStream, this.ended );
		outputStream.write( 16 );
		// The Date is stored as its epoch milliseconds, and the reader rebuilds it with new Date
		// on that long.
		GameHelper.writeLong( outputStream, this.startTime.getTime() );
		outputStream.write( 16 );
		// The log section opens with the entry count, and its columns must follow readLog's order.
		outputStream.beginNested();
		{
			GameHelper.writeInt( outputStream, this.log.size() );
		}
		outputStream.write( 16 );
		for ( CryptLogExtra le : this.log )
		{
			GameHelper.writeInt( outputStream, le.result_.ordinal() );
		}
		outputStream.write( 16 );
		for ( CryptLogExtra data : this.log )
		{
			GameHelper.writeInt( outputStream, data.memberIndex_ );
		}
		outputStream.write( 16 );
		for ( CryptLogExtra data : this.log )
		{
			GameHelper.writeLong( outputStream, data.time_ );
		}
		outputStream.write( 16 );
		for ( CryptLogExtra data : this.log )
		{
			GameHelper.writeInt( outputStream, data.attackNum_ );
		}
		outputStream.write( 16 );
		// The nested attackers section: counts per entry, then six attacker columns.
		outputStream.beginNested();
		{
			for ( CryptLogExtra iv : this.log )
			{
				GameHelper.writeInt( outputStream, iv.attackers_.size() );
			}
		}
		outputStream.write( 16 );
		for ( CryptLogExtra iv : this.log )
		{
			for ( HeroSummaryMessage ivv : iv.attackers_ )
			{
				GameHelper.writeInt( outputStream, ivv.type.ordinal() );
			}
		}
		outputStream.write( 16 );
		for ( CryptLogExtra iv : this.log )
		{
			for ( HeroSummaryMessage ivv : iv.attackers_ )
			{
				GameHelper.writeInt( outputStream, ivv.rarity.ordinal() );
			}
		}
		outputStream.write( 16 );
		for ( CryptLogExtra iv : this.log )
		{
			for ( HeroSummaryMessage ivv : iv.attackers_ )
			{
				GameHelper.writeInt( outputStream, ivv.level );
			}
		}
		outputStream.write( 16 );
		for ( CryptLogExtra iv : this.log )
		{
			for ( HeroSummaryMessage ivv : iv.attackers_ )
			{
				GameHelper.writeInt( outputStream, ivv.stars );
			}
		}
		outputStream.write( 16 );
		for ( CryptLogExtra iv : this.log )
		{
			for ( HeroSummaryMessage ivv : iv.attackers_ )
			{
				GameHelper.writeBool( outputStream, ivv.isLegendary );
			}
		}
		outputStream.write( 16 );
		for ( CryptLogExtra iv : this.log )
		{
			for ( HeroSummaryMessage ivv : iv.attackers_ )
			{
				GameHelper.writeInt( outputStream, ivv.skin.ordinal() );
			}
		}
		// Closes the attackers section, so the defender columns are read at the log level.
		outputStream.endNested();
		
		outputStream.write( 16 );
		for ( CryptLogExtra data : this.log )
		{
			GameHelper.writeInt( outputStream, data.defenderIndex_ );
		}
		outputStream.write( 16 );
		for ( CryptLogExtra data : this.log )
		{
			GameHelper.writeInt( outputStream, data.lineupIndex_ );
		}
		outputStream.write( 16 );
		for ( CryptLogExtra data : this.log )
		{
			// Each entry writes its health list as a size followed by its values, inline, matching
			// the reader's per-entry loop.
			GameHelper.writeInt( outputStream, data.defenderHealth_.size() );
			for ( Object p : data.defenderHealth_ )
			{
				GameHelper.writeInt( outputStream, ( (Integer) p ).intValue() );
			}
		}
		outputStream.write( 16 );
		for ( CryptLogExtra data : this.log )
		{
			GameHelper.writeInt( outputStream, data.powerDefeated_ );
		}
		outputStream.write( 16 );
		for ( CryptLogExtra data : this.log )
		{
			GameHelper.writeInt( outputStream, data.attackerPower_ );
		}
		// Closes the log section, the last nested section of the message.
		outputStream.endNested();
	}
	
	/**
	 * Writes the legacy layout. Each top-level section gets an int marker of 42 first, lists are
	 * written as a size followed by each element's own writeFull, and the order matches readFull.
	 */
	@Override
	public void writeFull( GruntOutputStream outputStream ) throws IOException
	{
		GameHelper.writeInt( outputStream, 42 );
		// The opponent count follows the first marker directly, and readFull reads it with
		// readSize.
		GameHelper.writeInt( outputStream, this.opponents.size() );
		for ( CryptOpponentData data : this.opponents )
		{
			data.writeFull(outputStream);
		}
		GameHelper.writeInt( outputStream, 42 );
		GameHelper.writeInt( outputStream, this.members.size() );
		for ( CryptMemberData data : this.members )
		{
			data.writeFull(outputStream);
		}
		GameHelper.writeInt( outputStream, 42 );
		GameHelper.writeInt( outputStream, this.difficulty );
		GameHelper.writeInt( outputStream, 42 );
		GameHelper.writeBool( outputStream, this.ended );
		GameHelper.writeInt( outputStream, 42 );
		GameHelper.writeLong( outputStream, this.startTime.getTime() );
		// The log is written last, so a reader that stops at an earlier marker never reaches it.
		GameHelper.writeInt( outputStream, 42 );
		GameHelper.writeInt( outputStream, this.log.size() );
		for ( CryptLogExtra le : this.log )
		{
			le.writeFull(outputStream);
		}
	}
	
	/**
	 * Builds the text from each list's toString, which includes every element's own toString, so
	 * large messages give long strings.
	 */
	@Override
	public String toString()
	{
		return "CryptExtra [opponents=" + this.opponents + ", members=" + this.members + ", difficulty=" + this.difficulty + ", ended=" + this.ended + ", startTime=" + this.startTime + ", log=" + this.log + "]"; 
	}
}
