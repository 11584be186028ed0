/*
 * Carries five values about an attack in a war (war, guild and member ids, a Tier node and a
 * BattleType lineup) and converts them to and from bytes. The input constructor chooses a format
 * from the first byte. In one format, fields are separated by markers and read through nested
 * checks. In the other, each field is tagged and read through the type map. writeFull and
 * writeCompact produce those two layouts. Both readers stop quietly when input runs out, so
 * trailing fields keep their defaults. The order warID, guildID, node, memberID, lineupType is
 * shared by every path and must stay the same in each.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AddInProgressWarAttack extends Message {

   public long warID = 0L;
   public long guildID = 0L;
   /**
    * node, memberID and lineupType have no initializer; both constructors assign their defaults
    * before any parsing.
    */
   public Tier node;
   public long memberID;
   public BattleType lineupType;


   public AddInProgressWarAttack() {
      super("AddInProgressWarAttack1");
      this.node = Tier.DEFAULT;
      this.memberID = 0L;
      this.lineupType = BattleType.DEFAULT;
   }

   /**
    * The defaults are set first so that any field the stream does not reach holds DEFAULT or 0
    * rather than null.
    */
   public AddInProgressWarAttack(ByteSource input) throws IOException {
      super("AddInProgressWarAttack1", input);
      this.node = Tier.DEFAULT;
      this.memberID = 0L;
      this.lineupType = BattleType.DEFAULT;
      // An empty stream is taken as version 1 with every field at its default.
      if(input.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the legacy format, 43 the tagged one
         int version = input.read();
         if(version == 42) {
            // The three bytes after 42 must all be zero. The && stops at the first non-zero byte,
            // and then nothing more is read, the version is not set and all fields keep their
            // defaults.
            if(input.read() == 0 && input.read() == 0 && input.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.warID = GameHelper.readLong((InputStream)input);
               // Each later field is read only if bytes remain and the next int is the marker 42;
               // when either test fails, that field and every one after it keep their defaults.
               // For example, a stream ending right after guildID leaves node DEFAULT, memberID 0
               // and lineupType DEFAULT.
               if(input.available() != 0 && GameHelper.readInt(input) == 42) {
                  this.guildID = GameHelper.readLong((InputStream)input);
                  if(input.available() != 0 && GameHelper.readInt(input) == 42) {
                     int nodeOrdinal = GameHelper.readInt(input);
                     // An ordinal outside the cached values falls back to DEFAULT instead of
                     // throwing; with five Tier values, both -1 and 5 give DEFAULT.
                     this.node = nodeOrdinal >= 0 && nodeOrdinal < Tier.getCachedValues().length?Tier.getCachedValues()[nodeOrdinal]:Tier.DEFAULT;
                     if(input.available() != 0 && GameHelper.readInt(input) == 42) {
                        this.memberID = GameHelper.readLong((InputStream)input);
                        if(input.available() != 0 && GameHelper.readInt(input) == 42) {
                           int lineupOrdinal = GameHelper.readInt(input);
                           this.lineupType = lineupOrdinal >= 0 && lineupOrdinal < BattleType.getCachedValues().length?BattleType.getCachedValues()[lineupOrdinal]:BattleType.DEFAULT;
                        }
                     }
                  }
               }
            }
         } else {
            if(version != 43) {
               // Any first byte other than 42 or 43 aborts parsing, with that byte shown in the
               // message.
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            if(input.available() != 0) {
               // The field type read with tag 16 is shifted down by one to index indexMap. A
               // mapped value of 1 means the field's value follows. A mapped value of 2 means the
               // message ends here, and the constructor returns with later fields at their
               // defaults.
               switch(AddInProgressWarAttackWireTypeMap.indexMap[this.readFieldType(16, input) - 1]) {
               case 1:
                  this.warID = GameHelper.readLong((InputStream)input);
                  break;
               case 2:
                  return;
               }
            }

            if(input.available() != 0) {
               switch(AddInProgressWarAttackWireTypeMap.indexMap[this.readFieldType(16, input) - 1]) {
               case 1:
                  this.guildID = GameHelper.readLong((InputStream)input);
                  break;
               case 2:
                  return;
               }
            }

            if(input.available() != 0) {
               switch(AddInProgressWarAttackWireTypeMap.indexMap[this.readFieldType(16, input) - 1]) {
               case 1:
                  int nodeOrdinal = GameHelper.readInt(input);
                  this.node = nodeOrdinal >= 0 && nodeOrdinal < Tier.getCachedValues().length?Tier.getCachedValues()[nodeOrdinal]:Tier.DEFAULT;
                  break;
               case 2:
                  return;
               }
            }

            if(input.available() != 0) {
               switch(AddInProgressWarAttackWireTypeMap.indexMap[this.readFieldType(16, input) - 1]) {
               case 1:
                  this.memberID = GameHelper.readLong((InputStream)input);
                  break;
               case 2:
                  return;
               }
            }

            if(input.available() != 0) {
               switch(AddInProgressWarAttackWireTypeMap.indexMap[this.readFieldType(16, input) - 1]) {
               case 1:
                  int lineupOrdinal = GameHelper.readInt(input);
                  // Same range check as for node: an unknown lineup ordinal becomes
                  // BattleType.DEFAULT.
                  this.lineupType = lineupOrdinal >= 0 && lineupOrdinal < BattleType.getCachedValues().length?BattleType.getCachedValues()[lineupOrdinal]:BattleType.DEFAULT;
               }
            }
         }

      }
   }

   /**
    * Writes the tag byte 16 before each value, the tag that the constructor's tagged branch passes
    * to readFieldType; field order must match that branch.
    */
   @Override
   public final void writeCompact(GruntOutputStream output) throws IOException {
      output.write(16);
      GameHelper.writeLong(output, this.warID);
      output.write(16);
      GameHelper.writeLong(output, this.guildID);
      output.write(16);
      GameHelper.writeInt(output, this.node.ordinal());
      output.write(16);
      GameHelper.writeLong(output, this.memberID);
      output.write(16);
      GameHelper.writeInt(output, this.lineupType.ordinal());
   }

   /**
    * Writes the int 42 before every value, matching the marker checks in the constructor's 42
    * branch.
    */
   @Override
   public final void writeFull(GruntOutputStream output) throws IOException {
      // The constructor reads this first marker as the byte 42 followed by three zero bytes, then
      // reads warID with no further check.
      GameHelper.writeInt(output, 42);
      GameHelper.writeLong(output, this.warID);
      GameHelper.writeInt(output, 42);
      GameHelper.writeLong(output, this.guildID);
      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.node.ordinal());
      GameHelper.writeInt(output, 42);
      GameHelper.writeLong(output, this.memberID);
      GameHelper.writeInt(output, 42);
      GameHelper.writeInt(output, this.lineupType.ordinal());
   }

   @Override
   public String toString() {
      // Builds the text in field order inside "AddInProgressWarAttack [...]"; node and lineupType
      // print through their own toString.
      String warText = "warID=" + this.warID;
      String guildText = ", guildID=" + this.guildID;
      String nodeText = ", node=" + this.node;
      String memberText = ", memberID=" + this.memberID;
      String lineupText = ", lineupType=" + this.lineupType;
      return "AddInProgressWarAttack [" + warText + guildText + nodeText + memberText + lineupText + "]";
   }
}
