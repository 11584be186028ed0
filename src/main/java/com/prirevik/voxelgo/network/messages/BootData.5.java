package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Boot message whose guild and server sections are decoded field by field. Fields are positional:
 * each is read in turn with no identifier checked, so the read order here must match the sender's
 * write order.
 */
public class BootData extends Message2 {
   public long serverTime = 0L;
   /**
    * Every section starts non-null, so a message that omits a section still leaves a usable object
    * in place.
    */
   public PrivateLoginInfo header = new PrivateLoginInfo();
   public Map<String, Long> counters = new HashMap<>(0);
   public VIPInfo vipInfo = new VIPInfo();
   public GuildInfo guildInfo = new GuildInfo();
   public ServerInfo clanInfo = new ServerInfo();

   /**
    * Reads the optional guild section into guildInfo. Returns false as soon as any field's wire
    * type maps to 2. Fields read before that point stay set on the new GuildInfo.
    */
   private boolean readGuildInfo(ByteSource source) throws IOException {
      if(source.available() != 0) {
         // The mapped wire type drives every field in this method: 1 reads the value, 2 aborts the
         // whole read with false, and anything else leaves the field at its default and moves on.
         switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
            case 1:
               source.startNested();
               // A fresh GuildInfo means fields absent from this message take GuildInfo defaults
               // rather than values from an earlier message.
               this.guildInfo = new GuildInfo();
               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1: {
                        source.startNested();
                        // basicInfo is replaced only when its marker maps to 1. Otherwise whatever
                        // GuildInfo's constructor put there stays.
                        this.guildInfo.basicInfo = new Guild();
                        int guildRead;
                        // The labelled block lets any Guild field abort with guildRead 0 without
                        // running the remaining Guild reads. Every path out of it sets guildRead,
                        // which Java's definite-assignment rule needs before the check that
                        // follows.
                        readGuild: {
                           if(source.available() != 0) {
                              switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                                 case 1:
                                    this.guildInfo.basicInfo.guildId = GameHelper.readLong((InputStream)source);
                                    break;
                                 case 2:
                                    guildRead = 0;
                                    break readGuild;
                                 default:
                                    break;
                              }
                           }

                           if(source.available() != 0) {
                              switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                                 case 1:
                                    this.guildInfo.basicInfo.name = GameHelper.readString(source);
                                    break;
                                 case 2:
                                    guildRead = 0;
                                    break readGuild;
                                 default:
                                    break;
                              }
                           }

                           if(source.available() != 0) {
                              switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                                 case 1: {
                                    int ordinal = GameHelper.readInt(source);
                                    // Ordinals outside the enum's range, such as -1 or one equal
                                    // to the value count, fall back to ARCANE_CODEX instead of
                                    // throwing.
                                    this.guildInfo.basicInfo.emblem = ordinal >= 0 && ordinal < ArtifactType.getValues().length
                                          ? ArtifactType.getValues()[ordinal] : ArtifactType.ARCANE_CODEX;
                                    break;
                                 }
                                 case 2:
                                    guildRead = 0;
                                    break readGuild;
                                 default:
                                    break;
                              }
                           }

                           if(source.available() != 0) {
                              switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                                 case 1:
                                    this.guildInfo.basicInfo.level = GameHelper.readInt(source);
                                    break;
                                 case 2:
                                    guildRead = 0;
                                    break readGuild;
                                 default:
                                    break;
                              }
                           }

