/*
 * Records how a float memory value for one item type moved from a starting to an ending amount,
 * and converts that to and from the grunt byte formats. The stream constructor reads the first
 * byte as a version. A 42 plus three zero bytes hands off to readFull, and 43 reads the compact
 * layout of tagged fields. writeCompact and writeFull emit the matching layouts, with the item
 * type sent as its enum ordinal.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class UserLootMemoryChange extends Message {
   public ItemType itemType;
   public float startingMemory;
   public float endingMemory;

   public UserLootMemoryChange() {
      super("UserLootMemoryChange1");
      this.itemType = ItemType.DEFAULT;
      this.startingMemory = 0.0F;
      this.endingMemory = 0.0F;
   }

   public UserLootMemoryChange(ByteSource in) throws IOException {
      super("UserLootMemoryChange1", in);
      this.itemType = ItemType.DEFAULT;
      this.startingMemory = 0.0F;
      this.endingMemory = 0.0F;
      // An empty source yields a V1 message with DEFAULT item type and both memories at 0.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // The 42 and three zero bytes count as the opening marker, so readFull is told it has
            // been consumed. A nonzero byte stops the read, with defaults kept and no version set.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
         } else {
            if(version != 43) {
               // Any first byte other than 42 or 43 aborts construction with an unchecked
               // exception.
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // reading turns false on the first type that maps to branch 2, skipping every field
            // after it. A type that maps to neither branch reads nothing and lets the next field
            // be tried.
            boolean reading = true;
            if(in.available() != 0) {
               switch(UserLootMemoryChangeTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
               case 1:
                  int typeIndex = GameHelper.readInt(in);
                  // An ordinal outside ItemType's values, such as -1 or one equal to the number of
                  // values, falls back to ItemType.DEFAULT rather than throwing.
                  this.itemType = typeIndex >= 0 && typeIndex < ItemType.getValues().length?ItemType.getValues()[typeIndex]:ItemType.DEFAULT;
                  break;
               case 2:
                  reading = false;
               }
            }

            if(reading && in.available() != 0) {
               switch(UserLootMemoryChangeTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
               case 1:
                  this.startingMemory = GameHelper.readFloat(in);
                  break;
               case 2:
                  reading = false;
               }
            }

            if(reading && in.available() != 0) {
               switch(UserLootMemoryChangeTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
               case 1:
                  this.endingMemory = GameHelper.readFloat(in);
                  break;
               case 2:
                  reading = false;
               }
            }

         }
      }
   }

   /**
    * Each field after the item type must be preceded by an int 42. A mismatched int is consumed
    * and ends reading, leaving later fields at their current values. markerRead true skips the
    * check for the first marker.
    */
   public final void readFull(ByteSource in, boolean markerRead) throws IOException {
      if(markerRead || in.available() != 0 && GameHelper.readInt(in) == 42) {
         int typeIndex = GameHelper.readInt(in);
         this.itemType = typeIndex >= 0 && typeIndex < ItemType.getValues().length?ItemType.getValues()[typeIndex]:ItemType.DEFAULT;
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.startingMemory = GameHelper.readFloat(in);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.endingMemory = GameHelper.readFloat(in);
            }
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Each field is preceded by byte 16, the tag the compact reader passes to readFieldType. The
      // field order must match the reader's: item type, starting memory, ending memory.
      out.write(16);
      GameHelper.writeInt(out, this.itemType.ordinal());
      out.write(16);
      GameHelper.writeFloat(out, this.startingMemory);
      out.write(16);
      GameHelper.writeFloat(out, this.endingMemory);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The 42 markers written here are the ones readFull checks. Adding a field means adding a
      // marker in both places, in the same order.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.itemType.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeFloat(out, this.startingMemory);
      GameHelper.writeInt(out, 42);
      GameHelper.writeFloat(out, this.endingMemory);
   }

   @Override
   public final String toString() {
      String typeText = "itemType=" + this.itemType;
      String startText = ", startingMemory=" + this.startingMemory;
      String endText = ", endingMemory=" + this.endingMemory;
      return "UserLootMemoryChange [" + typeText + startText + endText + "]";
   }
}
