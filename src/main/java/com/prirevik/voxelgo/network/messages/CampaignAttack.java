/*
 * Parses and writes a message describing a campaign attack: a nested AttackBase plus campaign
 * type, chapter, level, earned loot, heroes, stages cleared and loot memory changes. There are two
 * wire layouts. writeFull and readFull put an int marker 42 before every field and write each list
 * element as a whole record. writeCompact and readFields put the byte 16 before each field and
 * send lists column by column inside nested sections. The ByteSource constructor picks the layout
 * from the first byte and fills the public fields; enums travel as ordinals and map back with a
 * bounds check that falls back to a default constant.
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
 * The fields are public and mutable. Every list starts empty rather than null, so both writers can
 * call size() and iterate over a freshly built message without a NullPointerException.
 */
public final class CampaignAttack extends Message {
   /**
    * Both readers assign a new AttackBase before filling it, so parsed values never land in this
    * default instance.
    */
   public AttackBase base = new AttackBase();
   /**
    * Sent as its ordinal. An ordinal outside BattleMode.getCachedValues() decodes as DEFAULT; for
    * example, ordinal 7 against four cached values gives DEFAULT instead of throwing.
    */
   public BattleMode campaignType = BattleMode.DEFAULT;
   /**
    * chapter and level are copied to and from the wire unchanged, and neither reader checks their
    * range.
    */
   public int chapter = 0;
   public int level = 0;
   /**
    * In the compact layout these drops go out as four columns (item type, resource type, quantity,
    * hero-drop flag), not one record per drop. In the full layout each drop writes its own record.
    */
   public List<RewardDrop> lootEarned = new ArrayList(0);
   /**
    * Hero types are sent as a count followed by one ordinal each, in both layouts and outside any
    * nested section.
    */
   public List<CharacterType> heroes = new ArrayList(0);
   /**
    * In both layouts this plain int sits between heroes and memoryChanges, so moving it shifts
    * every later field on the wire.
    */
   public int stagesCleared = 0;
   /**
    * This is the last field in both layouts. The compact form sends item type, starting memory and
    * ending memory as three separate columns.
    */
   public List<UserLootMemoryChange> memoryChanges = new ArrayList(0);

   /**
    * Builds an outgoing message with every field at its default, using the same "CampaignAttack1"
    * string as the parsing constructor, ready to be filled and written.
    */
   public CampaignAttack() {
      super("CampaignAttack1");
   }

   /**
    * An empty source yields default fields marked V1. A leading byte 42 selects the marker layout
    * and 43 the tagged compact layout. Any other first byte throws a RuntimeException.
    */
   public CampaignAttack(ByteSource src) throws IOException {
      super("CampaignAttack1", src);
      // This is checked before any byte is read, so a zero-length body becomes a default V1
      // message instead of reaching the version switch.
      if(src.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes marks the legacy layout, 43 the tagged one
         int code = src.read();
         switch(code) {
         case 42:
            if(src.read() != 0) {
               break;
            }

            if(src.read() != 0) {
               break;
            }

            if(src.read() != 0) {
               break;
            }

            // readFull starts directly with the base object and never reads the leading marker
            // that writeFull writes before base. That marker therefore has to come off the stream
            // through the byte checks above.
            this.setVersion(ProtocolVersion.V1);
            this.readFull(src, true);
            break;
         case 43:
            // Everything after the version byte is the tagged layout produced by writeCompact.
            // Fields missing at the end of the stream keep their defaults.
            this.readFields(src);
            break;
         default:
            // For example, a first byte of 7 produces the message Incompatable grunt version '7'.
            throw new RuntimeException("Incompatable grunt version \'" + code + "\'");
         }

      }
   }

