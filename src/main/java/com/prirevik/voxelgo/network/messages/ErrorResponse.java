/*
 * Carries an error text, an ErrorType and a flag that forces the message to show, and converts
 * them to and from bytes in two layouts. The stream constructor chooses a layout from the leading
 * byte. The value 42, (5<<3)+2, followed by three zero bytes starts fields in writeFull's order,
 * with a readInt marker before each later field. The value 43 starts the tagged layout, where each
 * field follows the byte (2<<3)+0 that writeCompact writes. Either reader stops when input runs
 * out, and unread fields keep their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

public class ErrorResponse extends com.prirevik.grunt.core.Message {
    public ErrorResponse() {
        super("ErrorResponse1");
    }

    public String errorMessage = "";
    public ErrorType errorType = ErrorType.DEFAULT;
    public boolean forceShowMessage = false;

    public ErrorResponse(com.prirevik.grunt.core.io.ByteSource inputStream) throws IOException {
        super("ErrorResponse1", inputStream);
        // An empty stream is a valid message: version V1 with every field at its default.
        if (inputStream.available() == 0) {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
            return;
        }
        {
            int tempFieldId = inputStream.read();
            if (tempFieldId == ((5 << 3) + 2)) {
                // The || stops at the first non-zero byte. A bad header therefore leaves the bytes
                // after it unconsumed, and the method returns without calling setVersion or
                // setting any field.
                if (inputStream.read() != 0 || inputStream.read() != 0 || inputStream.read() != 0)
                    return;
                setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                errorMessage = com.prirevik.common.serial.GameHelper.readString(inputStream);
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                int typeId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                // Enum values travel as ordinals, so reordering ErrorType changes what each number
                // means on the wire. With four constants, 3 decodes to DISCONNECT, while 4 or -1
                // falls back to DEFAULT.
                errorType = typeId >= 0 && typeId < ErrorType.getCachedValues().length ? ErrorType.getCachedValues()[typeId] : ErrorType.DEFAULT;
                if (inputStream.available() == 0) {
                    return;
                }
                tempFieldId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                if (tempFieldId != ((5 << 3) + 2)) {
                    return;
                }
                forceShowMessage = com.prirevik.common.serial.GameHelper.readBool(inputStream);
                return;
            } else if (tempFieldId != ((5 << 3) + 3)) {
                throw new RuntimeException("Incompatable grunt version '" + tempFieldId + "'");
            }
        }
        // Every path through the body returns, so it runs at most once.
        while (true) {
            if (inputStream.available() == 0) {
                return;
            }
            // readFieldType's result minus one indexes typeMap. Case 1 reads the field and case 2
            // (END) stops. A slot holding 0 matches no case, so no value is read and decoding
            // moves to the next field. A result of 0 would index -1 and throw.
            switch (ErrorResponseSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    errorMessage = com.prirevik.common.serial.GameHelper.readString(inputStream);
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            switch (ErrorResponseSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    int typeId = com.prirevik.common.serial.GameHelper.readInt(inputStream);
                    errorType = typeId >= 0 && typeId < ErrorType.getCachedValues().length ? ErrorType.getCachedValues()[typeId] : ErrorType.DEFAULT;
                    break;
                case 2:
                    return;
            }
            if (inputStream.available() == 0) {
                return;
            }
            // The final field needs no case 2, because the return below ends decoding either way.
            switch (ErrorResponseSwitchMap.typeMap[readFieldType(((2 << 3) + 0), inputStream) - 1]) {
                case 1:
                    forceShowMessage = com.prirevik.common.serial.GameHelper.readBool(inputStream);
                    break;
            }
            return;
        }
    }

    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream outputStream) throws IOException {
        // Each field is preceded by a single byte, (2<<3)+0 = 16, which the compact reader passes
        // to readFieldType.
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeString(outputStream, errorMessage);
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, errorType.ordinal());
        }
        outputStream.write(((2 << 3) + 0));
        {
            com.prirevik.common.serial.GameHelper.writeBool(outputStream, forceShowMessage);
        }
    }

    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream outputStream) throws IOException {
        {
            // Markers here are written with writeInt. The V1 reader expects the first as the byte
            // 42 followed by three zero bytes, and each later one through readInt.
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeString(outputStream, errorMessage);
            }
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeInt(outputStream, errorType.ordinal());
            }
            com.prirevik.common.serial.GameHelper.writeInt(outputStream, ((5 << 3) + 2));
            {
                com.prirevik.common.serial.GameHelper.writeBool(outputStream, forceShowMessage);
            }
        }
    }

    @Override
    public String toString() {
        String s = "errorMessage" + "=" + errorMessage;
        s += ", " + "errorType" + "=" + errorType;
        s += ", " + "forceShowMessage" + "=" + forceShowMessage;
        return "ErrorResponse [" + s + "]";
    }
}
