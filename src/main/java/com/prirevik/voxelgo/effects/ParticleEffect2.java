/*
 * Lists particle effects as enum constants and attaches lookup data to each one: the unit it
 * belongs to, the atlas file it draws from, and render adjustments such as scale. When the class
 * loads, Java builds the constants first and then runs the static fields and blocks from top to
 * bottom. One block sorts each effect under the CharacterType that UnitTypeLookup.fromEnum
 * reports, and a later block fills the atlas table. Scale and validity look through resolveSkin,
 * so a skin-suffixed name is treated as its base effect, while the size, bubble and atlas queries
 * test the constant exactly as given.
 */
package com.prirevik.voxelgo.effects;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.asset.UnitTypeLookup;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Within this file, a constant gets its atlas file and its scale only from explicit entries in the
 * atlas table and the switches below. Its name is read in only one place, resolveSkin, which looks
 * for "_skin". Renaming a constant therefore does not move it between groups here, but every table
 * entry and case label that mentions it must be renamed too.
 */
public enum ParticleEffect2 {
    /**
     * Declaration order fixes each constant's ordinal. That ordinal sets the order of getAll, of
     * the EnumSets returned by getEffectsForUnit, and of any EnumMap keyed by this type. Inserting
     * a constant in the middle shifts the ordinal of every constant after it.
     */
    AntiHero_ArrowHead
    , AntiHero_ArrowStick_Trail
    , AntiHero_ArrowTrail
    , AntiHero_Attack_release
    , AntiHero_Hit
    , AntiHero_Skill1_release
    , AntiHero_Skill2_Arrow_Charge
    , AntiHero_Skill2_Arrow_Proj
    , AntiHero_Skill2_Hit
    , AntiHero_Skill2_release
    , BlueMage_Attack_Geometric
    , BlueMage_Attack_Impact
    , BlueMage_Attack_Projectile
    , BlueMage_Skill1_circle
    , BlueMage_Skill1_glyph_attract
    , BlueMage_Skill1_glyph_base
    , BlueMage_Skill1_glyph_baseFlare
    , BlueMage_Skill1_trailMask
    , BlueMage_Skill2_ALLY_root
    , BlueMage_Skill2_circleDraw
    , BlueMage_Skill2_glyph_base
    , BlueMage_Skill2_glyph_projection
    , BlueMage_skill2_a
    , BlueMage_test
    , Chest_1_Floating
    , Chest_2_Open
    , Chest_2_OpenLoop
    , Chest_3_StarburstLoop
    , ChosenOne_BasicAttack_Swoosh
    , ChosenOne_Hit
    , ChosenOne_Skill1_EngulfDown
    , ChosenOne_Skill1_Swoosh
    , ChosenOne_Skill1_SwordStart
    , ChosenOne_Skill2_GoldenShield
    , ChosenOne_Skill2_SphereAllie
    , ChosenOne_Skill2_SphereAllie_2
    , ChosenOne_Skill2_SphereAllie_BU
    , ChosenOne_Skill2_SphereAllie_bottom
    , ChosenOne_Victory_Glow_Sword
    , ChosenOne_Victory_Lightning
    , ChosenOne_Victory_LightningHand
    , ChosenOne_Victory_Sparkle_Sword
    , CultAcolyteBlue_attack_hit
    , CultAcolyteBlue_trail_preload
    , CultAcolyteDirtyRed_attack_hit
    , CultAcolyteDirtyRed_trail_preload
    , CultAcolyteGreen_attack_hit
    , CultAcolyteGreen_trail_preload
    , CultAcolytePurple_attack_hit
    , CultAcolytePurple_trail_preload
    , CultAcolyteRed_attack_hit
    , CultAcolyteRed_trail_preload
    , CultAcolyteYellow_attack_hit
    , CultAcolyteYellow_trail_preload
    , DarkMagicalGirl_Attack_DarkTrail_projectile
    , DarkMagicalGirl_Attack_puff
    , DarkMagicalGirl_Hit
    , DarkMagicalGirl_Skill1_Hit
    , DarkMagicalGirl_Skill1_ShockWaveHand
    , DarkMagicalGirl_Skill2_Hit
    , DarkMagicalGirl_Skill2_SkullBall
    , DarkMagicalGirl_Skill2_SkullBall_Hand
    , DarkMagicalGirl_Skill2_SkullBall_Proj
    , DragonLady_Attack_Swoosh
    , DragonLady_Hit_Impact
    , DragonLady_Skill1_GroundPulse
    , DragonLady_Skill1_Lightning
    , DragonLady_Skill1_SwordGlow
    , DragonLady_Skill1_SwordTip
    , DragonLady_Skill1_buffLightning
    , DragonLady_Skill2_circleDraw
    , DragonLady_Skill2_glint
    , DragonLady_skill2_ShieldFollow
    , DragonLady_skill2_circle2
    , Dumbledore_BasicAttack_Charge
    , Dumbledore_BasicAttack_Projectile
    , Dumbledore_Hit
    , Dumbledore_Skill1_Beam
    , Dumbledore_Skill1_Ground
    , Dumbledore_Skill2_Hit
    , Dumbledore_Skill2_Hit_LightningChain
    , Dumbledore_Skill2_Lightning
    , Dumbledore_Skill2_Staff
    , DungeonCrawl_Portals_swirl
    , DungeonCrawl_Portals_swirl_orange
    , DungeonCrawl_Well_smoke
    , Dungeon_Shrine_godray
    , Engineer_Attack_SmokeTrail
    , Engineer_Attack_Sparks
    , Engineer_Hit_Impact
    , Engineer_Skill1_Kick
    , Engineer_Skill2_DizzySwirl
    , Engineer_Skill2_Explosion
    , Engineer_Skill2_ExplosionBase
    , Engineer_Skill2_Hit
    , Engineer_Skill2_Sparks
    , GirlBackHome_BasicAttack_Swoosh
    , GirlBackHome_BasicAttack_Swoosh_Impact
    , GirlBackHome_Skill1_Music
    , GirlBackHome_Skill1_MusicPulseFeet
    , GirlBackHome_Skill2_pickup
    , GirlBackHome_Skill2_throw
    , GirlBackHome_Skill2_throw_Impact
    , Grug_Attack_Swoosh
    , Grug_Hit_Impact
    , Grug_Skill1_Ground
    , Grug_Skill1_GroundSmoke
    , Grug_Skill2_Ground
    , Grug_Skill2_GroundSmoke
    , Grug_Skill2_GroundSmoke_C
    , Grug_Skill2_Ground_A
    , Grug_Skill2_Ground_B
    , Grug_Skill2_Ground_C
    , Grug_Skill2_clubGlow
    , Hallway_dust
    , HardenedMerc_Attack_Arrow_proj
    , HardenedMerc_Attack_smokeon_bow
    , HardenedMerc_Hit
    , HardenedMerc_Skill1_ArrowFly_proj
    , HardenedMerc_Skill1_Arrow_proj
    , HardenedMerc_Skill1_Arrow_release
    , HardenedMerc_Skill1_energy_dot
    , HardenedMerc_Skill2_ArrowFly_proj
    , HardenedMerc_Skill2_Arrow_release
    , Highwayman_Attack_Blast
    , Highwayman_Attack_Trail
    , Highwayman_Hit
    , Highwayman_Skill1_Blast
    , Highwayman_Skill2_Hit
    , Highwayman_Skill2_Lightning
    , Highwayman_Skill2_Splash
    , Highwayman_Victory_Blast
    , House_BasicAttack_Ground
    , House_BasicAttack_Impact
    , House_BasicAttack_Swoosh
    , House_Skill1_AxeFire
    , House_Skill1_ShockWaveDebris
    , House_Skill2_beam
    , House_Skill2_flare
    , Hulk_Attack_Slammed_Rock
    , Hulk_BasicAttack_Impact
    , Hulk_Skill1_Sheild
    , Hulk_Skill1_Slammed
    , Hulk_Skill2_SumoStomp
    , Hulk_Skill2_SumoStomp1
    , Hulk_Skill2_SumoStomp2
    , Hulk_Skill2_SumoStomp_Smoke
    , Hulk_Skill2_SumoStomp_Smoke1
    , Hulk_Skill2_SumoStomp_Smoke2
    , Hulk_Victory_HandClaps
    , LadyKnifeFighter_skill1_dagger_proj
    , LadyKnifeFighter_skill1_spin
    , LadyKnifeFighter_skill2_Hit
    , LadyKnifeFighter_skill2_smoke_explode
    , LadyKnifeFighter_skill2_smoke_explode_floor
    , LadyKnifeFighter_skill2_smokehand
    , MagicShrek_Attack_Swoosh
    , MagicShrek_Death_Explosion
    , MagicShrek_Hit_Impact
    , MagicShrek_Skill1_Energy
    , MagicShrek_Skill2_ChestPound
    , MagicShrek_Skill2_Heal_Ground
    , MagicShrek_Skill2_Heal_Ground_Enemy
    , MassDestruction_Attack_Impact
    , MassDestruction_BasicAttack_Fireball_proj
    , MassDestruction_Hit
    , MassDestruction_Skill1_Dust
    , MassDestruction_Skill1_Hit
    , MassDestruction_Skill2_Ember
    , MassDestruction_Skill2_EmberEnemy
    , MassDestruction_Skill2_EmberPunch
    , MassDestruction_Skill2_LavaFloor
    , MassDestruction_Victory_Blast
    , MotherNature_BasicAttack_Hit
    , MotherNature_BasicAttack_LeafProj
    , MotherNature_BasicAttack_LeafProjectile
    , MotherNature_BasicAttack_LeafSummon
    , MotherNature_BasicAttack_LeafTwirl
    , MotherNature_BasicAttack_LeafWind
    , MotherNature_BasicAttack_Leafblast
    , MotherNature_BasicAttack_StaffStrike
    , MotherNature_Skill1_5burst
    , MotherNature_Skill1_Hit
    , MotherNature_Skill1_OnStaff
    , MotherNature_Skill1_ShootFromSky
    , MotherNature_Skill1_galeStrike
    , MotherNature_Skill2_Swirls
    , MotherNature_Skill2_Swirls_Enemy
    , MotherNature_Skill2_Swirls_EnemyExplosion
    , MotherNature_Victory_LeafTwirl
    , Necromancer_Attack_Hit
    , Necromancer_Attack_Hit_OMNI
    , Necromancer_Attack_Projectile
    , Necromancer_Attack_WeaponChargeUp
    , Necromancer_Attack_WeaponTrail
    , Necromancer_Attack_WeaponTrail_PFX
    , Necromancer_Attack_Weapon_Launch
    , Necromancer_Attack_Weapon_LaunchCore
    , Necromancer_Attack_particleTrail
    , Necromancer_Skill1_DOT
    , Necromancer_Skill1_DOT_root
    , Necromancer_Skill1_charge
    , Necromancer_Skill1_chargeFlow
    , Necromancer_Skill1_chargeGrow
    , Necromancer_Skill1_shock
    , Necromancer_Skill2_conjure
    , Necromancer_Skill2_hit_A
    , Necromancer_Skill2_hit_A2
    , Necromancer_Skill2_hit_B
    , Necromancer_Skill2_hit_B2
    , Necromancer_Skill2_shieldPlant
    , NoobHero_Attack_Impact
    , NoobHero_Attack_Stab
    , NoobHero_Death_dustPuff
    , NoobHero_Skill1_Bounce_Ring
    , NoobHero_Skill1_HelmetRicochet
    , NoobHero_Skill1_Hit
    , NoobHero_Skill1_Shrapnel_proj
    , NoobHero_Skill2_cuss_o_matic
    , NoobHero_Skill2_swordDust
    , NoobHero_Victory_Buff_blue
    , NoobHero_Victory_Buff_green
    , NoobHero_Victory_Buff_red
    , NoobHero_Victory_Potion
    , NoobHero_Victory_Potion_Explode
    , NoobHero_Victory_Potion_liquidtrail
    , NoobHero_Victory_Potion_proj
    , Paladin_Attack_SwordGlow
    , Paladin_Hit_Impact
    , Paladin_Skill1_GiantSword
    , Paladin_Skill1_Ground
    , Paladin_Skill2_SwordGlow
    , Paladin_Skill2_SwordSparkle
    , Paladin_Victory_Ground
    , PoisonMage_Attack_airburst
    , PoisonMage_BasicAttack_PoisonTrail
    , PoisonMage_DOT
    , PoisonMage_DOT_init_local
    , PoisonMage_NULL
    , PoisonMage_PoisonMist_Impact
    , PoisonMage_PoisonThrow_local
    , PoisonMage_Poison_verticalMist
    , PoisonMage_Skill2_smoke
    , PoisonMage_Victory
    , PoisonMage_Victory2
    , PoisonMage_Victory_smoke_proj
    , PoisonMage_projectile
    , Portal_Close
    , Portal_Looping
    , Portal_Smoke
    , PrincessButtercup_BasicAttack_Hit
    , PrincessButtercup_BasicAttack_Launch
    , PrincessButtercup_BasicAttack_Projectile
    , PrincessButtercup_BasicAttack_Trail
    , PrincessButtercup_Idle_Orb
    , PrincessButtercup_Idle_Outerglow
    , PrincessButtercup_Skill2_Launch
    , PrincessButtercup_skill1_riseGlow
    , PrincessButtercup_skill1_staff
    , PrincessButtercup_skill1_staffTrail
    , PrincessButtercup_skill2_riseGlow
    , PrincessButtercup_skill2_staffGlow
    , ProfessorMcgonagall_BasicAttack_Impact
    , ProfessorMcgonagall_BasicAttack_proj
    , ProfessorMcgonagall_Skill1_Loop
    , ProfessorMcgonagall_Skill1_Palm
    , ProfessorMcgonagall_Skill2_Hit_temp
    , ProfessorMcgonagall_Skill2_Local
    , ProfessorMcgonagall_Skill2_projectile
    , Rebel_Attack_DaggerHead
    , Rebel_Attack_Swoosh
    , Rebel_CommonSkill_ArrowHead
    , Rebel_CommonSkill_ArrowRelease
    , Rebel_DaggerTrail
    , Rebel_Hit_Impact
    , Rebel_Skill1_ArrowLaunch
    , Rebel_Skill1_ArrowRelease
    , Rebel_Skill1_Arrow_wHit
    , Rebel_SmokeTrail
    , ScarredBrawler_attack_swordSwoosh
    , ScarredBrawler_hit
    , Setpiece_drop
    , ShadowMinion1_Hit
    , ShadowMinion2_Hit
    , ShadowMinion3_BasicAttack_ArrowRelease
    , ShadowMinion3_BasicAttack_proj
    , ShadowMinion3_Hit
    , ShieldMinion1_Resist_WeaponTip
    , ShieldMinion1_ShieldRed
    , ShieldMinion2_Resist_WeaponTip
    , ShieldMinion2_ShieldBlue
    , ShieldMinion3_Resist_WeaponTip
    , ShieldMinion3_ShieldGreen
    , Shrine_blessing_damaged_buff
    , Shrine_blessing_health_buff
    , Shrine_blessing_sight_buff
    , Shrine_blessing_utility_buff
    , Stoick_BasicAttack_Floor
    , Stoick_BasicAttack_Hit
    , Stoick_Skill1_Hit
    , Stoick_Skill1_Swoosh
    , Stoick_Skill1_SwooshS
    , Stoick_Skill2_Rocksplash
    , Stoick_Skill2_Smoke
    , SwashBuckler_Attack_Impact
    , SwashBuckler_Attack_Swoosh2nd
    , SwashBuckler_Skill1_Impact
    , SwashBuckler_Skill1_Swoosh
    , SwashBuckler_Skill2_RainDropSky
    , SwashBuckler_Skill2_TipSword
    , TheBeast_Attack_Scratch
    , TheBeast_Attack_ScratchL
    , TheBeast_Attack_ScratchR
    , TheBeast_CommonSkill_Aura
    , TheBeast_CommonSkill_Aura_floor
    , TheBeast_CommonSkill_LandedSmoke
    , TheBeast_Hit_Impact
    , TheBeast_Skill1_Aura
    , TheBeast_Skill1_LandedSmoke
    , TheBeast_Skill2_SpinSmoke_Ground
    , TheBeast_Skill2_SpinSmoke_Ground_End
    , TheBeast_Skill2_SpinSmoke_cylnder
    , TheBeast_Skill2_SpinSmoke_cylnder_End
    , TheGrizz_Hit
    , TheGrizz_Skill1_aura
    , TheGrizz_Skill1_buff
    , TheGrizz_Skill1_dust
    , TheGrizz_Skill2_ImpactHit
    , TheGrizz_Skill2_dust
    , TheGrizz_Skill2_speedlines
    , Trap_blind
    , Trap_disable_floor
    , Trap_disable_smoke
    , Trap_energy_explosion
    , Trap_memory_leak
    , Trap_silence
    , Trap_stun_lightning
    , TurtleMinion_Hit
    , TurtleMinion_Skill2_Loop
    , TurtleMinion_Skill2_Start
    , TurtleMinion_Skill2_explosion
    , TurtleMinion_Skill2_explosion_Floor
    , VeteranCaptain_BasicAttack_BulletHit
    , VeteranCaptain_BasicAttack_MuzzleFlash
    , VeteranCaptain_Skill1_Hit
    , VeteranCaptain_Skill1_MuzzleFlare
    , VeteranCaptain_Skill1_MuzzleFlash
    , VeteranCaptain_Skill1_MuzzleSmoke
    , VeteranCaptain_Skill1_Yellowball_Projectile
    , VeteranCaptain_Skill2_Hit
    , VeteranCaptain_Skill2_MuzzleFlare
    , VeteranCaptain_Skill2_MuzzleSmoke
    , VeteranCaptain_Skill2_gooDrip
    , VeteranCaptain_Skill2_goo_DOT
    , VeteranCaptain_Skill2_goo_Projectile
    , VeteranCaptain_Victory_MuzzleFlash
    , VikingShieldMaiden_Attack_SwordTip
    , VikingShieldMaiden_Hit
    , VikingShieldMaiden_Skill1_FlyingBall_proj
    , VikingShieldMaiden_Skill1_MarkedEnemy
    , VikingShieldMaiden_Skill1_SwordPoint_proj
    , VikingShieldMaiden_Skill1_SwordSparkle_End
    , VikingShieldMaiden_Skill1_SwordSparkle_Loop
    , VikingShieldMaiden_Skill1_SwordSparkle_Start
    , VikingShieldMaiden_Skill2_Swirl
    , VikingShieldMaiden_Skill2_SwirlGround
    , VikingShieldMaiden_Skill2_Swirl_Allies
    , WaterElemental_Attack_punch_proj
    , WaterElemental_Death
    , WaterElemental_Hit
    , WaterElemental_Skill1_Hit
    , WaterElemental_Skill1_bubble_spin
    , WaterElemental_Skill1_swirl
    , WaterElemental_Skill2_bubble_idle
    , WaterElemental_Skill2_enemy_explodebubble
    , WaterElemental_Skill2_enemy_fastbubble
    , WaterElemental_Walktrail_bubble
    , WaterElemental_Walktrail_proj
    , WileECoyote_DOT_notes
    , WileECoyote_attack_a
    , WileECoyote_attack_b
    , WileECoyote_attack_hit
    , WileECoyote_attack_projectile
    , WileECoyote_skill1_mist
    , WileECoyote_skill1_mist2
    , WileECoyote_skill1_mistX
    , WileECoyote_skill1_notes
    , WileECoyote_skill1_notes_X
    , WileECoyote_skill1_orb_charge
    , WileECoyote_skill2_attchEmit
    , WileECoyote_skill2_floatnotes_enemy
    , WileECoyote_skill2_note_proj
    , WileECoyote_skill2_orb
    , WileECoyote_skill2_orb_charge
    , WileECoyote_skill2_snare
    , WorgenBeast_Attack_hit
    , WorgenBeast_JumpDust
    , WorgenBeast_Skill2_health
    , WorgenBeast_Skill2_levelup
    , WorgenBeast_Victory
    , Wraith_Attack_flare
    , Wraith_Attack_init
    , Wraith_Death_dust
    , Wraith_Skill1_Impact
    , Wraith_Skill2_ground_enemy
    , Wraith_Skill2_lanternRays
    , Wraith_Skill2_rays_from_sky
    , Wraith_Skill2_sparkle_enemy
    , Wraith_Victory_fire
    , Wraith_Victory_preFire
    , Wraith_Walk_lantern
    , Wraith_lantern_puff
    , Yoda_BasicAttack_Impact
    , Yoda_BasicAttack_Proj
    , Yoda_Idle_PalmRub_Proj
    , Yoda_Skill1_Impact
    , Yoda_Skill1_Summon
    , Yoda_Skill2_Hand
    , Yoda_Skill2_Rippling_Base
    , Yoda_Skill2_Rippling_Dots
    , combat_DeathCube
    , combat_Phoenix
    , combat_Smoke
    , combat_SuperEffectiveImpact
    , combat_empty_test_particle
    , cripping_curse_explosion
    , curse_spiral
    , curse_spiral_floor
    , curse_spiral_smoke
    , darkness_cloud
    , death_lightning
    , dungeon_well_drink
    , energy_drain_explosion
    , energy_source_beam
    , energy_source_ground
    , explosion
    , light_torch
    , map_HeroRevert
    , map_HeroSpawn
    , minor_heal_beam
    , minor_heal_ground
    , pfx_trail_attch_01
    , portal_entrance_teleport_floor
    , portal_entrance_teleport_floor_blast
    , portal_entrance_teleport_sparkle
    , portal_entrance_teleport_sparkle_blast
    , portal_exit_teleport_floor
    , portal_exit_teleport_floor_blast
    , portal_exit_teleport_sparkle
    , portal_exit_teleport_sparkle_blast
    , revive_beam
    , revive_ground
    , scout_eye_sigil

