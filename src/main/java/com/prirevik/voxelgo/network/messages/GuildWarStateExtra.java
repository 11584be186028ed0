/*
 * Holds six ints and counters of mixed kinds (ints, a long, a boolean, a float) plus a list of
 * longs, and moves them between the object and a byte stream. The ByteSource constructor reads one
 * version byte, then reads either the tagged layout through readFull or the compact layout through
 * readBody. writeFull and writeCompact produce those two layouts. Fields are read in one fixed
 * order, and reading stops at the first END field or when the source is empty. The fields not yet
 * read are left at zero, false or an empty list. The fields are private, so outside this class
 * their values show only through toString.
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

public final class GuildWarStateExtra extends Message
{

    private int seasonWarsWon;
    private int seasonWarsLost;
    private long lastWarEndedTime;
    private boolean wonLastWar;
    private float equalizingHistory;
    /**
     * Initialized at the declaration, so both constructors start with an empty list.
     */
    private List<Long> recentWarOpponents = new ArrayList<Long>( 0 );
    private int seasonWarsTotal;
    private int lastSeasonEnded;

    /**
     * These zero assignments equal Java's field defaults, so the ByteSource constructor starts
     * from the same values without them.
     */
    public GuildWarStateExtra()
    {
        super( "GuildWarStateExtra1" );
        seasonWarsWon = 0;
        seasonWarsLost = 0;
        lastWarEndedTime = 0;
        wonLastWar = false;
        equalizingHistory = 0f;
        seasonWarsTotal = 0;
        lastSeasonEnded = 0;
    }

    public GuildWarStateExtra( final ByteSource byteSource ) throws IOException
    {
        super( "GuildWarStateExtra1", byteSource );
        // An empty source gives a V1 message with every field at its starting value. A version
        // byte other than 42 or 43 throws RuntimeException.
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
                    // If any of the three bytes after the 42 is nonzero, nothing more is read.
                    if( byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0 )
                    {
                        setVersion( ProtocolVersion.V1 );
                        readFull( byteSource, true );
                    }
                    break;
                case 43:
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
     * Reads the compact layout in field order. Each field is guarded by the bytes remaining and by
     * marker 16 through readFieldType, whose one-based result indexes GuildFieldType values after
     * subtracting one. END returns false at once, and the later fields keep their starting values.
     * A type matching neither VALUE nor END reads nothing for that field and moves on to the next
     * one.
     */
    private boolean readBody( final ByteSource byteSource ) throws IOException
    {
        if( byteSource.available() != 0 )
        {
            switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
            {
                case VALUE:
                    seasonWarsWon = GameHelper.readInt( byteSource );
                    break;
                case END:
                    return false;
            }
        }
        if( byteSource.available() != 0 )
        {
            switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
            {
                case VALUE:
                    seasonWarsLost = GameHelper.readInt( byteSource );
                    break;
                case END:
                    return false;
            }
        }
        if( byteSource.available() != 0 )
        {
            switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
            {
                case VALUE:
                    lastWarEndedTime = GameHelper.readLong( (InputStream) byteSource );
                    break;
                case END:
                    return false;
            }
        }
        if( byteSource.available() != 0 )
        {
            switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
            {
                case VALUE:
                    wonLastWar = GameHelper.readBool( byteSource );
                    break;
                case END:
                    return false;
            }
        }
        if( byteSource.available() != 0 )
        {
            switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
            {
                case VALUE:
                    equalizingHistory = GameHelper.readFloat( byteSource );
                    break;
                case END:
                    return false;
            }
        }
        // The list needs this flag because its END case breaks out of the switch rather than
        // returning.
        boolean complete = true;
        if( byteSource.available() != 0 )
        {
            switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
            {
                case VALUE:
                    int count = -1;
                    // The count comes from readSize and must not exceed the bytes remaining. For a
                    // count of 3, three longs are then read in order and appended.
                    count = checkCount( GameHelper.readSize( byteSource ), byteSource );
                    recentWarOpponents = new ArrayList<Long>( count );
                    for( int i = 0; i < count; i++ )
                    {
                        final Long opponent = GameHelper.readLong( (InputStream) byteSource );
                        recentWarOpponents.add( opponent );
                    }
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
                    seasonWarsTotal = GameHelper.readInt( byteSource );
                    break;
                case END:
                    return false;
            }
        }
        if( byteSource.available() != 0 )
        {
            switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
            {
                case VALUE:
                    lastSeasonEnded = GameHelper.readInt( byteSource );
                    break;
                case END:
                    return false;
            }
        }
        return true;
    }

    /**
     * Throws IOException for a negative count or one larger than the available bytes. For example,
     * 8 with 5 bytes left fails before the list is allocated.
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
     * Reads the tagged layout. seasonWarsWon is read straight away, and the required flag is not
     * consulted. Every later field needs an int 42 before it, and each read nests inside the
     * previous one, so the first missing marker leaves that field and all after it unchanged.
     */
    private void readFull( final ByteSource byteSource, boolean required ) throws IOException
    {
        seasonWarsWon = GameHelper.readInt( byteSource );
        if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
        {
            seasonWarsLost = GameHelper.readInt( byteSource );
            if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
            {
                lastWarEndedTime = GameHelper.readLong( (InputStream) byteSource );
                if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
                {
                    wonLastWar = GameHelper.readBool( byteSource );
                    if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
                    {
                        equalizingHistory = GameHelper.readFloat( byteSource );
                        if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
                        {
                            int count = -1;
                            // The tagged layout stores the list count with writeInt, so it is read
                            // back with readInt here.
                            count = checkCount( GameHelper.readInt( byteSource ), byteSource );
                            recentWarOpponents = new ArrayList<Long>( count );
                            for( int i = 0; i < count; i++ )
                            {
                                final Long opponent = GameHelper.readLong( (InputStream) byteSource );
                                recentWarOpponents.add( opponent );
                            }
                            if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
                            {
                                seasonWarsTotal = GameHelper.readInt( byteSource );
                                if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
                                {
                                    lastSeasonEnded = GameHelper.readInt( byteSource );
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
        // Each value follows a 16 marker byte. The list is written as its size followed by each id
        // as a long, with no markers between elements.
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, seasonWarsWon );
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, seasonWarsLost );
        gruntOutputStream.write( 16 );
        GameHelper.writeLong( gruntOutputStream, lastWarEndedTime );
        gruntOutputStream.write( 16 );
        GameHelper.writeBool( gruntOutputStream, wonLastWar );
        gruntOutputStream.write( 16 );
        GameHelper.writeFloat( gruntOutputStream, equalizingHistory );
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, recentWarOpponents.size() );
        for( final Long entry : recentWarOpponents )
        {
            GameHelper.writeLong( gruntOutputStream, entry.longValue() );
        }
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, seasonWarsTotal );
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, lastSeasonEnded );
    }

    @Override
    public final void writeFull( final GruntOutputStream gruntOutputStream ) throws IOException
    {
        // Every field, the first included, is preceded by an int 42. The list is written as its
        // size and then its longs, with no marker per element.
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, seasonWarsWon );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, seasonWarsLost );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeLong( gruntOutputStream, lastWarEndedTime );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeBool( gruntOutputStream, wonLastWar );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeFloat( gruntOutputStream, equalizingHistory );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, recentWarOpponents.size() );
        for( final Long element : recentWarOpponents )
        {
            GameHelper.writeLong( gruntOutputStream, element.longValue() );
        }
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, seasonWarsTotal );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, lastSeasonEnded );
    }

    @Override
    public final String toString()
    {
        // Produces text such as "GuildWarStateExtra [seasonWarsWon=2, seasonWarsLost=1, ...]",
        // with the list in ArrayList's bracketed form.
        StringBuilder b = new StringBuilder();
        b.append( "GuildWarStateExtra" ).append( ' ' ).append( '[' );
        b.append( "seasonWarsWon" );
        b.append( '=' );
        b.append( seasonWarsWon );
        b.append( ',' ).append( ' ' );
        b.append( "seasonWarsLost" );
        b.append( '=' );
        b.append( seasonWarsLost );
        b.append( ',' ).append( ' ' );
        b.append( "lastWarEndedTime" );
        b.append( '=' );
        b.append( lastWarEndedTime );
        b.append( ',' ).append( ' ' );
        b.append( "wonLastWar" );
        b.append( '=' );
        b.append( wonLastWar );
        b.append( ',' ).append( ' ' );
        b.append( "equalizingHistory" );
        b.append( '=' );
        b.append( equalizingHistory );
        b.append( ',' ).append( ' ' );
        b.append( "recentWarOpponents" );
        b.append( '=' );
        b.append( recentWarOpponents );
        b.append( ',' ).append( ' ' );
        b.append( "seasonWarsTotal" );
        b.append( '=' );
        b.append( seasonWarsTotal );
        b.append( ',' ).append( ' ' );
        b.append( "lastSeasonEnded" );
        b.append( '=' );
        b.append( lastSeasonEnded );
        b.append( ']' );
        return b.toString();
    }
}
