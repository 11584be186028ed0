/*
 * Maps unit attack tags to the particle effect shown where that attack lands, and picks the
 * animation listener that drives a unit's visual effects by the unit's kind. A static initializer
 * fills VFX_HIT_DATA once, when the class loads. After that, getHitVfxData reads it by tag and
 * returns null for tags with no entry. getBaseVFX hands every unit to defaultUnitVFX, which builds
 * a fresh listener for the unit's kind, or returns null for kinds it does not list. The class
 * keeps no state beyond its two public static maps.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.effects.ParticleEffect2;
import com.prirevik.voxelgo.animation.AnimationEventListener;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.UnitTag;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so the class is used through its static methods without creating an
 * instance.
 */
public class VFXUtil implements HitLocations {

    public static final Map<AttackEffect, ParticleHitData> PROJECTILE_HIT_DATA = new HashMap<AttackEffect, ParticleHitData>();

    /**
     * Holds one ParticleHitData per tag, because a HashMap keeps a single value per key. Tags that
     * are never put here make getHitVfxData return null.
     */
    public static final Map<UnitTag, ParticleHitData> VFX_HIT_DATA = new HashMap<UnitTag, ParticleHitData>();

    static {
        // This block runs after the field initializers above because Java initializes statics in
        // textual order. putVfxData writes into VFX_HIT_DATA, so moving the block above that
        // field's declaration would make these calls write into a null map and fail class loading.
        putVfxData(UnitTag.GRUG_0, new ParticleHitData(ParticleEffect2.Grug_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        // Each tag needs its own put, since nothing fills a missing tag from another tag of the
        // same unit. That is why GRUG_1 and GRUG_2 repeat GRUG_0's data, each as a separate new
        // object.
        putVfxData(UnitTag.GRUG_1, new ParticleHitData(ParticleEffect2.Grug_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.GRUG_2, new ParticleHitData(ParticleEffect2.Grug_Hit_Impact, HitLocation.HIT_POS_LOC, 500));

        // HIT_POS_BONE is used by only four stored entries: this one, DARK_MAGICAL_GIRL_1,
        // VETERAN_CAPTAIN_1 and BOSS_POISON_MAGE_2. The rest use HIT_POS_LOC or UNIT_BASE.
        putVfxData(UnitTag.DARK_MAGICAL_GIRL_0, new ParticleHitData(ParticleEffect2.DarkMagicalGirl_Attack_puff, HitLocation.HIT_POS_BONE, 500));
        putVfxData(UnitTag.DARK_MAGICAL_GIRL_1, new ParticleHitData(ParticleEffect2.DarkMagicalGirl_Skill1_Hit, HitLocation.HIT_POS_LOC, 500));
        // This second put for DARK_MAGICAL_GIRL_1 replaces the Skill1_Hit entry on the line
        // before, because put overwrites the value for an existing key. The entry in effect is
        // Attack_puff at HIT_POS_BONE with setRequiresDamage(false).
        putVfxData(UnitTag.DARK_MAGICAL_GIRL_1, new ParticleHitData(ParticleEffect2.DarkMagicalGirl_Attack_puff, HitLocation.HIT_POS_BONE, 500).setRequiresDamage(false));

        putVfxData(UnitTag.SWASHBUCKLER_0, new ParticleHitData(ParticleEffect2.SwashBuckler_Attack_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.SWASHBUCKLER_1, new ParticleHitData(ParticleEffect2.SwashBuckler_Skill1_Impact, HitLocation.HIT_POS_LOC, 500));
        // Same key as the line before, so this put replaces it. SWASHBUCKLER_1 ends up mapped to
        // SwashBuckler_Attack_Impact, and the Skill1_Impact object is dropped.
        putVfxData(UnitTag.SWASHBUCKLER_1, new ParticleHitData(ParticleEffect2.SwashBuckler_Attack_Impact, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.CHOSEN_ONE_0, new ParticleHitData(ParticleEffect2.ChosenOne_Hit, HitLocation.HIT_POS_LOC, 500));

        // Both Mother Nature entries use the two-argument constructor, so they omit the third
        // value that every other entry here passes. What that value becomes is left to
        // ParticleHitData.
        putVfxData(UnitTag.MOTHER_NATURE_0, new ParticleHitData(ParticleEffect2.MotherNature_BasicAttack_Hit, HitLocation.HIT_POS_LOC));
        putVfxData(UnitTag.MOTHER_NATURE_1, new ParticleHitData(ParticleEffect2.MotherNature_Skill1_Hit, HitLocation.HIT_POS_LOC));

        putVfxData(UnitTag.PROFESSOR_MCGONAGALL_0, new ParticleHitData(ParticleEffect2.ProfessorMcgonagall_BasicAttack_Impact, HitLocation.HIT_POS_LOC, 500));
        // The skill 2 hit has its own entry under PROFESSOR_MCGONAGALL_2.
        putVfxData(UnitTag.PROFESSOR_MCGONAGALL_2, new ParticleHitData(ParticleEffect2.ProfessorMcgonagall_Skill2_Hit_temp, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.YODA_0, new ParticleHitData(ParticleEffect2.Yoda_BasicAttack_Impact, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.HOUSE_0, new ParticleHitData(ParticleEffect2.House_BasicAttack_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.HOUSE_1, new ParticleHitData(ParticleEffect2.House_BasicAttack_Impact, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.HULK_0, new ParticleHitData(ParticleEffect2.Hulk_BasicAttack_Impact, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.GIRL_BACK_HOME_0, new ParticleHitData(ParticleEffect2.GirlBackHome_BasicAttack_Swoosh_Impact, HitLocation.HIT_POS_LOC, 500));
        // setRequiresDamage(false) applies to this entry only. Entries without the call keep
        // whatever ParticleHitData sets by default.
        putVfxData(UnitTag.GIRL_BACK_HOME_2, new ParticleHitData(ParticleEffect2.GirlBackHome_Skill2_throw_Impact, HitLocation.HIT_POS_LOC, 500).setRequiresDamage(false));

        putVfxData(UnitTag.NECROMANCER_0, new ParticleHitData(ParticleEffect2.Necromancer_Attack_Hit_OMNI, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.NECROMANCER_2, new ParticleHitData(ParticleEffect2.Necromancer_Skill2_hit_B2, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.VETERAN_CAPTAIN_0, new ParticleHitData(ParticleEffect2.VeteranCaptain_BasicAttack_BulletHit, HitLocation.HIT_POS_LOC, 500));
        // The one Veteran Captain slot that uses HIT_POS_BONE; slots 0 and 2 use HIT_POS_LOC.
        putVfxData(UnitTag.VETERAN_CAPTAIN_1, new ParticleHitData(ParticleEffect2.VeteranCaptain_Skill1_Hit, HitLocation.HIT_POS_BONE, 500));
        putVfxData(UnitTag.VETERAN_CAPTAIN_2, new ParticleHitData(ParticleEffect2.VeteranCaptain_Skill2_Hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.MASS_DESTRUCTION_0, new ParticleHitData(ParticleEffect2.MassDestruction_Attack_Impact, HitLocation.HIT_POS_LOC, 500));
        // Two setters are chained on a hit placed at UNIT_BASE. The value stored is whatever the
        // last call in the chain returns, here setScale(1.4f), so each setter must hand back the
        // data object for the map to hold it.
        putVfxData(UnitTag.MASS_DESTRUCTION_1, new ParticleHitData(ParticleEffect2.MassDestruction_Skill1_Hit, HitLocation.UNIT_BASE, 500).setRequiresDamage(false).setScale(1.4f));

        putVfxData(UnitTag.PRINCESS_BUTTERCUP_0, new ParticleHitData(ParticleEffect2.PrincessButtercup_BasicAttack_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.PRINCESS_BUTTERCUP_1, new ParticleHitData(ParticleEffect2.PrincessButtercup_BasicAttack_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.PRINCESS_BUTTERCUP_2, new ParticleHitData(ParticleEffect2.PrincessButtercup_BasicAttack_Hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.PALADIN_0, new ParticleHitData(ParticleEffect2.Paladin_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.PALADIN_1, new ParticleHitData(ParticleEffect2.Paladin_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.PALADIN_2, new ParticleHitData(ParticleEffect2.Paladin_Hit_Impact, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.DRAGON_LADY_0, new ParticleHitData(ParticleEffect2.DragonLady_Hit_Impact, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.STOICK_0, new ParticleHitData(ParticleEffect2.Stoick_BasicAttack_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.STOICK_1, new ParticleHitData(ParticleEffect2.Stoick_Skill1_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.STOICK_2, new ParticleHitData(ParticleEffect2.Stoick_BasicAttack_Hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.DUMBLEDORE_0, new ParticleHitData(ParticleEffect2.Dumbledore_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.DUMBLEDORE_2, new ParticleHitData(ParticleEffect2.Dumbledore_Skill2_Hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.ENGINEER_0, new ParticleHitData(ParticleEffect2.Engineer_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.ENGINEER_1, new ParticleHitData(ParticleEffect2.Engineer_Skill1_Kick, HitLocation.HIT_POS_LOC, 500));
        // Stores one entry whose addAdditional chain attaches two more effects: an explosion at
        // HIT_POS_LOC and a base explosion at UNIT_BASE. The map still holds a single value for
        // ENGINEER_2, so the extra effects are reachable only through this entry.
        putVfxData(UnitTag.ENGINEER_2, new ParticleHitData(ParticleEffect2.Engineer_Skill2_Hit, HitLocation.HIT_POS_LOC, 500)
                .addAdditional(new ParticleHitData(ParticleEffect2.Engineer_Skill2_Explosion, HitLocation.HIT_POS_LOC, 500))
                .addAdditional(new ParticleHitData(ParticleEffect2.Engineer_Skill2_ExplosionBase, HitLocation.UNIT_BASE, 500)));

        putVfxData(UnitTag.HIGHWAYMAN_0, new ParticleHitData(ParticleEffect2.Highwayman_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.HIGHWAYMAN_1, new ParticleHitData(ParticleEffect2.Highwayman_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.HIGHWAYMAN_2, new ParticleHitData(ParticleEffect2.Highwayman_Skill2_Hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.REBEL_0, new ParticleHitData(ParticleEffect2.Rebel_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.REBEL_1, new ParticleHitData(ParticleEffect2.Rebel_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.REBEL_2, new ParticleHitData(ParticleEffect2.Rebel_Hit_Impact, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.ANTIHERO_0, new ParticleHitData(ParticleEffect2.AntiHero_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.ANTIHERO_1, new ParticleHitData(ParticleEffect2.AntiHero_Hit, HitLocation.HIT_POS_LOC, 500));
        // The only entry here with 250 instead of 500 as the third argument.
        putVfxData(UnitTag.ANTIHERO_2, new ParticleHitData(ParticleEffect2.AntiHero_Skill2_Hit, HitLocation.HIT_POS_LOC, 250));

        putVfxData(UnitTag.BLUE_MAGE_0, new ParticleHitData(ParticleEffect2.BlueMage_Attack_Impact, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.WILE_E_COYOTE_0, new ParticleHitData(ParticleEffect2.WileECoyote_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.WILE_E_COYOTE_2, new ParticleHitData(ParticleEffect2.WileECoyote_skill2_orb, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.THE_BEAST_0, new ParticleHitData(ParticleEffect2.TheBeast_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.THE_BEAST_1, new ParticleHitData(ParticleEffect2.TheBeast_Hit_Impact, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.THE_BEAST_2, new ParticleHitData(ParticleEffect2.TheBeast_Hit_Impact, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.NOOB_HERO_0, new ParticleHitData(ParticleEffect2.NoobHero_Attack_Impact, HitLocation.HIT_POS_LOC, 500));

        // Only WORGEN_0 gets setScale(0.5f). WORGEN_1 reuses the same effect with no setScale
        // call.
        putVfxData(UnitTag.WORGEN_0, new ParticleHitData(ParticleEffect2.WorgenBeast_Attack_hit, HitLocation.HIT_POS_LOC, 500).setScale(0.5f));
        putVfxData(UnitTag.WORGEN_1, new ParticleHitData(ParticleEffect2.WorgenBeast_Attack_hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.SCARRED_BRAWLER_0, new ParticleHitData(ParticleEffect2.ScarredBrawler_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.SCARRED_BRAWLER_1, new ParticleHitData(ParticleEffect2.ScarredBrawler_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.SCARRED_BRAWLER_2, new ParticleHitData(ParticleEffect2.ScarredBrawler_hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.VIKING_SHIELDMAIDEN_0, new ParticleHitData(ParticleEffect2.VikingShieldMaiden_Hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.THE_GRIZZ_0, new ParticleHitData(ParticleEffect2.TheGrizz_Hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.HARDENED_MERC_0, new ParticleHitData(ParticleEffect2.HardenedMerc_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.HARDENED_MERC_1, new ParticleHitData(ParticleEffect2.HardenedMerc_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.HARDENED_MERC_2, new ParticleHitData(ParticleEffect2.HardenedMerc_Hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.WATER_ELEMENTAL_0, new ParticleHitData(ParticleEffect2.WaterElemental_Skill1_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.WATER_ELEMENTAL_1, new ParticleHitData(ParticleEffect2.WaterElemental_Skill1_Hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.NPC_SLAPPY_MINION_0, new ParticleHitData(ParticleEffect2.ShadowMinion1_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.NPC_CLUB_MINION_0, new ParticleHitData(ParticleEffect2.ShadowMinion2_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.NPC_BOW_MINION_0, new ParticleHitData(ParticleEffect2.ShadowMinion3_Hit, HitLocation.HIT_POS_LOC, 500));

        putVfxData(UnitTag.NPC_DRED_ACOLYTE_0, new ParticleHitData(ParticleEffect2.CultAcolyteDirtyRed_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.NPC_RED_ACOLYTE_0, new ParticleHitData(ParticleEffect2.CultAcolyteRed_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.NPC_YELLOW_ACOLYTE_0, new ParticleHitData(ParticleEffect2.CultAcolyteYellow_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.NPC_GREEN_ACOLYTE_0, new ParticleHitData(ParticleEffect2.CultAcolyteGreen_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.NPC_BLUE_ACOLYTE_0, new ParticleHitData(ParticleEffect2.CultAcolyteBlue_attack_hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.NPC_PURPLE_ACOLYTE_0, new ParticleHitData(ParticleEffect2.CultAcolytePurple_attack_hit, HitLocation.HIT_POS_LOC, 500));

        // The resist NPCs reuse the shadow minion effects: FINESSE gets ShadowMinion3_Hit, FOCUS
        // gets ShadowMinion1_Hit and FURY gets ShadowMinion2_Hit. Changing a minion effect above
        // does not change these entries, because each line names its effect directly.
        putVfxData(UnitTag.NPC_RESIST_FINESSE_0, new ParticleHitData(ParticleEffect2.ShadowMinion3_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.NPC_RESIST_FOCUS_0, new ParticleHitData(ParticleEffect2.ShadowMinion1_Hit, HitLocation.HIT_POS_LOC, 500));
        putVfxData(UnitTag.NPC_RESIST_FURY_0, new ParticleHitData(ParticleEffect2.ShadowMinion2_Hit, HitLocation.HIT_POS_LOC, 500));

        // Only slot 2 of this boss has an entry, so lookups for its other tags return null.
        putVfxData(UnitTag.BOSS_POISON_MAGE_2, new ParticleHitData(ParticleEffect2.PoisonMage_PoisonMist_Impact, HitLocation.HIT_POS_BONE, 500));
    }

    /**
     * This is the only write path used by the static block. Because put overwrites, a tag passed
     * more than once keeps only the data from its last call.
     */
    private static void putVfxData(UnitTag heroTag, ParticleHitData data) {
        VFX_HIT_DATA.put(heroTag, data);
    }

    /**
     * Looks the tag up in VFX_HIT_DATA and returns null when no entry exists, so callers must
     * handle a missing effect. The object returned is the stored one, not a copy, so a caller that
     * changes it changes what every later lookup for that tag sees.
     */
    public static ParticleHitData getHitVfxData(UnitTag tag, BaseEntity projectile) {
        return VFX_HIT_DATA.get(tag);
    }

    /**
     * Both switches read unit.getUnitData().getKind(). A null unit or unit data, or a null kind
     * (switching on a null enum throws), raises NullPointerException before any listener is built.
     * Callers also get null back for kinds that defaultUnitVFX does not list.
     */
    public static AnimationEventListener getBaseVFX(CombatUnit unit) {
        // no unit type has its own base listener; every type uses the defaults
        switch (unit.getUnitData().getKind()) {
            default:
                return defaultUnitVFX(unit);
        }
    }

    /**
     * Builds a new listener on each call, bound to the given unit. Nothing is cached, so two calls
     * for one unit yield two separate listeners. Each case returns at once, so the order of cases
     * does not matter.
     */
    private static AnimationEventListener defaultUnitVFX(final CombatUnit unit) {
        switch (unit.getUnitData().getKind()) {
            case ANTIHERO:
                return new AntiHeroVfxListener(unit);
            case BLUE_MAGE:
                return new BlueMageVfxListener(unit);
            case CHOSEN_ONE:
                return new ChosenOneVfxListener(unit);
            case NPC_BLUE_ACOLYTE:
                return new BlueAcolyteVfxListener(unit);
            case NPC_DRED_ACOLYTE:
                return new VFXUtilAcolyteDirtyRedListener(unit);
            case NPC_GREEN_ACOLYTE:
                return new VFXUtilAcolyteGreenListener(unit);
            case NPC_PURPLE_ACOLYTE:
                return new VFXUtilAcolytePurpleListener(unit);
            case NPC_RED_ACOLYTE:
                return new VFXUtilAcolyteRedListener(unit);
            case NPC_YELLOW_ACOLYTE:
                return new VFXUtilAcolyteYellowListener(unit);
            case DARK_MAGICAL_GIRL:
                return new DarkMagicalGirlVfxListener(unit);
            case DRAGON_LADY:
                return new DragonLadyVfxListener(unit);
            case DUMBLEDORE:
                return new DumbledoreVfxListener(unit);
            case ENGINEER:
                return new EngineerVfxListener(unit);
            case GIRL_BACK_HOME:
                return new GirlBackHomeVfxListener(unit);
            case GRUG:
                return new GrugVfxListener(unit);
            case HARDENED_MERC:
                return new HardenedMercVfxListener(unit);
            case HIGHWAYMAN:
                return new HighwaymanVfxListener(unit);
            case HOUSE:
                return new HouseVfxListener(unit);
            case HULK:
                return new HulkVfxListener(unit);
            // LADY_KNIFE_FIGHTER, MAGIC_SHREK, NPC_TURTLE_MINION and BOSS_WRAITH get a listener
            // here, but no tag with their names appears in VFX_HIT_DATA.
            case LADY_KNIFE_FIGHTER:
                return new LadyKnifeFighterVfxListener(unit);
            case MAGIC_SHREK:
                return new MagicShrekVfxListener(unit);
            case MASS_DESTRUCTION:
                return new MassDestructionVfxListener(unit);
            case MOTHER_NATURE:
                return new MotherNatureVfxListener(unit);
            case NECROMANCER:
                return new NecromancerVfxListener(unit);
            case NOOB_HERO:
                return new NoobHeroVfxListener(unit);
            case PALADIN:
                return new PaladinVfxListener(unit);
            case BOSS_POISON_MAGE:
                return new PoisonMageVfxListener(unit);
            case PRINCESS_BUTTERCUP:
                return new PrincessButtercupVfxListener(unit);
            case PROFESSOR_MCGONAGALL:
                return new ProfessorMcgonagallVfxListener(unit);
            case REBEL:
                return new RebelVfxListener(unit);
            case SCARRED_BRAWLER:
                return new ScarredBrawlerVfxListener(unit);
            case NPC_SLAPPY_MINION:
                return new SlappyMinionVfxListener(unit);
            case NPC_CLUB_MINION:
                return new ClubMinionVfxListener(unit);
            case NPC_BOW_MINION:
                return new BowMinionVfxListener(unit);
            case NPC_RESIST_FURY:
                return new ResistFuryVfxListener(unit);
            case NPC_RESIST_FINESSE:
                return new ResistFinesseVfxListener(unit);
            case NPC_RESIST_FOCUS:
                return new ResistFocusVfxListener(unit);
            case STOICK:
                return new StoickVfxListener(unit);
            case SWASHBUCKLER:
                return new SwashbucklerVfxListener(unit);
            case THE_BEAST:
                return new TheBeastVfxListener(unit);
            case THE_GRIZZ:
                return new TheGrizzVfxListener(unit);
            case NPC_TURTLE_MINION:
                return new TurtleMinionVfxListener(unit);
            case VETERAN_CAPTAIN:
                return new VeteranCaptainVfxListener(unit);
            case VIKING_SHIELDMAIDEN:
                return new VikingShieldMaidenVfxListener(unit);
            case WATER_ELEMENTAL:
                return new WaterElementalVfxListener(unit);
            case WILE_E_COYOTE:
                return new WileECoyoteVfxListener(unit);
            case WORGEN:
                return new WorgenBeastVfxListener(unit);
            case BOSS_WRAITH:
                return new WraithVfxListener(unit);
            case YODA:
                return new VFXUtilYodaListener(unit);
        }

        // Reached by any kind without a case above. The caller of getBaseVFX receives null, so a
        // new kind needs its own case here to get a listener.
        return null;
    }

}