    ;

    /**
     * Holds one result of values(). Each call to values() returns a fresh array, so getAll hands
     * back this single instance instead, and every caller receives the same array object.
     */
    private static ParticleEffect2[] cachedValues = values();

    /**
     * Indexes effects by the unit UnitTypeLookup assigns them. The static block below fills it
     * once. Every CharacterType key is first given an empty set, so asking about a unit that has
     * no effects yields an empty set rather than null.
     */
    private static final Map<CharacterType, Set<ParticleEffect2>> effectsByUnit = new EnumMap(CharacterType.class);
    /**
     * Reverse of effectsByUnit: each effect that has a unit maps to it. Effects for which fromEnum
     * returned null are absent, so get yields null for them. getScale relies on that null to skip
     * unit scaling.
     */
    private static final Map<ParticleEffect2, CharacterType> unitByEffect = new EnumMap(ParticleEffect2.class);

    static {
        // The units must be seeded with empty sets before the effect loop runs. The loop calls
        // get(unit).add, which would throw a NullPointerException for any unit that had no entry
        // yet.
        for (CharacterType unit : CharacterType.values()) {
            // Each unit receives its own new EnumSet instance. Adding an effect to one unit's set
            // therefore leaves every other unit's set unchanged.
            effectsByUnit.put(unit, EnumSet.noneOf(ParticleEffect2.class));
        }

        // Java creates all enum constants before any static block of the enum runs, so values()
        // here already holds every constant. Each constant is passed to UnitTypeLookup.fromEnum
        // exactly once.
        for (ParticleEffect2 effect : ParticleEffect2.values()) {
            // Whatever fromEnum returns decides the effect's entry in both tables. A null result
            // leaves the effect out of both, and getScale then skips unit scaling for it.
            CharacterType unit = UnitTypeLookup.fromEnum(effect);
            // Skipping a null unit keeps both tables consistent. effectsByUnit.get(null) returns
            // null, so the add on the next line would throw, and EnumMap.put rejects a null value
            // in neither table but a null key in both.
            if (unit != null) {
                // Each effect is visited once and gets a single unit, so it lands in at most one
                // unit's set. The two tables stay exact mirrors: an effect is in a unit's set
                // exactly when unitByEffect maps it to that unit.
                effectsByUnit.get(unit).add(effect);
                unitByEffect.put(effect, unit);
            }
        }
    }

