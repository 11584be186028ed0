/*
 * Holds a player's contest standing (points, rank, player count) plus a nested ContestExtraData,
 * and converts it to and from two byte layouts. The ByteSource constructor reads one byte: 42
 * hands off to readFull for the legacy layout, and 43 decodes the tagged layout inline, field by
 * field, using ContestDataFieldSwitch to decide whether each field's value is read, left at its
 * default, or ends decoding. writeFull writes the marker-prefixed fields that readFull reads, and
 * writeCompact writes the tagged fields. Both writers and both readers use the fixed order points,
 * rank, totalPlayers, extraData, and decoding depends on that order.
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
 * Fields are public and start at zero or an empty ContestExtraData, and any field the decoder
 * never reaches keeps that starting value.
 */
public final class ContestData extends Message {
   public long points;
   public int rank;
   public int totalPlayers;
   /**
    * Both constructors assign a new instance here, and both writers call into it without a null
    * check, so callers must not set it to null.
    */
   public ContestExtraData extraData;

   public ContestData() {
      super("ContestData1");
      this.points = 0L;
      this.rank = 0;
      this.totalPlayers = 0;
      this.extraData = new ContestExtraData();
   }

   /**
    * Decodes from source; any first byte other than 42 or 43 throws a RuntimeException naming that
    * byte.
    */
   public ContestData(ByteSource source) throws IOException {
      super("ContestData1", source);
      this.points = 0L;
      this.rank = 0;
      this.totalPlayers = 0;
      this.extraData = new ContestExtraData();
      // An empty source is not an error: every field keeps its default and the version is set to
      // V1.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the legacy layout, 43 the tagged layout
         int version = source.read();
         if(version == 42) {
            // The three bytes after 42 must all be zero. The && stops at the first nonzero byte,
            // and in that case nothing more is read, no version is set and every field keeps its
            // default.
            if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // The leading marker has already been consumed here, so headerRead=true makes
               // readFull skip its own readInt check for the first field.
               this.readFull(source, true);
            }
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }

            // Tagged layout: each slot starts with a field type from readFieldType. Action 1 reads
            // the value, and action 2 returns from the constructor at once so later fields keep
            // their defaults. Any other action leaves this field unset and moves on to the next
            // slot. A slot is only tried while bytes remain, so a short stream simply stops
            // filling fields.
            if(source.available() != 0) {
               // actions is indexed by the type code minus one; per ContestDataFieldSwitch's
               // initializer, code 1 maps to read (1) and code 3 to end (2).
               switch(ContestDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
               case 1:
                  // Read as a long, matching the writeLong for points in writeCompact.
                  this.points = GameHelper.readLong((InputStream)source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(ContestDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.rank = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(ContestDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.totalPlayers = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            // The extraData slot is a nested block bracketed by beginNested/endNested. Inside it
            // are the same four sub-fields that ContestExtraData.readFields decodes, written out
            // here instead of delegated, so any change to ContestExtraData's tagged layout has to
            // be made in both places.
            if(source.available() != 0) {
               switch(ContestDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
               case 1:
                  source.beginNested();
                  // A fresh instance replaces the current one, so sub-fields absent from the block
                  // keep their empty or zero defaults.
                  this.extraData = new ContestExtraData();
                  if(source.available() != 0) {
                     switch(ContestDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        // Map slot layout: a count from readSize, then that many int keys, then
                        // that many int values, paired by position. For example, count 2 with keys
                        // 5, 9 and values 3, 1 gives {5=3, 9=1}. Count 0 reads nothing further and
                        // leaves an empty map.
                        ArrayList sizes = new ArrayList();
                        this.extraData.taskCompletionCount = new HashMap(0);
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

                        // Keys and values are paired by index; a repeated key keeps the value of
                        // its last occurrence, because put overwrites.
                        int entryCount = ((Integer)sizes.get(0)).intValue();
                        for(int index = 0; index < entryCount; ++index) {
                           ((Map)this.extraData.taskCompletionCount).put(keys.get(index), values.get(index));
                        }
                        break;
                     }
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  // Same count, keys, then values layout as above, filling taskPartialCount.
                  if(source.available() != 0) {
                     switch(ContestDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        ArrayList sizes = new ArrayList();
                        this.extraData.taskPartialCount = new HashMap(0);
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
                           ((Map)this.extraData.taskPartialCount).put(keys.get(index), values.get(index));
                        }
                        break;
                     }
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  // Same layout again, filling taskDailyCompletionCount.
                  if(source.available() != 0) {
                     switch(ContestDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
                     case 1: {
                        ArrayList sizes = new ArrayList();
                        this.extraData.taskDailyCompletionCount = new HashMap(0);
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
                           ((Map)this.extraData.taskDailyCompletionCount).put(keys.get(index), values.get(index));
                        }
                        break;
                     }
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  if(source.available() != 0) {
                     switch(ContestDataFieldSwitch.actions[this.readFieldType(16, source) - 1]) {
                     case 1:
                        // The last sub-field is a long, matching the final writeLong in
                        // ContestExtraData.writeCompact.
                        this.extraData.lastDailyResetTime = GameHelper.readLong((InputStream)source);
                        break;
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  // Closes the block opened by beginNested above, once all four sub-field slots
                  // have been tried.
                  source.endNested();
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }
         }
      }
   }

   /**
    * Reads the legacy layout, where each field is preceded by the int 42. Each later field is read
    * only if bytes remain and its marker equals 42. The first missing or mismatched marker stops
    * reading and leaves the remaining fields unchanged, and a mismatched marker int has still been
    * consumed.
    */
   public final void readFull(ByteSource source, boolean headerRead) throws IOException {
      if(headerRead || source.available() != 0 && GameHelper.readInt(source) == 42) {
         this.points = GameHelper.readLong((InputStream)source);
         if(source.available() != 0 && GameHelper.readInt(source) == 42) {
            this.rank = GameHelper.readInt(source);
            if(source.available() != 0 && GameHelper.readInt(source) == 42) {
               this.totalPlayers = GameHelper.readInt(source);
               if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                  // headerRead=false makes extraData check its own leading 42. So writeFull emits
                  // two consecutive 42 markers before the extra data: one here and one as
                  // ContestExtraData.writeFull's first write.
                  this.extraData = new ContestExtraData();
                  this.extraData.readFull(source, false);
               }
            }
         }
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream output) throws IOException {
      // Before each field it writes the byte 16, the same value the reader passes to
      // readFieldType, then the value. extraData's fields go inside a nested block that mirrors
      // the reader's beginNested/endNested.
      output.write(16);
      GameHelper.writeLong(output, this.points);
      output.write(16);
      GameHelper.writeInt(output, this.rank);
      output.write(16);
      GameHelper.writeInt(output, this.totalPlayers);
      output.write(16);
      output.beginNested();
      this.extraData.writeCompact(output);
      output.endNested();
   }

   @Override
   public final void writeFull(GruntOutputStream output) throws IOException {
      // Each int 42 marker precedes the field that readFull checks it for, in the same order.
      GameHelper.writeInt(output, 42);
      GameHelper.writeLong(output, this.points);
      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.rank);
      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.totalPlayers);
      GameHelper.writeInt(output, 42);
      this.extraData.writeFull(output);
   }

   @Override
   public final String toString() {
      // Produces "ContestData [points=…, rank=…, totalPlayers=…, extraData=…]", with extraData
      // rendered by its own toString.
      String text = "points=" + this.points;
      String result = text + ", rank=" + this.rank;
      result = result + ", totalPlayers=" + this.totalPlayers;
      result = result + ", extraData=" + this.extraData;
      return "ContestData [" + result + "]";
   }
}
