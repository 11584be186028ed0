/*
 * Holds three monthly sign-in calendars (last, this and next month) and a map from long keys to
 * CharacterType, and moves them to and from a byte stream in two layouts. The reading constructor
 * chooses the layout from the first byte: 42 followed by three zero bytes goes to readFull, 43
 * goes to readAll, an empty stream only sets version V1, and any other byte throws. readAll
 * decodes the tagged layout that writeCompact emits and passes the same stream through
 * readThisMonth, readNextMonth and readHeroes in that fixed order; readFull decodes the
 * marker-separated layout that writeFull emits. Both constructors first fill every field with an
 * empty default, so anything a stream leaves out keeps that default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;

/** The signin calendars */
public class SigninRewards extends Message {

    /**
     * The three month fields are non-null after either constructor, and the readers only ever
     * replace them with new objects. Both writers call methods on all three without a null check,
     * so code that assigns them must keep them non-null.
     */
    public SigninRewardMessage lastMonth;
    public SigninRewardMessage thisMonth;
    public SigninRewardMessage nextMonth;
    /**
     * Keys are read with readLong and values are rebuilt from CharacterType ordinals, with DEFAULT
     * used for any ordinal outside the known range. Both writers call ordinal() on every value, so
     * a null value is not allowed here.
     */
    public java.util.Map<Long, CharacterType> signinHeroes;

    /**
     * Builds an empty message: three blank calendars and an empty hero map, ready to be filled in
     * and written.
     */
    public SigninRewards() {
        super("SigninRewards1");
        this.lastMonth = new SigninRewardMessage();
        this.thisMonth = new SigninRewardMessage();
        this.nextMonth = new SigninRewardMessage();
        this.signinHeroes = new java.util.HashMap<Long, CharacterType>(0);
    }

    /**
     * Decodes a message from in. The fields get the same empty defaults as the no-argument
     * constructor first, so a stream that ends early, or stops at an END tag, leaves the remaining
     * fields at those defaults.
     */
    public SigninRewards(ByteSource in) throws IOException {
        super("SigninRewards1", in);
        this.lastMonth = new SigninRewardMessage();
        this.thisMonth = new SigninRewardMessage();
        this.nextMonth = new SigninRewardMessage();
        this.signinHeroes = new java.util.HashMap<Long, CharacterType>(0);
        if ( in.available() == 0 ) {
            // The message is empty -- this is always correct
            setVersion( ProtocolVersion.V1 );
        } else {
            // Only one byte is consumed to pick the layout; the chosen reader continues from the
            // next byte.
            int b = in.read();
            if ( b == 42 ) {
                // Legacy format: marker followed by three zero bytes
                if ( in.read() == 0 && in.read() == 0 && in.read() == 0 ) {
                    // The marker and its three zero bytes are already consumed, so ignoreTag is
                    // true and readFull skips its own check for the first 42. If any of the three
                    // bytes is not zero, nothing more is read, the version is not set, and the
                    // fields keep their defaults.
                    setVersion( ProtocolVersion.V1 );
                    readFull(in, true);
                }
            } else if ( b == 43 ) {
                // readAll returns false when it meets an END tag. In either case the constructor
                // keeps whatever fields were filled before decoding stopped.
                readAll(in);
            } else {
                // Any first byte other than 42 or 43 rejects the whole message with an unchecked
                // exception rather than an IOException.
                throw new RuntimeException( "Incompatable grunt version '" + b + '\'');
            }
        }
    }
    
