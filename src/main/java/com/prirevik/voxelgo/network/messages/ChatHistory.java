/*
 * Encodes and decodes a list of chat entries plus a last-view timestamp in two wire layouts. In
 * the full layout, marker ints surround a count and each ChatMessage writes itself. In the compact
 * layout, each field is written as a column for all chats in a row, each field is preceded by the
 * byte 16, and nested records are bracketed by beginNested/endNested. The ByteSource constructor
 * picks the layout from the first byte and then fills chats and lastViewTime through readFull, or
 * through readV2Body and readChats. writeCompact and readChats must keep exactly the same column
 * order, nesting and iteration order, because values carry no names and are matched to chats,
 * heroes and badges only by position.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both fields are public and mutable, and both encoders read and write them directly. A freshly
 * built instance has an empty chats list, so writing it emits a count of zero.
 */
public final class ChatHistory extends Message {
   /**
    * Each read path replaces this list with a new one rather than clearing it. writeCompact
    * expects every entry to have all its nested objects populated, because it dereferences them
    * without null checks.
    */
   public List<ChatMessage> chats = new ArrayList(0);
   /**
    * Stays 0 when compact input ends right after the chats block, or when full input lacks the
    * trailing marker.
    */
   public long lastViewTime = 0L;

   /**
    * Builds an empty outgoing message; the string given to super is the same one the reading
    * constructor passes.
    */
   public ChatHistory() {
      super("ChatList1");
   }

   /**
    * Decodes from source, choosing the layout from the first byte. No bytes at all gives an empty
    * V1 message, 42 selects the full layout, 43 the compact one, and any other value throws.
    */
   public ChatHistory(ByteSource source) throws IOException {
      super("ChatList1", source);
      // An exhausted source is accepted as an empty history rather than treated as an error.
      if (source.available() == 0) {
         this.setVersion(ProtocolVersion.V1);
      } else {
         // read() consumes a single byte, and that byte alone selects the layout.
         int b = source.read();
         if (b == 42) {
            // The marker must be followed by three zero bytes. The && short-circuits, so reading
            // stops at the first nonzero byte, and in that case this constructor returns without
            // setting a version or reading any fields.
            if (source.read() == 0 && source.read() == 0 && source.read() == 0) {
               this.setVersion(ProtocolVersion.V1);
               // Passing hasMore as true tells readFull that the marker was already consumed here,
               // so it goes straight to the chat count.
               this.readFull(source, true);
            }
         } else {
            // Example: a first byte of 7 reaches this check and throws with a message naming 7.
            if (b != 43) {
               throw new RuntimeException("Incompatable grunt version '" + b + "'");
            }

            // Compact body: the whole chats block comes first, then the optional tagged
            // lastViewTime.
            this.readV2Body(source);
         }
      }

   }

