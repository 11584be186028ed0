/*
 * Carries a redirect string and an auth token string, serialised in one of two layouts. In the
 * full layout an int 42 precedes each field; in the compact layout the byte 16 does. The stream
 * constructor reads the first byte to choose the layout, 42 for full and 43 for compact, and
 * throws for anything else. Fields that are not sent stay as empty strings.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class DiscourseAuthTokenMessage extends Message {
   public String redirect;
   public String authToken;

   public DiscourseAuthTokenMessage() {
      super("DiscourseAuthToken1");
      this.redirect = "";
      this.authToken = "";
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeString(out, this.redirect);
      out.write(16);
      GameHelper.writeString(out, this.authToken);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.redirect);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.authToken);
   }

   @Override
   public String toString() {
      String redirectText = "redirect=" + this.redirect;
      String tokenText = ", authToken=" + this.authToken;
      return "DiscourseAuthToken [" + redirectText + tokenText + "]";
   }

   /**
    * Both strings start empty, so a truncated message still yields non-null fields. A source with
    * no bytes only sets version V1.
    */
   public DiscourseAuthTokenMessage(ByteSource in) throws IOException {
      super("DiscourseAuthToken1", in);
      this.redirect = "";
      this.authToken = "";
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         switch(format) {
         case 42:
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.redirect = GameHelper.readString(in);
               // In the full layout, the second field is read only if more input remains and the
               // next int is the 42 marker. Otherwise authToken stays empty.
               if(in.available() == 0 || GameHelper.readInt(in) != 42) {
                  return;
               }

               this.authToken = GameHelper.readString(in);
            }
            break;
         case 43:
            // readTag yields 1 when the field follows and 3 when no further fields are sent
            if(in.available() != 0) {
               switch(this.readFieldType(16, in)) {
               case 1:
                  this.redirect = GameHelper.readString(in);
                  break;
               // A result of 3 stops decoding here, so authToken keeps its empty default. Any
               // value other than 1 or 3 reads nothing for redirect and moves on to the next
               // field.
               case 3:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(this.readFieldType(16, in)) {
               case 1:
                  this.authToken = GameHelper.readString(in);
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
