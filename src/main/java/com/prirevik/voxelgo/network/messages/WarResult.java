/*
 * Holds a war result record (resultId, shardId, userId, a nested WarSummary with two TeamState
 * guilds, and warTokenReward) and moves it to and from Grunt byte streams in two layouts. The
 * stream constructor picks the layout from the first byte: 42 hands off to readFull, which expects
 * a marker int before each field, and 43 starts a positional walk where each slot's readFieldType
 * result, looked up in WarSwitchMap.ordinalMap, decides whether a value follows, the slot is
 * skipped, or the data ends. writeFull emits the marker layout and writeCompact emits the byte 16
 * before each field, with beginNested and endNested around the summary. Both readers leave any
 * field they don't reach at the value it already holds, and the tagged walk shares one reading
 * flag across every nesting level.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;

import java.io.IOException;

/**
 * Grunt message holding a user's war result and war token reward.
 */
public final class WarResult extends Message {
   /**
    * Each field's initializer is the value a reader leaves in place when the input ends or stops
    * before that field.
    */
   public long resultId = 0L;
   /**
    * shardId is an int between two longs. Both readers use readInt for it and both writers use
    * writeInt, so a width change has to be made in all four places together.
    */
   public int shardId = 0;
   public long userId = 0L;
   /**
    * Starts as a fresh WarSummary, so writeCompact and writeFull can call into it on a message
    * built by the no-arg constructor. Both readers put in another new instance when they reach the
    * war slot or its marker.
    */
   public WarSummary war = new WarSummary();
   /**
    * Last field in both layouts. In the tagged walk its slot has no separate end case, because no
    * slot follows it.
    */
   public int warTokenReward = 0;

   /**
    * Both constructors pass the same message name to Message and should stay in step.
    */
   public WarResult() {
      // Builds a message for writing. Every field holds its initializer value until the caller
      // sets it.
      super("WarResult1");
   }

   /**
    * Reads the message. A leading 42 followed by three zero bytes marks the V1 format,
    * a leading 43 marks the tagged format.
    */
   public WarResult(ByteSource in) throws IOException {
      // The stream goes to Message first, and the format byte below is read from wherever in
      // stands after that call.
      super("WarResult1", in);

      // The body runs once. Every path ends at the break after the switch or at the throw, so
      // break can be used to leave the block early.
      do {
         // Empty input counts as V1, with every field left at its initial value.
         if(in.available() == 0) {
            // Example: a zero-length source gives resultId 0, shardId 0, userId 0, a fresh war and
            // warTokenReward 0, with the version set to V1.
            this.setVersion(ProtocolVersion.V1);
            break;
         }

         // Only the first byte picks the format. Any value other than 42 or 43 throws.
         int aByte = in.read();
         // The switch works on the raw byte value. For example, 44 reaches the default case and
         // throws, and 42 or 43 go to their readers.
         switch(aByte) {
         case 42:
            // The V1 header is the byte 42 followed by three zero bytes, as in 42, 0, 0, 0. These
            // bytes take the place of the first field marker, so readFields is told the header is
            // already read.
            if(in.read() != 0 || in.read() != 0 || in.read() != 0) {
               // This break only leaves the switch, and the break after it then ends the loop. No
               // version is set and every field keeps its initial value. Because || stops at the
               // first nonzero byte, input 42, 0, 7 consumes three bytes, not four.
               break;
            }

            // The version is set only after all three zero bytes have been confirmed.
            this.setVersion(ProtocolVersion.V1);
            // Passing true makes readFull start directly at resultId, with no marker check for
            // that first field.
            this.readFull(in, true);
            // After readFull returns, the break after the switch ends the loop. Any bytes past
            // warTokenReward stay unread in the source.
            break;
         // Tagged format: readTag is called once per field slot, and slots map to fields by
         // position, not by id. The order is resultId, shardId, userId, war, warTokenReward. If
         // the third tag maps to 2, only resultId and shardId are set. A mapped value other than 1
         // or 2 reads no value and moves on to the next slot.
         case 43:
            // cleared when a field marks the end of the data; nested objects are then left unclosed
            boolean reading = true;
            // The first slot checks only available, because nothing can have cleared reading yet.
            if(in.available() != 0) {
               // readTag's result is used one-based here: it indexes ordinalMap at the result
               // minus one. A 1 means a value follows, and a 2 ends the data.
               switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  // resultId is read as a long, which matches writeCompact's writeLong after the
                  // first 16.
                  this.resultId = GameHelper.readLong(in);
                  break;
               // Case 2 falls through to the default break, and that break only leaves this
               // switch. The cleared flag is what stops the later slots. Example: if the first
               // slot maps to 2, nothing is read and all five fields keep their initial values.
               case 2:
                  reading = false;
               // A slot that takes this path still uses up its position. If resultId's slot lands
               // here, the next readFieldType call belongs to shardId, not to resultId again.
               default:
                  break;
               }
            }

            // Each later slot needs reading still set and bytes left. Running out of input ends
            // the message quietly, and the remaining fields keep their current values.
            if(reading && in.available() != 0) {
               switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  // shardId is read with readInt, matching writeInt in writeCompact.
                  this.shardId = GameHelper.readInt(in);
                  break;
               case 2:
                  reading = false;
               default:
                  break;
               }
            }

            if(reading && in.available() != 0) {
               switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  // userId is read as a long, the third slot of the outer walk.
                  this.userId = GameHelper.readLong(in);
                  break;
               case 2:
                  reading = false;
               default:
                  break;
               }
            }