    /**
     * Returns the cached array from class load, so repeated calls allocate nothing. Iterating it
     * follows declaration order, the same as values().
     */
    public static ParticleEffect2[] getAll() {
        return cachedValues;
    }

    /**
     * Switches on the skin-resolved constant, so resolveSkin still runs on every call, and for
     * "_skin" names that includes the GameHelper.enumByName lookup. The switch has only a default
     * branch, so the result is true for every constant.
     */
    public boolean isValid() {
        switch (resolveSkin(this)) {
        default:
            return true;
        }
    }

    /**
     * Works in two stages. A switch on the skin-resolved constant chooses a base factor, and that
     * factor is then multiplied by the owning unit's display scale. Example: Engineer_Skill2_Hit
     * starts at 0.85, and if its unit's getUnitScale returned 2, the result would be 0.85 × 2 =
     * 1.7.
     */
    public float getScale() {
        // 1 is the base for any effect not named in the switch. Such an effect's result therefore
        // equals its unit scale, or stays 1 when it has no unit.
        float scale = 1;
        // Switching on resolveSkin(this) rather than this lets a skin variant inherit its base
        // effect's factor. The unit lookup after the switch uses the resolved constant as well, so
        // the variant also takes the base effect's unit scale.
        switch (resolveSkin(this)) {
        // Stacked case labels fall through to one shared assignment. The break then leaves the
        // switch, so the unit multiplier below still applies. Here four of the ten AntiHero
        // effects start at 1.5, and the other six keep 1.
        case AntiHero_ArrowHead:
        case AntiHero_ArrowStick_Trail:
        case AntiHero_ArrowTrail:
        case AntiHero_Skill2_Arrow_Proj:
            scale = 1.5f;
            break;
        // A second group that also sets 1.5, kept separate from the AntiHero labels but giving the
        // same base factor. Each of its two effects is still multiplied by whatever unit scale its
        // own unit has.
        case DarkMagicalGirl_Attack_puff:
        case Dumbledore_Skill1_Ground:
            scale = 1.5f;
            break;
        // 0.8 keeps these two below their unit's scale. With a unit scale of 1.25, 0.8 × 1.25
        // comes to exactly 1.0.
        case MotherNature_BasicAttack_Hit:
        case BlueMage_Attack_Projectile:
            scale = 0.8f;
            break;
        // 0.55 is the smallest factor in this switch. With a unit scale of 2, the result is 1.1.
        // Only LeafProjectile is listed here; the similarly named
        // MotherNature_BasicAttack_LeafProj falls to the default 1.
        case MotherNature_BasicAttack_StaffStrike:
        case MotherNature_BasicAttack_LeafProjectile:
            scale = 0.55f;
            break;
        // Three of the nine Engineer effects start at 0.85. The rest, such as
        // Engineer_Attack_Sparks, keep 1 before unit scaling.
        case Engineer_Hit_Impact:
        case Engineer_Skill2_Hit:
        case Engineer_Skill2_Explosion:
            scale = 0.85f;
            break;
        // 15 is far larger than every other factor in this switch, and it is still multiplied by
        // the unit scale. With a unit scale of 1.2 the result would be 18.
        // Paladin_Skill2_SwordGlow is not listed and keeps 1.
        case Paladin_Attack_SwordGlow:
            scale = 15;
            break;
        // These three return 1 straight away. Returning instead of breaking skips the unit-scale
        // step, so these effects keep a fixed factor whatever unit they are tied to. They are the
        // same three constants for which isBubble returns true.
        case WaterElemental_Skill2_bubble_idle:
        case WaterElemental_Skill2_enemy_fastbubble:
        case WaterElemental_Skill2_enemy_explodebubble:
            return scale;
        }

        // Uses the resolved constant, so a skin variant takes its base effect's unit. The result
        // is null for any effect that fromEnum left without a unit.
        CharacterType unit = unitByEffect.get(resolveSkin(this));
        // With no unit, the factor from the switch is returned unchanged, for example 1 for an
        // unlisted effect that has no unit.
        if (unit != null) {
            // Multiplies rather than replaces, so the per-effect factor and the unit scale
            // compound. DisplayDataUtil.getUnitScale is called on every getScale call; nothing is
            // cached in this method.
            scale *= DisplayDataUtil.getUnitScale(unit);
        }

        return scale;
    }

