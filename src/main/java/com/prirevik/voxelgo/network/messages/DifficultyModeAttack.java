/*
 * Carries the record of one attack: an AttackBase with attacker and defender lineups and special
 * events, plus battle mode, difficulty, earned loot, heroes, stages cleared and end time. It
 * converts that record to and from two byte layouts. The stream constructor picks the layout from
 * a leading byte: 42 followed by three zero bytes leads to readFull, which walks a sequence of
 * int-42 markers, and 43 leads to decodeTagged, a field-type-driven reader that hands loot, heroes
 * and special events to helper decoders. writeFull writes the marker sequence that readFull reads,
 * and writeCompact writes the 16-prefixed sequence that decodeTagged reads. Both readers check
 * stream.available() before each field, so input that ends early leaves the later fields at their
 * initial values.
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
import java.util.HashMap;
import java.util.List;

/**
 * Every field starts with a usable value, so an empty payload or a decoder that stops early still
 * gives a complete object. toString and both writers dereference base, gameMode, lootEarned and
 * heroes directly, so callers must not set these to null or writing throws NullPointerException.
 */
public final class DifficultyModeAttack extends Message
{
    /**
     * Both decoders replace this with a fresh AttackBase before filling it. decodeTagged does so
     * only when the base slot is present, and it reads base's fields inline. readFull always
     * replaces it and then delegates to AttackBase.readFull.
     */
    public AttackBase base = new AttackBase();

    /**
     * Both writers send this as its ordinal. Both decoders turn a number outside
     * BattleMode.getCachedValues() into BattleMode.DEFAULT, which is also its value when the field
     * is missing from the stream.
     */
    public BattleMode gameMode = BattleMode.DEFAULT;

    /**
     * Sent and read back as a plain int in both layouts, with no range check on decode.
     */
    public int modeDifficulty = 0;

    /**
     * For this mode what sort loot did we get
     */
    public List<RewardDrop> lootEarned = new ArrayList<RewardDrop>(0);

    /**
     * Each hero is sent as one int ordinal in both layouts. decodeHeroes and readFull build a new
     * list rather than appending, and they map unknown ordinals to CharacterType.DEFAULT.
     */
    public List<CharacterType> heroes = new ArrayList<CharacterType>(0);
    /**
     * How many stages did someone clear
     */
    public int stagesCleared = 0;

    /**the effective time that the attack ended*/
    public long attackEndTime = 0L;

    /**
     * Builds a message with every field at its initial value, ready to be filled in and written.
     * It passes super the same message name that the stream constructor uses.
     */
    public DifficultyModeAttack()
    {
        super("DifficultyModeAttack1");
    }

