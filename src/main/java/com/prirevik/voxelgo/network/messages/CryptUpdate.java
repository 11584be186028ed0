/*
 * Decodes and encodes a crypt update made of a score change and three nested records: an opponent
 * summary, a member summary and a log entry. The reading constructor picks one of two layouts from
 * the first byte. In the framed layout each nested record reads itself after a 42 marker. In the
 * tagged layout this class walks every field itself, reading each one behind a field-type tag and
 * storing list elements column by column. Both layouts fill the four public fields strictly in
 * order and stop at the first END tag or missing marker, leaving later fields at their initial
 * instances. writeFull and writeCompact emit the same four parts in that same order, so a field
 * added on one side needs its counterpart at the matching position on the other.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds one update as four public fields that the reading constructor fills and both writers emit
 * in the same order: scoreDelta, opponent, member, logEntry. Reading may stop partway, and any
 * field after the stopping point keeps the value it was initialised with.
 */
public class CryptUpdate extends Message {
   /**
    * Stays 0 when the input is empty, when the framed header is rejected, or when the tagged
    * layout ends before its first field.
    */
   public int scoreDelta = 0;
   /**
    * Created eagerly so the writers and toString have an object to use even when no opponent
    * record is read. A read that reaches the opponent's VALUE tag swaps in a fresh instance before
    * filling it.
    */
   public CryptOpponentSummary opponent = new CryptOpponentSummary();
   /**
    * Same eager default as opponent; replaced by a new instance only when the member record's
    * VALUE tag is read.
    */
   public CryptMemberSummary member = new CryptMemberSummary();
   /**
    * Kept as is when the log record is never reached; readLogEntry or the framed branch replaces
    * it with a new instance.
    */
   public CryptLogData logEntry = new CryptLogData();

   /**
    * Builds an update with every field at its default, ready to be filled by hand and written with
    * writeFull or writeCompact.
    */
   public CryptUpdate() {
      super("CryptUpdate1");
   }

