/*
 * Reads and writes one message made of three parts: a block of battle data (`base`), the defending
 * user's id, and a list of hero types. The decoding constructor chooses one of two wire layouts
 * from the first byte. It hands the legacy layout to `readFull` and the tagged layout to
 * `readFields`. `readFields` reads `base` field by field inside nested scopes, uses `readTrailer`
 * for the last part of `base`, then reads `defendingUserID` and leaves the hero list to
 * `readHeroes`. `writeFull` writes the legacy layout and `writeCompact` the tagged one. Each
 * reader overwrites fields of this object in place, so a read that stops early leaves the later
 * fields at their initial values.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BattleArenaAttack extends Message {
    
    /**
     * Starts as an empty `AttackBase`, so `writeCompact`, `writeFull` and `toString` have an
     * object to use even when nothing was decoded. `readFull` always replaces it with a new
     * instance; `readFields` does so only when the base tag selects case 1.
     */
    public AttackBase base = new AttackBase();
    
    /**
     * Stays 0 when the source gives no value for it: the tagged reader skips it on an empty
     * source, a non-1 tag or an earlier abort, and `readFull` stops before it when the marker int
     * is not 42.
     */
    public long defendingUserID = 0L;
    
    /**
     * Each entry is written as its `ordinal()` and read back as an index into
     * `CharacterType.getCachedValues()`. A round trip returns the same heroes only while that
     * array's order matches the ordinals; an index outside the array comes back as
     * `CharacterType.DEFAULT`.
     */
    public List<CharacterType> heroes = new ArrayList<CharacterType>(0);
    

    /**
     * Leaves every field at its initializer value. The name string passed to `Message` is the same
     * one the decoding constructor uses.
     */
    public BattleArenaAttack() {
        super("BattleArenaAttack1");
    }



    public BattleArenaAttack(ByteSource source) throws IOException {
        super("BattleArenaAttack1", source);
        // An empty source reads no byte at all and yields a V1 message with every field at its
        // initial value.
        if (source.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        
        // The first byte selects the encoding: 42 is the legacy layout, 43 the tagged one
        int read = source.read();
        switch(read) {
            case 42:
                // The `&&` chain stops at the first non-zero byte. On a mismatch, one to three
                // further bytes are consumed, `setVersion` is not called and every field keeps its
                // initial value.
                if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
                    setVersion(ProtocolVersion.V1);
                    // `readFull` starts straight at `base` because the marker in front of it has
                    // just been consumed here.
                    readFull(source, true);
                }
                break;
            case 43:
                // The boolean from `readFields` is not checked, so on an abort tag the constructor
                // still returns normally. Fields read before the abort are kept and the rest keep
                // their initial values. This path does not call `setVersion`.
                readFields(source);
                break;
            default:
                // Any other first byte ends construction with an unchecked exception quoting that
                // byte. For example, a source starting with 7 gives a message containing '7'.
                throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
    }
    
    // Each tagged field is preceded by a tag: case 1 reads the field, case 2 aborts the read
    private boolean readFields(ByteSource source) throws IOException
    {
        // Holds the outcome of the base section: true lets the reader go on to `defendingUserID`
        // and heroes, false makes `readFields` return false at once. Every path out of the labeled
        // switch assigns it first, so it is always set when tested.
        boolean flag;
        if(source.available() != 0) {
            // The label lets an abort tag found at any depth inside `base` leave all nested loops
            // and switches in one jump. Such a jump also passes over the `endNested` calls still
            // pending for scopes opened on the way in.
            fields:
            switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                case 1:
                    // `base` is read inside its own nested scope, matching `writeCompact`, which
                    // writes `base` between `beginNested` and `endNested`. This scope is closed
                    // only at the end of case 1.
                    source.beginNested();
                    // A new `AttackBase` is made before any of its fields are read. Fields whose
                    // tags are missing or skipped therefore keep `AttackBase`'s own defaults.
                    base = new AttackBase();
                    // Base fields follow in a fixed order: outcome, stars, kills, heroesRemaining,
                    // usedAuto, autoEnabled, twoXEnabled, attackLineupType, attackers, defenders,
                    // then the trailer. Each is read only while bytes remain, so a source that
                    // ends early leaves the later ones at their defaults.
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1: {
                                int off = GameHelper.readInt(source);
                                // The wire value indexes `BattleOutcome.getValues()`. Anything
                                // outside 0 to length-1 falls back to RETREAT, while the other
                                // enums here fall back to DEFAULT. With four values, 3 picks the
                                // last one and 4 or -1 gives RETREAT.
                                base.outcome = (off >= 0 && off < BattleOutcome.getValues().length) ? BattleOutcome.getValues()[off] : BattleOutcome.RETREAT;
                                break;
                            }
                            case 2:
                                flag = false; break fields;
                            // A tag of any other kind reads no value for this field and leaves it
                            // at its default; the same holds for every default branch below.
                            default:
                                break;
                        }
                    }
                    
                    // `stars`, `kills` and `heroesRemaining` follow the outcome pattern: one tag,
                    // then one int from `GameHelper.readInt`, stored with no range check.
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1:
                                base.stars = GameHelper.readInt(source);
                                break;
                            case 2:
                                flag = false; break fields;
                            default:
                                break;
                        }
                    }
                    
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1:
                                base.kills = GameHelper.readInt(source);
                                break;
                            case 2:
                                flag = false; break fields;
                            default:
                                break;
                        }
                    }
                    
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1:
                                base.heroesRemaining = GameHelper.readInt(source);
                                break;
                            case 2:
                                flag = false; break fields;
                            default:
                                break;
                        }
                    }
                    
                    // `usedAuto`, `autoEnabled` and `twoXEnabled` are booleans read with
                    // `readBool`, each under its own tag, in this order.
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1:
                                base.usedAuto = GameHelper.readBool(source);
                                break;
                            case 2:
                                flag = false; break fields;
                            default:
                                break;
                        }
                    }
                    
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1:
                                base.autoEnabled = GameHelper.readBool(source);
                                break;
                            case 2:
                                flag = false; break fields;
                            default:
                                break;
                        }
                    }
                    
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1:
                                base.twoXEnabled = GameHelper.readBool(source);
                                break;
                            case 2:
                                flag = false; break fields;
                            default:
                                break;
                        }
                    }
                    
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1: {
                                int off = GameHelper.readInt(source);
                                // Same index-or-fallback rule as outcome, but against
                                // `BattleType.getCachedValues()`, falling back to
                                // `BattleType.DEFAULT`.
                                base.attackLineupType = (off >= 0 && off < BattleType.getCachedValues().length) ? BattleType.getCachedValues()[off] : BattleType.DEFAULT;
                                break;
                            }
                            case 2:
                                flag = false; break fields;
                            default:
                                break;
                        }
                    }
                    
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1: {
                                // The attackers list sits in its own nested scope. It holds a
                                // count followed by column-wise fields: each field is read for all
                                // lineups before the next field starts.
                                source.beginNested();
                                int size = GameHelper.readSize(source);
                                // All lineups are built empty up front so the column loops below
                                // can fill them by position. A count of 0 gives an empty list, and
                                // every column loop then reads nothing.
                                base.attackers = new ArrayList<AttackLineupSummary>(size);
                                for(int idx = 0; idx < size; idx++) {
                                    AttackLineupSummary item = new AttackLineupSummary();
                                    base.attackers.add(item);
                                }
                                
                                if(source.available() != 0) {
                                    switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                        case 1:
                                            // One formation index per lineup, in list order. Two
                                            // lineups mean two ints, and an out-of-range index
                                            // becomes `LineupFormation.DEFAULT`.
                                            for(AttackLineupSummary item : base.attackers) {
                                                int off = GameHelper.readInt(source);
                                                item.formation = (off >= 0 && off < LineupFormation.getValues().length) ? LineupFormation.getValues()[off] : LineupFormation.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            flag = false; break fields;
                                        default:
                                            break;
                                    }
                                }
                                
                                if(source.available() != 0) {
                                    switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            // Unit maps come as per-lineup sizes, then all keys, then the values field by field
                                            List<Integer> sizes = new ArrayList<Integer>();
                                            // Each lineup's `units` map is replaced by an empty
                                            // `HashMap` only here. When this tag is missing or
                                            // skipped, the maps stay as `AttackLineupSummary`'s
                                            // constructor left them.
                                            for(AttackLineupSummary item : base.attackers) {
                                                item.units = new HashMap<Integer, AttackUnitSummary>(0);
                                                sizes.add(GameHelper.readSize(source));
                                            }
                                            
                                            // Keys are read lineup by lineup in list order. With
                                            // sizes [2, 1] the stream holds k0 and k1 for the
                                            // first lineup, then k2 for the second, kept in
                                            // `unitTypes` at matching positions.
                                            List<List<Integer>> unitTypes = new ArrayList<List<Integer>>();
                                            int idx = 0;
                                            for(AttackLineupSummary item : base.attackers) {
                                                unitTypes.add(new ArrayList<Integer>());
                                                // `size` is reused as the per-lineup count. The
                                                // attackers list was already built from the first
                                                // count, which is not needed again.
                                                size = sizes.get(idx);
                                                for(int idx2 = 0; idx2 < size; idx2++) {
                                                    Integer unitID = GameHelper.readInt(source);
                                                    unitTypes.get(idx).add(unitID);
                                                }
                                                idx++;
                                            }
                                            
                                            List<List<AttackUnitSummary>> units = new ArrayList<List<AttackUnitSummary>>();
                                            // The unit values sit in a further nested scope.
                                            // Placeholders are made first, one per key in the same
                                            // order, so each value column can be written into them
                                            // by position.
                                            source.beginNested();
                                            idx = 0;
                                            for(AttackLineupSummary item : base.attackers) {
                                                units.add(new ArrayList<AttackUnitSummary>());
                                                size = sizes.get(idx);
                                                for(int idx2 = 0; idx2 < size; idx2++) {
                                                    AttackUnitSummary item2 = new AttackUnitSummary();
                                                    units.get(idx).add(item2);
                                                }
                                                idx++;
                                            }
                                            
                                            // Every value column holds one entry per unit across
                                            // all lineups. With sizes [2, 1], that is three values
                                            // ordered lineup 0 unit 0, lineup 0 unit 1, lineup 1
                                            // unit 0, the same order as the keys.
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.attackers) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                int off = GameHelper.readInt(source);
                                                                // The unit type indexes
                                                                // `CharacterType.getCachedValues()` and falls back
                                                                // to DEFAULT, the same rule used for heroes.
                                                                item2.type = (off >= 0 && off < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[off] : CharacterType.DEFAULT;
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.attackers) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                int off = GameHelper.readInt(source);
                                                                // `selectionType` indexes
                                                                // `PlacementMode.getValues()`, not a cached array,
                                                                // with DEFAULT for out-of-range values.
                                                                item2.selectionType = (off >= 0 && off < PlacementMode.getValues().length) ? PlacementMode.getValues()[off] : PlacementMode.DEFAULT;
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            // The remaining columns are plain numbers:
                                            // `startingHP` and `startingEnergy` as floats,
                                            // `activeSkillUses` as an int, then `damageDone`,
                                            // `healingDone`, `damageTaken` and `healingTaken` as
                                            // floats. Each column is optional, and an abort tag
                                            // can cut the sequence short.
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.attackers) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.startingHP = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.attackers) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.startingEnergy = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.attackers) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.activeSkillUses = GameHelper.readInt(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.attackers) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.damageDone = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.attackers) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.healingDone = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.attackers) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.damageTaken = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.attackers) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.healingTaken = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // The values scope is closed before the maps are
                                            // built. This line is reached only when no abort tag
                                            // was met inside the scope, since an abort jumps past
                                            // it.
                                            source.endNested();
                                            idx = 0;
                                            // Keys and values are paired by position into each
                                            // lineup's map. `HashMap.put` replaces on a duplicate
                                            // key, so keys [5, 5] leave one entry holding the
                                            // second summary, and the map is smaller than the size
                                            // read.
                                            for(AttackLineupSummary item : base.attackers) {
                                                List<Integer> list1 = unitTypes.get(idx);
                                                List<AttackUnitSummary> list2 = units.get(idx);
                                                size = sizes.get(idx);
                                                for(int idx2 = 0; idx2 < size; idx2++) {
                                                    Integer unitID = list1.get(idx2);
                                                    AttackUnitSummary summary = list2.get(idx2);
                                                    item.units.put(unitID, summary);
                                                }
                                                idx++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            flag = false; break fields;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the attackers scope opened before the count, whether or
                                // not the formation and units columns were present.
                                source.endNested();
                                break;
                            }
                            case 2:
                                flag = false; break fields;
                            default:
                                break;
                        }
                    }
                    
                    // Defenders use exactly the attackers layout and fallbacks, read into
                    // `base.defenders`: a count, a formation column, then per-lineup sizes, all
                    // keys and the nested value columns.
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1: {
                                source.beginNested();
                                int size = GameHelper.readSize(source);
                                // The count sets how many empty defender lineups the columns below
                                // fill by position.
                                base.defenders = new ArrayList<AttackLineupSummary>(size);
                                for(int idx = 0; idx < size; idx++) {
                                    AttackLineupSummary item = new AttackLineupSummary();
                                    base.defenders.add(item);
                                }
                                
                                if(source.available() != 0) {
                                    switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                        case 1:
                                            for(AttackLineupSummary item : base.defenders) {
                                                int off = GameHelper.readInt(source);
                                                item.formation = (off >= 0 && off < LineupFormation.getValues().length) ? LineupFormation.getValues()[off] : LineupFormation.DEFAULT;
                                            }
                                            break;
                                        case 2:
                                            flag = false; break fields;
                                        default:
                                            break;
                                    }
                                }
                                
                                if(source.available() != 0) {
                                    switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                        case 1: {
                                            List<Integer> sizes = new ArrayList<Integer>();
                                            for(AttackLineupSummary item : base.defenders) {
                                                // As with attackers, the defender maps are reset to
                                                // empty only when the units tag selects case 1.
                                                item.units = new HashMap<Integer, AttackUnitSummary>(0);
                                                sizes.add(GameHelper.readSize(source));
                                            }
                                            
                                            // With defender sizes [1, 3], four key ints follow:
                                            // one for the first lineup, then three for the second.
                                            List<List<Integer>> unitTypes = new ArrayList<List<Integer>>();
                                            int idx = 0;
                                            for(AttackLineupSummary item : base.defenders) {
                                                unitTypes.add(new ArrayList<Integer>());
                                                size = sizes.get(idx);
                                                for(int idx2 = 0; idx2 < size; idx2++) {
                                                    Integer unitID = GameHelper.readInt(source);
                                                    unitTypes.get(idx).add(unitID);
                                                }
                                                idx++;
                                            }
                                            
                                            List<List<AttackUnitSummary>> units = new ArrayList<List<AttackUnitSummary>>();
                                            // Opens the defenders' values scope; the placeholders
                                            // created next line up one to one with the keys just
                                            // read.
                                            source.beginNested();
                                            idx = 0;
                                            for(AttackLineupSummary item : base.defenders) {
                                                units.add(new ArrayList<AttackUnitSummary>());
                                                size = sizes.get(idx);
                                                for(int idx2 = 0; idx2 < size; idx2++) {
                                                    AttackUnitSummary item2 = new AttackUnitSummary();
                                                    units.get(idx).add(item2);
                                                }
                                                idx++;
                                            }
                                            
                                            // Same nine value columns as for attackers, in the
                                            // same order and with the same fallbacks.
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.defenders) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                int off = GameHelper.readInt(source);
                                                                item2.type = (off >= 0 && off < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[off] : CharacterType.DEFAULT;
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.defenders) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                int off = GameHelper.readInt(source);
                                                                item2.selectionType = (off >= 0 && off < PlacementMode.getValues().length) ? PlacementMode.getValues()[off] : PlacementMode.DEFAULT;
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.defenders) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.startingHP = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.defenders) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.startingEnergy = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.defenders) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.activeSkillUses = GameHelper.readInt(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.defenders) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.damageDone = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.defenders) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.healingDone = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.defenders) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.damageTaken = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            
                                            if(source.available() != 0) {
                                                switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                                                    case 1:
                                                        idx = 0;
                                                        for(AttackLineupSummary item : base.defenders) {
                                                            List<AttackUnitSummary> list1 = units.get(idx);
                                                            for(AttackUnitSummary item2 : list1) {
                                                                item2.healingTaken = GameHelper.readFloat(source);
                                                            }
                                                            idx++;
                                                        }
                                                        break;
                                                    case 2:
                                                        flag = false; break fields;
                                                    default:
                                                        break;
                                                }
                                            }
                                            // Closing the values scope happens only when no abort
                                            // was met inside it.
                                            source.endNested();
                                            idx = 0;
                                            // Same positional pairing as for attackers; a
                                            // duplicate key keeps the later summary.
                                            for(AttackLineupSummary item : base.defenders) {
                                                List<Integer> list1 = unitTypes.get(idx);
                                                List<AttackUnitSummary> list2 = units.get(idx);
                                                size = sizes.get(idx);
                                                for(int idx2 = 0; idx2 < size; idx2++) {
                                                    Integer unitID = list1.get(idx2);
                                                    AttackUnitSummary summary = list2.get(idx2);
                                                    item.units.put(unitID, summary);
                                                }
                                                idx++;
                                            }
                                            break;
                                        }
                                        case 2:
                                            flag = false; break fields;
                                        default:
                                            break;
                                    }
                                }
                                // Closes the defenders scope opened before their count.
                                source.endNested();
                                break;
                            }
                            case 2:
                                flag = false; break fields;
                            default:
                                break;
                        }
                    }
                    
                    if(source.available() != 0) {
                        switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                            case 1:
                                // The trailer is read by `readTrailer`. A false result means it
                                // met an abort tag and becomes the same abort as any other field.
                                if(!readTrailer(source)) {
                                    flag = false; break fields;
                                }
                                break;
                            case 2:
                                flag = false; break fields;
                            default:
                                break;
                        }
                    }
                    // Closes the base scope opened at the start of case 1. Only a base read that
                    // met no abort gets here, and only then is the result true.
                    source.endNested();
                    flag = true;
                    break;
                // An abort tag in place of `base` skips `base`, `defendingUserID` and heroes;
                // `readFields` returns false.
                case 2:
                    flag = false; break;
                // A tag of any other kind leaves `base` as the field initializer's object and
                // still goes on to the later fields.
                default:
                    flag = true;
                    break;
            }
        } else {
            // With no bytes left, the checks below find no bytes either, so `readFields` returns
            // true with every field at its initial value.
            flag = true;
        }
        if (!flag) return false;
        
        // The user id comes only after `base`. An abort tag here returns false before heroes are
        // read.
        if(source.available() != 0) {
            switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                case 1:
                    defendingUserID = GameHelper.readLong(source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        // The heroes field decides the final result: false only if its tag is an abort.
        return readHeroes(source);
    }
    /**
     * Reads the optional heroes field: a size, then one `CharacterType` index per hero. Returns
     * false only on an abort tag; an empty source or a tag of another kind leaves `heroes`
     * unchanged and returns true.
     */
    private boolean readHeroes(ByteSource source) throws IOException
    {
        if(source.available() != 0) {
            switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                case 1: {
                    int size = GameHelper.readSize(source);
                    // A new list replaces the old one. For example, size 2 with indexes 0 and 99
                    // gives the first cached type and, if the array is shorter than 100, DEFAULT.
                    heroes = new ArrayList<CharacterType>(size);
                    for(int idx = 0; idx < size; idx++) {
                        int off = GameHelper.readInt(source);
                        CharacterType heroType = (off >= 0 && off < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[off] : CharacterType.DEFAULT;
                        heroes.add(heroType);
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Reads `base.specialEvents` from its own nested scope: a `snapshotTime` long, then a
     * size-prefixed list of long event ids. On an abort tag it returns false without calling
     * `endNested`; otherwise it closes the scope and returns true.
     */
    private boolean readTrailer(ByteSource source) throws IOException
    {
        source.beginNested();
        // `specialEvents` is replaced before reading, so an empty scope still yields a new
        // `ActionCost` with its own defaults.
        base.specialEvents = new ActionCost();
        if(source.available() != 0) {
            switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                case 1:
                    base.specialEvents.snapshotTime = GameHelper.readLong(source);
                    break;
                case 2:
                    return false;
                default:
                    break;
            }
        }
        if(source.available() != 0) {
            switch(BattleArenaAttackSwitchMap.tagCases[readFieldType(16, source) - 1]) {
                case 1: {
                    int size = GameHelper.readSize(source);
                    // The ids are kept in stream order; a size of 0 gives an empty list.
                    base.specialEvents.eventIDs = new ArrayList<Long>(size);
                    for(int idx = 0; idx < size; idx++) {
                        Long eventID = GameHelper.readLong(source);
                        base.specialEvents.eventIDs.add(eventID);
                    }
                    break;
                }
                case 2:
                    return false;
                default:
                    break;
            }
        }
        source.endNested();
        return true;
    }

    /**
     * Reads the legacy layout that follows the leading marker: `base` first, then two sections,
     * each opened by the int 42. If the source ends before a section, or its marker is another
     * int, reading stops there, and that section and any after it keep their initial values.
     */
    private void readFull(ByteSource source, boolean legacy) throws IOException {
        base = new AttackBase();
        // Unlike the tagged path, `base` is read unconditionally and always into a new object.
        base.readFull(source, false);
        
        if (source.available() == 0) return;
        // A marker other than 42 is consumed and then ends the read, leaving `defendingUserID` at
        // 0 and `heroes` empty.
        if(GameHelper.readInt(source) != 42) return;
        defendingUserID = GameHelper.readLong(source);
        
        if (source.available() == 0) return;
        if(GameHelper.readInt(source) != 42) return;
        int cnt = GameHelper.readInt(source);

        // The initial capacity is clamped by the bytes left so a large or negative count cannot
        // force a huge or invalid allocation. For example, cnt 1000000 with 40 bytes available
        // gives capacity 40, and cnt -5 gives 0.
        heroes = new ArrayList<CharacterType>(Math.max(0, Math.min(cnt, source.available())));
        // The loop still runs `cnt` times, one int each; a negative count reads nothing and leaves
        // the list empty.
        for (int i = 0; i < cnt; i++) {
            int off = GameHelper.readInt(source);
            // Same index-or-DEFAULT rule as in `readHeroes`.
            CharacterType entry = (off >= 0 && off < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[off] : CharacterType.DEFAULT;            
            heroes.add(entry);
        }
    }

    /**
     * Writes the tagged form: the byte 16 before each of the three top-level fields, `base`
     * enclosed by `beginNested` and `endNested` around `AttackBase.writeCompact`, then the id and
     * a count of heroes followed by their ordinals. The order `base`, `defendingUserID`, heroes is
     * the order `readFields` reads them.
     */
    @Override
    public final void writeCompact(GruntOutputStream output) throws IOException {
        output.write(16);
        output.beginNested();
        base.writeCompact(output);
        output.endNested();
        output.write(16);
        GameHelper.writeLong(output, defendingUserID);
        output.write(16);
        // The count comes before the entries so the reader knows how many indexes follow; an empty
        // list writes just 0.
        GameHelper.writeInt(output, heroes.size());
        for (CharacterType itr : heroes) {
            // Only the ordinal is written. A null entry in `heroes` would throw
            // `NullPointerException` at this call.
            GameHelper.writeInt(output, itr.ordinal());
        }
    }

    /**
     * Writes the legacy form with the int 42 before `base`, before `defendingUserID` and before
     * the heroes section. The decoding constructor checks the first marker itself before calling
     * `readFull`, which checks the other two.
     */
    @Override
    public final void writeFull(GruntOutputStream output) throws IOException {
        GameHelper.writeInt(output, 42);
        base.writeFull(output);
        GameHelper.writeInt(output, 42);
        GameHelper.writeLong(output, defendingUserID);
        GameHelper.writeInt(output, 42);
        GameHelper.writeInt(output, heroes.size());
        for (CharacterType itr : heroes) {
            GameHelper.writeInt(output, itr.ordinal());
        }
    }
    /**
     * Lists the three fields in declaration order; `base` uses its own `toString` and `heroes` the
     * list's. For example, id 7 with an empty `ArrayList` of heroes ends with "defendingUserID=7,
     * heroes=[]]".
     */
    @Override
    public final String toString() {
         StringBuilder builder = new StringBuilder("BattleArenaAttack [");
             builder.append("base=").append(base);
             builder.append(", defendingUserID=").append(defendingUserID);
             builder.append(", heroes=").append(heroes);
         builder.append("]");
         return builder.toString();
    }
}
