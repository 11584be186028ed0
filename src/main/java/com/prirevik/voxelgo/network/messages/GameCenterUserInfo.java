/*
 * A network message carrying a game-center ID, a maxAge int, a display name and a user ID, which
 * it can decode from two byte layouts and encode in both. The ByteSource constructor starts every
 * field at its default, picks the tagged or positional layout from the first byte, and overwrites
 * fields in the fixed order gameCenterID, maxAge, displayName, userID. writeCompact emits the
 * tagged body and writeFull the positional one in that same order, so adding or moving a field
 * means changing the constructor and both writers together.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class GameCenterUserInfo extends Message {
    public String gameCenterID;
    public int maxAge;
    public String displayName;
    public long userID;
    
    public GameCenterUserInfo() {
        super("GameCenterUserInfo1");
        gameCenterID = "";
        maxAge = 0;
        displayName = "";
        userID = 0L;
    }
    
    /**
     * An empty source yields a V1 message with every field at its default, and input that ends
     * early leaves the fields not yet reached at the defaults set just below.
     */
    public GameCenterUserInfo(final ByteSource byteSource) throws IOException {
        super("GameCenterUserInfo1", byteSource);
        gameCenterID = "";
        maxAge = 0;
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
                // In the tagged layout each field begins with a type read against tag 16 and
                // mapped one-based onto GruntFieldType; VALUE reads the field, END stops parsing
                // with later fields at defaults, and any other type leaves this field at its
                // default and moves on to the next.
                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                    case VALUE: {
                        gameCenterID = GameHelper.readString(byteSource);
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
                        maxAge = GameHelper.readInt(byteSource);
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
                // The last field has no END case because nothing follows it.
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
            gameCenterID = GameHelper.readString(byteSource);
            if (byteSource.available() == 0) {
                return;
            }
            // From the second field on, each value is preceded by an int 42 marker; any other
            // marker stops parsing and keeps the remaining defaults.
            if (GameHelper.readInt(byteSource) != 42) {
                return;
            }
            maxAge = GameHelper.readInt(byteSource);
            if (byteSource.available() == 0) {
                return;
            }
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
        // Byte 16 before each value matches the 16 that the tagged reader passes to readFieldType,
        // and no END marker follows the last field.
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, gameCenterID);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, maxAge);
        gruntOutputStream.write(16);
        GameHelper.writeString(gruntOutputStream, displayName);
        gruntOutputStream.write(16);
        GameHelper.writeLong(gruntOutputStream, userID);
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        // Every field, the first included, gets an int 42 marker here, whereas the constructor
        // checks the first as byte 42 followed by three zero bytes and each later one with
        // readInt.
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, gameCenterID);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, maxAge);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeString(gruntOutputStream, displayName);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeLong(gruntOutputStream, userID);
    }
    
    @Override
    public final String toString() {
        String s = "gameCenterID=" + gameCenterID;
        final String string = String.valueOf(String.valueOf(s)) + ", maxAge=" + maxAge;
        final String string2 = String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(String.valueOf(s = String.valueOf(String.valueOf(string)) + ", displayName=" + displayName)))))) + ", userID=" + userID;
        return "GameCenterUserInfo [" + string2 + "]";
    }
}
