/*
 * Carries a raid's earned experience and gold plus two lists, loot drops and loot memory changes,
 * and converts them to and from bytes in two layouts. The compact layout, written by writeCompact
 * and read by readCore and readMemoryChanges, puts a tag before each field and stores each list
 * column by column inside a nested block. The full layout, written by writeFull and read by
 * readFull, puts the int 42 before each field and lets each list element write and read itself.
 * The reading constructor picks the layout from a leading version byte: 42 leads to readFull, 43
 * to readCore, and empty input leaves every field at its default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Outcome of a raid: experience and gold earned, loot and loot memory changes.
 */
public final class RaidOutcome extends Message {
    /**
     * Defaults are zero and empty lists; a reader that stops early leaves every later field at its
     * value from before the read.
     */
    public int expEarned = 0;
    public int goldEarned = 0;
    /**
     * A reader replaces a list when it finds that list's section rather than appending to it; both
     * writers call size() and iterate these lists, so they must not be null when writing.
     */
    public List<RewardDrop> loot = new ArrayList<RewardDrop>(0);
    public List<UserLootMemoryChange> memoryChanges = new ArrayList<UserLootMemoryChange>(0);

    /**
     * Creates an empty outcome to fill in and write; it passes up the same name the reading
     * constructor uses.
     */
    public RaidOutcome() {
        super("RaidOutcome1");
    }
    
