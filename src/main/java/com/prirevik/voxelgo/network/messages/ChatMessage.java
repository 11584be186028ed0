/*
 * Encodes and decodes a chat message that carries an id, channel, text, timestamp, sender profile,
 * message type, extra key/value map, guild info, hero lineup and expiry, in two binary layouts.
 * The decoding constructor reads the first byte: 0x2B selects the compact layout, which is parsed
 * inline, and 0x2A followed by three zero bytes selects the delimited layout handled by readFull.
 * In the compact layout each field is preceded by a status read through readFieldType, nested
 * objects are read between beginNested and endNested, and a status of 2 at any depth stops all
 * further reading; readExtra and readHeroes report that stop by returning false. writeCompact and
 * writeFull write the same ten fields in the same order for the two layouts. Every enum ordinal
 * read in this class is bounds-checked and falls back to a fixed constant instead of throwing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each of the ten public fields starts at a non-null default, and writeCompact and writeFull call
 * methods on them directly, so none may be null when writing; decoding overwrites only the fields
 * present in the input, and a short payload leaves the rest at these defaults.
 */
public class ChatMessage extends Message {
    /**
     * Written and read as a long in both layouts; 0 remains when the payload is empty or stops
     * before this field.
     */
    public long chatId = 0;
    /**
     * Transmitted as its ordinal; GLOBAL is both the starting value and what decoding substitutes
     * for an ordinal outside the cached values array.
     */
    public ChatChannel room = ChatChannel.GLOBAL;
    /**
     * Read and written with the GameHelper string helpers; stays the empty string if decoding
     * stops before it.
     */
    public String message = "";
    /**
     * Transmitted as milliseconds from Date.getTime(); new Date(0) is the epoch, so an unset time
     * is written as 0 and read back as the same Date.
     */
    public Date time = new Date(0);
    /**
     * Both readers assign a new PlayerProfileData before filling it, so a sender cut short keeps
     * the remaining members at whatever a new instance starts with.
     */
    public PlayerProfileData sender = new PlayerProfileData();
    /**
     * Falls back to NORMAL when a decoded ordinal is out of range, the same value it starts with.
     */
    public GuildMessageType type = GuildMessageType.NORMAL;
    /**
     * Starts as an EnumMap, and readExtra replaces it with a new EnumMap while readFull replaces
     * it with a HashMap, so code must use it only through the Map interface; its iteration order,
     * which both writers follow, depends on which reader last filled it.
     */
    public Map<ChatExtraKey, String> extra = new EnumMap<>(ChatExtraKey.class);
    /**
     * In the compact layout it is written inside its own nested scope, and the compact reader
     * fills its five members inline in the constructor.
     */
    public BasicGuildInfo guildInfo = new BasicGuildInfo();
    /**
     * Filled by readHeroes in the compact layout and by LineupData.readFull in the delimited one;
     * the compact layout stores each unit member as a column covering all units.
     */
    public LineupData heroes = new LineupData();
    /**
     * Last field in both layouts; like time it travels as epoch milliseconds and starts at the
     * epoch.
     */
    public Date expiration = new Date(0);

    /**
     * Creates an instance with every field at its declared default; fields are assigned afterwards
     * before writing.
     */
    public ChatMessage() {
        super("Chat1");
    }

