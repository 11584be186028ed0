/*
 * Asks for extended information about one guild, given by guildID. The id is serialized in a
 * compact layout marked by 0x10 or a full layout marked by an int 0x2a. The stream constructor
 * reads whichever layout the first byte names and fills guildID from it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;

/**
 * Requests extended info for the given guild.
 */
public final class RequestExtendedGuildInfo extends com.prirevik.grunt.core.Message {
    /**
     * ID of guild to retrieve
     */
    public long guildID = 0;



    public RequestExtendedGuildInfo() {
        super( "RequestExtendedGuildInfo1" );
    }

    public RequestExtendedGuildInfo( com.prirevik.grunt.core.io.ByteSource in ) throws IOException {
        super( "RequestExtendedGuildInfo1", in );
        // An empty source gives version V1, with guildID left at 0.
        if ( in.available() == 0 ) {
            setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
        } else {
            int version =  in.read();
            switch ( version ) {
                // Compact layout: guildID is read only for field type 0x01, and otherwise stays 0.
                case 0x2b:
                    if ( in.available() != 0 ) {
                        switch (readFieldType(0x10, in)) {
                            case 0x01:
                                this.guildID = com.prirevik.common.serial.GameHelper.readLong( (java.io.InputStream)in);
                                break;
                        }
                    }
                    break;
                case 0x2a:
                    // The full layout requires three zero bytes after 0x2a. guildID then follows
                    // directly, with no further marker.
                    if ( in.read() == 0 && in.read() == 0 && in.read() == 0) {
                        setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
                        this.guildID = com.prirevik.common.serial.GameHelper.readLong( (java.io.InputStream)in);
                        break;
                    }
                    break;
                default: {
                    throw new RuntimeException("Incompatable grunt version '" + version + "'");
                }
            }
        }
    }

    @Override
    public final void writeCompact( com.prirevik.grunt.core.io.GruntOutputStream out ) throws IOException {
        out.write( 0x10 );
        com.prirevik.common.serial.GameHelper.writeLong(out, this.guildID);
    }
    @Override
    public final void writeFull( com.prirevik.grunt.core.io.GruntOutputStream out ) throws IOException {
        // The 0x2a marker comes before guildID, which is what the full branch of the constructor
        // expects.
        com.prirevik.common.serial.GameHelper.writeInt(out, 0x2a);
        com.prirevik.common.serial.GameHelper.writeLong(out, this.guildID);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append( "RequestExtendedGuildInfo" ).append( " [" );
        builder.append( "guildID=" ).append( this.guildID );
        builder.append( "]" );
        return builder.toString();
    }

}
