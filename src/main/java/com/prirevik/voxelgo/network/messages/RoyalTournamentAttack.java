/*
 * Holds an attack record made of an AttackBase, an opponent ID and a list of RoyalTournamentBattle
 * entries, and converts it to and from two wire layouts. The ByteSource constructor reads a
 * leading version byte and picks a layout: 42 leads to readFull, and 43 leads to readFields, which
 * calls readRewards for the base's reward block and readBattles for the battle list. The compact
 * layout is columnar: a count comes first, then one column per field holding that field's value
 * for every element in order, with sub-structures bracketed by beginNested and endNested.
 * writeCompact and writeFull produce the two layouts, so moving or adding a field means changing
 * the matching reader and writer together.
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
 * A Message whose three public fields are filled by the reading constructor and read by the two
 * writers. The read paths put fresh objects in base and battles instead of filling the existing
 * ones, so a reference to the old base or list taken before a read is not updated by it.
 */
public final class RoyalTournamentAttack extends Message {

   /**
    * Starts as a fresh AttackBase, not null, so writeCompact and writeFull can call
    * base.writeCompact or base.writeFull on a message built with the no-argument constructor
    * without any null check.
    */
   public AttackBase base = new AttackBase();
   /**
    * Stays 0 when a compact stream omits this field or marks it with the field type that maps to
    * 0, and when a full stream stops before the marker that precedes it.
    */
   public long opponentID = 0L;
   /**
    * Starts empty with capacity 0. Both writers call battles.size() and iterate it, so setting it
    * to null makes writeCompact or writeFull throw NullPointerException. An empty list writes a
    * battle count of 0 and no per-battle values.
    */
   public List<RoyalTournamentBattle> battles = new ArrayList<>(0);


   /**
    * Builds an outgoing message. It passes the same name string as the reading constructor, and
    * every field keeps its initializer value until the caller sets it.
    */
   public RoyalTournamentAttack() {
      super("RoyalTournamentAttack1");
   }

