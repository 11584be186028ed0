/*
 * Carries one language string and reads or writes it in either wire layout, chosen by the
 * constructor's leading byte: 42 plus three zero bytes precede the bare string, while 43 precedes
 * a single tagged field.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class SetLanguage extends Message {
    /**
     * Stays empty when the body is empty, when the three header bytes are not all zero, or when
     * the packed tag is not VALUE.
     */
    public String language = "";

    public SetLanguage() {
        super( "SetLanguage1" );
    }

    public SetLanguage( ByteSource in ) throws IOException {
        super( "SetLanguage1", in );
        // An empty body is a version 1 message with an empty language.
        if ( in.available() == 0 ) {
            setVersion( ProtocolVersion.V1 );
        } else {
            int readVal = in.read();
            if ( readVal == 42 ) {
                if ( ( in.read() == 0 )
                        && ( in.read() == 0 )
                        && ( in.read() == 0 ) ) {
                    setVersion( ProtocolVersion.V1 );
                    language = GameHelper.readString( in );
                }
            } else if ( readVal == 43 ) {
                // BEGIN PACKED PARSE CASE
                if ( ( in.available() == 0 ) ) { return; }
                // There is no END case here: END or any other tag falls into default and leaves
                // the language unchanged.
                switch ( GruntFieldType.getValues()[readFieldType( 16, in ) - 1] ) {
                case VALUE: {
                    language = GameHelper.readString( in );
                    break;
                }
                default:
                    // keep going
                    break;
                }

            } else {
                throw new RuntimeException( "Incompatable grunt version '" + readVal + "'" );
            }
        }
    }

    @Override
    public final void writeCompact( GruntOutputStream output ) throws IOException {
        // Byte 16 then the string, the shape the packed branch reads.
        output.write( 16 );
        GameHelper.writeString( output, language );
    }

    @Override
    public final void writeFull( GruntOutputStream output ) throws IOException {
        // Int 42 then the string, with no per-field tags.
        GameHelper.writeInt( output, 42 );
        GameHelper.writeString( output, language );
    }

    @Override
    public final String toString() {
        final StringBuilder _ret;
        _ret = new StringBuilder();
        _ret.append( "language=" ).append( language );
        return "SetLanguage [" + _ret.toString() + "]";
    }
}
