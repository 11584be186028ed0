/*
 * Decodes and encodes one war node: its level, bonus level and bonus type, a list of lineups, a
 * total power value and the defeated and marked flags. It handles two wire layouts. One is tagged
 * and column-oriented, read by readFields and readLineups and written by writeCompact. The other
 * prefixes every field with a 42 marker and is read by readFull and written by writeFull. The
 * ByteSource constructor reads a leading format byte and sends the rest of the input to the
 * matching reader. Each reader walks the fields in a fixed order that must match its writer
 * exactly, and any field the input never reaches keeps the value it already held.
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
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The node's state lives in public mutable fields that the readers overwrite in place. Lineups
 * hold heroes, heroes hold maps, and some map values hold further maps, and both layouts serialize
 * that whole tree. The compact layout walks it breadth-first by attribute rather than object by
 * object.
 */
public final class WarNodeData extends Message {
   /**
    * Every field starts at a default so that a decode which ends early still leaves a usable
    * object. A decode can end early through an empty source, a skipped tag or a missing marker.
    * For example, a compact stream that carries only level leaves bonusLevel at 0, bonus at NONE
    * and lineups empty.
    */
   public int level = 0;
   public int bonusLevel = 0;
   public WarBonusType bonus = WarBonusType.NONE;
   /**
    * Both decoders assign a new list here rather than appending to this one, so any lineups held
    * before a read are discarded once the lineup block is decoded. The zero capacity keeps a node
    * that never receives lineups from reserving backing storage.
    */
   public List<WarLineupData> lineups = new ArrayList<>(0);
   public int totalPower = 0;
   public boolean defeated = false;
   public boolean marked = false;

   /**
    * Builds a node with the message name the base class needs and every field at its declared
    * default, ready to be filled directly or by readFull.
    */
   public WarNodeData() {
      super("WarNodeData1");
   }

