/*
 * Reads and writes a war-attack message in two wire layouts chosen by a leading version byte. The
 * compact layout guards each field with a readFieldType(16, …) check and stores lists column by
 * column. The full layout puts an int marker of 42 before each field after base, and nested
 * objects read themselves. The constructor picks the layout; readFields walks base, warID, node,
 * memberID and lineupType, then hands off to readAttackerHeroes, readStage1 and readStage2.
 * writeCompact and writeFull emit the same field order, and any field the input stops before keeps
 * its initial value.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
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
 * Message whose public fields are filled in place by the reading constructor and read back by
 * writeCompact, writeFull and toString. Nothing copies or validates values between the two sides,
 * so whatever a caller assigns to these fields is exactly what gets serialized.
 */
public final class WarAttack extends Message {

    /**
     * Builds an outgoing message. No bytes are read, so every field keeps the initial value
     * declared at the bottom of the class until a caller assigns it.
     */
    public WarAttack() { super("WarAttack1"); }

    /**
     * Decodes a message from input after the superclass has been given the name and the input. The
     * first byte read here picks the full layout (42), the compact layout (43) or an exception. An
     * empty input is accepted as a V1 message with default fields.
     */
    public WarAttack(ByteSource input) throws IOException {
        super("WarAttack1", input);

        // With no bytes left there is nothing to decode, so the message is marked V1 and returns
        // with every field at its declared default instead of trying the version read below.
        if (input.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }

        // Single byte read with input.read() rather than a GameHelper reader, so the value is
        // matched directly against the case labels 42 and 43.
        int version = input.read();
        switch (version) {
        // Full-layout branch. Its own return below means readFields is never run for it, so one
        // message is never parsed by both layouts.
        case 42: {
                // The full layout needs three zero bytes after the 42, and the || chain stops at
                // the first nonzero one. For bytes 42, 0, 5, 9 the third read returns 5, the 9 is
                // left unread, and the constructor returns with defaults and without calling
                // setVersion or readFull.
                if (input.read() != 0 ||
                    input.read() != 0 ||
                    input.read() != 0) {
                    return;
                }

                // The version is set only after the header passes. readFull then reads base
                // directly, with no marker check before it, and checks a 42 marker before each
                // later field.
                setVersion(ProtocolVersion.V1);
                readFull(input, true);
            }

            // Returning here, rather than breaking out of the switch, keeps a full-layout message
            // from also being parsed by readFields after the switch.
            return;
        // Compact layout. The break falls through to readFields after the switch, and this is the
        // only path that reaches that call.
        case 43:
            break;
        default:
            // Any other first byte aborts construction with an unchecked RuntimeException whose
            // text carries the value read, so the caller gets no partly decoded message back.
            throw new RuntimeException("Incompatable grunt version '" + version + "'");
        }
        // The boolean that readFields returns is not checked here. A false result leaves the
        // remaining fields at their defaults, and the message is still constructed normally.
        this.readFields(input);
    }

    /**
     * Reads the compact layout top-down, and each field passes two gates. First input.available()
     * must be nonzero. Then readFieldType(16, input) decides: 1 means the value follows and is
     * read, 2 makes the whole method return false at once, and any other result skips the field
     * and keeps its default. Once available() reaches zero every later check fails, so a shorter
     * payload decodes as a prefix of the fields.
     */
    private boolean readFields(ByteSource input) throws IOException {

        // AttackBase base
        if (input.available() != 0) {
            // base is a single nested object. Its sub-fields are read inline here, not by an
            // AttackBase method, between the beginNested below and the matching endNested at the
            // end of this case.
            switch (readFieldType(16, input)) {
            case 1:

                // AttackBase
                // Push an object
                input.beginNested();
                // A fresh AttackBase replaces the default one. Any sub-field below that is absent
                // or skipped therefore takes AttackBase's own default, not a value from before.
                this.base = new AttackBase();

                // BattleOutcome outcome
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    // The ordinal is bounds-checked before it indexes getValues(), so a bad value
                    // falls back to RETREAT instead of throwing. With, say, four constants,
                    // ordinal 3 picks the last one, while 4 or -1 gives RETREAT.
                    case 1:

                        // read()
                        int outcomeOrdinal = (int)GameHelper.readInt(input);

                        // apply()
                        this.base.outcome = (outcomeOrdinal >= 0 && outcomeOrdinal < BattleOutcome.getValues().length) ? BattleOutcome.getValues()[outcomeOrdinal] : BattleOutcome.RETREAT;
                        break;
                    // A 2 from readFieldType stops the whole read, not just this sub-field. Every
                    // later sub-field of base, and every field after base, keeps its default.
                    case 2:
                        return false;
                    }
                }

                // int stars
                if (input.available() != 0) {
                    // Plain int sub-fields such as stars, kills and heroesRemaining are copied as
                    // read with no range check, so negative or huge values pass through unchanged.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // read()
                        int stars = (int)GameHelper.readInt(input);

                        // apply()
                        this.base.stars = stars;
                        break;
                    case 2:
                        return false;
                    }
                }

