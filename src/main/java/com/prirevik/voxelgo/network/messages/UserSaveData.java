package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;

/**
 * Network message carrying a user's info plus two flags. The reading constructor accepts an empty
 * stream, a V1 body marked by byte 42, or a tagged body marked by byte 43. Any other first byte is
 * rejected.
 */
public class UserSaveData extends Message {

    /**
     * The ByteSource constructor never assigns this, so it keeps the instance created here.
     */
    public PlayerSyncMessage extra = new PlayerSyncMessage();
    /**
     * Replaced only when the user-info object is present in the stream, otherwise this empty
     * instance stays. Neither constructor leaves it null.
     */
    public UserInfo extras = new UserInfo();
    /**
     * Both flags stay false unless their tags are read. A stream that ends or stops before them
     * leaves them false.
     */
    public boolean complete = false;
    public boolean isActive = false;

    /**
     * Builds a message for sending, with every field at its initial value.
     */
    public UserSaveData() {
        super("UserSaveData1");
    }

    /**
     * Every field below follows one pattern. A tag is read and mapped through TagSwitchMap,
     * indexed by the tag minus one. A mapped 1 means the value follows and is read, and 2 stops
     * the enclosing object. Anything else leaves the field at its default and moves on. Fields are
     * read strictly in this order, so the order must match the order in which they were written.
     */
    public UserSaveData(ByteSource bs) throws IOException {
        super("UserSaveData1", bs);
        // An empty stream is a valid V1 message with all default values.
        if (bs.available() == 0) {
            setProtocolVersion(ProtocolVersion.V1);
        } else {
            int flag = bs.read();
            if (flag == 42) {
                // Marker 42 followed by three zero bytes: the data is read as V1
                if (bs.read() == 0 && bs.read() == 0 && bs.read() == 0) {
                    setProtocolVersion(ProtocolVersion.V1);
                    parseFields(bs, true);
                }
            } else {
                // Only 42 and 43 are accepted. Any other marker fails the whole construction.
                if (flag != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + flag + "'");
                }
                // If the header is rejected, the constructor returns with every field at its
                // default.
                if (readHeader(bs)) {
                    // True only when the user-info part ended without a stop tag. The two trailing
                    // flags are read only then.
                    boolean parsed;
                    if (bs.available() != 0) {
                        // Tag for the nested user-info object. Only a completed object reaches its
                        // endObject call. A stop tag anywhere inside leaves the object open, sets
                        // parsed false and skips the flags.
                        readUserInfo: switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                            case 1:
                                bs.beginObject();
                                // The only assignment of extras in this constructor, so a message
                                // without this object keeps the initial empty UserInfo.
                                extras = new UserInfo();
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                        case 1:
                                            {
                                                // basicInfo is assigned only when its object tag is
                                                // present.
                                                bs.beginObject();
                                                extras.basicInfo = new BasicUserInfo();
                                                boolean innerParsed;
                                                // Any stop tag breaks out of this block with
                                                // innerParsed false. Every normal path sets it true
                                                // after closing the object, so it is always assigned
                                                // before it is tested below.
                                                readBasicInfo: {
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                            case 1:
                                                                extras.basicInfo.userID = GameHelper.readLong((InputStream) bs);
                                                                break;
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                            case 1:
                                                                extras.basicInfo.name = GameHelper.readString(bs);
                                                                break;
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                            case 1:
                                                                extras.basicInfo.guildID = GameHelper.readLong((InputStream) bs);
                                                                break;
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                            case 1:
                                                                extras.basicInfo.level = GameHelper.readInt(bs);
                                                                break;
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                            case 1:
                                                                extras.basicInfo.vipLevel = GameHelper.readInt(bs);
                                                                break;
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                            case 1:
                                                                extras.basicInfo.lastActiveTime = GameHelper.readLong((InputStream) bs);
                                                                break;
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                            case 1:
                                                                {
                                                                    // Out-of-range ordinals fall back to MEMBER
                                                                    int ordinal = GameHelper.readInt(bs);
                                                                    extras.basicInfo.guildRole = ordinal >= 0 && ordinal < GuildRole.cachedValues().length ? GuildRole.cachedValues()[ordinal]
                                                                            : GuildRole.MEMBER;
                                                                    break;
                                                                }
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                            case 1:
                                                                extras.basicInfo.joinTime = GameHelper.readLong((InputStream) bs);
                                                                break;
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    // Display is the last basicInfo field, so basicInfo
                                                    // is closed inside this switch or its else branch,
                                                    // not after the fields.
                                                    if (bs.available() != 0) {
                                                        readDisplay: switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                            case 1:
                                                                bs.beginObject();
                                                                extras.basicInfo.display = new ProfileDisplay();
                                                                if (bs.available() != 0) {
                                                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                                        case 1:
                                                                            {
                                                                                // Same fallback rule as guildRole. For example, with
                                                                                // three frame values, an ordinal of 3 or -1 yields
                                                                                // DEFAULT.
                                                                                int ordinal = GameHelper.readInt(bs);
                                                                                extras.basicInfo.display.frame = ordinal >= 0 && ordinal < ProfileFrame.cachedValues().length
                                                                                        ? ProfileFrame.cachedValues()[ordinal] : ProfileFrame.DEFAULT;
                                                                                break;
                                                                            }
                                                                        case 2:
                                                                            innerParsed = false;
                                                                            break readDisplay;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (bs.available() != 0) {
                                                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                                        case 1:
                                                                            {
                                                                                // Out-of-range ordinals fall back to
                                                                                // ProfileBackground.DEFAULT.
                                                                                int ordinal = GameHelper.readInt(bs);
                                                                                extras.basicInfo.display.background = ordinal >= 0 && ordinal < ProfileBackground.cachedValues().length
                                                                                        ? ProfileBackground.cachedValues()[ordinal] : ProfileBackground.DEFAULT;
                                                                                break;
                                                                            }
                                                                        case 2:
                                                                            innerParsed = false;
                                                                            break readDisplay;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                if (bs.available() != 0) {
                                                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                                                        case 1:
                                                                            {
                                                                                // Out-of-range ordinals fall back to
                                                                                // RankTier.UNRANKED.
                                                                                int ordinal = GameHelper.readInt(bs);
                                                                                extras.basicInfo.display.rankTier = ordinal >= 0 && ordinal < RankTier.cachedValues().length
                                                                                        ? RankTier.cachedValues()[ordinal] : RankTier.UNRANKED;
                                                                                break;
                                                                            }
                                                                        case 2:
                                                                            innerParsed = false;
                                                                            break readDisplay;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                // The first endObject closes display and the second
                                                                // closes basicInfo. Dropping either leaves the
                                                                // reader inside a nested object for the UserInfo
                                                                // fields that follow.
                                                                bs.endObject();
                                                                bs.endObject();
                                                                // Also reached when the display data runs out early,
                                                                // so display fields not yet read keep their
                                                                // defaults.
                                                                innerParsed = true;
                                                                break;
                                                            // A stop before display leaves basicInfo open. The
                                                            // stop then propagates, so diamonds and every later
                                                            // field go unread.
                                                            case 2:
                                                                innerParsed = false;
                                                                break;
                                                            // Display absent, so only basicInfo needs closing.
                                                            default:
                                                                bs.endObject();
                                                                innerParsed = true;
                                                                break;
                                                        }
                                                    } else {
                                                        // The data ended before the display tag. basicInfo
                                                        // is closed with its remaining fields at defaults.
                                                        bs.endObject();
                                                        innerParsed = true;
                                                    }
                                                }
                                                // Carries a stop from inside basicInfo outward. The
                                                // remaining UserInfo fields and both flags are
                                                // skipped.
                                                if (!innerParsed) {
                                                    parsed = false;
                                                    break readUserInfo;
                                                }
                                                // Leaves only the basicInfo switch. Reading
                                                // continues with diamonds.
                                                break;
                                            }
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                // Remaining UserInfo fields, in fixed order. Once the stream is
                                // exhausted each later field keeps its default.
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                        case 1:
                                            extras.diamonds = GameHelper.readInt(bs);
                                            break;
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                        case 1:
                                            extras.lastLoginTime = GameHelper.readLong((InputStream) bs);
                                            break;
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                        case 1:
                                            extras.totalPower = GameHelper.readInt(bs);
                                            break;
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                        case 1:
                                            extras.teamPower = GameHelper.readInt(bs);
                                            break;
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                        case 1:
                                            extras.totalStars = GameHelper.readInt(bs);
                                            break;
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                        case 1:
                                            extras.totalPowerRank = GameHelper.readInt(bs);
                                            break;
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                        case 1:
                                            extras.teamPowerRank = GameHelper.readInt(bs);
                                            break;
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                        case 1:
                                            extras.totalStarsRank = GameHelper.readInt(bs);
                                            break;
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                        case 1:
                                            extras.shardID = GameHelper.readInt(bs);
                                            break;
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                // Reached even when the data ran out before the last field, so the
                                // object is closed in that case too.
                                bs.endObject();
                                parsed = true;
                                break;
                            case 2:
                                parsed = false;
                                break;
                            // The tag is consumed but no UserInfo follows. extras keeps its
                            // initial instance and reading moves on to the flags.
                            default:
                                parsed = true;
                                break;
                        }
                    } else {
                        // Nothing after the header is a valid message with defaults.
                        parsed = true;
                    }
                    if (parsed) {
                        if (bs.available() != 0) {
                            // complete comes before isActive. A stop here returns before isActive
                            // is read.
                            switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                case 1:
                                    this.complete = GameHelper.readBool(bs);
                                    break;
                                case 2:
                                    return;
                                default:
                                    break;
                            }
                        }
                        if (bs.available() != 0) {
                            // There is no stop case here. Any mapped value other than 1 leaves
                            // isActive false, and nothing is read after it.
                            switch (TagSwitchMap.map[readTag(16, bs) - 1]) {
                                case 1:
                                    isActive = GameHelper.readBool(bs);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }
}
