/*
 * Decodes and encodes a message that carries one WarQueue followed by one WarResult. The
 * ByteSource constructor picks a layout from the first byte. An empty payload keeps both default
 * parts. 42 selects an untagged layout that hands each part to its own readFull. 43 selects a
 * tagged layout that the constructor walks slot by slot, descending into nested WarQueue,
 * WarResult, WarSummary, TeamState and BasicGuildInfo scopes. writeFull emits the marker form and
 * writeCompact the nested form, queue first in both, so readers and writers must keep the same
 * part and member order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;

/**
 * Message whose payload is a queue part followed by a result part, registered under the name
 * WarEnded1 by both constructors.
 */
public class WarEnded extends Message {
   /**
    * Starts as a fresh WarQueue so a message built empty, or decoded from an empty or
    * early-stopped stream, still has an object to write and print; the shown constructors only
    * ever replace it with another new instance, never with null.
    */
   public WarQueue queue = new WarQueue();
   /**
    * Always handled after queue: both writers emit it second and both decoding layouts read it
    * second.
    */
   public WarResult result = new WarResult();

   /**
    * Builds an outgoing message whose queue and result are the defaults from the field
    * initializers, to be filled in by the caller before writing.
    */
   public WarEnded() {
      super("WarEnded1");
   }

   /**
    * Decodes from in. On a bad marker byte or a stop tag it returns early without an exception,
    * keeping whatever parts were already set; only an unknown leading byte throws.
    */
   public WarEnded(ByteSource in) throws IOException {
      super("WarEnded1", in);
      // An empty payload is accepted as a version 1 message with both default parts.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // Layout selector read as a single byte. Example: a payload starting with 43 skips the
         // marker checks and goes to the tagged walk, while one starting with 42 must continue
         // with three zero bytes.
         int first = in.read();
         // Scratch int reused for the second untagged marker and for the WarType ordinal.
         int value;
         // Scratch int holding a raw ordinal for QueueStatus, ArtifactType or RankTier before its
         // range check.
         int tmpEnum;
         // Only 42 takes this branch; every other byte goes to the tagged branch, which itself
         // accepts only 43.
         if(first == 42) {
            // Untagged format: 42 followed by three zero bytes, then the fields in order
            if(in.read() != 0) {
               // Any nonzero byte returns at once with the default queue and result and without
               // setting a version.
               return;
            }

            if(in.read() != 0) {
               return;
            }

            if(in.read() != 0) {
               return;
            }

            // The version is set only after all three zero bytes pass, so a rejected marker leaves
            // it unset by this constructor.
            this.setVersion(ProtocolVersion.V1);
            // queue is replaced before readFull fills it. The result marker is expected directly
            // after the bytes readFull consumes, so the two reads must stay in step.
            this.queue = new WarQueue();
            this.queue.readFull(in, false);
            // A payload that ends right after the queue is accepted and keeps the default result.
            if(in.available() != 0) {
               // Unlike the first marker, which is checked byte by byte, this one is read whole
               // with GameHelper.readInt. Any value other than 42 returns and leaves the result at
               // its default.
               value = GameHelper.readInt(in);
               if(value != 42) {
                  return;
               }

               // Replaced only after the marker matched, so a mismatched marker never discards the
               // default result.
               this.result = new WarResult();
               this.result.readFull(in, false);
            }
         } else {
            if(first != 43) {
               // Any other leading byte, such as 41 or 44, aborts decoding. The message text
               // carries the byte's value.
               throw new RuntimeException("Incompatable grunt version \'" + first + '\'');
            }

            // Tagged format: each field is preceded by a type tag; tag type 2 stops decoding
            boolean field = true;
            // field stays true unless the queue slot, or one of its members, carries a stop type.
            // When it turns false the result slot is not read at all. An empty remainder after the
            // 43 skips both slots and keeps both defaults.
            if(in.available() != 0) {
               queueBlock: {
                  // Each slot reads a code with readFieldType(16, in), subtracts one and looks it
                  // up in GruntTypeSwitch.TABLE. A mapped 1 means a value follows and 2 means
                  // stop. Any other mapped value reads nothing for that slot, and the next slot is
                  // tried. Every slot below follows this pattern.
                  switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                  case 1:
                     // Opens the queue's nested scope. The matching endNested is reached only when
                     // all three queue members are handled without a stop.
                     in.beginNested();
                     // The fresh queue replaces the default, so any member whose slot is absent
                     // keeps its new WarQueue() value.
                     this.queue = new WarQueue();
                     if(in.available() != 0) {
                        switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                        case 1:
                           tmpEnum = GameHelper.readInt(in);
                           // Ordinals outside the cached values array fall back to NOT_QUEUED.
                           // Example: with a cached length of n, both -1 and n take the fallback,
                           // while n-1 indexes normally.
                           if(tmpEnum >= 0 && tmpEnum < QueueStatus.getCachedValues().length) {
                              this.queue.status = QueueStatus.getCachedValues()[tmpEnum];
                              break;
                           }

                           this.queue.status = QueueStatus.NOT_QUEUED;
                           break;
                        case 2:
                           // A stop inside the queue leaves the labelled block directly. It skips
                           // the remaining queue members and, through field, the whole result
                           // slot.
                           field = false;
                           break queueBlock;
                        }
                     }

                     // Queue members are positional: status, nextMatchTime, enteredQueueTime. A
                     // slot's meaning comes only from where it sits, never from an id in the
                     // stream.
                     if(in.available() != 0) {
                        switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                        case 1:
                           // Read as a long with GameHelper.readLong; the same helper reads
                           // enteredQueueTime below.
                           this.queue.nextMatchTime = GameHelper.readLong(in);
                           break;
                        case 2:
                           field = false;
                           break queueBlock;
                        }
                     }

                     if(in.available() != 0) {
                        switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.queue.enteredQueueTime = GameHelper.readLong(in);
                           break;
                        case 2:
                           field = false;
                           break queueBlock;
                        }
                     }

                     // Closes the queue scope before the result slot's type code is read.
                     in.endNested();
                     break;
                  case 2:
                     // A stop in place of the whole queue keeps the default queue and suppresses
                     // the result slot.
                     field = false;
                  }
               }
            }

            // Still true when the queue was fully read, carried an unrecognized code, or was
            // absent because the payload had nothing after the 43.
            if(field) {
               if(in.available() != 0) {
                  resultBlock: {
                     // Type code for the whole result slot. A stop here returns at once, which has
                     // the same effect as leaving resultBlock, because nothing follows the block
                     // in the constructor.
                     switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // Opens the result scope, which is closed by the endNested after
                        // warTokenReward.
                        in.beginNested();
                        // A new WarResult is made only when the result tag is present. Otherwise
                        // the initializer's result stays.
                        this.result = new WarResult();
                        if(in.available() != 0) {
                           switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.result.resultId = GameHelper.readLong(in);
                              break;
                           case 2:
                              // Every stop inside the result, at any depth, jumps out of
                              // resultBlock. Members already read stay set, and later ones keep
                              // their new-object defaults. Example: a stop right after shardId
                              // leaves userId, war and warTokenReward as new WarResult() built
                              // them.
                              break resultBlock;
                           }
                        }

                        // The result members are read in a fixed order: resultId, shardId, userId,
                        // war, warTokenReward. Reordering them breaks compatibility with
                        // WarResult's writer.
                        if(in.available() != 0) {
                           switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.result.shardId = GameHelper.readInt(in);
                              break;
                           case 2:
                              break resultBlock;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.result.userId = GameHelper.readLong(in);
                              break;
                           case 2:
                              break resultBlock;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // Opens the war scope, which is closed only after the enemyGuild
                              // slot is handled.
                              in.beginNested();
                              // A new WarInfo is made when the war struct is present. A stop type
                              // in this slot leaves result.war as the new WarResult built it.
                              this.result.war = new WarSummary();
                              if(in.available() != 0) {
                                 switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    // War members are positional: summaryId, warId, shardId,
                                    // season, type, startTime, endTime, ended, yourGuild,
                                    // enemyGuild.
                                    this.result.war.summaryId = GameHelper.readLong(in);
                                    break;
                                 case 2:
                                    break resultBlock;
                                 }
                              }

                              if(in.available() != 0) {
                                 switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    this.result.war.warId = GameHelper.readLong(in);
                                    break;
                                 case 2:
                                    break resultBlock;
                                 }
                              }

                              if(in.available() != 0) {
                                 switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    // This is the war's own shardId, read from its own slot
                                    // separately from result.shardId.
                                    this.result.war.shardId = GameHelper.readInt(in);
                                    break;
                                 case 2:
                                    break resultBlock;
                                 }
                              }

                              if(in.available() != 0) {
                                 switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    this.result.war.season = GameHelper.readInt(in);
                                    break;
                                 case 2:
                                    break resultBlock;
                                 }
                              }

                              if(in.available() != 0) {
                                 switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    value = GameHelper.readInt(in);
                                    // Uses getValues for both the bound check and the lookup. An
                                    // out-of-range ordinal such as -1 becomes UNKNOWN instead of
                                    // failing.
                                    if(value >= 0 && value < WarType.getValues().length) {
                                       this.result.war.type = WarType.getValues()[value];
                                       break;
                                    }

                                    this.result.war.type = WarType.UNKNOWN;
                                    break;
                                 case 2:
                                    break resultBlock;
                                 }
                              }

                              if(in.available() != 0) {
                                 switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    this.result.war.startTime = GameHelper.readLong(in);
                                    break;
                                 case 2:
                                    break resultBlock;
                                 }
                              }

                              if(in.available() != 0) {
                                 switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    this.result.war.endTime = GameHelper.readLong(in);
                                    break;
                                 case 2:
                                    break resultBlock;
                                 }
                              }

                              if(in.available() != 0) {
                                 switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    // Read with GameHelper.readBool; keepDestroyed on each side
                                    // uses the same helper.
                                    this.result.war.ended = GameHelper.readBool(in);
                                    break;
                                 case 2:
                                    break resultBlock;
                                 }
                              }

                              // yourGuild slot. A present tag builds a new TeamState, while a stop
                              // here ends the whole result, not just the war.
                              if(in.available() != 0) {
                                 switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    // Opens yourGuild's scope. The guild info scope opens inside
                                    // it, so the full path needs two endNested calls, one for each
                                    // scope.
                                    in.beginNested();
                                    // A fresh TeamState replaces whatever result.war held for this
                                    // side, so absent members keep new TeamState() defaults.
                                    this.result.war.yourGuild = new TeamState();
                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          in.beginNested();
                                          // Guild info members are positional: guildId, name,
                                          // emblem, level, warRankTierLastSeason.
                                          this.result.war.yourGuild.info = new BasicGuildInfo();
                                          if(in.available() != 0) {
                                             switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                             case 1:
                                                this.result.war.yourGuild.info.guildId = GameHelper.readLong(in);
                                                break;
                                             case 2:
                                                break resultBlock;
                                             }
                                          }

                                          if(in.available() != 0) {
                                             switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                             case 1:
                                                // Read with GameHelper.readString; no length or
                                                // content check is made here.
                                                this.result.war.yourGuild.info.name = GameHelper.readString(in);
                                                break;
                                             case 2:
                                                break resultBlock;
                                             }
                                          }

                                          if(in.available() != 0) {
                                             switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                             case 1:
                                                tmpEnum = GameHelper.readInt(in);
                                                // An ordinal outside ArtifactType.getValues() falls
                                                // back to ARCANE_CODEX, so a value of, say, -1 still
                                                // yields a usable emblem.
                                                if(tmpEnum >= 0 && tmpEnum < ArtifactType.getValues().length) {
                                                   this.result.war.yourGuild.info.emblem = ArtifactType.getValues()[tmpEnum];
                                                   break;
                                                }

                                                this.result.war.yourGuild.info.emblem = ArtifactType.ARCANE_CODEX;
                                                break;
                                             case 2:
                                                break resultBlock;
                                             }
                                          }

                                          if(in.available() != 0) {
                                             switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                             case 1:
                                                this.result.war.yourGuild.info.level = GameHelper.readInt(in);
                                                break;
                                             case 2:
                                                break resultBlock;
                                             }
                                          }

                                          if(in.available() != 0) {
                                             switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                             case 1:
                                                tmpEnum = GameHelper.readInt(in);
                                                // Out-of-range ordinals fall back to UNRANKED;
                                                // rankTierSnapshot below applies the same rule.
                                                if(tmpEnum >= 0 && tmpEnum < RankTier.getCachedValues().length) {
                                                   this.result.war.yourGuild.info.warRankTierLastSeason = RankTier.getCachedValues()[tmpEnum];
                                                   break;
                                                }

                                                this.result.war.yourGuild.info.warRankTierLastSeason = RankTier.UNRANKED;
                                                break;
                                             case 2:
                                                break resultBlock;
                                             }
                                          }

                                          // Closes the guild info scope, returning to the
                                          // TeamState scope for rankSnapshot and the members after
                                          // it.
                                          in.endNested();
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    // TeamState members after info are positional: rankSnapshot,
                                    // rankTierSnapshot, crownsSnapshot, crownsDelta,
                                    // keepDestroyed, lineupsRemaining, totalLineups,
                                    // offensiveWins, offensiveLosses, defensiveWins,
                                    // defensiveLosses, staminaDonated, staminaReceived,
                                    // staminaSpent, staminaAvailable.
                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.rankSnapshot = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          tmpEnum = GameHelper.readInt(in);
                                          if(tmpEnum >= 0 && tmpEnum < RankTier.getCachedValues().length) {
                                             this.result.war.yourGuild.rankTierSnapshot = RankTier.getCachedValues()[tmpEnum];
                                             break;
                                          }

                                          this.result.war.yourGuild.rankTierSnapshot = RankTier.UNRANKED;
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.crownsSnapshot = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.crownsDelta = GameHelper.readInt(in);
                                          // isVictor is derived rather than read, and is true only
                                          // for a positive delta. Example: a crownsDelta of 3
                                          // gives true, while 0 or -2 gives false. If this slot is
                                          // absent, isVictor keeps its new TeamState() value.
                                          this.result.war.yourGuild.isVictor = this.result.war.yourGuild.crownsDelta > 0;
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          // Stored as read; nothing else is derived from it.
                                          this.result.war.yourGuild.keepDestroyed = GameHelper.readBool(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.lineupsRemaining = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.totalLineups = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.offensiveWins = GameHelper.readInt(in);
                                          // attacksUsed is recomputed after each of the two
                                          // offensive counts, so it tracks their sum whichever of
                                          // them arrives. Example: wins 4 then losses 2 first sets
                                          // 4 plus the default losses, then 6. The sum uses plain
                                          // int addition.
                                          this.result.war.yourGuild.attacksUsed = this.result.war.yourGuild.offensiveWins + this.result.war.yourGuild.offensiveLosses;
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.offensiveLosses = GameHelper.readInt(in);
                                          // Because losses follows wins, this second recomputation
                                          // is the value that remains when both slots are present.
                                          this.result.war.yourGuild.attacksUsed = this.result.war.yourGuild.offensiveWins + this.result.war.yourGuild.offensiveLosses;
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          // The defensive counts are stored as read and feed no
                                          // derived field.
                                          this.result.war.yourGuild.defensiveWins = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.defensiveLosses = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          // The stamina counts are plain ints; among them only
                                          // staminaAvailable feeds a derived field.
                                          this.result.war.yourGuild.staminaDonated = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.staminaReceived = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.staminaSpent = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.yourGuild.staminaAvailable = GameHelper.readInt(in);
                                          // attacksRemaining mirrors staminaAvailable. Example: a
                                          // staminaAvailable of 5 sets attacksRemaining to 5. If
                                          // the slot is absent, both keep their defaults.
                                          this.result.war.yourGuild.attacksRemaining = this.result.war.yourGuild.staminaAvailable;
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    // Closes yourGuild's scope before the enemyGuild slot is read.
                                    in.endNested();
                                    break;
                                 case 2:
                                    break resultBlock;
                                 }
                              }

                              // The enemyGuild slot follows yourGuild, so a stop anywhere in
                              // yourGuild means this slot is never reached.
                              if(in.available() != 0) {
                                 switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    // enemyGuild is decoded with the same slot order, fallbacks
                                    // and derived fields as yourGuild, so a change to one side's
                                    // order must be made to both.
                                    in.beginNested();
                                    this.result.war.enemyGuild = new TeamState();
                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          in.beginNested();
                                          // Its guild info is read in the same positional order as
                                          // yourGuild's.
                                          this.result.war.enemyGuild.info = new BasicGuildInfo();
                                          if(in.available() != 0) {
                                             switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                             case 1:
                                                this.result.war.enemyGuild.info.guildId = GameHelper.readLong(in);
                                                break;
                                             case 2:
                                                break resultBlock;
                                             }
                                          }

                                          if(in.available() != 0) {
                                             switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                             case 1:
                                                this.result.war.enemyGuild.info.name = GameHelper.readString(in);
                                                break;
                                             case 2:
                                                break resultBlock;
                                             }
                                          }

                                          if(in.available() != 0) {
                                             switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                             case 1:
                                                tmpEnum = GameHelper.readInt(in);
                                                if(tmpEnum >= 0 && tmpEnum < ArtifactType.getValues().length) {
                                                   this.result.war.enemyGuild.info.emblem = ArtifactType.getValues()[tmpEnum];
                                                   break;
                                                }

                                                // Same ARCANE_CODEX fallback as for yourGuild's
                                                // emblem.
                                                this.result.war.enemyGuild.info.emblem = ArtifactType.ARCANE_CODEX;
                                                break;
                                             case 2:
                                                break resultBlock;
                                             }
                                          }

                                          if(in.available() != 0) {
                                             switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                             case 1:
                                                this.result.war.enemyGuild.info.level = GameHelper.readInt(in);
                                                break;
                                             case 2:
                                                break resultBlock;
                                             }
                                          }

                                          if(in.available() != 0) {
                                             switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                             case 1:
                                                tmpEnum = GameHelper.readInt(in);
                                                if(tmpEnum >= 0 && tmpEnum < RankTier.getCachedValues().length) {
                                                   this.result.war.enemyGuild.info.warRankTierLastSeason = RankTier.getCachedValues()[tmpEnum];
                                                   break;
                                                }

                                                // Same UNRANKED fallback as for yourGuild's
                                                // last-season tier.
                                                this.result.war.enemyGuild.info.warRankTierLastSeason = RankTier.UNRANKED;
                                                break;
                                             case 2:
                                                break resultBlock;
                                             }
                                          }

                                          in.endNested();
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    // From here the TeamState members follow the same order as
                                    // yourGuild's.
                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.rankSnapshot = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          tmpEnum = GameHelper.readInt(in);
                                          if(tmpEnum >= 0 && tmpEnum < RankTier.getCachedValues().length) {
                                             this.result.war.enemyGuild.rankTierSnapshot = RankTier.getCachedValues()[tmpEnum];
                                             break;
                                          }

                                          this.result.war.enemyGuild.rankTierSnapshot = RankTier.UNRANKED;
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.crownsSnapshot = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.crownsDelta = GameHelper.readInt(in);
                                          // Same derivation as for yourGuild: true only when the
                                          // enemy's delta is above zero.
                                          this.result.war.enemyGuild.isVictor = this.result.war.enemyGuild.crownsDelta > 0;
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.keepDestroyed = GameHelper.readBool(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.lineupsRemaining = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.totalLineups = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.offensiveWins = GameHelper.readInt(in);
                                          // Same running sum as yourGuild's attacksUsed,
                                          // recomputed again after offensiveLosses below.
                                          this.result.war.enemyGuild.attacksUsed = this.result.war.enemyGuild.offensiveWins + this.result.war.enemyGuild.offensiveLosses;
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.offensiveLosses = GameHelper.readInt(in);
                                          this.result.war.enemyGuild.attacksUsed = this.result.war.enemyGuild.offensiveWins + this.result.war.enemyGuild.offensiveLosses;
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.defensiveWins = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.defensiveLosses = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.staminaDonated = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.staminaReceived = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.staminaSpent = GameHelper.readInt(in);
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                                       case 1:
                                          this.result.war.enemyGuild.staminaAvailable = GameHelper.readInt(in);
                                          // Same mirroring of staminaAvailable into
                                          // attacksRemaining as for yourGuild.
                                          this.result.war.enemyGuild.attacksRemaining = this.result.war.enemyGuild.staminaAvailable;
                                          break;
                                       case 2:
                                          break resultBlock;
                                       }
                                    }

                                    in.endNested();
                                    break;
                                 case 2:
                                    break resultBlock;
                                 }
                              }

                              // Closes the war scope. warTokenReward is then read in the result
                              // scope.
                              in.endNested();
                              break;
                           case 2:
                              break resultBlock;
                           }
                        }

                        if(in.available() != 0) {
                           switch(GruntTypeSwitch.TABLE[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // Last result member; after it the result scope closes and the
                              // constructor ends.
                              this.result.warTokenReward = GameHelper.readInt(in);
                              break;
                           case 2:
                              break resultBlock;
                           }
                        }

                        // Reached only when no stop was met anywhere inside the result.
                        in.endNested();
                        break;
                     case 2:
                        // A stop in place of the whole result keeps the default result.
                        return;
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Writes the nested form: each part's compact encoding is wrapped in its own nested scope,
    * queue first and result second, the order the tagged reader walks.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // The 16 written before each part is the same value the tagged reader passes to
      // readFieldType.
      out.write(16);
      out.beginNested();
      this.queue.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.result.writeCompact(out);
      out.endNested();
   }

   /**
    * Writes the marker form that the 42 branch of the decoding constructor reads.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The int 42 is written before each part, which matches the marker the reader checks before
      // the queue and again before the result. Dropping either marker makes the reader stop early.
      GameHelper.writeInt(out, 42);
      this.queue.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.result.writeFull(out);
   }

   /**
    * Builds a text form such as WarEnded [queue=..., result=...] from each part's own toString.
    */
   @Override
   public String toString() {
      // This local result shadows the field of the same name, which is why the field is read as
      // this.result.
      String result = "WarEnded [";
      result = result + "queue=" + this.queue;
      result = result + ", result=" + this.result;
      result = result + ']';
      return result;
   }
}
