/*
 * Reads and writes a guild check-in summary: a long guild id, two int check-in counts and a long
 * reset time. Byte 42 selects the marker layout, where a three-zero header is followed by guildId
 * and then each later field behind an int 42 marker. Byte 43 selects the tagged layout, where tags
 * are resolved through GuildCheckinInfoWireMap. Reading stops at the first wrong marker, end tag
 * or empty source, leaving later fields at zero.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

/**
 * The class itself is not final, but writeCompact and writeFull are, so of these three methods
 * only toString can be overridden.
 */
public class GuildCheckinInfo extends Message {

   private long guildId = 0L;
   public int totalCheckinsToday = 0;
   public int totalCheckinsYesterday = 0;
   public long nextDailyResetTime = 0L;


   public GuildCheckinInfo() {
      super("GuildCheckinInfo1");
   }

   public GuildCheckinInfo(ByteSource source) throws IOException {
      super("GuildCheckinInfo1", source);
      // An empty remainder sets version V1 and keeps all four fields at zero.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = source.read();
         switch(version) {
         case 42:
            // Marker-separated format: the version byte is followed by three zero bytes
            boolean valid = source.read() == 0 && source.read() == 0 && source.read() == 0;
            // value holds each marker as it is read. After the header check, valid is reused to
            // record whether the latest marker equalled 42.
            int value;

            if(valid) {
               this.setVersion(ProtocolVersion.V1);
               // guildId has no marker in front of it. If the header had a non-zero byte, nothing
               // in this branch runs and setVersion is not called.
               this.guildId = GameHelper.readLong(source);
               if(source.available() != 0) {
                  value = GameHelper.readInt(source);
                  if(value == 42) {
                     valid = true;
                  } else {
                     valid = false;
                  }

                  // For example, markers 42, 42, 7 read both counts, consume the 7 and leave
                  // nextDailyResetTime at 0.
                  if(valid) {
                     this.totalCheckinsToday = GameHelper.readInt(source);
                     if(source.available() != 0) {
                        value = GameHelper.readInt(source);
                        if(value == 42) {
                           valid = true;
                        } else {
                           valid = false;
                        }

                        if(valid) {
                           this.totalCheckinsYesterday = GameHelper.readInt(source);
                           if(source.available() != 0) {
                              value = GameHelper.readInt(source);
                              if(value == 42) {
                                 valid = true;
                              } else {
                                 valid = false;
                              }

                              if(valid) {
                                 this.nextDailyResetTime = GameHelper.readLong(source);
                              }
                           }
                        }
                     }
                  }
               }
            }
            break;
         case 43:
            // Tagged format: each field is preceded by a type tag, case 2 ends the message
            if(source.available() != 0) {
               // A readFieldType result of 1 reads guildId and 3 ends decoding. Other in-range
               // results skip this slot, so the next tag belongs to totalCheckinsToday.
               switch(GuildCheckinInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.guildId = GameHelper.readLong(source);
                  break;
               case 2:
                  return;
               }
            }

            if(source.available() != 0) {
               switch(GuildCheckinInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.totalCheckinsToday = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               }
            }

            if(source.available() != 0) {
               switch(GuildCheckinInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.totalCheckinsYesterday = GameHelper.readInt(source);
                  break;
               case 2:
                  return;
               }
            }

            // The last slot has only a value case, so any other mapping leaves nextDailyResetTime
            // at 0.
            if(source.available() != 0) {
               switch(GuildCheckinInfoWireMap.fieldSwitchMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  this.nextDailyResetTime = GameHelper.readLong(source);
               }
            }
            break;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }

      }
   }

   /**
    * Tagged body: the byte 16 before each field, with the counts written as ints and guildId and
    * nextDailyResetTime as longs, matching the reader's calls.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeLong(out, this.guildId);
      out.write(16);
      GameHelper.writeInt(out, this.totalCheckinsToday);
      out.write(16);
      GameHelper.writeInt(out, this.totalCheckinsYesterday);
      out.write(16);
      GameHelper.writeLong(out, this.nextDailyResetTime);
   }

   /**
    * Marker body with int 42 before each field, using the same order and types as writeCompact.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.guildId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.totalCheckinsToday);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.totalCheckinsYesterday);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.nextDailyResetTime);
   }

   /**
    * The label guildID uses a capital ID, which differs from the field name.
    */
   @Override
   public String toString() {
      String str = "guildID=" + this.guildId;
      String todayText = ", totalCheckinsToday=" + this.totalCheckinsToday;
      String yesterdayText = ", totalCheckinsYesterday=" + this.totalCheckinsYesterday;
      String resetText = ", nextDailyResetTime=" + this.nextDailyResetTime;
      return "GuildCheckinInfo [" + str + todayText + yesterdayText + resetText + "]";
   }
}
