/*
 * Gives static access to unit stats: per-type values come from GeneralUnitStats and HeroGearStats,
 * and tabular values from eight VGOGeneralStats subclasses, each loading its file in its
 * constructor. The static initializer fills specialTypes, splits every character type into
 * heroTypes or npcTypes by tier, builds the tables, then precomputes each type's stone and hero
 * item type. Most getters substitute a fallback, usually 1 or 0, for a missing entry; getPower
 * combines the computed stat map, the power weights and skill counts into one score.
 */
package com.prirevik.voxelgo.game.data.unit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.gear.HeroGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ObjectType;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.network.messages.UnitTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Facade for all unit-stat access
 */
public class UnitStats {
    /**
     * Package-visible so NpcScalingStats can warn through it when a table row names a hero.
     */
    static final Log log = CallerLogFactory.getLog();
    
    /**
     * Filled once in the static initializer from a fixed list of character types; read by
     * isSpecialType and by getHeroesWithTag, which only returns types in it.
     */
    private static final Set<CharacterType> specialTypes = EnumSet.noneOf(CharacterType.class);
    /**
     * Each cached character type lands in exactly one of these two lists, split by
     * getUnitTier(type).hero.
     */
    private static final List<CharacterType> heroTypes;
    private static final List<CharacterType> npcTypes;

    // Current set of VGOGeneralStats in this facade
    private static PromotionStats promotionStats;
    private static LevelStats levelStats;
    private static StarStats starStats;
    private static CoreStats coreStats;
    private static PowerStats powerStats;
    private static HeroStoneStats heroStoneStats;
    private static HeroEXPStats heroEXPStats;
    private static NpcScalingStats npcScalingStats;
    
    /**
     * Fixed-size list of the eight loaded tables in construction order, returned as is by
     * getAllStats.
     */
    private static final List<? extends VGOGeneralStats<?, ?>> statsList;
    public static Collection<? extends VGOGeneralStats<?, ?>> getAllStats() {
        return statsList;
    }
    
    static {
        // Types not named in the switch fall to default and stay out of specialTypes.
        for (CharacterType type : CharacterType.getCachedValues()) {
            switch (type) {
                case DARK_MAGICAL_GIRL:
                case PROFESSOR_MCGONAGALL:
                case PALADIN:
                case GRUG:
                case PRINCESS_BUTTERCUP:
                case NECROMANCER:
                case MOTHER_NATURE:
                case HULK:
                case CHOSEN_ONE:
                case REBEL:
                case HOUSE:
                case VETERAN_CAPTAIN:
                case WILE_E_COYOTE:
                case THE_BEAST:
                case MASS_DESTRUCTION:
                case MAGIC_SHREK:
                case STOICK:
                case DRAGON_LADY:
                case GIRL_BACK_HOME:
                case ANTIHERO:
                case SWASHBUCKLER:
                case DUMBLEDORE:
                case ENGINEER:
                case BLUE_MAGE:
                case YODA:
                case HIGHWAYMAN:
                case NPC_SLAPPY_MINION:
                case NPC_CLUB_MINION:
                case NPC_BOW_MINION:
                case NPC_RED_ACOLYTE:
                case NPC_YELLOW_ACOLYTE:
                case NPC_GREEN_ACOLYTE:
                case NPC_BLUE_ACOLYTE:
                case NPC_PURPLE_ACOLYTE:
                case NPC_DRED_ACOLYTE:
                case TEST_DUMMY:
                case NPC_RESIST_FINESSE:
                case NPC_RESIST_FOCUS:
                case NPC_RESIST_FURY:
                case NOOB_HERO:
                case SCARRED_BRAWLER:
                case WORGEN:
                case VIKING_SHIELDMAIDEN:
                case WATER_ELEMENTAL:
                case THE_GRIZZ:
                case HARDENED_MERC:
                case LADY_KNIFE_FIGHTER:
                case BOSS_POISON_MAGE:
                case NPC_TURTLE_MINION:
                    specialTypes.add(type);
                    break;
                default:
                    break;
            }
        }
        
        // getUnitTier is called per type here, so GeneralUnitStats.getInstance() must be able to
        // load while this class is being statically initialized.
        heroTypes = new ArrayList<>();
        for (CharacterType type : CharacterType.getCachedValues()) {
            if (getUnitTier(type).hero) {
                heroTypes.add(type);
            }
        }
        npcTypes = new ArrayList<>();
        for (CharacterType type : CharacterType.getCachedValues()) {
            if (!getUnitTier(type).hero) {
                npcTypes.add(type);
            }
        }
        
        // Each constructor loads its own .tab file, so all eight tables are read once when
        // UnitStats is first initialized; the getters below use these fields and their maps
        // without null checks.
        promotionStats = new PromotionStats();
        levelStats = new LevelStats();
        starStats = new StarStats();
        coreStats = new CoreStats();
        powerStats = new PowerStats();
        heroStoneStats = new HeroStoneStats();
        heroEXPStats = new HeroEXPStats();
        npcScalingStats = new NpcScalingStats();
        
        statsList = Arrays.asList(
                promotionStats,
                levelStats,
                starStats,
                coreStats,
                powerStats,
                heroStoneStats,
                heroEXPStats,
                npcScalingStats
        );

        // Reads go through the qualified name UnitStats.stoneItemTypes because a simple-name read
        // of a static field declared later in the class is an illegal forward reference; the plain
        // assignment is allowed.
        stoneItemTypes = new EnumMap<>(CharacterType.class);
        for (CharacterType type : CharacterType.getCachedValues()) {
            // Builds the constant name STONE_ plus the type name; a type with no matching ItemType
            // gets ItemType.DEFAULT.
            UnitStats.stoneItemTypes.put(type, GameHelper.enumByName(ItemType.class, "STONE_" + type.name(), ItemType.DEFAULT));
        }
        heroItemTypes = new EnumMap<>(CharacterType.class);
        for (CharacterType type : CharacterType.getCachedValues()) {
            // Same lookup with the HERO_ prefix.
            UnitStats.heroItemTypes.put(type, GameHelper.enumByName(ItemType.class, "HERO_" + type.name(), ItemType.DEFAULT));
        }
    }

