/*
 * Holds one tournament outcome (status, tier, division, final score, a list of reward drops and a
 * cohort ID) and moves it to and from a byte stream in two encodings. The reading constructor
 * checks the first byte. 42 followed by three zero bytes selects the full layout read by readFull,
 * 43 selects the compact tagged layout read by parseFields, and an empty source leaves every field
 * at its default. writeFull puts the int 42 before each field and hands each reward to
 * RewardDrop.writeFull. writeCompact puts the byte 16 before each field and writes the rewards
 * column by column inside a nested section. Both readers fill fields in the same fixed order and
 * stop early when input runs out.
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

public class RoyalTournamentResult extends Message {
   /**
    * Enum fields travel as ordinals, and an ordinal out of range falls back to these defaults
    * rather than failing.
    */
   public TournamentStatus status = TournamentStatus.UNKNOWN;
   public ArenaTier tier = ArenaTier.DEFAULT;
   public int division = 0;
   public int finalScore = 0;
   /**
    * Each read replaces this with a new list of the decoded length, so readers never append to an
    * earlier list.
    */
   public List<RewardDrop> rewards = new ArrayList(0);
   public long cohortID = 0L;

   public RoyalTournamentResult() {
      super("RoyalTournamentResult1");
   }

   public RoyalTournamentResult(ByteSource in) throws IOException {
      super("RoyalTournamentResult1", in);
      // An empty source gives a V1 message with every field at its default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int firstValue = in.read();
         // With 42 the next three bytes must all be zero; otherwise no field is read and the
         // version is not set here.
         if(firstValue == 42) {
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // Passing true makes readFull skip the marker check for the first field, since the
               // header bytes just read take its place.
               this.readFull(in, true);
            }
         } else if(firstValue == 43) {
            // The boolean that parseFields returns is ignored here.
            this.parseFields(in);
         } else {
            throw new RuntimeException("Incompatable grunt version \'" + firstValue + "\'");
         }
      }

   }

   /**
    * Reads up to six fields in declaration order, and guards each with a check for available bytes
    * so that a short stream keeps the later defaults. Each tag is mapped through ResultSwitchMap:
    * case 1 reads the value, case 2 is an end marker that stops parsing and returns false, and any
    * other mapping reads nothing for that field. Returns true once the last field is handled or
    * the input runs out.
    */
   private boolean parseFields(ByteSource in) throws IOException {
      if(in.available() != 0) {
         // Passes 16, the byte writeCompact writes before each field; the result minus one indexes
         // ordinalMap.
         switch(ResultSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1:
            int ordinal = GameHelper.readInt(in);
            // Example: ordinal 2 gives DEMOTED, while -1 or 4 gives UNKNOWN.
            this.status = ordinal >= 0 && ordinal < TournamentStatus.getValues().length?TournamentStatus.getValues()[ordinal]:TournamentStatus.UNKNOWN;
            break;
         case 2:
            return false;
         }
      }

      if(in.available() != 0) {
         switch(ResultSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1:
            int ordinal = GameHelper.readInt(in);
            this.tier = ordinal >= 0 && ordinal < ArenaTier.getValues().length?ArenaTier.getValues()[ordinal]:ArenaTier.DEFAULT;
            break;
         case 2:
            return false;
         }
      }

      if(in.available() != 0) {
         switch(ResultSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1:
            this.division = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         }
      }

      if(in.available() != 0) {
         switch(ResultSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1:
            this.finalScore = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         }
      }

      // False once an end tag has been met at or inside the rewards block, which stops all further
      // parsing.
      boolean good;
      if(in.available() != 0) {
         rewardsBlock:
         switch(ResultSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
         case 1:
            // Rewards are stored by column inside a nested section: a count, then one tagged
            // column per RewardDrop field with one value per element, matching writeCompact.
            in.beginNested();
            int length = GameHelper.readSize(in);
            // Elements are created first with defaults so each column loop below fills the same
            // objects in order; for a length of 3, three drops are created and the itemType column
            // then reads exactly three ints.
            this.rewards = new ArrayList(length);

            for(int i = 0; i < length; ++i) {
               RewardDrop element = new RewardDrop();
               this.rewards.add(element);
            }

            if(in.available() != 0) {
               switch(ResultSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  Iterator iterator = this.rewards.iterator();

                  while(iterator.hasNext()) {
                     RewardDrop element = (RewardDrop)iterator.next();
                     int e = GameHelper.readInt(in);
                     element.itemType = e >= 0 && e < ItemType.getValues().length?ItemType.getValues()[e]:ItemType.DEFAULT;
                  }
                  break;
               case 2:
                  good = false;
                  // The labelled break leaves the whole rewards switch with good false, skipping
                  // endNested and the cohortID field.
                  break rewardsBlock;
               }
            }

            if(in.available() != 0) {
               switch(ResultSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  Iterator iterator = this.rewards.iterator();

                  while(iterator.hasNext()) {
                     RewardDrop element = (RewardDrop)iterator.next();
                     int e = GameHelper.readInt(in);
                     element.resourceType = e >= 0 && e < ResourceType.getValues().length?ResourceType.getValues()[e]:ResourceType.DEFAULT;
                  }
                  break;
               case 2:
                  good = false;
                  break rewardsBlock;
               }
            }

            if(in.available() != 0) {
               switch(ResultSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  Iterator iterator = this.rewards.iterator();

                  while(iterator.hasNext()) {
                     RewardDrop element = (RewardDrop)iterator.next();
                     element.quantity = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  good = false;
                  break rewardsBlock;
               }
            }

            if(in.available() != 0) {
               switch(ResultSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  Iterator iterator = this.rewards.iterator();

                  while(iterator.hasNext()) {
                     RewardDrop element = (RewardDrop)iterator.next();
                     element.wasHeroDrop = GameHelper.readBool(in);
                  }
                  break;
               case 2:
                  good = false;
                  break rewardsBlock;
               }
            }

            // Closed only after all four columns, which balances the beginNested above.
            in.endNested();
            good = true;
            break;
         case 2:
            good = false;
            break;
         // A tag that maps to neither case leaves rewards unchanged, and parsing goes on to
         // cohortID.
         default:
            good = true;
         }
      } else {
         good = true;
      }

      if(!good) {
         return false;
      } else {
         if(in.available() != 0) {
            switch(ResultSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
            case 1:
               this.cohortID = GameHelper.readLong((InputStream)in);
               break;
            case 2:
               return false;
            }
         }

         // Reached when no end tag was met before the last field or the input ran out.
         return true;
      }
   }

   /**
    * Each field is read only if every earlier one was and the int 42 follows; a missing or
    * different marker stops reading and keeps the remaining defaults. A marker that is not 42 is
    * still consumed. When isFirstField is true the first marker check is skipped.
    */
   public final void readFull(ByteSource in, boolean isFirstField) throws IOException {
      if(isFirstField || in.available() != 0 && GameHelper.readInt(in) == 42) {
         int ordinal = GameHelper.readInt(in);
         this.status = ordinal >= 0 && ordinal < TournamentStatus.getValues().length?TournamentStatus.getValues()[ordinal]:TournamentStatus.UNKNOWN;
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            int ordinal1 = GameHelper.readInt(in);
            this.tier = ordinal1 >= 0 && ordinal1 < ArenaTier.getValues().length?ArenaTier.getValues()[ordinal1]:ArenaTier.DEFAULT;
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.division = GameHelper.readInt(in);
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  this.finalScore = GameHelper.readInt(in);
                  if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                     int length = GameHelper.readInt(in);
                     // A negative count, or one larger than the bytes left, is rejected before the
                     // list is allocated, so the list's size is bounded by the input length.
                     if(length < 0 || length > in.available()) {
                        throw new IOException("Invalid rewards length " + length);
                     }

                     this.rewards = new ArrayList(length);

                     for(int i = 0; i < length; ++i) {
                        RewardDrop element = new RewardDrop();
                        // Each drop reads its own fields from the same stream, in list order.
                        element.readFull(in, false);
                        this.rewards.add(element);
                     }

                     if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                        this.cohortID = GameHelper.readLong((InputStream)in);
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Writes the layout that parseFields reads: the byte 16 before each of the six fields, with the
    * rewards as a count followed by four columns inside a nested section. Every field is written
    * even when it holds its default.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeInt(out, this.status.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.tier.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.division);
      out.write(16);
      GameHelper.writeInt(out, this.finalScore);
      out.write(16);
      // The nested section opens after the rewards tag, as parseFields calls beginNested only
      // after reading that tag.
      out.beginNested();
      GameHelper.writeInt(out, this.rewards.size());
      out.write(16);
      // The columns must come in the order itemType, resourceType, quantity, wasHeroDrop, because
      // parseFields fills the drop fields in that order.
      Iterator iterator = this.rewards.iterator();

      while(iterator.hasNext()) {
         RewardDrop element = (RewardDrop)iterator.next();
         GameHelper.writeInt(out, element.itemType.ordinal());
      }

      out.write(16);
      iterator = this.rewards.iterator();

      while(iterator.hasNext()) {
         RewardDrop element = (RewardDrop)iterator.next();
         GameHelper.writeInt(out, element.resourceType.ordinal());
      }

      out.write(16);
      iterator = this.rewards.iterator();

      while(iterator.hasNext()) {
         RewardDrop element = (RewardDrop)iterator.next();
         GameHelper.writeInt(out, element.quantity);
      }

      out.write(16);
      iterator = this.rewards.iterator();

      while(iterator.hasNext()) {
         RewardDrop element = (RewardDrop)iterator.next();
         GameHelper.writeBool(out, element.wasHeroDrop);
      }

      out.endNested();
      out.write(16);
      GameHelper.writeLong(out, this.cohortID);
   }

   /**
    * Writes the layout that readFull reads: the int 42 before each field, and the reward count
    * followed by each drop's own full encoding. The version header that the reading constructor
    * checks is not written here.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.status.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.tier.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.division);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.finalScore);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.rewards.size());
      Iterator iterator = this.rewards.iterator();

      while(iterator.hasNext()) {
         RewardDrop element = (RewardDrop)iterator.next();
         element.writeFull(out);
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.cohortID);
   }

   @Override
   public String toString() {
      // Fields appear in declaration order, and the rewards are shown by the list's own toString.
      StringBuilder builder = new StringBuilder("RoyalTournamentResult [");
      builder.append("status=").append(this.status);
      builder.append(", tier=").append(this.tier);
      builder.append(", division=").append(this.division);
      builder.append(", finalScore=").append(this.finalScore);
      builder.append(", rewards=").append(this.rewards);
      builder.append(", cohortID=").append(this.cohortID);
      builder.append(']');
      return builder.toString();
   }
}
