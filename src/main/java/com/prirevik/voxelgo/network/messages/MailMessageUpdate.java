/*
 * Holds a batch of mail messages and converts it to and from bytes in two layouts. The full
 * layout, written by writeFull and read by readFull, stores a count and then each MailMessage
 * serialised on its own. The compact layout, written by writeCompact and read by parseFields, is
 * column-oriented: after the count, one field is written for every message in list order before
 * the next field starts, and the extra data and attachments sit in nested sections. The ByteSource
 * constructor picks the layout from the first byte, so writer and reader must agree on column
 * order and on the 16 tag placed before each column.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MailMessageUpdate extends Message {

    /**
     * Messages in wire order. Every compact column is written and read by walking this list, so
     * the i-th value of each column belongs to the i-th message.
     */
    public List<MailMessage> messages;

    /**
     * Starts with an empty batch, under the same name string that the reading constructor passes
     * to the superclass.
     */
    public MailMessageUpdate() {
        super("MailMessageUpdate1");
        this.messages = new ArrayList(0);
    }

    /**
     * Chooses the decoding from the first byte. No bytes at all leave an empty V1 message, '*'
     * followed by three zero bytes selects the full layout, '+' selects the compact layout, and
     * any other byte throws.
     */
    public MailMessageUpdate(ByteSource in) throws IOException {
        super("MailMessageUpdate1", in);
        this.messages = new ArrayList(0);
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int version = in.read();
            if (version == '*') {
                // The && chain stops at the first nonzero byte. In that case nothing is parsed,
                // the list stays empty and the version is not set here.
                if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.readFull(in, true);
                }
            } else {
                if (version != '+') {
                    // The byte is shown as a number, so input that starts with 'A' reports 65.
                    throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
                }

                // Compact layout. Columns that are absent from the input leave the defaults of the
                // freshly created MailMessage objects in place.
                this.parseFields(in);
            }
        }

    }

    /**
     * Writes the compact column layout that parseFields reads back. Each column is preceded by the
     * byte 16, the same tag that parseFields passes to readFieldType. The three beginNested calls
     * are closed by the three endNested calls at the end, mirroring the pairs on the reading side.
     * Any reordering or added column here needs the same change in parseFields.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        out.beginNested();

        HashMap keyOrder;
        MailMessage msg;
        // The count follows the opening of the nested section without a tag of its own, matching
        // the untagged readSize at the start of parseFields.
        GameHelper.writeInt(out, this.messages.size());
        out.write(16);

        // One pass per field: all message ids first, then all type ordinals, subjects, senders,
        // sent dates, bodies, opened flags, expirations and persistent flags. Each pass walks the
        // list in the same order.
        Iterator iterator = this.messages.iterator();

        while (iterator.hasNext()) {
            msg = (MailMessage) iterator.next();
            GameHelper.writeLong(out, msg.messageId);
        }

        out.write(16);
        iterator = this.messages.iterator();

        while (iterator.hasNext()) {
            msg = (MailMessage) iterator.next();
            // The enum is sent as its ordinal. A reader that gets an ordinal outside
            // MailMessageSource falls back to DEFAULT.
            GameHelper.writeInt(out, msg.type.ordinal());
        }

        out.write(16);
        iterator = this.messages.iterator();

        while (iterator.hasNext()) {
            msg = (MailMessage) iterator.next();
            GameHelper.writeString(out, (String) msg.subject);
        }

        out.write(16);
        iterator = this.messages.iterator();

        while (iterator.hasNext()) {
            msg = (MailMessage) iterator.next();
            GameHelper.writeString(out, (String) msg.fromSender);
        }

        out.write(16);
        iterator = this.messages.iterator();

        while (iterator.hasNext()) {
            msg = (MailMessage) iterator.next();
            GameHelper.writeLong(out, msg.sentDate);
        }

        out.write(16);
        iterator = this.messages.iterator();

        while (iterator.hasNext()) {
            msg = (MailMessage) iterator.next();
            GameHelper.writeString(out, (String) msg.message);
        }

        out.write(16);
        iterator = this.messages.iterator();

        while (iterator.hasNext()) {
            msg = (MailMessage) iterator.next();
            GameHelper.writeBool(out, msg.opened);
        }

        out.write(16);
        iterator = this.messages.iterator();

        while (iterator.hasNext()) {
            msg = (MailMessage) iterator.next();
            GameHelper.writeLong(out, msg.expiration);
        }

        out.write(16);
        iterator = this.messages.iterator();

        while (iterator.hasNext()) {
            msg = (MailMessage) iterator.next();
            GameHelper.writeBool(out, msg.persistent);
        }

        // The extra section nests inside the message section. Its first tag covers three runs with
        // no tag between them: all map sizes, then all keys, then all values. parseFields reads
        // the three runs as a single field.
        out.write(16);
        out.beginNested();
        out.write(16);
        Iterator messageIterator = this.messages.iterator();

        while (messageIterator.hasNext()) {
            MailMessage message = (MailMessage) messageIterator.next();
            // Sizes for every message come first, so the reader knows how many keys and values
            // belong to each message before it reads either run. Example: maps of sizes 2 and 1
            // give the sizes 2,1, then three key ordinals, then three strings.
            GameHelper.writeInt(out, message.extra.data.size());
        }

        // Remembers the key order of each map so the values are written in the same order
        keyOrder = new HashMap();
        messageIterator = this.messages.iterator();

        Object attachmentIterator;
        MailDataKey key;
        while (messageIterator.hasNext()) {
            MailMessage message = (MailMessage) messageIterator.next();
            // keyOrder is keyed by the map itself. Equal maps share one entry, but equal maps hold
            // the same keys, so the recorded list still fits every message that looks it up.
            keyOrder.put(message.extra.data, new ArrayList());
            Iterator keyIterator = message.extra.data.keySet().iterator();

            while (keyIterator.hasNext()) {
                key = (MailDataKey) keyIterator.next();
                GameHelper.writeInt(out, key.ordinal());
                ((List) keyOrder.get(message.extra.data)).add(key);
            }
        }

        // Values are written in the recorded key order, so on reading the j-th value of a message
        // pairs with its j-th key.
        messageIterator = this.messages.iterator();

        while (messageIterator.hasNext()) {
            MailMessage message = (MailMessage) messageIterator.next();
            Iterator keyIterator = ((List) keyOrder.get(message.extra.data)).iterator();

            while (keyIterator.hasNext()) {
                key = (MailDataKey) keyIterator.next();
                GameHelper.writeString(out, (String) message.extra.data.get(key));
            }
        }

        // This is the per-message opened flag inside the extra section, a column separate from the
        // message-level opened column.
        out.write(16);
        messageIterator = this.messages.iterator();

        while (messageIterator.hasNext()) {
            MailMessage message = (MailMessage) messageIterator.next();
            GameHelper.writeBool(out, message.extra.opened);
        }

        // Attachments form a third nested level. First comes one size per message, untagged after
        // the tag that opens the level, then four per-drop columns, each with its own tag.
        out.write(16);
        out.beginNested();
        messageIterator = this.messages.iterator();

        while (messageIterator.hasNext()) {
            MailMessage message = (MailMessage) messageIterator.next();
            GameHelper.writeInt(out, message.extra.attachments.size());
        }

        // Drop columns are flattened: all drops of the first message, then all drops of the next.
        // With 2 and 1 attachments, each of these four columns holds 3 values.
        out.write(16);
        messageIterator = this.messages.iterator();

        while (messageIterator.hasNext()) {
            MailMessage message = (MailMessage) messageIterator.next();
            Iterator dropIterator = message.extra.attachments.iterator();

            while (dropIterator.hasNext()) {
                RewardDrop drop = (RewardDrop) dropIterator.next();
                // Item and resource types go out as ordinals. The reader maps out-of-range values
                // to each enum's DEFAULT.
                GameHelper.writeInt(out, drop.itemType.ordinal());
            }
        }

        out.write(16);
        messageIterator = this.messages.iterator();

        while (messageIterator.hasNext()) {
            MailMessage message = (MailMessage) messageIterator.next();
            Iterator dropIterator = message.extra.attachments.iterator();

            while (dropIterator.hasNext()) {
                RewardDrop drop = (RewardDrop) dropIterator.next();
                GameHelper.writeInt(out, drop.resourceType.ordinal());
            }
        }

        out.write(16);
        messageIterator = this.messages.iterator();

        while (messageIterator.hasNext()) {
            MailMessage message = (MailMessage) messageIterator.next();
            attachmentIterator = message.extra.attachments.iterator();

            while (((Iterator) attachmentIterator).hasNext()) {
                RewardDrop drop = (RewardDrop) ((Iterator) attachmentIterator).next();
                GameHelper.writeInt(out, drop.quantity);
            }
        }

        // The last per-drop column. After it the levels are closed.
        out.write(16);

        Iterator heroDropIterator = this.messages.iterator();

        while (heroDropIterator.hasNext()) {
            MailMessage message = (MailMessage) heroDropIterator.next();
            Iterator dropIterator = message.extra.attachments.iterator();

            while (dropIterator.hasNext()) {
                RewardDrop drop = (RewardDrop) dropIterator.next();
                GameHelper.writeBool(out, drop.wasHeroDrop);
            }
        }

        // Closes the attachment, extra and message levels, in the reverse of the order they were
        // opened.
        out.endNested();
        out.endNested();
        out.endNested();
    }

    /**
     * Full layout: an int 42 (the character code of '*', the marker the reading constructor looks
     * for), then the message count, then each message serialised by its own writeFull in list
     * order.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.messages.size());
        Iterator iterator = this.messages.iterator();

        while (iterator.hasNext()) {
            MailMessage msg = (MailMessage) iterator.next();
            msg.writeFull(out);
        }

    }

    /**
     * Reads the compact layout column by column, in the order writeCompact writes it. Before each
     * column it checks that bytes remain and reads a field type with readFieldType(16, in).
     * VersionSwitchMapAlt turns that type into 1 for VALUE, which reads the column, or 2 for END,
     * which sets the result to false and leaves through label176. Leaving that way skips the
     * remaining columns and all endNested calls. A type that maps to neither number reads nothing
     * and moves on to the next check. Returns true unless END was met.
     */
    private boolean parseFields(ByteSource in) throws IOException {
        boolean parsed = true;
        // Empty input returns true and leaves messages unchanged.
        if (in.available() != 0) {
            label176:
            switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                case 1: {
                    in.beginNested();
                    // All messages are created before any column is read, because every column
                    // below fills each of them in turn. A size of 0 makes every column loop empty.
                    int messagesSize = GameHelper.readSize(in);
                    this.messages = new ArrayList(messagesSize);

                    for(int i = 0; i < messagesSize; ++i) {
                        MailMessage msg = new MailMessage();
                        this.messages.add(msg);
                    }

                    // Each column is optional. Once the input runs out, each later check fails and
                    // those fields keep their defaults.
                    if (in.available() != 0) {
                        switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                            case 1:
                                Iterator iterator = this.messages.iterator();

                                while(iterator.hasNext()) {
                                    MailMessage msg = (MailMessage)iterator.next();
                                    msg.messageId = GameHelper.readLong((InputStream)in);
                                }
                                break;
                            case 2:
                                parsed = false;
                                break label176;
                        }
                    }

                    if (in.available() != 0) {
                        switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                            case 1:
                                Iterator iterator = this.messages.iterator();

                                while(iterator.hasNext()) {
                                    MailMessage msg = (MailMessage)iterator.next();
                                    int ordinal = GameHelper.readInt(in);
                                    // An out-of-range ordinal becomes DEFAULT instead of failing.
                                    // With 26 constants, ordinal 26 or -1 gives DEFAULT, while 3
                                    // gives NEW_USER_REWARDS.
                                    msg.type = ordinal >= 0 && ordinal < MailMessageSource.getValues().length ? MailMessageSource.getValues()[ordinal] : MailMessageSource.DEFAULT;
                                }
                                break;
                            case 2:
                                parsed = false;
                                break label176;
                        }
                    }

                    if (in.available() != 0) {
                        switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                            case 1:
                                Iterator iterator = this.messages.iterator();

                                while(iterator.hasNext()) {
                                    MailMessage msg = (MailMessage)iterator.next();
                                    msg.subject = GameHelper.readString(in);
                                }
                                break;
                            case 2:
                                parsed = false;
                                break label176;
                        }
                    }

                    if (in.available() != 0) {
                        switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                            case 1:
                                Iterator iterator = this.messages.iterator();

                                while(iterator.hasNext()) {
                                    MailMessage msg = (MailMessage)iterator.next();
                                    msg.fromSender = GameHelper.readString(in);
                                }
                                break;
                            case 2:
                                parsed = false;
                                break label176;
                        }
                    }

                    if (in.available() != 0) {
                        switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                            case 1:
                                Iterator iterator = this.messages.iterator();

                                while(iterator.hasNext()) {
                                    MailMessage msg = (MailMessage)iterator.next();
                                    msg.sentDate = GameHelper.readLong((InputStream)in);
                                }
                                break;
                            case 2:
                                parsed = false;
                                break label176;
                        }
                    }

                    if (in.available() != 0) {
                        switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                            case 1:
                                Iterator iterator = this.messages.iterator();

                                while(iterator.hasNext()) {
                                    MailMessage msg = (MailMessage)iterator.next();
                                    msg.message = GameHelper.readString(in);
                                }
                                break;
                            case 2:
                                parsed = false;
                                break label176;
                        }
                    }

                    if (in.available() != 0) {
                        switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                            case 1:
                                Iterator iterator = this.messages.iterator();

                                while(iterator.hasNext()) {
                                    MailMessage msg = (MailMessage)iterator.next();
                                    msg.opened = GameHelper.readBool(in);
                                }
                                break;
                            case 2:
                                parsed = false;
                                break label176;
                        }
                    }

                    if (in.available() != 0) {
                        switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                            case 1:
                                Iterator iterator = this.messages.iterator();

                                while(iterator.hasNext()) {
                                    MailMessage msg = (MailMessage)iterator.next();
                                    msg.expiration = GameHelper.readLong((InputStream)in);
                                }
                                break;
                            case 2:
                                parsed = false;
                                break label176;
                        }
                    }

                    if (in.available() != 0) {
                        switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                            case 1:
                                Iterator iterator = this.messages.iterator();

                                while(iterator.hasNext()) {
                                    MailMessage msg = (MailMessage)iterator.next();
                                    msg.persistent = GameHelper.readBool(in);
                                }
                                break;
                            case 2:
                                parsed = false;
                                break label176;
                        }
                    }

                    if (in.available() != 0) {
                        switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                            case 1:
                                // Opens the extra level. Each message gets a fresh MailExtra only
                                // when this section is present, so the nested columns below have
                                // an object to fill.
                                in.beginNested();

                                Iterator extraIterator = this.messages.iterator();

                                while(extraIterator.hasNext()) {
                                    MailMessage msg = (MailMessage)extraIterator.next();
                                    msg.extra = new MailExtra();
                                }

                                if (in.available() != 0) {
                                    switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                                        case 1:
                                            // The map field holds three runs under one tag: all
                                            // sizes, then all key ordinals grouped by message,
                                            // then all value strings grouped the same way. They
                                            // are buffered in parallel lists and paired only after
                                            // all three have been read.
                                            List mapSizes = new ArrayList();
                                            Iterator mapLists = this.messages.iterator();

                                            while(mapLists.hasNext()) {
                                                MailMessage msg = (MailMessage)mapLists.next();
                                                // EnumMap keeps its keys in ordinal order, whatever
                                                // order they arrive in.
                                                msg.extra.data = new EnumMap(MailDataKey.class);
                                                mapSizes.add(GameHelper.readSize(in));
                                            }

                                            List keyLists = new ArrayList();
                                            int index = 0;

                                            for(mapLists = this.messages.iterator(); mapLists.hasNext(); ++index) {
                                                mapLists.next();
                                                keyLists.add(new ArrayList());
                                                int mapSize = (Integer)mapSizes.get(index);

                                                for(int j = 0; j < mapSize; ++j) {
                                                    int ordinal = GameHelper.readInt(in);
                                                    // An unknown key ordinal becomes
                                                    // MailDataKey.DEFAULT.
                                                    MailDataKey key = ordinal >= 0 && ordinal < MailDataKey.getCachedValues().length ? MailDataKey.getCachedValues()[ordinal] : MailDataKey.DEFAULT;
                                                    ((List)keyLists.get(index)).add(key);
                                                }
                                            }

                                            List valueLists = new ArrayList();
                                            index = 0;

                                            for(mapLists = this.messages.iterator(); mapLists.hasNext(); ++index) {
                                                mapLists.next();
                                                valueLists.add(new ArrayList());
                                                int mapSize = (Integer)mapSizes.get(index);

                                                for(int j = 0; j < mapSize; ++j) {
                                                    String value = GameHelper.readString(in);
                                                    ((List)valueLists.get(index)).add(value);
                                                }
                                            }

                                            index = 0;

                                            // Pairs the j-th key of a message with its j-th value.
                                            // Example: sizes 2,1, keys A,B,C and values x,y,z give
                                            // {A=x, B=y} and {C=z}. A repeated key, including two
                                            // unknown ordinals both mapped to DEFAULT, keeps only
                                            // the later value, so the map can end up smaller than
                                            // its read size.
                                            for(mapLists = this.messages.iterator(); mapLists.hasNext(); ++index) {
                                                MailMessage msg = (MailMessage)mapLists.next();
                                                List keys = (List)keyLists.get(index);
                                                List values = (List)valueLists.get(index);
                                                int mapSize = (Integer)mapSizes.get(index);

                                                for(int j = 0; j < mapSize; ++j) {
                                                    ((Map)msg.extra.data).put(keys.get(j), values.get(j));
                                                }
                                            }
                                            break;
                                        case 2:
                                            parsed = false;
                                            break label176;
                                    }
                                }

                                // Per-message opened flag of the extra section, read in list
                                // order.
                                if (in.available() != 0) {
                                    switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                                        case 1:
                                            Iterator iterator = this.messages.iterator();

                                            while(iterator.hasNext()) {
                                                MailMessage msg = (MailMessage)iterator.next();
                                                msg.extra.opened = GameHelper.readBool(in);
                                            }
                                            break;
                                        case 2:
                                            parsed = false;
                                            break label176;
                                    }
                                }

                                if (in.available() != 0) {
                                    switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                                        case 1:
                                            // Opens the attachment level. The counts follow its
                                            // opening tag directly, and every drop is created
                                            // empty first so the per-drop columns can fill them in
                                            // order.
                                            in.beginNested();
                                            Iterator lengths = this.messages.iterator();

                                            while(lengths.hasNext()) {
                                                MailMessage msg = (MailMessage)lengths.next();
                                                int attSize = GameHelper.readSize(in);
                                                msg.extra.attachments = new ArrayList(attSize);

                                                for(int i = 0; i < attSize; ++i) {
                                                    RewardDrop drop = new RewardDrop();
                                                    msg.extra.attachments.add(drop);
                                                }
                                            }

                                            if (in.available() != 0) {
                                                switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        Iterator iterator = this.messages.iterator();

                                                        // Drops are visited message by message, matching the
                                                        // flattened order that writeCompact uses.
                                                        while(iterator.hasNext()) {
                                                            MailMessage msg = (MailMessage)iterator.next();
                                                            Iterator dropIterator = msg.extra.attachments.iterator();

                                                            while(dropIterator.hasNext()) {
                                                                RewardDrop drop = (RewardDrop)dropIterator.next();
                                                                int ordinal = GameHelper.readInt(in);
                                                                // An out-of-range item ordinal falls back to
                                                                // ItemType.DEFAULT. Resource types below get the
                                                                // same treatment with ResourceType.
                                                                drop.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        parsed = false;
                                                        break label176;
                                                }
                                            }

                                            if (in.available() != 0) {
                                                switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        Iterator iterator = this.messages.iterator();

                                                        while(iterator.hasNext()) {
                                                            MailMessage msg = (MailMessage)iterator.next();
                                                            Iterator dropIterator = msg.extra.attachments.iterator();

                                                            while(dropIterator.hasNext()) {
                                                                RewardDrop drop = (RewardDrop)dropIterator.next();
                                                                int ordinal = GameHelper.readInt(in);
                                                                drop.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        parsed = false;
                                                        break label176;
                                                }
                                            }

                                            if (in.available() != 0) {
                                                switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        Iterator iterator = this.messages.iterator();

                                                        while(iterator.hasNext()) {
                                                            MailMessage msg = (MailMessage)iterator.next();
                                                            Iterator dropIterator = msg.extra.attachments.iterator();

                                                            while(dropIterator.hasNext()) {
                                                                RewardDrop drop = (RewardDrop)dropIterator.next();
                                                                // Quantities are stored exactly as read, with no
                                                                // range check.
                                                                drop.quantity = GameHelper.readInt(in);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        parsed = false;
                                                        break label176;
                                                }
                                            }

                                            if (in.available() != 0) {
                                                switch(VersionSwitchMapAlt.versionMap[this.readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        Iterator iterator = this.messages.iterator();

                                                        while(iterator.hasNext()) {
                                                            MailMessage msg = (MailMessage)iterator.next();
                                                            Iterator dropIterator = msg.extra.attachments.iterator();

                                                            while(dropIterator.hasNext()) {
                                                                RewardDrop drop = (RewardDrop)dropIterator.next();
                                                                drop.wasHeroDrop = GameHelper.readBool(in);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        parsed = false;
                                                        break label176;
                                                }
                                            }

                                            // Closes the attachment level. This is reached only if
                                            // no END field cut the level short.
                                            in.endNested();
                                            break;
                                        case 2:
                                            parsed = false;
                                            break label176;
                                    }
                                }

                                // Closes the extra level, again only when no END field was met
                                // inside it.
                                in.endNested();
                                break;
                            case 2:
                                parsed = false;
                                break label176;
                        }
                    }

                    // Closes the outermost level that was opened after the first field tag.
                    in.endNested();
                    break;
                }
                // An END tag before any data: nothing is read and false is returned.
                case 2:
                    parsed = false;
                    break;
            }
        }

        return parsed;
    }

    /**
     * Reads the full layout after the '*' marker: a count, then each message reads its own fields
     * in turn. The list is replaced, not appended to.
     */
    private void readFull(ByteSource in, boolean initializeMap) throws IOException {
        int messagesSize = GameHelper.readSize(in);
        this.messages = new ArrayList(messagesSize);

        for(int i = 0; i < messagesSize; ++i) {
            MailMessage msg = new MailMessage();
            msg.readFull(in, false);
            this.messages.add(msg);
        }

    }

    /**
     * Renders the list through its own toString. An empty batch gives MailMessageUpdate
     * [mailMessages=[]].
     */
    @Override
    public String toString() {
        String text = "mailMessages=" + this.messages;
        return "MailMessageUpdate [" + text + "]";
    }
}
