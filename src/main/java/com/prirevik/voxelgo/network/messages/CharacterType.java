/*
 * Lists the character kinds and keeps one array of them, so that repeated lookups by ordinal share
 * it.
 */
package com.prirevik.voxelgo.network.messages;

public enum CharacterType {
	DEFAULT,
	TEST_DUMMY,
	NPC_SLAPPY_MINION,
	NPC_CLUB_MINION,
	NPC_BOW_MINION,
	NPC_RED_ACOLYTE,
	NPC_YELLOW_ACOLYTE,
	NPC_GREEN_ACOLYTE,
	NPC_BLUE_ACOLYTE,
	NPC_PURPLE_ACOLYTE,
	THE_GRIZZ,
	ANTIHERO,
	BLUE_MAGE,
	CHOSEN_ONE,
	DARK_MAGICAL_GIRL,
	DRAGON_LADY,
	DUMBLEDORE,
	ENGINEER,
	GIRL_BACK_HOME,
	GRUG,
	HIGHWAYMAN,
	HOUSE,
	HULK,
	LADY_KNIFE_FIGHTER,
	MAGIC_SHREK,
	MASS_DESTRUCTION,
	MOTHER_NATURE,
	NECROMANCER,
	NOOB_HERO,
	PALADIN,
	PRINCESS_BUTTERCUP,
	PROFESSOR_MCGONAGALL,
	HARDENED_MERC,
	REBEL,
	STOICK,
	SWASHBUCKLER,
	THE_BEAST,
	VETERAN_CAPTAIN,
	WATER_ELEMENTAL,
	WILE_E_COYOTE,
	YODA,
	NPC_DRED_ACOLYTE,
	SCARRED_BRAWLER,
	VIKING_SHIELDMAIDEN,
	WORGEN,
	NPC_RESIST_FURY,
	NPC_RESIST_FINESSE,
	NPC_RESIST_FOCUS,
	BOSS_POISON_MAGE,
	BOSS_WRAITH,
	NPC_TURTLE_MINION;

	/**
	 * Filled once when the enum loads; values() would build a fresh clone on every call.
	 */
	private static CharacterType[] cachedValues = CharacterType.values();

	/**
	 * Returns the shared array itself, so a caller that writes into it changes what every later
	 * caller sees.
	 */
	public static CharacterType[] getCachedValues() {
		return CharacterType.cachedValues;
	}
}
