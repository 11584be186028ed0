/*
 * Holds one server action (an id, three enum-valued fields, an enum-keyed string map and a nested
 * ActionCost) and converts it to and from two binary layouts. The stream constructor checks the
 * leading byte. An empty source leaves the defaults with version V1, the bytes 42,0,0,0 route to
 * readFull (the tagged layout), 43 routes to readFields (the field layout), and anything else
 * throws. In the field layout each value is preceded by a field-type marker that readFields
 * resolves through FieldOrdinalMapC.indexMap, and writeCompact emits the marker byte 16 before
 * each value. In the tagged layout each value is preceded by the int 42, as writeFull writes it,
 * and readFull stops at the first missing tag.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Enum fields travel as ordinals, and every reader maps an ordinal outside the enum's value range
 * to that enum's DEFAULT instead of failing.
 */
public final class ServerAction extends Message {
    public int actionId = 0;
    public ServerActionType command = ServerActionType.DEFAULT;
    public CharacterType heroType = CharacterType.DEFAULT;
    public ItemType itemType = ItemType.DEFAULT;

    /**
     * Key value pairs
     *
     */
    public Map<ParamKey, String> extra = new EnumMap<>(ParamKey.class);

    /**
     * Starts as an empty ActionCost so both writers can call into it on a freshly built instance;
     * the readers replace it only when its section is present.
     */
    public ActionCost specialEvents = new ActionCost();


    /**
     * Builds a message with all defaults under the message name Action1, the same name the stream
     * constructor passes.
     */
    public ServerAction() {
        super("Action1");
    }

    /**
     * The boolean that readFields returns is not checked here, so a stop marker just leaves the
     * later fields at their defaults.
     */
    public ServerAction(ByteSource input) throws IOException {
        super("Action1", input);
        int gruntCheck = -1;
        if (input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes selects the tagged layout, 43 the field layout
            gruntCheck = input.read();
            // Only the first byte picks the branch; if any of the next three bytes is non-zero,
            // the constructor returns with those bytes consumed, no version set and every field at
            // its default.
            if (gruntCheck == 42) {
                gruntCheck = input.read();
                if (gruntCheck == 0) {
                    gruntCheck = input.read();
                    if (gruntCheck == 0) {
                        gruntCheck = input.read();
                        if (gruntCheck == 0) {
                            this.setVersion(ProtocolVersion.V1);
                            // Passing true tells readFull the leading tag is already consumed, so
                            // it starts directly with actionId.
                            this.readFull(input, true);
                        }
                    }
                }
                return;
            }

            // Example: a first byte of 7 throws with a message naming 7.
            if (gruntCheck != 43) {
                throw new RuntimeException("Incompatable grunt version \'" + gruntCheck + "\'");
            }

            this.readFields(input);
        }

    }

