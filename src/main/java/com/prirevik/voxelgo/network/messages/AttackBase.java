/*
 * Holds one battle's result: the outcome, counters, auto-play flags, the attacking and defending
 * lineups with per-unit statistics, and a block of special events. The class reads and writes two
 * wire layouts. The constructor picks the layout from the first byte: readFields parses the tagged
 * layout and readFull parses the marker-prefixed legacy layout. writeCompact and writeFull produce
 * those same layouts. Each reader must consume fields in exactly the order its matching writer
 * emits them, so any field added or moved has to change a reader and a writer together.
 */
package com.prirevik.voxelgo.network.messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Battle result fields, read and written both in the tagged format and in the legacy format.
 */
public final class AttackBase extends com.prirevik.grunt.core.Message {
    /**
     * RETREAT is the value before any read, and it is also what every reader assigns when the
     * stored ordinal is outside BattleOutcome.getValues().
     */
    public BattleOutcome outcome = BattleOutcome.RETREAT;
    public int stars = 0;
    public int kills = 0;
    public int heroesRemaining = 0;
    public boolean usedAuto = false;
    public boolean autoEnabled = false;
    public boolean twoXEnabled = false;
    /**
     * DEFAULT is the initial value and the fallback for an out-of-range ordinal read from either
     * layout.
     */
    public BattleType attackLineupType = BattleType.DEFAULT;
    /**
     * Starts empty with capacity 0. Both readers replace the whole list rather than appending, so
     * a second read into the same object does not accumulate lineups.
     */
    public List<AttackLineupSummary> attackers = new ArrayList<AttackLineupSummary>( 0 );
    public List<AttackLineupSummary> defenders = new ArrayList<AttackLineupSummary>( 0 );
    /**
     * Replaced by a fresh ActionCost whenever the special-events field is present in the input, so
     * values from an earlier read do not leak into a later one.
     */
    public ActionCost specialEvents = new ActionCost();
    /** Client-side, not on the wire: the rounds fought (RoyalTournamentScreen sets it from its round results). */
    public int quantity;
	/**
	 * Builds an empty message with the defaults above, ready to be filled in and written.
	 */
	public AttackBase() {
		super("AttackBase1");
	}
    
