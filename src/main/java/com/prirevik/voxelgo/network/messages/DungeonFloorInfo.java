/*
 * Decodes and encodes a dungeon floor network message: game mode, floor seed and depth, grid size,
 * three locations, a raw cell array, a list of dungeon objects, two flags, a nested status block
 * and a nested current-floor log. The stream constructor reads the first byte to choose a format:
 * 42 followed by three zero bytes leads into the marker-delimited reader readFull, 43 leads into
 * the tagged reader readFields, and any other byte is rejected. readFields walks the top-level
 * slots in a fixed order and then hands off to readStatusInfo and readCurrentFloor, which fill the
 * nested status and floor objects the same way. writeCompact and writeFull produce the tagged and
 * marker-delimited layouts, and toString prints every field. All state is public fields with
 * non-null defaults, and every reader overwrites those fields in place.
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
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A message object whose public fields are filled either by one of the readers below or directly
 * by the caller before writing; the same field order is shared by every reader and writer in the
 * class.
 */
public class DungeonFloorInfo extends Message
{
    /**
     * Builds an empty message: every field keeps its declared default, so it can be written at
     * once without null checks failing on the default objects.
     */
    public DungeonFloorInfo()
    {
        // The same name string is passed to super here and in the stream constructor, so both ways
        // of building the message register under one name.
        super( "DungeonFloorInfo1" );
    }
    
    /**
     * Parses a message from a byte source by reading the format byte and then delegating to the
     * legacy or tagged reader; fields a reader never reaches keep their declared defaults.
     */
    public DungeonFloorInfo( final ByteSource in ) throws IOException
    {
        super( "DungeonFloorInfo1", in );
        // An empty source is accepted as a version-1 message with all fields left at their
        // defaults, rather than being treated as an error.
        if ( in.available() == 0 )
        {
            setVersion( ProtocolVersion.V1 );
            return;
        }
        // Exactly one byte is consumed here; the rest of the stream is left for the chosen reader,
        // which starts at the first field.
        final int firstByte = in.read();
        // 42 followed by three zero bytes marks the legacy format, 43 the tagged format
        if ( firstByte == 42 )
        {
            // The && chain stops at the first non-zero byte, so a header such as 42, 0, 5 consumes
            // only three bytes; in that case no version is set here, no fields are read and the
            // message keeps its defaults.
            if ( in.read() == 0 && in.read() == 0 && in.read() == 0 )
            {
                setVersion( ProtocolVersion.V1 );
                // The boolean argument is passed on to readFull; parsing starts at gameMode
                // because the four header bytes were just consumed.
                this.readFull( in, true );
            }
            return;
        }
        // Any first byte other than 42 or 43 ends parsing with an exception whose text includes
        // that byte, so a first byte of 7 produces the message "Incompatable grunt version '7'".
        if ( firstByte != 43 )
        {
            throw new RuntimeException( "Incompatable grunt version '" + firstByte + "'" );
        }
        // Tagged format: the version is not set here, and fields whose slots are missing from the
        // stream stay at the defaults given in the field declarations.
        this.readFields( in );
    }
    
