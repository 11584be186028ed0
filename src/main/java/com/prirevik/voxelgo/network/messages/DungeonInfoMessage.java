/*
 * Holds a battle mode, a depth and two long values, resetTime and floorGenTime, and encodes them
 * in two layouts. writeCompact puts a 16 field header before each value, while writeFull puts an
 * int 42 before each. The source constructor reads the first byte to choose a decoder, and both
 * decoders fill fields in the same fixed order, stopping early and keeping defaults for whatever
 * they do not reach.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
public final class DungeonInfoMessage extends com.prirevik.grunt.core.Message {

    /**
     * The order here, gameMode, depth, resetTime, floorGenTime, must match the header-by-header
     * reads in the constructor's 43 branch.
     */
    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws java.io.IOException {
        gruntOutputStream.write(16);
        // The mode is sent as its ordinal and decoded with a bounds check that falls back to
        // BattleMode.DEFAULT.
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.gameMode.ordinal());
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.depth);
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeLong(gruntOutputStream, this.resetTime);
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeLong(gruntOutputStream, this.floorGenTime);
    }

    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws java.io.IOException {
        // The first 42 is the marker the constructor checks byte by byte; each later 42 is the
        // marker readFull checks before reading the next field.
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.gameMode.ordinal());
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.depth);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeLong(gruntOutputStream, this.resetTime);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeLong(gruntOutputStream, this.floorGenTime);
    }

    /**
     * These defaults survive a truncated decode; for example, a compact stream that ends after
     * depth leaves resetTime and floorGenTime at 0.
     */
    public BattleMode gameMode      = BattleMode.DEFAULT;
    public int        depth         = 0;
    public long       resetTime     = 0L;
    public long       floorGenTime  = 0L;

    public DungeonInfoMessage() {
        super("DungeonInfo1");
    }

    /**
     * An empty source gives V1 with defaults; 42 followed by three zero bytes selects readFull, 43
     * selects the header-per-field read below, and any other first byte throws RuntimeException. A
     * 42 followed by a non-zero byte reads nothing further.
     */
    public DungeonInfoMessage(final com.prirevik.grunt.core.io.ByteSource source) throws java.io.IOException {
        super("DungeonInfo1", source);
        if ( source.available() == 0 ) {
            this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
        } else {
            final int grunt_v = source.read();
            if (grunt_v == 42) {
                if ((source.read() == 0) && (source.read() == 0) && (source.read() == 0)) {
                    this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                    // Passes true because the leading 42 marker has already been consumed, so
                    // readFull reads gameMode straight away.
                    readFull(source, true);
                }
            }
            else if (grunt_v == 43)
            {
                // readFieldHeader: 1 means the field follows, 3 means stop reading
                if (source.available() != 0) {
                    switch( readFieldType( 16, source ) ) {
                        case 1: {
                            final int gameMode_ordinal = com.prirevik.common.serial.GameHelper.readInt( source );
                            // Ordinals outside BattleMode's range, such as -1, decode as DEFAULT
                            // instead of indexing the array.
                            this.gameMode = gameMode_ordinal >= 0 && gameMode_ordinal < com.prirevik.voxelgo.network.messages.BattleMode.getCachedValues().length ? com.prirevik.voxelgo.network.messages.BattleMode.getCachedValues()[gameMode_ordinal] : com.prirevik.voxelgo.network.messages.BattleMode.DEFAULT;
                            break;
                        }
                        case 3: {
                            return;
                        }
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch( readFieldType( 16, source ) ) {
                        case 1: {
                            this.depth = com.prirevik.common.serial.GameHelper.readInt( source );
                            break;
                        }
                        case 3: {
                            return;
                        }
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch( readFieldType( 16, source ) ) {
                        case 1: {
                            this.resetTime = com.prirevik.common.serial.GameHelper.readLong( source );
                            break;
                        }
                        case 3: {
                            return;
                        }
                        default:
                            break;
                    }
                }
                if (source.available() != 0) {
                    switch( readFieldType( 16, source ) ) {
                        case 1: {
                            // The final field has no header-3 branch, since nothing is read after
                            // it either way.
                            this.floorGenTime = com.prirevik.common.serial.GameHelper.readLong( source );
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else {
                throw new java.lang.RuntimeException("Incompatable grunt version '"+grunt_v+"'");
            }
        }
    }

    public final void readFull(final com.prirevik.grunt.core.io.ByteSource source, final boolean primitive) throws java.io.IOException {
        // With primitive false, a leading int 42 must be read first. Each later field is read only
        // if bytes remain and the next int equals 42; a marker that is not 42 is still consumed,
        // and reading stops there with the rest at their defaults.
        if ( primitive || ( source.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( source ) == 42 ) ) {
            final int gameMode_ordinal = com.prirevik.common.serial.GameHelper.readInt( source );
            this.gameMode = gameMode_ordinal >= 0 && gameMode_ordinal < com.prirevik.voxelgo.network.messages.BattleMode.getCachedValues().length ? com.prirevik.voxelgo.network.messages.BattleMode.getCachedValues()[gameMode_ordinal] : com.prirevik.voxelgo.network.messages.BattleMode.DEFAULT;
            if ( source.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( source ) == 42 ) {
                this.depth = com.prirevik.common.serial.GameHelper.readInt( source );
                if ( source.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( source ) == 42 ) {
                    this.resetTime = com.prirevik.common.serial.GameHelper.readLong( source );
                    if ( source.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( source ) == 42 ) {
                        this.floorGenTime = com.prirevik.common.serial.GameHelper.readLong( source );
                    }
                }
            }
        }
    }

    @java.lang.Override
    public final java.lang.String toString() {
        // For a new message the string shows depth=0, resetTime=0 and floorGenTime=0, with the
        // fields listed in wire order.
        java.lang.String result = "";
        {
            result += "gameMode=" + (this.gameMode);
        }
        {
            result += ", depth=" + (this.depth);
        }
        {
            result += ", resetTime=" + (this.resetTime);
        }
        {
            result += ", floorGenTime=" + (this.floorGenTime);
        }
        return "DungeonInfo [" + result + "]";
    }
}