    /**
     * Decodes a message from source, choosing the layout from the first byte: 0x2B for the
     * status-prefixed compact layout parsed here, 0x2A for the delimited layout passed to
     * readFull, anything else raises a RuntimeException. Reading follows the same field order that
     * writeCompact writes and stops at the first status 2 or when no data remains.
     */
    public ChatMessage(ByteSource source) throws IOException {
        super("Chat1", source);
        // An empty payload is a version 1 message without fields.
        if (source.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            // Consumed as a single byte with read(), not through GameHelper, so it is compared
            // against raw byte values.
            int version = source.read();
            if (version == 0x2A) {
                // Legacy header 0x2A 0x00 0x00 0x00, followed by delimited fields
                if (source.read() == 0x00 && source.read() == 0x00 && source.read() == 0x00) {
                    // Reached only when all four header bytes match; if any of the three trailing
                    // bytes differs, the && chain stops and nothing further is read, leaving all
                    // fields at their defaults.
                    this.setVersion(ProtocolVersion.V1);
                    // Passes true because the header has already been consumed here, which makes
                    // readFull read chatId without first checking for a 0x2A marker.
                    this.readFull(source, true);
                }
            } else if (version == 0x2B) {
                // Field status 1: the field follows; 2: no further fields
                if (source.available() != 0) {
                    // The first four fields follow one pattern: check that data remains, read a
                    // status, read the value on status 1 or return on status 2. Any other status
                    // reads nothing for that field and moves on to the next check, and running out
                    // of data skips every remaining read.
                    switch (readFieldType(16, source)) {
                        case 1:
                            chatId = GameHelper.readLong(source);
                        break;
                        case 2:
                        // Returning here leaves every later field at its default.
                        return;
                    }
                }
                if (source.available() != 0) {
                    switch (readFieldType(16, source)) {
                        case 1:
                            int roomOrdinal = GameHelper.readInt(source);
                            // An ordinal below zero or at or past the end of the cached values
                            // falls back to GLOBAL; for example, if ChatChannel had five
                            // constants, 5 or -1 would both give GLOBAL while 4 gives the fifth
                            // constant.
                            room = (roomOrdinal < 0 || roomOrdinal >= ChatChannel.getCachedValues().length) ? ChatChannel.GLOBAL : ChatChannel.getCachedValues()[roomOrdinal];
                        break;
                        case 2:
                        return;
                    }
                }
                if (source.available() != 0) {
                    switch (readFieldType(16, source)) {
                        case 1:
                            // The text is read with GameHelper.readString, the counterpart of
                            // writeString in both writers.
                            message = GameHelper.readString(source);
                        break;
                        case 2:
                        return;
                    }
                }
                if (source.available() != 0) {
                    switch (readFieldType(16, source)) {
                        case 1:
                            // The long is taken as epoch milliseconds, matching time.getTime() in
                            // both writers.
                            time = new Date(GameHelper.readLong(source));
                        break;
                        case 2:
                        return;
                    }
                }
                // From the sender onwards, a status 2 at any depth clears this flag rather than
                // returning, and every read after the sender block checks it, which ends decoding
                // just as the returns above do.
                boolean proceed = true;
                if (source.available() != 0) {
                    switch (readFieldType(16, source)) {
                        case 1:
                            // Enters the sender's nested scope; the matching endNested runs only
                            // if the sender block finishes without a status 2, so an early stop
                            // leaves the scope open and nothing after it is read.
                            source.beginNested();
                            sender = new PlayerProfileData();
                            // Guards the sender's own fields after basicInfo; cleared together
                            // with proceed whenever a status 2 is met inside the sender or any
                            // object within it.
                            boolean proceedSender = true;
                            if (source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        // Basic info gets its own scope inside the sender's; it is
                                        // closed together with the avatar, or on its own when the
                                        // avatar field is absent or carries a status other than 1
                                        // or 2.
                                        source.beginNested();
                                        // basicInfo is replaced by a new BasicUserInfo before any
                                        // of its members are read.
                                        sender.basicInfo = new BasicUserInfo();
                                        boolean proceedBasicInfo = true;
                                        if (source.available() != 0) {
                                            switch (readFieldType(16, source)) {
                                                case 1:
                                                    sender.basicInfo.userID = GameHelper.readLong(source);
                                                break;
                                                case 2:
                                                // A status 2 at this depth clears the flags of every
                                                // enclosing level, so the remaining basic-info,
                                                // sender and top-level reads are all skipped.
                                                proceedBasicInfo = false;
                                                proceedSender = false;
                                                proceed = false;
                                                break;
                                            }
                                        }
                                        // Each later basic-info read checks the flag first,
                                        // because after a status 2 the switch only breaks and
                                        // control would otherwise fall through to the next read.
                                        if (proceedBasicInfo && source.available() != 0) {
                                            switch (readFieldType(16, source)) {
                                                case 1:
                                                    sender.basicInfo.name = GameHelper.readString(source);
                                                break;
                                                case 2:
                                                proceedBasicInfo = false;
                                                proceedSender = false;
                                                proceed = false;
                                                break;
                                            }
                                        }
                                        if (proceedBasicInfo && source.available() != 0) {
                                            switch (readFieldType(16, source)) {
                                                case 1:
                                                    sender.basicInfo.userLastActive = GameHelper.readLong(source);
                                                break;
                                                case 2:
                                                proceedBasicInfo = false;
                                                proceedSender = false;
                                                proceed = false;
                                                break;
                                            }
                                        }
                                        if (proceedBasicInfo && source.available() != 0) {
                                            switch (readFieldType(16, source)) {
                                                case 1:
                                                    sender.basicInfo.teamLevel = GameHelper.readInt(source);
                                                break;
                                                case 2:
                                                proceedBasicInfo = false;
                                                proceedSender = false;
                                                proceed = false;
                                                break;
                                            }
                                        }
                                        if (proceedBasicInfo && source.available() != 0) {
                                            switch (readFieldType(16, source)) {
                                                case 1:
                                                    sender.basicInfo.vipLevel = GameHelper.readInt(source);
                                                break;
                                                case 2:
                                                proceedBasicInfo = false;
                                                proceedSender = false;
                                                proceed = false;
                                                break;
                                            }
                                        }
                                        if (proceedBasicInfo && source.available() != 0) {
                                            switch (readFieldType(16, source)) {
                                                case 1:
                                                    sender.basicInfo.guildID = GameHelper.readLong(source);
                                                break;
                                                case 2:
                                                proceedBasicInfo = false;
                                                proceedSender = false;
                                                proceed = false;
                                                break;
                                            }
                                        }
                                        if (proceedBasicInfo && source.available() != 0) {
                                            switch (readFieldType(16, source)) {
                                                case 1:
                                                    int guildRoleOrdinal = GameHelper.readInt(source);
                                                    // Out-of-range guild role ordinals fall back to
                                                    // MEMBER.
                                                    sender.basicInfo.guildRole = (guildRoleOrdinal < 0 || guildRoleOrdinal >= GuildRole.getCachedValues().length) ? GuildRole.MEMBER : GuildRole.getCachedValues()[guildRoleOrdinal];
                                                break;
                                                case 2:
                                                proceedBasicInfo = false;
                                                proceedSender = false;
                                                proceed = false;
                                                break;
                                            }
                                        }
                                        if (proceedBasicInfo && source.available() != 0) {
                                            switch (readFieldType(16, source)) {
                                                case 1:
                                                    // creationTime is the last scalar basic-info member;
                                                    // only the avatar follows it.
                                                    sender.basicInfo.creationTime = GameHelper.readLong(source);
                                                break;
                                                case 2:
                                                proceedBasicInfo = false;
                                                proceedSender = false;
                                                proceed = false;
                                                break;
                                            }
                                        }
                                        // The avatar is the last basic-info member, so closing the
                                        // basic-info scope happens inside this block on every path
                                        // that does not stop.
                                        if (proceedBasicInfo) {
                                            if (source.available() != 0) {
                                                switch (readFieldType(16, source)) {
                                                    case 1:
                                                        // Opens a third level of nesting, inside basic info
                                                        // and the sender.
                                                        source.beginNested();
                                                        sender.basicInfo.avatar = new Avatar();
                                                        boolean proceedAvatar = true;
                                                        if (source.available() != 0) {
                                                            switch (readFieldType(16, source)) {
                                                                case 1:
                                                                    int unitOrdinal = GameHelper.readInt(source);
                                                                    // Out-of-range unit ordinals fall back to
                                                                    // CharacterType.DEFAULT.
                                                                    sender.basicInfo.avatar.unit = (unitOrdinal < 0 || unitOrdinal >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[unitOrdinal];
                                                                break;
                                                                case 2:
                                                                // A status 2 inside the avatar clears all four
                                                                // flags, skipping the closing calls of avatar, basic
                                                                // info and sender as well as every later top-level
                                                                // field.
                                                                proceedAvatar = false;
                                                                proceedBasicInfo = false;
                                                                proceedSender = false;
                                                                proceed = false;
                                                                break;
                                                            }
                                                        }
                                                        if (proceedAvatar && source.available() != 0) {
                                                            switch (readFieldType(16, source)) {
                                                                case 1:
                                                                    int skinOrdinal = GameHelper.readInt(source);
                                                                    // Skin ordinals are checked against
                                                                    // ItemType.getValues() and fall back to
                                                                    // ItemType.DEFAULT.
                                                                    sender.basicInfo.avatar.skin = (skinOrdinal < 0 || skinOrdinal >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[skinOrdinal];
                                                                break;
                                                                case 2:
                                                                proceedAvatar = false;
                                                                proceedBasicInfo = false;
                                                                proceedSender = false;
                                                                proceed = false;
                                                                break;
                                                            }
                                                        }
                                                        if (proceedAvatar && source.available() != 0) {
                                                            switch (readFieldType(16, source)) {
                                                                case 1:
                                                                    int rankTierOrdinal = GameHelper.readInt(source);
                                                                    sender.basicInfo.avatar.warRankTierLastSeason = (rankTierOrdinal < 0 || rankTierOrdinal >= RankTier.getCachedValues().length) ? RankTier.UNRANKED : RankTier.getCachedValues()[rankTierOrdinal];
                                                                    // Whenever this field is present, frame is set to
                                                                    // the tier just stored on the avatar, so both hold
                                                                    // one value; when the field is absent neither is
                                                                    // assigned here.
                                                                    sender.basicInfo.frame = sender.basicInfo.avatar.warRankTierLastSeason;
                                                                break;
                                                                case 2:
                                                                proceedAvatar = false;
                                                                proceedBasicInfo = false;
                                                                proceedSender = false;
                                                                proceed = false;
                                                                break;
                                                            }
                                                        }
                                                        // Closes the avatar and the basic info
                                                        if (proceedAvatar) {
                                                            // Skipped after a status 2 inside the avatar, which
                                                            // leaves both scopes open along with the sender's.
                                                            source.endNested();
                                                            source.endNested();
                                                        }
                                                    break;
                                                    case 2:
                                                    proceedBasicInfo = false;
                                                    proceedSender = false;
                                                    proceed = false;
                                                    break;
                                                    default:
                                                        // A status other than 1 or 2 for the avatar field
                                                        // means no avatar scope was opened, so only the
                                                        // basic-info scope is closed.
                                                        source.endNested();
                                                }
                                            } else {
                                                // With no data left after creationTime, only basic
                                                // info needs closing because the avatar scope was
                                                // never opened.
                                                source.endNested();
                                            }
                                        }
                                    break;
                                    // A status 2 in place of basicInfo stops the sender and
                                    // everything after it without opening the basic-info scope;
                                    // the sender scope stays open.
                                    case 2:
                                    proceedSender = false;
                                    proceed = false;
                                    break;
                                }
                            }
                            // The nine remaining sender members are scalars read in this fixed
                            // order, each guarded by proceedSender.
                            if (proceedSender && source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        sender.diamonds = GameHelper.readInt(source);
                                    break;
                                    case 2:
                                    proceedSender = false;
                                    proceed = false;
                                    break;
                                }
                            }
                            if (proceedSender && source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        // lastLoginTime is the only long among these sender
                                        // members; the others are read as ints.
                                        sender.lastLoginTime = GameHelper.readLong(source);
                                    break;
                                    case 2:
                                    proceedSender = false;
                                    proceed = false;
                                    break;
                                }
                            }
                            if (proceedSender && source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        sender.totalPower = GameHelper.readInt(source);
                                    break;
                                    case 2:
                                    proceedSender = false;
                                    proceed = false;
                                    break;
                                }
                            }
                            if (proceedSender && source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        sender.teamPower = GameHelper.readInt(source);
                                    break;
                                    case 2:
                                    proceedSender = false;
                                    proceed = false;
                                    break;
                                }
                            }
                            if (proceedSender && source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        sender.totalStars = GameHelper.readInt(source);
                                    break;
                                    case 2:
                                    proceedSender = false;
                                    proceed = false;
                                    break;
                                }
                            }
                            if (proceedSender && source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        sender.totalPowerRank = GameHelper.readInt(source);
                                    break;
                                    case 2:
                                    proceedSender = false;
                                    proceed = false;
                                    break;
                                }
                            }
                            if (proceedSender && source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        sender.teamPowerRank = GameHelper.readInt(source);
                                    break;
                                    case 2:
                                    proceedSender = false;
                                    proceed = false;
                                    break;
                                }
                            }
                            if (proceedSender && source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        sender.totalStarsRank = GameHelper.readInt(source);
                                    break;
                                    case 2:
                                    proceedSender = false;
                                    proceed = false;
                                    break;
                                }
                            }
                            if (proceedSender && source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        // shardID is the last sender member before the sender
                                        // scope is closed.
                                        sender.shardID = GameHelper.readInt(source);
                                    break;
                                    case 2:
                                    proceedSender = false;
                                    proceed = false;
                                    break;
                                }
                            }
                            // Closes the sender scope opened before basicInfo, only when no status
                            // 2 was met within it.
                            if (proceedSender) {
                                source.endNested();
                            }
                        break;
                        // A status 2 in the sender slot itself skips the remaining top-level
                        // fields without opening any scope.
                        case 2:
                        proceed = false;
                        break;
                    }
                }
                // Everything from the message type to the expiration is read only if no status 2
                // appeared in the sender block.
                if (proceed) {
                    if (source.available() != 0) {
                        switch (readFieldType(16, source)) {
                            case 1:
                                int typeOrdinal = GameHelper.readInt(source);
                                // Out-of-range message type ordinals fall back to NORMAL.
                                type = (typeOrdinal < 0 || typeOrdinal >= GuildMessageType.getCachedValues().length) ? GuildMessageType.NORMAL : GuildMessageType.getCachedValues()[typeOrdinal];
                            break;
                            case 2:
                            proceed = false;
                            break;
                        }
                    }
                    // readExtra runs only while proceed holds and returns false on a status 2 in
                    // the extra slot, which skips guild info, heroes and expiration.
                    if (proceed && readExtra(source)) {
                        if (source.available() != 0) {
                            switch (readFieldType(16, source)) {
                                case 1:
                                    // Guild info is read inline in its own nested scope with the
                                    // same flag pattern as the sender, one level deep.
                                    source.beginNested();
                                    guildInfo = new BasicGuildInfo();
                                    boolean proceedGuildInfo = true;
                                    if (source.available() != 0) {
                                        switch (readFieldType(16, source)) {
                                            case 1:
                                                guildInfo.guildId = GameHelper.readLong(source);
                                            break;
                                            case 2:
                                            proceedGuildInfo = false;
                                            proceed = false;
                                            break;
                                        }
                                    }
                                    if (proceedGuildInfo && source.available() != 0) {
                                        switch (readFieldType(16, source)) {
                                            case 1:
                                                // Guild name is read as a string between the id and
                                                // the emblem, in the same position writeCompact's
                                                // guildInfo output is expected to hold it.
                                                guildInfo.name = GameHelper.readString(source);
                                            break;
                                            case 2:
                                            proceedGuildInfo = false;
                                            proceed = false;
                                            break;
                                        }
                                    }
                                    if (proceedGuildInfo && source.available() != 0) {
                                        switch (readFieldType(16, source)) {
                                            case 1:
                                                int emblemOrdinal = GameHelper.readInt(source);
                                                // Emblem ordinals are checked against
                                                // ArtifactType.getValues() and fall back to
                                                // ARCANE_CODEX.
                                                guildInfo.emblem = (emblemOrdinal < 0 || emblemOrdinal >= ArtifactType.getValues().length) ? ArtifactType.ARCANE_CODEX : ArtifactType.getValues()[emblemOrdinal];
                                            break;
                                            case 2:
                                            proceedGuildInfo = false;
                                            proceed = false;
                                            break;
                                        }
                                    }
                                    if (proceedGuildInfo && source.available() != 0) {
                                        switch (readFieldType(16, source)) {
                                            case 1:
                                                guildInfo.level = GameHelper.readInt(source);
                                            break;
                                            case 2:
                                            proceedGuildInfo = false;
                                            proceed = false;
                                            break;
                                        }
                                    }
                                    if (proceedGuildInfo && source.available() != 0) {
                                        switch (readFieldType(16, source)) {
                                            case 1:
                                                int guildRankTierOrdinal = GameHelper.readInt(source);
                                                // The guild tier falls back to UNRANKED, the same
                                                // fallback used for the avatar tier.
                                                guildInfo.warRankTierLastSeason = (guildRankTierOrdinal < 0 || guildRankTierOrdinal >= RankTier.getCachedValues().length) ? RankTier.UNRANKED : RankTier.getCachedValues()[guildRankTierOrdinal];
                                            break;
                                            case 2:
                                            proceedGuildInfo = false;
                                            proceed = false;
                                            break;
                                        }
                                    }
                                    // Closes the guild scope unless a status 2 was met inside it,
                                    // in which case proceed is also false and heroes are not read.
                                    if (proceedGuildInfo) {
                                        source.endNested();
                                    }
                                break;
                                case 2:
                                proceed = false;
                                break;
                            }
                        }
                        // Heroes come next and expiration last; readHeroes returns false on any
                        // status 2 within the lineup, which skips the expiration read.
                        if (proceed && readHeroes(source)) {
                            if (source.available() != 0) {
                                switch (readFieldType(16, source)) {
                                    case 1:
                                        // Expiration is the final field, so only status 1 is
                                        // handled; any other status reads nothing and decoding
                                        // ends.
                                        expiration = new Date(GameHelper.readLong(source));
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // Any first byte other than 0x2A or 0x2B is rejected; the message shows the value
                // as a decimal int, so a first byte of 0x2C reports '44'.
                throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }
        }
    }

    /**
     * Reads the extra map in the compact layout: a status, a size, then all key ordinals, then all
     * string values, paired by position. Returns false only on status 2, telling the constructor
     * to stop; no data or any other status returns true and leaves extra unchanged.
     */
    private boolean readExtra(ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (readFieldType(16, source)) {
                case 1:
                    List<Integer> extraBySizeArrayCount = new ArrayList<>();
                    // The map is replaced before reading, so earlier entries are discarded even
                    // when the size read is zero.
                    extra = new EnumMap<>(ChatExtraKey.class);
                    // These lists hold a single entry at index 0, so the one size governs the key
                    // loop, the value loop and the pairing loop.
                    extraBySizeArrayCount.add(GameHelper.readSize(source));
                    List<List<ChatExtraKey>> extraKeyList = new ArrayList<>();
                    extraKeyList.add(new ArrayList<>());
                    int extraKeyCount = extraBySizeArrayCount.get(0);

                    // All keys precede any value in the stream; an out-of-range ordinal becomes
                    // ChatExtraKey.DEFAULT.
                    for (int extraKeyIdx = 0; extraKeyIdx < extraKeyCount; ++extraKeyIdx) {
                        int extraKeyOrdinal = GameHelper.readInt(source);
                        ChatExtraKey extraKey = (extraKeyOrdinal < 0 || extraKeyOrdinal >= ChatExtraKey.getCachedValues().length) ? ChatExtraKey.DEFAULT : ChatExtraKey.getCachedValues()[extraKeyOrdinal];
                        extraKeyList.get(0).add(extraKey);
                    }

                    List<List<String>> extraValueList = new ArrayList<>();
                    extraValueList.add(new ArrayList<>());

                    // Reads exactly as many strings as keys, in the same order.
                    for (int extraValueCount = extraBySizeArrayCount.get(0), extraValueIdx = 0; extraValueIdx < extraValueCount; ++extraValueIdx) {
                        String extraValue = GameHelper.readString(source);
                        extraValueList.get(0).add(extraValue);
                    }

                    // Pairs key i with value i, and since extra is an EnumMap a repeated key keeps
                    // the later value. For example, size 2 with key ordinals 3 and 99 and values
                    // "a" and "b", where 99 is out of range and 3 is not DEFAULT's ordinal, yields
                    // key 3 mapped to "a" and DEFAULT mapped to "b".
                    for (int extraEntryCount = extraBySizeArrayCount.get(0), extraEntryIdx = 0; extraEntryIdx < extraEntryCount; ++extraEntryIdx) {
                        extra.put(
                                extraKeyList.get(0).get(extraEntryIdx),
                                extraValueList.get(0).get(extraEntryIdx)
                        );
                    }
                break;

                case 2:
                // A status 2 in the extra slot reports the stop to the caller without touching
                // extra.
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the lineup in the compact layout: a lineup scope, inside it a units scope with a
     * count, then one column per unit member in a fixed order, each column holding one value for
     * every unit. Map-valued members are read as per-unit sizes, then all keys, then all values,
     * and the equipped item and battle data values sit in a further nested scope. A status 2
     * anywhere returns false at once; otherwise it returns true.
     */
    private boolean readHeroes(ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (readFieldType(16, source)) {
                case 1:
                    // Opens the lineup scope, closed only after the units block finishes without a
                    // status 2.
                    source.beginNested();
                    // A new LineupData replaces the default even if the units field turns out to
                    // be absent.
                    heroes = new LineupData();
                    if (source.available() != 0) {
                        switch (readFieldType(16, source)) {
                            case 1:
                                // Units live in a second scope inside the lineup; the count comes
                                // first, before any column.
                                source.beginNested();
                                int size = GameHelper.readSize(source);
                                // Rejects a count larger than the bytes left before allocating the
                                // list; for example, a count of 1000 with 40 bytes remaining
                                // throws an IOException.
                                if (size > source.available()) {
                                    throw new IOException("Unit count " + size + " exceeds remaining message data");
                                }
                                heroes.units = new ArrayList<>(size);

                                // Every unit is created up front as an empty HeroData so the
                                // column loops can fill them in list order; with a count of 0
                                // every column reads nothing.
                                for (int idx = 0; idx < size; ++idx) {
                                    HeroData unitsElement = new HeroData();
                                    heroes.units.add(unitsElement);
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            // Column layout: all unit types come first, one per
                                            // unit in list order. With two units the stream holds
                                            // type0 and type1, then after the next status skin0
                                            // and skin1, and so on for each member.
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                int characterTypeOrdinal = GameHelper.readInt(source);
                                                unit.type = (characterTypeOrdinal < 0 || characterTypeOrdinal >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[characterTypeOrdinal];
                                            }
                                        break;
                                        case 2:
                                        // Returning here skips every remaining endNested, leaving
                                        // the units and lineup scopes open; the caller then reads
                                        // nothing more.
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                int itemTypeOrdinal = GameHelper.readInt(source);
                                                unit.skin = (itemTypeOrdinal < 0 || itemTypeOrdinal >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[itemTypeOrdinal];
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                int rarityOrdinal = GameHelper.readInt(source);
                                                // Rarity ordinals out of range fall back to
                                                // ItemRarity.DEFAULT.
                                                unit.rarity = (rarityOrdinal < 0 || rarityOrdinal >= ItemRarity.getCachedValues().length) ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[rarityOrdinal];
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                // level, eXP, stars and heroNum are plain int
                                                // columns with no range check.
                                                unit.level = GameHelper.readInt(source);
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                unit.eXP = GameHelper.readInt(source);
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                unit.stars = GameHelper.readInt(source);
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                // Booleans are read through GameHelper.readBool, one
                                                // per unit like the int columns.
                                                unit.isLegendary = GameHelper.readBool(source);
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                unit.isMercenary = GameHelper.readBool(source);
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                unit.heroNum = GameHelper.readInt(source);
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            // Skills form a per-unit map: first one size per unit,
                                            // then every key of unit 0, unit 1 and so on, then
                                            // every value in the same order. With two units of
                                            // sizes 2 and 1 the stream holds the two sizes, three
                                            // Rarity ordinals and then three ints.
                                            List<Integer> rarityCountsArrayCount = new ArrayList<>();
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                // Each unit gets a new EnumMap before its size is
                                                // read, so a unit with size 0 still ends up with an
                                                // empty map.
                                                unit.skills = new EnumMap<>(Rarity.class);
                                                rarityCountsArrayCount.add(GameHelper.readSize(source));
                                            }

                                            List<List<Rarity>> rarityCountsKeyList = new ArrayList<>();

                                            for (int idx = 0; idx < heroes.units.size(); ++idx) {
                                                rarityCountsKeyList.add(new ArrayList<>());

                                                for (int keyCount = rarityCountsArrayCount.get(idx), rarityCountsKeyIdx = 0; rarityCountsKeyIdx < keyCount; ++rarityCountsKeyIdx) {
                                                    int rarityOrdinal = GameHelper.readInt(source);
                                                    // Out-of-range Rarity ordinals fall back to
                                                    // Rarity.NONE; two keys in one unit that fall back
                                                    // this way collapse into one map entry.
                                                    Rarity rarityCountsKey = (rarityOrdinal < 0 || rarityOrdinal >= Rarity.getCachedValues().length) ? Rarity.NONE : Rarity.getCachedValues()[rarityOrdinal];
                                                    rarityCountsKeyList.get(idx).add(rarityCountsKey);
                                                }
                                            }

                                            List<List<Integer>> rarityCountsValueList = new ArrayList<>();

                                            for (int idx = 0; idx < heroes.units.size(); ++idx) {
                                                rarityCountsValueList.add(new ArrayList<>());

                                                for (int valueCount = rarityCountsArrayCount.get(idx), rarityCountsValueIdx = 0; rarityCountsValueIdx < valueCount; ++rarityCountsValueIdx) {
                                                    Integer rarityCountsValue = GameHelper.readInt(source);
                                                    rarityCountsValueList.get(idx).add(rarityCountsValue);
                                                }
                                            }

                                            // unitIdx advances in step with the for-each so each
                                            // unit takes its own key and value lists.
                                            int unitIdx = 0;

                                            for (HeroData heroesUnitsElement : heroes.units) {
                                                for (int idx = 0; idx < rarityCountsArrayCount.get(unitIdx); ++idx) {
                                                    heroesUnitsElement.skills.put(
                                                            rarityCountsKeyList.get(unitIdx).get(idx),
                                                            rarityCountsValueList.get(unitIdx).get(idx)
                                                    );
                                                }

                                                ++unitIdx;
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            // Equipped items use the same sizes-then-keys layout
                                            // keyed by StarLevel, but their values are objects
                                            // whose type is read as a column inside a nested
                                            // scope.
                                            List<Integer> equippedItemsArrayCount = new ArrayList<>();
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                unit.items = new EnumMap<>(StarLevel.class);
                                                equippedItemsArrayCount.add(GameHelper.readSize(source));
                                            }

                                            List<List<StarLevel>> equippedItemsKeyList = new ArrayList<>();

                                            for (int idx = 0; idx < heroes.units.size(); ++idx) {
                                                equippedItemsKeyList.add(new ArrayList<>());

                                                for (int keyCount = equippedItemsArrayCount.get(idx), equippedItemsKeyIdx = 0; equippedItemsKeyIdx < keyCount; ++equippedItemsKeyIdx) {
                                                    int starLevelOrdinal = GameHelper.readInt(source);
                                                    // StarLevel ordinals are checked against getValues()
                                                    // and fall back to ONE.
                                                    StarLevel equippedItemsKey = (starLevelOrdinal < 0 || starLevelOrdinal >= StarLevel.getValues().length) ? StarLevel.ONE : StarLevel.getValues()[starLevelOrdinal];
                                                    equippedItemsKeyList.get(idx).add(equippedItemsKey);
                                                }
                                            }

                                            List<List<EquippedItemDataMessage>> equippedItemsValueList = new ArrayList<>();
                                            // This scope wraps only the item value data; the sizes
                                            // and keys above are read outside it.
                                            source.beginNested();

                                            for (int idx = 0; idx < heroes.units.size(); ++idx) {
                                                equippedItemsValueList.add(new ArrayList<>());

                                                for (int valueCount = equippedItemsArrayCount.get(idx), equippedItemsValueIdx = 0; equippedItemsValueIdx < valueCount; ++equippedItemsValueIdx) {
                                                    // Placeholders are created for every key before any
                                                    // value is read, so the type column below fills them
                                                    // in unit order.
                                                    EquippedItemDataMessage equippedItemsValue = new EquippedItemDataMessage();
                                                    equippedItemsValueList.get(idx).add(equippedItemsValue);
                                                }
                                            }

                                            // One item type per equipped item across all units,
                                            // unit 0's items first.
                                            if (source.available() != 0) {
                                                switch (readFieldType(16, source)) {
                                                    case 1:
                                                        for (int idx = 0; idx < heroes.units.size(); ++idx) {
                                                            for (EquippedItemDataMessage equippedItem : equippedItemsValueList.get(idx)) {
                                                                int itemTypeOrdinal = GameHelper.readInt(source);
                                                                equippedItem.type = (itemTypeOrdinal < 0 || itemTypeOrdinal >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[itemTypeOrdinal];
                                                            }
                                                        }
                                                    break;
                                                    case 2:
                                                    return false;
                                                }
                                            }
                                        // Closes the item value scope; not reached when a status 2
                                        // returned above.
                                        source.endNested();
                                            // Keys and filled placeholders are paired by position
                                            // per unit into the unit's items map; a repeated
                                            // StarLevel keeps the later item.
                                            int unitIdx = 0;

                                            for (HeroData equippedItemsUnitsElement : heroes.units) {
                                                for (int idx = 0; idx < equippedItemsArrayCount.get(unitIdx); ++idx) {
                                                    equippedItemsUnitsElement.items.put(
                                                            equippedItemsKeyList.get(unitIdx).get(idx),
                                                            equippedItemsValueList.get(unitIdx).get(idx)
                                                    );
                                                }

                                                ++unitIdx;
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }

                                if (source.available() != 0) {
                                    switch (readFieldType(16, source)) {
                                        case 1:
                                            // Battle data repeats the equipped-items layout with
                                            // BattleMode keys and Badge values, except that each
                                            // Badge has three columns: health, energy and an
                                            // extras map.
                                            List<Integer> battleDataArrayCount = new ArrayList<>();
                                            Iterator<HeroData> it = heroes.units.iterator();

                                            while (it.hasNext()) {
                                                HeroData unit = it.next();
                                                unit.modePersistentData = new EnumMap<>(BattleMode.class);
                                                battleDataArrayCount.add(GameHelper.readSize(source));
                                            }

                                            List<List<BattleMode>> battleDataKeyList = new ArrayList<>();

                                            for (int idx = 0; idx < heroes.units.size(); ++idx) {
                                                battleDataKeyList.add(new ArrayList<>());

                                                for (int keyCount = battleDataArrayCount.get(idx), battleDataKeyIdx = 0; battleDataKeyIdx < keyCount; ++battleDataKeyIdx) {
                                                    int battleModeOrdinal = GameHelper.readInt(source);
                                                    BattleMode battleDataKey = (battleModeOrdinal < 0 || battleModeOrdinal >= BattleMode.getCachedValues().length) ? BattleMode.DEFAULT : BattleMode.getCachedValues()[battleModeOrdinal];
                                                    battleDataKeyList.get(idx).add(battleDataKey);
                                                }
                                            }

                                            List<List<Badge>> battleDataValueList = new ArrayList<>();
                                            // Badge data is read inside its own scope, closed
                                            // after the extras column.
                                            source.beginNested();

                                            for (int idx = 0; idx < heroes.units.size(); ++idx) {
                                                battleDataValueList.add(new ArrayList<>());

                                                for (int valueCount = battleDataArrayCount.get(idx), battleDataValueIdx = 0; battleDataValueIdx < valueCount; ++battleDataValueIdx) {
                                                    Badge battleDataValue = new Badge();
                                                    battleDataValueList.get(idx).add(battleDataValue);
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (readFieldType(16, source)) {
                                                    case 1:
                                                        for (int idx = 0; idx < heroes.units.size(); ++idx) {
                                                            for (Badge battleDataValue : battleDataValueList.get(idx)) {
                                                                // One health value per badge across all units, in
                                                                // unit order and then in key order within each unit.
                                                                battleDataValue.health = GameHelper.readInt(source);
                                                            }
                                                        }
                                                    break;
                                                    case 2:
                                                    return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (readFieldType(16, source)) {
                                                    case 1:
                                                        for (int idx = 0; idx < heroes.units.size(); ++idx) {
                                                            for (Badge battleDataValue : battleDataValueList.get(idx)) {
                                                                // Energy uses the same badge order as health.
                                                                battleDataValue.energy = GameHelper.readInt(source);
                                                            }
                                                        }
                                                    break;
                                                    case 2:
                                                    return false;
                                                }
                                            }

                                            if (source.available() != 0) {
                                                switch (readFieldType(16, source)) {
                                                    case 1:
                                                        // Counts, keys and values are indexed over all battle data entries of all units
                                                        List<Integer> extrasArrayCount = new ArrayList<>();

                                                        // Each badge receives a new EnumMap and contributes
                                                        // one size, so extrasArrayCount has one entry per
                                                        // badge rather than per unit.
                                                        for (int idx = 0; idx < heroes.units.size(); ++idx) {
                                                            for (Badge battleDataValue : battleDataValueList.get(idx)) {
                                                                battleDataValue.extras = new EnumMap<>(EffectType.class);
                                                                extrasArrayCount.add(GameHelper.readSize(source));
                                                            }
                                                        }

                                                        List<List<EffectType>> extrasKeyList = new ArrayList<>();

                                                        // battleDataValueKey counts badges across units and
                                                        // is not reset per unit; with unit 0 holding two
                                                        // badges and unit 1 one, the badges are numbered 0,
                                                        // 1 and 2 and their key lists are read in that
                                                        // order.
                                                        for (int idx = 0, battleDataValueKey = 0; idx < heroes.units.size(); ++idx) {
                                                            for (int battleDataValueIdx = 0; battleDataValueIdx < battleDataValueList.get(idx).size(); ++battleDataValueIdx) {
                                                                extrasKeyList.add(new ArrayList<>());

                                                                for (int keyCount = extrasArrayCount.get(battleDataValueKey), extrasKeyIdx = 0; extrasKeyIdx < keyCount; ++extrasKeyIdx) {
                                                                    int traitOrdinal = GameHelper.readInt(source);
                                                                    // Out-of-range EffectType ordinals fall back to
                                                                    // EffectType.DEFAULT.
                                                                    EffectType extrasKey = (traitOrdinal < 0 || traitOrdinal >= EffectType.getCachedValues().length) ? EffectType.DEFAULT : EffectType.getCachedValues()[traitOrdinal];
                                                                    extrasKeyList.get(battleDataValueKey).add(extrasKey);
                                                                }

                                                                ++battleDataValueKey;
                                                            }
                                                        }

                                                        List<List<String>> extrasValueList = new ArrayList<>();

                                                        // Values use the same badge numbering and are read
                                                        // only after every badge's keys have been consumed.
                                                        for (int idx = 0, battleDataValueKey = 0; idx < heroes.units.size(); ++idx) {
                                                            for (int battleDataValueIdx = 0; battleDataValueIdx < battleDataValueList.get(idx).size(); ++battleDataValueIdx) {
                                                                extrasValueList.add(new ArrayList<>());

                                                                for (int valueCount = extrasArrayCount.get(battleDataValueKey), extrasValueIdx = 0; extrasValueIdx < valueCount; ++extrasValueIdx) {
                                                                    String extrasValue = GameHelper.readString(source);
                                                                    extrasValueList.get(battleDataValueKey).add(extrasValue);
                                                                }

                                                                ++battleDataValueKey;
                                                            }
                                                        }

                                                        // Pairs each badge's keys and values by position;
                                                        // the running badge number must advance in the same
                                                        // order used while reading.
                                                        for (int idx = 0, battleDataValueKey = 0; idx < heroes.units.size(); ++idx) {
                                                            for (Badge battleDataValue : battleDataValueList.get(idx)) {
                                                                for (int entryIdx = 0; entryIdx < extrasArrayCount.get(battleDataValueKey); ++entryIdx) {
                                                                    battleDataValue.extras.put(
                                                                            extrasKeyList.get(battleDataValueKey).get(entryIdx),
                                                                            extrasValueList.get(battleDataValueKey).get(entryIdx)
                                                                    );
                                                                }

                                                                ++battleDataValueKey;
                                                            }
                                                        }
                                                    break;
                                                    case 2:
                                                    return false;
                                                }
                                            }
                                        // Closes the badge scope before the badges are attached to
                                        // their units.
                                        source.endNested();
                                            // Each unit's BattleMode keys are paired with its
                                            // Badge objects into modePersistentData; a repeated
                                            // mode keeps the later badge.
                                            int unitIdx = 0;

                                            for (HeroData battleDataUnitsElement : heroes.units) {
                                                for (int idx = 0; idx < battleDataArrayCount.get(unitIdx); ++idx) {
                                                    battleDataUnitsElement.modePersistentData.put(
                                                            battleDataKeyList.get(unitIdx).get(idx),
                                                            battleDataValueList.get(unitIdx).get(idx)
                                                    );
                                                }

                                                ++unitIdx;
                                            }
                                        break;
                                        case 2:
                                        return false;
                                    }
                                }
                            // Closes the units scope after the last column.
                            source.endNested();
                            break;
                            case 2:
                            return false;
                        }
                    }
                    // Closes the lineup scope; on this path the method goes on to return true.
                    source.endNested();
                break;
                case 2:
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the delimited layout, in which every field is preceded by the int 0x2A. Each field is
     * read only if data remains and the next int equals 0x2A; otherwise reading stops and that
     * field and all after it keep their current values. Nested objects are decoded by their own
     * readFull with false.
     */
    public final void readFull(ByteSource source, boolean readHeader) throws IOException {
        // With readHeader true the first marker check is skipped because the caller has already
        // consumed the header; with false an int is read and must equal 0x2A.
        if (readHeader || (source.available() != 0 && GameHelper.readInt(source) == 0x2A)) {
            chatId = GameHelper.readLong(source);
            // The int read for this check is consumed even when it is not 0x2A, and no later field
            // is then attempted.
            if (source.available() != 0 && GameHelper.readInt(source) == 0x2A) {
                int roomOrdinal = GameHelper.readInt(source);
                room = (roomOrdinal < 0 || roomOrdinal >= ChatChannel.getCachedValues().length) ? ChatChannel.GLOBAL : ChatChannel.getCachedValues()[roomOrdinal];
                if (source.available() != 0 && GameHelper.readInt(source) == 0x2A) {
                    message = GameHelper.readString(source);
                    if (source.available() != 0 && GameHelper.readInt(source) == 0x2A) {
                        time = new Date(GameHelper.readLong(source));
                        if (source.available() != 0 && GameHelper.readInt(source) == 0x2A) {
                            sender = new PlayerProfileData();
                            // Sender, guild info and heroes are decoded by their own classes'
                            // readFull, each passed false for the header flag.
                            sender.readFull(source, false);
                            if (source.available() != 0 && GameHelper.readInt(source) == 0x2A) {
                                int typeOrdinal = GameHelper.readInt(source);
                                type = (typeOrdinal < 0 || typeOrdinal >= GuildMessageType.getCachedValues().length) ? GuildMessageType.NORMAL : GuildMessageType.getCachedValues()[typeOrdinal];
                                if (source.available() != 0 && GameHelper.readInt(source) == 0x2A) {
                                    // Here the count comes from readInt, and entries alternate key
                                    // then value instead of keys first.
                                    int extrasSize = GameHelper.readInt(source);
                                    // A count above the remaining bytes throws an IOException, for
                                    // example 500 entries with 100 bytes left.
                                    if (extrasSize > source.available()) {
                                        throw new IOException("Extra count " + extrasSize + " exceeds remaining message data");
                                    }
                                    // This path leaves extra as a HashMap, so later iteration in
                                    // both writers follows HashMap order rather than enum order.
                                    extra = new HashMap<>(extrasSize);

                                    for (int idx = 0; idx < extrasSize; ++idx) {
                                        int extraKeyOrdinal = GameHelper.readInt(source);
                                        ChatExtraKey extraKey = (extraKeyOrdinal < 0 || extraKeyOrdinal >= ChatExtraKey.getCachedValues().length) ? ChatExtraKey.DEFAULT : ChatExtraKey.getCachedValues()[extraKeyOrdinal];
                                        String extraValue = GameHelper.readString(source);
                                        // A repeated key or one that fell back to DEFAULT
                                        // overwrites the earlier value, so the map can hold fewer
                                        // entries than the count.
                                        extra.put(extraKey, extraValue);
                                    }

                                    if (source.available() != 0 && GameHelper.readInt(source) == 0x2A) {
                                        guildInfo = new BasicGuildInfo();
                                        guildInfo.readFull(source, false);
                                        if (source.available() != 0 && GameHelper.readInt(source) == 0x2A) {
                                            heroes = new LineupData();
                                            heroes.readFull(source, false);
                                            if (source.available() != 0 && GameHelper.readInt(source) == 0x2A) {
                                                // Last delimited field; its marker is checked like
                                                // the others.
                                                expiration = new Date(GameHelper.readLong(source));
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

    /**
     * Writes the compact layout: the value 16 before each of the ten fields, nested objects
     * between beginNested and endNested, and the extra map as a size, then all key ordinals, then
     * all values. The order must match the constructor's reading order field for field; no version
     * byte is written here.
     */
    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        output.write(16);
        GameHelper.writeLong(output, chatId);
        output.write(16);
        // Enums are written as ordinals, so reordering the constants of any enum changes what
        // earlier encoded data decodes to.
        GameHelper.writeInt(output, room.ordinal());
        output.write(16);
        GameHelper.writeString(output, message);
        output.write(16);
        GameHelper.writeLong(output, time.getTime());
        output.write(16);
        // The sender is wrapped in a nested scope, matching the scope the compact reader opens
        // before reading basicInfo.
        output.beginNested();
        sender.writeCompact(output);
        output.endNested();
        output.write(16);
        GameHelper.writeInt(output, type.ordinal());
        output.write(16);
        // This map holds only one entry, keyed by extra; its list records the keys in iteration
        // order so the values can be written in exactly that order.
        Map<Map<ChatExtraKey, String>, List<ChatExtraKey>> extraKeyList = new HashMap<>();
        GameHelper.writeInt(output, extra.size());
        extraKeyList.put(extra, new ArrayList<>());

        // All key ordinals are written before any value, matching readExtra's separate key and
        // value loops.
        for (ChatExtraKey extraKey : extra.keySet()) {
            GameHelper.writeInt(output, extraKey.ordinal());
            extraKeyList.get(extra).add(extraKey);
        }

        // Values follow in the recorded key order so readExtra can pair key i with value i.
        for (ChatExtraKey element : extraKeyList.get(extra)) {
            GameHelper.writeString(output, extra.get(element));
        }

        output.write(16);
        // Guild info and heroes are each wrapped in their own nested scope, mirroring the scopes
        // the compact reader opens for them.
        output.beginNested();
        guildInfo.writeCompact(output);
        output.endNested();
        output.write(16);
        output.beginNested();
        heroes.writeCompact(output);
        output.endNested();
        output.write(16);
        // Expiration ends the layout, as the last value the constructor reads.
        GameHelper.writeLong(output, expiration.getTime());
    }

    /**
     * Writes the delimited layout read by readFull: the int 0x2A before each of the ten fields,
     * and the extra map as a count followed by alternating key ordinal and value. Nested objects
     * write themselves through their own writeFull with no added scope.
     */
    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, chatId);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeInt(output, room.ordinal());
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeString(output, message);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, time.getTime());
        GameHelper.writeInt(output, 0x2A);
        // The sender's output follows its marker directly, which is where readFull calls
        // sender.readFull.
        sender.writeFull(output);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeInt(output, type.ordinal());
        GameHelper.writeInt(output, 0x2A);
        // Key and value are written together per entry, unlike writeCompact's separate key and
        // value blocks, matching readFull's loop.
        GameHelper.writeInt(output, extra.size());

        for (Map.Entry<ChatExtraKey, String> entry : extra.entrySet()) {
            GameHelper.writeInt(output, entry.getKey().ordinal());
            GameHelper.writeString(output, entry.getValue());
        }

        GameHelper.writeInt(output, 0x2A);
        guildInfo.writeFull(output);
        GameHelper.writeInt(output, 0x2A);
        // Heroes are written by LineupData.writeFull, matching the LineupData.readFull call in
        // readFull.
        heroes.writeFull(output);
        GameHelper.writeInt(output, 0x2A);
        GameHelper.writeLong(output, expiration.getTime());
    }

    /**
     * Lists all ten fields in declaration order under the first label chatID; nested objects and
     * dates appear through their own toString.
     */
    @Override
    public String toString() {
        return "Chat [" + "chatID=" + chatId + ", room=" + room + ", message=" + message + ", time=" + time + ", sender=" + sender + ", type=" + type + ", extra=" + extra + ", guildInfo=" + guildInfo + ", heroes=" + heroes + ", expiration=" + expiration + ']';
    }
}
