/*
 * Carries one display string between peers as a Grunt message named Notification1. The reading
 * constructor picks a layout from the first byte. A 42 followed by three zero bytes selects a bare
 * string. A 43 selects a string behind a field-type tag. Any other byte throws. writeCompact emits
 * tag 16 and then the string, while writeFull emits the int 42 and then the string.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class NotificationMessage extends Message {

    /**
     * Starts as the empty string, which is what an empty payload or a skipped field leaves in
     * place.
     */
    public String displayString = "";

    public NotificationMessage() {
        super("Notification1");

    }

    public NotificationMessage(ByteSource byteSource) throws IOException{
        super("Notification1", byteSource);

        // An empty body is accepted as version 1, and displayString stays empty.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int protocolVersionByte = byteSource.read();
            if (protocolVersionByte == 42) {
                // The string is read only when the three bytes after 42 are all zero; otherwise
                // the message keeps its defaults and no error is raised.
                if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.displayString = GameHelper.readString(byteSource);

                }
            } else {
                if (protocolVersionByte != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + protocolVersionByte + "'");
                }
                if (byteSource.available() != 0 ) {
                    // readFieldType's result minus one indexes NotificationSwitchMap.caseMap, so a
                    // result of 1 gives case 1 and the string is read; any other result falls to
                    // default and displayString keeps its value.
                    switch (NotificationSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                        case 1:
                            this.displayString = GameHelper.readString(byteSource);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream gruntOutputStream) throws IOException {

        // The tag is the same 16 that the constructor passes to readFieldType.
        gruntOutputStream.write(16);


        GameHelper.writeString(gruntOutputStream, this.displayString);

    }
    @Override
    public final void writeFull(GruntOutputStream gruntOutputStream) throws IOException {
        GameHelper.writeInt(gruntOutputStream, 42);

        GameHelper.writeString(gruntOutputStream, this.displayString);

    }

    @Override
    public String toString() {


        String str_displayString = "displayString" + "=" + this.displayString;


        return "Notification [" +
                 str_displayString
                 + "]";
    }
}
