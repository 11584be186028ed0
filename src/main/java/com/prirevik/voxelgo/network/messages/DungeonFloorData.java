/*
 * Carries one dungeon floor (a seed, width and height, a cell byte array, a list of placed objects
 * and two floor flags) and converts it to and from two wire forms. The ByteSource constructor
 * reads the first byte to pick a form: 42 followed by three zero bytes selects the full form read
 * by readFull, '+' selects the tagged compact form read by readFields, and any other byte throws.
 * writeFull pairs with readFull, putting an int 42 before every field. writeCompact pairs with
 * readFields, putting a byte 16 before every field and sending the object list as one column per
 * object field. Each reader must consume fields in exactly the order its writer emits them.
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
import java.util.Iterator;
import java.util.List;

public final class DungeonFloorData extends Message {
    public long seed;
    public int width;
    public int height;
    /**
     * Raw cell bytes; both writers send cells.length ahead of the bytes, and the readers allocate
     * exactly that many bytes before filling them.
     */
    public byte[] cells;
    /**
     * Both writers call size() on this list and iterate it, so it must be non-null; the readers
     * replace it with a new list sized to the decoded count.
     */
    public List<DungeonObjectDataMessage> objects;
    public boolean bossFloor;
    public boolean tutorialFloor;

    /**
     * Starts with zeros, an empty array and an empty list, so a message can be written before any
     * field is set without dereferencing null.
     */
    public DungeonFloorData() {
        super("DungeonFloorData1");
        this.seed = 0L;
        this.width = 0;
        this.height = 0;
        this.cells = new byte[0];
        this.objects = new ArrayList<>(0);
        this.bossFloor = false;
        this.tutorialFloor = false;
    }

    /**
     * Every field is reset after super so that any field the stream ends before keeps a known
     * value; an empty source yields a V1 message holding only these defaults.
     */
    public DungeonFloorData(ByteSource bb2) throws IOException {
        super("DungeonFloorData1", bb2);
        this.seed = 0L;
        this.width = 0;
        this.height = 0;
        this.cells = new byte[0];
        this.objects = new ArrayList<>(0);
        this.bossFloor = false;
        this.tutorialFloor = false;
        if (bb2.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // The first byte chooses the decoder; it is consumed here, so neither reader sees it.
            int v = bb2.read();
            if (v == 42) {
                // The full-form marker is consumed here byte by byte, so readFull gets
                // markerConsumed=true and does not read it again; if any of the three bytes is
                // nonzero, no field is read and the defaults stay.
                if (bb2.read() == 0 && bb2.read() == 0 && bb2.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.readFull(bb2, true);
                }
            } else {
                if (v != '\u002b') {
                    throw new RuntimeException("Incompatable grunt version \'" + v + "\'");
                }

                // Compact form: the fields follow, each behind its own tag.
                this.readFields(bb2);
            }

        }
    }

    /**
     * Reads the compact form in writeCompact order. Before each field, readFieldType is given the
     * same 16 the writer emits, and its result minus one indexes GruntFieldType.getValues(). VALUE
     * reads the payload, END returns false at once and leaves the remaining fields at their
     * defaults, and any other type moves on to the next field without reading. When no bytes
     * remain, each later field is skipped the same way. The method returns true once every field
     * position has been passed without an END.
     */
    private boolean readFields(ByteSource bb2) throws IOException {
        if (bb2.available() != 0) {
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                // VALUE falls through into default, which only leaves the switch; END sits after
                // default but is still matched as its own case.
                case VALUE:
                    this.seed = GameHelper.readLong((InputStream) bb2);
                default:
                    break;
                case END:
                    return false;
            }
        }

        if (bb2.available() != 0) {
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                case VALUE:
                    this.width = GameHelper.readInt(bb2);
                default:
                    break;
                case END:
                    return false;
            }
        }

        if (bb2.available() != 0) {
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                case VALUE:
                    this.height = GameHelper.readInt(bb2);
                default:
                    break;
                case END:
                    return false;
            }
        }

        if (bb2.available() != 0) {
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                case VALUE:
                    // The size prefix fixes the array length before the cell bytes are read into
                    // it.
                    this.cells = new byte[GameHelper.readSize(bb2)];
                    bb2.read(this.cells);
                default:
                    break;
                case END:
                    return false;
            }
        }

        // Cleared when END is met at the objects tag or inside its columns; the method then
        // returns false without reading bossFloor or tutorialFloor.
        boolean checkForRequiredFields = true;
        if (bb2.available() != 0) {
            objectsField:
            switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                case VALUE:
                    // writeCompact opens a nested section right after the objects tag, so the
                    // reader must open it at the same point before reading the count.
                    bb2.beginNested();
                    int objectsCount = GameHelper.readSize(bb2);
                    this.objects = new ArrayList<>(objectsCount);

                    // Empty holders are made first because each following column fills one field
                    // across all of them in list order; with a count of 0 the column loops read
                    // nothing, but their tags are still consumed.
                    for (int i = 0; i < objectsCount; ++i) {
                        DungeonObjectDataMessage objectsDataHolder = new DungeonObjectDataMessage();
                        this.objects.add(objectsDataHolder);
                    }

                    // The objects are sent column by column: one list per field.
                    Iterator iterator;
                    if (bb2.available() != 0) {
                        switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                            case VALUE:
                                iterator = this.objects.iterator();

                                while (iterator.hasNext()) {
                                    DungeonObjectDataMessage objectsDataHolder = (DungeonObjectDataMessage) iterator.next();
                                    int objectsType = GameHelper.readInt(bb2);
                                    // An ordinal outside DungeonObjectType.getValues() becomes
                                    // DEFAULT instead of throwing; with four enum values, for
                                    // example, 4 or -1 maps to DEFAULT while 3 keeps the last
                                    // value.
                                    objectsDataHolder.type = objectsType >= 0 && objectsType < DungeonObjectType.getValues().length ? DungeonObjectType.getValues()[objectsType] : DungeonObjectType.DEFAULT;
                                }
                                break;
                            case END:
                                // END here leaves this and the later columns at the holders'
                                // defaults, and the labeled break ends the whole objects field.
                                checkForRequiredFields = false;
                                break objectsField;
                            default:
                                break;
                        }
                    }

                    if (bb2.available() != 0) {
                        switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                            case VALUE:
                                iterator = this.objects.iterator();

                                while (iterator.hasNext()) {
                                    DungeonObjectDataMessage objectsDataHolder = (DungeonObjectDataMessage) iterator.next();
                                    objectsDataHolder.location = GameHelper.readInt(bb2);
                                }
                                break;
                            case END:
                                checkForRequiredFields = false;
                                break objectsField;
                            default:
                                break;
                        }
                    }

                    if (bb2.available() != 0) {
                        switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                            case VALUE:
                                iterator = this.objects.iterator();

                                while (iterator.hasNext()) {
                                    DungeonObjectDataMessage objectsDataHolder = (DungeonObjectDataMessage) iterator.next();
                                    objectsDataHolder.disabled = GameHelper.readBool(bb2);
                                }
                                break;
                            case END:
                                checkForRequiredFields = false;
                                break objectsField;
                            default:
                                break;
                        }
                    }

                    if (bb2.available() != 0) {
                        switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                            case VALUE:
                                iterator = this.objects.iterator();

                                while (iterator.hasNext()) {
                                    DungeonObjectDataMessage objectsDataHolder = (DungeonObjectDataMessage) iterator.next();
                                    objectsDataHolder.subtype = GameHelper.readInt(bb2);
                                }
                                break;
                            case END:
                                checkForRequiredFields = false;
                                break objectsField;
                            default:
                                break;
                        }
                    }

                    if (bb2.available() != 0) {
                        switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                            case VALUE:
                                iterator = this.objects.iterator();

                                while (iterator.hasNext()) {
                                    DungeonObjectDataMessage objectsDataHolder = (DungeonObjectDataMessage) iterator.next();
                                    objectsDataHolder.seed = GameHelper.readLong((InputStream) bb2);
                                }
                                break;
                            case END:
                                checkForRequiredFields = false;
                                break objectsField;
                            default:
                                break;
                        }
                    }

                    // Closes the nested section once all five columns have been handled.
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
                        this.bossFloor = GameHelper.readBool(bb2);
                    default:
                        break;
                    case END:
                        return false;
                }
            }

            if (bb2.available() != 0) {
                switch (GruntFieldType.getValues()[this.readFieldType(16, bb2) - 1]) {
                    case VALUE:
                        this.tutorialFloor = GameHelper.readBool(bb2);
                    default:
                        break;
                    case END:
                        return false;
                }
            }

            return true;
        }
    }

    /**
     * Reads the full form that writeFull produces. Every field is preceded by an int 42, and
     * reading stops at the first field whose marker is missing, is not 42 or lies past the end;
     * that field and all later ones keep their defaults. markerConsumed=true skips the check for
     * the first marker, which the ByteSource constructor has already read.
     */
    public final void readFull(ByteSource bb2, boolean markerConsumed) throws IOException {
        if (markerConsumed || bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
            this.seed = GameHelper.readLong((InputStream) bb2);
            if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                this.width = GameHelper.readInt(bb2);
                if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                    this.height = GameHelper.readInt(bb2);
                    if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                        this.cells = new byte[GameHelper.readSize(bb2)];
                        bb2.read(this.cells);
                        if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                            // The objects are read row by row: each one decodes itself through its
                            // own readFull, passed false, matching writeFull, which writes each
                            // object through its own writeFull.
                            int count = GameHelper.readSize(bb2);
                            this.objects = new ArrayList(count);

                            for (int i = 0; i < count; ++i) {
                                DungeonObjectDataMessage object = new DungeonObjectDataMessage();
                                object.readFull(bb2, false);
                                this.objects.add(object);
                            }

                            if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                                this.bossFloor = GameHelper.readBool(bb2);
                                if (bb2.available() != 0 && GameHelper.readInt(bb2) == 42) {
                                    this.tutorialFloor = GameHelper.readBool(bb2);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the compact form that readFields decodes: a byte 16 goes before every top-level field
     * and before each object column. The objects sit in a nested section as their count followed
     * by five columns (types, locations, disabled flags, subtypes, seeds), each covering all
     * objects in list order. For objects A and B, the types go out as A then B, then the locations
     * as A then B, and so on.
     */
    @Override
    public final void writeCompact(GruntOutputStream bb2) throws IOException {
        bb2.write(16);
        GameHelper.writeLong(bb2, this.seed);
        bb2.write(16);
        GameHelper.writeInt(bb2, this.width);
        bb2.write(16);
        GameHelper.writeInt(bb2, this.height);
        bb2.write(16);
        // The length precedes the bytes so that readFields can size its array.
        GameHelper.writeInt(bb2, this.cells.length);
        bb2.write(this.cells);
        bb2.write(16);
        bb2.beginNested();
        GameHelper.writeInt(bb2, this.objects.size());
        bb2.write(16);
        Iterator iterator = this.objects.iterator();

        DungeonObjectDataMessage object;
        while (iterator.hasNext()) {
            object = (DungeonObjectDataMessage) iterator.next();
            // Types travel as ordinal(), so a null type throws here, and reordering
            // DungeonObjectType changes which constant readers decode.
            GameHelper.writeInt(bb2, object.type.ordinal());
        }

        bb2.write(16);
        iterator = this.objects.iterator();

        while (iterator.hasNext()) {
            object = (DungeonObjectDataMessage) iterator.next();
            GameHelper.writeInt(bb2, object.location);
        }

        bb2.write(16);
        iterator = this.objects.iterator();

        while (iterator.hasNext()) {
            object = (DungeonObjectDataMessage) iterator.next();
            GameHelper.writeBool(bb2, object.disabled);
        }

        bb2.write(16);
        iterator = this.objects.iterator();

        while (iterator.hasNext()) {
            object = (DungeonObjectDataMessage) iterator.next();
            GameHelper.writeInt(bb2, object.subtype);
        }

        bb2.write(16);
        iterator = this.objects.iterator();

        while (iterator.hasNext()) {
            object = (DungeonObjectDataMessage) iterator.next();
            GameHelper.writeLong(bb2, object.seed);
        }

        // Closes the section opened before the count; the two floor flags follow outside it.
        bb2.endNested();
        bb2.write(16);
        GameHelper.writeBool(bb2, this.bossFloor);
        bb2.write(16);
        GameHelper.writeBool(bb2, this.tutorialFloor);
    }

    /**
     * Writes the full form readFull expects: an int 42 before each field, the cells length before
     * the cell bytes, and the object count before each object's own full form.
     */
    @Override
    public final void writeFull(GruntOutputStream bb2) throws IOException {
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeLong(bb2, this.seed);
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.width);
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.height);
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.cells.length);
        bb2.write(this.cells);
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeInt(bb2, this.objects.size());
        Iterator iterator = this.objects.iterator();

        while (iterator.hasNext()) {
            DungeonObjectDataMessage object = (DungeonObjectDataMessage) iterator.next();
            object.writeFull(bb2);
        }

        GameHelper.writeInt(bb2, 42);
        GameHelper.writeBool(bb2, this.bossFloor);
        GameHelper.writeInt(bb2, 42);
        GameHelper.writeBool(bb2, this.tutorialFloor);
    }

    @Override
    public final String toString() {
        String fields = "seed=" + this.seed;
        fields = fields + ", width=" + this.width;
        fields = fields + ", height=" + this.height;
        // Arrays.toString prints the cell values rather than the array's identity; objects prints
        // through the list, which shows each element's own toString.
        fields = fields + ", cells=" + java.util.Arrays.toString(this.cells);
        fields = fields + ", objects=" + this.objects;
        fields = fields + ", bossFloor=" + this.bossFloor;
        fields = fields + ", tutorialFloor=" + this.tutorialFloor;
        return "DungeonFloorData [" + fields + "]";
    }
}
