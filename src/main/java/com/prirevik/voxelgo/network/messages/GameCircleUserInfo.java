/*
 * A network message with a game-circle ID, a display name and a user ID, decoded from a tagged or
 * a positional byte layout and encoded in either. The constructor and both writers share the order
 * gameCircleID, displayName, userID, so they must change in step.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class GameCircleUserInfo extends Message {
    public String gameCircleID;
    public String displayName;
    public long userID;
    
    public GameCircleUserInfo() {
        super("GameCircleUserInfo1");
        gameCircleID = "";
        displayName = "";
        userID = 0L;
    }
    
    /**
     * Each field starts at its default before parsing, so empty input (which also sets V1) or
     * input that stops early leaves the fields not yet reached at those values.
     */
    public GameCircleUserInfo(final ByteSource byteSource) throws IOException {
        super("GameCircleUserInfo1", byteSource);
        gameCircleID = "";
        displayName = "";
        userID = 0L;
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 starts the positional format, 43 the tagged format
        final int read = byteSource.read();
        if (read != 42) {
            if (read != 43) {
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
            if (byteSource.available() != 0) {
                // Tagged fields: readFieldType with tag 16 returns a one-based index into
                // GruntFieldType; VALUE reads the field, END returns with the rest at defaults,
                // and other types leave this field unread.
                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                    case VALUE: {
                        gameCircleID = GameHelper.readString(byteSource);
                        break;
                    }
                    case END: {
                        return;
                    }
                    default: {
                        break;
                    }
                }
            }
            if (byteSource.available() != 0) {
                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                    case VALUE: {
                        displayName = GameHelper.readString(byteSource);
                        break;
                    }
                    case END: {
                        return;
                    }
                    default: {
                        break;
                    }
                }
            }
            if (byteSource.available() != 0) {
                // userID is last, so only VALUE matters here; any other type simply ends the
                // constructor.
                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                    case VALUE: {
                        userID = GameHelper.readLong(byteSource);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        else if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
            setVersion(ProtocolVersion.V1);
            gameCircleID = GameHelper.readString(byteSource);
            if (byteSource.available() == 0) {
                return;
            }
            // Later positional fields each sit behind an int 42; a different value ends parsing
            // with the remaining fields at defaults.
            if (GameHelper.readInt(byteSource) != 42) {
                return;
            }
            displayName = GameHelper.readString(byteSource);
            if (byteSource.available() == 0) {
                return;
            }
            if (GameHelper.readInt(byteSource) != 42) {
                return;
            }
            userID = GameHelper.readLong(byteSource);
        }
    }
    
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) throws IOException {
        // Each value is preceded by the byte 16 that the tagged reader passes to readFieldType, in
        // the reader's field order.
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, gameCircleID);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, displayName);
        gruntOutputStream.write(16);
        GameHelper.writeLong(gruntOutputStream, userID);
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        // An int 42 marker precedes all three fields here, while the constructor checks the first
        // as a header byte plus three zeros rather than with readInt.
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, gameCircleID);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, displayName);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeLong(gruntOutputStream, userID);
    }
    
    @Override
    public final String toString() {
        String s = "gameCircleID=" + gameCircleID;
        final String string2 = String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(s = String.valueOf(String.valueOf(s)) + ", displayName=" + displayName))))) + ", userID=" + userID;
        return "GameCircleUserInfo [" + string2 + "]";
    }
}
