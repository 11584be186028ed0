/*
 * Builds a HeroHired message, which carries one hired mercenary hero, and writes it back out in
 * either of two layouts. The reading constructor picks the layout from the first byte. The byte 42
 * selects the legacy form, which MercenaryHeroData.readFull decodes. The byte 43 selects a tagged
 * form, which is decoded inline field by field. In the tagged form the hero sits in a nested
 * section, and its HeroData sits in a second nested section inside it. writeCompact and writeFull
 * hand the actual field output to MercenaryHeroData, so their field order must stay in step with
 * the inline reader here.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/**
 * A message whose whole payload is the single hero field. The version is set only on the legacy
 * path or on empty input.
 */
public final class HeroHired extends Message {
   /**
    * Never null after either constructor. It is replaced by a fresh object whenever the reader
    * starts decoding a hero section.
    */
   private MercenaryHeroData hero;

   /**
    * Starts with a default hero, ready to be filled in and sent.
    */
   public HeroHired() {
      super("HeroHired1");
      this.hero = new MercenaryHeroData();
   }

   /**
    * Decodes from the source right after the base Message constructor has consumed its part. A
    * tagged stream that ends early leaves every field it has not reached at the value a fresh
    * object holds.
    */
   public HeroHired(ByteSource in) throws IOException {
      super("HeroHired1", in);
      this.hero = new MercenaryHeroData();
      // With nothing left to read, the message is treated as a version 1 message with a default
      // hero.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // A single raw byte that selects the layout.
         int format = in.read();
         if(format == 42) {
            // The && stops reading at the first non-zero byte. If any of the three bytes is not
            // zero, the hero stays as built above and no version is set.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.hero = new MercenaryHeroData();
               // The false flag is passed through to MercenaryHeroData.readFull unchanged.
               this.hero.readFull(in, false);
            }
         } else {
            // Any first byte other than 42 or 43 aborts decoding with an unchecked exception, not
            // an IOException.
            if(format != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + format + '\'');
            }

