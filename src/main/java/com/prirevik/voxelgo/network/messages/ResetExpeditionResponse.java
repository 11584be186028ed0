/*
 * Holds an expedition id, the state of one run and a reset count, and converts them to and from
 * bytes in two layouts. The decoding constructor reads the first byte to pick a layout. 42 selects
 * a marker layout that hands the run to ExpeditionRunData.readFull. 43 selects a compact tagged
 * layout in which readBody rebuilds the whole run inline. In readBody, lists are stored column by
 * column: sizes come first, then one field for all elements before the next field, so every pass
 * must visit squads, heroes, badges and drops in the same order. writeFull and writeCompact emit
 * the three top-level fields in the order the readers consume them.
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
import java.util.List;

/**
 * Message subclass whose three public fields are filled by the decoding constructor and read by
 * the two writers and toString. Both constructors pass the same name string to Message, so a
 * decoded instance and a newly built one carry the same identifier.
 */
public class ResetExpeditionResponse extends Message {

    /**
     * Identifier of the expedition. It starts at 0 and stays 0 when decoding stops before it, for
     * example on an empty source, on a bad leading marker, or when the compact reader's first tag
     * maps to an action other than 1.
     */
    public long expeditionId = 0L;
    /**
     * Run state, created empty up front so that an instance from the no-arg constructor or an
     * empty source still has a non-null run for the writers and toString. Each decoding path
     * replaces it with a new instance when it reaches the run field, so decoded values are never
     * mixed with those of the initial object.
     */
    public ExpeditionRunData currentExpedition = new ExpeditionRunData();
    /**
     * Number of resets, 0 by default. In both layouts it is the last field read, so any early stop
     * leaves it at 0.
     */
    public int resetsDone = 0;

    /**
     * Builds an empty message for the caller to fill. All fields keep their defaults and no
     * protocol version is set here.
     */
    public ResetExpeditionResponse() {
        super("ResetExpeditionResponse1");
    }

    /**
     * Decodes a message from src. The first byte chooses the layout, and everything after it is
     * consumed strictly in field order, so src must hold bytes laid out in that order. An
     * unrecognised first byte aborts construction with a RuntimeException.
     */
    public ResetExpeditionResponse(ByteSource src) throws IOException {
        super("ResetExpeditionResponse1", src);
        // A source with no bytes counts as a valid empty message. It is marked V1, and all three
        // fields keep their defaults without any read being attempted.
        if (src.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            // One byte acts as the layout selector: 42 selects the layout separated by 42 markers,
            // 43 selects the tagged compact layout, and any other value is rejected below.
            int protocol = src.read();
            if (protocol == 42) {
                // The selector byte and these three bytes together form a four-byte leading
                // marker. The && chain stops at the first non-zero byte, so a bad marker consumes
                // bytes only up to that point, sets no version and leaves every field at its
                // default.
                if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    // The expedition id follows the leading marker directly, with no availability
                    // check of its own.
                    expeditionId = GameHelper.readLong(src);
                    // Each later field has two guards: bytes must remain and the next int must
                    // equal 42. The int is consumed even when it is not 42. In that case this
                    // field and resetsDone are both skipped, and the run stays the empty object
                    // created at construction.
                    if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                        currentExpedition = new ExpeditionRunData();
                        // The whole run is read by ExpeditionRunData.readFull on the same source,
                        // so src must end up positioned at the next 42 marker for resetsDone to be
                        // found.
                        currentExpedition.readFull(src, false);
                        // Same two-step guard for the last field. A missing or mismatched marker
                        // leaves resetsDone at 0 but keeps the id and the run already read.
                        if (src.available() != 0 && GameHelper.readInt(src) == 42) {
                            resetsDone = GameHelper.readInt(src);
                        }
                    }
                }
            } else if (protocol == 43) {
                // each field is preceded by a tag: action 1 reads the field, action 2 ends the message
                if (src.available() != 0) {
                    // Reads the first tag and maps it to an action through byTag. Because 1 is
                    // subtracted, a readFieldType result of 1 selects byTag[0], and a result of 0
                    // would index -1 and throw ArrayIndexOutOfBoundsException. Any action other
                    // than 1 or 2 reads no field and leaves expeditionId at 0.
                    switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                        case 1:
                            expeditionId = GameHelper.readLong(src);
                            break;
                        case 2:
                            // Ending on the first tag means neither the run nor resetsDone is
                            // read, and both keep their defaults.
                            return;
                        default:
                            break;
                    }
                }

