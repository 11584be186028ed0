/*
 * Holds one war battle record (ids, node state, both players, three hero lists and the outcome)
 * and converts it to and from two byte layouts. The reading constructor picks the layout from the
 * first byte. 0x2B goes to readFields, where each field follows a field type that
 * BattleFieldSwitch.actions maps to an action. 0x2A goes to readFrom, where each field follows an
 * int marker of 42. writeFields puts a byte 16 before each slot, which is the value readFields
 * passes to readFieldType. writeTagged writes the fields after 42 markers in readFrom's order.
 * Enums travel as ordinals and decode with a range check and a default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The codec methods read and write these public fields directly. Readers assign new BasicUserInfo
 * objects and new hero lists rather than updating the existing ones. Any field whose slot is not
 * reached keeps the value it had before the read.
 */
public final class WarBattle extends Message {

    /**
     * Always the first field in both layouts, sent as a long. In the 42-marked layout with
     * skipFirstMarker true, it is read with no marker check of its own.
     */
    public long battleId = 0L;
    public int shardId = 0;
    public int season = 0;
    public long warId = 0L;
    /**
     * Sent as node.ordinal() and decoded by index into Tier.getCachedValues(), so the order of
     * Tier's constants is part of the wire format. An out-of-range int decodes to Tier.DEFAULT,
     * and a null node makes both write methods throw NullPointerException.
     */
    public Tier node = Tier.DEFAULT;
    /**
     * These three counts are plain ints copied as read. Nothing here checks them against each
     * other or for sign.
     */
    public int nodeLevel = 0;
    public int nodeLineupsRemaining = 0;
    public int nodeLineupsTotal = 0;
    /**
     * Sent as a long like battleId and warId. The code gives it no unit and does no range check.
     */
    public long attackTime = 0L;
    /**
     * A plain int, separate from the stars field of each HeroSummaryMessage in the hero lists.
     */
    public int stars = 0;
    public int staminaSpent = 0;
    /**
     * Uses the same ordinal scheme as node, falling back to WarBonusType.NONE for an int outside
     * the WarBonusType.getCachedValues() range. It must be non-null before writing.
     */
    public WarBonusType nodeBonusLost = WarBonusType.NONE;
    public int powerDefeated = 0;
    /**
     * Readers replace this object whenever its slot is present, so a reference taken before a read
     * keeps the old values. Writers need it non-null because they call its write methods.
     */
    public BasicUserInfo attacker = new BasicUserInfo();
    /**
     * Handled exactly like attacker, in the slot right after it in both layouts.
     */
    public BasicUserInfo defender = new BasicUserInfo();
    /**
     * Starts as an empty list, so writing an unread record sends a size of 0. In the 16-marked
     * layout it goes out as columns: all types first, then all rarities, levels, stars, legendary
     * flags and skins.
     */
    public List<HeroSummaryMessage> attackerHeroes = new ArrayList<HeroSummaryMessage>(0);
    /**
     * Read by readStage1 in the 16-marked layout, and as the second counted hero list in the
     * 42-marked one.
     */
    public List<HeroSummaryMessage> stage1Heroes = new ArrayList<HeroSummaryMessage>(0);
    /**
     * Read by readStage2 and as the third counted hero list. It is always written after
     * stage1Heroes, so the two must keep that order on both the reading and the writing side.
     */
    public List<HeroSummaryMessage> stage2Heroes = new ArrayList<HeroSummaryMessage>(0);
    /**
     * The last field in both layouts. It is decoded by index into WarAttackOutcome.getAll(), so an
     * int of 2 gives LOSS and 7 gives UNKNOWN.
     */
    public WarAttackOutcome outcome = WarAttackOutcome.UNKNOWN;
    /** The wire of this version does not carry these, so they stay at their default (0). */
    public int attackerScore = 0;
    public int defenderScore = 0;

    /**
     * Creates a record to fill in and send. The name passed to Message is the same one the reading
     * constructor uses.
     */
    public WarBattle(){
        super("WarBattle1");
    }

    /**
     * Decodes a message from in. An empty source, a layout byte of 0x2A or a layout byte of 0x2B
     * is accepted, and any other first byte throws. Fields the chosen reader does not reach keep
     * the defaults set at declaration.
     */
    public WarBattle(ByteSource in) throws IOException {
        super("WarBattle1", in);

        // With nothing to read, the record keeps all its defaults and is only marked as V1.
        if(in.available() == 0) {
            setVersion(ProtocolVersion.V1);
        }
        else
        {
            // One byte picks the layout. It is consumed here, so neither reader sees it.
            int b = in.read();
            switch (b)
            {
                // Unlike the 0x2B path, this one calls setVersion before reading any field.
                case 0x2A:
                    // fields separated by 42 markers, after three zero bytes
                    if (in.read() == 0x00 && in.read() == 0x00 && in.read() == 0x00) {
                        setVersion(ProtocolVersion.V1);
                        // true tells readFrom that the leading marker was already consumed above,
                        // so it reads battleId straight away.
                        readFrom(in, true);
                    }
                    // A failed zero check reaches this break without an exception, unlike an
                    // unknown layout byte.
                    break;
                // The result of readFields is not kept. Whether it stopped on an action 2 or ran
                // out of input, the fields it reached hold their new values and the rest keep
                // their defaults.
                case 0x2B:
                    // fields preceded by their field type
                    readFields(in);
                    break;
                default:
                    // The byte value is part of the exception text. At this point nothing has been
                    // read into the fields.
                    throw new RuntimeException("Incompatable grunt version '" + b + "'");
            }
        }
    }

