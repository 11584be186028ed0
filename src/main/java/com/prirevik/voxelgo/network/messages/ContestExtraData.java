/*
 * Holds three integer-to-integer task counters and a reset timestamp, and converts them to and
 * from the same two byte layouts ContestData uses. The ByteSource constructor reads one byte: 42
 * leads into readFull and 43 into readFields. In the legacy layout each field follows an int 42
 * marker, and maps are a size then interleaved key/value pairs. In the tagged layout each field
 * follows a field type looked up in ContestExtraDataFieldSwitch, and maps are a size, then all
 * keys, then all values. readFields decodes the first map and the timestamp itself and passes the
 * other two maps to helper readers; a false result from any step skips the rest.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each map is swapped for a new HashMap when its field is decoded. Both writers iterate the maps
 * and unbox every value with intValue(), so the maps must not be null and must hold no null
 * values.
 */
public final class ContestExtraData extends Message {
   public Map<Integer, Integer> taskCompletionCount = new HashMap(0);
   public Map<Integer, Integer> taskPartialCount = new HashMap(0);
   public Map<Integer, Integer> taskDailyCompletionCount = new HashMap(0);
   public long lastDailyResetTime = 0L;

   public ContestExtraData() {
      super("ContestExtraData1");
   }

   /**
    * Decodes from source; an empty source keeps the defaults with version V1, and a first byte
    * other than 42 or 43 throws a RuntimeException.
    */
   public ContestExtraData(ByteSource source) throws IOException {
      super("ContestExtraData1", source);
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the legacy layout, 43 the tagged layout
         int version = source.read();
         if(version == 42) {
            // All three bytes after 42 must be zero; at the first nonzero byte nothing else is
            // read and no version is set.
            if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // The marker was consumed here, so headerRead=true stops readFull from reading it
               // again.
               this.readFull(source, true);
            }
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }

            // The result of readFields, which only says whether an end action cut decoding short,
            // is not needed here.
            this.readFields(source);
         }
      }

   }

   /**
    * Decodes the tagged slots in order: taskCompletionCount, then the partial and daily maps
    * through the two helpers, then lastDailyResetTime. Returns false as soon as any slot's type
    * maps to action 2, which skips every later slot. Returns true once all four slots were
    * visited. A slot with no bytes left, or with an action other than 1 or 2, counts as passed.
    */
   private boolean readFields(ByteSource source) throws IOException {
      int keepReading;
      if(source.available() != 0) {
         switch(ContestExtraDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
         case 1: {
            ArrayList sizes = new ArrayList();
            this.taskCompletionCount = new HashMap(0);
            // The count comes first, then all keys, then all values; for example count 3, keys 1,
            // 2, 4, values 10, 0, 7 gives {1=10, 2=0, 4=7}.
            sizes.add(Integer.valueOf(GameHelper.readSize(source)));
            ArrayList keyLists = new ArrayList();
            keyLists.add(new ArrayList());

            int keyCount = ((Integer)sizes.get(0)).intValue();
            for(int index = 0; index < keyCount; ++index) {
               Integer key = Integer.valueOf(GameHelper.readInt(source));
               ((List)keyLists.get(0)).add(key);
            }

            ArrayList valueLists = new ArrayList();
            valueLists.add(new ArrayList());

            int valueCount = ((Integer)sizes.get(0)).intValue();
            for(int index = 0; index < valueCount; ++index) {
               Integer value = Integer.valueOf(GameHelper.readInt(source));
               ((List)valueLists.get(0)).add(value);
            }

            List keys = (List)keyLists.get(0);
            List values = (List)valueLists.get(0);

            // Pairs the i-th key with the i-th value; a repeated key ends with its last value.
            int entryCount = ((Integer)sizes.get(0)).intValue();
            for(int index = 0; index < entryCount; ++index) {
               ((Map)this.taskCompletionCount).put(keys.get(index), values.get(index));
            }
            keepReading = 1;
            break;
         }
         case 2:
            keepReading = 0;
            break;
         default:
            keepReading = 1;
            break;
         }
      } else {
         keepReading = 1;
      }

      boolean completed;
      // The else-if chain only runs each later reader while every earlier one returned true. For
      // example, an end action in the partial slot leaves the daily map and the timestamp
      // untouched.
      if(keepReading == 0) {
         completed = false;
      } else if(!this.readTaskPartialCounts(source)) {
         completed = false;
      } else if(!this.readTaskDailyCounts(source)) {
         completed = false;
      } else {
         if(source.available() != 0) {
            switch(ContestExtraDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
            case 1:
               this.lastDailyResetTime = GameHelper.readLong((InputStream)source);
               break;
            case 2:
               // An end action in the timestamp slot still returns false, although all three maps
               // were processed.
               return false;
            default:
               break;
            }
         }

         completed = true;
      }

      return completed;
   }

   /**
    * Handles the taskPartialCount slot with the count, keys, values layout; returns false only on
    * an end action, and true otherwise, including when no bytes remain.
    */
   private boolean readTaskPartialCounts(ByteSource source) throws IOException {
      if(source.available() != 0) {
         switch(ContestExtraDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
         case 1: {
            ArrayList sizes = new ArrayList();
            this.taskPartialCount = new HashMap(0);
            sizes.add(Integer.valueOf(GameHelper.readSize(source)));
            ArrayList keyLists = new ArrayList();
            keyLists.add(new ArrayList());

            int keyCount = ((Integer)sizes.get(0)).intValue();
            for(int index = 0; index < keyCount; ++index) {
               Integer key = Integer.valueOf(GameHelper.readInt(source));
               ((List)keyLists.get(0)).add(key);
            }

            ArrayList valueLists = new ArrayList();
            valueLists.add(new ArrayList());

            int valueCount = ((Integer)sizes.get(0)).intValue();
            for(int index = 0; index < valueCount; ++index) {
               Integer value = Integer.valueOf(GameHelper.readInt(source));
               ((List)valueLists.get(0)).add(value);
            }

            List keys = (List)keyLists.get(0);
            List values = (List)valueLists.get(0);

            int entryCount = ((Integer)sizes.get(0)).intValue();
            for(int index = 0; index < entryCount; ++index) {
               ((Map)this.taskPartialCount).put(keys.get(index), values.get(index));
            }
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

   /**
    * Same as readTaskPartialCounts but fills taskDailyCompletionCount.
    */
   private boolean readTaskDailyCounts(ByteSource source) throws IOException {
      if(source.available() != 0) {
         switch(ContestExtraDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
         case 1: {
            ArrayList sizes = new ArrayList();
            this.taskDailyCompletionCount = new HashMap(0);
            sizes.add(Integer.valueOf(GameHelper.readSize(source)));
            ArrayList keyLists = new ArrayList();
            keyLists.add(new ArrayList());

            int keyCount = ((Integer)sizes.get(0)).intValue();
            for(int index = 0; index < keyCount; ++index) {
               Integer key = Integer.valueOf(GameHelper.readInt(source));
               ((List)keyLists.get(0)).add(key);
            }

            ArrayList valueLists = new ArrayList();
            valueLists.add(new ArrayList());

            int valueCount = ((Integer)sizes.get(0)).intValue();
            for(int index = 0; index < valueCount; ++index) {
               Integer value = Integer.valueOf(GameHelper.readInt(source));
               ((List)valueLists.get(0)).add(value);
            }

            List keys = (List)keyLists.get(0);
            List values = (List)valueLists.get(0);

            int entryCount = ((Integer)sizes.get(0)).intValue();
            for(int index = 0; index < entryCount; ++index) {
               ((Map)this.taskDailyCompletionCount).put(keys.get(index), values.get(index));
            }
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

   /**
    * Reads the legacy layout; headerRead=true means the constructor already consumed the first
    * marker. Each map is a non-negative size followed by that many key/value int pairs. Reading
    * stops at the first later field whose 42 marker is absent or different, leaving that field and
    * the ones after it unchanged.
    */
   public final void readFull(ByteSource source, boolean headerRead) throws IOException {
      if(headerRead || source.available() != 0 && GameHelper.readInt(source) == 42) {
         int completionSize = readLegacySize(source);
         // The initial capacity is capped at the bytes still available. For example, a declared
         // size of 1000 with 40 bytes left presizes the map for 40, while the loop still tries to
         // read 1000 pairs.
         this.taskCompletionCount = new HashMap(Math.min(completionSize, source.available()));

         Integer key;
         Integer value;
         for(int index = 0; index < completionSize; ++index) {
            key = Integer.valueOf(GameHelper.readInt(source));
            value = Integer.valueOf(GameHelper.readInt(source));
            // put overwrites, so a key that appears twice keeps its later value.
            this.taskCompletionCount.put(key, value);
         }

         if(source.available() != 0 && GameHelper.readInt(source) == 42) {
            int partialSize = readLegacySize(source);
            this.taskPartialCount = new HashMap(Math.min(partialSize, source.available()));

            for(int index = 0; index < partialSize; ++index) {
               key = Integer.valueOf(GameHelper.readInt(source));
               value = Integer.valueOf(GameHelper.readInt(source));
               this.taskPartialCount.put(key, value);
            }

            if(source.available() != 0 && GameHelper.readInt(source) == 42) {
               int dailySize = readLegacySize(source);
               this.taskDailyCompletionCount = new HashMap(Math.min(dailySize, source.available()));

               for(int index = 0; index < dailySize; ++index) {
                  key = Integer.valueOf(GameHelper.readInt(source));
                  value = Integer.valueOf(GameHelper.readInt(source));
                  this.taskDailyCompletionCount.put(key, value);
               }

               if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                  this.lastDailyResetTime = GameHelper.readLong((InputStream)source);
               }
            }
         }
      }

   }

   /**
    * A negative size throws IOException; zero is accepted and gives an empty map.
    */
   private static int readLegacySize(ByteSource source) throws IOException {
      int size = GameHelper.readInt(source);
      if(size < 0) {
         throw new IOException("Invalid map size " + size);
      }
      return size;
   }

   @Override
   public final void writeCompact(GruntOutputStream output) throws IOException {
      output.write(16);
      GameHelper.writeInt(output, this.taskCompletionCount.size());
      // The list records keys in the order they are written, so the value loop below writes values
      // in that same order; the reader relies on this when it pairs the i-th key with the i-th
      // value.
      HashMap completionKeys = new HashMap();
      completionKeys.put(this.taskCompletionCount, new ArrayList());
      for(Integer key : this.taskCompletionCount.keySet()) {
         GameHelper.writeInt(output, key.intValue());
         ((List)completionKeys.get(this.taskCompletionCount)).add(key);
      }

      for(Integer key : (List<Integer>)completionKeys.get(this.taskCompletionCount)) {
         GameHelper.writeInt(output, this.taskCompletionCount.get(key).intValue());
      }

      output.write(16);
      GameHelper.writeInt(output, this.taskPartialCount.size());
      // Same key-list technique, so partial values line up with their keys.
      HashMap partialKeys = new HashMap();
      partialKeys.put(this.taskPartialCount, new ArrayList());
      for(Integer key : this.taskPartialCount.keySet()) {
         GameHelper.writeInt(output, key.intValue());
         ((List)partialKeys.get(this.taskPartialCount)).add(key);
      }

      for(Integer key : (List<Integer>)partialKeys.get(this.taskPartialCount)) {
         GameHelper.writeInt(output, this.taskPartialCount.get(key).intValue());
      }

      output.write(16);
      GameHelper.writeInt(output, this.taskDailyCompletionCount.size());
      // Same again for the daily map.
      HashMap dailyKeys = new HashMap();
      dailyKeys.put(this.taskDailyCompletionCount, new ArrayList());
      for(Integer key : this.taskDailyCompletionCount.keySet()) {
         GameHelper.writeInt(output, key.intValue());
         ((List)dailyKeys.get(this.taskDailyCompletionCount)).add(key);
      }

      for(Integer key : (List<Integer>)dailyKeys.get(this.taskDailyCompletionCount)) {
         GameHelper.writeInt(output, this.taskDailyCompletionCount.get(key).intValue());
      }

      output.write(16);
      // The timestamp comes last, after its own 16, as the final tagged slot.
      GameHelper.writeLong(output, this.lastDailyResetTime);
   }

   @Override
   public final void writeFull(GruntOutputStream output) throws IOException {
      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.taskCompletionCount.size());
      for(Map.Entry<Integer, Integer> entry : this.taskCompletionCount.entrySet()) {
         GameHelper.writeInt(output, entry.getKey().intValue());
         GameHelper.writeInt(output, entry.getValue().intValue());
      }

      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.taskPartialCount.size());
      for(Map.Entry<Integer, Integer> entry : this.taskPartialCount.entrySet()) {
         GameHelper.writeInt(output, entry.getKey().intValue());
         GameHelper.writeInt(output, entry.getValue().intValue());
      }

      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.taskDailyCompletionCount.size());
      for(Map.Entry<Integer, Integer> entry : this.taskDailyCompletionCount.entrySet()) {
         GameHelper.writeInt(output, entry.getKey().intValue());
         GameHelper.writeInt(output, entry.getValue().intValue());
      }

      // The marker before the timestamp is the one readFull checks last before reading the long.
      GameHelper.writeInt(output, 42);
      GameHelper.writeLong(output, this.lastDailyResetTime);
   }

   @Override
   public final String toString() {
      // Produces "ContestExtraData [taskCompletionCount=…, taskPartialCount=…,
      // taskDailyCompletionCount=…, lastDailyResetTime=…]", with each map shown in HashMap's
      // string form.
      String text = "taskCompletionCount=" + this.taskCompletionCount;
      String result = text + ", taskPartialCount=" + this.taskPartialCount;
      result = result + ", taskDailyCompletionCount=" + this.taskDailyCompletionCount;
      result = result + ", lastDailyResetTime=" + this.lastDailyResetTime;
      return "ContestExtraData [" + result + "]";
   }
}