                // The run is read next by readBody, which returns false when it meets an end
                // action. The && then skips the resetsDone tag, so nothing after an early end is
                // read. A true result with bytes left moves on to the last field.
                if (readBody(src) && src.available() != 0) {
                    // Only action 1 is handled for resetsDone. An end action and any other action
                    // both fall to default, because no field follows this one.
                    switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                        case 1:
                            resetsDone = GameHelper.readInt(src);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Any selector other than 42 or 43, for example 7, throws with that byte value in
                // the message, so no object is constructed.
                throw new RuntimeException("Incompatable grunt version '" + protocol + "'");
            }
        }
    }

    /**
     * Decodes currentExpedition from the compact layout and reports whether the caller may
     * continue. It returns true after the run was read or skipped, and false as soon as any tag
     * inside it maps to action 2. Nested objects are bracketed by beginNested/endNested, and lists
     * are stored column-wise, so every loop walks defenders, then each squad's lineup, in the same
     * order to pair values with elements. Returning false exits from inside open nested regions
     * without their endNested calls and leaves later fields unset.
     */
    private boolean readBody(ByteSource src) throws IOException {
        if (src.available() != 0) {
            // Tag for the run as a whole. Action 1 opens its nested region and reads its fields,
            // action 2 ends the message, and any other action leaves the existing
            // currentExpedition untouched and returns true.
            switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                case 1:
                    src.beginNested();
                    // A new run object is made only once the tag says the run is present. Fields
                    // missing from the stream then keep ExpeditionRunData's own initial values
                    // rather than values from the previous object.
                    currentExpedition = new ExpeditionRunData();

                    if (src.available() != 0) {
                        // Tag for the defenders list. When it is skipped, defenders keeps whatever
                        // the new ExpeditionRunData holds, and the later column loops iterate over
                        // that.
                        switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                            case 1: {
                                src.beginNested();
                                // The list length comes first inside the squad region. Squads are
                                // created empty here and filled column by column below, so this
                                // count fixes how many values each squad-level column holds. For 3
                                // squads, the userID column that follows holds exactly 3 longs.
                                int squadCount = GameHelper.readSize(src);
                                currentExpedition.defenders = new ArrayList<>(squadCount);
                                for (int i = 0; i < squadCount; i++) {
                                    ExpeditionSquad squad = new ExpeditionSquad();
                                    currentExpedition.defenders.add(squad);
                                }

                                if (src.available() != 0) {
                                    // Tag for the per-squad user objects. Action 1 opens a region
                                    // holding one tagged column per user field.
                                    switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                        case 1: {
                                            src.beginNested();
                                            // Every squad gets a new BasicUserInfo before any
                                            // column is read, so the column loops below can assign
                                            // into squad.user directly.
                                            for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                squad.user = new BasicUserInfo();
                                            }

                                            if (src.available() != 0) {
                                                // userID column: one long per squad in defenders
                                                // order. With squads A and B, the first long goes to
                                                // A and the second to B. Each following user column
                                                // repeats this pattern behind its own tag.
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            squad.user.userID = GameHelper.readLong(src);
                                                        }
                                                        break;
                                                    case 2:
                                                        // An end action inside a nested region returns false
                                                        // at once, and the constructor then treats the whole
                                                        // message as finished.
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                // name column, one string per squad. A skipped tag
                                                // (default) leaves the names at BasicUserInfo's
                                                // initial values.
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            squad.user.name = GameHelper.readString(src);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                // userLastActive column, one long per squad.
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            squad.user.userLastActive = GameHelper.readLong(src);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            // teamLevel column, one int per squad.
                                                            squad.user.teamLevel = GameHelper.readInt(src);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            // vipLevel column, one int per squad.
                                                            squad.user.vipLevel = GameHelper.readInt(src);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            // guildID column, one long per squad.
                                                            squad.user.guildID = GameHelper.readLong(src);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            int ordinal = GameHelper.readInt(src);
                                                            // guildRole arrives as an enum ordinal. Any value
                                                            // below 0, or at or above the number of GuildRole
                                                            // constants, falls back to MEMBER instead of
                                                            // throwing. If there were 4 constants, ordinals 4
                                                            // and -1 would both yield MEMBER.
                                                            squad.user.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            // creationTime column, one long per squad.
                                                            squad.user.creationTime = GameHelper.readLong(src);
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                // Tag for the avatar sub-object. Action 1 opens one
                                                // more nested level and gives each squad's user a
                                                // new Avatar before its three columns are read.
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        src.beginNested();
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            squad.user.avatar = new Avatar();
                                                        }

                                                        if (src.available() != 0) {
                                                            switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                                case 1:
                                                                    for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                                        int ordinal = GameHelper.readInt(src);
                                                                        // unit ordinal per squad, range-checked against
                                                                        // CharacterType like guildRole, with DEFAULT as the
                                                                        // fallback.
                                                                        squad.user.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }

                                                        if (src.available() != 0) {
                                                            switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                                case 1:
                                                                    for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                                        int ordinal = GameHelper.readInt(src);
                                                                        // skin ordinal checked against ItemType.getValues(),
                                                                        // falling back to ItemType.DEFAULT.
                                                                        squad.user.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }

                                                        if (src.available() != 0) {
                                                            switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                                case 1:
                                                                    for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                                        int ordinal = GameHelper.readInt(src);
                                                                        // warRankTierLastSeason ordinal per squad, with
                                                                        // UNRANKED as the fallback for out-of-range values.
                                                                        squad.user.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                                        // frame has no column of its own in this layout. It
                                                                        // is copied from the tier just decoded, so skipping
                                                                        // the tier column leaves frame at its initial value.
                                                                        squad.user.frame = squad.user.avatar.warRankTierLastSeason;
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }

                                                        // Closes the avatar region. This runs only on the
                                                        // action-1 path, so a skipped avatar neither opens
                                                        // nor closes a region.
                                                        src.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            // Closes the user region. The next tag read belongs to
                                            // the squad region and selects the lineup column.
                                            src.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                if (src.available() != 0) {
                                    // Tag for the hero lineups of all squads, which share one
                                    // nested region.
                                    switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                        case 1: {
                                            src.beginNested();
                                            for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                // One size per squad, read in defenders order before
                                                // any hero field. For example, sizes 3 and 1 create
                                                // 4 empty HeroData objects, and each hero column
                                                // below then holds 4 values, the first 3 for the
                                                // first squad.
                                                int heroCount = GameHelper.readSize(src);
                                                squad.lineup = new ArrayList<>(heroCount);
                                                for (int i = 0; i < heroCount; i++) {
                                                    HeroData hero = new HeroData();
                                                    squad.lineup.add(hero);
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                int ordinal = GameHelper.readInt(src);
                                                                // Hero type ordinals, one per hero across all
                                                                // squads. Out-of-range values become
                                                                // CharacterType.DEFAULT.
                                                                hero.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                int ordinal = GameHelper.readInt(src);
                                                                // Hero skin ordinals, with ItemType.DEFAULT as the
                                                                // fallback.
                                                                hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                int ordinal = GameHelper.readInt(src);
                                                                // Hero rarity ordinals, with ItemRarity.DEFAULT as
                                                                // the fallback.
                                                                hero.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                // level column, one int per hero in
                                                                // squad-then-lineup order.
                                                                hero.level = GameHelper.readInt(src);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                // eXP column, one int per hero.
                                                                hero.eXP = GameHelper.readInt(src);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                // stars column, one int per hero.
                                                                hero.stars = GameHelper.readInt(src);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                // isLegendary column, one boolean per hero read with
                                                                // readBool.
                                                                hero.isLegendary = GameHelper.readBool(src);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                // isMercenary column, one boolean per hero.
                                                                hero.isMercenary = GameHelper.readBool(src);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                // heroNum column, one int per hero.
                                                                hero.heroNum = GameHelper.readInt(src);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    // The skills map is decoded in passes over all
                                                    // heroes: first one size per hero, then all keys for
                                                    // every hero, then all values for every hero, and
                                                    // finally the pairs are put into each hero's
                                                    // EnumMap. Because keys and values sit in separate
                                                    // runs, every hero's count must be kept until the
                                                    // values are read.
                                                    case 1: {
                                                        List<Integer> abilityCounts = new ArrayList<>();
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                // Each hero's map is replaced before its size is
                                                                // read, so a hero with size 0 still ends up with an
                                                                // empty EnumMap.
                                                                hero.skills = new EnumMap<>(Rarity.class);
                                                                // Sizes are collected in a flat list indexed in
                                                                // defenders-then-lineup order. With heroes H1 and H2
                                                                // and sizes 2 and 0, abilityCounts is [2, 0].
                                                                abilityCounts.add(GameHelper.readSize(src));
                                                            }
                                                        }

                                                        List<List<Rarity>> abilityKeys = new ArrayList<>();
                                                        // keyIndex walks the same flat order as
                                                        // abilityCounts, so abilityKeys.get(k) holds the
                                                        // keys of the k-th hero. With counts [2, 0], two
                                                        // ordinals are read for H1 and none for H2.
                                                        int keyIndex = 0;
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                abilityKeys.add(new ArrayList<>());
                                                                int count = abilityCounts.get(keyIndex);
                                                                for (int i = 0; i < count; i++) {
                                                                    int ordinal = GameHelper.readInt(src);
                                                                    // Unknown ordinals map to Rarity.NONE, so two
                                                                    // different unknown ordinals for one hero produce
                                                                    // the same key.
                                                                    Rarity ability = ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal] : Rarity.NONE;
                                                                    abilityKeys.get(keyIndex).add(ability);
                                                                }
                                                                keyIndex++;
                                                            }
                                                        }

                                                        List<List<Integer>> abilityValues = new ArrayList<>();
                                                        // Values come as a second run in the same hero
                                                        // order, one int per counted key. For counts [2, 0],
                                                        // exactly two ints are read, both for H1.
                                                        int valueIndex = 0;
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                abilityValues.add(new ArrayList<>());
                                                                int count = abilityCounts.get(valueIndex);
                                                                for (int i = 0; i < count; i++) {
                                                                    Integer value = GameHelper.readInt(src);
                                                                    abilityValues.get(valueIndex).add(value);
                                                                }
                                                                valueIndex++;
                                                            }
                                                        }

                                                        // putIndex walks the same flat hero order again,
                                                        // pairing the i-th key with the i-th value for each
                                                        // hero.
                                                        int putIndex = 0;
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                List<Rarity> keys = abilityKeys.get(putIndex);
                                                                List<Integer> values = abilityValues.get(putIndex);
                                                                int count = abilityCounts.get(putIndex);
                                                                for (int i = 0; i < count; i++) {
                                                                    // EnumMap.put replaces an existing entry. A repeated
                                                                    // key, including one produced by the NONE fallback,
                                                                    // keeps only the later value, and the map then has
                                                                    // fewer entries than the count.
                                                                    hero.skills.put(keys.get(i), values.get(i));
                                                                }
                                                                putIndex++;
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

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    // The items map goes from StarLevel to an equipped
                                                    // item. Sizes and keys are read as for skills, but
                                                    // the values are whole objects whose fields are
                                                    // themselves columns inside one nested region.
                                                    case 1: {
                                                        List<Integer> buffCounts = new ArrayList<>();
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                hero.items = new EnumMap<>(StarLevel.class);
                                                                buffCounts.add(GameHelper.readSize(src));
                                                            }
                                                        }

                                                        List<List<StarLevel>> buffKeys = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                buffKeys.add(new ArrayList<>());
                                                                int count = buffCounts.get(keyIndex);
                                                                for (int i = 0; i < count; i++) {
                                                                    int ordinal = GameHelper.readInt(src);
                                                                    // Out-of-range StarLevel ordinals fall back to
                                                                    // StarLevel.ONE.
                                                                    StarLevel buff = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
                                                                    buffKeys.get(keyIndex).add(buff);
                                                                }
                                                                keyIndex++;
                                                            }
                                                        }

                                                        List<List<EquippedItemDataMessage>> gems = new ArrayList<>();
                                                        // The item objects share one nested region opened
                                                        // without a tag of its own. Inside it, each
                                                        // EquippedItemDataMessage field has its own tag.
                                                        src.beginNested();
                                                        int gemListIndex = 0;
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                gems.add(new ArrayList<>());
                                                                // One placeholder item is created per key, grouped
                                                                // per hero, so gems.get(h) lines up with
                                                                // buffKeys.get(h) element by element.
                                                                int count = buffCounts.get(gemListIndex);
                                                                for (int i = 0; i < count; i++) {
                                                                    EquippedItemDataMessage gem = new EquippedItemDataMessage();
                                                                    gems.get(gemListIndex).add(gem);
                                                                }
                                                                gemListIndex++;
                                                            }
                                                        }

                                                        if (src.available() != 0) {
                                                            switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                                        for (HeroData hero : squad.lineup) {
                                                                            for (EquippedItemDataMessage gem : gems.get(heroIndex)) {
                                                                                int ordinal = GameHelper.readInt(src);
                                                                                // type column for all items: for each hero in order,
                                                                                // one ordinal per item in key order, with
                                                                                // ItemType.DEFAULT as the fallback. heroIndex picks
                                                                                // that hero's item list.
                                                                                gem.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                                            }
                                                                            heroIndex++;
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

                                                        // The item region is closed before the objects go
                                                        // into the maps. An end action inside it returns
                                                        // false before this point, which leaves every hero's
                                                        // items map empty.
                                                        src.endNested();
                                                        int putIndex = 0;
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                List<StarLevel> keys = buffKeys.get(putIndex);
                                                                List<EquippedItemDataMessage> values = gems.get(putIndex);
                                                                int count = buffCounts.get(putIndex);
                                                                for (int i = 0; i < count; i++) {
                                                                    // Repeated StarLevel keys keep the later item, as
                                                                    // with skills.
                                                                    hero.items.put(keys.get(i), values.get(i));
                                                                }
                                                                putIndex++;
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

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    // The modePersistentData map goes from BattleMode to
                                                    // Badge and is decoded like items: sizes, then keys,
                                                    // then one nested region of badge columns, then the
                                                    // puts.
                                                    case 1: {
                                                        List<Integer> statCounts = new ArrayList<>();
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                hero.modePersistentData = new EnumMap<>(BattleMode.class);
                                                                statCounts.add(GameHelper.readSize(src));
                                                            }
                                                        }

                                                        List<List<BattleMode>> statKeys = new ArrayList<>();
                                                        int keyIndex = 0;
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                statKeys.add(new ArrayList<>());
                                                                int count = statCounts.get(keyIndex);
                                                                for (int i = 0; i < count; i++) {
                                                                    int ordinal = GameHelper.readInt(src);
                                                                    // Unknown BattleMode ordinals become
                                                                    // BattleMode.DEFAULT.
                                                                    BattleMode stat = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                                                    statKeys.get(keyIndex).add(stat);
                                                                }
                                                                keyIndex++;
                                                            }
                                                        }

                                                        List<List<Badge>> badges = new ArrayList<>();
                                                        // The badge region, like the item region, starts
                                                        // without a tag; each Badge field inside it is
                                                        // tagged.
                                                        src.beginNested();
                                                        int badgeListIndex = 0;
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                badges.add(new ArrayList<>());
                                                                int count = statCounts.get(badgeListIndex);
                                                                for (int i = 0; i < count; i++) {
                                                                    // One new Badge per mode key of each hero, so
                                                                    // badges.get(h) has statCounts.get(h) entries.
                                                                    Badge badge = new Badge();
                                                                    badges.get(badgeListIndex).add(badge);
                                                                }
                                                                badgeListIndex++;
                                                            }
                                                        }

                                                        if (src.available() != 0) {
                                                            switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                                        for (HeroData hero : squad.lineup) {
                                                                            for (Badge badge : badges.get(heroIndex)) {
                                                                                // health column: for each hero in order, one int per
                                                                                // badge. With statCounts [2, 1], three ints are
                                                                                // read: two for the first hero's badges and one for
                                                                                // the second's.
                                                                                badge.health = GameHelper.readInt(src);
                                                                            }
                                                                            heroIndex++;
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

                                                        if (src.available() != 0) {
                                                            switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                                case 1: {
                                                                    int heroIndex = 0;
                                                                    for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                                        for (HeroData hero : squad.lineup) {
                                                                            for (Badge badge : badges.get(heroIndex)) {
                                                                                // energy column, with the same order and count as
                                                                                // health.
                                                                                badge.energy = GameHelper.readInt(src);
                                                                            }
                                                                            heroIndex++;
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

                                                        if (src.available() != 0) {
                                                            // The extras maps sit one level further down, keyed
                                                            // by EffectType with string values. Their passes run
                                                            // over badges, not heroes, so a second flat index is
                                                            // needed.
                                                            switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                                case 1: {
                                                                    List<Integer> extraCounts = new ArrayList<>();
                                                                    int heroIndex = 0;
                                                                    for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                                        for (HeroData hero : squad.lineup) {
                                                                            for (Badge badge : badges.get(heroIndex)) {
                                                                                badge.extras = new EnumMap<>(EffectType.class);
                                                                                // Each badge gets an empty EnumMap and contributes
                                                                                // one size. Sizes are collected in badge order
                                                                                // across all heroes, and heroIndex only selects
                                                                                // which hero's badges to walk.
                                                                                extraCounts.add(GameHelper.readSize(src));
                                                                            }
                                                                            heroIndex++;
                                                                        }
                                                                    }

                                                                    List<List<EffectType>> effectKeys = new ArrayList<>();
                                                                    // keyHeroIndex picks the hero's badge list, while
                                                                    // keyBadgeIndex counts badges across all heroes in
                                                                    // the same order extraCounts was filled. For
                                                                    // statCounts [2, 1], badge indexes 0 and 1 belong to
                                                                    // the first hero and 2 to the second.
                                                                    int keyHeroIndex = 0;
                                                                    int keyBadgeIndex = 0;
                                                                    for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                                        for (HeroData hero : squad.lineup) {
                                                                            for (Badge badge : badges.get(keyHeroIndex)) {
                                                                                effectKeys.add(new ArrayList<>());
                                                                                int count = extraCounts.get(keyBadgeIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    int ordinal = GameHelper.readInt(src);
                                                                                    // Unknown EffectType ordinals become
                                                                                    // EffectType.DEFAULT.
                                                                                    EffectType effect = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                                                                    effectKeys.get(keyBadgeIndex).add(effect);
                                                                                }
                                                                                keyBadgeIndex++;
                                                                            }
                                                                            keyHeroIndex++;
                                                                        }
                                                                    }

                                                                    List<List<String>> effectValues = new ArrayList<>();
                                                                    int valueHeroIndex = 0;
                                                                    int valueBadgeIndex = 0;
                                                                    for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                                        for (HeroData hero : squad.lineup) {
                                                                            for (Badge badge : badges.get(valueHeroIndex)) {
                                                                                effectValues.add(new ArrayList<>());
                                                                                int count = extraCounts.get(valueBadgeIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    // Effect values are strings, read in the same badge
                                                                                    // order after all keys.
                                                                                    String value = GameHelper.readString(src);
                                                                                    effectValues.get(valueBadgeIndex).add(value);
                                                                                }
                                                                                valueBadgeIndex++;
                                                                            }
                                                                            valueHeroIndex++;
                                                                        }
                                                                    }

                                                                    int putHeroIndex = 0;
                                                                    int putBadgeIndex = 0;
                                                                    for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                                        for (HeroData hero : squad.lineup) {
                                                                            for (Badge badge : badges.get(putHeroIndex)) {
                                                                                List<EffectType> keys = effectKeys.get(putBadgeIndex);
                                                                                List<String> values = effectValues.get(putBadgeIndex);
                                                                                int count = extraCounts.get(putBadgeIndex);
                                                                                for (int i = 0; i < count; i++) {
                                                                                    // Repeated EffectType keys within one badge keep
                                                                                    // only the later string.
                                                                                    badge.extras.put(keys.get(i), values.get(i));
                                                                                }
                                                                                putBadgeIndex++;
                                                                            }
                                                                            putHeroIndex++;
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

                                                        // Closes the badge region. Only then are the badges
                                                        // attached to their heroes' modePersistentData maps,
                                                        // in key order.
                                                        src.endNested();
                                                        int putIndex = 0;
                                                        for (ExpeditionSquad squad : currentExpedition.defenders) {
                                                            for (HeroData hero : squad.lineup) {
                                                                List<BattleMode> keys = statKeys.get(putIndex);
                                                                List<Badge> values = badges.get(putIndex);
                                                                int count = statCounts.get(putIndex);
                                                                for (int i = 0; i < count; i++) {
                                                                    hero.modePersistentData.put(keys.get(i), values.get(i));
                                                                }
                                                                putIndex++;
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

                                            // Closes the lineup region that holds all hero
                                            // columns. The next tag read belongs to the squad
                                            // region.
                                            src.endNested();
                                            break;
                                        }
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                // Closes the squad region. The tags that follow are the run's
                                // scalar and reward fields.
                                src.endNested();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if (src.available() != 0) {
                        switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                            case 1:
                                // nodesDefeated is a single int on the run, not a column.
                                currentExpedition.nodesDefeated = GameHelper.readInt(src);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if (src.available() != 0) {
                        switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                            // Tag for the run's nodeRewards list, which nests one more level for
                            // each node's drops.
                            case 1: {
                                src.beginNested();
                                // Count of NodeReward placeholders. For example, 2 creates two
                                // nodes, and the drop sizes read below then come as 2 values.
                                int battleCount = GameHelper.readSize(src);
                                currentExpedition.nodeRewards = new ArrayList<>(battleCount);
                                for (int i = 0; i < battleCount; i++) {
                                    NodeReward battle = new NodeReward();
                                    currentExpedition.nodeRewards.add(battle);
                                }

                                if (src.available() != 0) {
                                    switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                        case 1:
                                            src.beginNested();
                                            for (NodeReward battle : currentExpedition.nodeRewards) {
                                                // One size per node before any drop field. Sizes 2
                                                // and 3 give 5 drops, and each drop column then
                                                // holds 5 values in node order.
                                                int dropCount = GameHelper.readSize(src);
                                                battle.rewardDrops = new ArrayList<>(dropCount);
                                                for (int i = 0; i < dropCount; i++) {
                                                    RewardDrop drop = new RewardDrop();
                                                    battle.rewardDrops.add(drop);
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (NodeReward battle : currentExpedition.nodeRewards) {
                                                            for (RewardDrop drop : battle.rewardDrops) {
                                                                int ordinal = GameHelper.readInt(src);
                                                                // itemType ordinal per drop, with ItemType.DEFAULT
                                                                // for out-of-range values.
                                                                drop.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (NodeReward battle : currentExpedition.nodeRewards) {
                                                            for (RewardDrop drop : battle.rewardDrops) {
                                                                int ordinal = GameHelper.readInt(src);
                                                                // resourceType ordinal per drop, with
                                                                // ResourceType.DEFAULT for out-of-range values.
                                                                drop.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (NodeReward battle : currentExpedition.nodeRewards) {
                                                            for (RewardDrop drop : battle.rewardDrops) {
                                                                // quantity column, one int per drop.
                                                                drop.quantity = GameHelper.readInt(src);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            if (src.available() != 0) {
                                                switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                                                    case 1:
                                                        for (NodeReward battle : currentExpedition.nodeRewards) {
                                                            for (RewardDrop drop : battle.rewardDrops) {
                                                                // wasHeroDrop column, one boolean per drop.
                                                                drop.wasHeroDrop = GameHelper.readBool(src);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }

                                            // Closes the drop region. The node region has no
                                            // fields after the drops, so it is closed directly
                                            // below without reading another tag.
                                            src.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }

                                src.endNested();
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if (src.available() != 0) {
                        switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                            case 1:
                                // The remaining run fields are plain ints behind their own tags,
                                // read after the nested lists.
                                currentExpedition.chestsOpened = GameHelper.readInt(src);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if (src.available() != 0) {
                        switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                            case 1:
                                // totalGoldEarned, one int for the run.
                                currentExpedition.totalGoldEarned = GameHelper.readInt(src);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    if (src.available() != 0) {
                        switch (ResetExpeditionFieldActions.byTag[readFieldType(16, src) - 1]) {
                            case 1:
                                // difficulty is the last run field read in this layout.
                                currentExpedition.difficulty = GameHelper.readInt(src);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }

                    // Closes the run region opened at the start. Reaching this point means no end
                    // action appeared inside the run, so the caller may go on to resetsDone.
                    src.endNested();
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }

        // true also covers an exhausted source and a run tag whose action is neither 1 nor 2.
        return true;
    }

    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        out.write(16);
        GameHelper.writeLong(out, expeditionId);
        out.write(16);
        out.beginNested();
        currentExpedition.writeCompact(out);
        out.endNested();
        out.write(16);
        GameHelper.writeInt(out, resetsDone);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // Writes the marker layout: an int 42 before each of the three fields, which the reader
        // checks before reading expeditionId, the run and resetsDone in turn. The run is delegated
        // to ExpeditionRunData.writeFull, which pairs with the readFull call on the reading side.
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, expeditionId);
        GameHelper.writeInt(out, 42);
        currentExpedition.writeFull(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, resetsDone);
    }

    @Override
    public String toString() {
        StringBuilder builder;

        // The label is spelled expeditionID, unlike the field name expeditionId.
        builder = (new StringBuilder("ResetExpeditionResponse [")).append("expeditionID=").append(expeditionId);
        builder.append(", currentExpedition=").append(currentExpedition);
        builder.append(", resetsDone=").append(resetsDone);
        builder.append("]");
        return builder.toString();
    }
}
