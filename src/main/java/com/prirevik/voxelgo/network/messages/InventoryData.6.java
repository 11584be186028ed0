package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This message's public fields start at empty or zero values. Each private reader below replaces
 * its field only when that field is present on the wire.
 */
public final class InventoryData extends Message2 {

    public Map<String, Integer>                                                       countsByName            = new HashMap( 0 );
    /**
     * The timestamp starts at 0 ms since the epoch until it is set.
     */
    public Date                                                                       timestamp               = new Date( 0L );
    public WarResponseStatus                                                          responseCode            = WarResponseStatus.NO_RESPONSE;
    public String                                                                     name                    = "";
    public String                                                                     label                   = "";
    /**
     * EnumMap needs the key class up front and iterates in enum ordinal order, not in the order
     * entries were read.
     */
    public Map<BattleElement, Integer>                                                quantities              = new EnumMap(
            BattleElement.class );
    public Map<String, Integer>                                                       aBGroups                = new HashMap( 0 );
    public Map<Integer, PlayerRewardClaimState>                                       claimStatesById         = new HashMap( 0 );
    public List<Integer>                                                              codes                   = new ArrayList( 0 );
    public long                                                                       sequence                = 0L;
    public List<String>                                                               stringList              = new ArrayList( 0 );
    public Map<Integer, Integer>                                                      intCounts               = new HashMap( 0 );
    public List<Long>                                                                 extraIds                = new ArrayList( 0 );
    public Map<Rarity, Float>                                                         floatsByRarity          = new EnumMap(Rarity.class );
    public Map<NavigationTarget, Boolean>                                             boolsByKind             = new EnumMap(
            NavigationTarget.class );
    public Map<LootSource, Long>                                                      counterAmounts          = new EnumMap(
            LootSource.class );
    public Map<Long, Integer>                                                         intsById2               = new HashMap( 0 );
    public Map<LineupType, Integer>                                                   combatAutoSettings      = new EnumMap(
            LineupType.class );
    public Map<String, Integer>                                                       intsByName2             = new HashMap( 0 );
    public List<Rarity>                                                               categoryList            = new ArrayList( 0 );
    public ArenaPromotionInfo                                                         battleArenaPromotionInfo = new ArenaPromotionInfo();
    public Map<StatType, BattleCountsData>                                            battleCounts            = new EnumMap(
            StatType.class );
    public Map<StatType, AdaptiveDifficultyContainer>                                 adaptiveDifficulties    = new EnumMap(
            StatType.class );
    public Map<BadgeKind, Badge>                                                      effectsByKind           = new EnumMap(
        BadgeKind.class );

    // Each reader handles one optional field: status 1 reads it, status 2 stops with failure, anything else skips it.
    // Map fields are read as all keys first, then all values, each kept in a one-element holder list.

