/*
 * Carries an item type and an integer delta as an ItemUpdate1 message. The stream constructor
 * decodes one of two layouts, and writeCompact or writeFull writes them back out. A first byte of
 * 42 followed by three zero bytes leads a fixed sequence of ints. A first byte of 43 leads tagged
 * fields, read type first, then delta. An empty stream yields the defaults at protocol version V1.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public class ItemUpdateMessage extends Message {
    public ItemType type;
    public int delta;

    public ItemUpdateMessage() {
        super("ItemUpdate1");
        this.type = ItemType.DEFAULT;
        this.delta = 0;
    }

    /**
     * Defaults are set before parsing, so any field the stream omits keeps DEFAULT or zero.
     */
    public ItemUpdateMessage(ByteSource input) throws IOException {
        super("ItemUpdate1", input);
        this.type = ItemType.DEFAULT;
        this.delta = 0;
        if(input.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int value = input.read();
            // Any first byte other than 42 or 43 throws. With 42, if one of the next three bytes
            // is nonzero, the short-circuit stops reading there, and the fields keep their
            // defaults with no version set.
            if(value != 42) {
                if(value == 43) {
                    if(input.available() != 0) {
                        // A result of 2 returns at once, so delta is never read and stays zero.
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, input) - 1]) {
                            case 1:
                                value = GameHelper.readInt(input);
                                // An ordinal outside the enum, such as -1 or one equal to the
                                // number of constants, falls back to DEFAULT instead of throwing.
                                if(value >= 0 && value < ItemType.getValues().length) {
                                    this.type = ItemType.getValues()[value];
                                } else {
                                    this.type = ItemType.DEFAULT;
                                }
                                break;
                            case 2:
                                return;
                            default:
                                break;
                        }
                    }

                    if(input.available() != 0) {
                        switch(FieldStatusSwitch.cases[this.readFieldType(16, input) - 1]) {
                            case 1:
                                this.delta = GameHelper.readInt(input);
                            default:
                                break;
                        }
                    }
                } else {
                    throw new RuntimeException("Incompatable grunt version \'" + value + "\'");
                }
            } else if(input.read() == 0 && input.read() == 0 && input.read() == 0) {
                this.setVersion(ProtocolVersion.V1);
                value = GameHelper.readInt(input);
                if(value >= 0 && value < ItemType.getValues().length) {
                    this.type = ItemType.getValues()[value];
                } else {
                    this.type = ItemType.DEFAULT;
                }

                // Delta is read only when a further int equal to 42 comes before it, the same
                // value writeFull puts before delta.
                if(input.available() != 0 && GameHelper.readInt(input) == 42) {
                    this.delta = GameHelper.readInt(input);
                }
            }
        }

    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // Tag byte 16 goes before each field, matching the tag the compact reader passes to
        // readFieldType.
        out.write(16);
        GameHelper.writeInt(out, this.type.ordinal());
        out.write(16);
        GameHelper.writeInt(out, this.delta);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.type.ordinal());
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.delta);
    }

    @Override
    public String toString() {
        String typeText = "type=" + this.type;
        String deltaText = ", delta=" + this.delta;
        return "ItemUpdate [" + typeText + deltaText + "]";
    }
}
