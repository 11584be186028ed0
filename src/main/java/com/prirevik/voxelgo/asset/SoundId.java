/*
 * Maps each of the game's sounds to an asset path and groups related sounds by their names.
 * getPath joins the static folder and extension with the constant's name, and setFormat replaces
 * the folder and extension for every constant at once. getVariants and getChainedSounds both call
 * group, which runs siblings once per constant over all constants and caches the two resulting
 * lists on that constant. resolve builds on getVariants to pick one variant at random. Because
 * grouping reads name() and values(), the spelling and declaration order of the constants decide
 * both the file names and the order inside each group.
 */
package com.prirevik.voxelgo.asset;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.MathUtils;

/**
 * The game's sounds. Each id names its file: the sound folder, the id and the audio extension,
 * which VGoAssetManager sets through setFormat. Ids that differ only in a number suffix (_1, _2,
 * ...) are variants of one sound, played at random; ids that differ only in a letter suffix
 * (_a, _b, ...) are a chain, played in turn.
 */
public enum SoundId {
    /**
     * Constants are declared in alphabetical order, and siblings walks values() in this order, so
     * each variant list and chain comes out in the order written here. Moving a constant reorders
     * its group, and renaming one changes both the file it loads and the group it falls into.
     */
    antihero_attack_fire, antihero_attack_foley, antihero_attack_impact, antihero_attack_vo,
    antihero_death_body, antihero_death_vo, antihero_hit, antihero_skill1_fire,
    antihero_skill1_foley, antihero_skill1_impact, antihero_skill1_magic, antihero_skill1_vo,
    antihero_skill2_fire, antihero_skill2_impact, antihero_skill2_magic, antihero_skill2_pull,
    antihero_skill2_unsheath, antihero_skill2_vo, antihero_victory_foley, antihero_victory_knuckles,
    /**
     * antihero_walk_1 to antihero_walk_4 form one variant group: each name is cut back to its last
     * underscore, giving antihero_walk, and the group collects the four ids whose remainder is an
     * underscore followed by digits.
     */
    antihero_victory_vo, antihero_walk_1, antihero_walk_2, antihero_walk_3,
    antihero_walk_4, arena_demote, arena_promote, battle_music,
    blue_mage_attack_cast, blue_mage_attack_impact, blue_mage_death, blue_mage_hit_step1,
    blue_mage_hit_step2, blue_mage_hit_step3, blue_mage_hit_step4, blue_mage_skill1,
    blue_mage_skill2_magic, blue_mage_skill2_particles, blue_mage_walk_1, blue_mage_walk_2,
    blue_mage_walk_3, blue_mage_walk_4, buy_stamina, campaign_fight_button,
    campaign_music, challenges_fight_button, chosen_one_attack_impact, chosen_one_attack_swish,
    chosen_one_death, chosen_one_hit_vo, chosen_one_skill1_impact, chosen_one_skill1_swish,
    chosen_one_skill2_magic, chosen_one_skill2_sword, chosen_one_victory, chosen_one_walk_1,
    chosen_one_walk_2, chosen_one_walk_3, chosen_one_walk_4, combat_blocks_1,
    combat_blocks_2, combat_blocks_3, combat_blocks_4, combat_hero_skill,
    cult_acolyte_blue_attack_fire, cult_acolyte_blue_attack_impact, cult_acolyte_blue_attack_vo, cult_acolyte_dirty_red_attack_fire,
    cult_acolyte_dirty_red_attack_impact, cult_acolyte_dirty_red_attack_vo, cult_acolyte_green_attack_fire, cult_acolyte_green_attack_impact,
    cult_acolyte_green_attack_vo, cult_acolyte_purple_attack_fire, cult_acolyte_purple_attack_impact, cult_acolyte_purple_attack_vo,
    cult_acolyte_red_attack_fire, cult_acolyte_red_attack_impact, cult_acolyte_red_attack_vo, cult_acolyte_yellow_attack_fire,
    /**
     * dark_magical_girl_attack_impact_1 and _2 form a group of two, so resolve on either picks
     * index 0 or 1.
     */
    cult_acolyte_yellow_attack_impact, cult_acolyte_yellow_attack_vo, dark_magical_girl_attack_impact_1, dark_magical_girl_attack_impact_2,
    dark_magical_girl_attack_launch_1, dark_magical_girl_attack_launch_2, dark_magical_girl_attack_swishes, dark_magical_girl_death_body,
    dark_magical_girl_death_staff, dark_magical_girl_death_vo, dark_magical_girl_hit_vo, dark_magical_girl_skill1_impact,
    dark_magical_girl_skill1_launch, dark_magical_girl_skill1_swishes, dark_magical_girl_skill1_vo, dark_magical_girl_skill2_cast,
    dark_magical_girl_skill2_impact_1, dark_magical_girl_skill2_impact_2, dark_magical_girl_skill2_impact_3, dark_magical_girl_skill2_magic,
    dark_magical_girl_victory_foot, dark_magical_girl_victory_swishes, dark_magical_girl_victory_vo, dark_magical_girl_walk_1,
    dark_magical_girl_walk_2, dark_magical_girl_walk_3, dark_magical_girl_walk_4, dragon_lady_attack_vo,
    dragon_lady_attack_whoosh, dragon_lady_death_body, dragon_lady_death_drag, dragon_lady_death_drop,
    /**
     * dragon_lady_skill1_loop_magic_1 and _2 group under the base dragon_lady_skill1_loop_magic,
     * and the start and end ids beside them stay ungrouped because their last segment is neither
     * digits nor a single letter.
     */
    dragon_lady_death_vo, dragon_lady_hit_vo, dragon_lady_skill1_end_magic, dragon_lady_skill1_loop_magic_1,
    dragon_lady_skill1_loop_magic_2, dragon_lady_skill1_start_magic, dragon_lady_skill1_start_vo, dragon_lady_skill2_magic,
    dragon_lady_skill2_vo, dragon_lady_victory_foley, dragon_lady_victory_lean, dragon_lady_victory_vo,
    dragon_lady_walk_1, dragon_lady_walk_2, dragon_lady_walk_3, dragon_lady_walk_4,
    dumbledore_attack_cast, dumbledore_attack_impact, dumbledore_attack_vo, dumbledore_death_body,
    dumbledore_death_vo, dumbledore_hit_vo, dumbledore_skill1_magic, dumbledore_skill1_vo,
    dumbledore_skill2_impact, dumbledore_skill2_staff, dumbledore_skill2_thunder, dumbledore_skill2_vo,
    dumbledore_victory_magic, dumbledore_victory_vo, dumbledore_walk_1, dumbledore_walk_2,
    dumbledore_walk_3, dumbledore_walk_4, engineer_attack_impact, engineer_attack_vo,
    engineer_attack_whoosh, engineer_death_body, engineer_death_vo, engineer_hit_vo,
    engineer_skill1_kick, engineer_skill1_vo, engineer_skill1_wrench, engineer_skill2_bomb1,
    engineer_skill2_bomb2, engineer_skill2_impact, engineer_skill2_throw, engineer_victory_swing,
    engineer_victory_toss, engineer_walk_1, engineer_walk_2, engineer_walk_3,
    engineer_walk_4, expeditions_fight_button, expeditions_music, girl_back_home_attack_swish,
    girl_back_home_attack_whoosh, girl_back_home_death, girl_back_home_hit_vo, girl_back_home_skill1_breath,
    girl_back_home_skill1_flute_1, girl_back_home_skill1_flute_2, girl_back_home_skill1_flute_3, girl_back_home_skill1_swish,
    girl_back_home_skill1_sword, girl_back_home_skill2_dirt, girl_back_home_skill2_impact, girl_back_home_skill2_magic,
    girl_back_home_victory_breath, girl_back_home_victory_dirt, girl_back_home_victory_flute, girl_back_home_victory_sword,
    girl_back_home_walk_1, girl_back_home_walk_2, girl_back_home_walk_3, girl_back_home_walk_4,
    grug_attack_impact, grug_attack_vo, grug_attack_whoosh, grug_death_body,
    grug_death_vo, grug_hit_vo, grug_skill1_impact, grug_skill1_vo,
    /**
     * The digit in grug_skill2_impact1, grug_skill2_swish2 and grug_victory_vo1 has no underscore
     * before it, so these names fail the match in siblings, have no variants, and resolve returns
     * each of them unchanged.
     */
    grug_skill1_whoosh, grug_skill2_impact1, grug_skill2_impact2, grug_skill2_impact3,
    grug_skill2_swish1, grug_skill2_swish2, grug_skill2_swish3, grug_skill2_vo,
    grug_victory_impact, grug_victory_scrape, grug_victory_vo1, grug_victory_vo2,
    grug_victory_whoosh, grug_walk_1, grug_walk_2, grug_walk_3,
    grug_walk_4, hardened_merc_attack_fire, hardened_merc_attack_impact_1, hardened_merc_attack_impact_2,
    hardened_merc_attack_impact_3, hardened_merc_attack_pull, hardened_merc_attack_vo, hardened_merc_death_body,
    hardened_merc_death_vo, hardened_merc_hit_vo, hardened_merc_skill1_fire, hardened_merc_skill1_impact,
    hardened_merc_skill1_magic, hardened_merc_skill1_pull, hardened_merc_skill1_vo, hardened_merc_skill2_fire,
    hardened_merc_skill2_impact_1, hardened_merc_skill2_impact_2, hardened_merc_skill2_impact_3, hardened_merc_victory_fire,
    hardened_merc_victory_pull, hardened_merc_victory_vo, hardened_merc_victory_whistle, hardened_merc_walk_1,
    hardened_merc_walk_2, hardened_merc_walk_3, hardened_merc_walk_4, hero_craft,
    hero_equip_1, hero_equip_2, hero_equip_3, hero_evolve,
    hero_landing, hero_level_up, hero_level_up_add1, hero_level_up_add2,
    hero_level_up_add3, hero_level_up_add4, hero_promote, hero_promote_sequence,
    highwayman_attack_action_cock, highwayman_attack_action_fire, highwayman_attack_impact_1, highwayman_attack_impact_2,
    highwayman_attack_impact_3, highwayman_attack_vo, highwayman_death_action_body, highwayman_death_action_gundrops,
    highwayman_death_vo, highwayman_hit_vo, highwayman_skill1_action_cock, highwayman_skill1_loop_1,
    highwayman_skill1_loop_2, highwayman_skill1_loop_3, highwayman_skill1_vo, highwayman_skill2_draw,
    highwayman_skill2_fire, highwayman_skill2_impact, highwayman_victory_twirl, highwayman_victory_vo,
    highwayman_walk_1, highwayman_walk_2, highwayman_walk_3, highwayman_walk_4,
    house_attack_impact, house_attack_vo, house_attack_whoosh, house_death_ax,
    house_death_fall, house_death_vo, house_hit_vo, house_skill1_impact,
    house_skill1_vo, house_skill1_whoosh, house_skill2_magic, house_skill2_vo,
    house_victory, house_walk_1, house_walk_2, house_walk_3,
    house_walk_4, hulk_attack_fist, hulk_attack_vo, hulk_attack_whoosh,
    hulk_death_body, hulk_death_vo, hulk_hit_vo, hulk_skill1_fist,
    hulk_skill1_magic, hulk_skill1_vo, hulk_skill1_whoosh, hulk_skill2_boom,
    hulk_skill2_stomp1, hulk_skill2_stomp2, hulk_skill2_vo, hulk_victory_fist_1,
    /**
     * Groups vary in size: hulk has only three walk ids, so resolve on hulk_walk_2 picks among
     * three, not four.
     */
    hulk_victory_fist_2, hulk_victory_vo, hulk_walk_1, hulk_walk_2,
    hulk_walk_3, lady_knife_fighter_attack_impact_1, lady_knife_fighter_attack_impact_2, lady_knife_fighter_attack_impact_3,
    lady_knife_fighter_attack_impact_4, lady_knife_fighter_attack_swishes, lady_knife_fighter_attack_vo, lady_knife_fighter_death_feet,
    lady_knife_fighter_death_vo, lady_knife_fighter_hit_vo, lady_knife_fighter_skill1_end_body, lady_knife_fighter_skill1_loop_knife_1,
    lady_knife_fighter_skill1_loop_knife_2, lady_knife_fighter_skill1_loop_swishes_1, lady_knife_fighter_skill1_loop_swishes_2, lady_knife_fighter_skill1_start_vo,
    lady_knife_fighter_skill2, lady_knife_fighter_victory_feet, lady_knife_fighter_victory_swishes, lady_knife_fighter_victory_vo,
    lady_knife_fighter_walk_1, lady_knife_fighter_walk_2, lady_knife_fighter_walk_3, lady_knife_fighter_walk_4,
    /**
     * loot_chest_shake_1 and _2 are one group of two, and loot_coins_appear_1 to _4 are another,
     * because their bases differ.
     */
    loot_chest_open, loot_chest_shake_1, loot_chest_shake_2, loot_coins_appear_1,
    loot_coins_appear_2, loot_coins_appear_3, loot_coins_appear_4, loot_coins_fly,
    loot_item_fly, loss_music, magic_shrek_attack_slash, magic_shrek_attack_vo,
    magic_shrek_attack_whoosh, magic_shrek_death_body, magic_shrek_death_vo, magic_shrek_hit_vo,
    magic_shrek_skill1_slash1, magic_shrek_skill1_slash2, magic_shrek_skill1_slash3, magic_shrek_skill1_slash4,
    magic_shrek_skill1_slash5, magic_shrek_skill1_slash6, magic_shrek_skill1_slash7, magic_shrek_skill1_vo1,
    magic_shrek_skill1_vo2, magic_shrek_skill2_chest_1, magic_shrek_skill2_chest_2, magic_shrek_skill2_chest_3,
    magic_shrek_skill2_chest_4, magic_shrek_skill2_chest_5, magic_shrek_skill2_magic, magic_shrek_skill2_vo,
    magic_shrek_victory, magic_shrek_walk_1, magic_shrek_walk_2, magic_shrek_walk_3,
    magic_shrek_walk_4, main_screen_music, mass_destruction_attack_impact, mass_destruction_attack_whoosh,
    mass_destruction_death, mass_destruction_hit, mass_destruction_skill1_impact, mass_destruction_skill1_whoosh,
    mass_destruction_skill2_fire, mass_destruction_skill2_pound_1, mass_destruction_skill2_pound_2, mass_destruction_skill2_pound_3,
    mass_destruction_victory, mass_destruction_walk_1, mass_destruction_walk_2, mass_destruction_walk_3,
    mass_destruction_walk_4, mother_nature_attack_action_1, mother_nature_attack_action_2, mother_nature_attack_action_3,
    mother_nature_attack_impact, mother_nature_attack_vo, mother_nature_death_action, mother_nature_death_vo,
    /**
     * mother_nature_skill1_loop_1 to _9 form a group of nine. mother_nature_skill1_loop_burst
     * shares the base but is left out, because its remainder _burst is neither digits nor a single
     * letter.
     */
    mother_nature_hit, mother_nature_skill1_loop_1, mother_nature_skill1_loop_2, mother_nature_skill1_loop_3,
    mother_nature_skill1_loop_4, mother_nature_skill1_loop_5, mother_nature_skill1_loop_6, mother_nature_skill1_loop_7,
    mother_nature_skill1_loop_8, mother_nature_skill1_loop_9, mother_nature_skill1_loop_burst, mother_nature_skill1_start_magic,
    mother_nature_skill1_start_vo, mother_nature_skill2_impact, mother_nature_skill2_magic, mother_nature_skill2_vo,
    mother_nature_victory_action, mother_nature_victory_vo, mother_nature_walk_1, mother_nature_walk_2,
    mother_nature_walk_3, mother_nature_walk_4, mountain_fight_button, mountain_music,
    necromancer_attack_cast, necromancer_attack_impact, necromancer_attack_swish, necromancer_attack_vo,
    necromancer_death_gong, necromancer_death_vo, necromancer_hit_vo, necromancer_skill1_loop_impact_1,
    necromancer_skill1_loop_impact_2, necromancer_skill1_loop_impact_3, necromancer_skill1_start_magic, necromancer_skill1_start_vo,
    necromancer_skill2_impact, necromancer_skill2_magic, necromancer_skill2_vo, necromancer_victory_cast,
    necromancer_victory_vo, necromancer_walk_1, necromancer_walk_2, necromancer_walk_3,
    /**
     * new_hero_a to new_hero_d form a chain: getChainedSounds on any of them returns the same four
     * ids in order a, b, c, d.
     */
    necromancer_walk_4, new_hero_a, new_hero_b, new_hero_c,
    new_hero_d, noob_hero_attack_stab, noob_hero_attack_vo, noob_hero_death_body,
    noob_hero_death_vo, noob_hero_hit_vo, noob_hero_skill1_end_helmet, noob_hero_skill1_end_vo,
    /**
     * noob_hero_skill1_loop_magic_a and _b are a chain of two, while noob_hero_skill1_loop_vo_1 to
     * _3 beside them are a separate variant group.
     */
    noob_hero_skill1_impact, noob_hero_skill1_loop_magic_a, noob_hero_skill1_loop_magic_b, noob_hero_skill1_loop_vo_1,
    noob_hero_skill1_loop_vo_2, noob_hero_skill1_loop_vo_3, noob_hero_skill1_ricochet, noob_hero_skill1_start_helmet,
    noob_hero_skill1_start_magic, noob_hero_skill1_start_vo, noob_hero_skill2_glassmagic, noob_hero_skill2_jump,
    noob_hero_skill2_vo, noob_hero_skill2_whistle, noob_hero_victory_sword1, noob_hero_victory_sword2,
    noob_hero_victory_vo1, noob_hero_victory_vo2, noob_hero_walk_1, noob_hero_walk_2,
    noob_hero_walk_3, noob_hero_walk_4, paladin_attack_sword, paladin_attack_vo,
    paladin_death_body, paladin_death_vo, paladin_hit_vo, paladin_skill1_fall,
    paladin_skill1_impact, paladin_skill1_swish, paladin_skill1_vo, paladin_skill1_whirl,
    paladin_skill2_impact, paladin_skill2_vo, paladin_skill2_whoosh, paladin_victory_magic,
    paladin_victory_vo, paladin_walk_1, paladin_walk_2, paladin_walk_3,
    paladin_walk_4, poison_mage_attack_fire, poison_mage_attack_impact, poison_mage_attack_vo,
    poison_mage_death_body, poison_mage_death_vo, poison_mage_hit_vo, poison_mage_skill_fire,
    poison_mage_skill_impact, poison_mage_skill_vo, poison_mage_victory_magic, poison_mage_victory_vo,
    princess_buttercup_attack_cast, princess_buttercup_attack_impact, princess_buttercup_death_body, princess_buttercup_death_vo,
    princess_buttercup_hit_vo, princess_buttercup_skill1_impact, princess_buttercup_skill1_magic, princess_buttercup_skill1_swirl,
    princess_buttercup_skill2_impact_1, princess_buttercup_skill2_impact_2, princess_buttercup_skill2_magic, princess_buttercup_skill2_vo,
    princess_buttercup_victory, princess_buttercup_walk_1, princess_buttercup_walk_2, princess_buttercup_walk_3,
    princess_buttercup_walk_4, prirevik, professor_mcgonagall_attack_impact, professor_mcgonagall_attack_launch,
    professor_mcgonagall_attack_vo, professor_mcgonagall_death_body, professor_mcgonagall_death_vo, professor_mcgonagall_hit_vo,
    professor_mcgonagall_skill1_loop_magic_1, professor_mcgonagall_skill1_loop_magic_2, professor_mcgonagall_skill1_start_float, professor_mcgonagall_skill1_start_vo,
    professor_mcgonagall_skill2_magic, professor_mcgonagall_skill2_vo, professor_mcgonagall_victory_magic, professor_mcgonagall_victory_vo,
    professor_mcgonagall_walk_1, professor_mcgonagall_walk_2, professor_mcgonagall_walk_3, professor_mcgonagall_walk_4,
    purchase_diamonds, quest_collect, raid_result, rebel_attack_foley,
    rebel_attack_impact_1, rebel_attack_impact_2, rebel_attack_impact_3, rebel_attack_swishes,
    rebel_attack_vo, rebel_death_fall, rebel_death_stumble, rebel_death_vo,
    rebel_hit_vo, rebel_skill1_end_foley, rebel_skill1_impact_1, rebel_skill1_impact_2,
    rebel_skill1_loop_fire_1, rebel_skill1_loop_fire_2, rebel_skill1_start_foley, rebel_skill1_start_vo,
    rebel_skill2_impact_1, rebel_skill2_throw1, rebel_skill2_throw2, rebel_skill2_vo,
    rebel_victory_swishes, rebel_victory_vo, rebel_walk_1, rebel_walk_2,
    rebel_walk_3, rebel_walk_4, scarred_brawler_attack_swish, scarred_brawler_attack_sword,
    scarred_brawler_attack_vo, scarred_brawler_death_body1, scarred_brawler_death_body2, scarred_brawler_death_sword,
    scarred_brawler_death_vo, scarred_brawler_hit_vo, scarred_brawler_skill1_swish, scarred_brawler_skill1_sword1,
    scarred_brawler_skill1_sword2, scarred_brawler_skill1_vo, scarred_brawler_skill2_swishes, scarred_brawler_skill2_sword1,
    scarred_brawler_skill2_sword2, scarred_brawler_skill2_sword3, scarred_brawler_skill2_vo, scarred_brawler_victory_step,
    scarred_brawler_victory_vo, scarred_brawler_walk_1, scarred_brawler_walk_2, scarred_brawler_walk_3,
    scarred_brawler_walk_4, shadow_minion1_attack_slash1, shadow_minion1_attack_slash2, shadow_minion1_attack_vo,
    shadow_minion1_attack_whooshes, shadow_minion1_death_body, shadow_minion1_death_twirl, shadow_minion1_death_vo,
    shadow_minion1_hit_vo, shadow_minion1_victory_vo, shadow_minion1_walk_1, shadow_minion1_walk_2,
    shadow_minion1_walk_3, shadow_minion1_walk_4, shadow_minion2_attack_club1, shadow_minion2_attack_club2,
    shadow_minion2_attack_vo, shadow_minion2_attack_whooshes, shadow_minion2_death_body, shadow_minion2_death_club,
    shadow_minion2_death_vo, shadow_minion2_hit_vo, shadow_minion2_victory_vo, shadow_minion2_walk_1,
    shadow_minion2_walk_2, shadow_minion2_walk_3, shadow_minion2_walk_4, shadow_minion3_attack_fire,
    shadow_minion3_attack_impact, shadow_minion3_attack_vo, shadow_minion3_death_body, shadow_minion3_death_bow,
    shadow_minion3_death_vo, shadow_minion3_hit_vo, shadow_minion3_victory_vo, shadow_minion3_walk_1,
    /**
     * shield_minion_1_attack_vo has its digit in the middle of the name, so it ends in _vo and
     * belongs to no group. shield_minion_attack_stab_1 to _3 group under the base
     * shield_minion_attack_stab.
     */
    shadow_minion3_walk_2, shadow_minion3_walk_3, shadow_minion3_walk_4, shield_minion_1_attack_vo,
    shield_minion_1_victory, shield_minion_2_attack_vo, shield_minion_2_victory, shield_minion_3_attack_vo,
    shield_minion_3_victory, shield_minion_attack_stab_1, shield_minion_attack_stab_2, shield_minion_attack_stab_3,
    shield_minion_attack_whoosh_1, shield_minion_attack_whoosh_2, shield_minion_attack_whoosh_3, shield_minion_block_1,
    shield_minion_block_2, shield_minion_block_3, shield_minion_death, shield_minion_walk_1,
    shield_minion_walk_2, shield_minion_walk_3, shield_minion_walk_4, sign_in_reward,
    skills_level_up, stoick_attack_impact, stoick_attack_swish, stoick_attack_vo,
    stoick_death_body, stoick_death_vo, stoick_hit_vo, stoick_skill1_feet1,
    stoick_skill1_feet2, stoick_skill1_feet3, stoick_skill1_feet4, stoick_skill1_impact1,
    stoick_skill1_impact2, stoick_skill1_impact3, stoick_skill1_impact4, stoick_skill1_swish1,
    stoick_skill1_swish2, stoick_skill1_swish3, stoick_skill1_swish4, stoick_skill1_vo1,
    stoick_skill1_vo2, stoick_skill1_vo3, stoick_skill2_end_impact, stoick_skill2_end_vo,
    stoick_skill2_end_whoosh, stoick_skill2_loop_run_1, stoick_skill2_loop_run_2, stoick_skill2_loop_run_3,
    stoick_skill2_loop_run_4, stoick_skill2_loop_run_5, stoick_skill2_start_vo, stoick_victory_feet1,
    stoick_victory_feet2, stoick_victory_vo, stoick_walk_1, stoick_walk_2,
    stoick_walk_3, stoick_walk_4, swashbuckler_attack_impact, swashbuckler_attack_swishes,
    swashbuckler_attack_vo, swashbuckler_death_body, swashbuckler_death_vo, swashbuckler_hit_feetsword,
    swashbuckler_hit_vo, swashbuckler_skill1_end_blades, swashbuckler_skill1_loop_blade_1, swashbuckler_skill1_loop_blade_2,
    swashbuckler_skill1_loop_blade_3, swashbuckler_skill1_loop_blade_4, swashbuckler_skill1_loop_blade_5, swashbuckler_skill1_loop_stab_1,
    swashbuckler_skill1_loop_stab_2, swashbuckler_skill1_loop_stab_3, swashbuckler_skill1_loop_stab_4, swashbuckler_skill1_start_stab,
    swashbuckler_skill1_start_swish, swashbuckler_skill2_twirl, swashbuckler_skill2_vo, swashbuckler_skill2_whoosh,
    swashbuckler_victory_sword, swashbuckler_victory_vo, swashbuckler_walk_1, swashbuckler_walk_2,
    swashbuckler_walk_3, swashbuckler_walk_4, team_level_up, the_beast_attack_slash_1,
    the_beast_attack_slash_2, the_beast_attack_vo, the_beast_death_action, the_beast_death_vo,
    the_beast_hit, the_beast_skill1_end, the_beast_skill1_loop_1, the_beast_skill1_loop_2,
    the_beast_skill1_start_vo, the_beast_skill2_loop_1, the_beast_skill2_loop_2, the_beast_skill2_start,
    the_beast_victory, the_beast_walk_1, the_beast_walk_2, the_beast_walk_3,
    the_beast_walk_4, the_grizz_attack_boar, the_grizz_attack_feet, the_grizz_attack_impact,
    the_grizz_attack_vo, the_grizz_death_boar, the_grizz_death_feet, the_grizz_death_vo,
    the_grizz_hit_boar, the_grizz_hit_vo, the_grizz_skill1_end_feet, the_grizz_skill1_end_vo,
    /**
     * the_grizz_skill1_loop_feet_a and _b are a chain of two, while the_grizz_skill1_loop_boar_1
     * to _3 and the_grizz_skill1_loop_magic_1 to _4 are variant groups.
     */
    the_grizz_skill1_loop_boar_1, the_grizz_skill1_loop_boar_2, the_grizz_skill1_loop_boar_3, the_grizz_skill1_loop_feet_a,
    the_grizz_skill1_loop_feet_b, the_grizz_skill1_loop_magic_1, the_grizz_skill1_loop_magic_2, the_grizz_skill1_loop_magic_3,
    the_grizz_skill1_loop_magic_4, the_grizz_skill1_start_horn, the_grizz_skill2_boar1, the_grizz_skill2_boar2,
    the_grizz_skill2_feet, the_grizz_skill2_horn, the_grizz_skill2_run_impact, the_grizz_victory_boar,
    the_grizz_victory_feet, the_grizz_victory_vo, the_grizz_walk_1, the_grizz_walk_2,
    /**
     * A suffix with no siblings still forms a group of its own: getVariants on
     * tournament_result_loss_1 returns a list holding only that id, and getChainedSounds on
     * tournament_result_win_a returns only that id.
     */
    the_grizz_walk_3, the_grizz_walk_4, tournament_result_loss_1, tournament_result_ui,
    tournament_result_win_a, turtle_minion_attack_impact, turtle_minion_attack_vo, turtle_minion_death_body,
    turtle_minion_death_staff, turtle_minion_death_vo, turtle_minion_hit_vo, turtle_minion_skill_end_action,
    turtle_minion_skill_end_explode, turtle_minion_skill_end_vo, turtle_minion_skill_loop_magic_1, turtle_minion_skill_loop_magic_2,
    turtle_minion_skill_loop_magic_3, turtle_minion_skill_start_magic, turtle_minion_skill_start_vo, turtle_minion_victory_foot,
    turtle_minion_victory_swish, turtle_minion_victory_vo, turtle_minion_walk_1, turtle_minion_walk_2,
    turtle_minion_walk_3, turtle_minion_walk_4, tutorial_dark_capture_swirl, tutorial_dark_captured1,
    tutorial_dark_captured2, tutorial_dark_captured3, ui_campaign_button, ui_campaign_node_button,
    ui_chat_close, ui_chat_open, ui_chest_item_1, ui_chest_item_2,
    ui_chest_item_3, ui_chest_open_single, ui_close_button, ui_default_window_close,
    ui_default_window_open, ui_defeated, ui_expedition_button, ui_expeditions_node_button,
    ui_filter_menu_close, ui_filter_menu_open, ui_hero_selector_1, ui_hero_selector_2,
    ui_hero_selector_button, ui_heroes_button, ui_items_button, ui_locations_button,
    ui_mail_button, ui_map_menu_button, ui_map_menu_close, ui_map_menu_open,
    ui_mountain_button, ui_no_background_button, ui_pill_button, ui_plus_button,
    ui_quests_button, ui_reward_menu_close, ui_reward_menu_open, ui_screen_close,
    /**
     * ui_trans_to_main_screen_wind_1 to _3 are one variant group, so each call to resolve on any
     * of them may return a different wind sound.
     */
    ui_sell, ui_tab_button, ui_trans_to_main_screen_wind_1, ui_trans_to_main_screen_wind_2,
    ui_trans_to_main_screen_wind_3, ui_war_button, ui_you_won_seq, veteran_captain_attack_cock,
    veteran_captain_attack_gunshot, veteran_captain_attack_impact, veteran_captain_attack_vo, veteran_captain_death_action,
    veteran_captain_death_vo, veteran_captain_hit, veteran_captain_skill1_cock, veteran_captain_skill1_impact,
    veteran_captain_skill1_shot1, veteran_captain_skill1_shot2, veteran_captain_skill1_shot3, veteran_captain_skill1_vo,
    veteran_captain_skill2_cock, veteran_captain_skill2_gunshot, veteran_captain_skill2_impact, veteran_captain_skill2_twirl,
    veteran_captain_skill2_vo, veteran_captain_victory_cock, veteran_captain_victory_gunshot_1, veteran_captain_victory_gunshot_2,
    veteran_captain_victory_vo, veteran_captain_walk_1, veteran_captain_walk_2, veteran_captain_walk_3,
    veteran_captain_walk_4, victory_fanfare, viking_shield_maiden_attack_impact, viking_shield_maiden_attack_vo,
    viking_shield_maiden_death_body, viking_shield_maiden_death_shield, viking_shield_maiden_death_vo, viking_shield_maiden_hit_vo,
    viking_shield_maiden_skill1_loop_1, viking_shield_maiden_skill1_loop_2, viking_shield_maiden_skill1_loop_3, viking_shield_maiden_skill1_start_shield,
    viking_shield_maiden_skill1_start_swish, viking_shield_maiden_skill1_start_vo, viking_shield_maiden_skill2_magic, viking_shield_maiden_skill2_swish,
    viking_shield_maiden_skill2_vo, viking_shield_maiden_victory_impact, viking_shield_maiden_victory_vo, vip_level_up,
    /**
     * Only ids whose names end in _music, such as war_battle_music, war_loss_music and
     * war_map_music here, make isStreamed true. war_victory_fanfare and victory_fanfare do not.
     */
    war_battle_music, war_fight_button, war_loss_music, war_map_music,
    war_node_button, war_prepare_ok_button, war_victory_fanfare, water_elemental_attack_fire,
    water_elemental_attack_impact, water_elemental_death, water_elemental_hit, water_elemental_skill1,
    water_elemental_skill2_fire, water_elemental_skill2_impact, wile_e_coyote_attack_fire, wile_e_coyote_attack_impact,
    wile_e_coyote_attack_pull, wile_e_coyote_attack_vo, wile_e_coyote_death_body, wile_e_coyote_death_vo,
    wile_e_coyote_hit_vo, wile_e_coyote_skill1_breath, wile_e_coyote_skill1_flute, wile_e_coyote_skill2_fire,
    wile_e_coyote_skill2_impact, wile_e_coyote_skill2_magic, wile_e_coyote_skill2_pull, wile_e_coyote_skill2_vo,
    wile_e_coyote_victory_vo, wile_e_coyote_walk_1, wile_e_coyote_walk_2, wile_e_coyote_walk_3,
    wile_e_coyote_walk_4, worgen_beast_attack_blade, worgen_beast_attack_swish1, worgen_beast_attack_swish2,
    worgen_beast_attack_vo, worgen_beast_death_bodyblade, worgen_beast_death_vo, worgen_beast_hit_vo,
    worgen_beast_skill1_blade, worgen_beast_skill1_swish, worgen_beast_skill1_vo, worgen_beast_skill1_whirs,
    worgen_beast_skill2_blade, worgen_beast_skill2_flesh, worgen_beast_skill2_swish, worgen_beast_skill2_vo,
    worgen_beast_victory_vo, worgen_beast_walk_1, worgen_beast_walk_2, worgen_beast_walk_3,
    worgen_beast_walk_4, wraith_attack_fire, wraith_attack_impact, wraith_attack_vo,
    wraith_death_magic, wraith_death_vo, wraith_hit_vo, wraith_skill_magic,
    wraith_skill_vo, wraith_victory_magic, wraith_victory_vo, yoda_attack_impact,
    yoda_attack_launch, yoda_attack_vo, yoda_death_body, yoda_death_vo,
    yoda_hit_vo, yoda_skill1_burst, yoda_skill1_launch, yoda_skill1_vo,
    yoda_skill2_magic, yoda_skill2_vo, yoda_victory_tinkles, yoda_victory_vo,
    yoda_walk_1, yoda_walk_2, yoda_walk_3, yoda_walk_4;

