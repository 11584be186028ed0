/*
 * Carries a list of per-user account records plus four message-level values (uniqueUsers and three
 * flags), and converts them to and from two wire layouts. The ByteSource constructor looks at one
 * leading byte to choose a decoder. An empty remainder keeps the defaults. A 42 followed by three
 * zero bytes goes to readFull. A 43 goes to readBody. Anything else throws. writeCompact produces
 * the columnar layout: each user field is one contiguous run across all users, behind a 16 marker,
 * with sub-objects wrapped in nested sections. writeFull writes a count, each record's own full
 * form, and 42-prefixed trailing values. Readers and writers must keep the same field order,
 * because fields are matched by position and not by name.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable message whose public fields are filled either directly by callers before writing or by
 * the reading constructor; both constructors pass the same message name to the base class.
 */
public class ExistingUserInfos extends Message {

   /**
    * Starts empty with zero capacity; both readers replace it with a new list sized from the
    * decoded count, so a reference taken before reading does not see the decoded records.
    */
   public List<UserInfoResponse> userInfos = new ArrayList<UserInfoResponse>(0);

   /**
    * Stays 0 when the input ends before this value is reached, in either layout.
    */
   public int uniqueUsers = 0;

   /**
    * No accessor appears here, so this flag is set only by the readers and is observed only
    * through writeCompact, writeFull and toString.
    */
   private boolean newAccountIsFree = false;
   
   // Whether the user was found at boot
   public boolean foundAtBoot = false;
   /**
    * Defaults to false and, like foundAtBoot, keeps that default when the stream ends before it.
    */
   public boolean userInitiated = false;

   // Default constructor
   public ExistingUserInfos() {
      // Leaves every field at its default; the message name must match the one used by the reading
      // constructor so both sides identify the same message.
      super("ExistingUserInfos1");
   }

   /**
    * Picks a decoder from the first byte left after the base class has taken its share of the
    * source. Example: a first byte of 43 hands the rest to readBody, while a first byte of 7
    * throws a RuntimeException whose text quotes 7.
    */
   public ExistingUserInfos(ByteSource in) throws IOException {
      super("ExistingUserInfos1", in);
      // An empty remainder is treated as a version-one message with all fields at their defaults.
      if (in.available() == 0) {
         setVersion(ProtocolVersion.V1);
      } else {
         int b = in.read();
         // readFull runs only when the next three bytes are all zero; the && chain stops reading
         // at the first non-zero byte, so anywhere from one to three further bytes are consumed
         // here.
         if (b == 42) { // keyed legacy format
            if (in.read() == 0 && in.read() == 0 && in.read() == 0) {
               setVersion(ProtocolVersion.V1);
               readFull(in, true);
            }
         } else if (b == 43) { // tagged format
            // Hands the rest of the source to the columnar decoder, which reads marker-guarded
            // fields until the input ends.
            readBody(in);
         } else {
            throw new java.lang.RuntimeException("Incompatable grunt version '" + b + "'");
         }
      }
   }

