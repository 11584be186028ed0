/*
 * Reads and writes a message of ten public fields (an Outcome, several ints, one long, a list of
 * HeroSummaryMessage entries and a list of Integers) in two wire layouts. The stream constructor
 * looks at the first byte to pick a layout. It then fills the fields through readFull for the
 * tagged layout, or through readFields and readDefenderHealth for the field layout. writeFull and
 * writeCompact emit those two layouts in the same field order the readers consume, so moving a
 * field in one writer needs the matching change in its reader.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callers and the serializers read and write the fields directly, and nothing here validates them.
 * Both writers call ordinal(), size() and iterator() on the enum and list fields, so those fields
 * must be non-null before writing, and list elements must be non-null for unboxing.
 */
public final class CryptLogExtra extends Message {
    /**
     * This is the default, and also the value the readers store whenever an incoming Outcome
     * ordinal is out of range.
     */
    public Outcome result_ = Outcome.FAILED;
    public int memberIndex_ = 0;
    /**
     * This is the only long field. Every reader and writer handles it with readLong or writeLong
     * at this position, so its width differs from the int fields around it.
     */
    public long time_ = 0L;
    public int attackNum_ = 0;
    /**
     * Each reader replaces this list with a new one. In the field layout its entries are created
     * empty before any of their values arrive, and are then filled one attribute column at a time.
     */
    public List<HeroSummaryMessage> attackers_ = new ArrayList<>(0);
    public int defenderIndex_ = 0;
    public int lineupIndex_ = 0;
    /**
     * readDefenderHealth or readFull replaces this list. Its elements are boxed, and the writers
     * unbox each one with writeInt.
     */
    public List<Integer> defenderHealth_ = new ArrayList<>(0);
    public int powerDefeated_ = 0;
    public int attackerPower_ = 0;

    /**
     * Leaves every field at its initializer value and passes the same name string that the stream
     * constructor uses.
     */
    public CryptLogExtra() {
        super("CryptLogExtra1");
    }

    public CryptLogExtra(ByteSource input) throws IOException {
        super("CryptLogExtra1", input);
        int gruntCheck = -1;
        // An empty source reads nothing, sets version V1 and leaves all fields at their defaults.
        if (input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // 42 followed by three zero bytes selects the tagged layout, 43 the field layout
            gruntCheck = input.read();
            // This branch returns whether or not the three following bytes are zero. If any of
            // them is nonzero, readFull is skipped and the fields keep their defaults, but the
            // bytes checked so far have already been consumed.
            if (gruntCheck == 42) {
                gruntCheck = input.read();
                if (gruntCheck == 0) {
                    gruntCheck = input.read();
                    if (gruntCheck == 0) {
                        gruntCheck = input.read();
                        if (gruntCheck == 0) {
                            this.setVersion(ProtocolVersion.V1);
                            // Passing true tells readFull not to read its own leading tag, because
                            // the marker bytes were just consumed above.
                            this.readFull(input, true);
                        }
                    }
                }
                return;
            }

            // Any other first byte aborts parsing. For example, a first byte of 7 throws a
            // RuntimeException whose message quotes '7'.
            if (gruntCheck != 43) {
                throw new RuntimeException("Incompatable grunt version \'" + gruntCheck + "\'");
            }

            // The boolean that readFields returns, which is false only when an END marker cut
            // reading short, is not used here.
            this.readFields(input);
        }

    }

