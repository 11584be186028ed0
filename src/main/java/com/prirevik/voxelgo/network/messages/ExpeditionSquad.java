/*
 * Holds one defending player's info and hero lineup as a message, and converts it to and from two
 * byte layouts. The ByteSource constructor picks the layout from the next byte: a tagged layout
 * read by readBody, or a full layout read by readFull; an exhausted source gives an empty V1
 * message. writeCompact writes the value 16 before each field block and brackets nested records
 * with beginNested/endNested, and readBody consumes the lineup blocks in the order writeCompact
 * emits them. Hero fields are stored column by column: one block holds a value for every hero, and
 * each map is sent as all sizes, then all keys, then all values. writeFull and readFull instead
 * put the marker 42 before the user record and before a counted hero list, and hand each record to
 * its own writeFull, readFull or readFields.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defender data: user is the defending player's BasicUserInfo, lineup is the list of heroes in the defending lineup.
 */
public final class ExpeditionSquad extends Message {
    /**
     * Starts as an empty BasicUserInfo, so the writers have an object to call on even for a
     * message built by the no-argument constructor; the readers replace it with a new instance
     * when they reach the user record.
     */
    public BasicUserInfo user = new BasicUserInfo();
    /**
     * Starts empty with capacity 0; the readers swap in a whole new list sized from the decoded
     * count, so code holding the old list does not see the new heroes.
     */
    public List<HeroData> lineup = new ArrayList<HeroData>(0);

    /**
     * Builds an empty message for sending; user and lineup keep their initial values until set.
     */
    public ExpeditionSquad() {
        super("DefenderData1");
    }

    /**
     * Decodes a message from javaPort after the superclass constructor has seen it, choosing the
     * layout from the next byte.
     */
    public ExpeditionSquad(ByteSource javaPort) throws IOException {
        super("DefenderData1", javaPort);
        // An exhausted source yields a V1 message with an empty user and an empty lineup.
        if(javaPort.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int read = javaPort.read();
            switch(read) {
            case 42:
                // The value 42 must be followed by three zero bytes to select the full layout; the
                // && chain stops at the first non-zero byte, and then neither the version nor any
                // field is set.
                if(javaPort.read() == 0 && javaPort.read() == 0 && javaPort.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    // Passing true makes readFull skip its own leading marker check, because the
                    // 42 byte and the three zero bytes were consumed just above.
                    this.readFull(javaPort, true);
                } break;
            // The value 43 selects the tagged layout decoded by readBody.
            case 43:
                this.readBody(javaPort); break;
            // Any other first byte, for example 44, rejects the message with an unchecked
            // RuntimeException rather than an IOException.
            default:
                throw new RuntimeException("Incompatable grunt version \'" + read + "\'");
            }
        }
    }

    /**
     * Checks a decoded element count before it sizes a list or drives a loop: a negative count, or
     * one larger than the bytes still available, throws IOException. Example: with 10 bytes left,
     * 11 fails and 10 passes; a count of 0 passes and yields an empty collection.
     */
    private static int checkedSize(int size, ByteSource javaPort) throws IOException {
        if(size < 0 || size > javaPort.available()) {
            throw new IOException("Invalid element count " + size);
        }
        return size;
    }

