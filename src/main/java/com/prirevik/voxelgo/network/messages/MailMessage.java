/*
 * Holds one mail message and converts it to and from two grunt byte layouts. The byte-source
 * constructor picks the layout from the first byte. A 42 followed by three zero bytes hands the
 * rest to readFull, the reader for the marker layout that writeFull writes. A 43 starts the tagged
 * compact layout that writeCompact writes. Both layouts carry the same ten fields in one fixed
 * order, ending with the nested MailExtra, so each reader must change together with its writer.
 * Any field the input stops before keeps the value set in its declaration.
 */
package com.prirevik.voxelgo.network.messages;

/**
 * Represents a mail message
 */
public class MailMessage extends com.prirevik.grunt.core.Message {
    
    public long messageId = 0L;
    
    /**
     * Sent as its ordinal and read back by ordinal, so reordering MailMessageSource constants
     * changes what stored or in-flight data decodes to; an unknown ordinal decodes as DEFAULT.
     */
    public MailMessageSource type = com.prirevik.voxelgo.network.messages.MailMessageSource.DEFAULT;
    
    public String subject = "";
    
    public String fromSender = "";
    
    public long sentDate = 0L;
    
    public String message = "";
    
    public boolean opened = false;
    
    public long expiration = 0L;
    
    public boolean persistent = false;
    
    /**
     * Starts non-null because writeCompact, writeFull and toString use extra without a null check;
     * assigning null makes both writers throw NullPointerException.
     */
    public MailExtra extra = new MailExtra();
    
    /**
     * Uses the same message name as the decoding constructor and leaves every field at its
     * declared default.
     */
    public MailMessage() {
        super("MailMessage1");
    }
    
