/*
 * Reads and writes one war lineup record: a member id, a battle type, two LineupSummary stages of
 * hero summaries, and three status fields. The byte-source constructor picks a layout from the
 * first byte. Empty input keeps every default. A 42 followed by three zero bytes hands the rest to
 * readFull. A 43 starts a tagged layout, where each field's type tag is turned into 1 or 2 through
 * WarLineupInfoSwitchMapA and says whether a value follows or the record ends. writeCompact puts
 * the tag byte 16 before each field, while writeFull and readFull use an int marker 42 instead.
 * Any field the input never reaches keeps its initializer value.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * All data sits in the public fields at the end of the class, so callers read and set them
 * directly. Both constructors pass the name WarLineupInfo1 to the Message base class.
 */
public final class WarLineupInfo extends com.prirevik.grunt.core.Message
{
    /**
     * Builds a record whose fields all hold their initializer values, ready to be filled in and
     * written.
     */
    public WarLineupInfo()
    {
        super( "WarLineupInfo1" );
    }
    
    /**
     * Parses one record from byteSource. Field initializers run right after the super call and
     * before this body, so every field the input does not reach keeps its default. An END tag ends
     * the record early, and so does a source with nothing left. A tag that maps to 0 in
     * WarLineupInfoSwitchMapA skips only that one field.
     */
    public WarLineupInfo( ByteSource byteSource ) throws IOException
    {
        super( "WarLineupInfo1", byteSource );
        
        // Nothing left after the base constructor counts as a valid, empty version-1 record, and
        // every field stays at its default.
        if( byteSource.available() == 0 )
        {
            setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
            return;
        }
        
        // This single byte chooses the layout, and only 42 and 43 are accepted.
        final int versionId = byteSource.read();
        if( versionId == 42 )
        {
            // Version 1 header: marker followed by three zero bytes
            if( byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0 )
            {
                setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
                // skipFirstTag is true because the four header bytes have already been consumed
                // here, so readFull reads memberId at once. It then expects the int marker 42
                // before each later field.
                readFull( byteSource, true );
            }
            // This return is also reached when one of the three header bytes is not zero. The &&
            // chain stops reading at the first nonzero byte, and no field is read at all.
            return;
        }
        // Any other first byte, for example 7, fails with an unchecked RuntimeException, not an
        // IOException, so callers that catch only IOException will not see it.
        if( versionId != 43 )
        {
            throw new RuntimeException( "Incompatable grunt version '" + versionId +  "'" );
        }
        
        // Read memberId
        if( byteSource.available() != 0 )
        {
            // Each field in this layout starts with readFieldType(16, byteSource); the result less
            // one is used as a GruntFieldType ordinal. The map gives 1 for VALUE, so the value
            // follows, and 2 for END, so the record stops with the remaining fields at their
            // defaults. Any other type maps to 0, matches no case, and reading moves on to the
            // next field without consuming a value.
            switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
            {
                case 1:
                {
                    // memberId is a long here, matching the writeLong call in writeCompact.
                    this.memberId = com.prirevik.common.serial.GameHelper.readLong( byteSource );
                    break;
                }
                case 2:
                {
                    return;
                }
            }
        }
        
        // Read lineupType
        if( byteSource.available() != 0 )
        {
            switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
            {
                case 1:
                {
                    int index = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                    // An index outside BattleType.getCachedValues() falls back to
                    // BattleType.DEFAULT instead of throwing. With three cached values, index 3 or
                    // -1 yields DEFAULT, while index 1 yields the second constant.
                    this.lineupType = ( index < 0 || index >= BattleType.getCachedValues().length )? BattleType.DEFAULT : BattleType.getCachedValues()[ index ];
                    break;
                }
                case 2:
                {
                    return;
                }
            }
        }
        
        // Merge stage1
        boolean stage1Complete = true;
        // stage1Complete turns false when an END tag is met anywhere inside stage1. The check
        // before readStage2 then skips stage2 and the three trailing fields, so an END deep in the
        // nested data ends the whole record, just as a return does for the flat fields.
        if( byteSource.available() != 0 )
        {
            // The label lets an END found several switches deep leave the whole stage1 branch in
            // one step. A plain break would leave only the innermost switch and carry on with the
            // next sub-field.
            readStage1:
            switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
            {
                case 1:
                {
                    // This opens the stage1 level. Its matching endNested is the one just before
                    // the closing break of this case, and it is reached only when no END cut the
                    // stage short.
                    byteSource.beginNested();
                    // A fresh LineupSummary replaces the initializer object, so sub-fields missing
                    // from the input hold whatever a new LineupSummary holds.
                    this.stage1 = new com.prirevik.voxelgo.network.messages.LineupSummary();
                    
                    // Merge power
                    if( byteSource.available() != 0 )
                    {
                        switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                        {
                            case 1:
                            {
                                this.stage1.power = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                break;
                            }
                            case 2:
                            {
                                // break readStage1 leaves every enclosing switch at once. None of
                                // the endNested calls on the way out are run, and stage2 and the
                                // trailing fields are never read.
                                stage1Complete = false;
                                break readStage1;
                            }
                        }
                    }
                    
                    // Merge lineup
                    if( byteSource.available() != 0 )
                    {
                        // The lineup is stored column by column: first an element count, then for
                        // each sub-field one value per element in list order. For a count of 2,
                        // the health field is two ints, the first for element 0 and the second for
                        // element 1.
                        switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                        {
                            case 1:
                            {
                                byteSource.beginNested();
                                {
                                    // The count is checked before it sizes the ArrayList, so a
                                    // corrupt count cannot trigger a huge allocation or a negative
                                    // capacity.
                                    final int size = checkSize( com.prirevik.common.serial.GameHelper.readSize( byteSource ), byteSource );
                                    this.stage1.lineup = new ArrayList<com.prirevik.voxelgo.network.messages.ExtendedHeroSummary>( size );
                                    // Elements start empty, and the sub-field blocks below fill
                                    // them in place. The list must be complete before any value is
                                    // read, because each of those blocks loops over all of it.
                                    for( int i = 0; i < size; i++ )
                                    {
                                        final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message = new com.prirevik.voxelgo.network.messages.ExtendedHeroSummary();
                                        
                                        this.stage1.lineup.add( message );
                                    }
                                }
                                
                                // Merge summary
                                if( byteSource.available() != 0 )
                                {
                                    switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            // The per-hero summaries form a second nested level
                                            // inside the lineup. Every element gets a new
                                            // HeroSummaryMessage before any value is read, so each
                                            // sub-field loop can assign into message.summary
                                            // without a null check.
                                            byteSource.beginNested();
                                            for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage1.lineup )
                                            {
                                                message.summary = new com.prirevik.voxelgo.network.messages.HeroSummaryMessage();
                                            }
                                            
                                            // Merge type
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        // Each iteration reads one int for one element. With
                                                        // three heroes, three ints are consumed for type,
                                                        // then three for rarity, and so on through skin.
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage1.lineup )
                                                        {
                                                            int index = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                                            // A type index outside
                                                            // CharacterType.getCachedValues() becomes
                                                            // CharacterType.DEFAULT, as with lineupType.
                                                            message.summary.type = ( index < 0 || index >= CharacterType.getCachedValues().length )? CharacterType.DEFAULT : CharacterType.getCachedValues()[ index ];
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        stage1Complete = false;
                                                        break readStage1;
                                                    }
                                                }
                                            }
                                            
                                            // Merge rarity
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage1.lineup )
                                                        {
                                                            int index = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                                            // The same fallback applies to rarity: an index
                                                            // outside ItemRarity.getCachedValues() becomes
                                                            // ItemRarity.DEFAULT.
                                                            message.summary.rarity = ( index < 0 || index >= ItemRarity.getCachedValues().length )? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ index ];
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        stage1Complete = false;
                                                        break readStage1;
                                                    }
                                                }
                                            }
                                            