    // Tagged format: every field is preceded by a tag; a tag that maps to 2 aborts the read.
    private boolean readBody(ByteSource javaPort) throws IOException {
        // userRead and, later, lineupRead record whether a section finished or was aborted; the
        // method returns false as soon as either is false, and true otherwise, including when no
        // bytes are left at all.
        boolean userRead;
        // With no bytes left, the user section counts as read and this.user keeps its current
        // value.
        if(javaPort.available() != 0) {
            // Each field goes through the same steps: readFieldType(16, ...) reads the tag,
            // subtracting 1 turns it into an index into Omatic.indexes, and the mapped value picks
            // the case. A 1 reads the field, a 2 aborts with userRead false, and any other value
            // leaves the field as it is and moves on.
            userBlock:
            switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
            case 1:
                // The user record sits in its own nested region, which the endNested after the
                // last user field closes.
                javaPort.beginNested();
                // The new BasicUserInfo is assigned before any of its fields are read, so a later
                // abort still leaves this.user replaced by a partly filled object.
                this.user = new BasicUserInfo();
                // Each user field is optional: once the source runs out, the remaining fields keep
                // the defaults of the new BasicUserInfo.
                if(javaPort.available() != 0) {
                    switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                    case 1:
                        this.user.userID = GameHelper.readLong(javaPort);
                        break;
                    // A mapped value of 2 leaves the labelled switch at once, so the remaining
                    // user fields and the whole lineup are not read.
                    case 2:
                        userRead = false;
                        break userBlock;
                    default:
                        break;
                    }
                }
                if(javaPort.available() != 0) {
                    switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                    case 1:
                        this.user.name = GameHelper.readString(javaPort);
                        break;
                    case 2:
                        userRead = false;
                        break userBlock;
                    default:
                        break;
                    }
                }
                if(javaPort.available() != 0) {
                    switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                    case 1:
                        this.user.userLastActive = GameHelper.readLong(javaPort);
                        break;
                    case 2:
                        userRead = false;
                        break userBlock;
                    default:
                        break;
                    }
                }
                if(javaPort.available() != 0) {
                    switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                    case 1:
                        this.user.teamLevel = GameHelper.readInt(javaPort);
                        break;
                    case 2:
                        userRead = false;
                        break userBlock;
                    default:
                        break;
                    }
                }
                if(javaPort.available() != 0) {
                    switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                    case 1:
                        this.user.vipLevel = GameHelper.readInt(javaPort);
                        break;
                    case 2:
                        userRead = false;
                        break userBlock;
                    default:
                        break;
                    }
                }
                if(javaPort.available() != 0) {
                    switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                    case 1:
                        this.user.guildID = GameHelper.readLong(javaPort);
                        break;
                    case 2:
                        userRead = false;
                        break userBlock;
                    default:
                        break;
                    }
                }
                if(javaPort.available() != 0) {
                    switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                    case 1: {
                        // Ordinals outside 0..length-1 fall back to GuildRole.MEMBER; with four
                        // cached values, for example, 4 and -1 both give MEMBER while 3 gives the
                        // last value.
                        int xform = GameHelper.readInt(javaPort);
                        this.user.guildRole = xform < 0 || xform >= GuildRole.getCachedValues().length ? GuildRole.MEMBER : GuildRole.getCachedValues()[xform];
                        break;
                    }
                    case 2:
                        userRead = false;
                        break userBlock;
                    default:
                        break;
                    }
                }
                if(javaPort.available() != 0) {
                    switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                    case 1:
                        this.user.creationTime = GameHelper.readLong(javaPort);
                        break;
                    case 2:
                        userRead = false;
                        break userBlock;
                    default:
                        break;
                    }
                }
                if(javaPort.available() != 0) {
                    switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                    case 1: {
                        // The avatar is a second nested region inside the user region, with its
                        // own labelled block so that an abort inside it can be passed up to
                        // userRead.
                        javaPort.beginNested();
                        this.user.avatar = new Avatar();
                        boolean avatarRead;
                        // avatarRead is set on every path out of this block, and the check after
                        // the block turns a false into an abort of the user section.
                        avatarBlock: {
                            if(javaPort.available() != 0) {
                                switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                                case 1: {
                                    // Unit ordinals outside the cached range become
                                    // CharacterType.DEFAULT; every enum field below follows the
                                    // same pattern, each with its own fallback constant.
                                    int xform = GameHelper.readInt(javaPort);
                                    this.user.avatar.unit = xform < 0 || xform >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[xform];
                                    break;
                                }
                                case 2:
                                    avatarRead = false;
                                    break avatarBlock;
                                default:
                                    break;
                                }
                            }
                            if(javaPort.available() != 0) {
                                switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                                case 1: {
                                    int xform = GameHelper.readInt(javaPort);
                                    this.user.avatar.skin = xform < 0 || xform >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[xform];
                                    break;
                                }
                                case 2:
                                    avatarRead = false;
                                    break avatarBlock;
                                default:
                                    break;
                                }
                            }
                            // On the last avatar field, the avatar region is closed whether the
                            // field is read or skipped; a mapped value of 2 sets avatarRead false
                            // instead.
                            if(javaPort.available() != 0) {
                                switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                                case 1: {
                                    int xform = GameHelper.readInt(javaPort);
                                    this.user.avatar.warRankTierLastSeason = xform < 0 || xform >= RankTier.getCachedValues().length ? RankTier.UNRANKED
                                        : RankTier.getCachedValues()[xform];
                                    javaPort.endNested();
                                    avatarRead = true;
                                    break;
                                }
                                case 2:
                                    avatarRead = false;
                                    break;
                                default:
                                    javaPort.endNested();
                                    avatarRead = true;
                                    break;
                                }
                            } else {
                                // When no bytes are left for the last avatar field, the region is
                                // still closed and the avatar counts as read.
                                javaPort.endNested();
                                avatarRead = true;
                            }
                        }
                        // An aborted avatar aborts the whole user section, which in turn keeps the
                        // lineup from being read.
                        if(!avatarRead) {
                            userRead = false;
                            break userBlock;
                        }
                        break;
                    }
                    case 2:
                        userRead = false;
                        break userBlock;
                    default:
                        break;
                    }
                }
                // Reached once all nine user fields have been read, skipped or found absent; this
                // closes the user region.
                javaPort.endNested();
                userRead = true;
                break;
            // The outer tag itself can abort before any user field is touched, which leaves
            // this.user unchanged.
            case 2:
                userRead = false;
                break;
            // Any other mapped value skips the user section without opening a region, and reading
            // goes on to the lineup.
            default:
                userRead = true;
                break;
            }
        } else {
            userRead = true;
        }

        boolean result;
        // The lineup is attempted only when the user section did not abort.
        if(!userRead) {
            result = false;
        } else {
            boolean lineupRead;
            // The lineup uses the same tag handling as the user section, with lineupBlock as the
            // abort target.
            if(javaPort.available() != 0) {
                lineupBlock:
                switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                case 1: {
                    // Everything in the lineup, including each hero's nested maps, sits inside
                    // this region; the endNested after the last column closes it.
                    javaPort.beginNested();
                    // The hero count comes first and is checked by checkedSize; a count of 3, for
                    // example, creates three default HeroData objects before any column is read.
                    int requiredSize_1 = checkedSize(GameHelper.readSize(javaPort), javaPort);
                    this.lineup = new ArrayList<HeroData>(requiredSize_1);

                    // Heroes are created up front because each following block is a column holding
                    // one value per hero, read in lineup order.
                    for(int i = 0; i < requiredSize_1; ++i) {
                        HeroData hero = new HeroData();
                        this.lineup.add(hero);
                    }

                    // Each column is tagged once, not once per hero, and the columns arrive in a
                    // fixed order: type, skin, rarity, level, eXP, stars, isLegendary,
                    // isMercenary, heroNum, then the skills, items and modePersistentData maps.
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1:
                            // With two heroes, this loop reads two ints in a row: the first goes
                            // to lineup[0].type and the second to lineup[1].type.
                            for(HeroData hero : this.lineup) {
                                int xform = GameHelper.readInt(javaPort);
                                hero.type = xform < 0 || xform >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[xform];
                            }
                            break;
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1:
                            for(HeroData hero : this.lineup) {
                                int xform = GameHelper.readInt(javaPort);
                                hero.skin = xform < 0 || xform >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[xform];
                            }
                            break;
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1:
                            for(HeroData hero : this.lineup) {
                                int xform = GameHelper.readInt(javaPort);
                                hero.rarity = xform < 0 || xform >= ItemRarity.getCachedValues().length ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[xform];
                            }
                            break;
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    // Plain int columns such as level are stored exactly as read, with no range
                    // check.
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1:
                            for(HeroData hero : this.lineup) {
                                hero.level = GameHelper.readInt(javaPort);
                            }
                            break;
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1:
                            for(HeroData hero : this.lineup) {
                                hero.eXP = GameHelper.readInt(javaPort);
                            }
                            break;
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1:
                            for(HeroData hero : this.lineup) {
                                hero.stars = GameHelper.readInt(javaPort);
                            }
                            break;
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    // Boolean columns are read with readBool, which pairs with the writeBool calls
                    // in writeCompact.
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1:
                            for(HeroData hero : this.lineup) {
                                hero.isLegendary = GameHelper.readBool(javaPort);
                            }
                            break;
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1:
                            for(HeroData hero : this.lineup) {
                                hero.isMercenary = GameHelper.readBool(javaPort);
                            }
                            break;
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1:
                            for(HeroData hero : this.lineup) {
                                hero.heroNum = GameHelper.readInt(javaPort);
                            }
                            break;
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    // A map column is read in three passes: every hero's entry count, then every
                    // key, then every value. Example: counts [2, 1] are followed by keys k0a, k0b,
                    // k1a and then by values v0a, v0b, v1a, and the last loop pairs them per hero.
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1: {
                            // Each hero's skills is replaced by a new empty EnumMap before its
                            // count is read.
                            List<Integer> sizes = new ArrayList<Integer>();
                            for(HeroData hero : this.lineup) {
                                hero.skills = new EnumMap<Rarity, Integer>(Rarity.class);
                                sizes.add(Integer.valueOf(checkedSize(GameHelper.readSize(javaPort), javaPort)));
                            }

                            // Keys for all heroes are read before any value, so the per-hero sizes
                            // must be kept to know where each hero's values start.
                            List<List<Rarity>> keys = new ArrayList<List<Rarity>>();
                            for(int index = 0; index < this.lineup.size(); ++index) {
                                keys.add(new ArrayList<Rarity>());
                                int count = sizes.get(index).intValue();
                                for(int j = 0; j < count; ++j) {
                                    int xform = GameHelper.readInt(javaPort);
                                    // Unknown ordinals become Rarity.NONE, so two unknown keys
                                    // for one hero collapse into a single map entry and the later
                                    // value replaces the earlier one. The same holds for the
                                    // defaults used by the buff, stat and effect keys below.
                                    Rarity ability = xform < 0 || xform >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[xform];
                                    keys.get(index).add(ability);
                                }
                            }

                            // Values are read in the same hero order as the keys, one int per key.
                            List<List<Integer>> values = new ArrayList<List<Integer>>();
                            for(int index = 0; index < this.lineup.size(); ++index) {
                                values.add(new ArrayList<Integer>());
                                int count = sizes.get(index).intValue();
                                for(int j = 0; j < count; ++j) {
                                    Integer value = Integer.valueOf(GameHelper.readInt(javaPort));
                                    values.get(index).add(value);
                                }
                            }

                            // heroIndex keeps the for-each over lineup in step with the per-hero
                            // lists, which were built by index above.
                            int heroIndex = 0;
                            for(HeroData hero : this.lineup) {
                                List<Rarity> heroKeys = keys.get(heroIndex);
                                List<Integer> heroValues = values.get(heroIndex);
                                int count = sizes.get(heroIndex).intValue();
                                for(int j = 0; j < count; ++j) {
                                    hero.skills.put(heroKeys.get(j), heroValues.get(j));
                                }
                                ++heroIndex;
                            }
                            break;
                        }
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    // The items map is read like skills, but its values are records: the keys come
                    // first, then a nested region that holds one column per record field.
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1: {
                            List<Integer> sizes = new ArrayList<Integer>();
                            for(HeroData hero : this.lineup) {
                                hero.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
                                sizes.add(Integer.valueOf(checkedSize(GameHelper.readSize(javaPort), javaPort)));
                            }

                            List<List<StarLevel>> keys = new ArrayList<List<StarLevel>>();
                            for(int index = 0; index < this.lineup.size(); ++index) {
                                keys.add(new ArrayList<StarLevel>());
                                int count = sizes.get(index).intValue();
                                for(int j = 0; j < count; ++j) {
                                    int xform = GameHelper.readInt(javaPort);
                                    // StarLevel ordinals outside the range fall back to
                                    // StarLevel.ONE.
                                    StarLevel buff = xform < 0 || xform >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[xform];
                                    keys.get(index).add(buff);
                                }
                            }

                            // One EquippedItemDataMessage is created per key before any of its
                            // fields is read, so the columns inside the nested region can fill
                            // them across all heroes in order.
                            List<List<EquippedItemDataMessage>> gems = new ArrayList<List<EquippedItemDataMessage>>();
                            javaPort.beginNested();
                            for(int index = 0; index < this.lineup.size(); ++index) {
                                gems.add(new ArrayList<EquippedItemDataMessage>());
                                int count = sizes.get(index).intValue();
                                for(int j = 0; j < count; ++j) {
                                    EquippedItemDataMessage gem = new EquippedItemDataMessage();
                                    gems.get(index).add(gem);
                                }
                            }

                            // Only the type column is read for items; a missing or skipped tag
                            // leaves every item at its defaults.
                            if(javaPort.available() != 0) {
                                switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                                case 1:
                                    for(int index = 0; index < this.lineup.size(); ++index) {
                                        for(EquippedItemDataMessage gem : gems.get(index)) {
                                            int xform = GameHelper.readInt(javaPort);
                                            gem.type = xform < 0 || xform >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[xform];
                                        }
                                    }
                                    break;
                                case 2:
                                    lineupRead = false;
                                    break lineupBlock;
                                default:
                                    break;
                                }
                            }

                            // Closes the item region before the entries are put, so the next tag
                            // is read outside it.
                            javaPort.endNested();

                            // Pairs each hero's keys with its item records in the order both were
                            // read.
                            int heroIndex = 0;
                            for(HeroData hero : this.lineup) {
                                List<StarLevel> heroKeys = keys.get(heroIndex);
                                List<EquippedItemDataMessage> heroValues = gems.get(heroIndex);
                                int count = sizes.get(heroIndex).intValue();
                                for(int j = 0; j < count; ++j) {
                                    hero.items.put(heroKeys.get(j), heroValues.get(j));
                                }
                                ++heroIndex;
                            }
                            break;
                        }
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    // modePersistentData follows the items pattern, with Badge records whose
                    // columns are health, energy and the extras map.
                    if(javaPort.available() != 0) {
                        switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                        case 1: {
                            List<Integer> sizes = new ArrayList<Integer>();
                            for(HeroData hero : this.lineup) {
                                hero.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
                                sizes.add(Integer.valueOf(checkedSize(GameHelper.readSize(javaPort), javaPort)));
                            }

                            List<List<BattleMode>> keys = new ArrayList<List<BattleMode>>();
                            for(int index = 0; index < this.lineup.size(); ++index) {
                                keys.add(new ArrayList<BattleMode>());
                                int count = sizes.get(index).intValue();
                                for(int j = 0; j < count; ++j) {
                                    int xform = GameHelper.readInt(javaPort);
                                    BattleMode statType = xform < 0 || xform >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT
                                        : BattleMode.getCachedValues()[xform];
                                    keys.get(index).add(statType);
                                }
                            }

                            // Badges for all heroes share one nested region and are filled column
                            // by column, hero after hero and badge after badge.
                            List<List<Badge>> badges = new ArrayList<List<Badge>>();
                            javaPort.beginNested();
                            for(int index = 0; index < this.lineup.size(); ++index) {
                                badges.add(new ArrayList<Badge>());
                                int count = sizes.get(index).intValue();
                                for(int j = 0; j < count; ++j) {
                                    Badge badge = new Badge();
                                    badges.get(index).add(badge);
                                }
                            }

                            // Example: heroes with 2 and 1 badges read three health ints here, in
                            // the order hero 0 badge 0, hero 0 badge 1, hero 1 badge 0.
                            if(javaPort.available() != 0) {
                                switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                                case 1:
                                    for(int index = 0; index < this.lineup.size(); ++index) {
                                        for(Badge badge : badges.get(index)) {
                                            badge.health = GameHelper.readInt(javaPort);
                                        }
                                    }
                                    break;
                                case 2:
                                    lineupRead = false;
                                    break lineupBlock;
                                default:
                                    break;
                                }
                            }
                            if(javaPort.available() != 0) {
                                switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                                case 1:
                                    for(int index = 0; index < this.lineup.size(); ++index) {
                                        for(Badge badge : badges.get(index)) {
                                            badge.energy = GameHelper.readInt(javaPort);
                                        }
                                    }
                                    break;
                                case 2:
                                    lineupRead = false;
                                    break lineupBlock;
                                default:
                                    break;
                                }
                            }
                            // extras is a map nested inside each badge, so its sizes, keys and
                            // values are each flattened across all badges of all heroes.
                            if(javaPort.available() != 0) {
                                switch(Omatic.indexes[this.readFieldType(16, javaPort) - 1]) {
                                case 1: {
                                    // extraSizes, extraKeys and extraValues are indexed by a
                                    // running badge counter rather than by hero, because a hero
                                    // can hold several badges. Example: badge counts [2, 1] give
                                    // indices 0 and 1 for hero 0 and index 2 for hero 1.
                                    List<Integer> extraSizes = new ArrayList<Integer>();
                                    for(int index = 0; index < this.lineup.size(); ++index) {
                                        for(Badge badge : badges.get(index)) {
                                            badge.extras = new EnumMap<EffectType, String>(EffectType.class);
                                            extraSizes.add(Integer.valueOf(checkedSize(GameHelper.readSize(javaPort), javaPort)));
                                        }
                                    }

                                    // keyIndex walks the badges in the same hero-then-badge order
                                    // used when the sizes were read.
                                    List<List<EffectType>> extraKeys = new ArrayList<List<EffectType>>();
                                    int keyIndex = 0;
                                    for(int index = 0; index < this.lineup.size(); ++index) {
                                        for(int k = 0; k < badges.get(index).size(); ++k) {
                                            extraKeys.add(new ArrayList<EffectType>());
                                            int count = extraSizes.get(keyIndex).intValue();
                                            for(int j = 0; j < count; ++j) {
                                                int xform = GameHelper.readInt(javaPort);
                                                EffectType effectType = xform < 0 || xform >= EffectType.getCachedValues().length ? EffectType.DEFAULT
                                                    : EffectType.getCachedValues()[xform];
                                                extraKeys.get(keyIndex).add(effectType);
                                            }
                                            ++keyIndex;
                                        }
                                    }

                                    // Values are strings read with readString, one per key, in the
                                    // same badge order.
                                    List<List<String>> extraValues = new ArrayList<List<String>>();
                                    int valueIndex = 0;
                                    for(int index = 0; index < this.lineup.size(); ++index) {
                                        for(int k = 0; k < badges.get(index).size(); ++k) {
                                            extraValues.add(new ArrayList<String>());
                                            int count = extraSizes.get(valueIndex).intValue();
                                            for(int j = 0; j < count; ++j) {
                                                String value = GameHelper.readString(javaPort);
                                                extraValues.get(valueIndex).add(value);
                                            }
                                            ++valueIndex;
                                        }
                                    }

                                    // badgeIndex lines up each badge with its flattened key and
                                    // value lists.
                                    int badgeIndex = 0;
                                    for(int index = 0; index < this.lineup.size(); ++index) {
                                        for(Badge badge : badges.get(index)) {
                                            List<EffectType> badgeKeys = extraKeys.get(badgeIndex);
                                            List<String> badgeValues = extraValues.get(badgeIndex);
                                            int count = extraSizes.get(badgeIndex).intValue();
                                            for(int j = 0; j < count; ++j) {
                                                badge.extras.put(badgeKeys.get(j), badgeValues.get(j));
                                            }
                                            ++badgeIndex;
                                        }
                                    }
                                    break;
                                }
                                case 2:
                                    lineupRead = false;
                                    break lineupBlock;
                                default:
                                    break;
                                }
                            }

                            // Closes the badge region that was opened before the health column.
                            javaPort.endNested();

                            // Badges are attached to the hero maps only after all of their
                            // columns, extras included, have been read.
                            int heroIndex = 0;
                            for(HeroData hero : this.lineup) {
                                List<BattleMode> heroKeys = keys.get(heroIndex);
                                List<Badge> heroValues = badges.get(heroIndex);
                                int count = sizes.get(heroIndex).intValue();
                                for(int j = 0; j < count; ++j) {
                                    hero.modePersistentData.put(heroKeys.get(j), heroValues.get(j));
                                }
                                ++heroIndex;
                            }
                            break;
                        }
                        case 2:
                            lineupRead = false;
                            break lineupBlock;
                        default:
                            break;
                        }
                    }
                    // Closes the lineup region after the last map column; this point is reached
                    // when every column was read, skipped or absent.
                    javaPort.endNested();
                    lineupRead = true;
                    break;
                }
                // An abort tag in front of the lineup keeps the previous lineup and makes the
                // method return false.
                case 2:
                    lineupRead = false;
                    break;
                // Any other mapped value skips the lineup and counts it as read.
                default:
                    lineupRead = true;
                    break;
                }
            } else {
                lineupRead = true;
            }
            result = lineupRead;
        }
        return result;
    }

    /**
     * Reads the full layout: the marker 42 before the user record, then 42 again before a counted
     * list of heroes. With fieldsNotMessage true the first marker check is skipped; otherwise the
     * source must have bytes and its first int must be 42, or nothing is read and the fields keep
     * their values.
     */
    public final void readFull(ByteSource javaPort, boolean fieldsNotMessage) throws IOException {
        if(fieldsNotMessage || javaPort.available() != 0 && GameHelper.readInt(javaPort) == 42) {
            this.user = new BasicUserInfo();
            this.user.readFull(javaPort, false);
            // Without the second marker, or with no bytes left, the lineup keeps its previous
            // value even though the user has already been replaced.
            if(javaPort.available() != 0 && GameHelper.readInt(javaPort) == 42) {
                // Here the hero count is read with readInt and then checked by checkedSize, while
                // the tagged layout uses readSize.
                int size_1 = checkedSize(GameHelper.readInt(javaPort), javaPort);
                this.lineup = new ArrayList<HeroData>(size_1);

                // Each hero decodes its own fields through readFields and is appended in stream
                // order.
                for(int loop_1 = 0; loop_1 < size_1; ++loop_1) {
                    HeroData elements_1 = new HeroData();
                    elements_1.readFields(javaPort, false);
                    this.lineup.add(elements_1);
                }
            }
        }

    }

    /**
     * Writes the tagged layout: the value 16 before each field block, the user record in its own
     * nested region, and the lineup as a nested region holding the count and one column per hero
     * field. Enum fields are written as ordinals, which readBody maps back with range checks.
     * Every map in every hero must be non-null, because its size and keys are read here.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        // user.writeCompact writes its own fields inside this region.
        out.beginNested();
        this.user.writeCompact(out);
        out.endNested();
        out.write(16);
        out.beginNested();
        // The hero count goes first inside the lineup region, so the reader can build every hero
        // before it reads any column.
        GameHelper.writeInt(out, this.lineup.size());
        // readBody reads the columns by position after each tag, so changing the order of these
        // blocks needs the same change there.
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeInt(out, hero.type.ordinal());
        }
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeInt(out, hero.skin.ordinal());
        }
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeInt(out, hero.rarity.ordinal());
        }
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeInt(out, hero.level);
        }
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeInt(out, hero.eXP);
        }
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeInt(out, hero.stars);
        }
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeBool(out, hero.isLegendary);
        }
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeBool(out, hero.isMercenary);
        }
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeInt(out, hero.heroNum);
        }
        // Writes every hero's skills count first, then all keys, then all values, the three-pass
        // shape that readBody decodes.
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeInt(out, hero.skills.size());
        }

        // abilityKeys records the key order of each map so that the value pass writes values in
        // exactly that order; it is keyed by the map itself, so equal maps share one list holding
        // the same keys.
        Map<Object, List<Rarity>> abilityKeys = new HashMap<Object, List<Rarity>>();
        for(HeroData hero : this.lineup) {
            abilityKeys.put(hero.skills, new ArrayList<Rarity>());
            for(Rarity ability : hero.skills.keySet()) {
                GameHelper.writeInt(out, ability.ordinal());
                abilityKeys.get(hero.skills).add(ability);
            }
        }
        // Second pass: values are looked up by the recorded keys, and come only after all keys of
        // all heroes.
        for(HeroData hero : this.lineup) {
            for(Rarity ability : abilityKeys.get(hero.skills)) {
                GameHelper.writeInt(out, hero.skills.get(ability).intValue());
            }
        }

        // items uses the same count-then-keys pattern; its values are item records written as
        // columns inside a nested region.
        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeInt(out, hero.items.size());
        }

        Map<Object, List<StarLevel>> buffKeys = new HashMap<Object, List<StarLevel>>();
        for(HeroData hero : this.lineup) {
            buffKeys.put(hero.items, new ArrayList<StarLevel>());
            for(StarLevel buff : hero.items.keySet()) {
                GameHelper.writeInt(out, buff.ordinal());
                buffKeys.get(hero.items).add(buff);
            }
        }

        // Only each item's type ordinal is written, as a single tagged column in this region.
        out.beginNested();
        out.write(16);
        for(HeroData hero : this.lineup) {
            for(StarLevel buff : buffKeys.get(hero.items)) {
                GameHelper.writeInt(out, hero.items.get(buff).type.ordinal());
            }
        }
        out.endNested();

        out.write(16);
        for(HeroData hero : this.lineup) {
            GameHelper.writeInt(out, hero.modePersistentData.size());
        }

        // statKeys fixes the BattleMode order of each map so that all three badge columns and the
        // extras below follow it.
        Map<Object, List<BattleMode>> statKeys = new HashMap<Object, List<BattleMode>>();
        for(HeroData hero : this.lineup) {
            statKeys.put(hero.modePersistentData, new ArrayList<BattleMode>());
            for(BattleMode statType : hero.modePersistentData.keySet()) {
                GameHelper.writeInt(out, statType.ordinal());
                statKeys.get(hero.modePersistentData).add(statType);
            }
        }

        // Badge columns run hero by hero and badge by badge in statKeys order, which matches the
        // running badge index used in readBody.
        out.beginNested();
        out.write(16);
        for(HeroData hero : this.lineup) {
            for(BattleMode statType : statKeys.get(hero.modePersistentData)) {
                GameHelper.writeInt(out, hero.modePersistentData.get(statType).health);
            }
        }
        out.write(16);
        for(HeroData hero : this.lineup) {
            for(BattleMode statType : statKeys.get(hero.modePersistentData)) {
                GameHelper.writeInt(out, hero.modePersistentData.get(statType).energy);
            }
        }
        // The extras sizes for every badge come before all extras keys, which come before all
        // extras values.
        out.write(16);
        for(HeroData hero : this.lineup) {
            for(BattleMode statType : statKeys.get(hero.modePersistentData)) {
                GameHelper.writeInt(out, hero.modePersistentData.get(statType).extras.size());
            }
        }

        // extraKeys is keyed by each badge's extras map and records its key order for the string
        // pass.
        Map<Object, List<EffectType>> extraKeys = new HashMap<Object, List<EffectType>>();
        for(HeroData hero : this.lineup) {
            for(BattleMode statType : statKeys.get(hero.modePersistentData)) {
                Badge badge = hero.modePersistentData.get(statType);
                extraKeys.put(badge.extras, new ArrayList<EffectType>());
                for(EffectType effectType : badge.extras.keySet()) {
                    GameHelper.writeInt(out, effectType.ordinal());
                    extraKeys.get(badge.extras).add(effectType);
                }
            }
        }
        // Strings are written in the same badge and key order as the keys above.
        for(HeroData hero : this.lineup) {
            for(BattleMode statType : statKeys.get(hero.modePersistentData)) {
                Badge badge = hero.modePersistentData.get(statType);
                for(EffectType effectType : extraKeys.get(badge.extras)) {
                    GameHelper.writeString(out, badge.extras.get(effectType));
                }
            }
        }

        // The first endNested closes the badge region; the second closes the lineup region opened
        // after the user record.
        out.endNested();
        out.endNested();
    }

    /**
     * Writes the full layout that readFull reads: marker 42, the user record, marker 42, the hero
     * count, then each hero's own full encoding.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        this.user.writeFull(out);
        GameHelper.writeInt(out, 42);
        // The count is written with writeInt, matching the readInt that readFull uses for it.
        GameHelper.writeInt(out, this.lineup.size());
        Iterator<HeroData> heroes = this.lineup.iterator();

        while(heroes.hasNext()) {
            HeroData hero = heroes.next();
            hero.writeFull(out);
        }

    }

    /**
     * Renders as DefenderData [user=..., lineup=...], using the toString of the user and of the
     * list, and the list's toString calls toString on each hero.
     */
    @Override
    public final String toString() {
        String userPart = "user=" + this.user;
        String lineupPart = ", lineup=" + this.lineup;
        return "DefenderData [" + userPart + lineupPart + "]";
    }
}
