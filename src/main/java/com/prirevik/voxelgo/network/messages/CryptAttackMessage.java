/*
 * Decodes and encodes a crypt attack message. The message carries an attack summary, the attacker
 * lineup, a list of defender heroes, and rank and stage ints. The decoding constructor reads a
 * leading version byte and then takes one of two paths: readFull for a marker-separated layout, or
 * readBody for a tagged compact layout. readBody calls readBaseBody (which calls readBaseExtras),
 * then readAttackers, then readDefenders, in that fixed order. In the tagged layout each field is
 * read only while bytes remain, and collections are stored as columns: every element is created
 * first, then filled one attribute at a time across all elements. writeCompact and writeFull emit
 * the two layouts from the public fields in the same section order the readers use.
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
 * Fields are public and mutable. Both constructors start from the same defaults, so any section
 * the stream omits is left as an empty object, an empty list or zero, never null.
 */
public final class CryptAttackMessage extends Message {
   /**
    * Replaced with a fresh AttackBase whenever the base section is present, in either layout.
    */
   public AttackBase base;
   /**
    * Holds two lists, heroes and mercenaries, which readAttackers fills from character-type
    * ordinals.
    */
   public LineupMessage attackerHeroes;
   /**
    * In the tagged layout, the size of this list fixes how many values every later defender column
    * reads, because each column loops over this list.
    */
   public List<HeroData> defenderHeroes;
   /**
    * rank and stage come after the three object sections in both layouts and stay zero when the
    * stream ends before them.
    */
   public int rank;
   public int stage;

   /**
    * Builds an empty message to be filled in before writing. writeCompact and writeFull
    * dereference base, attackerHeroes and defenderHeroes without null checks, so these start as
    * real objects.
    */
   public CryptAttackMessage() {
      super("CryptAttack1");
      this.base = new AttackBase();
      this.attackerHeroes = new LineupMessage();
      this.defenderHeroes = new ArrayList<>(0);
      this.rank = 0;
      this.stage = 0;
   }

