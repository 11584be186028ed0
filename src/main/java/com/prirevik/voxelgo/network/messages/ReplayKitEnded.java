/*
 * Represents the end of a replay kit screen recording, carrying the screen name and the recording
 * duration, and turns them into bytes and back. writeCompact puts 0x10 before each field and
 * writeFull puts an int 0x2a before each field. The stream constructor picks the matching reader
 * from the first byte. Fields missing from the input keep their defaults of an empty string and
 * zero.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;

/**
 * The user finished screen recording via replay kit
 */
public final class ReplayKitEnded extends com.prirevik.grunt.core.Message {
    /**
     * The name of the screen
     */
    public String screen = "";
    
    /**
     * Duration of the recording
     */
    public long recordingDuration = 0;



    public ReplayKitEnded() {
        super( "ReplayKitEnded1" );
    }

    public ReplayKitEnded( com.prirevik.grunt.core.io.ByteSource in ) throws IOException {
        super( "ReplayKitEnded1", in );
        // If no bytes are left once the superclass constructor returns, the message is taken as
        // version V1 with both fields at their defaults.
        if ( in.available() == 0 ) {
            setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
        } else {
            int version =  in.read();
            switch ( version ) {
                // Compact layout, read in the order writeCompact writes it. A field type of 0x01
                // reads the field. A type of 0x03 after screen stops parsing and leaves
                // recordingDuration at 0. Any other type skips the read.
                case 0x2b: // 43
                    if ( in.available() != 0 ) {
                        switch (readFieldType(0x10, in)) {
                            case 0x01:
                                this.screen = com.prirevik.common.serial.GameHelper.readString(in);
                                break;
                            case 0x03:
                                return;
                        }
                    }
                    if ( in.available() != 0 ) {
                        switch (readFieldType(0x10, in)) {
                            case 0x01:
                                this.recordingDuration = com.prirevik.common.serial.GameHelper.readLong( (java.io.InputStream)in);
                                break;
                        }
                    }
                    break;
                case 0x2a: // 42
                    // The full layout is parsed only when 0x2a is followed by three zero bytes.
                    // recordingDuration is read only if bytes remain and the next int is the 0x2a
                    // marker that writeFull writes before it.
                    if ( in.read() == 0 && in.read() == 0 && in.read() == 0) {
                        setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 );
                        this.screen = com.prirevik.common.serial.GameHelper.readString(in);
                        if (in.available() == 0) {
                            return;
                        }
                        if (com.prirevik.common.serial.GameHelper.readInt(in) != 0x2a) {
                            return;
                        }
                        this.recordingDuration = com.prirevik.common.serial.GameHelper.readLong( (java.io.InputStream)in);
                        break;
                    }
                    break;
                // Any other first byte throws, so no message is built from an unknown layout.
                default: {
                    throw new RuntimeException("Incompatable grunt version '" + version + "'");
                }
            }
        }
    }

    @Override
    public final void writeCompact( com.prirevik.grunt.core.io.GruntOutputStream out ) throws IOException {
        // The order must match the compact reader: screen first, then recordingDuration, each
        // after 0x10.
        out.write( 0x10 );
        com.prirevik.common.serial.GameHelper.writeString(out, this.screen);
        out.write( 0x10 );
        com.prirevik.common.serial.GameHelper.writeLong(out, this.recordingDuration);
    }
    @Override
    public final void writeFull( com.prirevik.grunt.core.io.GruntOutputStream out ) throws IOException {
        com.prirevik.common.serial.GameHelper.writeInt(out, 0x2a);
        com.prirevik.common.serial.GameHelper.writeString(out, this.screen);
        com.prirevik.common.serial.GameHelper.writeInt(out, 0x2a);
        com.prirevik.common.serial.GameHelper.writeLong(out, this.recordingDuration);
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append( "ReplayKitEnded" ).append( " [" );
        builder.append( "screen=" ).append( this.screen );
        builder.append( ", recordingDuration=" ).append( this.recordingDuration );
        builder.append( "]" );
        return builder.toString();
    }

}
