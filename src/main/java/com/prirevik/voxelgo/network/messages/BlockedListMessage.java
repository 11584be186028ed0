/*
 * Decodes and encodes a message carrying a list of user profiles, each with nested user info, an
 * avatar, power and star scores, ranks and guild details. Decoding starts in the stream
 * constructor, which chooses a layout by its first byte: 42 leads to readFull, where each profile
 * decodes itself in turn, and 43 leads to readFields, which reads one column at a time across all
 * profiles. writeCompact emits the same columns, nesting and order that readFields expects, and
 * writeFull emits the per-profile layout. A reorder in one writer must be made in the matching
 * reader. Both readers replace the users list rather than appending to it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BlockedListMessage extends Message {
   /**
    * Starts as an empty list rather than null, so an empty stream, a top-level tag 3 or an
    * unrecognised top-level tag all leave a usable empty list.
    */
   public List<GuildMemberProfile> users = new ArrayList<>(0);

   /**
    * Both constructors pass the same name "BlockedList1" to Message, so a message built here and
    * one decoded from bytes identify alike.
    */
   public BlockedListMessage() {
      super("BlockedList1");
   }

   /**
    * With no bytes available the message is V1 and has no users. Otherwise the first byte picks
    * the layout, and any other byte, for example 7, raises a RuntimeException that names it.
    */
   public BlockedListMessage(ByteSource in) throws IOException {
      super("BlockedList1", in);
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         int version = in.read();
         switch (version) {
            case 42:
               // 42 followed by three zero bytes marks the compact format
               if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
                  this.setVersion(ProtocolVersion.V1);
                  this.readFull(in, true);
               }
               // Reached whether or not the three zero bytes matched. The && chain stops at the
               // first non-zero byte, so for 42, 0, 5 only two more bytes are consumed, no version
               // is set here and users stays empty.
               return;
            case 43:
               // The boolean from readFields is dropped, so a read stopped early by tag 3 still
               // yields a message holding whatever columns were filled before it.
               this.readFields(in);
               return;
            default:
               throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }
      }
   }

   // Field tags: 1 means the field follows, 3 stops reading; anything else skips the field.
   private boolean readFields(ByteSource in) throws IOException {
      boolean result;
      // A break out of aborted jumps to result = false, and every path that finishes normally
      // breaks out of complete with result = true.
      complete: {
         aborted: {
            if(in.available() != 0) {
               // Tag 1 reads the list. Tag 3 returns false with users untouched. Any other value
               // falls out of the switch and returns true, also with users untouched.
               switch (this.readFieldType(16, in)) {
                  case 1:
                     // Opens the list's scope, which the endNested after the guild columns closes.
                     // The info, avatar and guild groups each open and close an inner scope the
                     // same way, in strict nesting order.
                     in.beginNested();
                     // The count is checked against the bytes left before anything is allocated. A
                     // size of 1000 with 10 bytes remaining throws an IOException instead of
                     // building 1000 profiles.
                     int count = checkCount(GameHelper.readSize(in), in);
                     this.users = new ArrayList<>(count);

                     // Profiles are created up front because every later column loops over the
                     // whole list, assigning one value per profile in this order.
                     for (int i = 0; i < count; ++i) {
                        GuildMemberProfile profile = new GuildMemberProfile();
                        this.users.add(profile);
                     }

                     if (in.available() != 0) {
                        switch (this.readFieldType(16, in)) {
                           case 1:
                              in.beginNested();

                              // Info objects exist only when the info group is announced with tag
                              // 1. Otherwise none of the info or avatar loops below run.
                              for (GuildMemberProfile profile : this.users) {
                                 profile.info = new BasicUserInfo();
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       // Like every column after it, this loop reads exactly count
                                       // values back to back, so a column's length depends on
                                       // count and on its element type.
                                       for (GuildMemberProfile profile : this.users) {
                                          profile.info.userID = GameHelper.readLong(in);
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          profile.info.name = GameHelper.readString(in);
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          profile.info.userLastActive = GameHelper.readLong(in);
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          profile.info.teamLevel = GameHelper.readInt(in);
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          profile.info.vipLevel = GameHelper.readInt(in);
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          profile.info.guildID = GameHelper.readLong(in);
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          int ordinal = GameHelper.readInt(in);
                                          // An ordinal outside the cached values, such as -1 or
                                          // one equal to the array length, becomes MEMBER instead
                                          // of throwing. The avatar, emblem and rank columns fall
                                          // back the same way to their own defaults.
                                          profile.info.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          profile.info.creationTime = GameHelper.readLong(in);
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       // The avatar scope sits inside the info scope, so its
                                       // endNested must run before the info scope's endNested.
                                       in.beginNested();

                                       for (GuildMemberProfile profile : this.users) {
                                          profile.info.avatar = new Avatar();
                                       }

                                       if (in.available() != 0) {
                                          switch (this.readFieldType(16, in)) {
                                             case 1:
                                                for (GuildMemberProfile profile : this.users) {
                                                   int ordinal = GameHelper.readInt(in);
                                                   profile.info.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                                }
                                                break;
                                             case 3:
                                                break aborted;
                                          }
                                       }

                                       if (in.available() != 0) {
                                          switch (this.readFieldType(16, in)) {
                                             case 1:
                                                for (GuildMemberProfile profile : this.users) {
                                                   int ordinal = GameHelper.readInt(in);
                                                   profile.info.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                                }
                                                break;
                                             case 3:
                                                break aborted;
                                          }
                                       }

                                       if (in.available() != 0) {
                                          switch (this.readFieldType(16, in)) {
                                             case 1:
                                                for (GuildMemberProfile profile : this.users) {
                                                   int ordinal = GameHelper.readInt(in);
                                                   profile.info.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                                   // frame has no column of its own. It is copied from
                                                   // the avatar's last-season tier, so when that column
                                                   // is absent, frame keeps whatever value the profile
                                                   // started with.
                                                   profile.info.frame = profile.info.avatar.warRankTierLastSeason;
                                                }
                                                break;
                                             case 3:
                                                break aborted;
                                          }
                                       }

                                       in.endNested();
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              // Closes the info scope. The plain int columns that follow belong
                              // directly to the list scope.
                              in.endNested();
                              break;
                           case 3:
                              break aborted;
                        }
                     }

                     // Each power, star and rank column is one int per profile in list order,
                     // matching the loops in writeCompact one for one.
                     if (in.available() != 0) {
                        switch (this.readFieldType(16, in)) {
                           case 1:
                              for (GuildMemberProfile profile : this.users) {
                                 profile.totalPower = GameHelper.readInt(in);
                              }
                              break;
                           case 3:
                              break aborted;
                        }
                     }

                     if (in.available() != 0) {
                        switch (this.readFieldType(16, in)) {
                           case 1:
                              for (GuildMemberProfile profile : this.users) {
                                 profile.teamPower = GameHelper.readInt(in);
                              }
                              break;
                           case 3:
                              break aborted;
                        }
                     }

                     if (in.available() != 0) {
                        switch (this.readFieldType(16, in)) {
                           case 1:
                              for (GuildMemberProfile profile : this.users) {
                                 profile.totalStars = GameHelper.readInt(in);
                              }
                              break;
                           case 3:
                              break aborted;
                        }
                     }

                     if (in.available() != 0) {
                        switch (this.readFieldType(16, in)) {
                           case 1:
                              for (GuildMemberProfile profile : this.users) {
                                 profile.totalPowerRank = GameHelper.readInt(in);
                              }
                              break;
                           case 3:
                              break aborted;
                        }
                     }

                     if (in.available() != 0) {
                        switch (this.readFieldType(16, in)) {
                           case 1:
                              for (GuildMemberProfile profile : this.users) {
                                 profile.teamPowerRank = GameHelper.readInt(in);
                              }
                              break;
                           case 3:
                              break aborted;
                        }
                     }

                     if (in.available() != 0) {
                        switch (this.readFieldType(16, in)) {
                           case 1:
                              for (GuildMemberProfile profile : this.users) {
                                 profile.totalStarsRank = GameHelper.readInt(in);
                              }
                              break;
                           case 3:
                              break aborted;
                        }
                     }

                     if (in.available() != 0) {
                        switch (this.readFieldType(16, in)) {
                           case 1:
                              // guildInfo objects are created for every profile as soon as this
                              // group is announced, even if none of its inner columns follow.
                              in.beginNested();

                              for (GuildMemberProfile profile : this.users) {
                                 profile.guildInfo = new BasicGuildInfo();
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          profile.guildInfo.guildId = GameHelper.readLong(in);
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          profile.guildInfo.name = GameHelper.readString(in);
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          int ordinal = GameHelper.readInt(in);
                                          // An emblem ordinal out of range falls back to
                                          // ARCANE_CODEX.
                                          profile.guildInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          profile.guildInfo.level = GameHelper.readInt(in);
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              if (in.available() != 0) {
                                 switch (this.readFieldType(16, in)) {
                                    case 1:
                                       for (GuildMemberProfile profile : this.users) {
                                          int ordinal = GameHelper.readInt(in);
                                          profile.guildInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                       }
                                       break;
                                    case 3:
                                       break aborted;
                                 }
                              }

                              in.endNested();
                              break;
                           case 3:
                              break aborted;
                        }
                     }

                     // Reached only when no tag 3 appeared anywhere in the list, so the whole
                     // structure was either read or ran out of input at a column boundary.
                     in.endNested();
                     result = true;
                     break complete;
                  case 3:
                     break aborted;
               }
            }

            // Reached on an empty stream or a top-level tag other than 1 or 3. users keeps its
            // previous value.
            result = true;
            break complete;
         }

         // Only a break from a tag 3 arrives here.
         result = false;
      }

      return result;
   }

   /**
    * Rejects a negative count and any count above in.available(). A count of 0 passes and leads to
    * an empty list.
    */
   private static int checkCount(int count, ByteSource in) throws IOException {
      if (count < 0 || count > in.available()) {
         throw new IOException("Invalid element count " + count);
      }
      return count;
   }

   /**
    * Reads the count with GameHelper.readInt, applies the same bound check, then lets each
    * GuildMemberProfile consume its own bytes in sequence through its readFull. The layout of a
    * single element is therefore defined by that class.
    */
   private void readFull(ByteSource in, boolean topLevel) throws IOException {
      int count = checkCount(GameHelper.readInt(in), in);
      this.users = new ArrayList<>(count);

      for(int i = 0; i < count; ++i) {
         GuildMemberProfile profile = new GuildMemberProfile();
         profile.readFull(in, false);
         this.users.add(profile);
      }

   }

   /**
    * Writes the columnar form that readFields decodes: the value 16 before every column or group,
    * one value per profile per column, and begin/endNested pairs around the list, info, avatar and
    * guild groups. Every profile needs non-null info, info.avatar and guildInfo, and non-null enum
    * fields, because each is dereferenced. frame is not written, since the reader rebuilds it from
    * the avatar tier.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      out.beginNested();
      // The count goes first, inside the list scope, so the reader can create all profiles before
      // any column arrives.
      GameHelper.writeInt(out, this.users.size());
      // Tag and scope for the info group. The 16 right after beginNested announces the userID
      // column.
      out.write(16);
      out.beginNested();
      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeLong(out, profile.info.userID);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeString(out, profile.info.name);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeLong(out, profile.info.userLastActive);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.info.teamLevel);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.info.vipLevel);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeLong(out, profile.info.guildID);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         // Enums travel as ordinals, so reordering the constants of GuildRole, CharacterType,
         // ItemType, RankTier or ArtifactType changes what a reader decodes.
         GameHelper.writeInt(out, profile.info.guildRole.ordinal());
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeLong(out, profile.info.creationTime);
      }

      out.write(16);
      out.beginNested();
      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.info.avatar.unit.ordinal());
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.info.avatar.skin.ordinal());
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.info.avatar.warRankTierLastSeason.ordinal());
      }

      // The first endNested closes the avatar scope and the second closes the info scope. Dropping
      // or swapping either one shifts every later column.
      out.endNested();
      out.endNested();
      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.totalPower);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.teamPower);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.totalStars);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.totalPowerRank);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.teamPowerRank);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.totalStarsRank);
      }

      out.write(16);
      // Opens the guild scope, which the first of the two final endNested calls closes before the
      // list scope is closed.
      out.beginNested();
      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeLong(out, profile.guildInfo.guildId);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeString(out, profile.guildInfo.name);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.guildInfo.emblem.ordinal());
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.guildInfo.level);
      }

      out.write(16);

      for (GuildMemberProfile profile : this.users) {
         GameHelper.writeInt(out, profile.guildInfo.warRankTierLastSeason.ordinal());
      }

      out.endNested();
      out.endNested();
   }

   /**
    * Writes the per-profile form: GameHelper.writeInt of 42, the user count, then each profile's
    * own writeFull in list order. The stream constructor takes its readFull path on a first byte
    * of 42 followed by three zero bytes.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.users.size());
      Iterator<GuildMemberProfile> iterator = this.users.iterator();

      while (iterator.hasNext()) {
         GuildMemberProfile profile = iterator.next();
         profile.writeFull(out);
      }

   }

   /**
    * Delegates to the list's toString, so an empty list prints as "BlockedList [users=[]]".
    */
   @Override
   public String toString() {
      String fields = "users=" + this.users;
      return "BlockedList [" + fields + "]";
   }
}
