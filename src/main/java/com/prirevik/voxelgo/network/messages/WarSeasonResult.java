/*
 * Holds seventeen public values for a war season result and moves them to and from bytes in two
 * wire formats. writeFull puts the int 42 before every field and readFull reads them back in that
 * order. writeCompact puts the byte 16 before every field, and the reading constructor's tagged
 * branch decodes them through readFieldType and the ACTIONS table in WarSeasonResultSwitchMap. The
 * reading constructor picks the format from the first byte of the source. Both formats depend on
 * one fixed field order, so adding or moving a field means changing every reader and writer
 * together.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Extends Message and overrides writeCompact, writeFull and toString. readFull and the reading
 * constructor are the matching decoders.
 */
public final class WarSeasonResult extends Message {

   /**
    * Every field below is written in both formats in declaration order. A reader that stops early
    * leaves the later fields at the defaults set in the constructors.
    */
   public long id;
   public int shardId;
   public int season;
   public long startTime;
   public long endTime;
   public boolean ended;
   public long guildId;
   public long userId;
   public int warsWon;
   public int warsLost;
   public int warsTotal;
   public int crowns;
   public int rank;
   /**
    * Both writers call ordinal() on this, so it must be non-null when the message is written. Both
    * readers only ever assign a cached RankTier value or UNRANKED.
    */
   public RankTier rankTier;
   public int warTokenReward;
   public int diamondReward;
   public int warBoxReward;


   /**
    * Builds an empty message with every number zero, ended false and rankTier UNRANKED, the same
    * values the reading constructor starts from.
    */
   public WarSeasonResult() {
      super("WarSeasonResult1");
      this.id = 0L;
      this.shardId = 0;
      this.season = 0;
      this.startTime = 0L;
      this.endTime = 0L;
      this.ended = false;
      this.guildId = 0L;
      this.userId = 0L;
      this.warsWon = 0;
      this.warsLost = 0;
      this.warsTotal = 0;
      this.crowns = 0;
      this.rank = 0;
      this.rankTier = RankTier.UNRANKED;
      this.warTokenReward = 0;
      this.diamondReward = 0;
      this.warBoxReward = 0;
   }