    /**
     * A second size multiplier, separate from getScale, which never reads it. It switches on this
     * rather than on the skin-resolved constant, so a skin variant of these Yoda effects would get
     * the default of 1.
     */
    public float getSizeFactor() {
        switch (this) {
        // Only these three of the eight Yoda effects return 2. The value is fixed and is not
        // multiplied by any unit scale.
        case Yoda_Skill2_Hand:
        case Yoda_Skill2_Rippling_Base:
        case Yoda_Skill2_Rippling_Dots:
            return 2;

        // Every other constant returns 1, including the ones that getScale gives a custom factor.
        default:
            return 1;
        }
    }

    /**
     * Takes an ItemType rather than an effect and reads no state of this enum. The switch has only
     * a default branch, so the result is the empty string for every item type and for null.
     */
    public static String getMessageLabel(ItemType itemType) {
        // The null check must come before the switch, because switching on a null enum reference
        // throws a NullPointerException.
        if ( itemType == null )
            return "";

        // A case label added to this switch is the only way an item type can get a non-empty
        // label.
        switch ( itemType ) {
            default:
                return "";
        }
    }

    /**
     * Returns the set stored in effectsByUnit itself, not a copy, so every caller sees the same
     * instance. For any non-null CharacterType the set exists, possibly empty, and iterates in
     * declaration order. A null unit yields null, because EnumMap.get returns null for a null key.
     */
    public static Set<ParticleEffect2> getEffectsForUnit(CharacterType unit) {
        return effectsByUnit.get(unit);
    }

    // Skin variants ("<base>_skin...") fall back to their base effect when one exists.
    private static ParticleEffect2 resolveSkin(ParticleEffect2 effect) {
        // Only names containing "_skin" take the lookup path, and all other names come back
        // unchanged. No constant declared above contains "_skin", so each current constant
        // resolves to itself.
        if (effect.name().contains("_skin")) {
            // The base name is everything before the first "_skin". For a constant named
            // Grug_Hit_Impact_skin2, indexOf finds "_skin" at index 15, and substring(0, 15)
            // yields Grug_Hit_Impact. The effect itself is passed to enumByName as the third
            // argument.
            return GameHelper.enumByName(ParticleEffect2.class, effect.name().substring(0, effect.name().indexOf("_skin")), effect);
        }
        // Ordinary names return their own constant, so callers that switch on the result match
        // exactly the case label for that constant.
        return effect;
    }

    /**
     * Maps each effect to the file name of its atlas. It is filled by the static block right after
     * it, which runs later than this initializer because Java executes static initializers in
     * source order.
     */
    private static Map<ParticleEffect2, String> atlasByEffect = new HashMap<>();

