/*
 * Orders unit slot states for display by what they hold. States with only a primary item compare
 * like inventory items, by category rank, rarity, required level and type ordinal. States with
 * only a secondary type compare by that type's ordinal, highest first. Mixed pairs follow fixed
 * rules that place secondary-only states ahead of primary-only ones.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Comparator;

final class SlotItemComparator implements Comparator<UnitState> {
   @Override
   public final int compare(UnitState first, UnitState second) {
      int result = -1;
      // For primary-only pairs, lower category rank sorts first, then the larger rarity ordinal,
      // then the higher required level, then the higher type ordinal. result starts at -1, which
      // is returned whenever the first value wins.
      if (first.hasOnlyPrimary() && second.hasOnlyPrimary()) {
         ItemType firstItem = first.primaryType;
         ItemType secondItem = second.primaryType;
         ItemCategory firstCat = ItemStats.getCategory(firstItem);
         ItemCategory secondCat = ItemStats.getCategory(secondItem);
         int firstPos = UnitComparators.getCategoryRank(firstCat);
         int secondPos = UnitComparators.getCategoryRank(secondCat);
         if (firstPos > secondPos) {
            result = 1;
         } else if (firstPos >= secondPos) {
            ItemRarity firstRarity = ItemStats.getRarity(firstItem);
            ItemRarity secondRarity = ItemStats.getRarity(secondItem);
            if (firstRarity.ordinal() < secondRarity.ordinal()) {
               result = 1;
            } else if (firstRarity.ordinal() <= secondRarity.ordinal()) {
               int firstLevel = (int)ItemStats.getValue(firstItem, ItemStat.REQUIRED_LEVEL);
               int secondLevel = (int)ItemStats.getValue(secondItem, ItemStat.REQUIRED_LEVEL);
               if (firstLevel < secondLevel) {
                  result = 1;
               } else if (firstLevel <= secondLevel) {
                  int firstNameRank = firstItem.ordinal();
                  int secondNameRank = secondItem.ordinal();
                  if (firstNameRank < secondNameRank) {
                     result = 1;
                  } else if (firstNameRank <= secondNameRank) {
                     result = 0;
                  }
               }
            }
         }
      } else if (first.hasOnlySecondary() && second.hasOnlySecondary()) {
         int firstRank = first.secondaryType.ordinal();
         int secondRank = second.secondaryType.ordinal();
         if (firstRank < secondRank) {
            result = 1;
         } else if (firstRank <= secondRank) {
            result = 0;
         }
      } else if (first.hasOnlyPrimary() && second.hasOnlySecondary()) {
         result = 1;
      } else if (first.hasOnlySecondary() && second.hasOnlyPrimary()) {
         result = -1;
      } else if (!first.hasOnlyPrimary() && !first.hasOnlySecondary()) {
         result = second.hasOnlyPrimary() || second.hasOnlySecondary() ? 1 : 0;
      } else if (second.hasOnlyPrimary() || second.hasOnlySecondary()) {
         result = 0;
      }

      return result;
   }
}
