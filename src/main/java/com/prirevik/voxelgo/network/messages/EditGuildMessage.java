/*
 * Carries a guild's editable settings, keyed by guild id, and converts them to and from two wire
 * layouts; the settings are motto, new-member policy, minimum level, emblem and time zone. The
 * byte-stream constructor reads a marker byte. A 42 followed by three zero bytes selects the full
 * layout, where fields come in a fixed order and each later one follows an int tag of 42. A 43
 * selects the compact layout, where each field follows a field type looked up in
 * EditGuildSwitchMap. Enum fields travel as ordinals and are mapped back with a range check, so an
 * unknown ordinal becomes that enum's default constant.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class EditGuildMessage extends Message {
   public long guildId;
   public String motto;
   public GuildPrivacy newMemberPolicy;
   public int minLevel;
   public ArtifactType emblem;
   public String timeZone;

   public EditGuildMessage() {
      super("EditGuild1");
      this.guildId = 0L;
      this.motto = "";
      this.newMemberPolicy = GuildPrivacy.PRIVATE;
      this.minLevel = 0;
      this.emblem = ArtifactType.ARCANE_CODEX;
      this.timeZone = "";
   }

   public EditGuildMessage(ByteSource in) throws IOException {
      super("EditGuild1", in);
      // The same defaults are set before parsing so that any field not reached keeps them;
      // out-of-range ordinals also fall back to these enum constants.
      this.guildId = 0L;
      this.motto = "";
      this.newMemberPolicy = GuildPrivacy.PRIVATE;
      this.minLevel = 0;
      this.emblem = ArtifactType.ARCANE_CODEX;
      this.timeZone = "";
      // An empty body is taken as a V1 message with every field at its default.
      if (in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // 42 starts the tagged V1 layout, 43 the layout with field types
         int marker = in.read();
         if (marker == 42) {
            // If the three bytes after marker 42 are not all zero, nothing more is read and this
            // constructor sets no version.
            if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // guildId follows the header untagged; every later field needs remaining input and
               // a preceding tag of 42, and the first missing byte or mismatched tag ends parsing
               // with the rest at their defaults.
               this.guildId = GameHelper.readLong((InputStream) in);
               if (in.available() == 0) {
                  return;
               }

               int tag = GameHelper.readInt(in);
               if (tag == 42) {
                  this.motto = GameHelper.readString(in);
                  if (in.available() == 0) {
                     return;
                  }

                  tag = GameHelper.readInt(in);
                  if (tag == 42) {
                     int ordinal = GameHelper.readInt(in);
                     GuildPrivacy policy;
                     // The ordinal is range-checked. For example, if GuildPrivacy had three
                     // constants, ordinal 2 would pick the third, while 3 or -1 would fall back to
                     // PRIVATE instead of throwing.
                     if (ordinal >= 0 && ordinal < GuildPrivacy.getCachedValues().length) {
                        policy = GuildPrivacy.getCachedValues()[ordinal];
                     } else {
                        policy = GuildPrivacy.PRIVATE;
                     }

                     this.newMemberPolicy = policy;
                     if (in.available() == 0) {
                        return;
                     }

                     tag = GameHelper.readInt(in);
                     if (tag == 42) {
                        this.minLevel = GameHelper.readInt(in);
                        if (in.available() == 0) {
                           return;
                        }

                        tag = GameHelper.readInt(in);
                        if (tag == 42) {
                           int emblemOrdinal = GameHelper.readInt(in);
                           // Emblem ordinals outside the range of ArtifactType become
                           // ARCANE_CODEX.
                           if (emblemOrdinal >= 0 && emblemOrdinal < ArtifactType.getValues().length) {
                              this.emblem = ArtifactType.getValues()[emblemOrdinal];
                           } else {
                              this.emblem = ArtifactType.ARCANE_CODEX;
                           }

                           if (in.available() == 0) {
                              return;
                           }

                           tag = GameHelper.readInt(in);
                           if (tag == 42) {
                              this.timeZone = GameHelper.readString(in);
                           }
                        }
                     }
                  }
               }
            }
         } else {
            // A marker other than 42 or 43 aborts with a RuntimeException that names the marker.
            if (marker != 43) {
               throw new RuntimeException("Incompatable grunt version '" + marker + "'");
            }

            if (in.available() != 0) {
               // The result of readFieldType minus one indexes EditGuildSwitchMap. A result of 1
               // reaches case 1 and reads the field, and a result of 3 reaches case 2 and stops
               // parsing. Any other entry of the map leaves this field at its default and moves on
               // to the next field.
               switch (EditGuildSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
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
               switch (EditGuildSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.motto = GameHelper.readString(in);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (EditGuildSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  // This uses the same ordinal range check as the full layout, with PRIVATE as the
                  // fallback.
                  int ordinal = GameHelper.readInt(in);
                  GuildPrivacy policy;
                  if (ordinal >= 0 && ordinal < GuildPrivacy.getCachedValues().length) {
                     policy = GuildPrivacy.getCachedValues()[ordinal];
                  } else {
                     policy = GuildPrivacy.PRIVATE;
                  }

                  this.newMemberPolicy = policy;
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (EditGuildSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.minLevel = GameHelper.readInt(in);
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               switch (EditGuildSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  int emblemOrdinal = GameHelper.readInt(in);
                  ArtifactType emblemType;
                  if (emblemOrdinal >= 0 && emblemOrdinal < ArtifactType.getValues().length) {
                     emblemType = ArtifactType.getValues()[emblemOrdinal];
                  } else {
                     emblemType = ArtifactType.ARCANE_CODEX;
                  }

                  this.emblem = emblemType;
                  break;
               case 2:
                  return;
               default:
                  break;
               }
            }

            if (in.available() != 0) {
               // timeZone is the last field, so there is no end case to handle.
               switch (EditGuildSwitchMap.ordinals[this.readFieldType(16, in) - 1]) {
               case 1:
                  this.timeZone = GameHelper.readString(in);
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
      // The byte 16 before each field matches the value the compact reader passes to
      // readFieldType; reordering these writes requires reordering the constructor's reads as
      // well.
      out.write(16);
      GameHelper.writeLong(out, this.guildId);
      out.write(16);
      GameHelper.writeString(out, this.motto);
      out.write(16);
      // Enums are sent by ordinal, so reordering the constants of GuildPrivacy or ArtifactType
      // changes the meaning of messages already encoded.
      GameHelper.writeInt(out, this.newMemberPolicy.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.minLevel);
      out.write(16);
      GameHelper.writeInt(out, this.emblem.ordinal());
      out.write(16);
      GameHelper.writeString(out, this.timeZone);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Each field is preceded by the int tag 42 that the full-layout reader compares against.
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.guildId);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.motto);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.newMemberPolicy.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.minLevel);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.emblem.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.timeZone);
   }

   @Override
   public final String toString() {
      String guildIdText = "guildID=" + this.guildId;
      String mottoText = ", motto=" + this.motto;
      String policyText = ", newMemberPolicy=" + this.newMemberPolicy;
      String minLevelText = ", minLevel=" + this.minLevel;
      String emblemText = ", emblem=" + this.emblem;
      String timeZoneText = ", timeZone=" + this.timeZone;
      return "EditGuild [" + guildIdText + mottoText + policyText + minLevelText + emblemText + timeZoneText + "]";
   }
}
