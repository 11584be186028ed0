/*
 * Builds a fixed lookup table from particle effects to short atlas directory names and answers
 * queries against it. A static initializer fills one shared ObjectMap by calling a private setter
 * 453 times, once per effect, before any caller can reach the public getter. After class
 * initialization, nothing in the class writes to the map again. Lookups therefore only read. A
 * lookup returns the directory string stored for that effect, or null when the effect was never
 * registered. Entries are grouped by shared directory, but the grouping is only visual; each line
 * is an independent key-value pair.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.effects.ParticleEffect2;

/**
 * Holds only static members and exposes a single read method. The table is complete as soon as
 * Java finishes initializing the class, so callers need no setup call. Java guarantees that
 * initialization finishes before another thread can use the class, so every caller of
 * getAtlasDirectory sees the fully built map.
 */
public class AtlasDirectoryHelper {
    /**
     * Hash map from effect to directory string, shared by every caller for the life of the class.
     * The field is final, so the map reference never changes, but the map object itself can be
     * changed. Only setAtlasDirectory changes its contents. Keys are compared with the effect's
     * equals and hashCode. Iteration order is not insertion order, so no code here depends on the
     * order of entries.
     */
    private static final ObjectMap<ParticleEffect2, String>   ALPHA_ATLAS_ARRAY     = new ObjectMap<>();

    /**
     * Private, so the only writes come from the static block below. That keeps the table fixed
     * after class initialization. To add a mapping, add a call to the static block; there is no
     * way to register one from outside.
     */
    private static void setAtlasDirectory(ParticleEffect2 particleEffect2, String directory)
    {
        // ObjectMap.put replaces the value when the key is already present. If the same effect
        // appeared twice in the static block, the later line would win silently and the earlier
        // directory would be lost.
        ALPHA_ATLAS_ARRAY.put(particleEffect2, directory);
    }

    /**
     * Single read entry point. It is a pure lookup with no fallback, no default directory and no
     * derivation from the effect's name. Callers must handle a null result for any effect without
     * a line in the static block.
     */
    public static String getAtlasDirectory(ParticleEffect2 particleEffect2)
    {
        // Returns the stored string itself, not a path. Building a file location from it is left
        // to the caller. Example: for ParticleEffect2.Hallway_dust, registered in the dungeon
        // group, this returns "dungeon_general". For an effect with no entry, ObjectMap.get
        // returns null.
        return ALPHA_ATLAS_ARRAY.get(particleEffect2);
    }