    /**
     * Reads fields in a fixed order: actionId, command, heroType, itemType and extra, then
     * specialEvents via readSpecialEvents. For each one it reads a field type and looks it up in
     * FieldOrdinalMapC.indexMap. An entry of 1 means the value follows, 2 means stop and return
     * false, and any other entry reads nothing for that field and moves on. A field is also left
     * untouched once input is exhausted.
     */
    private boolean readFields(ByteSource input) throws IOException {
        boolean completed = true;
        if (input.available() != 0) {
            // The field type read is used 1-based, so a type of 1 looks up indexMap[0].
            switch (FieldOrdinalMapC.indexMap[this.readFieldType(16, input) - 1]) {
                case 1:
                    this.actionId = GameHelper.readInt(input);
                    break;
                case 2:
                    return false;
            }
        }

        if (input.available() != 0) {
            switch (FieldOrdinalMapC.indexMap[this.readFieldType(16, input) - 1]) {
                case 1:
                    int ordinal = GameHelper.readInt(input);
                    // Example: with five command values, ordinal 4 selects the fifth, while
                    // ordinal 5 or -1 falls back to ServerActionType.DEFAULT.
                    this.command = ordinal >= 0 && ordinal < ServerActionType.getValues().length ? ServerActionType.getValues()[ordinal] : ServerActionType.DEFAULT;
                    break;
                case 2:
                    return false;
            }
        }

        if (input.available() != 0) {
            switch (FieldOrdinalMapC.indexMap[this.readFieldType(16, input) - 1]) {
                case 1:
                    int ordinal = GameHelper.readInt(input);
                    this.heroType = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                    break;
                case 2:
                    return false;
            }
        }

        if (input.available() != 0) {
            switch (FieldOrdinalMapC.indexMap[this.readFieldType(16, input) - 1]) {
                case 1:
                    int ordinal = GameHelper.readInt(input);
                    this.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                    break;
                case 2:
                    return false;
            }
        }

        List sizeHolder;
        List keyLists;
        List valueLists;
        // The map arrives as one count, then all key ordinals, then all values; keys and values
        // are buffered in separate lists and paired by position afterwards.
        if (input.available() != 0) {
            switch (FieldOrdinalMapC.indexMap[this.readFieldType(16, input) - 1]) {
                case 1:
                    sizeHolder = new ArrayList();
                    // An EnumMap replaces the current map, so entries iterate in ParamKey ordinal
                    // order.
                    this.extra = new EnumMap(ParamKey.class);
                    sizeHolder.add(GameHelper.readSize(input));
                    keyLists = new ArrayList();
                    keyLists.add(new ArrayList());

                    int i;
                    int keyTemp;
                    for (i = 0; i < (Integer) sizeHolder.get(0); ++i) {
                        keyTemp = GameHelper.readInt(input);
                        // Out-of-range key ordinals become ParamKey.DEFAULT, so several bad keys
                        // collapse into one DEFAULT entry holding the last of their values.
                        ParamKey value = keyTemp >= 0 && keyTemp < ParamKey.getValues().length ? ParamKey.getValues()[keyTemp] : ParamKey.DEFAULT;
                        ((List) keyLists.get(0)).add(value);
                    }

                    valueLists = new ArrayList();
                    valueLists.add(new ArrayList());

                    for (i = 0; i < (Integer) sizeHolder.get(0); ++i) {
                        String valueTemp = GameHelper.readString(input);
                        ((List) valueLists.get(0)).add(valueTemp);
                    }

                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);

                    // Pairs the i-th key with the i-th value. For example, keys [A, B] and values
                    // [x, y] give {A=x, B=y}, and a repeated key keeps the later value.
                    for (keyTemp = 0; keyTemp < (Integer) sizeHolder.get(0); ++keyTemp) {
                        this.extra.put((ParamKey) keys.get(keyTemp), (String) values.get(keyTemp));
                    }
                    break;
                case 2:
                    // Unlike the earlier fields, a stop here falls through to the return, which
                    // then skips specialEvents and yields false.
                    completed = false;
            }
        }