   /**
    * Reads an update from in, choosing the layout from its first byte. An empty source gives a V1
    * message with defaults, 42 selects the framed layout, 43 the tagged layout, and any other
    * value throws. Bytes are consumed strictly in field order, so any change to that order here
    * must be matched in the writers.
    */
   public CryptUpdate(ByteSource in) throws IOException {
      super("CryptUpdate1", in);
      // An empty source is not an error: the message is marked V1 and every field keeps its
      // initial value.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // This byte only selects the layout and belongs to no field.
         int version = in.read();
         // 42: framed layout, followed by three zero bytes
         if (version == 42) {
            // The three checks use short-circuit &&, so reading stops at the first nonzero byte.
            // In that case nothing more is read, no version is set here, and every field keeps its
            // default.
            if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // scoreDelta has no marker of its own; it follows the header directly.
               this.scoreDelta = GameHelper.readInt(in);
               // Each nested part has its own int marker that must equal 42. When the source is
               // exhausted or the marker differs, reading stops, and this part and every later
               // part keep their defaults. The marker int is consumed even when it does not match.
               if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                  this.opponent = new CryptOpponentSummary();
                  // Hands the rest of the framed data to the nested type, which reads its own
                  // fields; member and logEntry are read the same way below.
                  this.opponent.readFull(in, false);
                  if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                     this.member = new CryptMemberSummary();
                     this.member.readFull(in, false);
                     if (in.available() != 0 && GameHelper.readInt(in) == 42) {
                        this.logEntry = new CryptLogData();
                        this.logEntry.readFull(in, false);
                     }
                  }
               }
            }
         } else {
            // 43: tagged layout, each field preceded by a wire type
            if (version != 43) {
               // Any first byte other than 42 or 43 ends construction with this unchecked
               // exception rather than an IOException, so a caller catching only IOException will
               // not handle it.
               throw new RuntimeException("Incompatable grunt version '" + version + "'");
            }

            // Every tagged field uses the same step. When bytes remain, readFieldType(16, in)
            // returns a one-based code, and that code minus one indexes GruntFieldType.values().
            // VALUE means the field's data follows and is read. END means the record stops here.
            // Any other type reads no data and moves on to the next field slot. When no bytes
            // remain, the slot is skipped silently.
            if (in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                  case VALUE:
                     this.scoreDelta = GameHelper.readInt(in);
                     break;
                  // END before scoreDelta ends the whole message at once: opponent, member and
                  // logEntry keep their defaults and no further bytes are read.
                  case END:
                     return;
                  default:
                     break;
               }
            }

            // Tells whether the member and log records should still be read after the opponent
            // record. It becomes false only when an END tag is met in place of the opponent or at
            // any depth inside it.
            boolean keepReading;
            if (in.available() != 0) {
               // The label lets an END found at any nested depth of the opponent record leave all
               // of it in one jump. Every such exit sets keepReading to false, so neither member
               // nor log is read afterwards.
               opponentRecord:
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                  case VALUE:
                     // Opens the opponent's nested scope; the matching endNested sits at the end
                     // of this VALUE case, after attackInProgress.
                     in.beginNested();
                     // A new instance replaces the default, so opponent fields that are skipped or
                     // absent hold the new object's initial values, not values left on the earlier
                     // object.
                     this.opponent = new CryptOpponentSummary();
                     if (in.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE:
                              // skullCount is the first opponent slot and rank the second; their
                              // order here fixes their order on the wire.
                              this.opponent.skullCount = GameHelper.readInt(in);
                              break;
                           case END:
                              keepReading = false;
                              break opponentRecord;
                           default:
                              break;
                        }
                     }

                     if (in.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE:
                              this.opponent.rank = GameHelper.readInt(in);
                              break;
                           case END:
                              keepReading = false;
                              break opponentRecord;
                           default:
                              break;
                        }
                     }

                     if (in.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE: {
                              // The lineup list opens its own nested scope. It holds first the
                              // element count, then one column per lineup field, each column
                              // having one value per lineup in list order.
                              in.beginNested();
                              // pending is 0 because no earlier list in this scope has claimed any
                              // of the remaining bytes yet.
                              int count = readListSize(in, 0);
                              // All lineups are created up front with default fields so the column
                              // loops below can fill them by position. A column that is absent or
                              // skipped leaves that field at its default for every lineup.
                              this.opponent.lineups = new ArrayList<>(count);
                              for (int i = 0; i < count; i++) {
                                 LineupSummary lineup = new LineupSummary();
                                 this.opponent.lineups.add(lineup);
                              }

                              if (in.available() != 0) {
                                 switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                    case VALUE:
                                       // Power column: exactly one int per lineup in list order,
                                       // so with 2 lineups this reads 2 ints.
                                       for (LineupSummary lineup : this.opponent.lineups) {
                                          lineup.power = GameHelper.readInt(in);
                                       }
                                       break;
                                    case END:
                                       keepReading = false;
                                       break opponentRecord;
                                    default:
                                       break;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                    case VALUE:
                                       // Opens the hero block, which holds one size per lineup
                                       // followed by the hero columns.
                                       in.beginNested();
                                       // Running total of heroes already claimed by earlier
                                       // lineups, passed to readListSize as pending. For example,
                                       // if the first lineup claimed 3 heroes and 10 bytes remain
                                       // after the second size is read, any second size above 7
                                       // throws.
                                       int heroTotal = 0;
                                       for (LineupSummary lineup : this.opponent.lineups) {
                                          // Sizes for every lineup are read before any hero data,
                                          // so the hero columns below rely on each lineup's list
                                          // already having its final length.
                                          int heroCount = readListSize(in, heroTotal);
                                          heroTotal += heroCount;
                                          // Worked example: sizes 3 and 1 make heroTotal go 0,
                                          // then 3, then 4, and build lists of 3 and 1 default
                                          // heroes. Each later hero column then reads 4 values:
                                          // three for the first lineup, then one for the second.
                                          lineup.lineup = new ArrayList<>(heroCount);
                                          for (int i = 0; i < heroCount; i++) {
                                             ExtendedHeroSummary hero = new ExtendedHeroSummary();
                                             lineup.lineup.add(hero);
                                          }
                                       }

                                       if (in.available() != 0) {
                                          switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                             case VALUE:
                                                // The heroes' summaries form a nested block of their
                                                // own. Every hero gets a new HeroSummaryMessage
                                                // before any summary column is read, so a skipped
                                                // column leaves summary defaults rather than a null
                                                // summary.
                                                in.beginNested();
                                                for (LineupSummary lineup : this.opponent.lineups) {
                                                   for (ExtendedHeroSummary hero : lineup.lineup) {
                                                      hero.summary = new HeroSummaryMessage();
                                                   }
                                                }

                                                if (in.available() != 0) {
                                                   switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                                      case VALUE:
                                                         for (LineupSummary lineup : this.opponent.lineups) {
                                                            for (ExtendedHeroSummary hero : lineup.lineup) {
                                                               int c = GameHelper.readInt(in);
                                                               // Enum values arrive as ints. An index outside the
                                                               // cached values array, such as -1 or one equal to
                                                               // its length, falls back to CharacterType.DEFAULT
                                                               // instead of failing.
                                                               hero.summary.type = c >= 0 && c < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[c] : CharacterType.DEFAULT;
                                                            }
                                                         }
                                                         break;
                                                      case END:
                                                         keepReading = false;
                                                         break opponentRecord;
                                                      default:
                                                         break;
                                                   }
                                                }

                                                if (in.available() != 0) {
                                                   switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                                      case VALUE:
                                                         for (LineupSummary lineup : this.opponent.lineups) {
                                                            for (ExtendedHeroSummary hero : lineup.lineup) {
                                                               int c = GameHelper.readInt(in);
                                                               // Same bounds rule as type: out-of-range rarity
                                                               // indices become ItemRarity.DEFAULT.
                                                               hero.summary.rarity = c >= 0 && c < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[c] : ItemRarity.DEFAULT;
                                                            }
                                                         }
                                                         break;
                                                      case END:
                                                         keepReading = false;
                                                         break opponentRecord;
                                                      default:
                                                         break;
                                                   }
                                                }

                                                if (in.available() != 0) {
                                                   switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                                      case VALUE:
                                                         for (LineupSummary lineup : this.opponent.lineups) {
                                                            for (ExtendedHeroSummary hero : lineup.lineup) {
                                                               // Level column, one int per hero, walking lineups in
                                                               // order and heroes in order within each lineup.
                                                               hero.summary.level = GameHelper.readInt(in);
                                                            }
                                                         }
                                                         break;
                                                      case END:
                                                         keepReading = false;
                                                         break opponentRecord;
                                                      default:
                                                         break;
                                                   }
                                                }

                                                if (in.available() != 0) {
                                                   switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                                      case VALUE:
                                                         for (LineupSummary lineup : this.opponent.lineups) {
                                                            for (ExtendedHeroSummary hero : lineup.lineup) {
                                                               hero.summary.stars = GameHelper.readInt(in);
                                                            }
                                                         }
                                                         break;
                                                      case END:
                                                         keepReading = false;
                                                         break opponentRecord;
                                                      default:
                                                         break;
                                                   }
                                                }

                                                if (in.available() != 0) {
                                                   switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                                      case VALUE:
                                                         for (LineupSummary lineup : this.opponent.lineups) {
                                                            for (ExtendedHeroSummary hero : lineup.lineup) {
                                                               // Booleans are read with GameHelper.readBool, one
                                                               // per hero, in the same lineup-then-hero order as
                                                               // the int columns.
                                                               hero.summary.isLegendary = GameHelper.readBool(in);
                                                            }
                                                         }
                                                         break;
                                                      case END:
                                                         keepReading = false;
                                                         break opponentRecord;
                                                      default:
                                                         break;
                                                   }
                                                }

                                                if (in.available() != 0) {
                                                   switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                                      case VALUE:
                                                         for (LineupSummary lineup : this.opponent.lineups) {
                                                            for (ExtendedHeroSummary hero : lineup.lineup) {
                                                               int c = GameHelper.readInt(in);
                                                               // Skin indices are checked against
                                                               // ItemType.getValues() rather than a cached array,
                                                               // and fall back to ItemType.DEFAULT when out of
                                                               // range.
                                                               hero.summary.skin = c >= 0 && c < ItemType.getValues().length ? ItemType.getValues()[c] : ItemType.DEFAULT;
                                                            }
                                                         }
                                                         break;
                                                      case END:
                                                         keepReading = false;
                                                         break opponentRecord;
                                                      default:
                                                         break;
                                                   }
                                                }

                                                // Closes the summary block; it is reached only when
                                                // no END tag was met inside it.
                                                in.endNested();
                                                break;
                                             case END:
                                                keepReading = false;
                                                break opponentRecord;
                                             default:
                                                break;
                                          }
                                       }

                                       if (in.available() != 0) {
                                          switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                             case VALUE:
                                                for (LineupSummary lineup : this.opponent.lineups) {
                                                   for (ExtendedHeroSummary hero : lineup.lineup) {
                                                      // health and energy belong to the hero itself, not
                                                      // its summary, so they are read only after the
                                                      // summary scope has been closed.
                                                      hero.health = GameHelper.readInt(in);
                                                   }
                                                }
                                                break;
                                             case END:
                                                keepReading = false;
                                                break opponentRecord;
                                             default:
                                                break;
                                          }
                                       }

                                       if (in.available() != 0) {
                                          switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                             case VALUE:
                                                for (LineupSummary lineup : this.opponent.lineups) {
                                                   for (ExtendedHeroSummary hero : lineup.lineup) {
                                                      hero.energy = GameHelper.readInt(in);
                                                   }
                                                }
                                                break;
                                             case END:
                                                keepReading = false;
                                                break opponentRecord;
                                             default:
                                                break;
                                          }
                                       }

                                       // Closes the hero block opened before the sizes; the lineup
                                       // list scope is closed separately below.
                                       in.endNested();
                                       break;
                                    case END:
                                       keepReading = false;
                                       break opponentRecord;
                                    default:
                                       break;
                                 }
                              }

                              // Closes the lineup list scope opened before its count, after both
                              // the power column and the hero block.
                              in.endNested();
                              break;
                           }
                           case END:
                              keepReading = false;
                              break opponentRecord;
                           default:
                              break;
                        }
                     }

                     if (in.available() != 0) {
                        switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                           case VALUE:
                              // attackInProgress is the last opponent slot; after it the opponent
                              // scope is closed.
                              this.opponent.attackInProgress = GameHelper.readBool(in);
                              break;
                           case END:
                              keepReading = false;
                              break opponentRecord;
                           default:
                              break;
                        }
                     }

                     in.endNested();
                     // Reaching here means the opponent record finished without an END tag, so the
                     // member and log records are still read.
                     keepReading = true;
                     break;
                  case END:
                     // END in place of the opponent record stops the message: member and log keep
                     // their defaults.
                     keepReading = false;
                     break;
                  default:
                     // Any other field type skips the opponent without reading its data, and the
                     // member record follows.
                     keepReading = true;
                     break;
               }
            } else {
               // With no bytes left, the member and log steps still run, but each sees an empty
               // source and leaves its defaults.
               keepReading = true;
            }

            if (keepReading) {
               // readLog plays the role of keepReading for the member record. It is false after
               // any END inside the member record or in its place, which leaves logEntry at its
               // default.
               boolean readLog;
               if (in.available() != 0) {
                  // As with the opponent label, an END at any level of the member record jumps out
                  // of it and stops the message.
                  memberRecord:
                  switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        in.beginNested();
                        this.member = new CryptMemberSummary();
                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE: {
                                 // The user record is a nested scope inside the member record. Its
                                 // closing endNested calls sit on the non-END exits of the avatar
                                 // step below rather than after the block.
                                 in.beginNested();
                                 this.member.user = new BasicUserInfo();
                                 // True once the user record has passed its last slot without an
                                 // END tag. False makes the member record stop as if END had been
                                 // read at its own level.
                                 boolean userComplete;
                                 // The block label lets an END among the user's plain fields skip
                                 // the rest of the user, avatar included, with userComplete set to
                                 // false.
                                 userRecord: {
                                    if (in.available() != 0) {
                                       switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                          case VALUE:
                                             // User fields follow a fixed slot order: userID,
                                             // name, userLastActive, teamLevel, vipLevel, guildID,
                                             // guildRole, creationTime, then avatar.
                                             this.member.user.userID = GameHelper.readLong(in);
                                             break;
                                          case END:
                                             userComplete = false;
                                             break userRecord;
                                          default:
                                             break;
                                       }
                                    }

                                    if (in.available() != 0) {
                                       switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                          case VALUE:
                                             this.member.user.name = GameHelper.readString(in);
                                             break;
                                          case END:
                                             userComplete = false;
                                             break userRecord;
                                          default:
                                             break;
                                       }
                                    }

                                    if (in.available() != 0) {
                                       switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                          case VALUE:
                                             this.member.user.userLastActive = GameHelper.readLong(in);
                                             break;
                                          case END:
                                             userComplete = false;
                                             break userRecord;
                                          default:
                                             break;
                                       }
                                    }

                                    if (in.available() != 0) {
                                       switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                          case VALUE:
                                             this.member.user.teamLevel = GameHelper.readInt(in);
                                             break;
                                          case END:
                                             userComplete = false;
                                             break userRecord;
                                          default:
                                             break;
                                       }
                                    }

                                    if (in.available() != 0) {
                                       switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                          case VALUE:
                                             this.member.user.vipLevel = GameHelper.readInt(in);
                                             break;
                                          case END:
                                             userComplete = false;
                                             break userRecord;
                                          default:
                                             break;
                                       }
                                    }

                                    if (in.available() != 0) {
                                       switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                          case VALUE:
                                             this.member.user.guildID = GameHelper.readLong(in);
                                             break;
                                          case END:
                                             userComplete = false;
                                             break userRecord;
                                          default:
                                             break;
                                       }
                                    }

                                    if (in.available() != 0) {
                                       switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                          case VALUE: {
                                             int c = GameHelper.readInt(in);
                                             // An out-of-range role index defaults to
                                             // GuildRole.MEMBER.
                                             this.member.user.guildRole = c >= 0 && c < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[c] : GuildRole.MEMBER;
                                             break;
                                          }
                                          case END:
                                             userComplete = false;
                                             break userRecord;
                                          default:
                                             break;
                                       }
                                    }

                                    if (in.available() != 0) {
                                       switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                          case VALUE:
                                             this.member.user.creationTime = GameHelper.readLong(in);
                                             break;
                                          case END:
                                             userComplete = false;
                                             break userRecord;
                                          default:
                                             break;
                                       }
                                    }

                                    if (in.available() != 0) {
                                       // The avatar is the last user slot, so each way out of this
                                       // switch also decides how many scopes to close. A full
                                       // avatar closes two (avatar and user), a skipped or absent
                                       // avatar closes one, and END closes none.
                                       avatarRecord:
                                       switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                          case VALUE:
                                             in.beginNested();
                                             this.member.user.avatar = new Avatar();
                                             if (in.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                                   case VALUE: {
                                                      int c = GameHelper.readInt(in);
                                                      this.member.user.avatar.unit = c >= 0 && c < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[c] : CharacterType.DEFAULT;
                                                      break;
                                                   }
                                                   case END:
                                                      userComplete = false;
                                                      // break avatarRecord leaves only the avatar switch.
                                                      // With userComplete false, the user block then ends,
                                                      // and the member record stops at the check after it.
                                                      break avatarRecord;
                                                   default:
                                                      break;
                                                }
                                             }

                                             if (in.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                                   case VALUE: {
                                                      int c = GameHelper.readInt(in);
                                                      this.member.user.avatar.skin = c >= 0 && c < ItemType.getValues().length ? ItemType.getValues()[c] : ItemType.DEFAULT;
                                                      break;
                                                   }
                                                   case END:
                                                      userComplete = false;
                                                      break avatarRecord;
                                                   default:
                                                      break;
                                                }
                                             }

                                             if (in.available() != 0) {
                                                switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                                   case VALUE: {
                                                      int c = GameHelper.readInt(in);
                                                      this.member.user.avatar.warRankTierLastSeason = c >= 0 && c < RankTier.getCachedValues().length ? RankTier.getCachedValues()[c] : RankTier.UNRANKED;
                                                      // The tier read for the avatar is copied to the
                                                      // user's frame, so both hold the same value after
                                                      // this step. When the index is out of range, both
                                                      // become RankTier.UNRANKED.
                                                      this.member.user.frame = this.member.user.avatar.warRankTierLastSeason;
                                                      break;
                                                   }
                                                   case END:
                                                      userComplete = false;
                                                      break avatarRecord;
                                                   default:
                                                      break;
                                                }
                                             }

                                             // The first call closes the avatar scope; the second
                                             // closes the user scope opened at the user's VALUE
                                             // tag.
                                             in.endNested();
                                             in.endNested();
                                             userComplete = true;
                                             break;
                                          case END:
                                             userComplete = false;
                                             break;
                                          default:
                                             // The avatar slot held some other field type, so no
                                             // avatar scope was opened and only the user scope is
                                             // closed.
                                             in.endNested();
                                             userComplete = true;
                                             break;
                                       }
                                    } else {
                                       // No bytes remained for the avatar slot, so only the user
                                       // scope needs closing.
                                       in.endNested();
                                       userComplete = true;
                                    }
                                 }

                                 // Turns an incomplete user into the member record's stop signal,
                                 // so the log entry is not read.
                                 if (!userComplete) {
                                    readLog = false;
                                    break memberRecord;
                                 }
                                 break;
                              }
                              case END:
                                 readLog = false;
                                 break memberRecord;
                              default:
                                 break;
                           }
                        }

                        // The remaining member fields are plain ints, each read under the same tag
                        // rule. An END at any of them stops the message before the log entry.
                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 this.member.whiteSkulls = GameHelper.readInt(in);
                                 break;
                              case END:
                                 readLog = false;
                                 break memberRecord;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 this.member.goldSkulls = GameHelper.readInt(in);
                                 break;
                              case END:
                                 readLog = false;
                                 break memberRecord;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 this.member.enemyPowerDefeated = GameHelper.readInt(in);
                                 break;
                              case END:
                                 readLog = false;
                                 break memberRecord;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 this.member.heroesLeft = GameHelper.readInt(in);
                                 break;
                              case END:
                                 readLog = false;
                                 break memberRecord;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 this.member.totalHeroes = GameHelper.readInt(in);
                                 break;
                              case END:
                                 readLog = false;
                                 break memberRecord;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 this.member.score = GameHelper.readInt(in);
                                 break;
                              case END:
                                 readLog = false;
                                 break memberRecord;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 this.member.powerLeft = GameHelper.readInt(in);
                                 break;
                              case END:
                                 readLog = false;
                                 break memberRecord;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 this.member.attacksDone = GameHelper.readInt(in);
                                 break;
                              case END:
                                 readLog = false;
                                 break memberRecord;
                              default:
                                 break;
                           }
                        }

                        // Closes the member scope opened at its VALUE tag; this is reached only
                        // when every member slot passed without END.
                        in.endNested();
                        readLog = true;
                        break;
                     case END:
                        readLog = false;
                        break;
                     default:
                        // A tag other than VALUE or END skips the member record without reading
                        // it, and the log entry is still read.
                        readLog = true;
                        break;
                  }
               } else {
                  readLog = true;
               }

               if (readLog) {
                  // The log entry is the final part of the message, read into a fresh CryptLogData
                  // when its VALUE tag is present.
                  this.readLogEntry(in);
               }
            }
         }
      }
   }

   /**
    * Reads a list element count and checks it before any list is allocated. A negative size, or
    * one larger than the bytes still available minus pending, throws IOException. pending counts
    * elements already promised by earlier lists in the same block. For example, with 10 bytes
    * available and pending 3, sizes 0 to 7 pass and 8 throws, which keeps the ArrayList capacities
    * below bounded by the input length.
    */
   private static int readListSize(ByteSource in, int pending) throws IOException {
      int size = GameHelper.readSize(in);
      if (size < 0 || size > in.available() - pending) {
         throw new IOException("List size " + size + " exceeds remaining message data");
      }
      return size;
   }

   /**
    * Reads the tagged log record into a new logEntry using the same tag rule as the constructor.
    * It returns false as soon as an END tag is met at any depth. It returns true otherwise,
    * including when no bytes remain or the record's slot holds another field type.
    */
   private boolean readLogEntry(ByteSource in) throws IOException {
      if (in.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
            case VALUE:
               in.beginNested();
               this.logEntry = new CryptLogData();
               if (in.available() != 0) {
                  switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE: {
                        int c = GameHelper.readInt(in);
                        // An out-of-range outcome index becomes Outcome.FAILED, following the same
                        // bounds rule as the other enum fields.
                        this.logEntry.result = c >= 0 && c < Outcome.getValues().length ? Outcome.getValues()[c] : Outcome.FAILED;
                        break;
                     }
                     case END:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        this.logEntry.userId = GameHelper.readLong(in);
                        break;
                     case END:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        this.logEntry.powerDefeated = GameHelper.readInt(in);
                        break;
                     case END:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        this.logEntry.time = GameHelper.readLong(in);
                        break;
                     case END:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        this.logEntry.attackNum = GameHelper.readInt(in);
                        break;
                     case END:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        this.logEntry.attackerPower = GameHelper.readInt(in);
                        break;
                     case END:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE: {
                        // Attackers form their own nested list: a count checked by readListSize,
                        // then six columns, each holding one value per attacker in list order.
                        in.beginNested();
                        int count = readListSize(in, 0);
                        // Attackers are plain HeroSummaryMessage objects, unlike the defenders
                        // below, which wrap a summary together with health and energy.
                        this.logEntry.attackers = new ArrayList<>(count);
                        for (int i = 0; i < count; i++) {
                           HeroSummaryMessage hero = new HeroSummaryMessage();
                           this.logEntry.attackers.add(hero);
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 for (HeroSummaryMessage hero : this.logEntry.attackers) {
                                    int c = GameHelper.readInt(in);
                                    hero.type = c >= 0 && c < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[c] : CharacterType.DEFAULT;
                                 }
                                 break;
                              case END:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 for (HeroSummaryMessage hero : this.logEntry.attackers) {
                                    int c = GameHelper.readInt(in);
                                    hero.rarity = c >= 0 && c < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[c] : ItemRarity.DEFAULT;
                                 }
                                 break;
                              case END:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 for (HeroSummaryMessage hero : this.logEntry.attackers) {
                                    hero.level = GameHelper.readInt(in);
                                 }
                                 break;
                              case END:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 for (HeroSummaryMessage hero : this.logEntry.attackers) {
                                    hero.stars = GameHelper.readInt(in);
                                 }
                                 break;
                              case END:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 for (HeroSummaryMessage hero : this.logEntry.attackers) {
                                    hero.isLegendary = GameHelper.readBool(in);
                                 }
                                 break;
                              case END:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 for (HeroSummaryMessage hero : this.logEntry.attackers) {
                                    int c = GameHelper.readInt(in);
                                    hero.skin = c >= 0 && c < ItemType.getValues().length ? ItemType.getValues()[c] : ItemType.DEFAULT;
                                 }
                                 break;
                              case END:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        // Closes the attacker list scope; this is reached only when none of its
                        // columns ended in END.
                        in.endNested();
                        break;
                     }
                     case END:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE:
                        this.logEntry.defenderPower = GameHelper.readInt(in);
                        break;
                     case END:
                        return false;
                     default:
                        break;
                  }
               }

               if (in.available() != 0) {
                  switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                     case VALUE: {
                        // Defenders repeat the opponent hero layout for a single list: a count,
                        // then a nested summary block, then health and energy columns.
                        in.beginNested();
                        int count = readListSize(in, 0);
                        this.logEntry.defenders = new ArrayList<>(count);
                        for (int i = 0; i < count; i++) {
                           ExtendedHeroSummary hero = new ExtendedHeroSummary();
                           this.logEntry.defenders.add(hero);
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 // Every defender gets a fresh summary before the summary columns
                                 // are read, so a skipped column leaves defaults rather than a
                                 // null summary.
                                 in.beginNested();
                                 for (ExtendedHeroSummary hero : this.logEntry.defenders) {
                                    hero.summary = new HeroSummaryMessage();
                                 }

                                 if (in.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                       case VALUE:
                                          for (ExtendedHeroSummary hero : this.logEntry.defenders) {
                                             int c = GameHelper.readInt(in);
                                             hero.summary.type = c >= 0 && c < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[c] : CharacterType.DEFAULT;
                                          }
                                          break;
                                       case END:
                                          return false;
                                       default:
                                          break;
                                    }
                                 }

                                 if (in.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                       case VALUE:
                                          for (ExtendedHeroSummary hero : this.logEntry.defenders) {
                                             int c = GameHelper.readInt(in);
                                             hero.summary.rarity = c >= 0 && c < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[c] : ItemRarity.DEFAULT;
                                          }
                                          break;
                                       case END:
                                          return false;
                                       default:
                                          break;
                                    }
                                 }

                                 if (in.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                       case VALUE:
                                          for (ExtendedHeroSummary hero : this.logEntry.defenders) {
                                             hero.summary.level = GameHelper.readInt(in);
                                          }
                                          break;
                                       case END:
                                          return false;
                                       default:
                                          break;
                                    }
                                 }

                                 if (in.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                       case VALUE:
                                          for (ExtendedHeroSummary hero : this.logEntry.defenders) {
                                             hero.summary.stars = GameHelper.readInt(in);
                                          }
                                          break;
                                       case END:
                                          return false;
                                       default:
                                          break;
                                    }
                                 }

                                 if (in.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                       case VALUE:
                                          for (ExtendedHeroSummary hero : this.logEntry.defenders) {
                                             hero.summary.isLegendary = GameHelper.readBool(in);
                                          }
                                          break;
                                       case END:
                                          return false;
                                       default:
                                          break;
                                    }
                                 }

                                 if (in.available() != 0) {
                                    switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                                       case VALUE:
                                          for (ExtendedHeroSummary hero : this.logEntry.defenders) {
                                             int c = GameHelper.readInt(in);
                                             hero.summary.skin = c >= 0 && c < ItemType.getValues().length ? ItemType.getValues()[c] : ItemType.DEFAULT;
                                          }
                                          break;
                                       case END:
                                          return false;
                                       default:
                                          break;
                                    }
                                 }

                                 // Closes the defender summary block; health and energy are read
                                 // outside it.
                                 in.endNested();
                                 break;
                              case END:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 for (ExtendedHeroSummary hero : this.logEntry.defenders) {
                                    hero.health = GameHelper.readInt(in);
                                 }
                                 break;
                              case END:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        if (in.available() != 0) {
                           switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
                              case VALUE:
                                 for (ExtendedHeroSummary hero : this.logEntry.defenders) {
                                    hero.energy = GameHelper.readInt(in);
                                 }
                                 break;
                              case END:
                                 return false;
                              default:
                                 break;
                           }
                        }

                        // Closes the defender list scope; the endNested after it closes the log
                        // record itself.
                        in.endNested();
                        break;
                     }
                     case END:
                        return false;
                     default:
                        break;
                  }
               }

               in.endNested();
               break;
            case END:
               return false;
            default:
               break;
         }
      }

      // true covers a finished record, an empty source and a slot holding another field type
      // alike.
      return true;
   }

   /**
    * Writes the tagged form. The byte 16 precedes each of the four parts, and each nested part is
    * wrapped in beginNested and endNested so its own writeCompact output forms one scope. No END
    * tag is written here. The order scoreDelta, opponent, member, logEntry matches the order in
    * which the tagged branch of the constructor reads them.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // This is the same 16 the reader passes to readFieldType before every field.
      out.write(16);
      GameHelper.writeInt(out, this.scoreDelta);
      out.write(16);
      out.beginNested();
      this.opponent.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.member.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.logEntry.writeCompact(out);
      out.endNested();
   }

   /**
    * Writes the framed form: an int 42 marker, scoreDelta, then a 42 marker before each nested
    * part's own writeFull output, in the order the framed branch of the constructor checks them.
    * Unlike writeCompact, no nested scopes are opened here.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.scoreDelta);
      GameHelper.writeInt(out, 42);
      this.opponent.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.member.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.logEntry.writeFull(out);
   }

   /**
    * Builds a one-line description in field order. Nested parts are rendered by their own
    * toString, and a part set to null appears as the text null.
    */
   @Override
   public String toString() {
      String scoreText = "scoreDelta=" + this.scoreDelta;
      String opponentText = ", opponent=" + this.opponent;
      String memberText = ", member=" + this.member;
      String logEntryText = ", logEntry=" + this.logEntry;
      return "CryptUpdate [" + scoreText + opponentText + memberText + logEntryText + "]";
   }
}
