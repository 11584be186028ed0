/*
 * Carries an error report from a device and converts it to and from two wire layouts. The report
 * holds the device id, the platform, the time of the error and a map of string details. The
 * byte-stream constructor reads a marker byte: a 42 followed by three zero bytes hands parsing to
 * readFull. A 43 reads three typed fields and then the map through readReportEntries, using
 * ErrorReportSwitchMap to decide for each field whether to read it, stop, or keep the default. The
 * full layout writes a count and then key-value pairs, while the compact layout writes a count,
 * then all keys, then all values in the same order.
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ErrorReportMessage extends Message {
   public String deviceId;
   public Platform platform;
   public Date errorTime;
   public Map<String, String> reportData;

   public ErrorReportMessage() {
      super("ErrorReport1");
      this.deviceId = "";
      this.platform = Platform.DEFAULT;
      this.errorTime = new Date(0L);
      this.reportData = new HashMap<>(0);
   }

   public ErrorReportMessage(ByteSource in) throws IOException {
      super("ErrorReport1", in);
      this.deviceId = "";
      this.platform = Platform.DEFAULT;
      // errorTime defaults to the epoch and reportData to an empty map; any field that is not read
      // keeps these values.
      this.errorTime = new Date(0L);
      this.reportData = new HashMap<>(0);
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the tagged V1 layout, 43 the layout with field types
         int marker = in.read();
         if (marker == 42) {
            if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
         } else {
            // Markers other than 42 and 43 abort with a RuntimeException.
            if (marker != 43) {
               throw new RuntimeException("Incompatable grunt version '" + marker + "'");
            }

            if (in.available() != 0) {
               switch (ErrorReportSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.deviceId = GameHelper.readString(in);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (ErrorReportSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  int ordinal = GameHelper.readInt(in);
                  Platform readPlatform;
                  // Platform ordinals outside the constant array fall back to Platform.DEFAULT.
                  if (ordinal >= 0 && ordinal < Platform.getConstants().length) {
                     readPlatform = Platform.getConstants()[ordinal];
                  } else {
                     readPlatform = Platform.DEFAULT;
                  }

                  this.platform = readPlatform;
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (ErrorReportSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  // The time travels as milliseconds since the epoch, matching getTime() on the
                  // writing side.
                  this.errorTime = new Date(GameHelper.readLong((InputStream) in));
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if (!this.readReportEntries(in)) {
            }
         }
      }

   }

   // Reads all keys first, then all values; returns false when the end of the message was reached.
   private boolean readReportEntries(ByteSource in) throws IOException {
      int index = 0;
      if (in.available() != 0) {
         switch (ErrorReportSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
         case 1: {
            List sizes = new ArrayList<>();
            this.reportData = new HashMap<>(0);
            // The single size read here is used for both the key count and the value count, so the
            // stream must carry exactly that many keys followed by exactly that many values.
            sizes.add(Integer.valueOf(GameHelper.readSize(in)));
            List keyLists = new ArrayList<>();
            keyLists.add(new ArrayList());
            int keyCount = (Integer) sizes.get(0);
            for (int i = 0; i < keyCount; i++) {
               String key = GameHelper.readString(in);
               ((List) keyLists.get(0)).add(key);
            }

            List valueLists = new ArrayList<>();
            valueLists.add(new ArrayList());
            int valueCount = (Integer) sizes.get(0);
            for (int i = 0; i < valueCount; i++) {
               String value = GameHelper.readString(in);
               ((List) valueLists.get(0)).add(value);
            }

            List keys = (List) keyLists.get(0);
            List values = (List) valueLists.get(0);
            int entryCount = (Integer) sizes.get(0);
            // Keys and values are paired by position, so for keys k1,k2 and values v1,v2 the map
            // becomes {k1=v1, k2=v2}. A repeated key keeps its last value, and the map then ends
            // up smaller than the count.
            for (; index < entryCount; index++) {
               ((Map) this.reportData).put(keys.get(index), values.get(index));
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

   private void readFull(ByteSource in, boolean first) throws IOException {
      // deviceId, the first field, is read with no tag before it. Every later field requires
      // remaining input and a tag of 42, and parsing stops at the first gap or mismatch.
      this.deviceId = GameHelper.readString(in);
      if (in.available() != 0 && GameHelper.readInt(in) == 42) {
         int ordinal = GameHelper.readInt(in);
         this.platform = ordinal >= 0 && ordinal < Platform.getConstants().length ? Platform.getConstants()[ordinal] : Platform.DEFAULT;
         if (in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.errorTime = new Date(GameHelper.readLong((InputStream) in));
            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
               int count = GameHelper.readInt(in);
               // A negative count is rejected with an IOException.
               if (count < 0) {
                  throw new IOException("Invalid report data size " + count);
               }

               // The initial capacity is capped by the bytes still available, so a large count
               // alone does not set a large initial table; the loop still reads count entries.
               this.reportData = new HashMap<>(Math.min(count, in.available()));
               for (int i = 0; i < count; i++) {
                  String key = GameHelper.readString(in);
                  String value = GameHelper.readString(in);
                  // A duplicate key overwrites the earlier value.
                  this.reportData.put(key, value);
               }
            }
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeString(out, this.deviceId);
      out.write(16);
      GameHelper.writeInt(out, this.platform.ordinal());
      out.write(16);
      GameHelper.writeLong(out, this.errorTime.getTime());
      out.write(16);
      // The compact reader uses this one size for both the key list and the value list.
      GameHelper.writeInt(out, this.reportData.size());
      // Values are written in the same order as the keys written before them.
      Map keyOrder = new HashMap<>();
      keyOrder.put(this.reportData, new ArrayList<>());
      // Keys are written in the map's iteration order, so only the pairing of keys with values
      // survives the trip, not any particular order.
      for (String key : this.reportData.keySet()) {
         GameHelper.writeString(out, key);
         ((List) keyOrder.get(this.reportData)).add(key);
      }

      for (String key : (List<String>) keyOrder.get(this.reportData)) {
         GameHelper.writeString(out, this.reportData.get(key));
      }

   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.deviceId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.platform.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.errorTime.getTime());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.reportData.size());
      // Unlike the compact layout, each key is followed at once by its own value.
      for (Map.Entry<String, String> entry : this.reportData.entrySet()) {
         GameHelper.writeString(out, entry.getKey());
         GameHelper.writeString(out, entry.getValue());
      }

   }

   @Override
   public final String toString() {
      String deviceIdText = "deviceID=" + this.deviceId;
      String platformText = ", platform=" + this.platform;
      String errorTimeText = ", errorTime=" + this.errorTime;
      String reportDataText = ", reportData=" + this.reportData;
      return "ErrorReport [" + deviceIdText + platformText + errorTimeText + reportDataText + "]";
   }
}
