/*
 * Holds a character type, an item type and a rank tier as a three-field message. It is readable
 * from a full layout (leading byte 42, three zero bytes, then 42-keyed fields via readFull) or a
 * compact layout (leading byte 43, then 16-tagged fields decoded inline). writeFull and
 * writeCompact produce the field sections of these layouts. Every path uses the same order: unit,
 * skin, warRankTierLastSeason. Omitted fields keep CharacterType.DEFAULT, ItemType.DEFAULT and
 * RankTier.UNRANKED.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public final class Avatar extends Message {
   public CharacterType unit;
   public ItemType skin;
   public RankTier warRankTierLastSeason;

   public Avatar() {
      super("Avatar1");
      this.unit = CharacterType.DEFAULT;
      this.skin = ItemType.DEFAULT;
      this.warRankTierLastSeason = RankTier.UNRANKED;
   }

   public Avatar(ByteSource in) throws IOException {
      super("Avatar1", in);
      // Defaults are set again here, so partial input leaves them in place; they must match the
      // no-argument constructor.
      this.unit = CharacterType.DEFAULT;
      this.skin = ItemType.DEFAULT;
      this.warRankTierLastSeason = RankTier.UNRANKED;
      // Empty input is a valid V1 Avatar with all defaults.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // If any of the three bytes is non-zero, reading stops at that byte, the version stays
            // unset and the fields keep their defaults.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
         } else {
            // An unknown leading byte throws an unchecked RuntimeException.
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            if(in.available() != 0) {
               // The value from readFieldType(16, in), minus one, picks the field type. VALUE
               // reads the payload, END stops decoding, and other types move on to the next field
               // without reading a payload.
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  int ordinal = GameHelper.readInt(in);
                  // An ordinal outside CharacterType.getCachedValues() becomes
                  // CharacterType.DEFAULT, so a value such as -1 never reaches the array index.
                  this.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[ordinal]:CharacterType.DEFAULT;
                  break;
               case END:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  int fieldValue = GameHelper.readInt(in);
                  // An ordinal outside ItemType.getValues() falls back to ItemType.DEFAULT.
                  this.skin = fieldValue >= 0 && fieldValue < ItemType.getValues().length?ItemType.getValues()[fieldValue]:ItemType.DEFAULT;
                  break;
               case END:
                  return;
               default:
                  break;
               }
            }

            if(in.available() != 0) {
               switch (GruntFieldType.values()[this.readFieldType(16, in) - 1]) {
               case VALUE:
                  int fieldValue = GameHelper.readInt(in);
                  // A bad ordinal falls back to UNRANKED. There is no END case because this is the
                  // last field.
                  this.warRankTierLastSeason = fieldValue >= 0 && fieldValue < RankTier.getCachedValues().length?RankTier.getCachedValues()[fieldValue]:RankTier.UNRANKED;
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
      // With readKey true the first key is skipped, because the constructor already consumed the
      // four layout bytes. With false, nothing is read unless the next int is 42.
      if(readKey || in.available() != 0 && GameHelper.readInt(in) == 42) {
         int fieldValue_idx_unit = GameHelper.readInt(in);
         this.unit = fieldValue_idx_unit >= 0 && fieldValue_idx_unit < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[fieldValue_idx_unit]:CharacterType.DEFAULT;
         // A missing or wrong key ends the read after consuming that int, and later fields keep
         // their current values.
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         int fieldValue_idx_skin = GameHelper.readInt(in);
         this.skin = fieldValue_idx_skin >= 0 && fieldValue_idx_skin < ItemType.getValues().length?ItemType.getValues()[fieldValue_idx_skin]:ItemType.DEFAULT;
         if(in.available() == 0 || GameHelper.readInt(in) != 42) {
            return;
         }

         int fieldValue_idx_warRankTierLastSeason = GameHelper.readInt(in);
         this.warRankTierLastSeason = fieldValue_idx_warRankTierLastSeason >= 0 && fieldValue_idx_warRankTierLastSeason < RankTier.getCachedValues().length?RankTier.getCachedValues()[fieldValue_idx_warRankTierLastSeason]:RankTier.UNRANKED;
      }

   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Each value is prefixed by byte 16, the tag the 43 branch passes to readFieldType. Enums go
      // out as ordinal(), so reordering the constants of CharacterType, ItemType or RankTier
      // changes how existing data decodes.
      out.write(16);
      GameHelper.writeInt(out, this.unit.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.skin.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.warRankTierLastSeason.ordinal());
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Every field, including the first, gets a leading int 42, which readFull(in, false) checks
      // for.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.unit.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.skin.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.warRankTierLastSeason.ordinal());
   }

   @Override
   public final String toString() {
      // Produces "Avatar [unit=..., skin=..., warRankTierLastSeason=...]" using each enum's
      // toString.
      String unitPart = "unit=" + this.unit;
      String skinPart = ", skin=" + this.skin;
      String warRankTierLastSeasonPart = ", warRankTierLastSeason=" + this.warRankTierLastSeason;
      return "Avatar [" + unitPart + skinPart + warRankTierLastSeasonPart + "]";
   }
}
