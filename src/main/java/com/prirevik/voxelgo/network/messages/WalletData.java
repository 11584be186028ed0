/*
 * Decodes and encodes a message made of nested sign-in reward data, a list of events that each
 * pair a JSON string with an event id, and a changed flag. The ByteSource constructor picks the
 * full layout, which is read by readFull, or the tagged compact layout, which is read by
 * parseFields. parseFields descends into signinRewards: it decodes lastMonth inline, delegates
 * thisMonth and nextMonth to parseSecondRewards and parseThirdRewards, then reads the signinHeroes
 * map before parseEvents and the changed flag. Every tagged read must match the
 * beginNested/endNested pairs and the column order that writeCompact emits. Decoded values go
 * straight into the public fields.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

/**
 * The order of these fields cannot be changed except in a backward compatible way.
 * New fields may only be added after all previous ones.
 */
public class WalletData extends Message {
   /**
    * The signin rewards
    */
   public SigninRewards signinRewards = new SigninRewards();
   
   /**
    * A list of raw jsons with their associated event ids
    */
   public List<SpecialEventRawMessage> events = new ArrayList<>(0);
   
   /**
    * Whether the data changed
    */
   public boolean changed = false;
   
   public WalletData() {
        super("SpecialEventsRaw1");
   }


   /**
    * Uses the same first-byte dispatch as the ActionCost constructor: an empty source gives V1
    * defaults, 42 followed by three zero bytes selects readFull, 43 selects parseFields, and any
    * other byte throws.
    */
   public WalletData(final ByteSource in) throws IOException {
      super("SpecialEventsRaw1", in);
      if (in.available() == 0) {
         setVersion(ProtocolVersion.V1);
      } else {
         int error = in.read();
         if ( error == 42 ) {
            error = in.read();
            if ( error == 0 ) {
               error = in.read();
               if ( error == 0 ) {
                  error = in.read();
                  if ( error == 0 ) {
                        setVersion(ProtocolVersion.V1);
                        readFull(in, true);
                  }
               }
            }
         } else if (error == 43) {
            parseFields(in);
         } else {
            throw new RuntimeException( "Incompatable grunt version \'" + error + "\'" );
         } 
      }

   }