    /**
     * Reads the field layout in a fixed order. Before each field, readFieldType(16, input) yields
     * a 1-based marker that is turned into a GruntFieldType. VALUE means a value follows. END
     * returns false at once and leaves every later field at its current value. Any other type
     * falls through its switch without reading a value, so that field keeps its value and the next
     * marker is read. Exhausted input skips the remaining fields in the same way, yet the method
     * still returns true.
     */
    private boolean readFields(ByteSource input) throws IOException {
        int value;
        GruntFieldType fieldType;
        if (input.available() != 0) {
            // Subtracting one maps marker 1 to values()[0]. A marker of 0 would give index -1,
            // which throws ArrayIndexOutOfBoundsException.
            fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
            switch (fieldType) {
                case VALUE:
                    int result = GameHelper.readInt(input);
                    // The range check makes a bad ordinal harmless: a value of -1, or any value at
                    // or past the number of Outcome values, stores FAILED instead of throwing.
                    this.result_ = result >= 0 && result < Outcome.getValues().length ? Outcome.getValues()[result] : Outcome.FAILED;
                    break;
                case END:
                    return false;
            }
        }

        if (input.available() != 0) {
            fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
            switch (fieldType) {
                case VALUE:
                    this.memberIndex_ = GameHelper.readInt(input);
                    break;
                case END:
                    return false;
            }
        }

        if (input.available() != 0) {
            fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
            switch (fieldType) {
                case VALUE:
                    this.time_ = GameHelper.readLong(input);
                    break;
                case END:
                    return false;
            }
        }

        if (input.available() != 0) {
            fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
            switch (fieldType) {
                case VALUE:
                    this.attackNum_ = GameHelper.readInt(input);
                    break;
                case END:
                    return false;
            }
        }

        // The attacker block is nested and stored by column. A count comes first, then one marked
        // column for each of type, rarity, level, stars, legendary flag and skin, and each column
        // holds one value per attacker in list order.
        if (input.available() != 0) {
            fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
            switch (fieldType) {
                case VALUE:
                    // beginNested here and endNested below bracket the attacker block, matching
                    // the beginNested and endNested calls in writeCompact.
                    input.beginNested();
                    int count = GameHelper.readSize(input);
                    this.attackers_ = new ArrayList(count);

                    // Creating the empty attackers first lets every following column fill the same
                    // objects by position. A column absent from the input leaves that attribute at
                    // whatever the HeroSummaryMessage constructor set.
                    for (int i = 0; i < count; ++i) {
                        HeroSummaryMessage attacker = new HeroSummaryMessage();
                        this.attackers_.add(attacker);
                    }

                    if (input.available() != 0) {
                        fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
                        Iterator iterator;
                        HeroSummaryMessage attacker;
                        switch (fieldType) {
                            case VALUE:
                                iterator = this.attackers_.iterator();

                                while(iterator.hasNext()) {
                                    attacker = (HeroSummaryMessage)iterator.next();
                                    value = GameHelper.readInt(input);
                                    // CharacterType ordinals outside the cached array fall back to
                                    // DEFAULT rather than throwing.
                                    attacker.type = value >= 0 && value < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                                }
                                break;
                            case END:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
                        Iterator iterator;
                        HeroSummaryMessage attacker;
                        switch (fieldType) {
                            case VALUE:
                                iterator = this.attackers_.iterator();

                                while(iterator.hasNext()) {
                                    attacker = (HeroSummaryMessage)iterator.next();
                                    value = GameHelper.readInt(input);
                                    // Rarity uses the same range check against ItemRarity's cached
                                    // values, with DEFAULT as the fallback.
                                    attacker.rarity = value >= 0 && value < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[value] : ItemRarity.DEFAULT;
                                }
                                break;
                            case END:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
                        Iterator iterator;
                        HeroSummaryMessage attacker;
                        switch (fieldType) {
                            case VALUE:
                                iterator = this.attackers_.iterator();

                                while(iterator.hasNext()) {
                                    attacker = (HeroSummaryMessage)iterator.next();
                                    value = GameHelper.readInt(input);
                                    // Level and stars, in the next column too, are stored exactly
                                    // as read, with no range check.
                                    attacker.level = value;
                                }
                                break;
                            case END:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
                        Iterator iterator;
                        HeroSummaryMessage attacker;
                        switch (fieldType) {
                            case VALUE:
                                iterator = this.attackers_.iterator();

                                while(iterator.hasNext()) {
                                    attacker = (HeroSummaryMessage)iterator.next();
                                    value = GameHelper.readInt(input);
                                    attacker.stars = value;
                                }
                                break;
                            case END:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
                        Iterator iterator;
                        HeroSummaryMessage attacker;
                        switch (fieldType) {
                            case VALUE:
                                iterator = this.attackers_.iterator();

                                while(iterator.hasNext()) {
                                    attacker = (HeroSummaryMessage)iterator.next();
                                    // This column holds booleans, read with readBool to match the
                                    // writeBool that writeCompact uses.
                                    boolean legendary = GameHelper.readBool(input);
                                    attacker.isLegendary = legendary;
                                }
                                break;
                            case END:
                                return false;
                        }
                    }

                    if (input.available() != 0) {
                        fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
                        Iterator iterator;
                        HeroSummaryMessage attacker;
                        switch (fieldType) {
                            case VALUE:
                                iterator = this.attackers_.iterator();

                                while(iterator.hasNext()) {
                                    attacker = (HeroSummaryMessage)iterator.next();
                                    value = GameHelper.readInt(input);
                                    // Skin checks against ItemType.getValues() rather than a
                                    // cached array and falls back to DEFAULT in the same way.
                                    attacker.skin = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                }
                                break;
                            case END:
                                return false;
                        }
                    }

                    // Closes the nested attacker block so that defenderIndex_ is read at the outer
                    // level again.
                    input.endNested();
                    break;
                case END:
                    return false;
            }
        }

        if (input.available() != 0) {
            fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
            switch (fieldType) {
                case VALUE:
                    this.defenderIndex_ = GameHelper.readInt(input);
                    break;
                case END:
                    return false;
            }
        }

        if (input.available() != 0) {
            fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
            switch (fieldType) {
                case VALUE:
                    this.lineupIndex_ = GameHelper.readInt(input);
                    break;
                case END:
                    return false;
            }
        }

        // A false result from the helper means an END marker was found. Reading then stops,
        // leaving powerDefeated_ and attackerPower_ unchanged.
        if (!this.readDefenderHealth(input)) {
            return false;
        } else {
            if (input.available() != 0) {
                fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
                switch (fieldType) {
                    case VALUE:
                        this.powerDefeated_ = GameHelper.readInt(input);
                        break;
                    case END:
                        return false;
                }
            }

            if (input.available() != 0) {
                fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
                switch (fieldType) {
                    case VALUE:
                        this.attackerPower_ = GameHelper.readInt(input);
                        break;
                    case END:
                        return false;
                }
            }

            return true;
        }
    }

    /**
     * Reads one marked field holding a size followed by that many ints into a fresh
     * defenderHealth_ list. Unlike the attacker block it makes no nesting calls, matching
     * writeCompact. It returns false only on an END marker. With no input, or with another field
     * type, the list stays as it was and the method returns true.
     */
    private boolean readDefenderHealth(ByteSource input) throws IOException {
        if (input.available() != 0) {
            GruntFieldType fieldType = GruntFieldType.values()[this.readFieldType(16, input) - 1];
            switch (fieldType) {
                case VALUE:
                    int size = GameHelper.readSize(input);
                    this.defenderHealth_ = new ArrayList(size);

                    for (int i = 0; i < size; ++i) {
                        Integer health = GameHelper.readInt(input);
                        this.defenderHealth_.add(health);
                    }
                    break;
                case END:
                    return false;
            }
        }

        return true;
    }

    /**
     * Reads the tagged layout, in which an int tag of 42 is read and checked before each field. At
     * the first point where input is exhausted or a tag is not 42, reading stops without error.
     * For example, a stream that ends after memberIndex_ leaves time_ and every field after it
     * unchanged. Each field adds one nesting level, so a new trailing field belongs inside the
     * innermost branch.
     */
    public final void readFull(ByteSource source, boolean alreadyConsumedTag) throws IOException {
        int checkTag = -1;
        // The order of the condition matters. When alreadyConsumedTag is true, nothing is read for
        // the first tag. Otherwise the tag int is read only if input is available, and everything
        // is skipped unless it equals 42.
        if (alreadyConsumedTag || source.available() != 0 && GameHelper.readInt(source) == 42) {
            int i = GameHelper.readInt(source);
            this.result_ = i >= 0 && i < Outcome.getValues().length ? Outcome.getValues()[i] : Outcome.FAILED;
            if (source.available() != 0) {
                checkTag = GameHelper.readInt(source);
                if (checkTag == 42) {
                    this.memberIndex_ = GameHelper.readInt(source);
                    if (source.available() != 0) {
                        checkTag = GameHelper.readInt(source);
                        if (checkTag == 42) {
                            this.time_ = GameHelper.readLong(source);
                            if (source.available() != 0) {
                                checkTag = GameHelper.readInt(source);
                                if (checkTag == 42) {
                                    this.attackNum_ = GameHelper.readInt(source);
                                    if (source.available() != 0) {
                                        checkTag = GameHelper.readInt(source);
                                        if (checkTag == 42) {
                                            // The count is a plain int. Only the initial capacity
                                            // is clamped, so the loop still runs exactly size
                                            // times, and zero times for a negative size.
                                            int size = GameHelper.readInt(source);
                                            this.attackers_ = new ArrayList(initialCapacity(size, source));

                                            HeroSummaryMessage attacker;
                                            for (i = 0; i < size; ++i) {
                                                attacker = new HeroSummaryMessage();
                                                // Each attacker parses its own tagged bytes,
                                                // mirroring writeFull, which writes each attacker
                                                // through that attacker's writeFull with no
                                                // separator in between.
                                                attacker.readFull(source, false);
                                                this.attackers_.add(attacker);
                                            }

                                            if (source.available() != 0) {
                                                checkTag = GameHelper.readInt(source);
                                                if (checkTag == 42) {
                                                    this.defenderIndex_ = GameHelper.readInt(source);
                                                    if (source.available() != 0) {
                                                        checkTag = GameHelper.readInt(source);
                                                        if (checkTag == 42) {
                                                            this.lineupIndex_ = GameHelper.readInt(source);
                                                            if (source.available() != 0) {
                                                                checkTag = GameHelper.readInt(source);
                                                                if (checkTag == 42) {
                                                                    // The variable size is reused for the health count,
                                                                    // since the attacker loop is already done with it.
                                                                    size = GameHelper.readInt(source);
                                                                    this.defenderHealth_ = new ArrayList(initialCapacity(size, source));

                                                                    for (i = 0; i < size; ++i) {
                                                                        Integer health = GameHelper.readInt(source);
                                                                        this.defenderHealth_.add(health);
                                                                    }

                                                                    if (source.available() != 0) {
                                                                        checkTag = GameHelper.readInt(source);
                                                                        if (checkTag == 42) {
                                                                            this.powerDefeated_ = GameHelper.readInt(source);
                                                                            if (source.available() != 0) {
                                                                                checkTag = GameHelper.readInt(source);
                                                                                if (checkTag == 42) {
                                                                                    this.attackerPower_ = GameHelper.readInt(source);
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
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Bounds a list's initial capacity by zero and by the bytes still available. A count of
     * 1000000 with 40 bytes left gives 40, and a count of -3 gives 0. As a result the ArrayList
     * constructor never receives a negative capacity, and a large count does not preallocate past
     * the remaining input.
     */
    private static int initialCapacity(int size, ByteSource source) throws IOException {
        return Math.max(0, Math.min(size, source.available()));
    }

    /**
     * Writes the field layout that readFields reads. Byte 16, the same value readFields passes to
     * readFieldType, comes before every top-level field and every attacker column. Attackers are
     * written column by column, each column walking the whole list in order, so the reader's
     * pre-created objects receive values at matching positions. No END marker is written.
     */
    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        output.write(16);
        GameHelper.writeInt(output, this.result_.ordinal());
        output.write(16);
        GameHelper.writeInt(output, this.memberIndex_);
        output.write(16);
        // time_ goes out as a long while its neighbours are ints, so readFields must call readLong
        // at this position.
        GameHelper.writeLong(output, this.time_);
        output.write(16);
        GameHelper.writeInt(output, this.attackNum_);
        output.write(16);
        // The attacker count sits inside the nested block, ahead of the first column's marker,
        // matching readFields, which reads the size right after beginNested.
        output.beginNested();
        GameHelper.writeInt(output, this.attackers_.size());
        output.write(16);
        Iterator iterator = this.attackers_.iterator();

        HeroSummaryMessage attacker;
        while(iterator.hasNext()) {
            attacker = (HeroSummaryMessage)iterator.next();
            GameHelper.writeInt(output, attacker.type.ordinal());
        }

        output.write(16);
        iterator = this.attackers_.iterator();

        while(iterator.hasNext()) {
            attacker = (HeroSummaryMessage)iterator.next();
            GameHelper.writeInt(output, attacker.rarity.ordinal());
        }

        output.write(16);
        iterator = this.attackers_.iterator();

        while(iterator.hasNext()) {
            attacker = (HeroSummaryMessage)iterator.next();
            GameHelper.writeInt(output, attacker.level);
        }

        output.write(16);
        iterator = this.attackers_.iterator();

        while(iterator.hasNext()) {
            attacker = (HeroSummaryMessage)iterator.next();
            GameHelper.writeInt(output, attacker.stars);
        }

        output.write(16);
        iterator = this.attackers_.iterator();

        while(iterator.hasNext()) {
            attacker = (HeroSummaryMessage)iterator.next();
            GameHelper.writeBool(output, attacker.isLegendary);
        }

        output.write(16);
        iterator = this.attackers_.iterator();

        while(iterator.hasNext()) {
            attacker = (HeroSummaryMessage)iterator.next();
            GameHelper.writeInt(output, attacker.skin.ordinal());
        }

        output.endNested();
        output.write(16);
        GameHelper.writeInt(output, this.defenderIndex_);
        output.write(16);
        GameHelper.writeInt(output, this.lineupIndex_);
        // The health list gets one marker, then its size and its values with no marker per value,
        // as readDefenderHealth expects.
        output.write(16);
        GameHelper.writeInt(output, this.defenderHealth_.size());
        iterator = this.defenderHealth_.iterator();

        while(iterator.hasNext()) {
            Integer health = (Integer)iterator.next();
            GameHelper.writeInt(output, health);
        }

        output.write(16);
        GameHelper.writeInt(output, this.powerDefeated_);
        output.write(16);
        GameHelper.writeInt(output, this.attackerPower_);
    }

    /**
     * Writes the tagged layout that readFull reads. An int 42 comes before each top-level field.
     * The attacker list is a count followed by each attacker's own writeFull output, and the
     * health list is a count followed by its values. Unlike writeCompact, it makes no nesting
     * calls.
     */
    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.result_.ordinal());
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.memberIndex_);
        GameHelper.writeInt(output, 42);
        GameHelper.writeLong(output, this.time_);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.attackNum_);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.attackers_.size());
        Iterator iterator = this.attackers_.iterator();

        while(iterator.hasNext()) {
            HeroSummaryMessage attacker = (HeroSummaryMessage)iterator.next();
            attacker.writeFull(output);
        }

        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.defenderIndex_);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.lineupIndex_);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.defenderHealth_.size());
        iterator = this.defenderHealth_.iterator();

        while(iterator.hasNext()) {
            Integer health = (Integer)iterator.next();
            GameHelper.writeInt(output, health);
        }

        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.powerDefeated_);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.attackerPower_);
    }

    /**
     * Lists every field in declaration order. Both lists appear through their own toString, so the
     * attackers show each HeroSummaryMessage's text.
     */
    @Override
    public final String toString() {
        return "CryptLogExtra [result=" + this.result_ + ", memberIndex=" + this.memberIndex_ + ", time=" + this.time_ + ", attackNum=" + this.attackNum_ + ", attackers=" + this.attackers_ + ", defenderIndex=" + this.defenderIndex_ + ", lineupIndex=" + this.lineupIndex_ + ", defenderHealth=" + this.defenderHealth_ + ", powerDefeated=" + this.powerDefeated_ + ", attackerPower=" + this.attackerPower_ + "]";
    }
}
