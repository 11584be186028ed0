/*
 * Reads and writes a user record made of an id, a name, an active flag and a nested UserSaveData,
 * on top of the Message base class. The ByteSource constructor takes one version byte and then
 * follows one of two layouts. A byte of 42 selects a fixed sequence whose fields are split by the
 * int 42; a byte of 43 selects a tagged sequence in which every field is preceded by a status from
 * readFieldType and may be left out; any other byte throws. In the tagged layout the constructor
 * fills data itself and hands the large inventory block to readFrom, which wraps every embedded
 * record in beginNested and endNested and reads collections of records column by column.
 * writeCompact and writeFull emit the four top-level fields in the order both readers expect. Any
 * field a reader stops before or skips keeps the value it had when its object was created.
 */
package com.prirevik.voxelgo.network.messages;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;
import java.io.InputStream;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;

/**
 * Every instance field below starts with a non-null default. An empty or cut-short input therefore
 * still produces a complete object whose unread fields hold 0, an empty string, false and a fresh
 * UserSaveData, and toString and both writers can run on it without null checks.
 */
public final class UserPrototype extends Message {

    /**
     * Read as a long in both layouts and written with writeLong by both writers. It stays 0 when
     * the source is empty or parsing stops before it.
     */
    private long id = 0L;
    /**
     * Starts as an empty string rather than null, so writeString and toString always receive a
     * real string even when parsing stops before the name is reached.
     */
    private String name = "";
    /**
     * Read and written with the boolean helpers in both layouts. It stays false when the stream
     * ends or aborts before it.
     */
    private boolean active = false;
    /**
     * The only assignments to data in this class create a new UserSaveData, so it is never null.
     * writeCompact, writeFull and toString rely on that when they call into it without checks.
     */
    private UserSaveData data = new UserSaveData();

    // Empty constructor

    public UserPrototype() {
        // Both constructors pass the same name, "UserPrototype1", to Message.
        super("UserPrototype1");
    }

    // Constructor we can use to parse the fields from an InputStream

