/*
 * Stores the result of one expedition run and converts it to and from two byte layouts. The result
 * is a list of squads, each with user details, an avatar and a hero lineup; a list of node
 * rewards, each with drops; and four integer totals. The ByteSource constructor reads one leading
 * byte to choose a decoder. Byte 42 followed by three zero bytes sends the rest to readFull, which
 * reads the layout writeFull produces: an int 42 before each field, with nested objects decoding
 * themselves. Byte 43 sends the rest to parseBody and parseNodes, which read the tagged,
 * column-by-column layout that writeCompact produces and fill every nested object directly.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All six fields are public and mutable, and both decoders assign into them directly. A partly
 * decoded message therefore shows decoded values next to the initializer defaults; nothing marks
 * which fields were actually read.
 */
public final class ExpeditionRunData extends Message {

    /**
     * writeCompact reads every squad's user, its avatar and every enum field inside them, and
     * every hero map, with no null checks. Each of these must be non-null before the message is
     * written, or the write throws NullPointerException.
     */
    public List<ExpeditionSquad> defenders;
    /**
     * Reads and writes as a single int in both layouts, with no range check.
     */
    public int                nodesDefeated;
    /**
     * Holds one reward per list entry, and each reward holds a list of drops. writeCompact calls
     * rewardDrops.size() and the ordinal of each drop's enums, so those must be non-null before
     * writing.
     */
    public List<NodeReward>   nodeRewards;
    public int                chestsOpened;
    public int                totalGoldEarned;
    /**
     * Starts at 1, not 0, through the instance initializer. It is the last field in both layouts,
     * so it keeps that 1 whenever the input ends before it.
     */
    public int                difficulty;

    {
        // The initializer runs before either constructor body, so every field has a usable value
        // even when decoding stops early. Both lists start empty with capacity 0, and each decoder
        // replaces a list instead of appending to it.
        defenders = new ArrayList<>(0);
        nodesDefeated = 0;
        nodeRewards = new ArrayList<>(0);
        chestsOpened = 0;
        totalGoldEarned = 0;
        // In every path, a decoder that stops before the last field leaves difficulty at 1,
        // chestsOpened and totalGoldEarned at 0, and nodesDefeated at 0.
        difficulty = 1;
    }

    /**
     * Builds an empty message for sending, with the defaults from the initializer. The name passed
     * to Message is the same one the decoding constructor uses.
     */
    public ExpeditionRunData() {
        super("ExpeditionRunData1");
    }

    /**
     * Reads one byte to choose a decoder. If the source is already empty, the message stays at its
     * defaults and is marked as V1.
     */
    public ExpeditionRunData(ByteSource in) throws IOException {
        super("ExpeditionRunData1", in);

        // With no bytes left, no tag byte is read at all. The version is set to V1 and every field
        // keeps its initializer value, so an empty body decodes to empty lists, zero counters and
        // difficulty 1.
        if (in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // Reads a single byte, not an int. The values 42 and 43 select the two decoders; any
            // other value is rejected.
            int classTag = in.read();
            if (classTag == 42) {
                // header should be 00 00 00
                if (in.read() != 0 || in.read() != 0 || in.read() != 0) {
                    // The three header reads use ||, so reading stops at the first non-zero byte
                    // and the rest are not consumed. Any non-zero byte throws IOException, before
                    // the version is set.
                    throw new IOException("Invalid compact header");
                }
                // Only this branch and the empty-source branch set the version here; the tag-43
                // branch leaves it as the superclass set it.
                setVersion(ProtocolVersion.V1);
                // Passes true so readFull does not look for an int 42 before the defenders count.
                // The tag byte and the zero header have already been consumed.
                readFull(in, true);
            } else if (classTag == 43) {
                // The boolean from parseBody is not checked here. If an aborting tag stops it, the
                // fields already filled keep their decoded values, and every later field keeps its
                // default.
                parseBody(in);
            } else {
                // Throws RuntimeException, not IOException, so a caller that catches only
                // IOException will not catch an unknown tag. The message includes the tag value,
                // for example 44.
                throw new RuntimeException("Incompatable grunt version '" + classTag + "'");
            }
        }
    }

