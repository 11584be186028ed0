/*
 * Holds lookup tables that turn an enum constant's ordinal into a small case number starting at 1.
 * There are three tables: HeroTag combat styles, item rarities and languages. Each table is sized
 * by its enum's constant count and filled once in the static initializer. Any slot that is not
 * assigned stays 0, a number no listed constant receives.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.errors.Language;

final class EnumOrdinalMaps {
   /**
    * FURY maps to 1, FOCUS to 2 and FINESSE to 3. Every other HeroTag ordinal reads as 0.
    */
   static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$CombatStyle = new int[HeroTag.values().length];
   static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity;
   static final int[] $SwitchMap$com$prirevik$voxelgo$util$i18n$Language;

   static {
      // Each assignment sits in its own try block. If a constant no longer exists at run time, the
      // NoSuchFieldError only leaves that slot at 0 and does not stop the rest of class
      // initialization.
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$CombatStyle[HeroTag.FURY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$CombatStyle[HeroTag.FOCUS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$CombatStyle[HeroTag.FINESSE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // The table is sized by Rarity's constant count, and its slots are filled at ItemRarity
      // ordinals. The numbers run from 1 for WHITE to 15 for ORANGE, in the order listed, so
      // GREEN_1 is 2 and PURPLE_4 is 7.
      $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity = new int[Rarity.values().length];
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.WHITE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.GREEN_1.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.GREEN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.BLUE_2.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.BLUE_1.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.BLUE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.PURPLE_4.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.PURPLE_3.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.PURPLE_2.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.PURPLE_1.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.PURPLE.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.ORANGE_3.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.ORANGE_2.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.ORANGE_1.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$Rarity[ItemRarity.ORANGE.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      // ENGLISH maps to 1, FRENCH to 2, SPANISH to 3 and GERMAN to 4. Any other Language reads as
      // 0.
      $SwitchMap$com$prirevik$voxelgo$util$i18n$Language = new int[Language.values().length];
      try {
         $SwitchMap$com$prirevik$voxelgo$util$i18n$Language[Language.ENGLISH.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$util$i18n$Language[Language.FRENCH.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$util$i18n$Language[Language.SPANISH.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$util$i18n$Language[Language.GERMAN.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
   }
}
