/*
 * Holds nine per-unit values (a character type, a placement mode, starting HP and energy, a
 * skill-use count, and damage and healing done and taken) as a message with two wire layouts. The
 * stream constructor reads one leading byte. 42 followed by three zero bytes selects the keyed
 * full layout, which readFull decodes; 43 selects the tagged compact layout, decoded inline; any
 * other byte throws. writeFull and writeCompact emit the field sections of those layouts, so every
 * reader must take the fields in exactly the order its writer emits them. Any field the input
 * omits keeps the defaults that both constructors set.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

/**
 * Fields are public and mutable and are read and written directly; the two enum fields travel on
 * the wire as ordinal ints.
 */
public final class AttackUnitSummary extends Message {
   public CharacterType type;
   public PlacementMode selectionType;
   public float startingHP;
   public float startingEnergy;
   /**
    * Unlike the enum fields, this int is stored exactly as read, with no range check.
    */
   public int activeSkillUses;
   public float damageDone;
   public float healingDone;
   public float damageTaken;
   public float healingTaken;

   /**
    * These defaults must stay in step with the stream constructor, which relies on the same values
    * for any field the input omits.
    */
   public AttackUnitSummary() {
      super("AttackUnitSummary1");
      this.type = CharacterType.DEFAULT;
      this.selectionType = PlacementMode.DEFAULT;
      this.startingHP = 0.0F;
      this.startingEnergy = 0.0F;
      this.activeSkillUses = 0;
      this.damageDone = 0.0F;
      this.healingDone = 0.0F;
      this.damageTaken = 0.0F;
      this.healingTaken = 0.0F;
   }