    public static UnitTier getUnitTier(CharacterType type) {
        // A type missing from the tiers table is treated as UnitTier.NPC, so it counts as not a
        // hero.
        UnitTier tier = GeneralUnitStats.getInstance().tiers.get(type);
        return tier == null ? UnitTier.NPC : tier;
    }

    public static boolean isHero(CharacterType type) {
        return getUnitTier(type).hero;
    }

    public static int getStartingStars(CharacterType type) {
        Integer starLevel = GeneralUnitStats.getInstance().startingStars.get(type);
        // Types without an entry start at one star.
        return starLevel == null ? 1 : starLevel.intValue();
    }

    public static PanelSide getPanelSide(CharacterType type) {
        // Unlike the neighbouring getters there is no fallback, so a type without an entry yields
        // null.
        return GeneralUnitStats.getInstance().sections.get(type);
    }

    public static RoleType getRole(CharacterType type) {
        // A missing role reads as RoleType.NONE.
        RoleType role = GeneralUnitStats.getInstance().roles.get(type);
        return role == null ? RoleType.NONE : role;
    }

    public static int getSubSectionCount(CharacterType type) {
        Integer subSectionCount = GeneralUnitStats.getInstance().subSections.get(type);
        // A missing entry counts as one sub-section.
        return subSectionCount == null ? 1 : subSectionCount.intValue();
    }

    private static int getMaxHpValue(CharacterType type) {
        Integer value = GeneralUnitStats.getInstance().maxHp.get(type);
        // A missing max HP or attack damage reads as 1, which getBaseStat and the double getters
        // pass on.
        return value == null ? 1 : value.intValue();
    }

    private static int getAttackDamageValue(CharacterType type) {
        Integer value = GeneralUnitStats.getInstance().attackDamage.get(type);
        return value == null ? 1 : value.intValue();
    }

    public static Array<UnitTag> getStartingSkills(CharacterType type) {
        // The assertion is only checked when the JVM runs with assertions enabled.
        assert GameHelper.isNotLive();
        return toArray(GeneralUnitStats.getInstance().startingSkills.get(type));
    }
    
