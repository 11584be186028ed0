/*
 * Reports a perk upgrade for a guild as four fields: a guild identifier, influence, the perk and
 * its level. The decoding constructor reads a format byte and then decodes the fields in a fixed
 * order, either separated by int 42 delimiters or tagged with byte 16. It stops at the first
 * missing delimiter, end tag or end of input, and throws on an unknown format byte. A perk goes on
 * the wire as its enum ordinal and comes back through GuildPerk.getCachedValues(), with
 * out-of-range numbers mapped to UNKNOWN.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GuildPerkUpgraded extends Message {
   /**
    * This class has no setter for guildId; it is filled only while decoding and otherwise stays 0.
    */
   private long guildId = 0L;
   public int influence = 0;
   public GuildPerk perk = GuildPerk.UNKNOWN;
   public int perkLevel = 0;

   public GuildPerkUpgraded() {
      super("GuildPerkUpgraded1");
   }

   public GuildPerkUpgraded(ByteSource source) throws IOException {
      super("GuildPerkUpgraded1", source);
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes: delimited fields; 43: tagged fields
         int format = source.read();
         if(format == 42) {
            // If any of the three bytes is nonzero, the constructor returns with every field at
            // its default and without a version.
            if(source.read() != 0 || source.read() != 0 || source.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            this.guildId = GameHelper.readLong((InputStream) source);
            // Each field after guildId is read only if input remains and an int 42 comes first; if
            // either is missing, the fields after it keep their defaults.
            if(source.available() == 0) {
               return;
            }

            if(GameHelper.readInt(source) != 42) {
               return;
            }

            this.influence = GameHelper.readInt(source);
            if(source.available() == 0) {
               return;
            }

            if(GameHelper.readInt(source) != 42) {
               return;
            }

            int perkIndex = GameHelper.readInt(source);
            // GuildPerk has 30 constants, so the valid indexes are 0 to 29. For example, 3 gives
            // MAX_CRYPT_DIFFICULTY, while 30 or -1 gives UNKNOWN and does not throw.
            this.perk = perkIndex >= 0 && perkIndex < GuildPerk.getCachedValues().length?GuildPerk.getCachedValues()[perkIndex]:GuildPerk.UNKNOWN;
            if(source.available() == 0) {
               return;
            }

            if(GameHelper.readInt(source) != 42) {
               return;
            }

            this.perkLevel = GameHelper.readInt(source);
         } else {
            if(format != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
            }

            if(source.available() != 0) {
               // Tag minus one indexes GuildPerkUpgradedFieldTypes.CASES: index 0 reads the field,
               // index 2 returns, and any other index skips to the next check.
               switch(GuildPerkUpgradedFieldTypes.CASES[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.guildId = GameHelper.readLong((InputStream) source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(GuildPerkUpgradedFieldTypes.CASES[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.influence = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(GuildPerkUpgradedFieldTypes.CASES[this.readFieldType(16, source) - 1]) {
               case 1:
                  int perkIndex = GameHelper.readInt(source);
                  // This is the same bounds check as in the delimited branch, so both layouts map
                  // a bad index to UNKNOWN.
                  this.perk = perkIndex >= 0 && perkIndex < GuildPerk.getCachedValues().length?GuildPerk.getCachedValues()[perkIndex]:GuildPerk.UNKNOWN;
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               // The last field has no end case, so an end tag here reaches default and leaves
               // perkLevel at 0.
               switch(GuildPerkUpgradedFieldTypes.CASES[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.perkLevel = GameHelper.readInt(source);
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
      out.write(16);
      // The perk is written as its ordinal, which the constructor turns back into a constant by
      // index.
      GameHelper.writeInt(out, this.perk.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.perkLevel);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // In this layout an int 42 comes before each field, and the first one is what the
      // constructor checks as the format byte plus three zero bytes.
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.guildId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.influence);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.perk.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.perkLevel);
   }

   @Override
   public String toString() {
      String guildIdText = "guildID=" + this.guildId;
      String influenceText = ", influence=" + this.influence;
      String perkText = ", perk=" + this.perk;
      String perkLevelText = ", perkLevel=" + this.perkLevel;
      return "GuildPerkUpgraded [" + guildIdText + influenceText + perkText + perkLevelText + "]";
   }
}
