/*
 * Maps each CharacterType to the path of its face texture atlas and, for a few types, to a
 * FaceMapping that says which ordinal to use for each face expression. getAtlasPath turns a
 * missing entry into an empty string, while getMapping returns null when no custom mapping exists,
 * so callers must handle both outcomes. Both maps are filled once in static blocks when the class
 * loads and are read through static methods. FaceMapping is the only type that holds per-instance
 * state.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.HashMap;
import java.util.Map;

public class FaceAnimationHelper {
    /**
     * Public and mutable, so it can be read or extended directly. Every path follows
     * world/units/<folder>/export/<Name>_faceatlas.atlas, but several folders differ from the type
     * name (NPC_RESIST_FOCUS uses the shield_minion3 atlas, for example), so look up the key here
     * rather than deriving the path.
     */
    public static final Map<CharacterType, String> FACE_ATLAS_MAP = new HashMap<CharacterType, String>();
    static {
        // Any CharacterType without a line here gets an empty string from getAtlasPath, and
        // putting a type twice keeps only the later path.
        FACE_ATLAS_MAP.put(CharacterType.CHOSEN_ONE, "world/units/chosen_one/export/ChosenOne_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.GIRL_BACK_HOME, "world/units/girl_back_home/export/GirlBackHome_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_YELLOW_ACOLYTE, "world/units/cult_acolyte_yellow/export/CultAcolyteYellow_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.VETERAN_CAPTAIN, "world/units/veteran_captain/export/VeteranCaptain_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_RESIST_FOCUS, "world/units/shield_minion3/export/ShieldMinion3_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_PURPLE_ACOLYTE, "world/units/cult_acolyte_purple/export/CultAcolytePurple_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.WATER_ELEMENTAL, "world/units/water_elemental/export/WaterElemental_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_CLUB_MINION, "world/units/shadow_minion2/export/ShadowMinion2_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.ANTIHERO, "world/units/antihero/export/Antihero_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.BOSS_POISON_MAGE, "world/units/poison_mage/export/PoisonMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.THE_GRIZZ, "world/units/the_grizz/export/TheGrizz_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.REBEL, "world/units/rebel/export/Rebel_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.HIGHWAYMAN, "world/units/highwayman/export/Highwayman_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.MAGIC_SHREK, "world/units/magic_shrek/export/MagicShrek_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NOOB_HERO, "world/units/noob_hero/export/NoobHero_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.ENGINEER, "world/units/engineer/export/Engineer_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_BLUE_ACOLYTE, "world/units/cult_acolyte_blue/export/CultAcolyteBlue_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.MASS_DESTRUCTION, "world/units/mass_destruction/export/MassDestruction_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.PALADIN, "world/units/paladin/export/Paladin_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.BLUE_MAGE, "world/units/blue_mage/export/BlueMage_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.HOUSE, "world/units/house/export/House_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.YODA, "world/units/yoda/export/Yoda_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.WORGEN, "world/units/worgen_beast/export/WorgenBeast_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.MOTHER_NATURE, "world/units/mother_nature/export/MotherNature_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.THE_BEAST, "world/units/the_beast/export/TheBeast_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_BOW_MINION, "world/units/shadow_minion3/export/ShadowMinion3_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.HARDENED_MERC, "world/units/hardened_merc/export/HardenedMerc_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_GREEN_ACOLYTE, "world/units/cult_acolyte_green/export/CultAcolyteGreen_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_SLAPPY_MINION, "world/units/shadow_minion1/export/ShadowMinion1_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_DRED_ACOLYTE, "world/units/cult_acolyte_dirty_red/export/CultAcolyteDirtyRed_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.PROFESSOR_MCGONAGALL, "world/units/professor_mcgonagall/export/ProfessorMcgonagall_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_RED_ACOLYTE, "world/units/cult_acolyte_red/export/CultAcolyteRed_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.GRUG, "world/units/grug/export/Grug_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.LADY_KNIFE_FIGHTER, "world/units/lady_knife_fighter/export/LadyKnifeFighter_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.PRINCESS_BUTTERCUP, "world/units/princess_buttercup/export/PrincessButtercup_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.SWASHBUCKLER, "world/units/swashbuckler/export/Swashbuckler_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.VIKING_SHIELDMAIDEN, "world/units/viking_shield_maiden/export/VikingShieldMaiden_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.STOICK, "world/units/stoick/export/Stoick_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.SCARRED_BRAWLER, "world/units/scarred_brawler/export/ScarredBrawler_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NECROMANCER, "world/units/necromancer/export/Necromancer_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.DUMBLEDORE, "world/units/dumbledore/export/Dumbledore_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_TURTLE_MINION, "world/units/turtle_minion/export/TurtleMinion_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.DRAGON_LADY, "world/units/dragon_lady/export/DragonLady_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_RESIST_FURY, "world/units/shield_minion1/export/ShieldMinion1_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.DARK_MAGICAL_GIRL, "world/units/dark_magical_girl/export/DarkMagicalGirl_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.WILE_E_COYOTE, "world/units/wile_e_coyote/export/WileECoyote_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.BOSS_WRAITH, "world/units/wraith/export/Wraith_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.NPC_RESIST_FINESSE, "world/units/shield_minion2/export/ShieldMinion2_faceatlas.atlas");
        FACE_ATLAS_MAP.put(CharacterType.HULK, "world/units/hulk/export/Hulk_faceatlas.atlas");
        
        
        
        // The test dummy reuses the Dark Magical Girl face atlas
        FACE_ATLAS_MAP.put(CharacterType.TEST_DUMMY, "world/units/dark_magical_girl/export/DarkMagicalGirl_faceatlas.atlas");
    }

    /**
     * Holds only the types whose face ordinals are set by hand; all other types have no entry, and
     * getMapping returns null for them.
     */
    private static final Map<CharacterType, FaceMapping> CUSTOM_FACE_MAPPING = new HashMap<CharacterType, FaceMapping>();
    static {
        // All four expressions are given ordinal 0, so getOrdinal returns 0 for attack, cheer,
        // default and hurt alike for this type.
        CUSTOM_FACE_MAPPING.put(CharacterType.NECROMANCER, new FaceMapping(0, 0, 0, 0));
    }

    /**
     * A null type also works here: HashMap allows a null lookup, and with no null key stored, the
     * empty-string branch is taken.
     */
    public static String getAtlasPath(CharacterType aType) {
        String ret = FACE_ATLAS_MAP.get(aType);
        if (ret == null) {
            // Callers receive an empty string rather than null for an unmapped type.
            return "";
        }
        
        return ret;
    }

    public static FaceMapping getMapping(CharacterType type) {
        // Unlike getAtlasPath, this has no fallback: for every type except NECROMANCER it returns
        // null.
        return CUSTOM_FACE_MAPPING.get(type);
    }

    /**
     * Bundles one ordinal per face expression; the fields are public and can be changed after
     * construction.
     */
    public static class FaceMapping {
        public int attackOrdinal;
        public int cheerOrdinal;
        public int defaultOrdinal;
        public int hurtOrdinal;

        /**
         * Arguments come in the order attack, cheer, default, hurt, and the third is stored as
         * defaultOrdinal.
         */
        public FaceMapping(int attack, int cheer, int def, int hurt) {
            this.attackOrdinal = attack;
            this.cheerOrdinal = cheer;
            this.defaultOrdinal = def;
            this.hurtOrdinal = hurt;
        }

        public int getOrdinal(UnitFaceController.FaceType type) {
            // Switching on a null type throws NullPointerException, as with any enum switch.
            switch (type) {
                case ATTACK:
                    return attackOrdinal;
                case CHEER:
                    return cheerOrdinal;
                case DEFAULT:
                    return defaultOrdinal;
                case HURT:
                    return hurtOrdinal;
                // Reached only for a FaceType constant other than the four handled above, in which
                // case the caller gets -1 instead of a stored ordinal.
                default:
                    return -1;
            }
        }
    }
}
