/*
 * Holds a long id, a name, an emblem artifact, a level and a last-season rank tier as a message
 * with a full and a compact wire layout. The stream constructor picks the layout from its first
 * byte and throws on anything else: 42 plus three zero bytes selects the full layout, read by
 * readFull, and 43 selects the compact layout, decoded inline. writeFull and writeCompact emit the
 * matching field sections. The id is a long, the name a string and the level a raw int, while both
 * enums travel as ordinals, in the same order on every path. Omitted fields keep 0, an empty name,
 * ARCANE_CODEX, 0 and UNRANKED.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class BasicGuildInfo extends Message {
   public long guildId;
   public String name;
   public ArtifactType emblem;
   public int level;
   public RankTier warRankTierLastSeason;

   public BasicGuildInfo() {
      super("BasicGuildInfo1");
      this.guildId = 0L;
      this.name = "";
      // The default emblem is the concrete constant ARCANE_CODEX, and both readers fall back to
      // that same constant on a bad ordinal.
      this.emblem = ArtifactType.ARCANE_CODEX;
      this.level = 0;
      this.warRankTierLastSeason = RankTier.UNRANKED;
   }

   public BasicGuildInfo(ByteSource in) throws IOException {
      super("BasicGuildInfo1", in);
      // Defaults are repeated so a truncated stream leaves them set; keep them in step with the
      // no-argument constructor.
      this.guildId = 0L;
      this.name = "";
      this.emblem = ArtifactType.ARCANE_CODEX;
      this.level = 0;
      this.warRankTierLastSeason = RankTier.UNRANKED;
      // Empty input yields a V1 message with all defaults.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // Reading stops at the first non-zero byte, in which case neither the version nor any
            // field is set.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
         } else {
            // Any first byte other than 42 or 43 throws RuntimeException.
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            if(in.available() != 0) {
               // The value from readFieldType(16, in), minus one, selects the GruntFieldType. A
               // value outside 1..values().length throws ArrayIndexOutOfBoundsException before any
               // payload is read.
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  // The id is read as a long, so both writers must use writeLong here, or every
                  // later tag and value would be read from the wrong bytes.
                  this.guildId = GameHelper.readLong(in);
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  // Read with GameHelper.readString, which both writers pair with writeString.
                  this.name = GameHelper.readString(in);
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  int fieldValue = GameHelper.readInt(in);
                  // An ordinal outside ArtifactType.getValues() falls back to ARCANE_CODEX.
                  this.emblem = fieldValue >= 0 && fieldValue < ArtifactType.getValues().length?ArtifactType.getValues()[fieldValue]:ArtifactType.ARCANE_CODEX;
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  // The level is stored exactly as read, with no range check.
                  this.level = GameHelper.readInt(in);
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  int fieldValue = GameHelper.readInt(in);
                  // This is the last field, so there is no END case; a bad ordinal gives UNRANKED.
                  this.warRankTierLastSeason = fieldValue >= 0 && fieldValue < RankTier.getCachedValues().length?RankTier.getCachedValues()[fieldValue]:RankTier.UNRANKED;
                  break;
               default:
                  break;
               }
            }
         }

      }
   }

   // Each field after the first is preceded by the key 42; reading stops at the first missing key.
   public final void readFull(ByteSource in, boolean readKey) throws IOException {
      // With readKey true, the leading key already consumed by the constructor is skipped. With
      // false, the next int must be 42 or nothing changes.
      if(readKey || in.available() != 0 && GameHelper.readInt(in) == 42) {
         this.guildId = GameHelper.readLong(in);
         // A missing or different key ends the read after consuming that int. For example, input
         // that ends after the name leaves emblem, level and rank at their current values.
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         this.name = GameHelper.readString(in);
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         int fieldValue_idx_emblem = GameHelper.readInt(in);
         this.emblem = fieldValue_idx_emblem >= 0 && fieldValue_idx_emblem < ArtifactType.getValues().length?ArtifactType.getValues()[fieldValue_idx_emblem]:ArtifactType.ARCANE_CODEX;
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         this.level = GameHelper.readInt(in);
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         int fieldValue_idx_warRankTierLastSeason = GameHelper.readInt(in);
         this.warRankTierLastSeason = fieldValue_idx_warRankTierLastSeason >= 0 && fieldValue_idx_warRankTierLastSeason < RankTier.getCachedValues().length?RankTier.getCachedValues()[fieldValue_idx_warRankTierLastSeason]:RankTier.UNRANKED;
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Tag byte 16 precedes each of the five values, in the order the 43 branch reads them. A
      // null enum field throws NullPointerException at ordinal().
      out.write(16);
      GameHelper.writeLong(out, this.guildId);
      out.write(16);
      GameHelper.writeString(out, this.name);
      out.write(16);
      GameHelper.writeInt(out, this.emblem.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.level);
      out.write(16);
      GameHelper.writeInt(out, this.warRankTierLastSeason.ordinal());
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Writes the same five fields, each after an int 42 key, in the layout readFull(in, false)
      // reads.
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.guildId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.name);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.emblem.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.level);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.warRankTierLastSeason.ordinal());
   }

   @Override
   public final String toString() {
      // The guildId value is labelled iD= in the output.
      String guildIdPart = "iD=" + this.guildId;
      String namePart = ", name=" + this.name;
      String emblemPart = ", emblem=" + this.emblem;
      String levelPart = ", level=" + this.level;
      String warRankTierLastSeasonPart = ", warRankTierLastSeason=" + this.warRankTierLastSeason;
      return "BasicGuildInfo [" + guildIdPart + namePart + emblemPart + levelPart + warRankTierLastSeasonPart + "]";
   }
}
