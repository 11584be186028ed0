/*
 * Holds one hero's stats, skill levels, equipped items and per-battle-mode data, and converts it
 * to and from two wire layouts. The stream constructor picks the layout from the leading bytes: 42
 * followed by three zero bytes sends it to readFull, while 43 sends it to parseFields, which
 * chains into parseItems and then parseModeData. writeFull and readFull use an interleaved layout
 * with a 42 int before each field and maps written as key/value pairs. writeCompact and the parse
 * methods put a 16 byte before each field and write each map column by column: size, all keys,
 * then values. Both readers start from the defaults the constructors set and overwrite only the
 * fields they actually read.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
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

public final class HeroData extends Message {
   public CharacterType type;
   public ItemType skin;
   public ItemRarity rarity;
   public int level;
   public int eXP;
   public int stars;
   public boolean isLegendary;
   public boolean isMercenary;
   public int heroNum;
   /**
    * Keyed by Rarity; it is an EnumMap after construction or compact parsing, but readFull
    * replaces it with a HashMap, and both writers only iterate it, so either map type works.
    */
   public Map<Rarity, Integer> skills;
   /**
    * The compact layout carries only each item's type; writeFull and readFull carry each whole
    * EquippedItemDataMessage.
    */
   public Map<StarLevel, EquippedItemDataMessage> items;
   /**
    * Each Badge holds health, energy and an extras map from EffectType to text, and both layouts
    * carry all three.
    */
   public Map<BattleMode, Badge> modePersistentData;
   /** Set when the player hires this mercenary (HireResultHandler); client-side only, no wire field carries it. */
   public boolean hired;

   /**
    * Every enum field starts at its default constant, numbers at zero and maps empty, which is the
    * state both readers build on.
    */
   public HeroData() {
      super("HeroData1");
      this.type = CharacterType.DEFAULT;
      this.skin = ItemType.DEFAULT;
      this.rarity = ItemRarity.DEFAULT;
      this.level = 0;
      this.eXP = 0;
      this.stars = 0;
      this.isLegendary = false;
      this.isMercenary = false;
      this.heroNum = 0;
      this.skills = new EnumMap<>(Rarity.class);
      this.items = new EnumMap<>(StarLevel.class);
      this.modePersistentData = new EnumMap<>(BattleMode.class);
   }

   /**
    * Reads a message from the stream, choosing the layout from its first byte.
    */
   public HeroData(ByteSource stream) throws IOException {
      super("HeroData1", stream);
      this.type = CharacterType.DEFAULT;
      this.skin = ItemType.DEFAULT;
      this.rarity = ItemRarity.DEFAULT;
      this.level = 0;
      this.eXP = 0;
      this.stars = 0;
      this.isLegendary = false;
      this.isMercenary = false;
      this.heroNum = 0;
      this.skills = new EnumMap<>(Rarity.class);
      this.items = new EnumMap<>(StarLevel.class);
      this.modePersistentData = new EnumMap<>(BattleMode.class);
      // An empty stream yields a hero with all defaults, marked V1.
      if (stream.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = stream.read();
         if (version == 42) {
            // The && chain stops at the first nonzero byte; in that case no field is read and no
            // version is set, so every default stays in place.
            if (stream.read() == 0 && stream.read() == 0 && stream.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // The leading marker is already consumed here, so readFull is told not to look for
               // it.
               this.readFull(stream, true);
            }
         } else {
            if (version != 43) {
               // Any first byte other than 42 or 43 is rejected; a first byte of 7, for example,
               // throws with 7 in the message.
               throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }
            // Its return value only says whether an END field stopped the parse.
            this.parseFields(stream);
         }
      }
   }

   /**
    * Reads the scalar fields and the skills map in fixed order, then hands off to parseItems and
    * parseModeData; returns false as soon as any field reports END, true otherwise.
    */
   private boolean parseFields(ByteSource stream) throws IOException {
      // Once the stream is exhausted every later check fails too, so the remaining fields keep
      // their defaults.
      if (stream.available() != 0) {
         // readFieldType's result is one-based, hence the minus one before indexing
         // GruntFieldType.values(). A VALUE field is read, END stops the whole parse, and any
         // other type leaves this field at its default and moves on; every field below follows the
         // same pattern.
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE: {
            int index = GameHelper.readInt(stream);
            // A negative ordinal, or one past the end of this build's constants, becomes DEFAULT
            // instead of throwing.
            this.type = index >= 0 && index < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
            break;
         }
         case END:
            return false;
         default:
            break;
         }
      }

      if (stream.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE: {
            int index = GameHelper.readInt(stream);
            this.skin = index >= 0 && index < ItemType.getValues().length ? ItemType.getValues()[index] : ItemType.DEFAULT;
            break;
         }
         case END:
            return false;
         default:
            break;
         }
      }

      if (stream.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE: {
            int index = GameHelper.readInt(stream);
            this.rarity = index >= 0 && index < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[index] : ItemRarity.DEFAULT;
            break;
         }
         case END:
            return false;
         default:
            break;
         }
      }

      if (stream.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE:
            this.level = GameHelper.readInt(stream);
            break;
         case END:
            return false;
         default:
            break;
         }
      }

      if (stream.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE:
            this.eXP = GameHelper.readInt(stream);
            break;
         case END:
            return false;
         default:
            break;
         }
      }

      if (stream.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE:
            this.stars = GameHelper.readInt(stream);
            break;
         case END:
            return false;
         default:
            break;
         }
      }

      if (stream.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE:
            // Booleans go through readBool, matching writeBool in both writers.
            this.isLegendary = GameHelper.readBool(stream);
            break;
         case END:
            return false;
         default:
            break;
         }
      }

      if (stream.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE:
            this.isMercenary = GameHelper.readBool(stream);
            break;
         case END:
            return false;
         default:
            break;
         }
      }

      if (stream.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE:
            this.heroNum = GameHelper.readInt(stream);
            break;
         case END:
            return false;
         default:
            break;
         }
      }

      if (stream.available() != 0) {
         // Compact maps are columnar: one size, then that many key ordinals, then that many values
         // in the same order, so the n-th key pairs with the n-th value.
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE: {
            List<Integer> sizes = new ArrayList<>();
            // The map is replaced, not merged, so a VALUE field discards any earlier skills.
            this.skills = new EnumMap<>(Rarity.class);
            sizes.add(Integer.valueOf(GameHelper.readSize(stream)));
            List<List<Rarity>> keyLists = new ArrayList<>();
            keyLists.add(new ArrayList<>());
            int count = sizes.get(0);

            for (int n = 0; n < count; ++n) {
               int index = GameHelper.readInt(stream);
               // Unknown ordinals become NONE; if two keys collapse to the same constant, the
               // later put below overwrites the earlier, so skills can end up with fewer entries
               // than the size read.
               Rarity key = index >= 0 && index < Rarity.getCachedValues().length ? Rarity.getCachedValues()[index] : Rarity.NONE;
               keyLists.get(0).add(key);
            }

            List<List<Integer>> valueLists = new ArrayList<>();
            valueLists.add(new ArrayList<>());
            count = sizes.get(0);

            for (int n = 0; n < count; ++n) {
               Integer value = GameHelper.readInt(stream);
               valueLists.get(0).add(value);
            }

            List<Rarity> keys = keyLists.get(0);
            List<Integer> values = valueLists.get(0);
            count = sizes.get(0);

            // Keys and values are paired only after both columns are fully read, because on the
            // wire all keys come before any value.
            for (int n = 0; n < count; ++n) {
               this.skills.put(keys.get(n), values.get(n));
            }
            break;
         }
         case END:
            return false;
         default:
            break;
         }
      }

      // Items are parsed only if nothing so far hit END, and mode data only if the items did not;
      // the result passes straight through.
      return !this.parseItems(stream) ? false : this.parseModeData(stream);
   }

   /**
    * Reads the compact items map: the size and key ordinals at this level, then a nested block
    * that holds a single column of item types.
    */
   private boolean parseItems(ByteSource stream) throws IOException {
      if (stream.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE: {
            List<Integer> sizes = new ArrayList<>();
            this.items = new EnumMap<>(StarLevel.class);
            sizes.add(Integer.valueOf(GameHelper.readSize(stream)));
            List<List<StarLevel>> keyLists = new ArrayList<>();
            keyLists.add(new ArrayList<>());
            int count = sizes.get(0);

            for (int n = 0; n < count; ++n) {
               int index = GameHelper.readInt(stream);
               // StarLevel has six constants, so ordinal 7 becomes ONE; keys [0, 7] then both land
               // on ONE and the second item replaces the first, leaving one entry.
               StarLevel key = index >= 0 && index < StarLevel.getValues().length ? StarLevel.getValues()[index] : StarLevel.ONE;
               keyLists.get(0).add(key);
            }

            List<List<EquippedItemDataMessage>> valueLists = new ArrayList<>();
            // writeCompact brackets the same column with beginNested and endNested, so the nesting
            // on both sides must stay matched.
            stream.beginNested();
            valueLists.add(new ArrayList<>());
            count = sizes.get(0);

            // Items are created with their default state and then filled column by column; only
            // the type column exists, so every other item field keeps its constructor value.
            for (int n = 0; n < count; ++n) {
               EquippedItemDataMessage item = new EquippedItemDataMessage();
               valueLists.get(0).add(item);
            }

            // If the nested block is empty, the items keep their default type but are still put
            // into the map.
            if (stream.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
               case VALUE:
                  for (EquippedItemDataMessage item : valueLists.get(0)) {
                     int index = GameHelper.readInt(stream);
                     item.type = index >= 0 && index < ItemType.getValues().length ? ItemType.getValues()[index] : ItemType.DEFAULT;
                  }
                  break;
               case END:
                  // An END here returns before anything is put, so items stays the empty map
                  // created above.
                  return false;
               default:
                  break;
               }
            }

            stream.endNested();
            List<StarLevel> keys = keyLists.get(0);
            List<EquippedItemDataMessage> values = valueLists.get(0);
            count = sizes.get(0);

            for (int n = 0; n < count; ++n) {
               this.items.put(keys.get(n), values.get(n));
            }
            break;
         }
         case END:
            return false;
         default:
            break;
         }
      }

      return true;
   }

   /**
    * Reads compact modePersistentData: the size and BattleMode ordinals, then a nested block
    * holding three columns over the badges in key order: health, energy and extras.
    */
   private boolean parseModeData(ByteSource stream) throws IOException {
      if (stream.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
         case VALUE: {
            List<Integer> sizes = new ArrayList<>();
            this.modePersistentData = new EnumMap<>(BattleMode.class);
            sizes.add(Integer.valueOf(GameHelper.readSize(stream)));
            List<List<BattleMode>> keyLists = new ArrayList<>();
            keyLists.add(new ArrayList<>());
            int count = sizes.get(0);

            for (int n = 0; n < count; ++n) {
               int index = GameHelper.readInt(stream);
               // Unknown ordinals become DEFAULT, and collapsed duplicate keys keep only the last
               // badge, as with the other maps.
               BattleMode key = index >= 0 && index < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[index] : BattleMode.DEFAULT;
               keyLists.get(0).add(key);
            }

            List<List<Badge>> valueLists = new ArrayList<>();
            stream.beginNested();
            valueLists.add(new ArrayList<>());
            count = sizes.get(0);

            // Badges are created up front so each column below can fill the same objects in the
            // same order.
            for (int n = 0; n < count; ++n) {
               Badge battleData = new Badge();
               valueLists.get(0).add(battleData);
            }

            if (stream.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
               case VALUE:
                  for (Badge battleData : valueLists.get(0)) {
                     battleData.health = GameHelper.readInt(stream);
                  }
                  break;
               case END:
                  return false;
               default:
                  break;
               }
            }

            if (stream.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
               case VALUE:
                  for (Badge battleData : valueLists.get(0)) {
                     battleData.energy = GameHelper.readInt(stream);
                  }
                  break;
               case END:
                  return false;
               default:
                  break;
               }
            }

            if (stream.available() != 0) {
               // The extras column is itself columnar across all badges: first one size per badge,
               // then every badge's effect ordinals in badge order, then every badge's strings in
               // the same order. Two badges with 1 and 2 extras give sizes 1, 2, then ordinals a,
               // b, c, then the strings for a, b, c.
               switch (GruntFieldType.values()[this.readFieldType(16, stream) - 1]) {
               case VALUE: {
                  List<Integer> extraSizes = new ArrayList<>();
                  for (Badge battleData : valueLists.get(0)) {
                     // Each badge's extras is replaced, so extras from its constructor are
                     // dropped.
                     battleData.extras = new EnumMap<>(EffectType.class);
                     extraSizes.add(Integer.valueOf(GameHelper.readSize(stream)));
                  }

                  List<List<EffectType>> traitLists = new ArrayList<>();
                  for (int n = 0; n < valueLists.get(0).size(); ++n) {
                     traitLists.add(new ArrayList<>());
                     int traitCount = extraSizes.get(n);

                     for (int m = 0; m < traitCount; ++m) {
                        int index = GameHelper.readInt(stream);
                        // Unknown effect ordinals become DEFAULT; two that collapse to it in one
                        // badge leave only the later text.
                        EffectType trait = index >= 0 && index < EffectType.getCachedValues().length ? EffectType.getCachedValues()[index] : EffectType.DEFAULT;
                        traitLists.get(n).add(trait);
                     }
                  }

                  List<List<String>> textLists = new ArrayList<>();
                  for (int n = 0; n < valueLists.get(0).size(); ++n) {
                     textLists.add(new ArrayList<>());
                     int traitCount = extraSizes.get(n);

                     for (int m = 0; m < traitCount; ++m) {
                        String text = GameHelper.readString(stream);
                        textLists.get(n).add(text);
                     }
                  }

                  // n walks the badges in step with traitLists and textLists, so badge n gets its
                  // own key list and text list.
                  int n = 0;
                  for (Badge battleData : valueLists.get(0)) {
                     List<EffectType> traits = traitLists.get(n);
                     List<String> texts = textLists.get(n);
                     int traitCount = extraSizes.get(n);

                     for (int m = 0; m < traitCount; ++m) {
                        battleData.extras.put(traits.get(m), texts.get(m));
                     }
                     ++n;
                  }
                  break;
               }
               case END:
                  return false;
               default:
                  break;
               }
            }

            // This closes the block opened before the value columns, including when some columns
            // were absent.
            stream.endNested();
            List<BattleMode> keys = keyLists.get(0);
            List<Badge> values = valueLists.get(0);
            count = sizes.get(0);

            for (int n = 0; n < count; ++n) {
               this.modePersistentData.put(keys.get(n), values.get(n));
            }
            break;
         }
         case END:
            return false;
         default:
            break;
         }
      }

      return true;
   }

   /**
    * Reads the interleaved layout writeFull produces: a 42 int must come before each field, and
    * the first missing marker or an exhausted stream stops reading, leaving that field and all
    * later ones as they were. tagSkipped true means the caller has already consumed the first
    * marker.
    */
   public final void readFull(ByteSource stream, boolean tagSkipped) throws IOException {
      // With tagSkipped true, short-circuiting means no marker is read for the first field.
      if (tagSkipped || stream.available() != 0 && GameHelper.readInt(stream) == 42) {
         int index = GameHelper.readInt(stream);
         this.type = index >= 0 && index < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[index] : CharacterType.DEFAULT;
         if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
            index = GameHelper.readInt(stream);
            this.skin = index >= 0 && index < ItemType.getValues().length ? ItemType.getValues()[index] : ItemType.DEFAULT;
            if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
               index = GameHelper.readInt(stream);
               this.rarity = index >= 0 && index < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[index] : ItemRarity.DEFAULT;
               if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                  this.level = GameHelper.readInt(stream);
                  if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                     this.eXP = GameHelper.readInt(stream);
                     if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                        this.stars = GameHelper.readInt(stream);
                        if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                           this.isLegendary = GameHelper.readBool(stream);
                           if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                              this.isMercenary = GameHelper.readBool(stream);
                              if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                                 this.heroNum = GameHelper.readInt(stream);
                                 if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                                    // Maps here are a size followed by interleaved key/value
                                    // pairs, unlike the compact columns.
                                    int count = GameHelper.readInt(stream);
                                    this.skills = new HashMap<>();

                                    // The loop also stops when the stream runs dry, so a truncated
                                    // map ends with fewer entries than count instead of failing.
                                    for (int n = 0; n < count && stream.available() != 0; ++n) {
                                       int keyIndex = GameHelper.readInt(stream);
                                       // Unknown ordinals become NONE, and a duplicate key keeps
                                       // the last value read.
                                       Rarity skill = keyIndex >= 0 && keyIndex < Rarity.getCachedValues().length ? Rarity.getCachedValues()[keyIndex] : Rarity.NONE;
                                       Integer value = GameHelper.readInt(stream);
                                       this.skills.put(skill, value);
                                    }

                                    if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                                       count = GameHelper.readInt(stream);
                                       this.items = new HashMap<>();

                                       for (int n = 0; n < count && stream.available() != 0; ++n) {
                                          int keyIndex = GameHelper.readInt(stream);
                                          StarLevel slot = keyIndex >= 0 && keyIndex < StarLevel.getValues().length ? StarLevel.getValues()[keyIndex] : StarLevel.ONE;
                                          EquippedItemDataMessage item = new EquippedItemDataMessage();
                                          // Each item consumes its own full encoding from the same
                                          // stream, and the next key ordinal follows right after
                                          // it, so that reader must consume exactly what the
                                          // item's writeFull wrote.
                                          item.readFull(stream, false);
                                          this.items.put(slot, item);
                                       }

                                       if (stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                                          count = GameHelper.readInt(stream);
                                          this.modePersistentData = new HashMap<>();

                                          for (int n = 0; n < count && stream.available() != 0; ++n) {
                                             int keyIndex = GameHelper.readInt(stream);
                                             BattleMode mode = keyIndex >= 0 && keyIndex < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[keyIndex] : BattleMode.DEFAULT;
                                             Badge battleData = new Badge();
                                             // The same rule as for items applies: the badge must
                                             // consume exactly its own full encoding before the
                                             // next mode ordinal.
                                             battleData.readFull(stream, false);
                                             this.modePersistentData.put(mode, battleData);
                                          }
                                       }
                                    }
                                 }
                              }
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
    * Writes the compact layout that parseFields, parseItems and parseModeData read, field by field
    * in the same order, so reordering anything here requires the same change in those readers.
    */
   @Override
   public final void writeCompact(GruntOutputStream stream) throws IOException {
      // The 16 byte before each field is what parseFields reads back through readFieldType.
      stream.write(16);
      GameHelper.writeInt(stream, this.type.ordinal());
      stream.write(16);
      GameHelper.writeInt(stream, this.skin.ordinal());
      stream.write(16);
      GameHelper.writeInt(stream, this.rarity.ordinal());
      stream.write(16);
      GameHelper.writeInt(stream, this.level);
      stream.write(16);
      GameHelper.writeInt(stream, this.eXP);
      stream.write(16);
      GameHelper.writeInt(stream, this.stars);
      stream.write(16);
      GameHelper.writeBool(stream, this.isLegendary);
      stream.write(16);
      GameHelper.writeBool(stream, this.isMercenary);
      stream.write(16);
      GameHelper.writeInt(stream, this.heroNum);
      stream.write(16);
      GameHelper.writeInt(stream, this.skills.size());
      // skillKeys records the order in which keys were written, so the value column follows the
      // key column entry by entry and the n-th value read back pairs with the n-th key.
      Map<Map<Rarity, Integer>, List<Rarity>> skillKeys = new HashMap<>();
      skillKeys.put(this.skills, new ArrayList<>());

      for (Rarity skill : this.skills.keySet()) {
         GameHelper.writeInt(stream, skill.ordinal());
         skillKeys.get(this.skills).add(skill);
      }

      for (Rarity skill : skillKeys.get(this.skills)) {
         GameHelper.writeInt(stream, this.skills.get(skill).intValue());
      }

      stream.write(16);
      GameHelper.writeInt(stream, this.items.size());
      Map<Map<StarLevel, EquippedItemDataMessage>, List<StarLevel>> itemKeys = new HashMap<>();
      itemKeys.put(this.items, new ArrayList<>());

      for (StarLevel slot : this.items.keySet()) {
         GameHelper.writeInt(stream, slot.ordinal());
         itemKeys.get(this.items).add(slot);
      }

      // Item types go in a nested block with their own field marker, matching beginNested and
      // endNested in parseItems.
      stream.beginNested();
      stream.write(16);

      for (StarLevel slot : itemKeys.get(this.items)) {
         // Only each item's type ordinal is written, so other item fields do not survive this
         // layout.
         GameHelper.writeInt(stream, this.items.get(slot).type.ordinal());
      }

      stream.endNested();
      stream.write(16);
      GameHelper.writeInt(stream, this.modePersistentData.size());
      Map<Map<BattleMode, Badge>, List<BattleMode>> modeKeys = new HashMap<>();
      modeKeys.put(this.modePersistentData, new ArrayList<>());

      for (BattleMode mode : this.modePersistentData.keySet()) {
         GameHelper.writeInt(stream, mode.ordinal());
         modeKeys.get(this.modePersistentData).add(mode);
      }

      stream.beginNested();
      stream.write(16);

      for (BattleMode mode : modeKeys.get(this.modePersistentData)) {
         GameHelper.writeInt(stream, this.modePersistentData.get(mode).health);
      }

      stream.write(16);

      for (BattleMode mode : modeKeys.get(this.modePersistentData)) {
         GameHelper.writeInt(stream, this.modePersistentData.get(mode).energy);
      }

      // The extras column writes every badge's size first, then all effect ordinals, then all
      // strings, each pass walking badges in the same key order; badges with extras {A:x} and
      // {B:y, C:z} give sizes 1, 2, ordinals A, B, C and strings x, y, z.
      stream.write(16);

      for (BattleMode mode : modeKeys.get(this.modePersistentData)) {
         GameHelper.writeInt(stream, this.modePersistentData.get(mode).extras.size());
      }

      Map<Map<EffectType, String>, List<EffectType>> traitKeys = new HashMap<>();

      for (BattleMode mode : modeKeys.get(this.modePersistentData)) {
         Badge battleData = this.modePersistentData.get(mode);
         // Recording each extras map's key order lets the string pass below emit texts in exactly
         // the order its keys were written.
         traitKeys.put(battleData.extras, new ArrayList<>());

         for (EffectType trait : battleData.extras.keySet()) {
            GameHelper.writeInt(stream, trait.ordinal());
            traitKeys.get(battleData.extras).add(trait);
         }
      }

      for (BattleMode mode : modeKeys.get(this.modePersistentData)) {
         Badge battleData = this.modePersistentData.get(mode);

         for (EffectType trait : traitKeys.get(battleData.extras)) {
            GameHelper.writeString(stream, battleData.extras.get(trait));
         }
      }

      // This closes the nested block opened for the mode values, matching endNested in
      // parseModeData.
      stream.endNested();
   }

   /**
    * Writes the interleaved layout readFull reads: a 42 int before each field, maps as a size
    * followed by key/value pairs, and items and badges through their own writeFull.
    */
   @Override
   public final void writeFull(GruntOutputStream stream) throws IOException {
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.type.ordinal());
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.skin.ordinal());
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.rarity.ordinal());
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.level);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.eXP);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.stars);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeBool(stream, this.isLegendary);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeBool(stream, this.isMercenary);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.heroNum);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.skills.size());

      for (Map.Entry<Rarity, Integer> entry : this.skills.entrySet()) {
         GameHelper.writeInt(stream, entry.getKey().ordinal());
         GameHelper.writeInt(stream, entry.getValue().intValue());
      }

      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.items.size());

      for (Map.Entry<StarLevel, EquippedItemDataMessage> entry : this.items.entrySet()) {
         GameHelper.writeInt(stream, entry.getKey().ordinal());
         // The item's full encoding sits directly between this key and the next, which readFull
         // relies on when it hands the stream to the item.
         entry.getValue().writeFull(stream);
      }

      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.modePersistentData.size());

      for (Map.Entry<BattleMode, Badge> entry : this.modePersistentData.entrySet()) {
         GameHelper.writeInt(stream, entry.getKey().ordinal());
         entry.getValue().writeFull(stream);
      }
   }

   /**
    * Maps print through their own toString, so items and badges appear as their toString renders
    * them; hired is not included.
    */
   @Override
   public final String toString() {
      String typeText = "type=" + this.type;
      String skinText = ", skin=" + this.skin;
      String rarityText = ", rarity=" + this.rarity;
      String levelText = ", level=" + this.level;
      String expText = ", eXP=" + this.eXP;
      String starsText = ", stars=" + this.stars;
      String legendaryText = ", isLegendary=" + this.isLegendary;
      String mercenaryText = ", isMercenary=" + this.isMercenary;
      String heroNumText = ", heroNum=" + this.heroNum;
      String skillsText = ", skills=" + this.skills;
      String itemsText = ", items=" + this.items;
      String modeDataText = ", modePersistentData=" + this.modePersistentData;
      return "HeroData [" + typeText + skinText + rarityText + levelText + expText + starsText + legendaryText + mercenaryText + heroNumText + skillsText + itemsText + modeDataText + "]";
   }

    // The name its callers read the full layout by.
   public final void readFields(ByteSource stream, boolean tagSkipped) throws IOException {
      readFull(stream, tagSkipped);
   }
}