    /**
     * Parses a message from src, choosing the layout from the first byte. An empty source is
     * accepted and leaves every field at its default.
     */
    public AttackBase(com.prirevik.grunt.core.io.ByteSource src) throws java.io.IOException {
		super( "AttackBase1", src );
		// Nothing to parse. The version is still set to V1 so callers see the same version as for
		// a legacy message, and all fields keep their defaults.
		if( src.available() == 0 ) { // OK, nothing in the source.
			setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 ); return;
		}
		// The first byte is consumed here. Neither readFields nor readFull sees it, which is why
		// readFull below is told to bypass its top-level marker.
		int lastByte = src.read();
		// 42 followed by three zero bytes marks the legacy format, 43 the tagged format
		if( lastByte == 42 ) {
			// The three reads short-circuit, so a non-zero byte stops the check early. In that
			// case nothing more is parsed, no exception is thrown, and the object keeps its
			// defaults.
			if( src.read() == 0 && src.read() == 0 && src.read() == 0 ) {
				setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
				// The marker was already consumed by the byte check above, so bypassToplevel is
				// true and readFull starts directly with the outcome value.
				readFull( src, true );
			}
		} else {
			// Any first byte other than 42 or 43 is rejected with an unchecked exception, not an
			// IOException. Callers that only catch IOException will not catch it.
			if( lastByte != 43 ) {
				throw new RuntimeException( "Incompatable grunt version '" + lastByte + "'" );
			}
			readFields( src );
		}
	}
    
    /**
     * Reads the tagged layout in a fixed field order: outcome, stars, kills, heroesRemaining, the
     * three flags, attackLineupType, attackers, defenders, specialEvents. Each field is attempted
     * only while input remains, and its tag goes through AttackBaseSwitchMap.fieldStateCases. A
     * mapped 1 reads the value, a mapped 2 stops parsing and returns false, and any other mapped
     * value leaves the field as it is. The method returns true when it reaches the end of the
     * sequence, including when the input ran out early.
     */
    private boolean readFields(com.prirevik.grunt.core.io.ByteSource src) throws java.io.IOException {
		// Ordinals are range-checked against the enum's value array. For example, if BattleOutcome
		// had three values, a stored 3 or -1 would both become RETREAT instead of throwing.
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
			int outcomeOrdinal;
            outcomeOrdinal = com.prirevik.common.serial.GameHelper.readInt( src );
            outcome = outcomeOrdinal >= 0 && 
                   outcomeOrdinal < BattleOutcome.getValues().length ? BattleOutcome.getValues()[ outcomeOrdinal ] : BattleOutcome.RETREAT;
			break;
		case 2:
			return false;
		}
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
            stars = com.prirevik.common.serial.GameHelper.readInt( src );
			break;
		case 2:
			return false;
		}
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
            kills = com.prirevik.common.serial.GameHelper.readInt( src );
			break;
		case 2:
			return false;
		}
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
            heroesRemaining = com.prirevik.common.serial.GameHelper.readInt( src );
			break;
		case 2:
			return false;
		}
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
            usedAuto = com.prirevik.common.serial.GameHelper.readBool( src );
			break;
		case 2:
			return false;
		}
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
            autoEnabled = com.prirevik.common.serial.GameHelper.readBool( src );
			break;
		case 2:
			return false;
		}
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
            twoXEnabled = com.prirevik.common.serial.GameHelper.readBool( src );
			break;
		case 2:
			return false;
		}
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
			int attackLineupTypeOrdinal;
            attackLineupTypeOrdinal = com.prirevik.common.serial.GameHelper.readInt( src );
            // The same range-check pattern as outcome, but against BattleType.getCachedValues(),
            // with DEFAULT as the fallback.
            attackLineupType = attackLineupTypeOrdinal >= 0 && 
                   attackLineupTypeOrdinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ attackLineupTypeOrdinal ] : BattleType.DEFAULT;
			break;
		case 2:
			return false;
		}
		// Lists are stored column by column, not object by object. The data is the element count,
		// then one column per field covering every element in list order. For units, it is one
		// size per lineup, then all keys, then a nested block of per-unit value columns.
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
			// Opens a nested scope that the endNested after the units handling closes. It mirrors
			// the beginNested that writeCompact issues before the attackers count.
			src.beginNested();
			int n = com.prirevik.common.serial.GameHelper.readSize( src );
			// Empty lineups are created up front because each later column fills one field across
			// all of them. For example, with n = 2, the formations column carries exactly two
			// ints.
			attackers = new ArrayList< AttackLineupSummary >( n );
			for( int i = 0; i < n; ++i ) {
				AttackLineupSummary e = new AttackLineupSummary();
				attackers.add( e );
			}
			if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
			case 1:
				// One formation ordinal per lineup, in list order. An out-of-range value becomes
				// LineupFormation.DEFAULT.
				for( AttackLineupSummary e : attackers ) {
					int formationOrdinal;
                    formationOrdinal = com.prirevik.common.serial.GameHelper.readInt( src );
                    e.formation = formationOrdinal >= 0 && 
                           formationOrdinal < LineupFormation.getValues().length ? LineupFormation.getValues()[ formationOrdinal ] : LineupFormation.DEFAULT;
				}
				break;
			case 2:
				return false;
			}
			if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
			case 1:
				{
					// All per-lineup unit counts are read before any key. Each lineup's units map
					// is reset to empty here, so only pairs from this read end up in it.
					List< Integer > unitsSize = new ArrayList< Integer >();
					for( AttackLineupSummary e : attackers ) {
						e.units = new HashMap< Integer, AttackUnitSummary >( 0 );
						unitsSize.add( com.prirevik.common.serial.GameHelper.readSize( src ) );
					}
					// Keys arrive grouped by lineup: all keys of lineup 0, then all keys of lineup
					// 1, and so on. Each group's length is the count recorded in unitsSize at the
					// same index.
					List< List< Integer > > unitsKeys = new ArrayList< List< Integer > >();
					int i = 0;
					for( AttackLineupSummary e : attackers ) {
						unitsKeys.add( new ArrayList< Integer >() );
						for( int j = 0, t = unitsSize.get( i ); j < t; ++j ) {
							Integer key;
                            key = com.prirevik.common.serial.GameHelper.readInt( src );
							unitsKeys.get( i ).add( key );
						}
						i++;
					}
					List< List< AttackUnitSummary > > unitsValues = new ArrayList< List< AttackUnitSummary > >();
					// A second nested scope holds only the per-unit value columns. It is closed by
					// the endNested just before the keys and values are paired, matching the inner
					// beginNested in writeCompact.
					src.beginNested();
					i = 0;
					for( AttackLineupSummary e : attackers ) {
						// Placeholder units are created per lineup so each value column can be
						// written into them by position. The counter i keeps unitsValues aligned
						// with the lineup order of the enhanced for loop.
						unitsValues.add( new ArrayList< AttackUnitSummary >() );
						for( int j = 0, t = unitsSize.get( i ); j < t; ++j ) {
							AttackUnitSummary value = new AttackUnitSummary();
							unitsValues.get( i ).add( value );
						}
						i++;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : attackers ) {
							// Values are consumed lineup by lineup and unit by unit, in the same
							// order as the keys. This only lines up because the writer emitted
							// every value column in its recorded key order.
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								int typeOrdinal;
                                typeOrdinal = com.prirevik.common.serial.GameHelper.readInt( src );
                                value.type = typeOrdinal >= 0 && 
                                       typeOrdinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ typeOrdinal ] : CharacterType.DEFAULT;
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : attackers ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								int selectionTypeOrdinal;
                                selectionTypeOrdinal = com.prirevik.common.serial.GameHelper.readInt( src );
                                value.selectionType = selectionTypeOrdinal >= 0 && 
                                       selectionTypeOrdinal < PlacementMode.getValues().length ? PlacementMode.getValues()[ selectionTypeOrdinal ] : PlacementMode.DEFAULT;
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : attackers ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.startingHP = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : attackers ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.startingEnergy = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					// activeSkillUses is read with readInt, unlike the surrounding float columns.
					// Its encoding must stay in step with the writeInt the writer uses for this
					// column.
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : attackers ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.activeSkillUses = com.prirevik.common.serial.GameHelper.readInt( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : attackers ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.damageDone = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : attackers ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.healingDone = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : attackers ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.damageTaken = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : attackers ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.healingTaken = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					// Closes the value-column scope before pairing, so the pairing below reads no
					// more input.
					src.endNested();
					i = 0;
					// Keys and values are joined by position. For example, keys [7, 9] with values
					// [a, b] give 7→a and 9→b. If a key repeats, the later put replaces the
					// earlier one, so the map holds fewer entries than the recorded count.
					for( AttackLineupSummary e : attackers ) {
						List< Integer > itsKeys = unitsKeys.get( i );
						List< AttackUnitSummary > itsValues = unitsValues.get( i );
						for( int j = 0, t = unitsSize.get( i ); j < t; ++j ) {
							e.units.put( itsKeys.get( j ), itsValues.get( j ) );
						}
						i++;
					}
				}
				break;
			case 2:
				return false;
			}
			src.endNested();
			break;
		case 2:
			return false;
		}
		// Defenders use exactly the same columnar layout as attackers. Any change to one block has
		// to be copied to the other, here and in writeCompact.
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
			src.beginNested();
			int n = com.prirevik.common.serial.GameHelper.readSize( src );
			defenders = new ArrayList< AttackLineupSummary >( n );
			for( int i = 0; i < n; ++i ) {
				AttackLineupSummary e = new AttackLineupSummary();
				defenders.add( e );
			}
			if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
			case 1:
				for( AttackLineupSummary e : defenders ) {
					int formationOrdinal;
                    formationOrdinal = com.prirevik.common.serial.GameHelper.readInt( src );
                    e.formation = formationOrdinal >= 0 && 
                           formationOrdinal < LineupFormation.getValues().length ? LineupFormation.getValues()[ formationOrdinal ] : LineupFormation.DEFAULT;
				}
				break;
			case 2:
				return false;
			}
			if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
			case 1:
				{
					List< Integer > unitsSize = new ArrayList< Integer >();
					for( AttackLineupSummary e : defenders ) {
						e.units = new HashMap< Integer, AttackUnitSummary >( 0 );
						unitsSize.add( com.prirevik.common.serial.GameHelper.readSize( src ) );
					}
					List< List< Integer > > unitsKeys = new ArrayList< List< Integer > >();
					int i = 0;
					for( AttackLineupSummary e : defenders ) {
						unitsKeys.add( new ArrayList< Integer >() );
						for( int j = 0, t = unitsSize.get( i ); j < t; ++j ) {
							Integer key;
                            key = com.prirevik.common.serial.GameHelper.readInt( src );
							unitsKeys.get( i ).add( key );
						}
						i++;
					}
					List< List< AttackUnitSummary > > unitsValues = new ArrayList< List< AttackUnitSummary > >();
					src.beginNested();
					i = 0;
					for( AttackLineupSummary e : defenders ) {
						unitsValues.add( new ArrayList< AttackUnitSummary >() );
						for( int j = 0, t = unitsSize.get( i ); j < t; ++j ) {
							AttackUnitSummary value = new AttackUnitSummary();
							unitsValues.get( i ).add( value );
						}
						i++;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : defenders ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								int typeOrdinal;
                                typeOrdinal = com.prirevik.common.serial.GameHelper.readInt( src );
                                value.type = typeOrdinal >= 0 && 
                                       typeOrdinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ typeOrdinal ] : CharacterType.DEFAULT;
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : defenders ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								int selectionTypeOrdinal;
                                selectionTypeOrdinal = com.prirevik.common.serial.GameHelper.readInt( src );
                                value.selectionType = selectionTypeOrdinal >= 0 && 
                                       selectionTypeOrdinal < PlacementMode.getValues().length ? PlacementMode.getValues()[ selectionTypeOrdinal ] : PlacementMode.DEFAULT;
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : defenders ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.startingHP = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : defenders ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.startingEnergy = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : defenders ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.activeSkillUses = com.prirevik.common.serial.GameHelper.readInt( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : defenders ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.damageDone = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : defenders ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.healingDone = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : defenders ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.damageTaken = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
					case 1:
						i = 0;
						for( AttackLineupSummary e : defenders ) {
							for( AttackUnitSummary value : unitsValues.get( i ) ) {
								value.healingTaken = com.prirevik.common.serial.GameHelper.readFloat( src );
							}
							i++;
						}
						break;
					case 2:
						return false;
					}
					src.endNested();
					i = 0;
					for( AttackLineupSummary e : defenders ) {
						List< Integer > itsKeys = unitsKeys.get( i );
						List< AttackUnitSummary > itsValues = unitsValues.get( i );
						for( int j = 0, t = unitsSize.get( i ); j < t; ++j ) {
							e.units.put( itsKeys.get( j ), itsValues.get( j ) );
						}
						i++;
					}
				}
				break;
			case 2:
				return false;
			}
			src.endNested();
			break;
		case 2:
			return false;
		}
		// The special-events payload sits in its own nested scope. Its two subfields are parsed
		// inline here, snapshotTime first and then eventIDs, so the order ActionCost.writeCompact
		// writes them in has to match.
		if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
		case 1:
			src.beginNested();
			// A fresh ActionCost is created before its subfields are read, so a subfield that is
			// absent keeps the new object's default rather than an old value.
			specialEvents = new ActionCost();
			if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
			case 1:
                specialEvents.snapshotTime = com.prirevik.common.serial.GameHelper.readLong( src );
				break;
			case 2:
				return false;
			}
			if( src.available() != 0 ) switch( AttackBaseSwitchMap.fieldStateCases[ readFieldType( 16, src ) - 1 ] ) {
			case 1:
				// eventIDs uses a plain count followed by that many longs, and the list is
				// replaced rather than appended to.
				int n = com.prirevik.common.serial.GameHelper.readSize( src );
				specialEvents.eventIDs = new ArrayList< Long >( n );
				for( int i = 0; i < n; ++i ) {
                    Long e;
                    e = com.prirevik.common.serial.GameHelper.readLong( src );
                    specialEvents.eventIDs.add( e );
				}
				break;
			case 2:
				return false;
			}
			src.endNested();
			break;
		case 2:
			return false;
		}
		// Reached after every field has been attempted. An early end of input also ends here,
		// because each remaining field's check simply skips it.
		return true;
	}

	/**
	 * Reads the legacy layout, in which each field is preceded by its own marker. When
	 * bypassToplevel is false, the first marker must also be present, which is how nested lineups
	 * and specialEvents are read. A missing marker, or end of input, ends the read quietly,
	 * leaving that field and all later ones unchanged.
	 */
	public final void readFull(com.prirevik.grunt.core.io.ByteSource src, boolean bypassToplevel) throws java.io.IOException {
		// every field is preceded by a 42 marker; reading stops at the first missing one
		if( !bypassToplevel && ( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) ) {
			return;
		}
		int outcomeOrdinal;
        outcomeOrdinal = com.prirevik.common.serial.GameHelper.readInt( src );
        outcome = outcomeOrdinal >= 0 && 
               outcomeOrdinal < BattleOutcome.getValues().length ? BattleOutcome.getValues()[ outcomeOrdinal ] : BattleOutcome.RETREAT;
		if( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) {
			return;
		}
        stars = com.prirevik.common.serial.GameHelper.readInt( src );
		if( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) {
			return;
		}
        kills = com.prirevik.common.serial.GameHelper.readInt( src );
		if( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) {
			return;
		}
        heroesRemaining = com.prirevik.common.serial.GameHelper.readInt( src );
		if( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) {
			return;
		}
        usedAuto = com.prirevik.common.serial.GameHelper.readBool( src );
		if( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) {
			return;
		}
        autoEnabled = com.prirevik.common.serial.GameHelper.readBool( src );
		if( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) {
			return;
		}
        twoXEnabled = com.prirevik.common.serial.GameHelper.readBool( src );
		if( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) {
			return;
		}
		int attackLineupTypeOrdinal;
        attackLineupTypeOrdinal = com.prirevik.common.serial.GameHelper.readInt( src );
        attackLineupType = attackLineupTypeOrdinal >= 0 && 
               attackLineupTypeOrdinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ attackLineupTypeOrdinal ] : BattleType.DEFAULT;
		if( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) {
			return;
		}
		// Lists are the count, validated against the remaining input, followed by each element
		// read in full. Each element consumes its own markers through its own readFull.
		int n = readLegacySize( src );
		attackers = new ArrayList< AttackLineupSummary >( n );
		for( int i = 0; i < n; ++i ) {
			AttackLineupSummary e = new AttackLineupSummary();
			// false makes each lineup check its own leading marker, matching writeFull, which
			// writes each element with its marker included.
			e.readFull( src, false );
			attackers.add( e );
		}
		if( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) {
			return;
		}
		n = readLegacySize( src );
		defenders = new ArrayList< AttackLineupSummary >( n );
		for( int i = 0; i < n; ++i ) {
			AttackLineupSummary e = new AttackLineupSummary();
			e.readFull( src, false );
			defenders.add( e );
		}
		if( src.available() == 0 || com.prirevik.common.serial.GameHelper.readInt( src ) != 42 ) {
			return;
		}
		specialEvents = new ActionCost();
		// Delegates the nested block to ActionCost.readFull, again with its leading marker
		// checked.
		specialEvents.readFull( src, false );
	}

	/**
	 * Reads a legacy list count and rejects negative counts and counts larger than the bytes still
	 * available, with an IOException. For example, a count of 10 with only 5 bytes left fails
	 * before any element is allocated.
	 */
	private static int readLegacySize(com.prirevik.grunt.core.io.ByteSource src) throws java.io.IOException {
		int n = com.prirevik.common.serial.GameHelper.readInt( src );
		// each element occupies at least one byte of the remaining input
		if( n < 0 || n > src.available() ) {
			throw new java.io.IOException( "Invalid list size '" + n + "'" );
		}
		return n;
	}
	
	@Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream dest) throws java.io.IOException {
		dest.write(0x10);
        com.prirevik.common.serial.GameHelper.writeInt(dest, outcome.ordinal());
        dest.write(0x10);
        com.prirevik.common.serial.GameHelper.writeInt(dest, stars);
        dest.write(0x10);
        com.prirevik.common.serial.GameHelper.writeInt(dest, kills);
        dest.write(0x10);
        com.prirevik.common.serial.GameHelper.writeInt(dest, heroesRemaining);
        dest.write(0x10);
        com.prirevik.common.serial.GameHelper.writeBool(dest, usedAuto);
        dest.write(0x10);
        com.prirevik.common.serial.GameHelper.writeBool(dest, autoEnabled);
        dest.write(0x10);
        com.prirevik.common.serial.GameHelper.writeBool(dest, twoXEnabled);
        dest.write(0x10);
        com.prirevik.common.serial.GameHelper.writeInt(dest, attackLineupType.ordinal());
        dest.write(0x10);
        // The attackers block opens here and is closed by the second endNested at the end of the
        // block. Counts and keys sit in the outer scope; the unit value columns sit in the inner
        // one.
        dest.beginNested();
        {
        com.prirevik.common.serial.GameHelper.writeInt(dest, attackers.size());
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        	com.prirevik.common.serial.GameHelper.writeInt(dest, object.formation.ordinal());
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        	// The per-lineup unit counts are written as one column ahead of all keys, which lets
        	// the reader size each key group before reading it.
        	com.prirevik.common.serial.GameHelper.writeInt(dest, object.units.size());
        }
        }
		// Keys are remembered in write order so each value column below follows the same order
		Map<Map<Integer, AttackUnitSummary>, List<Integer >> unitsKeys = new HashMap<Map<Integer, AttackUnitSummary>, List<Integer >>();
        {
        // The keys are written in the map's iteration order, and that order is stored in
        // unitsKeys. Every later value column looks units up through this stored list instead of
        // iterating the map again, so each column is written in the same key order.
        for(AttackLineupSummary object : attackers) {
        	unitsKeys.put(object.units, new ArrayList<Integer>());
        	for ( java.util.Iterator<java.util.Map.Entry<Integer, AttackUnitSummary> > it = object.units.entrySet().iterator(); it.hasNext(); ) {
                java.util.Map.Entry<Integer, AttackUnitSummary> entry = it.next();
        		com.prirevik.common.serial.GameHelper.writeInt(dest, entry.getKey().intValue());
        		unitsKeys.get(object.units).add(entry.getKey());
        	}
        }
        }
        // Opens the inner scope for value columns. It pairs with the reader's second beginNested.
        dest.beginNested();
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	// The type column is written for every lineup and every key, in the same nesting order
        	// that readFields uses to fill its placeholder units.
        	com.prirevik.common.serial.GameHelper.writeInt(dest, object.units.get(object2).type.ordinal());
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeInt(dest, object.units.get(object2).selectionType.ordinal());
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).startingHP);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).startingEnergy);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	// activeSkillUses is written as an int among float columns. Its read side uses readInt
        	// at the matching position.
        	com.prirevik.common.serial.GameHelper.writeInt(dest, object.units.get(object2).activeSkillUses);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).damageDone);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).healingDone);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).damageTaken);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : attackers) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).healingTaken);
        }
        }
        }
        dest.endNested();
        dest.endNested();
        }
        // Defenders repeat the attackers layout with their own key-order map, so the two blocks
        // stay independent.
        dest.write(0x10);
        dest.beginNested();
        {
        com.prirevik.common.serial.GameHelper.writeInt(dest, defenders.size());
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        	com.prirevik.common.serial.GameHelper.writeInt(dest, object.formation.ordinal());
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        	com.prirevik.common.serial.GameHelper.writeInt(dest, object.units.size());
        }
        }
		// A separate map is built here so attacker key orders are not reused for defenders.
		Map<Map<Integer, AttackUnitSummary>, List<Integer >> unitsKeys = new HashMap<Map<Integer, AttackUnitSummary>, List<Integer >>();
        {
        for(AttackLineupSummary object : defenders) {
        	unitsKeys.put(object.units, new ArrayList<Integer>());
        	for ( java.util.Iterator<java.util.Map.Entry<Integer, AttackUnitSummary> > it = object.units.entrySet().iterator(); it.hasNext(); ) {
                java.util.Map.Entry<Integer, AttackUnitSummary> entry = it.next();
        		com.prirevik.common.serial.GameHelper.writeInt(dest, entry.getKey().intValue());
        		unitsKeys.get(object.units).add(entry.getKey());
        	}
        }
        }
        dest.beginNested();
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeInt(dest, object.units.get(object2).type.ordinal());
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeInt(dest, object.units.get(object2).selectionType.ordinal());
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).startingHP);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).startingEnergy);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeInt(dest, object.units.get(object2).activeSkillUses);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).damageDone);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).healingDone);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).damageTaken);
        }
        }
        }
        dest.write(0x10);
        {
        for(AttackLineupSummary object : defenders) {
        for(Integer object2 : unitsKeys.get(object.units)) {
        	com.prirevik.common.serial.GameHelper.writeFloat(dest, object.units.get(object2).healingTaken);
        }
        }
        }
        dest.endNested();
        dest.endNested();
        }
        // specialEvents gets its own nested scope, which matches the beginNested at the start of
        // the reader's special-events case.
        dest.write(0x10);
        dest.beginNested();
        this.specialEvents.writeCompact(dest);
        dest.endNested();
    }

    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream dest) throws java.io.IOException {
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        com.prirevik.common.serial.GameHelper.writeInt(dest, outcome.ordinal());
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        com.prirevik.common.serial.GameHelper.writeInt(dest, stars);
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        com.prirevik.common.serial.GameHelper.writeInt(dest, kills);
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        com.prirevik.common.serial.GameHelper.writeInt(dest, heroesRemaining);
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        com.prirevik.common.serial.GameHelper.writeBool(dest, usedAuto);
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        com.prirevik.common.serial.GameHelper.writeBool(dest, autoEnabled);
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        com.prirevik.common.serial.GameHelper.writeBool(dest, twoXEnabled);
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        com.prirevik.common.serial.GameHelper.writeInt(dest, attackLineupType.ordinal());
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        // The list count is written before its elements, and each element writes its own markers.
        // This is what readFull expects when it calls each element's readFull with bypassToplevel
        // false.
        com.prirevik.common.serial.GameHelper.writeInt( dest, attackers.size() );
        for ( AttackLineupSummary object : attackers ) object.writeFull(dest);
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        com.prirevik.common.serial.GameHelper.writeInt( dest, defenders.size() );
        for ( AttackLineupSummary object : defenders ) object.writeFull(dest);
        com.prirevik.common.serial.GameHelper.writeInt( dest, 42 );
        specialEvents.writeFull(dest);
    }

    @Override
	public final String toString() {
		StringBuilder sb = new StringBuilder( "AttackBase [");
		sb.append( "outcome=" ).append( outcome );
		sb.append( ", stars=" ).append( stars );
		sb.append( ", kills=" ).append( kills );
		sb.append( ", heroesRemaining=" ).append( heroesRemaining );
		sb.append( ", usedAuto=" ).append( usedAuto );
		sb.append( ", autoEnabled=" ).append( autoEnabled );
		sb.append( ", twoXEnabled=" ).append( twoXEnabled );
		sb.append( ", attackLineupType=" ).append( attackLineupType );
		sb.append( ", attackers=" ).append( attackers );
		sb.append( ", defenders=" ).append( defenders );
		sb.append( ", specialEvents=" ).append( specialEvents );
		sb.append( "]" );
		return sb.toString();
	}
}
