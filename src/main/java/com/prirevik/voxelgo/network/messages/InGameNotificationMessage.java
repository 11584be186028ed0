/*
 * Carries an in-game notification, made of a NotificationType, a GuildMemberProfile, display text
 * and a duration, and converts it to and from two byte layouts. The reading constructor chooses
 * the layout from the first byte. A '*' leads the full layout, where '*' integers separate the
 * fields and GuildMemberProfile.readFull reads the profile. A '+' leads the compact layout, where
 * each field carries a tag from readFieldType(16, ...). In that layout the profile, with its
 * nested user, avatar and guild records, is parsed inline between beginNested and endNested calls.
 * writeFull and writeCompact write the same four fields in the same order. Enum ordinals outside
 * their range decode to a fixed fallback constant instead of failing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;

public class InGameNotificationMessage extends Message {

   public NotificationType type = NotificationType.GENERIC;
   /**
    * Starts as an empty profile, so both writers can call into it even when no profile was
    * decoded. Each decoder creates a fresh instance before filling it.
    */
   private GuildMemberProfile userInfo = new GuildMemberProfile();
   public String displayText = "";
   /**
    * A newly built message uses this default, as does a decoded one whose input ends before the
    * duration field.
    */
   public float duration = 3.0f;
   
   public InGameNotificationMessage() {
      super("InGameNotification1");
   }

   public InGameNotificationMessage(ByteSource source) throws IOException {
      super("InGameNotification1", source);
      // Empty input yields a V1 message that holds only the field defaults.
      if (source.available() == 0) {
         setVersion(ProtocolVersion.V1);
      } else {
         int b;
         if ((b = source.read()) == '*') {
            // After the '*' byte, the next three bytes must all be zero. Otherwise no field is
            // read, the defaults stay, and no error is raised.
            if ((source.read()) == 0 && (source.read()) == 0 && (source.read()) == 0) {
               setVersion(ProtocolVersion.V1);
               // Begin fields
               int type_ordinal = GameHelper.readInt(source);
               // The ordinal is range-checked against the cached NotificationType array. With six
               // constants, 0 to 5 map directly, while 7 or -1 becomes GENERIC.
               type = (type_ordinal < 0 || type_ordinal >= NotificationType.getCachedValues().length) ? NotificationType.GENERIC : NotificationType.getCachedValues()[type_ordinal];
               // Each later field is read only if bytes remain and a '*' separator integer comes
               // first. Otherwise the constructor returns, and this field and all later ones keep
               // their defaults.
               if (source.available() == 0) {
                  return;
               } else if (GameHelper.readInt(source) != '*') {
                  return;
               }
               userInfo = new GuildMemberProfile();
               // The profile reads its own fields from the same source, so the next separator is
               // read from wherever the profile stops.
               userInfo.readFull(source, false);
               if (source.available() == 0) {
                  return;
               } else if (GameHelper.readInt(source) != '*') {
                  return;
               }
               displayText = GameHelper.readString(source);
               if (source.available() == 0) {
                  return;
               } else if (GameHelper.readInt(source) != '*') {
                  return;
               }
               duration = GameHelper.readFloat(source);
               // End fields
            }
         } else if (b == '+') {
            // Every compact field read starts by indexing GruntFieldType with the tag value minus
            // one. VALUE reads the field and END returns from the whole constructor. Any other tag
            // moves on to the next field without reading a value.
            if (source.available() != 0) {
               switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
               case VALUE:
                  int type_ordinal = GameHelper.readInt(source);
                  type = (type_ordinal < 0 || type_ordinal >= NotificationType.getCachedValues().length) ? NotificationType.GENERIC : NotificationType.getCachedValues()[type_ordinal];
                  break;
               case END:
                  return;
               }
            }
            if (source.available() != 0) {
               switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
               case VALUE:
                  // Opens the nested block for the profile. It pairs with the endNested call after
                  // the guild record.
                  source.beginNested();
                  userInfo = new GuildMemberProfile();
                  if (source.available() != 0) {
                     switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        source.beginNested();
                        // A fresh BasicUserInfo is filled in a fixed order: userID, name,
                        // userLastActive, teamLevel, vipLevel, guildID, guildRole, creationTime,
                        // then avatar. Stopping partway leaves the remaining fields as the new
                        // object holds them.
                        userInfo.info = new BasicUserInfo();
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              userInfo.info.userID = GameHelper.readLong(source);
                              break;
                           // An END tag at any depth returns from the constructor itself, not just
                           // from the nested block. The top-level displayText and duration then
                           // keep their defaults.
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              userInfo.info.name = GameHelper.readString(source);
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              userInfo.info.userLastActive = GameHelper.readLong(source);
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              userInfo.info.teamLevel = GameHelper.readInt(source);
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              userInfo.info.vipLevel = GameHelper.readInt(source);
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              userInfo.info.guildID = GameHelper.readLong(source);
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              int guildRole_ordinal = GameHelper.readInt(source);
                              // Out-of-range guild role ordinals decode as MEMBER.
                              userInfo.info.guildRole = (guildRole_ordinal < 0 || guildRole_ordinal >= GuildRole.getCachedValues().length) ? GuildRole.MEMBER : GuildRole.getCachedValues()[guildRole_ordinal];
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              userInfo.info.creationTime = GameHelper.readLong(source);
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              // The avatar is a third nesting level. It is opened here and closed
                              // by the endNested call after its rank tier.
                              source.beginNested();
                              userInfo.info.avatar = new Avatar();
                              if (source.available() != 0) {
                                 switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                                 case VALUE:
                                    int unit_ordinal = GameHelper.readInt(source);
                                    // Unknown character ordinals fall back to
                                    // CharacterType.DEFAULT.
                                    userInfo.info.avatar.unit = (unit_ordinal < 0 || unit_ordinal >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[unit_ordinal];
                                    break;
                                 case END:
                                    return;
                                 }
                              }
                              if (source.available() != 0) {
                                 switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                                 case VALUE:
                                    int skin_ordinal = GameHelper.readInt(source);
                                    // Skin ordinals are checked against ItemType.getValues() and
                                    // fall back to ItemType.DEFAULT.
                                    userInfo.info.avatar.skin = (skin_ordinal < 0 || skin_ordinal >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[skin_ordinal];
                                    break;
                                 case END:
                                    return;
                                 }
                              }
                              if (source.available() != 0) {
                                 switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                                 case VALUE:
                                    int warRankTierLastSeason_ordinal = GameHelper.readInt(source);
                                    userInfo.info.avatar.warRankTierLastSeason = (warRankTierLastSeason_ordinal < 0 || warRankTierLastSeason_ordinal >= RankTier.getCachedValues().length) ? RankTier.UNRANKED : RankTier.getCachedValues()[warRankTierLastSeason_ordinal];
                                    // The user's frame is set to the same RankTier as the avatar's
                                    // last-season tier, so both hold the same tier once this field
                                    // is read.
                                    userInfo.info.frame = userInfo.info.avatar.warRankTierLastSeason;
                                    break;
                                 case END:
                                    return;
                                 }
                              }
                              // Closes the avatar block. The endNested call below then closes the
                              // BasicUserInfo level.
                              source.endNested();
                              break;
                           case END:
                              return;
                           }
                        }
                        source.endNested();
                        break;
                     case END:
                        return;
                     }
                  }
                  if (source.available() != 0) {
                     switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        // After the user record come six integer statistics: totalPower,
                        // teamPower, totalStars and their three rank counterparts.
                        userInfo.totalPower = GameHelper.readInt(source);
                        break;
                     case END:
                        return;
                     }
                  }
                  if (source.available() != 0) {
                     switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        userInfo.teamPower = GameHelper.readInt(source);
                        break;
                     case END:
                        return;
                     }
                  }
                  if (source.available() != 0) {
                     switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        userInfo.totalStars = GameHelper.readInt(source);
                        break;
                     case END:
                        return;
                     }
                  }
                  if (source.available() != 0) {
                     switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        userInfo.totalPowerRank = GameHelper.readInt(source);
                        break;
                     case END:
                        return;
                     }
                  }
                  if (source.available() != 0) {
                     switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        userInfo.teamPowerRank = GameHelper.readInt(source);
                        break;
                     case END:
                        return;
                     }
                  }
                  if (source.available() != 0) {
                     switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        userInfo.totalStarsRank = GameHelper.readInt(source);
                        break;
                     case END:
                        return;
                     }
                  }
                  if (source.available() != 0) {
                     switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                     case VALUE:
                        source.beginNested();
                        // The guild summary is the last nested record in the profile. Out-of-range
                        // ordinals make its emblem fall back to ARCANE_CODEX and its rank tier to
                        // UNRANKED.
                        userInfo.guildInfo = new BasicGuildInfo();
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              userInfo.guildInfo.guildId = GameHelper.readLong(source);
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              userInfo.guildInfo.name = GameHelper.readString(source);
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              int emblem_ordinal = GameHelper.readInt(source);
                              userInfo.guildInfo.emblem = (emblem_ordinal < 0 || emblem_ordinal >= ArtifactType.getValues().length) ? ArtifactType.ARCANE_CODEX : ArtifactType.getValues()[emblem_ordinal];
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              userInfo.guildInfo.level = GameHelper.readInt(source);
                              break;
                           case END:
                              return;
                           }
                        }
                        if (source.available() != 0) {
                           switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
                           case VALUE:
                              int warRankTierLastSeason_ordinal = GameHelper.readInt(source);
                              userInfo.guildInfo.warRankTierLastSeason = (warRankTierLastSeason_ordinal < 0 || warRankTierLastSeason_ordinal >= RankTier.getCachedValues().length) ? RankTier.UNRANKED : RankTier.getCachedValues()[warRankTierLastSeason_ordinal];
                              break;
                           case END:
                              return;
                           }
                        }
                        source.endNested();
                        break;
                     case END:
                        return;
                     }
                  }
                  // Closes the profile block opened before the user record, so the reader returns
                  // to the top-level fields.
                  source.endNested();
                  break;
               case END:
                  return;
               }
            }
            if (source.available() != 0) {
               switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
               case VALUE:
                  displayText = GameHelper.readString(source);
                  break;
               case END:
                  return;
               }
            }
            // The last field handles only VALUE. END or any other tag here ends parsing with
            // duration unchanged.
            if (source.available() != 0) {
               switch (GruntFieldType.values()[readFieldType(16, source) - 1]) {
               case VALUE:
                  duration = GameHelper.readFloat(source);
                  break;
               }
            }
         } else {
            // Any first byte other than '*' or '+' aborts with an unchecked exception.
            throw new RuntimeException("Incompatable grunt version '" + b + "'");
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream stream) throws IOException {
      // Begin fields
      stream.write(16);
      // Each field is preceded by tag byte 16, the value the decoder passes to readFieldType. The
      // type is written as its ordinal, so the decoder's NotificationType order must match the
      // sender's.
      GameHelper.writeInt(stream, type.ordinal());
      stream.write(16);
      // The profile is bracketed by beginNested and endNested, matching the nested block the
      // compact decoder opens for it.
      stream.beginNested();
      userInfo.writeCompact(stream);
      stream.endNested();
      stream.write(16);
      GameHelper.writeString(stream, displayText);
      stream.write(16);
      GameHelper.writeFloat(stream, duration);
      // End fields
   }

   @Override
   public final void writeFull(GruntOutputStream stream) throws IOException {
      // Begin fields
      GameHelper.writeInt(stream, '*');
      // The full layout writes a '*' integer before every field, including the first. The profile
      // writes itself through its own writeFull.
      GameHelper.writeInt(stream, type.ordinal());
      GameHelper.writeInt(stream, '*');
      userInfo.writeFull(stream);
      GameHelper.writeInt(stream, '*');
      GameHelper.writeString(stream, displayText);
      GameHelper.writeInt(stream, '*');
      GameHelper.writeFloat(stream, duration);
      // End fields
   }

   @Override
   public String toString() {
      // Shows enum names and the profile's own toString, not wire values.
      StringBuilder buffer = new StringBuilder();
      buffer.append("InGameNotification ");
      buffer.append("[");
      buffer.append("type=");
      buffer.append(type);
      buffer.append(", ");
      buffer.append("userInfo=");
      buffer.append(userInfo);
      buffer.append(", ");
      buffer.append("displayText=");
      buffer.append(displayText);
      buffer.append(", ");
      buffer.append("duration=");
      buffer.append(duration);
      buffer.append("]");
      return buffer.toString();
   }
}
