/*
 * Carries a request with no payload: both write methods emit nothing and toString shows an empty
 * field list. Decoding only checks the version header: an empty source or a leading 42 followed by
 * three zero bytes sets V1, 43 is accepted as is, and any other first byte throws.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class LeaveGuildMessage extends Message {
   public LeaveGuildMessage() {
      super("LeaveGuild1");
   }

   public LeaveGuildMessage(ByteSource source) throws IOException {
      super("LeaveGuild1", source);
      // An empty body still counts as V1, since the message has no fields to read.
      if(source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = source.read();
         if(version == 42) {
            if(source.read() == 0 && source.read() == 0 && source.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
            }
         } else if(version != 43) {
            throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) {
   }

   @Override
   public final void writeFull(GruntOutputStream out) {
   }

   @Override
   public final String toString() {
      return new StringBuilder().append("LeaveGuild [").append("]").toString();
   }
}
