/*
 * Builds two int tables at class load that map each enum constant's ordinal to a fixed case number
 * starting at 1, so a switch can branch on that number. The ScreenType table covers 48 of its
 * constants and the ResourceType table covers 11. Every unlisted ordinal keeps the default 0,
 * which matches no case. Each assignment sits in its own try, so a constant missing from the enum
 * at run time only leaves its slot at 0 and does not fail the whole class load.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Ordinal lookup tables for switches over ScreenType and ResourceType.
 */
final class ScreenSwitchMaps {
   /**
    * Sized from ScreenType.values(), with one slot per constant; with 53 constants, indexes run
    * from 0 to 52. The five DIRECT_PURCHASE_FIRST_DIAMONDS constants get no assignment and stay 0.
    */
   static final int[] $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType = new int[ScreenType.values().length];
   /**
    * Left unassigned here and created inside the static block from ResourceType.values() after all
    * ScreenType entries are filled.
    */
   static final int[] $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType;

   static {
      // Slots are found through ordinal() when the class loads, so reordering ScreenType constants
      // does not change which case number a constant maps to.
      try {
         // MAILBOX is the second constant, so ordinal 1 holds case 1.
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.MAILBOX.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.QUESTS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         // PURCHASING has ordinal 9, so slot 9 holds 3; case numbers follow this listing, not the
         // enum's declaration order.
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.PURCHASING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.SIGN_IN.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.RANKINGS.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.ALCHEMY.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         // NoSuchFieldError is thrown when the running ScreenType class lacks the named constant.
         // The catch drops just that entry, and the remaining assignments still run.
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.DEBUG.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.STAMINA.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.FACEBOOK_LIKE.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CHAT.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         // DIRECT_PURCHASE, at ordinal 23, maps to 11. The five first-diamonds constants declared
         // right after it, at ordinals 24 to 28, get no entry, so a switch over them falls to its
         // default even though their paths start with the same prefix.
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.DIRECT_PURCHASE.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.ACCOUNT.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.VIP.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.ACHIEVEMENTS.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         // CAMPAIGN, at ordinal 40, maps to 15, and MAIN_SCREEN, at ordinal 41, maps to 16 on the
         // next assignment.
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CAMPAIGN.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.MAIN_SCREEN.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CHALLENGES.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.EXPEDITION.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.BATTLE_ARENA.ordinal()] = 19;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.WAR.ordinal()] = 20;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.ROYAL_TOURNAMENT.ordinal()] = 21;
      } catch (NoSuchFieldError e) {}
      try {
         // DUNGEON is the last constant, at ordinal 52, yet gets case 22; position in the enum and
         // case number are unrelated.
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.DUNGEON.ordinal()] = 22;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.TAPJOY_OFFERWALL.ordinal()] = 23;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.GUILD_CHECK_IN.ordinal()] = 24;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.JOIN_GUILD.ordinal()] = 25;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.MOUNTAIN.ordinal()] = 26;
      } catch (NoSuchFieldError e) {}
      try {
         // HERO_MANAGEMENT, at ordinal 0, gets case 27, so slot 0 is not reserved. A stored value
         // of 0, not an index of 0, marks an unmapped constant.
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.HERO_MANAGEMENT.ordinal()] = 27;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.MERCHANT.ordinal()] = 28;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.BATTLE_ARENA_SHOP.ordinal()] = 29;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.EXPEDITION_SHOP.ordinal()] = 30;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CRYPT_SHOP.ordinal()] = 31;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.BLACK_MARKET.ordinal()] = 32;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.WAR_SHOP.ordinal()] = 33;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.ROYAL_TOURNAMENT_SHOP.ordinal()] = 34;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.PEDDLER.ordinal()] = 35;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.ITEMS.ordinal()] = 36;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.EVENTS.ordinal()] = 37;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.PLAYER_BUFFS.ordinal()] = 38;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.GUILD_CHAT.ordinal()] = 39;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CHESTS.ordinal()] = 40;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CHESTS_GOLD.ordinal()] = 41;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CHESTS_SILVER.ordinal()] = 42;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.RECOMMENDED_GUILDS.ordinal()] = 43;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.GUILDS.ordinal()] = 44;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.MAP.ordinal()] = 45;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CRYPT.ordinal()] = 46;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.JOB_BOARD.ordinal()] = 47;
      } catch (NoSuchFieldError e) {}
      try {
         // CONTESTS, at ordinal 10, closes the ScreenType table with case 48, the highest number
         // assigned there; each of 1 through 48 is used exactly once.
         $SwitchMap$com$prirevik$voxelgo$go_ui$ScreenType[ScreenType.CONTESTS.ordinal()] = 48;
      } catch (NoSuchFieldError e) {}
      // Built after the ScreenType table in the same static block and sized from
      // ResourceType.values(). Its slots also start at 0, and only the 11 constants listed below
      // receive cases 1 to 11.
      $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType = new int[ResourceType.values().length];
      try {
         // GOLD gets case 1 at whatever ordinal GOLD has; ResourceType's declaration order does
         // not matter here because the slot is found by ordinal().
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.GOLD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.DIAMONDS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         // This STAMINA is the ResourceType constant. It is separate from ScreenType.STAMINA,
         // which has its own slot with case 8 in the other table.
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.STAMINA.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.SKILL_POINTS.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.CRYPT_TOKENS.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.BATTLE_TOKENS.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.EXPEDITION_TOKENS.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.HERO_XP.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.ROYAL_T_TOKENS.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.WAR_STAMINA.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         // ROYAL_T_ATTACK_POINTS takes the last case, 11; any ResourceType constant not listed
         // keeps 0.
         $SwitchMap$com$prirevik$voxelgo$network$messages$ResourceType[ResourceType.ROYAL_T_ATTACK_POINTS.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
   }
}