    private boolean readCurrencyTotals( ByteSource in ) throws IOException {
        // Fills counterAmounts from LootSource ordinals paired with long values.
        int index = 0;
        // An exhausted stream counts as an absent field. The field keeps its current value and the
        // method still returns true, so a message that ends early reads without error.
        if ( in.available() != 0 ) {
            // The status is used as a 1-based index into the switch table. A status below 1 or
            // beyond the table's length throws ArrayIndexOutOfBoundsException instead of reaching
            // any case.
            switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    // The map is replaced before its size is read, so a present field with size
                    // zero leaves an empty map. Only an absent or skipped field keeps the previous
                    // contents.
                    this.counterAmounts = new EnumMap( LootSource.class );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        // An ordinal outside the enum's range becomes DEFAULT instead of throwing.
                        // Several such keys all land on DEFAULT in the EnumMap, so the later value
                        // wins. For example, keys -1 and 99 with values 6 and 7 leave one entry,
                        // DEFAULT mapped to 7, and the map holds fewer entries than the count
                        // read.
                        LootSource key = ordinal >= 0 && ordinal < LootSource.getCachedValues().length ? LootSource.getCachedValues()[ordinal] : LootSource.DEFAULT;
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    valuesHolder.add( new ArrayList() );
                    // Values use the same count as the keys. The layout is a count, then that many
                    // keys, then that many values, not interleaved pairs.
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        Long value = GameHelper.readLong( in );
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    // index is declared at the top of the method and this is the only loop that
                    // advances it, so it starts at zero. Entries go in in wire order, so a
                    // repeated key keeps the value read last.
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.counterAmounts ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads intsById2 as a count, then that many long keys, then that many int values. A repeated
     * id keeps the last value read.
     */
    private boolean readLongCounts( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.intsById2 = new HashMap( 0 );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        Long key = GameHelper.readLong( in );
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        Integer value = GameHelper.readInt( in );
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.intsById2 ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads combatAutoSettings, keyed by LineupType ordinal with int values. Out-of-range ordinals
     * fall back to LineupType.DEFAULT.
     */
    private boolean readStatCounts( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.combatAutoSettings = new EnumMap( LineupType.class );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        LineupType key = ordinal >= 0 && ordinal < LineupType.getCachedValues().length ? LineupType.getCachedValues()[ordinal] : LineupType.DEFAULT;
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        Integer value = GameHelper.readInt( in );
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.combatAutoSettings ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads intsByName2 as a count, then that many strings, then that many ints. A repeated name
     * keeps the last value read.
     */
    private boolean readStringCounts( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.intsByName2 = new HashMap( 0 );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        String key = GameHelper.readString( in );
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        Integer value = GameHelper.readInt( in );
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.intsByName2 ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads categoryList as a count followed by that many Rarity ordinals. The list is rebuilt in
     * wire order, duplicates included.
     */
    private boolean readTierList( ByteSource in ) throws IOException {
        boolean result = false;
        if ( in.available() != 0 ) {
            switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                case 1: {
                    int count = GameHelper.readSize( in );
                    this.categoryList = new ArrayList( count );
                    for( int i = 0; i < count; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        // Out-of-range ordinals become Rarity.DEFAULT rather than being dropped,
                        // so the list length always equals the count read.
                        Rarity rarity = ordinal >= 0 && ordinal < Rarity.getValues().length ? Rarity.getValues()[ordinal] : Rarity.DEFAULT;
                        this.categoryList.add( rarity );
                    }
                    break;
                }
                case 2:
                    // result is still false here, so this is the same failure return the other
                    // readers use.
                    return result;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads battleArenaPromotionInfo as a group of five optional nested fields in fixed order:
     * previousTier, previousRank, newTier, newRank, rewards. On the wire they must appear in this
     * order, because each one is consumed positionally.
     */
    private boolean readProfileInfo( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                case 1:
                    in.beginGroup();
                    // A fresh object replaces the old one, so any nested field that is absent
                    // keeps ArenaPromotionInfo's defaults rather than data from an earlier read.
                    this.battleArenaPromotionInfo = new ArenaPromotionInfo();
                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1: {
                                int ordinal = GameHelper.readInt( in );
                                // Tier ordinals outside ArenaTier's range become
                                // ArenaTier.DEFAULT. The same rule applies to newTier below.
                                this.battleArenaPromotionInfo.previousTier = ordinal >= 0 && ordinal < ArenaTier.getValues().length ? ArenaTier.getValues()[ordinal] : ArenaTier.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1:
                                this.battleArenaPromotionInfo.previousRank = GameHelper.readInt( in );
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1: {
                                int ordinal = GameHelper.readInt( in );
                                this.battleArenaPromotionInfo.newTier = ordinal >= 0 && ordinal < ArenaTier.getValues().length ? ArenaTier.getValues()[ordinal] : ArenaTier.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1:
                                this.battleArenaPromotionInfo.newRank = GameHelper.readInt( in );
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1: {
                                List sizeHolder = new ArrayList();
                                // Rewards use the same count, keys, values layout as the top-level
                                // maps. This is the only loop in the method that advances index.
                                this.battleArenaPromotionInfo.rewards = new HashMap( 0 );
                                sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                                List keysHolder = new ArrayList();
                                keysHolder.add( new ArrayList() );
                                int keyCount = (Integer)sizeHolder.get( 0 );
                                for( int i = 0; i < keyCount; ++i ) {
                                    String key = GameHelper.readString( in );
                                    ( (List)keysHolder.get( 0 ) ).add( key );
                                }

                                List valuesHolder = new ArrayList();
                                valuesHolder.add( new ArrayList() );
                                int valueCount = (Integer)sizeHolder.get( 0 );
                                for( int i = 0; i < valueCount; ++i ) {
                                    Integer value = GameHelper.readInt( in );
                                    ( (List)valuesHolder.get( 0 ) ).add( value );
                                }

                                List keys = (List)keysHolder.get( 0 );
                                List values = (List)valuesHolder.get( 0 );
                                int entryCount = (Integer)sizeHolder.get( 0 );
                                for( ; index < entryCount; ++index ) {
                                    ( (Map)this.battleArenaPromotionInfo.rewards ).put( keys.get( index ), values.get( index ) );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    in.endGroup();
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
     * Reads battleCounts as StatType keys, then a group holding the count, maxCount and lastReset
     * columns for all values.
     */
    private boolean readSlotEntries( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.battleCounts = new EnumMap( StatType.class );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        StatType key = ordinal >= 0 && ordinal < StatType.getCachedValues().length ? StatType.getCachedValues()[ordinal] : StatType.DEFAULT;
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    // The group opens after the keys have been read and wraps only the value
                    // columns. The matching endGroup runs before any entry goes into the map.
                    in.beginGroup();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        // Every value object is created before any of its fields is read, because
                        // the stream holds one column per field (all counts, then all maxima, then
                        // all reset times) rather than one record per entry. A column that is
                        // absent or skipped leaves every object with the defaults of a new
                        // BattleCountsData.
                        BattleCountsData value = new BattleCountsData();
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    // Each field is read for all values in turn
                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (BattleCountsData)iterator.next() ).count = GameHelper.readInt( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (BattleCountsData)iterator.next() ).maxCount = GameHelper.readInt( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (BattleCountsData)iterator.next() ).lastReset = GameHelper.readLong( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // Entries reach the map only after the group closes. If a status of 2 ends the
                    // read inside the group, battleCounts has already been replaced and stays
                    // empty.
                    in.endGroup();
                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.battleCounts ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads adaptiveDifficulties as StatType keys, then a group with a level column followed by a
     * history column.
     */
    private boolean readSlotGroups( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.adaptiveDifficulties = new EnumMap( StatType.class );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        StatType key = ordinal >= 0 && ordinal < StatType.getCachedValues().length ? StatType.getCachedValues()[ordinal] : StatType.DEFAULT;
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    in.beginGroup();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        // As with battleCounts, all containers exist before any column is read. A
                        // skipped level or history column leaves each container with its
                        // constructor defaults.
                        AdaptiveDifficultyContainer value = new AdaptiveDifficultyContainer();
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (AdaptiveDifficultyContainer)iterator.next() ).level = GameHelper.readInt( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1:
                                // Unlike the fixed-width columns above, each container here gets
                                // its own variable-length list.
                                for( AdaptiveDifficultyContainer container : (List<AdaptiveDifficultyContainer>)valuesHolder.get( 0 ) ) {
                                    // This column holds a length-prefixed list for each container,
                                    // read in container order. For two containers with histories
                                    // [3, 4] and [], the column reads 2, 3, 4, then 0.
                                    int count = GameHelper.readSize( in );
                                    container.history = new ArrayList( count );
                                    for( int i = 0; i < count; ++i ) {
                                        Integer entry = GameHelper.readInt( in );
                                        container.history.add( entry );
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // As with battleCounts, a failure inside the group returns before any entry is
                    // put, leaving adaptiveDifficulties new and empty.
                    in.endGroup();
                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.adaptiveDifficulties ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads effectsByKind as BadgeKind keys, then a group with a value column followed by a time
     * column.
     */
    private boolean readRewardEntries( ByteSource in ) throws IOException {
        int index = 0;
        if ( in.available() != 0 ) {
            switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                case 1: {
                    List sizeHolder = new ArrayList();
                    this.effectsByKind = new EnumMap( BadgeKind.class );
                    sizeHolder.add( Integer.valueOf( GameHelper.readSize( in ) ) );
                    List keysHolder = new ArrayList();
                    keysHolder.add( new ArrayList() );
                    int keyCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < keyCount; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        BadgeKind key = ordinal >= 0 && ordinal < BadgeKind.getCachedValues().length ? BadgeKind.getCachedValues()[ordinal] : BadgeKind.DEFAULT;
                        ( (List)keysHolder.get( 0 ) ).add( key );
                    }

                    List valuesHolder = new ArrayList();
                    in.beginGroup();
                    valuesHolder.add( new ArrayList() );
                    int valueCount = (Integer)sizeHolder.get( 0 );
                    for( int i = 0; i < valueCount; ++i ) {
                        // Badges are created up front so that each column can fill every badge in
                        // turn. A skipped column leaves that field at the Badge defaults.
                        Badge value = new Badge();
                        ( (List)valuesHolder.get( 0 ) ).add( value );
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (Badge)iterator.next() ).value = GameHelper.readValue( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if ( in.available() != 0 ) {
                        switch( ReadStatusSwitch.switchMap[this.readFieldStatus( 16, in ) - 1] ) {
                            case 1: {
                                Iterator iterator = ( (List)valuesHolder.get( 0 ) ).iterator();
                                while( iterator.hasNext() ) {
                                    ( (Badge)iterator.next() ).time = GameHelper.readLong( in );
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // Closing the group before filling the map means an early failure return
                    // leaves effectsByKind replaced but empty.
                    in.endGroup();
                    List keys = (List)keysHolder.get( 0 );
                    List values = (List)valuesHolder.get( 0 );
                    int entryCount = (Integer)sizeHolder.get( 0 );
                    for( ; index < entryCount; ++index ) {
                        ( (Map)this.effectsByKind ).put( keys.get( index ), values.get( index ) );
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }
}