    public MailMessage(com.prirevik.grunt.core.io.ByteSource byteSource) throws java.io.IOException {
        super("MailMessage1", byteSource);
        // An empty source gives a V1 message with every field at its default and nothing read.
        if (byteSource.available() == 0)
        {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
            return;
        }
        {
            // The first byte selects the layout: 42 means the marker layout, 43 the compact one,
            // and anything else is rejected below.
            int b1 = byteSource.read();
            if (b1 == 42)
            {
                // Only 42 followed by three zero bytes is decoded; any other sequence returns at
                // the following return with those bytes consumed and every field still at its
                // default.
                int b2 = byteSource.read();
                if (b2 == 0)
                {
                    int b3 = byteSource.read();
                    if (b3 == 0)
                    {
                        int b4 = byteSource.read();
                        if (b4 == 0)
                        {
                            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                            // Passes true because the leading marker has just been consumed, so
                            // readFull starts directly at messageId.
                            readFull(byteSource, true);
                        }
                    }
                }
                return;
            }
            // Bytes other than 42 and 43 throw RuntimeException rather than IOException, so
            // callers catching only IOException will not see it.
            if (b1 != 43)
            	throw new RuntimeException("Incompatable grunt version '" + b1 + "'");
        }
        // From here each field is optional in turn. Running out of data stops decoding, a VALUE
        // tag (case 1) reads the field, and an END tag (case 2) returns. Any other tag maps to 0,
        // matches neither case and moves on to the next field without reading a value. The result
        // of readFieldType minus one indexes switchMap, so it must lie between 1 and
        // switchMap.length or the lookup throws ArrayIndexOutOfBoundsException.
        if (byteSource.available() == 0) return;
        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
        {
        case 1:
            messageId = com.prirevik.common.serial.GameHelper.readLong(byteSource);
            break;
        case 2:
            return;
        }
        if (byteSource.available() == 0) return;
        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
        {
        case 1:
            // Out-of-range ordinals fall back to DEFAULT instead of throwing: with n constants, c
            // = -1 or c = n both give DEFAULT, while c = 0 gives the first constant.
            int c = com.prirevik.common.serial.GameHelper.readInt(byteSource);
            type = (c < 0 || c >= MailMessageSource.getValues().length) ? com.prirevik.voxelgo.network.messages.MailMessageSource.DEFAULT : MailMessageSource.getValues()[c];
            break;
        case 2:
            return;
        }
        if (byteSource.available() == 0) return;
        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
        {
        case 1:
            subject = com.prirevik.common.serial.GameHelper.readString(byteSource);
            break;
        case 2:
            return;
        }
        if (byteSource.available() == 0) return;
        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
        {
        case 1:
            fromSender = com.prirevik.common.serial.GameHelper.readString(byteSource);
            break;
        case 2:
            return;
        }
        if (byteSource.available() == 0) return;
        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
        {
        case 1:
            sentDate = com.prirevik.common.serial.GameHelper.readLong(byteSource);
            break;
        case 2:
            return;
        }
        if (byteSource.available() == 0) return;
        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
        {
        case 1:
            message = com.prirevik.common.serial.GameHelper.readString(byteSource);
            break;
        case 2:
            return;
        }
        if (byteSource.available() == 0) return;
        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
        {
        case 1:
            opened = com.prirevik.common.serial.GameHelper.readBool(byteSource);
            break;
        case 2:
            return;
        }
        if (byteSource.available() == 0) return;
        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
        {
        case 1:
            expiration = com.prirevik.common.serial.GameHelper.readLong(byteSource);
            break;
        case 2:
            return;
        }
        if (byteSource.available() == 0) return;
        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
        {
        case 1:
            persistent = com.prirevik.common.serial.GameHelper.readBool(byteSource);
            break;
        case 2:
            return;
        }
        if (byteSource.available() == 0) return;
        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
        {
        case 1:
            // The MailExtra fields sit inside a nested region, matching the beginNested that
            // writeCompact issues before extra; the endNested at the end of this case closes it.
            byteSource.beginNested();
            extra = new MailExtra();
            if (byteSource.available() != 0)
            {
                switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
                {
                case 1:
                    // The map arrives as three runs: a count, then that many key ordinals, then
                    // that many strings, paired by position. Only index 0 of the list-of-lists
                    // holders is ever used.
                    java.util.List<java.lang.Integer> extra_data_outerKeySize = new java.util.ArrayList<java.lang.Integer>();
                    extra.data = new java.util.EnumMap<MailDataKey,String>(MailDataKey.class);
                    extra_data_outerKeySize.add(com.prirevik.common.serial.GameHelper.readSize(byteSource));
                    java.util.List<java.util.List<MailDataKey>> extra_data_outerKeys = new java.util.ArrayList<java.util.List<MailDataKey>>();
                    extra_data_outerKeys.add(new java.util.ArrayList<MailDataKey>());
                    int extra_data_size = extra_data_outerKeySize.get(0);
                    for (int i = 0; i < extra_data_size; ++i)
                    {
                        int c1 = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                        // Unknown key ordinals become DEFAULT, so two bad ordinals produce the
                        // same key.
                        MailDataKey e = (c1 < 0 || c1 >= MailDataKey.getCachedValues().length) ? com.prirevik.voxelgo.network.messages.MailDataKey.DEFAULT : MailDataKey.getCachedValues()[c1];
                        extra_data_outerKeys.get(0).add(e);
                    }
                    java.util.List<java.util.List<java.lang.String>> extra_data_innerKeys = new java.util.ArrayList<java.util.List<java.lang.String>>();
                    extra_data_innerKeys.add(new java.util.ArrayList<java.lang.String>());
                    int extra_data_size1 = extra_data_outerKeySize.get(0);
                    for (int i = 0; i < extra_data_size1; ++i)
                    {
                        java.lang.String s = com.prirevik.common.serial.GameHelper.readString(byteSource);
                        extra_data_innerKeys.get(0).add(s);
                    }
                    java.util.List<MailDataKey> keyIter = extra_data_outerKeys.get(0);
                    java.util.List<java.lang.String> valueIter = extra_data_innerKeys.get(0);
                    int extra_data_size2 = extra_data_outerKeySize.get(0);
                    // Pairs the i-th key with the i-th string; a key that repeats keeps the later
                    // string, so three pairs whose first two keys both decode to DEFAULT leave two
                    // entries.
                    for (int i = 0; i < extra_data_size2; ++i)
                        extra.data.put(keyIter.get(i), valueIter.get(i));
                    break;
                case 2:
                    return;
                }
            }
            if (byteSource.available() != 0)
            {
                switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
                {
                case 1:
                    // This flag belongs to MailExtra and is separate from the message's own opened
                    // field.
                    extra.opened = com.prirevik.common.serial.GameHelper.readBool(byteSource);
                    break;
                case 2:
                    return;
                }
            }
            if (byteSource.available() != 0)
            {
                switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
                {
                case 1:
                    // Attachments use their own nested region and are laid out by column: all item
                    // types, then all resource types, then all quantities, then all hero-drop
                    // flags, each column holding one value per attachment.
                    byteSource.beginNested();
                    int attachments_size = com.prirevik.common.serial.GameHelper.readSize(byteSource);
                    // Rejects a count larger than the bytes left, which keeps a corrupt size from
                    // allocating a huge list; for example, 1000 attachments with 20 bytes
                    // remaining throws IOException.
                    if (attachments_size > byteSource.available())
                        throw new java.io.IOException("Attachment count " + attachments_size + " exceeds remaining data");
                    extra.attachments = new java.util.ArrayList<RewardDrop>(attachments_size);
                    // Creates every RewardDrop first so each column loop below fills the same
                    // objects in list order; an absent column leaves that field at RewardDrop's
                    // default for every attachment.
                    for (int j = 0; j < attachments_size; ++j)
                    {
                        RewardDrop rewardDrop = new RewardDrop();
                        extra.attachments.add(rewardDrop);
                    }
                    if (byteSource.available() != 0)
                    {
                        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
                        {
                        case 1:
                            // Reads exactly one item-type ordinal per attachment, so 2 attachments
                            // consume two ints; out-of-range ordinals become ItemType.DEFAULT.
                            java.util.Iterator<RewardDrop> itemTypes_iter = extra.attachments.iterator();
                            while (itemTypes_iter.hasNext())
                            {
                                int c1 = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                RewardDrop rewardDrop = (RewardDrop) itemTypes_iter.next();
                                rewardDrop.itemType = (c1 < 0 || c1 >= ItemType.getValues().length) ? com.prirevik.voxelgo.network.messages.ItemType.DEFAULT : ItemType.getValues()[c1];
                            }
                            break;
                        case 2:
                            return;
                        }
                    }
                    if (byteSource.available() != 0)
                    {
                        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
                        {
                        case 1:
                            // Same per-attachment pattern for resource types, with out-of-range
                            // ordinals becoming ResourceType.DEFAULT.
                            java.util.Iterator<RewardDrop> rtypes_iter = extra.attachments.iterator();
                            while (rtypes_iter.hasNext())
                            {
                                int c1 = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                RewardDrop rewardDrop = (RewardDrop) rtypes_iter.next();
                                rewardDrop.resourceType = (c1 < 0 || c1 >= ResourceType.getValues().length) ? com.prirevik.voxelgo.network.messages.ResourceType.DEFAULT : ResourceType.getValues()[c1];
                            }
                            break;
                        case 2:
                            return;
                        }
                    }
                    if (byteSource.available() != 0)
                    {
                        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
                        {
                        case 1:
                            // Quantities are copied as read, with no range check, so negative
                            // values pass through.
                            java.util.Iterator<RewardDrop> quantity_iter = extra.attachments.iterator();
                            while (quantity_iter.hasNext())
                            {
                                int quantity = com.prirevik.common.serial.GameHelper.readInt(byteSource);
                                RewardDrop rewardDrop = (RewardDrop) quantity_iter.next();
                                rewardDrop.quantity = quantity;
                            }
                            break;
                        case 2:
                            return;
                        }
                    }
                    if (byteSource.available() != 0)
                    {
                        switch (MailMessageSwitchMap.switchMap[readFieldType(16, byteSource) - 1])
                        {
                        case 1:
                            java.util.Iterator<RewardDrop> wasHeroDrop_iter = extra.attachments.iterator();
                            while (wasHeroDrop_iter.hasNext())
                            {
                                boolean wasHeroDrop = com.prirevik.common.serial.GameHelper.readBool(byteSource);
                                RewardDrop rewardDrop = (RewardDrop) wasHeroDrop_iter.next();
                                rewardDrop.wasHeroDrop = wasHeroDrop;
                            }
                            break;
                        case 2:
                            return;
                        }
                    }
                    // Closes the attachments region before the outer extra region is closed at the
                    // end of the enclosing case.
                    byteSource.endNested();
                    break;
                case 2:
                    return;
                }
            }
            byteSource.endNested();
            break;
        case 2:
            return;
        }
    }
    
