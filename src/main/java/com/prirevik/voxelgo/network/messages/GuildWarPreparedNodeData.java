/*
 * Holds a list of GuildWarPreparedLineupData entries plus a WarBonusType, and converts them to and
 * from the same two layouts that class uses. In the tagged layout, readFull reads a count and
 * hands each entry to GuildWarPreparedLineupData.readFull, and writeFull mirrors this through each
 * entry's writeFull. In the compact layout the list sits inside a nested section and is stored
 * column by column: a count, then all member ids, then all lineup types, then all assigned times.
 * readBody creates the empty entries first and then fills them in that order. After the list come
 * the bonus and one trailing int that both readers discard.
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
import java.util.List;

public final class GuildWarPreparedNodeData extends Message
{

    /** Defaults to an empty list of {@link GuildWarPreparedLineupData}. */
    public List<GuildWarPreparedLineupData> lineups = new ArrayList<GuildWarPreparedLineupData>( 0 );
    /** Defaults to {@link WarBonusType#NONE NONE}. */
    public WarBonusType bonus = WarBonusType.NONE;

    public GuildWarPreparedNodeData()
    {
        super( "GuildWarPreparedNodeData1" );
    }

    public GuildWarPreparedNodeData( final ByteSource byteSource ) throws IOException
    {
        super( "GuildWarPreparedNodeData1", byteSource );
        // An empty source gives a V1 message with an empty list and NONE. A version byte other
        // than 42 or 43 throws RuntimeException.
        if( byteSource.available() == 0 )
        {
            setVersion( ProtocolVersion.V1 );
        }
        else
        {
            final int version = byteSource.read();
            // 42 marks the tagged format, 43 the grunt format
            switch( version )
            {
                case 42:
                    if( byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0 )
                    {
                        setVersion( ProtocolVersion.V1 );
                        readFull( byteSource, true );
                    }
                    break;
                case 43:
                    // When readBody meets END it returns false, and the constructor stops with the
                    // remaining fields untouched.
                    if( !readBody( byteSource ) )
                    {
                        return;
                    }
                    break;
                default:
                    throw new RuntimeException( "Incompatable grunt version '" + version + "'" );
            }
        }
    }

    /**
     * Reads the compact layout and returns false when an END field cuts the message short, true
     * otherwise. The complete flag carries an END found inside the nested list out through the
     * enclosing switch, because a break there only leaves the inner switch.
     */
    private boolean readBody( final ByteSource byteSource ) throws IOException
    {
        boolean complete = true;
        if( byteSource.available() != 0 )
        {
            switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
            {
                case VALUE:
                    int count = -1;
                    // Opens the nested section that writeCompact starts with beginNested before
                    // the count.
                    byteSource.beginNested();
                    count = checkCount( GameHelper.readSize( byteSource ), byteSource );
                    lineups = new ArrayList<GuildWarPreparedLineupData>( count );
                    // Every entry is created with default fields before any column is read, so
                    // each column below can fill the entries in list order. For two entries, the
                    // stream holds count 2, then both member ids, then both lineup types, then
                    // both times. If the stream ends before a column, the entries keep that
                    // column's defaults.
                    for( int i = 0; i < count; i++ )
                    {
                        final GuildWarPreparedLineupData lineup = new GuildWarPreparedLineupData();
                        lineups.add( lineup );
                    }
                    // lineup fields follow column by column
                    if( byteSource.available() != 0 )
                    {
                        switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
                        {
                            case VALUE:
                                for( final GuildWarPreparedLineupData entry : lineups )
                                {
                                    entry.memberId = GameHelper.readLong( (InputStream) byteSource );
                                }
                                break;
                            case END:
                                complete = false;
                                break;
                        }
                    }
                    // Leaves the outer VALUE case so no later column is read; complete stays false
                    // and readBody returns false.
                    if( !complete )
                        break;
                    if( byteSource.available() != 0 )
                    {
                        switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
                        {
                            case VALUE:
                                for( final GuildWarPreparedLineupData entry : lineups )
                                {
                                    final int ordinal = GameHelper.readInt( byteSource );
                                    {
                                        entry.lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
                                    }
                                }
                                break;
                            case END:
                                complete = false;
                                break;
                        }
                    }
                    if( !complete )
                        break;
                    if( byteSource.available() != 0 )
                    {
                        switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
                        {
                            case VALUE:
                                for( final GuildWarPreparedLineupData entry : lineups )
                                {
                                    entry.assignedTime = GameHelper.readLong( (InputStream) byteSource );
                                }
                                break;
                            case END:
                                complete = false;
                                break;
                        }
                    }
                    if( !complete )
                        break;
                    // endNested is reached only when all three columns were handled without END.
                    byteSource.endNested();
                    break;
                case END:
                    complete = false;
                    break;
            }
        }
        if( !complete )
        {
            return false;
        }
        if( byteSource.available() != 0 )
        {
            switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
            {
                case VALUE:
                    final int ordinal = GameHelper.readInt( byteSource );
                    {
                        // An ordinal outside WarBonusType falls back to NONE.
                        bonus = ordinal >= 0 && ordinal < WarBonusType.getCachedValues().length ? WarBonusType.getCachedValues()[ordinal] : WarBonusType.NONE;
                    }
                    break;
                case END:
                    return false;
            }
        }
        if( byteSource.available() != 0 )
        {
            // The last field is checked against marker 32 rather than 16.
            switch (GruntFieldType.values()[readFieldType( 32, byteSource ) - 1])
            {
                case VALUE:
                    // value is read and discarded
                    GameHelper.readInt( byteSource );
                    break;
                case END:
                    return false;
            }
        }
        return true;
    }

    /**
     * Rejects a negative count, or one larger than the bytes still available, with an IOException
     * before any list is allocated. For example, a count of 10 with 6 bytes left fails. This keeps
     * the list's capacity bounded by the input size.
     */
    private static int checkCount( final int count, final ByteSource byteSource ) throws IOException
    {
        if( count < 0 || count > byteSource.available() )
        {
            throw new IOException( "Invalid list size " + count );
        }
        return count;
    }

    /**
     * Reads the tagged layout. With required true, the list count comes first with no marker;
     * otherwise an int 42 must precede it. Each entry is read by
     * GuildWarPreparedLineupData.readFull with required false, so each entry must start with its
     * own 42 marker. The bonus and the trailing value follow only if each is preceded by 42.
     */
    public final void readFull( final ByteSource byteSource, boolean required ) throws IOException
    {
        if( required || byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
        {
            int count = -1;
            count = checkCount( GameHelper.readInt( byteSource ), byteSource );
            lineups = new ArrayList<GuildWarPreparedLineupData>( count );
            for( int i = 0; i < count; i++ )
            {
                final GuildWarPreparedLineupData lineup = new GuildWarPreparedLineupData();
                // An entry whose leading marker is missing is still added, with default fields.
                lineup.readFull( byteSource, false );
                lineups.add( lineup );
            }
            if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
            {
                int ordinal = GameHelper.readInt( byteSource );
                {
                    bonus = ordinal >= 0 && ordinal < WarBonusType.getCachedValues().length ? WarBonusType.getCachedValues()[ordinal] : WarBonusType.NONE;
                }
                if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
                {
                    // value is read and discarded
                    GameHelper.readInt( byteSource );
                }
            }
        }
    }

    @Override
    public final void writeCompact( final GruntOutputStream gruntOutputStream ) throws IOException
    {
        gruntOutputStream.write( 16 );
        // The count and the three columns are written between beginNested and endNested, in the
        // order readBody reads them.
        gruntOutputStream.beginNested();
        GameHelper.writeInt( gruntOutputStream, lineups.size() );
        gruntOutputStream.write( 16 );
        for( final GuildWarPreparedLineupData entry : lineups )
        {
            GameHelper.writeLong( gruntOutputStream, entry.memberId );
        }
        gruntOutputStream.write( 16 );
        for( final GuildWarPreparedLineupData entry : lineups )
        {
            GameHelper.writeInt( gruntOutputStream, entry.lineupType.ordinal() );
        }
        gruntOutputStream.write( 16 );
        for( final GuildWarPreparedLineupData entry : lineups )
        {
            GameHelper.writeLong( gruntOutputStream, entry.assignedTime );
        }
        gruntOutputStream.endNested();
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, bonus.ordinal() );
        gruntOutputStream.write( 32 );
    }

    @Override
    public final void writeFull( final GruntOutputStream gruntOutputStream ) throws IOException
    {
        // No marker comes between the first 42 and the count. Each entry then writes its own
        // marker and fields through its writeFull.
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, lineups.size() );
        for( final GuildWarPreparedLineupData entry : lineups )
        {
            entry.writeFull(gruntOutputStream);
        }
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, bonus.ordinal() );
        GameHelper.writeInt( gruntOutputStream, 42 );
        // A zero fills the trailing slot that readFull reads and discards.
        GameHelper.writeInt( gruntOutputStream, 0 );
    }

    @Override
    public final String toString()
    {
        StringBuilder b = new StringBuilder();
        b.append( "GuildWarPreparedNodeData" ).append( ' ' ).append( '[' );
        b.append( "lineups" );
        b.append( '=' );
        // The list renders through each entry's own toString.
        b.append( lineups );
        b.append( ',' ).append( ' ' );
        b.append( "bonus" );
        b.append( '=' );
        b.append( bonus );
        b.append( ']' );
        return b.toString();
    }
}
