/*
 * Lists the tutorial kinds whose ordinals are the numbers exchanged on the wire, so inserting a
 * constant anywhere but the end, or reordering them, changes what a received number decodes to.
 */
package com.prirevik.voxelgo.network.messages;

public enum TutorialType {
	DEFAULT,
	INTRO,
	ACTIVE_SKILL_USE,
	ACHIEVEMENTS,
	UNLOCK_HERO,
	PROMOTE_HERO,
	DAILY_QUEST,
	LEVEL_UP_SKILL,
	CRAFTING,
	EQUIPPING_HERO,
	EVOLVING_HERO,
	AUTO_FIGHT,
	STORY,
	LEGENDARY_QUEST_INFO,
	BATTLE_ARENA,
	EXPEDITION,
	HERO_HUNTING,
	CRYPT,
	THREAT,
	UPDATED_HERO_LINEUP,
	HERO_CHOOSER,
	HERO_CHOOSER_ROLES,
	HERO_CHOOSER_ASPECTS,
	NEW_FEATURE_RANKINGS,
	NEW_FEATURE_ALCHEMY,
	NEW_FEATURE_MOUNTAIN,
	NEW_FEATURE_GUILDS,
	NEW_FEATURE_CHALLENGES,
	NEW_FEATURE_EXPEDITION,
	NEW_FEATURE_PEDDLER,
	NEW_FEATURE_BLACK_MARKET,
	NEW_FEATURE_ELITE_CAMPAIGN,
	NEW_FEATURE_COMBAT_CONTROLS,
	WAR_PREPARE,
	WAR_ATTACK,
	WAR_CANT_ATTACK,
	WAR_CANT_ATTACK_TOO_LATE,
	ROYAL_TOURNAMENT,
	DUNGEON_ENDLESS,
	DUNGEON_SKIP_FLOORS,
	DUNGEON_REVIVE_HEROES;

	/**
	 * values() builds a new array on each call, so decoders index this one shared copy instead;
	 * callers must not write into it.
	 */
	private static TutorialType[] cachedValues = TutorialType.values();

	public static TutorialType[] getCachedValues() {
		return TutorialType.cachedValues;
	}
}
