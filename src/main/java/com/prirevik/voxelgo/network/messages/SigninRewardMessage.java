/*
 * Holds a sign-in reward window (start and end times), a list of reward drops and a hero, and
 * moves them to and from bytes in two layouts. The reading constructor checks the first byte. A 42
 * plus three zero bytes goes to readFull, where each later field is introduced by an int 42 and
 * each drop reads itself through RewardDrop.readFull. A 43 goes to parseBody, where each field is
 * introduced by a field type looked up in SigninRewardSwitchMap. writeFull and writeCompact emit
 * fields in the order these readers expect, so any change to field order must be made on both
 * sides.
 */
package com.prirevik.voxelgo.network.messages;

import static com.prirevik.common.serial.GameHelper.readBool;
import static com.prirevik.common.serial.GameHelper.readInt;
import static com.prirevik.common.serial.GameHelper.readLong;
import static com.prirevik.common.serial.GameHelper.readSize;
import static com.prirevik.common.serial.GameHelper.writeBool;
import static com.prirevik.common.serial.GameHelper.writeInt;
import static com.prirevik.common.serial.GameHelper.writeLong;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SigninRewardMessage extends Message {

    public long startTime = 0L;
    public long endTime = 0L;
    /**
     * Replaced wholesale by either reader; each drop carries an item type, a resource type, a
     * quantity and a hero-drop flag.
     */
    public List<RewardDrop> rewards = new ArrayList<>(0);
    public CharacterType signinHero = CharacterType.DEFAULT;

    public SigninRewardMessage() {
        super("SigninReward1");
    }

    public SigninRewardMessage(ByteSource in) throws IOException {
        super("SigninReward1", in);

        // An empty source leaves every field at its default and marks the message V1.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        int buf = in.read();
        if (buf == 42) {

            // A non-zero byte among the three after 42 ends construction with all fields at their
            // defaults and no version set.
            if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
                return;
            }

            // Set the grunt version then continue
            setVersion(ProtocolVersion.V1);

            readFull(in, true);

        } else if (buf == 43) {

            if (!parseBody(in)) {
                return;
            }

        } else {
            // Any other first byte, for example 7, throws.
            throw new RuntimeException("Incompatable grunt version '" + buf + "'");
        }
    }

    private boolean parseBody(ByteSource in) throws IOException {
        // The label lets a stop marker met inside the rewards list jump straight to the final
        // return false, skipping the remaining columns and signinHero.
        mainLoop:
        {
            // Each field is optional: once the source is empty the rest keep their defaults, so a
            // body holding only startTime still parses and returns true.
            if (in.available() != 0) {
                // Field type 1 indexes slot 0 and reads the value; a type whose slot holds 2 ends
                // parsing with false; any other type reads nothing for this field.
                switch (SigninRewardSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                    case 1:
                        this.startTime = readLong(in);
                        break;

                    case 2:
                        return false;

                    default:
                        break;
                }
            }

            if (in.available() != 0) {
                switch (SigninRewardSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                    case 1:
                        this.endTime = readLong(in);
                        break;

                    case 2:
                        return false;

                    default:
                        break;
                }
            }

            if (in.available() != 0) {
                switch (SigninRewardSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                    case 1:
                        // Start list reading block

                        // Start of list
                        in.beginNested();

                        // Every drop is created up front because the list arrives as columns (all
                        // item types, then all resource types, then all quantities, then all
                        // flags), and each column fills the drops in index order.
                        int rewards_size = readSize(in);
                        this.rewards = new ArrayList<RewardDrop>(rewards_size);
                        for (int i = 0; i < rewards_size; i++) {
                            this.rewards.add(new RewardDrop());
                        }

                        if (in.available() != 0) {
                            switch (SigninRewardSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                case 1:

                                    for (RewardDrop subject : this.rewards) {

                                        int ordinal = readInt(in);
                                        // An ordinal outside the enum's range falls back to
                                        // DEFAULT; with 4 item types, for example, both 4 and -1
                                        // give ItemType.DEFAULT.
                                        subject.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] :
                                                ItemType.DEFAULT;
                                    }
                                    break;

                                case 2:
                                    // A stop marker in any column abandons the whole body through
                                    // the label, leaving the later columns at each drop's
                                    // defaults.
                                    break mainLoop;

                                default:
                                    break;
                            }
                        }

                        if (in.available() != 0) {
                            switch (SigninRewardSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                case 1:

                                    for (RewardDrop subject : this.rewards) {

                                        int ordinal = readInt(in);
                                        subject.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal]
                                                : ResourceType.DEFAULT;
                                    }
                                    break;

                                case 2:
                                    break mainLoop;

                                default:
                                    break;
                            }
                        }

                        if (in.available() != 0) {
                            switch (SigninRewardSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                case 1:

                                    for (RewardDrop subject : this.rewards) {

                                        subject.quantity = readInt(in);
                                    }
                                    break;

                                case 2:
                                    break mainLoop;

                                default:
                                    break;
                            }
                        }

                        if (in.available() != 0) {
                            switch (SigninRewardSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                                case 1:

                                    for (RewardDrop subject : this.rewards) {

                                        subject.wasHeroDrop = readBool(in);
                                    }
                                    break;

                                case 2:
                                    break mainLoop;

                                default:
                                    break;
                            }
                        }

                        // End of list
                        in.endNested();

                        // End list reading block
                        break;

                    case 2:
                        return false;

                    default:
                        break;
                }
            }

            if (in.available() != 0) {
                switch (SigninRewardSwitchMap.ordinalMap[readFieldType(16, in) - 1]) {
                    case 1:
                        int ordinal = readInt(in);
                        // Uses the cached value array, with the same fallback to DEFAULT for an
                        // out-of-range ordinal.
                        this.signinHero =
                                ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ?
                                        CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                        break;

                    case 2:
                        return false;

                    default:
                        break;
                }
            }

            return true;
        }

        // Reached only through break mainLoop from inside the rewards list.
        return false;
    }

    public final void readFull(ByteSource in, boolean skipTag) throws IOException {
        // With skipTag true the leading 42 is treated as already consumed, as the constructor
        // does; otherwise a missing or different int leaves every field unchanged.
        if (!skipTag && (in.available() == 0 || readInt(in) != 42)) {
            return;
        }

        this.startTime = readLong(in);
        // Each later field needs its own int 42 marker. A missing marker or exhausted input stops
        // reading, so a stream ending after startTime leaves endTime, rewards and signinHero at
        // their defaults.
        if (in.available() == 0 || readInt(in) != 42) {
            return;
        }

        this.endTime = readLong(in);
        if (in.available() == 0 || readInt(in) != 42) {
            return;
        }

        int rewards_size = readInt(in);
        // Capacity is clamped to the remaining bytes and to zero, so a count of 1000000 with 50
        // bytes left reserves 50, and a negative count reads no drops.
        this.rewards = new ArrayList<RewardDrop>(Math.max(0, Math.min(rewards_size, in.available())));
        for (int i = 0; i < rewards_size; i++) {
            RewardDrop subject = new RewardDrop();
            subject.readFull(in, false);
            this.rewards.add(subject);
        }
        if (in.available() == 0 || readInt(in) != 42) {
            return;
        }

        int ordinal = readInt(in);
        this.signinHero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] :
                CharacterType.DEFAULT;
    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {

        // Byte 16 is written wherever parseBody calls readFieldType: before each top-level field
        // and before each rewards column.
        out.write(16);

        // Write a primitive 'startTime'
        writeLong(out, this.startTime);

        out.write(16);

        // Write a primitive 'endTime'
        writeLong(out, this.endTime);

        out.write(16);

        // Start of list
        out.beginNested();

        // Write a size of 'rewards'
        writeInt(out, this.rewards.size());

        // Write a collection of values
        out.write(16);

        // Columns go out in the order itemType, resourceType, quantity, wasHeroDrop, which
        // parseBody reads in the same order; enums are sent as ordinals, so reordering an enum
        // changes the values on the wire.
        for (RewardDrop vals : this.rewards) {
            writeInt(out, vals.itemType.ordinal());
        }

        out.write(16);

        for (RewardDrop vals : this.rewards) {
            writeInt(out, vals.resourceType.ordinal());
        }

        out.write(16);

        for (RewardDrop vals : this.rewards) {
            writeInt(out, vals.quantity);
        }

        out.write(16);

        for (RewardDrop vals : this.rewards) {
            writeBool(out, vals.wasHeroDrop);
        }

        // End of list
        out.endNested();

        out.write(16);

        // Write a primitive 'signinHero'
        writeInt(out, this.signinHero.ordinal());

    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // Every field here, including the first, is preceded by 42; the first one corresponds to
        // the tag the constructor checks before calling readFull with skipTag true.
        writeInt(out, 42);

        // Write a primitive 'startTime'
        writeLong(out, this.startTime);

        writeInt(out, 42);

        // Write a primitive 'endTime'
        writeLong(out, this.endTime);

        writeInt(out, 42);

        // Write a size of 'rewards'
        writeInt(out, this.rewards.size());

        // Write a collection of values
        for (RewardDrop vals : this.rewards) {
            // Each drop writes itself, mirroring the per-drop RewardDrop.readFull call on the read
            // side.
            vals.writeFull(out);
        }
        writeInt(out, 42);

        writeInt(out, this.signinHero.ordinal());

    }

    @Override
    public final String toString() {
        // Produces text such as SigninReward [startTime=0, endTime=0, rewards=[], signinHero=…],
        // ending with the hero's own text.
        String ret = "";
        ret += "startTime=";
        ret += this.startTime;
        ret += ", endTime=";
        ret += this.endTime;
        ret += ", rewards=";
        ret += this.rewards;
        ret += ", signinHero=";
        ret += this.signinHero;

        return "SigninReward [" + ret + "]";
    }
}
