/*
 * Holds one hero's health, energy and a map of effect strings, and moves them to and from a byte
 * stream in two encodings. The stream constructor picks the encoding from the first byte. An empty
 * stream gives defaults, 42 plus three zero bytes selects the marker-based full form read by
 * readFull, and 43 selects the tagged compact form read by parseFields. Both writers emit fields
 * in the order health, energy, extras.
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

public final class Badge extends Message {
   public int health = 0;
   public int energy = 0;
   /**
    * Starts as an EnumMap, but readFull replaces it with a HashMap, so iteration order depends on
    * which path filled it.
    */
   public Map<EffectType, String> extras = new EnumMap<>(EffectType.class);

   public Badge() {
      super("HeroBattleData1");
   }

   public Badge(ByteSource in) throws IOException {
      super("HeroBattleData1", in);
      // Nothing follows the base header, so every field keeps its default and the message is
      // marked V1.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // Legacy format: marker 42 followed by three zero bytes
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // true tells readFull that the first marker is already consumed, so it reads health
               // straight away.
               this.readFull(in, true);
            }
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }

            this.parseFields(in);
         }
      }
   }

   /**
    * Reads up to three tagged fields in fixed order, each only while bytes remain, so a stream
    * that ends early leaves later fields at their defaults. Returns false when a tag maps to the
    * end action; the constructor ignores the result.
    */
   private boolean parseFields(ByteSource in) throws IOException {
      if(in.available() != 0) {
         // The readFieldType result minus one indexes ACTIONS, so it must lie between 1 and the
         // number of GruntFieldType values; 1 reads the field, 3 returns false, and other results
         // skip it.
         switch(BadgeFieldSwitch.ACTIONS[this.readFieldType(16, in) - 1]) {
         case 1:
            this.health = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch(BadgeFieldSwitch.ACTIONS[this.readFieldType(16, in) - 1]) {
         case 1:
            this.energy = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }

      if(in.available() != 0) {
         switch(BadgeFieldSwitch.ACTIONS[this.readFieldType(16, in) - 1]) {
         case 1:
            List<Integer> sizes = new ArrayList<>();
            this.extras = new EnumMap<>(EffectType.class);
            sizes.add(GameHelper.readSize(in));

            // All keys are written first, then all values
            List<List<EffectType>> keyLists = new ArrayList<>();
            keyLists.add(new ArrayList<>());
            int keyCount = sizes.get(0);
            for(int i = 0; i < keyCount; i++) {
               int ordinal = GameHelper.readInt(in);
               // Ordinals outside 0..4 fall back to DEFAULT (for example, 7 becomes DEFAULT), so
               // two such keys collapse and the later value overwrites the earlier.
               EffectType key = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
               keyLists.get(0).add(key);
            }

            List<List<String>> valueLists = new ArrayList<>();
            valueLists.add(new ArrayList<>());
            int valueCount = sizes.get(0);
            for(int i = 0; i < valueCount; i++) {
               String value = GameHelper.readString(in);
               valueLists.get(0).add(value);
            }

            List<EffectType> keys = keyLists.get(0);
            List<String> values = valueLists.get(0);
            int entryCount = sizes.get(0);
            // Key i pairs with value i because writeCompact writes values in the same order as the
            // keys.
            for(int i = 0; i < entryCount; i++) {
               this.extras.put(keys.get(i), values.get(i));
            }
            return true;
         case 2:
            return false;
         default:
            return true;
         }
      }

      return true;
   }

   /**
    * Each field follows an int 42 marker, and the nested checks mean a different marker or an
    * exhausted stream stops reading and keeps later fields at defaults. markerRead true skips only
    * the first check, since && binds tighter than ||.
    */
   public final void readFull(ByteSource in, boolean markerRead) throws IOException {
      if(markerRead || in.available() != 0 && GameHelper.readInt(in) == 42) {
         this.health = GameHelper.readInt(in);
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.energy = GameHelper.readInt(in);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               int size = GameHelper.readInt(in);
               this.extras = new HashMap<>();
               for(int i = 0; i < size; i++) {
                  int ordinal = GameHelper.readInt(in);
                  EffectType key = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                  String value = GameHelper.readString(in);
                  this.extras.put(key, value);
               }
            }
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeInt(out, this.health);
      out.write(16);
      GameHelper.writeInt(out, this.energy);
      out.write(16);
      GameHelper.writeInt(out, this.extras.size());
      // Records the order in which keys were written so that values follow it; for example,
      // {VISIBLE="a", ACTIVE="b"} writes size 2, ordinals 1 and 4, then "a" and "b".
      Map<Map<EffectType, String>, List<EffectType>> keyOrder = new HashMap<>();
      keyOrder.put(this.extras, new ArrayList<>());
      for(EffectType key : this.extras.keySet()) {
         GameHelper.writeInt(out, key.ordinal());
         keyOrder.get(this.extras).add(key);
      }

      for(EffectType key : keyOrder.get(this.extras)) {
         GameHelper.writeString(out, this.extras.get(key));
      }
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Unlike the compact form, entries here are written as ordinal and string pairs, and each
      // field follows a 42 marker.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.health);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.energy);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.extras.size());
      for(Map.Entry<EffectType, String> entry : this.extras.entrySet()) {
         GameHelper.writeInt(out, entry.getKey().ordinal());
         GameHelper.writeString(out, entry.getValue());
      }
   }

   @Override
   public final String toString() {
      String healthText = "health=" + this.health;
      String energyText = ", energy=" + this.energy;
      String extrasText = ", extra=" + this.extras;
      return "HeroBattleData [" + healthText + energyText + extrasText + "]";
   }
}
