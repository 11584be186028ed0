/*
 * Carries the result of opening an expedition chest: a list of RewardDrop entries and an
 * ActionCost holding a snapshot time and event IDs. The reading constructor picks a layout from
 * the first byte. A 42 plus three zero bytes selects readFull, where a count and full-layout
 * objects follow in sequence. A 43 selects the tagged layout, read by readChests and then
 * readSpecialEvents, where each field sits behind a type tag. Any other byte throws. In the tagged
 * layout the drops are stored column by column inside a nested block, one tag per field across all
 * drops.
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
import java.util.List;

public final class OpenExpeditionChestMessage extends Message {
   /**
    * Each reader replaces this list rather than appending to it.
    */
   public List<RewardDrop> rewardDrops = new ArrayList(0);
   /**
    * Starts non-null so that the writers, which call into it without a null check, work on a
    * message built with the empty constructor.
    */
   public ActionCost specialEvents = new ActionCost();

   public OpenExpeditionChestMessage() {
      super("OpenExpeditionChest1");
   }

   public OpenExpeditionChestMessage(ByteSource byteSource) throws IOException {
      super("OpenExpeditionChest1", byteSource);
      if (byteSource.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int protocolVersionByte = byteSource.read();
         if (protocolVersionByte == 42) {
            if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(byteSource, true);
            }
         } else {
            if (protocolVersionByte != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + protocolVersionByte + "\'");
            }

            this.readChests(byteSource);
         }
      }
   }

   // Reads the tagged format; returns false once an end marker stops the read.
   private boolean readChests(ByteSource byteSource) throws IOException {
      // Records whether reading may go on to the special-events field; an end marker anywhere sets
      // it false so that field is skipped.
      boolean complete;
      if (byteSource.available() != 0) {
         // The label lets an end marker inside a nested column leave the whole switch with one
         // break. caseMap turns the tag result into 1 for a present value, 2 for an end marker and
         // 0 for anything else.
         fields:
         switch (OpenExpeditionChestSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
            case 1: {
               // The drop list is a nested block whose count comes first, followed by one tagged
               // column per field.
               byteSource.beginNested();
               int size = GameHelper.readSize(byteSource);
               // All drops are created up front with default fields so each column loop can fill
               // one field across the whole list. For example, a size of 3 gives three drops, then
               // three item ordinals, three resource ordinals, three quantities and three flags.
               this.rewardDrops = new ArrayList(size);

               for (int i = 0; i < size; ++i) {
                  RewardDrop drop = new RewardDrop();
                  this.rewardDrops.add(drop);
               }

               if (byteSource.available() != 0) {
                  switch (OpenExpeditionChestSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                     case 1:
                        for (RewardDrop drop : this.rewardDrops) {
                           int ordinal = GameHelper.readInt(byteSource);
                           // An out-of-range ordinal, negative ones included, becomes
                           // ItemType.DEFAULT instead of throwing; with 5 item types an ordinal of
                           // 7 becomes DEFAULT.
                           drop.itemType = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                        }
                        break;
                     case 2:
                        // An end marker leaves the nested block without calling endNested and
                        // makes the method return false, so readSpecialEvents is never called.
                        complete = false;
                        break fields;
                     default:
                        break;
                  }
               }

               if (byteSource.available() != 0) {
                  switch (OpenExpeditionChestSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                     case 1:
                        for (RewardDrop drop : this.rewardDrops) {
                           int ordinal = GameHelper.readInt(byteSource);
                           drop.resourceType = ordinal >= 0 && ordinal < ResourceType.getValues().length ? ResourceType.getValues()[ordinal] : ResourceType.DEFAULT;
                        }
                        break;
                     case 2:
                        complete = false;
                        break fields;
                     default:
                        break;
                  }
               }

               if (byteSource.available() != 0) {
                  switch (OpenExpeditionChestSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                     case 1: {
                        Iterator<RewardDrop> iterator = this.rewardDrops.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().quantity = GameHelper.readInt(byteSource);
                        }
                        break;
                     }
                     case 2:
                        complete = false;
                        break fields;
                     default:
                        break;
                  }
               }

               if (byteSource.available() != 0) {
                  switch (OpenExpeditionChestSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                     case 1: {
                        Iterator<RewardDrop> iterator = this.rewardDrops.iterator();
                        while (iterator.hasNext()) {
                           iterator.next().wasHeroDrop = GameHelper.readBool(byteSource);
                        }
                        break;
                     }
                     case 2:
                        complete = false;
                        break fields;
                     default:
                        break;
                  }
               }

               // This is reached only when no end marker cut the columns short. A column whose tag
               // maps to default is not read, and its fields keep their defaults.
               byteSource.endNested();
               complete = true;
               break;
            }
            case 2:
               complete = false;
               break;
            default:
               // On an unknown tag the drop list keeps its previous value, and reading continues
               // with the special events.
               complete = true;
               break;
         }
      } else {
         complete = true;
      }

      // The special events are read only after the drop list finished without an end marker, and
      // their result becomes the overall result.
      return complete ? this.readSpecialEvents(byteSource) : false;
   }

   /**
    * Reads the optional ActionCost in the tagged layout: a nested block holding a snapshot time
    * and then a counted list of event IDs, each behind its own tag. Returns false if an end marker
    * appears at either level, and true otherwise, including on an empty stream.
    */
   private boolean readSpecialEvents(ByteSource byteSource) throws IOException {
      if (byteSource.available() != 0) {
         switch (OpenExpeditionChestSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
            case 1:
               byteSource.beginNested();
               // A fresh ActionCost replaces the default, so a field skipped inside the block
               // keeps ActionCost's own initial value.
               this.specialEvents = new ActionCost();
               if (byteSource.available() != 0) {
                  switch (OpenExpeditionChestSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                     case 1:
                        this.specialEvents.snapshotTime = GameHelper.readLong((InputStream) byteSource);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if (byteSource.available() != 0) {
                  switch (OpenExpeditionChestSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                     case 1: {
                        // The count sizes the list, and that many longs follow with no tag per
                        // item.
                        int size = GameHelper.readSize(byteSource);
                        this.specialEvents.eventIDs = new ArrayList(size);

                        for (int i = 0; i < size; ++i) {
                           Long eventID = GameHelper.readLong((InputStream) byteSource);
                           this.specialEvents.eventIDs.add(eventID);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               byteSource.endNested();
               break;
            case 2:
               return false;
            default:
               break;
         }
      }
      return true;
   }

   // Reads the older format, in which a 42 marker precedes each optional field.
   private void readFull(ByteSource byteSource, boolean legacy) throws IOException {
      // The legacy layout has no tags: a raw int count, then each drop in its own full layout,
      // then an optional 42 marker announcing the special events.
      int size = GameHelper.readInt(byteSource);
      // A negative count is rejected before any allocation.
      if (size < 0) {
         throw new IOException("Invalid size " + size);
      }
      // Capacity is capped at the bytes still available, so a large bogus count does not
      // preallocate a huge list; the loop still runs size times.
      this.rewardDrops = new ArrayList(Math.min(size, byteSource.available()));

      for (int i = 0; i < size; ++i) {
         RewardDrop drop = new RewardDrop();
         drop.readFull(byteSource, false);
         this.rewardDrops.add(drop);
      }

      // If the stream is empty or the next int is not 42, specialEvents keeps its current value.
      if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
         this.specialEvents = new ActionCost();
         this.specialEvents.readFull(byteSource, false);
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Writes the tagged layout in the order readChests expects: tag 16, a nested drop block with
      // the count and four tagged columns, then tag 16 and a nested ActionCost block.
      out.write(16);
      out.beginNested();
      GameHelper.writeInt(out, this.rewardDrops.size());
      out.write(16);

      Iterator iterator;
      RewardDrop drop;
      // The write sits in the for update, so it runs after each next(); this writes one int per
      // drop in this column, item ordinals first.
      for(iterator = this.rewardDrops.iterator(); iterator.hasNext(); GameHelper.writeInt(out, drop.itemType.ordinal())) {
         drop = (RewardDrop)iterator.next();
      }

      out.write(16);

      for(iterator = this.rewardDrops.iterator(); iterator.hasNext(); GameHelper.writeInt(out, drop.resourceType.ordinal())) {
         drop = (RewardDrop)iterator.next();
      }

      out.write(16);

      for(iterator = this.rewardDrops.iterator(); iterator.hasNext(); GameHelper.writeInt(out, drop.quantity)) {
         drop = (RewardDrop)iterator.next();
      }

      out.write(16);

      for(iterator = this.rewardDrops.iterator(); iterator.hasNext(); GameHelper.writeBool(out, drop.wasHeroDrop)) {
         drop = (RewardDrop)iterator.next();
      }

      out.endNested();
      out.write(16);
      out.beginNested();
      this.specialEvents.writeCompact(out);
      out.endNested();
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Mirrors readFull: the int 42, the drop count, each drop's full layout, then 42 and the
      // ActionCost.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.rewardDrops.size());

      RewardDrop drop;
      for(Iterator iterator = this.rewardDrops.iterator(); iterator.hasNext(); drop.writeFull(out)) {
         drop = (RewardDrop)iterator.next();
      }

      GameHelper.writeInt(out, 42);
      this.specialEvents.writeFull(out);
   }

   @Override
   public final String toString() {
      String rewardDropsText = "rewardDrops" + "=" + this.rewardDrops;
      String specialEventsText = ", specialEvents" + "=" + this.specialEvents;
      return "OpenExpeditionChest [" + rewardDropsText + specialEventsText + "]";
   }
}