    /**
     * Runs once, when the class is first initialized, and fills the whole table before
     * getAtlasDirectory can return anything. Any exception thrown while these lines run makes
     * class initialization fail, and the class cannot be used afterwards. Each line names one
     * effect constant and the directory its textures come from. Effects sharing a directory are
     * listed next to each other, but lookups do not rely on that adjacency.
     */
    static
    {
        setAtlasDirectory( ParticleEffect2.ChosenOne_Skill2_SphereAllie_BU                      , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Victory_Lightning                          , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_BasicAttack_Swoosh                         , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Skill1_SwordStart                          , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Victory_LightningHand                      , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Hit                                        , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Skill2_SphereAllie                         , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Skill2_GoldenShield                        , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Skill2_SphereAllie_2                       , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Skill1_Swoosh                              , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Skill1_EngulfDown                          , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Skill2_SphereAllie_bottom                  , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Victory_Sparkle_Sword                      , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.ChosenOne_Victory_Glow_Sword                         , "chosen_one"             );
        setAtlasDirectory( ParticleEffect2.GirlBackHome_Skill2_pickup                           , "girl_back_home"         );
        setAtlasDirectory( ParticleEffect2.GirlBackHome_Skill1_MusicPulseFeet                   , "girl_back_home"         );
        setAtlasDirectory( ParticleEffect2.GirlBackHome_Skill2_throw_Impact                     , "girl_back_home"         );
        setAtlasDirectory( ParticleEffect2.GirlBackHome_BasicAttack_Swoosh                      , "girl_back_home"         );
        setAtlasDirectory( ParticleEffect2.GirlBackHome_Skill2_throw                            , "girl_back_home"         );
        setAtlasDirectory( ParticleEffect2.GirlBackHome_BasicAttack_Swoosh_Impact               , "girl_back_home"         );
        setAtlasDirectory( ParticleEffect2.GirlBackHome_Skill1_Music                            , "girl_back_home"         );
        setAtlasDirectory( ParticleEffect2.Dungeon_Shrine_godray                                , "dungeon_general"        );
        setAtlasDirectory( ParticleEffect2.DungeonCrawl_Portals_swirl_orange                    , "dungeon_general"        );
        setAtlasDirectory( ParticleEffect2.DungeonCrawl_Well_smoke                              , "dungeon_general"        );
        setAtlasDirectory( ParticleEffect2.Hallway_dust                                         , "dungeon_general"        );
        setAtlasDirectory( ParticleEffect2.DungeonCrawl_Portals_swirl                           , "dungeon_general"        );
        setAtlasDirectory( ParticleEffect2.Setpiece_drop                                        , "dungeon_general"        );
        // The first of six two-entry cult acolyte groups, each with its own colour string. Yellow
        // is here; purple, blue, green, dirty red and red follow later in the block. Each colour
        // pairs a trail_preload effect with an attack_hit effect. Lookups never fall back from one
        // colour directory to another.
        setAtlasDirectory( ParticleEffect2.CultAcolyteYellow_attack_hit                         , "cult_acolyte_yellow"    );
        setAtlasDirectory( ParticleEffect2.CultAcolyteYellow_trail_preload                      , "cult_acolyte_yellow"    );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill2_goo_DOT                        , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_BasicAttack_BulletHit                 , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_BasicAttack_MuzzleFlash               , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill1_MuzzleFlare                    , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill2_goo_Projectile                 , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill2_MuzzleSmoke                    , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill2_MuzzleFlare                    , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Victory_MuzzleFlash                   , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill1_MuzzleFlash                    , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill2_gooDrip                        , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill1_MuzzleSmoke                    , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill1_Hit                            , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill1_Yellowball_Projectile          , "veteran_captain"        );
        setAtlasDirectory( ParticleEffect2.VeteranCaptain_Skill2_Hit                            , "veteran_captain"        );
        // Shield minion variants are split across separate directories by number. This pair goes
        // to "shield_minion3"; the 1 and 2 variants appear later with their own strings.
        setAtlasDirectory( ParticleEffect2.ShieldMinion3_ShieldGreen                            , "shield_minion3"         );
        setAtlasDirectory( ParticleEffect2.ShieldMinion3_Resist_WeaponTip                       , "shield_minion3"         );
        // Purple acolyte pair; same two-effect pattern as the yellow group, but resolves to
        // "cult_acolyte_purple".
        setAtlasDirectory( ParticleEffect2.CultAcolytePurple_trail_preload                      , "cult_acolyte_purple"    );
        setAtlasDirectory( ParticleEffect2.CultAcolytePurple_attack_hit                         , "cult_acolyte_purple"    );
        setAtlasDirectory( ParticleEffect2.Trap_energy_explosion                                , "dungeon_traps"          );
        setAtlasDirectory( ParticleEffect2.explosion                                            , "dungeon_traps"          );
        setAtlasDirectory( ParticleEffect2.Trap_disable_smoke                                   , "dungeon_traps"          );
        setAtlasDirectory( ParticleEffect2.Trap_stun_lightning                                  , "dungeon_traps"          );
        setAtlasDirectory( ParticleEffect2.Trap_memory_leak                                     , "dungeon_traps"          );
        setAtlasDirectory( ParticleEffect2.Trap_silence                                         , "dungeon_traps"          );
        setAtlasDirectory( ParticleEffect2.Trap_disable_floor                                   , "dungeon_traps"          );
        setAtlasDirectory( ParticleEffect2.Trap_blind                                           , "dungeon_traps"          );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Attack_punch_proj                     , "water_elemental"        );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Hit                                   , "water_elemental"        );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Skill2_enemy_explodebubble            , "water_elemental"        );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Skill2_bubble_idle                    , "water_elemental"        );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Skill2_enemy_fastbubble               , "water_elemental"        );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Skill1_Hit                            , "water_elemental"        );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Walktrail_proj                        , "water_elemental"        );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Death                                 , "water_elemental"        );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Skill1_swirl                          , "water_elemental"        );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Walktrail_bubble                      , "water_elemental"        );
        setAtlasDirectory( ParticleEffect2.WaterElemental_Skill1_bubble_spin                    , "water_elemental"        );
        // A single-entry group: only one effect maps to "shadow_minion2". Shadow minion 1 and 3
        // are registered further down under their own numbered strings.
        setAtlasDirectory( ParticleEffect2.ShadowMinion2_Hit                                    , "shadow_minion2"         );
        setAtlasDirectory( ParticleEffect2.AntiHero_Skill2_Hit                                  , "antihero"               );
        setAtlasDirectory( ParticleEffect2.AntiHero_Skill2_release                              , "antihero"               );
        setAtlasDirectory( ParticleEffect2.AntiHero_Attack_release                              , "antihero"               );
        setAtlasDirectory( ParticleEffect2.AntiHero_Skill1_release                              , "antihero"               );
        setAtlasDirectory( ParticleEffect2.AntiHero_Skill2_Arrow_Proj                           , "antihero"               );
        setAtlasDirectory( ParticleEffect2.AntiHero_ArrowTrail                                  , "antihero"               );
        setAtlasDirectory( ParticleEffect2.AntiHero_ArrowStick_Trail                            , "antihero"               );
        setAtlasDirectory( ParticleEffect2.AntiHero_Skill2_Arrow_Charge                         , "antihero"               );
        setAtlasDirectory( ParticleEffect2.AntiHero_Hit                                         , "antihero"               );
        setAtlasDirectory( ParticleEffect2.AntiHero_ArrowHead                                   , "antihero"               );
        setAtlasDirectory( ParticleEffect2.PoisonMage_DOT_init_local                            , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_Attack_airburst                           , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_Victory2                                  , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_Victory                                   , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_Skill2_smoke                              , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_DOT                                       , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_PoisonThrow_local                         , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_Victory_smoke_proj                        , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_BasicAttack_PoisonTrail                   , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_Poison_verticalMist                       , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_NULL                                      , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_projectile                                , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.PoisonMage_PoisonMist_Impact                         , "poison_mage"            );
        setAtlasDirectory( ParticleEffect2.TheGrizz_Skill2_speedlines                           , "the_grizz"              );
        setAtlasDirectory( ParticleEffect2.TheGrizz_Skill2_ImpactHit                            , "the_grizz"              );
        setAtlasDirectory( ParticleEffect2.TheGrizz_Hit                                         , "the_grizz"              );
        setAtlasDirectory( ParticleEffect2.TheGrizz_Skill1_dust                                 , "the_grizz"              );
        setAtlasDirectory( ParticleEffect2.TheGrizz_Skill2_dust                                 , "the_grizz"              );
        setAtlasDirectory( ParticleEffect2.TheGrizz_Skill1_buff                                 , "the_grizz"              );
        setAtlasDirectory( ParticleEffect2.TheGrizz_Skill1_aura                                 , "the_grizz"              );
        setAtlasDirectory( ParticleEffect2.Rebel_Skill1_Arrow_wHit                              , "rebel"                  );
        setAtlasDirectory( ParticleEffect2.Rebel_Attack_Swoosh                                  , "rebel"                  );
        setAtlasDirectory( ParticleEffect2.Rebel_Attack_DaggerHead                              , "rebel"                  );
        setAtlasDirectory( ParticleEffect2.Rebel_Hit_Impact                                     , "rebel"                  );
        setAtlasDirectory( ParticleEffect2.Rebel_Skill1_ArrowLaunch                             , "rebel"                  );
        setAtlasDirectory( ParticleEffect2.Rebel_Skill1_ArrowRelease                            , "rebel"                  );
        setAtlasDirectory( ParticleEffect2.Rebel_CommonSkill_ArrowRelease                       , "rebel"                  );
        setAtlasDirectory( ParticleEffect2.Rebel_DaggerTrail                                    , "rebel"                  );
        setAtlasDirectory( ParticleEffect2.Rebel_CommonSkill_ArrowHead                          , "rebel"                  );
        setAtlasDirectory( ParticleEffect2.Rebel_SmokeTrail                                     , "rebel"                  );
        setAtlasDirectory( ParticleEffect2.Highwayman_Skill1_Blast                              , "highwayman"             );
        setAtlasDirectory( ParticleEffect2.Highwayman_Victory_Blast                             , "highwayman"             );
        setAtlasDirectory( ParticleEffect2.Highwayman_Attack_Blast                              , "highwayman"             );
        setAtlasDirectory( ParticleEffect2.Highwayman_Hit                                       , "highwayman"             );
        setAtlasDirectory( ParticleEffect2.Highwayman_Attack_Trail                              , "highwayman"             );
        setAtlasDirectory( ParticleEffect2.Highwayman_Skill2_Lightning                          , "highwayman"             );
        setAtlasDirectory( ParticleEffect2.Highwayman_Skill2_Splash                             , "highwayman"             );
        setAtlasDirectory( ParticleEffect2.Highwayman_Skill2_Hit                                , "highwayman"             );
        setAtlasDirectory( ParticleEffect2.portal_entrance_teleport_floor                       , "dungeon_portal"         );
        setAtlasDirectory( ParticleEffect2.portal_exit_teleport_floor_blast                     , "dungeon_portal"         );
        setAtlasDirectory( ParticleEffect2.portal_exit_teleport_sparkle_blast                   , "dungeon_portal"         );
        setAtlasDirectory( ParticleEffect2.portal_entrance_teleport_floor_blast                 , "dungeon_portal"         );
        setAtlasDirectory( ParticleEffect2.portal_entrance_teleport_sparkle_blast               , "dungeon_portal"         );
        setAtlasDirectory( ParticleEffect2.portal_entrance_teleport_sparkle                     , "dungeon_portal"         );
        setAtlasDirectory( ParticleEffect2.portal_exit_teleport_floor                           , "dungeon_portal"         );
        setAtlasDirectory( ParticleEffect2.portal_exit_teleport_sparkle                         , "dungeon_portal"         );
        setAtlasDirectory( ParticleEffect2.MagicShrek_Attack_Swoosh                             , "magic_shrek"            );
        setAtlasDirectory( ParticleEffect2.MagicShrek_Skill1_Energy                             , "magic_shrek"            );
        setAtlasDirectory( ParticleEffect2.MagicShrek_Skill2_ChestPound                         , "magic_shrek"            );
        setAtlasDirectory( ParticleEffect2.MagicShrek_Skill2_Heal_Ground                        , "magic_shrek"            );
        setAtlasDirectory( ParticleEffect2.MagicShrek_Death_Explosion                           , "magic_shrek"            );
        setAtlasDirectory( ParticleEffect2.MagicShrek_Skill2_Heal_Ground_Enemy                  , "magic_shrek"            );
        setAtlasDirectory( ParticleEffect2.MagicShrek_Hit_Impact                                , "magic_shrek"            );
        setAtlasDirectory( ParticleEffect2.NoobHero_Attack_Stab                                 , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Skill1_Hit                                  , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Attack_Impact                               , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Victory_Buff_red                            , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Victory_Potion_Explode                      , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Victory_Potion_liquidtrail                  , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Death_dustPuff                              , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Skill1_Shrapnel_proj                        , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Victory_Buff_green                          , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Skill2_swordDust                            , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Skill1_HelmetRicochet                       , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Skill2_cuss_o_matic                         , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Victory_Buff_blue                           , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Victory_Potion                              , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Victory_Potion_proj                         , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.NoobHero_Skill1_Bounce_Ring                          , "noob_hero"              );
        setAtlasDirectory( ParticleEffect2.Engineer_Skill2_DizzySwirl                           , "engineer"               );
        setAtlasDirectory( ParticleEffect2.Engineer_Hit_Impact                                  , "engineer"               );
        setAtlasDirectory( ParticleEffect2.Engineer_Skill1_Kick                                 , "engineer"               );
        setAtlasDirectory( ParticleEffect2.Engineer_Attack_Sparks                               , "engineer"               );
        setAtlasDirectory( ParticleEffect2.Engineer_Skill2_Sparks                               , "engineer"               );
        setAtlasDirectory( ParticleEffect2.Engineer_Skill2_Explosion                            , "engineer"               );
        setAtlasDirectory( ParticleEffect2.Engineer_Skill2_ExplosionBase                        , "engineer"               );
        setAtlasDirectory( ParticleEffect2.Engineer_Attack_SmokeTrail                           , "engineer"               );
        setAtlasDirectory( ParticleEffect2.Engineer_Skill2_Hit                                  , "engineer"               );
        // Blue acolyte pair, resolving to "cult_acolyte_blue".
        setAtlasDirectory( ParticleEffect2.CultAcolyteBlue_trail_preload                        , "cult_acolyte_blue"      );
        setAtlasDirectory( ParticleEffect2.CultAcolyteBlue_attack_hit                           , "cult_acolyte_blue"      );
        setAtlasDirectory( ParticleEffect2.MassDestruction_Skill1_Hit                           , "mass_destruction"       );
        setAtlasDirectory( ParticleEffect2.MassDestruction_Skill2_Ember                         , "mass_destruction"       );
        setAtlasDirectory( ParticleEffect2.MassDestruction_BasicAttack_Fireball_proj            , "mass_destruction"       );
        setAtlasDirectory( ParticleEffect2.MassDestruction_Skill2_LavaFloor                     , "mass_destruction"       );
        setAtlasDirectory( ParticleEffect2.MassDestruction_Skill2_EmberPunch                    , "mass_destruction"       );
        setAtlasDirectory( ParticleEffect2.MassDestruction_Hit                                  , "mass_destruction"       );
        setAtlasDirectory( ParticleEffect2.MassDestruction_Attack_Impact                        , "mass_destruction"       );
        setAtlasDirectory( ParticleEffect2.MassDestruction_Skill2_EmberEnemy                    , "mass_destruction"       );
        setAtlasDirectory( ParticleEffect2.MassDestruction_Skill1_Dust                          , "mass_destruction"       );
        setAtlasDirectory( ParticleEffect2.MassDestruction_Victory_Blast                        , "mass_destruction"       );
        setAtlasDirectory( ParticleEffect2.Paladin_Skill2_SwordGlow                             , "paladin"                );
        setAtlasDirectory( ParticleEffect2.Paladin_Skill1_Ground                                , "paladin"                );
        setAtlasDirectory( ParticleEffect2.Paladin_Hit_Impact                                   , "paladin"                );
        setAtlasDirectory( ParticleEffect2.Paladin_Skill2_SwordSparkle                          , "paladin"                );
        setAtlasDirectory( ParticleEffect2.Paladin_Skill1_GiantSword                            , "paladin"                );
        setAtlasDirectory( ParticleEffect2.Paladin_Attack_SwordGlow                             , "paladin"                );
        setAtlasDirectory( ParticleEffect2.Paladin_Victory_Ground                               , "paladin"                );
        setAtlasDirectory( ParticleEffect2.BlueMage_Attack_Geometric                            , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Attack_Projectile                           , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Skill1_trailMask                            , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Skill2_glyph_base                           , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Skill1_circle                               , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Skill1_glyph_base                           , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_test                                        , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_skill2_a                                    , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Skill1_glyph_baseFlare                      , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Skill1_glyph_attract                        , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Attack_Impact                               , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Skill2_glyph_projection                     , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Skill2_ALLY_root                            , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.BlueMage_Skill2_circleDraw                           , "blue_mage"              );
        setAtlasDirectory( ParticleEffect2.House_Skill1_AxeFire                                 , "house"                  );
        setAtlasDirectory( ParticleEffect2.House_BasicAttack_Swoosh                             , "house"                  );
        setAtlasDirectory( ParticleEffect2.House_Skill2_flare                                   , "house"                  );
        setAtlasDirectory( ParticleEffect2.House_BasicAttack_Ground                             , "house"                  );
        setAtlasDirectory( ParticleEffect2.House_BasicAttack_Impact                             , "house"                  );
        setAtlasDirectory( ParticleEffect2.House_Skill1_ShockWaveDebris                         , "house"                  );
        setAtlasDirectory( ParticleEffect2.House_Skill2_beam                                    , "house"                  );
        setAtlasDirectory( ParticleEffect2.Yoda_BasicAttack_Impact                              , "yoda"                   );
        setAtlasDirectory( ParticleEffect2.Yoda_Skill1_Summon                                   , "yoda"                   );
        setAtlasDirectory( ParticleEffect2.Yoda_Skill2_Hand                                     , "yoda"                   );
        setAtlasDirectory( ParticleEffect2.Yoda_Skill2_Rippling_Dots                            , "yoda"                   );
        setAtlasDirectory( ParticleEffect2.Yoda_Skill2_Rippling_Base                            , "yoda"                   );
        setAtlasDirectory( ParticleEffect2.Yoda_BasicAttack_Proj                                , "yoda"                   );
        setAtlasDirectory( ParticleEffect2.Yoda_Skill1_Impact                                   , "yoda"                   );
        setAtlasDirectory( ParticleEffect2.Yoda_Idle_PalmRub_Proj                               , "yoda"                   );
        setAtlasDirectory( ParticleEffect2.WorgenBeast_Attack_hit                               , "worgen_beast"           );
        setAtlasDirectory( ParticleEffect2.WorgenBeast_Victory                                  , "worgen_beast"           );
        setAtlasDirectory( ParticleEffect2.WorgenBeast_Skill2_health                            , "worgen_beast"           );
        setAtlasDirectory( ParticleEffect2.WorgenBeast_JumpDust                                 , "worgen_beast"           );
        setAtlasDirectory( ParticleEffect2.WorgenBeast_Skill2_levelup                           , "worgen_beast"           );
        setAtlasDirectory( ParticleEffect2.curse_spiral_smoke                                   , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.energy_source_beam                                   , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.minor_heal_ground                                    , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.scout_eye_sigil                                      , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.revive_beam                                          , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.curse_spiral                                         , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.light_torch                                          , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.revive_ground                                        , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.energy_drain_explosion                               , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.minor_heal_beam                                      , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.curse_spiral_floor                                   , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.cripping_curse_explosion                             , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.energy_source_ground                                 , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.darkness_cloud                                       , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.dungeon_well_drink                                   , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.death_lightning                                      , "dungeon_effects"        );
        setAtlasDirectory( ParticleEffect2.MotherNature_BasicAttack_LeafSummon                  , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_BasicAttack_StaffStrike                 , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_BasicAttack_LeafProj                    , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_Skill2_Swirls_EnemyExplosion            , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_Skill1_ShootFromSky                     , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_Victory_LeafTwirl                       , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_Skill2_Swirls_Enemy                     , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_Skill1_OnStaff                          , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_BasicAttack_Hit                         , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_BasicAttack_LeafWind                    , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_Skill1_Hit                              , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_Skill1_5burst                           , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_BasicAttack_LeafProjectile              , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_BasicAttack_Leafblast                   , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_Skill1_galeStrike                       , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_BasicAttack_LeafTwirl                   , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.MotherNature_Skill2_Swirls                           , "mother_nature"          );
        setAtlasDirectory( ParticleEffect2.TheBeast_Attack_Scratch                              , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_Attack_ScratchL                             , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_CommonSkill_Aura                            , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_Skill2_SpinSmoke_Ground                     , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_Hit_Impact                                  , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_Skill1_LandedSmoke                          , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_Skill2_SpinSmoke_cylnder                    , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_Skill2_SpinSmoke_Ground_End                 , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_CommonSkill_Aura_floor                      , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_CommonSkill_LandedSmoke                     , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_Skill1_Aura                                 , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_Skill2_SpinSmoke_cylnder_End                , "the_beast"              );
        setAtlasDirectory( ParticleEffect2.TheBeast_Attack_ScratchR                             , "the_beast"              );
        // Two entries resolve to "map", covering hero spawn and revert effects.
        setAtlasDirectory( ParticleEffect2.map_HeroRevert                                       , "map"                    );
        setAtlasDirectory( ParticleEffect2.map_HeroSpawn                                        , "map"                    );
        // Three entries resolve to "shadow_minion3", the largest of the numbered shadow minion
        // groups.
        setAtlasDirectory( ParticleEffect2.ShadowMinion3_Hit                                    , "shadow_minion3"         );
        setAtlasDirectory( ParticleEffect2.ShadowMinion3_BasicAttack_ArrowRelease               , "shadow_minion3"         );
        setAtlasDirectory( ParticleEffect2.ShadowMinion3_BasicAttack_proj                       , "shadow_minion3"         );
        setAtlasDirectory( ParticleEffect2.pfx_trail_attch_01                                   , "combat"                 );
        setAtlasDirectory( ParticleEffect2.combat_Smoke                                         , "combat"                 );
        setAtlasDirectory( ParticleEffect2.combat_empty_test_particle                           , "combat"                 );
        setAtlasDirectory( ParticleEffect2.combat_SuperEffectiveImpact                          , "combat"                 );
        setAtlasDirectory( ParticleEffect2.combat_Phoenix                                       , "combat"                 );
        setAtlasDirectory( ParticleEffect2.combat_DeathCube                                     , "combat"                 );
        setAtlasDirectory( ParticleEffect2.HardenedMerc_Skill2_Arrow_release                    , "hardened_merc"          );
        setAtlasDirectory( ParticleEffect2.HardenedMerc_Skill2_ArrowFly_proj                    , "hardened_merc"          );
        setAtlasDirectory( ParticleEffect2.HardenedMerc_Skill1_ArrowFly_proj                    , "hardened_merc"          );
        setAtlasDirectory( ParticleEffect2.HardenedMerc_Skill1_energy_dot                       , "hardened_merc"          );
        setAtlasDirectory( ParticleEffect2.HardenedMerc_Attack_smokeon_bow                      , "hardened_merc"          );
        setAtlasDirectory( ParticleEffect2.HardenedMerc_Hit                                     , "hardened_merc"          );
        setAtlasDirectory( ParticleEffect2.HardenedMerc_Skill1_Arrow_release                    , "hardened_merc"          );
        setAtlasDirectory( ParticleEffect2.HardenedMerc_Attack_Arrow_proj                       , "hardened_merc"          );
        setAtlasDirectory( ParticleEffect2.HardenedMerc_Skill1_Arrow_proj                       , "hardened_merc"          );
        // Green acolyte pair, resolving to "cult_acolyte_green".
        setAtlasDirectory( ParticleEffect2.CultAcolyteGreen_trail_preload                       , "cult_acolyte_green"     );
        setAtlasDirectory( ParticleEffect2.CultAcolyteGreen_attack_hit                          , "cult_acolyte_green"     );
        // Single entry for "shadow_minion1".
        setAtlasDirectory( ParticleEffect2.ShadowMinion1_Hit                                    , "shadow_minion1"         );
        // Dirty red acolyte pair. "cult_acolyte_dirty_red" is a different string from the plain
        // red group below, so these two pairs resolve to different directories.
        setAtlasDirectory( ParticleEffect2.CultAcolyteDirtyRed_trail_preload                    , "cult_acolyte_dirty_red" );
        setAtlasDirectory( ParticleEffect2.CultAcolyteDirtyRed_attack_hit                       , "cult_acolyte_dirty_red" );
        setAtlasDirectory( ParticleEffect2.ProfessorMcgonagall_Skill2_Local                     , "professor_mcgonagall"   );
        setAtlasDirectory( ParticleEffect2.ProfessorMcgonagall_Skill1_Loop                      , "professor_mcgonagall"   );
        setAtlasDirectory( ParticleEffect2.ProfessorMcgonagall_Skill2_projectile                , "professor_mcgonagall"   );
        setAtlasDirectory( ParticleEffect2.ProfessorMcgonagall_BasicAttack_proj                 , "professor_mcgonagall"   );
        setAtlasDirectory( ParticleEffect2.ProfessorMcgonagall_Skill2_Hit_temp                  , "professor_mcgonagall"   );
        setAtlasDirectory( ParticleEffect2.ProfessorMcgonagall_Skill1_Palm                      , "professor_mcgonagall"   );
        setAtlasDirectory( ParticleEffect2.ProfessorMcgonagall_BasicAttack_Impact               , "professor_mcgonagall"   );
        // Four entries map to "chest_3d". Chest_2_Open and Chest_2_OpenLoop are separate keys,
        // both required.
        setAtlasDirectory( ParticleEffect2.Chest_1_Floating                                     , "chest_3d"               );
        setAtlasDirectory( ParticleEffect2.Chest_2_OpenLoop                                     , "chest_3d"               );
        setAtlasDirectory( ParticleEffect2.Chest_3_StarburstLoop                                , "chest_3d"               );
        setAtlasDirectory( ParticleEffect2.Chest_2_Open                                         , "chest_3d"               );
        // Red acolyte pair, resolving to "cult_acolyte_red".
        setAtlasDirectory( ParticleEffect2.CultAcolyteRed_attack_hit                            , "cult_acolyte_red"       );
        setAtlasDirectory( ParticleEffect2.CultAcolyteRed_trail_preload                         , "cult_acolyte_red"       );
        setAtlasDirectory( ParticleEffect2.Grug_Skill2_Ground_B                                 , "grug"                   );
        setAtlasDirectory( ParticleEffect2.Grug_Skill2_Ground_C                                 , "grug"                   );
        setAtlasDirectory( ParticleEffect2.Grug_Skill1_GroundSmoke                              , "grug"                   );
        setAtlasDirectory( ParticleEffect2.Grug_Skill2_Ground                                   , "grug"                   );
        setAtlasDirectory( ParticleEffect2.Grug_Attack_Swoosh                                   , "grug"                   );
        setAtlasDirectory( ParticleEffect2.Grug_Skill2_GroundSmoke_C                            , "grug"                   );
        setAtlasDirectory( ParticleEffect2.Grug_Skill2_clubGlow                                 , "grug"                   );
        setAtlasDirectory( ParticleEffect2.Grug_Skill2_Ground_A                                 , "grug"                   );
        setAtlasDirectory( ParticleEffect2.Grug_Skill2_GroundSmoke                              , "grug"                   );
        setAtlasDirectory( ParticleEffect2.Grug_Hit_Impact                                      , "grug"                   );
        setAtlasDirectory( ParticleEffect2.Grug_Skill1_Ground                                   , "grug"                   );
        setAtlasDirectory( ParticleEffect2.LadyKnifeFighter_skill1_spin                         , "lady_knife_fighter"     );
        setAtlasDirectory( ParticleEffect2.LadyKnifeFighter_skill2_Hit                          , "lady_knife_fighter"     );
        setAtlasDirectory( ParticleEffect2.LadyKnifeFighter_skill2_smoke_explode_floor          , "lady_knife_fighter"     );
        setAtlasDirectory( ParticleEffect2.LadyKnifeFighter_skill2_smoke_explode                , "lady_knife_fighter"     );
        setAtlasDirectory( ParticleEffect2.LadyKnifeFighter_skill1_dagger_proj                  , "lady_knife_fighter"     );
        setAtlasDirectory( ParticleEffect2.LadyKnifeFighter_skill2_smokehand                    , "lady_knife_fighter"     );
        // Four shrine blessing buffs map to "dungeon_shrine". Dungeon_Shrine_godray, near the top
        // of the block, instead resolves to "dungeon_general". The directory is set per line, not
        // by name.
        setAtlasDirectory( ParticleEffect2.Shrine_blessing_sight_buff                           , "dungeon_shrine"         );
        setAtlasDirectory( ParticleEffect2.Shrine_blessing_health_buff                          , "dungeon_shrine"         );
        setAtlasDirectory( ParticleEffect2.Shrine_blessing_damaged_buff                         , "dungeon_shrine"         );
        setAtlasDirectory( ParticleEffect2.Shrine_blessing_utility_buff                         , "dungeon_shrine"         );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_Idle_Outerglow                     , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_skill2_riseGlow                    , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_skill1_staffTrail                  , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_skill2_staffGlow                   , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_BasicAttack_Projectile             , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_Skill2_Launch                       , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_Idle_Orb                           , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_skill1_staff                       , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_BasicAttack_Trail                  , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_BasicAttack_Launch                 , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_BasicAttack_Hit                    , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.PrincessButtercup_skill1_riseGlow                    , "princess_buttercup"     );
        setAtlasDirectory( ParticleEffect2.SwashBuckler_Skill2_RainDropSky                      , "swashbuckler"           );
        setAtlasDirectory( ParticleEffect2.SwashBuckler_Skill2_TipSword                         , "swashbuckler"           );
        setAtlasDirectory( ParticleEffect2.SwashBuckler_Skill1_Swoosh                           , "swashbuckler"           );
        setAtlasDirectory( ParticleEffect2.SwashBuckler_Skill1_Impact                           , "swashbuckler"           );
        setAtlasDirectory( ParticleEffect2.SwashBuckler_Attack_Impact                           , "swashbuckler"           );
        setAtlasDirectory( ParticleEffect2.SwashBuckler_Attack_Swoosh2nd                        , "swashbuckler"           );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Skill2_Swirl_Allies               , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Skill2_SwirlGround                , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Skill1_SwordPoint_proj            , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Skill1_SwordSparkle_Start         , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Hit                               , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Attack_SwordTip                   , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Skill1_SwordSparkle_Loop          , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Skill1_MarkedEnemy                , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Skill2_Swirl                      , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Skill1_SwordSparkle_End           , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.VikingShieldMaiden_Skill1_FlyingBall_proj            , "viking_shield_maiden"   );
        setAtlasDirectory( ParticleEffect2.Stoick_Skill2_Smoke                                  , "stoick"                 );
        setAtlasDirectory( ParticleEffect2.Stoick_BasicAttack_Floor                             , "stoick"                 );
        setAtlasDirectory( ParticleEffect2.Stoick_Skill1_Swoosh                                 , "stoick"                 );
        setAtlasDirectory( ParticleEffect2.Stoick_Skill1_Hit                                    , "stoick"                 );
        setAtlasDirectory( ParticleEffect2.Stoick_BasicAttack_Hit                               , "stoick"                 );
        setAtlasDirectory( ParticleEffect2.Stoick_Skill1_SwooshS                                , "stoick"                 );
        setAtlasDirectory( ParticleEffect2.Stoick_Skill2_Rocksplash                             , "stoick"                 );
        // Two entries resolve to "scarred_brawler".
        setAtlasDirectory( ParticleEffect2.ScarredBrawler_hit                                   , "scarred_brawler"        );
        setAtlasDirectory( ParticleEffect2.ScarredBrawler_attack_swordSwoosh                    , "scarred_brawler"        );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill2_hit_A                             , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill2_hit_B                             , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill2_shieldPlant                       , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill2_hit_B2                            , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill2_conjure                           , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Attack_Projectile                        , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill1_chargeGrow                        , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill2_hit_A2                            , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Attack_Weapon_LaunchCore                 , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill1_charge                            , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Attack_Hit_OMNI                          , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill1_DOT                               , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Attack_WeaponTrail_PFX                   , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill1_shock                             , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Attack_Weapon_Launch                     , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Attack_particleTrail                     , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill1_DOT_root                          , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Attack_WeaponChargeUp                    , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Attack_WeaponTrail                       , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Attack_Hit                               , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Necromancer_Skill1_chargeFlow                        , "necromancer"            );
        setAtlasDirectory( ParticleEffect2.Dumbledore_BasicAttack_Charge                        , "dumbledore"             );
        setAtlasDirectory( ParticleEffect2.Dumbledore_Skill2_Hit                                , "dumbledore"             );
        setAtlasDirectory( ParticleEffect2.Dumbledore_Skill2_Staff                              , "dumbledore"             );
        setAtlasDirectory( ParticleEffect2.Dumbledore_Skill2_Hit_LightningChain                 , "dumbledore"             );
        setAtlasDirectory( ParticleEffect2.Dumbledore_BasicAttack_Projectile                    , "dumbledore"             );
        setAtlasDirectory( ParticleEffect2.Dumbledore_Hit                                       , "dumbledore"             );
        setAtlasDirectory( ParticleEffect2.Dumbledore_Skill1_Ground                             , "dumbledore"             );
        setAtlasDirectory( ParticleEffect2.Dumbledore_Skill2_Lightning                          , "dumbledore"             );
        setAtlasDirectory( ParticleEffect2.Dumbledore_Skill1_Beam                               , "dumbledore"             );
        setAtlasDirectory( ParticleEffect2.TurtleMinion_Skill2_Start                            , "turtle_minion"          );
        setAtlasDirectory( ParticleEffect2.TurtleMinion_Skill2_explosion_Floor                  , "turtle_minion"          );
        setAtlasDirectory( ParticleEffect2.TurtleMinion_Skill2_explosion                        , "turtle_minion"          );
        setAtlasDirectory( ParticleEffect2.TurtleMinion_Skill2_Loop                             , "turtle_minion"          );
        setAtlasDirectory( ParticleEffect2.TurtleMinion_Hit                                     , "turtle_minion"          );
        setAtlasDirectory( ParticleEffect2.DragonLady_Skill1_buffLightning                      , "dragon_lady"            );
        setAtlasDirectory( ParticleEffect2.DragonLady_Skill1_Lightning                          , "dragon_lady"            );
        setAtlasDirectory( ParticleEffect2.DragonLady_Skill1_SwordGlow                          , "dragon_lady"            );
        setAtlasDirectory( ParticleEffect2.DragonLady_Skill2_glint                              , "dragon_lady"            );
        setAtlasDirectory( ParticleEffect2.DragonLady_Skill2_circleDraw                         , "dragon_lady"            );
        setAtlasDirectory( ParticleEffect2.DragonLady_Attack_Swoosh                             , "dragon_lady"            );
        setAtlasDirectory( ParticleEffect2.DragonLady_Skill1_GroundPulse                        , "dragon_lady"            );
        setAtlasDirectory( ParticleEffect2.DragonLady_Skill1_SwordTip                           , "dragon_lady"            );
        setAtlasDirectory( ParticleEffect2.DragonLady_skill2_ShieldFollow                       , "dragon_lady"            );
        setAtlasDirectory( ParticleEffect2.DragonLady_skill2_circle2                            , "dragon_lady"            );
        setAtlasDirectory( ParticleEffect2.DragonLady_Hit_Impact                                , "dragon_lady"            );
        // Two entries resolve to "shield_minion1", the last numbered shield minion variant
        // registered in this block.
        setAtlasDirectory( ParticleEffect2.ShieldMinion1_Resist_WeaponTip                       , "shield_minion1"         );
        setAtlasDirectory( ParticleEffect2.ShieldMinion1_ShieldRed                              , "shield_minion1"         );
        setAtlasDirectory( ParticleEffect2.DarkMagicalGirl_Skill2_SkullBall_Hand                , "dark_magical_girl"      );
        setAtlasDirectory( ParticleEffect2.DarkMagicalGirl_Skill2_SkullBall_Proj                , "dark_magical_girl"      );
        setAtlasDirectory( ParticleEffect2.DarkMagicalGirl_Skill1_ShockWaveHand                 , "dark_magical_girl"      );
        setAtlasDirectory( ParticleEffect2.DarkMagicalGirl_Attack_DarkTrail_projectile          , "dark_magical_girl"      );
        setAtlasDirectory( ParticleEffect2.DarkMagicalGirl_Hit                                  , "dark_magical_girl"      );
        setAtlasDirectory( ParticleEffect2.DarkMagicalGirl_Skill1_Hit                           , "dark_magical_girl"      );
        setAtlasDirectory( ParticleEffect2.DarkMagicalGirl_Skill2_Hit                           , "dark_magical_girl"      );
        setAtlasDirectory( ParticleEffect2.DarkMagicalGirl_Attack_puff                          , "dark_magical_girl"      );
        setAtlasDirectory( ParticleEffect2.DarkMagicalGirl_Skill2_SkullBall                     , "dark_magical_girl"      );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill2_orb_charge                        , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_DOT_notes                                , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_attack_a                                 , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill1_orb_charge                        , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill1_mist2                             , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill2_orb                               , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill2_snare                             , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill1_mist                              , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill1_mistX                             , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill1_notes_X                           , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill2_note_proj                         , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_attack_projectile                        , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill2_attchEmit                         , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_attack_hit                               , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill2_floatnotes_enemy                  , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_attack_b                                 , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.WileECoyote_skill1_notes                             , "wile_e_coyote"          );
        setAtlasDirectory( ParticleEffect2.Wraith_Skill1_Impact                                 , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_Death_dust                                    , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_Skill2_ground_enemy                           , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_Skill2_sparkle_enemy                          , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_Skill2_lanternRays                            , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_Walk_lantern                                  , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_Victory_preFire                               , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_lantern_puff                                  , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_Skill2_rays_from_sky                          , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_Attack_flare                                  , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_Victory_fire                                  , "wraith"                 );
        setAtlasDirectory( ParticleEffect2.Wraith_Attack_init                                   , "wraith"                 );
        // Two entries resolve to "shield_minion2".
        setAtlasDirectory( ParticleEffect2.ShieldMinion2_Resist_WeaponTip                       , "shield_minion2"         );
        setAtlasDirectory( ParticleEffect2.ShieldMinion2_ShieldBlue                             , "shield_minion2"         );
        setAtlasDirectory( ParticleEffect2.Hulk_Skill1_Sheild                                   , "hulk"                   );
        setAtlasDirectory( ParticleEffect2.Hulk_BasicAttack_Impact                              , "hulk"                   );
        setAtlasDirectory( ParticleEffect2.Hulk_Skill2_SumoStomp_Smoke2                         , "hulk"                   );
        setAtlasDirectory( ParticleEffect2.Hulk_Skill2_SumoStomp1                               , "hulk"                   );
        setAtlasDirectory( ParticleEffect2.Hulk_Skill1_Slammed                                  , "hulk"                   );
        setAtlasDirectory( ParticleEffect2.Hulk_Victory_HandClaps                               , "hulk"                   );
        setAtlasDirectory( ParticleEffect2.Hulk_Skill2_SumoStomp_Smoke                          , "hulk"                   );
        setAtlasDirectory( ParticleEffect2.Hulk_Skill2_SumoStomp                                , "hulk"                   );
        setAtlasDirectory( ParticleEffect2.Hulk_Skill2_SumoStomp_Smoke1                         , "hulk"                   );
        setAtlasDirectory( ParticleEffect2.Hulk_Attack_Slammed_Rock                             , "hulk"                   );
        setAtlasDirectory( ParticleEffect2.Hulk_Skill2_SumoStomp2                               , "hulk"                   );
        // The final three entries map the capitalised Portal_ effects to "intro_tutorial". A new
        // mapping can be added anywhere in this block, since lookup does not depend on position.
        // The only ordering rule is that a repeated effect takes the value from its later line.
        setAtlasDirectory( ParticleEffect2.Portal_Looping                                       , "intro_tutorial"         );
        setAtlasDirectory( ParticleEffect2.Portal_Smoke                                         , "intro_tutorial"         );
        setAtlasDirectory( ParticleEffect2.Portal_Close                                         , "intro_tutorial"         );
    }
}
