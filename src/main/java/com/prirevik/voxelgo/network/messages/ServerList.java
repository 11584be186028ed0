/*
 * Carries a list of ServerInfo entries and converts it to and from two wire layouts, chosen by the
 * constructor's leading byte as in ServerInfo. The full layout is a count followed by each entry's
 * own full record, so readFull and writeFull delegate to ServerInfo once per element. The compact
 * layout is columnar inside a nested region: a count, then one tagged column per ServerInfo field,
 * each holding that field for every server in list order. readFields therefore creates all the
 * entries first and fills them column by column, and writeCompact must emit the columns in the
 * same order.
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
import java.util.Iterator;
import java.util.List;

public class ServerList extends Message {
    /**
     * Either reader replaces this list wholesale; it is empty by default, so an empty message
     * decodes to no servers.
     */
    public List<ServerInfo> servers = new ArrayList<>( 0 );

    public ServerList() {
        super( "Servers1" );
    }

    public ServerList( ByteSource in ) throws IOException {
        super( "Servers1", in );
        // An empty body gives a version 1 message with an empty server list.
        if ( in.available() == 0 ) {
            setVersion( ProtocolVersion.V1 );
        } else {
            int readVal = in.read();
            if ( readVal == 42 ) {
                if ( ( in.read() == 0 )
                        && ( in.read() == 0 )
                        && ( in.read() == 0 ) ) {
                    setVersion( ProtocolVersion.V1 );
                    // Once the 42 tag and three zero bytes are gone, the remaining bytes start
                    // with the server count.
                    readFull( in, true );
                }
            } else if ( readVal == 43 ) {
                readFields( in );
            } else {
                // An unknown leading byte throws an unchecked exception.
                throw new RuntimeException( "Incompatable grunt version '" + readVal + "'" );
            }
        }
    }

    // The servers are stored column by column: all values of one field, then the next field.
    private boolean readFields( ByteSource input ) throws IOException {
        // An empty body leaves servers empty and reports success.
        if ( ( input.available() == 0 ) ) { return true; }
        // This outer tag covers the whole nested block: VALUE parses it, END returns false, and
        // any other type returns true with nothing read.
        switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
        case VALUE: {
            // Pairs with endNested at the end of this case and mirrors writeCompact, which also
            // calls beginNested before writing the count.
            input.beginNested();
            int length = GameHelper.readSize( input );
            // Guards the allocation below: a count above the remaining bytes, for example 500 with
            // 100 left, throws before any entry is created.
            if ( length > input.available() ) {
                throw new IOException( "Array length " + length + " exceeds remaining input" );
            }
            servers = new ArrayList<>( length );
            // eagerly allocate all of the new members, based on the length we already determined
            for ( int i = 0 ; i < length ; i++ ) {
                // Entries start with ServerInfo's defaults, so a skipped or absent column leaves
                // that field at its default for every server.
                ServerInfo bean = new ServerInfo();
                servers.add( bean );
            }

            if ( input.available() != 0 ) {
                switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
                case VALUE: {
                    // Reads one value per server in list order; the column must hold exactly
                    // servers.size() values or every later column is read out of step.
                    Iterator<ServerInfo> iterator = servers.iterator();
                    while ( iterator.hasNext() ) {
                        iterator.next().shardId = GameHelper.readInt( input );
                    }
                    break;
                }
                case END:
                    // END stops decoding here and returns false, leaving this column and all later
                    // ones at their defaults.
                    return false;
                default:
                    // keep going
                    break;
                }
            }

            if ( input.available() != 0 ) {
                switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
                case VALUE: {
                    Iterator<ServerInfo> iterator = servers.iterator();
                    while ( iterator.hasNext() ) {
                        iterator.next().maxTeamLevel = GameHelper.readInt( input );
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

            if ( input.available() != 0 ) {
                switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
                case VALUE: {
                    Iterator<ServerInfo> iterator = servers.iterator();
                    while ( iterator.hasNext() ) {
                        // Same InputStream cast as in ServerInfo, so the source must also be an
                        // InputStream.
                        iterator.next().openTime = GameHelper.readLong( (InputStream)input );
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

            if ( input.available() != 0 ) {
                switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
                case VALUE: {
                    Iterator<ServerInfo> iterator = servers.iterator();
                    while ( iterator.hasNext() ) {
                        iterator.next().haveAccount = GameHelper.readBool( input );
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

            if ( input.available() != 0 ) {
                switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
                case VALUE: {
                    Iterator<ServerInfo> iterator = servers.iterator();
                    while ( iterator.hasNext() ) {
                        iterator.next().full = GameHelper.readBool( input );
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

            if ( input.available() != 0 ) {
                switch ( GruntFieldType.getValues()[readFieldType( 16, input ) - 1] ) {
                case VALUE:
                    for ( ServerInfo server : servers ) {
                        int nestedOrdinal = GameHelper.readInt( input );
                        // Guarded ordinal lookup for each server; out-of-range values become
                        // ItemType.DEFAULT.
                        server.icon = ( nestedOrdinal >= 0 && nestedOrdinal < ItemType.getValues().length ? ItemType.getValues()[nestedOrdinal] : ItemType.DEFAULT );
                    }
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
                    for ( ServerInfo server : servers ) {
                        int nestedOrdinal = GameHelper.readInt( input );
                        server.maxRarity = ( nestedOrdinal >= 0 && nestedOrdinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[nestedOrdinal] : ItemRarity.DEFAULT );
                    }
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
                    for ( ServerInfo server : servers ) {
                        // The nested lists are stored inline: each server contributes its own
                        // count and strings, so counts of 2 and 0 give two strings to the first
                        // server and none to the second.
                        int languageCount = GameHelper.readSize( input );
                        server.languages = new ArrayList<>( languageCount );
                        for ( int i = 0 ; i < languageCount ; i++ ) {
                            String arrayEntry = GameHelper.readString( input );
                            server.languages.add( arrayEntry );
                        }
                    }
                    break;
                case END:
                    return false;
                default:
                    // keep going
                    break;
                }
            }
            // Closes the nested region that was opened before the count.
            input.endNested();
            return true;
        }
        case END:
            return false;
        default:
            return true;
        }
    }

    private void readFull( ByteSource input, boolean hasKeys ) throws IOException {
        // The full layout starts straight with the count; each entry then carries its own leading
        // 42 tag, which ServerInfo.readFull checks because headerRead is false.
        int length = GameHelper.readSize( input );
        // Applies the same bound check as the compact path before sizing the list.
        if ( length > input.available() ) {
            throw new IOException( "Array length " + length + " exceeds remaining input" );
        }

        // eagerly allocate the correct number of elements
        servers = new ArrayList<ServerInfo>( length );

        for ( int i = 0 ; i < length ; i++ ) {
            ServerInfo bean = new ServerInfo();
            // If an entry stops reading its fields early, the loop still continues, and the next
            // entry starts wherever that one stopped.
            bean.readFull( input, false );
            servers.add( bean );
        }
    }

    @Override
    public final void writeCompact( GruntOutputStream output ) throws IOException {
        // Tag 16 and beginNested open the block that readFields parses; the count is written
        // inside it, after beginNested, matching the reader.
        output.write( 16 );
        output.beginNested();
        int length = servers.size();
        GameHelper.writeInt( output, length );

        // Each column is tag 16 followed by one value per server in list order; the column order
        // here must match readFields.
        output.write( 16 );
        List<ServerInfo> FIELD_IN0 = servers;
        for ( int i = 0;i < FIELD_IN0.size();i++ ) {
            GameHelper.writeInt( output, FIELD_IN0 .get( i ).shardId );
        }

        output.write( 16 );
        List<ServerInfo> FIELD_IN1 = servers;
        for ( int i = 0;i < FIELD_IN1.size();i++ ) {
            GameHelper.writeInt( output, FIELD_IN1 .get( i ).maxTeamLevel );
        }

        output.write( 16 );
        List<ServerInfo> FIELD_IN2 = servers;
        for ( int i = 0;i < FIELD_IN2.size();i++ ) {
            GameHelper.writeLong( output, FIELD_IN2 .get( i ).openTime );
        }

        output.write( 16 );
        List<ServerInfo> FIELD_IN3 = servers;
        for ( int i = 0;i < FIELD_IN3.size();i++ ) {
            GameHelper.writeBool( output, FIELD_IN3 .get( i ).haveAccount );
        }

        output.write( 16 );
        List<ServerInfo> FIELD_IN4 = servers;
        for ( int i = 0;i < FIELD_IN4.size();i++ ) {
            GameHelper.writeBool( output, FIELD_IN4 .get( i ).full );
        }

        output.write( 16 );
        List<ServerInfo> FIELD_IN5 = servers;
        for ( int i = 0;i < FIELD_IN5.size();i++ ) {
            GameHelper.writeInt( output, FIELD_IN5 .get( i ).icon.ordinal() );
        }

        output.write( 16 );
        List<ServerInfo> FIELD_IN6 = servers;
        for ( int i = 0;i < FIELD_IN6.size();i++ ) {
            GameHelper.writeInt( output, FIELD_IN6 .get( i ).maxRarity.ordinal() );
        }

        // The languages column writes each server's count and strings back to back.
        output.write( 16 );
        List<ServerInfo> FIELD_IN7 = servers;
        for ( int i = 0;i < FIELD_IN7.size();i++ ) {
            // convenience variable to eliminate redundant 'languages' field lookup
            List<String> FIELD_IN8 = FIELD_IN7 .get( i ).languages;
            // number of elements in the array
            int languageCount = FIELD_IN8.size();
            GameHelper.writeInt( output, languageCount );
            // write the elements themselves
            for ( int j = 0 ; j < languageCount ; j++ ) {
                GameHelper.writeString( output, FIELD_IN8.get( j ) );
            }
        }
        // Closes the nested region opened at the top.
        output.endNested();
    }

    @Override
    public final void writeFull( GruntOutputStream output ) throws IOException {
        // Full layout: tag 42 and the count, then each server's complete full record carrying its
        // own tags.
        GameHelper.writeInt( output, 42 );
        // convenience variable to eliminate redundant 'servers' field lookup
        List<ServerInfo> FIELD_IN = servers;
        // number of elements in the array
        int length = FIELD_IN.size();
        GameHelper.writeInt( output, length );
        // write the elements themselves
        for ( int i = 0 ; i < length ; i++ ) {
            FIELD_IN.get( i ).writeFull(output);
        }
    }

    @Override
    public String toString() {
        // Relies on List.toString, which renders each ServerInfo through its own toString.
        final StringBuilder _ret;
        _ret = new StringBuilder();
        _ret.append( "servers=" ).append( servers );
        return "Servers [" + _ret.toString() + "]";
    }
}
