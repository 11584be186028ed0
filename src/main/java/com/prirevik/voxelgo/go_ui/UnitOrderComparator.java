/*
 * Orders units so that those of DEFAULT kind come first. The rest follow by ascending base-stat
 * ordinal, then ascending sub-section count for their kind, and finally descending level.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.Comparator;

final class UnitOrderComparator implements Comparator<UnitData> {
   @Override
   public final int compare(UnitData first, UnitData second) {
      int result = -1;
      CharacterType firstType = first.getKind();
      CharacterType secondType = second.getKind();
      if (firstType == CharacterType.DEFAULT && secondType == CharacterType.DEFAULT) {
         result = 0;
      } else if (firstType != CharacterType.DEFAULT) {
         if (secondType == CharacterType.DEFAULT) {
            result = 1;
         } else {
            int firstStatus = first.getBaseStats().ordinal();
            int secondStatus1 = second.getBaseStats().ordinal();
            if (firstStatus > secondStatus1) {
               result = 1;
            } else if (firstStatus >= secondStatus1) {
               int firstLevel = UnitStats.getSubSectionCount(first.getKind());
               int secondLevel = UnitStats.getSubSectionCount(second.getKind());
               if (firstLevel > secondLevel) {
                  result = 1;
               } else if (firstLevel >= secondLevel) {
                  int firstHp = first.getLevel();
                  int secondHp = second.getLevel();
                  // Higher level sorts first. Example: levels 7 and 3 give 3 - 7 = -4, so the
                  // first unit comes ahead.
                  result = secondHp - firstHp;
               }
            }
         }
      }

      return result;
   }
}
