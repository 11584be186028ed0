/*
 * Decodes and encodes one guild member's record: a nested user profile with a nested avatar, a
 * nested defense block and a count of unlocked heroes. The reading constructor picks the layout
 * from a leading version byte. 42 hands off to readFull, which expects every section behind an int
 * marker of 42. 43 selects the compact layout, where each field starts with a field-type read and
 * nested sections are bracketed by beginNested and endNested. writeCompact and writeFull emit the
 * two layouts in the field order the readers consume, so reordering a field on one side breaks the
 * other.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;

public final class GuildMember extends Message {
   /**
    * Starts as an empty profile so a freshly built message can be written without a null check;
    * the readers replace it with a new instance before filling it.
    */
   public BasicUserInfo user = new BasicUserInfo();
   /**
    * Like user, non-null from construction and replaced with a new Defense when the stream carries
    * a defense section.
    */
   public Defense data = new Defense();
   /**
    * Stays 0 in both layouts when the stream ends or stops before the last field.
    */
   public int heroesUnlocked = 0;

   public GuildMember() {
      super("WarMemberInfo1");
   }

   /**
    * Parses whatever remains of in after the base Message constructor has taken its part; an empty
    * remainder yields a default message tagged V1, and an unknown version byte throws.
    */
   public GuildMember(ByteSource in) throws IOException {
      super("WarMemberInfo1", in);
      // Nothing left after the header: all fields keep their defaults and the message is marked
      // V1.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         // Version 42 must be followed by three zero bytes; if one is nonzero the checks stop at
         // it, and the message keeps its defaults without setVersion being called.
         if(version == 42) {
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // The marker is already consumed, so readFull is told not to look for one before
               // the user section.
               this.readFull(in, true);
            }
         } else {
            // Any byte other than 42 or 43 aborts parsing with a RuntimeException naming that
            // byte.
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // false once an end marker stops the parse
            boolean userComplete;
            // In the compact layout each slot is read only while bytes remain; once the stream
            // runs dry every later slot is skipped and keeps its default.
            if(in.available() != 0) {
               // Labeled so that an END met anywhere inside the user or avatar section leaves the
               // whole user parse at once with userComplete false. The field type read here, minus
               // one, indexes the switch map, where 1 means VALUE, 2 means END, and any other type
               // gives 0 and falls to default.
               readUser:
               switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
               case 1:
                  // Opens the nested user section; the matching endNested comes after the last
                  // user slot.
                  in.beginNested();
                  // A fresh profile, so fields missing from the stream keep the new object's
                  // defaults rather than earlier values.
                  this.user = new BasicUserInfo();
                  // Every user slot follows one pattern: VALUE reads the field, END abandons the
                  // rest of the message, and any other type leaves the field unset and moves to
                  // the next slot. Slots are positional, so the order of these blocks is the wire
                  // order.
                  if(in.available() != 0) {
                     switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.user.userID = GameHelper.readLong(in);
                        break;
                     case 2:
                        userComplete = false;
                        break readUser;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.user.name = GameHelper.readString(in);
                        break;
                     case 2:
                        userComplete = false;
                        break readUser;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.user.userLastActive = GameHelper.readLong(in);
                        break;
                     case 2:
                        userComplete = false;
                        break readUser;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.user.teamLevel = GameHelper.readInt(in);
                        break;
                     case 2:
                        userComplete = false;
                        break readUser;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.user.vipLevel = GameHelper.readInt(in);
                        break;
                     case 2:
                        userComplete = false;
                        break readUser;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.user.guildID = GameHelper.readLong(in);
                        break;
                     case 2:
                        userComplete = false;
                        break readUser;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        int ordinal = GameHelper.readInt(in);
                        // Out-of-range role ordinals fall back to MEMBER instead of throwing; for
                        // example -1, or a number equal to the role count, both become MEMBER.
                        this.user.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                        break;
                     }
                     case 2:
                        userComplete = false;
                        break readUser;
                     default:
                        break;
                     }
                  }

                  if(in.available() != 0) {
                     switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                     case 1:
                        this.user.creationTime = GameHelper.readLong(in);
                        break;
                     case 2:
                        userComplete = false;
                        break readUser;
                     default:
                        break;
                     }
                  }

                  // The avatar is a section nested inside the user section and is opened with its
                  // own beginNested.
                  if(in.available() != 0) {
                     switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                     case 1: {
                        in.beginNested();
                        this.user.avatar = new Avatar();
                        boolean avatarComplete;
                        // Labeled block for the avatar; leaving it early sets avatarComplete
                        // false, which the check after the block turns into leaving readUser as
                        // well.
                        readAvatar: {
                           if(in.available() != 0) {
                              switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                              case 1: {
                                 int ordinal = GameHelper.readInt(in);
                                 // Unknown unit ordinals become CharacterType.DEFAULT.
                                 this.user.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                 break;
                              }
                              case 2:
                                 avatarComplete = false;
                                 break readAvatar;
                              default:
                                 break;
                              }
                           }

                           if(in.available() != 0) {
                              switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                              case 1: {
                                 int ordinal = GameHelper.readInt(in);
                                 // Unknown skin ordinals become ItemType.DEFAULT.
                                 this.user.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                 break;
                              }
                              case 2:
                                 avatarComplete = false;
                                 break readAvatar;
                              default:
                                 break;
                              }
                           }

                           // The third avatar slot closes the avatar section on VALUE, on an
                           // unrecognized type and when no bytes remain, so each of those three
                           // paths calls endNested once.
                           if(in.available() != 0) {
                              switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                              case 1: {
                                 int ordinal = GameHelper.readInt(in);
                                 // Out-of-range tier ordinals become UNRANKED.
                                 this.user.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                 // The user's frame mirrors the last-season rank tier, so it is
                                 // set only when this slot carries a value.
                                 this.user.frame = this.user.avatar.warRankTierLastSeason;
                                 in.endNested();
                                 avatarComplete = true;
                                 break;
                              }
                              // An END here marks the avatar, and through it the user, incomplete,
                              // and nothing further is read.
                              case 2:
                                 avatarComplete = false;
                                 break;
                              default:
                                 in.endNested();
                                 avatarComplete = true;
                                 break;
                              }
                           } else {
                              in.endNested();
                              avatarComplete = true;
                           }
                        }

                        // Carries an incomplete avatar up to the user level, so the defense
                        // section and the hero count are skipped.
                        if(!avatarComplete) {
                           userComplete = false;
                           break readUser;
                        }
                        break;
                     }
                     case 2:
                        userComplete = false;
                        break readUser;
                     default:
                        break;
                     }
                  }

                  // Reached after all user slots, whether each held a value or was skipped; closes
                  // the user section.
                  in.endNested();
                  userComplete = true;
                  break;
               // END where the user section should start: nothing further is read, and data and
               // heroesUnlocked keep their defaults.
               case 2:
                  userComplete = false;
                  break;
               // Any other type in the user slot leaves the default profile in place but still
               // lets the defense section be read.
               default:
                  userComplete = true;
                  break;
               }
            } else {
               // No bytes after the version counts as complete; the later available checks then
               // find nothing to read.
               userComplete = true;
            }

            // The defense section is read only when the user parse finished without meeting END.
            if(userComplete) {
               boolean dataComplete;
               if(in.available() != 0) {
                  // Same labeled pattern as readUser: an END inside the defense section exits with
                  // dataComplete false, which skips heroesUnlocked.
                  readData:
                  switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                  case 1:
                     in.beginNested();
                     // A fresh Defense, so absent slots keep its defaults.
                     this.data = new Defense();
                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1: {
                           int ordinal = GameHelper.readInt(in);
                           // Status ordinals outside 0 to 5 become UNKNOWN; for example 6, one
                           // past RECENTLY_LEFT_GUILD, decodes as UNKNOWN.
                           this.data.status = ordinal >= 0 && ordinal < Faction.getCachedValues().length ? Faction.getCachedValues()[ordinal] : Faction.UNKNOWN;
                           break;
                        }
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1: {
                           // A size prefix gives the number of hero ordinals that follow; the list
                           // is sized to it, and a count of 0 yields an empty list rather than
                           // null.
                           int count = GameHelper.readSize(in);
                           this.data.usedHeroes = new ArrayList<>(count);

                           for(int index = 0; index < count; ++index) {
                              int ordinal = GameHelper.readInt(in);
                              // An unknown hero ordinal becomes CharacterType.DEFAULT but still
                              // takes a place, so the list length equals count.
                              CharacterType unitClass = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                              this.data.usedHeroes.add(unitClass);
                           }
                           break;
                        }
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.stamina = GameHelper.readInt(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.lastStaminaGenerationTime = GameHelper.readLong(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.staminaGenerationInterval = GameHelper.readLong(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.staminaCap = GameHelper.readInt(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.staminaDonated = GameHelper.readInt(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.staminaReceived = GameHelper.readInt(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.staminaSpent = GameHelper.readInt(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.offensiveWins = GameHelper.readInt(in);
                           // attacksUsed is recomputed after both the wins slot and the losses
                           // slot, so it ends as their sum; wins 3 then losses 2 gives 3 after
                           // this line and 5 after the losses line.
                           this.data.attacksUsed = this.data.offensiveWins + this.data.offensiveLosses;
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.offensiveLosses = GameHelper.readInt(in);
                           // If the wins slot was skipped, this sum uses whatever offensiveWins
                           // the new Defense held.
                           this.data.attacksUsed = this.data.offensiveWins + this.data.offensiveLosses;
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.defensiveWins = GameHelper.readInt(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.defensiveLosses = GameHelper.readInt(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.staminaReceivedCap = GameHelper.readInt(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     if(in.available() != 0) {
                        switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                        case 1:
                           this.data.staminaGenerationStartTime = GameHelper.readLong(in);
                           break;
                        case 2:
                           dataComplete = false;
                           break readData;
                        default:
                           break;
                        }
                     }

                     // Closes the defense section after its last slot.
                     in.endNested();
                     dataComplete = true;
                     break;
                  case 2:
                     // END in place of the defense section stops the parse, and heroesUnlocked
                     // stays 0.
                     dataComplete = false;
                     break;
                  default:
                     // Other types leave the default defense in place and still allow the hero
                     // count to be read.
                     dataComplete = true;
                     break;
                  }
               } else {
                  dataComplete = true;
               }

               // The final slot has no END case: END and unrecognized types alike leave
               // heroesUnlocked at 0.
               if(dataComplete && in.available() != 0) {
                  switch(WarMemberInfoSwitchMap.fieldActions[this.readFieldType(16, in) - 1]) {
                  case 1:
                     this.heroesUnlocked = GameHelper.readInt(in);
                     break;
                  default:
                     break;
                  }
               }
            }
         }

      }
   }

   /**
    * Reads the full layout: the user, defense and hero-count sections, each behind an int marker
    * of 42. markerRead true means the caller has already consumed the first marker. Reading stops
    * at the first section whose marker is absent or differs, leaving that field and the later ones
    * as they were.
    */
   public final void readFull(ByteSource in, boolean markerRead) throws IOException {
      // With markerRead false, an empty stream or a first int other than 42 leaves every field
      // untouched.
      if(markerRead || in.available() != 0 && GameHelper.readInt(in) == 42) {
         this.user = new BasicUserInfo();
         this.user.readFull(in, false);
         // Later markers are always read from the stream; a mismatched one is consumed and nothing
         // after it is read.
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.data = new Defense();
            this.data.readFull(in, false);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.heroesUnlocked = GameHelper.readInt(in);
            }
         }
      }

   }

   /**
    * Writes the compact layout: each field starts with byte 16, user and data are wrapped in
    * nested sections, and the hero count goes last. The constructor's compact branch reads fields
    * in this order, so a field must be added or moved on both sides together.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      out.beginNested();
      this.user.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.data.writeCompact(out);
      out.endNested();
      out.write(16);
      GameHelper.writeInt(out, this.heroesUnlocked);
   }

   /**
    * Writes the layout readFull reads: each of the three sections goes out behind the int 42, in
    * the same order.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      this.user.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.data.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.heroesUnlocked);
   }

   @Override
   public final String toString() {
      // Labels the output WarMemberInfo rather than with the class name.
      return "WarMemberInfo [" + "user=" + this.user + ", data=" + this.data + ", heroesUnlocked=" + this.heroesUnlocked + "]";
   }
}
