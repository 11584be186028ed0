/*
 * Holds a list of RewardDrops and converts it to and from the grunt wire formats. The ByteSource
 * constructor dispatches on the first byte: 42 followed by three zero bytes goes to readFull, 43
 * goes to readTaggedFields, and empty input keeps an empty list. The tagged layout stores the
 * drops column by column inside one nested section. The full layout stores a count followed by
 * each drop in its own full form.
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

public final class NodeReward extends Message {

    /**
     * Empty by default, so a fresh message can be written as a zero count and read back as an
     * empty list.
     */
    public List<RewardDrop> rewardDrops = new ArrayList<>(0);

    public NodeReward() {
        super("NodeReward1");
    }

    public NodeReward(ByteSource input) throws IOException {
        super("NodeReward1", input);
        if (input.available() == 0) { setVersion(ProtocolVersion.V1); return; }
        int first = input.read();
        if (first == 42) {
            if (input.read() == 0 && input.read() == 0 && input.read() == 0) {
                setVersion(ProtocolVersion.V1); // Mark as V1
                readFull(input, true);
            }
            return;
        }
        // Any first byte other than 42 or 43 throws.
        if (first != 43) throw new RuntimeException("Incompatable grunt version '" + first + "'");
        readTaggedFields(input);
    }

    // Returns false when an end tag stopped the reading early
    private boolean readTaggedFields(ByteSource input) throws IOException {
        // No remaining input counts as done and leaves rewardDrops empty.
        if (input.available() == 0) {
            return true;
        }
        // Only one top-level field exists; a tag that maps to default returns true without
        // reading, which leaves the list empty.
        switch (NodeRewardSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
            case 1: {
                // Drops are stored column by column: one tagged column per field
                input.beginNested();
                // The count comes first so all drops exist before the columns are read. With size
                // 2, the input holds 2 itemType ints, then 2 resourceType ints, then 2 quantities,
                // then 2 booleans, each column behind its own tag.
                int size = GameHelper.readSize(input);
                rewardDrops = new ArrayList<>(size);
                for (int b = 0; b < size; b++) {
                    RewardDrop drop = new RewardDrop();
                    rewardDrops.add(drop);
                }
                if (input.available() != 0) {
                    switch (NodeRewardSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                        case 1:
                            for (RewardDrop drop : rewardDrops) {
                                int value = GameHelper.readInt(input);
                                drop.itemType = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                            }
                            break;
                        case 2:
                            // An end tag inside the section returns false at once, so the
                            // remaining columns keep their RewardDrop defaults.
                            return false;
                        default:
                            break;
                    }
                }
                if (input.available() != 0) {
                    switch (NodeRewardSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                        case 1:
                            for (RewardDrop drop : rewardDrops) {
                                int value = GameHelper.readInt(input);
                                drop.resourceType = value >= 0 && value < ResourceType.getValues().length ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                            }
                            break;
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (input.available() != 0) {
                    switch (NodeRewardSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                        case 1:
                            for (RewardDrop drop : rewardDrops) {
                                drop.quantity = GameHelper.readInt(input);
                            }
                            break;
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (input.available() != 0) {
                    switch (NodeRewardSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                        case 1:
                            for (RewardDrop drop : rewardDrops) {
                                drop.wasHeroDrop = GameHelper.readBool(input);
                            }
                            break;
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                // Reached once every column has been read, skipped, or cut off by exhausted input.
                input.endNested();
                return true;
            }
            case 2:
                return false;
            default:
                return true;
        }
    }

    public final void readFull(ByteSource input, boolean multiple) throws IOException {
        // With multiple false, a leading 42 marker is required; otherwise nothing is read past
        // that marker int.
        if (!multiple && (input.available() == 0 || GameHelper.readInt(input) != 42)) return;
        int count = GameHelper.readInt(input);
        // Rejects a negative count or one larger than the bytes left; for example, a count of 1000
        // with 20 bytes available throws before the list is allocated.
        if (count < 0 || count > input.available()) {
            throw new IOException("Invalid rewardDrops count " + count);
        }
        rewardDrops = new ArrayList<>(count);
        for (int b = 0; b < count; b++) {
            RewardDrop drop = new RewardDrop();
            // Each drop is read by RewardDrop.readFull with multiple false, the same mode
            // MerchantItemData uses for its nested item.
            drop.readFull(input, false);
            rewardDrops.add(drop);
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        output.write(16);
        output.beginNested();
        // The size goes first, untagged, inside the nested section, followed by four tagged
        // columns in the order readTaggedFields consumes them.
        GameHelper.writeInt(output, rewardDrops.size());
        output.write(16);
        for (RewardDrop drop : rewardDrops) {
            GameHelper.writeInt(output, drop.itemType.ordinal());
        }
        output.write(16);
        for (RewardDrop drop : rewardDrops) {
            GameHelper.writeInt(output, drop.resourceType.ordinal());
        }
        output.write(16);
        for (RewardDrop drop : rewardDrops) {
            GameHelper.writeInt(output, drop.quantity);
        }
        output.write(16);
        for (RewardDrop drop : rewardDrops) {
            GameHelper.writeBool(output, drop.wasHeroDrop);
        }
        output.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 42);
        // Writes the marker and count that readFull checks, then each drop's full form with no
        // separator between drops.
        GameHelper.writeInt(output, rewardDrops.size());
        for (RewardDrop drop : rewardDrops) {
            drop.writeFull(output);
        }
    }

    @Override
    public final String toString() {
        // substring(2) strips the leading ", ", giving for example "NodeReward [rewardDrops=[]]"
        // for an empty list.
        String dropsStr = ", rewardDrops=" + rewardDrops;
        return "NodeReward [" + dropsStr.substring(2) + "]";
    }
}
