/*
 * Builds a per-sound float table in a static initializer that runs its puts once, top to bottom,
 * when the class is initialized. A put on a key that is already present replaces the earlier
 * value, so each sound ends with the value from its last put in the block. Callers read the public
 * map by SoundId and get the boxed value or null. Nothing else in the class reads or writes the
 * map.
 */
package com.prirevik.voxelgo.game.data.audio;

import com.prirevik.voxelgo.asset.SoundId;
import java.util.EnumMap;

/**
 * Static table of volume values, one per SoundId, filled once when the class is initialized and
 * read through the public field below. There is no instance state. Every value in the table is a
 * positive float between 0.4f and 2.4f. Values above 1 are common here, so code reading the map
 * should not assume a 0..1 range.
 */
public final class ImpactVolumes {

    /**
     * EnumMap needs SoundId to be an enum type and rejects null keys, so put(null, ...) throws
     * NullPointerException. Iteration follows the declaration order of the SoundId constants, not
     * the order of the puts below. The field is final but the map is not, and EnumMap does no
     * locking of its own: any code can put or remove entries after initialization. A SoundId with
     * no entry makes get return null, and unboxing that null into a float throws
     * NullPointerException. Readers therefore need containsKey or a null check before unboxing.
     * Each float is stored boxed as a Float.
     */
    public static final EnumMap<SoundId, Float> volumes = new EnumMap<SoundId, Float>(SoundId.class);

