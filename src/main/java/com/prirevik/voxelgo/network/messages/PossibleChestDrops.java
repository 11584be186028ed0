/*
 * Decodes and encodes a chest-drop preview message: a list of reward drops, a string and a long
 * end time. The stream constructor reads a version byte. A 42 followed by three zero bytes goes to
 * readFull, which reads int-42-marked fields with each drop read as a whole record. A 43 goes to
 * readPayload, which reads the drop list column by column: a count, then one tagged column each
 * for item type, resource type, quantity and hero flag. writeFull and writeCompact produce those
 * two layouts in matching order, and fields not read keep their declared defaults.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PossibleChestDrops extends Message {

    public PossibleChestDrops() {
        super("PossibleChestDrops1");
    }

    /**
     * An empty source means version 1 with defaults, and 42 plus three zero bytes means readFull
     * with the leading marker consumed. 43 means readPayload, and any other first byte throws a
     * RuntimeException naming it. The boolean that readPayload returns is not used here.
     */
    public PossibleChestDrops(ByteSource byteSource) throws IOException {
        super("PossibleChestDrops1", byteSource);
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int value = byteSource.read();
            if (value == 42) {
                // version 1 header: 42 followed by three zero bytes
                if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    readFull(byteSource, true);
                }
            } else {
                if (value != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + value + "'");
                }
                readPayload(byteSource);
            }
        }
    }

    /** Reads the version 2 tagged fields; returns false when an END tag stopped reading. */
    private boolean readPayload(ByteSource byteSource) throws IOException {
        // Starts true and is cleared by an END tag anywhere in the nested bronzeDrops block, which
        // the labelled switch then leaves at once.
        boolean keepReading = true;
        if (byteSource.available() != 0) {
            bronzeDropsField:
            switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
            case VALUE: {
                // bronzeDrops
                byteSource.beginNested();
                // The list is built first with size empty RewardDrop objects, and the columns that
                // follow fill them in place, one value per item in list order. E.g. with a size of
                // 3, the itemType column holds 3 ints, then the resourceType column 3 ints, and so
                // on.
                final int size = GameHelper.readSize(byteSource);
                bronzeDrops = new ArrayList<RewardDrop>(size);
                for (int j = 0; j < size; j++) {
                    final RewardDrop item = new RewardDrop();
                    bronzeDrops.add(item);
                }
                // itemType
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                    case VALUE:
                        for (final RewardDrop item : bronzeDrops) {
                            // Each column tag is read once, followed by one value per drop. Item
                            // types out of range become ItemType.DEFAULT, and resource types below
                            // likewise become ResourceType.DEFAULT.
                            int value = GameHelper.readInt(byteSource);
                            item.itemType = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                        }
                        break;
                    case END:
                        // An END tag midway through the list leaves the block without endNested.
                        // Drops keep the columns already read and RewardDrop defaults for the
                        // rest, and readPayload returns false.
                        keepReading = false;
                        break bronzeDropsField;
                    default:
                        break;
                    }
                }
                // resourceType
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                    case VALUE:
                        for (final RewardDrop item : bronzeDrops) {
                            int value = GameHelper.readInt(byteSource);
                            item.resourceType = value >= 0 && value < ResourceType.getValues().length ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                        }
                        break;
                    case END:
                        keepReading = false;
                        break bronzeDropsField;
                    default:
                        break;
                    }
                }
                // quantity
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                    case VALUE:
                        for (final RewardDrop item : bronzeDrops) {
                            item.quantity = GameHelper.readInt(byteSource);
                        }
                        break;
                    case END:
                        keepReading = false;
                        break bronzeDropsField;
                    default:
                        break;
                    }
                }
                // wasHeroDrop
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                    case VALUE:
                        for (final RewardDrop item : bronzeDrops) {
                            item.wasHeroDrop = GameHelper.readBool(byteSource);
                        }
                        break;
                    case END:
                        keepReading = false;
                        break bronzeDropsField;
                    default:
                        break;
                    }
                }
                byteSource.endNested();
                break;
            }
            case END:
                keepReading = false;
                break;
            default:
                break;
            }
        }
        // After an END in the list, the string and end time are not read and keep their defaults.
        if (!keepReading) {
            return false;
        } else {
            // field gold10xGuarantee
            if (byteSource.available() != 0) {
                switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                case VALUE:
                    gold10xGuarantee = GameHelper.readString(byteSource);
                    break;
                case END:
                    // An END before either scalar field also ends reading with false. Reaching the
                    // end returns true, even when the source ran out and fields were skipped.
                    return false;
                default:
                    break;
                }
            }
            
            // field endTime
            if (byteSource.available() != 0) {
                switch (GruntFieldType.getValues()[readFieldType(16, byteSource) - 1]) {
                case VALUE:
                    endTime = GameHelper.readLong((InputStream) byteSource);
                    break;
                case END:
                    return false;
                default:
                    break;
                }
            }
            return true;
        }
    }

    /**
     * Reads the version 1 layout: an optional leading int 42, the drop count, each drop through
     * its own readFull, then the string and end time, each behind an int 42 marker. A missing or
     * wrong marker stops reading and leaves later fields as they were.
     */
    public final void readFull(ByteSource byteSource, boolean isV2GruntField) throws IOException {
        // With the flag set, the leading marker counts as already read.
        if (isV2GruntField || byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
            final int size = GameHelper.readInt(byteSource);
            // The count must lie between 0 and the bytes still available, which bounds the list
            // allocation; e.g. a count of 500 with 120 bytes left throws IOException before any
            // drop is created.
            if (size < 0 || size > byteSource.available()) {
                throw new IOException("Invalid bronzeDrops size " + size);
            }
            bronzeDrops = new ArrayList<RewardDrop>(size);
            for (int i = 0; i < size; i++) {
                final RewardDrop item = new RewardDrop();
                // Each drop gets the false flag, which in this class means the nested record reads
                // its own leading marker.
                item.readFull(byteSource, false);
                bronzeDrops.add(item);
            }
            // field gold10xGuarantee
            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                gold10xGuarantee = GameHelper.readString(byteSource);
                // field endTime
                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                    endTime = GameHelper.readLong((InputStream) byteSource);
                }
            }
        }
    }

    /**
     * Writes the layout readPayload reads. The byte 16 comes before the list and before each
     * scalar field. Inside the nested list, the count comes first, then four columns, each opened
     * with byte 16 and holding one value per drop in list order.
     */
    @Override
    public final void writeCompact(GruntOutputStream byteDestination) throws IOException {
        byteDestination.write(16);
        
        // field bronzeDrops
        byteDestination.beginNested();
        GameHelper.writeInt(byteDestination, bronzeDrops.size());
        byteDestination.write(16);
        for (final RewardDrop item : bronzeDrops) {
            // Enums are written as ordinals, which the reader maps back, using DEFAULT for any it
            // cannot index; each drop's itemType and resourceType must be non-null here.
            GameHelper.writeInt(byteDestination, item.itemType.ordinal());
        }
        byteDestination.write(16);
        for (final RewardDrop item : bronzeDrops) {
            GameHelper.writeInt(byteDestination, item.resourceType.ordinal());
        }
        
        byteDestination.write(16);
        for (final RewardDrop item : bronzeDrops) {
            GameHelper.writeInt(byteDestination, item.quantity);
        }
        
        byteDestination.write(16);
        for (final RewardDrop item : bronzeDrops) {
            GameHelper.writeBool(byteDestination, item.wasHeroDrop);
        }
        byteDestination.endNested();
        
        // field gold10xGuarantee
        byteDestination.write(16);
        GameHelper.writeString(byteDestination, gold10xGuarantee);
        
        // field endTime
        byteDestination.write(16);
        GameHelper.writeLong(byteDestination, endTime);
    }

    /**
     * Writes the layout readFull(source, false) reads: a marker, the count and each drop's full
     * form, then the marked string and end time.
     */
    @Override
    public final void writeFull(GruntOutputStream byteDestination) throws IOException {
        GameHelper.writeInt(byteDestination, 42);
        GameHelper.writeInt(byteDestination, bronzeDrops.size());
        for (final RewardDrop item : bronzeDrops) {
            item.writeFull(byteDestination);
        }
        
        // field gold10xGuarantee
        GameHelper.writeInt(byteDestination, 42);
        GameHelper.writeString(byteDestination, gold10xGuarantee);
        
        // field endTime
        GameHelper.writeInt(byteDestination, 42);
        GameHelper.writeLong(byteDestination, endTime);
    }
    
    @Override
    public String toString() {
        return "PossibleChestDrops [" + "bronzeDrops=" + bronzeDrops + ", gold10xGuarantee=" + gold10xGuarantee + ", endTime=" + endTime + "]";
    }

    /**
     * Defaults used when the wire leaves a field out are an empty list, an empty string and zero.
     * Both decoders replace the list with a new one whenever they reach it.
     */
    public List<RewardDrop> bronzeDrops = new ArrayList<RewardDrop>(0);
    public String gold10xGuarantee = "";
    public long endTime = 0;
}
