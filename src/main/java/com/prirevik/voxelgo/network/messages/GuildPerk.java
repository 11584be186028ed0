/*
 * Lists the guild perks that GuildPerkUpgraded sends. Each perk travels as its ordinal and is
 * looked up again in the cached values() array, so reordering or inserting constants changes what
 * a given number means on the wire.
 */
package com.prirevik.voxelgo.network.messages;

public enum GuildPerk {
   /**
    * Ordinal 0; a new GuildPerkUpgraded starts with it, and decoding falls back to it for any
    * index outside the array.
    */
   UNKNOWN,
   GUILD_LEVEL,
   MAX_SIZE,
   MAX_CRYPT_DIFFICULTY,
   WAR_STAMINA_GENERATION_INTERVAL,
   WAR_STARTING_STAMINA,
   WAR_MAX_LINEUPS_PER_MEMBER,
   WAR_MAX_DONATED_STAMINA,
   WAR_MAX_LINEUPS_KEEP,
   WAR_MAX_LINEUPS_TIER_1_TOP,
   WAR_MAX_LINEUPS_TIER_1_MIDDLE,
   WAR_MAX_LINEUPS_TIER_1_BOTTOM,
   WAR_MAX_LINEUPS_TIER_2_TOP,
   WAR_MAX_LINEUPS_TIER_2_BOTTOM,
   WAR_MAX_LINEUPS_TIER_3_TOP,
   WAR_MAX_LINEUPS_TIER_3_BOTTOM,
   WAR_MAX_LINEUPS_MAGE_TOP,
   WAR_MAX_LINEUPS_MAGE_MIDDLE,
   WAR_MAX_LINEUPS_MAGE_BOTTOM,
   WAR_BONUS_MITIGATION_FINESSE,
   WAR_BONUS_MITIGATION_FURY,
   WAR_BONUS_MITIGATION_FOCUS,
   WAR_BONUS_SUPPRESSION_STAMINA,
   WAR_BONUS_SUPPRESSION_HP,
   WAR_BONUS_SUPPRESSION_ENERGY,
   WAR_BONUS_FORTIFICATION_ENERGY,
   WAR_BONUS_FORTIFICATION_DAMAGE,
   WAR_BONUS_FORTIFICATION_REGEN,
   DUNGEON_EXTRA_TORCHES,
   DUNGEON_TRAP_DISARM_BONUS;

   private static GuildPerk[] cachedValues;

   private GuildPerk() {}

   /**
    * Each call returns the same array, not a copy, so callers that write into it change it for
    * every other lookup.
    */
   public static GuildPerk[] getCachedValues() {
      return cachedValues;
   }

   static {
      cachedValues = values();
   }
}
