/*
 * Carries a list of bullet-point strings and a completion skull count, and can be written in
 * either of two layouts. The full layout (first byte 42, then three zero bytes, then an int marker
 * 42 before each field) and the compact layout (first byte 43, then a tag before each field) can
 * both be read back. readFields and writeCompact share one field order, as do readFull and
 * writeFull, and an empty stream leaves both fields at their defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.ProtocolVersion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CryptScoringInfo extends com.prirevik.grunt.core.Message {
    /**
     * Both writers call size() on this list and write each string, so it must be non-null.
     */
    public List<String> bulletPoints = new ArrayList<>(0);
    public int completionSkulls = 0;

    public CryptScoringInfo() {
        super("CryptScoringInfo1");
    }

    public CryptScoringInfo(com.prirevik.grunt.core.io.ByteSource byteSource) throws IOException {
        super("CryptScoringInfo1", byteSource);
        // An empty body counts as version 1 with both fields at their defaults.
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int i = byteSource.read();
        if (i == 42) {
            // Only the exact bytes 42, 0, 0, 0 lead to a full read. If any of the three is
            // nonzero, nothing more is read and the version stays unset.
            if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                setVersion(ProtocolVersion.V1);
                readFull(byteSource, true);
            }
        } else if (i != 43) {
            // Any first byte other than 42 or 43 throws a RuntimeException.
            throw new RuntimeException("Incompatable grunt version '" + i + "'");
        } else {
            readFields(byteSource);
        }
    }

    /**
     * Tag results minus one index ScoringInfoSwitchMap. Case 1 reads the field, case 2 ends the
     * message and returns false, and 0 hits the default case and reads nothing for that field.
     */
    private boolean readFields(com.prirevik.grunt.core.io.ByteSource byteSource) throws IOException {
        if (byteSource.available() != 0) {
            switch (ScoringInfoSwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // The size comes first, then that many strings in list order.
                    int readSize = com.prirevik.common.serial.GameHelper.readSize(byteSource);
                    this.bulletPoints = new ArrayList<>(readSize);
                    for (int i = 0; i < readSize; i++) {
                        String readString = com.prirevik.common.serial.GameHelper.readString(byteSource);
                        this.bulletPoints.add(readString);
                    }
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (byteSource.available() != 0) {
            switch (ScoringInfoSwitchMap.typeSwitchMap[readFieldType(16, byteSource) - 1]) {
                case 1:
                    this.completionSkulls = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    public final void readFull(com.prirevik.grunt.core.io.ByteSource byteSource, boolean z) throws IOException {
        // When z is true, reading starts directly at the bullet-point count. Otherwise a marker 42
        // must come first, and an empty stream or any other int leaves both fields unchanged.
        if (z || (byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(byteSource) == 42)) {
            // checkCount throws IOException for a negative count or one above available(); for
            // example, 5 strings announced with 3 bytes left.
            int readInt = checkCount(com.prirevik.common.serial.GameHelper.readInt(byteSource), byteSource);
            this.bulletPoints = new ArrayList<>(readInt);
            for (int i = 0; i < readInt; i++) {
                String readString = com.prirevik.common.serial.GameHelper.readString(byteSource);
                this.bulletPoints.add(readString);
            }
            // A missing or wrong second marker returns with completionSkulls left as it was.
            if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) {
                return;
            }
            this.completionSkulls = com.prirevik.common.serial.GameHelper.readInt(byteSource);
        }
    }

    private static int checkCount(int count, com.prirevik.grunt.core.io.ByteSource byteSource) throws IOException {
        if (count < 0 || count > byteSource.available()) {
            throw new IOException("Invalid element count " + count);
        }
        return count;
    }

    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.bulletPoints.size());
        for (String str : this.bulletPoints) {
            com.prirevik.common.serial.GameHelper.writeString(gruntOutputStream, str);
        }
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.completionSkulls);
    }

    /**
     * Mirrors readFull with z false: marker 42, count, strings, marker 42, skull count.
     */
    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws IOException {
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.bulletPoints.size());
        for (String str : this.bulletPoints) {
            com.prirevik.common.serial.GameHelper.writeString(gruntOutputStream, str);
        }
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.completionSkulls);
    }

    @Override
    public final String toString() {
        return ("CryptScoringInfo [" + ("bulletPoints=" + this.bulletPoints) + ", completionSkulls=" + this.completionSkulls) + "]";
    }
}
