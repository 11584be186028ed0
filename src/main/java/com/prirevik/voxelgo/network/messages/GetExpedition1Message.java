/*
 * Represents a request that carries no fields. The reading constructor only checks the version
 * header, consuming at most four bytes. Both write methods emit nothing, so an encoded body is
 * empty.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class GetExpedition1Message extends Message {

   public GetExpedition1Message() {
      super("GetExpedition1");
   }

   public GetExpedition1Message(ByteSource in) throws IOException {
      super("GetExpedition1", in);
      // An empty source is accepted as version 1, and nothing more is read.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes selects the version 1 layout, 43 the tagged layout
         int version = in.read();
         if(version == 42) {
            // The && chain stops at the first nonzero byte, so later header bytes stay unread; if
            // any byte is nonzero, no version is set.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
            }
         } else if(version != 43) {
            throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }
      }
   }

   /**
    * With no fields there is nothing to write in either layout, which is also why toString reports
    * an empty field list.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) {
   }

   @Override
   public final void writeFull(GruntOutputStream out) {
   }

   @Override
   public final String toString() {
      String fields = "";
      return "GetExpedition [" + fields + "]";
   }
}
