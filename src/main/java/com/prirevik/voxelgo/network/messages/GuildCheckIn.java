/*
 * Reads and writes a guild check-in message holding a long guild id and a list of ints. The
 * constructor dispatches on the first byte: 42 checks a header of three zero bytes and hands off
 * to readFull, while 43 hands off to readFields, which looks up tags in GuildCheckInWireMap. Both
 * writers emit guildId first and then the list as an int count followed by each element.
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

public final class GuildCheckIn extends Message {

   private long guildId = 0L;
   /**
    * Starts as an empty list, so a message with no list on the wire still has a non-null one. A
    * decoded list replaces this instance rather than being appended to it.
    */
   public List<Integer> rewardsClaimedToday = new ArrayList<>(0);


   public GuildCheckIn() {
      super("GuildCheckIn1");
   }

   public GuildCheckIn(ByteSource source) throws IOException {
      super("GuildCheckIn1", source);
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = source.read();
         switch(version) {
         case 42:
            // Marker-separated format: the version byte is followed by three zero bytes
            boolean headerValid = source.read() == 0 && source.read() == 0 && source.read() == 0;

            if(headerValid) {
               this.setVersion(ProtocolVersion.V1);
               // Runs only when all three header bytes were zero. Otherwise both fields keep their
               // defaults and setVersion is not called.
               this.readFull(source, true);
            }
            break;
         case 43:
            // If an end tag appears early, readFields returns and keeps whatever fields it has
            // read so far.
            this.readFields(source);
            break;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }

      }
   }

   // Reads the tagged format; returns false when an end tag stops the message early
   private boolean readFields(ByteSource source) throws IOException {
      // complete stays true on every path that does not return early, so only an end tag yields
      // false.
      boolean complete = true;
      if(source.available() != 0) {
         switch(GuildCheckInWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
         case 1:
            this.guildId = GameHelper.readLong(source);
            break;
         case 2:
            return false;
         }
      }

      if(source.available() != 0) {
         switch(GuildCheckInWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
         case 1:
            // The count is read with readSize and used to size the new list, and then that many
            // ints follow. For example, a count of 3 followed by 5, 7 and 9 gives [5, 7, 9].
            int count = GameHelper.readSize(source);
            this.rewardsClaimedToday = new ArrayList<>(count);

            for(int index = 0; index < count; ++index) {
               Integer reward = Integer.valueOf(GameHelper.readInt(source));
               this.rewardsClaimedToday.add(reward);
            }
            break;
         case 2:
            return false;
         default:
            complete = true;
         }
      }

      return complete;
   }

   private void readFull(ByteSource source, boolean legacy) throws IOException {
      // guildId follows the header without a marker. The list needs an int 42 marker first; with
      // any other marker or an empty source, it stays as it was.
      this.guildId = GameHelper.readLong(source);
      if(source.available() != 0) {
         int marker = GameHelper.readInt(source);
         if(marker == 42) {
            int count = GameHelper.readSize(source);
            this.rewardsClaimedToday = new ArrayList<>(count);

            for(int index = 0; index < count; ++index) {
               Integer reward = Integer.valueOf(GameHelper.readInt(source));
               this.rewardsClaimedToday.add(reward);
            }
         }
      }

   }

   /**
    * Writes the byte 16 before each of the two fields, with the list as an int count and then its
    * elements. The list must be non-null and hold no null elements, since size() is called on it
    * and each element is unboxed with intValue.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeLong(out, this.guildId);
      out.write(16);
      GameHelper.writeInt(out, this.rewardsClaimedToday.size());
      Iterator<Integer> iterator = this.rewardsClaimedToday.iterator();

      while(iterator.hasNext()) {
         Integer reward = iterator.next();
         GameHelper.writeInt(out, reward.intValue());
      }

   }

   /**
    * Uses the same layout as writeCompact but with int 42 markers. For guildId 5 and the list [1,
    * 2], it writes 42, 5 as a long, 42, a count of 2, then 1 and 2.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.guildId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.rewardsClaimedToday.size());
      Iterator<Integer> iterator = this.rewardsClaimedToday.iterator();

      while(iterator.hasNext()) {
         Integer reward = iterator.next();
         GameHelper.writeInt(out, reward.intValue());
      }

   }

   @Override
   public final String toString() {
      String str = "guildID=" + this.guildId;
      String rewardsText = ", rewardsClaimedToday=" + this.rewardsClaimedToday;
      return "GuildCheckIn [" + str + rewardsText + "]";
   }
}
