/*
 * Carries two longs and a BattleType value and moves them between an object and a byte stream in
 * two layouts. The ByteSource constructor reads one leading version byte. It then either hands off
 * to readFull for the tagged layout that writeFull produces, or reads marker-prefixed fields
 * inline for the compact layout that writeCompact produces. Both layouts keep the order memberId,
 * lineupType, assignedTime, and reading stops early when the source runs dry or an END field
 * appears. GuildWarPreparedNodeData creates these objects with the no-argument constructor and
 * fills them through readFull or column by column.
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

public final class GuildWarPreparedLineupData extends Message
{

    /** Defaults to `0`. */
    public long memberId = 0L;
    /** Defaults to {@link LineupType#DEFAULT DEFAULT}. */
    public BattleType lineupType = BattleType.DEFAULT;
    /** Defaults to `0`. */
    public long assignedTime = 0L;

    public GuildWarPreparedLineupData()
    {
        super( "GuildWarPreparedLineupData1" );
    }

    public GuildWarPreparedLineupData( final ByteSource byteSource ) throws IOException
    {
        super( "GuildWarPreparedLineupData1", byteSource );
        // An empty source yields a V1 message whose fields all keep their defaults.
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
                    // The tagged layout needs three zero bytes after the version byte; if any of
                    // them is nonzero, nothing more is read and every field stays at its default.
                    if( byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0 )
                    {
                        setVersion( ProtocolVersion.V1 );
                        readFull( byteSource, true );
                    }
                    break;
                case 43:
                    if( byteSource.available() != 0 )
                    {
                        // The result of readFieldType is one-based: 1 selects the first
                        // GruntFieldType constant, and 0 would index -1 and throw. A type matching
                        // neither VALUE nor END reads nothing for this field and moves on.
                        switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
                        {
                            case VALUE:
                                memberId = GameHelper.readLong( (InputStream) byteSource );
                                break;
                            case END:
                                // END ends the message here, so the fields after this one keep
                                // their defaults.
                                return;
                        }
                    }
                    if( byteSource.available() != 0 )
                    {
                        switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
                        {
                            case VALUE:
                                int ordinal = GameHelper.readInt( byteSource );
                                {
                                    // An ordinal outside BattleType's cached values falls back to
                                    // DEFAULT; for example -1, or 5 when there are five values.
                                    lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
                                }
                                break;
                            case END:
                                return;
                        }
                    }
                    if( byteSource.available() != 0 )
                    {
                        switch (GruntFieldType.values()[readFieldType( 16, byteSource ) - 1])
                        {
                            case VALUE:
                                assignedTime = GameHelper.readLong( (InputStream) byteSource );
                                break;
                            case END:
                                return;
                        }
                    }
                    break;
                default:
                    throw new RuntimeException( "Incompatable grunt version '" + version + "'" );
            }
        }
    }

    /**
     * Reads the tagged layout, where each field is preceded by an int 42. With required true,
     * memberId is read at once without a marker; with false, the marker must be there first. Each
     * later field is read only if the one before it was, so a missing or wrong marker leaves that
     * field and all after it unchanged. GuildWarPreparedNodeData passes false, so every listed
     * entry must start with the marker that writeFull emits first.
     */
    public final void readFull( final ByteSource byteSource, boolean required ) throws IOException
    {
        if( required || byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
        {
            memberId = GameHelper.readLong( (InputStream) byteSource );
            if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
            {
                int ordinal = GameHelper.readInt( byteSource );
                {
                    lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
                }
                if( byteSource.available() != 0 && GameHelper.readInt( byteSource ) == 42 )
                {
                    assignedTime = GameHelper.readLong( (InputStream) byteSource );
                }
            }
        }
    }

    @Override
    public final void writeCompact( final GruntOutputStream gruntOutputStream ) throws IOException
    {
        // Each value is preceded by a 16 marker byte, which the compact reader checks through
        // readFieldType(16, ...).
        gruntOutputStream.write( 16 );
        GameHelper.writeLong( gruntOutputStream, memberId );
        gruntOutputStream.write( 16 );
        GameHelper.writeInt( gruntOutputStream, lineupType.ordinal() );
        gruntOutputStream.write( 16 );
        GameHelper.writeLong( gruntOutputStream, assignedTime );
    }

    @Override
    public final void writeFull( final GruntOutputStream gruntOutputStream ) throws IOException
    {
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeLong( gruntOutputStream, memberId );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeInt( gruntOutputStream, lineupType.ordinal() );
        GameHelper.writeInt( gruntOutputStream, 42 );
        GameHelper.writeLong( gruntOutputStream, assignedTime );
    }

    @Override
    public final String toString()
    {
        StringBuilder b = new StringBuilder();
        b.append( "GuildWarPreparedLineupData" ).append( ' ' ).append( '[' );
        b.append( "memberID" );
        b.append( '=' );
        b.append( memberId );
        b.append( ',' ).append( ' ' );
        b.append( "lineupType" );
        b.append( '=' );
        b.append( lineupType );
        b.append( ',' ).append( ' ' );
        b.append( "assignedTime" );
        b.append( '=' );
        b.append( assignedTime );
        b.append( ']' );
        return b.toString();
    }
}
