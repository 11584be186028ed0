/*
 * Carries a map from test-group name to an integer, in a full layout and a compact layout. The
 * reading constructor branches on the first byte left after the superclass constructor. No byte
 * gives version V1 with an empty map, and 42 followed by three zero bytes goes to readFull. 43
 * goes to readTestGroups, and any other value throws. writeFull and writeCompact produce the
 * matching layouts.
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

public class ABTestGroups extends Message {
   /**
    * The map starts empty, and both readers assign a new map rather than adding to this one.
    */
   public Map<String, Integer> testGroups = new HashMap(0);

   public ABTestGroups() {
      super("ABTestGroups1");
   }

   public ABTestGroups(ByteSource source) throws IOException {
      super("ABTestGroups1", source);
      if (source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int firstByte = source.read();
         if (firstByte == 42) {
            // The && stops at the first nonzero byte. If any of the three is nonzero, nothing more
            // is read, setVersion is not called, and the map stays empty.
            boolean compatible = source.read() == 0
               && source.read() == 0
               && source.read() == 0;
            if (compatible) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(source, compatible);
            }
         } else {
            // Any first byte other than 42 or 43 throws a RuntimeException naming that byte.
            if (firstByte != 43) {
               throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
            }

            this.readTestGroups(source);
         }
      }

   }

   /**
    * Reads at most one field and returns true unless the stop case is chosen. The
    * readFieldType(16, source) value, minus one, indexes ProtoFieldSwitchMap.switchMap. Case 1
    * reads the map, case 2 returns false, and any other entry leaves testGroups unchanged.
    */
   private boolean readTestGroups(ByteSource source) throws IOException {
      boolean result = true;
      if (source.available() != 0) {
         int val = ((Integer)this.readFieldType(16, source)).intValue();
         switch(ProtoFieldSwitchMap.switchMap[val - 1]) {
         case 1:
            // The count is read once, every key is read before any value, and the two lists are
            // paired by index. Example: count 2, keys "x","y", values 3,7 gives {x=3, y=7}. A
            // repeated key keeps its last value.
            List<Integer> size = new ArrayList();
            this.testGroups = new HashMap(0);
            size.add(GameHelper.readSize(source));
            List<List<String>> key = new ArrayList();
            key.add(new ArrayList());

            int value;
            for(value = 0; value < ((Integer)size.get(0)).intValue(); ++value) {
               String value1 = GameHelper.readString(source);
               ((List)key.get(0)).add(value1);
            }

            List<List<Integer>> value2 = new ArrayList();
            value2.add(new ArrayList());

            for(value = 0; value < ((Integer)size.get(0)).intValue(); ++value) {
               Integer value3 = GameHelper.readInt(source);
               ((List)value2.get(0)).add(value3);
            }

            List<String> key1 = (List)key.get(0);
            List<Integer> value1 = (List)value2.get(0);

            for(value = 0; value < ((Integer)size.get(0)).intValue(); ++value) {
               ((Map)this.testGroups).put(key1.get(value), value1.get(value));
            }
            break;
         case 2:
            result = false;
         }
      }

      return result;
   }

   private void readFull(ByteSource source, boolean compatible) throws IOException {
      // readFull reads one key and its value per entry. A count of zero or below leaves an empty
      // map.
      int size = GameHelper.readInt(source);
      this.testGroups = new HashMap(0);

      for(int i = 0; i < size; ++i) {
         String key = GameHelper.readString(source);
         Integer value = GameHelper.readInt(source);
         this.testGroups.put(key, value);
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream destination) throws IOException {
      destination.write(16);
      GameHelper.writeInt(destination, this.testGroups.size());
      // Keys are recorded in written order so the second loop writes values in that same order,
      // which lets the compact reader pair them by index. Example: {a=1, b=2} iterated as a,b
      // writes a, b, 1, 2.
      HashMap<Map<String, Integer>, List<String>> statVersionsKeys = new HashMap();
      statVersionsKeys.put(this.testGroups, new ArrayList());
      Iterator iter = this.testGroups.keySet().iterator();

      String statVersionsIter;
      while(iter.hasNext()) {
         statVersionsIter = (String)iter.next();
         GameHelper.writeString(destination, statVersionsIter);
         ((List)statVersionsKeys.get(this.testGroups)).add(statVersionsIter);
      }

      iter = ((List)statVersionsKeys.get(this.testGroups)).iterator();

      while(iter.hasNext()) {
         statVersionsIter = (String)iter.next();
         GameHelper.writeInt(destination, ((Integer)this.testGroups.get(statVersionsIter)).intValue());
      }

   }

   @Override
   public final void writeFull(GruntOutputStream destination) throws IOException {
      // Writes the int 42, then the count, then each key directly followed by its value, the order
      // readFull consumes.
      GameHelper.writeInt(destination, 42);
      GameHelper.writeInt(destination, this.testGroups.size());
      Iterator iter = this.testGroups.entrySet().iterator();

      while(iter.hasNext()) {
         Entry<String, Integer> entry = (Entry)iter.next();
         GameHelper.writeString(destination, (String)entry.getKey());
         GameHelper.writeInt(destination, ((Integer)entry.getValue()).intValue());
      }

   }

   @Override
   public String toString() {
      String fields = "testGroups=" + this.testGroups;
      return "ABTestGroups [" + fields + "]";
   }
}
