package com.prirevik.voxelgo.network.messages;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.util.HashMap;

import com.prirevik.common.io.StreamUtil;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Date;

/**
 * Player state carried by the "ResyncData1" message. Every struct and list field starts non-null,
 * so a field that is absent from the stream, skipped, or never reached still leaves a usable
 * object.
 */
public class PlayerSyncMessage extends Message {
    public List<MailMessage> entries = new ArrayList<>(0);

    public PlayerSyncMessage() {
        // Both constructors must pass the same message name, so that a message built here and one
        // read from a stream are the same kind.
        super("ResyncData1");
    }

    public PlayerSyncMessage(ByteSource in) throws IOException {
        super("ResyncData1", in);
        // A message with no bytes after the base header counts as version V1. All fields then keep
        // the defaults set in their declarations.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // The first byte selects the encoding: 42 is the old format, 43 the compact one
            int read = in.read();
            if (read == 42) {
                // The old format needs three zero bytes after the 42. Evaluation stops at the
                // first non-zero byte, and the bytes after it stay unread. In that case nothing
                // else is read and the fields keep their defaults.
                if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    // Only this branch and the empty-message branch call setVersion. The compact
                    // branch does not.
                    readFields(in, true);
                }
            } else {
                if (read != 43) {
                    // Any other first byte is rejected, and nothing past it is read.
                    throw new RuntimeException("Incompatable grunt version '" + read + "'");
                }
                // The boolean result is dropped here. If the read aborts, fields read before the
                // abort keep their new values and later ones keep their defaults.
                readCompact(in);
            }
        }
    }

    /**
     * Reads the compact format. Every field starts with a status from readFieldStatus: the first case
     * reads the value, the second aborts the whole read, any other skips the field.
     */
    private boolean readCompact(ByteSource in) throws IOException {
        // Top-level fields are read in a fixed order: user, profile, state, active, entries, aux,
        // ranked info, ranked score, progress, records. The stream must hold them in that order.
        // Each group is read only if every earlier group succeeded. The *Ok ints are flags: 0
        // means abort and 1 means go on.
        int userOk;
        if (in.available() != 0) {
            // The value from readFieldStatus is used as a 1-based index into CASES. It must be at
            // least 1 and at most CASES.length, or the lookup throws
            // ArrayIndexOutOfBoundsException.
            readUser: switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                case 1:
                    in.beginNested();
                    // A fresh UserInfo replaces the initial one before any field is read. A
                    // sub-field that is skipped or cut off keeps the fresh object's default, not a
                    // value from an earlier sync.
                    this.header = new PlayerProfileData();
                    // Each field is guarded by available(). Once input runs out, the rest of the
                    // struct is left at its defaults and still counts as a success, so shorter
                    // streams that stop after some fields are accepted.
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                {
                                    in.beginNested();
                                    // The membership struct stays pushed through all of its
                                    // fields. It is popped inside the handling of its last field,
                                    // appearance, in every branch of that field except an abort.
                                    this.header.basicInfo = new BasicUserInfo();
                                    int membershipOk;
                                    readMembership: {
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    this.header.basicInfo.userID = GameHelper.readLong((InputStream) in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    this.header.basicInfo.name = GameHelper.readString(in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    this.header.basicInfo.userLastActive = GameHelper.readLong((InputStream) in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    this.header.basicInfo.teamLevel = GameHelper.readInt(in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    this.header.basicInfo.vipLevel = GameHelper.readInt(in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    this.header.basicInfo.guildID = GameHelper.readLong((InputStream) in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    {
                                                        // An ordinal outside 0..length-1, negative ones
                                                        // included, becomes MEMBER instead of throwing.
                                                        int ordinal = StreamUtil.readInt(in);
                                                        this.header.basicInfo.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length
                                                                ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                                        break;
                                                    }
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    this.header.basicInfo.creationTime = GameHelper.readLong((InputStream) in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            // Appearance is the last membership field. An abort
                                            // inside it jumps only out of this switch, and the
                                            // membershipOk check below then aborts the user
                                            // struct.
                                            readAppearance: switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    in.beginNested();
                                                    this.header.basicInfo.avatar = new Avatar();
                                                    if (in.available() != 0) {
                                                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                            case 1:
                                                                {
                                                                    int ordinal = StreamUtil.readInt(in);
                                                                    // An out-of-range ordinal becomes StyleType.DEFAULT.
                                                                    this.header.basicInfo.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                            ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                    break;
                                                                }
                                                            case 2:
                                                                membershipOk = 0;
                                                                break readAppearance;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0) {
                                                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                            case 1:
                                                                {
                                                                    int ordinal = StreamUtil.readInt(in);
                                                                    // An out-of-range ordinal becomes
                                                                    // DisplayType.DEFAULT.
                                                                    this.header.basicInfo.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                            ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                    break;
                                                                }
                                                            case 2:
                                                                membershipOk = 0;
                                                                break readAppearance;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (in.available() != 0) {
                                                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                            case 1:
                                                                {
                                                                    int ordinal = StreamUtil.readInt(in);
                                                                    // An out-of-range ordinal becomes RankType.UNRANKED.
                                                                    this.header.basicInfo.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                            ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                    break;
                                                                }
                                                            case 2:
                                                                membershipOk = 0;
                                                                break readAppearance;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    // The first pop closes the appearance struct. The
                                                    // second closes the membership struct it sits in.
                                                    in.endNested();
                                                    in.endNested();
                                                    membershipOk = 1;
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break;
                                                default:
                                                    // Appearance was skipped, so only the membership
                                                    // struct is still open.
                                                    in.endNested();
                                                    membershipOk = 1;
                                                    break;
                                            }
                                        } else {
                                            // Input ended before the appearance status, so the
                                            // membership struct is closed here.
                                            in.endNested();
                                            membershipOk = 1;
                                        }
                                    }
                                    // An abort anywhere in membership, appearance included, aborts
                                    // the whole user struct and so the whole read.
                                    if (membershipOk == 0) {
                                        userOk = 0;
                                        break readUser;
                                    }
                                    break;
                                }
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                this.header.diamonds = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                this.header.lastLoginTime = GameHelper.readLong((InputStream) in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                this.header.totalPower = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                this.header.teamPower = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                this.header.totalStars = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                this.header.totalPowerRank = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                this.header.teamPowerRank = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                this.header.totalStarsRank = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                this.header.shardID = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    // Closes the user struct after its last field. The skip case below pushed
                    // nothing, so it pops nothing.
                    in.endNested();
                    userOk = 1;
                    break;
                case 2:
                    userOk = 0;
                    break;
                default:
                    // A skipped user field keeps the UserInfo created with the message.
                    userOk = 1;
                    break;
            }
        } else {
            // No bytes left for the user status. This counts as success, and the remaining groups
            // still run, each seeing an empty stream.
            userOk = 1;
        }
        // Each later group is reached only when every earlier group succeeded. An abort anywhere
        // makes the result false.
        boolean result;
        if (userOk == 0) {
            result = false;
        } else {
            int profileOk;
            if (in.available() != 0) {
                readProfile: switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                    case 1:
                        in.beginNested();
                        // As with user, a fresh ProfileInfo replaces the previous one before its
                        // fields are read.
                        inventory = new PrivateLoginInfo();
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.email = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.facebookID = StreamUtil.readLong((InputStream) in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.googlePlusID = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.gameCenterID = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.gameCircleID = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.facebookName = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.googlePlusName = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.gameCenterName = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.gameCircleName = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.zendeskUserToken = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.googleSignInID = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    inventory.googleSignInName = StreamUtil.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        // Closes the profile struct after its last field. The skip case pushed
                        // nothing.
                        in.endNested();
                        profileOk = 1;
                        break;
                    case 2:
                        profileOk = 0;
                        break;
                    default:
                        profileOk = 1;
                        break;
                }
            } else {
                profileOk = 1;
            }
            if (profileOk == 0) {
                result = false;
            } else if (!readExtraState(in)) {
                result = false;
            } else {
                if (in.available() != 0) {
                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                        case 1:
                            flag = GameHelper.readBool(in);
                            break;
                        case 2:
                            // An abort on this flag returns right away, and nothing after it is
                            // read.
                            return false;
                        default:
                            break;
                    }
                }
                int entriesOk;
                if (in.available() != 0) {
                    readEntries: switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                        case 1:
                            {
                                in.beginNested();
                                // The count is read once, and every column below holds exactly
                                // that many values. For example, with count 3 the id column is
                                // three longs in list order. With count 0, each column still reads
                                // its status but no values.
                                int count = GameHelper.readSize(in);
                                // All entries are created before any column is read, so each
                                // column can fill them in list order.
                                entries = new ArrayList<>(count);
                                for (int n = 0; n < count; n++) {
                                    MailMessage entry = new MailMessage();
                                    entries.add(entry);
                                }
                                // Entries are stored column by column, not entry by entry: all
                                // ids, then all statuses, then all names, and so on, each in the
                                // order of the list.
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().messageId = StreamUtil.readLong((InputStream) in);
                                                }
                                                break;
                                            }
                                        case 2:
                                            entriesOk = 0;
                                            break readEntries;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (MailMessage entry : entries) {
                                                int ordinal = StreamUtil.readInt(in);
                                                // An out-of-range ordinal becomes
                                                // EntryStatus.DEFAULT.
                                                entry.type = ordinal >= 0 && ordinal < MailMessageSource.getValues().length
                                                        ? MailMessageSource.getValues()[ordinal] : MailMessageSource.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            entriesOk = 0;
                                            break readEntries;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().subject = StreamUtil.readString(in);
                                                }
                                                break;
                                            }
                                        case 2:
                                            entriesOk = 0;
                                            break readEntries;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().fromSender = StreamUtil.readString(in);
                                                }
                                                break;
                                            }
                                        case 2:
                                            entriesOk = 0;
                                            break readEntries;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().sentDate = StreamUtil.readLong((InputStream) in);
                                                }
                                                break;
                                            }
                                        case 2:
                                            entriesOk = 0;
                                            break readEntries;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().message = StreamUtil.readString(in);
                                                }
                                                break;
                                            }
                                        case 2:
                                            entriesOk = 0;
                                            break readEntries;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().opened = GameHelper.readBool(in);
                                                }
                                                break;
                                            }
                                        case 2:
                                            entriesOk = 0;
                                            break readEntries;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().expiration = StreamUtil.readLong((InputStream) in);
                                                }
                                                break;
                                            }
                                        case 2:
                                            entriesOk = 0;
                                            break readEntries;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().persistent = GameHelper.readBool(in);
                                                }
                                                break;
                                            }
                                        case 2:
                                            entriesOk = 0;
                                            break readEntries;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                // Opens the details struct, which is shared by all
                                                // entries. It is closed after its item column.
                                                in.beginNested();
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    // Every entry gets a fresh EntryDetails as soon as
                                                    // the details field is present, even if no detail
                                                    // columns follow.
                                                    iterator.next().extra = new MailExtra();
                                                }
                                                if (in.available() != 0) {
                                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                        case 1:
                                                            {
                                                                // Map sizes come first, then all keys, then all values
                                                                List counts = new ArrayList<>();
                                                                Iterator<MailMessage> entryIterator = entries.iterator();
                                                                while (entryIterator.hasNext()) {
                                                                    // Each entry gets a new empty EnumMap before its
                                                                    // size is read, so the maps from an earlier sync are
                                                                    // dropped.
                                                                    entryIterator.next().extra.data = new EnumMap<>(MailDataKey.class);
                                                                    counts.add(Integer.valueOf(GameHelper.readSize(in)));
                                                                }
                                                                // Worked example: with per-entry sizes [2, 0, 1],
                                                                // three key ordinals are read next and then three
                                                                // strings. Entry 0 takes the first two keys and
                                                                // values, entry 1 takes none, and entry 2 takes the
                                                                // third.
                                                                List keyLists = new ArrayList<>();
                                                                int keyIndex = 0;
                                                                for (Object ignored : entries) {
                                                                    keyLists.add(new ArrayList());
                                                                    int size = (Integer) counts.get(keyIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        int ordinal = StreamUtil.readInt(in);
                                                                        // An out-of-range ordinal becomes DetailKey.DEFAULT.
                                                                        // Several keys can collapse into the same one, and
                                                                        // the later put then overwrites the earlier value,
                                                                        // so a map can end up smaller than its count.
                                                                        MailDataKey key = ordinal >= 0 && ordinal < MailDataKey.getCachedValues().length
                                                                                ? MailDataKey.getCachedValues()[ordinal]
                                                                                : MailDataKey.DEFAULT;
                                                                        ((List) keyLists.get(keyIndex)).add(key);
                                                                    }
                                                                    keyIndex++;
                                                                }
                                                                List valueLists = new ArrayList<>();
                                                                int valueIndex = 0;
                                                                for (Object ignored : entries) {
                                                                    valueLists.add(new ArrayList());
                                                                    int size = (Integer) counts.get(valueIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        String s = StreamUtil.readString(in);
                                                                        ((List) valueLists.get(valueIndex)).add(s);
                                                                    }
                                                                    valueIndex++;
                                                                }
                                                                // Keys and values are paired by position within each
                                                                // entry's own list. The lists must stay the same
                                                                // length as that entry's count.
                                                                int entryIndex = 0;
                                                                for (MailMessage entry : entries) {
                                                                    List keys = (List) keyLists.get(entryIndex);
                                                                    List values = (List) valueLists.get(entryIndex);
                                                                    int size = (Integer) counts.get(entryIndex);
                                                                    for (int k = 0; k < size; k++) {
                                                                        ((Map) entry.extra.data)
                                                                                .put(keys.get(k), values.get(k));
                                                                    }
                                                                    entryIndex++;
                                                                }
                                                                break;
                                                            }
                                                        case 2:
                                                            entriesOk = 0;
                                                            break readEntries;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (in.available() != 0) {
                                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                        case 1:
                                                            {
                                                                Iterator<MailMessage> entryIterator = entries.iterator();
                                                                while (entryIterator.hasNext()) {
                                                                    entryIterator.next().extra.opened = GameHelper.readBool(in);
                                                                }
                                                                break;
                                                            }
                                                        case 2:
                                                            entriesOk = 0;
                                                            break readEntries;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                if (in.available() != 0) {
                                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                        case 1:
                                                            // Opens the items struct inside details.
                                                            in.beginNested();
                                                            for (MailMessage entry : entries) {
                                                                // Every entry's item count is read before any item
                                                                // column. Each column then runs over all items of
                                                                // entry 0, then all of entry 1, and so on. For
                                                                // example, counts 2 and 1 give three display
                                                                // ordinals in the order e0i0, e0i1, e1i0.
                                                                int itemCount = GameHelper.readSize(in);
                                                                entry.extra.attachments = new ArrayList<>(itemCount);
                                                                for (int n = 0; n < itemCount; n++) {
                                                                    RewardDrop item = new RewardDrop();
                                                                    entry.extra.attachments.add(item);
                                                                }
                                                            }
                                                            if (in.available() != 0) {
                                                                switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            Iterator<MailMessage> entryIterator = entries.iterator();
                                                                            while (entryIterator.hasNext()) {
                                                                                for (RewardDrop item : entryIterator.next().extra.attachments) {
                                                                                    int ordinal = StreamUtil.readInt(in);
                                                                                    // An out-of-range ordinal becomes
                                                                                    // DisplayType.DEFAULT.
                                                                                    item.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                                            ? ItemType.getValues()[ordinal]
                                                                                            : ItemType.DEFAULT;
                                                                                }
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        entriesOk = 0;
                                                                        break readEntries;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            if (in.available() != 0) {
                                                                switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            Iterator<MailMessage> entryIterator = entries.iterator();
                                                                            while (entryIterator.hasNext()) {
                                                                                for (RewardDrop item : entryIterator.next().extra.attachments) {
                                                                                    int ordinal = StreamUtil.readInt(in);
                                                                                    // An out-of-range ordinal becomes
                                                                                    // SourceType.DEFAULT.
                                                                                    item.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length
                                                                                            ? ResourceType.getValues()[ordinal]
                                                                                            : ResourceType.DEFAULT;
                                                                                }
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        entriesOk = 0;
                                                                        break readEntries;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            if (in.available() != 0) {
                                                                switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                                    case 1:
                                                                        for (MailMessage entry : entries) {
                                                                            Iterator<RewardDrop> itemIterator = entry.extra.attachments.iterator();
                                                                            while (itemIterator.hasNext()) {
                                                                                itemIterator.next().quantity = StreamUtil.readInt(in);
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        entriesOk = 0;
                                                                        break readEntries;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            if (in.available() != 0) {
                                                                switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                                                    case 1:
                                                                        for (MailMessage entry : entries) {
                                                                            Iterator<RewardDrop> itemIterator = entry.extra.attachments.iterator();
                                                                            while (itemIterator.hasNext()) {
                                                                                itemIterator.next().wasHeroDrop = GameHelper.readBool(in);
                                                                            }
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        entriesOk = 0;
                                                                        break readEntries;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                            // Closes the items struct. If items were skipped,
                                                            // nothing was pushed and nothing is popped.
                                                            in.endNested();
                                                            break;
                                                        case 2:
                                                            entriesOk = 0;
                                                            break readEntries;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                // Closes the details struct opened before the
                                                // per-entry EntryDetails were created.
                                                in.endNested();
                                                break;
                                            }
                                        case 2:
                                            entriesOk = 0;
                                            break readEntries;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the entries struct after all columns, whether each column
                                // was read, skipped or cut off by end of input.
                                in.endNested();
                                entriesOk = 1;
                                break;
                            }
                        case 2:
                            entriesOk = 0;
                            break;
                        default:
                            // A skipped entries field keeps the list set earlier, which is empty
                            // for a new message.
                            entriesOk = 1;
                            break;
                    }
                } else {
                    entriesOk = 1;
                }
                if (entriesOk == 0) {
                    result = false;
                } else if (!readPayload(in)) {
                    result = false;
                } else {
                    int rankedOk;
                    if (in.available() != 0) {
                        readRanked: switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                            case 1:
                                in.beginNested();
                                // A fresh RankedInfo replaces the previous one before its fields
                                // are read.
                                basicGuildInfo = new BasicGuildInfo();
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            basicGuildInfo.guildId = StreamUtil.readLong((InputStream) in);
                                            break;
                                        case 2:
                                            rankedOk = 0;
                                            break readRanked;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            basicGuildInfo.name = StreamUtil.readString(in);
                                            break;
                                        case 2:
                                            rankedOk = 0;
                                            break readRanked;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                int ordinal = StreamUtil.readInt(in);
                                                // An out-of-range ordinal becomes ARCANE_CODEX.
                                                basicGuildInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
                                                        ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                                break;
                                            }
                                        case 2:
                                            rankedOk = 0;
                                            break readRanked;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            basicGuildInfo.level = StreamUtil.readInt(in);
                                            break;
                                        case 2:
                                            rankedOk = 0;
                                            break readRanked;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                        case 1:
                                            {
                                                int ordinal = StreamUtil.readInt(in);
                                                // An out-of-range ordinal becomes RankType.UNRANKED.
                                                basicGuildInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                        ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                break;
                                            }
                                        case 2:
                                            rankedOk = 0;
                                            break readRanked;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the ranked struct after its last field. The skip case
                                // pushed nothing.
                                in.endNested();
                                rankedOk = 1;
                                break;
                            case 2:
                                rankedOk = 0;
                                break;
                            default:
                                rankedOk = 1;
                                break;
                        }
                    } else {
                        rankedOk = 1;
                    }
                    if (rankedOk == 0) {
                        result = false;
                    } else {
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldType(16, in) - 1]) {
                                case 1:
                                    counter = StreamUtil.readInt(in);
                                    break;
                                case 2:
                                    // An abort on the ranked score returns right away, and
                                    // progress and records are not read.
                                    return false;
                                default:
                                    break;
                            }
                        }
                        // readRecords runs only when readProgress returned true. Its own result
                        // becomes the result of the whole read.
                        result = !readAttributes(in) ? false : readSlots(in);
                    }
                }
            }
        }
        return result;
    }

    public PlayerProfileData header = new PlayerProfileData();

    public PrivateLoginInfo inventory = new PrivateLoginInfo();

    public InventoryData extraState = new InventoryData();

    private BasicGuildInfo basicGuildInfo = new BasicGuildInfo();

    private int counter = 0;

    public AllContestData settings = new AllContestData();

    public List<RoyalTournamentResult> entries2 = new ArrayList<>(0);

   public WalletData data = new WalletData();

    private boolean flag;

    @Override
    public final void writeCompact(final GruntOutputStream out) throws IOException {
        out.write(16);
        out.beginNested();
        header.writeCompact(out);
        out.endNested();
        out.write(16);
        out.beginNested();
        inventory.writeCompact(out);
        out.endNested();
        out.write(16);
        out.beginNested();
        extraState.writeCompact(out);
        out.endNested();
        out.write(16);
        GameHelper.writeBool(out, flag);
        out.write(16);
        out.beginNested();
        GameHelper.writeInt(out, entries.size());
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeLong(out, mail.messageId);
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeInt(out, mail.type.ordinal());
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeString(out, mail.subject);
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeString(out, mail.fromSender);
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeLong(out, mail.sentDate);
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeString(out, mail.message);
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeBool(out, mail.opened);
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeLong(out, mail.expiration);
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeBool(out, mail.persistent);
        }
        out.write(16);
        out.beginNested();
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeInt(out, mail.extra.data.size());
        }
        // remembers the key order of each map so the values are written in the same order
        final Map<Map<MailDataKey, String>, List<MailDataKey>> order = new HashMap<Map<MailDataKey, String>, List<MailDataKey>>();
        for (final MailMessage mail : entries) {
            order.put(mail.extra.data, new ArrayList<MailDataKey>());
            for (final MailDataKey key : mail.extra.data.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                order.get(mail.extra.data).add(key);
            }
        }
        for (final MailMessage mail : entries) {
            for (final MailDataKey key : order.get(mail.extra.data)) {
                GameHelper.writeString(out, mail.extra.data.get(key));
            }
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeBool(out, mail.extra.opened);
        }
        out.write(16);
        out.beginNested();
        for (final MailMessage mail : entries) {
            GameHelper.writeInt(out, mail.extra.attachments.size());
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            for (final RewardDrop drop : mail.extra.attachments) {
                GameHelper.writeInt(out, drop.itemType.ordinal());
            }
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            for (final RewardDrop drop : mail.extra.attachments) {
                GameHelper.writeInt(out, drop.resourceType.ordinal());
            }
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            for (final RewardDrop drop : mail.extra.attachments) {
                GameHelper.writeInt(out, drop.quantity);
            }
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            for (final RewardDrop drop : mail.extra.attachments) {
                GameHelper.writeBool(out, drop.wasHeroDrop);
            }
        }
        out.endNested();
        out.endNested();
        out.endNested();
        out.write(16);
        out.beginNested();
        data.writeCompact(out);
        out.endNested();
        out.write(16);
        out.beginNested();
        basicGuildInfo.writeCompact(out);
        out.endNested();
        out.write(16);
        GameHelper.writeInt(out, counter);
        out.write(16);
        out.beginNested();
        settings.writeCompact(out);
        out.endNested();
        out.write(16);
        out.beginNested();
        GameHelper.writeInt(out, entries2.size());
        out.write(16);
        for (final RoyalTournamentResult result : entries2) {
            GameHelper.writeInt(out, result.status.ordinal());
        }
        out.write(16);
        for (final RoyalTournamentResult result : entries2) {
            GameHelper.writeInt(out, result.tier.ordinal());
        }
        out.write(16);
        for (final RoyalTournamentResult result : entries2) {
            GameHelper.writeInt(out, result.division);
        }
        out.write(16);
        for (final RoyalTournamentResult result : entries2) {
            GameHelper.writeInt(out, result.finalScore);
        }
        out.write(16);
        out.beginNested();
        for (final RoyalTournamentResult result : entries2) {
            GameHelper.writeInt(out, result.rewards.size());
        }
        out.write(16);
        for (final RoyalTournamentResult result : entries2) {
            for (final RewardDrop drop : result.rewards) {
                GameHelper.writeInt(out, drop.itemType.ordinal());
            }
        }
        out.write(16);
        for (final RoyalTournamentResult result : entries2) {
            for (final RewardDrop drop : result.rewards) {
                GameHelper.writeInt(out, drop.resourceType.ordinal());
            }
        }
        out.write(16);
        for (final RoyalTournamentResult result : entries2) {
            for (final RewardDrop drop : result.rewards) {
                GameHelper.writeInt(out, drop.quantity);
            }
        }
        out.write(16);
        for (final RoyalTournamentResult result : entries2) {
            for (final RewardDrop drop : result.rewards) {
                GameHelper.writeBool(out, drop.wasHeroDrop);
            }
        }
        out.endNested();
        out.write(16);
        for (final RoyalTournamentResult result : entries2) {
            GameHelper.writeLong(out, result.cohortID);
        }
        out.endNested();
    }

    @Override
    public final void writeFull(final GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        header.writeFull(out);
        GameHelper.writeInt(out, 42);
        inventory.writeFull(out);
        GameHelper.writeInt(out, 42);
        extraState.writeFull(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, flag);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, entries.size());
        for (final MailMessage mail : entries) {
            mail.writeFull(out);
        }
        GameHelper.writeInt(out, 42);
        data.writeFull(out);
        GameHelper.writeInt(out, 42);
        basicGuildInfo.writeFull(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, counter);
        GameHelper.writeInt(out, 42);
        settings.writeFull(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, entries2.size());
        for (final RoyalTournamentResult result : entries2) {
            result.writeFull(out);
        }
    }

    @Override
    public String toString() {
        final String s = "userInfo=" + header;
        final String s2 = ", privateUserInfo=" + inventory;
        final String s3 = ", userExtra=" + extraState;
        final String s4 = ", showDialog=" + flag;
        final String s5 = ", mailMessages=" + entries;
        final String s6 = ", specialEvents=" + data;
        final String s7 = ", basicGuildInfo=" + basicGuildInfo;
        final String s8 = ", requestNum=" + counter;
        final String s9 = ", allContests=" + settings;
        return "ResyncData [" + s + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9 + ", royalTournamentResults=" + entries2 + "]";
    }

    // Reads the extra state block field by field; a field whose status marks it as invalid aborts with false.
    private boolean readExtraState(ByteSource stream) throws IOException {
        // With nothing left in the stream, nothing is read and the method returns true with
        // extraState unchanged.
        if (stream.available() != 0) {
            // Every field is read the same way. First comes a status from readFieldStatus(16,
            // stream), looked up in FieldStatusMap.CASES at status - 1, so statuses are 1-based. A
            // status of 0, or one above CASES.length, throws ArrayIndexOutOfBoundsException rather
            // than returning false. Case 1 means the field's data follows. Case 2 ends the whole
            // read with false. Any other case reads no data and leaves the field as it is.
            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                case 1:
                    stream.beginNested();
                    // Replacing extraState here means a field missing from the stream ends at its
                    // PlayerSyncMessage2 initial value, not at the value from an earlier sync.
                    // When the outer status is not case 1, the previous extraState object is kept
                    // untouched.
                    this.extraState = new InventoryData();
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                // Maps use a columnar layout: one count, then all keys, then all
                                // values, not key/value pairs. For example, {"a"=1, "b"=2} arrives
                                // as 2, "a", "b", 1, 2. Keys and values both use the single count
                                // in sizes, so the two lists always have the same length.
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.countsByName = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    // put on a repeated key overwrites, so the last occurrence
                                    // wins and the map can end up smaller than the count that was
                                    // read.
                                    this.extraState.countsByName.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.countsById = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<Long>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Long key = GameHelper.readLong((InputStream) stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Long> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.countsById.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Fields carry no identifier, only their position in this sequence. The order
                    // of these blocks must therefore match the writer exactly. Inserting, removing
                    // or swapping one block shifts the bytes of every block after it.
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                // The long is passed to Date as milliseconds since the epoch.
                                this.extraState.timestamp = new Date(GameHelper.readLong((InputStream) stream));
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.active = GameHelper.readBool(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.text = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.flagsByName = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Boolean>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Boolean value = GameHelper.readBool(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Boolean> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.flagsByName.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                // The act count is read inside the nested scope. All acts are
                                // created empty first. Each later field is a column holding one
                                // value per act, in list order. For example, 3 acts give 3 type
                                // ordinals, then 3 steps, then 3 stages, then 3 progress values.
                                stream.beginNested();
                                int actCount = GameHelper.readSize(stream);
                                // ArrayList(int) throws IllegalArgumentException for a negative
                                // capacity, so a negative count fails here instead of giving an
                                // empty list.
                                this.extraState.entries = new ArrayList<>(actCount);
                                for (int index = 0; index < actCount; index++) {
                                    TutorialActMessage act = new TutorialActMessage();
                                    this.extraState.entries.add(act);
                                }
                                // Each column is read only while available() is nonzero. If the
                                // block runs out early, the remaining columns are not read and
                                // those act fields keep their initial values.
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (TutorialActMessage act : this.extraState.entries) {
                                                int ordinal = GameHelper.readInt(stream);
                                                // An ordinal below 0, or at or past the number of
                                                // TutorialType values, becomes TutorialType.DEFAULT
                                                // instead of throwing. For example, with 4 values
                                                // both 4 and -1 give DEFAULT. The bound check and
                                                // the lookup use the same array.
                                                act.type = ordinal < 0 || ordinal >= TutorialType.getCachedValues().length ? TutorialType.DEFAULT : TutorialType.getCachedValues()[ordinal];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (TutorialActMessage act : this.extraState.entries) {
                                                act.version = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (TutorialActMessage act : this.extraState.entries) {
                                                act.step = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (TutorialActMessage act : this.extraState.entries) {
                                                act.maxStep = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.endNested();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.counters = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.counters.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                int ordinal = GameHelper.readInt(stream);
                                // Out-of-range ordinals fall back to WarResponseStatus.NO_RESPONSE
                                // instead of throwing.
                                this.extraState.responseCode = ordinal < 0 || ordinal >= WarResponseStatus.getCachedValues().length ? WarResponseStatus.NO_RESPONSE : WarResponseStatus.getCachedValues()[ordinal];
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.name = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.token = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.label = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.description2 = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readSize(stream);
                                // The list is sized from the count before any id is read, so a
                                // negative count throws IllegalArgumentException here.
                                this.extraState.ids2 = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    Long id = GameHelper.readLong((InputStream) stream);
                                    this.extraState.ids2.add(id);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.code = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            // For the heroes map, the count and the CharacterType keys are read
                            // outside the nested scope. The HeroData values are read inside it,
                            // one column at a time across all heroes.
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.itemsByType = new EnumMap<>(CharacterType.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<CharacterType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    // Any out-of-range ordinal becomes CharacterType.DEFAULT, so
                                    // two such keys collapse into one and only the later hero
                                    // stays in the map. Every hero's columns are still read, so
                                    // the stream stays aligned.
                                    CharacterType key = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<HeroData>> valueLists = new ArrayList<>();
                                // The HeroData objects are created before any column is read, so a
                                // column that is absent leaves that field at its HeroData initial
                                // value for every hero.
                                stream.beginNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    HeroData hero = new HeroData();
                                    valueLists.get(0).add(hero);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                int ordinal = GameHelper.readInt(stream);
                                                hero.type = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                int ordinal = GameHelper.readInt(stream);
                                                // ItemType is bounded and looked up through
                                                // getValues(), unlike the getCachedValues() used for
                                                // most other enums. Any change must keep the bound
                                                // and the lookup on the same array.
                                                hero.skin = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                int ordinal = GameHelper.readInt(stream);
                                                hero.rarity = ordinal < 0 || ordinal >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ordinal];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.level = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.eXP = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.stars = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.isLegendary = GameHelper.readBool(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.isMercenary = GameHelper.readBool(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.heroNum = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        // Each per-hero map is flattened across all heroes: first
                                        // one count per hero, then every hero's keys back to back,
                                        // then every hero's values. For example, heroes with 2 and
                                        // 1 abilities give counts 2, 1, then 3 Rarity ordinals,
                                        // then 3 levels. mapSizes, mapKeyLists and mapValueLists
                                        // share one index per hero, in list order.
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.skills = new EnumMap<>(Rarity.class);
                                                mapSizes.add(GameHelper.readSize(stream));
                                            }
                                            List<List<Rarity>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    int ordinal = GameHelper.readInt(stream);
                                                    // Out-of-range ability ordinals fall back to
                                                    // Rarity.NONE rather than a DEFAULT constant.
                                                    // Several such keys collapse into one entry for that
                                                    // hero.
                                                    Rarity ability = ordinal < 0 || ordinal >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[ordinal];
                                                    mapKeyLists.get(keyIndex).add(ability);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<Integer>> mapValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    Integer value = GameHelper.readInt(stream);
                                                    mapValueLists.get(valueIndex).add(value);
                                                }
                                                valueIndex++;
                                            }
                                            // The walk that assigns entries must visit heroes in
                                            // the same order as the walks that read them.
                                            // Otherwise keys and values from different heroes
                                            // would be paired together.
                                            int entryIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                List<Rarity> mapKeys = mapKeyLists.get(entryIndex);
                                                List<Integer> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    hero.skills.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (HeroData hero : valueLists.get(0)) {
                                                hero.items = new EnumMap<>(StarLevel.class);
                                                mapSizes.add(GameHelper.readSize(stream));
                                            }
                                            List<List<StarLevel>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    int ordinal = GameHelper.readInt(stream);
                                                    // Out-of-range star ordinals fall back to
                                                    // StarLevel.ONE, so they overwrite any real ONE
                                                    // entry for the same hero.
                                                    StarLevel star = ordinal < 0 || ordinal >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[ordinal];
                                                    mapKeyLists.get(keyIndex).add(star);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<EquippedItemDataMessage>> mapValueLists = new ArrayList<>();
                                            // The equipped-item values sit in their own nested
                                            // scope, and only their itemType column is read. The
                                            // flattened order is heroes in list order, then each
                                            // hero's items in the order their keys were read.
                                            stream.beginNested();
                                            int valueIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    EquippedItemDataMessage item = new EquippedItemDataMessage();
                                                    mapValueLists.get(valueIndex).add(item);
                                                }
                                                valueIndex++;
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1: {
                                                        // listIndex moves forward once per hero, matching
                                                        // how mapValueLists was filled, so each item list is
                                                        // paired with its own hero.
                                                        int listIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (EquippedItemDataMessage item : mapValueLists.get(listIndex)) {
                                                                int ordinal = GameHelper.readInt(stream);
                                                                item.type = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                                            }
                                                            listIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // This exitNested closes the scope opened for the
                                            // equipped-item values. The puts after it read no
                                            // bytes.
                                            stream.endNested();
                                            int entryIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                List<StarLevel> mapKeys = mapKeyLists.get(entryIndex);
                                                List<EquippedItemDataMessage> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    hero.items.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (HeroData hero : valueLists.get(0)) {
                                                // battleData uses the same per-hero flattened
                                                // layout: counts for all heroes, then all BattleMode
                                                // keys, then the HeroBattleData values inside a
                                                // nested scope.
                                                hero.modePersistentData = new EnumMap<>(BattleMode.class);
                                                mapSizes.add(GameHelper.readSize(stream));
                                            }
                                            List<List<BattleMode>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    int ordinal = GameHelper.readInt(stream);
                                                    // Out-of-range mode ordinals become
                                                    // BattleMode.DEFAULT and collapse into one entry per
                                                    // hero.
                                                    BattleMode mode = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                                    mapKeyLists.get(keyIndex).add(mode);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<Badge>> mapValueLists = new ArrayList<>();
                                            stream.beginNested();
                                            int valueIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    Badge data = new Badge();
                                                    mapValueLists.get(valueIndex).add(data);
                                                }
                                                valueIndex++;
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1: {
                                                        int listIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(listIndex)) {
                                                                data.health = GameHelper.readInt(stream);
                                                            }
                                                            listIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1: {
                                                        int listIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(listIndex)) {
                                                                data.energy = GameHelper.readInt(stream);
                                                            }
                                                            listIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1: {
                                                        // Effects are flattened across two levels. First
                                                        // comes one count per HeroBattleData, visiting
                                                        // heroes in list order and each hero's entries in
                                                        // order. Then all effect keys, then all effect
                                                        // strings. For example, a hero with entries holding
                                                        // 1 and 0 effects and a second hero with one entry
                                                        // holding 2 give counts 1, 0, 2, then 3 EffectType
                                                        // ordinals, then 3 strings.
                                                        List<Integer> effectSizes = new ArrayList<>();
                                                        int listIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(listIndex)) {
                                                                data.extras = new EnumMap<>(EffectType.class);
                                                                effectSizes.add(GameHelper.readSize(stream));
                                                            }
                                                            listIndex++;
                                                        }
                                                        List<List<EffectType>> effectKeyLists = new ArrayList<>();
                                                        // effectKeyIndex runs across every battle entry of
                                                        // every hero, while keyHeroIndex picks the hero's
                                                        // list in mapValueLists. The two indexes must move
                                                        // in step with the loops that filled effectSizes.
                                                        int effectKeyIndex = 0;
                                                        int keyHeroIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(keyHeroIndex)) {
                                                                effectKeyLists.add(new ArrayList<>());
                                                                int effectCount = effectSizes.get(effectKeyIndex);
                                                                for (int index = 0; index < effectCount; index++) {
                                                                    int ordinal = GameHelper.readInt(stream);
                                                                    // Out-of-range effect ordinals become
                                                                    // EffectType.DEFAULT. The later string wins when
                                                                    // keys collapse.
                                                                    EffectType effect = ordinal < 0 || ordinal >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[ordinal];
                                                                    effectKeyLists.get(effectKeyIndex).add(effect);
                                                                }
                                                                effectKeyIndex++;
                                                            }
                                                            keyHeroIndex++;
                                                        }
                                                        List<List<String>> effectValueLists = new ArrayList<>();
                                                        int effectValueIndex = 0;
                                                        int valueHeroIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(valueHeroIndex)) {
                                                                effectValueLists.add(new ArrayList<>());
                                                                int effectCount = effectSizes.get(effectValueIndex);
                                                                for (int index = 0; index < effectCount; index++) {
                                                                    String value = GameHelper.readString(stream);
                                                                    effectValueLists.get(effectValueIndex).add(value);
                                                                }
                                                                effectValueIndex++;
                                                            }
                                                            valueHeroIndex++;
                                                        }
                                                        int effectEntryIndex = 0;
                                                        int entryHeroIndex = 0;
                                                        for (HeroData hero : valueLists.get(0)) {
                                                            for (Badge data : mapValueLists.get(entryHeroIndex)) {
                                                                List<EffectType> effectKeys = effectKeyLists.get(effectEntryIndex);
                                                                List<String> effectValues = effectValueLists.get(effectEntryIndex);
                                                                int effectCount = effectSizes.get(effectEntryIndex);
                                                                for (int index = 0; index < effectCount; index++) {
                                                                    data.extras.put(effectKeys.get(index), effectValues.get(index));
                                                                }
                                                                effectEntryIndex++;
                                                            }
                                                            entryHeroIndex++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // This closes the scope opened for the HeroBattleData
                                            // values. The scope around the whole heroes map stays
                                            // open until the exitNested after all hero columns.
                                            stream.endNested();
                                            int entryIndex = 0;
                                            for (HeroData hero : valueLists.get(0)) {
                                                List<BattleMode> mapKeys = mapKeyLists.get(entryIndex);
                                                List<Badge> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    hero.modePersistentData.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // This closes the scope opened before the HeroData values. The
                                // hero map itself is filled after it from the keys read outside
                                // that scope.
                                stream.endNested();
                                List<CharacterType> keys = keyLists.get(0);
                                List<HeroData> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.itemsByType.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.countsByKind = new EnumMap<>(ItemType.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<ItemType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    // Out-of-range item ordinals become ItemType.DEFAULT. Several
                                    // such keys collapse into one entry, and the later count wins.
                                    ItemType key = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<ItemType> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.countsByKind.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.details = new EnumMap<>(BattleType.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<BattleType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BattleType key = ordinal < 0 || ordinal >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<LineupMessage>> valueLists = new ArrayList<>();
                                stream.beginNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    LineupMessage lineup = new LineupMessage();
                                    valueLists.get(0).add(lineup);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            // Unlike map columns, each lineup's list is written as
                                            // its own count followed by its ordinals, before the
                                            // next lineup starts. For example, lineups of 2 and 1
                                            // heroes give 2, a, b, 1, c.
                                            for (LineupMessage lineup : valueLists.get(0)) {
                                                int heroCount = GameHelper.readSize(stream);
                                                lineup.heroes = new ArrayList<>(heroCount);
                                                for (int index = 0; index < heroCount; index++) {
                                                    int ordinal = GameHelper.readInt(stream);
                                                    // Out-of-range ordinals become CharacterType.DEFAULT
                                                    // inside the list. Unlike in a map, list entries
                                                    // never collapse, so the list keeps its full count.
                                                    CharacterType character = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                                    lineup.heroes.add(character);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (LineupMessage lineup : valueLists.get(0)) {
                                                int heroCount = GameHelper.readSize(stream);
                                                lineup.mercenaries = new ArrayList<>(heroCount);
                                                for (int index = 0; index < heroCount; index++) {
                                                    int ordinal = GameHelper.readInt(stream);
                                                    CharacterType character = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                                    lineup.mercenaries.add(character);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.endNested();
                                List<BattleType> keys = keyLists.get(0);
                                List<LineupMessage> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.details.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.quantities = new EnumMap<>(ResourceType.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<ResourceType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    ResourceType key = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<ResourceType> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.quantities.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.counterLongsByKind = new EnumMap<>(ResourceType.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<ResourceType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    ResourceType key = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Long>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Long value = GameHelper.readLong((InputStream) stream);
                                    valueLists.get(0).add(value);
                                }
                                List<ResourceType> keys = keyLists.get(0);
                                List<Long> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.counterLongsByKind.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.counters2 = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.counters2.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.countsByName2 = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.countsByName2.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.badges = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.badges.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.cooldowns = new EnumMap<>(AttackType.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<AttackType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    AttackType key = ordinal < 0 || ordinal >= AttackType.getCachedValues().length ? AttackType.DEFAULT : AttackType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Long>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Long value = GameHelper.readLong((InputStream) stream);
                                    valueLists.get(0).add(value);
                                }
                                List<AttackType> keys = keyLists.get(0);
                                List<Long> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.cooldowns.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.slotsByKind = new EnumMap<>(MerchantType.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<MerchantType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    // Out-of-range merchant ordinals become MerchantType.DEFAULT.
                                    // The later MerchantData wins when keys collapse, but every
                                    // merchant's columns are still read.
                                    MerchantType key = ordinal < 0 || ordinal >= MerchantType.getValues().length ? MerchantType.DEFAULT : MerchantType.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<MerchantData>> valueLists = new ArrayList<>();
                                stream.beginNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    MerchantData merchant = new MerchantData();
                                    valueLists.get(0).add(merchant);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                merchant.nextAutoRefresh = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            // This nested scope holds all merchant items. First
                                            // comes one item count per merchant, in list order.
                                            // Each later column then covers every item of every
                                            // merchant, merchant by merchant. For example,
                                            // merchants with 2 and 3 items give counts 2, 3, then
                                            // 5 values per column.
                                            stream.beginNested();
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                int itemCount = GameHelper.readSize(stream);
                                                merchant.inventory = new ArrayList<>(itemCount);
                                                for (int index = 0; index < itemCount; index++) {
                                                    MerchantItemData item = new MerchantItemData();
                                                    merchant.inventory.add(item);
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.inventory) {
                                                                int ordinal = GameHelper.readInt(stream);
                                                                item.oldItem = ordinal < 0 || ordinal >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ordinal];
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.inventory) {
                                                                item.oldQuantity = GameHelper.readInt(stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.inventory) {
                                                                int ordinal = GameHelper.readInt(stream);
                                                                item.currency = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.inventory) {
                                                                item.cost = GameHelper.readInt(stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.inventory) {
                                                                item.purchased = GameHelper.readBool(stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        // Every item gets a fresh RewardDrop before any
                                                        // reward column is read. This keeps item.reward
                                                        // non-null for the columns below and leaves the
                                                        // reward fields at their initial values when a
                                                        // column is absent.
                                                        stream.beginNested();
                                                        for (MerchantData merchant : valueLists.get(0)) {
                                                            for (MerchantItemData item : merchant.inventory) {
                                                                item.item = new RewardDrop();
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MerchantData merchant : valueLists.get(0)) {
                                                                        for (MerchantItemData item : merchant.inventory) {
                                                                            int ordinal = GameHelper.readInt(stream);
                                                                            item.item.itemType = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MerchantData merchant : valueLists.get(0)) {
                                                                        for (MerchantItemData item : merchant.inventory) {
                                                                            int ordinal = GameHelper.readInt(stream);
                                                                            item.item.resourceType = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MerchantData merchant : valueLists.get(0)) {
                                                                        for (MerchantItemData item : merchant.inventory) {
                                                                            item.item.quantity = GameHelper.readInt(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MerchantData merchant : valueLists.get(0)) {
                                                                        for (MerchantItemData item : merchant.inventory) {
                                                                            item.item.wasHeroDrop = GameHelper.readBool(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the reward scope opened above. The item
                                                        // scope stays open until the next exitNested.
                                                        stream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the item scope opened before the item counts.
                                            // The merchant columns that follow belong to the scope
                                            // around the merchant values.
                                            stream.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                merchant.staminaMemory = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                merchant.expiration = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                merchant.cooldownEnd = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (MerchantData merchant : valueLists.get(0)) {
                                                merchant.permUnlocked = GameHelper.readBool(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the scope opened before the MerchantData values. The
                                // merchants map is filled after it from the keys read outside.
                                stream.endNested();
                                List<MerchantType> keys = keyLists.get(0);
                                List<MerchantData> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.slotsByKind.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                // The level count is read inside the nested scope, and every level
                                // is created before the columns are read. Absent columns leave
                                // that field at its initial value for all levels.
                                stream.beginNested();
                                int levelCount = GameHelper.readSize(stream);
                                this.extraState.records = new ArrayList<>(levelCount);
                                for (int index = 0; index < levelCount; index++) {
                                    CampaignLevelStatus status = new CampaignLevelStatus();
                                    this.extraState.records.add(status);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.records) {
                                                status.chapter = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.records) {
                                                status.level = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.records) {
                                                status.stars = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.records) {
                                                status.totalWins = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.records) {
                                                status.winsAtCurrentStars = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.records) {
                                                status.lastWinTime = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (CampaignLevelStatus status : this.extraState.records) {
                                                int ordinal = GameHelper.readInt(stream);
                                                status.campaignType = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.endNested();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.count = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.entriesById = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<Long>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Long key = GameHelper.readLong((InputStream) stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<GlobalMailMessagePerUserData1Message>> valueLists = new ArrayList<>();
                                stream.beginNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    GlobalMailMessagePerUserData1Message ignoredItem = new GlobalMailMessagePerUserData1Message();
                                    valueLists.get(0).add(ignoredItem);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (GlobalMailMessagePerUserData1Message ignoredItem : valueLists.get(0)) {
                                                ignoredItem.opened = GameHelper.readBool(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (GlobalMailMessagePerUserData1Message ignoredItem : valueLists.get(0)) {
                                                ignoredItem.attachmentsClaimed = GameHelper.readBool(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.endNested();
                                List<Long> keys = keyLists.get(0);
                                List<GlobalMailMessagePerUserData1Message> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.entriesById.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.intsByInt = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Integer> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.intsByInt.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.longsByInt = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Long>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Long value = GameHelper.readLong((InputStream) stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Integer> keys = keyLists.get(0);
                                List<Long> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.longsByInt.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.heroStoneCounts = new EnumMap<>(CharacterType.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<CharacterType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    CharacterType key = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<CharacterType> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.heroStoneCounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.durationsByKind = new EnumMap<>(DurationKind.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<DurationKind>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    DurationKind key = ordinal < 0 || ordinal >= DurationKind.getCachedValues().length ? DurationKind.DEFAULT : DurationKind.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Long>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Long value = GameHelper.readLong((InputStream) stream);
                                    valueLists.get(0).add(value);
                                }
                                List<DurationKind> keys = keyLists.get(0);
                                List<Long> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.durationsByKind.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.level = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readSize(stream);
                                this.extraState.pendingIds = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    Long id = GameHelper.readLong((InputStream) stream);
                                    this.extraState.pendingIds.add(id);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.aBGroups = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.aBGroups.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.claimStatesById = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<PlayerRewardClaimState>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    // Out-of-range claim-state ordinals fall back to
                                    // PlayerRewardClaimState.UNCLAIMABLE_TODAY rather than a
                                    // DEFAULT constant.
                                    PlayerRewardClaimState value = ordinal < 0 || ordinal >= PlayerRewardClaimState.getValues().length ? PlayerRewardClaimState.UNCLAIMABLE_TODAY : PlayerRewardClaimState.getValues()[ordinal];
                                    valueLists.get(0).add(value);
                                }
                                List<Integer> keys = keyLists.get(0);
                                List<PlayerRewardClaimState> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.claimStatesById.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readSize(stream);
                                this.extraState.codes = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    this.extraState.codes.add(value);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.sequence = GameHelper.readLong((InputStream) stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readSize(stream);
                                this.extraState.stringList = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    String value = GameHelper.readString(stream);
                                    this.extraState.stringList.add(value);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.intCounts = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Integer> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.intCounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readSize(stream);
                                this.extraState.extraIds = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    Long id = GameHelper.readLong((InputStream) stream);
                                    this.extraState.extraIds.add(id);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.floatsByRarity = new EnumMap<>(ItemType.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<ItemType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    ItemType key = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Float>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Float value = GameHelper.readFloat(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<ItemType> keys = keyLists.get(0);
                                List<Float> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.floatsByRarity.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.boolsByKind = new EnumMap<>(NavigationTarget.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<NavigationTarget>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    NavigationTarget key = ordinal < 0 || ordinal >= NavigationTarget.getValues().length ? NavigationTarget.DEFAULT : NavigationTarget.getValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Boolean>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Boolean value = GameHelper.readBool(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<NavigationTarget> keys = keyLists.get(0);
                                List<Boolean> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.boolsByKind.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.flagged = GameHelper.readBool(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readSize(stream);
                                this.extraState.ids = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    Long id = GameHelper.readLong((InputStream) stream);
                                    this.extraState.ids.add(id);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readSize(stream);
                                this.extraState.labels = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    String name = GameHelper.readString(stream);
                                    this.extraState.labels.add(name);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.completedEvents = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<Long>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Long key = GameHelper.readLong((InputStream) stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Long> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.completedEvents.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.counterAmounts = new EnumMap<>(LootSource.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<LootSource>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    LootSource key = ordinal < 0 || ordinal >= LootSource.getCachedValues().length ? LootSource.DEFAULT : LootSource.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Long>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Long value = GameHelper.readLong((InputStream) stream);
                                    valueLists.get(0).add(value);
                                }
                                List<LootSource> keys = keyLists.get(0);
                                List<Long> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.counterAmounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.intsById2 = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<Long>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Long key = GameHelper.readLong((InputStream) stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Long> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.intsById2.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.combatAutoSettings = new EnumMap<>(BattleType.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<BattleType>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BattleType key = ordinal < 0 || ordinal >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<BattleType> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.combatAutoSettings.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.intsByName2 = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<String>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    String key = GameHelper.readString(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Integer>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Integer value = GameHelper.readInt(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<String> keys = keyLists.get(0);
                                List<Integer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.intsByName2.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                // A false from readExtraStateExtension ends this read with false,
                                // the same as a case 2 status.
                                if (!readRanks(stream)) {
                                    return false;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.title = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                int count = GameHelper.readSize(stream);
                                this.extraState.categoryList = new ArrayList<>(count);
                                for (int index = 0; index < count; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    ItemType item = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                    this.extraState.categoryList.add(item);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                // A false from readExtraStateSupplement ends this read with false,
                                // the same as a case 2 status.
                                if (!readSeasonInfo(stream)) {
                                    return false;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.updatedAt = GameHelper.readLong((InputStream) stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.battleCounts = new EnumMap<>(BattleMode.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<BattleMode>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<BattleCountsData>> valueLists = new ArrayList<>();
                                // BattleCountsData values are created before their columns are
                                // read, so absent columns leave count, limit and resetTime at
                                // their initial values for every entry.
                                stream.beginNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    BattleCountsData counts = new BattleCountsData();
                                    valueLists.get(0).add(counts);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (BattleCountsData counts : valueLists.get(0)) {
                                                counts.totalBattles = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (BattleCountsData counts : valueLists.get(0)) {
                                                counts.battlesWon = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (BattleCountsData counts : valueLists.get(0)) {
                                                counts.kills = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.endNested();
                                List<BattleMode> keys = keyLists.get(0);
                                List<BattleCountsData> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.battleCounts.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.adaptiveDifficulties = new EnumMap<>(BattleMode.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<BattleMode>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<AdaptiveDifficultyContainer>> valueLists = new ArrayList<>();
                                stream.beginNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    AdaptiveDifficultyContainer difficulty = new AdaptiveDifficultyContainer();
                                    valueLists.get(0).add(difficulty);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (AdaptiveDifficultyContainer difficulty : valueLists.get(0)) {
                                                difficulty.level = GameHelper.readInt(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (AdaptiveDifficultyContainer difficulty : valueLists.get(0)) {
                                                // Each container's history is written as its own
                                                // count followed by its ints, before the next
                                                // container starts. For example, histories of 2 and
                                                // 0 values give 2, x, y, 0.
                                                int historyCount = GameHelper.readSize(stream);
                                                difficulty.previousResults = new ArrayList<>(historyCount);
                                                for (int index = 0; index < historyCount; index++) {
                                                    Integer value = GameHelper.readInt(stream);
                                                    difficulty.previousResults.add(value);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.endNested();
                                List<BattleMode> keys = keyLists.get(0);
                                List<AdaptiveDifficultyContainer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.adaptiveDifficulties.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.effectsByKind = new EnumMap<>(BadgeKind.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<BadgeKind>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BadgeKind key = ordinal < 0 || ordinal >= BadgeKind.getCachedValues().length ? BadgeKind.DEFAULT : BadgeKind.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<TimeReliableMemoryData>> valueLists = new ArrayList<>();
                                // Badge values are created before their columns are read. A
                                // missing progress or earnedTime column leaves that field at its
                                // initial value.
                                stream.beginNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    TimeReliableMemoryData badge = new TimeReliableMemoryData();
                                    valueLists.get(0).add(badge);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (TimeReliableMemoryData badge : valueLists.get(0)) {
                                                badge.memoryValue = GameHelper.readFloat(stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            for (TimeReliableMemoryData badge : valueLists.get(0)) {
                                                badge.lastUpdated = GameHelper.readLong((InputStream) stream);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.endNested();
                                List<BadgeKind> keys = keyLists.get(0);
                                List<TimeReliableMemoryData> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.effectsByKind.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.description = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.entriesByKind = new EnumMap<>(BattleMode.class);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<BattleMode>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    int ordinal = GameHelper.readInt(stream);
                                    BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                    keyLists.get(0).add(key);
                                }
                                List<List<MercenaryContainer>> valueLists = new ArrayList<>();
                                stream.beginNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    MercenaryContainer container = new MercenaryContainer();
                                    valueLists.get(0).add(container);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1:
                                            // Mercenary counts come one per container inside this
                                            // nested scope. Every later column covers all
                                            // mercenaries of all containers, container by
                                            // container.
                                            stream.beginNested();
                                            for (MercenaryContainer container : valueLists.get(0)) {
                                                int mercenaryCount = GameHelper.readSize(stream);
                                                container.mercenaries = new ArrayList<>(mercenaryCount);
                                                for (int index = 0; index < mercenaryCount; index++) {
                                                    MercenaryHeroData mercenary = new MercenaryHeroData();
                                                    container.mercenaries.add(mercenary);
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        // Each mercenary gets a fresh HeroData before its
                                                        // columns are read. Absent hero columns therefore
                                                        // leave defaults rather than null fields.
                                                        stream.beginNested();
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.heroData = new HeroData();
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            int ordinal = GameHelper.readInt(stream);
                                                                            mercenary.heroData.type = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            int ordinal = GameHelper.readInt(stream);
                                                                            mercenary.heroData.skin = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            int ordinal = GameHelper.readInt(stream);
                                                                            mercenary.heroData.rarity = ordinal < 0 || ordinal >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ordinal];
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.heroData.level = GameHelper.readInt(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.heroData.eXP = GameHelper.readInt(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.heroData.stars = GameHelper.readInt(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.heroData.isLegendary = GameHelper.readBool(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.heroData.isMercenary = GameHelper.readBool(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1:
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.heroData.heroNum = GameHelper.readInt(stream);
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1: {
                                                                    // These per-hero maps are flattened across all
                                                                    // mercenaries of all containers. Counts come first,
                                                                    // then all keys, then all values. A single running
                                                                    // index covers all of them, instead of one index per
                                                                    // container.
                                                                    List<Integer> mapSizes = new ArrayList<>();
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.heroData.skills = new EnumMap<>(Rarity.class);
                                                                            mapSizes.add(GameHelper.readSize(stream));
                                                                        }
                                                                    }
                                                                    List<List<Rarity>> mapKeyLists = new ArrayList<>();
                                                                    int keyIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapKeyLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(keyIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                int ordinal = GameHelper.readInt(stream);
                                                                                Rarity ability = ordinal < 0 || ordinal >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[ordinal];
                                                                                mapKeyLists.get(keyIndex).add(ability);
                                                                            }
                                                                            keyIndex++;
                                                                        }
                                                                    }
                                                                    List<List<Integer>> mapValueLists = new ArrayList<>();
                                                                    int valueIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapValueLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(valueIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                Integer value = GameHelper.readInt(stream);
                                                                                mapValueLists.get(valueIndex).add(value);
                                                                            }
                                                                            valueIndex++;
                                                                        }
                                                                    }
                                                                    int entryIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            List<Rarity> mapKeys = mapKeyLists.get(entryIndex);
                                                                            List<Integer> mapValues = mapValueLists.get(entryIndex);
                                                                            int mapCount = mapSizes.get(entryIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                mercenary.heroData.skills.put(mapKeys.get(index), mapValues.get(index));
                                                                            }
                                                                            entryIndex++;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1: {
                                                                    List<Integer> mapSizes = new ArrayList<>();
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.heroData.items = new EnumMap<>(StarLevel.class);
                                                                            mapSizes.add(GameHelper.readSize(stream));
                                                                        }
                                                                    }
                                                                    List<List<StarLevel>> mapKeyLists = new ArrayList<>();
                                                                    int keyIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapKeyLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(keyIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                int ordinal = GameHelper.readInt(stream);
                                                                                StarLevel star = ordinal < 0 || ordinal >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[ordinal];
                                                                                mapKeyLists.get(keyIndex).add(star);
                                                                            }
                                                                            keyIndex++;
                                                                        }
                                                                    }
                                                                    List<List<EquippedItemDataMessage>> mapValueLists = new ArrayList<>();
                                                                    stream.beginNested();
                                                                    int valueIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapValueLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(valueIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                EquippedItemDataMessage item = new EquippedItemDataMessage();
                                                                                mapValueLists.get(valueIndex).add(item);
                                                                            }
                                                                            valueIndex++;
                                                                        }
                                                                    }
                                                                    if (stream.available() != 0) {
                                                                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                            case 1: {
                                                                                // listIndex counts mercenaries across all
                                                                                // containers, matching the order in which
                                                                                // mapValueLists was filled above.
                                                                                int listIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (EquippedItemDataMessage item : mapValueLists.get(listIndex)) {
                                                                                            int ordinal = GameHelper.readInt(stream);
                                                                                            item.type = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                                                                        }
                                                                                        listIndex++;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    stream.endNested();
                                                                    int entryIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            List<StarLevel> mapKeys = mapKeyLists.get(entryIndex);
                                                                            List<EquippedItemDataMessage> mapValues = mapValueLists.get(entryIndex);
                                                                            int mapCount = mapSizes.get(entryIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                mercenary.heroData.items.put(mapKeys.get(index), mapValues.get(index));
                                                                            }
                                                                            entryIndex++;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (stream.available() != 0) {
                                                            switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                case 1: {
                                                                    List<Integer> mapSizes = new ArrayList<>();
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mercenary.heroData.modePersistentData = new EnumMap<>(BattleMode.class);
                                                                            mapSizes.add(GameHelper.readSize(stream));
                                                                        }
                                                                    }
                                                                    List<List<BattleMode>> mapKeyLists = new ArrayList<>();
                                                                    int keyIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapKeyLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(keyIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                int ordinal = GameHelper.readInt(stream);
                                                                                BattleMode mode = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                                                                mapKeyLists.get(keyIndex).add(mode);
                                                                            }
                                                                            keyIndex++;
                                                                        }
                                                                    }
                                                                    List<List<Badge>> mapValueLists = new ArrayList<>();
                                                                    stream.beginNested();
                                                                    int valueIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            mapValueLists.add(new ArrayList<>());
                                                                            int mapCount = mapSizes.get(valueIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                Badge data = new Badge();
                                                                                mapValueLists.get(valueIndex).add(data);
                                                                            }
                                                                            valueIndex++;
                                                                        }
                                                                    }
                                                                    if (stream.available() != 0) {
                                                                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                            case 1: {
                                                                                int listIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(listIndex)) {
                                                                                            data.health = GameHelper.readInt(stream);
                                                                                        }
                                                                                        listIndex++;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if (stream.available() != 0) {
                                                                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                            case 1: {
                                                                                int listIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(listIndex)) {
                                                                                            data.energy = GameHelper.readInt(stream);
                                                                                        }
                                                                                        listIndex++;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    if (stream.available() != 0) {
                                                                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                                            case 1: {
                                                                                // Effects here are flattened over containers,
                                                                                // mercenaries and battle entries, in that nesting
                                                                                // order. effectSizes and the key and value lists
                                                                                // share one running index across all of them.
                                                                                List<Integer> effectSizes = new ArrayList<>();
                                                                                int listIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(listIndex)) {
                                                                                            data.extras = new EnumMap<>(EffectType.class);
                                                                                            effectSizes.add(GameHelper.readSize(stream));
                                                                                        }
                                                                                        listIndex++;
                                                                                    }
                                                                                }
                                                                                List<List<EffectType>> effectKeyLists = new ArrayList<>();
                                                                                int effectKeyIndex = 0;
                                                                                int keyListIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(keyListIndex)) {
                                                                                            effectKeyLists.add(new ArrayList<>());
                                                                                            int effectCount = effectSizes.get(effectKeyIndex);
                                                                                            for (int index = 0; index < effectCount; index++) {
                                                                                                int ordinal = GameHelper.readInt(stream);
                                                                                                EffectType effect = ordinal < 0 || ordinal >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[ordinal];
                                                                                                effectKeyLists.get(effectKeyIndex).add(effect);
                                                                                            }
                                                                                            effectKeyIndex++;
                                                                                        }
                                                                                        keyListIndex++;
                                                                                    }
                                                                                }
                                                                                List<List<String>> effectValueLists = new ArrayList<>();
                                                                                int effectValueIndex = 0;
                                                                                int valueListIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(valueListIndex)) {
                                                                                            effectValueLists.add(new ArrayList<>());
                                                                                            int effectCount = effectSizes.get(effectValueIndex);
                                                                                            for (int index = 0; index < effectCount; index++) {
                                                                                                String value = GameHelper.readString(stream);
                                                                                                effectValueLists.get(effectValueIndex).add(value);
                                                                                            }
                                                                                            effectValueIndex++;
                                                                                        }
                                                                                        valueListIndex++;
                                                                                    }
                                                                                }
                                                                                int effectEntryIndex = 0;
                                                                                int entryListIndex = 0;
                                                                                for (MercenaryContainer container : valueLists.get(0)) {
                                                                                    for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                                        for (Badge data : mapValueLists.get(entryListIndex)) {
                                                                                            List<EffectType> effectKeys = effectKeyLists.get(effectEntryIndex);
                                                                                            List<String> effectValues = effectValueLists.get(effectEntryIndex);
                                                                                            int effectCount = effectSizes.get(effectEntryIndex);
                                                                                            for (int index = 0; index < effectCount; index++) {
                                                                                                data.extras.put(effectKeys.get(index), effectValues.get(index));
                                                                                            }
                                                                                            effectEntryIndex++;
                                                                                        }
                                                                                        entryListIndex++;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2:
                                                                                return false;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    stream.endNested();
                                                                    int entryIndex = 0;
                                                                    for (MercenaryContainer container : valueLists.get(0)) {
                                                                        for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                            List<BattleMode> mapKeys = mapKeyLists.get(entryIndex);
                                                                            List<Badge> mapValues = mapValueLists.get(entryIndex);
                                                                            int mapCount = mapSizes.get(entryIndex);
                                                                            for (int index = 0; index < mapCount; index++) {
                                                                                mercenary.heroData.modePersistentData.put(mapKeys.get(index), mapValues.get(index));
                                                                            }
                                                                            entryIndex++;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the scope opened for the mercenary HeroData
                                                        // columns. The mercenary columns after it belong to
                                                        // the surrounding mercenary scope.
                                                        stream.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.ownerID = GameHelper.readLong((InputStream) stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.ownerName = GameHelper.readString(stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.postTime = GameHelper.readLong((InputStream) stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1: {
                                                        // modeTimes uses the flattened layout across all
                                                        // mercenaries: one count each, then all BattleMode
                                                        // keys, then all long values.
                                                        List<Integer> mapSizes = new ArrayList<>();
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.hireTimes = new EnumMap<>(BattleMode.class);
                                                                mapSizes.add(GameHelper.readSize(stream));
                                                            }
                                                        }
                                                        List<List<BattleMode>> mapKeyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mapKeyLists.add(new ArrayList<>());
                                                                int mapCount = mapSizes.get(keyIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    int ordinal = GameHelper.readInt(stream);
                                                                    BattleMode mode = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                                                    mapKeyLists.get(keyIndex).add(mode);
                                                                }
                                                                keyIndex++;
                                                            }
                                                        }
                                                        List<List<Long>> mapValueLists = new ArrayList<>();
                                                        int valueIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mapValueLists.add(new ArrayList<>());
                                                                int mapCount = mapSizes.get(valueIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    Long value = GameHelper.readLong((InputStream) stream);
                                                                    mapValueLists.get(valueIndex).add(value);
                                                                }
                                                                valueIndex++;
                                                            }
                                                        }
                                                        int entryIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                List<BattleMode> mapKeys = mapKeyLists.get(entryIndex);
                                                                List<Long> mapValues = mapValueLists.get(entryIndex);
                                                                int mapCount = mapSizes.get(entryIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    mercenary.hireTimes.put(mapKeys.get(index), mapValues.get(index));
                                                                }
                                                                entryIndex++;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1: {
                                                        List<Integer> mapSizes = new ArrayList<>();
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.costs = new EnumMap<>(BattleMode.class);
                                                                mapSizes.add(GameHelper.readSize(stream));
                                                            }
                                                        }
                                                        List<List<BattleMode>> mapKeyLists = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mapKeyLists.add(new ArrayList<>());
                                                                int mapCount = mapSizes.get(keyIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    int ordinal = GameHelper.readInt(stream);
                                                                    BattleMode mode = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                                                    mapKeyLists.get(keyIndex).add(mode);
                                                                }
                                                                keyIndex++;
                                                            }
                                                        }
                                                        List<List<Integer>> mapValueLists = new ArrayList<>();
                                                        int valueIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mapValueLists.add(new ArrayList<>());
                                                                int mapCount = mapSizes.get(valueIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    Integer value = GameHelper.readInt(stream);
                                                                    mapValueLists.get(valueIndex).add(value);
                                                                }
                                                                valueIndex++;
                                                            }
                                                        }
                                                        int entryIndex = 0;
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                List<BattleMode> mapKeys = mapKeyLists.get(entryIndex);
                                                                List<Integer> mapValues = mapValueLists.get(entryIndex);
                                                                int mapCount = mapSizes.get(entryIndex);
                                                                for (int index = 0; index < mapCount; index++) {
                                                                    mercenary.costs.put(mapKeys.get(index), mapValues.get(index));
                                                                }
                                                                entryIndex++;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.garrisonID = GameHelper.readLong((InputStream) stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (stream.available() != 0) {
                                                switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                                    case 1:
                                                        for (MercenaryContainer container : valueLists.get(0)) {
                                                            for (MercenaryHeroData mercenary : container.mercenaries) {
                                                                mercenary.garrisonIndex = GameHelper.readInt(stream);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the mercenary scope opened before the
                                            // per-container counts.
                                            stream.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the scope opened before the MercenaryContainer values.
                                // The mercenaries map is filled after it.
                                stream.endNested();
                                List<BattleMode> keys = keyLists.get(0);
                                List<MercenaryContainer> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.entriesByKind.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.expiresAt = GameHelper.readLong((InputStream) stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    new HashMap<>(0);
                    // This field is read to advance the stream; the resulting map is not stored.
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(32, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                Map<Integer, AspectJFix> map = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<AspectJFix>> valueLists = new ArrayList<>();
                                stream.beginNested();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    AspectJFix entry = new AspectJFix();
                                    valueLists.get(0).add(entry);
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1: {
                                            // Each entry holds four string-to-string maps:
                                            // properties, attributes, labels and metadata. Each
                                            // map is flattened across all entries, with counts
                                            // first, then keys, then values. All four must be read
                                            // in full so the fields after this one start at the
                                            // right position.
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                entry.fixes0 = new HashMap<>(0);
                                                mapSizes.add(GameHelper.readSize(stream));
                                            }
                                            List<List<String>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapKey = GameHelper.readString(stream);
                                                    mapKeyLists.get(keyIndex).add(mapKey);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<String>> mapValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapValue = GameHelper.readString(stream);
                                                    mapValueLists.get(valueIndex).add(mapValue);
                                                }
                                                valueIndex++;
                                            }
                                            int entryIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                List<String> mapKeys = mapKeyLists.get(entryIndex);
                                                List<String> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    entry.fixes0.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                entry.fixes1 = new HashMap<>(0);
                                                mapSizes.add(GameHelper.readSize(stream));
                                            }
                                            List<List<String>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapKey = GameHelper.readString(stream);
                                                    mapKeyLists.get(keyIndex).add(mapKey);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<String>> mapValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapValue = GameHelper.readString(stream);
                                                    mapValueLists.get(valueIndex).add(mapValue);
                                                }
                                                valueIndex++;
                                            }
                                            int entryIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                List<String> mapKeys = mapKeyLists.get(entryIndex);
                                                List<String> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    entry.fixes1.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                entry.fixes2 = new HashMap<>(0);
                                                mapSizes.add(GameHelper.readSize(stream));
                                            }
                                            List<List<String>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapKey = GameHelper.readString(stream);
                                                    mapKeyLists.get(keyIndex).add(mapKey);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<String>> mapValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapValue = GameHelper.readString(stream);
                                                    mapValueLists.get(valueIndex).add(mapValue);
                                                }
                                                valueIndex++;
                                            }
                                            int entryIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                List<String> mapKeys = mapKeyLists.get(entryIndex);
                                                List<String> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    entry.fixes2.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (stream.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                                        case 1: {
                                            List<Integer> mapSizes = new ArrayList<>();
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                entry.fixes3 = new HashMap<>(0);
                                                mapSizes.add(GameHelper.readSize(stream));
                                            }
                                            List<List<String>> mapKeyLists = new ArrayList<>();
                                            int keyIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapKeyLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(keyIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapKey = GameHelper.readString(stream);
                                                    mapKeyLists.get(keyIndex).add(mapKey);
                                                }
                                                keyIndex++;
                                            }
                                            List<List<String>> mapValueLists = new ArrayList<>();
                                            int valueIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                mapValueLists.add(new ArrayList<>());
                                                int mapCount = mapSizes.get(valueIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    String mapValue = GameHelper.readString(stream);
                                                    mapValueLists.get(valueIndex).add(mapValue);
                                                }
                                                valueIndex++;
                                            }
                                            int entryIndex = 0;
                                            for (AspectJFix entry : valueLists.get(0)) {
                                                List<String> mapKeys = mapKeyLists.get(entryIndex);
                                                List<String> mapValues = mapValueLists.get(entryIndex);
                                                int mapCount = mapSizes.get(entryIndex);
                                                for (int index = 0; index < mapCount; index++) {
                                                    entry.fixes3.put(mapKeys.get(index), mapValues.get(index));
                                                }
                                                entryIndex++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                stream.endNested();
                                List<Integer> keys = keyLists.get(0);
                                List<AspectJFix> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    map.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.ratio = GameHelper.readFloat(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.level2 = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.platform = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.startTime = GameHelper.readLong((InputStream) stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.endTime = GameHelper.readLong((InputStream) stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                List<Integer> sizes = new ArrayList<>();
                                this.extraState.flagsById = new HashMap<>(0);
                                sizes.add(GameHelper.readSize(stream));
                                List<List<Integer>> keyLists = new ArrayList<>();
                                keyLists.add(new ArrayList<>());
                                int keyCount = sizes.get(0);
                                for (int index = 0; index < keyCount; index++) {
                                    Integer key = GameHelper.readInt(stream);
                                    keyLists.get(0).add(key);
                                }
                                List<List<Boolean>> valueLists = new ArrayList<>();
                                valueLists.add(new ArrayList<>());
                                int valueCount = sizes.get(0);
                                for (int index = 0; index < valueCount; index++) {
                                    Boolean value = GameHelper.readBool(stream);
                                    valueLists.get(0).add(value);
                                }
                                List<Integer> keys = keyLists.get(0);
                                List<Boolean> values = valueLists.get(0);
                                int entryCount = sizes.get(0);
                                for (int index = 0; index < entryCount; index++) {
                                    this.extraState.flagsById.put(keys.get(index), values.get(index));
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1: {
                                int ordinal = GameHelper.readInt(stream);
                                // Out-of-range tier ordinals become ArenaTier.DEFAULT instead of
                                // throwing.
                                this.extraState.mode = ordinal < 0 || ordinal >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[ordinal];
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.rank = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.scale = GameHelper.readFloat(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (stream.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldType(16, stream) - 1]) {
                            case 1:
                                this.extraState.locale = GameHelper.readString(stream);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the scope opened on entering the extra state block.
                    stream.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Returns true both when every field was read and when the stream ran out partway. In the
        // second case the unread fields keep their initial values.
        return true;
    }

   // Reads the special events section; a tag of kind 2 aborts the read and returns false.
   private boolean readPayload(ByteSource input) throws IOException {
      if (input.available() != 0) {
         switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
         case 1:

            input.beginNested();

            data = new WalletData();

            if (input.available() != 0) {
               switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
               case 1:

                  input.beginNested();

                  data.signinRewards = new SigninRewards();

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                     case 1:

                        input.beginNested();

                        data.signinRewards.lastMonth = new SigninRewardMessage();

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              data.signinRewards.lastMonth.startTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              data.signinRewards.lastMonth.endTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              input.beginNested();

                              int count = GameHelper.readSize(input);

                              data.signinRewards.lastMonth.rewards = new ArrayList<>(count);
                              for (int i = 0; i < count; i++) {
                                 data.signinRewards.lastMonth.rewards.add(new RewardDrop());
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.lastMonth.rewards) {
                                       int index = GameHelper.readInt(input);

                                       if (0 <= index && index < ItemType.getValues().length) {
                                          value.itemType = ItemType.getValues()[index];
                                       } else {
                                          value.itemType = ItemType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.lastMonth.rewards) {
                                       int index = GameHelper.readInt(input);

                                       if (0 <= index && index < ResourceType.getValues().length) {
                                          value.resourceType = ResourceType.getValues()[index];
                                       } else {
                                          value.resourceType = ResourceType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.lastMonth.rewards) {
                                       value.quantity = GameHelper.readInt(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.lastMonth.rewards) {
                                       value.wasHeroDrop = GameHelper.readBool(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              input.endNested();

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              int index = GameHelper.readInt(input);

                              if (0 <= index && index < CharacterType.getCachedValues().length) {
                                 data.signinRewards.lastMonth.signinHero = CharacterType.getCachedValues()[index];
                              } else {
                                 data.signinRewards.lastMonth.signinHero = CharacterType.DEFAULT;
                              }

                              break;
                           case 2:
                              return false;
                           }
                        }

                        input.endNested();

                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                     case 1:

                        input.beginNested();

                        data.signinRewards.thisMonth = new SigninRewardMessage();

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              data.signinRewards.thisMonth.startTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              data.signinRewards.thisMonth.endTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              input.beginNested();

                              int count1 = GameHelper.readSize(input);

                              data.signinRewards.thisMonth.rewards = new ArrayList<>(count1);
                              for (int i = 0; i < count1; i++) {
                                 data.signinRewards.thisMonth.rewards.add(new RewardDrop());
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.thisMonth.rewards) {
                                       int index1 = GameHelper.readInt(input);

                                       if (0 <= index1 && index1 < ItemType.getValues().length) {
                                          value.itemType = ItemType.getValues()[index1];
                                       } else {
                                          value.itemType = ItemType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.thisMonth.rewards) {
                                       int index1 = GameHelper.readInt(input);

                                       if (0 <= index1 && index1 < ResourceType.getValues().length) {
                                          value.resourceType = ResourceType.getValues()[index1];
                                       } else {
                                          value.resourceType = ResourceType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.thisMonth.rewards) {
                                       value.quantity = GameHelper.readInt(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.thisMonth.rewards) {
                                       value.wasHeroDrop = GameHelper.readBool(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              input.endNested();

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              int index1 = GameHelper.readInt(input);

                              if (0 <= index1 && index1 < CharacterType.getCachedValues().length) {
                                 data.signinRewards.thisMonth.signinHero = CharacterType.getCachedValues()[index1];
                              } else {
                                 data.signinRewards.thisMonth.signinHero = CharacterType.DEFAULT;
                              }

                              break;
                           case 2:
                              return false;
                           }
                        }

                        input.endNested();

                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                     case 1:

                        input.beginNested();

                        data.signinRewards.nextMonth = new SigninRewardMessage();

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              data.signinRewards.nextMonth.startTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              data.signinRewards.nextMonth.endTime = GameHelper.readLong((InputStream)input);

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              input.beginNested();

                              int count2 = GameHelper.readSize(input);

                              data.signinRewards.nextMonth.rewards = new ArrayList<>(count2);
                              for (int i = 0; i < count2; i++) {
                                 data.signinRewards.nextMonth.rewards.add(new RewardDrop());
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.nextMonth.rewards) {
                                       int index2 = GameHelper.readInt(input);

                                       if (0 <= index2 && index2 < ItemType.getValues().length) {
                                          value.itemType = ItemType.getValues()[index2];
                                       } else {
                                          value.itemType = ItemType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.nextMonth.rewards) {
                                       int index2 = GameHelper.readInt(input);

                                       if (0 <= index2 && index2 < ResourceType.getValues().length) {
                                          value.resourceType = ResourceType.getValues()[index2];
                                       } else {
                                          value.resourceType = ResourceType.DEFAULT;
                                       }

                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.nextMonth.rewards) {
                                       value.quantity = GameHelper.readInt(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                                 case 1:

                                    for (RewardDrop value : data.signinRewards.nextMonth.rewards) {
                                       value.wasHeroDrop = GameHelper.readBool(input);
                                    }

                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              input.endNested();

                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                           case 1:

                              int index2 = GameHelper.readInt(input);

                              if (0 <= index2 && index2 < CharacterType.getCachedValues().length) {
                                 data.signinRewards.nextMonth.signinHero = CharacterType.getCachedValues()[index2];
                              } else {
                                 data.signinRewards.nextMonth.signinHero = CharacterType.DEFAULT;
                              }

                              break;
                           case 2:
                              return false;
                           }
                        }

                        input.endNested();

                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                     case 1:

                        {

                           List<Integer> lengths = new ArrayList<Integer>();

                           data.signinRewards.signinHeroes = new HashMap<>(0);
                           lengths.add(GameHelper.readSize(input));
                           List<List<Long>> lists = new ArrayList<List<Long>>();
                           lists.add(new ArrayList<Long>());
                           {
                              int count3 = lengths.get(0);
                              for (int i = 0; i < count3; i++) {
                                 Long value = GameHelper.readLong((InputStream)input);
                                 lists.get(0).add(value);
                              }
                           }
                           List<List<CharacterType>> lists1 = new ArrayList<List<CharacterType>>();
                           lists1.add(new ArrayList<CharacterType>());
                           {
                              int count4 = lengths.get(0);
                              for (int i = 0; i < count4; i++) {
                                 int index3 = GameHelper.readInt(input);

                                 CharacterType value;
                                 if (0 <= index3 && index3 < CharacterType.getCachedValues().length) {
                                    value = CharacterType.getCachedValues()[index3];
                                 } else {
                                    value = CharacterType.DEFAULT;
                                 }

                                 lists1.get(0).add(value);
                              }
                           }
                           List<Long> offsets = lists.get(0);
                           List<CharacterType> values = lists1.get(0);
                           {
                              int count5 = lengths.get(0);
                              for (int i = 0; i < count5; i++) {
                                 data.signinRewards.signinHeroes.put(offsets.get(i), values.get(i));
                              }
                           }

                        }

                        break;
                     case 2:
                        return false;
                     }
                  }

                  input.endNested();

                  break;
               case 2:
                  return false;
               }
            }

            if (input.available() != 0) {
               switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
               case 1:

                  input.beginNested();

                  int count6 = GameHelper.readSize(input);

                  data.events = new ArrayList<>(count6);
                  for (int i = 0; i < count6; i++) {
                     data.events.add(new SpecialEventRawMessage());
                  }

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                     case 1:

                        for (SpecialEventRawMessage value : data.events) {
                           value.jsonString = GameHelper.readString(input);
                        }

                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (input.available() != 0) {
                     switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
                     case 1:

                        for (SpecialEventRawMessage value : data.events) {
                           value.eventID = GameHelper.readLong((InputStream)input);
                        }

                        break;
                     case 2:
                        return false;
                     }
                  }

                  input.endNested();

                  break;
               case 2:
                  return false;
               }
            }

            if (input.available() != 0) {
               switch (TagKinds.BY_TAG[readFieldType(16, input) - 1]) {
               case 1:

                  data.changed = GameHelper.readBool(input);

                  break;
               case 2:
                  return false;
               }
            }

            input.endNested();

            break;
         case 2:
            return false;
         }
      }

      return true;
   }


	/**
	 * Fills settings from the stream. Returns false when a field code maps to 2, which stops
	 * decoding at once. Returns true otherwise, including when the stream ends early and later
	 * fields keep their defaults.
	 */
	private boolean readAttributes(com.prirevik.grunt.core.io.ByteSource inputStream0) throws IOException {

		boolean allFound = true;

		// This labeled block is not a loop. It runs once, and any "break _loop0" from a nested
		// case jumps straight to the return.
		_loop0: {

			if (inputStream0.available() != 0) {

				// Field codes are 1-based because FieldTypeSwitch.map is indexed with the code
				// minus one, so a code of 0 throws ArrayIndexOutOfBoundsException.
				int type1 = readFieldType(16, inputStream0);

				switch (FieldTypeSwitch.map[type1 - 1]) {
					case 1:

						inputStream0.beginNested();
						// settings is replaced even if no contest field follows, so earlier
						// contents never survive a read.
						this.settings = new AllContestData();

						_loop19: {

							if (inputStream0.available() != 0) {

								int type20 = readFieldType(16, inputStream0);

								switch (FieldTypeSwitch.map[type20 - 1]) {
									case 1:

										// IDs
										List<Integer> size24 = new ArrayList<>();
										this.settings.contests = new HashMap<>(0);
										// One element count drives every column below. Each list
										// of lists keeps its single row at index 0.
										size24.add(com.prirevik.common.serial.GameHelper.readSize(inputStream0));

										// All ids are read before any contest data. With a count
										// of 2 the stream holds id0, id1, then points0, points1,
										// then rank0, rank1, and so on.
										List<List<Long>> id25 = new ArrayList<>();
										id25.add(new ArrayList<>());
										int count27 = size24.get(0);
										for (int i26 = 0; i26 < count27; i26++) {
											id25.get(0).add(com.prirevik.common.serial.GameHelper.readLong((InputStream) inputStream0));
										}

										// Data
										List<List<ContestData>> data28 = new ArrayList<>();
										inputStream0.beginNested();
										// Contest objects are created up front so each later
										// column loop can fill one field across all of them in
										// order.
										data28.add(new ArrayList<>());
										int count30 = size24.get(0);
										for (int i29 = 0; i29 < count30; i29++) {
											data28.get(0).add(new ContestData());
										}

										// Each if block below reads one field at a fixed position.
										// A missing trailing field leaves that property at its
										// constructor default.
										_loop36: {

											if (inputStream0.available() != 0) {

												int type37 = readFieldType(16, inputStream0);

												switch (FieldTypeSwitch.map[type37 - 1]) {
													case 1:
														// Points
														for (ContestData item38 : data28.get(0)) {
															item38.points = com.prirevik.common.serial.GameHelper.readLong((InputStream) inputStream0);
														}

														break;
													case 2:
														// Aborts the whole read, skipping every later field
														// and the endGroup calls still pending.
														allFound = false;
														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type41 = readFieldType(16, inputStream0);

												switch (FieldTypeSwitch.map[type41 - 1]) {
													case 1:
														// Rank
														for (ContestData item42 : data28.get(0)) {
															item42.rank = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
														}

														break;
													case 2:
														allFound = false;
														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type45 = readFieldType(16, inputStream0);

												switch (FieldTypeSwitch.map[type45 - 1]) {
													case 1:
														// TotalPlayers
														for (ContestData item46 : data28.get(0)) {
															item46.totalPlayers = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
														}

														break;
													case 2:
														allFound = false;
														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type49 = readFieldType(16, inputStream0);

												switch (FieldTypeSwitch.map[type49 - 1]) {
													case 1:
														// ExtraData
														inputStream0.beginNested();

														// extraData is created for every contest before its
														// fields are read, so the map loops below never meet
														// a null extraData.
														for (ContestData item50 : data28.get(0)) {
															item50.extraData = new ContestExtraData();
														}

														_loop59: {

															if (inputStream0.available() != 0) {

																int type60 = readFieldType(16, inputStream0);

																switch (FieldTypeSwitch.map[type60 - 1]) {
																	case 1:
																		// TaskCompletionCount
																		List<Integer> size64 = new ArrayList<>();

																		for (ContestData item63 : data28.get(0)) {
																			item63.extraData.taskCompletionCount = new HashMap<>(0);
																			size64.add(com.prirevik.common.serial.GameHelper.readSize(inputStream0));
																		}

																		List<List<Integer>> key65 = new ArrayList<>();
																		int j69 = 0;
																		for (ContestData item68 : data28.get(0)) {
																			key65.add(new ArrayList<>());
																			int count71 = size64.get(j69);
																			for (int i70 = 0; i70 < count71; i70++) {
																				key65.get(j69).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j69++;
																		}

																		List<List<Integer>> value73 = new ArrayList<>();
																		j69 = 0;
																		for (ContestData item72 : data28.get(0)) {
																			value73.add(new ArrayList<>());
																			int count75 = size64.get(j69);
																			for (int i74 = 0; i74 < count75; i74++) {
																				value73.get(j69).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j69++;
																		}

																		// Pairs the i-th key with the i-th value for each
																		// contest. A key repeated within one contest keeps
																		// its last value.
																		j69 = 0;
																		for (ContestData item67 : data28.get(0)) {
																			List<Integer> key16 = key65.get(j69);
																			List<Integer> value16 = value73.get(j69);
																			int count62 = size64.get(j69);
																			for (int i61 = 0; i61 < count62; i61++) {
																				item67.extraData.taskCompletionCount.put(key16.get(i61), value16.get(i61));
																			}
																			j69++;
																		}

																		break;
																	case 2:
																		allFound = false;
																		break _loop0;
																	default:
																		break;
																}

															}

															if (inputStream0.available() != 0) {

																int type79 = readFieldType(16, inputStream0);

																switch (FieldTypeSwitch.map[type79 - 1]) {
																	case 1:
																		// TaskPartialCount
																		List<Integer> size82 = new ArrayList<>();

																		for (ContestData item81 : data28.get(0)) {
																			item81.extraData.taskPartialCount = new HashMap<>(0);
																			size82.add(com.prirevik.common.serial.GameHelper.readSize(inputStream0));
																		}

																		List<List<Integer>> key83 = new ArrayList<>();
																		int j87 = 0;
																		for (ContestData item86 : data28.get(0)) {
																			key83.add(new ArrayList<>());
																			int count89 = size82.get(j87);
																			for (int i88 = 0; i88 < count89; i88++) {
																				key83.get(j87).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j87++;
																		}

																		List<List<Integer>> value91 = new ArrayList<>();
																		j87 = 0;
																		for (ContestData item90 : data28.get(0)) {
																			value91.add(new ArrayList<>());
																			int count93 = size82.get(j87);
																			for (int i92 = 0; i92 < count93; i92++) {
																				value91.get(j87).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j87++;
																		}

																		j87 = 0;
																		for (ContestData item85 : data28.get(0)) {
																			List<Integer> key16 = key83.get(j87);
																			List<Integer> value16 = value91.get(j87);
																			int count80 = size82.get(j87);
																			for (int i78 = 0; i78 < count80; i78++) {
																				item85.extraData.taskPartialCount.put(key16.get(i78), value16.get(i78));
																			}
																			j87++;
																		}

																		break;
																	case 2:
																		allFound = false;
																		break _loop0;
																	default:
																		break;
																}

															}

															if (inputStream0.available() != 0) {

																int type94 = readFieldType(16, inputStream0);

																switch (FieldTypeSwitch.map[type94 - 1]) {
																	case 1:
																		// TaskDailyCompletionCount
																		List<Integer> size97 = new ArrayList<>();

																		for (ContestData item96 : data28.get(0)) {
																			item96.extraData.taskDailyCompletionCount = new HashMap<>(0);
																			size97.add(com.prirevik.common.serial.GameHelper.readSize(inputStream0));
																		}

																		List<List<Integer>> key98 = new ArrayList<>();
																		int j102 = 0;
																		for (ContestData item101 : data28.get(0)) {
																			key98.add(new ArrayList<>());
																			int count104 = size97.get(j102);
																			for (int i103 = 0; i103 < count104; i103++) {
																				key98.get(j102).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j102++;
																		}

																		List<List<Integer>> value106 = new ArrayList<>();
																		j102 = 0;
																		for (ContestData item105 : data28.get(0)) {
																			value106.add(new ArrayList<>());
																			int count108 = size97.get(j102);
																			for (int i107 = 0; i107 < count108; i107++) {
																				value106.get(j102).add(com.prirevik.common.serial.GameHelper.readInt(inputStream0));
																			}
																			j102++;
																		}

																		j102 = 0;
																		for (ContestData item100 : data28.get(0)) {
																			List<Integer> key16 = key98.get(j102);
																			List<Integer> value16 = value106.get(j102);
																			int count95 = size97.get(j102);
																			for (int i76 = 0; i76 < count95; i76++) {
																				item100.extraData.taskDailyCompletionCount.put(key16.get(i76),
																					value16.get(i76));
																			}
																			j102++;
																		}

																		break;
																	case 2:
																		allFound = false;
																		break _loop0;
																	default:
																		break;
																}

															}

															if (inputStream0.available() != 0) {

																int type109 = readFieldType(16, inputStream0);

																switch (FieldTypeSwitch.map[type109 - 1]) {
																	case 1:
																		// LastDailyResetTime

																		for (ContestData item110 : data28.get(0)) {
																			// readLong takes an InputStream, hence the cast of
																			// the ByteSource.
																			item110.extraData.lastDailyResetTime = com.prirevik.common.serial.GameHelper.readLong((InputStream) inputStream0);
																		}

																		break;
																	case 2:
																		allFound = false;
																		break _loop0;
																	default:
																		break;
																}

															}

															inputStream0.endNested();
														}

														break;
													case 2:
														allFound = false;
														break _loop0;
													default:
														break;
												}

											}

											inputStream0.endNested();
										}

										// Assigning the prepared contest data to the map
										List<Long> idList1 = id25.get(0);
										List<ContestData> dataList1 = data28.get(0);
										int count1 = size24.get(0);
										for (int j = 0; j < count1; j++) {
											this.settings.contests.put(idList1.get(j), dataList1.get(j));
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

						}

						inputStream0.endNested();
						break;
					case 2:
						allFound = false;
						break _loop0;
					default:
						break;
				}

			}

			break _loop0;
		}

		return allFound;
	}

	/**
	 * Fills tournamentResults with the same column layout and the same return rule as
	 * readAttributes.
	 */
	private boolean readSlots(com.prirevik.grunt.core.io.ByteSource inputStream0) throws IOException {

		boolean allFound = true;

		_loop0: {

			if (inputStream0.available() != 0) {

				int type1 = readFieldType(16, inputStream0);

				switch (FieldTypeSwitch.map[type1 - 1]) {
					case 1:

						inputStream0.beginNested();

						RoyalTournamentResult stub5;
						int count4 = com.prirevik.common.serial.GameHelper.readSize(inputStream0);
						// The list is replaced and sized from the stream before any field is read.
						// A negative size makes the ArrayList constructor throw.
						this.entries2 = new ArrayList<>(count4);
						for (int i3 = 0; i3 < count4; i3++) {
							stub5 = new RoyalTournamentResult();
							this.entries2.add(stub5);
						}

						_loop60: {

							if (inputStream0.available() != 0) {

								int type61 = readFieldType(16, inputStream0);

								switch (FieldTypeSwitch.map[type61 - 1]) {
									case 1:

										for (RoyalTournamentResult item62 : this.entries2) {
											int index65 = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
											// An ordinal outside the local enum's range becomes
											// UNKNOWN instead of throwing.
											item62.status = index65 < 0 || index65 >= TournamentStatus.getValues().length ? TournamentStatus.UNKNOWN
												: TournamentStatus.getValues()[index65];
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							if (inputStream0.available() != 0) {

								int type66 = readFieldType(16, inputStream0);

								switch (FieldTypeSwitch.map[type66 - 1]) {
									case 1:

										for (RoyalTournamentResult item67 : this.entries2) {
											int index70 = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
											// An ordinal outside the local enum's range becomes
											// DEFAULT instead of throwing.
											item67.tier = index70 < 0 || index70 >= ArenaTier.getValues().length ? ArenaTier.DEFAULT
												: ArenaTier.getValues()[index70];
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							if (inputStream0.available() != 0) {

								int type71 = readFieldType(16, inputStream0);

								switch (FieldTypeSwitch.map[type71 - 1]) {
									case 1:

										for (RoyalTournamentResult item72 : this.entries2) {
											item72.division = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							if (inputStream0.available() != 0) {

								int type73 = readFieldType(16, inputStream0);

								switch (FieldTypeSwitch.map[type73 - 1]) {
									case 1:

										for (RoyalTournamentResult item74 : this.entries2) {
											item74.finalScore = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							if (inputStream0.available() != 0) {

								int type75 = readFieldType(16, inputStream0);

								switch (FieldTypeSwitch.map[type75 - 1]) {
									case 1:

										inputStream0.beginNested();

										// The reward counts for every result come first, before
										// any reward field.
										for (RoyalTournamentResult item76 : this.entries2) {
											RewardDrop stub79;
											int count78 = com.prirevik.common.serial.GameHelper.readSize(inputStream0);
											item76.rewards = new ArrayList<>(count78);
											for (int i77 = 0; i77 < count78; i77++) {
												stub79 = new RewardDrop();
												item76.rewards.add(stub79);
											}
										}

										_loop29: {

											if (inputStream0.available() != 0) {

												int type30 = readFieldType(16, inputStream0);

												switch (FieldTypeSwitch.map[type30 - 1]) {
													case 1:

														// Reward columns run over all rewards of all results
														// in order. Results holding 2 and 1 rewards take
														// three values: r0d0, r0d1, r1d0.
														for (RoyalTournamentResult item31 : this.entries2) {
															for (RewardDrop item32 : item31.rewards) {
																int index35 = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
																// An out-of-range ordinal becomes ItemType.DEFAULT.
																item32.itemType = index35 < 0 || index35 >= ItemType.getValues().length ? ItemType.DEFAULT
																	: ItemType.getValues()[index35];
															}
														}

														break;
													case 2:
														allFound = false;

														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type36 = readFieldType(16, inputStream0);

												switch (FieldTypeSwitch.map[type36 - 1]) {
													case 1:

														for (RoyalTournamentResult item37 : this.entries2) {
															for (RewardDrop item38 : item37.rewards) {
																int index41 = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
																// An out-of-range ordinal becomes
																// ResourceType.DEFAULT.
																item38.resourceType = index41 < 0 || index41 >= ResourceType.getValues().length
																	? ResourceType.DEFAULT
																	: ResourceType.getValues()[index41];
															}
														}

														break;
													case 2:
														allFound = false;

														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type42 = readFieldType(16, inputStream0);

												switch (FieldTypeSwitch.map[type42 - 1]) {
													case 1:

														for (RoyalTournamentResult item43 : this.entries2) {
															for (RewardDrop item44 : item43.rewards) {
																item44.quantity = com.prirevik.common.serial.GameHelper.readInt(inputStream0);
															}
														}

														break;
													case 2:
														allFound = false;

														break _loop0;
													default:
														break;
												}

											}

											if (inputStream0.available() != 0) {

												int type45 = readFieldType(16, inputStream0);

												switch (FieldTypeSwitch.map[type45 - 1]) {
													case 1:

														for (RoyalTournamentResult item46 : this.entries2) {
															for (RewardDrop item47 : item46.rewards) {
																item47.wasHeroDrop = com.prirevik.common.serial.GameHelper.readBool(inputStream0);
															}
														}

														break;
													case 2:
														allFound = false;

														break _loop0;
													default:
														break;
												}

											}

											inputStream0.endNested();
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							if (inputStream0.available() != 0) {

								int type48 = readFieldType(16, inputStream0);

								switch (FieldTypeSwitch.map[type48 - 1]) {
									case 1:

										for (RoyalTournamentResult item49 : this.entries2) {
											// cohortID follows the rewards group, so it is read
											// only after that group's endGroup.
											item49.cohortID = com.prirevik.common.serial.GameHelper.readLong((InputStream) inputStream0);
										}

										break;
									case 2:
										allFound = false;

										break _loop0;
									default:
										break;
								}

							}

							inputStream0.endNested();
						}

						break;
					case 2:
						allFound = false;

						break _loop0;
					default:
						break;
				}

			}

			break _loop0;
		}

		return allFound;
	}

    private boolean readRanks(final ByteSource in) throws IOException {
        in.beginNested();
        this.extraState.avatar = new Avatar();
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    final int count = GameHelper.readInt(in);
                    this.extraState.avatar.unit = ((count >= 0 && count < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[count] : CharacterType.DEFAULT);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    final int count = GameHelper.readInt(in);
                    this.extraState.avatar.skin = ((count >= 0 && count < ItemType.getValues().length) ? ItemType.getValues()[count] : ItemType.DEFAULT);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    final int count = GameHelper.readInt(in);
                    this.extraState.avatar.warRankTierLastSeason = ((count >= 0 && count < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[count] : RankTier.UNRANKED);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        in.endNested();
        return true;
    }

    private boolean readSeasonInfo(final ByteSource in) throws IOException {
        in.beginNested();
        this.extraState.battleArenaPromotionInfo = new ArenaPromotionInfo();
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    final int count = GameHelper.readInt(in);
                    this.extraState.battleArenaPromotionInfo.unclaimedDemotionTier = ((count >= 0 && count < ArenaTier.getValues().length) ? ArenaTier.getValues()[count] : ArenaTier.DEFAULT);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    this.extraState.battleArenaPromotionInfo.unclaimedDemotionDivision = GameHelper.readInt(in);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    final int count = GameHelper.readInt(in);
                    this.extraState.battleArenaPromotionInfo.unclaimedPromotionTier = ((count >= 0 && count < ArenaTier.getValues().length) ? ArenaTier.getValues()[count] : ArenaTier.DEFAULT);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    this.extraState.battleArenaPromotionInfo.unclaimedPromotionDivision = GameHelper.readInt(in);
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, in) - 1]) {
                case VALUE:
                    // keys and values are written as two separate columns of the same size
                    final List<Integer> _listOf_list_rewardKeys = new ArrayList<Integer>();
                    this.extraState.battleArenaPromotionInfo.claimedRewards = new HashMap<String, Integer>(0);
                    _listOf_list_rewardKeys.add(GameHelper.readSize(in));
                    final List<List<String>> _listOf_list_rewardKeyElements = new ArrayList<List<String>>();
                    _listOf_list_rewardKeyElements.add(new ArrayList<String>());
                    for (int rewardKeySize = _listOf_list_rewardKeys.get(0), i = 0; i < rewardKeySize; ++i) {
                        final String k = GameHelper.readString(in);
                        _listOf_list_rewardKeyElements.get(0).add(k);
                    }
                    final List<List<Integer>> _listOf_list_rewardQuantities = new ArrayList<List<Integer>>();
                    _listOf_list_rewardQuantities.add(new ArrayList<Integer>());
                    for (int rewardQuantitySize = _listOf_list_rewardKeys.get(0), j = 0; j < rewardQuantitySize; ++j) {
                        final Integer v = GameHelper.readInt(in);
                        _listOf_list_rewardQuantities.get(0).add(v);
                    }
                    final List<String> rewardKeyElements = _listOf_list_rewardKeyElements.get(0);
                    final List<Integer> rewardQuantities = _listOf_list_rewardQuantities.get(0);
                    for (int rewardsSize = _listOf_list_rewardKeys.get(0), l = 0; l < rewardsSize; ++l) {
                        this.extraState.battleArenaPromotionInfo.claimedRewards.put(rewardKeyElements.get(l), rewardQuantities.get(l));
                    }
                    break;
                case END:
                    return false;
                default:
                    break;
            }
        }
        in.endNested();
        return true;
    }

    private void readFields(final ByteSource in, boolean shortForm) throws IOException {
        header = new PlayerProfileData();
        header.readFull(in, false);
        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
            inventory = new PrivateLoginInfo();
            inventory.readFull(in, false);
            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                extraState = new InventoryData();
                extraState.readFull(in, false);
                if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                    flag = GameHelper.readBool(in);
                    if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                        final int _listSize_entries = GameHelper.readInt(in);
                        if (_listSize_entries < 0) {
                            throw new IOException("Invalid list size: " + _listSize_entries);
                        }
                        entries = new ArrayList<MailMessage>();
                        for (int i_entries = 0; i_entries < _listSize_entries; ++i_entries) {
                            final MailMessage v = new MailMessage();
                            v.readFull(in, false);
                            entries.add(v);
                        }
                        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                            data = new WalletData();
                            data.readFull(in, false);
                            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                                basicGuildInfo = new BasicGuildInfo();
                                basicGuildInfo.readFull(in, false);
                                if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                                    counter = GameHelper.readInt(in);
                                    if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                                        settings = new AllContestData();
                                        settings.readFull(in, false);
                                        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                                            final int _listSize_entries2 = GameHelper.readInt(in);
                                            if (_listSize_entries2 < 0) {
                                                throw new IOException("Invalid list size: " + _listSize_entries2);
                                            }
                                            entries2 = new ArrayList<RoyalTournamentResult>();
                                            for (int i_entries2 = 0; i_entries2 < _listSize_entries2; ++i_entries2) {
                                                final RoyalTournamentResult v2 = new RoyalTournamentResult();
                                                v2.readFull(in, false);
                                                entries2.add(v2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void writeContent(final GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        header.writeContent(out);
        GameHelper.writeInt(out, 42);
        inventory.writeContent(out);
        GameHelper.writeInt(out, 42);
        extraState.writeContent(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, flag);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, entries.size());
        for (final MailMessage mail : entries) {
            mail.writeContent(out);
        }
        GameHelper.writeInt(out, 42);
        data.writeContent(out);
        GameHelper.writeInt(out, 42);
        basicGuildInfo.writeContent(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, counter);
        GameHelper.writeInt(out, 42);
        settings.writeContent(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, entries2.size());
        for (final RoyalTournamentResult result : entries2) {
            result.writeContent(out);
        }
    }
}
