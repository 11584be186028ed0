/*
 * Carries a guild id, a crypt difficulty and a cap on crypt attacks, and converts them to and from
 * two wire layouts. The byte-stream constructor picks the layout from a leading marker byte. A 42
 * followed by three zero bytes selects the full layout, which is read in order until the bytes run
 * out or a tag does not match. A 43 selects the compact layout, in which each field follows a
 * field type looked up in EditGuildCryptSettingsSwitchMap. writeFull and writeCompact emit the
 * field sequences of those two layouts, and any field that is not read keeps the zero default set
 * before parsing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class EditGuildCryptSettingsMessage extends Message {
   public long guildId;
   public int cryptDifficulty;
   public int cryptMaxAttacks;

   public EditGuildCryptSettingsMessage() {
      super("EditGuildCryptSettings1");
      this.guildId = 0L;
      this.cryptDifficulty = 0;
      this.cryptMaxAttacks = 0;
   }

   public EditGuildCryptSettingsMessage(ByteSource in) throws IOException {
      super("EditGuildCryptSettings1", in);
      // Defaults are assigned before parsing so that any field left unread keeps the value zero,
      // whether input ends early or a tag is unexpected.
      this.guildId = 0L;
      this.cryptDifficulty = 0;
      this.cryptMaxAttacks = 0;
      // An empty body is accepted as a V1 message with all fields at their defaults.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the tagged V1 layout, 43 the layout with field types
         int marker = in.read();
         if (marker == 42) {
            // Only a marker followed by three zero bytes is parsed; with any other bytes this
            // constructor sets no version and reads no fields.
            if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // guildId comes right after the header with no tag of its own; each later field is
               // read only if input remains and the int tag before it equals 42.
               this.guildId = GameHelper.readLong((InputStream) in);
               if (in.available() == 0) {
                  return;
               }

               int tag = GameHelper.readInt(in);
               // A tag other than 42 stops parsing here, so the fields after it keep their
               // defaults.
               if (tag == 42) {
                  this.cryptDifficulty = GameHelper.readInt(in);
                  if (in.available() == 0) {
                     return;
                  }

                  tag = GameHelper.readInt(in);
                  if (tag == 42) {
                     this.cryptMaxAttacks = GameHelper.readInt(in);
                  }
               }
            }
         } else {
            // Any marker other than 42 or 43 is rejected with an unchecked exception rather than
            // an IOException.
            if (marker != 43) {
               throw new RuntimeException("Incompatable grunt version '" + marker + "'");
            }

            if (in.available() != 0) {
               // The result of readFieldType minus one indexes the switch map. Entry 0 maps to
               // case 1, which reads the value, and entry 2 maps to case 2, which ends parsing.
               // Any other entry leaves this field at its default and moves on to the next one.
               // For example, a result of 3 lands on ordinals[2] = 2 and returns.
               switch (EditGuildCryptSettingsSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.guildId = GameHelper.readLong((InputStream) in);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (EditGuildCryptSettingsSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.cryptDifficulty = GameHelper.readInt(in);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               // The last field has no end case because nothing follows it.
               switch (EditGuildCryptSettingsSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.cryptMaxAttacks = GameHelper.readInt(in);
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
      // The byte 16 before each field is the same value the compact reader passes to
      // readFieldType; these writes must stay in the constructor's read order.
      out.write(16);
      GameHelper.writeLong(out, this.guildId);
      out.write(16);
      GameHelper.writeInt(out, this.cryptDifficulty);
      out.write(16);
      GameHelper.writeInt(out, this.cryptMaxAttacks);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // The int 42 before each field is the tag that the full-layout reader checks.
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.guildId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.cryptDifficulty);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.cryptMaxAttacks);
   }

   @Override
   public final String toString() {
      String guildIdText = "guildID=" + this.guildId;
      String difficultyText = ", cryptDifficulty=" + this.cryptDifficulty;
      String maxAttacksText = ", cryptMaxAttacks=" + this.cryptMaxAttacks;
      return "EditGuildCryptSettings [" + guildIdText + difficultyText + maxAttacksText + "]";
   }
}
