package com.prirevik.voxelgo.network.messages;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Date;
import java.util.Iterator;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.common.serial.GameHelper;

/**
 * Boot-time message carrying the player's startup state. Both constructors give every field a
 * non-null default, so code reading this message never has to null-check a section that the stream
 * left out.
 */
public class BootData extends Message {
    public long serverTime;
    public PlayerProfileData bootSettings;
    public PrivateLoginInfo header;
    public InventoryData config;
    public boolean complete;
    public String displayName;
    public Map<String, String> attributes;
    public Map<String, Long> counters;
    public IAPProductsMessage inventory;
    public PossibleChestDrops equipment;
    public List<MailMessage> entries;
    public WalletData currency;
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
        this.bootSettings = new PlayerProfileData();
        this.header = new PrivateLoginInfo();
        this.config = new InventoryData();
        this.complete = false;
        this.displayName = "";
        this.attributes = new HashMap<String, String>(0);
        this.counters = new HashMap<String, Long>(0);
        this.inventory = new IAPProductsMessage();
        this.equipment = new PossibleChestDrops();
        this.entries = new ArrayList<MailMessage>(0);
        this.currency = new WalletData();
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
        this.bootSettings = new PlayerProfileData();
        this.header = new PrivateLoginInfo();
        this.config = new InventoryData();
        this.complete = false;
        this.displayName = "";
        this.attributes = new HashMap<String, String>(0);
        this.counters = new HashMap<String, Long>(0);
        this.inventory = new IAPProductsMessage();
        this.equipment = new PossibleChestDrops();
        this.entries = new ArrayList<MailMessage>(0);
        this.currency = new WalletData();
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
                this.readFull(in, true);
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
            switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
            switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
                case 1: {
                    // Nested records are bracketed by beginObject and endObject. Every field read
                    // between the two belongs to bootSettings, so the pair must stay balanced
                    // around the nested reads.
                    inStream.beginNested();
                    // The default built by the constructor is replaced, so fields absent from this
                    // nested record take the defaults of a new UserInfo.
                    this.bootSettings = new PlayerProfileData();
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
                            case 1: {
                                inStream.beginNested();
                                // basicInfo is rebuilt in the same way. Any basicInfo field that
                                // the stream does not send is left at the value set by the
                                // BasicUserInfo constructor.
                                this.bootSettings.basicInfo = new BasicUserInfo();
                                if (inStream.available() != 0) {
                                    switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                                    switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                                    switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                                    switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                                    switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                                    switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                                    switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                                    switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                                    switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
                                        case 1: {
                                            inStream.beginNested();
                                            this.bootSettings.basicInfo.avatar = new Avatar();
                                            if (inStream.available() != 0) {
                                                switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                                                switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                                                switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
                                                    case 1: {
                                                        final int v = GameHelper.readInt(inStream);
                                                        // Out-of-range ordinals become RankTier.UNRANKED.
                                                        this.bootSettings.basicInfo.avatar.warRankTierLastSeason = ((v >= 0 && v < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[v] : RankTier.UNRANKED);
                                                        this.bootSettings.basicInfo.frame = this.bootSettings.basicInfo.avatar.warRankTierLastSeason;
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
                                            inStream.endNested();
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                    }
                                }
                                inStream.endNested();
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                    inStream.endNested();
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (inStream.available() != 0) {
            switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
                case 1: {
                    inStream.beginNested();
                    // header is rebuilt from scratch, so any login field that is not present stays
                    // at the PrivateLoginInfo default.
                    this.header = new PrivateLoginInfo();
                    if (inStream.available() != 0) {
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
                        switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
                            case 1: {
                                this.header.googleSignInName = GameHelper.readString(inStream);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                        }
                    }
                    inStream.endNested();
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
            switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
            switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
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
            switch (FieldReadSwitch.cases[readFieldType(16, inStream) - 1]) {
                case 1: {
                    // The map arrives as a count followed by all keys and then all values.
                    List<Integer> stringswochecksum = new ArrayList<Integer>();
                    this.attributes = new HashMap<String, String>(0);
                    stringswochecksum.add(GameHelper.readSize(inStream));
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
        if (!this.readGuildInfo(inStream)) {
            return false;
        }
        if (!this.readServerInfo(inStream)) {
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



   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeLong(out, this.serverTime);
      out.write(16);
      out.beginNested();
      this.bootSettings.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.header.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.config.writeCompact(out);
      out.endNested();
      out.write(16);
      GameHelper.writeBool(out, this.complete);
      out.write(16);
      GameHelper.writeString(out, this.displayName);
      out.write(16);
      GameHelper.writeInt(out, this.attributes.size());
      // Keys are written first, and their iteration order is recorded in a list. Values are then
      // written in that recorded order so the value column lines up with the key column. For
      // example, {a=x, b=y} iterated a then b gives a, b, x, y.
      Map attributeKeys = new HashMap<>();
      attributeKeys.put(this.attributes, new ArrayList<>());
      for(String key : this.attributes.keySet()) {
         GameHelper.writeString(out, key);
         ((List)attributeKeys.get(this.attributes)).add(key);
      }
      // This iterates the recorded list rather than the map again, which keeps values in the same
      // order as the keys already written.
      for(String key : (List<String>)attributeKeys.get(this.attributes)) {
         GameHelper.writeString(out, this.attributes.get(key));
      }

      out.write(16);
      GameHelper.writeInt(out, this.counters.size());
      Map counterKeys = new HashMap<>();
      counterKeys.put(this.counters, new ArrayList<>());
      for(String key : this.counters.keySet()) {
         GameHelper.writeString(out, key);
         ((List)counterKeys.get(this.counters)).add(key);
      }
      for(String key : (List<String>)counterKeys.get(this.counters)) {
         GameHelper.writeLong(out, this.counters.get(key).longValue());
      }

      out.write(16);
      out.beginNested();
      this.inventory.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.equipment.writeCompact(out);
      out.endNested();
      // The mail block holds the count and then one column per message field, all in list order.
      // Three nested blocks open here: mail, then extra, then extra rewards. The three endBlock
      // calls after the reward columns close them in reverse.
      out.write(16);
      out.beginNested();
      GameHelper.writeInt(out, this.entries.size());
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeLong(out, message.messageId);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         // Enums go on the wire as ordinals, so reordering enum constants changes the meaning of
         // stored and sent values.
         GameHelper.writeInt(out, message.type.ordinal());
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeString(out, message.subject);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeString(out, message.fromSender);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeLong(out, message.sentDate);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeString(out, message.message);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeBool(out, message.opened);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeLong(out, message.expiration);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeBool(out, message.persistent);
      }
      out.write(16);
      out.beginNested();
      out.write(16);
      for(MailMessage message : this.entries) {
         // The per-message map sizes come first. The reader needs them to split the flattened key
         // and value columns that follow.
         GameHelper.writeInt(out, message.extra.data.size());
      }
      // Recorded key lists are looked up by each message's data map. Values are written in the
      // same per-message key order as the keys.
      Map dataKeys = new HashMap<>();
      for(MailMessage message : this.entries) {
         dataKeys.put(message.extra.data, new ArrayList<>());
         for(MailDataKey key : message.extra.data.keySet()) {
            GameHelper.writeInt(out, key.ordinal());
            ((List)dataKeys.get(message.extra.data)).add(key);
         }
      }
      for(MailMessage message : this.entries) {
         for(MailDataKey key : (List<MailDataKey>)dataKeys.get(message.extra.data)) {
            GameHelper.writeString(out, message.extra.data.get(key));
         }
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeBool(out, message.extra.opened);
      }
      out.write(16);
      out.beginNested();
      for(MailMessage message : this.entries) {
         // Drops are flattened across all messages into each column. For example, messages with 2
         // and 1 drops give three itemType ints, and these counts are what divide them back.
         GameHelper.writeInt(out, message.extra.attachments.size());
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         for(RewardDrop drop : message.extra.attachments) {
            GameHelper.writeInt(out, drop.itemType.ordinal());
         }
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         for(RewardDrop drop : message.extra.attachments) {
            GameHelper.writeInt(out, drop.resourceType.ordinal());
         }
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         for(RewardDrop drop : message.extra.attachments) {
            GameHelper.writeInt(out, drop.quantity);
         }
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         for(RewardDrop drop : message.extra.attachments) {
            GameHelper.writeBool(out, drop.wasHeroDrop);
         }
      }
      out.endNested();
      out.endNested();
      out.endNested();
      out.write(16);
      out.beginNested();
      this.currency.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.guildInfo.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.clanInfo.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.allContests.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      GameHelper.writeInt(out, this.rewards.size());
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         GameHelper.writeInt(out, result.status.ordinal());
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         GameHelper.writeInt(out, result.tier.ordinal());
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         GameHelper.writeInt(out, result.division);
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         GameHelper.writeInt(out, result.finalScore);
      }
      out.write(16);
      out.beginNested();
      for(RoyalTournamentResult result : this.rewards) {
         // As with mail rewards, the per-result counts precede flattened drop columns that span
         // all results.
         GameHelper.writeInt(out, result.rewards.size());
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         for(RewardDrop drop : result.rewards) {
            GameHelper.writeInt(out, drop.itemType.ordinal());
         }
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         for(RewardDrop drop : result.rewards) {
            GameHelper.writeInt(out, drop.resourceType.ordinal());
         }
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         for(RewardDrop drop : result.rewards) {
            GameHelper.writeInt(out, drop.quantity);
         }
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         for(RewardDrop drop : result.rewards) {
            GameHelper.writeBool(out, drop.wasHeroDrop);
         }
      }
      out.endNested();
      // The cohortID column comes after the reward block closes but stays inside the outer
      // tournament block.
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         GameHelper.writeLong(out, result.cohortID);
      }
      out.endNested();
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.serverTime);
      GameHelper.writeInt(out, 42);
      this.bootSettings.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.header.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.config.write(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.complete);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.displayName);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.attributes.size());
      // Entry order follows the map's iteration order. Each entry writes its key and then its
      // value together.
      for(Map.Entry<String, String> entry : this.attributes.entrySet()) {
         GameHelper.writeString(out, entry.getKey());
         GameHelper.writeString(out, entry.getValue());
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.counters.size());
      for(Map.Entry<String, Long> entry : this.counters.entrySet()) {
         GameHelper.writeString(out, entry.getKey());
         GameHelper.writeLong(out, entry.getValue().longValue());
      }

      GameHelper.writeInt(out, 42);
      this.inventory.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.equipment.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.entries.size());
      // Each message writes its own fields in full before the next one starts.
      for(MailMessage message : this.entries) {
         message.writeFull(out);
      }

      GameHelper.writeInt(out, 42);
      this.currency.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.guildInfo.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.clanInfo.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.allContests.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.rewards.size());
      for(RoyalTournamentResult result : this.rewards) {
         result.writeFull(out);
      }

   }

   @Override
   public String toString() {
      String serverTimePart;
      serverTimePart = "serverTime=" + this.serverTime;
      String userInfoPart = ", userInfo=" + this.bootSettings;
      String privateUserInfoPart = ", privateUserInfo=" + this.header;
      String userExtraPart = ", userExtra=" + this.config;
      String updateAvailablePart = ", updateAvailable=" + this.complete;
      String loginEventPart = ", loginEvent=" + this.displayName;
      String statDataPart = ", statData=" + this.attributes;
      String statVersionsPart = ", statVersions=" + this.counters;
      String iapProductsPart = ", iAPProducts=" + this.inventory;
      String chestDropsPart = ", possibleChestDrops=" + this.equipment;
      String mailMessagesPart = ", mailMessages=" + this.entries;
      String specialEventsPart = ", specialEvents=" + this.currency;
      String guildInfoPart = ", guildInfo=" + this.guildInfo;
      String currentServerPart = ", currentServer=" + this.clanInfo;
      String allContestsPart = ", allContests=" + this.allContests;
      String tournamentResultsPart = ", royalTournamentResults=" + this.rewards;
      return "BootData [" + serverTimePart + userInfoPart + privateUserInfoPart + userExtraPart + updateAvailablePart + loginEventPart + statDataPart + statVersionsPart + iapProductsPart + chestDropsPart + mailMessagesPart + specialEventsPart + guildInfoPart + currentServerPart + allContestsPart + tournamentResultsPart + "]";
   }

    /**
     * Reads one optional nested block into rewards using the same tag rule and column layout. The
     * count comes first, then each field as a column across all results.
     */
    private boolean readSlotList(ByteSource readBuffer) throws IOException {
        if (readBuffer.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                case 1:
                    {
                        readBuffer.beginNested();
                        int size = GameHelper.readSize(readBuffer);
                        // The old list is discarded and capacity matches the count. A count of
                        // zero leaves an empty list, but any column tags that follow are still
                        // consumed.
                        rewards = new ArrayList<>(size);
                        for (int i = 0; i < size; i++) {
                            RoyalTournamentResult res = new RoyalTournamentResult();
                            rewards.add(res);
                        }
                        if (readBuffer.available() != 0) {
                            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                case 1:
                                    for (RoyalTournamentResult res : rewards) {
                                        int value = GameHelper.readInt(readBuffer);
                                        // An index outside 0 to length minus 1, negative included,
                                        // becomes UNKNOWN instead of throwing.
                                        res.status = value >= 0 && value < TournamentStatus.getValues().length ? TournamentStatus.getValues()[value] : TournamentStatus.UNKNOWN;
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (readBuffer.available() != 0) {
                            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                case 1:
                                    for (RoyalTournamentResult res : rewards) {
                                        int value = GameHelper.readInt(readBuffer);
                                        // Out-of-range tier indexes fall back to
                                        // ArenaTier.DEFAULT.
                                        res.tier = value >= 0 && value < ArenaTier.getValues().length ? ArenaTier.getValues()[value] : ArenaTier.DEFAULT;
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        // division, finalScore, the reward drops and cohortID follow in this fixed
                        // order after status and tier.
                        if (readBuffer.available() != 0) {
                            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                case 1:
                                    {
                                        Iterator<RoyalTournamentResult> it = rewards.iterator();
                                        while (it.hasNext()) {
                                            it.next().division = GameHelper.readInt(readBuffer);
                                        }
                                        break;
                                    }
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (readBuffer.available() != 0) {
                            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                case 1:
                                    {
                                        Iterator<RoyalTournamentResult> it = rewards.iterator();
                                        while (it.hasNext()) {
                                            it.next().finalScore = GameHelper.readInt(readBuffer);
                                        }
                                        break;
                                    }
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (readBuffer.available() != 0) {
                            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                case 1:
                                    // Drops form a nested block. All per-result drop counts are
                                    // read up front and the drops are created before any drop
                                    // column. Example: results holding 2 and 0 drops read two
                                    // sizes, then each drop column carries exactly 2 values.
                                    readBuffer.beginNested();
                                    for (RoyalTournamentResult res : rewards) {
                                        int size2 = GameHelper.readSize(readBuffer);
                                        // res.rewards is only replaced when this column is
                                        // present. Otherwise each result keeps the list it was
                                        // constructed with.
                                        res.rewards = new ArrayList<>(size2);
                                        for (int i = 0; i < size2; i++) {
                                            RewardDrop drop = new RewardDrop();
                                            res.rewards.add(drop);
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    Iterator<RoyalTournamentResult> it = rewards.iterator();
                                                    while (it.hasNext()) {
                                                        // Drop columns are flattened across results in
                                                        // result order, so a result with no drops consumes
                                                        // nothing from the column.
                                                        for (RewardDrop drop : it.next().rewards) {
                                                            int value = GameHelper.readInt(readBuffer);
                                                            // Out-of-range item indexes fall back to
                                                            // ItemType.DEFAULT.
                                                            drop.itemType = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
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
                                    if (readBuffer.available() != 0) {
                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    Iterator<RoyalTournamentResult> it = rewards.iterator();
                                                    while (it.hasNext()) {
                                                        for (RewardDrop drop : it.next().rewards) {
                                                            int value = GameHelper.readInt(readBuffer);
                                                            // Out-of-range resource indexes fall back to
                                                            // ResourceType.DEFAULT.
                                                            drop.resourceType = value >= 0 && value < ResourceType.getValues().length ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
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
                                    if (readBuffer.available() != 0) {
                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                            case 1:
                                                for (RoyalTournamentResult res : rewards) {
                                                    Iterator<RewardDrop> it2 = res.rewards.iterator();
                                                    while (it2.hasNext()) {
                                                        // quantity and wasHeroDrop are also flattened, in
                                                        // the same result-then-drop order as the type
                                                        // columns.
                                                        it2.next().quantity = GameHelper.readInt(readBuffer);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                            case 1:
                                                for (RoyalTournamentResult res : rewards) {
                                                    Iterator<RewardDrop> it2 = res.rewards.iterator();
                                                    while (it2.hasNext()) {
                                                        it2.next().wasHeroDrop = GameHelper.readBool(readBuffer);
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // Closes the drop block before cohortID, which belongs to the
                                    // outer results block.
                                    readBuffer.endNested();
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (readBuffer.available() != 0) {
                            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                case 1:
                                    {
                                        Iterator<RoyalTournamentResult> it = rewards.iterator();
                                        while (it.hasNext()) {
                                            // One long per result, in list order.
                                            it.next().cohortID = GameHelper.readLong((InputStream) readBuffer);
                                        }
                                        break;
                                    }
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        // Closes the results block opened after the first tag.
                        readBuffer.endNested();
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // True also when the buffer is empty at the start. rewards then keeps its previous list.
        return true;
    }

  // Each field is preceded by a status: 1 means its data follows, 2 makes the reader return false.
  private boolean readCounters(ByteSource input) throws IOException {
    // When nothing is left to read, the map keeps its current contents and the method still
    // returns true, so a stream may end before any field.
    if (input.available() != 0) {
      // The status is 1-based: a status of 0 would index -1 and throw
      // ArrayIndexOutOfBoundsException. Any mapped value other than 1 or 2 skips the field and
      // keeps its current value.
      switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
        case 1:
          List<Integer> counters$size = new ArrayList<>();
          // The map is replaced only when the field is present. counters$size holds the single
          // count for this one map.
          counters = new HashMap<>(0);
          counters$size.add(GameHelper.readSize(input));
          List<List<String>> counters$keys = new ArrayList<>();
          counters$keys.add(new ArrayList<>());
          int counters$keys$size = counters$size.get(0);
          for (int i = 0; i < counters$keys$size; i++) {
            String tempcounters$keys = GameHelper.readString(input);
            counters$keys.get(0).add(tempcounters$keys);
          }
          List<List<Long>> counters$values = new ArrayList<>();
          counters$values.add(new ArrayList<>());
          int counters$values$size = counters$size.get(0);
          for (int i = 0; i < counters$values$size; i++) {
            // readBoxedLong takes an InputStream, so the source is cast here. A ByteSource that is
            // not also an InputStream fails with ClassCastException.
            Long tempcounters$values = GameHelper.readBoxedLong((InputStream) input);
            counters$values.get(0).add(tempcounters$values);
          }
          List<String> tempcounters$keys = counters$keys.get(0);
          List<Long> tempcounters$values = counters$values.get(0);
          int counters$size$ = counters$size.get(0);
          // Keys are all read before values. A count of 3 is followed by 3 strings and then 3
          // boxed longs, and pair i is key i with value i. A repeated key keeps the last value,
          // leaving the map smaller than the count.
          for (int i = 0; i < counters$size$; i++) {
            counters.put(tempcounters$keys.get(i), tempcounters$values.get(i));
          }
          break;
        case 2:
          return false;
        default:
          break;
      }
    }
    return true;
  }

    /**
     * Reads the config section, the only field handled here, into a fresh PlayerSyncMessage2.
     * Returns true when the section is finished or the source is already empty. Returns false as
     * soon as any tag inside maps to ordinal 2 or a helper read returns false; fields filled
     * before that point stay filled on the new config.
     */
    private boolean readFields(ByteSource source) throws IOException {
        if (source.available() != 0) {
            // Every field here starts the same way: readFieldType(16, source) minus 1 indexes
            // WireTypeOrdinalsCopy.ordinals. In the switch, 1 means read this field now, 2 fails
            // the whole read, and any other value leaves the field as it is and moves on to the
            // next tag. readTag must return at least 1, because a result of 0 gives index -1 and
            // throws ArrayIndexOutOfBoundsException.
            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                case 1: {
                    // Everything from here to the matching popLimit at the end of the section
                    // belongs to config. Fields are read strictly in the order of the blocks
                    // below.
                    source.beginNested();
                    // The existing config is dropped here. Any field missing from the stream
                    // therefore ends up at PlayerSyncMessage2's constructor default, not at what
                    // config held before.
                    this.config = new InventoryData();
                    // Every block below follows this shape: nothing is read once available() is 0,
                    // so a section that ends early leaves the remaining config fields at their
                    // defaults. Reordering the blocks changes which bytes each field receives.
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                // Maps arrive as a count, then all keys, then all values in the
                                // same order. The two lists are zipped into the map only after
                                // both are read. Example: count 2, keys "a","b", values 5,7 gives
                                // {a=5, b=7}. dims17 holds a single size here; the nested maps
                                // further down keep one size per owner in the same kind of list.
                                List<Integer> dims17 = new ArrayList<Integer>();
                                // The map is assigned before the size is read, so even a count of
                                // 0 leaves an empty map in place of the default.
                                this.config.countsByName = new HashMap<String,Integer>(0);
                                dims17.add(GameHelper.readSize(source));
                                List<List<String>> keys17 = new ArrayList<List<String>>();
                                keys17.add(new ArrayList<String>());
                                // A size of 0 or less runs no iterations here or in the two loops
                                // below, giving an empty map.
                                for (int i17_0 = 0, len17_0 = dims17.get(0); i17_0 < len17_0; ++i17_0) {
                                    String key17 = GameHelper.readString(source);
                                    keys17.get(0).add(key17);
                                }
                                List<List<Integer>> vals17 = new ArrayList<List<Integer>>();
                                vals17.add(new ArrayList<Integer>());
                                for (int i17_0 = 0, len17_0 = dims17.get(0); i17_0 < len17_0; ++i17_0) {
                                    Integer val17 = GameHelper.readInt(source);
                                    vals17.get(0).add(val17);
                                }
                                // Both lists hold exactly the one count read above, so index i
                                // pairs key i with value i.
                                List<String> keys17_0 = keys17.get(0);
                                List<Integer> vals17_0 = vals17.get(0);
                                for (int i17_0 = 0, len17_0 = dims17.get(0); i17_0 < len17_0; ++i17_0) {
                                    // A repeated key keeps the later value. Example: keys a,a with
                                    // values 1,2 give {a=2}, and the map ends up with fewer
                                    // entries than the count.
                                    this.config.countsByName.put(keys17_0.get(i17_0), vals17_0.get(i17_0));
                                }
                                break;
                            }
                            case 2: {
                                // Ordinal 2 ends the whole read with false. Fields already read
                                // into the new config keep their values.
                                return false;
                            }
                            // Any other ordinal reads nothing more for this field, leaves
                            // countsByName as it is, and the next block reads a fresh tag.
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims18 = new ArrayList<Integer>();
                                // Same count-keys-values layout as countsByName, except each key
                                // is read as a long.
                                this.config.countsById = new HashMap<Long,Integer>(0);
                                dims18.add(GameHelper.readSize(source));
                                List<List<Long>> keys18 = new ArrayList<List<Long>>();
                                keys18.add(new ArrayList<Long>());
                                for (int i18_0 = 0, len18_0 = dims18.get(0); i18_0 < len18_0; ++i18_0) {
                                    Long key18 = GameHelper.readLong(source);
                                    keys18.get(0).add(key18);
                                }
                                List<List<Integer>> vals18 = new ArrayList<List<Integer>>();
                                vals18.add(new ArrayList<Integer>());
                                for (int i18_0 = 0, len18_0 = dims18.get(0); i18_0 < len18_0; ++i18_0) {
                                    Integer val18 = GameHelper.readInt(source);
                                    vals18.get(0).add(val18);
                                }
                                List<Long> keys18_0 = keys18.get(0);
                                List<Integer> vals18_0 = vals18.get(0);
                                for (int i18_0 = 0, len18_0 = dims18.get(0); i18_0 < len18_0; ++i18_0) {
                                    // A repeated id keeps the value read later.
                                    this.config.countsById.put(keys18_0.get(i18_0), vals18_0.get(i18_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                // The long is taken as milliseconds since the epoch, the unit
                                // java.util.Date's constructor expects.
                                this.config.timestamp = new Date(GameHelper.readLong(source));
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.active = GameHelper.readBool(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.text = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims20 = new ArrayList<Integer>();
                                // Values here are booleans, but the layout is unchanged: the
                                // count, then every name, then every flag.
                                this.config.flagsByName = new HashMap<String,Boolean>(0);
                                dims20.add(GameHelper.readSize(source));
                                List<List<String>> keys20 = new ArrayList<List<String>>();
                                keys20.add(new ArrayList<String>());
                                for (int i20_0 = 0, len20_0 = dims20.get(0); i20_0 < len20_0; ++i20_0) {
                                    String key20 = GameHelper.readString(source);
                                    keys20.get(0).add(key20);
                                }
                                List<List<Boolean>> vals20 = new ArrayList<List<Boolean>>();
                                vals20.add(new ArrayList<Boolean>());
                                for (int i20_0 = 0, len20_0 = dims20.get(0); i20_0 < len20_0; ++i20_0) {
                                    Boolean val20 = GameHelper.readBool(source);
                                    vals20.get(0).add(val20);
                                }
                                List<String> keys20_0 = keys20.get(0);
                                List<Boolean> vals20_0 = vals20.get(0);
                                for (int i20_0 = 0, len20_0 = dims20.get(0); i20_0 < len20_0; ++i20_0) {
                                    this.config.flagsByName.put(keys20_0.get(i20_0), vals20_0.get(i20_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                // Unlike the keyed maps further down, this push comes before the
                                // element count, so the count is read after the limit is in place.
                                source.beginNested();
                                int len21_0 = GameHelper.readSize(source);
                                // The count goes straight to the ArrayList capacity. 0 gives an
                                // empty non-null list, and a negative count makes the constructor
                                // throw IllegalArgumentException.
                                this.config.entries = new ArrayList<TutorialActMessage>(len21_0);
                                for (int i21_0 = 0; i21_0 < len21_0; ++i21_0) {
                                    // Elements are created empty first because this list arrives
                                    // column by column. After the count come every entry's type,
                                    // then every version, then every step, then every maxStep.
                                    // Example: 3 entries means 3 ints per column and 12 ints in
                                    // all across the four blocks below.
                                    TutorialActMessage val21 = new TutorialActMessage();
                                    this.config.entries.add(val21);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // One int per entry, in list order. An index outside
                                            // TutorialType's cached values becomes
                                            // TutorialType.DEFAULT, so both -1 and the array
                                            // length map there.
                                            for (TutorialActMessage m21_0 : this.config.entries) {
                                                int ord22 = GameHelper.readInt(source);
                                                m21_0.type = ord22 < 0 || ord22 >= TutorialType.getCachedValues().length ? TutorialType.DEFAULT : TutorialType.getCachedValues()[ord22];
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // The second column holds one version per entry, in
                                            // the same order as the types. If this column is
                                            // absent, every entry keeps its default version.
                                            for (TutorialActMessage m21_0 : this.config.entries) {
                                                m21_0.version = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (TutorialActMessage m21_0 : this.config.entries) {
                                                // step and maxStep are plain int columns with no
                                                // range check; any int is stored as read.
                                                m21_0.step = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (TutorialActMessage m21_0 : this.config.entries) {
                                                m21_0.maxStep = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the limit pushed before the entry count. It is reached
                                // only when all four columns finished without returning false.
                                source.endNested();
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims23 = new ArrayList<Integer>();
                                // Another name-to-int map with the same layout and the same rule
                                // that a repeated name keeps its later value.
                                this.config.counters = new HashMap<String,Integer>(0);
                                dims23.add(GameHelper.readSize(source));
                                List<List<String>> keys23 = new ArrayList<List<String>>();
                                keys23.add(new ArrayList<String>());
                                for (int i23_0 = 0, len23_0 = dims23.get(0); i23_0 < len23_0; ++i23_0) {
                                    String key23 = GameHelper.readString(source);
                                    keys23.get(0).add(key23);
                                }
                                List<List<Integer>> vals23 = new ArrayList<List<Integer>>();
                                vals23.add(new ArrayList<Integer>());
                                for (int i23_0 = 0, len23_0 = dims23.get(0); i23_0 < len23_0; ++i23_0) {
                                    Integer val23 = GameHelper.readInt(source);
                                    vals23.get(0).add(val23);
                                }
                                List<String> keys23_0 = keys23.get(0);
                                List<Integer> vals23_0 = vals23.get(0);
                                for (int i23_0 = 0, len23_0 = dims23.get(0); i23_0 < len23_0; ++i23_0) {
                                    this.config.counters.put(keys23_0.get(i23_0), vals23_0.get(i23_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                int ord24 = GameHelper.readInt(source);
                                // Out-of-range ordinals, negative or too large, become
                                // WarResponseStatus.NO_RESPONSE instead of throwing.
                                this.config.responseCode = ord24 < 0 || ord24 >= WarResponseStatus.getCachedValues().length ? WarResponseStatus.NO_RESPONSE : WarResponseStatus.getCachedValues()[ord24];
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.name = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.token = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.label = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.description2 = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                int len28_0 = GameHelper.readSize(source);
                                // The list is sized from the count just read. A count of 0 still
                                // replaces ids2 with an empty list.
                                this.config.ids2 = new ArrayList<Long>(len28_0);
                                for (int i28_0 = 0; i28_0 < len28_0; ++i28_0) {
                                    Long val28 = GameHelper.readLong(source);
                                    this.config.ids2.add(val28);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.code = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims30 = new ArrayList<Integer>();
                                // EnumMap needs its key class up front. Keys are range-checked
                                // below, so none is null.
                                this.config.itemsByType = new EnumMap<CharacterType,HeroData>(CharacterType.class);
                                dims30.add(GameHelper.readSize(source));
                                List<List<CharacterType>> keys30 = new ArrayList<List<CharacterType>>();
                                keys30.add(new ArrayList<CharacterType>());
                                for (int i30_0 = 0, len30_0 = dims30.get(0); i30_0 < len30_0; ++i30_0) {
                                    int ix30 = GameHelper.readInt(source);
                                    // The range check keeps the key non-null, which EnumMap
                                    // requires; put with a null key would throw
                                    // NullPointerException. Two unknown indices both become
                                    // CharacterType.DEFAULT, and the later value wins.
                                    CharacterType key30 = ix30 < 0 || ix30 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ix30];
                                    keys30.get(0).add(key30);
                                }
                                List<List<HeroData>> vals30 = new ArrayList<List<HeroData>>();
                                // The keys above are read before this push and the HeroData
                                // columns after it. Keep the push between the key loop and the
                                // first column; its popLimit comes before the map is filled.
                                source.beginNested();
                                vals30.add(new ArrayList<HeroData>());
                                // One empty HeroData per key, created before any column is read.
                                // The columns below fill them in the same order the keys were
                                // read.
                                for (int i30_0 = 0, len30_0 = dims30.get(0); i30_0 < len30_0; ++i30_0) {
                                    HeroData val30 = new HeroData();
                                    vals30.get(0).add(val30);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // First HeroData column: one int per hero in key
                                            // order. Out-of-range values become
                                            // CharacterType.DEFAULT.
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                int ord35 = GameHelper.readInt(source);
                                                m35_0.type = ord35 < 0 || ord35 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ord35];
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // skin indexes ItemType's values and falls back to
                                            // ItemType.DEFAULT, independent of the CharacterType
                                            // used for type.
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                int ord36 = GameHelper.readInt(source);
                                                m35_0.skin = ord36 < 0 || ord36 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord36];
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                int ord37 = GameHelper.readInt(source);
                                                // rarity falls back to ItemRarity.DEFAULT for
                                                // indices outside ItemRarity's cached values.
                                                m35_0.rarity = ord37 < 0 || ord37 >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ord37];
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                // level, eXP, stars and heroNum are plain int
                                                // columns with no range check; any int read is
                                                // stored as is.
                                                m35_0.level = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                m35_0.eXP = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                m35_0.stars = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                // One boolean per hero. If this column is absent,
                                                // every hero keeps its default isLegendary.
                                                m35_0.isLegendary = GameHelper.readBool(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                m35_0.isMercenary = GameHelper.readBool(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (HeroData m35_0 : vals30.get(0)) {
                                                m35_0.heroNum = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // Per-hero maps are flattened. First comes one size
                                            // per hero, then every hero's keys in hero order, then
                                            // every hero's values in the same order. Example: two
                                            // heroes with sizes 2 and 1 read 2,1, then keys k0,k1
                                            // for hero 0 and k2 for hero 1, then values v0,v1,v2.
                                            List<Integer> dims44 = new ArrayList<Integer>();
                                            for (HeroData m34_0 : vals30.get(0)) {
                                                // Each hero's skills map is created here, before its
                                                // keys are read. A hero whose size is 0 therefore
                                                // ends with an empty map rather than the default.
                                                m34_0.skills = new EnumMap<Rarity,Integer>(Rarity.class);
                                                dims44.add(GameHelper.readSize(source));
                                            }
                                            List<List<Rarity>> keys44 = new ArrayList<List<Rarity>>();
                                            // pdix38_0 advances once per hero, in the same hero
                                            // order used for the sizes, so it indexes both dims44
                                            // and keys44. If it drifts, keys land on the wrong
                                            // hero.
                                            int pdix38_0 = 0;
                                            for (HeroData m38_0 : vals30.get(0)) {
                                                keys44.add(new ArrayList<Rarity>());
                                                int i44_0 = 0, len44_0 = dims44.get(pdix38_0);
                                                for (; i44_0 < len44_0; ++i44_0) {
                                                    int ix45 = GameHelper.readInt(source);
                                                    // An unknown rarity index becomes Rarity.NONE.
                                                    // Several bad indices on one hero all share the NONE
                                                    // key, and only the last value survives in the
                                                    // EnumMap.
                                                    Rarity key44 = ix45 < 0 || ix45 >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[ix45];
                                                    keys44.get(pdix38_0).add(key44);
                                                }
                                                ++pdix38_0;
                                            }
                                            List<List<Integer>> vals44 = new ArrayList<List<Integer>>();
                                            int pdix39_0 = 0;
                                            for (HeroData m39_0 : vals30.get(0)) {
                                                vals44.add(new ArrayList<Integer>());
                                                int i44_0 = 0, len44_0 = dims44.get(pdix39_0);
                                                for (; i44_0 < len44_0; ++i44_0) {
                                                    Integer val44 = GameHelper.readInt(source);
                                                    vals44.get(pdix39_0).add(val44);
                                                }
                                                ++pdix39_0;
                                            }
                                            int pdix44_0 = 0;
                                            for (HeroData m44_0 : vals30.get(0)) {
                                                List<Rarity> l44_0 = keys44.get(pdix44_0);
                                                List<Integer> l44_1 = vals44.get(pdix44_0);
                                                for (int i44_0 = 0, len44_0 = dims44.get(pdix44_0); i44_0 < len44_0; ++i44_0) {
                                                    // Keys and values for hero n sit at index n of
                                                    // keys44, vals44 and dims44, matched by the same
                                                    // hero order in all three passes.
                                                    m44_0.skills.put(l44_0.get(i44_0), l44_1.get(i44_0));
                                                }
                                                ++pdix44_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // Same flattened layout as skills: all sizes, then all
                                            // StarLevel keys, then the EquippedItemDataMessage
                                            // values, which are structs read as columns.
                                            List<Integer> dims46 = new ArrayList<Integer>();
                                            for (HeroData m40_0 : vals30.get(0)) {
                                                m40_0.items = new EnumMap<StarLevel,EquippedItemDataMessage>(StarLevel.class);
                                                dims46.add(GameHelper.readSize(source));
                                            }
                                            List<List<StarLevel>> keys46 = new ArrayList<List<StarLevel>>();
                                            int pdix41_0 = 0;
                                            for (HeroData m41_0 : vals30.get(0)) {
                                                keys46.add(new ArrayList<StarLevel>());
                                                int i46_0 = 0, len46_0 = dims46.get(pdix41_0);
                                                for (; i46_0 < len46_0; ++i46_0) {
                                                    int ix47 = GameHelper.readInt(source);
                                                    // An out-of-range index falls back to StarLevel.ONE,
                                                    // which is a real level. That entry then overwrites
                                                    // a genuine ONE entry read earlier for the same
                                                    // hero, or is overwritten by a later one.
                                                    StarLevel key46 = ix47 < 0 || ix47 >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[ix47];
                                                    keys46.get(pdix41_0).add(key46);
                                                }
                                                ++pdix41_0;
                                            }
                                            List<List<EquippedItemDataMessage>> vals46 = new ArrayList<List<EquippedItemDataMessage>>();
                                            // Limit for the equipped item columns, pushed after
                                            // every hero's keys have been read.
                                            source.beginNested();
                                            int pdix42_0 = 0;
                                            // One empty item per key per hero. vals46 holds one
                                            // list per hero, in hero order.
                                            for (HeroData m42_0 : vals30.get(0)) {
                                                vals46.add(new ArrayList<EquippedItemDataMessage>());
                                                int i46_0 = 0, len46_0 = dims46.get(pdix42_0);
                                                for (; i46_0 < len46_0; ++i46_0) {
                                                    EquippedItemDataMessage val46 = new EquippedItemDataMessage();
                                                    vals46.get(pdix42_0).add(val46);
                                                }
                                                ++pdix42_0;
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        int pdix43_0 = 0;
                                                        // One type int per item across all heroes: hero 0's
                                                        // items first, then hero 1's, and so on.
                                                        for (HeroData m43_0 : vals30.get(0)) {
                                                            for (EquippedItemDataMessage m43_1 : vals46.get(pdix43_0)) {
                                                                int ord46 = GameHelper.readInt(source);
                                                                m43_1.type = ord46 < 0 || ord46 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord46];
                                                            }
                                                            ++pdix43_0;
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            // Closes the item limit before the maps are filled.
                                            // The filling loop below reads no bytes.
                                            source.endNested();
                                            int pdix48_0 = 0;
                                            for (HeroData m48_0 : vals30.get(0)) {
                                                List<StarLevel> l48_0 = keys46.get(pdix48_0);
                                                List<EquippedItemDataMessage> l48_1 = vals46.get(pdix48_0);
                                                for (int i46_0 = 0, len46_0 = dims46.get(pdix48_0); i46_0 < len46_0; ++i46_0) {
                                                    // StarLevel keys that collapsed to ONE overwrite one
                                                    // another here, and the item read last stays.
                                                    m48_0.items.put(l48_0.get(i46_0), l48_1.get(i46_0));
                                                }
                                                ++pdix48_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // modePersistentData follows the same pattern: one map
                                            // per hero, keyed by BattleMode, with one size per
                                            // hero read first.
                                            List<Integer> dims50 = new ArrayList<Integer>();
                                            for (HeroData m43_0 : vals30.get(0)) {
                                                m43_0.modePersistentData = new EnumMap<BattleMode,Badge>(BattleMode.class);
                                                dims50.add(GameHelper.readSize(source));
                                            }
                                            List<List<BattleMode>> keys50 = new ArrayList<List<BattleMode>>();
                                            int pdix45_0 = 0;
                                            for (HeroData m45_0 : vals30.get(0)) {
                                                keys50.add(new ArrayList<BattleMode>());
                                                int i50_0 = 0, len50_0 = dims50.get(pdix45_0);
                                                for (; i50_0 < len50_0; ++i50_0) {
                                                    int ix51 = GameHelper.readInt(source);
                                                    // Out-of-range indices become BattleMode.DEFAULT.
                                                    // Collisions on that key keep the later
                                                    // HeroBattleData.
                                                    BattleMode key50 = ix51 < 0 || ix51 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix51];
                                                    keys50.get(pdix45_0).add(key50);
                                                }
                                                ++pdix45_0;
                                            }
                                            List<List<Badge>> vals50 = new ArrayList<List<Badge>>();
                                            // Limit for the HeroBattleData columns health, energy
                                            // and extras, pushed after all BattleMode keys.
                                            source.beginNested();
                                            int pdix46_0 = 0;
                                            for (HeroData m46_0 : vals30.get(0)) {
                                                vals50.add(new ArrayList<Badge>());
                                                int i50_0 = 0, len50_0 = dims50.get(pdix46_0);
                                                for (; i50_0 < len50_0; ++i50_0) {
                                                    Badge val50 = new Badge();
                                                    vals50.get(pdix46_0).add(val50);
                                                }
                                                ++pdix46_0;
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        int pdix44_0 = 0;
                                                        for (HeroData m44_0 : vals30.get(0)) {
                                                            // vals50 is indexed by hero position, so this loop
                                                            // visits each hero's HeroBattleData in the order
                                                            // they were created.
                                                            for (Badge m44_1 : vals50.get(pdix44_0)) {
                                                                m44_1.health = GameHelper.readInt(source);
                                                            }
                                                            ++pdix44_0;
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        int pdix44_0 = 0;
                                                        for (HeroData m44_0 : vals30.get(0)) {
                                                            for (Badge m44_1 : vals50.get(pdix44_0)) {
                                                                // energy is a second int column in the same
                                                                // hero-then-entry order as health.
                                                                m44_1.energy = GameHelper.readInt(source);
                                                            }
                                                            ++pdix44_0;
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        // extras sits two levels down: each hero, then each
                                                        // of that hero's HeroBattleData. dims54 gets one
                                                        // size per HeroBattleData in hero-then-entry order.
                                                        // Example: hero 0 with 2 entries and hero 1 with 1
                                                        // entry gives three sizes at indices 0, 1 and 2.
                                                        List<Integer> dims54 = new ArrayList<Integer>();
                                                        int pdix47_0 = 0;
                                                        for (HeroData m47_0 : vals30.get(0)) {
                                                            for (Badge m47_1 : vals50.get(pdix47_0)) {
                                                                m47_1.extras = new EnumMap<EffectType,String>(EffectType.class);
                                                                dims54.add(GameHelper.readSize(source));
                                                            }
                                                            ++pdix47_0;
                                                        }
                                                        List<List<EffectType>> keys54 = new ArrayList<List<EffectType>>();
                                                        int pdix50_0 = 0;
                                                        // Two counters are needed. pdix50_0 counts
                                                        // HeroBattleData across all heroes and indexes
                                                        // dims54 and keys54. pdix49_0 counts heroes and
                                                        // picks each hero's list out of vals50.
                                                        int pdix49_0 = 0;
                                                        for (HeroData m49_0 : vals30.get(0)) {
                                                            for (Badge m49_1 : vals50.get(pdix49_0)) {
                                                                keys54.add(new ArrayList<EffectType>());
                                                                int i54_0 = 0, len54_0 = dims54.get(pdix50_0);
                                                                for (; i54_0 < len54_0; ++i54_0) {
                                                                    int ix55 = GameHelper.readInt(source);
                                                                    // Unknown trait indices become
                                                                    // HeroBattleTrait.DEFAULT, so on one HeroBattleData
                                                                    // they share one key and the last string wins.
                                                                    EffectType key54 = ix55 < 0 || ix55 >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[ix55];
                                                                    keys54.get(pdix50_0).add(key54);
                                                                }
                                                                ++pdix50_0;
                                                            }
                                                            ++pdix49_0;
                                                        }
                                                        List<List<String>> vals54 = new ArrayList<List<String>>();
                                                        int pdix52_0 = 0;
                                                        int pdix51_0 = 0;
                                                        for (HeroData m51_0 : vals30.get(0)) {
                                                            for (Badge m51_1 : vals50.get(pdix51_0)) {
                                                                vals54.add(new ArrayList<String>());
                                                                int i54_0 = 0, len54_0 = dims54.get(pdix52_0);
                                                                for (; i54_0 < len54_0; ++i54_0) {
                                                                    String val54 = GameHelper.readString(source);
                                                                    vals54.get(pdix52_0).add(val54);
                                                                }
                                                                ++pdix52_0;
                                                            }
                                                            ++pdix51_0;
                                                        }
                                                        int pdix53_0 = 0;
                                                        int pdix53_1 = 0;
                                                        for (HeroData m53_1 : vals30.get(0)) {
                                                            for (Badge m53_2 : vals50.get(pdix53_0)) {
                                                                // Entry k, counted across all heroes, owns index k
                                                                // of keys54, vals54 and dims54.
                                                                List<EffectType> l53_3 = keys54.get(pdix53_1);
                                                                List<String> l53_4 = vals54.get(pdix53_1);
                                                                for (int i54_0 = 0, len54_0 = dims54.get(pdix53_1); i54_0 < len54_0; ++i54_0) {
                                                                    m53_2.extras.put(l53_3.get(i54_0), l53_4.get(i54_0));
                                                                }
                                                                ++pdix53_1;
                                                            }
                                                            ++pdix53_0;
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            // Closes the HeroBattleData limit. The per-hero maps
                                            // are filled only after it.
                                            source.endNested();
                                            int pdix54_0 = 0;
                                            for (HeroData m54_0 : vals30.get(0)) {
                                                List<BattleMode> l54_0 = keys50.get(pdix54_0);
                                                List<Badge> l54_1 = vals50.get(pdix54_0);
                                                for (int i50_0 = 0, len50_0 = dims50.get(pdix54_0); i50_0 < len50_0; ++i50_0) {
                                                    m54_0.modePersistentData.put(l54_0.get(i50_0), l54_1.get(i50_0));
                                                }
                                                ++pdix54_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the HeroData limit. itemsByType is filled only after this
                                // point, so a false returned from any nested column leaves it
                                // empty.
                                source.endNested();
                                List<CharacterType> keys30_0 = keys30.get(0);
                                List<HeroData> vals30_0 = vals30.get(0);
                                for (int i30_0 = 0, len30_0 = dims30.get(0); i30_0 < len30_0; ++i30_0) {
                                    // A key that collapsed to CharacterType.DEFAULT takes the
                                    // HeroData read last for it, and the earlier one is dropped.
                                    this.config.itemsByType.put(keys30_0.get(i30_0), vals30_0.get(i30_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims57 = new ArrayList<Integer>();
                                // Counts keyed by ItemType use the same layout as the string maps,
                                // with keys sent as ordinals.
                                this.config.countsByKind = new EnumMap<ItemType,Integer>(ItemType.class);
                                dims57.add(GameHelper.readSize(source));
                                List<List<ItemType>> keys57 = new ArrayList<List<ItemType>>();
                                keys57.add(new ArrayList<ItemType>());
                                for (int i57_0 = 0, len57_0 = dims57.get(0); i57_0 < len57_0; ++i57_0) {
                                    int ix58 = GameHelper.readInt(source);
                                    // Out-of-range ItemType ordinals become ItemType.DEFAULT.
                                    // Several of them merge into one entry holding the last count.
                                    ItemType key57 = ix58 < 0 || ix58 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ix58];
                                    keys57.get(0).add(key57);
                                }
                                List<List<Integer>> vals57 = new ArrayList<List<Integer>>();
                                vals57.add(new ArrayList<Integer>());
                                for (int i57_0 = 0, len57_0 = dims57.get(0); i57_0 < len57_0; ++i57_0) {
                                    Integer val57 = GameHelper.readInt(source);
                                    vals57.get(0).add(val57);
                                }
                                List<ItemType> keys57_0 = keys57.get(0);
                                List<Integer> vals57_0 = vals57.get(0);
                                for (int i57_0 = 0, len57_0 = dims57.get(0); i57_0 < len57_0; ++i57_0) {
                                    this.config.countsByKind.put(keys57_0.get(i57_0), vals57_0.get(i57_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims59 = new ArrayList<Integer>();
                                // details maps BattleType to LineupMessage. Its keys are read
                                // before the limit and the lineup columns after it.
                                this.config.details = new EnumMap<BattleType,LineupMessage>(BattleType.class);
                                dims59.add(GameHelper.readSize(source));
                                List<List<BattleType>> keys59 = new ArrayList<List<BattleType>>();
                                keys59.add(new ArrayList<BattleType>());
                                for (int i59_0 = 0, len59_0 = dims59.get(0); i59_0 < len59_0; ++i59_0) {
                                    int ix60 = GameHelper.readInt(source);
                                    BattleType key59 = ix60 < 0 || ix60 >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[ix60];
                                    keys59.get(0).add(key59);
                                }
                                List<List<LineupMessage>> vals59 = new ArrayList<List<LineupMessage>>();
                                vals59.add(new ArrayList<LineupMessage>());
                                // Pushed after the BattleType keys and before the two lineup
                                // columns; closed before the map is filled.
                                source.beginNested();
                                for (int i59_0 = 0, len59_0 = dims59.get(0); i59_0 < len59_0; ++i59_0) {
                                    LineupMessage val59 = new LineupMessage();
                                    vals59.get(0).add(val59);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (LineupMessage m61_0 : vals59.get(0)) {
                                                // These lists are read row by row: each lineup's
                                                // count is followed at once by its hero ordinals.
                                                // Example: lineups with 2 and 1 heroes read
                                                // 2,x,y,1,z.
                                                int len61_0 = GameHelper.readSize(source);
                                                m61_0.heroes = new ArrayList<CharacterType>(len61_0);
                                                for (int i61_0 = 0; i61_0 < len61_0; ++i61_0) {
                                                    int ord62 = GameHelper.readInt(source);
                                                    CharacterType val61 = ord62 < 0 || ord62 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ord62];
                                                    m61_0.heroes.add(val61);
                                                }
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (LineupMessage m61_0 : vals59.get(0)) {
                                                int len61_0 = GameHelper.readSize(source);
                                                // mercenaries uses the same row layout as heroes,
                                                // with its own count per lineup.
                                                m61_0.mercenaries = new ArrayList<CharacterType>(len61_0);
                                                for (int i61_0 = 0; i61_0 < len61_0; ++i61_0) {
                                                    int ord63 = GameHelper.readInt(source);
                                                    CharacterType val61 = ord63 < 0 || ord63 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ord63];
                                                    m61_0.mercenaries.add(val61);
                                                }
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the lineup limit. details is filled after it, with later
                                // lineups replacing earlier ones under a shared key.
                                source.endNested();
                                List<BattleType> keys59_0 = keys59.get(0);
                                List<LineupMessage> vals59_0 = vals59.get(0);
                                for (int i59_0 = 0, len59_0 = dims59.get(0); i59_0 < len59_0; ++i59_0) {
                                    this.config.details.put(keys59_0.get(i59_0), vals59_0.get(i59_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims64 = new ArrayList<Integer>();
                                // Resource keys fall back to ResourceType.DEFAULT, so several
                                // unknown indices leave a single entry with the last amount.
                                this.config.quantities = new EnumMap<ResourceType,Integer>(ResourceType.class);
                                dims64.add(GameHelper.readSize(source));
                                List<List<ResourceType>> keys64 = new ArrayList<List<ResourceType>>();
                                keys64.add(new ArrayList<ResourceType>());
                                for (int i64_0 = 0, len64_0 = dims64.get(0); i64_0 < len64_0; ++i64_0) {
                                    int ix65 = GameHelper.readInt(source);
                                    ResourceType key64 = ix65 < 0 || ix65 >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ix65];
                                    keys64.get(0).add(key64);
                                }
                                List<List<Integer>> vals64 = new ArrayList<List<Integer>>();
                                vals64.add(new ArrayList<Integer>());
                                for (int i64_0 = 0, len64_0 = dims64.get(0); i64_0 < len64_0; ++i64_0) {
                                    Integer val64 = GameHelper.readInt(source);
                                    vals64.get(0).add(val64);
                                }
                                List<ResourceType> keys64_0 = keys64.get(0);
                                List<Integer> vals64_0 = vals64.get(0);
                                for (int i64_0 = 0, len64_0 = dims64.get(0); i64_0 < len64_0; ++i64_0) {
                                    this.config.quantities.put(keys64_0.get(i64_0), vals64_0.get(i64_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims66 = new ArrayList<Integer>();
                                // Same keys as quantities, but each value is read as a long.
                                this.config.counterLongsByKind = new EnumMap<ResourceType,Long>(ResourceType.class);
                                dims66.add(GameHelper.readSize(source));
                                List<List<ResourceType>> keys66 = new ArrayList<List<ResourceType>>();
                                keys66.add(new ArrayList<ResourceType>());
                                for (int i66_0 = 0, len66_0 = dims66.get(0); i66_0 < len66_0; ++i66_0) {
                                    int ix67 = GameHelper.readInt(source);
                                    ResourceType key66 = ix67 < 0 || ix67 >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ix67];
                                    keys66.get(0).add(key66);
                                }
                                List<List<Long>> vals66 = new ArrayList<List<Long>>();
                                vals66.add(new ArrayList<Long>());
                                for (int i66_0 = 0, len66_0 = dims66.get(0); i66_0 < len66_0; ++i66_0) {
                                    Long val66 = GameHelper.readLong(source);
                                    vals66.get(0).add(val66);
                                }
                                List<ResourceType> keys66_0 = keys66.get(0);
                                List<Long> vals66_0 = vals66.get(0);
                                for (int i66_0 = 0, len66_0 = dims66.get(0); i66_0 < len66_0; ++i66_0) {
                                    this.config.counterLongsByKind.put(keys66_0.get(i66_0), vals66_0.get(i66_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims68 = new ArrayList<Integer>();
                                // Plain name-to-int map. Like the others, it is replaced even when
                                // the count is 0.
                                this.config.counters2 = new HashMap<String,Integer>(0);
                                dims68.add(GameHelper.readSize(source));
                                List<List<String>> keys68 = new ArrayList<List<String>>();
                                keys68.add(new ArrayList<String>());
                                for (int i68_0 = 0, len68_0 = dims68.get(0); i68_0 < len68_0; ++i68_0) {
                                    String key68 = GameHelper.readString(source);
                                    keys68.get(0).add(key68);
                                }
                                List<List<Integer>> vals68 = new ArrayList<List<Integer>>();
                                vals68.add(new ArrayList<Integer>());
                                for (int i68_0 = 0, len68_0 = dims68.get(0); i68_0 < len68_0; ++i68_0) {
                                    Integer val68 = GameHelper.readInt(source);
                                    vals68.get(0).add(val68);
                                }
                                List<String> keys68_0 = keys68.get(0);
                                List<Integer> vals68_0 = vals68.get(0);
                                for (int i68_0 = 0, len68_0 = dims68.get(0); i68_0 < len68_0; ++i68_0) {
                                    this.config.counters2.put(keys68_0.get(i68_0), vals68_0.get(i68_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims69 = new ArrayList<Integer>();
                                this.config.countsByName2 = new HashMap<String,Integer>(0);
                                dims69.add(GameHelper.readSize(source));
                                List<List<String>> keys69 = new ArrayList<List<String>>();
                                keys69.add(new ArrayList<String>());
                                for (int i69_0 = 0, len69_0 = dims69.get(0); i69_0 < len69_0; ++i69_0) {
                                    String key69 = GameHelper.readString(source);
                                    keys69.get(0).add(key69);
                                }
                                List<List<Integer>> vals69 = new ArrayList<List<Integer>>();
                                vals69.add(new ArrayList<Integer>());
                                for (int i69_0 = 0, len69_0 = dims69.get(0); i69_0 < len69_0; ++i69_0) {
                                    Integer val69 = GameHelper.readInt(source);
                                    vals69.get(0).add(val69);
                                }
                                List<String> keys69_0 = keys69.get(0);
                                List<Integer> vals69_0 = vals69.get(0);
                                for (int i69_0 = 0, len69_0 = dims69.get(0); i69_0 < len69_0; ++i69_0) {
                                    this.config.countsByName2.put(keys69_0.get(i69_0), vals69_0.get(i69_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims69b = new ArrayList<Integer>();
                                this.config.badges = new HashMap<String,Integer>(0);
                                dims69b.add(GameHelper.readSize(source));
                                List<List<String>> keys69b = new ArrayList<List<String>>();
                                keys69b.add(new ArrayList<String>());
                                for (int i69b_0 = 0, len69b_0 = dims69b.get(0); i69b_0 < len69b_0; ++i69b_0) {
                                    String key69b = GameHelper.readString(source);
                                    keys69b.get(0).add(key69b);
                                }
                                List<List<Integer>> vals69b = new ArrayList<List<Integer>>();
                                vals69b.add(new ArrayList<Integer>());
                                for (int i69b_0 = 0, len69b_0 = dims69b.get(0); i69b_0 < len69b_0; ++i69b_0) {
                                    Integer val69b = GameHelper.readInt(source);
                                    vals69b.get(0).add(val69b);
                                }
                                List<String> keys69b_0 = keys69b.get(0);
                                List<Integer> vals69b_0 = vals69b.get(0);
                                for (int i69b_0 = 0, len69b_0 = dims69b.get(0); i69b_0 < len69b_0; ++i69b_0) {
                                    this.config.badges.put(keys69b_0.get(i69b_0), vals69b_0.get(i69b_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims70 = new ArrayList<Integer>();
                                // cooldowns keeps one long per AttackType. Unknown indices
                                // collapse onto AttackType.DEFAULT.
                                this.config.cooldowns = new EnumMap<AttackType,Long>(AttackType.class);
                                dims70.add(GameHelper.readSize(source));
                                List<List<AttackType>> keys70 = new ArrayList<List<AttackType>>();
                                keys70.add(new ArrayList<AttackType>());
                                for (int i70_0 = 0, len70_0 = dims70.get(0); i70_0 < len70_0; ++i70_0) {
                                    int ix71 = GameHelper.readInt(source);
                                    AttackType key70 = ix71 < 0 || ix71 >= AttackType.getCachedValues().length ? AttackType.DEFAULT : AttackType.getCachedValues()[ix71];
                                    keys70.get(0).add(key70);
                                }
                                List<List<Long>> vals70 = new ArrayList<List<Long>>();
                                vals70.add(new ArrayList<Long>());
                                for (int i70_0 = 0, len70_0 = dims70.get(0); i70_0 < len70_0; ++i70_0) {
                                    Long val70 = GameHelper.readLong(source);
                                    vals70.get(0).add(val70);
                                }
                                List<AttackType> keys70_0 = keys70.get(0);
                                List<Long> vals70_0 = vals70.get(0);
                                for (int i70_0 = 0, len70_0 = dims70.get(0); i70_0 < len70_0; ++i70_0) {
                                    this.config.cooldowns.put(keys70_0.get(i70_0), vals70_0.get(i70_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims72 = new ArrayList<Integer>();
                                // slotsByKind maps MerchantType to MerchantData structs. Keys are
                                // read first, then the struct columns inside a limit.
                                this.config.slotsByKind = new EnumMap<MerchantType,MerchantData>(MerchantType.class);
                                dims72.add(GameHelper.readSize(source));
                                List<List<MerchantType>> keys72 = new ArrayList<List<MerchantType>>();
                                keys72.add(new ArrayList<MerchantType>());
                                for (int i72_0 = 0, len72_0 = dims72.get(0); i72_0 < len72_0; ++i72_0) {
                                    int ix73 = GameHelper.readInt(source);
                                    MerchantType key72 = ix73 < 0 || ix73 >= MerchantType.getValues().length ? MerchantType.DEFAULT : MerchantType.getValues()[ix73];
                                    keys72.get(0).add(key72);
                                }
                                List<List<MerchantData>> vals72 = new ArrayList<List<MerchantData>>();
                                vals72.add(new ArrayList<MerchantData>());
                                // Pushed after the MerchantType keys; the matching popLimit comes
                                // just before the map is filled.
                                source.beginNested();
                                for (int i72_0 = 0, len72_0 = dims72.get(0); i72_0 < len72_0; ++i72_0) {
                                    MerchantData val72 = new MerchantData();
                                    vals72.get(0).add(val72);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // One long per merchant in key order. This is the
                                            // first MerchantData column.
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                m74_0.nextAutoRefresh = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // A second limit is pushed for the MerchantItemData
                                            // columns. The inventory sizes, one per merchant in
                                            // key order, are read after it.
                                            source.beginNested();
                                            // Each merchant's size is read and its items created
                                            // before any item column. Each column below then reads
                                            // one value per item across all merchants. Example:
                                            // merchants with 2 and 3 items read 5 values per
                                            // column.
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                int len75_0 = GameHelper.readSize(source);
                                                m74_0.inventory = new ArrayList<MerchantItemData>(len75_0);
                                                for (int i75_0 = 0; i75_0 < len75_0; ++i75_0) {
                                                    MerchantItemData val75 = new MerchantItemData();
                                                    m74_0.inventory.add(val75);
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            // inventory is set for every merchant by the loop
                                                            // above, which runs in this same case, so it is
                                                            // never null here.
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                int ord76 = GameHelper.readInt(source);
                                                                // oldItem falls back to ItemType.DEFAULT. This
                                                                // column is read item by item across all merchants.
                                                                m75_0.oldItem = ord76 < 0 || ord76 >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ord76];
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                m75_0.oldQuantity = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                int ord78 = GameHelper.readInt(source);
                                                                // currency falls back to ResourceType.DEFAULT, in
                                                                // the same item order as oldItem.
                                                                m75_0.currency = ord78 < 0 || ord78 >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ord78];
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                // cost is a plain int per item with no range check.
                                                                m75_0.cost = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                m75_0.purchased = GameHelper.readBool(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        // A third limit wraps the RewardDrop sub-object.
                                                        // Every item of every merchant gets a fresh
                                                        // RewardDrop before its four columns are read, so a
                                                        // missing column leaves that field at RewardDrop's
                                                        // default.
                                                        source.beginNested();
                                                        for (MerchantData m74_0 : vals72.get(0)) {
                                                            for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                // Every item gets a new RewardDrop before its
                                                                // columns are read, so the column loops below can
                                                                // write item fields directly.
                                                                m75_0.item = new RewardDrop();
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MerchantData m74_0 : vals72.get(0)) {
                                                                        for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                            int ord82 = GameHelper.readInt(source);
                                                                            // itemType and resourceType each fall back to their
                                                                            // own DEFAULT. quantity and wasHeroDrop follow in
                                                                            // the same item order.
                                                                            m75_0.item.itemType = ord82 < 0 || ord82 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord82];
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MerchantData m74_0 : vals72.get(0)) {
                                                                        for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                            int ord83 = GameHelper.readInt(source);
                                                                            m75_0.item.resourceType = ord83 < 0 || ord83 >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ord83];
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MerchantData m74_0 : vals72.get(0)) {
                                                                        for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                            m75_0.item.quantity = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MerchantData m74_0 : vals72.get(0)) {
                                                                        for (MerchantItemData m75_0 : m74_0.inventory) {
                                                                            m75_0.item.wasHeroDrop = GameHelper.readBool(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        // Closes the RewardDrop limit. The inventory limit
                                                        // stays open until the popLimit after this case.
                                                        source.endNested();
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            // Closes the inventory limit. The remaining columns
                                            // are read per merchant, not per item.
                                            source.endNested();
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // One int per merchant again, now that the item-level
                                            // limits are closed.
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                m74_0.staminaMemory = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                // expiration and cooldownEnd are one long per
                                                // merchant, read without a range check.
                                                m74_0.expiration = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                m74_0.cooldownEnd = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (MerchantData m74_0 : vals72.get(0)) {
                                                m74_0.permUnlocked = GameHelper.readBool(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the merchant limit. slotsByKind is filled only after this
                                // point.
                                source.endNested();
                                List<MerchantType> keys72_0 = keys72.get(0);
                                List<MerchantData> vals72_0 = vals72.get(0);
                                for (int i72_0 = 0, len72_0 = dims72.get(0); i72_0 < len72_0; ++i72_0) {
                                    this.config.slotsByKind.put(keys72_0.get(i72_0), vals72_0.get(i72_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                // Pushed before the record count, like the tutorial entries, so
                                // the count is read inside this limit.
                                source.beginNested();
                                int len85_0 = GameHelper.readSize(source);
                                // One empty CampaignLevelStatus per count, filled column by column:
                                // chapter, level, stars, totalWins, winsAtCurrentStars,
                                // lastWinTime, campaignType.
                                this.config.records = new ArrayList<CampaignLevelStatus>(len85_0);
                                for (int i85_0 = 0; i85_0 < len85_0; ++i85_0) {
                                    CampaignLevelStatus val85 = new CampaignLevelStatus();
                                    this.config.records.add(val85);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelStatus m87_0 : this.config.records) {
                                                m87_0.chapter = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelStatus m87_0 : this.config.records) {
                                                m87_0.level = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelStatus m87_0 : this.config.records) {
                                                m87_0.stars = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelStatus m87_0 : this.config.records) {
                                                m87_0.totalWins = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelStatus m87_0 : this.config.records) {
                                                m87_0.winsAtCurrentStars = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelStatus m87_0 : this.config.records) {
                                                // lastWinTime is one long per record, with no range
                                                // check.
                                                m87_0.lastWinTime = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (CampaignLevelStatus m87_0 : this.config.records) {
                                                int ord87 = GameHelper.readInt(source);
                                                // campaignType falls back to BattleMode.DEFAULT for
                                                // out-of-range ordinals.
                                                m87_0.campaignType = ord87 < 0 || ord87 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ord87];
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the record limit. Records missing later columns keep
                                // their defaults.
                                source.endNested();
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.count = GameHelper.readInt(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims89 = new ArrayList<Integer>();
                                // Long ids map to GlobalMailMessagePerUserData1Message structs. Ids are read first, then the
                                // state columns inside a limit.
                                this.config.entriesById = new HashMap<Long,GlobalMailMessagePerUserData1Message>(0);
                                dims89.add(GameHelper.readSize(source));
                                List<List<Long>> keys89 = new ArrayList<List<Long>>();
                                keys89.add(new ArrayList<Long>());
                                for (int i89_0 = 0, len89_0 = dims89.get(0); i89_0 < len89_0; ++i89_0) {
                                    Long key89 = GameHelper.readLong(source);
                                    keys89.get(0).add(key89);
                                }
                                List<List<GlobalMailMessagePerUserData1Message>> vals89 = new ArrayList<List<GlobalMailMessagePerUserData1Message>>();
                                vals89.add(new ArrayList<GlobalMailMessagePerUserData1Message>());
                                // Pushed after the ids and before the opened and
                                // attachmentsClaimed columns.
                                source.beginNested();
                                for (int i89_0 = 0, len89_0 = dims89.get(0); i89_0 < len89_0; ++i89_0) {
                                    GlobalMailMessagePerUserData1Message val89 = new GlobalMailMessagePerUserData1Message();
                                    vals89.get(0).add(val89);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (GlobalMailMessagePerUserData1Message m90_0 : vals89.get(0)) {
                                                // One boolean per mail state, in id order.
                                                m90_0.opened = GameHelper.readBool(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (GlobalMailMessagePerUserData1Message m90_0 : vals89.get(0)) {
                                                m90_0.attachmentsClaimed = GameHelper.readBool(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the mail state limit. A repeated id keeps the state read
                                // later.
                                source.endNested();
                                List<Long> keys89_0 = keys89.get(0);
                                List<GlobalMailMessagePerUserData1Message> vals89_0 = vals89.get(0);
                                for (int i89_0 = 0, len89_0 = dims89.get(0); i89_0 < len89_0; ++i89_0) {
                                    this.config.entriesById.put(keys89_0.get(i89_0), vals89_0.get(i89_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims91 = new ArrayList<Integer>();
                                // Integer keys compare by value in the HashMap, so a repeated int
                                // key keeps the later value.
                                this.config.intsByInt = new HashMap<Integer,Integer>(0);
                                dims91.add(GameHelper.readSize(source));
                                List<List<Integer>> keys91 = new ArrayList<List<Integer>>();
                                keys91.add(new ArrayList<Integer>());
                                for (int i91_0 = 0, len91_0 = dims91.get(0); i91_0 < len91_0; ++i91_0) {
                                    Integer key91 = GameHelper.readInt(source);
                                    keys91.get(0).add(key91);
                                }
                                List<List<Integer>> vals91 = new ArrayList<List<Integer>>();
                                vals91.add(new ArrayList<Integer>());
                                for (int i91_0 = 0, len91_0 = dims91.get(0); i91_0 < len91_0; ++i91_0) {
                                    Integer val91 = GameHelper.readInt(source);
                                    vals91.get(0).add(val91);
                                }
                                List<Integer> keys91_0 = keys91.get(0);
                                List<Integer> vals91_0 = vals91.get(0);
                                for (int i91_0 = 0, len91_0 = dims91.get(0); i91_0 < len91_0; ++i91_0) {
                                    this.config.intsByInt.put(keys91_0.get(i91_0), vals91_0.get(i91_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims92 = new ArrayList<Integer>();
                                // Int keys with long values. The layout is the usual count, keys,
                                // then values.
                                this.config.longsByInt = new HashMap<Integer,Long>(0);
                                dims92.add(GameHelper.readSize(source));
                                List<List<Integer>> keys92 = new ArrayList<List<Integer>>();
                                keys92.add(new ArrayList<Integer>());
                                for (int i92_0 = 0, len92_0 = dims92.get(0); i92_0 < len92_0; ++i92_0) {
                                    Integer key92 = GameHelper.readInt(source);
                                    keys92.get(0).add(key92);
                                }
                                List<List<Long>> vals92 = new ArrayList<List<Long>>();
                                vals92.add(new ArrayList<Long>());
                                for (int i92_0 = 0, len92_0 = dims92.get(0); i92_0 < len92_0; ++i92_0) {
                                    Long val92 = GameHelper.readLong(source);
                                    vals92.get(0).add(val92);
                                }
                                List<Integer> keys92_0 = keys92.get(0);
                                List<Long> vals92_0 = vals92.get(0);
                                for (int i92_0 = 0, len92_0 = dims92.get(0); i92_0 < len92_0; ++i92_0) {
                                    this.config.longsByInt.put(keys92_0.get(i92_0), vals92_0.get(i92_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims93 = new ArrayList<Integer>();
                                // One count per CharacterType. Unknown indices merge into
                                // CharacterType.DEFAULT with the last count.
                                this.config.heroStoneCounts = new EnumMap<CharacterType,Integer>(CharacterType.class);
                                dims93.add(GameHelper.readSize(source));
                                List<List<CharacterType>> keys93 = new ArrayList<List<CharacterType>>();
                                keys93.add(new ArrayList<CharacterType>());
                                for (int i93_0 = 0, len93_0 = dims93.get(0); i93_0 < len93_0; ++i93_0) {
                                    int ix94 = GameHelper.readInt(source);
                                    CharacterType key93 = ix94 < 0 || ix94 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ix94];
                                    keys93.get(0).add(key93);
                                }
                                List<List<Integer>> vals93 = new ArrayList<List<Integer>>();
                                vals93.add(new ArrayList<Integer>());
                                for (int i93_0 = 0, len93_0 = dims93.get(0); i93_0 < len93_0; ++i93_0) {
                                    Integer val93 = GameHelper.readInt(source);
                                    vals93.get(0).add(val93);
                                }
                                List<CharacterType> keys93_0 = keys93.get(0);
                                List<Integer> vals93_0 = vals93.get(0);
                                for (int i93_0 = 0, len93_0 = dims93.get(0); i93_0 < len93_0; ++i93_0) {
                                    this.config.heroStoneCounts.put(keys93_0.get(i93_0), vals93_0.get(i93_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims95 = new ArrayList<Integer>();
                                // Long values keyed by DurationKind. Out-of-range keys fall back
                                // to DurationKind.DEFAULT.
                                this.config.durationsByKind = new EnumMap<DurationKind,Long>(DurationKind.class);
                                dims95.add(GameHelper.readSize(source));
                                List<List<DurationKind>> keys95 = new ArrayList<List<DurationKind>>();
                                keys95.add(new ArrayList<DurationKind>());
                                for (int i95_0 = 0, len95_0 = dims95.get(0); i95_0 < len95_0; ++i95_0) {
                                    int ix96 = GameHelper.readInt(source);
                                    DurationKind key95 = ix96 < 0 || ix96 >= DurationKind.getCachedValues().length ? DurationKind.DEFAULT : DurationKind.getCachedValues()[ix96];
                                    keys95.get(0).add(key95);
                                }
                                List<List<Long>> vals95 = new ArrayList<List<Long>>();
                                vals95.add(new ArrayList<Long>());
                                for (int i95_0 = 0, len95_0 = dims95.get(0); i95_0 < len95_0; ++i95_0) {
                                    Long val95 = GameHelper.readLong(source);
                                    vals95.get(0).add(val95);
                                }
                                List<DurationKind> keys95_0 = keys95.get(0);
                                List<Long> vals95_0 = vals95.get(0);
                                for (int i95_0 = 0, len95_0 = dims95.get(0); i95_0 < len95_0; ++i95_0) {
                                    this.config.durationsByKind.put(keys95_0.get(i95_0), vals95_0.get(i95_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.level = GameHelper.readInt(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                int len97_0 = GameHelper.readSize(source);
                                // Count followed by that many longs. Duplicates and order are
                                // kept, unlike the maps.
                                this.config.pendingIds = new ArrayList<Long>(len97_0);
                                for (int i97_0 = 0; i97_0 < len97_0; ++i97_0) {
                                    Long val97 = GameHelper.readLong(source);
                                    this.config.pendingIds.add(val97);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims98 = new ArrayList<Integer>();
                                // Group name to int. A repeated name keeps the later value.
                                this.config.aBGroups = new HashMap<String,Integer>(0);
                                dims98.add(GameHelper.readSize(source));
                                List<List<String>> keys98 = new ArrayList<List<String>>();
                                keys98.add(new ArrayList<String>());
                                for (int i98_0 = 0, len98_0 = dims98.get(0); i98_0 < len98_0; ++i98_0) {
                                    String key98 = GameHelper.readString(source);
                                    keys98.get(0).add(key98);
                                }
                                List<List<Integer>> vals98 = new ArrayList<List<Integer>>();
                                vals98.add(new ArrayList<Integer>());
                                for (int i98_0 = 0, len98_0 = dims98.get(0); i98_0 < len98_0; ++i98_0) {
                                    Integer val98 = GameHelper.readInt(source);
                                    vals98.get(0).add(val98);
                                }
                                List<String> keys98_0 = keys98.get(0);
                                List<Integer> vals98_0 = vals98.get(0);
                                for (int i98_0 = 0, len98_0 = dims98.get(0); i98_0 < len98_0; ++i98_0) {
                                    this.config.aBGroups.put(keys98_0.get(i98_0), vals98_0.get(i98_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims99 = new ArrayList<Integer>();
                                this.config.claimStatesById = new HashMap<Integer,PlayerRewardClaimState>(0);
                                dims99.add(GameHelper.readSize(source));
                                List<List<Integer>> keys99 = new ArrayList<List<Integer>>();
                                keys99.add(new ArrayList<Integer>());
                                for (int i99_0 = 0, len99_0 = dims99.get(0); i99_0 < len99_0; ++i99_0) {
                                    Integer key99 = GameHelper.readInt(source);
                                    keys99.get(0).add(key99);
                                }
                                List<List<PlayerRewardClaimState>> vals99 = new ArrayList<List<PlayerRewardClaimState>>();
                                vals99.add(new ArrayList<PlayerRewardClaimState>());
                                for (int i99_0 = 0, len99_0 = dims99.get(0); i99_0 < len99_0; ++i99_0) {
                                    int ord100 = GameHelper.readInt(source);
                                    // Values, not keys, are range-checked here. An unknown state
                                    // becomes PlayerRewardClaimState.UNCLAIMABLE_TODAY.
                                    PlayerRewardClaimState val99 = ord100 < 0 || ord100 >= PlayerRewardClaimState.getValues().length ? PlayerRewardClaimState.UNCLAIMABLE_TODAY : PlayerRewardClaimState.getValues()[ord100];
                                    vals99.get(0).add(val99);
                                }
                                List<Integer> keys99_0 = keys99.get(0);
                                List<PlayerRewardClaimState> vals99_0 = vals99.get(0);
                                for (int i99_0 = 0, len99_0 = dims99.get(0); i99_0 < len99_0; ++i99_0) {
                                    this.config.claimStatesById.put(keys99_0.get(i99_0), vals99_0.get(i99_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                int len101_0 = GameHelper.readSize(source);
                                // Count then that many ints. The list keeps duplicates in wire
                                // order.
                                this.config.codes = new ArrayList<Integer>(len101_0);
                                for (int i101_0 = 0; i101_0 < len101_0; ++i101_0) {
                                    Integer val101 = GameHelper.readInt(source);
                                    this.config.codes.add(val101);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.sequence = GameHelper.readLong(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                int len103_0 = GameHelper.readSize(source);
                                // Count then that many strings, stored in order.
                                this.config.stringList = new ArrayList<String>(len103_0);
                                for (int i103_0 = 0; i103_0 < len103_0; ++i103_0) {
                                    String val103 = GameHelper.readString(source);
                                    this.config.stringList.add(val103);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims104 = new ArrayList<Integer>();
                                this.config.intCounts = new HashMap<Integer,Integer>(0);
                                dims104.add(GameHelper.readSize(source));
                                List<List<Integer>> keys104 = new ArrayList<List<Integer>>();
                                keys104.add(new ArrayList<Integer>());
                                for (int i104_0 = 0, len104_0 = dims104.get(0); i104_0 < len104_0; ++i104_0) {
                                    Integer key104 = GameHelper.readInt(source);
                                    keys104.get(0).add(key104);
                                }
                                List<List<Integer>> vals104 = new ArrayList<List<Integer>>();
                                vals104.add(new ArrayList<Integer>());
                                for (int i104_0 = 0, len104_0 = dims104.get(0); i104_0 < len104_0; ++i104_0) {
                                    Integer val104 = GameHelper.readInt(source);
                                    vals104.get(0).add(val104);
                                }
                                List<Integer> keys104_0 = keys104.get(0);
                                List<Integer> vals104_0 = vals104.get(0);
                                for (int i104_0 = 0, len104_0 = dims104.get(0); i104_0 < len104_0; ++i104_0) {
                                    this.config.intCounts.put(keys104_0.get(i104_0), vals104_0.get(i104_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                int len106_0 = GameHelper.readSize(source);
                                this.config.extraIds = new ArrayList<Long>(len106_0);
                                for (int i106_0 = 0; i106_0 < len106_0; ++i106_0) {
                                    Long val106 = GameHelper.readLong(source);
                                    this.config.extraIds.add(val106);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims107 = new ArrayList<Integer>();
                                // Values are floats, keyed by ItemType with the usual DEFAULT
                                // fallback.
                                this.config.floatsByRarity = new EnumMap<ItemType,Float>(ItemType.class);
                                dims107.add(GameHelper.readSize(source));
                                List<List<ItemType>> keys107 = new ArrayList<List<ItemType>>();
                                keys107.add(new ArrayList<ItemType>());
                                for (int i107_0 = 0, len107_0 = dims107.get(0); i107_0 < len107_0; ++i107_0) {
                                    int ix108 = GameHelper.readInt(source);
                                    ItemType key107 = ix108 < 0 || ix108 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ix108];
                                    keys107.get(0).add(key107);
                                }
                                List<List<Float>> vals107 = new ArrayList<List<Float>>();
                                vals107.add(new ArrayList<Float>());
                                for (int i107_0 = 0, len107_0 = dims107.get(0); i107_0 < len107_0; ++i107_0) {
                                    Float val107 = GameHelper.readFloat(source);
                                    vals107.get(0).add(val107);
                                }
                                List<ItemType> keys107_0 = keys107.get(0);
                                List<Float> vals107_0 = vals107.get(0);
                                for (int i107_0 = 0, len107_0 = dims107.get(0); i107_0 < len107_0; ++i107_0) {
                                    this.config.floatsByRarity.put(keys107_0.get(i107_0), vals107_0.get(i107_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims109 = new ArrayList<Integer>();
                                // Flags keyed by NavigationTarget. Unknown indices collapse onto
                                // NavigationTarget.DEFAULT.
                                this.config.boolsByKind = new EnumMap<NavigationTarget,Boolean>(NavigationTarget.class);
                                dims109.add(GameHelper.readSize(source));
                                List<List<NavigationTarget>> keys109 = new ArrayList<List<NavigationTarget>>();
                                keys109.add(new ArrayList<NavigationTarget>());
                                for (int i109_0 = 0, len109_0 = dims109.get(0); i109_0 < len109_0; ++i109_0) {
                                    int ix110 = GameHelper.readInt(source);
                                    NavigationTarget key109 = ix110 < 0 || ix110 >= NavigationTarget.getValues().length ? NavigationTarget.DEFAULT : NavigationTarget.getValues()[ix110];
                                    keys109.get(0).add(key109);
                                }
                                List<List<Boolean>> vals109 = new ArrayList<List<Boolean>>();
                                vals109.add(new ArrayList<Boolean>());
                                for (int i109_0 = 0, len109_0 = dims109.get(0); i109_0 < len109_0; ++i109_0) {
                                    Boolean val109 = GameHelper.readBool(source);
                                    vals109.get(0).add(val109);
                                }
                                List<NavigationTarget> keys109_0 = keys109.get(0);
                                List<Boolean> vals109_0 = vals109.get(0);
                                for (int i109_0 = 0, len109_0 = dims109.get(0); i109_0 < len109_0; ++i109_0) {
                                    this.config.boolsByKind.put(keys109_0.get(i109_0), vals109_0.get(i109_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.flagged = GameHelper.readBool(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                int len112_0 = GameHelper.readSize(source);
                                // Count then longs, kept in order with duplicates.
                                this.config.ids = new ArrayList<Long>(len112_0);
                                for (int i112_0 = 0; i112_0 < len112_0; ++i112_0) {
                                    Long val112 = GameHelper.readLong(source);
                                    this.config.ids.add(val112);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                int len113_0 = GameHelper.readSize(source);
                                this.config.labels = new ArrayList<String>(len113_0);
                                for (int i113_0 = 0; i113_0 < len113_0; ++i113_0) {
                                    String val113 = GameHelper.readString(source);
                                    this.config.labels.add(val113);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims114 = new ArrayList<Integer>();
                                // Long keys with int values. A repeated key keeps the later value.
                                this.config.completedEvents = new HashMap<Long,Integer>(0);
                                dims114.add(GameHelper.readSize(source));
                                List<List<Long>> keys114 = new ArrayList<List<Long>>();
                                keys114.add(new ArrayList<Long>());
                                for (int i114_0 = 0, len114_0 = dims114.get(0); i114_0 < len114_0; ++i114_0) {
                                    Long key114 = GameHelper.readLong(source);
                                    keys114.get(0).add(key114);
                                }
                                List<List<Integer>> vals114 = new ArrayList<List<Integer>>();
                                vals114.add(new ArrayList<Integer>());
                                for (int i114_0 = 0, len114_0 = dims114.get(0); i114_0 < len114_0; ++i114_0) {
                                    Integer val114 = GameHelper.readInt(source);
                                    vals114.get(0).add(val114);
                                }
                                List<Long> keys114_0 = keys114.get(0);
                                List<Integer> vals114_0 = vals114.get(0);
                                for (int i114_0 = 0, len114_0 = dims114.get(0); i114_0 < len114_0; ++i114_0) {
                                    this.config.completedEvents.put(keys114_0.get(i114_0), vals114_0.get(i114_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims115 = new ArrayList<Integer>();
                                // Long amounts keyed by LootSource. Keys outside LootSource's
                                // cached values become LootSource.DEFAULT.
                                this.config.counterAmounts = new EnumMap<LootSource,Long>(LootSource.class);
                                dims115.add(GameHelper.readSize(source));
                                List<List<LootSource>> keys115 = new ArrayList<List<LootSource>>();
                                keys115.add(new ArrayList<LootSource>());
                                for (int i115_0 = 0, len115_0 = dims115.get(0); i115_0 < len115_0; ++i115_0) {
                                    int ix116 = GameHelper.readInt(source);
                                    LootSource key115 = ix116 < 0 || ix116 >= LootSource.getCachedValues().length ? LootSource.DEFAULT : LootSource.getCachedValues()[ix116];
                                    keys115.get(0).add(key115);
                                }
                                List<List<Long>> vals115 = new ArrayList<List<Long>>();
                                vals115.add(new ArrayList<Long>());
                                for (int i115_0 = 0, len115_0 = dims115.get(0); i115_0 < len115_0; ++i115_0) {
                                    Long val115 = GameHelper.readLong(source);
                                    vals115.get(0).add(val115);
                                }
                                List<LootSource> keys115_0 = keys115.get(0);
                                List<Long> vals115_0 = vals115.get(0);
                                for (int i115_0 = 0, len115_0 = dims115.get(0); i115_0 < len115_0; ++i115_0) {
                                    this.config.counterAmounts.put(keys115_0.get(i115_0), vals115_0.get(i115_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims117 = new ArrayList<Integer>();
                                this.config.intsById2 = new HashMap<Long,Integer>(0);
                                dims117.add(GameHelper.readSize(source));
                                List<List<Long>> keys117 = new ArrayList<List<Long>>();
                                keys117.add(new ArrayList<Long>());
                                for (int i117_0 = 0, len117_0 = dims117.get(0); i117_0 < len117_0; ++i117_0) {
                                    Long key117 = GameHelper.readLong(source);
                                    keys117.get(0).add(key117);
                                }
                                List<List<Integer>> vals117 = new ArrayList<List<Integer>>();
                                vals117.add(new ArrayList<Integer>());
                                for (int i117_0 = 0, len117_0 = dims117.get(0); i117_0 < len117_0; ++i117_0) {
                                    Integer val117 = GameHelper.readInt(source);
                                    vals117.get(0).add(val117);
                                }
                                List<Long> keys117_0 = keys117.get(0);
                                List<Integer> vals117_0 = vals117.get(0);
                                for (int i117_0 = 0, len117_0 = dims117.get(0); i117_0 < len117_0; ++i117_0) {
                                    this.config.intsById2.put(keys117_0.get(i117_0), vals117_0.get(i117_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims118 = new ArrayList<Integer>();
                                // Ints keyed by BattleType, using the same DEFAULT fallback as
                                // details.
                                this.config.combatAutoSettings = new EnumMap<BattleType,Integer>(BattleType.class);
                                dims118.add(GameHelper.readSize(source));
                                List<List<BattleType>> keys118 = new ArrayList<List<BattleType>>();
                                keys118.add(new ArrayList<BattleType>());
                                for (int i118_0 = 0, len118_0 = dims118.get(0); i118_0 < len118_0; ++i118_0) {
                                    int ix119 = GameHelper.readInt(source);
                                    BattleType key118 = ix119 < 0 || ix119 >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[ix119];
                                    keys118.get(0).add(key118);
                                }
                                List<List<Integer>> vals118 = new ArrayList<List<Integer>>();
                                vals118.add(new ArrayList<Integer>());
                                for (int i118_0 = 0, len118_0 = dims118.get(0); i118_0 < len118_0; ++i118_0) {
                                    Integer val118 = GameHelper.readInt(source);
                                    vals118.get(0).add(val118);
                                }
                                List<BattleType> keys118_0 = keys118.get(0);
                                List<Integer> vals118_0 = vals118.get(0);
                                for (int i118_0 = 0, len118_0 = dims118.get(0); i118_0 < len118_0; ++i118_0) {
                                    this.config.combatAutoSettings.put(keys118_0.get(i118_0), vals118_0.get(i118_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims120 = new ArrayList<Integer>();
                                this.config.intsByName2 = new HashMap<String,Integer>(0);
                                dims120.add(GameHelper.readSize(source));
                                List<List<String>> keys120 = new ArrayList<List<String>>();
                                keys120.add(new ArrayList<String>());
                                for (int i120_0 = 0, len120_0 = dims120.get(0); i120_0 < len120_0; ++i120_0) {
                                    String key120 = GameHelper.readString(source);
                                    keys120.get(0).add(key120);
                                }
                                List<List<Integer>> vals120 = new ArrayList<List<Integer>>();
                                vals120.add(new ArrayList<Integer>());
                                for (int i120_0 = 0, len120_0 = dims120.get(0); i120_0 < len120_0; ++i120_0) {
                                    Integer val120 = GameHelper.readInt(source);
                                    vals120.get(0).add(val120);
                                }
                                List<String> keys120_0 = keys120.get(0);
                                List<Integer> vals120_0 = vals120.get(0);
                                for (int i120_0 = 0, len120_0 = dims120.get(0); i120_0 < len120_0; ++i120_0) {
                                    this.config.intsByName2.put(keys120_0.get(i120_0), vals120_0.get(i120_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                // A false from the helper is passed straight up and ends the whole
                                // read, just as ordinal 2 does.
                                if (!readRankInfo(source)) {
                                    return false;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.title = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                int len123_0 = GameHelper.readSize(source);
                                this.config.categoryList = new ArrayList<ItemType>(len123_0);
                                for (int i123_0 = 0; i123_0 < len123_0; ++i123_0) {
                                    int ord124 = GameHelper.readInt(source);
                                    // Unknown ordinals become ItemType.DEFAULT but stay in the
                                    // list, so its length always equals the count read.
                                    ItemType val123 = ord124 < 0 || ord124 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord124];
                                    this.config.categoryList.add(val123);
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                // A false from the helper ends the read. Fields after this one are
                                // left at their defaults.
                                if (!readBattleArenaPromotionInfo(source)) {
                                    return false;
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.updatedAt = GameHelper.readLong(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims128 = new ArrayList<Integer>();
                                // battleCounts maps BattleMode to BattleCountsData structs, with
                                // keys first and then three columns.
                                this.config.battleCounts = new EnumMap<BattleMode,BattleCountsData>(BattleMode.class);
                                dims128.add(GameHelper.readSize(source));
                                List<List<BattleMode>> keys128 = new ArrayList<List<BattleMode>>();
                                keys128.add(new ArrayList<BattleMode>());
                                for (int i128_0 = 0, len128_0 = dims128.get(0); i128_0 < len128_0; ++i128_0) {
                                    int ix129 = GameHelper.readInt(source);
                                    BattleMode key128 = ix129 < 0 || ix129 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix129];
                                    keys128.get(0).add(key128);
                                }
                                List<List<BattleCountsData>> vals128 = new ArrayList<List<BattleCountsData>>();
                                vals128.add(new ArrayList<BattleCountsData>());
                                // Pushed after the BattleMode keys, before totalBattles,
                                // battlesWon and kills.
                                source.beginNested();
                                for (int i128_0 = 0, len128_0 = dims128.get(0); i128_0 < len128_0; ++i128_0) {
                                    BattleCountsData val128 = new BattleCountsData();
                                    vals128.get(0).add(val128);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (BattleCountsData m130_0 : vals128.get(0)) {
                                                m130_0.totalBattles = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (BattleCountsData m130_0 : vals128.get(0)) {
                                                m130_0.battlesWon = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (BattleCountsData m130_0 : vals128.get(0)) {
                                                // kills is read as a long, unlike the two int
                                                // columns before it.
                                                m130_0.kills = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                source.endNested();
                                List<BattleMode> keys128_0 = keys128.get(0);
                                List<BattleCountsData> vals128_0 = vals128.get(0);
                                for (int i128_0 = 0, len128_0 = dims128.get(0); i128_0 < len128_0; ++i128_0) {
                                    this.config.battleCounts.put(keys128_0.get(i128_0), vals128_0.get(i128_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims131 = new ArrayList<Integer>();
                                // Adaptive difficulty per BattleMode. Keys are read first, then
                                // the level and previousResults columns.
                                this.config.adaptiveDifficulties = new EnumMap<BattleMode,AdaptiveDifficultyContainer>(BattleMode.class);
                                dims131.add(GameHelper.readSize(source));
                                List<List<BattleMode>> keys131 = new ArrayList<List<BattleMode>>();
                                keys131.add(new ArrayList<BattleMode>());
                                for (int i131_0 = 0, len131_0 = dims131.get(0); i131_0 < len131_0; ++i131_0) {
                                    int ix132 = GameHelper.readInt(source);
                                    BattleMode key131 = ix132 < 0 || ix132 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix132];
                                    keys131.get(0).add(key131);
                                }
                                List<List<AdaptiveDifficultyContainer>> vals131 = new ArrayList<List<AdaptiveDifficultyContainer>>();
                                vals131.add(new ArrayList<AdaptiveDifficultyContainer>());
                                // Pushed after the keys and closed before adaptiveDifficulties is
                                // filled.
                                source.beginNested();
                                for (int i131_0 = 0, len131_0 = dims131.get(0); i131_0 < len131_0; ++i131_0) {
                                    AdaptiveDifficultyContainer val131 = new AdaptiveDifficultyContainer();
                                    vals131.get(0).add(val131);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (AdaptiveDifficultyContainer m133_0 : vals131.get(0)) {
                                                // One level int per container, in key order.
                                                m133_0.level = GameHelper.readInt(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (AdaptiveDifficultyContainer m133_0 : vals131.get(0)) {
                                                // These lists are read row by row: each container's
                                                // size is followed at once by its own ints. Example:
                                                // sizes 2 and 1 read as 2,a,b,1,c, not as both sizes
                                                // first.
                                                int len134_0 = GameHelper.readSize(source);
                                                m133_0.previousResults = new ArrayList<Integer>(len134_0);
                                                for (int i134_0 = 0; i134_0 < len134_0; ++i134_0) {
                                                    Integer val134 = GameHelper.readInt(source);
                                                    m133_0.previousResults.add(val134);
                                                }
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                source.endNested();
                                List<BattleMode> keys131_0 = keys131.get(0);
                                List<AdaptiveDifficultyContainer> vals131_0 = vals131.get(0);
                                for (int i131_0 = 0, len131_0 = dims131.get(0); i131_0 < len131_0; ++i131_0) {
                                    this.config.adaptiveDifficulties.put(keys131_0.get(i131_0), vals131_0.get(i131_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims135 = new ArrayList<Integer>();
                                // BadgeKind keys, with a TimeReliableMemoryData struct per key read as two columns.
                                this.config.effectsByKind = new EnumMap<BadgeKind,TimeReliableMemoryData>(BadgeKind.class);
                                dims135.add(GameHelper.readSize(source));
                                List<List<BadgeKind>> keys135 = new ArrayList<List<BadgeKind>>();
                                keys135.add(new ArrayList<BadgeKind>());
                                for (int i135_0 = 0, len135_0 = dims135.get(0); i135_0 < len135_0; ++i135_0) {
                                    int ix136 = GameHelper.readInt(source);
                                    BadgeKind key135 = ix136 < 0 || ix136 >= BadgeKind.getCachedValues().length ? BadgeKind.DEFAULT : BadgeKind.getCachedValues()[ix136];
                                    keys135.get(0).add(key135);
                                }
                                List<List<TimeReliableMemoryData>> vals135 = new ArrayList<List<TimeReliableMemoryData>>();
                                vals135.add(new ArrayList<TimeReliableMemoryData>());
                                // Pushed after the BadgeKind keys; progress and earnedAt are read
                                // inside it.
                                source.beginNested();
                                for (int i135_0 = 0, len135_0 = dims135.get(0); i135_0 < len135_0; ++i135_0) {
                                    TimeReliableMemoryData val135 = new TimeReliableMemoryData();
                                    vals135.get(0).add(val135);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (TimeReliableMemoryData m137_0 : vals135.get(0)) {
                                                // progress is a float per badge. earnedAt follows as
                                                // a long per badge.
                                                m137_0.memoryValue = GameHelper.readFloat(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            for (TimeReliableMemoryData m137_0 : vals135.get(0)) {
                                                m137_0.lastUpdated = GameHelper.readLong(source);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                source.endNested();
                                List<BadgeKind> keys135_0 = keys135.get(0);
                                List<TimeReliableMemoryData> vals135_0 = vals135.get(0);
                                for (int i135_0 = 0, len135_0 = dims135.get(0); i135_0 < len135_0; ++i135_0) {
                                    this.config.effectsByKind.put(keys135_0.get(i135_0), vals135_0.get(i135_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.description = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims139 = new ArrayList<Integer>();
                                // Mercenary containers per BattleMode. This is the deepest
                                // structure in the section, with up to five nested limits.
                                this.config.entriesByKind = new EnumMap<BattleMode,MercenaryContainer>(BattleMode.class);
                                dims139.add(GameHelper.readSize(source));
                                List<List<BattleMode>> keys139 = new ArrayList<List<BattleMode>>();
                                keys139.add(new ArrayList<BattleMode>());
                                for (int i139_0 = 0, len139_0 = dims139.get(0); i139_0 < len139_0; ++i139_0) {
                                    int ix140 = GameHelper.readInt(source);
                                    BattleMode key139 = ix140 < 0 || ix140 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix140];
                                    keys139.get(0).add(key139);
                                }
                                List<List<MercenaryContainer>> vals139 = new ArrayList<List<MercenaryContainer>>();
                                vals139.add(new ArrayList<MercenaryContainer>());
                                // Container-level limit, pushed after the BattleMode keys.
                                source.beginNested();
                                for (int i139_0 = 0, len139_0 = dims139.get(0); i139_0 < len139_0; ++i139_0) {
                                    MercenaryContainer val139 = new MercenaryContainer();
                                    vals139.get(0).add(val139);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            // Limit for the MercenaryHeroData columns. Each
                                            // container's mercenary count is read after it.
                                            source.beginNested();
                                            for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                int len141_0 = GameHelper.readSize(source);
                                                // Each container's count is read and its mercenaries
                                                // created before any mercenary column.
                                                m141_0.mercenaries = new ArrayList<MercenaryHeroData>(len141_0);
                                                for (int i141_0 = 0; i141_0 < len141_0; ++i141_0) {
                                                    MercenaryHeroData val141 = new MercenaryHeroData();
                                                    m141_0.mercenaries.add(val141);
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        // Limit for the nested HeroData columns, opened only
                                                        // when this column group is present.
                                                        source.beginNested();
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                // Each mercenary gets a fresh HeroData only here.
                                                                // Every heroData read below relies on this loop
                                                                // having run first.
                                                                m142_0.heroData = new HeroData();
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            int ord146 = GameHelper.readInt(source);
                                                                            // One type int per mercenary, across containers and
                                                                            // then mercenaries. Unknown values become
                                                                            // CharacterType.DEFAULT.
                                                                            m142_0.heroData.type = ord146 < 0 || ord146 >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ord146];
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            int ord147 = GameHelper.readInt(source);
                                                                            m142_0.heroData.skin = ord147 < 0 || ord147 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord147];
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            int ord148 = GameHelper.readInt(source);
                                                                            m142_0.heroData.rarity = ord148 < 0 || ord148 >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ord148];
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            // level, eXP, stars and heroNum are stored as read,
                                                                            // with no range check.
                                                                            m142_0.heroData.level = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            m142_0.heroData.eXP = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            m142_0.heroData.stars = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            m142_0.heroData.isLegendary = GameHelper.readBool(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            m142_0.heroData.isMercenary = GameHelper.readBool(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                            m142_0.heroData.heroNum = GameHelper.readInt(source);
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    // Skills are flattened across containers and then
                                                                    // mercenaries: one size per mercenary first, then
                                                                    // all keys, then all values. Example: containers
                                                                    // holding 2 and 1 mercenaries read three sizes
                                                                    // before any key.
                                                                    List<Integer> dims157 = new ArrayList<Integer>();
                                                                    for (MercenaryContainer l153_1 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m153_1 : l153_1.mercenaries) {
                                                                            // Each mercenary's skills map is created before its
                                                                            // keys, so a size of 0 leaves an empty map.
                                                                            m153_1.heroData.skills = new EnumMap<Rarity,Integer>(Rarity.class);
                                                                            dims157.add(GameHelper.readSize(source));
                                                                        }
                                                                    }
                                                                    List<List<Rarity>> keys157 = new ArrayList<List<Rarity>>();
                                                                    int pdix153_0 = 0;
                                                                    for (MercenaryContainer l153_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m153_0 : l153_0.mercenaries) {
                                                                            keys157.add(new ArrayList<Rarity>());
                                                                            int i157_0 = 0, len157_0 = dims157.get(pdix153_0);
                                                                            for (; i157_0 < len157_0; ++i157_0) {
                                                                                int ix158 = GameHelper.readInt(source);
                                                                                // Unknown rarity indices become Rarity.NONE and
                                                                                // collapse onto one key per mercenary.
                                                                                Rarity key157 = ix158 < 0 || ix158 >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[ix158];
                                                                                keys157.get(pdix153_0).add(key157);
                                                                            }
                                                                            ++pdix153_0;
                                                                        }
                                                                    }
                                                                    List<List<Integer>> vals157 = new ArrayList<List<Integer>>();
                                                                    int pdix154_0 = 0;
                                                                    for (MercenaryContainer l154_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m154_0 : l154_0.mercenaries) {
                                                                            vals157.add(new ArrayList<Integer>());
                                                                            int i157_0 = 0, len157_0 = dims157.get(pdix154_0);
                                                                            for (; i157_0 < len157_0; ++i157_0) {
                                                                                Integer val157 = GameHelper.readInt(source);
                                                                                vals157.get(pdix154_0).add(val157);
                                                                            }
                                                                            ++pdix154_0;
                                                                        }
                                                                    }
                                                                    int pdix157_0 = 0;
                                                                    for (MercenaryContainer m157_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m157_1 : m157_0.mercenaries) {
                                                                            List<Rarity> l157_0 = keys157.get(pdix157_0);
                                                                            List<Integer> l157_1 = vals157.get(pdix157_0);
                                                                            for (int i157_0 = 0, len157_0 = dims157.get(pdix157_0); i157_0 < len157_0; ++i157_0) {
                                                                                m157_1.heroData.skills.put(l157_0.get(i157_0), l157_1.get(i157_0));
                                                                            }
                                                                            ++pdix157_0;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    // Items per mercenary use the same layout as the
                                                                    // hero items earlier: sizes, then StarLevel keys,
                                                                    // then item structs.
                                                                    List<Integer> dims159 = new ArrayList<Integer>();
                                                                    for (MercenaryContainer l155_1 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m155_1 : l155_1.mercenaries) {
                                                                            m155_1.heroData.items = new EnumMap<StarLevel,EquippedItemDataMessage>(StarLevel.class);
                                                                            dims159.add(GameHelper.readSize(source));
                                                                        }
                                                                    }
                                                                    List<List<StarLevel>> keys159 = new ArrayList<List<StarLevel>>();
                                                                    int pdix155_0 = 0;
                                                                    for (MercenaryContainer l155_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m155_0 : l155_0.mercenaries) {
                                                                            keys159.add(new ArrayList<StarLevel>());
                                                                            int i159_0 = 0, len159_0 = dims159.get(pdix155_0);
                                                                            for (; i159_0 < len159_0; ++i159_0) {
                                                                                int ix160 = GameHelper.readInt(source);
                                                                                // Out-of-range levels fall back to StarLevel.ONE and
                                                                                // can replace a genuine ONE entry.
                                                                                StarLevel key159 = ix160 < 0 || ix160 >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[ix160];
                                                                                keys159.get(pdix155_0).add(key159);
                                                                            }
                                                                            ++pdix155_0;
                                                                        }
                                                                    }
                                                                    List<List<EquippedItemDataMessage>> vals159 = new ArrayList<List<EquippedItemDataMessage>>();
                                                                    // Item limit, pushed after every mercenary's
                                                                    // StarLevel keys.
                                                                    source.beginNested();
                                                                    int pdix156_0 = 0;
                                                                    for (MercenaryContainer l156_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m156_0 : l156_0.mercenaries) {
                                                                            vals159.add(new ArrayList<EquippedItemDataMessage>());
                                                                            int i159_0 = 0, len159_0 = dims159.get(pdix156_0);
                                                                            for (; i159_0 < len159_0; ++i159_0) {
                                                                                EquippedItemDataMessage val159 = new EquippedItemDataMessage();
                                                                                vals159.get(pdix156_0).add(val159);
                                                                            }
                                                                            ++pdix156_0;
                                                                        }
                                                                    }
                                                                    if (source.available() != 0) {
                                                                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                            case 1: {
                                                                                int pdix163_0 = 0;
                                                                                for (MercenaryContainer l163_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m163_0 : l163_0.mercenaries) {
                                                                                        // vals159 holds one list per mercenary, counted
                                                                                        // across all containers. So pdix163_0 steps once per
                                                                                        // mercenary, not once per container.
                                                                                        for (EquippedItemDataMessage m163_1 : vals159.get(pdix163_0)) {
                                                                                            int ord163 = GameHelper.readInt(source);
                                                                                            m163_1.type = ord163 < 0 || ord163 >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ord163];
                                                                                        }
                                                                                        ++pdix163_0;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2: {
                                                                                return false;
                                                                            }
                                                                            default: {
                                                                            }
                                                                        }
                                                                    }
                                                                    // Closes the item limit. The per-mercenary item maps
                                                                    // are filled after it.
                                                                    source.endNested();
                                                                    int pdix165_0 = 0;
                                                                    for (MercenaryContainer m165_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m165_1 : m165_0.mercenaries) {
                                                                            List<StarLevel> l165_0 = keys159.get(pdix165_0);
                                                                            List<EquippedItemDataMessage> l165_1 = vals159.get(pdix165_0);
                                                                            for (int i159_0 = 0, len159_0 = dims159.get(pdix165_0); i159_0 < len159_0; ++i159_0) {
                                                                                m165_1.heroData.items.put(l165_0.get(i159_0), l165_1.get(i159_0));
                                                                            }
                                                                            ++pdix165_0;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                case 1: {
                                                                    // modePersistentData per mercenary follows the hero
                                                                    // layout, with one more level of flattening across
                                                                    // containers.
                                                                    List<Integer> dims167 = new ArrayList<Integer>();
                                                                    for (MercenaryContainer l161_1 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m161_1 : l161_1.mercenaries) {
                                                                            m161_1.heroData.modePersistentData = new EnumMap<BattleMode,Badge>(BattleMode.class);
                                                                            dims167.add(GameHelper.readSize(source));
                                                                        }
                                                                    }
                                                                    List<List<BattleMode>> keys167 = new ArrayList<List<BattleMode>>();
                                                                    int pdix161_0 = 0;
                                                                    for (MercenaryContainer l161_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m161_0 : l161_0.mercenaries) {
                                                                            keys167.add(new ArrayList<BattleMode>());
                                                                            int i167_0 = 0, len167_0 = dims167.get(pdix161_0);
                                                                            for (; i167_0 < len167_0; ++i167_0) {
                                                                                int ix168 = GameHelper.readInt(source);
                                                                                BattleMode key167 = ix168 < 0 || ix168 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix168];
                                                                                keys167.get(pdix161_0).add(key167);
                                                                            }
                                                                            ++pdix161_0;
                                                                        }
                                                                    }
                                                                    List<List<Badge>> vals167 = new ArrayList<List<Badge>>();
                                                                    // Limit for the mercenaries' HeroBattleData columns,
                                                                    // pushed after all BattleMode keys.
                                                                    source.beginNested();
                                                                    int pdix162_0 = 0;
                                                                    for (MercenaryContainer l162_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m162_0 : l162_0.mercenaries) {
                                                                            vals167.add(new ArrayList<Badge>());
                                                                            int i167_0 = 0, len167_0 = dims167.get(pdix162_0);
                                                                            for (; i167_0 < len167_0; ++i167_0) {
                                                                                Badge val167 = new Badge();
                                                                                vals167.get(pdix162_0).add(val167);
                                                                            }
                                                                            ++pdix162_0;
                                                                        }
                                                                    }
                                                                    if (source.available() != 0) {
                                                                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                            case 1: {
                                                                                int pdix163_0 = 0;
                                                                                for (MercenaryContainer l163_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m163_0 : l163_0.mercenaries) {
                                                                                        // vals167 is indexed per mercenary, so pdix163_0
                                                                                        // steps once per mercenary, not once per battle
                                                                                        // entry.
                                                                                        for (Badge m163_1 : vals167.get(pdix163_0)) {
                                                                                            m163_1.health = GameHelper.readInt(source);
                                                                                        }
                                                                                        ++pdix163_0;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2: {
                                                                                return false;
                                                                            }
                                                                            default: {
                                                                            }
                                                                        }
                                                                    }
                                                                    if (source.available() != 0) {
                                                                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                            case 1: {
                                                                                int pdix164_0 = 0;
                                                                                for (MercenaryContainer l164_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m164_0 : l164_0.mercenaries) {
                                                                                        for (Badge m164_1 : vals167.get(pdix164_0)) {
                                                                                            m164_1.energy = GameHelper.readInt(source);
                                                                                        }
                                                                                        ++pdix164_0;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2: {
                                                                                return false;
                                                                            }
                                                                            default: {
                                                                            }
                                                                        }
                                                                    }
                                                                    if (source.available() != 0) {
                                                                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                                            case 1: {
                                                                                List<Integer> dims171 = new ArrayList<Integer>();
                                                                                int pdix169_0 = 0;
                                                                                for (MercenaryContainer l169_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m169_0 : l169_0.mercenaries) {
                                                                                        for (Badge m169_1 : vals167.get(pdix169_0)) {
                                                                                            m169_1.extras = new EnumMap<EffectType,String>(EffectType.class);
                                                                                            dims171.add(GameHelper.readSize(source));
                                                                                        }
                                                                                        ++pdix169_0;
                                                                                    }
                                                                                }
                                                                                List<List<EffectType>> keys171 = new ArrayList<List<EffectType>>();
                                                                                int pdix166_0 = 0;
                                                                                int pdix165_1 = 0;
                                                                                for (MercenaryContainer l165_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m165_0 : l165_0.mercenaries) {
                                                                                        // Three levels of nesting. pdix166_0 counts every
                                                                                        // HeroBattleData across all containers and
                                                                                        // mercenaries and indexes dims171 and keys171.
                                                                                        // pdix165_1 counts mercenaries and picks each
                                                                                        // mercenary's list out of vals167.
                                                                                        for (Badge m165_1 : vals167.get(pdix165_1)) {
                                                                                            keys171.add(new ArrayList<EffectType>());
                                                                                            int i171_0 = 0, len171_0 = dims171.get(pdix166_0);
                                                                                            for (; i171_0 < len171_0; ++i171_0) {
                                                                                                int ix172 = GameHelper.readInt(source);
                                                                                                EffectType key171 = ix172 < 0 || ix172 >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[ix172];
                                                                                                keys171.get(pdix166_0).add(key171);
                                                                                            }
                                                                                            ++pdix166_0;
                                                                                        }
                                                                                        ++pdix165_1;
                                                                                    }
                                                                                }
                                                                                List<List<String>> vals171 = new ArrayList<List<String>>();
                                                                                int pdix168_0 = 0;
                                                                                int pdix167_1 = 0;
                                                                                for (MercenaryContainer l167_0 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m167_0 : l167_0.mercenaries) {
                                                                                        for (Badge m167_1 : vals167.get(pdix167_1)) {
                                                                                            vals171.add(new ArrayList<String>());
                                                                                            int i171_0 = 0, len171_0 = dims171.get(pdix168_0);
                                                                                            for (; i171_0 < len171_0; ++i171_0) {
                                                                                                String val171 = GameHelper.readString(source);
                                                                                                vals171.get(pdix168_0).add(val171);
                                                                                            }
                                                                                            ++pdix168_0;
                                                                                        }
                                                                                        ++pdix167_1;
                                                                                    }
                                                                                }
                                                                                int pdix171_0 = 0;
                                                                                int pdix171_1 = 0;
                                                                                for (MercenaryContainer m171_1 : vals139.get(0)) {
                                                                                    for (MercenaryHeroData m171_2 : m171_1.mercenaries) {
                                                                                        for (Badge m171_3 : vals167.get(pdix171_1)) {
                                                                                            List<EffectType> l171_0 = keys171.get(pdix171_0);
                                                                                            List<String> l171_1 = vals171.get(pdix171_0);
                                                                                            for (int i171_0 = 0, len171_0 = dims171.get(pdix171_0); i171_0 < len171_0; ++i171_0) {
                                                                                                // Entry k, counted across all containers,
                                                                                                // mercenaries and battle entries, owns index k of
                                                                                                // keys171 and vals171.
                                                                                                m171_3.extras.put(l171_0.get(i171_0), l171_1.get(i171_0));
                                                                                            }
                                                                                            ++pdix171_0;
                                                                                        }
                                                                                        ++pdix171_1;
                                                                                    }
                                                                                }
                                                                                break;
                                                                            }
                                                                            case 2: {
                                                                                return false;
                                                                            }
                                                                            default: {
                                                                            }
                                                                        }
                                                                    }
                                                                    // Closes the HeroBattleData limit. The mode maps are
                                                                    // filled only after it.
                                                                    source.endNested();
                                                                    int pdix173_0 = 0;
                                                                    for (MercenaryContainer m173_0 : vals139.get(0)) {
                                                                        for (MercenaryHeroData m173_1 : m173_0.mercenaries) {
                                                                            List<BattleMode> l173_0 = keys167.get(pdix173_0);
                                                                            List<Badge> l173_1 = vals167.get(pdix173_0);
                                                                            for (int i167_0 = 0, len167_0 = dims167.get(pdix173_0); i167_0 < len167_0; ++i167_0) {
                                                                                // A BattleMode that collapsed to DEFAULT keeps the
                                                                                // HeroBattleData read last for it.
                                                                                m173_1.heroData.modePersistentData.put(l173_0.get(i167_0), l173_1.get(i167_0));
                                                                            }
                                                                            ++pdix173_0;
                                                                        }
                                                                    }
                                                                    break;
                                                                }
                                                                case 2: {
                                                                    return false;
                                                                }
                                                                default: {
                                                                }
                                                            }
                                                        }
                                                        // Closes the HeroData limit. The remaining columns
                                                        // are MercenaryHeroData fields, read one per
                                                        // mercenary.
                                                        source.endNested();
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                // One long per mercenary, in
                                                                // container-then-mercenary order.
                                                                m142_0.ownerID = GameHelper.readLong(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                // ownerName is one string per mercenary, in the same
                                                                // order as ownerID.
                                                                m142_0.ownerName = GameHelper.readString(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                m142_0.postTime = GameHelper.readLong(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        // hireTimesByMode uses the same flattening as
                                                        // skills: one size per mercenary across every
                                                        // container, then all BattleMode keys, then all long
                                                        // values.
                                                        List<Integer> dims175a = new ArrayList<Integer>();
                                                        for (MercenaryContainer l175_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m175_0 : l175_0.mercenaries) {
                                                                m175_0.hireTimes = new EnumMap<BattleMode,Long>(BattleMode.class);
                                                                dims175a.add(GameHelper.readSize(source));
                                                            }
                                                        }
                                                        List<List<BattleMode>> keys175a = new ArrayList<List<BattleMode>>();
                                                        int pdix175_0 = 0;
                                                        for (MercenaryContainer l175_1 : vals139.get(0)) {
                                                            for (MercenaryHeroData m175_1 : l175_1.mercenaries) {
                                                                keys175a.add(new ArrayList<BattleMode>());
                                                                // dims175a is indexed by the mercenary count, not by
                                                                // container.
                                                                for (int i175a_0 = 0, len175a_0 = dims175a.get(pdix175_0); i175a_0 < len175a_0; ++i175a_0) {
                                                                    int ix175 = GameHelper.readInt(source);
                                                                    BattleMode key175a = ix175 < 0 || ix175 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix175];
                                                                    keys175a.get(pdix175_0).add(key175a);
                                                                }
                                                                ++pdix175_0;
                                                            }
                                                        }
                                                        List<List<Long>> vals175a = new ArrayList<List<Long>>();
                                                        int pdix176_0 = 0;
                                                        for (MercenaryContainer l176_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m176_0 : l176_0.mercenaries) {
                                                                vals175a.add(new ArrayList<Long>());
                                                                for (int i175a_0 = 0, len175a_0 = dims175a.get(pdix176_0); i175a_0 < len175a_0; ++i175a_0) {
                                                                    Long val175a = GameHelper.readLong(source);
                                                                    vals175a.get(pdix176_0).add(val175a);
                                                                }
                                                                ++pdix176_0;
                                                            }
                                                        }
                                                        int pdix177_0 = 0;
                                                        for (MercenaryContainer l177_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m177_0 : l177_0.mercenaries) {
                                                                List<BattleMode> l177_1 = keys175a.get(pdix177_0);
                                                                List<Long> l177_2 = vals175a.get(pdix177_0);
                                                                for (int i175a_0 = 0, len175a_0 = dims175a.get(pdix177_0); i175a_0 < len175a_0; ++i175a_0) {
                                                                    // Keys collapsed to BattleMode.DEFAULT keep the
                                                                    // later long.
                                                                    m177_0.hireTimes.put(l177_1.get(i175a_0), l177_2.get(i175a_0));
                                                                }
                                                                ++pdix177_0;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        // hireCountsByMode repeats the hireTimesByMode
                                                        // layout with int values.
                                                        List<Integer> dims178 = new ArrayList<Integer>();
                                                        for (MercenaryContainer l178_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m178_0 : l178_0.mercenaries) {
                                                                m178_0.costs = new EnumMap<BattleMode,Integer>(BattleMode.class);
                                                                dims178.add(GameHelper.readSize(source));
                                                            }
                                                        }
                                                        List<List<BattleMode>> keys178 = new ArrayList<List<BattleMode>>();
                                                        int pdix178_0 = 0;
                                                        for (MercenaryContainer l178_1 : vals139.get(0)) {
                                                            for (MercenaryHeroData m178_1 : l178_1.mercenaries) {
                                                                keys178.add(new ArrayList<BattleMode>());
                                                                for (int i178_0 = 0, len178_0 = dims178.get(pdix178_0); i178_0 < len178_0; ++i178_0) {
                                                                    int ix178 = GameHelper.readInt(source);
                                                                    BattleMode key178 = ix178 < 0 || ix178 >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ix178];
                                                                    keys178.get(pdix178_0).add(key178);
                                                                }
                                                                ++pdix178_0;
                                                            }
                                                        }
                                                        List<List<Integer>> vals178 = new ArrayList<List<Integer>>();
                                                        int pdix179_0 = 0;
                                                        for (MercenaryContainer l179_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m179_0 : l179_0.mercenaries) {
                                                                vals178.add(new ArrayList<Integer>());
                                                                for (int i178_0 = 0, len178_0 = dims178.get(pdix179_0); i178_0 < len178_0; ++i178_0) {
                                                                    Integer val178 = GameHelper.readInt(source);
                                                                    vals178.get(pdix179_0).add(val178);
                                                                }
                                                                ++pdix179_0;
                                                            }
                                                        }
                                                        int pdix180_0 = 0;
                                                        for (MercenaryContainer l180_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m180_0 : l180_0.mercenaries) {
                                                                List<BattleMode> l180_1 = keys178.get(pdix180_0);
                                                                List<Integer> l180_2 = vals178.get(pdix180_0);
                                                                for (int i178_0 = 0, len178_0 = dims178.get(pdix180_0); i178_0 < len178_0; ++i178_0) {
                                                                    m180_0.costs.put(l180_1.get(i178_0), l180_2.get(i178_0));
                                                                }
                                                                ++pdix180_0;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                // expireTime and timesUsed are one value per
                                                                // mercenary, with no range check.
                                                                m142_0.garrisonID = GameHelper.readLong(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                                    case 1: {
                                                        for (MercenaryContainer m141_0 : vals139.get(0)) {
                                                            for (MercenaryHeroData m142_0 : m141_0.mercenaries) {
                                                                m142_0.garrisonIndex = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2: {
                                                        return false;
                                                    }
                                                    default: {
                                                    }
                                                }
                                            }
                                            // Closes the mercenary column limit pushed before the
                                            // counts.
                                            source.endNested();
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                // Closes the container limit. entriesByKind is filled only after
                                // it.
                                source.endNested();
                                List<BattleMode> keys139_0 = keys139.get(0);
                                List<MercenaryContainer> vals139_0 = vals139.get(0);
                                for (int i139_0 = 0, len139_0 = dims139.get(0); i139_0 < len139_0; ++i139_0) {
                                    // A BattleMode that collapsed to DEFAULT keeps the container
                                    // read last for it.
                                    this.config.entriesByKind.put(keys139_0.get(i139_0), vals139_0.get(i139_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.expiresAt = GameHelper.readLong(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    new HashMap<Integer,AspectJFix>(0);
                    // Read and then discarded; the parsed map is not stored anywhere.
                    if (source.available() != 0) {
                        // This is the one tag read in the method that passes 32 instead of 16.
                        // Keep the argument exactly as it is if this block is moved or copied.
                        switch (FieldStatusSwitch.cases[readFieldType(32,source) - 1]) {
                            case 1: {
                                List<Integer> dims175 = new ArrayList<Integer>();
                                // The whole map, including every nested AspectJFix, still has to be
                                // consumed byte for byte. Otherwise ratio and every field after it
                                // would start at the wrong position.
                                Map<Integer,AspectJFix> fixes = new HashMap<Integer,AspectJFix>(0);
                                dims175.add(GameHelper.readSize(source));
                                List<List<Integer>> keys175 = new ArrayList<List<Integer>>();
                                keys175.add(new ArrayList<Integer>());
                                for (int i175_0 = 0, len175_0 = dims175.get(0); i175_0 < len175_0; ++i175_0) {
                                    Integer key175 = GameHelper.readInt(source);
                                    keys175.get(0).add(key175);
                                }
                                List<List<AspectJFix>> vals175 = new ArrayList<List<AspectJFix>>();
                                // Pushed after the int keys and before the four AspectJFix columns;
                                // closed before the local map is filled.
                                source.beginNested();
                                vals175.add(new ArrayList<AspectJFix>());
                                for (int i175_0 = 0, len175_0 = dims175.get(0); i175_0 < len175_0; ++i175_0) {
                                    AspectJFix val175 = new AspectJFix();
                                    vals175.get(0).add(val175);
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            List<Integer> dims176 = new ArrayList<Integer>();
                                            // Each of fixes0 to fixes3 is flattened the same way:
                                            // one size per AspectJFix, then all keys, then all
                                            // values.
                                            for (AspectJFix l176_1 : vals175.get(0)) {
                                                l176_1.fixes0 = new HashMap<String,String>(0);
                                                dims176.add(GameHelper.readSize(source));
                                            }
                                            List<List<String>> keys176 = new ArrayList<List<String>>();
                                            int pdix176_0 = 0;
                                            for (AspectJFix l176_0 : vals175.get(0)) {
                                                keys176.add(new ArrayList<String>());
                                                int i176_0 = 0, len176_0 = dims176.get(pdix176_0);
                                                for (; i176_0 < len176_0; ++i176_0) {
                                                    String key176 = GameHelper.readString(source);
                                                    keys176.get(pdix176_0).add(key176);
                                                }
                                                ++pdix176_0;
                                            }
                                            List<List<String>> vals176 = new ArrayList<List<String>>();
                                            int pdix177_0 = 0;
                                            for (AspectJFix l177_0 : vals175.get(0)) {
                                                vals176.add(new ArrayList<String>());
                                                int i176_0 = 0, len176_0 = dims176.get(pdix177_0);
                                                for (; i176_0 < len176_0; ++i176_0) {
                                                    String val176 = GameHelper.readString(source);
                                                    vals176.get(pdix177_0).add(val176);
                                                }
                                                ++pdix177_0;
                                            }
                                            int pdix176_0_0 = 0;
                                            for (AspectJFix m176_0 : vals175.get(0)) {
                                                List<String> l176_0_0 = keys176.get(pdix176_0_0);
                                                List<String> l176_0_1 = vals176.get(pdix176_0_0);
                                                for (int i176_0 = 0, len176_0 = dims176.get(pdix176_0_0); i176_0 < len176_0; ++i176_0) {
                                                    m176_0.fixes0.put(l176_0_0.get(i176_0), l176_0_1.get(i176_0));
                                                }
                                                ++pdix176_0_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            List<Integer> dims180 = new ArrayList<Integer>();
                                            for (AspectJFix l179_1 : vals175.get(0)) {
                                                l179_1.fixes1 = new HashMap<String,String>(0);
                                                dims180.add(GameHelper.readSize(source));
                                            }
                                            List<List<String>> keys180 = new ArrayList<List<String>>();
                                            int pdix179_0 = 0;
                                            for (AspectJFix l179_0 : vals175.get(0)) {
                                                keys180.add(new ArrayList<String>());
                                                int i180_0 = 0, len180_0 = dims180.get(pdix179_0);
                                                for (; i180_0 < len180_0; ++i180_0) {
                                                    String key180 = GameHelper.readString(source);
                                                    keys180.get(pdix179_0).add(key180);
                                                }
                                                ++pdix179_0;
                                            }
                                            List<List<String>> vals180 = new ArrayList<List<String>>();
                                            int pdix180_0 = 0;
                                            for (AspectJFix l180_0 : vals175.get(0)) {
                                                vals180.add(new ArrayList<String>());
                                                int i180_0 = 0, len180_0 = dims180.get(pdix180_0);
                                                for (; i180_0 < len180_0; ++i180_0) {
                                                    String val180 = GameHelper.readString(source);
                                                    vals180.get(pdix180_0).add(val180);
                                                }
                                                ++pdix180_0;
                                            }
                                            int pdix179_0_0 = 0;
                                            for (AspectJFix m179_0 : vals175.get(0)) {
                                                List<String> l179_0_0 = keys180.get(pdix179_0_0);
                                                List<String> l179_0_1 = vals180.get(pdix179_0_0);
                                                for (int i180_0 = 0, len180_0 = dims180.get(pdix179_0_0); i180_0 < len180_0; ++i180_0) {
                                                    m179_0.fixes1.put(l179_0_0.get(i180_0), l179_0_1.get(i180_0));
                                                }
                                                ++pdix179_0_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            List<Integer> dims181 = new ArrayList<Integer>();
                                            for (AspectJFix l181_1 : vals175.get(0)) {
                                                l181_1.fixes2 = new HashMap<String,String>(0);
                                                dims181.add(GameHelper.readSize(source));
                                            }
                                            List<List<String>> keys181 = new ArrayList<List<String>>();
                                            int pdix181_0 = 0;
                                            for (AspectJFix l181_0 : vals175.get(0)) {
                                                keys181.add(new ArrayList<String>());
                                                int i181_0 = 0, len181_0 = dims181.get(pdix181_0);
                                                for (; i181_0 < len181_0; ++i181_0) {
                                                    String key181 = GameHelper.readString(source);
                                                    keys181.get(pdix181_0).add(key181);
                                                }
                                                ++pdix181_0;
                                            }
                                            List<List<String>> vals181 = new ArrayList<List<String>>();
                                            int pdix182_0 = 0;
                                            for (AspectJFix l182_0 : vals175.get(0)) {
                                                vals181.add(new ArrayList<String>());
                                                int i181_0 = 0, len181_0 = dims181.get(pdix182_0);
                                                for (; i181_0 < len181_0; ++i181_0) {
                                                    String val181 = GameHelper.readString(source);
                                                    vals181.get(pdix182_0).add(val181);
                                                }
                                                ++pdix182_0;
                                            }
                                            int pdix181_0_0 = 0;
                                            for (AspectJFix m181_0 : vals175.get(0)) {
                                                List<String> l181_0_0 = keys181.get(pdix181_0_0);
                                                List<String> l181_0_1 = vals181.get(pdix181_0_0);
                                                for (int i181_0 = 0, len181_0 = dims181.get(pdix181_0_0); i181_0 < len181_0; ++i181_0) {
                                                    m181_0.fixes2.put(l181_0_0.get(i181_0), l181_0_1.get(i181_0));
                                                }
                                                ++pdix181_0_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                                        case 1: {
                                            List<Integer> dims182 = new ArrayList<Integer>();
                                            for (AspectJFix l185_1 : vals175.get(0)) {
                                                l185_1.fixes3 = new HashMap<String,String>(0);
                                                dims182.add(GameHelper.readSize(source));
                                            }
                                            List<List<String>> keys182 = new ArrayList<List<String>>();
                                            int pdix183_0 = 0;
                                            for (AspectJFix l183_0 : vals175.get(0)) {
                                                keys182.add(new ArrayList<String>());
                                                int i182_0 = 0, len182_0 = dims182.get(pdix183_0);
                                                for (; i182_0 < len182_0; ++i182_0) {
                                                    String key182 = GameHelper.readString(source);
                                                    keys182.get(pdix183_0).add(key182);
                                                }
                                                ++pdix183_0;
                                            }
                                            List<List<String>> vals182 = new ArrayList<List<String>>();
                                            int pdix186_0 = 0;
                                            for (AspectJFix l186_0 : vals175.get(0)) {
                                                vals182.add(new ArrayList<String>());
                                                int i182_0 = 0, len182_0 = dims182.get(pdix186_0);
                                                for (; i182_0 < len182_0; ++i182_0) {
                                                    String val182 = GameHelper.readString(source);
                                                    vals182.get(pdix186_0).add(val182);
                                                }
                                                ++pdix186_0;
                                            }
                                            int pdix183_0_0 = 0;
                                            for (AspectJFix m183_0 : vals175.get(0)) {
                                                List<String> l183_0_0 = keys182.get(pdix183_0_0);
                                                List<String> l183_0_1 = vals182.get(pdix183_0_0);
                                                for (int i182_0 = 0, len182_0 = dims182.get(pdix183_0_0); i182_0 < len182_0; ++i182_0) {
                                                    m183_0.fixes3.put(l183_0_0.get(i182_0), l183_0_1.get(i182_0));
                                                }
                                                ++pdix183_0_0;
                                            }
                                            break;
                                        }
                                        case 2: {
                                            return false;
                                        }
                                        default: {
                                        }
                                    }
                                }
                                source.endNested();
                                List<Integer> keys175_0 = keys175.get(0);
                                List<AspectJFix> vals175_0 = vals175.get(0);
                                for (int i175_0 = 0, len175_0 = dims175.get(0); i175_0 < len175_0; ++i175_0) {
                                    // Filled only into the local map. A repeated int key keeps the
                                    // later AspectJFix.
                                    fixes.put(keys175_0.get(i175_0), vals175_0.get(i175_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                // ratio is read as a float, with no range check.
                                this.config.ratio = GameHelper.readFloat(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.level2 = GameHelper.readInt(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.platform = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.startTime = GameHelper.readLong(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.endTime = GameHelper.readLong(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                List<Integer> dims187 = new ArrayList<Integer>();
                                this.config.flagsById = new HashMap<Integer,Boolean>(0);
                                dims187.add(GameHelper.readSize(source));
                                List<List<Integer>> keys187 = new ArrayList<List<Integer>>();
                                keys187.add(new ArrayList<Integer>());
                                for (int i187_0 = 0, len187_0 = dims187.get(0); i187_0 < len187_0; ++i187_0) {
                                    Integer key187 = GameHelper.readInt(source);
                                    keys187.get(0).add(key187);
                                }
                                List<List<Boolean>> vals187 = new ArrayList<List<Boolean>>();
                                vals187.add(new ArrayList<Boolean>());
                                for (int i187_0 = 0, len187_0 = dims187.get(0); i187_0 < len187_0; ++i187_0) {
                                    Boolean val187 = GameHelper.readBool(source);
                                    vals187.get(0).add(val187);
                                }
                                List<Integer> keys187_0 = keys187.get(0);
                                List<Boolean> vals187_0 = vals187.get(0);
                                for (int i187_0 = 0, len187_0 = dims187.get(0); i187_0 < len187_0; ++i187_0) {
                                    this.config.flagsById.put(keys187_0.get(i187_0), vals187_0.get(i187_0));
                                }
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                int ord188 = GameHelper.readInt(source);
                                // mode is an ArenaTier ordinal. Out-of-range values become
                                // ArenaTier.DEFAULT.
                                this.config.mode = ord188 < 0 || ord188 >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[ord188];
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.rank = GameHelper.readInt(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.scale = GameHelper.readFloat(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    if (source.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16,source) - 1]) {
                            case 1: {
                                this.config.locale = GameHelper.readString(source);
                                break;
                            }
                            case 2: {
                                return false;
                            }
                            default: {
                            }
                        }
                    }
                    // Matches the pushLimit at the start of the section. It is reached only when
                    // every field above finished without returning false.
                    source.endNested();
                    break;
                }
                case 2: {
                    return false;
                }
                default: {
                }
            }
        }
        // Also reached when the source was already empty. In that case config keeps the instance
        // it had before the call.
        return true;
    }

   /**
    * Fields are read in the same order writeTagged writes them. Each section after serverTime
    * needs remaining bytes and an int marker equal to 42. The first missing or different marker
    * stops the read, and every later field keeps its constructor default. The marker int is
    * consumed even when it is not 42.
    */
   private void readFull(ByteSource in, boolean writeSize) throws IOException {
      this.serverTime = GameHelper.readLong((InputStream)in);
      if(in.available() != 0 && GameHelper.readInt(in) == 42) {
         this.bootSettings = new PlayerProfileData();
         this.bootSettings.readFull(in, false);
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.header = new PrivateLoginInfo();
            this.header.readFull(in, false);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.config = new InventoryData();
               this.config.readFull(in, false);
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  this.complete = GameHelper.readBool(in);
                  if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                     this.displayName = GameHelper.readString(in);
                     if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                        int attributeCount = GameHelper.readInt(in);
                        // A repeated key overwrites the earlier value, so the map can end up
                        // smaller than attributeCount.
                        this.attributes = new HashMap<>(initialCapacity(attributeCount, in));
                        for(int i = 0; i < attributeCount; ++i) {
                           String key = GameHelper.readString(in);
                           String value = GameHelper.readString(in);
                           this.attributes.put(key, value);
                        }
                        if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                           int counterCount = GameHelper.readInt(in);
                           this.counters = new HashMap<>(initialCapacity(counterCount, in));
                           for(int i = 0; i < counterCount; ++i) {
                              String key = GameHelper.readString(in);
                              Long value = GameHelper.readLong((InputStream)in);
                              this.counters.put(key, value);
                           }
                           if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                              this.inventory = new IAPProductsMessage();
                              this.inventory.readFull(in, false);
                              if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                 this.equipment = new PossibleChestDrops();
                                 this.equipment.readFull(in, false);
                                 if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                    int entryCount = GameHelper.readInt(in);
                                    this.entries = new ArrayList<>(initialCapacity(entryCount, in));
                                    for(int i = 0; i < entryCount; ++i) {
                                       MailMessage message = new MailMessage();
                                       message.readFull(in, false);
                                       this.entries.add(message);
                                    }
                                    if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                       this.currency = new WalletData();
                                       this.currency.readFull(in, false);
                                       if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                          this.guildInfo = new GuildInfo();
                                          this.guildInfo.readFull(in, false);
                                          if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                             this.clanInfo = new ServerInfo();
                                             this.clanInfo.readFull(in, false);
                                             if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                                this.allContests = new AllContestData();
                                                this.allContests.readFull(in, false);
                                                if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                                   int rewardCount = GameHelper.readInt(in);
                                                   this.rewards = new ArrayList<>(initialCapacity(rewardCount, in));
                                                   for(int i = 0; i < rewardCount; ++i) {
                                                      RoyalTournamentResult result = new RoyalTournamentResult();
                                                      result.readFull(in, false);
                                                      this.rewards.add(result);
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
                  }
               }
            }
         }
      }
   }

    
    // Reads the wallet data: the nested signin rewards, the special events and the changed flag,
    // parsed field by field from the stream.
    private boolean readPayload(ByteSource source) throws IOException {
        if (source.available() == 0)
            return true;
        switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
            case 1:
                source.beginNested();
                this.currency = new WalletData();
                if (source.available() != 0)
                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                        case 1:
                            {
                                source.beginNested();
                                this.currency.signinRewards = new SigninRewards();
                                if (source.available() != 0)
                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                        case 1:
                                            source.beginNested();
                                            this.currency.signinRewards.lastMonth = new SigninRewardMessage();
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.lastMonth.startTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.lastMonth.endTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            source.beginNested();
                                                            int count = GameHelper.readSize(source);
                                                            this.currency.signinRewards.lastMonth.rewards = new ArrayList<>(count);
                                                            for (int i = 0; i < count; i++) {
                                                                RewardDrop item = new RewardDrop();
                                                                this.currency.signinRewards.lastMonth.rewards.add(item);
                                                            }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.lastMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.lastMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list : this.currency.signinRewards.lastMonth.rewards) {
                                                                                list.quantity = GameHelper.readInt(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list3 : this.currency.signinRewards.lastMonth.rewards) {
                                                                                list3.wasHeroDrop = GameHelper.readBool(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            source.endNested();
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            int ordinal = GameHelper.readInt(source);
                                                            this.currency.signinRewards.lastMonth.signinHero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                if (source.available() != 0)
                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                        case 1:
                                            source.beginNested();
                                            this.currency.signinRewards.thisMonth = new SigninRewardMessage();
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.thisMonth.startTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.thisMonth.endTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            source.beginNested();
                                                            int count = GameHelper.readSize(source);
                                                            this.currency.signinRewards.thisMonth.rewards = new ArrayList<>(count);
                                                            for (int i = 0; i < count; i++) {
                                                                RewardDrop item = new RewardDrop();
                                                                this.currency.signinRewards.thisMonth.rewards.add(item);
                                                            }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.thisMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.thisMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list : this.currency.signinRewards.thisMonth.rewards) {
                                                                                list.quantity = GameHelper.readInt(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list3 : this.currency.signinRewards.thisMonth.rewards) {
                                                                                list3.wasHeroDrop = GameHelper.readBool(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            source.endNested();
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            int ordinal = GameHelper.readInt(source);
                                                            this.currency.signinRewards.thisMonth.signinHero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                if (source.available() != 0)
                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                        case 1:
                                            source.beginNested();
                                            this.currency.signinRewards.nextMonth = new SigninRewardMessage();
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.nextMonth.startTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        this.currency.signinRewards.nextMonth.endTime = GameHelper.readLong((InputStream) source);
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            source.beginNested();
                                                            int count = GameHelper.readSize(source);
                                                            this.currency.signinRewards.nextMonth.rewards = new ArrayList<>(count);
                                                            for (int i = 0; i < count; i++) {
                                                                RewardDrop item = new RewardDrop();
                                                                this.currency.signinRewards.nextMonth.rewards.add(item);
                                                            }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.nextMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        for (RewardDrop list : this.currency.signinRewards.nextMonth.rewards) {
                                                                            int ordinal = GameHelper.readInt(source);
                                                                            list.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                                                        }
                                                                        break;
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list : this.currency.signinRewards.nextMonth.rewards) {
                                                                                list.quantity = GameHelper.readInt(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            if (source.available() != 0)
                                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                                    case 1:
                                                                        {
                                                                            for (RewardDrop list3 : this.currency.signinRewards.nextMonth.rewards) {
                                                                                list3.wasHeroDrop = GameHelper.readBool(source);
                                                                            }
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        return false;
                                                                    default:
                                                                        break;
                                                                }
                                                            source.endNested();
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            if (source.available() != 0)
                                                switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        {
                                                            int ordinal = GameHelper.readInt(source);
                                                            this.currency.signinRewards.nextMonth.signinHero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                            break;
                                                        }
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                if (source.available() != 0)
                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                        case 1:
                                            {
                                                // The map comes as a count, then all keys, then all values.
                                                List<Integer> listSize = new ArrayList<>();
                                                this.currency.signinRewards.signinHeroes = new HashMap<>(0);
                                                int colCount = GameHelper.readSize(source);
                                                listSize.add(colCount);
                                                List<List<Long>> cols = new ArrayList<>();
                                                cols.add(new ArrayList<>());
                                                int size = listSize.get(0);
                                                for (int i = 0; i < size; i++) {
                                                    Long item = GameHelper.readLong((InputStream) source);
                                                    cols.get(0).add(item);
                                                }
                                                List<List<CharacterType>> cols2 = new ArrayList<>();
                                                cols2.add(new ArrayList<>());
                                                int size2 = listSize.get(0);
                                                for (int i = 0; i < size2; i++) {
                                                    int ordinal = GameHelper.readInt(source);
                                                    CharacterType item = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                    cols2.get(0).add(item);
                                                }
                                                List<Long> mkeys = cols.get(0);
                                                List<CharacterType> mvalues = cols2.get(0);
                                                int size3 = listSize.get(0);
                                                for (int index = 0; index < size3; index++) {
                                                    ((Map<Long, CharacterType>) this.currency.signinRewards.signinHeroes).put(mkeys.get(index), mvalues.get(index));
                                                }
                                                break;
                                            }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                source.endNested();
                                break;
                            }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                if (source.available() != 0)
                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                        case 1:
                            {
                                source.beginNested();
                                int count = GameHelper.readSize(source);
                                this.currency.events = new ArrayList<>(count);
                                for (int i = 0; i < count; i++) {
                                    SpecialEventRawMessage item = new SpecialEventRawMessage();
                                    this.currency.events.add(item);
                                }
                                if (source.available() != 0)
                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                        case 1:
                                            {
                                                for (SpecialEventRawMessage list : this.currency.events) {
                                                    list.jsonString = GameHelper.readString(source);
                                                }
                                                break;
                                            }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                if (source.available() != 0)
                                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                                        case 1:
                                            {
                                                for (SpecialEventRawMessage list : this.currency.events) {
                                                    list.eventID = GameHelper.readLong((InputStream) source);
                                                }
                                                break;
                                            }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                source.endNested();
                                break;
                            }
                        case 2:
                            return false;
                        default:
                            break;
                    }
                if (source.available() != 0)
                    switch (FieldStatusSwitch.cases[readFieldType(16, source) - 1]) {
                        case 1:
                            this.currency.changed = GameHelper.readBool(source);
                            break;
                        case 2:
                            return false;
                        default:
                            break;
                    }
                source.endNested();
                break;
            case 2:
                return false;
            default:
                break;
        }
        return true;
    }

  /**
   * Reads the equipment group: the drops list as a nested group of columns, then label, then
   * amount. Any field whose status selects case 2 ends the read with false.
   */
  private boolean readRoster(ByteSource input) throws IOException {
    if (input.available() != 0) {
      switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
        case 1:
          input.beginNested();
          equipment = new PossibleChestDrops();
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                input.beginNested();
                // The drops are created empty from the count and then filled column by column:
                // rarity, element, type and retireCount, one value per drop each.
                int size = GameHelper.readSize(input);
                equipment.bronzeDrops = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                  RewardDrop inner = new RewardDrop();
                  equipment.bronzeDrops.add(inner);
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (RewardDrop elem : equipment.bronzeDrops) {
                        int tempRarity = GameHelper.readInt(input);
                        // Out-of-range rarity and element ordinals become DEFAULT instead of
                        // throwing.
                        elem.itemType = (tempRarity < 0 || tempRarity >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[tempRarity];
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (RewardDrop elem : equipment.bronzeDrops) {
                        int tempElement = GameHelper.readInt(input);
                        elem.resourceType = (tempElement < 0 || tempElement >= ResourceType.getValues().length) ? ResourceType.DEFAULT : ResourceType.getValues()[tempElement];
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (RewardDrop elem : equipment.bronzeDrops) {
                        int tempType = GameHelper.readInt(input);
                        elem.quantity = tempType;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (RewardDrop elem : equipment.bronzeDrops) {
                        boolean tempRetireCount = GameHelper.readBool(input);
                        elem.wasHeroDrop = tempRetireCount;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                input.endNested();
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          // label and amount are read after the drops group has been closed but while the
          // equipment group is still open, so on the wire they follow the drops group's end.
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                equipment.gold10xGuarantee = GameHelper.readString(input);
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                equipment.endTime = GameHelper.readBoxedLong((InputStream) input);
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          input.endNested();
          break;
        case 2:
          return false;
        default:
          break;
      }
    }
    return true;
  }

    /**
     * Reads one optional nested block into allContests. It returns false as soon as any tag maps
     * to 2, and true otherwise, including when the buffer is already empty. In that case
     * allContests keeps whatever it held before.
     */
    private boolean readPlayerMap(ByteSource readBuffer) throws IOException {
        if (readBuffer.available() != 0) {
            // Each optional field is guarded the same way. The tag is read only while bytes
            // remain, and readWireType's result minus one indexes BootDataSwitchMap.ordinals. A
            // mapped 1 means read the field, 2 aborts the whole read with false, and anything else
            // consumes nothing more and leaves the field as it is.
            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                case 1:
                    readBuffer.beginNested();
                    // allContests is replaced before its fields are read, so an empty nested block
                    // still yields a fresh AllContestData. The previous one is not kept.
                    this.allContests = new AllContestData();
                    if (readBuffer.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                            case 1:
                                {
                                    List sizes = new ArrayList<>();
                                    this.allContests.contests = new HashMap<>(0);
                                    // One count is read and governs both the key list and the
                                    // value list, so keys and values always pair up one to one.
                                    sizes.add(Integer.valueOf(GameHelper.readSize(readBuffer)));
                                    // contest keys are read first, then the contest values
                                    List list2 = new ArrayList<>();
                                    list2.add(new ArrayList());
                                    int size = (Integer) sizes.get(0);
                                    for (int i = 0; i < size; i++) {
                                        Long l = GameHelper.readLong((InputStream) readBuffer);
                                        ((List) list2.get(0)).add(l);
                                    }
                                    List list3 = new ArrayList<>();
                                    // The values sit in a nested block opened only after all keys
                                    // are consumed. Reading any value before the keys would
                                    // misalign every key.
                                    readBuffer.beginNested();
                                    list3.add(new ArrayList());
                                    int val = (Integer) sizes.get(0);
                                    // All ContestData placeholders are created before any column
                                    // is read. Each column loop below then walks the same objects
                                    // in the same order and writes one value per contest.
                                    for (int i = 0; i < val; i++) {
                                        ContestData contestData = new ContestData();
                                        ((List) list3.get(0)).add(contestData);
                                    }
                                    // Columns follow a fixed order: points for every contest, then
                                    // rank, then totalPlayers, then extraData. Reordering these
                                    // blocks shifts every later read.
                                    if (readBuffer.available() != 0) {
                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    Iterator it1 = ((List) list3.get(0)).iterator();
                                                    while (it1.hasNext()) {
                                                        ((ContestData) it1.next()).points = GameHelper.readLong((InputStream) readBuffer);
                                                    }
                                                    break;
                                                }
                                            // Returning false stops the whole read here. Columns
                                            // already filled stay filled, and allContests.contests
                                            // stays empty because the key/value pairing happens at
                                            // the end.
                                            case 2:
                                                return false;
                                            // Any other mapping consumes nothing, so every contest
                                            // keeps the value it was constructed with for this
                                            // column.
                                            default:
                                                break;
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    Iterator it2 = ((List) list3.get(0)).iterator();
                                                    while (it2.hasNext()) {
                                                        ((ContestData) it2.next()).rank = GameHelper.readInt(readBuffer);
                                                    }
                                                    break;
                                                }
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    Iterator it3 = ((List) list3.get(0)).iterator();
                                                    while (it3.hasNext()) {
                                                        ((ContestData) it3.next()).totalPlayers = GameHelper.readInt(readBuffer);
                                                    }
                                                    break;
                                                }
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    if (readBuffer.available() != 0) {
                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                            case 1:
                                                {
                                                    // extraData is a nested block inside the values
                                                    // block. A fresh ContestExtraData is attached to
                                                    // every contest before its sub-columns, so a contest
                                                    // never ends up with null extraData once this column
                                                    // is present.
                                                    readBuffer.beginNested();
                                                    Iterator it4 = ((List) list3.get(0)).iterator();
                                                    while (it4.hasNext()) {
                                                        ((ContestData) it4.next()).extraData = new ContestExtraData();
                                                    }
                                                    if (readBuffer.available() != 0) {
                                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                                            case 1:
                                                                {
                                                                    // Per-contest map sizes come first, all in a row,
                                                                    // followed by all keys and then all values. Example:
                                                                    // two contests with sizes 2 and 1 read the sizes [2,
                                                                    // 1], then 3 key ints, then 3 value ints.
                                                                    List sizes2 = new ArrayList<>();
                                                                    Iterator it5 = ((List) list3.get(0)).iterator();
                                                                    while (it5.hasNext()) {
                                                                        ((ContestData) it5.next()).extraData.taskCompletionCount = new HashMap<>(0);
                                                                        sizes2.add(Integer.valueOf(GameHelper.readSize(readBuffer)));
                                                                    }
                                                                    List list4 = new ArrayList<>();
                                                                    int index2 = 0;
                                                                    // Keys are grouped per contest in contest order. In
                                                                    // the example above, the first two ints belong to
                                                                    // contest 0 and the third to contest 1.
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list4.add(new ArrayList());
                                                                        int count = (Integer) sizes2.get(index2);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer key = GameHelper.readInt(readBuffer);
                                                                            ((List) list4.get(index2)).add(key);
                                                                        }
                                                                        index2++;
                                                                    }
                                                                    List list5 = new ArrayList<>();
                                                                    int index3 = 0;
                                                                    // Values use the same grouping as the keys, so value
                                                                    // i of a group pairs with key i of the same group.
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list5.add(new ArrayList());
                                                                        int count = (Integer) sizes2.get(index3);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer value = GameHelper.readInt(readBuffer);
                                                                            ((List) list5.get(index3)).add(value);
                                                                        }
                                                                        index3++;
                                                                    }
                                                                    int index4 = 0;
                                                                    // Each contest's keys and values are zipped into its
                                                                    // map. A duplicate key keeps the later value,
                                                                    // leaving the map smaller than its read size.
                                                                    for (ContestData next2 : (List<ContestData>) list3.get(0)) {
                                                                        List list6 = (List) list4.get(index4);
                                                                        List list7 = (List) list5.get(index4);
                                                                        int size2 = (Integer) sizes2.get(index4);
                                                                        for (int i = 0; i < size2; i++) {
                                                                            ((Map) next2.extraData.taskCompletionCount)
                                                                                    .put(list6.get(i), list7.get(i));
                                                                        }
                                                                        index4++;
                                                                    }
                                                                    break;
                                                                }
                                                            case 2:
                                                                return false;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (readBuffer.available() != 0) {
                                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                                            case 1:
                                                                {
                                                                    // Same layout as taskCompletionCount: all sizes,
                                                                    // then all keys, then all values, zipped per
                                                                    // contest.
                                                                    List sizes3 = new ArrayList<>();
                                                                    Iterator it9 = ((List) list3.get(0)).iterator();
                                                                    while (it9.hasNext()) {
                                                                        ((ContestData) it9.next()).extraData.taskPartialCount = new HashMap<>(0);
                                                                        sizes3.add(Integer.valueOf(GameHelper.readSize(readBuffer)));
                                                                    }
                                                                    List list8 = new ArrayList<>();
                                                                    int index5 = 0;
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list8.add(new ArrayList());
                                                                        int count = (Integer) sizes3.get(index5);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer key = GameHelper.readInt(readBuffer);
                                                                            ((List) list8.get(index5)).add(key);
                                                                        }
                                                                        index5++;
                                                                    }
                                                                    List list9 = new ArrayList<>();
                                                                    int index6 = 0;
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list9.add(new ArrayList());
                                                                        int count = (Integer) sizes3.get(index6);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer value = GameHelper.readInt(readBuffer);
                                                                            ((List) list9.get(index6)).add(value);
                                                                        }
                                                                        index6++;
                                                                    }
                                                                    int index7 = 0;
                                                                    for (ContestData next3 : (List<ContestData>) list3.get(0)) {
                                                                        List list10 = (List) list8.get(index7);
                                                                        List list11 = (List) list9.get(index7);
                                                                        int size2 = (Integer) sizes3.get(index7);
                                                                        for (int i = 0; i < size2; i++) {
                                                                            ((Map) next3.extraData.taskPartialCount)
                                                                                    .put(list10.get(i), list11.get(i));
                                                                        }
                                                                        index7++;
                                                                    }
                                                                    break;
                                                                }
                                                            case 2:
                                                                return false;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (readBuffer.available() != 0) {
                                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                                            case 1:
                                                                {
                                                                    // Same layout again for taskDailyCompletionCount.
                                                                    // The three maps are always read in this order.
                                                                    List sizes4 = new ArrayList<>();
                                                                    Iterator it13 = ((List) list3.get(0)).iterator();
                                                                    while (it13.hasNext()) {
                                                                        ((ContestData) it13.next()).extraData.taskDailyCompletionCount = new HashMap<>(0);
                                                                        sizes4.add(Integer.valueOf(GameHelper.readSize(readBuffer)));
                                                                    }
                                                                    List list12 = new ArrayList<>();
                                                                    int index8 = 0;
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list12.add(new ArrayList());
                                                                        int count = (Integer) sizes4.get(index8);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer key = GameHelper.readInt(readBuffer);
                                                                            ((List) list12.get(index8)).add(key);
                                                                        }
                                                                        index8++;
                                                                    }
                                                                    List list13 = new ArrayList<>();
                                                                    int index9 = 0;
                                                                    for (Object contest : (List) list3.get(0)) {
                                                                        list13.add(new ArrayList());
                                                                        int count = (Integer) sizes4.get(index9);
                                                                        for (int i2 = 0; i2 < count; i2++) {
                                                                            Integer value = GameHelper.readInt(readBuffer);
                                                                            ((List) list13.get(index9)).add(value);
                                                                        }
                                                                        index9++;
                                                                    }
                                                                    int index10 = 0;
                                                                    for (ContestData next4 : (List<ContestData>) list3.get(0)) {
                                                                        List list14 = (List) list12.get(index10);
                                                                        List list15 = (List) list13.get(index10);
                                                                        int size2 = (Integer) sizes4.get(index10);
                                                                        for (int i = 0; i < size2; i++) {
                                                                            ((Map) next4.extraData.taskDailyCompletionCount)
                                                                                    .put(list14.get(i), list15.get(i));
                                                                        }
                                                                        index10++;
                                                                    }
                                                                    break;
                                                                }
                                                            case 2:
                                                                return false;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (readBuffer.available() != 0) {
                                                        switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                                                            case 1:
                                                                {
                                                                    // One long per contest, written in contest order.
                                                                    Iterator it17 = ((List) list3.get(0)).iterator();
                                                                    while (it17.hasNext()) {
                                                                        ((ContestData) it17.next()).extraData.lastDailyResetTime = GameHelper.readLong((InputStream) readBuffer);
                                                                    }
                                                                    break;
                                                                }
                                                            case 2:
                                                                return false;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    // Closes the extraData block. It is only reached
                                                    // when every sub-column was read or skipped without
                                                    // a 2.
                                                    readBuffer.endNested();
                                                    break;
                                                }
                                            case 2:
                                                return false;
                                            default:
                                                break;
                                        }
                                    }
                                    // Closes the values block. The zip below runs only after every
                                    // column has been consumed, so an early false leaves the map
                                    // empty.
                                    readBuffer.endNested();
                                    List keys = (List) list2.get(0);
                                    List values = (List) list3.get(0);
                                    int total = (Integer) sizes.get(0);
                                    // Key i pairs with value i. A repeated contest key overwrites
                                    // the earlier contest, and HashMap does not keep the wire
                                    // order.
                                    for (int i = 0; i < total; i++) {
                                        ((Map) this.allContests.contests).put(keys.get(i), values.get(i));
                                    }
                                    break;
                                }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the allContests block opened after the first tag.
                    readBuffer.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

  /**
   * Reads the inventory group: a nested products group followed by its columns. It returns false
   * as soon as any field's status selects case 2, and fields already read stay set.
   */
  private boolean readSummary(ByteSource input) throws IOException {
    if (input.available() != 0) {
      switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
        case 1:
          input.beginNested();
          // The previous inventory is dropped as soon as the group starts. A false return further
          // down leaves the new one partly filled.
          inventory = new IAPProductsMessage();
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                input.beginNested();
                // The products are created empty from the count. Each block after this reads one
                // column, with one value per product in list order. The blocks must stay in this
                // order (productId, id, order, expire, campaign, badge) to line up with the
                // stream. A negative count would make the ArrayList constructor throw
                // IllegalArgumentException.
                int size = GameHelper.readSize(input);
                inventory.products = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                  IAPProductMessage inner = new IAPProductMessage();
                  inventory.products.add(inner);
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        String elementId = GameHelper.readString(input);
                        elem.productId = elementId;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        int tempId = GameHelper.readInt(input);
                        elem.baseDiamonds = tempId;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        int tempOrder = GameHelper.readInt(input);
                        elem.bonusDiamonds = tempOrder;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        int tempExpire = GameHelper.readInt(input);
                        elem.baseVIPTickets = tempExpire;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        int tempCampaign = GameHelper.readInt(input);
                        elem.bonusVIPTickets = tempCampaign;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (IAPProductMessage elem : inventory.products) {
                        int tempBadge = GameHelper.readInt(input);
                        // An index outside OfferBadge becomes NONE instead of throwing.
                        elem.saleBadgeType = (tempBadge < 0 || tempBadge >= OfferBadge.getValues().length) ? OfferBadge.NONE : OfferBadge.getValues()[tempBadge];
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                // Closes the nested products group. The outer inventory group is closed right
                // after it.
                input.endNested();
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          input.endNested();
          break;
        case 2:
          return false;
        default:
          break;
      }
    }
    return true;
  }

  /**
   * Reads the entries list as a group: a count, then one column per field across all entries, then
   * a nested extra group. A false return exits at once; earlier columns stay applied and later
   * ones keep their defaults.
   */
  private boolean readUnits(ByteSource input) throws IOException {
    if (input.available() != 0) {
      switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
        case 1:
          input.beginNested();
          int size = GameHelper.readSize(input);
          // entries is replaced before any column is read. If a later field returns false, the
          // list still holds count entries, with the remaining columns at their defaults.
          entries = new ArrayList<>(size);
          for (int i = 0; i < size; i++) {
            MailMessage inner = new MailMessage();
            entries.add(inner);
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                for (MailMessage elem : entries) {
                  Long tempId = GameHelper.readBoxedLong((InputStream) input);
                  elem.messageId = tempId;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                for (MailMessage elem : entries) {
                  int source = GameHelper.readInt(input);
                  elem.type = (source < 0 || source >= MailMessageSource.getValues().length) ? MailMessageSource.DEFAULT : MailMessageSource.getValues()[source];
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                for (MailMessage elem : entries) {
                  String tempTitle = GameHelper.readString(input);
                  elem.subject = tempTitle;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                for (MailMessage elem : entries) {
                  String tempDesc = GameHelper.readString(input);
                  elem.fromSender = tempDesc;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                for (MailMessage elem : entries) {
                  Long tempParam = GameHelper.readBoxedLong((InputStream) input);
                  elem.sentDate = tempParam;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                for (MailMessage elem : entries) {
                  String tempBattle = GameHelper.readString(input);
                  elem.message = tempBattle;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                for (MailMessage elem : entries) {
                  boolean tempReceived = GameHelper.readBool(input);
                  elem.opened = tempReceived;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                for (MailMessage elem : entries) {
                  Long tempReward = GameHelper.readBoxedLong((InputStream) input);
                  elem.expiration = tempReward;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                for (MailMessage elem : entries) {
                  boolean tempRetireCount = GameHelper.readBool(input);
                  elem.persistent = tempRetireCount;
                }
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          if (input.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
              case 1:
                // Every entry gets a fresh MailExtra as soon as the extra group is present, even
                // if none of its sub-fields follow.
                input.beginNested();
                for (MailMessage elem : entries) {
                  elem.extra = new MailExtra();
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      // The nested map is stored per entry but read in three passes: first one
                      // size per entry, then every entry's keys, then every entry's values. With
                      // two entries holding 2 and 1 pairs, the stream carries the counts 2 and 1,
                      // then three key ordinals, then three strings. The last loop pairs them back
                      // up by index.
                      List<Integer> extraData$size = new ArrayList<>();
                      for (MailMessage found : entries) {
                        // Every entry gets an empty EnumMap before its size is read, so an entry
                        // with a count of 0 still ends up with a non-null map.
                        found.extra.data = new EnumMap<>(MailDataKey.class);
                        extraData$size.add(GameHelper.readSize(input));
                      }
                      List<List<MailDataKey>> extraData$keys = new ArrayList<>();
                      int i = 0;
                      for (MailMessage found : entries) {
                        extraData$keys.add(new ArrayList<>());
                        int extraData$keys$size = extraData$size.get(i);
                        for (int j = 0; j < extraData$keys$size; j++) {
                          int ordinal = GameHelper.readInt(input);
                          // An ordinal outside MailDataKey falls back to DEFAULT. An unknown key
                          // can therefore land on the same EnumMap slot as a real DEFAULT key, and
                          // the later put wins.
                          MailDataKey element = (ordinal < 0 || ordinal >= MailDataKey.getCachedValues().length) ? MailDataKey.DEFAULT : MailDataKey.getCachedValues()[ordinal];
                          extraData$keys.get(i).add(element);
                        }
                        i++;
                      }
                      List<List<String>> extraData$values = new ArrayList<>();
                      int ii = 0;
                      for (MailMessage found : entries) {
                        extraData$values.add(new ArrayList<>());
                        int extraData$values$size = extraData$size.get(ii);
                        for (int j = 0; j < extraData$values$size; j++) {
                          String element = GameHelper.readString(input);
                          extraData$values.get(ii).add(element);
                        }
                        ii++;
                      }
                      int ii1 = 0;
                      for (MailMessage found : entries) {
                        List<MailDataKey> tempextraData$keys = extraData$keys.get(ii1);
                        List<String> tempextraData$values = extraData$values.get(ii1);
                        int extraData$size$ = extraData$size.get(ii1);
                        for (int i1 = 0; i1 < extraData$size$; i1++) {
                          found.extra.data.put(tempextraData$keys.get(i1), tempextraData$values.get(i1));
                        }
                        ii1++;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      for (MailMessage elem : entries) {
                        boolean tempMarket = GameHelper.readBool(input);
                        elem.extra.opened = tempMarket;
                      }
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                if (input.available() != 0) {
                  switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                    case 1:
                      input.beginNested();
                      // Reward counts for every entry are read first and filled with empty drops.
                      // Each column below then walks the entries in order and, inside each, its
                      // rewards. If the entries have 1 and 2 rewards, each column holds 3 values,
                      // and the first belongs to the first entry.
                      for (MailMessage elem : entries) {
                        int size3 = GameHelper.readSize(input);
                        elem.extra.attachments = new ArrayList<>(size3);
                        for (int i = 0; i < size3; i++) {
                          RewardDrop inner = new RewardDrop();
                          elem.extra.attachments.add(inner);
                        }
                      }
                      if (input.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                          case 1:
                            for (MailMessage elem : entries) {
                              for (RewardDrop elem3 : elem.extra.attachments) {
                                int tempRarity = GameHelper.readInt(input);
                                elem3.itemType = (tempRarity < 0 || tempRarity >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[tempRarity];
                              }
                            }
                            break;
                          case 2:
                            return false;
                          default:
                            break;
                        }
                      }
                      if (input.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                          case 1:
                            for (MailMessage elem : entries) {
                              for (RewardDrop elem3 : elem.extra.attachments) {
                                int tempElement = GameHelper.readInt(input);
                                elem3.resourceType = (tempElement < 0 || tempElement >= ResourceType.getValues().length) ? ResourceType.DEFAULT : ResourceType.getValues()[tempElement];
                              }
                            }
                            break;
                          case 2:
                            return false;
                          default:
                            break;
                        }
                      }
                      if (input.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                          case 1:
                            for (MailMessage elem : entries) {
                              for (RewardDrop elem3 : elem.extra.attachments) {
                                int tempType = GameHelper.readInt(input);
                                elem3.quantity = tempType;
                              }
                            }
                            break;
                          case 2:
                            return false;
                          default:
                            break;
                        }
                      }
                      if (input.available() != 0) {
                        switch (FieldStatusSwitch.cases[readFieldType(16, input) - 1]) {
                          case 1:
                            for (MailMessage elem : entries) {
                              for (RewardDrop elem3 : elem.extra.attachments) {
                                boolean tempRetireCount = GameHelper.readBool(input);
                                elem3.wasHeroDrop = tempRetireCount;
                              }
                            }
                            break;
                          case 2:
                            return false;
                          default:
                            break;
                        }
                      }
                      // Closes the rewards group. The extra group and then the entries group are
                      // closed after it, in that order.
                      input.endNested();
                      break;
                    case 2:
                      return false;
                    default:
                      break;
                  }
                }
                input.endNested();
                break;
              case 2:
                return false;
              default:
                break;
            }
          }
          input.endNested();
          break;
        case 2:
          return false;
        default:
          break;
      }
    }
    return true;
  }

   /**
    * Caps preallocation at the bytes still available, so a large declared count cannot reserve
    * memory the stream cannot fill. For example, a count of 1,000,000 with 200 bytes left gives
    * capacity 200. A negative count throws, and a negative available() is clamped to 0.
    */
   private static int initialCapacity(int count, ByteSource in) throws IOException {
      if(count < 0) {
         throw new IOException("Negative collection size: " + count);
      }
      return Math.min(count, Math.max(0, in.available()));
   }

    /**
     * Unlike the other readers, this one opens a nested block without first checking for a tag. It
     * always replaces playerSync.avatar, even when the block carries no fields.
     */
    private boolean readRankInfo(ByteSource readBuffer) throws IOException {
        readBuffer.beginNested();
        this.config.avatar = new Avatar();
        if (readBuffer.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                case 1:
                    {
                        // unit, skin and warRankTierLastSeason are read in this fixed order. A
                        // skipped field keeps the fresh Avatar's own value.
                        int val = GameHelper.readInt(readBuffer);
                        // Out-of-range unit indexes fall back to CharacterType.DEFAULT, checked
                        // against getCachedValues.
                        this.config.avatar.unit = val >= 0 && val < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[val] : CharacterType.DEFAULT;
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (readBuffer.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                case 1:
                    {
                        int val2 = GameHelper.readInt(readBuffer);
                        // Out-of-range skin indexes fall back to ItemType.DEFAULT.
                        this.config.avatar.skin = val2 >= 0 && val2 < ItemType.getValues().length ? ItemType.getValues()[val2] : ItemType.DEFAULT;
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (readBuffer.available() != 0) {
            switch (FieldStatusSwitch.cases[readFieldType(16, readBuffer) - 1]) {
                case 1:
                    {
                        int val3 = GameHelper.readInt(readBuffer);
                        // Out-of-range tier indexes fall back to RankTier.UNRANKED rather than a
                        // DEFAULT constant.
                        this.config.avatar.warRankTierLastSeason = val3 >= 0 && val3 < RankTier.getCachedValues().length ? RankTier.getCachedValues()[val3] : RankTier.UNRANKED;
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Reached only when none of the three tags mapped to 2.
        readBuffer.endNested();
        return true;
    }

   /**
    * Reads the optional guild section into guildInfo. Returns false as soon as any field's wire
    * type maps to 2. Fields read before that point stay set on the new GuildInfo.
    */
   private boolean readGuildInfo(ByteSource source) throws IOException {
      if(source.available() != 0) {
         // The mapped wire type drives every field in this method: 1 reads the value, 2 aborts the
         // whole read with false, and anything else leaves the field at its default and moves on.
         switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
            case 1:
               source.beginNested();
               // A fresh GuildInfo means fields absent from this message take GuildInfo defaults
               // rather than values from an earlier message.
               this.guildInfo = new GuildInfo();
               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        source.beginNested();
                        // basicInfo is replaced only when its marker maps to 1. Otherwise whatever
                        // GuildInfo's constructor put there stays.
                        this.guildInfo.basicInfo = new BasicGuildInfo();
                        int guildRead;
                        // The labelled block lets any Guild field abort with guildRead 0 without
                        // running the remaining Guild reads. Every path out of it sets guildRead,
                        // which Java's definite-assignment rule needs before the check that
                        // follows.
                        readGuild: {
                           if(source.available() != 0) {
                              switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                                 case 1:
                                    this.guildInfo.basicInfo.guildId = GameHelper.readLong((InputStream)source);
                                    break;
                                 case 2:
                                    guildRead = 0;
                                    break readGuild;
                                 default:
                                    break;
                              }
                           }

                           if(source.available() != 0) {
                              switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                                 case 1:
                                    this.guildInfo.basicInfo.name = GameHelper.readString(source);
                                    this.guildInfo.definition.name = this.guildInfo.basicInfo.name;
                                    break;
                                 case 2:
                                    guildRead = 0;
                                    break readGuild;
                                 default:
                                    break;
                              }
                           }

                           if(source.available() != 0) {
                              switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                                 case 1: {
                                    int ordinal = GameHelper.readInt(source);
                                    // Ordinals outside the enum's range, such as -1 or one equal
                                    // to the value count, fall back to ARCANE_CODEX instead of
                                    // throwing.
                                    this.guildInfo.basicInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
                                          ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                    break;
                                 }
                                 case 2:
                                    guildRead = 0;
                                    break readGuild;
                                 default:
                                    break;
                              }
                           }

                           if(source.available() != 0) {
                              switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                                 case 1:
                                    this.guildInfo.basicInfo.level = GameHelper.readInt(source);
                                    this.guildInfo.level = this.guildInfo.basicInfo.level;
                                    break;
                                 case 2:
                                    guildRead = 0;
                                    break readGuild;
                                 default:
                                    break;
                              }
                           }

                           if(source.available() != 0) {
                              switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                                 case 1: {
                                    int ordinal = GameHelper.readInt(source);
                                    // warRankTierLastSeason is the last Guild field, so its
                                    // branches are also where the nested Guild scope is closed.
                                    this.guildInfo.basicInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                          ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                    source.endNested();
                                    guildRead = 1;
                                    break;
                                 }
                                 // On failure the Guild scope is left open and the caller returns
                                 // false.
                                 case 2:
                                    guildRead = 0;
                                    break;
                                 default:
                                    source.endNested();
                                    guildRead = 1;
                                    break;
                              }
                           } else {
                              // With no bytes left, the last Guild field keeps its default and the
                              // scope is still closed.
                              source.endNested();
                              guildRead = 1;
                           }
                        }

                        // A failed Guild read fails the whole guild section.
                        if(guildRead == 0) {
                           return false;
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // Each GuildInfo field from here follows the same pattern. When nothing is
               // available the field is skipped, so a short section leaves every later field at
               // its default.
               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.memberCount = GameHelper.readInt(source);
                        this.guildInfo.value = this.guildInfo.memberCount;
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.motto = GameHelper.readString(source);
                        this.guildInfo.description = this.guildInfo.motto;
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        int ordinal = GameHelper.readInt(source);
                        this.guildInfo.newMemberPolicy = ordinal >= 0 && ordinal < GuildPrivacy.getCachedValues().length
                              ? GuildPrivacy.getCachedValues()[ordinal] : GuildPrivacy.PRIVATE;
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.minTeamLevel = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.country = GameHelper.readString(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.timeZone = GameHelper.readString(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.totalPower = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.totalStars = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.totalPowerRank = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.totalStarsRank = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  // This field's wire type is read with 32 instead of 16, and its long is thrown
                  // away. It must still be consumed so that every field after it stays aligned
                  // with the stream.
                  switch(FieldStatusSwitch.cases[this.readFieldType(32, source) - 1]) {
                     case 1: {
                        // value is read and discarded
                        GameHelper.readLong((InputStream)source);
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.teamPower = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.teamPowerRank = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.cryptsWon = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.cryptsEnded = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.cryptDifficulty = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.highestCryptDifficulty = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.cryptMaxAttacks = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.lastExtraCrypt = GameHelper.readLong((InputStream)source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.guildHallPortalID = GameHelper.readLong((InputStream)source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.influence = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        // all perk keys come first, then all levels in the same order
                        List counts = new ArrayList<>();
                        // Even with a count of zero, the map is replaced by an empty EnumMap
                        // rather than left as it was.
                        this.guildInfo.perkLevels = new EnumMap<>(GuildPerk.class);
                        // One size covers both the key run and the level run. There is no separate
                        // count for levels, so both runs must have the same length on the wire.
                        counts.add(Integer.valueOf(GameHelper.readSize(source)));
                        List keyLists = new ArrayList<>();
                        keyLists.add(new ArrayList());
                        int keyCount = (Integer)counts.get(0);

                        for(int index = 0; index < keyCount; index++) {
                           int ordinal = GameHelper.readInt(source);
                           // Unknown or out-of-range ordinals all become UNKNOWN, so several of
                           // them collapse into a single map key, and only the last of their
                           // levels survives.
                           GuildPerk perk = ordinal >= 0 && ordinal < GuildPerk.getCachedValues().length
                                 ? GuildPerk.getCachedValues()[ordinal] : GuildPerk.UNKNOWN;
                           ((List)keyLists.get(0)).add(perk);
                        }

                        List valueLists = new ArrayList<>();
                        valueLists.add(new ArrayList());
                        int valueCount = (Integer)counts.get(0);

                        for(int index = 0; index < valueCount; index++) {
                           Integer level = GameHelper.readInt(source);
                           ((List)valueLists.get(0)).add(level);
                        }

                        List keys = (List)keyLists.get(0);
                        List values = (List)valueLists.get(0);
                        int entryCount = (Integer)counts.get(0);

                        // Keys and levels are paired by position. A repeated perk keeps the level
                        // of its last occurrence, since put overwrites. For example, keys [X, X]
                        // with levels [3, 5] leave X mapped to 5.
                        for(int index = 0; index < entryCount; index++) {
                           ((Map)this.guildInfo.perkLevels).put(keys.get(index), values.get(index));
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.warRankLastSeason = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        int ordinal = GameHelper.readInt(source);
                        // An unrecognised status ordinal falls back to NOT_QUEUED.
                        this.guildInfo.warStatus = ordinal >= 0 && ordinal < QueueStatus.getCachedValues().length
                              ? QueueStatus.getCachedValues()[ordinal] : QueueStatus.NOT_QUEUED;
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.seasonWarsWon = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // The guild scope is closed only on this full-success path. Every return false
               // above leaves it open.
               source.endNested();
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      // True covers both a fully read section and one that was absent or skipped.
      return true;
   }

   /**
    * Reads the optional server section into clanInfo by the same rules as the guild section. A
    * mapped type of 1 reads the value, 2 returns false, and anything else or an empty source keeps
    * the default.
    */
   private boolean readServerInfo(ByteSource source) throws IOException {
      // index is only used by the languages loop below, so it is still 0 when that loop starts.
      // Any new use of it before the loop would shift where the loop begins.
      int index = 0;
      if(source.available() != 0) {
         switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
            case 1:
               source.beginNested();
               // Replacing clanInfo means absent fields take ServerInfo defaults.
               this.clanInfo = new ServerInfo();
               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.clanInfo.shardId = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.clanInfo.maxTeamLevel = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.clanInfo.openTime = GameHelper.readLong((InputStream)source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.clanInfo.haveAccount = GameHelper.readBool(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.clanInfo.full = GameHelper.readBool(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        int ordinal = GameHelper.readInt(source);
                        // Out-of-range icon ordinals fall back to ItemType.DEFAULT. maxRarity
                        // below does the same with ItemRarity.DEFAULT.
                        this.clanInfo.icon = ordinal >= 0 && ordinal < ItemType.getValues().length
                              ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        int ordinal = GameHelper.readInt(source);
                        this.clanInfo.maxRarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length
                              ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(FieldStatusSwitch.cases[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        // A size of 0 still replaces languages with an empty list. Strings are
                        // appended in wire order, and duplicates are kept.
                        int count = GameHelper.readSize(source);
                        this.clanInfo.languages = new ArrayList<>();

                        for(; index < count; index++) {
                           String language = GameHelper.readString(source);
                           this.clanInfo.languages.add(language);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // The server scope is closed only here. The early returns above leave it open.
               source.endNested();
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      return true;
   }

    /**
     * These fields start at their initializers. This method assigns only config and leaves the
     * others untouched.
     */



    public GameSettings settings = new GameSettings();









   // Each field is optional: a tag action of 1 reads it, 2 aborts the read.
   private boolean readBattleArenaPromotionInfo(ByteSource in) throws IOException {
      // Only the claimed-rewards loop advances this index, so it runs once from 0 to the entry
      // count.
      int entryIndex = 0;
      in.beginNested();
      // A fresh object replaces any earlier one before any field is read. A return of false leaves
      // config holding only the fields read so far.
      this.config.battleArenaPromotionInfo = new ArenaPromotionInfo();
      // The five fields come in a fixed order: demotion tier, demotion division, promotion tier,
      // promotion division, claimed rewards. Each is read only while bytes remain in the block, so
      // a short block leaves the later ones at their defaults.
      if(in.available() != 0) {
         switch(BootDataTagMap.tagActions[this.readFieldType(16, in) - 1]) {
         case 1:
            int demotionTier = GameHelper.readInt(in);
            // An out-of-range ordinal, such as -1 or the tier count, becomes ArenaTier.DEFAULT
            // instead of throwing. Divisions are stored without any range check.
            this.config.battleArenaPromotionInfo.unclaimedDemotionTier = demotionTier >= 0 && demotionTier < ArenaTier.getValues().length?ArenaTier.getValues()[demotionTier]:ArenaTier.DEFAULT;
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      if(in.available() != 0) {
         switch(BootDataTagMap.tagActions[this.readFieldType(16, in) - 1]) {
         case 1:
            this.config.battleArenaPromotionInfo.unclaimedDemotionDivision = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      if(in.available() != 0) {
         switch(BootDataTagMap.tagActions[this.readFieldType(16, in) - 1]) {
         case 1:
            int promotionTier = GameHelper.readInt(in);
            this.config.battleArenaPromotionInfo.unclaimedPromotionTier = promotionTier >= 0 && promotionTier < ArenaTier.getValues().length?ArenaTier.getValues()[promotionTier]:ArenaTier.DEFAULT;
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      if(in.available() != 0) {
         switch(BootDataTagMap.tagActions[this.readFieldType(16, in) - 1]) {
         case 1:
            this.config.battleArenaPromotionInfo.unclaimedPromotionDivision = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      if(in.available() != 0) {
         switch(BootDataTagMap.tagActions[this.readFieldType(16, in) - 1]) {
         case 1:
            // Keys and values are stored as two separate columns of equal length.
            List<Integer> sizes = new ArrayList<>();
            this.config.battleArenaPromotionInfo.claimedRewards = new HashMap<>(0);
            // One size serves both columns. All keys come before all values, so a size of 2 reads
            // key, key, int, int. A size of 0 gives an empty map, and a repeated key keeps its
            // last value.
            sizes.add(Integer.valueOf(GameHelper.readSize(in)));
            List<List<String>> keyColumns = new ArrayList<>();
            keyColumns.add(new ArrayList<>());
            int keyCount = sizes.get(0);
            for(int i = 0; i < keyCount; ++i) {
               String key = GameHelper.readString(in);
               keyColumns.get(0).add(key);
            }
            List<List<Integer>> valueColumns = new ArrayList<>();
            valueColumns.add(new ArrayList<>());
            int valueCount = sizes.get(0);
            for(int i = 0; i < valueCount; ++i) {
               Integer value = GameHelper.readInt(in);
               valueColumns.get(0).add(value);
            }
            List<String> keys = keyColumns.get(0);
            List<Integer> values = valueColumns.get(0);
            int entryCount = sizes.get(0);
            for(; entryIndex < entryCount; ++entryIndex) {
               ((Map)this.config.battleArenaPromotionInfo.claimedRewards).put(keys.get(entryIndex), values.get(entryIndex));
            }
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      in.endNested();
      return true;
   }

   @Override
   public final void writeTagged(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.serverTime);
      GameHelper.writeInt(out, 42);
      this.bootSettings.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.header.writeTagged(out);
      GameHelper.writeInt(out, 42);
      this.config.write(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.complete);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.displayName);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.attributes.size());
      // Entry order follows the map's iteration order. Each entry writes its key and then its
      // value together.
      for(Map.Entry<String, String> entry : this.attributes.entrySet()) {
         GameHelper.writeString(out, entry.getKey());
         GameHelper.writeString(out, entry.getValue());
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.counters.size());
      for(Map.Entry<String, Long> entry : this.counters.entrySet()) {
         GameHelper.writeString(out, entry.getKey());
         GameHelper.writeLong(out, entry.getValue().longValue());
      }

      GameHelper.writeInt(out, 42);
      this.inventory.writeTagged(out);
      GameHelper.writeInt(out, 42);
      this.equipment.writeTagged(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.entries.size());
      // Each message writes its own fields in full before the next one starts.
      for(MailMessage message : this.entries) {
         message.writeFields(out);
      }

      GameHelper.writeInt(out, 42);
      this.currency.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.guildInfo.writeTagged(out);
      GameHelper.writeInt(out, 42);
      this.clanInfo.writeTagged(out);
      GameHelper.writeInt(out, 42);
      this.allContests.writeTagged(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.rewards.size());
      for(RoyalTournamentResult result : this.rewards) {
         result.writeTagged(out);
      }

   }
}