    /**
     * Reads the marker layout, in which an int equal to 42 precedes each field. When optional is
     * true the check before messageId is skipped, for callers that have already consumed the
     * leading marker. When data runs out or a marker differs, reading stops: the marker bytes are
     * already consumed and the remaining fields keep their current values.
     */
    public final void readFull(com.prirevik.grunt.core.io.ByteSource byteSource, boolean optional) throws java.io.IOException {
        if (!optional && (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42)) return;
        messageId = com.prirevik.common.serial.GameHelper.readLong(byteSource);
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) return;
        int c = com.prirevik.common.serial.GameHelper.readInt(byteSource);
        type = (c < 0 || c >= MailMessageSource.getValues().length) ? com.prirevik.voxelgo.network.messages.MailMessageSource.DEFAULT : MailMessageSource.getValues()[c];
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) return;
        subject = com.prirevik.common.serial.GameHelper.readString(byteSource);
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) return;
        fromSender = com.prirevik.common.serial.GameHelper.readString(byteSource);
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) return;
        sentDate = com.prirevik.common.serial.GameHelper.readLong(byteSource);
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) return;
        message = com.prirevik.common.serial.GameHelper.readString(byteSource);
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) return;
        opened = com.prirevik.common.serial.GameHelper.readBool(byteSource);
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) return;
        expiration = com.prirevik.common.serial.GameHelper.readLong(byteSource);
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) return;
        persistent = com.prirevik.common.serial.GameHelper.readBool(byteSource);
        if (byteSource.available() == 0 || com.prirevik.common.serial.GameHelper.readInt(byteSource) != 42) return;
        // A fresh MailExtra replaces the current one before decoding into it, and extra.readFull
        // receives false, unlike the constructor's call to this method.
        extra = new MailExtra();
        extra.readFull(byteSource, false);
    }
    
    /**
     * Writes the tagged layout the byte-source constructor decodes after its 43 byte: a 16 before
     * each of the ten fields, in the constructor's order. This method itself does not write the
     * 43.
     */
    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream outputStream) throws java.io.IOException {
        outputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeLong(outputStream, messageId);
        outputStream.write(16);
        // The enum goes out as its ordinal, which the constructor maps back through
        // MailMessageSource.getValues().
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, type.ordinal());
        outputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeString(outputStream, subject);
        outputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeString(outputStream, fromSender);
        outputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeLong(outputStream, sentDate);
        outputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeString(outputStream, message);
        outputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeBool(outputStream, opened);
        outputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeLong(outputStream, expiration);
        outputStream.write(16);
        com.prirevik.common.serial.GameHelper.writeBool(outputStream, persistent);
        outputStream.write(16);
        // Wraps extra in a nested region, matching the beginNested and endNested the constructor
        // uses around the MailExtra fields.
        outputStream.beginNested();
        extra.writeCompact(outputStream);
        outputStream.endNested();
    }
    
    /**
     * Writes the int 42 before every field, the first included, which is what readFull checks when
     * optional is false; reordering fields here without changing readFull breaks decoding.
     */
    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream outputStream) throws java.io.IOException {
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, 42);
        com.prirevik.common.serial.GameHelper.writeLong(outputStream, messageId);
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, 42);
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, type.ordinal());
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, 42);
        com.prirevik.common.serial.GameHelper.writeString(outputStream, subject);
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, 42);
        com.prirevik.common.serial.GameHelper.writeString(outputStream, fromSender);
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, 42);
        com.prirevik.common.serial.GameHelper.writeLong(outputStream, sentDate);
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, 42);
        com.prirevik.common.serial.GameHelper.writeString(outputStream, message);
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, 42);
        com.prirevik.common.serial.GameHelper.writeBool(outputStream, opened);
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, 42);
        com.prirevik.common.serial.GameHelper.writeLong(outputStream, expiration);
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, 42);
        com.prirevik.common.serial.GameHelper.writeBool(outputStream, persistent);
        com.prirevik.common.serial.GameHelper.writeInt(outputStream, 42);
        extra.writeFull(outputStream);
    }
    
    @Override
    public String toString() {
        // Labels messageId as iD and relies on the enum's and MailExtra's own toString for type
        // and extra.
        String iD_prefix = "iD=";
        String iD_str = iD_prefix + messageId;
        String type_prefix = ", type=";
        String type_str = type_prefix + type;
        String subject_prefix = ", subject=";
        String subject_str = subject_prefix + subject;
        String fromSender_prefix = ", fromSender=";
        String fromSender_str = fromSender_prefix + fromSender;
        String sentDate_prefix = ", sentDate=";
        String sentDate_str = sentDate_prefix + sentDate;
        String message_prefix = ", message=";
        String message_str = message_prefix + message;
        String opened_prefix = ", opened=";
        String opened_str = opened_prefix + opened;
        String expiration_prefix = ", expiration=";
        String expiration_str = expiration_prefix + expiration;
        String persistent_prefix = ", persistent=";
        String persistent_str = persistent_prefix + persistent;
        String extra_prefix = ", extra=";
        String extra_str = extra_prefix + extra;
        String prefix = "MailMessage [";
        String suffix = "]";
        return prefix + iD_str + type_str + subject_str + fromSender_str + sentDate_str + message_str + opened_str + expiration_str + persistent_str + extra_str + suffix;
    }
}