    // Reads the tagged encoding; returns false when a tag aborts the read.
    private boolean parseBody(ByteSource in) throws IOException {
        // 0 means a tag aborted the defenders section; 1 means that section was read fully,
        // skipped, or absent because the input was empty. Only status 1 goes on to the later
        // fields.
        int status;
        // If no bytes remain, status becomes 1. Every later read is also guarded by available(),
        // so the method returns true with all defaults.
        if (in.available() != 0) {
            // Every field read below follows the same pattern. It takes readFieldType(16, in),
            // subtracts 1, and looks the result up in ExpeditionSwitchMap.tags. The value 1 reads
            // the field, 2 sets status 0 and breaks out to this label from any depth, and anything
            // else leaves the field unchanged. Breaking to the label skips any endNested calls
            // still pending.
            defendersBlock:
            switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                // Opens the defenders section. Its count is read straight after beginNested, with
                // no field type in front, just as writeCompact writes the count right after its
                // own beginNested.
                case 1: {
                    // Paired with the endNested near the end of this case. An abort breaks to the
                    // label without reaching that endNested.
                    in.beginNested();
                    // readSize gives the defender count. checkedSize rejects a negative count and
                    // a count larger than the bytes left, before any list is allocated.
                    int size = checkedSize(in, GameHelper.readSize(in));
                    this.defenders = new ArrayList<>(size);
                    // Empty squads are created first because the layout is by column: each
                    // following field supplies one value per squad, in list order. A count of 0
                    // leaves the list empty, and every later column loop then reads nothing.
                    for (int i = 0; i < size; i++) {
                        ExpeditionSquad defenderData = new ExpeditionSquad();
                        this.defenders.add(defenderData);
                    }
                    // This optional sub-block fills the user of each squad. If its field type is
                    // not 1, the user objects are never created, and each squad's user stays as
                    // ExpeditionSquad leaves it.
                    if (in.available() != 0) {
                        switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                            case 1: {
                                // Opens the user block, which holds eight columns and then the
                                // avatar sub-block. The matching endNested runs only if case 1
                                // completes.
                                in.beginNested();
                                for (ExpeditionSquad defenderData : this.defenders) {
                                    // Every squad gets a fresh BasicUserInfo before any user
                                    // column is read, so each column loop below can assign through
                                    // user without a null check.
                                    defenderData.user = new BasicUserInfo();
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        // Reads one long per squad, in the order of the defenders
                                        // list. For three squads that is three longs in a row,
                                        // before any name is read.
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                defenderData.user.userID = GameHelper.readLong(in);
                                            }
                                            break;
                                        // Aborts the whole defenders section. Values already
                                        // assigned to earlier squads stay, and parseBody later
                                        // returns false without reading nodesDefeated.
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        // An unrecognised field type skips this column without
                                        // consuming any value bytes, so each user keeps whatever
                                        // BasicUserInfo gave it for this field.
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                // One string per squad, in list order;
                                                // GameHelper.readString decides how many bytes each
                                                // string uses.
                                                defenderData.user.name = GameHelper.readString(in);
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                defenderData.user.userLastActive = GameHelper.readLong(in);
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                // teamLevel is a plain int with no range check; any
                                                // value read is stored as it is.
                                                defenderData.user.teamLevel = GameHelper.readInt(in);
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                // Like teamLevel, vipLevel is stored without any
                                                // range check.
                                                defenderData.user.vipLevel = GameHelper.readInt(in);
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                defenderData.user.guildID = GameHelper.readLong(in);
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                // An ordinal outside the GuildRole values falls back
                                                // to MEMBER instead of throwing. For example, with
                                                // four roles, ordinals 0 to 3 map directly, while -1
                                                // or 4 both become MEMBER.
                                                int ordinal = GameHelper.readInt(in);
                                                defenderData.user.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length
                                                        ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                // Stored as a raw long, just as writeCompact writes
                                                // it.
                                                defenderData.user.creationTime = GameHelper.readLong(in);
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        // Avatar sub-block inside the user block. It has its own
                                        // beginNested and endNested pair and three columns.
                                        case 1: {
                                            in.beginNested();
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                // Every user gets a fresh Avatar before its columns
                                                // are read, so the loops below can assign through
                                                // avatar. If this sub-block is skipped, the avatar
                                                // stays as BasicUserInfo leaves it.
                                                defenderData.user.avatar = new Avatar();
                                            }
                                            if (in.available() != 0) {
                                                switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad defenderData : this.defenders) {
                                                            int ordinal = GameHelper.readInt(in);
                                                            // An out-of-range ordinal falls back to
                                                            // CharacterType.DEFAULT. The bound is the length of
                                                            // the cached values array, so ordinal == length is
                                                            // already out of range.
                                                            defenderData.user.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                                    ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        status = 0;
                                                        break defendersBlock;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad defenderData : this.defenders) {
                                                            int ordinal = GameHelper.readInt(in);
                                                            // The bound comes from ItemType.getValues(), the
                                                            // same array the value is taken from, and anything
                                                            // outside it becomes ItemType.DEFAULT.
                                                            defenderData.user.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                    ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        status = 0;
                                                        break defendersBlock;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad defenderData : this.defenders) {
                                                            int ordinal = GameHelper.readInt(in);
                                                            // A negative or too-large ordinal becomes
                                                            // RankTier.UNRANKED.
                                                            defenderData.user.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                                                    ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                        }
                                                        break;
                                                    case 2:
                                                        status = 0;
                                                        break defendersBlock;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the avatar block. It is reached only when
                                            // none of the three avatar columns aborted.
                                            in.endNested();
                                            break;
                                        }
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the user block opened in case 1. The lineup section below
                                // is read at the defenders level.
                                in.endNested();
                                break;
                            }
                            case 2:
                                status = 0;
                                break defendersBlock;
                            default:
                                break;
                        }
                    }
                    // Lineup section. It is independent of the user section: it runs even if the
                    // user section was skipped through the default branch.
                    if (in.available() != 0) {
                        switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                            case 1: {
                                // After beginNested, one lineup size per squad follows with no
                                // field type in front. Every size comes before the first hero
                                // column.
                                in.beginNested();
                                for (ExpeditionSquad defenderData : this.defenders) {
                                    // Each size is checked against the bytes still unread. For
                                    // example, with 40 bytes left, a size of 41 throws IOException
                                    // before the list is allocated.
                                    int lineupSize = checkedSize(in, GameHelper.readSize(in));
                                    defenderData.lineup = new ArrayList<>(lineupSize);
                                    for (int i = 0; i < lineupSize; i++) {
                                        // Empty heroes act as slots. Each later column gives one
                                        // value per hero, walking squads in list order and heroes
                                        // in lineup order. For lineups of 2 and 3 that is five
                                        // values per column.
                                        HeroData heroData = new HeroData();
                                        defenderData.lineup.add(heroData);
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    int ordinal = GameHelper.readInt(in);
                                                    // A bad ordinal becomes CharacterType.DEFAULT, the
                                                    // same fallback the avatar unit uses.
                                                    heroData.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length
                                                            ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                }
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    int ordinal = GameHelper.readInt(in);
                                                    // Skin uses the ItemType values array, with
                                                    // ItemType.DEFAULT for anything out of range.
                                                    heroData.skin = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                            ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                }
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    int ordinal = GameHelper.readInt(in);
                                                    // An out-of-range rarity becomes ItemRarity.DEFAULT.
                                                    heroData.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length
                                                            ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                }
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    // The numeric hero columns (level, eXP, stars and
                                                    // heroNum) are stored as read, with no range check.
                                                    heroData.level = GameHelper.readInt(in);
                                                }
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    heroData.eXP = GameHelper.readInt(in);
                                                }
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    heroData.stars = GameHelper.readInt(in);
                                                }
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    // Each hero takes one boolean through
                                                    // GameHelper.readBool, in the same hero order as the
                                                    // other columns.
                                                    heroData.isLegendary = GameHelper.readBool(in);
                                                }
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    // Read in the same flattened hero order as
                                                    // isLegendary; no other field is checked against it.
                                                    heroData.isMercenary = GameHelper.readBool(in);
                                                }
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    // heroNum is the last scalar column; the three map
                                                    // columns follow.
                                                    heroData.heroNum = GameHelper.readInt(in);
                                                }
                                            }
                                            break;
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1: {
                                            // The skills map is read in three passes over the same
                                            // hero order: every map size, then every key, then
                                            // every value. The fourth pass pairs them up. All
                                            // sizes have to come first, because each later pass
                                            // needs them to know how many entries belong to each
                                            // hero.
                                            List<Integer> sizes = new ArrayList<>();
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    // Each hero gets a fresh map, replacing whatever the
                                                    // HeroData constructor set. This happens even when
                                                    // its size is 0, so every hero ends with a non-null
                                                    // skills map.
                                                    heroData.skills = new EnumMap<>(Rarity.class);
                                                    sizes.add(checkedSize(in, GameHelper.readSize(in)));
                                                }
                                            }
                                            List<List<Rarity>> keys = new ArrayList<>();
                                            // index flattens (squad, hero) pairs into one counter.
                                            // With lineups of 2 and 3, the heroes get indexes 0 to
                                            // 4, and sizes.get(3) is the second hero of the second
                                            // squad.
                                            int index = 0;
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    keys.add(new ArrayList<>());
                                                    int count = sizes.get(index);
                                                    for (int x = 0; x < count; x++) {
                                                        int ordinal = GameHelper.readInt(in);
                                                        // An ordinal outside the Rarity values becomes
                                                        // Rarity.NONE. So two different bad ordinals can
                                                        // both turn into the same NONE key.
                                                        Rarity rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length
                                                                ? Rarity.getCachedValues()[ordinal] : Rarity.NONE;
                                                        keys.get(index).add(rarity);
                                                    }
                                                    index++;
                                                }
                                            }
                                            List<List<Integer>> values = new ArrayList<>();
                                            index = 0;
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    values.add(new ArrayList<>());
                                                    int count = sizes.get(index);
                                                    for (int x = 0; x < count; x++) {
                                                        // The values are plain ints, read after every key of
                                                        // every hero. So a hero's values do not sit next to
                                                        // its keys in the input.
                                                        Integer value = GameHelper.readInt(in);
                                                        values.get(index).add(value);
                                                    }
                                                    index++;
                                                }
                                            }
                                            index = 0;
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    List<Rarity> keyList = keys.get(index);
                                                    List<Integer> valueList = values.get(index);
                                                    int count = sizes.get(index);
                                                    for (int x = 0; x < count; x++) {
                                                        // Keys and values are paired by position. A repeated
                                                        // key keeps the later value, so keys [NONE, NONE]
                                                        // with values [5, 7] give a map with the single
                                                        // entry NONE=7, smaller than its declared size.
                                                        heroData.skills.put(keyList.get(x), valueList.get(x));
                                                    }
                                                    index++;
                                                }
                                            }
                                            break;
                                        }
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1: {
                                            // The items map uses the same three-pass layout as
                                            // skills, except that its values are objects with
                                            // their own nested column block.
                                            List<Integer> sizes = new ArrayList<>();
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    heroData.items = new EnumMap<>(StarLevel.class);
                                                    sizes.add(checkedSize(in, GameHelper.readSize(in)));
                                                }
                                            }
                                            List<List<StarLevel>> keys = new ArrayList<>();
                                            int index = 0;
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    keys.add(new ArrayList<>());
                                                    int count = sizes.get(index);
                                                    for (int x = 0; x < count; x++) {
                                                        int ordinal = GameHelper.readInt(in);
                                                        // An out-of-range star level becomes StarLevel.ONE.
                                                        StarLevel starLevel = ordinal >= 0 && ordinal < StarLevel.getValues().length
                                                                ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
                                                        keys.get(index).add(starLevel);
                                                    }
                                                    index++;
                                                }
                                            }
                                            List<List<EquippedItemDataMessage>> values = new ArrayList<>();
                                            // The item values sit in their own nested block. It
                                            // opens after all the keys and before the value column
                                            // is read.
                                            in.beginNested();
                                            index = 0;
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    values.add(new ArrayList<>());
                                                    int count = sizes.get(index);
                                                    for (int x = 0; x < count; x++) {
                                                        // Placeholder items are created for every entry of
                                                        // every hero first, because the type column then
                                                        // assigns into them by position.
                                                        EquippedItemDataMessage gem = new EquippedItemDataMessage();
                                                        values.get(index).add(gem);
                                                    }
                                                    index++;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        index = 0;
                                                        for (ExpeditionSquad defenderData : this.defenders) {
                                                            for (HeroData heroData : defenderData.lineup) {
                                                                // Reads one type per item, walking the heroes in
                                                                // order and each hero's items in key order; index
                                                                // keeps values.get aligned with the hero being
                                                                // walked.
                                                                for (EquippedItemDataMessage gem : values.get(index)) {
                                                                    int ordinal = GameHelper.readInt(in);
                                                                    gem.type = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                                            ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        status = 0;
                                                        break defendersBlock;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the item block. Pairing happens afterwards,
                                            // so the map is filled only if the type column did not
                                            // abort.
                                            in.endNested();
                                            index = 0;
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    List<StarLevel> keyList = keys.get(index);
                                                    List<EquippedItemDataMessage> valueList = values.get(index);
                                                    int count = sizes.get(index);
                                                    for (int x = 0; x < count; x++) {
                                                        // As with skills, a repeated key keeps the later
                                                        // item.
                                                        heroData.items.put(keyList.get(x), valueList.get(x));
                                                    }
                                                    index++;
                                                }
                                            }
                                            break;
                                        }
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1: {
                                            // The mode map uses the same three passes, and its
                                            // values are Badge objects with three columns of their
                                            // own.
                                            List<Integer> sizes = new ArrayList<>();
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    heroData.modePersistentData = new EnumMap<>(BattleMode.class);
                                                    sizes.add(checkedSize(in, GameHelper.readSize(in)));
                                                }
                                            }
                                            List<List<BattleMode>> keys = new ArrayList<>();
                                            int index = 0;
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    keys.add(new ArrayList<>());
                                                    int count = sizes.get(index);
                                                    for (int x = 0; x < count; x++) {
                                                        int ordinal = GameHelper.readInt(in);
                                                        // An out-of-range battle mode becomes
                                                        // BattleMode.DEFAULT.
                                                        BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length
                                                                ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                                        keys.get(index).add(mode);
                                                    }
                                                    index++;
                                                }
                                            }
                                            List<List<Badge>> values = new ArrayList<>();
                                            // The Badge columns (health, energy and extras) are
                                            // all inside this nested block, which the endNested
                                            // after the extras column closes.
                                            in.beginNested();
                                            index = 0;
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    values.add(new ArrayList<>());
                                                    int count = sizes.get(index);
                                                    for (int x = 0; x < count; x++) {
                                                        // Placeholder badges are created for every mode
                                                        // entry of every hero before any badge column is
                                                        // read.
                                                        Badge battleData = new Badge();
                                                        values.get(index).add(battleData);
                                                    }
                                                    index++;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        index = 0;
                                                        for (ExpeditionSquad defenderData : this.defenders) {
                                                            for (HeroData heroData : defenderData.lineup) {
                                                                for (Badge battleData : values.get(index)) {
                                                                    // One int per badge: heroes in order, then each
                                                                    // hero's badges in key order.
                                                                    battleData.health = GameHelper.readInt(in);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        status = 0;
                                                        break defendersBlock;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        index = 0;
                                                        for (ExpeditionSquad defenderData : this.defenders) {
                                                            for (HeroData heroData : defenderData.lineup) {
                                                                for (Badge battleData : values.get(index)) {
                                                                    // Energy uses the same badge order as health.
                                                                    battleData.energy = GameHelper.readInt(in);
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        status = 0;
                                                        break defendersBlock;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                                    case 1: {
                                                        // The extras form a third level of the same
                                                        // three-pass pattern. Every badge gets a fresh
                                                        // EnumMap and its size is recorded before any key or
                                                        // value is read.
                                                        List<Integer> extraSizes = new ArrayList<>();
                                                        index = 0;
                                                        for (ExpeditionSquad defenderData : this.defenders) {
                                                            for (HeroData heroData : defenderData.lineup) {
                                                                for (Badge battleData : values.get(index)) {
                                                                    battleData.extras = new EnumMap<>(EffectType.class);
                                                                    extraSizes.add(checkedSize(in, GameHelper.readSize(in)));
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        List<List<EffectType>> extraKeys = new ArrayList<>();
                                                        index = 0;
                                                        // extraIndex counts badges across every hero, while
                                                        // index counts heroes. For example, if hero 0 has 2
                                                        // badges and hero 1 has 1, the badges take
                                                        // extraIndex 0, 1 and 2, while index runs 0 and 1.
                                                        int extraIndex = 0;
                                                        for (ExpeditionSquad defenderData : this.defenders) {
                                                            for (HeroData heroData : defenderData.lineup) {
                                                                for (Badge battleData : values.get(index)) {
                                                                    extraKeys.add(new ArrayList<>());
                                                                    int count = extraSizes.get(extraIndex);
                                                                    for (int x = 0; x < count; x++) {
                                                                        int ordinal = GameHelper.readInt(in);
                                                                        // An out-of-range effect becomes EffectType.DEFAULT.
                                                                        EffectType trait = ordinal >= 0 && ordinal < EffectType.getCachedValues().length
                                                                                ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                                                        extraKeys.get(extraIndex).add(trait);
                                                                    }
                                                                    extraIndex++;
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        List<List<String>> extraValues = new ArrayList<>();
                                                        index = 0;
                                                        extraIndex = 0;
                                                        for (ExpeditionSquad defenderData : this.defenders) {
                                                            for (HeroData heroData : defenderData.lineup) {
                                                                for (Badge battleData : values.get(index)) {
                                                                    extraValues.add(new ArrayList<>());
                                                                    int count = extraSizes.get(extraIndex);
                                                                    for (int x = 0; x < count; x++) {
                                                                        // The strings come after every effect key of every
                                                                        // badge, in the same badge order.
                                                                        String value = GameHelper.readString(in);
                                                                        extraValues.get(extraIndex).add(value);
                                                                    }
                                                                    extraIndex++;
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        index = 0;
                                                        extraIndex = 0;
                                                        for (ExpeditionSquad defenderData : this.defenders) {
                                                            for (HeroData heroData : defenderData.lineup) {
                                                                for (Badge battleData : values.get(index)) {
                                                                    List<EffectType> keyList = extraKeys.get(extraIndex);
                                                                    List<String> valueList = extraValues.get(extraIndex);
                                                                    int count = extraSizes.get(extraIndex);
                                                                    for (int x = 0; x < count; x++) {
                                                                        // Keys and strings are paired by position; a
                                                                        // repeated effect key keeps the later string.
                                                                        battleData.extras.put(keyList.get(x), valueList.get(x));
                                                                    }
                                                                    extraIndex++;
                                                                }
                                                                index++;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        status = 0;
                                                        break defendersBlock;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the Badge block. It runs only if none of its
                                            // three columns aborted.
                                            in.endNested();
                                            index = 0;
                                            for (ExpeditionSquad defenderData : this.defenders) {
                                                for (HeroData heroData : defenderData.lineup) {
                                                    List<BattleMode> keyList = keys.get(index);
                                                    List<Badge> valueList = values.get(index);
                                                    int count = sizes.get(index);
                                                    for (int x = 0; x < count; x++) {
                                                        // Each hero's mode map receives the filled badges. A
                                                        // repeated mode keeps the later badge.
                                                        heroData.modePersistentData.put(keyList.get(x), valueList.get(x));
                                                    }
                                                    index++;
                                                }
                                            }
                                            break;
                                        }
                                        case 2:
                                            status = 0;
                                            break defendersBlock;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the lineup block opened after the user section.
                                in.endNested();
                                break;
                            }
                            case 2:
                                status = 0;
                                break defendersBlock;
                            default:
                                break;
                        }
                    }
                    // Closes the defenders section. Status 1 lets parseBody go on to the scalar
                    // fields and node rewards.
                    in.endNested();
                    status = 1;
                    break;
                }
                // Aborting here means no defender data was read at all; the defenders list keeps
                // its default empty list.
                case 2:
                    status = 0;
                    break;
                // A field type that maps to neither 1 nor 2 skips the whole defenders section, and
                // parsing goes on to nodesDefeated.
                default:
                    status = 1;
                    break;
            }
        } else {
            status = 1;
        }
        boolean ok;
        // After an abort in the defenders section, no later field is read and the method returns
        // false.
        if (status == 0) {
            ok = false;
        } else {
            if (in.available() != 0) {
                // The scalar fields have no nested block: a field type followed directly by one
                // int.
                switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                    case 1:
                        this.nodesDefeated = GameHelper.readInt(in);
                        break;
                    case 2:
                        // In this part an aborting tag returns false at once; status is no longer
                        // used.
                        return false;
                    default:
                        break;
                }
            }
            // parseNodes reads the node rewards. If it reports an abort, chestsOpened,
            // totalGoldEarned and difficulty are not read.
            if (!parseNodes(in)) {
                ok = false;
            } else {
                if (in.available() != 0) {
                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                        case 1:
                            // Each remaining scalar is optional. If the input runs out, the rest
                            // keep their defaults and the method still returns true.
                            this.chestsOpened = GameHelper.readInt(in);
                            break;
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (in.available() != 0) {
                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                        case 1:
                            this.totalGoldEarned = GameHelper.readInt(in);
                            break;
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                if (in.available() != 0) {
                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                        case 1:
                            // difficulty is the last field in the tagged layout; any bytes left
                            // after it are not read here.
                            this.difficulty = GameHelper.readInt(in);
                            break;
                        case 2:
                            return false;
                        default:
                            break;
                    }
                }
                // Reached only when no tag aborted, including the case where the input ran out
                // part way through and later fields kept their defaults.
                ok = true;
            }
        }
        return ok;
    }

    /**
     * Reads the node rewards in the same column layout: reward count, then per-reward drop counts,
     * then four drop columns. It returns false as soon as any field type maps to 2 and true
     * otherwise, including when the input is empty or the section is skipped.
     */
    private boolean parseNodes(ByteSource in) throws IOException {
        if (in.available() != 0) {
            switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                case 1: {
                    in.beginNested();
                    // The reward count follows beginNested directly, with no field type, and is
                    // checked against the bytes left.
                    int size = checkedSize(in, GameHelper.readSize(in));
                    this.nodeRewards = new ArrayList<>(size);
                    // Rewards are created first, as slots for the drop counts read next. A count
                    // of 0 leaves nodeRewards empty, and every later loop then reads nothing.
                    for (int i = 0; i < size; i++) {
                        NodeReward nodeReward = new NodeReward();
                        this.nodeRewards.add(nodeReward);
                    }
                    if (in.available() != 0) {
                        switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                            case 1:
                                // Inside this block, one drop count per reward comes first, with
                                // no field type in front, then the four drop columns.
                                in.beginNested();
                                for (NodeReward nodeReward : this.nodeRewards) {
                                    // Each drop count is checked on its own against the bytes
                                    // left, so a single large count fails before its list is
                                    // allocated.
                                    int dropCount = checkedSize(in, GameHelper.readSize(in));
                                    nodeReward.rewardDrops = new ArrayList<>(dropCount);
                                    for (int i = 0; i < dropCount; i++) {
                                        RewardDrop rewardDrop = new RewardDrop();
                                        nodeReward.rewardDrops.add(rewardDrop);
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (NodeReward nodeReward : this.nodeRewards) {
                                                // Reads one item type per drop, walking rewards in
                                                // list order and drops in list order. Out-of-range
                                                // ordinals become ItemType.DEFAULT.
                                                for (RewardDrop rewardDrop : nodeReward.rewardDrops) {
                                                    int ordinal = GameHelper.readInt(in);
                                                    rewardDrop.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length
                                                            ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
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
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (NodeReward nodeReward : this.nodeRewards) {
                                                for (RewardDrop rewardDrop : nodeReward.rewardDrops) {
                                                    int ordinal = GameHelper.readInt(in);
                                                    // An out-of-range resource becomes
                                                    // ResourceType.DEFAULT.
                                                    rewardDrop.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length
                                                            ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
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
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (NodeReward nodeReward : this.nodeRewards) {
                                                for (RewardDrop rewardDrop : nodeReward.rewardDrops) {
                                                    // Quantity is stored with no range check, so a
                                                    // negative value read is kept.
                                                    rewardDrop.quantity = GameHelper.readInt(in);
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
                                    switch (ExpeditionSwitchMap.tags[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (NodeReward nodeReward : this.nodeRewards) {
                                                for (RewardDrop rewardDrop : nodeReward.rewardDrops) {
                                                    // Reads one boolean per drop, in the same
                                                    // reward-then-drop order as the columns before it.
                                                    rewardDrop.wasHeroDrop = GameHelper.readBool(in);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the drop block, after the four columns.
                                in.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the rewards section; parseBody then reads chestsOpened.
                    in.endNested();
                    break;
                }
                case 2:
                    // An aborting tag at the top level leaves nodeRewards as its default empty
                    // list.
                    return false;
                default:
                    break;
            }
        }
        // True also covers an empty input or a skipped section; parseBody cannot tell those apart
        // from a full read.
        return true;
    }

    // Every element of a collection occupies at least one byte of the remaining input.
    private static int checkedSize(ByteSource in, int size) throws IOException {
        // For example, with 5 bytes left, sizes 0 to 5 are accepted, while 6 or -1 throw
        // IOException.
        if (size < 0 || size > in.available()) {
            throw new IOException("Invalid collection size " + size);
        }
        return size;
    }

    /**
     * Reads the layout writeFull produces: before each field, an int that must equal 42. When
     * typePresent is true, the first of these ints is taken as already checked and is not read.
     */
    public final void readFull(ByteSource in, boolean typePresent) throws IOException {
        // When typePresent is false, the int is read only if input remains, and the branch runs
        // only if it equals 42. Otherwise nothing is read and every field keeps its default.
        if (typePresent || in.available() != 0 && GameHelper.readInt(in) == 42) {
            // The defenders count is read with readInt and checked by checkedSize; the tagged
            // layout reads its counts with readSize.
            int size = checkedSize(in, GameHelper.readInt(in));
            this.defenders = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ExpeditionSquad copy = new ExpeditionSquad();
                // Each squad decodes its own fields from the same source and receives false as
                // typePresent. The next read starts wherever that call stops.
                copy.readFull(in, false);
                this.defenders.add(copy);
            }
            // The nested ifs make each field depend on the one before it. A missing int, or one
            // that is not 42, ends the read, and that int is consumed. For example, if the int
            // before nodesDefeated is 7, the four remaining fields keep their defaults.
            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                this.nodesDefeated = GameHelper.readInt(in);
                if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                    // The reward count is checked against the bytes left before the list is
                    // allocated.
                    int size2 = checkedSize(in, GameHelper.readInt(in));
                    this.nodeRewards = new ArrayList<>(size2);
                    for (int i2 = 0; i2 < size2; i2++) {
                        NodeReward copy2 = new NodeReward();
                        // Each reward decodes itself, again with false as typePresent.
                        copy2.readFull(in, false);
                        this.nodeRewards.add(copy2);
                    }
                    if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                        this.chestsOpened = GameHelper.readInt(in);
                        if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                            this.totalGoldEarned = GameHelper.readInt(in);
                            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                                // difficulty is read only if all five ints before it were 42.
                                this.difficulty = GameHelper.readInt(in);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the tagged, column-by-column layout that parseBody reads back. Before each field it
     * writes byte 16, the same value parseBody passes to readFieldType, and it opens and closes
     * nested blocks in the same order parseBody does.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // The defenders section opens here. The count follows beginNested directly, with no byte
        // 16 in front, matching the read in parseBody.
        out.write(16);
        out.beginNested();
        GameHelper.writeInt(out, this.defenders.size());
        out.write(16);
        out.beginNested();
        // Each user column writes one value per squad, in list order; parseBody reads them back
        // into the same positions.
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeLong(out, copy.user.userID);
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeString(out, copy.user.name);
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeLong(out, copy.user.userLastActive);
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeInt(out, copy.user.teamLevel);
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeInt(out, copy.user.vipLevel);
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeLong(out, copy.user.guildID);
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            // Enums are written as their ordinal. A guildRole whose ordinal is later out of range
            // reads back as MEMBER.
            GameHelper.writeInt(out, copy.user.guildRole.ordinal());
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeLong(out, copy.user.creationTime);
        }
        out.write(16);
        // Avatar block nested inside the user block, with three ordinal columns.
        out.beginNested();
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeInt(out, copy.user.avatar.unit.ordinal());
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeInt(out, copy.user.avatar.skin.ordinal());
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeInt(out, copy.user.avatar.warRankTierLastSeason.ordinal());
        }
        out.endNested();
        // The first endNested closes the avatar block, the second the user block.
        out.endNested();
        out.write(16);
        // Lineup block. One size per squad follows directly, with no byte 16, before any hero
        // column.
        out.beginNested();
        for (ExpeditionSquad copy : this.defenders) {
            GameHelper.writeInt(out, copy.lineup.size());
        }
        out.write(16);
        // Hero columns walk squads in list order and heroes in lineup order, the flattened order
        // parseBody uses with its index counter.
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeInt(out, copy2.type.ordinal());
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeInt(out, copy2.skin.ordinal());
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeInt(out, copy2.rarity.ordinal());
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeInt(out, copy2.level);
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeInt(out, copy2.eXP);
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeInt(out, copy2.stars);
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeBool(out, copy2.isLegendary);
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeBool(out, copy2.isMercenary);
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeInt(out, copy2.heroNum);
            }
        }
        // For each map, the sizes of every hero come first, then every key, then every value,
        // matching the three passes in parseBody.
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeInt(out, copy2.skills.size());
            }
        }
        // Records each map's keys in the order they were written, so the value pass writes values
        // in that same order. EnumMap iterates in ordinal order, so keys go out in ascending
        // ordinal order.
        Map<Object, List<Rarity>> keysMap = new HashMap<>();
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                keysMap.put(copy2.skills, new ArrayList<>());
                for (Rarity key : copy2.skills.keySet()) {
                    GameHelper.writeInt(out, key.ordinal());
                    keysMap.get(copy2.skills).add(key);
                }
            }
        }
        // Values are written after every key of every hero, one int per recorded key.
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                for (Rarity key : keysMap.get(copy2.skills)) {
                    GameHelper.writeInt(out, copy2.skills.get(key).intValue());
                }
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeInt(out, copy2.items.size());
            }
        }
        // Item keys are recorded the same way, so the item types below line up with their keys.
        Map<Object, List<StarLevel>> keysMap2 = new HashMap<>();
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                keysMap2.put(copy2.items, new ArrayList<>());
                for (StarLevel key : copy2.items.keySet()) {
                    GameHelper.writeInt(out, key.ordinal());
                    keysMap2.get(copy2.items).add(key);
                }
            }
        }
        // Opens the item value block that parseBody opens before reading item types.
        out.beginNested();
        for (ExpeditionSquad copy : this.defenders) {
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                for (StarLevel key : keysMap2.get(copy2.items)) {
                    // Writes each item's type ordinal, in the key order recorded above.
                    GameHelper.writeInt(out, copy2.items.get(key).type.ordinal());
                }
            }
        }
        // Closes the item value block, matching the endNested after the type column in parseBody.
        out.endNested();
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                GameHelper.writeInt(out, copy2.modePersistentData.size());
            }
        }
        // Mode keys are recorded so the three Badge columns below all walk the same order.
        Map<Object, List<BattleMode>> keysMap3 = new HashMap<>();
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                keysMap3.put(copy2.modePersistentData, new ArrayList<>());
                for (BattleMode key : copy2.modePersistentData.keySet()) {
                    GameHelper.writeInt(out, key.ordinal());
                    keysMap3.get(copy2.modePersistentData).add(key);
                }
            }
        }
        // Opens the Badge block that holds health, energy and extras.
        out.beginNested();
        for (ExpeditionSquad copy : this.defenders) {
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                for (BattleMode key : keysMap3.get(copy2.modePersistentData)) {
                    // One health value per badge: heroes in order, each hero's modes in recorded
                    // key order.
                    GameHelper.writeInt(out, copy2.modePersistentData.get(key).health);
                }
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                for (BattleMode key : keysMap3.get(copy2.modePersistentData)) {
                    GameHelper.writeInt(out, copy2.modePersistentData.get(key).energy);
                }
            }
        }
        out.write(16);
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                for (BattleMode key : keysMap3.get(copy2.modePersistentData)) {
                    // Extras sizes for every badge, then every effect key, then every string,
                    // matching the third-level passes in parseBody.
                    GameHelper.writeInt(out, copy2.modePersistentData.get(key).extras.size());
                }
            }
        }
        // Records each badge's effect keys, so the strings are written in the same order.
        Map<Object, List<EffectType>> keysMap4 = new HashMap<>();
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                for (BattleMode mode : keysMap3.get(copy2.modePersistentData)) {
                    Badge theValue = copy2.modePersistentData.get(mode);
                    keysMap4.put(theValue.extras, new ArrayList<>());
                    for (EffectType key : theValue.extras.keySet()) {
                        GameHelper.writeInt(out, key.ordinal());
                        keysMap4.get(theValue.extras).add(key);
                    }
                }
            }
        }
        for (ExpeditionSquad copy : this.defenders) {
            for (HeroData copy2 : copy.lineup) {
                for (BattleMode mode : keysMap3.get(copy2.modePersistentData)) {
                    Badge theValue = copy2.modePersistentData.get(mode);
                    for (EffectType key : keysMap4.get(theValue.extras)) {
                        // One string per recorded effect key, taken from the same badge the keys
                        // came from.
                        GameHelper.writeString(out, theValue.extras.get(key));
                    }
                }
            }
        }
        // These three calls close the Badge block, the lineup block and the defenders section, in
        // that order.
        out.endNested();
        out.endNested();
        out.endNested();
        out.write(16);
        // nodesDefeated goes out as byte 16 and one int, with no nested block.
        GameHelper.writeInt(out, this.nodesDefeated);
        out.write(16);
        // The rewards section opens here. Its count is written without byte 16, like the defenders
        // count.
        out.beginNested();
        GameHelper.writeInt(out, this.nodeRewards.size());
        out.write(16);
        // Drop block: one drop count per reward, then four columns over rewards and drops in list
        // order.
        out.beginNested();
        for (NodeReward battle : this.nodeRewards) {
            GameHelper.writeInt(out, battle.rewardDrops.size());
        }
        out.write(16);
        for (NodeReward battle : this.nodeRewards) {
            for (RewardDrop copy : battle.rewardDrops) {
                GameHelper.writeInt(out, copy.itemType.ordinal());
            }
        }
        out.write(16);
        for (NodeReward battle : this.nodeRewards) {
            for (RewardDrop copy : battle.rewardDrops) {
                GameHelper.writeInt(out, copy.resourceType.ordinal());
            }
        }
        out.write(16);
        for (NodeReward battle : this.nodeRewards) {
            for (RewardDrop copy : battle.rewardDrops) {
                GameHelper.writeInt(out, copy.quantity);
            }
        }
        out.write(16);
        for (NodeReward battle : this.nodeRewards) {
            for (RewardDrop copy : battle.rewardDrops) {
                GameHelper.writeBool(out, copy.wasHeroDrop);
            }
        }
        out.endNested();
        // The first endNested closes the drop block, the second the rewards section.
        out.endNested();
        out.write(16);
        GameHelper.writeInt(out, this.chestsOpened);
        out.write(16);
        GameHelper.writeInt(out, this.totalGoldEarned);
        out.write(16);
        // difficulty is the last field written, and parseBody reads it last.
        GameHelper.writeInt(out, this.difficulty);
    }

    /**
     * Writes the layout readFull reads. Before each of the six fields it writes the int 42, and
     * each squad and reward writes itself through its own writeFull.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // readFull skips this first int when called with typePresent true, as the tag-42 branch of
        // the constructor does.
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.defenders.size());
        for (ExpeditionSquad copy : this.defenders) {
            // Each squad writes its own fields. readFull reads them back in the same list order
            // through ExpeditionSquad.readFull.
            copy.writeFull(out);
        }
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.nodesDefeated);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.nodeRewards.size());
        for (NodeReward battle : this.nodeRewards) {
            battle.writeFull(out);
        }
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.chestsOpened);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.totalGoldEarned);
        GameHelper.writeInt(out, 42);
        // difficulty is written last, after a final int 42; readFull reads it only if every
        // earlier int was 42.
        GameHelper.writeInt(out, this.difficulty);
    }

    /**
     * Lists the six fields in declaration order. The lists are rendered through their own
     * toString, so the output contains one entry per squad and per reward.
     */
    @Override
    public final String toString() {
        String bodyText = "";
        bodyText += "defenders=" + this.defenders;
        bodyText += ", nodesDefeated=" + this.nodesDefeated;
        bodyText += ", nodeRewards=" + this.nodeRewards;
        bodyText += ", chestsOpened=" + this.chestsOpened;
        bodyText += ", totalGoldEarned=" + this.totalGoldEarned;
        bodyText += ", difficulty=" + this.difficulty;
        // Wraps the fields in the class name and brackets, for example ExpeditionRunData
        // [defenders=[], nodesDefeated=0, ..., difficulty=1] for a fresh message.
        return "ExpeditionRunData [" + bodyText + "]";
    }
}
