/*
 * Carries a map from stat name to a long version, in a full layout and a compact layout. After the
 * superclass constructor, the first byte decides the path. None gives V1 with an empty map, 42
 * plus three zero bytes goes to readFull, 43 goes to readStatVersions, and any other byte throws.
 * The write methods emit the matching layouts.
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

public class GetUpdatedStats extends Message {
   /**
    * The map starts empty, and each reader replaces it with a new map.
    */
   public Map<String, Long> statVersions = new HashMap(0);

   public GetUpdatedStats() {
      super("GetUpdatedStats1");
   }

   public GetUpdatedStats(ByteSource source) throws IOException {
      super("GetUpdatedStats1", source);
      if (source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int firstByte = source.read();
         if (firstByte == 42) {
            // The && short-circuits on the first nonzero byte. In that case nothing else is read,
            // no version is set, and the map stays empty.
            boolean compatible = source.read() == 0
               && source.read() == 0
               && source.read() == 0;
            if (compatible) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(source, compatible);
            }
         } else {
            // A first byte that is neither 42 nor 43 raises a RuntimeException containing its
            // value.
            if (firstByte != 43) {
               throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
            }

            this.readStatVersions(source);
         }
      }
   }

   /**
    * Reads at most one field when bytes remain. The readFieldType(16, source) value, minus one,
    * indexes SaveDataOrdinalMap.ordinalMap. Case 1 reads the map, case 2 returns false, and other
    * entries change nothing and return true.
    */
   private boolean readStatVersions(ByteSource source) throws IOException {
      boolean result = true;
      if (source.available() != 0) {
         int val = ((Integer)this.readFieldType(16, source)).intValue();
         switch(SaveDataOrdinalMap.ordinalMap[val - 1]) {
         case 1:
            // All keys are read, then all long values, then they are zipped by index. Example:
            // count 2, keys "k","m", values 4,9 gives {k=4, m=9}. Duplicate keys keep the later
            // value.
            List<Integer> size = new ArrayList();
            this.statVersions = new HashMap<String, Long>(0);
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
            result = false;
         }
      }

      return result;
   }

   private void readFull(ByteSource source, boolean compatible) throws IOException {
      // Each entry is a string key immediately followed by its long value. A count of zero or less
      // yields an empty map.
      int size = GameHelper.readInt(source);
      this.statVersions = new HashMap(0);

      for(int i = 0; i < size; ++i) {
         String key = GameHelper.readString(source);
         Long value = GameHelper.readLong(source);
         this.statVersions.put(key, value);
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream destination) throws IOException {
      destination.write(16);
      GameHelper.writeInt(destination, this.statVersions.size());
      // The list of keys in written order lets the value loop follow that same order, which the
      // compact reader needs to match keys to values by position.
      HashMap<Map<String, Long>, List<String>> statVersionsKeys = new HashMap();
      statVersionsKeys.put(this.statVersions, new ArrayList());
      Iterator iter = this.statVersions.keySet().iterator();

      String statVersionsIter;
      while(iter.hasNext()) {
         statVersionsIter = (String)iter.next();
         GameHelper.writeString(destination, statVersionsIter);
         ((List)statVersionsKeys.get(this.statVersions)).add(statVersionsIter);
      }

      iter = ((List)statVersionsKeys.get(this.statVersions)).iterator();

      while(iter.hasNext()) {
         statVersionsIter = (String)iter.next();
         GameHelper.writeLong(destination, ((Long)this.statVersions.get(statVersionsIter)).longValue());
      }
   }

   @Override
   public final void writeFull(GruntOutputStream destination) throws IOException {
      // Writes the int 42, the count, then alternating key and long value, as readFull expects.
      GameHelper.writeInt(destination, 42);
      GameHelper.writeInt(destination, this.statVersions.size());
      Iterator iter = this.statVersions.entrySet().iterator();

      while(iter.hasNext()) {
         Entry<String, Long> entry = (Entry)iter.next();
         GameHelper.writeString(destination, (String)entry.getKey());
         GameHelper.writeLong(destination, ((Long)entry.getValue()).longValue());
      }
   }

   @Override
   public String toString() {
      String fields = "statVersions=" + this.statVersions;
      return "GetUpdatedStats [" + fields + "]";
   }
}
