/*
 * Carries a user's guild membership as a message (a guild id, the user's role in that guild and a
 * GuildInfo record) and converts it to and from two byte layouts. The ByteSource constructor picks
 * the layout from the first byte. A value of 42 selects a full layout of fixed int markers and
 * plain values, 43 selects a compact layout of tagged, optional fields, and any other value
 * throws. writeFull and writeCompact produce those two layouts, and the compact form wraps the
 * guild info in a nested block. When input ends early, every field not yet reached keeps its
 * default, so a short stream gives a partly filled message instead of an error.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;

/**
 * All three fields are public and mutable, and both constructors pass the same message name string
 * to Message, so encoding and decoding agree on it.
 */
public class UserGuildUpdate extends Message {
    
    /**
     * Defaults to 0 and stays 0 when the input ends, or a marker check fails, before the id is
     * reached.
     */
    public long guildId = 0L;
    /**
     * Defaults to MEMBER. Decoding also falls back to MEMBER whenever the wire ordinal is negative
     * or not below the number of GuildRole values, for example -1, or an ordinal equal to that
     * count.
     */
    public GuildRole guildRole = GuildRole.MEMBER;
    /**
     * Replaced by a fresh GuildInfo as soon as decoding reaches the guild info section, so a
     * decoded message fills a new instance rather than the one created here.
     */
    public GuildInfo guildInfo = new GuildInfo();
    /**
     * Builds an outgoing message that holds only the field defaults; set the public fields before
     * calling either write method.
     */
    public UserGuildUpdate() {
        super("UserGuildUpdate1");
    }
    
