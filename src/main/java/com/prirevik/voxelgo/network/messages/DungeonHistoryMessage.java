/*
 * Carries a list of per-floor dungeon logs and converts it to and from two byte layouts.
 * writeCompact lays the list out column by column: a count, then one column per scalar field
 * across all logs, then a nested block of per-log drop counts followed by one column per drop
 * field flattened across all logs, and finally the trap column. writeFull instead writes an int
 * 42, the count and each log's own full encoding one after another. The source constructor picks
 * the decoder from the first byte, 42 for readFull and 43 for readFields, and readFields must
 * consume columns in exactly the order writeCompact emits them.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.util.ArrayList;

public class DungeonHistoryMessage extends com.prirevik.grunt.core.Message {

    /**
     * Each write(16) is a field header placed before one column and matched by one
     * readFieldType(16, ...) call in readFields; the outer beginNested/endNested pair encloses
     * every column, and an inner pair wraps the drop data.
     */
    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws java.io.IOException {
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        // The count goes first so a reader can create every DungeonFloorLogData object up front
        // and then fill them column by column.
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.logs.size());
        gruntOutputStream.write(16);
        // Columnar layout: with three logs this writes the floorNumber of log 0, 1 and 2 back to
        // back, and each following column repeats the same log order, so every scalar column holds
        // exactly logs.size() values.
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, dungeonhistorymessage_field.floorNumber);
        }
        gruntOutputStream.write(16);
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, dungeonhistorymessage_field.percentCompletion);
        }
        gruntOutputStream.write(16);
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, dungeonhistorymessage_field.enemiesDefeated);
        }
        gruntOutputStream.write(16);
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, dungeonhistorymessage_field.bossesDefeated);
        }
        gruntOutputStream.write(16);
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, dungeonhistorymessage_field.objectsFound);
        }
        gruntOutputStream.write(16);
        // The drop block opens with one drop count per log; these counts are what let a reader
        // split the flattened drop columns that follow back into per-log lists.
        gruntOutputStream.beginNested();
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, dungeonhistorymessage_field.collectedItems.size());
        }
        gruntOutputStream.write(16);
        // Drop columns are flattened across logs in log order: if log 0 has 2 drops and log 1 has
        // 1, the counts column holds 2 then 1 and this column holds three ordinals, the first two
        // for log 0 and the last for log 1.
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            for (com.prirevik.voxelgo.network.messages.RewardDrop rewarddrop_field : dungeonhistorymessage_field.collectedItems) {
                // Enums travel as ordinals, so reordering ItemType or ResourceType changes what
                // already-encoded values decode to.
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, rewarddrop_field.itemType.ordinal());
            }
        }
        gruntOutputStream.write(16);
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            for (com.prirevik.voxelgo.network.messages.RewardDrop rewarddrop_field : dungeonhistorymessage_field.collectedItems) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, rewarddrop_field.resourceType.ordinal());
            }
        }
        gruntOutputStream.write(16);
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            for (com.prirevik.voxelgo.network.messages.RewardDrop rewarddrop_field : dungeonhistorymessage_field.collectedItems) {
                com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, rewarddrop_field.quantity);
            }
        }
        gruntOutputStream.write(16);
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            for (com.prirevik.voxelgo.network.messages.RewardDrop rewarddrop_field : dungeonhistorymessage_field.collectedItems) {
                com.prirevik.common.serial.GameHelper.writeBool(gruntOutputStream, rewarddrop_field.wasHeroDrop);
            }
        }
        gruntOutputStream.endNested();
        // trapsFound comes after the drop block has been closed, so the reader must take it only
        // after leaving its inner nested section.
        gruntOutputStream.write(16);
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, dungeonhistorymessage_field.trapsFound);
        }
        gruntOutputStream.endNested();
    }

    /**
     * The full form starts with the int 42 that the source constructor detects, then the count,
     * then each log's own writeFull output, one whole log after another rather than column by
     * column.
     */
    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream gruntOutputStream) throws java.io.IOException {
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(gruntOutputStream, this.logs.size());
        for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
            dungeonhistorymessage_field.writeFull(gruntOutputStream);
        }
    }

    /**
     * Decoding never merges into this list: readFields and readFull both assign a new list sized
     * from the encoded count.
     */
    public java.util.List<com.prirevik.voxelgo.network.messages.DungeonFloorLogData> logs   = new java.util.ArrayList<com.prirevik.voxelgo.network.messages.DungeonFloorLogData>(0);

    /**
     * Builds an empty message; with no logs, writeCompact still emits every header and nesting
     * marker around a zero count and empty columns.
     */
    public DungeonHistoryMessage() {
        super("DungeonHistory1");
    }

    /**
     * An empty source yields a V1 message with an empty logs list. Otherwise the first byte
     * selects the layout: 42 followed by three zero bytes means the full form, 43 means the
     * compact form, and any other value throws RuntimeException.
     */
    public DungeonHistoryMessage(com.prirevik.grunt.core.io.ByteSource source) throws java.io.IOException {
        super("DungeonHistory1", source);
        if ( source.available() == 0 ) {
            this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
        } else {
            int grunt_v = source.read();
            if (grunt_v == 42) {
                // If any of the three bytes after 42 is non-zero, nothing more is read and
                // setVersion is not called, so logs stays empty.
                if ((source.read() == 0) && (source.read() == 0) && (source.read() == 0)) {
                    this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                    readFull(source, true);
                }
            }
            else if (grunt_v == 43) {
                // The boolean returned by readFields, false when a header of 3 stops reading, is
                // not checked here; an early stop just leaves later columns at their defaults.
                readFields(source);
            } else {
                throw new java.lang.RuntimeException("Incompatable grunt version '"+grunt_v+"'");
            }
        }
    }

    // readFieldHeader: 1 means the field follows, 3 means stop reading
    private boolean readFields(com.prirevik.grunt.core.io.ByteSource source) throws java.io.IOException {
        // Each block first checks available(), so a stream that runs out early leaves the
        // remaining fields of every preallocated log at whatever DungeonFloorLogData's constructor
        // gave them. Returns false when a header of 3 stops reading and true otherwise.
        if (source.available() != 0) {
            // Header 1 means the whole logs section follows; a header other than 1 or 3 reads
            // nothing for the section, so logs keeps its current list and the method returns true.
            switch( readFieldType( 16, source ) ) {
                case 1: {
                    source.beginNested();
                    int numFields = com.prirevik.common.serial.GameHelper.readSize(source);
                    // All logs are created before any column is read because each column loop
                    // below walks this list; a count of 0 makes every later column loop read
                    // nothing.
                    this.logs = new ArrayList<DungeonFloorLogData>(numFields);
                    for (int i = 0; i < numFields; i++) {
                        DungeonFloorLogData dungeonhistorymessage_field = new com.prirevik.voxelgo.network.messages.DungeonFloorLogData();
                        this.logs.add(dungeonhistorymessage_field);
                    }
                    // Columns are read strictly in writeCompact's order; swapping two of these
                    // blocks would, for example, put percentCompletion values into floorNumber.
                    if (source.available() != 0) {
                        switch( readFieldType( 16, source ) ) {
                            case 1: {
                                for (com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                    dungeonhistorymessage_field.floorNumber = com.prirevik.common.serial.GameHelper.readInt(source);
                                }
                                break;
                            }
                            case 3: {
                                return false;
                            }
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch( readFieldType( 16, source ) ) {
                            case 1: {
                                for (com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                    dungeonhistorymessage_field.percentCompletion = com.prirevik.common.serial.GameHelper.readInt(source);
                                }
                                break;
                            }
                            case 3: {
                                return false;
                            }
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch( readFieldType( 16, source ) ) {
                            case 1: {
                                for (com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                    dungeonhistorymessage_field.enemiesDefeated = com.prirevik.common.serial.GameHelper.readInt(source);
                                }
                                break;
                            }
                            case 3: {
                                return false;
                            }
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch( readFieldType( 16, source ) ) {
                            case 1: {
                                for (com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                    dungeonhistorymessage_field.bossesDefeated = com.prirevik.common.serial.GameHelper.readInt(source);
                                }
                                break;
                            }
                            case 3: {
                                return false;
                            }
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch( readFieldType( 16, source ) ) {
                            case 1: {
                                for (com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                    dungeonhistorymessage_field.objectsFound = com.prirevik.common.serial.GameHelper.readInt(source);
                                }
                                break;
                            }
                            case 3: {
                                return false;
                            }
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch( readFieldType( 16, source ) ) {
                            case 1: {
                                source.beginNested();
                                for (final com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                    // Reads one drop count per log and fills that log's new
                                    // collectedItems with that many empty RewardDrop objects; the
                                    // flattened drop columns below rely on these counts to know
                                    // how many values belong to each log.
                                    int numFields_$field = com.prirevik.common.serial.GameHelper.readSize(source);
                                    dungeonhistorymessage_field.collectedItems = new ArrayList<RewardDrop>(numFields_$field);
                                    for (int i = 0; i < numFields_$field; i++) {
                                        RewardDrop rewarddrop_field = new com.prirevik.voxelgo.network.messages.RewardDrop();
                                        dungeonhistorymessage_field.collectedItems.add(rewarddrop_field);
                                    }
                                }
                                if (source.available() != 0) {
                                    switch( readFieldType( 16, source ) ) {
                                        case 1: {
                                            for (com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                                for (com.prirevik.voxelgo.network.messages.RewardDrop rewarddrop_field : dungeonhistorymessage_field.collectedItems) {
                                                    int itemType_nesting_ordinal = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Ordinals outside 0 to length-1 fall back to
                                                    // ItemType.DEFAULT instead of throwing: with n
                                                    // constants, both -1 and n decode as DEFAULT.
                                                    rewarddrop_field.itemType = itemType_nesting_ordinal >= 0 && itemType_nesting_ordinal < com.prirevik.voxelgo.network.messages.ItemType.getValues().length ? com.prirevik.voxelgo.network.messages.ItemType.getValues()[itemType_nesting_ordinal] : com.prirevik.voxelgo.network.messages.ItemType.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case 3: {
                                            return false;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch( readFieldType( 16, source ) ) {
                                        case 1: {
                                            for (com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                                for (com.prirevik.voxelgo.network.messages.RewardDrop rewarddrop_field : dungeonhistorymessage_field.collectedItems) {
                                                    int resourceType_nesting_ordinal = com.prirevik.common.serial.GameHelper.readInt(source);
                                                    // Same bounds rule as itemType, falling back to
                                                    // ResourceType.DEFAULT for any out-of-range ordinal.
                                                    rewarddrop_field.resourceType = resourceType_nesting_ordinal >= 0 && resourceType_nesting_ordinal < com.prirevik.voxelgo.network.messages.ResourceType.getValues().length ? com.prirevik.voxelgo.network.messages.ResourceType.getValues()[resourceType_nesting_ordinal] : com.prirevik.voxelgo.network.messages.ResourceType.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case 3: {
                                            return false;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch( readFieldType( 16, source ) ) {
                                        case 1: {
                                            for (com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                                for (com.prirevik.voxelgo.network.messages.RewardDrop rewarddrop_field : dungeonhistorymessage_field.collectedItems) {
                                                    rewarddrop_field.quantity = com.prirevik.common.serial.GameHelper.readInt(source);
                                                }
                                            }
                                            break;
                                        }
                                        case 3: {
                                            return false;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch( readFieldType( 16, source ) ) {
                                        case 1: {
                                            for (com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                                for (com.prirevik.voxelgo.network.messages.RewardDrop rewarddrop_field : dungeonhistorymessage_field.collectedItems) {
                                                    // Last drop column, matching the writeBool column
                                                    // that writeCompact writes just before closing the
                                                    // drop block.
                                                    rewarddrop_field.wasHeroDrop = com.prirevik.common.serial.GameHelper.readBool(source);
                                                }
                                            }
                                            break;
                                        }
                                        case 3: {
                                            return false;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                // Leaves the drop section so the trapsFound header is read at the
                                // outer nesting level, where writeCompact wrote it.
                                source.endNested();
                                break;
                            }
                            case 3: {
                                return false;
                            }
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch( readFieldType( 16, source ) ) {
                            case 1: {
                                for (com.prirevik.voxelgo.network.messages.DungeonFloorLogData dungeonhistorymessage_field : this.logs) {
                                    // trapsFound is read last because writeCompact emits it after
                                    // the drop block.
                                    dungeonhistorymessage_field.trapsFound = com.prirevik.common.serial.GameHelper.readInt(source);
                                }
                                break;
                            }
                            case 3: {
                                return false;
                            }
                            default:
                                break;
                        }
                    }
                    // Closes the outer section opened right after the logs header.
                    source.endNested();
                    break;
                }
                case 3: {
                    return false;
                }
                default:
                    break;
            }
        }
        return true;
    }
    /**
     * Reads the count, then decodes each log with its own readFull, passing false, and appends it
     * in stream order; the count fixes how many logs are read.
     */
    private void readFull(com.prirevik.grunt.core.io.ByteSource source, boolean primitive) throws java.io.IOException {
        int numFields = com.prirevik.common.serial.GameHelper.readSize(source);
        this.logs = new ArrayList<DungeonFloorLogData>(numFields);
        for (int i = 0; i < numFields; i++) {
            DungeonFloorLogData dungeonhistorymessage_field = new com.prirevik.voxelgo.network.messages.DungeonFloorLogData();
            dungeonhistorymessage_field.readFull(source, false);
            this.logs.add(dungeonhistorymessage_field);
        }
    }

    @java.lang.Override
    public java.lang.String toString() {
        // The list part is printed by the list's own toString, which shows each
        // DungeonFloorLogData through its toString.
        java.lang.String result = "";
        {
            result += "logs=" + (this.logs);
        }
        return "DungeonHistory [" + result + "]";
    }
}
