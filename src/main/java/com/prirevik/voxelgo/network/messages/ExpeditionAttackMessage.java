/*
 * Encodes and decodes one expedition attack message made of an AttackBase result record, an
 * acceptBattle flag, attacker and defender hero lists, and a node index. The ByteSource
 * constructor reads the first byte and sends the rest of the source to one of two readers:
 * readFull reads the full layout, whose sections follow the order writeFull writes, and
 * readPayload reads the compact columnar layout that mirrors writeCompact. In the compact layout
 * each field is introduced by a type that goes through readFieldType and
 * ExpeditionAttackMessageSwitchMap.typeMap. Lists are stored as a size followed by one column per
 * field across all elements, inside beginNested and endNested blocks that reader and writer must
 * open and close in the same order. readPayload decodes the base record itself and delegates to
 * readAttackers, readDefenders and readBaseData, which all write straight into the public fields.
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
import java.util.List;
import java.util.Map;

/**
 * The public fields are the whole state: they are filled either by a ByteSource constructor or by
 * a caller before writeCompact or writeFull. Both constructors pass the same name string to the
 * superclass, so received and locally built instances carry the same message name.
 */
public final class ExpeditionAttackMessage extends Message {

    /**
     * Starts as an empty AttackBase so both writers can call into it on a new instance. readFull
     * always replaces it before reading, and readPayload replaces it only when the base field maps
     * to case 1, so a failed or absent base field keeps this default object.
     */
    public AttackBase base = new AttackBase();
    /**
     * Stays false unless its field is read; in the compact layout a source that ends before this
     * field leaves it false.
     */
    public boolean acceptBattle = false;
    /**
     * Readers replace this list with one built from the count on the wire. Both writers
     * dereference every element and its enum fields, so every entry must be a non-null HeroData
     * with non-null type, skin and rarity.
     */
    public List<HeroData> attackerHeroes = new ArrayList(0);
    /**
     * Handled like attackerHeroes by readDefenders, readFull and both writers; the two lists are
     * encoded one after the other, each with its own count.
     */
    public List<HeroData> defenderHeroes = new ArrayList(0);
    /**
     * Written last in both layouts, so any payload that ends early leaves it at 0.
     */
    public int nodeIndex = 0;

    /**
     * Builds an empty message for sending; the caller sets the public fields before calling a
     * writer.
     */
    public ExpeditionAttackMessage() {
        super("ExpeditionAttack1");
    }

