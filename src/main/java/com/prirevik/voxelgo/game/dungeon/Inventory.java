/*
 * Declares per-character item state. It holds counts per Rarity, totals and caps per BattleMode,
 * and ItemSlot holders per StarLevel, along with a level, xp, stars, a lock flag, a rarity and an
 * item type. Counts per Rarity can be read one key at a time through getItemCount or walked as map
 * entries through getEntries. StarLevel here is the network message type.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.StarLevel;

import java.util.Map;

public interface Inventory {
    float getItemValue(ItemStat stat);
    int getItemCount(Rarity rarity);
    /**
     * Slots are ItemSlot holders, and getSlots iterates the same kind of object.
     */
    ItemSlot getItemSlot(StarLevel level);
    CharacterType getKind();
    void setLevel(int level);
    void addItem(BattleMode mode);
    void setItemTotal(BattleMode mode, int total);
    void setItemSlot(StarLevel level, ItemType item);
    void setItemType(ItemType itemType);
    void setRarity(ItemRarity rarity);
    void setItemCount(Rarity rarity, int count);
    void setLocked(boolean locked);
    int getItemTotal(BattleMode mode);
    ItemRarity getRarity();
    void setXp(int xp);
    void setItemCap(BattleMode mode, int cap);
    int getLevel();
    int getItemCap(BattleMode mode);
    void setStars(int stars);
    int getXp();
    int getStars();
    Iterable<Map.Entry<Rarity, Integer>> getEntries();
    /**
     * The wildcard type lets an implementation return a subclass of ItemSlot while callers still
     * read plain ItemSlot objects.
     */
    Iterable<? extends ItemSlot> getSlots();
    boolean isLocked();
    ItemType getItemType();
    boolean isMercenary();
    int getPower();
}
