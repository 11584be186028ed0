/*
 * Holds a special-events update and converts it to and from two wire layouts: a WalletData of
 * sign-in reward months and raw event JSON, a list of snapshot event IDs, int start values keyed
 * by event ID, and longs keyed by DurationKind. The input constructor chooses a layout from the
 * first byte. The tagged path runs readBody over the nested WalletData, then calls
 * readSnapshotEvents, readTeamLevelEventStarts and readTimes in that order. The full path runs
 * readFull, which expects an int marker before each section. writeCompact and writeFull emit the
 * same four fields in each form, and every field starts as an empty container, so a section the
 * input omits keeps that empty value.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SpecialEventsUpdate extends Message {
   /**
    * Replaced as a whole when read: readBody builds a new WalletData field by field, while
    * readFull hands the new one to WalletData.readFull. Both write methods leave its encoding to
    * WalletData's own methods.
    */
   public WalletData events;
   /**
    * Event IDs in wire order; because it is a list, a repeated ID is kept twice rather than
    * merged.
    */
   public List<Long> snapshotEvents;
   /**
    * Filled by putting entries in wire order, so if the wire repeats an event ID, the later start
    * value replaces the earlier one.
    */
   public Map<Long,Integer> teamLevelEventStarts;
   /**
    * Holds at most one long per DurationKind constant. On read, every out-of-range ordinal maps to
    * DurationKind.DEFAULT, so two such keys land on the same entry.
    */
   public Map<DurationKind,Long> times;

   /**
    * Every collection is created empty, so writeCompact and writeFull can run on a fresh message
    * without null collections; the size calls then write counts of zero.
    */
   public SpecialEventsUpdate() {
      super("SpecialEventsUpdate1");
      this.events = new WalletData();
      this.snapshotEvents = new ArrayList(0);
      this.teamLevelEventStarts = new HashMap(0);
      this.times = new EnumMap(DurationKind.class);
   }

   /**
    * The fields are reset before any byte is read, so sections the input never reaches stay empty
    * rather than null.
    */
   public SpecialEventsUpdate(ByteSource input) throws IOException {
      super("SpecialEventsUpdate1", input);
      this.events = new WalletData();
      this.snapshotEvents = new ArrayList(0);
      this.teamLevelEventStarts = new HashMap(0);
      this.times = new EnumMap(DurationKind.class);
      // An empty source is accepted as a version 1 message that keeps every default.
      if (input.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes selects the legacy layout, 43 the tagged layout
         int format = input.read();
         if (format != 42) {
            if (format != 43) {
               // Example: a first byte of 7 throws "Incompatable grunt version '7'"; only the two
               // listed values get past this check.
               throw new RuntimeException("Incompatable grunt version '" + format + "'");
            }

            // Fields that readBody fills before it stops keep their values, and those it never
            // reaches keep the defaults set above.
            this.readBody(input);
         } else if (input.read() == 0 && input.read() == 0 && input.read() == 0) {
            // This path is taken only when all three following bytes are zero; the && chain stops
            // at the first non-zero byte, so fewer bytes are consumed in that case.
            this.setVersion(ProtocolVersion.V1);
            this.readFull(input, true);
         }
      }

   }

   /**
    * Reads the tagged layout. Every field is guarded by input.available(), so a stream that ends
    * early leaves the rest at their defaults. Each field's readFieldType(16, input) result is
    * looked up in ValueSwitchMap.ordinalMap: a mapped 1 reads the field, a mapped 2 makes the
    * whole method return false at once, and any other value skips the field without reading its
    * value. Returns true only if the three helper readers called after the events block all return
    * true.
    */
   private boolean readBody(ByteSource input) throws IOException {
      if (input.available() != 0) {
         // The readFieldType result is shifted down by one to index ordinalMap: a result of 1
         // reads entry 0, and a result of 0 would give index -1 and an
         // ArrayIndexOutOfBoundsException.
         switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
         case 1:
            // Opens the nesting level for the WalletData; the matching endNested comes after its
            // changed flag.
            input.beginNested();
            // A fresh WalletData replaces the constructor's one, so any of its fields missing from
            // the wire are left as the WalletData constructor sets them.
            this.events = new WalletData();
            if (input.available() != 0) {
               switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
               case 1:
                  // Opens the signinRewards level; it is closed by whichever branch of the later
                  // signinHeroes field runs.
                  input.beginNested();
                  this.events.signinRewards = new SigninRewards();
                  if (input.available() != 0) {
                     switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                     case 1:
                        input.beginNested();
                        // A month object is created only when its tag says to read it; an absent
                        // month stays as the SigninRewards constructor left it.
                        this.events.signinRewards.lastMonth = new SigninRewardMessage();
                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              // Start and end times are plain longs read with no range check.
                              this.events.signinRewards.lastMonth.startTime = GameHelper.readLong(input);
                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              this.events.signinRewards.lastMonth.endTime = GameHelper.readLong(input);
                              break;
                           case 2:
                              return false;
                           }
                        }

                        // Rewards are sent column by column: a count, then one tagged column per
                        // attribute that covers every drop. Example with two drops: two item
                        // ordinals, two resource ordinals, two quantities, then two booleans.
                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              input.beginNested();
                              // requireCount rejects a count larger than the remaining bytes
                              // before ArrayList is sized with it; a count of zero gives an empty
                              // list, and every column loop then reads nothing.
                              int rewardCount = requireCount(GameHelper.readSize(input), input);
                              this.events.signinRewards.lastMonth.rewards = new ArrayList(rewardCount);

                              // All drops are created up front so that each later column can fill
                              // them in list order through an iterator.
                              for(int i = 0; i < rewardCount; ++i) {
                                 RewardDrop drop = new RewardDrop();
                                 this.events.signinRewards.lastMonth.rewards.add(drop);
                              }

                              // Item-type column. Example: ordinals 1 and 99 give
                              // ItemType.getValues()[1] and, when 99 is past the end of that
                              // array, ItemType.DEFAULT.
                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.lastMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       int ordinal = GameHelper.readInt(input);
                                       // Negative or too-large ordinals fall back to DEFAULT
                                       // rather than throwing.
                                       drop.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              // Resource-type column, with the same DEFAULT fallback for ordinals
                              // outside ResourceType.getValues().
                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.lastMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       int ordinal = GameHelper.readInt(input);
                                       drop.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.lastMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       // Quantities are stored as read, with no bounds check.
                                       drop.quantity = GameHelper.readInt(input);
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.lastMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       // wasHeroDrop column: one boolean per drop, in the same
                                       // list order as the columns before it.
                                       drop.wasHeroDrop = GameHelper.readBool(input);
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              // Closes the rewards level that was opened before the count.
                              input.endNested();
                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              int ordinal = GameHelper.readInt(input);
                              // The hero ordinal is mapped through
                              // CharacterType.getCachedValues(), with DEFAULT for anything out of
                              // range.
                              this.events.signinRewards.lastMonth.signinHero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                              break;
                           case 2:
                              return false;
                           }
                        }

                        // Closes lastMonth's nesting level; thisMonth follows.
                        input.endNested();
                        break;
                     case 2:
                        return false;
                     }
                  }

                  // thisMonth has the same layout as lastMonth: start time, end time, columnar
                  // rewards, then hero.
                  if (input.available() != 0) {
                     switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                     case 1:
                        input.beginNested();
                        this.events.signinRewards.thisMonth = new SigninRewardMessage();
                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              this.events.signinRewards.thisMonth.startTime = GameHelper.readLong(input);
                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              this.events.signinRewards.thisMonth.endTime = GameHelper.readLong(input);
                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              input.beginNested();
                              // Same count bound as the other reward lists; a count of zero leaves
                              // every column loop below empty.
                              int rewardCount = requireCount(GameHelper.readSize(input), input);
                              this.events.signinRewards.thisMonth.rewards = new ArrayList(rewardCount);

                              for(int i = 0; i < rewardCount; ++i) {
                                 RewardDrop drop = new RewardDrop();
                                 this.events.signinRewards.thisMonth.rewards.add(drop);
                              }

                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.thisMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       int ordinal = GameHelper.readInt(input);
                                       drop.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.thisMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       int ordinal = GameHelper.readInt(input);
                                       drop.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.thisMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       drop.quantity = GameHelper.readInt(input);
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.thisMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       drop.wasHeroDrop = GameHelper.readBool(input);
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              input.endNested();
                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              int ordinal = GameHelper.readInt(input);
                              this.events.signinRewards.thisMonth.signinHero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                              break;
                           case 2:
                              return false;
                           }
                        }

                        // Closes thisMonth's nesting level before nextMonth.
                        input.endNested();
                        break;
                     case 2:
                        return false;
                     }
                  }

                  // nextMonth has the same layout as the two months before it.
                  if (input.available() != 0) {
                     switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                     case 1:
                        input.beginNested();
                        this.events.signinRewards.nextMonth = new SigninRewardMessage();
                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              this.events.signinRewards.nextMonth.startTime = GameHelper.readLong(input);
                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              this.events.signinRewards.nextMonth.endTime = GameHelper.readLong(input);
                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              input.beginNested();
                              // Same count bound as the other reward lists.
                              int rewardCount = requireCount(GameHelper.readSize(input), input);
                              this.events.signinRewards.nextMonth.rewards = new ArrayList(rewardCount);

                              for(int i = 0; i < rewardCount; ++i) {
                                 RewardDrop drop = new RewardDrop();
                                 this.events.signinRewards.nextMonth.rewards.add(drop);
                              }

                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.nextMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       int ordinal = GameHelper.readInt(input);
                                       drop.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.nextMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       int ordinal = GameHelper.readInt(input);
                                       drop.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.nextMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       drop.quantity = GameHelper.readInt(input);
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              if (input.available() != 0) {
                                 switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                                 case 1:
                                    Iterator iterator = this.events.signinRewards.nextMonth.rewards.iterator();

                                    while(iterator.hasNext()) {
                                       RewardDrop drop = (RewardDrop)iterator.next();
                                       drop.wasHeroDrop = GameHelper.readBool(input);
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 }
                              }

                              input.endNested();
                              break;
                           case 2:
                              return false;
                           }
                        }

                        if (input.available() != 0) {
                           switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                           case 1:
                              int ordinal = GameHelper.readInt(input);
                              this.events.signinRewards.nextMonth.signinHero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                              break;
                           case 2:
                              return false;
                           }
                        }

                        // Closes nextMonth's nesting level before the signinHeroes map.
                        input.endNested();
                        break;
                     case 2:
                        return false;
                     }
                  }

                  // signinHeroes maps longs to CharacterType and is sent as a count, then all
                  // keys, then all values. This field closes the enclosing signinRewards level in
                  // every branch that does not abort, including the default case and the branch
                  // where input has run out.
                  if (input.available() != 0) {
                     switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                     case 1:
                        // sizes, keyLists and valueLists each hold a single entry. A new HashMap
                        // replaces any existing one even when the count is zero.
                        ArrayList sizes = new ArrayList();
                        this.events.signinRewards.signinHeroes = new HashMap(0);
                        sizes.add(requireCount(GameHelper.readSize(input), input));
                        ArrayList keyLists = new ArrayList();
                        keyLists.add(new ArrayList());
                        int keyCount = ((Integer)sizes.get(0)).intValue();

                        // Example: with a count of 2, two longs k0 and k1 are read here before any
                        // value is read.
                        for(int i = 0; i < keyCount; ++i) {
                           Long key = GameHelper.readLong(input);
                           ((List)keyLists.get(0)).add(key);
                        }

                        ArrayList valueLists = new ArrayList();
                        valueLists.add(new ArrayList());
                        int valueCount = ((Integer)sizes.get(0)).intValue();

                        for(int i = 0; i < valueCount; ++i) {
                           int ordinal = GameHelper.readInt(input);
                           // Out-of-range hero ordinals become CharacterType.DEFAULT, the same
                           // fallback used for each month's hero.
                           CharacterType hero = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                           ((List)valueLists.get(0)).add(hero);
                        }

                        List keys = (List)keyLists.get(0);
                        List values = (List)valueLists.get(0);
                        int entryCount = ((Integer)sizes.get(0)).intValue();

                        // Key i is paired with value i. Example: keys [5, 9] with heroes h0 and h1
                        // give {5=h0, 9=h1}; if the keys were [5, 5], only h1 would remain,
                        // because put overwrites.
                        for(int i = 0; i < entryCount; ++i) {
                           ((Map)this.events.signinRewards.signinHeroes).put(keys.get(i), values.get(i));
                        }

                        // No beginNested was called for this map, so this endNested closes the
                        // signinRewards level.
                        input.endNested();
                        break;
                     case 2:
                        return false;
                     default:
                        input.endNested();
                        break;
                     }
                  } else {
                     // Input ran out before this field, yet the signinRewards level is still
                     // closed here.
                     input.endNested();
                  }
                  break;
               case 2:
                  return false;
               }
            }

            // The raw event list is also columnar: a count, then a jsonString column, then an
            // eventID column.
            if (input.available() != 0) {
               switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
               case 1:
                  input.beginNested();
                  // Bounded by requireCount; every event object is created before either column is
                  // read.
                  int eventCount = requireCount(GameHelper.readSize(input), input);
                  this.events.events = new ArrayList(eventCount);

                  for(int i = 0; i < eventCount; ++i) {
                     SpecialEventRawMessage event = new SpecialEventRawMessage();
                     this.events.events.add(event);
                  }

                  if (input.available() != 0) {
                     switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                     case 1:
                        Iterator iterator = this.events.events.iterator();

                        while(iterator.hasNext()) {
                           SpecialEventRawMessage event = (SpecialEventRawMessage)iterator.next();
                           // One string per event, read in list order.
                           event.jsonString = GameHelper.readString(input);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if (input.available() != 0) {
                     switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
                     case 1:
                        Iterator iterator = this.events.events.iterator();

                        while(iterator.hasNext()) {
                           SpecialEventRawMessage event = (SpecialEventRawMessage)iterator.next();
                           // One long ID per event, in the same order as the jsonString column.
                           event.eventID = GameHelper.readLong(input);
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  // Closes the event-list level opened before the count.
                  input.endNested();
                  break;
               case 2:
                  return false;
               }
            }

            if (input.available() != 0) {
               switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
               case 1:
                  // The changed flag is the last WalletData field on this path.
                  this.events.changed = GameHelper.readBool(input);
                  break;
               case 2:
                  return false;
               }
            }

            // Closes the WalletData level opened at the start of the events field.
            input.endNested();
            break;
         case 2:
            return false;
         }
      }

      // The three remaining top-level fields are read in wire order; the first helper that returns
      // false stops the chain, so the later ones keep their defaults.
      if (!this.readSnapshotEvents(input)) {
         return false;
      } else if (!this.readTeamLevelEventStarts(input)) {
         return false;
      } else {
         return this.readTimes(input);
      }
   }

   /**
    * Reads a count and then that many longs. Returns true when the field is absent or the input
    * has ended, leaving the empty list, and returns false only when the tag maps to 2.
    */
   private boolean readSnapshotEvents(ByteSource input) throws IOException {
      if (input.available() != 0) {
         switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
         case 1:
            // A count above the remaining bytes throws IOException from requireCount; zero gives a
            // new empty list.
            int count = requireCount(GameHelper.readSize(input), input);
            this.snapshotEvents = new ArrayList(count);

            for(int i = 0; i < count; ++i) {
               Long eventId = GameHelper.readLong(input);
               this.snapshotEvents.add(eventId);
            }
            break;
         case 2:
            return false;
         }
      }

      return true;
   }

   /**
    * Reads a count, then all the long keys, then all the int values, and pairs them by position.
    * Like the other helpers, it returns false only when the tag maps to 2.
    */
   private boolean readTeamLevelEventStarts(ByteSource input) throws IOException {
      if (input.available() != 0) {
         switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
         case 1:
            ArrayList sizes = new ArrayList();
            this.teamLevelEventStarts = new HashMap(0);
            sizes.add(requireCount(GameHelper.readSize(input), input));
            ArrayList keyLists = new ArrayList();
            keyLists.add(new ArrayList());
            int keyCount = ((Integer)sizes.get(0)).intValue();

            // Example: with a count of 3, keys e0, e1 and e2 are read before any start value.
            for(int i = 0; i < keyCount; ++i) {
               Long key = GameHelper.readLong(input);
               ((List)keyLists.get(0)).add(key);
            }

            ArrayList valueLists = new ArrayList();
            valueLists.add(new ArrayList());
            int valueCount = ((Integer)sizes.get(0)).intValue();

            for(int i = 0; i < valueCount; ++i) {
               // Start values are read as ints and kept without a range check.
               Integer start = GameHelper.readInt(input);
               ((List)valueLists.get(0)).add(start);
            }

            List keys = (List)keyLists.get(0);
            List values = (List)valueLists.get(0);
            int entryCount = ((Integer)sizes.get(0)).intValue();

            // Pairs by index, so e0 gets the first start value read; a repeated key keeps the
            // later value.
            for(int i = 0; i < entryCount; ++i) {
               ((Map)this.teamLevelEventStarts).put(keys.get(i), values.get(i));
            }
            break;
         case 2:
            return false;
         }
      }

      return true;
   }

   /**
    * Reads a count, then ordinal keys, then long values, into a new EnumMap.
    */
   private boolean readTimes(ByteSource input) throws IOException {
      if (input.available() != 0) {
         switch(ValueSwitchMap.ordinalMap[this.readFieldType(16, input) - 1]) {
         case 1:
            ArrayList sizes = new ArrayList();
            this.times = new EnumMap(DurationKind.class);
            sizes.add(requireCount(GameHelper.readSize(input), input));
            ArrayList keyLists = new ArrayList();
            keyLists.add(new ArrayList());
            int keyCount = ((Integer)sizes.get(0)).intValue();

            for(int i = 0; i < keyCount; ++i) {
               int ordinal = GameHelper.readInt(input);
               // With n cached DurationKind values, ordinals -1 and n both map to DEFAULT, so two
               // such keys end up as one map entry holding the later time.
               DurationKind kind = ordinal >= 0 && ordinal < DurationKind.getCachedValues().length ? DurationKind.getCachedValues()[ordinal] : DurationKind.DEFAULT;
               ((List)keyLists.get(0)).add(kind);
            }

            ArrayList valueLists = new ArrayList();
            valueLists.add(new ArrayList());
            int valueCount = ((Integer)sizes.get(0)).intValue();

            for(int i = 0; i < valueCount; ++i) {
               Long time = GameHelper.readLong(input);
               ((List)valueLists.get(0)).add(time);
            }

            List keys = (List)keyLists.get(0);
            List values = (List)valueLists.get(0);
            int entryCount = ((Integer)sizes.get(0)).intValue();

            // Pairs key i with time i; EnumMap then iterates in enum order, whatever the wire
            // order was.
            for(int i = 0; i < entryCount; ++i) {
               ((Map)this.times).put(keys.get(i), values.get(i));
            }
            break;
         case 2:
            return false;
         }
      }

      return true;
   }

   /**
    * Throws IOException when an element count exceeds the bytes still available, and otherwise
    * returns the count unchanged. Example: a count of 10 with 4 bytes left throws "Element count
    * 10 exceeds remaining input 4". It bounds the capacity given to ArrayList or HashMap before
    * any element is read.
    */
   private static int requireCount(int count, ByteSource input) throws IOException {
      if (count > input.available()) {
         throw new IOException("Element count " + count + " exceeds remaining input " + input.available());
      }
      return count;
   }

   /**
    * Reads the full layout: WalletData first through its own readFull, then up to three sections,
    * each read only when input remains and the next int equals 42. A different value ends reading,
    * leaving that section and every later one at their constructor values. Unlike the tagged
    * layout, each map entry here is a key followed directly by its value. Example: a stream that
    * ends right after the snapshot IDs leaves teamLevelEventStarts and times empty.
    */
   private void readFull(ByteSource input, boolean flag) throws IOException {
      this.events = new WalletData();
      this.events.readFull(input, false);
      if (input.available() != 0) {
         int value = GameHelper.readInt(input);
         if (value == 42) {
            // The count follows its marker and is bounded by requireCount; the same variable then
            // serves as the loop bound.
            value = requireCount(GameHelper.readInt(input), input);
            this.snapshotEvents = new ArrayList(value);

            for(int i = 0; i < value; ++i) {
               Long eventId = GameHelper.readLong(input);
               this.snapshotEvents.add(eventId);
            }

            if (input.available() != 0) {
               value = GameHelper.readInt(input);
               if (value == 42) {
                  value = requireCount(GameHelper.readInt(input), input);
                  // Each entry is a long event ID and then its int start value; a repeated ID
                  // keeps the later start.
                  this.teamLevelEventStarts = new HashMap(value);

                  for(int i = 0; i < value; ++i) {
                     Long eventId = GameHelper.readLong(input);
                     Integer start = GameHelper.readInt(input);
                     this.teamLevelEventStarts.put(eventId, start);
                  }

                  if (input.available() != 0) {
                     value = GameHelper.readInt(input);
                     if (value == 42) {
                        value = requireCount(GameHelper.readInt(input), input);
                        // On this path times becomes a HashMap rather than the EnumMap used
                        // elsewhere, so later writes iterate it in HashMap order.
                        this.times = new HashMap(value);

                        for(int i = 0; i < value; ++i) {
                           int ordinal = GameHelper.readInt(input);
                           // The same DEFAULT fallback as readTimes applies to each ordinal read
                           // here.
                           DurationKind kind = ordinal >= 0 && ordinal < DurationKind.getCachedValues().length ? DurationKind.getCachedValues()[ordinal] : DurationKind.DEFAULT;
                           Long time = GameHelper.readLong(input);
                           this.times.put(kind, time);
                        }

                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Writes the compact layout. Each of the four sections begins with the byte 16. events is
    * written by WalletData.writeCompact inside its own nesting level, snapshot IDs as a count and
    * then the longs, and each map as a count, all its keys, then all its values. A null value in
    * either map throws NullPointerException when it is unboxed.
    */
   @Override
   public final void writeCompact(GruntOutputStream output) throws IOException {
      output.write(16);
      output.beginNested();
      this.events.writeCompact(output);
      output.endNested();
      output.write(16);
      // The count precedes the IDs, which are written in list order.
      GameHelper.writeInt(output, this.snapshotEvents.size());
      Iterator iterator = this.snapshotEvents.iterator();

      while(iterator.hasNext()) {
         Long eventId = (Long)iterator.next();
         GameHelper.writeLong(output, eventId.longValue());
      }

      output.write(16);
      GameHelper.writeInt(output, this.teamLevelEventStarts.size());
      // startKeyLists holds a single list, keyed by the map itself, that records keys in the order
      // they are written; the for-loop's update clause adds each key right after it is written.
      HashMap startKeyLists = new HashMap();
      startKeyLists.put(this.teamLevelEventStarts, new ArrayList());

      Long key;
      for(Iterator keyIterator = this.teamLevelEventStarts.keySet().iterator(); keyIterator.hasNext(); ((List)startKeyLists.get(this.teamLevelEventStarts)).add(key)) {
         key = (Long)keyIterator.next();
         GameHelper.writeLong(output, key.longValue());
      }

      // The second pass looks up values for the recorded keys, so value i matches key i when
      // readTeamLevelEventStarts pairs the columns.
      iterator = ((List)startKeyLists.get(this.teamLevelEventStarts)).iterator();

      while(iterator.hasNext()) {
         key = (Long)iterator.next();
         GameHelper.writeInt(output, ((Integer)this.teamLevelEventStarts.get(key)).intValue());
      }

      output.write(16);
      GameHelper.writeInt(output, this.times.size());
      // Same two-pass scheme for times; each key is written as its DurationKind ordinal.
      HashMap timeKeyLists = new HashMap();
      timeKeyLists.put(this.times, new ArrayList());

      Iterator kindIterator;
      DurationKind kind;
      for(kindIterator = this.times.keySet().iterator(); kindIterator.hasNext(); ((List)timeKeyLists.get(this.times)).add(kind)) {
         kind = (DurationKind)kindIterator.next();
         GameHelper.writeInt(output, kind.ordinal());
      }

      kindIterator = ((List)timeKeyLists.get(this.times)).iterator();

      while(kindIterator.hasNext()) {
         kind = (DurationKind)kindIterator.next();
         // Times follow the recorded kind order so that readTimes can pair them by index.
         GameHelper.writeLong(output, ((Long)this.times.get(kind)).longValue());
      }

   }

   /**
    * Writes the full layout that readFull reads: an int 42 before WalletData's own full form and
    * before each later section, then a count, then the elements. Map entries are written key then
    * value, in entrySet order.
    */
   @Override
   public final void writeFull(GruntOutputStream output) throws IOException {
      GameHelper.writeInt(output, 42);
      this.events.writeFull(output);
      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.snapshotEvents.size());
      Iterator iterator = this.snapshotEvents.iterator();

      while(iterator.hasNext()) {
         Long eventId = (Long)iterator.next();
         GameHelper.writeLong(output, eventId.longValue());
      }

      // Marker and count for the start map; each entry then goes out as a long key followed by an
      // int value.
      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.teamLevelEventStarts.size());
      iterator = this.teamLevelEventStarts.entrySet().iterator();

      Iterator timeIterator;
      Map.Entry entry;
      while(iterator.hasNext()) {
         entry = (Map.Entry)iterator.next();
         GameHelper.writeLong(output, ((Long)entry.getKey()).longValue());
         GameHelper.writeInt(output, ((Integer)entry.getValue()).intValue());
      }

      // Marker and count for times; each key goes out as its ordinal, which readFull maps back
      // with the DEFAULT fallback.
      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.times.size());
      timeIterator = this.times.entrySet().iterator();

      while(timeIterator.hasNext()) {
         entry = (Map.Entry)timeIterator.next();
         GameHelper.writeInt(output, ((DurationKind)entry.getKey()).ordinal());
         GameHelper.writeLong(output, ((Long)entry.getValue()).longValue());
      }

   }

   /**
    * Relies on each field's own toString, so events prints as WalletData formats itself.
    */
   @Override
   public String toString() {
      return "SpecialEventsUpdate [events=" + this.events + ", snapshotEvents=" + this.snapshotEvents + ", teamLevelEventStarts=" + this.teamLevelEventStarts + ", times=" + this.times + "]";
   }
}