    /**
     * Reads the 16-marked layout slot by slot in a fixed order. For each slot it checks that input
     * remains, reads a field type with readFieldType(16, in), and looks up
     * BattleFieldSwitch.actions at that type minus one. Action 1 reads the value into the slot's
     * field, action 2 ends the whole read with false, and any other action leaves the field as it
     * is and moves to the next slot. When input runs out, the remaining slots are skipped and the
     * result is still true.
     */
    private boolean readFields(ByteSource in) throws IOException {
        if (in.available() != 0) {
            // A field type of 1 looks up index 0. A type of 0, or one beyond the table, gives an
            // index outside actions and throws ArrayIndexOutOfBoundsException.
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    // Read with readLong to match the writeLong in writeFields. The read width of
                    // each slot must match its write.
                    battleId = GameHelper.readLong(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Every slot, starting with battleId above, follows the order writeFields uses: battleId,
        // shardId, season, warId, node, nodeLevel, nodeLineupsRemaining, nodeLineupsTotal,
        // attackTime, stars, staminaSpent, nodeBonusLost, powerDefeated, then attacker, defender,
        // the three hero lists and outcome.
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    shardId = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    season = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // The second long slot. Reading it as an int would shift every slot after it.
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    warId = GameHelper.readLong(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    {
                        // The int is read before the range check, so an out-of-range value still
                        // consumes its bytes and the next slot starts in the right place.
                        int value = GameHelper.readInt(in);
                        // Example: a value of 1 picks the second Tier constant when there are at
                        // least two, while -1, or a value equal to the number of constants, gives
                        // Tier.DEFAULT.
                        node = value >= 0 && value < Tier.getCachedValues().length ? Tier.getCachedValues()[value] : Tier.DEFAULT;
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    nodeLevel = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    nodeLineupsRemaining = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    nodeLineupsTotal = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    attackTime = GameHelper.readLong(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    stars = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    staminaSpent = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    {
                        int value = GameHelper.readInt(in);
                        // Same pattern as node, with WarBonusType.NONE as the fallback for an
                        // ordinal outside the cached values.
                        nodeBonusLost = value >= 0 && value < WarBonusType.getCachedValues().length ? WarBonusType.getCachedValues()[value] : WarBonusType.NONE;
                        break;
                    }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    // powerDefeated is the last flat slot. The slots after it hold nested
                    // structures and use labeled breaks instead of direct returns.
                    powerDefeated = GameHelper.readInt(in);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // Set on every path out of the attacker switch below. It is false only when an action 2
        // was met at the attacker slot or inside it, and true otherwise.
        boolean attackerRead;
        if (in.available() != 0) {
            // The label lets an action 2 in any nested user slot leave the whole attacker switch
            // in one jump, skipping the remaining slots and the endNested call.
            attackerBlock: switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    // Opens the nested scope that matches the beginNested around
                    // attacker.writeFields in writeFields. The endNested below closes it after the
                    // last user sub-slot.
                    in.beginNested();
                    // A new BasicUserInfo means sub-slots absent from the stream get that class's
                    // defaults rather than values left from an earlier attacker.
                    attacker = new BasicUserInfo();
                    // User sub-slots come in this order: userID, name, userLastActive, teamLevel,
                    // vipLevel, guildID, guildRole, creationTime, avatar. attacker.writeFields has
                    // to produce the same order for this to decode.
                    if (in.available() != 0) {
                        switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                            case 1:
                                attacker.userID = GameHelper.readLong(in);
                                break;
                            case 2:
                                // Jumps to the end of the attacker switch. readFields then returns
                                // false without touching defender or anything after it.
                                attackerRead = false;
                                break attackerBlock;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                            case 1:
                                // The name is read with GameHelper.readString; the other user
                                // fields are ints and longs.
                                attacker.name = GameHelper.readString(in);
                                break;
                            case 2:
                                attackerRead = false;
                                break attackerBlock;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                            case 1:
                                attacker.userLastActive = GameHelper.readLong(in);
                                break;
                            case 2:
                                attackerRead = false;
                                break attackerBlock;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                            case 1:
                                attacker.teamLevel = GameHelper.readInt(in);
                                break;
                            case 2:
                                attackerRead = false;
                                break attackerBlock;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                            case 1:
                                attacker.vipLevel = GameHelper.readInt(in);
                                break;
                            case 2:
                                attackerRead = false;
                                break attackerBlock;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                            case 1:
                                attacker.guildID = GameHelper.readLong(in);
                                break;
                            case 2:
                                attackerRead = false;
                                break attackerBlock;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                            case 1:
                                {
                                    int value = GameHelper.readInt(in);
                                    // An out-of-range guild role int falls back to
                                    // GuildRole.MEMBER, not to a DEFAULT constant like the other
                                    // enums here.
                                    attacker.guildRole = value >= 0 && value < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[value] : GuildRole.MEMBER;
                                    break;
                                }
                            case 2:
                                attackerRead = false;
                                break attackerBlock;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                            case 1:
                                attacker.creationTime = GameHelper.readLong(in);
                                break;
                            case 2:
                                attackerRead = false;
                                break attackerBlock;
                            default:
                                break;
                        }
                    }
                    if (in.available() != 0) {
                        switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                            case 1:
                                {
                                    // The avatar is a further nested scope inside the user scope.
                                    // The success path therefore needs two endNested calls: one
                                    // for the avatar and the one at the end of the user.
                                    in.beginNested();
                                    attacker.avatar = new Avatar();
                                    // False only when an action 2 was met in one of the avatar's
                                    // three sub-slots.
                                    boolean avatarRead;
                                    // A labeled block rather than a switch, so an action 2 in the
                                    // unit or skin slot can skip the remaining avatar slots and
                                    // reach the check after the block.
                                    avatarBlock: {
                                        if (in.available() != 0) {
                                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    {
                                                        int value = GameHelper.readInt(in);
                                                        // Falls back to CharacterType.DEFAULT for an ordinal
                                                        // outside CharacterType.getCachedValues().
                                                        attacker.avatar.unit = value >= 0 && value < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                                                        break;
                                                    }
                                                case 2:
                                                    avatarRead = false;
                                                    break avatarBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    {
                                                        int value = GameHelper.readInt(in);
                                                        // Skin decodes through ItemType.getValues() instead
                                                        // of a getCachedValues() call. The range check is
                                                        // the same, with ItemType.DEFAULT as the fallback.
                                                        attacker.avatar.skin = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                                        break;
                                                    }
                                                case 2:
                                                    avatarRead = false;
                                                    break avatarBlock;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (in.available() != 0) {
                                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                                case 1:
                                                    {
                                                        int value = GameHelper.readInt(in);
                                                        // Out-of-range tiers become RankTier.UNRANKED.
                                                        attacker.avatar.warRankTierLastSeason = value >= 0 && value < RankTier.getCachedValues().length ? RankTier.getCachedValues()[value] : RankTier.UNRANKED;
                                                        // frame is set from the decoded tier, so the two
                                                        // match whenever this slot is read. If the slot is
                                                        // absent, frame is not touched here.
                                                        attacker.frame = attacker.avatar.warRankTierLastSeason;
                                                        // The avatar scope is closed right after its third
                                                        // sub-slot; there is no loop over further avatar
                                                        // slots.
                                                        in.endNested();
                                                        avatarRead = true;
                                                        break;
                                                    }
                                                case 2:
                                                    avatarRead = false;
                                                    // A plain break is enough because this switch is the
                                                    // last statement of the block. avatarRead set to
                                                    // false still ends the attacker section below.
                                                    break;
                                                default:
                                                    // Any other action skips the tier but still closes
                                                    // the avatar scope and counts as success.
                                                    in.endNested();
                                                    avatarRead = true;
                                                    break;
                                            }
                                        } else {
                                            // Input ran out before the tier slot. The scope is
                                            // still closed and the avatar counts as read, with its
                                            // remaining fields at their defaults.
                                            in.endNested();
                                            avatarRead = true;
                                        }
                                    }
                                    // Turns a stop inside the avatar into a stop of the attacker
                                    // section, which in turn makes readFields return false.
                                    if (!avatarRead) {
                                        attackerRead = false;
                                        break attackerBlock;
                                    }
                                    break;
                                }
                            case 2:
                                attackerRead = false;
                                break attackerBlock;
                            default:
                                break;
                        }
                    }
                    // Reached after all nine sub-slots, whether or not each was present. It closes
                    // the user scope opened at the start of this case.
                    in.endNested();
                    attackerRead = true;
                    break;
                // Action 2 on the attacker slot itself: no nested scope was opened, and the read
                // ends with false.
                case 2:
                    attackerRead = false;
                    break;
                // Any other action skips the attacker slot without opening a nested scope and
                // reads nothing for it.
                default:
                    attackerRead = true;
                    break;
            }
        } else {
            // No input is left, so the attacker keeps its earlier object and the read counts as
            // successful so far.
            attackerRead = true;
        }
        // The single result for the rest of the method. Only the outcome slot and the flat slots
        // above return directly.
        boolean result;
        if (!attackerRead) {
            result = false;
        } else {
            boolean defenderRead;
            if (in.available() != 0) {
                // The defender section repeats the attacker section slot for slot, writing into
                // defender. A new user field has to be added to both sections here, and to both
                // nested writes in writeFields.
                defenderBlock: switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                    case 1:
                        in.beginNested();
                        // A new object, so no values from the attacker or from an earlier defender
                        // carry over into it.
                        defender = new BasicUserInfo();
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    defender.userID = GameHelper.readLong(in);
                                    break;
                                case 2:
                                    defenderRead = false;
                                    break defenderBlock;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    defender.name = GameHelper.readString(in);
                                    break;
                                case 2:
                                    defenderRead = false;
                                    break defenderBlock;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    defender.userLastActive = GameHelper.readLong(in);
                                    break;
                                case 2:
                                    defenderRead = false;
                                    break defenderBlock;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    defender.teamLevel = GameHelper.readInt(in);
                                    break;
                                case 2:
                                    defenderRead = false;
                                    break defenderBlock;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    defender.vipLevel = GameHelper.readInt(in);
                                    break;
                                case 2:
                                    defenderRead = false;
                                    break defenderBlock;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    defender.guildID = GameHelper.readLong(in);
                                    break;
                                case 2:
                                    defenderRead = false;
                                    break defenderBlock;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    {
                                        int value = GameHelper.readInt(in);
                                        // Same fallback to GuildRole.MEMBER as for the attacker.
                                        defender.guildRole = value >= 0 && value < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[value] : GuildRole.MEMBER;
                                        break;
                                    }
                                case 2:
                                    defenderRead = false;
                                    break defenderBlock;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    defender.creationTime = GameHelper.readLong(in);
                                    break;
                                case 2:
                                    defenderRead = false;
                                    break defenderBlock;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    {
                                        in.beginNested();
                                        // The second nested level. It is closed by the endNested
                                        // calls in the tier slot, in the default case, or when
                                        // input has run out.
                                        defender.avatar = new Avatar();
                                        boolean avatarRead;
                                        avatarBlock: {
                                            if (in.available() != 0) {
                                                switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        {
                                                            int value = GameHelper.readInt(in);
                                                            defender.avatar.unit = value >= 0 && value < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                                                            break;
                                                        }
                                                    case 2:
                                                        avatarRead = false;
                                                        break avatarBlock;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        {
                                                            int value = GameHelper.readInt(in);
                                                            defender.avatar.skin = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                                            break;
                                                        }
                                                    case 2:
                                                        avatarRead = false;
                                                        break avatarBlock;
                                                    default:
                                                        break;
                                                }
                                            }
                                            if (in.available() != 0) {
                                                switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                                    case 1:
                                                        {
                                                            int value = GameHelper.readInt(in);
                                                            defender.avatar.warRankTierLastSeason = value >= 0 && value < RankTier.getCachedValues().length ? RankTier.getCachedValues()[value]
                                                                    : RankTier.UNRANKED;
                                                            // defender.frame mirrors the decoded tier, exactly
                                                            // as attacker.frame does above.
                                                            defender.frame = defender.avatar.warRankTierLastSeason;
                                                            in.endNested();
                                                            avatarRead = true;
                                                            break;
                                                        }
                                                    case 2:
                                                        avatarRead = false;
                                                        break;
                                                    default:
                                                        in.endNested();
                                                        avatarRead = true;
                                                        break;
                                                }
                                            } else {
                                                in.endNested();
                                                avatarRead = true;
                                            }
                                        }
                                        // Lifts an avatar stop to a defender stop, skipping the
                                        // user endNested below.
                                        if (!avatarRead) {
                                            defenderRead = false;
                                            break defenderBlock;
                                        }
                                        break;
                                    }
                                case 2:
                                    defenderRead = false;
                                    break defenderBlock;
                                default:
                                    break;
                            }
                        }
                        // Closes the defender scope after its ninth sub-slot.
                        in.endNested();
                        defenderRead = true;
                        break;
                    case 2:
                        defenderRead = false;
                        break;
                    default:
                        defenderRead = true;
                        break;
                }
            } else {
                defenderRead = true;
            }
            if (!defenderRead) {
                result = false;
            } else {
                // Same meaning as attackerRead, for the attacker hero list.
                boolean heroesRead;
                if (in.available() != 0) {
                    heroesBlock: switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                        case 1:
                            {
                                // The hero list is a nested scope holding a size followed by six
                                // columns.
                                in.beginNested();
                                // The list is built from this size before any column is read, so
                                // each column can fill the heroes in place.
                                int size = GameHelper.readSize(in);
                                attackerHeroes = new ArrayList<HeroSummaryMessage>(size);
                                // Example: a size of 3 creates three default HeroSummaryMessage
                                // objects. Each of the six columns that follow then reads exactly
                                // three values, one per hero in list order.
                                for (int index = 0; index < size; index++) {
                                    HeroSummaryMessage hero = new HeroSummaryMessage();
                                    attackerHeroes.add(hero);
                                }
                                // Column 1 of 6: hero types.
                                if (in.available() != 0) {
                                    switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                        case 1:
                                            // A column carries no count of its own. The loop reads
                                            // one value per hero already in the list, so the
                                            // sender's column length has to equal the size it
                                            // sent.
                                            for (HeroSummaryMessage hero : attackerHeroes) {
                                                int value = GameHelper.readInt(in);
                                                // Types outside CharacterType.getCachedValues()
                                                // become CharacterType.DEFAULT.
                                                hero.type = value >= 0 && value < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            heroesRead = false;
                                            break heroesBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (HeroSummaryMessage hero : attackerHeroes) {
                                                int value = GameHelper.readInt(in);
                                                // The rarity column. Ordinals outside
                                                // ItemRarity.getCachedValues() give
                                                // ItemRarity.DEFAULT.
                                                hero.rarity = value >= 0 && value < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[value] : ItemRarity.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            heroesRead = false;
                                            break heroesBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (HeroSummaryMessage hero : attackerHeroes) {
                                                // The level column: raw ints with no range check.
                                                hero.level = GameHelper.readInt(in);
                                            }
                                            break;
                                        case 2:
                                            heroesRead = false;
                                            break heroesBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (HeroSummaryMessage hero : attackerHeroes) {
                                                // The stars column: raw ints, like level.
                                                hero.stars = GameHelper.readInt(in);
                                            }
                                            break;
                                        case 2:
                                            heroesRead = false;
                                            break heroesBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (HeroSummaryMessage hero : attackerHeroes) {
                                                // The legendary column: one readBool per hero,
                                                // matching writeBool in writeFields.
                                                hero.isLegendary = GameHelper.readBool(in);
                                            }
                                            break;
                                        case 2:
                                            heroesRead = false;
                                            break heroesBlock;
                                        default:
                                            break;
                                    }
                                }
                                if (in.available() != 0) {
                                    switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                        case 1:
                                            for (HeroSummaryMessage hero : attackerHeroes) {
                                                int value = GameHelper.readInt(in);
                                                // The skin column, the last of the six. It is
                                                // decoded through ItemType.getValues(), as for
                                                // avatar skins.
                                                hero.skin = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            heroesRead = false;
                                            break heroesBlock;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the hero list scope. It is reached after the sixth column
                                // whether or not every column was present.
                                in.endNested();
                                heroesRead = true;
                                break;
                            }
                        case 2:
                            heroesRead = false;
                            break;
                        // Skipping the hero slot leaves attackerHeroes as it was.
                        default:
                            heroesRead = true;
                            break;
                    }
                } else {
                    heroesRead = true;
                }
                // Each later section runs only when every earlier one succeeded. readStage1 comes
                // before readStage2 because stage1Heroes is written first.
                if (!heroesRead) {
                    result = false;
                } else if (!readStage1(in)) {
                    result = false;
                } else if (!readStage2(in)) {
                    result = false;
                } else {
                    // The outcome slot is the last one writeFields sends.
                    if (in.available() != 0) {
                        switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                            case 1:
                                {
                                    int value = GameHelper.readInt(in);
                                    // Example: the ints 0 to 4 give UNKNOWN, WIN, LOSS, GRACE_FLEE
                                    // and PENALTY_FLEE in that order, and any other int gives
                                    // UNKNOWN.
                                    outcome = value >= 0 && value < WarAttackOutcome.getAll().length ? WarAttackOutcome.getAll()[value] : WarAttackOutcome.UNKNOWN;
                                    break;
                                }
                            case 2:
                                // Returns directly instead of setting result, and the outcome
                                // keeps its prior value.
                                return false;
                            default:
                                break;
                        }
                    }
                    // Also reached when no input is left for the outcome slot, so a stream ending
                    // after stage two still gives true.
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Reads stage1Heroes in the same nested size-and-columns form as the attacker heroes in
     * readFields. It returns false on an action 2 at the section slot or at any column. It returns
     * true otherwise, including when input runs out or the action skips the section.
     */
    private boolean readStage1(ByteSource in) throws IOException
    {
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    {
                        // Opens the stage scope matching the beginNested that writeFields puts
                        // before the stage1Heroes size.
                        in.beginNested();
                        int size = GameHelper.readSize(in);
                        // A new list replaces the old one, so a list taken from this record before
                        // the read is not changed by it.
                        stage1Heroes = new ArrayList<HeroSummaryMessage>(size);
                        for (int index = 0; index < size; index++) {
                            HeroSummaryMessage hero = new HeroSummaryMessage();
                            stage1Heroes.add(hero);
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage1Heroes) {
                                        int value = GameHelper.readInt(in);
                                        hero.type = value >= 0 && value < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                                    }
                                    break;
                                case 2:
                                    // Returns with the stage scope still open; the caller stops
                                    // reading right after.
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage1Heroes) {
                                        int value = GameHelper.readInt(in);
                                        hero.rarity = value >= 0 && value < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[value] : ItemRarity.DEFAULT;
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage1Heroes) {
                                        hero.level = GameHelper.readInt(in);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage1Heroes) {
                                        hero.stars = GameHelper.readInt(in);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage1Heroes) {
                                        hero.isLegendary = GameHelper.readBool(in);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage1Heroes) {
                                        int value = GameHelper.readInt(in);
                                        hero.skin = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        // Closes the stage scope after the sixth column.
                        in.endNested();
                        break;
                    }
                case 2:
                    return false;
                // Any other action skips the whole section and keeps the previous stage1Heroes.
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Same as readStage1 but for stage2Heroes. A change to the hero columns has to be made here,
     * in readStage1, in the attacker hero block of readFields and in all three column groups of
     * writeFields.
     */
    private boolean readStage2(ByteSource in) throws IOException
    {
        if (in.available() != 0) {
            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                case 1:
                    {
                        in.beginNested();
                        int size = GameHelper.readSize(in);
                        // Replaced like stage1Heroes, with the size read inside the stage scope.
                        stage2Heroes = new ArrayList<HeroSummaryMessage>(size);
                        for (int index = 0; index < size; index++) {
                            HeroSummaryMessage hero = new HeroSummaryMessage();
                            stage2Heroes.add(hero);
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage2Heroes) {
                                        int value = GameHelper.readInt(in);
                                        hero.type = value >= 0 && value < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage2Heroes) {
                                        int value = GameHelper.readInt(in);
                                        hero.rarity = value >= 0 && value < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[value] : ItemRarity.DEFAULT;
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage2Heroes) {
                                        hero.level = GameHelper.readInt(in);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage2Heroes) {
                                        hero.stars = GameHelper.readInt(in);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage2Heroes) {
                                        hero.isLegendary = GameHelper.readBool(in);
                                    }
                                    break;
                                case 2:
                                    return false;
                                default:
                                    break;
                            }
                        }
                        if (in.available() != 0) {
                            switch (BattleFieldSwitch.actions[readFieldType(16, in) - 1]) {
                                case 1:
                                    for (HeroSummaryMessage hero : stage2Heroes) {
                                        int value = GameHelper.readInt(in);
                                        hero.skin = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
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
        // true covers a full read, a skipped section and exhausted input alike.
        return true;
    }

    /**
     * Caps a list's starting capacity at the number of bytes still available, so a large count
     * from the stream does not reserve a big array up front. The list still grows if more heroes
     * are read.
     */
    private static int initialCapacity(int count, ByteSource in) throws IOException {
        // Example: a count of 1000 with 40 bytes available gives 40, a count of 5 with 40 bytes
        // gives 5, and a negative count gives 0.
        return Math.max(0, Math.min(count, in.available()));
    }

    /**
     * Reads the 42-marked layout as one chain. Before each field an int is read and must equal 42.
     * The first exhausted input or other marker ends the read, leaving that field and every later
     * one unchanged. skipFirstMarker true means the caller has already consumed the marker in
     * front of battleId.
     */
    public final void readFrom(ByteSource in, boolean skipFirstMarker) throws IOException {
        // With skipFirstMarker true, the || short-circuits and no bytes are read here. With false,
        // the first int is read and compared with 0x2A.
        if(skipFirstMarker || (in.available() != 0 && GameHelper.readInt(in) == 0x2A))
        {
            battleId = GameHelper.readLong(in);
            // Each level reads exactly one marker int. A marker other than 42 is consumed anyway,
            // so the stream stops just past it.
            if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
            {
                shardId = GameHelper.readInt(in);
                if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                {
                    season = GameHelper.readInt(in);
                    if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                    {
                        warId = GameHelper.readLong(in);
                        if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                        {
                            // Same range check and Tier.DEFAULT fallback as the node slot in
                            // readFields.
                            int nodeValue = GameHelper.readInt(in);
                            node = nodeValue >= 0 && nodeValue < Tier.getCachedValues().length ? Tier.getCachedValues()[nodeValue] : Tier.DEFAULT;
                            if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                            {
                                nodeLevel = GameHelper.readInt(in);
                                if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                                {
                                    nodeLineupsRemaining = GameHelper.readInt(in);
                                    if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                                    {
                                        nodeLineupsTotal = GameHelper.readInt(in);
                                        if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                                        {
                                            attackTime = GameHelper.readLong(in);
                                            if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                                            {
                                                stars = GameHelper.readInt(in);
                                                if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                                                {
                                                    staminaSpent = GameHelper.readInt(in);
                                                    if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                                                    {
                                                        int bonusValue = GameHelper.readInt(in);
                                                        // Falls back to WarBonusType.NONE, as in readFields.
                                                        nodeBonusLost = bonusValue >= 0 && bonusValue < WarBonusType.getCachedValues().length ? WarBonusType.getCachedValues()[bonusValue] : WarBonusType.NONE;
                                                        if(in.available() != 0 && GameHelper.readInt(in) == 0x2A)
                                                        {
                                                            powerDefeated = GameHelper.readInt(in);
                                                            // From here the markers are compared with the
                                                            // decimal 42, the same value as 0x2A.
                                                            if(in.available() != 0 && GameHelper.readInt(in) == 42)
                                                            {
                                                                // A new BasicUserInfo reads its own fields through
                                                                // its readFields. Whatever that call leaves unread
                                                                // keeps that class's defaults.
                                                                attacker = new BasicUserInfo();
                                                                attacker.readFields(in, false);
                                                                if(in.available() != 0 && GameHelper.readInt(in) == 42)
                                                                {
                                                                    // The defender follows the attacker, with its own
                                                                    // marker.
                                                                    defender = new BasicUserInfo();
                                                                    defender.readFields(in, false);
                                                                    if(in.available() != 0 && GameHelper.readInt(in) == 42)
                                                                    {
                                                                        // The count is read with readInt here, whereas
                                                                        // readFields uses readSize for the hero lists.
                                                                        int attackerCount = GameHelper.readInt(in);
                                                                        // The capacity passed is capped by initialCapacity,
                                                                        // but the count itself still bounds the loop.
                                                                        attackerHeroes = new ArrayList<HeroSummaryMessage>(initialCapacity(attackerCount, in));
                                                                        // Stops after count heroes or when input runs out,
                                                                        // whichever comes first, so a short stream gives a
                                                                        // shorter list. A count of 0 or less adds no heroes.
                                                                        for(int index = 0; index < attackerCount && in.available() != 0; index++)
                                                                        {
                                                                            HeroSummaryMessage hero = new HeroSummaryMessage();
                                                                            // Each hero is read whole before the next one, row
                                                                            // by row, unlike the column layout of readFields.
                                                                            hero.parseFields(in, false);
                                                                            attackerHeroes.add(hero);
                                                                        }
                                                                        if(in.available() != 0 && GameHelper.readInt(in) == 42)
                                                                        {
                                                                            // The second counted list, read the same way into
                                                                            // stage1Heroes.
                                                                            int stage1Count = GameHelper.readInt(in);
                                                                            stage1Heroes = new ArrayList<HeroSummaryMessage>(initialCapacity(stage1Count, in));
                                                                            for(int index = 0; index < stage1Count && in.available() != 0; index++)
                                                                            {
                                                                                HeroSummaryMessage hero = new HeroSummaryMessage();
                                                                                hero.parseFields(in, false);
                                                                                stage1Heroes.add(hero);
                                                                            }
                                                                            if(in.available() != 0 && GameHelper.readInt(in) == 42)
                                                                            {
                                                                                // The third counted list, read into stage2Heroes.
                                                                                int stage2Count = GameHelper.readInt(in);
                                                                                stage2Heroes = new ArrayList<HeroSummaryMessage>(initialCapacity(stage2Count, in));
                                                                                for(int index = 0; index < stage2Count && in.available() != 0; index++)
                                                                                {
                                                                                    HeroSummaryMessage hero = new HeroSummaryMessage();
                                                                                    hero.parseFields(in, false);
                                                                                    stage2Heroes.add(hero);
                                                                                }
                                                                                if(in.available() != 0 && GameHelper.readInt(in) == 42)
                                                                                {
                                                                                    // The outcome int maps through
                                                                                    // WarAttackOutcome.getAll() with UNKNOWN as the
                                                                                    // fallback, as in readFields.
                                                                                    int outcomeValue = GameHelper.readInt(in);
                                                                                    outcome = outcomeValue >= 0 && outcomeValue < WarAttackOutcome.getAll().length ? WarAttackOutcome.getAll()[outcomeValue] : WarAttackOutcome.UNKNOWN;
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
     * Writes the 16-marked layout in the order readFields reads it. A byte 16 goes before each
     * top-level slot and each hero column, with beginNested/endNested around each user and each
     * hero list. Every slot is always written, empty lists included, so a full message never
     * relies on input running out.
     */
    @Override
    public final void writeFields(GruntOutputStream out) throws IOException
    {
        // The marker goes out with out.write, while every value goes through GameHelper, whose
        // read methods readFields uses.
        out.write(16);	
        GameHelper.writeLong(out, this.battleId);
        out.write(16);	
        GameHelper.writeInt(out, this.shardId);
        out.write(16);	
        GameHelper.writeInt(out, this.season);
        out.write(16);	
        GameHelper.writeLong(out, this.warId);
        out.write(16);	
        // The ordinal is the wire value and is decoded by index on reading, so reordering Tier's
        // constants changes what existing data means.
        GameHelper.writeInt(out, this.node.ordinal());
        out.write(16);	
        GameHelper.writeInt(out, this.nodeLevel);
        out.write(16);	
        GameHelper.writeInt(out, this.nodeLineupsRemaining);
        out.write(16);	
        GameHelper.writeInt(out, this.nodeLineupsTotal);
        out.write(16);	
        GameHelper.writeLong(out, this.attackTime);
        out.write(16);	
        GameHelper.writeInt(out, this.stars);
        out.write(16);	
        GameHelper.writeInt(out, this.staminaSpent);
        out.write(16);	
        // The ordinal of nodeBonusLost, which the readers decode against
        // WarBonusType.getCachedValues().
        GameHelper.writeInt(out, this.nodeBonusLost.ordinal());
        out.write(16);	
        GameHelper.writeInt(out, this.powerDefeated);
        out.write(16);	
        // The user's fields go inside their own nested scope, matching the beginNested/endNested
        // pair in the attacker case of readFields.
        out.beginNested();
        // attacker.writeFields has to emit the nine user sub-slots, with the avatar nested, in the
        // order readFields decodes them.
        this.attacker.writeFields(out);
        out.endNested();
        out.write(16);	
        // Same nesting for the defender, which readFields reads right after the attacker.
        out.beginNested();
        this.defender.writeFields(out);
        out.endNested();
        out.write(16);	
        out.beginNested();
        // The list size is written inside the hero scope, where readFields reads it with readSize
        // before the columns.
        GameHelper.writeInt(out, this.attackerHeroes.size());
        out.write(16);	
        // next is declared once and reused by every column loop that follows.
        HeroSummaryMessage next;
        // The write sits in the for update clause, which runs after the body has assigned next, so
        // each hero's type is written once in list order. An empty list writes only the 16 for the
        // column.
        for(Iterator it = this.attackerHeroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.type.ordinal())) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        // The rarity column, same pattern: one ordinal per hero.
        for(Iterator it = this.attackerHeroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.rarity.ordinal())) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        // The level column, written as raw ints.
        for(Iterator it = this.attackerHeroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.level)) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.attackerHeroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.stars)) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        // Legendary flags go out with writeBool, one per hero.
        for(Iterator it = this.attackerHeroes.iterator(); it.hasNext(); GameHelper.writeBool(out, next.isLegendary)) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        // Skin ordinals. A null skin on any hero throws NullPointerException here, as a null type
        // or rarity does in the earlier columns.
        for(Iterator it = this.attackerHeroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.skin.ordinal())) {
            next = (HeroSummaryMessage)it.next();
        }

        // Closes the attacker hero scope after all six columns.
        out.endNested();
        // The stage1Heroes block repeats the same size-and-six-columns form, read back by
        // readStage1.
        out.write(16);	
        out.beginNested();
        GameHelper.writeInt(out, this.stage1Heroes.size());
        out.write(16);	
        for(Iterator it = this.stage1Heroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.type.ordinal())) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.stage1Heroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.rarity.ordinal())) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.stage1Heroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.level)) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.stage1Heroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.stars)) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.stage1Heroes.iterator(); it.hasNext(); GameHelper.writeBool(out, next.isLegendary)) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.stage1Heroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.skin.ordinal())) {
            next = (HeroSummaryMessage)it.next();
        }

        out.endNested();
        // The stage2Heroes block, in the same form, read back by readStage2.
        out.write(16);	
        out.beginNested();
        GameHelper.writeInt(out, this.stage2Heroes.size());
        out.write(16);	
        for(Iterator it = this.stage2Heroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.type.ordinal())) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.stage2Heroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.rarity.ordinal())) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.stage2Heroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.level)) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.stage2Heroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.stars)) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.stage2Heroes.iterator(); it.hasNext(); GameHelper.writeBool(out, next.isLegendary)) {
            next = (HeroSummaryMessage)it.next();
        }

        out.write(16);	
        for(Iterator it = this.stage2Heroes.iterator(); it.hasNext(); GameHelper.writeInt(out, next.skin.ordinal())) {
            next = (HeroSummaryMessage)it.next();
        }

        out.endNested();
        // Outcome is the final slot, matching the last read in readFields.
        out.write(16);	
        GameHelper.writeInt(out, this.outcome.ordinal());
    }

    /**
     * Writes the 42-marked layout that readFrom reads. The int 42 goes before each field, users
     * and heroes go through their writeFieldsWithKeys, and each hero list is a size followed by
     * one hero after another.
     */
    @Override
    public final void writeTagged(GruntOutputStream out) throws IOException
    {
        // Each 42 matches one marker check in readFrom, in the same order, so a new field must go
        // at the same position in both.
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.battleId);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.shardId);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.season);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.warId);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.node.ordinal());
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.nodeLevel);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.nodeLineupsRemaining);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.nodeLineupsTotal);
        GameHelper.writeInt(out, 42);
        GameHelper.writeLong(out, this.attackTime);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.stars);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.staminaSpent);
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.nodeBonusLost.ordinal());
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.powerDefeated);
        GameHelper.writeInt(out, 42);
        // readFrom decodes this part with BasicUserInfo.readFields after its marker.
        this.attacker.writeFieldsWithKeys(out);
        GameHelper.writeInt(out, 42);
        this.defender.writeFieldsWithKeys(out);
        GameHelper.writeInt(out, 42);
        // The size is written even for an empty list, so readFrom reads a count of 0 and adds no
        // heroes.
        GameHelper.writeInt(out, this.attackerHeroes.size());
        // The for loop has an empty body; the update clause takes the next hero and writes it,
        // once per hero in list order.
        for(Iterator it = this.attackerHeroes.iterator(); it.hasNext(); ((HeroSummaryMessage)it.next()).writeFieldsWithKeys(out));
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.stage1Heroes.size());
        for(Iterator it = this.stage1Heroes.iterator(); it.hasNext(); ((HeroSummaryMessage)it.next()).writeFieldsWithKeys(out));
        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.stage2Heroes.size());
        for(Iterator it = this.stage2Heroes.iterator(); it.hasNext(); ((HeroSummaryMessage)it.next()).writeFieldsWithKeys(out));
        GameHelper.writeInt(out, 42);
        // The outcome ordinal ends the message, with nothing after it.
        GameHelper.writeInt(out, this.outcome.ordinal());
    }

    /**
     * Some labels differ from the field names (iD, shardID, warID, stage1, stage2), and
     * attackerScore and defenderScore are not included. Nested users and lists print through their
     * own toString.
     */
    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("WarBattle [");
        sb.append("iD=");
        sb.append(this.battleId);
        sb.append(", shardID=");
        sb.append(this.shardId);
        sb.append(", season=");
        sb.append(this.season);
        sb.append(", warID=");
        sb.append(this.warId);
        sb.append(", node=");
        sb.append(this.node);
        sb.append(", nodeLevel=");
        sb.append(this.nodeLevel);
        sb.append(", nodeLineupsRemaining=");
        sb.append(this.nodeLineupsRemaining);
        sb.append(", nodeLineupsTotal=");
        sb.append(this.nodeLineupsTotal);
        sb.append(", attackTime=");
        sb.append(this.attackTime);
        sb.append(", stars=");
        sb.append(this.stars);
        sb.append(", staminaSpent=");
        sb.append(this.staminaSpent);
        sb.append(", nodeBonusLost=");
        sb.append(this.nodeBonusLost);
        sb.append(", powerDefeated=");
        sb.append(this.powerDefeated);
        sb.append(", attacker=");
        sb.append(this.attacker);
        sb.append(", defender=");
        sb.append(this.defender);
        sb.append(", attackerHeroes=");
        sb.append(this.attackerHeroes);
        sb.append(", stage1=");
        sb.append(this.stage1Heroes);
        sb.append(", stage2=");
        sb.append(this.stage2Heroes);
        sb.append(", outcome=");
        sb.append(this.outcome);
        sb.append("]");
        return sb.toString();
    }

    // The tagged layout is written by writeFields, the full one (each field after 42) by writeTagged.
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // Both write methods only delegate, so a layout change belongs in writeFields or
        // writeTagged.
        writeFields(out);
    }

    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        // Nothing else is written here, so the output is exactly what writeTagged produces.
        writeTagged(out);
    }
}