                // int kills
                if (input.available() != 0) {
                    // kills follows the same present/stop/skip rule as stars and is stored
                    // directly in base.kills.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // read()
                        int kills = (int)GameHelper.readInt(input);

                        // apply()
                        this.base.kills = kills;
                        break;
                    case 2:
                        return false;
                    }
                }

                // int heroesRemaining
                if (input.available() != 0) {
                    // heroesRemaining is the last int sub-field before the three boolean flags and
                    // is stored unchanged.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // read()
                        int heroesRemaining = (int)GameHelper.readInt(input);

                        // apply()
                        this.base.heroesRemaining = heroesRemaining;
                        break;
                    case 2:
                        return false;
                    }
                }

                // boolean usedAuto
                if (input.available() != 0) {
                    // Boolean sub-fields use GameHelper.readBool and follow the same
                    // present/stop/skip rule as the int sub-fields above.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // read()
                        boolean usedAuto = GameHelper.readBool(input);

                        // apply()
                        this.base.usedAuto = usedAuto;
                        break;
                    case 2:
                        return false;
                    }
                }

                // boolean autoEnabled
                if (input.available() != 0) {
                    // autoEnabled comes after usedAuto and before twoXEnabled. Sub-fields are
                    // identified only by their position in the stream, so this order must match
                    // the writer's.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // read()
                        boolean autoEnabled = GameHelper.readBool(input);

                        // apply()
                        this.base.autoEnabled = autoEnabled;
                        break;
                    case 2:
                        return false;
                    }
                }

                // boolean twoXEnabled
                if (input.available() != 0) {
                    // twoXEnabled is the last flag; a skipped flag leaves the value the fresh
                    // AttackBase was built with.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // read()
                        boolean twoXEnabled = GameHelper.readBool(input);

                        // apply()
                        this.base.twoXEnabled = twoXEnabled;
                        break;
                    case 2:
                        return false;
                    }
                }

                // BattleType attackLineupType
                if (input.available() != 0) {
                    // Uses the same bounds-checked ordinal lookup as outcome, but on
                    // getCachedValues() with BattleType.DEFAULT as the fallback. The top-level
                    // lineupType field later in this method uses the identical rule.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // read()
                        int attackLineupTypeOrdinal = (int)GameHelper.readInt(input);

                        // apply()
                        this.base.attackLineupType = (attackLineupTypeOrdinal >= 0 && attackLineupTypeOrdinal < BattleType.getCachedValues().length) ? BattleType.getCachedValues()[attackLineupTypeOrdinal] : BattleType.DEFAULT;
                        break;
                    case 2:
                        return false;
                    }
                }

                // List attackers
                if (input.available() != 0) {
                    // attackers is a list of AttackLineupSummary stored column-wise inside its own
                    // nested array scope. The list size comes first, then separate sub-fields,
                    // each holding one attribute for every entry in list order.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // AttackLineupSummary

                        // Push a new array
                        input.beginNested();

                        // read()
                        int attackersSize = GameHelper.readSize(input);
                        int attackersIndex = 0;

                        // apply()
                        this.base.attackers = new ArrayList<AttackLineupSummary>(attackersSize);

                        // Instantiate each sub-object
                        while (attackersIndex++ < attackersSize) {
                            // All entries are created before any attribute is read, so each column
                            // below can walk the same list in the same order. A size of 0 gives an
                            // empty list, and every column loop then reads nothing.
                            AttackLineupSummary attackersEntry = new AttackLineupSummary();
                            this.base.attackers.add(attackersEntry);
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            // formation column, with exactly one int per entry in list order. For
                            // two lineups the next two ints go to attackers[0] and attackers[1],
                            // each mapped through the bounds-checked LineupFormation lookup with
                            // DEFAULT as the fallback.
                            switch (readFieldType(16, input)) {
                            case 1:

                                // apply() the results of reading each entry
                                for (AttackLineupSummary attackersEntry : this.base.attackers) {

                                    // LineupFormation formation
                                    int formationOrdinal = (int)GameHelper.readInt(input);

                                    // apply LineupFormation formation
                                    attackersEntry.formation = (formationOrdinal >= 0 && formationOrdinal < LineupFormation.getValues().length) ? LineupFormation.getValues()[formationOrdinal] : LineupFormation.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            // units is one map per lineup, spread across the stream in phases.
                            // First come every map's size, then every map's keys, then one nested
                            // array holding the value objects column by column; keys and values
                            // are paired by put() only at the very end.
                            switch (readFieldType(16, input)) {
                            case 1:

                                // do Map nonnull
                                List<Integer> unitsMapSizes = new ArrayList<Integer>();
                                // Each lineup gets an empty HashMap here whatever its size, and
                                // one size is read per lineup in list order. Every later phase
                                // indexes unitsMapSizes in that same order.
                                for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                    // instantiate a HashMap
                                    attackersEntry.units = new HashMap<Integer, AttackUnitSummary>(0);
                                    // Read the size of each Map
                                    unitsMapSizes.add(GameHelper.readSize(input));
                                }

                                // do Map readKeys()
                                List<List<Integer>> unitsMapKeys = new ArrayList<List<Integer>>();
                                // unitsEntryIndex is the current lineup's position in attackers.
                                // The keys, values and put phases each reset it to 0 and advance
                                // it once per lineup, so lists built in one phase line up with
                                // those of the next.
                                int unitsEntryIndex = 0;
                                for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                    // new array for keys
                                    unitsMapKeys.add(new ArrayList<Integer>());
                                    // Read all the keys
                                    int unitsSize = unitsMapSizes.get(unitsEntryIndex);
                                    int unitsIndex = 0;
                                    // Keys for one lineup are read back to back. For example,
                                    // sizes [2, 0] read two ints here for lineup 0 and none for
                                    // lineup 1.
                                    while (unitsIndex++ < unitsSize) {
                                        // read key
                                        Integer unitsKey = (Integer)GameHelper.readInt(input);
                                        unitsMapKeys.get(unitsEntryIndex).add(unitsKey);
                                    }
                                    unitsEntryIndex++;
                                }

                                // do Map readEntries()
                                List<List<AttackUnitSummary>> unitsMapValues = new ArrayList<List<AttackUnitSummary>>();

                                // Push a new array
                                input.beginNested();

                                unitsEntryIndex = 0;
                                // One placeholder AttackUnitSummary is created for every key
                                // before any value column is read, mirroring the list step above,
                                // so each column loop has a target for every key.
                                for (AttackLineupSummary attackersEntry : this.base.attackers) { // implicit nonnull check
                                    unitsMapValues.add(new ArrayList<AttackUnitSummary>());
                                    // Read the size of each Map
                                    int unitsSize = unitsMapSizes.get(unitsEntryIndex);
                                    int unitsIndex = 0;
                                    while (unitsIndex++ < unitsSize) {
                                        unitsMapValues.get(unitsEntryIndex).add(new AttackUnitSummary());
                                    }
                                    unitsEntryIndex++;
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    // From here on each sub-field is one column over all unit
                                    // values of all lineups, lineup by lineup and key by key. With
                                    // sizes [2, 1] the type column holds three ints, and the first
                                    // two belong to lineup 0.
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        // The outer loop only advances unitsEntryIndex; the inner
                                        // loop walks that lineup's placeholder list, so the number
                                        // of reads equals the sum of all sizes.
                                        for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // CharacterType type
                                                int typeOrdinal = (int)GameHelper.readInt(input);

                                                // apply CharacterType type
                                                unitsEntry.type = (typeOrdinal >= 0 && typeOrdinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[typeOrdinal] : CharacterType.DEFAULT;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    // selectionType column, using PlacementMode.getValues() with
                                    // DEFAULT as the fallback for an out-of-range ordinal.
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // PlacementMode selectionType
                                                int selectionTypeOrdinal = (int)GameHelper.readInt(input);

                                                // apply PlacementMode selectionType
                                                unitsEntry.selectionType = (selectionTypeOrdinal >= 0 && selectionTypeOrdinal < PlacementMode.getValues().length) ? PlacementMode.getValues()[selectionTypeOrdinal] : PlacementMode.DEFAULT;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    // Float columns are read with GameHelper.readFloat and stored
                                    // as is. Like the int columns, they carry no range check.
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float startingHP
                                                float startingHP = (float)GameHelper.readFloat(input);

                                                // apply float startingHP
                                                unitsEntry.startingHP = startingHP;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    // startingEnergy column, one float per unit in the same
                                    // lineup-then-key order as every other column.
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float startingEnergy
                                                float startingEnergy = (float)GameHelper.readFloat(input);

                                                // apply float startingEnergy
                                                unitsEntry.startingEnergy = startingEnergy;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    // activeSkillUses is the only int column of a unit value. It
                                    // is read with readInt and stored without checks.
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // int activeSkillUses
                                                int activeSkillUses = (int)GameHelper.readInt(input);

                                                // apply int activeSkillUses
                                                unitsEntry.activeSkillUses = activeSkillUses;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    // The last four columns, damageDone, healingDone, damageTaken
                                    // and healingTaken, are all floats. They must appear in
                                    // exactly this order, since a column is identified only by its
                                    // position.
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float damageDone
                                                float damageDone = (float)GameHelper.readFloat(input);

                                                // apply float damageDone
                                                unitsEntry.damageDone = damageDone;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float healingDone
                                                float healingDone = (float)GameHelper.readFloat(input);

                                                // apply float healingDone
                                                unitsEntry.healingDone = healingDone;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float damageTaken
                                                float damageTaken = (float)GameHelper.readFloat(input);

                                                // apply float damageTaken
                                                unitsEntry.damageTaken = damageTaken;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    // Last unit column. After it the nested array opened for the
                                    // values is closed, and only then are the maps filled.
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float healingTaken
                                                float healingTaken = (float)GameHelper.readFloat(input);

                                                // apply float healingTaken
                                                unitsEntry.healingTaken = healingTaken;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // Pop an array
                                input.endNested();

                                // Map: put()
                                unitsEntryIndex = 0;
                                // Pairing step: the i-th key of a lineup gets its i-th placeholder
                                // value, which by now carries every column that was present. A
                                // skipped column leaves that attribute at AttackUnitSummary's
                                // default for every unit.
                                for (AttackLineupSummary attackersEntry : this.base.attackers) {
                                    List<Integer> mapKeys = unitsMapKeys.get(unitsEntryIndex);
                                    List<AttackUnitSummary> mapValues = unitsMapValues.get(unitsEntryIndex);
                                    int mapSize = unitsMapSizes.get(unitsEntryIndex);
                                    for (int i = 0; i < mapSize; i++) {
                                        // HashMap.put replaces the value on a repeated key. If one
                                        // lineup carries the same key int twice, only the later
                                        // value survives and the map ends up smaller than the size
                                        // that was read.
                                        attackersEntry.units.put(mapKeys.get(i), mapValues.get(i));
                                    }
                                    unitsEntryIndex++;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // Pop an array
                        input.endNested();
                        // Closes the nested array scope opened for attackers just before its size
                        // was read.
                        break;
                    case 2:
                        return false;
                    }
                }

                // List defenders
                if (input.available() != 0) {
                    // defenders uses exactly the same column-wise layout as attackers, including
                    // every phase of the units map. Any change to one block has to be repeated in
                    // the other for both lists to decode alike.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // AttackLineupSummary

                        // Push a new array
                        input.beginNested();

                        // read()
                        int defendersSize = GameHelper.readSize(input);
                        int defendersIndex = 0;

                        // apply()
                        this.base.defenders = new ArrayList<AttackLineupSummary>(defendersSize);

                        // Instantiate each sub-object
                        while (defendersIndex++ < defendersSize) {
                            // Defender entries are all created before the columns are read, as for
                            // attackers.
                            AttackLineupSummary defendersEntry = new AttackLineupSummary();
                            this.base.defenders.add(defendersEntry);
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            // Defender formation column, one LineupFormation ordinal per defender,
                            // with DEFAULT for an out-of-range value.
                            switch (readFieldType(16, input)) {
                            case 1:

                                // apply() the results of reading each entry
                                for (AttackLineupSummary defendersEntry : this.base.defenders) {

                                    // LineupFormation formation
                                    int formationOrdinal = (int)GameHelper.readInt(input);

                                    // apply LineupFormation formation
                                    defendersEntry.formation = (formationOrdinal >= 0 && formationOrdinal < LineupFormation.getValues().length) ? LineupFormation.getValues()[formationOrdinal] : LineupFormation.DEFAULT;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            switch (readFieldType(16, input)) {
                            case 1:

                                // do Map nonnull
                                List<Integer> unitsMapSizes = new ArrayList<Integer>();
                                // Each defender gets its own empty HashMap, and the sizes are
                                // collected in defender order for the later phases.
                                for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                    // instantiate a HashMap
                                    defendersEntry.units = new HashMap<Integer, AttackUnitSummary>(0);
                                    // Read the size of each Map
                                    unitsMapSizes.add(GameHelper.readSize(input));
                                }

                                // do Map readKeys()
                                List<List<Integer>> unitsMapKeys = new ArrayList<List<Integer>>();
                                // The local names here repeat those of the attackers block, but
                                // they are scoped to this case, so the two blocks keep separate
                                // size, key and value lists.
                                int unitsEntryIndex = 0;
                                for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                    // new array for keys
                                    unitsMapKeys.add(new ArrayList<Integer>());
                                    // Read all the keys
                                    int unitsSize = unitsMapSizes.get(unitsEntryIndex);
                                    int unitsIndex = 0;
                                    while (unitsIndex++ < unitsSize) {
                                        // read key
                                        Integer unitsKey = (Integer)GameHelper.readInt(input);
                                        unitsMapKeys.get(unitsEntryIndex).add(unitsKey);
                                    }
                                    unitsEntryIndex++;
                                }

                                // do Map readEntries()
                                List<List<AttackUnitSummary>> unitsMapValues = new ArrayList<List<AttackUnitSummary>>();

                                // Push a new array
                                input.beginNested();

                                // One AttackUnitSummary placeholder per defender key, created
                                // before the unit columns, all inside the nested scope opened
                                // above.
                                unitsEntryIndex = 0;
                                for (AttackLineupSummary defendersEntry : this.base.defenders) { // implicit nonnull check
                                    unitsMapValues.add(new ArrayList<AttackUnitSummary>());
                                    // Read the size of each Map
                                    int unitsSize = unitsMapSizes.get(unitsEntryIndex);
                                    int unitsIndex = 0;
                                    while (unitsIndex++ < unitsSize) {
                                        unitsMapValues.get(unitsEntryIndex).add(new AttackUnitSummary());
                                    }
                                    unitsEntryIndex++;
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    // Defender unit columns run in the same order as for
                                    // attackers: type, selectionType, startingHP, startingEnergy,
                                    // activeSkillUses, damageDone, healingDone, damageTaken,
                                    // healingTaken.
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // CharacterType type
                                                int typeOrdinal = (int)GameHelper.readInt(input);

                                                // apply CharacterType type
                                                unitsEntry.type = (typeOrdinal >= 0 && typeOrdinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[typeOrdinal] : CharacterType.DEFAULT;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // PlacementMode selectionType
                                                int selectionTypeOrdinal = (int)GameHelper.readInt(input);

                                                // apply PlacementMode selectionType
                                                unitsEntry.selectionType = (selectionTypeOrdinal >= 0 && selectionTypeOrdinal < PlacementMode.getValues().length) ? PlacementMode.getValues()[selectionTypeOrdinal] : PlacementMode.DEFAULT;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float startingHP
                                                float startingHP = (float)GameHelper.readFloat(input);

                                                // apply float startingHP
                                                unitsEntry.startingHP = startingHP;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float startingEnergy
                                                float startingEnergy = (float)GameHelper.readFloat(input);

                                                // apply float startingEnergy
                                                unitsEntry.startingEnergy = startingEnergy;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // int activeSkillUses
                                                int activeSkillUses = (int)GameHelper.readInt(input);

                                                // apply int activeSkillUses
                                                unitsEntry.activeSkillUses = activeSkillUses;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float damageDone
                                                float damageDone = (float)GameHelper.readFloat(input);

                                                // apply float damageDone
                                                unitsEntry.damageDone = damageDone;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float healingDone
                                                float healingDone = (float)GameHelper.readFloat(input);

                                                // apply float healingDone
                                                unitsEntry.healingDone = healingDone;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float damageTaken
                                                float damageTaken = (float)GameHelper.readFloat(input);

                                                // apply float damageTaken
                                                unitsEntry.damageTaken = damageTaken;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // read() each sub-object
                                if (input.available() != 0) {
                                    switch (readFieldType(16, input)) {
                                    case 1:

                                        // apply() the results of reading each entry
                                        unitsEntryIndex = 0;
                                        for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                            for (AttackUnitSummary unitsEntry : unitsMapValues.get(unitsEntryIndex)) {

                                                // float healingTaken
                                                float healingTaken = (float)GameHelper.readFloat(input);

                                                // apply float healingTaken
                                                unitsEntry.healingTaken = healingTaken;
                                            }
                                            unitsEntryIndex++;
                                        }
                                        break;
                                    case 2:
                                        return false;
                                    }
                                }

                                // Pop an array
                                input.endNested();

                                // Map: put()
                                unitsEntryIndex = 0;
                                for (AttackLineupSummary defendersEntry : this.base.defenders) {
                                    List<Integer> mapKeys = unitsMapKeys.get(unitsEntryIndex);
                                    List<AttackUnitSummary> mapValues = unitsMapValues.get(unitsEntryIndex);
                                    int mapSize = unitsMapSizes.get(unitsEntryIndex);
                                    for (int i = 0; i < mapSize; i++) {
                                        // A repeated key for one defender overwrites the earlier
                                        // value, exactly as in the attackers block.
                                        defendersEntry.units.put(mapKeys.get(i), mapValues.get(i));
                                    }
                                    unitsEntryIndex++;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // Pop an array
                        input.endNested();
                        break;
                    case 2:
                        return false;
                    }
                }

                // SpecialEventsUsed specialEvents
                if (input.available() != 0) {
                    // specialEvents is parsed by readSpecialEvents, which opens its own nested
                    // scope. Its false result is passed up, so a stop inside it ends the whole
                    // read just as a 2 here would.
                    switch (readFieldType(16, input)) {
                    case 1:
                        if (!this.readSpecialEvents(input)) {
                            return false;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // Pop an object
                input.endNested();
                // Closes the base object scope; the fields read from here on belong to the message
                // itself.
                break;
            case 2:
                return false;
            }
        }


        // long warID
        if (input.available() != 0) {
            // warID is read with readLong and stored unchanged. If the field is absent it stays
            // 0L.
            switch (readFieldType(16, input)) {
            case 1:

                // read()
                long warID = (long)GameHelper.readLong(input);

                // apply()
                this.warID = warID;
                break;
            case 2:
                return false;
            }
        }

        // WarPrepNode node
        if (input.available() != 0) {
            // node is stored as a Tier. The ordinal goes through the bounds-checked
            // getCachedValues() lookup, so an unknown value becomes Tier.DEFAULT instead of an
            // exception.
            switch (readFieldType(16, input)) {
            case 1:

                // read()
                int nodeOrdinal = (int)GameHelper.readInt(input);

                // apply()
                this.node = (nodeOrdinal >= 0 && nodeOrdinal < Tier.getCachedValues().length) ? Tier.getCachedValues()[nodeOrdinal] : Tier.DEFAULT;
                break;
            case 2:
                return false;
            }
        }

        // long memberID
        if (input.available() != 0) {
            // memberID follows the same long rule as warID and defaults to 0L.
            switch (readFieldType(16, input)) {
            case 1:

                // read()
                long memberID = (long)GameHelper.readLong(input);

                // apply()
                this.memberID = memberID;
                break;
            case 2:
                return false;
            }
        }

        // BattleType lineupType
        if (input.available() != 0) {
            // lineupType uses the same BattleType lookup as base.attackLineupType. The two are
            // separate fields and are read independently.
            switch (readFieldType(16, input)) {
            case 1:

                // read()
                int lineupTypeOrdinal = (int)GameHelper.readInt(input);

                // apply()
                this.lineupType = (lineupTypeOrdinal >= 0 && lineupTypeOrdinal < BattleType.getCachedValues().length) ? BattleType.getCachedValues()[lineupTypeOrdinal] : BattleType.DEFAULT;
                break;
            case 2:
                return false;
            }
        }

        // LineupMessage attackerHeroes
        if (!this.readAttackerHeroes(input)) {
            return false;
        }

        // List stage1
        if (!this.readStage1(input)) {
            return false;
        }

        // List stage2
        return readStage2(input);
    }

    /**
     * Reads attackerHeroes: a fresh LineupMessage inside one nested scope, holding two lists of
     * CharacterType, heroes then mercenaries. Unlike the HeroData lists, each element is read
     * right after the list size, with no per-column readFieldType checks. Returns true when the
     * object finished or was absent, and false when readFieldType returned 2.
     */
    private boolean readAttackerHeroes(ByteSource input) throws IOException {

        // LineupMessage attackerHeroes
        if (input.available() != 0) {
            switch (readFieldType(16, input)) {
            case 1:

                // LineupMessage
                // Push an object
                input.beginNested();
                // Replacing the default LineupMessage means a missing heroes or mercenaries
                // sub-field takes LineupMessage's own default, not an earlier value.
                this.attackerHeroes = new LineupMessage();

                // List heroes
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // read()
                        int heroesSize = GameHelper.readSize(input);
                        int heroesIndex = 0;

                        // apply()
                        this.attackerHeroes.heroes = new ArrayList<CharacterType>(heroesSize);

                        // Instantiate each sub-object
                        while (heroesIndex++ < heroesSize) {

                            // CharacterType heroesEntry
                            int heroesEntryOrdinal = (int)GameHelper.readInt(input);

                            // Each element is an int ordinal looked up with CharacterType's bounds
                            // check. A list of size 3 reads exactly three ints, and an
                            // out-of-range one is stored as CharacterType.DEFAULT rather than
                            // dropped, so the list length equals the size read.
                            CharacterType heroesEntry = (heroesEntryOrdinal >= 0 && heroesEntryOrdinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[heroesEntryOrdinal] : CharacterType.DEFAULT;

                            this.attackerHeroes.heroes.add(heroesEntry);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // List mercenaries
                if (input.available() != 0) {
                    // mercenaries uses the same size-then-elements layout, and the same DEFAULT
                    // fallback, as heroes.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // read()
                        int mercenariesSize = GameHelper.readSize(input);
                        int mercenariesIndex = 0;

                        // apply()
                        this.attackerHeroes.mercenaries = new ArrayList<CharacterType>(mercenariesSize);

                        // Instantiate each sub-object
                        while (mercenariesIndex++ < mercenariesSize) {

                            // CharacterType mercenariesEntry
                            int mercenariesEntryOrdinal = (int)GameHelper.readInt(input);

                            CharacterType mercenariesEntry = (mercenariesEntryOrdinal >= 0 && mercenariesEntryOrdinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[mercenariesEntryOrdinal] : CharacterType.DEFAULT;

                            this.attackerHeroes.mercenaries.add(mercenariesEntry);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // Pop an object
                input.endNested();
                break;
            case 2:
                return false;
            }
        }

        // true also covers input that ran out before this object, in which case attackerHeroes
        // keeps its declared default.
        return true;
    }

    /**
     * Reads the stage1 list of HeroData column-wise. The size comes first, then one
     * readFieldType-gated column per attribute in a fixed order, then three per-hero maps (skills,
     * items, modePersistentData) using the size, key and value phase scheme. readStage2 repeats
     * this code for stage2, and writeCompact writes both lists in the same order.
     */
    private boolean readStage1(ByteSource input) throws IOException {

        // List stage1
        if (input.available() != 0) {
            switch (readFieldType(16, input)) {
            case 1:

                // HeroData

                // Push a new array
                input.beginNested();

                // read()
                int stage1Size = GameHelper.readSize(input);
                int stage1Index = 0;

                // apply()
                this.stage1 = new ArrayList<HeroData>(stage1Size);

                // Instantiate each sub-object
                while (stage1Index++ < stage1Size) {
                    // Every HeroData is created up front so each column can assign into it. A
                    // skipped column leaves that attribute at HeroData's default for every hero in
                    // the list.
                    HeroData stage1Entry = new HeroData();
                    this.stage1.add(stage1Entry);
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // type column, one CharacterType ordinal per hero, bounds-checked with
                    // CharacterType.DEFAULT as the fallback.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage1Entry : this.stage1) {

                            // CharacterType unitClass
                            int unitClassOrdinal = (int)GameHelper.readInt(input);

                            // apply CharacterType unitClass
                            stage1Entry.type = (unitClassOrdinal >= 0 && unitClassOrdinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[unitClassOrdinal] : CharacterType.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // The value read for this column goes into skin through the ItemType lookup
                    // (getValues(), with ItemType.DEFAULT as the fallback), whatever the local
                    // names say.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage1Entry : this.stage1) {

                            // ItemType itemType
                            int itemTypeOrdinal = (int)GameHelper.readInt(input);

                            // apply ItemType itemType
                            stage1Entry.skin = (itemTypeOrdinal >= 0 && itemTypeOrdinal < ItemType.getValues().length) ? ItemType.getValues()[itemTypeOrdinal] : ItemType.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // rarity is an ItemRarity looked up in getCachedValues(), falling back to
                    // ItemRarity.DEFAULT.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage1Entry : this.stage1) {

                            // ItemRarity itemRarity
                            int itemRarityOrdinal = (int)GameHelper.readInt(input);

                            // apply ItemRarity itemRarity
                            stage1Entry.rarity = (itemRarityOrdinal >= 0 && itemRarityOrdinal < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[itemRarityOrdinal] : ItemRarity.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // level column, one int per hero, stored as read.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage1Entry : this.stage1) {

                            // int level
                            int level = (int)GameHelper.readInt(input);

                            // apply int level
                            stage1Entry.level = level;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // The int read for this column is stored in eXP.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage1Entry : this.stage1) {

                            // int experience
                            int experience = (int)GameHelper.readInt(input);

                            // apply int experience
                            stage1Entry.eXP = experience;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // The int read for this column is stored in stars. writeCompact emits stars in
                    // this same sixth slot, so the two sides agree.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage1Entry : this.stage1) {

                            // int power
                            int power = (int)GameHelper.readInt(input);

                            // apply int power
                            stage1Entry.stars = power;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // The boolean read for this column is stored in isLegendary, and the next
                    // column's boolean in isMercenary. writeCompact emits them in that order.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage1Entry : this.stage1) {

                            // boolean locked
                            boolean locked = GameHelper.readBool(input);

                            // apply boolean locked
                            stage1Entry.isLegendary = locked;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage1Entry : this.stage1) {

                            // boolean favorite
                            boolean favorite = GameHelper.readBool(input);

                            // apply boolean favorite
                            stage1Entry.isMercenary = favorite;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // The int read for this column is stored in heroNum. It is the last scalar
                    // column before the maps.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage1Entry : this.stage1) {

                            // int slot
                            int slot = (int)GameHelper.readInt(input);

                            // apply int slot
                            stage1Entry.heroNum = slot;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // skills is one map per hero, keyed by Rarity with Integer values. Sizes are
                    // read for all heroes, then all keys, then all values, with no nested scope
                    // because the values are plain ints. For sizes [1, 2] the stream holds one
                    // key, then two keys, then one value, then two values.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // do Map nonnull
                        List<Integer> abilitiesMapSizes = new ArrayList<Integer>();
                        // Each hero gets a new EnumMap even when its size is 0, so after this
                        // column every hero holds a fresh skills map.
                        for (HeroData stage1Entry : this.stage1) {
                            // instantiate a EnumMap
                            stage1Entry.skills = new EnumMap<Rarity, Integer>(Rarity.class);
                            // Read the size of each Map
                            abilitiesMapSizes.add(GameHelper.readSize(input));
                        }

                        // do Map readKeys()
                        List<List<Rarity>> abilitiesMapKeys = new ArrayList<List<Rarity>>();
                        int abilitiesEntryIndex = 0;
                        for (HeroData stage1Entry : this.stage1) {
                            // new array for keys
                            abilitiesMapKeys.add(new ArrayList<Rarity>());
                            // Read all the keys
                            int abilitiesSize = abilitiesMapSizes.get(abilitiesEntryIndex);
                            int abilitiesIndex = 0;
                            while (abilitiesIndex++ < abilitiesSize) {

                                // read key Rarity
                                int abilitiesKeyOrdinal = (int)GameHelper.readInt(input);

                                // do Enum key
                                Rarity abilitiesKey = (abilitiesKeyOrdinal >= 0 && abilitiesKeyOrdinal < Rarity.getCachedValues().length) ? Rarity.getCachedValues()[abilitiesKeyOrdinal] : Rarity.NONE;
                                // Key ordinals out of range become Rarity.NONE. Two such keys for
                                // one hero collapse into a single entry at put() time, and the
                                // later value wins.
                                abilitiesMapKeys.get(abilitiesEntryIndex).add(abilitiesKey);
                            }
                            abilitiesEntryIndex++;
                        }

                        // do Map readEntries()
                        List<List<Integer>> abilitiesMapValues = new ArrayList<List<Integer>>();
                        abilitiesEntryIndex = 0;
                        for (HeroData stage1Entry : this.stage1) { // implicit nonnull check
                            abilitiesMapValues.add(new ArrayList<Integer>());
                            // Read the size of each Map
                            int abilitiesSize = abilitiesMapSizes.get(abilitiesEntryIndex);
                            int abilitiesIndex = 0;
                            while (abilitiesIndex++ < abilitiesSize) {

                                // read() Map values
                                Integer abilitiesValue = (Integer)GameHelper.readInt(input);
                                // Values are boxed Integers read in the same hero-then-key order
                                // as the keys, so the i-th value of a hero belongs with that
                                // hero's i-th key.
                                abilitiesMapValues.get(abilitiesEntryIndex).add(abilitiesValue);
                            }
                            abilitiesEntryIndex++;
                        }

                        // Map: put()
                        int keyIndex = 0;
                        // keyIndex does the job the EntryIndex counters do elsewhere: it tracks
                        // the hero so the three parallel lists are read at the same position.
                        for (HeroData stage1Entry : this.stage1) {
                            List<Rarity> mapKeys = abilitiesMapKeys.get(keyIndex);
                            List<Integer> mapValues = abilitiesMapValues.get(keyIndex);
                            int mapSize = abilitiesMapSizes.get(keyIndex);
                            for (int i = 0; i < mapSize; i++) {
                                stage1Entry.skills.put(mapKeys.get(i), mapValues.get(i));
                            }
                            keyIndex++;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // items is one map per hero from StarLevel to EquippedItemDataMessage. Unlike
                    // skills, the values are objects, so they get a nested array scope and a
                    // readFieldType-gated column in which only type is read.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // do Map nonnull
                        List<Integer> buffsMapSizes = new ArrayList<Integer>();
                        for (HeroData stage1Entry : this.stage1) {
                            // instantiate a EnumMap
                            stage1Entry.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
                            // Read the size of each Map
                            buffsMapSizes.add(GameHelper.readSize(input));
                        }

                        // do Map readKeys()
                        List<List<StarLevel>> buffsMapKeys = new ArrayList<List<StarLevel>>();
                        int buffsEntryIndex = 0;
                        for (HeroData stage1Entry : this.stage1) {
                            // new array for keys
                            buffsMapKeys.add(new ArrayList<StarLevel>());
                            // Read all the keys
                            int buffsSize = buffsMapSizes.get(buffsEntryIndex);
                            int buffsIndex = 0;
                            while (buffsIndex++ < buffsSize) {

                                // read key StarLevel
                                int buffsKeyOrdinal = (int)GameHelper.readInt(input);

                                // do Enum key
                                StarLevel buffsKey = (buffsKeyOrdinal >= 0 && buffsKeyOrdinal < StarLevel.getValues().length) ? StarLevel.getValues()[buffsKeyOrdinal] : StarLevel.ONE;
                                // Unknown StarLevel ordinals fall back to StarLevel.ONE, looked up
                                // through getValues().
                                buffsMapKeys.get(buffsEntryIndex).add(buffsKey);
                            }
                            buffsEntryIndex++;
                        }

                        // do Map readEntries()
                        List<List<EquippedItemDataMessage>> buffsMapValues = new ArrayList<List<EquippedItemDataMessage>>();

                        // Push a new array
                        input.beginNested();

                        // One placeholder EquippedItemDataMessage is created per key before the
                        // type column, so the column can fill them in hero-then-key order.
                        buffsEntryIndex = 0;
                        for (HeroData stage1Entry : this.stage1) { // implicit nonnull check
                            buffsMapValues.add(new ArrayList<EquippedItemDataMessage>());
                            // Read the size of each Map
                            int buffsSize = buffsMapSizes.get(buffsEntryIndex);
                            int buffsIndex = 0;
                            while (buffsIndex++ < buffsSize) {
                                buffsMapValues.get(buffsEntryIndex).add(new EquippedItemDataMessage());
                            }
                            buffsEntryIndex++;
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            // Only the type attribute of each item value is carried; nothing else
                            // in an item value is read here.
                            switch (readFieldType(16, input)) {
                            case 1:

                                // apply() the results of reading each entry
                                buffsEntryIndex = 0;
                                for (HeroData stage1Entry : this.stage1) {
                                    for (EquippedItemDataMessage buffsEntry : buffsMapValues.get(buffsEntryIndex)) {

                                        // ItemType type
                                        int typeOrdinal = (int)GameHelper.readInt(input);

                                        // apply ItemType type
                                        buffsEntry.type = (typeOrdinal >= 0 && typeOrdinal < ItemType.getValues().length) ? ItemType.getValues()[typeOrdinal] : ItemType.DEFAULT;
                                    }
                                    buffsEntryIndex++;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // Pop an array
                        input.endNested();

                        // Map: put()
                        buffsEntryIndex = 0;
                        // EnumMap.put on a repeated StarLevel replaces the earlier value, so a
                        // hero's items map can end up with fewer entries than its size.
                        for (HeroData stage1Entry : this.stage1) {
                            List<StarLevel> mapKeys = buffsMapKeys.get(buffsEntryIndex);
                            List<EquippedItemDataMessage> mapValues = buffsMapValues.get(buffsEntryIndex);
                            int mapSize = buffsMapSizes.get(buffsEntryIndex);
                            for (int i = 0; i < mapSize; i++) {
                                stage1Entry.items.put(mapKeys.get(i), mapValues.get(i));
                            }
                            buffsEntryIndex++;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // modePersistentData is the deepest structure: per hero, an EnumMap from
                    // BattleMode to Badge, where each Badge carries its own extras map from
                    // EffectType to String. The Badge values live inside one nested array scope
                    // holding health, energy and then the extras map phases.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // do Map nonnull
                        List<Integer> battleStatsMapSizes = new ArrayList<Integer>();
                        for (HeroData stage1Entry : this.stage1) {
                            // instantiate a EnumMap
                            stage1Entry.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
                            // Read the size of each Map
                            battleStatsMapSizes.add(GameHelper.readSize(input));
                        }

                        // do Map readKeys()
                        List<List<BattleMode>> battleStatsMapKeys = new ArrayList<List<BattleMode>>();
                        int battleStatsEntryIndex = 0;
                        for (HeroData stage1Entry : this.stage1) {
                            // new array for keys
                            battleStatsMapKeys.add(new ArrayList<BattleMode>());
                            // Read all the keys
                            int battleStatsSize = battleStatsMapSizes.get(battleStatsEntryIndex);
                            int battleStatsIndex = 0;
                            while (battleStatsIndex++ < battleStatsSize) {

                                // read key BattleMode
                                int battleStatsKeyOrdinal = (int)GameHelper.readInt(input);

                                // do Enum key
                                BattleMode battleStatsKey = (battleStatsKeyOrdinal >= 0 && battleStatsKeyOrdinal < BattleMode.getCachedValues().length) ? BattleMode.getCachedValues()[battleStatsKeyOrdinal] : BattleMode.DEFAULT;
                                // BattleMode keys use getCachedValues(), with BattleMode.DEFAULT
                                // as the fallback for an out-of-range ordinal.
                                battleStatsMapKeys.get(battleStatsEntryIndex).add(battleStatsKey);
                            }
                            battleStatsEntryIndex++;
                        }

                        // do Map readEntries()
                        List<List<Badge>> battleStatsMapValues = new ArrayList<List<Badge>>();

                        // Push a new array
                        input.beginNested();

                        // Badge placeholders are created for every key before any Badge column is
                        // read.
                        battleStatsEntryIndex = 0;
                        for (HeroData stage1Entry : this.stage1) { // implicit nonnull check
                            battleStatsMapValues.add(new ArrayList<Badge>());
                            // Read the size of each Map
                            int battleStatsSize = battleStatsMapSizes.get(battleStatsEntryIndex);
                            int battleStatsIndex = 0;
                            while (battleStatsIndex++ < battleStatsSize) {
                                battleStatsMapValues.get(battleStatsEntryIndex).add(new Badge());
                            }
                            battleStatsEntryIndex++;
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            // health column, one int per Badge in hero-then-key order.
                            switch (readFieldType(16, input)) {
                            case 1:

                                // apply() the results of reading each entry
                                battleStatsEntryIndex = 0;
                                for (HeroData stage1Entry : this.stage1) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) {

                                        // int health
                                        int health = (int)GameHelper.readInt(input);

                                        // apply int health
                                        battleStatsEntry.health = health;
                                    }
                                    battleStatsEntryIndex++;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            // energy column, in the same order as health.
                            switch (readFieldType(16, input)) {
                            case 1:

                                // apply() the results of reading each entry
                                battleStatsEntryIndex = 0;
                                for (HeroData stage1Entry : this.stage1) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) {

                                        // int energy
                                        int energy = (int)GameHelper.readInt(input);

                                        // apply int energy
                                        battleStatsEntry.energy = energy;
                                    }
                                    battleStatsEntryIndex++;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            // extras is a map inside each Badge, so its phases loop over two
                            // levels: heroes, then each hero's Badges. extrasEntryIndex counts
                            // Badges across all heroes while battleStatsEntryIndex counts heroes.
                            // Heroes with 2 and 1 Badges give extras indexes 0, 1, 2 against hero
                            // indexes 0, 0, 1.
                            switch (readFieldType(16, input)) {
                            case 1:

                                // do Map nonnull
                                List<Integer> extrasMapSizes = new ArrayList<Integer>();
                                battleStatsEntryIndex = 0;
                                for (HeroData stage1Entry : this.stage1) {
                                    // One new EnumMap and one size are created per Badge.
                                    // extrasMapSizes is a flat list indexed by the Badge counter,
                                    // not by hero.
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) {
                                        // instantiate a EnumMap
                                        battleStatsEntry.extras = new EnumMap<EffectType, String>(EffectType.class);

                                        // Read the size of each Map
                                        extrasMapSizes.add(GameHelper.readSize(input));
                                    }
                                    battleStatsEntryIndex++;
                                }

                                // do Map readKeys()
                                List<List<EffectType>> extrasMapKeys = new ArrayList<List<EffectType>>();
                                // Both counters are reset before each phase. Leaving either one
                                // running would shift every later Badge onto another Badge's sizes
                                // and keys.
                                int extrasEntryIndex = 0;
                                battleStatsEntryIndex = 0;
                                for (HeroData stage1Entry : this.stage1) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) {
                                        // new array for keys
                                        extrasMapKeys.add(new ArrayList<EffectType>());
                                        // Read all the keys
                                        int extrasSize = extrasMapSizes.get(extrasEntryIndex);
                                        int extrasIndex = 0;
                                        while (extrasIndex++ < extrasSize) {

                                            // read key HeroBattleTrait
                                            int extrasKeyOrdinal = (int)GameHelper.readInt(input);

                                            // do Enum key
                                            EffectType extrasKey = (extrasKeyOrdinal >= 0 && extrasKeyOrdinal < EffectType.getCachedValues().length) ? EffectType.getCachedValues()[extrasKeyOrdinal] : EffectType.DEFAULT;
                                            // Unknown EffectType ordinals map to
                                            // EffectType.DEFAULT, so several such keys in one
                                            // Badge collapse into one entry.
                                            extrasMapKeys.get(extrasEntryIndex).add(extrasKey);
                                        }
                                        extrasEntryIndex++;
                                    }
                                    battleStatsEntryIndex++;
                                }

                                // do Map readEntries()
                                List<List<String>> extrasMapValues = new ArrayList<List<String>>();
                                extrasEntryIndex = 0;
                                battleStatsEntryIndex = 0;
                                for (HeroData stage1Entry : this.stage1) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) { // implicit nonnull check
                                        extrasMapValues.add(new ArrayList<String>());
                                        // Read the size of each Map
                                        int extrasSize = extrasMapSizes.get(extrasEntryIndex);
                                        int extrasIndex = 0;
                                        while (extrasIndex++ < extrasSize) {

                                            // read() Map values
                                            String extrasValue = (String)GameHelper.readString(input);
                                            // Values are strings read with GameHelper.readString,
                                            // one per key, in the same Badge order as the keys.
                                            extrasMapValues.get(extrasEntryIndex).add(extrasValue);
                                        }
                                        extrasEntryIndex++;
                                    }
                                    battleStatsEntryIndex++;
                                }

                                // Map: put()
                                extrasEntryIndex = 0;
                                battleStatsEntryIndex = 0;
                                for (HeroData stage1Entry : this.stage1) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) {
                                        List<EffectType> mapKeys = extrasMapKeys.get(extrasEntryIndex);
                                        List<String> mapValues = extrasMapValues.get(extrasEntryIndex);
                                        int mapSize = extrasMapSizes.get(extrasEntryIndex);
                                        for (int i = 0; i < mapSize; i++) {
                                            // EnumMap.put on a repeated EffectType keeps the later
                                            // string.
                                            battleStatsEntry.extras.put(mapKeys.get(i), mapValues.get(i));
                                        }
                                        extrasEntryIndex++;
                                    }
                                    battleStatsEntryIndex++;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // Pop an array
                        input.endNested();

                        // Map: put()
                        battleStatsEntryIndex = 0;
                        // The final pairing for modePersistentData happens after the nested scope
                        // is closed, when each Badge already holds its health, energy and extras.
                        for (HeroData stage1Entry : this.stage1) {
                            List<BattleMode> mapKeys = battleStatsMapKeys.get(battleStatsEntryIndex);
                            List<Badge> mapValues = battleStatsMapValues.get(battleStatsEntryIndex);
                            int mapSize = battleStatsMapSizes.get(battleStatsEntryIndex);
                            for (int i = 0; i < mapSize; i++) {
                                stage1Entry.modePersistentData.put(mapKeys.get(i), mapValues.get(i));
                            }
                            battleStatsEntryIndex++;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // Pop an array
                input.endNested();
                // Closes the array scope opened right after stage1's field check.
                break;
            case 2:
                return false;
            }
        }

        // true means stage1 either finished or was absent. If it was absent, stage1 keeps its
        // declared empty list.
        return true;
    }

    /**
     * Same decoding as readStage1, but into stage2. The two methods are kept field for field
     * identical, so a change to one column order must be made in both and in both halves of
     * writeCompact.
     */
    private boolean readStage2(ByteSource input) throws IOException {

        // List stage2
        if (input.available() != 0) {
            switch (readFieldType(16, input)) {
            case 1:

                // HeroData

                // Push a new array
                input.beginNested();

                // read()
                int stage2Size = GameHelper.readSize(input);
                // stage2Index only counts the placeholders created below; the columns walk stage2
                // itself.
                int stage2Index = 0;

                // apply()
                this.stage2 = new ArrayList<HeroData>(stage2Size);

                // Instantiate each sub-object
                while (stage2Index++ < stage2Size) {
                    // Entries are created up front, exactly as for stage1.
                    HeroData stage2Entry = new HeroData();
                    this.stage2.add(stage2Entry);
                }

                // read() each sub-object
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage2Entry : this.stage2) {

                            // CharacterType unitClass
                            int unitClassOrdinal = (int)GameHelper.readInt(input);

                            // apply CharacterType unitClass
                            stage2Entry.type = (unitClassOrdinal >= 0 && unitClassOrdinal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[unitClassOrdinal] : CharacterType.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage2Entry : this.stage2) {

                            // ItemType itemType
                            int itemTypeOrdinal = (int)GameHelper.readInt(input);

                            // apply ItemType itemType
                            stage2Entry.skin = (itemTypeOrdinal >= 0 && itemTypeOrdinal < ItemType.getValues().length) ? ItemType.getValues()[itemTypeOrdinal] : ItemType.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage2Entry : this.stage2) {

                            // ItemRarity itemRarity
                            int itemRarityOrdinal = (int)GameHelper.readInt(input);

                            // apply ItemRarity itemRarity
                            stage2Entry.rarity = (itemRarityOrdinal >= 0 && itemRarityOrdinal < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[itemRarityOrdinal] : ItemRarity.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage2Entry : this.stage2) {

                            // int level
                            int level = (int)GameHelper.readInt(input);

                            // apply int level
                            stage2Entry.level = level;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage2Entry : this.stage2) {

                            // int experience
                            int experience = (int)GameHelper.readInt(input);

                            // apply int experience
                            stage2Entry.eXP = experience;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage2Entry : this.stage2) {

                            // int power
                            int power = (int)GameHelper.readInt(input);

                            // apply int power
                            stage2Entry.stars = power;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage2Entry : this.stage2) {

                            // boolean locked
                            boolean locked = GameHelper.readBool(input);

                            // apply boolean locked
                            stage2Entry.isLegendary = locked;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage2Entry : this.stage2) {

                            // boolean favorite
                            boolean favorite = GameHelper.readBool(input);

                            // apply boolean favorite
                            stage2Entry.isMercenary = favorite;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    switch (readFieldType(16, input)) {
                    case 1:

                        // apply() the results of reading each entry
                        for (HeroData stage2Entry : this.stage2) {

                            // int slot
                            int slot = (int)GameHelper.readInt(input);

                            // apply int slot
                            stage2Entry.heroNum = slot;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // The stage2 skills map uses the same size, key and value phases as stage1,
                    // with unknown Rarity ordinals becoming NONE.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // do Map nonnull
                        List<Integer> abilitiesMapSizes = new ArrayList<Integer>();
                        for (HeroData stage2Entry : this.stage2) {
                            // instantiate a EnumMap
                            stage2Entry.skills = new EnumMap<Rarity, Integer>(Rarity.class);
                            // Read the size of each Map
                            abilitiesMapSizes.add(GameHelper.readSize(input));
                        }

                        // do Map readKeys()
                        List<List<Rarity>> abilitiesMapKeys = new ArrayList<List<Rarity>>();
                        int abilitiesEntryIndex = 0;
                        for (HeroData stage2Entry : this.stage2) {
                            // new array for keys
                            abilitiesMapKeys.add(new ArrayList<Rarity>());
                            // Read all the keys
                            int abilitiesSize = abilitiesMapSizes.get(abilitiesEntryIndex);
                            int abilitiesIndex = 0;
                            while (abilitiesIndex++ < abilitiesSize) {

                                // read key Rarity
                                int abilitiesKeyOrdinal = (int)GameHelper.readInt(input);

                                // do Enum key
                                Rarity abilitiesKey = (abilitiesKeyOrdinal >= 0 && abilitiesKeyOrdinal < Rarity.getCachedValues().length) ? Rarity.getCachedValues()[abilitiesKeyOrdinal] : Rarity.NONE;
                                abilitiesMapKeys.get(abilitiesEntryIndex).add(abilitiesKey);
                            }
                            abilitiesEntryIndex++;
                        }

                        // do Map readEntries()
                        List<List<Integer>> abilitiesMapValues = new ArrayList<List<Integer>>();
                        abilitiesEntryIndex = 0;
                        for (HeroData stage2Entry : this.stage2) { // implicit nonnull check
                            abilitiesMapValues.add(new ArrayList<Integer>());
                            // Read the size of each Map
                            int abilitiesSize = abilitiesMapSizes.get(abilitiesEntryIndex);
                            int abilitiesIndex = 0;
                            while (abilitiesIndex++ < abilitiesSize) {

                                // read() Map values
                                Integer abilitiesValue = (Integer)GameHelper.readInt(input);
                                abilitiesMapValues.get(abilitiesEntryIndex).add(abilitiesValue);
                            }
                            abilitiesEntryIndex++;
                        }

                        // Map: put()
                        int keyIndex = 0;
                        for (HeroData stage2Entry : this.stage2) {
                            List<Rarity> mapKeys = abilitiesMapKeys.get(keyIndex);
                            List<Integer> mapValues = abilitiesMapValues.get(keyIndex);
                            int mapSize = abilitiesMapSizes.get(keyIndex);
                            for (int i = 0; i < mapSize; i++) {
                                stage2Entry.skills.put(mapKeys.get(i), mapValues.get(i));
                            }
                            keyIndex++;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // The stage2 items map opens its own nested array for the type column, as in
                    // stage1.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // do Map nonnull
                        List<Integer> buffsMapSizes = new ArrayList<Integer>();
                        for (HeroData stage2Entry : this.stage2) {
                            // instantiate a EnumMap
                            stage2Entry.items = new EnumMap<StarLevel, EquippedItemDataMessage>(StarLevel.class);
                            // Read the size of each Map
                            buffsMapSizes.add(GameHelper.readSize(input));
                        }

                        // do Map readKeys()
                        List<List<StarLevel>> buffsMapKeys = new ArrayList<List<StarLevel>>();
                        int buffsEntryIndex = 0;
                        for (HeroData stage2Entry : this.stage2) {
                            // new array for keys
                            buffsMapKeys.add(new ArrayList<StarLevel>());
                            // Read all the keys
                            int buffsSize = buffsMapSizes.get(buffsEntryIndex);
                            int buffsIndex = 0;
                            while (buffsIndex++ < buffsSize) {

                                // read key StarLevel
                                int buffsKeyOrdinal = (int)GameHelper.readInt(input);

                                // do Enum key
                                StarLevel buffsKey = (buffsKeyOrdinal >= 0 && buffsKeyOrdinal < StarLevel.getValues().length) ? StarLevel.getValues()[buffsKeyOrdinal] : StarLevel.ONE;
                                buffsMapKeys.get(buffsEntryIndex).add(buffsKey);
                            }
                            buffsEntryIndex++;
                        }

                        // do Map readEntries()
                        List<List<EquippedItemDataMessage>> buffsMapValues = new ArrayList<List<EquippedItemDataMessage>>();

                        // Push a new array
                        input.beginNested();

                        buffsEntryIndex = 0;
                        for (HeroData stage2Entry : this.stage2) { // implicit nonnull check
                            buffsMapValues.add(new ArrayList<EquippedItemDataMessage>());
                            // Read the size of each Map
                            int buffsSize = buffsMapSizes.get(buffsEntryIndex);
                            int buffsIndex = 0;
                            while (buffsIndex++ < buffsSize) {
                                buffsMapValues.get(buffsEntryIndex).add(new EquippedItemDataMessage());
                            }
                            buffsEntryIndex++;
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            switch (readFieldType(16, input)) {
                            case 1:

                                // apply() the results of reading each entry
                                buffsEntryIndex = 0;
                                for (HeroData stage2Entry : this.stage2) {
                                    for (EquippedItemDataMessage buffsEntry : buffsMapValues.get(buffsEntryIndex)) {

                                        // ItemType type
                                        int typeOrdinal = (int)GameHelper.readInt(input);

                                        // apply ItemType type
                                        buffsEntry.type = (typeOrdinal >= 0 && typeOrdinal < ItemType.getValues().length) ? ItemType.getValues()[typeOrdinal] : ItemType.DEFAULT;
                                    }
                                    buffsEntryIndex++;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // Pop an array
                        input.endNested();

                        // Map: put()
                        buffsEntryIndex = 0;
                        for (HeroData stage2Entry : this.stage2) {
                            List<StarLevel> mapKeys = buffsMapKeys.get(buffsEntryIndex);
                            List<EquippedItemDataMessage> mapValues = buffsMapValues.get(buffsEntryIndex);
                            int mapSize = buffsMapSizes.get(buffsEntryIndex);
                            for (int i = 0; i < mapSize; i++) {
                                stage2Entry.items.put(mapKeys.get(i), mapValues.get(i));
                            }
                            buffsEntryIndex++;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // read() each sub-object
                if (input.available() != 0) {
                    // The stage2 modePersistentData and nested extras phases mirror stage1,
                    // including the two separate counters for heroes and Badges.
                    switch (readFieldType(16, input)) {
                    case 1:

                        // do Map nonnull
                        List<Integer> battleStatsMapSizes = new ArrayList<Integer>();
                        for (HeroData stage2Entry : this.stage2) {
                            // instantiate a EnumMap
                            stage2Entry.modePersistentData = new EnumMap<BattleMode, Badge>(BattleMode.class);
                            // Read the size of each Map
                            battleStatsMapSizes.add(GameHelper.readSize(input));
                        }

                        // do Map readKeys()
                        List<List<BattleMode>> battleStatsMapKeys = new ArrayList<List<BattleMode>>();
                        int battleStatsEntryIndex = 0;
                        for (HeroData stage2Entry : this.stage2) {
                            // new array for keys
                            battleStatsMapKeys.add(new ArrayList<BattleMode>());
                            // Read all the keys
                            int battleStatsSize = battleStatsMapSizes.get(battleStatsEntryIndex);
                            int battleStatsIndex = 0;
                            while (battleStatsIndex++ < battleStatsSize) {

                                // read key BattleMode
                                int battleStatsKeyOrdinal = (int)GameHelper.readInt(input);

                                // do Enum key
                                BattleMode battleStatsKey = (battleStatsKeyOrdinal >= 0 && battleStatsKeyOrdinal < BattleMode.getCachedValues().length) ? BattleMode.getCachedValues()[battleStatsKeyOrdinal] : BattleMode.DEFAULT;
                                battleStatsMapKeys.get(battleStatsEntryIndex).add(battleStatsKey);
                            }
                            battleStatsEntryIndex++;
                        }

                        // do Map readEntries()
                        List<List<Badge>> battleStatsMapValues = new ArrayList<List<Badge>>();

                        // Push a new array
                        input.beginNested();

                        battleStatsEntryIndex = 0;
                        for (HeroData stage2Entry : this.stage2) { // implicit nonnull check
                            battleStatsMapValues.add(new ArrayList<Badge>());
                            // Read the size of each Map
                            int battleStatsSize = battleStatsMapSizes.get(battleStatsEntryIndex);
                            int battleStatsIndex = 0;
                            while (battleStatsIndex++ < battleStatsSize) {
                                battleStatsMapValues.get(battleStatsEntryIndex).add(new Badge());
                            }
                            battleStatsEntryIndex++;
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            switch (readFieldType(16, input)) {
                            case 1:

                                // apply() the results of reading each entry
                                battleStatsEntryIndex = 0;
                                for (HeroData stage2Entry : this.stage2) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) {

                                        // int health
                                        int health = (int)GameHelper.readInt(input);

                                        // apply int health
                                        battleStatsEntry.health = health;
                                    }
                                    battleStatsEntryIndex++;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            switch (readFieldType(16, input)) {
                            case 1:

                                // apply() the results of reading each entry
                                battleStatsEntryIndex = 0;
                                for (HeroData stage2Entry : this.stage2) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) {

                                        // int energy
                                        int energy = (int)GameHelper.readInt(input);

                                        // apply int energy
                                        battleStatsEntry.energy = energy;
                                    }
                                    battleStatsEntryIndex++;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // read() each sub-object
                        if (input.available() != 0) {
                            switch (readFieldType(16, input)) {
                            case 1:

                                // do Map nonnull
                                List<Integer> extrasMapSizes = new ArrayList<Integer>();
                                battleStatsEntryIndex = 0;
                                for (HeroData stage2Entry : this.stage2) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) {
                                        // instantiate a EnumMap
                                        battleStatsEntry.extras = new EnumMap<EffectType, String>(EffectType.class);

                                        // Read the size of each Map
                                        extrasMapSizes.add(GameHelper.readSize(input));
                                    }
                                    battleStatsEntryIndex++;
                                }

                                // do Map readKeys()
                                List<List<EffectType>> extrasMapKeys = new ArrayList<List<EffectType>>();
                                // extrasEntryIndex again runs across all Badges of all stage2
                                // heroes, not per hero.
                                int extrasEntryIndex = 0;
                                battleStatsEntryIndex = 0;
                                for (HeroData stage2Entry : this.stage2) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) {
                                        // new array for keys
                                        extrasMapKeys.add(new ArrayList<EffectType>());
                                        // Read all the keys
                                        int extrasSize = extrasMapSizes.get(extrasEntryIndex);
                                        int extrasIndex = 0;
                                        while (extrasIndex++ < extrasSize) {

                                            // read key HeroBattleTrait
                                            int extrasKeyOrdinal = (int)GameHelper.readInt(input);

                                            // do Enum key
                                            EffectType extrasKey = (extrasKeyOrdinal >= 0 && extrasKeyOrdinal < EffectType.getCachedValues().length) ? EffectType.getCachedValues()[extrasKeyOrdinal] : EffectType.DEFAULT;
                                            extrasMapKeys.get(extrasEntryIndex).add(extrasKey);
                                        }
                                        extrasEntryIndex++;
                                    }
                                    battleStatsEntryIndex++;
                                }

                                // do Map readEntries()
                                List<List<String>> extrasMapValues = new ArrayList<List<String>>();
                                extrasEntryIndex = 0;
                                battleStatsEntryIndex = 0;
                                for (HeroData stage2Entry : this.stage2) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) { // implicit nonnull check
                                        extrasMapValues.add(new ArrayList<String>());
                                        // Read the size of each Map
                                        int extrasSize = extrasMapSizes.get(extrasEntryIndex);
                                        int extrasIndex = 0;
                                        while (extrasIndex++ < extrasSize) {

                                            // read() Map values
                                            String extrasValue = (String)GameHelper.readString(input);
                                            extrasMapValues.get(extrasEntryIndex).add(extrasValue);
                                        }
                                        extrasEntryIndex++;
                                    }
                                    battleStatsEntryIndex++;
                                }

                                // Map: put()
                                extrasEntryIndex = 0;
                                battleStatsEntryIndex = 0;
                                for (HeroData stage2Entry : this.stage2) {
                                    for (Badge battleStatsEntry : battleStatsMapValues.get(battleStatsEntryIndex)) {
                                        List<EffectType> mapKeys = extrasMapKeys.get(extrasEntryIndex);
                                        List<String> mapValues = extrasMapValues.get(extrasEntryIndex);
                                        int mapSize = extrasMapSizes.get(extrasEntryIndex);
                                        for (int i = 0; i < mapSize; i++) {
                                            battleStatsEntry.extras.put(mapKeys.get(i), mapValues.get(i));
                                        }
                                        extrasEntryIndex++;
                                    }
                                    battleStatsEntryIndex++;
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // Pop an array
                        input.endNested();

                        // Map: put()
                        battleStatsEntryIndex = 0;
                        for (HeroData stage2Entry : this.stage2) {
                            List<BattleMode> mapKeys = battleStatsMapKeys.get(battleStatsEntryIndex);
                            List<Badge> mapValues = battleStatsMapValues.get(battleStatsEntryIndex);
                            int mapSize = battleStatsMapSizes.get(battleStatsEntryIndex);
                            for (int i = 0; i < mapSize; i++) {
                                stage2Entry.modePersistentData.put(mapKeys.get(i), mapValues.get(i));
                            }
                            battleStatsEntryIndex++;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // Pop an array
                input.endNested();
                break;
            case 2:
                return false;
            }
        }

        return true;
    }

    /**
     * Called from readFields only after readFieldType returned 1 for specialEvents. It opens its
     * own nested scope, installs a fresh ActionCost in base.specialEvents, and reads snapshotTime
     * then the eventIDs list. Returns false only when a sub-field check returns 2.
     */
    private boolean readSpecialEvents(ByteSource input) throws IOException {

        // Push an Object
        input.beginNested();

        // SpecialEventsUsed specialEvents
        this.base.specialEvents = new ActionCost();

        // long specialEvents.snapshotTime
        if (input.available() != 0) {
            // snapshotTime is a long stored unchanged.
            switch (readFieldType(16, input)) {
            case 1:

                // read()
                long snapshotTime = (long)GameHelper.readLong(input);

                // apply()
                this.base.specialEvents.snapshotTime = snapshotTime;
                break;
            case 2:
                return false;
            }
        }

        // List specialEvents.eventIDs
        if (input.available() != 0) {
            switch (readFieldType(16, input)) {
            case 1:

                // read()
                int eventIDsSize = GameHelper.readSize(input);
                // eventIDs is a size followed by that many longs, read element by element. A size
                // of 0 gives an empty list.
                int eventIDsIndex = 0;

                // apply()
                this.base.specialEvents.eventIDs = new ArrayList<Long>(eventIDsSize);

                // Instantiate each sub-object
                while (eventIDsIndex++ < eventIDsSize) {

                    // long eventIDsEntry
                    long eventIDsEntry = (long)GameHelper.readLong(input);

                    // Each long is boxed into the list in stream order, so duplicates are kept.
                    this.base.specialEvents.eventIDs.add(eventIDsEntry);
                }
                break;
            case 2:
                return false;
            }
        }

        // Pop an object
        input.endNested();
        // Reaching here closes the nested scope opened at the top of the method.
        return true;
    }

    /**
     * Reads the full layout. base comes first with no marker, then each later field is preceded by
     * an int that must equal 42. The first marker that is missing or different ends the read,
     * leaving that field and all after it at their current values. Nested objects and each
     * HeroData read themselves through their own readFull.
     */
    private void readFull(ByteSource input, boolean accurateNulls) throws IOException {

        // AttackBase base
        this.base = new AttackBase();
        // base is replaced unconditionally before any marker check, so even a stream that holds
        // nothing after the header gets a fresh AttackBase.
        this.base.readFull(input, false);

        // long warID
        if (input.available() != 0 && GameHelper.readInt(input) == 42) {
            // The marker int is consumed by the test even when it is not 42. If a 7 is read here,
            // the else branch returns, and warID through stage2 keep their defaults.
            this.warID = GameHelper.readLong(input);
        } else {
            return;
        }

        // WarPrepNode node
        if (input.available() != 0 && GameHelper.readInt(input) == 42) {
            // Uses the same bounds-checked Tier lookup as the compact reader.
            int nodeOrdinal = (int)GameHelper.readInt(input);
            this.node = (nodeOrdinal >= 0 && nodeOrdinal < Tier.getCachedValues().length) ? Tier.getCachedValues()[nodeOrdinal] : Tier.DEFAULT;
        } else {
            return;
        }

        // long memberID
        if (input.available() != 0 && GameHelper.readInt(input) == 42) {
            this.memberID = GameHelper.readLong(input);
        } else {
            return;
        }

        // BattleType lineupType
        if (input.available() != 0 && GameHelper.readInt(input) == 42) {
            // Uses the same BattleType lookup as the compact reader.
            int typeOrdinal = (int)GameHelper.readInt(input);
            this.lineupType = (typeOrdinal >= 0 && typeOrdinal < BattleType.getCachedValues().length) ? BattleType.getCachedValues()[typeOrdinal] : BattleType.DEFAULT;
        } else {
            return;
        }

        // LineupMessage attackerHeroes
        if (input.available() != 0 && GameHelper.readInt(input) == 42) {
            // attackerHeroes is replaced and reads its own full layout, whereas the compact path
            // reads its two lists inline.
            this.attackerHeroes = new LineupMessage();
            this.attackerHeroes.readFull(input, false);
        } else {
            return;
        }

        // List stage1
        if (input.available() != 0 && GameHelper.readInt(input) == 42) {
            // stage1 is a size followed by that many self-reading HeroData entries, each read
            // completely before the next one starts. This is row order, unlike the column order of
            // the compact layout.
            int stage1Size = GameHelper.readSize(input);
            this.stage1 = new ArrayList<HeroData>(stage1Size);
            int stage1Index = 0;
            while (stage1Index++ < stage1Size) {
                HeroData stage1Entry = new HeroData();
                stage1Entry.readFull(input, false);
                this.stage1.add(stage1Entry);
            }
        } else {
            return;
        }

        // List stage2
        if (input.available() != 0 && GameHelper.readInt(input) == 42) {
            // stage2 uses the same size-then-rows layout as stage1.
            int stage2Size = GameHelper.readSize(input);
            this.stage2 = new ArrayList<HeroData>(stage2Size);
            int stage2Index = 0;
            while (stage2Index++ < stage2Size) {
                HeroData stage2Entry = new HeroData();
                stage2Entry.readFull(input, false);
                this.stage2.add(stage2Entry);
            }
        } else {
            return;
        }
    }

    /**
     * Writes the compact layout that the constructor's 43 path reads. Each field starts with a 16,
     * in the same order as the checks in readFields, and lists and maps are written column by
     * column. Every field must be non-null, and so must every map and map value reached through
     * stage1 and stage2, because each is dereferenced without checks. No version byte is written
     * here.
     */
    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {

        // Field base
        output.write(16);
        // Push an object
        output.beginNested();
        // base writes its own sub-fields between beginNested and endNested, matching the scope
        // readFields opens around base.
        this.base.writeCompact(output);
        // Pop Object
        output.endNested();


        // Field warID
        output.write(16);
        GameHelper.writeLong(output, this.warID);

        // Field node
        output.write(16);
        // Enums are written as ordinal() ints, which the reader turns back through its
        // bounds-checked lookup.
        GameHelper.writeInt(output, this.node.ordinal());

        // Field memberID
        output.write(16);
        GameHelper.writeLong(output, this.memberID);

        // Field lineupType
        output.write(16);
        GameHelper.writeInt(output, this.lineupType.ordinal());

        // Field attackerHeroes
        output.write(16);
        // Push an object
        output.beginNested();
        // attackerHeroes writes itself inside a nested scope, matching the scope
        // readAttackerHeroes opens.
        this.attackerHeroes.writeCompact(output);
        // Pop Object
        output.endNested();


        // Field stage1
        output.write(16);

        // Push a new array
        output.beginNested();

        // write() Array with nonnull.
        // Write the size of the array.
        GameHelper.writeInt(output, this.stage1.size());

        // Run field write().
        output.write(16);

        // run write() for the field.
        for (HeroData stage1Entry : this.stage1) {
            // type column for all heroes, behind its own 16. The reader expects the scalar columns
            // in exactly this order: type, skin, rarity, level, eXP, stars, isLegendary,
            // isMercenary, heroNum.
            GameHelper.writeInt(output, stage1Entry.type.ordinal());
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage1Entry : this.stage1) {
            GameHelper.writeInt(output, stage1Entry.skin.ordinal());
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage1Entry : this.stage1) {
            GameHelper.writeInt(output, stage1Entry.rarity.ordinal());
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage1Entry : this.stage1) {
            GameHelper.writeInt(output, stage1Entry.level);
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage1Entry : this.stage1) {
            GameHelper.writeInt(output, stage1Entry.eXP);
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage1Entry : this.stage1) {
            GameHelper.writeInt(output, stage1Entry.stars);
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage1Entry : this.stage1) {
            GameHelper.writeBool(output, stage1Entry.isLegendary);
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage1Entry : this.stage1) {
            GameHelper.writeBool(output, stage1Entry.isMercenary);
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage1Entry : this.stage1) {
            GameHelper.writeInt(output, stage1Entry.heroNum);
        }

        // skills map for all heroes: every size, then every key, then every value, with no nested
        // scope, matching the skills phases in readStage1.
        output.write(16);

        // Write Map sizes
        for (HeroData stage1Entry : this.stage1) {
            // write size
            GameHelper.writeInt(output, stage1Entry.skills.size());
        }

        // write Map keys
        Map<Map<Rarity, Integer>, List<Rarity>> abilitiesMapKeys = new HashMap<Map<Rarity, Integer>, List<Rarity>>();
        // abilitiesMapKeys records the key order used while writing keys, so the value loop writes
        // values in that same order. It is keyed by the map itself, so two heroes with equal
        // skills maps share one entry. The later put replaces the list with one holding the same
        // keys, so the value loop still walks the right keys.
        for (HeroData stage1Entry : this.stage1) {
            abilitiesMapKeys.put(stage1Entry.skills, new ArrayList<Rarity>());
            for (Rarity abilitiesKey : stage1Entry.skills.keySet()) {
                // write key
                GameHelper.writeInt(output, abilitiesKey.ordinal());
                abilitiesMapKeys.get(stage1Entry.skills).add(abilitiesKey);
            }
        }

        // write Map values
        for (HeroData stage1Entry : this.stage1) {
            // skills.get(key).intValue() needs a non-null Integer for every recorded key.
            for (Rarity abilitiesKey : abilitiesMapKeys.get(stage1Entry.skills)) {
                // write value
                GameHelper.writeInt(output, stage1Entry.skills.get(abilitiesKey).intValue());

            }
        }

        // items map: sizes and keys are written outside the nested scope, and only the type
        // ordinal of each value is written inside it, behind its own 16.
        output.write(16);

        // Write Map sizes
        for (HeroData stage1Entry : this.stage1) {
            // write size
            GameHelper.writeInt(output, stage1Entry.items.size());
        }

        // write Map keys
        Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> buffsMapKeys = new HashMap<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>>();
        for (HeroData stage1Entry : this.stage1) {
            buffsMapKeys.put(stage1Entry.items, new ArrayList<StarLevel>());
            for (StarLevel buffsKey : stage1Entry.items.keySet()) {
                // write key
                GameHelper.writeInt(output, buffsKey.ordinal());
                buffsMapKeys.get(stage1Entry.items).add(buffsKey);
            }
        }

        // Push a new array
        output.beginNested();

        // write Map values
        output.write(16);
        // Only type is written for each item value, so no other part of an EquippedItemDataMessage
        // is carried by the compact layout.
        for (HeroData stage1Entry : this.stage1) {
            for (StarLevel buffsKey : buffsMapKeys.get(stage1Entry.items)) {
                // write value field
                GameHelper.writeInt(output, stage1Entry.items.get(buffsKey).type.ordinal());
            }
        }

        // Pop an array
        output.endNested();

        // modePersistentData: sizes and keys first, then a nested scope holding the health column,
        // the energy column and the extras map phases. Each of those three starts with a 16,
        // matching the three readFieldType checks in the reader.
        output.write(16);

        // Write Map sizes
        for (HeroData stage1Entry : this.stage1) {
            // write size
            GameHelper.writeInt(output, stage1Entry.modePersistentData.size());
        }

        // write Map keys
        Map<Map<BattleMode, Badge>, List<BattleMode>> battleStatsMapKeys = new HashMap<Map<BattleMode, Badge>, List<BattleMode>>();
        for (HeroData stage1Entry : this.stage1) {
            battleStatsMapKeys.put(stage1Entry.modePersistentData, new ArrayList<BattleMode>());
            for (BattleMode battleStatsKey : stage1Entry.modePersistentData.keySet()) {
                // write key
                GameHelper.writeInt(output, battleStatsKey.ordinal());
                battleStatsMapKeys.get(stage1Entry.modePersistentData).add(battleStatsKey);
            }
        }

        // Push a new array
        output.beginNested();

        // write Map values
        output.write(16);
        // Each value is fetched by looking up the recorded key again, in the order the keys were
        // written.
        for (HeroData stage1Entry : this.stage1) {
            for (BattleMode battleStatsKey : battleStatsMapKeys.get(stage1Entry.modePersistentData)) {
                // write value field
                GameHelper.writeInt(output, stage1Entry.modePersistentData.get(battleStatsKey).health);
            }
        }
        output.write(16);
        for (HeroData stage1Entry : this.stage1) {
            for (BattleMode battleStatsKey : battleStatsMapKeys.get(stage1Entry.modePersistentData)) {
                // write value field
                GameHelper.writeInt(output, stage1Entry.modePersistentData.get(battleStatsKey).energy);
            }
        }
        // extras sizes for every Badge of every hero, flattened in hero-then-key order like the
        // reader's extrasMapSizes.
        output.write(16);
        for (HeroData stage1Entry : this.stage1) {
            for (BattleMode battleStatsKey : battleStatsMapKeys.get(stage1Entry.modePersistentData)) {
                // write size
                GameHelper.writeInt(output, stage1Entry.modePersistentData.get(battleStatsKey).extras.size());
            }
        }

        // write Map keys
        Map<Map<EffectType, String>, List<EffectType>> extrasMapKeys = new HashMap<Map<EffectType, String>, List<EffectType>>();
        for (HeroData stage1Entry : this.stage1) {
            for (BattleMode battleStatsKey : battleStatsMapKeys.get(stage1Entry.modePersistentData)) {
                Badge nextEntry = stage1Entry.modePersistentData.get(battleStatsKey);
                // extrasMapKeys is keyed by each Badge's extras map, so equal maps share an entry
                // in the same way as abilitiesMapKeys.
                extrasMapKeys.put(nextEntry.extras, new ArrayList<EffectType>());
                for (EffectType extrasKey : nextEntry.extras.keySet()) {
                    // write key
                    GameHelper.writeInt(output, extrasKey.ordinal());
                    extrasMapKeys.get(nextEntry.extras).add(extrasKey);
                }
            }
        }

        // write Map values
        for (HeroData stage1Entry : this.stage1) {
            // Strings are written through writeString in the recorded key order.
            for (BattleMode battleStatsKey : battleStatsMapKeys.get(stage1Entry.modePersistentData)) {
                Badge nextEntry = stage1Entry.modePersistentData.get(battleStatsKey);
                for (EffectType extrasKey : extrasMapKeys.get(nextEntry.extras)) {
                    // write value
                    GameHelper.writeString(output, nextEntry.extras.get(extrasKey));
                }
            }
        }

        // Pop an array
        output.endNested();

        // Pop an array
        output.endNested();

        // Field stage2
        output.write(16);

        // Push a new array
        output.beginNested();

        // write() Array with nonnull.
        // Write the size of the array.
        GameHelper.writeInt(output, this.stage2.size());

        // Run field write().
        output.write(16);

        // run write() for the field.
        for (HeroData stage2Entry : this.stage2) {
            // The stage2 block repeats the stage1 block with its own key-order maps (the names
            // ending in 2), so the two lists never share bookkeeping.
            GameHelper.writeInt(output, stage2Entry.type.ordinal());
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage2Entry : this.stage2) {
            GameHelper.writeInt(output, stage2Entry.skin.ordinal());
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage2Entry : this.stage2) {
            GameHelper.writeInt(output, stage2Entry.rarity.ordinal());
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage2Entry : this.stage2) {
            GameHelper.writeInt(output, stage2Entry.level);
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage2Entry : this.stage2) {
            GameHelper.writeInt(output, stage2Entry.eXP);
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage2Entry : this.stage2) {
            GameHelper.writeInt(output, stage2Entry.stars);
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage2Entry : this.stage2) {
            GameHelper.writeBool(output, stage2Entry.isLegendary);
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage2Entry : this.stage2) {
            GameHelper.writeBool(output, stage2Entry.isMercenary);
        }

        // run write() for the field.
        output.write(16);

        // run write() for the field.
        for (HeroData stage2Entry : this.stage2) {
            GameHelper.writeInt(output, stage2Entry.heroNum);
        }

        // stage2 skills: sizes, keys and values, as for stage1.
        output.write(16);

        // Write Map sizes
        for (HeroData stage2Entry : this.stage2) {
            // write size
            GameHelper.writeInt(output, stage2Entry.skills.size());
        }

        // write Map keys
        Map<Map<Rarity, Integer>, List<Rarity>> abilitiesMapKeys2 = new HashMap<Map<Rarity, Integer>, List<Rarity>>();
        for (HeroData stage2Entry : this.stage2) {
            abilitiesMapKeys2.put(stage2Entry.skills, new ArrayList<Rarity>());
            for (Rarity abilitiesKey2 : stage2Entry.skills.keySet()) {
                // write key
                GameHelper.writeInt(output, abilitiesKey2.ordinal());
                abilitiesMapKeys2.get(stage2Entry.skills).add(abilitiesKey2);
            }
        }

        // write Map values
        for (HeroData stage2Entry : this.stage2) {
            for (Rarity abilitiesKey2 : abilitiesMapKeys2.get(stage2Entry.skills)) {
                // write value
                GameHelper.writeInt(output, stage2Entry.skills.get(abilitiesKey2).intValue());

            }
        }

        // stage2 items, with the type column inside its own nested scope.
        output.write(16);

        // Write Map sizes
        for (HeroData stage2Entry : this.stage2) {
            // write size
            GameHelper.writeInt(output, stage2Entry.items.size());
        }

        // write Map keys
        Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> buffsMapKeys2 = new HashMap<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>>();
        for (HeroData stage2Entry : this.stage2) {
            buffsMapKeys2.put(stage2Entry.items, new ArrayList<StarLevel>());
            for (StarLevel buffsKey2 : stage2Entry.items.keySet()) {
                // write key
                GameHelper.writeInt(output, buffsKey2.ordinal());
                buffsMapKeys2.get(stage2Entry.items).add(buffsKey2);
            }
        }

        // Push a new array
        output.beginNested();

        // write Map values
        output.write(16);
        for (HeroData stage2Entry : this.stage2) {
            for (StarLevel buffsKey2 : buffsMapKeys2.get(stage2Entry.items)) {
                // write value field
                GameHelper.writeInt(output, stage2Entry.items.get(buffsKey2).type.ordinal());
            }
        }

        // Pop an array
        output.endNested();

        // stage2 modePersistentData, with health, energy and extras inside one nested scope.
        output.write(16);

        // Write Map sizes
        for (HeroData stage2Entry : this.stage2) {
            // write size
            GameHelper.writeInt(output, stage2Entry.modePersistentData.size());
        }

        // write Map keys
        Map<Map<BattleMode, Badge>, List<BattleMode>> battleStatsMapKeys2 = new HashMap<Map<BattleMode, Badge>, List<BattleMode>>();
        for (HeroData stage2Entry : this.stage2) {
            battleStatsMapKeys2.put(stage2Entry.modePersistentData, new ArrayList<BattleMode>());
            for (BattleMode battleStatsKey2 : stage2Entry.modePersistentData.keySet()) {
                // write key
                GameHelper.writeInt(output, battleStatsKey2.ordinal());
                battleStatsMapKeys2.get(stage2Entry.modePersistentData).add(battleStatsKey2);
            }
        }

        // Push a new array
        output.beginNested();

        // write Map values
        output.write(16);
        for (HeroData stage2Entry : this.stage2) {
            for (BattleMode battleStatsKey2 : battleStatsMapKeys2.get(stage2Entry.modePersistentData)) {
                // write value field
                GameHelper.writeInt(output, stage2Entry.modePersistentData.get(battleStatsKey2).health);
            }
        }
        output.write(16);
        for (HeroData stage2Entry : this.stage2) {
            for (BattleMode battleStatsKey2 : battleStatsMapKeys2.get(stage2Entry.modePersistentData)) {
                // write value field
                GameHelper.writeInt(output, stage2Entry.modePersistentData.get(battleStatsKey2).energy);
            }
        }
        // Flat extras sizes over all stage2 Badges in hero-then-key order.
        output.write(16);
        for (HeroData stage2Entry : this.stage2) {
            for (BattleMode battleStatsKey2 : battleStatsMapKeys2.get(stage2Entry.modePersistentData)) {
                // write size
                GameHelper.writeInt(output, stage2Entry.modePersistentData.get(battleStatsKey2).extras.size());
            }
        }

        // write Map keys
        Map<Map<EffectType, String>, List<EffectType>> extrasMapKeys2 = new HashMap<Map<EffectType, String>, List<EffectType>>();
        for (HeroData stage2Entry : this.stage2) {
            for (BattleMode battleStatsKey2 : battleStatsMapKeys2.get(stage2Entry.modePersistentData)) {
                Badge nextEntry2 = stage2Entry.modePersistentData.get(battleStatsKey2);
                extrasMapKeys2.put(nextEntry2.extras, new ArrayList<EffectType>());
                for (EffectType extrasKey2 : nextEntry2.extras.keySet()) {
                    // write key
                    GameHelper.writeInt(output, extrasKey2.ordinal());
                    extrasMapKeys2.get(nextEntry2.extras).add(extrasKey2);
                }
            }
        }

        // write Map values
        for (HeroData stage2Entry : this.stage2) {
            for (BattleMode battleStatsKey2 : battleStatsMapKeys2.get(stage2Entry.modePersistentData)) {
                Badge nextEntry2 = stage2Entry.modePersistentData.get(battleStatsKey2);
                for (EffectType extrasKey2 : extrasMapKeys2.get(nextEntry2.extras)) {
                    // write value
                    GameHelper.writeString(output, nextEntry2.extras.get(extrasKey2));
                }
            }
        }

        // Pop an array
        output.endNested();

        // Pop an array
        output.endNested();

    }

    /**
     * Writes the full layout that readFull reads. The int marker 42 comes before each field, base
     * included, followed by the value; objects and HeroData entries write themselves. No version
     * header is written here.
     */
    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 42);
        this.base.writeFull(output);
        GameHelper.writeInt(output, 42);
        GameHelper.writeLong(output, this.warID);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.node.ordinal());
        GameHelper.writeInt(output, 42);
        GameHelper.writeLong(output, this.memberID);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.lineupType.ordinal());
        GameHelper.writeInt(output, 42);
        this.attackerHeroes.writeFull(output);
        GameHelper.writeInt(output, 42);
        // List size, then each entry's full form in list order. readFull reads the same size and
        // calls HeroData.readFull that many times.
        GameHelper.writeInt(output, this.stage1.size());
        for (HeroData stage1Entry : this.stage1) {
            stage1Entry.writeFull(output);
        }
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, this.stage2.size());
        for (HeroData stage2Entry : this.stage2) {
            stage2Entry.writeFull(output);
        }
    }

    /**
     * Builds a one-line description of all eight fields. Nested objects and lists use their own
     * toString, and a null field prints as null through string concatenation.
     */
    @Override
    public final String toString() {
        String baseDescription = "base=" + this.base;
        String warIDDescription = ", warID=" + this.warID;
        String nodeDescription = ", node=" + this.node;
        String memberIDDescription = ", memberID=" + this.memberID;
        String lineupTypeDescription = ", lineupType=" + this.lineupType;
        String attackerHeroesDescription = ", attackerHeroes=" + this.attackerHeroes;
        String stage1Description = ", stage1=" + this.stage1;
        String stage2Description = ", stage2=" + this.stage2;
        // Field order in the text follows declaration order, not either wire order.
        return "WarAttack [" + baseDescription + warIDDescription + nodeDescription + memberIDDescription + lineupTypeDescription + attackerHeroesDescription + stage1Description + stage2Description + "]";
    }

    // Message fields
    public AttackBase base = new AttackBase();
    /**
     * A decoded message keeps these initial values for any field the input does not reach. They
     * also give a message built with the no-arg constructor non-null values for every field the
     * writers dereference directly.
     */
    public long warID = 0L;
    /**
     * node defaults to Tier.DEFAULT, the same value an out-of-range ordinal decodes to.
     */
    public Tier node = Tier.DEFAULT;
    /**
     * memberID defaults to 0L, like warID.
     */
    public long memberID = 0L;
    /**
     * lineupType defaults to BattleType.DEFAULT, matching its decoding fallback.
     */
    public BattleType lineupType = BattleType.DEFAULT;
    /**
     * attackerHeroes is replaced with a new LineupMessage whenever the input carries it, in either
     * layout.
     */
    public LineupMessage attackerHeroes = new LineupMessage();
    /**
     * stage1 and stage2 start as empty lists. The readers replace them with new lists sized from
     * the input rather than adding to these.
     */
    public List<HeroData> stage1 = new ArrayList<>(0);
    public List<HeroData> stage2 = new ArrayList<>(0);
}
