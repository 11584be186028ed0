/*
 * Holds a message made of chapter and level numbers, per-outcome reward lists, bonus items, a mode
 * value and a nested ActionCost, and converts it to and from two wire layouts. The stream
 * constructor reads the first byte to pick a layout. For 42 it calls readFull, which expects an
 * int marker before every field, as writeFull writes them. For 43 it calls readBody, which chains
 * into readBonusItems and readSpecialEvents to read the tagged, column-per-attribute layout that
 * writeCompact produces. Each reader must consume fields in exactly the order its writer emits
 * them, and a stream that ends early leaves later fields at their defaults. checkCount bounds
 * every list size against the bytes remaining before any list is allocated.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.Message;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Callers read and write the public fields directly; both readers overwrite fields in place and
 * never reset the ones they do not reach.
 */
public final class RaidCampaign extends Message
{
    /**
     * Stays 0 unless a reader reaches this field and decodes a value for it.
     */
    public int             chapter        = 0;
    public int             level          = 0;
    /**
     * Starts empty so the writers can call size() and iterate without a null check; the readers
     * replace the list with a new one sized to the decoded count rather than appending to it.
     */
    public List<RaidOutcome>    outcomes       = new ArrayList<RaidOutcome>( 0 );
    public List<RewardDrop>     bonusItems     = new ArrayList<RewardDrop>( 0 );
    /**
     * The writers call ordinal() on this, so it must not be null when a message is written.
     */
    public BattleMode           campaignType   = BattleMode.DEFAULT;
    /**
     * Non-null so writeFull and writeCompact can delegate to it; the readers replace it with a new
     * ActionCost before filling it.
     */
    public ActionCost    specialEvents  = new ActionCost();

    /**
     * Builds a message holding the field defaults above, ready to be filled in and written.
     */
    public RaidCampaign()
    {
        super( "RaidCampaign1" );
    }

    /**
     * Decodes a message from the stream; a leading byte other than 42 or 43 fails with a
     * RuntimeException rather than an IOException.
     */
    public RaidCampaign( ByteSource stream ) throws IOException
    {
        super( "RaidCampaign1", stream );

        // An empty stream counts as a valid message: only the version is set, and every field
        // keeps its default.
        if(stream.available() == 0) {
            setVersion( ProtocolVersion.V1 );
        } else {
            // 42 starts the marker-delimited format, 43 the tagged field format
            int byte0 = stream.read();
            switch (byte0) {
            // readBody returns false when an END field type stopped decoding early; in both
            // outcomes the constructor ends, keeping whatever fields had been read by then.
            case 43:
                if(!readBody( stream ))
                    break;
                return;
            case 42:
                // The three bytes after 42 must all be zero. The && short-circuits, so the first
                // non-zero byte ends the check with nothing more read, and every field keeps its
                // default.
                if (stream.read() == 0 && stream.read() == 0 && stream.read() == 0) {
                    setVersion( ProtocolVersion.V1 );
                    // Passing true tells readFull that the leading marker is already consumed, so
                    // it starts directly at chapter.
                    readFull( stream, true );
                }
                return;
            default:
                throw new RuntimeException("Incompatable grunt version '" + byte0 + "'");
            }
        }
    }

    /**
     * Reads the tagged layout in writeCompact's order. Before each field, readFieldType(16,
     * stream) returns a type number, and that number minus one indexes GruntFieldType.values(), so
     * a type number of 0 gives index -1 and throws ArrayIndexOutOfBoundsException. VALUE decodes
     * the field, END returns false to stop all decoding, and any other type leaves the field
     * unchanged and moves on to the next one. Each field is attempted only while bytes remain, so
     * a short stream leaves later fields at their defaults.
     */
    private boolean readBody( ByteSource stream ) throws IOException
    {
        if( stream.available() != 0 ) {
            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
            case VALUE:
                this.chapter        = GameHelper.readInt( stream );
                break;
            case END:
                return( false );
            default:
                break;
            }
        }