    static {
        // Entries are grouped by name prefix, and the file name is repeated on each line rather
        // than stored once per group. Here all ten AntiHero effects share packed_antihero.atlas,
        // including the four that getScale enlarges to 1.5.
        atlasByEffect.put(AntiHero_ArrowHead, "packed_antihero.atlas");
        atlasByEffect.put(AntiHero_ArrowStick_Trail, "packed_antihero.atlas");
        atlasByEffect.put(AntiHero_ArrowTrail, "packed_antihero.atlas");
        atlasByEffect.put(AntiHero_Attack_release, "packed_antihero.atlas");
        atlasByEffect.put(AntiHero_Hit, "packed_antihero.atlas");
        atlasByEffect.put(AntiHero_Skill1_release, "packed_antihero.atlas");
        atlasByEffect.put(AntiHero_Skill2_Arrow_Charge, "packed_antihero.atlas");
        atlasByEffect.put(AntiHero_Skill2_Arrow_Proj, "packed_antihero.atlas");
        atlasByEffect.put(AntiHero_Skill2_Hit, "packed_antihero.atlas");
        atlasByEffect.put(AntiHero_Skill2_release, "packed_antihero.atlas");
        // All fourteen BlueMage entries share one file. getAtlas has no notion of groups, so
        // moving a group to a new atlas means editing every line of that group.
        atlasByEffect.put(BlueMage_Attack_Geometric, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_Attack_Impact, "packed_blue_mage.atlas");
        // BlueMage_Attack_Projectile is the one BlueMage effect that getScale reduces to 0.8. Its
        // atlas is still the shared BlueMage file.
        atlasByEffect.put(BlueMage_Attack_Projectile, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_Skill1_circle, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_Skill1_glyph_attract, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_Skill1_glyph_base, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_Skill1_glyph_baseFlare, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_Skill1_trailMask, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_Skill2_ALLY_root, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_Skill2_circleDraw, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_Skill2_glyph_base, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_Skill2_glyph_projection, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_skill2_a, "packed_blue_mage.atlas");
        atlasByEffect.put(BlueMage_test, "packed_blue_mage.atlas");
        // The four chest effects use packed_chest_3d.atlas, and no other prefix in the table uses
        // that file.
        atlasByEffect.put(Chest_1_Floating, "packed_chest_3d.atlas");
        atlasByEffect.put(Chest_2_Open, "packed_chest_3d.atlas");
        atlasByEffect.put(Chest_2_OpenLoop, "packed_chest_3d.atlas");
        atlasByEffect.put(Chest_3_StarburstLoop, "packed_chest_3d.atlas");
        atlasByEffect.put(ChosenOne_BasicAttack_Swoosh, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Hit, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Skill1_EngulfDown, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Skill1_Swoosh, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Skill1_SwordStart, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Skill2_GoldenShield, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Skill2_SphereAllie, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Skill2_SphereAllie_2, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Skill2_SphereAllie_BU, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Skill2_SphereAllie_bottom, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Victory_Glow_Sword, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Victory_Lightning, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Victory_LightningHand, "packed_chosen_one.atlas");
        atlasByEffect.put(ChosenOne_Victory_Sparkle_Sword, "packed_chosen_one.atlas");
        // Each CultAcolyte color has its own file holding that color's two entries. The six colors
        // therefore use six different atlases, even though their effect pairs have the same names.
        atlasByEffect.put(CultAcolyteBlue_attack_hit, "packed_cult_acolyte_blue.atlas");
        atlasByEffect.put(CultAcolyteBlue_trail_preload, "packed_cult_acolyte_blue.atlas");
        atlasByEffect.put(CultAcolyteDirtyRed_attack_hit, "packed_cult_acolyte_dirty_red.atlas");
        atlasByEffect.put(CultAcolyteDirtyRed_trail_preload, "packed_cult_acolyte_dirty_red.atlas");
        atlasByEffect.put(CultAcolyteGreen_attack_hit, "packed_cult_acolyte_green.atlas");
        atlasByEffect.put(CultAcolyteGreen_trail_preload, "packed_cult_acolyte_green.atlas");
        atlasByEffect.put(CultAcolytePurple_attack_hit, "packed_cult_acolyte_purple.atlas");
        atlasByEffect.put(CultAcolytePurple_trail_preload, "packed_cult_acolyte_purple.atlas");
        atlasByEffect.put(CultAcolyteRed_attack_hit, "packed_cult_acolyte_red.atlas");
        atlasByEffect.put(CultAcolyteRed_trail_preload, "packed_cult_acolyte_red.atlas");
        atlasByEffect.put(CultAcolyteYellow_attack_hit, "packed_cult_acolyte_yellow.atlas");
        atlasByEffect.put(CultAcolyteYellow_trail_preload, "packed_cult_acolyte_yellow.atlas");
        atlasByEffect.put(DarkMagicalGirl_Attack_DarkTrail_projectile, "packed_dark_magical_girl.atlas");
        // DarkMagicalGirl_Attack_puff shares the DarkMagicalGirl file with eight other entries,
        // and it is the only one of them that getScale sets to 1.5.
        atlasByEffect.put(DarkMagicalGirl_Attack_puff, "packed_dark_magical_girl.atlas");
        atlasByEffect.put(DarkMagicalGirl_Hit, "packed_dark_magical_girl.atlas");
        atlasByEffect.put(DarkMagicalGirl_Skill1_Hit, "packed_dark_magical_girl.atlas");
        atlasByEffect.put(DarkMagicalGirl_Skill1_ShockWaveHand, "packed_dark_magical_girl.atlas");
        atlasByEffect.put(DarkMagicalGirl_Skill2_Hit, "packed_dark_magical_girl.atlas");
        atlasByEffect.put(DarkMagicalGirl_Skill2_SkullBall, "packed_dark_magical_girl.atlas");
        atlasByEffect.put(DarkMagicalGirl_Skill2_SkullBall_Hand, "packed_dark_magical_girl.atlas");
        atlasByEffect.put(DarkMagicalGirl_Skill2_SkullBall_Proj, "packed_dark_magical_girl.atlas");
        atlasByEffect.put(DragonLady_Attack_Swoosh, "packed_dragon_lady.atlas");
        atlasByEffect.put(DragonLady_Hit_Impact, "packed_dragon_lady.atlas");
        atlasByEffect.put(DragonLady_Skill1_GroundPulse, "packed_dragon_lady.atlas");
        atlasByEffect.put(DragonLady_Skill1_Lightning, "packed_dragon_lady.atlas");
        atlasByEffect.put(DragonLady_Skill1_SwordGlow, "packed_dragon_lady.atlas");
        atlasByEffect.put(DragonLady_Skill1_SwordTip, "packed_dragon_lady.atlas");
        atlasByEffect.put(DragonLady_Skill1_buffLightning, "packed_dragon_lady.atlas");
        atlasByEffect.put(DragonLady_Skill2_circleDraw, "packed_dragon_lady.atlas");
        atlasByEffect.put(DragonLady_Skill2_glint, "packed_dragon_lady.atlas");
        atlasByEffect.put(DragonLady_skill2_ShieldFollow, "packed_dragon_lady.atlas");
        atlasByEffect.put(DragonLady_skill2_circle2, "packed_dragon_lady.atlas");
        atlasByEffect.put(Dumbledore_BasicAttack_Charge, "packed_dumbledore.atlas");
        atlasByEffect.put(Dumbledore_BasicAttack_Projectile, "packed_dumbledore.atlas");
        atlasByEffect.put(Dumbledore_Hit, "packed_dumbledore.atlas");
        atlasByEffect.put(Dumbledore_Skill1_Beam, "packed_dumbledore.atlas");
        // Dumbledore_Skill1_Ground is the one Dumbledore effect given 1.5 in getScale. The other
        // eight keep the default factor.
        atlasByEffect.put(Dumbledore_Skill1_Ground, "packed_dumbledore.atlas");
        atlasByEffect.put(Dumbledore_Skill2_Hit, "packed_dumbledore.atlas");
        atlasByEffect.put(Dumbledore_Skill2_Hit_LightningChain, "packed_dumbledore.atlas");
        atlasByEffect.put(Dumbledore_Skill2_Lightning, "packed_dumbledore.atlas");
        atlasByEffect.put(Dumbledore_Skill2_Staff, "packed_dumbledore.atlas");
        // packed_dungeon_general.atlas serves effects under several prefixes: the three
        // DungeonCrawl entries and Dungeon_Shrine_godray here, plus Hallway_dust and Setpiece_drop
        // further down.
        atlasByEffect.put(DungeonCrawl_Portals_swirl, "packed_dungeon_general.atlas");
        atlasByEffect.put(DungeonCrawl_Portals_swirl_orange, "packed_dungeon_general.atlas");
        atlasByEffect.put(DungeonCrawl_Well_smoke, "packed_dungeon_general.atlas");
        atlasByEffect.put(Dungeon_Shrine_godray, "packed_dungeon_general.atlas");
        // The nine Engineer effects share one file. The three listed in getScale's 0.85 case,
        // Hit_Impact, Skill2_Hit and Skill2_Explosion, are part of it.
        atlasByEffect.put(Engineer_Attack_SmokeTrail, "packed_engineer.atlas");
        atlasByEffect.put(Engineer_Attack_Sparks, "packed_engineer.atlas");
        atlasByEffect.put(Engineer_Hit_Impact, "packed_engineer.atlas");
        atlasByEffect.put(Engineer_Skill1_Kick, "packed_engineer.atlas");
        atlasByEffect.put(Engineer_Skill2_DizzySwirl, "packed_engineer.atlas");
        atlasByEffect.put(Engineer_Skill2_Explosion, "packed_engineer.atlas");
        atlasByEffect.put(Engineer_Skill2_ExplosionBase, "packed_engineer.atlas");
        atlasByEffect.put(Engineer_Skill2_Hit, "packed_engineer.atlas");
        atlasByEffect.put(Engineer_Skill2_Sparks, "packed_engineer.atlas");
        atlasByEffect.put(GirlBackHome_BasicAttack_Swoosh, "packed_girl_back_home.atlas");
        atlasByEffect.put(GirlBackHome_BasicAttack_Swoosh_Impact, "packed_girl_back_home.atlas");
        atlasByEffect.put(GirlBackHome_Skill1_Music, "packed_girl_back_home.atlas");
        atlasByEffect.put(GirlBackHome_Skill1_MusicPulseFeet, "packed_girl_back_home.atlas");
        atlasByEffect.put(GirlBackHome_Skill2_pickup, "packed_girl_back_home.atlas");
        atlasByEffect.put(GirlBackHome_Skill2_throw, "packed_girl_back_home.atlas");
        atlasByEffect.put(GirlBackHome_Skill2_throw_Impact, "packed_girl_back_home.atlas");
        atlasByEffect.put(Grug_Attack_Swoosh, "packed_grug.atlas");
        atlasByEffect.put(Grug_Hit_Impact, "packed_grug.atlas");
        atlasByEffect.put(Grug_Skill1_Ground, "packed_grug.atlas");
        atlasByEffect.put(Grug_Skill1_GroundSmoke, "packed_grug.atlas");
        atlasByEffect.put(Grug_Skill2_Ground, "packed_grug.atlas");
        atlasByEffect.put(Grug_Skill2_GroundSmoke, "packed_grug.atlas");
        atlasByEffect.put(Grug_Skill2_GroundSmoke_C, "packed_grug.atlas");
        atlasByEffect.put(Grug_Skill2_Ground_A, "packed_grug.atlas");
        atlasByEffect.put(Grug_Skill2_Ground_B, "packed_grug.atlas");
        atlasByEffect.put(Grug_Skill2_Ground_C, "packed_grug.atlas");
        atlasByEffect.put(Grug_Skill2_clubGlow, "packed_grug.atlas");
        // Hallway_dust sits among the character entries in alphabetical order but uses the shared
        // dungeon file, not a character atlas.
        atlasByEffect.put(Hallway_dust, "packed_dungeon_general.atlas");
        atlasByEffect.put(HardenedMerc_Attack_Arrow_proj, "packed_hardened_merc.atlas");
        atlasByEffect.put(HardenedMerc_Attack_smokeon_bow, "packed_hardened_merc.atlas");
        atlasByEffect.put(HardenedMerc_Hit, "packed_hardened_merc.atlas");
        atlasByEffect.put(HardenedMerc_Skill1_ArrowFly_proj, "packed_hardened_merc.atlas");
        atlasByEffect.put(HardenedMerc_Skill1_Arrow_proj, "packed_hardened_merc.atlas");
        atlasByEffect.put(HardenedMerc_Skill1_Arrow_release, "packed_hardened_merc.atlas");
        atlasByEffect.put(HardenedMerc_Skill1_energy_dot, "packed_hardened_merc.atlas");
        atlasByEffect.put(HardenedMerc_Skill2_ArrowFly_proj, "packed_hardened_merc.atlas");
        atlasByEffect.put(HardenedMerc_Skill2_Arrow_release, "packed_hardened_merc.atlas");
        atlasByEffect.put(Highwayman_Attack_Blast, "packed_highwayman.atlas");
        atlasByEffect.put(Highwayman_Attack_Trail, "packed_highwayman.atlas");
        atlasByEffect.put(Highwayman_Hit, "packed_highwayman.atlas");
        atlasByEffect.put(Highwayman_Skill1_Blast, "packed_highwayman.atlas");
        atlasByEffect.put(Highwayman_Skill2_Hit, "packed_highwayman.atlas");
        atlasByEffect.put(Highwayman_Skill2_Lightning, "packed_highwayman.atlas");
        atlasByEffect.put(Highwayman_Skill2_Splash, "packed_highwayman.atlas");
        atlasByEffect.put(Highwayman_Victory_Blast, "packed_highwayman.atlas");
        atlasByEffect.put(House_BasicAttack_Ground, "packed_house.atlas");
        atlasByEffect.put(House_BasicAttack_Impact, "packed_house.atlas");
        atlasByEffect.put(House_BasicAttack_Swoosh, "packed_house.atlas");
        atlasByEffect.put(House_Skill1_AxeFire, "packed_house.atlas");
        atlasByEffect.put(House_Skill1_ShockWaveDebris, "packed_house.atlas");
        atlasByEffect.put(House_Skill2_beam, "packed_house.atlas");
        atlasByEffect.put(House_Skill2_flare, "packed_house.atlas");
        atlasByEffect.put(Hulk_Attack_Slammed_Rock, "packed_hulk.atlas");
        atlasByEffect.put(Hulk_BasicAttack_Impact, "packed_hulk.atlas");
        atlasByEffect.put(Hulk_Skill1_Sheild, "packed_hulk.atlas");
        atlasByEffect.put(Hulk_Skill1_Slammed, "packed_hulk.atlas");
        atlasByEffect.put(Hulk_Skill2_SumoStomp, "packed_hulk.atlas");
        atlasByEffect.put(Hulk_Skill2_SumoStomp1, "packed_hulk.atlas");
        atlasByEffect.put(Hulk_Skill2_SumoStomp2, "packed_hulk.atlas");
        atlasByEffect.put(Hulk_Skill2_SumoStomp_Smoke, "packed_hulk.atlas");
        atlasByEffect.put(Hulk_Skill2_SumoStomp_Smoke1, "packed_hulk.atlas");
        atlasByEffect.put(Hulk_Skill2_SumoStomp_Smoke2, "packed_hulk.atlas");
        atlasByEffect.put(Hulk_Victory_HandClaps, "packed_hulk.atlas");
        atlasByEffect.put(LadyKnifeFighter_skill1_dagger_proj, "packed_lady_knife_fighter.atlas");
        atlasByEffect.put(LadyKnifeFighter_skill1_spin, "packed_lady_knife_fighter.atlas");
        atlasByEffect.put(LadyKnifeFighter_skill2_Hit, "packed_lady_knife_fighter.atlas");
        atlasByEffect.put(LadyKnifeFighter_skill2_smoke_explode, "packed_lady_knife_fighter.atlas");
        atlasByEffect.put(LadyKnifeFighter_skill2_smoke_explode_floor, "packed_lady_knife_fighter.atlas");
        atlasByEffect.put(LadyKnifeFighter_skill2_smokehand, "packed_lady_knife_fighter.atlas");
        atlasByEffect.put(MagicShrek_Attack_Swoosh, "packed_magic_shrek.atlas");
        atlasByEffect.put(MagicShrek_Death_Explosion, "packed_magic_shrek.atlas");
        atlasByEffect.put(MagicShrek_Hit_Impact, "packed_magic_shrek.atlas");
        atlasByEffect.put(MagicShrek_Skill1_Energy, "packed_magic_shrek.atlas");
        atlasByEffect.put(MagicShrek_Skill2_ChestPound, "packed_magic_shrek.atlas");
        atlasByEffect.put(MagicShrek_Skill2_Heal_Ground, "packed_magic_shrek.atlas");
        atlasByEffect.put(MagicShrek_Skill2_Heal_Ground_Enemy, "packed_magic_shrek.atlas");
        atlasByEffect.put(MassDestruction_Attack_Impact, "packed_mass_destruction.atlas");
        atlasByEffect.put(MassDestruction_BasicAttack_Fireball_proj, "packed_mass_destruction.atlas");
        atlasByEffect.put(MassDestruction_Hit, "packed_mass_destruction.atlas");
        atlasByEffect.put(MassDestruction_Skill1_Dust, "packed_mass_destruction.atlas");
        atlasByEffect.put(MassDestruction_Skill1_Hit, "packed_mass_destruction.atlas");
        atlasByEffect.put(MassDestruction_Skill2_Ember, "packed_mass_destruction.atlas");
        atlasByEffect.put(MassDestruction_Skill2_EmberEnemy, "packed_mass_destruction.atlas");
        atlasByEffect.put(MassDestruction_Skill2_EmberPunch, "packed_mass_destruction.atlas");
        atlasByEffect.put(MassDestruction_Skill2_LavaFloor, "packed_mass_destruction.atlas");
        atlasByEffect.put(MassDestruction_Victory_Blast, "packed_mass_destruction.atlas");
        // The seventeen MotherNature entries share one file. Within it, BasicAttack_Hit gets 0.8
        // and StaffStrike and LeafProjectile get 0.55 from getScale, while LeafProj gets no
        // override.
        atlasByEffect.put(MotherNature_BasicAttack_Hit, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_BasicAttack_LeafProj, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_BasicAttack_LeafProjectile, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_BasicAttack_LeafSummon, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_BasicAttack_LeafTwirl, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_BasicAttack_LeafWind, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_BasicAttack_Leafblast, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_BasicAttack_StaffStrike, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_Skill1_5burst, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_Skill1_Hit, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_Skill1_OnStaff, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_Skill1_ShootFromSky, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_Skill1_galeStrike, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_Skill2_Swirls, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_Skill2_Swirls_Enemy, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_Skill2_Swirls_EnemyExplosion, "packed_mother_nature.atlas");
        atlasByEffect.put(MotherNature_Victory_LeafTwirl, "packed_mother_nature.atlas");
        atlasByEffect.put(Necromancer_Attack_Hit, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Attack_Hit_OMNI, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Attack_Projectile, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Attack_WeaponChargeUp, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Attack_WeaponTrail, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Attack_WeaponTrail_PFX, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Attack_Weapon_Launch, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Attack_Weapon_LaunchCore, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Attack_particleTrail, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill1_DOT, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill1_DOT_root, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill1_charge, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill1_chargeFlow, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill1_chargeGrow, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill1_shock, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill2_conjure, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill2_hit_A, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill2_hit_A2, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill2_hit_B, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill2_hit_B2, "packed_necromancer.atlas");
        atlasByEffect.put(Necromancer_Skill2_shieldPlant, "packed_necromancer.atlas");
        atlasByEffect.put(NoobHero_Attack_Impact, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Attack_Stab, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Death_dustPuff, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Skill1_Bounce_Ring, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Skill1_HelmetRicochet, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Skill1_Hit, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Skill1_Shrapnel_proj, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Skill2_cuss_o_matic, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Skill2_swordDust, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Victory_Buff_blue, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Victory_Buff_green, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Victory_Buff_red, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Victory_Potion, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Victory_Potion_Explode, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Victory_Potion_liquidtrail, "packed_noob_hero.atlas");
        atlasByEffect.put(NoobHero_Victory_Potion_proj, "packed_noob_hero.atlas");
        // Paladin_Attack_SwordGlow is the effect given the factor 15 in getScale. The other six
        // Paladin effects share its file but keep the default factor.
        atlasByEffect.put(Paladin_Attack_SwordGlow, "packed_paladin.atlas");
        atlasByEffect.put(Paladin_Hit_Impact, "packed_paladin.atlas");
        atlasByEffect.put(Paladin_Skill1_GiantSword, "packed_paladin.atlas");
        atlasByEffect.put(Paladin_Skill1_Ground, "packed_paladin.atlas");
        atlasByEffect.put(Paladin_Skill2_SwordGlow, "packed_paladin.atlas");
        atlasByEffect.put(Paladin_Skill2_SwordSparkle, "packed_paladin.atlas");
        atlasByEffect.put(Paladin_Victory_Ground, "packed_paladin.atlas");
        atlasByEffect.put(PoisonMage_Attack_airburst, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_BasicAttack_PoisonTrail, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_DOT, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_DOT_init_local, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_NULL, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_PoisonMist_Impact, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_PoisonThrow_local, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_Poison_verticalMist, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_Skill2_smoke, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_Victory, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_Victory2, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_Victory_smoke_proj, "packed_poison_mage.atlas");
        atlasByEffect.put(PoisonMage_projectile, "packed_poison_mage.atlas");
        // The three Portal_ effects, written with a capital P, use packed_intro_tutorial.atlas.
        // The lowercase portal_ teleport effects near the end use packed_dungeon_portal.atlas
        // instead, so the word portal alone does not decide the file.
        atlasByEffect.put(Portal_Close, "packed_intro_tutorial.atlas");
        atlasByEffect.put(Portal_Looping, "packed_intro_tutorial.atlas");
        atlasByEffect.put(Portal_Smoke, "packed_intro_tutorial.atlas");
        atlasByEffect.put(PrincessButtercup_BasicAttack_Hit, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_BasicAttack_Launch, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_BasicAttack_Projectile, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_BasicAttack_Trail, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_Idle_Orb, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_Idle_Outerglow, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_Skill2_Launch, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_skill1_riseGlow, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_skill1_staff, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_skill1_staffTrail, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_skill2_riseGlow, "packed_princess_buttercup.atlas");
        atlasByEffect.put(PrincessButtercup_skill2_staffGlow, "packed_princess_buttercup.atlas");
        atlasByEffect.put(ProfessorMcgonagall_BasicAttack_Impact, "packed_professor_mcgonagall.atlas");
        atlasByEffect.put(ProfessorMcgonagall_BasicAttack_proj, "packed_professor_mcgonagall.atlas");
        atlasByEffect.put(ProfessorMcgonagall_Skill1_Loop, "packed_professor_mcgonagall.atlas");
        atlasByEffect.put(ProfessorMcgonagall_Skill1_Palm, "packed_professor_mcgonagall.atlas");
        atlasByEffect.put(ProfessorMcgonagall_Skill2_Hit_temp, "packed_professor_mcgonagall.atlas");
        atlasByEffect.put(ProfessorMcgonagall_Skill2_Local, "packed_professor_mcgonagall.atlas");
        atlasByEffect.put(ProfessorMcgonagall_Skill2_projectile, "packed_professor_mcgonagall.atlas");
        atlasByEffect.put(Rebel_Attack_DaggerHead, "packed_rebel.atlas");
        atlasByEffect.put(Rebel_Attack_Swoosh, "packed_rebel.atlas");
        atlasByEffect.put(Rebel_CommonSkill_ArrowHead, "packed_rebel.atlas");
        atlasByEffect.put(Rebel_CommonSkill_ArrowRelease, "packed_rebel.atlas");
        atlasByEffect.put(Rebel_DaggerTrail, "packed_rebel.atlas");
        atlasByEffect.put(Rebel_Hit_Impact, "packed_rebel.atlas");
        atlasByEffect.put(Rebel_Skill1_ArrowLaunch, "packed_rebel.atlas");
        atlasByEffect.put(Rebel_Skill1_ArrowRelease, "packed_rebel.atlas");
        atlasByEffect.put(Rebel_Skill1_Arrow_wHit, "packed_rebel.atlas");
        atlasByEffect.put(Rebel_SmokeTrail, "packed_rebel.atlas");
        atlasByEffect.put(ScarredBrawler_attack_swordSwoosh, "packed_scarred_brawler.atlas");
        atlasByEffect.put(ScarredBrawler_hit, "packed_scarred_brawler.atlas");
        // Setpiece_drop, like Hallway_dust, points to the shared dungeon general file.
        atlasByEffect.put(Setpiece_drop, "packed_dungeon_general.atlas");
        // Each ShadowMinion number has its own atlas. Numbers 1 and 2 have one entry each, and
        // number 3 has three entries.
        atlasByEffect.put(ShadowMinion1_Hit, "packed_shadow_minion1.atlas");
        atlasByEffect.put(ShadowMinion2_Hit, "packed_shadow_minion2.atlas");
        atlasByEffect.put(ShadowMinion3_BasicAttack_ArrowRelease, "packed_shadow_minion3.atlas");
        atlasByEffect.put(ShadowMinion3_BasicAttack_proj, "packed_shadow_minion3.atlas");
        atlasByEffect.put(ShadowMinion3_Hit, "packed_shadow_minion3.atlas");
        // Each ShieldMinion number likewise has a separate file, each holding that minion's two
        // entries.
        atlasByEffect.put(ShieldMinion1_Resist_WeaponTip, "packed_shield_minion1.atlas");
        atlasByEffect.put(ShieldMinion1_ShieldRed, "packed_shield_minion1.atlas");
        atlasByEffect.put(ShieldMinion2_Resist_WeaponTip, "packed_shield_minion2.atlas");
        atlasByEffect.put(ShieldMinion2_ShieldBlue, "packed_shield_minion2.atlas");
        atlasByEffect.put(ShieldMinion3_Resist_WeaponTip, "packed_shield_minion3.atlas");
        atlasByEffect.put(ShieldMinion3_ShieldGreen, "packed_shield_minion3.atlas");
        // The four Shrine blessing effects share packed_dungeon_shrine.atlas, which is separate
        // from both the dungeon general file and the dungeon effects file.
        atlasByEffect.put(Shrine_blessing_damaged_buff, "packed_dungeon_shrine.atlas");
        atlasByEffect.put(Shrine_blessing_health_buff, "packed_dungeon_shrine.atlas");
        atlasByEffect.put(Shrine_blessing_sight_buff, "packed_dungeon_shrine.atlas");
        atlasByEffect.put(Shrine_blessing_utility_buff, "packed_dungeon_shrine.atlas");
        atlasByEffect.put(Stoick_BasicAttack_Floor, "packed_stoick.atlas");
        atlasByEffect.put(Stoick_BasicAttack_Hit, "packed_stoick.atlas");
        atlasByEffect.put(Stoick_Skill1_Hit, "packed_stoick.atlas");
        atlasByEffect.put(Stoick_Skill1_Swoosh, "packed_stoick.atlas");
        atlasByEffect.put(Stoick_Skill1_SwooshS, "packed_stoick.atlas");
        atlasByEffect.put(Stoick_Skill2_Rocksplash, "packed_stoick.atlas");
        atlasByEffect.put(Stoick_Skill2_Smoke, "packed_stoick.atlas");
        atlasByEffect.put(SwashBuckler_Attack_Impact, "packed_swashbuckler.atlas");
        atlasByEffect.put(SwashBuckler_Attack_Swoosh2nd, "packed_swashbuckler.atlas");
        atlasByEffect.put(SwashBuckler_Skill1_Impact, "packed_swashbuckler.atlas");
        atlasByEffect.put(SwashBuckler_Skill1_Swoosh, "packed_swashbuckler.atlas");
        atlasByEffect.put(SwashBuckler_Skill2_RainDropSky, "packed_swashbuckler.atlas");
        atlasByEffect.put(SwashBuckler_Skill2_TipSword, "packed_swashbuckler.atlas");
        atlasByEffect.put(TheBeast_Attack_Scratch, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_Attack_ScratchL, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_Attack_ScratchR, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_CommonSkill_Aura, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_CommonSkill_Aura_floor, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_CommonSkill_LandedSmoke, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_Hit_Impact, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_Skill1_Aura, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_Skill1_LandedSmoke, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_Skill2_SpinSmoke_Ground, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_Skill2_SpinSmoke_Ground_End, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_Skill2_SpinSmoke_cylnder, "packed_the_beast.atlas");
        atlasByEffect.put(TheBeast_Skill2_SpinSmoke_cylnder_End, "packed_the_beast.atlas");
        atlasByEffect.put(TheGrizz_Hit, "packed_the_grizz.atlas");
        atlasByEffect.put(TheGrizz_Skill1_aura, "packed_the_grizz.atlas");
        atlasByEffect.put(TheGrizz_Skill1_buff, "packed_the_grizz.atlas");
        atlasByEffect.put(TheGrizz_Skill1_dust, "packed_the_grizz.atlas");
        atlasByEffect.put(TheGrizz_Skill2_ImpactHit, "packed_the_grizz.atlas");
        atlasByEffect.put(TheGrizz_Skill2_dust, "packed_the_grizz.atlas");
        atlasByEffect.put(TheGrizz_Skill2_speedlines, "packed_the_grizz.atlas");
        // The seven Trap_ entries share packed_dungeon_traps.atlas. The lowercase explosion effect
        // further down points to this file too.
        atlasByEffect.put(Trap_blind, "packed_dungeon_traps.atlas");
        atlasByEffect.put(Trap_disable_floor, "packed_dungeon_traps.atlas");
        atlasByEffect.put(Trap_disable_smoke, "packed_dungeon_traps.atlas");
        atlasByEffect.put(Trap_energy_explosion, "packed_dungeon_traps.atlas");
        atlasByEffect.put(Trap_memory_leak, "packed_dungeon_traps.atlas");
        atlasByEffect.put(Trap_silence, "packed_dungeon_traps.atlas");
        atlasByEffect.put(Trap_stun_lightning, "packed_dungeon_traps.atlas");
        atlasByEffect.put(TurtleMinion_Hit, "packed_turtle_minion.atlas");
        atlasByEffect.put(TurtleMinion_Skill2_Loop, "packed_turtle_minion.atlas");
        atlasByEffect.put(TurtleMinion_Skill2_Start, "packed_turtle_minion.atlas");
        atlasByEffect.put(TurtleMinion_Skill2_explosion, "packed_turtle_minion.atlas");
        atlasByEffect.put(TurtleMinion_Skill2_explosion_Floor, "packed_turtle_minion.atlas");
        atlasByEffect.put(VeteranCaptain_BasicAttack_BulletHit, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_BasicAttack_MuzzleFlash, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill1_Hit, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill1_MuzzleFlare, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill1_MuzzleFlash, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill1_MuzzleSmoke, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill1_Yellowball_Projectile, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill2_Hit, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill2_MuzzleFlare, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill2_MuzzleSmoke, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill2_gooDrip, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill2_goo_DOT, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Skill2_goo_Projectile, "packed_veteran_captain.atlas");
        atlasByEffect.put(VeteranCaptain_Victory_MuzzleFlash, "packed_veteran_captain.atlas");
        atlasByEffect.put(VikingShieldMaiden_Attack_SwordTip, "packed_viking_shield_maiden.atlas");
        atlasByEffect.put(VikingShieldMaiden_Hit, "packed_viking_shield_maiden.atlas");
        atlasByEffect.put(VikingShieldMaiden_Skill1_FlyingBall_proj, "packed_viking_shield_maiden.atlas");
        atlasByEffect.put(VikingShieldMaiden_Skill1_MarkedEnemy, "packed_viking_shield_maiden.atlas");
        atlasByEffect.put(VikingShieldMaiden_Skill1_SwordPoint_proj, "packed_viking_shield_maiden.atlas");
        atlasByEffect.put(VikingShieldMaiden_Skill1_SwordSparkle_End, "packed_viking_shield_maiden.atlas");
        atlasByEffect.put(VikingShieldMaiden_Skill1_SwordSparkle_Loop, "packed_viking_shield_maiden.atlas");
        atlasByEffect.put(VikingShieldMaiden_Skill1_SwordSparkle_Start, "packed_viking_shield_maiden.atlas");
        atlasByEffect.put(VikingShieldMaiden_Skill2_Swirl, "packed_viking_shield_maiden.atlas");
        atlasByEffect.put(VikingShieldMaiden_Skill2_SwirlGround, "packed_viking_shield_maiden.atlas");
        atlasByEffect.put(VikingShieldMaiden_Skill2_Swirl_Allies, "packed_viking_shield_maiden.atlas");
        // Eleven WaterElemental entries share one file. Three of them are the bubble effects that
        // isBubble reports and that getScale fixes at 1. WaterElemental_Walktrail_bubble is not
        // among those three.
        atlasByEffect.put(WaterElemental_Attack_punch_proj, "packed_water_elemental.atlas");
        atlasByEffect.put(WaterElemental_Death, "packed_water_elemental.atlas");
        atlasByEffect.put(WaterElemental_Hit, "packed_water_elemental.atlas");
        atlasByEffect.put(WaterElemental_Skill1_Hit, "packed_water_elemental.atlas");
        atlasByEffect.put(WaterElemental_Skill1_bubble_spin, "packed_water_elemental.atlas");
        atlasByEffect.put(WaterElemental_Skill1_swirl, "packed_water_elemental.atlas");
        atlasByEffect.put(WaterElemental_Skill2_bubble_idle, "packed_water_elemental.atlas");
        atlasByEffect.put(WaterElemental_Skill2_enemy_explodebubble, "packed_water_elemental.atlas");
        atlasByEffect.put(WaterElemental_Skill2_enemy_fastbubble, "packed_water_elemental.atlas");
        atlasByEffect.put(WaterElemental_Walktrail_bubble, "packed_water_elemental.atlas");
        atlasByEffect.put(WaterElemental_Walktrail_proj, "packed_water_elemental.atlas");
        atlasByEffect.put(WileECoyote_DOT_notes, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_attack_a, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_attack_b, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_attack_hit, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_attack_projectile, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill1_mist, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill1_mist2, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill1_mistX, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill1_notes, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill1_notes_X, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill1_orb_charge, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill2_attchEmit, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill2_floatnotes_enemy, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill2_note_proj, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill2_orb, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill2_orb_charge, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WileECoyote_skill2_snare, "packed_wile_e_coyote.atlas");
        atlasByEffect.put(WorgenBeast_Attack_hit, "packed_worgen_beast.atlas");
        atlasByEffect.put(WorgenBeast_JumpDust, "packed_worgen_beast.atlas");
        atlasByEffect.put(WorgenBeast_Skill2_health, "packed_worgen_beast.atlas");
        atlasByEffect.put(WorgenBeast_Skill2_levelup, "packed_worgen_beast.atlas");
        atlasByEffect.put(WorgenBeast_Victory, "packed_worgen_beast.atlas");
        atlasByEffect.put(Wraith_Attack_flare, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_Attack_init, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_Death_dust, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_Skill1_Impact, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_Skill2_ground_enemy, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_Skill2_lanternRays, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_Skill2_rays_from_sky, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_Skill2_sparkle_enemy, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_Victory_fire, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_Victory_preFire, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_Walk_lantern, "packed_wraith.atlas");
        atlasByEffect.put(Wraith_lantern_puff, "packed_wraith.atlas");
        // The eight Yoda entries share one file. The three Skill2 effects here, Hand,
        // Rippling_Base and Rippling_Dots, are the ones getSizeFactor doubles.
        atlasByEffect.put(Yoda_BasicAttack_Impact, "packed_yoda.atlas");
        atlasByEffect.put(Yoda_BasicAttack_Proj, "packed_yoda.atlas");
        atlasByEffect.put(Yoda_Idle_PalmRub_Proj, "packed_yoda.atlas");
        atlasByEffect.put(Yoda_Skill1_Impact, "packed_yoda.atlas");
        atlasByEffect.put(Yoda_Skill1_Summon, "packed_yoda.atlas");
        atlasByEffect.put(Yoda_Skill2_Hand, "packed_yoda.atlas");
        atlasByEffect.put(Yoda_Skill2_Rippling_Base, "packed_yoda.atlas");
        atlasByEffect.put(Yoda_Skill2_Rippling_Dots, "packed_yoda.atlas");
        // The five combat_ entries share packed_combat.atlas, as does pfx_trail_attch_01 further
        // down.
        atlasByEffect.put(combat_DeathCube, "packed_combat.atlas");
        atlasByEffect.put(combat_Phoenix, "packed_combat.atlas");
        atlasByEffect.put(combat_Smoke, "packed_combat.atlas");
        atlasByEffect.put(combat_SuperEffectiveImpact, "packed_combat.atlas");
        atlasByEffect.put(combat_empty_test_particle, "packed_combat.atlas");
        // From here on, the lowercase entries mostly use packed_dungeon_effects.atlas. The
        // exceptions are explosion, the two map_ effects, pfx_trail_attch_01 and the eight portal_
        // teleport effects.
        atlasByEffect.put(cripping_curse_explosion, "packed_dungeon_effects.atlas");
        atlasByEffect.put(curse_spiral, "packed_dungeon_effects.atlas");
        atlasByEffect.put(curse_spiral_floor, "packed_dungeon_effects.atlas");
        atlasByEffect.put(curse_spiral_smoke, "packed_dungeon_effects.atlas");
        atlasByEffect.put(darkness_cloud, "packed_dungeon_effects.atlas");
        atlasByEffect.put(death_lightning, "packed_dungeon_effects.atlas");
        atlasByEffect.put(dungeon_well_drink, "packed_dungeon_effects.atlas");
        atlasByEffect.put(energy_drain_explosion, "packed_dungeon_effects.atlas");
        atlasByEffect.put(energy_source_beam, "packed_dungeon_effects.atlas");
        atlasByEffect.put(energy_source_ground, "packed_dungeon_effects.atlas");
        // explosion differs from its neighbours: it maps to the traps file. An entry copied from
        // the surrounding lines would therefore point at a different atlas than this one.
        atlasByEffect.put(explosion, "packed_dungeon_traps.atlas");
        atlasByEffect.put(light_torch, "packed_dungeon_effects.atlas");
        // The two map_ effects have a file of their own, packed_map.atlas.
        atlasByEffect.put(map_HeroRevert, "packed_map.atlas");
        atlasByEffect.put(map_HeroSpawn, "packed_map.atlas");
        atlasByEffect.put(minor_heal_beam, "packed_dungeon_effects.atlas");
        atlasByEffect.put(minor_heal_ground, "packed_dungeon_effects.atlas");
        // pfx_trail_attch_01 uses the combat file rather than the dungeon effects file used by the
        // entries around it.
        atlasByEffect.put(pfx_trail_attch_01, "packed_combat.atlas");
        // The eight teleport effects share packed_dungeon_portal.atlas. They cover entrance and
        // exit, each with floor and sparkle forms, and each of those with a blast form.
        atlasByEffect.put(portal_entrance_teleport_floor, "packed_dungeon_portal.atlas");
        atlasByEffect.put(portal_entrance_teleport_floor_blast, "packed_dungeon_portal.atlas");
        atlasByEffect.put(portal_entrance_teleport_sparkle, "packed_dungeon_portal.atlas");
        atlasByEffect.put(portal_entrance_teleport_sparkle_blast, "packed_dungeon_portal.atlas");
        atlasByEffect.put(portal_exit_teleport_floor, "packed_dungeon_portal.atlas");
        atlasByEffect.put(portal_exit_teleport_floor_blast, "packed_dungeon_portal.atlas");
        atlasByEffect.put(portal_exit_teleport_sparkle, "packed_dungeon_portal.atlas");
        atlasByEffect.put(portal_exit_teleport_sparkle_blast, "packed_dungeon_portal.atlas");
        atlasByEffect.put(revive_beam, "packed_dungeon_effects.atlas");
        atlasByEffect.put(revive_ground, "packed_dungeon_effects.atlas");
        // This is the last entry. A constant added to the enum needs its own put in this block, or
        // getAtlas returns null for it.
        atlasByEffect.put(scout_eye_sigil, "packed_dungeon_effects.atlas");
    }

    /**
     * A plain HashMap lookup on the constant as given, with no resolveSkin step, so a skin variant
     * needs its own entry. It returns null for any effect without an entry, and for a null
     * argument, since HashMap.get accepts a null key and finds no mapping for it.
     */
    public static String getAtlas(ParticleEffect2 effect) {
        return atlasByEffect.get(effect);
    }

    /**
     * Switches on this directly, unlike getScale, so only these exact three WaterElemental Skill2
     * constants report true, with no skin fallback. They match the three cases for which getScale
     * returns early with a factor of 1.
     */
    public boolean isBubble() {
        switch (this) {
        case WaterElemental_Skill2_bubble_idle:
        case WaterElemental_Skill2_enemy_fastbubble:
        case WaterElemental_Skill2_enemy_explodebubble:
            return true;
        // Every other constant reports false, including WaterElemental_Walktrail_bubble despite
        // its name.
        default:
            return false;
        }
    }
}
