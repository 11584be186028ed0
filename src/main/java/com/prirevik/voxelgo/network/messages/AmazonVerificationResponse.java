/*
 * Carries the outcome of a purchase check (a purchase identifier, a success flag and a product
 * identifier) and converts it to and from the grunt byte formats. The stream constructor picks the
 * layout from the first byte. A 42 followed by three zero bytes selects the full layout, and 43
 * selects the compact layout. In the full layout every field after the first is preceded by an int
 * 42. In the compact layout each field is introduced by a field-type tag. writeCompact and
 * writeFull produce those two layouts, and toString builds a readable summary.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class AmazonVerificationResponse extends Message {
   public String purchaseID;
   public boolean success;
   public String productID;

   /**
    * Defaults are empty strings and false, so no field starts as null before a read or a write.
    */
   public AmazonVerificationResponse() {
      super("AmazonVerificationResponse1");
      this.purchaseID = "";
      this.success = false;
      this.productID = "";
   }

   public AmazonVerificationResponse(ByteSource in) throws IOException {
      super("AmazonVerificationResponse1", in);
      this.purchaseID = "";
      this.success = false;
      this.productID = "";
      // An empty source yields a V1 message with every field at its default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // The reads short-circuit, so the first nonzero byte stops them and leaves the later
            // bytes unread; the fields then keep their defaults and no version is set.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // purchaseID follows the header directly, without a marker of its own. Each later
               // field needs a readable int equal to 42; any other int is consumed and ends the
               // read.
               this.purchaseID = GameHelper.readString(in);
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  this.success = GameHelper.readBool(in);
                  if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                     this.productID = GameHelper.readString(in);
                  }
               }
            }
         } else {
            if(version != 43) {
               // Any first byte other than 42 or 43 aborts construction with an unchecked
               // exception.
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // reading turns false once a field type maps to branch 2, which skips every remaining
            // field. A type that maps to neither branch reads nothing, leaves that field at its
            // default and lets the next field be tried.
            boolean reading = true;
            if(in.available() != 0) {
               // The tag 16 passed here is the same byte writeCompact puts before each field. The
               // type returned is shifted down by one to index the ordinal table.
               switch(GenericTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
               case 1:
                  this.purchaseID = GameHelper.readString(in);
                  break;
               case 2:
                  reading = false;
               }
            }

            if(reading && in.available() != 0) {
               switch(GenericTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
               case 1:
                  this.success = GameHelper.readBool(in);
                  break;
               case 2:
                  reading = false;
               }
            }

            if(reading && in.available() != 0) {
               switch(GenericTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
               case 1:
                  this.productID = GameHelper.readString(in);
               case 2:
               default:
                  break;
               }
            }

         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Fields go out in the order the compact reader expects them (purchaseID, success,
      // productID), each behind the byte 16 tag.
      out.write(16);
      GameHelper.writeString(out, this.purchaseID);
      out.write(16);
      GameHelper.writeBool(out, this.success);
      out.write(16);
      GameHelper.writeString(out, this.productID);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The int 42 before each field is what the full-layout reader checks before taking the next
      // value.
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.purchaseID);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.success);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.productID);
   }

   @Override
   public String toString() {
      String purchaseText = "purchaseID=" + this.purchaseID;
      String successText = ", success=" + this.success;
      String productText = ", productID=" + this.productID;
      return "AmazonVerificationResponse [" + purchaseText + successText + productText + "]";
   }
}
