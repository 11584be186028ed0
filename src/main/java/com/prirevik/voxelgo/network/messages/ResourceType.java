package com.prirevik.voxelgo.network.messages;

/**
 * Lists resource kinds that ResourceUpdate and RewardDrop send by ordinal, so reordering or
 * inserting constants changes their wire values.
 */
public enum ResourceType {
	DEFAULT,
	DIAMONDS,
	FREE_DIAMONDS,
	PAID_DIAMONDS,
	GOLD,
	STAMINA,
	TEAM_XP,
	HERO_XP,
	SKILL_POINTS,
	VIP_TICKETS,
	SILVER_CHEST,
	GOLD_CHEST,
	GUILD_INFLUENCE,
	BATTLE_TOKENS,
	EXPEDITION_TOKENS,
	CRYPT_TOKENS,
	WAR_TOKENS,
	WAR_STAMINA,
	RAID_TICKETS,
	ROYAL_T_ATTACK_POINTS,
	ROYAL_T_TOKENS,
	TORCHES,
	DUNGEON_XP_ENDLESS,
	DUNGEON_LIGHT_ENDLESS;


	;
	/**
	 * Filled once, so getValues returns the same array on every call.
	 */
	private static ResourceType[] valuesCache = values();
	public static ResourceType[] getValues() { return valuesCache; }
}