    /**
     * Reads the top-level slots in a fixed order: gameMode, floorSeed, floorDepth, width, height,
     * the three locations, cells, objects, bossFloor, tutorialFloor, then the status and floor
     * blocks. Each slot is read only while bytes remain, so a stream that ends after three slots
     * leaves everything from width onwards at its defaults. Returns false as soon as a slot's
     * lookup yields 2, and true otherwise.
     */
    private boolean readFields( final ByteSource src ) throws IOException
    {
        // The available() guard on every slot is what lets a shorter message parse cleanly: once
        // the source runs dry, each remaining block is skipped without reading a tag.
        if ( src.available() != 0 )
        {
            // readFieldType consumes the slot's tag and its result, minus one, indexes
            // FieldSwitchMap.CASES; a lookup of 1 reads the value, 2 abandons the rest of the
            // message with false, and any other value falls through the switch so that slot's
            // value is not read.
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    final int ordinal;
                    // gameMode travels as the int ordinal of a BattleMode constant, matching
                    // writeCompact, which writes gameMode.ordinal().
                    ordinal = GameHelper.readInt( src );
                    // Out-of-range ordinals are not rejected: -1, or a value equal to the number
                    // of cached constants, both decode to BattleMode.DEFAULT instead of throwing.
                    this.gameMode = ( ( ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ) ? BattleMode.getCachedValues()[ ordinal ] : BattleMode.DEFAULT );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    // floorSeed is the only top-level 64-bit number, so it is read with readLong
                    // to match writeLong in both writers.
                    this.floorSeed = GameHelper.readLong( ( InputStream ) src );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    // floorDepth is stored exactly as read; no range is enforced here.
                    this.floorDepth = GameHelper.readInt( src );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    // width and height come from separate slots, and nothing in this class checks
                    // their product against cells.length.
                    this.width = GameHelper.readInt( src );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    // If the stream stops after width, height stays at its declared 0 while width
                    // holds the value just read.
                    this.height = GameHelper.readInt( src );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    // The three location slots are plain ints read in the order current, target,
                    // respawn; that order must match writeCompact, because the slots carry no
                    // field identity beyond their position.
                    this.currentLocation = GameHelper.readInt( src );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    // The target location is read like the current one: one int with no bounds
                    // check against the grid.
                    this.targetLocation = GameHelper.readInt( src );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    // The respawn location is the last of the three location ints; it is followed
                    // by the cell array.
                    this.respawnLocation = GameHelper.readInt( src );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    // The cell array is length-prefixed: readSize gives the byte count and the
                    // array is allocated at that size before the raw bytes are read into it, so a
                    // size of 0 yields an empty array and no read of content.
                    this.cells = new byte[ GameHelper.readSize( src ) ];
                    src.read( this.cells );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    // The object list is read inside a nested section, which writeCompact likewise
                    // opens before the count; the matching endNested comes after the last column.
                    src.beginNested();
                    // The count comes first with no tag in front of it, and n blank objects are
                    // created up front because the columns that follow fill existing objects
                    // rather than adding new ones.
                    final int n = GameHelper.readSize( src );
                    this.objects = new ArrayList<DungeonObjectDataMessage>( n );
                    for ( int j = 0; j < n; ++j )
                    {
                        final DungeonObjectDataMessage dungeonObjectDataMessage = new DungeonObjectDataMessage();
                        this.objects.add( dungeonObjectDataMessage );
                    }
                    // Objects are stored column by column: each tagged slot carries one property
                    // for all n objects. For example, with n = 2 the stream holds both types, then
                    // both locations, both disabled flags, both subtypes and both seeds.
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                for ( final DungeonObjectDataMessage dungeonObjectDataMessage2 : this.objects )
                                {
                                    final int ordinal2 = GameHelper.readInt( src );
                                    // Type ordinals outside DungeonObjectType.getValues() fall
                                    // back to DungeonObjectType.DEFAULT, so a bad ordinal in one
                                    // object does not stop the rest of the column.
                                    dungeonObjectDataMessage2.type = ( ( ordinal2 >= 0 && ordinal2 < DungeonObjectType.getValues().length ) ? DungeonObjectType.getValues()[ ordinal2 ] : DungeonObjectType.DEFAULT );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    // If the stream ends inside the object block, later columns are skipped and
                    // those objects keep whatever a fresh DungeonObjectDataMessage holds for the
                    // missing properties.
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                for ( final DungeonObjectDataMessage dungeonObjectDataMessage3 : this.objects )
                                {
                                    // Locations are read in list order, so the i-th int goes to
                                    // the i-th object created above; the pairing depends on the
                                    // writer iterating the list in the same order.
                                    dungeonObjectDataMessage3.location = GameHelper.readInt( src );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                for ( final DungeonObjectDataMessage dungeonObjectDataMessage4 : this.objects )
                                {
                                    // The disabled column holds one boolean per object, read with
                                    // readBool to match writeBool in writeCompact.
                                    dungeonObjectDataMessage4.disabled = GameHelper.readBool( src );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                for ( final DungeonObjectDataMessage dungeonObjectDataMessage5 : this.objects )
                                {
                                    // Subtypes are raw ints, unlike type, which is mapped through
                                    // an enum.
                                    dungeonObjectDataMessage5.subtype = GameHelper.readInt( src );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                for ( final DungeonObjectDataMessage dungeonObjectDataMessage6 : this.objects )
                                {
                                    // The seed column is the last property of the object block;
                                    // each object's seed is a 64-bit value.
                                    dungeonObjectDataMessage6.seed = GameHelper.readLong( ( InputStream ) src );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    // Closes the nested section opened before the count, so that the following
                    // bossFloor slot is read at the top level.
                    src.endNested();
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    // bossFloor and tutorialFloor are each a single tagged boolean slot, read in
                    // that order.
                    this.bossFloor = GameHelper.readBool( src );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    this.tutorialFloor = GameHelper.readBool( src );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        // The status block is parsed before the floor log, and a false result from it returns at
        // once, so the floor log is then never read and currentFloor keeps its default object.
        if ( !this.readStatusInfo( src ) )
        {
            return false;
        }
        // The result of the whole walk is the floor-log reader's result, which is true unless a
        // lookup there yields 2.
        return this.readCurrentFloor( src );
    }
    
    /**
     * Reads the status block as one tagged top-level slot that holds a nested section of its own
     * sub-slots. Each sub-slot follows the same guard-and-lookup pattern as the top level. Returns
     * true when the slot is absent or fully read, and false when any lookup yields 2.
     */
    private boolean readStatusInfo( final ByteSource src ) throws IOException
    {
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    src.beginNested();
                    // A fresh DungeonStatusData replaces the default one before any sub-slot is
                    // read, so sub-slots missing from the stream take a new instance's defaults
                    // rather than values left from before.
                    this.statusInfo = new DungeonStatusData();
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // revivesUsed is the first sub-slot; the order of all sub-slots up
                                // to shrineOptions is fixed by position.
                                this.statusInfo.revivesUsed = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // Maps are sent as one count, then all keys, then all values. The
                                // single-element sizes and keyLists lists just hold that count and
                                // the key list. For example, count 2, keys 3 and 5, then values 10
                                // and 20 gives the map {perk 3=10, perk 5=20}.
                                final List sizes = new ArrayList();
                                // The EnumMap is created before the count is read, so a count of 0
                                // still leaves an empty, non-null map.
                                this.statusInfo.shrineEffectCounts = new EnumMap<>( DungeonPerk.class );
                                sizes.add( Integer.valueOf( GameHelper.readSize( src ) ) );
                                final List keyLists = new ArrayList();
                                keyLists.add( new ArrayList() );
                                final int n = ( Integer ) sizes.get( 0 );
                                for ( int i = 0; i < n; ++i )
                                {
                                    final int ordinal = GameHelper.readInt( src );
                                    // Perk ordinals that are out of range become DungeonPerk.NONE,
                                    // so two bad keys in one map both land on NONE.
                                    final DungeonPerk dungeonPerk = ( ( ordinal >= 0 && ordinal < DungeonPerk.getValues().length ) ? DungeonPerk.getValues()[ ordinal ] : DungeonPerk.NONE );
                                    ( ( List ) keyLists.get( 0 ) ).add( dungeonPerk );
                                }
                                final List valueLists = new ArrayList();
                                valueLists.add( new ArrayList() );
                                final int n2 = ( Integer ) sizes.get( 0 );
                                // All values are read only after every key, so the value loop
                                // reads the same count again; the stream must carry n keys
                                // followed by n values, not n pairs.
                                for ( int i = 0; i < n2; ++i )
                                {
                                    final Integer value = GameHelper.readInt( src );
                                    ( ( List ) valueLists.get( 0 ) ).add( value );
                                }
                                final List list3 = ( List ) keyLists.get( 0 );
                                final List list4 = ( List ) valueLists.get( 0 );
                                final int n3 = ( Integer ) sizes.get( 0 );
                                // Keys and values are paired by index. A repeated key keeps only
                                // the value read last, so the map may hold fewer entries than the
                                // count sent.
                                for ( int i = 0; i < n3; ++i )
                                {
                                    ( ( Map ) this.statusInfo.shrineEffectCounts ).put( list3.get( i ), list4.get( i ) );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // guaranteedTraps, revealMapFloors and identifyElixirs are three
                                // consecutive plain int sub-slots.
                                this.statusInfo.guaranteedTraps = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // revealMapFloors is read as a single int with no range check.
                                this.statusInfo.revealMapFloors = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // identifyElixirs is the last of the three plain counts before the
                                // nested disabled-skills list.
                                this.statusInfo.identifyElixirs = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // Disabled skills use the same column layout as the object list,
                                // inside their own nested section: a count, blank entries, then
                                // one column each for unit, skill and source.
                                src.beginNested();
                                final int n4 = GameHelper.readSize( src );
                                this.statusInfo.disabledSkills = new ArrayList( n4 );
                                for ( int j = 0; j < n4; ++j )
                                {
                                    final DungeonDisabledSkillMessage dungeonDisabledSkillMessage = new DungeonDisabledSkillMessage();
                                    this.statusInfo.disabledSkills.add( dungeonDisabledSkillMessage );
                                }
                                if ( src.available() != 0 )
                                {
                                    switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for ( final DungeonDisabledSkillMessage dungeonDisabledSkillMessage2 : this.statusInfo.disabledSkills )
                                            {
                                                final int ordinal3 = GameHelper.readInt( src );
                                                // Unit ordinals are checked against CharacterType's
                                                // cached values and fall back to
                                                // CharacterType.DEFAULT when out of range.
                                                dungeonDisabledSkillMessage2.unit = ( ( ordinal3 >= 0 && ordinal3 < CharacterType.getCachedValues().length )
                                                    ? CharacterType.getCachedValues()[ ordinal3 ] : CharacterType.DEFAULT );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                if ( src.available() != 0 )
                                {
                                    switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for ( final DungeonDisabledSkillMessage dungeonDisabledSkillMessage3 : this.statusInfo.disabledSkills )
                                            {
                                                final int ordinal4 = GameHelper.readInt( src );
                                                // The skill column is decoded against Rarity's
                                                // cached values, so an ordinal outside that range
                                                // becomes Rarity.NONE.
                                                dungeonDisabledSkillMessage3.skill = ( ( ordinal4 >= 0 && ordinal4 < Rarity.getCachedValues().length )
                                                    ? Rarity.getCachedValues()[ ordinal4 ] : Rarity.NONE );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                if ( src.available() != 0 )
                                {
                                    switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for ( final DungeonDisabledSkillMessage dungeonDisabledSkillMessage4 : this.statusInfo.disabledSkills )
                                            {
                                                final int ordinal5 = GameHelper.readInt( src );
                                                // The source column reuses DungeonObjectType, the
                                                // same enum as the object list's type column, with
                                                // the same DEFAULT fallback.
                                                dungeonDisabledSkillMessage4.source = ( ( ordinal5 >= 0 && ordinal5 < DungeonObjectType.getValues().length )
                                                    ? DungeonObjectType.getValues()[ ordinal5 ] : DungeonObjectType.DEFAULT );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                // Closes only the disabled-skills section; the status section
                                // opened earlier stays open until the end of this method's slot.
                                src.endNested();
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                final List sizes2 = new ArrayList();
                                // energyDrainStacks follows the same count, keys, then values
                                // layout as shrineEffectCounts, but its keys are CharacterType.
                                this.statusInfo.energyDrainStacks = new EnumMap<>( CharacterType.class );
                                sizes2.add( Integer.valueOf( GameHelper.readSize( src ) ) );
                                final List keyLists2 = new ArrayList();
                                keyLists2.add( new ArrayList() );
                                final int n5 = ( Integer ) sizes2.get( 0 );
                                for ( int k = 0; k < n5; ++k )
                                {
                                    final int ordinal6 = GameHelper.readInt( src );
                                    // An unknown character ordinal maps to CharacterType.DEFAULT,
                                    // and a later entry with the same key overwrites an earlier
                                    // one in the EnumMap.
                                    final CharacterType characterType = ( ( ordinal6 >= 0 && ordinal6 < CharacterType.getCachedValues().length )
                                        ? CharacterType.getCachedValues()[ ordinal6 ] : CharacterType.DEFAULT );
                                    ( ( List ) keyLists2.get( 0 ) ).add( characterType );
                                }
                                final List valueLists2 = new ArrayList();
                                valueLists2.add( new ArrayList() );
                                final int n6 = ( Integer ) sizes2.get( 0 );
                                for ( int l = 0; l < n6; ++l )
                                {
                                    final Integer value2 = GameHelper.readInt( src );
                                    ( ( List ) valueLists2.get( 0 ) ).add( value2 );
                                }
                                final List list7 = ( List ) keyLists2.get( 0 );
                                final List list8 = ( List ) valueLists2.get( 0 );
                                final int n7 = ( Integer ) sizes2.get( 0 );
                                for ( int l = 0; l < n7; ++l )
                                {
                                    ( ( Map ) this.statusInfo.energyDrainStacks ).put( list7.get( l ), list8.get( l ) );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                final List sizes3 = new ArrayList();
                                // cripplingCurseStacks is decoded exactly like energyDrainStacks:
                                // EnumMap by CharacterType, keys then values, paired by index.
                                this.statusInfo.cripplingCurseStacks = new EnumMap<>( CharacterType.class );
                                sizes3.add( Integer.valueOf( GameHelper.readSize( src ) ) );
                                final List keyLists3 = new ArrayList();
                                keyLists3.add( new ArrayList() );
                                final int n8 = ( Integer ) sizes3.get( 0 );
                                for ( int l2 = 0; l2 < n8; ++l2 )
                                {
                                    final int ordinal7 = GameHelper.readInt( src );
                                    final CharacterType characterType2 = ( ( ordinal7 >= 0 && ordinal7 < CharacterType.getCachedValues().length )
                                        ? CharacterType.getCachedValues()[ ordinal7 ] : CharacterType.DEFAULT );
                                    ( ( List ) keyLists3.get( 0 ) ).add( characterType2 );
                                }
                                final List valueLists3 = new ArrayList();
                                valueLists3.add( new ArrayList() );
                                final int n9 = ( Integer ) sizes3.get( 0 );
                                for ( int l3 = 0; l3 < n9; ++l3 )
                                {
                                    final Integer value3 = GameHelper.readInt( src );
                                    ( ( List ) valueLists3.get( 0 ) ).add( value3 );
                                }
                                final List list9 = ( List ) keyLists3.get( 0 );
                                final List list10 = ( List ) valueLists3.get( 0 );
                                final int n10 = ( Integer ) sizes3.get( 0 );
                                for ( int l3 = 0; l3 < n10; ++l3 )
                                {
                                    ( ( Map ) this.statusInfo.cripplingCurseStacks ).put( list9.get( l3 ), list10.get( l3 ) );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                final List sizes4 = new ArrayList();
                                // unitCombatStatus is the third map keyed by CharacterType; a
                                // count of 0 still installs an empty map.
                                this.statusInfo.unitCombatStatus = new EnumMap<>( CharacterType.class );
                                sizes4.add( Integer.valueOf( GameHelper.readSize( src ) ) );
                                final List keyLists4 = new ArrayList();
                                keyLists4.add( new ArrayList() );
                                final int n11 = ( Integer ) sizes4.get( 0 );
                                for ( int l4 = 0; l4 < n11; ++l4 )
                                {
                                    final int ordinal8 = GameHelper.readInt( src );
                                    final CharacterType characterType3 = ( ( ordinal8 >= 0 && ordinal8 < CharacterType.getCachedValues().length )
                                        ? CharacterType.getCachedValues()[ ordinal8 ] : CharacterType.DEFAULT );
                                    ( ( List ) keyLists4.get( 0 ) ).add( characterType3 );
                                }
                                final List valueLists4 = new ArrayList();
                                valueLists4.add( new ArrayList() );
                                final int n12 = ( Integer ) sizes4.get( 0 );
                                for ( int l5 = 0; l5 < n12; ++l5 )
                                {
                                    final Integer value4 = GameHelper.readInt( src );
                                    ( ( List ) valueLists4.get( 0 ) ).add( value4 );
                                }
                                final List list11 = ( List ) keyLists4.get( 0 );
                                final List list12 = ( List ) valueLists4.get( 0 );
                                final int n13 = ( Integer ) sizes4.get( 0 );
                                for ( int l5 = 0; l5 < n13; ++l5 )
                                {
                                    ( ( Map ) this.statusInfo.unitCombatStatus ).put( list11.get( l5 ), list12.get( l5 ) );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // wellEffects is a flat list: a count followed by that many
                                // ordinals, with no nested section, unlike the disabled-skills
                                // list.
                                final int n14 = GameHelper.readSize( src );
                                this.statusInfo.wellEffects = new ArrayList( n14 );
                                for ( int l6 = 0; l6 < n14; ++l6 )
                                {
                                    final int ordinal9 = GameHelper.readInt( src );
                                    // An effect ordinal outside SpecialEffectType.getValues()
                                    // becomes SpecialEffectType.NONE but is still added, so the
                                    // list length always equals the count read.
                                    final SpecialEffectType specialEffectType = ( ( ordinal9 >= 0
                                        && ordinal9 < SpecialEffectType.getValues().length ) ? SpecialEffectType.getValues()[ ordinal9 ]
                                            : SpecialEffectType.NONE );
                                    this.statusInfo.wellEffects.add( specialEffectType );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // knownWellEffects is the only 64-bit value inside the status
                                // block.
                                this.statusInfo.knownWellEffects = GameHelper.readLong( ( InputStream ) src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // scoutStacks, infiniteLight, darkness and hasIdentifiedElixir are
                                // four consecutive plain int sub-slots.
                                this.statusInfo.scoutStacks = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // infiniteLight is read as an int, not a boolean.
                                this.statusInfo.infiniteLight = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                this.statusInfo.darkness = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // hasIdentifiedElixir is also read as an int rather than a
                                // boolean, so any integer value is kept as sent.
                                this.statusInfo.hasIdentifiedElixir = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                final int ordinal10 = GameHelper.readInt( src );
                                // chosenShrineEffect is a single DungeonPerk with the same NONE
                                // fallback as the map keys.
                                this.statusInfo.chosenShrineEffect = ( ( ordinal10 >= 0 && ordinal10 < DungeonPerk.getValues().length )
                                    ? DungeonPerk.getValues()[ ordinal10 ] : DungeonPerk.NONE );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // shrineOptions is a flat list of perk ordinals, count first, with
                                // no nested section; it is the last sub-slot of the status block.
                                final int n15 = GameHelper.readSize( src );
                                this.statusInfo.shrineOptions = new ArrayList( n15 );
                                for ( int l7 = 0; l7 < n15; ++l7 )
                                {
                                    final int ordinal11 = GameHelper.readInt( src );
                                    final DungeonPerk dungeonPerk2 = ( ( ordinal11 >= 0
                                        && ordinal11 < DungeonPerk.getValues().length ) ? DungeonPerk.getValues()[ ordinal11 ]
                                            : DungeonPerk.NONE );
                                    this.statusInfo.shrineOptions.add( dungeonPerk2 );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    // Closes the status section; after this, the next tag belongs to the
                    // current-floor slot at the top level.
                    src.endNested();
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        // Reached when the status slot is absent or every sub-slot lookup yielded something other
        // than 2.
        return true;
    }
    
    /**
     * Reads the current-floor log as one tagged top-level slot with a nested section, in the same
     * pattern as readStatusInfo. The sub-slots are floorNumber, percentCompletion,
     * enemiesDefeated, bossesDefeated and objectsFound, then the collected-items list, then
     * trapsFound.
     */
    private boolean readCurrentFloor( final ByteSource src ) throws IOException
    {
        if ( src.available() != 0 )
        {
            switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
            {
                case 1:
                {
                    src.beginNested();
                    // A fresh DungeonFloorLogData replaces the default before any sub-slot is
                    // read, so sub-slots missing from the stream take that new instance's
                    // defaults.
                    this.currentFloor = new DungeonFloorLogData();
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                this.currentFloor.floorNumber = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // percentCompletion is read as a plain int; nothing here limits it
                                // to 0..100.
                                this.currentFloor.percentCompletion = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // enemiesDefeated, bossesDefeated and objectsFound are three
                                // consecutive int counters.
                                this.currentFloor.enemiesDefeated = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                this.currentFloor.bossesDefeated = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                this.currentFloor.objectsFound = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // Collected items use the nested column layout: a count, blank
                                // RewardDrop entries, then columns for itemType, resourceType,
                                // quantity and wasHeroDrop.
                                src.beginNested();
                                final int n = GameHelper.readSize( src );
                                this.currentFloor.collectedItems = new ArrayList<RewardDrop>( n );
                                for ( int i = 0; i < n; ++i )
                                {
                                    final RewardDrop rewardDrop = new RewardDrop();
                                    this.currentFloor.collectedItems.add( rewardDrop );
                                }
                                if ( src.available() != 0 )
                                {
                                    switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for ( final RewardDrop rewardDrop2 : this.currentFloor.collectedItems )
                                            {
                                                final int ordinal = GameHelper.readInt( src );
                                                // Item ordinals outside ItemType.getValues() become
                                                // ItemType.DEFAULT.
                                                rewardDrop2.itemType = ( ( ordinal >= 0 && ordinal < ItemType.getValues().length )
                                                    ? ItemType.getValues()[ ordinal ] : ItemType.DEFAULT );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                if ( src.available() != 0 )
                                {
                                    switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for ( final RewardDrop rewardDrop3 : this.currentFloor.collectedItems )
                                            {
                                                final int ordinal2 = GameHelper.readInt( src );
                                                // Every drop gets a resource type as well as an item
                                                // type, each decoded from its own column with its
                                                // own DEFAULT fallback.
                                                rewardDrop3.resourceType = ( ( ordinal2 >= 0 && ordinal2 < ResourceType.getValues().length )
                                                    ? ResourceType.getValues()[ ordinal2 ] : ResourceType.DEFAULT );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                if ( src.available() != 0 )
                                {
                                    switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for ( final RewardDrop rewardDrop4 : this.currentFloor.collectedItems )
                                            {
                                                // Quantities are raw ints, assigned in list order to
                                                // the drops created above.
                                                rewardDrop4.quantity = GameHelper.readInt( src );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                if ( src.available() != 0 )
                                {
                                    switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for ( final RewardDrop rewardDrop5 : this.currentFloor.collectedItems )
                                            {
                                                // wasHeroDrop is the last column of the items block.
                                                rewardDrop5.wasHeroDrop = GameHelper.readBool( src );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                // Closes the items section so that the trapsFound sub-slot after
                                // it is read inside the floor-log section, not inside the item
                                // list.
                                src.endNested();
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if ( src.available() != 0 )
                    {
                        switch ( FieldSwitchMap.CASES[ readFieldType( 16, src ) - 1 ] )
                        {
                            case 1:
                            {
                                // trapsFound comes after the nested item list, so a writer must
                                // emit it after closing that list.
                                this.currentFloor.trapsFound = GameHelper.readInt( src );
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    // Closes the floor-log section; this is the last slot of the tagged format.
                    src.endNested();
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
    
    // Legacy format: each field after the first is preceded by the marker 42
    private void readFull( final ByteSource src, final boolean delimited ) throws IOException
    {
        // gameMode has no marker in front of it because the stream constructor has already
        // consumed the header bytes; the ordinal falls back to BattleMode.DEFAULT when out of
        // range.
        final int ordinal = GameHelper.readInt( src );
        this.gameMode = ( ( ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ) ? BattleMode.getCachedValues()[ ordinal ]
            : BattleMode.DEFAULT );
        // Each marker check reads a whole int. If it is not 42, parsing stops there and that int
        // has already been consumed, so a stream whose second marker is 7 sets gameMode and
        // floorSeed and leaves every later field at its default.
        if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
        {
            // Each nesting level is one field; the depth of the if chain is what enforces the
            // strict field order of the legacy layout.
            this.floorSeed = GameHelper.readLong( ( InputStream ) src );
            if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
            {
                this.floorDepth = GameHelper.readInt( src );
                if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                {
                    this.width = GameHelper.readInt( src );
                    if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                    {
                        this.height = GameHelper.readInt( src );
                        if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                        {
                            this.currentLocation = GameHelper.readInt( src );
                            if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                            {
                                this.targetLocation = GameHelper.readInt( src );
                                if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                                {
                                    this.respawnLocation = GameHelper.readInt( src );
                                    if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                                    {
                                        // Cells use the same length-then-bytes encoding as in the
                                        // tagged format.
                                        this.cells = new byte[ GameHelper.readSize( src ) ];
                                        src.read( this.cells );
                                        if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                                        {
                                            // In the legacy layout objects are stored whole, one
                                            // after another, and each one reads itself with
                                            // readFull, unlike the column-wise tagged layout;
                                            // there is no marker between objects.
                                            final int n20 = GameHelper.readSize( src );
                                            this.objects = new ArrayList<DungeonObjectDataMessage>( n20 );
                                            for ( int k = 0; k < n20; ++k )
                                            {
                                                final DungeonObjectDataMessage dungeonObjectDataMessage = new DungeonObjectDataMessage();
                                                // Each object is fully read before it is added, so
                                                // with n = 3 the list gets object 0, then 1, then 2
                                                // in stream order.
                                                dungeonObjectDataMessage.readFull( src, false );
                                                this.objects.add( dungeonObjectDataMessage );
                                            }
                                            if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                                            {
                                                this.bossFloor = GameHelper.readBool( src );
                                                if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                                                {
                                                    this.tutorialFloor = GameHelper.readBool( src );
                                                    if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                                                    {
                                                        // The status and floor objects are replaced with new
                                                        // instances before reading, so a missing tail never
                                                        // mixes old and new values.
                                                        this.statusInfo = new DungeonStatusData();
                                                        this.statusInfo.readFull( src, false );
                                                        if ( src.available() != 0 && GameHelper.readInt( src ) == 42 )
                                                        {
                                                            // currentFloor is the last legacy field; it is read
                                                            // only if every earlier marker matched.
                                                            this.currentFloor = new DungeonFloorLogData();
                                                            this.currentFloor.readFull( src, false );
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
     * Writes the tagged layout that readFields expects: the value 16 before every top-level slot,
     * in the same order as the reader, with objects, status and floor wrapped in nested sections.
     */
    @Override
    public final void writeCompact( final GruntOutputStream output ) throws IOException
    {
        output.write( 16 );
        // Enums are written as ordinals, so gameMode must be non-null here or ordinal() throws
        // NullPointerException.
        GameHelper.writeInt( output, this.gameMode.ordinal() );
        output.write( 16 );
        GameHelper.writeLong( output, this.floorSeed );
        output.write( 16 );
        GameHelper.writeInt( output, this.floorDepth );
        output.write( 16 );
        GameHelper.writeInt( output, this.width );
        output.write( 16 );
        GameHelper.writeInt( output, this.height );
        output.write( 16 );
        GameHelper.writeInt( output, this.currentLocation );
        output.write( 16 );
        GameHelper.writeInt( output, this.targetLocation );
        output.write( 16 );
        GameHelper.writeInt( output, this.respawnLocation );
        output.write( 16 );
        // The cell count is written with writeInt and then the raw bytes, so an empty array writes
        // a count of 0 and no content.
        GameHelper.writeInt( output, this.cells.length );
        output.write( this.cells );
        output.write( 16 );
        // The objects section holds the untagged count followed by five tagged columns, mirroring
        // the blank-entries-then-columns reader.
        output.beginNested();
        GameHelper.writeInt( output, this.objects.size() );
        // Each column makes its own pass over the list, so all n values of one property are
        // written before the next property's tag.
        final Iterator<DungeonObjectDataMessage> iterator = this.objects.iterator();
        output.write( 16 );
        while ( iterator.hasNext() )
        {
            final DungeonObjectDataMessage dungeonObjectDataMessage = iterator.next();
            // A null type on any object throws NullPointerException from ordinal().
            GameHelper.writeInt( output, dungeonObjectDataMessage.type.ordinal() );
        }
        final Iterator<DungeonObjectDataMessage> iterator2 = this.objects.iterator();
        output.write( 16 );
        while ( iterator2.hasNext() )
        {
            final DungeonObjectDataMessage dungeonObjectDataMessage2 = iterator2.next();
            GameHelper.writeInt( output, dungeonObjectDataMessage2.location );
        }
        final Iterator<DungeonObjectDataMessage> iterator3 = this.objects.iterator();
        output.write( 16 );
        while ( iterator3.hasNext() )
        {
            final DungeonObjectDataMessage dungeonObjectDataMessage3 = iterator3.next();
            GameHelper.writeBool( output, dungeonObjectDataMessage3.disabled );
        }
        final Iterator<DungeonObjectDataMessage> iterator4 = this.objects.iterator();
        output.write( 16 );
        while ( iterator4.hasNext() )
        {
            final DungeonObjectDataMessage dungeonObjectDataMessage4 = iterator4.next();
            GameHelper.writeInt( output, dungeonObjectDataMessage4.subtype );
        }
        final Iterator<DungeonObjectDataMessage> iterator5 = this.objects.iterator();
        output.write( 16 );
        while ( iterator5.hasNext() )
        {
            final DungeonObjectDataMessage dungeonObjectDataMessage5 = iterator5.next();
            // Seeds are written last, matching the reader's final column, and then the objects
            // section is closed.
            GameHelper.writeLong( output, dungeonObjectDataMessage5.seed );
        }
        output.endNested();
        output.write( 16 );
        GameHelper.writeBool( output, this.bossFloor );
        output.write( 16 );
        GameHelper.writeBool( output, this.tutorialFloor );
        output.write( 16 );
        // statusInfo writes its own sub-slots inside a nested section; a null statusInfo would
        // throw here.
        output.beginNested();
        this.statusInfo.writeCompact( output );
        output.endNested();
        output.write( 16 );
        output.beginNested();
        // currentFloor is the final nested slot; a null currentFloor would throw here.
        this.currentFloor.writeCompact( output );
        output.endNested();
    }
    
    /**
     * Writes the marker-delimited layout: the int 42 before every field, including the first. The
     * reader side consumes the header in the stream constructor, so readFull itself begins at
     * gameMode. Objects, status and floor each write themselves with writeFull.
     */
    @Override
    public final void writeFull( final GruntOutputStream output ) throws IOException
    {
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, this.gameMode.ordinal() );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeLong( output, this.floorSeed );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, this.floorDepth );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, this.width );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, this.height );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, this.currentLocation );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, this.targetLocation );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, this.respawnLocation );
        GameHelper.writeInt( output, 42 );
        // Same length-then-bytes cell encoding as the compact writer.
        GameHelper.writeInt( output, this.cells.length );
        output.write( this.cells );
        GameHelper.writeInt( output, 42 );
        // Only the count is preceded by a marker; the objects then follow back to back, which
        // matches readFull calling each object's reader n times with no markers in between.
        GameHelper.writeInt( output, this.objects.size() );
        final Iterator<DungeonObjectDataMessage> iterator = this.objects.iterator();
        while ( iterator.hasNext() )
        {
            final DungeonObjectDataMessage dungeonObjectDataMessage = iterator.next();
            dungeonObjectDataMessage.writeFull(output);
        }
        GameHelper.writeInt( output, 42 );
        GameHelper.writeBool( output, this.bossFloor );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeBool( output, this.tutorialFloor );
        GameHelper.writeInt( output, 42 );
        // statusInfo is written without a nested section here, in contrast to writeCompact.
        this.statusInfo.writeFull(output);
        GameHelper.writeInt( output, 42 );
        // currentFloor ends the message with no trailing marker.
        this.currentFloor.writeFull(output);
    }
    
    @Override
    public String toString()
    {
        // Builds one fragment per field in declaration order; each fragment after the first
        // carries its own leading comma.
        final String gameModePart = "gameMode=" + this.gameMode;
        final String floorSeedPart = ", floorSeed=" + this.floorSeed;
        final String floorDepthPart = ", floorDepth=" + this.floorDepth;
        final String widthPart = ", width=" + this.width;
        final String heightPart = ", height=" + this.height;
        final String currentLocationPart = ", currentLocation=" + this.currentLocation;
        final String targetLocationPart = ", targetLocation=" + this.targetLocation;
        final String respawnLocationPart = ", respawnLocation=" + this.respawnLocation;
        // Arrays.toString prints every byte of the cell grid, so a large grid yields a long
        // string.
        final String cellsPart = ", cells=" + Arrays.toString( this.cells );
        // Objects, statusInfo and currentFloor are printed through their own toString methods.
        final String objectsPart = ", objects=" + this.objects;
        final String bossFloorPart = ", bossFloor=" + this.bossFloor;
        final String tutorialFloorPart = ", tutorialFloor=" + this.tutorialFloor;
        final String statusInfoPart = ", statusInfo=" + this.statusInfo;
        final String currentFloorPart = ", currentFloor=" + this.currentFloor;
        return "DungeonFloorInfo [" + gameModePart + floorSeedPart + floorDepthPart + widthPart + heightPart + currentLocationPart
            + targetLocationPart + respawnLocationPart + cellsPart + objectsPart + bossFloorPart + tutorialFloorPart + statusInfoPart
            + currentFloorPart + "]";
    }
    
    /**
     * Defaults to BattleMode.DEFAULT so that both writers can call ordinal() on a freshly built
     * message.
     */
    public BattleMode gameMode = BattleMode.DEFAULT;
    /**
     * 64-bit seed, written with writeLong in both writers.
     */
    public long floorSeed = 0L;
    public int floorDepth = 0;
    /**
     * width and height start at 0 and are set independently of cells.
     */
    public int width = 0;
    public int height = 0;
    /**
     * The three locations are plain ints that are written and read in the order current, target,
     * respawn.
     */
    public int currentLocation = 0;
    public int targetLocation = 0;
    public int respawnLocation = 0;
    /**
     * An empty array by default, so the writers emit a count of 0 and no bytes.
     */
    public byte[] cells = new byte[ 0 ];
    /**
     * Replaced by a new list whenever the object slot is read; writers walk it once per column in
     * the compact layout.
     */
    public List<DungeonObjectDataMessage> objects = new ArrayList<>( 0 );
    public boolean bossFloor = false;
    public boolean tutorialFloor = false;
    /**
     * Non-null by default because both writers dereference statusInfo without checking; readers
     * swap in a new instance.
     */
    public DungeonStatusData statusInfo = new DungeonStatusData();
    /**
     * Likewise non-null by default, since both writers call its write methods directly.
     */
    public DungeonFloorLogData currentFloor = new DungeonFloorLogData();
}
