/*
 * Reads and writes a message made of an InventoryData, a PlayerProfileData and two booleans. The
 * decoding constructor branches on the first byte. An empty source means V1 with defaults, 42
 * followed by three zero bytes hands the rest to the marker-checked parseFields(ByteSource,
 * boolean), 43 selects the tagged path, and any other byte throws. On the tagged path, a
 * readFieldType code before each field, mapped through a switch table, decides whether the field
 * is read, skipped or ends the decode. Collections arrive as a count, then all keys, then all
 * values, and record lists arrive one attribute column at a time.
 */
package com.prirevik.voxelgo.network.messages;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.io.InputStream;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;

/**
 * Every field is public and mutable. Decoding replaces extra and extras with new objects whenever
 * their field is read, rather than filling the existing ones. A caller that held a reference to
 * the old InventoryData or PlayerProfileData before calling parseFields(ByteSource, boolean) keeps
 * the old object, which the new data never reaches.
 */
public class UserSaveData extends Message {

   /**
    * Starts as an empty InventoryData, so a message built with the no-argument constructor can be
    * written at once without further setup. Whenever the inventory field is actually read, both
    * decode paths assign a brand-new InventoryData before filling it, so nothing from this default
    * instance survives that decode.
    */
   public InventoryData extra = new InventoryData();
    /**
     * The profile part of the message. Like extra, it starts empty and is swapped for a fresh
     * PlayerProfileData when the profile field is read. A decode that stops before the profile, or
     * skips it, leaves this default instance in place.
     */
    public PlayerProfileData extras = new PlayerProfileData();
    /**
     * A single boolean written with GameHelper.writeBool and read with readBool. On the tagged
     * path it is read only after the profile decoded without an abort. toString prints it under
     * the label isModerator, so a log search for the field name will not find it.
     */
    public boolean complete = false;
    /**
     * Always the last field in every writer and in both readers. On the tagged path its switch has
     * no abort case, so any code other than 1 simply leaves it at false.
     */
    public boolean isActive = false;

    /**
     * Builds an empty outgoing message. No protocol version is set here, unlike every branch of
     * the decoding constructor that reads data. The name handed to Message is the same string the
     * decoding constructor passes.
     */
    public UserSaveData() {
        super("UserSaveData1");
    }