   public AttackUnitSummary(ByteSource in) throws IOException {
      super("AttackUnitSummary1", in);
      // Defaults are set before decoding begins, so input that ends partway through leaves the
      // remaining fields at these values.
      this.type = CharacterType.DEFAULT;
      this.selectionType = PlacementMode.DEFAULT;
      this.startingHP = 0.0F;
      this.startingEnergy = 0.0F;
      this.activeSkillUses = 0;
      this.damageDone = 0.0F;
      this.healingDone = 0.0F;
      this.damageTaken = 0.0F;
      this.healingTaken = 0.0F;
      // Empty input is accepted as a V1 message with every field at its default, and no exception
      // is thrown.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         // 42 marks the full layout, and the three bytes after it must all be zero.
         if(version == 42) {
            // The && short-circuits, so the first non-zero byte ends reading: the version stays
            // unset and no field is decoded. On success these four bytes take the place of the
            // first field's key, which is why readFull is called with true.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
         } else {
            // Any first byte other than 42 or 43 is rejected with an unchecked RuntimeException
            // rather than an IOException.
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // In the compact layout each field is guarded by available(), so input that ends early
            // simply leaves every later field at its default.
            if(in.available() != 0) {
               // The value from readFieldType(16, in), minus one, indexes GruntFieldType.values();
               // a value outside 1..values().length throws ArrayIndexOutOfBoundsException before
               // any payload is read.
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               // VALUE reads the payload, and END returns, leaving every later field at its
               // default. Any other field type reads nothing and moves on to the next field.
               case VALUE:
                  int ordinal = GameHelper.readInt(in);
                  // The wire ordinal is mapped back through the cached CharacterType array. For
                  // example, -1, or an ordinal equal to the array's length, yields
                  // CharacterType.DEFAULT instead of throwing.
                  this.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  int fieldValue = GameHelper.readInt(in);
                  // The same range check runs against PlacementMode.getValues(). Reordering the
                  // constants of either enum changes what stored ordinals decode to.
                  this.selectionType = fieldValue >= 0 && fieldValue < PlacementMode.getValues().length?PlacementMode.getValues()[fieldValue]:PlacementMode.DEFAULT;
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  this.startingHP = GameHelper.readFloat(in);
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  this.startingEnergy = GameHelper.readFloat(in);
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  // Any int, negatives included, is accepted here unchanged.
                  this.activeSkillUses = GameHelper.readInt(in);
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  this.damageDone = GameHelper.readFloat(in);
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  this.healingDone = GameHelper.readFloat(in);
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  this.damageTaken = GameHelper.readFloat(in);
                  break;
               default:
                  break;
               case END:
                  return;
               }
            }

            // This is the last field, so there is no END case; an END tag falls through to default
            // and does nothing.
            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  this.healingTaken = GameHelper.readFloat(in);
                  break;
               default:
                  break;
               }
            }
         }

      }
   }

   // Each field after the first is preceded by the key 42; reading stops at the first missing key.
   public final void readFull(ByteSource in, boolean readKey) throws IOException {
      // With readKey false, the first field is read only if bytes remain and the next int is 42;
      // otherwise nothing is read and every field keeps its current value.
      if(readKey || in.available() != 0 && GameHelper.readInt(in) == 42) {
         int fieldValue_idx_type = GameHelper.readInt(in);
         // An out-of-range ordinal becomes CharacterType.DEFAULT, as in the compact path.
         this.type = fieldValue_idx_type >= 0 && fieldValue_idx_type < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[fieldValue_idx_type]:CharacterType.DEFAULT;
         // The key check consumes the int even when it is not 42. For example, input that ends
         // after startingHP leaves startingEnergy and every field after it untouched.
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         int fieldValue_idx_selectionType = GameHelper.readInt(in);
         this.selectionType = fieldValue_idx_selectionType >= 0 && fieldValue_idx_selectionType < PlacementMode.getValues().length?PlacementMode.getValues()[fieldValue_idx_selectionType]:PlacementMode.DEFAULT;
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         this.startingHP = GameHelper.readFloat(in);
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         this.startingEnergy = GameHelper.readFloat(in);
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         this.activeSkillUses = GameHelper.readInt(in);
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         this.damageDone = GameHelper.readFloat(in);
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         this.healingDone = GameHelper.readFloat(in);
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         this.damageTaken = GameHelper.readFloat(in);
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         // No key check follows the final field.
         this.healingTaken = GameHelper.readFloat(in);
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Byte 16 before each value is the tag that the 43 branch passes to readFieldType, and the
      // field order here must match that branch. This method writes no version byte and no END
      // marker.
      out.write(16);
      // Enums go out as ordinal(), so a null enum field throws NullPointerException here.
      GameHelper.writeInt(out, this.type.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.selectionType.ordinal());
      out.write(16);
      GameHelper.writeFloat(out, this.startingHP);
      out.write(16);
      GameHelper.writeFloat(out, this.startingEnergy);
      out.write(16);
      GameHelper.writeInt(out, this.activeSkillUses);
      out.write(16);
      GameHelper.writeFloat(out, this.damageDone);
      out.write(16);
      GameHelper.writeFloat(out, this.healingDone);
      out.write(16);
      GameHelper.writeFloat(out, this.damageTaken);
      out.write(16);
      GameHelper.writeFloat(out, this.healingTaken);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Every field, the first included, is preceded by the int 42, matching readFull(in,
      // false).
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.type.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.selectionType.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeFloat(out, this.startingHP);
      GameHelper.writeInt(out, 42);
      GameHelper.writeFloat(out, this.startingEnergy);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.activeSkillUses);
      GameHelper.writeInt(out, 42);
      GameHelper.writeFloat(out, this.damageDone);
      GameHelper.writeInt(out, 42);
      GameHelper.writeFloat(out, this.healingDone);
      GameHelper.writeInt(out, 42);
      GameHelper.writeFloat(out, this.damageTaken);
      GameHelper.writeInt(out, 42);
      GameHelper.writeFloat(out, this.healingTaken);
   }

   @Override
   public final String toString() {
      // Builds one line in declaration order, such as "AttackUnitSummary [type=..., ...,
      // healingTaken=0.0]", using Java's default float formatting.
      String typePart = "type=" + this.type;
      String selectionTypePart = ", selectionType=" + this.selectionType;
      String startingHPPart = ", startingHP=" + this.startingHP;
      String startingEnergyPart = ", startingEnergy=" + this.startingEnergy;
      String activeSkillUsesPart = ", activeSkillUses=" + this.activeSkillUses;
      String damageDonePart = ", damageDone=" + this.damageDone;
      String healingDonePart = ", healingDone=" + this.healingDone;
      String damageTakenPart = ", damageTaken=" + this.damageTaken;
      String healingTakenPart = ", healingTaken=" + this.healingTaken;
      return "AttackUnitSummary [" + typePart + selectionTypePart + startingHPPart + startingEnergyPart + activeSkillUsesPart + damageDonePart + healingDonePart + damageTakenPart + healingTakenPart + "]";
   }
}