    static {
        // All five music keys hold 1f, the most common value in the table. Changing one of them
        // sets it apart from the other four, which stay equal.
        volumes.put(SoundId.main_screen_music, 1f);
        volumes.put(SoundId.battle_music, 1f);
        volumes.put(SoundId.campaign_music, 1f);
        volumes.put(SoundId.expeditions_music, 1f);
        volumes.put(SoundId.mountain_music, 1f);

        // Both of these keys are put again further down with the same 1f. Deleting either copy
        // alone leaves the map unchanged, but deleting both leaves the two sounds with no entry.
        volumes.put(SoundId.ui_campaign_node_button, 1f);
        volumes.put(SoundId.ui_expeditions_node_button, 1f);

        // hero_equip_1 to _3 share 0.7f, so whichever of the three variants a caller picks, it
        // reads the same value.
        volumes.put(SoundId.hero_equip_1, 0.7f);
        volumes.put(SoundId.hero_equip_2, 0.7f);
        volumes.put(SoundId.hero_equip_3, 0.7f);
        // The three ui_chest_item variants hold 1f each, while ui_chest_open_single further down
        // holds 1.5f. These are separate keys, and retuning one family leaves the other as it is.
        volumes.put(SoundId.ui_chest_item_1, 1f);
        volumes.put(SoundId.ui_chest_item_2, 1f);
        volumes.put(SoundId.ui_chest_item_3, 1f);
        // quest_collect at 0.4f is exactly half of raid_result's 0.8f on the next line. Each of
        // these keys is put only once in the block, so its line is the only place its value is
        // set.
        volumes.put(SoundId.quest_collect, 0.4f);
        volumes.put(SoundId.raid_result, 0.8f);
        // new_hero_a to _d form a four-variant set with one shared 0.7f, the same value as
        // hero_equip and combat_hero_skill.
        volumes.put(SoundId.new_hero_a, 0.7f);
        volumes.put(SoundId.new_hero_b, 0.7f);
        volumes.put(SoundId.new_hero_c, 0.7f);
        volumes.put(SoundId.new_hero_d, 0.7f);
        // hero_landing at 0.9f sits between the 0.7f of the new_hero variants above and 1f. It is
        // put once.
        volumes.put(SoundId.hero_landing, 0.9f);
        volumes.put(SoundId.combat_hero_skill, 0.7f);
        // The four combat_blocks variants share 0.6f. Only quest_collect's 0.4f is lower in this
        // first run of keys.
        volumes.put(SoundId.combat_blocks_1, 0.6f);
        volumes.put(SoundId.combat_blocks_2, 0.6f);
        volumes.put(SoundId.combat_blocks_3, 0.6f);
        volumes.put(SoundId.combat_blocks_4, 0.6f);

        // UI keys in this run range from 0.5f for ui_close_button to 2f for hero_level_up.
        // ui_screen_close at 0.7f and ui_close_button at 0.5f are separate keys with separate
        // values.
        volumes.put(SoundId.ui_screen_close, 0.7f);
        volumes.put(SoundId.ui_tab_button, 0.6f);
        volumes.put(SoundId.ui_map_menu_button, 1f);
        volumes.put(SoundId.ui_map_menu_open, 0.9f);
        volumes.put(SoundId.ui_map_menu_close, 0.9f);
        volumes.put(SoundId.ui_close_button, 0.5f);
        // ui_chest_open_single at 1.5f is three times ui_close_button's 0.5f. Values over 1 like
        // this one are ordinary in this table.
        volumes.put(SoundId.ui_chest_open_single, 1.5f);
        // arena_promote and arena_demote share 1.6f. Each is put once, so editing one line changes
        // only that key.
        volumes.put(SoundId.arena_promote, 1.6f);
        volumes.put(SoundId.arena_demote, 1.6f);
        volumes.put(SoundId.purchase_diamonds, 1.5f);
        // ui_you_won_seq is put again a few lines below with 0.9f, and that later put replaces
        // this 0.8f. Editing only this line therefore changes nothing in the finished map.
        volumes.put(SoundId.ui_you_won_seq, 0.8f);
        volumes.put(SoundId.ui_pill_button, 0.6f);
        // hero_level_up's 2f is one third higher than the 1.5f shared by its add1 to add4 variants
        // (2 / 1.5 ≈ 1.33).
        volumes.put(SoundId.hero_level_up, 2f);
        volumes.put(SoundId.hero_level_up_add1, 1.5f);
        volumes.put(SoundId.hero_level_up_add2, 1.5f);
        volumes.put(SoundId.hero_level_up_add3, 1.5f);
        volumes.put(SoundId.hero_level_up_add4, 1.5f);
        // ui_locations_button at 0.6f matches ui_tab_button and ui_pill_button above. These are
        // the three 0.6f keys in this run.
        volumes.put(SoundId.ui_locations_button, 0.6f);
        volumes.put(SoundId.sign_in_reward, 0.8f);
        // ui_sell at 1.1f is the only value in this run that lies strictly between 1f and 1.5f.
        volumes.put(SoundId.ui_sell, 1.1f);

        // This second put for ui_you_won_seq is the one in effect: 0.9f replaces the 0.8f set
        // above. Removing this line would leave the effective value at 0.8f.
        volumes.put(SoundId.ui_you_won_seq, 0.9f);

        // ui_campaign_button at 1.3f is a separate key from ui_campaign_node_button, which stays
        // at 1f. The two names differ only by "node", so check which one you are editing.
        volumes.put(SoundId.ui_campaign_button, 1.3f);
        // 0.74f is one of the few two-decimal values in the table, along with 0.75f, 1.25f, 0.73f,
        // 0.83f and 1.13f.
        volumes.put(SoundId.ui_no_background_button, 0.74f);
        // ui_hero_selector_button at 2f is more than three times the 0.6f of ui_hero_selector_1
        // and _2 (2 / 0.6 ≈ 3.33). The button key and the numbered keys are tuned separately.
        volumes.put(SoundId.ui_hero_selector_button, 2f);
        volumes.put(SoundId.ui_hero_selector_1, 0.6f);
        volumes.put(SoundId.ui_hero_selector_2, 0.6f);
        // ui_heroes_button holds 0.75f, while the items, quests and mail buttons below hold 0.7f.
        // The four differ by only 0.05f.
        volumes.put(SoundId.ui_heroes_button, 0.75f);
        volumes.put(SoundId.ui_items_button, 0.7f);
        volumes.put(SoundId.ui_quests_button, 0.7f);
        volumes.put(SoundId.ui_mail_button, 0.7f);

        // ui_plus_button at 1.25f ranks third in this run of button keys, after 2f and 1.3f.
        volumes.put(SoundId.ui_plus_button, 1.25f);
        // These two keys were already put near the top of the block with the same 1f, so these
        // lines leave the map as it was. If the two copies ever differ, this later one wins.
        volumes.put(SoundId.ui_campaign_node_button, 1f);
        volumes.put(SoundId.ui_expeditions_node_button, 1f);
        // Of the three fight-button keys, only mountain_fight_button differs, at 1.1f against 1f
        // for the other two.
        volumes.put(SoundId.campaign_fight_button, 1f);
        volumes.put(SoundId.mountain_fight_button, 1.1f);
        volumes.put(SoundId.expeditions_fight_button, 1f);
        // The three wind variants do not share one value: the first holds 0.73f, the other two
        // 0.83f.
        volumes.put(SoundId.ui_trans_to_main_screen_wind_1, 0.73f);
        volumes.put(SoundId.ui_trans_to_main_screen_wind_2, 0.83f);
        volumes.put(SoundId.ui_trans_to_main_screen_wind_3, 0.83f);

        // The loot_ keys use three value levels: 0.5f for the shake and open keys, 0.7f for the
        // coin keys and 0.4f for the two fly keys.
        volumes.put(SoundId.loot_chest_shake_1, 0.5f);
        volumes.put(SoundId.loot_chest_shake_2, 0.5f);
        volumes.put(SoundId.loot_chest_open, 0.5f);
        // loot_coins_appear_1 to _4 are four variants with one shared 0.7f, so any of them reads
        // the same.
        volumes.put(SoundId.loot_coins_appear_1, 0.7f);
        volumes.put(SoundId.loot_coins_appear_2, 0.7f);
        volumes.put(SoundId.loot_coins_appear_3, 0.7f);
        volumes.put(SoundId.loot_coins_appear_4, 0.7f);
        // loot_coins_fly and loot_item_fly both hold 0.4f, so the two fly keys read the same.
        volumes.put(SoundId.loot_coins_fly, 0.4f);
        volumes.put(SoundId.loot_item_fly, 0.4f);

        // The position of a put inside this block has no effect on lookup or iteration order,
        // since EnumMap orders by SoundId ordinal. Grouping by prefix is only for reading, and
        // shield_minion keys appear both here and further down.
        volumes.put(SoundId.shield_minion_block_1, 1f);
        // shield_minion_block_2 and _3 match _1 at 1f. These block keys are separate SoundIds from
        // the shield_minion_ walk, stab and whoosh keys put near the end of the block.
        volumes.put(SoundId.shield_minion_block_2, 1f);
        volumes.put(SoundId.shield_minion_block_3, 1f);

        // Most entries in this group hold 1f. Only the four skill1 magic keys and the victory keys
        // (1.1f) and skill2_magic (0.9f) differ.
        volumes.put(SoundId.dragon_lady_attack_vo, 1f);
        volumes.put(SoundId.dragon_lady_attack_whoosh, 1f);
        volumes.put(SoundId.dragon_lady_death_body, 1f);
        volumes.put(SoundId.dragon_lady_death_drag, 1f);
        volumes.put(SoundId.dragon_lady_death_drop, 1f);
        volumes.put(SoundId.dragon_lady_death_vo, 1f);
        volumes.put(SoundId.dragon_lady_hit_vo, 1f);
        volumes.put(SoundId.dragon_lady_skill1_end_magic, 1.1f);
        // The two skill1 loop variants share 1.1f with the start and end magic keys. The four
        // skill1 magic keys stay equal only if all four lines are edited together.
        volumes.put(SoundId.dragon_lady_skill1_loop_magic_1, 1.1f);
        volumes.put(SoundId.dragon_lady_skill1_loop_magic_2, 1.1f);
        volumes.put(SoundId.dragon_lady_skill1_start_magic, 1.1f);
        volumes.put(SoundId.dragon_lady_skill1_start_vo, 1f);
        // skill2_magic at 0.9f is the only value below 1f in this group.
        volumes.put(SoundId.dragon_lady_skill2_magic, 0.9f);
        volumes.put(SoundId.dragon_lady_victory_foley, 1.1f);
        volumes.put(SoundId.dragon_lady_victory_lean, 1.1f);
        volumes.put(SoundId.dragon_lady_victory_vo, 1.1f);
        // The four walk variants keep 1f, the same as the group's attack and death keys.
        volumes.put(SoundId.dragon_lady_walk_1, 1f);
        volumes.put(SoundId.dragon_lady_walk_2, 1f);
        volumes.put(SoundId.dragon_lady_walk_3, 1f);
        volumes.put(SoundId.dragon_lady_walk_4, 1f);

        // This group runs from 0.9f for the walk keys to 1.7f for skill1_whoosh. The attack whoosh
        // and fist keys share 1.5f.
        volumes.put(SoundId.hulk_attack_vo, 1.3f);
        volumes.put(SoundId.hulk_attack_whoosh, 1.5f);
        volumes.put(SoundId.hulk_attack_fist, 1.5f);
        volumes.put(SoundId.hulk_skill1_fist, 1.4f);
        volumes.put(SoundId.hulk_skill1_vo, 1.3f);
        volumes.put(SoundId.hulk_skill1_magic, 1.5f);
        // skill1_whoosh at 1.7f is the group's maximum, 0.2f above the 1.5f of the attack whoosh
        // and fist keys.
        volumes.put(SoundId.hulk_skill1_whoosh, 1.7f);
        volumes.put(SoundId.hulk_skill2_vo, 1.2f);
        // The two skill2 stomp keys and skill2_boom hold 1f, below skill2_vo's 1.2f on the line
        // above.
        volumes.put(SoundId.hulk_skill2_stomp1, 1f);
        volumes.put(SoundId.hulk_skill2_stomp2, 1f);
        volumes.put(SoundId.hulk_skill2_boom, 1f);
        volumes.put(SoundId.hulk_death_body, 1f);
        volumes.put(SoundId.hulk_death_vo, 1.2f);
        volumes.put(SoundId.hulk_hit_vo, 1f);
        // The two victory fist variants share 1.1f, while victory_vo holds 1f.
        volumes.put(SoundId.hulk_victory_fist_1, 1.1f);
        volumes.put(SoundId.hulk_victory_fist_2, 1.1f);
        volumes.put(SoundId.hulk_victory_vo, 1f);
        // This group lists only three walk entries, while most groups below list four.
        volumes.put(SoundId.hulk_walk_1, 0.9f);
        volumes.put(SoundId.hulk_walk_2, 0.9f);
        volumes.put(SoundId.hulk_walk_3, 0.9f);

        // The attack keys here span 1.0f for swish to 1.5f for impact, with cast at 1.3f and vo at
        // 1.2f in between.
        volumes.put(SoundId.necromancer_attack_cast, 1.3f);
        volumes.put(SoundId.necromancer_attack_impact, 1.5f);
        volumes.put(SoundId.necromancer_attack_vo, 1.2f);
        volumes.put(SoundId.necromancer_attack_swish, 1.0f);

        // skill1_start_magic and the three loop_impact variants hold 1f, while skill1_start_vo
        // holds 1.1f.
        volumes.put(SoundId.necromancer_skill1_start_magic, 1f);
        volumes.put(SoundId.necromancer_skill1_start_vo, 1.1f);
        volumes.put(SoundId.necromancer_skill1_loop_impact_1, 1f);
        volumes.put(SoundId.necromancer_skill1_loop_impact_2, 1f);
        volumes.put(SoundId.necromancer_skill1_loop_impact_3, 1f);
        // Both of these keys were already put a few lines above with the same values (1f and
        // 1.1f), so these two lines change nothing in the map. To retune either sound, edit this
        // later line, because the last put wins.
        volumes.put(SoundId.necromancer_skill1_loop_impact_1, 1f);
        volumes.put(SoundId.necromancer_skill1_start_vo, 1.1f);
        // The three skill2 keys each hold a different value: vo 1.1f, magic 1.3f and impact 1f.
        volumes.put(SoundId.necromancer_skill2_vo, 1.1f);
        volumes.put(SoundId.necromancer_skill2_magic, 1.3f);
        volumes.put(SoundId.necromancer_skill2_impact, 1f);
        // death_vo at 1.2f and death_gong at 1.1f are separate keys. hit_vo also holds 1.1f.
        volumes.put(SoundId.necromancer_death_vo, 1.2f);
        volumes.put(SoundId.necromancer_death_gong, 1.1f);
        volumes.put(SoundId.necromancer_hit_vo, 1.1f);

        volumes.put(SoundId.necromancer_victory_cast, 1.1f);
        volumes.put(SoundId.necromancer_victory_vo, 1.1f);
        // The four walk variants share 0.8f, the group's lowest value.
        volumes.put(SoundId.necromancer_walk_1, 0.8f);
        volumes.put(SoundId.necromancer_walk_2, 0.8f);
        volumes.put(SoundId.necromancer_walk_3, 0.8f);
        volumes.put(SoundId.necromancer_walk_4, 0.8f);

        // Nearly every key in this group holds 1f. skill2_impact at 1.1f is the only value above
        // 1f, while flute_3, skill2_magic, hit_vo and the walk keys sit below it.
        volumes.put(SoundId.girl_back_home_attack_whoosh, 1f);
        volumes.put(SoundId.girl_back_home_attack_swish, 1f);
        volumes.put(SoundId.girl_back_home_skill1_breath, 1f);
        volumes.put(SoundId.girl_back_home_skill1_flute_1, 1f);
        volumes.put(SoundId.girl_back_home_skill1_flute_2, 1f);
        // flute_3 holds 0.9f while flute_1 and flute_2 hold 1f, so the numbered flute variants are
        // not matched.
        volumes.put(SoundId.girl_back_home_skill1_flute_3, 0.9f);
        volumes.put(SoundId.girl_back_home_skill1_swish, 1f);
        volumes.put(SoundId.girl_back_home_skill1_sword, 1f);
        volumes.put(SoundId.girl_back_home_death, 1f);
        volumes.put(SoundId.girl_back_home_skill2_dirt, 1f);
        // skill2_impact at 1.1f and skill2_magic at 0.9f sit 0.1f on either side of skill2_dirt's
        // 1f.
        volumes.put(SoundId.girl_back_home_skill2_impact, 1.1f);
        volumes.put(SoundId.girl_back_home_skill2_magic, 0.9f);
        volumes.put(SoundId.girl_back_home_victory_breath, 1f);
        volumes.put(SoundId.girl_back_home_victory_dirt, 1f);
        volumes.put(SoundId.girl_back_home_victory_flute, 1f);
        volumes.put(SoundId.girl_back_home_victory_sword, 1f);
        // hit_vo at 0.8f matches the four walk variants below it.
        volumes.put(SoundId.girl_back_home_hit_vo, 0.8f);

        volumes.put(SoundId.girl_back_home_walk_1, 0.8f);
        volumes.put(SoundId.girl_back_home_walk_2, 0.8f);
        volumes.put(SoundId.girl_back_home_walk_3, 0.8f);
        volumes.put(SoundId.girl_back_home_walk_4, 0.8f);

        // The attack keys span 1f for impact to 1.9f for swish. 1.9f is this group's maximum and
        // is shared by the attack swish and the four skill1 swish variants.
        volumes.put(SoundId.stoick_attack_impact, 1f);
        volumes.put(SoundId.stoick_attack_vo, 1.3f);
        volumes.put(SoundId.stoick_attack_swish, 1.9f);
        // The skill1 keys come in numbered sets, each sharing one value: three vo variants at
        // 1.3f, four impact at 1.1f, four feet at 1f and four swish at 1.9f.
        volumes.put(SoundId.stoick_skill1_vo1, 1.3f);
        volumes.put(SoundId.stoick_skill1_vo2, 1.3f);
        volumes.put(SoundId.stoick_skill1_vo3, 1.3f);
        volumes.put(SoundId.stoick_skill1_impact1, 1.1f);
        volumes.put(SoundId.stoick_skill1_impact2, 1.1f);
        volumes.put(SoundId.stoick_skill1_impact3, 1.1f);
        volumes.put(SoundId.stoick_skill1_impact4, 1.1f);
        volumes.put(SoundId.stoick_skill1_feet1, 1f);
        volumes.put(SoundId.stoick_skill1_feet2, 1f);
        volumes.put(SoundId.stoick_skill1_feet3, 1f);
        volumes.put(SoundId.stoick_skill1_feet4, 1f);
        // Each swish variant at 1.9f is 1.9 times the feet variants' 1f, the widest spread inside
        // skill1.
        volumes.put(SoundId.stoick_skill1_swish1, 1.9f);
        volumes.put(SoundId.stoick_skill1_swish2, 1.9f);
        volumes.put(SoundId.stoick_skill1_swish3, 1.9f);
        volumes.put(SoundId.stoick_skill1_swish4, 1.9f);
        volumes.put(SoundId.stoick_skill2_start_vo, 1.2f);
        // The five skill2 loop_run variants share 1.1f. This set has one more variant than the
        // four-variant walk sets.
        volumes.put(SoundId.stoick_skill2_loop_run_1, 1.1f);
        volumes.put(SoundId.stoick_skill2_loop_run_2, 1.1f);
        volumes.put(SoundId.stoick_skill2_loop_run_3, 1.1f);
        volumes.put(SoundId.stoick_skill2_loop_run_4, 1.1f);
        volumes.put(SoundId.stoick_skill2_loop_run_5, 1.1f);
        // The skill2 end keys split into vo and whoosh at 1.3f and impact at 1.2f.
        volumes.put(SoundId.stoick_skill2_end_vo, 1.3f);
        volumes.put(SoundId.stoick_skill2_end_whoosh, 1.3f);
        volumes.put(SoundId.stoick_skill2_end_impact, 1.2f);
        // stoick_death_vo is put again three lines down with 1.1f, which replaces this 1.0f. The
        // value in effect is 1.1f, and editing only this line has no effect.
        volumes.put(SoundId.stoick_death_vo, 1.0f);
        // death_body at 1.1f equals the final value of death_vo set below it, so the two death
        // keys end up equal.
        volumes.put(SoundId.stoick_death_body, 1.1f);
        volumes.put(SoundId.stoick_hit_vo, 1.2f);
        // This later put decides stoick_death_vo: 1.1f, replacing the 1.0f above. Removing it
        // would leave the effective value at 1.0f.
        volumes.put(SoundId.stoick_death_vo, 1.1f);
        // The walk variants at 0.5f are the group's lowest values, under a third of the 1.9f swish
        // keys (0.5 / 1.9 ≈ 0.26).
        volumes.put(SoundId.stoick_victory_feet1, 1f);
        volumes.put(SoundId.stoick_victory_feet2, 1f);
        volumes.put(SoundId.stoick_victory_vo, 1.3f);
        volumes.put(SoundId.stoick_walk_1, 0.5f);
        volumes.put(SoundId.stoick_walk_2, 0.5f);
        volumes.put(SoundId.stoick_walk_3, 0.5f);
        volumes.put(SoundId.stoick_walk_4, 0.5f);

        // Values in this group rise from the attack keys (whoosh 1.3f, impact 1.6f) through
        // skill1_impact at 1.8f to skill2_magic at 2f, the group's peak.
        volumes.put(SoundId.house_attack_vo, 1.2f);
        volumes.put(SoundId.house_attack_whoosh, 1.3f);
        volumes.put(SoundId.house_attack_impact, 1.6f);
        volumes.put(SoundId.house_skill1_vo, 1.2f);
        volumes.put(SoundId.house_skill1_whoosh, 1.3f);
        volumes.put(SoundId.house_skill1_impact, 1.8f);
        // skill2_magic at 2f is 2.5 times the 0.8f of the walk variants below.
        volumes.put(SoundId.house_skill2_magic, 2f);
        volumes.put(SoundId.house_skill2_vo, 1.2f);
        volumes.put(SoundId.house_hit_vo, 1.2f);
        // The three death keys are not all equal: vo and fall hold 1f, and ax holds 1.2f.
        volumes.put(SoundId.house_death_vo, 1f);
        volumes.put(SoundId.house_death_fall, 1f);
        volumes.put(SoundId.house_death_ax, 1.2f);
        volumes.put(SoundId.house_victory, 1.1f);
        // The four walk variants at 0.8f are the group's lowest value.
        volumes.put(SoundId.house_walk_1, 0.8f);
        volumes.put(SoundId.house_walk_2, 0.8f);
        volumes.put(SoundId.house_walk_3, 0.8f);
        volumes.put(SoundId.house_walk_4, 0.8f);

        // The first nine keys here hold values from 1f to 1.2f. The two victory keys and
        // hit_feetsword share the 1.2f top.
        volumes.put(SoundId.swashbuckler_attack_swishes, 1f);
        volumes.put(SoundId.swashbuckler_attack_vo, 1.1f);
        volumes.put(SoundId.swashbuckler_attack_impact, 1f);
        volumes.put(SoundId.swashbuckler_death_vo, 1.1f);
        volumes.put(SoundId.swashbuckler_death_body, 1f);
        volumes.put(SoundId.swashbuckler_hit_vo, 1.1f);
        volumes.put(SoundId.swashbuckler_hit_feetsword, 1.2f);
        volumes.put(SoundId.swashbuckler_victory_vo, 1.2f);
        volumes.put(SoundId.swashbuckler_victory_sword, 1.2f);

        // The skill1 loop keys come in two variant sets, five blade and four stab. All nine hold
        // 1f, so any variant gives the same value.
        volumes.put(SoundId.swashbuckler_skill1_loop_blade_1, 1f);
        volumes.put(SoundId.swashbuckler_skill1_loop_blade_2, 1f);
        volumes.put(SoundId.swashbuckler_skill1_loop_blade_3, 1f);
        volumes.put(SoundId.swashbuckler_skill1_loop_blade_4, 1f);
        volumes.put(SoundId.swashbuckler_skill1_loop_blade_5, 1f);

        volumes.put(SoundId.swashbuckler_skill1_loop_stab_1, 1f);
        volumes.put(SoundId.swashbuckler_skill1_loop_stab_2, 1f);
        volumes.put(SoundId.swashbuckler_skill1_loop_stab_3, 1f);
        volumes.put(SoundId.swashbuckler_skill1_loop_stab_4, 1f);

        // Outside the loops, the skill1 keys hold 1f. skill2 twirl and whoosh hold 1.1f, and
        // skill2_vo holds 1f.
        volumes.put(SoundId.swashbuckler_skill1_start_swish, 1f);
        volumes.put(SoundId.swashbuckler_skill1_start_stab, 1f);
        volumes.put(SoundId.swashbuckler_skill1_end_blades, 1f);
        volumes.put(SoundId.swashbuckler_skill2_twirl, 1.1f);
        volumes.put(SoundId.swashbuckler_skill2_vo, 1f);
        volumes.put(SoundId.swashbuckler_skill2_whoosh, 1.1f);

        // The walk variants at 0.8f are the only values below 1f in this group.
        volumes.put(SoundId.swashbuckler_walk_1, 0.8f);
        volumes.put(SoundId.swashbuckler_walk_2, 0.8f);
        volumes.put(SoundId.swashbuckler_walk_3, 0.8f);
        volumes.put(SoundId.swashbuckler_walk_4, 0.8f);

        // The attack and skill keys of this group lie between 1.2f and 1.4f.
        volumes.put(SoundId.chosen_one_attack_swish, 1.4f);
        volumes.put(SoundId.chosen_one_attack_impact, 1.3f);
        volumes.put(SoundId.chosen_one_skill1_swish, 1.2f);
        volumes.put(SoundId.chosen_one_skill1_impact, 1.4f);
        volumes.put(SoundId.chosen_one_skill2_sword, 1.2f);
        volumes.put(SoundId.chosen_one_skill2_magic, 1.4f);
        // death, victory and hit_vo all hold 1f, at least 0.2f below every attack and skill key of
        // the group.
        volumes.put(SoundId.chosen_one_death, 1.0f);
        volumes.put(SoundId.chosen_one_victory, 1f);
        volumes.put(SoundId.chosen_one_hit_vo, 1f);
        // The four walk variants share 0.8f, the group's lowest value.
        volumes.put(SoundId.chosen_one_walk_1, 0.8f);
        volumes.put(SoundId.chosen_one_walk_2, 0.8f);
        volumes.put(SoundId.chosen_one_walk_3, 0.8f);
        volumes.put(SoundId.chosen_one_walk_4, 0.8f);

        // The attack keys come as variant pairs: impact_1 and _2 at 1.6f, launch_1 and _2 at 1.3f.
        volumes.put(SoundId.dark_magical_girl_attack_impact_1, 1.6f);
        volumes.put(SoundId.dark_magical_girl_attack_impact_2, 1.6f);
        volumes.put(SoundId.dark_magical_girl_attack_launch_1, 1.3f);
        volumes.put(SoundId.dark_magical_girl_attack_launch_2, 1.3f);
        volumes.put(SoundId.dark_magical_girl_attack_swishes, 1.3f);
        // skill1 impact and launch share 1.4f, skill1 swishes holds 1.3f and skill1_vo holds 1.2f.
        volumes.put(SoundId.dark_magical_girl_skill1_impact, 1.4f);
        volumes.put(SoundId.dark_magical_girl_skill1_launch, 1.4f);
        volumes.put(SoundId.dark_magical_girl_skill1_swishes, 1.3f);
        volumes.put(SoundId.dark_magical_girl_skill1_vo, 1.2f);
        volumes.put(SoundId.dark_magical_girl_skill2_magic, 1.3f);
        volumes.put(SoundId.dark_magical_girl_skill2_cast, 1.3f);
        // The three skill2 impact variants hold 1.8f, the group's maximum, above skill2 magic and
        // cast at 1.3f.
        volumes.put(SoundId.dark_magical_girl_skill2_impact_1, 1.8f);
        volumes.put(SoundId.dark_magical_girl_skill2_impact_2, 1.8f);
        volumes.put(SoundId.dark_magical_girl_skill2_impact_3, 1.8f);
        // The death keys fall below 1f: vo and body hold 0.9f, and staff holds 0.8f.
        volumes.put(SoundId.dark_magical_girl_death_vo, 0.9f);
        volumes.put(SoundId.dark_magical_girl_death_body, 0.9f);
        volumes.put(SoundId.dark_magical_girl_death_staff, 0.8f);
        volumes.put(SoundId.dark_magical_girl_hit_vo, 1f);
        volumes.put(SoundId.dark_magical_girl_victory_vo, 1f);
        // victory_foot at 0.8f and victory_swishes at 1.1f lie on either side of victory_vo's 1f.
        volumes.put(SoundId.dark_magical_girl_victory_foot, 0.8f);
        volumes.put(SoundId.dark_magical_girl_victory_swishes, 1.1f);
        // The walk variants at 0.7f are the group's lowest values.
        volumes.put(SoundId.dark_magical_girl_walk_1, 0.7f);
        volumes.put(SoundId.dark_magical_girl_walk_2, 0.7f);
        volumes.put(SoundId.dark_magical_girl_walk_3, 0.7f);
        volumes.put(SoundId.dark_magical_girl_walk_4, 0.7f);

        // The attack keys hold 1.1f to 1.2f. skill1_magic at 1.7f below is the group's peak.
        volumes.put(SoundId.dumbledore_attack_cast, 1.2f);
        volumes.put(SoundId.dumbledore_attack_impact, 1.1f);
        volumes.put(SoundId.dumbledore_attack_vo, 1.1f);
        volumes.put(SoundId.dumbledore_skill1_magic, 1.7f);
        volumes.put(SoundId.dumbledore_skill1_vo, 1.1f);
        volumes.put(SoundId.dumbledore_skill2_vo, 1.1f);
        // skill2 staff and thunder share 1.4f, impact holds 1.3f and vo holds 1.1f.
        volumes.put(SoundId.dumbledore_skill2_impact, 1.3f);
        volumes.put(SoundId.dumbledore_skill2_staff, 1.4f);
        volumes.put(SoundId.dumbledore_skill2_thunder, 1.4f);
        volumes.put(SoundId.dumbledore_death_vo, 1.1f);
        // Apart from the walk variants, death_body at 0.8f is the only value under 1f in this
        // group.
        volumes.put(SoundId.dumbledore_death_body, 0.8f);
        volumes.put(SoundId.dumbledore_hit_vo, 1.1f);
        volumes.put(SoundId.dumbledore_victory_vo, 1.1f);
        volumes.put(SoundId.dumbledore_victory_magic, 1f);
        // Along with quest_collect and the two loot fly sounds, these walk entries hold 0.4f, the
        // smallest value in the table.
        volumes.put(SoundId.dumbledore_walk_1, 0.4f);
        volumes.put(SoundId.dumbledore_walk_2, 0.4f);
        volumes.put(SoundId.dumbledore_walk_3, 0.4f);
        volumes.put(SoundId.dumbledore_walk_4, 0.4f);

        // attack_impact at 2f is the group's peak, twice the 1f of attack whoosh and vo on the
        // next lines.
        volumes.put(SoundId.grug_attack_impact, 2f);
        volumes.put(SoundId.grug_attack_whoosh, 1f);
        volumes.put(SoundId.grug_attack_vo, 1f);
        volumes.put(SoundId.grug_skill1_vo, 1f);
        volumes.put(SoundId.grug_skill1_impact, 1.3f);
        volumes.put(SoundId.grug_skill1_whoosh, 1f);
        volumes.put(SoundId.grug_skill2_vo, 1f);
        // The three skill2 impact variants share 1.3f, and the three swish variants share 1f. Both
        // sets have three members, and each keeps one value.
        volumes.put(SoundId.grug_skill2_impact1, 1.3f);
        volumes.put(SoundId.grug_skill2_impact2, 1.3f);
        volumes.put(SoundId.grug_skill2_impact3, 1.3f);
        volumes.put(SoundId.grug_skill2_swish1, 1f);
        volumes.put(SoundId.grug_skill2_swish2, 1f);
        volumes.put(SoundId.grug_skill2_swish3, 1f);
        volumes.put(SoundId.grug_death_vo, 1f);
        volumes.put(SoundId.grug_death_body, 1f);
        volumes.put(SoundId.grug_hit_vo, 1f);
        // Both victory vo keys hold 1f. victory impact and scrape hold 1.3f, and whoosh holds
        // 1.1f.
        volumes.put(SoundId.grug_victory_vo1, 1f);
        volumes.put(SoundId.grug_victory_vo2, 1f);
        volumes.put(SoundId.grug_victory_impact, 1.3f);
        volumes.put(SoundId.grug_victory_scrape, 1.3f);
        volumes.put(SoundId.grug_victory_whoosh, 1.1f);
        // 1.f, 1f and 1.0f are the same float literal. The spellings are mixed throughout this
        // block with no difference in the stored value.
        volumes.put(SoundId.grug_walk_1, 1.f);
        volumes.put(SoundId.grug_walk_2, 1.f);
        volumes.put(SoundId.grug_walk_3, 1.f);
        volumes.put(SoundId.grug_walk_4, 1.f);

        // This group spreads from 0.7f for the attack impact variants to 2.4f for victory_twirl.
        // The attack cock and fire keys hold 1.1f and 1.3f.
        volumes.put(SoundId.highwayman_attack_vo, 1.f);
        volumes.put(SoundId.highwayman_attack_action_cock, 1.1f);
        volumes.put(SoundId.highwayman_attack_action_fire, 1.3f);
        volumes.put(SoundId.highwayman_hit_vo, 1.2f);
        // skill1_action_cock at 0.8f is lower than attack_action_cock's 1.1f above. The two share
        // a suffix but are separate keys.
        volumes.put(SoundId.highwayman_skill1_action_cock, 0.8f);
        volumes.put(SoundId.highwayman_skill1_vo, 1.2f);
        // The three skill1 loop variants share one value, so any of them reads the same.
        volumes.put(SoundId.highwayman_skill1_loop_1, 1.f);
        volumes.put(SoundId.highwayman_skill1_loop_2, 1.f);
        volumes.put(SoundId.highwayman_skill1_loop_3, 1.f);
        volumes.put(SoundId.highwayman_skill2_draw,  1.f);
        volumes.put(SoundId.highwayman_skill2_fire, 1.2f);
        // The three attack impact variants at 0.7f are the group's lowest values, half the 1.4f of
        // its walk variants.
        volumes.put(SoundId.highwayman_attack_impact_1, 0.7f);
        volumes.put(SoundId.highwayman_attack_impact_2, 0.7f);
        volumes.put(SoundId.highwayman_attack_impact_3, 0.7f);
        // The walk variants here hold 1.4f, double the attack impacts' 0.7f.
        volumes.put(SoundId.highwayman_walk_1, 1.4f);
        volumes.put(SoundId.highwayman_walk_2, 1.4f);
        volumes.put(SoundId.highwayman_walk_3, 1.4f);
        volumes.put(SoundId.highwayman_walk_4, 1.4f);
        // At 2.4f this is the largest value in the table. Any consumer that caps or scales volumes
        // has to handle values this far above 1.
        volumes.put(SoundId.highwayman_victory_twirl, 2.4f);
        // victory_vo at 0.8f is a third of victory_twirl's 2.4f.
        volumes.put(SoundId.highwayman_victory_vo, 0.8f);
        volumes.put(SoundId.highwayman_death_vo, 1.f);
        // death_action_gundrops at 1.5f is the highest death key of the group, above the vo and
        // body keys.
        volumes.put(SoundId.highwayman_death_action_gundrops, 1.5f);
        volumes.put(SoundId.highwayman_death_action_body, 1.f);

        // Most keys in this group hold 1.f. Only attack_impact (1.7f), skill1_impact (1.3f) and
        // the three skill2 pound variants (1.2f) differ.
        volumes.put(SoundId.mass_destruction_attack_whoosh, 1.f);
        // attack_impact at 1.7f is the group's peak.
        volumes.put(SoundId.mass_destruction_attack_impact, 1.7f);
        volumes.put(SoundId.mass_destruction_skill1_whoosh, 1.f);
        volumes.put(SoundId.mass_destruction_skill1_impact, 1.3f);
        volumes.put(SoundId.mass_destruction_death, 1.f);
        volumes.put(SoundId.mass_destruction_hit, 1.f);
        volumes.put(SoundId.mass_destruction_victory, 1.f);
        volumes.put(SoundId.mass_destruction_walk_1, 1.f);
        volumes.put(SoundId.mass_destruction_walk_2, 1.f);
        volumes.put(SoundId.mass_destruction_walk_3, 1.f);
        volumes.put(SoundId.mass_destruction_walk_4, 1.f);
        volumes.put(SoundId.mass_destruction_skill2_fire, 1.f);
        // The three pound variants share 1.2f.
        volumes.put(SoundId.mass_destruction_skill2_pound_1, 1.2f);
        volumes.put(SoundId.mass_destruction_skill2_pound_2, 1.2f);
        volumes.put(SoundId.mass_destruction_skill2_pound_3, 1.2f);

        // The three attack action variants share 1.6f, the group's peak, which victory_action
        // reaches again.
        volumes.put(SoundId.mother_nature_attack_action_1, 1.6f);
        volumes.put(SoundId.mother_nature_attack_action_2, 1.6f);
        volumes.put(SoundId.mother_nature_attack_action_3, 1.6f);
        volumes.put(SoundId.mother_nature_attack_vo, 1.f);
        volumes.put(SoundId.mother_nature_attack_impact, 1.1f);
        volumes.put(SoundId.mother_nature_skill1_start_magic, 1.2f);
        volumes.put(SoundId.mother_nature_skill1_start_vo, 1.f);
        volumes.put(SoundId.mother_nature_skill1_loop_1, 1.3f);
        volumes.put(SoundId.mother_nature_skill1_loop_2, 1.3f);
        // loop_3 holds 1.13f, while loop_1, _2 and _4 to _9 hold 1.3f. The gap is 0.17f, and each
        // loop key is set by its own line.
        volumes.put(SoundId.mother_nature_skill1_loop_3, 1.13f);
        volumes.put(SoundId.mother_nature_skill1_loop_4, 1.3f);
        volumes.put(SoundId.mother_nature_skill1_loop_5, 1.3f);
        volumes.put(SoundId.mother_nature_skill1_loop_6, 1.3f);
        volumes.put(SoundId.mother_nature_skill1_loop_7, 1.3f);
        volumes.put(SoundId.mother_nature_skill1_loop_8, 1.3f);
        volumes.put(SoundId.mother_nature_skill1_loop_9, 1.3f);
        // loop_burst at 1.f closes the skill1 keys, 0.3f below the 1.3f loops.
        volumes.put(SoundId.mother_nature_skill1_loop_burst, 1.f);
        volumes.put(SoundId.mother_nature_skill2_vo, 1.f);
        // skill2_magic at 1.4f is the only skill2 key above 1f.
        volumes.put(SoundId.mother_nature_skill2_magic, 1.4f);
        volumes.put(SoundId.mother_nature_skill2_impact, 1.f);
        // death_action at 0.9f and hit at 0.8f are below 1f. The group's walk variants go lower
        // still, to 0.7f.
        volumes.put(SoundId.mother_nature_death_action, 0.9f);
        volumes.put(SoundId.mother_nature_death_vo, 1.f);
        volumes.put(SoundId.mother_nature_hit, 0.8f);
        volumes.put(SoundId.mother_nature_victory_action, 1.6f);
        volumes.put(SoundId.mother_nature_victory_vo, 1.f);
        // The walk variants share 0.7f, the group's lowest value.
        volumes.put(SoundId.mother_nature_walk_1, 0.7f);
        volumes.put(SoundId.mother_nature_walk_2, 0.7f);
        volumes.put(SoundId.mother_nature_walk_3, 0.7f);
        volumes.put(SoundId.mother_nature_walk_4, 0.7f);

        // Values here range from 0.5f for the walk keys to 1.2f. skill1_impact, skill2_vo, both
        // skill2 impact variants and victory share that 1.2f top.
        volumes.put(SoundId.princess_buttercup_attack_cast, 1.f);
        volumes.put(SoundId.princess_buttercup_attack_impact, 1.1f);
        volumes.put(SoundId.princess_buttercup_skill1_magic, 1.f);
        volumes.put(SoundId.princess_buttercup_skill1_impact, 1.2f);
        volumes.put(SoundId.princess_buttercup_skill1_swirl, 1.f);
        volumes.put(SoundId.princess_buttercup_skill2_vo, 1.2f);
        volumes.put(SoundId.princess_buttercup_skill2_magic, 1.f);
        volumes.put(SoundId.princess_buttercup_skill2_impact_1, 1.2f);
        volumes.put(SoundId.princess_buttercup_skill2_impact_2, 1.2f);
        volumes.put(SoundId.princess_buttercup_death_body, 1.f);
        volumes.put(SoundId.princess_buttercup_death_vo, 1.f);
        // hit_vo at 0.8f is the only key between the walk variants' 0.5f and 1f.
        volumes.put(SoundId.princess_buttercup_hit_vo, 0.8f);
        volumes.put(SoundId.princess_buttercup_victory, 1.2f);
        volumes.put(SoundId.princess_buttercup_walk_1, 0.5f);
        volumes.put(SoundId.princess_buttercup_walk_2, 0.5f);
        volumes.put(SoundId.princess_buttercup_walk_3, 0.5f);
        volumes.put(SoundId.princess_buttercup_walk_4, 0.5f);

        // attack_launch at 1.2f is the only attack key above 1f here.
        volumes.put(SoundId.professor_mcgonagall_attack_launch, 1.2f);
        volumes.put(SoundId.professor_mcgonagall_attack_vo, 1.f);
        volumes.put(SoundId.professor_mcgonagall_attack_impact, 1.f);
        volumes.put(SoundId.professor_mcgonagall_skill1_start_vo, 1.f);
        // skill1_start_float at 1.4f is the group's peak, while the two skill1 loop magic variants
        // below hold 0.6f, its lowest value.
        volumes.put(SoundId.professor_mcgonagall_skill1_start_float, 1.4f);
        volumes.put(SoundId.professor_mcgonagall_skill1_loop_magic_1, 0.6f);
        volumes.put(SoundId.professor_mcgonagall_skill1_loop_magic_2, 0.6f);
        volumes.put(SoundId.professor_mcgonagall_skill2_vo, 1.f);
        // skill2_magic at 1.2f and hit_vo at 1.1f are the other keys above 1f. The death, victory
        // and walk keys hold 1.f.
        volumes.put(SoundId.professor_mcgonagall_skill2_magic, 1.2f);
        volumes.put(SoundId.professor_mcgonagall_death_vo, 1.f);
        volumes.put(SoundId.professor_mcgonagall_death_body, 1.f);
        volumes.put(SoundId.professor_mcgonagall_hit_vo, 1.1f);
        volumes.put(SoundId.professor_mcgonagall_victory_vo, 1.f);
        volumes.put(SoundId.professor_mcgonagall_victory_magic, 1.f);
        volumes.put(SoundId.professor_mcgonagall_walk_1, 1.f);
        volumes.put(SoundId.professor_mcgonagall_walk_2, 1.f);
        volumes.put(SoundId.professor_mcgonagall_walk_3, 1.f);
        volumes.put(SoundId.professor_mcgonagall_walk_4, 1.f);

        // attack_impact at 1.6f and attack_gunshot at 1.5f lead the attack keys. cock and vo hold
        // 1f.
        volumes.put(SoundId.veteran_captain_attack_cock, 1f);
        volumes.put(SoundId.veteran_captain_attack_gunshot, 1.5f);
        volumes.put(SoundId.veteran_captain_attack_impact, 1.6f);
        volumes.put(SoundId.veteran_captain_attack_vo, 1f);
        volumes.put(SoundId.veteran_captain_skill1_cock, 1.2f);
        volumes.put(SoundId.veteran_captain_skill1_impact, 1.3f);
        volumes.put(SoundId.veteran_captain_skill1_vo, 1f);
        // The three skill1 shot variants share 1.4f, above skill1 impact's 1.3f and cock's 1.2f.
        volumes.put(SoundId.veteran_captain_skill1_shot1, 1.4f);
        volumes.put(SoundId.veteran_captain_skill1_shot2, 1.4f);
        volumes.put(SoundId.veteran_captain_skill1_shot3, 1.4f);
        // skill2_twirl at 1.6f ties attack_impact as the group's peak. The other skill2 keys hold
        // 1f.
        volumes.put(SoundId.veteran_captain_skill2_twirl, 1.6f);
        volumes.put(SoundId.veteran_captain_skill2_vo, 1f);
        volumes.put(SoundId.veteran_captain_skill2_impact, 1f);
        volumes.put(SoundId.veteran_captain_skill2_gunshot, 1f);
        volumes.put(SoundId.veteran_captain_skill2_cock, 1f);
        // The death, hit and victory keys all hold 1f, including both victory gunshot variants.
        volumes.put(SoundId.veteran_captain_death_vo, 1f);
        volumes.put(SoundId.veteran_captain_death_action, 1f);
        volumes.put(SoundId.veteran_captain_hit, 1f);
        volumes.put(SoundId.veteran_captain_victory_vo, 1f);
        volumes.put(SoundId.veteran_captain_victory_cock, 1f);
        volumes.put(SoundId.veteran_captain_victory_gunshot_1, 1f);
        volumes.put(SoundId.veteran_captain_victory_gunshot_2, 1f);
        // The walk variants at 0.8f are the only values below 1f in this group.
        volumes.put(SoundId.veteran_captain_walk_1, 0.8f);
        volumes.put(SoundId.veteran_captain_walk_2, 0.8f);
        volumes.put(SoundId.veteran_captain_walk_3, 0.8f);
        volumes.put(SoundId.veteran_captain_walk_4, 0.8f);

        // Values here range from 0.9f for the walk keys to 1.6f for skill2_magic. attack_impact
        // and skill1_launch share 1.4f.
        volumes.put(SoundId.yoda_attack_vo, 1.2f);
        volumes.put(SoundId.yoda_attack_impact, 1.4f);
        volumes.put(SoundId.yoda_attack_launch, 1f);
        volumes.put(SoundId.yoda_skill1_vo, 1.2f);
        volumes.put(SoundId.yoda_skill1_launch, 1.4f);
        // skill1_burst at 1.5f is the highest skill1 key.
        volumes.put(SoundId.yoda_skill1_burst, 1.5f);
        volumes.put(SoundId.yoda_skill2_magic, 1.6f);
        volumes.put(SoundId.yoda_skill2_vo, 1.2f);
        // The death, hit and victory keys lie between 1.1f and 1.3f, with victory_tinkles at 1.3f
        // the highest of them.
        volumes.put(SoundId.yoda_death_vo, 1.2f);
        volumes.put(SoundId.yoda_death_body, 1.1f);
        volumes.put(SoundId.yoda_hit_vo, 1.1f);
        volumes.put(SoundId.yoda_victory_vo, 1.2f);
        volumes.put(SoundId.yoda_victory_tinkles, 1.3f);
        // The walk variants at 0.9f are the group's lowest values.
        volumes.put(SoundId.yoda_walk_1, 0.9f);
        volumes.put(SoundId.yoda_walk_2, 0.9f);
        volumes.put(SoundId.yoda_walk_3, 0.9f);
        volumes.put(SoundId.yoda_walk_4, 0.9f);

        // The two attack slash variants share 1.2f with attack_vo.
        volumes.put(SoundId.the_beast_attack_slash_1, 1.2f);
        volumes.put(SoundId.the_beast_attack_slash_2, 1.2f);
        volumes.put(SoundId.the_beast_attack_vo, 1.2f);
        // death_action at 1.5f is the group's peak.
        volumes.put(SoundId.the_beast_death_action, 1.5f);
        volumes.put(SoundId.the_beast_death_vo, 1.3f);
        volumes.put(SoundId.the_beast_hit, 1.2f);
        // The skill1 loop variants share 1.1f, while the skill2 loop variants below share 0.7f.
        // The two loop sets are tuned apart.
        volumes.put(SoundId.the_beast_skill1_loop_1, 1.1f);
        volumes.put(SoundId.the_beast_skill1_loop_2, 1.1f);
        volumes.put(SoundId.the_beast_skill1_start_vo, 1.2f);
        volumes.put(SoundId.the_beast_skill1_end, 1.1f);
        // skill2_start at 0.8f and its loop variants at 0.7f are the group's only values under 1f.
        volumes.put(SoundId.the_beast_skill2_start, 0.8f);
        volumes.put(SoundId.the_beast_skill2_loop_1, 0.7f);
        volumes.put(SoundId.the_beast_skill2_loop_2, 0.7f);
        // the_beast_skill1_end was already put a few lines above with the same 1.1f, so this line
        // leaves the map unchanged. If the two copies ever differ, this one wins because it comes
        // later.
        volumes.put(SoundId.the_beast_skill1_end, 1.1f);
        volumes.put(SoundId.the_beast_victory, 1.1f);
        volumes.put(SoundId.the_beast_walk_1, 1.0f);
        volumes.put(SoundId.the_beast_walk_2, 1.0f);
        volumes.put(SoundId.the_beast_walk_3, 1.0f);
        volumes.put(SoundId.the_beast_walk_4, 1.0f);

        // Values here span 0.8f for the walk keys to 2f for skill1_magic. Four keys hold 1.7f:
        // attack_foley, skill1_foley, skill1_impact and skill2_unsheath.
        volumes.put(SoundId.antihero_attack_fire, 1f);
        volumes.put(SoundId.antihero_attack_vo, 1.2f);
        volumes.put(SoundId.antihero_attack_foley, 1.7f);
        volumes.put(SoundId.antihero_attack_impact, 1.4f);
        volumes.put(SoundId.antihero_death_body, 1.3f);
        volumes.put(SoundId.antihero_death_vo, 1.2f);
        volumes.put(SoundId.antihero_skill1_fire, 1.1f);
        volumes.put(SoundId.antihero_skill1_vo, 1.2f);
        volumes.put(SoundId.antihero_skill1_foley, 1.7f);
        // skill1_magic at 2f is the group's peak, 2.5 times the 0.8f of the walk variants.
        volumes.put(SoundId.antihero_skill1_magic, 2f);
        volumes.put(SoundId.antihero_skill1_impact, 1.7f);
        // The skill2 keys span 1f for impact to 1.7f for unsheath, with magic next at 1.6f.
        volumes.put(SoundId.antihero_skill2_vo, 1.2f);
        volumes.put(SoundId.antihero_skill2_fire, 1.2f);
        volumes.put(SoundId.antihero_skill2_impact, 1f);
        volumes.put(SoundId.antihero_skill2_magic, 1.6f);
        volumes.put(SoundId.antihero_skill2_pull, 1.1f);
        volumes.put(SoundId.antihero_skill2_unsheath, 1.7f);
        // hit holds 1.3f, and the victory keys hold 1.1f to 1.4f.
        volumes.put(SoundId.antihero_hit, 1.3f);
        volumes.put(SoundId.antihero_victory_foley, 1.4f);
        volumes.put(SoundId.antihero_victory_knuckles, 1.1f);
        volumes.put(SoundId.antihero_victory_vo, 1.1f);
        volumes.put(SoundId.antihero_walk_1, 0.8f);
        volumes.put(SoundId.antihero_walk_2, 0.8f);
        volumes.put(SoundId.antihero_walk_3, 0.8f);
        volumes.put(SoundId.antihero_walk_4, 0.8f);

        // Values here are only 1f, 1.1f and 1.2f. attack_vo, death_vo and hit_vo hold 1.2f, and
        // the skill1 end, loop and start vo keys hold 1.1f. Everything else, including skill2_vo
        // and both victory vo keys, holds 1f.
        volumes.put(SoundId.noob_hero_attack_stab, 1f);
        volumes.put(SoundId.noob_hero_attack_vo, 1.2f);
        volumes.put(SoundId.noob_hero_death_body, 1f);
        volumes.put(SoundId.noob_hero_death_vo, 1.2f);
        volumes.put(SoundId.noob_hero_hit_vo, 1.2f);
        volumes.put(SoundId.noob_hero_skill1_end_helmet, 1f);
        volumes.put(SoundId.noob_hero_skill1_end_vo, 1.1f);
        // The three skill1 loop vo variants share 1.1f, and the two loop magic variants _a and _b
        // share 1f.
        volumes.put(SoundId.noob_hero_skill1_loop_vo_1, 1.1f);
        volumes.put(SoundId.noob_hero_skill1_loop_vo_2, 1.1f);
        volumes.put(SoundId.noob_hero_skill1_loop_vo_3, 1.1f);
        volumes.put(SoundId.noob_hero_skill1_loop_magic_a, 1f);
        volumes.put(SoundId.noob_hero_skill1_loop_magic_b, 1f);
        volumes.put(SoundId.noob_hero_skill1_impact, 1f);
        volumes.put(SoundId.noob_hero_skill1_ricochet, 1f);
        volumes.put(SoundId.noob_hero_skill1_start_vo, 1.1f);
        volumes.put(SoundId.noob_hero_skill1_start_helmet, 1f);
        volumes.put(SoundId.noob_hero_skill1_start_magic, 1f);
        volumes.put(SoundId.noob_hero_skill2_vo, 1f);
        volumes.put(SoundId.noob_hero_skill2_glassmagic, 1f);
        volumes.put(SoundId.noob_hero_skill2_jump, 1f);
        volumes.put(SoundId.noob_hero_skill2_whistle, 1f);
        volumes.put(SoundId.noob_hero_victory_sword1, 1f);
        volumes.put(SoundId.noob_hero_victory_sword2, 1f);
        volumes.put(SoundId.noob_hero_victory_vo1, 1f);
        volumes.put(SoundId.noob_hero_victory_vo2, 1f);
        // The walk variants hold 1f, like every key of the group other than the 1.1f and 1.2f vo
        // keys.
        volumes.put(SoundId.noob_hero_walk_1, 1f);
        volumes.put(SoundId.noob_hero_walk_2, 1f);
        volumes.put(SoundId.noob_hero_walk_3, 1f);
        volumes.put(SoundId.noob_hero_walk_4, 1f);

        // The attack keys share 1.2f with death_vo and hit_vo, while death_body holds 1f.
        volumes.put(SoundId.magic_shrek_attack_slash, 1.2f);
        volumes.put(SoundId.magic_shrek_attack_vo, 1.2f);
        volumes.put(SoundId.magic_shrek_attack_whoosh, 1.2f);
        volumes.put(SoundId.magic_shrek_death_body, 1f);
        volumes.put(SoundId.magic_shrek_death_vo, 1.2f);
        volumes.put(SoundId.magic_shrek_hit_vo, 1.2f);
        // The seven skill1 slash variants share 1.5f, the group's peak, so whichever of slash1 to
        // slash7 a caller picks, it gets the same value.
        volumes.put(SoundId.magic_shrek_skill1_slash1, 1.5f);
        volumes.put(SoundId.magic_shrek_skill1_slash2, 1.5f);
        volumes.put(SoundId.magic_shrek_skill1_slash3, 1.5f);
        volumes.put(SoundId.magic_shrek_skill1_slash4, 1.5f);
        volumes.put(SoundId.magic_shrek_skill1_slash5, 1.5f);
        volumes.put(SoundId.magic_shrek_skill1_slash6, 1.5f);
        volumes.put(SoundId.magic_shrek_skill1_slash7, 1.5f);
        // The two skill1 vo variants hold 1.1f.
        volumes.put(SoundId.magic_shrek_skill1_vo1, 1.1f);
        volumes.put(SoundId.magic_shrek_skill1_vo2, 1.1f);
        volumes.put(SoundId.magic_shrek_victory, 1f);
        // The walk variants at 0.8f are the group's lowest values.
        volumes.put(SoundId.magic_shrek_walk_1, 0.8f);
        volumes.put(SoundId.magic_shrek_walk_2, 0.8f);
        volumes.put(SoundId.magic_shrek_walk_3, 0.8f);
        volumes.put(SoundId.magic_shrek_walk_4, 0.8f);
        volumes.put(SoundId.magic_shrek_skill2_vo, 1.2f);
        volumes.put(SoundId.magic_shrek_skill2_magic, 1f);
        // The five skill2 chest variants share 1f, the same as skill2_magic.
        volumes.put(SoundId.magic_shrek_skill2_chest_1, 1f);
        volumes.put(SoundId.magic_shrek_skill2_chest_2, 1f);
        volumes.put(SoundId.magic_shrek_skill2_chest_3, 1f);
        volumes.put(SoundId.magic_shrek_skill2_chest_4, 1f);
        volumes.put(SoundId.magic_shrek_skill2_chest_5, 1f);

        // Values here go from 0.8f to 1.1f. The attack and skill1 impact variants hold 0.8f, and
        // attack_vo, skill1_start_vo and victory_vo hold 1.1f.
        volumes.put(SoundId.rebel_attack_foley, 1f);
        volumes.put(SoundId.rebel_attack_impact_1, 0.8f);
        volumes.put(SoundId.rebel_attack_impact_2, 0.8f);
        volumes.put(SoundId.rebel_attack_impact_3, 0.8f);
        // attack_swishes at 0.9f matches the two skill2 throw variants further down.
        volumes.put(SoundId.rebel_attack_swishes, 0.9f);
        volumes.put(SoundId.rebel_attack_vo, 1.1f);
        volumes.put(SoundId.rebel_death_fall, 1f);
        volumes.put(SoundId.rebel_death_stumble, 1f);
        volumes.put(SoundId.rebel_death_vo, 1f);
        volumes.put(SoundId.rebel_hit_vo, 1f);
        volumes.put(SoundId.rebel_skill1_end_foley, 1f);
        // The two skill1 loop fire variants share 1f.
        volumes.put(SoundId.rebel_skill1_loop_fire_1, 1f);
        volumes.put(SoundId.rebel_skill1_loop_fire_2, 1f);
        volumes.put(SoundId.rebel_skill1_start_foley, 1f);
        volumes.put(SoundId.rebel_skill1_start_vo, 1.1f);
        volumes.put(SoundId.rebel_skill1_impact_1, 0.8f);
        volumes.put(SoundId.rebel_skill1_impact_2, 0.8f);
        volumes.put(SoundId.rebel_skill2_throw1, 0.9f);
        volumes.put(SoundId.rebel_skill2_throw2, 0.9f);
        volumes.put(SoundId.rebel_skill2_vo, 1f);
        volumes.put(SoundId.rebel_victory_swishes, 1f);
        volumes.put(SoundId.rebel_victory_vo, 1.1f);
        // The walk variants hold 1f.
        volumes.put(SoundId.rebel_walk_1, 1f);
        volumes.put(SoundId.rebel_walk_2, 1f);
        volumes.put(SoundId.rebel_walk_3, 1f);
        volumes.put(SoundId.rebel_walk_4, 1f);

        // attack_impact at 1.5f is the group's peak. Most other keys hold 1.2f or 1.3f.
        volumes.put(SoundId.engineer_attack_vo, 1.3f);
        volumes.put(SoundId.engineer_attack_impact, 1.5f);
        volumes.put(SoundId.engineer_attack_whoosh, 1.2f);
        volumes.put(SoundId.engineer_death_body, 1.3f);
        // death_vo at 1f is 0.3f below death_body's 1.3f on the line above.
        volumes.put(SoundId.engineer_death_vo, 1f);
        volumes.put(SoundId.engineer_hit_vo, 1.3f);
        volumes.put(SoundId.engineer_skill1_kick, 1.2f);
        volumes.put(SoundId.engineer_skill1_vo, 1.2f);
        volumes.put(SoundId.engineer_skill1_wrench, 1.2f);
        volumes.put(SoundId.engineer_skill2_bomb1, 1.2f);
        volumes.put(SoundId.engineer_skill2_bomb2, 1.2f);
        volumes.put(SoundId.engineer_skill2_impact, 1.2f);
        volumes.put(SoundId.engineer_skill2_throw, 1.2f);
        volumes.put(SoundId.engineer_victory_swing, 1.2f);
        volumes.put(SoundId.engineer_victory_toss, 1.1f);
        // The walk variants at 0.5f are a third of attack_impact's 1.5f.
        volumes.put(SoundId.engineer_walk_1, 0.5f);
        volumes.put(SoundId.engineer_walk_2, 0.5f);
        volumes.put(SoundId.engineer_walk_3, 0.5f);
        volumes.put(SoundId.engineer_walk_4, 0.5f);

        // The vo keys lead here: attack, death and hit vo hold 1.4f, while skill2_vo and
        // victory_vo hold 1.3f.
        volumes.put(SoundId.paladin_attack_vo, 1.4f);
        volumes.put(SoundId.paladin_attack_sword, 1.3f);
        volumes.put(SoundId.paladin_death_body, 1.1f);
        volumes.put(SoundId.paladin_death_vo, 1.4f);
        volumes.put(SoundId.paladin_hit_vo, 1.4f);
        volumes.put(SoundId.paladin_skill1_fall, 1.2f);
        // skill1_impact at 1.7f is the group's peak. The other skill1 keys hold 1.2f.
        volumes.put(SoundId.paladin_skill1_impact, 1.7f);
        volumes.put(SoundId.paladin_skill1_swish, 1.2f);
        volumes.put(SoundId.paladin_skill1_whirl, 1.2f);
        volumes.put(SoundId.paladin_skill2_impact, 1.3f);
        volumes.put(SoundId.paladin_skill2_vo, 1.3f);
        volumes.put(SoundId.paladin_skill2_whoosh, 1.2f);
        volumes.put(SoundId.paladin_victory_vo, 1.3f);
        volumes.put(SoundId.paladin_victory_magic, 1.2f);
        // The walk variants at 0.8f are the group's only values under 1f.
        volumes.put(SoundId.paladin_walk_1, 0.8f);
        volumes.put(SoundId.paladin_walk_2, 0.8f);
        volumes.put(SoundId.paladin_walk_3, 0.8f);
        volumes.put(SoundId.paladin_walk_4, 0.8f);


        // attack_impact at 0.5f is the group's lowest value, under half of attack_cast's 1.1f (0.5
        // / 1.1 ≈ 0.45).
        volumes.put(SoundId.blue_mage_attack_cast, 1.1f);
        volumes.put(SoundId.blue_mage_attack_impact, 0.5f);
        volumes.put(SoundId.blue_mage_death, 1f);
        // The four hit_step variants share 1.3f.
        volumes.put(SoundId.blue_mage_hit_step1, 1.3f);
        volumes.put(SoundId.blue_mage_hit_step2, 1.3f);
        volumes.put(SoundId.blue_mage_hit_step3, 1.3f);
        volumes.put(SoundId.blue_mage_hit_step4, 1.3f);
        volumes.put(SoundId.blue_mage_skill1, 1.2f);
        // skill2_particles at 1.5f is the group's peak, above skill2_magic's 1.4f.
        volumes.put(SoundId.blue_mage_skill2_magic, 1.4f);
        volumes.put(SoundId.blue_mage_skill2_particles, 1.5f);
        // The walk variants share 0.8f.
        volumes.put(SoundId.blue_mage_walk_1, 0.8f);
        volumes.put(SoundId.blue_mage_walk_2, 0.8f);
        volumes.put(SoundId.blue_mage_walk_3, 0.8f);
        volumes.put(SoundId.blue_mage_walk_4, 0.8f);

        // attack_impact at 1.4f is the group's peak. The vo keys of attack, death, hit, skill2 and
        // victory hold 1.2f.
        volumes.put(SoundId.wile_e_coyote_attack_vo, 1.2f);
        volumes.put(SoundId.wile_e_coyote_attack_fire, 1.1f);
        volumes.put(SoundId.wile_e_coyote_attack_impact, 1.4f);
        volumes.put(SoundId.wile_e_coyote_attack_pull, 1.1f);
        volumes.put(SoundId.wile_e_coyote_death_vo, 1.2f);
        volumes.put(SoundId.wile_e_coyote_death_body, 1.1f);
        volumes.put(SoundId.wile_e_coyote_hit_vo, 1.2f);

        // The two skill1 keys share 1.2f.
        volumes.put(SoundId.wile_e_coyote_skill1_breath, 1.2f);
        volumes.put(SoundId.wile_e_coyote_skill1_flute, 1.2f);

        volumes.put(SoundId.wile_e_coyote_skill2_vo, 1.2f);
        // The skill2 keys range from 1.1f for fire to 1.3f for impact.
        volumes.put(SoundId.wile_e_coyote_skill2_fire, 1.1f);
        volumes.put(SoundId.wile_e_coyote_skill2_impact, 1.3f);
        volumes.put(SoundId.wile_e_coyote_skill2_magic, 1.2f);
        volumes.put(SoundId.wile_e_coyote_skill2_pull, 1.2f);
        volumes.put(SoundId.wile_e_coyote_victory_vo, 1.2f);
        // The walk variants hold 1f, the group's lowest value.
        volumes.put(SoundId.wile_e_coyote_walk_1, 1f);
        volumes.put(SoundId.wile_e_coyote_walk_2, 1f);
        volumes.put(SoundId.wile_e_coyote_walk_3, 1f);
        volumes.put(SoundId.wile_e_coyote_walk_4, 1f);

        // Every key of this group holds 1f, so changing any one of them makes it the only
        // differing value in the group.
        volumes.put(SoundId.shadow_minion1_attack_vo, 1f);
        volumes.put(SoundId.shadow_minion1_attack_slash1, 1f);
        volumes.put(SoundId.shadow_minion1_attack_slash2, 1f);
        volumes.put(SoundId.shadow_minion1_attack_whooshes, 1f);
        volumes.put(SoundId.shadow_minion1_death_body, 1f);
        volumes.put(SoundId.shadow_minion1_death_twirl, 1f);
        volumes.put(SoundId.shadow_minion1_death_vo, 1f);
        volumes.put(SoundId.shadow_minion1_hit_vo, 1f);
        volumes.put(SoundId.shadow_minion1_victory_vo, 1f);
        volumes.put(SoundId.shadow_minion1_walk_1, 1f);
        volumes.put(SoundId.shadow_minion1_walk_2, 1f);
        volumes.put(SoundId.shadow_minion1_walk_3, 1f);
        volumes.put(SoundId.shadow_minion1_walk_4, 1f);

        // Every key here holds 1f as well, the same as in the group above.
        volumes.put(SoundId.shadow_minion2_attack_vo, 1f);
        volumes.put(SoundId.shadow_minion2_attack_club1, 1f);
        volumes.put(SoundId.shadow_minion2_attack_club2, 1f);
        volumes.put(SoundId.shadow_minion2_attack_whooshes, 1f);
        volumes.put(SoundId.shadow_minion2_death_body, 1f);
        volumes.put(SoundId.shadow_minion2_death_club, 1f);
        volumes.put(SoundId.shadow_minion2_death_vo, 1f);
        volumes.put(SoundId.shadow_minion2_hit_vo, 1f);
        volumes.put(SoundId.shadow_minion2_victory_vo, 1f);
        volumes.put(SoundId.shadow_minion2_walk_1, 1f);
        volumes.put(SoundId.shadow_minion2_walk_2, 1f);
        volumes.put(SoundId.shadow_minion2_walk_3, 1f);
        volumes.put(SoundId.shadow_minion2_walk_4, 1f);

        volumes.put(SoundId.shadow_minion3_attack_vo, 1f);
        volumes.put(SoundId.shadow_minion3_attack_fire, 1f);
        volumes.put(SoundId.shadow_minion3_attack_impact, 1f);
        volumes.put(SoundId.shadow_minion3_death_body, 1f);
        volumes.put(SoundId.shadow_minion3_death_bow, 1f);
        // death_vo at 0.7f is the only value other than 1f across the three numbered minion groups
        // of this run.
        volumes.put(SoundId.shadow_minion3_death_vo, 0.7f);
        volumes.put(SoundId.shadow_minion3_hit_vo, 1f);
        volumes.put(SoundId.shadow_minion3_victory_vo, 1f);
        volumes.put(SoundId.shadow_minion3_walk_1, 1f);
        volumes.put(SoundId.shadow_minion3_walk_2, 1f);
        volumes.put(SoundId.shadow_minion3_walk_3, 1f);
        volumes.put(SoundId.shadow_minion3_walk_4, 1f);

        // Each colour group puts the same three suffixes, vo, fire and impact, in the same order.
        volumes.put(SoundId.cult_acolyte_blue_attack_vo, 1f);
        volumes.put(SoundId.cult_acolyte_blue_attack_fire, 1f);
        volumes.put(SoundId.cult_acolyte_blue_attack_impact, 1.4f);

        volumes.put(SoundId.cult_acolyte_dirty_red_attack_vo, 1f);
        volumes.put(SoundId.cult_acolyte_dirty_red_attack_fire, 1f);
        volumes.put(SoundId.cult_acolyte_dirty_red_attack_impact, 1.4f);

        volumes.put(SoundId.cult_acolyte_green_attack_vo, 1f);
        volumes.put(SoundId.cult_acolyte_green_attack_fire, 1f);
        volumes.put(SoundId.cult_acolyte_green_attack_impact, 1.4f);

        // Among the six acolyte colours, vo and fire hold 1f and impact holds 1.4f. Purple is the
        // one exception, with impact at 1.2f.
        volumes.put(SoundId.cult_acolyte_purple_attack_vo, 1f);
        volumes.put(SoundId.cult_acolyte_purple_attack_fire, 1f);
        volumes.put(SoundId.cult_acolyte_purple_attack_impact, 1.2f);

        volumes.put(SoundId.cult_acolyte_red_attack_vo, 1f);
        volumes.put(SoundId.cult_acolyte_red_attack_fire, 1f);
        volumes.put(SoundId.cult_acolyte_red_attack_impact, 1.4f);

        volumes.put(SoundId.cult_acolyte_yellow_attack_vo, 1f);
        volumes.put(SoundId.cult_acolyte_yellow_attack_fire, 1f);
        volumes.put(SoundId.cult_acolyte_yellow_attack_impact, 1.4f);

        // The three numbered shield minions share attack_vo at 1.4f and victory at 1.2f.
        // shield_minion_death is a single unnumbered key at 1.1f.
        volumes.put(SoundId.shield_minion_1_attack_vo, 1.4f);
        volumes.put(SoundId.shield_minion_1_victory, 1.2f);
        volumes.put(SoundId.shield_minion_2_attack_vo, 1.4f);
        volumes.put(SoundId.shield_minion_2_victory, 1.2f);
        volumes.put(SoundId.shield_minion_3_attack_vo, 1.4f);
        volumes.put(SoundId.shield_minion_3_victory, 1.2f);
        volumes.put(SoundId.shield_minion_death, 1.1f);

        // The stab and whoosh variant sets, three keys each, share 1.2f, the same as the numbered
        // victory keys.
        volumes.put(SoundId.shield_minion_attack_stab_1, 1.2f);
        volumes.put(SoundId.shield_minion_attack_stab_2, 1.2f);
        volumes.put(SoundId.shield_minion_attack_stab_3, 1.2f);
        volumes.put(SoundId.shield_minion_attack_whoosh_1, 1.2f);
        volumes.put(SoundId.shield_minion_attack_whoosh_2, 1.2f);
        volumes.put(SoundId.shield_minion_attack_whoosh_3, 1.2f);
        // Walk entries elsewhere sit at or below 1.4f. This group holds 1.6f for all four
        // variants.
        volumes.put(SoundId.shield_minion_walk_1, 1.6f);
        volumes.put(SoundId.shield_minion_walk_2, 1.6f);
        volumes.put(SoundId.shield_minion_walk_3, 1.6f);
        volumes.put(SoundId.shield_minion_walk_4, 1.6f);

        // All 23 keys of this group hold 1f.
        volumes.put(SoundId.scarred_brawler_attack_swish, 1f);
        volumes.put(SoundId.scarred_brawler_attack_sword, 1f);
        volumes.put(SoundId.scarred_brawler_attack_vo, 1f);
        volumes.put(SoundId.scarred_brawler_death_body1, 1f);
        volumes.put(SoundId.scarred_brawler_death_body2, 1f);
        volumes.put(SoundId.scarred_brawler_death_sword, 1f);
        volumes.put(SoundId.scarred_brawler_death_vo, 1f);
        volumes.put(SoundId.scarred_brawler_hit_vo, 1f);
        volumes.put(SoundId.scarred_brawler_skill1_swish, 1f);
        volumes.put(SoundId.scarred_brawler_skill1_sword1, 1f);
        volumes.put(SoundId.scarred_brawler_skill1_sword2, 1f);
        volumes.put(SoundId.scarred_brawler_skill1_vo, 1f);
        volumes.put(SoundId.scarred_brawler_skill2_swishes, 1f);
        volumes.put(SoundId.scarred_brawler_skill2_sword1, 1f);
        volumes.put(SoundId.scarred_brawler_skill2_sword2, 1f);
        volumes.put(SoundId.scarred_brawler_skill2_sword3, 1f);
        volumes.put(SoundId.scarred_brawler_skill2_vo, 1f);
        volumes.put(SoundId.scarred_brawler_victory_step, 1f);
        volumes.put(SoundId.scarred_brawler_victory_vo, 1f);
        volumes.put(SoundId.scarred_brawler_walk_1, 1f);
        volumes.put(SoundId.scarred_brawler_walk_2, 1f);
        volumes.put(SoundId.scarred_brawler_walk_3, 1f);
        volumes.put(SoundId.scarred_brawler_walk_4, 1f);

        // All 20 keys of this group hold 1f as well.
        volumes.put(SoundId.worgen_beast_attack_blade, 1f);
        volumes.put(SoundId.worgen_beast_attack_swish1, 1f);
        volumes.put(SoundId.worgen_beast_attack_swish2, 1f);
        volumes.put(SoundId.worgen_beast_attack_vo, 1f);
        volumes.put(SoundId.worgen_beast_death_bodyblade, 1f);
        volumes.put(SoundId.worgen_beast_death_vo, 1f);
        volumes.put(SoundId.worgen_beast_hit_vo, 1f);
        volumes.put(SoundId.worgen_beast_skill1_blade, 1f);
        volumes.put(SoundId.worgen_beast_skill1_swish, 1f);
        volumes.put(SoundId.worgen_beast_skill1_vo, 1f);
        volumes.put(SoundId.worgen_beast_skill1_whirs, 1f);
        volumes.put(SoundId.worgen_beast_skill2_blade, 1f);
        volumes.put(SoundId.worgen_beast_skill2_flesh, 1f);
        volumes.put(SoundId.worgen_beast_skill2_swish, 1f);
        volumes.put(SoundId.worgen_beast_skill2_vo, 1f);
        volumes.put(SoundId.worgen_beast_victory_vo, 1f);
        volumes.put(SoundId.worgen_beast_walk_1, 1f);
        volumes.put(SoundId.worgen_beast_walk_2, 1f);
        volumes.put(SoundId.worgen_beast_walk_3, 1f);
        volumes.put(SoundId.worgen_beast_walk_4, 1f);

        // Values here run from 1f to 1.5f. skill1_start_shield at 1.5f is the peak, and
        // victory_impact at 1.4f comes next.
        volumes.put(SoundId.viking_shield_maiden_attack_impact, 1.2f);
        volumes.put(SoundId.viking_shield_maiden_attack_vo, 1f);
        volumes.put(SoundId.viking_shield_maiden_death_body, 1f);
        volumes.put(SoundId.viking_shield_maiden_death_shield, 1f);
        volumes.put(SoundId.viking_shield_maiden_death_vo, 1f);
        volumes.put(SoundId.viking_shield_maiden_hit_vo, 1f);
        // The three skill1 loop variants share 1.3f, the same as skill2_magic.
        volumes.put(SoundId.viking_shield_maiden_skill1_loop_1, 1.3f);
        volumes.put(SoundId.viking_shield_maiden_skill1_loop_2, 1.3f);
        volumes.put(SoundId.viking_shield_maiden_skill1_loop_3, 1.3f);
        volumes.put(SoundId.viking_shield_maiden_skill1_start_shield, 1.5f);
        volumes.put(SoundId.viking_shield_maiden_skill1_start_swish, 1f);
        volumes.put(SoundId.viking_shield_maiden_skill1_start_vo, 1f);
        volumes.put(SoundId.viking_shield_maiden_skill2_magic, 1.3f);
        volumes.put(SoundId.viking_shield_maiden_skill2_swish, 1f);
        volumes.put(SoundId.viking_shield_maiden_skill2_vo, 1f);
        volumes.put(SoundId.viking_shield_maiden_victory_impact, 1.4f);
        volumes.put(SoundId.viking_shield_maiden_victory_vo, 1f);

        // The vo keys of attack, death and victory share 1.4f, while hit_vo stays at 1f.
        volumes.put(SoundId.the_grizz_attack_boar, 1f);
        volumes.put(SoundId.the_grizz_attack_feet, 1f);
        volumes.put(SoundId.the_grizz_attack_impact, 1.2f);
        volumes.put(SoundId.the_grizz_attack_vo, 1.4f);
        volumes.put(SoundId.the_grizz_death_boar, 1f);
        volumes.put(SoundId.the_grizz_death_feet, 1f);
        volumes.put(SoundId.the_grizz_death_vo, 1.4f);
        volumes.put(SoundId.the_grizz_hit_vo, 1f);
        volumes.put(SoundId.the_grizz_hit_boar, 1f);
        // skill1_start_horn at 1.8f ties skill2_horn and skill2_feet as the group's peak.
        volumes.put(SoundId.the_grizz_skill1_start_horn, 1.8f);
        // The three boar, two feet (_a and _b) and four magic loop variants all hold 1f, so each
        // loop set keeps one value.
        volumes.put(SoundId.the_grizz_skill1_loop_boar_1, 1f);
        volumes.put(SoundId.the_grizz_skill1_loop_boar_2, 1f);
        volumes.put(SoundId.the_grizz_skill1_loop_boar_3,1f);
        volumes.put(SoundId.the_grizz_skill1_loop_feet_a, 1f);
        volumes.put(SoundId.the_grizz_skill1_loop_feet_b, 1f);
        volumes.put(SoundId.the_grizz_skill1_loop_magic_1, 1f);
        volumes.put(SoundId.the_grizz_skill1_loop_magic_2, 1f);
        volumes.put(SoundId.the_grizz_skill1_loop_magic_3, 1f);
        volumes.put(SoundId.the_grizz_skill1_loop_magic_4, 1f);
        // skill1_end_vo at 1.3f is the only skill1 value between 1f and 1.8f.
        volumes.put(SoundId.the_grizz_skill1_end_vo, 1.3f);
        volumes.put(SoundId.the_grizz_skill1_end_feet, 1f);
        volumes.put(SoundId.the_grizz_skill2_boar1, 1f);
        volumes.put(SoundId.the_grizz_skill2_boar2, 1f);
        // skill2_horn and skill2_feet at 1.8f are 1.8 times the 1f of the two skill2 boar keys.
        volumes.put(SoundId.the_grizz_skill2_horn, 1.8f);
        volumes.put(SoundId.the_grizz_skill2_feet, 1.8f);
        volumes.put(SoundId.the_grizz_victory_boar, 1f);
        volumes.put(SoundId.the_grizz_victory_feet, 1f);
        volumes.put(SoundId.the_grizz_victory_vo, 1.4f);
        // The walk variants hold 1f.
        volumes.put(SoundId.the_grizz_walk_1, 1f);
        volumes.put(SoundId.the_grizz_walk_2, 1f);
        volumes.put(SoundId.the_grizz_walk_3, 1f);
        volumes.put(SoundId.the_grizz_walk_4, 1f);

        // All 23 keys of this group hold 1f, including the four attack impact variants and both
        // skill1 loop sets.
        volumes.put(SoundId.lady_knife_fighter_attack_impact_1, 1f);
        volumes.put(SoundId.lady_knife_fighter_attack_impact_2, 1f);
        volumes.put(SoundId.lady_knife_fighter_attack_impact_3, 1f);
        volumes.put(SoundId.lady_knife_fighter_attack_impact_4, 1f);
        volumes.put(SoundId.lady_knife_fighter_attack_swishes, 1f);
        volumes.put(SoundId.lady_knife_fighter_attack_vo, 1f);
        volumes.put(SoundId.lady_knife_fighter_death_feet, 1f);
        volumes.put(SoundId.lady_knife_fighter_death_vo, 1f);
        volumes.put(SoundId.lady_knife_fighter_hit_vo, 1f);
        volumes.put(SoundId.lady_knife_fighter_skill1_end_body, 1f);
        volumes.put(SoundId.lady_knife_fighter_skill1_loop_knife_1, 1f);
        volumes.put(SoundId.lady_knife_fighter_skill1_loop_knife_2, 1f);
        volumes.put(SoundId.lady_knife_fighter_skill1_loop_swishes_1, 1f);
        volumes.put(SoundId.lady_knife_fighter_skill1_loop_swishes_2, 1f);
        volumes.put(SoundId.lady_knife_fighter_skill1_start_vo, 1f);
        volumes.put(SoundId.lady_knife_fighter_skill2, 1f);
        volumes.put(SoundId.lady_knife_fighter_victory_feet, 1f);
        volumes.put(SoundId.lady_knife_fighter_victory_swishes, 1f);
        volumes.put(SoundId.lady_knife_fighter_victory_vo, 1f);
        volumes.put(SoundId.lady_knife_fighter_walk_1, 1f);
        volumes.put(SoundId.lady_knife_fighter_walk_2, 1f);
        volumes.put(SoundId.lady_knife_fighter_walk_3, 1f);
        volumes.put(SoundId.lady_knife_fighter_walk_4, 1f);

        // attack_fire holds 1.3f and attack_impact 1.2f. skill1 below, at 2f, is the group's peak.
        volumes.put(SoundId.water_elemental_attack_fire, 1.3f);
        volumes.put(SoundId.water_elemental_attack_impact, 1.2f);
        // water_elemental_death is put again at the end of this group with 1.5f, which replaces
        // this 1f. Editing only this line has no effect on the map.
        volumes.put(SoundId.water_elemental_death, 1f);
        volumes.put(SoundId.water_elemental_hit, 1f);
        // skill1 at 2f is ahead of the 1.5f that water_elemental_death ends with.
        volumes.put(SoundId.water_elemental_skill1, 2f);
        // The two skill2 keys share 1.4f.
        volumes.put(SoundId.water_elemental_skill2_fire, 1.4f);
        volumes.put(SoundId.water_elemental_skill2_impact, 1.4f);
        // This later put decides water_elemental_death: 1.5f replaces the 1f set above. Removing
        // it would leave the effective value at 1f.
        volumes.put(SoundId.water_elemental_death, 1.5f);

        // The impact keys here hold 1.2f: the three attack variants, skill1_impact and the three
        // skill2 variants. The fire, pull and vo keys hold 1f.
        volumes.put(SoundId.hardened_merc_attack_fire, 1f);
        volumes.put(SoundId.hardened_merc_attack_impact_1, 1.2f);
        volumes.put(SoundId.hardened_merc_attack_impact_2, 1.2f);
        volumes.put(SoundId.hardened_merc_attack_impact_3, 1.2f);
        volumes.put(SoundId.hardened_merc_attack_pull, 1f);
        volumes.put(SoundId.hardened_merc_attack_vo, 1f);
        volumes.put(SoundId.hardened_merc_death_body, 1f);
        volumes.put(SoundId.hardened_merc_death_vo, 1f);
        volumes.put(SoundId.hardened_merc_hit_vo, 1f);
        volumes.put(SoundId.hardened_merc_skill1_fire, 1f);
        volumes.put(SoundId.hardened_merc_skill1_impact, 1.2f);
        // skill1_magic at 0.8f is the group's only value below 1f.
        volumes.put(SoundId.hardened_merc_skill1_magic, 0.8f);
        volumes.put(SoundId.hardened_merc_skill1_pull, 1f);
        volumes.put(SoundId.hardened_merc_skill1_vo, 1f);
        volumes.put(SoundId.hardened_merc_skill2_fire, 1f);
        volumes.put(SoundId.hardened_merc_skill2_impact_1, 1.2f);
        volumes.put(SoundId.hardened_merc_skill2_impact_2, 1.2f);
        volumes.put(SoundId.hardened_merc_skill2_impact_3, 1.2f);
        // The victory and walk keys all hold 1f.
        volumes.put(SoundId.hardened_merc_victory_fire, 1f);
        volumes.put(SoundId.hardened_merc_victory_pull, 1f);
        volumes.put(SoundId.hardened_merc_victory_vo, 1f);
        volumes.put(SoundId.hardened_merc_victory_whistle, 1f);
        volumes.put(SoundId.hardened_merc_walk_1, 1f);
        volumes.put(SoundId.hardened_merc_walk_2, 1f);
        volumes.put(SoundId.hardened_merc_walk_3, 1f);
        volumes.put(SoundId.hardened_merc_walk_4, 1f);

        // The magic keys of skill, death and victory share 1.5f, the group's peak. The vo keys
        // hold 1f, and attack_impact holds 1.3f.
        volumes.put(SoundId.wraith_attack_vo, 1f);
        volumes.put(SoundId.wraith_attack_fire, 1f);
        volumes.put(SoundId.wraith_attack_impact, 1.3f);
        volumes.put(SoundId.wraith_hit_vo, 1f);
        volumes.put(SoundId.wraith_skill_magic, 1.5f);
        volumes.put(SoundId.wraith_skill_vo, 1f);
        volumes.put(SoundId.wraith_death_magic, 1.5f);
        volumes.put(SoundId.wraith_death_vo, 1f);
        volumes.put(SoundId.wraith_victory_vo, 1f);
        volumes.put(SoundId.wraith_victory_magic, 1.5f);

        // death_vo at 1.6f further down is the group's peak. attack_fire and victory_magic follow
        // at 1.5f.
        volumes.put(SoundId.poison_mage_attack_fire, 1.5f);
        volumes.put(SoundId.poison_mage_attack_vo, 1.1f);
        volumes.put(SoundId.poison_mage_attack_impact, 1.3f);
        // hit_vo and the three skill keys share 1.1f with death_body.
        volumes.put(SoundId.poison_mage_hit_vo, 1.1f);
        volumes.put(SoundId.poison_mage_skill_vo, 1.1f);
        volumes.put(SoundId.poison_mage_skill_fire, 1.1f);
        volumes.put(SoundId.poison_mage_skill_impact, 1.1f);
        volumes.put(SoundId.poison_mage_death_body, 1.1f);
        volumes.put(SoundId.poison_mage_death_vo, 1.6f);
        // victory_vo at 1f is the group's lowest value.
        volumes.put(SoundId.poison_mage_victory_vo, 1f);
        volumes.put(SoundId.poison_mage_victory_magic, 1.5f);

        // Only the magic keys move off 1f here: skill_start_magic and the three skill_loop_magic
        // variants hold 1.4f.
        volumes.put(SoundId.turtle_minion_attack_vo, 1f);
        volumes.put(SoundId.turtle_minion_attack_impact, 1f);
        volumes.put(SoundId.turtle_minion_death_body, 1f);
        volumes.put(SoundId.turtle_minion_death_vo, 1f);
        volumes.put(SoundId.turtle_minion_death_staff, 1f);
        volumes.put(SoundId.turtle_minion_hit_vo, 1f);
        volumes.put(SoundId.turtle_minion_skill_start_vo, 1f);
        volumes.put(SoundId.turtle_minion_skill_start_magic, 1.4f);
        volumes.put(SoundId.turtle_minion_skill_loop_magic_1, 1.4f);
        volumes.put(SoundId.turtle_minion_skill_loop_magic_2, 1.4f);
        volumes.put(SoundId.turtle_minion_skill_loop_magic_3, 1.4f);
        // The three skill end keys hold 1f.
        volumes.put(SoundId.turtle_minion_skill_end_vo, 1f);
        volumes.put(SoundId.turtle_minion_skill_end_action, 1f);
        volumes.put(SoundId.turtle_minion_skill_end_explode, 1f);
        volumes.put(SoundId.turtle_minion_victory_foot, 1f);
        volumes.put(SoundId.turtle_minion_victory_swish, 1f);
        volumes.put(SoundId.turtle_minion_victory_vo, 1f);
        // The walk variants hold 1f. These are the last puts of the static block, so the map is
        // complete once they run.
        volumes.put(SoundId.turtle_minion_walk_1, 1f);
        volumes.put(SoundId.turtle_minion_walk_2, 1f);
        volumes.put(SoundId.turtle_minion_walk_3, 1f);
        volumes.put(SoundId.turtle_minion_walk_4, 1f);
    }
}
