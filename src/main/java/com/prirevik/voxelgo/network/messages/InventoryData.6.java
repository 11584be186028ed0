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
    public Map<ResourceType, Integer>                                                quantities              = new EnumMap(
            ResourceType.class );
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
    public Map<BattleType, Integer>                                                   combatAutoSettings      = new EnumMap(
            BattleType.class );
    public Map<String, Integer>                                                       intsByName2             = new HashMap( 0 );
    public List<Rarity>                                                               categoryList            = new ArrayList( 0 );
    public ArenaPromotionInfo                                                         battleArenaPromotionInfo = new ArenaPromotionInfo();
    public Map<BattleMode, BattleCountsData>                                            battleCounts            = new EnumMap(
            BattleMode.class );
    public Map<BattleMode, AdaptiveDifficultyContainer>                                 adaptiveDifficulties    = new EnumMap(
            BattleMode.class );
    public Map<BadgeKind, Badge>                                                      effectsByKind           = new EnumMap(
        BadgeKind.class );

    /**
     * Reads categoryList as a count followed by that many Rarity ordinals. The list is rebuilt in
     * wire order, duplicates included.
     */
    private boolean readTierList( ByteSource in ) throws IOException {
        boolean result = false;
        if ( in.available() != 0 ) {
            switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                case 1: {
                    int count = GameHelper.readSize( in );
                    this.categoryList = new ArrayList( count );
                    for( int i = 0; i < count; ++i ) {
                        int ordinal = GameHelper.readInt( in );
                        // Out-of-range ordinals become Rarity.DEFAULT rather than being dropped,
                        // so the list length always equals the count read.
                        ItemRarity rarity = ordinal >= 0 && ordinal < ItemRarity.getValues().length ? ItemRarity.getValues()[ordinal] : ItemRarity.DEFAULT;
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
            switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
                case 1:
                    in.beginNested();
                    // A fresh object replaces the old one, so any nested field that is absent
                    // keeps ArenaPromotionInfo's defaults rather than data from an earlier read.
                    this.battleArenaPromotionInfo = new ArenaPromotionInfo();
                    if ( in.available() != 0 ) {
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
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
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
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
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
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
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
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
                        switch( FieldStatusSwitch.cases[this.readFieldType(16, in ) - 1] ) {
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

                    in.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }}
