/*
 * Carries a single item type and converts it to and from two wire layouts, sending the enum as its
 * ordinal. The byte-stream constructor reads a marker byte. A 42 followed by three zero bytes
 * hands parsing to readFull with first set, and a 43 reads one field typed through
 * EquippedItemDataSwitchMap. An ordinal outside the range of ItemType becomes DEFAULT.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class EquippedItemDataMessage extends Message {
   public ItemType type;

   public EquippedItemDataMessage() {
      super("EquippedItemData1");
      this.type = ItemType.DEFAULT;
   }

   public EquippedItemDataMessage(ByteSource in) throws IOException {
      super("EquippedItemData1", in);
      // DEFAULT is set before parsing so that the type stays valid when the body is empty, the
      // header is malformed or the field is absent.
      this.type = ItemType.DEFAULT;
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the tagged V1 layout, 43 the layout with field types
         int marker = in.read();
         if (marker == 42) {
            if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // The field follows the header directly, so first is true and readFull reads no tag
               // before it.
               this.readFull(in, true);
            }
         } else {
            if (marker != 43) {
               throw new RuntimeException("Incompatable grunt version '" + marker + "'");
            }

            if (in.available() != 0) {
               // A field type whose map entry is 1 reads the ordinal; any other entry leaves
               // DEFAULT in place.
               switch (EquippedItemDataSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  int ordinal = GameHelper.readInt(in);
                  ItemType itemType;
                  if (ordinal >= 0 && ordinal < ItemType.getValues().length) {
                     itemType = ItemType.getValues()[ordinal];
                  } else {
                     itemType = ItemType.DEFAULT;
                  }

                  this.type = itemType;
                  break;
               default:
                  break;
               }
            }
         }
      }

   }

   // The tag before the field is skipped when it is the first field of the message.
   public final void readFull(ByteSource in, boolean first) throws IOException {
      // With first false, the field is read only when input remains and the next int is the tag
      // 42; otherwise type is left as it was. An out-of-range ordinal such as -1 yields DEFAULT.
      if (first || in.available() != 0 && GameHelper.readInt(in) == 42) {
         int ordinal = GameHelper.readInt(in);
         ItemType itemType;
         if (ordinal >= 0 && ordinal < ItemType.getValues().length) {
            itemType = ItemType.getValues()[ordinal];
         } else {
            itemType = ItemType.DEFAULT;
         }

         this.type = itemType;
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // The byte 16 before the ordinal is the value the compact reader passes to readFieldType.
      out.write(16);
      GameHelper.writeInt(out, this.type.ordinal());
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The leading 42 is the tag that readFull checks when first is false.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.type.ordinal());
   }

   @Override
   public final String toString() {
      String typeText = "type=" + this.type;
      return "EquippedItemData [" + typeText + "]";
   }
}
