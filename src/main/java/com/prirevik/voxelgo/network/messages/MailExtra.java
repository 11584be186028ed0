/*
 * Holds the extra payload of a mail message: a map of keyed strings, an opened flag and a list of
 * reward attachments. The stream constructor reads a leading layout byte. A 42 hands off to
 * readFull for the full layout, a 43 to readPayload for the compact one, and anything else throws.
 * readPayload decodes the map and flag, then readAttachments decodes the attachments as a nested
 * block of per-field columns. writeFull and writeCompact produce the field bodies of the two
 * layouts in the order these readers consume them, with keys and attachment types sent as enum
 * ordinals.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MailExtra extends Message {
    /**
     * Both constructors start this as an empty EnumMap, so writing iterates entries in key ordinal
     * order.
     */
    public Map<MailDataKey, String> data;
    public boolean opened;
    /**
     * Starts empty; the decoders replace the list rather than append to it.
     */
    public List<RewardDrop> attachments;
    
    /**
     * Fields are set to defaults before decoding, so a stream that ends early or stops at a status
     * 3 still yields a usable message.
     */
    public MailExtra(ByteSource stream) throws IOException {
        super("MailExtra1", stream);
        this.data = new EnumMap<MailDataKey, String>(MailDataKey.class);
        this.opened = false;
        this.attachments = new ArrayList<RewardDrop>(0);
        if (stream.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        int version = stream.read();
        switch (version) {
            case 42: {
                // 42 must be followed by three zero bytes
                if (stream.read() != 0 || stream.read() != 0) {
                    // A nonzero padding byte stops here before the version is set, keeping the
                    // defaults.
                    return;
                }
                if (stream.read() != 0) {
                    return;
                }
                this.setVersion(ProtocolVersion.V1);
                // Passing true skips readFull's own leading-marker check, since the layout byte
                // and its padding were just consumed here.
                this.readFull(stream, true);
                break;
            }
            case 43: {
                // The boolean result, false once a status 3 ends the message, is not needed here
                // and is dropped.
                this.readPayload(stream);
                break;
            }
            default: {
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
        }
    }
    
    // Field status 1 means the field follows, 3 ends the message
    private boolean readPayload(ByteSource stream) throws IOException {
        // Threads a continue flag through the fields. b stays true unless the map field reports
        // status 3, and b2 carries the answer from readAttachments, so the method returns false as
        // soon as any field ends the message.
        boolean b;
        if (stream.available() != 0) {
            switch (this.readFieldType(16, stream)) {
                case 1: {
                    this.data = new EnumMap<MailDataKey, String>(MailDataKey.class);
                    // Keys and values arrive as two runs of equal length: all key ordinals first,
                    // then all strings, paired back up by index; for two entries the order is
                    // key0, key1, value0, value1.
                    final int size = GameHelper.readSize(stream);
                    final List<MailDataKey> keys = new ArrayList<MailDataKey>();
                    for (int i = 0; i < size; ++i) {
                        final int ordinal = GameHelper.readInt(stream);
                        // There are 26 keys, so ordinals 0..25 decode directly and anything else,
                        // such as 26 or -1, becomes DEFAULT.
                        final MailDataKey lowerKey = (ordinal >= 0 && ordinal < MailDataKey.getCachedValues().length) ? MailDataKey.getCachedValues()[ordinal] : MailDataKey.DEFAULT;
                        keys.add(lowerKey);
                    }
                    final List<String> values = new ArrayList<String>();
                    for (int i = 0; i < size; ++i) {
                        values.add(GameHelper.readString(stream));
                    }
                    for (int j = 0; j < size; ++j) {
                        // Because several unknown ordinals all become DEFAULT, a later put
                        // overwrites an earlier one and only the last such value is kept.
                        this.data.put(keys.get(j), values.get(j));
                    }
                    b = true;
                    break;
                }
                case 3: {
                    b = false;
                    break;
                }
                // An unrecognized status leaves the map as it was and lets decoding continue with
                // the next field.
                default: {
                    b = true;
                    break;
                }
            }
        }
        else {
            b = true;
        }
        boolean b2;
        if (b) {
            if (stream.available() != 0) {
                switch (this.readFieldType(16, stream)) {
                    case 1: {
                        this.opened = GameHelper.readBool(stream);
                        break;
                    }
                    case 3: {
                        return false;
                    }
                }
            }
            // Attachments are read only when the map field did not end the message.
            b2 = this.readAttachments(stream);
        }
        else {
            b2 = false;
        }
        return b2;
    }
    
    /**
     * Decodes the attachment list as a nested block holding a count and then four columns, each
     * with its own status: item types, resource types, quantities and hero-drop flags. Returns
     * false when a status 3 is met and true otherwise.
     */
    private boolean readAttachments(ByteSource stream) throws IOException {
        if (stream.available() != 0) {
            switch (this.readFieldType(16, stream)) {
                case 1: {
                    stream.beginNested();
                    final int size = GameHelper.readSize(stream);
                    this.attachments = new ArrayList<RewardDrop>(size);
                    // Drops are created up front with their own defaults so each column can fill
                    // them in place; a missing column leaves that property at its default for
                    // every drop.
                    for (int i = 0; i < size; ++i) {
                        final RewardDrop rewardDrop = new RewardDrop();
                        this.attachments.add(rewardDrop);
                    }
                    if (stream.available() != 0) {
                        switch (this.readFieldType(16, stream)) {
                            case 1: {
                                for (final RewardDrop rewardDrop : this.attachments) {
                                    final int ordinal = GameHelper.readInt(stream);
                                    // Out-of-range ordinals map to ItemType.DEFAULT here and to
                                    // ResourceType.DEFAULT in the next column instead of failing.
                                    rewardDrop.itemType = (ordinal >= 0 && ordinal < ItemType.getValues().length) ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                }
                                break;
                            }
                            case 3: {
                                return false;
                            }
                        }
                    }
                    if (stream.available() != 0) {
                        switch (this.readFieldType(16, stream)) {
                            case 1: {
                                for (final RewardDrop rewardDrop : this.attachments) {
                                    final int ordinal = GameHelper.readInt(stream);
                                    rewardDrop.resourceType = (ordinal >= 0 && ordinal < ResourceType.getValues().length) ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                }
                                break;
                            }
                            case 3: {
                                return false;
                            }
                        }
                    }
                    if (stream.available() != 0) {
                        switch (this.readFieldType(16, stream)) {
                            case 1: {
                                for (final RewardDrop rewardDrop : this.attachments) {
                                    rewardDrop.quantity = GameHelper.readInt(stream);
                                }
                                break;
                            }
                            case 3: {
                                return false;
                            }
                        }
                    }
                    if (stream.available() != 0) {
                        switch (this.readFieldType(16, stream)) {
                            case 1: {
                                for (final RewardDrop rewardDrop : this.attachments) {
                                    rewardDrop.wasHeroDrop = GameHelper.readBool(stream);
                                }
                                break;
                            }
                            case 3: {
                                return false;
                            }
                        }
                    }
                    // Closes the nested block opened above, mirroring the beginNested/endNested
                    // pair in writeCompact.
                    stream.endNested();
                    break;
                }
                case 3: {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Decodes the full layout: an int 42 marker ahead of each field, with the map as a count
     * followed by interleaved key ordinal and string pairs. A true b means the first marker was
     * already consumed; with false, an absent or wrong first marker returns with the fields
     * unchanged.
     */
    public final void readFull(ByteSource stream, final boolean b) throws IOException {
        if (!b && (stream.available() == 0 || GameHelper.readInt(stream) != 42)) {
            return;
        }
        final int count = GameHelper.readInt(stream);
        this.data = new EnumMap<MailDataKey, String>(MailDataKey.class);
        for (int i = 0; i < count; ++i) {
            final int ordinal = GameHelper.readInt(stream);
            final MailDataKey lowerKey = (ordinal >= 0 && ordinal < MailDataKey.getCachedValues().length) ? MailDataKey.getCachedValues()[ordinal] : MailDataKey.DEFAULT;
            this.data.put(lowerKey, GameHelper.readString(stream));
        }
        // Later fields are optional: end of stream or a marker other than 42 stops decoding and
        // leaves the remaining fields as they were.
        if (stream.available() == 0) {
            return;
        }
        if (GameHelper.readInt(stream) != 42) {
            return;
        }
        this.opened = GameHelper.readBool(stream);
        if (stream.available() == 0) {
            return;
        }
        if (GameHelper.readInt(stream) != 42) {
            return;
        }
        // The count is followed by that many records, each decoded by RewardDrop.readFull and
        // produced by RewardDrop.writeFull in writeFull below.
        final int attachmentCount = GameHelper.readInt(stream);
        this.attachments = new ArrayList<RewardDrop>();
        for (int j = 0; j < attachmentCount; ++j) {
            final RewardDrop drop = new RewardDrop();
            drop.readFull(stream, false);
            this.attachments.add(drop);
        }
    }
    
    /**
     * Compact encoding: a 16 byte before each field, the map as all key ordinals followed by all
     * values, then the attachments as a nested block of a count and four 16-prefixed columns.
     */
    @Override
    public final void writeCompact(final GruntOutputStream output) throws IOException {
        output.write(16);
        GameHelper.writeInt(output, this.data.size());
        // Keys are collected while their ordinals are written so the values follow in that same
        // order, which the decoder relies on to pair them by index.
        final List<MailDataKey> keys = new ArrayList<MailDataKey>();
        for (final MailDataKey key : this.data.keySet()) {
            GameHelper.writeInt(output, key.ordinal());
            keys.add(key);
        }
        for (final MailDataKey key : keys) {
            GameHelper.writeString(output, this.data.get(key));
        }
        output.write(16);
        GameHelper.writeBool(output, this.opened);
        output.write(16);
        output.beginNested();
        GameHelper.writeInt(output, this.attachments.size());
        // Columns must follow the order item type, resource type, quantity, hero flag, since
        // readAttachments fills them in that order; with two drops this is two item ordinals, then
        // two resource ordinals, and so on.
        output.write(16);
        for (final RewardDrop drop : this.attachments) {
            GameHelper.writeInt(output, drop.itemType.ordinal());
        }
        output.write(16);
        for (final RewardDrop drop : this.attachments) {
            GameHelper.writeInt(output, drop.resourceType.ordinal());
        }
        output.write(16);
        for (final RewardDrop drop : this.attachments) {
            GameHelper.writeInt(output, drop.quantity);
        }
        output.write(16);
        for (final RewardDrop drop : this.attachments) {
            GameHelper.writeBool(output, drop.wasHeroDrop);
        }
        output.endNested();
    }
    
    /**
     * Full encoding: each of the three fields is preceded by an int 42 marker, with map entries
     * interleaved as key ordinal then value, matching the loop in readFull.
     */
    @Override
    public final void writeFull(final GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.data.size());
        for (final Map.Entry<MailDataKey, String> entry : this.data.entrySet()) {
            GameHelper.writeInt(output, entry.getKey().ordinal());
            GameHelper.writeString(output, entry.getValue());
        }
        GameHelper.writeInt(output, 42);
        GameHelper.writeBool(output, this.opened);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.attachments.size());
        for (final RewardDrop rewardDrop : this.attachments) {
            rewardDrop.writeFull(output);
        }
    }
    
    @Override
    public final String toString() {
        final String s = "data=" + this.data;
        final String s2 = ", opened=" + this.opened;
        final String s3 = ", attachments=" + this.attachments;
        return "MailExtra [" + s + s2 + s3 + "]";
    }
    
    /**
     * Starts with the same empty defaults as the stream constructor, ready to be filled and
     * written.
     */
    public MailExtra() {
        super("MailExtra1");
        this.data = new EnumMap<MailDataKey, String>(MailDataKey.class);
        this.opened = false;
        this.attachments = new ArrayList<RewardDrop>(0);
    }
}
