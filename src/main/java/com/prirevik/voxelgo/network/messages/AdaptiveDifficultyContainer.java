/*
 * Carries a difficulty level and a list of integer results, and turns them into bytes and back in
 * two layouts. The decoding constructor reads one format byte. A 42 followed by three zero bytes
 * sends decoding to readFull, a 43 sends it to readPayload, and any other value throws. writeFull
 * writes the delimited layout with an int 42 before each field, and writeCompact writes the tagged
 * layout with a byte 16 before each field. Both readers check the list length with checkedCount
 * before they allocate the list.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdaptiveDifficultyContainer extends Message {
   public int level;
   /**
    * Both writers call size() on this list, so it must not be null when the message is written;
    * decoding replaces it with a new list only when a list field is present.
    */
   public List<Integer> previousResults;

   public AdaptiveDifficultyContainer() {
      super("AdaptiveDifficultyContainer1");
      this.level = 0;
      this.previousResults = new ArrayList<>(0);
   }

   public AdaptiveDifficultyContainer(ByteSource source) throws IOException {
      super("AdaptiveDifficultyContainer1", source);
      this.level = 0;
      this.previousResults = new ArrayList<>(0);
      // With no input, the fields keep their defaults of 0 and an empty list, and the version is
      // set to V1.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes: delimited fields; 43: tagged fields
         int format = source.read();
         if(format == 42) {
            // If any of the three bytes is nonzero, the constructor returns with the default
            // fields and without setting a version.
            if(source.read() != 0 || source.read() != 0 || source.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            // It passes true because the constructor already took the leading marker as the format
            // byte, so readFull reads the level first.
            this.readFull(source, true);
         } else {
            if(format != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }

            // The boolean that readPayload returns is dropped here.
            this.readPayload(source);
         }

      }
   }

   private boolean readPayload(ByteSource source) throws IOException {
      boolean result = false;
      boolean complete;
      if(source.available() != 0) {
         // The tag value minus one indexes CASES. For example, a tag of 1 reads CASES[0] = 1 and
         // decodes level, and a tag of 3 reads CASES[2] = 2 and returns false at once. Any other
         // index finds 0 and goes to default, which reads no value but keeps parsing.
         switch(AdaptiveDifficultyContainerFieldTypes.CASES[this.readFieldType(16, source) - 1]) {
         case 1:
            this.level = GameHelper.readInt(source);
            complete = true;
            break;
         case 2:
            return result;
         default:
            complete = true;
         }
      } else {
         complete = true;
      }

      if(source.available() != 0) {
         switch(AdaptiveDifficultyContainerFieldTypes.CASES[this.readFieldType(16, source) - 1]) {
         case 1:
            // The count is checked against the bytes left before the ArrayList is sized from it.
            int size = checkedCount(GameHelper.readSize(source), source);
            this.previousResults = new ArrayList<>(size);

            for(int i = 0; i < size; ++i) {
               Integer value = Integer.valueOf(GameHelper.readInt(source));
               this.previousResults.add(value);
            }
         // After the list is filled, case 1 falls through to default, which only breaks.
         default:
            break;
         case 2:
            complete = false;
            break;
         }
      }

      // complete is false only when the second tag maps to the end case, so the method returns
      // true in every other case that gets this far.
      if(complete) {
         result = true;
      }

      return result;
   }

   /**
    * For example, with 3 bytes left a count of 5 or -1 throws IOException, while 0 passes and
    * gives an empty list.
    */
   private static int checkedCount(int count, ByteSource source) throws IOException {
      // every element takes at least one byte of the remaining input
      if(count < 0 || count > source.available()) {
         throw new IOException("Invalid element count: " + count);
      }

      return count;
   }

   public final void readFull(ByteSource source, boolean headerRead) throws IOException {
      // Without a consumed header, the method expects an int 42 first; on empty input or any other
      // value it returns and leaves the fields unchanged.
      if(!headerRead) {
         if(source.available() == 0) {
            return;
         }

         if(GameHelper.readInt(source) != 42) {
            return;
         }
      }

      this.level = GameHelper.readInt(source);
      // The list is read only if input remains and the next int is the 42 delimiter; otherwise
      // previousResults keeps its earlier contents.
      if(source.available() != 0 && GameHelper.readInt(source) == 42) {
         int count = checkedCount(GameHelper.readInt(source), source);
         this.previousResults = new ArrayList<>(count);

         for(int i = 0; i < count; ++i) {
            Integer value = Integer.valueOf(GameHelper.readInt(source));
            this.previousResults.add(value);
         }

      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Byte 16 is the same tag value that readPayload passes to readFieldType for each field.
      out.write(16);
      GameHelper.writeInt(out, this.level);
      out.write(16);
      GameHelper.writeInt(out, this.previousResults.size());
      Iterator<Integer> iterator = this.previousResults.iterator();

      while(iterator.hasNext()) {
         Integer value = iterator.next();
         GameHelper.writeInt(out, value.intValue());
      }

   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.level);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.previousResults.size());

      Integer value;
      // The loop's update clause writes the element fetched in the body, so the values go out in
      // list order after the size.
      for(Iterator<Integer> iterator = this.previousResults.iterator(); iterator.hasNext(); GameHelper.writeInt(out, value.intValue())) {
         value = iterator.next();
      }

   }

   @Override
   public final String toString() {
      String levelText = "level=" + this.level;
      String resultsText = ", previousResults=" + this.previousResults;
      return "AdaptiveDifficultyContainer [" + levelText + resultsText + "]";
   }
}