        if( stream.available() != 0 ) {
            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
            case VALUE:
                this.level          = GameHelper.readInt( stream );
                break;
            case END:
                return( false );
            default:
                break;
            }
        }

        if( stream.available() != 0 ) {
            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
            case VALUE:
                // Outcomes form one nested block holding the count and then one column per
                // attribute; the matching endNested comes only after every column, including the
                // loot and memory sub-blocks.
                stream.beginNested();
                int count1 = checkCount( GameHelper.readSize( stream ), stream );
                // Empty RaidOutcome objects are created up front so each following column can fill
                // one attribute across all outcomes in list order.
                this.outcomes = new ArrayList<RaidOutcome>( count1 );
                for (int i = 0; i < count1; i++) {
                    RaidOutcome outcome = new RaidOutcome();
                    this.outcomes.add( outcome );
                }
                // If the stream ends right after the count, the outcomes still exist but keep the
                // values a new RaidOutcome holds.
                if( stream.available() != 0 ) {
                    switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                    case VALUE:
                        // Column order equals list order: with outcomes A and B, the first int
                        // read is A's expEarned and the second is B's.
                        for (RaidOutcome i : this.outcomes) {
                            i.expEarned = GameHelper.readInt( stream );
                        }
                        break;
                    case END:
                        return( false );
                    default:
                        break;
                    }
                }
                if( stream.available() != 0 ) {
                    switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                    case VALUE:
                        for (RaidOutcome i : this.outcomes) {
                            i.goldEarned = GameHelper.readInt( stream );
                        }
                        break;
                    case END:
                        return( false );
                    default:
                        break;
                    }
                }
                if( stream.available() != 0 ) {
                    switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                    case VALUE:
                        // Loot sits in its own nested block: first one size per outcome, then one
                        // column per RewardDrop attribute running across every outcome's loot in
                        // sequence. For example, sizes 1 and 2 give three values per column: A's
                        // drop, then B's first and second drops.
                        stream.beginNested();
                        int lootTotal = 0;
                        for (RaidOutcome i : this.outcomes) {
                            // Each count, and the running total of all counts read so far, is
                            // checked against all bytes remaining at that moment.
                            int count2 = checkCount( GameHelper.readSize( stream ), stream );
                            // With 10 bytes left at the second check, sizes 6 and 6 each pass
                            // checkCount alone, but their total of 12 exceeds 10 and throws
                            // IOException.
                            lootTotal = checkCount( lootTotal + count2, stream );
                            i.loot = new ArrayList<RewardDrop>( count2 );
                            for (int j = 0; j < count2; j++) {
                                RewardDrop reward = new RewardDrop();
                                i.loot.add( reward );
                            }
                        }
                        if( stream.available() != 0 ) {
                            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                            case VALUE:
                                for (RaidOutcome i : this.outcomes) {
                                    for (RewardDrop j : i.loot) {
                                        int v = GameHelper.readInt( stream );
                                        // Out-of-range ordinals, such as -1 or a value equal to
                                        // the number of ItemType values, fall back to
                                        // ItemType.DEFAULT instead of throwing.
                                        j.itemType = v < 0 || v >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[v];
                                    }
                                }
                                break;
                            case END:
                                return( false );
                            default:
                                break;
                            }
                        }
                        if( stream.available() != 0 ) {
                            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                            case VALUE:
                                for (RaidOutcome i : this.outcomes) {
                                    for (RewardDrop j : i.loot) {
                                        int v = GameHelper.readInt( stream );
                                        // Uses the same fallback as itemType, checked against
                                        // ResourceType's values.
                                        j.resourceType = v < 0 || v >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[v];
                                    }
                                }
                                break;
                            case END:
                                return( false );
                            default:
                                break;
                            }
                        }
                        if( stream.available() != 0 ) {
                            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                            case VALUE:
                                for (RaidOutcome i : this.outcomes) {
                                    for (RewardDrop j : i.loot) {
                                        j.quantity = GameHelper.readInt( stream );
                                    }
                                }
                                break;
                            case END:
                                return( false );
                            default:
                                break;
                            }
                        }
                        if( stream.available() != 0 ) {
                            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                            case VALUE:
                                for (RaidOutcome i : this.outcomes) {
                                    for (RewardDrop j : i.loot) {
                                        // Read with readBool to match the writeBool call in
                                        // writeCompact.
                                        j.wasHeroDrop = GameHelper.readBool( stream );
                                    }
                                }
                                break;
                            case END:
                                return( false );
                            default:
                                break;
                            }
                        }
                        // Closes only the loot block; the outer outcomes block stays open for the
                        // memory changes.
                        stream.endNested();
                        break;
                    case END:
                        return( false );
                    default:
                        break;
                    }
                }
                if( stream.available() != 0 ) {
                    switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                    case VALUE:
                        // Memory changes follow the loot layout: sizes per outcome first, then one
                        // column each for itemType, startingMemory and endingMemory, the last two
                        // as floats. Each size here is checked on its own against the bytes
                        // remaining, with no running total.
                        stream.beginNested();
                        for (RaidOutcome i : this.outcomes) {
                            int count2 = checkCount( GameHelper.readSize( stream ), stream );
                            i.memoryChanges = new ArrayList<UserLootMemoryChange>( count2 );
                            for (int j = 0; j < count2; j++) {
                                UserLootMemoryChange change = new UserLootMemoryChange();
                                i.memoryChanges.add( change );
                            }
                        }
                        if( stream.available() != 0 ) {
                            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                            case VALUE:
                                for (RaidOutcome i : this.outcomes) {
                                    for (UserLootMemoryChange j : i.memoryChanges) {
                                        int v = GameHelper.readInt( stream );
                                        j.itemType = v < 0 || v >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[v];
                                    }
                                }
                                break;
                            case END:
                                return( false );
                            default:
                                break;
                            }
                        }
                        if( stream.available() != 0 ) {
                            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                            case VALUE:
                                for (RaidOutcome i : this.outcomes) {
                                    for (UserLootMemoryChange j : i.memoryChanges) {
                                        j.startingMemory = GameHelper.readFloat( stream );
                                    }
                                }
                                break;
                            case END:
                                return( false );
                            default:
                                break;
                            }
                        }
                        if( stream.available() != 0 ) {
                            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                            case VALUE:
                                for (RaidOutcome i : this.outcomes) {
                                    for (UserLootMemoryChange j : i.memoryChanges) {
                                        j.endingMemory = GameHelper.readFloat( stream );
                                    }
                                }
                                break;
                            case END:
                                return( false );
                            default:
                                break;
                            }
                        }
                        stream.endNested();
                        break;
                    case END:
                        return( false );
                    default:
                        break;
                    }
                }
                // Closes the outcomes block opened before its count.
                stream.endNested();
                break;
            case END:
                return( false );
            default:
                break;
            }
        }
        // Decoding reaches readBonusItems only when no END type came first; its result, which
        // includes that of readSpecialEvents, becomes readBody's result.
        return readBonusItems( stream );
    }

    /**
     * Continues readBody's layout with the bonus items block, laid out like one outcome's loot: a
     * count, then the itemType, resourceType, quantity and wasHeroDrop columns. The campaign type
     * follows as a separate tagged int.
     */
    private boolean readBonusItems( ByteSource stream ) throws IOException
    {
        if( stream.available() != 0 ) {
            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
            case VALUE:
                stream.beginNested();
                int count1 = checkCount( GameHelper.readSize( stream ), stream );
                // The list is rebuilt with fresh RewardDrop objects before any column is read, so
                // a missing column leaves those objects at the values a new RewardDrop holds.
                this.bonusItems = new ArrayList<RewardDrop>( count1 );
                for (int i = 0; i < count1; i++) {
                    RewardDrop reward = new RewardDrop();
                    this.bonusItems.add( reward );
                }
                if( stream.available() != 0 ) {
                    switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                    case VALUE:
                        for (RewardDrop i : this.bonusItems) {
                            int v = GameHelper.readInt( stream );
                            i.itemType = v < 0 || v >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[v];
                        }
                        break;
                    case END:
                        return( false );
                    default:
                        break;
                    }
                }
                if( stream.available() != 0 ) {
                    switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                    case VALUE:
                        for (RewardDrop i : this.bonusItems) {
                            int v = GameHelper.readInt( stream );
                            i.resourceType = v < 0 || v >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[v];
                        }
                        break;
                    case END:
                        return( false );
                    default:
                        break;
                    }
                }
                if( stream.available() != 0 ) {
                    switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                    case VALUE:
                        for (RewardDrop i : this.bonusItems) {
                            i.quantity = GameHelper.readInt( stream );
                        }
                        break;
                    case END:
                        return( false );
                    default:
                        break;
                    }
                }
                if( stream.available() != 0 ) {
                    switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                    case VALUE:
                        for (RewardDrop i : this.bonusItems) {
                            i.wasHeroDrop = GameHelper.readBool( stream );
                        }
                        break;
                    case END:
                        return( false );
                    default:
                        break;
                    }
                }
                // Closes the bonus-items block before the campaign type, which is a plain tagged
                // int outside any nesting.
                stream.endNested();
                break;
            case END:
                return( false );
            default:
                break;
            }
        }

        if( stream.available() != 0 ) {
            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
            case VALUE:
                int v = GameHelper.readInt( stream );
                // Stored as an ordinal; any value outside the range of
                // BattleMode.getCachedValues() becomes BattleMode.DEFAULT.
                this.campaignType = v < 0 || v >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[v];
                break;
            case END:
                return( false );
            default:
                break;
            }
        }

        return readSpecialEvents( stream );
    }

    /**
     * Reads the last tagged field, a nested block holding snapshotTime as a long and then eventIDs
     * as a count followed by that many longs. Returns true when no END type cut decoding short.
     */
    private boolean readSpecialEvents( ByteSource stream ) throws IOException
    {
        if( stream.available() != 0 ) {
            switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
            case VALUE:
                stream.beginNested();
                // A new ActionCost is installed as soon as the block is entered, so if its inner
                // fields are absent it keeps the values a new ActionCost holds.
                this.specialEvents = new ActionCost();
                if( stream.available() != 0 ) {
                    switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                    case VALUE:
                        this.specialEvents.snapshotTime = GameHelper.readLong( stream );
                        break;
                    case END:
                        return( false );
                    default:
                        break;
                    }
                }
                if( stream.available() != 0 ) {
                    switch (GruntFieldType.values()[readFieldType( 16, stream ) - 1]) {
                    case VALUE:
                        // The count is checked before the list is sized, so a count of -1, or one
                        // larger than the bytes remaining, throws instead of allocating.
                        int count1 = checkCount( GameHelper.readSize( stream ), stream );
                        this.specialEvents.eventIDs = new ArrayList<Long>( count1 );
                        for (int i = 0; i < count1; i++) {
                            Long v = GameHelper.readLong( stream );
                            this.specialEvents.eventIDs.add( v );
                        }
                        break;
                    case END:
                        return( false );
                    default:
                        break;
                    }
                }
                stream.endNested();
                break;
            case END:
                return( false );
            default:
                break;
            }
        }

        return( true );
    }

    /**
     * Returns count unchanged when it lies between 0 and stream.available() inclusive; zero is
     * allowed and yields an empty list. For example, a count of 5 with 3 bytes left throws
     * IOException before any list is allocated.
     */
    private static int checkCount( int count, ByteSource stream ) throws IOException
    {
        // every encoded element occupies at least one byte of the remaining message
        if( count < 0 || count > stream.available() ) {
            throw new IOException( "Invalid element count " + count );
        }
        return count;
    }

    /**
     * Reads the marker-delimited layout that writeFull produces: an int marker of 42 before each
     * field, then the field itself. With internal false the leading marker is read and checked
     * here; with true, the caller has already consumed the layout's first byte. Whenever the
     * stream is empty or a marker read is not 42, reading stops silently and the remaining fields
     * keep their current values.
     */
    public final void readFull( ByteSource stream, boolean internal ) throws IOException
    {
        if (!internal) {
            boolean atEnd = stream.available() == 0;
            // atEnd is taken before the read, so an empty stream returns without calling readInt.
            if( atEnd || GameHelper.readInt( stream ) != 42) {
                return;
            }
        }

        this.chapter        = GameHelper.readInt( stream );
        {
            boolean atEnd = stream.available() == 0;
            if( atEnd || GameHelper.readInt( stream ) != 42 ) {
                return;
            }
        }
        this.level          = GameHelper.readInt( stream );
        {
            boolean atEnd = stream.available() == 0;
            if( atEnd || GameHelper.readInt( stream ) != 42 ) {
                return;
            }
        }
        // In this layout, outcomes and bonus items are stored as whole records, each decoded by
        // its own readFull with internal set to false.
        int count1 = checkCount( GameHelper.readInt( stream ), stream );
        this.outcomes = new ArrayList<RaidOutcome>( count1 );
        for (int i = 0; i < count1; i++) {
            RaidOutcome v = new RaidOutcome();
            v.readFull( stream, false );
            this.outcomes.add( v );
        }
        {
            boolean atEnd = stream.available() == 0;
            if( atEnd || GameHelper.readInt( stream ) != 42 ) {
                return;
            }
        }
        int count2 = checkCount( GameHelper.readInt( stream ), stream );
        this.bonusItems = new ArrayList<RewardDrop>( count2 );
        for (int i = 0; i < count2; i++) {
            RewardDrop v = new RewardDrop();
            v.readFull( stream, false );
            this.bonusItems.add( v );
        }
        {
            boolean atEnd = stream.available() == 0;
            if( atEnd || GameHelper.readInt( stream ) != 42 ) {
                return;
            }
        }
        // Uses the same ordinal fallback to BattleMode.DEFAULT as the tagged layout.
        int v = GameHelper.readInt( stream );
        this.campaignType = v < 0 || v >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[v];
        {
            boolean atEnd = stream.available() == 0;
            if( atEnd || GameHelper.readInt( stream ) != 42 ) {
                return;
            }
        }
        // specialEvents is replaced only once its marker has matched; an earlier stop keeps the
        // existing object.
        this.specialEvents = new ActionCost();
        this.specialEvents.readFull( stream, false );
    }

    /**
     * Writes the layout readFull expects: each field preceded by the int 42, lists as a count
     * followed by each element's own writeFull, and the campaign type as its ordinal. Neither side
     * carries field names, so any change to the order here needs the same change in readFull.
     */
    @Override
    public final void writeFull( GruntOutputStream stream ) throws IOException
    {
        GameHelper.writeInt( stream, 42 );
        GameHelper.writeInt( stream, this.chapter );
        GameHelper.writeInt( stream, 42 );
        GameHelper.writeInt( stream, this.level );
        GameHelper.writeInt( stream, 42 );
        GameHelper.writeInt( stream, this.outcomes.size() );
        for (RaidOutcome outcome : this.outcomes) {
            outcome.writeFull(stream);
        }
        GameHelper.writeInt( stream, 42 );
        GameHelper.writeInt( stream, this.bonusItems.size() );
        for (RewardDrop reward : this.bonusItems) {
            reward.writeFull(stream);
        }
        GameHelper.writeInt( stream, 42 );
        GameHelper.writeInt( stream, this.campaignType.ordinal() );
        GameHelper.writeInt( stream, 42 );
        this.specialEvents.writeFull(stream);
    }

    /**
     * Writes the tagged, column-based layout read by readBody, readBonusItems and
     * readSpecialEvents; the byte 16 written before each field is the same value those readers
     * pass to readFieldType. Each beginNested and endNested must fall where the readers expect it.
     * Each column must also list elements in the same outcome and item order, or the reader
     * assigns values to the wrong objects.
     */
    @Override
    public final void writeCompact( GruntOutputStream stream ) throws IOException
    {
        stream.write( 16 );
        GameHelper.writeInt( stream, this.chapter );
        stream.write( 16 );
        GameHelper.writeInt( stream, this.level );
        stream.write( 16 );
        stream.beginNested();
        GameHelper.writeInt( stream, this.outcomes.size() );
        stream.write( 16 );
        for (RaidOutcome outcome : this.outcomes) {
            GameHelper.writeInt( stream, outcome.expEarned );
        }
        stream.write( 16 );
        for (RaidOutcome outcome : this.outcomes) {
            GameHelper.writeInt( stream, outcome.goldEarned );
        }
        stream.write( 16 );
        stream.beginNested();
        for (RaidOutcome outcome : this.outcomes) {
            // Every outcome's loot size goes first so the reader can build all RewardDrop objects
            // before the attribute columns arrive.
            GameHelper.writeInt( stream, outcome.loot.size() );
        }
        stream.write( 16 );
        for (RaidOutcome outcome : this.outcomes) {
            for (RewardDrop reward : outcome.loot) {
                GameHelper.writeInt( stream, reward.itemType.ordinal() );
            }
        }
        stream.write( 16 );
        for (RaidOutcome outcome : this.outcomes) {
            for (RewardDrop reward : outcome.loot) {
                GameHelper.writeInt( stream, reward.resourceType.ordinal() );
            }
        }
        stream.write( 16 );
        for (RaidOutcome outcome : this.outcomes) {
            for (RewardDrop reward : outcome.loot) {
                GameHelper.writeInt( stream, reward.quantity );
            }
        }
        stream.write( 16 );
        for (RaidOutcome outcome : this.outcomes) {
            for (RewardDrop reward : outcome.loot) {
                GameHelper.writeBool( stream, reward.wasHeroDrop );
            }
        }
        stream.endNested();
        stream.write( 16 );
        stream.beginNested();
        for (RaidOutcome outcome : this.outcomes) {
            GameHelper.writeInt( stream, outcome.memoryChanges.size() );
        }
        stream.write( 16 );
        for (RaidOutcome outcome : this.outcomes) {
            for (UserLootMemoryChange change : outcome.memoryChanges) {
                GameHelper.writeInt( stream, change.itemType.ordinal() );
            }
        }
        stream.write( 16 );
        for (RaidOutcome outcome : this.outcomes) {
            for (UserLootMemoryChange change : outcome.memoryChanges) {
                GameHelper.writeFloat( stream, change.startingMemory );
            }
        }
        stream.write( 16 );
        for (RaidOutcome outcome : this.outcomes) {
            for (UserLootMemoryChange change : outcome.memoryChanges) {
                GameHelper.writeFloat( stream, change.endingMemory );
            }
        }
        stream.endNested();
        // The first endNested closes the memory-changes block and the second closes the outcomes
        // block opened after the third tag.
        stream.endNested();
        stream.write( 16 );
        stream.beginNested();
        GameHelper.writeInt( stream, this.bonusItems.size() );
        stream.write( 16 );
        for (RewardDrop reward : this.bonusItems) {
            GameHelper.writeInt( stream, reward.itemType.ordinal() );
        }
        stream.write( 16 );
        for (RewardDrop reward : this.bonusItems) {
            GameHelper.writeInt( stream, reward.resourceType.ordinal() );
        }
        stream.write( 16 );
        for (RewardDrop reward : this.bonusItems) {
            GameHelper.writeInt( stream, reward.quantity );
        }
        stream.write( 16 );
        for (RewardDrop reward : this.bonusItems) {
            GameHelper.writeBool( stream, reward.wasHeroDrop );
        }
        stream.endNested();
        stream.write( 16 );
        GameHelper.writeInt( stream, this.campaignType.ordinal() );
        stream.write( 16 );
        // specialEvents writes its own fields inside this nested block, where readSpecialEvents
        // expects snapshotTime and then eventIDs.
        stream.beginNested();
        this.specialEvents.writeCompact(stream);
        stream.endNested();
    }

    /**
     * Joins each field's text, with lists and nested objects shown through their own toString,
     * into one bracketed line such as RaidCampaign [chapter=1, level=2, ...].
     */
    @Override
    public final String toString()
    {
        String chapter = "chapter=" + this.chapter;
        String level = ", level=" + this.level;
        String outcomes = ", outcomes=" + this.outcomes;
        String bonusItems = ", bonusItems=" + this.bonusItems;
        String campaignType = ", campaignType=" + this.campaignType;
        String specialEvents = ", specialEvents=" + this.specialEvents;
        return( "RaidCampaign [" + chapter + level + outcomes + bonusItems + campaignType + specialEvents + "]" );
    }
}
