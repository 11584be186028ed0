/*
 * Names a character type, a Rarity value called skill and a dungeon object type, each sent as an
 * enum ordinal. The full layout puts an int 42 before each value, and the compact layout puts the
 * byte 16 before each. The stream constructor dispatches on the first byte and, for the full
 * layout, delegates to readFull. readFull reads the three ordinals in order and stops at the first
 * missing or wrong marker. Every ordinal is range-checked against its enum's values, so unknown or
 * negative numbers become DEFAULT or NONE rather than throwing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class DungeonDisabledSkillMessage extends Message {
   public CharacterType unit;
   public Rarity skill;
   public DungeonObjectType source;

   public DungeonDisabledSkillMessage() {
      super("DungeonDisabledSkill1");
      this.unit = CharacterType.DEFAULT;
      this.skill = Rarity.NONE;
      this.source = DungeonObjectType.DEFAULT;
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeInt(out, this.unit.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.skill.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.source.ordinal());
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.unit.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.skill.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.source.ordinal());
   }

   @Override
   public final String toString() {
      String text = "unit=" + this.unit;
      String part = ", skill=" + this.skill;
      text = text + part + ", source=" + this.source;
      return "DungeonDisabledSkill [" + text + "]";
   }

   /**
    * Fields start at DEFAULT, NONE and DEFAULT, so early returns leave known values. An empty
    * source only sets version V1.
    */
   public DungeonDisabledSkillMessage(ByteSource in) throws IOException {
      super("DungeonDisabledSkill1", in);
      this.unit = CharacterType.DEFAULT;
      this.skill = Rarity.NONE;
      this.source = DungeonObjectType.DEFAULT;
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int format = in.read();
         switch(format) {
         case 42:
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // Passes true because the leading marker was already consumed as byte 42 plus three
               // zero bytes. readFull must therefore not expect another 42 before unit.
               this.readFull(in, true);
            }
            break;
         case 43:
            // readTag yields 1 when the field follows and 3 when no further fields are sent
            if(in.available() != 0) {
               switch(this.readFieldType(16, in)) {
               case 1:
                  int unitOrdinal = GameHelper.readInt(in);
                  // If CharacterType had five constants, ordinal 5 or -1 would map to DEFAULT,
                  // while 0 through 4 would pick the matching constant.
                  this.unit = unitOrdinal >= 0 && unitOrdinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[unitOrdinal]:CharacterType.DEFAULT;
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
                  int skillOrdinal = GameHelper.readInt(in);
                  this.skill = skillOrdinal >= 0 && skillOrdinal < Rarity.getCachedValues().length?Rarity.getCachedValues()[skillOrdinal]:Rarity.NONE;
                  break;
               case 3:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               // There is no case for 3 here, so a 3 falls to default like any other non-1 result
               // and source keeps DEFAULT.
               switch(this.readFieldType(16, in)) {
               case 1:
                  int sourceOrdinal = GameHelper.readInt(in);
                  this.source = sourceOrdinal >= 0 && sourceOrdinal < DungeonObjectType.getValues().length?DungeonObjectType.getValues()[sourceOrdinal]:DungeonObjectType.DEFAULT;
                  break;
               default:
                  break;
               }
            }
            break;
         default:
            throw new RuntimeException("Incompatable grunt version \'" + format + "\'");
         }
      }
   }

   /**
    * With skipMarker false, the method needs remaining input and an int 42 before unit, or it
    * reads nothing; with true, it reads unit straight away. After unit, skill and then source are
    * each read only if input remains and the next int is 42. A stream ending after unit therefore
    * leaves skill NONE and source DEFAULT.
    */
   public final void readFull(ByteSource in, boolean skipMarker) throws IOException {
      if(skipMarker || in.available() != 0 && GameHelper.readInt(in) == 42) {
         int unitOrdinal = GameHelper.readInt(in);
         this.unit = unitOrdinal >= 0 && unitOrdinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[unitOrdinal]:CharacterType.DEFAULT;
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            int skillOrdinal = GameHelper.readInt(in);
            this.skill = skillOrdinal >= 0 && skillOrdinal < Rarity.getCachedValues().length?Rarity.getCachedValues()[skillOrdinal]:Rarity.NONE;
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               int sourceOrdinal = GameHelper.readInt(in);
               this.source = sourceOrdinal >= 0 && sourceOrdinal < DungeonObjectType.getValues().length?DungeonObjectType.getValues()[sourceOrdinal]:DungeonObjectType.DEFAULT;
            }

         }
      }
   }
}