    /**
     * Reads the tagged layout in the order writeCompact writes it: last month here, then this
     * month, next month and the hero map through the helpers. Each field is preceded by a tag from
     * readFieldType(16, in); one is subtracted to index GruntFieldType.values(). VALUE means the
     * field's data follows, END makes the method return false at once, and any other tag reads
     * nothing for that field and moves on to the next. A field is only examined while bytes
     * remain, so a stream cut short leaves the later fields at their defaults.
     */
    private boolean readAll(ByteSource in) throws IOException {
        if ( in.available() != 0 ) {
            switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                case VALUE:
                    // writeCompact writes each month between beginNested and endNested, so the
                    // read is bracketed the same way; the endNested near the end of this case must
                    // stay paired with this call.
                    in.beginNested();
        
                    // A fresh object replaces the constructor default, so sub-fields absent from
                    // the stream come out as SigninRewardMessage's own defaults.
                    this.lastMonth = new SigninRewardMessage();
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                // Sub-fields follow the same tag-then-data pattern in a fixed
                                // order: start time, end time, rewards, sign-in hero. Both times
                                // are read as longs.
                                this.lastMonth.startTime = GameHelper.readLong((InputStream) in);
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                this.lastMonth.endTime = GameHelper.readLong((InputStream) in);
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                // Rewards are stored by column inside their own nested block: a
                                // count, then every item type, every resource type, every quantity
                                // and every hero-drop flag, each column behind its own tag.
                                in.beginNested();
                                int rewardsSize = GameHelper.readSize(in);
                                // The list is filled with rewardsSize blank RewardDrop objects
                                // first, so each column loop below can set one property on all of
                                // them in list order. A count of 0 gives an empty list, and every
                                // column loop then reads nothing. A negative count makes the
                                // ArrayList constructor throw IllegalArgumentException.
                                this.lastMonth.rewards = new java.util.ArrayList<RewardDrop>( rewardsSize );
                                for ( int i = 0; i < rewardsSize; ++i ) {
                                    RewardDrop value = new RewardDrop();
                                    this.lastMonth.rewards.add( value );
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.lastMonth.rewards ) {
                                                int f = (int)GameHelper.readInt(in);
                                                // Ordinals are range-checked rather than trusted:
                                                // with ten item types, f = 3 picks getValues()[3],
                                                // while f = -1 or f = 10 both become
                                                // ItemType.DEFAULT instead of throwing.
                                                value.itemType = f >= 0 && f < ItemType.getValues().length ? ItemType.getValues()[f] : ItemType.DEFAULT;
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.lastMonth.rewards ) {
                                                int f = (int)GameHelper.readInt(in);
                                                // Same bounds rule as for item types, checked
                                                // against ResourceType.getValues().
                                                value.resourceType = f >= 0 && f < ResourceType.getValues().length ? ResourceType.getValues()[f] : ResourceType.DEFAULT;
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.lastMonth.rewards ) {
                                                // Quantities are taken as raw ints with no range
                                                // check, so zero or negative values pass through
                                                // unchanged.
                                                value.quantity = (int)GameHelper.readInt(in);
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.lastMonth.rewards ) {
                                                value.wasHeroDrop = GameHelper.readBool(in);
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the nested rewards block that was opened before the
                                // count.
                                in.endNested();
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                int f = (int)GameHelper.readInt(in);
                                // CharacterType is looked up through getCachedValues(), with the
                                // same fallback to DEFAULT for an out-of-range ordinal.
                                this.lastMonth.signinHero =  f >= 0 && f < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[f] : CharacterType.DEFAULT;
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
        
                    in.endNested();
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        // The helpers read one after another from the same stream, so their order must match
        // writeCompact; an END from any of them skips the reads that follow.
        if ( !readThisMonth(in) ) return false;
        if ( !readNextMonth(in) ) return false;
        return readHeroes(in);
    }
    
    /**
     * Decodes thisMonth exactly as readAll decodes lastMonth. Returns true when the field was
     * read, skipped or absent, and false only on an END tag at either level.
     */
    private boolean readThisMonth(ByteSource in) throws IOException {
        if ( in.available() != 0 ) {
            switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                case VALUE:
                    in.beginNested();
        
                    this.thisMonth = new SigninRewardMessage();
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                this.thisMonth.startTime = GameHelper.readLong((InputStream) in);
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                this.thisMonth.endTime = GameHelper.readLong((InputStream) in);
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                // Column order matches the last-month block: item types, resource
                                // types, quantities, then hero-drop flags.
                                in.beginNested();
                                int rewardsSize = GameHelper.readSize(in);
                                this.thisMonth.rewards = new java.util.ArrayList<RewardDrop>( rewardsSize );
                                for ( int i = 0; i < rewardsSize; ++i ) {
                                    RewardDrop value = new RewardDrop();
                                    this.thisMonth.rewards.add( value );
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.thisMonth.rewards ) {
                                                int f = (int)GameHelper.readInt(in);
                                                value.itemType = f >= 0 && f < ItemType.getValues().length ? ItemType.getValues()[f] : ItemType.DEFAULT;
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.thisMonth.rewards ) {
                                                int f = (int)GameHelper.readInt(in);
                                                value.resourceType = f >= 0 && f < ResourceType.getValues().length ? ResourceType.getValues()[f] : ResourceType.DEFAULT;
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.thisMonth.rewards ) {
                                                value.quantity = (int)GameHelper.readInt(in);
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.thisMonth.rewards ) {
                                                value.wasHeroDrop = GameHelper.readBool(in);
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                in.endNested();
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                int f = (int)GameHelper.readInt(in);
                                this.thisMonth.signinHero =  f >= 0 && f < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[f] : CharacterType.DEFAULT;
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
        
                    in.endNested();
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }
    
    /**
     * Decodes nextMonth the same way readThisMonth decodes thisMonth, including returning false
     * only on an END tag.
     */
    private boolean readNextMonth(ByteSource in) throws IOException {
        if ( in.available() != 0 ) {
            switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                case VALUE:
                    in.beginNested();
        
                    this.nextMonth = new SigninRewardMessage();
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                this.nextMonth.startTime = GameHelper.readLong((InputStream) in);
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                this.nextMonth.endTime = GameHelper.readLong((InputStream) in);
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                // Same nested column layout for next month's rewards, filled into
                                // placeholder RewardDrop objects.
                                in.beginNested();
                                int rewardsSize = GameHelper.readSize(in);
                                this.nextMonth.rewards = new java.util.ArrayList<RewardDrop>( rewardsSize );
                                for ( int i = 0; i < rewardsSize; ++i ) {
                                    RewardDrop value = new RewardDrop();
                                    this.nextMonth.rewards.add( value );
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.nextMonth.rewards ) {
                                                int f = (int)GameHelper.readInt(in);
                                                value.itemType = f >= 0 && f < ItemType.getValues().length ? ItemType.getValues()[f] : ItemType.DEFAULT;
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.nextMonth.rewards ) {
                                                int f = (int)GameHelper.readInt(in);
                                                value.resourceType = f >= 0 && f < ResourceType.getValues().length ? ResourceType.getValues()[f] : ResourceType.DEFAULT;
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.nextMonth.rewards ) {
                                                value.quantity = (int)GameHelper.readInt(in);
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if ( in.available() != 0 ) {
                                    switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                                        case VALUE:
                                            for ( RewardDrop value : this.nextMonth.rewards ) {
                                                value.wasHeroDrop = GameHelper.readBool(in);
                                            }
                                            break;
                                        case END:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                in.endNested();
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                            case VALUE:
                                int f = (int)GameHelper.readInt(in);
                                this.nextMonth.signinHero =  f >= 0 && f < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[f] : CharacterType.DEFAULT;
                                break;
                            case END:
                                return false;
                            default:
                                break;
                        }
                    }
        
                    in.endNested();
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }
    
    /**
     * Reads the hero map in the layout writeCompact uses: one size, then every key as a long, then
     * every value as a CharacterType ordinal. Keys and values are then paired by position. There
     * is no nested block here, matching the writer.
     */
    private boolean readHeroes(ByteSource in) throws IOException {
        if ( in.available() != 0 ) {
            switch (GruntFieldType.values()[readFieldType( 16, in ) - 1]) {
                case VALUE: {
                    // sizes, keys and values each hold one entry at index 0, and only that entry
                    // is used.
                    java.util.List<Integer> sizes = new java.util.ArrayList<Integer>();
                    this.signinHeroes = new java.util.HashMap<Long, CharacterType>(0);
                    int size = GameHelper.readSize(in);
                    sizes.add(size);
                    java.util.List<java.util.List<Long>> keys = new java.util.ArrayList<java.util.List<Long>>();
                    keys.add(new java.util.ArrayList<Long>());
                    // Every key is read before any value, because writeCompact emits the whole key
                    // column first.
                    for (int ii0 = 0, cii0 = sizes.get(0); ii0 < cii0; ++ii0) {
                        Long key = GameHelper.readLong((InputStream) in);
    
                        keys.get(0).add(key);
                    }
                    java.util.List<java.util.List<CharacterType>> values = new java.util.ArrayList<java.util.List<CharacterType>>();
                    values.add(new java.util.ArrayList<CharacterType>());
                    for ( int ii0 = 0, cii0 = sizes.get(0); ii0 < cii0 ; ++ii0 ) {
                        int f = (int)GameHelper.readInt(in);
                        CharacterType value = f >= 0 && f < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[f] : CharacterType.DEFAULT;
                        values.get( 0 ).add( value );
                    }
    
                    java.util.List<Long> tempKeys = keys.get(0);
                    java.util.List<CharacterType> tempValues = values.get(0);
                    // Pairs the i-th key with the i-th value. For example, size 2, keys 7 and 9
                    // and ordinals 3 and 99 give 7 mapped to getCachedValues()[3] and, if 99 is
                    // out of range, 9 mapped to DEFAULT. A repeated key keeps only its last value,
                    // so the map can hold fewer entries than size.
                    for (int i = 0, c = sizes.get(0); i < c; ++i) {
                        this.signinHeroes.put( tempKeys.get( i ), tempValues.get( i ) );
                    }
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
     * Reads the layout that writeFull writes. Each of the four sections follows an int 42, and
     * each section is read only if the previous one was and the next int equals 42. A different
     * int, which is still consumed, or an exhausted stream stops reading and leaves the remaining
     * fields as they were. ignoreTag skips the first marker check when the caller has already
     * consumed that marker.
     */
    public final void readFull(ByteSource in, boolean ignoreTag) throws IOException {
        if ( ignoreTag || ( in.available() != 0 && GameHelper.readInt(in) == 42 ) ) {
            lastMonth = new SigninRewardMessage();
            lastMonth.readFull(in, false);
            
            if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
                thisMonth = new SigninRewardMessage();
                thisMonth.readFull(in, false);
                
                if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
                    nextMonth = new SigninRewardMessage();
                    nextMonth.readFull(in, false);
                    
                    if ( in.available() != 0 && GameHelper.readInt(in) == 42 ) {
                        int size = GameHelper.readSize(in);
                        // Initial capacity is clamped between 0 and the bytes still available. A
                        // size of 1,000,000 with 40 bytes left starts at capacity 40; a negative
                        // size gives capacity 0, and the loop below does not run.
                        signinHeroes = new java.util.HashMap<Long, CharacterType>( Math.max( 0, Math.min( size, in.available() ) ) );
                        // Each key is read just before its value, unlike the key column then value
                        // column in readHeroes. A repeated key overwrites its earlier value.
                        for ( int i=0; i < size; ++i ) {
                            Long key = GameHelper.readLong((InputStream) in);
                            int f = (int)GameHelper.readInt(in);
                            CharacterType value = f >= 0 && f < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[f] : CharacterType.DEFAULT;
                            signinHeroes.put( key, value );
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the tagged layout that readAll decodes: the three months, each nested, in last, this,
     * next order, then the hero map.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // Each field is preceded by 16 + 0, which readAll reads back with readFieldType(16, in).
        out.write( 16 + 0 );
        out.beginNested();
        lastMonth.writeCompact(out);
        out.endNested();
        out.write( 16 + 0 );
        out.beginNested();
        thisMonth.writeCompact(out);
        out.endNested();
        out.write( 16 + 0 );
        out.beginNested();
        nextMonth.writeCompact(out);
        out.endNested();
        // The hero map is written without nesting: a tag, the size, then every key, then every
        // value.
        out.write( 16 + 0 );
        GameHelper.writeInt( out, signinHeroes.size() );
        // Keys are collected in keySet order as they are written, and the value loop walks that
        // same list, so the i-th value written belongs to the i-th key. readHeroes depends on that
        // pairing.
        java.util.Map<java.util.Map<Long, CharacterType>, java.util.List<Long>> keys = new java.util.HashMap<java.util.Map<Long, CharacterType>, java.util.List<Long>>();
        keys.put(signinHeroes, new java.util.ArrayList<Long>());
        for ( Long key : signinHeroes.keySet() ) {
            GameHelper.writeLong( out, key );
            keys.get(signinHeroes).add(key);
        }
        for ( Long key : keys.get(signinHeroes) ) {
            // Only the ordinal is written, so the reader's getCachedValues() must list the
            // constants in the same order.
            GameHelper.writeInt( out, signinHeroes.get( key ).ordinal() );
        }
        
    }

    /**
     * Writes the layout that readFull decodes: int 42 before each of the four sections. Each month
     * is delegated to its own writeFull.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt( out, 42 );
        lastMonth.writeFull(out);
        GameHelper.writeInt( out, 42 );
        thisMonth.writeFull(out);
        GameHelper.writeInt( out, 42 );
        nextMonth.writeFull(out);
        GameHelper.writeInt( out, 42 );
        // The map is written as its size followed by interleaved key/value pairs, which is the
        // order readFull's loop reads them.
        GameHelper.writeInt( out, signinHeroes.size() );
        for ( java.util.Map.Entry<Long, CharacterType> entry : signinHeroes.entrySet() ) {
            Long key = entry.getKey();
            GameHelper.writeLong( out, key );
            GameHelper.writeInt( out, entry.getValue().ordinal() );
        }
        
    }

    /**
     * The text for each part comes from SigninRewardMessage.toString and the map's toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("lastMonth=").append(lastMonth);
        sb.append(", thisMonth=").append(thisMonth);
        sb.append(", nextMonth=").append(nextMonth);
        sb.append(", siginHeroes=").append(signinHeroes);
        return "SigninRewards [" + sb.toString() + "]";
    }
    

}
