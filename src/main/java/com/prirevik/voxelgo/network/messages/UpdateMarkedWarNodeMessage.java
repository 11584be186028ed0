/*
 * Carries a war id, a guild id, a Tier value named node and a marked flag through the grunt wire
 * layouts. Both constructors set the same defaults first, so the decoding constructor leaves any
 * field the input omits at 0, Tier.DEFAULT or false. The first byte picks the layout: 42 (0x2a)
 * for marker-separated fields and 43 (0x2b) for tagged ones. writeFull and writeCompact produce
 * those layouts in the same field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class UpdateMarkedWarNodeMessage extends Message {
   public long warId;
   public long guildId;
   public Tier node;
   public boolean marked;

   public UpdateMarkedWarNodeMessage() {
      super("UpdateMarkedWarNode1");
      this.warId = 0L;
      this.guildId = 0L;
      this.node = Tier.DEFAULT;
      this.marked = false;
   }

   public UpdateMarkedWarNodeMessage(ByteSource in) throws IOException {
      super("UpdateMarkedWarNode1", in);
      this.warId = 0L;
      this.guildId = 0L;
      this.node = Tier.DEFAULT;
      this.marked = false;
      // An empty body decodes to all defaults at protocol version V1.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42: fields separated by 42 markers, 43: tagged fields
         int version = in.read();
         switch(version) {
         case 42:
            // Byte 42 must be followed by three zero bytes; otherwise decoding stops with defaults
            // kept and no version set.
            if(in.read() != 0 || in.read() != 0 || in.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            // warId comes first with no marker. Each later field needs an int 42 before it, and
            // end of input or a different int stops decoding quietly.
            this.warId = GameHelper.readLong(in);
            if(in.available() == 0) {
               return;
            }

            if(GameHelper.readInt(in) != 42) {
               return;
            }

            this.guildId = GameHelper.readLong(in);
            if(in.available() == 0) {
               return;
            }

            if(GameHelper.readInt(in) != 42) {
               return;
            }

            int nodeIndex = GameHelper.readInt(in);
            // The Tier ordinal is range-checked: a negative number or one at or past the constant
            // count decodes as Tier.DEFAULT, so -1 gives DEFAULT.
            this.node = nodeIndex >= 0 && nodeIndex < Tier.getCachedValues().length ? Tier.getCachedValues()[nodeIndex] : Tier.DEFAULT;
            if(in.available() == 0) {
               return;
            }

            if(GameHelper.readInt(in) != 42) {
               return;
            }

            this.marked = GameHelper.readBool(in);
            return;
         case 43:
            if(in.available() != 0) {
               // readFieldType yields a 1-based type code, shifted down by one to index
               // GruntFieldType.values(). VALUE reads warId, END ends decoding with the later
               // fields at defaults, and any other tag moves on to the next block.
               switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  this.warId = GameHelper.readLong(in);
                  break;
               case END:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  this.guildId = GameHelper.readLong(in);
                  break;
               case END:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  int tagIndex = GameHelper.readInt(in);
                  this.node = tagIndex >= 0 && tagIndex < Tier.getCachedValues().length ? Tier.getCachedValues()[tagIndex] : Tier.DEFAULT;
                  break;
               case END:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               // The last block treats END like any tag other than VALUE, leaving marked false.
               switch(GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  this.marked = GameHelper.readBool(in);
                  break;
               default:
                  break;
               }
            }

            return;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // 16 is the 0x10 byte that precedes every value in the compact layout.
      out.write(16);
      GameHelper.writeLong(out, this.warId);
      out.write(16);
      GameHelper.writeLong(out, this.guildId);
      out.write(16);
      GameHelper.writeInt(out, this.node.ordinal());
      out.write(16);
      GameHelper.writeBool(out, this.marked);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.warId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.guildId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.node.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.marked);
   }

   @Override
   public String toString() {
      // Produces text such as UpdateMarkedWarNode [warID=7, guildID=3, node=..., marked=true],
      // with node in Tier's string form.
      String warText = "warID=" + this.warId;
      String guildText = ", guildID=" + this.guildId;
      String nodeText = ", node=" + this.node;
      String markedText = ", marked=" + this.marked;
      return "UpdateMarkedWarNode [" + warText + guildText + nodeText + markedText + "]";
   }
}
