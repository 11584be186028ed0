/*
 * Builds, during class initialization, a static table from character type to a list of timed
 * animation events, and returns a unit's list on request. Each entry is an ActionInfo stored as a
 * Keyframe and pairs an animation name, an event name, a time value and a string argument: a clip
 * name for play_audio, a face state for face_animation, and usually an empty string otherwise. The
 * static block fills one fresh Array per character and puts it under one CharacterType key;
 * getKeyframeEvents reads that map by the unit's type. Lists are handed out shared, never copied.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.animation.Keyframe;
import com.prirevik.voxelgo.display.animation.ActionInfo;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state, filled when the class is initialized, so the table is complete before
 * getKeyframeEvents first runs and nothing here needs an instance.
 */
public class KeyframeUtil {

  /**
   * Written only by the static block below in the shown code; because this initializer appears
   * textually before that block, the HashMap already exists when the first put runs. The reference
   * is final, but the map is an ordinary modifiable HashMap, so outside code can still add,
   * replace or remove entries. A CharacterType with no put call simply has no entry, and get
   * returns null for it. No key is put twice below, so no block overwrites another.
   */
  public final static Map<CharacterType, Array<Keyframe>> MAP = new HashMap<>();

  static {
    // Single local reused by every block. Each block first reassigns it to a new Array and only
    // then adds, so each key gets its own list; adding without that reassignment would append into
    // the list already stored under the previous key, because MAP keeps the reference, not a copy.
    Array<Keyframe> actions;

    // Anti Hero
    actions = new Array<>();
    // Every entry takes, in order, an animation name, an event name, a time value and a string
    // argument. Here the attack animation gets vfx_release at .93 and then trigger_effect at .97,
    // 0.04 later. The instances go into an Array<Keyframe>, so ActionInfo must be a Keyframe
    // subtype. Across the whole map the time value ranges from 0.0 up to 3.35.
    actions.add(new ActionInfo("attack", "vfx_release", .93,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .97,""));
    // skill1 follows the same pattern as attack: the effect event vfx_3release at .82 comes before
    // trigger_effect at .99, and later in this block the skill1 fire clip is also placed at .82
    // and the magic clip at .79.
    actions.add(new ActionInfo("skill1", "vfx_3release", .82,""));
    actions.add(new ActionInfo("skill1", "trigger_effect", .99,""));
    // Audio rows come after the effect rows, and their times are not sorted: the three attack
    // clips sit at .3, .94 and .8. This list is neither grouped by animation nor in time order, so
    // a row's position in the Array says nothing about its time.
    actions.add(new ActionInfo("attack", "play_audio", .3, "antihero_attack_foley"));
    actions.add(new ActionInfo("attack", "play_audio", .94, "antihero_attack_fire"));
    actions.add(new ActionInfo("attack", "play_audio", .8, "antihero_attack_vo"));
    // A single clip on the hit animation at .170; the trailing zero has no effect on the double
    // literal, which equals .17.
    actions.add(new ActionInfo("hit", "play_audio", .170, "antihero_hit"));
    actions.add(new ActionInfo("victory", "play_audio", .2, "antihero_victory_foley"));
    actions.add(new ActionInfo("victory", "play_audio", .05, "antihero_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .98, "antihero_victory_knuckles"));
    actions.add(new ActionInfo("death", "play_audio", .07, "antihero_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .7, "antihero_death_body"));
    actions.add(new ActionInfo("skill1", "play_audio", .25, "antihero_skill1_foley"));
    actions.add(new ActionInfo("skill1", "play_audio", .82, "antihero_skill1_fire"));
    actions.add(new ActionInfo("skill1", "play_audio", .79, "antihero_skill1_magic"));
    actions.add(new ActionInfo("skill1", "play_audio", .7, "antihero_skill1_vo"));
    // The walk animation schedules the same clip name twice, at .07 and .55. Many character blocks
    // below repeat this two-row walk pattern with their own clip and times.
    actions.add(new ActionInfo("walk", "play_audio", .07, "antihero_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .55, "antihero_walk_1"));
    // skill2 effect rows are listed out of time order: ting at 2.15 is added before charge at 1.7,
    // and release follows at 2.32.
    actions.add(new ActionInfo("skill2", "vfx_skill2_ting", 2.15, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_charge", 1.7, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_release", 2.32, ""));
    // Face rows use face_animation with a face state as the string argument; across the whole map
    // that argument is always one of default, attack, hurt or cheer. Here most face rows are timed
    // at .01, while attack uses .03, hit .1 and victory .31.
    actions.add(new ActionInfo("attack", "face_animation", .03, "attack"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("hit", "face_animation", .1, "hurt"));
    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("run", "face_animation", .01, "default"));
    actions.add(new ActionInfo("skill1", "face_animation", .01, "attack"));
    actions.add(new ActionInfo("skill2", "face_animation", .01, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .31, "cheer"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    // The skill2 trigger_effect at 2.34 comes after the skill2 release effect at 2.32 and the fire
    // clip at 2.22, and it is the latest time in this block.
    actions.add(new ActionInfo("skill2", "trigger_effect", 2.34, ""));
    // skill2 audio is added as a separate run after the face rows; the vo clip at 1.55 is listed
    // after the fire clip at 2.22 though it is earlier in time.
    actions.add(new ActionInfo("skill2", "play_audio", .3, "antihero_skill2_unsheath"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.05, "antihero_skill2_pull"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.68, "antihero_skill2_magic"));
    actions.add(new ActionInfo("skill2", "play_audio", 2.22, "antihero_skill2_fire"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.55, "antihero_skill2_vo"));
    // Stores this list in MAP. The local is reassigned to a new Array right after, so later adds
    // cannot reach this list.
    MAP.put(CharacterType.ANTIHERO, actions);

    //Blue Mage
    actions = new Array<>();
    // attack effects here are added in time order: init at .03, push at .42, launch at .57; the
    // attack trigger_effect follows at .660 further down the block.
    actions.add(new ActionInfo("attack", "vfx_attack_init", .03,""));
    actions.add(new ActionInfo("attack", "vfx_attack_push", .42,""));
    actions.add(new ActionInfo("attack", "vfx_attack_launch", .57,""));
    actions.add(new ActionInfo("skill2", "vfx_drawArc", .60,""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_loadCircle", .65,""));
    // These two skill1 event names have no vfx_ prefix and are passed on exactly as written.
    // skill1_key2 sits at .42, the same time as the skill1 trigger_effect added below.
    actions.add(new ActionInfo("skill1", "skill1_key1", .12,""));
    actions.add(new ActionInfo("skill1", "skill1_key2", .42,""));
    // Late skill1 events: vfx_skill1_hideTrail at 2.3 here and vfx_trigger_effect at 2.28 below,
    // both well after the skill1 trigger at .42.
    actions.add(new ActionInfo("skill1", "vfx_skill1_hideTrail", 2.3,""));
    // In time order the skill2 events run drawArc .60, loadCircle .65, draw_glyph .9,
    // trigger_effect 1.74, blow_glyph 1.75; the Array holds them in a different order.
    actions.add(new ActionInfo("skill2", "vfx_draw_glyph", .9,""));
    actions.add(new ActionInfo("skill2", "vfx_blow_glyph", 1.75,""));
    actions.add(new ActionInfo("skill1", "trigger_effect", .42,""));
    // vfx_trigger_effect is a different string from trigger_effect; nothing in this file treats
    // the two as related, so a comparison of event names sees them as separate events.
    actions.add(new ActionInfo("skill1", "vfx_trigger_effect", 2.28,""));
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.74,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .660,""));
    actions.add(new ActionInfo("attack", "play_audio", .36, "blue_mage_attack_cast"));
    // The hit animation carries four audio steps in time order, .09, .15, .78 and 1.08, each with
    // its own clip name.
    actions.add(new ActionInfo("hit", "play_audio", .09, "blue_mage_hit_step1"));
    actions.add(new ActionInfo("hit", "play_audio", .15, "blue_mage_hit_step2"));
    actions.add(new ActionInfo("hit", "play_audio", .78, "blue_mage_hit_step3"));
    actions.add(new ActionInfo("hit", "play_audio", 1.08, "blue_mage_hit_step4"));
    actions.add(new ActionInfo("skill1", "play_audio", .33, "blue_mage_skill1"));
    actions.add(new ActionInfo("skill2", "play_audio", .57, "blue_mage_skill2_magic"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.65, "blue_mage_skill2_particles"));
    actions.add(new ActionInfo("death", "play_audio", .18, "blue_mage_death"));
    actions.add(new ActionInfo("victory", "play_audio", .18, "blue_mage_victory"));
    actions.add(new ActionInfo("walk", "play_audio", .15, "blue_mage_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .63, "blue_mage_walk_1"));
    // The only victory effect in this block, added after all the audio rows.
    actions.add(new ActionInfo("victory", "vfx_circle", .2,""));
    // Stores this list in MAP; this block has no face_animation rows.
    MAP.put(CharacterType.BLUE_MAGE, actions);

    //Chosen One
    actions = new Array<>();
    // ATTACK
    actions.add(new ActionInfo("attack", "trigger_effect", 0.867,""));

    // SKILL 1
    actions.add(new ActionInfo("skill1", "trigger_effect", 0.75,""));

    //FACE

    actions.add(new ActionInfo("idle", "face_animation", .01,"default"));
    // attack at .06 and skill1 at .2 differ from the .01 used here for idle, hit, death and walk;
    // victory sits at .05.
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .05, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .2, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));
    // vfx
    actions.add(new ActionInfo("hit", "vfx_hit", .02,""));
    // The two victory effects are added out of time order: lightning at .69 comes before the hand
    // effect at .55.
    actions.add(new ActionInfo("victory", "vfx_victory_lightning", .69,""));
    actions.add(new ActionInfo("victory","vfx_victory_hand", .55,""));
    // skill1 effect timeline: swoosh at .63, then engulfdown at 1.2; the skill1 trigger_effect at
    // 0.75 added near the top of this block falls between them.
    actions.add(new ActionInfo("skill1","vfx_skill1_swoosh", .63,""));
    actions.add(new ActionInfo("skill1","vfx_skill1_engulfdown", 1.2,""));

    // audio
    actions.add(new ActionInfo("attack", "play_audio", .35, "chosen_one_attack_swish"));
    // Only one clip for hit, at .12; the attack clip just above at .35 is this block's only attack
    // audio.
    actions.add(new ActionInfo("hit", "play_audio", .12, "chosen_one_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .25, "chosen_one_skill1_swish"));
    // Walk clip twice, at .110 and .56; .110 is the same double as .11.
    actions.add(new ActionInfo("walk", "play_audio", .110, "chosen_one_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .56, "chosen_one_walk_1"));
    actions.add(new ActionInfo("death", "play_audio", .26, "chosen_one_death"));
    actions.add(new ActionInfo("victory", "play_audio", .34, "chosen_one_victory"));
    // skill2
    actions.add(new ActionInfo("skill2", "vfx_skill2_goldenshield", .96,""));
    // An idle row with the event name Skill2_PREVIEW ONLY, space and capitals included; it is
    // passed to ActionInfo exactly as written.
    actions.add(new ActionInfo("idle", "Skill2_PREVIEW ONLY", 0.04,""));

    // skill2 face row at .01 with attack, added apart from the other face rows above.
    actions.add(new ActionInfo("skill2", "face_animation", .01,"attack"));

    // skill2 timeline: goldenshield effect at .96, trigger_effect at 1.03, with the sword clip at
    // .90 and the magic clip at 1.02 around it.
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.03,""));
    actions.add(new ActionInfo("skill2", "play_audio", .90, "chosen_one_skill2_sword"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.02, "chosen_one_skill2_magic"));

    // An attack effect at .65, added last in the block but earlier in time than the attack
    // trigger_effect at 0.867.
    actions.add(new ActionInfo("attack", "vfx_swordInit", .65,""));


    // Stores this list in MAP.
    MAP.put(CharacterType.CHOSEN_ONE, actions);

    //Blue Acolyte
    actions = new Array<>();
    // This block and the five acolyte blocks after it share one layout: trail effect at .35,
    // vfx_preload at .45, trigger_effect at .5, the same six face rows, then a fire clip and a vo
    // clip at .03. They differ in the trail and clip names and in the fire clip time: .33 here,
    // then .45, .39, .39, .36 and .36 for NPC_DRED_ACOLYTE, NPC_GREEN_ACOLYTE, NPC_PURPLE_ACOLYTE,
    // NPC_RED_ACOLYTE and NPC_YELLOW_ACOLYTE.
    actions.add(new ActionInfo("attack", "vfx_acolyte_blue_attack_trail", .35,""));
    // vfx_preload uses the same event name in all six acolyte blocks, unlike the trail name, which
    // carries a variant-specific word.
    actions.add(new ActionInfo("attack", "vfx_preload", .45,""));
    // The single trigger_effect for the acolyte attack, at .5, after both effect rows.
    actions.add(new ActionInfo("attack", "trigger_effect", .5,""));
    actions.add(new ActionInfo("idle", "face_animation", .01,"default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    // Victory face state at .75, later than the .01 used for idle, hit, death and walk and the .06
    // used for attack.
    actions.add(new ActionInfo("victory", "face_animation", .75, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));
    // audio
    actions.add(new ActionInfo("attack", "play_audio", .33, "cult_acolyte_blue_attack_fire"));
    // The vo clip at .03 is added after the fire clip at .33, so audio rows are not in time order
    // here either.
    actions.add(new ActionInfo("attack", "play_audio", .03, "cult_acolyte_blue_attack_vo"));
    // Stores this list under NPC_BLUE_ACOLYTE; none of the acolyte blocks has skill rows or audio
    // outside the attack animation.
    MAP.put(CharacterType.NPC_BLUE_ACOLYTE, actions);

    //Dred Acolyte
    actions = new Array<>();
    // Same layout as the acolyte block above; among the effect rows only the trail name differs.
    actions.add(new ActionInfo("attack", "vfx_acolyte_dirtyRed_attack_trail", .35,""));
    actions.add(new ActionInfo("attack", "vfx_preload", .45,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .5,""));
    actions.add(new ActionInfo("idle", "face_animation", .01,"default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .75, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));
    // audio
    actions.add(new ActionInfo("attack", "play_audio", .45, "cult_acolyte_dirty_red_attack_fire"));
    // The fire clip just above is timed at .45 in this variant, the same time as vfx_preload,
    // while this vo clip keeps .03.
    actions.add(new ActionInfo("attack", "play_audio", .03, "cult_acolyte_dirty_red_attack_vo"));
    // Stores this list under NPC_DRED_ACOLYTE.
    MAP.put(CharacterType.NPC_DRED_ACOLYTE, actions);

    //Green Acolyte
    actions = new Array<>();
    // Same acolyte layout again; this variant's fire clip sits at .39.
    actions.add(new ActionInfo("attack", "vfx_acolyte_green_attack_trail", .35,""));
    actions.add(new ActionInfo("attack", "vfx_preload", .45,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .5,""));
    actions.add(new ActionInfo("idle", "face_animation", .01,"default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .75, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));
    // audio
    actions.add(new ActionInfo("attack", "play_audio", .39, "cult_acolyte_green_attack_fire"));
    actions.add(new ActionInfo("attack", "play_audio", .03, "cult_acolyte_green_attack_vo"));
    // Stores this list under NPC_GREEN_ACOLYTE.
    MAP.put(CharacterType.NPC_GREEN_ACOLYTE, actions);

    //Purple Acolyte
    actions = new Array<>();
    // Same acolyte layout; its fire clip also sits at .39, matching the previous block.
    actions.add(new ActionInfo("attack", "vfx_acolyte_purple_attack_trail", .35,""));
    actions.add(new ActionInfo("attack", "vfx_preload", .45,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .5,""));
    actions.add(new ActionInfo("idle", "face_animation", .01,"default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .75, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));
    // audio
    actions.add(new ActionInfo("attack", "play_audio", .39, "cult_acolyte_purple_attack_fire"));
    actions.add(new ActionInfo("attack", "play_audio", .03, "cult_acolyte_purple_attack_vo"));
    // Stores this list under NPC_PURPLE_ACOLYTE.
    MAP.put(CharacterType.NPC_PURPLE_ACOLYTE, actions);

    //Red Acolyte
    actions = new Array<>();
    // Same acolyte layout; fire clip at .36.
    actions.add(new ActionInfo("attack", "vfx_acolyte_red_attack_trail", .35,""));
    actions.add(new ActionInfo("attack", "vfx_preload", .45,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .5,""));
    actions.add(new ActionInfo("idle", "face_animation", .01,"default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .75, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));
    // audio
    actions.add(new ActionInfo("attack", "play_audio", .36, "cult_acolyte_red_attack_fire"));
    actions.add(new ActionInfo("attack", "play_audio", .03, "cult_acolyte_red_attack_vo"));
    // Stores this list under NPC_RED_ACOLYTE.
    MAP.put(CharacterType.NPC_RED_ACOLYTE, actions);

    //Yellow Acolyte
    actions = new Array<>();
    // Last of the six acolyte variants; fire clip at .36, the same as the previous block.
    actions.add(new ActionInfo("attack", "vfx_acolyte_yellow_attack_trail", .35,""));
    actions.add(new ActionInfo("attack", "vfx_preload", .45,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .5,""));
    actions.add(new ActionInfo("idle", "face_animation", .01,"default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .75, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));
    // audio
    actions.add(new ActionInfo("attack", "play_audio", .36, "cult_acolyte_yellow_attack_fire"));
    actions.add(new ActionInfo("attack", "play_audio", .03, "cult_acolyte_yellow_attack_vo"));
    // Stores this list under NPC_YELLOW_ACOLYTE.
    MAP.put(CharacterType.NPC_YELLOW_ACOLYTE, actions);

    //Dark Magical Girl
    actions = new Array<>();
    // ATTACK
    actions.add(new ActionInfo("attack", "trigger_effect", 0.600,""));

    // SKILL 1
    actions.add(new ActionInfo("skill1", "trigger_effect", .81,""));

    // Face rows for this block, added after the attack and skill1 triggers at 0.600 and .81.
    // attack uses .15 and skill1 .06, later than the .01 of the other face rows.
    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .15, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .01, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    //VFX   POSITIONS
    // ATTACK
    actions.add(new ActionInfo("attack", "vfx_attack_launch", .550,""));
    // Attack effects are listed launch first at .550, then this thrust at .450, so the thrust is
    // earlier in time though added later. Both precede the attack trigger_effect at 0.600.
    actions.add(new ActionInfo("attack", "vfx_attack_thrust", .450,""));
    // skill1 effects: charge at .650 and impact at .70, both before the skill1 trigger_effect at
    // .81.
    actions.add(new ActionInfo("skill1", "vfx_skill1_charge",.650, ""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_impact",.70, ""));

    // audio
    // ATTACK
    actions.add(new ActionInfo("attack", "play_audio", .03, "dark_magical_girl_attack_swishes"));
    // The attack launch clip at .45 matches the thrust effect time of .450; the swishes clip at
    // .03 is the earliest attack row.
    actions.add(new ActionInfo("attack", "play_audio", .45, "dark_magical_girl_attack_launch_1"));
    actions.add(new ActionInfo("hit", "play_audio", .06, "dark_magical_girl_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .09, "dark_magical_girl_skill1_swishes"));
    actions.add(new ActionInfo("skill1", "play_audio", .63, "dark_magical_girl_skill1_launch"));
    // skill1 vo at .6 is added after the launch clip at .63 though it is earlier in time; both
    // precede the charge effect at .650.
    actions.add(new ActionInfo("skill1", "play_audio", .6, "dark_magical_girl_skill1_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .66, "dark_magical_girl_victory_foot"));
    actions.add(new ActionInfo("victory", "play_audio", .4, "dark_magical_girl_victory_swishes"));
    actions.add(new ActionInfo("victory", "play_audio", .21, "dark_magical_girl_victory_vo"));
    // Death audio spans .45, 1.25, 1.30 and 2.55; the 2.55 body clip is the latest time in this
    // block.
    actions.add(new ActionInfo("death", "play_audio", .45, "dark_magical_girl_death_swishes"));
    actions.add(new ActionInfo("death", "play_audio", 1.25, "dark_magical_girl_death_staff"));
    actions.add(new ActionInfo("death", "play_audio", 1.30, "dark_magical_girl_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", 2.55, "dark_magical_girl_death_body"));
    // Walk clip at .120 and .63.
    actions.add(new ActionInfo("walk", "play_audio", .120, "dark_magical_girl_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .63, "dark_magical_girl_walk_1"));

    actions.add(new ActionInfo("hit", "vfx_hit",0.03, ""));
    actions.add(new ActionInfo("idle", "vfx_skill2_hit", 0.03, ""));
    // skill2 timeline: skullball effect at 0.540, magic clip at .63, cast clip at 2.19,
    // trigger_effect at 2.250, projectile effect at 2.35.
    actions.add(new ActionInfo("skill2", "vfx_skill2_skullball", 0.540, ""));
    actions.add(new ActionInfo("victory", "vfx_skill2_hit", 0.08, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect", 2.250,""));
    actions.add(new ActionInfo("skill2", "vfx_skill2shoot_proj", 2.35, ""));

    actions.add(new ActionInfo("skill2", "play_audio", .63, "dark_magical_girl_skill2_magic"));
    actions.add(new ActionInfo("skill2", "play_audio", 2.19, "dark_magical_girl_skill2_cast"));

    // Stores this list in MAP.
    MAP.put(CharacterType.DARK_MAGICAL_GIRL, actions);

    //Dragon Lady
    actions = new Array<>();
    // ATTACK
    actions.add(new ActionInfo("attack", "vfx_attack_swoosh", 0.40,""));

    // hit effect at .10; the only attack effect, swoosh at 0.40, is added just above.
    actions.add(new ActionInfo("hit", "vfx_hit", .10,""));
    // skill1 appears here only as skill1start, skill1loop and skill1end; this list holds no row
    // whose animation name is plain skill1.
    actions.add(new ActionInfo("skill1loop", "vfx_skill1_lightning", 0.01, ""));
    actions.add(new ActionInfo("skill2", "vxf_skill2_start", 0.48, ""));
    // skill2 effect timeline: drawStart at 0.80 and drawEnd at 1.71; the skill2 trigger_effect at
    // .60, added at the end of the block, comes before both.
    actions.add(new ActionInfo("skill2", "vfx_skill2_drawStart", 0.80, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_drawEnd", 1.71, ""));

    //sound
    actions.add(new ActionInfo("attack", "play_audio", .270, "dragon_lady_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .390, "dragon_lady_attack_whoosh"));
    actions.add(new ActionInfo("hit", "play_audio", .180, "dragon_lady_hit_vo"));
    // skill1start gets two clips, .390 and .57; skill1loop gets one at .03 and skill1end one at
    // .01.
    actions.add(new ActionInfo("skill1start", "play_audio", .390, "dragon_lady_skill1_start_vo"));
    actions.add(new ActionInfo("skill1start", "play_audio", .57, "dragon_lady_skill1_start_magic"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .03, "dragon_lady_skill1_loop_magic_1"));
    actions.add(new ActionInfo("skill1end", "play_audio", .01, "dragon_lady_skill1_end_magic"));
    actions.add(new ActionInfo("skill2", "play_audio", .21, "dragon_lady_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .3, "dragon_lady_skill2_magic"));
    actions.add(new ActionInfo("victory", "play_audio", .36, "dragon_lady_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .23, "dragon_lady_victory_foley"));
    actions.add(new ActionInfo("victory", "play_audio", 1.45, "dragon_lady_victory_lean"));
    // Death clips are not sorted: drag .3, vo 1.5, body 3.12, drop 2.5. The 3.12 body clip is the
    // latest time in this block.
    actions.add(new ActionInfo("death", "play_audio", .3, "dragon_lady_death_drag"));
    actions.add(new ActionInfo("death", "play_audio", 1.5, "dragon_lady_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", 3.12, "dragon_lady_death_body"));
    actions.add(new ActionInfo("death", "play_audio", 2.5, "dragon_lady_death_drop"));
    // Walk clip at .15 and .690.
    actions.add(new ActionInfo("walk", "play_audio", .15, "dragon_lady_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .690, "dragon_lady_walk_1"));

    // The attack trigger_effect at .4800 comes after the swoosh effect at 0.40 and the whoosh clip
    // at .390.
    actions.add(new ActionInfo("attack", "trigger_effect", .4800, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect", .60, ""));
    // Stores this list in MAP; this block has no face_animation rows.
    MAP.put(CharacterType.DRAGON_LADY, actions);

    //Dumbledore
    actions = new Array<>();
    // attack and skill1 trigger_effect rows lead this block, at .530 and .7; the matching effects
    // are added further down.
    actions.add(new ActionInfo("attack", "trigger_effect", .530,""));
    actions.add(new ActionInfo("skill1", "trigger_effect", .7,""));
    actions.add(new ActionInfo("walk", "play_audio", .050, "dumbledore_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .50, "dumbledore_walk_1"));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .01, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .05, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    // attack effects: charge at .150 comes before the trigger_effect at .530, while the projectile
    // effect at 1.05 comes after it.
    actions.add(new ActionInfo("attack", "vfx_attack_charge",.150, ""));
    actions.add(new ActionInfo("attack", "vfx_attack_proj",1.05, ""));
    // The hit row uses the event name vfx_skill2_hit as written.
    actions.add(new ActionInfo("hit", "vfx_skill2_hit",0.03, ""));
    // skill1 effect at 0.38, before the skill1 trigger at .7; the skill1 clips sit at .09 and .25.
    actions.add(new ActionInfo("skill1", "vfx_skill1_heal",0.38, ""));
    // skill2 effects are listed lightning at 1.00 before staff at .640; the skill2 trigger_effect
    // at 1.23 comes after both.
    actions.add(new ActionInfo("skill2", "vfx_skill2_lightning",1.00, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_staff",.640, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect",1.23, ""));


    //audio
    actions.add(new ActionInfo("attack", "play_audio", .12, "dumbledore_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .84, "dumbledore_attack_cast"));
    actions.add(new ActionInfo("hit", "play_audio", .15, "dumbledore_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .09, "dumbledore_skill1_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .25, "dumbledore_skill1_magic"));
    actions.add(new ActionInfo("victory", "play_audio", .09, "dumbledore_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .21, "dumbledore_victory_magic"));
    actions.add(new ActionInfo("death", "play_audio", .05, "dumbledore_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .510, "dumbledore_death_body"));
    // skill2 clips: vo .090, staff .420 and thunder 1.05, the last coming after the lightning
    // effect at 1.00 and before the trigger at 1.23.
    actions.add(new ActionInfo("skill2", "play_audio", .090, "dumbledore_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .420, "dumbledore_skill2_staff"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.05, "dumbledore_skill2_thunder"));


    // Stores this list in MAP.
    MAP.put(CharacterType.DUMBLEDORE, actions);

    //Engineer
    actions = new Array<>();
    // Effect rows and triggers come first: hit effect at .10, attack spark at .59, and the attack
    // trigger_effect later at 0.980.
    actions.add(new ActionInfo("hit", "vfx_hit",.10, ""));
    actions.add(new ActionInfo("attack", "vfx_Attack_Spark",.59, ""));
    actions.add(new ActionInfo("attack", "trigger_effect", 0.980,""));
    // skill1 uses an effect named vfx_commonskill_kick at 0.40 and a trigger_effect at 0.47, with
    // the kick clip placed at .42 between them.
    actions.add(new ActionInfo("skill1", "vfx_commonskill_kick",0.40, ""));
    actions.add(new ActionInfo("skill1", "trigger_effect", 0.47,""));
    // skill2 sparks effect at 0.45, but its trigger_effect is at 1.98, after the throw clip at
    // 1.95.
    actions.add(new ActionInfo("skill2", "vfx_skill2_sparks",0.45, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.98,""));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .1, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .2, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .1, "attack"));
    // This block gives skill2 a face row, attack at .1, alongside skill1 at the same time.
    actions.add(new ActionInfo("skill2", "face_animation", .1, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    // attack vo at 1.05 is listed before the whoosh at .57 and is later than the attack
    // trigger_effect at 0.980.
    actions.add(new ActionInfo("attack", "play_audio", 1.05, "engineer_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .57, "engineer_attack_whoosh"));
    actions.add(new ActionInfo("hit", "play_audio", .15, "engineer_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .21, "engineer_skill1_wrench"));
    actions.add(new ActionInfo("skill1", "play_audio", .42, "engineer_skill1_kick"));
    actions.add(new ActionInfo("skill1", "play_audio", .45, "engineer_skill1_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .870, "engineer_skill2_bomb1"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.26, "engineer_skill2_bomb2"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.95, "engineer_skill2_throw"));
    actions.add(new ActionInfo("death", "play_audio", .48, "engineer_death_body"));
    actions.add(new ActionInfo("death", "play_audio", .65, "engineer_death_vo"));
    // Victory clips at 1.05 and 1.59; the victory face row sits at .2.
    actions.add(new ActionInfo("victory", "play_audio", 1.05, "engineer_victory_toss"));
    actions.add(new ActionInfo("victory", "play_audio", 1.59, "engineer_victory_swing"));
    actions.add(new ActionInfo("walk", "play_audio", .090, "engineer_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .6, "engineer_walk_1"));

    // Stores this list in MAP.
    MAP.put(CharacterType.ENGINEER, actions);

    //Girl Back Home
    actions = new Array<>();
    // attack trigger_effect at .780; the attack sword swoosh effect added further down sits at
    // 0.75, just before it.
    actions.add(new ActionInfo("attack", "trigger_effect", .780,""));

    // skill1 gets an event named notes at 2.00, after its trigger_effect at 1.65 and the flute
    // clip at 1.880.
    actions.add(new ActionInfo("skill1", "notes", 2.00, ""));
    actions.add(new ActionInfo("skill1", "trigger_effect", 1.65,""));
    actions.add(new ActionInfo("walk", "play_audio", .05, "girl_back_home_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .5, "girl_back_home_walk_1"));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    // Both victory and skill1 face rows wait until 1.3 and both use cheer, while the other face
    // rows use .01 or .06.
    actions.add(new ActionInfo("victory", "face_animation", 1.3, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", 1.3, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    actions.add(new ActionInfo("hit", "vfx_hit",.04, ""));
    // skill2 effects: pickup at 0.36 and throw at 1.05, then the skill2 trigger_effect at 1.2; the
    // skill2 clips at .270 and .360 come first.
    actions.add(new ActionInfo("skill2", "vfx_skill2_pickup",0.36, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_throw",1.05, ""));
    actions.add(new ActionInfo("attack", "vfx_attack_sword_swoosh",0.75, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect",1.2,""));


    //audio
    actions.add(new ActionInfo("attack", "play_audio", .27, "girl_back_home_attack_swish"));
    actions.add(new ActionInfo("attack", "play_audio", .810, "girl_back_home_attack_whoosh"));
    actions.add(new ActionInfo("hit", "play_audio", .15, "girl_back_home_hit_vo"));
    // skill1 clips run sword .400, breath 1.60, flute 1.880; with notes at 2.00, skill1 spans the
    // widest time range in this block.
    actions.add(new ActionInfo("skill1", "play_audio", .400, "girl_back_home_skill1_sword"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.60, "girl_back_home_skill1_breath"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.880, "girl_back_home_skill1_flute_1"));
    actions.add(new ActionInfo("victory", "play_audio", .150, "girl_back_home_victory_sword"));
    actions.add(new ActionInfo("victory", "play_audio", .420, "girl_back_home_victory_dirt"));
    actions.add(new ActionInfo("victory", "play_audio", 1.4, "girl_back_home_victory_breath"));
    actions.add(new ActionInfo("victory", "play_audio", 1.56, "girl_back_home_victory_flute"));
    // The only death clip, at .33, besides the death face row.
    actions.add(new ActionInfo("death", "play_audio", .33, "girl_back_home_death"));
    actions.add(new ActionInfo("skill2", "play_audio", .270, "girl_back_home_skill2_dirt"));
    actions.add(new ActionInfo("skill2", "play_audio", .360, "girl_back_home_skill2_magic"));

    //vfx position


    actions.add(new ActionInfo("idle", "vfx_enemy_floor_spawn FPO",0.05, ""));
    // Stores this list in MAP. The idle row added just above has an event name containing a space,
    // kept exactly as written.
    MAP.put(CharacterType.GIRL_BACK_HOME, actions);

    //Grug
    actions = new Array<>();
    // attack and skill1 triggers first, at .500 and .660; walk clips follow at .050 and .50.
    actions.add(new ActionInfo("attack", "trigger_effect", .500,""));
    actions.add(new ActionInfo("skill1", "trigger_effect", .660,""));
    actions.add(new ActionInfo("walk", "play_audio", .050, "grug_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .50, "grug_walk_1"));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .01, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .2, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .1, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    // Two skill1 effects share the time 0.7, a little after the skill1 trigger_effect at .660; the
    // clubswing effect added below sits earlier at .46.
    actions.add(new ActionInfo("skill1", "vfx_Grug_smoke", 0.7, ""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_ground", 0.7, ""));
    actions.add(new ActionInfo("hit", "vfx_hit", 0.02, ""));
    // The only attack effect, at 0.270, before the attack trigger_effect at .500 and the impact
    // clip at .540.
    actions.add(new ActionInfo("attack", "vfx_club_swing", 0.270, ""));

    // skill2 has three swing/impact effect pairs: .200/.510, 1.000/1.300 and 2.190/2.390. The
    // skill2 triggers, at .570, 1.380 and 2.340, each follow one of the first two impacts, while
    // the 2.340 trigger precedes the last impact by 0.05.
    actions.add(new ActionInfo("skill2", "vfx_club_swing_01", 0.200, ""));
    actions.add(new ActionInfo("skill2", "vfx_club_impact_01", 0.510, ""));
    actions.add(new ActionInfo("skill2", "vfx_club_swing_02", 1.000, ""));
    actions.add(new ActionInfo("skill2", "vfx_club_impact_02", 1.300, ""));
    actions.add(new ActionInfo("skill2", "vfx_club_swing_03", 2.190, ""));
    actions.add(new ActionInfo("skill2", "vfx_club_impact_03", 2.390, ""));

    // skill2 face row at .01 with attack, added apart from the other face rows.
    actions.add(new ActionInfo("skill2", "face_animation", .01, "attack"));

    // First of three skill2 trigger_effect rows in this block; the other two are at .570 and 1.380
    // near the end.
    actions.add(new ActionInfo("skill2", "trigger_effect", 2.340,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_clubswing", .46, ""));
    //audio

    actions.add(new ActionInfo("attack", "play_audio", .150, "grug_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .300, "grug_attack_whoosh"));
    actions.add(new ActionInfo("attack", "play_audio", .540, "grug_attack_impact"));
    actions.add(new ActionInfo("hit", "play_audio", .120, "grug_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .09, "grug_skill1_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .35, "grug_skill1_whoosh"));
    actions.add(new ActionInfo("skill1", "play_audio", .640, "grug_skill1_impact"));
    actions.add(new ActionInfo("skill2", "play_audio", .120, "grug_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .300, "grug_skill2_swish1"));
    // skill2 audio pairs: swish/impact at .300/.510, 1.110/1.290 and 2.160/2.310, each impact clip
    // within 0.08 of a matching impact effect.
    actions.add(new ActionInfo("skill2", "play_audio", .510, "grug_skill2_impact1"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.110, "grug_skill2_swish2"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.290, "grug_skill2_impact2"));
    actions.add(new ActionInfo("skill2", "play_audio", 2.160, "grug_skill2_swish3"));
    actions.add(new ActionInfo("skill2", "play_audio", 2.310, "grug_skill2_impact3"));
    // Victory clips are listed out of time order: vo1 .180, vo2 1.86, impact .6300, whoosh .510,
    // scrape .870.
    actions.add(new ActionInfo("victory", "play_audio", .180, "grug_victory_vo1"));
    actions.add(new ActionInfo("victory", "play_audio", 1.86, "grug_victory_vo2"));
    actions.add(new ActionInfo("victory", "play_audio", .6300, "grug_victory_impact"));
    actions.add(new ActionInfo("victory", "play_audio", .510, "grug_victory_whoosh"));
    actions.add(new ActionInfo("victory", "play_audio", .870, "grug_victory_scrape"));
    actions.add(new ActionInfo("death", "play_audio", .240, "grug_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .440, "grug_death_body"));


    // These two skill2 triggers at .570 and 1.380 are added after all audio rows, apart from the
    // 2.340 trigger above.
    actions.add(new ActionInfo("skill2", "trigger_effect", .570,""));
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.380,""));

    // Stores this list in MAP.
    MAP.put(CharacterType.GRUG, actions);

    //Hardened Merc
    actions = new Array<>();
    // attack effects at .99 and 1.00; the attack trigger_effect added below is also at 1.00, the
    // same time as the shoot effect.
    actions.add(new ActionInfo("attack", "vfx_smokeon_bow", .99,""));
    actions.add(new ActionInfo("attack", "vfx_attack_shoot", 1.00,""));
    actions.add(new ActionInfo("victory", "vfx_smokeon_bow", 1.13,""));
    actions.add(new ActionInfo("victory", "vfx_arrow_shoot", 1.16,""));
    // skill1 effects at .80 and 1.53; the skill1 trigger_effect below sits at 1.54, right after
    // the release.
    actions.add(new ActionInfo("skill1", "vfx_charginf_arrow", .80,""));
    actions.add(new ActionInfo("skill1", "vfx_arrow_release", 1.53,""));
    // skill2 has one effect here, a release at .81, but three trigger_effect rows below, at .830,
    // 1.07 and 1.34.
    actions.add(new ActionInfo("skill2", "vfx_arrow_release", .81, ""));

    actions.add(new ActionInfo("attack", "trigger_effect", 1.00,""));
    actions.add(new ActionInfo("skill1", "trigger_effect", 1.54,""));
    // First of the three skill2 triggers; only this one has an effect row close to it, the release
    // at .81.
    actions.add(new ActionInfo("skill2", "trigger_effect", .830,""));
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.07,""));
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.34,""));

    //audio
    actions.add(new ActionInfo("attack", "play_audio", .26, "hardened_merc_attack_pull"));
    // attack clips: fire at .97 and vo at 1.01 fall on either side of the trigger at 1.00.
    actions.add(new ActionInfo("attack", "play_audio", .97, "hardened_merc_attack_fire"));
    actions.add(new ActionInfo("attack", "play_audio", 1.01, "hardened_merc_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .14, "hardened_merc_hit_vo"));
    // skill1 clips are out of time order: pull .350, fire 1.55, magic .91, vo 1.33.
    actions.add(new ActionInfo("skill1", "play_audio", .350, "hardened_merc_skill1_pull"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.55, "hardened_merc_skill1_fire"));
    actions.add(new ActionInfo("skill1", "play_audio", .91, "hardened_merc_skill1_magic"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.33, "hardened_merc_skill1_vo"));
    // Victory clips at .37, 1.14, 1.01 and 1.22, with effects at 1.13 and 1.16 above; this block
    // has no victory trigger_effect.
    actions.add(new ActionInfo("victory", "play_audio", .37,  "hardened_merc_victory_pull"));
    actions.add(new ActionInfo("victory", "play_audio", 1.14,  "hardened_merc_victory_fire"));
    actions.add(new ActionInfo("victory", "play_audio", 1.01,  "hardened_merc_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", 1.22,  "hardened_merc_victory_whistle"));
    actions.add(new ActionInfo("death", "play_audio", .69, "hardened_merc_death_body"));
    actions.add(new ActionInfo("death", "play_audio", .36, "hardened_merc_death_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .38, "hardened_merc_skill2_pull"));
    actions.add(new ActionInfo("skill2", "play_audio", .84, "hardened_merc_skill2_fire"));
    actions.add(new ActionInfo("skill2", "play_audio", .89, "hardened_merc_skill2_magic"));
    actions.add(new ActionInfo("walk", "play_audio", .07, "hardened_merc_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .540, "hardened_merc_walk_1"));

    // Stores this list in MAP; it has no face_animation rows.
    MAP.put(CharacterType.HARDENED_MERC, actions);

    //Highwayman
    actions = new Array<>();
    // attack blast effect at .590 and trigger_effect at .6, 0.01 apart.
    actions.add(new ActionInfo("attack", "vfx_blast", .590,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .6,""));

    // Victory effects at 1.080 and 1.480; the victory gunshots clip below sits at 1.17, between
    // them.
    actions.add(new ActionInfo("victory", "vfx_splash_right", 1.080,""));
    actions.add(new ActionInfo("victory", "vfx_splash_left", 1.480,""));
    // skill1loop effects at .240 and .750; the two skill1loop triggers added below, at .270 and
    // .780, each follow one of these by 0.03.
    actions.add(new ActionInfo("skill1loop", "vfx_skill1_left", .240,""));
    actions.add(new ActionInfo("skill1loop", "vfx_skill1_right", .750,""));

    //sfx
    actions.add(new ActionInfo("attack", "play_audio", .370, "highwayman_attack_action_cock"));
    actions.add(new ActionInfo("attack", "play_audio", .670, "highwayman_attack_action_fire"));
    actions.add(new ActionInfo("attack", "play_audio", .040, "highwayman_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .120, "highwayman_hit_vo"));
    // skill1start and skill1end get only audio here, while skill1loop also carries effects and
    // triggers.
    actions.add(new ActionInfo("skill1start", "play_audio", .210, "highwayman_skill1_action_cock"));
    // The two skill1loop clips share one name and are listed out of time order, .830 before .370.
    actions.add(new ActionInfo("skill1loop", "play_audio", .830, "highwayman_skill1_loop_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .370, "highwayman_skill1_loop_1"));
    actions.add(new ActionInfo("skill1end", "play_audio", .030, "highwayman_skill1_vo"));
    actions.add(new ActionInfo("death", "play_audio", .050, "highwayman_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .450, "highwayman_death_action_gundrops"));
    actions.add(new ActionInfo("death", "play_audio", .7, "highwayman_death_action_body"));
    actions.add(new ActionInfo("victory", "play_audio", .060, "highwayman_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .350, "highwayman_victory_twirl"));
    actions.add(new ActionInfo("victory", "play_audio", 1.17, "highwayman_victory_gunshots"));
    actions.add(new ActionInfo("walk", "play_audio", .040, "highwayman_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .5, "highwayman_walk_1"));

    // skill2 effect at .64; its trigger_effect at .630 and fire clip at .63 below are 0.01
    // earlier.
    actions.add(new ActionInfo("skill2", "vfx_skill2", .64, ""));
    
    actions.add(new ActionInfo("skill1loop", "trigger_effect", .270,""));
    actions.add(new ActionInfo("skill1loop", "trigger_effect", .780,""));
    actions.add(new ActionInfo("skill2", "trigger_effect", .630,""));
    actions.add(new ActionInfo("skill2", "play_audio", .3, "highwayman_skill2_draw"));
    actions.add(new ActionInfo("skill2", "play_audio", .63, "highwayman_skill2_fire"));
    // Stores this list in MAP; like the block just above, it has no face rows.
    MAP.put(CharacterType.HIGHWAYMAN, actions);

    //House
    actions = new Array<>();
    // attack trigger_effect at .5 and ground effect at .550; the swoosh effect below at .45 is the
    // earliest attack effect.
    actions.add(new ActionInfo("attack", "trigger_effect", .5,""));
    actions.add(new ActionInfo("attack", "vfx_attack_ground", .550,""));
    actions.add(new ActionInfo("skill1", "trigger_effect", .940,""));
    actions.add(new ActionInfo("walk", "play_audio", .05, "house_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .5, "house_walk_1"));

    // Face rows; skill1 uses .01 here rather than a later time.
    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .1, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .01, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    // The event name contains a dot, vfx_attack_swoosh.p3, and is passed exactly as written.
    actions.add(new ActionInfo("attack", "vfx_attack_swoosh.p3",.45, ""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_shockwave",.920, ""));
    actions.add(new ActionInfo("hit", "vfx_hit",.020, ""));
    // skill2 effects are not added in time order: beam .850, bg_flare 1.510, beamFlare 1.400; the
    // trigger_effect at 1.500 sits between beamFlare and bg_flare.
    actions.add(new ActionInfo("skill2", "vfx_skill2_beam", .850, ""));
    actions.add(new ActionInfo("skill2" , "trigger_effect",1.500, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_bg_flare", 1.510, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_beamFlare", 1.400, ""));
    
    //audio
    actions.add(new ActionInfo("attack", "play_audio", .180, "house_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .280, "house_attack_whoosh"));
    actions.add(new ActionInfo("attack", "play_audio", .390, "house_attack_impact"));
    actions.add(new ActionInfo("hit", "play_audio", .120, "house_hit_vo"));
    // skill1 clips run vo .240, whoosh .65, impact .9, ahead of the shockwave effect at .920 and
    // the skill1 trigger at .940.
    actions.add(new ActionInfo("skill1", "play_audio", .240, "house_skill1_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .65, "house_skill1_whoosh"));
    actions.add(new ActionInfo("skill1", "play_audio", .9, "house_skill1_impact"));
    actions.add(new ActionInfo("victory", "play_audio", .360, "house_victory"));
    actions.add(new ActionInfo("death", "play_audio", .280, "house_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .690, "house_death_fall"));
    // Last of the death clips, which sit at .280, .690 and 1.26.
    actions.add(new ActionInfo("death", "play_audio", 1.26, "house_death_ax"));
    actions.add(new ActionInfo("skill2", "play_audio", .6, "house_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .840, "house_skill2_magic"));
    // A skill1 effect at 0.71 appended after all audio rows.
    actions.add(new ActionInfo("skill1", "vfx_trail_fire",0.71, ""));

    // Stores this list in MAP.
    MAP.put(CharacterType.HOUSE, actions);

    //Hulk
    actions = new Array<>();
    // Triggers come late in this block: skill1 at 1.400 and attack at 1.500.
    actions.add(new ActionInfo("skill1", "trigger_effect", 1.400,""));
    actions.add(new ActionInfo("attack", "trigger_effect", 1.500,""));
    // Two skill2 effects share an event name, at 1.400 and 2.30. The skill2 trigger_effect near
    // the end of the block is also at 1.4.
    actions.add(new ActionInfo("skill2", "vfx_victory_dust", 1.400, ""));
    actions.add(new ActionInfo("skill2", "vfx_victory_dust", 2.30, ""));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .1, "attack"));
    // skill2 face row uses cheer at .2.
    actions.add(new ActionInfo("skill2", "face_animation", .2, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .1, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    // attack effect at 1.490, just before the attack trigger at 1.500; the hand trail effect at
    // 1.38 near the end of the block comes earlier.
    actions.add(new ActionInfo("attack", "vfx_attack", 1.490, ""));
    actions.add(new ActionInfo("hit", "vfx_hit", .12, ""));
    actions.add(new ActionInfo("skill1", "vfx_skill1", 1.39, ""));
    actions.add(new ActionInfo("skill1", "vfx_Skill1_Shield", 1.43, ""));

    // attack clips: whoosh 1.3, fist 1.5 at the trigger time, and vo .69 as the earliest attack
    // clip.
    actions.add(new ActionInfo("attack", "play_audio", 1.3, "hulk_attack_whoosh"));
    actions.add(new ActionInfo("attack", "play_audio", 1.5, "hulk_attack_fist"));
    actions.add(new ActionInfo("attack", "play_audio", .69, "hulk_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .09, "hulk_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.25, "hulk_skill1_whoosh"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.380, "hulk_skill1_fist"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.5, "hulk_skill1_magic"));
    actions.add(new ActionInfo("skill1", "play_audio", .6, "hulk_skill1_vo"));
    actions.add(new ActionInfo("walk", "play_audio", .03, "hulk_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .57, "hulk_walk_1"));
    // Death clips are out of time order, body at 2.65 before vo at .69.
    actions.add(new ActionInfo("death", "play_audio", 2.65, "hulk_death_body"));
    actions.add(new ActionInfo("death", "play_audio", .69, "hulk_death_vo"));
    // skill2 clips at 1.390 and 2.220 share one name, close to the two skill2 effects at 1.400 and
    // 2.30.
    actions.add(new ActionInfo("skill2", "play_audio", 1.390, "hulk_victory_fist_1"));
    actions.add(new ActionInfo("skill2", "play_audio", 2.220, "hulk_victory_fist_1"));
    actions.add(new ActionInfo("skill2", "play_audio", .72, "hulk_victory_vo"));

    // Victory has its own group of effects, face row, trigger and audio: stomp effects at 1.510
    // and 2.670, trigger_effect at 1.530, and clips at 0.390, 1.500, 2.730 and 1.590.
    actions.add(new ActionInfo("victory", "vfx_sumo_stomp1", 1.510, ""));
    actions.add(new ActionInfo("victory", "vfx_sumo_stomp2", 2.670, ""));
    // Victory face row uses attack at .1, not cheer.
    actions.add(new ActionInfo("victory", "face_animation", .1, "attack"));
    actions.add(new ActionInfo("victory", "trigger_effect", 1.530, ""));
    actions.add(new ActionInfo("victory", "play_audio", 0.390, "hulk_skill2_vo"));
    actions.add(new ActionInfo("victory", "play_audio", 1.500, "hulk_skill2_stomp1"));
    actions.add(new ActionInfo("victory", "play_audio", 2.730, "hulk_skill2_stomp2"));
    actions.add(new ActionInfo("victory", "play_audio", 1.590, "hulk_skill2_boom"));

    // vfx triggers.
    actions.add(new ActionInfo("attack", "vfx_hand_trail", 1.38, ""));
    // skill2 trigger_effect at 1.4, the same time as the first skill2 effect.
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.4, ""));

    // Stores this list in MAP.
    MAP.put(CharacterType.HULK, actions);

    //LadyKnifeFighter
    actions = new Array<>();
    // Every face row in this block is at 0.0 except skill1end at .3. There are face rows for
    // skill1start, skill1loop and skill1end, and skill1loop uses cheer.
    actions.add(new ActionInfo("victory", "face_animation", 0.0, "cheer"));
    actions.add(new ActionInfo("attack", "face_animation", 0.0, "attack"));
    actions.add(new ActionInfo("death", "face_animation", 0.0, "hurt"));
    actions.add(new ActionInfo("hit", "face_animation", 0.0, "hurt"));
    actions.add(new ActionInfo("idle", "face_animation", 0.0, "default"));
    actions.add(new ActionInfo("skill1start", "face_animation", 0.0, "attack"));
    actions.add(new ActionInfo("skill1loop", "face_animation", 0.0, "cheer"));
    actions.add(new ActionInfo("skill1end", "face_animation", .3, "default"));
    actions.add(new ActionInfo("skill2", "face_animation", 0.0, "attack"));
    actions.add(new ActionInfo("walk", "face_animation", 0.0, "default"));

    // Two attack triggers at .250 and .630, with the swoosh effect at .48 between them; the impact
    // clip is scheduled at .200 and again at .6.
    actions.add(new ActionInfo("attack", "trigger_effect", .250,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .630,""));
    actions.add(new ActionInfo("attack", "vfx_swoosh", .48, ""));
    actions.add(new ActionInfo("victory", "vfx_roundswoosh",.52, ""));
    // skill1loop effect at .010; the loop's trigger_effect rows sit at .14 and .28.
    actions.add(new ActionInfo("skill1loop", "vfx_spin",.010, ""));
    actions.add(new ActionInfo("skill2", "vfx_smoke_trail", 0.52, ""));
    actions.add(new ActionInfo("skill2", "vfx_smoke_explode", 1.02, ""));

    //triggers
    actions.add(new ActionInfo("skill1loop","trigger_effect", .14,""));
    // skill2 trigger at 1.18, after the smoke effects at 0.52 and 1.02 and the skill2 clip at
    // 1.04.
    actions.add(new ActionInfo("skill2","trigger_effect", 1.18,""));

    actions.add(new ActionInfo("skill1loop", "trigger_effect", .28,""));
    //SOUNDS
    actions.add(new ActionInfo("attack", "play_audio", .17, "lady_knife_fighter_attack_swishes"));
    actions.add(new ActionInfo("attack", "play_audio", .200, "lady_knife_fighter_attack_impact_1"));
    actions.add(new ActionInfo("attack", "play_audio", .6, "lady_knife_fighter_attack_impact_1"));
    actions.add(new ActionInfo("attack", "play_audio", .12, "lady_knife_fighter_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .14, "lady_knife_fighter_hit_vo"));
    actions.add(new ActionInfo("skill1start", "play_audio", .17, "lady_knife_fighter_skill1_start_vo"));
    // skill1loop clips at .01 and .03, the earliest rows of the loop.
    actions.add(new ActionInfo("skill1loop", "play_audio", .01, "lady_knife_fighter_skill1_loop_swishes_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .03, "lady_knife_fighter_skill1_loop_knife_1"));
    actions.add(new ActionInfo("skill1end", "play_audio", .06, "lady_knife_fighter_skill1_end_body"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.04, "lady_knife_fighter_skill2"));
    actions.add(new ActionInfo("victory", "play_audio", .32, "lady_knife_fighter_victory_feet"));
    actions.add(new ActionInfo("victory", "play_audio", .42, "lady_knife_fighter_victory_swishes"));
    actions.add(new ActionInfo("victory", "play_audio", .68, "lady_knife_fighter_victory_vo"));
    actions.add(new ActionInfo("death", "play_audio", .42, "lady_knife_fighter_death_feet"));
    actions.add(new ActionInfo("death", "play_audio", .2, "lady_knife_fighter_death_vo"));
    actions.add(new ActionInfo("walk", "play_audio", .01, "lady_knife_fighter_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .6, "lady_knife_fighter_walk_1"));
    // Stores this list in MAP.
    MAP.put(CharacterType.LADY_KNIFE_FIGHTER, actions);

    //Magic Shrek
    actions = new Array<>();
    // attack swoosh effect at .73 and trigger at .75, 0.02 apart; the slash clip at .72 falls just
    // before the effect.
    actions.add(new ActionInfo("attack", "vfx_attack_swoosh",.73, ""));
    actions.add(new ActionInfo("attack", "trigger_effect", .75,""));
    actions.add(new ActionInfo("hit", "vfx_hit",.14, ""));
    // skill1 rows come in effect/trigger pairs, each trigger 0.03 to 0.08 after its scratch
    // effect: .480/.510, .710/.75, 1.110/1.150, 1.740/1.790, 1.420/1.5, 2.050/2.1, 2.700/2.750,
    // 2.390/2.450, 3.020/3.100, 3.310/3.35. The pairs are added out of time order, so 1.740
    // precedes 1.420 in the Array.
    actions.add(new ActionInfo("skill1", "vfx_skill1_scratch_rt",.480, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", .510,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_scratch_lf",.710, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", .75,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_scratch_rt",1.110, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 1.150,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_scratch_rt",1.740, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 1.790,""));
    // This pair, 1.420 and 1.5, comes after the 1.740 pair in the Array but earlier in time.
    actions.add(new ActionInfo("skill1", "vfx_skill1_scratch_lf",1.420, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 1.5,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_scratch_lf",2.050, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 2.1,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_scratch_lf",2.700, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 2.750,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_scratch_rt",2.390, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 2.450,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_scratch_rt",3.020, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 3.100,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_scratch_lf",3.310, ""));
    // This skill1 trigger at 3.35 is the latest time anywhere in the map.
    actions.add(new ActionInfo("skill1" , "trigger_effect", 3.35,""));
    // Death effect at .79, after the death clips at .11 and .550.
    actions.add(new ActionInfo("death", "vfx_explosion",.79, ""));
    
    // idle carries an effect named vfx_skill1_energy at .01.
    actions.add(new ActionInfo("idle", "vfx_skill1_energy", .01, ""));

    //audio
    actions.add(new ActionInfo("attack", "play_audio", .18, "magic_shrek_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .5, "magic_shrek_attack_whoosh"));
    actions.add(new ActionInfo("attack", "play_audio", .72, "magic_shrek_attack_slash"));
    actions.add(new ActionInfo("hit", "play_audio", .09, "magic_shrek_hit_vo"));

    // skill1 has ten slash clips from .4 to 3.3, about 0.27 to 0.36 apart, reusing slash1 to
    // slash3 after slash7; the two vo clips at .24 and 2.58 are added after them.
    actions.add(new ActionInfo("skill1", "play_audio", .4, "magic_shrek_skill1_slash1"));
    actions.add(new ActionInfo("skill1", "play_audio", .720, "magic_shrek_skill1_slash2"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.05, "magic_shrek_skill1_slash3"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.38, "magic_shrek_skill1_slash4"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.71, "magic_shrek_skill1_slash5"));
    actions.add(new ActionInfo("skill1", "play_audio", 2.01, "magic_shrek_skill1_slash6"));
    actions.add(new ActionInfo("skill1", "play_audio", 2.37, "magic_shrek_skill1_slash7"));
    actions.add(new ActionInfo("skill1", "play_audio", 2.67, "magic_shrek_skill1_slash1"));
    actions.add(new ActionInfo("skill1", "play_audio", 3.03, "magic_shrek_skill1_slash2"));
    actions.add(new ActionInfo("skill1", "play_audio", 3.3, "magic_shrek_skill1_slash3"));
    actions.add(new ActionInfo("skill1", "play_audio", .24, "magic_shrek_skill1_vo1"));
    actions.add(new ActionInfo("skill1", "play_audio", 2.58, "magic_shrek_skill1_vo2"));
    actions.add(new ActionInfo("victory", "play_audio", .240, "magic_shrek_victory"));
    actions.add(new ActionInfo("death", "play_audio", .11, "magic_shrek_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .550, "magic_shrek_death_body"));
    actions.add(new ActionInfo("walk", "play_audio", .030, "magic_shrek_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .58, "magic_shrek_walk_1"));
    // skill2 effect at .75; the skill2 trigger_effect below is at 1.380, the time of the last
    // chest clip.
    actions.add(new ActionInfo("skill2", "vfx_skill2_chest", .75, ""));

    // skill1loop has its own effects at .30, .570, 1.560, 1.830, 2.820 and 3.090, separate from
    // the plain skill1 rows above; the event names are kept exactly as written.
    actions.add(new ActionInfo("skill1loop", "vfx_scrach1",.30, ""));
    actions.add(new ActionInfo("skill1loop", "vfx_scratch2",.570, ""));
    actions.add(new ActionInfo("skill1loop", "vfx_scratch5",1.560, ""));
    actions.add(new ActionInfo("skill1loop", "vfx_scratch6",1.830, ""));
    actions.add(new ActionInfo("skill1loop", "vfx_scratch9",2.820, ""));
    actions.add(new ActionInfo("skill1loop", "vfx_scratch10",3.090, ""));
    
    // skill1loop triggers at .370, .990, 1.620, 2.230 and 2.920, 0.61 to 0.69 apart.
    actions.add(new ActionInfo("skill1loop", "trigger_effect",.370,""));
    actions.add(new ActionInfo("skill1loop", "trigger_effect",.990,""));
    actions.add(new ActionInfo("skill1loop", "trigger_effect",1.620,""));
    actions.add(new ActionInfo("skill1loop", "trigger_effect",2.230,""));
    actions.add(new ActionInfo("skill1loop", "trigger_effect",2.920,""));
    actions.add(new ActionInfo("skill2", "trigger_effect",1.380,""));
    
    // skill1loop has its own vo at .150; skill1end has one at .360 below.
    actions.add(new ActionInfo("skill1loop", "play_audio",.150,"magic_shrek_skill1_vo1"));

    // skill1loop slash clips run from .330 to 3.120, mostly about 0.3 apart.
    actions.add(new ActionInfo("skill1loop", "play_audio",.330,"magic_shrek_skill1_slash1"));
    actions.add(new ActionInfo("skill1loop", "play_audio",.660,"magic_shrek_slash2"));
    actions.add(new ActionInfo("skill1loop", "play_audio",.960,"magic_shrek_skill1_slash3"));
    actions.add(new ActionInfo("skill1loop", "play_audio",1.260,"magic_shrek_skill1_slash4"));
    actions.add(new ActionInfo("skill1loop", "play_audio",1.590,"magic_shrek_skill1_slash5"));
    actions.add(new ActionInfo("skill1loop", "play_audio",1.890,"magic_shrek_skill1_slash6"));
    actions.add(new ActionInfo("skill1loop", "play_audio",2.250,"magic_shrek_skill1_slash7"));
    actions.add(new ActionInfo("skill1loop", "play_audio",2.580,"magic_shrek_skill1_slash2"));
    actions.add(new ActionInfo("skill1loop", "play_audio",2.910,"magic_shrek_skill1_slash4"));
    actions.add(new ActionInfo("skill1loop", "play_audio",3.120,"magic_shrek_skill1_slash6"));
    actions.add(new ActionInfo("skill1end", "play_audio",.360,"magic_shrek_skill1_vo2"));

    actions.add(new ActionInfo("skill2", "play_audio", .240, "magic_shrek_skill2_vo"));
    // The same chest clip is scheduled five times: .750, .9, 1.05, 1.2 and 1.380, the first four
    // 0.15 apart and the last 0.18 after the fourth.
    actions.add(new ActionInfo("skill2", "play_audio", .750, "magic_shrek_skill2_chest_1"));
    actions.add(new ActionInfo("skill2", "play_audio", .9, "magic_shrek_skill2_chest_1"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.05, "magic_shrek_skill2_chest_1"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.2, "magic_shrek_skill2_chest_1"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.380, "magic_shrek_skill2_chest_1"));
    // The skill2 magic clip at 1.05 shares its time with the third chest clip.
    actions.add(new ActionInfo("skill2", "play_audio", 1.05, "magic_shrek_skill2_magic"));

    // Stores this list in MAP.
    MAP.put(CharacterType.MAGIC_SHREK, actions);

    //Mass Destruction
    actions = new Array<>();
    // attack trigger at .5 and skill1 trigger at .400; the skill1 slam effect at .64 comes after
    // the trigger.
    actions.add(new ActionInfo("attack", "trigger_effect", .5,""));
    actions.add(new ActionInfo("skill1", "trigger_effect", .400,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_slam", .64, ""));

    // victory row with the event name victory_fx, which has no vfx_ prefix.
    actions.add(new ActionInfo("victory", "victory_fx", .2, ""));
    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .1, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .01, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));
    // hit effect at .12, the same time as the hit clip below.
    actions.add(new ActionInfo("hit", "vfx_hit",.12, ""));

    //AUDIO
    actions.add(new ActionInfo("attack", "play_audio", .42, "mass_destruction_attack_whoosh"));
    actions.add(new ActionInfo("hit", "play_audio", .12, "mass_destruction_hit"));
    actions.add(new ActionInfo("skill1", "play_audio", .42, "mass_destruction_skill1_whoosh"));
    actions.add(new ActionInfo("skill1", "play_audio", .62, "mass_destruction_skill1_impact"));
    actions.add(new ActionInfo("walk", "play_audio", .12, "mass_destruction_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .6, "mass_destruction_walk_1"));
    actions.add(new ActionInfo("death", "play_audio", .52, "mass_destruction_death"));
    actions.add(new ActionInfo("victory", "play_audio", .15, "mass_destruction_victory"));
    // skill2 opens with the lavafloor effect at .040, then three punches at .630, 1.180 and 1.740,
    // each followed by a trigger_effect at .710, 1.200 and 1.770 respectively.
    actions.add(new ActionInfo("skill2", "vfx_skill2_lavafloor",.040, ""));
    actions.add(new ActionInfo("skill2", "vfx_punch",.630, ""));
    actions.add(new ActionInfo("skill2", "vfx_punch2",1.180, ""));
    actions.add(new ActionInfo("skill2", "vfx_punch3",1.740, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect",.710, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect",1.200, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect",1.770, ""));
    

    // skill2 clips: fire at .09, then three pound clips at .600, 1.14 and 1.74, close to the punch
    // effect times.
    actions.add(new ActionInfo("skill2", "play_audio", .09, "mass_destruction_skill2_fire"));
    actions.add(new ActionInfo("skill2", "play_audio", .600, "mass_destruction_skill2_pound_1"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.14, "mass_destruction_skill2_pound_2"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.74, "mass_destruction_skill2_pound_3"));
    // Stores this list in MAP.
    MAP.put(CharacterType.MASS_DESTRUCTION, actions);
    
    
    //MOTHER NATURE
    actions = new Array<>();
    // attack trigger at .6; the staff_strike effect below is at the same .600, and staff_load
    // comes first at .550.
    actions.add(new ActionInfo("attack", "trigger_effect", .6,""));
    actions.add(new ActionInfo("victory", "victory_glowing_hands", .55, ""));
    actions.add(new ActionInfo("victory", "victory_glowing_hands", .55, ""));
    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .1, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    actions.add(new ActionInfo("attack", "staff_strike",.600, ""));
    actions.add(new ActionInfo("attack", "staff_load",.550, ""));
    
    actions.add(new ActionInfo("attack", "play_audio", .22, "mother_nature_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .59, "mother_nature_attack_action_1"));
    actions.add(new ActionInfo("hit", "play_audio", .11, "mother_nature_hit"));
    actions.add(new ActionInfo("walk", "play_audio", .060, "mother_nature_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .550, "mother_nature_walk_1"));
    actions.add(new ActionInfo("death", "play_audio", .09, "mother_nature_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .42, "mother_nature_death_action"));
    actions.add(new ActionInfo("victory", "play_audio", .28, "mother_nature_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .54, "mother_nature_victory_action"));
    // skill1loop effect at .030, the same time as the loop's first trigger_effect near the end of
    // the block.
    actions.add(new ActionInfo("skill1loop", "vfx_skill1_staffpulse",.030, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_staff",.670, ""));
    // idle row with the event name vfx_skill2_enemy at .030.
    actions.add(new ActionInfo("idle", "vfx_skill2_enemy",.030, ""));
    // skill2 trigger at .670, the same time as the skill2 staff effect and close to the magic clip
    // at .660.
    actions.add(new ActionInfo("skill2", "trigger_effect",.670, ""));
    // skill1start carries only audio, at .510 and .7.
    actions.add(new ActionInfo("skill1start", "play_audio", .510, "mother_nature_skill1_start_vo"));
    actions.add(new ActionInfo("skill1start", "play_audio", .7, "mother_nature_skill1_start_magic"));
    // The loop has ten clips between .03 and 1.740; two of them, at .660 and 1.260, use a burst
    // clip instead of the loop clip.
    actions.add(new ActionInfo("skill1loop", "play_audio", .03, "mother_nature_skill1_loop_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .120, "mother_nature_skill1_loop_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .270, "mother_nature_skill1_loop_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .510, "mother_nature_skill1_loop_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .660, "mother_nature_skill1_loop_burst"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .870, "mother_nature_skill1_loop_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio", 1.110, "mother_nature_skill1_loop_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio", 1.260, "mother_nature_skill1_loop_burst"));
    actions.add(new ActionInfo("skill1loop", "play_audio", 1.470, "mother_nature_skill1_loop_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio", 1.740, "mother_nature_skill1_loop_1"));
    actions.add(new ActionInfo("skill2", "play_audio", .210, "mother_nature_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .660, "mother_nature_skill2_magic"));

    // The only trigger_effect rows in the map with a non-empty string argument: vfx here at .030
    // and damage at .510 below.
    actions.add(new ActionInfo("skill1loop", "trigger_effect",.030 , "vfx"));
    actions.add(new ActionInfo("skill1loop", "trigger_effect",.510, "damage"));
    actions.add(new ActionInfo("skill2", "vfx_skill1_galeStrike_init",  .840, ""));
    // Stores this list in MAP.
    MAP.put(CharacterType.MOTHER_NATURE, actions);
    
    //necro mancer
    actions = new Array<>();
    // attack trigger_effect at 1.0; the weapon effects run charge .35, trail .7, launch .99.
    actions.add(new ActionInfo("attack", "trigger_effect", 1.0,""));
    // hit row with the event name uftaah at 0.01, kept exactly as written; the tabs before the
    // time have no effect.
    actions.add(new ActionInfo("hit", "uftaah", 			0.01, ""));
    actions.add(new ActionInfo("attack", "weapon_launch", 0.99, ""));
    actions.add(new ActionInfo("attack", "weapon_charge", 0.35, ""));
    actions.add(new ActionInfo("attack", "weapon_trail", 0.7, ""));
    actions.add(new ActionInfo("attack", "play_audio", .27, "necromancer_attack_swish"));
    actions.add(new ActionInfo("attack", "play_audio", .75, "necromancer_attack_cast"));
    // attack vo at .220 is listed after the cast clip at .75.
    actions.add(new ActionInfo("attack", "play_audio", .220, "necromancer_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .030, "necromancer_hit_vo"));
    actions.add(new ActionInfo("walk", "play_audio", .06, "necromancer_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .510, "necromancer_walk_1"));
    actions.add(new ActionInfo("death", "play_audio", .09, "necromancer_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .15, "necromancer_death_gong"));
    actions.add(new ActionInfo("victory", "play_audio", .45, "necromancer_victory_cast"));
    actions.add(new ActionInfo("victory", "play_audio", .3, "necromancer_victory_vo"));

    actions.add(new ActionInfo("skill2", "vfx_skill2_shield_plant",0.6, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_conjure",0.9, ""));
    // skill1loop effect at 0.05 and trigger_effect at .4; skill1start has an effect at 0.65 and
    // two clips at .24 and .57.
    actions.add(new ActionInfo("skill1loop", "vfx_skill1_loop",0.05, ""));
    actions.add(new ActionInfo("skill2", "vfx_trail_init",0.83, ""));
    actions.add(new ActionInfo("skill1start", "vfx_skill1_start_init",0.65, ""));
    // Two idle rows with the event names PREVIEW_skill2_top and PREVIEW_skill2_bot B, at 0.01 and
    // 0.75, kept exactly as written.
    actions.add(new ActionInfo("idle", "PREVIEW_skill2_top",0.01, ""));
    actions.add(new ActionInfo("idle", "PREVIEW_skill2_bot B",0.75, ""));
    // skill2 trigger at 1.47, after shield_plant .6, trail_init .83, conjure .9 and the magic clip
    // at 1.11.
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.47,""));
    actions.add(new ActionInfo("skill1loop", "trigger_effect",  .4, ""));
    actions.add(new ActionInfo("skill1start", "play_audio",  .24, "necromancer_skill1_start_vo"));
    actions.add(new ActionInfo("skill1start", "play_audio",  .57, "necromancer_skill1_start_magic"));
    actions.add(new ActionInfo("skill1loop", "play_audio",  .15, "necromancer_skill1_loop_impact_1"));
    actions.add(new ActionInfo("skill2", "play_audio",  .24, "necromancer_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio",  .6, "necromancer_skill2_shield"));
    actions.add(new ActionInfo("skill2", "play_audio",  1.11, "necromancer_skill2_magic"));

    // Stores this list in MAP; it has no face_animation rows.
    MAP.put(CharacterType.NECROMANCER, actions);

    //Noob Hero
    actions = new Array<>();
    // attack trigger at .490 and a skill1start trigger at 0.1, the only trigger on the skill1
    // pieces in this block.
    actions.add(new ActionInfo("attack", "trigger_effect", .490,""));
    actions.add(new ActionInfo("skill1start", "trigger_effect",0.1, ""));
    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .01, "attack"));
    // skill2 face row uses cheer at .2.
    actions.add(new ActionInfo("skill2", "face_animation", .2, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    //audio
    actions.add(new ActionInfo("attack", "play_audio", .150, "noob_hero_attack_stab"));
    actions.add(new ActionInfo("attack", "play_audio", .090, "noob_hero_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .22, "noob_hero_hit_vo"));
    actions.add(new ActionInfo("skill1start", "play_audio", .03, "noob_hero_skill1_start_helmet"));
    actions.add(new ActionInfo("skill1start", "play_audio", .3, "noob_hero_skill1_start_magic"));
    actions.add(new ActionInfo("skill1start", "play_audio", .210, "noob_hero_skill1_start_vo"));
    // skill1loop clips at .010 and .210, and skill1end clips at .010 and .180.
    actions.add(new ActionInfo("skill1loop", "play_audio", .010, "noob_hero_skill1_loop_magic_a"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .210, "noob_hero_skill1_loop_vo_1"));
    actions.add(new ActionInfo("skill1end", "play_audio", .010, "noob_hero_skill1_end_helmet"));
    actions.add(new ActionInfo("skill1end", "play_audio", .180, "noob_hero_skill1_end_vo"));
    actions.add(new ActionInfo("death", "play_audio", .210, "noob_hero_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .510, "noob_hero_death_body"));
    actions.add(new ActionInfo("walk", "play_audio", .090, "noob_hero_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .57, "noob_hero_walk_1"));

    //vfx
    actions.add(new ActionInfo("victory", "vfx_skill2_init",0.5, ""));
    // skill1loop effect at 0.40; there is no skill1loop trigger_effect in this block.
    actions.add(new ActionInfo("skill1loop", "vfx_skill1_ricochet_helmetFlash",0.40, ""));
    actions.add(new ActionInfo("attack", "vfx_attack_jab",0.41, ""));
    actions.add(new ActionInfo("death", "vfx_deathDustPuff",0.4, ""));
    // skill2 trigger at 0.59; the skill2 clips below come after it, at .950, .940 and 1.20.
    actions.add(new ActionInfo("skill2", "trigger_effect",0.59, ""));


    actions.add(new ActionInfo("skill2", "play_audio", .950, "noob_hero_skill2_jump"));
    actions.add(new ActionInfo("skill2", "play_audio", .940, "noob_hero_skill2_whistle"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.20, "noob_hero_skill2_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .480, "noob_hero_victory_sword1"));
    actions.add(new ActionInfo("victory", "play_audio", 2.650, "noob_hero_victory_sword2"));
    actions.add(new ActionInfo("victory", "play_audio", .880, "noob_hero_victory_vo1"));
    actions.add(new ActionInfo("victory", "play_audio", 2.880, "noob_hero_victory_vo2"));

    // Stores this list in MAP.
    MAP.put(CharacterType.NOOB_HERO, actions);

    //Paladin Hero
    actions = new Array<>();
    // hit effect at .05 and victory ground effect at .740 lead the block.
    actions.add(new ActionInfo("hit", "vfx_hit",.05, ""));
    actions.add(new ActionInfo("victory", "vfx_victory_ground",.740, ""));
    actions.add(new ActionInfo("attack", "trigger_effect",.567,""));
    // skill1 event named ground at .560; the vfx_skill1 effect at 1.41 and the trigger at 1.77
    // come later.
    actions.add(new ActionInfo("skill1", "ground",.560, ""));
    actions.add(new ActionInfo("skill1", "trigger_effect", 1.77,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1",1.41, ""));
    // attack glow effect at .100 is the earliest attack row; the attack trigger sits at .567
    // above.
    actions.add(new ActionInfo("attack", "vfx_attack_glow",.100, ""));
    // skill2 effects at .190 and .620, then trigger at 0.65, with the impact clip at .690 after
    // it.
    actions.add(new ActionInfo("skill2", "vfx_skill2_glowsword",.190, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_sparkle",.620, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect", 0.65, ""));
    
    actions.add(new ActionInfo("attack", "play_audio", .3, "paladin_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .380, "paladin_attack_sword"));
    actions.add(new ActionInfo("hit", "play_audio", .090, "paladin_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .1, "paladin_skill1_whirl"));
    actions.add(new ActionInfo("skill1", "play_audio", .75, "paladin_skill1_swish"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.2, "paladin_skill1_vo"));
    // skill1 fall at 1.470 and impact at 1.750 lead up to the skill1 trigger at 1.77.
    actions.add(new ActionInfo("skill1", "play_audio", 1.470, "paladin_skill1_fall"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.750, "paladin_skill1_impact"));
    actions.add(new ActionInfo("skill2", "play_audio", .540, "paladin_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .570, "paladin_skill2_whoosh"));
    actions.add(new ActionInfo("skill2", "play_audio", .690, "paladin_skill2_impact"));
    actions.add(new ActionInfo("victory", "play_audio", .510, "paladin_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .750, "paladin_victory_magic"));
    actions.add(new ActionInfo("death", "play_audio", .380, "paladin_death_stumble"));
    actions.add(new ActionInfo("death", "play_audio", 1.950, "paladin_death_body"));
    actions.add(new ActionInfo("walk", "play_audio", .150, "paladin_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .6, "paladin_walk_1"));
    // A death vo clip at .34, appended after the walk rows, so the death rows are split across the
    // list.
    actions.add(new ActionInfo("death", "play_audio", .34, "paladin_death_vo"));

    // Stores this list in MAP; it has no face rows.
    MAP.put(CharacterType.PALADIN, actions);

    //Poison

    actions = new Array<>();
    // attack init effect at 0.45 and projectile effect at 0.78, with the attack trigger at .470,
    // added at the end of the block, between them.
    actions.add(new ActionInfo("attack", "vfx_attack_init",0.45, ""));
    // skill2 effects: grab at 0.1 and throw at 0.57, the same time as the skill2 trigger at .570
    // below.
    actions.add(new ActionInfo("skill2", "vfx_Skill2_poison_grab",0.1, ""));
    actions.add(new ActionInfo("skill2", "vfx_Skill2_poison_throw",0.57, ""));
    // Victory effects are listed .80, .65, .51, opposite to their time order.
    actions.add(new ActionInfo("victory", "vfx_victory_init", 0.80, ""));
    actions.add(new ActionInfo("attack", "vfx_attack_projectile",0.78, ""));
    actions.add(new ActionInfo("victory", "vfx_weaponTrail", 0.65, ""));
    // death effect at 0.71, the only death effect row; the death clips are at .180 and .7.
    actions.add(new ActionInfo("death", "vfx_death_smoke",0.71, ""));
    actions.add(new ActionInfo("victory", "vfx_launch_trail",0.51, ""));

    //audio
    actions.add(new ActionInfo("attack", "play_audio", .22, "poison_mage_attack_fire"));
    actions.add(new ActionInfo("attack", "play_audio", .100, "poison_mage_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .100, "poison_mage_hit_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .300, "poison_mage_skill_fire"));
    actions.add(new ActionInfo("skill2", "play_audio", .180, "poison_mage_skill_vo"));
    actions.add(new ActionInfo("death", "play_audio", .180, "poison_mage_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .7, "poison_mage_death_body"));
    actions.add(new ActionInfo("victory", "play_audio", .360, "poison_mage_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .6, "poison_mage_victory_magic"));

    // Triggers for skill2 and attack come last in this block, at .570 and .470; it has no skill1,
    // walk or face rows.
    actions.add(new ActionInfo("skill2", "trigger_effect", .570,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .470,""));

    // Stores this list under BOSS_POISON_MAGE.
    MAP.put(CharacterType.BOSS_POISON_MAGE, actions);


    //Princess Buttercup
    actions = new Array<>();
    // idle effect at 0.01; the whitespace before the time value is a tab and has no effect.
    actions.add(new ActionInfo("idle", "vfx_idle_glow", 	0.01, ""));
    // attack trigger at .55, after the attack launch effect at .400 and the cast clip at .37.
    actions.add(new ActionInfo("attack", "trigger_effect", .55,""));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .01, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .01, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .1, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    // skill1 event named skill1_rise at 0.01, the earliest skill1 row.
    actions.add(new ActionInfo("skill1", "skill1_rise", 0.01, ""));
    actions.add(new ActionInfo("attack", "vfx_attack_launch", .400,""));

    actions.add(new ActionInfo("attack", "play_audio", .37, "princess_buttercup_attack_cast"));
    actions.add(new ActionInfo("hit", "play_audio", .090, "princess_buttercup_hit_vo"));
    actions.add(new ActionInfo("walk", "play_audio", .150, "princess_buttercup_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .72, "princess_buttercup_walk_1"));
    actions.add(new ActionInfo("death", "play_audio", .380, "princess_buttercup_death_body"));
    actions.add(new ActionInfo("death", "play_audio", .12, "princess_buttercup_death_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .980, "princess_buttercup_victory"));

    // skill2 rows: body_init at 0.25, summon at 0.4, trigger at 0.84, launch at 1.12; the skill2
    // clips are at .10 and .360.
    actions.add(new ActionInfo("skill2", "vfx_skill2_summon", 0.4, ""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_followup", 1.0, ""));
    
    actions.add(new ActionInfo("skill2", "trigger_effect", 0.84, ""));
    // skill1 trigger at 1.86, after the followup effect at 1.0 and the magic clip at 1.400; it is
    // the latest time in this block.
    actions.add(new ActionInfo("skill1", "trigger_effect", 1.86, ""));
        
    actions.add(new ActionInfo("skill2", "vfx_skill2_body_init", 0.25, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_launch", 1.12, ""));
    
    actions.add(new ActionInfo("skill1", "play_audio", .180, "princess_buttercup_skill1_swirl"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.400, "princess_buttercup_skill1_magic"));
    actions.add(new ActionInfo("skill2", "play_audio", .360, "princess_buttercup_skill2_magic"));
    actions.add(new ActionInfo("skill2", "play_audio", .10, "princess_buttercup_skill2_vo"));

    // Stores this list in MAP.
    MAP.put(CharacterType.PRINCESS_BUTTERCUP, actions);

    //Professor_Mcgonagall
    actions = new Array<>();
    // Triggers for attack, victory and skill1 come first, at .5, .5 and 1.5.
    actions.add(new ActionInfo("attack", "trigger_effect",.5, ""));
    actions.add(new ActionInfo("victory", "trigger_effect",.5, ""));
    actions.add(new ActionInfo("skill1", "trigger_effect", 1.5, ""));
    // attack projectile effect at .54, 0.04 after the attack trigger.
    actions.add(new ActionInfo("attack", "vfx_attack_projectile",.54, ""));

    actions.add(new ActionInfo("hit", "vfx_hit",0.04, ""));
    // skill1 palm effect at .9, before the skill1 trigger at 1.5.
    actions.add(new ActionInfo("skill1", "vfx_skill1_palm",.9, ""));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .01, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .01, "cheer"));
    // skill1 face row waits until 0.3.
    actions.add(new ActionInfo("skill1", "face_animation", 0.3, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    actions.add(new ActionInfo("attack", "play_audio", 0.25, "professor_mcgonagall_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", 0.41, "professor_mcgonagall_attack_launch"));
    actions.add(new ActionInfo("hit", "play_audio", .030, "professor_mcgonagall_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.1, "professor_mcgonagall_skill1_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.300, "professor_mcgonagall_skill1_magic"));
    // Victory clips vo 1.4 and magic 1.350, both well after the victory trigger at .5.
    actions.add(new ActionInfo("victory", "play_audio", 1.4, "professor_mcgonagall_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", 1.350, "professor_mcgonagall_victory_magic"));
    // Death vo and body clips share the time .060.
    actions.add(new ActionInfo("death", "play_audio", .060, "professor_mcgonagall_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .060, "professor_mcgonagall_death_body"));
    actions.add(new ActionInfo("walk", "play_audio", .150, "professor_mcgonagall_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .63, "professor_mcgonagall_walk_1"));
    // skill1loop effect at .040 with a loop clip at .030 below; the two skill1start clips sit
    // later, at 1.2 and 1.500.
    actions.add(new ActionInfo("skill1loop", "vfx_skill1_loop",.040, ""));
    // skill2 effect at 1.170 and trigger at 1.35; the skill2 magic clip is at 1.200.
    actions.add(new ActionInfo("skill2", "vfx_skill2_local",1.170, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.35, ""));
    actions.add(new ActionInfo("skill1start", "play_audio", 1.2, "professor_mcgonagall_skill1_start_vo"));
    actions.add(new ActionInfo("skill1start", "play_audio", 1.500, "professor_mcgonagall_skill1_start_float"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .030, "professor_mcgonagall_skill1_loop_magic_1"));
    actions.add(new ActionInfo("skill2", "play_audio", .150, "professor_mcgonagall_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.200, "professor_mcgonagall_skill2_magic"));
    // Stores this list in MAP.
    MAP.put(CharacterType.PROFESSOR_MCGONAGALL, actions);

    //Rebel
    actions = new Array<>();
    // Six attack triggers at .37, .59, .800, .990, 1.200 and 1.400. Each lies within 0.03 of one
    // of the six swoosh effects below, which alternate lf and rt: .34 lf, .56 rt, .78 lf, 1.00 rt,
    // 1.19 lf, 1.37 rt.
    actions.add(new ActionInfo("attack", "trigger_effect",.37, ""));
    actions.add(new ActionInfo("attack", "trigger_effect",.590, ""));
    actions.add(new ActionInfo("attack", "trigger_effect",.800, ""));
    actions.add(new ActionInfo("attack", "trigger_effect",.990, ""));
    actions.add(new ActionInfo("attack", "trigger_effect",1.200, ""));
    actions.add(new ActionInfo("attack", "trigger_effect",1.400, ""));
    // skill1 trigger at .800; this block has no plain skill1 effect or audio rows.
    actions.add(new ActionInfo("skill1", "trigger_effect",.800, ""));

    actions.add(new ActionInfo("hit", "vfx_hit",0.02, ""));
    actions.add(new ActionInfo("attack", "vfx_swoosh_lf", .34, ""));
    // The animation name commonskill appears only on this row in the map.
    actions.add(new ActionInfo("commonskill", "vfx_arrow_release", .75, ""));
    actions.add(new ActionInfo("attack", "vfx_swoosh_lf", .78, ""));
    actions.add(new ActionInfo("attack", "vfx_swoosh_lf",1.19, ""));
    actions.add(new ActionInfo("attack", "vfx_swoosh_rt",.56, ""));
    actions.add(new ActionInfo("attack", "vfx_swoosh_rt",1.00, ""));
    actions.add(new ActionInfo("attack", "vfx_swoosh_rt",1.37, ""));

    // skill1loop1 and skill1loop2 each get one effect and one trigger at the same time: .08 and
    // .1.
    actions.add(new ActionInfo("skill1loop1", "vfx_loop1_shoot", .08, ""));
    
    // skill2 dagger trail effects at 0.54 and 0.93, each with a trigger_effect at the same time
    // below.
    actions.add(new ActionInfo("skill2", "skill2_daggerTrail_R", 0.54, ""));
    actions.add(new ActionInfo("skill2", "skill2_daggerTrail_L", 0.93, ""));
    actions.add(new ActionInfo("skill1loop2", "vfx_loop2_shoot", .1, ""));

    actions.add(new ActionInfo("skill1loop1", "trigger_effect",.08, ""));
    actions.add(new ActionInfo("skill1loop2", "trigger_effect",.1, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect",.54, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect",.93, ""));


    //audio

    actions.add(new ActionInfo("attack", "play_audio", .06, "rebel_attack_foley"));
    actions.add(new ActionInfo("attack", "play_audio", .270, "rebel_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .360, "rebel_attack_swishes"));
    actions.add(new ActionInfo("hit", "play_audio", .090, "rebel_hit_vo"));
    actions.add(new ActionInfo("skill1start", "play_audio", .27, "rebel_skill1_start_foley"));
    actions.add(new ActionInfo("skill1start", "play_audio", .660, "rebel_skill1_start_vo"));
    // skill1loop1 has a clip at .09; skill1loop2 has no audio rows.
    actions.add(new ActionInfo("skill1loop1", "play_audio", .09, "rebel_skill1_loop_fire_1"));
    actions.add(new ActionInfo("skill1end", "play_audio", .120, "rebel_skill1_end_foley"));
    actions.add(new ActionInfo("skill2", "play_audio", .210, "rebel_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .540, "rebel_skill2_throw1"));
    actions.add(new ActionInfo("skill2", "play_audio", .960, "rebel_skill2_throw2"));
    // Death clips are out of order: stumble .240, fall 1.920, vo .180.
    actions.add(new ActionInfo("death", "play_audio", .240, "rebel_death_stumble"));
    actions.add(new ActionInfo("death", "play_audio", 1.920, "rebel_death_fall"));
    actions.add(new ActionInfo("death", "play_audio", .180, "rebel_death_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .240, "rebel_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .260, "rebel_victory_swishes"));
    actions.add(new ActionInfo("walk", "play_audio", .090, "rebel_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .57, "rebel_walk_1"));

    // Stores this list in MAP; there are no face rows here.
    MAP.put(CharacterType.REBEL, actions);

    //Scarred Brawler
    actions = new Array<>();
    // attack sword effect at .30; the attack trigger at .64 and sword clip at .620 come later.
    actions.add(new ActionInfo("attack", "vfx_attack_sword",.30, ""));
    // skill2 has three sword effects, .510, 1.050 and 1.23, and three triggers, .59, .98 and 1.34;
    // in time order the .98 trigger comes before the 1.050 effect.
    actions.add(new ActionInfo("skill2","vfx_skill2_sword_1",.510, ""));
    // skill1 sword effects at .510 and 1.050, each followed by a skill1 trigger below, at .62 and
    // 1.15.
    actions.add(new ActionInfo("skill1", "vfx_skill1_sword_1",.510, ""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_sword_2",1.050, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_sword_2",1.050, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_sword_3",1.23, ""));

    //triggers
    actions.add(new ActionInfo("skill2","trigger_effect" ,.59, ""));
    actions.add(new ActionInfo("skill2","trigger_effect", .98, ""));
    actions.add(new ActionInfo("skill2","trigger_effect",1.34, ""));
    // The extra spaces inside these argument lists have no effect on the values.
    actions.add(new ActionInfo("skill1"  , "trigger_effect",.62, ""));
    actions.add(new ActionInfo("attack" , "trigger_effect", .64, ""));
    actions.add(new ActionInfo("skill1"   , "trigger_effect",  1.15, ""));

    //audio
    actions.add(new ActionInfo("attack", "play_audio", .45, "scarred_brawler_attack_swish"));
    actions.add(new ActionInfo("attack", "play_audio", .620, "scarred_brawler_attack_sword"));
    actions.add(new ActionInfo("attack", "play_audio", .730, "scarred_brawler_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .080, "scarred_brawler_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .45, "scarred_brawler_skill1_swish"));
    actions.add(new ActionInfo("skill1", "play_audio", .590, "scarred_brawler_skill1_sword1"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.13, "scarred_brawler_skill1_sword2"));
    actions.add(new ActionInfo("skill1", "play_audio", .270, "scarred_brawler_skill1_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .440, "scarred_brawler_victory_step"));
    actions.add(new ActionInfo("victory", "play_audio", .660, "scarred_brawler_victory_vo"));
    actions.add(new ActionInfo("death", "play_audio", .360, "scarred_brawler_death_sword"));
    actions.add(new ActionInfo("death", "play_audio", .370, "scarred_brawler_death_body1"));
    actions.add(new ActionInfo("death", "play_audio", .880, "scarred_brawler_death_body2"));
    // Last of the death clips, which sit at .360, .370, .880 and 1.0.
    actions.add(new ActionInfo("death", "play_audio", 1.0, "scarred_brawler_death_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .450, "scarred_brawler_skill2_swishes"));
    actions.add(new ActionInfo("skill2", "play_audio", .510, "scarred_brawler_skill2_sword1"));
    actions.add(new ActionInfo("skill2", "play_audio", .950, "scarred_brawler_skill2_sword2"));
    // skill2 sword clips at .510, .950 and 1.310; the swishes clip at .450 comes earlier and the
    // vo at .780 sits between.
    actions.add(new ActionInfo("skill2", "play_audio", 1.310, "scarred_brawler_skill2_sword3"));
    actions.add(new ActionInfo("skill2", "play_audio", .780, "scarred_brawler_skill2_vo"));
    actions.add(new ActionInfo("walk", "play_audio", .120, "scarred_brawler_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .64, "scarred_brawler_walk_1"));

    // Stores this list in MAP.
    MAP.put(CharacterType.SCARRED_BRAWLER, actions);

    //Slappy Minion
    actions = new Array<>();
    // attack trail effects at .360 rt and .75 lf, each followed by a trigger at .470 and .840; the
    // slash clips sit at .450 and .810.
    actions.add(new ActionInfo("attack", "vfx_trail_rt",.360, ""));
    actions.add(new ActionInfo("attack", "vfx_trail_lf",.75, ""));
    actions.add(new ActionInfo("hit", "vfx_hit",0.040, ""));

    actions.add(new ActionInfo("attack", "trigger_effect", .470,""));
    actions.add(new ActionInfo("attack", "trigger_effect", .840,""));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    // Victory face at .69; the victory vo clip is at .760.
    actions.add(new ActionInfo("victory", "face_animation", .69, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    //audio
    actions.add(new ActionInfo("attack", "play_audio", .320, "shadow_minion1_attack_whooshes"));
    // The clip names in this block carry a prefix that differs from the key the list is stored
    // under; lookups here depend only on the CharacterType key, not on these strings.
    actions.add(new ActionInfo("attack", "play_audio", .240, "shadow_minion1_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .450, "shadow_minion1_attack_slash1"));
    actions.add(new ActionInfo("attack", "play_audio", .810, "shadow_minion1_attack_slash2"));
    actions.add(new ActionInfo("hit", "play_audio", .090, "shadow_minion1_hit_vo"));
    actions.add(new ActionInfo("walk", "play_audio", .180, "shadow_minion1_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .660, "shadow_minion1_walk_1"));
    actions.add(new ActionInfo("death", "play_audio", .120, "shadow_minion1_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .080, "shadow_minion1_death_twirl"));
    actions.add(new ActionInfo("death", "play_audio", .640, "shadow_minion1_death_body"));
    actions.add(new ActionInfo("victory", "play_audio", .760, "shadow_minion1_victory_vo"));
    // Stores this list in MAP.
    MAP.put(CharacterType.NPC_SLAPPY_MINION, actions);

    //Club Minion
    actions = new Array<>();
    // One attack effect at .40 and two attack triggers, at .510 and 1.05, close to the club clips
    // at .520 and 1.010.
    actions.add(new ActionInfo("attack", "vfx_Hammer1",.40, ""));
    actions.add(new ActionInfo("hit", "vfx_hit",0.040, ""));


    actions.add(new ActionInfo("attack", "trigger_effect", .510,""));
    actions.add(new ActionInfo("attack", "trigger_effect", 1.05, ""));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    // Victory face at .47.
    actions.add(new ActionInfo("victory", "face_animation", .47, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    //audio
    actions.add(new ActionInfo("attack", "play_audio", .510, "shadow_minion2_attack_whooshes"));
    actions.add(new ActionInfo("attack", "play_audio", .520, "shadow_minion2_attack_club1"));
    actions.add(new ActionInfo("attack", "play_audio", 1.010, "shadow_minion2_attack_club2"));
    actions.add(new ActionInfo("attack", "play_audio", .050, "shadow_minion2_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .090, "shadow_minion2_hit_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .180, "shadow_minion2_victory_vo"));
    actions.add(new ActionInfo("death", "play_audio", .060, "shadow_minion2_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .400, "shadow_minion2_death_body"));
    actions.add(new ActionInfo("death", "play_audio", .580, "shadow_minion2_death_club"));
    actions.add(new ActionInfo("walk", "play_audio", .150, "shadow_minion2_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .670, "shadow_minion2_walk_1"));
    actions.add(new ActionInfo("victory", "play_audio", .390, "shadow_minion2_victory_whirl"));
    // Stores this list in MAP.
    MAP.put(CharacterType.NPC_CLUB_MINION, actions);

    //Bow Minion
    actions = new Array<>();
    // The release effect and the attack trigger share .87; the fire clip is earlier at .670.
    actions.add(new ActionInfo("attack", "vfx_Arrow_release", .87, ""));
    actions.add(new ActionInfo("hit", "vfx_hit",0.030, ""));

    actions.add(new ActionInfo("attack", "trigger_effect", .870,""));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    // Victory face at .42.
    actions.add(new ActionInfo("victory", "face_animation", .42, "cheer"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    //audio
    actions.add(new ActionInfo("attack", "play_audio", .670, "shadow_minion3_attack_fire"));
    actions.add(new ActionInfo("attack", "play_audio", .210, "shadow_minion3_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .060, "shadow_minion3_hit_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .180, "shadow_minion3_victory_vo"));
    actions.add(new ActionInfo("death", "play_audio", .390, "shadow_minion3_death_body"));
    actions.add(new ActionInfo("death", "play_audio", .600, "shadow_minion3_death_bow"));
    actions.add(new ActionInfo("death", "play_audio", .09, "shadow_minion3_death_vo"));
    actions.add(new ActionInfo("walk", "play_audio", .270, "shadow_minion3_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .81, "shadow_minion3_walk_1"));
    // Stores this list in MAP.
    MAP.put(CharacterType.NPC_BOW_MINION, actions);

    //ResistFury
    actions = new Array<>();
    // This block and the two after it have no face or effect rows, only one attack trigger at .470
    // plus audio. They share the whoosh, stab, death and walk clip names and differ in the vo and
    // victory clip names and a few times: whoosh .240, .250, .290; stab .440, .470, .450; death
    // .310, .310, .32.
    actions.add(new ActionInfo("attack", "trigger_effect", .470,""));
    actions.add(new ActionInfo("attack", "play_audio", .240, "shield_minion_attack_whoosh_1"));
    actions.add(new ActionInfo("attack", "play_audio", .440, "shield_minion_attack_stab_1"));
    // The vo clip here is at .050; the other two variants put theirs at .020.
    actions.add(new ActionInfo("attack", "play_audio", .050, "shield_minion_1_attack_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .030, "shield_minion_1_victory"));
    actions.add(new ActionInfo("death", "play_audio", .310, "shield_minion_death"));
    actions.add(new ActionInfo("walk", "play_audio", .050, "shield_minion_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .540, "shield_minion_walk_1"));
    // Stores this list in MAP.
    MAP.put(CharacterType.NPC_RESIST_FURY, actions);

    //ResistFinesse
    actions = new Array<>();
    // Same layout as the previous block, with the vo clip added first.
    actions.add(new ActionInfo("attack", "trigger_effect", .470, ""));
    actions.add(new ActionInfo("attack", "play_audio", .020, "shield_minion_2_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .250, "shield_minion_attack_whoosh_1"));
    actions.add(new ActionInfo("attack", "play_audio", .470, "shield_minion_attack_stab_1"));
    actions.add(new ActionInfo("victory", "play_audio", .030, "shield_minion_2_victory"));
    actions.add(new ActionInfo("death", "play_audio", .310, "shield_minion_death"));
    actions.add(new ActionInfo("walk", "play_audio", .050, "shield_minion_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .540, "shield_minion_walk_1"));
    // Stores this list in MAP.
    MAP.put(CharacterType.NPC_RESIST_FINESSE, actions);

    //ResistFocus
    actions = new Array<>();
    // Third variant of the same layout; the extra spaces in the arguments change nothing.
    actions.add(new ActionInfo("attack", "trigger_effect",  .470, ""));
    actions.add(new ActionInfo("attack", "play_audio", .020, "shield_minion_3_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .290, "shield_minion_attack_whoosh_1"));
    actions.add(new ActionInfo("attack", "play_audio", .450, "shield_minion_attack_stab_1"));
    actions.add(new ActionInfo("victory", "play_audio", .030, "shield_minion_3_victory"));
    actions.add(new ActionInfo("death", "play_audio", .32, "shield_minion_death"));
    actions.add(new ActionInfo("walk", "play_audio", .050, "shield_minion_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .540, "shield_minion_walk_1"));
    // Stores this list in MAP.
    MAP.put(CharacterType.NPC_RESIST_FOCUS, actions);

    //Stoick
    actions = new Array<>();
    // attack event named swoosh at .66 and the attack trigger at .53; the ground effect below is
    // at .74.
    actions.add(new ActionInfo("attack", "swoosh", .66, ""));
    actions.add(new ActionInfo("attack", "trigger_effect", .53,""));
    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .01, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .01, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    actions.add(new ActionInfo("attack", "vfx_attack_ground",.74, ""));
    actions.add(new ActionInfo("hit", "vfx_hit",.02, ""));
    // skill1 has four triggers, .53, 1.35, 2.14 and 2.96, each at the same time as a swoosh effect
    // below, alternating vfx_skill1_swoosh and vfx_skill1_swoosh_s. Each skill1 impact clip lands
    // 0.02 to 0.09 before its trigger: .500, 1.310, 2.120, 2.870.
    actions.add(new ActionInfo("skill1" , "trigger_effect",  .53, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 1.35, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 2.14, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 2.96, ""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_swoosh",0.53,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_swoosh_s",1.35,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_swoosh",2.14,""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_swoosh_s",2.96,""));

    actions.add(new ActionInfo("attack", "play_audio", .19, "stoick_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .62, "stoick_attack_swish"));
    actions.add(new ActionInfo("attack", "play_audio", .710, "stoick_attack_impact"));
    actions.add(new ActionInfo("hit", "play_audio", .1, "stoick_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .43, "stoick_skill1_swish1"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.260, "stoick_skill1_swish2"));
    actions.add(new ActionInfo("skill1", "play_audio", 2.060, "stoick_skill1_swish3"));
    actions.add(new ActionInfo("skill1", "play_audio", 2.880, "stoick_skill1_swish4"));
    // Three skill1 vo clips at .32, 1.330 and 2.84000; the trailing zeros in 2.84000 do not change
    // the double value.
    actions.add(new ActionInfo("skill1", "play_audio", .32, "stoick_skill1_vo1"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.330, "stoick_skill1_vo2"));
    actions.add(new ActionInfo("skill1", "play_audio", 2.84000, "stoick_skill1_vo3"));
    actions.add(new ActionInfo("skill1", "play_audio", .500, "stoick_skill1_impact1"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.310, "stoick_skill1_impact2"));
    actions.add(new ActionInfo("skill1", "play_audio", 2.120, "stoick_skill1_impact3"));
    actions.add(new ActionInfo("skill1", "play_audio", 2.870, "stoick_skill1_impact4"));
    actions.add(new ActionInfo("walk", "play_audio", .070, "stoick_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .470, "stoick_walk_1"));
    actions.add(new ActionInfo("death", "play_audio", .550, "stoick_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .800, "stoick_death_body"));
    actions.add(new ActionInfo("victory", "play_audio", .420, "stoick_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .450, "stoick_victory_feet1"));
    actions.add(new ActionInfo("victory", "play_audio", 1.1, "stoick_victory_feet2"));
    
    // skill2 appears only as skill2start, skill2loop and skill2end here. skill2end holds both
    // effects, at .54 and .57, and the trigger at .57, the same time as the end impact clip.
    actions.add(new ActionInfo("skill2end", "Skill2_RockSplash",  .54, ""));
    actions.add(new ActionInfo("skill2end", "Skill2_Smoke",  .57, ""));
    actions.add(new ActionInfo("skill2end", "trigger_effect",  .57, ""));
    actions.add(new ActionInfo("skill2start", "play_audio", .24, "stoick_skill2_start_vo"));
    // The two skill2loop clips share one name and are listed .6 before .270.
    actions.add(new ActionInfo("skill2loop", "play_audio", .6, "stoick_skill2_loop_run_1"));
    actions.add(new ActionInfo("skill2loop", "play_audio", .270, "stoick_skill2_loop_run_1"));
    actions.add(new ActionInfo("skill2end", "play_audio", .180, "stoick_skill2_end_vo"));
    actions.add(new ActionInfo("skill2end", "play_audio", .410, "stoick_skill2_end_whoosh"));
    actions.add(new ActionInfo("skill2end", "play_audio", .57, "stoick_skill2_end_impact"));
    // Stores this list in MAP.
    MAP.put(CharacterType.STOICK, actions);

    //Swashbuckler
    actions = new Array<>();
    // attack trigger at .430 and five skill1 triggers at .36, .72, 1.0, 1.53 and 1.66; a victory
    // trigger at .5 follows.
    actions.add(new ActionInfo("attack", "trigger_effect",  .430, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect",  .36, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect",  .72, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect",  1.0, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 1.53, ""));
    actions.add(new ActionInfo("skill1" , "trigger_effect", 1.66, ""));
    actions.add(new ActionInfo("victory", "trigger_effect",  .5, ""));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .06, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .01, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .1, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    // skill1 swoosh effects are added 1.330, 1.000, .70, 1.6, out of time order; the impact effect
    // at .42 is the earliest skill1 effect.
    actions.add(new ActionInfo("skill1", "vfx_swoosh", 1.330, ""));
    actions.add(new ActionInfo("skill1", "vfx_swoosh", 1.000, ""));
    actions.add(new ActionInfo("attack", "vfx_attack_swoosh",0.68, ""));
    actions.add(new ActionInfo("hit", "vfx_hit",0.02, ""));
    actions.add(new ActionInfo("skill1", "vfx_swoosh", .70, ""));
    actions.add(new ActionInfo("skill1", "vfx_swoosh", 1.6, ""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_impact", .42, ""));

    actions.add(new ActionInfo("attack", "play_audio", .050, "swashbuckler_attack_swishes"));
    actions.add(new ActionInfo("attack", "play_audio", .580, "swashbuckler_attack_impact"));
    actions.add(new ActionInfo("attack", "play_audio", .280, "swashbuckler_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .210, "swashbuckler_hit_feetsword"));
    actions.add(new ActionInfo("hit", "play_audio", .180, "swashbuckler_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .330, "swashbuckler_skill1_swishes"));
    actions.add(new ActionInfo("skill1", "play_audio", .690, "swashbuckler_skill1_blade"));
    actions.add(new ActionInfo("skill1", "play_audio", .45, "swashbuckler_skill1_stabs"));
    actions.add(new ActionInfo("walk", "play_audio", .060, "swashbuckler_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .480, "swashbuckler_walk_1"));
    actions.add(new ActionInfo("death", "play_audio", .120, "swashbuckler_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .6, "swashbuckler_death_body"));
    actions.add(new ActionInfo("victory", "play_audio", .520, "swashbuckler_victory_sword"));
    actions.add(new ActionInfo("victory", "play_audio", 1.6, "swashbuckler_victory_dagger"));
    actions.add(new ActionInfo("victory", "play_audio", .150, "swashbuckler_victory_vo"));

    // skill2 effects RainDrop at 1.19 and SwordPoked at 1.02, with the skill2 trigger at 1.08
    // between them.
    actions.add(new ActionInfo("skill2", "Skill2_RainDrop",  1.19, ""));
    actions.add(new ActionInfo("skill2", "Skill2_SwordPoked",  1.02, ""));
    
    // skill1loop stab effects at .17, .45 and .72, with triggers at .18, .45 and .72; the stab
    // clips at .15, .45 and .72 line up with them.
    actions.add(new ActionInfo("skill1loop", "vfx_stab1",  .17, ""));
    actions.add(new ActionInfo("skill1loop", "vfx_stab2",  .45, ""));
    actions.add(new ActionInfo("skill1loop", "vfx_stab3",  .72, ""));

    actions.add(new ActionInfo("skill1loop", "trigger_effect",  .18, ""));
    actions.add(new ActionInfo("skill1loop", "trigger_effect",  .45, ""));
    actions.add(new ActionInfo("skill1loop", "trigger_effect",  .72, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect",  1.08, ""));

    actions.add(new ActionInfo("skill1start", "play_audio",  .39, "swashbuckler_skill1_start_swish"));
    actions.add(new ActionInfo("skill1start", "play_audio",  .45, "swashbuckler_skill1_start_stab"));
    // The loop blade clip is scheduled six times, from .12 to .81, at steps of 0.12 to 0.15.
    actions.add(new ActionInfo("skill1loop", "play_audio",  .12, "swashbuckler_skill1_loop_blade_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio",  .24, "swashbuckler_skill1_loop_blade_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio",  .39, "swashbuckler_skill1_loop_blade_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio",  .54, "swashbuckler_skill1_loop_blade_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio",  .69, "swashbuckler_skill1_loop_blade_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio",  .81, "swashbuckler_skill1_loop_blade_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio",  .15, "swashbuckler_skill1_loop_stab_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio",  .45, "swashbuckler_skill1_loop_stab_1"));
    actions.add(new ActionInfo("skill1loop", "play_audio",  .72, "swashbuckler_skill1_loop_stab_1"));
    actions.add(new ActionInfo("skill1end", "play_audio",  .14, "swashbuckler_skill1_end_blades"));
    actions.add(new ActionInfo("skill2", "play_audio",  .3, "swashbuckler_skill2_twirl"));
    actions.add(new ActionInfo("skill2", "play_audio",  .9, "swashbuckler_skill2_whoosh"));
    actions.add(new ActionInfo("skill2", "play_audio",  1.18, "swashbuckler_skill2_vo"));

    // Stores this list in MAP.
    MAP.put(CharacterType.SWASHBUCKLER, actions);

    // The Beast
    actions = new Array<>();

    // Two attack triggers in this block: 0.867 here and .42 at the end; the scratch effects at
    // 0.37 and 0.69 and the slash clips at .3600 and .6400 fall between them.
    actions.add(new ActionInfo("attack", "trigger_effect", 0.867,""));
    actions.add(new ActionInfo("attack", "vfx_Scratch_L", 0.37, ""));
    actions.add(new ActionInfo("attack", "vfx_Scratch_R", 0.69, ""));
    actions.add(new ActionInfo("hit", "vfx_hit", .12, ""));
    // skill1end effect at .29, just after the end clip at .2800.
    actions.add(new ActionInfo("skill1end", "vfx_skill1_Land", .29, ""));

    actions.add(new ActionInfo("hit", "play_audio", .0200, "the_beast_hit"));
    actions.add(new ActionInfo("attack", "play_audio", .0100, "the_beast_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .3600, "the_beast_attack_slash_1"));
    actions.add(new ActionInfo("attack", "play_audio", .6400, "the_beast_attack_slash_1"));
    actions.add(new ActionInfo("skill1start", "play_audio", .0100, "the_beast_skill1_start_vo"));
    actions.add(new ActionInfo("skill1loop", "play_audio", .0100, "the_beast_skill1_loop_1"));
    actions.add(new ActionInfo("skill1end", "play_audio", .2800, "the_beast_skill1_end"));
    actions.add(new ActionInfo("death", "play_audio", .0800, "the_beast_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .1600, "the_beast_death_action"));
    actions.add(new ActionInfo("victory", "play_audio", .3600, "the_beast_victory"));
    actions.add(new ActionInfo("walk", "play_audio", .0800, "the_beast_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .5700, "the_beast_walk_1"));

    // skill1loop aura effect at .03; skill2start has only a clip at .0600, and skill2end has an
    // effect at .03 and a clip at .1200.
    actions.add(new ActionInfo("skill1loop", "vfx_skill1_aura", .03, ""));
    actions.add(new ActionInfo("skill21loop", "vfx_skill2_spin", .03, ""));
    actions.add(new ActionInfo("skill2end", "vfx_skill2_spin_end", .03, ""));
    actions.add(new ActionInfo("skill2start", "play_audio", .0600, "the_beast_skill2_start"));
    actions.add(new ActionInfo("skill21loop", "play_audio", .0100, "the_beast_skill2_loop_1"));
    actions.add(new ActionInfo("skill2end", "play_audio", .1200, "the_beast_skill2_end"));

    // This trigger uses the same animation name as the two rows that also carry .03 and .0100
    // above, kept exactly as written.
    actions.add(new ActionInfo("skill21loop", "trigger_effect", .0100, ""));
    actions.add(new ActionInfo("attack", "trigger_effect", .42, ""));

    // Stores this list in MAP.
    MAP.put(CharacterType.THE_BEAST, actions);

    // The Grizz
    actions = new Array<>();
    // Face rows at 0.0, including ones for skill1_start, skill1_loop and skill1_end; this block
    // writes the skill1 pieces with underscores, unlike blocks above that use skill1start. No
    // normalization of these strings happens anywhere here.
    actions.add(new ActionInfo("attack", "face_animation", 0.0, "attack"));
    actions.add(new ActionInfo("death", "face_animation", 0.0, "hurt"));
    actions.add(new ActionInfo("hit", "face_animation", 0.0, "hurt"));
    actions.add(new ActionInfo("idle", "face_animation", 0.0, "default"));
    actions.add(new ActionInfo("skill2", "face_animation", 0.0, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", 0.0, "cheer"));
    actions.add(new ActionInfo("walk", "face_animation", 0.0, "default"));
    actions.add(new ActionInfo("skill1_end", "face_animation", 0.0, "attack"));
    actions.add(new ActionInfo("skill1_start", "face_animation", 0.0, "attack"));
    actions.add(new ActionInfo("skill1_loop", "face_animation", 0.0, "attack"));

    actions.add(new ActionInfo("attack", "trigger_effect", .38, ""));
    // skill1_end trigger at 0.0, and the skill2 trigger at .53 follows.
    actions.add(new ActionInfo("skill1_end", "trigger_effect", 0.0, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect", .53, ""));

    // run row with face state attack; the only other run row is the clip at .0100 at the end of
    // the block.
    actions.add(new ActionInfo("run", "face_animation", 0.0, "attack"));
    actions.add(new ActionInfo("skill1_loop", "vfx_skill1", .02, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2", .03, ""));
    // skill2 dust effect at 1.05; the skill2 clips run .1100, .1300, .5200 and 1.5400.
    actions.add(new ActionInfo("skill2", "vfx_skill2_dust", 1.05, ""));
    actions.add(new ActionInfo("attack", "play_audio", .4800, "the_grizz_attack_feet"));
    actions.add(new ActionInfo("attack", "play_audio", .2300, "the_grizz_attack_boar"));
    actions.add(new ActionInfo("attack", "play_audio", .5800, "the_grizz_attack_impact"));
    actions.add(new ActionInfo("attack", "play_audio", .0700, "the_grizz_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .1000, "the_grizz_hit_boar"));
    actions.add(new ActionInfo("hit", "play_audio", .0100, "the_grizz_hit_vo"));
    actions.add(new ActionInfo("skill1_start", "play_audio", .5000, "the_grizz_skill1_start_horn"));
    actions.add(new ActionInfo("skill1_loop", "play_audio", .0800, "the_grizz_skill1_loop_feet_a"));
    actions.add(new ActionInfo("skill1_loop", "play_audio", .1200, "the_grizz_skill1_loop_boar_1"));
    actions.add(new ActionInfo("skill1_loop", "play_audio", .0100, "the_grizz_skill1_loop_magic_1"));
    actions.add(new ActionInfo("skill1_end", "play_audio", .0100, "the_grizz_skill1_end_feet"));
    actions.add(new ActionInfo("skill1_end", "play_audio", .0700, "the_grizz_skill1_end_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .5200, "the_grizz_skill2_horn"));
    actions.add(new ActionInfo("skill2", "play_audio", .1100, "the_grizz_skill2_boar1"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.5400, "the_grizz_skill2_boar2"));
    actions.add(new ActionInfo("walk", "play_audio", .0900, "the_grizz_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .3500, "the_grizz_walk_1"));
    actions.add(new ActionInfo("death", "play_audio", .4600, "the_grizz_death_boar"));
    actions.add(new ActionInfo("death", "play_audio", .2000, "the_grizz_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .6500, "the_grizz_death_feet"));
    actions.add(new ActionInfo("victory", "play_audio", .7800, "the_grizz_victory_feet"));
    actions.add(new ActionInfo("victory", "play_audio", .9300, "the_grizz_victory_vo"));
    // Last victory clip, at 1.5000; the others sit at .7800 and .9300.
    actions.add(new ActionInfo("victory", "play_audio", 1.5000, "the_grizz_victory_boar"));
    actions.add(new ActionInfo("skill2", "play_audio", .1300, "the_grizz_skill2_feet"));
    actions.add(new ActionInfo("run", "play_audio", .0100, "the_grizz_skill2_run_feet_1"));

    // Stores this list in MAP.
    MAP.put(CharacterType.THE_GRIZZ, actions);


    //Turtle minion
    actions = new Array<>();
    // attack effect named vfx_hit at .610, 0.01 before the attack trigger at .62.
    actions.add(new ActionInfo("attack", "vfx_hit",.610, ""));
    // skill2 exists only as skill2_start, skill2_loop and skill2_end, each with one effect: start
    // .3, loop .02, end .35.
    actions.add(new ActionInfo("skill2_loop", "vfx_hex_loop", .02, ""));
    actions.add(new ActionInfo("skill2_start", "vfx_hex_start", .3, ""));
    actions.add(new ActionInfo("skill2_end", "vfx_hex_explosion", .35, ""));
    actions.add(new ActionInfo("attack", "play_audio", .1800, "turtle_minion_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .4200, "turtle_minion_attack_impact"));
    actions.add(new ActionInfo("hit", "play_audio", .1900, "turtle_minion_hit_vo"));
    actions.add(new ActionInfo("skill2_start", "play_audio", .0100, "turtle_minion_skill_start_vo"));
    actions.add(new ActionInfo("skill2_start", "play_audio", .0200, "turtle_minion_skill_start_action"));
    actions.add(new ActionInfo("skill2_start", "play_audio", .2800, "turtle_minion_skill_start_magic"));
    actions.add(new ActionInfo("skill2_loop", "play_audio", .0100, "turtle_minion_skill_loop_magic_1"));
    actions.add(new ActionInfo("skill2_end", "play_audio", .2700, "turtle_minion_skill_end_action"));
    // skill2_end clips are out of order: action .2700, explode .2000, vo .5000.
    actions.add(new ActionInfo("skill2_end", "play_audio", .2000, "turtle_minion_skill_end_explode"));
    actions.add(new ActionInfo("skill2_end", "play_audio", .5000, "turtle_minion_skill_end_vo"));
    actions.add(new ActionInfo("death", "play_audio", .0200, "turtle_minion_death_body"));
    actions.add(new ActionInfo("death", "play_audio", .4500, "turtle_minion_death_staff"));
    actions.add(new ActionInfo("death", "play_audio", .0700, "turtle_minion_death_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .4800, "turtle_minion_victory_swish"));
    actions.add(new ActionInfo("victory", "play_audio", 1.0200, "turtle_minion_victory_foot"));
    actions.add(new ActionInfo("victory", "play_audio", .2000, "turtle_minion_victory_vo"));
    actions.add(new ActionInfo("walk", "play_audio", .1200, "turtle_minion_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .7100, "turtle_minion_walk_1"));
    
    actions.add(new ActionInfo("attack", "trigger_effect", .62, ""));
    // skill2_end trigger at .53, after the explosion effect at .35.
    actions.add(new ActionInfo("skill2_end", "trigger_effect", .53, ""));

    // Stores this list in MAP; it has no face rows.
    MAP.put(CharacterType.NPC_TURTLE_MINION, actions);

    //VeteranCaptain
    actions = new Array<>();
    // attack muzzleflash at .580 and trigger at .6; the gunshot clip below is at .6100.
    actions.add(new ActionInfo("attack", "muzzleflash", .580, ""));
    actions.add(new ActionInfo("attack", "trigger_effect", .6, ""));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    actions.add(new ActionInfo("attack", "face_animation", .01, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .01, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .1, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    // Victory flashes at .870 and 1.450; the victory gunshot clips at .8100 and 1.3500 come 0.06
    // and 0.10 before them.
    actions.add(new ActionInfo("victory", "vfx_muzzle_flash1", .870, ""));
    actions.add(new ActionInfo("victory", "vfx_muzzle_flash2", 1.450, ""));
    // The hit effect uses the name vfx_skill1_hit as written.
    actions.add(new ActionInfo("hit", "vfx_skill1_hit",0.020, ""));

    //audio
    actions.add(new ActionInfo("attack", "play_audio", .020, "veteran_captain_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .1900, "veteran_captain_attack_cock"));
    actions.add(new ActionInfo("attack", "play_audio", .6100, "veteran_captain_attack_gunshot"));
    actions.add(new ActionInfo("hit", "play_audio", .0800, "veteran_captain_hit"));
    actions.add(new ActionInfo("skill1", "play_audio", .0200, "veteran_captain_skill1_vo"));
    actions.add(new ActionInfo("walk", "play_audio", .4800, "veteran_captain_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .9200, "veteran_captain_walk_1"));
    actions.add(new ActionInfo("death", "play_audio", .1000, "veteran_captain_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .8000, "veteran_captain_death_action"));
    actions.add(new ActionInfo("victory", "play_audio", .2600, "veteran_captain_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .3400, "veteran_captain_victory_cock"));
    actions.add(new ActionInfo("victory", "play_audio", .8100, "veteran_captain_victory_gunshot_1"));
    actions.add(new ActionInfo("victory", "play_audio", 1.3500, "veteran_captain_victory_gunshot_1"));

    //vfx sources
    actions.add(new ActionInfo("skill2", "vfx_skill2_muzzleFlash", 1.39, ""));
    // idle row named PREVIEW_goo_drip at .05.
    actions.add(new ActionInfo("idle", "PREVIEW_goo_drip", .05, ""));
    
    // skill2 trigger at 1.4, 0.01 after the skill2 muzzleFlash effect at 1.39 and 0.04 after the
    // gunshot clip at 1.360.
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.4, ""));
    
    // Three skill1 triggers at 0.63, 1.31 and 2.0. Each follows a muzzleflash effect, 0.55, 1.2
    // and 1.9, and a shot clip, .570, 1.230 and 1.920.
    actions.add(new ActionInfo("skill1", "trigger_effect", 0.63, ""));
    actions.add(new ActionInfo("skill1", "trigger_effect", 1.31, ""));
    actions.add(new ActionInfo("skill1", "trigger_effect", 2.0, ""));

    //VFX source
    actions.add(new ActionInfo("skill1", "vfx_skill1_muzzleflash 1", 0.55, ""));
    // These effect names include a space and a digit, passed exactly as written.
    actions.add(new ActionInfo("skill1", "vfx_skill1_muzzleflash 2", 1.2, ""));
    actions.add(new ActionInfo("skill1", "vfx_skill1_muzzleflash 3", 1.9, ""));

    //Skill1 Audio
    actions.add(new ActionInfo("skill1", "play_audio", .210, "veteran_captain_skill1_cock"));
    actions.add(new ActionInfo("skill1", "play_audio", .570, "veteran_captain_skill1_shot1"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.230, "veteran_captain_skill1_shot2"));
    actions.add(new ActionInfo("skill1", "play_audio", 1.920, "veteran_captain_skill1_shot3"));

    //Skill2 Audio
    actions.add(new ActionInfo("skill2", "play_audio", .160, "veteran_captain_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .210, "veteran_captain_skill2_twirl"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.360, "veteran_captain_skill2_gunshot"));

    // Stores this list in MAP.
    MAP.put(CharacterType.VETERAN_CAPTAIN, actions);

    // Viking Shieldmaiden
    actions = new Array<>();

    // VFX
    actions.add(new ActionInfo("attack", "vfx_Attack_sword", .78, ""));
    // skill1 appears as skill1_start, skill1_loop and skill1_end, with underscores; only
    // skill1_start has a trigger, at 1.26.
    actions.add(new ActionInfo("skill1_loop", "vfx_skill1_sword_glow", .03, ""));
    // skill1_start effect at .5, before its clips at 1.04 and 1.05 and the trigger at 1.26; the
    // shield clip at .48 comes just before it.
    actions.add(new ActionInfo("skill1_start", "vfx_Sword_start", .5, ""));
    actions.add(new ActionInfo("skill1_end", "vfx_Sword_end", .03, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_swirl", .06, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_ground", .94, ""));

    // TRIGGERS
    actions.add(new ActionInfo("attack", "trigger_effect", .82, ""));
    actions.add(new ActionInfo("skill1_start", "trigger_effect", 1.26, ""));
    // skill2 trigger at 1.09, after the ground effect at .94 and the swish clip at .92.
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.09, ""));

    // AUDIO
    actions.add(new ActionInfo("attack", "play_audio", .68, "viking_shield_maiden_attack_impact"));
    // attack vo at .64 and impact at .68, both before the attack effect at .78 and trigger at .82.
    actions.add(new ActionInfo("attack", "play_audio", .64, "viking_shield_maiden_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .13, "viking_shield_maiden_hit_vo"));
    
    actions.add(new ActionInfo("skill1_start", "play_audio", .48, "viking_shield_maiden_skill1_start_shield"));
    actions.add(new ActionInfo("skill1_start", "play_audio", 1.04, "viking_shield_maiden_skill1_start_swish"));
    actions.add(new ActionInfo("skill1_start", "play_audio", 1.05, "viking_shield_maiden_skill1_start_vo"));
    actions.add(new ActionInfo("skill1_loop", "play_audio", .01, "viking_shield_maiden_skill1_loop_1"));
    
    actions.add(new ActionInfo("death", "play_audio", .32, "viking_shield_maiden_death_shield"));
    actions.add(new ActionInfo("death", "play_audio", .54, "viking_shield_maiden_death_body"));
    actions.add(new ActionInfo("death", "play_audio", .42, "viking_shield_maiden_death_vo"));
    
    actions.add(new ActionInfo("skill2", "play_audio", .92, "viking_shield_maiden_skill2_swish"));
    actions.add(new ActionInfo("skill2", "play_audio", .42, "viking_shield_maiden_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .27, "viking_shield_maiden_skill2_magic"));

    actions.add(new ActionInfo("victory", "play_audio", .38, "viking_shield_maiden_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", 1.39, "viking_shield_maiden_victory_impact"));
    // Stores this list in MAP; it has no face or walk rows.
    MAP.put(CharacterType.VIKING_SHIELDMAIDEN, actions);

    // Water Ellemental
    actions = new Array<>();

    // Face rows at 0.0 for six animations and none for skill1 or skill2.
    actions.add(new ActionInfo("idle", "face_animation", 0.0, "default"));
    actions.add(new ActionInfo("walk", "face_animation", 0.0, "default"));
    actions.add(new ActionInfo("attack", "face_animation", 0.0, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", 0.0, "hurt"));
    actions.add(new ActionInfo("victory", "face_animation", 0.0, "cheer"));
    actions.add(new ActionInfo("death", "face_animation", 0.0, "hurt"));

    // Triggers: attack .64, skill1 1.51, skill2 1.73.
    actions.add(new ActionInfo("attack", "trigger_effect", .64, ""));
    actions.add(new ActionInfo("skill1", "trigger_effect", 1.51, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.73, ""));

    // walk effect at .01.
    actions.add(new ActionInfo("walk", "vfx_water_trail", .01, ""));
    // attack punch effect at .64, the same time as the attack trigger; the attack clip is much
    // earlier at .0200.
    actions.add(new ActionInfo("attack", "vfx_punch", .64, ""));
    actions.add(new ActionInfo("death", "vfx_death", .46, ""));
    // skill1 swirl at .55 and the skill1 clip at .2600 both precede the skill1 trigger at 1.51.
    actions.add(new ActionInfo("skill1", "vfx_skill1_swirl", .55, ""));

    actions.add(new ActionInfo("attack", "play_audio", .0200, "water_elemental_attack_fire"));
    actions.add(new ActionInfo("hit", "play_audio", .2200, "water_elemental_hit"));
    actions.add(new ActionInfo("skill1", "play_audio", .2600, "water_elemental_skill1"));
    actions.add(new ActionInfo("skill2", "play_audio", .0100, "water_elemental_skill2_fire"));
    // skill2 impact clip at 1.5000 precedes the skill2 trigger at 1.73.
    actions.add(new ActionInfo("skill2", "play_audio", 1.5000, "water_elemental_skill2_impact"));
    actions.add(new ActionInfo("walk", "play_audio", .2800, "water_elemental_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .7700, "water_elemental_walk_1"));
    // death clip at .0010, the smallest non-zero time in the map.
    actions.add(new ActionInfo("death", "play_audio", .0010, "water_elemental_death"));
    actions.add(new ActionInfo("victory", "play_audio", .2000, "water_elemental_victory"));

    // Stores this list in MAP.
    MAP.put(CharacterType.WATER_ELEMENTAL, actions);

    // WileE Coyote
    actions = new Array<>();

    // triggers
    actions.add(new ActionInfo("attack", "trigger_effect", 1.35, ""));

    // vfx
    actions.add(new ActionInfo("attack", "vfx_attack_charge", .87, ""));
    // attack release at 1.36, 0.01 after the trigger at 1.35; the charge effect at .87 comes
    // first.
    actions.add(new ActionInfo("attack", "vfx_attack_release", 1.36, ""));

    // skill1 event named music_start at .3; the skill1 trigger at .55 is added at the end of the
    // block.
    actions.add(new ActionInfo("skill1", "music_start", .3, ""));

    // skill2 summon at .50 and launch at 1.92; the skill2 trigger at 1.97 comes after the fire
    // clip at 1.95.
    actions.add(new ActionInfo("skill2", "vfx_summon", .50, ""));
    actions.add(new ActionInfo("skill2", "vfx_launch", 1.92, ""));

    // audio
    actions.add(new ActionInfo("attack", "play_audio", 0.12, "wile_e_coyote_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", 0.54, "wile_e_coyote_attack_pull"));
    // attack fire clip at 1.32, just before the trigger at 1.35.
    actions.add(new ActionInfo("attack", "play_audio", 1.32, "wile_e_coyote_attack_fire"));
    actions.add(new ActionInfo("hit", "play_audio", 0.15, "wile_e_coyote_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", 0.21, "wile_e_coyote_skill1_breath"));
    actions.add(new ActionInfo("skill1", "play_audio", 0.45, "wile_e_coyote_skill1_flute"));
    actions.add(new ActionInfo("victory", "play_audio", 0.27, "wile_e_coyote_victory_vo"));
    actions.add(new ActionInfo("death", "play_audio", 0.25, "wile_e_coyote_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", 0.45, "wile_e_coyote_death_body"));
    actions.add(new ActionInfo("skill2", "play_audio", 0.21, "wile_e_coyote_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", 0.27, "wile_e_coyote_skill2_magic"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.38, "wile_e_coyote_skill2_pull"));
    actions.add(new ActionInfo("skill2", "play_audio", 1.95, "wile_e_coyote_skill2_fire"));
    actions.add(new ActionInfo("walk", "play_audio", 0.03, "wile_e_coyote_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", 0.51, "wile_e_coyote_walk_1"));

    actions.add(new ActionInfo("skill2", "trigger_effect", 1.97, ""));
    actions.add(new ActionInfo("skill1", "trigger_effect", .55, ""));

    // Stores this list in MAP; it has no face rows.
    MAP.put(CharacterType.WILE_E_COYOTE, actions);

    // WORGEN
    actions = new Array<>();
    // attack effects: the trail inits at .42 and .66 precede the R and L effects at .46 and .75,
    // and the triggers at .51 and .77 follow each.
    actions.add(new ActionInfo("attack", "vfx_attack_R", .46, ""));
    actions.add(new ActionInfo("attack", "vfx_attack_L", .75, ""));
    actions.add(new ActionInfo("attack", "vfx_attack_trail_R_init", .42, ""));
    actions.add(new ActionInfo("attack", "vfx_attack_trail_L_init", .66, ""));

    actions.add(new ActionInfo("attack", "trigger_effect", .51, ""));
    actions.add(new ActionInfo("attack", "trigger_effect", .77, ""));

    // victory trigger at .59, with no victory effect rows in this block.
    actions.add(new ActionInfo("victory", "trigger_effect", .59, ""));
    // skill2 has one effect at .02 and no trigger in this block.
    actions.add(new ActionInfo("skill2", "vfx_skill2_init", .02, ""));
    // skill1 effects at .25 and .52 are followed by the skill1 trigger at .57, the last row of the
    // block.
    actions.add(new ActionInfo("skill1", "vfx_victory_trails_init", .25, ""));
    actions.add(new ActionInfo("skill1", "vfx_victory_cha-ching", .52, ""));
    actions.add(new ActionInfo("attack", "play_audio", .42, "worgen_beast_attack_swish1"));
    actions.add(new ActionInfo("attack", "play_audio", .68, "worgen_beast_attack_swish2"));
    // attack blade clip at .48 lies between the two swish clips at .42 and .68.
    actions.add(new ActionInfo("attack", "play_audio", .48, "worgen_beast_attack_blade"));
    actions.add(new ActionInfo("attack", "play_audio", .10, "worgen_beast_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .03, "worgen_beast_hit_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .11, "worgen_beast_skill1_whirs"));
    actions.add(new ActionInfo("skill1", "play_audio", .51, "worgen_beast_skill2_swish"));
    actions.add(new ActionInfo("skill1", "play_audio", .56, "worgen_beast_skill1_blade"));
    actions.add(new ActionInfo("skill1", "play_audio", .07, "worgen_beast_skill1_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .09, "worgen_beast_victory_vo"));
    actions.add(new ActionInfo("death", "play_audio", .35, "worgen_beast_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", 1.21, "worgen_beast_death_bodyblade"));
    actions.add(new ActionInfo("walk", "play_audio", .17, "worgen_beast_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .67, "worgen_beast_walk_1"));
    actions.add(new ActionInfo("skill2", "play_audio", .18, "worgen_beast_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .26, "worgen_beast_skill2_blade"));
    actions.add(new ActionInfo("skill2", "play_audio", .28, "worgen_beast_skill2_swish"));
    actions.add(new ActionInfo("skill2", "play_audio", .38, "worgen_beast_skill2_flesh"));
    actions.add(new ActionInfo("skill1", "trigger_effect", .57, ""));

    // Stores this list in MAP.
    MAP.put(CharacterType.WORGEN, actions);


    // BOSS WRAITH
    actions = new Array<>();
    // attack init effect at .2 and dissolve at .75; the attack trigger at the end is also at .75.
    actions.add(new ActionInfo("attack", "vfx_attack_init", .2, ""));
    actions.add(new ActionInfo("attack", "vfx_attack_dissolve", .75, ""));

    // skill2 effects at .04, .63 and 1.47; the skill2 trigger at 1.3 sits between rays and kill.
    actions.add(new ActionInfo("skill2", "vfx_skill2_init", .04, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_rays", .63, ""));
    actions.add(new ActionInfo("skill2", "vfx_skill2_kill", 1.47, ""));

    // Death effects at .47 and .68, with death clips at .48 and .58.
    actions.add(new ActionInfo("death", "vfx_death_dust", .47, ""));
    actions.add(new ActionInfo("death", "vfx_death_lanternHit", .68, ""));

    actions.add(new ActionInfo("victory", "vfx_victory_init", .54, ""));
    actions.add(new ActionInfo("victory", "vfx_victory_flame_init", 1.08, ""));

    // walk has one effect at .03 and no clips.
    actions.add(new ActionInfo("walk", "vfx_glow_lantern", .03, ""));

    actions.add(new ActionInfo("attack", "play_audio", .4, "wraith_attack_fire"));
    actions.add(new ActionInfo("attack", "play_audio", .09, "wraith_attack_vo"));
    actions.add(new ActionInfo("hit", "play_audio", .12, "wraith_hit_vo"));
    // skill2 clips are listed vo .5 before magic .2.
    actions.add(new ActionInfo("skill2", "play_audio", .5, "wraith_skill_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .2, "wraith_skill_magic"));
    actions.add(new ActionInfo("death", "play_audio", .48, "wraith_death_vo"));
    actions.add(new ActionInfo("death", "play_audio", .58, "wraith_death_magic"));
    actions.add(new ActionInfo("victory", "play_audio", .5, "wraith_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .75, "wraith_victory_magic"));

    actions.add(new ActionInfo("attack", "trigger_effect", .75, ""));
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.3, ""));

    // Stores this list in MAP.
    MAP.put(CharacterType.BOSS_WRAITH, actions);

    // YODA
    actions = new Array<>();
    // idle and attack orb effects at .01; the attack trigger at .467 follows.
    actions.add(new ActionInfo("idle", "vfx_Idle_Orb", .01, ""));
    actions.add(new ActionInfo("attack", "vfx_Attack_Orb", .01, ""));
    actions.add(new ActionInfo("skill1", "vfx_Skill1_Summon", .8, ""));

    // attack and skill1 share the trigger time .467; the skill1 summon effect at .8 comes later.
    actions.add(new ActionInfo("attack", "trigger_effect", .467, ""));
    actions.add(new ActionInfo("skill1", "trigger_effect", .467, ""));

    actions.add(new ActionInfo("idle", "face_animation", .01, "default"));
    // attack face at .2, later than the .01 of idle, victory, hit, death and walk.
    actions.add(new ActionInfo("attack", "face_animation", .2, "attack"));
    actions.add(new ActionInfo("victory", "face_animation", .01, "cheer"));
    actions.add(new ActionInfo("skill1", "face_animation", .1, "attack"));
    actions.add(new ActionInfo("hit", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("death", "face_animation", .01, "hurt"));
    actions.add(new ActionInfo("walk", "face_animation", .01, "default"));

    // hit effect at .01, before the hit clip at .120.
    actions.add(new ActionInfo("hit", "vfx_Attack_impact", .01, ""));
    
    //attack
    actions.add(new ActionInfo("attack", "play_audio", .150, "yoda_attack_vo"));
    actions.add(new ActionInfo("attack", "play_audio", .300, "yoda_attack_launch"));
    
    //hit
    actions.add(new ActionInfo("hit", "play_audio", .120, "yoda_hit_vo"));
    
    //skill2
    actions.add(new ActionInfo("skill2", "play_audio", .060, "yoda_skill2_vo"));
    actions.add(new ActionInfo("skill2", "play_audio", .390, "yoda_skill2_magic"));
    
    //walk
    actions.add(new ActionInfo("walk", "play_audio", .120, "yoda_walk_1"));
    actions.add(new ActionInfo("walk", "play_audio", .570, "yoda_walk_1"));
    
    //death
    actions.add(new ActionInfo("death", "play_audio", .120, "yoda_death_vo"));
    // death body clip at 2.220, far later than the vo at .120.
    actions.add(new ActionInfo("death", "play_audio", 2.220, "yoda_death_body"));
    
    //skill1
    actions.add(new ActionInfo("skill1", "play_audio", .250, "yoda_skill1_vo"));
    actions.add(new ActionInfo("skill1", "play_audio", .500, "yoda_skill1_launch"));
    // skill1 burst clip at 2.600, the latest time in this block.
    actions.add(new ActionInfo("skill1", "play_audio", 2.600, "yoda_skill1_burst"));
    
    //victory
    actions.add(new ActionInfo("victory", "play_audio", .270, "yoda_victory_vo"));
    actions.add(new ActionInfo("victory", "play_audio", .120, "yoda_victory_tinkles"));
    
    //skill2
    actions.add(new ActionInfo("skill2", "vfx_skill2_rippling", .49, ""));
    // skill2 trigger at 1.05, after the rippling effect at .49 and the magic clip at .390.
    actions.add(new ActionInfo("skill2", "trigger_effect", 1.05, ""));

    // Stores this list in MAP; it is the last put in the static block.
    MAP.put(CharacterType.YODA, actions);
  }

  /**
   * Looks a unit's list up by its unit type and returns the very Array stored in MAP, so a caller
   * that adds, removes or reorders entries changes them for every unit of that type and for all
   * later calls. Example: a unit whose getUnitType() yields CharacterType.ENGINEER receives the
   * list built in that block; a type never put into MAP yields null, the same as a null unit, so
   * one null check covers both cases.
   */
  public static Array<Keyframe> getKeyframeEvents(final CombatUnit myunit) {
    // A null unit returns null before getUnitType is called, so no exception comes from
    // dereferencing the unit.
    if (myunit == null) {
      return null;
    }
    // every unit type takes the default branch
    switch (myunit.getUnitType()) {
      // With only this branch, the switch does not narrow anything; a case label added to it would
      // take that one type away from the map lookup while every other type still falls to this
      // default.
      default:
        // getUnitType is called a second time here and the lookup uses that second result;
        // HashMap.get returns null for an absent key instead of throwing.
        return MAP.get(myunit.getUnitType());
    }
  }


}
