/*
 * Records a tutorial event as three fields, a TutorialType, a step number and a description, and
 * converts them to and from two wire forms. The ByteSource constructor reads the first byte: 0x2a
 * followed by three zero bytes selects the full form, 0x2b the compact form with a field type
 * before each field, and any other byte throws RuntimeException. writeFull and writeCompact
 * produce those forms, storing the type by its ordinal. Any field the input does not supply keeps
 * the default set before parsing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;

public final class RecordTutorialEvent extends Message
{

    // Fields
    public TutorialType type;
    public int currentStep;
    public String eventDescription;

    // Default constructor
    public RecordTutorialEvent()
    {
        super( "RecordTutorialEvent1" );
        this.type = TutorialType.DEFAULT;
        this.currentStep = 0;
        this.eventDescription = "";
    }

    // Constructor taking ByteSource
    public RecordTutorialEvent( ByteSource input ) throws IOException
    {
        super( "RecordTutorialEvent1", input );
        this.type = TutorialType.DEFAULT;
        this.currentStep = 0;
        // Defaults are set before parsing, so any field the stream leaves out, or a stream cut
        // short, keeps them.
        this.eventDescription = "";

        // Empty input is a version 1 event with every field at its default.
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
                    setVersion( ProtocolVersion.V1 );
                    int typeIndex = GameHelper.readInt( input );
                    // An ordinal outside TutorialType's range falls back to DEFAULT instead of
                    // throwing; for example, -1 and a value equal to the number of constants both
                    // give DEFAULT.
                    this.type = typeIndex >= 0 && typeIndex < TutorialType.getCachedValues().length ? TutorialType.getCachedValues()[typeIndex] : TutorialType.DEFAULT;
                    // Each later field is read only while input remains and the next int equals
                    // the 0x2a marker; a missing or different marker stops reading and keeps the
                    // remaining defaults, and the description is reached only after the step.
                    if ( !(input.available() == 0) && GameHelper.readInt( input ) == 0x2a )
                    {
                        this.currentStep = (int) GameHelper.readInt( input );
                        if ( !(input.available() == 0) && GameHelper.readInt( input ) == 0x2a )
                        {
                            this.eventDescription = (String) GameHelper.readString( input );
                        }
                    }
                }
            }
            else
            {
                if ( firstByte == 0x2b )
                {
                    // grunt
                    if ( !(input.available() == 0) )
                    {
                        // The result of readFieldType minus one indexes GruntFieldType; VALUE
                        // reads the field, END ends the constructor with the remaining fields at
                        // their defaults, and any other type skips the field.
                        switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                        {
                            case VALUE:
                            {
                                int typeIndex = GameHelper.readInt( input );
                                // Same range check as the full form, so an unknown ordinal becomes
                                // DEFAULT.
                                this.type = typeIndex >= 0 && typeIndex < TutorialType.getCachedValues().length ? TutorialType.getCachedValues()[typeIndex] : TutorialType.DEFAULT;
                                break;
                            }
                            case END:
                                return;
                            default:
                                break;
                        }
                    }
                    if ( !(input.available() == 0) )
                    {
                        switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                        {
                            case VALUE:
                            {
                                this.currentStep = (int) GameHelper.readInt( input );
                                break;
                            }
                            case END:
                                return;
                            default:
                                break;
                        }
                    }
                    if ( !(input.available() == 0) )
                    {
                        // The last field has no END case, so END here falls into default like any
                        // other non-VALUE type and nothing is read.
                        switch ( GruntFieldType.values()[readFieldType( 0x10, input ) - 1] )
                        {
                            case VALUE:
                            {
                                this.eventDescription = (String) GameHelper.readString( input );
                                break;
                            }
                            default: // fall out
                        }
                    }
                }
                else
                {
                    // bad grunt
                    throw new RuntimeException( "Incompatable grunt version '" + firstByte + "'" );
                }
            }
        }
    }

    // Public write methods
    @Override
    public final void writeCompact( GruntOutputStream output ) throws IOException
    {
        output.write( 0x10 );
        // The type goes out as its ordinal, so reordering TutorialType constants changes how
        // existing messages decode.
        GameHelper.writeInt( output, this.type.ordinal() );
        output.write( 0x10 );
        GameHelper.writeInt( output, this.currentStep );
        output.write( 0x10 );
        GameHelper.writeString( output, this.eventDescription );
    }

    @Override
    public final void writeFull( GruntOutputStream output ) throws IOException
    {
        // Each field is preceded by the 0x2a marker int, which the full-form reader checks before
        // the step and before the description.
        GameHelper.writeInt( output, 0x2a );
        GameHelper.writeInt( output, this.type.ordinal() );
        GameHelper.writeInt( output, 0x2a );
        GameHelper.writeInt( output, this.currentStep );
        GameHelper.writeInt( output, 0x2a );
        GameHelper.writeString( output, this.eventDescription );
    }

    // toString
    @Override
    public final String toString()
    {
        String val0 = "type=" + this.type;
        String val1 = ", currentStep=" + this.currentStep;
        String val2 = ", eventDescription=" + this.eventDescription;
        return "RecordTutorialEvent [" + val0 + val1 + val2 + "]";
    }
}
