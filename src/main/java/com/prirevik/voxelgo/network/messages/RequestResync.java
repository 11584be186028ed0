/*
 * Asks for a resync and carries one int, requestNum. It is written after 0x10 in the compact
 * layout or after an int 0x2a in the full layout. The stream constructor reads back whichever
 * layout its first byte selects.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;

public final class RequestResync extends com.prirevik.grunt.core.Message {
    /**
     * Current request
     */
    private int requestNum = 0;

    public RequestResync() {
        super( "RequestResync1" );
    }

    public RequestResync( com.prirevik.grunt.core.io.ByteSource in ) throws IOException {
        super( "RequestResync1", in );
        // An empty source sets version V1 and reads nothing further.
        if ( in.available() == 0 ) {
            setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
        } else {
            int version =  in.read();
            switch ( version ) {
                // Compact layout: requestNum is read as an int only for field type 0x01.
                case 0x2b:
                    if ( in.available() != 0 ) {
                        switch (readFieldType(0x10, in)) {
                            case 0x01:
                                this.requestNum = com.prirevik.common.serial.GameHelper.readInt(in);
                                break;
                        }
                    }
                    break;
                case 0x2a:
                    // The full layout needs three zero bytes after 0x2a. The int then follows with
                    // no second marker.
                    if ( in.read() == 0 && in.read() == 0 && in.read() == 0) {
                        setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
                        this.requestNum = com.prirevik.common.serial.GameHelper.readInt(in);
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
        com.prirevik.common.serial.GameHelper.writeInt(out, this.requestNum);
    }
    @Override
    public final void writeFull( com.prirevik.grunt.core.io.GruntOutputStream out ) throws IOException {
        // The marker first, then requestNum, as the full branch of the constructor expects.
        com.prirevik.common.serial.GameHelper.writeInt(out, 0x2a);
        com.prirevik.common.serial.GameHelper.writeInt(out, this.requestNum);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append( "RequestResync" ).append( " [" );
        builder.append( "requestNum=" ).append( this.requestNum );
        builder.append( "]" );
        return builder.toString();
    }

}
