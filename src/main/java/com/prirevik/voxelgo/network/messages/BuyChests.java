/*
 * Serializes a chest purchase: the chest type, how many chests, their cost, the item used, a list
 * of reward drops and a nested ActionCost. The ByteSource constructor chooses between the tagged
 * reader and the full reader from the lead byte. Both readers fill the six fields in the same
 * order in which writeCompact and writeFull emit them. Enums travel as their ordinal ints. The
 * list travels as a count followed by nested elements, and each element is read with its own
 * ByteSource constructor and written with writeFull.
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
import java.util.List;

/**
 * Buys and opens chests: the drops already rolled on the client travel with the request, so the
 * server grants what the client shows.
 */
public final class BuyChests extends Message {

    public ChestType chestType = ChestType.DEFAULT;

    public int count = 0;

    public int cost = 0;

    public ItemType usedItem = ItemType.DEFAULT;

    public List<RewardDrop> rewardDrops = new ArrayList<RewardDrop>(0);

    public ActionCost specialEvents = new ActionCost();

    public BuyChests() {
        super("BuyChests1");
    }

    public BuyChests(final ByteSource src) throws IOException {
        super("BuyChests1", src);
        // An empty source gives a V1 message with DEFAULT enums, zero counts, an empty drop list
        // and a fresh ActionCost.
        if (src.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        final int b0 = src.read();
        // The lead byte 42 plus three zero bytes stands for the first full marker, so readFull
        // skips its own header check. A nonzero byte among the three returns with every field at
        // its default and no version set.
        if (b0 == 42) {
            if (src.read() != 0 || src.read() != 0 || src.read() != 0) {
                return;
            }
            setVersion(ProtocolVersion.V1);
            readFull(src, true);
            return;
        }
        // Any lead byte other than 42 or 43 throws a RuntimeException that names the byte.
        if (b0 != 43) {
            throw new RuntimeException("Incompatable grunt version '" + b0 + "'");
        }
        // The result of readCompact is ignored here, so an END tag mid-body simply leaves the
        // later fields as they were.
        readCompact(src);
    }

    /**
     * Reads the tagged body, field by field in declaration order; END stops early and returns
     * false.
     */
    public final boolean readCompact(final ByteSource src) throws IOException {
        if (src.available() != 0) {
            // The tag from readFieldType(16, ...) minus one indexes GruntFieldType.getValues(). A
            // type that is neither VALUE nor END reads nothing for chestType and continues with
            // count.
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    int ordinal = GameHelper.readInt(src);
                    // An out-of-range ordinal falls back to DEFAULT instead of throwing. For
                    // example, -1 or ChestType.values().length both give DEFAULT. Reordering
                    // ChestType changes which constant a stored ordinal decodes to.
                    this.chestType = ordinal >= 0 && ordinal < ChestType.values().length ? ChestType.values()[ordinal] : ChestType.DEFAULT;
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.count = GameHelper.readInt(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    this.cost = GameHelper.readInt(src);
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    int ordinal = GameHelper.readInt(src);
                    // ItemType is decoded the same way: any ordinal outside 0 to values().length -
                    // 1 becomes ItemType.DEFAULT.
                    this.usedItem = ordinal >= 0 && ordinal < ItemType.values().length ? ItemType.values()[ordinal] : ItemType.DEFAULT;
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    // This local count shadows the field, so the chest count read earlier is not
                    // touched. readCount throws an IOException for a negative size or one above
                    // the remaining bytes.
                    int count = readCount(src);
                    // The list is replaced only when the tag is VALUE. If the tag leads to another
                    // case, the existing list object is kept.
                    this.rewardDrops = new ArrayList<RewardDrop>(count);
                    for (int i = 0; i < count; i++) {
                        RewardDrop element;
                        // Each RewardDrop is read between beginNested and endNested, matching the
                        // nesting in which the writers emit each element.
                        src.beginNested();
                        element = new RewardDrop(src);
                        src.endNested();
                        this.rewardDrops.add(element);
                    }
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (src.available() != 0) {
            switch (GruntFieldType.getValues()[readFieldType(16, src) - 1]) {
                case VALUE: {
                    // specialEvents is replaced by a new ActionCost built from the nested section.
                    // Without a VALUE tag, the ActionCost from the field initializer stays.
                    src.beginNested();
                    this.specialEvents = new ActionCost(src);
                    src.endNested();
                    break;
                }
                case END:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads the full body: each field after the int 42. With headerRead the first marker has
     * already been read. A missing marker leaves the remaining fields as they are.
     */
    public final void readFull(final ByteSource src, final boolean headerRead) throws IOException {
        // Without headerRead, an empty source or a first int other than 42 returns with every
        // field unchanged.
        if (!headerRead && (src.available() == 0 || GameHelper.readInt(src) != 42)) {
            return;
        }
        {
            // Unlike the later fields, chestType is read without checking available() first, so an
            // empty body after the header reaches GameHelper.readInt directly.
            int ordinal = GameHelper.readInt(src);
            this.chestType = ordinal >= 0 && ordinal < ChestType.values().length ? ChestType.values()[ordinal] : ChestType.DEFAULT;
        }
        // From here on, each field needs bytes left and an int marker of 42. The first failure
        // stops reading and keeps the remaining fields as they are.
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        this.count = GameHelper.readInt(src);
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        this.cost = GameHelper.readInt(src);
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        {
            int ordinal = GameHelper.readInt(src);
            this.usedItem = ordinal >= 0 && ordinal < ItemType.values().length ? ItemType.values()[ordinal] : ItemType.DEFAULT;
        }
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        {
            // The same size check as in the tagged reader applies. For example, a size of 5 with
            // only 3 bytes left throws IOException("Invalid list size 5") before any element is
            // read.
            int count = readCount(src);
            this.rewardDrops = new ArrayList<RewardDrop>(count);
            for (int i = 0; i < count; i++) {
                RewardDrop element;
                src.beginNested();
                element = new RewardDrop(src);
                src.endNested();
                this.rewardDrops.add(element);
            }
        }
        if (src.available() == 0 || GameHelper.readInt(src) != 42) {
            return;
        }
        {
            src.beginNested();
            this.specialEvents = new ActionCost(src);
            src.endNested();
        }
    }

    /**
     * Reads a list size; a negative one, or one larger than the bytes left, is refused.
     */
    private static int readCount(final ByteSource src) throws IOException {
        // The size is compared with available(), so the check bounds the list allocation by the
        // bytes actually left in the source.
        final int count = GameHelper.readInt(src);
        if (count < 0 || count > src.available()) {
            throw new IOException("Invalid list size " + count);
        }
        return count;
    }

    @Override
    public final void writeCompact(final GruntOutputStream out) throws IOException {
        out.write(16);
        // Writing ordinal() ties the wire value to the declaration order of ChestType, the same
        // order the readers index with values().
        GameHelper.writeInt(out, this.chestType.ordinal());
        out.write(16);
        GameHelper.writeInt(out, this.count);
        out.write(16);
        GameHelper.writeInt(out, this.cost);
        out.write(16);
        GameHelper.writeInt(out, this.usedItem.ordinal());
        out.write(16);
        // The size goes first so the reader knows how many nested elements follow. An empty list
        // writes 0 and no elements.
        GameHelper.writeInt(out, this.rewardDrops.size());
        for (RewardDrop element : this.rewardDrops) {
            // Each element is framed by beginNested and endNested, which the readers mirror around
            // new RewardDrop(src).
            out.beginNested();
            element.writeFull(out);
            out.endNested();
        }
        out.write(16);
        out.beginNested();
        this.specialEvents.writeFull(out);
        out.endNested();
    }

    @Override
    public final void writeFull(final GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.chestType.ordinal());
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.count);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.cost);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.usedItem.ordinal());
        GameHelper.writeInt(out, 42);
        // The full layout repeats the tagged one's count-then-elements framing, only with an int
        // 42 marker in front in place of the 16 tag byte.
        GameHelper.writeInt(out, this.rewardDrops.size());
        for (RewardDrop element : this.rewardDrops) {
            out.beginNested();
            element.writeFull(out);
            out.endNested();
        }
        GameHelper.writeInt(out, 42);
        out.beginNested();
        this.specialEvents.writeFull(out);
        out.endNested();
    }

    @Override
    public final String toString() {
        return "BuyChests [" + "chestType=" + chestType + ", " + "count=" + count + ", " + "cost=" + cost + ", " + "usedItem=" + usedItem + ", " + "rewardDrops=" + rewardDrops + ", " + "specialEvents=" + specialEvents + "]";
    }
}
