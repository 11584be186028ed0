/*
 * Holds one snapshot of a timed, scored event and converts it to and from two byte layouts. The
 * snapshot covers times, difficulty, scores, the reader's attack and skull counts, opposing
 * lineups, member standings, scoring notes and an attack log. The reading constructor looks at the
 * first byte and sends the legacy layout to readFull, which walks fields separated by 42 markers.
 * It sends the tagged layout to readBody, which hands off in turn to readMembers, readScoringInfo
 * and readLog. writeCompact emits the tagged layout and writeFull the legacy one, so each writer
 * must keep its reader's field order. attacksRemaining, skullsEarned, skullsBonus and totalSkulls
 * are never sent; they are recomputed while reading.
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
import java.util.Iterator;
import java.util.List;

/**
 * The fields are public and mutable except startTime and cryptScoringInfo, so callers fill an
 * instance directly before writing it and read the fields after the reading constructor returns.
 * In the tagged layout, lists are stored in column order rather than element by element: first an
 * element count, then one value per element for the first field, then one per element for the next
 * field, and so on. In the legacy layout each list element reads and writes itself.
 */
public class CryptData extends Message {

    /**
     * First field in both layouts. It is private and this class has no accessor for it, so outside
     * code sees it only through toString and the wire. readFull reads it with no marker in front,
     * because the reading constructor has already consumed the leading marker bytes before calling
     * readFull.
     */
    private long                       startTime                 = 0L;
    public long                        endTime                   = 0L;
    public long                        nextStartTime             = 0L;
    /**
     * Read as a plain int in both layouts with no range check, so any int the sender writes,
     * negative values included, is kept as it is.
     */
    public int                         difficulty                = 0;
    public int                         currentScore              = 0;
    public int                         maxScore                  = 0;
    public int                         goldSkullPoints           = 0;
    /**
     * Upper bound that attacksRemaining is measured against. Both readers take this field before
     * yourAttackCount, so attacksRemaining is computed once when the limit arrives and again when
     * the count arrives. With a limit of 5 and a count of 2, the value is first 5 - 0 = 5 and then
     * 5 - 2 = 3. No clamping is done, so a count above the limit gives a negative result.
     */
    public int                         perMemberAttackLimit      = 0;
    public boolean                     youCanParticipate         = false;
    public int                         yourAttackCount           = 0;
    /**
     * Source of skullsEarned. Reading it overwrites skullsEarned and refreshes totalSkulls. Both
     * writers send only this raw count and none of the values derived from it.
     */
    public int                         yourWhiteSkulls           = 0;
    public int                         yourGoldSkulls            = 0;
    /** Derived when read: perMemberAttackLimit - yourAttackCount. */
    public int                         attacksRemaining          = 0;
    /** Derived when read: yourWhiteSkulls, yourGoldSkulls and their sum. */
    public int                         skullsEarned              = 0;
    /**
     * Mirror of yourGoldSkulls, assigned only when that field is read. Neither writer sends it, so
     * a value set here by hand does not survive a round trip through either layout.
     */
    public int                         skullsBonus               = 0;
    /**
     * Sum of skullsEarned and skullsBonus, refreshed after each of the two skull reads. With 4
     * white and 2 gold skulls it is 4 + 0 = 4 after the white read and 4 + 2 = 6 after the gold
     * read. If the gold field is absent from the stream it stays at 4.
     */
    public int                         totalSkulls               = 0;
    /** The wire of this version does not carry it, so it stays at its default (0 = no goal). */
    public int                         skullGoal                 = 0;
    /**
     * Plain int that follows the two skull counts and comes before the two hero counts in both
     * layouts.
     */
    public int                         yourScore                 = 0;
    /**
     * yourHeroesLeft and yourTotalHeroes are read independently of each other. Nothing in this
     * class checks that the first is at most the second.
     */
    public int                         yourHeroesLeft            = 0;
    public int                         yourTotalHeroes           = 0;
    /**
     * Starts as an empty list with capacity 0, so writing a default instance emits a count of zero
     * instead of failing on a null list. A read assigns a new list object rather than clearing
     * this one, so a caller that kept a reference to the old list still sees the old contents.
     */
    public List<CryptOpponentSummary>  opponents                 = new ArrayList<CryptOpponentSummary>(0);
    /**
     * writeCompact dereferences each member's user and user.avatar and calls ordinal() on their
     * enum fields. Any member written that way therefore needs those objects and enums set.
     * readMembers creates a fresh BasicUserInfo and Avatar for every member when the matching
     * group tags are present.
     */
    public List<CryptMemberSummary>    members                   = new ArrayList<CryptMemberSummary>(0);
    /**
     * Replaced by a fresh instance on read and then filled from its nested group or from its own
     * readFull. Both writers call methods on it, so it has to stay non-null. Because it is
     * private, within this class only the readers assign it.
     */
    private CryptScoringInfo           cryptScoringInfo          = new CryptScoringInfo();
    /**
     * Attack history, decoded column by column like opponents. Each entry carries an attackers
     * list of HeroSummaryMessage and a defenders list of ExtendedHeroSummary, and writeCompact
     * places these two lists in separate nested groups.
     */
    public List<CryptLogData>          log                       = new ArrayList<CryptLogData>(0);
    /** This version's wire does not carry the crypt's revive cost: it stays at its default. */
    public int                         reviveCost;
    /** Client-side: the guild's info, attached by CryptTabScreen when a GuildInfo arrives. */
    public GuildInfo                   guildDetail;

    /**
     * Builds an empty message for sending, registered under the same name the reading constructor
     * passes to Message. Numbers start at 0, flags at false, lists empty and cryptScoringInfo as a
     * new object. As a result, every field the writers touch is non-null on a fresh instance.
     */
    public CryptData() {
        super("CryptData1");
    }

