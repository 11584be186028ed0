/*
 * Carries a list of Badge records and serializes it in two layouts. The compact form nests a block
 * holding the count and then stores each field as a column across all badges: every health, every
 * energy, every extras size, all key ordinals, then all values. The full form writes a count
 * followed by each badge's own full encoding through Badge.readFull and Badge.writeFull. The
 * stream constructor chooses between them from the first byte, exactly as Badge does.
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

public final class HeroBattleDatas extends Message {
   /**
    * Starts empty; both read paths replace it with a fresh list rather than appending to it.
    */
   private List<Badge> datas = new ArrayList<>(0);

   public HeroBattleDatas() {
      super("HeroBattleDatas1");
   }

   public HeroBattleDatas(ByteSource in) throws IOException {
      super("HeroBattleDatas1", in);
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // Legacy format: marker 42 followed by three zero bytes
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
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
    * Expects one tagged list field; on action 1 it first builds count blank Badges so that each
    * later column can be filled in list order.
    */
   private boolean parseFields(ByteSource in) throws IOException {
      if(in.available() != 0) {
         switch(HeroBattleDatasFieldSwitch.ACTIONS[this.readFieldType(16, in) - 1]) {
         case 1:
            in.beginNested();
            int count = GameHelper.readSize(in);
            this.datas = new ArrayList<>();
            // A count of zero or less creates no badges, and the column loops below then read
            // nothing.
            for(int i = 0; i < count; i++) {
               Badge data = new Badge();
               this.datas.add(data);
            }

            // Each field is stored as a column across all entries
            if(in.available() != 0) {
               // Same tag lookup as in Badge: a result of 1 reads the column, 3 returns false, and
               // other in-range results skip it.
               switch(HeroBattleDatasFieldSwitch.ACTIONS[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(Badge data : this.datas) {
                     data.health = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(HeroBattleDatasFieldSwitch.ACTIONS[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(Badge data : this.datas) {
                     data.energy = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(HeroBattleDatasFieldSwitch.ACTIONS[this.readFieldType(16, in) - 1]) {
               case 1:
                  List<Integer> sizes = new ArrayList<>();
                  for(Badge data : this.datas) {
                     data.extras = new EnumMap<>(EffectType.class);
                     // All sizes come first, one per badge, so each key and value list knows its
                     // length before any ordinal is read.
                     sizes.add(GameHelper.readSize(in));
                  }

                  List<List<EffectType>> keyLists = new ArrayList<>();
                  for(int i = 0; i < this.datas.size(); i++) {
                     keyLists.add(new ArrayList<>());
                     int keyCount = sizes.get(i);
                     for(int j = 0; j < keyCount; j++) {
                        int ordinal = GameHelper.readInt(in);
                        // Out-of-range ordinals become DEFAULT, as in Badge.
                        EffectType key = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                        keyLists.get(i).add(key);
                     }
                  }

                  List<List<String>> valueLists = new ArrayList<>();
                  for(int i = 0; i < this.datas.size(); i++) {
                     valueLists.add(new ArrayList<>());
                     int valueCount = sizes.get(i);
                     for(int j = 0; j < valueCount; j++) {
                        String value = GameHelper.readString(in);
                        valueLists.get(i).add(value);
                     }
                  }

                  // index keeps badge i matched with key list i and value list i, the order in
                  // which they were read.
                  int index = 0;
                  for(Badge data : this.datas) {
                     List<EffectType> keys = keyLists.get(index);
                     List<String> values = valueLists.get(index);
                     int entryCount = sizes.get(index);
                     for(int j = 0; j < entryCount; j++) {
                        data.extras.put(keys.get(j), values.get(j));
                     }
                     index++;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            in.endNested();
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
    * markerRead is not used here; reads an int count and then that many badges, each checking its
    * own 42 markers.
    */
   private void readFull(ByteSource in, boolean markerRead) throws IOException {
      int count = GameHelper.readInt(in);
      this.datas = new ArrayList<>();
      for(int i = 0; i < count; i++) {
         Badge data = new Badge();
         data.readFull(in, false);
         this.datas.add(data);
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Example: badges with health 5 and 9, energy 1 and 2, and extras {VISIBLE="x"} and {} give
      // count 2; then 5, 9; then 1, 2; sizes 1, 0; ordinal 1; then "x", with each column after a
      // 16 tag.
      out.write(16);
      out.beginNested();
      GameHelper.writeInt(out, this.datas.size());
      out.write(16);
      for(Badge data : this.datas) {
         GameHelper.writeInt(out, data.health);
      }

      out.write(16);
      for(Badge data : this.datas) {
         GameHelper.writeInt(out, data.energy);
      }

      out.write(16);
      for(Badge data : this.datas) {
         GameHelper.writeInt(out, data.extras.size());
      }

      // Keyed by the map itself, it replays each badge's key order for its values; equal maps
      // share one entry but have the same keys, so the value order still matches the keys.
      Map<Map<EffectType, String>, List<EffectType>> keyOrder = new HashMap<>();
      for(Badge data : this.datas) {
         keyOrder.put(data.extras, new ArrayList<>());
         for(EffectType key : data.extras.keySet()) {
            GameHelper.writeInt(out, key.ordinal());
            keyOrder.get(data.extras).add(key);
         }
      }

      for(Badge data : this.datas) {
         for(EffectType key : keyOrder.get(data.extras)) {
            GameHelper.writeString(out, data.extras.get(key));
         }
      }

      // Closes the nested block opened before the count.
      out.endNested();
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The list's full form begins with a 42 marker, then the count, then each badge's marked
      // fields.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.datas.size());
      for(Badge data : this.datas) {
         data.writeFull(out);
      }
   }

   @Override
   public final String toString() {
      String dataText = "data=" + this.datas;
      return "HeroBattleDatas [" + dataText + "]";
   }
}
