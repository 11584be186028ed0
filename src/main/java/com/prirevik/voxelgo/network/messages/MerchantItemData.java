/*
 * Holds one merchant offer (an ItemRarity with a quantity, a cost in a ResourceType currency, a
 * purchased flag and a RewardDrop) and converts it to and from the grunt wire formats. The
 * ByteSource constructor picks the format from the first byte: 42 followed by three zero bytes
 * selects the marker-prefixed full layout handled by readFull, 43 selects the tagged layout parsed
 * inline, and empty input leaves every field at its default. writeCompact and writeFull produce
 * those two layouts. Both readers take the fields in the same fixed order: oldItem, oldQuantity,
 * currency, cost, purchased, item.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class MerchantItemData extends Message {

    /**
     * Sent as its ordinal, so reordering ItemRarity constants changes what existing messages
     * decode to; an out-of-range ordinal decodes to DEFAULT rather than failing.
     */
    public ItemRarity oldItem = ItemRarity.DEFAULT;
    public int oldQuantity = 0;
    public ResourceType currency = ResourceType.DEFAULT;
    public int cost = 0;

    public boolean purchased = false;

    /**
     * Starts as an empty RewardDrop so both writers can serialize it without a null check; each
     * reader swaps in a new instance before filling it.
     */
    public RewardDrop item = new RewardDrop();

    public MerchantItemData() {
        super("MerchantItemData1");
    }

    public MerchantItemData(ByteSource input) throws IOException {
        super("MerchantItemData1", input);
        // No payload at all is accepted as a V1 message with every field at its default.
        if (input.available() == 0) { setVersion(ProtocolVersion.V1); return; }
        int first = input.read();
        if (first == 42) {
            // The && chain consumes bytes only up to the first non-zero one; if any of the three
            // is non-zero the constructor returns with defaults and without calling setVersion.
            if (input.read() == 0 && input.read() == 0 && input.read() == 0) {
                setVersion(ProtocolVersion.V1); // Mark as V1
                // Passing true skips readFull's leading marker check, because these header bytes
                // have already been consumed here.
                readFull(input, true);
            }
            return;
        }
        // Any first byte other than 42 or 43 is rejected; for example, a first byte of 7 throws
        // with the message "Incompatable grunt version '7'".
        if (first != 43) throw new RuntimeException("Incompatable grunt version '" + first + "'");
        // Tagged format: every field is preceded by a type tag; an end tag stops reading
        if (input.available() != 0) {
            // The code from readFieldType minus one indexes the switch map. Code 1 gives case 1
            // and reads the value, code 3 gives case 2 and stops with all later fields at their
            // defaults, and any other code falls to default and skips this field without reading a
            // value.
            switch (MerchantItemDataSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                case 1: {
                    int value = GameHelper.readInt(input);
                    // An ordinal of -1, or one equal to the table length, falls back to
                    // ItemRarity.DEFAULT.
                    oldItem = value >= 0 && value < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[value] : ItemRarity.DEFAULT;
                    break;
                }
                case 2:
                    return;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            switch (MerchantItemDataSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                case 1:
                    oldQuantity = GameHelper.readInt(input);
                    break;
                case 2:
                    return;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            switch (MerchantItemDataSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                case 1: {
                    int value = GameHelper.readInt(input);
                    currency = value >= 0 && value < ResourceType.getValues().length ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                    break;
                }
                case 2:
                    return;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            switch (MerchantItemDataSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                case 1:
                    cost = GameHelper.readInt(input);
                    break;
                case 2:
                    return;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            switch (MerchantItemDataSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                case 1:
                    purchased = GameHelper.readBool(input);
                    break;
                case 2:
                    return;
                default:
                    break;
            }
        }
        if (input.available() != 0) {
            switch (MerchantItemDataSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                case 1:
                    // The RewardDrop fields sit in their own nested section in the same itemType,
                    // resourceType, quantity, wasHeroDrop order; an end tag inside it ends parsing
                    // of the whole message.
                    input.beginNested();
                    item = new RewardDrop();
                    if (input.available() != 0) {
                        switch (MerchantItemDataSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                            case 1: {
                                int value = GameHelper.readInt(input);
                                item.itemType = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                break;
                            }
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }
                    if (input.available() != 0) {
                        switch (MerchantItemDataSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                            case 1: {
                                int value = GameHelper.readInt(input);
                                item.resourceType = value >= 0 && value < ResourceType.getValues().length ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                                break;
                            }
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }
                    if (input.available() != 0) {
                        switch (MerchantItemDataSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                            case 1:
                                item.quantity = GameHelper.readInt(input);
                                break;
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }
                    if (input.available() != 0) {
                        switch (MerchantItemDataSwitchMap.typeSwitchMap[readFieldType(16, input) - 1]) {
                            case 1:
                                item.wasHeroDrop = GameHelper.readBool(input);
                                break;
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }
                    input.endNested();
                    break;
                case 2:
                    return;
                default:
                    break;
            }
        }
    }

    public final void readFull(ByteSource input, boolean multiple) throws IOException {
        // With multiple false, a 42 marker must come first; the readInt consumes the next int even
        // when it is not 42, and the method then returns with every field unchanged.
        if (!multiple && (input.available() == 0 || GameHelper.readInt(input) != 42)) return;
        int value = GameHelper.readInt(input);
        oldItem = value >= 0 && value < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[value] : ItemRarity.DEFAULT;
        // Each later field is gated the same way: exhausted input or a non-42 marker stops
        // reading, so a truncated full message keeps defaults for the remaining fields.
        if (input.available() == 0 || GameHelper.readInt(input) != 42) return;
        oldQuantity = GameHelper.readInt(input);
        if (input.available() == 0 || GameHelper.readInt(input) != 42) return;
        int currencyValue = GameHelper.readInt(input);
        currency = currencyValue >= 0 && currencyValue < ResourceType.getValues().length ? ResourceType.getValues()[currencyValue] : ResourceType.DEFAULT;
        if (input.available() == 0 || GameHelper.readInt(input) != 42) return;
        cost = GameHelper.readInt(input);
        if (input.available() == 0 || GameHelper.readInt(input) != 42) return;
        purchased = GameHelper.readBool(input);
        if (input.available() == 0 || GameHelper.readInt(input) != 42) return;
        // Reached only when all five earlier fields and their markers were present; the nested
        // drop is read by RewardDrop.readFull with multiple false.
        item = new RewardDrop();
        item.readFull(input, false);
    }

    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        // Tag byte 16, the value the reader passes to readFieldType, precedes each field. No end
        // tag is written, so the tagged reader stops when the input runs out.
        output.write(16);
        GameHelper.writeInt(output, oldItem.ordinal());
        output.write(16);
        GameHelper.writeInt(output, oldQuantity);
        output.write(16);
        GameHelper.writeInt(output, currency.ordinal());
        output.write(16);
        GameHelper.writeInt(output, cost);
        output.write(16);
        GameHelper.writeBool(output, purchased);
        output.write(16);
        // The item's fields are wrapped in a nested section to match the beginNested/endNested
        // pair the tagged reader uses for item.
        output.beginNested();
        item.writeCompact(output);
        output.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        // A 42 marker comes before every field, including the first, which is the layout readFull
        // checks marker by marker.
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, oldItem.ordinal());
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, oldQuantity);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, currency.ordinal());
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, cost);
        GameHelper.writeInt(output, 42);
        GameHelper.writeBool(output, purchased);
        GameHelper.writeInt(output, 42);
        item.writeFull(output);
    }

    @Override
    public final String toString() {
        String oldItemStr = ", oldItem=" + oldItem;
        String oldQuantityStr = ", oldQuantity=" + oldQuantity;
        String currencyStr = ", currency=" + currency;
        String costStr = ", cost=" + cost;
        String purchasedStr = ", purchased=" + purchased;
        String itemStr = ", item=" + item;
        // substring(2) drops the leading ", " of the first part, giving for example
        // "MerchantItemData [oldItem=DEFAULT, oldQuantity=0, currency=DEFAULT, cost=0,
        // purchased=false, item=...]".
        return "MerchantItemData [" + oldItemStr.substring(2) + oldQuantityStr + currencyStr + costStr + purchasedStr + itemStr + "]";
    }
}