    /**
     * Decodes a received message by reading one layout byte from source and dispatching on it. An
     * exhausted source, a legacy header and a tagged header each take a different path. Any other
     * byte ends construction with an exception, so no partly built object is handed back for an
     * unknown layout.
     */
    public CryptData(ByteSource source) throws IOException {
        super("CryptData1", source);
        // A leading 42 marks the legacy layout, 43 the tagged layout
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
        } else {
            int version = source.read();
            if (version == 42) {
                // The three bytes after 42 must all be zero before the legacy body is read.
                // Because && short-circuits, the first non-zero byte stops the check and leaves
                // the remaining header bytes unread. In that case no version is set and every
                // field keeps its default.
                if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    readFull(source, true);
                }
            } else {
                // Any first byte other than 42 or 43 is rejected with an unchecked
                // RuntimeException, not an IOException, so a caller that catches only IOException
                // lets it propagate. The message quotes the byte; for example, a first byte of 7
                // yields the text with '7' in it.
                if (version != 43) {
                    throw new RuntimeException("Incompatable grunt version '" + version + "'");
                }
                // The tagged body is read from the first scalar through to the end of the log
                // group. Fields missing at the end of the stream keep their defaults.
                readBody(source);
            }
        }
    }

    // Every field is preceded by a tag; a tag mapped to 2 stops the read with failure.
    private boolean readBody(ByteSource source) throws IOException {
        // Each optional field follows the same shape. If bytes remain, one tag is read and mapped:
        // a mapping of 1 reads the value, 2 abandons the read with false, and any other mapping
        // leaves the field unchanged and goes on to the next check. A body that stops after any
        // field therefore fills just the fields before the cut.
        if (source.available() != 0) {
            // readFieldType is given the same 16 that writeCompact writes before every field. Its
            // result minus one indexes WireTypeMapC.ordinalMap, so it has to lie between 1 and the
            // map's length, or an ArrayIndexOutOfBoundsException escapes from the constructor.
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    // Time fields are longs and are read through source viewed as an InputStream.
                    // The int and bool fields pass source unchanged.
                    startTime = GameHelper.readLong((InputStream) source);
                    break;
                case 2:
                    // Returning false here ends the whole body read. readBody returns before the
                    // remaining scalars, opponents, members, scoring info and log are touched, so
                    // all of those keep their defaults.
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    endTime = GameHelper.readLong((InputStream) source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    nextStartTime = GameHelper.readLong((InputStream) source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Each scalar int from difficulty through yourTotalHeroes is a single tagged value with no
        // range check. The order of these blocks is the order writeCompact emits the fields, so
        // swapping two blocks would assign values to the wrong fields without any error.
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    difficulty = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    currentScore = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    maxScore = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    goldSkullPoints = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    perMemberAttackLimit = GameHelper.readInt(source);
                    // First derivation of attacksRemaining, using whatever yourAttackCount holds
                    // at this point. In a freshly constructed message that is 0, so the result
                    // equals the limit until the count arrives.
                    attacksRemaining = perMemberAttackLimit - yourAttackCount;
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    youCanParticipate = GameHelper.readBool(source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    yourAttackCount = GameHelper.readInt(source);
                    // Second derivation, now with both operands read. If the limit tag was
                    // skipped, the limit is still 0, so a count of 2 gives -2.
                    attacksRemaining = perMemberAttackLimit - yourAttackCount;
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    yourWhiteSkulls = GameHelper.readInt(source);
                    // skullsEarned copies the white count, and totalSkulls is rebuilt from it and
                    // the current skullsBonus. skullsBonus is still 0 at this point on a fresh
                    // object, because the gold field comes next.
                    skullsEarned = yourWhiteSkulls; totalSkulls = skullsEarned + skullsBonus;
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    yourGoldSkulls = GameHelper.readInt(source);
                    // The gold count becomes skullsBonus and the total is rebuilt, so once both
                    // fields are read totalSkulls equals white plus gold. If only the gold field
                    // arrived, the total is 0 + gold.
                    skullsBonus = yourGoldSkulls; totalSkulls = skullsEarned + skullsBonus;
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    yourScore = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    yourHeroesLeft = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    yourTotalHeroes = GameHelper.readInt(source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Opponents arrive as a nested group: a count, then one tagged column per field, each
        // column holding one value per opponent in list order. Deeper levels (lineups, heroes,
        // hero summaries) are flattened the same way. A column two levels down therefore holds one
        // value per lineup across all opponents, taken opponent by opponent.
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1: {
                    // Opens the group that the endNested after the attackInProgress column closes.
                    // On the path that finishes normally, every beginNested in these readers is
                    // paired with an endNested at the same depth.
                    source.beginNested();
                    // The count sizes the new list exactly, and that many empty
                    // CryptOpponentSummary objects are created before any column is read, because
                    // every column below is stored by walking this list. With a count of 0 the
                    // list is empty, and each column loop below reads no values, though the tags
                    // are still consumed.
                    int i = GameHelper.readSize(source);
                    opponents = new ArrayList<CryptOpponentSummary>(i);
                    for (int i0 = 0; i0 < i; ++i0) {
                        CryptOpponentSummary s = new CryptOpponentSummary();
                        opponents.add(s);
                    }
                    Iterator<CryptOpponentSummary> i1;
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                // One int per opponent, assigned in list order. The number of ints
                                // taken is the opponent count read above, not anything carried in
                                // the column itself, so the sender's column length must match that
                                // count.
                                i1 = opponents.iterator();
                                while (i1.hasNext()) {
                                    CryptOpponentSummary s1 = i1.next();
                                    s1.skullCount = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = opponents.iterator();
                                while (i1.hasNext()) {
                                    CryptOpponentSummary s1 = i1.next();
                                    s1.rank = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                // Lineups form their own nested group. Its first column holds one
                                // lineup count per opponent, and each count is applied
                                // immediately: s1.lineups is replaced by a list of fresh
                                // LineupSummary objects before the power column walks those lists.
                                source.beginNested();
                                i1 = opponents.iterator();
                                while (i1.hasNext()) {
                                    CryptOpponentSummary s1 = i1.next();
                                    int i2 = GameHelper.readSize(source);
                                    s1.lineups = new ArrayList<LineupSummary>(i2);
                                    for (int i3 = 0; i3 < i2; ++i3) {
                                        LineupSummary l = new LineupSummary();
                                        s1.lineups.add(l);
                                    }
                                }
                                // power is flattened across opponents. If opponent A holds 2
                                // lineups and opponent B holds 1, three ints are read: A's two
                                // first, then B's one.
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = opponents.iterator();
                                            while (i1.hasNext()) {
                                                CryptOpponentSummary s1 = i1.next();
                                                Iterator<LineupSummary> i4 = s1.lineups.iterator();
                                                while (i4.hasNext()) {
                                                    LineupSummary l = i4.next();
                                                    l.power = GameHelper.readInt(source);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            // Heroes nest inside the lineup group. This column
                                            // holds one size per lineup, walked opponent by
                                            // opponent, so in the 2 + 1 example it reads three
                                            // sizes. It then creates that many ExtendedHeroSummary
                                            // objects in each lineup.
                                            source.beginNested();
                                            i1 = opponents.iterator();
                                            while (i1.hasNext()) {
                                                CryptOpponentSummary s1 = i1.next();
                                                Iterator<LineupSummary> i5 = s1.lineups.iterator();
                                                while (i5.hasNext()) {
                                                    LineupSummary l = i5.next();
                                                    int i6 = GameHelper.readSize(source);
                                                    l.lineup = new ArrayList<ExtendedHeroSummary>(i6);
                                                    for (int i7 = 0; i7 < i6; ++i7) {
                                                        ExtendedHeroSummary e = new ExtendedHeroSummary();
                                                        l.lineup.add(e);
                                                    }
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        // The HeroSummaryMessage group carries no count of
                                                        // its own. Each hero gets exactly one new summary,
                                                        // created here from the lineup sizes already read,
                                                        // and the columns below fill those summaries.
                                                        source.beginNested();
                                                        i1 = opponents.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptOpponentSummary s1 = i1.next();
                                                            Iterator<LineupSummary> i6 = s1.lineups.iterator();
                                                            while (i6.hasNext()) {
                                                                LineupSummary l = i6.next();
                                                                Iterator<ExtendedHeroSummary> i7 = l.lineup.iterator();
                                                                while (i7.hasNext()) {
                                                                    ExtendedHeroSummary s2 = i7.next();
                                                                    s2.summary = new HeroSummaryMessage();
                                                                }
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    i1 = opponents.iterator();
                                                                    while (i1.hasNext()) {
                                                                        CryptOpponentSummary s1 = i1.next();
                                                                        Iterator<LineupSummary> i7 = s1.lineups.iterator();
                                                                        while (i7.hasNext()) {
                                                                            LineupSummary l = i7.next();
                                                                            Iterator<ExtendedHeroSummary> i8 = l.lineup.iterator();
                                                                            while (i8.hasNext()) {
                                                                                ExtendedHeroSummary s2 = i8.next();
                                                                                int i9 = GameHelper.readInt(source);
                                                                                // Enum values travel as ordinals. An index inside
                                                                                // getCachedValues() picks that constant; anything
                                                                                // outside it, such as -1 or an index equal to the
                                                                                // array length, falls back to CharacterType.DEFAULT
                                                                                // instead of throwing.
                                                                                s2.summary.type = i9 >= 0 && i9 < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[i9] : CharacterType.DEFAULT;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    i1 = opponents.iterator();
                                                                    while (i1.hasNext()) {
                                                                        CryptOpponentSummary s1 = i1.next();
                                                                        Iterator<LineupSummary> i8 = s1.lineups.iterator();
                                                                        while (i8.hasNext()) {
                                                                            LineupSummary l = i8.next();
                                                                            Iterator<ExtendedHeroSummary> i9 = l.lineup.iterator();
                                                                            while (i9.hasNext()) {
                                                                                ExtendedHeroSummary s2 = i9.next();
                                                                                int i10 = GameHelper.readInt(source);
                                                                                // Same bounds rule for rarity, with
                                                                                // ItemRarity.DEFAULT as the fallback, so an ordinal
                                                                                // this client's enum does not contain becomes the
                                                                                // default rather than an error.
                                                                                s2.summary.rarity = i10 >= 0 && i10 < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[i10] : ItemRarity.DEFAULT;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    i1 = opponents.iterator();
                                                                    while (i1.hasNext()) {
                                                                        CryptOpponentSummary s1 = i1.next();
                                                                        Iterator<LineupSummary> i9 = s1.lineups.iterator();
                                                                        while (i9.hasNext()) {
                                                                            LineupSummary l = i9.next();
                                                                            Iterator<ExtendedHeroSummary> i10 = l.lineup.iterator();
                                                                            while (i10.hasNext()) {
                                                                                ExtendedHeroSummary s2 = i10.next();
                                                                                // Level and stars are taken as raw ints with no
                                                                                // bounds applied, unlike the enum columns around
                                                                                // them.
                                                                                s2.summary.level = GameHelper.readInt(source);
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    i1 = opponents.iterator();
                                                                    while (i1.hasNext()) {
                                                                        CryptOpponentSummary s1 = i1.next();
                                                                        Iterator<LineupSummary> i10 = s1.lineups.iterator();
                                                                        while (i10.hasNext()) {
                                                                            LineupSummary l = i10.next();
                                                                            Iterator<ExtendedHeroSummary> i11 = l.lineup.iterator();
                                                                            while (i11.hasNext()) {
                                                                                ExtendedHeroSummary s2 = i11.next();
                                                                                s2.summary.stars = GameHelper.readInt(source);
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    i1 = opponents.iterator();
                                                                    while (i1.hasNext()) {
                                                                        CryptOpponentSummary s1 = i1.next();
                                                                        Iterator<LineupSummary> i11 = s1.lineups.iterator();
                                                                        while (i11.hasNext()) {
                                                                            LineupSummary l = i11.next();
                                                                            Iterator<ExtendedHeroSummary> i12 = l.lineup.iterator();
                                                                            while (i12.hasNext()) {
                                                                                ExtendedHeroSummary s2 = i12.next();
                                                                                // One bool per hero, in the same opponent, lineup
                                                                                // and hero order as the other columns in this group.
                                                                                s2.summary.isLegendary = GameHelper.readBool(source);
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        if (source.available() != 0) {
                                                            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                                case 1:
                                                                    i1 = opponents.iterator();
                                                                    while (i1.hasNext()) {
                                                                        CryptOpponentSummary s1 = i1.next();
                                                                        Iterator<LineupSummary> i12 = s1.lineups.iterator();
                                                                        while (i12.hasNext()) {
                                                                            LineupSummary l = i12.next();
                                                                            Iterator<ExtendedHeroSummary> i13 = l.lineup.iterator();
                                                                            while (i13.hasNext()) {
                                                                                ExtendedHeroSummary s2 = i13.next();
                                                                                int i14 = GameHelper.readInt(source);
                                                                                // skin looks up ItemType.getValues() where the other
                                                                                // enum columns use getCachedValues(). Apart from
                                                                                // that, the bounds check and the fallback to
                                                                                // ItemType.DEFAULT work the same way.
                                                                                s2.summary.skin = i14 >= 0 && i14 < ItemType.getValues().length ? ItemType.getValues()[i14] : ItemType.DEFAULT;
                                                                            }
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    return false;
                                                                default:
                                                                    break;
                                                            }
                                                        }
                                                        // Closes the summary group, so the health and energy
                                                        // columns that follow belong to ExtendedHeroSummary
                                                        // itself rather than to its summary.
                                                        source.endNested();
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = opponents.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptOpponentSummary s1 = i1.next();
                                                            Iterator<LineupSummary> i13 = s1.lineups.iterator();
                                                            while (i13.hasNext()) {
                                                                LineupSummary l = i13.next();
                                                                Iterator<ExtendedHeroSummary> i14 = l.lineup.iterator();
                                                                while (i14.hasNext()) {
                                                                    ExtendedHeroSummary s2 = i14.next();
                                                                    // health and energy sit at hero level, after the
                                                                    // summary group and before the hero group ends.
                                                                    // writeCompact emits them in the same place, after
                                                                    // it closes the summary group.
                                                                    s2.health = GameHelper.readInt(source);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = opponents.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptOpponentSummary s1 = i1.next();
                                                            Iterator<LineupSummary> i14 = s1.lineups.iterator();
                                                            while (i14.hasNext()) {
                                                                LineupSummary l = i14.next();
                                                                Iterator<ExtendedHeroSummary> i15 = l.lineup.iterator();
                                                                while (i15.hasNext()) {
                                                                    ExtendedHeroSummary s2 = i15.next();
                                                                    s2.energy = GameHelper.readInt(source);
                                                                }
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the hero group that was opened before the
                                            // per-lineup hero sizes were read.
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the lineup group. A stop tag anywhere inside it returns
                                // false before this point is reached.
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = opponents.iterator();
                                while (i1.hasNext()) {
                                    CryptOpponentSummary s1 = i1.next();
                                    // attackInProgress is the last opponent column and comes after
                                    // the whole lineup group, so each flag is read only after
                                    // every lineup column has been handled.
                                    s1.attackInProgress = GameHelper.readBool(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the opponents group; control then falls through to the member,
                    // scoring and log readers.
                    source.endNested();
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Runs readMembers, readScoringInfo and readLog in that order. The nested conditional
        // stops at the first one that returns false and returns false itself; otherwise readLog's
        // result becomes the result of readBody.
        return !readMembers(source) ? false : !readScoringInfo(source) ? false : readLog(source);
    }

    /**
     * Decodes the members group with the same scheme as opponents: a count, pre-built objects,
     * then columns. It returns false on a stop tag at any depth, and true when it finishes or when
     * no bytes remain at its first check.
     */
    private boolean readMembers(ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1: {
                    source.beginNested();
                    // Sizes the list exactly and pre-creates the members, so the user column and
                    // every later column can be stored by iterating the list.
                    int i = GameHelper.readSize(source);
                    members = new ArrayList<CryptMemberSummary>(i);
                    for (int i0 = 0; i0 < i; ++i0) {
                        CryptMemberSummary c = new CryptMemberSummary();
                        members.add(c);
                    }
                    Iterator<CryptMemberSummary> i1;
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                // The user sub-object has no count of its own. One BasicUserInfo
                                // per member is created here and then filled column by column.
                                source.beginNested();
                                i1 = members.iterator();
                                while (i1.hasNext()) {
                                    CryptMemberSummary c1 = i1.next();
                                    c1.user = new BasicUserInfo();
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = members.iterator();
                                            while (i1.hasNext()) {
                                                CryptMemberSummary c1 = i1.next();
                                                // userID, userLastActive, guildID and creationTime
                                                // are longs read through the InputStream view.
                                                // teamLevel and vipLevel are plain ints.
                                                c1.user.userID = GameHelper.readLong((InputStream) source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = members.iterator();
                                            while (i1.hasNext()) {
                                                CryptMemberSummary c1 = i1.next();
                                                // Names are read with readString, one per member in
                                                // list order.
                                                c1.user.name = GameHelper.readString(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = members.iterator();
                                            while (i1.hasNext()) {
                                                CryptMemberSummary c1 = i1.next();
                                                c1.user.userLastActive = GameHelper.readLong((InputStream) source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = members.iterator();
                                            while (i1.hasNext()) {
                                                CryptMemberSummary c1 = i1.next();
                                                c1.user.teamLevel = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = members.iterator();
                                            while (i1.hasNext()) {
                                                CryptMemberSummary c1 = i1.next();
                                                c1.user.vipLevel = GameHelper.readInt(source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = members.iterator();
                                            while (i1.hasNext()) {
                                                CryptMemberSummary c1 = i1.next();
                                                c1.user.guildID = GameHelper.readLong((InputStream) source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = members.iterator();
                                            while (i1.hasNext()) {
                                                CryptMemberSummary c1 = i1.next();
                                                int i2 = GameHelper.readInt(source);
                                                // Out-of-range role ordinals become GuildRole.MEMBER
                                                // rather than a DEFAULT constant; for example, -1
                                                // yields MEMBER.
                                                c1.user.guildRole = i2 >= 0 && i2 < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[i2] : GuildRole.MEMBER;
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = members.iterator();
                                            while (i1.hasNext()) {
                                                CryptMemberSummary c1 = i1.next();
                                                c1.user.creationTime = GameHelper.readLong((InputStream) source);
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            // The avatar is a group nested inside the user group,
                                            // so it opens and closes within it. One Avatar per
                                            // member is created before its columns are read.
                                            source.beginNested();
                                            i1 = members.iterator();
                                            while (i1.hasNext()) {
                                                CryptMemberSummary c1 = i1.next();
                                                c1.user.avatar = new Avatar();
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = members.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptMemberSummary c1 = i1.next();
                                                            int i2 = GameHelper.readInt(source);
                                                            // Out-of-range unit ordinals fall back to
                                                            // CharacterType.DEFAULT, the same rule used for hero
                                                            // types.
                                                            c1.user.avatar.unit = i2 >= 0 && i2 < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[i2] : CharacterType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = members.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptMemberSummary c1 = i1.next();
                                                            int i10 = GameHelper.readInt(source);
                                                            c1.user.avatar.skin = i10 >= 0 && i10 < ItemType.getValues().length ? ItemType.getValues()[i10] : ItemType.DEFAULT;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = members.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptMemberSummary c1 = i1.next();
                                                            int i10 = GameHelper.readInt(source);
                                                            // Out-of-range tiers fall back to RankTier.UNRANKED.
                                                            // The decoded tier is also copied into user.frame,
                                                            // which is how frame gets its value here, since
                                                            // writeCompact does not send frame as a separate
                                                            // column.
                                                            c1.user.avatar.warRankTierLastSeason = i10 >= 0 && i10 < RankTier.getCachedValues().length ? RankTier.getCachedValues()[i10] : RankTier.UNRANKED;
                                                            c1.user.frame = c1.user.avatar.warRankTierLastSeason;
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closes the avatar group; the endNested that follows
                                            // closes the user group, and the remaining member
                                            // columns are flat ints at member level.
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // whiteSkulls through attacksDone are each one int per member in list order.
                    // They are read in exactly the order writeCompact emits them.
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = members.iterator();
                                while (i1.hasNext()) {
                                    CryptMemberSummary c1 = i1.next();
                                    c1.whiteSkulls = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = members.iterator();
                                while (i1.hasNext()) {
                                    CryptMemberSummary c1 = i1.next();
                                    c1.goldSkulls = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = members.iterator();
                                while (i1.hasNext()) {
                                    CryptMemberSummary c1 = i1.next();
                                    c1.enemyPowerDefeated = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = members.iterator();
                                while (i1.hasNext()) {
                                    CryptMemberSummary c1 = i1.next();
                                    c1.heroesLeft = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = members.iterator();
                                while (i1.hasNext()) {
                                    CryptMemberSummary c1 = i1.next();
                                    c1.totalHeroes = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = members.iterator();
                                while (i1.hasNext()) {
                                    CryptMemberSummary c1 = i1.next();
                                    c1.score = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = members.iterator();
                                while (i1.hasNext()) {
                                    CryptMemberSummary c1 = i1.next();
                                    c1.powerLeft = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = members.iterator();
                                while (i1.hasNext()) {
                                    CryptMemberSummary c1 = i1.next();
                                    c1.attacksDone = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    source.endNested();
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // true also covers a members field that was never sent, in which case members keeps its
        // previous list.
        return true;
    }

    /**
     * Reads the scoring notes. This is a single object rather than a list, so its fields are read
     * directly instead of as columns.
     */
    private boolean readScoringInfo(ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1:
                    source.beginNested();
                    // A fresh object replaces the old one as soon as the group tag is accepted, so
                    // inner fields missing from the group come out as CryptScoringInfo defaults
                    // rather than earlier values.
                    cryptScoringInfo = new CryptScoringInfo();
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1: {
                                // bulletPoints is a count followed by that many strings, read in
                                // order. A count of 0 yields an empty list.
                                int i = GameHelper.readSize(source);
                                cryptScoringInfo.bulletPoints = new ArrayList<String>(i);
                                for (int i0 = 0; i0 < i; ++i0) {
                                    String s = GameHelper.readString(source);
                                    cryptScoringInfo.bulletPoints.add(s);
                                }
                                break;
                            }
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                // completionSkulls is the last field in the group; the group
                                // closes right after it.
                                cryptScoringInfo.completionSkulls = GameHelper.readInt(source);
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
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
     * Decodes the attack log with the same column scheme, including two nested hero lists per
     * entry. It returns false on the first stop tag and true otherwise.
     */
    private boolean readLog(ByteSource source) throws IOException {
        if (source.available() != 0) {
            switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                case 1: {
                    source.beginNested();
                    int i = GameHelper.readSize(source);
                    log = new ArrayList<CryptLogData>(i);
                    for (int i0 = 0; i0 < i; ++i0) {
                        CryptLogData c = new CryptLogData();
                        log.add(c);
                    }
                    Iterator<CryptLogData> i1;
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = log.iterator();
                                while (i1.hasNext()) {
                                    CryptLogData c1 = i1.next();
                                    int i2 = GameHelper.readInt(source);
                                    // Out-of-range result ordinals fall back to Outcome.FAILED.
                                    // This lookup uses getValues().
                                    c1.result = i2 >= 0 && i2 < Outcome.getValues().length ? Outcome.getValues()[i2] : Outcome.FAILED;
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = log.iterator();
                                while (i1.hasNext()) {
                                    CryptLogData c1 = i1.next();
                                    // userId and time are longs; powerDefeated, attackNum and
                                    // attackerPower are ints.
                                    c1.userId = GameHelper.readLong((InputStream) source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = log.iterator();
                                while (i1.hasNext()) {
                                    CryptLogData c1 = i1.next();
                                    c1.powerDefeated = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = log.iterator();
                                while (i1.hasNext()) {
                                    CryptLogData c1 = i1.next();
                                    c1.time = GameHelper.readLong((InputStream) source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = log.iterator();
                                while (i1.hasNext()) {
                                    CryptLogData c1 = i1.next();
                                    c1.attackNum = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = log.iterator();
                                while (i1.hasNext()) {
                                    CryptLogData c1 = i1.next();
                                    c1.attackerPower = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                // Attackers are plain HeroSummaryMessage objects with no
                                // ExtendedHeroSummary wrapper. Unlike the defenders, they
                                // therefore have no summary group and no health or energy columns:
                                // the sizes come first, then the hero columns directly.
                                source.beginNested();
                                i1 = log.iterator();
                                while (i1.hasNext()) {
                                    CryptLogData c1 = i1.next();
                                    // One attacker count per log entry. For entries with 3 and 0
                                    // attackers, three hero values are read in each attacker
                                    // column that follows.
                                    int i2 = GameHelper.readSize(source);
                                    c1.attackers = new ArrayList<HeroSummaryMessage>(i2);
                                    for (int i3 = 0; i3 < i2; ++i3) {
                                        HeroSummaryMessage h = new HeroSummaryMessage();
                                        c1.attackers.add(h);
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = log.iterator();
                                            while (i1.hasNext()) {
                                                CryptLogData c1 = i1.next();
                                                Iterator<HeroSummaryMessage> i4 = c1.attackers.iterator();
                                                while (i4.hasNext()) {
                                                    HeroSummaryMessage h = i4.next();
                                                    int i5 = GameHelper.readInt(source);
                                                    h.type = i5 >= 0 && i5 < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[i5] : CharacterType.DEFAULT;
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = log.iterator();
                                            while (i1.hasNext()) {
                                                CryptLogData c1 = i1.next();
                                                Iterator<HeroSummaryMessage> i5 = c1.attackers.iterator();
                                                while (i5.hasNext()) {
                                                    HeroSummaryMessage h = i5.next();
                                                    int i6 = GameHelper.readInt(source);
                                                    h.rarity = i6 >= 0 && i6 < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[i6] : ItemRarity.DEFAULT;
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = log.iterator();
                                            while (i1.hasNext()) {
                                                CryptLogData c1 = i1.next();
                                                Iterator<HeroSummaryMessage> i6 = c1.attackers.iterator();
                                                while (i6.hasNext()) {
                                                    HeroSummaryMessage h = i6.next();
                                                    h.level = GameHelper.readInt(source);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = log.iterator();
                                            while (i1.hasNext()) {
                                                CryptLogData c1 = i1.next();
                                                Iterator<HeroSummaryMessage> i7 = c1.attackers.iterator();
                                                while (i7.hasNext()) {
                                                    HeroSummaryMessage h = i7.next();
                                                    h.stars = GameHelper.readInt(source);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = log.iterator();
                                            while (i1.hasNext()) {
                                                CryptLogData c1 = i1.next();
                                                Iterator<HeroSummaryMessage> i8 = c1.attackers.iterator();
                                                while (i8.hasNext()) {
                                                    HeroSummaryMessage h = i8.next();
                                                    h.isLegendary = GameHelper.readBool(source);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = log.iterator();
                                            while (i1.hasNext()) {
                                                CryptLogData c1 = i1.next();
                                                Iterator<HeroSummaryMessage> i9 = c1.attackers.iterator();
                                                while (i9.hasNext()) {
                                                    HeroSummaryMessage h = i9.next();
                                                    int i10 = GameHelper.readInt(source);
                                                    h.skin = i10 >= 0 && i10 < ItemType.getValues().length ? ItemType.getValues()[i10] : ItemType.DEFAULT;
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                i1 = log.iterator();
                                while (i1.hasNext()) {
                                    CryptLogData c1 = i1.next();
                                    // defenderPower sits between the attacker group and the
                                    // defender group, matching the order writeCompact uses.
                                    c1.defenderPower = GameHelper.readInt(source);
                                }
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    if (source.available() != 0) {
                        switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                            case 1:
                                // Defenders are ExtendedHeroSummary objects and repeat the lineup
                                // hero layout: per-entry sizes, a summary group with no count,
                                // then health and energy.
                                source.beginNested();
                                i1 = log.iterator();
                                while (i1.hasNext()) {
                                    CryptLogData c1 = i1.next();
                                    int i2 = GameHelper.readSize(source);
                                    c1.defenders = new ArrayList<ExtendedHeroSummary>(i2);
                                    for (int i3 = 0; i3 < i2; ++i3) {
                                        ExtendedHeroSummary e = new ExtendedHeroSummary();
                                        c1.defenders.add(e);
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            // One new summary per defender is created before its
                                            // columns are read, as for lineup heroes.
                                            source.beginNested();
                                            i1 = log.iterator();
                                            while (i1.hasNext()) {
                                                CryptLogData c1 = i1.next();
                                                Iterator<ExtendedHeroSummary> i4 = c1.defenders.iterator();
                                                while (i4.hasNext()) {
                                                    ExtendedHeroSummary e = i4.next();
                                                    e.summary = new HeroSummaryMessage();
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = log.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptLogData c1 = i1.next();
                                                            Iterator<ExtendedHeroSummary> i5 = c1.defenders.iterator();
                                                            while (i5.hasNext()) {
                                                                ExtendedHeroSummary e = i5.next();
                                                                int i6 = GameHelper.readInt(source);
                                                                e.summary.type = i6 >= 0 && i6 < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[i6] : CharacterType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = log.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptLogData c1 = i1.next();
                                                            Iterator<ExtendedHeroSummary> i6 = c1.defenders.iterator();
                                                            while (i6.hasNext()) {
                                                                ExtendedHeroSummary e = i6.next();
                                                                int i7 = GameHelper.readInt(source);
                                                                e.summary.rarity = i7 >= 0 && i7 < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[i7] : ItemRarity.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = log.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptLogData c1 = i1.next();
                                                            Iterator<ExtendedHeroSummary> i7 = c1.defenders.iterator();
                                                            while (i7.hasNext()) {
                                                                ExtendedHeroSummary e = i7.next();
                                                                e.summary.level = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = log.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptLogData c1 = i1.next();
                                                            Iterator<ExtendedHeroSummary> i8 = c1.defenders.iterator();
                                                            while (i8.hasNext()) {
                                                                ExtendedHeroSummary e = i8.next();
                                                                e.summary.stars = GameHelper.readInt(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = log.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptLogData c1 = i1.next();
                                                            Iterator<ExtendedHeroSummary> i9 = c1.defenders.iterator();
                                                            while (i9.hasNext()) {
                                                                ExtendedHeroSummary e = i9.next();
                                                                e.summary.isLegendary = GameHelper.readBool(source);
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (source.available() != 0) {
                                                switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        i1 = log.iterator();
                                                        while (i1.hasNext()) {
                                                            CryptLogData c1 = i1.next();
                                                            Iterator<ExtendedHeroSummary> i10 = c1.defenders.iterator();
                                                            while (i10.hasNext()) {
                                                                ExtendedHeroSummary e = i10.next();
                                                                int i11 = GameHelper.readInt(source);
                                                                e.summary.skin = i11 >= 0 && i11 < ItemType.getValues().length ? ItemType.getValues()[i11] : ItemType.DEFAULT;
                                                            }
                                                        }
                                                        break;
                                                    case 2:
                                                        return false;
                                                    default:
                                                        break;
                                                }
                                            }
                                            source.endNested();
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = log.iterator();
                                            while (i1.hasNext()) {
                                                CryptLogData c1 = i1.next();
                                                Iterator<ExtendedHeroSummary> i11 = c1.defenders.iterator();
                                                while (i11.hasNext()) {
                                                    ExtendedHeroSummary e = i11.next();
                                                    // health and energy come after the summary group
                                                    // closes, at defender level.
                                                    e.health = GameHelper.readInt(source);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                if (source.available() != 0) {
                                    switch (WireTypeMapC.ordinalMap[readFieldType(16, source) - 1]) {
                                        case 1:
                                            i1 = log.iterator();
                                            while (i1.hasNext()) {
                                                CryptLogData c1 = i1.next();
                                                Iterator<ExtendedHeroSummary> i12 = c1.defenders.iterator();
                                                while (i12.hasNext()) {
                                                    ExtendedHeroSummary e = i12.next();
                                                    e.energy = GameHelper.readInt(source);
                                                }
                                            }
                                            break;
                                        case 2:
                                            return false;
                                        default:
                                            break;
                                    }
                                }
                                source.endNested();
                                break;
                            case 2:
                                return false;
                            default:
                                break;
                        }
                    }
                    // Closes the log group, the outermost group this method opened.
                    source.endNested();
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // true covers both a complete log and a log field that was never sent.
        return true;
    }

    // Initial list capacity for a legacy element count, limited by the bytes left to read.
    private static int legacyCapacity(int count, ByteSource source) throws IOException {
        // A negative count is rejected with an IOException before any list is created.
        if (count < 0) {
            throw new IOException("Invalid element count " + count);
        }
        // Caps the initial capacity at the bytes still available, so a count of 1000000 with 12
        // bytes left allocates room for 12. Only the capacity is capped; the readFull loops still
        // run the full count, and the list grows as needed. max(0, ...) keeps a negative
        // available() from becoming the capacity.
        return Math.min(count, Math.max(0, source.available()));
    }

    // Legacy layout: each field after the first is preceded by a 42 marker.
    private void readFull(ByteSource source, boolean base) throws IOException {
        startTime = GameHelper.readLong((InputStream) source);
        // Each step reads the 42 marker with readInt and continues only if it matches. A
        // non-matching int is consumed anyway, and because later steps are nested inside this one,
        // that field and every field after it keep their current values.
        if (source.available() != 0 && GameHelper.readInt(source) == 42) {
            endTime = GameHelper.readLong((InputStream) source);
            if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                nextStartTime = GameHelper.readLong((InputStream) source);
                if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                    difficulty = GameHelper.readInt(source);
                    if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                        currentScore = GameHelper.readInt(source);
                        if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                            maxScore = GameHelper.readInt(source);
                            if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                goldSkullPoints = GameHelper.readInt(source);
                                if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                    // attacksRemaining is derived twice here, as in readBody: once
                                    // with the limit alone and once after yourAttackCount is read.
                                    perMemberAttackLimit = GameHelper.readInt(source);
                                    attacksRemaining = perMemberAttackLimit - yourAttackCount;
                                    if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                        youCanParticipate = GameHelper.readBool(source);
                                        if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                            yourAttackCount = GameHelper.readInt(source);
                                            attacksRemaining = perMemberAttackLimit - yourAttackCount;
                                            if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                yourWhiteSkulls = GameHelper.readInt(source);
                                                // The skull totals are rebuilt the same way as in
                                                // readBody, so totalSkulls ends as white plus gold.
                                                skullsEarned = yourWhiteSkulls; totalSkulls = skullsEarned + skullsBonus;
                                                if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                    yourGoldSkulls = GameHelper.readInt(source);
                                                    skullsBonus = yourGoldSkulls; totalSkulls = skullsEarned + skullsBonus;
                                                    if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                        yourScore = GameHelper.readInt(source);
                                                        if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                            yourHeroesLeft = GameHelper.readInt(source);
                                                            if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                                yourTotalHeroes = GameHelper.readInt(source);
                                                                if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                                    // Legacy counts are plain ints read with readInt,
                                                                    // not readSize. legacyCapacity checks the count and
                                                                    // throws on a negative one.
                                                                    int opponentCount = GameHelper.readInt(source);
                                                                    opponents = new ArrayList<CryptOpponentSummary>(legacyCapacity(opponentCount, source));
                                                                    for (int k = 0; k < opponentCount; ++k) {
                                                                        CryptOpponentSummary opponent = new CryptOpponentSummary();
                                                                        // Each opponent decodes itself with its own
                                                                        // readFull, passing false, instead of being filled
                                                                        // column by column.
                                                                        opponent.readFull(source, false);
                                                                        opponents.add(opponent);
                                                                    }
                                                                    if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                                        int memberCount = GameHelper.readInt(source);
                                                                        members = new ArrayList<CryptMemberSummary>(legacyCapacity(memberCount, source));
                                                                        for (int k = 0; k < memberCount; ++k) {
                                                                            CryptMemberSummary member = new CryptMemberSummary();
                                                                            // Members follow the same pattern: each new
                                                                            // CryptMemberSummary reads its own fields through
                                                                            // readFull.
                                                                            member.readFull(source, false);
                                                                            members.add(member);
                                                                        }
                                                                        if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                                            // Scoring info is rebuilt from scratch and reads its
                                                                            // own legacy fields.
                                                                            cryptScoringInfo = new CryptScoringInfo();
                                                                            cryptScoringInfo.readFull(source, false);
                                                                            if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                                                // The log is the last legacy field; after its
                                                                                // entries nothing more is read.
                                                                                int logCount = GameHelper.readInt(source);
                                                                                log = new ArrayList<CryptLogData>(legacyCapacity(logCount, source));
                                                                                for (int k = 0; k < logCount; ++k) {
                                                                                    CryptLogData entry = new CryptLogData();
                                                                                    entry.readFull(source, false);
                                                                                    log.add(entry);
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
            }
        }
    }

    /**
     * Emits the tagged layout that readBody reads. It writes the byte 16 before every field and
     * wraps each list and sub-object in beginNested/endNested. Only raw fields are written; the
     * derived fields, skullGoal, reviveCost and guildDetail are not sent. Every object and enum
     * reached through the lists must be non-null, because the loops dereference them and call
     * ordinal().
     */
    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        // Scalars go out in the same order readBody checks them. Reordering any pair here without
        // changing the reader would put values into the wrong fields.
        output.write(16);
        GameHelper.writeLong(output, startTime);
        output.write(16);
        GameHelper.writeLong(output, endTime);
        output.write(16);
        GameHelper.writeLong(output, nextStartTime);
        output.write(16);
        GameHelper.writeInt(output, difficulty);
        output.write(16);
        GameHelper.writeInt(output, currentScore);
        output.write(16);
        GameHelper.writeInt(output, maxScore);
        output.write(16);
        GameHelper.writeInt(output, goldSkullPoints);
        output.write(16);
        GameHelper.writeInt(output, perMemberAttackLimit);
        output.write(16);
        GameHelper.writeBool(output, youCanParticipate);
        output.write(16);
        GameHelper.writeInt(output, yourAttackCount);
        output.write(16);
        GameHelper.writeInt(output, yourWhiteSkulls);
        output.write(16);
        GameHelper.writeInt(output, yourGoldSkulls);
        output.write(16);
        GameHelper.writeInt(output, yourScore);
        output.write(16);
        GameHelper.writeInt(output, yourHeroesLeft);
        output.write(16);
        GameHelper.writeInt(output, yourTotalHeroes);
        output.write(16);
        output.beginNested();
        // The count is written first inside the group. The reader sizes the list from it and then
        // takes one value per element from each column.
        GameHelper.writeInt(output, opponents.size());
        output.write(16);
        Iterator<CryptOpponentSummary> i = opponents.iterator();
        while (i.hasNext()) {
            CryptOpponentSummary s = i.next();
            GameHelper.writeInt(output, s.skullCount);
        }
        output.write(16);
        i = opponents.iterator();
        while (i.hasNext()) {
            CryptOpponentSummary s = i.next();
            GameHelper.writeInt(output, s.rank);
        }
        output.write(16);
        // Lineup group, opened after the rank column and closed after the energy column. Its first
        // column is one lineup count per opponent.
        output.beginNested();
        i = opponents.iterator();
        while (i.hasNext()) {
            CryptOpponentSummary s = i.next();
            GameHelper.writeInt(output, s.lineups.size());
        }
        output.write(16);
        Iterator<CryptOpponentSummary> i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
                // One power per lineup, flattened opponent by opponent in the same order the
                // reader walks them.
                GameHelper.writeInt(output, l.power);
            }
        }
        output.write(16);
        // Hero group, whose first column is one hero count per lineup.
        output.beginNested();
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
                GameHelper.writeInt(output, l.lineup.size());
            }
        }
        // Tag and group for the per-hero summary object. No count follows, because the sizes
        // already written tell the reader how many summaries to create.
        output.write(16);
        output.beginNested();
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
            }
        }
        output.write(16);
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
                Iterator<ExtendedHeroSummary> i2 = l.lineup.iterator();
                while (i2.hasNext()) {
                    ExtendedHeroSummary s0 = i2.next();
                    // Enums go out as ordinal(), and the readers map them back with a bounds
                    // check. A null type here throws NullPointerException.
                    GameHelper.writeInt(output, s0.summary.type.ordinal());
                }
            }
        }
        output.write(16);
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
                Iterator<ExtendedHeroSummary> i2 = l.lineup.iterator();
                while (i2.hasNext()) {
                    ExtendedHeroSummary s0 = i2.next();
                    GameHelper.writeInt(output, s0.summary.rarity.ordinal());
                }
            }
        }
        output.write(16);
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
                Iterator<ExtendedHeroSummary> i2 = l.lineup.iterator();
                while (i2.hasNext()) {
                    ExtendedHeroSummary s0 = i2.next();
                    GameHelper.writeInt(output, s0.summary.level);
                }
            }
        }
        output.write(16);
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
                Iterator<ExtendedHeroSummary> i2 = l.lineup.iterator();
                while (i2.hasNext()) {
                    ExtendedHeroSummary s0 = i2.next();
                    GameHelper.writeInt(output, s0.summary.stars);
                }
            }
        }
        output.write(16);
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
                Iterator<ExtendedHeroSummary> i2 = l.lineup.iterator();
                while (i2.hasNext()) {
                    ExtendedHeroSummary s0 = i2.next();
                    GameHelper.writeBool(output, s0.summary.isLegendary);
                }
            }
        }
        output.write(16);
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
                Iterator<ExtendedHeroSummary> i2 = l.lineup.iterator();
                while (i2.hasNext()) {
                    ExtendedHeroSummary s0 = i2.next();
                    GameHelper.writeInt(output, s0.summary.skin.ordinal());
                }
            }
        }
        // Closes the summary group before health and energy, which belong to the hero level.
        output.endNested();
        output.write(16);
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
                Iterator<ExtendedHeroSummary> i2 = l.lineup.iterator();
                while (i2.hasNext()) {
                    ExtendedHeroSummary s0 = i2.next();
                    GameHelper.writeInt(output, s0.health);
                }
            }
        }
        output.write(16);
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            Iterator<LineupSummary> i1 = s.lineups.iterator();
            while (i1.hasNext()) {
                LineupSummary l = i1.next();
                Iterator<ExtendedHeroSummary> i2 = l.lineup.iterator();
                while (i2.hasNext()) {
                    ExtendedHeroSummary s0 = i2.next();
                    GameHelper.writeInt(output, s0.energy);
                }
            }
        }
        // Closes the hero group and then the lineup group, the reverse of the order in which they
        // were opened.
        output.endNested();
        output.endNested();
        output.write(16);
        i0 = opponents.iterator();
        while (i0.hasNext()) {
            CryptOpponentSummary s = i0.next();
            // attackInProgress is the last opponent column; the group then closes.
            GameHelper.writeBool(output, s.attackInProgress);
        }
        output.endNested();
        output.write(16);
        // Members group: count first, then the user group and the member-level columns.
        output.beginNested();
        GameHelper.writeInt(output, members.size());
        output.write(16);
        // Opens the user group and writes its first tag together. The user object needs no count,
        // since each member has exactly one.
        output.beginNested();
        output.write(16);
        Iterator<CryptMemberSummary> i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeLong(output, c.user.userID);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            // Names go out with writeString, one per member in list order.
            GameHelper.writeString(output, c.user.name);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeLong(output, c.user.userLastActive);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.user.teamLevel);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.user.vipLevel);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeLong(output, c.user.guildID);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.user.guildRole.ordinal());
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeLong(output, c.user.creationTime);
        }
        output.write(16);
        // Avatar group nested inside the user group, holding unit, skin and tier.
        output.beginNested();
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.user.avatar.unit.ordinal());
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.user.avatar.skin.ordinal());
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            // The tier is written, but user.frame is not; the reader rebuilds frame from this
            // tier.
            GameHelper.writeInt(output, c.user.avatar.warRankTierLastSeason.ordinal());
        }
        // Closes the avatar group and then the user group. The member-level ints follow.
        output.endNested();
        output.endNested();
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.whiteSkulls);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.goldSkulls);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.enemyPowerDefeated);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.heroesLeft);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.totalHeroes);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.score);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.powerLeft);
        }
        output.write(16);
        i2 = members.iterator();
        while (i2.hasNext()) {
            CryptMemberSummary c = i2.next();
            GameHelper.writeInt(output, c.attacksDone);
        }
        output.endNested();
        output.write(16);
        // Scoring info writes its own fields inside a group of its own. readScoringInfo expects
        // bulletPoints and completionSkulls tags inside this group.
        output.beginNested();
        cryptScoringInfo.writeCompact(output);
        output.endNested();
        output.write(16);
        output.beginNested();
        // Log group: count, flat entry columns, the attacker group, defenderPower, then the
        // defender group.
        GameHelper.writeInt(output, log.size());
        output.write(16);
        Iterator<CryptLogData> i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            GameHelper.writeInt(output, c.result.ordinal());
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            GameHelper.writeLong(output, c.userId);
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            GameHelper.writeInt(output, c.powerDefeated);
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            GameHelper.writeLong(output, c.time);
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            GameHelper.writeInt(output, c.attackNum);
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            GameHelper.writeInt(output, c.attackerPower);
        }
        output.write(16);
        // Attacker group: per-entry sizes followed directly by hero columns, with no summary group
        // because attackers are bare HeroSummaryMessage objects.
        output.beginNested();
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            GameHelper.writeInt(output, c.attackers.size());
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<HeroSummaryMessage> i4 = c.attackers.iterator();
            while (i4.hasNext()) {
                HeroSummaryMessage h = i4.next();
                GameHelper.writeInt(output, h.type.ordinal());
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<HeroSummaryMessage> i4 = c.attackers.iterator();
            while (i4.hasNext()) {
                HeroSummaryMessage h = i4.next();
                GameHelper.writeInt(output, h.rarity.ordinal());
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<HeroSummaryMessage> i4 = c.attackers.iterator();
            while (i4.hasNext()) {
                HeroSummaryMessage h = i4.next();
                GameHelper.writeInt(output, h.level);
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<HeroSummaryMessage> i4 = c.attackers.iterator();
            while (i4.hasNext()) {
                HeroSummaryMessage h = i4.next();
                GameHelper.writeInt(output, h.stars);
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<HeroSummaryMessage> i4 = c.attackers.iterator();
            while (i4.hasNext()) {
                HeroSummaryMessage h = i4.next();
                GameHelper.writeBool(output, h.isLegendary);
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<HeroSummaryMessage> i4 = c.attackers.iterator();
            while (i4.hasNext()) {
                HeroSummaryMessage h = i4.next();
                GameHelper.writeInt(output, h.skin.ordinal());
            }
        }
        output.endNested();
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            // defenderPower is written between the two hero groups, where readLog expects it.
            GameHelper.writeInt(output, c.defenderPower);
        }
        output.write(16);
        // Defender group: per-entry sizes, a summary group, then health and energy.
        output.beginNested();
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            GameHelper.writeInt(output, c.defenders.size());
        }
        output.write(16);
        // Summary group with no count; the defender sizes above tell the reader how many summaries
        // to create.
        output.beginNested();
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<ExtendedHeroSummary> i4 = c.defenders.iterator();
            while (i4.hasNext()) {
                ExtendedHeroSummary e = i4.next();
                GameHelper.writeInt(output, e.summary.type.ordinal());
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<ExtendedHeroSummary> i4 = c.defenders.iterator();
            while (i4.hasNext()) {
                ExtendedHeroSummary e = i4.next();
                GameHelper.writeInt(output, e.summary.rarity.ordinal());
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<ExtendedHeroSummary> i4 = c.defenders.iterator();
            while (i4.hasNext()) {
                ExtendedHeroSummary e = i4.next();
                GameHelper.writeInt(output, e.summary.level);
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<ExtendedHeroSummary> i4 = c.defenders.iterator();
            while (i4.hasNext()) {
                ExtendedHeroSummary e = i4.next();
                GameHelper.writeInt(output, e.summary.stars);
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<ExtendedHeroSummary> i4 = c.defenders.iterator();
            while (i4.hasNext()) {
                ExtendedHeroSummary e = i4.next();
                GameHelper.writeBool(output, e.summary.isLegendary);
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<ExtendedHeroSummary> i4 = c.defenders.iterator();
            while (i4.hasNext()) {
                ExtendedHeroSummary e = i4.next();
                GameHelper.writeInt(output, e.summary.skin.ordinal());
            }
        }
        // Closes the defender summary group before the health and energy columns.
        output.endNested();
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<ExtendedHeroSummary> i4 = c.defenders.iterator();
            while (i4.hasNext()) {
                ExtendedHeroSummary e = i4.next();
                GameHelper.writeInt(output, e.health);
            }
        }
        output.write(16);
        i3 = log.iterator();
        while (i3.hasNext()) {
            CryptLogData c = i3.next();
            Iterator<ExtendedHeroSummary> i4 = c.defenders.iterator();
            while (i4.hasNext()) {
                ExtendedHeroSummary e = i4.next();
                GameHelper.writeInt(output, e.energy);
            }
        }
        // Closes the defender group and then the log group, ending the tagged body.
        output.endNested();
        output.endNested();
    }

    /**
     * Emits the legacy layout that readFull reads, with the int 42 before every field, the first
     * included. Lists are written as a count followed by each element's own writeFull. As in
     * writeCompact, the derived fields, skullGoal, reviveCost and guildDetail are not written.
     */
    @Override
    public final void writeFull(GruntOutputStream sink) throws IOException {
        // A marker precedes startTime as well. readFull itself starts at startTime, because the
        // reading constructor checks the leading bytes before calling it.
        GameHelper.writeInt(sink, 42);
        GameHelper.writeLong(sink, startTime);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeLong(sink, endTime);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeLong(sink, nextStartTime);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, difficulty);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, currentScore);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, maxScore);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, goldSkullPoints);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, perMemberAttackLimit);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeBool(sink, youCanParticipate);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, yourAttackCount);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, yourWhiteSkulls);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, yourGoldSkulls);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, yourScore);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, yourHeroesLeft);
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, yourTotalHeroes);
        GameHelper.writeInt(sink, 42);
        // The count is followed by each element's writeFull in list order. This matches the
        // readFull loops, which read the count and call readFull on that many new elements.
        GameHelper.writeInt(sink, opponents.size());
        Iterator<CryptOpponentSummary> i = opponents.iterator();
        while (i.hasNext()) {
            CryptOpponentSummary s = i.next();
            s.writeFull(sink);
        }
        GameHelper.writeInt(sink, 42);
        GameHelper.writeInt(sink, members.size());
        Iterator<CryptMemberSummary> i0 = members.iterator();
        while (i0.hasNext()) {
            CryptMemberSummary c = i0.next();
            c.writeFull(sink);
        }
        GameHelper.writeInt(sink, 42);
        // Scoring info writes its legacy fields itself, after its own marker.
        cryptScoringInfo.writeFull(sink);
        GameHelper.writeInt(sink, 42);
        // The log comes last, so nothing follows its final entry.
        GameHelper.writeInt(sink, log.size());
        Iterator<CryptLogData> i1 = log.iterator();
        while (i1.hasNext()) {
            CryptLogData c = i1.next();
            c.writeFull(sink);
        }
    }

    /**
     * Builds a one-line description of the form 'CryptData [startTime=..., ..., log=...]'. Only
     * the raw wire fields appear; attacksRemaining, the skull totals, skullGoal, reviveCost and
     * guildDetail are left out. Lists and cryptScoringInfo are rendered by their own toString, so
     * the text grows with the number of opponents, members and log entries.
     */
    @Override
    public String toString() {
        String string = "[";
        // Each step appends one field to a fresh StringBuilder and converts it back to a String.
        // The result is the same as one builder chain, only with more intermediate copies.
        String string0 = new StringBuilder().append(string).append("startTime=").append(startTime).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", endTime=").append(endTime).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", nextStartTime=").append(nextStartTime).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", difficulty=").append(difficulty).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", currentScore=").append(currentScore).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", maxScore=").append(maxScore).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", goldSkullPoints=").append(goldSkullPoints).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", perMemberAttackLimit=").append(perMemberAttackLimit).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", youCanParticipate=").append(youCanParticipate).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", yourAttackCount=").append(yourAttackCount).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", yourWhiteSkulls=").append(yourWhiteSkulls).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", yourGoldSkulls=").append(yourGoldSkulls).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", yourScore=").append(yourScore).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", yourHeroesLeft=").append(yourHeroesLeft).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", yourTotalHeroes=").append(yourTotalHeroes).toString();
        string = string0;
        // ArrayList.toString gives '[a, b]', calling each element's toString; an empty list prints
        // '[]'.
        string0 = new StringBuilder().append(string).append(", opponents=").append(opponents).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", members=").append(members).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", cryptScoringInfo=").append(cryptScoringInfo).toString();
        string = string0;
        string0 = new StringBuilder().append(string).append(", log=").append(log).toString();
        string = string0;
        String s0 = new StringBuilder().append(string).append("]").toString();
        String s1 = s0;
        // The class label is prepended last, giving 'CryptData [' followed by the fields and a
        // closing ']'.
        return new StringBuilder().append("CryptData ").append(s1).toString();
    }
}
