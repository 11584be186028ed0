/*
 * Decodes and encodes a war-start message carrying two parts: a queue record and a war record, on
 * top of the Message base class. The parsing constructor picks a layout from the first byte. An
 * empty source keeps the defaults, a 42 marker hands each part to its own readFull, and a 43
 * marker walks a tagged layout field by field. In that tagged layout readWarSideG fills
 * war.enemyCastle and readWarSideH fills war.yourCastle, in that order. Collections in the tagged
 * layout are stored column by column: every element is created first, then each later field is
 * read once per element in list order. writeCompact and writeFull send both parts back out, and
 * toString prints them.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the decoded parts in two public fields that the parsing constructor replaces with fresh
 * objects as it reads. Callers read results straight from queue and war once construction returns.
 * The write methods send whatever those fields hold at the time they are called.
 */
public class WarStarted extends Message {

    /**
     * Starts as a default WarQueue, so it is non-null even when nothing is parsed. Both parsing
     * layouts assign a new WarQueue when they reach the queue step, so a layout that stops later
     * leaves a partly filled object here.
     */
    public WarQueue queue = new WarQueue();

    /**
     * Stays the default WarInfo unless the war part is reached. In the untagged layout it is
     * replaced only when an int of 42 follows the queue. In the tagged layout it is replaced only
     * when the queue part succeeded and a tag mapping to case 1 follows.
     */
    public WarInfo war = new WarInfo();

    /**
     * Create a new instance of the message with all the default values.
     */
    public WarStarted() {
        // Passes the same name string as the parsing constructor, so a message built by hand and
        // one decoded from bytes hand the base class the same name.
        super("WarStarted1");
    }