   /**
    * Reads the compact body in the order writeCompact emits it: the chats block, then one tagged
    * long for lastViewTime. Returns false when readChats does, or when the lastViewTime tag maps
    * to case 2; otherwise returns true, whether the long was read or the source ended right after
    * the chats.
    */
   private boolean readV2Body(ByteSource source) throws IOException {
      if (this.readChats(source)) {
         if (source.available() == 0) {
            return true;
         } else {
            // Each field starts with a tag read by readFieldType with the same 16 that
            // writeCompact writes before fields. The result, shifted to zero-based, indexes
            // WireTypeMap.ordinalMap: case 1 means the value follows, case 2 stops the decode with
            // false, and any other mapping skips the assignment.
            switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
            case 1:
               this.lastViewTime = GameHelper.readLong(source);
               break;
            case 2:
               return false;
            }

            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Reads the columnar chats block: a tag, then a nested region holding the count followed by one
    * column per field, each listing that field for every chat in list order. Objects are allocated
    * column by column, so later columns can assign into them. Each available() guard lets a
    * shorter stream end early, leaving unread fields at their constructor defaults, and case 2
    * anywhere returns false at once.
    */
   private boolean readChats(ByteSource source) throws IOException {
      if (source.available() != 0) {
         switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
         case 1: {
            // Opens the region closed at the end of this case, mirroring the beginNested that
            // writeCompact issues right after its first tag.
            source.beginNested();
            // The count is bounded by the remaining bytes, so a corrupted size fails before a huge
            // list is allocated. Example: a count of 1000 with 40 bytes left throws IOException.
            int arraySize = checkedSize(GameHelper.readSize(source), source);
            this.chats = new ArrayList(arraySize);

            // All ChatMessage shells are created up front, because every following column fills
            // one field across all chats before the next column starts.
            for(int i = 0; i < arraySize; ++i) {
               ChatMessage outer = new ChatMessage();
               this.chats.add(outer);
            }

            if (source.available() != 0) {
               switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  // Chats are iterated in the same order writeCompact used, so the k-th long goes
                  // to the k-th chat. Example: ids written as 5 then 9 land in the first and
                  // second chat.
                  for(ChatMessage chat : this.chats) {
                     chat.chatId = GameHelper.readLong(source);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if (source.available() != 0) {
               switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  for(ChatMessage chat : this.chats) {
                     int ordinal = GameHelper.readInt(source);
                     // Ordinals outside the enum's range fall back to GLOBAL instead of throwing.
                     // Example: with four channels, both ordinal 4 and ordinal -1 yield GLOBAL.
                     chat.room = ordinal >= 0 && ordinal < ChatChannel.getCachedValues().length ? ChatChannel.getCachedValues()[ordinal] : ChatChannel.GLOBAL;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if (source.available() != 0) {
               switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  for(ChatMessage chat : this.chats) {
                     // Message text is the third column, after id and room, which is the order
                     // writeCompact uses.
                     chat.message = GameHelper.readString(source);
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if (source.available() != 0) {
               switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  for(ChatMessage chat : this.chats) {
                     // The long is epoch milliseconds from Date.getTime() on the writing side,
                     // wrapped back into a Date here.
                     chat.time = new Date(GameHelper.readLong(source));
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if (source.available() != 0) {
               switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  // The sender is a nested record with a region of its own. All PlayerProfileData
                  // instances are made before any of its columns are read.
                  source.beginNested();
                  for(ChatMessage chat : this.chats) {
                     chat.sender = new PlayerProfileData();
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        // basicInfo is nested one level deeper inside the sender region, and is
                        // closed by the endNested after its avatar block.
                        source.beginNested();
                        for(ChatMessage chat : this.chats) {
                           chat.sender.basicInfo = new BasicUserInfo();
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 // basicInfo columns arrive as id, name, last active, team level,
                                 // VIP level, guild id, role and creation time, then the nested
                                 // avatar.
                                 chat.sender.basicInfo.userID = GameHelper.readLong(source);
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 chat.sender.basicInfo.name = GameHelper.readString(source);
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 chat.sender.basicInfo.userLastActive = GameHelper.readLong(source);
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 chat.sender.basicInfo.teamLevel = GameHelper.readInt(source);
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 chat.sender.basicInfo.vipLevel = GameHelper.readInt(source);
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 chat.sender.basicInfo.guildID = GameHelper.readLong(source);
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 int ordinal = GameHelper.readInt(source);
                                 // Unknown guild role ordinals become MEMBER.
                                 chat.sender.basicInfo.guildRole = ordinal >= 0 && ordinal < GuildRole.getCachedValues().length ? GuildRole.getCachedValues()[ordinal] : GuildRole.MEMBER;
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 chat.sender.basicInfo.creationTime = GameHelper.readLong(source);
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              // The avatar is the deepest record under the sender: three int
                              // columns inside a region of its own.
                              source.beginNested();
                              for(ChatMessage chat : this.chats) {
                                 chat.sender.basicInfo.avatar = new Avatar();
                              }

                              if (source.available() != 0) {
                                 switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                 case 1:
                                    for(ChatMessage chat : this.chats) {
                                       int ordinal = GameHelper.readInt(source);
                                       // A unit ordinal out of range falls back to
                                       // CharacterType.DEFAULT.
                                       chat.sender.basicInfo.avatar.unit = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }

                              if (source.available() != 0) {
                                 switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                 case 1:
                                    for(ChatMessage chat : this.chats) {
                                       int ordinal = GameHelper.readInt(source);
                                       // ItemType is looked up through getValues() rather than
                                       // getCachedValues(), with DEFAULT as the fallback.
                                       chat.sender.basicInfo.avatar.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }

                              if (source.available() != 0) {
                                 switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                 case 1:
                                    for(ChatMessage chat : this.chats) {
                                       int ordinal = GameHelper.readInt(source);
                                       chat.sender.basicInfo.avatar.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                       // frame has no column of its own; it is copied from the
                                       // rank tier just read, so within this decoder it is set
                                       // only when this column is present.
                                       chat.sender.basicInfo.frame = chat.sender.basicInfo.avatar.warRankTierLastSeason;
                                    }
                                    break;
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }

                              // Closes the avatar region. This endNested and the one after it
                              // pair, in reverse order, with the beginNested calls for basicInfo
                              // and avatar.
                              source.endNested();
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        // Closes basicInfo; the remaining sender columns, diamonds through
                        // shardID, sit directly in the sender region.
                        source.endNested();
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           // Reached only after the basicInfo region is closed, matching the two
                           // endNested calls writeCompact makes before writing diamonds.
                           chat.sender.diamonds = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           chat.sender.lastLoginTime = GameHelper.readLong(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           chat.sender.totalPower = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           chat.sender.teamPower = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           chat.sender.totalStars = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           chat.sender.totalPowerRank = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           chat.sender.teamPowerRank = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           chat.sender.totalStarsRank = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           // shardID is the last sender column before the sender region closes.
                           chat.sender.shardID = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  // Closes the sender region opened before basicInfo.
                  source.endNested();
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if (source.available() != 0) {
               switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  for(ChatMessage chat : this.chats) {
                     int ordinal = GameHelper.readInt(source);
                     // Message type ordinals outside the range become NORMAL.
                     chat.type = ordinal >= 0 && ordinal < GuildMessageType.getCachedValues().length ? GuildMessageType.getCachedValues()[ordinal] : GuildMessageType.NORMAL;
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if (source.available() != 0) {
               switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
               case 1: {
                  // sizes of all maps come first, then all keys, then all values
                  List<Integer> sizes = new ArrayList();
                  for(ChatMessage chat : this.chats) {
                     // Each chat gets a fresh EnumMap keyed by ChatExtraKey, and its entry count
                     // is read in the same pass.
                     chat.extra = new EnumMap(ChatExtraKey.class);
                     sizes.add(GameHelper.readSize(source));
                  }

                  List<List<ChatExtraKey>> keys = new ArrayList();
                  int index = 0;
                  for(ChatMessage chat : this.chats) {
                     keys.add(new ArrayList());
                     int count = sizes.get(index);
                     for(int k = 0; k < count; ++k) {
                        int ordinal = GameHelper.readInt(source);
                        // Out-of-range ordinals map to DEFAULT, so two unknown keys in one map
                        // collapse onto one entry when the map is filled. Example: ordinals 99 and
                        // 100 with values "a" and "b" leave a single DEFAULT entry holding "b".
                        ChatExtraKey key = ordinal >= 0 && ordinal < ChatExtraKey.getCachedValues().length ? ChatExtraKey.getCachedValues()[ordinal] : ChatExtraKey.DEFAULT;
                        keys.get(index).add(key);
                     }
                     ++index;
                  }

                  // Values need a separate pass because the wire places every chat's values after
                  // every chat's keys. Example: two chats of sizes 2 and 1 give three key ints,
                  // then three strings.
                  List<List<String>> values = new ArrayList();
                  index = 0;
                  for(ChatMessage chat : this.chats) {
                     values.add(new ArrayList());
                     int count = sizes.get(index);
                     for(int k = 0; k < count; ++k) {
                        String value = GameHelper.readString(source);
                        values.get(index).add(value);
                     }
                     ++index;
                  }

                  index = 0;
                  // Pairs the k-th key with the k-th value of the same chat; the shared index
                  // keeps keys, values and sizes aligned with chat order.
                  for(ChatMessage chat : this.chats) {
                     List<ChatExtraKey> chatKeys = keys.get(index);
                     List<String> chatValues = values.get(index);
                     int count = sizes.get(index);
                     for(int k = 0; k < count; ++k) {
                        ((Map) chat.extra).put(chatKeys.get(k), chatValues.get(k));
                     }
                     ++index;
                  }
                  break;
               }
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if (source.available() != 0) {
               switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  // guildInfo has its own region with five columns: id, name, emblem, level and
                  // rank tier.
                  source.beginNested();
                  for(ChatMessage chat : this.chats) {
                     chat.guildInfo = new BasicGuildInfo();
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           chat.guildInfo.guildId = GameHelper.readLong(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           chat.guildInfo.name = GameHelper.readString(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           int ordinal = GameHelper.readInt(source);
                           // Unknown emblem ordinals fall back to ARCANE_CODEX.
                           chat.guildInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           chat.guildInfo.level = GameHelper.readInt(source);
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        for(ChatMessage chat : this.chats) {
                           int ordinal = GameHelper.readInt(source);
                           // Unlike the avatar's rank tier, this value is not copied into any
                           // other field.
                           chat.guildInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                        }
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  source.endNested();
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if (source.available() != 0) {
               switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  // heroes holds a lineup whose units list sits two regions deep. Every hero
                  // column after the sizes walks the chats in order and, within each chat, its
                  // units in order, flattening all heroes into one sequence.
                  source.beginNested();
                  for(ChatMessage chat : this.chats) {
                     chat.heroes = new LineupData();
                  }

                  if (source.available() != 0) {
                     switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                     case 1:
                        source.beginNested();
                        // unitsTotal sums the per-chat sizes, so the total number of heroes, not
                        // just each chat's count, is bounded by the remaining bytes.
                        int unitsTotal = 0;
                        for(ChatMessage chat : this.chats) {
                           int unitsSize = checkedSize(GameHelper.readSize(source), source);
                           // If the sum overflows int it turns negative and checkedSize rejects
                           // it. Example: with 100 bytes left, sizes 60 and 50 make a running
                           // total of 110, which throws.
                           unitsTotal = checkedSize(unitsTotal + unitsSize, source);
                           // Each chat's units list is sized exactly from its own count.
                           chat.heroes.units = new ArrayList(unitsSize);

                           for(int u = 0; u < unitsSize; ++u) {
                              HeroData data = new HeroData();
                              chat.heroes.units.add(data);
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 // The chat-then-unit loop order must match writeCompact, which
                                 // walks the same two levels.
                                 for(HeroData data : chat.heroes.units) {
                                    int ordinal = GameHelper.readInt(source);
                                    data.type = ordinal >= 0 && ordinal < CharacterType.getCachedValues().length ? CharacterType.getCachedValues()[ordinal] : CharacterType.DEFAULT;
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    int ordinal = GameHelper.readInt(source);
                                    data.skin = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    int ordinal = GameHelper.readInt(source);
                                    data.rarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    data.level = GameHelper.readInt(source);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    data.eXP = GameHelper.readInt(source);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    data.stars = GameHelper.readInt(source);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    // Booleans use readBool, paired with writeBool on the writing
                                    // side.
                                    data.isLegendary = GameHelper.readBool(source);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    data.isMercenary = GameHelper.readBool(source);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1:
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    data.heroNum = GameHelper.readInt(source);
                                 }
                              }
                              break;
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              // Skills per hero: counts for every hero across every chat, then
                              // every key, then every value, all addressed by one flat index over
                              // that hero sequence.
                              List<Integer> sizes = new ArrayList();
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    // sizes fills in flat hero order, so sizes.get(i) belongs to
                                    // the i-th hero overall, not the i-th hero of one chat.
                                    data.skills = new EnumMap(Rarity.class);
                                    sizes.add(GameHelper.readSize(source));
                                 }
                              }

                              List<List<Rarity>> keys = new ArrayList();
                              int index = 0;
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    keys.add(new ArrayList());
                                    int count = sizes.get(index);
                                    for(int k = 0; k < count; ++k) {
                                       int ordinal = GameHelper.readInt(source);
                                       // Unknown rarity ordinals become Rarity.NONE.
                                       Rarity rarity = ordinal >= 0 && ordinal < Rarity.getCachedValues().length ? Rarity.getCachedValues()[ordinal] : Rarity.NONE;
                                       keys.get(index).add(rarity);
                                    }
                                    ++index;
                                 }
                              }

                              List<List<Integer>> values = new ArrayList();
                              index = 0;
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    values.add(new ArrayList());
                                    int count = sizes.get(index);
                                    for(int k = 0; k < count; ++k) {
                                       Integer value = GameHelper.readInt(source);
                                       values.get(index).add(value);
                                    }
                                    ++index;
                                 }
                              }

                              // Example: chat A with heroes holding 1 and 2 skills, and chat B
                              // with one hero holding 0, gives sizes [1,2,0]. Index 0 to 2 then
                              // picks each hero's keys and values.
                              index = 0;
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    List<Rarity> heroKeys = keys.get(index);
                                    List<Integer> heroValues = values.get(index);
                                    int count = sizes.get(index);
                                    for(int k = 0; k < count; ++k) {
                                       ((Map) data.skills).put(heroKeys.get(k), heroValues.get(k));
                                    }
                                    ++index;
                                 }
                              }
                              break;
                           }
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              List<Integer> sizes = new ArrayList();
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    // items maps StarLevel to an EquippedItemDataMessage; only the
                                    // item type travels in this layout.
                                    data.items = new EnumMap(StarLevel.class);
                                    sizes.add(GameHelper.readSize(source));
                                 }
                              }

                              List<List<StarLevel>> keys = new ArrayList();
                              int index = 0;
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    keys.add(new ArrayList());
                                    int count = sizes.get(index);
                                    for(int k = 0; k < count; ++k) {
                                       int ordinal = GameHelper.readInt(source);
                                       // Out-of-range star levels fall back to ONE, via
                                       // getValues().
                                       StarLevel starLevel = ordinal >= 0 && ordinal < StarLevel.getValues().length ? StarLevel.getValues()[ordinal] : StarLevel.ONE;
                                       keys.get(index).add(starLevel);
                                    }
                                    ++index;
                                 }
                              }

                              List<List<EquippedItemDataMessage>> items = new ArrayList();
                              // The item columns sit in a region opened after the keys, matching
                              // the beginNested that writeCompact issues right after the
                              // star-level keys.
                              source.beginNested();
                              index = 0;
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    // Items are created for every hero before the type column
                                    // arrives, so that column can be assigned by position.
                                    items.add(new ArrayList());
                                    int count = sizes.get(index);
                                    for(int k = 0; k < count; ++k) {
                                       EquippedItemDataMessage item = new EquippedItemDataMessage();
                                       items.get(index).add(item);
                                    }
                                    ++index;
                                 }
                              }

                              if (source.available() != 0) {
                                 switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                 case 1: {
                                    // heroIndex walks the same flat hero order that index followed
                                    // when the items were created.
                                    int heroIndex = 0;
                                    for(ChatMessage chat : this.chats) {
                                       for(HeroData data : chat.heroes.units) {
                                          for(EquippedItemDataMessage item : items.get(heroIndex)) {
                                             int ordinal = GameHelper.readInt(source);
                                             item.type = ordinal >= 0 && ordinal < ItemType.getValues().length ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                                          }
                                          ++heroIndex;
                                       }
                                    }
                                    break;
                                 }
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }

                              // Closes the items region, then joins keys and item objects into
                              // each hero's map.
                              source.endNested();
                              index = 0;
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    List<StarLevel> heroKeys = keys.get(index);
                                    List<EquippedItemDataMessage> heroItems = items.get(index);
                                    int count = sizes.get(index);
                                    for(int k = 0; k < count; ++k) {
                                       ((Map) data.items).put(heroKeys.get(k), heroItems.get(k));
                                    }
                                    ++index;
                                 }
                              }
                              break;
                           }
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        if (source.available() != 0) {
                           switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                           case 1: {
                              List<Integer> sizes = new ArrayList();
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    // modePersistentData follows the same pattern as items:
                                    // counts, then BattleMode keys, then a nested region of Badge
                                    // columns.
                                    data.modePersistentData = new EnumMap(BattleMode.class);
                                    sizes.add(GameHelper.readSize(source));
                                 }
                              }

                              List<List<BattleMode>> keys = new ArrayList();
                              int index = 0;
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    keys.add(new ArrayList());
                                    int count = sizes.get(index);
                                    for(int k = 0; k < count; ++k) {
                                       int ordinal = GameHelper.readInt(source);
                                       // Unknown battle mode ordinals become BattleMode.DEFAULT.
                                       BattleMode mode = ordinal >= 0 && ordinal < BattleMode.getCachedValues().length ? BattleMode.getCachedValues()[ordinal] : BattleMode.DEFAULT;
                                       keys.get(index).add(mode);
                                    }
                                    ++index;
                                 }
                              }

                              List<List<Badge>> battleData = new ArrayList();
                              // Badges are allocated inside this region and receive health, energy
                              // and an extras map as three columns.
                              source.beginNested();
                              index = 0;
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    battleData.add(new ArrayList());
                                    int count = sizes.get(index);
                                    for(int k = 0; k < count; ++k) {
                                       Badge battle = new Badge();
                                       battleData.get(index).add(battle);
                                    }
                                    ++index;
                                 }
                              }

                              if (source.available() != 0) {
                                 switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                 case 1: {
                                    int heroIndex = 0;
                                    for(ChatMessage chat : this.chats) {
                                       for(HeroData data : chat.heroes.units) {
                                          for(Badge battle : battleData.get(heroIndex)) {
                                             // health is filled for every badge of every hero of
                                             // every chat before energy is read.
                                             battle.health = GameHelper.readInt(source);
                                          }
                                          ++heroIndex;
                                       }
                                    }
                                    break;
                                 }
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }

                              if (source.available() != 0) {
                                 switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                 case 1: {
                                    int heroIndex = 0;
                                    for(ChatMessage chat : this.chats) {
                                       for(HeroData data : chat.heroes.units) {
                                          for(Badge battle : battleData.get(heroIndex)) {
                                             // energy covers the same badges in the same order as
                                             // health.
                                             battle.energy = GameHelper.readInt(source);
                                          }
                                          ++heroIndex;
                                       }
                                    }
                                    break;
                                 }
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }

                              if (source.available() != 0) {
                                 switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
                                 case 1: {
                                    // extras is a map inside each badge. Its counts, keys and
                                    // values are indexed by a flat badge counter, battleIndex,
                                    // across all heroes and chats, while heroIndex selects each
                                    // hero's badge list.
                                    List<Integer> extraSizes = new ArrayList();
                                    int heroIndex = 0;
                                    for(ChatMessage chat : this.chats) {
                                       for(HeroData data : chat.heroes.units) {
                                          for(Badge battle : battleData.get(heroIndex)) {
                                             battle.extras = new EnumMap(EffectType.class);
                                             // extraSizes gets one entry per badge, in chat, hero,
                                             // badge order.
                                             extraSizes.add(GameHelper.readSize(source));
                                          }
                                          ++heroIndex;
                                       }
                                    }

                                    List<List<EffectType>> extraKeys = new ArrayList();
                                    heroIndex = 0;
                                    int battleIndex = 0;
                                    for(ChatMessage chat : this.chats) {
                                       for(HeroData data : chat.heroes.units) {
                                          for(Badge battle : battleData.get(heroIndex)) {
                                             extraKeys.add(new ArrayList());
                                             int count = extraSizes.get(battleIndex);
                                             for(int k = 0; k < count; ++k) {
                                                int ordinal = GameHelper.readInt(source);
                                                // Unknown effect ordinals become EffectType.DEFAULT.
                                                EffectType trait = ordinal >= 0 && ordinal < EffectType.getCachedValues().length ? EffectType.getCachedValues()[ordinal] : EffectType.DEFAULT;
                                                extraKeys.get(battleIndex).add(trait);
                                             }
                                             ++battleIndex;
                                          }
                                          ++heroIndex;
                                       }
                                    }

                                    List<List<String>> extraValues = new ArrayList();
                                    heroIndex = 0;
                                    battleIndex = 0;
                                    for(ChatMessage chat : this.chats) {
                                       for(HeroData data : chat.heroes.units) {
                                          for(Badge battle : battleData.get(heroIndex)) {
                                             extraValues.add(new ArrayList());
                                             int count = extraSizes.get(battleIndex);
                                             for(int k = 0; k < count; ++k) {
                                                // The strings of all badges follow all of their
                                                // effect keys.
                                                String value = GameHelper.readString(source);
                                                extraValues.get(battleIndex).add(value);
                                             }
                                             ++battleIndex;
                                          }
                                          ++heroIndex;
                                       }
                                    }

                                    // Example: two heroes holding 1 and 2 badges give battleIndex
                                    // 0, 1, 2 across the three badges, while heroIndex moves from
                                    // 0 to 1.
                                    heroIndex = 0;
                                    battleIndex = 0;
                                    for(ChatMessage chat : this.chats) {
                                       for(HeroData data : chat.heroes.units) {
                                          for(Badge battle : battleData.get(heroIndex)) {
                                             List<EffectType> battleKeys = extraKeys.get(battleIndex);
                                             List<String> battleValues = extraValues.get(battleIndex);
                                             int count = extraSizes.get(battleIndex);
                                             for(int k = 0; k < count; ++k) {
                                                ((Map) battle.extras).put(battleKeys.get(k), battleValues.get(k));
                                             }
                                             ++battleIndex;
                                          }
                                          ++heroIndex;
                                       }
                                    }
                                    break;
                                 }
                                 case 2:
                                    return false;
                                 default:
                                    break;
                                 }
                              }

                              // Closes the badge region before keys and badges are paired into
                              // each hero's map.
                              source.endNested();
                              index = 0;
                              for(ChatMessage chat : this.chats) {
                                 for(HeroData data : chat.heroes.units) {
                                    // Here index runs over heroes, pairing each hero's BattleMode
                                    // keys with its badge list by position.
                                    List<BattleMode> heroKeys = keys.get(index);
                                    List<Badge> heroBattles = battleData.get(index);
                                    int count = sizes.get(index);
                                    for(int k = 0; k < count; ++k) {
                                       ((Map) data.modePersistentData).put(heroKeys.get(k), heroBattles.get(k));
                                    }
                                    ++index;
                                 }
                              }
                              break;
                           }
                           case 2:
                              return false;
                           default:
                              break;
                           }
                        }

                        // Closes the units region; the next endNested closes the heroes region.
                        source.endNested();
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                     }
                  }

                  source.endNested();
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            if (source.available() != 0) {
               switch(WireTypeMap.ordinalMap[this.readFieldType(16, source) - 1]) {
               case 1:
                  for(ChatMessage chat : this.chats) {
                     // expiration is the last column of the chats block and, like time, carries
                     // epoch milliseconds.
                     chat.expiration = new Date(GameHelper.readLong(source));
                  }
                  break;
               case 2:
                  return false;
               default:
                  break;
               }
            }

            // Closes the region opened after the outer chats tag; readV2Body then reads
            // lastViewTime outside it.
            source.endNested();
            break;
         }
         case 2:
            return false;
         default:
            break;
         }
      }

      // Reached when no chats tag is left, when that tag maps to neither case, or after the whole
      // block. Fields that were not read keep their defaults.
      return true;
   }

   /**
    * Reads the full layout: a marker int, the chat count, each ChatMessage's own encoding, then an
    * optional second marker followed by lastViewTime. With hasMore true the leading marker is
    * taken as already consumed; otherwise an empty source or a first int other than 42 leaves the
    * message unchanged.
    */
   public final void readFull(ByteSource source, boolean hasMore) throws IOException {
      // Java precedence makes this hasMore || (bytes remain && marker is 42).
      if (hasMore || source.available() != 0 && GameHelper.readInt(source) == 42) {
         // In this layout the count is read as an int rather than through readSize, and it is
         // bounded the same way.
         int arraySize = checkedSize(GameHelper.readInt(source), source);
         this.chats = new ArrayList(arraySize);

         for(int i = 0; i < arraySize; ++i) {
            ChatMessage outer = new ChatMessage();
            // The count read above fixes how many entries decode themselves here.
            outer.readFull(source, false);
            this.chats.add(outer);
         }

         // lastViewTime is optional: without remaining bytes, or without the second marker, it
         // keeps its current value.
         if (source.available() != 0 && GameHelper.readInt(source) == 42) {
            this.lastViewTime = GameHelper.readLong(source);
         }

      }
   }

   /**
    * Rejects counts that are negative or larger than the bytes left in source. Example: size 3
    * with 10 bytes available returns 3; size -1 or 11 throws IOException.
    */
   private static int checkedSize(int size, ByteSource source) throws IOException {
      if (size < 0 || size > source.available()) {
         throw new IOException("Invalid element count " + size);
      }
      return size;
   }

   /**
    * Writes the compact columnar layout that readV2Body reads. Every chat needs non-null room,
    * time, sender with basicInfo and avatar, extra, guildInfo, heroes with units and their maps,
    * and expiration, since each is dereferenced directly.
    */
   @Override
   public final void writeCompact(GruntOutputStream stream) throws IOException {
      // Every field or nested record is preceded by 16, and the reader expects this exact sequence
      // of tags and regions. Adding, removing or reordering a column here needs the same change in
      // readChats.
      stream.write(16);
      stream.beginNested();
      // The count sits inside the outer region, ahead of the first column.
      GameHelper.writeInt(stream, this.chats.size());
      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeLong(stream, chat.chatId);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.room.ordinal());
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeString(stream, chat.message);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         // Requires time to be non-null; getTime() yields epoch milliseconds, which readChats
         // turns back into a Date.
         GameHelper.writeLong(stream, chat.time.getTime());
      }

      // Regions open in sequence here: sender, then basicInfo, and a few columns later avatar.
      stream.write(16);
      stream.beginNested();
      stream.write(16);
      stream.beginNested();
      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeLong(stream, chat.sender.basicInfo.userID);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeString(stream, chat.sender.basicInfo.name);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeLong(stream, chat.sender.basicInfo.userLastActive);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.basicInfo.teamLevel);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.basicInfo.vipLevel);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeLong(stream, chat.sender.basicInfo.guildID);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.basicInfo.guildRole.ordinal());
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeLong(stream, chat.sender.basicInfo.creationTime);
      }

      stream.write(16);
      stream.beginNested();
      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.basicInfo.avatar.unit.ordinal());
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.basicInfo.avatar.skin.ordinal());
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         // Only the avatar's rank tier is written; the reader rebuilds frame from it.
         GameHelper.writeInt(stream, chat.sender.basicInfo.avatar.warRankTierLastSeason.ordinal());
      }

      // These two endNested calls close avatar and basicInfo; sender stays open for the diamonds
      // through shardID columns.
      stream.endNested();
      stream.endNested();
      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.diamonds);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeLong(stream, chat.sender.lastLoginTime);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.totalPower);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.teamPower);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.totalStars);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.totalPowerRank);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.teamPowerRank);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.totalStarsRank);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.sender.shardID);
      }

      // Closes the sender region before the message type column.
      stream.endNested();
      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.type.ordinal());
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         // Map sizes for every chat come first, so the reader knows how many keys and values each
         // chat owns before any key appears.
         GameHelper.writeInt(stream, chat.extra.size());
      }

      // remembers the key order of each map so the values follow the same order
      Map extraKeys = new HashMap();
      // Each map object is used as the HashMap key, and its key list fills while the ordinals are
      // written, so the value pass below iterates keys in the order just emitted.
      for(ChatMessage chat : this.chats) {
         extraKeys.put(chat.extra, new ArrayList());
         for(ChatExtraKey key : chat.extra.keySet()) {
            GameHelper.writeInt(stream, key.ordinal());
            ((List) extraKeys.get(chat.extra)).add(key);
         }
      }

      for(ChatMessage chat : this.chats) {
         for(ChatExtraKey key : (List<ChatExtraKey>) extraKeys.get(chat.extra)) {
            // Values of all chats follow all keys; the reader pairs them by position with the keys
            // written above.
            GameHelper.writeString(stream, chat.extra.get(key));
         }
      }

      stream.write(16);
      // Opens the guildInfo region for its five columns.
      stream.beginNested();
      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeLong(stream, chat.guildInfo.guildId);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeString(stream, chat.guildInfo.name);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         // emblem, like every enum here, travels as its ordinal, so reordering an enum's constants
         // changes what previously written data decodes to.
         GameHelper.writeInt(stream, chat.guildInfo.emblem.ordinal());
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.guildInfo.level);
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.guildInfo.warRankTierLastSeason.ordinal());
      }

      stream.endNested();
      // Opens the heroes region and then the units region. The per-chat unit counts follow the
      // second beginNested with no tag of their own.
      stream.write(16);
      stream.beginNested();
      stream.write(16);
      stream.beginNested();
      for(ChatMessage chat : this.chats) {
         GameHelper.writeInt(stream, chat.heroes.units.size());
      }

      stream.write(16);
      // Hero columns walk chats, then units, which is the same flat order readChats uses with its
      // hero index.
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            GameHelper.writeInt(stream, data.type.ordinal());
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            GameHelper.writeInt(stream, data.skin.ordinal());
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            GameHelper.writeInt(stream, data.rarity.ordinal());
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            GameHelper.writeInt(stream, data.level);
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            GameHelper.writeInt(stream, data.eXP);
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            GameHelper.writeInt(stream, data.stars);
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            // writeBool lets readBool read these back one per hero.
            GameHelper.writeBool(stream, data.isLegendary);
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            GameHelper.writeBool(stream, data.isMercenary);
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            GameHelper.writeInt(stream, data.heroNum);
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            // Skills follow the same size-keys-values pattern as the chat extras, over the flat
            // hero sequence.
            GameHelper.writeInt(stream, data.skills.size());
         }
      }

      // Records each skills map's key order, so the value loop below writes values in the same
      // order as the keys.
      Map rarityKeys = new HashMap();
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            rarityKeys.put(data.skills, new ArrayList());
            for(Rarity rarity : data.skills.keySet()) {
               GameHelper.writeInt(stream, rarity.ordinal());
               ((List) rarityKeys.get(data.skills)).add(rarity);
            }
         }
      }

      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            for(Rarity rarity : (List<Rarity>) rarityKeys.get(data.skills)) {
               // intValue() unboxes the stored Integer; a null value in the map would throw here.
               GameHelper.writeInt(stream, data.skills.get(rarity).intValue());
            }
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            // Item sizes and star-level keys are written outside the item region; only the item
            // type column goes inside it.
            GameHelper.writeInt(stream, data.items.size());
         }
      }

      Map starLevelKeys = new HashMap();
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            starLevelKeys.put(data.items, new ArrayList());
            for(StarLevel starLevel : data.items.keySet()) {
               GameHelper.writeInt(stream, starLevel.ordinal());
               ((List) starLevelKeys.get(data.items)).add(starLevel);
            }
         }
      }

      // Opens the item region whose single column is the item type, matching the beginNested that
      // readChats issues after reading the star-level keys.
      stream.beginNested();
      // loop without effect
      for(ChatMessage chat : this.chats) {
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            for(StarLevel starLevel : (List<StarLevel>) starLevelKeys.get(data.items)) {
               // Each item's type is written as an ordinal, following the key order recorded in
               // starLevelKeys.
               GameHelper.writeInt(stream, data.items.get(starLevel).type.ordinal());
            }
         }
      }

      // Closes the item region; the persistent mode data follows at the units level.
      stream.endNested();
      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            GameHelper.writeInt(stream, data.modePersistentData.size());
         }
      }

      // battleModeKeys stores each hero's mode order. The badge columns below all iterate it, so
      // health, energy and extras line up badge by badge.
      Map battleModeKeys = new HashMap();
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            battleModeKeys.put(data.modePersistentData, new ArrayList());
            for(BattleMode mode : data.modePersistentData.keySet()) {
               GameHelper.writeInt(stream, mode.ordinal());
               ((List) battleModeKeys.get(data.modePersistentData)).add(mode);
            }
         }
      }

      // Opens the badge region holding health, energy and extras.
      stream.beginNested();
      // loop without effect
      for(ChatMessage chat : this.chats) {
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            for(BattleMode mode : (List<BattleMode>) battleModeKeys.get(data.modePersistentData)) {
               GameHelper.writeInt(stream, data.modePersistentData.get(mode).health);
            }
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            for(BattleMode mode : (List<BattleMode>) battleModeKeys.get(data.modePersistentData)) {
               GameHelper.writeInt(stream, data.modePersistentData.get(mode).energy);
            }
         }
      }

      stream.write(16);
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            for(BattleMode mode : (List<BattleMode>) battleModeKeys.get(data.modePersistentData)) {
               // The extras count of every badge precedes all effect keys and values, matching
               // extraSizes on the reader.
               GameHelper.writeInt(stream, data.modePersistentData.get(mode).extras.size());
            }
         }
      }

      // traitKeys keeps each extras map's key order for the value pass that follows.
      Map traitKeys = new HashMap();
      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            for(BattleMode mode : (List<BattleMode>) battleModeKeys.get(data.modePersistentData)) {
               Badge battle = data.modePersistentData.get(mode);
               traitKeys.put(battle.extras, new ArrayList());
               for(EffectType trait : battle.extras.keySet()) {
                  GameHelper.writeInt(stream, trait.ordinal());
                  ((List) traitKeys.get(battle.extras)).add(trait);
               }
            }
         }
      }

      for(ChatMessage chat : this.chats) {
         for(HeroData data : chat.heroes.units) {
            for(BattleMode mode : (List<BattleMode>) battleModeKeys.get(data.modePersistentData)) {
               Badge battle = data.modePersistentData.get(mode);
               for(EffectType trait : (List<EffectType>) traitKeys.get(battle.extras)) {
                  GameHelper.writeString(stream, battle.extras.get(trait));
               }
            }
         }
      }

      // Closes the badge, units and heroes regions, in that order.
      stream.endNested();
      stream.endNested();
      stream.endNested();
      stream.write(16);
      for(ChatMessage chat : this.chats) {
         // expiration must be non-null; it is the last column inside the chats region.
         GameHelper.writeLong(stream, chat.expiration.getTime());
      }

      // Closes the outer chats region; lastViewTime follows with its own tag, where readV2Body
      // looks for it.
      stream.endNested();
      stream.write(16);
      GameHelper.writeLong(stream, this.lastViewTime);
   }

   /**
    * Writes the full layout read by readFull: marker, count, each chat's own encoding, then a
    * second marker and lastViewTime. The second marker and lastViewTime are written
    * unconditionally, though readFull treats them as optional.
    */
   @Override
   public final void writeFull(GruntOutputStream stream) throws IOException {
      GameHelper.writeInt(stream, 42);
      GameHelper.writeInt(stream, this.chats.size());
      for(ChatMessage chat : this.chats) {
         chat.writeFull(stream);
      }

      GameHelper.writeInt(stream, 42);
      GameHelper.writeLong(stream, this.lastViewTime);
   }

   @Override
   public final String toString() {
      // Uses the list's own toString, so each ChatMessage's toString appears inside the brackets.
      String chats = "chats=" + this.chats;
      String lastViewTime = ", lastViewTime=" + this.lastViewTime;
      // The label reads ChatList, not the class name.
      return "ChatList [" + chats + lastViewTime + "]";
   }
}
