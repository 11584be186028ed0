/*
 * Carries a player's account summary and converts it to and from the grunt byte formats. The
 * summary holds basic user info with an avatar, a login type, a level, private login identifiers,
 * a guild summary and a shard number. The stream constructor reads a version byte: 42 with three
 * zero bytes hands off to readFull, which walks a full layout of int-42 markers. A 43 selects the
 * compact layout, where each field is tagged and the three struct fields sit inside nested
 * sections. The compact reader stops early on an end marker, leaving later fields at their
 * constructor defaults. writeCompact and writeFull produce the two layouts in the field order the
 * readers expect.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public class UserInfoResponse extends Message {
   public BasicUserInfo info;
   public LoginType authType;
   public int level;
   public PrivateLoginInfo privateLoginInfo;
   public BasicGuildInfo guildInfo;
   public int shardID;

   /**
    * Every struct field starts as a new empty object, so the writers and toString can use them
    * without a prior read.
    */
   public UserInfoResponse() {
      super("UserInfoResponse1");
      this.info = new BasicUserInfo();
      this.authType = LoginType.EMAIL;
      this.level = 0;
      this.privateLoginInfo = new PrivateLoginInfo();
      this.guildInfo = new BasicGuildInfo();
      this.shardID = 0;
   }

   public UserInfoResponse(ByteSource in) throws IOException {
      super("UserInfoResponse1", in);
      this.info = new BasicUserInfo();
      this.authType = LoginType.EMAIL;
      this.level = 0;
      this.privateLoginInfo = new PrivateLoginInfo();
      this.guildInfo = new BasicGuildInfo();
      this.shardID = 0;
      // An empty source yields a V1 message with every field at its default.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         if(version == 42) {
            // The four bytes 42, 0, 0, 0 act as the marker that opens the full layout, so readFull
            // is told it has already been consumed. A nonzero byte among the three stops reading,
            // with all defaults kept.
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               this.readFull(in, true);
            }
         } else {
            // Any first byte other than 42 or 43 aborts construction with an unchecked exception.
            if(version != 43) {
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
            }

            // each nested struct reports whether reading may go on after it
            boolean infoRead;
            // When the source is already exhausted, infoRead still becomes true. Each later block
            // then finds the source empty too, so every remaining field keeps its default.
            if(in.available() != 0) {
               // break readInfo leaves this whole switch. So an end marker met inside the info
               // struct skips the closing in.endNested() below and sets infoRead false, which
               // stops every later top-level field.
               readInfo:
               switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
               // Branch 1 means a struct value follows. The nested section is opened and a fresh
               // BasicUserInfo replaces the default, so info fields absent from the stream keep
               // the new object's defaults.
               case 1:
                  in.beginNested();
                  this.info = new BasicUserInfo();
                  // Each info field is tried in a fixed order. Branch 1 reads its value, and
                  // branch 2 ends the struct and the message. Any other mapped value leaves the
                  // field at its default and moves on to the next.
                  if(in.available() != 0) {
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        this.info.userID = GameHelper.readLong(in);
                        break;
                     case 2:
                        infoRead = false;
                        break readInfo;
                     }
                  }

                  if(in.available() != 0) {
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        this.info.name = GameHelper.readString(in);
                        break;
                     case 2:
                        infoRead = false;
                        break readInfo;
                     }
                  }

                  if(in.available() != 0) {
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        this.info.userLastActive = GameHelper.readLong(in);
                        break;
                     case 2:
                        infoRead = false;
                        break readInfo;
                     }
                  }

                  if(in.available() != 0) {
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        this.info.teamLevel = GameHelper.readInt(in);
                        break;
                     case 2:
                        infoRead = false;
                        break readInfo;
                     }
                  }

                  if(in.available() != 0) {
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        this.info.vipLevel = GameHelper.readInt(in);
                        break;
                     case 2:
                        infoRead = false;
                        break readInfo;
                     }
                  }

                  if(in.available() != 0) {
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        this.info.guildID = GameHelper.readLong(in);
                        break;
                     case 2:
                        infoRead = false;
                        break readInfo;
                     }
                  }

                  if(in.available() != 0) {
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        int roleIndex = GameHelper.readInt(in);
                        // An out-of-range ordinal falls back instead of throwing: with roleIndex
                        // -1, or one equal to the number of cached roles, guildRole becomes
                        // GuildRole.MEMBER.
                        this.info.guildRole = roleIndex >= 0 && roleIndex < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[roleIndex]:GuildRole.MEMBER;
                        break;
                     case 2:
                        infoRead = false;
                        break readInfo;
                     }
                  }

                  if(in.available() != 0) {
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        this.info.creationTime = GameHelper.readLong(in);
                        break;
                     case 2:
                        infoRead = false;
                        break readInfo;
                     }
                  }

                  if(in.available() != 0) {
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        // The avatar is a struct inside the info struct, so it opens a second
                        // nested level that is closed before the info section's own endNested.
                        in.beginNested();
                        this.info.avatar = new Avatar();
                        boolean avatarRead;

                        // The readAvatar block gives the avatar fields the same early exit the
                        // info fields have; avatarRead records whether reading may go on.
                        readAvatar:
                        {
                           if(in.available() != 0) {
                              switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                              case 1:
                                 int unitIndex = GameHelper.readInt(in);
                                 // A unit ordinal outside the cached CharacterType values, such as
                                 // -1, becomes CharacterType.DEFAULT.
                                 this.info.avatar.unit = unitIndex >= 0 && unitIndex < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[unitIndex]:CharacterType.DEFAULT;
                                 break;
                              case 2:
                                 avatarRead = false;
                                 break readAvatar;
                              }
                           }

                           if(in.available() != 0) {
                              switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                              case 1:
                                 int skinIndex = GameHelper.readInt(in);
                                 // A skin ordinal outside ItemType's values falls back to
                                 // ItemType.DEFAULT.
                                 this.info.avatar.skin = skinIndex >= 0 && skinIndex < ItemType.getValues().length?ItemType.getValues()[skinIndex]:ItemType.DEFAULT;
                                 break;
                              case 2:
                                 avatarRead = false;
                                 break readAvatar;
                              }
                           }

                           if(in.available() != 0) {
                              switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                              case 1:
                                 int tierIndex = GameHelper.readInt(in);
                                 this.info.avatar.warRankTierLastSeason = tierIndex >= 0 && tierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[tierIndex]:RankTier.UNRANKED;
                                 // frame is copied from the avatar's last-season tier only when
                                 // that tier is read, so a stream that omits the tier leaves frame
                                 // untouched.
                                 this.info.frame = this.info.avatar.warRankTierLastSeason;
                                 // The avatar section is closed on each path that did not meet an
                                 // end marker: after the tier, on a tier type that maps to neither
                                 // branch, and when the source is empty.
                                 in.endNested();
                                 avatarRead = true;
                                 break;
                              case 2:
                                 // An end marker here leaves the avatar section open. Through
                                 // avatarRead false, it also stops the info struct and the whole
                                 // message.
                                 avatarRead = false;
                                 break;
                              default:
                                 in.endNested();
                                 avatarRead = true;
                                 break;
                              }
                           } else {
                              in.endNested();
                              avatarRead = true;
                           }
                        }

                        // An end marker inside the avatar propagates outward as an end of the info
                        // struct, so none of the later top-level fields are read.
                        if(!avatarRead) {
                           infoRead = false;
                           break readInfo;
                        }
                        break;
                     case 2:
                        infoRead = false;
                        break readInfo;
                     }
                  }

                  // Reached only when no end marker interrupted the info fields, this closes the
                  // section opened by beginNested.
                  in.endNested();
                  infoRead = true;
                  break;
               case 2:
                  infoRead = false;
                  break;
               // A top-level type that maps to neither branch reads nothing for info, which keeps
               // its default, and lets reading continue.
               default:
                  infoRead = true;
                  break;
               }
            } else {
               infoRead = true;
            }

            // Each remaining top-level field is read only while no end marker has been seen. An
            // end marker at authType or level returns straight from the constructor, leaving the
            // fields after it at their defaults.
            if(infoRead) {
               if(in.available() != 0) {
                  switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                  case 1:
                     int typeIndex = GameHelper.readInt(in);
                     // Login types arrive as ordinals. An index outside LoginType's cached values,
                     // such as -1, falls back to LoginType.EMAIL.
                     this.authType = typeIndex >= 0 && typeIndex < LoginType.getCachedValues().length?LoginType.getCachedValues()[typeIndex]:LoginType.EMAIL;
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                  case 1:
                     this.level = GameHelper.readInt(in);
                     break;
                  case 2:
                     return;
                  }
               }

               boolean loginInfoRead;
               if(in.available() != 0) {
                  // The private login section follows the same pattern as the info struct, with
                  // twelve fields in a fixed order. An end marker anywhere in it skips endNested
                  // and ends the rest of the message.
                  readLoginInfo:
                  switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                  case 1:
                     // The section is opened before the fresh PrivateLoginInfo is filled, and it
                     // is closed only after all twelve field slots have been tried.
                     in.beginNested();
                     this.privateLoginInfo = new PrivateLoginInfo();
                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.email = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           // facebookID is the only long among these fields; the other eleven are
                           // strings.
                           this.privateLoginInfo.facebookID = GameHelper.readLong(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.googlePlusID = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.gameCenterID = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.gameCircleID = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.facebookName = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.googlePlusName = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.gameCenterName = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.gameCircleName = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.zendeskUserToken = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.googleSignInID = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     if(in.available() != 0) {
                        switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                        case 1:
                           this.privateLoginInfo.googleSignInName = GameHelper.readString(in);
                           break;
                        case 2:
                           loginInfoRead = false;
                           break readLoginInfo;
                        }
                     }

                     // Reached only when none of the twelve fields met an end marker, this closes
                     // the login section.
                     in.endNested();
                     loginInfoRead = true;
                     break;
                  case 2:
                     loginInfoRead = false;
                     break;
                  // A login type that maps to neither branch reads nothing, keeps the default
                  // PrivateLoginInfo and lets the guild section be tried.
                  default:
                     loginInfoRead = true;
                     break;
                  }
               } else {
                  loginInfoRead = true;
               }

               // Guild info and shardID are read only if the login section did not end the
               // message.
               if(loginInfoRead) {
                  boolean guildInfoRead;
                  if(in.available() != 0) {
                     // Guild info follows the same nested pattern, with five fields in a fixed
                     // order and the same early exit on an end marker.
                     readGuildInfo:
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        in.beginNested();
                        this.guildInfo = new BasicGuildInfo();
                        if(in.available() != 0) {
                           switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                           case 1:
                              this.guildInfo.guildId = GameHelper.readLong(in);
                              break;
                           case 2:
                              guildInfoRead = false;
                              break readGuildInfo;
                           }
                        }

                        if(in.available() != 0) {
                           switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                           case 1:
                              this.guildInfo.name = GameHelper.readString(in);
                              break;
                           case 2:
                              guildInfoRead = false;
                              break readGuildInfo;
                           }
                        }

                        if(in.available() != 0) {
                           switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                           case 1:
                              int emblemIndex = GameHelper.readInt(in);
                              // An emblem ordinal outside ArtifactType's values falls back to
                              // ArtifactType.ARCANE_CODEX.
                              this.guildInfo.emblem = emblemIndex >= 0 && emblemIndex < ArtifactType.getValues().length?ArtifactType.getValues()[emblemIndex]:ArtifactType.ARCANE_CODEX;
                              break;
                           case 2:
                              guildInfoRead = false;
                              break readGuildInfo;
                           }
                        }

                        if(in.available() != 0) {
                           switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                           case 1:
                              this.guildInfo.level = GameHelper.readInt(in);
                              break;
                           case 2:
                              guildInfoRead = false;
                              break readGuildInfo;
                           }
                        }

                        if(in.available() != 0) {
                           switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                           case 1:
                              int guildTierIndex = GameHelper.readInt(in);
                              // Tier ordinals are range-checked against the cached RankTier
                              // values, so an index of -1 becomes RankTier.UNRANKED.
                              this.guildInfo.warRankTierLastSeason = guildTierIndex >= 0 && guildTierIndex < RankTier.getCachedValues().length?RankTier.getCachedValues()[guildTierIndex]:RankTier.UNRANKED;
                              break;
                           case 2:
                              guildInfoRead = false;
                              break readGuildInfo;
                           }
                        }

                        // Closes the guild section only when all five fields were tried without an
                        // end marker.
                        in.endNested();
                        guildInfoRead = true;
                        break;
                     case 2:
                        guildInfoRead = false;
                        break;
                     default:
                        guildInfoRead = true;
                        break;
                     }
                  } else {
                     guildInfoRead = true;
                  }

                  // shardID is the last field, so its switch has nothing left to stop. An end
                  // marker or any other type simply leaves it at 0.
                  if(guildInfoRead && in.available() != 0) {
                     switch(UserInfoResponseTypeMap.ordinalMap[this.readFieldType('\u0010', in) - 1]) {
                     case 1:
                        this.shardID = GameHelper.readInt(in);
                        break;
                     default:
                        break;
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * Reads the full layout, in which every top-level field is preceded by an int 42. An empty
    * source or a non-42 int ends reading, and that int has already been consumed. Fields after the
    * stop keep their current values. markerRead true skips the first check, because the
    * constructor has already taken the opening marker.
    */
   public final void readFull(ByteSource in, boolean markerRead) throws IOException {
      if(markerRead || in.available() != 0 && GameHelper.readInt(in) == 42) {
         // Each struct field is rebuilt before its own readFull fills it, so the nested reader
         // starts from a new object rather than from earlier content.
         this.info = new BasicUserInfo();
         this.info.readFull(in, false);
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            int typeIndex = GameHelper.readInt(in);
            // The same range guard as the compact path applies: an authType ordinal outside
            // LoginType's cached values becomes LoginType.EMAIL.
            this.authType = typeIndex >= 0 && typeIndex < LoginType.getCachedValues().length?LoginType.getCachedValues()[typeIndex]:LoginType.EMAIL;
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.level = GameHelper.readInt(in);
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  this.privateLoginInfo = new PrivateLoginInfo();
                  this.privateLoginInfo.readFull(in, false);
                  if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                     this.guildInfo = new BasicGuildInfo();
                     this.guildInfo.readFull(in, false);
                     if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                        this.shardID = GameHelper.readInt(in);
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      // Each field gets the byte 16 tag that the compact reader hands to readFieldType. Struct
      // fields are wrapped in beginNested and endNested, so the reader can open and close the
      // matching section.
      out.write(16);
      out.beginNested();
      this.info.writeCompact(out);
      out.endNested();
      out.write(16);
      // Enums travel as ordinals; the reader turns them back through LoginType.getCachedValues
      // with a range guard.
      GameHelper.writeInt(out, this.authType.ordinal());
      out.write(16);
      GameHelper.writeInt(out, this.level);
      out.write(16);
      out.beginNested();
      this.privateLoginInfo.writeCompact(out);
      out.endNested();
      out.write(16);
      out.beginNested();
      this.guildInfo.writeCompact(out);
      out.endNested();
      out.write(16);
      GameHelper.writeInt(out, this.shardID);
   }

   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      // Order and markers here must line up with readFull: each int 42 precedes the field that
      // readFull reads after checking it.
      GameHelper.writeInt(out, 42);
      this.info.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.authType.ordinal());
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.level);
      GameHelper.writeInt(out, 42);
      this.privateLoginInfo.writeFull(out);
      GameHelper.writeInt(out, 42);
      this.guildInfo.writeFull(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.shardID);
   }

   @Override
   public String toString() {
      String infoText = "info=" + this.info;
      String authTypeText = ", authType=" + this.authType;
      String levelText = ", level=" + this.level;
      String loginInfoText = ", privateLoginInfo=" + this.privateLoginInfo;
      String guildInfoText = ", guildInfo=" + this.guildInfo;
      String shardText = ", shardID=" + this.shardID;
      return "UserInfoResponse [" + infoText + authTypeText + levelText + loginInfoText + guildInfoText + shardText + "]";
   }
}
