/*
 * Holds a merchant's state (refresh, expiry and cooldown times, stamina memory, an unlock flag and
 * a list of item entries) and moves it to and from bytes in two layouts. The input constructor
 * dispatches on the first byte to one of two readers. readFull reads marker-separated fields and
 * lets each entry read itself. readFields reads tagged fields and stores the inventory column by
 * column inside nested blocks. writeFull and writeCompact write those same two layouts, so any
 * change to field or column order must be made in the matching reader and writer together.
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

public final class MerchantData extends Message {

   /**
    * Every field starts at 0, false or an empty list, and the readers leave these values in place
    * for any field the stream does not reach.
    */
   public long nextAutoRefresh = 0L;
   public List<MerchantItemData> inventory = new ArrayList<>(0);
   public int staminaMemory = 0;
   public long expiration = 0L;
   public long cooldownEnd = 0L;
   public boolean permUnlocked = false;

   public MerchantData() {
      super("MerchantData1");
   }

   /**
    * An empty stream sets version 1 and keeps every default. A 42 byte must be followed by three
    * zero bytes, or nothing is read and the version is not set. Any other first byte except 43
    * throws.
    */
   public MerchantData(ByteSource input) throws IOException {
      super("MerchantData1", input);
      if(input.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the legacy format, 43 the tagged one
         int version = input.read();
         if(version == 42) {
            if(input.read() == 0 && input.read() == 0 && input.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // Passing true tells readFull that the 42 marker before nextAutoRefresh was already
               // consumed by the version check above.
               this.readFull(input, true);
            }
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // The result is not used here; after an end marker, the remaining fields simply keep
            // their defaults.
            this.readFields(input);
         }
      }

   }

   // Reads the tagged format; returns false as soon as an end marker is met.
   private boolean readFields(ByteSource input) throws IOException {
      // Every field follows one pattern: a type is read with tag 16 and shifted down by one to
      // index indexMap. A mapped value of 1 means the value follows, and 2 means the message ends.
      if(input.available() != 0) {
         switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
         case 1:
            this.nextAutoRefresh = GameHelper.readLong((InputStream)input);
            break;
         case 2:
            return false;
         }
      }

      // Becomes false when an end marker is met anywhere inside the inventory block. Breaking out
      // of the labeled block then skips staminaMemory through permUnlocked and makes the method
      // return false.
      boolean inventoryComplete = true;
      readInventory: {
         if(input.available() != 0) {
            switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
            case 1:
               input.beginNested();
               // The inventory is stored in columns: first the entry count, then one column per
               // attribute holding that attribute for all entries in list order.
               int size = GameHelper.readSize(input);
               this.inventory = new ArrayList<>(size);

               // Blank entries are created up front so each later column can be filled by walking
               // the list; with size 3, the oldItem column holds 3 ints, one per entry.
               for(int i = 0; i < size; ++i) {
                  MerchantItemData entry = new MerchantItemData();
                  this.inventory.add(entry);
               }

               if(input.available() != 0) {
                  switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
                  case 1:
                     Iterator<MerchantItemData> iterator = this.inventory.iterator();

                     while(iterator.hasNext()) {
                        MerchantItemData entry = iterator.next();
                        int ordinal = GameHelper.readInt(input);
                        // Out-of-range rarity ordinals become ItemRarity.DEFAULT; for example -1,
                        // or an ordinal equal to the number of cached values.
                        boolean inRange = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length;
                        entry.oldItem = inRange?ItemRarity.getCachedValues()[ordinal]:ItemRarity.DEFAULT;
                     }
                     break;
                  case 2:
                     // An end marker inside the inventory stops the whole read, not just this
                     // column.
                     inventoryComplete = false;
                     break readInventory;
                  }
               }

               if(input.available() != 0) {
                  switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
                  case 1:
                     Iterator<MerchantItemData> iterator = this.inventory.iterator();

                     while(iterator.hasNext()) {
                        MerchantItemData entry = iterator.next();
                        // Quantities are read as raw ints with no range check.
                        entry.oldQuantity = GameHelper.readInt(input);
                     }
                     break;
                  case 2:
                     inventoryComplete = false;
                     break readInventory;
                  }
               }

               if(input.available() != 0) {
                  switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
                  case 1:
                     Iterator<MerchantItemData> iterator = this.inventory.iterator();

                     while(iterator.hasNext()) {
                        MerchantItemData entry = iterator.next();
                        int ordinal = GameHelper.readInt(input);
                        // Currency is range-checked against ResourceType.getValues(), with DEFAULT
                        // for anything outside it.
                        boolean inRange = ordinal >= 0 && ordinal < ResourceType.getValues().length;
                        entry.currency = inRange?ResourceType.getValues()[ordinal]:ResourceType.DEFAULT;
                     }
                     break;
                  case 2:
                     inventoryComplete = false;
                     break readInventory;
                  }
               }

               if(input.available() != 0) {
                  switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
                  case 1:
                     Iterator<MerchantItemData> iterator = this.inventory.iterator();

                     while(iterator.hasNext()) {
                        MerchantItemData entry = iterator.next();
                        entry.cost = GameHelper.readInt(input);
                     }
                     break;
                  case 2:
                     inventoryComplete = false;
                     break readInventory;
                  }
               }

               if(input.available() != 0) {
                  switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
                  case 1:
                     Iterator<MerchantItemData> iterator = this.inventory.iterator();

                     while(iterator.hasNext()) {
                        MerchantItemData entry = iterator.next();
                        entry.purchased = GameHelper.readBool(input);
                     }
                     break;
                  case 2:
                     inventoryComplete = false;
                     break readInventory;
                  }
               }

               if(input.available() != 0) {
                  switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
                  case 1:
                     // The item column is itself a nested block of four sub-columns. Every entry
                     // first gets a new RewardDrop so that the sub-columns below can write into
                     // entry.item.
                     input.beginNested();
                     Iterator<MerchantItemData> iterator = this.inventory.iterator();

                     while(iterator.hasNext()) {
                        MerchantItemData entry = iterator.next();
                        entry.item = new RewardDrop();
                     }

                     if(input.available() != 0) {
                        switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
                        case 1:
                           Iterator<MerchantItemData> dropIterator = this.inventory.iterator();

                           while(dropIterator.hasNext()) {
                              MerchantItemData entry = dropIterator.next();
                              int ordinal = GameHelper.readInt(input);
                              boolean inRange = ordinal >= 0 && ordinal < ItemType.getValues().length;
                              entry.item.itemType = inRange?ItemType.getValues()[ordinal]:ItemType.DEFAULT;
                           }
                           break;
                        case 2:
                           inventoryComplete = false;
                           break readInventory;
                        }
                     }

                     if(input.available() != 0) {
                        switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
                        case 1:
                           Iterator<MerchantItemData> dropIterator = this.inventory.iterator();

                           while(dropIterator.hasNext()) {
                              MerchantItemData entry = dropIterator.next();
                              int ordinal = GameHelper.readInt(input);
                              boolean inRange = ordinal >= 0 && ordinal < ResourceType.getValues().length;
                              entry.item.resourceType = inRange?ResourceType.getValues()[ordinal]:ResourceType.DEFAULT;
                           }
                           break;
                        case 2:
                           inventoryComplete = false;
                           break readInventory;
                        }
                     }

                     if(input.available() != 0) {
                        switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
                        case 1:
                           Iterator<MerchantItemData> dropIterator = this.inventory.iterator();

                           while(dropIterator.hasNext()) {
                              MerchantItemData entry = dropIterator.next();
                              entry.item.quantity = GameHelper.readInt(input);
                           }
                           break;
                        case 2:
                           inventoryComplete = false;
                           break readInventory;
                        }
                     }

                     if(input.available() != 0) {
                        switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
                        case 1:
                           Iterator<MerchantItemData> dropIterator = this.inventory.iterator();

                           while(dropIterator.hasNext()) {
                              MerchantItemData entry = dropIterator.next();
                              // wasHeroDrop is the last item sub-column and must stay in step with
                              // the fourth sub-column that writeCompact writes.
                              entry.item.wasHeroDrop = GameHelper.readBool(input);
                           }
                           break;
                        case 2:
                           inventoryComplete = false;
                           break readInventory;
                        }
                     }

                     input.endNested();
                     break;
                  case 2:
                     inventoryComplete = false;
                     break readInventory;
                  }
               }

               // Closes the block opened before the inventory count; this line is reached only
               // when no end marker occurred inside the block.
               input.endNested();
               break;
            case 2:
               inventoryComplete = false;
               break readInventory;
            }
         }
      }

      // A cut-short inventory ends the read here, so the last four fields keep their defaults.
      if(!inventoryComplete) {
         return false;
      } else {
         // The fields after the inventory use the same tag pattern as nextAutoRefresh.
         if(input.available() != 0) {
            switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
            case 1:
               this.staminaMemory = GameHelper.readInt(input);
               break;
            case 2:
               return false;
            }
         }

         if(input.available() != 0) {
            switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
            case 1:
               this.expiration = GameHelper.readLong((InputStream)input);
               break;
            case 2:
               return false;
            }
         }

         if(input.available() != 0) {
            switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
            case 1:
               this.cooldownEnd = GameHelper.readLong((InputStream)input);
               break;
            case 2:
               return false;
            }
         }

         if(input.available() != 0) {
            switch(MerchantDataSwitchMap.indexMap[this.readFieldType(16, input) - 1]) {
            case 1:
               this.permUnlocked = GameHelper.readBool(input);
               break;
            case 2:
               return false;
            }
         }

         // true means every field was read, or the stream ran out, without meeting an end marker.
         return true;
      }
   }

   // markerRead: whether the leading 42 marker has already been consumed
   public final void readFull(ByteSource input, boolean markerRead) throws IOException {
      // When markerRead is false, the method must read the 42 marker itself; if it is missing or
      // no bytes remain, nothing is read.
      if(markerRead || input.available() != 0 && GameHelper.readInt(input) == 42) {
         this.nextAutoRefresh = GameHelper.readLong((InputStream)input);
         if(input.available() != 0 && GameHelper.readInt(input) == 42) {
            // The count has no marker after it; the entries follow directly.
            int count = GameHelper.readInt(input);
            // A negative count is rejected with an IOException instead of being treated as an
            // empty list.
            if(count < 0) {
               throw new IOException("Invalid inventory size " + count);
            }
            // The initial capacity never exceeds the bytes still available. For example, count
            // 1000000 with 120 bytes left gives capacity 120, and the list still grows as entries
            // are added.
            this.inventory = new ArrayList<>(Math.min(count, Math.max(0, input.available())));

            for(int i = 0; i < count; ++i) {
               MerchantItemData entry = new MerchantItemData();
               // Each entry parses itself from the same stream, so entries must be read in the
               // order writeFull wrote them.
               entry.readFull(input, false);
               this.inventory.add(entry);
            }

            // The remaining fields are nested: a missing 42 or an empty stream stops the read and
            // leaves that field and all later ones at their defaults.
            if(input.available() != 0 && GameHelper.readInt(input) == 42) {
               this.staminaMemory = GameHelper.readInt(input);
               if(input.available() != 0 && GameHelper.readInt(input) == 42) {
                  this.expiration = GameHelper.readLong((InputStream)input);
                  if(input.available() != 0 && GameHelper.readInt(input) == 42) {
                     this.cooldownEnd = GameHelper.readLong((InputStream)input);
                     if(input.available() != 0 && GameHelper.readInt(input) == 42) {
                        this.permUnlocked = GameHelper.readBool(input);
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * Writes the columnar layout that readFields expects: tag 16 before each field and each column,
    * the inventory count inside a nested block, and the four RewardDrop columns inside a second
    * nested block.
    */
   @Override
   public final void writeCompact(GruntOutputStream output) throws IOException {
      output.write(16);
      GameHelper.writeLong(output, this.nextAutoRefresh);
      output.write(16);
      output.beginNested();

      Iterator<MerchantItemData> iterator;
      MerchantItemData entry;
      // The count goes before any column so the reader can create that many blank entries. With an
      // empty inventory, every column tag is still written, each followed by no values.
      GameHelper.writeInt(output, this.inventory.size());
      output.write(16);
      iterator = this.inventory.iterator();

      while(iterator.hasNext()) {
         entry = iterator.next();
         GameHelper.writeInt(output, entry.oldItem.ordinal());
      }

      output.write(16);
      iterator = this.inventory.iterator();

      while(iterator.hasNext()) {
         entry = iterator.next();
         GameHelper.writeInt(output, entry.oldQuantity);
      }

      output.write(16);
      iterator = this.inventory.iterator();

      while(iterator.hasNext()) {
         entry = iterator.next();
         GameHelper.writeInt(output, entry.currency.ordinal());
      }

      output.write(16);
      iterator = this.inventory.iterator();

      while(iterator.hasNext()) {
         entry = iterator.next();
         GameHelper.writeInt(output, entry.cost);
      }

      output.write(16);
      iterator = this.inventory.iterator();

      while(iterator.hasNext()) {
         entry = iterator.next();
         GameHelper.writeBool(output, entry.purchased);
      }

      output.write(16);
      // Opens the inner block holding the item sub-columns. Every entry's item and its enum fields
      // are dereferenced below, so each must be non-null.
      output.beginNested();
      output.write(16);
      iterator = this.inventory.iterator();

      while(iterator.hasNext()) {
         entry = iterator.next();
         GameHelper.writeInt(output, entry.item.itemType.ordinal());
      }

      output.write(16);
      iterator = this.inventory.iterator();

      while(iterator.hasNext()) {
         entry = iterator.next();
         GameHelper.writeInt(output, entry.item.resourceType.ordinal());
      }

      output.write(16);
      iterator = this.inventory.iterator();

      while(iterator.hasNext()) {
         entry = iterator.next();
         GameHelper.writeInt(output, entry.item.quantity);
      }

      output.write(16);
      iterator = this.inventory.iterator();

      while(iterator.hasNext()) {
         entry = iterator.next();
         GameHelper.writeBool(output, entry.item.wasHeroDrop);
      }

      // The inner block closes first, then the inventory block, matching the reader's nesting.
      output.endNested();
      output.endNested();
      // The top-level fields resume after the inventory, each with its own 16 tag.
      output.write(16);
      GameHelper.writeInt(output, this.staminaMemory);
      output.write(16);
      GameHelper.writeLong(output, this.expiration);
      output.write(16);
      GameHelper.writeLong(output, this.cooldownEnd);
      output.write(16);
      GameHelper.writeBool(output, this.permUnlocked);
   }

   /**
    * Writes the marker-separated layout that readFull expects: the int 42 before each field, and
    * the inventory count followed directly by each entry's own writeFull output.
    */
   @Override
   public final void writeFull(GruntOutputStream output) throws IOException {
      GameHelper.writeInt(output, 42);
      GameHelper.writeLong(output, this.nextAutoRefresh);
      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.inventory.size());
      Iterator<MerchantItemData> iterator = this.inventory.iterator();

      while(iterator.hasNext()) {
         MerchantItemData entry = iterator.next();
         entry.writeFull(output);
      }

      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.staminaMemory);
      GameHelper.writeInt(output, 42);
      GameHelper.writeLong(output, this.expiration);
      GameHelper.writeInt(output, 42);
      GameHelper.writeLong(output, this.cooldownEnd);
      GameHelper.writeInt(output, 42);
      GameHelper.writeBool(output, this.permUnlocked);
   }

   @Override
   public final String toString() {
      // Lists fields in declaration order; inventory prints through the List's toString, which
      // formats each entry with its own toString.
      String refreshText = "nextAutoRefresh=" + this.nextAutoRefresh;
      String inventoryText = ", inventory=" + this.inventory;
      String staminaText = ", staminaMemory=" + this.staminaMemory;
      String expirationText = ", expiration=" + this.expiration;
      String cooldownText = ", cooldownEnd=" + this.cooldownEnd;
      String unlockedText = ", permUnlocked=" + this.permUnlocked;
      return "MerchantData [" + refreshText + inventoryText + staminaText + expirationText + cooldownText + unlockedText + "]";
   }
}
