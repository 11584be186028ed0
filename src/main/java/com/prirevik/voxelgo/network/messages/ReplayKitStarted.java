/*
 * Represents the start of a replay kit screen recording, carrying only the screen name, and
 * converts it to and from bytes. In the compact layout 0x10 comes before the field, and in the
 * full layout an int 0x2a does.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;

/**
 * The user started screen recording via replay kit.
 */
public final class ReplayKitStarted extends com.prirevik.grunt.core.Message {

    public String screen = "";



    public ReplayKitStarted() {
        super( "ReplayKitStarted1" );
    }

    public ReplayKitStarted( com.prirevik.grunt.core.io.ByteSource in ) throws IOException {
        super( "ReplayKitStarted1", in );
        // An empty source gives version V1, with screen left as the empty string.
        if ( in.available() == 0 ) {
            setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
        } else {
            int version =  in.read();
            switch ( version ) {
                // Compact layout: screen is read only when the field type is 0x01, and otherwise
                // stays empty.
                case 0x2b:
                    if ( in.available() != 0 ) {
                        switch (readFieldType(0x10, in)) {
                            case 0x01:
                                this.screen = com.prirevik.common.serial.GameHelper.readString(in);
                                break;
                        }
                    }
                    break;
                case 0x2a:
                    // The full layout is accepted only when the three bytes after 0x2a are zero.
                    // Otherwise the constructor ends with screen unchanged and no version set.
                    if ( in.read() == 0 && in.read() == 0 && in.read() == 0) {
                        setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
                        this.screen = com.prirevik.common.serial.GameHelper.readString(in);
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
        com.prirevik.common.serial.GameHelper.writeString(out, this.screen);
    }
    @Override
    public final void writeFull( com.prirevik.grunt.core.io.GruntOutputStream out ) throws IOException {
        com.prirevik.common.serial.GameHelper.writeInt(out, 0x2a);
        com.prirevik.common.serial.GameHelper.writeString(out, this.screen);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append( "ReplayKitStarted" ).append( " [" );
        builder.append( "screen=" ).append( this.screen );
        builder.append( "]" );
        return builder.toString();
    }

}
