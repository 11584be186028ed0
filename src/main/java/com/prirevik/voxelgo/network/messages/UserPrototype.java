package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;

/**
 * A message holding a user's id, name, active flag and UserSaveData, read from a ByteSource in one
 * of two wire formats chosen by the stream's first byte.
 */
public final class UserPrototype extends Message2 {

    /**
     * These initial values are what a parsed message keeps for any field the stream omits or that
     * comes after an early stop.
     */
    private long id = 0L;
    private String name = "";
    private boolean active = false;
    private UserSaveData data = new UserSaveData();

    // Empty constructor

    public UserPrototype() {
        // Both constructors pass the same name, "UserPrototype1", to Message2.
        super("UserPrototype1");
    }

    // Constructor we can use to parse the fields from an InputStream

    public UserPrototype(ByteSource in) throws IOException {
        super("UserPrototype1", in);

        // An empty stream yields a message with all initializer defaults: id 0, empty name,
        // inactive and a new UserSaveData. It is still marked V1.
        if (in.available() == 0) {
            setProtocolVersion(ProtocolVersion.V1);
            return;
        }

        // The first byte selects the wire format: 42 is positional with separators, 43 is
        // per-field optional, and anything else throws.
        final int version = in.read();

        // Format 42 is positional: id, name, active and data always come in that order, and each
        // one after the id is preceded by an int separator of 42. If the input runs out or the
        // separator is any other value, parsing stops without an error, and the remaining fields
        // keep their defaults.
        if (version == 42) {
            // Three zero bytes must follow the 42. If any of them differs, the constructor returns
            // with every field at its default and without setting the protocol version.
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            if (in.read() != 0) return;
            // In this constructor only the 42 format sets V1. The 43 branch never calls
            // setProtocolVersion.
            setProtocolVersion(ProtocolVersion.V1);

            this.id = GameHelper.readLong((InputStream) in);
            if (in.available() == 0) return;
            // The separator int is consumed even when it is not 42, so an early stop leaves the
            // stream positioned past it.
            if (GameHelper.readInt(in) != 42) return;

            this.name = GameHelper.readString(in);
            if (in.available() == 0) return;
            if (GameHelper.readInt(in) != 42) return;

            this.active = GameHelper.readBool(in);
            if (in.available() == 0) return;
            if (GameHelper.readInt(in) != 42) return;

            // data is rebuilt before parseFields reads into it, so anything parseFields does not
            // set holds a new UserSaveData's defaults.
            this.data = new UserSaveData();
            this.data.parseFields(in, false);
        }
        else if (version == 43) {
            // Every field is optional: a missing field is skipped, a field status of 2 stops parsing altogether.
            if (in.available() != 0) {
                // In format 43 the position in this sequence decides which field a value belongs
                // to: id, name, active, then data. nextField returning 1 reads the field, 2
                // returns from the whole constructor, and any other value leaves the field at its
                // default and moves on to the next one. Reordering these blocks changes which
                // field each value lands in.
                switch (nextField(16, in)) {
                    case 1:
                        this.id = GameHelper.readLong((InputStream) in);
                        break;
                    case 2:
                        return;
                }
            }

            if (in.available() != 0) {
                switch (nextField(16, in)) {
                    case 1:
                        this.name = GameHelper.readString(in);
                        break;
                    case 2:
                        return;
                }
            }

            if (in.available() != 0) {
                switch (nextField(16, in)) {
                    case 1:
                        this.active = GameHelper.readBool(in);
                        break;
                    case 2:
                        return;
                }
            }

            if (in.available() != 0) {
                switch (nextField(16, in)) {
                    case 1:
                        // Every beginGroup in this block is matched by the endGroup placed after
                        // the last field of the same nested block. The groups nest as data, then
                        // extras, then basicInfo, then avatar, and they close in the reverse
                        // order.
                        in.beginGroup();
                        // This replaces the instance made by the field initializer, so a data
                        // group that is present always starts from a fresh UserSaveData. When the
                        // group is absent, the initializer's instance stays.
                        this.data = new UserSaveData();

                        if (in.available() != 0) {
                            switch (nextField(16, in)) {
                                case 1:
                                    // A false result from readFrom ends parsing of the whole
                                    // message, not only of the data group.
                                    if (!readFrom(in)) return;
                                    break;
                                case 2:
                                    return;
                            }
                        }

                        if (in.available() != 0) {
                            switch (nextField(16, in)) {
                                case 1:
                                    in.beginGroup();
                                    this.data.extras = new UserInfo();

                                    if (in.available() != 0) {
                                        switch (nextField(16, in)) {
                                            case 1:
                                                in.beginGroup();
                                                this.data.extras.basicInfo = new BasicUserInfo();

                                                if (in.available() != 0) {
                                                    switch (nextField(16, in)) {
                                                        case 1:
                                                            this.data.extras.basicInfo.userID = GameHelper.readLong((InputStream) in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (nextField(16, in)) {
                                                        case 1:
                                                            this.data.extras.basicInfo.name = GameHelper.readString(in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (nextField(16, in)) {
                                                        case 1:
                                                            this.data.extras.basicInfo.userLastActive = GameHelper.readLong((InputStream) in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (nextField(16, in)) {
                                                        case 1:
                                                            this.data.extras.basicInfo.teamLevel = GameHelper.readInt(in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (nextField(16, in)) {
                                                        case 1:
                                                            this.data.extras.basicInfo.vipLevel = GameHelper.readInt(in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (nextField(16, in)) {
                                                        case 1:
                                                            this.data.extras.basicInfo.guildID = GameHelper.readLong((InputStream) in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    // Out-of-range ordinals fall back to
                                                    // GuildRole.MEMBER instead of throwing. With n
                                                    // cached values, an ordinal of -1 or of n or more
                                                    // maps to MEMBER, and 0 to n-1 index the cached
                                                    // array.
                                                    switch (nextField(16, in)) {
                                                        case 1:
                                                            { int ordinal = GameHelper.readInt(in); this.data.extras.basicInfo.guildRole = (ordinal < 0 || ordinal >= GuildRole.getCachedValues().length) ? GuildRole.MEMBER : GuildRole.getCachedValues()[ordinal]; }
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (nextField(16, in)) {
                                                        case 1:
                                                            this.data.extras.basicInfo.creationTime = GameHelper.readLong((InputStream) in);
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                if (in.available() != 0) {
                                                    switch (nextField(16, in)) {
                                                        case 1:
                                                            in.beginGroup();
                                                            this.data.extras.basicInfo.avatar = new Avatar();

                                                            if (in.available() != 0) {
                                                                switch (nextField(16, in)) {
                                                                    // An ordinal below 0, or at or beyond the number of
                                                                    // cached CharacterType values, becomes
                                                                    // CharacterType.DEFAULT.
                                                                    case 1:
                                                                        { int ordinal = GameHelper.readInt(in); this.data.extras.basicInfo.avatar.unit = (ordinal < 0 || ordinal >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal]; }
                                                                        break;
                                                                    case 2:
                                                                        return;
                                                                }
                                                            }

                                                            if (in.available() != 0) {
                                                                switch (nextField(16, in)) {
                                                                    // The bound here is ItemType.getValues() rather than
                                                                    // a cached array. An ordinal outside 0 to length-1
                                                                    // becomes ItemType.DEFAULT.
                                                                    case 1:
                                                                        { int ordinal = GameHelper.readInt(in); this.data.extras.basicInfo.avatar.skin = (ordinal < 0 || ordinal >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[ordinal]; }
                                                                        break;
                                                                    case 2:
                                                                        return;
                                                                }
                                                            }

                                                            if (in.available() != 0) {
                                                                switch (nextField(16, in)) {
                                                                    // An ordinal outside the cached RankTier range
                                                                    // becomes RankTier.UNRANKED. For example, an ordinal
                                                                    // equal to the array length falls back instead of
                                                                    // indexing.
                                                                    case 1:
                                                                        { int ordinal = GameHelper.readInt(in); this.data.extras.basicInfo.avatar.warRankTierLastSeason = (ordinal < 0 || ordinal >= RankTier.getCachedValues().length) ? RankTier.UNRANKED : RankTier.getCachedValues()[ordinal]; }
                                                                        break;
                                                                    case 2:
                                                                        return;
                                                                }
                                                            }

                                                            in.endGroup();
                                                            break;
                                                        case 2:
                                                            return;
                                                    }
                                                }

                                                in.endGroup();
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (nextField(16, in)) {
                                            case 1:
                                                this.data.extras.diamonds = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (nextField(16, in)) {
                                            case 1:
                                                this.data.extras.lastLoginTime = GameHelper.readLong((InputStream) in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (nextField(16, in)) {
                                            case 1:
                                                this.data.extras.totalPower = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (nextField(16, in)) {
                                            case 1:
                                                this.data.extras.teamPower = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (nextField(16, in)) {
                                            case 1:
                                                this.data.extras.totalStars = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (nextField(16, in)) {
                                            case 1:
                                                this.data.extras.totalPowerRank = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (nextField(16, in)) {
                                            case 1:
                                                this.data.extras.teamPowerRank = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (nextField(16, in)) {
                                            case 1:
                                                this.data.extras.totalStarsRank = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    if (in.available() != 0) {
                                        switch (nextField(16, in)) {
                                            case 1:
                                                this.data.extras.shardID = GameHelper.readInt(in);
                                                break;
                                            case 2:
                                                return;
                                        }
                                    }

                                    in.endGroup();
                                    break;
                                case 2:
                                    return;
                            }
                        }

                        if (in.available() != 0) {
                            switch (nextField(16, in)) {
                                case 1:
                                    this.data.complete = GameHelper.readBool(in);
                                    break;
                                case 2:
                                    return;
                            }
                        }

                        if (in.available() != 0) {
                            switch (nextField(16, in)) {
                                case 1:
                                    this.data.isActive = GameHelper.readBool(in);
                                    break;
                                case 2:
                                    return;
                            }
                        }

                        in.endGroup();
                        break;
                    case 2:
                        return;
                }
            }
        }
        else {
            // Any first byte other than 42 or 43 throws an unchecked RuntimeException, not an
            // IOException. Callers that catch only IOException will not handle it.
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }

    }

}
