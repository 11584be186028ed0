/*
 * Carries a guild identifier and an influence amount, and turns them into bytes and back in a
 * delimited layout and a tagged layout. The constructor reads a format byte, decodes the fields
 * inline for 42 plus three zero bytes or for 43, and throws on any other value. The writers emit
 * the same two fields with an int 42 or a byte 16 before each one.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GuildInfluenceDiff extends Message {
   /**
    * This class has no setter for guildId; only the decoding constructor fills it, and otherwise
    * it stays 0.
    */
   private long guildId = 0L;
   public int influence = 0;

   public GuildInfluenceDiff() {
      super("GuildInfluenceDiff1");
   }

   public GuildInfluenceDiff(ByteSource source) throws IOException {
      super("GuildInfluenceDiff1", source);
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes: delimited fields; 43: tagged fields
         int format = source.read();
         if(format == 42) {
            // A nonzero byte here makes the constructor return with defaults and without setting a
            // version.
            if(source.read() != 0 || source.read() != 0 || source.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.guildId = GameHelper.readLong((InputStream) source);
            if(source.available() == 0) {
               return;
            }

            // influence is read only when input remains and the next int is the 42 delimiter.
            if(GameHelper.readInt(source) != 42) {
               return;
            }

            this.influence = GameHelper.readInt(source);
         } else {
            if(format != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }

            if(source.available() != 0) {
               // Tag minus one indexes GuildInfluenceDiffFieldTypes.CASES: index 0 reads the
               // field, index 2 ends decoding, and any other index skips to the next check.
               switch(GuildInfluenceDiffFieldTypes.CASES[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.guildId = GameHelper.readLong((InputStream) source);
                  break;
               case 2:
                  // An end tag before guildId leaves both fields at 0.
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               // This switch has no end case, so an end tag here reaches default and changes
               // nothing.
               switch(GuildInfluenceDiffFieldTypes.CASES[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.influence = GameHelper.readInt(source);
                  break;
               default:
                  break;
               }
            }
         }

      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeLong(out, this.guildId);
      out.write(16);
      GameHelper.writeInt(out, this.influence);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.guildId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.influence);
   }

   @Override
   public String toString() {
      String guildIdText = "guildID=" + this.guildId;
      String influenceText = ", influence=" + this.influence;
      return "GuildInfluenceDiff [" + guildIdText + influenceText + "]";
   }
}
