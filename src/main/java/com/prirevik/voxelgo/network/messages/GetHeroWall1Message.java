/*
 * Carries one hero type for a hero-wall request, sent as the CharacterType ordinal. The reading
 * constructor takes the ordinal straight after the version 1 header, or after a field code in the
 * tagged layout. In both cases it maps the ordinal back through getCachedValues. writeCompact and
 * writeFull emit the ordinal in those two layouts, and toString shows the resolved type.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class GetHeroWall1Message extends Message {

   /**
    * Stays DEFAULT when the body is empty, when a 42 byte is not followed by three zero bytes,
    * when the tagged code is not 1, or when the ordinal is out of range.
    */
   private CharacterType heroType = CharacterType.DEFAULT;


   public GetHeroWall1Message() {
      super("GetHeroWall1");
   }

   public GetHeroWall1Message(ByteSource in) throws IOException {
      super("GetHeroWall1", in);
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 followed by three zero bytes selects the version 1 layout, 43 the tagged layout
         int version = in.read();
         if(version == 42) {
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               int ordinal = GameHelper.readInt(in);
               // Out-of-range ordinals fall back to DEFAULT instead of throwing. With three cached
               // values, ordinal 2 selects the third, while 3 or -1 give DEFAULT.
               this.heroType = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
            }
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            if(in.available() != 0) {
               // Only code 1 reads the ordinal; any other code leaves heroType unchanged and reads
               // nothing further.
               switch (this.readFieldType(16, in)) {
               case 1:
                  int ordinal = GameHelper.readInt(in);
                  this.heroType = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
               default:
               }
            }
         }
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Only the position of the constant is sent. Because decoding indexes getCachedValues with
      // it, reordering the CharacterType constants changes what a given number decodes to.
      out.write(16);
      GameHelper.writeInt(out, this.heroType.ordinal());
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.heroType.ordinal());
   }

   @Override
   public final String toString() {
      String fields = "heroType=" + this.heroType;
      return "GetHeroWall [" + fields + "]";
   }
}
