/*
 * Carries a user ID and a GuildRole and converts them to and from bytes in two layouts.
 * writeCompact puts a single byte 16 before each field, while writeFull puts an int 42 before each
 * one. The stream constructor picks the layout from the first byte: 42 means full, 43 means
 * compact, and any other value is rejected. Fields missing from the input keep their defaults. The
 * role travels as its enum ordinal, so reordering GuildRole constants changes what existing bytes
 * mean.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class DemoteFromOfficerMessage extends Message {
   public long userToDemote;
   public GuildRole currentClientRole;

   public DemoteFromOfficerMessage() {
      super("DemoteFromOfficer1");
      this.userToDemote = 0L;
      this.currentClientRole = GuildRole.MEMBER;
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeLong(out, this.userToDemote);
      out.write(16);
      GameHelper.writeInt(out, this.currentClientRole.ordinal());
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.userToDemote);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.currentClientRole.ordinal());
   }

   @Override
   public final String toString() {
      String userText = "userToDemote=" + this.userToDemote;
      String roleText = ", currentClientRole=" + this.currentClientRole;
      return "DemoteFromOfficer [" + userText + roleText + "]";
   }

   /**
    * Defaults are assigned before decoding, so every early return leaves the remaining fields at a
    * known value. An empty source yields version V1 with ID 0 and role MEMBER.
    */
   public DemoteFromOfficerMessage(ByteSource in) throws IOException {
      super("DemoteFromOfficer1", in);
      this.userToDemote = 0L;
      this.currentClientRole = GuildRole.MEMBER;
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         switch(format) {
         case 42:
            // The full layout is recognised by byte 42 followed by three zero bytes. If any of
            // those three is nonzero, nothing is decoded and the version is not set here.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.userToDemote = GameHelper.readLong(in);
               if(in.available() == 0 || GameHelper.readInt(in) != 42) {
                  return;
               }

               int ordinal = GameHelper.readInt(in);
               // An ordinal outside the GuildRole array, such as -1 or one equal to the array
               // length, falls back to MEMBER instead of throwing.
               this.currentClientRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[ordinal]:GuildRole.MEMBER;
            }
            break;
         case 43:
            // readTag yields 1 when the field follows and 3 when no further fields are sent
            if(in.available() != 0) {
               switch(this.readFieldType(16, in)) {
               case 1:
                  this.userToDemote = GameHelper.readLong(in);
                  break;
               case 3:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(this.readFieldType(16, in)) {
               case 1:
                  int ordinal = GameHelper.readInt(in);
                  this.currentClientRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[ordinal]:GuildRole.MEMBER;
                  break;
               default:
                  break;
               }
            }
            break;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }
}
