/*
 * Holds a battle log record and converts it to and from two wire layouts. The record covers the
 * outcome, user id, power totals, time, attack number, and the attacking and defending hero lists.
 * The stream constructor picks the layout from the first byte. The byte 42 followed by three zero
 * bytes leads to readFull, the marker-per-field layout that writeFull produces. The byte 43 leads
 * to readFields and then readDefenders, the tagged layout that writeCompact produces, in which
 * hero lists are stored column by column inside nested scopes. The two readers and their matching
 * writers must keep the same field order, and any field a reader stops before keeps the value it
 * already had.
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
import java.util.Iterator;
import java.util.List;

public final class CryptLogData
    extends Message
{
    /**
     * Defaults to FAILED, which is also the value both readers fall back to when the stored
     * ordinal lies outside Outcome's values, so a message that never reaches this field and one
     * with a bad ordinal look the same.
     */
    public Outcome result = Outcome.FAILED;
    /**
     * The scalar fields start at 0 and keep that value when a reader stops before them; userId and
     * time go through readLong and writeLong, while the other scalars use readInt and writeInt.
     */
    public long userId = 0;
    public int powerDefeated = 0;
    public long time = 0;
    public int attackNum = 0;
    public int attackerPower = 0;
    /**
     * Starts empty with capacity 0, so writing a fresh instance emits a size of 0; both readers
     * replace the list with a new one sized by the count they read rather than appending to it.
     */
    public List<HeroSummaryMessage> attackers = new ArrayList<HeroSummaryMessage>(0);
    public int defenderPower = 0;
    /**
     * For writeCompact every element must carry a non-null summary whose type, rarity and skin are
     * non-null, because their ordinal() is called directly; readDefenders fills a new summary for
     * each element.
     */
    public List<ExtendedHeroSummary> defenders = new ArrayList<ExtendedHeroSummary>(0);

    /**
     * Builds an empty message for sending; it passes Message the same name string that the stream
     * constructor passes.
     */
    public CryptLogData()
    {
        super( "CryptLogData1" );
    }

    /**
     * Decodes a message from in, choosing the layout by the first byte; the boolean returned by
     * readFields is not examined here, so a parse cut short by an end marker still yields an
     * object.
     */
    public CryptLogData( final ByteSource in )
        throws IOException
    {
        super( "CryptLogData1", in );
        // An empty stream yields a V1 message with every field at its default and nothing read.
        if( in.available() == 0 )
        {
            this.setVersion( ProtocolVersion.V1 );
        }
        else
        {
            final int firstByte = in.read();
            if( firstByte == 42 )
            {
                // The && chain stops at the first non-zero byte, so a header such as 42 0 5
                // consumes three bytes in total and leaves the version unset and every field at
                // its default.
                if( in.read() == 0 && in.read() == 0 && in.read() == 0 )
                {
                    this.setVersion( ProtocolVersion.V1 );
                    // Passing true tells readFull that the leading marker is already consumed, so
                    // it reads the result ordinal straight away.
                    this.readFull( in, true );
                }
            }
            else if( firstByte == 43 )
            {
                // No version is set on this path; the tagged fields are read directly and stop at
                // an end marker or when the stream is drained.
                this.readFields( in );
            }
            else
            {
                // Any first byte other than 42 or 43 aborts construction, and the message carries
                // the value; for example a first byte of 7 gives "Incompatable grunt version '7'".
                throw new RuntimeException( "Incompatable grunt version '" + firstByte + "'" );
            }
        }
    }

    // Tagged format: each field is preceded by its type; an end marker stops parsing.
    private boolean readFields( final ByteSource in )
        throws IOException
    {
        // Each field is guarded by available(): once the stream is drained, this step and every
        // later one are skipped and those fields keep their current values.
        if( in.available() != 0 )
        {
            // The value from readFieldType, minus one, indexes wireTypeCases. Case 1 reads the
            // value and case 2 returns false, leaving the remaining fields untouched. Any other
            // table entry (0 for every unmapped index) matches neither case, so no value is read
            // and the next step reads another field type.
            switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
            {
                case 1:
                {
                    final int ordinal = GameHelper.readInt( in );
                    // Out-of-range ordinals fall back to FAILED; with three outcomes, 2 selects
                    // the third one, while 3 or -1 gives FAILED.
                    this.result = ( ( ordinal >= 0 && ordinal < Outcome.getValues().length ) ? Outcome.getValues()[ ordinal ] : Outcome.FAILED );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if( in.available() != 0 )
        {
            switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
            {
                case 1:
                {
                    // userId is read with readLong on in cast to InputStream, unlike the int
                    // fields, which pass the ByteSource directly.
                    this.userId = GameHelper.readLong( (InputStream)in );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if( in.available() != 0 )
        {
            switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
            {
                case 1:
                {
                    this.powerDefeated = GameHelper.readInt( in );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if( in.available() != 0 )
        {
            switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
            {
                case 1:
                {
                    this.time = GameHelper.readLong( (InputStream)in );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if( in.available() != 0 )
        {
            switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
            {
                case 1:
                {
                    this.attackNum = GameHelper.readInt( in );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if( in.available() != 0 )
        {
            switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
            {
                case 1:
                {
                    this.attackerPower = GameHelper.readInt( in );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if( in.available() != 0 )
        {
            switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
            {
                case 1:
                {
                    // The attackers field is a nested scope: a count, then one tagged column per
                    // hero property, each holding one value per hero in list order.
                    in.beginNested();
                    final int count = GameHelper.readSize( in );
                    // A negative count makes the ArrayList constructor throw
                    // IllegalArgumentException; a count of 0 leaves every column loop empty, but
                    // the column tags are still read.
                    this.attackers = new ArrayList<HeroSummaryMessage>( count );
                    for( int i = 0; i < count; ++i )
                    {
                        // Placeholders are made up front because the columns fill each hero one
                        // property at a time; with count 2 the stream holds type0, type1, then
                        // rarity0, rarity1, and so on.
                        this.attackers.add( new HeroSummaryMessage() );
                    }
                    if( in.available() != 0 )
                    {
                        switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                        {
                            case 1:
                            {
                                for( final HeroSummaryMessage hero2 : this.attackers )
                                {
                                    final int int1 = GameHelper.readInt( in );
                                    // Unknown type ordinals become CharacterType.DEFAULT instead
                                    // of failing, so a stored value of -1 or one past the last
                                    // cached value still decodes.
                                    hero2.type = ( ( int1 >= 0 && int1 < CharacterType.getCachedValues().length ) ? CharacterType.getCachedValues()[ int1 ] : CharacterType.DEFAULT );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if( in.available() != 0 )
                    {
                        switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                        {
                            case 1:
                            {
                                for( final HeroSummaryMessage hero3 : this.attackers )
                                {
                                    final int int2 = GameHelper.readInt( in );
                                    // Rarity follows the same bounds check against ItemRarity's
                                    // cached values, falling back to ItemRarity.DEFAULT.
                                    hero3.rarity = ( ( int2 >= 0 && int2 < ItemRarity.getCachedValues().length ) ? ItemRarity.getCachedValues()[ int2 ] : ItemRarity.DEFAULT );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if( in.available() != 0 )
                    {
                        switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                        {
                            case 1:
                            {
                                final Iterator<HeroSummaryMessage> iterator3 = this.attackers.iterator();
                                while( iterator3.hasNext() )
                                {
                                    // Level and stars are plain ints copied without any range
                                    // check.
                                    iterator3.next().level = GameHelper.readInt( in );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if( in.available() != 0 )
                    {
                        switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                        {
                            case 1:
                            {
                                final Iterator<HeroSummaryMessage> iterator4 = this.attackers.iterator();
                                while( iterator4.hasNext() )
                                {
                                    iterator4.next().stars = GameHelper.readInt( in );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if( in.available() != 0 )
                    {
                        switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                        {
                            case 1:
                            {
                                final Iterator<HeroSummaryMessage> iterator5 = this.attackers.iterator();
                                while( iterator5.hasNext() )
                                {
                                    // Flags are read with readBool, one per hero, matching
                                    // writeBool in writeCompact.
                                    iterator5.next().isLegendary = GameHelper.readBool( in );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if( in.available() != 0 )
                    {
                        switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                        {
                            case 1:
                            {
                                for( final HeroSummaryMessage hero4 : this.attackers )
                                {
                                    final int int3 = GameHelper.readInt( in );
                                    // Skin is looked up in ItemType.getValues() rather than a
                                    // cached array; out-of-range values become ItemType.DEFAULT.
                                    hero4.skin = ( ( int3 >= 0 && int3 < ItemType.getValues().length ) ? ItemType.getValues()[ int3 ] : ItemType.DEFAULT );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    // Closes the attackers scope opened above, and is reached only when none of
                    // its columns hit an end marker.
                    in.endNested();
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        if( in.available() != 0 )
        {
            switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
            {
                case 1:
                {
                    // defenderPower sits between the two lists, so it must stay in this position
                    // relative to the attackers and defenders in both the reader and writeCompact.
                    this.defenderPower = GameHelper.readInt( in );
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        // Defender decoding is split into readDefenders, and its result becomes readFields'
        // result.
        return this.readDefenders( in );
    }

    private boolean readDefenders( final ByteSource in )
        throws IOException
    {
        if( in.available() != 0 )
        {
            switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
            {
                case 1:
                {
                    // The defenders scope holds the count, a nested summary block, and then the
                    // health column and the energy column.
                    in.beginNested();
                    final int count = GameHelper.readSize( in );
                    this.defenders = new ArrayList<ExtendedHeroSummary>( count );
                    for( int j = 0; j < count; ++j )
                    {
                        // As with attackers, placeholders are created first so that each later
                        // column can fill one property across all defenders.
                        this.defenders.add( new ExtendedHeroSummary() );
                    }
                    if( in.available() != 0 )
                    {
                        switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                        {
                            case 1:
                            {
                                // The summary block is a second nested scope inside the defenders
                                // scope, and every defender gets a fresh HeroSummaryMessage before
                                // its columns are read.
                                in.beginNested();
                                final Iterator<ExtendedHeroSummary> iterator = this.defenders.iterator();
                                while( iterator.hasNext() )
                                {
                                    iterator.next().summary = new HeroSummaryMessage();
                                }
                                if( in.available() != 0 )
                                {
                                    switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for( final ExtendedHeroSummary warUnitSkill2 : this.defenders )
                                            {
                                                final int int4 = GameHelper.readInt( in );
                                                // These columns use the same bounds checks and
                                                // DEFAULT fallbacks as the attacker columns, writing
                                                // into each defender's summary.
                                                warUnitSkill2.summary.type = ( ( int4 >= 0 && int4 < CharacterType.getCachedValues().length ) ? CharacterType.getCachedValues()[ int4 ] : CharacterType.DEFAULT );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                if( in.available() != 0 )
                                {
                                    switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for( final ExtendedHeroSummary warUnitSkill3 : this.defenders )
                                            {
                                                final int int5 = GameHelper.readInt( in );
                                                warUnitSkill3.summary.rarity = ( ( int5 >= 0 && int5 < ItemRarity.getCachedValues().length ) ? ItemRarity.getCachedValues()[ int5 ] : ItemRarity.DEFAULT );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                if( in.available() != 0 )
                                {
                                    switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            final Iterator<ExtendedHeroSummary> iterator12 = this.defenders.iterator();
                                            while( iterator12.hasNext() )
                                            {
                                                // Level, stars and isLegendary go into the summary
                                                // unchecked, in the same column order as for
                                                // attackers.
                                                iterator12.next().summary.level = GameHelper.readInt( in );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                if( in.available() != 0 )
                                {
                                    switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            final Iterator<ExtendedHeroSummary> iterator13 = this.defenders.iterator();
                                            while( iterator13.hasNext() )
                                            {
                                                iterator13.next().summary.stars = GameHelper.readInt( in );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                if( in.available() != 0 )
                                {
                                    switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            final Iterator<ExtendedHeroSummary> iterator14 = this.defenders.iterator();
                                            while( iterator14.hasNext() )
                                            {
                                                iterator14.next().summary.isLegendary = GameHelper.readBool( in );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                if( in.available() != 0 )
                                {
                                    switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                                    {
                                        case 1:
                                        {
                                            for( final ExtendedHeroSummary warUnitSkill4 : this.defenders )
                                            {
                                                final int int6 = GameHelper.readInt( in );
                                                // Skin is the last column of the summary block; the
                                                // stream must hold one value per defender here too.
                                                warUnitSkill4.summary.skin = ( ( int6 >= 0 && int6 < ItemType.getValues().length ) ? ItemType.getValues()[ int6 ] : ItemType.DEFAULT );
                                            }
                                            break;
                                        }
                                        case 2:
                                        {
                                            return false;
                                        }
                                    }
                                }
                                // Closes the summary scope before health and energy, which belong
                                // to the outer defenders scope.
                                in.endNested();
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if( in.available() != 0 )
                    {
                        switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                        {
                            case 1:
                            {
                                final Iterator<ExtendedHeroSummary> iterator15 = this.defenders.iterator();
                                while( iterator15.hasNext() )
                                {
                                    // Health and energy are stored on the ExtendedHeroSummary
                                    // itself, not on its summary, and are plain ints with no range
                                    // check.
                                    iterator15.next().health = GameHelper.readInt( in );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    if( in.available() != 0 )
                    {
                        switch( CryptLogDataSwitchMap.wireTypeCases[ this.readFieldType( 16, in ) - 1 ] )
                        {
                            case 1:
                            {
                                final Iterator<ExtendedHeroSummary> iterator16 = this.defenders.iterator();
                                while( iterator16.hasNext() )
                                {
                                    iterator16.next().energy = GameHelper.readInt( in );
                                }
                                break;
                            }
                            case 2:
                            {
                                return false;
                            }
                        }
                    }
                    // Closes the defenders scope opened at the start of this method.
                    in.endNested();
                    break;
                }
                case 2:
                {
                    return false;
                }
            }
        }
        // True means no end marker was met; a stream drained early also reaches here, with the
        // unread fields left as they were.
        return true;
    }

    // Legacy format: each field after the first is preceded by the marker 42.
    public final void readFull( final ByteSource in, final boolean b )
        throws IOException
    {
        // With b false the method reads the marker itself; readInt runs only when data is
        // available, and a value other than 42 is still consumed before the method gives up.
        if( b || ( in.available() != 0 && GameHelper.readInt( in ) == 42 ) )
        {
            final int int1 = GameHelper.readInt( in );
            // Applies the same FAILED fallback as readFields for ordinals outside Outcome's
            // values.
            this.result = ( ( int1 >= 0 && int1 < Outcome.getValues().length ) ? Outcome.getValues()[ int1 ] : Outcome.FAILED );
            // Each following field needs data and a 42 marker; the first miss stops reading and
            // leaves that field and every later one at its current value.
            if( in.available() != 0 && GameHelper.readInt( in ) == 42 )
            {
                this.userId = GameHelper.readLong( (InputStream)in );
                if( in.available() != 0 && GameHelper.readInt( in ) == 42 )
                {
                    this.powerDefeated = GameHelper.readInt( in );
                    if( in.available() != 0 && GameHelper.readInt( in ) == 42 )
                    {
                        this.time = GameHelper.readLong( (InputStream)in );
                        if( in.available() != 0 && GameHelper.readInt( in ) == 42 )
                        {
                            this.attackNum = GameHelper.readInt( in );
                            if( in.available() != 0 && GameHelper.readInt( in ) == 42 )
                            {
                                this.attackerPower = GameHelper.readInt( in );
                                if( in.available() != 0 && GameHelper.readInt( in ) == 42 )
                                {
                                    // Attackers are stored row by row here: a count, then each
                                    // hero's own readFull, unlike the column layout of the tagged
                                    // format; a negative count makes the ArrayList constructor
                                    // throw.
                                    final int attackerCount = GameHelper.readSize( in );
                                    this.attackers = new ArrayList<HeroSummaryMessage>( attackerCount );
                                    for( int i = 0; i < attackerCount; ++i )
                                    {
                                        final HeroSummaryMessage hero2 = new HeroSummaryMessage();
                                        // Passes false, the flag this class's readFull uses when
                                        // no marker has been consumed yet, unlike the
                                        // constructor's true.
                                        hero2.readFull( in, false );
                                        // Each hero is added after its readFull returns, so
                                        // without an exception the list ends with attackerCount
                                        // entries, even if some stopped early.
                                        this.attackers.add( hero2 );
                                    }
                                    if( in.available() != 0 && GameHelper.readInt( in ) == 42 )
                                    {
                                        this.defenderPower = GameHelper.readInt( in );
                                        if( in.available() != 0 && GameHelper.readInt( in ) == 42 )
                                        {
                                            // Defenders follow the same count-then-elements
                                            // pattern, each element reading itself with readFull
                                            // and the flag false.
                                            final int defenderCount = GameHelper.readSize( in );
                                            this.defenders = new ArrayList<ExtendedHeroSummary>( defenderCount );
                                            for( int j = 0; j < defenderCount; ++j )
                                            {
                                                final ExtendedHeroSummary warUnitSkill = new ExtendedHeroSummary();
                                                warUnitSkill.readFull( in, false );
                                                this.defenders.add( warUnitSkill );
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

    @Override
    public final void writeCompact( final GruntOutputStream gruntOutputStream ) throws IOException
    {
        // Every field starts with the byte 16, the same value readFields passes to readFieldType;
        // no end marker is written, so the tagged reader finishes on a drained stream.
        gruntOutputStream.write( 16 );
        // Enums are written as ordinals, which readFields maps back with bounds checks; reordering
        // Outcome's constants changes what an old stream decodes to.
        GameHelper.writeInt( gruntOutputStream, this.result.ordinal() );
        gruntOutputStream.write( 16 );
        GameHelper.writeLong( gruntOutputStream, this.userId );
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, this.powerDefeated );
        gruntOutputStream.write( 16 );
        GameHelper.writeLong( gruntOutputStream, this.time );
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, this.attackNum );
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, this.attackerPower );
        gruntOutputStream.write( 16 );
        // Opens the attackers scope after its tag; the count comes first inside it, matching
        // readFields' beginNested followed by readSize.
        gruntOutputStream.beginNested();
        GameHelper.writeInt( gruntOutputStream, this.attackers.size() );
        // A tag precedes each column, then one value per attacker in list order: type, rarity,
        // level, stars, isLegendary, skin, the same order in which readFields fills them.
        gruntOutputStream.write( 16 );
        final Iterator<HeroSummaryMessage> iterator = this.attackers.iterator();
        while( iterator.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator.next().type.ordinal() );
        }
        gruntOutputStream.write( 16 );
        final Iterator<HeroSummaryMessage> iterator2 = this.attackers.iterator();
        while( iterator2.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator2.next().rarity.ordinal() );
        }
        gruntOutputStream.write( 16 );
        final Iterator<HeroSummaryMessage> iterator3 = this.attackers.iterator();
        while( iterator3.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator3.next().level );
        }
        gruntOutputStream.write( 16 );
        final Iterator<HeroSummaryMessage> iterator4 = this.attackers.iterator();
        while( iterator4.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator4.next().stars );
        }
        gruntOutputStream.write( 16 );
        final Iterator<HeroSummaryMessage> iterator5 = this.attackers.iterator();
        while( iterator5.hasNext() )
        {
            GameHelper.writeBool( gruntOutputStream, iterator5.next().isLegendary );
        }
        gruntOutputStream.write( 16 );
        final Iterator<HeroSummaryMessage> iterator6 = this.attackers.iterator();
        while( iterator6.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator6.next().skin.ordinal() );
        }
        // Ends the attackers scope before defenderPower, as readFields expects.
        gruntOutputStream.endNested();
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, this.defenderPower );
        gruntOutputStream.write( 16 );
        // Opens the defenders scope: count, then a tagged nested summary block, then tagged health
        // and energy columns.
        gruntOutputStream.beginNested();
        GameHelper.writeInt( gruntOutputStream, this.defenders.size() );
        gruntOutputStream.write( 16 );
        // The summary block opens its own scope after its tag; the next write(16) is the tag of
        // the type column inside that scope.
        gruntOutputStream.beginNested();
        gruntOutputStream.write( 16 );
        final Iterator<ExtendedHeroSummary> iterator8 = this.defenders.iterator();
        while( iterator8.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator8.next().summary.type.ordinal() );
        }
        gruntOutputStream.write( 16 );
        final Iterator<ExtendedHeroSummary> iterator9 = this.defenders.iterator();
        while( iterator9.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator9.next().summary.rarity.ordinal() );
        }
        gruntOutputStream.write( 16 );
        final Iterator<ExtendedHeroSummary> iterator10 = this.defenders.iterator();
        while( iterator10.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator10.next().summary.level );
        }
        gruntOutputStream.write( 16 );
        final Iterator<ExtendedHeroSummary> iterator11 = this.defenders.iterator();
        while( iterator11.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator11.next().summary.stars );
        }
        gruntOutputStream.write( 16 );
        final Iterator<ExtendedHeroSummary> iterator12 = this.defenders.iterator();
        while( iterator12.hasNext() )
        {
            GameHelper.writeBool( gruntOutputStream, iterator12.next().summary.isLegendary );
        }
        gruntOutputStream.write( 16 );
        final Iterator<ExtendedHeroSummary> iterator13 = this.defenders.iterator();
        while( iterator13.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator13.next().summary.skin.ordinal() );
        }
        // Ends the summary scope, so health and energy are written in the defenders scope where
        // readDefenders expects them.
        gruntOutputStream.endNested();
        gruntOutputStream.write( 16 );
        final Iterator<ExtendedHeroSummary> iterator14 = this.defenders.iterator();
        while( iterator14.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator14.next().health );
        }
        gruntOutputStream.write( 16 );
        final Iterator<ExtendedHeroSummary> iterator15 = this.defenders.iterator();
        while( iterator15.hasNext() )
        {
            GameHelper.writeInt( gruntOutputStream, iterator15.next().energy );
        }
        // Closes the defenders scope; nothing follows, matching the end of readDefenders.
        gruntOutputStream.endNested();
    }

    @Override
    public final void writeFull( final GruntOutputStream gruntOutputStream ) throws IOException
    {
        // Legacy layout puts a 42 marker, written with writeInt, before every field; readFull
        // checks each marker before reading the value that follows it.
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, this.result.ordinal() );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeLong( gruntOutputStream, this.userId );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, this.powerDefeated );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeLong( gruntOutputStream, this.time );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, this.attackNum );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, this.attackerPower );
        GameHelper.writeInt( gruntOutputStream, 42 );
        // The list size is written as an int and each hero then writes itself; readFull reads the
        // size with readSize and has each element read itself.
        GameHelper.writeInt( gruntOutputStream, this.attackers.size() );
        for( final HeroSummaryMessage element : this.attackers )
        {
            element.writeFull(gruntOutputStream);
        }
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, this.defenderPower );
        GameHelper.writeInt( gruntOutputStream, 42 );
        // Defenders use the same size-then-elements pattern, written after defenderPower and its
        // marker.
        GameHelper.writeInt( gruntOutputStream, this.defenders.size() );
        for( final ExtendedHeroSummary element2 : this.defenders )
        {
            element2.writeFull(gruntOutputStream);
        }
    }

    @Override
    public final String toString()
    {
        // Builds one bracketed line from every field; the lists print through the list's toString,
        // so each element's own toString decides that part, and the user id is labelled userID.
        final String string = "result=" + this.result;
        final String string2 = ", userID=" + this.userId;
        final String string3 = ", powerDefeated=" + this.powerDefeated;
        final String string4 = ", time=" + this.time;
        final String string5 = ", attackNum=" + this.attackNum;
        final String string6 = ", attackerPower=" + this.attackerPower;
        final String string7 = ", attackers=" + this.attackers;
        final String string8 = ", defenderPower=" + this.defenderPower;
        final String string9 = ", defenders=" + this.defenders;
        return "CryptLogData [" + string + string2 + string3 + string4 + string5 + string6 + string7 + string8 + string9 + "]";
    }
}
