/*
 * A network message carrying one ArenaPromotionType, sent as its ordinal. The ByteSource
 * constructor starts at DEFAULT, reads the int from the tagged or positional layout and maps it
 * back through ArenaPromotionType.getValues(). writeCompact and writeFull emit type.ordinal()
 * behind byte 16 or an int 42 marker. Because the wire value is the constant's position,
 * reordering or inserting ArenaPromotionType constants changes what existing numbers decode to.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class GetArenaInfo extends Message {
    public ArenaPromotionType type;
    
    public GetArenaInfo() {
        super("GetArenaInfo1");
        type = ArenaPromotionType.DEFAULT;
    }
    
    /**
     * Empty input yields V1 with type DEFAULT; an unknown leading byte throws.
     */
    public GetArenaInfo(final ByteSource byteSource) throws IOException {
        super("GetArenaInfo1", byteSource);
        type = ArenaPromotionType.DEFAULT;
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
                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                    case VALUE: {
                        final int int1 = GameHelper.readInt(byteSource);
                        ArenaPromotionType type;
                        // Out-of-range ordinals fall back to DEFAULT instead of throwing: with
                        // five entries in getValues(), both -1 and 5 become DEFAULT.
                        if (int1 >= 0 && int1 < ArenaPromotionType.getValues().length) {
                            type = ArenaPromotionType.getValues()[int1];
                        }
                        else {
                            type = ArenaPromotionType.DEFAULT;
                        }
                        this.type = type;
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
            // The positional layout applies the same range check as the tagged branch.
            final int int2 = GameHelper.readInt(byteSource);
            ArenaPromotionType type2;
            if (int2 >= 0 && int2 < ArenaPromotionType.getValues().length) {
                type2 = ArenaPromotionType.getValues()[int2];
            }
            else {
                type2 = ArenaPromotionType.DEFAULT;
            }
            this.type = type2;
        }
    }
    
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        // type must be non-null when writing, since ordinal() is called on it.
        GameHelper.writeInt(gruntOutputStream, type.ordinal());
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, type.ordinal());
    }
    
    @Override
    public final String toString() {
        final String string = "type=" + type;
        return "GetArenaInfo [" + string + "]";
    }
}
