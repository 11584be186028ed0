package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.common.serial.GameHelper;

/**
 * Boot-time message carrying the player's startup state. Both constructors give every field a
 * non-null default, so code reading this message never has to null-check a section that the stream
 * left out.
 */
public class BootData extends Message2 {
    public long serverTime;
    public UserInfo bootSettings;
    public PrivateLoginInfo header;
    public PlayerSyncMessage2 config;
    public boolean complete;
    public String displayName;
    public Map<String, String> attributes;
    public Map<String, Long> counters;
    public IAPProductsMessage inventory;
    public PossibleChestDrops equipment;
    public List<MailMessage> entries;
    public SpecialEventsRaw currency;
    public GuildInfo guildInfo;
    public ServerInfo clanInfo;
    public AllContestData allContests;
    public List<RoyalTournamentResult> rewards;
    
    /**
     * Builds an empty message under the name "BootData1". These defaults are the values a reader
     * sees for any field the stream does not supply.
     */
    public BootData() {
        super("BootData1");
        this.serverTime = 0L;
        this.bootSettings = new UserInfo();
        this.header = new PrivateLoginInfo();
        this.config = new PlayerSyncMessage2();
        this.complete = false;
        this.displayName = "";
        this.attributes = new HashMap<String, String>(0);
        this.counters = new HashMap<String, Long>(0);
        this.inventory = new IAPProductsMessage();
        this.equipment = new PossibleChestDrops();
        this.entries = new ArrayList<MailMessage>(0);
        this.currency = new SpecialEventsRaw();
        this.guildInfo = new GuildInfo();
        this.clanInfo = new ServerInfo();
        this.allContests = new AllContestData();
        this.rewards = new ArrayList<RoyalTournamentResult>(0);
    }
    