    /**
     * Decodes a received message. An empty source gives a V1 message with every field at its
     * default. Otherwise the first byte picks the layout: 42 followed by three zero bytes selects
     * readFull, 43 selects readPayload, and any other first byte throws a RuntimeException that
     * names the byte.
     */
    public ExpeditionAttackMessage(ByteSource source) throws IOException {
        super("ExpeditionAttack1", source);
        // Nothing left to read, so the defaults stay and only the version is recorded.
        if(source.available() == 0) {
            this.setVersion(ProtocolVersion.V1);
        } else {
            int version;
            // Every branch consumes this byte, so neither readFull nor readPayload sees it.
            if((version = source.read()) == 42) {
                // The && chain stops at the first non-zero byte. For input 42, 0, 5 only two of
                // the three bytes after 42 are read before the IOException. On success readFull
                // starts right after the fourth byte.
                if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
                    this.setVersion(ProtocolVersion.V1);
                    this.readFull(source, true);
                    return;
                }
                throw new IOException("Malformed legacy header");
            } else {
                // Any first byte other than 42 or 43, for example 7, ends here with an unchecked
                // exception, unlike the IOException thrown for a bad header after 42.
                if(version != 43) {
                    throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
                }

                // The compact branch does not call setVersion, so the version is whatever the
                // superclass constructor left.
                this.readPayload(source);
                return;
            }
        }

    }

    /**
     * Reads the compact layout in the order base, acceptBattle, attacker heroes, defender heroes,
     * nodeIndex. Each field is guarded by source.available(), so a source that ends early leaves
     * the remaining fields at their defaults and still returns true. A field whose type maps to
     * case 2 makes the method return false. A field that maps to any value other than 1 or 2 is
     * passed over without reading its bytes.
     */
    private boolean readPayload(ByteSource source) throws IOException {
        // Cleared by any case 2 inside the base record; the labelled break then jumps past the
        // rest of the base fields to the check that follows the switch.
        boolean ok = true;
        if(source.available() != 0) {
            // The label lets a failure deep inside the nested lineup parsing leave the whole base
            // switch in one step. On that path the source.endNested at the end of the case is not
            // reached.
            baseBlock:
            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
            case 1:
                // The base record sits in its own nested block, closed by the endNested after its
                // last field. Every base field, including both lineup lists and the special
                // events, is read inside that block.
                source.beginNested();
                // A new AttackBase for each decode, so base fields absent from the payload keep
                // AttackBase's own defaults rather than values left over from the previous object.
                this.base = new AttackBase();
                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        int outcome = GameHelper.readInt(source);
                        // The ordinal is checked against BattleOutcome.getValues(). A negative
                        // value, or one equal to or beyond the array length, becomes RETREAT
                        // instead of throwing.
                        this.base.outcome = outcome >= 0 && outcome < BattleOutcome.getValues().length?BattleOutcome.getValues()[outcome]:BattleOutcome.RETREAT;
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        // stars, kills and heroesRemaining are plain ints stored as read, with no
                        // range check.
                        this.base.stars = GameHelper.readInt(source);
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        this.base.kills = GameHelper.readInt(source);
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        this.base.heroesRemaining = GameHelper.readInt(source);
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        // The three booleans usedAuto, autoEnabled and twoXEnabled follow in this
                        // fixed order. Fields carry no name, only a position, so only trailing
                        // fields can be missing; a missing earlier field would make every later
                        // read land on the wrong value.
                        this.base.usedAuto = GameHelper.readBool(source);
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        this.base.autoEnabled = GameHelper.readBool(source);
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        this.base.twoXEnabled = GameHelper.readBool(source);
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        int lineupType = GameHelper.readInt(source);
                        // Lineup type ordinals outside BattleType.getCachedValues() become
                        // BattleType.DEFAULT, the same bounds check the outcome field uses.
                        this.base.attackLineupType = lineupType >= 0 && lineupType < BattleType.getCachedValues().length?BattleType.getCachedValues()[lineupType]:BattleType.DEFAULT;
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        // Attacker lineups form their own nested block: a lineup count, then one
                        // column per lineup field, closed by the endNested after the unit maps.
                        source.beginNested();
                        // The lineup count sizes the list and fixes how many values every later
                        // column holds; with a count of 3 the formation column reads exactly three
                        // ints.
                        int lineupCount = GameHelper.readSize(source);
                        // Every lineup object is created first so the column loops below can fill
                        // one field across all lineups at a time.
                        this.base.attackers = new ArrayList<>(lineupCount);
                        for(int index = 0; index < lineupCount; ++index) {
                            this.base.attackers.add(new AttackLineupSummary());
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                // One formation int per lineup, in list order; out-of-range
                                // ordinals become LineupFormation.DEFAULT.
                                for(AttackLineupSummary lineup : this.base.attackers) {
                                    int formation = GameHelper.readInt(source);
                                    lineup.formation = formation >= 0 && formation < LineupFormation.getValues().length?LineupFormation.getValues()[formation]:LineupFormation.DEFAULT;
                                }
                                break;
                            case 2:
                                ok = false;
                                break baseBlock;
                            }
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                // Unit maps decode in three passes: one unit count per lineup,
                                // then every key for every lineup, then the unit values in a
                                // nested block, one column at a time. With counts [2, 0, 1] the
                                // key pass reads three ints: the first two belong to lineup 0 and
                                // the third to lineup 2.
                                List<Integer> unitCounts = new ArrayList<>();
                                for(AttackLineupSummary lineup : this.base.attackers) {
                                    // Each lineup gets a new empty map here, even one whose count
                                    // turns out to be 0.
                                    lineup.units = new HashMap<>(0);
                                    unitCounts.add(GameHelper.readSize(source));
                                }

                                // Keys are read before the value block opens, so they lie outside
                                // the nested block that follows.
                                List<List<Integer>> unitKeys = new ArrayList<>();
                                for(int lineupIndex = 0; lineupIndex < unitCounts.size(); ++lineupIndex) {
                                    List<Integer> keys = new ArrayList<>();
                                    unitKeys.add(keys);
                                    for(int unitIndex = 0; unitIndex < unitCounts.get(lineupIndex); ++unitIndex) {
                                        keys.add(GameHelper.readInt(source));
                                    }
                                }

                                // Placeholder unit summaries are created in the same shape as the
                                // counts, so each column loop below reads exactly the sum of all
                                // unit counts; counts [2, 0, 1] give three values per column.
                                List<List<AttackUnitSummary>> unitValues = new ArrayList<>();
                                // Opened before the first unit column and closed after
                                // healingTaken; every unit column must be read between these two
                                // calls.
                                source.beginNested();
                                for(int lineupIndex = 0; lineupIndex < unitCounts.size(); ++lineupIndex) {
                                    List<AttackUnitSummary> units = new ArrayList<>();
                                    unitValues.add(units);
                                    for(int unitIndex = 0; unitIndex < unitCounts.get(lineupIndex); ++unitIndex) {
                                        units.add(new AttackUnitSummary());
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                int type = GameHelper.readInt(source);
                                                // Unit type ordinals outside
                                                // CharacterType.getCachedValues() become
                                                // CharacterType.DEFAULT.
                                                unit.type = type >= 0 && type < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[type]:CharacterType.DEFAULT;
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                int selectionType = GameHelper.readInt(source);
                                                // Placement ordinals are checked against
                                                // PlacementMode.getValues(), with
                                                // PlacementMode.DEFAULT as the fallback.
                                                unit.selectionType = selectionType >= 0 && selectionType < PlacementMode.getValues().length?PlacementMode.getValues()[selectionType]:PlacementMode.DEFAULT;
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                // The statistics columns run startingHP,
                                                // startingEnergy, activeSkillUses, damageDone,
                                                // healingDone, damageTaken, healingTaken. Each
                                                // column is read with readFloat or readInt to match
                                                // its type, because the individual values carry no
                                                // type of their own.
                                                unit.startingHP = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.startingEnergy = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                // activeSkillUses is the only int column among the
                                                // unit statistics; the rest are floats.
                                                unit.activeSkillUses = GameHelper.readInt(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.damageDone = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.healingDone = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.damageTaken = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.healingTaken = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                // Closes the unit value block before pairing, so the pairing loop
                                // below reads nothing more from the source.
                                source.endNested();
                                // Pairs the k-th key with the k-th value of each lineup, using the
                                // counts recorded earlier rather than the map sizes. A repeated
                                // key within one lineup overwrites the earlier entry, so a lineup
                                // with keys [5, 5] ends with one unit holding the second value.
                                int lineupIndex = 0;
                                for(AttackLineupSummary lineup : this.base.attackers) {
                                    List<Integer> keys = unitKeys.get(lineupIndex);
                                    List<AttackUnitSummary> units = unitValues.get(lineupIndex);
                                    int unitCount = unitCounts.get(lineupIndex);
                                    for(int unitIndex = 0; unitIndex < unitCount; ++unitIndex) {
                                        ((Map) lineup.units).put(keys.get(unitIndex), units.get(unitIndex));
                                    }
                                    ++lineupIndex;
                                }
                                break;
                            case 2:
                                ok = false;
                                break baseBlock;
                            }
                        }

                        // Closes the attacker lineup block; the defender lineups that follow open
                        // their own block.
                        source.endNested();
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        // Defender lineups use the same layout as the attackers: a count, a
                        // formation column, and unit maps built from counts, keys and a nested
                        // block of value columns. The two halves must change together to stay in
                        // step with the stream.
                        source.beginNested();
                        int lineupCount = GameHelper.readSize(source);
                        this.base.defenders = new ArrayList<>(lineupCount);
                        for(int index = 0; index < lineupCount; ++index) {
                            this.base.defenders.add(new AttackLineupSummary());
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                for(AttackLineupSummary lineup : this.base.defenders) {
                                    int formation = GameHelper.readInt(source);
                                    lineup.formation = formation >= 0 && formation < LineupFormation.getValues().length?LineupFormation.getValues()[formation]:LineupFormation.DEFAULT;
                                }
                                break;
                            case 2:
                                ok = false;
                                break baseBlock;
                            }
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                // Same three-pass map decoding as for the attacker lineups: counts
                                // per lineup, then all keys, then values inside a nested block.
                                List<Integer> unitCounts = new ArrayList<>();
                                for(AttackLineupSummary lineup : this.base.defenders) {
                                    lineup.units = new HashMap<>(0);
                                    unitCounts.add(GameHelper.readSize(source));
                                }

                                List<List<Integer>> unitKeys = new ArrayList<>();
                                for(int lineupIndex = 0; lineupIndex < unitCounts.size(); ++lineupIndex) {
                                    List<Integer> keys = new ArrayList<>();
                                    unitKeys.add(keys);
                                    for(int unitIndex = 0; unitIndex < unitCounts.get(lineupIndex); ++unitIndex) {
                                        keys.add(GameHelper.readInt(source));
                                    }
                                }

                                List<List<AttackUnitSummary>> unitValues = new ArrayList<>();
                                source.beginNested();
                                for(int lineupIndex = 0; lineupIndex < unitCounts.size(); ++lineupIndex) {
                                    List<AttackUnitSummary> units = new ArrayList<>();
                                    unitValues.add(units);
                                    for(int unitIndex = 0; unitIndex < unitCounts.get(lineupIndex); ++unitIndex) {
                                        units.add(new AttackUnitSummary());
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                int type = GameHelper.readInt(source);
                                                unit.type = type >= 0 && type < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[type]:CharacterType.DEFAULT;
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                int selectionType = GameHelper.readInt(source);
                                                unit.selectionType = selectionType >= 0 && selectionType < PlacementMode.getValues().length?PlacementMode.getValues()[selectionType]:PlacementMode.DEFAULT;
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                // The defender statistics columns must keep the same order and the
                                // same float or int reads as the attacker columns.
                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.startingHP = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.startingEnergy = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.activeSkillUses = GameHelper.readInt(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.damageDone = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.healingDone = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.damageTaken = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                if(source.available() != 0) {
                                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                        for(List<AttackUnitSummary> units : unitValues) {
                                            for(AttackUnitSummary unit : units) {
                                                unit.healingTaken = GameHelper.readFloat(source);
                                            }
                                        }
                                        break;
                                    case 2:
                                        ok = false;
                                        break baseBlock;
                                    }
                                }

                                source.endNested();
                                // Defender units are paired with their keys by position as for
                                // attackers, and duplicate keys keep the later value.
                                int lineupIndex = 0;
                                for(AttackLineupSummary lineup : this.base.defenders) {
                                    List<Integer> keys = unitKeys.get(lineupIndex);
                                    List<AttackUnitSummary> units = unitValues.get(lineupIndex);
                                    int unitCount = unitCounts.get(lineupIndex);
                                    for(int unitIndex = 0; unitIndex < unitCount; ++unitIndex) {
                                        ((Map) lineup.units).put(keys.get(unitIndex), units.get(unitIndex));
                                    }
                                    ++lineupIndex;
                                }
                                break;
                            case 2:
                                ok = false;
                                break baseBlock;
                            }
                        }

                        // Closes the defender lineup block.
                        source.endNested();
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                // The last base field is the special-events record, decoded by readBaseData. A
                // false result there is treated like a case 2 and abandons the base.
                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        if(!this.readBaseData(source)) {
                            ok = false;
                            break baseBlock;
                        }
                        break;
                    case 2:
                        ok = false;
                        break baseBlock;
                    }
                }

                // Closes the base block opened before the outcome field; reached only when no base
                // field failed.
                source.endNested();
                break;
            // A case 2 on the base field itself fails before any base data is read, so the default
            // AttackBase stays in place.
            case 2:
                ok = false;
            }
        }

        // The remaining top-level fields are read only after the base succeeded; a failure returns
        // before acceptBattle is touched.
        if(!ok) {
            return false;
        } else {
            // acceptBattle is a single bool at the top level, outside any nested block.
            if(source.available() != 0) {
                switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                case 1:
                    this.acceptBattle = GameHelper.readBool(source);
                    break;
                case 2:
                    return false;
                }
            }

            // Attackers must be read before defenders: the two lists are consecutive in the
            // stream, and only their order tells them apart.
            if(!this.readAttackers(source)) {
                return false;
            } else if(!this.readDefenders(source)) {
                return false;
            } else {
                // nodeIndex comes last; a source that ends before it keeps 0 and still returns
                // true.
                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        this.nodeIndex = GameHelper.readInt(source);
                        break;
                    case 2:
                        return false;
                    }
                }

                return true;
            }
        }
    }

    /**
     * Reads the attacker hero list: a nested block with a count and then one column per hero
     * field, in the order type, skin, rarity, level, eXP, stars, isLegendary, isMercenary,
     * heroNum, skills, items and modePersistentData. Returns false on the first column whose type
     * maps to case 2. Columns missing at the end of the block leave HeroData's own defaults.
     */
    private boolean readAttackers(ByteSource source) throws IOException {
        if(source.available() != 0) {
            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
            case 1:
                // Only case 1 opens a nested block; when the field maps elsewhere, attackerHeroes
                // keeps its previous list.
                source.beginNested();
                // Every following column holds heroCount values; with 4 heroes the type column is
                // four ints.
                int heroCount = GameHelper.readSize(source);
                this.attackerHeroes = new ArrayList<>(heroCount);
                for(int index = 0; index < heroCount; ++index) {
                    this.attackerHeroes.add(new HeroData());
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.attackerHeroes) {
                            int unitClass = GameHelper.readInt(source);
                            // Character type ordinals outside CharacterType.getCachedValues()
                            // become CharacterType.DEFAULT.
                            hero.type = unitClass >= 0 && unitClass < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[unitClass]:CharacterType.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.attackerHeroes) {
                            int itemType = GameHelper.readInt(source);
                            // The skin column holds ItemType ordinals, checked against
                            // ItemType.getValues() with ItemType.DEFAULT as fallback.
                            hero.skin = itemType >= 0 && itemType < ItemType.getValues().length?ItemType.getValues()[itemType]:ItemType.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.attackerHeroes) {
                            int rarity = GameHelper.readInt(source);
                            // Hero rarity is checked against ItemRarity, not against the Rarity
                            // enum used for the skill keys further down.
                            hero.rarity = rarity >= 0 && rarity < ItemRarity.getCachedValues().length?ItemRarity.getCachedValues()[rarity]:ItemRarity.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.attackerHeroes) {
                            // level, eXP, stars and heroNum are stored as read with no range
                            // checks; isLegendary and isMercenary are read as bools.
                            hero.level = GameHelper.readInt(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.attackerHeroes) {
                            hero.eXP = GameHelper.readInt(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.attackerHeroes) {
                            hero.stars = GameHelper.readInt(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.attackerHeroes) {
                            hero.isLegendary = GameHelper.readBool(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.attackerHeroes) {
                            hero.isMercenary = GameHelper.readBool(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.attackerHeroes) {
                            hero.heroNum = GameHelper.readInt(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        // Skill maps decode in three passes: one count per hero, then every key
                        // for every hero, then every value for every hero. With counts [1, 2],
                        // three key ints and then three value ints are read, and hero 1 receives
                        // the second and third of each. Unlike items and modes, skill values are
                        // plain ints outside any nested block.
                        List<Integer> abilityCounts = new ArrayList<>();
                        for(HeroData hero : this.attackerHeroes) {
                            // An EnumMap keyed by Rarity is created even for heroes whose count is
                            // 0.
                            hero.skills = new EnumMap<>(Rarity.class);
                            abilityCounts.add(GameHelper.readSize(source));
                        }

                        List<List<Rarity>> abilityKeys = new ArrayList<>();
                        for(int heroIndex = 0; heroIndex < abilityCounts.size(); ++heroIndex) {
                            List<Rarity> keys = new ArrayList<>();
                            abilityKeys.add(keys);
                            for(int entryIndex = 0; entryIndex < abilityCounts.get(heroIndex); ++entryIndex) {
                                int rarity = GameHelper.readInt(source);
                                // Out-of-range skill keys become Rarity.NONE. Two such keys for
                                // one hero collapse into a single NONE entry that holds the later
                                // value.
                                keys.add(rarity >= 0 && rarity < Rarity.getCachedValues().length?Rarity.getCachedValues()[rarity]:Rarity.NONE);
                            }
                        }

                        List<List<Integer>> abilityValues = new ArrayList<>();
                        for(int heroIndex = 0; heroIndex < abilityCounts.size(); ++heroIndex) {
                            List<Integer> values = new ArrayList<>();
                            abilityValues.add(values);
                            for(int entryIndex = 0; entryIndex < abilityCounts.get(heroIndex); ++entryIndex) {
                                values.add(GameHelper.readInt(source));
                            }
                        }

                        // Pairing uses the counts read earlier, so a hero's map can end up smaller
                        // than its count when keys repeat.
                        int heroIndex = 0;
                        for(HeroData hero : this.attackerHeroes) {
                            List<Rarity> keys = abilityKeys.get(heroIndex);
                            List<Integer> values = abilityValues.get(heroIndex);
                            int entryCount = abilityCounts.get(heroIndex);
                            for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                                ((Map) hero.skills).put(keys.get(entryIndex), values.get(entryIndex));
                            }
                            ++heroIndex;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        // Equipped items use the same count, key and value passes, keyed by
                        // StarLevel; out-of-range star ordinals fall back to StarLevel.ONE.
                        List<Integer> itemCounts = new ArrayList<>();
                        for(HeroData hero : this.attackerHeroes) {
                            hero.items = new EnumMap<>(StarLevel.class);
                            itemCounts.add(GameHelper.readSize(source));
                        }

                        List<List<StarLevel>> itemKeys = new ArrayList<>();
                        for(int heroIndex = 0; heroIndex < itemCounts.size(); ++heroIndex) {
                            List<StarLevel> keys = new ArrayList<>();
                            itemKeys.add(keys);
                            for(int entryIndex = 0; entryIndex < itemCounts.get(heroIndex); ++entryIndex) {
                                int starLevel = GameHelper.readInt(source);
                                keys.add(starLevel >= 0 && starLevel < StarLevel.getValues().length?StarLevel.getValues()[starLevel]:StarLevel.ONE);
                            }
                        }

                        List<List<EquippedItemDataMessage>> itemValues = new ArrayList<>();
                        // Item values sit in a nested block that holds a single column, the item
                        // type.
                        source.beginNested();
                        for(int heroIndex = 0; heroIndex < itemCounts.size(); ++heroIndex) {
                            List<EquippedItemDataMessage> values = new ArrayList<>();
                            itemValues.add(values);
                            for(int entryIndex = 0; entryIndex < itemCounts.get(heroIndex); ++entryIndex) {
                                values.add(new EquippedItemDataMessage());
                            }
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                for(List<EquippedItemDataMessage> values : itemValues) {
                                    for(EquippedItemDataMessage item : values) {
                                        int itemType = GameHelper.readInt(source);
                                        // Only the type of each EquippedItemDataMessage is
                                        // decoded; every other field of the new item objects keeps
                                        // its default.
                                        item.type = itemType >= 0 && itemType < ItemType.getValues().length?ItemType.getValues()[itemType]:ItemType.DEFAULT;
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // Closes the item value block before the items are paired with their
                        // StarLevel keys.
                        source.endNested();
                        int heroIndex = 0;
                        for(HeroData hero : this.attackerHeroes) {
                            List<StarLevel> keys = itemKeys.get(heroIndex);
                            List<EquippedItemDataMessage> values = itemValues.get(heroIndex);
                            int entryCount = itemCounts.get(heroIndex);
                            for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                                ((Map) hero.items).put(keys.get(entryIndex), values.get(entryIndex));
                            }
                            ++heroIndex;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        // Mode data maps a BattleMode to a Badge. Keys for all heroes are read
                        // first, then the Badge columns health, energy and extras inside a nested
                        // block.
                        List<Integer> modeCounts = new ArrayList<>();
                        for(HeroData hero : this.attackerHeroes) {
                            hero.modePersistentData = new EnumMap<>(BattleMode.class);
                            modeCounts.add(GameHelper.readSize(source));
                        }

                        List<List<BattleMode>> modeKeys = new ArrayList<>();
                        for(int heroIndex = 0; heroIndex < modeCounts.size(); ++heroIndex) {
                            List<BattleMode> keys = new ArrayList<>();
                            modeKeys.add(keys);
                            for(int entryIndex = 0; entryIndex < modeCounts.get(heroIndex); ++entryIndex) {
                                int mode = GameHelper.readInt(source);
                                // Unknown mode ordinals become BattleMode.DEFAULT; if that
                                // fallback creates a duplicate key, the later Badge wins.
                                keys.add(mode >= 0 && mode < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[mode]:BattleMode.DEFAULT);
                            }
                        }

                        List<List<Badge>> modeValues = new ArrayList<>();
                        // The Badge lists mirror modeCounts hero by hero, so each Badge column
                        // reads one value per mode entry across all heroes; counts [2, 1] give
                        // three health ints.
                        source.beginNested();
                        for(int heroIndex = 0; heroIndex < modeCounts.size(); ++heroIndex) {
                            List<Badge> values = new ArrayList<>();
                            modeValues.add(values);
                            for(int entryIndex = 0; entryIndex < modeCounts.get(heroIndex); ++entryIndex) {
                                values.add(new Badge());
                            }
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                for(List<Badge> values : modeValues) {
                                    for(Badge battleData : values) {
                                        // health and energy are ints, unlike the float statistics
                                        // of the lineup units.
                                        battleData.health = GameHelper.readInt(source);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                for(List<Badge> values : modeValues) {
                                    for(Badge battleData : values) {
                                        battleData.energy = GameHelper.readInt(source);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                // extras are stored flat across every battle entry of every hero
                                List<Integer> extraCounts = new ArrayList<>();
                                // Extras counts are read per Badge, hero by hero and then mode by
                                // mode, the same walk the pairing loop below repeats.
                                for(List<Badge> values : modeValues) {
                                    for(Badge battleData : values) {
                                        battleData.extras = new EnumMap<>(EffectType.class);
                                        extraCounts.add(GameHelper.readSize(source));
                                    }
                                }

                                List<List<EffectType>> extraKeys = new ArrayList<>();
                                for(int dataIndex = 0; dataIndex < extraCounts.size(); ++dataIndex) {
                                    List<EffectType> keys = new ArrayList<>();
                                    extraKeys.add(keys);
                                    for(int entryIndex = 0; entryIndex < extraCounts.get(dataIndex); ++entryIndex) {
                                        // Effect keys fall back to EffectType.DEFAULT when out of
                                        // range.
                                        int trait = GameHelper.readInt(source);
                                        keys.add(trait >= 0 && trait < EffectType.getCachedValues().length?EffectType.getCachedValues()[trait]:EffectType.DEFAULT);
                                    }
                                }

                                List<List<String>> extraValues = new ArrayList<>();
                                for(int dataIndex = 0; dataIndex < extraCounts.size(); ++dataIndex) {
                                    List<String> strings = new ArrayList<>();
                                    extraValues.add(strings);
                                    for(int entryIndex = 0; entryIndex < extraCounts.get(dataIndex); ++entryIndex) {
                                        // All extras strings are read after all extras keys; with
                                        // extras counts [1, 2] the reader takes three keys, then
                                        // three strings.
                                        strings.add(GameHelper.readString(source));
                                    }
                                }

                                // flatIndex must advance in exactly the same nested order as the
                                // count loop above, or extras would be attached to the wrong
                                // Badge.
                                int flatIndex = 0;
                                for(List<Badge> values : modeValues) {
                                    for(Badge battleData : values) {
                                        List<EffectType> keys = extraKeys.get(flatIndex);
                                        List<String> strings = extraValues.get(flatIndex);
                                        int entryCount = extraCounts.get(flatIndex);
                                        for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                                            ((Map) battleData.extras).put(keys.get(entryIndex), strings.get(entryIndex));
                                        }
                                        ++flatIndex;
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        // Closes the Badge value block, then attaches each hero's Badges to its
                        // modes by position.
                        source.endNested();
                        int heroIndex = 0;
                        for(HeroData hero : this.attackerHeroes) {
                            List<BattleMode> keys = modeKeys.get(heroIndex);
                            List<Badge> values = modeValues.get(heroIndex);
                            int entryCount = modeCounts.get(heroIndex);
                            for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                                ((Map) hero.modePersistentData).put(keys.get(entryIndex), values.get(entryIndex));
                            }
                            ++heroIndex;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // Closes the hero list block opened before the count.
                source.endNested();
                break;
            case 2:
                return false;
            }
        }

        // Also returns true when the field is absent or its type maps to neither case.
        return true;
    }

    /**
     * Reads the defender list into defenderHeroes using the same column order, fallbacks and block
     * structure as readAttackers. The two methods and the matching halves of writeCompact must
     * change together.
     */
    private boolean readDefenders(ByteSource source) throws IOException {
        if(source.available() != 0) {
            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
            case 1:
                source.beginNested();
                // Every following column holds one value per defender hero.
                int heroCount = GameHelper.readSize(source);
                this.defenderHeroes = new ArrayList<>(heroCount);
                for(int index = 0; index < heroCount; ++index) {
                    this.defenderHeroes.add(new HeroData());
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.defenderHeroes) {
                            int unitClass = GameHelper.readInt(source);
                            // Defender heroes use the same fallbacks as attackers:
                            // CharacterType.DEFAULT, ItemType.DEFAULT and ItemRarity.DEFAULT for
                            // out-of-range ordinals.
                            hero.type = unitClass >= 0 && unitClass < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[unitClass]:CharacterType.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.defenderHeroes) {
                            int itemType = GameHelper.readInt(source);
                            hero.skin = itemType >= 0 && itemType < ItemType.getValues().length?ItemType.getValues()[itemType]:ItemType.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.defenderHeroes) {
                            int rarity = GameHelper.readInt(source);
                            hero.rarity = rarity >= 0 && rarity < ItemRarity.getCachedValues().length?ItemRarity.getCachedValues()[rarity]:ItemRarity.DEFAULT;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.defenderHeroes) {
                            hero.level = GameHelper.readInt(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.defenderHeroes) {
                            hero.eXP = GameHelper.readInt(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.defenderHeroes) {
                            hero.stars = GameHelper.readInt(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.defenderHeroes) {
                            hero.isLegendary = GameHelper.readBool(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.defenderHeroes) {
                            hero.isMercenary = GameHelper.readBool(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        for(HeroData hero : this.defenderHeroes) {
                            hero.heroNum = GameHelper.readInt(source);
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        // Defender skills: counts, then keys, then int values, none of them in a
                        // nested block.
                        List<Integer> abilityCounts = new ArrayList<>();
                        for(HeroData hero : this.defenderHeroes) {
                            hero.skills = new EnumMap<>(Rarity.class);
                            abilityCounts.add(GameHelper.readSize(source));
                        }

                        List<List<Rarity>> abilityKeys = new ArrayList<>();
                        for(int heroIndex = 0; heroIndex < abilityCounts.size(); ++heroIndex) {
                            List<Rarity> keys = new ArrayList<>();
                            abilityKeys.add(keys);
                            for(int entryIndex = 0; entryIndex < abilityCounts.get(heroIndex); ++entryIndex) {
                                int rarity = GameHelper.readInt(source);
                                keys.add(rarity >= 0 && rarity < Rarity.getCachedValues().length?Rarity.getCachedValues()[rarity]:Rarity.NONE);
                            }
                        }

                        List<List<Integer>> abilityValues = new ArrayList<>();
                        for(int heroIndex = 0; heroIndex < abilityCounts.size(); ++heroIndex) {
                            List<Integer> values = new ArrayList<>();
                            abilityValues.add(values);
                            for(int entryIndex = 0; entryIndex < abilityCounts.get(heroIndex); ++entryIndex) {
                                values.add(GameHelper.readInt(source));
                            }
                        }

                        int heroIndex = 0;
                        for(HeroData hero : this.defenderHeroes) {
                            List<Rarity> keys = abilityKeys.get(heroIndex);
                            List<Integer> values = abilityValues.get(heroIndex);
                            int entryCount = abilityCounts.get(heroIndex);
                            for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                                ((Map) hero.skills).put(keys.get(entryIndex), values.get(entryIndex));
                            }
                            ++heroIndex;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        // Defender items: StarLevel keys outside the block, item types inside it.
                        List<Integer> itemCounts = new ArrayList<>();
                        for(HeroData hero : this.defenderHeroes) {
                            hero.items = new EnumMap<>(StarLevel.class);
                            itemCounts.add(GameHelper.readSize(source));
                        }

                        List<List<StarLevel>> itemKeys = new ArrayList<>();
                        for(int heroIndex = 0; heroIndex < itemCounts.size(); ++heroIndex) {
                            List<StarLevel> keys = new ArrayList<>();
                            itemKeys.add(keys);
                            for(int entryIndex = 0; entryIndex < itemCounts.get(heroIndex); ++entryIndex) {
                                int starLevel = GameHelper.readInt(source);
                                keys.add(starLevel >= 0 && starLevel < StarLevel.getValues().length?StarLevel.getValues()[starLevel]:StarLevel.ONE);
                            }
                        }

                        List<List<EquippedItemDataMessage>> itemValues = new ArrayList<>();
                        source.beginNested();
                        for(int heroIndex = 0; heroIndex < itemCounts.size(); ++heroIndex) {
                            List<EquippedItemDataMessage> values = new ArrayList<>();
                            itemValues.add(values);
                            for(int entryIndex = 0; entryIndex < itemCounts.get(heroIndex); ++entryIndex) {
                                values.add(new EquippedItemDataMessage());
                            }
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                for(List<EquippedItemDataMessage> values : itemValues) {
                                    for(EquippedItemDataMessage item : values) {
                                        int itemType = GameHelper.readInt(source);
                                        item.type = itemType >= 0 && itemType < ItemType.getValues().length?ItemType.getValues()[itemType]:ItemType.DEFAULT;
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        source.endNested();
                        int heroIndex = 0;
                        for(HeroData hero : this.defenderHeroes) {
                            List<StarLevel> keys = itemKeys.get(heroIndex);
                            List<EquippedItemDataMessage> values = itemValues.get(heroIndex);
                            int entryCount = itemCounts.get(heroIndex);
                            for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                                ((Map) hero.items).put(keys.get(entryIndex), values.get(entryIndex));
                            }
                            ++heroIndex;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                if(source.available() != 0) {
                    switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                    case 1:
                        // Defender mode data: BattleMode keys, then Badge health, energy and
                        // extras inside one nested block.
                        List<Integer> modeCounts = new ArrayList<>();
                        for(HeroData hero : this.defenderHeroes) {
                            hero.modePersistentData = new EnumMap<>(BattleMode.class);
                            modeCounts.add(GameHelper.readSize(source));
                        }

                        List<List<BattleMode>> modeKeys = new ArrayList<>();
                        for(int heroIndex = 0; heroIndex < modeCounts.size(); ++heroIndex) {
                            List<BattleMode> keys = new ArrayList<>();
                            modeKeys.add(keys);
                            for(int entryIndex = 0; entryIndex < modeCounts.get(heroIndex); ++entryIndex) {
                                int mode = GameHelper.readInt(source);
                                keys.add(mode >= 0 && mode < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[mode]:BattleMode.DEFAULT);
                            }
                        }

                        List<List<Badge>> modeValues = new ArrayList<>();
                        source.beginNested();
                        for(int heroIndex = 0; heroIndex < modeCounts.size(); ++heroIndex) {
                            List<Badge> values = new ArrayList<>();
                            modeValues.add(values);
                            for(int entryIndex = 0; entryIndex < modeCounts.get(heroIndex); ++entryIndex) {
                                values.add(new Badge());
                            }
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                for(List<Badge> values : modeValues) {
                                    for(Badge battleData : values) {
                                        battleData.health = GameHelper.readInt(source);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                for(List<Badge> values : modeValues) {
                                    for(Badge battleData : values) {
                                        battleData.energy = GameHelper.readInt(source);
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        if(source.available() != 0) {
                            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
                            case 1:
                                // extras are stored flat across every battle entry of every hero
                                List<Integer> extraCounts = new ArrayList<>();
                                for(List<Badge> values : modeValues) {
                                    for(Badge battleData : values) {
                                        battleData.extras = new EnumMap<>(EffectType.class);
                                        extraCounts.add(GameHelper.readSize(source));
                                    }
                                }

                                List<List<EffectType>> extraKeys = new ArrayList<>();
                                for(int dataIndex = 0; dataIndex < extraCounts.size(); ++dataIndex) {
                                    List<EffectType> keys = new ArrayList<>();
                                    extraKeys.add(keys);
                                    for(int entryIndex = 0; entryIndex < extraCounts.get(dataIndex); ++entryIndex) {
                                        int trait = GameHelper.readInt(source);
                                        keys.add(trait >= 0 && trait < EffectType.getCachedValues().length?EffectType.getCachedValues()[trait]:EffectType.DEFAULT);
                                    }
                                }

                                List<List<String>> extraValues = new ArrayList<>();
                                for(int dataIndex = 0; dataIndex < extraCounts.size(); ++dataIndex) {
                                    List<String> strings = new ArrayList<>();
                                    extraValues.add(strings);
                                    for(int entryIndex = 0; entryIndex < extraCounts.get(dataIndex); ++entryIndex) {
                                        strings.add(GameHelper.readString(source));
                                    }
                                }

                                // Uses the same running index across all Badges as for attackers.
                                int flatIndex = 0;
                                for(List<Badge> values : modeValues) {
                                    for(Badge battleData : values) {
                                        List<EffectType> keys = extraKeys.get(flatIndex);
                                        List<String> strings = extraValues.get(flatIndex);
                                        int entryCount = extraCounts.get(flatIndex);
                                        for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                                            ((Map) battleData.extras).put(keys.get(entryIndex), strings.get(entryIndex));
                                        }
                                        ++flatIndex;
                                    }
                                }
                                break;
                            case 2:
                                return false;
                            }
                        }

                        source.endNested();
                        int heroIndex = 0;
                        for(HeroData hero : this.defenderHeroes) {
                            List<BattleMode> keys = modeKeys.get(heroIndex);
                            List<Badge> values = modeValues.get(heroIndex);
                            int entryCount = modeCounts.get(heroIndex);
                            for(int entryIndex = 0; entryIndex < entryCount; ++entryIndex) {
                                ((Map) hero.modePersistentData).put(keys.get(entryIndex), values.get(entryIndex));
                            }
                            ++heroIndex;
                        }
                        break;
                    case 2:
                        return false;
                    }
                }

                // Closes the defender list block.
                source.endNested();
                break;
            case 2:
                return false;
            }
        }

        return true;
    }

    /**
     * Decodes the base's special events in their own nested block: a snapshot time as a long, then
     * a counted list of long event IDs. It always attaches a new ActionCost to base first, so a
     * case 2 on either field returns false with a partly filled object already in place.
     */
    private boolean readBaseData(ByteSource source) throws IOException {
        source.beginNested();
        this.base.specialEvents = new ActionCost();
        if(source.available() != 0) {
            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
            case 1:
                this.base.specialEvents.snapshotTime = GameHelper.readLong(source);
                break;
            case 2:
                return false;
            }
        }

        if(source.available() != 0) {
            switch(ExpeditionAttackMessageSwitchMap.typeMap[this.readFieldType(16, source) - 1]) {
            case 1:
                // The count sizes the list directly and sets how many longs follow; a count of 3
                // reads three event IDs, and a count of 0 leaves the list empty.
                int eventCount = GameHelper.readSize(source);
                this.base.specialEvents.eventIDs = new ArrayList<>(eventCount);
                for(int index = 0; index < eventCount; ++index) {
                    Long eventID = GameHelper.readLong(source);
                    this.base.specialEvents.eventIDs.add(eventID);
                }
                break;
            case 2:
                return false;
            }
        }

        source.endNested();
        return true;
    }

    /**
     * Caps an initial list capacity at the number of bytes still available, and never lets it go
     * below 0. For count 1000000 with 40 bytes left it returns 40; for count -2 it returns 0, and
     * the caller's loop then runs zero times. It only affects capacity: loops with positive counts
     * still run count times.
     */
    private static int legacyCapacity(int count, ByteSource source) throws IOException {
        return (int) Math.max(0L, Math.min((long) count, (long) source.available()));
    }

    /**
     * Reads the full layout, in which every section after the base is preceded by an int that must
     * equal 42. The base has no marker here because the constructor has already consumed the
     * leading 42 and three zero bytes. Reading stops at the first section whose marker is missing
     * or different, and that section and every later one keep their defaults.
     */
    private void readFull(ByteSource source, boolean isRoot) throws IOException {
        this.base = new AttackBase();
        // A new AttackBase is read whole before any marker check, so a payload in this layout must
        // start with a base.
        this.base.readFull(source, false);
        // available() is checked before readInt so an empty remainder ends decoding quietly. The
        // marker int is consumed even when it is not 42.
        if(source.available() != 0 && GameHelper.readInt(source) == 42) {
            this.acceptBattle = GameHelper.readBool(source);
            if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                // Heroes are then read one after another by HeroData.readFull with no per-hero
                // marker, so the count alone decides how many records are taken.
                int attackerCount = GameHelper.readInt(source);
                this.attackerHeroes = new ArrayList<>(legacyCapacity(attackerCount, source));

                for(int index = 0; index < attackerCount; ++index) {
                    HeroData hero = new HeroData();
                    hero.readFull(source, false);
                    this.attackerHeroes.add(hero);
                }

                if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                    // Defenders follow the same marker, count and hero sequence as attackers.
                    int defenderCount = GameHelper.readInt(source);
                    this.defenderHeroes = new ArrayList<>(legacyCapacity(defenderCount, source));

                    for(int index = 0; index < defenderCount; ++index) {
                        HeroData hero = new HeroData();
                        hero.readFull(source, false);
                        this.defenderHeroes.add(hero);
                    }

                    // nodeIndex is read only after its own marker.
                    if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                        this.nodeIndex = GameHelper.readInt(source);
                    }
                }
            }
        }

    }

    /**
     * Writes the compact layout that readPayload decodes. Each top-level field and each column is
     * preceded by out.write(16), and hero lists are written column by column inside nested blocks.
     * Every hero needs non-null skills, items and modePersistentData maps with non-null values,
     * and every Badge needs a non-null extras map, because each is dereferenced.
     */
    @Override
    public final void writeCompact(GruntOutputStream out) throws IOException {
        // The base is written by AttackBase.writeCompact inside one nested block; readPayload
        // reads the base fields, both lineup lists and the special events from inside that block.
        out.write(16);
        out.beginNested();
        this.base.writeCompact(out);
        out.endNested();
        // acceptBattle follows at the top level, matching the read order in readPayload.
        out.write(16);
        GameHelper.writeBool(out, this.acceptBattle);
        out.write(16);
        out.beginNested();
        // The hero count is the first value in the attacker block and fixes the length of every
        // column after it.
        GameHelper.writeInt(out, this.attackerHeroes.size());
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            // Enum fields are written as ordinals, which readAttackers maps back through the same
            // enum arrays; reordering an enum changes what stored values decode to.
            GameHelper.writeInt(out, hero.type.ordinal());
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            GameHelper.writeInt(out, hero.skin.ordinal());
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            GameHelper.writeInt(out, hero.rarity.ordinal());
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            GameHelper.writeInt(out, hero.level);
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            GameHelper.writeInt(out, hero.eXP);
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            GameHelper.writeInt(out, hero.stars);
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            GameHelper.writeBool(out, hero.isLegendary);
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            GameHelper.writeBool(out, hero.isMercenary);
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            GameHelper.writeInt(out, hero.heroNum);
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            // Skill counts for all heroes come first, then all keys, then all values, the same
            // three passes readAttackers uses.
            GameHelper.writeInt(out, hero.skills.size());
        }
        // Records each map's key order while its keys are written, so the value pass writes values
        // in exactly that order; the lookup is keyed by the map object itself.
        Map<Object, List<Rarity>> attackerAbilityKeys = new HashMap<>();
        for(HeroData hero : this.attackerHeroes) {
            attackerAbilityKeys.put(hero.skills, new ArrayList<>());
            for(Rarity rarity : hero.skills.keySet()) {
                GameHelper.writeInt(out, rarity.ordinal());
                attackerAbilityKeys.get(hero.skills).add(rarity);
            }
        }
        for(HeroData hero : this.attackerHeroes) {
            for(Rarity rarity : attackerAbilityKeys.get(hero.skills)) {
                // Skill values are written as plain ints outside any nested block, matching the
                // reader.
                GameHelper.writeInt(out, hero.skills.get(rarity).intValue());
            }
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            GameHelper.writeInt(out, hero.items.size());
        }
        Map<Object, List<StarLevel>> attackerItemKeys = new HashMap<>();
        for(HeroData hero : this.attackerHeroes) {
            attackerItemKeys.put(hero.items, new ArrayList<>());
            for(StarLevel starLevel : hero.items.keySet()) {
                GameHelper.writeInt(out, starLevel.ordinal());
                attackerItemKeys.get(hero.items).add(starLevel);
            }
        }
        // Item values go into their own nested block holding only the type column.
        out.beginNested();
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            for(StarLevel starLevel : attackerItemKeys.get(hero.items)) {
                GameHelper.writeInt(out, hero.items.get(starLevel).type.ordinal());
            }
        }
        out.endNested();
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            GameHelper.writeInt(out, hero.modePersistentData.size());
        }
        // Mode keys are recorded the same way so the health, energy and extras columns follow the
        // key order.
        Map<Object, List<BattleMode>> attackerModeKeys = new HashMap<>();
        for(HeroData hero : this.attackerHeroes) {
            attackerModeKeys.put(hero.modePersistentData, new ArrayList<>());
            for(BattleMode mode : hero.modePersistentData.keySet()) {
                GameHelper.writeInt(out, mode.ordinal());
                attackerModeKeys.get(hero.modePersistentData).add(mode);
            }
        }
        // One nested block holds the three Badge columns: health, energy, then extras.
        out.beginNested();
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            for(BattleMode mode : attackerModeKeys.get(hero.modePersistentData)) {
                GameHelper.writeInt(out, hero.modePersistentData.get(mode).health);
            }
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            for(BattleMode mode : attackerModeKeys.get(hero.modePersistentData)) {
                GameHelper.writeInt(out, hero.modePersistentData.get(mode).energy);
            }
        }
        out.write(16);
        for(HeroData hero : this.attackerHeroes) {
            for(BattleMode mode : attackerModeKeys.get(hero.modePersistentData)) {
                // Extras counts are written per Badge in hero-then-mode order, the flat order the
                // reader's running index walks.
                GameHelper.writeInt(out, hero.modePersistentData.get(mode).extras.size());
            }
        }
        // The key order of each Badge's extras is recorded while its keys are written so the
        // string pass matches it.
        Map<Object, List<EffectType>> attackerExtraKeys = new HashMap<>();
        for(HeroData hero : this.attackerHeroes) {
            for(BattleMode mode : attackerModeKeys.get(hero.modePersistentData)) {
                Badge battleData = hero.modePersistentData.get(mode);
                attackerExtraKeys.put(battleData.extras, new ArrayList<>());
                for(EffectType trait : battleData.extras.keySet()) {
                    GameHelper.writeInt(out, trait.ordinal());
                    attackerExtraKeys.get(battleData.extras).add(trait);
                }
            }
        }
        for(HeroData hero : this.attackerHeroes) {
            for(BattleMode mode : attackerModeKeys.get(hero.modePersistentData)) {
                Badge battleData = hero.modePersistentData.get(mode);
                for(EffectType trait : attackerExtraKeys.get(battleData.extras)) {
                    // Each extras value is written as a string after all extras keys.
                    GameHelper.writeString(out, battleData.extras.get(trait));
                }
            }
        }
        // The first endNested closes the Badge block and the second closes the attacker list
        // block.
        out.endNested();
        out.endNested();
        out.write(16);
        // The defender list repeats the attacker layout field for field, in its own nested block.
        out.beginNested();
        GameHelper.writeInt(out, this.defenderHeroes.size());
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeInt(out, hero.type.ordinal());
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeInt(out, hero.skin.ordinal());
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeInt(out, hero.rarity.ordinal());
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeInt(out, hero.level);
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeInt(out, hero.eXP);
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeInt(out, hero.stars);
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeBool(out, hero.isLegendary);
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeBool(out, hero.isMercenary);
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeInt(out, hero.heroNum);
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeInt(out, hero.skills.size());
        }
        // Same key-order bookkeeping as for attacker skills, kept in a separate map.
        Map<Object, List<Rarity>> defenderAbilityKeys = new HashMap<>();
        for(HeroData hero : this.defenderHeroes) {
            defenderAbilityKeys.put(hero.skills, new ArrayList<>());
            for(Rarity rarity : hero.skills.keySet()) {
                GameHelper.writeInt(out, rarity.ordinal());
                defenderAbilityKeys.get(hero.skills).add(rarity);
            }
        }
        for(HeroData hero : this.defenderHeroes) {
            for(Rarity rarity : defenderAbilityKeys.get(hero.skills)) {
                GameHelper.writeInt(out, hero.skills.get(rarity).intValue());
            }
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeInt(out, hero.items.size());
        }
        Map<Object, List<StarLevel>> defenderItemKeys = new HashMap<>();
        for(HeroData hero : this.defenderHeroes) {
            defenderItemKeys.put(hero.items, new ArrayList<>());
            for(StarLevel starLevel : hero.items.keySet()) {
                GameHelper.writeInt(out, starLevel.ordinal());
                defenderItemKeys.get(hero.items).add(starLevel);
            }
        }
        // Defender item types go into their own nested block.
        out.beginNested();
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            for(StarLevel starLevel : defenderItemKeys.get(hero.items)) {
                GameHelper.writeInt(out, hero.items.get(starLevel).type.ordinal());
            }
        }
        out.endNested();
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            GameHelper.writeInt(out, hero.modePersistentData.size());
        }
        Map<Object, List<BattleMode>> defenderModeKeys = new HashMap<>();
        for(HeroData hero : this.defenderHeroes) {
            defenderModeKeys.put(hero.modePersistentData, new ArrayList<>());
            for(BattleMode mode : hero.modePersistentData.keySet()) {
                GameHelper.writeInt(out, mode.ordinal());
                defenderModeKeys.get(hero.modePersistentData).add(mode);
            }
        }
        // Defender Badge columns share one nested block.
        out.beginNested();
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            for(BattleMode mode : defenderModeKeys.get(hero.modePersistentData)) {
                GameHelper.writeInt(out, hero.modePersistentData.get(mode).health);
            }
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            for(BattleMode mode : defenderModeKeys.get(hero.modePersistentData)) {
                GameHelper.writeInt(out, hero.modePersistentData.get(mode).energy);
            }
        }
        out.write(16);
        for(HeroData hero : this.defenderHeroes) {
            for(BattleMode mode : defenderModeKeys.get(hero.modePersistentData)) {
                GameHelper.writeInt(out, hero.modePersistentData.get(mode).extras.size());
            }
        }
        Map<Object, List<EffectType>> defenderExtraKeys = new HashMap<>();
        for(HeroData hero : this.defenderHeroes) {
            for(BattleMode mode : defenderModeKeys.get(hero.modePersistentData)) {
                Badge battleData = hero.modePersistentData.get(mode);
                defenderExtraKeys.put(battleData.extras, new ArrayList<>());
                for(EffectType trait : battleData.extras.keySet()) {
                    GameHelper.writeInt(out, trait.ordinal());
                    defenderExtraKeys.get(battleData.extras).add(trait);
                }
            }
        }
        for(HeroData hero : this.defenderHeroes) {
            for(BattleMode mode : defenderModeKeys.get(hero.modePersistentData)) {
                Badge battleData = hero.modePersistentData.get(mode);
                for(EffectType trait : defenderExtraKeys.get(battleData.extras)) {
                    GameHelper.writeString(out, battleData.extras.get(trait));
                }
            }
        }
        // Closes the Badge block, then the defender list block.
        out.endNested();
        out.endNested();
        // nodeIndex is the last top-level field.
        out.write(16);
        GameHelper.writeInt(out, this.nodeIndex);
    }

    /**
     * Writes the full layout: the int 42 before the base and before each later section, then
     * base.writeFull, acceptBattle, the attacker count and heroes, the defender count and heroes,
     * and nodeIndex. Heroes are written whole by HeroData.writeFull with no per-hero marker, so
     * readFull relies on the counts alone.
     */
    @Override
    public final void writeFull(GruntOutputStream out) throws IOException {
        GameHelper.writeInt(out, 42);
        this.base.writeFull(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBool(out, this.acceptBattle);
        GameHelper.writeInt(out, 42);
        // The count goes first so readFull knows how many HeroData records follow.
        GameHelper.writeInt(out, this.attackerHeroes.size());

        for(HeroData hero : this.attackerHeroes) {
            hero.writeFull(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.defenderHeroes.size());

        for(HeroData hero : this.defenderHeroes) {
            hero.writeFull(out);
        }

        GameHelper.writeInt(out, 42);
        GameHelper.writeInt(out, this.nodeIndex);
    }

    /**
     * Builds a one-line summary of all five fields and relies on the toString of AttackBase, the
     * lists and HeroData for nested detail.
     */
    @Override
    public final String toString() {
        String baseText = "base=" + this.base;
        String acceptBattleText = ", acceptBattle=" + this.acceptBattle;
        String attackerHeroesText = ", attackerHeroes=" + this.attackerHeroes;
        String defenderHeroesText = ", defenderHeroes=" + this.defenderHeroes;
        String nodeIndexText = ", nodeIndex=" + this.nodeIndex;
        return "ExpeditionAttack [" + baseText + acceptBattleText + attackerHeroesText + defenderHeroesText + nodeIndexText + "]";
    }
}