                                            // Merge level
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage1.lineup )
                                                        {
                                                            message.summary.level = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        stage1Complete = false;
                                                        break readStage1;
                                                    }
                                                }
                                            }
                                            
                                            // Merge stars
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage1.lineup )
                                                        {
                                                            message.summary.stars = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        stage1Complete = false;
                                                        break readStage1;
                                                    }
                                                }
                                            }
                                            
                                            // Merge isLegendary
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage1.lineup )
                                                        {
                                                            // isLegendary uses readBool, one per element, in the
                                                            // same list order as the int columns.
                                                            message.summary.isLegendary = com.prirevik.common.serial.GameHelper.readBool( byteSource );
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        stage1Complete = false;
                                                        break readStage1;
                                                    }
                                                }
                                            }
                                            
                                            // Merge skin
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage1.lineup )
                                                        {
                                                            int index = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                                            // skin indexes ItemType.getValues() rather than a
                                                            // cached array, but an index outside it still falls
                                                            // back to ItemType.DEFAULT.
                                                            message.summary.skin = ( index < 0 || index >= ItemType.getValues().length )? ItemType.DEFAULT : ItemType.getValues()[ index ];
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        stage1Complete = false;
                                                        break readStage1;
                                                    }
                                                }
                                            }
                                            
                                            // Closes the summary level. The health and energy
                                            // fields that follow belong to the lineup level again.
                                            byteSource.endNested();
                                            break;
                                        }
                                        case 2:
                                        {
                                            stage1Complete = false;
                                            break readStage1;
                                        }
                                    }
                                }
                                
                                // Merge health
                                if( byteSource.available() != 0 )
                                {
                                    switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage1.lineup )
                                            {
                                                // health and energy sit on ExtendedHeroSummary
                                                // itself, not on its summary. That is why they are
                                                // read only after the summary level has been closed.
                                                message.health = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            stage1Complete = false;
                                            break readStage1;
                                        }
                                    }
                                }
                                
                                // Merge energy
                                if( byteSource.available() != 0 )
                                {
                                    switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage1.lineup )
                                            {
                                                message.energy = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            stage1Complete = false;
                                            break readStage1;
                                        }
                                    }
                                }
                                
                                // Closes the lineup level that was opened before the element count
                                // was read.
                                byteSource.endNested();
                                break;
                            }
                            case 2:
                            {
                                stage1Complete = false;
                                break readStage1;
                            }
                        }
                    }
                    // Closes stage1 itself. Control then leaves the labelled switch with
                    // stage1Complete still true.
                    byteSource.endNested();
                    break;
                }
                case 2:
                {
                    // An END where stage1 would begin ends the record. stage1 keeps its
                    // initializer object and nothing after it is read.
                    stage1Complete = false;
                    break;
                }
            }
        }
        
        // Because && short-circuits, readStage2 runs only when stage1 finished, and after an END
        // in stage1 no further byte is read. If readStage2 returns false, underAttack, defeated
        // and defeatedBy keep their defaults.
        if( stage1Complete && readStage2( byteSource ) )
        {
            // Read underAttack
            if( byteSource.available() != 0 )
            {
                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                {
                    case 1:
                    {
                        // From here on each field is a single flat value, so an END simply
                        // returns, with no nested level to close.
                        this.underAttack = com.prirevik.common.serial.GameHelper.readBool( byteSource );
                        break;
                    }
                    case 2:
                    {
                        return;
                    }
                }
            }
            
            // Read defeated
            if( byteSource.available() != 0 )
            {
                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                {
                    case 1:
                    {
                        this.defeated = com.prirevik.common.serial.GameHelper.readBool( byteSource );
                        break;
                    }
                    case 2:
                    {
                        return;
                    }
                }
            }
            
            // Read defeatedBy
            if( byteSource.available() != 0 )
            {
                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                {
                    case 1:
                    {
                        // defeatedBy is the last field, so an END tag here needs no branch: the
                        // switch does nothing and the constructor returns.
                        this.defeatedBy = com.prirevik.common.serial.GameHelper.readString( byteSource );
                        break;
                    }
                }
            }
        }
    }
    
    /** Each list element takes at least one byte of the remaining input */
    private static int checkSize( final int size, final ByteSource byteSource ) throws IOException
    {
        // A size of 0 passes and gives an empty list. With 3 bytes available, a size of 3 passes
        // and 4 throws. Rejecting negative sizes here also keeps the ArrayList constructor from
        // getting a negative capacity.
        if( size < 0 || size > byteSource.available() )
        {
            throw new IOException( "Invalid lineup size " + size );
        }
        return size;
    }
    
    /** Reads stage2; returns false when the stream ends the message early */
    private boolean readStage2( final ByteSource byteSource ) throws IOException
    {
        // Follows the same steps as the stage1 block in the constructor but fills stage2. It
        // reports an END by returning false instead of setting a flag. It also returns true when
        // the source is already empty or the leading tag maps to 0, and in both cases stage2 keeps
        // its current object.
        if( byteSource.available() != 0 )
        {
            switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
            {
                case 1:
                {
                    byteSource.beginNested();
                    // Replacing stage2 here means sub-fields missing from the input take a new
                    // LineupSummary's values, not those of the initializer object.
                    this.stage2 = new com.prirevik.voxelgo.network.messages.LineupSummary();
                    
                    // Merge power
                    if( byteSource.available() != 0 )
                    {
                        switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                        {
                            case 1:
                            {
                                this.stage2.power = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                break;
                            }
                            case 2:
                            {
                                // Returning false here skips every endNested call below and tells
                                // the constructor not to read the trailing fields.
                                return false;
                            }
                        }
                    }
                    
                    // Merge lineup
                    if( byteSource.available() != 0 )
                    {
                        switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                        {
                            case 1:
                            {
                                byteSource.beginNested();
                                {
                                    // The count is bounded by checkSize before the list is sized,
                                    // exactly as for stage1.
                                    final int size = checkSize( com.prirevik.common.serial.GameHelper.readSize( byteSource ), byteSource );
                                    this.stage2.lineup = new ArrayList<com.prirevik.voxelgo.network.messages.ExtendedHeroSummary>( size );
                                    for( int i = 0; i < size; i++ )
                                    {
                                        final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message = new com.prirevik.voxelgo.network.messages.ExtendedHeroSummary();
                                        
                                        this.stage2.lineup.add( message );
                                    }
                                }
                                
                                // Merge summary
                                if( byteSource.available() != 0 )
                                {
                                    switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            byteSource.beginNested();
                                            // Every element gets its summary object before the
                                            // first column is read, so the loops below can assign
                                            // into message.summary straight away.
                                            for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage2.lineup )
                                            {
                                                message.summary = new com.prirevik.voxelgo.network.messages.HeroSummaryMessage();
                                            }
                                            
                                            // Merge type
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage2.lineup )
                                                        {
                                                            // One int per element in list order; an out-of-range
                                                            // index becomes CharacterType.DEFAULT.
                                                            int index = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                                            message.summary.type = ( index < 0 || index >= CharacterType.getCachedValues().length )? CharacterType.DEFAULT : CharacterType.getCachedValues()[ index ];
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        return false;
                                                    }
                                                }
                                            }
                                            
                                            // Merge rarity
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage2.lineup )
                                                        {
                                                            int index = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                                            message.summary.rarity = ( index < 0 || index >= ItemRarity.getCachedValues().length )? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ index ];
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        return false;
                                                    }
                                                }
                                            }
                                            
                                            // Merge level
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage2.lineup )
                                                        {
                                                            message.summary.level = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        return false;
                                                    }
                                                }
                                            }
                                            
                                            // Merge stars
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage2.lineup )
                                                        {
                                                            message.summary.stars = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        return false;
                                                    }
                                                }
                                            }
                                            
                                            // Merge isLegendary
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage2.lineup )
                                                        {
                                                            message.summary.isLegendary = com.prirevik.common.serial.GameHelper.readBool( byteSource );
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        return false;
                                                    }
                                                }
                                            }
                                            
                                            // Merge skin
                                            if( byteSource.available() != 0 )
                                            {
                                                switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                                {
                                                    case 1:
                                                    {
                                                        for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage2.lineup )
                                                        {
                                                            int index = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                                            message.summary.skin = ( index < 0 || index >= ItemType.getValues().length )? ItemType.DEFAULT : ItemType.getValues()[ index ];
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                    {
                                                        return false;
                                                    }
                                                }
                                            }
                                            
                                            byteSource.endNested();
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                
                                // Merge health
                                if( byteSource.available() != 0 )
                                {
                                    switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage2.lineup )
                                            {
                                                // As in stage1, health and energy are read per
                                                // element on ExtendedHeroSummary after the summary
                                                // level has been closed.
                                                message.health = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                
                                // Merge energy
                                if( byteSource.available() != 0 )
                                {
                                    switch( WarLineupInfoSwitchMapA.switchMap[ readFieldType( 16, byteSource ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for( final com.prirevik.voxelgo.network.messages.ExtendedHeroSummary message : this.stage2.lineup )
                                            {
                                                message.energy = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                
                                byteSource.endNested();
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    // Closes the stage2 level. The switch then ends and the method returns true.
                    byteSource.endNested();
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        // Reached after a complete stage2, on an empty source, or on a tag that matches no case.
        return true;
    }
    
    // ===== SERIALIZATION =====
    
    public final void readFull( final ByteSource byteSource, final boolean skipFirstTag ) throws IOException
    {
        // Merge memberId
        {
            // With skipFirstTag true, memberId is read without a marker. Otherwise the source must
            // be non-empty and the next int must be 42. Each later field sits inside the previous
            // field's if, so the first missing or wrong marker stops all reading, and a wrong
            // marker has still been consumed. Example: markers 42, 42 and then 7 fill memberId and
            // lineupType but leave stage1, stage2 and the three flags at their defaults.
            if( skipFirstTag || ( byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( byteSource ) == 42 ) )
            {
                this.memberId = com.prirevik.common.serial.GameHelper.readLong( byteSource );
                
                // Merge lineupType
                {
                    // The conditional yields false on an empty source, so no int is read past the
                    // end of the input.
                    if( ( byteSource.available() == 0 )? false : com.prirevik.common.serial.GameHelper.readInt( byteSource ) == 42 )
                    {
                        int index = com.prirevik.common.serial.GameHelper.readInt( byteSource );
                        // The same bounds fallback as in the tagged layout: an index outside
                        // BattleType.getCachedValues() becomes BattleType.DEFAULT.
                        this.lineupType = ( index < 0 || index >= BattleType.getCachedValues().length )? BattleType.DEFAULT : BattleType.getCachedValues()[ index ];
                        
                        // Merge stage1
                        {
                            if( ( byteSource.available() == 0 )? false : com.prirevik.common.serial.GameHelper.readInt( byteSource ) == 42 )
                            {
                                this.stage1 = new com.prirevik.voxelgo.network.messages.LineupSummary();
                                // The nested readFull is passed false, so LineupSummary checks its
                                // own first marker itself, unlike the top-level call from the
                                // constructor.
                                this.stage1.readFull( byteSource, false );
                                
                                // Merge stage2
                                {
                                    if( ( byteSource.available() == 0 )? false : com.prirevik.common.serial.GameHelper.readInt( byteSource ) == 42 )
                                    {
                                        this.stage2 = new com.prirevik.voxelgo.network.messages.LineupSummary();
                                        // stage2 is read only when stage1 was read, because it
                                        // sits inside stage1's if.
                                        this.stage2.readFull( byteSource, false );
                                        
                                        // Merge underAttack
                                        {
                                            if( ( byteSource.available() == 0 )? false : com.prirevik.common.serial.GameHelper.readInt( byteSource ) == 42 )
                                            {
                                                this.underAttack = com.prirevik.common.serial.GameHelper.readBool( byteSource );
                                                
                                                // Merge defeated
                                                {
                                                    if( ( byteSource.available() == 0 )? false : com.prirevik.common.serial.GameHelper.readInt( byteSource ) == 42 )
                                                    {
                                                        this.defeated = com.prirevik.common.serial.GameHelper.readBool( byteSource );
                                                        
                                                        // Merge defeatedBy
                                                        {
                                                            if( ( byteSource.available() == 0 )? false : com.prirevik.common.serial.GameHelper.readInt( byteSource ) == 42 )
                                                            {
                                                                // defeatedBy is the innermost read, reached only
                                                                // when all six earlier markers were 42.
                                                                this.defeatedBy = com.prirevik.common.serial.GameHelper.readString( byteSource );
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
     * Writes each field after the tag byte 16, in the order the constructor's tagged layout reads
     * them, and never writes an END tag. The stages are wrapped in beginNested and endNested like
     * the reader's stage branches, with their content written by LineupSummary.writeCompact.
     */
    @Override
    public final void writeCompact( final GruntOutputStream gruntOutputStream ) throws IOException
    {
        // Writing memberId
        {
            gruntOutputStream.write( 16 );
            com.prirevik.common.serial.GameHelper.writeLong( gruntOutputStream, this.memberId );
        }
        
        // Writing lineupType
        {
            gruntOutputStream.write( 16 );
            // The ordinal is written as an int. The reader turns it back into a constant by
            // indexing BattleType.getCachedValues(), and falls back to DEFAULT for an index
            // outside that array.
            com.prirevik.common.serial.GameHelper.writeInt( gruntOutputStream, this.lineupType.ordinal() );
        }
        
        // Writing stage1
        {
            gruntOutputStream.write( 16 );
            // The nested calls bracket the stage content as one unit, matching the beginNested and
            // endNested pair the reader uses around a stage.
            gruntOutputStream.beginNested();
            this.stage1.writeCompact(gruntOutputStream);
            gruntOutputStream.endNested();
        }
        
        // Writing stage2
        {
            gruntOutputStream.write( 16 );
            gruntOutputStream.beginNested();
            this.stage2.writeCompact(gruntOutputStream);
            gruntOutputStream.endNested();
        }
        
        // Writing underAttack
        {
            gruntOutputStream.write( 16 );
            // Booleans go out through writeBool and are read back with readBool in the same
            // position.
            com.prirevik.common.serial.GameHelper.writeBool( gruntOutputStream, this.underAttack );
        }
        
        // Writing defeated
        {
            gruntOutputStream.write( 16 );
            com.prirevik.common.serial.GameHelper.writeBool( gruntOutputStream, this.defeated );
        }
        
        // Writing defeatedBy
        {
            gruntOutputStream.write( 16 );
            // defeatedBy is the last field written, so the output ends right after this string.
            com.prirevik.common.serial.GameHelper.writeString( gruntOutputStream, this.defeatedBy );
        }
        
    }
    
    /** Writes this object into a grunt output stream */
    @Override
    public final void writeFull( final GruntOutputStream gruntOutputStream ) throws IOException
    {
        // Write memberId
        {
            // Each field is preceded by the int 42, the marker that readFull checks. Fields are
            // written in the same order readFull reads them.
            com.prirevik.common.serial.GameHelper.writeInt( gruntOutputStream, 42 );
            com.prirevik.common.serial.GameHelper.writeLong( gruntOutputStream, this.memberId );
        }
        
        // Write lineupType
        {
            com.prirevik.common.serial.GameHelper.writeInt( gruntOutputStream, 42 );
            com.prirevik.common.serial.GameHelper.writeInt( gruntOutputStream, this.lineupType.ordinal() );
        }
        
        // Write stage1
        {
            com.prirevik.common.serial.GameHelper.writeInt( gruntOutputStream, 42 );
            // stage1.writeFull writes its own markers. readFull reads them back through
            // LineupSummary.readFull(byteSource, false).
            this.stage1.writeFull(gruntOutputStream);
        }
        
        // Write stage2
        {
            com.prirevik.common.serial.GameHelper.writeInt( gruntOutputStream, 42 );
            this.stage2.writeFull(gruntOutputStream);
        }
        
        // Write underAttack
        {
            com.prirevik.common.serial.GameHelper.writeInt( gruntOutputStream, 42 );
            // underAttack, defeated and defeatedBy follow the stages, mirroring the nested order
            // in readFull.
            com.prirevik.common.serial.GameHelper.writeBool( gruntOutputStream, this.underAttack );
        }
        
        // Write defeated
        {
            com.prirevik.common.serial.GameHelper.writeInt( gruntOutputStream, 42 );
            com.prirevik.common.serial.GameHelper.writeBool( gruntOutputStream, this.defeated );
        }
        
        // Write defeatedBy
        {
            com.prirevik.common.serial.GameHelper.writeInt( gruntOutputStream, 42 );
            com.prirevik.common.serial.GameHelper.writeString( gruntOutputStream, this.defeatedBy );
        }
    }
    
    @Override
    public final String toString()
    {
        // Builds one line listing every wire field. stage1 and stage2 appear through
        // LineupSummary's toString, and a null defeatedBy would appear as the text null.
        final StringBuilder stringBuilder = new StringBuilder();
        
        stringBuilder.append( "WarLineupInfo [" );
        stringBuilder.append( "memberID=" );
        stringBuilder.append( memberId );
        stringBuilder.append( ", lineupType=" );
        stringBuilder.append( lineupType );
        stringBuilder.append( ", stage1=" );
        stringBuilder.append( stage1 );
        stringBuilder.append( ", stage2=" );
        stringBuilder.append( stage2 );
        stringBuilder.append( ", underAttack=" );
        stringBuilder.append( underAttack );
        stringBuilder.append( ", defeated=" );
        stringBuilder.append( defeated );
        stringBuilder.append( ", defeatedBy=" );
        stringBuilder.append( defeatedBy );
        
        stringBuilder.append( ']' );
        
        return stringBuilder.toString();
    }
    
    /**
     * These are the defaults for a new record and for any field the input does not reach. They are
     * assigned after the super call and before the body of either constructor runs.
     */
    public long memberId = 0L;
    public BattleType lineupType = BattleType.DEFAULT;
    /**
     * Each record starts with its own two LineupSummary objects, and both readers replace them
     * with new ones when stage data is present.
     */
    public LineupSummary stage1 = new LineupSummary();
    public LineupSummary stage2 = new LineupSummary();
    public boolean underAttack = false;
    public boolean defeated = false;
    /**
     * Starts as the empty string rather than null.
     */
    public String defeatedBy = "";

    /** The wire of this version does not carry these (stage1/stage2 hold only hero summaries),
     * so they stay at their default: an empty team and an empty deployment. */
    public final Team team = new Team();
    /**
     * Neither writer emits team or deployment, and toString leaves them out. Both references are
     * final, but the objects' contents can still be changed.
     */
    public final Deployment deployment = new Deployment();

    /**
     * power and heroes are separate values; heroes starts as an empty list with capacity 0.
     */
    public static final class Team {
        public int power;
        public final java.util.List<Hero> heroes = new ArrayList<Hero>(0);
    }

    /**
     * Each Hero gets its own HeroData when created. state is not final and can be replaced.
     */
    public static final class Hero {
        public HeroData state = new HeroData();
    }

    /**
     * count is a plain field kept apart from slots, and nothing in this class sets it from
     * slots.size().
     */
    public static final class Deployment {
        public final java.util.List<ExtendedHeroSummary> slots = new ArrayList<ExtendedHeroSummary>(0);
        public int count;
    }
}