    /**
     * Once super has been given the stream, the next byte chooses how the rest is decoded. An
     * unrecognised byte throws a RuntimeException out of the constructor, so no half-decoded
     * object reaches the caller.
     */
    public DifficultyModeAttack(ByteSource stream) throws IOException
    {
        super("DifficultyModeAttack1", stream);
        // An empty payload is accepted. The object keeps all initial values and is marked V1, the
        // same version the 42 branch sets.
        if (stream.available() == 0)
        {
            setVersion(ProtocolVersion.V1);
        }
        else
        {
            // Only 42 and 43 are accepted as the leading value. A leading 7, for example, reaches
            // the last branch, and the exception message names 7.
            int version = stream.read();
            // The && chain stops at the first nonzero byte. For input 42, 0, 5 it consumes the 0
            // and the 5, then leaves without setting a version or reading any field. Only three
            // zeros reach setVersion and readFull.
            if (version == 42)
            {
                // legacy format: 42 followed by three zero bytes
                if (stream.read() == 0 && stream.read() == 0 && stream.read() == 0)
                {
                    setVersion(ProtocolVersion.V1);
                    // At this point one byte of 42 and three zero bytes have been consumed, so
                    // readFull starts directly with base and expects no marker in front of it.
                    readFull(stream, true);
                }
            }
            else if (version == 43)
            {
                // The boolean result is not examined. A stop code met inside decodeTagged just
                // ends decoding, and every field not yet reached keeps its initial value.
                decodeTagged(stream);
            }
            else
            {
                throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
        }
    }

    /**
     * Decodes the tagged layout that writeCompact produces: base, gameMode, modeDifficulty, loot,
     * heroes, stagesCleared and attackEndTime, in that order. Each slot is guarded by
     * stream.available(). It reads a field type through readFieldType(16, stream) and looks up
     * FieldOrdinalMapB.indexMap at that value minus one. An entry of 1 decodes the field, 2 stops
     * and returns false, and any other entry reads nothing more for that slot and moves on.
     * Returns true once the last slot is passed.
     */
    private boolean decodeTagged(ByteSource stream) throws IOException
    {
        if (stream.available() != 0)
        {
            // The 16 matches the byte that writeCompact writes before each top-level field. This
            // first slot is the nested AttackBase.
            switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
            {
                case 1:
                {
                    // Opens the region that writeCompact puts around base.writeCompact. The
                    // endNested after the special events closes it. Any inner false return leaves
                    // the method before that endNested.
                    stream.beginNested();
                    // A new AttackBase replaces the old one, so base fields absent from the stream
                    // take AttackBase's own initial values rather than keeping earlier data.
                    this.base = new AttackBase();
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                            {
                                int val = GameHelper.readInt(stream);
                                // Outcome falls back to RETREAT rather than a DEFAULT constant. A
                                // value of -1, or one equal to the length of
                                // BattleOutcome.getValues(), both decode to RETREAT.
                                this.base.outcome = (val < 0 || val >= BattleOutcome.getValues().length) ? BattleOutcome.RETREAT : BattleOutcome.getValues()[val];
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                // Stars, kills and heroesRemaining are stored as the raw ints
                                // read, with no bounds applied.
                                this.base.stars = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                this.base.kills = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                this.base.heroesRemaining = GameHelper.readInt(stream);
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                // usedAuto, autoEnabled and twoXEnabled each take one boolean from
                                // GameHelper.readBool, in this fixed order.
                                this.base.usedAuto = GameHelper.readBool(stream);
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                this.base.autoEnabled = GameHelper.readBool(stream);
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                this.base.twoXEnabled = GameHelper.readBool(stream);
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                            {
                                int val = GameHelper.readInt(stream);
                                // A lineup type outside BattleType.getCachedValues() becomes
                                // BattleType.DEFAULT.
                                this.base.attackLineupType = (val < 0 || val >= BattleType.getCachedValues().length) ? BattleType.DEFAULT : BattleType.getCachedValues()[val];
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                            {
                                // attacker lineups
                                stream.beginNested();

                                // The count fixes how many AttackLineupSummary objects exist
                                // before any of their fields are read. Every later column is then
                                // read once per lineup, in list order.
                                int count = GameHelper.readSize(stream);

                                // The capacity is the count exactly as decoded. A negative count
                                // would make the ArrayList constructor throw
                                // IllegalArgumentException, because this path does not clamp the
                                // way readFull does.
                                this.base.attackers = new ArrayList<AttackLineupSummary>(count);
                                for (int i = 0; i < count; i++)
                                {
                                    AttackLineupSummary value = new AttackLineupSummary();
                                    this.base.attackers.add(value);
                                }
                                if (stream.available() != 0)
                                {
                                    switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                    {
                                        case 1:
                                            // Lineup data is stored column by column: every
                                            // formation, one per lineup, comes before any unit
                                            // data. With 3 lineups this case reads exactly 3 ints,
                                            // and an out-of-range value gives
                                            // LineupFormation.DEFAULT.
                                            for (AttackLineupSummary out : this.base.attackers)
                                            {
                                                int val = GameHelper.readInt(stream);
                                                out.formation = (val < 0 || val >= LineupFormation.getValues().length) ? LineupFormation.DEFAULT : LineupFormation.getValues()[val];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                if (stream.available() != 0)
                                {
                                    switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                    {
                                        case 1:
                                        {
                                            // unit map sizes
                                            List<Integer> unitMapSizes = new ArrayList<Integer>();
                                            // Each lineup gets a new, empty units map here and its
                                            // entry count is recorded. The sizes for all lineups
                                            // are read before any key.
                                            for (AttackLineupSummary out : this.base.attackers)
                                            {
                                                out.units = new HashMap<Integer, AttackUnitSummary>(0);
                                                int unitMapSize = GameHelper.readSize(stream);
                                                unitMapSizes.add(unitMapSize);
                                            }

                                            // unit map keys
                                            List<List<Integer>> unitLists = new ArrayList<List<Integer>>();
                                            // i walks unitMapSizes in step with the iteration over
                                            // attackers. The three parallel lists built here
                                            // depend on the attackers list keeping its order until
                                            // the pairing step.
                                            int i = 0;
                                            for (AttackLineupSummary out : this.base.attackers)
                                            {
                                                List<Integer> keyList = new ArrayList<Integer>();
                                                // With sizes [2, 1], the first lineup takes two key
                                                // ints and the second takes one, for three key reads
                                                // in total.
                                                int mapSize = unitMapSizes.get(i);
                                                for (int j = 0; j < mapSize; j++)
                                                {
                                                    Integer val = GameHelper.readInt(stream);
                                                    keyList.add(val);
                                                }
                                                unitLists.add(keyList);
                                                i++;
                                            }

                                            // unit map values
                                            List<List<AttackUnitSummary>> unitValueLists = new ArrayList<List<AttackUnitSummary>>();

                                            // Unit values sit in their own nested region. It is
                                            // opened after all keys and closed once every value
                                            // column has been read.
                                            stream.beginNested();

                                            int j = 0;
                                            for (AttackLineupSummary out : this.base.attackers)
                                            {
                                                List<AttackUnitSummary> valList = new ArrayList<AttackUnitSummary>();
                                                int mapSize = unitMapSizes.get(j);
                                                for (int k = 0; k < mapSize; k++)
                                                {
                                                    // Value objects are created in advance, one per key
                                                    // and each with defaults, so each later column can
                                                    // fill them in place. A column missing from the
                                                    // stream leaves that attribute at
                                                    // AttackUnitSummary's initial value for every unit.
                                                    AttackUnitSummary value = new AttackUnitSummary();

                                                    valList.add(value);
                                                }
                                                unitValueLists.add(valList);
                                                j++;
                                            }

                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.attackers)
                                                        {
                                                            // k selects the value list of the current lineup.
                                                            // With sizes [2, 1], this reads two type ints for
                                                            // the first lineup and then one for the second.
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                int val = GameHelper.readInt(stream);
                                                                // Unknown character ordinals become
                                                                // CharacterType.DEFAULT.
                                                                obj.type = (val < 0 || val >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[val];
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.attackers)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                int val = GameHelper.readInt(stream);
                                                                // A placement value outside
                                                                // PlacementMode.getValues() becomes
                                                                // PlacementMode.DEFAULT.
                                                                obj.selectionType = (val < 0 || val >= PlacementMode.getValues().length) ? PlacementMode.DEFAULT : PlacementMode.getValues()[val];
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.attackers)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                // Hit points, energy, damage done, healing done,
                                                                // damage taken and healing taken are floats read
                                                                // through GameHelper.readFloat. Among the numeric
                                                                // unit columns, only activeSkillUses is an int.
                                                                obj.startingHP = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.attackers)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.startingEnergy = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.attackers)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                // Skill-use counts are stored as read, with no range
                                                                // check.
                                                                obj.activeSkillUses = GameHelper.readInt(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.attackers)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.damageDone = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.attackers)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.healingDone = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.attackers)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.damageTaken = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.attackers)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.healingTaken = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            // Closes the unit-values region. The pairing below
                                            // reads nothing more from the stream.
                                            stream.endNested();

                                            int k = 0;
                                            for (AttackLineupSummary out : this.base.attackers)
                                            {
                                                // pair keys with values into the unit map
                                                List<Integer> keyList = unitLists.get(k);
                                                List<AttackUnitSummary> valList = unitValueLists.get(k);
                                                int mapSize = unitMapSizes.get(k);
                                                // Keys and values are paired by position. A repeated
                                                // key makes put overwrite the earlier summary, so
                                                // the map can end up smaller than its recorded size.
                                                // For example, keys [5, 5] leave a single entry
                                                // holding the second summary.
                                                for (int l = 0; l < mapSize; l++)
                                                {
                                                    out.units.put(keyList.get(l), valList.get(l));
                                                }
                                                k++;
                                            }

                                            break;
                                        }
                                        case 2:
                                            return false;
                                    }
                                }

                                // Closes the attacker-lineups region that was opened before the
                                // count was read.
                                stream.endNested();
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                            {
                                // defender lineups
                                stream.beginNested();

                                // Defenders use the same layout as attackers: a count, a formation
                                // column, unit sizes, keys, and the nested value columns. The
                                // results fill base.defenders instead.
                                int count = GameHelper.readSize(stream);

                                this.base.defenders = new ArrayList<AttackLineupSummary>(count);
                                for (int i = 0; i < count; i++)
                                {
                                    AttackLineupSummary value = new AttackLineupSummary();
                                    this.base.defenders.add(value);
                                }
                                if (stream.available() != 0)
                                {
                                    switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                    {
                                        case 1:
                                            for (AttackLineupSummary out : this.base.defenders)
                                            {
                                                int val = GameHelper.readInt(stream);
                                                // Formation ordinals out of range fall back to
                                                // LineupFormation.DEFAULT, as they do for attackers.
                                                out.formation = (val < 0 || val >= LineupFormation.getValues().length) ? LineupFormation.DEFAULT : LineupFormation.getValues()[val];
                                            }
                                            break;
                                        case 2:
                                            return false;
                                    }
                                }
                                if (stream.available() != 0)
                                {
                                    switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                    {
                                        case 1:
                                        {
                                            // unit map sizes
                                            List<Integer> unitMapSizes = new ArrayList<Integer>();
                                            // Every defender's units map is replaced before its
                                            // size is recorded. Sizes for all defenders come
                                            // before any key.
                                            for (AttackLineupSummary out : this.base.defenders)
                                            {
                                                out.units = new HashMap<Integer, AttackUnitSummary>(0);
                                                int unitMapSize = GameHelper.readSize(stream);
                                                unitMapSizes.add(unitMapSize);
                                            }

                                            // unit map keys
                                            List<List<Integer>> unitLists = new ArrayList<List<Integer>>();
                                            // i indexes unitMapSizes alongside the defenders
                                            // iteration. With sizes [0, 3], the first defender
                                            // takes no keys and the second takes three.
                                            int i = 0;
                                            for (AttackLineupSummary out : this.base.defenders)
                                            {
                                                List<Integer> keyList = new ArrayList<Integer>();
                                                int mapSize = unitMapSizes.get(i);
                                                for (int j = 0; j < mapSize; j++)
                                                {
                                                    Integer val = GameHelper.readInt(stream);
                                                    keyList.add(val);
                                                }
                                                unitLists.add(keyList);
                                                i++;
                                            }

                                            // unit map values
                                            List<List<AttackUnitSummary>> unitValueLists = new ArrayList<List<AttackUnitSummary>>();

                                            // The defender value columns sit in their own nested
                                            // region, which the endNested after the healingTaken
                                            // column closes.
                                            stream.beginNested();

                                            int j = 0;
                                            for (AttackLineupSummary out : this.base.defenders)
                                            {
                                                List<AttackUnitSummary> valList = new ArrayList<AttackUnitSummary>();
                                                int mapSize = unitMapSizes.get(j);
                                                for (int k = 0; k < mapSize; k++)
                                                {
                                                    // One default summary per key is created in advance,
                                                    // so each column below only assigns one attribute.
                                                    AttackUnitSummary value = new AttackUnitSummary();

                                                    valList.add(value);
                                                }
                                                unitValueLists.add(valList);
                                                j++;
                                            }

                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.defenders)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                int val = GameHelper.readInt(stream);
                                                                // Unknown defender unit types become
                                                                // CharacterType.DEFAULT.
                                                                obj.type = (val < 0 || val >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[val];
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.defenders)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                int val = GameHelper.readInt(stream);
                                                                // Defender placement values outside
                                                                // PlacementMode.getValues() become
                                                                // PlacementMode.DEFAULT.
                                                                obj.selectionType = (val < 0 || val >= PlacementMode.getValues().length) ? PlacementMode.DEFAULT : PlacementMode.getValues()[val];
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.defenders)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                // The defender columns follow the same float and int
                                                                // order as the attacker columns. Reading them in a
                                                                // different order would assign values to the wrong
                                                                // attributes.
                                                                obj.startingHP = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.defenders)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.startingEnergy = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.defenders)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.activeSkillUses = GameHelper.readInt(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.defenders)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.damageDone = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.defenders)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.healingDone = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.defenders)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.damageTaken = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }
                                            if (stream.available() != 0)
                                            {
                                                switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                                                {
                                                    case 1:
                                                    {
                                                        int k = 0;
                                                        for (AttackLineupSummary out : this.base.defenders)
                                                        {
                                                            for (AttackUnitSummary obj : unitValueLists.get(k))
                                                            {
                                                                obj.healingTaken = GameHelper.readFloat(stream);
                                                            }
                                                            k++;
                                                        }
                                                        break;
                                                    }
                                                    case 2:
                                                        return false;
                                                }
                                            }

                                            stream.endNested();

                                            int k = 0;
                                            for (AttackLineupSummary out : this.base.defenders)
                                            {
                                                // pair keys with values into the unit map
                                                List<Integer> keyList = unitLists.get(k);
                                                List<AttackUnitSummary> valList = unitValueLists.get(k);
                                                int mapSize = unitMapSizes.get(k);
                                                // Pairs defender keys and values by position. A
                                                // repeated key keeps only the last value put.
                                                for (int l = 0; l < mapSize; l++)
                                                {
                                                    out.units.put(keyList.get(l), valList.get(l));
                                                }
                                                k++;
                                            }

                                            break;
                                        }
                                        case 2:
                                            return false;
                                    }
                                }

                                // Closes the defender-lineups region.
                                stream.endNested();
                                break;
                            }
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                // decodeSpecialEvents opens and closes its own nested region. Its
                                // false result stops the whole decode here.
                                if (!decodeSpecialEvents(stream)) return false;
                                break;
                            case 2:
                                return false;
                        }
                    }

                    // Closes the region around base. The remaining top-level fields are read
                    // outside it.
                    stream.endNested();
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (stream.available() != 0)
        {
            switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
            {
                case 1:
                {
                    int val = GameHelper.readInt(stream);
                    // gameMode arrives as a BattleMode ordinal. If the stream holds -3, gameMode
                    // becomes BattleMode.DEFAULT.
                    this.gameMode = (val < 0 || val >= BattleMode.getCachedValues().length) ? BattleMode.DEFAULT : BattleMode.getCachedValues()[val];
                    break;
                }
                case 2:
                    return false;
            }
        }
        if (stream.available() != 0)
        {
            switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
            {
                case 1:
                    // Difficulty is kept as the raw int read.
                    this.modeDifficulty = GameHelper.readInt(stream);
                    break;
                case 2:
                    return false;
            }
        }
        // Loot and heroes each have their own helper, which returns false on a stop code. Either
        // false ends decoding before stagesCleared and attackEndTime.
        if (!decodeLootEarned(stream))
        {
            return false;
        }
        else
        {
            if (!decodeHeroes(stream))
            {
                return false;
            }
            else
            {
                if (stream.available() != 0)
                {
                    switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                    {
                        case 1:
                            // Stages cleared is read as a plain int, with no bounds applied.
                            this.stagesCleared = GameHelper.readInt(stream);
                            break;
                        case 2:
                            return false;
                    }
                }
                if (stream.available() != 0)
                {
                    switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                    {
                        case 1:
                            // The stream is handed to readLong as an InputStream. This cast throws
                            // ClassCastException at run time if the ByteSource given is not an
                            // InputStream.
                            this.attackEndTime = GameHelper.readLong((InputStream) stream);
                            break;
                        case 2:
                            return false;
                    }
                }
            }
        }
        // Reached only when no slot returned the stop code. Slots that were absent, or that had
        // other map entries, leave their fields unchanged.
        return true;
    }

    /**
     * Reads the loot slot of the tagged layout. It is a nested region holding the drop count,
     * followed by four columns (itemType, resourceType, quantity, wasHeroDrop), each behind its
     * own field type and in the order writeCompact writes them. Returns false on a stop code and
     * true otherwise, including when the slot is absent and lootEarned keeps its previous list.
     */
    private boolean decodeLootEarned(ByteSource stream) throws IOException
    {
        if (stream.available() != 0)
        {
            switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
            {
                case 1:
                {
                    stream.beginNested();

                    // A count of 2 creates two RewardDrop objects, and each later column then
                    // reads exactly two values.
                    int count = GameHelper.readSize(stream);

                    this.lootEarned = new ArrayList<RewardDrop>(count);
                    for (int i = 0; i < count; i++)
                    {
                        RewardDrop value = new RewardDrop();
                        this.lootEarned.add(value);
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                for (RewardDrop out : this.lootEarned)
                                {
                                    int val = GameHelper.readInt(stream);
                                    // An item ordinal outside ItemType.getValues() becomes
                                    // ItemType.DEFAULT. Resource types below fall back to
                                    // ResourceType.DEFAULT in the same way.
                                    out.itemType = (val < 0 || val >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[val];
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                for (RewardDrop out : this.lootEarned)
                                {
                                    int val = GameHelper.readInt(stream);
                                    out.resourceType = (val < 0 || val >= ResourceType.getValues().length) ? ResourceType.DEFAULT : ResourceType.getValues()[val];
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                for (RewardDrop out : this.lootEarned)
                                {
                                    // Quantity is stored as read, so negative values pass through
                                    // unchanged.
                                    out.quantity = GameHelper.readInt(stream);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }
                    if (stream.available() != 0)
                    {
                        switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
                        {
                            case 1:
                                for (RewardDrop out : this.lootEarned)
                                {
                                    // Whether each drop came from a hero is read as one boolean
                                    // per drop.
                                    out.wasHeroDrop = GameHelper.readBool(stream);
                                }
                                break;
                            case 2:
                                return false;
                        }
                    }

                    // Closes the loot region. A stop code returns before this point.
                    stream.endNested();
                    break;
                }
                case 2:
                    return false;
            }
        }
        return true;
    }

    /**
     * Reads the heroes slot: a size followed by one int ordinal per hero, with no nested region,
     * matching the heroes section of writeCompact. shouldContinue starts as true, so the result
     * turns false only on the stop code 2.
     */
    private boolean decodeHeroes(ByteSource stream) throws IOException
    {
        boolean shouldContinue = true;
        if (stream.available() != 0 && shouldContinue)
        {
            switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
            {
                case 1:
                {
                    // The size decides how many ints follow. A size of 0 leaves heroes as a new,
                    // empty list.
                    int count = GameHelper.readSize(stream);

                    this.heroes = new ArrayList<CharacterType>(count);
                    for (int i = 0; i < count; i++)
                    {
                        int val = GameHelper.readInt(stream);
                        // An ordinal outside CharacterType.getCachedValues() becomes
                        // CharacterType.DEFAULT, so a list of [-1, 2] decodes to DEFAULT followed
                        // by the constant at index 2.
                        CharacterType value = (val < 0 || val >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[val];
                        this.heroes.add(value);
                    }
                    break;
                }
                case 2:
                    shouldContinue = false;
                    break;
            }
        }
        return shouldContinue;
    }

    /**
     * Fills base.specialEvents with a new ActionCost, read from its own nested region: a snapshot
     * time as a long, then a size and that many long event IDs. The caller has already read the
     * field type. Returns false on a stop code and true after closing the region.
     */
    private boolean decodeSpecialEvents(ByteSource stream) throws IOException
    {
        stream.beginNested();

        // A new ActionCost replaces any earlier one, even if neither inner field turns out to be
        // present.
        this.base.specialEvents = new ActionCost();

        if (stream.available() != 0)
        {
            switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
            {
                case 1:
                    // The snapshot time goes through the same InputStream cast as attackEndTime.
                    this.base.specialEvents.snapshotTime = GameHelper.readLong((InputStream) stream);
                    break;
                case 2:
                    return false;
            }
        }

        if (stream.available() != 0)
        {
            switch (FieldOrdinalMapB.indexMap[readFieldType(16, stream) - 1])
            {
                case 1:
                {
                    // The ID count comes from GameHelper.readSize and sizes the list. Each ID is
                    // then read as a long.
                    int count = GameHelper.readSize(stream);

                    this.base.specialEvents.eventIDs = new ArrayList<Long>(count);
                    for (int i = 0; i < count; i++)
                    {
                        Long value = GameHelper.readLong((InputStream) stream);
                        this.base.specialEvents.eventIDs.add(value);
                    }
                    break;
                }
                case 2:
                    return false;
            }
        }

        // Reached only when no stop code was met, so the region opened at the start is closed only
        // on this path.
        stream.endNested();
        return true;
    }

    /**
     * Reads the legacy layout that writeFull produces. Base comes first, then each remaining field
     * is preceded by an int that must equal 42. The fields form a chain: when the bytes run out or
     * a marker is not 42, reading stops and every later field keeps its current value. The marker
     * int is consumed even when it does not match.
     */
    private void readFull(ByteSource stream, boolean shouldContinue) throws IOException
    {
        this.base = new AttackBase();
        // AttackBase.readFull reads base's own part of the stream. It is given false here, and so
        // is each RewardDrop.readFull below.
        this.base.readFull(stream, false);
        if (stream.available() != 0 && GameHelper.readInt(stream) == 42)
        {
            int val = GameHelper.readInt(stream);
            // A BattleMode ordinal out of range becomes BattleMode.DEFAULT, as in the tagged
            // layout.
            this.gameMode = (val < 0 || val >= BattleMode.getCachedValues().length) ? BattleMode.DEFAULT : BattleMode.getCachedValues()[val];
            if (stream.available() != 0 && GameHelper.readInt(stream) == 42)
            {
                this.modeDifficulty = GameHelper.readInt(stream);
                if (stream.available() != 0 && GameHelper.readInt(stream) == 42)
                {
                    int count = GameHelper.readInt(stream);

                    // The capacity is clamped between 0 and the number of bytes still available,
                    // so a huge or negative count cannot force a large allocation or an
                    // IllegalArgumentException. Count 1000000 with 40 bytes left gives capacity
                    // 40, and count -5 gives capacity 0 and no loop passes. Otherwise the loop
                    // still runs count times.
                    this.lootEarned = new ArrayList<RewardDrop>(Math.max(0, Math.min(count, stream.available())));
                    for (int i = 0; i < count; i++)
                    {
                        RewardDrop value = new RewardDrop();
                        // Each drop decodes itself in full with RewardDrop.readFull, unlike the
                        // tagged layout, which reads drops column by column.
                        value.readFull(stream, false);
                        this.lootEarned.add(value);
                    }
                    if (stream.available() != 0 && GameHelper.readInt(stream) == 42)
                    {
                        int count2 = GameHelper.readInt(stream);

                        // The hero list capacity is clamped the same way as the loot list
                        // capacity.
                        this.heroes = new ArrayList<CharacterType>(Math.max(0, Math.min(count2, stream.available())));
                        for (int i = 0; i < count2; i++)
                        {
                            int heroVal = GameHelper.readInt(stream);
                            // Unknown hero ordinals become CharacterType.DEFAULT.
                            CharacterType value = (heroVal < 0 || heroVal >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[heroVal];
                            this.heroes.add(value);
                        }
                        if (stream.available() != 0 && GameHelper.readInt(stream) == 42)
                        {
                            this.stagesCleared = GameHelper.readInt(stream);
                            if (stream.available() != 0 && GameHelper.readInt(stream) == 42)
                            {
                                // The last link in the chain. attackEndTime is read only if every
                                // earlier marker matched.
                                this.attackEndTime = GameHelper.readLong((InputStream) stream);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the tagged layout that decodeTagged reads. Each of the seven top-level fields is
     * preceded by the byte 16. Base and the loot list are wrapped in nested regions, loot is
     * written column by column after its count, and heroes are a size followed by ordinals. Every
     * field is always written, so a full decode fills all seven.
     */
    @Override public final void writeCompact(GruntOutputStream stream) throws IOException
    {
        stream.write(16);
        stream.beginNested();
        // AttackBase writes its own fields here. decodeTagged reads them inline in the order
        // outcome, stars, kills, heroesRemaining, usedAuto, autoEnabled, twoXEnabled,
        // attackLineupType, attackers, defenders and special events, so the two must stay in step.
        this.base.writeCompact(stream);
        stream.endNested();
        stream.write(16);
        // Enums are written with ordinal(), and the decoder looks the number up in
        // BattleMode.getCachedValues(). Reordering the enum's constants therefore changes what
        // stored data means.
        GameHelper.writeInt(stream, this.gameMode.ordinal());
        stream.write(16);
        GameHelper.writeInt(stream, this.modeDifficulty);
        stream.write(16);
        stream.beginNested();
        // Inside the loot region the count comes first without a 16. A 16 then precedes each of
        // the four columns, which decodeLootEarned reads in this same order.
        GameHelper.writeInt(stream, this.lootEarned.size());
        stream.write(16);
        for (RewardDrop out : this.lootEarned)
        {
            GameHelper.writeInt(stream, out.itemType.ordinal());
        }
        stream.write(16);
        for (RewardDrop out : this.lootEarned)
        {
            GameHelper.writeInt(stream, out.resourceType.ordinal());
        }
        stream.write(16);
        for (RewardDrop out : this.lootEarned)
        {
            GameHelper.writeInt(stream, out.quantity);
        }
        stream.write(16);
        for (RewardDrop out : this.lootEarned)
        {
            // wasHeroDrop is the last loot column. Its endNested matches the region opened before
            // the count.
            GameHelper.writeBool(stream, out.wasHeroDrop);
        }
        stream.endNested();
        stream.write(16);
        // Heroes are not nested: the size and the ordinals follow the 16 directly, as decodeHeroes
        // expects.
        GameHelper.writeInt(stream, this.heroes.size());
        for (CharacterType out : this.heroes)
        {
            GameHelper.writeInt(stream, out.ordinal());
        }
        stream.write(16);
        GameHelper.writeInt(stream, this.stagesCleared);
        stream.write(16);
        // attackEndTime is written as a long and read back with GameHelper.readLong.
        GameHelper.writeLong(stream, this.attackEndTime);
    }

    /**
     * Writes the legacy layout. An int 42 precedes every field, including base, which writes
     * itself through its own writeFull. Enums and list sizes are plain ints, each RewardDrop is
     * written through writeFull, and attackEndTime is a long. readFull expects no marker before
     * base, because the stream constructor has already consumed four bytes starting with 42.
     */
    @Override public final void writeFull(GruntOutputStream stream) throws IOException
    {
        GameHelper.writeInt(stream, 42);
        this.base.writeFull(stream);

        GameHelper.writeInt(stream, 42);
        GameHelper.writeInt(stream, this.gameMode.ordinal());
        GameHelper.writeInt(stream, 42);
        GameHelper.writeInt(stream, this.modeDifficulty);
        GameHelper.writeInt(stream, 42);
        // The loot size comes straight from the list. readFull reads it back as an int and clamps
        // only the list capacity, not the number of drops it reads.
        GameHelper.writeInt(stream, this.lootEarned.size());
        for (RewardDrop out : this.lootEarned)
        {
            out.writeFull(stream);
        }
        GameHelper.writeInt(stream, 42);
        // Each hero is written as its ordinal after the count. readFull maps the ordinals back and
        // uses DEFAULT for any out of range.
        GameHelper.writeInt(stream, this.heroes.size());
        for (CharacterType out : this.heroes)
        {
            GameHelper.writeInt(stream, out.ordinal());
        }
        GameHelper.writeInt(stream, 42);
        GameHelper.writeInt(stream, this.stagesCleared);
        GameHelper.writeInt(stream, 42);
        // The final marker and long. readFull reads attackEndTime only if this 42 is found.
        GameHelper.writeLong(stream, this.attackEndTime);
    }

    /**
     * Builds a one-line summary of every field in declaration order. Base and the lists print
     * through their own toString, so a list of two drops appears in List's bracketed,
     * comma-separated form.
     */
    @Override public final String toString()
    {
        String out = "DifficultyModeAttack [" + "base=" + this.base;
        out += ", gameMode=" + this.gameMode;
        out += ", modeDifficulty=" + this.modeDifficulty;
        out += ", lootEarned=" + this.lootEarned;
        out += ", heroes=" + this.heroes;
        out += ", stagesCleared=" + this.stagesCleared;
        out += ", attackEndTime=" + this.attackEndTime;
        out += "]";
        return out;
    }
}
