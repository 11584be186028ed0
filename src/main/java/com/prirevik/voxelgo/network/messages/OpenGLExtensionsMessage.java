/*
 * Reports a phone model string together with a list of OpenGL extension strings. The reading
 * constructor selects a layout from the first byte. A 42 plus three zero bytes goes to readFull,
 * where the list follows a 42 marker. A 43 goes to readBody, where each field sits behind a tag
 * read with readFieldType. Any other byte throws. writeCompact and writeFull emit the tagged
 * layout and the marker layout.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OpenGLExtensionsMessage extends Message {
    public String phoneModel = "";
    /**
     * Each reader replaces this list rather than appending to it.
     */
    public List<String> types = new ArrayList(0);

    public OpenGLExtensionsMessage() {
        
        super("OpenGLExtensions1");
    }
    
    public OpenGLExtensionsMessage(ByteSource byteSource) throws IOException {
        super("OpenGLExtensions1", byteSource);
        // An empty body leaves both fields at their empty defaults.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int protocolVersionByte = byteSource.read();
            if (protocolVersionByte == 42) {
                // If any of the three bytes after 42 is nonzero, nothing more is read and the
                // defaults stay.
                if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.readFull(byteSource, true);
                }
            } else {
                if (protocolVersionByte != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + protocolVersionByte + "\'");
                }

                this.readBody(byteSource);
            }
        }
    }
    
    // Reads the tagged format; returns false once an end marker stops the read.
    private boolean readBody(ByteSource byteSource) throws IOException {

        if (byteSource.available() != 0) {
            // The tag result maps through OpenGLExtensionsSwitchMap.caseMap. A 1 reads the value,
            // a 2 is an end marker that stops the read early, and anything else skips to the next
            // field.
            switch (OpenGLExtensionsSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.phoneModel = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        if (byteSource.available() != 0) {
            switch (OpenGLExtensionsSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // readSize gives the count, and that many strings follow with no tag per item.
                    int size = GameHelper.readSize(byteSource);
                    this.types = new ArrayList(size);

                    for (int i = 0; i < size; i++) {
                        String type = GameHelper.readString(byteSource);
                        this.types.add(type);
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // True means both fields were read or skipped without hitting an end marker; the
        // constructor ignores the result.
        return true;
    }

    // Reads the older format, in which a 42 marker precedes each optional field.
    private void readFull(ByteSource byteSource, boolean b) throws IOException {

        // The phone model comes first with no marker; the list is optional and is read only if the
        // next int is 42.
        this.phoneModel = GameHelper.readString(byteSource);
        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
            int size = GameHelper.readInt(byteSource);
            if (size < 0) {
                throw new IOException("Invalid size " + size);
            }
            // A negative count was rejected above; capacity is capped by the bytes left, so a huge
            // bogus count does not preallocate.
            this.types = new ArrayList(Math.min(size, byteSource.available()));
            String type;
            
            // The counter moves before each read and the add runs in the update, so exactly size
            // strings are read; a size of 2 reads and adds two strings.
            for(int i = 0; i < size; this.types.add(type)) {
                ++i;
                type = GameHelper.readString(byteSource);
            }
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // Writes two tagged fields in readBody's order: the phone model, then the count and the
        // strings.
        out.write(16);
        GameHelper.writeString(out, this.phoneModel);
        out.write(16);
        GameHelper.writeInt(out, this.types.size());
        Iterator iterator = this.types.iterator();

        while(iterator.hasNext()) {
            String type = (String)iterator.next();
            GameHelper.writeString(out, type);
        }

    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // The int 42 precedes each field, the same marker readFull checks before the list.
        GameHelper.writeInt(out, 42);
        GameHelper.writeString(out, this.phoneModel);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.types.size());
        Iterator iterator = this.types.iterator();

        while(iterator.hasNext()) {
            String type = (String)iterator.next();
            GameHelper.writeString(out, type);
        }

    }

    @Override
    public final String toString() {
        String phoneModelText = "phoneModel" + "=" + this.phoneModel;
        String typesText = ", types" + "=" + this.types;
        return "OpenGLExtensions [" + phoneModelText + typesText + "]";
    }
}
