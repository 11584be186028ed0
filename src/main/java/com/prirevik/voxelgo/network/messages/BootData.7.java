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
   public PlayerProfileData bootSettings;
   public UserContact header;
   public InventoryData config;
   public boolean complete;
   public String displayName;
   public Map<String, String> attributes;
   public Map<String, Long> counters;
   public IAPProductsMessage inventory;
   public PossibleChestDrops equipment;
   public List<MailMessage> entries;
   public WalletData currency;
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
      this.bootSettings = new PlayerProfileData();
      this.header = new UserContact();
      this.config = new InventoryData();
      this.complete = false;
      this.displayName = "";
      this.attributes = new HashMap<>(0);
      this.counters = new HashMap<>(0);
      this.inventory = new IAPProductsMessage();
      this.equipment = new PossibleChestDrops();
      this.entries = new ArrayList<>(0);
      this.currency = new WalletData();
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
      in.beginNested();
      // A fresh object replaces any earlier one before any field is read. A return of false leaves
      // config holding only the fields read so far.
      this.config.battleArenaPromotionInfo = new ArenaPromotionInfo();
      // The five fields come in a fixed order: demotion tier, demotion division, promotion tier,
      // promotion division, claimed rewards. Each is read only while bytes remain in the block, so
      // a short block leaves the later ones at their defaults.
      if(in.available() != 0) {
         switch(FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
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
         switch(FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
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
         switch(FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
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
         switch(FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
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
         switch(FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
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
      in.endNested();
      return true;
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

   }}
