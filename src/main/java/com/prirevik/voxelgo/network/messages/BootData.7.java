package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BootData extends Message2 {

   public long serverTime;
   public UserInfo bootSettings;
   public UserContact header;
   public InventoryData config;
   public boolean complete;
   public String displayName;
   public Map<String, String> attributes;
   public Map<String, Long> counters;
   public IAPProductsMessage inventory;
   public PossibleChestDrops equipment;
   public List<MailMessage> entries;
   public SpecialEventsRaw currency;
   public GuildInfo guildInfo;
   public ServerInfo clanInfo;
   public AllContestData allContests;
   public List<RoyalTournamentResult> rewards;


   /**
    * Every field starts non-null and collections start empty. This lets the writers call size()
    * and write nested objects directly, and an early stop in readFrom leaves usable values.
    */
   public BootData() {
      this.serverTime = 0L;
      this.bootSettings = new UserInfo();
      this.header = new UserContact();
      this.config = new InventoryData();
      this.complete = false;
      this.displayName = "";
      this.attributes = new HashMap<>(0);
      this.counters = new HashMap<>(0);
      this.inventory = new IAPProductsMessage();
      this.equipment = new PossibleChestDrops();
      this.entries = new ArrayList<>(0);
      this.currency = new SpecialEventsRaw();
      this.guildInfo = new GuildInfo();
      this.clanInfo = new ServerInfo();
      this.allContests = new AllContestData();
      this.rewards = new ArrayList<>(0);
   }

   // Each field is optional: a tag action of 1 reads it, 2 aborts the read.
   private boolean readBattleArenaPromotionInfo(ByteSource in) throws IOException {
      // Only the claimed-rewards loop advances this index, so it runs once from 0 to the entry
      // count.
      int entryIndex = 0;
      in.beginBlock();
      // A fresh object replaces any earlier one before any field is read. A return of false leaves
      // config holding only the fields read so far.
      this.config.battleArenaPromotionInfo = new ArenaPromotionInfo();
      // The five fields come in a fixed order: demotion tier, demotion division, promotion tier,
      // promotion division, claimed rewards. Each is read only while bytes remain in the block, so
      // a short block leaves the later ones at their defaults.
      if(in.available() != 0) {
         switch(BootDataTagMap.tagActions[this.readTag(16, in) - 1]) {
         case 1:
            int demotionTier = GameHelper.readInt(in);
            // An out-of-range ordinal, such as -1 or the tier count, becomes ArenaTier.DEFAULT
            // instead of throwing. Divisions are stored without any range check.
            this.config.battleArenaPromotionInfo.unclaimedDemotionTier = demotionTier >= 0 && demotionTier < ArenaTier.getValues().length?ArenaTier.getValues()[demotionTier]:ArenaTier.DEFAULT;
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      if(in.available() != 0) {
         switch(BootDataTagMap.tagActions[this.readTag(16, in) - 1]) {
         case 1:
            this.config.battleArenaPromotionInfo.unclaimedDemotionDivision = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      if(in.available() != 0) {
         switch(BootDataTagMap.tagActions[this.readTag(16, in) - 1]) {
         case 1:
            int promotionTier = GameHelper.readInt(in);
            this.config.battleArenaPromotionInfo.unclaimedPromotionTier = promotionTier >= 0 && promotionTier < ArenaTier.getValues().length?ArenaTier.getValues()[promotionTier]:ArenaTier.DEFAULT;
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      if(in.available() != 0) {
         switch(BootDataTagMap.tagActions[this.readTag(16, in) - 1]) {
         case 1:
            this.config.battleArenaPromotionInfo.unclaimedPromotionDivision = GameHelper.readInt(in);
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      if(in.available() != 0) {
         switch(BootDataTagMap.tagActions[this.readTag(16, in) - 1]) {
         case 1:
            // Keys and values are stored as two separate columns of equal length.
            List<Integer> sizes = new ArrayList<>();
            this.config.battleArenaPromotionInfo.claimedRewards = new HashMap<>(0);
            // One size serves both columns. All keys come before all values, so a size of 2 reads
            // key, key, int, int. A size of 0 gives an empty map, and a repeated key keeps its
            // last value.
            sizes.add(Integer.valueOf(GameHelper.readSize(in)));
            List<List<String>> keyColumns = new ArrayList<>();
            keyColumns.add(new ArrayList<>());
            int keyCount = sizes.get(0);
            for(int i = 0; i < keyCount; ++i) {
               String key = GameHelper.readString(in);
               keyColumns.get(0).add(key);
            }
            List<List<Integer>> valueColumns = new ArrayList<>();
            valueColumns.add(new ArrayList<>());
            int valueCount = sizes.get(0);
            for(int i = 0; i < valueCount; ++i) {
               Integer value = GameHelper.readInt(in);
               valueColumns.get(0).add(value);
            }
            List<String> keys = keyColumns.get(0);
            List<Integer> values = valueColumns.get(0);
            int entryCount = sizes.get(0);
            for(; entryIndex < entryCount; ++entryIndex) {
               ((Map)this.config.battleArenaPromotionInfo.claimedRewards).put(keys.get(entryIndex), values.get(entryIndex));
            }
            break;
         case 2:
            return false;
         default:
            break;
         }
      }
      in.endBlock();
      return true;
   }

   /**
    * Caps preallocation at the bytes still available, so a large declared count cannot reserve
    * memory the stream cannot fill. For example, a count of 1,000,000 with 200 bytes left gives
    * capacity 200. A negative count throws, and a negative available() is clamped to 0.
    */
   private static int initialCapacity(int count, ByteSource in) throws IOException {
      if(count < 0) {
         throw new IOException("Negative collection size: " + count);
      }
      return Math.min(count, Math.max(0, in.available()));
   }

   /**
    * Fields are read in the same order writeTagged writes them. Each section after serverTime
    * needs remaining bytes and an int marker equal to 42. The first missing or different marker
    * stops the read, and every later field keeps its constructor default. The marker int is
    * consumed even when it is not 42.
    */
   private void readFrom(ByteSource in, boolean writeSize) throws IOException {
      this.serverTime = GameHelper.readLong((InputStream)in);
      if(in.available() != 0 && GameHelper.readInt(in) == 42) {
         this.bootSettings = new UserInfo();
         this.bootSettings.readFields(in, false);
         if(in.available() != 0 && GameHelper.readInt(in) == 42) {
            this.header = new UserContact();
            this.header.readFields(in, false);
            if(in.available() != 0 && GameHelper.readInt(in) == 42) {
               this.config = new InventoryData();
               this.config.readFrom(in, false);
               if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                  this.complete = GameHelper.readBool(in);
                  if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                     this.displayName = GameHelper.readString(in);
                     if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                        int attributeCount = GameHelper.readInt(in);
                        // A repeated key overwrites the earlier value, so the map can end up
                        // smaller than attributeCount.
                        this.attributes = new HashMap<>(initialCapacity(attributeCount, in));
                        for(int i = 0; i < attributeCount; ++i) {
                           String key = GameHelper.readString(in);
                           String value = GameHelper.readString(in);
                           this.attributes.put(key, value);
                        }
                        if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                           int counterCount = GameHelper.readInt(in);
                           this.counters = new HashMap<>(initialCapacity(counterCount, in));
                           for(int i = 0; i < counterCount; ++i) {
                              String key = GameHelper.readString(in);
                              Long value = GameHelper.readLong((InputStream)in);
                              this.counters.put(key, value);
                           }
                           if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                              this.inventory = new IAPProductsMessage();
                              this.inventory.parseFields(in, false);
                              if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                 this.equipment = new PossibleChestDrops();
                                 this.equipment.readFields(in, false);
                                 if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                    int entryCount = GameHelper.readInt(in);
                                    this.entries = new ArrayList<>(initialCapacity(entryCount, in));
                                    for(int i = 0; i < entryCount; ++i) {
                                       MailMessage message = new MailMessage();
                                       message.readFields(in, false);
                                       this.entries.add(message);
                                    }
                                    if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                       this.currency = new SpecialEventsRaw();
                                       this.currency.readFrom(in, false);
                                       if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                          this.guildInfo = new GuildInfo();
                                          this.guildInfo.readFrom(in, false);
                                          if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                             this.clanInfo = new ServerInfo();
                                             this.clanInfo.readFields(in, false);
                                             if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                                this.allContests = new AllContestData();
                                                this.allContests.readContestMap(in, false);
                                                if(in.available() != 0 && GameHelper.readInt(in) == 42) {
                                                   int rewardCount = GameHelper.readInt(in);
                                                   this.rewards = new ArrayList<>(initialCapacity(rewardCount, in));
                                                   for(int i = 0; i < rewardCount; ++i) {
                                                      RoyalTournamentResult result = new RoyalTournamentResult();
                                                      result.readLegacy(in, false);
                                                      this.rewards.add(result);
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final void writeColumnar(GruntOutputStream out) throws IOException {
      out.write(16);
      GameHelper.writeLong(out, this.serverTime);
      out.write(16);
      out.beginBlock();
      this.bootSettings.writeTo(out);
      out.endBlock();
      out.write(16);
      out.beginBlock();
      this.header.writeColumnar(out);
      out.endBlock();
      out.write(16);
      out.beginBlock();
      this.config.serialize(out);
      out.endBlock();
      out.write(16);
      GameHelper.writeBool(out, this.complete);
      out.write(16);
      GameHelper.writeString(out, this.displayName);
      out.write(16);
      GameHelper.writeInt(out, this.attributes.size());
      // Keys are written first, and their iteration order is recorded in a list. Values are then
      // written in that recorded order so the value column lines up with the key column. For
      // example, {a=x, b=y} iterated a then b gives a, b, x, y.
      Map attributeKeys = new HashMap<>();
      attributeKeys.put(this.attributes, new ArrayList<>());
      for(String key : this.attributes.keySet()) {
         GameHelper.writeString(out, key);
         ((List)attributeKeys.get(this.attributes)).add(key);
      }
      // This iterates the recorded list rather than the map again, which keeps values in the same
      // order as the keys already written.
      for(String key : (List<String>)attributeKeys.get(this.attributes)) {
         GameHelper.writeString(out, this.attributes.get(key));
      }

      out.write(16);
      GameHelper.writeInt(out, this.counters.size());
      Map counterKeys = new HashMap<>();
      counterKeys.put(this.counters, new ArrayList<>());
      for(String key : this.counters.keySet()) {
         GameHelper.writeString(out, key);
         ((List)counterKeys.get(this.counters)).add(key);
      }
      for(String key : (List<String>)counterKeys.get(this.counters)) {
         GameHelper.writeLong(out, this.counters.get(key).longValue());
      }

      out.write(16);
      out.beginBlock();
      this.inventory.writeColumnar(out);
      out.endBlock();
      out.write(16);
      out.beginBlock();
      this.equipment.writeColumnar(out);
      out.endBlock();
      // The mail block holds the count and then one column per message field, all in list order.
      // Three nested blocks open here: mail, then extra, then extra rewards. The three endBlock
      // calls after the reward columns close them in reverse.
      out.write(16);
      out.beginBlock();
      GameHelper.writeInt(out, this.entries.size());
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeLong(out, message.messageId);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         // Enums go on the wire as ordinals, so reordering enum constants changes the meaning of
         // stored and sent values.
         GameHelper.writeInt(out, message.type.ordinal());
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeString(out, message.subject);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeString(out, message.fromSender);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeLong(out, message.sentDate);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeString(out, message.message);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeBool(out, message.opened);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeLong(out, message.expiration);
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeBool(out, message.persistent);
      }
      out.write(16);
      out.beginBlock();
      out.write(16);
      for(MailMessage message : this.entries) {
         // The per-message map sizes come first. The reader needs them to split the flattened key
         // and value columns that follow.
         GameHelper.writeInt(out, message.extra.data.size());
      }
      // Recorded key lists are looked up by each message's data map. Values are written in the
      // same per-message key order as the keys.
      Map dataKeys = new HashMap<>();
      for(MailMessage message : this.entries) {
         dataKeys.put(message.extra.data, new ArrayList<>());
         for(MailDataKey key : message.extra.data.keySet()) {
            GameHelper.writeInt(out, key.ordinal());
            ((List)dataKeys.get(message.extra.data)).add(key);
         }
      }
      for(MailMessage message : this.entries) {
         for(MailDataKey key : (List<MailDataKey>)dataKeys.get(message.extra.data)) {
            GameHelper.writeInt(out, message.extra.data.get(key));
         }
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         GameHelper.writeInt(out, message.extra.value);
      }
      out.write(16);
      out.beginBlock();
      for(MailMessage message : this.entries) {
         // Drops are flattened across all messages into each column. For example, messages with 2
         // and 1 drops give three itemType ints, and these counts are what divide them back.
         GameHelper.writeInt(out, message.extra.rewards.size());
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         for(RewardDrop drop : message.extra.rewards) {
            GameHelper.writeInt(out, drop.itemType.ordinal());
         }
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         for(RewardDrop drop : message.extra.rewards) {
            GameHelper.writeInt(out, drop.resourceType.ordinal());
         }
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         for(RewardDrop drop : message.extra.rewards) {
            GameHelper.writeInt(out, drop.quantity);
         }
      }
      out.write(16);
      for(MailMessage message : this.entries) {
         for(RewardDrop drop : message.extra.rewards) {
            GameHelper.writeBool(out, drop.wasHeroDrop);
         }
      }
      out.endBlock();
      out.endBlock();
      out.endBlock();
      out.write(16);
      out.beginBlock();
      this.currency.writeTo(out);
      out.endBlock();
      out.write(16);
      out.beginBlock();
      this.guildInfo.writeColumnar(out);
      out.endBlock();
      out.write(16);
      out.beginBlock();
      this.clanInfo.writeFields(out);
      out.endBlock();
      out.write(16);
      out.beginBlock();
      this.allContests.writeColumnar(out);
      out.endBlock();
      out.write(16);
      out.beginBlock();
      GameHelper.writeInt(out, this.rewards.size());
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         GameHelper.writeInt(out, result.status.ordinal());
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         GameHelper.writeInt(out, result.tier.ordinal());
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         GameHelper.writeInt(out, result.division);
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         GameHelper.writeInt(out, result.finalScore);
      }
      out.write(16);
      out.beginBlock();
      for(RoyalTournamentResult result : this.rewards) {
         // As with mail rewards, the per-result counts precede flattened drop columns that span
         // all results.
         GameHelper.writeInt(out, result.rewards.size());
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         for(RewardDrop drop : result.rewards) {
            GameHelper.writeInt(out, drop.itemType.ordinal());
         }
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         for(RewardDrop drop : result.rewards) {
            GameHelper.writeInt(out, drop.resourceType.ordinal());
         }
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         for(RewardDrop drop : result.rewards) {
            GameHelper.writeInt(out, drop.quantity);
         }
      }
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         for(RewardDrop drop : result.rewards) {
            GameHelper.writeBool(out, drop.wasHeroDrop);
         }
      }
      out.endBlock();
      // The cohortID column comes after the reward block closes but stays inside the outer
      // tournament block.
      out.write(16);
      for(RoyalTournamentResult result : this.rewards) {
         GameHelper.writeLong(out, result.cohortID);
      }
      out.endBlock();
   }

   @Override
   public final void writeTagged(GruntOutputStream out) throws IOException {
      GameHelper.writeInt(out, 42);
      GameHelper.writeLong(out, this.serverTime);
      GameHelper.writeInt(out, 42);
      this.bootSettings.writeToCompact(out);
      GameHelper.writeInt(out, 42);
      this.header.writeTagged(out);
      GameHelper.writeInt(out, 42);
      this.config.write(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeBool(out, this.complete);
      GameHelper.writeInt(out, 42);
      GameHelper.writeString(out, this.displayName);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.attributes.size());
      // Entry order follows the map's iteration order. Each entry writes its key and then its
      // value together.
      for(Map.Entry<String, String> entry : this.attributes.entrySet()) {
         GameHelper.writeString(out, entry.getKey());
         GameHelper.writeString(out, entry.getValue());
      }

      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.counters.size());
      for(Map.Entry<String, Long> entry : this.counters.entrySet()) {
         GameHelper.writeString(out, entry.getKey());
         GameHelper.writeLong(out, entry.getValue().longValue());
      }

      GameHelper.writeInt(out, 42);
      this.inventory.writeTagged(out);
      GameHelper.writeInt(out, 42);
      this.equipment.writeTagged(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.entries.size());
      // Each message writes its own fields in full before the next one starts.
      for(MailMessage message : this.entries) {
         message.writeFields(out);
      }

      GameHelper.writeInt(out, 42);
      this.currency.writeToDelimited(out);
      GameHelper.writeInt(out, 42);
      this.guildInfo.writeTagged(out);
      GameHelper.writeInt(out, 42);
      this.clanInfo.writeTagged(out);
      GameHelper.writeInt(out, 42);
      this.allContests.writeTagged(out);
      GameHelper.writeInt(out, 42);
      GameHelper.writeInt(out, this.rewards.size());
      for(RoyalTournamentResult result : this.rewards) {
         result.writeTagged(out);
      }

   }

   @Override
   public String toString() {
      String serverTimePart;
      serverTimePart = "serverTime=" + this.serverTime;
      String userInfoPart = ", userInfo=" + this.bootSettings;
      String privateUserInfoPart = ", privateUserInfo=" + this.header;
      String userExtraPart = ", userExtra=" + this.config;
      String updateAvailablePart = ", updateAvailable=" + this.complete;
      String loginEventPart = ", loginEvent=" + this.displayName;
      String statDataPart = ", statData=" + this.attributes;
      String statVersionsPart = ", statVersions=" + this.counters;
      String iapProductsPart = ", iAPProducts=" + this.inventory;
      String chestDropsPart = ", possibleChestDrops=" + this.equipment;
      String mailMessagesPart = ", mailMessages=" + this.entries;
      String specialEventsPart = ", specialEvents=" + this.currency;
      String guildInfoPart = ", guildInfo=" + this.guildInfo;
      String currentServerPart = ", currentServer=" + this.clanInfo;
      String allContestsPart = ", allContests=" + this.allContests;
      String tournamentResultsPart = ", royalTournamentResults=" + this.rewards;
      return "BootData [" + serverTimePart + userInfoPart + privateUserInfoPart + userExtraPart + updateAvailablePart + loginEventPart + statDataPart + statVersionsPart + iapProductsPart + chestDropsPart + mailMessagesPart + specialEventsPart + guildInfoPart + currentServerPart + allContestsPart + tournamentResultsPart + "]";
   }


}
