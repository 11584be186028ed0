/*
 * Carries a chat message's channel, text, time, sender, guild message type, hero type, hero lineup
 * and target user id, always in that order on the wire. The reading constructor picks a layout
 * from the first byte after the header: 42 opens a V1 layout with the int 42 before each later
 * field, 43 opens a tagged layout with a field-type code before each field, and any other byte
 * throws. Either way, reading can stop early and leave the remaining fields at their defaults.
 * writeFull and writeCompact emit the same fields in the same order and nest sender and lineup, so
 * readers and writers must change together.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/**
 * A chat message sent to a chat room or to another user
 */
public final class SendChatMessage extends Message {
    /**
     * Constructs a SendChatMessage
     */
    public SendChatMessage() {
        super("SendChat1");
    }

    /**
     * Constructs a SendChatMessage by reading in its members from the stream
     */
    public SendChatMessage(final ByteSource _stream) throws IOException {
        // The header has already been read by the superclass constructor under the name
        // "SendChat1" before the body is examined.
        super("SendChat1", _stream);
        // An empty body marks the message V1 and keeps every field at its declared default.
        if(_stream.available() == 0) {
                this.setVersion(ProtocolVersion.V1);
                return;
        }
        final int _version = _stream.read();
        // V1 layout: the channel comes right after the marker, and each later field sits behind an
        // int 42 separator.
        if(_version == 42) {
                // three zero bytes follow the versioned marker
                if(_stream.read() != 0 || _stream.read() != 0 || _stream.read() != 0) {
                        // If the marker is not followed by its three zero bytes, the version stays
                        // unset and every field keeps its default.
                        return;
                }
                this.setVersion(ProtocolVersion.V1);
                int index;
                index = GameHelper.readInt(_stream);
                // Ordinals outside ChatChannel's range fall back to GLOBAL instead of throwing.
                // For example, -1, or an index equal to the number of channels, both give GLOBAL.
                this.channel = (index < 0 || index >= ChatChannel.getCachedValues().length) ? ChatChannel.GLOBAL : ChatChannel.getCachedValues()[index];
                // Running out of bytes between fields is a normal end, and the later fields keep
                // their defaults.
                if(_stream.available() == 0) {
                        return;
                }
                // A separator other than 42 ends reading here. Later fields keep their defaults,
                // and the four bytes already read are not returned to the stream.
                if(GameHelper.readInt(_stream) != 42) {
                        return;
                }
                this.message = GameHelper.readString(_stream);
                if(_stream.available() == 0) {
                        return;
                }
                if(GameHelper.readInt(_stream) != 42) {
                        return;
                }
                // The long is epoch milliseconds, the same form writeFull takes from
                // Date.getTime().
                this.time = new Date(GameHelper.readLong(_stream));
                if(_stream.available() == 0) {
                        return;
                }
                if(GameHelper.readInt(_stream) != 42) {
                        return;
                }
                this.sender = new BasicUserInfo();
                // The sender is read by BasicUserInfo's own readFull with false, the same call
                // shape used for the lineup below.
                this.sender.readFull(_stream, false);
                if(_stream.available() == 0) {
                        return;
                }
                if(GameHelper.readInt(_stream) != 42) {
                        return;
                }
                index = GameHelper.readInt(_stream);
                // Unknown guild message type ordinals become NORMAL, so a value past the enum's
                // end still decodes.
                this.type = (index < 0 || index >= GuildMessageType.getCachedValues().length) ? GuildMessageType.NORMAL : GuildMessageType.getCachedValues()[index];
                if(_stream.available() == 0) {
                        return;
                }
                if(GameHelper.readInt(_stream) != 42) {
                        return;
                }
                index = GameHelper.readInt(_stream);
                // Unknown hero ordinals become CharacterType.DEFAULT.
                this.heroType = (index < 0 || index >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[index];
                if(_stream.available() == 0) {
                        return;
                }
                if(GameHelper.readInt(_stream) != 42) {
                        return;
                }
                this.heroes = new LineupMessage();
                // A fresh LineupMessage reads its own full form, so lineup data is never merged
                // with an earlier object's lists.
                this.heroes.readFull(_stream, false);
                if(_stream.available() == 0) {
                        return;
                }
                if(GameHelper.readInt(_stream) != 42) {
                        return;
                }
                // toUserId is the last V1 field, so no check follows it.
                this.toUserId = GameHelper.readLong(_stream);
        } else if(_version == 43) {
                // Tagged layout: each slot is read only while bytes remain. Its type code decides
                // the step: VALUE reads the field, END returns from the constructor with the rest
                // at their defaults, and any other kind moves to the next slot without reading a
                // value.
                if(_stream.available() != 0) {
                        // readFieldType returns a 1-based code, so 1 selects the first
                        // GruntFieldType constant. A code of 0, or one past the constant count,
                        // throws ArrayIndexOutOfBoundsException.
                        switch (GruntFieldType.values()[this.readFieldType(16, _stream) - 1]) {
                                case VALUE:
                                        final int index = GameHelper.readInt(_stream);
                                        // Same fallback as V1: an out-of-range channel ordinal
                                        // becomes GLOBAL.
                                        this.channel = (index < 0 || index >= ChatChannel.getCachedValues().length) ? ChatChannel.GLOBAL : ChatChannel.getCachedValues()[index];
                                        break;
                                case END:
                                        return;
                                default:
                                        break;
                        }
                }
                if(_stream.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, _stream) - 1]) {
                                case VALUE:
                                        this.message = GameHelper.readString(_stream);
                                        break;
                                case END:
                                        return;
                                default:
                                        break;
                        }
                }
                if(_stream.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, _stream) - 1]) {
                                case VALUE:
                                        // Time arrives as epoch milliseconds, as written by
                                        // writeCompact from Date.getTime().
                                        this.time = new Date(GameHelper.readLong(_stream));
                                        break;
                                case END:
                                        return;
                                default:
                                        break;
                        }
                }
                if(_stream.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, _stream) - 1]) {
                                case VALUE:
                                        // The sender's slots sit between beginNested and endNested
                                        // on the same source. _complex_stream is only another name
                                        // for _stream, so reads through either advance the same
                                        // bytes.
                                        _stream.beginNested();
                                        // A fresh BasicUserInfo is made before its slots are read,
                                        // so sender fields the stream omits keep BasicUserInfo's
                                        // own defaults.
                                        this.sender = new BasicUserInfo();
                                        final ByteSource _complex_stream = _stream;
                                        // Nested sender slots are read in the order userID, name,
                                        // userLastActive, teamLevel, vipLevel, guildID, guildRole,
                                        // creationTime and avatar, and each follows the same
                                        // VALUE, END and other-kind rule as the top level.
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                this.sender.userID = GameHelper.readLong(_complex_stream);
                                                                break;
                                                        case END:
                                                                // END inside the sender returns from the whole
                                                                // constructor, so every later top-level field keeps
                                                                // its default.
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                this.sender.name = GameHelper.readString(_complex_stream);
                                                                break;
                                                        case END:
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                this.sender.userLastActive = GameHelper.readLong(_complex_stream);
                                                                break;
                                                        case END:
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                this.sender.teamLevel = GameHelper.readInt(_complex_stream);
                                                                break;
                                                        case END:
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                this.sender.vipLevel = GameHelper.readInt(_complex_stream);
                                                                break;
                                                        case END:
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                this.sender.guildID = GameHelper.readLong(_complex_stream);
                                                                break;
                                                        case END:
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                final int index = GameHelper.readInt(_stream);
                                                                // Unknown guild role ordinals become MEMBER.
                                                                this.sender.guildRole = (index < 0 || index >= GuildRole.getCachedValues().length) ? GuildRole.MEMBER : GuildRole.getCachedValues()[index];
                                                                break;
                                                        case END:
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                this.sender.creationTime = GameHelper.readLong(_complex_stream);
                                                                break;
                                                        case END:
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                // The avatar is a second nesting level inside the
                                                                // sender, bracketed by its own beginNested and
                                                                // endNested, and built fresh before its slots are
                                                                // read.
                                                                _complex_stream.beginNested();
                                                                this.sender.avatar = new Avatar();
                                                                final ByteSource _comp_complex_stream = _complex_stream;
                                                                if(_comp_complex_stream.available() != 0) {
                                                                        switch (GruntFieldType.values()[this.readFieldType(16, _comp_complex_stream) - 1]) {
                                                                                case VALUE:
                                                                                        final int index = GameHelper.readInt(_stream);
                                                                                        // Unknown unit ordinals become
                                                                                        // CharacterType.DEFAULT.
                                                                                        this.sender.avatar.unit = (index < 0 || index >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[index];
                                                                                        break;
                                                                                case END:
                                                                                        return;
                                                                                default:
                                                                                        break;
                                                                        }
                                                                }
                                                                if(_comp_complex_stream.available() != 0) {
                                                                        switch (GruntFieldType.values()[this.readFieldType(16, _comp_complex_stream) - 1]) {
                                                                                case VALUE:
                                                                                        final int index = GameHelper.readInt(_stream);
                                                                                        // The skin's range check uses ItemType.getValues(),
                                                                                        // and any out-of-range ordinal becomes
                                                                                        // ItemType.DEFAULT.
                                                                                        this.sender.avatar.skin = (index < 0 || index >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[index];
                                                                                        break;
                                                                                case END:
                                                                                        return;
                                                                                default:
                                                                                        break;
                                                                        }
                                                                }
                                                                if(_comp_complex_stream.available() != 0) {
                                                                        switch (GruntFieldType.values()[this.readFieldType(16, _comp_complex_stream) - 1]) {
                                                                                case VALUE:
                                                                                        final int index = GameHelper.readInt(_stream);
                                                                                        // Unknown tier ordinals become UNRANKED.
                                                                                        this.sender.avatar.warRankTierLastSeason = (index < 0 || index >= RankTier.getCachedValues().length) ? RankTier.UNRANKED : RankTier.getCachedValues()[index];
                                                                                        // The sender's frame is set to the tier just read,
                                                                                        // so after this slot both fields hold the same
                                                                                        // RankTier.
                                                                                        this.sender.frame = this.sender.avatar.warRankTierLastSeason;
                                                                                        break;
                                                                                case END:
                                                                                        return;
                                                                                default:
                                                                                        break;
                                                                        }
                                                                }
                                                                // Closes the avatar's nesting before the sender's
                                                                // own nesting is closed below, so the two levels
                                                                // unwind in reverse order.
                                                                _comp_complex_stream.endNested();
                                                                break;
                                                        case END:
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        // Closes the sender's nesting once all of its slots have
                                        // been handled.
                                        _complex_stream.endNested();
                                        break;
                                case END:
                                        return;
                                default:
                                        break;
                        }
                }
                if(_stream.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, _stream) - 1]) {
                                case VALUE:
                                        final int index = GameHelper.readInt(_stream);
                                        // Unknown guild message type ordinals become NORMAL, as in
                                        // V1.
                                        this.type = (index < 0 || index >= GuildMessageType.getCachedValues().length) ? GuildMessageType.NORMAL : GuildMessageType.getCachedValues()[index];
                                        break;
                                case END:
                                        return;
                                default:
                                        break;
                        }
                }
                if(_stream.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, _stream) - 1]) {
                                case VALUE:
                                        final int index = GameHelper.readInt(_stream);
                                        // Unknown hero ordinals become CharacterType.DEFAULT, as
                                        // in V1.
                                        this.heroType = (index < 0 || index >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[index];
                                        break;
                                case END:
                                        return;
                                default:
                                        break;
                        }
                }
                if(_stream.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, _stream) - 1]) {
                                case VALUE:
                                        // The lineup is nested like the sender, and a fresh
                                        // LineupMessage receives its two lists.
                                        _stream.beginNested();
                                        this.heroes = new LineupMessage();
                                        final ByteSource _complex_stream = _stream;
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                // _len is the element count taken from the stream.
                                                                // The list's initial capacity is capped at the bytes
                                                                // still available, so a count of 1000000 with 20
                                                                // bytes left reserves room for 20, while the loop
                                                                // still runs _len times.
                                                                final int _len = GameHelper.readSize(_complex_stream);
                                                                this.heroes.heroes = new ArrayList<CharacterType>(Math.min(_len, _complex_stream.available()));
                                                                for(int i = 0; i < _len; ++i) {
                                                                        final int _elem;
                                                                        _elem = GameHelper.readInt(_stream);
                                                                        // Each element is an ordinal. Out-of-range values
                                                                        // become DEFAULT instead of being dropped, so a
                                                                        // completed loop leaves exactly _len entries.
                                                                        final CharacterType _elem_obj = (_elem < 0 || _elem >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[_elem];
                                                                        this.heroes.heroes.add(_elem_obj);
                                                                }
                                                                break;
                                                        case END:
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        if(_complex_stream.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, _complex_stream) - 1]) {
                                                        case VALUE:
                                                                final int _len = GameHelper.readSize(_complex_stream);
                                                                // Mercenaries are read the same way as heroes: a
                                                                // size, a capped capacity, then _len ordinals with
                                                                // DEFAULT as the fallback.
                                                                this.heroes.mercenaries = new ArrayList<CharacterType>(Math.min(_len, _complex_stream.available()));
                                                                for(int i = 0; i < _len; ++i) {
                                                                        final int _elem;
                                                                        _elem = GameHelper.readInt(_stream);
                                                                        final CharacterType _elem_obj = (_elem < 0 || _elem >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[_elem];
                                                                        this.heroes.mercenaries.add(_elem_obj);
                                                                }
                                                                break;
                                                        case END:
                                                                return;
                                                        default:
                                                                break;
                                                }
                                        }
                                        // Closes the lineup's nesting, after which the top-level
                                        // slots resume.
                                        _complex_stream.endNested();
                                        break;
                                case END:
                                        return;
                                default:
                                        break;
                        }
                }
                if(_stream.available() != 0) {
                        // This last slot has no END case, so END falls to default with every other
                        // kind. The constructor ends after this slot either way.
                        switch (GruntFieldType.values()[this.readFieldType(16, _stream) - 1]) {
                                case VALUE:
                                        this.toUserId = GameHelper.readLong(_stream);
                                        break;
                                default:
                                        break;
                        }
                }
        } else {
                // Any first byte other than 42 or 43 throws RuntimeException, not IOException, so
                // a caller catching only IOException does not handle it.
                throw new RuntimeException("Incompatable grunt version '" + _version + "'");
        }
    }

    /**
     * Sends this SendChatMessage over the given stream
     */
    @Override
    public final void writeCompact(final GruntOutputStream _stream) throws IOException {
        // Compact layout: the byte 16 comes before every field, the same value the tagged reader
        // passes to readFieldType, and fields go out in the order the constructor reads them.
        _stream.write(16);
        // Enums are written by ordinal, so reordering the constants of ChatChannel,
        // GuildMessageType or CharacterType changes what stored or in-flight messages decode to.
        GameHelper.writeInt(_stream, this.channel.ordinal());
        _stream.write(16);
        GameHelper.writeString(_stream, this.message);
        _stream.write(16);
        // Time is written as epoch milliseconds, and the reader rebuilds it with new Date(long).
        GameHelper.writeLong(_stream, this.time.getTime());
        _stream.write(16);
        // The sender is wrapped in beginNested and endNested, matching the nesting the tagged
        // reader expects for this slot.
        _stream.beginNested();
        this.sender.writeCompact(_stream);
        _stream.endNested();
        _stream.write(16);
        GameHelper.writeInt(_stream, this.type.ordinal());
        _stream.write(16);
        GameHelper.writeInt(_stream, this.heroType.ordinal());
        _stream.write(16);
        // The lineup is nested the same way, mirroring the reader's nested heroes and mercenaries
        // slots.
        _stream.beginNested();
        this.heroes.writeCompact(_stream);
        _stream.endNested();
        _stream.write(16);
        GameHelper.writeLong(_stream, this.toUserId);
    }

    /**
     * Sends this SendChatMessage to the given versioned stream
     */
    @Override
    public final void writeFull(final GruntOutputStream _stream) throws IOException {
        // Full layout: the int 42 comes before every field, including the first. The V1 reader
        // checks the first as a byte 42 plus three zero bytes, and each later one with readInt.
        GameHelper.writeInt(_stream, 42);
        GameHelper.writeInt(_stream, this.channel.ordinal());
        GameHelper.writeInt(_stream, 42);
        GameHelper.writeString(_stream, this.message);
        GameHelper.writeInt(_stream, 42);
        GameHelper.writeLong(_stream, this.time.getTime());
        GameHelper.writeInt(_stream, 42);
        // Sender and lineup write their own full forms without nesting calls, matching the
        // readFull calls in the V1 reader.
        this.sender.writeFull(_stream);
        GameHelper.writeInt(_stream, 42);
        GameHelper.writeInt(_stream, this.type.ordinal());
        GameHelper.writeInt(_stream, 42);
        GameHelper.writeInt(_stream, this.heroType.ordinal());
        GameHelper.writeInt(_stream, 42);
        this.heroes.writeFull(_stream);
        GameHelper.writeInt(_stream, 42);
        GameHelper.writeLong(_stream, this.toUserId);
    }

    /**
     * GLOBAL is both the default and the fallback for unknown channel ordinals.
     */
    public ChatChannel channel = ChatChannel.GLOBAL;

    public String message = "";

    /**
     * Holds epoch 0 milliseconds until a stream or caller supplies a time.
     */
    public Date time = new Date(0l);

    /**
     * Replaced by a fresh object whenever the stream carries a sender.
     */
    public BasicUserInfo sender = new BasicUserInfo();

    /**
     * Private, unlike most fields here. Within the code shown it is set only by the reading
     * constructor, with NORMAL as the default and fallback.
     */
    private GuildMessageType type = GuildMessageType.NORMAL;

    /**
     * Private as well, with CharacterType.DEFAULT as both default and fallback.
     */
    private CharacterType heroType = CharacterType.DEFAULT;

    /**
     * Holds the two lineup lists, heroes and mercenaries, written and read as one nested value.
     */
    public LineupMessage heroes = new LineupMessage();

    /**
     * Stays 0 when the stream ends before the last field.
     */
    public long toUserId = 0l;

    /**
     * Returns a human-readable string representation of this message
     */
    @Override
    public final String toString() {
        java.util.ArrayList<String> _fields = new java.util.ArrayList<String>();
        // The channel is labelled room and toUserId is labelled toUserID, so log text differs from
        // the field names.
        _fields.add("room=" + this.channel);
        _fields.add("message=" + this.message);
        _fields.add("time=" + this.time);
        _fields.add("sender=" + this.sender);
        _fields.add("type=" + this.type);
        _fields.add("heroType=" + this.heroType);
        _fields.add("heroes=" + this.heroes);
        _fields.add("toUserID=" + this.toUserId);
        return "SendChat [" + String.join(", ", _fields) + "]";
    }
}