   /**
    * Reads the compact layout in writeCompact order: base, campaignType, chapter, level, loot,
    * heroes, stagesCleared, memoryChanges. Every field is guarded by src.available(), so a stream
    * that ends early leaves the rest at their defaults. Each header goes through
    * GruntFieldMap.fieldMap[readFieldType(16, src) - 1]: a mapped 1 means the value follows and is
    * read, a mapped 2 makes the method return false, and any other value reads nothing for that
    * field.
    */
   private boolean readFields(ByteSource src) throws IOException {
      // Carries failure out of the base block. A labelled break there jumps past the remaining
      // base fields and src.endNested() straight to the check after the switch.
      boolean ok = true;
      if(src.available() != 0) {
         // The label lets a header mapped to 2 at any depth inside base abandon the whole base
         // object in one step.
         baseField:
         switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
         case 1:
            // writeCompact brackets base with beginNested and endNested, so the reader opens a
            // matching section here and closes it at the end of this case.
            src.beginNested();
            this.base = new AttackBase();
            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1: {
                  int outcome = GameHelper.readInt(src);
                  // An out-of-range ordinal decodes as RETREAT rather than throwing. Both -1 and a
                  // value equal to getValues().length give RETREAT, while 1 gives getValues()[1].
                  this.base.outcome = outcome >= 0 && outcome < BattleOutcome.getValues().length?BattleOutcome.getValues()[outcome]:BattleOutcome.RETREAT;
                  break;
               }
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            // The scalar base fields follow in a fixed order: stars, kills, heroesRemaining,
            // usedAuto, autoEnabled, twoXEnabled, then attackLineupType. Each may be missing at
            // the tail of the stream in the same way.
            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1:
                  this.base.stars = GameHelper.readInt(src);
                  break;
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1:
                  this.base.kills = GameHelper.readInt(src);
                  break;
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1:
                  this.base.heroesRemaining = GameHelper.readInt(src);
                  break;
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1:
                  this.base.usedAuto = GameHelper.readBool(src);
                  break;
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1:
                  this.base.autoEnabled = GameHelper.readBool(src);
                  break;
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1:
                  this.base.twoXEnabled = GameHelper.readBool(src);
                  break;
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1: {
                  int i = GameHelper.readInt(src);
                  // This uses getCachedValues(), like campaignType, with BattleType.DEFAULT as the
                  // fallback for an ordinal outside the cached array.
                  this.base.attackLineupType = i >= 0 && i < BattleType.getCachedValues().length?BattleType.getCachedValues()[i]:BattleType.DEFAULT;
                  break;
               }
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            // Attacker lineups form a nested section: a count, then one column per lineup
            // property. Every placeholder object must therefore exist before the first column is
            // read.
            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1: {
                  src.beginNested();
                  int lineupCount = GameHelper.readSize(src);
                  this.base.attackers = new ArrayList(lineupCount);
                  // Placeholders are created up front because each later column fills these same
                  // objects in list order. With a count of 0, every column loop below reads no
                  // values.
                  for(int n = 0; n < lineupCount; ++n) {
                     this.base.attackers.add(new AttackLineupSummary());
                  }

                  if(src.available() != 0) {
                     switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                     case 1:
                        // Reads one formation ordinal per lineup, in placeholder order; an unknown
                        // ordinal becomes LineupFormation.DEFAULT.
                        for(AttackLineupSummary lineup : this.base.attackers) {
                           int index = GameHelper.readInt(src);
                           lineup.formation = index >= 0 && index < LineupFormation.getValues().length?LineupFormation.getValues()[index]:LineupFormation.DEFAULT;
                        }
                        break;
                     case 2:
                        ok = false;
                        break baseField;
                     }
                  }

                  if(src.available() != 0) {
                     switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                     case 1: {
                        // unit maps are sent as counts, then keys, then a section of value columns
                        List<Integer> unitCounts = new ArrayList();
                        for(AttackLineupSummary lineup : this.base.attackers) {
                           // Each lineup gets a new empty map before any unit data is read. The
                           // map is filled only after all unit columns have been parsed.
                           lineup.units = new HashMap(0);
                           unitCounts.add(Integer.valueOf(GameHelper.readSize(src)));
                        }

                        // Keys for all lineups come back to back in lineup order. With counts 2
                        // and 1, the stream holds k0 and k1 for lineup 0, then k2 for lineup 1.
                        List<List<Integer>> unitKeys = new ArrayList();
                        for(int l = 0; l < this.base.attackers.size(); ++l) {
                           unitKeys.add(new ArrayList());
                           int count = unitCounts.get(l);
                           for(int k = 0; k < count; ++k) {
                              Integer key = GameHelper.readInt(src);
                              unitKeys.get(l).add(key);
                           }
                        }

                        List<List<AttackUnitSummary>> unitSummaries = new ArrayList();
                        // Unit values sit in their own nested section. Each column below holds one
                        // value per unit across all lineups, flattened in lineup order, so with
                        // counts 2 and 1 every column has three entries.
                        src.beginNested();
                        for(int l = 0; l < this.base.attackers.size(); ++l) {
                           unitSummaries.add(new ArrayList());
                           int count = unitCounts.get(l);
                           for(int k = 0; k < count; ++k) {
                              unitSummaries.get(l).add(new AttackUnitSummary());
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              // The nested loops walk units lineup by lineup, matching the
                              // flattened column order; an unknown type ordinal becomes
                              // CharacterType.DEFAULT.
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    int type = GameHelper.readInt(src);
                                    unit.type = type >= 0 && type < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[type]:CharacterType.DEFAULT;
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    int position = GameHelper.readInt(src);
                                    // An ordinal outside PlacementMode.getValues() becomes
                                    // PlacementMode.DEFAULT.
                                    unit.selectionType = position >= 0 && position < PlacementMode.getValues().length?PlacementMode.getValues()[position]:PlacementMode.DEFAULT;
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        // The remaining unit columns follow in fixed order: startingHP,
                        // startingEnergy, activeSkillUses, damageDone, healingDone, damageTaken,
                        // healingTaken. All are floats except activeSkillUses, which is an int.
                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.startingHP = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.startingEnergy = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.activeSkillUses = GameHelper.readInt(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.damageDone = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.healingDone = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.damageTaken = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.healingTaken = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        // Closes the unit value section before pairing, because the pairing loop
                        // reads nothing more from the stream.
                        src.endNested();
                        // Pairs keys with summaries by position within each lineup. A repeated key
                        // makes HashMap.put replace the earlier unit, so that lineup ends up with
                        // fewer map entries than its count.
                        for(int l = 0; l < this.base.attackers.size(); ++l) {
                           AttackLineupSummary lineup = this.base.attackers.get(l);
                           List<Integer> keys = unitKeys.get(l);
                           List<AttackUnitSummary> units = unitSummaries.get(l);
                           int count = unitCounts.get(l);
                           for(int k = 0; k < count; ++k) {
                              lineup.units.put(keys.get(k), units.get(k));
                           }
                        }
                        break;
                     }
                     case 2:
                        ok = false;
                        break baseField;
                     }
                  }

                  // Closes the attacker section opened before the lineup count, matching the
                  // writer's bracketing.
                  src.endNested();
                  break;
               }
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            // Defender lineups use exactly the attacker layout: count, formation column, unit
            // counts, keys, then a nested section of unit value columns, paired into maps at the
            // end.
            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1: {
                  src.beginNested();
                  int lineupCount = GameHelper.readSize(src);
                  this.base.defenders = new ArrayList(lineupCount);
                  for(int n = 0; n < lineupCount; ++n) {
                     this.base.defenders.add(new AttackLineupSummary());
                  }

                  if(src.available() != 0) {
                     switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                     case 1:
                        for(AttackLineupSummary lineup : this.base.defenders) {
                           int index = GameHelper.readInt(src);
                           lineup.formation = index >= 0 && index < LineupFormation.getValues().length?LineupFormation.getValues()[index]:LineupFormation.DEFAULT;
                        }
                        break;
                     case 2:
                        ok = false;
                        break baseField;
                     }
                  }

                  if(src.available() != 0) {
                     switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                     case 1: {
                        List<Integer> unitCounts = new ArrayList();
                        for(AttackLineupSummary lineup : this.base.defenders) {
                           lineup.units = new HashMap(0);
                           unitCounts.add(Integer.valueOf(GameHelper.readSize(src)));
                        }

                        List<List<Integer>> unitKeys = new ArrayList();
                        for(int l = 0; l < this.base.defenders.size(); ++l) {
                           unitKeys.add(new ArrayList());
                           int count = unitCounts.get(l);
                           for(int k = 0; k < count; ++k) {
                              Integer key = GameHelper.readInt(src);
                              unitKeys.get(l).add(key);
                           }
                        }

                        List<List<AttackUnitSummary>> unitSummaries = new ArrayList();
                        // This uses the same flattened order as for attackers: all units of
                        // defender lineup 0, then lineup 1, and so on.
                        src.beginNested();
                        for(int l = 0; l < this.base.defenders.size(); ++l) {
                           unitSummaries.add(new ArrayList());
                           int count = unitCounts.get(l);
                           for(int k = 0; k < count; ++k) {
                              unitSummaries.get(l).add(new AttackUnitSummary());
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    int type = GameHelper.readInt(src);
                                    unit.type = type >= 0 && type < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[type]:CharacterType.DEFAULT;
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    int position = GameHelper.readInt(src);
                                    unit.selectionType = position >= 0 && position < PlacementMode.getValues().length?PlacementMode.getValues()[position]:PlacementMode.DEFAULT;
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.startingHP = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.startingEnergy = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.activeSkillUses = GameHelper.readInt(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.damageDone = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.healingDone = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.damageTaken = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        if(src.available() != 0) {
                           switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
                           case 1:
                              for(List<AttackUnitSummary> units : unitSummaries) {
                                 for(AttackUnitSummary unit : units) {
                                    unit.healingTaken = GameHelper.readFloat(src);
                                 }
                              }
                              break;
                           case 2:
                              ok = false;
                              break baseField;
                           }
                        }

                        src.endNested();
                        // Same pairing as for attackers: a duplicate key overwrites the earlier
                        // summary in that lineup's map.
                        for(int l = 0; l < this.base.defenders.size(); ++l) {
                           AttackLineupSummary lineup = this.base.defenders.get(l);
                           List<Integer> keys = unitKeys.get(l);
                           List<AttackUnitSummary> units = unitSummaries.get(l);
                           int count = unitCounts.get(l);
                           for(int k = 0; k < count; ++k) {
                              lineup.units.put(keys.get(k), units.get(k));
                           }
                        }
                        break;
                     }
                     case 2:
                        ok = false;
                        break baseField;
                     }
                  }

                  src.endNested();
                  break;
               }
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            // The last base field is the special-events block, parsed by readRewards. A false
            // result from it is handled like a header mapped to 2.
            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 1:
                  if(!this.readRewards(src)) {
                     ok = false;
                     break baseField;
                  }
                  break;
               case 2:
                  ok = false;
                  break baseField;
               }
            }

            // Reached only when no base field aborted; closes the section opened for base.
            src.endNested();
            break;
         // A base header mapped to 2 fails the whole message before any later field is examined.
         case 2:
            ok = false;
            break;
         // Any other mapped value skips base entirely. this.base keeps its current instance and
         // parsing continues with campaignType.
         default:
            ok = true;
         }
      }

      // ok is false only after a labelled break or the case 2 above. Returning here leaves every
      // later field at its default.
      if(!ok) {
         return false;
      }

      // Top-level scalars after base return false immediately on a header mapped to 2, without
      // going through ok.
      if(src.available() != 0) {
         switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
         case 1: {
            int mode = GameHelper.readInt(src);
            // With, say, three cached modes, ordinal 2 selects the third mode and ordinal 3 falls
            // back to BattleMode.DEFAULT.
            this.campaignType = mode >= 0 && mode < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[mode]:BattleMode.DEFAULT;
            break;
         }
         case 2:
            return false;
         }
      }

      if(src.available() != 0) {
         switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
         case 1:
            this.chapter = GameHelper.readInt(src);
            break;
         case 2:
            return false;
         }
      }

      if(src.available() != 0) {
         switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
         case 1:
            this.level = GameHelper.readInt(src);
            break;
         case 2:
            return false;
         }
      }

      // The reader assigns values by position, so these helper calls must stay in the same order
      // as writeCompact: loot, heroes, then stagesCleared and memory changes.
      if(!this.readLoot(src)) {
         return false;
      }

      if(!this.readHeroes(src)) {
         return false;
      }

      if(src.available() != 0) {
         switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
         case 1:
            this.stagesCleared = GameHelper.readInt(src);
            break;
         case 2:
            return false;
         }
      }

      // The memory-change result becomes the overall result. True means no header read anywhere
      // mapped to 2 and no helper reported failure.
      return this.readMemoryChanges(src);
   }

   /**
    * Reads the loot header, then inside a nested section the drop count and four columns
    * (itemType, resourceType, quantity, wasHeroDrop), each with its own header. Returns false on
    * any header mapped to 2. Returns true otherwise, including when the stream has already ended
    * and lootEarned keeps its existing list.
    */
   private boolean readLoot(ByteSource src) throws IOException {
      if(src.available() != 0) {
         switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
         case 2:
            return false;
         case 1:
            src.beginNested();
            // The count has no header of its own; it follows the section start directly. With a
            // size of 2, each later column holds two values, drop 0 first.
            int size = GameHelper.readSize(src);
            this.lootEarned = new ArrayList(size);

            // Placeholders let every column loop below fill existing objects in order.
            for(int i = 0; i < size; ++i) {
               this.lootEarned.add(new RewardDrop());
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 2:
                  return false;
               case 1:
                  for(RewardDrop drop : this.lootEarned) {
                     int index = GameHelper.readInt(src);
                     // An unknown item ordinal becomes ItemType.DEFAULT; the resource column below
                     // uses ResourceType.DEFAULT the same way.
                     drop.itemType = index >= 0 && index < ItemType.getValues().length?ItemType.getValues()[index]:ItemType.DEFAULT;
                  }
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 2:
                  return false;
               case 1:
                  for(RewardDrop drop : this.lootEarned) {
                     int index = GameHelper.readInt(src);
                     drop.resourceType = index >= 0 && index < ResourceType.getValues().length?ResourceType.getValues()[index]:ResourceType.DEFAULT;
                  }
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 2:
                  return false;
               case 1:
                  for(RewardDrop drop : this.lootEarned) {
                     drop.quantity = GameHelper.readInt(src);
                  }
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 2:
                  return false;
               case 1:
                  for(RewardDrop drop : this.lootEarned) {
                     drop.wasHeroDrop = GameHelper.readBool(src);
                  }
               }
            }

            // Closes the loot section, matching the endNested the writer emits after the last
            // column.
            src.endNested();
         }
      }

      return true;
   }

   /**
    * Heroes are not nested: a header, a count, then one CharacterType ordinal per hero. For
    * example, count 3 with ordinals 0, 99, 2 gives values[0], DEFAULT, values[2] when fewer than
    * 100 cached values exist.
    */
   private boolean readHeroes(ByteSource src) throws IOException {
      if(src.available() != 0) {
         switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
         case 2:
            return false;
         case 1:
            int size = GameHelper.readSize(src);
            this.heroes = new ArrayList(size);

            for(int i = 0; i < size; ++i) {
               int index = GameHelper.readInt(src);
               CharacterType hero = index >= 0 && index < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[index]:CharacterType.DEFAULT;
               this.heroes.add(hero);
            }
         }
      }

      return true;
   }

   /**
    * Mirrors readLoot for memory changes: a nested section with a count, then three columns
    * holding item type ordinals, starting memory floats and ending memory floats.
    */
   private boolean readMemoryChanges(ByteSource src) throws IOException {
      if(src.available() != 0) {
         switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
         case 2:
            return false;
         case 1:
            src.beginNested();
            int size = GameHelper.readSize(src);
            this.memoryChanges = new ArrayList(size);

            for(int i = 0; i < size; ++i) {
               this.memoryChanges.add(new UserLootMemoryChange());
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 2:
                  return false;
               case 1:
                  for(UserLootMemoryChange change : this.memoryChanges) {
                     int index = GameHelper.readInt(src);
                     // An unknown item ordinal becomes ItemType.DEFAULT, as in readLoot.
                     change.itemType = index >= 0 && index < ItemType.getValues().length?ItemType.getValues()[index]:ItemType.DEFAULT;
                  }
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 2:
                  return false;
               case 1:
                  for(UserLootMemoryChange change : this.memoryChanges) {
                     change.startingMemory = GameHelper.readFloat(src);
                  }
               }
            }

            if(src.available() != 0) {
               switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
               case 2:
                  return false;
               case 1:
                  for(UserLootMemoryChange change : this.memoryChanges) {
                     change.endingMemory = GameHelper.readFloat(src);
                  }
               }
            }

            // Closes the memory-change section opened after its header.
            src.endNested();
         }
      }

      return true;
   }

   /**
    * Parses the nested special-events block into a new ActionCost on base: an optional snapshot
    * time, then an optional count-prefixed list of event ID longs. The caller has already consumed
    * this block's header, so the method opens the nested section itself.
    */
   private boolean readRewards(ByteSource src) throws IOException {
      src.beginNested();
      // Replacing specialEvents first means that a block carrying neither field still leaves a new
      // ActionCost rather than an earlier one.
      this.base.specialEvents = new ActionCost();
      if(src.available() != 0) {
         switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
         case 2:
            return false;
         case 1:
            this.base.specialEvents.snapshotTime = GameHelper.readLong((InputStream) src);
         }
      }

      if(src.available() != 0) {
         switch(GruntFieldMap.fieldMap[readFieldType(16, src) - 1]) {
         case 2:
            return false;
         case 1:
            // A count of event IDs, then that many longs, added to the list in stream order.
            int size = GameHelper.readSize(src);
            this.base.specialEvents.eventIDs = new ArrayList(size);

            for(int i = 0; i < size; ++i) {
               Long l = GameHelper.readLong((InputStream) src);
               this.base.specialEvents.eventIDs.add(l);
            }
         }
      }

      src.endNested();
      return true;
   }

   /**
    * Rejects a negative count or one larger than src.available() before it sizes an ArrayList; a
    * negative capacity would otherwise make ArrayList throw IllegalArgumentException. For example,
    * a count of 1000 with 12 bytes left throws IOException "Invalid element count 1000".
    */
   private static int readLegacyCount(ByteSource src) throws IOException {
      int count = GameHelper.readInt(src);
      if(count < 0 || count > src.available()) {
         throw new IOException("Invalid element count " + count);
      }
      return count;
   }

   /**
    * Parses the marker layout after the constructor has consumed the leading marker. base comes
    * from AttackBase.readFull, then every other field is preceded by an int 42. The nested ifs
    * stop at the first point where the stream is empty or the marker read is not 42, and that
    * field and all later ones keep their defaults; a mismatched marker int is still consumed.
    */
   private void readFull(ByteSource src, boolean legacy) throws IOException {
      // A fresh base keeps values from any earlier instance out of the result.
      this.base = new AttackBase();
      this.base.readFull(src, false);
      // For example, a stream that ends right after level leaves lootEarned, heroes, stagesCleared
      // and memoryChanges as their empty defaults.
      if(src.available() != 0 && GameHelper.readInt(src) == 42) {
         int mode = GameHelper.readInt(src);
         this.campaignType = mode >= 0 && mode < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[mode]:BattleMode.DEFAULT;
         if(src.available() != 0 && GameHelper.readInt(src) == 42) {
            this.chapter = GameHelper.readInt(src);
            if(src.available() != 0 && GameHelper.readInt(src) == 42) {
               this.level = GameHelper.readInt(src);
               if(src.available() != 0 && GameHelper.readInt(src) == 42) {
                  // Each drop is a complete record read by RewardDrop.readFull, unlike the column
                  // layout that readLoot parses.
                  int lootCount = readLegacyCount(src);
                  this.lootEarned = new ArrayList(lootCount);

                  for(int i = 0; i < lootCount; ++i) {
                     RewardDrop drop = new RewardDrop();
                     drop.readFull(src, false);
                     this.lootEarned.add(drop);
                  }

                  if(src.available() != 0 && GameHelper.readInt(src) == 42) {
                     int heroCount = readLegacyCount(src);
                     this.heroes = new ArrayList(heroCount);

                     for(int i = 0; i < heroCount; ++i) {
                        int index = GameHelper.readInt(src);
                        // Same fallback as in the compact layout: an ordinal outside
                        // getCachedValues() becomes CharacterType.DEFAULT.
                        CharacterType hero = index >= 0 && index < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[index]:CharacterType.DEFAULT;
                        this.heroes.add(hero);
                     }

                     if(src.available() != 0 && GameHelper.readInt(src) == 42) {
                        this.stagesCleared = GameHelper.readInt(src);
                        if(src.available() != 0 && GameHelper.readInt(src) == 42) {
                           // The count is validated the same way as the loot and hero counts; each
                           // change then reads itself through UserLootMemoryChange.readFull.
                           int changeCount = readLegacyCount(src);
                           this.memoryChanges = new ArrayList(changeCount);

                           for(int i = 0; i < changeCount; ++i) {
                              UserLootMemoryChange change = new UserLootMemoryChange();
                              change.readFull(src, false);
                              this.memoryChanges.add(change);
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
    * Writes the compact layout that readFields parses. Each top-level field gets a 16 header, and
    * base, loot and memory changes each go inside their own nested section. The lists inside are
    * written as a count followed by one 16-headed column per element property. Enums are written
    * as ordinals, so reordering constants in any of these enum types changes what readers decode.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      // Bracketing base lets readFields open and close the matching section around it.
      out.beginNested();
      this.base.writeCompact(out);
      out.endNested();
      out.write(16);
      // The reader maps this ordinal back through BattleMode.getCachedValues().
      GameHelper.writeInt(out, this.campaignType.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.chapter);
      out.write(16);
      GameHelper.writeInt(out, this.level);
      out.write(16);
      // The loot count has no header: it follows the section start directly, as readLoot expects
      // right after beginNested.
      out.beginNested();
      GameHelper.writeInt(out, this.lootEarned.size());
      // Each of the four loot columns gets its header whether or not the list is empty, so an
      // empty list still produces four headers with no values between them.
      out.write(16);

      for(RewardDrop drop : this.lootEarned) {
         GameHelper.writeInt(out, drop.itemType.ordinal());
      }

      out.write(16);

      for(RewardDrop drop : this.lootEarned) {
         GameHelper.writeInt(out, drop.resourceType.ordinal());
      }

      out.write(16);

      for(RewardDrop drop : this.lootEarned) {
         GameHelper.writeInt(out, drop.quantity);
      }

      out.write(16);

      for(RewardDrop drop : this.lootEarned) {
         GameHelper.writeBool(out, drop.wasHeroDrop);
      }

      out.endNested();
      // Heroes are written without a nested section, matching readHeroes, which reads a header, a
      // count and ordinals.
      out.write(16);
      GameHelper.writeInt(out, this.heroes.size());

      for(CharacterType hero : this.heroes) {
         GameHelper.writeInt(out, hero.ordinal());
      }

      out.write(16);
      GameHelper.writeInt(out, this.stagesCleared);
      out.write(16);
      // Memory changes are nested like loot: count first, then three headed columns.
      out.beginNested();
      GameHelper.writeInt(out, this.memoryChanges.size());
      out.write(16);

      for(UserLootMemoryChange change : this.memoryChanges) {
         GameHelper.writeInt(out, change.itemType.ordinal());
      }

      out.write(16);

      for(UserLootMemoryChange change : this.memoryChanges) {
         GameHelper.writeFloat(out, change.startingMemory);
      }

      out.write(16);

      for(UserLootMemoryChange change : this.memoryChanges) {
         GameHelper.writeFloat(out, change.endingMemory);
      }

      out.endNested();
   }

   /**
    * Writes the marker layout: an int 42 before every field, base and each loot drop and memory
    * change through their own writeFull, and heroes as a count plus ordinals. The field order must
    * match readFull, which stops at the first marker it does not find.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      this.base.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.campaignType.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.chapter);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.level);
      GameHelper.writeInt(out, 42);
      // Counts are written without checks; on the reading side readLegacyCount rejects a count
      // larger than the bytes left.
      GameHelper.writeInt(out, this.lootEarned.size());

      for(RewardDrop drop : this.lootEarned) {
         drop.writeFull(out);
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.heroes.size());

      for(CharacterType hero : this.heroes) {
         GameHelper.writeInt(out, hero.ordinal());
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.stagesCleared);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.memoryChanges.size());

      for(UserLootMemoryChange change : this.memoryChanges) {
         change.writeFull(out);
      }

   }

   /**
    * Builds a one-line dump such as CampaignAttack [base=..., campaignType=..., chapter=3,
    * level=7, lootEarned=[...], ...]. The base and list text come from their own toString methods,
    * so every element is rendered.
    */
   @Override
   public final String toString() {
      String fields = "base=" + this.base;
      fields = fields + ", campaignType=" + this.campaignType;
      fields = fields + ", chapter=" + this.chapter;
      fields = fields + ", level=" + this.level;
      fields = fields + ", lootEarned=" + this.lootEarned;
      fields = fields + ", heroes=" + this.heroes;
      fields = fields + ", stagesCleared=" + this.stagesCleared;
      fields = fields + ", memoryChanges=" + this.memoryChanges;
      return "CampaignAttack [" + fields + "]";
   }
}
