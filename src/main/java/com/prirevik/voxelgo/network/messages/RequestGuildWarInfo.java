/*
 * Asks for guild war info with no payload. Both write methods emit nothing, and reading only
 * checks the first byte to pick a layout and set the version.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

/**
 * Requests guild war info.
 */
public final class RequestGuildWarInfo extends com.prirevik.grunt.core.Message {
    public RequestGuildWarInfo() {
        super( "RequestGuildWarInfo1" );
    }

    public RequestGuildWarInfo( com.prirevik.grunt.core.io.ByteSource in ) throws IOException {
        super( "RequestGuildWarInfo1", in );
        // An empty source sets version V1. Because the write methods add no bytes, nothing else
        // needs parsing.
        if ( in.available() == 0 ) {
            setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
        } else {
            int version =  in.read();
            switch ( version ) {
                case 0x2b:
                    break;
                case 0x2a:
                    // The full layout sets V1 only when three zero bytes follow 0x2a. Otherwise
                    // the version is left as it is.
                    if ( in.read() == 0 && in.read() == 0 && in.read() == 0) {
                        setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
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
    public final void writeCompact( com.prirevik.grunt.core.io.GruntOutputStream out ) {
    }
    @Override
    public final void writeFull( com.prirevik.grunt.core.io.GruntOutputStream out ) {
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append( "RequestGuildWarInfo" ).append( " [" );
        builder.append( "]" );
        return builder.toString();
    }

}