    /**
     * Reads one message from bytes after giving the base class the same name string and the
     * source. A first byte of 42 or 43 selects the layout, a source with no bytes keeps the
     * defaults, and any other first byte throws. In the tagged layout, a tag that maps to case 2
     * ends parsing by returning early. It does not throw, so the caller gets whatever was filled
     * so far.
     */
    public WarStarted(ByteSource bytes) throws IOException {
        super("WarStarted1", bytes);
        // An empty source is accepted as a message with every field at its default. It is marked
        // V1 and no byte is read, so queue and war keep the objects created by the field
        // initializers.
        if (bytes.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // The first byte decides the layout. Only 42 and 43 have branches; any other value,
        // including a failed read, reaches the default branch and throws.
        int protocolVersion = bytes.read();
        switch (protocolVersion) {
        case 42:
            // Untagged format: the marker 42 is followed by three zero bytes
            if (bytes.read() != 0 || bytes.read() != 0 || bytes.read() != 0) {
                // The || chain stops at the first non-zero byte, so between one and three bytes
                // are consumed. Returning here skips setVersion and leaves both queue and war as
                // their initializer objects.
                return;
            }
            // Only this branch and the empty-source branch call setVersion. The tagged branch
            // below never touches the version.
            setVersion(ProtocolVersion.V1);
            this.queue = new WarQueue();
            // The whole queue part is handed to WarQueue.readFull with false as its flag. The
            // queue has to come first because the optional war part is detected by what follows
            // it.
            this.queue.readFull(bytes, false);
            // The war part is optional. When bytes remain, one int is read, and only a value of 42
            // makes the war part follow. An int of any other value is still consumed; for example,
            // a trailing int 7 leaves this.war as the default WarInfo.
            if (bytes.available() != 0 && GameHelper.readInt(bytes) == 42) {
                this.war = new WarInfo();
                this.war.readFull(bytes, false);
            }
            break;
        // Tagged layout: each field is preceded by a tag whose mapped value decides what happens.
        // Case 1 reads the field, case 2 stops, and any other mapped value matches no case, so
        // only the tag is consumed. Every tag read is guarded by an available() check, so trailing
        // fields may be omitted and then keep their defaults.
        case 43:
            // Tracks whether the queue part finished. It starts true so that an empty remainder,
            // which skips the queue entirely, still reaches the war check, and that check then
            // also finds no bytes.
            boolean success = true;
            if (bytes.available() != 0) {
                // The label lets a case-2 tag inside the queue fields jump out of the whole queue
                // switch at once. That skips the remaining queue fields and the endNested call,
                // and sets success false so the war part is not attempted.
                queueBlock:
                switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                case 1:
                    success = true;
                    // The three queue fields are read inside a nested scope that the endNested
                    // after enteredQueueTime closes on the normal path.
                    bytes.beginNested();
                    // A new WarQueue replaces the initializer's object before any field is read.
                    // Fields whose tags are absent therefore keep WarQueue's own defaults, not
                    // values from an earlier object.
                    this.queue = new WarQueue();
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            int valueIndex = GameHelper.readInt(bytes);
                            // The status arrives as an index into QueueStatus.getCachedValues().
                            // An index outside 0 to length minus 1, such as -1 or exactly the
                            // length, falls back to NOT_QUEUED instead of throwing.
                            this.queue.status = (valueIndex >= 0 && valueIndex < QueueStatus.getCachedValues().length) ? QueueStatus.getCachedValues()[valueIndex] :  QueueStatus.NOT_QUEUED;
                            break;
                        case 2:
                            // Stops the queue part here. Fields already read stay in this.queue,
                            // and because success becomes false the war part below is skipped.
                            success = false;
                            break queueBlock;
                        }
                    }
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            // Read through the InputStream-typed overload of GameHelper.readLong.
                            // Every long in the tagged layout is read with the same cast.
                            this.queue.nextMatchTime = GameHelper.readLong((InputStream )bytes);
                            break;
                        case 2:
                            success = false;
                            break queueBlock;
                        }
                    }
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            // The third and last queue field. After it has been read or found
                            // absent, the nested queue scope is closed.
                            this.queue.enteredQueueTime = GameHelper.readLong((InputStream )bytes);
                            break;
                        case 2:
                            success = false;
                            break queueBlock;
                        }
                    }
                    bytes.endNested();
                    break;
                case 2:
                    // A case-2 tag in place of the whole queue part marks it failed without
                    // creating a new WarQueue. this.queue keeps its initializer object and the war
                    // part is skipped.
                    success = false;
                }
            }
            // The war part is attempted only when the queue part did not fail and bytes remain. A
            // source that ends right after the queue leaves this.war at its default.
            if (success && bytes.available() != 0) {
                switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                case 1:
                    // All war fields live in one nested scope, closed by the endNested after the
                    // your-castle field. The two castle readers open their own scopes inside it.
                    bytes.beginNested();
                    // A new WarInfo replaces the default. From here on, any early return leaves a
                    // partly filled war record in this.war.
                    this.war = new WarInfo();
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            this.war.iD = GameHelper.readLong((InputStream )bytes);
                            break;
                        case 2:
                            // A case-2 tag ends the whole constructor, not just the war part.
                            // Fields already stored in this.queue and this.war remain, and the
                            // caller gets no signal that parsing stopped.
                            return;
                        }
                    }
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            int valueIndex = GameHelper.readInt(bytes);
                            // An index outside the WarType values array, negative or too large,
                            // yields WarType.UNKNOWN rather than an exception.
                            this.war.type = (valueIndex >= 0 && valueIndex < WarType.getValues().length) ? WarType.getValues()[valueIndex] :  WarType.UNKNOWN;
                            break;
                        case 2:
                            return;
                        }
                    }
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            // The start and end times are separate tagged longs, so a message can
                            // carry one without the other.
                            this.war.startTime = GameHelper.readLong((InputStream )bytes);
                            break;
                        case 2:
                            return;
                        }
                    }
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            // When the end-time tag is absent, endTime keeps WarInfo's default
                            // while startTime may already hold a decoded value.
                            this.war.endTime = GameHelper.readLong((InputStream )bytes);
                            break;
                        case 2:
                            return;
                        }
                    }
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            // season is a plain int with no range mapping, unlike the enum-backed
                            // fields around it.
                            this.war.season = GameHelper.readInt(bytes);
                            break;
                        case 2:
                            return;
                        }
                    }
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            // The ended flag comes after the times and season. Like every tagged
                            // field it may be absent, in which case it keeps WarInfo's default.
                            this.war.ended = GameHelper.readBool(bytes);
                            break;
                        case 2:
                            return;
                        }
                    }
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            // The enemy castle is the seventh war field and must come before the
                            // own castle. When readWarSideG returns false, the constructor returns
                            // too: this.war.enemyCastle is left partly filled and yourCastle
                            // untouched.
                            if (!this.readWarSideG(bytes)) {
                                return;
                            }
                            break;
                        case 2:
                            return;
                        }
                    }
                    if (bytes.available() != 0) {
                        switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                        case 1:
                            // The own castle is decoded by readWarSideH with the same layout as
                            // the enemy castle. A false return stops the constructor with the
                            // enemy castle already complete.
                            if (!this.readWarSideH(bytes)) {
                                return;
                            }
                            break;
                        case 2:
                            return;
                        }
                    }
                    // Closes the war scope opened before the id field. It is reached only when
                    // none of the eight war fields hit a case-2 tag.
                    bytes.endNested();
                    break;
                case 2:
                    // A case-2 tag in place of the whole war part returns before any WarInfo is
                    // created, so this.war stays the default object.
                    return;
                }
            }
            break;
        default:
            // Any first byte other than 42 or 43 throws an unchecked RuntimeException, not an
            // IOException, so callers that only catch IOException will see it propagate. For
            // example, a first byte of 7 produces the message Incompatable grunt version '7'.
            throw new RuntimeException("Incompatable grunt version '" + protocolVersion + "'");
        }
    }
    
    /**
     * Fills this.war.enemyCastle from the tagged layout. It returns true once the castle's nested
     * scope has been fully read, and false as soon as any tag maps to case 2, after which the
     * constructor abandons the message. It relies on this.war being non-null, which the
     * constructor ensures by creating a WarInfo first. The castle is read in order: a guild
     * summary, three snapshot numbers, a members map keyed by long id, and a nodes map keyed by
     * Tier.
     */
    private boolean readWarSideG(final ByteSource bytes) throws IOException {
        bytes.beginNested();
        // A fresh WarCastleInfo is installed before any tag is read. Even a castle whose first tag
        // maps to case 2 replaces whatever war.enemyCastle held before.
        this.war.enemyCastle = new WarCastleInfo();
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                // The guild summary has its own nested scope. Its five fields are read in fixed
                // order: id, name, emblem, level and last-season tier, each optional through its
                // own tag.
                bytes.beginNested();
                this.war.enemyCastle.guild = new BasicGuildInfo();
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        this.war.enemyCastle.guild.guildId = GameHelper.readLong((InputStream )bytes);
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        // The guild name is read with GameHelper.readString and stored as
                        // returned.
                        this.war.enemyCastle.guild.name = GameHelper.readString(bytes);
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        final int valueIndex = GameHelper.readInt(bytes);
                        // The emblem indexes ArtifactType.getValues(). A negative or too-large
                        // index falls back to ARCANE_CODEX.
                        this.war.enemyCastle.guild.emblem = ((valueIndex >= 0 && valueIndex < ArtifactType.getValues().length) ? ArtifactType.getValues()[valueIndex] :  ArtifactType.ARCANE_CODEX);
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        // The guild level is a plain int stored without range mapping.
                        this.war.enemyCastle.guild.level = GameHelper.readInt(bytes);
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        final int valueIndex = GameHelper.readInt(bytes);
                        // The last-season tier looks up RankTier.getCachedValues() with UNRANKED
                        // as the fallback. The castle's rankTierSnapshot below uses the same
                        // lookup and fallback.
                        this.war.enemyCastle.guild.warRankTierLastSeason = ((valueIndex >= 0 && valueIndex < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[valueIndex] :  RankTier.UNRANKED);
                        break;
                    case 2:
                        return false;
                    }
                }
                // Closes the guild scope. The three snapshot fields that follow are read in the
                // castle's own scope.
                bytes.endNested();
                break;
            case 2:
                return false;
            }
        }
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                // rankSnapshot, rankTierSnapshot and crownsSnapshot are plain castle fields, each
                // behind its own tag, so any of them can be skipped independently.
                this.war.enemyCastle.rankSnapshot = GameHelper.readInt(bytes);
                break;
            case 2:
                return false;
            }
        }
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                final int valueIndex = GameHelper.readInt(bytes);
                // An index equal to the RankTier array length is already out of range and stores
                // UNRANKED.
                this.war.enemyCastle.rankTierSnapshot = ((valueIndex >= 0 && valueIndex < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[valueIndex] :  RankTier.UNRANKED);
                break;
            case 2:
                return false;
            }
        }
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                // crownsSnapshot is the last scalar castle field before the two maps.
                this.war.enemyCastle.crownsSnapshot = GameHelper.readInt(bytes);
                break;
            case 2:
                return false;
            }
        }
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                // Members arrive as a map split into columns. First comes a count, then all keys,
                // then, inside a nested scope, one tagged column per member field. Each holder
                // list here gets exactly one entry, so only index 0 is ever used.
                final List<Integer> mapSizesList = new ArrayList<Integer>();
                // Initial capacity 0 only sets the starting table size. The map grows as entries
                // are put in during the pairing loop at the end.
                this.war.enemyCastle.members = new HashMap<Long, GuildMember>(0);
                // The member count is checked against the bytes still available. A corrupt count
                // larger than the remaining input fails with IOException before any list is filled
                // from it.
                mapSizesList.add(readCheckedSize(bytes));
                final List<List<Long>> keysList = new ArrayList<List<Long>>();
                keysList.add(new ArrayList<Long>());
                // All keys come first as back-to-back longs, before any member data. For a count
                // of 3, this loop reads three longs and nothing else.
                for (int i = 0, itemCount = mapSizesList.get(0); i < itemCount; ++i) {
                    final Long key = GameHelper.readLong((InputStream )bytes);
                    keysList.get(0).add(key);
                }
                final List<List<GuildMember>> valuesList = new ArrayList<List<GuildMember>>();
                // Member values are read inside their own nested scope, which is closed just
                // before keys and values are paired.
                bytes.beginNested();
                valuesList.add(new ArrayList<GuildMember>());
                // Every member object is created up front because each following field is stored
                // as a column: one tag, then one value per member in key order. For 3 members, a
                // plain int column such as heroesUnlocked is one tag followed by three ints.
                for (int i = 0, itemCount = mapSizesList.get(0); i < itemCount; ++i) {
                    final GuildMember obj = new GuildMember();
                    valuesList.get(0).add(obj);
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        // The user sub-record is a column group: one tag and one nested scope for
                        // all members, with each member getting its own BasicUserInfo before any
                        // user field is read.
                        bytes.beginNested();
                        for (final GuildMember obj2 : valuesList.get(0)) {
                            obj2.user = new BasicUserInfo();
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj2 : valuesList.get(0)) {
                                    // Ids are assigned in member order, which is the key order
                                    // read earlier, so the k-th long belongs to the member later
                                    // stored under the k-th key.
                                    obj2.user.userID = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj3 : valuesList.get(0)) {
                                    // The name column holds one readString result per member, in
                                    // the same member order as the ids.
                                    obj3.user.name = GameHelper.readString(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj4 : valuesList.get(0)) {
                                    // The last-active time is a long per member, read in the same
                                    // member order as every other user column.
                                    obj4.user.userLastActive = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj5 : valuesList.get(0)) {
                                    // teamLevel and vipLevel are separate int columns, each with
                                    // its own tag, so either can be absent while the other is
                                    // present.
                                    obj5.user.teamLevel = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj6 : valuesList.get(0)) {
                                    obj6.user.vipLevel = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj7 : valuesList.get(0)) {
                                    // guildID is read per member as a long and stored as read.
                                    obj7.user.guildID = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj8 : valuesList.get(0)) {
                                    final int valueIndex2 = GameHelper.readInt(bytes);
                                    // An unknown role index falls back to GuildRole.MEMBER. With
                                    // the role array of length L, the indexes -1 and L both store
                                    // MEMBER.
                                    obj8.user.guildRole = ((valueIndex2 >= 0 && valueIndex2 < GuildRole.getCachedValues().length) ? GuildRole.getCachedValues()[valueIndex2] :  GuildRole.MEMBER);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj9 : valuesList.get(0)) {
                                    // creationTime is the last scalar user column before the
                                    // avatar group.
                                    obj9.user.creationTime = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                // Avatars form a nested column group under user. The code opens
                                // one scope, gives each member an Avatar, then reads the unit,
                                // skin and tier columns.
                                bytes.beginNested();
                                for (final GuildMember obj10 : valuesList.get(0)) {
                                    obj10.user.avatar = new Avatar();
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        for (final GuildMember obj10 : valuesList.get(0)) {
                                            final int valueIndex3 = GameHelper.readInt(bytes);
                                            // Unit indexes outside CharacterType.getCachedValues()
                                            // become CharacterType.DEFAULT.
                                            obj10.user.avatar.unit = ((valueIndex3 >= 0 && valueIndex3 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[valueIndex3] :  CharacterType.DEFAULT);
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        for (final GuildMember obj10 : valuesList.get(0)) {
                                            final int valueIndex3 = GameHelper.readInt(bytes);
                                            // The skin looks up ItemType.getValues() and falls
                                            // back to ItemType.DEFAULT.
                                            obj10.user.avatar.skin = ((valueIndex3 >= 0 && valueIndex3 < ItemType.getValues().length) ? ItemType.getValues()[valueIndex3] :  ItemType.DEFAULT);
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        for (final GuildMember obj10 : valuesList.get(0)) {
                                            final int valueIndex3 = GameHelper.readInt(bytes);
                                            obj10.user.avatar.warRankTierLastSeason = ((valueIndex3 >= 0 && valueIndex3 < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[valueIndex3] :  RankTier.UNRANKED);
                                            // The user's frame is set to the avatar's last-season
                                            // tier in the same step, so frame changes only when
                                            // this column is present. When it is absent, frame
                                            // keeps BasicUserInfo's default.
                                            obj10.user.frame = obj10.user.avatar.warRankTierLastSeason;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                // Closes the avatar scope. The next endNested closes the user
                                // scope, so the two must stay in this order.
                                bytes.endNested();
                                break;
                            case 2:
                                return false;
                            }
                        }
                        bytes.endNested();
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        // Per-member war data is a Defense record, created for every member before
                        // its columns are read, in the same column style as the user group.
                        bytes.beginNested();
                        for (final GuildMember obj11 : valuesList.get(0)) {
                            obj11.data = new Defense();
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj11 : valuesList.get(0)) {
                                    final int valueIndex4 = GameHelper.readInt(bytes);
                                    // The status column holds Faction indexes, with
                                    // Faction.UNKNOWN for any index outside the array.
                                    obj11.data.status = ((valueIndex4 >= 0 && valueIndex4 < Faction.getCachedValues().length) ? Faction.getCachedValues()[valueIndex4] :  Faction.UNKNOWN);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj11 : valuesList.get(0)) {
                                    // Unlike the other columns, this one is interleaved: for each
                                    // member in turn it reads that member's own count, then that
                                    // many CharacterType indexes. With two members holding 2 and 0
                                    // heroes, it reads count 2, two indexes, then count 0.
                                    final int listSize = readCheckedSize(bytes);
                                    obj11.data.usedHeroes = new ArrayList<CharacterType>(listSize);
                                    for (int j = 0; j < listSize; ++j) {
                                        final int valueIndex5 = GameHelper.readInt(bytes);
                                        // Unknown hero indexes become CharacterType.DEFAULT and
                                        // are still added, so each list's length equals the count
                                        // read for that member.
                                        final CharacterType obj13 = (valueIndex5 >= 0 && valueIndex5 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[valueIndex5] :  CharacterType.DEFAULT;
                                        obj11.data.usedHeroes.add(obj13);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    // The stamina figures that follow are independent columns.
                                    // stamina, staminaCap, staminaDonated, staminaReceived,
                                    // staminaSpent and staminaReceivedCap are ints; the generation
                                    // time, interval and start time are longs.
                                    obj12.data.stamina = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    // lastStaminaGenerationTime is a long per member, stored as
                                    // read.
                                    obj12.data.lastStaminaGenerationTime = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    // staminaGenerationInterval is a long per member; no
                                    // arithmetic combines it with the times here.
                                    obj12.data.staminaGenerationInterval = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    // staminaCap is stored per member without being compared to
                                    // stamina.
                                    obj12.data.staminaCap = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.staminaDonated = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.staminaReceived = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.staminaSpent = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.offensiveWins = GameHelper.readInt(bytes);
                                    // attacksUsed is derived, not read. It is recomputed as
                                    // offensiveWins plus whatever offensiveLosses holds at that
                                    // moment, which here is still the Defense default unless the
                                    // losses column already ran.
                                    obj12.data.attacksUsed = obj12.data.offensiveWins + obj12.data.offensiveLosses;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.offensiveLosses = GameHelper.readInt(bytes);
                                    // Recomputing after losses keeps attacksUsed right whichever
                                    // offensive columns arrive. With wins 3 read earlier and
                                    // losses 2 read now, it becomes 5; if the losses column is
                                    // absent, the value set after wins stands.
                                    obj12.data.attacksUsed = obj12.data.offensiveWins + obj12.data.offensiveLosses;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    // Defensive wins and losses are stored as read and feed no
                                    // derived field, unlike the offensive pair.
                                    obj12.data.defensiveWins = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.defensiveLosses = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    // staminaReceivedCap is an int per member, independent of the
                                    // staminaReceived column read earlier.
                                    obj12.data.staminaReceivedCap = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    // The last Defense column. staminaGenerationStartTime is a
                                    // long per member, like the other times.
                                    obj12.data.staminaGenerationStartTime = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        // Closes the Defense scope opened before the status column.
                        bytes.endNested();
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final GuildMember obj14 : valuesList.get(0)) {
                            // heroesUnlocked is a direct GuildMember field, read after the user
                            // and Defense groups, one int per member.
                            obj14.heroesUnlocked = GameHelper.readInt(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                // Closes the member-values scope before pairing, so the pairing loop reads no
                // bytes.
                bytes.endNested();
                final List<Long> keys = keysList.get(0);
                final List<GuildMember> values = valuesList.get(0);
                // Pairs the k-th key with the k-th member. A key that appears twice keeps only its
                // last member, so the map can end up smaller than the count. With keys 10, 20, 10,
                // the member stored under 10 is the third one.
                for (int count = mapSizesList.get(0), k = 0; k < count; ++k) {
                    ((Map<Long, GuildMember>)this.war.enemyCastle.members).put(keys.get(k), (GuildMember)values.get(k));
                }
                break;
            case 2:
                return false;
            }
        }
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                final List<Integer> mapSizesList2 = new ArrayList<Integer>();
                // Nodes use an EnumMap keyed by Tier, so iterating the map follows Tier
                // declaration order rather than the order of the input.
                this.war.enemyCastle.nodes = new EnumMap<Tier, WarNodeInfo>((Class<Tier>)Tier.class);
                mapSizesList2.add(readCheckedSize(bytes));
                final List<List<Tier>> keysList2 = new ArrayList<List<Tier>>();
                keysList2.add(new ArrayList<Tier>());
                for (int l = 0, itemCount2 = mapSizesList2.get(0); l < itemCount2; ++l) {
                    final int valueIndex6 = GameHelper.readInt(bytes);
                    // Tier keys are read as indexes, and any out-of-range index becomes
                    // Tier.DEFAULT. Several unknown keys therefore collapse onto one entry, and
                    // the last node paired with it wins.
                    final Tier key2 = (valueIndex6 >= 0 && valueIndex6 < Tier.getCachedValues().length) ? Tier.getCachedValues()[valueIndex6] :  Tier.DEFAULT;
                    keysList2.get(0).add(key2);
                }
                final List<List<WarNodeInfo>> valuesList2 = new ArrayList<List<WarNodeInfo>>();
                bytes.beginNested();
                valuesList2.add(new ArrayList<WarNodeInfo>());
                // One WarNodeInfo per key is created before the node columns. Level, bonus level
                // and bonus type are then each read as one tag plus one value per node.
                for (int l = 0, itemCount2 = mapSizesList2.get(0); l < itemCount2; ++l) {
                    final WarNodeInfo obj15 = new WarNodeInfo();
                    valuesList2.get(0).add(obj15);
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj16 : valuesList2.get(0)) {
                            obj16.level = GameHelper.readInt(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj16 : valuesList2.get(0)) {
                            // bonusLevel is an int per node, read independently of the bonus type
                            // column that follows.
                            obj16.bonusLevel = GameHelper.readInt(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                            final int valueIndex7 = GameHelper.readInt(bytes);
                            // Bonus type indexes outside WarBonusType.getCachedValues() store
                            // WarBonusType.NONE.
                            obj17.bonus = ((valueIndex7 >= 0 && valueIndex7 < WarBonusType.getCachedValues().length) ? WarBonusType.getCachedValues()[valueIndex7] :  WarBonusType.NONE);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        // Lineups open a nested scope in which each node's lineup count is read
                        // first, node by node, before any lineup field. The total of those counts
                        // is how many values each lineup column then holds.
                        bytes.beginNested();
                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                            // For example, two nodes with counts 1 and 3 create 4 lineups. The
                            // memberId column below then reads 4 longs: one for the first node's
                            // lineup, then three for the second node's.
                            final int listSize2 = readCheckedSize(bytes);
                            obj17.lineups = new ArrayList<WarLineupInfo>(listSize2);
                            for (int m = 0; m < listSize2; ++m) {
                                final WarLineupInfo obj13 = new WarLineupInfo();
                                obj17.lineups.add(obj13);
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    final Iterator<WarLineupInfo> it = obj17.lineups.iterator();
                                    while (it.hasNext()) {
                                        // memberId is a long per lineup, stored as read; it is not
                                        // looked up in the members map here.
                                        it.next().memberId = GameHelper.readLong((InputStream )bytes);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                        final int valueIndex8 = GameHelper.readInt(bytes);
                                        // Lineup type indexes outside BattleType.getCachedValues()
                                        // store BattleType.DEFAULT.
                                        obj13.lineupType = ((valueIndex8 >= 0 && valueIndex8 < BattleType.getCachedValues().length) ? BattleType.getCachedValues()[valueIndex8] :  BattleType.DEFAULT);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                // Stage-one summaries are a nested group: every lineup gets a
                                // LineupSummary, then the power and hero lineup columns fill them.
                                bytes.beginNested();
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    final Iterator<WarLineupInfo> it = obj17.lineups.iterator();
                                    while (it.hasNext()) {
                                        it.next().stage1 = new LineupSummary();
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                            final Iterator<WarLineupInfo> it = obj17.lineups.iterator();
                                            while (it.hasNext()) {
                                                // Power is one int per lineup, walking nodes in list
                                                // order and each node's lineups in order.
                                                it.next().stage1.power = GameHelper.readInt(bytes);
                                            }
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        // Inside the stage-one group, each lineup's hero count is
                                        // read before any hero data, again walking nodes and then
                                        // lineups in list order.
                                        bytes.beginNested();
                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                // Each count is checked against the remaining bytes.
                                                // A lineup with count 0 contributes nothing to the
                                                // hero columns below.
                                                final int listSize2 = readCheckedSize(bytes);
                                                obj13.stage1.lineup = new ArrayList<ExtendedHeroSummary>(listSize2);
                                                for (int n = 0; n < listSize2; ++n) {
                                                    final ExtendedHeroSummary obj18 = new ExtendedHeroSummary();
                                                    obj13.stage1.lineup.add(obj18);
                                                }
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                // Each hero gets a HeroSummaryMessage before the
                                                // type, rarity, level, stars, legendary flag and
                                                // skin columns are read. Each of those columns spans
                                                // every hero of every lineup of every node.
                                                bytes.beginNested();
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                            obj18.summary = new HeroSummaryMessage();
                                                        }
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    final int valueIndex9 = GameHelper.readInt(bytes);
                                                                    // With two lineups holding 3 and 2 stage-one heroes,
                                                                    // this type column reads 5 ints. Unknown indexes
                                                                    // store CharacterType.DEFAULT.
                                                                    obj18.summary.type = ((valueIndex9 >= 0 && valueIndex9 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[valueIndex9] :  CharacterType.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    final int valueIndex9 = GameHelper.readInt(bytes);
                                                                    // Rarity indexes outside
                                                                    // ItemRarity.getCachedValues() store
                                                                    // ItemRarity.DEFAULT.
                                                                    obj18.summary.rarity = ((valueIndex9 >= 0 && valueIndex9 < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[valueIndex9] :  ItemRarity.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    // Hero level is an int per hero, stored as read.
                                                                    obj18.summary.level = GameHelper.readInt(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    // Stars are an int per hero, read in the same hero
                                                                    // order as the type column.
                                                                    obj18.summary.stars = GameHelper.readInt(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    // isLegendary is read with GameHelper.readBool once
                                                                    // per hero.
                                                                    obj18.summary.isLegendary = GameHelper.readBool(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    final int valueIndex10 = GameHelper.readInt(bytes);
                                                                    // Hero skin uses ItemType.getValues() with
                                                                    // ItemType.DEFAULT for out-of-range indexes, the
                                                                    // same lookup as the avatar skin.
                                                                    obj18.summary.skin = ((valueIndex10 >= 0 && valueIndex10 < ItemType.getValues().length) ? ItemType.getValues()[valueIndex10] :  ItemType.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                // Closes the hero-summary scope. Health and energy
                                                // that follow are ExtendedHeroSummary's own columns,
                                                // outside that scope.
                                                bytes.endNested();
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                            // Health is an int per hero, stored on the
                                                            // ExtendedHeroSummary rather than on its summary.
                                                            obj18.health = GameHelper.readInt(bytes);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                            // Energy is the last stage-one hero column, one int
                                                            // per hero.
                                                            obj18.energy = GameHelper.readInt(bytes);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        // Closes the hero lineup scope; the following endNested
                                        // closes the stage-one group.
                                        bytes.endNested();
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                bytes.endNested();
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                // Stage two repeats the stage-one structure but fills stage2. Both
                                // stages read their hero counts independently, so a lineup may
                                // have different hero counts in the two stages.
                                bytes.beginNested();
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    final Iterator<WarLineupInfo> it = obj17.lineups.iterator();
                                    while (it.hasNext()) {
                                        it.next().stage2 = new LineupSummary();
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                            final Iterator<WarLineupInfo> it = obj17.lineups.iterator();
                                            while (it.hasNext()) {
                                                // Stage-two power is one int per lineup, independent
                                                // of the stage-one power already read.
                                                it.next().stage2.power = GameHelper.readInt(bytes);
                                            }
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        bytes.beginNested();
                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                // Stage-two hero counts are read here per lineup and
                                                // checked against the remaining bytes, separately
                                                // from the stage-one counts.
                                                final int listSize2 = readCheckedSize(bytes);
                                                obj13.stage2.lineup = new ArrayList<ExtendedHeroSummary>(listSize2);
                                                for (int n = 0; n < listSize2; ++n) {
                                                    final ExtendedHeroSummary obj18 = new ExtendedHeroSummary();
                                                    obj13.stage2.lineup.add(obj18);
                                                }
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                bytes.beginNested();
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                            // Each stage-two hero gets its own
                                                            // HeroSummaryMessage; none is shared with stage one.
                                                            obj18.summary = new HeroSummaryMessage();
                                                        }
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    final int valueIndex9 = GameHelper.readInt(bytes);
                                                                    // The stage-two type column spans only the stage-two
                                                                    // heroes. A lineup with 0 stage-two heroes reads
                                                                    // nothing here, even if it had stage-one heroes.
                                                                    obj18.summary.type = ((valueIndex9 >= 0 && valueIndex9 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[valueIndex9] :  CharacterType.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    final int valueIndex9 = GameHelper.readInt(bytes);
                                                                    // The stage-two rarity fallback is
                                                                    // ItemRarity.DEFAULT, as in stage one.
                                                                    obj18.summary.rarity = ((valueIndex9 >= 0 && valueIndex9 < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[valueIndex9] :  ItemRarity.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    obj18.summary.level = GameHelper.readInt(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    obj18.summary.stars = GameHelper.readInt(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    // The stage-two legendary flags are one boolean per
                                                                    // stage-two hero.
                                                                    obj18.summary.isLegendary = GameHelper.readBool(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    final int valueIndex10 = GameHelper.readInt(bytes);
                                                                    // Stage-two skins use the same ItemType lookup and
                                                                    // fallback as stage one.
                                                                    obj18.summary.skin = ((valueIndex10 >= 0 && valueIndex10 < ItemType.getValues().length) ? ItemType.getValues()[valueIndex10] :  ItemType.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                // Closes the stage-two summary scope before the
                                                // health and energy columns.
                                                bytes.endNested();
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                            // Stage-two health is stored per hero on its
                                                            // ExtendedHeroSummary.
                                                            obj18.health = GameHelper.readInt(bytes);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                            // Stage-two energy is the last column in the
                                                            // stage-two hero group.
                                                            obj18.energy = GameHelper.readInt(bytes);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        bytes.endNested();
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                // Closes the stage-two group. The lineup flags that follow sit
                                // directly in the lineups scope.
                                bytes.endNested();
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                        // underAttack is one boolean per lineup, read after both
                                        // stage groups.
                                        obj13.underAttack = GameHelper.readBool(bytes);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                        // This is the per-lineup defeated flag. Each node has its
                                        // own defeated column further down.
                                        obj13.defeated = GameHelper.readBool(bytes);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                        // defeatedBy is one string per lineup, read with
                                        // GameHelper.readString.
                                        obj13.defeatedBy = GameHelper.readString(bytes);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        // Closes the lineups scope opened before the lineup counts.
                        bytes.endNested();
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj18 : valuesList2.get(0)) {
                            // totalPower is read per node and stored as read; it is not summed
                            // from the lineup powers.
                            obj18.totalPower = GameHelper.readInt(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj18 : valuesList2.get(0)) {
                            // The node-level defeated flag is independent of the lineup-level
                            // flags read above.
                            obj18.defeated = GameHelper.readBool(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj18 : valuesList2.get(0)) {
                            // maxLineups is stored per node as read; the number of lineups created
                            // above is not limited by it.
                            obj18.maxLineups = GameHelper.readInt(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj18 : valuesList2.get(0)) {
                            // marked is the last node column, one boolean per node.
                            obj18.marked = GameHelper.readBool(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                // Closes the node-values scope before pairing keys with nodes.
                bytes.endNested();
                final List<Tier> keys2 = keysList2.get(0);
                final List<WarNodeInfo> values2 = valuesList2.get(0);
                // Pairs keys and nodes by position. Putting into the EnumMap replaces any earlier
                // entry for the same Tier.
                for (int count2 = mapSizesList2.get(0), k2 = 0; k2 < count2; ++k2) {
                    ((Map<Tier, WarNodeInfo>)this.war.enemyCastle.nodes).put(keys2.get(k2), (WarNodeInfo)values2.get(k2));
                }
                break;
            case 2:
                return false;
            }
        }
        // Closes the castle scope. Returning true lets the constructor go on to the own castle.
        bytes.endNested();
        return true;
    }
    
    /**
     * Mirrors readWarSideG step for step but writes into this.war.yourCastle. The constructor
     * calls it only after readWarSideG returned true, and a false return stops the message the
     * same way. A change to the castle layout has to be made in both methods to keep them in step.
     */
    private boolean readWarSideH(final ByteSource bytes) throws IOException {
        bytes.beginNested();
        // Replaces war.yourCastle before reading, so the own castle is rebuilt from scratch
        // whatever WarInfo's constructor put there.
        this.war.yourCastle = new WarCastleInfo();
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                bytes.beginNested();
                // The own guild summary has the same five tagged fields as the enemy's, in the
                // same order, inside a scope closed before the snapshot fields.
                this.war.yourCastle.guild = new BasicGuildInfo();
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        this.war.yourCastle.guild.guildId = GameHelper.readLong((InputStream )bytes);
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        this.war.yourCastle.guild.name = GameHelper.readString(bytes);
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        final int valueIndex = GameHelper.readInt(bytes);
                        // An out-of-range own-guild emblem index, for example -1, stores
                        // ArtifactType.ARCANE_CODEX.
                        this.war.yourCastle.guild.emblem = ((valueIndex >= 0 && valueIndex < ArtifactType.getValues().length) ? ArtifactType.getValues()[valueIndex] :  ArtifactType.ARCANE_CODEX);
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        this.war.yourCastle.guild.level = GameHelper.readInt(bytes);
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        final int valueIndex = GameHelper.readInt(bytes);
                        // For the own guild's last-season tier, an index equal to the RankTier
                        // array length already falls back to UNRANKED.
                        this.war.yourCastle.guild.warRankTierLastSeason = ((valueIndex >= 0 && valueIndex < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[valueIndex] :  RankTier.UNRANKED);
                        break;
                    case 2:
                        return false;
                    }
                }
                bytes.endNested();
                break;
            case 2:
                return false;
            }
        }
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                // The own castle's rank, tier and crowns snapshots follow the guild block, each
                // optional through its own tag.
                this.war.yourCastle.rankSnapshot = GameHelper.readInt(bytes);
                break;
            case 2:
                return false;
            }
        }
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                final int valueIndex = GameHelper.readInt(bytes);
                this.war.yourCastle.rankTierSnapshot = ((valueIndex >= 0 && valueIndex < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[valueIndex] :  RankTier.UNRANKED);
                break;
            case 2:
                return false;
            }
        }
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                this.war.yourCastle.crownsSnapshot = GameHelper.readInt(bytes);
                break;
            case 2:
                return false;
            }
        }
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                // Own-castle members use the same split layout: a count, all keys, per-field
                // columns inside a nested scope, and finally pairing into the map.
                final List<Integer> mapSizesList = new ArrayList<Integer>();
                this.war.yourCastle.members = new HashMap<Long, GuildMember>(0);
                // An own-castle member count larger than the bytes left throws IOException from
                // readCheckedSize before any member is created.
                mapSizesList.add(readCheckedSize(bytes));
                final List<List<Long>> keysList = new ArrayList<List<Long>>();
                keysList.add(new ArrayList<Long>());
                // Own-castle member keys are read as longs, in order, before the nested value
                // scope opens.
                for (int i = 0, itemCount = mapSizesList.get(0); i < itemCount; ++i) {
                    final Long key = GameHelper.readLong((InputStream )bytes);
                    keysList.get(0).add(key);
                }
                final List<List<GuildMember>> valuesList = new ArrayList<List<GuildMember>>();
                bytes.beginNested();
                valuesList.add(new ArrayList<GuildMember>());
                // Members are created before their columns, so a member whose columns are all
                // absent still ends up in the map with default fields.
                for (int i = 0, itemCount = mapSizesList.get(0); i < itemCount; ++i) {
                    final GuildMember obj = new GuildMember();
                    valuesList.get(0).add(obj);
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        // Each own-castle member gets a fresh BasicUserInfo before the user
                        // columns are read.
                        bytes.beginNested();
                        for (final GuildMember obj2 : valuesList.get(0)) {
                            obj2.user = new BasicUserInfo();
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj2 : valuesList.get(0)) {
                                    obj2.user.userID = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj3 : valuesList.get(0)) {
                                    // One name string per own-castle member, in key order.
                                    obj3.user.name = GameHelper.readString(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj4 : valuesList.get(0)) {
                                    obj4.user.userLastActive = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj5 : valuesList.get(0)) {
                                    obj5.user.teamLevel = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj6 : valuesList.get(0)) {
                                    obj6.user.vipLevel = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj7 : valuesList.get(0)) {
                                    obj7.user.guildID = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj8 : valuesList.get(0)) {
                                    final int valueIndex2 = GameHelper.readInt(bytes);
                                    // Own-castle roles with an unknown index store
                                    // GuildRole.MEMBER.
                                    obj8.user.guildRole = ((valueIndex2 >= 0 && valueIndex2 < GuildRole.getCachedValues().length) ? GuildRole.getCachedValues()[valueIndex2] :  GuildRole.MEMBER);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj9 : valuesList.get(0)) {
                                    obj9.user.creationTime = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                // The own-castle avatar group opens its own scope inside the user
                                // scope.
                                bytes.beginNested();
                                for (final GuildMember obj10 : valuesList.get(0)) {
                                    obj10.user.avatar = new Avatar();
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        for (final GuildMember obj10 : valuesList.get(0)) {
                                            final int valueIndex3 = GameHelper.readInt(bytes);
                                            obj10.user.avatar.unit = ((valueIndex3 >= 0 && valueIndex3 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[valueIndex3] :  CharacterType.DEFAULT);
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        for (final GuildMember obj10 : valuesList.get(0)) {
                                            final int valueIndex3 = GameHelper.readInt(bytes);
                                            obj10.user.avatar.skin = ((valueIndex3 >= 0 && valueIndex3 < ItemType.getValues().length) ? ItemType.getValues()[valueIndex3] :  ItemType.DEFAULT);
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        for (final GuildMember obj10 : valuesList.get(0)) {
                                            final int valueIndex3 = GameHelper.readInt(bytes);
                                            obj10.user.avatar.warRankTierLastSeason = ((valueIndex3 >= 0 && valueIndex3 < RankTier.getCachedValues().length) ? RankTier.getCachedValues()[valueIndex3] :  RankTier.UNRANKED);
                                            // As for the enemy castle, the frame copies the
                                            // avatar's last-season tier only when this column is
                                            // present.
                                            obj10.user.frame = obj10.user.avatar.warRankTierLastSeason;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                bytes.endNested();
                                break;
                            case 2:
                                return false;
                            }
                        }
                        bytes.endNested();
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        bytes.beginNested();
                        for (final GuildMember obj11 : valuesList.get(0)) {
                            // Own-castle Defense records are created for every member before the
                            // status column.
                            obj11.data = new Defense();
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj11 : valuesList.get(0)) {
                                    final int valueIndex4 = GameHelper.readInt(bytes);
                                    obj11.data.status = ((valueIndex4 >= 0 && valueIndex4 < Faction.getCachedValues().length) ? Faction.getCachedValues()[valueIndex4] :  Faction.UNKNOWN);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj11 : valuesList.get(0)) {
                                    // The hero lists are interleaved per member: count, then that
                                    // many indexes. A member with count 0 gets an empty list.
                                    final int listSize = readCheckedSize(bytes);
                                    obj11.data.usedHeroes = new ArrayList<CharacterType>(listSize);
                                    for (int j = 0; j < listSize; ++j) {
                                        final int valueIndex5 = GameHelper.readInt(bytes);
                                        final CharacterType obj13 = (valueIndex5 >= 0 && valueIndex5 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[valueIndex5] :  CharacterType.DEFAULT;
                                        obj11.data.usedHeroes.add(obj13);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.stamina = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.lastStaminaGenerationTime = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.staminaGenerationInterval = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.staminaCap = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.staminaDonated = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.staminaReceived = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.staminaSpent = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.offensiveWins = GameHelper.readInt(bytes);
                                    // attacksUsed for own members is wins plus the current losses
                                    // value. It is recomputed again when the losses column
                                    // arrives.
                                    obj12.data.attacksUsed = obj12.data.offensiveWins + obj12.data.offensiveLosses;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.offensiveLosses = GameHelper.readInt(bytes);
                                    // With own-castle wins 4 and losses 1, attacksUsed ends at 5
                                    // after this column.
                                    obj12.data.attacksUsed = obj12.data.offensiveWins + obj12.data.offensiveLosses;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.defensiveWins = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.defensiveLosses = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.staminaReceivedCap = GameHelper.readInt(bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final GuildMember obj12 : valuesList.get(0)) {
                                    obj12.data.staminaGenerationStartTime = GameHelper.readLong((InputStream )bytes);
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        bytes.endNested();
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final GuildMember obj13 : valuesList.get(0)) {
                            // heroesUnlocked for own members, one int each, read after the Defense
                            // group closes.
                            obj13.heroesUnlocked = GameHelper.readInt(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                // Closes the own-castle member-values scope before the members map is filled.
                bytes.endNested();
                final List<Long> keys = keysList.get(0);
                final List<GuildMember> values = valuesList.get(0);
                // Pairing by position means a repeated own-castle key keeps only its last member.
                for (int count = mapSizesList.get(0), k = 0; k < count; ++k) {
                    ((Map<Long, GuildMember>)this.war.yourCastle.members).put(keys.get(k), (GuildMember)values.get(k));
                }
                break;
            case 2:
                return false;
            }
        }
        if (bytes.available() != 0) {
            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
            case 1:
                final List<Integer> mapSizesList2 = new ArrayList<Integer>();
                // The own-castle nodes also use an EnumMap over Tier, so lookups by Tier work the
                // same for both castles.
                this.war.yourCastle.nodes = new EnumMap<Tier, WarNodeInfo>((Class<Tier>)Tier.class);
                mapSizesList2.add(readCheckedSize(bytes));
                final List<List<Tier>> keysList2 = new ArrayList<List<Tier>>();
                keysList2.add(new ArrayList<Tier>());
                for (int l = 0, itemCount2 = mapSizesList2.get(0); l < itemCount2; ++l) {
                    final int valueIndex6 = GameHelper.readInt(bytes);
                    // Unknown own-castle tier indexes collapse onto Tier.DEFAULT.
                    final Tier key2 = (valueIndex6 >= 0 && valueIndex6 < Tier.getCachedValues().length) ? Tier.getCachedValues()[valueIndex6] :  Tier.DEFAULT;
                    keysList2.get(0).add(key2);
                }
                final List<List<WarNodeInfo>> valuesList2 = new ArrayList<List<WarNodeInfo>>();
                bytes.beginNested();
                valuesList2.add(new ArrayList<WarNodeInfo>());
                // One WarNodeInfo per own-castle key is created before the node columns are read.
                for (int l = 0, itemCount2 = mapSizesList2.get(0); l < itemCount2; ++l) {
                    final WarNodeInfo obj15 = new WarNodeInfo();
                    valuesList2.get(0).add(obj15);
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj16 : valuesList2.get(0)) {
                            obj16.level = GameHelper.readInt(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj16 : valuesList2.get(0)) {
                            obj16.bonusLevel = GameHelper.readInt(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                            final int valueIndex7 = GameHelper.readInt(bytes);
                            obj17.bonus = ((valueIndex7 >= 0 && valueIndex7 < WarBonusType.getCachedValues().length) ? WarBonusType.getCachedValues()[valueIndex7] :  WarBonusType.NONE);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        // Own-castle lineup counts are read for every node before any lineup
                        // field, inside a new nested scope.
                        bytes.beginNested();
                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                            final int listSize2 = readCheckedSize(bytes);
                            obj17.lineups = new ArrayList<WarLineupInfo>(listSize2);
                            for (int m = 0; m < listSize2; ++m) {
                                final WarLineupInfo obj13 = new WarLineupInfo();
                                obj17.lineups.add(obj13);
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    final Iterator<WarLineupInfo> it = obj17.lineups.iterator();
                                    while (it.hasNext()) {
                                        // For own-castle nodes with counts 2 and 0, this memberId
                                        // column reads 2 longs, both for the first node.
                                        it.next().memberId = GameHelper.readLong((InputStream )bytes);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                        final int valueIndex8 = GameHelper.readInt(bytes);
                                        obj13.lineupType = ((valueIndex8 >= 0 && valueIndex8 < BattleType.getCachedValues().length) ? BattleType.getCachedValues()[valueIndex8] :  BattleType.DEFAULT);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                // The own-castle stage-one group gives every lineup a
                                // LineupSummary before its columns.
                                bytes.beginNested();
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    final Iterator<WarLineupInfo> it = obj17.lineups.iterator();
                                    while (it.hasNext()) {
                                        it.next().stage1 = new LineupSummary();
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                            final Iterator<WarLineupInfo> it = obj17.lineups.iterator();
                                            while (it.hasNext()) {
                                                it.next().stage1.power = GameHelper.readInt(bytes);
                                            }
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        // Own-castle stage-one hero counts are read per lineup
                                        // before any hero field.
                                        bytes.beginNested();
                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                final int listSize2 = readCheckedSize(bytes);
                                                obj13.stage1.lineup = new ArrayList<ExtendedHeroSummary>(listSize2);
                                                for (int n = 0; n < listSize2; ++n) {
                                                    final ExtendedHeroSummary obj18 = new ExtendedHeroSummary();
                                                    obj13.stage1.lineup.add(obj18);
                                                }
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                // Own-castle stage-one heroes each get a
                                                // HeroSummaryMessage before the six summary columns.
                                                bytes.beginNested();
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                            obj18.summary = new HeroSummaryMessage();
                                                        }
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    final int valueIndex9 = GameHelper.readInt(bytes);
                                                                    // The own-castle stage-one type column holds one
                                                                    // index per hero across all lineups and nodes.
                                                                    obj18.summary.type = ((valueIndex9 >= 0 && valueIndex9 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[valueIndex9] :  CharacterType.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    final int valueIndex9 = GameHelper.readInt(bytes);
                                                                    obj18.summary.rarity = ((valueIndex9 >= 0 && valueIndex9 < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[valueIndex9] :  ItemRarity.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    obj18.summary.level = GameHelper.readInt(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    obj18.summary.stars = GameHelper.readInt(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    obj18.summary.isLegendary = GameHelper.readBool(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                                    final int valueIndex10 = GameHelper.readInt(bytes);
                                                                    obj18.summary.skin = ((valueIndex10 >= 0 && valueIndex10 < ItemType.getValues().length) ? ItemType.getValues()[valueIndex10] :  ItemType.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                bytes.endNested();
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                            // Own-castle stage-one health is one int per hero.
                                                            obj18.health = GameHelper.readInt(bytes);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage1.lineup) {
                                                            obj18.energy = GameHelper.readInt(bytes);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        bytes.endNested();
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                bytes.endNested();
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                // The own-castle stage two mirrors stage one and keeps its own
                                // hero counts.
                                bytes.beginNested();
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    final Iterator<WarLineupInfo> it = obj17.lineups.iterator();
                                    while (it.hasNext()) {
                                        it.next().stage2 = new LineupSummary();
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                            final Iterator<WarLineupInfo> it = obj17.lineups.iterator();
                                            while (it.hasNext()) {
                                                it.next().stage2.power = GameHelper.readInt(bytes);
                                            }
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                if (bytes.available() != 0) {
                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                    case 1:
                                        // Own-castle stage-two hero counts are read separately and
                                        // may differ from stage one.
                                        bytes.beginNested();
                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                final int listSize2 = readCheckedSize(bytes);
                                                obj13.stage2.lineup = new ArrayList<ExtendedHeroSummary>(listSize2);
                                                for (int n = 0; n < listSize2; ++n) {
                                                    final ExtendedHeroSummary obj18 = new ExtendedHeroSummary();
                                                    obj13.stage2.lineup.add(obj18);
                                                }
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                bytes.beginNested();
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                            obj18.summary = new HeroSummaryMessage();
                                                        }
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    final int valueIndex9 = GameHelper.readInt(bytes);
                                                                    // Own-castle stage-two types fall back to
                                                                    // CharacterType.DEFAULT.
                                                                    obj18.summary.type = ((valueIndex9 >= 0 && valueIndex9 < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[valueIndex9] :  CharacterType.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    final int valueIndex9 = GameHelper.readInt(bytes);
                                                                    obj18.summary.rarity = ((valueIndex9 >= 0 && valueIndex9 < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[valueIndex9] :  ItemRarity.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    obj18.summary.level = GameHelper.readInt(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    obj18.summary.stars = GameHelper.readInt(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    obj18.summary.isLegendary = GameHelper.readBool(bytes);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                if (bytes.available() != 0) {
                                                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                                    case 1:
                                                        for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                            for (final WarLineupInfo obj13 : obj17.lineups) {
                                                                for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                                    final int valueIndex10 = GameHelper.readInt(bytes);
                                                                    obj18.summary.skin = ((valueIndex10 >= 0 && valueIndex10 < ItemType.getValues().length) ? ItemType.getValues()[valueIndex10] :  ItemType.DEFAULT);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    }
                                                }
                                                bytes.endNested();
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                            // Own-castle stage-two health is stored per hero.
                                                            obj18.health = GameHelper.readInt(bytes);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        if (bytes.available() != 0) {
                                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                                            case 1:
                                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                                        for (final ExtendedHeroSummary obj18 : obj13.stage2.lineup) {
                                                            obj18.energy = GameHelper.readInt(bytes);
                                                        }
                                                    }
                                                }
                                                break;
                                            case 2:
                                                return false;
                                            }
                                        }
                                        bytes.endNested();
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }
                                bytes.endNested();
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                        // Own-castle underAttack is one boolean per lineup, read
                                        // after both stage groups.
                                        obj13.underAttack = GameHelper.readBool(bytes);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                        obj13.defeated = GameHelper.readBool(bytes);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        if (bytes.available() != 0) {
                            switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                            case 1:
                                for (final WarNodeInfo obj17 : valuesList2.get(0)) {
                                    for (final WarLineupInfo obj13 : obj17.lineups) {
                                        // Own-castle defeatedBy is one string per lineup.
                                        obj13.defeatedBy = GameHelper.readString(bytes);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }
                        bytes.endNested();
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj18 : valuesList2.get(0)) {
                            // Own-castle totalPower is read per node, not derived from the
                            // lineups.
                            obj18.totalPower = GameHelper.readInt(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj18 : valuesList2.get(0)) {
                            obj18.defeated = GameHelper.readBool(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj18 : valuesList2.get(0)) {
                            // Own-castle maxLineups is stored as read, without reference to the
                            // lineup counts.
                            obj18.maxLineups = GameHelper.readInt(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                if (bytes.available() != 0) {
                    switch (WarStartedSwitchMap.ordinalMap[readFieldType(16, bytes)-1]) {
                    case 1:
                        for (final WarNodeInfo obj18 : valuesList2.get(0)) {
                            obj18.marked = GameHelper.readBool(bytes);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }
                // Closes the own-castle node scope before pairing.
                bytes.endNested();
                final List<Tier> keys2 = keysList2.get(0);
                final List<WarNodeInfo> values2 = valuesList2.get(0);
                // Own-castle nodes are paired by position; repeated Tier keys keep the last node.
                for (int count2 = mapSizesList2.get(0), k2 = 0; k2 < count2; ++k2) {
                    ((Map<Tier, WarNodeInfo>)this.war.yourCastle.nodes).put(keys2.get(k2), (WarNodeInfo)values2.get(k2));
                }
                break;
            case 2:
                return false;
            }
        }
        // Closes the own-castle scope. Returning true lets the constructor close the war scope.
        bytes.endNested();
        return true;
    }

    /**
     * Reads a collection size with GameHelper.readSize and throws IOException when it is negative
     * or larger than bytes.available(). Every list and map count in the tagged layout passes
     * through here. A count is therefore rejected whenever it asks for more elements than there
     * are bytes left at that moment.
     */
    private static int readCheckedSize(final ByteSource bytes) throws IOException {
        final int size = GameHelper.readSize(bytes);
        // For example, a size of 10 with 4 bytes available throws Invalid collection size 10. A
        // size of 0 passes even when no bytes remain.
        if (size < 0 || size > bytes.available()) {
            throw new IOException("Invalid collection size " + size);
        }
        return size;
    }

    /** {@inheritDoc} */
    @Override
    public final void writeCompact(GruntOutputStream bytes) throws IOException {
        // Writes the queue first: the byte 16, then the queue's compact encoding inside its own
        // nested scope.
        bytes.write(16);
        bytes.beginNested();
        this.queue.writeCompact(bytes);
        bytes.endNested();
        // The war follows with the same byte and nested scope. Both parts are written
        // unconditionally, even when war is still the default WarInfo.
        bytes.write(16);
        bytes.beginNested();
        this.war.writeCompact(bytes);
        bytes.endNested();
    }

    /** {@inheritDoc} */
    @Override
    public final void writeFull(GruntOutputStream bytes) throws IOException {
        // Writes the int 42 before the queue and again before the war, then each part's full
        // encoding. Queue must come before war.
        GameHelper.writeInt(bytes, 42);
        this.queue.writeFull(bytes);
        // The second 42 is written whatever the war holds, so the war part is present in every
        // output of this method.
        GameHelper.writeInt(bytes, 42);
        this.war.writeFull(bytes);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Builds WarStarted [queue=..., war=...] from each part's own toString. String
        // concatenation would print null for a null field.
        final String queueRep = "queue=" + this.queue;
        final String warRep = ", war=" + this.war;
        return "WarStarted [" + queueRep + warRep + "]";
    }
}
