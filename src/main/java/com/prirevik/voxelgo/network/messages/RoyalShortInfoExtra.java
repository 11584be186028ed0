/*
 * Holds an avatar, a name, a guild id, a defensive power total, a map of int scores keyed by long
 * ids, a bracket string and a top-15 power, and converts them to and from two wire layouts. The
 * reading constructor first sets every field to a default. It then calls readFields for the tagged
 * layout (leading 43) or readFull for the legacy marker layout (leading 42 plus three zero bytes).
 * In both readers, fields are read in a fixed order, and a stream that stops early leaves the
 * later fields at their defaults. writeCompact must keep the order readFields expects, and
 * writeFull the order readFull expects.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RoyalShortInfoExtra extends Message {
   
   /**
    * In the compact layout the avatar is written inside its own beginNested/endNested block, with
    * its own tagged subfields.
    */
   private Avatar avatar;
   private String name;
   
   private long guildID;
   private int totalDefensivePower;
   /**
    * The compact layout writes all keys and then all values as separate runs, while the full
    * layout writes interleaved key/value pairs.
    */
   private Map<Long, Integer> scores;
   private String highestBracketReached;
   private int top15Power;
   
   public RoyalShortInfoExtra() {
      super("RoyalShortInfoExtra1");
      this.avatar = new Avatar();
      this.name = "";
      this.guildID = 0L;
      this.totalDefensivePower = 0;
      this.scores = new HashMap(0);
      this.highestBracketReached = "";
      this.top15Power = 0;
   }
   
   public RoyalShortInfoExtra(ByteSource source) throws IOException {
      super("RoyalShortInfoExtra1", source);
      this.avatar = new Avatar();
      this.name = "";
      this.guildID = 0L;
      this.totalDefensivePower = 0;
      this.scores = new HashMap(0);
      this.highestBracketReached = "";
      this.top15Power = 0;
      // Defaults are assigned above before this check, so an empty source gives an all-default
      // object tagged V1 and any omitted field keeps its default.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the legacy keyed format, 43 the tagged format
         int version = source.read();
         if(version == 42) {
            // If any of the three bytes after 42 is non-zero, nothing more is read and no version
            // is set, so every field keeps its default.
            if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(source, true);
            }
         } else if(version == 43) {
            this.readFields(source);
         } else {
            throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }
      }
   }
   
   /**
    * Reads fields in the order writeCompact emits them. Each field sits behind a tag from
    * readFieldType. VALUE reads the field and falls through to the SKIP break, SKIP keeps the
    * default, and END returns false at once without reading any later field. Returns true when the
    * stream runs out or every field has been handled.
    */
   private boolean readFields(ByteSource source) throws IOException {
      boolean avatarRead;
      if(source.available() == 0) {
         avatarRead = true;
      } else {
         switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
         case VALUE:
            source.beginNested();
            // The avatar is replaced before its subfields are read, so an empty nested block still
            // yields a fresh default Avatar.
            this.avatar = new Avatar();
            if(source.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
               case VALUE:
                  int unitOrdinal = GameHelper.readInt(source);
                  // Each ordinal is range-checked before indexing, so -1 or an index past the
                  // cached array becomes CharacterType.DEFAULT.
                  this.avatar.unit = unitOrdinal >= 0 && unitOrdinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[unitOrdinal]:CharacterType.DEFAULT;
               case SKIP:
                  break;
               case END:
                  return false;
               }
            }
            
            if(source.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
               case VALUE:
                  int skinOrdinal = GameHelper.readInt(source);
                  this.avatar.skin = skinOrdinal >= 0 && skinOrdinal < ItemType.getValues().length?ItemType.getValues()[skinOrdinal]:ItemType.DEFAULT;
               case SKIP:
                  break;
               case END:
                  return false;
               }
            }
            
            if(source.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
               case VALUE:
                  int tierOrdinal = GameHelper.readInt(source);
                  // Unlike unit and skin, an out-of-range tier falls back to RankTier.UNRANKED
                  // rather than a DEFAULT constant.
                  this.avatar.warRankTierLastSeason = tierOrdinal >= 0 && tierOrdinal < RankTier.getCachedValues().length?RankTier.getCachedValues()[tierOrdinal]:RankTier.UNRANKED;
               case SKIP:
                  break;
               case END:
                  return false;
               }
            }
            
            // This point is reached only if none of the three subfield tags was END.
            source.endNested();
            avatarRead = true;
            break;
         case END:
            avatarRead = false;
            break;
         // Any outer tag other than VALUE or END leaves the avatar as it was and continues with
         // name.
         default:
            avatarRead = true;
            break;
         }
      }
      
      if(!avatarRead) {
         return false;
      }
      
      if(source.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
         case VALUE:
            this.name = GameHelper.readString(source);
         case SKIP:
            break;
         case END:
            return false;
         }
      }
      
      if(source.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
         case VALUE:
            this.guildID = GameHelper.readLong(source);
         case SKIP:
            break;
         case END:
            return false;
         }
      }
      
      if(source.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
         case VALUE:
            this.totalDefensivePower = GameHelper.readInt(source);
         case SKIP:
            break;
         case END:
            return false;
         }
      }
      
      boolean scoresRead;
      if(source.available() == 0) {
         scoresRead = true;
      } else {
         switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
         case VALUE:
            List sizes = new ArrayList();
            this.scores = new HashMap(0);
            // A single size governs both runs: size keys first, then size values. The one-element
            // outer lists only hold those two runs.
            sizes.add(Integer.valueOf(GameHelper.readSize(source)));
            ArrayList keyLists = new ArrayList();
            keyLists.add(new ArrayList());
            int keyCount = ((Integer)sizes.get(0)).intValue();
            
            for(int i = 0; i < keyCount; ++i) {
               Long key = GameHelper.readLong(source);
               ((List)keyLists.get(0)).add(key);
            }
            
            ArrayList valueLists = new ArrayList();
            valueLists.add(new ArrayList());
            int valueCount = ((Integer)sizes.get(0)).intValue();
            
            for(int i = 0; i < valueCount; ++i) {
               Integer value = GameHelper.readInt(source);
               ((List)valueLists.get(0)).add(value);
            }
            
            List keys = (List)keyLists.get(0);
            List values = (List)valueLists.get(0);
            int entryCount = ((Integer)sizes.get(0)).intValue();
            
            // Pairs the i-th key with the i-th value, so keys [7, 9] and values [100, 250] give
            // 7→100 and 9→250. A repeated key keeps its later value, so the map can end up smaller
            // than the size that was read.
            for(int i = 0; i < entryCount; ++i) {
               ((Map)this.scores).put(keys.get(i), values.get(i));
            }
            scoresRead = true;
            break;
         case END:
            scoresRead = false;
            break;
         default:
            scoresRead = true;
            break;
         }
      }
      
      if(!scoresRead) {
         return false;
      }
      
      if(source.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
         case VALUE:
            this.highestBracketReached = GameHelper.readString(source);
         case SKIP:
            break;
         case END:
            return false;
         }
      }
      
      if(source.available() != 0) {
         switch (GruntFieldType.values()[this.readFieldType(16, source) - 1]) {
         case VALUE:
            this.top15Power = GameHelper.readInt(source);
         case SKIP:
            break;
         case END:
            return false;
         }
      }
      
      return true;
   }
   
   /**
    * Legacy layout: the avatar comes first with no marker, because the constructor has already
    * consumed the leading 42. Each later field is read only while bytes remain and the int before
    * it equals 42. The first missing or different marker ends reading and leaves that field and
    * all after it at their defaults.
    */
   private void readFull(ByteSource source, boolean topLevel) throws IOException {
      this.avatar = new Avatar();
      this.avatar.readFull(source, false);
      if(source.available() != 0) {
         int marker = GameHelper.readInt(source);
         if(marker == 42) {
            this.name = GameHelper.readString(source);
            if(source.available() != 0) {
               marker = GameHelper.readInt(source);
               if(marker == 42) {
                  this.guildID = GameHelper.readLong(source);
                  if(source.available() != 0) {
                     marker = GameHelper.readInt(source);
                     if(marker == 42) {
                        this.totalDefensivePower = GameHelper.readInt(source);
                        if(source.available() != 0) {
                           marker = GameHelper.readInt(source);
                           if(marker == 42) {
                              int count = GameHelper.readInt(source);
                              if(count < 0) {
                                 throw new IOException("Negative score count \'" + count + "\'");
                              }
                              // Capacity is capped by the remaining bytes so a huge claimed count
                              // does not reserve a huge map; the loop still runs count times.
                              this.scores = new HashMap(Math.min(count, source.available()));
                              
                              for(int i = 0; i < count; ++i) {
                                 // Each score here is an adjacent key/value pair, unlike the split
                                 // key and value runs of the compact layout.
                                 Long key = GameHelper.readLong(source);
                                 Integer value = GameHelper.readInt(source);
                                 this.scores.put(key, value);
                              }
                              
                              if(source.available() != 0) {
                                 marker = GameHelper.readInt(source);
                                 if(marker == 42) {
                                    this.highestBracketReached = GameHelper.readString(source);
                                    if(source.available() != 0) {
                                       marker = GameHelper.readInt(source);
                                       if(marker == 42) {
                                          this.top15Power = GameHelper.readInt(source);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      
   }
   
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Each 16 precedes one field in the order readFields expects. The avatar writes its own
      // tagged subfields inside the nested block.
      out.write(16);
      out.beginNested();
      this.avatar.writeCompact(out);
      out.endNested();
      out.write(16);
      GameHelper.writeString(out, this.name);
      out.write(16);
      GameHelper.writeLong(out, this.guildID);
      out.write(16);
      GameHelper.writeInt(out, this.totalDefensivePower);
      out.write(16);
      GameHelper.writeInt(out, this.scores.size());
      // keyOrder records keys in the order they were written, so the value run below follows that
      // same order. The reader can therefore pair the i-th key with the i-th value even though
      // HashMap iteration order is unspecified.
      HashMap keyOrder = new HashMap();
      keyOrder.put(this.scores, new ArrayList());
      Iterator iterator = this.scores.keySet().iterator();
      
      while(iterator.hasNext()) {
         Long key = (Long)iterator.next();
         GameHelper.writeLong(out, key.longValue());
         ((List)keyOrder.get(this.scores)).add(key);
      }
      
      iterator = ((List)keyOrder.get(this.scores)).iterator();
      
      while(iterator.hasNext()) {
         Long key = (Long)iterator.next();
         GameHelper.writeInt(out, ((Integer)this.scores.get(key)).intValue());
      }
      
      out.write(16);
      GameHelper.writeString(out, this.highestBracketReached);
      out.write(16);
      GameHelper.writeInt(out, this.top15Power);
   }
   
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // readFull checks a 42 int before every field after the avatar. The reading constructor
      // checks the leading marker itself and hands readFull the stream positioned at the avatar.
      GameHelper.writeInt(out, 42);
      this.avatar.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.name);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.guildID);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.totalDefensivePower);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.scores.size());
      
      Map.Entry entry;
      // The for-update writes each value right after its key, giving key, value, key, value, which
      // is the order readFull reads pairs in.
      for(Iterator iterator = this.scores.entrySet().iterator(); iterator.hasNext(); GameHelper.writeInt(out, ((Integer)entry.getValue()).intValue())) {
         entry = (Map.Entry)iterator.next();
         GameHelper.writeLong(out, ((Long)entry.getKey()).longValue());
      }
      
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.highestBracketReached);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.top15Power);
   }
   
   /**
    * Scores print via Map.toString, so their entry order follows HashMap iteration and can differ
    * between equal maps.
    */
   public final String toString() {
      String avatarText = "avatar=" + this.avatar;
      String nameText = ", name=" + this.name;
      String guildText = ", guildID=" + this.guildID;
      String powerText = ", totalDefensivePower=" + this.totalDefensivePower;
      String scoresText = ", scores=" + this.scores;
      String bracketText = ", highestBracketReached=" + this.highestBracketReached;
      String topPowerText = ", top15Power=" + this.top15Power;
      return "RoyalShortInfoExtra [" + avatarText + nameText + guildText + powerText + scoresText + bracketText + topPowerText + "]";
   }
}