    /**
     * Static, so one value is shared by every constant. It is the default until setFormat runs:
     * with both defaults, battle_music maps to sound/battle_music.ogg.
     */
    private static String soundDir = "sound/";
    /**
     * Holds its leading dot, because getPath inserts nothing between the name and the extension.
     */
    private static String extension = ".ogg";

    /**
     * Filled by group on first use. It is null when the name does not end in an underscore
     * followed by one or more digits.
     */
    private List<SoundId> variants;
    /**
     * Filled by group on first use. It is null unless the name ends in an underscore followed by
     * one lowercase letter. A name can end in only one of the two forms, so at most one of
     * variants and chain is non-null.
     */
    private List<SoundId> chain;
    /**
     * False until the first call to getVariants or getChainedSounds. Once it is set, group returns
     * the cached lists without scanning again.
     */
    private boolean grouped;

    /**
     * Changes the path of every constant at once. getPath reads both fields on each call, so
     * strings it already returned keep the old format and later calls use the new one. dir needs
     * its trailing separator and audioExtension its dot, since the parts are joined as they stand.
     */
    public static void setFormat(String dir, String audioExtension) {
        soundDir = dir;
        extension = audioExtension;
    }

    public String getPath() {
        // Plain concatenation: after setFormat("sfx/", ".mp3"), ui_sell gives sfx/ui_sell.mp3.
        return soundDir + name() + extension;
    }