   /**
    * Decodes a message from source, first resetting every field to its default so that any field
    * the stream omits keeps it. The first byte selects the format: 42 for the marker format
    * handled by readFull, 43 for the tagged format, and any other byte throws a RuntimeException
    * that names it, so a leading 7 yields a message ending in '7'.
    */
   public WarSeasonResult(ByteSource source) throws IOException {
      super("WarSeasonResult1", source);
      this.id = 0L;
      this.shardId = 0;
      this.season = 0;
      this.startTime = 0L;
      this.endTime = 0L;
      this.ended = false;
      this.guildId = 0L;
      this.userId = 0L;
      this.warsWon = 0;
      this.warsLost = 0;
      this.warsTotal = 0;
      this.crowns = 0;
      this.rank = 0;
      this.rankTier = RankTier.UNRANKED;
      this.warTokenReward = 0;
      this.diamondReward = 0;
      this.warBoxReward = 0;
      // An empty source is accepted as a V1 message whose fields all keep their defaults.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int firstByte = source.read();
         switch(firstByte) {
         case 42:
            // legacy format: marker followed by three zero bytes
            if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
               // Only when all three bytes are zero is the version set and readFull called. A
               // non-zero byte stops the && chain, leaves the version unset and leaves every field
               // at its default.
               this.setVersion(ProtocolVersion.V1);
               // Passes true because the leading marker bytes were consumed above, so readFull
               // starts directly at the id.
               this.readFull(source, true);
            }
            break;
         case 43:
            // tagged format: action 1 reads the field, action 2 ends the message
            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.id = GameHelper.readLong((InputStream)source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            // Once available() reaches zero, this check and every later one fail, so a stream that
            // ends after any field simply leaves the remaining fields at their defaults.
            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.shardId = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.season = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.startTime = GameHelper.readLong((InputStream)source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.endTime = GameHelper.readLong((InputStream)source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            // ended is read with readBool, matching the writeBool used in both writers, so its
            // encoding differs in size from the int and long steps around it.
            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.ended = GameHelper.readBool(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.guildId = GameHelper.readLong((InputStream)source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.userId = GameHelper.readLong((InputStream)source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.warsWon = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.warsLost = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.warsTotal = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.crowns = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.rank = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  // The tier travels as its ordinal. Any value outside RankTier.getCachedValues()
                  // becomes UNRANKED instead of throwing: with n cached values, both -1 and n
                  // decode to UNRANKED.
                  int ord = GameHelper.readInt(source);
                  RankTier tier = ord >= 0 && ord < RankTier.getCachedValues().length?RankTier.getCachedValues()[ord]:RankTier.UNRANKED;
                  this.rankTier = tier;
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.warTokenReward = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.diamondReward = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if(source.available() != 0) {
               // The last step has no return case. An end action here lands in default, and the
               // message ends after this switch either way.
               switch(WarSeasonResultSwitchMap.ACTIONS[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.warBoxReward = GameHelper.readInt(source);
                  break;
               default:
                  break;
               }
            }
            break;
         default:
            throw new RuntimeException("Incompatable grunt version '" + firstByte + "'");
         }
      }
   }

   /**
    * Reads the marker format. Each field is read only when bytes remain and the next int equals
    * 42, so the first missing or different marker stops the decode and leaves that field and all
    * later ones at their current values. A mismatched marker int has already been consumed by
    * then. With skipFirstMarker true, short-circuiting skips the first check, so no bytes are read
    * before id.
    */
   public final void readFull(ByteSource source, boolean skipFirstMarker) throws IOException {
      if(skipFirstMarker || source.available() != 0 && GameHelper.readInt(source) == 42) {
         this.id = GameHelper.readLong((InputStream)source);
         // Each nesting level repeats the same test. For example, a stream holding only id and
         // shardId sets those two, fails the third available() check, and leaves season and
         // everything after it unchanged.
         if(source.available() != 0 && GameHelper.readInt(source) == 42) {
            this.shardId = GameHelper.readInt(source);
            if(source.available() != 0 && GameHelper.readInt(source) == 42) {
               this.season = GameHelper.readInt(source);
               if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                  this.startTime = GameHelper.readLong((InputStream)source);
                  if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                     this.endTime = GameHelper.readLong((InputStream)source);
                     if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                        this.ended = GameHelper.readBool(source);
                        if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                           this.guildId = GameHelper.readLong((InputStream)source);
                           if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                              this.userId = GameHelper.readLong((InputStream)source);
                              if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                                 this.warsWon = GameHelper.readInt(source);
                                 if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                                    this.warsLost = GameHelper.readInt(source);
                                    if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                                       this.warsTotal = GameHelper.readInt(source);
                                       if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                                          this.crowns = GameHelper.readInt(source);
                                          if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                                             this.rank = GameHelper.readInt(source);
                                             if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                // This uses the same ordinal fallback as the tagged
                                                // branch, so out-of-range tiers decode to UNRANKED
                                                // here as well.
                                                int ord = GameHelper.readInt(source);
                                                RankTier tier = ord >= 0 && ord < RankTier.getCachedValues().length?RankTier.getCachedValues()[ord]:RankTier.UNRANKED;
                                                this.rankTier = tier;
                                                if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                   this.warTokenReward = GameHelper.readInt(source);
                                                   if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                      this.diamondReward = GameHelper.readInt(source);
                                                      if(source.available() != 0 && GameHelper.readInt(source) == 42) {
                                                         this.warBoxReward = GameHelper.readInt(source);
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
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Writes the byte 16 and then each value, in exactly the order the constructor's tagged branch
    * reads them. Each tagged read is positional, so a value written out of order would be decoded
    * into the wrong field. For example, id goes first as 16 then a long, and shardId goes second
    * as 16 then an int.
    */
   @Override
   public final void writeCompact(GruntOutputStream stream) throws IOException {
      stream.write(16);
      GameHelper.writeLong(stream, this.id);
      stream.write(16);
      GameHelper.writeInt(stream, this.shardId);
      stream.write(16);
      GameHelper.writeInt(stream, this.season);
      stream.write(16);
      GameHelper.writeLong(stream, this.startTime);
      stream.write(16);
      GameHelper.writeLong(stream, this.endTime);
      stream.write(16);
      // ended goes through writeBool while its neighbours use writeLong or writeInt, and the
      // tagged reader mirrors this with readBool at the same position.
      GameHelper.writeBool(stream, this.ended);
      stream.write(16);
      GameHelper.writeLong(stream, this.guildId);
      stream.write(16);
      GameHelper.writeLong(stream, this.userId);
      stream.write(16);
      GameHelper.writeInt(stream, this.warsWon);
      stream.write(16);
      GameHelper.writeInt(stream, this.warsLost);
      stream.write(16);
      GameHelper.writeInt(stream, this.warsTotal);
      stream.write(16);
      GameHelper.writeInt(stream, this.crowns);
      stream.write(16);
      GameHelper.writeInt(stream, this.rank);
      stream.write(16);
      // rankTier is written as its ordinal, so reordering or inserting RankTier constants changes
      // what already written ordinals decode to.
      GameHelper.writeInt(stream, this.rankTier.ordinal());
      stream.write(16);
      GameHelper.writeInt(stream, this.warTokenReward);
      stream.write(16);
      GameHelper.writeInt(stream, this.diamondReward);
      stream.write(16);
      GameHelper.writeInt(stream, this.warBoxReward);
   }

   /**
    * Mirrors readFull with one int 42 before each of the seventeen values, in the same order.
    * Decoding what this writes through readFull therefore restores every field.
    */
   @Override
   public final void writeFull(GruntOutputStream stream) throws IOException {
      GameHelper.writeInt(stream, 42);
      GameHelper.writeLong(stream, this.id);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.shardId);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.season);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeLong(stream, this.startTime);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeLong(stream, this.endTime);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeBool(stream, this.ended);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeLong(stream, this.guildId);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeLong(stream, this.userId);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.warsWon);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.warsLost);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.warsTotal);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.crowns);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.rank);
      GameHelper.writeInt(stream, 42);
      // Uses the same ordinal rule as writeCompact. Readers map any ordinal they cannot index back
      // to UNRANKED.
      GameHelper.writeInt(stream, this.rankTier.ordinal());
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.warTokenReward);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.diamondReward);
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.warBoxReward);
   }

