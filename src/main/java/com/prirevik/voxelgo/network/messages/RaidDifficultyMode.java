/*
 * Decodes and encodes a raid result message that holds a game mode, a difficulty number, a list of
 * per-outcome rewards, a raid time and a nested ActionCost block, in two wire layouts. The parsing
 * constructor reads the first byte to pick a layout: 43 routes to readFields, the field-typed
 * compact reader, and 42 plus three zero bytes routes to readFull, the marker-separated full
 * reader. readFields stores outcomes column by column: it first creates one empty RaidOutcome per
 * counted entry, then fills one attribute across all outcomes before moving to the next.
 * writeCompact and writeFull emit the same fields in the same order their readers expect, so a
 * change to either side's order must be made on both.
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

/**
 * Message payload whose five public fields are all given non-null defaults by both constructors,
 * so the writers can dereference them without checks.
 */
public final class RaidDifficultyMode extends Message
{
    /**
     * Sent as the enum ordinal; on read, an ordinal outside BattleMode's cached values becomes
     * BattleMode.DEFAULT instead of failing.
     */
    public BattleMode gameMode;
    public int modeDifficulty;
    /**
     * Both writers iterate this list and, for each outcome, its loot and memoryChanges lists, so
     * none of them may be null when writing.
     */
    public List<RaidOutcome> outcomes;
    public long raidTime;
    /**
     * Written as its own nested block after raidTime; readSpecialEvents parses only its
     * snapshotTime and eventIDs from that block.
     */
    public ActionCost specialEvents;

