/*
 * Lists the effects and maps each one to the file name of the texture atlas that holds it. A
 * static block fills a HashMap once when the class loads, keyed by constant, and getAtlas looks up
 * that map. getAll hands out one array of every constant, cached at load rather than built by
 * values() on each call. Many effects share one atlas file, so the map groups them by file.
 */
package com.prirevik.voxelgo.shake;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum EffectAtlas {
	Campaign_portal_motes,
	Chest_drop_dust,
	Chest_idle_glow,
	Chest_tapped,
	Chest_tapped_item,
	Crafting_Flash,
	EvolvedHero,
	Glow,
	GotReward,
	GuildWar_AtWar,
	HeroBG_Cube,
	Minimap_Stream,
	NewHero,
	PromotedHero,
	Shop_lampFlicker,
	SignIn_sparkle,
	Torch_burning,
	Torch_depletion,
	TowerFlames_Green,
	TowerFlames_Red,
	Trail_Cube,
	UI_Chest_FLASH_Cube,
	Victory_StarBurst,
	cave_core_01,
	/**
	 * channel_skill_activate and every combat_ constant below, 12 in all, resolve to combat.atlas.
	 */
	channel_skill_activate,
	chestSparkle,
	combat_near_death,
	combat_near_death_pulseRing,
	combat_near_death_pulseRing_B,
	combat_skill_activated2,
	combat_skill_pulseOnly,
	combat_skill_pulseOnly_RED,
	combat_skill_ready,
	combat_skill_ready_surge,
	combat_skill_rotateOnly,
	combat_skill_rotateOnly_RED,
	combat_skill_switchOff,
	dailygift_glow,
	dailygift_glow_top,
	dungeon_tappable_dust,
	dungeon_tappable_glow_cap,
	expedition_checkmark,
	expedition_chestglow,
	/**
	 * The six fightpit_confetti colour variants all share fight_pit.atlas.
	 */
	fightpit_confetti_blue,
	fightpit_confetti_bronze,
	fightpit_confetti_copper,
	fightpit_confetti_gold,
	fightpit_confetti_purple,
	fightpit_confetti_silver,
	heroEvolve_whirl_BG,
	heroEvolve_whirl_FR,
	hero_levelup_swirl,
	hero_levelup_swirl_behind,
	hero_levelup_swirl_front,
	lampFlicker,
	royaltournament_confetti,
	royaltournament_dust_poof,
	spinElectroEdges_01,
	spinElectroMotes_01,
	spinFire_01,
	swirl_A_Cube,
	swirl_C_Cube,
	swirl_D_Cube,
	team_up_starbust,
	ui_campaign_ring,
	vip_up_hit,
	vip_up_starbust;

	/**
	 * Filled when the class loads; enum constants are created before other static fields, so
	 * values() already returns all 67 here.
	 */
	private static EffectAtlas[] cachedValues = values();
	
	/**
	 * Holds one entry for each of the 67 constants, so getAtlas finds a file name for any non-null
	 * constant.
	 */
	private static Map<EffectAtlas, String> atlasByEffect;
	static {
		EnumSet.noneOf(EffectAtlas.class);
		
		// Entries follow the declaration order of the constants, one put per constant; a constant
		// added without a matching put here makes getAtlas return null for it.
		atlasByEffect = new HashMap<EffectAtlas, String>();
		// main_screen.atlas and combat.atlas each serve 12 effects, more than any other file.
		atlasByEffect.put(EffectAtlas.Campaign_portal_motes, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.Chest_drop_dust, "chest.atlas");
		atlasByEffect.put(EffectAtlas.Chest_idle_glow, "chest.atlas");
		atlasByEffect.put(EffectAtlas.Chest_tapped, "chest.atlas");
		atlasByEffect.put(EffectAtlas.Chest_tapped_item, "chest.atlas");
		atlasByEffect.put(EffectAtlas.Crafting_Flash, "reward.atlas");
		atlasByEffect.put(EffectAtlas.EvolvedHero, "reward.atlas");
		atlasByEffect.put(EffectAtlas.Glow, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.GotReward, "reward.atlas");
		atlasByEffect.put(EffectAtlas.GuildWar_AtWar, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.HeroBG_Cube, "hero_bg.atlas");
		atlasByEffect.put(EffectAtlas.Minimap_Stream, "dungeon.atlas");
		atlasByEffect.put(EffectAtlas.NewHero, "reward.atlas");
		atlasByEffect.put(EffectAtlas.PromotedHero, "reward.atlas");
		atlasByEffect.put(EffectAtlas.Shop_lampFlicker, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.SignIn_sparkle, "sign_in.atlas");
		atlasByEffect.put(EffectAtlas.Torch_burning, "dungeon.atlas");
		atlasByEffect.put(EffectAtlas.Torch_depletion, "dungeon.atlas");
		atlasByEffect.put(EffectAtlas.TowerFlames_Green, "war.atlas");
		atlasByEffect.put(EffectAtlas.TowerFlames_Red, "war.atlas");
		atlasByEffect.put(EffectAtlas.Trail_Cube, "promote.atlas");
		atlasByEffect.put(EffectAtlas.UI_Chest_FLASH_Cube, "promote.atlas");
		atlasByEffect.put(EffectAtlas.Victory_StarBurst, "reward.atlas");
		atlasByEffect.put(EffectAtlas.cave_core_01, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.channel_skill_activate, "combat.atlas");
		atlasByEffect.put(EffectAtlas.chestSparkle, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.combat_near_death, "combat.atlas");
		atlasByEffect.put(EffectAtlas.combat_near_death_pulseRing, "combat.atlas");
		atlasByEffect.put(EffectAtlas.combat_near_death_pulseRing_B, "combat.atlas");
		atlasByEffect.put(EffectAtlas.combat_skill_activated2, "combat.atlas");
		atlasByEffect.put(EffectAtlas.combat_skill_pulseOnly, "combat.atlas");
		atlasByEffect.put(EffectAtlas.combat_skill_pulseOnly_RED, "combat.atlas");
		atlasByEffect.put(EffectAtlas.combat_skill_ready, "combat.atlas");
		atlasByEffect.put(EffectAtlas.combat_skill_ready_surge, "combat.atlas");
		atlasByEffect.put(EffectAtlas.combat_skill_rotateOnly, "combat.atlas");
		atlasByEffect.put(EffectAtlas.combat_skill_rotateOnly_RED, "combat.atlas");
		atlasByEffect.put(EffectAtlas.combat_skill_switchOff, "combat.atlas");
		atlasByEffect.put(EffectAtlas.dailygift_glow, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.dailygift_glow_top, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.dungeon_tappable_dust, "dungeon.atlas");
		atlasByEffect.put(EffectAtlas.dungeon_tappable_glow_cap, "dungeon.atlas");
		atlasByEffect.put(EffectAtlas.expedition_checkmark, "expedition.atlas");
		atlasByEffect.put(EffectAtlas.expedition_chestglow, "expedition.atlas");
		atlasByEffect.put(EffectAtlas.fightpit_confetti_blue, "fight_pit.atlas");
		atlasByEffect.put(EffectAtlas.fightpit_confetti_bronze, "fight_pit.atlas");
		atlasByEffect.put(EffectAtlas.fightpit_confetti_copper, "fight_pit.atlas");
		atlasByEffect.put(EffectAtlas.fightpit_confetti_gold, "fight_pit.atlas");
		atlasByEffect.put(EffectAtlas.fightpit_confetti_purple, "fight_pit.atlas");
		atlasByEffect.put(EffectAtlas.fightpit_confetti_silver, "fight_pit.atlas");
		// The heroEvolve_whirl, hero_levelup, team_up and vip_up constants, eight in all, point at
		// level_up.atlas.
		atlasByEffect.put(EffectAtlas.heroEvolve_whirl_BG, "level_up.atlas");
		atlasByEffect.put(EffectAtlas.heroEvolve_whirl_FR, "level_up.atlas");
		atlasByEffect.put(EffectAtlas.hero_levelup_swirl, "level_up.atlas");
		atlasByEffect.put(EffectAtlas.hero_levelup_swirl_behind, "level_up.atlas");
		atlasByEffect.put(EffectAtlas.hero_levelup_swirl_front, "level_up.atlas");
		atlasByEffect.put(EffectAtlas.lampFlicker, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.royaltournament_confetti, "royal_tournament.atlas");
		atlasByEffect.put(EffectAtlas.royaltournament_dust_poof, "royal_tournament.atlas");
		atlasByEffect.put(EffectAtlas.spinElectroEdges_01, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.spinElectroMotes_01, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.spinFire_01, "main_screen.atlas");
		atlasByEffect.put(EffectAtlas.swirl_A_Cube, "promote.atlas");
		atlasByEffect.put(EffectAtlas.swirl_C_Cube, "promote.atlas");
		atlasByEffect.put(EffectAtlas.swirl_D_Cube, "promote.atlas");
		atlasByEffect.put(EffectAtlas.team_up_starbust, "level_up.atlas");
		atlasByEffect.put(EffectAtlas.ui_campaign_ring, "campaign.atlas");
		atlasByEffect.put(EffectAtlas.vip_up_hit, "level_up.atlas");
		atlasByEffect.put(EffectAtlas.vip_up_starbust, "level_up.atlas");
	}
	
  /**
   * Returns the same cached array on every call rather than a copy, so a change written into it is
   * seen by every later caller.
   */
  public static EffectAtlas[] getAll() {
    return cachedValues;
  }
  
  /**
   * Plain map lookup: getAtlas(Torch_burning) gives "dungeon.atlas"; a null argument finds no
   * entry and yields null, since HashMap accepts null keys.
   */
  public static String getAtlas(EffectAtlas effect) {
  	return atlasByEffect.get(effect);
  }
}
