/*
 * Decodes and encodes a chat-update network message whose only payload is one ChatMessage,
 * including its sender profile, guild info and a hero lineup. The stream constructor picks a
 * layout from the first value read. An empty source, or 42 followed by three zero bytes, takes the
 * V1 route, where ChatMessage.readFull does the parsing. 43 takes a tagged layout that this class
 * decodes field by field, with nested objects bracketed by beginNested and endNested on the
 * source. The lineup part of that layout is handed to readEntries, and its false result makes the
 * constructor stop early; writing delegates to the ChatMessage's own writeCompact and writeFull.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Both constructors pass the same message name to Message, so a built instance and a parsed one
 * carry one name; the stream constructor also gives the source to the base constructor before
 * reading any payload.
 */
public class UpdateChatMessage extends Message {

   /**
    * Starts as an empty ChatMessage so an instance from the no-argument constructor can be written
    * right away. The stream constructor replaces it with a fresh object only once it reaches the
    * payload, so a stop tag on the outermost field leaves this initial object in place.
    */
   public ChatMessage chat = new ChatMessage();

   /**
    * Builds an outgoing message; fill chat before calling writeCompact or writeFull, since both
    * read from it.
    */
   public UpdateChatMessage() {
      super("UpdateChat1");
   }

   /**
    * Parses a message from the source once the base constructor has run. Unknown enum ordinals
    * fall back to a default constant instead of failing, and a field with no bytes left, or with a
    * stop tag, ends parsing. A short payload therefore gives a partly filled chat rather than an
    * exception; only an unknown layout value or an IOException from the source aborts.
    */
   public UpdateChatMessage(ByteSource in) throws IOException {
      super("UpdateChat1", in);
      // Set on either V1 route; while it stays false, the tagged layout below is decoded instead.
      boolean v1 = false;
      // An exhausted source counts as V1 and leaves chat as the default object, since there is
      // nothing left to parse.
      if(in.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
         v1 = true;
      } else {
         // One value chooses the layout: only 42 and 43 get past this block. Any other value
         // throws a RuntimeException naming it, so 41 gives the text Incompatable grunt version
         // '41'.
         int version = in.read();
         if(version == 42) {
            v1 = true;
            // 42 followed by three zero bytes is the V1 layout
            if(in.read() == 0 && in.read() == 0 && in.read() == 0) {
               // The body that follows the three zero bytes is parsed entirely by
               // ChatMessage.readFull on a new object, so none of the tagged decoding below runs
               // for this layout.
               this.setVersion(ProtocolVersion.V1);
               this.chat = new ChatMessage();
               this.chat.readFull(in, false);
            }
         } else if(version != 43) {
            // Rejecting here keeps the tagged decoder from reading a payload of an unknown layout
            // as if it were tagged fields.
            throw new RuntimeException("Incompatable grunt version \'" + version + "\'");
         }
      }

      // In the tagged layout the outer field is the ChatMessage itself, opened as a nested block.
      // Inside it the fields come in this fixed order: chatId, room, message, time, sender, type,
      // extra, guildInfo, heroes, expiration. Each field is read only while bytes remain, so a
      // stream that ends early just leaves the later fields unset.
      if(!v1) {
         // every field starts with a tag: 1 means the value follows, 2 stops reading
         if(in.available() != 0) {
            // ordinalMap is indexed with value - 1, so tags count from 1. A mapped entry that
            // matches neither case reads no value and parsing moves on to the next field's check.
            int value = this.readFieldType(16, in);
            switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
            case 1:
               // Matched by the endNested after the expiration step; each return on a stop tag
               // leaves the constructor before that call.
               in.beginNested();
               // Fresh object, so any field absent from the stream keeps the value a new
               // ChatMessage starts with rather than one from the initial instance.
               this.chat = new ChatMessage();
               if(in.available() != 0) {
                  value = this.readFieldType(16, in);
                  switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                  case 1:
                     // The cast selects the InputStream form of GameHelper.readLong; every long in
                     // this reader is read the same way.
                     this.chat.chatId = GameHelper.readLong((InputStream)in);
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  value = this.readFieldType(16, in);
                  switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                  case 1:
                     value = GameHelper.readInt(in);
                     // Ordinals are range-checked before lookup. A value from 0 to length - 1
                     // indexes the cached ChatChannel constants; a negative or too-large number,
                     // such as -1, or 500 when there are fewer constants, becomes GLOBAL instead
                     // of throwing.
                     this.chat.room = value >= 0 && value < ChatChannel.getCachedValues().length?ChatChannel.getCachedValues()[value]:ChatChannel.GLOBAL;
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  value = this.readFieldType(16, in);
                  switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                  case 1:
                     // Strings come through GameHelper.readString; their framing is defined there,
                     // not here.
                     this.chat.message = GameHelper.readString(in);
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  value = this.readFieldType(16, in);
                  switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                  case 1:
                     // Time is a long handed straight to the Date constructor, so it is taken as
                     // milliseconds since the epoch.
                     this.chat.time = new Date(GameHelper.readLong((InputStream)in));
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  value = this.readFieldType(16, in);
                  switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                  case 1:
                     // The sender is a nested PlayerProfileData whose first field is a nested
                     // BasicUserInfo, which in turn nests an Avatar. Up to three beginNested
                     // levels can be open at once inside this branch.
                     in.beginNested();
                     // A new profile replaces any earlier one; profile fields missing from the
                     // stream keep PlayerProfileData's starting values.
                     this.chat.sender = new PlayerProfileData();
                     // Set by any stop tag inside the profile. After the labelled block it makes
                     // the constructor return, because a break out of the block would otherwise
                     // carry on with the type field.
                     boolean aborted = false;
                     // The labelled block lets a stop tag at any nesting depth jump past the whole
                     // profile with one break, instead of unwinding each enclosing switch.
                     senderFields: {
                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              // Opens the BasicUserInfo block, which the endNested after the
                              // avatar step closes.
                              in.beginNested();
                              this.chat.sender.basicInfo = new BasicUserInfo();
                              if(in.available() != 0) {
                                 value = this.readFieldType(16, in);
                                 switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                 case 1:
                                    // BasicUserInfo fields follow in this order: userID, name,
                                    // userLastActive, teamLevel, vipLevel, guildID, guildRole,
                                    // creationTime, avatar. Each one is optional in the same way
                                    // as the outer fields.
                                    this.chat.sender.basicInfo.userID = GameHelper.readLong((InputStream)in);
                                    break;
                                 case 2:
                                    aborted = true;
                                    break senderFields;
                                 }
                              }

                              if(in.available() != 0) {
                                 value = this.readFieldType(16, in);
                                 switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                 case 1:
                                    this.chat.sender.basicInfo.name = GameHelper.readString(in);
                                    break;
                                 case 2:
                                    aborted = true;
                                    break senderFields;
                                 }
                              }

                              if(in.available() != 0) {
                                 value = this.readFieldType(16, in);
                                 switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                 case 1:
                                    this.chat.sender.basicInfo.userLastActive = GameHelper.readLong((InputStream)in);
                                    break;
                                 case 2:
                                    aborted = true;
                                    break senderFields;
                                 }
                              }

                              if(in.available() != 0) {
                                 value = this.readFieldType(16, in);
                                 switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                 case 1:
                                    this.chat.sender.basicInfo.teamLevel = GameHelper.readInt(in);
                                    break;
                                 case 2:
                                    aborted = true;
                                    break senderFields;
                                 }
                              }

                              if(in.available() != 0) {
                                 value = this.readFieldType(16, in);
                                 switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                 case 1:
                                    this.chat.sender.basicInfo.vipLevel = GameHelper.readInt(in);
                                    break;
                                 case 2:
                                    aborted = true;
                                    break senderFields;
                                 }
                              }

