/*
 * Decodes and encodes a message holding a Tier node and a WarLineupInfo record for one lineup
 * update. The stream constructor chooses a layout from the first byte: 42 reads the node as an int
 * and hands info to WarLineupInfo.readFull, while 43 reads a tagged layout field by field, each
 * slot preceded by a readFieldType call and each nested record bracketed by beginNested and
 * endNested. In the tagged layout a lineup is stored column by column: a count, then one group per
 * attribute holding a value for every hero in list order. Stage 1 is decoded inline and stage 2 by
 * readSecondaryInfo with the same layout, so a change to one must be repeated in the other.
 * Encoding writes the node ordinal and delegates info to WarLineupInfo.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class WarPrepLineupChanged extends Message {
   public Tier node;
   /**
    * Never null after construction: both constructors start it as an empty WarLineupInfo, and the
    * decoders only replace it with another new one.
    */
   public WarLineupInfo info;

   public WarPrepLineupChanged() {
      super("WarPrepLineupChanged1");
      this.node = Tier.DEFAULT;
      this.info = new WarLineupInfo();
   }

   /**
    * Every exit below, whether an empty stream, bad padding bytes, a missing legacy marker or an
    * end marker at any depth, returns an object whose unread fields keep the defaults set here.
    */
   public WarPrepLineupChanged(ByteSource stream) throws IOException {
      super("WarPrepLineupChanged1", stream);
      this.node = Tier.DEFAULT;
      this.info = new WarLineupInfo();
      // An empty body is taken as a version-1 message with node DEFAULT and an empty info.
      if(stream.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int firstByte = stream.read();
         // If any of the three bytes after the 42 is not zero, the && chain stops reading there,
         // no version is set and the defaults stay.
         if(firstByte == 42) {
            // legacy format: the marker is followed by three zero bytes
            if(stream.read() == 0 && stream.read() == 0 && stream.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               int ordinal = GameHelper.readInt(stream);
               // An ordinal outside Tier's range, for example -1, falls back to Tier.DEFAULT
               // instead of raising an index error.
               this.node = ordinal >= 0 && ordinal < Tier.getCachedValues().length?Tier.getCachedValues()[ordinal]:Tier.DEFAULT;
               // Info follows only when bytes remain and the next int equals 42; otherwise info
               // stays the empty record and the int read for the check is not given back.
               if(stream.available() != 0 && GameHelper.readInt(stream) == 42) {
                  this.info = new WarLineupInfo();
                  this.info.readFull(stream, false);
               }
            }
         } else if(firstByte == 43) {
            // tagged format: every field is preceded by its field type
            if(stream.available() != 0) {
               // The field type minus one indexes ordinalMap: type 1 maps to case 1 and reads the
               // value, type 3 maps to case 2 and ends the whole message, and an unmapped type
               // yields 0, whose default branch reads nothing for this slot. Every switch below
               // follows the same rule.
               switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
               case 1: {
                  int ordinal = GameHelper.readInt(stream);
                  this.node = ordinal >= 0 && ordinal < Tier.getCachedValues().length?Tier.getCachedValues()[ordinal]:Tier.DEFAULT;
                  break;
               }
               case 2:
                  return;
               default:
                  break;
               }
            }

            // The second top-level slot holds info; an end marker here returns with info still the
            // empty record made above.
            if(stream.available() != 0) {
               switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
               case 1:
                  // The info record is a nested region; this beginNested pairs with the endNested
                  // after defeatedBy, and its fields are read in the fixed order memberId,
                  // lineupType, stage1, stage2, underAttack, defeated, defeatedBy.
                  stream.beginNested();
                  this.info = new WarLineupInfo();
                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1:
                        // memberId is read as a long through the InputStream overload of readLong.
                        this.info.memberId = GameHelper.readLong((InputStream)stream);
                        break;
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1: {
                        int ordinal = GameHelper.readInt(stream);
                        // Out-of-range ordinals for lineupType fall back to BattleType.DEFAULT, as
                        // with the other enums.
                        this.info.lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length?BattleType.getCachedValues()[ordinal]:BattleType.DEFAULT;
                        break;
                     }
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1: {
                        // Stage 1 opens its own nested region for a LineupSummary holding power
                        // followed by the lineup columns.
                        stream.beginNested();
                        this.info.stage1 = new LineupSummary();
                        // stage1Complete records whether stage 1 was read through to its end; it
                        // is false when an end marker was met at any depth inside it, which makes
                        // the constructor return right after the block.
                        boolean stage1Complete;
                        // Breaking out of readStage1 or readLineup skips the endNested calls at
                        // the bottom, so only the paths that set stage1Complete to true close the
                        // regions opened here.
                        readStage1: {
                           if(stream.available() != 0) {
                              switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                              case 1:
                                 this.info.stage1.power = GameHelper.readInt(stream);
                                 break;
                              case 2:
                                 stage1Complete = false;
                                 break readStage1;
                              default:
                                 break;
                              }
                           }

                           // The second stage 1 slot holds the lineup; an end marker in this slot
                           // sets stage1Complete to false through case 2 without a labelled break.
                           if(stream.available() != 0) {
                              readLineup: switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                              case 1: {
                                 stream.beginNested();
                                 // The count comes first so the list can be built before any
                                 // column is read; readLineupSize rejects sizes that are negative
                                 // or larger than the bytes left.
                                 int count = readLineupSize(stream);
                                 this.info.stage1.lineup = new ArrayList<>(count);

                                 // Empty entries are made up front because every later column
                                 // fills one value per existing entry, in list order.
                                 for(int i = 0; i < count; ++i) {
                                    ExtendedHeroSummary skill = new ExtendedHeroSummary();
                                    this.info.stage1.lineup.add(skill);
                                 }

                                 if(stream.available() != 0) {
                                    switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                                    case 1: {
                                       // Hero summaries form a further nested region inside the
                                       // lineup; each hero gets a fresh HeroSummaryMessage first
                                       // so the column loops below have an object to write into.
                                       stream.beginNested();
                                       Iterator<ExtendedHeroSummary> iterator = this.info.stage1.lineup.iterator();

                                       while(iterator.hasNext()) {
                                          iterator.next().summary = new HeroSummaryMessage();
                                       }

                                       if(stream.available() != 0) {
                                          switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                                          case 1:
                                             // Column read: with a count of 3, three ints follow
                                             // and set type on hero 0, 1 and 2 in turn; an
                                             // out-of-range ordinal gives CharacterType.DEFAULT.
                                             for(ExtendedHeroSummary skill : this.info.stage1.lineup) {
                                                int ordinal = GameHelper.readInt(stream);
                                                skill.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
                                             }
                                             break;
                                          case 2:
                                             stage1Complete = false;
                                             break readLineup;
                                          default:
                                             break;
                                          }
                                       }

                                       if(stream.available() != 0) {
                                          switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                                          case 1:
                                             for(ExtendedHeroSummary skill : this.info.stage1.lineup) {
                                                int ordinal = GameHelper.readInt(stream);
                                                // Rarity ordinals outside ItemRarity's range become
                                                // ItemRarity.DEFAULT.
                                                skill.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length?ItemRarity.getCachedValues()[ordinal]:ItemRarity.DEFAULT;
                                             }
                                             break;
                                          case 2:
                                             stage1Complete = false;
                                             break readLineup;
                                          default:
                                             break;
                                          }
                                       }

                                       if(stream.available() != 0) {
                                          switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                                          case 1: {
                                             Iterator<ExtendedHeroSummary> skillIterator = this.info.stage1.lineup.iterator();

                                             while(skillIterator.hasNext()) {
                                                // One level int per hero in list order; if this
                                                // column is absent, no hero's level is touched.
                                                skillIterator.next().summary.level = GameHelper.readInt(stream);
                                             }
                                             break;
                                          }
                                          case 2:
                                             stage1Complete = false;
                                             break readLineup;
                                          default:
                                             break;
                                          }
                                       }

                                       if(stream.available() != 0) {
                                          switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                                          case 1: {
                                             Iterator<ExtendedHeroSummary> skillIterator = this.info.stage1.lineup.iterator();

                                             while(skillIterator.hasNext()) {
                                                // Stars follow the same one-int-per-hero pattern as
                                                // level.
                                                skillIterator.next().summary.stars = GameHelper.readInt(stream);
                                             }
                                             break;
                                          }
                                          case 2:
                                             stage1Complete = false;
                                             break readLineup;
                                          default:
                                             break;
                                          }
                                       }

                                       if(stream.available() != 0) {
                                          switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                                          case 1: {
                                             Iterator<ExtendedHeroSummary> skillIterator = this.info.stage1.lineup.iterator();

                                             while(skillIterator.hasNext()) {
                                                // Legendary flags are read with readBool, one per
                                                // hero.
                                                skillIterator.next().summary.isLegendary = GameHelper.readBool(stream);
                                             }
                                             break;
                                          }
                                          case 2:
                                             stage1Complete = false;
                                             break readLineup;
                                          default:
                                             break;
                                          }
                                       }

                                       if(stream.available() != 0) {
                                          switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                                          case 1:
                                             for(ExtendedHeroSummary skill : this.info.stage1.lineup) {
                                                int ordinal = GameHelper.readInt(stream);
                                                // Skin is range-checked against ItemType.getValues()
                                                // rather than a cached array, falling back to
                                                // ItemType.DEFAULT.
                                                skill.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length?ItemType.getValues()[ordinal]:ItemType.DEFAULT;
                                             }
                                             break;
                                          case 2:
                                             stage1Complete = false;
                                             break readLineup;
                                          default:
                                             break;
                                          }
                                       }

                                       // Closes the hero-summary region opened for this column
                                       // group.
                                       stream.endNested();
                                       break;
                                    }
                                    case 2:
                                       stage1Complete = false;
                                       break readLineup;
                                    default:
                                       break;
                                    }
                                 }

                                 if(stream.available() != 0) {
                                    switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                                    case 1: {
                                       Iterator<ExtendedHeroSummary> iterator = this.info.stage1.lineup.iterator();

                                       while(iterator.hasNext()) {
                                          // Health and energy sit on ExtendedHeroSummary itself,
                                          // outside the hero-summary region, one int per hero
                                          // each.
                                          iterator.next().health = GameHelper.readInt(stream);
                                       }
                                       break;
                                    }
                                    case 2:
                                       stage1Complete = false;
                                       break readLineup;
                                    default:
                                       break;
                                    }
                                 }

                                 if(stream.available() != 0) {
                                    switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                                    case 1: {
                                       Iterator<ExtendedHeroSummary> iterator = this.info.stage1.lineup.iterator();

                                       while(iterator.hasNext()) {
                                          iterator.next().energy = GameHelper.readInt(stream);
                                       }
                                       break;
                                    }
                                    case 2:
                                       stage1Complete = false;
                                       break readLineup;
                                    default:
                                       break;
                                    }
                                 }

                                 // The first endNested closes the lineup region and the second the
                                 // stage 1 region; both are needed here because the lineup is the
                                 // last field of stage 1.
                                 stream.endNested();
                                 stream.endNested();
                                 stage1Complete = true;
                                 break;
                              }
                              case 2:
                                 stage1Complete = false;
                                 break;
                              default:
                                 // An unmapped type in the lineup slot skips the lineup but still
                                 // closes the stage 1 region and lets decoding go on to stage 2.
                                 stream.endNested();
                                 stage1Complete = true;
                                 break;
                              }
                           } else {
                              // With no bytes left the lineup is absent; stage 1 is closed and
                              // counted as complete.
                              stream.endNested();
                              stage1Complete = true;
                           }
                        }

                        // An end marker anywhere inside stage 1 ends the whole message here.
                        if(!stage1Complete) {
                           return;
                        }
                        break;
                     }
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1:
                        // Stage 2 has the same layout as stage 1; a false result means an end
                        // marker was met inside it, so the constructor stops.
                        if(!this.readSecondaryInfo(stream)) {
                           return;
                        }
                        break;
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1:
                        // underAttack, defeated and defeatedBy are plain values read after both
                        // stages; each can be cut off by an end marker, leaving the later ones as
                        // WarLineupInfo holds them by default.
                        this.info.underAttack = GameHelper.readBool(stream);
                        break;
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1:
                        this.info.defeated = GameHelper.readBool(stream);
                        break;
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1:
                        this.info.defeatedBy = GameHelper.readString(stream);
                        break;
                     case 2:
                        return;
                     default:
                        break;
                     }
                  }

                  // Closes the info region opened before memberId.
                  stream.endNested();
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }
         } else {
            throw new RuntimeException("Incompatable grunt version \'" + firstByte + "\'");
         }
      }
   }

   /**
    * Fills info.stage2 from a nested region laid out as power, then a lineup of count and columns,
    * exactly as stage 1 is read in the constructor. It returns true after its final endNested, and
    * false at once when any slot at any depth holds an end marker, skipping the endNested calls
    * still pending.
    */
   private boolean readSecondaryInfo(ByteSource stream) throws IOException {
      stream.beginNested();
      this.info.stage2 = new LineupSummary();
      if(stream.available() != 0) {
         // The power slot; an end marker here leaves stage2 as a fresh LineupSummary with nothing
         // read.
         switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
         case 1:
            this.info.stage2.power = GameHelper.readInt(stream);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }

      if(stream.available() != 0) {
         switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
         case 1: {
            stream.beginNested();
            // Same bound as stage 1: a size above the remaining byte count throws IOException
            // before the list is allocated.
            int count = readLineupSize(stream);
            this.info.stage2.lineup = new ArrayList<>(count);

            for(int i = 0; i < count; ++i) {
               ExtendedHeroSummary skill = new ExtendedHeroSummary();
               this.info.stage2.lineup.add(skill);
            }

            if(stream.available() != 0) {
               switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
               case 1: {
                  // Each stage 2 hero gets a fresh HeroSummaryMessage before the type, rarity,
                  // level, stars, legendary and skin columns are read into it.
                  stream.beginNested();
                  Iterator<ExtendedHeroSummary> iterator = this.info.stage2.lineup.iterator();

                  while(iterator.hasNext()) {
                     iterator.next().summary = new HeroSummaryMessage();
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1:
                        for(ExtendedHeroSummary skill : this.info.stage2.lineup) {
                           int ordinal = GameHelper.readInt(stream);
                           skill.summary.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1:
                        for(ExtendedHeroSummary skill : this.info.stage2.lineup) {
                           int ordinal = GameHelper.readInt(stream);
                           // Rarity ordinals outside ItemRarity's range become ItemRarity.DEFAULT,
                           // one int per hero.
                           skill.summary.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length?ItemRarity.getCachedValues()[ordinal]:ItemRarity.DEFAULT;
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1: {
                        Iterator<ExtendedHeroSummary> skillIterator = this.info.stage2.lineup.iterator();

                        while(skillIterator.hasNext()) {
                           skillIterator.next().summary.level = GameHelper.readInt(stream);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1: {
                        Iterator<ExtendedHeroSummary> skillIterator = this.info.stage2.lineup.iterator();

                        while(skillIterator.hasNext()) {
                           skillIterator.next().summary.stars = GameHelper.readInt(stream);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1: {
                        Iterator<ExtendedHeroSummary> skillIterator = this.info.stage2.lineup.iterator();

                        while(skillIterator.hasNext()) {
                           skillIterator.next().summary.isLegendary = GameHelper.readBool(stream);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if(stream.available() != 0) {
                     switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
                     case 1:
                        for(ExtendedHeroSummary skill : this.info.stage2.lineup) {
                           int ordinal = GameHelper.readInt(stream);
                           // Skin uses ItemType.getValues() for its range check, as in stage 1.
                           skill.summary.skin = ordinal >= 0 && ordinal < ItemType.getValues().length?ItemType.getValues()[ordinal]:ItemType.DEFAULT;
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  // Closes the hero-summary region; health and energy below lie outside it, as in
                  // stage 1.
                  stream.endNested();
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(stream.available() != 0) {
               switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
               case 1: {
                  Iterator<ExtendedHeroSummary> iterator = this.info.stage2.lineup.iterator();

                  while(iterator.hasNext()) {
                     // Health column for stage 2, one int per hero in list order.
                     iterator.next().health = GameHelper.readInt(stream);
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if(stream.available() != 0) {
               switch(WarPrepLineupChangedSwitchMap.ordinalMap[this.readFieldType(16, stream) - 1]) {
               case 1: {
                  Iterator<ExtendedHeroSummary> iterator = this.info.stage2.lineup.iterator();

                  while(iterator.hasNext()) {
                     iterator.next().energy = GameHelper.readInt(stream);
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }

            // Closes the stage 2 lineup region opened after the power slot.
            stream.endNested();
            break;
         }
         case 2:
            return false;
         default:
            break;
         }
      }

      // Closes the stage 2 region; an unmapped type in the lineup slot also reaches here, leaving
      // the lineup unread.
      stream.endNested();
      return true;
   }

   /**
    * Reads a lineup size and checks it against the bytes left in the current source.
    */
   private static int readLineupSize(ByteSource stream) throws IOException {
      int count = GameHelper.readSize(stream);
      // Example: a size of 10 with 4 bytes available throws, since the list would be presized from
      // it; 0 is accepted and gives an empty lineup whose column loops read nothing.
      if(count < 0 || count > stream.available()) {
         throw new IOException("Invalid lineup size " + count);
      }
      return count;
   }

   /**
    * Mirrors the tagged reader: a 16 before the node ordinal, then a 16 before info written by
    * WarLineupInfo.writeCompact inside its own nested region, matching the beginNested the reader
    * opens for info.
    */
   @Override
   public final void writeCompact(GruntOutputStream stream) throws IOException {
      stream.write(16);
      GameHelper.writeInt(stream, this.node.ordinal());
      stream.write(16);
      stream.beginNested();
      this.info.writeCompact(stream);
      stream.endNested();
   }

   /**
    * The two 42 ints stand where the legacy reader expects its leading marker and the check before
    * info; info itself is written by WarLineupInfo.writeFull, which the legacy reader reads back
    * with readFull.
    */
   @Override
   public final void writeFull(GruntOutputStream stream) throws IOException {
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.node.ordinal());
      GameHelper.writeInt(stream, 42);
      this.info.writeFull(stream);
   }

   /**
    * Relies on WarLineupInfo's toString for the info part, giving text of the form
    * "WarPrepLineupChanged [node=..., info=...]".
    */
   @Override
   public String toString() {
      StringBuilder buff = new StringBuilder();
      buff.append("node=").append(this.node);
      buff.append(", info=").append(this.info);
      return "WarPrepLineupChanged [" + buff + "]";
   }
}
