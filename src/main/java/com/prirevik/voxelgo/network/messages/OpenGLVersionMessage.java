/*
 * Reports a phone model and an OpenGL version string, with all parsing done in the reading
 * constructor. A first byte of 42 with three zero bytes selects the marker layout, where the
 * version string follows only if an int 42 comes after the model. A 43 selects the tagged layout,
 * with two fields each behind a tag from readFieldType. Any other byte throws. writeCompact and
 * writeFull produce the two layouts.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class OpenGLVersionMessage extends Message {
   public String phoneModel = "";
   public String versionNumber = "";

   public OpenGLVersionMessage() {
      super("OpenGLVersion1");
   }

   public OpenGLVersionMessage(ByteSource byteSource) throws IOException {
      super("OpenGLVersion1", byteSource);
      // An empty body leaves both strings empty.
      if (byteSource.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int protocolVersionByte = byteSource.read();
         if (protocolVersionByte == 42) {
            if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.phoneModel = GameHelper.readString(byteSource);
               // A stream that ends after the model, or whose next int is not 42, leaves
               // versionNumber empty.
               if (byteSource.available() != 0 && GameHelper.readInt(byteSource) == 42) {
                  this.versionNumber = GameHelper.readString(byteSource);
               }
            }
         } else {
            if (protocolVersionByte != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + protocolVersionByte + "\'");
            }

            if (byteSource.available() != 0) {
               // caseMap turns the tag result into 1 to read the model, 2 to stop at an end marker
               // with versionNumber left empty, or 0 to skip the model.
               switch (OpenGLVersionSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                  case 1:
                     this.phoneModel = GameHelper.readString(byteSource);
                     break;
                  case 2:
                     return;
                  default:
                     break;
               }
            }

            if (byteSource.available() != 0) {
               // There is no end-marker case here, since this is the last field; a tag mapping to
               // 2 falls to default and nothing more is read.
               switch (OpenGLVersionSwitchMap.caseMap[readFieldType(16, byteSource) - 1]) {
                  case 1:
                     this.versionNumber = GameHelper.readString(byteSource);
                     break;
                  default:
                     break;
               }
            }
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Tag 16 precedes each string, in the order the constructor reads them.
      out.write(16);
      GameHelper.writeString(out, this.phoneModel);
      out.write(16);
      GameHelper.writeString(out, this.versionNumber);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Each string follows the int 42, matching the marker the constructor checks before
      // versionNumber.
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.phoneModel);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.versionNumber);
   }

   @Override
   public final String toString() {
      String phoneModelText = "phoneModel" + "=" + this.phoneModel;
      String versionNumberText = ", versionNumber" + "=" + this.versionNumber;
      return "OpenGLVersion [" + phoneModelText + versionNumberText + "]";
   }
}
