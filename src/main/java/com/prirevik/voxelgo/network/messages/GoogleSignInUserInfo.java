/*
 * Reads and writes a three-field sign-in message: an id string, a display name and a long user id.
 * The reading constructor chooses the 42 layout, where fields after the first are each preceded by
 * an int 42 marker, or the 43 layout, where each field is introduced by a type tag looked up in
 * GoogleSignInUserInfoWireMap. Unread fields keep their defaults, and both writers emit the same
 * field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class GoogleSignInUserInfo extends Message {

   public String googleSignInId = "";
   public String displayName = "";
   public long userId = 0L;


   public GoogleSignInUserInfo() {
      super("GoogleSignInUserInfo1");
   }

   public GoogleSignInUserInfo(ByteSource source) throws IOException {
      super("GoogleSignInUserInfo1", source);
      // An empty remainder gives version V1 and all three fields at their defaults.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
         return;
      }

      int value = source.read();
      switch(value) {
      default:
         throw new RuntimeException("Incompatable grunt version \'" + value + "\'");
      case 42:
         // Marker-separated format: the version byte is followed by three zero bytes
         boolean headerValid = source.read() == 0 && source.read() == 0 && source.read() == 0;

         if(headerValid) {
            this.setVersion(ProtocolVersion.V1);
            // googleSignInId comes right after the header with no marker. A header with any
            // non-zero byte skips every field read and the call to setVersion.
            this.googleSignInId = GameHelper.readString(source);
            if(source.available() != 0) {
               int markerFound;
               boolean hasUserId;
               readMarkers: {
                  value = GameHelper.readInt(source);
                  if(value == 42) {
                     markerFound = 1;
                  } else {
                     markerFound = 0;
                  }

                  if(markerFound != 0) {
                     this.displayName = GameHelper.readString(source);
                     if(source.available() != 0) {
                        // The marker after displayName only decides whether userId is read, so a
                        // value such as 0 leaves userId at 0.
                        value = GameHelper.readInt(source);
                        if(value == 42) {
                           hasUserId = true;
                        } else {
                           hasUserId = false;
                        }
                        break readMarkers;
                     }
                  }

                  // This line is taken when the marker before displayName is not 42, or when the
                  // source ends after displayName. It also gives hasUserId a value on every path.
                  hasUserId = false;
               }

               if(hasUserId) {
                  this.userId = GameHelper.readLong(source);
               }
            }
         }
         break;
      case 43:
         // Tagged format: each field is preceded by a type tag, case 2 ends the message
         if(source.available() != 0) {
            // A readFieldType result of 1 reads the field and 3 ends decoding through case 2.
            // Other in-range results leave this field unread and move on to the next slot.
            switch(GoogleSignInUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.googleSignInId = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         if(source.available() != 0) {
            switch(GoogleSignInUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.displayName = GameHelper.readString(source);
               break;
            case 2:
               return;
            }
         }

         // The last slot has only a value case, since an end tag here has nothing left to stop.
         if(source.available() != 0) {
            switch(GoogleSignInUserInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.userId = GameHelper.readLong(source);
            }
         }
      }

   }

   /**
    * Tagged body with the byte 16 before each field, in the order the case 43 reader expects.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeString(out, this.googleSignInId);
      out.write(16);
      GameHelper.writeString(out, this.displayName);
      out.write(16);
      GameHelper.writeLong(out, this.userId);
   }

   /**
    * Marker body with int 42 before each field. userId comes last as a long.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.googleSignInId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.displayName);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.userId);
   }

   @Override
   public final String toString() {
      String str = "googleSignInID=" + this.googleSignInId;
      String displayNameText = ", displayName=" + this.displayName;
      String userIdText = ", userID=" + this.userId;
      return "GoogleSignInUserInfo [" + str + displayNameText + userIdText + "]";
   }
}
