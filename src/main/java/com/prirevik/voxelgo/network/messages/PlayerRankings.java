/*
 * Converts a ranking message between objects and two byte layouts, the player's own rank plus a
 * list of top players with their user, avatar and guild details. The stream constructor reads a
 * leading version byte and picks a parser: 42 selects the older marker-separated reader, readFull,
 * and 43 selects the tagged columnar reader, readBody. The two writers produce the matching
 * layouts. writeCompact must emit columns in exactly the order readBody consumes them, and
 * writeFull mirrors readFull with each row serialising itself. Both readers fill the same three
 * public fields, which keep their defaults wherever the input stops early.
 */
package com.prirevik.voxelgo.network.messages;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

public class PlayerRankings extends Message {
   public RankingType rankType = RankingType.DEFAULT;
   public int yourRank = 0;
   /**
    * Starts as an empty list with zero capacity; both readers replace it with a new list sized
    * from the decoded row count rather than appending to this one.
    */
   public List<GuildMemberProfile> topPlayers = new ArrayList<GuildMemberProfile>(0);

   public PlayerRankings() {
      super("PlayerRankings1");
   }

   /**
    * Parses a received message. Each branch either leaves the defaults in place, fills fields
    * through one of the two readers, or throws on an unknown version byte.
    */
   public PlayerRankings(ByteSource in) throws IOException {
      super("PlayerRankings1", in);
      // An empty payload is accepted as a V1 message whose fields all keep their defaults.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // The first byte selects the layout: 42 leads the marker-separated layout and 43 leads
         // the tagged layout.
         int version = in.read();
         if(version == 42) {
            // The && chain stops at the first nonzero byte, so at most three extra bytes are
            // consumed. If any of them is nonzero, neither reader runs and all fields stay at
            // their defaults.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
         } else {
            // Any first byte other than 42 or 43, for example 7, ends parsing with an unchecked
            // RuntimeException rather than an IOException.
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // The boolean result is discarded, so fields decoded before readBody stops keep their
            // decoded values and the rest keep their defaults.
            this.readBody(in);
         }
      }

   }

   // Reads the field-tagged format; returns false as soon as an end marker is met.
   private boolean readBody(ByteSource in) throws IOException {
      if(in.available() != 0) {
         // Every field slot follows this pattern: readFieldType(16, in) minus one indexes caseMap,
         // 1 means the value follows and 2 makes the method return. Any other mapped value skips
         // the slot without consuming a value. A raw type of 0, or one past the map's length,
         // indexes outside the array and throws ArrayIndexOutOfBoundsException.
         switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
         case 1:
            int header = GameHelper.readInt(in);
            // The wire holds an ordinal that is range-checked before use. If RankingType had four
            // values, header 3 picks the fourth, while 4 or -1 falls back to RankingType.DEFAULT
            // instead of throwing.
            this.rankType = header >= 0 && header < RankingType.getCachedValues().length?RankingType.getCachedValues()[header]:RankingType.DEFAULT;
            break;
         case 2:
            return false;
         }
      }

      // Each slot is read only while bytes remain, so a stream that ends after rankType leaves
      // yourRank at 0 and topPlayers empty.
      if(in.available() != 0) {
         switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
         case 1:
            this.yourRank = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         }
      }

      if(in.available() != 0) {
         switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
         case 1:
            // Opens the nesting scope for the player list; the matching endNested is the one after
            // the guild block, and scopes must close innermost first.
            in.beginNested();
            // The list travels as columns rather than rows, so the row count is read once and
            // every row is created up front. Each later column then supplies exactly count values,
            // filled by index.
            int count = GameHelper.readSize(in);
            this.topPlayers = new ArrayList<GuildMemberProfile>(count);

            int index;
            for(index = 0; index < count; ++index) {
               GuildMemberProfile row = new GuildMemberProfile();
               this.topPlayers.add(row);
            }

            if(in.available() != 0) {
               switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  // Opens the scope for each row's user info, which itself holds the avatar scope
                  // and is closed before the per-row power and star columns.
                  in.beginNested();

                  for(index = 0; index < count; ++index) {
                     // Info objects are created for all rows before any info column is read,
                     // because each column loop below dereferences info for every index.
                     this.topPlayers.get(index).info = new BasicUserInfo();
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           // Column example: with count 3, three userIDs are read back to back and
                           // assigned to rows 0, 1 and 2. The name column then begins.
                           this.topPlayers.get(index).info.userID = GameHelper.readLong((InputStream)in);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           this.topPlayers.get(index).info.name = GameHelper.readString(in);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           this.topPlayers.get(index).info.userLastActive = GameHelper.readLong((InputStream)in);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           this.topPlayers.get(index).info.teamLevel = GameHelper.readInt(in);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           this.topPlayers.get(index).info.vipLevel = GameHelper.readInt(in);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           this.topPlayers.get(index).info.guildID = GameHelper.readLong((InputStream)in);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           GuildMemberProfile row = this.topPlayers.get(index);
                           int ordinal = GameHelper.readInt(in);
                           // Out-of-range guild role ordinals fall back to GuildRole.MEMBER rather
                           // than failing.
                           row.info.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[ordinal]:GuildRole.MEMBER;
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           this.topPlayers.get(index).info.creationTime = GameHelper.readLong((InputStream)in);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // Avatar fields form a third nesting level inside user info, with all
                        // avatar objects allocated before their columns are read.
                        in.beginNested();

                        for(index = 0; index < count; ++index) {
                           this.topPlayers.get(index).info.avatar = new Avatar();
                        }

                        if(in.available() != 0) {
                           switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              for(index = 0; index < count; ++index) {
                                 GuildMemberProfile row = this.topPlayers.get(index);
                                 int ordinal = GameHelper.readInt(in);
                                 // Unknown character ordinals become CharacterType.DEFAULT. This
                                 // reader bounds-checks against getCachedValues, while the skin
                                 // column below uses ItemType.getValues.
                                 row.info.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
                              }
                              break;
                           case 2:
                              return false;
                           }
                        }

                        if(in.available() != 0) {
                           switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              for(index = 0; index < count; ++index) {
                                 GuildMemberProfile row = this.topPlayers.get(index);
                                 int ordinal = GameHelper.readInt(in);
                                 row.info.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length?ItemType.getValues()[ordinal]:ItemType.DEFAULT;
                              }
                              break;
                           case 2:
                              return false;
                           }
                        }

                        if(in.available() != 0) {
                           switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              for(index = 0; index < count; ++index) {
                                 GuildMemberProfile row = this.topPlayers.get(index);
                                 int ordinal = GameHelper.readInt(in);
                                 row.info.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length?RankTier.getCachedValues()[ordinal]:RankTier.UNRANKED;
                                 // frame is never read from the stream; it is copied from the
                                 // avatar's last-season tier, so both fields hold the same
                                 // RankTier after parsing.
                                 row.info.frame = row.info.avatar.warRankTierLastSeason;
                              }
                              break;
                           case 2:
                              return false;
                           }
                        }

                        // Closes the avatar scope before the info scope at 249, mirroring the
                        // order in which they were opened.
                        in.endNested();
                        break;
                     case 2:
                        return false;
                     }
                  }

                  in.endNested();
                  break;
               case 2:
                  return false;
               }
            }

            // These per-row counters sit directly in the player-list scope, after user info has
            // been closed, and are again one column of count values per field.
            if(in.available() != 0) {
               switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(index = 0; index < count; ++index) {
                     this.topPlayers.get(index).totalPower = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(index = 0; index < count; ++index) {
                     this.topPlayers.get(index).teamPower = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(index = 0; index < count; ++index) {
                     this.topPlayers.get(index).totalStars = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(index = 0; index < count; ++index) {
                     this.topPlayers.get(index).totalPowerRank = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(index = 0; index < count; ++index) {
                     this.topPlayers.get(index).teamPowerRank = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  for(index = 0; index < count; ++index) {
                     this.topPlayers.get(index).totalStarsRank = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  in.beginNested();

                  for(index = 0; index < count; ++index) {
                     // Guild info gets its own nested scope, and an object is allocated for every
                     // row even if later columns are absent.
                     this.topPlayers.get(index).guildInfo = new BasicGuildInfo();
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           this.topPlayers.get(index).guildInfo.guildId = GameHelper.readLong((InputStream)in);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           this.topPlayers.get(index).guildInfo.name = GameHelper.readString(in);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           GuildMemberProfile row = this.topPlayers.get(index);
                           int ordinal = GameHelper.readInt(in);
                           // Unknown emblem ordinals fall back to ArtifactType.ARCANE_CODEX, the
                           // same range check as the other enum columns.
                           row.guildInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length?ArtifactType.getValues()[ordinal]:ArtifactType.ARCANE_CODEX;
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           this.topPlayers.get(index).guildInfo.level = GameHelper.readInt(in);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     switch(PlayerRankingsSwitchMap.caseMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        for(index = 0; index < count; ++index) {
                           GuildMemberProfile row = this.topPlayers.get(index);
                           int ordinal = GameHelper.readInt(in);
                           row.guildInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length?RankTier.getCachedValues()[ordinal]:RankTier.UNRANKED;
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  in.endNested();
                  break;
               case 2:
                  return false;
               }
            }

            // Closes the player-list scope opened at 73, after the guild scope was closed at 401.
            in.endNested();
            break;
         case 2:
            return false;
         }
      }

      // Reached when every slot was either read, skipped or not present because the stream ran
      // out.
      return true;
   }

   // Reads the older format, where fields are separated by 42 markers.
   private void readFull(ByteSource in, boolean done) throws IOException {
      // Legacy layout: rankType, then an int 42 marker, yourRank, another 42 marker and the row
      // count. The constructor has already consumed the marker before rankType.
      int header = GameHelper.readInt(in);
      this.rankType = header >= 0 && header < RankingType.getCachedValues().length?RankingType.getCachedValues()[header]:RankingType.DEFAULT;
      // A missing marker, or any int other than 42, stops parsing, leaving yourRank and topPlayers
      // at their defaults.
      if(in.available() != 0 && GameHelper.readInt(in) == 42) {
         this.yourRank = GameHelper.readInt(in);
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            int count = GameHelper.readInt(in);
            // Initial capacity is the smaller of count and the remaining byte count, so a huge
            // count does not preallocate a huge list; the loop still attempts count rows. A
            // negative count gives a negative capacity, which makes ArrayList throw
            // IllegalArgumentException.
            this.topPlayers = new ArrayList<GuildMemberProfile>(Math.min(count, in.available()));

            for(int index = 0; index < count; ++index) {
               GuildMemberProfile row = new GuildMemberProfile();
               // Each row parses its own fields in the row-wise legacy layout, unlike the column
               // layout of readBody.
               row.readFull(in, false);
               this.topPlayers.add(row);
            }

         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Each field slot is preceded by the tag byte 16, and the slot order here must match
      // readBody exactly or values land in the wrong fields.
      out.write(16);
      GameHelper.writeInt(out, this.rankType.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.yourRank);
      out.write(16);
      out.beginNested();
      // The count is written before the columns so the reader can allocate rows first. An empty
      // list still writes every tag and nesting marker, but no column values.
      GameHelper.writeInt(out, this.topPlayers.size());
      out.write(16);
      // Opens the user-info scope that readBody enters at its second beginNested, immediately
      // after the count.
      out.beginNested();
      out.write(16);

      GuildMemberProfile row;
      Iterator iterator;
      // The write sits in the for-update clause, which runs after the body, so each iteration
      // writes the field of the row just fetched. With three rows, three userIDs are written in
      // list order.
      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeLong(out, row.info.userID)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      // writeCompact dereferences info, avatar, guildInfo and every enum field of each row, so all
      // of them must be non-null before writing.
      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeString(out, row.info.name)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeLong(out, row.info.userLastActive)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.info.teamLevel)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.info.vipLevel)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeLong(out, row.info.guildID)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.info.guildRole.ordinal())) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeLong(out, row.info.creationTime)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);
      // Opens the avatar scope inside user info, matching the reader's third nesting level.
      out.beginNested();
      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.info.avatar.unit.ordinal())) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.info.avatar.skin.ordinal())) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      // Only the avatar's tier is written; frame has no column of its own and is rebuilt from this
      // value when read.
      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.info.avatar.warRankTierLastSeason.ordinal())) {
         row = (GuildMemberProfile)iterator.next();
      }

      // Closes the avatar scope and then the user-info scope, so the power and star columns that
      // follow belong to the player-list scope.
      out.endNested();
      out.endNested();
      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.totalPower)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.teamPower)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.totalStars)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.totalPowerRank)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.teamPowerRank)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.totalStarsRank)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);
      // Opens the guild-info scope. Its five columns must stay in the order guildId, name, emblem,
      // level and tier to match readBody.
      out.beginNested();
      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeLong(out, row.guildInfo.guildId)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeString(out, row.guildInfo.name)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.guildInfo.emblem.ordinal())) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.guildInfo.level)) {
         row = (GuildMemberProfile)iterator.next();
      }

      out.write(16);

      for(iterator = this.topPlayers.iterator(); iterator.hasNext(); GameHelper.writeInt(out, row.guildInfo.warRankTierLastSeason.ordinal())) {
         row = (GuildMemberProfile)iterator.next();
      }

      // Closes the guild scope and then the player-list scope, leaving the stream at top level.
      out.endNested();
      out.endNested();
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The leading 42 is the value the reading constructor tests for before calling readFull, and
      // the later 42s are the markers readFull checks between fields.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.rankType.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.yourRank);
      GameHelper.writeInt(out, 42);
      // The count precedes the rows so readFull knows how many row.readFull calls to make.
      GameHelper.writeInt(out, this.topPlayers.size());
      Iterator iterator = this.topPlayers.iterator();

      while(iterator.hasNext()) {
         GuildMemberProfile row = (GuildMemberProfile)iterator.next();
         // Rows are written one whole row at a time in list order, the row-wise counterpart to the
         // column layout of writeCompact.
         row.writeFull(out);
      }

   }

   @Override
   public String toString() {
      // Builds, for example, "PlayerRankings [rankType=DEFAULT, yourRank=0, topPlayers=[]]"; the
      // list part uses each row's own toString.
      String fields = "rankType=" + this.rankType;
      fields = fields + ", yourRank=" + this.yourRank;
      fields = fields + ", topPlayers=" + this.topPlayers;
      return "PlayerRankings [" + fields + "]";
   }
}