            if(reading && in.available() != 0) {
               switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               // Case 1 for the war slot opens a nesting level. The matching endNested near the
               // end of this case runs only if reading is still set.
               case 1:
                  // The nested summary is read between beginObject and endObject. Its slots follow
                  // the same rules as the outer ones, in the order summaryId, warId, shardId,
                  // season, type, startTime, endTime, ended, yourGuild, enemyGuild.
                  in.beginNested();
                  // This replaces the instance from the field initializer. A nested field missing
                  // from the input keeps the fresh WarSummary's value, not a value read earlier.
                  this.war = new WarSummary();
                  // The first nested slot needs only bytes left, because reaching this case means
                  // reading was still true.
                  if(in.available() != 0) {
                     switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.war.summaryId = GameHelper.readLong(in);
                        break;
                     case 2:
                        // Ending inside the summary clears the same flag the outer walk uses. The
                        // slot for warTokenReward is then skipped as well, and no endNested call
                        // runs at any level.
                        reading = false;
                     default:
                        break;
                     }
                  }

                  if(reading && in.available() != 0) {
                     switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // warId is a long, read in the second nested slot.
                        this.war.warId = GameHelper.readLong(in);
                        break;
                     case 2:
                        reading = false;
                     default:
                        break;
                     }
                  }

                  if(reading && in.available() != 0) {
                     switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // This is the summary's own shardId, separate from the outer shardId
                        // field, and it is also read as an int.
                        this.war.shardId = GameHelper.readInt(in);
                        break;
                     case 2:
                        reading = false;
                     default:
                        break;
                     }
                  }

                  if(reading && in.available() != 0) {
                     switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // season is an int in the fourth nested slot.
                        this.war.season = GameHelper.readInt(in);
                        break;
                     case 2:
                        reading = false;
                     default:
                        break;
                     }
                  }

                  if(reading && in.available() != 0) {
                     switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        int warSummaryTypeOrdinal = GameHelper.readInt(in);
                        // An enum ordinal outside the WarType values falls back to UNKNOWN instead
                        // of indexing out of bounds. An ordinal of -1, or one equal to the number
                        // of values, becomes UNKNOWN.
                        if(warSummaryTypeOrdinal < 0 || warSummaryTypeOrdinal >= WarType.getValues().length) {
                           warSummaryTypeOrdinal = WarType.UNKNOWN.ordinal();
                        }

                        this.war.type = WarType.getValues()[warSummaryTypeOrdinal];
                        break;
                     case 2:
                        reading = false;
                     default:
                        break;
                     }
                  }

                  if(reading && in.available() != 0) {
                     switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // startTime and endTime are longs, in the sixth and seventh nested slots.
                        this.war.startTime = GameHelper.readLong(in);
                        break;
                     case 2:
                        reading = false;
                     default:
                        break;
                     }
                  }

                  if(reading && in.available() != 0) {
                     switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.war.endTime = GameHelper.readLong(in);
                        break;
                     case 2:
                        reading = false;
                     default:
                        break;
                     }
                  }

                  if(reading && in.available() != 0) {
                     switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // ended is read with readBool in the eighth nested slot, just before the
                        // two guild slots.
                        this.war.ended = GameHelper.readBool(in);
                        break;
                     case 2:
                        reading = false;
                     default:
                        break;
                     }
                  }

                  // yourGuild is only created when its slot maps to 1. Otherwise it keeps whatever
                  // the new WarSummary holds.
                  if(reading && in.available() != 0) {
                     // The ninth nested slot. Case 1 here reads a whole TeamState at a third
                     // nesting level.
                     switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        // The guild summary is a third level of nesting, with its own beginObject
                        // and endObject.
                        in.beginNested();
                        // Replaces whatever yourGuild the new WarSummary held. TeamState fields
                        // that are not reached keep their TeamState initial values.
                        this.war.yourGuild = new TeamState();
                        // The first TeamState slot is info. The remaining fifteen TeamState slots
                        // follow after this switch.
                        if(in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // guildInfo is a fourth level. Its slots are guildId, name, emblem,
                              // level and warRankTierLastSeason.
                              in.beginNested();
                              // A new BasicGuildInfo is made only when the info slot maps to 1.
                              // Otherwise info keeps what the new TeamState gave it.
                              this.war.yourGuild.info = new BasicGuildInfo();
                              if(in.available() != 0) {
                                 switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    // guildId is a long in the first BasicGuildInfo slot.
                                    this.war.yourGuild.info.guildId = GameHelper.readLong(in);
                                    break;
                                 case 2:
                                    reading = false;
                                 default:
                                    break;
                                 }
                              }

                              if(reading && in.available() != 0) {
                                 switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    // The guild name is read with readString in the second slot.
                                    this.war.yourGuild.info.name = GameHelper.readString(in);
                                    break;
                                 case 2:
                                    reading = false;
                                 default:
                                    break;
                                 }
                              }

                              if(reading && in.available() != 0) {
                                 switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    int basicGuildInfoEmblemOrdinal = GameHelper.readInt(in);
                                    // Emblem ordinals outside the ArtifactType values fall back to
                                    // ARCANE_CODEX.
                                    if(basicGuildInfoEmblemOrdinal < 0 || basicGuildInfoEmblemOrdinal >= ArtifactType.getValues().length) {
                                       basicGuildInfoEmblemOrdinal = ArtifactType.ARCANE_CODEX.ordinal();
                                    }

                                    // The index was clamped just above, so the array access cannot
                                    // go out of bounds for any int the stream holds.
                                    this.war.yourGuild.info.emblem = ArtifactType.getValues()[basicGuildInfoEmblemOrdinal];
                                    break;
                                 case 2:
                                    reading = false;
                                 default:
                                    break;
                                 }
                              }

                              if(reading && in.available() != 0) {
                                 switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    // level is a plain int, with no range check.
                                    this.war.yourGuild.info.level = GameHelper.readInt(in);
                                    break;
                                 case 2:
                                    reading = false;
                                 default:
                                    break;
                                 }
                              }

                              if(reading && in.available() != 0) {
                                 switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    int warRankTierLastSeasonOrdinal = GameHelper.readInt(in);
                                    // Rank tiers are checked against getCachedValues and fall back
                                    // to UNRANKED when out of range. The lookup below uses the
                                    // same array, so the check and the index agree.
                                    if(warRankTierLastSeasonOrdinal < 0 || warRankTierLastSeasonOrdinal >= RankTier.getCachedValues().length) {
                                       warRankTierLastSeasonOrdinal = RankTier.UNRANKED.ordinal();
                                    }

                                    this.war.yourGuild.info.warRankTierLastSeason = RankTier.getCachedValues()[warRankTierLastSeasonOrdinal];
                                    break;
                                 case 2:
                                    reading = false;
                                 default:
                                    break;
                                 }
                              }

                              // This endObject closes guildInfo only. The guild summary is closed
                              // after its own last slot.
                              if(reading) {
                                 // This close pairs with the beginNested at the start of the same
                                 // case 1. A skipped info slot therefore opens and closes nothing.
                                 in.endNested();
                              }
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        // The guild summary slots after guildInfo are, in order: points, rankTier,
                        // rank, memberCount, active, wins, losses, draws, attacksMade, attacksWon,
                        // defensesMade, defensesWon, heroesLost, damageDealt, damageTaken.
                        if(reading && in.available() != 0) {
                           // The slots after info are rankSnapshot, rankTierSnapshot,
                           // crownsSnapshot, crownsDelta, keepDestroyed, lineupsRemaining,
                           // totalLineups, offensiveWins, offensiveLosses, defensiveWins,
                           // defensiveLosses, staminaDonated, staminaReceived, staminaSpent and
                           // staminaAvailable, in that order.
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.yourGuild.rankSnapshot = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // Same out-of-range fallback to UNRANKED as for the last-season
                              // tier.
                              int guildSummaryRankTierOrdinal = GameHelper.readInt(in);
                              if(guildSummaryRankTierOrdinal < 0 || guildSummaryRankTierOrdinal >= RankTier.getCachedValues().length) {
                                 guildSummaryRankTierOrdinal = RankTier.UNRANKED.ordinal();
                              }

                              // For example, a stored tier of -3 becomes RankTier.UNRANKED before
                              // the lookup.
                              this.war.yourGuild.rankTierSnapshot = RankTier.getCachedValues()[guildSummaryRankTierOrdinal];
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // crownsSnapshot is a plain int in the fourth TeamState slot.
                              this.war.yourGuild.crownsSnapshot = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.yourGuild.crownsDelta = GameHelper.readInt(in);
                              // isVictor is derived, not read. A delta of 12 gives true, and 0 or
                              // -5 give false. If this slot is never reached, isVictor keeps the
                              // TeamState initial value.
                              this.war.yourGuild.isVictor = this.war.yourGuild.crownsDelta > 0;
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // keepDestroyed is read with readBool.
                              this.war.yourGuild.keepDestroyed = GameHelper.readBool(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // lineupsRemaining and totalLineups are read as separate ints, with
                              // no check tying one to the other.
                              this.war.yourGuild.lineupsRemaining = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.yourGuild.totalLineups = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.yourGuild.offensiveWins = GameHelper.readInt(in);
                              // attacksUsed is recomputed here with whatever offensiveLosses holds
                              // at this point, which is still its TeamState initial value. The
                              // next slot recomputes it once losses are read.
                              this.war.yourGuild.attacksUsed = this.war.yourGuild.offensiveWins + this.war.yourGuild.offensiveLosses;
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.yourGuild.offensiveLosses = GameHelper.readInt(in);
                              // Example: wins 3 then losses 2 gives attacksUsed 3 + 2 = 5. The int
                              // sum wraps if it passes Integer.MAX_VALUE.
                              this.war.yourGuild.attacksUsed = this.war.yourGuild.offensiveWins + this.war.yourGuild.offensiveLosses;
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // The defensive counts are stored as read, and no total is derived
                              // from them.
                              this.war.yourGuild.defensiveWins = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.yourGuild.defensiveLosses = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // The three stamina counters are stored independently, with no
                              // derived field.
                              this.war.yourGuild.staminaDonated = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.yourGuild.staminaReceived = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.yourGuild.staminaSpent = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.yourGuild.staminaAvailable = GameHelper.readInt(in);
                              // attacksRemaining copies staminaAvailable once, at read time. A
                              // later change to staminaAvailable does not update it.
                              this.war.yourGuild.attacksRemaining = this.war.yourGuild.staminaAvailable;
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        // This closes yourGuild. The closes must stay in reverse order of the
                        // beginObject calls.
                        if(reading) {
                           in.endNested();
                        }
                        // Leaves the yourGuild switch whether or not the close ran. The enemyGuild
                        // slot is next.
                        break;
                     case 2:
                        reading = false;
                     default:
                        break;
                     }
                  }

                  // enemyGuild uses the same slot layout and the same enum fallbacks as yourGuild.
                  // Both branches must change together.
                  if(reading && in.available() != 0) {
                     // The tenth and last nested slot of the summary.
                     switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                     case 1:
                        in.beginNested();
                        // Replaces the summary's enemyGuild with a new TeamState. Unread TeamState
                        // fields keep their initial values.
                        this.war.enemyGuild = new TeamState();
                        if(in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // Opens the fourth nesting level for the enemy's BasicGuildInfo, and
                              // the close after its fifth slot pairs with it.
                              in.beginNested();
                              this.war.enemyGuild.info = new BasicGuildInfo();
                              if(in.available() != 0) {
                                 switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    this.war.enemyGuild.info.guildId = GameHelper.readLong(in);
                                    break;
                                 case 2:
                                    reading = false;
                                 default:
                                    break;
                                 }
                              }

                              if(reading && in.available() != 0) {
                                 switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    this.war.enemyGuild.info.name = GameHelper.readString(in);
                                    break;
                                 case 2:
                                    reading = false;
                                 default:
                                    break;
                                 }
                              }

                              if(reading && in.available() != 0) {
                                 switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    int basicGuildInfoEmblemOrdinal2 = GameHelper.readInt(in);
                                    // The same ARCANE_CODEX fallback as the yourGuild emblem.
                                    if(basicGuildInfoEmblemOrdinal2 < 0 || basicGuildInfoEmblemOrdinal2 >= ArtifactType.getValues().length) {
                                       basicGuildInfoEmblemOrdinal2 = ArtifactType.ARCANE_CODEX.ordinal();
                                    }

                                    this.war.enemyGuild.info.emblem = ArtifactType.getValues()[basicGuildInfoEmblemOrdinal2];
                                    break;
                                 case 2:
                                    reading = false;
                                 default:
                                    break;
                                 }
                              }

                              if(reading && in.available() != 0) {
                                 switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    this.war.enemyGuild.info.level = GameHelper.readInt(in);
                                    break;
                                 case 2:
                                    reading = false;
                                 default:
                                    break;
                                 }
                              }

                              if(reading && in.available() != 0) {
                                 switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                                 case 1:
                                    int warRankTierLastSeasonOrdinal2 = GameHelper.readInt(in);
                                    // The same UNRANKED fallback, checked and indexed against the
                                    // same getCachedValues array.
                                    if(warRankTierLastSeasonOrdinal2 < 0 || warRankTierLastSeasonOrdinal2 >= RankTier.getCachedValues().length) {
                                       warRankTierLastSeasonOrdinal2 = RankTier.UNRANKED.ordinal();
                                    }

                                    this.war.enemyGuild.info.warRankTierLastSeason = RankTier.getCachedValues()[warRankTierLastSeasonOrdinal2];
                                    break;
                                 case 2:
                                    reading = false;
                                 default:
                                    break;
                                 }
                              }

                              // This closes only the enemy's info level, and only while reading is
                              // still set.
                              if(reading) {
                                 in.endNested();
                              }
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              // The enemy's rankSnapshot opens the same fifteen-slot sequence that
                              // yourGuild uses after info.
                              this.war.enemyGuild.rankSnapshot = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              int guildSummaryRankTierOrdinal2 = GameHelper.readInt(in);
                              if(guildSummaryRankTierOrdinal2 < 0 || guildSummaryRankTierOrdinal2 >= RankTier.getCachedValues().length) {
                                 guildSummaryRankTierOrdinal2 = RankTier.UNRANKED.ordinal();
                              }

                              // The enemy's current tier, with the same clamp to UNRANKED.
                              this.war.enemyGuild.rankTierSnapshot = RankTier.getCachedValues()[guildSummaryRankTierOrdinal2];
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.crownsSnapshot = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.crownsDelta = GameHelper.readInt(in);
                              // Worked out from the enemy's own delta alone. Both guilds end up
                              // with isVictor true if both deltas are positive.
                              this.war.enemyGuild.isVictor = this.war.enemyGuild.crownsDelta > 0;
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.keepDestroyed = GameHelper.readBool(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.lineupsRemaining = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.totalLineups = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.offensiveWins = GameHelper.readInt(in);
                              // Like yourGuild, attacksUsed is recomputed after both offensiveWins
                              // and offensiveLosses. Example: 4 and 1 give 5.
                              this.war.enemyGuild.attacksUsed = this.war.enemyGuild.offensiveWins + this.war.enemyGuild.offensiveLosses;
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.offensiveLosses = GameHelper.readInt(in);
                              // The second recomputation, using the offensiveWins value stored
                              // just before.
                              this.war.enemyGuild.attacksUsed = this.war.enemyGuild.offensiveWins + this.war.enemyGuild.offensiveLosses;
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.defensiveWins = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.defensiveLosses = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.staminaDonated = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.staminaReceived = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.staminaSpent = GameHelper.readInt(in);
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading && in.available() != 0) {
                           switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
                           case 1:
                              this.war.enemyGuild.staminaAvailable = GameHelper.readInt(in);
                              // A copy made at read time, as for yourGuild.
                              this.war.enemyGuild.attacksRemaining = this.war.enemyGuild.staminaAvailable;
                              break;
                           case 2:
                              reading = false;
                           default:
                              break;
                           }
                        }

                        if(reading) {
                           // Closes the enemyGuild level. The summary's own close follows.
                           in.endNested();
                        }
                        break;
                     case 2:
                        reading = false;
                     default:
                        break;
                     }
                  }

                  // This closes the WarSummary object opened before its first slot.
                  if(reading) {
                     in.endNested();
                  }
                  // Leaves the war slot's switch. Only warTokenReward remains.
                  break;
               case 2:
                  reading = false;
               default:
                  break;
               }
            }

            // warTokenReward is the fifth and last slot.
            if(reading && in.available() != 0) {
               // This switch has no case 2. A mapped 2 takes the default path like any other value
               // other than 1, and reading stops either way because no slot follows.
               switch(WarSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  // Case 1 falls through into the default break, which only leaves the switch.
                  this.warTokenReward = GameHelper.readInt(in);
               default:
                  break;
               }
            }
            // Bytes after the fifth slot are not read.
            break;
         default:
            // The message puts the byte in as a decimal int. For example, the byte 7 gives the
            // text ending in '7' inside single quotes.
            throw new RuntimeException("Incompatable grunt version \'" + aByte + "\'");
         }
         // Leaves the one-pass loop after either format's reader has finished.
         break;
      } while(true);

   }

   /**
    * Reads the V1 format, where each field is preceded by the marker 42.
    * headerRead is true when the caller already consumed the first marker.
    */
   public final void readFull(ByteSource in, boolean headerRead) throws IOException {
      // && binds tighter than ||. When headerRead is true, neither the available check nor the
      // marker read happens, and resultId is read at once.
      if(headerRead || in.available() != 0 && GameHelper.readInt(in) == 42) {
         // Example: headerRead false with a first marker of 41 consumes those four bytes and
         // returns, so every field keeps its current value.
         this.resultId = GameHelper.readLong(in);
         // Each later field needs bytes left and a marker int equal to 42. A marker with another
         // value is still consumed. Reading then stops, and the later fields keep their current
         // values.
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            // shardId needs a second matching marker. Example: markers 42, 42, then 41 give
            // resultId and shardId, while userId, war and warTokenReward stay as they were.
            this.shardId = GameHelper.readInt(in);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.userId = GameHelper.readLong(in);
               // The marker for war is consumed here, before a fresh WarSummary reads its own part
               // with headerRead false.
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  // A non-matching war marker leaves the existing war instance in place, which can
                  // be a summary that was read or set earlier.
                  this.war = new WarSummary();
                  // Passing false hands marker handling for the summary's first field to
                  // WarSummary.readFull.
                  this.war.readFull(in, false);
                  if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                     // warTokenReward is read only after its marker, the fifth one in this layout.
                     this.warTokenReward = GameHelper.readInt(in);
                  }
               }
            }
         }
      }
   }

   /**
    * Writes the tagged layout's fields in the slot order the 43 reader expects. The leading format
    * byte is not written here.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // 16 is written before every field, in the same order the tagged reader walks its slots. No
      // end-of-data tag is written, so the reader stops when the input runs out.
      out.write(16);
      // resultId as a long, which the reader takes back with readLong.
      GameHelper.writeLong(out, this.resultId);
      out.write(16);
      GameHelper.writeInt(out, this.shardId);
      out.write(16);
      GameHelper.writeLong(out, this.userId);
      out.write(16);
      // beginObject and endObject around war match the reader's beginObject before the nested
      // slots and endObject after them.
      out.beginNested();
      // The summary writes its own fields inside the nesting level, so it must follow the same
      // slot order the reader walks.
      this.war.writeCompact(out);
      out.endNested();
      out.write(16);
      // warTokenReward comes last, and no terminating byte follows it.
      GameHelper.writeInt(out, this.warTokenReward);
   }

   /**
    * Writes the marker layout that readFull reads: five marker ints, each followed by one field.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The untagged form writes the int 42 before each field. These are the markers readFields
      // checks, so any field added or reordered here must change there too.
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.resultId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.shardId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.userId);
      GameHelper.writeInt(out, 42);
      // The summary writes its own part, which readFull reads back through war.readFull with
      // headerRead false.
      this.war.writeFull(out);
      GameHelper.writeInt(out, 42);
      // This is the last write, so a reader that finds no bytes after it leaves no field unread.
      GameHelper.writeInt(out, this.warTokenReward);
   }

   /**
    * Builds a one-line text form from the five fields. The war part comes from WarSummary's own
    * toString.
    */
   @Override
   public final String toString() {
      // The labels and the WarResult prefix are fixed text, so renaming a field doesn't change
      // this output.
      String iD = "iD=" + this.resultId;
      String shardID = ", shardID=" + this.shardId;
      String userID = ", userID=" + this.userId;
      // If war has been set to null from outside, string concatenation prints war=null here
      // instead of throwing.
      String war = ", war=" + this.war;
      String warTokenReward = ", warTokenReward=" + this.warTokenReward;
      return "WarResult [" + iD + shardID + userID + war + warTokenReward + "]";
   }
}
