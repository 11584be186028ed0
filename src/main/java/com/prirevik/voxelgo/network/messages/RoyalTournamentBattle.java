/*
 * Holds the result of one battle: its outcome, stars, the attacker and defender hero lists,
 * duration and score. It converts that result to and from two byte layouts. The stream constructor
 * reads one lead byte to choose the layout. 42 followed by three zero bytes selects the marker
 * layout, which readFull decodes. 43 selects the tagged layout, which readPayload and
 * readDefenderHeroes decode. Any other byte throws. writeCompact writes fields in the order
 * readPayload reads them, with hero fields stored column by column inside nested sections.
 * writeFull writes the marker layout and hands each hero to HeroData. Every decoder starts from
 * the same defaults, so a field the stream never reaches keeps its default.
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

public final class RoyalTournamentBattle extends Message {
   /**
    * Decoded from an ordinal; any ordinal outside BattleOutcome's values falls back to RETREAT,
    * which is also the default value.
    */
   public BattleOutcome outcome;
   /**
    * Battle-level star count, separate from the per-hero stars column that each HeroData carries.
    */
   public int stars;
   /**
    * Decoders replace each hero list wholesale and never append to it. In the tagged layout the
    * list length comes from the size read at the start of that list's nested section.
    */
   public List<HeroData> attackerHeroes;
   public List<HeroData> defenderHeroes;
   /**
    * The only long field; both layouts read it with readLong and write it with writeLong.
    */
   public long duration;
   public int score;

   /**
    * Sets the same defaults as the stream constructor. A message built this way starts with empty
    * hero lists, so writing it emits a zero size for each list and empty columns.
    */
   public RoyalTournamentBattle() {
      super("RoyalTournamentBattle1");
      this.outcome = BattleOutcome.RETREAT;
      this.stars = 0;
      this.attackerHeroes = new ArrayList<>(0);
      this.defenderHeroes = new ArrayList<>(0);
      this.duration = 0L;
      this.score = 0;
   }

   /**
    * Defaults are assigned before any byte is read. An empty stream, an unmatched marker header,
    * or a decoder that stops early therefore still leaves every field initialised.
    */
   public RoyalTournamentBattle(ByteSource in) throws IOException {
      super("RoyalTournamentBattle1", in);
      this.outcome = BattleOutcome.RETREAT;
      this.stars = 0;
      this.attackerHeroes = new ArrayList<>(0);
      this.defenderHeroes = new ArrayList<>(0);
      this.duration = 0L;
      this.score = 0;
      // An empty stream is accepted as a default message at V1, and nothing is read.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // This single byte alone chooses the layout. For example, 42 goes to the zero-byte check,
         // 43 goes to readPayload, and 7 throws.
         int vercode = in.read();
         // The three zero checks short-circuit. For input 42, 0, 5 the check stops after reading
         // the 5 and leaves later bytes unread. In that case no version is set and all fields stay
         // at their defaults.
         if(vercode == 42) {
            // compact format: 42 followed by three zero bytes
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // The four bytes just consumed take the place of readFull's first marker. readTag
               // is therefore true, and the outcome value is read straight away.
               this.readFull(in, true);
            }
         } else {
            // This is an unchecked exception, unlike the IOException the constructor declares, so
            // a caller that catches only IOException will not catch it.
            if(vercode != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + vercode + "\'");
            }

            // The boolean result is dropped. If the tag map signals a stop, fields already read
            // keep their values and the rest keep their defaults. This branch never calls
            // setVersion.
            this.readPayload(in);
         }
      }
   }

   // Tagged format: every field is preceded by a tag; a missing tail leaves the defaults.
   private boolean readPayload(ByteSource in) throws IOException {
      // Reads the fields in a fixed order: outcome, stars, the attacker section, the defender
      // section, duration, then score. Before each field, if bytes remain, a field type is read
      // with 16 and looked up in ReadWireMapG.ordinalMap at one less than that type. A mapped 1
      // means the value follows and is read. A mapped 2 aborts the whole decode with false. Any
      // other value skips the assignment without reading a value. Once the stream runs out, the
      // remaining fields keep their defaults.
      if(in.available() != 0) {
         switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1: {
            int tmp = GameHelper.readInt(in);
            // Out-of-range ordinals become RETREAT instead of throwing. For example, -1, or a
            // value equal to the number of outcomes, both decode to RETREAT.
            this.outcome = tmp >= 0 && tmp < BattleOutcome.getValues().length?BattleOutcome.getValues()[tmp]:BattleOutcome.RETREAT;
            break;
         }
         case 2:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1:
            // Taken as read, with no range check.
            this.stars = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1: {
            // The attacker list is a nested section. Its size comes first with no tag of its own,
            // and the matching endNested follows the last hero column.
            in.beginNested();
            int size = GameHelper.readSize(in);
            this.attackerHeroes = new ArrayList<>(size);

            // All hero objects are created up front with HeroData's defaults, because the columns
            // that follow fill one field across every hero at a time. With a size of 0, every
            // column loop below reads nothing.
            for(int i = 0; i < size; ++i) {
               HeroData data = new HeroData();
               this.attackerHeroes.add(data);
            }

            // Columns arrive in this order: type, skin, rarity, level, eXP, stars, isLegendary,
            // isMercenary, heroNum, then the skills, items and mode maps. Each column has one tag
            // followed by one value per hero. With two heroes the stream holds tag, t0, t1 for
            // type, then tag, s0, s1 for skin, and so on.
            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.attackerHeroes) {
                     int tmp = GameHelper.readInt(in);
                     // Unknown character ordinals fall back to CharacterType.DEFAULT.
                     data.type = tmp >= 0 && tmp < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[tmp]:CharacterType.DEFAULT;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.attackerHeroes) {
                     int tmp = GameHelper.readInt(in);
                     // Skin is decoded against ItemType, with ItemType.DEFAULT as the fallback for
                     // out-of-range ordinals.
                     data.skin = tmp >= 0 && tmp < ItemType.getValues().length?ItemType.getValues()[tmp]:ItemType.DEFAULT;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.attackerHeroes) {
                     int tmp = GameHelper.readInt(in);
                     // Out-of-range rarities fall back to ItemRarity.DEFAULT.
                     data.rarity = tmp >= 0 && tmp < ItemRarity.getCachedValues().length?ItemRarity.getCachedValues()[tmp]:ItemRarity.DEFAULT;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.attackerHeroes) {
                     data.level = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.attackerHeroes) {
                     data.eXP = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.attackerHeroes) {
                     data.stars = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.attackerHeroes) {
                     // Boolean columns are read with readBool, one value per hero in list order.
                     data.isLegendary = GameHelper.readBool(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.attackerHeroes) {
                     data.isMercenary = GameHelper.readBool(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.attackerHeroes) {
                     data.heroNum = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            // The skills column is split into three runs: every hero's entry count, then all keys,
            // then all values. For counts [2, 1] the stream holds k0, k1, k2 and then v0, v1, v2.
            // Hero 0 gets k0→v0 and k1→v1, and hero 1 gets k2→v2.
            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  List<Integer> counts = new ArrayList<>();
                  for(HeroData data : this.attackerHeroes) {
                     // A fresh EnumMap replaces each hero's skills only when this column is
                     // present. If the column is skipped, the map stays as HeroData's constructor
                     // left it.
                     data.skills = new EnumMap<>(Rarity.class);
                     counts.add(Integer.valueOf(GameHelper.readSize(in)));
                  }

                  List<List<Rarity>> keys = new ArrayList<>();
                  int index = 0;
                  for(HeroData data : this.attackerHeroes) {
                     keys.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        int tmp = GameHelper.readInt(in);
                        // Unknown key ordinals become Rarity.NONE. Because put overwrites, a
                        // repeated key keeps the last value read, so a map can end up with fewer
                        // entries than its count.
                        Rarity ability = tmp >= 0 && tmp < Rarity.getCachedValues().length?Rarity.getCachedValues()[tmp]:Rarity.NONE;
                        keys.get(index).add(ability);
                     }
                     ++index;
                  }

                  List<List<Integer>> values = new ArrayList<>();
                  index = 0;
                  for(HeroData data : this.attackerHeroes) {
                     values.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        Integer value = GameHelper.readInt(in);
                        values.get(index).add(value);
                     }
                     ++index;
                  }

                  // Keys and values can be paired only after both runs are fully read, because the
                  // stream holds every key before any value.
                  index = 0;
                  for(HeroData data : this.attackerHeroes) {
                     List<Rarity> heroKeys = keys.get(index);
                     List<Integer> heroValues = values.get(index);
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        data.skills.put(heroKeys.get(n), heroValues.get(n));
                     }
                     ++index;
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
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  List<Integer> counts = new ArrayList<>();
                  for(HeroData data : this.attackerHeroes) {
                     // Items follow the same counts, keys, values pattern. Their keys are
                     // StarLevel values and their values are EquippedItemDataMessage objects,
                     // whose fields are carried in a nested section of their own.
                     data.items = new EnumMap<>(StarLevel.class);
                     counts.add(Integer.valueOf(GameHelper.readSize(in)));
                  }

                  List<List<StarLevel>> keys = new ArrayList<>();
                  int index = 0;
                  for(HeroData data : this.attackerHeroes) {
                     keys.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        int tmp = GameHelper.readInt(in);
                        // Out-of-range key ordinals become StarLevel.ONE.
                        StarLevel level = tmp >= 0 && tmp < StarLevel.getValues().length?StarLevel.getValues()[tmp]:StarLevel.ONE;
                        keys.get(index).add(level);
                     }
                     ++index;
                  }

                  List<List<EquippedItemDataMessage>> values = new ArrayList<>();
                  // The item section opens after the keys. The item objects are created first so
                  // the type column can be spread across them.
                  in.beginNested();
                  index = 0;
                  for(HeroData data : this.attackerHeroes) {
                     values.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        EquippedItemDataMessage item = new EquippedItemDataMessage();
                        values.get(index).add(item);
                     }
                     ++index;
                  }

                  if(in.available() != 0) {
                     switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        int heroIndex = 0;
                        for(HeroData data : this.attackerHeroes) {
                           // Items are walked in the same hero-then-entry order in which counts
                           // and keys were read, so the n-th type read belongs to the n-th item
                           // overall.
                           for(EquippedItemDataMessage item : values.get(heroIndex)) {
                              int tmp = GameHelper.readInt(in);
                              item.type = tmp >= 0 && tmp < ItemType.getValues().length?ItemType.getValues()[tmp]:ItemType.DEFAULT;
                           }
                           ++heroIndex;
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  // This closes the item section, balancing the beginNested above, before the next
                  // hero column's tag is read.
                  in.endNested();
                  index = 0;
                  for(HeroData data : this.attackerHeroes) {
                     List<StarLevel> heroKeys = keys.get(index);
                     List<EquippedItemDataMessage> heroValues = values.get(index);
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        data.items.put(heroKeys.get(n), heroValues.get(n));
                     }
                     ++index;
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
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  List<Integer> counts = new ArrayList<>();
                  for(HeroData data : this.attackerHeroes) {
                     // Mode data repeats the pattern with BattleMode keys, which fall back to
                     // DEFAULT. Its Badge values carry health, energy and extras columns inside a
                     // separate nested section.
                     data.modePersistentData = new EnumMap<>(BattleMode.class);
                     counts.add(Integer.valueOf(GameHelper.readSize(in)));
                  }

                  List<List<BattleMode>> keys = new ArrayList<>();
                  int index = 0;
                  for(HeroData data : this.attackerHeroes) {
                     keys.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        int tmp = GameHelper.readInt(in);
                        BattleMode mode = tmp >= 0 && tmp < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[tmp]:BattleMode.DEFAULT;
                        keys.get(index).add(mode);
                     }
                     ++index;
                  }

                  List<List<Badge>> values = new ArrayList<>();
                  // Badge objects exist before their columns are read, so each column can be
                  // filled across all badges of all heroes in one pass.
                  in.beginNested();
                  index = 0;
                  for(HeroData data : this.attackerHeroes) {
                     values.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        Badge battle = new Badge();
                        values.get(index).add(battle);
                     }
                     ++index;
                  }

                  if(in.available() != 0) {
                     switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        int heroIndex = 0;
                        for(HeroData data : this.attackerHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              // health and energy each hold one int per Badge, flattened across
                              // heroes. For counts [1, 2], each of these columns holds three
                              // values.
                              battle.health = GameHelper.readInt(in);
                           }
                           ++heroIndex;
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
                     switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        int heroIndex = 0;
                        for(HeroData data : this.attackerHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              battle.energy = GameHelper.readInt(in);
                           }
                           ++heroIndex;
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
                     switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        // extras repeats the three-run pattern one level deeper. traitCounts holds
                        // one count per Badge, indexed by battleIndex, which runs across every
                        // hero's badges instead of restarting at each hero.
                        List<Integer> traitCounts = new ArrayList<>();
                        int heroIndex = 0;
                        for(HeroData data : this.attackerHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              battle.extras = new EnumMap<>(EffectType.class);
                              traitCounts.add(Integer.valueOf(GameHelper.readSize(in)));
                           }
                           ++heroIndex;
                        }

                        List<List<EffectType>> traitKeys = new ArrayList<>();
                        heroIndex = 0;
                        int battleIndex = 0;
                        for(HeroData data : this.attackerHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              traitKeys.add(new ArrayList<>());
                              int count = traitCounts.get(battleIndex);
                              for(int n = 0; n < count; ++n) {
                                 int tmp = GameHelper.readInt(in);
                                 // Unknown effect ordinals fall back to EffectType.DEFAULT. The
                                 // matching values are strings read later with readString.
                                 EffectType trait = tmp >= 0 && tmp < EffectType.getCachedValues().length?EffectType.getCachedValues()[tmp]:EffectType.DEFAULT;
                                 traitKeys.get(battleIndex).add(trait);
                              }
                              ++battleIndex;
                           }
                           ++heroIndex;
                        }

                        List<List<String>> traitValues = new ArrayList<>();
                        heroIndex = 0;
                        battleIndex = 0;
                        for(HeroData data : this.attackerHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              traitValues.add(new ArrayList<>());
                              int count = traitCounts.get(battleIndex);
                              for(int n = 0; n < count; ++n) {
                                 String value = GameHelper.readString(in);
                                 traitValues.get(battleIndex).add(value);
                              }
                              ++battleIndex;
                           }
                           ++heroIndex;
                        }

                        // For two heroes with one and two badges, battleIndex is 0 for the first
                        // hero and 1, 2 for the second, matching the order in which the counts
                        // were read.
                        heroIndex = 0;
                        battleIndex = 0;
                        for(HeroData data : this.attackerHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              List<EffectType> battleKeys = traitKeys.get(battleIndex);
                              List<String> battleValues = traitValues.get(battleIndex);
                              int count = traitCounts.get(battleIndex);
                              for(int n = 0; n < count; ++n) {
                                 battle.extras.put(battleKeys.get(n), battleValues.get(n));
                              }
                              ++battleIndex;
                           }
                           ++heroIndex;
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  // Badges are attached to their heroes only after this section closes and every
                  // badge column has been read.
                  in.endNested();
                  index = 0;
                  for(HeroData data : this.attackerHeroes) {
                     List<BattleMode> heroKeys = keys.get(index);
                     List<Badge> heroValues = values.get(index);
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        data.modePersistentData.put(heroKeys.get(n), heroValues.get(n));
                     }
                     ++index;
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }

            // Closes the attacker section that was opened before its size was read.
            in.endNested();
            break;
         }
         case 2:
            return false;
         default:
            break;
         }
      }

      // The defender list is decoded with identical rules. A false from that method aborts this
      // one with false, and duration and score keep their defaults.
      if(!this.readDefenderHeroes(in)) {
         return false;
      }

      if(in.available() != 0) {
         switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1:
            // Read as a long, unlike every other scalar field here.
            this.duration = GameHelper.readLong(in);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1:
            this.score = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }

      // true also covers a stream that ended early and fields the tag map told the reader to skip.
      return true;
   }

   /**
    * Decodes defenderHeroes with the same layout as readPayload's attacker section: one tagged
    * nested section holding the size, the scalar hero columns, then the skills, items and mode
    * maps. It returns false as soon as the tag map reports a stop, leaving defenderHeroes partly
    * filled. Otherwise it returns true, including when no bytes remain.
    */
   private boolean readDefenderHeroes(ByteSource in) throws IOException {
      if(in.available() != 0) {
         switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1: {
            in.beginNested();
            // The defender list is rebuilt from its own size, and its HeroData objects are created
            // separately from the attacker ones.
            int size = GameHelper.readSize(in);
            this.defenderHeroes = new ArrayList<>(size);

            for(int i = 0; i < size; ++i) {
               HeroData data = new HeroData();
               this.defenderHeroes.add(data);
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.defenderHeroes) {
                     int tmp = GameHelper.readInt(in);
                     // Each column below falls back to the same enum defaults as the attacker
                     // columns.
                     data.type = tmp >= 0 && tmp < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[tmp]:CharacterType.DEFAULT;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.defenderHeroes) {
                     int tmp = GameHelper.readInt(in);
                     data.skin = tmp >= 0 && tmp < ItemType.getValues().length?ItemType.getValues()[tmp]:ItemType.DEFAULT;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.defenderHeroes) {
                     int tmp = GameHelper.readInt(in);
                     data.rarity = tmp >= 0 && tmp < ItemRarity.getCachedValues().length?ItemRarity.getCachedValues()[tmp]:ItemRarity.DEFAULT;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.defenderHeroes) {
                     data.level = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.defenderHeroes) {
                     data.eXP = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.defenderHeroes) {
                     data.stars = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.defenderHeroes) {
                     data.isLegendary = GameHelper.readBool(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.defenderHeroes) {
                     data.isMercenary = GameHelper.readBool(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(HeroData data : this.defenderHeroes) {
                     data.heroNum = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  // Per-defender skill counts come first, then all keys, then all values, exactly
                  // as in the attacker section.
                  List<Integer> counts = new ArrayList<>();
                  for(HeroData data : this.defenderHeroes) {
                     data.skills = new EnumMap<>(Rarity.class);
                     counts.add(Integer.valueOf(GameHelper.readSize(in)));
                  }

                  List<List<Rarity>> keys = new ArrayList<>();
                  int index = 0;
                  for(HeroData data : this.defenderHeroes) {
                     keys.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        int tmp = GameHelper.readInt(in);
                        Rarity ability = tmp >= 0 && tmp < Rarity.getCachedValues().length?Rarity.getCachedValues()[tmp]:Rarity.NONE;
                        keys.get(index).add(ability);
                     }
                     ++index;
                  }

                  List<List<Integer>> values = new ArrayList<>();
                  index = 0;
                  for(HeroData data : this.defenderHeroes) {
                     values.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        Integer value = GameHelper.readInt(in);
                        values.get(index).add(value);
                     }
                     ++index;
                  }

                  index = 0;
                  for(HeroData data : this.defenderHeroes) {
                     List<Rarity> heroKeys = keys.get(index);
                     List<Integer> heroValues = values.get(index);
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        data.skills.put(heroKeys.get(n), heroValues.get(n));
                     }
                     ++index;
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
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  List<Integer> counts = new ArrayList<>();
                  for(HeroData data : this.defenderHeroes) {
                     // Item maps are replaced only when this column is present.
                     data.items = new EnumMap<>(StarLevel.class);
                     counts.add(Integer.valueOf(GameHelper.readSize(in)));
                  }

                  List<List<StarLevel>> keys = new ArrayList<>();
                  int index = 0;
                  for(HeroData data : this.defenderHeroes) {
                     keys.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        int tmp = GameHelper.readInt(in);
                        StarLevel level = tmp >= 0 && tmp < StarLevel.getValues().length?StarLevel.getValues()[tmp]:StarLevel.ONE;
                        keys.get(index).add(level);
                     }
                     ++index;
                  }

                  List<List<EquippedItemDataMessage>> values = new ArrayList<>();
                  // The nested item section opens after the StarLevel keys and holds only the item
                  // type column.
                  in.beginNested();
                  index = 0;
                  for(HeroData data : this.defenderHeroes) {
                     values.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        EquippedItemDataMessage item = new EquippedItemDataMessage();
                        values.get(index).add(item);
                     }
                     ++index;
                  }

                  if(in.available() != 0) {
                     switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        int heroIndex = 0;
                        for(HeroData data : this.defenderHeroes) {
                           for(EquippedItemDataMessage item : values.get(heroIndex)) {
                              int tmp = GameHelper.readInt(in);
                              item.type = tmp >= 0 && tmp < ItemType.getValues().length?ItemType.getValues()[tmp]:ItemType.DEFAULT;
                           }
                           ++heroIndex;
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  // Closes the item section before the mode column's tag is read.
                  in.endNested();
                  index = 0;
                  for(HeroData data : this.defenderHeroes) {
                     List<StarLevel> heroKeys = keys.get(index);
                     List<EquippedItemDataMessage> heroValues = values.get(index);
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        data.items.put(heroKeys.get(n), heroValues.get(n));
                     }
                     ++index;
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
               switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1: {
                  List<Integer> counts = new ArrayList<>();
                  for(HeroData data : this.defenderHeroes) {
                     // Mode maps pair BattleMode keys with Badge values whose columns sit in a
                     // further nested section.
                     data.modePersistentData = new EnumMap<>(BattleMode.class);
                     counts.add(Integer.valueOf(GameHelper.readSize(in)));
                  }

                  List<List<BattleMode>> keys = new ArrayList<>();
                  int index = 0;
                  for(HeroData data : this.defenderHeroes) {
                     keys.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        int tmp = GameHelper.readInt(in);
                        BattleMode mode = tmp >= 0 && tmp < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[tmp]:BattleMode.DEFAULT;
                        keys.get(index).add(mode);
                     }
                     ++index;
                  }

                  List<List<Badge>> values = new ArrayList<>();
                  in.beginNested();
                  index = 0;
                  for(HeroData data : this.defenderHeroes) {
                     values.add(new ArrayList<>());
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        Badge battle = new Badge();
                        values.get(index).add(battle);
                     }
                     ++index;
                  }

                  if(in.available() != 0) {
                     switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        int heroIndex = 0;
                        for(HeroData data : this.defenderHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              battle.health = GameHelper.readInt(in);
                           }
                           ++heroIndex;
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
                     switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        int heroIndex = 0;
                        for(HeroData data : this.defenderHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              battle.energy = GameHelper.readInt(in);
                           }
                           ++heroIndex;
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
                     switch(ReadWireMapG.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        // battleIndex flattens defender badges across heroes, as in the attacker
                        // section.
                        List<Integer> traitCounts = new ArrayList<>();
                        int heroIndex = 0;
                        for(HeroData data : this.defenderHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              battle.extras = new EnumMap<>(EffectType.class);
                              traitCounts.add(Integer.valueOf(GameHelper.readSize(in)));
                           }
                           ++heroIndex;
                        }

                        List<List<EffectType>> traitKeys = new ArrayList<>();
                        heroIndex = 0;
                        int battleIndex = 0;
                        for(HeroData data : this.defenderHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              traitKeys.add(new ArrayList<>());
                              int count = traitCounts.get(battleIndex);
                              for(int n = 0; n < count; ++n) {
                                 int tmp = GameHelper.readInt(in);
                                 EffectType trait = tmp >= 0 && tmp < EffectType.getCachedValues().length?EffectType.getCachedValues()[tmp]:EffectType.DEFAULT;
                                 traitKeys.get(battleIndex).add(trait);
                              }
                              ++battleIndex;
                           }
                           ++heroIndex;
                        }

                        List<List<String>> traitValues = new ArrayList<>();
                        heroIndex = 0;
                        battleIndex = 0;
                        for(HeroData data : this.defenderHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              traitValues.add(new ArrayList<>());
                              int count = traitCounts.get(battleIndex);
                              for(int n = 0; n < count; ++n) {
                                 String value = GameHelper.readString(in);
                                 traitValues.get(battleIndex).add(value);
                              }
                              ++battleIndex;
                           }
                           ++heroIndex;
                        }

                        heroIndex = 0;
                        battleIndex = 0;
                        for(HeroData data : this.defenderHeroes) {
                           for(Badge battle : values.get(heroIndex)) {
                              List<EffectType> battleKeys = traitKeys.get(battleIndex);
                              List<String> battleValues = traitValues.get(battleIndex);
                              int count = traitCounts.get(battleIndex);
                              for(int n = 0; n < count; ++n) {
                                 battle.extras.put(battleKeys.get(n), battleValues.get(n));
                              }
                              ++battleIndex;
                           }
                           ++heroIndex;
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  // Closes the Badge section; the badges are then placed into each defender's map
                  // in key order.
                  in.endNested();
                  index = 0;
                  for(HeroData data : this.defenderHeroes) {
                     List<BattleMode> heroKeys = keys.get(index);
                     List<Badge> heroValues = values.get(index);
                     int count = counts.get(index);
                     for(int n = 0; n < count; ++n) {
                        data.modePersistentData.put(heroKeys.get(n), heroValues.get(n));
                     }
                     ++index;
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }

            // Closes the defender section opened before its size was read.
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

   // Compact format: each field is preceded by a 42 marker.
   public final void readFull(ByteSource in, boolean readTag) throws IOException {
      // Each field is guarded by available bytes and by a 42 marker read with readInt. The checks
      // are nested, so the first missing or mismatched marker ends decoding and every later field
      // keeps its default. A mismatched marker int has already been consumed by then. When readTag
      // is true, the outcome's marker is taken as already read.
      if(readTag || in.available() != 0 && GameHelper.readInt(in) == 42) {
         int tmp = GameHelper.readInt(in);
         this.outcome = tmp >= 0 && tmp < BattleOutcome.getValues().length?BattleOutcome.getValues()[tmp]:BattleOutcome.RETREAT;
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.stars = GameHelper.readInt(in);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               // Sizes pass through checkedSize, so a negative count raises IOException before the
               // loop.
               int size = checkedSize(GameHelper.readInt(in));
               this.attackerHeroes = new ArrayList<>();

               HeroData data;
               for(int i = 0; i < size; ++i) {
                  data = new HeroData();
                  // Unlike the column layout, each hero here is read whole, one after another, by
                  // HeroData.readFull.
                  data.readFull(in, false);
                  this.attackerHeroes.add(data);
               }

               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  // The defender count is checked the same way as the attacker count.
                  size = checkedSize(GameHelper.readInt(in));
                  this.defenderHeroes = new ArrayList<>();

                  for(int i = 0; i < size; ++i) {
                     data = new HeroData();
                     data.readFull(in, false);
                     this.defenderHeroes.add(data);
                  }

                  if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                     this.duration = GameHelper.readLong(in);
                     if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                        // score is reached only if every earlier marker matched.
                        this.score = GameHelper.readInt(in);
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Rejects negative sizes with IOException and returns any other value unchanged. For example, 0
    * yields an empty list and 3 yields three heroes.
    */
   private static int checkedSize(int size) throws IOException {
      if(size < 0) {
         throw new IOException("Invalid list size " + size);
      }
      return size;
   }

   /**
    * Writes the layout that readPayload and readDefenderHeroes read. The byte 16 precedes each
    * field or column, hero fields go out column by column, and each map becomes a run of counts,
    * then keys, then values. Nesting mirrors the reader: one section per hero list, plus inner
    * sections for item types and for Badge columns. Enums are written as ordinals, so a null enum
    * field or a null map throws NullPointerException.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeInt(out, this.outcome.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.stars);
      out.write(16);
      // The section opens after the tag and before the size, matching the reader, which calls
      // beginNested before readSize.
      out.beginNested();
      GameHelper.writeInt(out, this.attackerHeroes.size());
      out.write(16);
      for(HeroData hero : this.attackerHeroes) {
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
         GameHelper.writeInt(out, hero.skills.size());
      }

      // skillKeys records the order in which each hero's keys were written, so the value run below
      // follows the same order. Entries are looked up by the map object itself.
      Map<Object, List<Rarity>> skillKeys = new HashMap<>();
      for(HeroData hero : this.attackerHeroes) {
         skillKeys.put(hero.skills, new ArrayList<>());
         for(Rarity ability : hero.skills.keySet()) {
            GameHelper.writeInt(out, ability.ordinal());
            skillKeys.get(hero.skills).add(ability);
         }
      }

      // Values go out only after every hero's keys, matching the reader's keys-then-values runs.
      for(HeroData hero : this.attackerHeroes) {
         for(Rarity ability : skillKeys.get(hero.skills)) {
            GameHelper.writeInt(out, hero.skills.get(ability).intValue());
         }
      }

      out.write(16);
      for(HeroData hero : this.attackerHeroes) {
         GameHelper.writeInt(out, hero.items.size());
      }

      Map<Object, List<StarLevel>> equipmentKeys = new HashMap<>();
      for(HeroData hero : this.attackerHeroes) {
         equipmentKeys.put(hero.items, new ArrayList<>());
         for(StarLevel level : hero.items.keySet()) {
            GameHelper.writeInt(out, level.ordinal());
            equipmentKeys.get(hero.items).add(level);
         }
      }

      // The item section carries only each EquippedItemDataMessage's type ordinal; no other item
      // field is written.
      out.beginNested();
      out.write(16);
      for(HeroData hero : this.attackerHeroes) {
         for(StarLevel level : equipmentKeys.get(hero.items)) {
            GameHelper.writeInt(out, hero.items.get(level).type.ordinal());
         }
      }

      out.endNested();
      out.write(16);
      for(HeroData hero : this.attackerHeroes) {
         GameHelper.writeInt(out, hero.modePersistentData.size());
      }

      // Mode keys are written before the Badge section opens, which is where the reader expects
      // them.
      Map<Object, List<BattleMode>> battleKeys = new HashMap<>();
      for(HeroData hero : this.attackerHeroes) {
         battleKeys.put(hero.modePersistentData, new ArrayList<>());
         for(BattleMode mode : hero.modePersistentData.keySet()) {
            GameHelper.writeInt(out, mode.ordinal());
            battleKeys.get(hero.modePersistentData).add(mode);
         }
      }

      out.beginNested();
      out.write(16);
      for(HeroData hero : this.attackerHeroes) {
         for(BattleMode mode : battleKeys.get(hero.modePersistentData)) {
            GameHelper.writeInt(out, hero.modePersistentData.get(mode).health);
         }
      }

      out.write(16);
      for(HeroData hero : this.attackerHeroes) {
         for(BattleMode mode : battleKeys.get(hero.modePersistentData)) {
            GameHelper.writeInt(out, hero.modePersistentData.get(mode).energy);
         }
      }

      // Per-badge extras counts come before all effect keys and all string values. All three runs
      // are walked in hero order, then recorded mode-key order.
      out.write(16);
      for(HeroData hero : this.attackerHeroes) {
         for(BattleMode mode : battleKeys.get(hero.modePersistentData)) {
            GameHelper.writeInt(out, hero.modePersistentData.get(mode).extras.size());
         }
      }

      Map<Object, List<EffectType>> traitKeys = new HashMap<>();
      for(HeroData hero : this.attackerHeroes) {
         for(BattleMode mode : battleKeys.get(hero.modePersistentData)) {
            Badge battle = hero.modePersistentData.get(mode);
            traitKeys.put(battle.extras, new ArrayList<>());
            for(EffectType trait : battle.extras.keySet()) {
               GameHelper.writeInt(out, trait.ordinal());
               traitKeys.get(battle.extras).add(trait);
            }
         }
      }

      for(HeroData hero : this.attackerHeroes) {
         for(BattleMode mode : battleKeys.get(hero.modePersistentData)) {
            Badge battle = hero.modePersistentData.get(mode);
            for(EffectType trait : traitKeys.get(battle.extras)) {
               GameHelper.writeString(out, battle.extras.get(trait));
            }
         }
      }

      // These two closes balance the Badge section and the attacker section, just as the reader's
      // two endNested calls do.
      out.endNested();
      out.endNested();
      // The defender list follows in the identical layout, with its own key-order maps.
      out.write(16);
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

      // Separate maps keep defender key orders apart from the attacker ones built above.
      Map<Object, List<Rarity>> defenderSkillKeys = new HashMap<>();
      for(HeroData hero : this.defenderHeroes) {
         defenderSkillKeys.put(hero.skills, new ArrayList<>());
         for(Rarity ability : hero.skills.keySet()) {
            GameHelper.writeInt(out, ability.ordinal());
            defenderSkillKeys.get(hero.skills).add(ability);
         }
      }

      for(HeroData hero : this.defenderHeroes) {
         for(Rarity ability : defenderSkillKeys.get(hero.skills)) {
            GameHelper.writeInt(out, hero.skills.get(ability).intValue());
         }
      }

      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         GameHelper.writeInt(out, hero.items.size());
      }

      Map<Object, List<StarLevel>> defenderEquipmentKeys = new HashMap<>();
      for(HeroData hero : this.defenderHeroes) {
         defenderEquipmentKeys.put(hero.items, new ArrayList<>());
         for(StarLevel level : hero.items.keySet()) {
            GameHelper.writeInt(out, level.ordinal());
            defenderEquipmentKeys.get(hero.items).add(level);
         }
      }

      out.beginNested();
      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         for(StarLevel level : defenderEquipmentKeys.get(hero.items)) {
            GameHelper.writeInt(out, hero.items.get(level).type.ordinal());
         }
      }

      out.endNested();
      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         GameHelper.writeInt(out, hero.modePersistentData.size());
      }

      Map<Object, List<BattleMode>> defenderBattleKeys = new HashMap<>();
      for(HeroData hero : this.defenderHeroes) {
         defenderBattleKeys.put(hero.modePersistentData, new ArrayList<>());
         for(BattleMode mode : hero.modePersistentData.keySet()) {
            GameHelper.writeInt(out, mode.ordinal());
            defenderBattleKeys.get(hero.modePersistentData).add(mode);
         }
      }

      out.beginNested();
      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         for(BattleMode mode : defenderBattleKeys.get(hero.modePersistentData)) {
            GameHelper.writeInt(out, hero.modePersistentData.get(mode).health);
         }
      }

      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         for(BattleMode mode : defenderBattleKeys.get(hero.modePersistentData)) {
            GameHelper.writeInt(out, hero.modePersistentData.get(mode).energy);
         }
      }

      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         for(BattleMode mode : defenderBattleKeys.get(hero.modePersistentData)) {
            GameHelper.writeInt(out, hero.modePersistentData.get(mode).extras.size());
         }
      }

      Map<Object, List<EffectType>> defenderTraitKeys = new HashMap<>();
      for(HeroData hero : this.defenderHeroes) {
         for(BattleMode mode : defenderBattleKeys.get(hero.modePersistentData)) {
            Badge battle = hero.modePersistentData.get(mode);
            defenderTraitKeys.put(battle.extras, new ArrayList<>());
            for(EffectType trait : battle.extras.keySet()) {
               GameHelper.writeInt(out, trait.ordinal());
               defenderTraitKeys.get(battle.extras).add(trait);
            }
         }
      }

      for(HeroData hero : this.defenderHeroes) {
         for(BattleMode mode : defenderBattleKeys.get(hero.modePersistentData)) {
            Badge battle = hero.modePersistentData.get(mode);
            for(EffectType trait : defenderTraitKeys.get(battle.extras)) {
               GameHelper.writeString(out, battle.extras.get(trait));
            }
         }
      }

      out.endNested();
      out.endNested();
      // duration and score end the message as single tagged values, with duration written as a
      // long.
      out.write(16);
      GameHelper.writeLong(out, this.duration);
      out.write(16);
      GameHelper.writeInt(out, this.score);
   }

   /**
    * Writes the marker layout that readFull reads: an int 42 before each of the six fields. Each
    * hero list is written as its size followed by whole heroes via HeroData.writeFull. The first
    * 42 is the marker readFull reads when readTag is false.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.outcome.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.stars);
      GameHelper.writeInt(out, 42);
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
      GameHelper.writeLong(out, this.duration);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.score);
   }

   /**
    * Builds a one-line summary. The hero lists are rendered through List.toString, so each
    * HeroData appears via its own toString.
    */
   @Override
   public final String toString() {
      String outcomePart = "outcome=" + this.outcome;
      String starsPart = ", stars=" + this.stars;
      String attackersPart = ", attackerHeroes=" + this.attackerHeroes;
      String defendersPart = ", defenderHeroes=" + this.defenderHeroes;
      String durationPart = ", duration=" + this.duration;
      String scorePart = ", score=" + this.score;
      return "RoyalTournamentBattle [" + outcomePart + starsPart + attackersPart + defendersPart + durationPart + scorePart + "]";
   }
}