    /** The stats keep java.util lists; the Array getters hand out a copy, or null for no entry. */
    private static Array<UnitTag> toArray(Collection<UnitTag> tags) {
        if (tags == null) {
            return null;
        }
        Array<UnitTag> array = new Array<UnitTag>(tags.size());
        for (UnitTag tag : tags) {
            array.add(tag);
        }
        return array;
    }

    public static boolean isCombatSim(CharacterType type) {
        // A missing entry is false; the map is read twice, the second time to unbox the Boolean.
        return GeneralUnitStats.getInstance().combatSim.get(type) == null ? false : GeneralUnitStats.getInstance().combatSim.get(type);
    }

    public static boolean isSpecialType(CharacterType type) {
        return specialTypes.contains(type);
    }

    public static float getNpcScalingMultiplier(CharacterType type, int level, ItemStat param) {
        Float dataVal = null;
        switch (param) {
        case ATTACK_DAMAGE:
            dataVal = npcScalingStats.attackDamageLinear.get(type);
            break;
        case MAX_HP:
            dataVal = npcScalingStats.maxHpLinear.get(type);
            break;
        default:
            break;
        }
        // Only ATTACK_DAMAGE and MAX_HP have growth data; any other stat, or a type without a row,
        // gives 1. Example: growth 5 at level 10 gives 1 + 5 * 10 / 100 = 1.5.
        return dataVal == null ? 1 : (1 + dataVal.floatValue() * level / 100.0f);
    }

    static float getBaseStat(CharacterType type, ItemStat param) {
        // Base values for five stats come from per-type data, each with 1 for a missing type; any
        // other stat has base 0.
        switch (param) {
        case ATTACK_DAMAGE:
            return getAttackDamageValue(type);
        case MAX_HP:
            return getMaxHpValue(type);
        case ENERGY_REGEN_PER_SEC:
            Float value = GeneralUnitStats.getInstance().energyRegenPerSec.get(type);
            return value == null ? 1 : value.floatValue();
        case ATTACK_SPEED:
            value = GeneralUnitStats.getInstance().attackSpeed.get(type);
            return value == null ? 1 : value.floatValue();
        case THREAT_THRESHOLD:
            value = GeneralUnitStats.getInstance().threatThreshold.get(type);
            return value == null ? 1 : value.floatValue();
        default:
            return 0;
        }
    }

    public static float getStatMin(ItemStat param) {
        // A bound missing from coreunitstats.tab means no limit: -Float.MAX_VALUE here and
        // Float.MAX_VALUE for the max.
        return coreStats.statMins.containsKey(param) ? coreStats.statMins.get(param) : -Float.MAX_VALUE;
    }

    public static float getStatMax(ItemStat param) {
        return coreStats.statMaxes.containsKey(param) ? coreStats.statMaxes.get(param) : Float.MAX_VALUE;
    }

    public static ItemType getGearStat(CharacterType type, ItemRarity characterGearRarity, StarLevel param) {
        // Gear lookups pass straight through to HeroGearStats.
        return HeroGearStats.getInstance().getStat(type, characterGearRarity, param);
    }

    public static Iterable<Map.Entry<StarLevel, ItemType>> getGearStatEntries(CharacterType type, ItemRarity param) {
        return HeroGearStats.getInstance().getStatEntries(type, param);
    }

    static float getLevelScalar(int param) {
        // Levels without a row scale by 1.
        return !levelStats.levelScalars.containsKey(param) ? 1 : levelStats.levelScalars.get(param);
    }

    public static int getLevelEnemyDisplay(int param) {
        // A level with no display override is shown as itself, so level 12 without a row displays
        // as 12.
        return levelStats.enemyDisplayLevels.containsKey(param) ? levelStats.enemyDisplayLevels.get(param).intValue() : param;
    }

    public static int getPromoteCost(ItemRarity param) {
        // A rarity without a cost logs an error with a stack trace and returns 0 instead of
        // throwing.
        if (promotionStats.promoteCosts.containsKey(param)) {
            return promotionStats.promoteCosts.get(param).intValue();
        }
        Gdx.app.error("UnitStats", "ERROR: Could not load promotionScalar for rarity: " + param, new Throwable());
        return 0;
    }

