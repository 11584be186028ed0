/*
 * Lookup table from each screen type's ordinal to a case number from 1 to 20. The array is sized
 * to the current count of screen types and starts at zero, so any type not named below keeps 0.
 * Each assignment sits in its own try block that swallows NoSuchFieldError. If a named constant is
 * absent at run time, that single entry is skipped and the rest still load.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ScreenType;

final class PanelModeSwitchMap {
   /**
    * Indexed by ordinal, so the table follows any reordering of the enum. A value of 0 means the
    * type has no case number of its own.
    */
   static final int[] $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType = new int[ScreenType.values().length];

   static {
      try {
         // The case numbers are literals rather than positions, so reordering these blocks leaves
         // every mapping unchanged. Each number must match the case label that reads it.
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.DEBUG.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.PEDDLER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.BLACK_MARKET.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CHESTS.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CAMPAIGN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.SIGN_IN.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.WAR.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.DUNGEON.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.RANKINGS.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.ACHIEVEMENTS.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.MOUNTAIN.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.GUILDS.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CHALLENGES.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.EXPEDITION.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.BATTLE_ARENA.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.MERCHANT.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CRYPT.ordinal()] = 17;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.ROYAL_TOURNAMENT.ordinal()] = 18;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.EVENTS.ordinal()] = 19;
      } catch (NoSuchFieldError e) {
      }

      try {
         // CONTESTS takes the last number, 20, so exactly twenty screen types have a case number
         // here.
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CONTESTS.ordinal()] = 20;
      } catch (NoSuchFieldError e) {
      }

   }
}
