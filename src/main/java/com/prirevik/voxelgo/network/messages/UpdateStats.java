/*
 * Carries a shard id, a string-to-string stat map and a string-to-long version map, in a full
 * layout and a compact layout. The reading constructor dispatches on the first byte like the other
 * messages here. The compact path reads shardId, statData and statVersions in that order, with
 * readShardAndStatData handing the last field to readStatVersions. The full path reads shardId,
 * then reads each map only after its own 42 marker.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class UpdateStats extends Message {
   /**
    * Any field a reader does not reach keeps its default, so a short body gives shard 0 and empty
    * maps.
    */
   public int shardId = 0;
   public Map<String, String> statData = new HashMap(0);
   public Map<String, Long> statVersions = new HashMap(0);

   public UpdateStats() {
      super("UpdateStats1");
   }

   public UpdateStats(ByteSource source) throws IOException {
      super("UpdateStats1", source);
      if (source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int firstByte = source.read();
         if (firstByte == 42) {
            // The && stops at the first nonzero byte. If any of the three bytes is nonzero,
            // nothing more is read, setVersion is skipped, and all fields keep their defaults.
            boolean compatible = source.read() == 0
               && source.read() == 0
               && source.read() == 0;
            if (compatible) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(source, compatible);
            }
         } else {
            // Any first byte other than 42 or 43 throws a RuntimeException naming it.
            if (firstByte != 43) {
               throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
            }

            this.readShardAndStatData(source);
         }
      }
   }

   /**
    * Reads the first two compact fields, each only if bytes remain. The readFieldType(16, source)
    * value, minus one, indexes UpdateStatsSwitchMap.ordinalMap. Case 1 reads the field, case 2
    * returns false at once so no later field is read, and any other entry skips that field and
    * moves on.
    */
   private boolean readShardAndStatData(ByteSource source) throws IOException {
      int fieldNo;
      if (source.available() != 0) {
         fieldNo = ((Integer)this.readFieldType(16, source)).intValue();
         switch(UpdateStatsSwitchMap.ordinalMap[fieldNo - 1]) {
         case 1:
            this.shardId = GameHelper.readInt(source);
            break;
         case 2:
            return false;
         }
      }

      // The statData count is read once, all keys come before all values, and they are paired by
      // index. Example: count 2, keys "hp","xp", values "10","4" gives {hp=10, xp=4}. A repeated
      // key keeps its last value.
      if (source.available() != 0) {
         fieldNo = ((Integer)this.readFieldType(16, source)).intValue();
         switch(UpdateStatsSwitchMap.ordinalMap[fieldNo - 1]) {
         case 1:
            List<Integer> size = new ArrayList();
            this.statData = new HashMap(0);
            size.add(GameHelper.readSize(source));
            List<List<String>> keys = new ArrayList();
            keys.add(new ArrayList());

            int key;
            for(key = 0; key < ((Integer)size.get(0)).intValue(); ++key) {
               String value = GameHelper.readString(source);
               ((List)keys.get(0)).add(value);
            }

            List<List<String>> values = new ArrayList();
            values.add(new ArrayList());

            for(key = 0; key < ((Integer)size.get(0)).intValue(); ++key) {
               String value = GameHelper.readString(source);
               ((List)values.get(0)).add(value);
            }

            List<String> key1 = (List)keys.get(0);
            List<String> value1 = (List)values.get(0);

            for(key = 0; key < ((Integer)size.get(0)).intValue(); ++key) {
               ((Map)this.statData).put(key1.get(key), value1.get(key));
            }
            break;
         case 2:
            return false;
         }
      }

      // The third field's result becomes this method's result, so a stop in any slot returns
      // false.
      return this.readStatVersions(source);
   }

   /**
    * Reads the statVersions field with the same dispatch. It returns true when no bytes remain or
    * the field is read, and false on the stop case.
    */
   private boolean readStatVersions(ByteSource source) throws IOException {
      int fieldNo;
      if (source.available() != 0) {
         fieldNo = ((Integer)this.readFieldType(16, source)).intValue();
         switch(UpdateStatsSwitchMap.ordinalMap[fieldNo - 1]) {
         case 1:
            // Keys are read first, then long values via readLong, then they are paired by
            // position, so the map can hold fewer entries than the count when keys repeat.
            List<Integer> size = new ArrayList();
            this.statVersions = new HashMap(0);
            size.add(GameHelper.readSize(source));
            List<List<String>> keys = new ArrayList();
            keys.add(new ArrayList());

            int key;
            for(key = 0; key < ((Integer)size.get(0)).intValue(); ++key) {
               String value = GameHelper.readString(source);
               ((List)keys.get(0)).add(value);
            }

            List<List<Long>> values = new ArrayList();
            values.add(new ArrayList());

            for(key = 0; key < ((Integer)size.get(0)).intValue(); ++key) {
               Long value = GameHelper.readLong(source);
               ((List)values.get(0)).add(value);
            }

            List<String> key1 = (List)keys.get(0);
            List<Long> value1 = (List)values.get(0);

            for(key = 0; key < ((Integer)size.get(0)).intValue(); ++key) {
               ((Map)this.statVersions).put(key1.get(key), value1.get(key));
            }
            break;
         case 2:
            return false;
         }
      }

      return true;
   }

   private void readFull(ByteSource source, boolean compatible) throws IOException {
      // shardId is read with no check, so a full body must hold at least this int.
      this.shardId = GameHelper.readInt(source);
      // The marker is read only when bytes remain, and it is consumed even when it is not 42. In
      // that case both maps keep their defaults. Example: shardId 5 followed by marker 7 leaves
      // statData and statVersions empty.
      if (source.available() != 0 && GameHelper.readInt(source) == 42) {
         int statDataSize = GameHelper.readInt(source);
         this.statData = new HashMap(0);

         for(int i = 0; i < statDataSize; ++i) {
            String statDataKey = GameHelper.readString(source);
            String statDataValue = GameHelper.readString(source);
            this.statData.put(statDataKey, statDataValue);
         }

         // statVersions is reached only after a statData section, and it needs its own 42 marker.
         if (source.available() != 0 && GameHelper.readInt(source) == 42) {
            int statVersionSize = GameHelper.readInt(source);
            this.statVersions = new HashMap(0);

            for(int i = 0; i < statVersionSize; ++i) {
               String statVersionKey = GameHelper.readString(source);
               Long statVersionValue = GameHelper.readLong(source);
               this.statVersions.put(statVersionKey, statVersionValue);
            }
         }
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream destination) throws IOException {
      // Writes three sections, each led by byte 16, in the order shardId, statData, statVersions
      // that the compact readers take.
      destination.write(16);
      GameHelper.writeInt(destination, this.shardId);
      destination.write(16);
      GameHelper.writeInt(destination, this.statData.size());
      // Keys are remembered in written order so the next loop writes values in matching order,
      // which lets the reader pair them by index. Example: {a="x", b="y"} iterated as a,b writes
      // a, b, "x", "y".
      HashMap<Map<String, String>, List<String>> statDataKeys = new HashMap();
      statDataKeys.put(this.statData, new ArrayList());
      Iterator iter = this.statData.keySet().iterator();

      String statDataIter;
      while(iter.hasNext()) {
         statDataIter = (String)iter.next();
         GameHelper.writeString(destination, statDataIter);
         ((List)statDataKeys.get(this.statData)).add(statDataIter);
      }

      iter = ((List)statDataKeys.get(this.statData)).iterator();

      while(iter.hasNext()) {
         statDataIter = (String)iter.next();
         GameHelper.writeString(destination, (String)this.statData.get(statDataIter));
      }

      destination.write(16);
      GameHelper.writeInt(destination, this.statVersions.size());
      // The same key-order capture is applied to statVersions, with long values.
      HashMap<Map<String, Long>, List<String>> statVersionsKeys = new HashMap();
      statVersionsKeys.put(this.statVersions, new ArrayList());
      iter = this.statVersions.keySet().iterator();

      while(iter.hasNext()) {
         statDataIter = (String)iter.next();
         GameHelper.writeString(destination, statDataIter);
         ((List)statVersionsKeys.get(this.statVersions)).add(statDataIter);
      }

      iter = ((List)statVersionsKeys.get(this.statVersions)).iterator();

      while(iter.hasNext()) {
         statDataIter = (String)iter.next();
         GameHelper.writeLong(destination, ((Long)this.statVersions.get(statDataIter)).longValue());
      }

   }

   @Override
   public final void writeFull(GruntOutputStream destination) throws IOException {
      // Writes 42, then shardId, then 42 before each map's count and its alternating key and value
      // entries, matching the markers readFull checks.
      GameHelper.writeInt(destination, 42);
      GameHelper.writeInt(destination, this.shardId);
      GameHelper.writeInt(destination, 42);
      GameHelper.writeInt(destination, this.statData.size());
      Iterator iter = this.statData.entrySet().iterator();

      Entry entry;
      while(iter.hasNext()) {
         entry = (Entry)iter.next();
         GameHelper.writeString(destination, (String)entry.getKey());
         GameHelper.writeString(destination, (String)entry.getValue());
      }

      GameHelper.writeInt(destination, 42);
      GameHelper.writeInt(destination, this.statVersions.size());
      iter = this.statVersions.entrySet().iterator();

      while(iter.hasNext()) {
         entry = (Entry)iter.next();
         GameHelper.writeString(destination, (String)entry.getKey());
         GameHelper.writeLong(destination, ((Long)entry.getValue()).longValue());
      }

   }

   @Override
   public String toString() {
      String fields = "shardID=" + this.shardId;
      fields = fields + ", statData=" + this.statData;
      fields = fields + ", statVersions=" + this.statVersions;
      return "UpdateStats [" + fields + "]";
   }
}
