/*
 * Carries a Tier node and a WarBonusType bonus and converts them to and from bytes. The stream
 * constructor picks a layout from the first byte: 42 selects the legacy layout of int markers and
 * ordinals, 43 the tagged layout in which each field follows a readFieldType call, and any other
 * byte throws. Both enums travel as ordinals, and an ordinal outside an enum's range decodes to
 * Tier.DEFAULT or WarBonusType.NONE instead of failing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class WarPrepBonusChanged extends Message {
   public Tier node;
   public WarBonusType bonus;

   public WarPrepBonusChanged() {
      super("WarPrepBonusChanged1");
      this.node = Tier.DEFAULT;
      this.bonus = WarBonusType.NONE;
   }

   /**
    * Defaults are set before parsing, so every early exit below leaves a usable object whose
    * unread fields stay DEFAULT or NONE.
    */
   public WarPrepBonusChanged(ByteSource stream) throws IOException {
      super("WarPrepBonusChanged1", stream);
      this.node = Tier.DEFAULT;
      this.bonus = WarBonusType.NONE;
      // An empty body is accepted as a version-1 message with both defaults.
      if(stream.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int firstByte = stream.read();
         // If any of the three bytes after the 42 is not zero, the && chain stops reading there,
         // no version is set and both fields keep their defaults.
         if(firstByte == 42) {
            // legacy format: the marker is followed by three zero bytes
            if(stream.read() == 0 && stream.read() == 0 && stream.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               int ordinal = GameHelper.readInt(stream);
               // Example: an ordinal of -1, or one equal to the number of Tier constants, fails
               // the range test and yields Tier.DEFAULT.
               this.node = ordinal >= 0 && ordinal < Tier.getCachedValues().length?Tier.getCachedValues()[ordinal]:Tier.DEFAULT;
               // The bonus is optional: it is read only when bytes remain and the next int is 42;
               // otherwise bonus stays NONE and the int read for the check is not given back.
               if(stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                  ordinal = GameHelper.readInt(stream);
                  this.bonus = ordinal >= 0 && ordinal < WarBonusType.getCachedValues().length?WarBonusType.getCachedValues()[ordinal]:WarBonusType.NONE;
               }
            }
         } else if(firstByte == 43) {
            // tagged format: every field is preceded by its field type
            if(stream.available() != 0) {
               // The field type minus one indexes ordinalMap: type 1 maps to case 1 and reads the
               // node, type 3 maps to case 2 and ends the message with bonus still NONE, and an
               // unmapped type yields 0, whose default branch reads nothing.
               switch(WarPrepBonusChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
               case 1: {
                  int ordinal = GameHelper.readInt(stream);
                  this.node = ordinal >= 0 && ordinal < Tier.getCachedValues().length?Tier.getCachedValues()[ordinal]:Tier.DEFAULT;
                  break;
               }
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(stream.available() != 0) {
               // With no case 2 here, an end marker in the bonus slot falls to default and
               // decoding simply finishes.
               switch(WarPrepBonusChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
               case 1: {
                  int ordinal = GameHelper.readInt(stream);
                  this.bonus = ordinal >= 0 && ordinal < WarBonusType.getCachedValues().length?WarBonusType.getCachedValues()[ordinal]:WarBonusType.NONE;
                  break;
               }
               default:
                  break;
               }
            }
         } else {
            throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream stream) throws IOException {
      // Each field follows the same 16 the reader passes to readFieldType and is sent as its
      // ordinal, so reordering Tier or WarBonusType constants changes what stored messages decode to.
      stream.write(16);
      GameHelper.writeInt(stream, this.node.ordinal());
      stream.write(16);
      GameHelper.writeInt(stream, this.bonus.ordinal());
   }

   /**
    * No field-type bytes are written; the two 42 ints stand where the legacy reader expects its
    * leading marker and its check before the bonus.
    */
   @Override
   public final void writeFull(GruntOutputStream stream) throws IOException {
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.node.ordinal());
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.bonus.ordinal());
   }

   @Override
   public String toString() {
      StringBuilder buff = new StringBuilder();
      buff.append("node=").append(this.node);
      buff.append(", bonus=").append(this.bonus);
      return "WarPrepBonusChanged [" + buff + "]";
   }
}
