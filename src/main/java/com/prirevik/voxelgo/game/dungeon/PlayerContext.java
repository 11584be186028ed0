/*
 * Declares player state as counts, timestamps, levels and multipliers keyed by BattleMode,
 * ItemType, ResourceType, MerchantType, DurationKind, AttackType or PlayerFlag, or by plain String
 * names and int indices. It also hands out inventories per CharacterType, pending arena rewards
 * per ArenaPromotionType, loadouts per MerchantType and lineups per BattleType. Timestamps and
 * durations are passed as longs, and some getters turn a timestamp into an index or a StatTable.
 * No order of calls is declared, so each implementation decides how setters and getters relate.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.dungeon.tier.UpgradeLevel;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.PlayerRewardClaimState;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.Collection;
import java.util.Map;
import java.util.Random;

public interface PlayerContext {
     long getSeasonPoints();
     ArenaTier getDefaultMode();
     int getCountOfType(BattleMode mode);
     int getCountOfTier(ItemType tier);
     int getCurrencyAmount(ResourceType type);
     /**
      * Amounts per AttackType are longs, while amounts per ResourceType, through getCurrencyAmount
      * and setCurrencyAmount, are ints.
      */
     long getRewardAmount(AttackType type);
     long getCooldownEnd(DurationKind kind);
     UpgradeLevel getUpgradeLevel(BattleMode mode, int level, int rank);
     ICombatState getObjective(TutorialType type);
     /**
      * The returned PendingAction writes claims straight into the ArenaPromotionInfo it wraps, so
      * claiming through it changes that message.
      */
     PendingAction getPendingAction(ArenaPromotionType type);
     Inventory getInventory(CharacterType type);
     /**
      * Unlike getInventory, this takes a rarity, a slot, a count and any number of names. It can
      * fail with the checked ClientErrorCodeException, which every caller must catch or declare.
      */
     Inventory openInventory(CharacterType type, ItemRarity rarity, int slot, int count, String... names) throws ClientErrorCodeException;
     LineupMessage getSlotState(BattleType type);
     Iterable<? extends Loadout> getLoadouts(MerchantType type);
     String getPlayerName();
     /**
      * Hands out a java.util.Random per LootSource; setRandomSeed takes the same key type.
      */
     Random createRandom(LootSource source);
     void setMultiplier(float multiplier);
     void setGold(int gold);
     void setUpgradeLevel(int level, int rank);
     void setSeasonStamp(int index, long timestamp);
     void setSlotItem(int slot, PlayerRewardClaimState state);
     void setTimestamp(long timestamp);
     /**
      * The int and boolean setters over PlayerFlag have getters of the same types, getSettingValue
      * and isSettingEnabled.
      */
     void setSettingValue(PlayerFlag flag, int value);
     void setSettingFlag(PlayerFlag flag, boolean shouldDim);
     void setRewardAmount(AttackType type, long amount);
     void setTypeCount(BattleMode mode, int count);
     void setTypeTimestamp(BattleMode mode, long timestamp);
     void setTierMultiplier(ItemType tier, float multiplier);
     void setTierCount(ItemType tier, int count);
     void setSlotState(BattleType type, LineupMessage state);
     void setLoadoutSlot(MerchantType type, int slot);
     void setLoadoutStamp(MerchantType type, long timestamp);
     void setLoadoutFlag(MerchantType type, boolean shouldDim);
     void setCurrencyAmount(ResourceType type, int amount);
     void setCurrencyStamp(ResourceType type, long timestamp);
     void setCooldownEnd(DurationKind kind, long timestamp);
     void setPlayerName(String name);
     void setNamedValue(String name, int value);
     boolean isSettingEnabled(PlayerFlag flag);
     /**
      * StarLevel here is com.prirevik.voxelgo.game.data.StarLevel, which is a different type from
      * the network StarLevel that Inventory uses for its slots.
      */
     boolean hasUnlocked(BattleMode mode, StarLevel level);
     float getTierMultiplier(ItemType tier);
     int getSettingValue(PlayerFlag flag);
     int getTypeLevel(BattleMode mode);
     int getNamedValue(String name);
     long getLastUpdate();
     long getLoadoutStamp(MerchantType type);
     long getCurrencyStamp(ResourceType type);
     void setRate(float rate);
     void setRank(int rank);
     void setTypeLevel(BattleMode mode, int level);
     void setTypeUnlocked(BattleMode mode, StarLevel level);
     void setTierLevel(ItemType tier, int level);
     void setLoadoutTimer(MerchantType type, long timestamp);
     void setRandomSeed(LootSource source);
     void resetInventory(CharacterType type);
     void setNamedCount(String name, int count);
     boolean isPastTime(long timestamp);
     int getIndexAt(long timestamp);
     int getLoadoutSize(MerchantType type);
     long getTypeTimestamp(BattleMode mode);
     Language getCurrentSession();
     void setIndex(int index);
     void setTypeCount2(BattleMode mode, int count);
     void setLoadoutExpiry(MerchantType type, long timestamp);
     void removeNamed(String name);
     void setNamedTotal(String name, int total);
     int getCountAt(int index);
     int getIndexForTime(long time);
     int getNamedCount(String name);
     long getStartTime();
     long getLoadoutDuration(MerchantType type);
     void setNamedMax(String name, int max);
     long getLongAt(int index);
     long getLoadoutEnd(MerchantType type);
     /**
      * Returns a StatTable for a given timestamp; the StatTable also reports a timestamp of its
      * own through getTimestamp.
      */
     StatTable getStatTable(long timestamp);
     Iterable<? extends Inventory> getInventories();
     void clearNamed(String name);
     void setNamedFlag(String name, int flag);
     int getNamedIndex(String name);
     Iterable<Map.Entry<ItemType, Integer>> getTierEntries();
     void setDeltaAt(int index);
     void setTimeDelta(long delta);
     boolean isLoadoutActive(MerchantType type);
     int getSize();
     int getNamedSize(String name);
     void setSize(int size);
     int getPriority();
     void setPriority(int priority);
     boolean hasNamed(String name);
     int getCapacity();
     void setNamedTag(String name);
     void setCapacity(int capacity);
     /**
      * Reads a claim state by slot index, matching the int slot that setSlotItem takes.
      */
     PlayerRewardClaimState getSlotItem(int slot);
     Iterable<String> getNamedKeys();
     void removeNamedKey(String key);
     Iterable<String> getNamedLabels();
     void setLevelAt(int index);
     void clearNamedLabel(String label);
     Iterable<? extends Mail> getMails();
     float getMultiplier();
     float getRate();
     int getOffset();
     void reset();
     long getTotalTime();
     long getElapsed();
     int getRemaining();
     void clearAll();
     /**
      * Values are boxed Integers, so under the Map contract a name with no entry gives null from
      * get, not 0.
      */
     Map<String, Integer> getNamedMap();
     GuildRole getDisplayMode();
     long getBonusTime();
     int getBonusCount();
     Collection<Integer> getCodes();
     void refresh();

     /** The guild the player last checked in with. */
     long getCheckinGuildId();

     /**
      * Takes a guild id as a long, the same type that GuildView.getGuildId returns.
      */
     void setCheckinGuildId(long guildId);

     /** Names what the next loot seeds are drawn for, e.g. an expedition round. */
     void setLootContext(String context);
}
