/*
 * Decodes and encodes a battle-result message whose whole payload is one AttackBase held in body.
 * The stream constructor reads one marker byte first. Marker 42 hands the rest of the stream to
 * AttackBase.readFull. Marker 43 starts a field-by-field decode in which every field is preceded
 * by a type code that KeyKindMap.kinds turns into read, stop or leave-at-default. Fields come in a
 * fixed order: the scalar results, then the attacker and defender lineups stored column by column,
 * then a trailer read by readTrailer, with every collection length checked by checkedSize.
 * writeCompact and writeFull emit the body behind their own leading values.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

/**
 * Declared final, so no subclass can change how it decodes; all decoded data is placed in body
 * rather than in fields of this class.
 */
public final class SparAttack extends com.prirevik.grunt.core.Message {

    /**
     * Starts as a default AttackBase, so a message built without input, or decoded from an empty
     * source, still has a non-null body; the two decoding paths replace it with a fresh instance
     * before filling fields.
     */
    public AttackBase body = new AttackBase();

    /**
     * Creates an outgoing message with a default body, to be filled by the caller and then written
     * with writeCompact or writeFull.
     */
    public SparAttack() {
        // Passes the same name string to the superclass as the stream constructor does.
        super("SparAttack1");
    }


    /**
     * The whole decode runs inside this constructor and may return at many points: when the stream
     * runs out, or when a field's kind says stop. Every field not reached keeps the value it had,
     * usually the AttackBase default.
     */
    public SparAttack(com.prirevik.grunt.core.io.ByteSource input) throws IOException {
        super("SparAttack1", input);
        // An empty source right after the superclass read is treated as version V1 with the
        // default body, and nothing more is read.
        if(input.available() == 0) {
            setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
            return;
        }

        // One marker byte chooses the encoding; read() returns an int, so it is compared directly
        // against the constants 42 and 43 below.
        int grunt = input.read();
        switch(grunt) {
            // Because && short-circuits, reading stops at the first non-zero byte after marker 42,
            // and the constructor then returns with body still the default instance and no version
            // set.
            case 42:
                // legacy encoding: the marker is followed by three zero bytes
                if(input.read() == 0 && input.read() == 0 && input.read() == 0) {
                    // The legacy path sets version V1 and delegates everything after the four
                    // marker bytes to AttackBase.readFull, with false as its flag.
                    setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
                    // A newly built AttackBase replaces the default body, so readFull fills an
                    // object this constructor has not handed out yet.
                    body = new AttackBase();
                    body.readFull(input, false);
                }
                // Both outcomes of the legacy check end the constructor here; the field-by-field
                // decoding below runs only for marker 43.
                return;
            // Marker 43 selects the tagged format; break leaves the switch and continues to the
            // field decode that follows it.
            case 43:
                break;
            default:
                // Any other marker aborts with an unchecked RuntimeException, not IOException, so
                // callers that catch only IOException will not catch it; a marker of 7, for
                // example, produces the message with '7' in quotes.
                throw new RuntimeException("Incompatable grunt version '" + grunt + "'");
        }
        // A marker with nothing after it returns with the default body and, unlike the
        // empty-source case above, sets no version.
        if(input.available() == 0) {
            return;
        }
        // kind 1 reads the next field, kind 2 stops decoding, anything else skips it
        switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
        case 1:
            // Opens the section that holds the whole body; the matching endNested comes after the
            // trailer field at the end of this case.
            input.beginNested();
            // Inside the section, fields are tried in this order: outcome, stars, kills,
            // heroesRemaining, usedAuto, autoEnabled, twoXEnabled, attackLineupType, attackers,
            // defenders and the specialEvents trailer.
            body = new AttackBase();
            // Every field block repeats this guard, so once the section runs out of bytes the
            // remaining fields are not read and keep their AttackBase defaults.
            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        int val=com.prirevik.common.serial.GameHelper.readInt(input);
                        // An index outside the BattleOutcome value array falls back to RETREAT.
                        // With three values, for example, 0 to 2 map directly, while 3 or -1 both
                        // decode as RETREAT.
                        body.outcome = val >= 0 && val < BattleOutcome.getValues().length ? BattleOutcome.getValues()[val] : BattleOutcome.RETREAT;
                        break;
                    case 2:
                        // Kind 2 ends the whole constructor, not just this field, so every later
                        // field and every pending endNested is skipped.
                        return;
                    default:
                }
            }

            // stars, kills and heroesRemaining are plain ints stored with no range check, unlike
            // the enum-backed fields.
            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        body.stars=com.prirevik.common.serial.GameHelper.readInt(input);
                        break;
                    case 2:
                        return;
                    default:
                }
            }

            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        body.kills=com.prirevik.common.serial.GameHelper.readInt(input);
                        break;
                    case 2:
                        return;
                    default:
                }
            }

            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        body.heroesRemaining=com.prirevik.common.serial.GameHelper.readInt(input);
                        break;
                    case 2:
                        return;
                    default:
                }
            }

            // usedAuto, autoEnabled and twoXEnabled follow as three separate boolean fields, each
            // with its own kind code, so any of them can be absent on its own.
            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        body.usedAuto=com.prirevik.common.serial.GameHelper.readBool(input);
                        break;
                    case 2:
                        return;
                    default:
                }
            }

            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        body.autoEnabled=com.prirevik.common.serial.GameHelper.readBool(input);
                        break;
                    case 2:
                        return;
                    default:
                }
            }

            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        body.twoXEnabled=com.prirevik.common.serial.GameHelper.readBool(input);
                        break;
                    case 2:
                        return;
                    default:
                }
            }

            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        int val=com.prirevik.common.serial.GameHelper.readInt(input);
                        // An out-of-range lineup-type index falls back to BattleType.DEFAULT. When
                        // the index is in range, getCachedValues is called twice: once for the
                        // bound and once for the lookup.
                        body.attackLineupType = val >= 0 && val < BattleType.getCachedValues().length ? BattleType.getCachedValues()[val] : BattleType.DEFAULT;
                        break;
                    case 2:
                        return;
                    default:
                }
            }

            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        // The attackers list gets its own nested section, opened before the count
                        // is read and closed after the units-map field.
                        input.beginNested();
                        {
                        // checkedSize rejects a negative count, or one larger than the bytes still
                        // available, before the count is used as the ArrayList capacity.
                        final int bulkSize=checkedSize(com.prirevik.common.serial.GameHelper.readSize(input), input);
                        body.attackers=new java.util.ArrayList<AttackLineupSummary>(bulkSize);
                        // Only the count comes from the stream here; each AttackLineupSummary is
                        // created empty, and its properties are filled one column at a time by the
                        // field blocks that follow.
                        for(int bulkIndex=0;bulkIndex<bulkSize;++bulkIndex) {
                            final AttackLineupSummary val;
                            val=new AttackLineupSummary();
                            body.attackers.add(val);
                        }}

                        // Inside the attackers section there are two fields: one formation per
                        // lineup, then the units map for each lineup.
                        if(input.available() != 0) {
                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                case 1:
                                    // Reads one column: one formation int per attacker in list
                                    // order, so two attackers consume two ints. Out-of-range
                                    // values become LineupFormation.DEFAULT.
                                    for(AttackLineupSummary object:body.attackers) {
                                        int val=com.prirevik.common.serial.GameHelper.readInt(input);
                                        object.formation = val >= 0 && val < LineupFormation.getValues().length ? LineupFormation.getValues()[val] : LineupFormation.DEFAULT;
                                    }
                                    break;
                                case 2:
                                    return;
                                default:
                            }
                        }

                        if(input.available() != 0) {
                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                case 1:
                                    {
                                        // The units maps are decoded in three passes. The first
                                        // reads one size per lineup, the second reads all keys
                                        // lineup by lineup, and the third reads the values in a
                                        // nested section, one property at a time across every
                                        // unit.
                                        java.util.List<Integer> units=new java.util.ArrayList<Integer>();
                                        for(AttackLineupSummary nestedType:body.attackers) {
                                            // Every lineup gets a fresh empty map before its size
                                            // is read, so whatever units held before is discarded
                                            // even if the later passes read no entries.
                                            nestedType.units=new java.util.HashMap<Integer, AttackUnitSummary>(0);
                                            // Each size is checked against the bytes remaining and
                                            // kept in units by lineup position, so the later
                                            // passes know how many keys and values belong to each
                                            // lineup.
                                            units.add(checkedSize(com.prirevik.common.serial.GameHelper.readSize(input), input));
                                        }
                                        // Example: two attackers with sizes 2 and 1 read two
                                        // sizes, then three key ints (two for the first lineup,
                                        // one for the second); later three empty unit summaries
                                        // are created with the same grouping.
                                        java.util.List<java.util.List<Integer>> keys = new java.util.ArrayList<>();
                                        int outerIndex=0;
                                        for(AttackLineupSummary nestedType:body.attackers) {
                                            keys.add(new java.util.ArrayList<Integer>());
                                            int bulkSize=units.get(outerIndex);
                                            for(int bulkIndex=0;bulkIndex<bulkSize;++bulkIndex) {
                                                final Integer val;
                                                val=com.prirevik.common.serial.GameHelper.readInt(input);
                                                keys.get(outerIndex).add(val);
                                            }
                                            ++outerIndex;
                                        }
                                        java.util.List<java.util.List<AttackUnitSummary>> vals = new java.util.ArrayList<>();
                                        // The value columns sit in their own nested section,
                                        // closed after the healingTaken column and before the maps
                                        // are assembled.
                                        input.beginNested();
                                        outerIndex=0;
                                        // Value objects are created empty up front with the same
                                        // per-lineup grouping as the keys, so each column below
                                        // can be read straight into them.
                                        for (AttackLineupSummary nestedType : body.attackers) {
                                            vals.add(new java.util.ArrayList<AttackUnitSummary>());
                                            int bulkSize=units.get(outerIndex);
                                            for(int bulkIndex=0;bulkIndex<bulkSize;++bulkIndex) {
                                                final AttackUnitSummary val;
                                                val=new AttackUnitSummary();
                                                vals.get(outerIndex).add(val);
                                            }
                                            ++outerIndex;
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.attackers) {
                                                        // Each column walks lineups in list order and units
                                                        // within a lineup in creation order. With sizes 2
                                                        // and 1, the type column reads three ints: two for
                                                        // the first lineup, then one for the second.
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            int val=com.prirevik.common.serial.GameHelper.readInt(input);
                                                            // Out-of-range character indexes fall back to
                                                            // CharacterType.DEFAULT.
                                                            object.type = val >= 0 && val < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[val] : CharacterType.DEFAULT;
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.attackers) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            int val=com.prirevik.common.serial.GameHelper.readInt(input);
                                                            // selectionType is read as an index into
                                                            // PlacementMode.getValues, with
                                                            // PlacementMode.DEFAULT for anything outside that
                                                            // array.
                                                            object.selectionType = val >= 0 && val < PlacementMode.getValues().length ? PlacementMode.getValues()[val] : PlacementMode.DEFAULT;
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.attackers) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            // startingHP and, in the next block, startingEnergy
                                                            // are read as one float per unit, in the same
                                                            // lineup-then-unit order.
                                                            object.startingHP=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.attackers) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            object.startingEnergy=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.attackers) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            // activeSkillUses is the only plain int among the
                                                            // per-unit columns; the other numeric columns are
                                                            // floats.
                                                            object.activeSkillUses=com.prirevik.common.serial.GameHelper.readInt(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.attackers) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            // The four remaining columns (damageDone,
                                                            // healingDone, damageTaken, healingTaken) are
                                                            // floats, and each one can be absent on its own.
                                                            object.damageDone=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.attackers) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            object.healingDone=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.attackers) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            object.damageTaken=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.attackers) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            object.healingTaken=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }
                                        // Closes the value section opened before the first unit
                                        // column. A stop kind inside it returns before this line.
                                        input.endNested();

                                        outerIndex=0;
                                        // Keys and values are paired by position within each
                                        // lineup. Because HashMap.put replaces an existing entry,
                                        // a duplicate key keeps the later value, and that lineup's
                                        // map ends up smaller than its declared size.
                                        for(AttackLineupSummary summary:body.attackers) {
                                            java.util.List<Integer> key = keys.get(outerIndex);
                                            java.util.List<AttackUnitSummary> val = vals.get(outerIndex);
                                            int bulkSize = units.get(outerIndex);
                                            for(int bulkIndex=0;bulkIndex<bulkSize;++bulkIndex) {
                                                ((java.util.Map<Integer, AttackUnitSummary>) summary.units).put(key.get(bulkIndex), val.get(bulkIndex));
                                            }
                                            ++outerIndex;
                                        }
                                        // Leaves the units-map field; the attackers section itself
                                        // is closed by the endNested below.
                                        break;
                                    }
                                case 2:
                                    return;
                                default:
                            }
                        }
                        // Closes the attackers section opened before its count was read, so the
                        // next field is read from the enclosing body section.
                        input.endNested();
                        break;
                    case 2:
                        return;
                    default:
                }
            }

            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        // Defenders are decoded the same way as attackers, into body.defenders,
                        // with their own nested section, sizes, keys and value columns.
                        input.beginNested();
                        {
                            // Like the attackers count, this count is bounded by the bytes left; a
                            // count of 5 with 3 bytes available throws IOException.
                            final int bulkSize=checkedSize(com.prirevik.common.serial.GameHelper.readSize(input), input);
                            body.defenders=new java.util.ArrayList<AttackLineupSummary>(bulkSize);
                            for(int bulkIndex=0;bulkIndex<bulkSize;++bulkIndex) {
                                final AttackLineupSummary val;
                                val=new AttackLineupSummary();
                                body.defenders.add(val);
                            }}

                        if(input.available() != 0) {
                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                case 1:
                                    for(AttackLineupSummary object:body.defenders) {
                                        int val=com.prirevik.common.serial.GameHelper.readInt(input);
                                        // Defender formations use the same fallback to
                                        // LineupFormation.DEFAULT for indexes outside the value
                                        // array.
                                        object.formation = val >= 0 && val < LineupFormation.getValues().length ? LineupFormation.getValues()[val] : LineupFormation.DEFAULT;
                                    }
                                    break;
                                case 2:
                                    return;
                                default:
                            }
                        }

                        if(input.available() != 0) {
                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                case 1:
                                    {
                                        java.util.List<Integer> units=new java.util.ArrayList<Integer>();
                                        for(AttackLineupSummary nestedType:body.defenders) {
                                            // As for attackers, each defender lineup's map is
                                            // reset to an empty HashMap before its size is read.
                                            nestedType.units=new java.util.HashMap<Integer, AttackUnitSummary>(0);
                                            units.add(checkedSize(com.prirevik.common.serial.GameHelper.readSize(input), input));
                                        }
                                        java.util.List<java.util.List<Integer>> keys = new java.util.ArrayList<>();
                                        int outerIndex=0;
                                        for(AttackLineupSummary nestedType:body.defenders) {
                                            keys.add(new java.util.ArrayList<Integer>());
                                            int bulkSize=units.get(outerIndex);
                                            for(int bulkIndex=0;bulkIndex<bulkSize;++bulkIndex) {
                                                final Integer val;
                                                // All defender keys are read before any defender
                                                // values, grouped lineup by lineup in list order.
                                                val=com.prirevik.common.serial.GameHelper.readInt(input);
                                                keys.get(outerIndex).add(val);
                                            }
                                            ++outerIndex;
                                        }
                                        java.util.List<java.util.List<AttackUnitSummary>> vals = new java.util.ArrayList<>();
                                        // The defender value columns get their own nested section,
                                        // separate from the key list read just above.
                                        input.beginNested();
                                        outerIndex=0;
                                        for (AttackLineupSummary nestedType : body.defenders) {
                                            vals.add(new java.util.ArrayList<AttackUnitSummary>());
                                            int bulkSize=units.get(outerIndex);
                                            for(int bulkIndex=0;bulkIndex<bulkSize;++bulkIndex) {
                                                final AttackUnitSummary val;
                                                val=new AttackUnitSummary();
                                                vals.get(outerIndex).add(val);
                                            }
                                            ++outerIndex;
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.defenders) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            int val=com.prirevik.common.serial.GameHelper.readInt(input);
                                                            // The same CharacterType fallback applies to
                                                            // defender units; an index equal to the array
                                                            // length, for example, becomes
                                                            // CharacterType.DEFAULT.
                                                            object.type = val >= 0 && val < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[val] : CharacterType.DEFAULT;
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.defenders) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            int val=com.prirevik.common.serial.GameHelper.readInt(input);
                                                            object.selectionType = val >= 0 && val < PlacementMode.getValues().length ? PlacementMode.getValues()[val] : PlacementMode.DEFAULT;
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.defenders) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            // Defender float columns are read in the same order
                                                            // as the attacker columns, so both lists share one
                                                            // column layout.
                                                            object.startingHP=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.defenders) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            object.startingEnergy=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.defenders) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            object.activeSkillUses=com.prirevik.common.serial.GameHelper.readInt(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.defenders) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            object.damageDone=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.defenders) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            object.healingDone=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.defenders) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            object.damageTaken=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }

                                        if(input.available() != 0) {
                                            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                                                case 1:
                                                    outerIndex=0;
                                                    for(AttackLineupSummary nestedType:body.defenders) {
                                                        for(AttackUnitSummary object:vals.get(outerIndex)) {
                                                            object.healingTaken=com.prirevik.common.serial.GameHelper.readFloat(input);
                                                        }
                                                        ++outerIndex;
                                                    }
                                                    break;
                                                case 2:
                                                    return;
                                                default:
                                            }
                                        }
                                        // Closes the defender value section; if it is not reached
                                        // because of a stop kind, the maps below are never filled
                                        // and stay empty.
                                        input.endNested();

                                        outerIndex=0;
                                        // Example: a defender lineup with keys [5, 5] and two
                                        // value objects ends with a single map entry, key 5 mapped
                                        // to the second object.
                                        for(AttackLineupSummary summary:body.defenders) {
                                            java.util.List<Integer> key = keys.get(outerIndex);
                                            java.util.List<AttackUnitSummary> val = vals.get(outerIndex);
                                            int bulkSize = units.get(outerIndex);
                                            for(int bulkIndex=0;bulkIndex<bulkSize;++bulkIndex) {
                                                ((java.util.Map<Integer, AttackUnitSummary>) summary.units).put(key.get(bulkIndex), val.get(bulkIndex));
                                            }
                                            ++outerIndex;
                                        }
                                        break;
                                    }
                                case 2:
                                    return;
                                default:
                            }
                        }
                        // Closes the defenders section, returning to the body section for the
                        // trailer field.
                        input.endNested();
                        break;
                    case 2:
                        return;
                    default:
                }
            }

            // The trailer is the last field in the body section; anything after it is never read
            // by this constructor.
            if(input.available() != 0) {
                switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                    case 1:
                        // readTrailer returns false when it meets a stop kind, and the constructor
                        // then ends at once without closing the body section.
                        if(!readTrailer(input)) {
                            return;
                        }
                        break;
                    case 2:
                        return;
                    default:
                }
            }
            // Closes the section opened for the whole body once every field, including the
            // trailer, has been read or was absent.
            input.endNested();
            break;
        // Kind 2 on the outer field leaves body as the default instance and ends decoding.
        case 2:
            return;
        default:
        }
    }

    /**
     * Reads the specialEvents trailer into a fresh ActionCost inside its own nested section: an
     * optional long snapshotTime, then an optional list of long event IDs. It returns false as
     * soon as a field's kind is 2, which tells the constructor to stop, and returns true after
     * closing the section.
     */
    private boolean readTrailer(com.prirevik.grunt.core.io.ByteSource input) throws IOException {
        input.beginNested();
        // specialEvents is replaced before any field is read, so even a trailer section with no
        // fields leaves a non-null ActionCost.
        body.specialEvents=new ActionCost();
        if(input.available() != 0) {
            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                case 1:
                    // A missing or skipped snapshotTime keeps whatever value ActionCost gives it
                    // on construction.
                    body.specialEvents.snapshotTime=com.prirevik.common.serial.GameHelper.readLong(input);
                    break;
                case 2:
                    return false;
                default:
            }
        }

        if(input.available() != 0) {
            switch(KeyKindMap.kinds[readFieldType(16, input) - 1]) {
                case 1:
                    {
                    // The ID count is bounded by the bytes left before it is used as capacity. A
                    // count of 4 with 3 bytes available throws IOException; a count of 0 gives an
                    // empty list.
                    final int bulkSize=checkedSize(com.prirevik.common.serial.GameHelper.readSize(input), input);
                    body.specialEvents.eventIDs=new java.util.ArrayList<Long>(bulkSize);
                    for(int bulkIndex=0;bulkIndex<bulkSize;++bulkIndex) {
                        final Long val;
                        // Each ID is read as a long and boxed into the list in stream order.
                        val=com.prirevik.common.serial.GameHelper.readLong(input);
                        body.specialEvents.eventIDs.add(val);
                    }}
                    break;
                case 2:
                    return false;
                default:
            }
        }
        // Reached only when neither trailer field reported a stop kind, so the section is closed
        // only on that path.
        input.endNested();
        return true;
    }

    /**
     * Guards every collection length this class reads. A negative size, or one greater than
     * input.available(), throws IOException; any other size is returned unchanged. For example,
     * size 0 always passes, and size 10 with 6 bytes left throws.
     */
    private static int checkedSize(int size, com.prirevik.grunt.core.io.ByteSource input) throws IOException {
        if(size < 0 || size > input.available()) {
            throw new IOException("Invalid collection size " + size);
        }
        return size;
    }

    /**
     * Compact form: the single value 16, then the body's own compact encoding, with all of the
     * body's writes made between beginNested and endNested on the same stream.
     */
    @Override
    public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream output) throws IOException {
        output.write(16);
        // The nesting calls are paired around the body write, so the body can only write inside
        // the section opened here.
        output.beginNested();
            body.writeCompact(output);
        output.endNested();
    }

    /**
     * Full form: the value 42 written through GameHelper.writeInt, then the body's full encoding
     * with no nesting around it.
     */
    @Override
    public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream output) throws IOException {
        com.prirevik.common.serial.GameHelper.writeInt(output, 42);
        body.writeFull(output);
    }

    /**
     * Renders as SparAttack [base=...], where the part inside the brackets comes from the body's
     * own toString.
     */
    @Override
    public final String toString() {
        StringBuilder tmp = new StringBuilder();
        tmp.append("base=").append(body);
        return "SparAttack" + " [" + tmp + "]";
    }
}
