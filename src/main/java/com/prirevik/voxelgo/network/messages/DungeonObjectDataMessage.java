/*
 * Holds one dungeon object's type, location, disabled flag, subtype and seed, and encodes them
 * either compactly, with a 16 header per field, or in full, with an int 42 marker per field. The
 * source constructor chooses the decoder from the first byte. Both decoders read fields in the
 * order writeCompact and writeFull emit them, and keep defaults for any field the stream does not
 * reach.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
public final class DungeonObjectDataMessage extends com.prirevik.grunt.core.Message {

    /**
     * Order is type, location, disabled, subtype, seed; the compact reader in the constructor
     * expects exactly this sequence, so adding a field anywhere but the end shifts every later
     * value.
     */
    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws java.io.IOException {
        gruntOutputStream.write(16);
        // type goes out as a DungeonObjectType ordinal, so reordering that enum changes how
        // existing encodings decode.
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.type.ordinal());
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.location);
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeBool(gruntOutputStream, this.disabled);
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.subtype);
        gruntOutputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeLong(gruntOutputStream, this.seed);
    }

    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws java.io.IOException {
        // The leading 42 doubles as the format marker the constructor checks; the later ones are
        // the per-field markers readFull checks.
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.type.ordinal());
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.location);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeBool(gruntOutputStream, this.disabled);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.subtype);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeLong(gruntOutputStream, this.seed);
    }

    /**
     * A decode that stops early leaves every unread field at these defaults: DEFAULT type,
     * location 0, not disabled, subtype 0, seed 0.
     */
    public DungeonObjectType type        = DungeonObjectType.DEFAULT;
    public int               location    = 0;
    public boolean           disabled    = false;
    public int               subtype     = 0;
    public long              seed        = 0L;

    public DungeonObjectDataMessage() {
        super("DungeonObjectData1");
    }

    /**
     * An empty source gives V1 with defaults; 42 followed by three zero bytes selects readFull, 43
     * selects the header-per-field read below, and any other first byte throws RuntimeException. A
     * 42 followed by a non-zero byte reads nothing further and does not set a version.
     */
    public DungeonObjectDataMessage(final com.prirevik.grunt.core.io.ByteSource source) throws java.io.IOException {
        super("DungeonObjectData1", source);
        if ( source.available() == 0 ) {
            this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
        } else {
            final int grunt_v = source.read();
            if (grunt_v == 42) {
                if ((source.read() == 0) && (source.read() == 0) && (source.read() == 0)) {
                    this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                    // true tells readFull the leading 42 has already been consumed, so it starts
                    // directly with the type ordinal.
                    readFull(source, true);
                }
            }
            else if (grunt_v == 43)
            {
                // readFieldHeader: 1 means the field follows, 3 means stop reading
                if (source.available() != 0) {
                    switch( readFieldType( 16, source ) ) {
                        case 1: {
                            final int type_ordinal = com.prirevik.common.serial.GameHelper.readInt( source );
                            // DungeonObjectType has ten constants, so ordinals 0 to 9 map directly
                            // (3 is WELL), while 10 or -1 become DEFAULT.
                            this.type = type_ordinal >= 0 && type_ordinal < com.prirevik.voxelgo.network.messages.DungeonObjectType.getValues().length ? com.prirevik.voxelgo.network.messages.DungeonObjectType.getValues()[type_ordinal] : com.prirevik.voxelgo.network.messages.DungeonObjectType.DEFAULT;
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
                            this.location = com.prirevik.common.serial.GameHelper.readInt( source );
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
                            // The flag is read with readBool to match the writeBool used for it in
                            // both write methods.
                            this.disabled = com.prirevik.common.serial.GameHelper.readBool( source );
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
                            this.subtype = com.prirevik.common.serial.GameHelper.readInt( source );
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
                            // The last field has no header-3 branch because nothing follows it.
                            this.seed = com.prirevik.common.serial.GameHelper.readLong( source );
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
        // Each field is read only if every earlier one was, and each needs a following 42 int: if
        // the int before disabled is not 42, type and location are kept but disabled, subtype and
        // seed stay at their defaults.
        if ( primitive || ( source.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( source ) == 42 ) ) {
            final int type_ordinal = com.prirevik.common.serial.GameHelper.readInt( source );
            this.type = type_ordinal >= 0 && type_ordinal < com.prirevik.voxelgo.network.messages.DungeonObjectType.getValues().length ? com.prirevik.voxelgo.network.messages.DungeonObjectType.getValues()[type_ordinal] : com.prirevik.voxelgo.network.messages.DungeonObjectType.DEFAULT;
            if ( source.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( source ) == 42 ) {
                this.location = com.prirevik.common.serial.GameHelper.readInt( source );
                if ( source.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( source ) == 42 ) {
                    this.disabled = com.prirevik.common.serial.GameHelper.readBool( source );
                    if ( source.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( source ) == 42 ) {
                        this.subtype = com.prirevik.common.serial.GameHelper.readInt( source );
                        if ( source.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( source ) == 42 ) {
                            this.seed = com.prirevik.common.serial.GameHelper.readLong( source );
                        }
                    }
                }
            }
        }
    }

    @java.lang.Override
    public final java.lang.String toString() {
        // Fields are listed in wire order; for a new message this shows location=0,
        // disabled=false, subtype=0 and seed=0.
        java.lang.String result = "";
        {
            result += "type=" + (this.type);
        }
        {
            result += ", location=" + (this.location);
        }
        {
            result += ", disabled=" + (this.disabled);
        }
        {
            result += ", subtype=" + (this.subtype);
        }
        {
            result += ", seed=" + (this.seed);
        }
        return "DungeonObjectData [" + result + "]";
    }
}
