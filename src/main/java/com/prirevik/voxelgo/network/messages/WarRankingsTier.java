/*
 * Holds one tier of war rankings: its rank tier, four reward counts, a list of WarRankingsRow
 * entries and three flags about rows left out. It converts all of this to and from bytes in two
 * layouts. The stream constructor picks the layout from the first byte just as WarRankingsRow
 * does, sending the marker layout to readFull and the tagged compact layout to readPayload. The
 * marker layout stores rows one after another through each row's writeFull and readFull. The
 * compact layout stores them column by column: every guild id, then every name, and so on. Each
 * reader must keep the field order of its matching writer.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

public final class WarRankingsTier extends Message {

   /**
    * Written as its ordinal, so it must be non-null before writing; out-of-range indexes read back
    * as UNRANKED.
    */
   public RankTier tier = RankTier.UNRANKED;
   public int warVictoryTokens = 0;
   public int seasonEndTokens = 0;
   public int seasonEndDiamonds = 0;
   public int seasonEndWarBoxes = 0;
   /**
    * Starts as an empty list rather than null because both writers iterate it; each reader
    * replaces it with a new list sized by the count read from the stream.
    */
   public List<WarRankingsRow> rows = new ArrayList<>(0);
   /**
    * All three flags come after the rows in both layouts, so any stop while reading the rows
    * leaves them false.
    */
   public boolean hiddenRowsAbove = false;
   public boolean hiddenRowsBeforeLast = false;
   public boolean hiddenRowsBelow = false;


   /**
    * Builds a tier holding only defaults: UNRANKED, zero rewards, no rows and all flags false.
    */
   public WarRankingsTier() {
      super("WarRankingsTier1");
   }

   public WarRankingsTier(ByteSource in) throws IOException {
      super("WarRankingsTier1", in);
      // With nothing left after the base header, the tier keeps its defaults and is marked V1.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // Reading stops at the first nonzero byte among these three, and then no field is read
            // and setVersion is not called here.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // The result, true when the payload ran to its end without an end tag, is ignored
            // here.
            this.readPayload(in);
         }
      }

   }

   /**
    * Reads the compact layout in a fixed order: tier, the four reward counts, the rows block, then
    * the three flags. Before each field, readFieldType(16, in) yields a tag: 1 means the value
    * follows, 3 is an end tag that makes the method return false at once, and any other value
    * skips that field. Returns true only when no end tag was met, so fields after a stop keep
    * their defaults.
    */
   private boolean readPayload(ByteSource in) throws IOException {
      if(in.available() != 0) {
         switch(this.readFieldType(16, in) - 1) {
         case 0:
            // For example, an index of -1 or one equal to the number of RankTier values gives
            // UNRANKED instead of an array error.
            int tierIndex = GameHelper.readInt(in);
            this.tier = tierIndex >= 0 && tierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[tierIndex]:RankTier.UNRANKED;
            break;
         case 2:
            return false;
         }
      }

      if(in.available() != 0) {
         switch(this.readFieldType(16, in) - 1) {
         case 0:
            this.warVictoryTokens = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         }
      }

      if(in.available() != 0) {
         switch(this.readFieldType(16, in) - 1) {
         case 0:
            this.seasonEndTokens = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         }
      }

      if(in.available() != 0) {
         switch(this.readFieldType(16, in) - 1) {
         case 0:
            this.seasonEndDiamonds = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         }
      }

      if(in.available() != 0) {
         switch(this.readFieldType(16, in) - 1) {
         case 0:
            this.seasonEndWarBoxes = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         }
      }

      // false once an end tag stops the tagged read
      boolean keepReading;
      if(in.available() != 0) {
         rowsBlock:
         switch(this.readFieldType(16, in) - 1) {
         case 0:
            // Inside this nested block come the row count, then a nested guild sub-block with five
            // columns, then the crowns, crownRank and crownRankTier columns.
            in.beginNested();
            int rowCount = GameHelper.readSize(in);
            this.rows = new ArrayList(rowCount);

            // Every row is created up front with defaults, so the columns below can fill rows in
            // list order. A column that is absent or skipped leaves that field at its default in
            // every row.
            for(int index = 0; index < rowCount; ++index) {
               WarRankingsRow newRow = new WarRankingsRow();
               this.rows.add(newRow);
            }

            if(in.available() != 0) {
               switch(this.readFieldType(16, in) - 1) {
               case 0:
                  in.beginNested();
                  // Each row's guild is replaced with a new BasicGuildInfo before the guild
                  // columns fill it.
                  Iterator guildIterator = this.rows.iterator();

                  while(guildIterator.hasNext()) {
                     WarRankingsRow row = (WarRankingsRow)guildIterator.next();
                     row.guild = new BasicGuildInfo();
                  }

                  if(in.available() != 0) {
                     switch(this.readFieldType(16, in) - 1) {
                     case 0:
                        // A column holds one value per row in list order. With rows A and B, this
                        // reads A's id then B's id, and the next tag comes before both names.
                        Iterator idIterator = this.rows.iterator();

                        while(idIterator.hasNext()) {
                           WarRankingsRow row = (WarRankingsRow)idIterator.next();
                           row.guild.guildId = GameHelper.readLong(in);
                        }
                        break;
                     case 2:
                        keepReading = false;
                        break rowsBlock;
                     }
                  }

                  if(in.available() != 0) {
                     switch(this.readFieldType(16, in) - 1) {
                     case 0:
                        Iterator nameIterator = this.rows.iterator();

                        while(nameIterator.hasNext()) {
                           WarRankingsRow row = (WarRankingsRow)nameIterator.next();
                           row.guild.name = GameHelper.readString(in);
                        }
                        break;
                     case 2:
                        keepReading = false;
                        break rowsBlock;
                     }
                  }

                  if(in.available() != 0) {
                     switch(this.readFieldType(16, in) - 1) {
                     case 0:
                        Iterator emblemIterator = this.rows.iterator();

                        while(emblemIterator.hasNext()) {
                           WarRankingsRow row = (WarRankingsRow)emblemIterator.next();
                           int emblemIndex = GameHelper.readInt(in);
                           // An emblem index out of range falls back to ARCANE_CODEX for that row
                           // only; the other rows still take their own values.
                           row.guild.emblem = emblemIndex >= 0 && emblemIndex < ArtifactType.getValues().length?ArtifactType.getValues()[emblemIndex]:ArtifactType.ARCANE_CODEX;
                        }
                        break;
                     case 2:
                        keepReading = false;
                        break rowsBlock;
                     }
                  }

                  if(in.available() != 0) {
                     switch(this.readFieldType(16, in) - 1) {
                     case 0:
                        Iterator levelIterator = this.rows.iterator();

                        while(levelIterator.hasNext()) {
                           WarRankingsRow row = (WarRankingsRow)levelIterator.next();
                           row.guild.level = GameHelper.readInt(in);
                        }
                        break;
                     case 2:
                        keepReading = false;
                        break rowsBlock;
                     }
                  }

                  if(in.available() != 0) {
                     switch(this.readFieldType(16, in) - 1) {
                     case 0:
                        Iterator lastTierIterator = this.rows.iterator();

                        while(lastTierIterator.hasNext()) {
                           WarRankingsRow row = (WarRankingsRow)lastTierIterator.next();
                           int lastTierIndex = GameHelper.readInt(in);
                           row.guild.warRankTierLastSeason = lastTierIndex >= 0 && lastTierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[lastTierIndex]:RankTier.UNRANKED;
                        }
                        break;
                     case 2:
                        keepReading = false;
                        break rowsBlock;
                     }
                  }

                  // Closes the guild sub-block only when it ran to its end; an end tag inside it
                  // jumps past this, the row columns and the flags.
                  in.endNested();
                  break;
               // An end tag in place of the guild sub-block also ends the rows block and the rest
               // of the payload.
               case 2:
                  keepReading = false;
                  break rowsBlock;
               }
            }

            // The per-row crown columns follow the guild sub-block and fill the same rows in the
            // same list order.
            if(in.available() != 0) {
               switch(this.readFieldType(16, in) - 1) {
               case 0:
                  Iterator crownsIterator = this.rows.iterator();

                  while(crownsIterator.hasNext()) {
                     WarRankingsRow row = (WarRankingsRow)crownsIterator.next();
                     row.crowns = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  keepReading = false;
                  break rowsBlock;
               }
            }

            if(in.available() != 0) {
               switch(this.readFieldType(16, in) - 1) {
               case 0:
                  Iterator rankIterator = this.rows.iterator();

                  while(rankIterator.hasNext()) {
                     WarRankingsRow row = (WarRankingsRow)rankIterator.next();
                     row.crownRank = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  keepReading = false;
                  break rowsBlock;
               }
            }

            if(in.available() != 0) {
               switch(this.readFieldType(16, in) - 1) {
               case 0:
                  Iterator rankTierIterator = this.rows.iterator();

                  while(rankTierIterator.hasNext()) {
                     WarRankingsRow row = (WarRankingsRow)rankTierIterator.next();
                     int rankTierIndex = GameHelper.readInt(in);
                     row.crownRankTier = rankTierIndex >= 0 && rankTierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[rankTierIndex]:RankTier.UNRANKED;
                  }
                  break;
               case 2:
                  keepReading = false;
                  break rowsBlock;
               }
            }

            // Reached only when the rows block ran to its end, so the outer nested scope is closed
            // before the flags.
            in.endNested();
            keepReading = true;
            break;
         case 2:
            keepReading = false;
            break;
         // A rows tag other than 1 or 3 keeps the current empty list and goes on to the flags.
         default:
            keepReading = true;
         }
      } else {
         keepReading = true;
      }

      // An end tag anywhere in the rows block ends here without reading the three flags.
      if(!keepReading) {
         return false;
      } else {
         if(in.available() != 0) {
            switch(this.readFieldType(16, in) - 1) {
            case 0:
               this.hiddenRowsAbove = GameHelper.readBool(in);
               break;
            case 2:
               return false;
            }
         }

         if(in.available() != 0) {
            switch(this.readFieldType(16, in) - 1) {
            case 0:
               this.hiddenRowsBeforeLast = GameHelper.readBool(in);
               break;
            case 2:
               return false;
            }
         }

         if(in.available() != 0) {
            switch(this.readFieldType(16, in) - 1) {
            case 0:
               this.hiddenRowsBelow = GameHelper.readBool(in);
               break;
            case 2:
               return false;
            }
         }

         // Every field was either read or skipped without meeting an end tag.
         return true;
      }
   }

   /**
    * Each field is preceded by an int that must be 42; a mismatch or an exhausted stream stops
    * reading, and later fields keep their current values. The marker int is consumed even when it
    * is not 42. skipKeyCheck bypasses only the first marker, which the stream constructor has
    * already consumed.
    */
   public final void readFull(ByteSource in, boolean skipKeyCheck) throws IOException {
      if(skipKeyCheck || in.available() != 0 && GameHelper.readInt(in) == 42) {
         int tierIndex = GameHelper.readInt(in);
         this.tier = tierIndex >= 0 && tierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[tierIndex]:RankTier.UNRANKED;
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.warVictoryTokens = GameHelper.readInt(in);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.seasonEndTokens = GameHelper.readInt(in);
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  this.seasonEndDiamonds = GameHelper.readInt(in);
                  if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                     this.seasonEndWarBoxes = GameHelper.readInt(in);
                     if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                        // After the rows marker comes a count, then that many rows. Each row is
                        // read with readFull(in, false) so it checks its own leading 42, which
                        // WarRankingsRow.writeFull writes first.
                        int rowCount = GameHelper.readSize(in);
                        this.rows = new ArrayList(rowCount);

                        for(int index = 0; index < rowCount; ++index) {
                           WarRankingsRow row = new WarRankingsRow();
                           row.readFull(in, false);
                           this.rows.add(row);
                        }

                        // Each row is added even if its own read stopped early, so the list holds
                        // rowCount entries before the flags are read.
                        if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                           this.hiddenRowsAbove = GameHelper.readBool(in);
                           if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                              this.hiddenRowsBeforeLast = GameHelper.readBool(in);
                              if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                 this.hiddenRowsBelow = GameHelper.readBool(in);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Writes the layout readPayload expects: the byte 16 before each field, with the rows block
      // nested and the guild columns nested again inside it.
      out.write(16);
      GameHelper.writeInt(out, this.tier.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.warVictoryTokens);
      out.write(16);
      GameHelper.writeInt(out, this.seasonEndTokens);
      out.write(16);
      GameHelper.writeInt(out, this.seasonEndDiamonds);
      out.write(16);
      GameHelper.writeInt(out, this.seasonEndWarBoxes);
      out.write(16);
      out.beginNested();
      // The count comes before the columns so the reader can create that many rows before filling
      // them.
      GameHelper.writeInt(out, this.rows.size());
      out.write(16);
      out.beginNested();
      out.write(16);
      // Each pass over the rows writes one column, one value per row in list order, matching the
      // reader's per-column loops. With two rows, that is two ids, then a 16, then two names.
      Iterator rowIterator = this.rows.iterator();

      WarRankingsRow row;
      while(rowIterator.hasNext()) {
         row = (WarRankingsRow)rowIterator.next();
         GameHelper.writeLong(out, row.guild.guildId);
      }

      out.write(16);
      rowIterator = this.rows.iterator();

      while(rowIterator.hasNext()) {
         row = (WarRankingsRow)rowIterator.next();
         GameHelper.writeString(out, row.guild.name);
      }

      out.write(16);
      rowIterator = this.rows.iterator();

      while(rowIterator.hasNext()) {
         row = (WarRankingsRow)rowIterator.next();
         GameHelper.writeInt(out, row.guild.emblem.ordinal());
      }

      out.write(16);
      rowIterator = this.rows.iterator();

      while(rowIterator.hasNext()) {
         row = (WarRankingsRow)rowIterator.next();
         GameHelper.writeInt(out, row.guild.level);
      }

      out.write(16);
      rowIterator = this.rows.iterator();

      while(rowIterator.hasNext()) {
         row = (WarRankingsRow)rowIterator.next();
         GameHelper.writeInt(out, row.guild.warRankTierLastSeason.ordinal());
      }

      // Closes the guild sub-block; the crowns, crownRank and crownRankTier columns sit only in
      // the outer rows block.
      out.endNested();
      out.write(16);
      rowIterator = this.rows.iterator();

      while(rowIterator.hasNext()) {
         row = (WarRankingsRow)rowIterator.next();
         GameHelper.writeInt(out, row.crowns);
      }

      out.write(16);
      rowIterator = this.rows.iterator();

      while(rowIterator.hasNext()) {
         row = (WarRankingsRow)rowIterator.next();
         GameHelper.writeInt(out, row.crownRank);
      }

      out.write(16);
      rowIterator = this.rows.iterator();

      while(rowIterator.hasNext()) {
         row = (WarRankingsRow)rowIterator.next();
         GameHelper.writeInt(out, row.crownRankTier.ordinal());
      }

      // Closes the rows block; the three flags follow at the top level.
      out.endNested();
      out.write(16);
      GameHelper.writeBool(out, this.hiddenRowsAbove);
      out.write(16);
      GameHelper.writeBool(out, this.hiddenRowsBeforeLast);
      out.write(16);
      GameHelper.writeBool(out, this.hiddenRowsBelow);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Each top-level field gets an int 42 before it. The row count is followed by each row's
      // writeFull output, which begins with that row's own 42 as readFull(in, false) on each row
      // expects.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.tier.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.warVictoryTokens);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.seasonEndTokens);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.seasonEndDiamonds);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.seasonEndWarBoxes);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.rows.size());
      Iterator rowIterator = this.rows.iterator();

      while(rowIterator.hasNext()) {
         WarRankingsRow row = (WarRankingsRow)rowIterator.next();
         row.writeFull(out);
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.hiddenRowsAbove);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.hiddenRowsBeforeLast);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.hiddenRowsBelow);
   }

   @Override
   public final String toString() {
      // Yields text such as WarRankingsTier [tier=..., warVictoryTokens=..., rows=...,
      // hiddenRowsBelow=...], with the rows shown through the list's own toString.
      String tierText = "tier=" + this.tier;
      String warVictoryTokensText = ", warVictoryTokens=" + this.warVictoryTokens;
      String seasonEndTokensText = ", seasonEndTokens=" + this.seasonEndTokens;
      String seasonEndDiamondsText = ", seasonEndDiamonds=" + this.seasonEndDiamonds;
      String seasonEndWarBoxesText = ", seasonEndWarBoxes=" + this.seasonEndWarBoxes;
      String rowsText = ", rows=" + this.rows;
      String hiddenRowsAboveText = ", hiddenRowsAbove=" + this.hiddenRowsAbove;
      String hiddenRowsBeforeLastText = ", hiddenRowsBeforeLast=" + this.hiddenRowsBeforeLast;
      String hiddenRowsBelowText = ", hiddenRowsBelow=" + this.hiddenRowsBelow;
      return "WarRankingsTier [" + tierText + warVictoryTokensText + seasonEndTokensText + seasonEndDiamondsText + seasonEndWarBoxesText + rowsText + hiddenRowsAboveText + hiddenRowsBeforeLastText + hiddenRowsBelowText + "]";
   }
}