    /** Music is streamed; every other sound is loaded whole. */
    public boolean isStreamed() {
        // The test looks only at the end of the name, so war_loss_music counts as music, but a
        // name with music in the middle would not.
        return name().endsWith("_music");
    }

    /** The numbered variants of this sound, in order, or null if it has none. */
    public List<SoundId> getVariants() {
        // group fills both lists on the first call, so this method and getChainedSounds share one
        // grouping pass per constant.
        group();
        // The cached list itself is returned. When it is not null it includes this id, because the
        // id's own name passes the test in siblings.
        return variants;
    }

    /** The lettered chain this sound belongs to, in order, or null if it is in none. */
    public List<SoundId> getChainedSounds() {
        // Calling group here as well means a chain lookup works even if getVariants was never
        // called on this constant.
        group();
        // As with variants, the cached list is returned as it is, so callers see the same object
        // on every call.
        return chain;
    }

    /** One of the variants at random, or this sound if it has none. */
    public SoundId resolve() {
        // The getter is used instead of the field so the lists are built before they are read.
        List<SoundId> list = getVariants();
        // MathUtils.random(int) returns a value from 0 to its argument inclusive, so passing size
        // minus one yields a valid index. For antihero_walk_3, size 4 gives an index from 0 to 3,
        // so any of the four walk sounds may come back, this one included. A non-null list always
        // holds this id, so the index is never negative.
        return list == null ? this : list.get(MathUtils.random(list.size() - 1));
    }

