/*
 * Orders item types for an inventory list, using the current player's holdings for counts. Items
 * sort by ascending category rank. Within an equal rank, stones are ordered by how many the player
 * holds. Other items fall through rarity, held count, required level and type ordinal, with the
 * larger value first at each step.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Comparator;

final class ItemSortComparator implements Comparator<ItemType> {
   @Override
   public final int compare(ItemType firstType, ItemType secondType) {
      int result = -1;
      PlayerData playerData = GameHolder.game.getPlayer();
      ItemCategory firstCat = ItemStats.getCategory(firstType);
      ItemCategory secondCat = ItemStats.getCategory(secondType);
      // Lower category rank sorts first. Because result starts at -1, a smaller first rank returns
      // -1 without any further checks.
      int firstPos = UnitComparators.getCategoryRank(firstCat);
      int secondPos = UnitComparators.getCategoryRank(secondCat);
      if (firstPos > secondPos) {
         result = 1;
      } else if (firstPos >= secondPos) {
         // Only the first item's category is tested here. Every count outcome returns inside this
         // block, so stones never reach the rarity chain, and equal counts give 0 with no
         // tie-break. Example: counts 5 and 3 give -1.
         if (firstCat == ItemCategory.STONE) {
            int firstCount = playerData.getCountOfTier(firstType);
            int secondCount = playerData.getCountOfTier(secondType);
            if (firstCount == secondCount) {
               return 0;
            }

            // A larger stone count sorts first. A smaller one sorts after.
            if (firstCount > secondCount) {
               return result;
            }

            if (firstCount < secondCount) {
               return 1;
            }
         }

         ItemRarity firstRarity = ItemStats.getRarity(firstType);
         ItemRarity secondRarity = ItemStats.getRarity(secondType);
         // Higher rarity ordinal sorts first, then a larger held count, then a higher required
         // level, then a higher ItemType ordinal. Only a full tie leaves 0.
         if (firstRarity.ordinal() < secondRarity.ordinal()) {
            result = 1;
         } else if (firstRarity.ordinal() <= secondRarity.ordinal()) {
            int firstCountx = playerData.getCountOfTier(firstType);
            int secondCountx = playerData.getCountOfTier(secondType);
            if (firstCountx < secondCountx) {
               result = 1;
            } else if (firstCountx <= secondCountx) {
               int firstLevel = (int)ItemStats.getValue(firstType, ItemStat.REQUIRED_LEVEL);
               int secondLevel = (int)ItemStats.getValue(secondType, ItemStat.REQUIRED_LEVEL);
               if (firstLevel < secondLevel) {
                  result = 1;
               } else if (firstLevel <= secondLevel) {
                  int firstNameRank = firstType.ordinal();
                  int secondNameRank = secondType.ordinal();
                  if (firstNameRank < secondNameRank) {
                     result = 1;
                  } else if (firstNameRank <= secondNameRank) {
                     result = 0;
                  }
               }
            }
         }
      }

      return result;
   }
}