    /**
     * Decodes a message from the stream. The defaults are set first so that any field the stream
     * omits, or cuts off before, keeps a usable value instead of null.
     */
    public BootData(final ByteSource in) throws IOException {
        super("BootData1", in);
        // These defaults must match the no-argument constructor. Decoding only overwrites fields
        // it actually reads, so a mismatch would make a decoded message differ from a freshly
        // built one.
        this.serverTime = 0L;
        this.bootSettings = new UserInfo();
        this.header = new PrivateLoginInfo();
        this.config = new PlayerSyncMessage2();
        this.complete = false;
        this.displayName = "";
        this.attributes = new HashMap<String, String>(0);
        this.counters = new HashMap<String, Long>(0);
        this.inventory = new IAPProductsMessage();
        this.equipment = new PossibleChestDrops();
        this.entries = new ArrayList<MailMessage>(0);
        this.currency = new SpecialEventsRaw();
        this.guildInfo = new GuildInfo();
        this.clanInfo = new ServerInfo();
        this.allContests = new AllContestData();
        this.rewards = new ArrayList<RoyalTournamentResult>(0);
        // An empty body is still a valid V1 message, with every field left at its default.
        if (in.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // 42: V1 header followed by three zero bytes; 43: sectioned format
        final int by = in.read();
        switch (by) {
            case 42: {
                final int version = in.read();
                // The checks short-circuit, so reading stops at the first non-zero byte. In that
                // case the version is not set, nothing is read, and every field keeps its default.
                if (version != 0 || in.read() != 0 || in.read() != 0) {
                    break;
                }
                this.setVersion(ProtocolVersion.V1);
                // Version is set before readFrom so that the decode sees V1 as the active version.
                this.readFrom(in, true);
                break;
            }
            case 43: {
                // The boolean result of readSections is not kept here. A section that stops early
                // still leaves the fields read so far, plus the defaults for the rest.
                this.readSections(in);
                break;
            }
            default: {
                // Any leading byte other than 42 or 43 is rejected with an unchecked exception,
                // not an IOException. Callers that only catch IOException will not catch it.
                throw new RuntimeException("Incompatable grunt version '" + by + "'");
            }
        }
    }
    
    /**
     * Reads the sectioned format field by field in a fixed order. The order must match the order
     * in which the writer emits fields, because nothing but the position says which field a slot
     * belongs to. Returns false as soon as a tag maps to 2. Returns true once every section has
     * been read or the stream runs out. Fields after the point where reading stops keep their
     * defaults.
     */
    private boolean readSections(final ByteSource inStream) throws IOException {
        if (inStream.available() != 0) {
            // The tag from readFieldTag is treated as one-based when indexing
            // FieldReadSwitch.cases. A mapped value of 1 means the field's data follows. A value
            // of 2 ends decoding. Any other value reads nothing and moves on to the next field.
            switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                case 1: {
                    this.serverTime = GameHelper.readLong(inStream);
                    break;
                }
                case 2: {
                    // Returning here skips every later field. None of the fields already assigned
                    // are rolled back.
                    return false;
                }
            }
        }
        if (inStream.available() != 0) {
            switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                case 1: {
                    // Nested records are bracketed by beginObject and endObject. Every field read
                    // between the two belongs to bootSettings, so the pair must stay balanced
                    // around the nested reads.
                    inStream.beginObject();
                    // The default built by the constructor is replaced, so fields absent from this
                    // nested record take the defaults of a new UserInfo.
                    this.bootSettings = new UserInfo();
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                inStream.beginObject();
                                // basicInfo is rebuilt in the same way. Any basicInfo field that
                                // the stream does not send is left at the value set by the
                                // BasicUserInfo constructor.
                                this.bootSettings.basicInfo = new BasicUserInfo();
                                if (inStream.available() != 0) {
                                    switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                        case 1: {
                                            this.bootSettings.basicInfo.userID = GameHelper.readLong(inStream);
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                    }
                                }
                                if (inStream.available() != 0) {
                                    switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                        case 1: {
                                            this.bootSettings.basicInfo.name = GameHelper.readString(inStream);
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                    }
                                }
                                if (inStream.available() != 0) {
                                    switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                        case 1: {
                                            this.bootSettings.basicInfo.userLastActive = GameHelper.readLong(inStream);
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                    }
                                }
                                if (inStream.available() != 0) {
                                    switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                        case 1: {
                                            this.bootSettings.basicInfo.teamLevel = GameHelper.readInt(inStream);
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                    }
                                }
                                if (inStream.available() != 0) {
                                    switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                        case 1: {
                                            this.bootSettings.basicInfo.vipLevel = GameHelper.readInt(inStream);
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                    }
                                }
                                if (inStream.available() != 0) {
                                    switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                        case 1: {
                                            this.bootSettings.basicInfo.guildID = GameHelper.readLong(inStream);
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                    }
                                }
                                if (inStream.available() != 0) {
                                    switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                        case 1: {
                                            final int v = GameHelper.readInt(inStream);
                                            // An ordinal outside the enum's range falls back to
                                            // MEMBER instead of throwing. For example, with 4
                                            // cached values, both 7 and -1 yield MEMBER, while 2
                                            // yields the value at index 2.
                                            this.bootSettings.basicInfo.guildRole = ((v >= 0 && v < GuildRole.getCachedValues().length) ? GuildRole.getCachedValues()[v] : GuildRole.MEMBER);
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                    }
                                }
                                if (inStream.available() != 0) {
                                    switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                        case 1: {
                                            this.bootSettings.basicInfo.creationTime = GameHelper.readLong(inStream);
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                    }
                                }
                                if (inStream.available() != 0) {
                                    switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                        case 1: {
                                            inStream.beginObject();
                                            this.bootSettings.basicInfo.avatar = new Avatar();
                                            if (inStream.available() != 0) {
                                                switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                                    case 1: {
                                                        final int v = GameHelper.readInt(inStream);
                                                        // Out-of-range ordinals become
                                                        // CharacterType.DEFAULT. This lets a newer writer
                                                        // send unit values that this reader does not know.
                                                        this.bootSettings.basicInfo.avatar.unit = ((v >= 0 && v < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[v] : CharacterType.DEFAULT);
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (inStream.available() != 0) {
                                                switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                                    case 1: {
                                                        final int v = GameHelper.readInt(inStream);
                                                        // The bounds are checked against getValues() here,
                                                        // not getCachedValues(), and the element is taken
                                                        // from that same array. Any out-of-range value
                                                        // becomes ItemType.DEFAULT.
                                                        this.bootSettings.basicInfo.avatar.skin = ((v >= 0 && v < ItemType.getValues().length) ? ItemType.getValues()[v] : ItemType.DEFAULT);
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                }
                                            }
                                            if (inStream.available() != 0) {
                                                switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                                                    case 1: {
                                                        final int v = GameHelper.readInt(inStream);
                                                        // Out-of-range ordinals become RankTier.UNRANKED.
                                                        this.bootSettings.basicInfo.avatar.warRankTierLastSeason = ((v >= 0 && v < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[v] : RankTier.UNRANKED);
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                }
                                            }
                                            // Closes the avatar record before the remaining
                                            // basicInfo fields are read. Without it, the basicInfo
                                            // reads would continue inside the avatar.
                                            inStream.endObject();
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                    }
                                }
                                inStream.endObject();
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.bootSettings.diamonds = GameHelper.readInt(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.bootSettings.lastLoginTime = GameHelper.readLong(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.bootSettings.totalPower = GameHelper.readInt(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.bootSettings.teamPower = GameHelper.readInt(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.bootSettings.totalStars = GameHelper.readInt(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.bootSettings.totalPowerRank = GameHelper.readInt(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.bootSettings.teamPowerRank = GameHelper.readInt(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.bootSettings.totalStarsRank = GameHelper.readInt(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.bootSettings.shardID = GameHelper.readInt(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    // Closes bootSettings. The next tag is then read at the top level, for header.
                    inStream.endObject();
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (inStream.available() != 0) {
            switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                case 1: {
                    inStream.beginObject();
                    // header is rebuilt from scratch, so any login field that is not present stays
                    // at the PrivateLoginInfo default.
                    this.header = new PrivateLoginInfo();
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.email = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.facebookID = GameHelper.readLong(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.googlePlusID = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.gameCenterID = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.gameCircleID = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.facebookName = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.googlePlusName = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.gameCenterName = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.gameCircleName = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.zendeskUserToken = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.googleSignInID = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                            case 1: {
                                this.header.googleSignInName = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    inStream.endObject();
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        // readFields sits between header and complete in the field order. A false result stops all
        // later sections, just as a tag mapped to 2 does.
        if (!this.readFields(inStream)) {
            return false;
        }
        if (inStream.available() != 0) {
            switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                case 1: {
                    this.complete = GameHelper.readBool(inStream);
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (inStream.available() != 0) {
            switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                case 1: {
                    this.displayName = GameHelper.readString(inStream);
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (inStream.available() != 0) {
            switch (FieldReadSwitch.cases[readFieldTag(16, inStream) - 1]) {
                case 1: {
                    // The map arrives as a count followed by all keys and then all values. The
                    // count is read through GameHelper.crc32.
                    List<Integer> stringswochecksum = new ArrayList<Integer>();
                    this.attributes = new HashMap<String, String>(0);
                    stringswochecksum.add(GameHelper.crc32(inStream));
                    // A count larger than the remaining bytes is rejected before any string is
                    // read, because each entry needs at least one byte. For example, a count of
                    // 500 with 120 bytes left throws an IOException. A count of zero or below
                    // passes this check and produces an empty map, because the loops never run.
                    if (stringswochecksum.get(0) > inStream.available()) {
                        throw new IOException("Map size " + stringswochecksum.get(0) + " exceeds remaining data");
                    }
                    List<List<String>> arrays = new ArrayList<List<String>>();
                    arrays.add(new ArrayList<String>());
                    // All keys are read before any value. Mixing the two loops would pair each key
                    // with the wrong string.
                    for (int ix = 0; ix < stringswochecksum.get(0); ++ix) {
                        final String sval = GameHelper.readString(inStream);
                        arrays.get(0).add(sval);
                    }
                    List<List<String>> arrays2 = new ArrayList<List<String>>();
                    arrays2.add(new ArrayList<String>());
                    // Values are read in the same order as the keys. The i-th value belongs to the
                    // i-th key.
                    for (int ix = 0; ix < stringswochecksum.get(0); ++ix) {
                        final String sval = GameHelper.readString(inStream);
                        arrays2.get(0).add(sval);
                    }
                    final List<String> list = arrays.get(0);
                    final List<String> list2 = arrays2.get(0);
                    // Entries are paired by index. For a count of 2, with keys "a" and "b" and
                    // values "x" and "y", the result is {a=x, b=y}. If a key is repeated, the
                    // later value replaces the earlier one and the map ends up with fewer entries
                    // than the count.
                    for (int ix = 0; ix < stringswochecksum.get(0); ++ix) {
                        this.attributes.put(list.get(ix), list2.get(ix));
                    }
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        // The remaining sections are read in a fixed order, and each one must consume exactly its
        // own bytes. The first helper that returns false stops all of the ones after it.
        if (!this.readCounters(inStream)) {
            return false;
        }
        if (!this.readSummary(inStream)) {
            return false;
        }
        if (!this.readRoster(inStream)) {
            return false;
        }
        if (!this.readUnits(inStream)) {
            return false;
        }
        if (!this.readPayload(inStream)) {
            return false;
        }
        if (!this.readPlayerInfo(inStream)) {
            return false;
        }
        if (!this.readClanInfo(inStream)) {
            return false;
        }
        if (!this.readPlayerMap(inStream)) {
            return false;
        }
        if (!this.readSlotList(inStream)) {
            return false;
        }
        // Reaching this point means every section was either read or skipped because the stream
        // ran out.
        return true;
    }
    
}