    static float getPromotionScalar(ItemRarity param) {
        // Same pattern as getPromoteCost: a missing rarity logs and yields 0, not the 1 that the
        // table uses as its parse fallback.
        if (promotionStats.promotionScalars.containsKey(param)) {
            return promotionStats.promotionScalars.get(param).floatValue();
        }
        Gdx.app.error("UnitStats", "ERROR: Could not load promotionScalar for rarity: " + param, new Throwable());
        return 0;
    }

    public static float getStarScalar(int param) {
        Float val = starStats.starScalars.get(param);
        // Star levels without a row scale by 1.
        return val == null ? 1 : val;
    }

    public static float getStatDefault(ItemStat param) {
        Float val = coreStats.statDefaults.get(param);
        // Stats without a default are 0.
        return val == null ? 0 : val;
    }

    public static int getTotalPowerForUnits(PlayerContext context, Collection<CharacterType> unitTypes) {
        int totalPower = 0;
        // Types the player has no inventory for add nothing to the total.
        for (CharacterType type : unitTypes) {
            Inventory unitInventory = context.getInventory(type);
            if (unitInventory != null) {
                totalPower += getPower(unitInventory);
            }
        }

        return totalPower;
    }
    
    public static int getTotalPower(Iterable<? extends Inventory> inventories) {
        int totalPower = 0;
        for (Inventory inventory : inventories) {
            totalPower += getPower(inventory);
        }
        return totalPower;
    }

    public static int getPower(Inventory inventory) {
        // DEFAULT-kind inventories are worth 0 power and skip the stat computation.
        if (inventory.getKind() == CharacterType.DEFAULT) {
            return 0;
        }
        int skillPower = getSkillPower(inventory);
        // The pooled map is returned to the pool once the rounded stat power is computed, before
        // the method returns.
        ObjectFloatMap<ItemStat> statMap = GdxPools.obtainObjectFloatMap();
        UnitStatCalculator.fillStatMap(inventory, statMap, UnitStatCalculator.MULTIPLIERS);
        
        float power = 0;
        // Only stats with a weight count, and a weighted stat absent from the map adds 0. Example:
        // ATTACK_DAMAGE 120 at weight 0.5 plus MAX_HP 1000 at weight 0.1 gives 60 + 100 = 160.
        for (Map.Entry<ItemStat, Float> entry : powerStats.powerValues.entrySet()) {
            float powerCoeff = entry.getValue().floatValue();
            power += statMap.get(entry.getKey(), 0) * powerCoeff;
        }
        // Math.round on a float rounds half up, so 160.5 becomes 161; skill power is added after
        // rounding.
        int result = Math.round(power);
        GdxPools.freeObjectFloatMap(statMap);
        return result + skillPower;
    }

    /**
     * Same weighted sum as getPower, over a map the caller has already filled; the caller keeps
     * ownership of statMap, and DEFAULT kinds are not special-cased here.
     */
    public static int getPowerWithStats(Inventory inventory, ObjectFloatMap<ItemStat> statMap) {
        
        int skillPower = getSkillPower(inventory);
        
        float power = 0;
        for (Map.Entry<ItemStat, Float> entry : powerStats.powerValues.entrySet()) {
            float powerCoeff = entry.getValue().floatValue();
            power += statMap.get(entry.getKey(), 0) * powerCoeff;
        }
        int result = Math.round(power);
        return result + skillPower;
    }

    private static int getSkillPower(Inventory inventory) {
        int skillPower = 0;
        int skillCount;
        // Each skill of the unit's kind scores by a count: the unit's level for skills whose
        // rarity is Rarity.NONE, otherwise the number of items of the skill's rarity that the
        // inventory holds.
        for (UnitTag tag : getAllSkills(inventory.getKind())) {
            Rarity rarity = SkillStats.getRarityForSkill(tag, inventory.getKind());
            if (rarity == Rarity.NONE) {
                skillCount = inventory.getLevel();
            }
            else {   
                skillCount = inventory.getItemCount(rarity);
            }
            // A zero count adds nothing; a positive one adds SkillStats.getLevelStepOffset(count).
            if (skillCount > 0) {                
                skillPower += SkillStats.getLevelStepOffset(skillCount);
            }
        }

        return skillPower;
    }