   // Tag 1 means the next field follows, tag 3 aborts parsing; anything else skips the field.
   private boolean parseFields(ByteSource in) throws IOException {
      // fillBuf records whether the signinRewards field finished without an abort tag. When it is
      // false, the method returns before events and changed are read.
      boolean fillBuf;
      if (in.available() != 0) {
         // The label lets an abort found at any depth inside signinRewards leave this whole switch
         // in one step, with fillBuf already set to false.
         rewards:
         switch (readFieldType(16, in)) {
         case 1:
            // signinRewards is a nested block opened here and closed by the endNested after the
            // signinHeroes map. Its sub-fields arrive in the order lastMonth, thisMonth,
            // nextMonth, signinHeroes. A fresh SigninRewards replaces the old one, so any absent
            // sub-field keeps that new object's initial value.
            in.beginNested();
            signinRewards = new SigninRewards();
            if (in.available() != 0) {
               switch (readFieldType(16, in)) {
               case 1: {
                  in.beginNested();
                  signinRewards.lastMonth = new SigninRewardMessage();
                  boolean monthOk;
                  // lastMonth is decoded inline in this labelled block, using the same layout that
                  // parseSecondRewards and parseThirdRewards use for the other two months. Each
                  // abort tag sets monthOk to false and jumps out of the block.
                  lastMonth: {
                     if (in.available() != 0) {
                        switch (readFieldType(16, in)) {
                        case 1:
                           signinRewards.lastMonth.startTime = GameHelper.readLong(in);
                           break;
                        case 3:
                           monthOk = false;
                           break lastMonth;
                        default:
                           break;
                        }
                     }

                     if (in.available() != 0) {
                        switch (readFieldType(16, in)) {
                        case 1:
                           signinRewards.lastMonth.endTime = GameHelper.readLong(in);
                           break;
                        case 3:
                           monthOk = false;
                           break lastMonth;
                        default:
                           break;
                        }
                     }

                     if (in.available() != 0) {
                        switch (readFieldType(16, in)) {
                        case 1: {
                           in.beginNested();
                           // Reward drops are stored by column. First comes the count, and that
                           // many empty RewardDrop objects are created; each column that follows
                           // then fills one attribute of every drop, in list order: itemType,
                           // resourceType, quantity, wasHeroDrop.
                           int size = GameHelper.readSize(in);
                           signinRewards.lastMonth.rewards = new ArrayList<>(initialCapacity(size, in));
                           for (int i = 0; i < size; i++) {
                              RewardDrop battleUnit = new RewardDrop();
                              signinRewards.lastMonth.rewards.add(battleUnit);
                           }

                           if (in.available() != 0) {
                              switch (readFieldType(16, in)) {
                              case 1:
                                 for (RewardDrop battleUnit : signinRewards.lastMonth.rewards) {
                                    int value = GameHelper.readInt(in);
                                    // The int is an index into ItemType.getValues(). A negative
                                    // index, or one past the end, becomes ItemType.DEFAULT instead
                                    // of throwing; with four values, for example, both 4 and -1
                                    // give DEFAULT.
                                    battleUnit.itemType = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                                 }
                                 break;
                              case 3:
                                 monthOk = false;
                                 break lastMonth;
                              default:
                                 break;
                              }
                           }

                           if (in.available() != 0) {
                              switch (readFieldType(16, in)) {
                              case 1:
                                 for (RewardDrop battleUnit : signinRewards.lastMonth.rewards) {
                                    int value = GameHelper.readInt(in);
                                    // Uses the same bounded index lookup as itemType, here against
                                    // ResourceType.getValues().
                                    battleUnit.resourceType = value >= 0 && value < ResourceType.getValues().length ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                                 }
                                 break;
                              case 3:
                                 monthOk = false;
                                 break lastMonth;
                              default:
                                 break;
                              }
                           }

                           if (in.available() != 0) {
                              switch (readFieldType(16, in)) {
                              case 1:
                                 for (RewardDrop battleUnit : signinRewards.lastMonth.rewards) {
                                    battleUnit.quantity = GameHelper.readInt(in);
                                 }
                                 break;
                              case 3:
                                 monthOk = false;
                                 break lastMonth;
                              default:
                                 break;
                              }
                           }

                           if (in.available() != 0) {
                              switch (readFieldType(16, in)) {
                              case 1:
                                 for (RewardDrop battleUnit : signinRewards.lastMonth.rewards) {
                                    battleUnit.wasHeroDrop = GameHelper.readBool(in);
                                 }
                                 break;
                              case 3:
                                 monthOk = false;
                                 break lastMonth;
                              default:
                                 break;
                              }
                           }

                           // Closes the nested block that holds the rewards columns, before the
                           // month's signinHero field is read.
                           in.endNested();
                           break;
                        }
                        case 3:
                           monthOk = false;
                           break lastMonth;
                        default:
                           break;
                        }
                     }

                     if (in.available() != 0) {
                        switch (readFieldType(16, in)) {
                        case 1: {
                           int value = GameHelper.readInt(in);
                           // Reading signinHero also closes the lastMonth block. The default
                           // branch and the no-bytes-left branch close it too, while an abort tag
                           // leaves it open and reports failure through monthOk.
                           signinRewards.lastMonth.signinHero = value >= 0 && value < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                           in.endNested();
                           monthOk = true;
                           break;
                        }
                        case 3:
                           monthOk = false;
                           break;
                        default:
                           in.endNested();
                           monthOk = true;
                           break;
                        }
                     } else {
                        in.endNested();
                        monthOk = true;
                     }
                  }
                  // Passes a lastMonth abort up to the outer level, so the whole signinRewards
                  // field counts as failed.
                  if (!monthOk) {
                     fillBuf = false;
                     break rewards;
                  }
                  break;
               }
               case 3:
                  fillBuf = false;
                  break rewards;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (readFieldType(16, in)) {
               case 1:
                  // thisMonth is parsed by parseSecondRewards, which returns false when it meets
                  // an abort tag inside.
                  if (!parseSecondRewards(in)) {
                     fillBuf = false;
                     break rewards;
                  }
                  break;
               case 3:
                  fillBuf = false;
                  break rewards;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (readFieldType(16, in)) {
               case 1:
                  // nextMonth is handled the same way, through parseThirdRewards.
                  if (!parseThirdRewards(in)) {
                     fillBuf = false;
                     break rewards;
                  }
                  break;
               case 3:
                  fillBuf = false;
                  break rewards;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (readFieldType(16, in)) {
               case 1: {
                  // Parse Map: all keys are written first, then all values
                  List<Integer> sizes = new ArrayList<>();
                  // sizes, keyLists and valueLists each hold a single entry here. The one count
                  // that is read is reused for the keys, the values and the pairing loop, so keys
                  // and values must be written in equal numbers.
                  signinRewards.signinHeroes = new HashMap<>(0);
                  sizes.add(GameHelper.readSize(in));
                  List<List<Long>> keyLists = new ArrayList<>();
                  keyLists.add(new ArrayList<>());
                  int keyCount = sizes.get(0);
                  // With a zero or negative count, all three loops run zero times and the map
                  // stays empty.
                  for (int i = 0; i < keyCount; i++) {
                     Long key = GameHelper.readLong(in);
                     keyLists.get(0).add(key);
                  }

                  List<List<CharacterType>> valueLists = new ArrayList<>();
                  valueLists.add(new ArrayList<>());
                  int valueCount = sizes.get(0);
                  for (int i = 0; i < valueCount; i++) {
                     int value = GameHelper.readInt(in);
                     // An out-of-range index falls back to CharacterType.DEFAULT, the same way the
                     // month signinHero fields do.
                     CharacterType unitClass = value >= 0 && value < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                     valueLists.get(0).add(unitClass);
                  }

                  List<Long> keys = keyLists.get(0);
                  List<CharacterType> values = valueLists.get(0);
                  int count = sizes.get(0);
                  // Keys and values are paired by position. If a key repeats, put keeps the later
                  // value, so the map can end up with fewer entries than the count; for example,
                  // keys 5,5 with values A,B give a single entry 5 mapped to B.
                  for (int i = 0; i < count; i++) {
                     signinRewards.signinHeroes.put(keys.get(i), values.get(i));
                  }
                  break;
               }
               case 3:
                  fillBuf = false;
                  break rewards;
               default:
                  break;
               }
            }

            // Closes the signinRewards nested block. This is reached only when none of its
            // sub-fields aborted.
            in.endNested();
            fillBuf = true;
            break;
         case 3:
            fillBuf = false;
            break;
         // An unknown tag for signinRewards skips the field, leaves the existing object in place,
         // and parsing goes on with events.
         default:
            fillBuf = true;
            break;
         }
      } else {
         fillBuf = true;
      }

      if (!fillBuf) {
         return false;
      }
      // events and then changed are read only after signinRewards finished, and an abort inside
      // events stops before changed is touched.
      if (!parseEvents(in)) {
         return false;
      }

      if (in.available() != 0) {
         switch (readFieldType(16, in)) {
         case 1:
            changed = GameHelper.readBool(in);
            break;
         case 3:
            return false;
         default:
            break;
         }
      }
      return true;
   }
   
   /**
    * Decodes the events field as a nested block: a count, that many empty SpecialEventRawMessage
    * objects, then a column of JSON strings and a column of event ids, each applied to every event
    * in list order. Returns false on any abort tag. An unknown tag for the whole field keeps the
    * previous list, and an unknown tag for one column leaves that attribute at its default on
    * every event.
    */
   private boolean parseEvents(ByteSource in) throws IOException {
        if (in.available() != 0) {
           switch (readFieldType(16, in)) {
           case 1: {
              in.beginNested();
              int size = GameHelper.readSize(in);
              // Only the capacity is clamped; the loop below still creates size events.
              events = new ArrayList<>(initialCapacity(size, in));
              for (int i = 0; i < size; i++) {
                 SpecialEventRawMessage event = new SpecialEventRawMessage();
                 events.add(event);
              }

              if (in.available() != 0) {
                 switch (readFieldType(16, in)) {
                 case 1:
                    for (SpecialEventRawMessage event : events) {
                       event.jsonString = GameHelper.readString(in);
                    }
                    break;
                 case 3:
                    return false;
                 default:
                    break;
                 }
              }

              if (in.available() != 0) {
                 switch (readFieldType(16, in)) {
                 case 1:
                    for (SpecialEventRawMessage event : events) {
                       event.eventID = GameHelper.readLong(in);
                    }
                    break;
                 case 3:
                    return false;
                 default:
                    break;
                 }
              }

              in.endNested();
              break;
           }
           case 3:
              return false;
           default:
              break;
           }
        }
        return true;
   }
   
   /**
    * Decodes thisMonth from its own nested block in the order startTime, endTime, rewards,
    * signinHero, and closes that block at the end. Returns false as soon as any sub-field carries
    * the abort tag; in that case the block stays open and the later sub-fields keep the new
    * object's initial values.
    */
   private boolean parseSecondRewards(ByteSource in) throws IOException {
      in.beginNested();
      signinRewards.thisMonth = new SigninRewardMessage();
      if (in.available() != 0) {
         switch (readFieldType(16, in)) {
         case 1:
            signinRewards.thisMonth.startTime = GameHelper.readLong(in);
            break;
         case 3:
            return false;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (readFieldType(16, in)) {
         case 1:
            signinRewards.thisMonth.endTime = GameHelper.readLong(in);
            break;
         case 3:
            return false;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (readFieldType(16, in)) {
         case 1: {
            // The rewards list has its own nested block inside the month's block. It is closed
            // just before signinHero, so the endNested at the end of the method closes the month
            // itself.
            in.beginNested();
            int size = GameHelper.readSize(in);
            signinRewards.thisMonth.rewards = new ArrayList<>(initialCapacity(size, in));
            for (int i = 0; i < size; i++) {
               RewardDrop battleUnit = new RewardDrop();
               signinRewards.thisMonth.rewards.add(battleUnit);
            }

            if (in.available() != 0) {
               switch (readFieldType(16, in)) {
               case 1:
                  for (RewardDrop battleUnit : signinRewards.thisMonth.rewards) {
                     int value = GameHelper.readInt(in);
                     battleUnit.itemType = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                  }
                  break;
               case 3:
                  return false;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (readFieldType(16, in)) {
               case 1:
                  for (RewardDrop battleUnit : signinRewards.thisMonth.rewards) {
                     int value = GameHelper.readInt(in);
                     battleUnit.resourceType = value >= 0 && value < ResourceType.getValues().length ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                  }
                  break;
               case 3:
                  return false;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (readFieldType(16, in)) {
               case 1:
                  for (RewardDrop battleUnit : signinRewards.thisMonth.rewards) {
                     battleUnit.quantity = GameHelper.readInt(in);
                  }
                  break;
               case 3:
                  return false;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (readFieldType(16, in)) {
               case 1:
                  for (RewardDrop battleUnit : signinRewards.thisMonth.rewards) {
                     battleUnit.wasHeroDrop = GameHelper.readBool(in);
                  }
                  break;
               case 3:
                  return false;
               default:
                  break;
               }
            }

            in.endNested();
            break;
         }
         case 3:
            return false;
         default:
            break;
         }
      }

      if (in.available() != 0) {
         switch (readFieldType(16, in)) {
         case 1: {
            int value = GameHelper.readInt(in);
            // An index outside CharacterType.getCachedValues() becomes CharacterType.DEFAULT.
            signinRewards.thisMonth.signinHero = value >= 0 && value < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
            break;
         }
         case 3:
            return false;
         default:
            break;
         }
      }

      in.endNested();
      return true;
   }

   /**
    * Follows the same layout and abort rules as parseSecondRewards, but writes into
    * signinRewards.nextMonth.
    */
   private boolean parseThirdRewards(ByteSource in) throws IOException {
           in.beginNested();
           signinRewards.nextMonth = new SigninRewardMessage();
           if (in.available() != 0) {
              switch (readFieldType(16, in)) {
              case 1:
                 signinRewards.nextMonth.startTime = GameHelper.readLong(in);
                 break;
              case 3:
                 return false;
              default:
                 break;
              }
           }

           if (in.available() != 0) {
              switch (readFieldType(16, in)) {
              case 1:
                 signinRewards.nextMonth.endTime = GameHelper.readLong(in);
                 break;
              case 3:
                 return false;
              default:
                 break;
              }
           }

           if (in.available() != 0) {
              switch (readFieldType(16, in)) {
              case 1: {
                 in.beginNested();
                 int size = GameHelper.readSize(in);
                 signinRewards.nextMonth.rewards = new ArrayList<>(initialCapacity(size, in));
                 for (int i = 0; i < size; i++) {
                    RewardDrop battleUnit = new RewardDrop();
                    signinRewards.nextMonth.rewards.add(battleUnit);
                 }

                 if (in.available() != 0) {
                    switch (readFieldType(16, in)) {
                    case 1:
                       for (RewardDrop battleUnit : signinRewards.nextMonth.rewards) {
                          int value = GameHelper.readInt(in);
                          battleUnit.itemType = value >= 0 && value < ItemType.getValues().length ? ItemType.getValues()[value] : ItemType.DEFAULT;
                       }
                       break;
                    case 3:
                       return false;
                    default:
                       break;
                    }
                 }

                 if (in.available() != 0) {
                    switch (readFieldType(16, in)) {
                    case 1:
                       for (RewardDrop battleUnit : signinRewards.nextMonth.rewards) {
                          int value = GameHelper.readInt(in);
                          battleUnit.resourceType = value >= 0 && value < ResourceType.getValues().length ? ResourceType.getValues()[value] : ResourceType.DEFAULT;
                       }
                       break;
                    case 3:
                       return false;
                    default:
                       break;
                    }
                 }

                 if (in.available() != 0) {
                    switch (readFieldType(16, in)) {
                    case 1:
                       for (RewardDrop battleUnit : signinRewards.nextMonth.rewards) {
                          battleUnit.quantity = GameHelper.readInt(in);
                       }
                       break;
                    case 3:
                       return false;
                    default:
                       break;
                    }
                 }

                 if (in.available() != 0) {
                    switch (readFieldType(16, in)) {
                    case 1:
                       for (RewardDrop battleUnit : signinRewards.nextMonth.rewards) {
                          battleUnit.wasHeroDrop = GameHelper.readBool(in);
                       }
                       break;
                    case 3:
                       return false;
                    default:
                       break;
                    }
                 }

                 in.endNested();
                 break;
              }
              case 3:
                 return false;
              default:
                 break;
              }
           }

           if (in.available() != 0) {
              switch (readFieldType(16, in)) {
              case 1: {
                 int value = GameHelper.readInt(in);
                 signinRewards.nextMonth.signinHero = value >= 0 && value < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[value] : CharacterType.DEFAULT;
                 break;
              }
              case 3:
                 return false;
              default:
                 break;
              }
           }

           in.endNested();
           return true;
        }

   /**
    * Limits a declared count to the bytes still available, floored at zero; for example, size 500
    * with 12 bytes left gives 12, and size -1 gives 0.
    */
   private static int initialCapacity(int size, ByteSource in) throws IOException {
      return Math.max(0, Math.min(size, in.available()));
   }

   /**
    * full true means the constructor has already consumed the leading marker; otherwise an int
    * must equal 42. signinRewards and each event are read by their own readFull with full false.
    * events needs remaining bytes and a 42 marker, and changed is tried only inside that branch,
    * so a missing events marker also skips changed.
    */
   public final void readFull(final ByteSource in, final boolean full) throws IOException {
      if (full || in.available() != 0 && GameHelper.readInt(in) == 42) {
         this.signinRewards = new SigninRewards();
         this.signinRewards.readFull(in, false);
         if (in.available() != 0 && GameHelper.readInt(in) == 42) {
            final int size = GameHelper.readInt(in);
            // The capacity is clamped, but the loop still reads size events from the stream.
            this.events = new ArrayList<>(initialCapacity(size, in));
            for (int i = 0; i < size; ++i) {
               final SpecialEventRawMessage tmp = new SpecialEventRawMessage();
               tmp.readFull(in, false);
               this.events.add(tmp);
            }
            if (in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.changed = GameHelper.readBool(in);
            }
         }
      }
   }

   @Override
   public final void writeCompact(final GruntOutputStream out) throws IOException {
      // Writes the 16 field byte before each top-level field and before each events column.
      // signinRewards is wrapped in its own nested block, matching the beginNested that
      // parseFields performs for it.
      out.write(16);
      out.beginNested();
      this.signinRewards.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      // Events are written by column, as parseEvents reads them: the count, then every JSON
      // string, then every event id, both in list order.
      GameHelper.writeInt(out, this.events.size());
      out.write(16);

      for (final SpecialEventRawMessage tmp2 : this.events) {
        GameHelper.writeString(out, tmp2.jsonString);
      }
      out.write(16);
      for (final SpecialEventRawMessage tmp2 : this.events) {
        GameHelper.writeLong(out, tmp2.eventID);
      }

      out.endNested();
      // changed comes last, matching its place after parseEvents in parseFields.
      out.write(16);
      GameHelper.writeBool(out, this.changed);
   }

   @Override
   public final void writeFull(final GruntOutputStream out) throws IOException {
      // Mirrors readFull: a 42 marker int before signinRewards, before the events list and before
      // changed, with the list written as a count followed by each event's own full form.
      GameHelper.writeInt(out, 42);
      this.signinRewards.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.events.size());
      for(final SpecialEventRawMessage tmp2 : this.events) {
         tmp2.writeFull(out);
      }
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.changed);
   }

   @Override
   public String toString() {
      final String a = "signinRewards=" + this.signinRewards;
      final String b = ", events=" + this.events;
      final String c = ", changed=" + this.changed;
      return "SpecialEventsRaw [" + a + b + c + "]";
   }
}