   /**
    * Decoding constructor. Worked cases: an empty source sets V1 and reads nothing; a first byte
    * of 43 decodes the compact layout; 42 followed by three zero bytes decodes the full layout; 42
    * followed by any nonzero byte returns with default fields; any other first byte throws.
    */
   public RoyalTournamentAttack(ByteSource in) throws IOException {
      super("RoyalTournamentAttack1", in);
      // An empty source leaves every field at its initializer value, but the message is still
      // marked as V1, the same as the full-layout branch.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // The version is a single byte taken straight from the source, not one of the GameHelper
         // integer encodings the rest of the stream uses.
         int version = in.read();
         switch(version) {
         case 42:
            // The && chain stops at the first nonzero byte. For example, 42 then 0 then 5 consumes
            // three bytes, skips the fourth read, sets no version and leaves all fields at their
            // defaults.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
            return;
         case 43:
            // The boolean from readFields is dropped here. A compact stream that stops partway
            // still produces an object, holding whatever fields were filled before the stop and
            // defaults for the rest, and no version is set on this path.
            this.readFields(in);
            return;
         }

         // Only reached when the version byte is neither 42 nor 43, because both of those cases
         // return. This is a RuntimeException rather than an IOException, so callers that catch
         // only IOException will not catch it.
         throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
      }
   }

   /**
    * Decodes the compact layout in a fixed order: the base block, then opponentID, then the battle
    * list through readBattles. Every field is optional. The source must still have bytes left, and
    * the mapped field type decides what happens: 1 reads the value, 2 makes the method return
    * false, and anything else leaves the field at its default without reading a value. The method
    * returns true only if no field along the way mapped to 2.
    */
   private boolean readFields(ByteSource in) throws IOException {
      // Set on every path through the base switch before the check below reads it. The labelled
      // breaks out of inner cases all set it to false first, and the paths that finish normally
      // set it to true.
      boolean baseComplete;
      // With nothing left to read, the base is treated as complete. opponentID is then skipped,
      // and readBattles also finds the source empty and returns true, so an empty compact body
      // decodes to all defaults.
      if(in.available() != 0) {
         // Labels the outer switch so a case-2 field found at any depth inside the base block can
         // leave the whole block in one step. That jump skips the remaining base fields and the
         // endNested at the end of the block.
         baseFields:
         switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
         // The base is present: open its nested scope, put a fresh AttackBase in place, then try
         // eleven optional fields in this fixed order. The order is outcome, stars, kills,
         // heroesRemaining, usedAuto, autoEnabled, twoXEnabled, attackLineupType, attackers,
         // defenders and the reward block. Each field is guarded by its own available() check, so
         // a block that ends early leaves the later fields at their AttackBase defaults.
         case 1:
            // Opens the scope that the endNested after the reward field closes. The base is
            // decoded field by field here, while writeCompact hands the base to base.writeCompact,
            // so the order below has to match what that method emits.
            in.beginNested();
            // Fields missing from the stream keep the defaults of this new object, not the values
            // of the base this message held before.
            this.base = new AttackBase();
            // The pattern used for every field in this file: check that bytes remain, read a field
            // type with the value 16, subtract one and look the result up in
            // ReadWireMapE.ordinalMap. Case 1 reads the value; case 2 abandons the read.
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  // Enum values travel as ordinals and are mapped back through the values array.
                  int ordinal = GameHelper.readInt(in);
                  // Out-of-range ordinals fall back instead of throwing. For example, -1, or any
                  // ordinal equal to or greater than the length of BattleOutcome.getValues(),
                  // gives BattleOutcome.RETREAT rather than an ArrayIndexOutOfBoundsException.
                  this.base.outcome = ordinal >= 0 && ordinal < BattleOutcome.getValues().length ? BattleOutcome.getValues()[ordinal] : BattleOutcome.RETREAT;
                  break;
               }
               case 2:
                  // Marks the base as incomplete. The labelled break that follows leaves every
                  // remaining base field unread, and readFields then returns false before it
                  // reaches opponentID.
                  baseComplete = false;
                  break baseFields;
               // Any other mapped type leaves outcome at its AttackBase default, reads no value
               // for it, and moves on to the next field.
               default:
                  break;
               }
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  // Plain numbers and flags, from stars through twoXEnabled, are stored exactly as
                  // read, with no range check of the kind applied to the enum ordinals.
                  this.base.stars = GameHelper.readInt(in);
                  break;
               case 2:
                  baseComplete = false;
                  break baseFields;
               default:
                  break;
               }
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  // kills comes third in the base block. Reordering these single-value fields
                  // changes which value ends up in which field, with no error to show it.
                  this.base.kills = GameHelper.readInt(in);
                  break;
               case 2:
                  baseComplete = false;
                  break baseFields;
               default:
                  break;
               }
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  // heroesRemaining follows kills and is read as a plain int.
                  this.base.heroesRemaining = GameHelper.readInt(in);
                  break;
               case 2:
                  baseComplete = false;
                  break baseFields;
               default:
                  break;
               }
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  // The three booleans are read one after another with GameHelper.readBool, in the
                  // order usedAuto, autoEnabled, twoXEnabled.
                  this.base.usedAuto = GameHelper.readBool(in);
                  break;
               case 2:
                  baseComplete = false;
                  break baseFields;
               default:
                  break;
               }
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.base.autoEnabled = GameHelper.readBool(in);
                  break;
               case 2:
                  baseComplete = false;
                  break baseFields;
               default:
                  break;
               }
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.base.twoXEnabled = GameHelper.readBool(in);
                  break;
               case 2:
                  baseComplete = false;
                  break baseFields;
               default:
                  break;
               }
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  int ordinal = GameHelper.readInt(in);
                  // This enum uses getCachedValues rather than getValues, and an out-of-range
                  // ordinal gives BattleType.DEFAULT.
                  this.base.attackLineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
                  break;
               }
               case 2:
                  baseComplete = false;
                  break baseFields;
               default:
                  break;
               }
            }
            // attackers
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  // The attacker lineups get their own nested scope, and its first value is the
                  // lineup count. All lineup objects are created before any column is read, so
                  // each later column can fill them in list order. For example, a count of 2
                  // creates two empty summaries, and the formation column then holds exactly two
                  // ints.
                  in.beginNested();
                  int lineupCount = GameHelper.readSize(in);
                  // Replaces any attackers list the fresh base started with. A count of 0 gives an
                  // empty list, and the columns that follow then read no values.
                  this.base.attackers = new ArrayList<>(lineupCount);
                  for(int n = 0; n < lineupCount; n++) {
                     AttackLineupSummary lineup = new AttackLineupSummary();
                     this.base.attackers.add(lineup);
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // One formation ordinal per lineup, in list order. Out-of-range values
                        // become LineupFormation.DEFAULT.
                        for(AttackLineupSummary lineup : this.base.attackers) {
                           int ordinal = GameHelper.readInt(in);
                           lineup.formation = ordinal >= 0 && ordinal < LineupFormation.getValues().length ? LineupFormation.getValues()[ordinal] : LineupFormation.DEFAULT;
                        }
                        break;
                     case 2:
                        baseComplete = false;
                        break baseFields;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        // Each lineup's units map is sent in three parts: first one size per
                        // lineup, then every key grouped by lineup, then a nested block of unit
                        // columns. The keys and units are paired at the end. For example, lineups
                        // with 2 and 1 units give counts [2, 1] and keys k0 k1 then k2, and each
                        // unit column holds three values.
                        List counts = new ArrayList<>();
                        for(AttackLineupSummary lineup : this.base.attackers) {
                           // Each lineup gets a new, empty map before its size is read, so a
                           // lineup whose count is 0 ends with an empty map rather than a missing
                           // one.
                           lineup.units = new HashMap<>(0);
                           counts.add(Integer.valueOf(GameHelper.readSize(in)));
                        }
                        List keyLists = new ArrayList<>();
                        // counts, keyLists and unitLists are parallel lists with one entry per
                        // lineup. This index keeps the lookups in step with the for-each over
                        // attackers.
                        int index = 0;
                        for(AttackLineupSummary lineup : this.base.attackers) {
                           keyLists.add(new ArrayList());
                           int count = (Integer) counts.get(index);
                           for(int n = 0; n < count; n++) {
                              // Unit keys are plain ints. They are boxed here because they go into
                              // a raw List and later become map keys.
                              Integer key = GameHelper.readInt(in);
                              ((List) keyLists.get(index)).add(key);
                           }
                           index++;
                        }
                        List unitLists = new ArrayList<>();
                        // The unit columns sit in their own nested scope, opened only after all
                        // keys have been read and closed before the keys and units are paired.
                        in.beginNested();
                        index = 0;
                        // Creates every unit object up front, one per key, so that each column
                        // below can assign one field to every unit across all lineups.
                        for(AttackLineupSummary lineup : this.base.attackers) {
                           unitLists.add(new ArrayList());
                           int count = (Integer) counts.get(index);
                           for(int n = 0; n < count; n++) {
                              AttackUnitSummary unit = new AttackUnitSummary();
                              ((List) unitLists.get(index)).add(unit);
                           }
                           index++;
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.attackers) {
                                 // The type column holds one value per unit: the sum of all
                                 // counts, grouped by lineup in lineup order.
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    int ordinal = GameHelper.readInt(in);
                                    // Out-of-range ordinals give CharacterType.DEFAULT, which is
                                    // looked up through getCachedValues.
                                    unit.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.attackers) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    int ordinal = GameHelper.readInt(in);
                                    // selectionType is decoded from a PlacementMode ordinal, with
                                    // PlacementMode.DEFAULT as the fallback.
                                    unit.selectionType = ordinal >= 0 && ordinal < PlacementMode.getValues().length ? PlacementMode.getValues()[ordinal] : PlacementMode.DEFAULT;
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.attackers) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    // The statistics columns are floats. The order of all nine
                                    // unit columns is type, selectionType, startingHP,
                                    // startingEnergy, activeSkillUses, damageDone, healingDone,
                                    // damageTaken, healingTaken, and it has to match the writer of
                                    // this block.
                                    unit.startingHP = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.attackers) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.startingEnergy = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.attackers) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    // activeSkillUses is the only int among the float statistics.
                                    // Reading it as a float would shift every later column.
                                    unit.activeSkillUses = GameHelper.readInt(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.attackers) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    // damageDone, healingDone, damageTaken and healingTaken follow
                                    // as four float columns. Each one walks the same per-lineup
                                    // unit lists.
                                    unit.damageDone = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.attackers) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.healingDone = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.attackers) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.damageTaken = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.attackers) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.healingTaken = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        // Closes the unit-column scope before the pairing. Pairing works by
                        // position: the n-th key of a lineup maps to its n-th unit.
                        in.endNested();
                        index = 0;
                        // If a lineup repeats a key, the later put replaces the earlier one, so
                        // the map can hold fewer entries than its count. For example, keys [4, 4]
                        // with two units leave one entry, mapped to the second unit.
                        for(AttackLineupSummary lineup : this.base.attackers) {
                           List keys = (List) keyLists.get(index);
                           List units = (List) unitLists.get(index);
                           int count = (Integer) counts.get(index);
                           for(int n = 0; n < count; n++) {
                              ((Map) lineup.units).put(keys.get(n), units.get(n));
                           }
                           index++;
                        }
                        break;
                     }
                     // Case 2 on the units field abandons the whole base, even though the lineups
                     // and their formations have already been stored on this.base.
                     case 2:
                        baseComplete = false;
                        break baseFields;
                     default:
                        break;
                     }
                  }
                  // Closes the attackers scope opened by the beginNested after case 1 above. A
                  // case-2 exit from anywhere inside skips this call.
                  in.endNested();
                  break;
               }
               case 2:
                  baseComplete = false;
                  break baseFields;
               default:
                  break;
               }
            }
            // defenders
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               // The defender lineups use exactly the same layout as the attacker block above, but
               // target base.defenders. The two blocks are separate copies, so a column added to
               // one has to be added to the other as well.
               case 1: {
                  in.beginNested();
                  int lineupCount = GameHelper.readSize(in);
                  this.base.defenders = new ArrayList<>(lineupCount);
                  for(int n = 0; n < lineupCount; n++) {
                     AttackLineupSummary lineup = new AttackLineupSummary();
                     this.base.defenders.add(lineup);
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(AttackLineupSummary lineup : this.base.defenders) {
                           int ordinal = GameHelper.readInt(in);
                           lineup.formation = ordinal >= 0 && ordinal < LineupFormation.getValues().length ? LineupFormation.getValues()[ordinal] : LineupFormation.DEFAULT;
                        }
                        break;
                     case 2:
                        baseComplete = false;
                        break baseFields;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        List counts = new ArrayList<>();
                        for(AttackLineupSummary lineup : this.base.defenders) {
                           // As for attackers, each defender lineup starts with an empty map, so a
                           // size of 0 leaves an empty map.
                           lineup.units = new HashMap<>(0);
                           counts.add(Integer.valueOf(GameHelper.readSize(in)));
                        }
                        List keyLists = new ArrayList<>();
                        int index = 0;
                        for(AttackLineupSummary lineup : this.base.defenders) {
                           keyLists.add(new ArrayList());
                           int count = (Integer) counts.get(index);
                           for(int n = 0; n < count; n++) {
                              Integer key = GameHelper.readInt(in);
                              ((List) keyLists.get(index)).add(key);
                           }
                           index++;
                        }
                        List unitLists = new ArrayList<>();
                        in.beginNested();
                        index = 0;
                        for(AttackLineupSummary lineup : this.base.defenders) {
                           unitLists.add(new ArrayList());
                           int count = (Integer) counts.get(index);
                           for(int n = 0; n < count; n++) {
                              AttackUnitSummary unit = new AttackUnitSummary();
                              ((List) unitLists.get(index)).add(unit);
                           }
                           index++;
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.defenders) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    int ordinal = GameHelper.readInt(in);
                                    // Defender units decode their type ordinal with the same
                                    // CharacterType fallback as attacker units.
                                    unit.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.defenders) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    int ordinal = GameHelper.readInt(in);
                                    unit.selectionType = ordinal >= 0 && ordinal < PlacementMode.getValues().length ? PlacementMode.getValues()[ordinal] : PlacementMode.DEFAULT;
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.defenders) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.startingHP = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.defenders) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.startingEnergy = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.defenders) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.activeSkillUses = GameHelper.readInt(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.defenders) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.damageDone = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.defenders) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.healingDone = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.defenders) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.damageTaken = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(AttackLineupSummary lineup : this.base.defenders) {
                                 for(AttackUnitSummary unit : (List<AttackUnitSummary>) unitLists.get(index)) {
                                    unit.healingTaken = GameHelper.readFloat(in);
                                 }
                                 index++;
                              }
                              break;
                           case 2:
                              baseComplete = false;
                              break baseFields;
                           default:
                              break;
                           }
                        }
                        // Closes the defender unit-column scope. The pairing that follows uses the
                        // same rule as for attackers: a repeated key keeps only its last unit.
                        in.endNested();
                        index = 0;
                        for(AttackLineupSummary lineup : this.base.defenders) {
                           List keys = (List) keyLists.get(index);
                           List units = (List) unitLists.get(index);
                           int count = (Integer) counts.get(index);
                           for(int n = 0; n < count; n++) {
                              ((Map) lineup.units).put(keys.get(n), units.get(n));
                           }
                           index++;
                        }
                        break;
                     }
                     case 2:
                        baseComplete = false;
                        break baseFields;
                     default:
                        break;
                     }
                  }
                  // Closes the defenders scope. Both lineup lists now exist, even if the stream
                  // omitted their formation or units columns.
                  in.endNested();
                  break;
               }
               case 2:
                  baseComplete = false;
                  break baseFields;
               default:
                  break;
               }
            }
            // The last base field is the reward block, which readRewards decodes. A false result
            // from it is handled like a case-2 field here and abandons the whole base.
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  if(!this.readRewards(in)) {
                     baseComplete = false;
                     break baseFields;
                  }
                  break;
               case 2:
                  baseComplete = false;
                  break baseFields;
               default:
                  break;
               }
            }
            // Closes the base scope opened by the beginNested at the top of this case. It is
            // reached only when none of the base fields mapped to case 2.
            in.endNested();
            baseComplete = true;
            break;
         // The base field itself maps to case 2: nothing inside it is read, and readFields returns
         // false before opponentID.
         case 2:
            baseComplete = false;
            break;
         // Any other type skips the base entirely and keeps the AttackBase assigned by the field
         // initializer, while the rest of the message is still read.
         default:
            baseComplete = true;
            break;
         }
      } else {
         baseComplete = true;
      }

      // Stops before opponentID and battles. Those fields keep their defaults, while any base
      // fields already read stay on this.base.
      if(!baseComplete) {
         return false;
      }
      if(in.available() != 0) {
         switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1:
            // opponentID is a single long, read after the base block and before the battle block.
            this.opponentID = GameHelper.readLong(in);
            break;
         case 2:
            // Returning here leaves battles as it was before the call, which is the empty
            // initializer list for a newly constructed message.
            return false;
         default:
            break;
         }
      }
      // The overall result now depends only on the battle block.
      return this.readBattles(in);
   }

   /**
    * Decodes the battle list as one nested block. The block holds a count, an outcome column, a
    * stars column, a nested attacker-hero block, a nested defender-hero block, a duration column
    * and a score column. Each column holds one value per battle, or one per hero in battle order,
    * and returns false on any case-2 field. When the source is empty or the field is skipped,
    * battles keeps its current value and the method returns true.
    */
   private boolean readBattles(ByteSource in) throws IOException {
      if(in.available() != 0) {
         switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1: {
            in.beginNested();
            // The count opens the block. Every RoyalTournamentBattle is created before the
            // columns, so each column fills all battles in order.
            int battleCount = GameHelper.readSize(in);
            this.battles = new ArrayList<>(battleCount);
            for(int n = 0; n < battleCount; n++) {
               RoyalTournamentBattle battle = new RoyalTournamentBattle();
               this.battles.add(battle);
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(RoyalTournamentBattle battle : this.battles) {
                     int ordinal = GameHelper.readInt(in);
                     // As with the base outcome, an out-of-range ordinal gives
                     // BattleOutcome.RETREAT.
                     battle.outcome = ordinal >= 0 && ordinal < BattleOutcome.getValues().length ? BattleOutcome.getValues()[ordinal] : BattleOutcome.RETREAT;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(RoyalTournamentBattle battle : this.battles) {
                     // stars holds one plain int per battle, stored without a range check.
                     battle.stars = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            // attacker heroes
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  // The attacker-hero block has no single total count. Its first values are one
                  // hero count per battle. For example, three battles with counts 2, 0 and 1
                  // create three HeroData objects in total, and every later hero column holds
                  // three values, the middle battle contributing none.
                  in.beginNested();
                  for(RoyalTournamentBattle battle : this.battles) {
                     int heroCount = GameHelper.readSize(in);
                     // Each battle's attackerHeroes is replaced by a fresh list sized from the
                     // stream. A count of 0 leaves that battle with an empty list, so the nested
                     // loops below skip it.
                     battle.attackerHeroes = new ArrayList<>(heroCount);
                     for(int n = 0; n < heroCount; n++) {
                        HeroData hero = new HeroData();
                        battle.attackerHeroes.add(hero);
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              int ordinal = GameHelper.readInt(in);
                              // Hero type uses the CharacterType fallback, applied per hero across
                              // all battles in battle order.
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
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              int ordinal = GameHelper.readInt(in);
                              // skin is decoded as an ItemType ordinal, not a character type, with
                              // ItemType.DEFAULT as the fallback.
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
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              int ordinal = GameHelper.readInt(in);
                              // rarity is decoded through ItemRarity.getCachedValues, with
                              // ItemRarity.DEFAULT as the fallback.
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
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              // level, eXP, stars and heroNum are plain int columns. isLegendary
                              // and isMercenary are bool columns. Together they run in the order
                              // level, eXP, stars, isLegendary, isMercenary, heroNum.
                              hero.level = GameHelper.readInt(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              hero.eXP = GameHelper.readInt(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              hero.stars = GameHelper.readInt(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              // The two flags sit between the stars and heroNum columns, so
                              // reading them as ints would shift every later column.
                              hero.isLegendary = GameHelper.readBool(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              hero.isMercenary = GameHelper.readBool(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              hero.heroNum = GameHelper.readInt(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        // The skills map is an EnumMap keyed by Rarity and holding ints. Its
                        // sizes, then all keys, then all values are flat sequences with no nested
                        // scope, unlike the items and mode maps. For example, heroes with 2 and 1
                        // skills give sizes [2, 1], then three rarity ordinals, then three ints.
                        List counts = new ArrayList<>();
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              // A new EnumMap for every hero, so a size of 0 leaves an empty map
                              // rather than the one HeroData started with.
                              hero.skills = new EnumMap<>(Rarity.class);
                              counts.add(Integer.valueOf(GameHelper.readSize(in)));
                           }
                        }
                        List keyLists = new ArrayList<>();
                        int index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              keyLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 int ordinal = GameHelper.readInt(in);
                                 // Out-of-range rarity ordinals become Rarity.NONE. Two such
                                 // ordinals in one hero collapse into a single NONE key, because
                                 // the later put overwrites the earlier one.
                                 Rarity rarity = ordinal >= 0 && ordinal < Rarity.getValues().length ? Rarity.getValues()[ordinal] : Rarity.NONE;
                                 ((List) keyLists.get(index)).add(rarity);
                              }
                              index++;
                           }
                        }
                        List valueLists = new ArrayList<>();
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              valueLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 // Values are read only after every hero's keys, matching the
                                 // writer, which emits all keys before any value.
                                 Integer value = GameHelper.readInt(in);
                                 ((List) valueLists.get(index)).add(value);
                              }
                              index++;
                           }
                        }
                        // This pairs by position: the n-th rarity of a hero maps to the n-th value
                        // read for that same hero.
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              List keys = (List) keyLists.get(index);
                              List values = (List) valueLists.get(index);
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 ((Map) hero.skills).put(keys.get(n), values.get(n));
                              }
                              index++;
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
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        List counts = new ArrayList<>();
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              // The items map is keyed by StarLevel. Its keys are flat like
                              // skills, but the values are EquippedItemDataMessage objects whose
                              // single type column sits inside a nested scope.
                              hero.items = new EnumMap<>(StarLevel.class);
                              counts.add(Integer.valueOf(GameHelper.readSize(in)));
                           }
                        }
                        List keyLists = new ArrayList<>();
                        int index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              keyLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 int ordinal = GameHelper.readInt(in);
                                 // Out-of-range star ordinals fall back to StarLevel.ONE, and
                                 // repeated keys keep only the last item.
                                 StarLevel star = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
                                 ((List) keyLists.get(index)).add(star);
                              }
                              index++;
                           }
                        }
                        List itemLists = new ArrayList<>();
                        // Opens the item scope after all keys have been read, mirroring the
                        // writer, which begins its nested block after emitting the keys.
                        in.beginNested();
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              itemLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 EquippedItemDataMessage item = new EquippedItemDataMessage();
                                 ((List) itemLists.get(index)).add(item);
                              }
                              index++;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.attackerHeroes) {
                                    for(EquippedItemDataMessage item : (List<EquippedItemDataMessage>) itemLists.get(index)) {
                                       int ordinal = GameHelper.readInt(in);
                                       // The type column is the only item field read here. It is
                                       // decoded as an ItemType ordinal, with ItemType.DEFAULT as
                                       // the fallback.
                                       item.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                    }
                                    index++;
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        // Closes the item scope before the pairing, which maps each star key to
                        // the item created at the same position.
                        in.endNested();
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              List keys = (List) keyLists.get(index);
                              List items = (List) itemLists.get(index);
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 ((Map) hero.items).put(keys.get(n), items.get(n));
                              }
                              index++;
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
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        List counts = new ArrayList<>();
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              // modePersistentData maps BattleMode to Badge. Each Badge has
                              // health, energy and an extras map from EffectType to String, so
                              // this is a map inside a map, decoded in three stages.
                              hero.modePersistentData = new EnumMap<>(BattleMode.class);
                              counts.add(Integer.valueOf(GameHelper.readSize(in)));
                           }
                        }
                        List keyLists = new ArrayList<>();
                        int index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              keyLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 int ordinal = GameHelper.readInt(in);
                                 // Out-of-range BattleMode ordinals become BattleMode.DEFAULT,
                                 // using the getCachedValues array.
                                 BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                 ((List) keyLists.get(index)).add(mode);
                              }
                              index++;
                           }
                        }
                        List dataLists = new ArrayList<>();
                        // The badge columns (health, energy, extras) sit in their own nested
                        // scope, opened after every hero's mode keys have been read.
                        in.beginNested();
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              dataLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 Badge data = new Badge();
                                 ((List) dataLists.get(index)).add(data);
                              }
                              index++;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.attackerHeroes) {
                                    for(Badge data : (List<Badge>) dataLists.get(index)) {
                                       // health and energy are one int per badge. Badges are
                                       // visited hero by hero and then in key order within a hero.
                                       data.health = GameHelper.readInt(in);
                                    }
                                    index++;
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.attackerHeroes) {
                                    for(Badge data : (List<Badge>) dataLists.get(index)) {
                                       data.energy = GameHelper.readInt(in);
                                    }
                                    index++;
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1: {
                              // One extras size per badge. index picks the hero's badge list,
                              // while dataIndex, in the passes below, counts badges flat across
                              // all heroes. For example, hero A with 2 badges and hero B with 1
                              // give three sizes, read at dataIndex 0 and 1 for A and 2 for B.
                              List extraCounts = new ArrayList<>();
                              index = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.attackerHeroes) {
                                    for(Badge data : (List<Badge>) dataLists.get(index)) {
                                       // Every badge gets a new EffectType EnumMap before its size
                                       // is read, so a size of 0 leaves an empty map.
                                       data.extras = new EnumMap<>(EffectType.class);
                                       extraCounts.add(Integer.valueOf(GameHelper.readSize(in)));
                                    }
                                    index++;
                                 }
                              }
                              List traitLists = new ArrayList<>();
                              index = 0;
                              int dataIndex = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.attackerHeroes) {
                                    // The badge objects are not used in this pass, only counted;
                                    // the loop exists to step dataIndex in the same order as
                                    // extraCounts.
                                    for(Object data : (List) dataLists.get(index)) {
                                       traitLists.add(new ArrayList());
                                       int count = (Integer) extraCounts.get(dataIndex);
                                       for(int n = 0; n < count; n++) {
                                          int ordinal = GameHelper.readInt(in);
                                          // Out-of-range effect ordinals become
                                          // EffectType.DEFAULT. If two of them fall back in one
                                          // badge, only the later text is kept.
                                          EffectType trait = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                          ((List) traitLists.get(dataIndex)).add(trait);
                                       }
                                       dataIndex++;
                                    }
                                    index++;
                                 }
                              }
                              List textLists = new ArrayList<>();
                              index = 0;
                              dataIndex = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.attackerHeroes) {
                                    for(Object data : (List) dataLists.get(index)) {
                                       textLists.add(new ArrayList());
                                       int count = (Integer) extraCounts.get(dataIndex);
                                       for(int n = 0; n < count; n++) {
                                          // The texts follow all of the trait keys, one string per
                                          // key, in the same flat badge order.
                                          String text = GameHelper.readString(in);
                                          ((List) textLists.get(dataIndex)).add(text);
                                       }
                                       dataIndex++;
                                    }
                                    index++;
                                 }
                              }
                              // Resets both counters so the pairing pass walks heroes and badges
                              // exactly as the key and text passes did. The n-th trait of a badge
                              // maps to its n-th text.
                              index = 0;
                              dataIndex = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.attackerHeroes) {
                                    for(Badge data : (List<Badge>) dataLists.get(index)) {
                                       List traits = (List) traitLists.get(dataIndex);
                                       List texts = (List) textLists.get(dataIndex);
                                       int count = (Integer) extraCounts.get(dataIndex);
                                       for(int n = 0; n < count; n++) {
                                          ((Map) data.extras).put(traits.get(n), texts.get(n));
                                       }
                                       dataIndex++;
                                    }
                                    index++;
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
                        // Closes the badge scope. Each hero's modes are then paired by position
                        // with the badges created for that hero.
                        in.endNested();
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.attackerHeroes) {
                              List keys = (List) keyLists.get(index);
                              List datas = (List) dataLists.get(index);
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 ((Map) hero.modePersistentData).put(keys.get(n), datas.get(n));
                              }
                              index++;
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
                  // Closes the attacker-hero scope. A case-2 exit from any field inside returns
                  // before this call.
                  in.endNested();
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            // defender heroes
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  // The defender-hero block repeats the attacker-hero layout column for column,
                  // but fills each battle's defenderHeroes. Per-battle hero counts come first
                  // again.
                  in.beginNested();
                  for(RoyalTournamentBattle battle : this.battles) {
                     int heroCount = GameHelper.readSize(in);
                     // A separate list per battle. Defender counts are independent of attacker
                     // counts, so a battle may have attackers and no defenders, or the reverse.
                     battle.defenderHeroes = new ArrayList<>(heroCount);
                     for(int n = 0; n < heroCount; n++) {
                        HeroData hero = new HeroData();
                        battle.defenderHeroes.add(hero);
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              int ordinal = GameHelper.readInt(in);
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
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              int ordinal = GameHelper.readInt(in);
                              // As for attackers, skin comes from ItemType and rarity from
                              // ItemRarity.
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
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              int ordinal = GameHelper.readInt(in);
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
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              hero.level = GameHelper.readInt(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              hero.eXP = GameHelper.readInt(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              hero.stars = GameHelper.readInt(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              hero.isLegendary = GameHelper.readBool(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              hero.isMercenary = GameHelper.readBool(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              hero.heroNum = GameHelper.readInt(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        List counts = new ArrayList<>();
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              hero.skills = new EnumMap<>(Rarity.class);
                              // Defender skills follow the same flat sizes, then keys, then values
                              // encoding, with no nested scope.
                              counts.add(Integer.valueOf(GameHelper.readSize(in)));
                           }
                        }
                        List keyLists = new ArrayList<>();
                        int index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              keyLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 int ordinal = GameHelper.readInt(in);
                                 Rarity rarity = ordinal >= 0 && ordinal < Rarity.getValues().length ? Rarity.getValues()[ordinal] : Rarity.NONE;
                                 ((List) keyLists.get(index)).add(rarity);
                              }
                              index++;
                           }
                        }
                        List valueLists = new ArrayList<>();
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              valueLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 Integer value = GameHelper.readInt(in);
                                 ((List) valueLists.get(index)).add(value);
                              }
                              index++;
                           }
                        }
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              List keys = (List) keyLists.get(index);
                              List values = (List) valueLists.get(index);
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 ((Map) hero.skills).put(keys.get(n), values.get(n));
                              }
                              index++;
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
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        List counts = new ArrayList<>();
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              hero.items = new EnumMap<>(StarLevel.class);
                              counts.add(Integer.valueOf(GameHelper.readSize(in)));
                           }
                        }
                        List keyLists = new ArrayList<>();
                        int index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              keyLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 int ordinal = GameHelper.readInt(in);
                                 StarLevel star = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
                                 ((List) keyLists.get(index)).add(star);
                              }
                              index++;
                           }
                        }
                        List itemLists = new ArrayList<>();
                        // As for attackers, the defender item column is nested only after all star
                        // keys have been read.
                        in.beginNested();
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              itemLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 EquippedItemDataMessage item = new EquippedItemDataMessage();
                                 ((List) itemLists.get(index)).add(item);
                              }
                              index++;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.defenderHeroes) {
                                    for(EquippedItemDataMessage item : (List<EquippedItemDataMessage>) itemLists.get(index)) {
                                       int ordinal = GameHelper.readInt(in);
                                       item.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                    }
                                    index++;
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        in.endNested();
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              List keys = (List) keyLists.get(index);
                              List items = (List) itemLists.get(index);
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 ((Map) hero.items).put(keys.get(n), items.get(n));
                              }
                              index++;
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
                  if(in.available() != 0) {
                     switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        List counts = new ArrayList<>();
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              // Defender mode data follows the same three-stage badge decoding,
                              // with its own extraCounts and dataIndex sequence.
                              hero.modePersistentData = new EnumMap<>(BattleMode.class);
                              counts.add(Integer.valueOf(GameHelper.readSize(in)));
                           }
                        }
                        List keyLists = new ArrayList<>();
                        int index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              keyLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 int ordinal = GameHelper.readInt(in);
                                 BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                 ((List) keyLists.get(index)).add(mode);
                              }
                              index++;
                           }
                        }
                        List dataLists = new ArrayList<>();
                        in.beginNested();
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              dataLists.add(new ArrayList());
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 Badge data = new Badge();
                                 ((List) dataLists.get(index)).add(data);
                              }
                              index++;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.defenderHeroes) {
                                    for(Badge data : (List<Badge>) dataLists.get(index)) {
                                       data.health = GameHelper.readInt(in);
                                    }
                                    index++;
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              index = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.defenderHeroes) {
                                    for(Badge data : (List<Badge>) dataLists.get(index)) {
                                       data.energy = GameHelper.readInt(in);
                                    }
                                    index++;
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }
                        if(in.available() != 0) {
                           switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1: {
                              List extraCounts = new ArrayList<>();
                              index = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.defenderHeroes) {
                                    for(Badge data : (List<Badge>) dataLists.get(index)) {
                                       data.extras = new EnumMap<>(EffectType.class);
                                       extraCounts.add(Integer.valueOf(GameHelper.readSize(in)));
                                    }
                                    index++;
                                 }
                              }
                              List traitLists = new ArrayList<>();
                              index = 0;
                              int dataIndex = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.defenderHeroes) {
                                    for(Object data : (List) dataLists.get(index)) {
                                       traitLists.add(new ArrayList());
                                       int count = (Integer) extraCounts.get(dataIndex);
                                       for(int n = 0; n < count; n++) {
                                          int ordinal = GameHelper.readInt(in);
                                          EffectType trait = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                          ((List) traitLists.get(dataIndex)).add(trait);
                                       }
                                       dataIndex++;
                                    }
                                    index++;
                                 }
                              }
                              List textLists = new ArrayList<>();
                              index = 0;
                              dataIndex = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.defenderHeroes) {
                                    for(Object data : (List) dataLists.get(index)) {
                                       textLists.add(new ArrayList());
                                       int count = (Integer) extraCounts.get(dataIndex);
                                       for(int n = 0; n < count; n++) {
                                          String text = GameHelper.readString(in);
                                          ((List) textLists.get(dataIndex)).add(text);
                                       }
                                       dataIndex++;
                                    }
                                    index++;
                                 }
                              }
                              index = 0;
                              dataIndex = 0;
                              for(RoyalTournamentBattle battle : this.battles) {
                                 for(HeroData hero : battle.defenderHeroes) {
                                    for(Badge data : (List<Badge>) dataLists.get(index)) {
                                       List traits = (List) traitLists.get(dataIndex);
                                       List texts = (List) textLists.get(dataIndex);
                                       int count = (Integer) extraCounts.get(dataIndex);
                                       for(int n = 0; n < count; n++) {
                                          ((Map) data.extras).put(traits.get(n), texts.get(n));
                                       }
                                       dataIndex++;
                                    }
                                    index++;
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
                        in.endNested();
                        index = 0;
                        for(RoyalTournamentBattle battle : this.battles) {
                           for(HeroData hero : battle.defenderHeroes) {
                              List keys = (List) keyLists.get(index);
                              List datas = (List) dataLists.get(index);
                              int count = (Integer) counts.get(index);
                              for(int n = 0; n < count; n++) {
                                 ((Map) hero.modePersistentData).put(keys.get(n), datas.get(n));
                              }
                              index++;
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
                  // Closes the defender-hero scope.
                  in.endNested();
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(RoyalTournamentBattle battle : this.battles) {
                     // duration is one long per battle and comes after both hero blocks.
                     battle.duration = GameHelper.readLong(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            if(in.available() != 0) {
               switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(RoyalTournamentBattle battle : this.battles) {
                     // score is one int per battle and is the last column in the battle block.
                     battle.score = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }
            // Closes the battle scope opened by the beginNested after case 1 above.
            in.endNested();
            break;
         }
         case 2:
            return false;
         default:
            break;
         }
      }
      // Also returned when the battle field is absent or skipped, in which case battles keeps its
      // previous value.
      return true;
   }

   /**
    * Decodes the base's reward block inside its own nested scope and always puts a new ActionCost
    * in place. It has two optional fields, snapshotTime and eventIDs. Unlike the columnar blocks,
    * this is a single object, so its list is a count followed by one long per ID. Returns false
    * when either field maps to case 2.
    */
   private boolean readRewards(ByteSource in) throws IOException {
      in.beginNested();
      // Replaced before any field is read, so even an empty block leaves a fresh ActionCost with
      // its defaults rather than the previous one.
      this.base.specialEvents = new ActionCost();
      if(in.available() != 0) {
         switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1:
            this.base.specialEvents.snapshotTime = GameHelper.readLong(in);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      if(in.available() != 0) {
         switch(ReadWireMapE.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1: {
            // A count of 0 gives an empty eventIDs list. Otherwise exactly count longs follow, in
            // list order.
            int count = GameHelper.readSize(in);
            this.base.specialEvents.eventIDs = new ArrayList<>(count);
            for(int n = 0; n < count; n++) {
               Long eventID = GameHelper.readLong(in);
               this.base.specialEvents.eventIDs.add(eventID);
            }
            break;
         }
         case 2:
            return false;
         default:
            break;
         }
      }
      // Closes the reward scope. It is reached only when neither field returned false.
      in.endNested();
      return true;
   }

   /**
    * Decodes the full layout in order: the base's own readFull, then an int that must equal 42
    * before opponentID, then another 42 before the battle count and each battle's readFull. When a
    * marker int differs, decoding stops quietly. The marker is consumed, and the later fields keep
    * their defaults. The nested parameter is not consulted in this body.
    */
   private void readFull(ByteSource in, boolean nested) throws IOException {
      // A fresh base is created before reading, so the base's own reader starts from AttackBase
      // defaults.
      this.base = new AttackBase();
      this.base.readFull(in, false);
      if(in.available() != 0) {
         // The int is consumed whether or not it matches. A mismatch leaves opponentID at 0 and
         // battles empty.
         if(GameHelper.readInt(in) == 42) {
            this.opponentID = GameHelper.readLong(in);
            if(in.available() != 0) {
               if(GameHelper.readInt(in) == 42) {
                  int count = GameHelper.readInt(in);
                  // A negative count is rejected with an IOException, which the constructor passes
                  // on to the caller.
                  if(count < 0) {
                     throw new IOException("Invalid battle count " + count);
                  }
                  // Initial capacity is capped at the bytes still available. For example, a count
                  // of 1,000,000 with 500 bytes left starts at capacity 500. The loop still runs
                  // count times, and the list grows as battles are added.
                  this.battles = new ArrayList<>(Math.min(count, in.available()));

                  // this.battles is assigned before the loop, so if a battle's readFull throws,
                  // the list keeps the battles read before the failing one.
                  for(int n = 0; n < count; ++n) {
                     RoyalTournamentBattle battle = new RoyalTournamentBattle();
                     battle.readFull(in, false);
                     this.battles.add(battle);
                  }
               }

            }
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // The byte 16 goes before every field, the same value readFields passes to readFieldType.
      // The reader expects one such marker for each column written below.
      out.write(16);
      out.beginNested();
      // The base writes itself inside a nested block. readFields decodes that block field by
      // field, so AttackBase.writeCompact has to emit the order that readFields expects.
      this.base.writeCompact(out);
      out.endNested();
      out.write(16);
      GameHelper.writeLong(out, this.opponentID);
      // The battle field opens one nested block that the final endNested closes. Everything from
      // the count to the score column lies inside it.
      out.write(16);
      out.beginNested();
      GameHelper.writeInt(out, this.battles.size());
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         // One outcome ordinal per battle, in list order. A null outcome would throw
         // NullPointerException here.
         GameHelper.writeInt(out, battle.outcome.ordinal());
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         GameHelper.writeInt(out, battle.stars);
      }
      // attacker heroes
      out.write(16);
      // Opens the attacker-hero block, whose first values are one hero count per battle, matching
      // how readBattles sizes each battle's list.
      out.beginNested();
      for(RoyalTournamentBattle battle : this.battles) {
         GameHelper.writeInt(out, battle.attackerHeroes.size());
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            // From here on, each hero column walks battles in order and then each battle's
            // attackerHeroes in order, the same order the reader uses to fill them.
            GameHelper.writeInt(out, hero.type.ordinal());
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            // skin and rarity are written as ordinals. The reader maps any ordinal it cannot
            // resolve to a default, so an ordinal beyond the reader's enum arrays will not
            // round-trip.
            GameHelper.writeInt(out, hero.skin.ordinal());
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            GameHelper.writeInt(out, hero.rarity.ordinal());
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            GameHelper.writeInt(out, hero.level);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            GameHelper.writeInt(out, hero.eXP);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            GameHelper.writeInt(out, hero.stars);
         }
      }
      out.write(16);
      // The two flags are written with writeBool, in the position the reader expects between stars
      // and heroNum.
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            GameHelper.writeBool(out, hero.isLegendary);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            GameHelper.writeBool(out, hero.isMercenary);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            GameHelper.writeInt(out, hero.heroNum);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            // Skills use three flat sequences: one size per hero, then every key, then every
            // value, with no nested scope.
            GameHelper.writeInt(out, hero.skills.size());
         }
      }
      // Records the order in which each hero's keys were written, so that the value pass writes in
      // the same order and the reader can pair by position. EnumMap iterates keys in ordinal
      // order. This HashMap is keyed by the skills map itself, so two heroes with equal skills
      // maps share one entry holding the same keys.
      Map rarityKeys = new HashMap<>();
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            rarityKeys.put(hero.skills, new ArrayList<>());
            for(Rarity rarity : hero.skills.keySet()) {
               GameHelper.writeInt(out, rarity.ordinal());
               ((List) rarityKeys.get(hero.skills)).add(rarity);
            }
         }
      }
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            for(Rarity rarity : (List<Rarity>) rarityKeys.get(hero.skills)) {
               // Values are written after all keys for all heroes, matching the reader, which
               // reads every key before any value.
               GameHelper.writeInt(out, hero.skills.get(rarity).intValue());
            }
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            GameHelper.writeInt(out, hero.items.size());
         }
      }
      // Records the item key order per hero, the same way as for skills, so the item type column
      // lines up with the star keys already written.
      Map starKeys = new HashMap<>();
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            starKeys.put(hero.items, new ArrayList<>());
            for(StarLevel star : hero.items.keySet()) {
               GameHelper.writeInt(out, star.ordinal());
               ((List) starKeys.get(hero.items)).add(star);
            }
         }
      }
      // Opens the nested item block after the keys, matching the beginNested that readBattles
      // calls after reading the star keys.
      out.beginNested();
      for(RoyalTournamentBattle battle : this.battles) {
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            for(StarLevel star : (List<StarLevel>) starKeys.get(hero.items)) {
               // The item type is the only item field written in this block. It is one ordinal per
               // item, grouped by hero.
               GameHelper.writeInt(out, hero.items.get(star).type.ordinal());
            }
         }
      }
      // Closes the item block before the mode-data sizes, matching the reader's endNested before
      // it pairs keys with items.
      out.endNested();
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            GameHelper.writeInt(out, hero.modePersistentData.size());
         }
      }
      // Records each hero's mode keys in written order. The badge columns and the extras below
      // look up badges through this list to keep the same order.
      Map modeKeys = new HashMap<>();
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            modeKeys.put(hero.modePersistentData, new ArrayList<>());
            for(BattleMode mode : hero.modePersistentData.keySet()) {
               GameHelper.writeInt(out, mode.ordinal());
               ((List) modeKeys.get(hero.modePersistentData)).add(mode);
            }
         }
      }
      // Opens the badge block that holds the health, energy and extras columns.
      out.beginNested();
      for(RoyalTournamentBattle battle : this.battles) {
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            for(BattleMode mode : (List<BattleMode>) modeKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).health);
            }
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            for(BattleMode mode : (List<BattleMode>) modeKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).energy);
            }
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            for(BattleMode mode : (List<BattleMode>) modeKeys.get(hero.modePersistentData)) {
               // One extras size per badge, written in the flat hero-then-mode order that the
               // reader's dataIndex follows.
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).extras.size());
            }
         }
      }
      // Records each badge's trait keys in written order, so the text pass writes strings in
      // matching positions.
      Map traitKeys = new HashMap<>();
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            for(BattleMode mode : (List<BattleMode>) modeKeys.get(hero.modePersistentData)) {
               Badge data = hero.modePersistentData.get(mode);
               traitKeys.put(data.extras, new ArrayList<>());
               for(EffectType trait : data.extras.keySet()) {
                  GameHelper.writeInt(out, trait.ordinal());
                  ((List) traitKeys.get(data.extras)).add(trait);
               }
            }
         }
      }
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.attackerHeroes) {
            for(BattleMode mode : (List<BattleMode>) modeKeys.get(hero.modePersistentData)) {
               Badge data = hero.modePersistentData.get(mode);
               for(EffectType trait : (List<EffectType>) traitKeys.get(data.extras)) {
                  // Every text comes after every trait key, mirroring the reader's separate key
                  // and text passes.
                  GameHelper.writeString(out, data.extras.get(trait));
               }
            }
         }
      }
      // The first call closes the badge block and the second closes the attacker-hero block. The
      // order matches the reader's two endNested calls.
      out.endNested();
      out.endNested();
      // defender heroes
      out.write(16);
      // The defender-hero block repeats the attacker-hero encoding column for column, starting
      // with one defender count per battle.
      out.beginNested();
      for(RoyalTournamentBattle battle : this.battles) {
         GameHelper.writeInt(out, battle.defenderHeroes.size());
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeInt(out, hero.type.ordinal());
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeInt(out, hero.skin.ordinal());
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeInt(out, hero.rarity.ordinal());
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeInt(out, hero.level);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeInt(out, hero.eXP);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeInt(out, hero.stars);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeBool(out, hero.isLegendary);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeBool(out, hero.isMercenary);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeInt(out, hero.heroNum);
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeInt(out, hero.skills.size());
         }
      }
      // A separate key-order map for defenders, so entries recorded for attacker heroes play no
      // part here.
      Map defenderRarityKeys = new HashMap<>();
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            defenderRarityKeys.put(hero.skills, new ArrayList<>());
            for(Rarity rarity : hero.skills.keySet()) {
               GameHelper.writeInt(out, rarity.ordinal());
               ((List) defenderRarityKeys.get(hero.skills)).add(rarity);
            }
         }
      }
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            for(Rarity rarity : (List<Rarity>) defenderRarityKeys.get(hero.skills)) {
               GameHelper.writeInt(out, hero.skills.get(rarity).intValue());
            }
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeInt(out, hero.items.size());
         }
      }
      // Records defender item key order for the nested item type column that follows.
      Map defenderStarKeys = new HashMap<>();
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            defenderStarKeys.put(hero.items, new ArrayList<>());
            for(StarLevel star : hero.items.keySet()) {
               GameHelper.writeInt(out, star.ordinal());
               ((List) defenderStarKeys.get(hero.items)).add(star);
            }
         }
      }
      // Opens the defender item block, mirroring the attacker side.
      out.beginNested();
      for(RoyalTournamentBattle battle : this.battles) {
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            for(StarLevel star : (List<StarLevel>) defenderStarKeys.get(hero.items)) {
               GameHelper.writeInt(out, hero.items.get(star).type.ordinal());
            }
         }
      }
      out.endNested();
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            GameHelper.writeInt(out, hero.modePersistentData.size());
         }
      }
      // Records defender mode keys, so the badge columns follow the order in which the keys were
      // written.
      Map defenderModeKeys = new HashMap<>();
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            defenderModeKeys.put(hero.modePersistentData, new ArrayList<>());
            for(BattleMode mode : hero.modePersistentData.keySet()) {
               GameHelper.writeInt(out, mode.ordinal());
               ((List) defenderModeKeys.get(hero.modePersistentData)).add(mode);
            }
         }
      }
      out.beginNested();
      for(RoyalTournamentBattle battle : this.battles) {
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            for(BattleMode mode : (List<BattleMode>) defenderModeKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).health);
            }
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            for(BattleMode mode : (List<BattleMode>) defenderModeKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).energy);
            }
         }
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            for(BattleMode mode : (List<BattleMode>) defenderModeKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).extras.size());
            }
         }
      }
      // Records defender trait keys per badge for the text pass below.
      Map defenderTraitKeys = new HashMap<>();
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            for(BattleMode mode : (List<BattleMode>) defenderModeKeys.get(hero.modePersistentData)) {
               Badge data = hero.modePersistentData.get(mode);
               defenderTraitKeys.put(data.extras, new ArrayList<>());
               for(EffectType trait : data.extras.keySet()) {
                  GameHelper.writeInt(out, trait.ordinal());
                  ((List) defenderTraitKeys.get(data.extras)).add(trait);
               }
            }
         }
      }
      for(RoyalTournamentBattle battle : this.battles) {
         for(HeroData hero : battle.defenderHeroes) {
            for(BattleMode mode : (List<BattleMode>) defenderModeKeys.get(hero.modePersistentData)) {
               Badge data = hero.modePersistentData.get(mode);
               for(EffectType trait : (List<EffectType>) defenderTraitKeys.get(data.extras)) {
                  GameHelper.writeString(out, data.extras.get(trait));
               }
            }
         }
      }
      // The first call closes the defender badge block and the second closes the defender-hero
      // block.
      out.endNested();
      out.endNested();
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         // duration is one long per battle, written after both hero blocks as the reader expects.
         GameHelper.writeLong(out, battle.duration);
      }
      out.write(16);
      for(RoyalTournamentBattle battle : this.battles) {
         // score is one int per battle and is the last column.
         GameHelper.writeInt(out, battle.score);
      }
      // Closes the battle block opened with the battle count.
      out.endNested();
   }

   /**
    * Writes the full layout. The fields are the base's own full encoding, then opponentID and then
    * the battle count with each battle's full encoding. readFull checks the markers written before
    * opponentID and before the count, and stops reading when either differs.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      this.base.writeFull(out);
      // The marker readFull checks right after the base. Without it, the reader would stop and
      // leave opponentID and battles at their defaults.
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.opponentID);
      GameHelper.writeInt(out, 42);
      // The count is written as an int. readFull rejects a negative value and reads exactly this
      // many battles.
      GameHelper.writeInt(out, this.battles.size());
      Iterator iterator = this.battles.iterator();

      // Each battle writes itself in list order, and RoyalTournamentBattle.readFull reads them
      // back in the same order.
      while(iterator.hasNext()) {
         RoyalTournamentBattle battle = (RoyalTournamentBattle)iterator.next();
         battle.writeFull(out);
      }

   }

   /**
    * Builds a one-line description. The base and the battles list are shown through their own
    * toString methods, so the list prints each battle in order.
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("RoyalTournamentAttack [");
      builder.append("base=").append(this.base);
      builder.append(", opponentID=").append(this.opponentID);
      builder.append(", battles=").append(this.battles);
      builder.append("]");
      return builder.toString();
   }
}
