/*
 * Carries the summary of one dungeon floor (floor number, completion, counts of defeated enemies
 * and bosses, objects and traps found, and the collected reward drops) and converts it to and from
 * two wire forms. The ByteSource constructor picks the form from the first byte: 42 plus three
 * zero bytes for the full form handled by readFull, '+' for the compact form handled by
 * readFields, and anything else throws. writeFull emits an int 42 before each field and writes
 * each drop in its own full form. writeCompact emits a byte 16 before each field and sends the
 * drops as one column per drop field inside a nested section. Each reader relies on the exact
 * field order of its writer.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DungeonFloorLogData extends Message {
    public int floorNumber;
    public int percentCompletion;
    public int enemiesDefeated;
    public int bossesDefeated;
    public int objectsFound;
    /**
     * Both writers iterate and size this list, so it must be non-null; the readers replace it with
     * a list sized to the decoded count.
     */
    public List<RewardDrop> collectedItems;
    public int trapsFound;

    /**
     * Zero counters and an empty list let a message be written before anything is filled in.
     */
    public DungeonFloorLogData() {
        super("DungeonFloorLogData1");
        this.floorNumber = 0;
        this.percentCompletion = 0;
        this.enemiesDefeated = 0;
        this.bossesDefeated = 0;
        this.objectsFound = 0;
        this.collectedItems = new ArrayList<>(0);
        this.trapsFound = 0;
    }

    /**
     * Fields are reset after super so that anything the stream ends before keeps these defaults;
     * an empty source yields a V1 message with zero counters and no drops.
     */
    public DungeonFloorLogData(ByteSource bb2) throws IOException {
        super("DungeonFloorLogData1", bb2);
        this.floorNumber = 0;
        this.percentCompletion = 0;
        this.enemiesDefeated = 0;
        this.bossesDefeated = 0;
        this.objectsFound = 0;
        this.collectedItems = new ArrayList<>(0);
        this.trapsFound = 0;
        if (bb2.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int v = bb2.read();
            if (v == 42) {
                // These three bytes finish the full-form marker, so readFull is called with
                // markerConsumed=true; if any of them is nonzero, nothing more is read and the
                // defaults stay.
                if (bb2.read() == 0 && bb2.read() == 0 && bb2.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.readFull(bb2, true);
                }
            } else {
                // Only '+' is accepted for the compact form; the offending byte value goes into
                // the exception message.
                if (v != '\u002b') {
                    throw new RuntimeException("Incompatable grunt version \'" + v + "\'");
                }

                this.readFields(bb2);
            }

        }
    }

    /**
     * Decodes the compact form in writeCompact order. Each tag comes from readFieldType with the
     * writer's 16, and one is subtracted to index GruntFieldType.getValues(). VALUE reads the
     * payload, END returns false and leaves later fields at their defaults, and any other type
     * skips that field. Once the source is empty, every remaining field is skipped.
     */
    private boolean readFields(ByteSource bb2) throws IOException {
        if (bb2.available() != 0) {
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                // VALUE falls through to default only to leave the switch; END is still its own
                // case.
                case VALUE:
                    this.floorNumber = GameHelper.readInt(bb2);
                default:
                    break;
                case END:
                    return false;
            }
        }

        if (bb2.available() != 0) {
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                case VALUE:
                    this.percentCompletion = GameHelper.readInt(bb2);
                default:
                    break;
                case END:
                    return false;
            }
        }

        if (bb2.available() != 0) {
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                case VALUE:
                    this.enemiesDefeated = GameHelper.readInt(bb2);
                default:
                    break;
                case END:
                    return false;
            }
        }

        if (bb2.available() != 0) {
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                case VALUE:
                    this.bossesDefeated = GameHelper.readInt(bb2);
                default:
                    break;
                case END:
                    return false;
            }
        }

        if (bb2.available() != 0) {
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                case VALUE:
                    this.objectsFound = GameHelper.readInt(bb2);
                default:
                    break;
                case END:
                    return false;
            }
        }

        // Cleared by END at the collectedItems tag or inside its columns, which makes the method
        // return false before trapsFound is read.
        boolean checkForRequiredFields = true;
        if (bb2.available() != 0) {
            collectedItemsField:
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                case VALUE:
                    // The drop columns sit in the nested section writeCompact opens after this
                    // field's tag, so it is opened here before the count is read.
                    bb2.beginNested();
                    int collectedItemsCount = GameHelper.readSize(bb2);
                    this.collectedItems = new ArrayList<>(collectedItemsCount);

                    // Placeholders come first because each column sets one field across every drop
                    // in list order; a count of 0 leaves every column loop empty, though each
                    // column's tag is still read.
                    for (int i = 0; i < collectedItemsCount; ++i) {
                        RewardDrop collectedItemsDataHolder = new RewardDrop();
                        this.collectedItems.add(collectedItemsDataHolder);
                    }

                    // The items are sent column by column: one list per field.
                    if (bb2.available() != 0) {
                        switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                            case VALUE:
                                for (RewardDrop collectedItemsDataHolder : this.collectedItems) {
                                    int itemTypes = GameHelper.readInt(bb2);
                                    // An itemType ordinal outside ItemType.getValues() becomes
                                    // ItemType.DEFAULT; with three values, for example, 3 maps to
                                    // DEFAULT while 2 keeps the last value.
                                    collectedItemsDataHolder.itemType = itemTypes >= 0 && itemTypes < ItemType.getValues().length ? ItemType.getValues()[itemTypes] : ItemType.DEFAULT;
                                }
                                break;
                            case END:
                                // END inside the section leaves this and later columns at the
                                // drops' defaults, and the labeled break ends the whole field.
                                checkForRequiredFields = false;
                                break collectedItemsField;
                            default:
                                break;
                        }
                    }

                    if (bb2.available() != 0) {
                        switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                            case VALUE:
                                for (RewardDrop collectedItemsDataHolder : this.collectedItems) {
                                    int resourceTypes = GameHelper.readInt(bb2);
                                    // The same bounds rule applies to resourceType: an
                                    // out-of-range or negative ordinal becomes
                                    // ResourceType.DEFAULT.
                                    collectedItemsDataHolder.resourceType = resourceTypes >= 0 && resourceTypes < ResourceType.getValues().length ? ResourceType.getValues()[resourceTypes] : ResourceType.DEFAULT;
                                }
                                break;
                            case END:
                                checkForRequiredFields = false;
                                break collectedItemsField;
                            default:
                                break;
                        }
                    }

                    if (bb2.available() != 0) {
                        switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                            case VALUE:
                                for (RewardDrop collectedItemsDataHolder : this.collectedItems) {
                                    collectedItemsDataHolder.quantity = GameHelper.readInt(bb2);
                                }
                                break;
                            case END:
                                checkForRequiredFields = false;
                                break collectedItemsField;
                            default:
                                break;
                        }
                    }

                    if (bb2.available() != 0) {
                        switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                            case VALUE:
                                for (RewardDrop collectedItemsDataHolder : this.collectedItems) {
                                    collectedItemsDataHolder.wasHeroDrop = GameHelper.readBool(bb2);
                                }
                                break;
                            case END:
                                checkForRequiredFields = false;
                                break collectedItemsField;
                            default:
                                break;
                        }
                    }

                    // Closes the nested section after the four drop columns.
                    bb2.endNested();
                    break;
                case END:
                    checkForRequiredFields = false;
                    break;
                default:
                    break;
            }
        }

        if (!checkForRequiredFields) {
            return false;
        } else {
            if (bb2.available() != 0) {
                switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                    case VALUE:
                        this.trapsFound = GameHelper.readInt(bb2);
                    // For trapsFound, VALUE falls through here, so both VALUE and other types
                    // return true; only END returns false. With no bytes left, trapsFound stays 0
                    // and true is returned.
                    default:
                        return true;
                    case END:
                        return false;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * Reads the full form written by writeFull: each field is preceded by an int 42, and the first
     * missing, wrong or past-the-end marker stops reading, leaving that field and every later one
     * at its default. markerConsumed=true skips the first marker, which the constructor has
     * already read.
     */
    public final void readFull(ByteSource bb2, boolean markerConsumed) throws IOException {
        if (markerConsumed || bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
            this.floorNumber = GameHelper.readInt(bb2);
            if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                this.percentCompletion = GameHelper.readInt(bb2);
                if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                    this.enemiesDefeated = GameHelper.readInt(bb2);
                    if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                        this.bossesDefeated = GameHelper.readInt(bb2);
                        if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                            this.objectsFound = GameHelper.readInt(bb2);
                            if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                                // The drops are read row by row, each through its own readFull
                                // with false, in the order writeFull wrote them through each
                                // drop's writeFull.
                                int count = GameHelper.readSize(bb2);
                                this.collectedItems = new ArrayList(count);

                                for (int i = 0; i < count; ++i) {
                                    RewardDrop item = new RewardDrop();
                                    item.readFull(bb2, false);
                                    this.collectedItems.add(item);
                                }

                                if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                                    this.trapsFound = GameHelper.readInt(bb2);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the compact form that readFields decodes: a byte 16 before each counter, before the
     * collectedItems field, and before each of its four columns. Inside the nested section come
     * the drop count, then item types, resource types, quantities and hero-drop flags, each column
     * covering all drops in list order. For drops A and B, that is itemType A, itemType B,
     * resourceType A, resourceType B, and so on.
     */
    @Override
    public final void writeCompact(GruntOutputStream bb2) throws IOException {
        bb2.write(16);
        GameHelper.writeInt(bb2, this.floorNumber);
        bb2.write(16);
        GameHelper.writeInt(bb2, this.percentCompletion);
        bb2.write(16);
        GameHelper.writeInt(bb2, this.enemiesDefeated);
        bb2.write(16);
        GameHelper.writeInt(bb2, this.bossesDefeated);
        bb2.write(16);
        GameHelper.writeInt(bb2, this.objectsFound);
        bb2.write(16);
        bb2.beginNested();
        GameHelper.writeInt(bb2, this.collectedItems.size());
        bb2.write(16);
        Iterator iterator = this.collectedItems.iterator();

        RewardDrop item;
        while (iterator.hasNext()) {
            item = (RewardDrop) iterator.next();
            // Enum values travel as ordinal(), so a null itemType or resourceType throws, and
            // reordering either enum changes which constant readers decode.
            GameHelper.writeInt(bb2, item.itemType.ordinal());
        }

        bb2.write(16);
        iterator = this.collectedItems.iterator();

        while (iterator.hasNext()) {
            item = (RewardDrop) iterator.next();
            GameHelper.writeInt(bb2, item.resourceType.ordinal());
        }

        bb2.write(16);
        iterator = this.collectedItems.iterator();

        while (iterator.hasNext()) {
            item = (RewardDrop) iterator.next();
            GameHelper.writeInt(bb2, item.quantity);
        }

        bb2.write(16);
        iterator = this.collectedItems.iterator();

        while (iterator.hasNext()) {
            item = (RewardDrop) iterator.next();
            GameHelper.writeBool(bb2, item.wasHeroDrop);
        }

        // Closes the section opened before the count; trapsFound follows outside it.
        bb2.endNested();
        bb2.write(16);
        GameHelper.writeInt(bb2, this.trapsFound);
    }

    /**
     * Writes the full form readFull expects: an int 42 before each field, and the drop count
     * before each drop's own full form.
     */
    @Override
    public final void writeFull(GruntOutputStream bb2) throws IOException {
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.floorNumber);
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.percentCompletion);
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.enemiesDefeated);
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.bossesDefeated);
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.objectsFound);
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.collectedItems.size());
        Iterator iterator = this.collectedItems.iterator();

        while (iterator.hasNext()) {
            RewardDrop item = (RewardDrop) iterator.next();
            item.writeFull(bb2);
        }

        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.trapsFound);
    }

    /**
     * collectedItems prints through the list's toString, which shows each drop through its own
     * toString.
     */
    @Override
    public final String toString() {
        String fields = "floorNumber=" + this.floorNumber;
        fields = fields + ", percentCompletion=" + this.percentCompletion;
        fields = fields + ", enemiesDefeated=" + this.enemiesDefeated;
        fields = fields + ", bossesDefeated=" + this.bossesDefeated;
        fields = fields + ", objectsFound=" + this.objectsFound;
        fields = fields + ", collectedItems=" + this.collectedItems;
        fields = fields + ", trapsFound=" + this.trapsFound;
        return "DungeonFloorLogData [" + fields + "]";
    }
}
