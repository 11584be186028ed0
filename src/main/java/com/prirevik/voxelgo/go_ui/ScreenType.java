/*
 * Lists the navigable screens, each paired with a fixed path string returned by getPath. Paths do
 * not always follow the constant name: SIGN_IN has "signins", HERO_MANAGEMENT has "heroes" and
 * MAIN_SCREEN has "main_menu". Code that needs a path must therefore use getPath rather than
 * name().
 */
package com.prirevik.voxelgo.go_ui;

public enum ScreenType {
   /**
    * Declaration order sets ordinal(), which ScreenSwitchMaps uses as its table index. That table
    * is rebuilt from ordinal() at load, so inserting or moving constants here keeps the case
    * numbers intact.
    */
   HERO_MANAGEMENT("heroes"),
   MAILBOX("mailbox"),
   QUESTS("quests"),
   MERCHANT("merchant"),
   BATTLE_ARENA_SHOP("battle_arena_shop"),
   EXPEDITION_SHOP("expedition_shop"),
   CRYPT_SHOP("crypt_shop"),
   BLACK_MARKET("black_market"),
   PEDDLER("peddler"),
   PURCHASING("purchasing"),
   CONTESTS("contests"),
   GUILDS("guilds"),
   CHESTS("chests"),
   ITEMS("items"),
   SIGN_IN("signins"),
   RANKINGS("rankings"),
   EXPEDITION("expedition"),
   ALCHEMY("alchemy"),
   EVENTS("events"),
   DEBUG("debug"),
   STAMINA("stamina"),
   FACEBOOK_LIKE("facebook_like"),
   CHAT("chat"),
   DIRECT_PURCHASE("direct_purchase"),
   /**
    * These five share the "direct_purchase/" prefix of DIRECT_PURCHASE followed by a product id,
    * and ScreenSwitchMaps gives them no case number.
    */
   DIRECT_PURCHASE_FIRST_DIAMONDS_1("direct_purchase/com.prirevik.portalquest.first_diamonds1"),
   DIRECT_PURCHASE_FIRST_DIAMONDS_2("direct_purchase/com.prirevik.portalquest.first_diamonds2"),
   DIRECT_PURCHASE_FIRST_DIAMONDS_3("direct_purchase/com.prirevik.portalquest.first_diamonds3"),
   DIRECT_PURCHASE_FIRST_DIAMONDS_4("direct_purchase/com.prirevik.portalquest.first_diamonds4"),
   DIRECT_PURCHASE_FIRST_DIAMONDS_5("direct_purchase/com.prirevik.portalquest.first_diamonds5"),
   ACCOUNT("account"),
   VIP("vip"),
   RECOMMENDED_GUILDS("recommended_guilds"),
   BATTLE_ARENA("battle_arena"),
   CHESTS_GOLD("chests_gold"),
   CHESTS_SILVER("chests_silver"),
   CHALLENGES("challenges"),
   ACHIEVEMENTS("achievements"),
   JOIN_GUILD("joinGuild"),
   CRYPT("crypt"),
   MOUNTAIN("mountain"),
   CAMPAIGN("campaign"),
   MAIN_SCREEN("main_menu"),
   JOB_BOARD("jobBoard"),
   MAP("map"),
   WAR("war"),
   WAR_SHOP("war_shop"),
   PLAYER_BUFFS("player_buffs"),
   ROYAL_TOURNAMENT("royal_tournament"),
   TAPJOY_OFFERWALL("tapjoy_offerwall"),
   ROYAL_TOURNAMENT_SHOP("royal_tournament_shop"),
   GUILD_CHECK_IN("guild_check_in"),
   GUILD_CHAT("guild_chat"),
   DUNGEON("dungeon");
   /** The path of a screen. */
   String path;

   private ScreenType(String path) {
      this.path = path;
   }

   /**
    * Returns the path of the screen.
    */
   public final String getPath() {
      return this.path;
   }
}
