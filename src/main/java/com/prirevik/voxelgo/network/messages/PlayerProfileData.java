/*
 * Builds, decodes and encodes one player's profile message: a nested BasicUserInfo record, which
 * holds an Avatar, followed by nine numeric stats. The decoding constructor reads the first
 * payload byte to pick a format. A 42 leads into readFull, which expects an int marker of 42
 * before every field. A 43 leads into an inline tagged reader that uses UserInfoSwitchMap to turn
 * each field's type code into "value follows", "end" or "absent". writeFull produces the 42-marker
 * layout and writeCompact writes the value 16 before every field. readFull, writeFull,
 * writeCompact and the tagged reader must all keep one field order, from basicInfo through
 * shardID.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Carries the profile as a message named UserInfo1. Every field is public and is set directly by
 * the decoders or by callers before encoding.
 */
public final class PlayerProfileData extends Message {
    /**
     * Both constructors start with a fresh BasicUserInfo, and both decoders replace it with
     * another new one rather than filling the old one, so a decode that stops part-way leaves a
     * partly filled new object.
     */
    public BasicUserInfo basicInfo;
    public int diamonds;
    /**
     * The only top-level stat held as a long; both encoders and both decoders use the long helpers
     * for it.
     */
    public long lastLoginTime;
    public int totalPower;
    public int teamPower;
    public int totalStars;
    /**
     * The three rank fields sit after the three totals they rank, and every encoder and decoder
     * handles them in that same order.
     */
    public int totalPowerRank;
    public int teamPowerRank;
    public int totalStarsRank;
    /**
     * The last field in every layout. In the tagged reader it ends decoding whether or not a value
     * is present.
     */
    public int shardID;
    
    /**
     * Gives every field its default value and a fresh BasicUserInfo, so writeCompact and writeFull
     * can run at once without a null basicInfo.
     */
    public PlayerProfileData() {
        super("UserInfo1");
        this.basicInfo = new BasicUserInfo();
        this.diamonds = 0;
        this.lastLoginTime = 0L;
        this.totalPower = 0;
        this.teamPower = 0;
        this.totalStars = 0;
        this.totalPowerRank = 0;
        this.teamPowerRank = 0;
        this.totalStarsRank = 0;
        this.shardID = 0;
    }
    
