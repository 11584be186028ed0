/*
 * Carries a purchase's product identifier and transaction identifier, and converts them to and
 * from two byte layouts. The reading constructor picks the layout from the first byte. A '*'
 * selects the full layout, where '*' integers separate the fields. A '+' selects the compact
 * layout, where each field is preceded by a tag read through readFieldType(16, ...). writeFull and
 * writeCompact write the matching field sequences, and toString builds a bracketed debug string.
 * Any field the input stops short of keeps its empty-string default.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class InAppPurchaseVerifiedAndGivenMessage extends Message {

   /**
    * Both start as the empty string, and a reader leaves that value in place when the input ends
    * before the field.
    */
   private String productId = "", transactionId = "";

   public InAppPurchaseVerifiedAndGivenMessage() {
      super("InAppPurchaseVerifiedAndGiven1");
   }

   public InAppPurchaseVerifiedAndGivenMessage(ByteSource source) throws IOException {
      super("InAppPurchaseVerifiedAndGiven1", source);
      // Empty input produces a V1 message with both identifiers empty.
      if (source.available() == 0) {
         setVersion(ProtocolVersion.V1);
      } else {
         int b;
         if ((b = source.read()) == '*') {
            if ((source.read()) == 0 && (source.read()) == 0 && (source.read()) == 0) {
               setVersion(ProtocolVersion.V1);
               // Begin fields
               productId = GameHelper.readString(source);
               // Reading stops early, keeping the transactionId default, when bytes run out or the
               // next separator integer is not '*'.
               if (source.available() == 0) {
                  return;
               } else if (GameHelper.readInt(source) != '*') {
                  return;
               }
               transactionId = GameHelper.readString(source);
               // End fields
            }
         } else if (b == '+') {
            if (source.available() != 0) {
               // Only a VALUE tag reads the string and END ends parsing. Any other tag leaves
               // productId at its default without consuming a value.
               switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
               case VALUE:
                  productId = GameHelper.readString(source);
                  break;
               case END:
                  return;
               }
            }
            if (source.available() != 0) {
               switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
               case VALUE:
                  transactionId = GameHelper.readString(source);
                  break;
               }
            }
         } else {
            throw new RuntimeException("Incompatable grunt version '" + b + "'");
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream stream) throws IOException {
      // Begin fields
      stream.write(16);
      // Tag byte 16 precedes each string. This matches the 16 passed to readFieldType when
      // decoding.
      GameHelper.writeString(stream, productId);
      stream.write(16);
      GameHelper.writeString(stream, transactionId);
      // End fields
   }

   @Override
   public final void writeFull(GruntOutputStream stream) throws IOException {
      // Begin fields
      GameHelper.writeInt(stream, '*');
      GameHelper.writeString(stream, productId);
      GameHelper.writeInt(stream, '*');
      GameHelper.writeString(stream, transactionId);
      // End fields
   }

   @Override
   public final String toString() {
      StringBuilder buffer = new StringBuilder();
      buffer.append("InAppPurchaseVerifiedAndGiven ");
      buffer.append("[");
      buffer.append("productId=");
      buffer.append(productId);
      buffer.append(", ");
      buffer.append("transactionId=");
      buffer.append(transactionId);
      buffer.append("]");
      return buffer.toString();
   }
}
