/*
 * Holds a record of three identifiers (warBoxId, shardId, userId), a season, a box index and a map
 * from RewardType to RewardDrop, and converts it to and from two wire layouts. The reading
 * constructor picks the layout from the leading bytes: an empty source yields defaults, 42 then
 * three zero bytes selects the marker-per-field layout read by readFull, and 43 selects the tagged
 * layout read by readBody. writeFull emits the marker layout and writeCompact the tagged one, so
 * each reader must consume fields in exactly the order its writer emits them. Any field a reader
 * does not reach keeps the default set in the constructor.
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
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WarBox extends Message {
    public long warBoxId;
    public int shardId;
    public long userId;
    /**
     * Both constructors and readBody fill an EnumMap, which iterates keys in ordinal order, but
     * readFull replaces it with a HashMap, so the order in which the writers emit entries depends
     * on which path filled it.
     */
    public Map<RewardType, RewardDrop> rewards;
    public int season;
    public int boxIndex;

    /**
     * Every number starts at zero and rewards at an empty map; readers leave these values in place
     * for any field absent from the input.
     */
    public WarBox() {
        super("WarBox1");
        this.warBoxId = 0L;
        this.shardId = 0;
        this.userId = 0L;
        this.rewards = new EnumMap<RewardType, RewardDrop>((RewardType.class));
        this.season = 0;
        this.boxIndex = 0;
    }

    public WarBox(ByteSource in) throws IOException {
        super("WarBox1", in);
        this.warBoxId = 0L;
        this.shardId = 0;
        this.userId = 0L;
        this.rewards = new EnumMap<RewardType, RewardDrop>((RewardType.class));
        this.season = 0;
        this.boxIndex = 0;
        // With nothing available the message keeps its defaults and is marked V1.
        int header = in.available();
        if (header == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes marks the legacy format, 43 the tagged format
            header = in.read();
            if (header == 42) {
                header = in.read();
                if (header == 0) {
                    header = in.read();
                    if (header == 0) {
                        header = in.read();
                        // If any of the three bytes after 42 is nonzero, nothing further is read
                        // and every field stays at its default.
                        if (header == 0) {
                            this.setVersion(ProtocolVersion.V1);
                            // skip is true so readFull does not look for its leading 42 marker;
                            // the header bytes just read have served that purpose.
                            this.readFull(in, true);
                        }
                    }
                }
            } else {
                // Any first byte other than 42 or 43 aborts with an unchecked exception rather
                // than an IOException.
                if (header != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + header + "'");
                }

                // The 43 byte is already consumed, so readBody starts at the first field tag.
                this.readBody(in);
            }
        }

    }// end constructor

    /**
     * Each field is preceded by a tag that readFieldType turns into a 1-based index into the
     * GruntFieldType values. VALUE reads the field, END stops and returns false, any other type
     * reads nothing for that field, and an exhausted source skips the field, leaving its default.
     */
    private boolean readBody(ByteSource in) throws IOException {
        int fieldType;
        if (in.available() != 0) {
            fieldType = this.readFieldType(16, in);
            switch (GruntFieldType.getValues()[fieldType - 1]) {
                case VALUE:
                    this.warBoxId = GameHelper.readLong((InputStream) in);
                    break;
                case END:
                    return false;
            }
        }

        if (in.available() != 0) {
            fieldType = this.readFieldType(16, in);
            switch (GruntFieldType.getValues()[fieldType - 1]) {
                case VALUE:
                    this.shardId = GameHelper.readInt(in);
                    break;
                case END:
                    return false;
            }
        }

        if (in.available() != 0) {
            fieldType = this.readFieldType(16, in);
            switch (GruntFieldType.getValues()[fieldType - 1]) {
                case VALUE:
                    this.userId = GameHelper.readLong((InputStream) in);
                    break;
                case END:
                    return false;
            }
        }

        int field;
        int i;
        if (in.available() != 0) {
            fieldType = this.readFieldType(16, in);
            switch (GruntFieldType.getValues()[fieldType - 1]) {
                case VALUE:
                    // keys come first, then each RewardDrop field for all drops in turn
                    List<Integer> sizes = new ArrayList<Integer>();
                    // A fresh EnumMap drops any earlier entries; if an END tag appears in any drop
                    // column below, the method returns with this map still empty.
                    this.rewards = new EnumMap<RewardType, RewardDrop>((RewardType.class));
                    sizes.add(GameHelper.readSize(in));
                    List<List<RewardType>> keyLists = new ArrayList<List<RewardType>>();
                    keyLists.add(new ArrayList<RewardType>());
                    int count = (Integer) sizes.get(0);

                    for (i = 0; i < count; ++i) {
                        field = GameHelper.readInt(in);
                        // Ordinals outside RewardType, such as -1 or 4, become UNKNOWN, so several
                        // bad keys collapse onto one map entry.
                        RewardType rewardType = field >= 0 && field < RewardType.getAll().length ? RewardType.getAll()[field] : RewardType.UNKNOWN;
                        keyLists.get(0).add(rewardType);
                    }

                    List<List<RewardDrop>> dropLists = new ArrayList<List<RewardDrop>>();
                    // The four drop columns sit inside a nested block, closed by endNested once
                    // all of them have been read.
                    in.beginNested();
                    dropLists.add(new ArrayList<RewardDrop>());
                    count = (Integer) sizes.get(0);

                    int total;
                    // Drops are created up front with defaults so each column below can fill one
                    // attribute across all of them; an absent column leaves that attribute at its
                    // default.
                    for (i = 0; i < count; ++i) {
                        RewardDrop newDrop = new RewardDrop();
                        dropLists.get(0).add(newDrop);
                    }

                    if (in.available() != 0) {
                        fieldType = this.readFieldType(16, in);
                        // Values are stored column by column: for two drops the stream holds both
                        // item types, then both resource types, both quantities and both hero
                        // flags. The labelled break is the only exit from the loop and skips the
                        // END case; without it the case would fall through and return false.
                        readItemTypes:
                        switch (GruntFieldType.getValues()[fieldType - 1]) {
                            case VALUE:
                                Iterator itemIterator = dropLists.get(0).iterator();

                                while (true) {
                                    if (!itemIterator.hasNext()) {
                                        break readItemTypes;
                                    }

                                    RewardDrop drop = (RewardDrop) itemIterator.next();
                                    field = GameHelper.readInt(in);
                                    // Out-of-range ordinals fall back to ItemType.DEFAULT.
                                    drop.itemType = field >= 0 && field < ItemType.getValues().length ? ItemType.getValues()[field] : ItemType.DEFAULT;
                                }
                            case END:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        fieldType = this.readFieldType(16, in);
                        readResourceTypes:
                        switch (GruntFieldType.getValues()[fieldType - 1]) {
                            case VALUE:
                                Iterator resourceIterator = dropLists.get(0).iterator();

                                while (true) {
                                    if (!resourceIterator.hasNext()) {
                                        break readResourceTypes;
                                    }

                                    RewardDrop drop = (RewardDrop) resourceIterator.next();
                                    field = GameHelper.readInt(in);
                                    // Out-of-range ordinals fall back to ResourceType.DEFAULT.
                                    drop.resourceType = field >= 0 && field < ResourceType.getValues().length ? ResourceType.getValues()[field] : ResourceType.DEFAULT;
                                }
                            case END:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        fieldType = this.readFieldType(16, in);
                        readQuantities:
                        switch (GruntFieldType.getValues()[fieldType - 1]) {
                            case VALUE:
                                Iterator quantityIterator = dropLists.get(0).iterator();

                                while (true) {
                                    if (!quantityIterator.hasNext()) {
                                        break readQuantities;
                                    }

                                    RewardDrop drop = (RewardDrop) quantityIterator.next();
                                    drop.quantity = GameHelper.readInt(in);
                                }
                            case END:
                                return false;
                        }
                    }

                    if (in.available() != 0) {
                        fieldType = this.readFieldType(16, in);
                        readHeroDrops:
                        switch (GruntFieldType.getValues()[fieldType - 1]) {
                            case VALUE:
                                Iterator heroDropIterator = dropLists.get(0).iterator();

                                while (true) {
                                    if (!heroDropIterator.hasNext()) {
                                        break readHeroDrops;
                                    }

                                    RewardDrop drop = (RewardDrop) heroDropIterator.next();
                                    drop.wasHeroDrop = GameHelper.readBool(in);
                                }
                            case END:
                                return false;
                        }
                    }

                    in.endNested();
                    List<RewardType> keys = keyLists.get(0);
                    List<RewardDrop> drops = dropLists.get(0);
                    total = (Integer) sizes.get(0);

                    // Keys and drops are paired by position, key i with drop i. With a repeated
                    // key the later position wins: keys [REWARD_1, REWARD_1] with quantities 5 and
                    // 7 leave REWARD_1 mapped to the drop with quantity 7.
                    for (int index = 0; index < total; ++index) {
                        this.rewards.put(keys.get(index), drops.get(index));
                    }

                    break;
                case END:
                    return false;
            }
        }

        if (in.available() != 0) {
            fieldType = this.readFieldType(16, in);
            switch (GruntFieldType.getValues()[fieldType - 1]) {
                case VALUE:
                    this.season = GameHelper.readInt(in);
                    break;
                case END:
                    return false;
            }
        }

        if (in.available() != 0) {
            fieldType = this.readFieldType(16, in);
            switch (GruntFieldType.getValues()[fieldType - 1]) {
                case VALUE:
                    this.boxIndex = GameHelper.readInt(in);
                    break;
                case END:
                    return false;
            }
        }

        // True means no END tag was met; fields skipped because the input ran out still count.
        return true;
    }// readBody()

    /**
     * Reads the legacy layout, where an int 42 marker precedes each field. Reading stops at the
     * first missing or mismatched marker or at an empty source, leaving later fields at their
     * defaults; each marker check consumes its int even when the value is not 42. With skip true
     * the first field is read without checking its marker.
     */
    public final void readFull(ByteSource in, boolean skip) throws IOException {
        if (skip || in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.warBoxId = GameHelper.readLong((InputStream) in);
            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                this.shardId = GameHelper.readInt(in);
                if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                    this.userId = GameHelper.readLong((InputStream) in);
                    if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                        int size = GameHelper.readInt(in);
                        // A negative count is rejected; zero leaves an empty map.
                        if (size < 0) {
                            throw new IOException("Invalid rewards size '" + size + "'");
                        }
                        // Initial capacity is capped by the bytes still available, so a large
                        // declared size does not allocate up front: size 1000000 with 40 bytes
                        // left starts at capacity 40.
                        this.rewards = new HashMap<RewardType, RewardDrop>(Math.min(size, Math.max(in.available(), 0)));

                        for (int i = 0; i < size; ++i) {
                            int ordinal = GameHelper.readInt(in);
                            RewardType rewardType = ordinal >= 0 && ordinal < RewardType.getAll().length ? RewardType.getAll()[ordinal] : RewardType.UNKNOWN;
                            RewardDrop drop = new RewardDrop();
                            // Each drop is read straight after its key ordinal, entry by entry,
                            // unlike the column layout in readBody.
                            drop.readFull(in, false);
                            // A repeated or unknown key overwrites the entry read earlier.
                            this.rewards.put(rewardType, drop);
                        }

                        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                            this.season = GameHelper.readInt(in);
                            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                                this.boxIndex = GameHelper.readInt(in);
                            }
                        }
                    }
                }
            }
        }

    }// readFull()

    /**
     * Writes the layout readBody reads: a 16 tag before each top-level field and each drop column,
     * the reward count followed by untagged key ordinals, and the four drop columns inside a
     * nested block.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        GameHelper.writeLong(out, this.warBoxId);
        out.write(16);
        GameHelper.writeInt(out, this.shardId);
        out.write(16);
        GameHelper.writeLong(out, this.userId);
        out.write(16);
        GameHelper.writeInt(out, this.rewards.size());
        // keyOrder holds one list, found under the rewards map itself, recording keys in the order
        // their ordinals were written. Every column below lists drops in that same order, so
        // readBody can pair keys and drops by position.
        HashMap<Object, List<RewardType>> keyOrder = new HashMap<Object, List<RewardType>>();
        keyOrder.put(this.rewards, new ArrayList<RewardType>());

        RewardType rewardType;
        // The loop's update clause appends each key to the list after its ordinal is written.
        for (Iterator keyIterator = this.rewards.keySet().iterator(); keyIterator.hasNext(); keyOrder.get(this.rewards).add(rewardType)) {
            rewardType = (RewardType) keyIterator.next();
            GameHelper.writeInt(out, rewardType.ordinal());
        }

        out.beginNested();
        out.write(16);
        List itemKeys = keyOrder.get(this.rewards);

        for (Iterator itemIterator = itemKeys.iterator(); itemIterator.hasNext(); ) {
            RewardDrop itemDrop = (RewardDrop) this.rewards.get(itemIterator.next());
            GameHelper.writeInt(out, itemDrop.itemType.ordinal());
        }

        out.write(16);
        List resourceKeys = keyOrder.get(this.rewards);

        RewardDrop drop;
        for (Iterator resourceIterator = resourceKeys.iterator(); resourceIterator.hasNext(); ) {
            drop = (RewardDrop) this.rewards.get(resourceIterator.next());
            GameHelper.writeInt(out, drop.resourceType.ordinal());
        }

        out.write(16);

        for (Iterator quantityIterator = keyOrder.get(this.rewards).iterator(); quantityIterator.hasNext(); ) {
            drop = (RewardDrop) this.rewards.get(quantityIterator.next());
            GameHelper.writeInt(out, drop.quantity);
        }

        out.write(16);

        for (Iterator heroDropIterator = keyOrder.get(this.rewards).iterator(); heroDropIterator.hasNext(); ) {
            drop = (RewardDrop) this.rewards.get(heroDropIterator.next());
            GameHelper.writeBool(out, drop.wasHeroDrop);
        }

        // Closes the nested block before season and boxIndex, matching endNested in readBody.
        out.endNested();
        out.write(16);
        GameHelper.writeInt(out, this.season);
        out.write(16);
        GameHelper.writeInt(out, this.boxIndex);
    }// writeFields()

    /**
     * Writes the layout readFull reads: an int 42 marker before each field, and for rewards the
     * count followed by each key ordinal and its drop's full encoding, in the map's iteration
     * order.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.warBoxId);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.shardId);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.userId);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.rewards.size());
        Iterator entryIterator = this.rewards.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            GameHelper.writeInt(out, ((RewardType) entry.getKey()).ordinal());
            ((RewardDrop) entry.getValue()).writeFull(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.season);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.boxIndex);
    }// writeLegacyFields()

    /**
     * The rewards part relies on the map's own toString, which in turn uses each RewardDrop's
     * toString.
     */
    @Override
    public final String toString() {
        String idPart = "iD=" + this.warBoxId;
        String shardPart = ", shardID=" + this.shardId;
        String userPart = ", userID=" + this.userId;
        String rewardsPart = ", rewards=" + this.rewards;
        String seasonPart = ", season=" + this.season;
        String boxIndexPart = ", boxIndex=" + this.boxIndex;
        return "WarBox [" + idPart + shardPart + userPart + rewardsPart + seasonPart + boxIndexPart + "]";
    }
}
