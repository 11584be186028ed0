/*
 * Holds one user's state for a global mail message: whether it was opened and whether its
 * attachments were claimed. The reading constructor parses the version 1 layout through readFull,
 * telling it that the leading marker was already consumed. It parses the tagged layout inline.
 * readFull is public, so it can also parse a section that still begins with its marker. Both write
 * methods emit the two flags in the same order, opened first.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class GlobalMailMessagePerUserData1Message extends Message {

   /**
    * Both flags default to false and keep that value when the input ends before their field.
    */
   public boolean opened = false;
   public boolean attachmentsClaimed = false;


   public GlobalMailMessagePerUserData1Message() {
      super("GlobalMailMessagePerUserData1");
   }

   public GlobalMailMessagePerUserData1Message(ByteSource in) throws IOException {
      super("GlobalMailMessagePerUserData1", in);
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes selects the version 1 layout, 43 the tagged layout
         int version = in.read();
         if(version == 42) {
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // Passing true makes readFull skip its marker check, since the header bytes have
               // just been consumed here.
               this.readFull(in, true);
            }
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // field type 1 carries a value, 3 stops reading
            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.opened = GameHelper.readBool(in);
                  break;
               case 3:
                  // Stopping here skips attachmentsClaimed, which stays false.
                  return;
               }
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.attachmentsClaimed = GameHelper.readBool(in);
               default:
               }
            }
         }
      }

   }

   /**
    * With skipFirstMarker true, no marker is read. With false, an int is read and must equal 42,
    * otherwise nothing is parsed. For example, a first int of 7 leaves both flags false, even
    * though that int is consumed. An empty source with false reads nothing because of the
    * short-circuit.
    */
   public final void readFull(ByteSource in, boolean skipFirstMarker) throws IOException {
      if(skipFirstMarker || in.available() != 0 && GameHelper.readInt(in) == 42) {
         this.opened = GameHelper.readBool(in);
         if(in.available() != 0) {
            // A second 42 marker must come before attachmentsClaimed; any other value leaves it
            // false.
            int marker = GameHelper.readInt(in);
            if(marker == 42) {
               this.attachmentsClaimed = GameHelper.readBool(in);
            }
         }
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // The byte 16 goes in front of each flag, at the two points where the tagged reader calls
      // readFieldType.
      out.write(16);
      GameHelper.writeBool(out, this.opened);
      out.write(16);
      GameHelper.writeBool(out, this.attachmentsClaimed);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // A 42 marker precedes each flag. readFull's inner check consumes the second; the first is
      // the leading marker that readFull tests when skipFirstMarker is false.
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.opened);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.attachmentsClaimed);
   }

   @Override
   public final String toString() {
      String openedPart = "opened=" + this.opened;
      String fields = openedPart + ", attachmentsClaimed=" + this.attachmentsClaimed;
      return "GlobalMailMessagePerUserData [" + fields + "]";
   }
}
