/*
 * A message with no fields: the ByteSource constructor only checks the leading version byte, and
 * both write methods emit nothing, so the message body is always empty.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;

public class ReconnectionComplete extends Message
{

    // Default constructor
    public ReconnectionComplete()
    {
        super( "ReconnectionComplete1" );
    }

    // Constructor taking ByteSource
    public ReconnectionComplete( ByteSource input ) throws IOException
    {
        super( "ReconnectionComplete1", input );

        // Empty input, which is what both write methods produce, is read as version 1.
        if ( input.available() == 0 )
        {
            setVersion( ProtocolVersion.V1 );
        }
        else
        {
            int firstByte = input.read();
            if ( firstByte == 0x2a )
            {
                // grunt 1
                if ( input.read() == 0x0 && input.read() == 0x0 && input.read() == 0x0 )
                {
                    // Version 1 is set only when 0x2a is followed by three zero bytes; a nonzero
                    // byte stops the && chain and no version is set here.
                    setVersion( ProtocolVersion.V1 );
                }
            }
            else
            {
                // 0x2b is accepted without reading further; any other first byte throws
                // RuntimeException naming that byte.
                if ( firstByte != 0x2b )
                {
                    // bad grunt
                    throw new RuntimeException( "Incompatable grunt version '" + firstByte + "'" );
                }
            }
        }
    }

    // Public write methods
    @Override
    public final void writeCompact( GruntOutputStream output )
    {
    }

    /**
     * Writes nothing in either form, matching a constructor that reads no fields.
     */
    @Override
    public final void writeFull( GruntOutputStream output )
    {
    }

    // toString
    @Override
    public String toString()
    {

        return "ReconnectionComplete [" + "]";
    }
}