            if(in.available() != 0) {
               // Each slot starts with a field type from readFieldType(16, in), which is used as a
               // 1-based index into GruntFieldType.values(). A returned 0, or a value above the
               // number of constants, throws ArrayIndexOutOfBoundsException. VALUE reads the
               // field. END returns from the whole constructor at once. Any other type leaves the
               // field untouched and moves on to the next slot.
               switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE: {
                  // The hero's fields are read inside a nested section that is closed at the end
                  // of this case. Which field a slot fills depends only on its position.
                  in.beginNested();
                  this.hero = new MercenaryHeroData();
                  if(in.available() != 0) {
                     // The first hero slot is the nested HeroData. Its twelve slots follow in this
                     // order: type, skin, rarity, level, eXP, stars, isLegendary, isMercenary,
                     // heroNum, skills, items, modePersistentData.
                     switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE: {
                        in.beginNested();
                        this.hero.heroData = new HeroData();
                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE: {
                              // Enum values travel as int indexes and are range-checked rather
                              // than trusted. For example, if getCachedValues() held five
                              // constants, an index of 5 or -1 would yield CharacterType.DEFAULT
                              // instead of throwing.
                              int index = GameHelper.readInt(in);
                              this.hero.heroData.type = index >= 0 && index < CharacterType.getCachedValues().length
                                    ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
                              break;
                           }
                           // Returning here skips every later slot, including the outer hero
                           // fields such as ownerID.
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE: {
                              int index = GameHelper.readInt(in);
                              // The skin index is checked against ItemType.getValues(), not a
                              // cached array. An index out of range falls back to
                              // ItemType.DEFAULT.
                              this.hero.heroData.skin = index >= 0 && index < ItemType.getValues().length
                                    ? ItemType.getValues()[index] : ItemType.DEFAULT;
                              break;
                           }
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE: {
                              int index = GameHelper.readInt(in);
                              // An out-of-range rarity index becomes ItemRarity.DEFAULT.
                              this.hero.heroData.rarity = index >= 0 && index < ItemRarity.getCachedValues().length
                                    ? ItemRarity.getCachedValues()[index] : ItemRarity.DEFAULT;
                              break;
                           }
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE:
                              // The next slots, from level through heroNum, are plain ints or
                              // booleans read straight from GameHelper, with no range checks.
                              this.hero.heroData.level = GameHelper.readInt(in);
                              break;
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE:
                              this.hero.heroData.eXP = GameHelper.readInt(in);
                              break;
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE:
                              this.hero.heroData.stars = GameHelper.readInt(in);
                              break;
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE:
                              // The two boolean slots use GameHelper.readBool, in the order
                              // isLegendary then isMercenary.
                              this.hero.heroData.isLegendary = GameHelper.readBool(in);
                              break;
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE:
                              this.hero.heroData.isMercenary = GameHelper.readBool(in);
                              break;
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE:
                              this.hero.heroData.heroNum = GameHelper.readInt(in);
                              break;
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        // The skills map travels as one size, then every key index, then every
                        // value. With a size of 2, for example, the reader takes key index, key
                        // index, int, int, and then pairs them by position.
                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE: {
                              List<Integer> sizes = new ArrayList<>();
                              // A fresh EnumMap replaces any skills the HeroData already held,
                              // even when the size turns out to be 0.
                              this.hero.heroData.skills = new EnumMap<>(Rarity.class);
                              // The sizes and keyLists wrappers only ever hold one entry, at index
                              // 0.
                              sizes.add(GameHelper.readSize(in));
                              List<List<Rarity>> keyLists = new ArrayList<>();
                              keyLists.add(new ArrayList<>());
                              int count = sizes.get(0);
                              for(int i = 0; i < count; ++i) {
                                 int index = GameHelper.readInt(in);
                                 // A bad key index maps to Rarity.NONE rather than to a DEFAULT
                                 // constant.
                                 Rarity rarity = index >= 0 && index < Rarity.getCachedValues().length
                                       ? Rarity.getCachedValues()[index] : Rarity.NONE;
                                 keyLists.get(0).add(rarity);
                              }

                              List<List<Integer>> valueLists = new ArrayList<>();
                              valueLists.add(new ArrayList<>());
                              count = sizes.get(0);
                              // Values are read only after all keys, so the key count decides how
                              // many ints are consumed here.
                              for(int i = 0; i < count; ++i) {
                                 Integer rank = GameHelper.readInt(in);
                                 valueLists.get(0).add(rank);
                              }

                              List<Rarity> keys = keyLists.get(0);
                              List<Integer> values = valueLists.get(0);
                              count = sizes.get(0);
                              // Putting the pairs into an EnumMap means that duplicate keys,
                              // including several bad indexes that all fell back to NONE, keep
                              // only the last value read for that key.
                              for(int i = 0; i < count; ++i) {
                                 this.hero.heroData.skills.put(keys.get(i), values.get(i));
                              }
                              break;
                           }
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        // The items map uses the same layout for its keys, but its values are
                        // EquippedItemDataMessage objects stored column by column inside their own
                        // nested section.
                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE: {
                              List<Integer> sizes = new ArrayList<>();
                              this.hero.heroData.items = new EnumMap<>(StarLevel.class);
                              sizes.add(GameHelper.readSize(in));
                              List<List<StarLevel>> keyLists = new ArrayList<>();
                              keyLists.add(new ArrayList<>());
                              int count = sizes.get(0);
                              for(int i = 0; i < count; ++i) {
                                 int index = GameHelper.readInt(in);
                                 StarLevel level = index >= 0 && index < StarLevel.getValues().length
                                       ? StarLevel.getValues()[index] : StarLevel.ONE;
                                 keyLists.get(0).add(level);
                              }

                              List<List<EquippedItemDataMessage>> valueLists = new ArrayList<>();
                              // The nested section for the item values opens after all keys have
                              // been read and closes before the pairs go into the map.
                              in.beginNested();
                              valueLists.add(new ArrayList<>());
                              count = sizes.get(0);
                              // One empty item is created per key up front, so each column can
                              // then be filled across every item in turn.
                              for(int i = 0; i < count; ++i) {
                                 EquippedItemDataMessage item = new EquippedItemDataMessage();
                                 valueLists.get(0).add(item);
                              }

                              if(in.available() != 0) {
                                 switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                 case VALUE:
                                    // A single field tag covers the type of every item. The loop
                                    // reads one index per item in list order. END here returns
                                    // with the nested section still open.
                                    for(EquippedItemDataMessage item : valueLists.get(0)) {
                                       int index = GameHelper.readInt(in);
                                       item.type = index >= 0 && index < ItemType.getValues().length
                                             ? ItemType.getValues()[index] : ItemType.DEFAULT;
                                    }
                                    break;
                                 case END:
                                    return;
                                 default:
                                    break;
                                 }
                              }

                              // The nested section is closed before pairing, so the next HeroData
                              // slot is read from the enclosing section.
                              in.endNested();
                              List<StarLevel> keys = keyLists.get(0);
                              List<EquippedItemDataMessage> values = valueLists.get(0);
                              count = sizes.get(0);
                              for(int i = 0; i < count; ++i) {
                                 // Items are paired with keys by position. A repeated star level
                                 // keeps only the last item for that key.
                                 this.hero.heroData.items.put(keys.get(i), values.get(i));
                              }
                              break;
                           }
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        // modePersistentData maps BattleMode to Badge. Keys come first, then a
                        // nested section holding three columns: health, energy, extras.
                        if(in.available() != 0) {
                           switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE: {
                              List<Integer> sizes = new ArrayList<>();
                              this.hero.heroData.modePersistentData = new EnumMap<>(BattleMode.class);
                              sizes.add(GameHelper.readSize(in));
                              List<List<BattleMode>> keyLists = new ArrayList<>();
                              keyLists.add(new ArrayList<>());
                              int count = sizes.get(0);
                              for(int i = 0; i < count; ++i) {
                                 int index = GameHelper.readInt(in);
                                 BattleMode mode = index >= 0 && index < BattleMode.getCachedValues().length
                                       ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                                 keyLists.get(0).add(mode);
                              }

                              List<List<Badge>> valueLists = new ArrayList<>();
                              in.beginNested();
                              valueLists.add(new ArrayList<>());
                              count = sizes.get(0);
                              for(int i = 0; i < count; ++i) {
                                 // Badges are preallocated, one per key, so the column loops below
                                 // can fill them.
                                 Badge data = new Badge();
                                 valueLists.get(0).add(data);
                              }

                              if(in.available() != 0) {
                                 switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                 case VALUE:
                                    for(Badge data : valueLists.get(0)) {
                                       // Every badge's health is read under one tag, then every
                                       // badge's energy under the next.
                                       data.health = GameHelper.readInt(in);
                                    }
                                    break;
                                 case END:
                                    return;
                                 default:
                                    break;
                                 }
                              }

                              if(in.available() != 0) {
                                 switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                 case VALUE:
                                    for(Badge data : valueLists.get(0)) {
                                       data.energy = GameHelper.readInt(in);
                                    }
                                    break;
                                 case END:
                                    return;
                                 default:
                                    break;
                                 }
                              }

                              // The extras column is itself a map per badge, laid out in three
                              // passes over all badges: sizes, then keys, then string values. With
                              // two badges of sizes 1 and 2, for example, the reader takes size,
                              // size, key, key, key, string, string, string.
                              if(in.available() != 0) {
                                 switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                 case VALUE: {
                                    List<Integer> extraSizes = new ArrayList<>();
                                    for(Badge data : valueLists.get(0)) {
                                       // Each badge gets a fresh EnumMap even if its size is 0.
                                       data.extras = new EnumMap<>(EffectType.class);
                                       extraSizes.add(GameHelper.readSize(in));
                                    }

                                    List<List<EffectType>> extraKeys = new ArrayList<>();
                                    for(int i = 0; i < valueLists.get(0).size(); ++i) {
                                       extraKeys.add(new ArrayList<>());
                                       // extraSizes is indexed by badge position, matching the
                                       // order in which the sizes were read.
                                       int extraCount = extraSizes.get(i);
                                       for(int j = 0; j < extraCount; ++j) {
                                          int index = GameHelper.readInt(in);
                                          // A bad effect index becomes EffectType.DEFAULT, so
                                          // repeated bad indexes collapse into one key in the map.
                                          EffectType effect = index >= 0 && index < EffectType.getCachedValues().length
                                                ? EffectType.getCachedValues()[index] : EffectType.DEFAULT;
                                          extraKeys.get(i).add(effect);
                                       }
                                    }

                                    List<List<String>> extraValues = new ArrayList<>();
                                    for(int i = 0; i < valueLists.get(0).size(); ++i) {
                                       extraValues.add(new ArrayList<>());
                                       int extraCount = extraSizes.get(i);
                                       for(int j = 0; j < extraCount; ++j) {
                                          String value = GameHelper.readString(in);
                                          extraValues.get(i).add(value);
                                       }
                                    }

                                    // The counter i keeps the badge position in step with the
                                    // for-each loop, so each badge gets its own key and value
                                    // lists.
                                    int i = 0;
                                    for(Badge data : valueLists.get(0)) {
                                       List<EffectType> keys = extraKeys.get(i);
                                       List<String> values = extraValues.get(i);
                                       int extraCount = extraSizes.get(i);
                                       for(int j = 0; j < extraCount; ++j) {
                                          data.extras.put(keys.get(j), values.get(j));
                                       }
                                       ++i;
                                    }
                                    break;
                                 }
                                 case END:
                                    return;
                                 default:
                                    break;
                                 }
                              }

                              // This closes the badge section before the mode-to-badge pairs are
                              // stored.
                              in.endNested();
                              List<BattleMode> keys = keyLists.get(0);
                              List<Badge> values = valueLists.get(0);
                              count = sizes.get(0);
                              for(int i = 0; i < count; ++i) {
                                 this.hero.heroData.modePersistentData.put(keys.get(i), values.get(i));
                              }
                              break;
                           }
                           case END:
                              return;
                           default:
                              break;
                           }
                        }

                        // This closes the HeroData section. The outer hero slots that follow are
                        // read from the hero's own nested section.
                        in.endNested();
                        break;
                     }
                     case END:
                        return;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        // Outer hero slots follow in order: ownerID, ownerName, postTime,
                        // hireTimes, costs, garrisonID, garrisonIndex.
                        this.hero.ownerID = GameHelper.readLong(in);
                        break;
                     case END:
                        return;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        // The owner name uses GameHelper.readString. The format of the string is
                        // left to that helper.
                        this.hero.ownerName = GameHelper.readString(in);
                        break;
                     case END:
                        return;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        this.hero.postTime = GameHelper.readLong(in);
                        break;
                     case END:
                        return;
                     default:
                        break;
                     }
                  }

                  // hireTimes uses the same keys-then-values map layout, with long values. A bad
                  // mode index falls back to DEFAULT, and the last time read for that mode wins.
                  if(in.available() != 0) {
                     switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE: {
                        List<Integer> sizes = new ArrayList<>();
                        this.hero.hireTimes = new EnumMap<>(BattleMode.class);
                        sizes.add(GameHelper.readSize(in));
                        List<List<BattleMode>> keyLists = new ArrayList<>();
                        keyLists.add(new ArrayList<>());
                        int count = sizes.get(0);
                        for(int i = 0; i < count; ++i) {
                           int index = GameHelper.readInt(in);
                           BattleMode mode = index >= 0 && index < BattleMode.getCachedValues().length
                                 ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                           keyLists.get(0).add(mode);
                        }

                        List<List<Long>> valueLists = new ArrayList<>();
                        valueLists.add(new ArrayList<>());
                        count = sizes.get(0);
                        for(int i = 0; i < count; ++i) {
                           Long time = GameHelper.readLong(in);
                           valueLists.get(0).add(time);
                        }

                        List<BattleMode> keys = keyLists.get(0);
                        List<Long> values = valueLists.get(0);
                        count = sizes.get(0);
                        for(int i = 0; i < count; ++i) {
                           this.hero.hireTimes.put(keys.get(i), values.get(i));
                        }
                        break;
                     }
                     case END:
                        return;
                     default:
                        break;
                     }
                  }

                  // costs follows the hireTimes layout but holds int values.
                  if(in.available() != 0) {
                     switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE: {
                        List<Integer> sizes = new ArrayList<>();
                        this.hero.costs = new EnumMap<>(BattleMode.class);
                        sizes.add(GameHelper.readSize(in));
                        List<List<BattleMode>> keyLists = new ArrayList<>();
                        keyLists.add(new ArrayList<>());
                        int count = sizes.get(0);
                        for(int i = 0; i < count; ++i) {
                           int index = GameHelper.readInt(in);
                           BattleMode mode = index >= 0 && index < BattleMode.getCachedValues().length
                                 ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
                           keyLists.get(0).add(mode);
                        }

                        List<List<Integer>> valueLists = new ArrayList<>();
                        valueLists.add(new ArrayList<>());
                        count = sizes.get(0);
                        for(int i = 0; i < count; ++i) {
                           Integer cost = GameHelper.readInt(in);
                           valueLists.get(0).add(cost);
                        }

                        List<BattleMode> keys = keyLists.get(0);
                        List<Integer> values = valueLists.get(0);
                        count = sizes.get(0);
                        for(int i = 0; i < count; ++i) {
                           this.hero.costs.put(keys.get(i), values.get(i));
                        }
                        break;
                     }
                     case END:
                        return;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        // These are the last two hero slots: a long ID, then an int index, both
                        // read without checks.
                        this.hero.garrisonID = GameHelper.readLong(in);
                        break;
                     case END:
                        return;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        this.hero.garrisonIndex = GameHelper.readInt(in);
                        break;
                     case END:
                        return;
                     default:
                        break;
                     }
                  }

                  // This closes the hero section that was opened when the first tagged slot was
                  // read.
                  in.endNested();
                  break;
               }
               // An END in the first slot leaves the default hero from the top of the constructor.
               case END:
                  return;
               default:
                  break;
               }
            }
         }
      }
   }

   /**
    * Writes the value 16, the same one passed to readFieldType when reading, and then the hero
    * inside a nested section. MercenaryHeroData.writeCompact decides the inner slot order. No 43
    * byte is written here.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      out.beginNested();
      this.hero.writeCompact(out);
      out.endNested();
   }

   /**
    * Writes the int 42 ahead of the hero's full form. The reading constructor recognises a legacy
    * stream by the byte 42 followed by three zero bytes.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      this.hero.writeFull(out);
   }

   /**
    * Relies on MercenaryHeroData.toString for the hero's text.
    */
   @Override
   public final String toString() {
      String heroText = "hero=" + this.hero;
      return "HeroHired [" + heroText + "]";
   }
}
