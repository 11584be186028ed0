/*
 * Holds a fixed volume scale per sound, filled once when the class initializes and read through
 * the public volumes map by SoundId. Keys are exact constants, so every numbered variant needs its
 * own entry. A sound missing from the map gets null from get. Values run from 0.4 to 1.
 */
package com.prirevik.voxelgo.game.data.audio;

import com.prirevik.voxelgo.asset.SoundId;

import java.util.EnumMap;

public final class SoundVolumes {
    /**
     * The EnumMap keeps one entry per SoundId in enum order. Because it is public and not wrapped,
     * other code can still change volumes after this block runs.
     */
    public static final EnumMap<SoundId, Float> volumes = new EnumMap(SoundId.class);
    static {
    	
    	// Combat blocks
        volumes.put(SoundId.combat_blocks_1, 1f);
        // Variants 2 to 4 are listed one by one because nothing here maps them onto the _1 entry,
        // unlike the name rewriting in SoundCooldowns.
        volumes.put(SoundId.combat_blocks_2, 1f);
        volumes.put(SoundId.combat_blocks_3, 1f);
        volumes.put(SoundId.combat_blocks_4, 1f);
        
        // This group's voice lines sit at 0.4 or 0.5, while the plain hit sound at the end of the
        // group is louder at 0.7.
        volumes.put(SoundId.dragon_lady_attack_vo, 0.4f);
        volumes.put(SoundId.dragon_lady_hit_vo, 0.5f);
        volumes.put(SoundId.dragon_lady_skill1_start_vo, 0.4f);
        volumes.put(SoundId.dragon_lady_skill2_vo, 0.4f);
        volumes.put(SoundId.chosen_one_hit_vo, 0.5f);
        volumes.put(SoundId.grug_skill2_vo, 0.5f);
        volumes.put(SoundId.grug_attack_vo, 0.5f);
        volumes.put(SoundId.grug_skill1_vo, 0.5f);
        volumes.put(SoundId.grug_hit_vo, 0.5f);
        volumes.put(SoundId.mother_nature_attack_vo, 0.5f);
        volumes.put(SoundId.mother_nature_death_vo, 0.5f);
        volumes.put(SoundId.mother_nature_skill1_start_vo, 0.5f);
        volumes.put(SoundId.mother_nature_skill2_vo, 0.5f);
        volumes.put(SoundId.mother_nature_victory_vo, 0.5f);
        // Ids without the _vo suffix are stored exactly as named. The map adds or strips no
        // suffix.
        volumes.put(SoundId.mother_nature_hit, 0.7f);
        
        // Professor
        volumes.put(SoundId.professor_mcgonagall_attack_vo, 0.4f);
        // Attack and hit lines here are set lower than the skill lines, 0.4 against 0.5.
        volumes.put(SoundId.professor_mcgonagall_skill1_start_vo, 0.5f);
        volumes.put(SoundId.professor_mcgonagall_skill2_vo, 0.5f);
        volumes.put(SoundId.professor_mcgonagall_hit_vo, 0.4f);
        
        // Veteran Captain
        volumes.put(SoundId.veteran_captain_attack_vo, 0.5f);
        volumes.put(SoundId.veteran_captain_skill1_vo, 0.5f);
        volumes.put(SoundId.veteran_captain_skill2_vo, 0.5f);
        // Death and victory lines get the full 1, twice the 0.5 used for attack and skills.
        volumes.put(SoundId.veteran_captain_death_vo, 1f);
        volumes.put(SoundId.veteran_captain_hit, 0.6f);
        volumes.put(SoundId.veteran_captain_victory_vo, 1f);
        
        // Necromancer
        volumes.put(SoundId.necromancer_attack_vo, 0.4f);
        volumes.put(SoundId.necromancer_skill1_start_vo, 0.4f);
        volumes.put(SoundId.necromancer_skill2_vo, 0.5f);
        // The hit line is raised to 0.7, above the 0.4 to 0.5 of this character's other lines.
        volumes.put(SoundId.necromancer_hit_vo, 0.7f);
        
        // Hulk
        volumes.put(SoundId.hulk_attack_vo, 0.5f);
        volumes.put(SoundId.hulk_skill1_vo, 0.5f);
        volumes.put(SoundId.hulk_skill2_vo, 0.5f);
        volumes.put(SoundId.hulk_hit_vo, 0.5f);
        // Death and victory lines at 0.7 sit above the 0.5 shared by attack, skills and hit.
        volumes.put(SoundId.hulk_death_vo, 0.7f);
        volumes.put(SoundId.hulk_victory_vo, 0.7f);
        
        // House
        volumes.put(SoundId.house_attack_vo, 0.5f);
        volumes.put(SoundId.house_skill1_vo, 0.5f);
        volumes.put(SoundId.house_skill2_vo, 0.5f);
        // Hit and death both use the full 1, double the 0.5 of attack and skills.
        volumes.put(SoundId.house_hit_vo, 1f);
        volumes.put(SoundId.house_death_vo, 1f);
        
        // Girl Back Home
        volumes.put(SoundId.girl_back_home_hit_vo, 0.7f);
        
        // Yoda
        volumes.put(SoundId.yoda_attack_vo, 0.5f);
        volumes.put(SoundId.yoda_attack_vo, 0.5f);
        volumes.put(SoundId.yoda_skill1_vo, 0.5f);
        volumes.put(SoundId.yoda_skill2_vo, 0.5f);
        // The hit line is quieter at 0.4 than the 0.5 attack and skill lines.
        volumes.put(SoundId.yoda_hit_vo, 0.4f);
        
        // Swashbuckler
        volumes.put(SoundId.swashbuckler_attack_vo, 0.5f);
        volumes.put(SoundId.swashbuckler_hit_vo, 0.5f);
        // Only attack, hit and skill2 lines are keyed here, so any other voice id for this
        // character reads as null.
        volumes.put(SoundId.swashbuckler_skill2_vo, 0.4f);

        // Stoick
        volumes.put(SoundId.stoick_attack_vo, 0.5f);
        // The three skill1 lines end in vo1 to vo3, with no underscore before the digit, and each
        // is keyed separately at 0.5.
        volumes.put(SoundId.stoick_skill1_vo1, 0.5f);
        volumes.put(SoundId.stoick_skill1_vo2, 0.5f);
        volumes.put(SoundId.stoick_skill1_vo3, 0.5f);
        volumes.put(SoundId.stoick_skill2_start_vo, 0.5f);
        volumes.put(SoundId.stoick_skill2_end_vo, 0.5f);
        // The hit line is raised to 0.7 over the 0.5 of the rest.
        volumes.put(SoundId.stoick_hit_vo, 0.7f);
        
        // Dumbledore
        volumes.put(SoundId.dumbledore_attack_vo, 0.4f);
        volumes.put(SoundId.dumbledore_skill1_vo, 0.5f);
        volumes.put(SoundId.dumbledore_skill2_vo, 0.5f);
        volumes.put(SoundId.dumbledore_hit_vo, 0.7f);
        
        // Highwayman
        volumes.put(SoundId.highwayman_attack_vo, 0.4f);
        // Only two lines are keyed for this character, both at 0.4.
        volumes.put(SoundId.highwayman_hit_vo, 0.4f);
        
        // The Beast
        volumes.put(SoundId.the_beast_attack_vo, 0.4f);
        volumes.put(SoundId.the_beast_hit, 0.4f);
        // The skill start line is raised to 0.6, above the 0.4 of attack and hit.
        volumes.put(SoundId.the_beast_skill1_start_vo, 0.6f);
        
        // AntiHero
        volumes.put(SoundId.antihero_attack_vo, 0.5f);
        // antihero_hit has no _vo suffix but is keyed at the same 0.5 as the voice lines.
        volumes.put(SoundId.antihero_hit, 0.5f);
        volumes.put(SoundId.antihero_skill1_vo, 0.5f);
        volumes.put(SoundId.antihero_skill2_vo, 0.5f);
        
        // Princess Buttercup
        volumes.put(SoundId.princess_buttercup_hit_vo, 0.4f);
        volumes.put(SoundId.princess_buttercup_skill2_vo, 0.4f);
        
        // Noob Hero
        volumes.put(SoundId.noob_hero_hit_vo, 0.4f);
        volumes.put(SoundId.noob_hero_attack_vo, 0.4f);
        // Each loop variant is a separate key, so all three are listed. The whole group shares
        // 0.4.
        volumes.put(SoundId.noob_hero_skill1_loop_vo_1, 0.4f);
        volumes.put(SoundId.noob_hero_skill1_loop_vo_2, 0.4f);
        volumes.put(SoundId.noob_hero_skill1_loop_vo_3, 0.4f);
        volumes.put(SoundId.noob_hero_skill1_start_vo, 0.4f);
        volumes.put(SoundId.noob_hero_skill1_end_vo, 0.4f);

        // Magic Shrek
        volumes.put(SoundId.magic_shrek_attack_vo, 0.5f);
        // The two skill1 variants get different volumes, 0.5 for vo1 and 0.4 for vo2.
        volumes.put(SoundId.magic_shrek_skill1_vo1, 0.5f);
        volumes.put(SoundId.magic_shrek_skill1_vo2, 0.4f);
        volumes.put(SoundId.magic_shrek_hit_vo, 0.4f);
        volumes.put(SoundId.magic_shrek_attack_vo, 0.5f);
        volumes.put(SoundId.magic_shrek_skill2_vo, 0.4f);

        // Dark Magical Girl
        volumes.put(SoundId.dark_magical_girl_hit_vo, 0.4f);
        // Only hit and skill1 are keyed, both at 0.4.
        volumes.put(SoundId.dark_magical_girl_skill1_vo, 0.4f);
        
        // Rebel
        volumes.put(SoundId.rebel_attack_vo, 0.4f);
        volumes.put(SoundId.rebel_hit_vo, 0.4f);
        volumes.put(SoundId.rebel_skill1_start_vo, 0.4f);
        // Every line in this group is at 0.4.
        volumes.put(SoundId.rebel_skill2_vo, 0.4f);

        // Engineer
        volumes.put(SoundId.engineer_attack_vo, 0.4f);
        volumes.put(SoundId.engineer_hit_vo, 0.4f);
        // Every line in this group is at 0.4.
        volumes.put(SoundId.engineer_skill1_vo, 0.4f);

        // Paladin
        volumes.put(SoundId.paladin_attack_vo, 0.4f);
        volumes.put(SoundId.paladin_hit_vo, 0.4f);
        volumes.put(SoundId.paladin_skill1_vo, 0.4f);
        // Every line in this group is at 0.4.
        volumes.put(SoundId.paladin_skill2_vo, 0.4f);
        
        // Wile e Coyote
        volumes.put(SoundId.wile_e_coyote_attack_vo, 0.4f);
        // Only attack and skill2 are keyed, both at 0.4.
        volumes.put(SoundId.wile_e_coyote_skill2_vo, 0.4f);

        // Shield Minion
        volumes.put(SoundId.shield_minion_1_attack_vo, 0.6f);
        // The digit in the middle is part of each id, so every numbered minion has its own key,
        // all at 0.6.
        volumes.put(SoundId.shield_minion_2_attack_vo, 0.6f);
        volumes.put(SoundId.shield_minion_3_attack_vo, 0.6f);
        volumes.put(SoundId.shield_minion_3_attack_vo, 0.6f);
        
        // Scarred Brawler
        volumes.put(SoundId.scarred_brawler_attack_vo, 0.5f);
        volumes.put(SoundId.scarred_brawler_hit_vo, 0.5f);
        volumes.put(SoundId.scarred_brawler_skill1_vo, 0.5f);
        // All four lines share 0.5.
        volumes.put(SoundId.scarred_brawler_skill2_vo, 0.5f);
        
        // Worgen Beast
        volumes.put(SoundId.worgen_beast_attack_vo, 0.6f);
        volumes.put(SoundId.worgen_beast_hit_vo, 0.6f);
        volumes.put(SoundId.worgen_beast_skill1_vo, 0.6f);
        // All four lines share 0.6.
        volumes.put(SoundId.worgen_beast_skill2_vo, 0.6f);

        // Viking Shield Maiden
        volumes.put(SoundId.viking_shield_maiden_attack_vo, 0.6f);
        volumes.put(SoundId.viking_shield_maiden_hit_vo, 0.6f);
        volumes.put(SoundId.viking_shield_maiden_skill1_start_vo, 0.6f);
        // All four lines share 0.6.
        volumes.put(SoundId.viking_shield_maiden_skill2_vo, 0.6f);

        // The Grizz
        volumes.put(SoundId.the_grizz_attack_vo, 0.5f);

        // Lady Knife Fighter
        volumes.put(SoundId.lady_knife_fighter_attack_vo, 0.6f);
        // Attack and hit share 0.6.
        volumes.put(SoundId.lady_knife_fighter_hit_vo, 0.6f);
        
        // Hardened Merc
        volumes.put(SoundId.hardened_merc_attack_vo, 0.6f);
        volumes.put(SoundId.hardened_merc_skill1_vo, 0.6f);
        volumes.put(SoundId.hardened_merc_attack_vo, 0.6f);
        // The skill1 magic effect is set to 0.7, above the 0.6 of the voice lines.
        volumes.put(SoundId.hardened_merc_skill1_magic, 0.7f);
        
        // Turtle Minion
        volumes.put(SoundId.turtle_minion_attack_vo, 0.7f);
        // The hit line is at 0.6, below the 0.7 of attack and the skill start and end lines.
        volumes.put(SoundId.turtle_minion_hit_vo, 0.6f);
        volumes.put(SoundId.turtle_minion_skill_start_vo, 0.7f);
        volumes.put(SoundId.turtle_minion_skill_end_vo, 0.7f);

    }
}