    /**
     * Sets the same defaults first, so any field the payload leaves out or cuts short keeps its
     * zero or fresh value. Then it picks the layout from the first byte that super leaves in the
     * source.
     */
    public PlayerProfileData(final ByteSource byteSource) throws IOException {
        super("UserInfo1", byteSource);
        this.basicInfo = new BasicUserInfo();
        this.diamonds = 0;
        this.lastLoginTime = 0L;
        this.totalPower = 0;
        this.teamPower = 0;
        this.totalStars = 0;
        this.totalPowerRank = 0;
        this.teamPowerRank = 0;
        this.totalStarsRank = 0;
        this.shardID = 0;
        // An empty payload is accepted as a V1 message whose fields all keep their defaults.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // This one byte selects the layout: 42 means marker layout, 43 means tagged layout, and
        // anything else throws.
        final int read = byteSource.read();
        if (read == 42) {
            // compact format: the marker is followed by three zero bytes
            if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
                // Thanks to short-circuit evaluation, reading stops at the first non-zero byte.
                // The constructor then returns with all defaults and without setting a version.
                return;
            }
            this.setVersion(ProtocolVersion.V1);
            // Passes true because the leading marker was already consumed here, so readFull must
            // not look for another one.
            this.readFull(byteSource, true);
        }
        else {
            if (read != 43) {
                // For example, a first byte of 7 throws with the message "Incompatable grunt
                // version '7'", and no field is read.
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }
            // tagged format: every field is preceded by its field type
            boolean basicInfoComplete;
            // With no bytes left, basicInfo stays at its default and basicInfoComplete is set to
            // true. Every later available() check then fails too, so all stats stay zero.
            if (byteSource.available() != 0) {
                readBasicInfo:
                switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                    case 1: {
                        // Opens the nested region for BasicUserInfo; the endNested call after its
                        // ninth slot closes it. Leaving early through an end tag skips that
                        // endNested.
                        byteSource.beginNested();
                        this.basicInfo = new BasicUserInfo();
                        if (byteSource.available() != 0) {
                            // Each of the nine BasicUserInfo slots follows the same pattern, in
                            // fixed order: skip the slot if no bytes remain, read on a value tag,
                            // abandon everything on an end tag, and leave the field untouched on
                            // any other code.
                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                case 1: {
                                    this.basicInfo.userID = GameHelper.readLong((InputStream)byteSource);
                                    break;
                                }
                                case 2: {
                                    basicInfoComplete = false;
                                    // The labeled break leaves the outer switch directly, so none
                                    // of the remaining slots, and no top-level stat, is read.
                                    break readBasicInfo;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                case 1: {
                                    this.basicInfo.name = GameHelper.readString(byteSource);
                                    break;
                                }
                                case 2: {
                                    basicInfoComplete = false;
                                    break readBasicInfo;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                case 1: {
                                    this.basicInfo.userLastActive = GameHelper.readLong((InputStream)byteSource);
                                    break;
                                }
                                case 2: {
                                    basicInfoComplete = false;
                                    break readBasicInfo;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                case 1: {
                                    this.basicInfo.teamLevel = GameHelper.readInt(byteSource);
                                    break;
                                }
                                case 2: {
                                    basicInfoComplete = false;
                                    break readBasicInfo;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                case 1: {
                                    this.basicInfo.vipLevel = GameHelper.readInt(byteSource);
                                    break;
                                }
                                case 2: {
                                    basicInfoComplete = false;
                                    break readBasicInfo;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                case 1: {
                                    this.basicInfo.guildID = GameHelper.readLong((InputStream)byteSource);
                                    break;
                                }
                                case 2: {
                                    basicInfoComplete = false;
                                    break readBasicInfo;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                case 1: {
                                    final int c = GameHelper.readInt(byteSource);
                                    // Treats the int as an index into GuildRole's cached values.
                                    // An index outside the range, such as -1 or any number at
                                    // least as large as the value count, falls back to MEMBER
                                    // instead of throwing.
                                    this.basicInfo.guildRole = ((c >= 0 && c < GuildRole.getCachedValues().length) ? GuildRole.getCachedValues()[c] : GuildRole.MEMBER);
                                    break;
                                }
                                case 2: {
                                    basicInfoComplete = false;
                                    break readBasicInfo;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                case 1: {
                                    this.basicInfo.creationTime = GameHelper.readLong((InputStream)byteSource);
                                    break;
                                }
                                case 2: {
                                    basicInfoComplete = false;
                                    break readBasicInfo;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        if (byteSource.available() != 0) {
                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                case 1: {
                                    // The avatar has its own nested region inside the
                                    // BasicUserInfo region, so the two must be closed in reverse
                                    // order.
                                    byteSource.beginNested();
                                    this.basicInfo.avatar = new Avatar();
                                    // Set by every normal exit from readAvatar. False means an end
                                    // tag was found, and the check after the block passes this on
                                    // as an incomplete basicInfo.
                                    boolean avatarComplete;
                                    readAvatar: {
                                        if (byteSource.available() != 0) {
                                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                                case 1: {
                                                    final int c2 = GameHelper.readInt(byteSource);
                                                    // Out-of-range indices fall back to
                                                    // CharacterType.DEFAULT, as with guildRole.
                                                    this.basicInfo.avatar.unit = ((c2 >= 0 && c2 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[c2] : CharacterType.DEFAULT);
                                                    break;
                                                }
                                                case 2: {
                                                    avatarComplete = false;
                                                    break readAvatar;
                                                }
                                                default: {
                                                    break;
                                                }
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                                case 1: {
                                                    final int c3 = GameHelper.readInt(byteSource);
                                                    // Uses ItemType.getValues rather than a cached
                                                    // array, with the same range check and a fallback of
                                                    // ItemType.DEFAULT.
                                                    this.basicInfo.avatar.skin = ((c3 >= 0 && c3 < ItemType.getValues().length) ? ItemType.getValues()[c3] : ItemType.DEFAULT);
                                                    break;
                                                }
                                                case 2: {
                                                    avatarComplete = false;
                                                    break readAvatar;
                                                }
                                                default: {
                                                    break;
                                                }
                                            }
                                        }
                                        if (byteSource.available() != 0) {
                                            switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                                                case 1: {
                                                    final int c4 = GameHelper.readInt(byteSource);
                                                    this.basicInfo.avatar.warRankTierLastSeason = ((c4 >= 0 && c4 < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[c4] : RankTier.UNRANKED);
                                                    // The same rank tier is stored as the user's frame
                                                    // as well. If this slot is absent or cut off, frame
                                                    // keeps its default.
                                                    this.basicInfo.frame = this.basicInfo.avatar.warRankTierLastSeason;
                                                    // This endNested, the one in the default branch and
                                                    // the one in the else branch close the avatar region
                                                    // on every path except an end tag.
                                                    byteSource.endNested();
                                                    avatarComplete = true;
                                                    break;
                                                }
                                                case 2: {
                                                    // An end tag in the last avatar slot marks the
                                                    // avatar incomplete without closing its region. This
                                                    // slot breaks the switch rather than the label
                                                    // because it is already the last step.
                                                    avatarComplete = false;
                                                    break;
                                                }
                                                default: {
                                                    byteSource.endNested();
                                                    avatarComplete = true;
                                                    break;
                                                }
                                            }
                                        }
                                        else {
                                            // Also reached when the data ran out before the first
                                            // or second avatar slot, because each later
                                            // available() check fails as well.
                                            byteSource.endNested();
                                            avatarComplete = true;
                                        }
                                    }
                                    // Passes an avatar-level end tag up, so the constructor
                                    // returns with basicInfo partly filled and every stat still
                                    // zero.
                                    if (!avatarComplete) {
                                        basicInfoComplete = false;
                                        break readBasicInfo;
                                    }
                                    break;
                                }
                                case 2: {
                                    basicInfoComplete = false;
                                    break readBasicInfo;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        // Closes the BasicUserInfo region once all nine slots have been tried,
                        // even if some were absent or cut off by the end of the data.
                        byteSource.endNested();
                        basicInfoComplete = true;
                        break;
                    }
                    case 2: {
                        // An end tag in place of basicInfo leaves the default object and ends
                        // decoding before any stat.
                        basicInfoComplete = false;
                        break;
                    }
                    default: {
                        // An absent basicInfo keeps the fresh default object, and the stats are
                        // still read.
                        basicInfoComplete = true;
                        break;
                    }
                }
            }
            else {
                basicInfoComplete = true;
            }
            // Returning here skips every top-level stat, leaving each at zero.
            if (!basicInfoComplete) {
                return;
            }
            if (byteSource.available() != 0) {
                // Each top-level stat uses the same pattern: an end tag returns at once, a value
                // tag reads the stat, and any other code is ignored and the next slot is tried.
                // For example, an absent diamonds tag keeps diamonds at 0 while lastLoginTime can
                // still be read.
                switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                    case 2: {
                        return;
                    }
                    case 1: {
                        this.diamonds = GameHelper.readInt(byteSource);
                        break;
                    }
                }
            }
            if (byteSource.available() != 0) {
                switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                    case 2: {
                        return;
                    }
                    case 1: {
                        // Read with the long helper, matching both writers.
                        this.lastLoginTime = GameHelper.readLong((InputStream)byteSource);
                        break;
                    }
                }
            }
            if (byteSource.available() != 0) {
                switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                    case 2: {
                        return;
                    }
                    case 1: {
                        this.totalPower = GameHelper.readInt(byteSource);
                        break;
                    }
                }
            }
            if (byteSource.available() != 0) {
                switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                    case 2: {
                        return;
                    }
                    case 1: {
                        this.teamPower = GameHelper.readInt(byteSource);
                        break;
                    }
                }
            }
            if (byteSource.available() != 0) {
                switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                    case 2: {
                        return;
                    }
                    case 1: {
                        this.totalStars = GameHelper.readInt(byteSource);
                        break;
                    }
                }
            }
            if (byteSource.available() != 0) {
                switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                    case 2: {
                        return;
                    }
                    case 1: {
                        this.totalPowerRank = GameHelper.readInt(byteSource);
                        break;
                    }
                }
            }
            if (byteSource.available() != 0) {
                switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                    case 2: {
                        return;
                    }
                    case 1: {
                        this.teamPowerRank = GameHelper.readInt(byteSource);
                        break;
                    }
                }
            }
            if (byteSource.available() != 0) {
                switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                    case 2: {
                        return;
                    }
                    case 1: {
                        this.totalStarsRank = GameHelper.readInt(byteSource);
                        break;
                    }
                }
            }
            if (byteSource.available() != 0) {
                switch (UserInfoSwitchMap.fieldMap[readFieldType(16, byteSource) - 1]) {
                    // As the last slot, every non-value code just returns. Bytes left after
                    // shardID are never read here.
                    default: {
                        return;
                    }
                    case 1: {
                        this.shardID = GameHelper.readInt(byteSource);
                        // Returns after shardID; nothing after it in the source is consumed.
                        return;
                    }
                }
            }
        }
    }
    
    // Reads the compact format, where every field is preceded by the marker 42
    public final void readFull(final ByteSource byteSource, final boolean b) throws IOException {
        // When b is true the caller has already consumed the leading marker. When b is false, an
        // empty source or a first int other than 42 returns without changing any field.
        if (!b) {
            if (byteSource.available() == 0) {
                return;
            }
            if (GameHelper.readInt(byteSource) != 42) {
                return;
            }
        }
        // Replaces basicInfo before reading. BasicUserInfo.readFull gets false, so it checks for
        // its own marker, which writeFull writes through basicInfo.writeFull.
        this.basicInfo = new BasicUserInfo();
        this.basicInfo.readFull(byteSource, false);
        // Before each stat, an empty source or a marker other than 42 stops decoding. That stat
        // and all later ones keep whatever they held; called from the constructor, that is zero.
        // For example, if the marker before totalPower is 41, diamonds and lastLoginTime are set
        // and the rest stay as they were.
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.diamonds = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        // Read as a long, in step with writeFull.
        this.lastLoginTime = GameHelper.readLong((InputStream)byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.totalPower = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.teamPower = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.totalStars = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.totalPowerRank = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.teamPowerRank = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.totalStarsRank = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0) {
            return;
        }
        if (GameHelper.readInt(byteSource) != 42) {
            return;
        }
        // The last field; nothing after it is read.
        this.shardID = GameHelper.readInt(byteSource);
    }
    
    @Override
    public final void writeCompact(final GruntOutputStream gruntOutputStream) throws IOException {
        // Writes the value 16 before each of the ten fields and wraps basicInfo in a nested
        // region. Every field is always written and no end tag is emitted.
        gruntOutputStream.write(16);
        gruntOutputStream.beginNested();
        // Needs basicInfo to be non-null; both constructors ensure this unless a caller has
        // cleared the field.
        this.basicInfo.writeCompact(gruntOutputStream);
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.diamonds);
        gruntOutputStream.write(16);
        GameHelper.writeLong(gruntOutputStream, this.lastLoginTime);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.totalPower);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.teamPower);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.totalStars);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.totalPowerRank);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.teamPowerRank);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.totalStarsRank);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.shardID);
    }
    
    @Override
    public final void writeFull(final GruntOutputStream gruntOutputStream) throws IOException {
        // Writes an int marker of 42 before basicInfo and before each of the nine stats, in the
        // order readFull expects, so readFull(source, false) can read the result field by field.
        GameHelper.writeInt(gruntOutputStream, 42);
        // BasicUserInfo writes its own layout here, which its readFull reads back when this
        // message is decoded.
        this.basicInfo.writeFull(gruntOutputStream);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.diamonds);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeLong(gruntOutputStream, this.lastLoginTime);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.totalPower);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.teamPower);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.totalStars);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.totalPowerRank);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.teamPowerRank);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.totalStarsRank);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.shardID);
    }
    
    @Override
    public final String toString() {
        // Lists all ten fields in declaration order under the label UserInfo. basicInfo is shown
        // through its own toString.
        return "UserInfo [" + "basicInfo=" + this.basicInfo + ", diamonds=" + this.diamonds + ", lastLoginTime=" + this.lastLoginTime + ", totalPower=" + this.totalPower + ", teamPower=" + this.teamPower + ", totalStars=" + this.totalStars + ", totalPowerRank=" + this.totalPowerRank + ", teamPowerRank=" + this.teamPowerRank + ", totalStarsRank=" + this.totalStarsRank + ", shardID=" + this.shardID + "]";
    }
}