    /**
     * Decodes from bs, choosing the layout from the first byte. Reads only move forward, so the
     * order of the reads below is the wire order, and swapping any two blocks would misread every
     * field after them. A branch that ends early leaves the remaining fields at their constructor
     * defaults.
     */
    public UserSaveData(ByteSource bs) throws IOException {
        super("UserSaveData1", bs);
        // An empty source is not an error. The message keeps every default, including the empty
        // InventoryData and PlayerProfileData, and is tagged V1.
        if (bs.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // The selector is one raw byte taken with read(), not a readInt. The 42 and 43 tests
            // below compare against that single byte value.
            int flag = bs.read();
            // Flag 42 then demands three more bytes, all zero. Because && short-circuits, reading
            // stops at the first non-zero byte. In that case neither setVersion nor parseFields
            // runs, and the constructor returns with every field at its default and no version
            // set.
            if (flag == 42) {
                // Marker 42 followed by three zero bytes: the data is read as V1
                if (bs.read() == 0 && bs.read() == 0 && bs.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    // Passing true skips parseFields' own first marker check, because the header
                    // bytes were already consumed here. The two-argument overload then starts
                    // straight at the InventoryData body.
                    parseFields(bs, true);
                }
            } else {
                // Only 43 reaches the tagged path. For example, a first byte of 7 throws a
                // RuntimeException with the text Incompatable grunt version '7'. Because this is
                // unchecked rather than an IOException, callers that catch only IOException around
                // this constructor will not catch it.
                if (flag != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + flag + "'");
                }
                // The one-argument private overload decodes only the inventory part. It returns
                // false as soon as any inventory code is 2. False skips the whole block below, so
                // the profile and both flags keep their defaults even if bytes remain.
                if (parseFields(bs)) {
                    // Every branch below assigns this before the if (parsed) test, which is why
                    // Java accepts it without an initializer. False means a code 2 appeared
                    // somewhere inside the profile, and in that case the two flags are never read.
                    boolean parsed;
                    // If the source ended right after the inventory, the else branch sets parsed
                    // to true. The flag reads then find nothing available and leave both flags
                    // false.
                    if (bs.available() != 0) {
                        // The label readUserInfo lets an abort found anywhere inside the profile,
                        // including deep in basic info, jump straight to the parsed test with
                        // parsed set to false. The remaining profile fields are then left unread.
                        readUserInfo: switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                            case 1:
                                // Opens the profile scope. It is closed only on the normal exit
                                // after shardID. An abort leaves the scope open, and that is
                                // acceptable here because decoding of this message stops
                                // completely at that point.
                                bs.beginNested();
                                // A new PlayerProfileData replaces the default, so a subfield that
                                // is skipped keeps the value the PlayerProfileData constructor
                                // gave it, not a value from an earlier message.
                                extras = new PlayerProfileData();
                                if (bs.available() != 0) {
                                    // The first profile subfield is the basic user info, which is
                                    // read inside its own nested scope. A missing basic-info field
                                    // leaves extras.basicInfo as the PlayerProfileData constructor
                                    // set it.
                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                        case 1:
                                            {
                                                // Opens the basic-info scope. Depending on how the
                                                // avatar field turns out, it is closed by one
                                                // endNested (avatar absent or source exhausted) or
                                                // by the second of two (avatar read).
                                                bs.beginNested();
                                                extras.basicInfo = new BasicUserInfo();
                                                // Set on every way out of readBasicInfo. False means
                                                // a code 2 appeared in basic info or in its avatar,
                                                // and the test after the block turns that into
                                                // parsed = false for the whole profile.
                                                boolean innerParsed;
                                                // This labelled block lets an abort skip every
                                                // remaining basic-info read at once. Each path out
                                                // of it assigns innerParsed, which Java's
                                                // definite-assignment check requires because
                                                // innerParsed is read right after the block.
                                                readBasicInfo: {
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                            case 1:
                                                                // Eight scalar subfields follow in a fixed order:
                                                                // userID, name, userLastActive, teamLevel, vipLevel,
                                                                // guildID, guildRole and creationTime. A subfield
                                                                // whose code is neither 1 nor 2 keeps whatever value
                                                                // new BasicUserInfo() gave it.
                                                                extras.basicInfo.userID = GameHelper.readLong((InputStream) bs);
                                                                break;
                                                            case 2:
                                                                // Code 2 aborts basic info. innerParsed becomes
                                                                // false and control leaves the labelled block with
                                                                // the basic-info scope still open. The profile
                                                                // decode then ends as well.
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                            case 1:
                                                                // The default branch of each switch consumes no
                                                                // value bytes. A skip therefore has to mean the
                                                                // field carries no payload, because the next
                                                                // readFieldType call reads from wherever this one
                                                                // stopped.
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
                                                        switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                            case 1:
                                                                // userLastActive uses the same long reader as
                                                                // userID. Each scalar is independent, so skipping
                                                                // one does not change how the next one is read.
                                                                extras.basicInfo.userLastActive = GameHelper.readLong((InputStream) bs);
                                                                break;
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                            case 1:
                                                                // teamLevel and vipLevel are plain readInt values
                                                                // with no range check. Zero, negative or very large
                                                                // values are all stored exactly as received.
                                                                extras.basicInfo.teamLevel = GameHelper.readInt(bs);
                                                                break;
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    if (bs.available() != 0) {
                                                        switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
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
                                                        switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                            case 1:
                                                                // guildID is another long read with readLong on bs
                                                                // cast to InputStream, the same call used for userID
                                                                // and userLastActive.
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
                                                        switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                            case 1:
                                                                {
                                                                    // Out-of-range ordinals fall back to MEMBER
                                                                    int ordinal = GameHelper.readInt(bs);
                                                                    // The ordinal is bounds-checked against
                                                                    // GuildRole.getCachedValues() before indexing, so no
                                                                    // bad value can throw. If the array held five
                                                                    // values, an ordinal of 3 would pick index 3, while
                                                                    // 5 or -1 would both give MEMBER.
                                                                    extras.basicInfo.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal]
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
                                                        switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                            case 1:
                                                                // creationTime is the last scalar before the avatar.
                                                                // If the source ends right after it, the else branch
                                                                // below closes basic info and the read still counts
                                                                // as a success.
                                                                extras.basicInfo.creationTime = GameHelper.readLong((InputStream) bs);
                                                                break;
                                                            case 2:
                                                                innerParsed = false;
                                                                break readBasicInfo;
                                                            default:
                                                                break;
                                                        }
                                                    }
                                                    // Whether there is an avatar code decides how many
                                                    // scopes get closed. With no bytes left, only the
                                                    // basic-info scope is open, so exactly one endNested
                                                    // runs.
                                                    if (bs.available() != 0) {
                                                        // The label readDisplay lets an avatar abort leave
                                                        // only this switch, with innerParsed false. The
                                                        // innerParsed test after readBasicInfo then ends the
                                                        // whole profile.
                                                        readDisplay: switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                            case 1:
                                                                // Opens the avatar scope inside basic info. Three
                                                                // enum ordinals follow, in this order: unit, skin
                                                                // and warRankTierLastSeason.
                                                                bs.beginNested();
                                                                // A fresh Avatar, so any of the three ordinals that
                                                                // is skipped keeps the Avatar constructor's value.
                                                                extras.basicInfo.avatar = new Avatar();
                                                                if (bs.available() != 0) {
                                                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                                        case 1:
                                                                            {
                                                                                int ordinal = GameHelper.readInt(bs);
                                                                                // Out-of-range unit ordinals become
                                                                                // CharacterType.DEFAULT. For example, -1, or a value
                                                                                // equal to the length of the cached array, both give
                                                                                // DEFAULT instead of throwing.
                                                                                extras.basicInfo.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                                        ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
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
                                                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                                        case 1:
                                                                            {
                                                                                int ordinal = GameHelper.readInt(bs);
                                                                                // Skin is looked up through ItemType.getValues()
                                                                                // rather than getCachedValues(). The fallback for a
                                                                                // bad ordinal is ItemType.DEFAULT.
                                                                                extras.basicInfo.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                                        ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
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
                                                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                                                        case 1:
                                                                            {
                                                                                int ordinal = GameHelper.readInt(bs);
                                                                                // The rank tier falls back to RankTier.UNRANKED, so
                                                                                // an unknown tier ordinal reads as unranked instead
                                                                                // of failing the decode.
                                                                                extras.basicInfo.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                                        ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                                break;
                                                                            }
                                                                        case 2:
                                                                            innerParsed = false;
                                                                            break readDisplay;
                                                                        default:
                                                                            break;
                                                                    }
                                                                }
                                                                // Two closes are needed on this path. The first ends
                                                                // the avatar scope and the second ends the
                                                                // basic-info scope opened before userID. Both must
                                                                // run before the profile scalars, which are read in
                                                                // the outer profile scope.
                                                                bs.endNested();
                                                                bs.endNested();
                                                                // Reaching this point means every present avatar
                                                                // field was read. Skipped avatar fields do not count
                                                                // as failures.
                                                                innerParsed = true;
                                                                break;
                                                            // Code 2 for the avatar field itself. Nothing of the
                                                            // avatar was opened, and the basic-info scope is
                                                            // left open because decoding stops.
                                                            case 2:
                                                                innerParsed = false;
                                                                break;
                                                            // The avatar is absent. Only the basic-info scope
                                                            // was opened, so a single endNested restores the
                                                            // profile scope.
                                                            default:
                                                                bs.endNested();
                                                                innerParsed = true;
                                                                break;
                                                        }
                                                    } else {
                                                        bs.endNested();
                                                        innerParsed = true;
                                                    }
                                                }
                                                // Passes an abort from basic info or the avatar up
                                                // to the profile level by jumping out of
                                                // readUserInfo with parsed set to false.
                                                if (!innerParsed) {
                                                    parsed = false;
                                                    break readUserInfo;
                                                }
                                                // Leaves the basicInfo switch after a successful
                                                // read. The profile scalars follow in the profile
                                                // scope.
                                                break;
                                            }
                                        // Code 2 on the basic-info field itself. No scope for it
                                        // was opened, and the profile decode ends here.
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                // Nine profile scalars follow basic info: diamonds, lastLoginTime,
                                // totalPower, teamPower, totalStars, totalPowerRank,
                                // teamPowerRank, totalStarsRank and shardID. Each one is optional
                                // on its own, and each can abort the profile with code 2.
                                if (bs.available() != 0) {
                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                        case 1:
                                            // diamonds is a raw int with no range check. A
                                            // negative balance would be stored exactly as
                                            // received.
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
                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                        case 1:
                                            // lastLoginTime is the only long among these nine
                                            // profile scalars. The other eight are ints read with
                                            // readInt.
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
                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                        case 1:
                                            // totalPower and teamPower are independent ints.
                                            // Nothing here checks that teamPower is not above
                                            // totalPower.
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
                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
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
                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                        case 1:
                                            // totalStars is read with readInt like the power
                                            // values, and is stored as sent.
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
                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                        case 1:
                                            // The three rank fields are stored as sent. Zero or
                                            // negative ranks pass through unchanged.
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
                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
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
                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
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
                                    switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                        case 1:
                                            // shardID is the last profile field. After it, or as
                                            // soon as the source runs out, the profile scope is
                                            // closed.
                                            extras.shardID = GameHelper.readInt(bs);
                                            break;
                                        case 2:
                                            parsed = false;
                                            break readUserInfo;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the profile scope opened at the start of this case. This
                                // line is reached even when trailing profile fields are missing,
                                // because every read above is guarded by available().
                                bs.endNested();
                                parsed = true;
                                break;
                            // Code 2 for the profile field: the decode stops before any scope was
                            // opened, and the two flags are not read.
                            case 2:
                                parsed = false;
                                break;
                            // The profile is absent. Nothing was opened, so decoding moves
                            // straight on to the flags, with extras still holding its default.
                            default:
                                parsed = true;
                                break;
                        }
                    } else {
                        parsed = true;
                    }
                    // The flags are read only when the profile did not abort. Otherwise the
                    // constructor returns with both of them false.
                    if (parsed) {
                        if (bs.available() != 0) {
                            switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
                                case 1:
                                    // complete comes before isActive, the same order every writer
                                    // in this class uses.
                                    this.complete = GameHelper.readBool(bs);
                                    break;
                                // Code 2 returns from the constructor at once, so isActive stays
                                // false even if bytes remain.
                                case 2:
                                    return;
                                default:
                                    break;
                            }
                        }
                        if (bs.available() != 0) {
                            // This switch has no case for 2. Any code other than 1 just leaves
                            // isActive false, since nothing follows it.
                            switch (TagSwitchMap.map[readFieldType(16, bs) - 1]) {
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

    /**
     * The tagged writer puts 16 before each of the four fields, using the same constant the tagged
     * reader passes to readFieldType. The two objects are wrapped in beginNested/endNested pairs,
     * in the order the tagged constructor path reads them.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        out.beginNested();
        // Delegates the inventory body to InventoryData.writeCompact. The endNested right after it
        // must stay paired with this beginNested, or the profile would be written inside the
        // inventory scope.
        this.extra.writeCompact(out);
        out.endNested();
        out.write(16);
        out.beginNested();
        // The profile body goes into its own scope, just as the constructor reads the profile
        // inside a beginNested/endNested pair of its own.
        this.extras.writeCompact(out);
        out.endNested();
        // The flags get no nested scope, only the 16 and the boolean value.
        out.write(16);
        GameHelper.writeBool(out, this.complete);
        out.write(16);
        GameHelper.writeBool(out, this.isActive);
    }

    /**
     * The marker writer calls GameHelper.writeInt(out, 42) before each of the four fields, and
     * both children use writeFull too. parseFields(ByteSource, boolean) checks these markers in
     * the same order and stops at the first one that is missing.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // The marker before the inventory is the one that parseFields skips when readFirst is
        // true.
        GameHelper.writeInt(out, 42);
        this.extra.writeFull(out);
        GameHelper.writeInt(out, 42);
        this.extras.writeFull(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, this.complete);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, this.isActive);
    }

    /**
     * Builds a one-line summary from each field's own toString output. The inventory and profile
     * are printed as extra= and info=, and the last two labels differ from the field names.
     */
    @Override
    public String toString() {
        String extraText = "extra=" + this.extra;
        String infoText = ", info=" + this.extras;
        String moderatorText = ", isModerator=" + this.complete;
        String staffText = ", isExampleCorp=" + this.isActive;
        return "UserSaveData [" + extraText + infoText + moderatorText + staffText + "]";
    }

   /**
    * The tagged decoder for the inventory part only. It replaces extra, fills its fields in a
    * fixed order and returns false the moment any code is 2. True covers three cases: every
    * present field was read, the whole inventory was skipped, or the source was empty.
    */
   private boolean parseFields(ByteSource in) throws IOException {
      // Every field is preceded by a state read: 1 reads the field, 2 aborts the parse.
      if (in.available() != 0) {
         // The value from readFieldType, minus one, indexes FieldStatusSwitch.cases. A result of
         // 0, or one beyond the table, would throw ArrayIndexOutOfBoundsException instead of
         // returning false.
         switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
         case 1:
            // Opens the inventory scope. It is closed only at the very end of this case, after
            // locale. Any return false leaves it open.
            in.beginNested();
            // A fresh InventoryData, so fields missing from the stream keep the InventoryData
            // constructor's values rather than leftovers from an earlier decode.
            this.extra = new InventoryData();
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  // Maps are laid out as one size, then that many keys, then that many values,
                  // paired by position. With size 2 the reads are key0, key1, value0, value1,
                  // which gives countsByName = {key0=value0, key1=value1}.
                  List sizes = new ArrayList<>();
                  this.extra.countsByName = new HashMap<>(0);
                  // sizes, keyLists and valueLists each hold exactly one element here, so every
                  // get(0) in this block refers to that single count or list.
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  // The key loop and the value loop both take their bound from the one stored
                  // size, so the two lists always end up the same length.
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     String key = GameHelper.readString(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  // Duplicate keys collapse in the HashMap. Size 2 with keys a, a and values 1, 5
                  // leaves {a=5}, because put keeps the last value. The map can therefore end up
                  // smaller than the count.
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.countsByName).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // countsById uses the same layout as countsByName, but its keys are longs read
                  // with readLong and its values are ints.
                  this.extra.countsById = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     Long key = GameHelper.readLong((InputStream) in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  // Pairing by index again: with three keys k0..k2 and values v0..v2, entry i is
                  // ki=vi.
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.countsById).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // The long is wrapped in a java.util.Date, so the stream value is taken as
                  // milliseconds since the epoch.
                  this.extra.timestamp = new Date(GameHelper.readLong((InputStream) in));
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // active is a single boolean field with no payload other than the value itself.
                  this.extra.active = GameHelper.readBool(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // text is the first of several optional plain strings in the inventory. Each is
                  // announced by its own code and can be skipped on its own.
                  this.extra.text = GameHelper.readString(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // flagsByName uses the same map layout with Boolean values. All keys are read
                  // before any value.
                  this.extra.flagsByName = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     String key = GameHelper.readString(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Boolean value = GameHelper.readBool(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.flagsByName).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  // A record list gets its own scope, then a count, then one column per attribute.
                  // For 3 entries the type column holds 3 ordinals, then version holds 3 ints, and
                  // so on through step and maxStep.
                  in.beginNested();
                  int count = GameHelper.readSize(in);
                  // The entries are created empty first, so that later columns can fill them in
                  // list order. new ArrayList<>(count) throws IllegalArgumentException if count is
                  // negative.
                  this.extra.entries = new ArrayList<>(count);
                  for (int i = 0; i < count; i++) {
                     TutorialActMessage entry = new TutorialActMessage();
                     this.extra.entries.add(entry);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1:
                        // The type column holds exactly one ordinal per entry. Ordinals outside
                        // TutorialType's range fall back to TutorialType.DEFAULT.
                        for (TutorialActMessage entry : this.extra.entries) {
                           int ordinal = GameHelper.readInt(in);
                           entry.type = ordinal < 0 || ordinal >= TutorialType.getCachedValues().length ? TutorialType.DEFAULT : TutorialType.getCachedValues()[ordinal];
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        // Every column walks the same list in the same order, so element i
                        // receives the i-th value of each column.
                        Iterator<TutorialActMessage> iterator = this.extra.entries.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().version = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        // step and then maxStep are read as separate columns. Both are stored
                        // exactly as received.
                        Iterator<TutorialActMessage> iterator = this.extra.entries.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().step = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator<TutorialActMessage> iterator = this.extra.entries.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().maxStep = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  // Closes the entries scope. A skipped column leaves that attribute at
                  // TutorialActMessage's default value for every entry.
                  in.endNested();
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // counters uses the string-to-int map layout already seen in countsByName.
                  this.extra.counters = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     String key = GameHelper.readString(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.counters).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  int ordinal = GameHelper.readInt(in);
                  // The fallback here is NO_RESPONSE. For example, ordinal 9 against a table of
                  // fewer than ten values yields NO_RESPONSE.
                  this.extra.responseCode = ordinal < 0 || ordinal >= WarResponseStatus.getCachedValues().length ? WarResponseStatus.NO_RESPONSE : WarResponseStatus.getCachedValues()[ordinal];
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // name, token, label and description2 follow as four separate optional strings,
                  // each preceded by its own code.
                  this.extra.name = GameHelper.readString(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  this.extra.token = GameHelper.readString(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  this.extra.label = GameHelper.readString(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  this.extra.description2 = GameHelper.readString(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  // A plain list: a count followed by that many longs. There is no nested scope
                  // because the elements are scalars.
                  int count = GameHelper.readSize(in);
                  this.extra.ids2 = new ArrayList<>(count);
                  for (int i = 0; i < count; i++) {
                     Long id = GameHelper.readLong((InputStream) in);
                     this.extra.ids2.add(id);
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // code is another single optional string.
                  this.extra.code = GameHelper.readString(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // itemsByType is an EnumMap keyed by CharacterType whose values are HeroData
                  // records. The keys come first, and the values are then read as columns inside a
                  // nested scope.
                  this.extra.itemsByType = new EnumMap<>(CharacterType.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     // An out-of-range key becomes CharacterType.DEFAULT. Two such keys collapse
                     // into one EnumMap entry, and the later HeroData wins.
                     CharacterType key = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  // This scope wraps every HeroData column and is closed only after
                  // modePersistentData, just before the map is filled.
                  in.beginNested();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     // One empty HeroData is created per key, in key order, and keys and heroes
                     // are paired by index at the end. With 2 keys, hero 0 goes with key 0 and
                     // hero 1 with key 1.
                     HeroData hero = new HeroData();
                     ((List) valueLists.get(0)).add(hero);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1:
                        for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                           int ordinal = GameHelper.readInt(in);
                           // The type column holds one CharacterType ordinal per hero, with
                           // DEFAULT as the fallback.
                           hero.type = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1:
                        for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                           int ordinal = GameHelper.readInt(in);
                           // The skin column indexes ItemType.getValues(), with ItemType.DEFAULT
                           // as the fallback.
                           hero.skin = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1:
                        for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                           int ordinal = GameHelper.readInt(in);
                           // The rarity column falls back to ItemRarity.DEFAULT for any ordinal
                           // outside the cached array.
                           hero.rarity = ordinal < 0 || ordinal >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ordinal];
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        // level, eXP, stars, isLegendary, isMercenary and heroNum follow, one
                        // column each, read in hero order.
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((HeroData) iterator.next()).level = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((HeroData) iterator.next()).eXP = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((HeroData) iterator.next()).stars = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        // Boolean columns hold exactly one value per hero, read in the same order
                        // as the int columns.
                        while (iterator.hasNext()) {
                           ((HeroData) iterator.next()).isLegendary = GameHelper.readBool(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((HeroData) iterator.next()).isMercenary = GameHelper.readBool(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        // heroNum is the last scalar column before the three per-hero maps.
                        while (iterator.hasNext()) {
                           ((HeroData) iterator.next()).heroNum = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        // skills is a map nested in each HeroData. All sizes come first, then
                        // every hero's keys, then every hero's values. Two heroes with sizes 1 and
                        // 2 read 1, 2, k, k, k, v, v, v.
                        List entrySizes = new ArrayList<>();
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((HeroData) iterator.next()).skills = new EnumMap<>(Rarity.class);
                           // The sizes are read as each skills map is created, one per hero, so
                           // index i of entrySizes belongs to hero i.
                           entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                        }
                        List entryKeyLists = new ArrayList<>();
                        int keyIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryKeyLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(keyIndex);
                           for (int i = 0; i < count; i++) {
                              int ordinal = GameHelper.readInt(in);
                              // Rarity keys fall back to Rarity.NONE, not to a DEFAULT constant.
                              Rarity key = ordinal < 0 || ordinal >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[ordinal];
                              ((List) entryKeyLists.get(keyIndex)).add(key);
                           }
                           keyIndex++;
                        }
                        List entryValueLists = new ArrayList<>();
                        int valueIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryValueLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(valueIndex);
                           for (int i = 0; i < count; i++) {
                              Integer value = GameHelper.readInt(in);
                              ((List) entryValueLists.get(valueIndex)).add(value);
                           }
                           valueIndex++;
                        }
                        // This third pass pairs keys with values inside each hero, by position,
                        // using the shared entryIndex.
                        int entryIndex = 0;
                        for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                           List entryKeys = (List) entryKeyLists.get(entryIndex);
                           List entryValues = (List) entryValueLists.get(entryIndex);
                           int count = (Integer) entrySizes.get(entryIndex);
                           for (int i = 0; i < count; i++) {
                              ((Map) hero.skills).put(entryKeys.get(i), entryValues.get(i));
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
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        // items holds StarLevel keys per hero and EquippedItemDataMessage values.
                        // The only value column read here is type.
                        List entrySizes = new ArrayList<>();
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((HeroData) iterator.next()).items = new EnumMap<>(StarLevel.class);
                           entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                        }
                        List entryKeyLists = new ArrayList<>();
                        int keyIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryKeyLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(keyIndex);
                           for (int i = 0; i < count; i++) {
                              int ordinal = GameHelper.readInt(in);
                              // The StarLevel fallback is ONE, taken from getValues().
                              StarLevel key = ordinal < 0 || ordinal >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[ordinal];
                              ((List) entryKeyLists.get(keyIndex)).add(key);
                           }
                           keyIndex++;
                        }
                        List entryValueLists = new ArrayList<>();
                        // The item values of all heroes share one nested scope, which is closed
                        // after the type column.
                        in.beginNested();
                        int valueIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryValueLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(valueIndex);
                           for (int i = 0; i < count; i++) {
                              // Every item object is created, grouped per hero, before its type
                              // column is read.
                              EquippedItemDataMessage item = new EquippedItemDataMessage();
                              ((List) entryValueLists.get(valueIndex)).add(item);
                           }
                           valueIndex++;
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1: {
                              int listIndex = 0;
                              for (Object element : (List) valueLists.get(0)) {
                                 // The walk goes heroes outer and item lists inner, so the types
                                 // are read hero by hero, in key order.
                                 for (EquippedItemDataMessage item : (List<EquippedItemDataMessage>) entryValueLists.get(listIndex)) {
                                    int ordinal = GameHelper.readInt(in);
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
                        in.endNested();
                        // The per-hero maps are filled only after the scope closes. Keys and items
                        // pair by index within each hero.
                        int entryIndex = 0;
                        for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                           List entryKeys = (List) entryKeyLists.get(entryIndex);
                           List entryValues = (List) entryValueLists.get(entryIndex);
                           int count = (Integer) entrySizes.get(entryIndex);
                           for (int i = 0; i < count; i++) {
                              ((Map) hero.items).put(entryKeys.get(i), entryValues.get(i));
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
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        // modePersistentData holds BattleMode keys per hero and Badge values read
                        // as columns. Each Badge also carries its own EffectType-to-string map, a
                        // third level of nesting.
                        List entrySizes = new ArrayList<>();
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((HeroData) iterator.next()).modePersistentData = new EnumMap<>(BattleMode.class);
                           entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                        }
                        List entryKeyLists = new ArrayList<>();
                        int keyIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryKeyLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(keyIndex);
                           for (int i = 0; i < count; i++) {
                              int ordinal = GameHelper.readInt(in);
                              // BattleMode keys fall back to BattleMode.DEFAULT.
                              BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT
                                    : BattleMode.getCachedValues()[ordinal];
                              ((List) entryKeyLists.get(keyIndex)).add(key);
                           }
                           keyIndex++;
                        }
                        List entryValueLists = new ArrayList<>();
                        in.beginNested();
                        int valueIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryValueLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(valueIndex);
                           for (int i = 0; i < count; i++) {
                              // A Badge is created for every key of every hero before any Badge
                              // column is read.
                              Badge stats = new Badge();
                              ((List) entryValueLists.get(valueIndex)).add(stats);
                           }
                           valueIndex++;
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           // health and then energy are read as one int per Badge, walking heroes
                           // in order and each hero's Badges in key order.
                           case 1: {
                              int listIndex = 0;
                              for (Object element : (List) valueLists.get(0)) {
                                 Iterator statsIterator = ((List) entryValueLists.get(listIndex)).iterator();
                                 while (statsIterator.hasNext()) {
                                    ((Badge) statsIterator.next()).health = GameHelper.readInt(in);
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
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1: {
                              int listIndex = 0;
                              for (Object element : (List) valueLists.get(0)) {
                                 Iterator statsIterator = ((List) entryValueLists.get(listIndex)).iterator();
                                 while (statsIterator.hasNext()) {
                                    ((Badge) statsIterator.next()).energy = GameHelper.readInt(in);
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
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1: {
                              // Badge extras: the sizes for every Badge across all heroes come
                              // first, then all keys, then all values. With heroes holding 1 and 2
                              // Badges, labelSizes has 3 entries, indexed 0 to 2 in that walk
                              // order.
                              List labelSizes = new ArrayList<>();
                              int listIndex = 0;
                              for (Object element : (List) valueLists.get(0)) {
                                 Iterator statsIterator = ((List) entryValueLists.get(listIndex)).iterator();
                                 while (statsIterator.hasNext()) {
                                    ((Badge) statsIterator.next()).extras = new EnumMap<>(EffectType.class);
                                    labelSizes.add(Integer.valueOf(GameHelper.readSize(in)));
                                 }
                                 listIndex++;
                              }
                              List labelKeyLists = new ArrayList<>();
                              // keyListIndex counts Badges across all heroes, while keyOuterIndex
                              // counts heroes. Both have to advance in step with the walk that
                              // read the sizes.
                              int keyListIndex = 0;
                              int keyOuterIndex = 0;
                              for (Object element : (List) valueLists.get(0)) {
                                 for (Object stats : (List) entryValueLists.get(keyOuterIndex)) {
                                    labelKeyLists.add(new ArrayList());
                                    int count = (Integer) labelSizes.get(keyListIndex);
                                    for (int i = 0; i < count; i++) {
                                       int ordinal = GameHelper.readInt(in);
                                       EffectType key = ordinal < 0 || ordinal >= EffectType.getCachedValues().length
                                             ? EffectType.DEFAULT : EffectType.getCachedValues()[ordinal];
                                       ((List) labelKeyLists.get(keyListIndex)).add(key);
                                    }
                                    keyListIndex++;
                                 }
                                 keyOuterIndex++;
                              }
                              List labelValueLists = new ArrayList<>();
                              // The values repeat the same two-index walk, so each string list
                              // lines up with its key list.
                              int valueListIndex = 0;
                              int valueOuterIndex = 0;
                              for (Object element : (List) valueLists.get(0)) {
                                 for (Object stats : (List) entryValueLists.get(valueOuterIndex)) {
                                    labelValueLists.add(new ArrayList());
                                    int count = (Integer) labelSizes.get(valueListIndex);
                                    for (int i = 0; i < count; i++) {
                                       String value = GameHelper.readString(in);
                                       ((List) labelValueLists.get(valueListIndex)).add(value);
                                    }
                                    valueListIndex++;
                                 }
                                 valueOuterIndex++;
                              }
                              // labelIndex carries over from one hero to the next. After a hero
                              // with 1 Badge, the next hero starts at index 1, not 0.
                              int labelIndex = 0;
                              int outerIndex = 0;
                              for (Object element : (List) valueLists.get(0)) {
                                 Iterator statsIterator = ((List) entryValueLists.get(outerIndex)).iterator();
                                 int current = labelIndex;
                                 while (statsIterator.hasNext()) {
                                    Badge stats = (Badge) statsIterator.next();
                                    List labelKeys = (List) labelKeyLists.get(current);
                                    List labelValues = (List) labelValueLists.get(current);
                                    int count = (Integer) labelSizes.get(current);
                                    for (int i = 0; i < count; i++) {
                                       ((Map) stats.extras).put(labelKeys.get(i), labelValues.get(i));
                                    }
                                    current++;
                                 }
                                 labelIndex = current;
                                 outerIndex++;
                              }
                              break;
                           }
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        // Closes the Badge value scope before the per-hero modePersistentData maps
                        // are filled.
                        in.endNested();
                        int entryIndex = 0;
                        for (HeroData hero : (List<HeroData>) valueLists.get(0)) {
                           List entryKeys = (List) entryKeyLists.get(entryIndex);
                           List entryValues = (List) entryValueLists.get(entryIndex);
                           int count = (Integer) entrySizes.get(entryIndex);
                           for (int i = 0; i < count; i++) {
                              ((Map) hero.modePersistentData).put(entryKeys.get(i), entryValues.get(i));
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
                  // Closes the HeroData scope opened after the keys. Only now is itemsByType
                  // filled, pairing key i with hero i.
                  in.endNested();
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.itemsByType).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // countsByKind has ItemType keys with DEFAULT as the fallback and int values.
                  // There is no nested scope because the values are scalars.
                  this.extra.countsByKind = new EnumMap<>(ItemType.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     ItemType key = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.countsByKind).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // details has BattleType keys, and its LineupMessage values are read as two list
                  // columns inside one scope.
                  this.extra.details = new EnumMap<>(BattleType.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     BattleType key = ordinal < 0 || ordinal >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  in.beginNested();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     LineupMessage lineup = new LineupMessage();
                     ((List) valueLists.get(0)).add(lineup);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1:
                        for (LineupMessage lineup : (List<LineupMessage>) valueLists.get(0)) {
                           // Each lineup's heroes list has its own count. For two lineups with
                           // counts 2 and 0, the reads are 2, two ordinals, then 0.
                           int count = GameHelper.readSize(in);
                           lineup.heroes = new ArrayList<>(count);
                           for (int i = 0; i < count; i++) {
                              int ordinal = GameHelper.readInt(in);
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
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1:
                        for (LineupMessage lineup : (List<LineupMessage>) valueLists.get(0)) {
                           int count = GameHelper.readSize(in);
                           // The mercenaries column has the same layout per lineup: a count, then
                           // that many CharacterType ordinals.
                           lineup.mercenaries = new ArrayList<>(count);
                           for (int i = 0; i < count; i++) {
                              int ordinal = GameHelper.readInt(in);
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
                  // Closes the lineup scope before details is filled by index.
                  in.endNested();
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.details).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // quantities has ResourceType keys taken through getValues(), with DEFAULT as
                  // the fallback, and int values.
                  this.extra.quantities = new EnumMap<>(ResourceType.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     ResourceType key = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.quantities).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // counterLongsByKind has the same key decoding as quantities, but its values are
                  // longs.
                  this.extra.counterLongsByKind = new EnumMap<>(ResourceType.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     ResourceType key = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Long value = GameHelper.readLong((InputStream) in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.counterLongsByKind).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // counters2, and countsByName2 after it, repeat the string-to-int map layout.
                  this.extra.counters2 = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     String key = GameHelper.readString(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.counters2).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  this.extra.countsByName2 = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     String key = GameHelper.readString(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.countsByName2).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // badges here is a string-to-int map. It holds ints, not Badge records.
                  this.extra.badges = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     String key = GameHelper.readString(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.badges).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // cooldowns has AttackType keys with DEFAULT as the fallback and long values.
                  this.extra.cooldowns = new EnumMap<>(AttackType.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     AttackType key = ordinal < 0 || ordinal >= AttackType.getCachedValues().length ? AttackType.DEFAULT : AttackType.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Long value = GameHelper.readLong((InputStream) in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.cooldowns).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // slotsByKind has MerchantType keys and MerchantData values. Each merchant holds
                  // an inventory of MerchantItemData, and each item holds a RewardDrop, so up to
                  // three scopes are open at once.
                  this.extra.slotsByKind = new EnumMap<>(MerchantType.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     MerchantType key = ordinal < 0 || ordinal >= MerchantType.getValues().length ? MerchantType.DEFAULT : MerchantType.getValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  in.beginNested();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     MerchantData merchant = new MerchantData();
                     ((List) valueLists.get(0)).add(merchant);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        // The nextAutoRefresh column holds one long per merchant, in key order.
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((MerchantData) iterator.next()).nextAutoRefresh = GameHelper.readLong((InputStream) in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1:
                        // The inventory scope reads every merchant's count first and creates the
                        // items, then reads item columns across every merchant.
                        in.beginNested();
                        for (MerchantData merchant : (List<MerchantData>) valueLists.get(0)) {
                           // For example, merchants with 2 and 1 items read counts 2 and 1. After
                           // that, each item column holds 3 values, read merchant by merchant.
                           int count = GameHelper.readSize(in);
                           merchant.inventory = new ArrayList<>(count);
                           for (int i = 0; i < count; i++) {
                              MerchantItemData item = new MerchantItemData();
                              merchant.inventory.add(item);
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1: {
                              Iterator iterator = ((List) valueLists.get(0)).iterator();
                              while (iterator.hasNext()) {
                                 for (MerchantItemData item : ((MerchantData) iterator.next()).inventory) {
                                    int ordinal = GameHelper.readInt(in);
                                    // oldItem is decoded as an ItemRarity ordinal, with DEFAULT as
                                    // the fallback.
                                    item.oldItem = ordinal < 0 || ordinal >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT
                                          : ItemRarity.getCachedValues()[ordinal];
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
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1:
                              for (MerchantData merchant : (List<MerchantData>) valueLists.get(0)) {
                                 Iterator<MerchantItemData> iterator = merchant.inventory.iterator();
                                 while (iterator.hasNext()) {
                                    // oldQuantity, cost and purchased are read as one value per
                                    // item across all merchants.
                                    iterator.next().oldQuantity = GameHelper.readInt(in);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1: {
                              Iterator iterator = ((List) valueLists.get(0)).iterator();
                              while (iterator.hasNext()) {
                                 for (MerchantItemData item : ((MerchantData) iterator.next()).inventory) {
                                    int ordinal = GameHelper.readInt(in);
                                    // currency is decoded as a ResourceType ordinal, with DEFAULT
                                    // as the fallback.
                                    item.currency = ordinal < 0 || ordinal >= ResourceType.getValues().length ? ResourceType.DEFAULT
                                          : ResourceType.getValues()[ordinal];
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
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1:
                              for (MerchantData merchant : (List<MerchantData>) valueLists.get(0)) {
                                 Iterator<MerchantItemData> iterator = merchant.inventory.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().cost = GameHelper.readInt(in);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1:
                              for (MerchantData merchant : (List<MerchantData>) valueLists.get(0)) {
                                 Iterator<MerchantItemData> iterator = merchant.inventory.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().purchased = GameHelper.readBool(in);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1:
                              // The RewardDrop scope gives every item a new RewardDrop before its
                              // itemType, resourceType, quantity and wasHeroDrop columns are read.
                              in.beginNested();
                              for (MerchantData merchant : (List<MerchantData>) valueLists.get(0)) {
                                 Iterator<MerchantItemData> iterator = merchant.inventory.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().item = new RewardDrop();
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1: {
                                    Iterator iterator = ((List) valueLists.get(0)).iterator();
                                    while (iterator.hasNext()) {
                                       for (MerchantItemData item : ((MerchantData) iterator.next()).inventory) {
                                          int ordinal = GameHelper.readInt(in);
                                          item.item.itemType = ordinal < 0 || ordinal >= ItemType.getValues().length
                                                ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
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
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1: {
                                    Iterator iterator = ((List) valueLists.get(0)).iterator();
                                    while (iterator.hasNext()) {
                                       for (MerchantItemData item : ((MerchantData) iterator.next()).inventory) {
                                          int ordinal = GameHelper.readInt(in);
                                          item.item.resourceType = ordinal < 0 || ordinal >= ResourceType.getValues().length
                                                ? ResourceType.DEFAULT : ResourceType.getValues()[ordinal];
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
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1:
                                    for (MerchantData merchant : (List<MerchantData>) valueLists.get(0)) {
                                       Iterator<MerchantItemData> iterator = merchant.inventory.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().item.quantity = GameHelper.readInt(in);
                                       }
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1:
                                    for (MerchantData merchant : (List<MerchantData>) valueLists.get(0)) {
                                       Iterator<MerchantItemData> iterator = merchant.inventory.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().item.wasHeroDrop = GameHelper.readBool(in);
                                       }
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              // Closes the RewardDrop scope. The endNested that follows the item
                              // columns closes the inventory scope.
                              in.endNested();
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        in.endNested();
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((MerchantData) iterator.next()).staminaMemory = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((MerchantData) iterator.next()).expiration = GameHelper.readLong((InputStream) in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((MerchantData) iterator.next()).cooldownEnd = GameHelper.readLong((InputStream) in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((MerchantData) iterator.next()).permUnlocked = GameHelper.readBool(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  // Closes the merchant scope. slotsByKind is then filled by index.
                  in.endNested();
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.slotsByKind).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  // records is a CampaignLevelStatus list in its own scope, with seven columns:
                  // chapter, level, stars, totalWins, winsAtCurrentStars, lastWinTime and
                  // campaignType.
                  in.beginNested();
                  int count = GameHelper.readSize(in);
                  this.extra.records = new ArrayList<>(count);
                  for (int i = 0; i < count; i++) {
                     CampaignLevelStatus record = new CampaignLevelStatus();
                     this.extra.records.add(record);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator<CampaignLevelStatus> iterator = this.extra.records.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().chapter = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator<CampaignLevelStatus> iterator = this.extra.records.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().level = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator<CampaignLevelStatus> iterator = this.extra.records.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().stars = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator<CampaignLevelStatus> iterator = this.extra.records.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().totalWins = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator<CampaignLevelStatus> iterator = this.extra.records.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().winsAtCurrentStars = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator<CampaignLevelStatus> iterator = this.extra.records.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().lastWinTime = GameHelper.readLong((InputStream) in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1:
                        for (CampaignLevelStatus record : this.extra.records) {
                           int ordinal = GameHelper.readInt(in);
                           // campaignType is decoded from BattleMode ordinals, with DEFAULT as the
                           // fallback.
                           record.campaignType = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  in.endNested();
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // count is a single int, stored as read.
                  this.extra.count = GameHelper.readInt(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // entriesById has long keys and GlobalMailMessagePerUserData1Message values,
                  // with two boolean columns: opened and then attachmentsClaimed.
                  this.extra.entriesById = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     Long key = GameHelper.readLong((InputStream) in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  in.beginNested();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     GlobalMailMessagePerUserData1Message setting = new GlobalMailMessagePerUserData1Message();
                     ((List) valueLists.get(0)).add(setting);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((GlobalMailMessagePerUserData1Message) iterator.next()).opened = GameHelper.readBool(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((GlobalMailMessagePerUserData1Message) iterator.next()).attachmentsClaimed = GameHelper.readBool(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  in.endNested();
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.entriesById).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // intsByInt maps int to int with the usual size, keys, values layout.
                  this.extra.intsByInt = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     Integer key = GameHelper.readInt(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.intsByInt).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // longsByInt has int keys and long values.
                  this.extra.longsByInt = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     Integer key = GameHelper.readInt(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Long value = GameHelper.readLong((InputStream) in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.longsByInt).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // heroStoneCounts has CharacterType keys with DEFAULT as the fallback and int
                  // values.
                  this.extra.heroStoneCounts = new EnumMap<>(CharacterType.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     CharacterType key = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.heroStoneCounts).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // durationsByKind has DurationKind keys and long values.
                  this.extra.durationsByKind = new EnumMap<>(DurationKind.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     DurationKind key = ordinal < 0 || ordinal >= DurationKind.getCachedValues().length ? DurationKind.DEFAULT : DurationKind.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Long value = GameHelper.readLong((InputStream) in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.durationsByKind).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // level is a single int.
                  this.extra.level = GameHelper.readInt(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  int count = GameHelper.readSize(in);
                  // pendingIds is a long list: a count, then the ids.
                  this.extra.pendingIds = new ArrayList<>(count);
                  for (int i = 0; i < count; i++) {
                     Long id = GameHelper.readLong((InputStream) in);
                     this.extra.pendingIds.add(id);
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // aBGroups is a string-to-int map.
                  this.extra.aBGroups = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     String key = GameHelper.readString(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.aBGroups).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // claimStatesById has int keys, and here the ordinal fallback applies to the
                  // values. An unknown ordinal yields UNCLAIMABLE_TODAY.
                  this.extra.claimStatesById = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     Integer key = GameHelper.readInt(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     PlayerRewardClaimState value = ordinal < 0 || ordinal >= PlayerRewardClaimState.getValues().length ? PlayerRewardClaimState.UNCLAIMABLE_TODAY : PlayerRewardClaimState.getValues()[ordinal];
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.claimStatesById).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  int count = GameHelper.readSize(in);
                  // codes is a list of ints.
                  this.extra.codes = new ArrayList<>(count);
                  for (int i = 0; i < count; i++) {
                     Integer id = GameHelper.readInt(in);
                     this.extra.codes.add(id);
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // sequence is a single long.
                  this.extra.sequence = GameHelper.readLong((InputStream) in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  int count = GameHelper.readSize(in);
                  // stringList is a list of strings.
                  this.extra.stringList = new ArrayList<>(count);
                  for (int i = 0; i < count; i++) {
                     String value = GameHelper.readString(in);
                     this.extra.stringList.add(value);
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // intCounts is an int-to-int map.
                  this.extra.intCounts = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     Integer key = GameHelper.readInt(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.intCounts).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  int count = GameHelper.readSize(in);
                  // extraIds is a long list with the same layout as pendingIds.
                  this.extra.extraIds = new ArrayList<>(count);
                  for (int i = 0; i < count; i++) {
                     Long id = GameHelper.readLong((InputStream) in);
                     this.extra.extraIds.add(id);
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // floatsByRarity is keyed by ItemType, and its values are floats read with
                  // readFloat.
                  this.extra.floatsByRarity = new EnumMap<>(ItemType.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     ItemType key = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Float value = GameHelper.readFloat(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.floatsByRarity).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // boolsByKind has NavigationTarget keys and boolean values.
                  this.extra.boolsByKind = new EnumMap<>(NavigationTarget.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     NavigationTarget key = ordinal < 0 || ordinal >= NavigationTarget.getValues().length ? NavigationTarget.DEFAULT : NavigationTarget.getValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Boolean value = GameHelper.readBool(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.boolsByKind).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // flagged is a single boolean.
                  this.extra.flagged = GameHelper.readBool(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  int count = GameHelper.readSize(in);
                  // ids, and labels after it, are flat lists of longs and strings.
                  this.extra.ids = new ArrayList<>(count);
                  for (int i = 0; i < count; i++) {
                     Long id = GameHelper.readLong((InputStream) in);
                     this.extra.ids.add(id);
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  int count = GameHelper.readSize(in);
                  this.extra.labels = new ArrayList<>(count);
                  for (int i = 0; i < count; i++) {
                     String value = GameHelper.readString(in);
                     this.extra.labels.add(value);
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // completedEvents has long keys and int values.
                  this.extra.completedEvents = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     Long key = GameHelper.readLong((InputStream) in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.completedEvents).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // counterAmounts has LootSource keys and long values.
                  this.extra.counterAmounts = new EnumMap<>(LootSource.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     LootSource key = ordinal < 0 || ordinal >= LootSource.getCachedValues().length ? LootSource.DEFAULT : LootSource.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Long value = GameHelper.readLong((InputStream) in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.counterAmounts).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // intsById2 has long keys and int values.
                  this.extra.intsById2 = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     Long key = GameHelper.readLong((InputStream) in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.intsById2).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // combatAutoSettings has BattleType keys and int values.
                  this.extra.combatAutoSettings = new EnumMap<>(BattleType.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     BattleType key = ordinal < 0 || ordinal >= BattleType.getCachedValues().length ? BattleType.DEFAULT : BattleType.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.combatAutoSettings).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // intsByName2 is a string-to-int map.
                  this.extra.intsByName2 = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     String key = GameHelper.readString(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Integer value = GameHelper.readInt(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.intsByName2).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // Delegates to readRankData, which fills extra.avatar. Its false result is
                  // passed up as this method's false.
                  if (!readRankData(in)) {
                     return false;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // title is a single string.
                  this.extra.title = GameHelper.readString(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  int count = GameHelper.readSize(in);
                  // categoryList is a list of ItemType ordinals, with DEFAULT as the fallback for
                  // each one.
                  this.extra.categoryList = new ArrayList<>(count);
                  for (int i = 0; i < count; i++) {
                     int ordinal = GameHelper.readInt(in);
                     ItemType itemType = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                     this.extra.categoryList.add(itemType);
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // Delegates to readStatsData, which fills extra.battleArenaPromotionInfo.
                  if (!readStatsData(in)) {
                     return false;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // updatedAt is a single long.
                  this.extra.updatedAt = GameHelper.readLong((InputStream) in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // battleCounts has BattleMode keys and BattleCountsData values, with
                  // totalBattles and battlesWon read as ints and kills as a long.
                  this.extra.battleCounts = new EnumMap<>(BattleMode.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  in.beginNested();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     BattleCountsData record = new BattleCountsData();
                     ((List) valueLists.get(0)).add(record);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((BattleCountsData) iterator.next()).totalBattles = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((BattleCountsData) iterator.next()).battlesWon = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((BattleCountsData) iterator.next()).kills = GameHelper.readLong((InputStream) in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  in.endNested();
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.battleCounts).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // adaptiveDifficulties has BattleMode keys. Its values get a level column and
                  // then a previousResults list column.
                  this.extra.adaptiveDifficulties = new EnumMap<>(BattleMode.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  in.beginNested();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     AdaptiveDifficultyContainer modeList = new AdaptiveDifficultyContainer();
                     ((List) valueLists.get(0)).add(modeList);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((AdaptiveDifficultyContainer) iterator.next()).level = GameHelper.readInt(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1:
                        for (AdaptiveDifficultyContainer modeList : (List<AdaptiveDifficultyContainer>) valueLists.get(0)) {
                           // Each container's previousResults list has its own count, followed by
                           // that many ints.
                           int count = GameHelper.readSize(in);
                           modeList.previousResults = new ArrayList<>(count);
                           for (int i = 0; i < count; i++) {
                              Integer value = GameHelper.readInt(in);
                              modeList.previousResults.add(value);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  in.endNested();
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.adaptiveDifficulties).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // effectsByKind has BadgeKind keys and TimeReliableMemoryData values, read as
                  // memoryValue (float) and then lastUpdated (long).
                  this.extra.effectsByKind = new EnumMap<>(BadgeKind.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     BadgeKind key = ordinal < 0 || ordinal >= BadgeKind.getCachedValues().length ? BadgeKind.DEFAULT : BadgeKind.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  in.beginNested();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     TimeReliableMemoryData boost = new TimeReliableMemoryData();
                     ((List) valueLists.get(0)).add(boost);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((TimeReliableMemoryData) iterator.next()).memoryValue = GameHelper.readFloat(in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((TimeReliableMemoryData) iterator.next()).lastUpdated = GameHelper.readLong((InputStream) in);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  in.endNested();
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.effectsByKind).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // description is a single string.
                  this.extra.description = GameHelper.readString(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // entriesByKind is the deepest structure: BattleMode keys, MercenaryContainer
                  // values, slots of MercenaryHeroData, and a HeroData inside each slot.
                  this.extra.entriesByKind = new EnumMap<>(BattleMode.class);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     int ordinal = GameHelper.readInt(in);
                     BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  in.beginNested();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     MercenaryContainer group = new MercenaryContainer();
                     ((List) valueLists.get(0)).add(group);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1:
                        // The slot scope reads every container's count and creates its slots, then
                        // reads the slot columns across all containers.
                        in.beginNested();
                        for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                           int count = GameHelper.readSize(in);
                           group.mercenaries = new ArrayList<>(count);
                           for (int i = 0; i < count; i++) {
                              MercenaryHeroData slot = new MercenaryHeroData();
                              group.mercenaries.add(slot);
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1:
                              // The HeroData scope gives every slot a new HeroData, then reads the
                              // hero columns across all containers' slots.
                              in.beginNested();
                              for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                 Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().heroData = new HeroData();
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1: {
                                    Iterator iterator = ((List) valueLists.get(0)).iterator();
                                    while (iterator.hasNext()) {
                                       for (MercenaryHeroData slot : ((MercenaryContainer) iterator.next()).mercenaries) {
                                          int ordinal = GameHelper.readInt(in);
                                          // The slot hero columns repeat the itemsByType hero
                                          // columns, walking containers outer and slots inner.
                                          slot.heroData.type = ordinal < 0 || ordinal >= CharacterType.getCachedValues().length
                                                ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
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
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1: {
                                    Iterator iterator = ((List) valueLists.get(0)).iterator();
                                    while (iterator.hasNext()) {
                                       for (MercenaryHeroData slot : ((MercenaryContainer) iterator.next()).mercenaries) {
                                          int ordinal = GameHelper.readInt(in);
                                          slot.heroData.skin = ordinal < 0 || ordinal >= ItemType.getValues().length
                                                ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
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
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1: {
                                    Iterator iterator = ((List) valueLists.get(0)).iterator();
                                    while (iterator.hasNext()) {
                                       for (MercenaryHeroData slot : ((MercenaryContainer) iterator.next()).mercenaries) {
                                          int ordinal = GameHelper.readInt(in);
                                          slot.heroData.rarity = ordinal < 0 || ordinal >= ItemRarity.getCachedValues().length
                                                ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ordinal];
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
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1:
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().heroData.level = GameHelper.readInt(in);
                                       }
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1:
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().heroData.eXP = GameHelper.readInt(in);
                                       }
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1:
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().heroData.stars = GameHelper.readInt(in);
                                       }
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1:
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().heroData.isLegendary = GameHelper.readBool(in);
                                       }
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1:
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().heroData.isMercenary = GameHelper.readBool(in);
                                       }
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1:
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().heroData.heroNum = GameHelper.readInt(in);
                                       }
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1: {
                                    // skills per slot hero: the sizes for every slot across all
                                    // containers come first, then the keys, then the values.
                                    // entrySizes is indexed by slot position in that walk.
                                    List entrySizes = new ArrayList<>();
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().heroData.skills = new EnumMap<>(Rarity.class);
                                          entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                                       }
                                    }
                                    List entryKeyLists = new ArrayList<>();
                                    int keyIndex = 0;
                                    Iterator iterator = ((List) valueLists.get(0)).iterator();
                                    while (iterator.hasNext()) {
                                       for (Object element : ((MercenaryContainer) iterator.next()).mercenaries) {
                                          entryKeyLists.add(new ArrayList());
                                          int count = (Integer) entrySizes.get(keyIndex);
                                          for (int i = 0; i < count; i++) {
                                             int ordinal = GameHelper.readInt(in);
                                             Rarity key = ordinal < 0 || ordinal >= Rarity.getCachedValues().length ? Rarity.NONE
                                                   : Rarity.getCachedValues()[ordinal];
                                             ((List) entryKeyLists.get(keyIndex)).add(key);
                                          }
                                          keyIndex++;
                                       }
                                    }
                                    List entryValueLists = new ArrayList<>();
                                    int valueIndex = 0;
                                    Iterator valueIterator = ((List) valueLists.get(0)).iterator();
                                    while (valueIterator.hasNext()) {
                                       for (Object element : ((MercenaryContainer) valueIterator.next()).mercenaries) {
                                          entryValueLists.add(new ArrayList());
                                          int count = (Integer) entrySizes.get(valueIndex);
                                          for (int i = 0; i < count; i++) {
                                             Integer value = GameHelper.readInt(in);
                                             ((List) entryValueLists.get(valueIndex)).add(value);
                                          }
                                          valueIndex++;
                                       }
                                    }
                                    // entryIndex carries over between containers, so the first
                                    // slot of the second container uses the index right after the
                                    // last slot of the first container.
                                    int entryIndex = 0;
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> slotIterator = group.mercenaries.iterator();
                                       int current = entryIndex;
                                       while (slotIterator.hasNext()) {
                                          MercenaryHeroData slot = slotIterator.next();
                                          List entryKeys = (List) entryKeyLists.get(current);
                                          List entryValues = (List) entryValueLists.get(current);
                                          int count = (Integer) entrySizes.get(current);
                                          for (int i = 0; i < count; i++) {
                                             ((Map) slot.heroData.skills).put(entryKeys.get(i), entryValues.get(i));
                                          }
                                          current++;
                                       }
                                       entryIndex = current;
                                    }
                                    break;
                                 }
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1: {
                                    List entrySizes = new ArrayList<>();
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().heroData.items = new EnumMap<>(StarLevel.class);
                                          entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                                       }
                                    }
                                    List entryKeyLists = new ArrayList<>();
                                    int keyIndex = 0;
                                    Iterator iterator = ((List) valueLists.get(0)).iterator();
                                    while (iterator.hasNext()) {
                                       for (Object element : ((MercenaryContainer) iterator.next()).mercenaries) {
                                          entryKeyLists.add(new ArrayList());
                                          int count = (Integer) entrySizes.get(keyIndex);
                                          for (int i = 0; i < count; i++) {
                                             int ordinal = GameHelper.readInt(in);
                                             StarLevel key = ordinal < 0 || ordinal >= StarLevel.getValues().length ? StarLevel.ONE
                                                   : StarLevel.getValues()[ordinal];
                                             ((List) entryKeyLists.get(keyIndex)).add(key);
                                          }
                                          keyIndex++;
                                       }
                                    }
                                    List entryValueLists = new ArrayList<>();
                                    // The item value scope is shared by every slot hero and closed
                                    // after the type column.
                                    in.beginNested();
                                    int valueIndex = 0;
                                    Iterator valueIterator = ((List) valueLists.get(0)).iterator();
                                    while (valueIterator.hasNext()) {
                                       for (Object element : ((MercenaryContainer) valueIterator.next()).mercenaries) {
                                          entryValueLists.add(new ArrayList());
                                          int count = (Integer) entrySizes.get(valueIndex);
                                          for (int i = 0; i < count; i++) {
                                             EquippedItemDataMessage item = new EquippedItemDataMessage();
                                             ((List) entryValueLists.get(valueIndex)).add(item);
                                          }
                                          valueIndex++;
                                       }
                                    }
                                    if (in.available() != 0) {
                                       switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                       case 1: {
                                          int listIndex = 0;
                                          Iterator groupIterator = ((List) valueLists.get(0)).iterator();
                                          while (groupIterator.hasNext()) {
                                             for (Object element : ((MercenaryContainer) groupIterator.next()).mercenaries) {
                                                for (EquippedItemDataMessage item : (List<EquippedItemDataMessage>) entryValueLists.get(listIndex)) {
                                                   int ordinal = GameHelper.readInt(in);
                                                   item.type = ordinal < 0 || ordinal >= ItemType.getValues().length ? ItemType.DEFAULT
                                                         : ItemType.getValues()[ordinal];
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
                                    in.endNested();
                                    int entryIndex = 0;
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> slotIterator = group.mercenaries.iterator();
                                       int current = entryIndex;
                                       while (slotIterator.hasNext()) {
                                          MercenaryHeroData slot = slotIterator.next();
                                          List entryKeys = (List) entryKeyLists.get(current);
                                          List entryValues = (List) entryValueLists.get(current);
                                          int count = (Integer) entrySizes.get(current);
                                          for (int i = 0; i < count; i++) {
                                             ((Map) slot.heroData.items).put(entryKeys.get(i), entryValues.get(i));
                                          }
                                          current++;
                                       }
                                       entryIndex = current;
                                    }
                                    break;
                                 }
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              if (in.available() != 0) {
                                 switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                 case 1: {
                                    List entrySizes = new ArrayList<>();
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                       while (iterator.hasNext()) {
                                          iterator.next().heroData.modePersistentData = new EnumMap<>(BattleMode.class);
                                          entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                                       }
                                    }
                                    List entryKeyLists = new ArrayList<>();
                                    int keyIndex = 0;
                                    Iterator iterator = ((List) valueLists.get(0)).iterator();
                                    while (iterator.hasNext()) {
                                       for (Object element : ((MercenaryContainer) iterator.next()).mercenaries) {
                                          entryKeyLists.add(new ArrayList());
                                          int count = (Integer) entrySizes.get(keyIndex);
                                          for (int i = 0; i < count; i++) {
                                             int ordinal = GameHelper.readInt(in);
                                             BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length
                                                   ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                             ((List) entryKeyLists.get(keyIndex)).add(key);
                                          }
                                          keyIndex++;
                                       }
                                    }
                                    List entryValueLists = new ArrayList<>();
                                    in.beginNested();
                                    int valueIndex = 0;
                                    Iterator valueIterator = ((List) valueLists.get(0)).iterator();
                                    while (valueIterator.hasNext()) {
                                       for (Object element : ((MercenaryContainer) valueIterator.next()).mercenaries) {
                                          entryValueLists.add(new ArrayList());
                                          int count = (Integer) entrySizes.get(valueIndex);
                                          for (int i = 0; i < count; i++) {
                                             Badge stats = new Badge();
                                             ((List) entryValueLists.get(valueIndex)).add(stats);
                                          }
                                          valueIndex++;
                                       }
                                    }
                                    if (in.available() != 0) {
                                       switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                       case 1: {
                                          int listIndex = 0;
                                          Iterator groupIterator = ((List) valueLists.get(0)).iterator();
                                          while (groupIterator.hasNext()) {
                                             for (Object element : ((MercenaryContainer) groupIterator.next()).mercenaries) {
                                                Iterator statsIterator = ((List) entryValueLists.get(listIndex)).iterator();
                                                while (statsIterator.hasNext()) {
                                                   ((Badge) statsIterator.next()).health = GameHelper.readInt(in);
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
                                    if (in.available() != 0) {
                                       switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                       case 1: {
                                          int listIndex = 0;
                                          Iterator groupIterator = ((List) valueLists.get(0)).iterator();
                                          while (groupIterator.hasNext()) {
                                             for (Object element : ((MercenaryContainer) groupIterator.next()).mercenaries) {
                                                Iterator statsIterator = ((List) entryValueLists.get(listIndex)).iterator();
                                                while (statsIterator.hasNext()) {
                                                   ((Badge) statsIterator.next()).energy = GameHelper.readInt(in);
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
                                    if (in.available() != 0) {
                                       switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                                       case 1: {
                                          // labelSizes holds one size per Badge across all slots
                                          // of all containers, in walk order.
                                          List labelSizes = new ArrayList<>();
                                          int listIndex = 0;
                                          Iterator groupIterator = ((List) valueLists.get(0)).iterator();
                                          while (groupIterator.hasNext()) {
                                             for (Object element : ((MercenaryContainer) groupIterator.next()).mercenaries) {
                                                Iterator statsIterator = ((List) entryValueLists.get(listIndex)).iterator();
                                                while (statsIterator.hasNext()) {
                                                   ((Badge) statsIterator.next()).extras = new EnumMap<>(EffectType.class);
                                                   labelSizes.add(Integer.valueOf(GameHelper.readSize(in)));
                                                }
                                                listIndex++;
                                             }
                                          }
                                          List labelKeyLists = new ArrayList<>();
                                          int keyListIndex = 0;
                                          int keyOuterIndex = 0;
                                          Iterator keyGroupIterator = ((List) valueLists.get(0)).iterator();
                                          while (keyGroupIterator.hasNext()) {
                                             for (Object element : ((MercenaryContainer) keyGroupIterator.next()).mercenaries) {
                                                for (Object stats : (List) entryValueLists.get(keyOuterIndex)) {
                                                   labelKeyLists.add(new ArrayList());
                                                   int count = (Integer) labelSizes.get(keyListIndex);
                                                   for (int i = 0; i < count; i++) {
                                                      int ordinal = GameHelper.readInt(in);
                                                      EffectType key = ordinal < 0 || ordinal >= EffectType.getCachedValues().length
                                                            ? EffectType.DEFAULT : EffectType.getCachedValues()[ordinal];
                                                      ((List) labelKeyLists.get(keyListIndex)).add(key);
                                                   }
                                                   keyListIndex++;
                                                }
                                                keyOuterIndex++;
                                             }
                                          }
                                          List labelValueLists = new ArrayList<>();
                                          int valueListIndex = 0;
                                          int valueOuterIndex = 0;
                                          Iterator valueGroupIterator = ((List) valueLists.get(0)).iterator();
                                          while (valueGroupIterator.hasNext()) {
                                             for (Object element : ((MercenaryContainer) valueGroupIterator.next()).mercenaries) {
                                                for (Object stats : (List) entryValueLists.get(valueOuterIndex)) {
                                                   labelValueLists.add(new ArrayList());
                                                   int count = (Integer) labelSizes.get(valueListIndex);
                                                   for (int i = 0; i < count; i++) {
                                                      String value = GameHelper.readString(in);
                                                      ((List) labelValueLists.get(valueListIndex)).add(value);
                                                   }
                                                   valueListIndex++;
                                                }
                                                valueOuterIndex++;
                                             }
                                          }
                                          // current indexes a slot's Badge list, and labelCurrent
                                          // indexes a Badge's label list. Both carry over across
                                          // containers and slots.
                                          int labelIndex = 0;
                                          int outerIndex = 0;
                                          for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                             Iterator<MercenaryHeroData> slotIterator = group.mercenaries.iterator();
                                             int current = outerIndex;
                                             while (slotIterator.hasNext()) {
                                                slotIterator.next();
                                                Iterator statsIterator = ((List) entryValueLists.get(current)).iterator();
                                                int labelCurrent = labelIndex;
                                                while (statsIterator.hasNext()) {
                                                   Badge stats = (Badge) statsIterator.next();
                                                   List labelKeys = (List) labelKeyLists.get(labelCurrent);
                                                   List labelValues = (List) labelValueLists.get(labelCurrent);
                                                   int count = (Integer) labelSizes.get(labelCurrent);
                                                   for (int i = 0; i < count; i++) {
                                                      ((Map) stats.extras).put(labelKeys.get(i), labelValues.get(i));
                                                   }
                                                   labelCurrent++;
                                                }
                                                current++;
                                                labelIndex = labelCurrent;
                                             }
                                             outerIndex = current;
                                          }
                                          break;
                                       }
                                       case 2:
                                          return false;
                                       default:
                                          break;
                                       }
                                    }
                                    in.endNested();
                                    int entryIndex = 0;
                                    for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                       Iterator<MercenaryHeroData> slotIterator = group.mercenaries.iterator();
                                       int current = entryIndex;
                                       while (slotIterator.hasNext()) {
                                          MercenaryHeroData slot = slotIterator.next();
                                          List entryKeys = (List) entryKeyLists.get(current);
                                          List entryValues = (List) entryValueLists.get(current);
                                          int count = (Integer) entrySizes.get(current);
                                          for (int i = 0; i < count; i++) {
                                             ((Map) slot.heroData.modePersistentData).put(entryKeys.get(i), entryValues.get(i));
                                          }
                                          current++;
                                       }
                                       entryIndex = current;
                                    }
                                    break;
                                 }
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }
                              // Closes the HeroData scope. ownerID, ownerName, postTime,
                              // hireTimes, costs, garrisonID and garrisonIndex are slot columns
                              // read after it.
                              in.endNested();
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1:
                              for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                 Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().ownerID = GameHelper.readLong((InputStream) in);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1:
                              for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                 Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().ownerName = GameHelper.readString(in);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1:
                              for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                 Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().postTime = GameHelper.readLong((InputStream) in);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1: {
                              // hireTimes holds BattleMode keys with long values for each slot.
                              List entrySizes = new ArrayList<>();
                              for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                 Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().hireTimes = new EnumMap<>(BattleMode.class);
                                    entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                                 }
                              }
                              List entryKeyLists = new ArrayList<>();
                              int keyIndex = 0;
                              Iterator iterator = ((List) valueLists.get(0)).iterator();
                              while (iterator.hasNext()) {
                                 for (Object element : ((MercenaryContainer) iterator.next()).mercenaries) {
                                    entryKeyLists.add(new ArrayList());
                                    int count = (Integer) entrySizes.get(keyIndex);
                                    for (int i = 0; i < count; i++) {
                                       int ordinal = GameHelper.readInt(in);
                                       BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length
                                             ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                       ((List) entryKeyLists.get(keyIndex)).add(key);
                                    }
                                    keyIndex++;
                                 }
                              }
                              List entryValueLists = new ArrayList<>();
                              int valueIndex = 0;
                              Iterator valueIterator = ((List) valueLists.get(0)).iterator();
                              while (valueIterator.hasNext()) {
                                 for (Object element : ((MercenaryContainer) valueIterator.next()).mercenaries) {
                                    entryValueLists.add(new ArrayList());
                                    int count = (Integer) entrySizes.get(valueIndex);
                                    for (int i = 0; i < count; i++) {
                                       Long value = GameHelper.readLong((InputStream) in);
                                       ((List) entryValueLists.get(valueIndex)).add(value);
                                    }
                                    valueIndex++;
                                 }
                              }
                              int entryIndex = 0;
                              for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                 Iterator<MercenaryHeroData> slotIterator = group.mercenaries.iterator();
                                 int current = entryIndex;
                                 while (slotIterator.hasNext()) {
                                    MercenaryHeroData slot = slotIterator.next();
                                    List entryKeys = (List) entryKeyLists.get(current);
                                    List entryValues = (List) entryValueLists.get(current);
                                    int count = (Integer) entrySizes.get(current);
                                    for (int i = 0; i < count; i++) {
                                       ((Map) slot.hireTimes).put(entryKeys.get(i), entryValues.get(i));
                                    }
                                    current++;
                                 }
                                 entryIndex = current;
                              }
                              break;
                           }
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1: {
                              // costs holds BattleMode keys with int values for each slot.
                              List entrySizes = new ArrayList<>();
                              for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                 Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().costs = new EnumMap<>(BattleMode.class);
                                    entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                                 }
                              }
                              List entryKeyLists = new ArrayList<>();
                              int keyIndex = 0;
                              Iterator iterator = ((List) valueLists.get(0)).iterator();
                              while (iterator.hasNext()) {
                                 for (Object element : ((MercenaryContainer) iterator.next()).mercenaries) {
                                    entryKeyLists.add(new ArrayList());
                                    int count = (Integer) entrySizes.get(keyIndex);
                                    for (int i = 0; i < count; i++) {
                                       int ordinal = GameHelper.readInt(in);
                                       BattleMode key = ordinal < 0 || ordinal >= BattleMode.getCachedValues().length
                                             ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal];
                                       ((List) entryKeyLists.get(keyIndex)).add(key);
                                    }
                                    keyIndex++;
                                 }
                              }
                              List entryValueLists = new ArrayList<>();
                              int valueIndex = 0;
                              Iterator valueIterator = ((List) valueLists.get(0)).iterator();
                              while (valueIterator.hasNext()) {
                                 for (Object element : ((MercenaryContainer) valueIterator.next()).mercenaries) {
                                    entryValueLists.add(new ArrayList());
                                    int count = (Integer) entrySizes.get(valueIndex);
                                    for (int i = 0; i < count; i++) {
                                       Integer value = GameHelper.readInt(in);
                                       ((List) entryValueLists.get(valueIndex)).add(value);
                                    }
                                    valueIndex++;
                                 }
                              }
                              int entryIndex = 0;
                              for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                 Iterator<MercenaryHeroData> slotIterator = group.mercenaries.iterator();
                                 int current = entryIndex;
                                 while (slotIterator.hasNext()) {
                                    MercenaryHeroData slot = slotIterator.next();
                                    List entryKeys = (List) entryKeyLists.get(current);
                                    List entryValues = (List) entryValueLists.get(current);
                                    int count = (Integer) entrySizes.get(current);
                                    for (int i = 0; i < count; i++) {
                                       ((Map) slot.costs).put(entryKeys.get(i), entryValues.get(i));
                                    }
                                    current++;
                                 }
                                 entryIndex = current;
                              }
                              break;
                           }
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1:
                              for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                 Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().garrisonID = GameHelper.readLong((InputStream) in);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if (in.available() != 0) {
                           switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                           case 1:
                              for (MercenaryContainer group : (List<MercenaryContainer>) valueLists.get(0)) {
                                 Iterator<MercenaryHeroData> iterator = group.mercenaries.iterator();
                                 while (iterator.hasNext()) {
                                    iterator.next().garrisonIndex = GameHelper.readInt(in);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        // Closes the slot scope, then the container scope closes before
                        // entriesByKind is filled.
                        in.endNested();
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  in.endNested();
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.entriesByKind).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // expiresAt is a single long.
                  this.extra.expiresAt = GameHelper.readLong((InputStream) in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            // This map is read with a 32-bit marker and then discarded.
            new HashMap<>(0);
            if (in.available() != 0) {
               // This call passes 32 where every other field in this method passes 16.
               switch (FieldStatusSwitch.cases[readFieldType(32, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  Map discarded = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     Integer key = GameHelper.readInt(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  in.beginNested();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     // The values are AspectJFix objects, each holding four string-to-string maps,
                     // fixes0 to fixes3, read as per-value columns.
                     AspectJFix tables = new AspectJFix();
                     ((List) valueLists.get(0)).add(tables);
                  }
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        // fixes0: the sizes for every table come first, then all keys, then all
                        // values, paired per table.
                        List entrySizes = new ArrayList<>();
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((AspectJFix) iterator.next()).fixes0 = new HashMap<>(0);
                           entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                        }
                        List entryKeyLists = new ArrayList<>();
                        int keyIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryKeyLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(keyIndex);
                           for (int i = 0; i < count; i++) {
                              String key = GameHelper.readString(in);
                              ((List) entryKeyLists.get(keyIndex)).add(key);
                           }
                           keyIndex++;
                        }
                        List entryValueLists = new ArrayList<>();
                        int valueIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryValueLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(valueIndex);
                           for (int i = 0; i < count; i++) {
                              String value = GameHelper.readString(in);
                              ((List) entryValueLists.get(valueIndex)).add(value);
                           }
                           valueIndex++;
                        }
                        int entryIndex = 0;
                        for (AspectJFix tables : (List<AspectJFix>) valueLists.get(0)) {
                           List entryKeys = (List) entryKeyLists.get(entryIndex);
                           List entryValues = (List) entryValueLists.get(entryIndex);
                           int count = (Integer) entrySizes.get(entryIndex);
                           for (int i = 0; i < count; i++) {
                              ((Map) tables.fixes0).put(entryKeys.get(i), entryValues.get(i));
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
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        List entrySizes = new ArrayList<>();
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((AspectJFix) iterator.next()).fixes1 = new HashMap<>(0);
                           entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                        }
                        List entryKeyLists = new ArrayList<>();
                        int keyIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryKeyLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(keyIndex);
                           for (int i = 0; i < count; i++) {
                              String key = GameHelper.readString(in);
                              ((List) entryKeyLists.get(keyIndex)).add(key);
                           }
                           keyIndex++;
                        }
                        List entryValueLists = new ArrayList<>();
                        int valueIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryValueLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(valueIndex);
                           for (int i = 0; i < count; i++) {
                              String value = GameHelper.readString(in);
                              ((List) entryValueLists.get(valueIndex)).add(value);
                           }
                           valueIndex++;
                        }
                        int entryIndex = 0;
                        for (AspectJFix tables : (List<AspectJFix>) valueLists.get(0)) {
                           List entryKeys = (List) entryKeyLists.get(entryIndex);
                           List entryValues = (List) entryValueLists.get(entryIndex);
                           int count = (Integer) entrySizes.get(entryIndex);
                           for (int i = 0; i < count; i++) {
                              ((Map) tables.fixes1).put(entryKeys.get(i), entryValues.get(i));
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
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        List entrySizes = new ArrayList<>();
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((AspectJFix) iterator.next()).fixes2 = new HashMap<>(0);
                           entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                        }
                        List entryKeyLists = new ArrayList<>();
                        int keyIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryKeyLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(keyIndex);
                           for (int i = 0; i < count; i++) {
                              String key = GameHelper.readString(in);
                              ((List) entryKeyLists.get(keyIndex)).add(key);
                           }
                           keyIndex++;
                        }
                        List entryValueLists = new ArrayList<>();
                        int valueIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryValueLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(valueIndex);
                           for (int i = 0; i < count; i++) {
                              String value = GameHelper.readString(in);
                              ((List) entryValueLists.get(valueIndex)).add(value);
                           }
                           valueIndex++;
                        }
                        int entryIndex = 0;
                        for (AspectJFix tables : (List<AspectJFix>) valueLists.get(0)) {
                           List entryKeys = (List) entryKeyLists.get(entryIndex);
                           List entryValues = (List) entryValueLists.get(entryIndex);
                           int count = (Integer) entrySizes.get(entryIndex);
                           for (int i = 0; i < count; i++) {
                              ((Map) tables.fixes2).put(entryKeys.get(i), entryValues.get(i));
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
                  if (in.available() != 0) {
                     switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
                     case 1: {
                        List entrySizes = new ArrayList<>();
                        Iterator iterator = ((List) valueLists.get(0)).iterator();
                        while (iterator.hasNext()) {
                           ((AspectJFix) iterator.next()).fixes3 = new HashMap<>(0);
                           entrySizes.add(Integer.valueOf(GameHelper.readSize(in)));
                        }
                        List entryKeyLists = new ArrayList<>();
                        int keyIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryKeyLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(keyIndex);
                           for (int i = 0; i < count; i++) {
                              String key = GameHelper.readString(in);
                              ((List) entryKeyLists.get(keyIndex)).add(key);
                           }
                           keyIndex++;
                        }
                        List entryValueLists = new ArrayList<>();
                        int valueIndex = 0;
                        for (Object element : (List) valueLists.get(0)) {
                           entryValueLists.add(new ArrayList());
                           int count = (Integer) entrySizes.get(valueIndex);
                           for (int i = 0; i < count; i++) {
                              String value = GameHelper.readString(in);
                              ((List) entryValueLists.get(valueIndex)).add(value);
                           }
                           valueIndex++;
                        }
                        int entryIndex = 0;
                        for (AspectJFix tables : (List<AspectJFix>) valueLists.get(0)) {
                           List entryKeys = (List) entryKeyLists.get(entryIndex);
                           List entryValues = (List) entryValueLists.get(entryIndex);
                           int count = (Integer) entrySizes.get(entryIndex);
                           for (int i = 0; i < count; i++) {
                              ((Map) tables.fixes3).put(entryKeys.get(i), entryValues.get(i));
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
                  in.endNested();
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     discarded.put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // ratio is a single float.
                  this.extra.ratio = GameHelper.readFloat(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // level2 is a single int, separate from level.
                  this.extra.level2 = GameHelper.readInt(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // platform, and locale later on, are single strings.
                  this.extra.platform = GameHelper.readString(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // startTime and endTime are independent longs, and nothing here checks their
                  // order.
                  this.extra.startTime = GameHelper.readLong((InputStream) in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  this.extra.endTime = GameHelper.readLong((InputStream) in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  List sizes = new ArrayList<>();
                  // flagsById has int keys and boolean values.
                  this.extra.flagsById = new HashMap<>(0);
                  sizes.add(Integer.valueOf(GameHelper.readSize(in)));
                  List keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList());
                  int keyCount = (Integer) sizes.get(0);
                  for (int i = 0; i < keyCount; i++) {
                     Integer key = GameHelper.readInt(in);
                     ((List) keyLists.get(0)).add(key);
                  }
                  List valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList());
                  int valueCount = (Integer) sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     Boolean value = GameHelper.readBool(in);
                     ((List) valueLists.get(0)).add(value);
                  }
                  List keys = (List) keyLists.get(0);
                  List values = (List) valueLists.get(0);
                  int entryCount = (Integer) sizes.get(0);
                  for (int i = 0; i < entryCount; i++) {
                     ((Map) this.extra.flagsById).put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1: {
                  int ordinal = GameHelper.readInt(in);
                  // mode is decoded from ArenaTier ordinals, with DEFAULT as the fallback.
                  this.extra.mode = ordinal < 0 || ordinal >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[ordinal];
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // rank is a single int.
                  this.extra.rank = GameHelper.readInt(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  // scale is a single float.
                  this.extra.scale = GameHelper.readFloat(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if (in.available() != 0) {
               switch (FieldStatusSwitch.cases[readFieldType(16, in) - 1]) {
               case 1:
                  this.extra.locale = GameHelper.readString(in);
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            // Closes the inventory scope. This is reached after locale, or earlier if the source
            // ran out.
            in.endNested();
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      // Also reached when the inventory field was skipped or the source was empty; in those cases
      // extra is left untouched.
      return true;
   }

    /**
     * Reads extra.avatar inside its own scope. The default label comes first in each switch, but
     * Java matches by value, so the order of the labels makes no difference.
     */
    private boolean readRankData(ByteSource in) throws IOException {
        in.beginNested();
        this.extra.avatar = new Avatar();
        if (in.available() != 0) {
            switch (ProtoInfoSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int unitIndex = GameHelper.readInt(in);
                    // Negative and too-large ordinals both give CharacterType.DEFAULT, the same
                    // rule the constructor applies to the avatar.
                    this.extra.avatar.unit = unitIndex < 0 ? CharacterType.DEFAULT : unitIndex >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[unitIndex];
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (ProtoInfoSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int skinIndex = GameHelper.readInt(in);
                    // Skin ordinals fall back to ItemType.DEFAULT.
                    this.extra.avatar.skin = skinIndex < 0 ? ItemType.DEFAULT : skinIndex >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[skinIndex];
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (ProtoInfoSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int tierIndex = GameHelper.readInt(in);
                    // Tier ordinals fall back to RankTier.UNRANKED.
                    this.extra.avatar.warRankTierLastSeason = tierIndex < 0 ? RankTier.UNRANKED : tierIndex >= RankTier.getCachedValues().length ? RankTier.UNRANKED : RankTier.getCachedValues()[tierIndex];
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        // Closes the avatar scope. Returning true lets parseFields continue with title.
        in.endNested();
        return true;
    }

    /**
     * Reads two tier/division pairs and then a claimedRewards string-to-int map into
     * extra.battleArenaPromotionInfo.
     */
    private boolean readStatsData(ByteSource in) throws IOException {
        // entryIndex is declared up front and used only as the pairing counter for claimedRewards.
        int entryIndex = 0;
        in.beginNested();
        this.extra.battleArenaPromotionInfo = new ArenaPromotionInfo();
        if (in.available() != 0) {
            switch (ProtoInfoSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int demotionTierIndex = GameHelper.readInt(in);
                    // Tier ordinals fall back to ArenaTier.DEFAULT.
                    this.extra.battleArenaPromotionInfo.unclaimedDemotionTier = demotionTierIndex < 0 ? ArenaTier.DEFAULT : demotionTierIndex >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[demotionTierIndex];
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (ProtoInfoSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int demotionDivision = GameHelper.readInt(in);
                    // Divisions are raw ints with no bounds check.
                    this.extra.battleArenaPromotionInfo.unclaimedDemotionDivision = demotionDivision;
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (ProtoInfoSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int promotionTierIndex = GameHelper.readInt(in);
                    this.extra.battleArenaPromotionInfo.unclaimedPromotionTier = promotionTierIndex < 0 ? ArenaTier.DEFAULT : promotionTierIndex >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[promotionTierIndex];
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (ProtoInfoSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int promotionDivision = GameHelper.readInt(in);
                    this.extra.battleArenaPromotionInfo.unclaimedPromotionDivision = promotionDivision;
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (ProtoInfoSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    // The map arrives as a list of keys followed by a list of values of the same length.
                    List lengths = new ArrayList<>();
                    this.extra.battleArenaPromotionInfo.claimedRewards = new HashMap<>(0);
                    lengths.add(Integer.valueOf(GameHelper.readSize(in)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) lengths.get(0);
                    for (int i = 0; i < keyCount; ++i) {
                        String key = GameHelper.readString(in);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) lengths.get(0);
                    for (int i = 0; i < valueCount; ++i) {
                        Integer value = GameHelper.readInt(in);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) lengths.get(0);
                    // Pairs key i with value i. With lengths [3] this puts three entries, or fewer
                    // if keys repeat.
                    while (entryIndex < entryCount) {
                        ((Map) this.extra.battleArenaPromotionInfo.claimedRewards).put(keys.get(entryIndex), values.get(entryIndex));
                        ++entryIndex;
                    }
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        // Closes the promotion scope and reports success.
        in.endNested();
        return true;
    }

    /**
     * The marker-checked decode: an int 42 must come before each of the four fields. The first
     * missing or different marker stops the read and leaves the remaining fields as they are.
     */
    public final void parseFields(ByteSource in, boolean readFirst) throws IOException {
        // With readFirst false, an empty source or a first int other than 42 returns before
        // anything is replaced.
        if (!readFirst && (in.available() == 0 || GameHelper.readInt(in) != 42)) return;
        this.extra = new InventoryData();
        // The child decodes its body from the same source, so its reads must end exactly where the
        // next marker begins.
        this.extra.readFull(in, false);
        // For example, data that ends after the inventory leaves extras, complete and isActive
        // untouched.
        if (in.available() == 0) return;
        if (GameHelper.readInt(in) != 42) return;
        this.extras = new PlayerProfileData();
        this.extras.readFull(in, false);
        if (in.available() == 0) return;
        if (GameHelper.readInt(in) != 42) return;
        this.complete = GameHelper.readBool(in);
        if (in.available() == 0) return;
        if (GameHelper.readInt(in) != 42) return;
        this.isActive = GameHelper.readBool(in);
    }

    /**
     * Same framing as writeCompact, but it delegates to each child's writeFields.
     */
    @Override
    public final void writeFields(GruntOutputStream out) throws IOException {
        out.write(16);
        out.beginNested();
        this.extra.writeFields(out);
        out.endNested();
        out.write(16);
        out.beginNested();
        this.extras.writeFields(out);
        out.endNested();
        out.write(16);
        GameHelper.writeBool(out, this.complete);
        out.write(16);
        GameHelper.writeBool(out, this.isActive);
    }

    /**
     * Same marker layout as writeFull, delegating to writeFieldsWithKeys on each child.
     */
    @Override
    public final void writeFieldsWithKeys(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        this.extra.writeFieldsWithKeys(out);
        GameHelper.writeInt(out, 42);
        this.extras.writeFieldsWithKeys(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, this.complete);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, this.isActive);
    }
}