        return !completed ? false : this.readSpecialEvents(input);
    }

    /**
     * Reads the specialEvents section: its marker, then a nested region holding snapshotTime and
     * the eventIDs list (a count, then that many longs), each with its own field marker. A stop
     * marker returns false, and an absent section leaves specialEvents unchanged and returns true.
     */
    private boolean readSpecialEvents(ByteSource input) throws IOException {
        if (input.available() != 0) {
            switch (FieldOrdinalMapC.indexMap[this.readFieldType(16, input) - 1]) {
                case 1:
                    // beginNested and endNested bracket the ActionCost fields, matching the nested
                    // region writeCompact opens around them.
                    input.beginNested();
                    this.specialEvents = new ActionCost();
                    if (input.available() != 0) {
                        switch (FieldOrdinalMapC.indexMap[this.readFieldType(16, input) - 1]) {
                            case 1:
                                this.specialEvents.snapshotTime = GameHelper.readLong(input);
                                break;
                            case 2:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        switch (FieldOrdinalMapC.indexMap[this.readFieldType(16, input) - 1]) {
                            case 1:
                                int size = GameHelper.readSize(input);
                                // The list is presized from the count read and replaces any list
                                // already present.
                                this.specialEvents.eventIDs = new ArrayList<>(size);

                                for (int i = 0; i < size; ++i) {
                                    Long eventId = GameHelper.readLong(input);
                                    this.specialEvents.eventIDs.add(eventId);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    input.endNested();
                    break;
                case 2:
                    return false;
            }
        }

        return true;
    }

    /**
     * Reads the tagged layout, in which each field is preceded by the int 42. The chain stops at
     * the first field whose tag is absent or different, leaving that field and all later ones at
     * their current values. alreadyConsumedTag skips the check of the first tag.
     */
    public final void readFull(ByteSource source, boolean alreadyConsumedTag) throws IOException {
        int checkTag = -1;
        // When alreadyConsumedTag is false and the source is empty or the first int is not 42,
        // nothing else is read.
        if (alreadyConsumedTag || source.available() != 0 && GameHelper.readInt(source) == 42) {
            this.actionId = GameHelper.readInt(source);
            if (source.available() != 0) {
                checkTag = GameHelper.readInt(source);
                if (checkTag == 42) {
                    int i = GameHelper.readInt(source);
                    this.command = i >= 0 && i < ServerActionType.getValues().length ? ServerActionType.getValues()[i] : ServerActionType.DEFAULT;
                    if (source.available() != 0) {
                        checkTag = GameHelper.readInt(source);
                        if (checkTag == 42) {
                            i = GameHelper.readInt(source);
                            this.heroType = i >= 0 && i < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[i] : CharacterType.DEFAULT;
                            if (source.available() != 0) {
                                checkTag = GameHelper.readInt(source);
                                if (checkTag == 42) {
                                    i = GameHelper.readInt(source);
                                    this.itemType = i >= 0 && i < ItemType.getValues().length ? ItemType.getValues()[i] : ItemType.DEFAULT;
                                    if (source.available() != 0) {
                                        checkTag = GameHelper.readInt(source);
                                        if (checkTag == 42) {
                                            // Here the count is read with readInt, and keys and
                                            // values alternate per entry, in the order writeFull
                                            // writes them.
                                            int size = GameHelper.readInt(source);
                                            // A HashMap replaces the EnumMap here, sized by
                                            // initialCapacity so that a large declared count
                                            // cannot set the capacity beyond the bytes still
                                            // available.
                                            this.extra = new HashMap(initialCapacity(size, source));

                                            for (i = 0; i < size; ++i) {
                                                int keyTemp = GameHelper.readInt(source);
                                                ParamKey key = keyTemp >= 0 && keyTemp < ParamKey.getValues().length ? ParamKey.getValues()[keyTemp] : ParamKey.DEFAULT;
                                                String value = GameHelper.readString(source);
                                                this.extra.put(key, value);
                                            }

                                            if (source.available() != 0) {
                                                checkTag = GameHelper.readInt(source);
                                                if (checkTag == 42) {
                                                    this.specialEvents = new ActionCost();
                                                    // The nested ActionCost reads the rest of the source
                                                    // itself, with false as its already-consumed flag.
                                                    this.specialEvents.readFull(source, false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Clamps a declared count to the range from 0 to the bytes available. For example, size 1000
     * with 12 bytes left gives 12, and size -3 gives 0.
     */
    private static int initialCapacity(int size, ByteSource source) throws IOException {
        return Math.max(0, Math.min(size, source.available()));
    }

    /**
     * Writes the field layout in the same order readFields reads it. The extra map is written as
     * its size, then every key ordinal, then every value, matching the reader that buffers keys
     * before values.
     */
    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        // The marker byte 16 is the value readFields passes to readFieldType for each field.
        output.write(16);
        GameHelper.writeInt(output, this.actionId);
        output.write(16);
        GameHelper.writeInt(output, this.command.ordinal());
        output.write(16);
        GameHelper.writeInt(output, this.heroType.ordinal());
        output.write(16);
        GameHelper.writeInt(output, this.itemType.ordinal());
        output.write(16);
        GameHelper.writeInt(output, this.extra.size());
        // Records the key order of the first pass so the value pass writes values in exactly that
        // order, keeping the position pairing the reader relies on.
        Map keyLists = new HashMap();
        keyLists.put(this.extra, new ArrayList());
        Iterator iterator = this.extra.keySet().iterator();

        ParamKey key;
        while(iterator.hasNext()) {
            key = (ParamKey)iterator.next();
            GameHelper.writeInt(output, key.ordinal());
            ((List)keyLists.get(this.extra)).add(key);
        }

        iterator = ((List)keyLists.get(this.extra)).iterator();

        while(iterator.hasNext()) {
            key = (ParamKey)iterator.next();
            GameHelper.writeString(output, (String)this.extra.get(key));
        }

        // specialEvents goes inside a nested region, which readSpecialEvents opens with
        // beginNested before reading the ActionCost fields.
        output.write(16);
        output.beginNested();
        this.specialEvents.writeCompact(output);
        output.endNested();
    }

    /**
     * Writes the tagged layout readFull expects. It puts the int 42 before each field, writes map
     * entries as alternating key ordinal and string, and writes a final tag before the
     * ActionCost's own full form.
     */
    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.actionId);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.command.ordinal());
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.heroType.ordinal());
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.itemType.ordinal());
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.extra.size());
        Iterator iterator = this.extra.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            GameHelper.writeInt(output, ((ParamKey)entry.getKey()).ordinal());
            GameHelper.writeString(output, (String)entry.getValue());
        }

        GameHelper.writeInt(output, 42);
        this.specialEvents.writeFull(output);
    }

    /**
     * Lists every field; extra and specialEvents appear through their own toString output.
     */
    @Override
    public final String toString() {
        return "Action [iD=" + this.actionId + ", command=" + this.command + ", heroType=" + this.heroType + ", itemType=" + this.itemType + ", extra=" + this.extra + ", specialEvents=" + this.specialEvents + "]";
    }
}
