/*
 * Carries one client performance report of ten fields and converts it to and from bytes in two
 * layouts. The stream constructor reads a leading version byte. A 42 selects the legacy layout,
 * parsed by readFull, where an int marker 42 precedes each field. A 43 selects the tagged layout,
 * where a field-type read with tag 16 precedes each field and EnumSwitchMap decides whether to
 * store it or stop. writeFull and writeCompact emit the fields in the fixed order the readers
 * expect, so a new field must go at the same position in every reader, writer and toString.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class PerfReport extends Message {
   /**
    * Each field keeps this initial value when the input ends or stops before reaching it, so these
    * defaults are what a truncated report yields.
    */
   public int reportNumber = 0;
   public String measurementName = "";
   public int avgFPS = 0;
   public int avgISODrawCalls = 0;
   public int avgUIDrawCalls = 0;
   public String lowPerfMode = "";
   public int shortClientVersion = 0;
   public String phoneModel = "";
   public float slowFrameRatio = 0.0F;
   public long allocatedUnsafeBytes = 0L;

   /**
    * Builds a message with every field at its default under the name PerfReport1; fields are
    * assigned directly before writing.
    */
   public PerfReport() {
      super("PerfReport1");
   }

   /**
    * An empty source yields a V1 message with all fields at defaults; otherwise the first byte
    * picks the layout.
    */
   public PerfReport(ByteSource in) throws IOException {
      super("PerfReport1", in);
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the legacy format, 43 the tagged format
         int gruntVersion = in.read();
         if(gruntVersion == 42) {
            // The legacy header is 42 followed by three zero bytes; a nonzero byte there makes the
            // constructor return early with no version set and all fields at defaults.
            if(in.read() != 0 || in.read() != 0 || in.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            // The four header bytes take the place of the first marker, so readFull is told to
            // read reportNumber without checking for one.
            this.readFull(in, true);
         } else {
            if(gruntVersion != 43) {
               // Any first byte other than 42 or 43, for example 7, aborts construction with an
               // unchecked exception rather than an IOException.
               throw new RuntimeException("Incompatable grunt version \'" + gruntVersion + '\'');
            }

            // Every field is guarded by available(), so a tagged stream may end after any field
            // and the rest keep their defaults.
            if(in.available() != 0) {
               // The result of readFieldType minus one indexes ordinalMap. Case 1 stores the value
               // and case 2 ends parsing. A mapped value of 0 matches neither case, so this
               // field's value is not read and the next field's tag read follows. A readFieldType
               // result of 0, or one above the array length, throws
               // ArrayIndexOutOfBoundsException.
               switch(EnumSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.reportNumber = GameHelper.readInt(in);
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               switch(EnumSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.measurementName = GameHelper.readString(in);
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               switch(EnumSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.avgFPS = GameHelper.readInt(in);
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               switch(EnumSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.avgISODrawCalls = GameHelper.readInt(in);
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               switch(EnumSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.avgUIDrawCalls = GameHelper.readInt(in);
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               switch(EnumSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.lowPerfMode = GameHelper.readString(in);
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               switch(EnumSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.shortClientVersion = GameHelper.readInt(in);
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               switch(EnumSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.phoneModel = GameHelper.readString(in);
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               switch(EnumSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.slowFrameRatio = GameHelper.readFloat(in);
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               // This is the last field, so both the store and the default branch return.
               switch(EnumSwitchMap.ordinalMap[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.allocatedUnsafeBytes = GameHelper.readLong(in);
                  return;
               default:
                  return;
               }
            }

         }
      }
   }

   // Legacy format: each field is preceded by the marker 42
   public final void readFull(ByteSource in, boolean skipFirstMarker) throws IOException {
      // When skipFirstMarker is false, the first field also needs bytes available and a leading
      // int equal to 42. Each later field is read only if bytes remain and the next int equals 42.
      // The first failed check stops parsing, and it has already consumed the int it compared.
      // Example: a stream that ends right after avgFPS leaves avgISODrawCalls and every field
      // after it unchanged.
      if(skipFirstMarker || in.available() != 0 && GameHelper.readInt(in) == 42) {
         this.reportNumber = GameHelper.readInt(in);
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.measurementName = GameHelper.readString(in);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.avgFPS = GameHelper.readInt(in);
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  this.avgISODrawCalls = GameHelper.readInt(in);
                  if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                     this.avgUIDrawCalls = GameHelper.readInt(in);
                     if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                        this.lowPerfMode = GameHelper.readString(in);
                        if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                           this.shortClientVersion = GameHelper.readInt(in);
                           if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                              this.phoneModel = GameHelper.readString(in);
                              if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                 this.slowFrameRatio = GameHelper.readFloat(in);
                                 if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                    this.allocatedUnsafeBytes = GameHelper.readLong(in);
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
      // Tag byte 16 precedes every field, the same tag the constructor passes to readFieldType.
      // This method writes no leading version byte itself.
      out.write(16);
      GameHelper.writeInt(out, this.reportNumber);
      out.write(16);
      GameHelper.writeString(out, this.measurementName);
      out.write(16);
      GameHelper.writeInt(out, this.avgFPS);
      out.write(16);
      GameHelper.writeInt(out, this.avgISODrawCalls);
      out.write(16);
      GameHelper.writeInt(out, this.avgUIDrawCalls);
      out.write(16);
      GameHelper.writeString(out, this.lowPerfMode);
      out.write(16);
      GameHelper.writeInt(out, this.shortClientVersion);
      out.write(16);
      GameHelper.writeString(out, this.phoneModel);
      out.write(16);
      GameHelper.writeFloat(out, this.slowFrameRatio);
      out.write(16);
      GameHelper.writeLong(out, this.allocatedUnsafeBytes);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The int 42 precedes every field, including the first, which is the layout readFull expects
      // when skipFirstMarker is false.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.reportNumber);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.measurementName);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.avgFPS);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.avgISODrawCalls);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.avgUIDrawCalls);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.lowPerfMode);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.shortClientVersion);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.phoneModel);
      GameHelper.writeInt(out, 42);
      GameHelper.writeFloat(out, this.slowFrameRatio);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.allocatedUnsafeBytes);
   }

   @Override
   public final String toString() {
      // Fields appear in wire order, each shown as name=value, inside a single bracketed line.
      String reportNumberText = "reportNumber=" + this.reportNumber;
      String measurementNameText = ", measurementName=" + this.measurementName;
      String avgFPSText = ", avgFPS=" + this.avgFPS;
      String avgISODrawCallsText = ", avgISODrawCalls=" + this.avgISODrawCalls;
      String avgUIDrawCallsText = ", avgUIDrawCalls=" + this.avgUIDrawCalls;
      String lowPerfModeText = ", lowPerfMode=" + this.lowPerfMode;
      String shortClientVersionText = ", shortClientVersion=" + this.shortClientVersion;
      String phoneModelText = ", phoneModel=" + this.phoneModel;
      String slowFrameRatioText = ", slowFrameRatio=" + this.slowFrameRatio;
      String allocatedUnsafeBytesText = ", allocatedUnsafeBytes=" + this.allocatedUnsafeBytes;
      return "PerfReport [" + reportNumberText + measurementNameText + avgFPSText + avgISODrawCallsText + avgUIDrawCallsText + lowPerfModeText + shortClientVersionText + phoneModelText + slowFrameRatioText + allocatedUnsafeBytesText + "]";
   }
}