    private void group() {
        // The lists depend only on the fixed set of constants, so one computation per constant is
        // enough.
        if (grouped) {
            return;
        }
        // The suffix allows one or more digits after the underscore, and the same pattern is used
        // to select the group's other members.
        variants = siblings("_[0-9]+");
        // Only a single lowercase letter counts as a chain suffix, so a last segment such as _vo
        // or _ui does not make a chain.
        chain = siblings("_[a-z]");
        // Set only after both lists are assigned, so a later call finds both ready.
        grouped = true;
    }

    private List<SoundId> siblings(String suffix) {
        // String.matches must cover the whole name, so the suffix has to end the name and at least
        // one character must come before it. hero_level_up_add1 fails because its last segment,
        // add1, is not all digits.
        if (!name().matches(".+" + suffix)) {
            return null;
        }
        // The last underscore is the one that opens the suffix, because neither digits nor a
        // single letter contain one. antihero_walk_2 gives the base antihero_walk.
        String base = name().substring(0, name().lastIndexOf('_'));
        List<SoundId> list = new ArrayList<>();
        // values() returns every constant in declaration order, which sets the order of the list.
        // group ensures this scan runs once per list per constant.
        for (SoundId id : values()) {
            // startsWith alone would also accept longer names sharing the base. The second test
            // keeps only ids whose remainder is exactly the suffix, so for base
            // mother_nature_skill1_loop, loop_1 to loop_9 are kept and loop_burst is not.
            if (id.name().startsWith(base) && id.name().substring(base.length()).matches(suffix)) {
                list.add(id);
            }
        }
        // Each constant builds its own list, so the members of one group hold equal but separate
        // lists.
        return list;
    }
}
