/*
 * Holds one dungeon run's state and converts it to and from two wire layouts. The state is three
 * location ints, a status block, a floor block and a list of per-floor logs. The decoding
 * constructor looks at the first byte: the tagged layout goes to readBody, which reads the fields
 * in a fixed order and then hands off to readFloorData and readFloorLogs, while the legacy layout
 * goes to readFull. writeCompact emits the tagged layout with each list stored column by column,
 * and writeFull emits the legacy layout with an int marker before each field. Every field starts
 * at a default, so a stream that ends early leaves each unread field at that default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * Both constructors pass the message name DungeonExtra1 to Message. The decoding constructor also
 * passes the source, then does its own layout detection.
 */
public final class DungeonExtra extends Message {
   /**
    * The three location ints default to 0 and stay 0 when a stream ends before reaching them or
    * maps their tag to a value other than 1 or 2.
    */
   private int currentLocation;
   private int targetLocation;
   private int respawnLocation;
   /**
    * statusData, floorData and floorLogs are created by both constructors, and the decoders only
    * ever replace them with new instances, so none of them is null here. writeCompact and
    * writeFull dereference all three without checks.
    */
   private DungeonStatusData statusData;
   private DungeonFloorData floorData;
   private List<DungeonFloorLogData> floorLogs;

   /**
    * Builds an empty message with every field at its default, for callers that fill it in before
    * writing.
    */
   public DungeonExtra() {
      super("DungeonExtra1");
      this.currentLocation = 0;
      this.targetLocation = 0;
      this.respawnLocation = 0;
      this.statusData = new DungeonStatusData();
      this.floorData = new DungeonFloorData();
      this.floorLogs = new ArrayList<>(0);
   }