    /**
     * Decodes from byteSource, reading only as far as the data goes. Every early return leaves the
     * fields not yet read at their defaults and does not raise an error.
     */
    public UserGuildUpdate(ByteSource byteSource) throws IOException {
        super("UserGuildUpdate1", byteSource);
        // An empty source is treated as a V1 message with all defaults, so a zero-length payload
        // is valid.
        if (byteSource.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
            return;
        }
        // This single byte chooses the layout: 42 is the full layout and 43 is the compact one. It
        // is consumed here, so both branches start at the next byte.
        int versionCheck = byteSource.read();
        if (versionCheck == 42) {
            // The full layout's first marker continues with three zero bytes. Because ||
            // short-circuits, reading stops at the first nonzero byte, and the constructor returns
            // before the version or any field is set.
            if (byteSource.read() != 0 || byteSource.read() != 0 || byteSource.read() != 0) {
                return;
            }
            this.setVersion(ProtocolVersion.V1);
            // guildId follows the first marker directly, with no separator of its own.
            this.guildId = GameHelper.readLong(byteSource);
            if (byteSource.available() == 0) {
                return;
            }
            // Each later field in the full layout is preceded by an int marker of 42. Any other
            // value returns with that field and all later ones at their defaults, and the marker
            // has already been consumed.
            int version39check = GameHelper.readInt(byteSource);
            if (version39check != 42) {
                return;
            }
            int guildrolen = GameHelper.readInt(byteSource);
            // Same ordinal guard as the role field's default: with, say, four GuildRole values,
            // ordinals 0 to 3 map directly and 4 or -2 give MEMBER.
            this.guildRole = guildrolen >= 0 && guildrolen < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[guildrolen] : GuildRole.MEMBER;
            if (byteSource.available() == 0) {
                return;
            }
            version39check = GameHelper.readInt(byteSource);
            if (version39check != 42) {
                return;
            }
            // The guild info is decoded by GuildInfo.readFull with false as its second argument,
            // and only after both preceding markers matched.
            this.guildInfo = new GuildInfo();
            this.guildInfo.readFull(byteSource, false);
        } else if (versionCheck == 43) {
            // Compact fields are read strictly in the order guildId, role, guild info. Reordering
            // these blocks would shift every later value, and a missing byte before any slot ends
            // decoding there.
            if (byteSource.available() == 0) {
                return;
            }
            // Tag result: 0 reads the field, 2 ends the message, anything else skips the field
            switch (readFieldType(16, byteSource) - 1) {
                case 0: {
                    this.guildId = GameHelper.readLong(byteSource);
                    break;
                }
                case 2: {
                    return;
                }
            }
            if (byteSource.available() == 0) {
                return;
            }
            // The role slot uses the same ordinal guard as the full layout, so an out-of-range
            // ordinal decodes as MEMBER rather than failing.
            switch (readFieldType(16, byteSource) - 1) {
                case 0: {
                    int guildroleostatus = GameHelper.readInt(byteSource);
                    this.guildRole = guildroleostatus >= 0 && guildroleostatus < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[guildroleostatus] : GuildRole.MEMBER;
                    break;
                }
                case 2: {
                    return;
                }
            }
            if (byteSource.available() == 0) {
                return;
            }
            // The guild info slot is a nested block. Its inner slots follow the same tag rules,
            // and each is guarded by available(), so a short block leaves the remaining GuildInfo
            // fields at their defaults.
            switch (readFieldType(16, byteSource) - 1) {
                case 0: {
                    // This beginNested pairs with the endNested after the last inner slot. A
                    // terminator tag inside the block returns from the whole constructor, not just
                    // from the block.
                    byteSource.beginNested();
                    this.guildInfo = new GuildInfo();
                    if (byteSource.available() != 0) {
                        // The first inner slot holds BasicGuildInfo as its own nested block, read
                        // before any other GuildInfo field.
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                byteSource.beginNested();
                                this.guildInfo.basicInfo = new BasicGuildInfo();
                                if (byteSource.available() != 0) {
                                    switch (readFieldType(16, byteSource) - 1) {
                                        case 0: {
                                            // This guildId belongs to the basic info and is read
                                            // on its own; nothing compares it with the message's
                                            // guildId.
                                            this.guildInfo.basicInfo.guildId = GameHelper.readLong(byteSource);
                                            break;
                                        }
                                        case 2: {
                                            return;
                                        }
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (readFieldType(16, byteSource) - 1) {
                                        case 0: {
                                            this.guildInfo.basicInfo.name = GameHelper.readString(byteSource);
                                            // The name is stored in both basicInfo and definition,
                                            // so the two copies agree after decoding. Emblem,
                                            // level, member count and motto below are mirrored the
                                            // same way.
                                            this.guildInfo.definition.name = this.guildInfo.basicInfo.name;
                                            break;
                                        }
                                        case 2: {
                                            return;
                                        }
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (readFieldType(16, byteSource) - 1) {
                                        case 0: {
                                            int guildroleostatus = GameHelper.readInt(byteSource);
                                            // An out-of-range emblem ordinal decodes as
                                            // ARCANE_CODEX, and the chosen value is then copied
                                            // into definition.itemType.
                                            this.guildInfo.basicInfo.emblem = guildroleostatus >= 0 && guildroleostatus < ArtifactType.getValues().length ? ArtifactType.getValues()[guildroleostatus] : ArtifactType.ARCANE_CODEX;
                                            this.guildInfo.definition.itemType = this.guildInfo.basicInfo.emblem;
                                            break;
                                        }
                                        case 2: {
                                            return;
                                        }
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (readFieldType(16, byteSource) - 1) {
                                        case 0: {
                                            this.guildInfo.basicInfo.level = GameHelper.readInt(byteSource);
                                            // The level is copied up to guildInfo.level as well,
                                            // so readers of either field see the decoded value.
                                            this.guildInfo.level = this.guildInfo.basicInfo.level;
                                            break;
                                        }
                                        case 2: {
                                            return;
                                        }
                                    }
                                }
                                if (byteSource.available() != 0) {
                                    switch (readFieldType(16, byteSource) - 1) {
                                        case 0: {
                                            int guildroleostatus = GameHelper.readInt(byteSource);
                                            // An out-of-range tier ordinal decodes as UNRANKED.
                                            this.guildInfo.basicInfo.warRankTierLastSeason = guildroleostatus >= 0 && guildroleostatus < RankTier.getCachedValues().length ? RankTier.getCachedValues()[guildroleostatus] : RankTier.UNRANKED;
                                            break;
                                        }
                                        case 2: {
                                            return;
                                        }
                                    }
                                }
                                // Closes the basic info block, so the slots that follow are read
                                // from the outer guild info block again.
                                byteSource.endNested();
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.memberCount = GameHelper.readInt(byteSource);
                                // memberCount is also stored in guildInfo.value.
                                this.guildInfo.value = this.guildInfo.memberCount;
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.motto = GameHelper.readString(byteSource);
                                // The motto is also stored as the description, so both read the
                                // same decoded string.
                                this.guildInfo.description = this.guildInfo.motto;
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                int guildroleostatus = GameHelper.readInt(byteSource);
                                // An out-of-range privacy ordinal decodes as PRIVATE.
                                this.guildInfo.newMemberPolicy = guildroleostatus >= 0 && guildroleostatus < GuildPrivacy.getCachedValues().length ? GuildPrivacy.getCachedValues()[guildroleostatus] : GuildPrivacy.PRIVATE;
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.minTeamLevel = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.country = GameHelper.readString(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.timeZone = GameHelper.readString(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.totalPower = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.totalStars = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.totalPowerRank = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.totalStarsRank = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        // This slot passes 32 rather than 16 to readFieldType. Its long is
                        // consumed only to keep the teamPower slot and everything after it at the
                        // right position.
                        switch (readFieldType(32, byteSource) - 1) {
                            case 0: {
                                // value is read and discarded
                                GameHelper.readLong(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.teamPower = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.teamPowerRank = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.cryptsWon = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.cryptsEnded = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.cryptDifficulty = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.highestCryptDifficulty = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.cryptMaxAttacks = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.lastExtraCrypt = GameHelper.readLong(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.guildHallPortalID = GameHelper.readLong(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.influence = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                // Perk levels arrive as one count, then that many perk ordinals,
                                // then that many int levels, rather than as interleaved pairs.
                                ArrayList<Integer> arrayList = new ArrayList<Integer>();
                                this.guildInfo.perkLevels = new EnumMap<>(GuildPerk.class);
                                // The count is read once and reused as the bound of all three
                                // loops below, so perks and levels always have equal length.
                                arrayList.add(GameHelper.readSize(byteSource));
                                ArrayList<ArrayList<GuildPerk>> arrrayList = new ArrayList<>();
                                arrrayList.add(new ArrayList<GuildPerk>());
                                for (int ordinal = 0; ordinal < arrayList.get(0); ++ordinal) {
                                    int rol = GameHelper.readInt(byteSource);
                                    // Unknown or out-of-range ordinals become GuildPerk.UNKNOWN,
                                    // so several unknown perks end up as a single map key.
                                    GuildPerk guildPerk = rol >= 0 && rol < GuildPerk.getCachedValues().length ? GuildPerk.getCachedValues()[rol] : GuildPerk.UNKNOWN;
                                    arrrayList.get(0).add(guildPerk);
                                }
                                ArrayList<ArrayList<Integer>> arrrayList2 = new ArrayList<>();
                                arrrayList2.add(new ArrayList<Integer>());
                                for (int ordinal = 0; ordinal < arrayList.get(0); ++ordinal) {
                                    Integer n = GameHelper.readInt(byteSource);
                                    arrrayList2.get(0).add(n);
                                }
                                ArrayList<GuildPerk> arrayList2 = arrrayList.get(0);
                                ArrayList<Integer> arrayList3 = arrrayList2.get(0);
                                // Pairs perks and levels by position, and a repeated perk keeps
                                // its last level. For example, count 2, perk ordinals 3 and 3, and
                                // levels 5 and 9 give one entry: the perk at ordinal 3 mapped to
                                // 9.
                                for (int ordinal = 0; ordinal < arrayList.get(0); ++ordinal) {
                                    this.guildInfo.perkLevels.put(arrayList2.get(ordinal), arrayList3.get(ordinal));
                                }
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.warRankLastSeason = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                int guildroleostatus = GameHelper.readInt(byteSource);
                                // An out-of-range queue status ordinal decodes as NOT_QUEUED.
                                this.guildInfo.warStatus = guildroleostatus >= 0 && guildroleostatus < QueueStatus.getCachedValues().length ? QueueStatus.getCachedValues()[guildroleostatus] : QueueStatus.NOT_QUEUED;
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    if (byteSource.available() != 0) {
                        switch (readFieldType(16, byteSource) - 1) {
                            case 0: {
                                this.guildInfo.seasonWarsWon = GameHelper.readInt(byteSource);
                                break;
                            }
                            case 2: {
                                return;
                            }
                        }
                    }
                    // Closes the guild info block opened before the new GuildInfo was created.
                    byteSource.endNested();
                    break;
                }
                case 2: {
                    return;
                }
            }
        } else {
            // Any first byte other than 42 or 43 is rejected with an unchecked RuntimeException
            // rather than an IOException, so callers catching only IOException will not see it.
            throw new RuntimeException("Incompatable grunt version '" + versionCheck + "'");
        }
    }
    
    /**
     * Emits the three fields in the order the compact decoder reads them, each after a 16 byte
     * that matches the 16 the decoder passes to readFieldType for these slots. The leading layout
     * byte 43 is not written by this method.
     */
    @Override
    public final void writeCompact(GruntOutputStream byteSink) throws IOException {
        byteSink.write(16);
        GameHelper.writeLong(byteSink, this.guildId);
        byteSink.write(16);
        // The role goes out as its ordinal, so reordering GuildRole constants would change the
        // wire value of the roles that move.
        GameHelper.writeInt(byteSink, this.guildRole.ordinal());
        byteSink.write(16);
        // guildInfo is bracketed by beginNested and endNested, matching the nested block the
        // decoder opens for the guild info slot.
        byteSink.beginNested();
        this.guildInfo.writeCompact(byteSink);
        byteSink.endNested();
    }
    
    /**
     * Writes the full layout: a 42 marker before each of the three fields, with the guild info
     * written by GuildInfo's own writeFull.
     */
    @Override
    public final void writeFull(GruntOutputStream byteSink) throws IOException {
        // The decoder checks this first marker byte by byte (42 followed by three zero bytes),
        // while the two later markers are read back whole with readInt.
        GameHelper.writeInt(byteSink, 42);
        GameHelper.writeLong(byteSink, this.guildId);
        GameHelper.writeInt(byteSink, 42);
        GameHelper.writeInt(byteSink, this.guildRole.ordinal());
        GameHelper.writeInt(byteSink, 42);
        // Unlike writeCompact, the full layout writes guildInfo without any nesting calls,
        // matching the decoder's direct call to readFull.
        this.guildInfo.writeFull(byteSink);
    }
    
    /**
     * Builds a one-line summary with the three fields in declaration order; guildInfo is rendered
     * by its own toString.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UserGuildUpdate [");
        // The label is spelled guildID, so any text matching on this output must use that spelling
        // rather than the field name.
        stringBuilder.append("guildID=").append(this.guildId);
        stringBuilder.append(", guildRole=").append(this.guildRole);
        stringBuilder.append(", guildInfo=").append(this.guildInfo);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