    /**
     * Reads the compact layout one field at a time, each preceded by a field type read with
     * readFieldType(16, ...); returns false as soon as an END type appears, leaving every later
     * field at its constructor default, and true otherwise.
     */
    private boolean readFields(final ByteSource byteSource) throws IOException {
        // An empty body is a valid message: every field keeps its default and parsing reports
        // success.
        if (byteSource.available() == 0) {
            return true;
        }
        // The type read is one-based, so a returned 1 selects the first GruntFieldType constant;
        // VALUE reads the field, END stops parsing, and any other type reads nothing and moves on.
        switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
            case VALUE: {
                final int value = GameHelper.readInt(byteSource);
                // Bounds-checked ordinal lookup: with, say, four cached modes, values 0 to 3 map
                // directly while 4 or -1 yield BattleMode.DEFAULT.
                this.gameMode = value >= 0 && value < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[value] : BattleMode.DEFAULT;
                break;
            }
            case END: {
                return false;
            }
            default: {
                break;
            }
        }
        if (byteSource.available() != 0) {
            switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                case VALUE: {
                    this.modeDifficulty = GameHelper.readInt(byteSource);
                    break;
                }
                case END: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (byteSource.available() != 0) {
            switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                case VALUE: {
                    // The outcomes field is a nested block holding a count followed by columns;
                    // the matching endNested is the one after the memory-change block, so every
                    // exit through END leaves this block open.
                    byteSource.beginNested();
                    // The count sizes the list and decides how many values each following column
                    // holds.
                    final int size = GameHelper.readSize(byteSource);
                    this.outcomes = new ArrayList<RaidOutcome>(size);
                    // Empty placeholders are created up front because each later column loops over
                    // this list and sets one attribute on every element; a column read with no
                    // placeholders would read no values.
                    for (int i = 0; i < size; ++i) {
                        final RaidOutcome raidOutcome = new RaidOutcome();
                        this.outcomes.add(raidOutcome);
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                            case VALUE: {
                                // One int per outcome in list order; with three outcomes this
                                // reads exactly three ints.
                                final Iterator<RaidOutcome> iterator = this.outcomes.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().expEarned = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case END: {
                                return false;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                            case VALUE: {
                                final Iterator<RaidOutcome> iterator2 = this.outcomes.iterator();
                                while (iterator2.hasNext()) {
                                    iterator2.next().goldEarned = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case END: {
                                return false;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                            case VALUE: {
                                // Loot is a second nested level: first one count per outcome, then
                                // one column per RewardDrop attribute spanning all outcomes'
                                // drops.
                                byteSource.beginNested();
                                // Running total of drops across all outcomes, checked against the
                                // remaining bytes after each count.
                                int lootTotal = 0;
                                for (final RaidOutcome raidOutcome2 : this.outcomes) {
                                    final int size2 = GameHelper.readSize(byteSource);
                                    // Example: counts 3 then 1 give totals 3 and 4; if only 2
                                    // bytes remain after the first count, 3 > 2 throws before any
                                    // list is allocated for that outcome.
                                    if ((lootTotal += size2) > byteSource.available()) {
                                        throw new IOException("Invalid element count " + lootTotal);
                                    }
                                    raidOutcome2.loot = new ArrayList<RewardDrop>(size2);
                                    for (int j = 0; j < size2; ++j) {
                                        final RewardDrop rewardDrop = new RewardDrop();
                                        raidOutcome2.loot.add(rewardDrop);
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                                        case VALUE: {
                                            final Iterator<RaidOutcome> iterator4 = this.outcomes.iterator();
                                            while (iterator4.hasNext()) {
                                                // Walks outcomes in order and each outcome's drops
                                                // in order, so with loot sizes 3 and 1 this reads
                                                // four ints, the first three for the first outcome.
                                                final Iterator<RewardDrop> iterator5 = iterator4.next().loot.iterator();
                                                while (iterator5.hasNext()) {
                                                    final int value = GameHelper.readInt(byteSource);
                                                    // Same ordinal guard as gameMode, falling back to
                                                    // ItemType.DEFAULT.
                                                    iterator5.next().itemType = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case END: {
                                            return false;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                                        case VALUE: {
                                            final Iterator<RaidOutcome> iterator6 = this.outcomes.iterator();
                                            while (iterator6.hasNext()) {
                                                final Iterator<RewardDrop> iterator7 = iterator6.next().loot.iterator();
                                                while (iterator7.hasNext()) {
                                                    final int value = GameHelper.readInt(byteSource);
                                                    // Same ordinal guard, falling back to
                                                    // ResourceType.DEFAULT for values outside
                                                    // ResourceType's range.
                                                    iterator7.next().resourceType = value >= 0 && value < ResourceType.getValues().length ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case END: {
                                            return false;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                                        case VALUE: {
                                            for (final RaidOutcome raidOutcome3 : this.outcomes) {
                                                final Iterator<RewardDrop> iterator9 = raidOutcome3.loot.iterator();
                                                while (iterator9.hasNext()) {
                                                    // Quantities follow the same outcome-then-drop order
                                                    // as the type columns above.
                                                    iterator9.next().quantity = GameHelper.readInt(byteSource);
                                                }
                                            }
                                            break;
                                        }
                                        case END: {
                                            return false;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                                        case VALUE: {
                                            for (final RaidOutcome raidOutcome4 : this.outcomes) {
                                                final Iterator<RewardDrop> iterator11 = raidOutcome4.loot.iterator();
                                                while (iterator11.hasNext()) {
                                                    // One boolean per drop, read with
                                                    // GameHelper.readBool rather than readInt.
                                                    iterator11.next().wasHeroDrop = GameHelper.readBool(byteSource);
                                                }
                                            }
                                            break;
                                        }
                                        case END: {
                                            return false;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                                // Closes the loot block opened by the beginNested inside this
                                // case; it is reached only when none of the inner columns returned
                                // on END.
                                byteSource.endNested();
                                break;
                            }
                            case END: {
                                return false;
                            }
                            default:
                                break;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                            case VALUE: {
                                // Memory changes form a third nested block with the same
                                // count-then-columns shape as loot, but the per-outcome counts
                                // here are not summed or compared with available bytes.
                                byteSource.beginNested();
                                for (final RaidOutcome raidOutcome5 : this.outcomes) {
                                    final int size3 = GameHelper.readSize(byteSource);
                                    raidOutcome5.memoryChanges = new ArrayList<UserLootMemoryChange>(size3);
                                    for (int k = 0; k < size3; ++k) {
                                        // Placeholders again, so that the itemType, startingMemory
                                        // and endingMemory columns each have one target per
                                        // counted change.
                                        raidOutcome5.memoryChanges.add(new UserLootMemoryChange());
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                                        case VALUE: {
                                            final Iterator<RaidOutcome> iterator13 = this.outcomes.iterator();
                                            while (iterator13.hasNext()) {
                                                final Iterator<UserLootMemoryChange> iterator14 = iterator13.next().memoryChanges.iterator();
                                                while (iterator14.hasNext()) {
                                                    final int value = GameHelper.readInt(byteSource);
                                                    // Out-of-range item ordinals become
                                                    // ItemType.DEFAULT, matching the loot itemType
                                                    // column.
                                                    iterator14.next().itemType = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                                        case VALUE: {
                                            for (final RaidOutcome raidOutcome6 : this.outcomes) {
                                                final Iterator<UserLootMemoryChange> iterator16 = raidOutcome6.memoryChanges.iterator();
                                                while (iterator16.hasNext()) {
                                                    // One float per change, outcome by outcome, in the
                                                    // order the writer emits them.
                                                    iterator16.next().startingMemory = GameHelper.readFloat(byteSource);
                                                }
                                            }
                                            break;
                                        }
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                                        case VALUE: {
                                            for (final RaidOutcome raidOutcome7 : this.outcomes) {
                                                final Iterator<UserLootMemoryChange> iterator18 = raidOutcome7.memoryChanges.iterator();
                                                while (iterator18.hasNext()) {
                                                    iterator18.next().endingMemory = GameHelper.readFloat(byteSource);
                                                }
                                            }
                                            break;
                                        }
                                        case END: {
                                            return false;
                                        }
                                        default: {
                                            break;
                                        }
                                    }
                                }
                                // Closes the memory-change block; the next endNested closes the
                                // outer outcomes block.
                                byteSource.endNested();
                                break;
                            }
                            case END: {
                                return false;
                            }
                            default:
                                break;
                        }
                    }
                    // Ends the outcomes block from the start of this case, after both sub-blocks
                    // have been read or skipped.
                    byteSource.endNested();
                    break;
                }
                case END: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        if (byteSource.available() != 0) {
            switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                case VALUE: {
                    // Raid time is a long read through the InputStream overload of readLong.
                    this.raidTime = GameHelper.readLong((InputStream) byteSource);
                    break;
                }
                case END: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        // The last field is parsed separately; its boolean becomes the overall result of
        // readFields.
        return this.readSpecialEvents(byteSource);
    }
    
    /**
     * Reads the nested ActionCost block; returns false on an END type at any level and true when
     * the block is absent or parsed through.
     */
    private boolean readSpecialEvents(final ByteSource byteSource) throws IOException {
        if (byteSource.available() != 0) {
            switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                case VALUE: {
                    byteSource.beginNested();
                    // Replaces the constructor's default instance, so a block with no inner fields
                    // still yields a fresh ActionCost with its own defaults.
                    this.specialEvents = new ActionCost();
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                            case VALUE: {
                                this.specialEvents.snapshotTime = GameHelper.readLong((InputStream) byteSource);
                                break;
                            }
                            case END: {
                                return false;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, byteSource) - 1]) {
                            case VALUE: {
                                // Event IDs are a count followed by that many longs, inline rather
                                // than in a further nested block.
                                final int size = GameHelper.readSize(byteSource);
                                this.specialEvents.eventIDs = new ArrayList<Long>(size);
                                for (int i = 0; i < size; ++i) {
                                    final Long value = GameHelper.readLong((InputStream) byteSource);
                                    this.specialEvents.eventIDs.add(value);
                                }
                                break;
                            }
                            case END: {
                                return false;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                    byteSource.endNested();
                    break;
                }
                case END: {
                    return false;
                }
                default: {
                    break;
                }
            }
        }
        // Reached both when no bytes remain and after a complete block.
        return true;
    }
    
    /**
     * Reads the full layout: gameMode first, then each later field only if bytes remain and the
     * next int equals 42; the first missing marker stops parsing and leaves the remaining fields
     * at their defaults.
     */
    private void readFull(final ByteSource byteSource, final boolean topLevel) throws IOException {
        final int value = GameHelper.readInt(byteSource);
        this.gameMode = value >= 0 && value < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[value] : BattleMode.DEFAULT;
        // The 42 checks mirror the marker writeFull writes before each field; any other int ends
        // parsing silently.
        if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
            this.modeDifficulty = GameHelper.readInt(byteSource);
            if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                final int size = GameHelper.readInt(byteSource);
                // Rejects negative counts and counts larger than the bytes left, for example 500
                // outcomes with 120 bytes remaining.
                if (size < 0 || size > byteSource.available()) {
                    throw new IOException("Invalid outcome count " + size);
                }
                this.outcomes = new ArrayList<RaidOutcome>(size);
                for (int i = 0; i < size; ++i) {
                    final RaidOutcome raidOutcome = new RaidOutcome();
                    // Each outcome parses its own full form, consuming its bytes before the next
                    // outcome starts.
                    raidOutcome.readFull(byteSource, false);
                    this.outcomes.add(raidOutcome);
                }
                if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                    this.raidTime = GameHelper.readLong((InputStream) byteSource);
                    if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                        this.specialEvents = new ActionCost();
                        // The nested ActionCost reads its own full form as the last field.
                        this.specialEvents.readFull(byteSource, false);
                    }
                }
            }
        }
    }
    
    /**
     * Writes the compact layout in exactly the field, column and nesting order readFields expects,
     * writing 16 before each field where the reader calls readFieldType(16, ...).
     */
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        // Writes the ordinal, so reordering BattleMode constants changes what earlier-written
        // messages decode to.
        GameHelper.writeInt(gruntOutputStream, this.gameMode.ordinal());
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.modeDifficulty);
        gruntOutputStream.write(16);
        // Opens the outcomes block; its count must precede the columns so the reader can create
        // placeholders first.
        gruntOutputStream.beginNested();
        GameHelper.writeInt(gruntOutputStream, this.outcomes.size());
        gruntOutputStream.write(16);
        final Iterator<RaidOutcome> iterator = this.outcomes.iterator();
        while (iterator.hasNext()) {
            GameHelper.writeInt(gruntOutputStream, iterator.next().expEarned);
        }
        gruntOutputStream.write(16);
        final Iterator<RaidOutcome> iterator2 = this.outcomes.iterator();
        while (iterator2.hasNext()) {
            GameHelper.writeInt(gruntOutputStream, iterator2.next().goldEarned);
        }
        gruntOutputStream.write(16);
        // Loot sub-block: all per-outcome sizes first, then one column per drop attribute,
        // matching the reader's counting loop.
        gruntOutputStream.beginNested();
        final Iterator<RaidOutcome> iterator3 = this.outcomes.iterator();
        while (iterator3.hasNext()) {
            GameHelper.writeInt(gruntOutputStream, iterator3.next().loot.size());
        }
        gruntOutputStream.write(16);
        final Iterator<RaidOutcome> iterator4 = this.outcomes.iterator();
        while (iterator4.hasNext()) {
            final Iterator<RewardDrop> iterator5 = iterator4.next().loot.iterator();
            while (iterator5.hasNext()) {
                GameHelper.writeInt(gruntOutputStream, iterator5.next().itemType.ordinal());
            }
        }
        gruntOutputStream.write(16);
        final Iterator<RaidOutcome> iterator6 = this.outcomes.iterator();
        while (iterator6.hasNext()) {
            final Iterator<RewardDrop> iterator7 = iterator6.next().loot.iterator();
            while (iterator7.hasNext()) {
                GameHelper.writeInt(gruntOutputStream, iterator7.next().resourceType.ordinal());
            }
        }
        gruntOutputStream.write(16);
        final Iterator<RaidOutcome> iterator8 = this.outcomes.iterator();
        while (iterator8.hasNext()) {
            final Iterator<RewardDrop> iterator9 = iterator8.next().loot.iterator();
            while (iterator9.hasNext()) {
                GameHelper.writeInt(gruntOutputStream, iterator9.next().quantity);
            }
        }
        gruntOutputStream.write(16);
        final Iterator<RaidOutcome> iterator10 = this.outcomes.iterator();
        while (iterator10.hasNext()) {
            final Iterator<RewardDrop> iterator11 = iterator10.next().loot.iterator();
            while (iterator11.hasNext()) {
                GameHelper.writeBool(gruntOutputStream, iterator11.next().wasHeroDrop);
            }
        }
        // Closes the loot block before the memory-change field marker, as the reader expects.
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        // Memory-change sub-block, laid out like loot: per-outcome sizes, then the itemType,
        // startingMemory and endingMemory columns.
        gruntOutputStream.beginNested();
        final Iterator<RaidOutcome> iterator12 = this.outcomes.iterator();
        while (iterator12.hasNext()) {
            GameHelper.writeInt(gruntOutputStream, iterator12.next().memoryChanges.size());
        }
        gruntOutputStream.write(16);
        final Iterator<RaidOutcome> iterator13 = this.outcomes.iterator();
        while (iterator13.hasNext()) {
            final Iterator<UserLootMemoryChange> iterator14 = iterator13.next().memoryChanges.iterator();
            while (iterator14.hasNext()) {
                GameHelper.writeInt(gruntOutputStream, iterator14.next().itemType.ordinal());
            }
        }
        gruntOutputStream.write(16);
        final Iterator<RaidOutcome> iterator15 = this.outcomes.iterator();
        while (iterator15.hasNext()) {
            final Iterator<UserLootMemoryChange> iterator16 = iterator15.next().memoryChanges.iterator();
            while (iterator16.hasNext()) {
                GameHelper.writeFloat(gruntOutputStream, iterator16.next().startingMemory);
            }
        }
        gruntOutputStream.write(16);
        final Iterator<RaidOutcome> iterator17 = this.outcomes.iterator();
        while (iterator17.hasNext()) {
            final Iterator<UserLootMemoryChange> iterator18 = iterator17.next().memoryChanges.iterator();
            while (iterator18.hasNext()) {
                GameHelper.writeFloat(gruntOutputStream, iterator18.next().endingMemory);
            }
        }
        // The first endNested closes the memory-change block; the second closes the outcomes block
        // opened before the count.
        gruntOutputStream.endNested();
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        GameHelper.writeLong(gruntOutputStream, this.raidTime);
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        // ActionCost writes its own compact fields inside this nested block, which
        // readSpecialEvents then reads back.
        this.specialEvents.writeCompact(gruntOutputStream);
        gruntOutputStream.endNested();
    }
    
    /**
     * Writes the full layout: the marker 42 before every field, with each outcome and the
     * ActionCost writing their own full forms.
     */
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.gameMode.ordinal());
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.modeDifficulty);
        GameHelper.writeInt(gruntOutputStream, 42);
        // The outcome count comes before the outcomes so readFull can bound-check it and loop
        // exactly that many times.
        GameHelper.writeInt(gruntOutputStream, this.outcomes.size());
        final Iterator<RaidOutcome> iterator = this.outcomes.iterator();
        while (iterator.hasNext()) {
            iterator.next().writeFull(gruntOutputStream);
        }
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeLong(gruntOutputStream, this.raidTime);
        GameHelper.writeInt(gruntOutputStream, 42);
        this.specialEvents.writeFull(gruntOutputStream);
    }
    
    /**
     * Outcomes and specialEvents appear through their own toString methods.
     */
    @Override
    public final String toString() {
        return "RaidDifficultyMode [" + ("gameMode=" + this.gameMode) + (", modeDifficulty=" + this.modeDifficulty) + ", outcomes=" + this.outcomes + ", raidTime=" + this.raidTime + ", specialEvents=" + this.specialEvents + "]";
    }
    
    /**
     * Builds an empty message with defaults so it can be filled in and then written by either
     * writer.
     */
    public RaidDifficultyMode() {
        super("RaidDifficultyMode1");
        this.gameMode = BattleMode.DEFAULT;
        this.modeDifficulty = 0;
        this.outcomes = new ArrayList<RaidOutcome>(0);
        this.raidTime = 0L;
        this.specialEvents = new ActionCost();
    }
    
    public RaidDifficultyMode(final ByteSource byteSource) throws IOException {
        super("RaidDifficultyMode1", byteSource);
        this.gameMode = BattleMode.DEFAULT;
        this.modeDifficulty = 0;
        this.outcomes = new ArrayList<RaidOutcome>(0);
        this.raidTime = 0L;
        this.specialEvents = new ActionCost();
        // An empty source yields a default message marked as ProtocolVersion.V1.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // 43 starts the field-typed format; 42 followed by three zero bytes starts the legacy format
        final int read = byteSource.read();
        if (read == 43) {
            // The boolean from readFields is not used here, so a stop at an END type and a full
            // read look the same to the caller.
            this.readFields(byteSource);
            return;
        }
        if (read == 42) {
            // The three bytes after 42 must all be zero; otherwise the constructor returns with
            // defaults and no version set.
            if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                this.readFull(byteSource, true);
            }
            return;
        }
        // Any other first byte is unrecognized and raises an unchecked RuntimeException rather
        // than an IOException.
        throw new RuntimeException("Incompatable grunt version '" + read + "'");
    }
}