   /**
    * The defaults are assigned before any byte is read, so a stream that stops part way, or a
    * legacy header that fails its zero-byte test, still leaves a fully initialised object.
    */
   public DungeonExtra(ByteSource in) throws IOException {
      super("DungeonExtra1", in);
      this.currentLocation = 0;
      this.targetLocation = 0;
      this.respawnLocation = 0;
      this.statusData = new DungeonStatusData();
      this.floorData = new DungeonFloorData();
      this.floorLogs = new ArrayList<>(0);
      // An empty source is treated as the V1 layout with nothing to read, and all fields keep
      // their defaults.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes marks the legacy layout, 43 the tagged layout
         int first = in.read();
         if (first == 42) {
            // The && chain reads the three bytes one at a time and stops at the first nonzero one.
            // In that case the version is not set here and nothing else is read. Only 42,0,0,0
            // selects readFull.
            if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
         } else {
            // Any first byte other than 42 or 43 aborts construction. For example, a first byte of
            // 44 produces the message "Incompatable grunt version '44'".
            if (first != 43) {
               throw new RuntimeException("Incompatable grunt version '" + first + "'");
            }

            // The tagged layout leaves the version as the Message constructor set it. The return
            // value of readBody is not checked here, so a stream that stops early still yields an
            // object with its remaining defaults.
            this.readBody(in);
         }
      }
   }

   /**
    * Reads the tagged layout in the fixed order currentLocation, targetLocation, respawnLocation,
    * statusData, then the floor data and the floor logs. Returns false as soon as any tag maps to
    * 2, and true when every slot has either been read or the source has run out. Fields already
    * read before a false return keep their new values.
    */
   private boolean readBody(ByteSource in) throws IOException {
      if (in.available() != 0) {
         // Each slot follows the same pattern. readFieldType(16, in) minus one indexes
         // FieldOrdinalMapH.indexMap. A mapped 1 reads the field. A mapped 2 stops the whole
         // decode with false. Any other value reads nothing and leaves the field at its default.
         // The in.available() guard lets a shorter stream end cleanly after any slot.
         switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.currentLocation = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      // Slots have no names on the wire; the second slot is targetLocation only because it comes
      // second. writeCompact must therefore emit the fields in exactly this order.
      if (in.available() != 0) {
         switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.targetLocation = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      if (in.available() != 0) {
         switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.respawnLocation = GameHelper.readInt(in);
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      // The status block is read inside a nested section that matches the beginNested/endNested
      // pair writeCompact places around statusData.writeCompact.
      if (in.available() != 0) {
         switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
            case 1:
               in.beginNested();
               // A fresh DungeonStatusData replaces the default instance. Any status field absent
               // from the stream therefore takes that class's own initial value, not one left over
               // from earlier.
               this.statusData = new DungeonStatusData();
               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.statusData.revivesUsed = GameHelper.readInt(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        // Maps are stored as a count, then a column of key ordinals, then a column
                        // of int values, and the two columns are zipped afterwards. The
                        // single-element lists only hold index 0 and add no extra structure. A
                        // count of 0 yields an empty EnumMap rather than null.
                        List<Integer> perkLevelsValCount = new ArrayList<>();
                        this.statusData.shrineEffectCounts = new EnumMap<>(DungeonPerk.class);
                        perkLevelsValCount.add(GameHelper.readSize(in));
                        List<List<DungeonPerk>> perkLevelsMapKeysList = new ArrayList<>();
                        perkLevelsMapKeysList.add(new ArrayList<>());

                        for (int i = 0; i < perkLevelsValCount.get(0); i++) {
                           int _value = GameHelper.readInt(in);
                           // Key ordinals outside the enum's range fall back instead of throwing.
                           // For example, -1, or any value greater than or equal to
                           // DungeonPerk.getValues().length, becomes DungeonPerk.NONE.
                           DungeonPerk mapKeyValue = _value >= 0 && _value < DungeonPerk.getValues().length
                              ? DungeonPerk.getValues()[_value]
                              : DungeonPerk.NONE;
                           perkLevelsMapKeysList.get(0).add(mapKeyValue);
                        }

                        List<List<Integer>> perkLevelsMapValuesList = new ArrayList<>();
                        perkLevelsMapValuesList.add(new ArrayList<>());

                        for (int i = 0; i < perkLevelsValCount.get(0); i++) {
                           Integer value = GameHelper.readInt(in);

                           perkLevelsMapValuesList.get(0).add(value);
                        }

                        List<DungeonPerk> perkLevelsMapKeys = perkLevelsMapKeysList.get(0);
                        List<Integer> perkLevelsMapValues = perkLevelsMapValuesList.get(0);

                        // The keys and values columns are paired by position. EnumMap.put keeps
                        // the last value for a repeated key, so keys [NONE, NONE] with values [3,
                        // 5] leave NONE mapped to 5. Several out-of-range keys collapse onto NONE
                        // in the same way.
                        for (int i = 0; i < perkLevelsValCount.get(0); i++) {
                           this.statusData.shrineEffectCounts.put(perkLevelsMapKeys.get(i), perkLevelsMapValues.get(i));
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.statusData.guaranteedTraps = GameHelper.readInt(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.statusData.revealMapFloors = GameHelper.readInt(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.statusData.identifyElixirs = GameHelper.readInt(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        // Disabled skills are stored column-wise inside their own nested section:
                        // first the count, then one column per property, each covering every entry
                        // in list order.
                        in.beginNested();
                        int disabledSkillsCount = GameHelper.readSize(in);
                        this.statusData.disabledSkills = new ArrayList<>(disabledSkillsCount);

                        for (int i = 0; i < disabledSkillsCount; i++) {
                           // Placeholder entries are created before any column is read, so each
                           // column loop has a target for each element. A column whose tag maps to
                           // neither 1 nor 2 leaves that property at the placeholder's default.
                           DungeonDisabledSkillMessage value = new DungeonDisabledSkillMessage();
                           this.statusData.disabledSkills.add(value);
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 // One int is read per entry, in list order. Out-of-range ordinals
                                 // become CharacterType.DEFAULT.
                                 for (DungeonDisabledSkillMessage x : this.statusData.disabledSkills) {
                                    int _value = GameHelper.readInt(in);
                                    x.unit = _value >= 0 && _value < CharacterType.getCachedValues().length
                                       ? CharacterType.getCachedValues()[_value]
                                       : CharacterType.DEFAULT;
                                 }
                                 break;
                              case 2:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonDisabledSkillMessage x : this.statusData.disabledSkills) {
                                    int _value = GameHelper.readInt(in);
                                    // The skill property is decoded through
                                    // Rarity.getCachedValues(). An ordinal outside that array
                                    // falls back to Rarity.NONE.
                                    x.skill = _value >= 0 && _value < Rarity.getCachedValues().length
                                       ? Rarity.getCachedValues()[_value]
                                       : Rarity.NONE;
                                 }
                                 break;
                              case 2:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonDisabledSkillMessage x : this.statusData.disabledSkills) {
                                    int _value = GameHelper.readInt(in);
                                    // Source ordinals outside DungeonObjectType.getValues() fall
                                    // back to DungeonObjectType.DEFAULT.
                                    x.source = _value >= 0 && _value < DungeonObjectType.getValues().length
                                       ? DungeonObjectType.getValues()[_value]
                                       : DungeonObjectType.DEFAULT;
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

               // energyDrainStacks uses the same count, keys column, values column scheme, keyed
               // by CharacterType. Out-of-range keys become CharacterType.DEFAULT and may
               // overwrite each other.
               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        List<Integer> unitClassCountsValCount = new ArrayList<>();
                        this.statusData.energyDrainStacks = new EnumMap<>(CharacterType.class);
                        unitClassCountsValCount.add(GameHelper.readSize(in));
                        List<List<CharacterType>> unitClassCountsMapKeysList = new ArrayList<>();
                        unitClassCountsMapKeysList.add(new ArrayList<>());

                        for (int i = 0; i < unitClassCountsValCount.get(0); i++) {
                           int _value = GameHelper.readInt(in);
                           CharacterType mapKeyValue = _value >= 0 && _value < CharacterType.getCachedValues().length
                              ? CharacterType.getCachedValues()[_value]
                              : CharacterType.DEFAULT;
                           unitClassCountsMapKeysList.get(0).add(mapKeyValue);
                        }

                        List<List<Integer>> unitClassCountsMapValuesList = new ArrayList<>();
                        unitClassCountsMapValuesList.add(new ArrayList<>());

                        for (int i = 0; i < unitClassCountsValCount.get(0); i++) {
                           Integer value = GameHelper.readInt(in);

                           unitClassCountsMapValuesList.get(0).add(value);
                        }

                        List<CharacterType> unitClassCountsMapKeys = unitClassCountsMapKeysList.get(0);
                        List<Integer> unitClassCountsMapValues = unitClassCountsMapValuesList.get(0);

                        for (int i = 0; i < unitClassCountsValCount.get(0); i++) {
                           this.statusData
                              .energyDrainStacks
                              .put(unitClassCountsMapKeys.get(i), unitClassCountsMapValues.get(i));
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // cripplingCurseStacks is decoded exactly like energyDrainStacks: count,
               // CharacterType key column, int value column, then a positional zip into an
               // EnumMap.
               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        List<Integer> unitClassLimitsValCount = new ArrayList<>();
                        this.statusData.cripplingCurseStacks = new EnumMap<>(CharacterType.class);
                        unitClassLimitsValCount.add(GameHelper.readSize(in));
                        List<List<CharacterType>> unitClassLimitsMapKeysList = new ArrayList<>();
                        unitClassLimitsMapKeysList.add(new ArrayList<>());

                        for (int i = 0; i < unitClassLimitsValCount.get(0); i++) {
                           int _value = GameHelper.readInt(in);
                           CharacterType mapKeyValue = _value >= 0 && _value < CharacterType.getCachedValues().length
                              ? CharacterType.getCachedValues()[_value]
                              : CharacterType.DEFAULT;
                           unitClassLimitsMapKeysList.get(0).add(mapKeyValue);
                        }

                        List<List<Integer>> unitClassLimitsMapValuesList = new ArrayList<>();
                        unitClassLimitsMapValuesList.add(new ArrayList<>());

                        for (int i = 0; i < unitClassLimitsValCount.get(0); i++) {
                           Integer value = GameHelper.readInt(in);

                           unitClassLimitsMapValuesList
                              .get(0)
                              .add(value);
                        }

                        List<CharacterType> unitClassLimitsMapKeys = unitClassLimitsMapKeysList.get(0);
                        List<Integer> unitClassLimitsMapValues = unitClassLimitsMapValuesList.get(0);

                        for (int i = 0; i < unitClassLimitsValCount.get(0); i++) {
                           this.statusData
                              .cripplingCurseStacks
                              .put(unitClassLimitsMapKeys.get(i), unitClassLimitsMapValues.get(i));
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // unitCombatStatus follows the same map scheme. A repeated or fallback
               // CharacterType key keeps only the value paired with its last occurrence.
               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        List<Integer> unitClassBonusesValCount = new ArrayList<>();
                        this.statusData.unitCombatStatus = new EnumMap<>(CharacterType.class);
                        unitClassBonusesValCount.add(GameHelper.readSize(in));
                        List<List<CharacterType>> unitClassBonusesMapKeysList = new ArrayList<>();
                        unitClassBonusesMapKeysList.add(new ArrayList<>());

                        for (int i = 0; i < unitClassBonusesValCount.get(0); i++) {
                           int _value = GameHelper.readInt(in);
                           CharacterType mapKeyValue = _value >= 0 && _value < CharacterType.getCachedValues().length
                              ? CharacterType.getCachedValues()[_value]
                              : CharacterType.DEFAULT;
                           unitClassBonusesMapKeysList
                              .get(0)
                              .add(mapKeyValue);
                        }

                        List<List<Integer>> unitClassBonusesMapValuesList = new ArrayList<>();
                        unitClassBonusesMapValuesList.add(new ArrayList<>());

                        for (int i = 0; i < unitClassBonusesValCount.get(0); i++) {
                           Integer value = GameHelper.readInt(in);

                           unitClassBonusesMapValuesList
                              .get(0)
                              .add(value);
                        }

                        List<CharacterType> unitClassBonusesMapKeys = unitClassBonusesMapKeysList.get(0);
                        List<Integer> unitClassBonusesMapValues = unitClassBonusesMapValuesList.get(0);

                        for (int i = 0; i < unitClassBonusesValCount.get(0); i++) {
                           this.statusData
                              .unitCombatStatus
                              .put(unitClassBonusesMapKeys.get(i), unitClassBonusesMapValues.get(i));
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        // wellEffects is a plain list: a size, then one ordinal per element.
                        // Ordinals outside SpecialEffectType.getValues() become
                        // SpecialEffectType.NONE, and a size of 0 gives an empty list.
                        int specialEffectsCount = GameHelper.readSize(in);
                        this.statusData.wellEffects = new ArrayList<>(specialEffectsCount);

                        for (int i = 0; i < specialEffectsCount; i++) {
                           int _value = GameHelper.readInt(in);
                           SpecialEffectType x = _value >= 0 && _value < SpecialEffectType.getValues().length
                              ? SpecialEffectType.getValues()[_value]
                              : SpecialEffectType.NONE;
                           this.statusData.wellEffects.add(x);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // knownWellEffects is the only status field read with readLong. Its writer
                        // must use the matching long encoding to keep later slots aligned.
                        this.statusData.knownWellEffects = GameHelper.readLong(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.statusData.scoutStacks = GameHelper.readInt(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.statusData.infiniteLight = GameHelper.readInt(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.statusData.darkness = GameHelper.readInt(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.statusData.hasIdentifiedElixir = GameHelper.readInt(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        int _value = GameHelper.readInt(in);
                        // A single perk ordinal. Values outside DungeonPerk.getValues() give
                        // DungeonPerk.NONE rather than an exception.
                        this.statusData.chosenShrineEffect = _value >= 0 && _value < DungeonPerk.getValues().length
                           ? DungeonPerk.getValues()[_value]
                           : DungeonPerk.NONE;
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        // shrineOptions stores a size followed by one perk ordinal per element,
                        // with the same NONE fallback as the other perk fields.
                        int perksCount = GameHelper.readSize(in);
                        this.statusData.shrineOptions = new ArrayList<>(perksCount);

                        for (int i = 0; i < perksCount; i++) {
                           int _value = GameHelper.readInt(in);
                           DungeonPerk x = _value >= 0 && _value < DungeonPerk.getValues().length
                              ? DungeonPerk.getValues()[_value]
                              : DungeonPerk.NONE;
                           this.statusData
                              .shrineOptions
                              .add(x);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // Closes the status section opened at the start of the statusData slot, before the
               // floor slot's tag is read.
               in.endNested();
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      // The floor data and floor logs follow the status block in that order. A false from
      // readFloorData skips the logs entirely.
      if (!this.readFloorData(in)) {
         return false;
      }
      return this.readFloorLogs(in);
   }

   /**
    * Reads the floor slot into a fresh DungeonFloorData inside one nested section. Returns false
    * only when a tag maps to 2, and true otherwise, including when the source is already empty.
    */
   private boolean readFloorData(ByteSource in) throws IOException {
      if (in.available() != 0) {
         switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
            case 1:
               in.beginNested();
               this.floorData = new DungeonFloorData();
               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.floorData.seed = GameHelper.readLong(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.floorData.width = GameHelper.readInt(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.floorData.height = GameHelper.readInt(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        // Cells are stored as a size followed by raw bytes read straight into an
                        // array of that length. A size of 0 gives an empty array.
                        int cellsCount = GameHelper.readSize(in);
                        this.floorData.cells = new byte[cellsCount];
                        in.read(this.floorData.cells);
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        // Floor objects use the columnar scheme in their own nested section: count
                        // and placeholders first, then columns for type, location, disabled,
                        // subtype and seed, each covering every object in list order.
                        in.beginNested();
                        int objectsCount = GameHelper.readSize(in);
                        this.floorData.objects = new ArrayList<>(objectsCount);

                        for (int i = 0; i < objectsCount; i++) {
                           DungeonObjectDataMessage value = new DungeonObjectDataMessage();
                           this.floorData.objects.add(value);
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonObjectDataMessage x : this.floorData.objects) {
                                    int _value = GameHelper.readInt(in);
                                    // Type ordinals outside DungeonObjectType.getValues() become
                                    // DungeonObjectType.DEFAULT.
                                    x.type = _value >= 0 && _value < DungeonObjectType.getValues().length
                                       ? DungeonObjectType.getValues()[_value]
                                       : DungeonObjectType.DEFAULT;
                                 }
                                 break;
                              case 2:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonObjectDataMessage x : this.floorData.objects) {
                                    x.location = GameHelper.readInt(in);
                                 }
                                 break;
                              case 2:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonObjectDataMessage x : this.floorData.objects) {
                                    // The disabled column holds one readBool per object, unlike
                                    // the int columns around it.
                                    x.disabled = GameHelper.readBool(in);
                                 }
                                 break;
                              case 2:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonObjectDataMessage x : this.floorData.objects) {
                                    x.subtype = GameHelper.readInt(in);
                                 }
                                 break;
                              case 2:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonObjectDataMessage x : this.floorData.objects) {
                                    // Each object's seed is read as a long, matching the
                                    // floor-level seed above.
                                    x.seed = GameHelper.readLong(in);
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

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.floorData.bossFloor = GameHelper.readBool(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.floorData.tutorialFloor = GameHelper.readBool(in);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // Closes the floor section. bossFloor and tutorialFloor are its last two slots.
               in.endNested();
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
    * Reads the floor log list column-wise in one nested section. Returns false only when a tag
    * maps to 2. An absent slot leaves floorLogs as the empty list set by the constructor.
    */
   private boolean readFloorLogs(ByteSource in) throws IOException {
      if (in.available() != 0) {
         switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
            case 1: {
               in.beginNested();
               int floorLogsCount = GameHelper.readSize(in);
               this.floorLogs = new ArrayList<>(floorLogsCount);

               // Placeholders are created up front so each following column loop fills the same
               // entries in list order.
               for (int i = 0; i < floorLogsCount; i++) {
                  DungeonFloorLogData value = new DungeonFloorLogData();
                  this.floorLogs.add(value);
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for (DungeonFloorLogData x : this.floorLogs) {
                           x.floorNumber = GameHelper.readInt(in);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for (DungeonFloorLogData x : this.floorLogs) {
                           x.percentCompletion = GameHelper.readInt(in);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for (DungeonFloorLogData x : this.floorLogs) {
                           x.enemiesDefeated = GameHelper.readInt(in);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for (DungeonFloorLogData x : this.floorLogs) {
                           x.bossesDefeated = GameHelper.readInt(in);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for (DungeonFloorLogData x : this.floorLogs) {
                           x.objectsFound = GameHelper.readInt(in);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // Collected items use a second nested section. All per-log item counts
                        // come first, then each item column flattened across logs. For example,
                        // logs holding 2 and 1 items store counts 2,1, then three itemType ints
                        // for log0 item0, log0 item1, and log1 item0.
                        in.beginNested();

                        for (DungeonFloorLogData x : this.floorLogs) {
                           // Every log's count and placeholder list are created before any item
                           // property is read, which is what lets the flattened columns below line
                           // up with their items.
                           int collectedItemsCount = GameHelper.readSize(in);
                           x.collectedItems = new ArrayList<>(collectedItemsCount);

                           for (int i = 0; i < collectedItemsCount; i++) {
                              RewardDrop rewardDropValue = new RewardDrop();
                              x.collectedItems.add(rewardDropValue);
                           }
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonFloorLogData x : this.floorLogs) {
                                    for (RewardDrop y : x.collectedItems) {
                                       int _value = GameHelper.readInt(in);
                                       // Item type ordinals outside ItemType.getValues() become
                                       // ItemType.DEFAULT.
                                       y.itemType = _value >= 0 && _value < ItemType.getValues().length
                                          ? ItemType.getValues()[_value]
                                          : ItemType.DEFAULT;
                                    }
                                 }
                                 break;
                              case 2:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonFloorLogData x : this.floorLogs) {
                                    for (RewardDrop y : x.collectedItems) {
                                       int _value = GameHelper.readInt(in);
                                       // Resource ordinals outside ResourceType.getValues() become
                                       // ResourceType.DEFAULT.
                                       y.resourceType = _value >= 0 && _value < ResourceType.getValues().length
                                          ? ResourceType.getValues()[_value]
                                          : ResourceType.DEFAULT;
                                    }
                                 }
                                 break;
                              case 2:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonFloorLogData x : this.floorLogs) {
                                    for (RewardDrop y : x.collectedItems) {
                                       y.quantity = GameHelper.readInt(in);
                                    }
                                 }
                                 break;
                              case 2:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                              case 1:
                                 for (DungeonFloorLogData x : this.floorLogs) {
                                    for (RewardDrop y : x.collectedItems) {
                                       // wasHeroDrop is read with readBool, one per item across
                                       // all logs.
                                       y.wasHeroDrop = GameHelper.readBool(in);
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
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // trapsFound is read after the collected-items section closes, so it is the last
               // column in the log section.
               if (in.available() != 0) {
                  switch (FieldOrdinalMapH.indexMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for (DungeonFloorLogData x : this.floorLogs) {
                           x.trapsFound = GameHelper.readInt(in);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // Closes the floor log section opened before the count was read.
               in.endNested();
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
    * Reads the legacy layout. The constructor has already consumed the leading header bytes, so
    * reading starts at currentLocation. Each later field must be preceded by an int 42. Any other
    * marker, or a source that runs out, stops reading and leaves the remaining fields at their
    * defaults. The badtag parameter is not read.
    */
   private void readFull(ByteSource in, boolean badtag) throws IOException {
      this.currentLocation = GameHelper.readInt(in);
      if (in.available() != 0) {
         // The marker is read only when bytes remain. A stream that ends right after
         // currentLocation is accepted with everything else at its default.
         if (GameHelper.readInt(in) != 42) {
            return;
         }

         this.targetLocation = GameHelper.readInt(in);
         if (in.available() != 0) {
            if (GameHelper.readInt(in) != 42) {
               return;
            }

            this.respawnLocation = GameHelper.readInt(in);
            if (in.available() != 0) {
               if (GameHelper.readInt(in) != 42) {
                  return;
               }

               // The nested blocks are parsed by their own readFull methods, each called with
               // false, and consume exactly what those methods read.
               this.statusData = new DungeonStatusData();
               this.statusData.readFull(in, false);
               if (in.available() != 0) {
                  if (GameHelper.readInt(in) != 42) {
                     return;
                  }

                  this.floorData = new DungeonFloorData();
                  this.floorData.readFull(in, false);
                  if (in.available() != 0) {
                     if (GameHelper.readInt(in) != 42) {
                        return;
                     }

                     // The log count is read with readInt rather than readSize. A negative count
                     // skips the loop and leaves an empty list.
                     int floorLogsCount = GameHelper.readInt(in);
                     this.floorLogs = new ArrayList<>();

                     for (int i = 0; i < floorLogsCount; i++) {
                        DungeonFloorLogData value = new DungeonFloorLogData();
                        value.readFull(in, false);
                        this.floorLogs.add(value);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Emits the tagged layout read by readBody. Byte 16 precedes every slot, matching the 16 passed
    * to readFieldType. The status and floor blocks delegate to their own writeCompact, while the
    * floor logs are written inline as columns.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeInt(out, this.currentLocation);
      out.write(16);
      GameHelper.writeInt(out, this.targetLocation);
      out.write(16);
      GameHelper.writeInt(out, this.respawnLocation);
      out.write(16);
      // The nested section brackets the status block, matching the beginNested/endNested pair
      // readBody uses around it.
      out.beginNested();
      this.statusData.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.floorData.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      // The log count goes first inside the section, then one tagged column per property. This
      // mirrors readFloorLogs, which builds placeholders from the count before reading any column.
      GameHelper.writeInt(out, this.floorLogs.size());
      out.write(16);

      for (DungeonFloorLogData x : this.floorLogs) {
         GameHelper.writeInt(out, x.floorNumber);
      }

      out.write(16);

      for (DungeonFloorLogData x : this.floorLogs) {
         GameHelper.writeInt(out, x.percentCompletion);
      }

      out.write(16);

      for (DungeonFloorLogData x : this.floorLogs) {
         GameHelper.writeInt(out, x.enemiesDefeated);
      }

      out.write(16);

      for (DungeonFloorLogData x : this.floorLogs) {
         GameHelper.writeInt(out, x.bossesDefeated);
      }

      out.write(16);

      for (DungeonFloorLogData x : this.floorLogs) {
         GameHelper.writeInt(out, x.objectsFound);
      }

      out.write(16);
      // This nested section holds the collected items: every log's item count first, then four
      // flattened columns. readFloorLogs relies on this grouping to pair each value with its item.
      out.beginNested();

      for (DungeonFloorLogData x : this.floorLogs) {
         GameHelper.writeInt(out, x.collectedItems.size());
      }

      out.write(16);

      for (DungeonFloorLogData x : this.floorLogs) {
         for (RewardDrop y : x.collectedItems) {
            // Enums are written as ordinals, which the reader maps back through getValues(). A
            // null itemType would throw NullPointerException here, since ordinal() is called on
            // it.
            GameHelper.writeInt(out, y.itemType.ordinal());
         }
      }

      out.write(16);

      for (DungeonFloorLogData x : this.floorLogs) {
         for (RewardDrop y : x.collectedItems) {
            GameHelper.writeInt(out, y.resourceType.ordinal());
         }
      }

      out.write(16);

      for (DungeonFloorLogData x : this.floorLogs) {
         for (RewardDrop y : x.collectedItems) {
            GameHelper.writeInt(out, y.quantity);
         }
      }

      out.write(16);

      for (DungeonFloorLogData x : this.floorLogs) {
         for (RewardDrop y : x.collectedItems) {
            GameHelper.writeBool(out, y.wasHeroDrop);
         }
      }

      // Closes the items section before trapsFound, matching the reader, which reads trapsFound
      // only after its inner endNested.
      out.endNested();
      out.write(16);

      for (DungeonFloorLogData x : this.floorLogs) {
         GameHelper.writeInt(out, x.trapsFound);
      }

      // Closes the floor log section opened before the count.
      out.endNested();
   }

   /**
    * Emits the legacy layout read by readFull. An int 42 precedes every field, including
    * currentLocation, whose marker is not read by readFull, which starts directly at
    * currentLocation after the constructor's first-byte check.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.currentLocation);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.targetLocation);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.respawnLocation);
      GameHelper.writeInt(out, 42);
      this.statusData.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.floorData.writeFull(out);
      GameHelper.writeInt(out, 42);
      // The log count is written as a plain int, matching readFull's readInt, and each log then
      // writes its own full layout.
      GameHelper.writeInt(out, this.floorLogs.size());

      for (DungeonFloorLogData x : this.floorLogs) {
         x.writeFull(out);
      }
   }

   /**
    * Builds a single-line summary. The nested blocks appear through their own toString, and
    * floorLogs appears in List's bracketed form.
    */
   @Override
   public final String toString() {
      String current = "currentLocation=" + this.currentLocation;
      String target = ", targetLocation=" + this.targetLocation;
      String respawn = ", respawnLocation=" + this.respawnLocation;
      String status = ", statusData=" + this.statusData;
      String floor = ", floorData=" + this.floorData;
      String logs = ", floorLogs=" + this.floorLogs;
      return "DungeonExtra [" + current + target + respawn + status + floor + logs + "]";
   }
}