    public static int getTotalStones(CharacterType param) {
        int starLevel = getStartingStars(param);
        int totalStones = 0;
        // Sums the stone counts for star levels 1 through the type's starting stars, so a
        // three-star start gives stones[1] + stones[2] + stones[3].
        for (int level = 1; level <= starLevel; ++level) {
            totalStones += heroStoneStats.stones[level];
        }
        return totalStones;
    }

    public static int getNextStoneCost(int param) {
        // param is a star level; the result is the count for the next one, or -1 when param + 1
        // would pass the last index. With 5 rows the array has length 6, so param 4 gives
        // stones[5] and param 5 gives -1.
        return param >= heroStoneStats.stones.length - 1 ? -1 : heroStoneStats.stones[param + 1];
    }
    
    public static ItemType getStoneItemType(CharacterType type) {
        ItemType ret = stoneItemTypes.get(type);
        return (ret == null ? ItemType.DEFAULT : ret);
    }
    /**
     * Filled in the static initializer with one entry per cached character type.
     */
    private static final Map<CharacterType, ItemType> stoneItemTypes;

    public static ItemType getHeroItemType(CharacterType type) {
        ItemType ret = heroItemTypes.get(type);
        return (ret == null ? ItemType.DEFAULT : ret);
    }

    /**
     * Filled like stoneItemTypes, using HERO_ names.
     */
    private static final Map<CharacterType, ItemType> heroItemTypes;
    public static int getEvolveCost(int param) {
        // Returns the cost at param itself but -1 from the last index on; with length 6, param 4
        // gives evolveCosts[4] and param 5 gives -1.
        return param >= heroStoneStats.evolveCosts.length - 1 ? -1 : heroStoneStats.evolveCosts[param];
    }

    public static int getUnlockCost(int param) {
        // param must lie within 0 to the table's row count, else the array access throws.
        return heroStoneStats.unlockCosts[param];
    }

    public static int getExpRequired(int param) {
        // Indexed directly by level, so the level must lie within 0 to the row count of
        // heroexpstats.tab.
        return heroEXPStats.expTable[param];
    }

    public static int getMaxLevel() {
        // The playable cap is the smaller of the experience table's level count and the content's
        // max level, while getMaxHeroLevel returns the table's count alone.
        return Math.min(heroEXPStats.maxLevel, ContentHelper.getContentStats().getMaxTl());
    }

    public static int getMaxHeroLevel() {
        return heroEXPStats.maxLevel;
    }

    public static HeroTag getHeroTag(CharacterType type) {
        // The core skill's constant name is looked up among HeroTag constants, with FINESSE when
        // none matches.
        return GameHelper.enumByName(HeroTag.class, getCoreSkill(type).name(), HeroTag.FINESSE);
    }

    public static UnitTag getCoreSkill(CharacterType type) {
        return GeneralUnitStats.getInstance().coreSkills.get(type);
    }

    public static UnitTag getRaceTag(CharacterType type) {
        // The race's ObjectType name is mapped to the UnitTag of the same name; no race, or no
        // matching tag, gives UnitTag.DEFAULT.
        return getRaceEntry(type) == null ? UnitTag.DEFAULT : GameHelper.enumByName(UnitTag.class, getRaceEntry(type).name(), UnitTag.DEFAULT);
    }

    private static ObjectType getRaceEntry(CharacterType type) {
        return GeneralUnitStats.getInstance().races.get(type);
    }
    
    public static Collection<UnitTag> getAllSkills(CharacterType type) {
        // Returns what the allSkills table holds for the type, with no fallback for a missing
        // type.
        return GeneralUnitStats.getInstance().allSkills.get(type);
    }
    
    public static Array<UnitTag> getAllSkillsArray(CharacterType type) {
        assert(GameHelper.isNotLive());
        return toArray(GeneralUnitStats.getInstance().allSkills.get(type));
    }
    
    
    public static Array<UnitTag> getRaritySkillsArray(CharacterType type) {
        assert(GameHelper.isNotLive());
        return toArray(GeneralUnitStats.getInstance().raritySkills.get(type));
    }
    
