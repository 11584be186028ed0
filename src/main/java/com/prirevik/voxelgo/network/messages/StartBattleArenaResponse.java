/*
 * Holds a reply made of a defending user ID, a list of hero records and an arena tier, and
 * converts it to and from two byte layouts. The ByteSource constructor reads a leading version
 * byte and passes the stream to readFull for the legacy layout or to readBody for the tagged
 * layout. writeFull and writeCompact write those two layouts. In the tagged layout each hero
 * property is one column that holds the value for every hero in list order. Maps are stored as a
 * column of sizes, then all keys, then all values, so reader and writer must walk heroes and
 * entries in the same order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The readers fill these public fields directly and the writers read them; each field keeps its
 * default whenever the stream ends before that field is reached.
 */
public class StartBattleArenaResponse extends Message {
  public long defendingUserID = 0L; /* 1 */
  public List<HeroData> heroes = new ArrayList<HeroData>(0); /* 2 */
  /**
   * The tier is read back from an ordinal, and an ordinal outside the enum's range gives DEFAULT
   * instead of failing.
   */
  public ArenaTier tier = ArenaTier.DEFAULT; /* 3 */

  public StartBattleArenaResponse() {
    super("StartBattleArenaResponse1");
  }

  /**
   * Decodes a message from source. If nothing remains after the superclass constructor, the result
   * is a V1 message with every field at its default. Otherwise the first byte picks the layout: 42
   * must be followed by three zero bytes before readFull runs, 43 goes to readBody, and any other
   * byte throws.
   */
  public StartBattleArenaResponse(ByteSource source) throws IOException {
    super("StartBattleArenaResponse1", source);
    if(source.available() == 0) {
      setVersion(ProtocolVersion.V1);
    } else {
      // 42 starts the legacy layout, 43 the tagged layout
      int version = source.read();
      if(version == 42) {
        // Reading stops at the first nonzero byte; if any of the three is nonzero, neither the
        // version nor any field is set and the object keeps its defaults.
        if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
          setVersion(ProtocolVersion.V1);
          this.readFull(source, true);
        }
      } else {
        if(version != 43) {
          throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
        }
        // The boolean result of readBody is ignored here, so a stream that stops early still
        // yields an object with the fields read up to that point.
        this.readBody(source);
      }
    }
  }

  /**
   * Reads the tagged layout that writeCompact writes. readFieldType is called with 16, the tag
   * byte writeCompact puts before each field, and its result is mapped through the switch map: 1
   * reads the field and 2 makes the method return false at once. Each field is checked against
   * available() first, so a stream that ends early leaves the later fields at their defaults and
   * still returns true.
   */
  private boolean readBody(ByteSource source) throws IOException {
    if(source.available() != 0) {
      switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
      case 1:
        this.defendingUserID = GameHelper.readLong((InputStream)source);
        break;
      case 2:
        return false;
      }
    }

    if(source.available() != 0) {
      switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
      case 1:
        // The hero section is nested; its matching endNested comes after the last hero column,
        // just before the tier.
        source.beginNested();
        int heroCount = GameHelper.readSize(source);
        // Capacity is clamped to the bytes left: a count of 1,000,000 with 40 bytes remaining
        // reserves 40 slots. A negative count gives capacity 0, and the loop below then adds
        // nothing.
        this.heroes = new ArrayList<HeroData>(Math.max(0, Math.min(heroCount, source.available())));

        // Heroes are created empty first because each later column fills one property for all of
        // them in list order, for example all types, then all skins.
        for(int i = 0; i < heroCount; ++i) {
          HeroData hero = new HeroData();
          this.heroes.add(hero);
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            for(HeroData hero : this.heroes) {
              int ordinal = GameHelper.readInt(source);
              // An out-of-range ordinal, such as -1 or one past the last constant, becomes
              // CharacterType.DEFAULT instead of throwing.
              hero.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            for(HeroData hero : this.heroes) {
              int ordinal = GameHelper.readInt(source);
              // Skins are checked against ItemType.getValues, and out-of-range ordinals fall back
              // to ItemType.DEFAULT.
              hero.skin = ordinal >= 0 && ordinal < ItemType.getValues().length?ItemType.getValues()[ordinal]:ItemType.DEFAULT;
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            for(HeroData hero : this.heroes) {
              int ordinal = GameHelper.readInt(source);
              hero.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length?ItemRarity.getCachedValues()[ordinal]:ItemRarity.DEFAULT;
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            for(HeroData hero : this.heroes) {
              hero.level = GameHelper.readInt(source);
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            for(HeroData hero : this.heroes) {
              hero.eXP = GameHelper.readInt(source);
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            for(HeroData hero : this.heroes) {
              hero.stars = GameHelper.readInt(source);
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            for(HeroData hero : this.heroes) {
              // Each flag has its own column of booleans, read in the same hero order as the int
              // columns.
              hero.isLegendary = GameHelper.readBool(source);
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            for(HeroData hero : this.heroes) {
              hero.isMercenary = GameHelper.readBool(source);
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            for(HeroData hero : this.heroes) {
              hero.heroNum = GameHelper.readInt(source);
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            // Maps take three passes over the heroes: one size per hero, then every key of every
            // hero, then every value. With two heroes of sizes 2 and 1 the stream holds 2, 1, then
            // keys k1 k2 k3, then values v1 v2 v3. k1→v1 and k2→v2 go to the first hero and k3→v3
            // to the second.
            List<Integer> sizes = new ArrayList<Integer>();
            for(HeroData hero : this.heroes) {
              hero.skills = new EnumMap<Rarity,Integer>(Rarity.class);
              sizes.add(Integer.valueOf(GameHelper.readSize(source)));
            }

            List<List<Rarity>> keys = new ArrayList<List<Rarity>>();
            int keyIndex = 0;
            for(HeroData hero : this.heroes) {
              keys.add(new ArrayList<Rarity>());
              int size = sizes.get(keyIndex).intValue();
              for(int i = 0; i < size; ++i) {
                int ordinal = GameHelper.readInt(source);
                // Unknown key ordinals become Rarity.NONE. Several such keys collapse into one map
                // entry, and the last value put for it wins.
                Rarity key = ordinal >= 0 && ordinal < Rarity.getCachedValues().length?Rarity.getCachedValues()[ordinal]:Rarity.NONE;
                keys.get(keyIndex).add(key);
              }
              ++keyIndex;
            }

            List<List<Integer>> values = new ArrayList<List<Integer>>();
            int valueIndex = 0;
            for(HeroData hero : this.heroes) {
              values.add(new ArrayList<Integer>());
              int size = sizes.get(valueIndex).intValue();
              for(int i = 0; i < size; ++i) {
                Integer value = Integer.valueOf(GameHelper.readInt(source));
                values.get(valueIndex).add(value);
              }
              ++valueIndex;
            }

            // Keys and values are paired by position within each hero's lists, using the size
            // recorded for that hero.
            int putIndex = 0;
            for(HeroData hero : this.heroes) {
              List<Rarity> heroKeys = keys.get(putIndex);
              List<Integer> heroValues = values.get(putIndex);
              int size = sizes.get(putIndex).intValue();
              for(int i = 0; i < size; ++i) {
                ((Map)hero.skills).put(heroKeys.get(i), heroValues.get(i));
              }
              ++putIndex;
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            List<Integer> sizes = new ArrayList<Integer>();
            for(HeroData hero : this.heroes) {
              // Items use the same sizes, keys, values pattern, with StarLevel.ONE for unknown
              // keys. Each value is an EquippedItemDataMessage whose fields are tagged columns in
              // their own nested section.
              hero.items = new EnumMap<StarLevel,EquippedItemDataMessage>(StarLevel.class);
              sizes.add(Integer.valueOf(GameHelper.readSize(source)));
            }

            List<List<StarLevel>> keys = new ArrayList<List<StarLevel>>();
            int keyIndex = 0;
            for(HeroData hero : this.heroes) {
              keys.add(new ArrayList<StarLevel>());
              int size = sizes.get(keyIndex).intValue();
              for(int i = 0; i < size; ++i) {
                int ordinal = GameHelper.readInt(source);
                StarLevel key = ordinal >= 0 && ordinal < StarLevel.getValues().length?StarLevel.getValues()[ordinal]:StarLevel.ONE;
                keys.get(keyIndex).add(key);
              }
              ++keyIndex;
            }

            List<List<EquippedItemDataMessage>> values = new ArrayList<List<EquippedItemDataMessage>>();
            // Gem objects are created before their nested section is read, so the type column can
            // fill them in hero order and, within a hero, in key order.
            source.beginNested();
            int valueIndex = 0;
            for(HeroData hero : this.heroes) {
              values.add(new ArrayList<EquippedItemDataMessage>());
              int size = sizes.get(valueIndex).intValue();
              for(int i = 0; i < size; ++i) {
                EquippedItemDataMessage gem = new EquippedItemDataMessage();
                values.get(valueIndex).add(gem);
              }
              ++valueIndex;
            }

            if(source.available() != 0) {
              switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
              case 1:
                int fieldIndex = 0;
                for(HeroData hero : this.heroes) {
                  for(EquippedItemDataMessage gem : values.get(fieldIndex)) {
                    int ordinal = GameHelper.readInt(source);
                    gem.type = ordinal >= 0 && ordinal < ItemType.getValues().length?ItemType.getValues()[ordinal]:ItemType.DEFAULT;
                  }
                  ++fieldIndex;
                }
                break;
              case 2:
                return false;
              }
            }

            // Closes the gem section before the gems are put into the maps. The maps are filled
            // even when the type column was absent, and those gems keep their default type.
            source.endNested();
            int putIndex = 0;
            for(HeroData hero : this.heroes) {
              List<StarLevel> heroKeys = keys.get(putIndex);
              List<EquippedItemDataMessage> heroValues = values.get(putIndex);
              int size = sizes.get(putIndex).intValue();
              for(int i = 0; i < size; ++i) {
                ((Map)hero.items).put(heroKeys.get(i), heroValues.get(i));
              }
              ++putIndex;
            }
            break;
          case 2:
            return false;
          }
        }

        if(source.available() != 0) {
          switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
          case 1:
            // Mode data repeats the pattern with Badge values, whose health, energy and extras
            // columns are read inside a nested section.
            List<Integer> sizes = new ArrayList<Integer>();
            for(HeroData hero : this.heroes) {
              hero.modePersistentData = new EnumMap<BattleMode,Badge>(BattleMode.class);
              sizes.add(Integer.valueOf(GameHelper.readSize(source)));
            }

            List<List<BattleMode>> keys = new ArrayList<List<BattleMode>>();
            int keyIndex = 0;
            for(HeroData hero : this.heroes) {
              keys.add(new ArrayList<BattleMode>());
              int size = sizes.get(keyIndex).intValue();
              for(int i = 0; i < size; ++i) {
                int ordinal = GameHelper.readInt(source);
                BattleMode key = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[ordinal]:BattleMode.DEFAULT;
                keys.get(keyIndex).add(key);
              }
              ++keyIndex;
            }

            List<List<Badge>> values = new ArrayList<List<Badge>>();
            source.beginNested();
            int valueIndex = 0;
            for(HeroData hero : this.heroes) {
              values.add(new ArrayList<Badge>());
              int size = sizes.get(valueIndex).intValue();
              for(int i = 0; i < size; ++i) {
                Badge battleData = new Badge();
                values.get(valueIndex).add(battleData);
              }
              ++valueIndex;
            }

            if(source.available() != 0) {
              switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
              case 1:
                int fieldIndex = 0;
                for(HeroData hero : this.heroes) {
                  for(Badge battleData : values.get(fieldIndex)) {
                    battleData.health = GameHelper.readInt(source);
                  }
                  ++fieldIndex;
                }
                break;
              case 2:
                return false;
              }
            }

            if(source.available() != 0) {
              switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
              case 1:
                int fieldIndex = 0;
                for(HeroData hero : this.heroes) {
                  for(Badge battleData : values.get(fieldIndex)) {
                    battleData.energy = GameHelper.readInt(source);
                  }
                  ++fieldIndex;
                }
                break;
              case 2:
                return false;
              }
            }

            if(source.available() != 0) {
              switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
              case 1:
                // Extras are a map inside each badge, so their sizes, keys and values are
                // flattened across all badges of all heroes. keyDataIndex, valueDataIndex and
                // putDataIndex count badges, not heroes. For example, if hero A has two badges and
                // hero B has one, the three entries of extraSizes belong to A's first badge, A's
                // second badge and B's badge.
                List<Integer> extraSizes = new ArrayList<Integer>();
                int sizeHeroIndex = 0;
                for(HeroData hero : this.heroes) {
                  for(Badge battleData : values.get(sizeHeroIndex)) {
                    battleData.extras = new EnumMap<EffectType,String>(EffectType.class);
                    extraSizes.add(Integer.valueOf(GameHelper.readSize(source)));
                  }
                  ++sizeHeroIndex;
                }

                List<List<EffectType>> extraKeys = new ArrayList<List<EffectType>>();
                int keyHeroIndex = 0;
                int keyDataIndex = 0;
                for(HeroData hero : this.heroes) {
                  for(Badge battleData : values.get(keyHeroIndex)) {
                    extraKeys.add(new ArrayList<EffectType>());
                    int size = extraSizes.get(keyDataIndex).intValue();
                    for(int i = 0; i < size; ++i) {
                      int ordinal = GameHelper.readInt(source);
                      EffectType key = ordinal >= 0 && ordinal < EffectType.getCachedValues().length?EffectType.getCachedValues()[ordinal]:EffectType.DEFAULT;
                      extraKeys.get(keyDataIndex).add(key);
                    }
                    ++keyDataIndex;
                  }
                  ++keyHeroIndex;
                }

                List<List<String>> extraValues = new ArrayList<List<String>>();
                int valueHeroIndex = 0;
                int valueDataIndex = 0;
                for(HeroData hero : this.heroes) {
                  for(Badge battleData : values.get(valueHeroIndex)) {
                    extraValues.add(new ArrayList<String>());
                    int size = extraSizes.get(valueDataIndex).intValue();
                    for(int i = 0; i < size; ++i) {
                      String value = GameHelper.readString(source);
                      extraValues.get(valueDataIndex).add(value);
                    }
                    ++valueDataIndex;
                  }
                  ++valueHeroIndex;
                }

                int putHeroIndex = 0;
                int putDataIndex = 0;
                for(HeroData hero : this.heroes) {
                  for(Badge battleData : values.get(putHeroIndex)) {
                    List<EffectType> dataKeys = extraKeys.get(putDataIndex);
                    List<String> dataValues = extraValues.get(putDataIndex);
                    int size = extraSizes.get(putDataIndex).intValue();
                    for(int i = 0; i < size; ++i) {
                      ((Map)battleData.extras).put(dataKeys.get(i), dataValues.get(i));
                    }
                    ++putDataIndex;
                  }
                  ++putHeroIndex;
                }
                break;
              case 2:
                return false;
              }
            }

            // Ends the badge section; the badges are then attached to each hero's
            // modePersistentData by key position.
            source.endNested();
            int putIndex = 0;
            for(HeroData hero : this.heroes) {
              List<BattleMode> heroKeys = keys.get(putIndex);
              List<Badge> heroValues = values.get(putIndex);
              int size = sizes.get(putIndex).intValue();
              for(int i = 0; i < size; ++i) {
                ((Map)hero.modePersistentData).put(heroKeys.get(i), heroValues.get(i));
              }
              ++putIndex;
            }
            break;
          case 2:
            return false;
          }
        }

        // Ends the hero section that was opened before the hero count.
        source.endNested();
        break;
      case 2:
        return false;
      }
    }

    // The tier follows the hero section and is read at the outer level.
    if(source.available() != 0) {
      switch(StartBattleArenaResponseSwitchMap.ordinalMap[readFieldType(16, source) - 1]) {
      case 1:
        int ordinal = GameHelper.readInt(source);
        this.tier = ordinal >= 0 && ordinal < ArenaTier.getValues().length?ArenaTier.getValues()[ordinal]:ArenaTier.DEFAULT;
        break;
      case 2:
        return false;
      }
    }

    // Reaching this point means no tag asked to stop, even if some fields were absent.
    return true;
  }

  /**
   * Reads the legacy layout after the constructor has consumed its leading header. The user ID is
   * read first. The hero list and then the tier are each read only when bytes remain and the next
   * int is the marker 42, so a stream that ends there, or has another value there, keeps the
   * defaults for everything after it.
   */
  private void readFull(ByteSource source, boolean unused) throws IOException {
    this.defendingUserID = GameHelper.readLong((InputStream)source);
    if(source.available() != 0 && GameHelper.readInt(source) == 42) {
      int heroCount = GameHelper.readInt(source);
      // Same clamp as in readBody: capacity is bounded by the bytes left, while the loop still
      // runs heroCount times.
      this.heroes = new ArrayList<HeroData>(Math.max(0, Math.min(heroCount, source.available())));

      for(int i = 0; i < heroCount; ++i) {
        HeroData hero = new HeroData();
        // Each hero decodes all of its own fields in sequence, unlike the columns of the tagged
        // layout.
        hero.readFull(source, false);
        this.heroes.add(hero);
      }

      if(source.available() != 0 && GameHelper.readInt(source) == 42) {
        int ordinal = GameHelper.readInt(source);
        this.tier = ordinal >= 0 && ordinal < ArenaTier.getValues().length?ArenaTier.getValues()[ordinal]:ArenaTier.DEFAULT;
      }
    }
  }

  /**
   * Writes the tagged layout that readBody reads: a 16 tag before each column, hero properties as
   * columns over the whole list, maps as sizes then keys then values, and gem and badge values
   * inside nested sections. The column order here must match the read order in readBody, because
   * the reader tells columns apart only by position.
   */
  @Override
  public final void writeCompact(GruntOutputStream out) throws IOException {
    out.write(16);
    GameHelper.writeLong(out, this.defendingUserID);
    out.write(16);
    out.beginNested();
    // The hero count starts the nested section; readBody reads it right after its own beginNested.
    GameHelper.writeInt(out, this.heroes.size());
    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeInt(out, hero.type.ordinal());
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeInt(out, hero.skin.ordinal());
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeInt(out, hero.rarity.ordinal());
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeInt(out, hero.level);
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeInt(out, hero.eXP);
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeInt(out, hero.stars);
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeBool(out, hero.isLegendary);
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeBool(out, hero.isMercenary);
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeInt(out, hero.heroNum);
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeInt(out, hero.skills.size());
    }

    // Records each hero's key order as the keys are written, keyed by the map object itself. The
    // values pass below then writes values in exactly that order, so each value stays paired with
    // its key.
    Map<Object,List<Rarity>> abilityKeys = new HashMap<Object,List<Rarity>>();
    for(HeroData hero : this.heroes) {
      abilityKeys.put(hero.skills, new ArrayList<Rarity>());
      for(Rarity key : hero.skills.keySet()) {
        GameHelper.writeInt(out, key.ordinal());
        abilityKeys.get(hero.skills).add(key);
      }
    }

    // Values are written only after every hero's keys, matching the keys-then-values passes in
    // readBody.
    for(HeroData hero : this.heroes) {
      for(Rarity key : abilityKeys.get(hero.skills)) {
        GameHelper.writeInt(out, hero.skills.get(key).intValue());
      }
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeInt(out, hero.items.size());
    }

    Map<Object,List<StarLevel>> gemKeys = new HashMap<Object,List<StarLevel>>();
    for(HeroData hero : this.heroes) {
      gemKeys.put(hero.items, new ArrayList<StarLevel>());
      for(StarLevel key : hero.items.keySet()) {
        GameHelper.writeInt(out, key.ordinal());
        gemKeys.get(hero.items).add(key);
      }
    }

    // Gem fields get their own nested section, matching the beginNested and endNested pair around
    // the gem type column in readBody.
    out.beginNested();
    out.write(16);
    for(HeroData hero : this.heroes) {
      for(StarLevel key : gemKeys.get(hero.items)) {
        GameHelper.writeInt(out, hero.items.get(key).type.ordinal());
      }
    }

    out.endNested();
    out.write(16);
    for(HeroData hero : this.heroes) {
      GameHelper.writeInt(out, hero.modePersistentData.size());
    }

    Map<Object,List<BattleMode>> badgeKeys = new HashMap<Object,List<BattleMode>>();
    for(HeroData hero : this.heroes) {
      badgeKeys.put(hero.modePersistentData, new ArrayList<BattleMode>());
      for(BattleMode key : hero.modePersistentData.keySet()) {
        GameHelper.writeInt(out, key.ordinal());
        badgeKeys.get(hero.modePersistentData).add(key);
      }
    }

    // Badge columns follow the order readBody expects: health, energy, then the extras sizes, keys
    // and values.
    out.beginNested();
    out.write(16);
    for(HeroData hero : this.heroes) {
      for(BattleMode key : badgeKeys.get(hero.modePersistentData)) {
        GameHelper.writeInt(out, hero.modePersistentData.get(key).health);
      }
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      for(BattleMode key : badgeKeys.get(hero.modePersistentData)) {
        GameHelper.writeInt(out, hero.modePersistentData.get(key).energy);
      }
    }

    out.write(16);
    for(HeroData hero : this.heroes) {
      for(BattleMode key : badgeKeys.get(hero.modePersistentData)) {
        GameHelper.writeInt(out, hero.modePersistentData.get(key).extras.size());
      }
    }

    // Extras keys are recorded for each badge's map, so each badge's strings are written in the
    // order its keys were written.
    Map<Object,List<EffectType>> extraKeys = new HashMap<Object,List<EffectType>>();
    for(HeroData hero : this.heroes) {
      for(BattleMode key : badgeKeys.get(hero.modePersistentData)) {
        Badge battleData = hero.modePersistentData.get(key);
        extraKeys.put(battleData.extras, new ArrayList<EffectType>());
        for(EffectType trait : battleData.extras.keySet()) {
          GameHelper.writeInt(out, trait.ordinal());
          extraKeys.get(battleData.extras).add(trait);
        }
      }
    }

    for(HeroData hero : this.heroes) {
      for(BattleMode key : badgeKeys.get(hero.modePersistentData)) {
        Badge battleData = hero.modePersistentData.get(key);
        for(EffectType trait : extraKeys.get(battleData.extras)) {
          GameHelper.writeString(out, battleData.extras.get(trait));
        }
      }
    }

    // The first endNested closes the badge section and the second closes the hero section, so the
    // tier below is written outside both.
    out.endNested();
    out.endNested();
    out.write(16);
    // Enum values are sent as ordinals; on reading, an unknown ordinal becomes ArenaTier.DEFAULT.
    GameHelper.writeInt(out, this.tier.ordinal());
  }

  @Override
  public final void writeFull(GruntOutputStream out) throws IOException {
    // Writes the legacy layout: a leading 42, the user ID, then 42 before the hero count and the
    // heroes, then 42 before the tier ordinal. readFull checks the second and third markers to
    // decide whether the heroes and the tier are present.
    GameHelper.writeInt(out, 42);
    GameHelper.writeLong(out, this.defendingUserID);
    GameHelper.writeInt(out, 42);
    GameHelper.writeInt(out, this.heroes.size());

    // Each hero writes its own full record, which HeroData.readFull reads back one hero at a time.
    for(HeroData hero : this.heroes) {
      hero.writeFull(out);
    }

    GameHelper.writeInt(out, 42);
    GameHelper.writeInt(out, this.tier.ordinal());
  }

  @Override
  public String toString() {
    // Builds text such as StartBattleArenaResponse [defendingUserID=7, heroes=[...], tier=...],
    // where the heroes are shown by the list's own toString.
    String text = "";
    text = text + "defendingUserID=" + this.defendingUserID;
    text = text + ", heroes=" + this.heroes;
    text = text + ", tier=" + this.tier;
    return "StartBattleArenaResponse [" + text + "]";
  }

}