   /**
    * Builds one line in declaration order. A fresh message gives WarSeasonResult [iD=0, shardID=0,
    * season=0, and so on, with rankTier printed through its own toString. The labels iD, shardID,
    * guildID and userID are spelled as shown, so anything matching this text must use those exact
    * spellings.
    */
   @Override
   public final String toString() {
      String idText = "iD=" + this.id;
      String shardIdText = ", shardID=" + this.shardId;
      String seasonText = ", season=" + this.season;
      String startTimeText = ", startTime=" + this.startTime;
      String endTimeText = ", endTime=" + this.endTime;
      String endedText = ", ended=" + this.ended;
      String guildIdText = ", guildID=" + this.guildId;
      String userIdText = ", userID=" + this.userId;
      String warsWonText = ", warsWon=" + this.warsWon;
      String warsLostText = ", warsLost=" + this.warsLost;
      String warsTotalText = ", warsTotal=" + this.warsTotal;
      String crownsText = ", crowns=" + this.crowns;
      String rankText = ", rank=" + this.rank;
      String rankTierText = ", rankTier=" + this.rankTier;
      String warTokenRewardText = ", warTokenReward=" + this.warTokenReward;
      String diamondRewardText = ", diamondReward=" + this.diamondReward;
      String warBoxRewardText = ", warBoxReward=" + this.warBoxReward;
      // Each piece after the first starts with ", ", so the pieces join into a comma-separated
      // list without a leading separator.
      return "WarSeasonResult [" + idText + shardIdText + seasonText + startTimeText + endTimeText + endedText + guildIdText + userIdText + warsWonText + warsLostText + warsTotalText + crownsText + rankText + rankTierText + warTokenRewardText + diamondRewardText + warBoxRewardText + "]";
   }
}
