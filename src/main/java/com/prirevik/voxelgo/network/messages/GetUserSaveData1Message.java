/*
 * Asks for one user's saved data, identified by a long user id. The reading constructor takes the
 * id directly after the version 1 header, or after a field code in the tagged layout. writeCompact
 * and writeFull write the id back in those two layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class GetUserSaveData1Message extends Message {

   /**
    * Stays 0 when the body is empty, when a 42 byte is not followed by three zero bytes, or when
    * the tagged field code is not 1.
    */
   private long userId = 0L;


   public GetUserSaveData1Message() {
      super("GetUserSaveData1");
   }

   public GetUserSaveData1Message(ByteSource in) throws IOException {
      super("GetUserSaveData1", in);
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes selects the version 1 layout, 43 the tagged layout
         int version = in.read();
         if(version == 42) {
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // The version 1 layout has no marker between the header and the id; the long
               // follows at once.
               this.userId = GameHelper.readLong((InputStream)in);
            }
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            if(in.available() != 0) {
               switch (this.readFieldType(16, in)) {
               case 1:
                  this.userId = GameHelper.readLong((InputStream)in);
               default:
               }
            }
         }
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // The byte 16 sits where the tagged reader calls readFieldType, just before the long.
      out.write(16);
      GameHelper.writeLong(out, this.userId);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.userId);
   }

   @Override
   public final String toString() {
      // The label reads userID, not the field's spelling userId.
      String fields = "userID=" + this.userId;
      return "GetUserSaveData [" + fields + "]";
   }
}
