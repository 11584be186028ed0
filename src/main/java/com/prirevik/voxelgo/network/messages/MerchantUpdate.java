/*
 * Carries a merchant kind together with its MerchantData and converts both to and from the grunt
 * wire formats. The ByteSource constructor selects the layout from the first byte: 42 followed by
 * three zero bytes means the marker-prefixed full layout, 43 means the tagged layout, and empty
 * input keeps the defaults. The tagged reader unpacks MerchantData in place, including its
 * inventory. The inventory arrives column by column: a count, then one tagged column per
 * MerchantItemData field, then, inside a further nested section, one column per RewardDrop field.
 * writeCompact and writeFull hand the MerchantData part to MerchantData's own writers.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MerchantUpdate extends Message {

    /**
     * Sent as an ordinal; an out-of-range value decodes to MerchantType.DEFAULT.
     */
    public MerchantType type = MerchantType.DEFAULT;
    /**
     * Starts as an empty MerchantData, which the V1 reader keeps when the marker before it is
     * missing.
     */
    public MerchantData data = new MerchantData();

    public MerchantUpdate() {
        super("MerchantUpdate1");
    }

    public MerchantUpdate(ByteSource input) throws IOException {
        super("MerchantUpdate1", input);
        // Empty input is treated as a V1 message with type DEFAULT and an empty MerchantData.
        if (input.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        int first = input.read();
        if (first == 42) {
            // Each read consumes one byte, and the chain stops at the first non-zero one; if any
            // is non-zero the constructor returns with defaults and without calling setVersion.
            if (input.read() == 0
                    && input.read() == 0
                    && input.read() == 0) {
                setVersion(ProtocolVersion.V1); // Mark as V1
                // The V1 body is read inline: the type ordinal follows the header directly, then
                // comes a 42 marker, then the MerchantData, read in marker-checked mode.
                int value = GameHelper.readInt(input);
                type = value >= 0
                        && value < MerchantType.getValues().length ? MerchantType.getValues()[value] : MerchantType.DEFAULT;
                // Exhausted input or a marker other than 42 ends the read and leaves data as the
                // default instance; the marker int is consumed either way.
                if (input.available() == 0
                        || GameHelper.readInt(input) != 42) {
                    return;
                }
                data = new MerchantData();
                data.readFull(input, false);
            }
            return;
        }
        // Only 42 and 43 are recognised as first bytes; anything else throws.
        if (first != 43) {
            throw new RuntimeException("Incompatable grunt version '" + first + "'");
        }
        // Tagged format: every field is preceded by a type tag; an end tag stops reading
        if (input.available() != 0) {
            // The code from readFieldType minus one indexes the switch map. Code 1 reads the type,
            // code 3 ends parsing with everything else at its default, and other codes skip this
            // field.
            switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                case 1: {
                    int value = GameHelper.readInt(input);
                    type = value >= 0
                            && value < MerchantType.getValues().length
                                    ? MerchantType.getValues()[value] : MerchantType.DEFAULT;
                    break;
                }
                case 2:
                    return;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                case 1:
                    // MerchantData's fields live in one nested section and are read in a fixed
                    // order: nextAutoRefresh, inventory, staminaMemory, expiration, cooldownEnd,
                    // permUnlocked. A writer must emit them in that order for the tags to line up.
                    input.beginNested();
                    data = new MerchantData();
                    if (input.available() != 0) {
                        switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                            case 1:
                                data.nextAutoRefresh = GameHelper.readLong((InputStream) input);
                                break;
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }
                    if (input.available() != 0) {
                        switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                            case 1: {
                                // Items are stored column by column: one tagged column per field
                                input.beginNested();
                                // All items are created up front from the size so that each column
                                // can fill them in one pass. With size 3, the rarity column holds
                                // 3 ints for items 0, 1 and 2, the quantity column holds the next
                                // 3, and so on.
                                int size = GameHelper.readSize(input);
                                data.inventory = new ArrayList<>(size);
                                for (int i = 0; i < size; i++) {
                                    MerchantItemData itemData = new MerchantItemData();
                                    data.inventory.add(itemData);
                                }
                                // A column whose tag maps to default is skipped without reading,
                                // so every item keeps that field's MerchantItemData default.
                                if (input.available() != 0) {
                                    switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for (MerchantItemData itemData : data.inventory) {
                                                int value = GameHelper.readInt(input);
                                                // Out-of-range rarity ordinals fall back to
                                                // ItemRarity.DEFAULT, decided item by item.
                                                itemData.oldItem = value >= 0 && value < ItemRarity.getCachedValues().length
                                                        ? ItemRarity.getCachedValues()[value] : ItemRarity.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            // An end tag anywhere inside the nested sections
                                            // returns from the constructor, so all later columns
                                            // and MerchantData fields keep their defaults.
                                            return;
                                        default:
                                            break;
                                    }
                                }
                                if (input.available() != 0) {
                                    switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for (MerchantItemData itemData : data.inventory) {
                                                itemData.oldQuantity = GameHelper.readInt(input);
                                            }
                                            break;
                                        case 2:
                                            return;
                                        default:
                                            break;
                                    }
                                }
                                if (input.available() != 0) {
                                    switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for (MerchantItemData itemData : data.inventory) {
                                                int value = GameHelper.readInt(input);
                                                itemData.currency = value >= 0 && value < ResourceType.getValues().length
                                                        ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            return;
                                        default:
                                            break;
                                    }
                                }
                                if (input.available() != 0) {
                                    switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for (MerchantItemData itemData : data.inventory) {
                                                itemData.cost = GameHelper.readInt(input);
                                            }
                                            break;
                                        case 2:
                                            return;
                                        default:
                                            break;
                                    }
                                }
                                if (input.available() != 0) {
                                    switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            for (MerchantItemData itemData : data.inventory) {
                                                itemData.purchased = GameHelper.readBool(input);
                                            }
                                            break;
                                        case 2:
                                            return;
                                        default:
                                            break;
                                    }
                                }
                                if (input.available() != 0) {
                                    switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                                        case 1:
                                            // The RewardDrop columns form a further nested
                                            // section. Each item first gets a fresh RewardDrop so
                                            // the four columns below can fill the drops in list
                                            // order.
                                            input.beginNested();
                                            for (MerchantItemData itemData : data.inventory) {
                                                itemData.item = new RewardDrop();
                                            }
                                            if (input.available() != 0) {
                                                switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for (MerchantItemData itemData : data.inventory) {
                                                            int value = GameHelper.readInt(input);
                                                            itemData.item.itemType = value >= 0 && value < ItemType.getValues().length
                                                                    ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        return;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (input.available() != 0) {
                                                switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for (MerchantItemData itemData : data.inventory) {
                                                            int value = GameHelper.readInt(input);
                                                            itemData.item.resourceType = value >= 0 && value < ResourceType.getValues().length
                                                                    ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        return;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (input.available() != 0) {
                                                switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for (MerchantItemData itemData : data.inventory) {
                                                            itemData.item.quantity = GameHelper.readInt(input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (input.available() != 0) {
                                                switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                                                    case 1:
                                                        for (MerchantItemData itemData : data.inventory) {
                                                            itemData.item.wasHeroDrop = GameHelper.readBool(input);
                                                        }
                                                        break;
                                                    case 2:
                                                        return;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the RewardDrop column section. The endNested
                                            // below then closes the inventory section, so the two
                                            // calls pair with the two beginNested calls in reverse
                                            // order.
                                            input.endNested();
                                            break;
                                        case 2:
                                            return;
                                        default:
                                            break;
                                    }
                                }
                                input.endNested();
                                break;
                            }
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }
                    if (input.available() != 0) {
                        switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                            case 1:
                                // Read after the inventory section has closed, so it belongs to
                                // the outer MerchantData section.
                                data.staminaMemory = GameHelper.readInt(input);
                                break;
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }
                    if (input.available() != 0) {
                        switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                            case 1:
                                // expiration and cooldownEnd are read with readLong, unlike
                                // staminaMemory, so the writer must use the matching long writer
                                // for them.
                                data.expiration = GameHelper.readLong((InputStream) input);
                                break;
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }
                    if (input.available() != 0) {
                        switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                            case 1:
                                data.cooldownEnd = GameHelper.readLong((InputStream) input);
                                break;
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }
                    if (input.available() != 0) {
                        switch (MerchantUpdateSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                            case 1:
                                data.permUnlocked = GameHelper.readBool(input);
                                break;
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }
                    // Closes the MerchantData section opened before nextAutoRefresh.
                    input.endNested();
                    break;
                case 2:
                    return;
                default:
                    break;
            }
        }
    }

    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        // Tag byte 16 precedes both fields. MerchantData writes its own content inside a nested
        // section that mirrors the reader's beginNested/endNested pair, and no end tag follows.
        output.write(16);
        GameHelper.writeInt(output, type.ordinal());
        output.write(16);
        output.beginNested();
        data.writeCompact(output);
        output.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        // One 42 marker comes before the type and another before data, which then follows in its
        // own full layout.
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, type.ordinal());
        GameHelper.writeInt(output, 42);
        data.writeFull(output);
    }

    @Override
    public String toString() {
        // substring(2) strips the first ", ", giving for example "MerchantUpdate [type=DEFAULT,
        // data=...]".
        String typeStr = ", type=" + type;
        String dataStr = ", data=" + data;
        return "MerchantUpdate [" + typeStr.substring(2) + dataStr + "]";
    }
}