   /**
    * Decodes a node straight from the source. An empty source gives a V1 node with default fields;
    * otherwise the first byte selects the layout. The readers consume bytes from the same source,
    * so on return the caller's source has moved past everything that was decoded.
    */
   public WarNodeData(ByteSource source) throws IOException {
      super("WarNodeData1", source);
      // A zero-length payload counts as a V1 message with every field at its default, so it
      // decodes without error and without reading anything.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes marks the legacy format, 43 the tagged one
         int format = source.read();
         // The && chain stops at the first non-zero byte, so only the exact prefix 42 0 0 0
         // reaches readFull. With any other tail after 42, no version is set and no fields are
         // read.
         if(format == 42) {
            if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // The four bytes just checked take the place of the first 42 marker, so readFull is
               // told to skip it and starts directly with level.
               this.readFull(source, true);
            }
         } else {
            // Any first byte other than 42 or 43 aborts the constructor with an unchecked
            // exception whose message includes that byte's value, so a caller sees a
            // RuntimeException rather than an IOException.
            if(format != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }
            // The tagged path does not call setVersion. The version stays as the base constructor
            // left it, and every byte after the format byte goes to readFields.
            this.readFields(source);
         }
      }

   }

   /**
    * Reads the tagged top-level fields in the order level, bonusLevel, bonus, lineups, totalPower,
    * defeated, marked, which is the order writeCompact emits them. An available() check guards
    * each field, so once the source runs dry every later field keeps its value. Returns false as
    * soon as a tag maps to 2 or readLineups returns false, and true otherwise.
    */
   private boolean readFields(ByteSource source) throws IOException {
      if(source.available() != 0) {
         // The argument 16 is the byte writeCompact writes before every field. The result minus
         // one indexes WarTypeSwitchMap.ordinals. A mapped 1 means the value follows and is read,
         // 2 means decoding stops with false, and anything else skips the field and keeps its
         // current value.
         switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
         case 1:
            this.level = GameHelper.readInt(source);
            break;
         case 2:
            // Case 2 abandons the rest of the message. Every field not yet reached keeps what it
            // held before the call, which for a freshly constructed node are the declared
            // defaults.
            return false;
         default:
            break;
         }
      }

      if(source.available() != 0) {
         // Same tag check as for level. Because the guard tests available() again, a source that
         // ended after level simply skips this and every later field.
         switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
         case 1:
            this.bonusLevel = GameHelper.readInt(source);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }

      if(source.available() != 0) {
         switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
         case 1: {
            // The bonus type travels as its enum ordinal, so the sender and receiver must agree on
            // the order of WarBonusType constants.
            int ordinal = GameHelper.readInt(source);
            // Out-of-range ordinals fall back to NONE rather than throwing. For example, -1 gives
            // NONE, and so does an ordinal equal to the length of the cached values array.
            this.bonus = ordinal < 0?WarBonusType.NONE:(ordinal >= WarBonusType.getCachedValues().length?WarBonusType.NONE:WarBonusType.getCachedValues()[ordinal]);
            break;
         }
         case 2:
            return false;
         default:
            break;
         }
      }

      boolean result;
      // readLineups consumes its own tag. A false from it stops decoding here, so totalPower,
      // defeated and marked keep their current values.
      if(!this.readLineups(source)) {
         result = false;
      } else {
         // These three trailing fields come after the lineup block in the stream. That matches
         // writeCompact, which writes them only after closing the outer lineup section.
         if(source.available() != 0) {
            switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
            case 1:
               this.totalPower = GameHelper.readInt(source);
               break;
            case 2:
               return false;
            default:
               break;
            }
         }

         if(source.available() != 0) {
            switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
            case 1:
               // Booleans use GameHelper.readBool, the counterpart of the writeBool call
               // writeCompact uses for this flag.
               this.defeated = GameHelper.readBool(source);
               break;
            case 2:
               return false;
            default:
               break;
            }
         }

         if(source.available() != 0) {
            switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
            case 1:
               this.marked = GameHelper.readBool(source);
               break;
            case 2:
               return false;
            default:
               break;
            }
         }

         // Reaching this point means no tag mapped to 2. Some fields may still have been skipped
         // by the default branch.
         result = true;
      }

      return result;
   }

   /**
    * Reads the lineup block in columnar form. A count comes first, then one column per attribute
    * holding that attribute for every lineup in list order. Heroes of both stages and their maps
    * are flattened the same way. Objects are created from the counts first and then filled column
    * by column, so a skipped column leaves that attribute as the new object set it. Returns false
    * when any tag maps to 2, and true otherwise, including when the block tag itself is skipped.
    */
   private boolean readLineups(ByteSource source) throws IOException {
      if(source.available() != 0) {
         switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
         case 1: {
            // Opens the nested section that writeCompact opens just before it writes the lineup
            // count. The matching endNested comes after the defeatedBy column.
            source.beginNested();
            int lineupCount = GameHelper.readSize(source);
            // The count sizes the list exactly, and every lineup is created before any attribute
            // is read, because later columns find lineups only by position. A count of 0 makes
            // every later column loop read nothing.
            this.lineups = new ArrayList<>(lineupCount);

            for(int i = 0; i < lineupCount; ++i) {
               WarLineupData lineup = new WarLineupData();
               this.lineups.add(lineup);
            }

            if(source.available() != 0) {
               switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
               case 1:
                  // One long per lineup, read in list order, so the nth value read belongs to the
                  // nth lineup. With three lineups exactly three longs are consumed.
                  for(WarLineupData lineup : this.lineups) {
                     lineup.memberId = GameHelper.readLong((InputStream)source);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
               case 1:
                  for(WarLineupData lineup : this.lineups) {
                     int ordinal = GameHelper.readInt(source);
                     // Battle types travel as ordinals. Negative or too-large values become
                     // BattleType.DEFAULT, using the same bounds check as bonus.
                     lineup.lineupType = ordinal < 0?BattleType.DEFAULT:(ordinal >= BattleType.getCachedValues().length?BattleType.DEFAULT:BattleType.getCachedValues()[ordinal]);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
               case 1:
                  // Stage-one heroes sit in their own nested section, matching the beginNested
                  // writeCompact calls before the stage-one count column. This section closes
                  // after the modePersistentData column.
                  source.beginNested();
                  for(WarLineupData lineup : this.lineups) {
                     // The hero-count column has no tag of its own. It holds one count per lineup,
                     // and all counts come before any hero data. For example, counts 2 and 1
                     // create three heroes, and every later column visits them as lineup 0 hero 0,
                     // lineup 0 hero 1, lineup 1 hero 0.
                     int heroCount = GameHelper.readSize(source);
                     lineup.stage1 = new ArrayList<>(heroCount);

                     for(int i = 0; i < heroCount; ++i) {
                        HeroData hero = new HeroData();
                        lineup.stage1.add(hero);
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           // Each hero column walks lineups and then the heroes within each
                           // lineup, so the number of values read equals the sum of the stage-one
                           // counts.
                           for(HeroData hero : lineup.stage1) {
                              int ordinal = GameHelper.readInt(source);
                              // Every enum column maps ordinals through that type's values array,
                              // and a negative or too-large ordinal is replaced by that type's
                              // fallback constant, here CharacterType.DEFAULT.
                              hero.type = ordinal < 0?CharacterType.DEFAULT:(ordinal >= CharacterType.getCachedValues().length?CharacterType.DEFAULT:CharacterType.getCachedValues()[ordinal]);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              int ordinal = GameHelper.readInt(source);
                              // Skin ordinals are checked against ItemType.getValues() and fall
                              // back to ItemType.DEFAULT.
                              hero.skin = ordinal < 0?ItemType.DEFAULT:(ordinal >= ItemType.getValues().length?ItemType.DEFAULT:ItemType.getValues()[ordinal]);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              int ordinal = GameHelper.readInt(source);
                              // Rarity ordinals fall back to ItemRarity.DEFAULT when out of range.
                              hero.rarity = ordinal < 0?ItemRarity.DEFAULT:(ordinal >= ItemRarity.getCachedValues().length?ItemRarity.DEFAULT:ItemRarity.getCachedValues()[ordinal]);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              hero.level = GameHelper.readInt(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              hero.eXP = GameHelper.readInt(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              hero.stars = GameHelper.readInt(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              // The two boolean columns each hold one readBool value per hero in
                              // the flattened order.
                              hero.isLegendary = GameHelper.readBool(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              hero.isMercenary = GameHelper.readBool(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              hero.heroNum = GameHelper.readInt(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        // A map column is laid out as three flat runs: every hero's entry count,
                        // then every hero's keys, then every hero's values. The counts must all be
                        // read first because the key run cannot be split by hero without them. For
                        // example, counts 2, 0 and 1 mean the next three ints are keys, two for
                        // the first hero and one for the third, and three values follow split the
                        // same way.
                        List<Integer> sizes = new ArrayList<>();
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              // The map is replaced before its size is read, so a hero decoded
                              // again keeps no old entries. EnumMap orders its keys by ordinal.
                              hero.skills = new EnumMap<>(Rarity.class);
                              sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                           }
                        }

                        List<List<Rarity>> keys = new ArrayList<>();
                        int keyIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              keys.add(new ArrayList<>());
                              // keyIndex counts heroes across all lineups in the same walk order
                              // used to fill sizes, so sizes.get(keyIndex) is this hero's entry
                              // count. The walks must stay identical for the indexes to line up.
                              int size = sizes.get(keyIndex);

                              for(int i = 0; i < size; ++i) {
                                 int ordinal = GameHelper.readInt(source);
                                 // Out-of-range rarity ordinals collapse to Rarity.NONE. If two
                                 // keys for one hero both become NONE, the later put overwrites
                                 // the earlier value, leaving the map one entry short of its
                                 // count.
                                 Rarity rarity = ordinal < 0?Rarity.NONE:(ordinal >= Rarity.getCachedValues().length?Rarity.NONE:Rarity.getCachedValues()[ordinal]);
                                 keys.get(keyIndex).add(rarity);
                              }

                              ++keyIndex;
                           }
                        }

                        List<List<Integer>> values = new ArrayList<>();
                        int valueIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              values.add(new ArrayList<>());
                              int size = sizes.get(valueIndex);

                              for(int i = 0; i < size; ++i) {
                                 // The values run repeats the hero walk with a fresh counter and
                                 // reads one int per key, in key order.
                                 Integer rank = GameHelper.readInt(source);
                                 values.get(valueIndex).add(rank);
                              }

                              ++valueIndex;
                           }
                        }

                        int putIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              List<Rarity> heroKeys = keys.get(putIndex);
                              List<Integer> heroValues = values.get(putIndex);
                              int size = sizes.get(putIndex);

                              for(int i = 0; i < size; ++i) {
                                 // Keys and values are paired only after both runs are read, by
                                 // position within the hero's lists, so the ith key read for a
                                 // hero gets the ith value.
                                 hero.skills.put(heroKeys.get(i), heroValues.get(i));
                              }

                              ++putIndex;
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

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        // The items map follows the skills pattern for counts and keys, but its
                        // values are EquippedItemDataMessage objects, which are themselves decoded
                        // column-wise inside a nested section after the key run.
                        List<Integer> sizes = new ArrayList<>();
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              hero.items = new EnumMap<>(StarLevel.class);
                              sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                           }
                        }

                        List<List<StarLevel>> keys = new ArrayList<>();
                        int keyIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              keys.add(new ArrayList<>());
                              int size = sizes.get(keyIndex);

                              for(int i = 0; i < size; ++i) {
                                 int ordinal = GameHelper.readInt(source);
                                 // Unknown star levels fall back to StarLevel.ONE. It is the only
                                 // fallback in this file that is not a DEFAULT or NONE constant.
                                 StarLevel star = ordinal < 0?StarLevel.ONE:(ordinal >= StarLevel.getValues().length?StarLevel.ONE:StarLevel.getValues()[ordinal]);
                                 keys.get(keyIndex).add(star);
                              }

                              ++keyIndex;
                           }
                        }

                        List<List<EquippedItemDataMessage>> items = new ArrayList<>();
                        // The nested section opens after the key run, matching the beginNested
                        // writeCompact calls after it writes the star keys. The items are created
                        // here without data so the type column can fill them.
                        source.beginNested();
                        int itemIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              items.add(new ArrayList<>());
                              int size = sizes.get(itemIndex);

                              for(int i = 0; i < size; ++i) {
                                 EquippedItemDataMessage item = new EquippedItemDataMessage();
                                 items.get(itemIndex).add(item);
                              }

                              ++itemIndex;
                           }
                        }

                        if(source.available() != 0) {
                           switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              int typeIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage1) {
                                    // typeIndex is the flattened hero index, so
                                    // items.get(typeIndex) holds this hero's items in key order,
                                    // and one ItemType ordinal is read for each item.
                                    for(EquippedItemDataMessage item : items.get(typeIndex)) {
                                       int ordinal = GameHelper.readInt(source);
                                       item.type = ordinal < 0?ItemType.DEFAULT:(ordinal >= ItemType.getValues().length?ItemType.DEFAULT:ItemType.getValues()[ordinal]);
                                    }

                                    ++typeIndex;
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

                        // Closing here matches the endNested writeCompact calls just before it
                        // writes the modePersistentData count column.
                        source.endNested();
                        int putIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              List<StarLevel> heroKeys = keys.get(putIndex);
                              List<EquippedItemDataMessage> heroItems = items.get(putIndex);
                              int size = sizes.get(putIndex);

                              for(int i = 0; i < size; ++i) {
                                 // Items go into the map even when the type column was skipped,
                                 // carrying whatever type a new EquippedItemDataMessage has.
                                 hero.items.put(heroKeys.get(i), heroItems.get(i));
                              }

                              ++putIndex;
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

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        List<Integer> sizes = new ArrayList<>();
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              // Battle-mode data repeats the items pattern one level deeper.
                              // Counts and BattleMode keys come first, then a nested section holds
                              // Badge columns for health, energy and extras, and extras is itself
                              // a map flattened by badge.
                              hero.modePersistentData = new EnumMap<>(BattleMode.class);
                              sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                           }
                        }

                        List<List<BattleMode>> keys = new ArrayList<>();
                        int keyIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              keys.add(new ArrayList<>());
                              int size = sizes.get(keyIndex);

                              for(int i = 0; i < size; ++i) {
                                 int ordinal = GameHelper.readInt(source);
                                 // BattleMode ordinals outside the values array become
                                 // BattleMode.DEFAULT. Duplicates behave as for skills: the later
                                 // badge wins at insertion.
                                 BattleMode mode = ordinal < 0?BattleMode.DEFAULT:(ordinal >= BattleMode.getCachedValues().length?BattleMode.DEFAULT:BattleMode.getCachedValues()[ordinal]);
                                 keys.get(keyIndex).add(mode);
                              }

                              ++keyIndex;
                           }
                        }

                        List<List<Badge>> battles = new ArrayList<>();
                        // This opens the badge section, which matches the beginNested writeCompact
                        // calls after the BattleMode keys. Each badge is created here before its
                        // health, energy and extras columns are read.
                        source.beginNested();
                        int battleIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              battles.add(new ArrayList<>());
                              int size = sizes.get(battleIndex);

                              for(int i = 0; i < size; ++i) {
                                 Badge battle = new Badge();
                                 battles.get(battleIndex).add(battle);
                              }

                              ++battleIndex;
                           }
                        }

                        if(source.available() != 0) {
                           switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              int healthIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage1) {
                                    // healthIndex walks heroes, and the inner loop reads one
                                    // health int per badge of that hero, so the total read equals
                                    // the sum of all modePersistentData counts.
                                    for(Badge battle : battles.get(healthIndex)) {
                                       battle.health = GameHelper.readInt(source);
                                    }

                                    ++healthIndex;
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

                        if(source.available() != 0) {
                           switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              int energyIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage1) {
                                    for(Badge battle : battles.get(energyIndex)) {
                                       // The energy column uses the same hero-then-badge walk as
                                       // health, so each badge gets the energy value in the
                                       // matching position.
                                       battle.energy = GameHelper.readInt(source);
                                    }

                                    ++energyIndex;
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

                        if(source.available() != 0) {
                           switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              // Extras are flattened by badge, not by hero. extraSizes gets one
                              // count per badge across every hero of every lineup, and the later
                              // key and value runs use that same per-badge indexing.
                              List<Integer> extraSizes = new ArrayList<>();
                              int sizeHeroIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage1) {
                                    for(Badge battle : battles.get(sizeHeroIndex)) {
                                       // Each badge gets a new EffectType-keyed map before its
                                       // count is read, so no earlier entries survive.
                                       battle.extras = new EnumMap<>(EffectType.class);
                                       extraSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                    }

                                    ++sizeHeroIndex;
                                 }
                              }

                              List<List<EffectType>> extraKeys = new ArrayList<>();
                              int traitHeroIndex = 0;
                              // Two counters are needed. traitHeroIndex picks the hero's badge
                              // list in battles, while traitIndex is the position in the per-badge
                              // extraSizes and extraKeys lists. For example, heroes with 2 and 1
                              // badges use hero indexes 0 and 1 but badge indexes 0, 1 and 2.
                              int traitIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage1) {
                                    for(Badge battle : battles.get(traitHeroIndex)) {
                                       extraKeys.add(new ArrayList<>());
                                       int size = extraSizes.get(traitIndex);

                                       for(int i = 0; i < size; ++i) {
                                          int ordinal = GameHelper.readInt(source);
                                          // Effect types fall back to EffectType.DEFAULT when
                                          // their ordinal is out of range.
                                          EffectType trait = ordinal < 0?EffectType.DEFAULT:(ordinal >= EffectType.getCachedValues().length?EffectType.DEFAULT:EffectType.getCachedValues()[ordinal]);
                                          extraKeys.get(traitIndex).add(trait);
                                       }

                                       ++traitIndex;
                                    }

                                    ++traitHeroIndex;
                                 }
                              }

                              List<List<String>> extraValues = new ArrayList<>();
                              int valueHeroIndex = 0;
                              int valueIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage1) {
                                    for(Badge battle : battles.get(valueHeroIndex)) {
                                       extraValues.add(new ArrayList<>());
                                       int size = extraSizes.get(valueIndex);

                                       for(int i = 0; i < size; ++i) {
                                          // Extra values are strings, read in the same badge order
                                          // and count as their keys.
                                          String value = GameHelper.readString(source);
                                          extraValues.get(valueIndex).add(value);
                                       }

                                       ++valueIndex;
                                    }

                                    ++valueHeroIndex;
                                 }
                              }

                              int putHeroIndex = 0;
                              int extraPutIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage1) {
                                    for(Badge battle : battles.get(putHeroIndex)) {
                                       List<EffectType> battleKeys = extraKeys.get(extraPutIndex);
                                       List<String> battleValues = extraValues.get(extraPutIndex);
                                       int size = extraSizes.get(extraPutIndex);

                                       for(int i = 0; i < size; ++i) {
                                          // Pairing is again by position. An EffectType that
                                          // appears twice for one badge keeps only the later
                                          // string.
                                          battle.extras.put(battleKeys.get(i), battleValues.get(i));
                                       }

                                       ++extraPutIndex;
                                    }

                                    ++putHeroIndex;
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

                        // Closes the badge section opened before the health column. writeCompact
                        // closes the same section right after writing the extras values.
                        source.endNested();
                        int putIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage1) {
                              List<BattleMode> heroKeys = keys.get(putIndex);
                              List<Badge> heroBattles = battles.get(putIndex);
                              int size = sizes.get(putIndex);

                              for(int i = 0; i < size; ++i) {
                                 // Each badge is stored under its BattleMode key. Badge columns
                                 // that were skipped leave the values a new Badge has.
                                 hero.modePersistentData.put(heroKeys.get(i), heroBattles.get(i));
                              }

                              ++putIndex;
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

                  // Ends the stage-one section, matching the second of the two endNested calls
                  // writeCompact makes after the stage-one badge data. Stage two then opens a
                  // section of its own.
                  source.endNested();
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
               case 1:
                  // Stage two repeats the stage-one layout column for column but fills
                  // lineup.stage2. Any change to how one stage is decoded must be made to the
                  // other stage and to both halves of writeCompact.
                  source.beginNested();
                  for(WarLineupData lineup : this.lineups) {
                     int heroCount = GameHelper.readSize(source);
                     // Stage-two counts are read per lineup and may differ from the stage-one
                     // counts. Every stage-two column below is sized by these counts.
                     lineup.stage2 = new ArrayList<>(heroCount);

                     for(int i = 0; i < heroCount; ++i) {
                        HeroData hero = new HeroData();
                        lineup.stage2.add(hero);
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              int ordinal = GameHelper.readInt(source);
                              // As in stage one, out-of-range character types become
                              // CharacterType.DEFAULT.
                              hero.type = ordinal < 0?CharacterType.DEFAULT:(ordinal >= CharacterType.getCachedValues().length?CharacterType.DEFAULT:CharacterType.getCachedValues()[ordinal]);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              int ordinal = GameHelper.readInt(source);
                              hero.skin = ordinal < 0?ItemType.DEFAULT:(ordinal >= ItemType.getValues().length?ItemType.DEFAULT:ItemType.getValues()[ordinal]);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              int ordinal = GameHelper.readInt(source);
                              hero.rarity = ordinal < 0?ItemRarity.DEFAULT:(ordinal >= ItemRarity.getCachedValues().length?ItemRarity.DEFAULT:ItemRarity.getCachedValues()[ordinal]);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              hero.level = GameHelper.readInt(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              hero.eXP = GameHelper.readInt(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              hero.stars = GameHelper.readInt(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              hero.isLegendary = GameHelper.readBool(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              hero.isMercenary = GameHelper.readBool(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              hero.heroNum = GameHelper.readInt(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        List<Integer> sizes = new ArrayList<>();
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              // sizes is a new list here, so stage-two indexes restart at 0 and
                              // cover only stage2 heroes.
                              hero.skills = new EnumMap<>(Rarity.class);
                              sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                           }
                        }

                        List<List<Rarity>> keys = new ArrayList<>();
                        int keyIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              keys.add(new ArrayList<>());
                              int size = sizes.get(keyIndex);

                              for(int i = 0; i < size; ++i) {
                                 int ordinal = GameHelper.readInt(source);
                                 Rarity rarity = ordinal < 0?Rarity.NONE:(ordinal >= Rarity.getCachedValues().length?Rarity.NONE:Rarity.getCachedValues()[ordinal]);
                                 keys.get(keyIndex).add(rarity);
                              }

                              ++keyIndex;
                           }
                        }

                        List<List<Integer>> values = new ArrayList<>();
                        int valueIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              values.add(new ArrayList<>());
                              int size = sizes.get(valueIndex);

                              for(int i = 0; i < size; ++i) {
                                 Integer rank = GameHelper.readInt(source);
                                 values.get(valueIndex).add(rank);
                              }

                              ++valueIndex;
                           }
                        }

                        int putIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              List<Rarity> heroKeys = keys.get(putIndex);
                              List<Integer> heroValues = values.get(putIndex);
                              int size = sizes.get(putIndex);

                              for(int i = 0; i < size; ++i) {
                                 hero.skills.put(heroKeys.get(i), heroValues.get(i));
                              }

                              ++putIndex;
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

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        List<Integer> sizes = new ArrayList<>();
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              // Each stage-two hero gets a fresh StarLevel-keyed map before its
                              // item count is read.
                              hero.items = new EnumMap<>(StarLevel.class);
                              sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                           }
                        }

                        List<List<StarLevel>> keys = new ArrayList<>();
                        int keyIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              keys.add(new ArrayList<>());
                              int size = sizes.get(keyIndex);

                              for(int i = 0; i < size; ++i) {
                                 int ordinal = GameHelper.readInt(source);
                                 StarLevel star = ordinal < 0?StarLevel.ONE:(ordinal >= StarLevel.getValues().length?StarLevel.ONE:StarLevel.getValues()[ordinal]);
                                 keys.get(keyIndex).add(star);
                              }

                              ++keyIndex;
                           }
                        }

                        List<List<EquippedItemDataMessage>> items = new ArrayList<>();
                        // The stage-two item section mirrors the beginNested writeCompact calls
                        // after the stage-two star keys.
                        source.beginNested();
                        int itemIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              items.add(new ArrayList<>());
                              int size = sizes.get(itemIndex);

                              for(int i = 0; i < size; ++i) {
                                 EquippedItemDataMessage item = new EquippedItemDataMessage();
                                 items.get(itemIndex).add(item);
                              }

                              ++itemIndex;
                           }
                        }

                        if(source.available() != 0) {
                           switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              int typeIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage2) {
                                    for(EquippedItemDataMessage item : items.get(typeIndex)) {
                                       int ordinal = GameHelper.readInt(source);
                                       item.type = ordinal < 0?ItemType.DEFAULT:(ordinal >= ItemType.getValues().length?ItemType.DEFAULT:ItemType.getValues()[ordinal]);
                                    }

                                    ++typeIndex;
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

                        // Closes the stage-two item section before the battle-mode column,
                        // matching the writer.
                        source.endNested();
                        int putIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              List<StarLevel> heroKeys = keys.get(putIndex);
                              List<EquippedItemDataMessage> heroItems = items.get(putIndex);
                              int size = sizes.get(putIndex);

                              for(int i = 0; i < size; ++i) {
                                 hero.items.put(heroKeys.get(i), heroItems.get(i));
                              }

                              ++putIndex;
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

                  if(source.available() != 0) {
                     switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        List<Integer> sizes = new ArrayList<>();
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              // Battle-mode maps for stage two are replaced before their counts
                              // are read, as in stage one.
                              hero.modePersistentData = new EnumMap<>(BattleMode.class);
                              sizes.add(Integer.valueOf(GameHelper.readSize(source)));
                           }
                        }

                        List<List<BattleMode>> keys = new ArrayList<>();
                        int keyIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              keys.add(new ArrayList<>());
                              int size = sizes.get(keyIndex);

                              for(int i = 0; i < size; ++i) {
                                 int ordinal = GameHelper.readInt(source);
                                 BattleMode mode = ordinal < 0?BattleMode.DEFAULT:(ordinal >= BattleMode.getCachedValues().length?BattleMode.DEFAULT:BattleMode.getCachedValues()[ordinal]);
                                 keys.get(keyIndex).add(mode);
                              }

                              ++keyIndex;
                           }
                        }

                        List<List<Badge>> battles = new ArrayList<>();
                        // Opens the stage-two badge section, which writeCompact opens after the
                        // stage-two BattleMode keys.
                        source.beginNested();
                        int battleIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              battles.add(new ArrayList<>());
                              int size = sizes.get(battleIndex);

                              for(int i = 0; i < size; ++i) {
                                 Badge battle = new Badge();
                                 battles.get(battleIndex).add(battle);
                              }

                              ++battleIndex;
                           }
                        }

                        if(source.available() != 0) {
                           switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              int healthIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage2) {
                                    for(Badge battle : battles.get(healthIndex)) {
                                       battle.health = GameHelper.readInt(source);
                                    }

                                    ++healthIndex;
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

                        if(source.available() != 0) {
                           switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              int energyIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage2) {
                                    for(Badge battle : battles.get(energyIndex)) {
                                       battle.energy = GameHelper.readInt(source);
                                    }

                                    ++energyIndex;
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

                        if(source.available() != 0) {
                           switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              List<Integer> extraSizes = new ArrayList<>();
                              int sizeHeroIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage2) {
                                    for(Badge battle : battles.get(sizeHeroIndex)) {
                                       // Each stage-two badge gets a fresh EffectType map before
                                       // its entry count is read.
                                       battle.extras = new EnumMap<>(EffectType.class);
                                       extraSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                                    }

                                    ++sizeHeroIndex;
                                 }
                              }

                              List<List<EffectType>> extraKeys = new ArrayList<>();
                              int traitHeroIndex = 0;
                              int traitIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage2) {
                                    for(Badge battle : battles.get(traitHeroIndex)) {
                                       extraKeys.add(new ArrayList<>());
                                       int size = extraSizes.get(traitIndex);

                                       for(int i = 0; i < size; ++i) {
                                          int ordinal = GameHelper.readInt(source);
                                          EffectType trait = ordinal < 0?EffectType.DEFAULT:(ordinal >= EffectType.getCachedValues().length?EffectType.DEFAULT:EffectType.getCachedValues()[ordinal]);
                                          extraKeys.get(traitIndex).add(trait);
                                       }

                                       ++traitIndex;
                                    }

                                    ++traitHeroIndex;
                                 }
                              }

                              List<List<String>> extraValues = new ArrayList<>();
                              int valueHeroIndex = 0;
                              int valueIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage2) {
                                    for(Badge battle : battles.get(valueHeroIndex)) {
                                       extraValues.add(new ArrayList<>());
                                       int size = extraSizes.get(valueIndex);

                                       for(int i = 0; i < size; ++i) {
                                          String value = GameHelper.readString(source);
                                          extraValues.get(valueIndex).add(value);
                                       }

                                       ++valueIndex;
                                    }

                                    ++valueHeroIndex;
                                 }
                              }

                              int putHeroIndex = 0;
                              int extraPutIndex = 0;
                              for(WarLineupData lineup : this.lineups) {
                                 for(HeroData hero : lineup.stage2) {
                                    for(Badge battle : battles.get(putHeroIndex)) {
                                       List<EffectType> battleKeys = extraKeys.get(extraPutIndex);
                                       List<String> battleValues = extraValues.get(extraPutIndex);
                                       int size = extraSizes.get(extraPutIndex);

                                       for(int i = 0; i < size; ++i) {
                                          battle.extras.put(battleKeys.get(i), battleValues.get(i));
                                       }

                                       ++extraPutIndex;
                                    }

                                    ++putHeroIndex;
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

                        // Closes the stage-two badge section; the following endNested call closes
                        // the stage-two section itself.
                        source.endNested();
                        int putIndex = 0;
                        for(WarLineupData lineup : this.lineups) {
                           for(HeroData hero : lineup.stage2) {
                              List<BattleMode> heroKeys = keys.get(putIndex);
                              List<Badge> heroBattles = battles.get(putIndex);
                              int size = sizes.get(putIndex);

                              for(int i = 0; i < size; ++i) {
                                 hero.modePersistentData.put(heroKeys.get(i), heroBattles.get(i));
                              }

                              ++putIndex;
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

                  // Ends the stage-two section, leaving only the per-lineup defeated and
                  // defeatedBy columns inside the lineup section.
                  source.endNested();
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
               case 1:
                  for(WarLineupData lineup : this.lineups) {
                     // Per-lineup defeated flags come after both stages, one boolean per lineup in
                     // list order.
                     lineup.defeated = GameHelper.readBool(source);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarTypeSwitchMap.ordinals[this.readFieldType(16, source) - 1]) {
               case 1:
                  for(WarLineupData lineup : this.lineups) {
                     // defeatedBy strings follow, one per lineup. This is the last column inside
                     // the lineup section.
                     lineup.defeatedBy = GameHelper.readString(source);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            // Closes the outer lineup section. writeCompact's matching endNested comes just before
            // it writes totalPower.
            source.endNested();
            break;
         }
         case 2:
            return false;
         default:
            break;
         }
      }

      // True here does not mean the block was present. If its tag was skipped, lineups keeps the
      // list it already held.
      return true;
   }

   /**
    * Reads the marker-prefixed layout, where each field is an int 42 followed by its value, in the
    * same field order as the tagged layout. The ifs nest, so the first missing or wrong marker
    * ends the read, and every later field keeps its current value.
    */
   public final void readFull(ByteSource source, boolean skipMarker) throws IOException {
      // every field is preceded by the marker 42 unless the caller already consumed the first one
      if(skipMarker || source.available() != 0 && GameHelper.readInt(source) == 42) {
         this.level = GameHelper.readInt(source);
         // The marker int is consumed even when it is not 42. A mismatch therefore ends parsing
         // with the source already past that int.
         if(source.available() != 0 && GameHelper.readInt(source) == 42) {
            this.bonusLevel = GameHelper.readInt(source);
            if(source.available() != 0 && GameHelper.readInt(source) == 42) {
               int ordinal = GameHelper.readInt(source);
               // Bonus decoding uses the same bounds check as the tagged path, mapping any
               // out-of-range ordinal to NONE.
               this.bonus = ordinal < 0?WarBonusType.NONE:(ordinal >= WarBonusType.getCachedValues().length?WarBonusType.NONE:WarBonusType.getCachedValues()[ordinal]);
               if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                  int lineupCount = GameHelper.readInt(source);
                  // A negative count throws an IOException before any list is built. For example,
                  // -1 yields the message Negative lineup count -1.
                  if(lineupCount < 0) {
                     throw new IOException("Negative lineup count " + lineupCount);
                  }
                  // The initial capacity is capped at the bytes still available, so a large count
                  // cannot force a large allocation up front. For example, a count of 1000000 with
                  // 300 bytes left reserves room for 300. The loop still runs the full count.
                  this.lineups = new ArrayList<>(Math.min(lineupCount, source.available()));

                  for(int i = 0; i < lineupCount; ++i) {
                     WarLineupData lineup = new WarLineupData();
                     // Each lineup is decoded by WarLineupData.readFull with skipMarker false, in
                     // the same order writeFull writes them through lineup.writeFull.
                     lineup.readFull(source, false);
                     this.lineups.add(lineup);
                  }

                  // totalPower and the flags are reached only after every lineup has been read,
                  // because their markers follow the last lineup's data.
                  if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                     this.totalPower = GameHelper.readInt(source);
                     if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                        this.defeated = GameHelper.readBool(source);
                        if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                           this.marked = GameHelper.readBool(source);
                        }
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Writes the tagged columnar layout that readFields and readLineups parse. A 16 precedes every
    * field and column, and beginNested and endNested calls surround the lineup block, each stage,
    * and the object values of the items and modePersistentData maps. Every loop must walk lineups
    * and heroes in the reader's order, because values carry no per-object framing and are matched
    * up by position alone.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeInt(out, this.level);
      out.write(16);
      GameHelper.writeInt(out, this.bonusLevel);
      out.write(16);
      GameHelper.writeInt(out, this.bonus.ordinal());
      out.write(16);
      // The outer lineup section opens before the count, just as readLineups calls beginNested
      // after reading the block tag and before reading the count.
      out.beginNested();
      GameHelper.writeInt(out, this.lineups.size());
      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         GameHelper.writeLong(out, lineup.memberId);
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         GameHelper.writeInt(out, lineup.lineupType.ordinal());
      }

      out.write(16);
      // Opens the stage-one section. The count column that follows has no tag of its own, because
      // readLineups reads the counts straight after its beginNested.
      out.beginNested();
      for(WarLineupData lineup : this.lineups) {
         GameHelper.writeInt(out, lineup.stage1.size());
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeInt(out, hero.type.ordinal());
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeInt(out, hero.skin.ordinal());
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeInt(out, hero.rarity.ordinal());
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeInt(out, hero.level);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeInt(out, hero.eXP);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeInt(out, hero.stars);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeBool(out, hero.isLegendary);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeBool(out, hero.isMercenary);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeInt(out, hero.heroNum);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeInt(out, hero.skills.size());
         }
      }

      // Records the key order used while writing keys so that the value loop below writes values
      // in that same order. The lookup map is keyed by each skills map itself, so lookups use map
      // equality. Heroes whose skills maps are equal share one entry, which holds the key list
      // built from the later of them.
      Map<Map<Rarity, Integer>, List<Rarity>> stage1RankKeys = new HashMap<>();
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            stage1RankKeys.put(hero.skills, new ArrayList<>());
            for(Rarity rarity : hero.skills.keySet()) {
               GameHelper.writeInt(out, rarity.ordinal());
               stage1RankKeys.get(hero.skills).add(rarity);
            }
         }
      }

      // The values follow the whole key run, one int per recorded key. This matches the reader's
      // separate values pass after its keys pass.
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            for(Rarity rarity : stage1RankKeys.get(hero.skills)) {
               GameHelper.writeInt(out, hero.skills.get(rarity).intValue());
            }
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeInt(out, hero.items.size());
         }
      }

      // The same key-recording scheme as for skills, applied to each hero's items map.
      Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> stage1EquipmentKeys = new HashMap<>();
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            stage1EquipmentKeys.put(hero.items, new ArrayList<>());
            for(StarLevel star : hero.items.keySet()) {
               GameHelper.writeInt(out, star.ordinal());
               stage1EquipmentKeys.get(hero.items).add(star);
            }
         }
      }

      // Opens the item section after the star keys. Only the item type column is written inside
      // it, which is the single column the reader expects there.
      out.beginNested();
      for(WarLineupData lineup : this.lineups) {}
      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            for(StarLevel star : stage1EquipmentKeys.get(hero.items)) {
               GameHelper.writeInt(out, hero.items.get(star).type.ordinal());
            }
         }
      }

      // Closes the item section before the modePersistentData count column, as readLineups
      // expects.
      out.endNested();
      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            GameHelper.writeInt(out, hero.modePersistentData.size());
         }
      }

      // Records each hero's BattleMode key order. The badge columns below look up badges through
      // this order, which keeps health, energy and extras in the same per-badge sequence as the
      // keys.
      Map<Map<BattleMode, Badge>, List<BattleMode>> stage1BattleKeys = new HashMap<>();
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            stage1BattleKeys.put(hero.modePersistentData, new ArrayList<>());
            for(BattleMode mode : hero.modePersistentData.keySet()) {
               GameHelper.writeInt(out, mode.ordinal());
               stage1BattleKeys.get(hero.modePersistentData).add(mode);
            }
         }
      }

      // Opens the badge section. Health, energy and the extras map are written inside it, in the
      // order the reader reads them.
      out.beginNested();
      for(WarLineupData lineup : this.lineups) {}
      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            for(BattleMode mode : stage1BattleKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).health);
            }
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            for(BattleMode mode : stage1BattleKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).energy);
            }
         }
      }

      // One extras count per badge. Walking the recorded mode lists here produces the per-badge
      // order the reader uses for extraSizes.
      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            for(BattleMode mode : stage1BattleKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).extras.size());
            }
         }
      }

      // Extras keys are recorded per badge map, keyed by map equality as with the other key maps.
      // The following loop writes the string values in the recorded key order.
      Map<Map<EffectType, String>, List<EffectType>> stage1ExtraKeys = new HashMap<>();
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            for(BattleMode mode : stage1BattleKeys.get(hero.modePersistentData)) {
               Badge battle = hero.modePersistentData.get(mode);
               stage1ExtraKeys.put(battle.extras, new ArrayList<>());
               for(EffectType trait : battle.extras.keySet()) {
                  GameHelper.writeInt(out, trait.ordinal());
                  stage1ExtraKeys.get(battle.extras).add(trait);
               }
            }
         }
      }

      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage1) {
            for(BattleMode mode : stage1BattleKeys.get(hero.modePersistentData)) {
               Badge battle = hero.modePersistentData.get(mode);
               for(EffectType trait : stage1ExtraKeys.get(battle.extras)) {
                  GameHelper.writeString(out, battle.extras.get(trait));
               }
            }
         }
      }

      // Two closes: the first ends the badge section and the second ends the stage-one section
      // opened before the stage-one counts.
      out.endNested();
      out.endNested();
      out.write(16);
      // Stage two repeats the stage-one sequence with stage2 in place of stage1, each column in
      // the position readLineups expects.
      out.beginNested();
      for(WarLineupData lineup : this.lineups) {
         GameHelper.writeInt(out, lineup.stage2.size());
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeInt(out, hero.type.ordinal());
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeInt(out, hero.skin.ordinal());
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeInt(out, hero.rarity.ordinal());
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeInt(out, hero.level);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeInt(out, hero.eXP);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeInt(out, hero.stars);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeBool(out, hero.isLegendary);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeBool(out, hero.isMercenary);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeInt(out, hero.heroNum);
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeInt(out, hero.skills.size());
         }
      }

      // Stage two uses its own key-recording maps, so stage-one entries play no part in the
      // stage-two output.
      Map<Map<Rarity, Integer>, List<Rarity>> stage2RankKeys = new HashMap<>();
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            stage2RankKeys.put(hero.skills, new ArrayList<>());
            for(Rarity rarity : hero.skills.keySet()) {
               GameHelper.writeInt(out, rarity.ordinal());
               stage2RankKeys.get(hero.skills).add(rarity);
            }
         }
      }

      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            for(Rarity rarity : stage2RankKeys.get(hero.skills)) {
               GameHelper.writeInt(out, hero.skills.get(rarity).intValue());
            }
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeInt(out, hero.items.size());
         }
      }

      Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> stage2EquipmentKeys = new HashMap<>();
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            stage2EquipmentKeys.put(hero.items, new ArrayList<>());
            for(StarLevel star : hero.items.keySet()) {
               GameHelper.writeInt(out, star.ordinal());
               stage2EquipmentKeys.get(hero.items).add(star);
            }
         }
      }

      // Opens the stage-two item section, matching the reader's beginNested after the stage-two
      // star keys.
      out.beginNested();
      for(WarLineupData lineup : this.lineups) {}
      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            for(StarLevel star : stage2EquipmentKeys.get(hero.items)) {
               GameHelper.writeInt(out, hero.items.get(star).type.ordinal());
            }
         }
      }

      out.endNested();
      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            GameHelper.writeInt(out, hero.modePersistentData.size());
         }
      }

      Map<Map<BattleMode, Badge>, List<BattleMode>> stage2BattleKeys = new HashMap<>();
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            stage2BattleKeys.put(hero.modePersistentData, new ArrayList<>());
            for(BattleMode mode : hero.modePersistentData.keySet()) {
               GameHelper.writeInt(out, mode.ordinal());
               stage2BattleKeys.get(hero.modePersistentData).add(mode);
            }
         }
      }

      // Opens the stage-two badge section for the health, energy and extras columns.
      out.beginNested();
      for(WarLineupData lineup : this.lineups) {}
      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            for(BattleMode mode : stage2BattleKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).health);
            }
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            for(BattleMode mode : stage2BattleKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).energy);
            }
         }
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            for(BattleMode mode : stage2BattleKeys.get(hero.modePersistentData)) {
               GameHelper.writeInt(out, hero.modePersistentData.get(mode).extras.size());
            }
         }
      }

      Map<Map<EffectType, String>, List<EffectType>> stage2ExtraKeys = new HashMap<>();
      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            for(BattleMode mode : stage2BattleKeys.get(hero.modePersistentData)) {
               Badge battle = hero.modePersistentData.get(mode);
               stage2ExtraKeys.put(battle.extras, new ArrayList<>());
               for(EffectType trait : battle.extras.keySet()) {
                  GameHelper.writeInt(out, trait.ordinal());
                  stage2ExtraKeys.get(battle.extras).add(trait);
               }
            }
         }
      }

      for(WarLineupData lineup : this.lineups) {
         for(HeroData hero : lineup.stage2) {
            for(BattleMode mode : stage2BattleKeys.get(hero.modePersistentData)) {
               Badge battle = hero.modePersistentData.get(mode);
               for(EffectType trait : stage2ExtraKeys.get(battle.extras)) {
                  GameHelper.writeString(out, battle.extras.get(trait));
               }
            }
         }
      }

      // Closes the stage-two badge section and then the stage-two section.
      out.endNested();
      out.endNested();
      // The per-lineup defeated and defeatedBy columns are written after both stages, inside the
      // lineup section.
      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         GameHelper.writeBool(out, lineup.defeated);
      }

      out.write(16);
      for(WarLineupData lineup : this.lineups) {
         GameHelper.writeString(out, lineup.defeatedBy);
      }

      // Closes the lineup section before the three trailing top-level fields.
      out.endNested();
      out.write(16);
      GameHelper.writeInt(out, this.totalPower);
      out.write(16);
      GameHelper.writeBool(out, this.defeated);
      out.write(16);
      GameHelper.writeBool(out, this.marked);
   }

   /**
    * Writes the marker-prefixed layout that readFull parses. Each field is preceded by an int 42,
    * and lineups appear as a count followed by each lineup's own writeFull output. The ByteSource
    * constructor consumes the first marker when it recognises this layout, which is why it then
    * calls readFull with skipMarker true.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.level);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.bonusLevel);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.bonus.ordinal());
      GameHelper.writeInt(out, 42);
      // The count always equals the number of lineup records that follow, since the loop below
      // writes one per list element. readFull rejects it if it is negative.
      GameHelper.writeInt(out, this.lineups.size());
      for(WarLineupData lineup : this.lineups) {
         lineup.writeFull(out);
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.totalPower);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.defeated);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.marked);
   }

   /**
    * Renders every field in declaration order. Lineups appear through the list's own toString,
    * which formats each lineup with its toString.
    */
   @Override
   public final String toString() {
      return "WarNodeData [" + "level=" + this.level + ", bonusLevel=" + this.bonusLevel + ", bonus=" + this.bonus + ", lineups=" + this.lineups + ", totalPower=" + this.totalPower + ", defeated=" + this.defeated + ", marked=" + this.marked + "]";
   }
}