                              if(in.available() != 0) {
                                 value = this.readFieldType(16, in);
                                 switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                 case 1:
                                    this.chat.sender.basicInfo.guildID = GameHelper.readLong((InputStream)in);
                                    break;
                                 case 2:
                                    aborted = true;
                                    break senderFields;
                                 }
                              }

                              if(in.available() != 0) {
                                 value = this.readFieldType(16, in);
                                 switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                 case 1:
                                    value = GameHelper.readInt(in);
                                    // Same range rule as room: an ordinal outside the cached
                                    // GuildRole constants yields MEMBER.
                                    this.chat.sender.basicInfo.guildRole = value >= 0 && value < GuildRole.getCachedValues().length?GuildRole.getCachedValues()[value]:GuildRole.MEMBER;
                                    break;
                                 case 2:
                                    aborted = true;
                                    break senderFields;
                                 }
                              }

                              if(in.available() != 0) {
                                 value = this.readFieldType(16, in);
                                 switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                 case 1:
                                    this.chat.sender.basicInfo.creationTime = GameHelper.readLong((InputStream)in);
                                    break;
                                 case 2:
                                    aborted = true;
                                    break senderFields;
                                 }
                              }

                              if(in.available() != 0) {
                                 value = this.readFieldType(16, in);
                                 switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                 case 1:
                                    // The avatar is a block nested inside BasicUserInfo, holding
                                    // unit, skin and last-season rank tier in that order.
                                    in.beginNested();
                                    this.chat.sender.basicInfo.avatar = new Avatar();
                                    if(in.available() != 0) {
                                       value = this.readFieldType(16, in);
                                       switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                       case 1:
                                          value = GameHelper.readInt(in);
                                          // An out-of-range unit ordinal becomes
                                          // CharacterType.DEFAULT.
                                          this.chat.sender.basicInfo.avatar.unit = value >= 0 && value < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[value]:CharacterType.DEFAULT;
                                          break;
                                       case 2:
                                          aborted = true;
                                          break senderFields;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       value = this.readFieldType(16, in);
                                       switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                       case 1:
                                          value = GameHelper.readInt(in);
                                          // ItemType is bounded and looked up through getValues
                                          // rather than getCachedValues. The same range rule
                                          // applies, with DEFAULT for anything outside.
                                          this.chat.sender.basicInfo.avatar.skin = value >= 0 && value < ItemType.getValues().length?ItemType.getValues()[value]:ItemType.DEFAULT;
                                          break;
                                       case 2:
                                          aborted = true;
                                          break senderFields;
                                       }
                                    }

                                    if(in.available() != 0) {
                                       value = this.readFieldType(16, in);
                                       switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                                       case 1:
                                          value = GameHelper.readInt(in);
                                          // RankTier falls back to UNRANKED, so a tier ordinal of
                                          // -1 reads as unranked rather than failing.
                                          this.chat.sender.basicInfo.avatar.warRankTierLastSeason = value >= 0 && value < RankTier.getCachedValues().length?RankTier.getCachedValues()[value]:RankTier.UNRANKED;
                                          // frame takes the same RankTier as the avatar's
                                          // last-season tier. It is set only when this avatar
                                          // field is present, otherwise frame keeps
                                          // BasicUserInfo's starting value.
                                          this.chat.sender.basicInfo.frame = this.chat.sender.basicInfo.avatar.warRankTierLastSeason;
                                          break;
                                       case 2:
                                          aborted = true;
                                          break senderFields;
                                       }
                                    }

                                    // Closes the avatar block. It is reached even when avatar
                                    // fields ran out, because an empty source skips a step rather
                                    // than aborting.
                                    in.endNested();
                                    break;
                                 case 2:
                                    aborted = true;
                                    break senderFields;
                                 }
                              }

                              // Closes the BasicUserInfo block opened for this field; a stop tag
                              // inside it breaks out first and never gets here.
                              in.endNested();
                              break;
                           case 2:
                              aborted = true;
                              break senderFields;
                           }
                        }

                        // The remaining profile fields are plain ints and longs in the fixed order
                        // diamonds, lastLoginTime, totalPower, teamPower, totalStars, the three
                        // ranks, then shardID. Each is optional and each can stop the message.
                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.sender.diamonds = GameHelper.readInt(in);
                              break;
                           case 2:
                              aborted = true;
                              break senderFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.sender.lastLoginTime = GameHelper.readLong((InputStream)in);
                              break;
                           case 2:
                              aborted = true;
                              break senderFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.sender.totalPower = GameHelper.readInt(in);
                              break;
                           case 2:
                              aborted = true;
                              break senderFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.sender.teamPower = GameHelper.readInt(in);
                              break;
                           case 2:
                              aborted = true;
                              break senderFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.sender.totalStars = GameHelper.readInt(in);
                              break;
                           case 2:
                              aborted = true;
                              break senderFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.sender.totalPowerRank = GameHelper.readInt(in);
                              break;
                           case 2:
                              aborted = true;
                              break senderFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.sender.teamPowerRank = GameHelper.readInt(in);
                              break;
                           case 2:
                              aborted = true;
                              break senderFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.sender.totalStarsRank = GameHelper.readInt(in);
                              break;
                           case 2:
                              aborted = true;
                              break senderFields;
                           }
                        }

                        // shardID is the last profile field, so its branch closes the profile
                        // block itself and breaks out. That skips the endNested below, so the
                        // block is not closed twice.
                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.sender.shardID = GameHelper.readInt(in);
                              in.endNested();
                              break senderFields;
                           case 2:
                              aborted = true;
                              break senderFields;
                           }
                        }

                        // Reached when the source empties before shardID or its tag matches
                        // neither case; on that path it closes the profile block once.
                        in.endNested();
                     }

                     // A stop anywhere inside the profile ends the whole constructor, so type,
                     // extra and every later field stay unread.
                     if(aborted) {
                        return;
                     }
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  value = this.readFieldType(16, in);
                  switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                  case 1:
                     value = GameHelper.readInt(in);
                     // Unknown message-type ordinals become GuildMessageType.NORMAL.
                     this.chat.type = value >= 0 && value < GuildMessageType.getCachedValues().length?GuildMessageType.getCachedValues()[value]:GuildMessageType.NORMAL;
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  value = this.readFieldType(16, in);
                  switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                  case 1:
                     // The extra map is laid out as one size, then all keys, then all values, not
                     // as alternating pairs. With size 2 the stream holds the size, two key
                     // ordinals, then two strings, and the last loop pairs key i with value i. The
                     // single-entry lists take the same shape as the per-hero maps in readEntries.
                     ArrayList counts = new ArrayList();
                     // A new EnumMap keyed by ChatExtraKey replaces any earlier map, so only
                     // entries from this message remain.
                     this.chat.extra = new EnumMap<>(ChatExtraKey.class);
                     // The same size drives all three loops. A negative size makes each loop run
                     // zero times, leaving the map empty.
                     counts.add(Integer.valueOf(GameHelper.readSize(in)));
                     ArrayList keyLists = new ArrayList();
                     keyLists.add(new ArrayList());
                     int count = ((Integer)counts.get(0)).intValue();

                     for(int index = 0; index < count; ++index) {
                        int ordinal = GameHelper.readInt(in);
                        // Unknown key ordinals all become ChatExtraKey.DEFAULT, so two unknown
                        // keys share one map slot.
                        ChatExtraKey key = ordinal >= 0 && ordinal < ChatExtraKey.getCachedValues().length?ChatExtraKey.getCachedValues()[ordinal]:ChatExtraKey.DEFAULT;
                        ((List)keyLists.get(0)).add(key);
                     }

                     ArrayList valueLists = new ArrayList();
                     valueLists.add(new ArrayList());
                     count = ((Integer)counts.get(0)).intValue();

                     for(int index = 0; index < count; ++index) {
                        String text = GameHelper.readString(in);
                        ((List)valueLists.get(0)).add(text);
                     }

                     List keys = (List)keyLists.get(0);
                     List values = (List)valueLists.get(0);
                     count = ((Integer)counts.get(0)).intValue();

                     // put on an EnumMap overwrites, so a repeated or collapsed key keeps the
                     // value read last. Keys 3, 3 with values a, b end as one entry 3 to b.
                     for(int index = 0; index < count; ++index) {
                        ((Map)this.chat.extra).put(keys.get(index), values.get(index));
                     }
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  value = this.readFieldType(16, in);
                  switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                  case 1:
                     in.beginNested();
                     // Guild info is a nested BasicGuildInfo with guildId, name, emblem, level and
                     // last-season tier in that order. It is handled like the sender block, with
                     // its own abort flag and labelled block.
                     this.chat.guildInfo = new BasicGuildInfo();
                     boolean aborted = false;
                     guildFields: {
                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.guildInfo.guildId = GameHelper.readLong((InputStream)in);
                              break;
                           case 2:
                              aborted = true;
                              break guildFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.guildInfo.name = GameHelper.readString(in);
                              break;
                           case 2:
                              aborted = true;
                              break guildFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              value = GameHelper.readInt(in);
                              // The emblem is bounded through getValues; an out-of-range ordinal
                              // becomes ArtifactType.ARCANE_CODEX.
                              this.chat.guildInfo.emblem = value >= 0 && value < ArtifactType.getValues().length?ArtifactType.getValues()[value]:ArtifactType.ARCANE_CODEX;
                              break;
                           case 2:
                              aborted = true;
                              break guildFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              this.chat.guildInfo.level = GameHelper.readInt(in);
                              break;
                           case 2:
                              aborted = true;
                              break guildFields;
                           }
                        }

                        if(in.available() != 0) {
                           value = this.readFieldType(16, in);
                           switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                           case 1:
                              value = GameHelper.readInt(in);
                              this.chat.guildInfo.warRankTierLastSeason = value >= 0 && value < RankTier.getCachedValues().length?RankTier.getCachedValues()[value]:RankTier.UNRANKED;
                              // The last guild field closes the block itself and breaks out,
                              // skipping the endNested after the block.
                              in.endNested();
                              break guildFields;
                           case 2:
                              aborted = true;
                              break guildFields;
                           }
                        }

                        // Closes the guild block when the source ran out before the tier field or
                        // its tag matched neither case.
                        in.endNested();
                     }

                     // A stop inside the guild block ends the constructor, leaving heroes and
                     // expiration unread.
                     if(aborted) {
                        return;
                     }
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  value = this.readFieldType(16, in);
                  switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                  case 1:
                     // readEntries fills chat.heroes. False means it met a stop tag somewhere in
                     // the lineup, which ends the constructor just as a stop at this level would.
                     if(!this.readEntries(in)) {
                        return;
                     }
                     break;
                  case 2:
                     return;
                  }
               }

               if(in.available() != 0) {
                  value = this.readFieldType(16, in);
                  switch(UpdateChatMessageSwitchMap.ordinalMap[value - 1]) {
                  case 1:
                     // Expiration uses the same encoding as time: a long of epoch milliseconds
                     // wrapped in a Date.
                     this.chat.expiration = new Date(GameHelper.readLong((InputStream)in));
                     break;
                  case 2:
                     return;
                  }
               }

               // Closes the ChatMessage block opened for the outer field once every field step has
               // been passed.
               in.endNested();
               break;
            case 2:
               return;
            }
         }
      }

   }

   /**
    * Parses a LineupData into chat.heroes and reports whether parsing may go on: true after the
    * lineup block is closed, false as soon as any stop tag is met. Heroes are stored column by
    * column: a size first, then one column per hero field, each with a value for every hero in
    * list order. Every loop therefore walks the same units list, so values line up with heroes.
    */
   private boolean readEntries(ByteSource in) throws IOException {
      // The outer block holds the LineupData; a second block, opened for the units field, carries
      // the size and every column.
      in.beginNested();
      // A new LineupData replaces any earlier lineup even if the stream holds no units field, so
      // an empty block gives an empty lineup.
      this.chat.heroes = new LineupData();
      if(in.available() != 0) {
         int tag = this.readFieldType(16, in);
         switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
         case 1:
            in.beginNested();
            int size = GameHelper.readSize(in);
            // Bounds the size by the bytes left before allocating. A corrupt size such as 1000000
            // with 40 bytes remaining throws IOException instead of building a huge list; a size
            // of 0 gives an empty list whose columns read no values.
            if(size < 0 || size > in.available()) {
               throw new IOException("Invalid lineup size " + size);
            }
            // Heroes are created empty first; each column below fills one field across all of
            // them.
            this.chat.heroes.units = new ArrayList<>(size);

            for(int index = 0; index < size; ++index) {
               HeroData hero = new HeroData();
               this.chat.heroes.units.add(hero);
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  // Type column: one ordinal per hero in list order. With 3 heroes it is three
                  // ints, the first going to units[0]; out-of-range ordinals become
                  // CharacterType.DEFAULT.
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     int value = GameHelper.readInt(in);
                     hero.type = value >= 0 && value < CharacterType.getCachedValues().length?CharacterType.getCachedValues()[value]:CharacterType.DEFAULT;
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     int value = GameHelper.readInt(in);
                     // Skin is bounded through ItemType.getValues, with DEFAULT for anything
                     // outside.
                     hero.skin = value >= 0 && value < ItemType.getValues().length?ItemType.getValues()[value]:ItemType.DEFAULT;
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     int value = GameHelper.readInt(in);
                     // An out-of-range rarity ordinal becomes ItemRarity.DEFAULT.
                     hero.rarity = value >= 0 && value < ItemRarity.getCachedValues().length?ItemRarity.getCachedValues()[value]:ItemRarity.DEFAULT;
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     // Level, XP, stars and heroNum are plain int columns with no range check, so
                     // any int read is stored as is.
                     hero.level = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     hero.eXP = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     hero.stars = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     // The two flag columns are read with GameHelper.readBool, one value per hero.
                     hero.isLegendary = GameHelper.readBool(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     hero.isMercenary = GameHelper.readBool(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     hero.heroNum = GameHelper.readInt(in);
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  // Skills map each hero's Rarity keys to an int level. They are laid out as every
                  // hero's size, then every hero's keys, then every hero's levels. For two heroes
                  // with sizes 2 and 1 the stream holds 2, 1, three key ordinals (two for the
                  // first hero, one for the second), then three levels in the same order.
                  ArrayList counts = new ArrayList();
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     // Each hero gets a new EnumMap even when its size is zero, so skills is
                     // non-null for every hero once this column is present.
                     hero.skills = new EnumMap<>(Rarity.class);
                     counts.add(Integer.valueOf(GameHelper.readSize(in)));
                  }

                  ArrayList keyLists = new ArrayList();
                  int heroIndex = 0;

                  for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                     heroes.next();
                     keyLists.add(new ArrayList());
                     int count = ((Integer)counts.get(heroIndex)).intValue();

                     for(int index = 0; index < count; ++index) {
                        int value = GameHelper.readInt(in);
                        // Unknown ordinals become Rarity.NONE; like the extra map, repeated keys
                        // keep the last level when paired.
                        Rarity key = value >= 0 && value < Rarity.getCachedValues().length?Rarity.getCachedValues()[value]:Rarity.NONE;
                        ((List)keyLists.get(heroIndex)).add(key);
                     }
                  }

                  ArrayList valueLists = new ArrayList();
                  heroIndex = 0;

                  for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                     heroes.next();
                     valueLists.add(new ArrayList());
                     int count = ((Integer)counts.get(heroIndex)).intValue();

                     for(int index = 0; index < count; ++index) {
                        Integer level = Integer.valueOf(GameHelper.readInt(in));
                        ((List)valueLists.get(heroIndex)).add(level);
                     }
                  }

                  heroIndex = 0;

                  // Pairs the i-th key with the i-th level per hero. counts, keyLists and
                  // valueLists are all indexed by heroIndex, which advances in step with the
                  // iterator.
                  for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                     HeroData hero = (HeroData)heroes.next();
                     List keys = (List)keyLists.get(heroIndex);
                     List values = (List)valueLists.get(heroIndex);
                     int count = ((Integer)counts.get(heroIndex)).intValue();

                     for(int index = 0; index < count; ++index) {
                        ((Map)hero.skills).put(keys.get(index), values.get(index));
                     }
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  // Items map each hero's StarLevel keys to an EquippedItemDataMessage. After the
                  // sizes and keys, the item objects are filled inside their own nested block as
                  // columns across all heroes' items, and only then paired with the keys.
                  ArrayList counts = new ArrayList();
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     hero.items = new EnumMap<>(StarLevel.class);
                     counts.add(Integer.valueOf(GameHelper.readSize(in)));
                  }

                  ArrayList keyLists = new ArrayList();
                  int heroIndex = 0;

                  for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                     heroes.next();
                     keyLists.add(new ArrayList());
                     int count = ((Integer)counts.get(heroIndex)).intValue();

                     for(int index = 0; index < count; ++index) {
                        int value = GameHelper.readInt(in);
                        // StarLevel is bounded through getValues; an out-of-range ordinal becomes
                        // ONE.
                        StarLevel key = value >= 0 && value < StarLevel.getValues().length?StarLevel.getValues()[value]:StarLevel.ONE;
                        ((List)keyLists.get(heroIndex)).add(key);
                     }
                  }

                  ArrayList itemLists = new ArrayList();
                  // Opens the block holding item columns. The empty items are created first so the
                  // type column can be assigned in hero-then-item order.
                  in.beginNested();
                  heroIndex = 0;

                  for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                     heroes.next();
                     itemLists.add(new ArrayList());
                     int count = ((Integer)counts.get(heroIndex)).intValue();

                     for(int index = 0; index < count; ++index) {
                        EquippedItemDataMessage item = new EquippedItemDataMessage();
                        ((List)itemLists.get(heroIndex)).add(item);
                     }
                  }

                  if(in.available() != 0) {
                     tag = this.readFieldType(16, in);
                     switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
                     case 1:
                        heroIndex = 0;

                        // Visits items hero by hero and, within a hero, in key order. With sizes 2
                        // and 1, the three type ordinals fill hero 0's two items and then hero 1's
                        // one.
                        for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                           heroes.next();
                           Iterator items = ((List)itemLists.get(heroIndex)).iterator();

                           while(items.hasNext()) {
                              EquippedItemDataMessage item = (EquippedItemDataMessage)items.next();
                              int value = GameHelper.readInt(in);
                              item.type = value >= 0 && value < ItemType.getValues().length?ItemType.getValues()[value]:ItemType.DEFAULT;
                           }
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  // Closes the item block before pairing; pairing reads no bytes.
                  in.endNested();
                  heroIndex = 0;

                  for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                     HeroData hero = (HeroData)heroes.next();
                     List keys = (List)keyLists.get(heroIndex);
                     List items = (List)itemLists.get(heroIndex);
                     int count = ((Integer)counts.get(heroIndex)).intValue();

                     for(int index = 0; index < count; ++index) {
                        ((Map)hero.items).put(keys.get(index), items.get(index));
                     }
                  }
                  break;
               case 2:
                  return false;
               }
            }

            if(in.available() != 0) {
               tag = this.readFieldType(16, in);
               switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
               case 1:
                  // Mode data maps each hero's BattleMode keys to a Badge. It uses the same sizes,
                  // keys, then nested-columns layout as items, with health, energy and a per-badge
                  // extras map as the columns.
                  ArrayList counts = new ArrayList();
                  Iterator heroes = this.chat.heroes.units.iterator();

                  while(heroes.hasNext()) {
                     HeroData hero = (HeroData)heroes.next();
                     hero.modePersistentData = new EnumMap<>(BattleMode.class);
                     counts.add(Integer.valueOf(GameHelper.readSize(in)));
                  }

                  ArrayList keyLists = new ArrayList();
                  int heroIndex = 0;

                  for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                     heroes.next();
                     keyLists.add(new ArrayList());
                     int count = ((Integer)counts.get(heroIndex)).intValue();

                     for(int index = 0; index < count; ++index) {
                        int value = GameHelper.readInt(in);
                        // An out-of-range mode ordinal becomes BattleMode.DEFAULT.
                        BattleMode key = value >= 0 && value < BattleMode.getCachedValues().length?BattleMode.getCachedValues()[value]:BattleMode.DEFAULT;
                        ((List)keyLists.get(heroIndex)).add(key);
                     }
                  }

                  ArrayList battleLists = new ArrayList();
                  // Opens the badge block; the empty badges created next are what the health,
                  // energy and extras columns fill.
                  in.beginNested();
                  heroIndex = 0;

                  for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                     heroes.next();
                     battleLists.add(new ArrayList());
                     int count = ((Integer)counts.get(heroIndex)).intValue();

                     for(int index = 0; index < count; ++index) {
                        Badge battle = new Badge();
                        ((List)battleLists.get(heroIndex)).add(battle);
                     }
                  }

                  if(in.available() != 0) {
                     tag = this.readFieldType(16, in);
                     switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
                     case 1:
                        heroIndex = 0;

                        for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                           heroes.next();
                           Iterator battles = ((List)battleLists.get(heroIndex)).iterator();

                           while(battles.hasNext()) {
                              Badge battle = (Badge)battles.next();
                              // Health and energy are plain int columns, one value per badge in
                              // hero-then-mode order.
                              battle.health = GameHelper.readInt(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     tag = this.readFieldType(16, in);
                     switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
                     case 1:
                        heroIndex = 0;

                        for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                           heroes.next();
                           Iterator battles = ((List)battleLists.get(heroIndex)).iterator();

                           while(battles.hasNext()) {
                              Badge battle = (Badge)battles.next();
                              battle.energy = GameHelper.readInt(in);
                           }
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  if(in.available() != 0) {
                     tag = this.readFieldType(16, in);
                     switch(UpdateChatMessageSwitchMap.ordinalMap[tag - 1]) {
                     case 1:
                        // Badge extras flatten two levels. extraCounts and the extra key and value
                        // lists are indexed by battleIndex, which counts badges across all heroes.
                        // With hero 0 holding 2 badges and hero 1 holding 1, battleIndex runs 0, 1
                        // for hero 0 and 2 for hero 1, so three sizes come before any keys.
                        ArrayList extraCounts = new ArrayList();
                        heroIndex = 0;

                        for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                           heroes.next();
                           Iterator battles = ((List)battleLists.get(heroIndex)).iterator();

                           while(battles.hasNext()) {
                              Badge battle = (Badge)battles.next();
                              // Every badge gets a new EnumMap before its size is read, even when
                              // that size is zero.
                              battle.extras = new EnumMap<>(EffectType.class);
                              extraCounts.add(Integer.valueOf(GameHelper.readSize(in)));
                           }
                        }

                        ArrayList extraKeyLists = new ArrayList();
                        heroIndex = 0;
                        // battleIndex restarts at 0 before each pass and advances once per badge,
                        // which keeps the key, value and pairing passes aligned; heroIndex only
                        // selects which badge list to walk.
                        int battleIndex = 0;

                        for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                           heroes.next();
                           Iterator battles = ((List)battleLists.get(heroIndex)).iterator();

                           while(battles.hasNext()) {
                              battles.next();
                              extraKeyLists.add(new ArrayList());
                              int count = ((Integer)extraCounts.get(battleIndex)).intValue();

                              for(int index = 0; index < count; ++index) {
                                 int value = GameHelper.readInt(in);
                                 // An out-of-range effect ordinal becomes EffectType.DEFAULT, so
                                 // repeated unknown keys collapse to one entry.
                                 EffectType key = value >= 0 && value < EffectType.getCachedValues().length?EffectType.getCachedValues()[value]:EffectType.DEFAULT;
                                 ((List)extraKeyLists.get(battleIndex)).add(key);
                              }

                              ++battleIndex;
                           }
                        }

                        ArrayList extraValueLists = new ArrayList();
                        heroIndex = 0;
                        battleIndex = 0;

                        for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                           heroes.next();
                           Iterator battles = ((List)battleLists.get(heroIndex)).iterator();

                           while(battles.hasNext()) {
                              battles.next();
                              extraValueLists.add(new ArrayList());
                              int count = ((Integer)extraCounts.get(battleIndex)).intValue();

                              for(int index = 0; index < count; ++index) {
                                 String text = GameHelper.readString(in);
                                 ((List)extraValueLists.get(battleIndex)).add(text);
                              }

                              ++battleIndex;
                           }
                        }

                        heroIndex = 0;
                        battleIndex = 0;

                        for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                           heroes.next();
                           Iterator battles = ((List)battleLists.get(heroIndex)).iterator();

                           while(battles.hasNext()) {
                              Badge battle = (Badge)battles.next();
                              List keys = (List)extraKeyLists.get(battleIndex);
                              List values = (List)extraValueLists.get(battleIndex);
                              int count = ((Integer)extraCounts.get(battleIndex)).intValue();

                              for(int index = 0; index < count; ++index) {
                                 ((Map)battle.extras).put(keys.get(index), values.get(index));
                              }

                              ++battleIndex;
                           }
                        }
                        break;
                     case 2:
                        return false;
                     }
                  }

                  // Closes the badge block after all its columns, before the badges are put into
                  // each hero's map.
                  in.endNested();
                  heroIndex = 0;

                  // Pairs each hero's BattleMode keys with that hero's badges by position, using
                  // the same per-hero count that sized both lists.
                  for(heroes = this.chat.heroes.units.iterator(); heroes.hasNext(); ++heroIndex) {
                     HeroData hero = (HeroData)heroes.next();
                     List keys = (List)keyLists.get(heroIndex);
                     List battles = (List)battleLists.get(heroIndex);
                     int count = ((Integer)counts.get(heroIndex)).intValue();

                     for(int index = 0; index < count; ++index) {
                        ((Map)hero.modePersistentData).put(keys.get(index), battles.get(index));
                     }
                  }
                  break;
               case 2:
                  return false;
               }
            }

            // Closes the units block; the outer LineupData block is closed just before returning
            // true.
            in.endNested();
            break;
         case 2:
            return false;
         }
      }

      // Also reached when the source is already empty or the first tag matches neither case,
      // giving true with an empty LineupData.
      in.endNested();
      return true;
   }

   /**
    * Compact form writes 16, the same number this reader passes to readFieldType, then the
    * ChatMessage's compact encoding inside one nested block. The field layout inside that block is
    * decided by ChatMessage.
    */
   @Override
   public final void writeCompact(GruntOutputStream out) throws IOException {
      out.write(16);
      out.beginNested();
      this.chat.writeCompact(out);
      out.endNested();
   }

   /**
    * Full form writes 42 with GameHelper.writeInt and then hands the body to
    * ChatMessage.writeFull. The reader's V1 route also starts at 42 and hands the body to
    * ChatMessage.readFull.
    */
   @Override
   public final void writeFull(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      this.chat.writeFull(out);
   }

   /**
    * Renders as UpdateChat [chat=...] using ChatMessage's toString; with a null chat, string
    * concatenation prints null instead of throwing.
    */
   @Override
   public String toString() {
      String fields = "chat=" + this.chat;
      return "UpdateChat [" + fields + "]";
   }
}