                           if(source.available() != 0) {
                              switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                                 case 1: {
                                    int ordinal = GameHelper.readInt(source);
                                    // warRankTierLastSeason is the last Guild field, so its
                                    // branches are also where the nested Guild scope is closed.
                                    this.guildInfo.basicInfo.warRankTierLastSeason = ordinal >= 0 && ordinal < RankTier.getCachedValues().length
                                          ? RankTier.getCachedValues()[ordinal] : RankTier.UNRANKED;
                                    source.endNested();
                                    guildRead = 1;
                                    break;
                                 }
                                 // On failure the Guild scope is left open and the caller returns
                                 // false.
                                 case 2:
                                    guildRead = 0;
                                    break;
                                 default:
                                    source.endNested();
                                    guildRead = 1;
                                    break;
                              }
                           } else {
                              // With no bytes left, the last Guild field keeps its default and the
                              // scope is still closed.
                              source.endNested();
                              guildRead = 1;
                           }
                        }

                        // A failed Guild read fails the whole guild section.
                        if(guildRead == 0) {
                           return false;
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // Each GuildInfo field from here follows the same pattern. When nothing is
               // available the field is skipped, so a short section leaves every later field at
               // its default.
               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.memberCount = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.motto = GameHelper.readString(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1: {
                        int ordinal = GameHelper.readInt(source);
                        this.guildInfo.newMemberPolicy = ordinal >= 0 && ordinal < PrivacyLevel.getValues().length
                              ? PrivacyLevel.getValues()[ordinal] : PrivacyLevel.PRIVATE;
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.minTeamLevel = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.country = GameHelper.readString(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.timeZone = GameHelper.readString(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.totalPower = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.totalStars = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.totalPowerRank = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.totalStarsRank = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  // This field's wire type is read with 32 instead of 16, and its long is thrown
                  // away. It must still be consumed so that every field after it stays aligned
                  // with the stream.
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(32, source) - 1]) {
                     case 1: {
                        // value is read and discarded
                        GameHelper.readLong((InputStream)source);
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.teamPower = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.teamPowerRank = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.cryptsWon = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.cryptsEnded = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.cryptDifficulty = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.highestCryptDifficulty = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.cryptMaxAttacks = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.lastExtraCrypt = GameHelper.readLong((InputStream)source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.guildHallPortalID = GameHelper.readLong((InputStream)source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.influence = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1: {
                        // all perk keys come first, then all levels in the same order
                        List counts = new ArrayList<>();
                        // Even with a count of zero, the map is replaced by an empty EnumMap
                        // rather than left as it was.
                        this.guildInfo.perkLevels = new EnumMap<>(GuildPerk.class);
                        // One size covers both the key run and the level run. There is no separate
                        // count for levels, so both runs must have the same length on the wire.
                        counts.add(Integer.valueOf(GameHelper.readSize(source)));
                        List keyLists = new ArrayList<>();
                        keyLists.add(new ArrayList());
                        int keyCount = (Integer)counts.get(0);

                        for(int index = 0; index < keyCount; index++) {
                           int ordinal = GameHelper.readInt(source);
                           // Unknown or out-of-range ordinals all become UNKNOWN, so several of
                           // them collapse into a single map key, and only the last of their
                           // levels survives.
                           GuildPerk perk = ordinal >= 0 && ordinal < GuildPerk.getCachedValues().length
                                 ? GuildPerk.getCachedValues()[ordinal] : GuildPerk.UNKNOWN;
                           ((List)keyLists.get(0)).add(perk);
                        }

                        List valueLists = new ArrayList<>();
                        valueLists.add(new ArrayList());
                        int valueCount = (Integer)counts.get(0);

                        for(int index = 0; index < valueCount; index++) {
                           Integer level = GameHelper.readInt(source);
                           ((List)valueLists.get(0)).add(level);
                        }

                        List keys = (List)keyLists.get(0);
                        List values = (List)valueLists.get(0);
                        int entryCount = (Integer)counts.get(0);

                        // Keys and levels are paired by position. A repeated perk keeps the level
                        // of its last occurrence, since put overwrites. For example, keys [X, X]
                        // with levels [3, 5] leave X mapped to 5.
                        for(int index = 0; index < entryCount; index++) {
                           ((Map)this.guildInfo.perkLevels).put(keys.get(index), values.get(index));
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.warRankLastSeason = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1: {
                        int ordinal = GameHelper.readInt(source);
                        // An unrecognised status ordinal falls back to NOT_QUEUED.
                        this.guildInfo.warStatus = ordinal >= 0 && ordinal < QueueStatus.getCachedValues().length
                              ? QueueStatus.getCachedValues()[ordinal] : QueueStatus.NOT_QUEUED;
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.guildInfo.seasonWarsWon = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // The guild scope is closed only on this full-success path. Every return false
               // above leaves it open.
               source.endNested();
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      // True covers both a fully read section and one that was absent or skipped.
      return true;
   }

   /**
    * Reads the optional server section into clanInfo by the same rules as the guild section. A
    * mapped type of 1 reads the value, 2 returns false, and anything else or an empty source keeps
    * the default.
    */
   private boolean readServerInfo(ByteSource source) throws IOException {
      // index is only used by the languages loop below, so it is still 0 when that loop starts.
      // Any new use of it before the loop would shift where the loop begins.
      int index = 0;
      if(source.available() != 0) {
         switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
            case 1:
               source.startNested();
               // Replacing clanInfo means absent fields take ServerInfo defaults.
               this.clanInfo = new ServerInfo();
               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.clanInfo.shardId = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.clanInfo.maxTeamLevel = GameHelper.readInt(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.clanInfo.openTime = GameHelper.readLong((InputStream)source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.clanInfo.haveAccount = GameHelper.readBoolean(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1:
                        this.clanInfo.full = GameHelper.readBoolean(source);
                        break;
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1: {
                        int ordinal = GameHelper.readInt(source);
                        // Out-of-range icon ordinals fall back to ItemType.DEFAULT. maxRarity
                        // below does the same with ItemRarity.DEFAULT.
                        this.clanInfo.icon = ordinal >= 0 && ordinal < ItemType.getValues().length
                              ? ItemType.getValues()[ordinal] : ItemType.DEFAULT;
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1: {
                        int ordinal = GameHelper.readInt(source);
                        this.clanInfo.maxRarity = ordinal >= 0 && ordinal < ItemRarity.getCachedValues().length
                              ? ItemRarity.getCachedValues()[ordinal] : ItemRarity.DEFAULT;
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               if(source.available() != 0) {
                  switch(WireTypeOrdinalsCopy.ordinals[this.readWireType(16, source) - 1]) {
                     case 1: {
                        // A size of 0 still replaces languages with an empty list. Strings are
                        // appended in wire order, and duplicates are kept.
                        int count = GameHelper.readSize(source);
                        this.clanInfo.languages = new ArrayList<>();

                        for(; index < count; index++) {
                           String language = GameHelper.readString(source);
                           this.clanInfo.languages.add(language);
                        }
                        break;
                     }
                     case 2:
                        return false;
                     default:
                        break;
                  }
               }

               // The server scope is closed only here. The early returns above leave it open.
               source.endNested();
               break;
            case 2:
               return false;
            default:
               break;
         }
      }

      return true;
   }
}
