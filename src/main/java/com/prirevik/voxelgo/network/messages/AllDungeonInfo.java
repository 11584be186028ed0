/*
 * Carries a list of dungeon records and converts it to and from two wire layouts. The reading
 * constructor checks the first byte: 42 followed by three zero bytes selects the full layout,
 * which readFull reads record by record through DungeonInfoMessage.readFull; 43 selects the
 * compact layout, which readDungeons rebuilds column by column. writeCompact and writeFull emit
 * those two layouts. The column order in writeCompact (gameMode, depth, resetTime, floorGenTime)
 * must stay identical to the read order in readDungeons.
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
import java.util.Iterator;
import java.util.List;

public class AllDungeonInfo extends Message {
   
   /**
    * List order is significant: in the compact layout the i-th entry of every column belongs to
    * the i-th element.
    */
   public List<DungeonInfoMessage> dungeons;
   
   public AllDungeonInfo() {
      super("AllDungeonInfo1");
      this.dungeons = new ArrayList(0);
   }
   
   public AllDungeonInfo(ByteSource source) throws IOException {
      super("AllDungeonInfo1", source);
      this.dungeons = new ArrayList(0);
      // An empty source is not an error; it yields an empty list tagged V1.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the legacy keyed format, 43 the tagged format
         int version = source.read();
         if(version == 42) {
            // If any of the three bytes after 42 is non-zero, nothing more is read and no version
            // is set, so the list stays empty.
            if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(source, true);
            }
         } else if(version == 43) {
            this.readDungeons(source);
         } else {
            // Any other leading byte, for example 44, aborts construction with an unchecked
            // exception.
            throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }
      }
   }
   
   /**
    * Returns false as soon as an END tag is met and true otherwise. readFieldType results are
    * 1-based, hence the -1 before indexing GruntFieldType.values(). An empty source, or an outer
    * tag that is neither VALUE nor END, leaves the list untouched.
    */
   private boolean readDungeons(ByteSource source) throws IOException {
      if(source.available() == 0) {
         return true;
      }
      switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
      case VALUE:
         source.beginNested();
         int size = GameHelper.readSize(source);
         // The records are created before any column is read because each later column fills one
         // field across all of them. A column the stream never reaches leaves that field at its
         // DungeonInfoMessage default.
         this.dungeons = new ArrayList(size);
         
         for(int i = 0; i < size; ++i) {
            DungeonInfoMessage dungeon = new DungeonInfoMessage();
            this.dungeons.add(dungeon);
         }
         
         Iterator iterator;
         if(source.available() != 0) {
            switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
            case VALUE:
               iterator = this.dungeons.iterator();
               
               while(iterator.hasNext()) {
                  DungeonInfoMessage dungeon = (DungeonInfoMessage)iterator.next();
                  int ordinal = GameHelper.readInt(source);
                  // Ordinals outside the cached range, such as -1 or the array length, fall back
                  // to BattleMode.DEFAULT instead of throwing.
                  dungeon.gameMode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[ordinal]:BattleMode.DEFAULT;
               }
               break;
            case END:
               return false;
            default:
               break;
            }
         }
         
         if(source.available() != 0) {
            switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
            case VALUE:
               iterator = this.dungeons.iterator();
               
               while(iterator.hasNext()) {
                  DungeonInfoMessage dungeon = (DungeonInfoMessage)iterator.next();
                  // VALUE falls through to the SKIP break. A SKIP tag leaves every depth at its
                  // default, and the same pattern applies to the two long columns below.
                  dungeon.depth = GameHelper.readInt(source);
               }
            case SKIP:
               break;
            case END:
               return false;
            }
         }
         
         if(source.available() != 0) {
            switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
            case VALUE:
               iterator = this.dungeons.iterator();
               
               while(iterator.hasNext()) {
                  DungeonInfoMessage dungeon = (DungeonInfoMessage)iterator.next();
                  dungeon.resetTime = GameHelper.readLong(source);
               }
            case SKIP:
               break;
            case END:
               return false;
            }
         }
         
         if(source.available() != 0) {
            switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
            case VALUE:
               iterator = this.dungeons.iterator();
               
               while(iterator.hasNext()) {
                  DungeonInfoMessage dungeon = (DungeonInfoMessage)iterator.next();
                  dungeon.floorGenTime = GameHelper.readLong(source);
               }
            case SKIP:
               break;
            case END:
               return false;
            }
         }
         
         // This point is reached only when none of the four column tags was END, because END
         // returns before endNested.
         source.endNested();
         return true;
      case END:
         return false;
      default:
         return true;
      }
   }
   
   private void readFull(ByteSource source, boolean topLevel) throws IOException {
      int count = GameHelper.readInt(source);
      if(count < 0) {
         throw new IOException("Negative dungeon count \'" + count + "\'");
      }
      // The initial capacity is capped by the remaining bytes, so a claimed count of 1,000,000
      // with 40 bytes left reserves room for 40. The loop still attempts count records.
      this.dungeons = new ArrayList(Math.min(count, source.available()));
      
      for(int i = 0; i < count; ++i) {
         DungeonInfoMessage dungeon = new DungeonInfoMessage();
         dungeon.readFull(source, false);
         this.dungeons.add(dungeon);
      }
      
   }
   
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Each 16 written here precedes one field and matches a readFieldType call in readDungeons,
      // in the same order.
      out.write(16);
      out.beginNested();
      // The count is written once, and every column that follows carries exactly this many values
      // in list iteration order.
      GameHelper.writeInt(out, this.dungeons.size());
      out.write(16);
      Iterator iterator = this.dungeons.iterator();
      
      while(iterator.hasNext()) {
         DungeonInfoMessage dungeon = (DungeonInfoMessage)iterator.next();
         GameHelper.writeInt(out, dungeon.gameMode.ordinal());
      }
      
      out.write(16);
      iterator = this.dungeons.iterator();
      
      while(iterator.hasNext()) {
         DungeonInfoMessage dungeon = (DungeonInfoMessage)iterator.next();
         GameHelper.writeInt(out, dungeon.depth);
      }
      
      out.write(16);
      iterator = this.dungeons.iterator();
      
      while(iterator.hasNext()) {
         DungeonInfoMessage dungeon = (DungeonInfoMessage)iterator.next();
         GameHelper.writeLong(out, dungeon.resetTime);
      }
      
      out.write(16);
      iterator = this.dungeons.iterator();
      
      while(iterator.hasNext()) {
         DungeonInfoMessage dungeon = (DungeonInfoMessage)iterator.next();
         GameHelper.writeLong(out, dungeon.floorGenTime);
      }
      
      out.endNested();
   }
   
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The full layout is a 42 marker and the record count, followed by each record writing
      // itself in full.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.dungeons.size());
      Iterator iterator = this.dungeons.iterator();
      
      while(iterator.hasNext()) {
         DungeonInfoMessage dungeon = (DungeonInfoMessage)iterator.next();
         dungeon.writeFull(out);
      }
      
   }
   
   public String toString() {
      String dungeonsText = "dungeons=" + this.dungeons;
      return "AllDungeonInfo [" + dungeonsText + "]";
   }
}
