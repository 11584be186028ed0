/*
 * Carries one member's lineup reassignment: the member id, which lineup, and the tier it moves
 * from and to. The reading constructor accepts the full layout, marked by version byte 42, or the
 * compact layout, marked by 43. The two write methods emit those layouts in the same field order.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public class WarPrepAssignmentChanged extends Message {
   public long memberID = 0L;
   public BattleType lineupType;
   public Tier oldNode;
   public Tier newNode;

   public WarPrepAssignmentChanged() {
      super("WarPrepAssignmentChanged1");
      this.lineupType = BattleType.DEFAULT;
      this.oldNode = Tier.DEFAULT;
      this.newNode = Tier.DEFAULT;
   }

   public WarPrepAssignmentChanged(ByteSource in) throws IOException {
      super("WarPrepAssignmentChanged1", in);
      // Defaults are set before parsing, so any early return leaves unread fields at DEFAULT
      // rather than null.
      this.lineupType = BattleType.DEFAULT;
      this.oldNode = Tier.DEFAULT;
      this.newNode = Tier.DEFAULT;
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // If any of the three bytes after 42 is nonzero, the constructor returns at once with
            // no version set and all fields at their defaults.
            if(in.read() != 0 || in.read() != 0 || in.read() != 0) {
               return;
            }

            this.setVersion(ProtocolVersion.V1);
            // The member id follows the version bytes directly; only the later fields carry their
            // own int 42 marker.
            this.memberID = GameHelper.readLong(in);
            if(in.available() == 0) {
               return;
            }

            // A marker other than 42 ends parsing; the field it would have introduced and every
            // field after it keep their defaults.
            if(GameHelper.readInt(in) != 42) {
               return;
            }

            int ordinal = GameHelper.readInt(in);
            // Out-of-range lineup ordinals fall back to BattleType.DEFAULT.
            this.lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
            if(in.available() == 0) {
               return;
            }

            if(GameHelper.readInt(in) != 42) {
               return;
            }

            ordinal = GameHelper.readInt(in);
            // Tier ordinals outside 0 to 11 become Tier.DEFAULT; for example 12, one past
            // MAGE_BOTTOM, decodes as DEFAULT.
            this.oldNode = ordinal >= 0 && ordinal < Tier.getCachedValues().length ? Tier.getCachedValues()[ordinal] : Tier.DEFAULT;
            if(in.available() == 0) {
               return;
            }

            if(GameHelper.readInt(in) != 42) {
               return;
            }

            ordinal = GameHelper.readInt(in);
            this.newNode = ordinal >= 0 && ordinal < Tier.getCachedValues().length ? Tier.getCachedValues()[ordinal] : Tier.DEFAULT;
         } else {
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            if(in.available() != 0) {
               // Compact slots are positional: VALUE reads the field, END returns leaving the rest
               // at defaults, and any other type skips just this slot.
               switch(WarPrepAssignmentChangedSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.memberID = GameHelper.readLong(in);
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               switch(WarPrepAssignmentChangedSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
               case 1:
                  int ordinal = GameHelper.readInt(in);
                  this.lineupType = ordinal >= 0 && ordinal < BattleType.getCachedValues().length ? BattleType.getCachedValues()[ordinal] : BattleType.DEFAULT;
                  break;
               case 2:
                  return;
               }
            }

            if(in.available() != 0) {
               switch(WarPrepAssignmentChangedSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
               case 1:
                  int ordinal = GameHelper.readInt(in);
                  this.oldNode = ordinal >= 0 && ordinal < Tier.getCachedValues().length ? Tier.getCachedValues()[ordinal] : Tier.DEFAULT;
                  break;
               case 2:
                  return;
               }
            }

            // In the last slot, END and other types both leave newNode at DEFAULT.
            if(in.available() != 0) {
               switch(WarPrepAssignmentChangedSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
               case 1:
                  int ordinal = GameHelper.readInt(in);
                  this.newNode = ordinal >= 0 && ordinal < Tier.getCachedValues().length ? Tier.getCachedValues()[ordinal] : Tier.DEFAULT;
                  break;
               default:
               }
            }
         }

      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Each field is preceded by byte 16, with enums written as their ordinals, in the order the
      // compact reader consumes them.
      out.write(16);
      GameHelper.writeLong(out, this.memberID);
      out.write(16);
      GameHelper.writeInt(out, this.lineupType.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.oldNode.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.newNode.ordinal());
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Each field goes out behind the int 42, in the same order as the full branch of the reading
      // constructor.
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.memberID);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.lineupType.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.oldNode.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.newNode.ordinal());
   }

   @Override
   public String toString() {
      return "WarPrepAssignmentChanged [" + "memberID=" + this.memberID + ", lineupType=" + this.lineupType + ", oldNode=" + this.oldNode + ", newNode=" + this.newNode + "]";
   }
}