    public static ArrayList<UnitTag> getRaritySkillsList(CharacterType type) {
        assert(GameHelper.isQa());
        // Unlike the Array getters, this hands out the stored list through a cast rather than a
        // copy.
        return (ArrayList<UnitTag>) GeneralUnitStats.getInstance().raritySkills.get(type);
    }

    public static UnitTag getBasicSkill(CharacterType type) {
        return GeneralUnitStats.getInstance().basicSkills.get(type);
    }

    public static ItemRarity normalizeRarity(ItemRarity rarity) {
        // Collapses tiered rarities to their base colour: GREEN_1 becomes GREEN, PURPLE_3 becomes
        // PURPLE.
        switch (rarity) {
        case WHITE:
            return ItemRarity.WHITE;
        case GREEN:
        case GREEN_1:
            return ItemRarity.GREEN;
        case BLUE:
        case BLUE_1:
        case BLUE_2:
            return ItemRarity.BLUE;
        case PURPLE:
        case PURPLE_1:
        case PURPLE_2:
        case PURPLE_3:
        case PURPLE_4:
            return ItemRarity.PURPLE;
        case ORANGE:
        case ORANGE_1:
        case ORANGE_2:
        case ORANGE_3:
            return ItemRarity.ORANGE;
        default:
            // Any other name with an underscore is cut at the first underscore and that prefix is
            // looked up, keeping the input rarity when no constant has that name; names without an
            // underscore are returned unchanged.
            String nameString = rarity.name();
            int underscoreIndex = nameString.indexOf("_");
            if (underscoreIndex >= 0) {
                return GameHelper.enumByName(ItemRarity.class, nameString.substring(0, underscoreIndex), rarity);
            }
            return rarity;
        }
    }

    public static ArrayList<CharacterType> getHeroesWithTag(HeroTag heroTag) {
        ArrayList<CharacterType> tagArray = new ArrayList<CharacterType>();

        // A type is kept only if it is a hero, is available in the current content, is in
        // specialTypes, has display data and carries the given tag; results follow getCachedValues
        // order.
        for (CharacterType type : CharacterType.getCachedValues()) {
            if (getUnitTier(type).hero) {
                if(ContentHelper.getContentStats().isAvailableHero(type) && isSpecialType(type)){
                    if(!DisplayDataUtil.getDisplayData(type.name()).equals(DisplayDataUtil.NULL_DATA)) {
                        if(getHeroTag(type).equals(heroTag)) {
                            tagArray.add(type);
                        }
                    }
                }
            }
        }
        return tagArray;
    }

    public static double getAttackDamageDouble(CharacterType type) {
        return getAttackDamageValue(type);
    }

    public static double getMaxHpDouble(CharacterType type) {
        return getMaxHpValue(type);
    }

    public static boolean isUnitOfType(BaseEntity entity, CharacterType type) {
        // instanceof is false for null, so a null entity yields false rather than throwing.
        return entity instanceof CombatUnit && ((CombatUnit)entity).getUnitData().getKind() == type;
    }

    /**
     * Per-unit stat overrides applied after a unit's stats are computed and clamped. No stats table
     * of this content overrides a unit's stats, so the computed stats stand.
     */
    public static void applyStatOverrides(com.prirevik.voxelgo.game.dungeon.UnitData unit,
            ObjectFloatMap<com.prirevik.voxelgo.game.data.item.ItemStat> stats) {
    }

    /**
     * The item the player's hero of the type needs in the slot: as HeroInfoPanel.handle, the item
     * depends on kind, rarity and slot, so the rarity is the player's hero's (WHITE, a new unit's,
     * when the player has none); the level the caller passes does not change it.
     */
    public static ItemType compute(CharacterType type, int level, StarLevel slot) {
        com.prirevik.voxelgo.game.dungeon.UnitData hero = com.prirevik.voxelgo.GameHolder.game.getPlayer().getHero(type);
        return getGearStat(type, hero == null ? ItemRarity.WHITE : hero.getRarity(), slot);
    }
}
