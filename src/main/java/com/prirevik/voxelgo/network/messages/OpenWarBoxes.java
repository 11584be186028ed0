/*
 * Carries two maps keyed by long ids, one from id to a chosen RewardType and one from id to a
 * RewardDrop, and converts them to and from two wire layouts. The stream constructor reads a
 * leading byte. Empty input keeps both maps empty, 42 routes to readFull for the flat layout that
 * writeFull produces, and 43 routes to readSelections, which chains into readDrops for the tagged
 * layout that writeCompact produces. The tagged layout stores each map column by column: all keys
 * first, then each value field in turn, with entries matched up by position. Both readers replace
 * the maps they decode, so the instance fields are the only state the methods share.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class OpenWarBoxes extends Message
{

    /**
     * Selected reward type per id; starts empty and is replaced, not merged into, when a reader
     * decodes this field.
     */
    public java.util.Map<java.lang.Long, RewardType> selections = new java.util.HashMap<java.lang.Long, RewardType>(0);

    /**
     * Reward drop per id; same lifecycle as selections, and it stays empty if the tagged stream
     * ends at or before the selections field.
     */
    public java.util.Map<java.lang.Long, RewardDrop> drops = new java.util.HashMap<java.lang.Long, RewardDrop>(0);

    public OpenWarBoxes()
    {
        super("OpenWarBoxes1");
    }

    /**
     * Decodes a received message; a format byte other than 42 or 43 throws, while a 42 not
     * followed by three zero bytes returns with both maps still empty and without calling
     * setVersion.
     */
    public OpenWarBoxes(ByteSource inputStream) throws IOException
    {
        super("OpenWarBoxes1", inputStream);

        // A message with no payload at all is taken as V1 with both maps empty.
        if (inputStream.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
        }
        else
        {
            // 42 followed by three zero bytes marks the legacy format, 43 the tagged format
            int tag = inputStream.read();
            if (tag == 42)
            {
                if (inputStream.read() != 0 || inputStream.read() != 0 || inputStream.read() != 0)
                    return;
                setVersion(ProtocolVersion.V1);
                readFull(inputStream, true);
                return;
            }
            else if (tag == 43)
            {
                // The boolean result is not checked, so an END marker met part-way leaves the maps
                // as they stand at that point.
                readSelections(inputStream);
            }
            else
            {
                throw new RuntimeException("Incompatable grunt version '" + tag + "'");
            }
        }
    }

    /**
     * Reads the selections field of the tagged layout, then hands off to readDrops; returns false
     * when an END marker appears where a field was expected, in which case drops is never read.
     */
    private boolean readSelections(ByteSource inputStream) throws IOException
    {
        boolean valid = true;

        if (inputStream.available() != 0)
        {
            // The value from readFieldType is treated as one past a GruntFieldType ordinal, hence
            // the -1 when indexing the lookup table; a field type that maps to neither VALUE nor
            // END gives 0, matches no case, and is passed over without reading a payload.
            int tagAndWTMask = readFieldType(16, inputStream);
            switch (OpenWarBoxesOrdinalMap.ordinals[tagAndWTMask - 1])
            {
                case 1:

                    java.util.List<Object> mapSize = new java.util.ArrayList<Object>();
                    // Replacing the map means only the entries decoded below end up in it.
                    this.selections = new java.util.HashMap<java.lang.Long, RewardType>(0);


                    // One entry count serves both the key column and the value column that follow.
                    mapSize.add(Integer.valueOf(GameHelper.readSize(inputStream)));


                    java.util.List<Object> keys = new java.util.ArrayList<Object>();
                    keys.add(new java.util.ArrayList<java.lang.Long>());
                    int keyCount = ((Integer)mapSize.get(0)).intValue();
                    for (int i = 0; i < keyCount; i++) {
                        // Keys arrive as one contiguous block before any value, so they are
                        // buffered until the values are in.
                        Long key = Long.valueOf(GameHelper.readLong(inputStream));
                        ((java.util.List<java.lang.Long>)keys.get(0)).add(key);
                    }


                    java.util.List<Object> vals = new java.util.ArrayList<Object>();
                    vals.add(new java.util.ArrayList<RewardType>());
                    int valueCount = ((Integer)mapSize.get(0)).intValue();
                    for (int i = 0; i < valueCount; i++) {
                        int ordinal = GameHelper.readInt(inputStream);
                        // Ordinals outside getAll() fall back to UNKNOWN instead of failing; e.g.
                        // if getAll() held 5 constants, ordinals -1 and 5 both give UNKNOWN while
                        // 4 gives getAll()[4].
                        RewardType value = (ordinal < 0 || ordinal >= (RewardType.getAll()).length) ? RewardType.UNKNOWN : (RewardType.getAll())[ordinal];
                        ((java.util.List<RewardType>)vals.get(0)).add(value);
                    }

                    java.util.List<java.lang.Long> keyList = (java.util.List<java.lang.Long>)keys.get(0);
                    java.util.List<RewardType> valList = (java.util.List<RewardType>)vals.get(0);

                    int size = ((Integer)mapSize.get(0)).intValue();
                    // Pairs the i-th key with the i-th value, and a repeated key keeps only the
                    // value at its later position; e.g. size 2, keys 7 and 7, ordinals 1 and 3
                    // yield the single entry 7 -> getAll()[3].
                    for (int i = 0; i < size; i++) {
                        this.selections.put(keyList.get(i), valList.get(i));
                    }
                    break;

                case 2:
                    // END in place of selections stops decoding, so readDrops is skipped and drops
                    // stays as it was.
                    valid = false;
                    break;
            }
        }
        if (!valid)
        {
            return false;
        }
        return readDrops(inputStream);
    }

    /**
     * Reads the drops field of the tagged layout; returns true when the field is decoded or
     * absent, and false when an END marker appears in its place or in place of one of its value
     * columns.
     */
    private boolean readDrops(ByteSource inputStream) throws IOException
    {
        if (inputStream.available() != 0)
        {
            int tagAndWTMask = readFieldType(16, inputStream);
            switch (OpenWarBoxesOrdinalMap.ordinals[tagAndWTMask - 1])
            {
                case 1:

                    java.util.List<Object> mapSize = new java.util.ArrayList<Object>();
                    // Replacing the map means only the entries decoded below end up in it.
                    this.drops = new java.util.HashMap<java.lang.Long, RewardDrop>(0);


                    mapSize.add(Integer.valueOf(GameHelper.readSize(inputStream)));


                    java.util.List<Object> keys = new java.util.ArrayList<Object>();
                    keys.add(new java.util.ArrayList<java.lang.Long>());
                    int keyCount = ((Integer)mapSize.get(0)).intValue();
                    for (int i = 0; i < keyCount; i++) {
                        Long key = Long.valueOf(GameHelper.readLong(inputStream));
                        ((java.util.List<java.lang.Long>)keys.get(0)).add(key);
                    }


                    java.util.List<Object> vals = new java.util.ArrayList<Object>();
                    // The value columns sit inside a nested scope, which endNested closes after
                    // the four columns.
                    inputStream.beginNested();
                    vals.add(new java.util.ArrayList<RewardDrop>());
                    int valueCount = ((Integer)mapSize.get(0)).intValue();
                    // Creates every drop up front with default fields so each following column can
                    // be filled into them in key order; a column that is missing because the
                    // nested data runs out leaves that field at its RewardDrop default.
                    for (int i = 0; i < valueCount; i++) {
                        RewardDrop value = new RewardDrop();
                        ((java.util.List<RewardDrop>)vals.get(0)).add(value);
                    }
                    if (inputStream.available() != 0)
                    {
                        // Columns are positional: itemType, then resourceType, quantity and
                        // wasHeroDrop, the same order in which writeCompact emits them.
                        tagAndWTMask = readFieldType(16, inputStream);
                        switch (OpenWarBoxesOrdinalMap.ordinals[tagAndWTMask - 1])
                        {
                            case 1:
                                for (java.util.Iterator<RewardDrop> iter = ((java.util.List<RewardDrop>)vals.get(0)).iterator(); iter.hasNext(); ) {
                                    RewardDrop drop = iter.next();
                                    {
                                        int ordinal = GameHelper.readInt(inputStream);
                                        // Out-of-range item ordinals become ItemType.DEFAULT.
                                        drop.itemType = (ordinal < 0 || ordinal >= (ItemType.getValues()).length) ? ItemType.DEFAULT : (ItemType.getValues())[ordinal];
                                    }
                                }
                                break;

                            case 2:
                                // Returns at once, before endNested, leaving drops as the empty
                                // map created above.
                                return false;
                        }
                    }
                    if (inputStream.available() != 0)
                    {
                        tagAndWTMask = readFieldType(16, inputStream);
                        switch (OpenWarBoxesOrdinalMap.ordinals[tagAndWTMask - 1])
                        {
                            case 1:
                                for (java.util.Iterator<RewardDrop> iter = ((java.util.List<RewardDrop>)vals.get(0)).iterator(); iter.hasNext(); ) {
                                    RewardDrop drop = iter.next();
                                    {
                                        int ordinal = GameHelper.readInt(inputStream);
                                        // Out-of-range resource ordinals become
                                        // ResourceType.DEFAULT.
                                        drop.resourceType = (ordinal < 0 || ordinal >= (ResourceType.getValues()).length) ? ResourceType.DEFAULT : (ResourceType.getValues())[ordinal];
                                    }
                                }
                                break;

                            case 2:
                                return false;
                        }
                    }
                    if (inputStream.available() != 0)
                    {
                        tagAndWTMask = readFieldType(16, inputStream);
                        switch (OpenWarBoxesOrdinalMap.ordinals[tagAndWTMask - 1])
                        {
                            case 1:
                                for (java.util.Iterator<RewardDrop> iter = ((java.util.List<RewardDrop>)vals.get(0)).iterator(); iter.hasNext(); ) {
                                    RewardDrop drop = iter.next();
                                    {
                                        // Quantity is taken as written, with no range check.
                                        drop.quantity = GameHelper.readInt(inputStream);
                                    }
                                }
                                break;

                            case 2:
                                return false;
                        }
                    }
                    if (inputStream.available() != 0)
                    {
                        tagAndWTMask = readFieldType(16, inputStream);
                        switch (OpenWarBoxesOrdinalMap.ordinals[tagAndWTMask - 1])
                        {
                            case 1:
                                for (java.util.Iterator<RewardDrop> iter = ((java.util.List<RewardDrop>)vals.get(0)).iterator(); iter.hasNext(); ) {
                                    RewardDrop drop = iter.next();
                                    {
                                        drop.wasHeroDrop = GameHelper.readBool(inputStream);
                                    }
                                }
                                break;

                            case 2:
                                return false;
                        }
                    }
                    // Closes the nested scope opened for the value columns before keys are paired
                    // with drops.
                    inputStream.endNested();
                    java.util.List<java.lang.Long> keyList = (java.util.List<java.lang.Long>)keys.get(0);
                    java.util.List<RewardDrop> valList = (java.util.List<RewardDrop>)vals.get(0);

                    int size = ((Integer)mapSize.get(0)).intValue();
                    // Same positional pairing as for selections: key i gets drop i, and a repeated
                    // key keeps its later drop.
                    for (int i = 0; i < size; i++) {
                        this.drops.put(keyList.get(i), valList.get(i));
                    }
                    break;

                case 2:
                    return false;
            }
        }
        return true;
    }

    /**
     * Decodes the flat layout that writeFull produces, after the constructor has consumed the
     * leading 42; here each key is immediately followed by its value instead of being stored
     * column by column.
     */
    private void readFull(ByteSource in, boolean magic) throws IOException
    {
        int sz1 = GameHelper.readInt(in);

        // Capacity is clamped to the bytes left so that a huge count cannot pre-size an oversized
        // map, and to zero for a negative count; e.g. sz1 = 1000000 with 40 bytes available gives
        // capacity 40, and sz1 = -3 gives 0 and the loop below does not run.
        this.selections = new java.util.HashMap<java.lang.Long, RewardType>(Math.max(0, Math.min(sz1, in.available())));

        for (int j = 0; j < sz1; ++j) {
            Long key = Long.valueOf(GameHelper.readLong(in));
            int ordinal = GameHelper.readInt(in);
            RewardType value = (ordinal < 0 || ordinal >= (RewardType.getAll()).length) ? RewardType.UNKNOWN : (RewardType.getAll())[ordinal];
            this.selections.put(key, value);
        }
        // A stream that ends after the selections is accepted, leaving drops empty.
        if (in.available() == 0) { return; }

        int tag2 = GameHelper.readInt(in);
        // The drops section must be introduced by another 42, the tag writeFull puts before it;
        // any other value stops decoding with drops empty.
        if (tag2 != 42) { return; }

        int sz2 = GameHelper.readInt(in);
        this.drops = new java.util.HashMap<java.lang.Long, RewardDrop>(Math.max(0, Math.min(sz2, in.available())));

        for (int j = 0; j < sz2; ++j) {
            Long key = Long.valueOf(GameHelper.readLong(in));
            RewardDrop value = new RewardDrop();
            // Each drop decodes its own body straight after its key.
            value.readFull(in, false);
            this.drops.put(key, value);
        }
    }

    /**
     * Emits the tagged layout read by readSelections and readDrops; each field is preceded by the
     * byte 16, the same value the readers pass to readFieldType.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException
    {

        out.write(16);
        // The count is written once, and the reader uses it for both the key column and the value
        // column.
        GameHelper.writeInt(out, this.selections.size());


        java.util.Map<Object, Object> selectionKeys = new java.util.HashMap<Object, Object>();
        // Records keys in the order they were written so the value column below follows exactly
        // that order, which is what lets the reader pair them by position.
        selectionKeys.put(this.selections, new java.util.ArrayList<java.lang.Long>());

        for (java.util.Iterator<Long> it = this.selections.keySet().iterator(); it.hasNext(); ) {
            Long key = it.next();
            {
                GameHelper.writeLong(out, key.longValue());

                ((java.util.List<Long>)selectionKeys.get(this.selections)).add(key);
            }
        }
        for (java.util.Iterator<Long> it = ((java.util.List<Long>)selectionKeys.get(this.selections)).iterator(); it.hasNext(); ) {
            Long key = it.next();
            {
                // Every selection value must be non-null, since its ordinal is written.
                GameHelper.writeInt(out, this.selections.get(key).ordinal());
            }
        }

        out.write(16);
        GameHelper.writeInt(out, this.drops.size());


        java.util.Map<Object, Object> dropKeys = new java.util.HashMap<Object, Object>();
        dropKeys.put(this.drops, new java.util.ArrayList<java.lang.Long>());

        for (java.util.Iterator<Long> it = this.drops.keySet().iterator(); it.hasNext(); ) {
            Long key = it.next();
            {
                GameHelper.writeLong(out, key.longValue());

                ((java.util.List<Long>)dropKeys.get(this.drops)).add(key);
            }
        }

        // The four drop columns are wrapped in a nested scope, matching the beginNested in
        // readDrops.
        out.beginNested();

        // Each of the four columns gets its own 16 marker, in the order itemType, resourceType,
        // quantity, wasHeroDrop; changing this order breaks readDrops, which assigns columns by
        // position.
        out.write(16);
        for (java.util.Iterator<Long> it = ((java.util.List<Long>)dropKeys.get(this.drops)).iterator(); it.hasNext(); ) {
            Long key = it.next();
            {
                GameHelper.writeInt(out, this.drops.get(key).itemType.ordinal());
            }
        }

        out.write(16);
        for (java.util.Iterator<Long> it = ((java.util.List<Long>)dropKeys.get(this.drops)).iterator(); it.hasNext(); ) {
            Long key = it.next();
            {
                GameHelper.writeInt(out, this.drops.get(key).resourceType.ordinal());
            }
        }

        out.write(16);
        for (java.util.Iterator<Long> it = ((java.util.List<Long>)dropKeys.get(this.drops)).iterator(); it.hasNext(); ) {
            Long key = it.next();
            {
                GameHelper.writeInt(out, this.drops.get(key).quantity);
            }
        }

        out.write(16);
        for (java.util.Iterator<Long> it = ((java.util.List<Long>)dropKeys.get(this.drops)).iterator(); it.hasNext(); ) {
            Long key = it.next();
            {
                GameHelper.writeBool(out, this.drops.get(key).wasHeroDrop);
            }
        }

        out.endNested();
    }

    /**
     * Emits the flat layout: 42, count, key/value pairs for selections, then 42, count and
     * key/drop pairs for drops; the first 42 is what the stream constructor checks as its format
     * marker, and the second is the tag readFull expects before drops.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException
    {
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.selections.size());

        for (java.util.Map.Entry<java.lang.Long, RewardType> entry : this.selections.entrySet()) {
            GameHelper.writeLong(out, entry.getKey().longValue());
            GameHelper.writeInt(out, entry.getValue().ordinal());
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.drops.size());

        for (java.util.Map.Entry<java.lang.Long, RewardDrop> entry : this.drops.entrySet()) {
            GameHelper.writeLong(out, entry.getKey().longValue());
            // Each drop appends its own full encoding, which RewardDrop.readFull reads back.
            entry.getValue().writeFull(out);
        }
    }

    /**
     * Entry order follows HashMap iteration order, which is unspecified.
     */
    @Override
    public final String toString()
    {

        StringBuilder builder = new StringBuilder();

        builder.append("selections=");
        builder.append(this.selections);

        builder.append(", drops=");
        builder.append(this.drops);

        return "OpenWarBoxes ["
                + builder.toString()
                + "]";
    }
}
