/*
 * Holds one guild's line in a war ranking (guild info, crown count, crown rank and rank tier) and
 * converts it to and from bytes in two layouts. The stream constructor picks the layout from the
 * first byte after the base header. A 42 followed by three zero bytes hands off to readFull for
 * the marker layout. A 43 selects the tagged compact layout, read inline. An empty stream keeps
 * every default. writeFull produces what readFull reads, with an int 42 before each field;
 * writeCompact puts the byte 16 before each field and nests the guild block.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

public final class WarRankingsRow extends Message {

   /**
    * Starts as an empty BasicGuildInfo rather than null because both writers dereference it; the
    * compact reader replaces it only when the guild tag is present.
    */
   public BasicGuildInfo guild = new BasicGuildInfo();
   public int crowns = 0;
   public int crownRank = 0;
   /**
    * Written as its ordinal, so it must be non-null before writing; every reader maps an index
    * outside RankTier's values back to UNRANKED.
    */
   public RankTier crownRankTier = RankTier.UNRANKED;


   /**
    * Builds a row holding only defaults, to be filled by hand or by readFull; WarRankingsTier's
    * compact reader creates rows this way and then sets their fields column by column.
    */
   public WarRankingsRow() {
      super("WarRankingsRow1");
   }

   public WarRankingsRow(ByteSource in) throws IOException {
      super("WarRankingsRow1", in);
      // With nothing left after the base header, the row keeps its defaults and is marked V1.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // All three bytes after 42 must be zero; reading stops at the first nonzero one, and
            // then no field is read and setVersion is not called here.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // Passing true skips readFull's first marker check, because the marker bytes were
               // consumed just above.
               this.readFull(in, true);
            }
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // false once an end tag stops the tagged read
            boolean keepReading;
            // Before each field, readFieldType(16, in) yields a tag. A result of 1 means the value
            // follows, 3 means the sender ended the message here, and any other result leaves that
            // field at its default and moves on.
            if(in.available() != 0) {
               guildBlock:
               switch(this.readFieldType(16, in) - 1) {
               case 0:
                  in.beginNested();
                  // A fresh BasicGuildInfo replaces the current one before its five fields are
                  // read inside the nested block, so absent fields get that object's defaults.
                  this.guild = new BasicGuildInfo();
                  if(in.available() != 0) {
                     switch(this.readFieldType(16, in) - 1) {
                     case 0:
                        this.guild.guildId = GameHelper.readLong(in);
                        break;
                     case 2:
                        keepReading = false;
                        break guildBlock;
                     }
                  }

                  if(in.available() != 0) {
                     switch(this.readFieldType(16, in) - 1) {
                     case 0:
                        this.guild.name = GameHelper.readString(in);
                        break;
                     case 2:
                        keepReading = false;
                        break guildBlock;
                     }
                  }

                  if(in.available() != 0) {
                     switch(this.readFieldType(16, in) - 1) {
                     case 0:
                        int emblemIndex = GameHelper.readInt(in);
                        // An index outside ArtifactType's values falls back to ARCANE_CODEX; for
                        // example, -1 or getValues().length both give ARCANE_CODEX instead of an
                        // array error.
                        this.guild.emblem = emblemIndex >= 0 && emblemIndex < ArtifactType.getValues().length?ArtifactType.getValues()[emblemIndex]:ArtifactType.ARCANE_CODEX;
                        break;
                     case 2:
                        keepReading = false;
                        break guildBlock;
                     }
                  }

                  if(in.available() != 0) {
                     switch(this.readFieldType(16, in) - 1) {
                     case 0:
                        this.guild.level = GameHelper.readInt(in);
                        break;
                     case 2:
                        keepReading = false;
                        break guildBlock;
                     }
                  }

                  if(in.available() != 0) {
                     switch(this.readFieldType(16, in) - 1) {
                     case 0:
                        int lastTierIndex = GameHelper.readInt(in);
                        // An out-of-range index gives UNRANKED; case 0 runs into case 1's break,
                        // which behaves the same as breaking at once.
                        this.guild.warRankTierLastSeason = lastTierIndex >= 0 && lastTierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[lastTierIndex]:RankTier.UNRANKED;
                     case 1:
                        break;
                     case 2:
                        keepReading = false;
                        break guildBlock;
                     }
                  }

                  // Reached only when no end tag appeared inside the guild block, so the nested
                  // scope is closed here before the top-level crown fields.
                  in.endNested();
                  keepReading = true;
                  break;
               case 2:
                  keepReading = false;
                  break;
               // A guild tag other than 1 or 3 skips the guild block but still goes on to read the
               // crown fields.
               default:
                  keepReading = true;
               }
            } else {
               keepReading = true;
            }

            // An end tag anywhere in the guild block skips crowns, crownRank and crownRankTier,
            // leaving their defaults.
            if(keepReading) {
               if(in.available() != 0) {
                  switch(this.readFieldType(16, in) - 1) {
                  case 0:
                     this.crowns = GameHelper.readInt(in);
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  switch(this.readFieldType(16, in) - 1) {
                  case 0:
                     this.crownRank = GameHelper.readInt(in);
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  switch(this.readFieldType(16, in) - 1) {
                  case 0:
                     int tierIndex = GameHelper.readInt(in);
                     this.crownRankTier = tierIndex >= 0 && tierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[tierIndex]:RankTier.UNRANKED;
                  case 1:
                     break;
                  }
               }
            }
         }
      }

   }

   /**
    * Each field must be preceded by an int equal to 42; a mismatch or an exhausted stream stops
    * reading, and the later fields keep their current values. The marker int is consumed even when
    * it is not 42. skipKeyCheck bypasses only the first marker; WarRankingsTier passes false, so
    * each row checks its own.
    */
   public final void readFull(ByteSource in, boolean skipKeyCheck) throws IOException {
      if(skipKeyCheck || in.available() != 0 && GameHelper.readInt(in) == 42) {
         this.guild = new BasicGuildInfo();
         this.guild.readFull(in, false);
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.crowns = GameHelper.readInt(in);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.crownRank = GameHelper.readInt(in);
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  int tierIndex = GameHelper.readInt(in);
                  this.crownRankTier = tierIndex >= 0 && tierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[tierIndex]:RankTier.UNRANKED;
               }
            }
         }
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // The byte 16 before each field is the tag the compact reader checks with readFieldType(16,
      // in). The guild is wrapped in beginNested/endNested to match the nested guild block the
      // reader expects.
      out.write(16);
      out.beginNested();
      this.guild.writeCompact(out);
      out.endNested();
      out.write(16);
      GameHelper.writeInt(out, this.crowns);
      out.write(16);
      GameHelper.writeInt(out, this.crownRank);
      out.write(16);
      GameHelper.writeInt(out, this.crownRankTier.ordinal());
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The order guild, crowns, crownRank, crownRankTier, each preceded by 42, must stay the same
      // as readFull's nested checks.
      GameHelper.writeInt(out, 42);
      this.guild.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.crowns);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.crownRank);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.crownRankTier.ordinal());
   }

   @Override
   public final String toString() {
      // Yields text such as WarRankingsRow [guild=..., crowns=..., crownRank=...,
      // crownRankTier=...], using the guild's own toString.
      String guildText = "guild=" + this.guild;
      String crownsText = ", crowns=" + this.crowns;
      String crownRankText = ", crownRank=" + this.crownRank;
      String crownRankTierText = ", crownRankTier=" + this.crownRankTier;
      return "WarRankingsRow [" + guildText + crownsText + crownRankText + crownRankTierText + "]";
   }
}
