/*
 * Holds one server's details (shard number, team level cap, open time, account and capacity flags,
 * icon, rarity cap and language list) and converts them to and from two wire layouts. The stream
 * constructor picks the layout from a leading byte: 42 selects the full layout read by readFull,
 * 43 selects the tagged layout read by readPacked, and any other byte throws. writeFull and
 * writeCompact are the matching writers, so each reader and writer pair must keep the same field
 * order. ServerList also calls readFull and writeFull once per server, so readFull has to work
 * both after the constructor has consumed the leading tag and when it has not.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ServerInfo extends Message {
    /**
     * Every field starts at a default, so a field that either reader skips or never reaches keeps
     * this value.
     */
    public int shardId = 0;
    public int maxTeamLevel = 0;
    public long openTime = 0;
    public boolean haveAccount = false;
    public boolean full = false;
    /**
     * Enum fields travel as ordinals; both readers turn an ordinal outside the enum's range back
     * into DEFAULT.
     */
    public ItemType icon = ItemType.DEFAULT;
    public ItemRarity maxRarity = ItemRarity.DEFAULT;
    public List<String> languages = new ArrayList<>( 0 );

    /**
     * Builds a message with every field at its default, ready to be filled in before writing or to
     * serve as the target of readFull.
     */
    public ServerInfo() {
        super( "Server1" );
    }

    public ServerInfo( ByteSource in ) throws IOException {
        super( "Server1", in );
        // An empty body counts as a version 1 message with every field at its default.
        if ( in.available() == 0 ) {
            setVersion( ProtocolVersion.V1 );
        } else {
            int readVal = in.read();
            // Byte 42 must be followed by three zero bytes before readFull runs; if any of the
            // three is nonzero, nothing more is read and the version is not set here.
            if ( readVal == 42 ) {
                if ( ( in.read() == 0 )
                        && ( in.read() == 0 )
                        && ( in.read() == 0 ) ) {
                    setVersion( ProtocolVersion.V1 );
                    // Passes true because the 42 tag and its three zero bytes were consumed just
                    // above.
                    readFull( in, true );
                }
            } else if ( readVal == 43 ) {
                readPacked( in );
            } else {
                // Any other leading byte, for example 7, aborts decoding with an unchecked
                // exception rather than an IOException.
                throw new RuntimeException( "Incompatable grunt version '" + readVal + "'" );
            }
        }
    }

    // Each field is preceded by a tag; an END tag stops the read early.
    private boolean readPacked( ByteSource input ) throws IOException {
        // _ret never changes, so the method returns false only when an END tag appears; running
        // out of input ends with true.
        boolean _ret = true;
        if ( input.available() != 0 ) {
            // readFieldType's result indexes GruntFieldType's values from 1, hence the -1; 16 is
            // the same byte writeCompact writes before each field.
            switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
            case VALUE:
                shardId = GameHelper.readInt( input );
                break;
            case END:
                return false;
            // A tag that is neither VALUE nor END reads no value, leaves shardId at its default
            // and moves on to the next field.
            default:
                // keep going
                break;
            }
        }

        if ( input.available() != 0 ) {
            switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
            case VALUE:
                maxTeamLevel = GameHelper.readInt( input );
                break;
            case END:
                return false;
            default:
                // keep going
                break;
            }
        }

        if ( input.available() != 0 ) {
            switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
            case VALUE:
                openTime = GameHelper.readLong( (InputStream)input );
                break;
            case END:
                return false;
            default:
                // keep going
                break;
            }
        }

        if ( input.available() != 0 ) {
            switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
            case VALUE:
                haveAccount = GameHelper.readBool( input );
                break;
            case END:
                return false;
            default:
                // keep going
                break;
            }
        }

        if ( input.available() != 0 ) {
            switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
            case VALUE:
                full = GameHelper.readBool( input );
                break;
            case END:
                return false;
            default:
                // keep going
                break;
            }
        }

        if ( input.available() != 0 ) {
            switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
            case VALUE: {
                int nestedOrdinal = GameHelper.readInt( input );
                // Bounds-checked ordinal lookup: with, say, 5 ItemType values, ordinals 0 to 4 map
                // directly, while 5 or -1 give ItemType.DEFAULT.
                icon = ( nestedOrdinal >= 0 && nestedOrdinal < ItemType.getValues().length ? ItemType.getValues()[nestedOrdinal] : ItemType.DEFAULT );
                break;
            }
            case END:
                return false;
            default:
                // keep going
                break;
            }
        }

        if ( input.available() != 0 ) {
            switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
            case VALUE: {
                int nestedOrdinal = GameHelper.readInt( input );
                // Same guarded lookup, this time against ItemRarity's cached values, falling back
                // to ItemRarity.DEFAULT.
                maxRarity = ( nestedOrdinal >= 0 && nestedOrdinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[nestedOrdinal] : ItemRarity.DEFAULT );
                break;
            }
            case END:
                return false;
            default:
                // keep going
                break;
            }
        }

        // BEGIN ARRAY languages
        if ( input.available() != 0 ) {
            switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
            case VALUE: {
                // The count comes first, then that many strings; the new list replaces the default
                // one, so a count of 0 yields an empty list.
                int nestedLen = GameHelper.readSize( input );
                languages = new ArrayList<>( nestedLen );
                for ( int i = 0 ; i < nestedLen ; i++ ) {
                    String arrayEntry = GameHelper.readString( input );
                    languages.add( arrayEntry );
                }
                break;
            }
            case END:
                return false;
            default:
                // keep going
                break;
            }
        }
        return _ret;
    }

    // headerRead: the leading 42 tag was already consumed by the caller
    public final void readFull( ByteSource input, boolean headerRead ) throws IOException {
        // When the caller has not consumed the leading tag, it is read here as an int and must
        // equal 42, otherwise nothing is read; ServerList.readFull relies on this path.
        if ( !headerRead ) {
            if ( ( input.available() == 0 ) || ( GameHelper.readInt( input ) != 42 ) ) { return; }
        }
        shardId = GameHelper.readInt( input );

        // Every later field is guarded the same way: an empty stream or a tag other than 42 stops
        // reading, the tag int is consumed either way, and this field and all later ones keep
        // their current values.
        if ( ( input.available() == 0 ) || ( GameHelper.readInt( input ) != 42 ) ) { return; }
        maxTeamLevel = GameHelper.readInt( input );

        if ( ( input.available() == 0 ) || ( GameHelper.readInt( input ) != 42 ) ) { return; }
        // The cast selects readLong's InputStream parameter, so the source passed in must also be
        // an InputStream.
        openTime = GameHelper.readLong( (InputStream)input );

        if ( ( input.available() == 0 ) || ( GameHelper.readInt( input ) != 42 ) ) { return; }
        haveAccount = GameHelper.readBool( input );

        if ( ( input.available() == 0 ) || ( GameHelper.readInt( input ) != 42 ) ) { return; }
        full = GameHelper.readBool( input );

        if ( ( input.available() == 0 ) || ( GameHelper.readInt( input ) != 42 ) ) { return; }
        int nestedOrdinal = GameHelper.readInt( input );
        icon = ( nestedOrdinal >= 0 && nestedOrdinal < ItemType.getValues().length ? ItemType.getValues()[nestedOrdinal] : ItemType.DEFAULT );

        if ( ( input.available() == 0 ) || ( GameHelper.readInt( input ) != 42 ) ) { return; }
        nestedOrdinal = GameHelper.readInt( input );
        maxRarity = ( nestedOrdinal >= 0 && nestedOrdinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[nestedOrdinal] : ItemRarity.DEFAULT );

        // BEGIN ARRAY languages
        if ( ( input.available() == 0 ) || ( GameHelper.readInt( input ) != 42 ) ) { return; }
        int nestedLen = GameHelper.readSize( input );
        // Rejects a count larger than the remaining byte count before the list is sized from it;
        // for example, a count of 1000 with 40 bytes left throws IOException.
        if ( nestedLen > input.available() ) {
            throw new IOException( "Array length " + nestedLen + " exceeds remaining input" );
        }
        languages = new ArrayList<>( nestedLen );
        for ( int i = 0 ; i < nestedLen ; i++ ) {
            String arrayEntry = GameHelper.readString( input );
            languages.add( arrayEntry );
        }
    }

    @Override
    public final void writeCompact( GruntOutputStream output ) throws IOException {
        // Compact layout: byte 16 before each field, in the order readPacked expects, with enums
        // written as ordinals.
        output.write( 16 );
        GameHelper.writeInt( output, shardId );
        output.write( 16 );
        GameHelper.writeInt( output, maxTeamLevel );
        output.write( 16 );
        GameHelper.writeLong( output, openTime );
        output.write( 16 );
        GameHelper.writeBool( output, haveAccount );
        output.write( 16 );
        GameHelper.writeBool( output, full );
        output.write( 16 );
        GameHelper.writeInt( output, icon.ordinal() );
        output.write( 16 );
        GameHelper.writeInt( output, maxRarity.ordinal() );
        // The languages field goes out as a count followed by each string, the shape readPacked
        // reads back.
        output.write( 16 );
        // convenience variable to eliminate redundant 'languages' field lookup
        List<String> FIELD_IN = languages;
        // number of elements in the array
        int length = FIELD_IN.size();
        GameHelper.writeInt( output, length );
        // write the elements themselves
        for ( int i = 0 ; i < length ; i++ ) {
            GameHelper.writeString( output, FIELD_IN.get( i ) );
        }
    }

    @Override
    public final void writeFull( GruntOutputStream output ) throws IOException {
        // Full layout: int 42 before every field, matching the tag checks in readFull; the first
        // 42 is the leading tag that readFull checks when headerRead is false.
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, shardId );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, maxTeamLevel );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeLong( output, openTime );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeBool( output, haveAccount );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeBool( output, full );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, icon.ordinal() );
        GameHelper.writeInt( output, 42 );
        GameHelper.writeInt( output, maxRarity.ordinal() );
        GameHelper.writeInt( output, 42 );
        // convenience variable to eliminate redundant 'languages' field lookup
        List<String> FIELD_IN = languages;
        // number of elements in the array
        int length = FIELD_IN.size();
        GameHelper.writeInt( output, length );
        // write the elements themselves
        for ( int i = 0 ; i < length ; i++ ) {
            GameHelper.writeString( output, FIELD_IN.get( i ) );
        }
    }

    @Override
    public final String toString() {
        // Joins every field as name=value pairs inside a "Server [...]" wrapper; languages uses
        // the list's own toString.
        final StringBuilder _ret;
        _ret = new StringBuilder();
        _ret.append( "shardID=" ).append( shardId );
        _ret.append( ", maxTeamLevel=" ).append( maxTeamLevel );
        _ret.append( ", openTime=" ).append( openTime );
        _ret.append( ", haveAccount=" ).append( haveAccount );
        _ret.append( ", full=" ).append( full );
        _ret.append( ", icon=" ).append( icon );
        _ret.append( ", maxRarity=" ).append( maxRarity );
        _ret.append( ", languages=" ).append( languages );
        return "Server [" + _ret.toString() + "]";
    }
}
