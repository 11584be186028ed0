/*
 * Builds, once in the static initializer, a registry of display descriptions keyed by enum-name
 * strings, together with per-character tables for render scale, ground shadows, block-hit colors,
 * idle bounding boxes and root bone names, plus a set of atlas file stems that have alpha. Units
 * get a plain entry and, for heroes, an extra "_evil" entry whose model and face-atlas paths have
 * "_evil" spliced in; projectiles are keyed by AttackEffect name and environment models by plain
 * strings. Setup order matters: scaling is filled before shadows and idle bounds because both read
 * it through getUnitScale. Every lookup falls back to a shared default (NULL_DATA, DEFAULT_SHADOW,
 * DEFAULT_BLOCK_HIT, DEFAULT_IDLE_BOUNDS, "Root_J") instead of returning null. The bounding
 * helpers turn a unit's idle box into a rotated, scaled collision center in world space.
 */
package com.prirevik.voxelgo.game.data.display;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.DungeonFeature;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ObjectType;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DisplayDataUtil {
    /**
     * Read by getUnitScale for ScalingType.MAP and by getFlyingHeight; at its value of 1 the MAP
     * scale equals the baseline scale.
     */
    private static float GLOBAL_SCALE = 1;
    private static Log LOG = LogFactory.getLog(DisplayDataUtil.class);
    /**
     * Shared instance returned by getDisplayData for every unknown key, so lookups never yield
     * null; anything added to it would show up for every missing key at once.
     */
    public static final DisplayData NULL_DATA = new DisplayData();
    /**
     * Its texture path is reused by every entry added through addUnitShadow.
     */
    public static final ShadowData DEFAULT_SHADOW = new ShadowData(0, 0, 1, 1, "world/map/shadow.png");
    /**
     * Returned by getBlockHitData for characters with no registered entry; the arguments follow
     * addBlockHitData's order of inner color, outer color and size multiplier.
     */
    public static final BlockHitData DEFAULT_BLOCK_HIT = new BlockHitData(0xFFFFFFFF, 0xFF0000FF, 10);
    public static final BlockHitData EVIL_BLOCK_HIT = new BlockHitData(0x474847FF, 0xA04ECCFF, 10);
    
    /**
     * 100 units wide on x and z, centered on the origin, spanning y from 0 to 100; its horizontal
     * center is zero, so types that fall back to it get no collision offset.
     */
    public static final BoundingBox DEFAULT_IDLE_BOUNDS = new BoundingBox(new Vector3(-50,0,-50), new Vector3(50,100,50));

    /**
     * Starts empty and is filled by setupIdleBounds with the union of every registered idle box
     * after each is scaled by its unit's baseline scale; getBoundingRadius uses it for types
     * without their own box.
     */
    public static final BoundingBox MAX_IDLE_BOUNDS = new BoundingBox();
    /**
     * Same union as MAX_IDLE_BOUNDS but limited to types that UnitStats.isHero reports as heroes
     * and that have a registered box.
     */
    public static final BoundingBox MAX_HERO_IDLE_BOUNDS = new BoundingBox();
    
    /**
     * Repeat wrapping on both axes makes the floor texture tile when texture coordinates run past
     * the 0 to 1 range.
     */
    public static final TextureDisplayData DUNGEON_HALLWAY_GROUND_TEXTURE = new TextureDisplayData()
            .setTexturePath("world/map/HallwayFloor").setWrapU(TextureWrap.Repeat).setWrapV(TextureWrap.Repeat);
    
    
    /**
     * Indexed by getWellColor; libGDX's Color(int) reads each literal as RGBA8888, and the last
     * entry doubles as the fallback for any out-of-range index.
     */
    public static final Color[] WELL_COLORS = {
            new Color(0xd72323ff),
            new Color(0xd17a29ff),
            new Color(0xf5f640ff),
            new Color(0x8def1dff),
            new Color(0xc8328bff),
            new Color(0xc8ef1dff),
            new Color(0xffffffff),
            new Color(0x9b32c8ff),
            new Color(0xc83263ff),
            new Color(0x3264c8ff),
            new Color(0x32c8c8ff),
            new Color(0x00ff9cff),
            new Color(0x000000ff)
        };
    
    /**
     * Per-type multipliers; any type absent from this map scales by 1 in getUnitScale.
     */
    private static final Map<CharacterType, Float> UNIT_SCALING = new HashMap<>();
    /**
     * Unscaled boxes written by putBounds; they feed collision offsets, getBoundingRadius and the
     * two max-bounds unions.
     */
    private static final Map<CharacterType, BoundingBox> BASE_IDLE_BOUNDS = new HashMap<>();
    /**
     * Keyed by enum name string, so CharacterType, DungeonFeature and ObjectType names share one
     * key space and the same name from two enums maps to one entry.
     */
    private static final Map<String, ShadowData> SHADOW_DATA = new HashMap<>();
    /**
     * Keyed by CharacterType name; a later addBlockHitData call for the same type replaces the
     * earlier entry.
     */
    private static final Map<String, BlockHitData> BLOCK_HIT_DATA = new HashMap<>();
    /**
     * Written only by addUnit, so only registered heroes and NPCs have a derived bone name here.
     */
    private static final Map<CharacterType, String> ROOT_BONE_NAMES = new HashMap<>();
    
    /**
     * Central registry read by getDisplayData; keys are enum names, with an "_evil" suffix for
     * evil hero variants, and all writes go through addDisplayDataBase.
     */
    private static final Map<String, DisplayData> ALL_DATA = new HashMap<>();
    
    static {
        // Runs first, before any of the setup below creates libGDX math or graphics objects.
        GdxNativesLoader.load();
        // setupShadows and setupIdleBounds both call getUnitScale, which reads UNIT_SCALING, so
        // this must run first or shadow sizes and the max bounds would be computed with a scale of
        // 1.
        setupScaling();
        setupShadows();
        setupBlockHitData();
        setupIdleBounds();
        
        // Each addHero call registers the plain key and an "_evil" key, and always derives the
        // root bone from the enum name because it passes no explicit bone, e.g. DARK_MAGICAL_GIRL
        // gives "DarkMagicalGirl".
        addHero(CharacterType.DARK_MAGICAL_GIRL, "world/units/dark_magical_girl/export/DarkMagicalGirl.p3db", "base/units/unit_magical_girl");
        addHero(CharacterType.PROFESSOR_MCGONAGALL, "world/units/professor_mcgonagall/export/ProfessorMcgonagall.p3db", "base/units/unit_professor_mcgonagall");
        addHero(CharacterType.GRUG, "world/units/grug/export/Grug.p3db","base/units/unit_grug");
        addHero(CharacterType.MOTHER_NATURE, "world/units/mother_nature/export/MotherNature.p3db", "base/units/unit_mother_nature");
        addHero(CharacterType.HULK, "world/units/hulk/export/Hulk.p3db", "base/units/unit_hulk");
        addHero(CharacterType.CHOSEN_ONE, "world/units/chosen_one/export/ChosenOne.p3db", "base/units/unit_chosen_one");
        addHero(CharacterType.GIRL_BACK_HOME, "world/units/girl_back_home/export/GirlBackHome.p3db", "base/units/unit_girl_back_home");
        addHero(CharacterType.SWASHBUCKLER, "world/units/swashbuckler/export/SwashBuckler.p3db", "base/units/unit_swash_buckler");
        addHero(CharacterType.YODA, "world/units/yoda/export/Yoda.p3db", "base/units/unit_yoda");
        addHero(CharacterType.HOUSE, "world/units/house/export/House.p3db", "base/units/unit_house");
        addHero(CharacterType.VETERAN_CAPTAIN, "world/units/veteran_captain/export/VeteranCaptain.p3db", "base/units/unit_veteran_captain");
        addHero(CharacterType.MASS_DESTRUCTION, "world/units/mass_destruction/export/MassDestruction.p3db", "base/units/unit_mass_destruction");
        addHero(CharacterType.PRINCESS_BUTTERCUP, "world/units/princess_buttercup/export/PrincessButtercup.p3db", "base/units/unit_princess_buttercup");
        addHero(CharacterType.BLUE_MAGE, "world/units/blue_mage/export/BlueMage.p3db", "base/units/unit_blue_mage");
        addHero(CharacterType.PALADIN, "world/units/paladin/export/Paladin.p3db", "base/units/unit_paladin");
        addHero(CharacterType.THE_BEAST, "world/units/the_beast/export/TheBeast.p3db", "base/units/unit_the_beast");
        addHero(CharacterType.NECROMANCER, "world/units/necromancer/export/Necromancer.p3db", "base/units/unit_necromancer");
        addHero(CharacterType.DUMBLEDORE, "world/units/dumbledore/export/Dumbledore.p3db", "base/units/unit_wizard");
        addHero(CharacterType.STOICK, "world/units/stoick/export/Stoick.p3db", "base/units/unit_stoick");
        addHero(CharacterType.ANTIHERO, "world/units/antihero/export/AntiHero.p3db", "base/units/unit_antihero");
        addHero(CharacterType.HIGHWAYMAN, "world/units/highwayman/export/Highwayman.p3db", "base/units/unit_highwayman");
        addHero(CharacterType.ENGINEER, "world/units/engineer/export/Engineer.p3db", "base/units/unit_engineer");
        addHero(CharacterType.DRAGON_LADY, "world/units/dragon_lady/export/DragonLady.p3db", "base/units/unit_dragon_lady");
        addHero(CharacterType.REBEL, "world/units/rebel/export/Rebel.p3db", "base/units/unit_rebel");
        addHero(CharacterType.MAGIC_SHREK, "world/units/magic_shrek/export/MagicShrek.p3db", "base/units/unit_magic_shrek");
        addHero(CharacterType.WILE_E_COYOTE, "world/units/wile_e_coyote/export/WileECoyote.p3db", "base/units/unit_wild_cyote");
        addHero(CharacterType.NOOB_HERO, "world/units/noob_hero/export/NoobHero.p3db", "base/units/unit_noob_hero");
        addHero(CharacterType.SCARRED_BRAWLER, "world/units/scarred_brawler/export/ScarredBrawler.p3db", "base/units/unit_scarred_brawler");
        addHero(CharacterType.VIKING_SHIELDMAIDEN, "world/units/viking_shield_maiden/export/VikingShieldMaiden.p3db", "base/units/unit_viking_shieldmaiden");
        addHero(CharacterType.WORGEN, "world/units/worgen_beast/export/WorgenBeast.p3db", "base/units/unit_worgen_beast");
        addHero(CharacterType.WATER_ELEMENTAL, "world/units/water_elemental/export/WaterElemental.p3db", "base/units/unit_water_elemental");
        addHero(CharacterType.LADY_KNIFE_FIGHTER, "world/units/lady_knife_fighter/export/LadyKnifeFighter.p3db", "base/units/unit_ladyknifefighter");
        addHero(CharacterType.THE_GRIZZ, "world/units/the_grizz/export/TheGrizz.p3db", "base/units/unit_grizz");
        addHero(CharacterType.HARDENED_MERC, "world/units/hardened_merc/export/HardenedMerc.p3db", "base/units/unit_hardenedmerc");

        // addNpc registers only the plain key with no evil variant, so getUnitDisplay(type, true,
        // ItemType.DEFAULT) for these types resolves to NULL_DATA.
        addNpc(CharacterType.BOSS_POISON_MAGE, "world/units/poison_mage/export/PoisonMage.p3db", "base/units/unit_boss_poison_mage");
        addNpc(CharacterType.BOSS_WRAITH, "world/units/wraith/export/Wraith.p3db", "base/hero_portrait/placeholder_unit");
        addNpc(CharacterType.NPC_TURTLE_MINION, "world/units/turtle_minion/export/TurtleMinion.p3db","base/units/unit_turtle_minion");
        addNpc(CharacterType.TEST_DUMMY, "world/units/dark_magical_girl/export/DarkMagicalGirl.p3db", "base/hero_portrait/boss");
        addNpc(CharacterType.NPC_SLAPPY_MINION, "world/units/shadow_minion1/export/ShadowMinion1.p3db", "base/units/unit_shadow_minion");
        addNpc(CharacterType.NPC_CLUB_MINION, "world/units/shadow_minion2/export/ShadowMinion2.p3db", "base/units/unit_shadow_minion2");
        addNpc(CharacterType.NPC_BOW_MINION, "world/units/shadow_minion3/export/ShadowMinion3.p3db", "base/units/unit_shadow_minion3");
        addNpc(CharacterType.NPC_DRED_ACOLYTE, "world/units/cult_acolyte_dirty_red/export/CultAcolyteDirtyRed.p3db", "base/units/unit_acolyte_dirty_red");
        addNpc(CharacterType.NPC_RED_ACOLYTE, "world/units/cult_acolyte_red/export/CultAcolyteRed.p3db", "base/units/unit_acolyte_red");
        addNpc(CharacterType.NPC_YELLOW_ACOLYTE, "world/units/cult_acolyte_yellow/export/CultAcolyteYellow.p3db", "base/units/unit_acolyte_yellow");
        addNpc(CharacterType.NPC_GREEN_ACOLYTE, "world/units/cult_acolyte_green/export/CultAcolyteGreen.p3db", "base/units/unit_acolyte_green");
        addNpc(CharacterType.NPC_BLUE_ACOLYTE, "world/units/cult_acolyte_blue/export/CultAcolyteBlue.p3db", "base/units/unit_acolyte_blue");
        addNpc(CharacterType.NPC_PURPLE_ACOLYTE, "world/units/cult_acolyte_purple/export/CultAcolytePurple.p3db","base/units/unit_acolyte_purple");
        addNpc(CharacterType.NPC_RESIST_FINESSE, "world/units/shield_minion2/export/ShieldMinion2.p3db", "base/units/unit_shield_minion_blue");
        addNpc(CharacterType.NPC_RESIST_FOCUS, "world/units/shield_minion3/export/ShieldMinion3.p3db", "base/units/unit_shield_minion_green");
        addNpc(CharacterType.NPC_RESIST_FURY,"world/units/shield_minion1/export/ShieldMinion1.p3db", "base/units/unit_shield_minion_red");

        // Projectiles are keyed by AttackEffect name so getProjectileDisplay can find them; each
        // call creates a DisplayData holding one ParticleEffectDisplayData and returns it, which
        // lets the setup chain addLayer calls for extra layers.
        addProjectile(AttackEffect.LIGHTNING.name(), ParticleEffect2.MotherNature_BasicAttack_LeafProjectile);
        addProjectile(AttackEffect.SHADOW.name(),ParticleEffect2.DarkMagicalGirl_Attack_DarkTrail_projectile).addLayer(
                new AtlasRegionDisplayData(
                        "world/particles/dark_magical_girl/packed_dark_magical_girl.atlas",
                        "head_test", 30f, 30f, 0, true));
        addProjectile(AttackEffect.PROFESSOR_MCGONAGALL_0.name(),
                ParticleEffect2.ProfessorMcgonagall_BasicAttack_proj).addLayer(
                new AtlasRegionDisplayData(
                        "world/particles/professor_mcgonagall/packed_professor_mcgonagall.atlas",
                        "MBall", 30f, 30f, 0, true));
        addProjectile(AttackEffect.PROFESSOR_MCGONAGALL_2.name(),
                ParticleEffect2.ProfessorMcgonagall_Skill2_projectile).addLayer(
                new AtlasRegionDisplayData(
                        "world/particles/professor_mcgonagall/packed_professor_mcgonagall.atlas",
                        "MBall", 30f, 30f, 0, true));
        addProjectile(AttackEffect.YODA_0.name(), ParticleEffect2.Yoda_BasicAttack_Proj);
        addProjectile(AttackEffect.NECROMANCER_0.name(), ParticleEffect2.Necromancer_Attack_Projectile);
        addProjectile(AttackEffect.MASS_DESTRUCTION_0.name(),
                ParticleEffect2.MassDestruction_BasicAttack_Fireball_proj).addLayer(
                new AnimatedRegionDisplayData(
                        "world/particles/mass_destruction/packed_mass_destruction.atlas",
                        "FireTrail3", 120, 100, 60, 0, 100, 0.02f,
                        PlayMode.LOOP, false)).addLayer(
                new AnimatedRegionDisplayData(
                        "world/particles/mass_destruction/packed_mass_destruction.atlas",
                        "FireFront", 60, 60, 0, 0, 5, 0.02f, PlayMode.LOOP,
                        true));
        addProjectile(AttackEffect.PRINCESS_0.name(),
                ParticleEffect2.PrincessButtercup_BasicAttack_Projectile);
        addProjectile(AttackEffect.DUMBLEDORE_0.name(), ParticleEffect2.Dumbledore_BasicAttack_Projectile);
        addProjectile(AttackEffect.ANTIHERO_0.name(), ParticleEffect2.AntiHero_ArrowHead).addLayer(
                new ParticleEffectDisplayData(ParticleEffect2.AntiHero_ArrowTrail)).addLayer(
                new AtlasRegionDisplayData(
                        "world/particles/antihero/packed_antihero.atlas",
                        "Arrow_stick", 50, 40, 30, false));
        addProjectile(AttackEffect.ANTIHERO_2.name(), ParticleEffect2.AntiHero_ArrowHead).addLayer(
                new ParticleEffectDisplayData(ParticleEffect2.AntiHero_Skill2_Arrow_Proj)).addLayer(
                new AtlasRegionDisplayData(
                        "world/particles/antihero/packed_antihero.atlas",
                        "Arrow_stick", 50, 40, 30, false));
        addProjectile(AttackEffect.ENGINEER_0.name(), ParticleEffect2.Engineer_Attack_Sparks).addLayer(
                new AnimatedRegionDisplayData(
                        "world/particles/engineer/packed_engineer.atlas",
                        "bomb", 30, 30, 0, 0, 2, 0.02f, PlayMode.LOOP, true));
        addProjectile(AttackEffect.ENGINEER_2.name(), ParticleEffect2.Engineer_Skill2_Sparks).addLayer(
                new AnimatedRegionDisplayData(
                        "world/particles/engineer/packed_engineer.atlas",
                        "bomb", 30, 30, 0, 0, 2, 0.02f, PlayMode.LOOP, true));
        addProjectile(AttackEffect.REBEL_0.name(), ParticleEffect2.Rebel_Attack_DaggerHead).addLayer(
                new AtlasRegionDisplayData(
                        "world/particles/rebel/packed_rebel.atlas", "dagger",
                        30, 30, 0, true)).addLayer(
                new ParticleEffectDisplayData(ParticleEffect2.Rebel_Attack_Swoosh));
        addProjectile(AttackEffect.REBEL_1.name(), ParticleEffect2.Rebel_CommonSkill_ArrowHead).addLayer(
                new AtlasRegionDisplayData(
                        "world/particles/rebel/packed_rebel.atlas",
                        "arrow_glow", 30, 30, 0, true));
        addProjectile(AttackEffect.NOOB_HERO_1.name(), ParticleEffect2.NoobHero_Skill1_Shrapnel_proj);
        // The key-only overload starts with an empty DisplayData, so the atlas layer chained here
        // is the entry's only content.
        addProjectile(AttackEffect.WILE_E_COYOTE_0.name()).addLayer(
                new AtlasRegionDisplayData(
                        "world/particles/wile_e_coyote/packed_wile_e_coyote.atlas",
                        "pebble", 10, 10, 0, true));
        addProjectile(AttackEffect.WILE_E_COYOTE_2.name(), ParticleEffect2.WileECoyote_skill2_note_proj);
        addProjectile(AttackEffect.DARK_MAGICAL_GIRL_2.name(), ParticleEffect2.DarkMagicalGirl_Skill2_SkullBall_Proj);
        addProjectile(AttackEffect.VETERAN_CAPTAIN_2.name(), ParticleEffect2.VeteranCaptain_Skill2_goo_Projectile);
        addProjectile(AttackEffect.NPC_BOW_MINION_0.name(), ParticleEffect2.ShadowMinion3_BasicAttack_proj);
        addProjectile(AttackEffect.BLUE_MAGE_0.name(),   ParticleEffect2.BlueMage_Attack_Projectile);
        addProjectile(AttackEffect.GIRL_BACK_HOME_2.name(),ParticleEffect2.GirlBackHome_Skill2_throw );
        addProjectile(AttackEffect.HIGHWAYMAN_0.name(),ParticleEffect2.combat_empty_test_particle );
        addProjectile(AttackEffect.HIGHWAYMAN_2.name(),ParticleEffect2.combat_empty_test_particle);
        addProjectile(AttackEffect.VETERAN_CAPTAIN_0.name(),ParticleEffect2.combat_empty_test_particle);
        addProjectile(AttackEffect.MOTHER_NATURE_1.name(), ParticleEffect2.MotherNature_Skill1_galeStrike);
        addProjectile(AttackEffect.NOOB_HERO_POTION.name(),ParticleEffect2.NoobHero_Victory_Potion_proj);
        addProjectile(AttackEffect.NOOB_HERO_POTION_LIQUID.name(),ParticleEffect2.NoobHero_Victory_Potion_liquidtrail);
        addProjectile(AttackEffect.VIKING_SHIELDMAIDEN_BALL.name(),ParticleEffect2.VikingShieldMaiden_Skill1_FlyingBall_proj);
        addProjectile(AttackEffect.WATER_ELEMENTAL_0.name(), ParticleEffect2.WaterElemental_Attack_punch_proj);

        addProjectile(AttackEffect.LADY_KNIFE_FIGHTER_KNIFE.name(), ParticleEffect2.LadyKnifeFighter_skill1_dagger_proj);
        addProjectile(AttackEffect.HARDENED_MERC_BASIC.name(), ParticleEffect2.HardenedMerc_Attack_Arrow_proj);
        addProjectile(AttackEffect.HARDENED_MERC_ACTIVE.name(), ParticleEffect2.HardenedMerc_Skill1_ArrowFly_proj);
        addProjectile(AttackEffect.HARDENED_MERC_TRIPLE.name(), ParticleEffect2.HardenedMerc_Skill2_ArrowFly_proj);

        addProjectile(AttackEffect.POISON_MAGE_BASIC.name(), ParticleEffect2.PoisonMage_projectile);
        addProjectile(AttackEffect.POISON_MAGE_DOT_ORB.name(), ParticleEffect2.PoisonMage_BasicAttack_PoisonTrail);
        
        // Models
        addModelDisplay("CHEST", "world/env/shared/Woodicon.p3db");
        addModelDisplay("DUNGEON_WELL", "world/env/dungeon/DungeonCrawl_Well.p3db");
        addModelDisplay("DUNGEON_SHRINE","world/env/dungeon/Dungeon_Shrine.p3db");
        addModelDisplay("DUNGEON_PORTAL_ENTRANCE","world/env/dungeon/Dungeon_Portals.p3db");
        addModelDisplay("DUNGEON_PORTAL_EXIT","world/env/dungeon/Dungeon_Portals.p3db");

        // Atlas names reported by hasAlphaAtlas
        ALPHA_ATLAS_ARRAY = new Array<>();
        // Names are file stems without directory or extension, the same form hasAlphaAtlas
        // extracts from a full path; registering a name twice logs a warning and leaves a single
        // copy.
        setHasAlphaAtlas("packed_chosen_one");
        setHasAlphaAtlas("packed_girl_back_home");
        setHasAlphaAtlas("packed_dungeon_general");
        setHasAlphaAtlas("packed_cult_acolyte_yellow");
        setHasAlphaAtlas("packed_veteran_captain");
        setHasAlphaAtlas("packed_shield_minion3");
        setHasAlphaAtlas("packed_cult_acolyte_purple");
        setHasAlphaAtlas("packed_dungeon_traps");
        setHasAlphaAtlas("packed_water_elemental");
        setHasAlphaAtlas("packed_shadow_minion2");
        setHasAlphaAtlas("packed_antihero");
        setHasAlphaAtlas("packed_poison_mage");
        setHasAlphaAtlas("packed_the_grizz");
        setHasAlphaAtlas("packed_rebel");
        setHasAlphaAtlas("packed_highwayman");
        setHasAlphaAtlas("packed_dungeon_portal");
        setHasAlphaAtlas("packed_magic_shrek");
        setHasAlphaAtlas("packed_noob_hero");
        setHasAlphaAtlas("packed_engineer");
        setHasAlphaAtlas("packed_cult_acolyte_blue");
        setHasAlphaAtlas("packed_mass_destruction");
        setHasAlphaAtlas("packed_paladin");
        setHasAlphaAtlas("packed_blue_mage");
        setHasAlphaAtlas("packed_house");
        setHasAlphaAtlas("packed_yoda");
        setHasAlphaAtlas("packed_worgen_beast");
        setHasAlphaAtlas("packed_dungeon_effects");
        setHasAlphaAtlas("packed_mother_nature");
        setHasAlphaAtlas("packed_the_beast");
        setHasAlphaAtlas("packed_map");
        setHasAlphaAtlas("packed_shadow_minion3");
        setHasAlphaAtlas("packed_combat");
        setHasAlphaAtlas("packed_hardened_merc");
        setHasAlphaAtlas("packed_pumbaa");
        setHasAlphaAtlas("packed_cult_acolyte_green");
        setHasAlphaAtlas("packed_shadow_minion1");
        setHasAlphaAtlas("packed_cult_acolyte_dirty_red");
        setHasAlphaAtlas("packed_professor_mcgonagall");
        setHasAlphaAtlas("packed_chest_3d");
        setHasAlphaAtlas("packed_cult_acolyte_red");
        setHasAlphaAtlas("packed_grug");
        setHasAlphaAtlas("packed_lady_knife_fighter");
        setHasAlphaAtlas("packed_dungeon_shrine");
        setHasAlphaAtlas("packed_princess_buttercup");
        setHasAlphaAtlas("packed_swashbuckler");
        setHasAlphaAtlas("packed_viking_shield_maiden");
        setHasAlphaAtlas("packed_stoick");
        setHasAlphaAtlas("packed_scarred_brawler");
        setHasAlphaAtlas("packed_necromancer");
        setHasAlphaAtlas("packed_dumbledore");
        setHasAlphaAtlas("packed_turtle_minion");
        setHasAlphaAtlas("packed_dragon_lady");
        setHasAlphaAtlas("packed_shield_minion1");
        setHasAlphaAtlas("packed_dark_magical_girl");
        setHasAlphaAtlas("packed_wile_e_coyote");
        setHasAlphaAtlas("packed_wraith");
        setHasAlphaAtlas("packed_shield_minion2");
        setHasAlphaAtlas("packed_hulk");
        setHasAlphaAtlas("packed_intro_tutorial");
    }
    
    /**
     * Offsets and sizes given here are multiplied by the unit's baseline scale inside
     * addUnitShadow; because entries are keyed by name, a type listed twice keeps only its last
     * values.
     */
    private static void setupShadows() {
        addUnitShadow(CharacterType.DARK_MAGICAL_GIRL, 0,0, 2f,2f);
        addUnitShadow(CharacterType.PROFESSOR_MCGONAGALL, 0,0, 2f,2f);
        addUnitShadow(CharacterType.GRUG, 0,0, 3,3);
        addUnitShadow(CharacterType.MOTHER_NATURE, 0,0, 2,2);
        addUnitShadow(CharacterType.HULK, 0,0, 3,3);
        addUnitShadow(CharacterType.CHOSEN_ONE, 0,0, 2,2);
        addUnitShadow(CharacterType.GIRL_BACK_HOME, 0,0, 2,2);
        addUnitShadow(CharacterType.SWASHBUCKLER, 0,0, 2,2);
        addUnitShadow(CharacterType.ENGINEER, 0,0, 2,2);
        addUnitShadow(CharacterType.YODA, 0,0, 2.5f,2.5f);
        addUnitShadow(CharacterType.HOUSE, 0,0, 2,2);
        addUnitShadow(CharacterType.VETERAN_CAPTAIN, 0,0, 2.5f,2.5f);
        addUnitShadow(CharacterType.MASS_DESTRUCTION, 0,0, 3,3);
        addUnitShadow(CharacterType.PRINCESS_BUTTERCUP, 0,0, 2f,2f);
        addUnitShadow(CharacterType.BLUE_MAGE, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.PALADIN, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.DRAGON_LADY, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.THE_BEAST, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.NECROMANCER, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.DUMBLEDORE, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.STOICK, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.ANTIHERO, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.WILE_E_COYOTE, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.MAGIC_SHREK, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.HIGHWAYMAN, 0,0, 2.5f, 2.5f);
        addUnitShadow(CharacterType.REBEL, 0,0, 1.75f, 1.75f);
        addUnitShadow(CharacterType.BLUE_MAGE, 0,0, 1.75f, 1.75f);
        addUnitShadow(CharacterType.NOOB_HERO, 0, 0, 2, 2);
        addUnitShadow(CharacterType.SCARRED_BRAWLER, 0, 0, 2, 2);
        addUnitShadow(CharacterType.VIKING_SHIELDMAIDEN, 0, 0, 2, 2);
        addUnitShadow(CharacterType.WORGEN, 0,0, 2.52f, 2.5f);
        addUnitShadow(CharacterType.LADY_KNIFE_FIGHTER, 0,0, 2f, 2f);

        addUnitShadow(CharacterType.WATER_ELEMENTAL, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.THE_GRIZZ, 0,0, 2f, 2f);
        addUnitShadow(CharacterType.HARDENED_MERC, 0,0, 2f, 2f);
        // Worked example: NPC_SLAPPY_MINION has scale 0.5, so its 5 by 5 shadow is stored as 2.5
        // by 2.5; the acolyte rows below have scale 0.8, so their z offset of -5 becomes -4 and
        // their 2.5 size becomes 2.
        addUnitShadow(CharacterType.NPC_SLAPPY_MINION, 0,0, 5f,5f);
        addUnitShadow(CharacterType.NPC_CLUB_MINION, 0,0, 2,2);
        addUnitShadow(CharacterType.NPC_BOW_MINION, 0,0, 2,2);
        addUnitShadow(CharacterType.NPC_RED_ACOLYTE, 0,-5, 2.5f,2.5f);
        addUnitShadow(CharacterType.NPC_YELLOW_ACOLYTE, 0,-5, 2.5f,2.5f);
        addUnitShadow(CharacterType.NPC_GREEN_ACOLYTE, 0,-5, 2.5f,2.5f);
        addUnitShadow(CharacterType.NPC_BLUE_ACOLYTE, 0,-5, 2.5f,2.5f);
        addUnitShadow(CharacterType.NPC_PURPLE_ACOLYTE, 0,-5, 2.5f,2.5f);
        addUnitShadow(CharacterType.NPC_DRED_ACOLYTE, 0,-5, 2.5f,2.5f);
        addUnitShadow(CharacterType.NPC_RESIST_FINESSE, 0,0, 5f,5f);
        addUnitShadow(CharacterType.NPC_RESIST_FOCUS, 0,0, 5f,5f);
        addUnitShadow(CharacterType.NPC_RESIST_FURY, 0,0, 5f,5f);
        addUnitShadow(CharacterType.TEST_DUMMY, 0,0, 2,2);
    }
    
    /**
     * Each row gives inner color, outer color and size multiplier; types with no row here, such as
     * TEST_DUMMY and the bosses, get DEFAULT_BLOCK_HIT from getBlockHitData.
     */
    private static void setupBlockHitData() {
        addBlockHitData(CharacterType.ANTIHERO, 0x2E2A29FF, 0xFF8D48FF, 10);
        addBlockHitData(CharacterType.BLUE_MAGE, 0x435074FF, 0x1D2D41FF, 10);
        addBlockHitData(CharacterType.CHOSEN_ONE, 0xAA5D24FF, 0x723B27FF, 10);
        addBlockHitData(CharacterType.DARK_MAGICAL_GIRL, 0x5C2D93FF, 0xC42C20FF, 10);
        addBlockHitData(CharacterType.DRAGON_LADY, 0x555F73FF, 0x4F4A46FF, 10);
        addBlockHitData(CharacterType.DUMBLEDORE, 0x4D5471FF, 0xE9EAEBFF, 10);
        addBlockHitData(CharacterType.ENGINEER, 0x902B26FF, 0xFB914BFF, 10);
        addBlockHitData(CharacterType.GIRL_BACK_HOME, 0xB79C56FF, 0x875A36FF, 10);
        addBlockHitData(CharacterType.GRUG, 0x6F6F37FF, 0x4A4D4DFF, 10);
        addBlockHitData(CharacterType.HIGHWAYMAN, 0x2B1C16FF, 0xC48E60FF ,10);
        addBlockHitData(CharacterType.HOUSE, 0x96B1A6FF, 0x5A472EFF, 10);
        addBlockHitData(CharacterType.HULK, 0xB09077FF, 0x79703FFF, 10);
        addBlockHitData(CharacterType.MAGIC_SHREK, 0x1A1919FF, 0x4C4B4BFF, 10);
        addBlockHitData(CharacterType.MASS_DESTRUCTION, 0x2E2A26FF, 0xDC430BFF, 10);
        addBlockHitData(CharacterType.MOTHER_NATURE, 0xC2B9A0FF, 0xA0773FFF, 10);
        addBlockHitData(CharacterType.NECROMANCER, 0x42C4DDFF, 0x060D10FF, 10);
        addBlockHitData(CharacterType.PALADIN, 0x85969BFF, 0xFEBD42FF, 10);
        addBlockHitData(CharacterType.PRINCESS_BUTTERCUP, 0x885EB7FF, 0xE9A827FF, 10);
        addBlockHitData(CharacterType.PROFESSOR_MCGONAGALL, 0x744825FF, 0xE8A429FF, 10);
        addBlockHitData(CharacterType.REBEL, 0x8C190AFF, 0x373737FF, 10);
        addBlockHitData(CharacterType.STOICK, 0xDF582AFF, 0x4A4D4DFF, 10);
        addBlockHitData(CharacterType.SWASHBUCKLER, 0x302E2EFF, 0xAA221AFF, 10);
        addBlockHitData(CharacterType.THE_BEAST, 0x292A30FF,  0x77271CFF, 10);
        addBlockHitData(CharacterType.VETERAN_CAPTAIN, 0x568013FF,  0x403B37FF, 10);
        addBlockHitData(CharacterType.WATER_ELEMENTAL, 0x065D73FF,  0x4DC0CFFF, 10);
        addBlockHitData(CharacterType.WILE_E_COYOTE, 0xC84F36FF, 0x444655FF, 10);
        addBlockHitData(CharacterType.YODA, 0x8D7651FF, 0x3B4E2DFF, 10);
        addBlockHitData(CharacterType.NOOB_HERO, 0x944D11FF, 0xBDB3A3FF, 10);
        addBlockHitData(CharacterType.SCARRED_BRAWLER, 0x944D11FF, 0xBDB3A3FF, 10);
        addBlockHitData(CharacterType.VIKING_SHIELDMAIDEN, 0x944D11FF, 0xBDB3A3FF, 10);
        addBlockHitData(CharacterType.WORGEN, 0x944D11FF, 0xBDB3A3FF, 10);
        addBlockHitData(CharacterType.THE_GRIZZ, 0x944D11FF, 0xBDB3A3FF, 10);
        addBlockHitData(CharacterType.LADY_KNIFE_FIGHTER, 0x944D11FF, 0xBDB3A3FF, 10);
        addBlockHitData(CharacterType.WATER_ELEMENTAL, 0x944D11FF, 0xBDB3A3FF, 10);
        addBlockHitData(CharacterType.HARDENED_MERC, 0x944D11FF, 0xBDB3A3FF, 10);
        addBlockHitData(CharacterType.NPC_SLAPPY_MINION, 0x454C39FF, 0x958170FF, 10);
        addBlockHitData(CharacterType.NPC_CLUB_MINION, 0x454C39FF, 0xA59284FF,10);
        addBlockHitData(CharacterType.NPC_BOW_MINION, 0x454C39FF, 0xC35E51FF,10);
        addBlockHitData(CharacterType.NPC_RED_ACOLYTE, 0x373635FF, 0xB83535FF,10);
        addBlockHitData(CharacterType.NPC_YELLOW_ACOLYTE, 0x373635FF, 0xE38539FF,10);
        addBlockHitData(CharacterType.NPC_GREEN_ACOLYTE, 0x373635FF, 0x65D45FFF,10);
        addBlockHitData(CharacterType.NPC_BLUE_ACOLYTE, 0x373635FF, 0x2B58FFFF,10);
        addBlockHitData(CharacterType.NPC_PURPLE_ACOLYTE, 0x373635FF, 0x7337DDFF,10);
        addBlockHitData(CharacterType.NPC_DRED_ACOLYTE, 0x373635FF, 0xB83535FF,10);
    }
    
    /**
     * Only the listed types get a multiplier; all others scale by 1. The values affect shadow
     * sizes and the max idle bounds, while calculateBoundingOffset uses the entity's own scale
     * instead.
     */
    private static void setupScaling() {
        UNIT_SCALING.put(CharacterType.DARK_MAGICAL_GIRL, 0.9f);
        UNIT_SCALING.put(CharacterType.TEST_DUMMY, 0.9f);
        UNIT_SCALING.put(CharacterType.YODA, 0.9f);
        UNIT_SCALING.put(CharacterType.DRAGON_LADY, 0.85f);
        UNIT_SCALING.put(CharacterType.WORGEN, 1.15f);
        UNIT_SCALING.put(CharacterType.WATER_ELEMENTAL, 1.35f);
        UNIT_SCALING.put(CharacterType.THE_GRIZZ, 0.8f);

        UNIT_SCALING.put(CharacterType.NPC_SLAPPY_MINION, 0.5f);
        UNIT_SCALING.put(CharacterType.NPC_CLUB_MINION, 0.85f);
        UNIT_SCALING.put(CharacterType.NPC_BOW_MINION, 0.85f);
        UNIT_SCALING.put(CharacterType.NPC_RED_ACOLYTE, 0.8f);
        UNIT_SCALING.put(CharacterType.NPC_YELLOW_ACOLYTE, 0.8f);
        UNIT_SCALING.put(CharacterType.NPC_GREEN_ACOLYTE, 0.8f);
        UNIT_SCALING.put(CharacterType.NPC_BLUE_ACOLYTE, 0.8f);
        UNIT_SCALING.put(CharacterType.NPC_PURPLE_ACOLYTE, 0.8f);
        UNIT_SCALING.put(CharacterType.NPC_DRED_ACOLYTE, 0.8f);

        UNIT_SCALING.put(CharacterType.NPC_RESIST_FINESSE, 0.6f);
        UNIT_SCALING.put(CharacterType.NPC_RESIST_FOCUS, 0.6f);
        UNIT_SCALING.put(CharacterType.NPC_RESIST_FURY, 0.6f);
    }
    
    public static float getBoundingRadius(CharacterType type) {
        // Radius is half the larger horizontal extent, with height ignored; a type's own box is
        // used unscaled, while the fallback is the scaled union of all boxes. Example: HULK is 90
        // wide and 110 deep, giving 55.
        return (BASE_IDLE_BOUNDS.get(type) != null) ?
                Math.max(BASE_IDLE_BOUNDS.get(type).getDepth(), BASE_IDLE_BOUNDS.get(type).getWidth())/2 :
                Math.max(MAX_IDLE_BOUNDS.getDepth(), MAX_IDLE_BOUNDS.getWidth())/2;
    }
    
    /**
     * Calculate and return the center position of the unit, accounting for rotation
     */
    public static Vector3 calculateCollisionCenter(BaseEntity entity, Vector3 store){
        // Fills store with the local offset, which is already turned by -90 degrees, then turns it
        // by the entity's yaw about Y and adds the position, giving a world-space center; store is
        // both mutated and returned, and for a non-CombatUnit it keeps whatever it held on entry
        // before the rotation.
        calculateBoundingOffset(entity, store);
        return store.rotate(Vector3.Y, entity.getRotation().getAngleAround(Vector3.Y)).add(entity.getPosition());
    }

    /**
     * Calculate and return the offset for this unit
     */
    public static Vector3 calculateBoundingOffset(BaseEntity entity, Vector3 offset) {
        // Only a CombatUnit gets a computed offset; other entities leave the caller's vector
        // untouched. y is zeroed so the offset stays horizontal, and the entity's own scale is
        // applied rather than UNIT_SCALING.
        if (entity instanceof CombatUnit){
            BoundingBox boundingBox = getIdleBoundingBox(((CombatUnit) entity).getUnitData().getKind());
            offset.x = boundingBox.getCenterX();
            offset.z = boundingBox.getCenterZ();
            offset.y = 0;
            // Worked example: HULK's box center is x 20, z 0, so at scale 1 the offset is (20, 0,
            // 0), and the -90 degree turn about Y below makes it (0, 0, 20).
            offset.scl(entity.getScale());
            
            // Rotate with respect to the rotation of the collision box (-90), so that it properly rotates
            // with respect to the rotation of the unit
            offset.rotate(Vector3.Y, -90);
        }
        // The same vector instance passed in is returned, so callers can chain on it.
        return offset;
    }
    
    /**
     * putBounds arguments are centerX, centerZ, then x width, y height and z length; a type listed
     * twice keeps only its last box because the map is keyed by type.
     */
    private static void setupIdleBounds() {
        putBounds(CharacterType.TEST_DUMMY, 0f, 0f, 40f, 130f, 50f);
        putBounds(CharacterType.ANTIHERO, 0f, 0f, 45f, 100f, 45f);
        putBounds(CharacterType.BLUE_MAGE, 6f, 0f, 40f, 100f, 45f);
        putBounds(CharacterType.CHOSEN_ONE, -2f, 0f, 45f, 105f, 60f);
        putBounds(CharacterType.DARK_MAGICAL_GIRL, 0f, 0f, 40f, 130f, 50f);
        putBounds(CharacterType.DRAGON_LADY, -10f, 7f, 55f, 112f, 50f);
        putBounds(CharacterType.DUMBLEDORE, 0f, 0f, 70f, 115f, 70f);
        putBounds(CharacterType.ENGINEER, 5f, 0f, 50f, 90f, 60f);
        putBounds(CharacterType.GIRL_BACK_HOME, 3f, 2f, 43f, 110f, 50f);
        putBounds(CharacterType.GRUG, 5f, 0f, 70f, 135f, 80f);
        putBounds(CharacterType.HIGHWAYMAN, -5f, 0f, 50f, 105f, 65f);
        putBounds(CharacterType.HOUSE, 0f, 0f, 40f, 95f, 70f);
        putBounds(CharacterType.HULK, 20f, 0f, 90f, 140f, 110f);
        putBounds(CharacterType.NECROMANCER, -5f, 0f, 50f, 105f, 65f);
        putBounds(CharacterType.MAGIC_SHREK, 20f, 0f, 65f, 100f, 90f);
        putBounds(CharacterType.MASS_DESTRUCTION, 0f, 0f, 65f, 150f, 120f);
        putBounds(CharacterType.MOTHER_NATURE, -5f, 2f, 45f, 125f, 50f);
        putBounds(CharacterType.PALADIN, -1f, 0f, 50f, 100f, 50f);
        putBounds(CharacterType.PRINCESS_BUTTERCUP, -2f, 3f, 50f, 125f, 60f);
        putBounds(CharacterType.PROFESSOR_MCGONAGALL, 0f, 0f, 45f, 120f, 50f);
        putBounds(CharacterType.REBEL, 10f, 3f, 47f, 100f, 50f);
        putBounds(CharacterType.STOICK, 0f, 0f, 45f, 92f, 65f);
        putBounds(CharacterType.SWASHBUCKLER, 3f, 0f, 45f, 100f, 45f);
        putBounds(CharacterType.THE_BEAST, 10f, 0f, 50f, 100f, 65f);
        putBounds(CharacterType.VETERAN_CAPTAIN, 15f, 0f, 60f, 130f, 75f);
        putBounds(CharacterType.WILE_E_COYOTE, 8f, 1f, 38f, 90f, 48f);
        putBounds(CharacterType.YODA, 0f, 5f, 55f, 95f, 60f);
        putBounds(CharacterType.NOOB_HERO, -7f, 0, 60, 125f, 75f);
        putBounds(CharacterType.SCARRED_BRAWLER, 0, 0, 45f, 130f, 75f);
        putBounds(CharacterType.VIKING_SHIELDMAIDEN, 5f, 5f, 65f, 125f, 55f);
        putBounds(CharacterType.WORGEN, 10f, 0f, 95f, 92f, 80f);
        putBounds(CharacterType.THE_GRIZZ, 35f, 0f, 180f, 162f, 80f);

        putBounds(CharacterType.WATER_ELEMENTAL, 0f, 2f, 65f, 73f, 75f);
        putBounds(CharacterType.LADY_KNIFE_FIGHTER, 0f, 0f, 60f, 105f, 50f);
        putBounds(CharacterType.HARDENED_MERC, 0f, 0f, 40f, 100f, 40f);

        putBounds(CharacterType.NPC_SLAPPY_MINION, 20f, 0f, 100f, 180f, 100f);
        putBounds(CharacterType.NPC_CLUB_MINION, 20f, 0f, 75f, 113f, 65f);
        putBounds(CharacterType.NPC_BOW_MINION, 15f, 0f, 60f, 112f, 65f);
        putBounds(CharacterType.NPC_RED_ACOLYTE, 0f, 0f, 100f, 165f, 100f);
        putBounds(CharacterType.NPC_YELLOW_ACOLYTE, 0f, 0f, 100f, 165f, 100f);
        putBounds(CharacterType.NPC_GREEN_ACOLYTE, 0f, 0f, 100f, 165f, 100f);
        putBounds(CharacterType.NPC_BLUE_ACOLYTE, 0f, 0f, 100f, 165f, 100f);
        putBounds(CharacterType.NPC_PURPLE_ACOLYTE, 11f, 0f, 55f, 150f, 52f);
        putBounds(CharacterType.NPC_DRED_ACOLYTE, 0f, 0f, 100f, 165f, 100f);
        putBounds(CharacterType.NPC_RESIST_FINESSE, 55f, 0f, 200f, 230f, 200f);
        putBounds(CharacterType.NPC_RESIST_FOCUS, 55f, 0f, 200f, 230f, 200f);
        putBounds(CharacterType.NPC_RESIST_FURY, 55f, 0f, 200f, 230f, 200f);
        putBounds(CharacterType.NPC_TURTLE_MINION, 7f, 0f, 75f, 92f, 65f);
        putBounds(CharacterType.BOSS_POISON_MAGE, 0f, 0f, 80f, 135f, 75f);
        putBounds(CharacterType.TEST_DUMMY, 0f, 0f, 110f, 140f, 80f);


        // inf() sets the box to an inverted empty state, so the first ext adopts the first unit's
        // box exactly instead of merging it with the origin.
        MAX_IDLE_BOUNDS.inf();
        // Pooled scratch objects shared by both loops; they are returned to the pool only after
        // both unions are built.
        BoundingBox workingBox = GdxPools.obtainBoundingBox();
        Matrix4 workMat = GdxPools.obtainMatrix4();
        for (CharacterType unit : BASE_IDLE_BOUNDS.keySet()) {
            float scale = getUnitScale(unit);
            // A uniform scale about the origin, so the box's center offset shrinks or grows along
            // with its size. Example: THE_GRIZZ at 0.8 goes from x -55..125 to -44..100 and from
            // height 162 to 129.6.
            workMat.idt().scale(scale, scale, scale);
            // set copies the stored box into the scratch box first, so mul transforms the copy and
            // the unscaled entries in BASE_IDLE_BOUNDS stay unchanged.
            workingBox.set(BASE_IDLE_BOUNDS.get(unit)).mul(workMat);
            MAX_IDLE_BOUNDS.ext(workingBox);
        }
        
        MAX_HERO_IDLE_BOUNDS.inf();
        // Walks every character type and keeps only those that are heroes and have a registered
        // box, since a missing box would make set fail.
        for (CharacterType unit : CharacterType.getCachedValues()) {
            if (!UnitStats.isHero(unit) || BASE_IDLE_BOUNDS.get(unit) == null) {
                continue;
            }
            float scale = getUnitScale(unit);
            workMat.idt().scale(scale,scale,scale);
            workingBox.set(BASE_IDLE_BOUNDS.get(unit)).mul(workMat);
            MAX_HERO_IDLE_BOUNDS.ext(workingBox);
        }
        GdxPools.freeBoundingBox(workingBox);
        GdxPools.freeMatrix4(workMat);
    }
    
    /**
     * Stores the box unscaled; scaling is applied only when the max bounds are built.
     */
    private static void putBounds(CharacterType unit, float centerX, float centerZ, float width, float height, float length) {
        BASE_IDLE_BOUNDS.put(unit, createBounds(centerX, centerZ, width, height, length));
    }
    
    /**
     * Centers the box on the origin horizontally, with its base at y 0.
     */
    public static BoundingBox createBounds(float xLength, float yLength, float zLength) {
        return createBounds(0, 0, xLength, yLength, zLength);
    }
    
    public static BoundingBox createBounds(float centerX, float centerZ, float xLength, float yLength, float zLength) {
        // The base is always at y 0 and the top at yLength, while x and z extend half their length
        // on each side of the given center. Example: HULK (20, 0, 90, 140, 110) gives min (-25, 0,
        // -55) and max (65, 140, 55).
        return new BoundingBox(new Vector3(-xLength/2 + centerX,0,-zLength/2 + centerZ), new Vector3(xLength/2 + centerX,yLength,zLength/2 + centerZ));
    }
    
    public static float getUnitScale(CharacterType unit) {
        return getUnitScale(unit, ScalingType.BASELINE);
    }
    /**
     * Starts at 1 and multiplies in the table value if present; MAP also multiplies by
     * GLOBAL_SCALE, while BASELINE and COMBAT return the table value. Example: WATER_ELEMENTAL
     * gives 1.35, and an unlisted type gives 1.
     */
    public static float getUnitScale(CharacterType unit, ScalingType type) {
        float scale = 1;

        if (UNIT_SCALING.containsKey(unit)) {
            scale *= UNIT_SCALING.get(unit);
        } 

        switch (type) {
            case COMBAT:
                break;
            case MAP:
                scale *= GLOBAL_SCALE;
                break;
            default:
                break;
        }

        return scale;
    }
    
    public static void addUnitShadow(CharacterType type, float xOffset, float zOffset, float xSize, float zSize) {
        // The baseline scale is applied to offsets and sizes alike, and the texture is always the
        // one from DEFAULT_SHADOW.
        float mult = getUnitScale(type);
        SHADOW_DATA.put(type.name(), new ShadowData(xOffset * mult, zOffset * mult, xSize * mult, zSize * mult, DEFAULT_SHADOW.getTexturePath()));
    }
    
    /**
     * Unlike unit shadows, these values are stored unscaled and use the caller's texture path.
     */
    public static void addEnvEntityShadow(DungeonFeature env, String texturePath, float xOffset, float zOffset, float xSize, float zSize) {
        SHADOW_DATA.put(env.name(), new ShadowData(xOffset, zOffset, xSize, zSize, texturePath));
    }
    
    public static void addBlockHitData(CharacterType type, int innerColor, int outerColor, float sizeMult) {
        BLOCK_HIT_DATA.put(type.name(), new BlockHitData(innerColor, outerColor, sizeMult));
    }
    
    /**
     * Never returns null: unregistered types get the shared DEFAULT_BLOCK_HIT instance.
     */
    public static BlockHitData getBlockHitData(CharacterType type) {
        BlockHitData data = BLOCK_HIT_DATA.get(type.name());
        if (data == null) {
           return DEFAULT_BLOCK_HIT;
        } else {
           return data;
        }
    }
    
    /**
     * Registers with a derived root bone and an evil variant.
     */
    private static void addHero(CharacterType unit, String modelPath, String portraitPath) {
        addUnit(unit, modelPath, portraitPath, null, true);
    }
    
    /**
     * Registers with a derived root bone and no evil variant.
     */
    private static void addNpc(CharacterType unit, String modelPath, String portraitPath) {
        addUnit(unit, modelPath, portraitPath, null, false);
    }
  
    /**
     * Builds a single-layer DisplayData holding the unit model, records the root bone, registers
     * the plain key, and then optionally registers the evil variant through addEvilUnit.
     */
    private static void addUnit(CharacterType unit, String modelPath, String portraitPath, String rootBone, boolean addEvil) {
    	// The false flag marks the normal model; addEvilUnit builds its model with true and an
    	// "_evil" face atlas.
    	UnitModelDisplayData modelDisplayData = new UnitModelDisplayData(modelPath, false, FaceAnimationHelper.getAtlasPath(unit));

        DisplayData data = new DisplayData(portraitPath);
        data.sortedDisplays.add(modelDisplayData);
        
        // Derivation requires that the enum name parts are non-empty, because an empty part from a
        // double underscore would make substring(0,1) throw. Example: PROFESSOR_MCGONAGALL splits
        // into two parts and becomes "ProfessorMcgonagall".
        if (rootBone == null) {
            String[] split = unit.name().split("_");
            rootBone = "";
            
            for (String str : split) {
                rootBone += str.substring(0,1).toUpperCase() + str.substring(1).toLowerCase();
            }
        }
        ROOT_BONE_NAMES.put(unit, rootBone);
        
        // The plain key is registered before the evil one, so it exists even if the evil variant
        // is skipped below.
        addDisplayDataBase(unit.name(), data);
        
        if (addEvil) {
            addEvilUnit(unit, modelPath, portraitPath);
        }
    }
    /**
     * Registers "<NAME>_evil" with the same portrait but "_evil" model and face atlas files.
     */
    private static void addEvilUnit(CharacterType unit, String modelPath, String portraitPath) {
        String id = unit.name() + "_evil";
        String faceAtlasPath = FaceAnimationHelper.getAtlasPath(unit);

        // Splices "_evil" before the first '.', e.g. ".../Grug.p3db" becomes ".../Grug_evil.p3db";
        // a path with no '.' gives indexOf -1 and substring throws.
        modelPath = modelPath.substring(0, modelPath.indexOf("."))+"_evil"+modelPath.substring(modelPath.indexOf("."));
        // When the face atlas path has no '.', only an error is printed and no evil entry is
        // registered, so lookups of that "_evil" key return NULL_DATA.
        if(!faceAtlasPath.contains(".")){
            System.err.println("Could not parse faceAtlasPath");
        } else {
            faceAtlasPath = faceAtlasPath.substring(0, faceAtlasPath.indexOf("."))+"_evil"+faceAtlasPath.substring(faceAtlasPath.indexOf("."));
            UnitModelDisplayData modelDisplayData = new UnitModelDisplayData(modelPath, true, faceAtlasPath);

            DisplayData data = new DisplayData(portraitPath);
            data.sortedDisplays.add(modelDisplayData);
            addDisplayDataBase(id, data);
        }
    }
    
    /**
     * The key is used both as the registry key and as the ModelDisplayData's second argument.
     */
    private static DisplayData addModelDisplay(String key, String path) {
        DisplayData data = new DisplayData();
        data.sortedDisplays.add(
                new ModelDisplayData(path, key));
        addDisplayDataBase(key, data);
        return data;
    }
    
    /**
     * Returns the first ModelDisplayData in list order. A null or empty display logs a warning
     * with a stack trace and returns null, and a display with no matching layer returns null
     * without a warning.
     */
    public static ModelDisplayData getModelDisplayData(DisplayData display) {
        if (display == null || display.sortedDisplays.size == 0) {
            LOG.warn("Format should be a single SpineDisplayData: " + new Throwable());
            return null;
        }
        
        for (BaseDisplayData data : display.sortedDisplays) {
            if (data instanceof ModelDisplayData) {
                return (ModelDisplayData) data;
            }
        }
        return null;
    }

    /**
     * Same search for a UnitModelDisplayData; entries built by addUnit hold one as their first
     * layer.
     */
    public static UnitModelDisplayData getUnitModelDisplayData(DisplayData display) {
        if (display == null || display.sortedDisplays.size == 0) {
            LOG.warn("Format should be a single SpineDisplayData: " + new Throwable());
            return null;
        }

        for (BaseDisplayData data : display.sortedDisplays) {
            if (data instanceof UnitModelDisplayData) {
                return (UnitModelDisplayData) data;
            }
        }
        return null;
    }

    /**
     * Same search for particle layers; in a projectile built with both a model and an effect the
     * particle is second in the list but is still found.
     */
    public static ParticleEffectDisplayData getParticleDisplayData(DisplayData display) {
        if (display == null || display.sortedDisplays.size == 0) {
            LOG.warn("Format should be a single SpineDisplayData: " + new Throwable());
            return null;
        }

        for (BaseDisplayData data : display.sortedDisplays) {
            if (data instanceof ParticleEffectDisplayData) {
                return (ParticleEffectDisplayData) data;
            }
        }
        return null;
    }

    
    /**
     * Registers and returns an empty DisplayData so callers can add layers afterwards.
     */
    public static DisplayData addProjectile(String key) {
        DisplayData display = new DisplayData();
        addDisplayDataBase(key, display);
        return display;
    }
    
    public static DisplayData addProjectile(String key, String spinePath) {
        return addProjectile(key, spinePath, null);
    }
    
    public static DisplayData addProjectile(String key, ParticleEffect2 effect) {
        return addProjectile(key, null, effect);
    }
    
    /**
     * Adds the model layer, tagged "Projectile", before the particle layer; if both arguments are
     * null the registered entry stays empty.
     */
    public static DisplayData addProjectile(String key, String spinePath, ParticleEffect2 effect) {
        DisplayData display = addProjectile(key);
        if (spinePath != null) {
            display.sortedDisplays.add(new ModelDisplayData(spinePath, "Projectile"));
        }
        if (effect != null) {
            display.sortedDisplays.add(new ParticleEffectDisplayData(effect));
        }
        return display;
    }

    
    /**
     * The last write wins; a repeated key only logs a warning and replaces the earlier entry.
     */
    private static void addDisplayDataBase(String key, DisplayData display) {
        if (ALL_DATA.containsKey(key)) {
            LOG.warn("DisplayData key is being overwritten: " + key);
        }
        ALL_DATA.put(key,  display);
    }


    /**
     * Filled once in the static initializer and read by hasAlphaAtlas.
     */
    private static final Array<String> ALPHA_ATLAS_ARRAY;
    private static void setHasAlphaAtlas(String name) {
        // Passing false compares names with equals rather than by identity.
        if(ALPHA_ATLAS_ARRAY.contains(name, false)) {
            LOG.warn("Alpha Atlas Array already has " + name);
        }
        else {
            ALPHA_ATLAS_ARRAY.add(name);
        }
    }



    /**
     * Registers an empty entry under the given string; the caller fills in its layers through the
     * returned object.
     */
    public static DisplayData addEnvEntityDisplay(String dungeonFeature) {
        DisplayData display = new DisplayData();
        addDisplayDataBase(dungeonFeature,  display);
        return display;
    }
    
    
    /**
     * Keyed by the effect's enum name; it returns NULL_DATA rather than null for an unregistered
     * effect.
     */
    public static DisplayData getProjectileDisplay(AttackEffect effect) {
        return DisplayDataUtil.getDisplayData(effect.name());
    }
    
    /**
     * Returns only the plain, non-evil entry.
     */
    public static DisplayData getUnitDisplay(CharacterType unitType) {
        return DisplayDataUtil.getDisplayData(unitType.name());
    }
    
    /**
     * Gets the {@link DisplayData} for the given {@link UnitType}
     * 
     * @param rarity if DEFAULT, gets based just off the UnitType
     */
    public static DisplayData getUnitDisplay(CharacterType unitType, boolean isEvil, ItemType rarity) {
        // Builds the key from the unit's enum name. With DEFAULT it is "GRUG" or "GRUG_evil";
        // otherwise it is "GRUG_<ItemType name>" plus an optional "_evil" suffix. The setup here
        // registers only the first two forms, and any other key falls back to NULL_DATA.
        if (rarity == ItemType.DEFAULT) {
            return DisplayDataUtil.getDisplayData(unitType.name() + (isEvil ? "_evil" : ""));
        } else {
            return DisplayDataUtil.getDisplayData(unitType.name() + "_" + rarity.name() + (isEvil ? "_evil" : ""));
        }
    }
    
    public static DisplayData getEnvEntityDisplay(DungeonFeature feature) {
        return DisplayDataUtil.getDisplayData(feature.name());
    }

    /**
     * Never returns null; a missing key yields the shared NULL_DATA.
     */
    public static DisplayData getDisplayData(String key) {
        DisplayData display = ALL_DATA.get(key);
        if (display == null) {
            return NULL_DATA;
        } else {
            return display;
        }
    }
    
    /**
     * The switch has only a default branch, so every type gets 0 multiplied by GLOBAL_SCALE, which
     * is 0.
     */
    public static float getFlyingHeight(CharacterType characterType){
        float mult = GLOBAL_SCALE;

        switch (characterType) {
        default:
            break;
        }

        return 0f*mult;
    }
    
    /**
     * The switch has only a default branch, so every type gets 1.2.
     */
    public static float getCastingScaleMultiplier(CharacterType characterType){
        switch (characterType) {
        default:
            break;
        }

        return 1.2f;
    }
    
    public static boolean hasAlphaAtlas(String imageFullPath) {
        // A backslash is looked for first and a forward slash only if none is found. Example:
        // "world/particles/rebel/packed_rebel.atlas" gives the stem "packed_rebel", which is
        // registered, so the result is true.
        int startIndex = imageFullPath.lastIndexOf("\\");
        if (startIndex == -1) {
            startIndex = imageFullPath.lastIndexOf("/");
        }
        // Skip the separator; starts at 0 when there is none
        startIndex++;
        // The last '.' ends the stem; if that dot sits before the separator, as in "a.b/c",
        // endIndex is below startIndex and substring throws.
        int endIndex = imageFullPath.lastIndexOf(".");
        String imageName = "";
        if (endIndex == -1) {
            imageName = imageFullPath.substring(startIndex);
        } else {
            imageName = imageFullPath.substring(startIndex, endIndex);
        }
        return ALPHA_ATLAS_ARRAY.contains(imageName, false);
    }
    
    /**
     * Unlike the other overloads, it falls back to DEFAULT_SHADOW silently, without logging.
     */
    public static ShadowData getShadowData(CharacterType characterType) {
        ShadowData shadowData = SHADOW_DATA.get(characterType.name());
        return (shadowData == null) ? DEFAULT_SHADOW : shadowData;
    }
    
    /**
     * Looks up by the feature's name, which shares the map with character and object names, and
     * logs a warning when it falls back.
     */
    public static ShadowData getShadowData(DungeonFeature feature) {
        ShadowData shadowData = SHADOW_DATA.get(feature.name());
        
        if (shadowData == null) {
            LOG.warn("No shadow found for " + feature + ", using the default");
            shadowData = DEFAULT_SHADOW;
        }
        return shadowData;
    }
    
    /**
     * Reads the same name-keyed map as the character and feature overloads.
     */
    public static ShadowData getShadowData(ObjectType type) {
        ShadowData shadowData = SHADOW_DATA.get(type.name());
        if (shadowData == null) {
            LOG.warn("No shadow found for " + type + ", using the default");
            shadowData = DEFAULT_SHADOW;
        }
        return shadowData;
    }
    
    /**
     * Returns the stored instance itself, not a copy, so mutating the result changes the bounds
     * for every later lookup, including DEFAULT_IDLE_BOUNDS for unknown types.
     */
    public static BoundingBox getIdleBoundingBox(CharacterType characterType) {
        BoundingBox result = BASE_IDLE_BOUNDS.get(characterType);
        
        if (result == null) {
            LOG.warn("No idle bounding box found for " + characterType + ", using the default");
            result = DEFAULT_IDLE_BOUNDS;
        }
        
        return result;
    }
    
    /**
     * Copies the box into store, so the caller can modify store without changing the stored
     * bounds.
     */
    public static void getIdleBoundingBox(CharacterType characterType, BoundingBox store) {
        BoundingBox result = getIdleBoundingBox(characterType);
        store.set(result);
    }
    
    /**
     * "Root_J" is returned for any type not registered through addUnit.
     */
    public static String getRootBone(CharacterType characterType) {
        String bone = ROOT_BONE_NAMES.get(characterType);
        if (bone == null) {
            bone = "Root_J";
        }
        return bone;
    }
    
    /**
     * Any index below 0 or at or beyond the array length maps to the last entry; for example, both
     * -1 and 13 return WELL_COLORS[12].
     */
    public static Color getWellColor(int index) {
        if (index < 0 || index >= WELL_COLORS.length) {
            index = WELL_COLORS.length-1;
        }
        return WELL_COLORS[index];
    }

    /**
     * Read only by getUnitScale; the one-argument getUnitScale overload uses BASELINE.
     */
    public enum ScalingType {
        /**
         * The baseline scale is just the {@link DisplayDataUtil#getUnitScale(UnitType)}
         */
        BASELINE,
        /**
         * The map scale is the Baseline scale * {@link DisplayDataUtil#GLOBAL_SCALE}
         */
        MAP,
        /**
         * The combat scale is the baseline scale.
         */
        COMBAT;
    }
}