    public UserPrototype(ByteSource in) throws IOException {
        // The source is handed to Message together with the name. The version byte read next is
        // the first byte still left in the source after this call.
        super("UserPrototype1", in);

        // An empty source is accepted as a complete message: the version is set to
        // ProtocolVersion.V1 and every field keeps its default, so no version byte is required in
        // that case.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // Only 42 and 43 are accepted here. Any other value, including whatever read() returns
        // when nothing can be read, falls through to the throw at the end of this constructor.
        final int version = in.read();

        // Fixed layout: a header of the byte 42 followed by three zero bytes, then the id, then an
        // int 42 and the name, an int 42 and the flag, and an int 42 and the save data. A reader
        // can stop after any field when the source runs dry.
        if (version == 42) {
            // Any non-zero byte in the three header positions ends parsing silently. setVersion
            // has not been called yet at that point, and every field keeps its default.
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            // The version is recorded only once all four header bytes have matched, and before any
            // field is read, so a message that later stops early is still marked as V1.
            setVersion(ProtocolVersion.V1);

            // GameHelper.readLong takes an InputStream, so the source is cast. The cast throws
            // ClassCastException unless the runtime source object is also an InputStream; every
            // long read in this class relies on that.
            this.id = GameHelper.readLong((InputStream) in);
            // After each field the reader stops cleanly if nothing remains. A stream that ends
            // right after the id yields an object with only the id set and the name, flag and data
            // at their defaults.
            if (in.available() == 0) return;
            // The separator is read as a full int and must equal 42. Any other value stops parsing
            // with the later fields at their defaults, and the bytes already taken for the
            // separator are not given back to the source.
            if (GameHelper.readInt(in) != 42) return;

            // The name uses the same guard as the id. If the source ends, or the following int is
            // not 42, the flag and data are never read.
            this.name = GameHelper.readString(in);
            if (in.available() == 0) return;
            if (GameHelper.readInt(in) != 42) return;

            // The flag is the last scalar before the separator that guards the nested save data,
            // so a bad separator here leaves data as the default UserSaveData.
            this.active = GameHelper.readBool(in);
            if (in.available() == 0) return;
            if (GameHelper.readInt(in) != 42) return;

            // A fresh UserSaveData replaces the default instance before parsing, so no value from
            // the previous object can mix with parsed ones.
            this.data = new UserSaveData();
            // Everything after the last separator is left to UserSaveData.parseFields, called with
            // false as its second argument. This constructor reads nothing after it and sets no
            // other field.
            this.data.parseFields(in, false);
        }
        else if (version == 43) {
            // Every field is optional: a missing field is skipped, a field status of 2 stops parsing altogether.
            if (in.available() != 0) {
                // readFieldType(16, in) yields the status of the next field. 1 means the value
                // follows and is read, 2 ends the whole parse, and any other value matches no
                // case, so the field is left unread. Unlike readFrom, this constructor switches on
                // the status directly rather than through FieldStatusSwitch.cases.
                switch (readFieldType(16, in)) {
                    case 1:
                        // The id is read only when its status is 1. When the source is already
                        // empty the whole switch is skipped and the next field's check runs.
                        this.id = GameHelper.readLong((InputStream) in);
                        break;
                    case 2:
                        // Returning here leaves name, active and data at their defaults even if
                        // bytes remain in the source. The same early exit follows every status of
                        // 2 in this constructor.
                        return;
                }
            }

            if (in.available() != 0) {
                // The name follows the id in a fixed order. An absent id does not shift it,
                // because each block only asks for the next status and reads the value when that
                // status is 1.
                switch (readFieldType(16, in)) {
                    case 1:
                        // A name left out of the stream stays the empty string, not null.
                        this.name = GameHelper.readString(in);
                        break;
                    case 2:
                        return;
                }
            }

            if (in.available() != 0) {
                switch (readFieldType(16, in)) {
                    case 1:
                        // The flag is read with readBool. A status of 2 here stops before the save
                        // data, so data stays the default instance.
                        this.active = GameHelper.readBool(in);
                        break;
                    case 2:
                        return;
                }
            }

            if (in.available() != 0) {
                // The nested save-data block. A status of 1 opens a nested scope on the source,
                // and the matching endNested at the end of this case runs only when no inner field
                // reported a status of 2.
                switch (readFieldType(16, in)) {
                    case 1:
                        // The shown code brackets each embedded record with beginNested and
                        // endNested. The available() checks between the two calls decide whether
                        // the inner fields of this record are present.
                        in.beginNested();
                        // Replacing data here drops the default instance. Fields of UserSaveData
                        // that the stream leaves out keep whatever a newly built UserSaveData
                        // holds.
                        this.data = new UserSaveData();

                        if (in.available() != 0) {
                            // The first inner field is the inventory block, which readFrom parses
                            // into data.extra. readFrom reads data at the time of the call, so
                            // data must already point at the new instance created above.
                            switch (readFieldType(16, in)) {
                                case 1:
                                    // readFrom reports a status of 2 anywhere in its tree by
                                    // returning false. This constructor then returns at once,
                                    // leaving extras, complete and isActive at the values of the
                                    // new UserSaveData, with the nested scopes still open.
                                    if (!readFrom(in)) return;
                                    break;
                                case 2:
                                    return;
                            }
                        }

                        if (in.available() != 0) {
                            // The second inner field is extras. Its presence is checked the same
                            // way, inside the data scope opened above.
                            switch (readFieldType(16, in)) {
                                case 1:
                                    // A second level of nesting for the PlayerProfileData record.
                                    // It is closed after shardID, its last field.
                                    in.beginNested();
                                    // A fresh PlayerProfileData is created only when the status is
                                    // 1. Otherwise data.extras keeps whatever UserSaveData's own
                                    // construction gave it.
                                    this.data.extras = new PlayerProfileData();

                                    if (in.available() != 0) {
                                        // The first field of extras is the BasicUserInfo record,
                                        // which opens a third nested level while its nine fields
                                        // are read.
                                        switch (readFieldType(16, in)) {
                                            case 1:
                                                in.beginNested();
                                                // The BasicUserInfo is created inside its scope. Its
                                                // fields are filled one by one, and the record is
                                                // left partly filled if a status of 2 stops the
                                                // parse.
                                                this.data.extras.basicInfo = new BasicUserInfo();

                                                if (in.available() != 0) {
                                                    switch (readFieldType(16, in)) {
                                                        case 1:
                                                            // The BasicUserInfo fields come in a fixed order:
                                                            // userID, name, userLastActive, teamLevel, vipLevel,
                                                            // guildID, guildRole, creationTime and avatar. Any
                                                            // of them can be absent, but none can move, because
                                                            // the reader matches them by position only.
                                                            this.data.extras.basicInfo.userID = GameHelper.readLong((InputStream) in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (readFieldType(16, in)) {
                                                        case 1:
                                                            // The user's display name inside BasicUserInfo, read
                                                            // with the same string helper as the top-level name.
                                                            this.data.extras.basicInfo.name = GameHelper.readString(in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (readFieldType(16, in)) {
                                                        case 1:
                                                            // A long read the same way as userID. A status other
                                                            // than 1 or 2 leaves the value the BasicUserInfo
                                                            // constructor gave it.
                                                            this.data.extras.basicInfo.userLastActive = GameHelper.readLong((InputStream) in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (readFieldType(16, in)) {
                                                        case 1:
                                                            // teamLevel and vipLevel are plain ints with no
                                                            // range check; whatever readInt returns is stored.
                                                            this.data.extras.basicInfo.teamLevel = GameHelper.readInt(in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (readFieldType(16, in)) {
                                                        case 1:
                                                            // vipLevel follows teamLevel directly. Leaving
                                                            // teamLevel out does not shift this value, since
                                                            // each block reads its own status first.
                                                            this.data.extras.basicInfo.vipLevel = GameHelper.readInt(in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (readFieldType(16, in)) {
                                                        case 1:
                                                            // guildID is a long, read through the same
                                                            // InputStream cast as the other longs.
                                                            this.data.extras.basicInfo.guildID = GameHelper.readLong((InputStream) in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (readFieldType(16, in)) {
                                                        // The role is sent as an int ordinal into
                                                        // GuildRole.getCachedValues(); a negative ordinal or
                                                        // one past the end becomes MEMBER. For example, with
                                                        // 4 cached values, ordinal 3 picks the last one,
                                                        // while 4 or -1 both give MEMBER.
                                                        case 1:
                                                            { int ordinal = GameHelper.readInt(in); this.data.extras.basicInfo.guildRole = (ordinal < 0 || ordinal >= GuildRole.getCachedValues().length) ? GuildRole.MEMBER : GuildRole.getCachedValues()[ordinal]; }
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (readFieldType(16, in)) {
                                                        case 1:
                                                            // creationTime is kept as a raw long; unlike the
                                                            // inventory timestamp it is not wrapped in a Date.
                                                            this.data.extras.basicInfo.creationTime = GameHelper.readLong((InputStream) in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (readFieldType(16, in)) {
                                                        case 1:
                                                            // The avatar is a record inside BasicUserInfo, so it
                                                            // opens a fourth level of nesting. It is closed
                                                            // after its last field, warRankTierLastSeason.
                                                            in.beginNested();
                                                            // A new Avatar replaces any earlier one only when
                                                            // its status is 1.
                                                            this.data.extras.basicInfo.avatar = new Avatar();

                                                            if (in.available() != 0) {
                                                                switch (readFieldType(16, in)) {
                                                                    // unit is an ordinal into
                                                                    // CharacterType.getCachedValues(); anything out of
                                                                    // range falls back to CharacterType.DEFAULT instead
                                                                    // of throwing.
                                                                    case 1:
                                                                        { int ordinal = GameHelper.readInt(in); this.data.extras.basicInfo.avatar.unit = (ordinal < 0 || ordinal >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal]; }
                                                                        break;
                                                                    case 2:
                                                                        return;
                                                                }
                                                            }

                                                            if (in.available() != 0) {
                                                                switch (readFieldType(16, in)) {
                                                                    // skin is checked against ItemType.getValues()
                                                                    // rather than a cached array. Out-of-range values
                                                                    // become ItemType.DEFAULT.
                                                                    case 1:
                                                                        { int ordinal = GameHelper.readInt(in); this.data.extras.basicInfo.avatar.skin = (ordinal < 0 || ordinal >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[ordinal]; }
                                                                        break;
                                                                    case 2:
                                                                        return;
                                                                }
                                                            }

                                                            if (in.available() != 0) {
                                                                switch (readFieldType(16, in)) {
                                                                    // warRankTierLastSeason maps out-of-range ordinals
                                                                    // to RankTier.UNRANKED. For example, ordinal -1 is
                                                                    // never used as an array index.
                                                                    case 1:
                                                                        { int ordinal = GameHelper.readInt(in); this.data.extras.basicInfo.avatar.warRankTierLastSeason = (ordinal < 0 || ordinal >= RankTier.getCachedValues().length) ? RankTier.UNRANKED : RankTier.getCachedValues()[ordinal]; }
                                                                        break;
                                                                    case 2:
                                                                        return;
                                                                }
                                                            }

                                                            // Closes the avatar scope. It is never reached after
                                                            // a status of 2 inside the avatar, because the
                                                            // return exits the constructor first.
                                                            in.endNested();
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                // Closes the BasicUserInfo scope. The next
                                                // available() check is made at the extras level.
                                                in.endNested();
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (readFieldType(16, in)) {
                                            case 1:
                                                // The remaining extras fields are scalars read
                                                // directly at the extras level, starting with
                                                // diamonds.
                                                this.data.extras.diamonds = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (readFieldType(16, in)) {
                                            case 1:
                                                // lastLoginTime is a long, read through the
                                                // InputStream cast.
                                                this.data.extras.lastLoginTime = GameHelper.readLong((InputStream) in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (readFieldType(16, in)) {
                                            case 1:
                                                // totalPower, teamPower and totalStars follow as
                                                // ints in this order.
                                                this.data.extras.totalPower = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (readFieldType(16, in)) {
                                            case 1:
                                                // teamPower is stored as read, with no check against
                                                // totalPower.
                                                this.data.extras.teamPower = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (readFieldType(16, in)) {
                                            case 1:
                                                // totalStars ends the three totals; the three ranks
                                                // that come next use the same int encoding.
                                                this.data.extras.totalStars = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (readFieldType(16, in)) {
                                            case 1:
                                                // The ranks come after all the totals, in the same
                                                // order: power, team power, stars.
                                                this.data.extras.totalPowerRank = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (readFieldType(16, in)) {
                                            case 1:
                                                // teamPowerRank is an int with no bounds check.
                                                this.data.extras.teamPowerRank = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (readFieldType(16, in)) {
                                            case 1:
                                                // totalStarsRank is the last rank field before
                                                // shardID.
                                                this.data.extras.totalStarsRank = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (readFieldType(16, in)) {
                                            case 1:
                                                // shardID is the last extras field. Anything after
                                                // it at this level belongs to data again.
                                                this.data.extras.shardID = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    // Closes the extras scope opened above, returning to the data
                                    // level for complete and isActive.
                                    in.endNested();
                                    break;
                                case 2:
                                    return;
                            }
                        }

                        if (in.available() != 0) {
                            switch (readFieldType(16, in)) {
                                case 1:
                                    // complete is read at the data level, after the whole extras
                                    // record.
                                    this.data.complete = GameHelper.readBool(in);
                                    break;
                                case 2:
                                    return;
                            }
                        }

                        if (in.available() != 0) {
                            switch (readFieldType(16, in)) {
                                case 1:
                                    // isActive is the last field of the save data.
                                    this.data.isActive = GameHelper.readBool(in);
                                    break;
                                case 2:
                                    return;
                            }
                        }

                        // Closes the data scope. Reaching this line means every nested record in
                        // the block finished without a status of 2.
                        in.endNested();
                        break;
                    case 2:
                        return;
                }
            }
        }
        else {
            // Any version byte other than 42 or 43 is rejected with an unchecked exception
            // carrying the byte's value, so callers that only catch IOException do not see it.
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }

    }

    /**
     * Private and never assigned anywhere in this class, so it always prints false in toString,
     * and neither writer sends it.
     */
    private boolean isProtected = false;

    @Override
    public final void writeCompact(GruntOutputStream stream) throws IOException {
        // Writes the byte 16 before each of the four fields, the same number the tagged reader
        // passes to readFieldType. The order id, name, active, data matches the reader's order.
        stream.write(16);
        GameHelper.writeLong(stream, this.id);
        stream.write(16);
        GameHelper.writeString(stream, this.name);
        stream.write(16);
        GameHelper.writeBool(stream, this.active);
        stream.write(16);
        // The save data goes inside a nested scope on the stream, mirroring the beginNested and
        // endNested the tagged reader uses around it.
        stream.beginNested();
        // UserSaveData writes its own fields inside the scope. This class writes nothing for the
        // fields of data.
        this.data.writeCompact(stream);
        stream.endNested();
    }

    @Override
    public final void writeFull(GruntOutputStream stream) throws IOException {
        // Writes the int 42 before each of the four fields, matching the separators the
        // fixed-layout reader checks between fields.
        GameHelper.writeInt(stream, 42);
        GameHelper.writeLong(stream, this.id);
        GameHelper.writeInt(stream, 42);
        GameHelper.writeString(stream, this.name);
        GameHelper.writeInt(stream, 42);
        GameHelper.writeBool(stream, this.active);
        GameHelper.writeInt(stream, 42);
        // The save data is written with its own writeFull, with no nested scope, matching the
        // parseFields call in the fixed-layout reader.
        this.data.writeFull(stream);
    }

    @Override
    public final String toString() {
        // The text includes id, name, isProtected and data, but not active. data contributes its
        // own toString output.
        String var1 = "id" + '=' + this.id + ", " + "name" + '=' + this.name + ", " + "isProtected" + '=' + this.isProtected + ", " + "data" + '=' + this.data;
        // Wraps the pairs as UserPrototype [ ... ]. For example, id 7 and name x1 print as
        // UserPrototype [id=7, name=x1, isProtected=false, data=...].
        return "UserPrototype" + " [" + var1 + "]";
    }

    // Every field is preceded by a tag: status 1 reads the field, status 2 aborts the read.
    private boolean readFrom(ByteSource byteSource) throws IOException {
        // Opens the scope for the inventory record. The final endNested at the bottom of this
        // method closes it, and true is returned only after every field has been read or skipped.
        // Any status of 2 returns false with this scope, and any inner ones, still open.
        byteSource.beginNested();
        // A fresh InventoryData replaces whatever data.extra held, so fields the stream leaves out
        // keep the initial values of the new object.
        data.extra = new InventoryData();
        if (byteSource.available() != 0) {
            // The tag from readFieldType is mapped through FieldStatusSwitch.cases at index tag
            // minus 1. readFieldType must therefore return at least 1, or the lookup throws
            // ArrayIndexOutOfBoundsException. Mapped values other than 1 and 2 leave the field
            // unread.
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // Maps are sent as a count, then every key, then every value, not as key/value
                    // pairs. The single-element lists sizes, keyLists and valueLists hold that
                    // count and the two columns until they are joined. For example, count 2, keys
                    // a and b, and values 5 and 7 give {a=5, b=7}.
                    List sizes = new ArrayList<>();
                    // The map is created before the count is read, so a present field with count 0
                    // still yields an empty map rather than keeping an older value.
                    data.extra.countsByName = new HashMap<>(0);
                    // The count is read once and reused for the key loop, the value loop and the
                    // joining loop. A count of zero or below runs none of them and reads no
                    // further bytes for this field.
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        // Every key is read before any value. Changing the order here would make
                        // the value loop read key bytes as ints.
                        String key = GameHelper.readString(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        // The values are read as ints, one per key, in the same order as the keys.
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    // Keys and values are joined by position. A repeated key keeps the later
                    // value, so the map can end with fewer entries than the count. For example,
                    // keys a, a, b with values 1, 2, 3 give {a=2, b=3}.
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.countsByName).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // Same column layout as countsByName, but with long keys read through the
                    // InputStream cast.
                    data.extra.countsById = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        // The keys are longs here, so each key takes a long read rather than a
                        // string read before the int values start.
                        Long key = GameHelper.readLong((InputStream) byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    // Joined by position like the other maps. A duplicated long id keeps its last
                    // value.
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.countsById).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // The long is passed to java.util.Date, which takes milliseconds since the
                    // epoch. For example, 0 gives the epoch itself.
                    data.extra.timestamp = new Date(GameHelper.readLong((InputStream) byteSource));
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // A single boolean stored on the inventory record.
                    data.extra.active = GameHelper.readBool(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // Plain strings such as text, name, token, label and description2 are read
                    // directly, with no nesting.
                    data.extra.text = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // Same column layout as the other maps, with string keys and boolean values.
                    data.extra.flagsByName = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        String key = GameHelper.readString(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        // Each value is read as a boolean and boxed, so the joining loop can put
                        // it into the map as an Object.
                        Boolean value = GameHelper.readBool(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.flagsByName).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // A list of records uses its own nested scope: the count comes first, then
                    // empty records are made, then each field is a column holding one value per
                    // record in list order. For example, count 3 means a type column of 3 ints,
                    // then a version column of 3 ints, and so on.
                    byteSource.beginNested();
                    // The count is read inside the scope, unlike map counts, which are read before
                    // their value scope opens.
                    int count = GameHelper.readSize(byteSource);
                    data.extra.entries = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        // The placeholders must exist before any column is read, because each
                        // column loop walks this list and fills one field per element.
                        TutorialActMessage entry = new TutorialActMessage();
                        data.extra.entries.add(entry);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (TutorialActMessage entry : data.extra.entries) {
                                    // Each tutorial type arrives as an ordinal, and out-of-range
                                    // values become TutorialType.DEFAULT. The loop reads exactly
                                    // as many ints as there are entries.
                                    int index = GameHelper.readInt(byteSource);
                                    entry.type = index >= 0 && index < TutorialType.getCachedValues().length
                                            ? TutorialType.getCachedValues()[index] : TutorialType.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                Iterator<TutorialActMessage> iterator = data.extra.entries.iterator();
                                while (iterator.hasNext()) {
                                    // The version column holds one int per entry, in list order.
                                    iterator.next().version = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                Iterator<TutorialActMessage> iterator = data.extra.entries.iterator();
                                while (iterator.hasNext()) {
                                    // The step column follows the same order, so entry i gets the
                                    // i-th int.
                                    iterator.next().step = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                Iterator<TutorialActMessage> iterator = data.extra.entries.iterator();
                                while (iterator.hasNext()) {
                                    // maxStep is the last column of the entries. Its values are
                                    // not compared with step.
                                    iterator.next().maxStep = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // Closes the entries scope. A status of 2 inside the entries returns before
                    // this line.
                    byteSource.endNested();
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // Another string-to-int map with the same count, keys, values layout.
                    data.extra.counters = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        String key = GameHelper.readString(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.counters).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // responseCode is a single ordinal, and anything out of range becomes
                    // WarResponseStatus.NO_RESPONSE.
                    int index = GameHelper.readInt(byteSource);
                    data.extra.responseCode = index >= 0 && index < WarResponseStatus.getCachedValues().length
                            ? WarResponseStatus.getCachedValues()[index] : WarResponseStatus.NO_RESPONSE;
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // name, token, label and description2 are four strings read one after another,
                    // each only when its status is 1.
                    data.extra.name = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // token follows name. Leaving out name does not shift it, since each field
                    // reads its own status.
                    data.extra.token = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // label is a plain string field.
                    data.extra.label = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // description2 is the last of this run of strings before the ids2 list.
                    data.extra.description2 = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // Plain lists of scalars are a count followed by the values, with no nested
                    // scope. A negative count would make the ArrayList constructor throw
                    // IllegalArgumentException.
                    int count = GameHelper.readSize(byteSource);
                    data.extra.ids2 = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        // Each id is a long, added in stream order, so duplicates are kept.
                        Long value = GameHelper.readLong((InputStream) byteSource);
                        data.extra.ids2.add(value);
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // code is a single string field.
                    data.extra.code = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // An EnumMap from CharacterType to HeroData. Its keys are read as ordinals
                    // before the nested scope opens, and only the HeroData values live inside that
                    // scope.
                    data.extra.itemsByType = new EnumMap<>(CharacterType.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        // An out-of-range ordinal becomes CharacterType.DEFAULT. Two bad keys, or
                        // a bad key next to a real DEFAULT key, therefore merge into one map entry
                        // that holds the later hero.
                        CharacterType key = index >= 0 && index < CharacterType.getCachedValues().length
                                ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    // The nested scope covers only the HeroData records. It is opened after the
                    // keys, so the key ordinals are read at the inventory level.
                    byteSource.beginNested();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        // One empty HeroData is created per key. The columns below then fill them
                        // in the same order the keys were read.
                        HeroData hero = new HeroData();
                        ((List) valueLists.get(0)).add(hero);
                    }
                    // HeroData fields
                    if (byteSource.available() != 0) {
                        // The type column holds one ordinal per hero. Its length is not sent
                        // separately; it is the count read for the map.
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                                    int index = GameHelper.readInt(byteSource);
                                    hero.type = index >= 0 && index < CharacterType.getCachedValues().length
                                            ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                                    int index = GameHelper.readInt(byteSource);
                                    // skin is checked against ItemType.getValues(); anything out
                                    // of range becomes ItemType.DEFAULT.
                                    hero.skin = index >= 0 && index < ItemType.getValues().length
                                            ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                                    int index = GameHelper.readInt(byteSource);
                                    // rarity falls back to ItemRarity.DEFAULT for out-of-range
                                    // ordinals.
                                    hero.rarity = index >= 0 && index < ItemRarity.getCachedValues().length
                                            ? ItemRarity.getCachedValues()[index] : ItemRarity.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // The level column assigns one int per hero, in the order of
                                // valueLists.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((HeroData) iterator.next()).level = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // The eXP column follows level and is assigned the same way.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((HeroData) iterator.next()).eXP = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // stars are one int per hero, stored without a range check.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((HeroData) iterator.next()).stars = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // isLegendary is one boolean per hero.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((HeroData) iterator.next()).isLegendary = GameHelper.readBool(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // isMercenary is one boolean per hero, read after isLegendary.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((HeroData) iterator.next()).isMercenary = GameHelper.readBool(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // heroNum is the last scalar column of HeroData before its three
                                // per-hero maps.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((HeroData) iterator.next()).heroNum = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // HeroData abilities: Rarity -> Integer
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // The per-hero maps are flattened. One size per hero comes first,
                                // then the keys of every hero, then the values of every hero, each
                                // list indexed by the hero's position. For example, two heroes
                                // with sizes 2 and 1 read 2 sizes, then 3 Rarity ordinals (2 for
                                // hero 0, 1 for hero 1), then 3 ints.
                                List innerSizes = new ArrayList<>();
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                // Each hero's skills map is created in the same pass that reads
                                // its size, so a hero with size 0 still ends with an empty map.
                                while (iterator.hasNext()) {
                                    ((HeroData) iterator.next()).skills = new EnumMap<>(Rarity.class);
                                    innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                }
                                List innerKeyLists = new ArrayList<>();
                                int keyIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerKeyLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(keyIndex);
                                    for (int k = 0; k < size; k++) {
                                        int index = GameHelper.readInt(byteSource);
                                        // Rarity ordinals out of range become Rarity.NONE, so two
                                        // bad keys for the same hero merge into one entry.
                                        Rarity rarity = index >= 0 && index < Rarity.getCachedValues().length
                                                ? Rarity.getCachedValues()[index] : Rarity.NONE;
                                        ((List) innerKeyLists.get(keyIndex)).add(rarity);
                                    }
                                    keyIndex++;
                                }
                                List innerValueLists = new ArrayList<>();
                                int valueIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerValueLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(valueIndex);
                                    for (int k = 0; k < size; k++) {
                                        Integer value = GameHelper.readInt(byteSource);
                                        ((List) innerValueLists.get(valueIndex)).add(value);
                                    }
                                    valueIndex++;
                                }
                                int entryIndex = 0;
                                // The joining pass walks the heroes again in the same order,
                                // pairing innerKeyLists[i] with innerValueLists[i] and using
                                // innerSizes[i] as the length.
                                for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                                    List innerKeys = (List) innerKeyLists.get(entryIndex);
                                    List innerValues = (List) innerValueLists.get(entryIndex);
                                    int size = (Integer) innerSizes.get(entryIndex);
                                    for (int k = 0; k < size; k++) {
                                        ((Map) hero.skills).put(innerKeys.get(k), innerValues.get(k));
                                    }
                                    entryIndex++;
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // HeroData buffs: StarLevel -> GemMessage
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // items maps StarLevel to EquippedItemDataMessage per hero. The
                                // keys are read outside the nested scope and the record values
                                // inside it, as with the outer map.
                                List innerSizes = new ArrayList<>();
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((HeroData) iterator.next()).items = new EnumMap<>(StarLevel.class);
                                    innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                }
                                List innerKeyLists = new ArrayList<>();
                                int keyIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerKeyLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(keyIndex);
                                    for (int k = 0; k < size; k++) {
                                        int index = GameHelper.readInt(byteSource);
                                        // StarLevel is checked against getValues(); out-of-range
                                        // ordinals become StarLevel.ONE.
                                        StarLevel starLevel = index >= 0 && index < StarLevel.getValues().length
                                                ? StarLevel.getValues()[index] : StarLevel.ONE;
                                        ((List) innerKeyLists.get(keyIndex)).add(starLevel);
                                    }
                                    keyIndex++;
                                }
                                List innerValueLists = new ArrayList<>();
                                // Opens a scope for the EquippedItemDataMessage records of every
                                // hero at once. A single scope covers all heroes, not one per
                                // hero.
                                byteSource.beginNested();
                                int valueIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerValueLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(valueIndex);
                                    for (int k = 0; k < size; k++) {
                                        // Placeholders are created per hero, per size, before the
                                        // type column is read, so the column can be walked hero by
                                        // hero.
                                        EquippedItemDataMessage gem = new EquippedItemDataMessage();
                                        ((List) innerValueLists.get(valueIndex)).add(gem);
                                    }
                                    valueIndex++;
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            int listIndex = 0;
                                            for (Object o : (List) valueLists.get(0)) {
                                                // One column covers every gem of every hero.
                                                // listIndex walks innerValueLists in step with the
                                                // heroes, so the ints arrive hero by hero and gem by
                                                // gem. For example, sizes 2 and 1 give 3 ints: hero
                                                // 0 gem 0, hero 0 gem 1, hero 1 gem 0.
                                                for (EquippedItemDataMessage gem : (List<EquippedItemDataMessage>) innerValueLists.get(listIndex)) {
                                                    int index = GameHelper.readInt(byteSource);
                                                    gem.type = index >= 0 && index < ItemType.getValues().length
                                                            ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                                }
                                                listIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                    }
                                }
                                // Closes the gem scope before the keys and gems are joined into
                                // each hero's items map. The join reads no bytes, so its position
                                // after endNested does not affect parsing.
                                byteSource.endNested();
                                int entryIndex = 0;
                                for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                                    List innerKeys = (List) innerKeyLists.get(entryIndex);
                                    List innerValues = (List) innerValueLists.get(entryIndex);
                                    int size = (Integer) innerSizes.get(entryIndex);
                                    for (int k = 0; k < size; k++) {
                                        ((Map) hero.items).put(innerKeys.get(k), innerValues.get(k));
                                    }
                                    entryIndex++;
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // HeroData statTypes: BattleMode -> BattleData
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // modePersistentData maps BattleMode to a Badge record per hero,
                                // using the same flattened sizes, keys and values scheme.
                                List innerSizes = new ArrayList<>();
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((HeroData) iterator.next()).modePersistentData = new EnumMap<>(BattleMode.class);
                                    innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                }
                                List innerKeyLists = new ArrayList<>();
                                int keyIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerKeyLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(keyIndex);
                                    for (int k = 0; k < size; k++) {
                                        int index = GameHelper.readInt(byteSource);
                                        // BattleMode ordinals out of range become
                                        // BattleMode.DEFAULT.
                                        BattleMode mode = index >= 0 && index < BattleMode.getCachedValues().length
                                                ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                                        ((List) innerKeyLists.get(keyIndex)).add(mode);
                                    }
                                    keyIndex++;
                                }
                                List innerValueLists = new ArrayList<>();
                                // Opens the scope shared by the Badge records of all heroes. The
                                // health, energy and extras columns are all read inside it.
                                byteSource.beginNested();
                                int valueIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerValueLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(valueIndex);
                                    for (int k = 0; k < size; k++) {
                                        // One empty Badge is created per map entry per hero, so
                                        // the columns below can be filled by walking each hero's
                                        // list.
                                        Badge battle = new Badge();
                                        ((List) innerValueLists.get(valueIndex)).add(battle);
                                    }
                                    valueIndex++;
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            int listIndex = 0;
                                            for (Object o : (List) valueLists.get(0)) {
                                                // The health column gives one int per badge, hero by
                                                // hero, using listIndex to pick each hero's badge
                                                // list.
                                                Iterator battleIterator = ((List) innerValueLists.get(listIndex)).iterator();
                                                while (battleIterator.hasNext()) {
                                                    ((Badge) battleIterator.next()).health = GameHelper.readInt(byteSource);
                                                }
                                                listIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            int listIndex = 0;
                                            for (Object o : (List) valueLists.get(0)) {
                                                // The energy column repeats the same walk, so it
                                                // must have exactly as many ints as the health
                                                // column.
                                                Iterator battleIterator = ((List) innerValueLists.get(listIndex)).iterator();
                                                while (battleIterator.hasNext()) {
                                                    ((Badge) battleIterator.next()).energy = GameHelper.readInt(byteSource);
                                                }
                                                listIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                    }
                                }
                                // BattleData extras: BattleTrait -> String
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            // A third level of maps. nestedSizes holds one size
                                            // per Badge across all heroes in order, and
                                            // nestedKeyLists and nestedValueLists use that same
                                            // flat index. For example, hero 0 with 2 badges and
                                            // hero 1 with 1 badge read 3 sizes, and hero 1's only
                                            // badge uses flat index 2.
                                            List nestedSizes = new ArrayList<>();
                                            int sizeIndex = 0;
                                            for (Object o : (List) valueLists.get(0)) {
                                                Iterator battleIterator = ((List) innerValueLists.get(sizeIndex)).iterator();
                                                while (battleIterator.hasNext()) {
                                                    ((Badge) battleIterator.next()).extras = new EnumMap<>(EffectType.class);
                                                    nestedSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                }
                                                sizeIndex++;
                                            }
                                            List nestedKeyLists = new ArrayList<>();
                                            int nestedKeyIndex = 0;
                                            int keyHeroIndex = 0;
                                            for (Object o : (List) valueLists.get(0)) {
                                                for (Object battle : (List) innerValueLists.get(keyHeroIndex)) {
                                                    nestedKeyLists.add(new ArrayList());
                                                    int size = (Integer) nestedSizes.get(nestedKeyIndex);
                                                    for (int m = 0; m < size; m++) {
                                                        int index = GameHelper.readInt(byteSource);
                                                        // EffectType ordinals out of range become
                                                        // EffectType.DEFAULT, which can merge two extras
                                                        // keys of one badge into a single entry.
                                                        EffectType trait = index >= 0 && index < EffectType.getCachedValues().length
                                                                ? EffectType.getCachedValues()[index] : EffectType.DEFAULT;
                                                        ((List) nestedKeyLists.get(nestedKeyIndex)).add(trait);
                                                    }
                                                    nestedKeyIndex++;
                                                }
                                                keyHeroIndex++;
                                            }
                                            List nestedValueLists = new ArrayList<>();
                                            int nestedValueIndex = 0;
                                            int valueHeroIndex = 0;
                                            for (Object o : (List) valueLists.get(0)) {
                                                for (Object battle : (List) innerValueLists.get(valueHeroIndex)) {
                                                    nestedValueLists.add(new ArrayList());
                                                    int size = (Integer) nestedSizes.get(nestedValueIndex);
                                                    for (int m = 0; m < size; m++) {
                                                        String text = GameHelper.readString(byteSource);
                                                        ((List) nestedValueLists.get(nestedValueIndex)).add(text);
                                                    }
                                                    nestedValueIndex++;
                                                }
                                                valueHeroIndex++;
                                            }
                                            // entryFlatIndex carries the flat badge position from
                                            // one hero to the next, so hero 1's first badge picks
                                            // up at the index after hero 0's last.
                                            int entryFlatIndex = 0;
                                            int entryHeroIndex = 0;
                                            for (Object o : (List) valueLists.get(0)) {
                                                Iterator battleIterator = ((List) innerValueLists.get(entryHeroIndex)).iterator();
                                                int current = entryFlatIndex;
                                                while (battleIterator.hasNext()) {
                                                    Badge battle = (Badge) battleIterator.next();
                                                    List nestedKeys = (List) nestedKeyLists.get(current);
                                                    List nestedValues = (List) nestedValueLists.get(current);
                                                    int size = (Integer) nestedSizes.get(current);
                                                    for (int m = 0; m < size; m++) {
                                                        ((Map) battle.extras).put(nestedKeys.get(m), nestedValues.get(m));
                                                    }
                                                    current++;
                                                }
                                                // Saving current back into entryFlatIndex is what
                                                // keeps the per-badge lists aligned across heroes.
                                                // Without it every hero would restart at index 0.
                                                entryFlatIndex = current;
                                                entryHeroIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                    }
                                }
                                // Closes the Badge scope, then joins each hero's BattleMode keys
                                // with its badges into modePersistentData.
                                byteSource.endNested();
                                int entryIndex = 0;
                                for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                                    List innerKeys = (List) innerKeyLists.get(entryIndex);
                                    List innerValues = (List) innerValueLists.get(entryIndex);
                                    int size = (Integer) innerSizes.get(entryIndex);
                                    for (int k = 0; k < size; k++) {
                                        ((Map) hero.modePersistentData).put(innerKeys.get(k), innerValues.get(k));
                                    }
                                    entryIndex++;
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // Closes the HeroData scope opened after the map keys. Only after that are the
                    // keys and heroes joined into itemsByType.
                    byteSource.endNested();
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    // Joins the CharacterType keys with the filled HeroData records by position,
                    // so the i-th key gets the i-th hero.
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.itemsByType).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // An EnumMap from ItemType to int. Keys are ordinals, and out-of-range ones
                    // become ItemType.DEFAULT.
                    data.extra.countsByKind = new EnumMap<>(ItemType.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        ItemType key = index >= 0 && index < ItemType.getValues().length
                                ? ItemType.getValues()[index] : ItemType.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.countsByKind).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // details maps BattleType to a LineupMessage record. The keys are read first,
                    // then the records in a nested scope.
                    data.extra.details = new EnumMap<>(BattleType.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        BattleType key = index >= 0 && index < BattleType.getCachedValues().length
                                ? BattleType.getCachedValues()[index] : BattleType.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    // Opens the scope for the LineupMessage records. Their two list columns are
                    // read inside it.
                    byteSource.beginNested();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        LineupMessage merchant = new LineupMessage();
                        ((List) valueLists.get(0)).add(merchant);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (LineupMessage merchant : (List<LineupMessage>) valueLists.get(0)) {
                                    // List fields inside records carry a count per record,
                                    // followed at once by that record's items, so the column
                                    // interleaves counts and ordinals. For example, lineups with 2
                                    // and 0 heroes read 2, two ordinals, then 0.
                                    int count = GameHelper.readSize(byteSource);
                                    merchant.heroes = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        int index = GameHelper.readInt(byteSource);
                                        CharacterType characterType = index >= 0 && index < CharacterType.getCachedValues().length
                                                ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                                        merchant.heroes.add(characterType);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (LineupMessage merchant : (List<LineupMessage>) valueLists.get(0)) {
                                    int count = GameHelper.readSize(byteSource);
                                    // mercenaries uses the same per-record count and ordinal
                                    // layout as heroes, read after the whole heroes column.
                                    merchant.mercenaries = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        int index = GameHelper.readInt(byteSource);
                                        CharacterType characterType = index >= 0 && index < CharacterType.getCachedValues().length
                                                ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                                        merchant.mercenaries.add(characterType);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    // Closes the lineup scope and joins the BattleType keys to the lineups by
                    // position.
                    byteSource.endNested();
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.details).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // quantities maps ResourceType to int. Out-of-range ordinals become
                    // ResourceType.DEFAULT.
                    data.extra.quantities = new EnumMap<>(ResourceType.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        ResourceType key = index >= 0 && index < ResourceType.getValues().length
                                ? ResourceType.getValues()[index] : ResourceType.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.quantities).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // Same ResourceType keys as quantities, but the values are longs read through
                    // the InputStream cast.
                    data.extra.counterLongsByKind = new EnumMap<>(ResourceType.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        ResourceType key = index >= 0 && index < ResourceType.getValues().length
                                ? ResourceType.getValues()[index] : ResourceType.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Long value = GameHelper.readLong((InputStream) byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.counterLongsByKind).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // counters2 is another string-to-int map in the count, keys, values layout.
                    data.extra.counters2 = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        String key = GameHelper.readString(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.counters2).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // countsByName2 repeats the string-to-int layout as a separate field.
                    data.extra.countsByName2 = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        String key = GameHelper.readString(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.countsByName2).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // badges is a string-to-int map here, not a map of Badge records.
                    data.extra.badges = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        String key = GameHelper.readString(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.badges).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // cooldowns maps AttackType to long. Out-of-range ordinals become
                    // AttackType.DEFAULT.
                    data.extra.cooldowns = new EnumMap<>(AttackType.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        AttackType key = index >= 0 && index < AttackType.getCachedValues().length
                                ? AttackType.getCachedValues()[index] : AttackType.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Long value = GameHelper.readLong((InputStream) byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.cooldowns).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // slotsByKind maps MerchantType to a MerchantData record, with keys checked
                    // against MerchantType.getValues().
                    data.extra.slotsByKind = new EnumMap<>(MerchantType.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        MerchantType key = index >= 0 && index < MerchantType.getValues().length
                                ? MerchantType.getValues()[index] : MerchantType.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    // Opens the scope for the MerchantData records. It holds five scalar columns
                    // and one nested inventory list.
                    byteSource.beginNested();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        MerchantData entry = new MerchantData();
                        ((List) valueLists.get(0)).add(entry);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // nextAutoRefresh is one long per merchant.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((MerchantData) iterator.next()).nextAutoRefresh = GameHelper.readLong((InputStream) byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // Opens a scope for the MerchantItemData records of every
                                // merchant. The per-merchant counts are read inside it before any
                                // item column.
                                byteSource.beginNested();
                                for (MerchantData entry : (List<MerchantData>) valueLists.get(0)) {
                                    // Each merchant's item count is read in turn and that many
                                    // empty items are created. For example, merchants with 2 and 3
                                    // items read 2, then 3, and build 5 items.
                                    int count = GameHelper.readSize(byteSource);
                                    entry.inventory = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        MerchantItemData reward = new MerchantItemData();
                                        entry.inventory.add(reward);
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            Iterator iterator = ((List) valueLists.get(0)).iterator();
                                            while (iterator.hasNext()) {
                                                // oldItem is one ordinal per item across all
                                                // merchants, merchant by merchant. Out-of-range
                                                // values become ItemRarity.DEFAULT.
                                                for (MerchantItemData reward : ((MerchantData) iterator.next()).inventory) {
                                                    int index = GameHelper.readInt(byteSource);
                                                    reward.oldItem = index >= 0 && index < ItemRarity.getCachedValues().length
                                                            ? ItemRarity.getCachedValues()[index] : ItemRarity.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (MerchantData entry : (List<MerchantData>) valueLists.get(0)) {
                                                Iterator<MerchantItemData> iterator = entry.inventory.iterator();
                                                while (iterator.hasNext()) {
                                                    // oldQuantity walks the same items in the same order
                                                    // as oldItem, one int each.
                                                    iterator.next().oldQuantity = GameHelper.readInt(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            Iterator iterator = ((List) valueLists.get(0)).iterator();
                                            while (iterator.hasNext()) {
                                                for (MerchantItemData reward : ((MerchantData) iterator.next()).inventory) {
                                                    int index = GameHelper.readInt(byteSource);
                                                    // currency is a ResourceType ordinal per item,
                                                    // defaulting to ResourceType.DEFAULT.
                                                    reward.currency = index >= 0 && index < ResourceType.getValues().length
                                                            ? ResourceType.getValues()[index] : ResourceType.DEFAULT;
                                                }
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (MerchantData entry : (List<MerchantData>) valueLists.get(0)) {
                                                Iterator<MerchantItemData> iterator = entry.inventory.iterator();
                                                while (iterator.hasNext()) {
                                                    // cost is one int per item.
                                                    iterator.next().cost = GameHelper.readInt(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (MerchantData entry : (List<MerchantData>) valueLists.get(0)) {
                                                Iterator<MerchantItemData> iterator = entry.inventory.iterator();
                                                while (iterator.hasNext()) {
                                                    // purchased is one boolean per item.
                                                    iterator.next().purchased = GameHelper.readBool(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            // Opens a further scope for the RewardDrop inside each
                                            // item, giving five levels below the inventory record.
                                            byteSource.beginNested();
                                            for (MerchantData entry : (List<MerchantData>) valueLists.get(0)) {
                                                Iterator<MerchantItemData> iterator = entry.inventory.iterator();
                                                while (iterator.hasNext()) {
                                                    // Every item gets a new RewardDrop before any of its
                                                    // columns is read, so the columns below can write
                                                    // into reward.item without null checks.
                                                    iterator.next().item = new RewardDrop();
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                        while (iterator.hasNext()) {
                                                            for (MerchantItemData reward : ((MerchantData) iterator.next()).inventory) {
                                                                int index = GameHelper.readInt(byteSource);
                                                                // itemType is an ItemType ordinal per item, across
                                                                // all merchants.
                                                                reward.item.itemType = index >= 0 && index < ItemType.getValues().length
                                                                        ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                        while (iterator.hasNext()) {
                                                            for (MerchantItemData reward : ((MerchantData) iterator.next()).inventory) {
                                                                int index = GameHelper.readInt(byteSource);
                                                                // resourceType is a ResourceType ordinal per item,
                                                                // with the same fallback as currency.
                                                                reward.item.resourceType = index >= 0 && index < ResourceType.getValues().length
                                                                        ? ResourceType.getValues()[index] : ResourceType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (MerchantData entry : (List<MerchantData>) valueLists.get(0)) {
                                                            Iterator<MerchantItemData> iterator = entry.inventory.iterator();
                                                            while (iterator.hasNext()) {
                                                                // quantity is one int per RewardDrop.
                                                                iterator.next().item.quantity = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (MerchantData entry : (List<MerchantData>) valueLists.get(0)) {
                                                            Iterator<MerchantItemData> iterator = entry.inventory.iterator();
                                                            while (iterator.hasNext()) {
                                                                // wasHeroDrop is the last RewardDrop column.
                                                                iterator.next().item.wasHeroDrop = GameHelper.readBool(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            // Closes the RewardDrop scope, returning to the item
                                            // level.
                                            byteSource.endNested();
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                // Closes the item scope, returning to the merchant level for the
                                // remaining scalar columns.
                                byteSource.endNested();
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // staminaMemory is one int per merchant.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((MerchantData) iterator.next()).staminaMemory = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // expiration is one long per merchant.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((MerchantData) iterator.next()).expiration = GameHelper.readLong((InputStream) byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // cooldownEnd is one long per merchant, read after expiration.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((MerchantData) iterator.next()).cooldownEnd = GameHelper.readLong((InputStream) byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // permUnlocked is the last merchant column.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((MerchantData) iterator.next()).permUnlocked = GameHelper.readBool(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // Closes the merchant scope before joining the keys and merchants.
                    byteSource.endNested();
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    // Joins the MerchantType keys to the merchants by position. A repeated key
                    // keeps the later merchant.
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.slotsByKind).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    // records is a list of CampaignLevelStatus, read with the same list-of-records
                    // scheme as entries: a scope, then a count, then placeholders, then columns.
                    byteSource.beginNested();
                    int count = GameHelper.readSize(byteSource);
                    data.extra.records = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        CampaignLevelStatus slot = new CampaignLevelStatus();
                        data.extra.records.add(slot);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = data.extra.records.iterator();
                                while (iterator.hasNext()) {
                                    // chapter is one int per record, in list order.
                                    iterator.next().chapter = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = data.extra.records.iterator();
                                while (iterator.hasNext()) {
                                    // level is one int per record.
                                    iterator.next().level = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = data.extra.records.iterator();
                                while (iterator.hasNext()) {
                                    // stars is one int per record.
                                    iterator.next().stars = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = data.extra.records.iterator();
                                while (iterator.hasNext()) {
                                    // totalWins is one int per record.
                                    iterator.next().totalWins = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = data.extra.records.iterator();
                                while (iterator.hasNext()) {
                                    // winsAtCurrentStars is one int per record, with no check
                                    // against totalWins.
                                    iterator.next().winsAtCurrentStars = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                Iterator<CampaignLevelStatus> iterator = data.extra.records.iterator();
                                while (iterator.hasNext()) {
                                    // lastWinTime is one long per record.
                                    iterator.next().lastWinTime = GameHelper.readLong((InputStream) byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (CampaignLevelStatus slot : data.extra.records) {
                                    int index = GameHelper.readInt(byteSource);
                                    // campaignType is a BattleMode ordinal per record, with
                                    // BattleMode.DEFAULT for out-of-range values.
                                    slot.campaignType = index >= 0 && index < BattleMode.getCachedValues().length
                                            ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    // Closes the records scope.
                    byteSource.endNested();
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // A single int field read at the inventory level.
                    data.extra.count = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // entriesById maps long ids to GlobalMailMessagePerUserData1Message records.
                    // The keys are read before the records' scope opens.
                    data.extra.entriesById = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Long key = GameHelper.readLong((InputStream) byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    // Opens the scope for the mail records; their two boolean columns are read
                    // inside it.
                    byteSource.beginNested();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        GlobalMailMessagePerUserData1Message flags = new GlobalMailMessagePerUserData1Message();
                        ((List) valueLists.get(0)).add(flags);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // opened is one boolean per mail record.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((GlobalMailMessagePerUserData1Message) iterator.next()).opened = GameHelper.readBool(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // attachmentsClaimed is one boolean per mail record.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((GlobalMailMessagePerUserData1Message) iterator.next()).attachmentsClaimed = GameHelper.readBool(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // Closes the mail scope and then joins the ids to the records.
                    byteSource.endNested();
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.entriesById).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // intsByInt has int keys and int values in the usual count, keys, values
                    // layout.
                    data.extra.intsByInt = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Integer key = GameHelper.readInt(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.intsByInt).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // longsByInt has int keys and long values.
                    data.extra.longsByInt = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Integer key = GameHelper.readInt(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Long value = GameHelper.readLong((InputStream) byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.longsByInt).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // heroStoneCounts maps CharacterType to int. Out-of-range keys become
                    // CharacterType.DEFAULT.
                    data.extra.heroStoneCounts = new EnumMap<>(CharacterType.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        CharacterType key = index >= 0 && index < CharacterType.getCachedValues().length
                                ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.heroStoneCounts).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // durationsByKind maps DurationKind to long, with DurationKind.DEFAULT for bad
                    // ordinals.
                    data.extra.durationsByKind = new EnumMap<>(DurationKind.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        DurationKind key = index >= 0 && index < DurationKind.getCachedValues().length
                                ? DurationKind.getCachedValues()[index] : DurationKind.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Long value = GameHelper.readLong((InputStream) byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.durationsByKind).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // level is a single int on the inventory record.
                    data.extra.level = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    int count = GameHelper.readSize(byteSource);
                    // pendingIds is a count followed by that many longs.
                    data.extra.pendingIds = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        Long value = GameHelper.readLong((InputStream) byteSource);
                        data.extra.pendingIds.add(value);
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // aBGroups is a string-to-int map.
                    data.extra.aBGroups = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        String key = GameHelper.readString(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.aBGroups).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // claimStatesById maps int keys to enum values. Here the values, not the keys,
                    // are ordinals.
                    data.extra.claimStatesById = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Integer key = GameHelper.readInt(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        // A value ordinal out of range becomes
                        // PlayerRewardClaimState.UNCLAIMABLE_TODAY.
                        PlayerRewardClaimState value = index >= 0 && index < PlayerRewardClaimState.getValues().length
                                ? PlayerRewardClaimState.getValues()[index] : PlayerRewardClaimState.UNCLAIMABLE_TODAY;
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.claimStatesById).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    int count = GameHelper.readSize(byteSource);
                    // codes is a count followed by that many ints.
                    data.extra.codes = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        data.extra.codes.add(value);
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // sequence is a single long.
                    data.extra.sequence = GameHelper.readLong((InputStream) byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    int count = GameHelper.readSize(byteSource);
                    // stringList is a count followed by that many strings.
                    data.extra.stringList = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        String value = GameHelper.readString(byteSource);
                        data.extra.stringList.add(value);
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // intCounts is another int-to-int map.
                    data.extra.intCounts = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Integer key = GameHelper.readInt(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.intCounts).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    int count = GameHelper.readSize(byteSource);
                    // extraIds is a count followed by longs, the same layout as ids2 and
                    // pendingIds.
                    data.extra.extraIds = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        Long value = GameHelper.readLong((InputStream) byteSource);
                        data.extra.extraIds.add(value);
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // floatsByRarity is keyed by ItemType ordinals, with float values.
                    data.extra.floatsByRarity = new EnumMap<>(ItemType.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        ItemType key = index >= 0 && index < ItemType.getValues().length
                                ? ItemType.getValues()[index] : ItemType.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        // The values are read with readFloat and boxed as Float.
                        Float value = GameHelper.readFloat(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.floatsByRarity).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // boolsByKind maps NavigationTarget to boolean, with NavigationTarget.DEFAULT
                    // for bad ordinals.
                    data.extra.boolsByKind = new EnumMap<>(NavigationTarget.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        NavigationTarget key = index >= 0 && index < NavigationTarget.getValues().length
                                ? NavigationTarget.getValues()[index] : NavigationTarget.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Boolean value = GameHelper.readBool(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.boolsByKind).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // flagged is a single boolean.
                    data.extra.flagged = GameHelper.readBool(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    int count = GameHelper.readSize(byteSource);
                    // ids is a count followed by longs.
                    data.extra.ids = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        Long value = GameHelper.readLong((InputStream) byteSource);
                        data.extra.ids.add(value);
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    int count = GameHelper.readSize(byteSource);
                    // labels is a count followed by strings.
                    data.extra.labels = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        String value = GameHelper.readString(byteSource);
                        data.extra.labels.add(value);
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // completedEvents maps long keys to int values.
                    data.extra.completedEvents = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Long key = GameHelper.readLong((InputStream) byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.completedEvents).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // counterAmounts maps LootSource to long, with LootSource.DEFAULT for bad
                    // ordinals.
                    data.extra.counterAmounts = new EnumMap<>(LootSource.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        LootSource key = index >= 0 && index < LootSource.getCachedValues().length
                                ? LootSource.getCachedValues()[index] : LootSource.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Long value = GameHelper.readLong((InputStream) byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.counterAmounts).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // intsById2 maps long keys to ints.
                    data.extra.intsById2 = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Long key = GameHelper.readLong((InputStream) byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.intsById2).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // combatAutoSettings maps BattleType to int, sharing BattleType's fallback
                    // with details.
                    data.extra.combatAutoSettings = new EnumMap<>(BattleType.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        BattleType key = index >= 0 && index < BattleType.getCachedValues().length
                                ? BattleType.getCachedValues()[index] : BattleType.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.combatAutoSettings).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // intsByName2 is a string-to-int map.
                    data.extra.intsByName2 = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        String key = GameHelper.readString(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Integer value = GameHelper.readInt(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.intsByName2).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // An Avatar record directly on the inventory, with the same three fields and
                    // fallbacks as the one inside BasicUserInfo.
                    byteSource.beginNested();
                    data.extra.avatar = new Avatar();
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                int index = GameHelper.readInt(byteSource);
                                // unit falls back to CharacterType.DEFAULT.
                                data.extra.avatar.unit = index >= 0 && index < CharacterType.getCachedValues().length
                                        ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                int index = GameHelper.readInt(byteSource);
                                // skin falls back to ItemType.DEFAULT.
                                data.extra.avatar.skin = index >= 0 && index < ItemType.getValues().length
                                        ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                int index = GameHelper.readInt(byteSource);
                                // warRankTierLastSeason falls back to RankTier.UNRANKED.
                                data.extra.avatar.warRankTierLastSeason = index >= 0 && index < RankTier.getCachedValues().length
                                        ? RankTier.getCachedValues()[index] : RankTier.UNRANKED;
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // Closes the avatar scope.
                    byteSource.endNested();
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // title is a single string.
                    data.extra.title = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    int count = GameHelper.readSize(byteSource);
                    // categoryList is a count followed by ItemType ordinals.
                    data.extra.categoryList = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        int index = GameHelper.readInt(byteSource);
                        // Bad ordinals become ItemType.DEFAULT, and each is still added, so the
                        // list length always equals the count.
                        ItemType itemType = index >= 0 && index < ItemType.getValues().length
                                ? ItemType.getValues()[index] : ItemType.DEFAULT;
                        data.extra.categoryList.add(itemType);
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // battleArenaPromotionInfo is a single nested record with four scalar fields
                    // and one map.
                    byteSource.beginNested();
                    data.extra.battleArenaPromotionInfo = new ArenaPromotionInfo();
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                int index = GameHelper.readInt(byteSource);
                                // The demotion tier falls back to ArenaTier.DEFAULT.
                                data.extra.battleArenaPromotionInfo.unclaimedDemotionTier = index >= 0 && index < ArenaTier.getValues().length
                                        ? ArenaTier.getValues()[index] : ArenaTier.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // The demotion division is an int stored as read.
                                data.extra.battleArenaPromotionInfo.unclaimedDemotionDivision = GameHelper.readInt(byteSource);
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                int index = GameHelper.readInt(byteSource);
                                // The promotion tier uses the same ArenaTier fallback as the
                                // demotion tier.
                                data.extra.battleArenaPromotionInfo.unclaimedPromotionTier = index >= 0 && index < ArenaTier.getValues().length
                                        ? ArenaTier.getValues()[index] : ArenaTier.DEFAULT;
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // The promotion division is an int stored as read.
                                data.extra.battleArenaPromotionInfo.unclaimedPromotionDivision = GameHelper.readInt(byteSource);
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                List sizes = new ArrayList<>();
                                // claimedRewards is a string-to-int map read inside the promotion
                                // record's scope.
                                data.extra.battleArenaPromotionInfo.claimedRewards = new HashMap<>(0);
                                sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                List keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList());
                                int keyCount = (Integer) sizes.get(0);
                                for (int i = 0; i < keyCount; i++) {
                                    String key = GameHelper.readString(byteSource);
                                    ((List) keyLists.get(0)).add(key);
                                }
                                List valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList());
                                int valueCount = (Integer) sizes.get(0);
                                for (int i = 0; i < valueCount; i++) {
                                    Integer value = GameHelper.readInt(byteSource);
                                    ((List) valueLists.get(0)).add(value);
                                }
                                List keys = (List) keyLists.get(0);
                                List values = (List) valueLists.get(0);
                                int entryCount = (Integer) sizes.get(0);
                                for (int i = 0; i < entryCount; i++) {
                                    ((Map) data.extra.battleArenaPromotionInfo.claimedRewards).put(keys.get(i), values.get(i));
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // Closes the promotion record's scope.
                    byteSource.endNested();
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // updatedAt is a single long.
                    data.extra.updatedAt = GameHelper.readLong((InputStream) byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // battleCounts maps BattleMode to a BattleCountsData record.
                    data.extra.battleCounts = new EnumMap<>(BattleMode.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        BattleMode key = index >= 0 && index < BattleMode.getCachedValues().length
                                ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    // Opens the scope for the BattleCountsData records.
                    byteSource.beginNested();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        BattleCountsData stats = new BattleCountsData();
                        ((List) valueLists.get(0)).add(stats);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // totalBattles is one int per record.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((BattleCountsData) iterator.next()).totalBattles = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // battlesWon is one int per record.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((BattleCountsData) iterator.next()).battlesWon = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // kills is one long per record.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((BattleCountsData) iterator.next()).kills = GameHelper.readLong((InputStream) byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // Closes the scope and joins the BattleMode keys to the records.
                    byteSource.endNested();
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.battleCounts).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // adaptiveDifficulties maps BattleMode to an AdaptiveDifficultyContainer
                    // record.
                    data.extra.adaptiveDifficulties = new EnumMap<>(BattleMode.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        BattleMode key = index >= 0 && index < BattleMode.getCachedValues().length
                                ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    // Opens the scope for the containers.
                    byteSource.beginNested();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        AdaptiveDifficultyContainer progress = new AdaptiveDifficultyContainer();
                        ((List) valueLists.get(0)).add(progress);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // level is one int per container.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((AdaptiveDifficultyContainer) iterator.next()).level = GameHelper.readInt(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                for (AdaptiveDifficultyContainer progress : (List<AdaptiveDifficultyContainer>) valueLists.get(0)) {
                                    // Each container's previousResults is its own count followed
                                    // by that many ints, read container by container.
                                    int count = GameHelper.readSize(byteSource);
                                    progress.previousResults = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        Integer value = GameHelper.readInt(byteSource);
                                        progress.previousResults.add(value);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    byteSource.endNested();
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.adaptiveDifficulties).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // effectsByKind maps BadgeKind to a TimeReliableMemoryData record.
                    data.extra.effectsByKind = new EnumMap<>(BadgeKind.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        BadgeKind key = index >= 0 && index < BadgeKind.getCachedValues().length
                                ? BadgeKind.getCachedValues()[index] : BadgeKind.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    // Opens the scope for those records.
                    byteSource.beginNested();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        TimeReliableMemoryData result = new TimeReliableMemoryData();
                        ((List) valueLists.get(0)).add(result);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // memoryValue is one float per record.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((TimeReliableMemoryData) iterator.next()).memoryValue = GameHelper.readFloat(byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // lastUpdated is one long per record.
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((TimeReliableMemoryData) iterator.next()).lastUpdated = GameHelper.readLong((InputStream) byteSource);
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    byteSource.endNested();
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.effectsByKind).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // description is a single string, separate from description2.
                    data.extra.description = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // entriesByKind maps BattleMode to a MercenaryContainer. This is the deepest
                    // tree read here: containers hold mercenaries, mercenaries hold a HeroData,
                    // and heroes hold maps of records.
                    data.extra.entriesByKind = new EnumMap<>(BattleMode.class);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        int index = GameHelper.readInt(byteSource);
                        BattleMode key = index >= 0 && index < BattleMode.getCachedValues().length
                                ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    // Opens the scope for the MercenaryContainer records.
                    byteSource.beginNested();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        MercenaryContainer team = new MercenaryContainer();
                        ((List) valueLists.get(0)).add(team);
                    }
                    // TeamSet members
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1:
                                // Opens a scope for the MercenaryHeroData members of every
                                // container. Each container's member count is read first.
                                byteSource.beginNested();
                                for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                    // Members are counted per container. For example, containers
                                    // with 2 and 1 members build 3 members, and every member
                                    // column below then reads 3 values.
                                    int count = GameHelper.readSize(byteSource);
                                    team.mercenaries = new ArrayList<>(count);
                                    for (int i = 0; i < count; i++) {
                                        MercenaryHeroData member = new MercenaryHeroData();
                                        team.mercenaries.add(member);
                                    }
                                }
                                // TeamMember hero
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            // Opens a scope for the HeroData inside each member. A
                                            // HeroData is created for every member before any hero
                                            // column is read.
                                            byteSource.beginNested();
                                            for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                while (iterator.hasNext()) {
                                                    // Every member gets a fresh HeroData, so the hero
                                                    // columns below can assign fields without null
                                                    // checks.
                                                    iterator.next().heroData = new HeroData();
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // The hero columns walk containers in order and the
                                                        // members inside each, so the values follow
                                                        // container order first and member order second.
                                                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                        while (iterator.hasNext()) {
                                                            for (MercenaryHeroData member : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                                int index = GameHelper.readInt(byteSource);
                                                                member.heroData.type = index >= 0 && index < CharacterType.getCachedValues().length
                                                                        ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // skin falls back to ItemType.DEFAULT, as for the
                                                        // inventory heroes.
                                                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                        while (iterator.hasNext()) {
                                                            for (MercenaryHeroData member : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                                int index = GameHelper.readInt(byteSource);
                                                                member.heroData.skin = index >= 0 && index < ItemType.getValues().length
                                                                        ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // rarity falls back to ItemRarity.DEFAULT.
                                                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                                                        while (iterator.hasNext()) {
                                                            for (MercenaryHeroData member : ((MercenaryContainer) iterator.next()).mercenaries) {
                                                                int index = GameHelper.readInt(byteSource);
                                                                member.heroData.rarity = index >= 0 && index < ItemRarity.getCachedValues().length
                                                                        ? ItemRarity.getCachedValues()[index] : ItemRarity.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                            while (iterator.hasNext()) {
                                                                // level is one int per member hero.
                                                                iterator.next().heroData.level = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                            while (iterator.hasNext()) {
                                                                // eXP is one int per member hero.
                                                                iterator.next().heroData.eXP = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                            while (iterator.hasNext()) {
                                                                // stars is one int per member hero.
                                                                iterator.next().heroData.stars = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                            while (iterator.hasNext()) {
                                                                // isLegendary is one boolean per member hero.
                                                                iterator.next().heroData.isLegendary = GameHelper.readBool(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                            while (iterator.hasNext()) {
                                                                // isMercenary is one boolean per member hero.
                                                                iterator.next().heroData.isMercenary = GameHelper.readBool(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                            while (iterator.hasNext()) {
                                                                // heroNum is the last scalar hero column.
                                                                iterator.next().heroData.heroNum = GameHelper.readInt(byteSource);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            // hero abilities: Rarity -> Integer
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // skills is flattened across every member of every
                                                        // container. innerSizes uses one flat member index,
                                                        // so containers with 2 and 1 members read 3 sizes in
                                                        // that order.
                                                        List innerSizes = new ArrayList<>();
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                            while (memberIterator.hasNext()) {
                                                                // The skills map is created as each member's size is
                                                                // read, so a member with size 0 still ends with an
                                                                // empty map.
                                                                memberIterator.next().heroData.skills = new EnumMap<>(Rarity.class);
                                                                innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                            }
                                                        }
                                                        List innerKeyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        // The key pass walks the same containers and members
                                                        // again and reads each member's keys in flat order.
                                                        Iterator keyTeamIterator = ((List) valueLists.get(0)).iterator();
                                                        while (keyTeamIterator.hasNext()) {
                                                            for (Object o : ((MercenaryContainer) keyTeamIterator.next()).mercenaries) {
                                                                innerKeyLists.add(new ArrayList());
                                                                int size = (Integer) innerSizes.get(keyIndex);
                                                                for (int k = 0; k < size; k++) {
                                                                    int index = GameHelper.readInt(byteSource);
                                                                    Rarity rarity = index >= 0 && index < Rarity.getCachedValues().length
                                                                            ? Rarity.getCachedValues()[index] : Rarity.NONE;
                                                                    ((List) innerKeyLists.get(keyIndex)).add(rarity);
                                                                }
                                                                keyIndex++;
                                                            }
                                                        }
                                                        List innerValueLists = new ArrayList<>();
                                                        int valueIndex = 0;
                                                        Iterator valueTeamIterator = ((List) valueLists.get(0)).iterator();
                                                        while (valueTeamIterator.hasNext()) {
                                                            for (Object o : ((MercenaryContainer) valueTeamIterator.next()).mercenaries) {
                                                                innerValueLists.add(new ArrayList());
                                                                int size = (Integer) innerSizes.get(valueIndex);
                                                                for (int k = 0; k < size; k++) {
                                                                    Integer value = GameHelper.readInt(byteSource);
                                                                    ((List) innerValueLists.get(valueIndex)).add(value);
                                                                }
                                                                valueIndex++;
                                                            }
                                                        }
                                                        // entryIndex carries the flat member index from one
                                                        // container to the next, so the second container's
                                                        // first member picks up after the first container's
                                                        // last.
                                                        int entryIndex = 0;
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                            int current = entryIndex;
                                                            while (memberIterator.hasNext()) {
                                                                MercenaryHeroData member = memberIterator.next();
                                                                List innerKeys = (List) innerKeyLists.get(current);
                                                                List innerValues = (List) innerValueLists.get(current);
                                                                int size = (Integer) innerSizes.get(current);
                                                                for (int k = 0; k < size; k++) {
                                                                    ((Map) member.heroData.skills).put(innerKeys.get(k), innerValues.get(k));
                                                                }
                                                                current++;
                                                            }
                                                            entryIndex = current;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            // hero buffs: StarLevel -> GemMessage
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // items per member hero uses the flattened sizes,
                                                        // keys and values scheme, with StarLevel keys and
                                                        // EquippedItemDataMessage values.
                                                        List innerSizes = new ArrayList<>();
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                            while (memberIterator.hasNext()) {
                                                                memberIterator.next().heroData.items = new EnumMap<>(StarLevel.class);
                                                                innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                            }
                                                        }
                                                        List innerKeyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        Iterator keyTeamIterator = ((List) valueLists.get(0)).iterator();
                                                        while (keyTeamIterator.hasNext()) {
                                                            for (Object o : ((MercenaryContainer) keyTeamIterator.next()).mercenaries) {
                                                                innerKeyLists.add(new ArrayList());
                                                                int size = (Integer) innerSizes.get(keyIndex);
                                                                for (int k = 0; k < size; k++) {
                                                                    int index = GameHelper.readInt(byteSource);
                                                                    StarLevel starLevel = index >= 0 && index < StarLevel.getValues().length
                                                                            ? StarLevel.getValues()[index] : StarLevel.ONE;
                                                                    ((List) innerKeyLists.get(keyIndex)).add(starLevel);
                                                                }
                                                                keyIndex++;
                                                            }
                                                        }
                                                        List innerValueLists = new ArrayList<>();
                                                        // Opens one scope for the gems of all member heroes.
                                                        byteSource.beginNested();
                                                        int valueIndex = 0;
                                                        Iterator valueTeamIterator = ((List) valueLists.get(0)).iterator();
                                                        while (valueTeamIterator.hasNext()) {
                                                            for (Object o : ((MercenaryContainer) valueTeamIterator.next()).mercenaries) {
                                                                innerValueLists.add(new ArrayList());
                                                                int size = (Integer) innerSizes.get(valueIndex);
                                                                for (int k = 0; k < size; k++) {
                                                                    EquippedItemDataMessage gem = new EquippedItemDataMessage();
                                                                    ((List) innerValueLists.get(valueIndex)).add(gem);
                                                                }
                                                                valueIndex++;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int listIndex = 0;
                                                                    // The gem type column walks containers, then
                                                                    // members, then gems, with listIndex as the flat
                                                                    // member index into innerValueLists.
                                                                    Iterator teamIterator = ((List) valueLists.get(0)).iterator();
                                                                    while (teamIterator.hasNext()) {
                                                                        for (Object o : ((MercenaryContainer) teamIterator.next()).mercenaries) {
                                                                            for (EquippedItemDataMessage gem : (List<EquippedItemDataMessage>) innerValueLists.get(listIndex)) {
                                                                                int index = GameHelper.readInt(byteSource);
                                                                                gem.type = index >= 0 && index < ItemType.getValues().length
                                                                                        ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                                                            }
                                                                            listIndex++;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }
                                                        byteSource.endNested();
                                                        // Joins each member's StarLevel keys to its gems
                                                        // after the gem scope has closed.
                                                        int entryIndex = 0;
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                            int current = entryIndex;
                                                            while (memberIterator.hasNext()) {
                                                                MercenaryHeroData member = memberIterator.next();
                                                                List innerKeys = (List) innerKeyLists.get(current);
                                                                List innerValues = (List) innerValueLists.get(current);
                                                                int size = (Integer) innerSizes.get(current);
                                                                for (int k = 0; k < size; k++) {
                                                                    ((Map) member.heroData.items).put(innerKeys.get(k), innerValues.get(k));
                                                                }
                                                                current++;
                                                            }
                                                            entryIndex = current;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            // hero statTypes: BattleMode -> BattleData
                                            if (byteSource.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                    case 1: {
                                                        // modePersistentData per member hero maps BattleMode
                                                        // to Badge, using the same flat member indexing.
                                                        List innerSizes = new ArrayList<>();
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                            while (memberIterator.hasNext()) {
                                                                memberIterator.next().heroData.modePersistentData = new EnumMap<>(BattleMode.class);
                                                                innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                            }
                                                        }
                                                        List innerKeyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        Iterator keyTeamIterator = ((List) valueLists.get(0)).iterator();
                                                        while (keyTeamIterator.hasNext()) {
                                                            for (Object o : ((MercenaryContainer) keyTeamIterator.next()).mercenaries) {
                                                                innerKeyLists.add(new ArrayList());
                                                                int size = (Integer) innerSizes.get(keyIndex);
                                                                for (int k = 0; k < size; k++) {
                                                                    int index = GameHelper.readInt(byteSource);
                                                                    BattleMode mode = index >= 0 && index < BattleMode.getCachedValues().length
                                                                            ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                                                                    ((List) innerKeyLists.get(keyIndex)).add(mode);
                                                                }
                                                                keyIndex++;
                                                            }
                                                        }
                                                        List innerValueLists = new ArrayList<>();
                                                        // Opens one scope for the badges of all member
                                                        // heroes.
                                                        byteSource.beginNested();
                                                        int valueIndex = 0;
                                                        Iterator valueTeamIterator = ((List) valueLists.get(0)).iterator();
                                                        while (valueTeamIterator.hasNext()) {
                                                            for (Object o : ((MercenaryContainer) valueTeamIterator.next()).mercenaries) {
                                                                innerValueLists.add(new ArrayList());
                                                                int size = (Integer) innerSizes.get(valueIndex);
                                                                for (int k = 0; k < size; k++) {
                                                                    Badge battle = new Badge();
                                                                    ((List) innerValueLists.get(valueIndex)).add(battle);
                                                                }
                                                                valueIndex++;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int listIndex = 0;
                                                                    // The health column walks containers, members and
                                                                    // badges in that order.
                                                                    Iterator teamIterator = ((List) valueLists.get(0)).iterator();
                                                                    while (teamIterator.hasNext()) {
                                                                        for (Object o : ((MercenaryContainer) teamIterator.next()).mercenaries) {
                                                                            Iterator battleIterator = ((List) innerValueLists.get(listIndex)).iterator();
                                                                            while (battleIterator.hasNext()) {
                                                                                ((Badge) battleIterator.next()).health = GameHelper.readInt(byteSource);
                                                                            }
                                                                            listIndex++;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    int listIndex = 0;
                                                                    // The energy column repeats the walk used for
                                                                    // health.
                                                                    Iterator teamIterator = ((List) valueLists.get(0)).iterator();
                                                                    while (teamIterator.hasNext()) {
                                                                        for (Object o : ((MercenaryContainer) teamIterator.next()).mercenaries) {
                                                                            Iterator battleIterator = ((List) innerValueLists.get(listIndex)).iterator();
                                                                            while (battleIterator.hasNext()) {
                                                                                ((Badge) battleIterator.next()).energy = GameHelper.readInt(byteSource);
                                                                            }
                                                                            listIndex++;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }
                                                        // BattleData extras: BattleTrait -> String
                                                        if (byteSource.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                                                case 1: {
                                                                    // The badge extras use a flat badge index across all
                                                                    // members of all containers. For example, 2 members
                                                                    // with 2 and 1 badges read 3 sizes.
                                                                    List nestedSizes = new ArrayList<>();
                                                                    int sizeIndex = 0;
                                                                    Iterator sizeTeams = ((List) valueLists.get(0)).iterator();
                                                                    while (sizeTeams.hasNext()) {
                                                                        for (Object o : ((MercenaryContainer) sizeTeams.next()).mercenaries) {
                                                                            Iterator battleIterator = ((List) innerValueLists.get(sizeIndex)).iterator();
                                                                            while (battleIterator.hasNext()) {
                                                                                ((Badge) battleIterator.next()).extras = new EnumMap<>(EffectType.class);
                                                                                nestedSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                                            }
                                                                            sizeIndex++;
                                                                        }
                                                                    }
                                                                    // Keys are read per badge in flat order, with
                                                                    // keyMemberIndex picking each member's badge list.
                                                                    List nestedKeyLists = new ArrayList<>();
                                                                    int nestedKeyIndex = 0;
                                                                    int keyMemberIndex = 0;
                                                                    Iterator keyTeams = ((List) valueLists.get(0)).iterator();
                                                                    while (keyTeams.hasNext()) {
                                                                        for (Object o : ((MercenaryContainer) keyTeams.next()).mercenaries) {
                                                                            for (Object battle : (List) innerValueLists.get(keyMemberIndex)) {
                                                                                nestedKeyLists.add(new ArrayList());
                                                                                int size = (Integer) nestedSizes.get(nestedKeyIndex);
                                                                                for (int m = 0; m < size; m++) {
                                                                                    int index = GameHelper.readInt(byteSource);
                                                                                    EffectType trait = index >= 0 && index < EffectType.getCachedValues().length
                                                                                            ? EffectType.getCachedValues()[index] : EffectType.DEFAULT;
                                                                                    ((List) nestedKeyLists.get(nestedKeyIndex)).add(trait);
                                                                                }
                                                                                nestedKeyIndex++;
                                                                            }
                                                                            keyMemberIndex++;
                                                                        }
                                                                    }
                                                                    // Values are read per badge in the same flat order
                                                                    // as the keys.
                                                                    List nestedValueLists = new ArrayList<>();
                                                                    int nestedValueIndex = 0;
                                                                    int valueMemberIndex = 0;
                                                                    Iterator valueTeams = ((List) valueLists.get(0)).iterator();
                                                                    while (valueTeams.hasNext()) {
                                                                        for (Object o : ((MercenaryContainer) valueTeams.next()).mercenaries) {
                                                                            for (Object battle : (List) innerValueLists.get(valueMemberIndex)) {
                                                                                nestedValueLists.add(new ArrayList());
                                                                                int size = (Integer) nestedSizes.get(nestedValueIndex);
                                                                                for (int m = 0; m < size; m++) {
                                                                                    String text = GameHelper.readString(byteSource);
                                                                                    ((List) nestedValueLists.get(nestedValueIndex)).add(text);
                                                                                }
                                                                                nestedValueIndex++;
                                                                            }
                                                                            valueMemberIndex++;
                                                                        }
                                                                    }
                                                                    // Two running indices: entryMemberIndex selects each
                                                                    // member's badge list, and entryFlatIndex selects
                                                                    // each badge's extras lists. Both carry over from
                                                                    // one container to the next.
                                                                    int entryFlatIndex = 0;
                                                                    int entryMemberIndex = 0;
                                                                    for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                                        Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                                        // currentMember starts where the previous container
                                                                        // stopped, so member lists are not revisited.
                                                                        int currentMember = entryMemberIndex;
                                                                        while (memberIterator.hasNext()) {
                                                                            memberIterator.next();
                                                                            Iterator battleIterator = ((List) innerValueLists.get(currentMember)).iterator();
                                                                            int currentFlat = entryFlatIndex;
                                                                            while (battleIterator.hasNext()) {
                                                                                Badge battle = (Badge) battleIterator.next();
                                                                                List nestedKeys = (List) nestedKeyLists.get(currentFlat);
                                                                                List nestedValues = (List) nestedValueLists.get(currentFlat);
                                                                                int size = (Integer) nestedSizes.get(currentFlat);
                                                                                for (int m = 0; m < size; m++) {
                                                                                    ((Map) battle.extras).put(nestedKeys.get(m), nestedValues.get(m));
                                                                                }
                                                                                currentFlat++;
                                                                            }
                                                                            currentMember++;
                                                                            entryFlatIndex = currentFlat;
                                                                        }
                                                                        entryMemberIndex = currentMember;
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                            }
                                                        }
                                                        // Closes the badge scope, then joins each member's
                                                        // BattleMode keys to its badges.
                                                        byteSource.endNested();
                                                        int entryIndex = 0;
                                                        for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                            Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                            int current = entryIndex;
                                                            while (memberIterator.hasNext()) {
                                                                MercenaryHeroData member = memberIterator.next();
                                                                List innerKeys = (List) innerKeyLists.get(current);
                                                                List innerValues = (List) innerValueLists.get(current);
                                                                int size = (Integer) innerSizes.get(current);
                                                                for (int k = 0; k < size; k++) {
                                                                    ((Map) member.heroData.modePersistentData).put(innerKeys.get(k), innerValues.get(k));
                                                                }
                                                                current++;
                                                            }
                                                            entryIndex = current;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            // Closes the HeroData scope, returning to the member
                                            // level.
                                            byteSource.endNested();
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                while (iterator.hasNext()) {
                                                    // ownerID is one long per member.
                                                    iterator.next().ownerID = GameHelper.readLong((InputStream) byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                while (iterator.hasNext()) {
                                                    // ownerName is one string per member.
                                                    iterator.next().ownerName = GameHelper.readString(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                while (iterator.hasNext()) {
                                                    // postTime is one long per member.
                                                    iterator.next().postTime = GameHelper.readLong((InputStream) byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                // TeamMember lastUsed: BattleMode -> Long
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            // hireTimes maps BattleMode to long per member, using
                                            // the flattened layout.
                                            List innerSizes = new ArrayList<>();
                                            for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                while (memberIterator.hasNext()) {
                                                    // Each member's hireTimes map is created as its size
                                                    // is read.
                                                    memberIterator.next().hireTimes = new EnumMap<>(BattleMode.class);
                                                    innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                }
                                            }
                                            List innerKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            Iterator keyTeamIterator = ((List) valueLists.get(0)).iterator();
                                            while (keyTeamIterator.hasNext()) {
                                                for (Object o : ((MercenaryContainer) keyTeamIterator.next()).mercenaries) {
                                                    innerKeyLists.add(new ArrayList());
                                                    int size = (Integer) innerSizes.get(keyIndex);
                                                    for (int k = 0; k < size; k++) {
                                                        int index = GameHelper.readInt(byteSource);
                                                        BattleMode mode = index >= 0 && index < BattleMode.getCachedValues().length
                                                                ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                                                        ((List) innerKeyLists.get(keyIndex)).add(mode);
                                                    }
                                                    keyIndex++;
                                                }
                                            }
                                            List innerValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            Iterator valueTeamIterator = ((List) valueLists.get(0)).iterator();
                                            while (valueTeamIterator.hasNext()) {
                                                for (Object o : ((MercenaryContainer) valueTeamIterator.next()).mercenaries) {
                                                    innerValueLists.add(new ArrayList());
                                                    int size = (Integer) innerSizes.get(valueIndex);
                                                    for (int k = 0; k < size; k++) {
                                                        Long value = GameHelper.readLong((InputStream) byteSource);
                                                        ((List) innerValueLists.get(valueIndex)).add(value);
                                                    }
                                                    valueIndex++;
                                                }
                                            }
                                            int entryIndex = 0;
                                            for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                int current = entryIndex;
                                                while (memberIterator.hasNext()) {
                                                    MercenaryHeroData member = memberIterator.next();
                                                    List innerKeys = (List) innerKeyLists.get(current);
                                                    List innerValues = (List) innerValueLists.get(current);
                                                    int size = (Integer) innerSizes.get(current);
                                                    for (int k = 0; k < size; k++) {
                                                        ((Map) member.hireTimes).put(innerKeys.get(k), innerValues.get(k));
                                                    }
                                                    current++;
                                                }
                                                entryIndex = current;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                    }
                                }
                                // TeamMember uses: BattleMode -> Integer
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1: {
                                            // costs maps BattleMode to int per member, with the
                                            // same layout as hireTimes.
                                            List innerSizes = new ArrayList<>();
                                            for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                while (memberIterator.hasNext()) {
                                                    // Each member's costs map is created as its size is
                                                    // read.
                                                    memberIterator.next().costs = new EnumMap<>(BattleMode.class);
                                                    innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                                }
                                            }
                                            List innerKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            Iterator keyTeamIterator = ((List) valueLists.get(0)).iterator();
                                            while (keyTeamIterator.hasNext()) {
                                                for (Object o : ((MercenaryContainer) keyTeamIterator.next()).mercenaries) {
                                                    innerKeyLists.add(new ArrayList());
                                                    int size = (Integer) innerSizes.get(keyIndex);
                                                    for (int k = 0; k < size; k++) {
                                                        int index = GameHelper.readInt(byteSource);
                                                        BattleMode mode = index >= 0 && index < BattleMode.getCachedValues().length
                                                                ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                                                        ((List) innerKeyLists.get(keyIndex)).add(mode);
                                                    }
                                                    keyIndex++;
                                                }
                                            }
                                            List innerValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            Iterator valueTeamIterator = ((List) valueLists.get(0)).iterator();
                                            while (valueTeamIterator.hasNext()) {
                                                for (Object o : ((MercenaryContainer) valueTeamIterator.next()).mercenaries) {
                                                    innerValueLists.add(new ArrayList());
                                                    int size = (Integer) innerSizes.get(valueIndex);
                                                    for (int k = 0; k < size; k++) {
                                                        Integer value = GameHelper.readInt(byteSource);
                                                        ((List) innerValueLists.get(valueIndex)).add(value);
                                                    }
                                                    valueIndex++;
                                                }
                                            }
                                            int entryIndex = 0;
                                            for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                Iterator<MercenaryHeroData> memberIterator = team.mercenaries.iterator();
                                                int current = entryIndex;
                                                while (memberIterator.hasNext()) {
                                                    MercenaryHeroData member = memberIterator.next();
                                                    List innerKeys = (List) innerKeyLists.get(current);
                                                    List innerValues = (List) innerValueLists.get(current);
                                                    int size = (Integer) innerSizes.get(current);
                                                    for (int k = 0; k < size; k++) {
                                                        ((Map) member.costs).put(innerKeys.get(k), innerValues.get(k));
                                                    }
                                                    current++;
                                                }
                                                entryIndex = current;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                while (iterator.hasNext()) {
                                                    // garrisonID is one long per member.
                                                    iterator.next().garrisonID = GameHelper.readLong((InputStream) byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                                        case 1:
                                            for (MercenaryContainer team : (List<MercenaryContainer>) valueLists.get(0)) {
                                                Iterator<MercenaryHeroData> iterator = team.mercenaries.iterator();
                                                while (iterator.hasNext()) {
                                                    // garrisonIndex is one int per member and the last
                                                    // member column.
                                                    iterator.next().garrisonIndex = GameHelper.readInt(byteSource);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                // Closes the member scope.
                                byteSource.endNested();
                                break;
                            case 2:
                                return false;
                        }
                    }
                    // Closes the container scope, then joins the BattleMode keys to the
                    // containers.
                    byteSource.endNested();
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    // Joins by position; a repeated BattleMode keeps the later container.
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.entriesByKind).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // expiresAt is a single long.
                    data.extra.expiresAt = GameHelper.readLong((InputStream) byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        new HashMap<>(0);
        // read and discarded
        if (byteSource.available() != 0) {
            // Here readFieldType is given 32 instead of 16. The map built below lives only in the
            // local variable map, yet every byte of it must still be read so the fields after it
            // start at the right place.
            switch (FieldStatusSwitch.cases[readFieldType(32, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // This map holds int keys and AspectJFix records, but it is assigned nowhere
                    // after the method returns.
                    Map map = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Integer key = GameHelper.readInt(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    // Opens the scope for the AspectJFix records after the int keys have been
                    // read.
                    byteSource.beginNested();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        // Placeholders are made for every key before the four map columns are
                        // read.
                        AspectJFix text = new AspectJFix();
                        ((List) valueLists.get(0)).add(text);
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // fixes0 is a string-to-string map per record, using the flattened
                                // sizes, keys and values scheme.
                                List innerSizes = new ArrayList<>();
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((AspectJFix) iterator.next()).fixes0 = new HashMap<>(0);
                                    innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                }
                                List innerKeyLists = new ArrayList<>();
                                int keyIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerKeyLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(keyIndex);
                                    for (int k = 0; k < size; k++) {
                                        String key = GameHelper.readString(byteSource);
                                        ((List) innerKeyLists.get(keyIndex)).add(key);
                                    }
                                    keyIndex++;
                                }
                                List innerValueLists = new ArrayList<>();
                                int valueIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerValueLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(valueIndex);
                                    for (int k = 0; k < size; k++) {
                                        String value = GameHelper.readString(byteSource);
                                        ((List) innerValueLists.get(valueIndex)).add(value);
                                    }
                                    valueIndex++;
                                }
                                int entryIndex = 0;
                                for (AspectJFix text : (List<AspectJFix>) valueLists.get(0)) {
                                    List innerKeys = (List) innerKeyLists.get(entryIndex);
                                    List innerValues = (List) innerValueLists.get(entryIndex);
                                    int size = (Integer) innerSizes.get(entryIndex);
                                    for (int k = 0; k < size; k++) {
                                        ((Map) text.fixes0).put(innerKeys.get(k), innerValues.get(k));
                                    }
                                    entryIndex++;
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // fixes1 uses the same per-record layout as fixes0.
                                List innerSizes = new ArrayList<>();
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((AspectJFix) iterator.next()).fixes1 = new HashMap<>(0);
                                    innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                }
                                List innerKeyLists = new ArrayList<>();
                                int keyIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerKeyLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(keyIndex);
                                    for (int k = 0; k < size; k++) {
                                        String key = GameHelper.readString(byteSource);
                                        ((List) innerKeyLists.get(keyIndex)).add(key);
                                    }
                                    keyIndex++;
                                }
                                List innerValueLists = new ArrayList<>();
                                int valueIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerValueLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(valueIndex);
                                    for (int k = 0; k < size; k++) {
                                        String value = GameHelper.readString(byteSource);
                                        ((List) innerValueLists.get(valueIndex)).add(value);
                                    }
                                    valueIndex++;
                                }
                                int entryIndex = 0;
                                for (AspectJFix text : (List<AspectJFix>) valueLists.get(0)) {
                                    List innerKeys = (List) innerKeyLists.get(entryIndex);
                                    List innerValues = (List) innerValueLists.get(entryIndex);
                                    int size = (Integer) innerSizes.get(entryIndex);
                                    for (int k = 0; k < size; k++) {
                                        ((Map) text.fixes1).put(innerKeys.get(k), innerValues.get(k));
                                    }
                                    entryIndex++;
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // fixes2 uses the same per-record layout.
                                List innerSizes = new ArrayList<>();
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((AspectJFix) iterator.next()).fixes2 = new HashMap<>(0);
                                    innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                }
                                List innerKeyLists = new ArrayList<>();
                                int keyIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerKeyLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(keyIndex);
                                    for (int k = 0; k < size; k++) {
                                        String key = GameHelper.readString(byteSource);
                                        ((List) innerKeyLists.get(keyIndex)).add(key);
                                    }
                                    keyIndex++;
                                }
                                List innerValueLists = new ArrayList<>();
                                int valueIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerValueLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(valueIndex);
                                    for (int k = 0; k < size; k++) {
                                        String value = GameHelper.readString(byteSource);
                                        ((List) innerValueLists.get(valueIndex)).add(value);
                                    }
                                    valueIndex++;
                                }
                                int entryIndex = 0;
                                for (AspectJFix text : (List<AspectJFix>) valueLists.get(0)) {
                                    List innerKeys = (List) innerKeyLists.get(entryIndex);
                                    List innerValues = (List) innerValueLists.get(entryIndex);
                                    int size = (Integer) innerSizes.get(entryIndex);
                                    for (int k = 0; k < size; k++) {
                                        ((Map) text.fixes2).put(innerKeys.get(k), innerValues.get(k));
                                    }
                                    entryIndex++;
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                            case 1: {
                                // fixes3 is the last per-record map.
                                List innerSizes = new ArrayList<>();
                                Iterator iterator = ((List) valueLists.get(0)).iterator();
                                while (iterator.hasNext()) {
                                    ((AspectJFix) iterator.next()).fixes3 = new HashMap<>(0);
                                    innerSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                }
                                List innerKeyLists = new ArrayList<>();
                                int keyIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerKeyLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(keyIndex);
                                    for (int k = 0; k < size; k++) {
                                        String key = GameHelper.readString(byteSource);
                                        ((List) innerKeyLists.get(keyIndex)).add(key);
                                    }
                                    keyIndex++;
                                }
                                List innerValueLists = new ArrayList<>();
                                int valueIndex = 0;
                                for (Object o : (List) valueLists.get(0)) {
                                    innerValueLists.add(new ArrayList());
                                    int size = (Integer) innerSizes.get(valueIndex);
                                    for (int k = 0; k < size; k++) {
                                        String value = GameHelper.readString(byteSource);
                                        ((List) innerValueLists.get(valueIndex)).add(value);
                                    }
                                    valueIndex++;
                                }
                                int entryIndex = 0;
                                for (AspectJFix text : (List<AspectJFix>) valueLists.get(0)) {
                                    List innerKeys = (List) innerKeyLists.get(entryIndex);
                                    List innerValues = (List) innerValueLists.get(entryIndex);
                                    int size = (Integer) innerSizes.get(entryIndex);
                                    for (int k = 0; k < size; k++) {
                                        ((Map) text.fixes3).put(innerKeys.get(k), innerValues.get(k));
                                    }
                                    entryIndex++;
                                }
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    // Closes the AspectJFix scope.
                    byteSource.endNested();
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        // Fills the local map only; nothing outside this method can reach it.
                        map.put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // ratio is a single float.
                    data.extra.ratio = GameHelper.readFloat(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // level2 is a single int.
                    data.extra.level2 = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // platform is a single string.
                    data.extra.platform = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // startTime is a single long.
                    data.extra.startTime = GameHelper.readLong((InputStream) byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // endTime is a single long, with no check against startTime.
                    data.extra.endTime = GameHelper.readLong((InputStream) byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    List sizes = new ArrayList<>();
                    // flagsById maps int keys to booleans.
                    data.extra.flagsById = new HashMap<>(0);
                    sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) sizes.get(0);
                    for (int i = 0; i < keyCount; i++) {
                        Integer key = GameHelper.readInt(byteSource);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) sizes.get(0);
                    for (int i = 0; i < valueCount; i++) {
                        Boolean value = GameHelper.readBool(byteSource);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) sizes.get(0);
                    for (int i = 0; i < entryCount; i++) {
                        ((Map) data.extra.flagsById).put(keys.get(i), values.get(i));
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1: {
                    int index = GameHelper.readInt(byteSource);
                    // mode is an ArenaTier ordinal, with ArenaTier.DEFAULT for out-of-range
                    // values.
                    data.extra.mode = index >= 0 && index < ArenaTier.getValues().length
                            ? ArenaTier.getValues()[index] : ArenaTier.DEFAULT;
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // rank is a single int.
                    data.extra.rank = GameHelper.readInt(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // scale is a single float.
                    data.extra.scale = GameHelper.readFloat(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, byteSource) - 1]) {
                case 1:
                    // locale is the last field of the inventory record.
                    data.extra.locale = GameHelper.readString(byteSource);
                    break;
                case 2:
                    return false;
            }
        }
        // Closes the scope opened at the top of this method.
        byteSource.endNested();
        // Returning true tells the constructor to go on with extras, complete and isActive.
        return true;
    }
}
