package com.prirevik.voxelgo.network.messages;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.util.HashMap;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Player state carried by the "ResyncData1" message. Every struct and list field starts non-null,
 * so a field that is absent from the stream, skipped, or never reached still leaves a usable
 * object.
 */
public class PlayerSyncMessage extends Message2 {
    public PlayerProfileData user = new PlayerProfileData();
    public ProfileInfo profile = new ProfileInfo();
    public StateInfo state = new StateInfo();
    private boolean active = false;
    public List<MailMessage> entries = new ArrayList<>(0);
    public AuxInfo aux = new AuxInfo();
    private RankedInfo rankedInfo = new RankedInfo();
    private int rankedScore = 0;
    public ProgressInfo progress = new ProgressInfo();
    public List<RecordInfo> records = new ArrayList<>(0);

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
                    readLegacy(in, true);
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
            readUser: switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                case 1:
                    in.pushStruct();
                    // A fresh UserInfo replaces the initial one before any field is read. A
                    // sub-field that is skipped or cut off keeps the fresh object's default, not a
                    // value from an earlier sync.
                    this.user = new PlayerProfileData();
                    // Each field is guarded by available(). Once input runs out, the rest of the
                    // struct is left at its defaults and still counts as a success, so shorter
                    // streams that stop after some fields are accepted.
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                {
                                    in.pushStruct();
                                    // The membership struct stays pushed through all of its
                                    // fields. It is popped inside the handling of its last field,
                                    // appearance, in every branch of that field except an abort.
                                    this.user.membership = new MembershipInfo();
                                    int membershipOk;
                                    readMembership: {
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                case 1:
                                                    this.user.membership.guildId = GameHelper.readLong((InputStream) in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                case 1:
                                                    this.user.membership.guildName = GameHelper.readString(in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                case 1:
                                                    this.user.membership.joinTime = GameHelper.readLong((InputStream) in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                case 1:
                                                    this.user.membership.level = GameHelper.readInt(in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                case 1:
                                                    this.user.membership.memberCount = GameHelper.readInt(in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                case 1:
                                                    this.user.membership.leaderId = GameHelper.readLong((InputStream) in);
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break readMembership;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                case 1:
                                                    {
                                                        // An ordinal outside 0..length-1, negative ones
                                                        // included, becomes MEMBER instead of throwing.
                                                        int ordinal = GameHelper.readInt(in);
                                                        this.user.membership.role = ordinal >= 0 && ordinal < MemberRole.cachedValues().length
                                                                ? MemberRole.cachedValues()[ordinal] : MemberRole.MEMBER;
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
                                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                case 1:
                                                    this.user.membership.lastActiveTime = GameHelper.readLong((InputStream) in);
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
                                            readAppearance: switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                case 1:
                                                    in.pushStruct();
                                                    this.user.membership.appearance = new Appearance();
                                                    if (in.available() != 0) {
                                                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                            case 1:
                                                                {
                                                                    int ordinal = GameHelper.readInt(in);
                                                                    // An out-of-range ordinal becomes StyleType.DEFAULT.
                                                                    this.user.membership.appearance.style = ordinal >= 0 && ordinal < StyleType.cachedValues().length
                                                                            ? StyleType.cachedValues()[ordinal] : StyleType.DEFAULT;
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
                                                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                            case 1:
                                                                {
                                                                    int ordinal = GameHelper.readInt(in);
                                                                    // An out-of-range ordinal becomes
                                                                    // DisplayType.DEFAULT.
                                                                    this.user.membership.appearance.display = ordinal >= 0 && ordinal < DisplayType.cachedValues().length
                                                                            ? DisplayType.cachedValues()[ordinal] : DisplayType.DEFAULT;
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
                                                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                            case 1:
                                                                {
                                                                    int ordinal = GameHelper.readInt(in);
                                                                    // An out-of-range ordinal becomes RankType.UNRANKED.
                                                                    this.user.membership.appearance.rank = ordinal >= 0 && ordinal < RankType.cachedValues().length
                                                                            ? RankType.cachedValues()[ordinal] : RankType.UNRANKED;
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
                                                    in.popStruct();
                                                    in.popStruct();
                                                    membershipOk = 1;
                                                    break;
                                                case 2:
                                                    membershipOk = 0;
                                                    break;
                                                default:
                                                    // Appearance was skipped, so only the membership
                                                    // struct is still open.
                                                    in.popStruct();
                                                    membershipOk = 1;
                                                    break;
                                            }
                                        } else {
                                            // Input ended before the appearance status, so the
                                            // membership struct is closed here.
                                            in.popStruct();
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
                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                this.user.level = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                this.user.timestamp = GameHelper.readLong((InputStream) in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                this.user.points = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                this.user.score = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                this.user.tier = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                this.user.total = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                this.user.limit = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                this.user.index = GameHelper.readInt(in);
                                break;
                            case 2:
                                userOk = 0;
                                break readUser;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                this.user.amount = GameHelper.readInt(in);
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
                    in.popStruct();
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
                readProfile: switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                    case 1:
                        in.pushStruct();
                        // As with user, a fresh ProfileInfo replaces the previous one before its
                        // fields are read.
                        profile = new ProfileInfo();
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.name = GameHelper.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.id = GameHelper.readLong((InputStream) in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.title = GameHelper.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.description = GameHelper.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.icon = GameHelper.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.frame = GameHelper.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.background = GameHelper.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.badge = GameHelper.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.motto = GameHelper.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.language = GameHelper.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.region = GameHelper.readString(in);
                                    break;
                                case 2:
                                    profileOk = 0;
                                    break readProfile;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    profile.locale = GameHelper.readString(in);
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
                        in.popStruct();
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
            } else if (!readState(in)) {
                result = false;
            } else {
                if (in.available() != 0) {
                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                        case 1:
                            active = GameHelper.readBool(in);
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
                    readEntries: switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                        case 1:
                            {
                                in.pushStruct();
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().id = GameHelper.readLong((InputStream) in);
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            for (MailMessage entry : entries) {
                                                int ordinal = GameHelper.readInt(in);
                                                // An out-of-range ordinal becomes
                                                // EntryStatus.DEFAULT.
                                                entry.status = ordinal >= 0 && ordinal < MailMessageSource.cachedValues().length
                                                        ? MailMessageSource.cachedValues()[ordinal] : MailMessageSource.DEFAULT;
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().name = GameHelper.readString(in);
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().label = GameHelper.readString(in);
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().createdTime = GameHelper.readLong((InputStream) in);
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().note = GameHelper.readString(in);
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().visible = GameHelper.readBool(in);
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().updatedTime = GameHelper.readLong((InputStream) in);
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    iterator.next().read = GameHelper.readBool(in);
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                // Opens the details struct, which is shared by all
                                                // entries. It is closed after its item column.
                                                in.pushStruct();
                                                Iterator<MailMessage> iterator = entries.iterator();
                                                while (iterator.hasNext()) {
                                                    // Every entry gets a fresh EntryDetails as soon as
                                                    // the details field is present, even if no detail
                                                    // columns follow.
                                                    iterator.next().details = new MailExtra();
                                                }
                                                if (in.available() != 0) {
                                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                        case 1:
                                                            {
                                                                // Map sizes come first, then all keys, then all values
                                                                List counts = new ArrayList<>();
                                                                Iterator<MailMessage> entryIterator = entries.iterator();
                                                                while (entryIterator.hasNext()) {
                                                                    // Each entry gets a new empty EnumMap before its
                                                                    // size is read, so the maps from an earlier sync are
                                                                    // dropped.
                                                                    entryIterator.next().details.values = new EnumMap<>(MailDataKey.class);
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
                                                                        int ordinal = GameHelper.readInt(in);
                                                                        // An out-of-range ordinal becomes DetailKey.DEFAULT.
                                                                        // Several keys can collapse into the same one, and
                                                                        // the later put then overwrites the earlier value,
                                                                        // so a map can end up smaller than its count.
                                                                        MailDataKey key = ordinal >= 0 && ordinal < MailDataKey.cachedValues().length
                                                                                ? MailDataKey.cachedValues()[ordinal]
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
                                                                        String s = GameHelper.readString(in);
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
                                                                        ((Map) entry.details.values)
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
                                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                        case 1:
                                                            {
                                                                Iterator<MailMessage> entryIterator = entries.iterator();
                                                                while (entryIterator.hasNext()) {
                                                                    entryIterator.next().details.enabled = GameHelper.readBool(in);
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
                                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                        case 1:
                                                            // Opens the items struct inside details.
                                                            in.pushStruct();
                                                            for (MailMessage entry : entries) {
                                                                // Every entry's item count is read before any item
                                                                // column. Each column then runs over all items of
                                                                // entry 0, then all of entry 1, and so on. For
                                                                // example, counts 2 and 1 give three display
                                                                // ordinals in the order e0i0, e0i1, e1i0.
                                                                int itemCount = GameHelper.readSize(in);
                                                                entry.details.items = new ArrayList<>(itemCount);
                                                                for (int n = 0; n < itemCount; n++) {
                                                                    DetailItem item = new DetailItem();
                                                                    entry.details.items.add(item);
                                                                }
                                                            }
                                                            if (in.available() != 0) {
                                                                switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            Iterator<MailMessage> entryIterator = entries.iterator();
                                                                            while (entryIterator.hasNext()) {
                                                                                for (DetailItem item : entryIterator.next().details.items) {
                                                                                    int ordinal = GameHelper.readInt(in);
                                                                                    // An out-of-range ordinal becomes
                                                                                    // DisplayType.DEFAULT.
                                                                                    item.display = ordinal >= 0 && ordinal < DisplayType.cachedValues().length
                                                                                            ? DisplayType.cachedValues()[ordinal]
                                                                                            : DisplayType.DEFAULT;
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
                                                                switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            Iterator<MailMessage> entryIterator = entries.iterator();
                                                                            while (entryIterator.hasNext()) {
                                                                                for (DetailItem item : entryIterator.next().details.items) {
                                                                                    int ordinal = GameHelper.readInt(in);
                                                                                    // An out-of-range ordinal becomes
                                                                                    // SourceType.DEFAULT.
                                                                                    item.source = ordinal >= 0 && ordinal < SourceType.cachedValues().length
                                                                                            ? SourceType.cachedValues()[ordinal]
                                                                                            : SourceType.DEFAULT;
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
                                                                switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                                    case 1:
                                                                        for (MailMessage entry : entries) {
                                                                            Iterator<DetailItem> itemIterator = entry.details.items.iterator();
                                                                            while (itemIterator.hasNext()) {
                                                                                itemIterator.next().amount = GameHelper.readInt(in);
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
                                                                switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                                                    case 1:
                                                                        for (MailMessage entry : entries) {
                                                                            Iterator<DetailItem> itemIterator = entry.details.items.iterator();
                                                                            while (itemIterator.hasNext()) {
                                                                                itemIterator.next().active = GameHelper.readBool(in);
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
                                                            in.popStruct();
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
                                                in.popStruct();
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
                                in.popStruct();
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
                } else if (!readAux(in)) {
                    result = false;
                } else {
                    int rankedOk;
                    if (in.available() != 0) {
                        readRanked: switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                            case 1:
                                in.pushStruct();
                                // A fresh RankedInfo replaces the previous one before its fields
                                // are read.
                                rankedInfo = new RankedInfo();
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            rankedInfo.id = GameHelper.readLong((InputStream) in);
                                            break;
                                        case 2:
                                            rankedOk = 0;
                                            break readRanked;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            rankedInfo.name = GameHelper.readString(in);
                                            break;
                                        case 2:
                                            rankedOk = 0;
                                            break readRanked;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                int ordinal = GameHelper.readInt(in);
                                                // An out-of-range ordinal becomes ARCANE_CODEX.
                                                rankedInfo.itemType = ordinal >= 0 && ordinal < ItemType.cachedValues().length
                                                        ? ItemType.cachedValues()[ordinal] : ItemType.ARCANE_CODEX;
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
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            rankedInfo.level = GameHelper.readInt(in);
                                            break;
                                        case 2:
                                            rankedOk = 0;
                                            break readRanked;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                        case 1:
                                            {
                                                int ordinal = GameHelper.readInt(in);
                                                // An out-of-range ordinal becomes RankType.UNRANKED.
                                                rankedInfo.rank = ordinal >= 0 && ordinal < RankType.cachedValues().length
                                                        ? RankType.cachedValues()[ordinal] : RankType.UNRANKED;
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
                                in.popStruct();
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
                            switch (FieldStatusMap.CASES[readFieldStatus(16, in) - 1]) {
                                case 1:
                                    rankedScore = GameHelper.readInt(in);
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
                        result = !readProgress(in) ? false : readRecords(in);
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
            GameHelper.writeInt(out, mail.messageId);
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
            GameHelper.writeInt(out, mail.extra.valuesByKey.size());
        }
        // remembers the key order of each map so the values are written in the same order
        final Map<Map<MailDataKey, Integer>, List<MailDataKey>> order = new HashMap<Map<MailDataKey, Integer>, List<MailDataKey>>();
        for (final MailMessage mail : entries) {
            order.put(mail.extra.valuesByKey, new ArrayList<MailDataKey>());
            for (final MailDataKey key : mail.extra.valuesByKey.keySet()) {
                GameHelper.writeInt(out, key.ordinal());
                order.get(mail.extra.valuesByKey).add(key);
            }
        }
        for (final MailMessage mail : entries) {
            for (final MailDataKey key : order.get(mail.extra.valuesByKey)) {
                GameHelper.writeInt(out, mail.extra.valuesByKey.get(key));
            }
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            GameHelper.writeInt(out, mail.extra.count);
        }
        out.write(16);
        out.beginNested();
        for (final MailMessage mail : entries) {
            GameHelper.writeInt(out, mail.extra.rewards.size());
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            for (final RewardDrop drop : mail.extra.rewards) {
                GameHelper.writeInt(out, drop.itemType.ordinal());
            }
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            for (final RewardDrop drop : mail.extra.rewards) {
                GameHelper.writeInt(out, drop.resourceType.ordinal());
            }
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            for (final RewardDrop drop : mail.extra.rewards) {
                GameHelper.writeInt(out, drop.quantity);
            }
        }
        out.write(16);
        for (final MailMessage mail : entries) {
            for (final RewardDrop drop : mail.extra.rewards) {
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
            GameHelper.writeInt(out, result.cohortID);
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
}