   /**
    * Defaults are set before anything is read, so a stream that ends early leaves fields empty
    * rather than null. An empty source sets the version to V1 and decodes nothing.
    */
   public CryptAttackMessage(ByteSource source) throws IOException {
      super("CryptAttack1", source);
      this.base = new AttackBase();
      this.attackerHeroes = new LineupMessage();
      this.defenderHeroes = new ArrayList<>(0);
      this.rank = 0;
      this.stage = 0;
      int version;
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // The first byte selects the layout: 42 goes to readFull, 43 goes to readBody, and any
         // other value throws.
         version = source.read();
         if(version == 42) {
            // legacy format: 42 followed by three zero bytes
            if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
               // If any of the three bytes after 42 is non-zero, nothing more is read and the
               // message keeps its defaults. Otherwise readFull starts directly at the base
               // section, because the four leading bytes are already consumed.
               this.setVersion(ProtocolVersion.V1);
               this.readFull(source, true);
            }
         } else {
            if(version != 43) {
               // The exception is unchecked; for example, a leading byte of 7 produces the message
               // Incompatable grunt version '7'.
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // Decodes the tagged layout that follows the version byte. No setVersion call is made
            // on this path.
            this.readBody(source);
         }
      }

   }

   /**
    * Returns false as soon as any tag maps to case 2, leaving later fields at whatever they held.
    * An empty source skips the base read. readAttackers and readDefenders return true on empty
    * input, so the result is then true with all defaults.
    */
   private boolean readBody(ByteSource source) throws IOException {
      boolean result;
      if(source.available() == 0 || this.readBaseBody(source)) {
         // The order matters because fields carry no names in the stream, only position. Attackers
         // must follow the base and precede the defenders.
         if(!this.readAttackers(source)) {
            result = false;
         } else if(!this.readDefenders(source)) {
            result = false;
         } else {
            int tag;
            if(source.available() != 0) {
               // Every tag is read with readFieldType and looked up in WireTypeMapB.ordinalMap at
               // index tag - 1. Case 1 reads the value and case 2 aborts with false. Any other
               // entry leaves the field untouched and consumes no value bytes.
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1:
                  this.rank = GameHelper.readInt(source);
                  break;
               case 2:
                  result = false;
                  return result;
               }
            }

            // Purely positional: the first trailing tagged int is rank and the second is stage. A
            // stream that ends after rank leaves stage at zero.
            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1:
                  this.stage = GameHelper.readInt(source);
                  break;
               case 2:
                  result = false;
                  return result;
               }
            }

            // Reaching here means every section that was present decoded. Sections missing from
            // the end of the stream are not treated as an error.
            result = true;
         }
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Reads the attacker lineup as a nested block holding up to two ordinal lists: heroes, then
    * mercenaries. A new LineupMessage is built whenever the outer tag takes case 1, so a list the
    * stream omits keeps whatever LineupMessage itself starts with.
    */
   private boolean readAttackers(ByteSource source) throws IOException {
      int tag;
      if(source.available() != 0) {
         tag = this.readFieldType(16, source);
         switch(WireTypeMapB.ordinalMap[tag - 1]) {
         case 1:
            // Both inner lists are read inside this nested scope, which is closed by the endNested
            // after the mercenaries field.
            source.beginNested();
            // Replaces the default built by the constructor, so no heroes or mercenaries from
            // earlier state survive a decoded section.
            this.attackerHeroes = new LineupMessage();
            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1: {
                  // Reads a size prefix followed by that many int ordinals. For example, size 2
                  // with ordinals 0 and 5 adds two entries; the second becomes DEFAULT if
                  // CharacterType has five or fewer constants.
                  int heroCount = GameHelper.readSize(source);
                  this.attackerHeroes.heroes = new ArrayList<>(heroCount);

                  for(int i = 0; i < heroCount; ++i) {
                     int ordinal = GameHelper.readInt(source);
                     CharacterType type;
                     // Ordinals outside 0 to length - 1, including negatives, map to
                     // CharacterType.DEFAULT instead of throwing, so unknown values degrade to a
                     // default entry.
                     if(ordinal >= 0 && ordinal < CharacterType.getCachedValues().length) {
                        type = CharacterType.getCachedValues()[ordinal];
                     } else {
                        type = CharacterType.DEFAULT;
                     }

                     // Entries are appended in stream order, so list position matches the order
                     // the writer emitted them.
                     this.attackerHeroes.heroes.add(type);
                  }
                  break;
               }
               case 2:
                  return false;
               }
            }

            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1: {
                  // The second positional field. A stream that ends after the heroes list leaves
                  // mercenaries as LineupMessage sets them.
                  int mercenaryCount = GameHelper.readSize(source);
                  this.attackerHeroes.mercenaries = new ArrayList<>(mercenaryCount);

                  for(int i = 0; i < mercenaryCount; ++i) {
                     int ordinal = GameHelper.readInt(source);
                     CharacterType type;
                     if(ordinal >= 0 && ordinal < CharacterType.getCachedValues().length) {
                        type = CharacterType.getCachedValues()[ordinal];
                     } else {
                        type = CharacterType.DEFAULT;
                     }

                     this.attackerHeroes.mercenaries.add(type);
                  }
                  break;
               }
               case 2:
                  return false;
               }
            }

            source.endNested();
            break;
         case 2:
            return false;
         }

         // An absent outer tag, or an entry other than 1 or 2, leaves attackerHeroes at its
         // earlier value and still returns true.
         return true;
      } else {
         return true;
      }
   }

   /**
    * Decodes the defender heroes column by column. A count creates that many blank HeroData
    * objects, then each tagged field supplies one value per hero in list order. With a count of 3,
    * the type field reads three ordinals, the skin field three more, and so on through heroNum.
    * After that come the three map fields, each split into sizes, keys and values.
    */
   private boolean readDefenders(ByteSource source) throws IOException {
      int tag;
      if(source.available() != 0) {
         tag = this.readFieldType(16, source);
         switch(WireTypeMapB.ordinalMap[tag - 1]) {
         case 1:
            source.beginNested();
            // The count is read right after entering the nested scope and has no tag of its own.
            // This matches writeCompact, which writes the size straight after beginNested.
            int heroCount = GameHelper.readSize(source);
            this.defenderHeroes = new ArrayList<>(heroCount);

            for(int i = 0; i < heroCount; ++i) {
               // Heroes are created before any attribute is read, so each column loop can iterate
               // this list. Its size is the only thing tying later columns to the count.
               HeroData hero = new HeroData();
               this.defenderHeroes.add(hero);
            }

            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1:
                  // Precondition: a column holds exactly one value per hero, with no per-column
                  // count. A short column would make this loop read into the following field.
                  for(HeroData hero : this.defenderHeroes) {
                     int ordinal = GameHelper.readInt(source);
                     CharacterType type;
                     if(ordinal >= 0 && ordinal < CharacterType.getCachedValues().length) {
                        type = CharacterType.getCachedValues()[ordinal];
                     } else {
                        type = CharacterType.DEFAULT;
                     }

                     // Each hero's type is replaced in place, so the HeroData objects stay the
                     // same ones added to defenderHeroes above.
                     hero.type = type;
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1:
                  for(HeroData hero : this.defenderHeroes) {
                     int ordinal = GameHelper.readInt(source);
                     ItemType itemType;
                     // Skins are ItemType ordinals checked against ItemType.getValues(), falling
                     // back to ItemType.DEFAULT.
                     if(ordinal >= 0 && ordinal < ItemType.getValues().length) {
                        itemType = ItemType.getValues()[ordinal];
                     } else {
                        itemType = ItemType.DEFAULT;
                     }

                     hero.skin = itemType;
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1:
                  for(HeroData hero : this.defenderHeroes) {
                     int ordinal = GameHelper.readInt(source);
                     ItemRarity rarity;
                     if(ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length) {
                        // Rarity uses ItemRarity, which is a different enum from the Rarity keys
                        // of the skills map below; out-of-range values fall back to
                        // ItemRarity.DEFAULT.
                        rarity = ItemRarity.getCachedValues()[ordinal];
                     } else {
                        rarity = ItemRarity.DEFAULT;
                     }

                     hero.rarity = rarity;
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1:
                  // Plain int columns such as level, eXP, stars and heroNum need no range check
                  // and are stored as read.
                  for(HeroData hero : this.defenderHeroes) {
                     hero.level = GameHelper.readInt(source);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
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
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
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
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1:
                  for(HeroData hero : this.defenderHeroes) {
                     // isLegendary and isMercenary are boolean columns, one value per hero, read
                     // with readBool.
                     hero.isLegendary = GameHelper.readBool(source);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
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
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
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
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1: {
                  // Maps are decoded in three passes: one size per hero, then every key for all
                  // heroes, then every value. For sizes [2, 1], the stream holds two sizes, three
                  // Rarity ordinals (two for the first hero, one for the second) and three ints,
                  // which are then zipped back per hero.
                  List<Integer> rankCounts = new ArrayList<>();
                  for(HeroData hero : this.defenderHeroes) {
                     // Each hero gets a fresh EnumMap even when its size is zero, so no two
                     // decoded heroes share a map.
                     hero.skills = new EnumMap<>(Rarity.class);
                     rankCounts.add(GameHelper.readSize(source));
                  }

                  List<List<Rarity>> rankKeys = new ArrayList<>();
                  for(int i = 0; i < rankCounts.size(); ++i) {
                     List<Rarity> keys = new ArrayList<>();
                     rankKeys.add(keys);
                     for(int j = 0; j < rankCounts.get(i); ++j) {
                        int ordinal = GameHelper.readInt(source);
                        Rarity rarity;
                        if(ordinal >= 0 && ordinal < Rarity.getCachedValues().length) {
                           rarity = Rarity.getCachedValues()[ordinal];
                        } else {
                           // Unknown Rarity ordinals become Rarity.NONE. If two keys of one hero
                           // both fall back, they collapse into one entry, since the map keeps
                           // only the later value put.
                           rarity = Rarity.NONE;
                        }

                        keys.add(rarity);
                     }
                  }

                  List<List<Integer>> rankValues = new ArrayList<>();
                  for(int i = 0; i < rankCounts.size(); ++i) {
                     List<Integer> values = new ArrayList<>();
                     rankValues.add(values);
                     for(int j = 0; j < rankCounts.get(i); ++j) {
                        // Values are read in the same hero-then-index order as the keys, so
                        // rankValues lines up with rankKeys entry for entry.
                        Integer value = GameHelper.readInt(source);
                        values.add(value);
                     }
                  }

                  // Pairs keys and values by index: rankKeys.get(i).get(j) goes with
                  // rankValues.get(i).get(j), and hero i is defenderHeroes.get(i).
                  for(int i = 0; i < rankCounts.size(); ++i) {
                     HeroData hero = this.defenderHeroes.get(i);
                     for(int j = 0; j < rankCounts.get(i); ++j) {
                        hero.skills.put(rankKeys.get(i).get(j), rankValues.get(i).get(j));
                     }
                  }
                  break;
               }
               case 2:
                  return false;
               }
            }

            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1: {
                  List<Integer> equipmentCounts = new ArrayList<>();
                  for(HeroData hero : this.defenderHeroes) {
                     // Equipment maps are keyed by StarLevel, and their values are
                     // EquippedItemDataMessage objects built below.
                     hero.items = new EnumMap<>(StarLevel.class);
                     equipmentCounts.add(GameHelper.readSize(source));
                  }

                  List<List<StarLevel>> equipmentKeys = new ArrayList<>();
                  for(int i = 0; i < equipmentCounts.size(); ++i) {
                     List<StarLevel> keys = new ArrayList<>();
                     equipmentKeys.add(keys);
                     for(int j = 0; j < equipmentCounts.get(i); ++j) {
                        int ordinal = GameHelper.readInt(source);
                        StarLevel level;
                        if(ordinal >= 0 && ordinal < StarLevel.getValues().length) {
                           level = StarLevel.getValues()[ordinal];
                        } else {
                           // Out-of-range StarLevel ordinals fall back to StarLevel.ONE rather
                           // than a DEFAULT constant.
                           level = StarLevel.ONE;
                        }

                        keys.add(level);
                     }
                  }

                  List<List<EquippedItemDataMessage>> equipmentValues = new ArrayList<>();
                  // The item values form their own nested scope of tagged columns. Each column
                  // spans every item of every hero, and only the type column is read here.
                  source.beginNested();
                  for(int i = 0; i < equipmentCounts.size(); ++i) {
                     List<EquippedItemDataMessage> items = new ArrayList<>();
                     equipmentValues.add(items);
                     for(int j = 0; j < equipmentCounts.get(i); ++j) {
                        // Placeholders are created for every key first, so the type column is
                        // consumed hero by hero, key by key, in the order the keys were read.
                        items.add(new EquippedItemDataMessage());
                     }
                  }

                  if(source.available() != 0) {
                     tag = this.readFieldType(16, source);
                     switch(WireTypeMapB.ordinalMap[tag - 1]) {
                     case 1:
                        for(List<EquippedItemDataMessage> items : equipmentValues) {
                           for(EquippedItemDataMessage item : items) {
                              int ordinal = GameHelper.readInt(source);
                              ItemType itemType;
                              if(ordinal >= 0 && ordinal < ItemType.getValues().length) {
                                 itemType = ItemType.getValues()[ordinal];
                              } else {
                                 itemType = ItemType.DEFAULT;
                              }

                              item.type = itemType;
                           }
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  // Closes the item scope before zipping keys to items, matching the writer's
                  // endNested after the type column.
                  source.endNested();
                  for(int i = 0; i < equipmentCounts.size(); ++i) {
                     HeroData hero = this.defenderHeroes.get(i);
                     for(int j = 0; j < equipmentCounts.get(i); ++j) {
                        // Duplicate StarLevel keys within one hero keep the later item.
                        hero.items.put(equipmentKeys.get(i).get(j), equipmentValues.get(i).get(j));
                     }
                  }
                  break;
               }
               case 2:
                  return false;
               }
            }

            if(source.available() != 0) {
               tag = this.readFieldType(16, source);
               switch(WireTypeMapB.ordinalMap[tag - 1]) {
               case 1: {
                  List<Integer> statCounts = new ArrayList<>();
                  for(HeroData hero : this.defenderHeroes) {
                     // Mode data maps BattleMode to a Badge, whose health, energy and extras are
                     // decoded as columns inside a further nested scope.
                     hero.modePersistentData = new EnumMap<>(BattleMode.class);
                     statCounts.add(GameHelper.readSize(source));
                  }

                  List<List<BattleMode>> statKeys = new ArrayList<>();
                  for(int i = 0; i < statCounts.size(); ++i) {
                     List<BattleMode> keys = new ArrayList<>();
                     statKeys.add(keys);
                     for(int j = 0; j < statCounts.get(i); ++j) {
                        int ordinal = GameHelper.readInt(source);
                        BattleMode mode;
                        if(ordinal >= 0 && ordinal < BattleMode.getCachedValues().length) {
                           mode = BattleMode.getCachedValues()[ordinal];
                        } else {
                           mode = BattleMode.DEFAULT;
                        }

                        keys.add(mode);
                     }
                  }

                  List<List<Badge>> statValues = new ArrayList<>();
                  // This scope holds three tagged columns over all Badge objects of all heroes:
                  // health, then energy, then extras.
                  source.beginNested();
                  for(int i = 0; i < statCounts.size(); ++i) {
                     List<Badge> stats = new ArrayList<>();
                     statValues.add(stats);
                     for(int j = 0; j < statCounts.get(i); ++j) {
                        // Badges are created up front so each column can walk statValues in
                        // hero-then-key order.
                        stats.add(new Badge());
                     }
                  }

                  if(source.available() != 0) {
                     tag = this.readFieldType(16, source);
                     switch(WireTypeMapB.ordinalMap[tag - 1]) {
                     case 1:
                        for(List<Badge> stats : statValues) {
                           for(Badge battleData : stats) {
                              // One int per Badge, across heroes in list order and within a hero
                              // in key-read order.
                              battleData.health = GameHelper.readInt(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(source.available() != 0) {
                     tag = this.readFieldType(16, source);
                     switch(WireTypeMapB.ordinalMap[tag - 1]) {
                     case 1:
                        for(List<Badge> stats : statValues) {
                           for(Badge battleData : stats) {
                              battleData.energy = GameHelper.readInt(source);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(source.available() != 0) {
                     tag = this.readFieldType(16, source);
                     switch(WireTypeMapB.ordinalMap[tag - 1]) {
                     case 1: {
                        // extras are counted per battle entry, flattened across all heroes
                        List<Integer> extraCounts = new ArrayList<>();
                        for(List<Badge> stats : statValues) {
                           for(Badge battleData : stats) {
                              battleData.extras = new EnumMap<>(EffectType.class);
                              // For example, hero 0 with two modes and hero 1 with one mode give
                              // three Badge objects. So three sizes are read here, then all extra
                              // keys, then all string values.
                              extraCounts.add(GameHelper.readSize(source));
                           }
                        }

                        List<List<EffectType>> extraKeys = new ArrayList<>();
                        for(int index = 0; index < extraCounts.size(); ++index) {
                           List<EffectType> keys = new ArrayList<>();
                           extraKeys.add(keys);
                           for(int j = 0; j < extraCounts.get(index); ++j) {
                              int ordinal = GameHelper.readInt(source);
                              EffectType trait;
                              if(ordinal >= 0 && ordinal < EffectType.getCachedValues().length) {
                                 trait = EffectType.getCachedValues()[ordinal];
                              } else {
                                 // Unknown EffectType ordinals fall back to EffectType.DEFAULT.
                                 trait = EffectType.DEFAULT;
                              }

                              keys.add(trait);
                           }
                        }

                        List<List<String>> extraValues = new ArrayList<>();
                        for(int index = 0; index < extraCounts.size(); ++index) {
                           List<String> values = new ArrayList<>();
                           extraValues.add(values);
                           for(int j = 0; j < extraCounts.get(index); ++j) {
                              String value = GameHelper.readString(source);
                              values.add(value);
                           }
                        }

                        // index is a running position over the flattened Badge list. It advances
                        // once per Badge, including Badges with zero extras, so it stays aligned
                        // with extraCounts, extraKeys and extraValues.
                        int index = 0;
                        for(List<Badge> stats : statValues) {
                           for(Badge battleData : stats) {
                              List<EffectType> keys = extraKeys.get(index);
                              List<String> values = extraValues.get(index);
                              int extraCount = extraCounts.get(index);

                              for(int j = 0; j < extraCount; ++j) {
                                 battleData.extras.put(keys.get(j), values.get(j));
                              }

                              ++index;
                           }
                        }
                        break;
                     }
                     case 2:
                        return false;
                     }
                  }

                  // Closes the Badge scope before attaching each Badge to its hero's mode map by
                  // index.
                  source.endNested();
                  for(int i = 0; i < statCounts.size(); ++i) {
                     HeroData hero = this.defenderHeroes.get(i);
                     for(int j = 0; j < statCounts.get(i); ++j) {
                        // A BattleMode key repeated within one hero keeps the later Badge.
                        hero.modePersistentData.put(statKeys.get(i).get(j), statValues.get(i).get(j));
                     }
                  }
                  break;
               }
               case 2:
                  return false;
               }
            }

            // Closes the defender scope opened right after the outer tag. It is reached only if no
            // inner field returned false.
            source.endNested();
            break;
         case 2:
            return false;
         }

         // As in readAttackers, a missing outer tag keeps the earlier list and returns true.
         return true;
      } else {
         return true;
      }
   }

   /**
    * Decodes the AttackBase block: a tag, then a nested scope of fields in fixed order. The order
    * is outcome, stars, kills, heroesRemaining, usedAuto, autoEnabled, twoXEnabled,
    * attackLineupType, the attackers and defenders lineup lists, and an optional extras block. A
    * tag whose entry is neither 1 nor 2 returns true through the default branch without opening a
    * scope.
    */
   private boolean readBaseBody(ByteSource source) throws IOException {
      if(source.available() == 0) {
         return true;
      }

      int tag = this.readFieldType(16, source);
      switch(WireTypeMapB.ordinalMap[tag - 1]) {
      case 1:
         source.beginNested();
         // A fresh AttackBase replaces the default, so fields the stream omits keep AttackBase's
         // own initial values.
         this.base = new AttackBase();
         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1: {
               int ordinal = GameHelper.readInt(source);
               BattleOutcome outcome;
               if(ordinal >= 0 && ordinal < BattleOutcome.getValues().length) {
                  outcome = BattleOutcome.getValues()[ordinal];
               } else {
                  // Out-of-range outcome ordinals fall back to BattleOutcome.RETREAT.
                  outcome = BattleOutcome.RETREAT;
               }

               this.base.outcome = outcome;
               break;
            }
            case 2:
               return false;
            }
         }

         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1:
               // stars, kills and heroesRemaining are plain ints, and the three flags after them
               // are booleans; each is read only while bytes remain.
               this.base.stars = GameHelper.readInt(source);
               break;
            case 2:
               return false;
            }
         }

         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1:
               this.base.kills = GameHelper.readInt(source);
               break;
            case 2:
               return false;
            }
         }

         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1:
               this.base.heroesRemaining = GameHelper.readInt(source);
               break;
            case 2:
               return false;
            }
         }

         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1:
               this.base.usedAuto = GameHelper.readBool(source);
               break;
            case 2:
               return false;
            }
         }

         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1:
               this.base.autoEnabled = GameHelper.readBool(source);
               break;
            case 2:
               return false;
            }
         }

         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1:
               this.base.twoXEnabled = GameHelper.readBool(source);
               break;
            case 2:
               return false;
            }
         }

         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1: {
               int ordinal = GameHelper.readInt(source);
               BattleType battleType;
               if(ordinal >= 0 && ordinal < BattleType.getCachedValues().length) {
                  battleType = BattleType.getCachedValues()[ordinal];
               } else {
                  // Unknown lineup-type ordinals fall back to BattleType.DEFAULT.
                  battleType = BattleType.DEFAULT;
               }

               this.base.attackLineupType = battleType;
               break;
            }
            case 2:
               return false;
            }
         }

         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1: {
               // The attackers list has its own nested scope holding a size, a formation column
               // and a unit-map column.
               source.beginNested();
               int lineupCount = GameHelper.readSize(source);
               // One blank AttackLineupSummary is created per counted lineup, so the formation and
               // unit columns each read one entry per lineup.
               this.base.attackers = new ArrayList<>(lineupCount);

               for(int i = 0; i < lineupCount; ++i) {
                  AttackLineupSummary lineup = new AttackLineupSummary();
                  this.base.attackers.add(lineup);
               }

               if(source.available() != 0) {
                  tag = this.readFieldType(16, source);
                  switch(WireTypeMapB.ordinalMap[tag - 1]) {
                  case 1:
                     for(AttackLineupSummary lineup : this.base.attackers) {
                        int ordinal = GameHelper.readInt(source);
                        LineupFormation formation;
                        if(ordinal >= 0 && ordinal < LineupFormation.getValues().length) {
                           formation = LineupFormation.getValues()[ordinal];
                        } else {
                           // Unknown formation ordinals fall back to LineupFormation.DEFAULT.
                           formation = LineupFormation.DEFAULT;
                        }

                        lineup.formation = formation;
                     }
                     break;
                  case 2:
                     return false;
                  }
               }

               if(source.available() != 0) {
                  tag = this.readFieldType(16, source);
                  switch(WireTypeMapB.ordinalMap[tag - 1]) {
                  case 1: {
                     List<Integer> unitCounts = new ArrayList<>();
                     for(AttackLineupSummary lineup : this.base.attackers) {
                        // Unit maps use raw int keys, not ordinals, so keys are read without range
                        // checks. A key repeated within one lineup keeps the later unit.
                        lineup.units = new HashMap<>(0);
                        unitCounts.add(GameHelper.readSize(source));
                     }

                     List<List<Integer>> unitKeys = new ArrayList<>();
                     for(int i = 0; i < unitCounts.size(); ++i) {
                        List<Integer> keys = new ArrayList<>();
                        unitKeys.add(keys);
                        for(int j = 0; j < unitCounts.get(i); ++j) {
                           Integer key = GameHelper.readInt(source);
                           keys.add(key);
                        }
                     }

                     List<List<AttackUnitSummary>> unitValues = new ArrayList<>();
                     // Unit summaries are decoded as nine tagged columns. Each column covers every
                     // unit of every lineup, in lineup order and then key order.
                     source.beginNested();
                     for(int i = 0; i < unitCounts.size(); ++i) {
                        List<AttackUnitSummary> units = new ArrayList<>();
                        unitValues.add(units);
                        for(int j = 0; j < unitCounts.get(i); ++j) {
                           units.add(new AttackUnitSummary());
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 int ordinal = GameHelper.readInt(source);
                                 CharacterType type;
                                 if(ordinal >= 0 && ordinal < CharacterType.getCachedValues().length) {
                                    type = CharacterType.getCachedValues()[ordinal];
                                 } else {
                                    type = CharacterType.DEFAULT;
                                 }

                                 // Unknown unit types fall back to CharacterType.DEFAULT, and
                                 // unknown placement ordinals fall back to PlacementMode.DEFAULT
                                 // in the next column.
                                 unit.type = type;
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 int ordinal = GameHelper.readInt(source);
                                 PlacementMode mode;
                                 if(ordinal >= 0 && ordinal < PlacementMode.getValues().length) {
                                    mode = PlacementMode.getValues()[ordinal];
                                 } else {
                                    mode = PlacementMode.DEFAULT;
                                 }

                                 unit.selectionType = mode;
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 // startingHP and the stat columns after it are floats read with
                                 // readFloat; activeSkillUses is the only int among them.
                                 unit.startingHP = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.startingEnergy = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.activeSkillUses = GameHelper.readInt(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.damageDone = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.healingDone = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.damageTaken = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.healingTaken = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     // The unit scope closes before the units are attached to their lineups by
                     // index.
                     source.endNested();
                     for(int i = 0; i < unitCounts.size(); ++i) {
                        AttackLineupSummary lineup = this.base.attackers.get(i);
                        for(int j = 0; j < unitCounts.get(i); ++j) {
                           lineup.units.put(unitKeys.get(i).get(j), unitValues.get(i).get(j));
                        }
                     }
                     break;
                  }
                  case 2:
                     return false;
                  }
               }

               // Closes the attackers scope. The defenders list that follows is a sibling section
               // at the same level.
               source.endNested();
               break;
            }
            case 2:
               return false;
            }
         }

         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1: {
               source.beginNested();
               // Same layout and decoding as the attackers list above, but stored in
               // base.defenders. A format change to one side has to be mirrored on the other.
               int lineupCount = GameHelper.readSize(source);
               this.base.defenders = new ArrayList<>(lineupCount);

               for(int i = 0; i < lineupCount; ++i) {
                  AttackLineupSummary lineup = new AttackLineupSummary();
                  this.base.defenders.add(lineup);
               }

               if(source.available() != 0) {
                  tag = this.readFieldType(16, source);
                  switch(WireTypeMapB.ordinalMap[tag - 1]) {
                  case 1:
                     for(AttackLineupSummary lineup : this.base.defenders) {
                        int ordinal = GameHelper.readInt(source);
                        LineupFormation formation;
                        if(ordinal >= 0 && ordinal < LineupFormation.getValues().length) {
                           formation = LineupFormation.getValues()[ordinal];
                        } else {
                           formation = LineupFormation.DEFAULT;
                        }

                        lineup.formation = formation;
                     }
                     break;
                  case 2:
                     return false;
                  }
               }

               if(source.available() != 0) {
                  tag = this.readFieldType(16, source);
                  switch(WireTypeMapB.ordinalMap[tag - 1]) {
                  case 1: {
                     List<Integer> unitCounts = new ArrayList<>();
                     for(AttackLineupSummary lineup : this.base.defenders) {
                        lineup.units = new HashMap<>(0);
                        // Each defender lineup gets its own empty HashMap before its unit count is
                        // read, just as for attackers.
                        unitCounts.add(GameHelper.readSize(source));
                     }

                     List<List<Integer>> unitKeys = new ArrayList<>();
                     for(int i = 0; i < unitCounts.size(); ++i) {
                        List<Integer> keys = new ArrayList<>();
                        unitKeys.add(keys);
                        for(int j = 0; j < unitCounts.get(i); ++j) {
                           Integer key = GameHelper.readInt(source);
                           keys.add(key);
                        }
                     }

                     List<List<AttackUnitSummary>> unitValues = new ArrayList<>();
                     source.beginNested();
                     for(int i = 0; i < unitCounts.size(); ++i) {
                        List<AttackUnitSummary> units = new ArrayList<>();
                        unitValues.add(units);
                        for(int j = 0; j < unitCounts.get(i); ++j) {
                           units.add(new AttackUnitSummary());
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 int ordinal = GameHelper.readInt(source);
                                 CharacterType type;
                                 if(ordinal >= 0 && ordinal < CharacterType.getCachedValues().length) {
                                    type = CharacterType.getCachedValues()[ordinal];
                                 } else {
                                    type = CharacterType.DEFAULT;
                                 }

                                 unit.type = type;
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 int ordinal = GameHelper.readInt(source);
                                 PlacementMode mode;
                                 if(ordinal >= 0 && ordinal < PlacementMode.getValues().length) {
                                    mode = PlacementMode.getValues()[ordinal];
                                 } else {
                                    mode = PlacementMode.DEFAULT;
                                 }

                                 unit.selectionType = mode;
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.startingHP = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.startingEnergy = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.activeSkillUses = GameHelper.readInt(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.damageDone = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.healingDone = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.damageTaken = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     if(source.available() != 0) {
                        tag = this.readFieldType(16, source);
                        switch(WireTypeMapB.ordinalMap[tag - 1]) {
                        case 1:
                           for(List<AttackUnitSummary> units : unitValues) {
                              for(AttackUnitSummary unit : units) {
                                 unit.healingTaken = GameHelper.readFloat(source);
                              }
                           }
                           break;
                        case 2:
                           return false;
                        }
                     }

                     source.endNested();
                     for(int i = 0; i < unitCounts.size(); ++i) {
                        AttackLineupSummary lineup = this.base.defenders.get(i);
                        for(int j = 0; j < unitCounts.get(i); ++j) {
                           // Pairs unitKeys.get(i).get(j) with unitValues.get(i).get(j) for
                           // defender lineup i.
                           lineup.units.put(unitKeys.get(i).get(j), unitValues.get(i).get(j));
                        }
                     }
                     break;
                  }
                  case 2:
                     return false;
                  }
               }

               source.endNested();
               break;
            }
            case 2:
               return false;
            }
         }

         if(source.available() != 0) {
            tag = this.readFieldType(16, source);
            switch(WireTypeMapB.ordinalMap[tag - 1]) {
            case 1:
               // The extras block opens its own nested scope, so only the tag is read here before
               // delegating.
               if(!this.readBaseExtras(source)) {
                  return false;
               }
               break;
            case 2:
               return false;
            }
         }

         // Closes the base scope after all present fields. A case-2 return earlier skips this
         // line.
         source.endNested();
         return true;
      case 2:
         return false;
      // An outer entry other than 1 or 2 is treated as success, with base left as it was.
      default:
         return true;
      }
   }

   /**
    * Reads the extras block into a new ActionCost inside its own nested scope. The block holds an
    * optional snapshotTime long, then an optional size-prefixed list of long event IDs.
    */
   private boolean readBaseExtras(ByteSource source) throws IOException {
      source.beginNested();
      // The ActionCost is replaced even if the block turns out to be empty, so earlier extras
      // never survive a present extras tag.
      this.base.specialEvents = new ActionCost();
      int tag;
      if(source.available() != 0) {
         tag = this.readFieldType(16, source);
         switch(WireTypeMapB.ordinalMap[tag - 1]) {
         case 1:
            // readLong is given the source as an InputStream through a cast, unlike the other
            // GameHelper reads here.
            this.base.specialEvents.snapshotTime = GameHelper.readLong((InputStream)source);
            break;
         case 2:
            return false;
         }
      }

      if(source.available() != 0) {
         tag = this.readFieldType(16, source);
         switch(WireTypeMapB.ordinalMap[tag - 1]) {
         case 1: {
            // For example, a size of 3 reads three longs in order and boxes them into the list.
            int eventCount = GameHelper.readSize(source);
            this.base.specialEvents.eventIDs = new ArrayList<>(eventCount);

            for(int i = 0; i < eventCount; ++i) {
               Long eventID = GameHelper.readLong((InputStream)source);
               this.base.specialEvents.eventIDs.add(eventID);
            }
            break;
         }
         case 2:
            return false;
         }
      }

      source.endNested();
      return true;
   }

   /**
    * Decodes the marker layout: the base first, then before each later section an int that must
    * equal 42. A missing or different marker stops decoding; that int is already consumed, and
    * later sections keep their defaults.
    */
   private void readFull(ByteSource source, boolean topLevel) throws IOException {
      this.base = new AttackBase();
      // AttackBase decodes its own full layout. No marker is checked before it, because the
      // constructor has already consumed the leading bytes.
      this.base.readFull(source, false);
      if(source.available() != 0 && GameHelper.readInt(source) == 42) {
         this.attackerHeroes = new LineupMessage();
         this.attackerHeroes.readFull(source, false);
         if(source.available() != 0 && GameHelper.readInt(source) == 42) {
            // Here defender heroes are stored row by row, as a size followed by each hero's full
            // record, unlike the column layout of readDefenders.
            int heroCount = GameHelper.readSize(source);
            this.defenderHeroes = new ArrayList<>(heroCount);

            for(int i = 0; i < heroCount; ++i) {
               HeroData hero = new HeroData();
               hero.readFull(source, false);
               this.defenderHeroes.add(hero);
            }

            if(source.available() != 0 && GameHelper.readInt(source) == 42) {
               // rank needs its marker, and stage is read only after rank and a further marker.
               this.rank = GameHelper.readInt(source);
               if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                  this.stage = GameHelper.readInt(source);
               }
            }
         }
      }

   }

   /**
    * Writes every field in the order readBody reads them. Each field is preceded by the byte 16,
    * and each object section is wrapped in beginNested/endNested. Unlike the reader, nothing is
    * optional: rank and stage are always written, and no version byte is emitted here.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      out.beginNested();
      this.base.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.attackerHeroes.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      // The defender count follows beginNested directly with no tag byte, as readDefenders
      // expects.
      GameHelper.writeInt(out, this.defenderHeroes.size());
      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         // Enum fields are written as ordinals, so reordering an enum's constants changes the
         // encoding. A null type would throw here.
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
         // Sizes for every hero come first, then all keys, then all values, mirroring the three
         // passes readDefenders uses.
         GameHelper.writeInt(out, hero.skills.size());
      }

      // key order is recorded per map so that values are written in the same order
      Map<Object, List<Rarity>> rankKeys = new HashMap<>();
      for(HeroData hero : this.defenderHeroes) {
         rankKeys.put(hero.skills, new ArrayList<>());
         for(Rarity rarity : hero.skills.keySet()) {
            GameHelper.writeInt(out, rarity.ordinal());
            rankKeys.get(hero.skills).add(rarity);
         }
      }

      for(HeroData hero : this.defenderHeroes) {
         for(Rarity rarity : rankKeys.get(hero.skills)) {
            // Values follow the recorded key order, hero by hero, which is the order readDefenders
            // zips them back.
            GameHelper.writeInt(out, hero.skills.get(rarity).intValue());
         }
      }

      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         GameHelper.writeInt(out, hero.items.size());
      }

      Map<Object, List<StarLevel>> equipmentKeys = new HashMap<>();
      for(HeroData hero : this.defenderHeroes) {
         equipmentKeys.put(hero.items, new ArrayList<>());
         for(StarLevel level : hero.items.keySet()) {
            GameHelper.writeInt(out, level.ordinal());
            equipmentKeys.get(hero.items).add(level);
         }
      }

      // Only the item type column is written inside the nested items scope, matching what
      // readDefenders reads.
      out.beginNested();
      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         for(StarLevel level : equipmentKeys.get(hero.items)) {
            GameHelper.writeInt(out, hero.items.get(level).type.ordinal());
         }
      }

      out.endNested();
      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         // Mode data uses the same sizes, keys, then nested value-columns shape as the equipment
         // map.
         GameHelper.writeInt(out, hero.modePersistentData.size());
      }

      Map<Object, List<BattleMode>> statKeys = new HashMap<>();
      for(HeroData hero : this.defenderHeroes) {
         statKeys.put(hero.modePersistentData, new ArrayList<>());
         for(BattleMode mode : hero.modePersistentData.keySet()) {
            GameHelper.writeInt(out, mode.ordinal());
            statKeys.get(hero.modePersistentData).add(mode);
         }
      }

      // The health, energy and extras columns share one nested scope, and each covers every Badge
      // in hero-then-mode order.
      out.beginNested();
      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         for(BattleMode mode : statKeys.get(hero.modePersistentData)) {
            GameHelper.writeInt(out, hero.modePersistentData.get(mode).health);
         }
      }

      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         for(BattleMode mode : statKeys.get(hero.modePersistentData)) {
            GameHelper.writeInt(out, hero.modePersistentData.get(mode).energy);
         }
      }

      out.write(16);
      for(HeroData hero : this.defenderHeroes) {
         for(BattleMode mode : statKeys.get(hero.modePersistentData)) {
            // Extras sizes are written one per Badge across all heroes, the flattened order the
            // reader's running index walks.
            GameHelper.writeInt(out, hero.modePersistentData.get(mode).extras.size());
         }
      }

      Map<Object, List<EffectType>> extraKeys = new HashMap<>();
      for(HeroData hero : this.defenderHeroes) {
         for(BattleMode mode : statKeys.get(hero.modePersistentData)) {
            Badge battleData = hero.modePersistentData.get(mode);
            extraKeys.put(battleData.extras, new ArrayList<>());
            for(EffectType trait : battleData.extras.keySet()) {
               GameHelper.writeInt(out, trait.ordinal());
               extraKeys.get(battleData.extras).add(trait);
            }
         }
      }

      for(HeroData hero : this.defenderHeroes) {
         for(BattleMode mode : statKeys.get(hero.modePersistentData)) {
            Badge battleData = hero.modePersistentData.get(mode);
            for(EffectType trait : extraKeys.get(battleData.extras)) {
               GameHelper.writeString(out, battleData.extras.get(trait));
            }
         }
      }

      // The first endNested closes the Badge scope; the second closes the defender scope opened
      // after the defenderHeroes tag.
      out.endNested();
      out.endNested();
      out.write(16);
      // rank and stage each get their own tag byte, matching the two trailing optional reads in
      // readBody.
      GameHelper.writeInt(out, this.rank);
      out.write(16);
      GameHelper.writeInt(out, this.stage);
   }

   /**
    * Writes the marker layout that readFull reads. A 42 int comes before each section, and
    * defenders are written as a size followed by each hero's full record. The first marker comes
    * before the base, where the decoding constructor checks the leading bytes before calling
    * readFull.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      this.base.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.attackerHeroes.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.defenderHeroes.size());
      for(HeroData hero : this.defenderHeroes) {
         hero.writeFull(out);
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.rank);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.stage);
   }

   /**
    * For a fresh message this yields CryptAttack [base=..., attackerHeroes=..., defenderHeroes=[],
    * rank=0, stage=0], with nested parts rendered by their own toString.
    */
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("CryptAttack [");
      builder.append("base=").append(this.base);
      builder.append(", attackerHeroes=").append(this.attackerHeroes);
      builder.append(", defenderHeroes=").append(this.defenderHeroes);
      builder.append(", rank=").append(this.rank);
      builder.append(", stage=").append(this.stage);
      builder.append("]");
      return builder.toString();
   }
}
