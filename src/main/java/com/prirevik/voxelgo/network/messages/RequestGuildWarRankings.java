/*
 * Requests guild war rankings for the guild held in guildID and turns that id into bytes and back.
 * In the compact layout 0x10 precedes the id, and in the full layout an int 0x2a does. The stream
 * constructor picks the layout from the first byte and fills guildID.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;

/**
 * Requests the guild war rankings.
 */
public final class RequestGuildWarRankings extends com.prirevik.grunt.core.Message {
    /**
     * The guild ID to view rankings for.
     */
    private long guildID = 0;



    public RequestGuildWarRankings() {
        super( "RequestGuildWarRankings1" );
    }

    public RequestGuildWarRankings( com.prirevik.grunt.core.io.ByteSource in ) throws IOException {
        super( "RequestGuildWarRankings1", in );
        // With no bytes left after the superclass constructor, the version is V1 and guildID stays
        // 0.
        if ( in.available() == 0 ) {
            setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
        } else {
            int version =  in.read();
            switch ( version ) {
                // Compact layout: the long is read only when the field type is 0x01, and any other
                // type leaves guildID at 0.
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
                    // Full layout: accepted only when 0x2a is followed by three zero bytes.
                    // guildID then follows with no second marker.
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
        // The marker first, then guildID, mirroring the full branch of the constructor.
        com.prirevik.common.serial.GameHelper.writeInt(out, 0x2a);
        com.prirevik.common.serial.GameHelper.writeLong(out, this.guildID);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append( "RequestGuildWarRankings" ).append( " [" );
        builder.append( "guildID=" ).append( this.guildID );
        builder.append( "]" );
        return builder.toString();
    }

}
