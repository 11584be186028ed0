/*
 * Reports one download attempt as seven fields: device, content name, size, duration, success
 * flag, connection type and reason. The message writes and reads these fields in a fixed order.
 * writeCompact and writeFull emit the same order and differ only in the marker before each field,
 * byte 16 or int 42. The stream constructor must read them back in that exact order, since no
 * field carries its own name. Adding or moving a field therefore means changing both writers and
 * both branches of the reader together.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class DownloadTimeMessage extends Message {
   public String deviceID;
   public String content;
   public long contentSize;
   public long duration;
   public boolean successful;
   public String connectionType;
   public String reason;

   public DownloadTimeMessage() {
      super("DownloadTime1");
      this.deviceID = "";
      this.content = "";
      this.contentSize = 0L;
      this.duration = 0L;
      this.successful = false;
      this.connectionType = "";
      this.reason = "";
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeString(out, this.deviceID);
      out.write(16);
      GameHelper.writeString(out, this.content);
      out.write(16);
      GameHelper.writeLong(out, this.contentSize);
      out.write(16);
      GameHelper.writeLong(out, this.duration);
      out.write(16);
      GameHelper.writeBool(out, this.successful);
      out.write(16);
      GameHelper.writeString(out, this.connectionType);
      out.write(16);
      GameHelper.writeString(out, this.reason);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.deviceID);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.content);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.contentSize);
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.duration);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.successful);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.connectionType);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.reason);
   }

   @Override
   public final String toString() {
      String text = "deviceID=" + this.deviceID;
      String part = ", content=" + this.content;
      // The pieces are built alternately in text and part. With all defaults the result is
      // DownloadTime [deviceID=, content=, contentSize=0, duration=0, successful=false,
      // connectionType=, reason=].
      text = text + part + ", contentSize=" + this.contentSize;
      part = ", duration=" + this.duration;
      text = text + part + ", successful=" + this.successful;
      part = ", connectionType=" + this.connectionType;
      text = text + part + ", reason=" + this.reason;
      return "DownloadTime [" + text + "]";
   }

   /**
    * Every field is reset first, so any early return leaves zero, false or empty strings in the
    * fields not reached. With no input at all, only the version is set to V1.
    */
   public DownloadTimeMessage(ByteSource in) throws IOException {
      super("DownloadTime1", in);
      this.deviceID = "";
      this.content = "";
      this.contentSize = 0L;
      this.duration = 0L;
      this.successful = false;
      this.connectionType = "";
      this.reason = "";
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         switch(format) {
         case 42:
            // Byte 42 must be followed by three zero bytes for the full layout to be decoded.
            // Otherwise this branch reads nothing further and all fields keep their defaults.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.deviceID = GameHelper.readString(in);
               // From here on, each field is read only after an int 42 marker, and decoding stops
               // if input runs out or a different int appears. For example, a stream holding only
               // deviceID and content leaves contentSize and duration at 0, successful false, and
               // the last two strings empty.
               if(in.available() == 0 || GameHelper.readInt(in) != 42) {
                  return;
               }

               this.content = GameHelper.readString(in);
               if(in.available() == 0 || GameHelper.readInt(in) != 42) {
                  return;
               }

               this.contentSize = GameHelper.readLong(in);
               if(in.available() == 0 || GameHelper.readInt(in) != 42) {
                  return;
               }

               this.duration = GameHelper.readLong(in);
               if(in.available() == 0 || GameHelper.readInt(in) != 42) {
                  return;
               }

               this.successful = GameHelper.readBool(in);
               if(in.available() == 0 || GameHelper.readInt(in) != 42) {
                  return;
               }

               this.connectionType = GameHelper.readString(in);
               if(in.available() == 0 || GameHelper.readInt(in) != 42) {
                  return;
               }

               this.reason = GameHelper.readString(in);
            }
            break;
         case 43:
            // readTag yields 1 when the field follows and 3 when no further fields are sent
            if(in.available() != 0) {
               // Each compact field is guarded by an available() check, so a stream that ends
               // early leaves later fields at their defaults. A result of 3 returns at once. Any
               // result other than 1 or 3 skips assigning that field without reading a value.
               switch(this.readFieldType(16, in)) {
               case 1:
                  this.deviceID = GameHelper.readString(in);
                  break;
               case 3:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(this.readFieldType(16, in)) {
               case 1:
                  this.content = GameHelper.readString(in);
                  break;
               case 3:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(this.readFieldType(16, in)) {
               case 1:
                  this.contentSize = GameHelper.readLong(in);
                  break;
               case 3:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(this.readFieldType(16, in)) {
               case 1:
                  this.duration = GameHelper.readLong(in);
                  break;
               case 3:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(this.readFieldType(16, in)) {
               case 1:
                  this.successful = GameHelper.readBool(in);
                  break;
               case 3:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch(this.readFieldType(16, in)) {
               case 1:
                  this.connectionType = GameHelper.readString(in);
                  break;
               case 3:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               // Unlike the earlier fields, this one has no case for 3. A 3 and any other non-1
               // result both just leave reason empty.
               switch(this.readFieldType(16, in)) {
               case 1:
                  this.reason = GameHelper.readString(in);
                  break;
               default:
                  break;
               }
            }
            break;
         // Any first byte other than 42 or 43 aborts with a RuntimeException naming that byte
         // value.
         default:
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }
}