    /**
     * Decodes an outcome from input, choosing the layout by its first byte; any byte other than 42
     * or 43 ends in a RuntimeException that names the value.
     */
    public RaidOutcome(ByteSource input) throws IOException {
        super("RaidOutcome1", input);
        // Input with no bytes at all is accepted as a V1 message with default field values.
        if (input.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int version = input.read();
        switch (version) {
            case 42: {
                // After 42, the next three bytes must all be zero for the full layout to be read,
                // and the && stops reading at the first nonzero one; readFull gets true because
                // this leading marker has already been consumed here.
                if (input.read() == 0 && input.read() == 0 && input.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    readFull(input, true);
                }
                return;
            }
            case 43: {
                // Version 43 is the tagged compact layout; the boolean that readCore returns,
                // false when a tag aborts, is not used here.
                readCore(input);
                return;
            }
        }
        throw new RuntimeException("Incompatable grunt version '" + version + "'");
    }
    
    /**
     * Reads the compact layout in a fixed order: expEarned, goldEarned, the loot block, then the
     * memory block through readMemoryChanges. Returns false as soon as a tag aborts, leaving the
     * fields read so far set and the rest at their previous values.
     */
    private boolean readCore(ByteSource input) throws IOException {
        // Each field is preceded by a tag: 1 means the field follows, 2 aborts reading.
        if (input.available() != 0) {
            // Each field first checks available(), so a stream that ends early just stops filling
            // fields instead of failing; a lookup result that is neither 1 nor 2 skips the field
            // without reading its value.
            switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                case 1: {
                    this.expEarned = GameHelper.readInt(input);
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (input.available() != 0) {
            switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                case 1: {
                    this.goldEarned = GameHelper.readInt(input);
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        int j;
        if (input.available() != 0) {
            switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                case 1: {
                    // Loot is stored in columns inside a nested block: first the element count,
                    // then one column each for item type, resource type, quantity and the
                    // hero-drop flag.
                    input.beginNested();
                    int n = GameHelper.readSize(input);
                    this.loot = new ArrayList<RewardDrop>(n);
                    // All n elements are created before any column is read, so a missing column
                    // leaves every element with whatever RewardDrop's constructor set; for n = 3,
                    // each later column holds exactly three values.
                    int i = 0; j = n;
                    while (i < j) {
                        RewardDrop r = new RewardDrop();
                        this.loot.add(r);
                        ++i;
                    }
                    if (input.available() != 0) {
                        switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                            case 1: {
                                for (RewardDrop r : this.loot) {
                                    int citem_type = GameHelper.readInt(input);
                                    // Codes outside the enum's range fall back to DEFAULT: with
                                    // four item types, codes -1 and 4 both become
                                    // ItemType.DEFAULT, while 0 to 3 index getValues().
                                    ItemType item_type = citem_type < 0 || citem_type >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[citem_type];
                                    r.itemType = item_type;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (input.available() != 0) {
                        switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                            case 1: {
                                for (RewardDrop r : this.loot) {
                                    int cresource_type = GameHelper.readInt(input);
                                    // Uses the same range guard as item type, falling back to
                                    // ResourceType.DEFAULT.
                                    ResourceType resource_type = cresource_type < 0 || cresource_type >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[cresource_type];
                                    r.resourceType = resource_type;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (input.available() != 0) {
                        switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                            case 1: {
                                for (RewardDrop r : this.loot) {
                                    int quantity = GameHelper.readInt(input);
                                    r.quantity = quantity;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (input.available() != 0) {
                        switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                            case 1: {
                                for (RewardDrop r : this.loot) {
                                    boolean was_hero_drop = GameHelper.readBool(input);
                                    r.wasHeroDrop = was_hero_drop;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    // Closes the nested block that was opened before the count was read.
                    input.endNested();
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        // The result of the memory section becomes the result of the whole compact read.
        return readMemoryChanges(input);
    }
    
    /**
     * Reads the memory-change block the same way as loot: a nested count, then columns for item
     * type, starting memory and ending memory, with one value per element in each column. Returns
     * true when the block is read or absent, and false on an abort tag.
     */
    private boolean readMemoryChanges(ByteSource input) throws IOException {
        int j;
        if (input.available() != 0) {
            switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                case 1: {
                    input.beginNested();
                    int n = GameHelper.readSize(input);
                    this.memoryChanges = new ArrayList<UserLootMemoryChange>(n);
                    int i = 0; j = n;
                    while (i < j) {
                        UserLootMemoryChange r = new UserLootMemoryChange();
                        this.memoryChanges.add(r);
                        ++i;
                    }
                    if (input.available() != 0) {
                        switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                            case 1: {
                                for (UserLootMemoryChange r : this.memoryChanges) {
                                    int citem_type = GameHelper.readInt(input);
                                    ItemType item_type = citem_type < 0 || citem_type >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[citem_type];
                                    r.itemType = item_type;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (input.available() != 0) {
                        switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                            case 1: {
                                for (UserLootMemoryChange r : this.memoryChanges) {
                                    // Starting and ending memory are read as floats with no range
                                    // check, unlike the enum columns.
                                    float starting_memory = GameHelper.readFloat(input);
                                    r.startingMemory = starting_memory;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (input.available() != 0) {
                        switch (TagSwitchMap.table[readFieldType(16, input) - 1]) {
                            case 1: {
                                for (UserLootMemoryChange r : this.memoryChanges) {
                                    float ending_memory = GameHelper.readFloat(input);
                                    r.endingMemory = ending_memory;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    input.endNested();
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Reads the full layout, where each field is read only if the int 42 comes before it; a
     * missing or different marker stops reading and leaves that field and all later ones
     * unchanged. old_version true skips the first marker check, for callers that have already
     * consumed it.
     */
    public final void readFull(ByteSource input, boolean old_version) throws IOException {
        // Order matters here: available() is checked before the marker read, and the marker read
        // consumes an int even when it is not 42.
        if (old_version || (input.available() != 0 && GameHelper.readInt(input) == 42)) {
            this.expEarned = GameHelper.readInt(input);
            if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                this.goldEarned = GameHelper.readInt(input);
                if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                    // Loot elements are read one whole element at a time by RewardDrop.readFull,
                    // unlike the column layout in readCore.
                    int count = readCount(input);
                    this.loot = new ArrayList<RewardDrop>(count);
                    for (int i = 0; i < count; ++i) {
                        RewardDrop r = new RewardDrop();
                        r.readFull(input, false);
                        this.loot.add(r);
                    }
                    if (input.available() != 0 && GameHelper.readInt(input) == 42) {
                        int count2 = readCount(input);
                        this.memoryChanges = new ArrayList<UserLootMemoryChange>(count2);
                        for (int i = 0; i < count2; ++i) {
                            UserLootMemoryChange r2 = new UserLootMemoryChange();
                            r2.readFull(input, false);
                            this.memoryChanges.add(r2);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Rejects a negative count or one larger than the bytes left, so a bad count throws
     * IOException before a list is sized from it; with 10 bytes remaining, a count of 11 fails,
     * and a count of 0 yields an empty list.
     */
    private static int readCount(ByteSource input) throws IOException {
        int count = GameHelper.readInt(input);
        if (count < 0 || count > input.available()) {
            throw new IOException("Invalid element count " + count);
        }
        return count;
    }
    
    @Override
	public final void writeCompact(GruntOutputStream output) throws IOException {
        // Writes the compact layout that readCore expects: the value 16 before each field and each
        // column, and the two lists inside nested blocks as a count followed by columns. The order
        // here must match the read order in readCore and readMemoryChanges.
        output.write(16);
        GameHelper.writeInt(output, this.expEarned);
        output.write(16);
        GameHelper.writeInt(output, this.goldEarned);
        output.write(16);
        output.beginNested();
        GameHelper.writeInt(output, this.loot.size());
        output.write(16);
        for (final RewardDrop r : this.loot) {
            // Enums are written as ordinal(), which readCore maps back through getValues(); a null
            // itemType would throw here.
            GameHelper.writeInt(output, r.itemType.ordinal());
        }
        output.write(16);
        for (final RewardDrop r : this.loot) {
            GameHelper.writeInt(output, r.resourceType.ordinal());
        }
        output.write(16);
        for (final RewardDrop r : this.loot) {
            GameHelper.writeInt(output, r.quantity);
        }
        output.write(16);
        for (final RewardDrop r : this.loot) {
            GameHelper.writeBool(output, r.wasHeroDrop);
        }
        output.endNested();
        output.write(16);
        output.beginNested();
        GameHelper.writeInt(output, this.memoryChanges.size());
        output.write(16);
        for (final UserLootMemoryChange r2 : this.memoryChanges) {
            GameHelper.writeInt(output, r2.itemType.ordinal());
        }
        output.write(16);
        for (final UserLootMemoryChange r2 : this.memoryChanges) {
            GameHelper.writeFloat(output, r2.startingMemory);
        }
        output.write(16);
        for (final UserLootMemoryChange r2 : this.memoryChanges) {
            GameHelper.writeFloat(output, r2.endingMemory);
        }
        output.endNested();
    }
    
    @Override
	public final void writeFull(GruntOutputStream output) throws IOException {
        // Writes the full layout that readFull expects: the int 42 before each of the four fields,
        // counts as plain ints and each element through its own writeFull. Every field is always
        // written, so readFull can read all of them back.
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.expEarned);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.goldEarned);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.loot.size());
        for (final RewardDrop r : this.loot) {
            r.writeFull(output);
        }
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.memoryChanges.size());
        for (final UserLootMemoryChange r2 : this.memoryChanges) {
            r2.writeFull(output);
        }
    }
    
    @Override
	public final String toString() {
        String r;
        r = "expEarned=" + this.expEarned;
        r += ", goldEarned=" + this.goldEarned;
        r += ", loot=" + this.loot;
        r += ", memoryChanges=" + this.memoryChanges;
        // Produces text such as RaidOutcome [expEarned=5, goldEarned=10, loot=[],
        // memoryChanges=[]] when both lists are empty; list elements appear through their own
        // toString.
        return "RaidOutcome [" + (new StringBuilder()).append(r).toString() + "]";
    }
}
