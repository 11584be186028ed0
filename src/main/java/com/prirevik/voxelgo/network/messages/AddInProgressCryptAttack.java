/*
 * Carries a single int rank as a grunt Message and converts it to and from bytes in two layouts.
 * The ByteSource constructor chooses the layout from the first byte: 42 selects the V1 layout, 43
 * the tagged layout, and any other value throws. An empty source leaves rank at 0. writeFull emits
 * the 42-marked layout, and writeCompact writes the byte 16 ahead of the value, the same number
 * the tagged reader passes to readFieldType.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class AddInProgressCryptAttack extends Message
{
    public int rank;
    
    public AddInProgressCryptAttack() {
        super("AddInProgressCryptAttack1");
        this.rank = 0;
    }
    
    public AddInProgressCryptAttack(final ByteSource byteSource) throws IOException {
        super("AddInProgressCryptAttack1", byteSource);
        this.rank = 0;
        // When no bytes remain, the message is marked V1 and rank keeps its default of 0.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        }
        else {
            final int read = byteSource.read();
            if (read == 42) {
                // V1 format: three zero bytes, then the fields separated by 42
                if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
                    // If any padding byte is non-zero, decoding stops with rank at 0 and no
                    // version set.
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                this.rank = GameHelper.readInt(byteSource);
            }
            else {
                if (read != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // tagged format: each field is preceded by its field type
                if (byteSource.available() != 0) {
                    final int fieldType = this.readFieldType(16, byteSource);
                    // Only case 1 reads a value; any other case leaves rank at 0.
                    switch (AddInProgressCryptAttackFieldSwitch.fieldCases[fieldType - 1]) {
                        case 1: {
                            this.rank = GameHelper.readInt(byteSource);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        }
    }
    
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.rank);
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        GameHelper.writeInt(gruntOutputStream, 42);
        // The V1 reader expects a leading byte 42 and three zero bytes before it reads rank.
        GameHelper.writeInt(gruntOutputStream, this.rank);
    }
    
    @Override
    public String toString() {
        final StringBuilder append = new StringBuilder().append("rank=");
        final int rank = this.rank;
        // With rank 7 this gives AddInProgressCryptAttack [rank=7]; the string concatenation turns
        // the StringBuilder into text.
        return "AddInProgressCryptAttack [" + append.append(rank).append("]");
    }
}
