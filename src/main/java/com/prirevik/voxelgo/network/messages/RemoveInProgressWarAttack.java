/*
 * Carries seven fields (warID, guildID, node, memberID, lineupType, info, nodeDefeated) and
 * converts them to and from bytes. The reading constructor looks at the first byte. A 42 selects a
 * layout where fields follow one another, separated by the int 42. A 43 selects a tagged layout
 * where every field is preceded by a type tag, looked up through
 * RemoveInProgressWarAttackSwitchMap. Any other first byte throws. readDefender and
 * readLineupCount are private helpers used only while decoding. writeFull emits the separated
 * layout and writeCompact the tagged one, both in the field order the constructor reads.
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

public class RemoveInProgressWarAttack extends Message {
   public long warID = 0L;
   public long guildID = 0L;
   /**
    * Decoded from an int ordinal: an ordinal outside Tier's values becomes Tier.DEFAULT. Writing
    * sends node.ordinal(), so the order of Tier's constants is part of the wire format.
    */
   public Tier node;
   public long memberID;
   public BattleType lineupType;
   /**
    * Nested structure holding two lineups. In the tagged layout its sub-fields are decoded inline
    * by the constructor and readDefender, not by WarLineupInfo itself.
    */
   public WarLineupInfo info;
   /**
    * Last field on the wire; in the tagged layout it is read only when decoding info did not meet
    * an END tag.
    */
   public boolean nodeDefeated;

   /**
    * Builds an outgoing message with every field at zero, false or its enum DEFAULT and an empty
    * WarLineupInfo, for the caller to fill before writing.
    */
   public RemoveInProgressWarAttack() {
      super("RemoveInProgressWarAttack1");
      this.node = Tier.DEFAULT;
      this.memberID = 0L;
      this.lineupType = BattleType.DEFAULT;
      this.info = new WarLineupInfo();
      this.nodeDefeated = false;
   }

   /**
    * Sets the same defaults as the no-argument constructor before decoding, so any field the bytes
    * stop before keeps a known value.
    */
   public RemoveInProgressWarAttack(ByteSource source) throws IOException {
      super("RemoveInProgressWarAttack1", source);
      this.node = Tier.DEFAULT;
      this.memberID = 0L;
      this.lineupType = BattleType.DEFAULT;
      this.info = new WarLineupInfo();
      this.nodeDefeated = false;
      // An empty source is accepted as a version 1 message with all defaults.
      if (source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // This single leading byte chooses the layout and is consumed either way.
         int read = source.read();
         if (read == 42) {
            // legacy format: marker followed by three zero bytes, fields separated by 42
            if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
               // If any of the three bytes is nonzero, the && chain stops reading at that byte.
               // Nothing else is decoded, no version is set, and all fields keep their defaults.
               this.setVersion(ProtocolVersion.V1);
               // The first field follows the marker directly; every later field must be preceded
               // by the int 42.
               this.warID = GameHelper.readLong((InputStream) source);
               // Each later field needs bytes left and a 42 separator, or decoding stops there and
               // the remaining fields keep their defaults. A separator that is not 42 is still
               // consumed.
               if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                  this.guildID = GameHelper.readLong((InputStream) source);
                  if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                     int tierVal = GameHelper.readInt(source);
                     // Range check on the ordinal: -1, or any value equal to or above the number
                     // of Tier values, yields Tier.DEFAULT instead of an index error.
                     this.node = (tierVal >= 0 && tierVal < Tier.getCachedValues().length) ? Tier.getCachedValues()[tierVal] : Tier.DEFAULT;
                     if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                        this.memberID = GameHelper.readLong((InputStream) source);
                        if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                           int lineupTypeVal = GameHelper.readInt(source);
                           this.lineupType = (lineupTypeVal >= 0 && lineupTypeVal < BattleType.getCachedValues().length) ? BattleType.getCachedValues()[lineupTypeVal] : BattleType.DEFAULT;
                           if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                              this.info = new WarLineupInfo();
                              // In this layout the nested info parses itself through readFull,
                              // unlike the tagged layout below where its sub-fields are decoded
                              // here.
                              this.info.readFull(source, false);
                              if (source.available() != 0 && GameHelper.readInt(source) == 42) {
                                 this.nodeDefeated = GameHelper.readBool(source);
                              }
                           }
                        }
                     }
                  }
               }
            }
         } else {
            // Only 42 and 43 are known; any other leading byte throws an unchecked
            // RuntimeException rather than an IOException.
            if (read != 43) {
               throw new RuntimeException("Incompatable grunt version '" + read + "'");
            }

            // tagged format: each field is preceded by a field type tag
            if (source.available() != 0) {
               // The result of readFieldType(16, source), minus one, indexes the switch map. 1
               // means a VALUE tag, so the field is read. 2 means END, which ends the constructor
               // with the remaining fields at their defaults. 0, for any other tag, reads nothing
               // and moves on to the next field. The same pattern repeats for every field and
               // sub-field below.
               switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.warID = GameHelper.readLong((InputStream) source);
                  break;
               case 2:
                  return;
               }
            }

            if (source.available() != 0) {
               switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.guildID = GameHelper.readLong((InputStream) source);
                  break;
               case 2:
                  return;
               }
            }

            if (source.available() != 0) {
               switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  int tierVal = GameHelper.readInt(source);
                  this.node = (tierVal >= 0 && tierVal < Tier.getCachedValues().length) ? Tier.getCachedValues()[tierVal] : Tier.DEFAULT;
                  break;
               case 2:
                  return;
               }
            }

            if (source.available() != 0) {
               switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.memberID = GameHelper.readLong((InputStream) source);
                  break;
               case 2:
                  return;
               }
            }

            if (source.available() != 0) {
               switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  int lineupTypeVal = GameHelper.readInt(source);
                  this.lineupType = (lineupTypeVal >= 0 && lineupTypeVal < BattleType.getCachedValues().length) ? BattleType.getCachedValues()[lineupTypeVal] : BattleType.DEFAULT;
                  break;
               case 2:
                  return;
               }
            }

            // Set false when an END tag is met anywhere inside info, including inside its lineups;
            // this also skips the nodeDefeated field that follows info.
            boolean infoComplete;
            if (source.available() != 0) {
               infoBlock:
               switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  // Pairs with the beginNested and endNested that writeCompact wraps around info.
                  // The matching endNested here is reached only after every info sub-field has
                  // been handled.
                  source.beginNested();
                  // Info sub-fields are read in this fixed order: memberId, lineupType, stage1,
                  // stage2 via readDefender, underAttack, defeated, defeatedBy.
                  this.info = new WarLineupInfo();
                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.info.memberId = GameHelper.readLong((InputStream) source);
                        break;
                     case 2:
                        infoComplete = false;
                        // Breaking out of infoBlock skips the rest of info, including its
                        // endNested, and leaves infoComplete false.
                        break infoBlock;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        int lineupTypeVal = GameHelper.readInt(source);
                        this.info.lineupType = (lineupTypeVal >= 0 && lineupTypeVal < BattleType.getCachedValues().length) ? BattleType.getCachedValues()[lineupTypeVal] : BattleType.DEFAULT;
                        break;
                     case 2:
                        infoComplete = false;
                        break infoBlock;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        // stage1 is its own nesting level holding power and a hero lineup.
                        source.beginNested();
                        this.info.stage1 = new LineupSummary();
                        boolean stageComplete;
                        // stageComplete records whether stage1 stopped on an END tag; it is
                        // checked right after this block to stop decoding info as well.
                        stageBlock: {
                           if (source.available() != 0) {
                              switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                              case 1:
                                 this.info.stage1.power = GameHelper.readInt(source);
                                 break;
                              case 2:
                                 stageComplete = false;
                                 break stageBlock;
                              }
                           }

                           if (source.available() != 0) {
                              lineupBlock:
                              switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                              case 1:
                                 // The lineup is nested again: a count, then the hero summaries as
                                 // one nested group, then the health and energy columns.
                                 source.beginNested();
                                 // The count is validated before it sizes the list, so a corrupt
                                 // size fails with IOException instead of allocating a huge list.
                                 int count = readLineupCount(source);
                                 this.info.stage1.lineup = new ArrayList<>(count);

                                 // Every hero object is created up front because the values below
                                 // are stored by column, with one loop per field over the whole
                                 // lineup.
                                 for(int i = 0; i < count; ++i) {
                                    ExtendedHeroSummary lineup = new ExtendedHeroSummary();
                                    this.info.stage1.lineup.add(lineup);
                                 }

                                 if (source.available() != 0) {
                                    switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                       source.beginNested();
                                       // Summaries are created for all heroes before any summary
                                       // field is read, so each column loop can assign into them.
                                       for (ExtendedHeroSummary lineup : this.info.stage1.lineup) {
                                          lineup.summary = new HeroSummaryMessage();
                                       }

                                       if (source.available() != 0) {
                                          switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                          case 1:
                                             // Columnar read: with two heroes the bytes hold the
                                             // type of hero 0 and the type of hero 1, then both
                                             // rarities, and so on. With a count of 0, every loop
                                             // reads nothing even when the tag says VALUE.
                                             for (ExtendedHeroSummary lineup : this.info.stage1.lineup) {
                                                int typeVal = GameHelper.readInt(source);
                                                lineup.summary.type = (typeVal >= 0 && typeVal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[typeVal] : CharacterType.DEFAULT;
                                             }
                                             break;
                                          case 2:
                                             stageComplete = false;
                                             break lineupBlock;
                                          }
                                       }

                                       if (source.available() != 0) {
                                          switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                          case 1:
                                             for (ExtendedHeroSummary lineup : this.info.stage1.lineup) {
                                                int rarityVal = GameHelper.readInt(source);
                                                lineup.summary.rarity = (rarityVal >= 0 && rarityVal < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[rarityVal] : ItemRarity.DEFAULT;
                                             }
                                             break;
                                          case 2:
                                             stageComplete = false;
                                             break lineupBlock;
                                          }
                                       }

                                       if (source.available() != 0) {
                                          switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                          case 1:
                                             for (ExtendedHeroSummary lineup : this.info.stage1.lineup) {
                                                lineup.summary.level = GameHelper.readInt(source);
                                             }
                                             break;
                                          case 2:
                                             stageComplete = false;
                                             break lineupBlock;
                                          }
                                       }

                                       if (source.available() != 0) {
                                          switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                          case 1:
                                             for (ExtendedHeroSummary lineup : this.info.stage1.lineup) {
                                                lineup.summary.stars = GameHelper.readInt(source);
                                             }
                                             break;
                                          case 2:
                                             stageComplete = false;
                                             break lineupBlock;
                                          }
                                       }

                                       if (source.available() != 0) {
                                          switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                          case 1:
                                             for (ExtendedHeroSummary lineup : this.info.stage1.lineup) {
                                                lineup.summary.isLegendary = GameHelper.readBool(source);
                                             }
                                             break;
                                          case 2:
                                             stageComplete = false;
                                             break lineupBlock;
                                          }
                                       }

                                       if (source.available() != 0) {
                                          switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                          case 1:
                                             for (ExtendedHeroSummary lineup : this.info.stage1.lineup) {
                                                int skinVal = GameHelper.readInt(source);
                                                // Skin is bounded by ItemType.getValues() rather
                                                // than getCachedValues(), with the same fallback to
                                                // DEFAULT.
                                                lineup.summary.skin = (skinVal >= 0 && skinVal < ItemType.getValues().length) ? ItemType.getValues()[skinVal] : ItemType.DEFAULT;
                                             }
                                             break;
                                          case 2:
                                             stageComplete = false;
                                             break lineupBlock;
                                          }
                                       }

                                       // Closes the nested summary group before the health and
                                       // energy columns, which sit outside it.
                                       source.endNested();
                                       break;
                                    case 2:
                                       stageComplete = false;
                                       break lineupBlock;
                                    }
                                 }

                                 if (source.available() != 0) {
                                    switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                       for (ExtendedHeroSummary lineup : this.info.stage1.lineup) {
                                          // Health and energy are per-hero columns in the same
                                          // order as the summaries.
                                          lineup.health = GameHelper.readInt(source);
                                       }
                                       break;
                                    case 2:
                                       stageComplete = false;
                                       break lineupBlock;
                                    }
                                 }

                                 if (source.available() != 0) {
                                    switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                                    case 1:
                                       for (ExtendedHeroSummary lineup : this.info.stage1.lineup) {
                                          lineup.energy = GameHelper.readInt(source);
                                       }
                                       break;
                                    case 2:
                                       stageComplete = false;
                                       break lineupBlock;
                                    }
                                 }

                                 // Two closes: first the lineup nesting, then the stage1 nesting
                                 // opened before power.
                                 source.endNested();
                                 source.endNested();
                                 stageComplete = true;
                                 break;
                              // An END tag where the lineup should be stops stage1, and through
                              // stageComplete stops info too.
                              case 2:
                                 stageComplete = false;
                                 break;
                              // A tag that is neither VALUE nor END skips the lineup, closes
                              // stage1 and lets info carry on; lineup keeps whatever a new
                              // LineupSummary holds.
                              default:
                                 source.endNested();
                                 stageComplete = true;
                                 break;
                              }
                           } else {
                              // No bytes left after power: stage1 is closed and treated as
                              // complete.
                              source.endNested();
                              stageComplete = true;
                           }
                        }

                        // An END tag inside stage1 ends the whole info, and with it the
                        // nodeDefeated field.
                        if (!stageComplete) {
                           infoComplete = false;
                           break infoBlock;
                        }
                        break;
                     case 2:
                        infoComplete = false;
                        break infoBlock;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        // readDefender fills stage2 using the same layout as stage1 and returns
                        // false on an END tag.
                        if (!this.readDefender(source)) {
                           infoComplete = false;
                           break infoBlock;
                        }
                        break;
                     case 2:
                        infoComplete = false;
                        break infoBlock;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.info.underAttack = GameHelper.readBool(source);
                        break;
                     case 2:
                        infoComplete = false;
                        break infoBlock;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.info.defeated = GameHelper.readBool(source);
                        break;
                     case 2:
                        infoComplete = false;
                        break infoBlock;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        this.info.defeatedBy = GameHelper.readString(source);
                        break;
                     case 2:
                        infoComplete = false;
                        break infoBlock;
                     }
                  }

                  // Reached only when every info sub-field was read, skipped or absent; the
                  // nesting is closed and info counts as complete.
                  source.endNested();
                  infoComplete = true;
                  break;
               case 2:
                  infoComplete = false;
                  break;
               // An unknown tag where info should be leaves info as the empty WarLineupInfo set
               // earlier, and still lets nodeDefeated be read.
               default:
                  infoComplete = true;
                  break;
               }
            } else {
               // No bytes left, so there is nothing to read for info or after it.
               infoComplete = true;
            }

            // nodeDefeated is read only when info did not stop on END. At this position, END and
            // any other non-VALUE tag are both ignored.
            if (infoComplete && source.available() != 0) {
               switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.nodeDefeated = GameHelper.readBool(source);
                  break;
               default:
                  break;
               }
            }
         }
      }

   }

   /**
    * Reads a lineup size and checks it against the bytes still available in the current source.
    */
   private static int readLineupCount(ByteSource source) throws IOException {
      int count = GameHelper.readSize(source);
      // Example: a size of 1000 with 40 bytes available throws IOException, while 5 with 40
      // passes; a negative size also throws.
      if (count < 0 || count > source.available()) {
         throw new IOException("Invalid lineup count " + count);
      }
      return count;
   }

   /**
    * Decodes info.stage2 in the same tagged layout as stage1 in the constructor. It reads power,
    * then a nested lineup made of a count, a nested summary group read column by column, and
    * health and energy. It returns false as soon as an END tag is met, which tells the caller to
    * stop decoding info. It returns true when all parts are read or the bytes run out.
    */
   private boolean readDefender(ByteSource source) throws IOException {
      source.beginNested();
      this.info.stage2 = new LineupSummary();
      if (source.available() != 0) {
         switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
         case 1:
            this.info.stage2.power = GameHelper.readInt(source);
            break;
         // Returning false leaves stage2 with only the parts read so far.
         case 2:
            return false;
         }
      }

      if (source.available() != 0) {
         switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
         case 1:
            source.beginNested();
            int count = readLineupCount(source);
            this.info.stage2.lineup = new ArrayList<>(count);

            for(int i = 0; i < count; ++i) {
               ExtendedHeroSummary lineup = new ExtendedHeroSummary();
               this.info.stage2.lineup.add(lineup);
            }

            if (source.available() != 0) {
               switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  source.beginNested();
                  for (ExtendedHeroSummary lineup : this.info.stage2.lineup) {
                     lineup.summary = new HeroSummaryMessage();
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for (ExtendedHeroSummary lineup : this.info.stage2.lineup) {
                           int typeVal = GameHelper.readInt(source);
                           lineup.summary.type = (typeVal >= 0 && typeVal < CharacterType.getCachedValues().length) ? CharacterType.getCachedValues()[typeVal] : CharacterType.DEFAULT;
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for (ExtendedHeroSummary lineup : this.info.stage2.lineup) {
                           int rarityVal = GameHelper.readInt(source);
                           lineup.summary.rarity = (rarityVal >= 0 && rarityVal < ItemRarity.getCachedValues().length) ? ItemRarity.getCachedValues()[rarityVal] : ItemRarity.DEFAULT;
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for (ExtendedHeroSummary lineup : this.info.stage2.lineup) {
                           lineup.summary.level = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for (ExtendedHeroSummary lineup : this.info.stage2.lineup) {
                           lineup.summary.stars = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for (ExtendedHeroSummary lineup : this.info.stage2.lineup) {
                           lineup.summary.isLegendary = GameHelper.readBool(source);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (source.available() != 0) {
                     switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for (ExtendedHeroSummary lineup : this.info.stage2.lineup) {
                           int skinVal = GameHelper.readInt(source);
                           lineup.summary.skin = (skinVal >= 0 && skinVal < ItemType.getValues().length) ? ItemType.getValues()[skinVal] : ItemType.DEFAULT;
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  source.endNested();
                  break;
               case 2:
                  return false;
               }
            }

            if (source.available() != 0) {
               switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  for (ExtendedHeroSummary lineup : this.info.stage2.lineup) {
                     lineup.health = GameHelper.readInt(source);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if (source.available() != 0) {
               switch(RemoveInProgressWarAttackSwitchMap.indexMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  for (ExtendedHeroSummary lineup : this.info.stage2.lineup) {
                     lineup.energy = GameHelper.readInt(source);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            // Closes the lineup nesting; the stage2 nesting opened at the top is closed just
            // before returning true.
            source.endNested();
            break;
         case 2:
            return false;
         }
      }

      source.endNested();
      return true;
   }

   /**
    * Writes the tagged layout. Each field is preceded by the byte 16, the same value the reading
    * constructor passes to readFieldType, and fields follow the order the constructor reads them.
    * No leading version byte and no END tag are written here.
    */
   @Override
   public final void writeCompact(GruntOutputStream byteSink) throws IOException {
      byteSink.write(16);
      GameHelper.writeLong(byteSink, this.warID);
      byteSink.write(16);
      GameHelper.writeLong(byteSink, this.guildID);
      byteSink.write(16);
      // Enums travel as ordinals; the reader maps an out-of-range ordinal back to DEFAULT.
      GameHelper.writeInt(byteSink, this.node.ordinal());
      byteSink.write(16);
      GameHelper.writeLong(byteSink, this.memberID);
      byteSink.write(16);
      GameHelper.writeInt(byteSink, this.lineupType.ordinal());
      byteSink.write(16);
      // info goes inside its own nesting, so the reader's beginNested and endNested around info
      // line up with it.
      byteSink.beginNested();
      this.info.writeCompact(byteSink);
      byteSink.endNested();
      byteSink.write(16);
      GameHelper.writeBool(byteSink, this.nodeDefeated);
   }

   /**
    * Writes the separated layout: each field, the first included, is preceded by the int 42. The
    * legacy reader checks the leading marker byte by byte and each later separator with readInt.
    */
   @Override
   public final void writeFull(GruntOutputStream byteSink) throws IOException {
      GameHelper.writeInt(byteSink, 42);
      GameHelper.writeLong(byteSink, this.warID);
      GameHelper.writeInt(byteSink, 42);
      GameHelper.writeLong(byteSink, this.guildID);
      GameHelper.writeInt(byteSink, 42);
      GameHelper.writeInt(byteSink, this.node.ordinal());
      GameHelper.writeInt(byteSink, 42);
      GameHelper.writeLong(byteSink, this.memberID);
      GameHelper.writeInt(byteSink, 42);
      GameHelper.writeInt(byteSink, this.lineupType.ordinal());
      GameHelper.writeInt(byteSink, 42);
      // info serializes itself here, matching the readFull call in the legacy reader.
      this.info.writeFull(byteSink);
      GameHelper.writeInt(byteSink, 42);
      GameHelper.writeBool(byteSink, this.nodeDefeated);
   }

   /**
    * Lists all seven fields in wire order; info appears through its own toString.
    */
   @Override
   public String toString() {
      String warIdText = "warID=" + this.warID;
      String guildIdText = ", guildID=" + this.guildID;
      String nodeText = ", node=" + this.node;
      String memberIdText = ", memberID=" + this.memberID;
      String lineupTypeText = ", lineupType=" + this.lineupType;
      String infoText = ", info=" + this.info;
      String nodeDefeatedText = ", nodeDefeated=" + this.nodeDefeated;
      return "RemoveInProgressWarAttack [" + warIdText + guildIdText + nodeText + memberIdText + lineupTypeText + infoText + nodeDefeatedText + "]";
   }
}