   /**
    * Decodes the columnar layout and returns true when the input runs out or every field has been
    * examined, or false as soon as a field-type check yields 2. Before each field it calls
    * readFieldType(16,in). A result of 1 means the value follows and is read. A result of 2 aborts
    * the whole decode. Any other result reads nothing for that field and leaves it as it was. Each
    * check is guarded by in.available(), so a stream that ends early still decodes, with the
    * remaining fields left at their defaults.
    */
   private boolean readBody(ByteSource in) throws IOException {
      if (in.available() == 0) {
         return true;
      }
      switch (readFieldType(16,in)) {
      case 1:
         // The user list is a nested section whose matching endNested comes after the shardID
         // column, so every per-user column below lies inside it.
         in.beginNested();
         {
            // The count comes first, and every user object is created empty before any column is
            // read, because each later column loops over this list and fills one field per user in
            // list order. Example: a count of 3 means the userID column holds three longs, for
            // users 0, 1 and 2 in that order.
            int len = GameHelper.readSize(in);
            userInfos = new ArrayList<UserInfoResponse>(len);
            for (int i = 0; i < len; ++i) {
               UserInfoResponse tmp;
               tmp = new UserInfoResponse();
               userInfos.add(tmp);
            }
         }
         if (in.available() != 0) {
            switch (readFieldType(16,in)) {
            case 1:
               // BasicUserInfo is its own nested section; a fresh instance is attached to every
               // user before its columns are read, so the column loops below can assign into
               // tmp.info directly.
               in.beginNested();
               for (UserInfoResponse tmp: userInfos) {
                  tmp.info = new BasicUserInfo();
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        // Each column loop reads exactly one value per user, so a sender whose
                        // column length differs from the count would shift every value that
                        // follows.
                        tmp.info.userID = GameHelper.readLong(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.info.name = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.info.userLastActive = GameHelper.readLong(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.info.teamLevel = GameHelper.readInt(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.info.vipLevel = GameHelper.readInt(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.info.guildID = GameHelper.readLong(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        int index = GameHelper.readInt(in);
                        // Enum fields travel as ordinals, and an index below zero or at or past
                        // the number of values falls back to GuildRole.MEMBER instead of throwing.
                        // Example: with four roles, both 4 and -1 decode as MEMBER.
                        tmp.info.guildRole = index < 0 || index >= GuildRole.getCachedValues().length ? GuildRole.MEMBER : GuildRole.getCachedValues()[index];
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        // creationTime is the last plain BasicUserInfo column; the avatar section
                        // that follows is nested one level deeper.
                        tmp.info.creationTime = GameHelper.readLong(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     // Avatar is a section nested inside BasicUserInfo, closed by the endNested
                     // right after its three columns; each user gets a new Avatar first so the
                     // columns can fill it.
                     in.beginNested();
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.info.avatar = new Avatar();
                     }
                     if (in.available() != 0) {
                        switch (readFieldType(16,in)) {
                        case 1:
                           for (UserInfoResponse tmp: userInfos) {
                              int index = GameHelper.readInt(in);
                              // Unit ordinals outside the range decode as CharacterType.DEFAULT.
                              tmp.info.avatar.unit = index < 0 || index >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[index];
                           }
                           break;
                        default:
                           break;
                        case 2:
                           return false;
                        }
                     }
                     if (in.available() != 0) {
                        switch (readFieldType(16,in)) {
                        case 1:
                           for (UserInfoResponse tmp: userInfos) {
                              int index = GameHelper.readInt(in);
                              // Skin resolves against ItemType.getValues() rather than a cached
                              // array, with ItemType.DEFAULT for out-of-range ordinals.
                              tmp.info.avatar.skin = index < 0 || index >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[index];
                           }
                           break;
                        default:
                           break;
                        case 2:
                           return false;
                        }
                     }
                     if (in.available() != 0) {
                        switch (readFieldType(16,in)) {
                        case 1:
                           for (UserInfoResponse tmp: userInfos) {
                              int index = GameHelper.readInt(in);
                              // Out-of-range tier ordinals decode as RankTier.UNRANKED.
                              tmp.info.avatar.warRankTierLastSeason = index < 0 || index >= RankTier.getCachedValues().length ? RankTier.UNRANKED : RankTier.getCachedValues()[index];
                              // frame has no column of its own; it is copied from the decoded
                              // avatar tier, so it is set only when this column is present and
                              // read.
                              tmp.info.frame = tmp.info.avatar.warRankTierLastSeason;
                           }
                           break;
                        default:
                           break;
                        case 2:
                           return false;
                        }
                     }
                     // Closes the avatar section; the endNested after the enclosing switch then
                     // closes BasicUserInfo.
                     in.endNested();
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               // Closes the BasicUserInfo section before the remaining UserInfoResponse columns,
               // which sit directly in the user-list section.
               in.endNested();
               break;
            default:
               break;
            case 2:
               return false;
            }
         }
         if (in.available() != 0) {
            switch (readFieldType(16,in)) {
            case 1:
               for (UserInfoResponse tmp: userInfos) {
                  int index = GameHelper.readInt(in);
                  // Login-type ordinals outside the known range decode as LoginType.EMAIL.
                  tmp.authType = index < 0 || index >= LoginType.getCachedValues().length ? LoginType.EMAIL : LoginType.getCachedValues()[index];
               }
               break;
            default:
               break;
            case 2:
               return false;
            }
         }
         if (in.available() != 0) {
            switch (readFieldType(16,in)) {
            case 1:
               for (UserInfoResponse tmp: userInfos) {
                  // level is a plain int per user and has no range check.
                  tmp.level = GameHelper.readInt(in);
               }
               break;
            default:
               break;
            case 2:
               return false;
            }
         }
         if (in.available() != 0) {
            switch (readFieldType(16,in)) {
            case 1:
               // PrivateLoginInfo is a nested section of twelve columns read in the same fixed
               // order writeCompact writes them; facebookID is the only long and the rest are
               // strings.
               in.beginNested();
               for (UserInfoResponse tmp: userInfos) {
                  tmp.privateLoginInfo = new PrivateLoginInfo();
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.email = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.facebookID = GameHelper.readLong(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.googlePlusID = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.gameCenterID = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.gameCircleID = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.facebookName = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.googlePlusName = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.gameCenterName = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.gameCircleName = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.zendeskUserToken = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.googleSignInID = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.privateLoginInfo.googleSignInName = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               // Closes the login section; the guild section that follows is a sibling inside the
               // user list, not a child of it.
               in.endNested();
               break;
            default:
               break;
            case 2:
               return false;
            }
         }
         if (in.available() != 0) {
            switch (readFieldType(16,in)) {
            case 1:
               // BasicGuildInfo is another nested section with five columns: id, name, emblem,
               // level and last-season rank tier.
               in.beginNested();
               for (UserInfoResponse tmp: userInfos) {
                  tmp.guildInfo = new BasicGuildInfo();
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.guildInfo.guildId = GameHelper.readLong(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.guildInfo.name = GameHelper.readString(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        int index = GameHelper.readInt(in);
                        // Out-of-range emblem ordinals fall back to ArtifactType.ARCANE_CODEX;
                        // this lookup uses getValues() like the skin column.
                        tmp.guildInfo.emblem = index < 0 || index >= ArtifactType.getValues().length ? ArtifactType.ARCANE_CODEX : ArtifactType.getValues()[index];
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        tmp.guildInfo.level = GameHelper.readInt(in);
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               if (in.available() != 0) {
                  switch (readFieldType(16,in)) {
                  case 1:
                     for (UserInfoResponse tmp: userInfos) {
                        int index = GameHelper.readInt(in);
                        // Uses the same UNRANKED fallback as the avatar tier, but no derived field
                        // is copied from it.
                        tmp.guildInfo.warRankTierLastSeason = index < 0 || index >= RankTier.getCachedValues().length ? RankTier.UNRANKED : RankTier.getCachedValues()[index];
                     }
                     break;
                  default:
                     break;
                  case 2:
                     return false;
                  }
               }
               in.endNested();
               break;
            default:
               break;
            case 2:
               return false;
            }
         }
         if (in.available() != 0) {
            switch (readFieldType(16,in)) {
            case 1:
               for (UserInfoResponse tmp: userInfos) {
                  // shardID is the last per-user column; after it the user section closes and the
                  // message-level values follow.
                  tmp.shardID = GameHelper.readInt(in);
               }
               break;
            default:
               break;
            case 2:
               return false;
            }
         }
         // Closes the outer user-list section opened before the count.
         in.endNested();
         break;
      default:
         break;
      case 2:
         return false;
      }
      // From here on the four message-level values are single scalars, not columns, each behind
      // the same end-of-input and field-type checks.
      if (in.available() == 0) {
         return true;
      }
      switch (readFieldType(16,in)) {
      case 1:
         uniqueUsers = GameHelper.readInt(in);
         break;
      default:
         break;
      case 2:
         return false;
      }
      if (in.available() == 0) {
         return true;
      }
      switch (readFieldType(16,in)) {
      case 1:
         newAccountIsFree = GameHelper.readBool(in);
         break;
      default:
         break;
      case 2:
         return false;
      }
      if (in.available() == 0) {
         return true;
      }
      switch (readFieldType(16,in)) {
      case 1:
         foundAtBoot = GameHelper.readBool(in);
         break;
      default:
         break;
      case 2:
         return false;
      }
      if (in.available() == 0) {
         return true;
      }
      switch (readFieldType(16,in)) {
      case 1:
         userInitiated = GameHelper.readBool(in);
         break;
      default:
         break;
      case 2:
         return false;
      }
      // Reaching this point means every known field was examined; any bytes left in the source are
      // not read.
      return true;
   }

   /**
    * Decodes the keyed layout: a count, then each record read by its own readFull, then up to four
    * optional trailing values, each guarded by an int that must equal 42. Example: after the
    * records, the ints 42 and 5 set uniqueUsers to 5; if the next int is 7 instead of 42, the
    * method returns and the three flags keep their defaults.
    */
   private void readFull(ByteSource in, boolean b) throws IOException {
      // flowers holds the record count and sizes the new list.
      int flowers = GameHelper.readSize(in);
      userInfos = new ArrayList<UserInfoResponse>(flowers);
      for (int i = 0; i < flowers; ++i) {
         UserInfoResponse tmp = new UserInfoResponse();
         // Each record is fully decoded before it is added, so the list keeps stream order.
         tmp.readFull(in, false);
         userInfos.add(tmp);
      }
      // Each trailing value is optional: an exhausted source stops here, and the marker int is
      // consumed even when it turns out not to be 42.
      if (in.available() == 0) return;
      if (GameHelper.readInt(in) == 42) {
         uniqueUsers = GameHelper.readInt(in);
      } else {
         return;
      }
      if (in.available() == 0) return;
      if (GameHelper.readInt(in) == 42) {
         newAccountIsFree = GameHelper.readBool(in);
      } else {
         return;
      }
      if (in.available() == 0) return;
      if (GameHelper.readInt(in) == 42) {
         foundAtBoot = GameHelper.readBool(in);
      } else {
         return;
      }
      if (in.available() == 0) return;
      if (GameHelper.readInt(in) == 42) {
         userInitiated = GameHelper.readBool(in);
      } else {
         return;
      }
   }

   /**
    * Writes the columnar layout that readBody decodes: a 16 before every field, and
    * beginNested/endNested pairs that match the reader's sections. Every element must have
    * non-null info, avatar, privateLoginInfo and guildInfo, and non-null enum values, because each
    * is dereferenced or asked for its ordinal without a check. Every field is always written, so
    * output from this method never depends on the reader's early-end handling.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      out.beginNested();
      // The count is written inside the outer section before any column, matching readSize in the
      // reader.
      GameHelper.writeInt(out, userInfos.size());
      out.write(16);
      out.beginNested();
      out.write(16);
      // Each loop writes one value per user in list order, which is the order the reader assigns
      // them back.
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeLong(out, tmp.info.userID);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.info.name);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeLong(out, tmp.info.userLastActive);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeInt(out, tmp.info.teamLevel);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeInt(out, tmp.info.vipLevel);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeLong(out, tmp.info.guildID);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         // Enums are written as ordinals, so reordering the constants of any of these enum types
         // changes what the reader decodes.
         GameHelper.writeInt(out, tmp.info.guildRole.ordinal());
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeLong(out, tmp.info.creationTime);
      }
      out.write(16);
      // Avatar section inside the BasicUserInfo section; the two endNested calls below close
      // avatar first and then BasicUserInfo.
      out.beginNested();
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeInt(out, tmp.info.avatar.unit.ordinal());
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeInt(out, tmp.info.avatar.skin.ordinal());
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         // frame is not written; the reader rebuilds it from this column.
         GameHelper.writeInt(out, tmp.info.avatar.warRankTierLastSeason.ordinal());
      }
      out.endNested();
      out.endNested();
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeInt(out, tmp.authType.ordinal());
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeInt(out, tmp.level);
      }
      out.write(16);
      // Login section, closed after its twelfth column, googleSignInName.
      out.beginNested();
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.email);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeLong(out, tmp.privateLoginInfo.facebookID);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.googlePlusID);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.gameCenterID);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.gameCircleID);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.facebookName);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.googlePlusName);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.gameCenterName);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.gameCircleName);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.zendeskUserToken);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.googleSignInID);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.privateLoginInfo.googleSignInName);
      }
      out.endNested();
      out.write(16);
      // Guild section, a sibling of the login section within the user list.
      out.beginNested();
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeLong(out, tmp.guildInfo.guildId);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeString(out, tmp.guildInfo.name);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeInt(out, tmp.guildInfo.emblem.ordinal());
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeInt(out, tmp.guildInfo.level);
      }
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeInt(out, tmp.guildInfo.warRankTierLastSeason.ordinal());
      }
      out.endNested();
      // shardID goes directly in the user-list section, after the guild section closes.
      out.write(16);
      for (UserInfoResponse tmp: userInfos) {
         GameHelper.writeInt(out, tmp.shardID);
      }
      // Closes the user-list section; the four scalars after it are outside any nested section,
      // each still preceded by a 16.
      out.endNested();
      out.write(16);
      GameHelper.writeInt(out, uniqueUsers);
      out.write(16);
      GameHelper.writeBool(out, newAccountIsFree);
      out.write(16);
      GameHelper.writeBool(out, foundAtBoot);
      out.write(16);
      GameHelper.writeBool(out, userInitiated);
   }

   /**
    * Writes the keyed layout read by readFull: a 42 marker, the count, each record's writeFull,
    * and then each trailing value behind its own 42 marker. readFull reads no leading marker
    * itself; the reading constructor checks the first bytes before calling it.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, userInfos.size());
      for (UserInfoResponse tmp: userInfos) {
         tmp.writeFull(out);
      }
      // Every trailing value gets its own marker, because readFull stops at the first marker int
      // that is not 42.
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, uniqueUsers);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, newAccountIsFree);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, foundAtBoot);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, userInitiated);
   }

   /**
    * Lists every field, including the private flag; the user list appears through each element's
    * own toString.
    */
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("ExistingUserInfos [");
      sb.append("userInfo=").append(userInfos);
      sb.append(", uniqueUsers=").append(uniqueUsers);
      sb.append(", newAccountIsFree=").append(newAccountIsFree);
      sb.append(", foundAtBoot=").append(foundAtBoot);
      sb.append(", userInitiated=").append(userInitiated);
      sb.append("]");
      return sb.toString();
   }
}
