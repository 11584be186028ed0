/*
 * Static skill data and lookups backed by three .tab tables, which load when the class
 * initializes, plus lookups into GeneralSkillStats. The per-skill formulas (X, Y, Z, W, tick
 * interval and effect duration) are kept as Expression objects keyed by UnitTag. A getter fills
 * the formula's variables, either from a live GenericSkill in combat or from a UnitData snapshot
 * with optional scaling suppression, and evaluates it while holding a lock on that shared
 * Expression. Rarity helpers convert between Rarity, ItemRarity tiers and a position in a class's
 * per-rarity skill list. Purchase costs and combat constants come from the other two tables.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.parse.Parser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.PowerLevelColumn;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.localization.SkillScaling;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.StatusEffect;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.DamageType;
import com.prirevik.voxelgo.simulation.TargetGroup;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;

import org.fennetec.Expression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;

public class SkillStats {

    /**
     * Each table loads its file in its constructor, so all three are parsed, in declaration order,
     * before any static method here can run.
     */
    public static final SkillDynamicStats    dynamicStats      = new SkillDynamicStats();

    public static final CombatStats          combatStats       = new CombatStats();

    public static final PurchaseCostStats    purchaseCostStats = new PurchaseCostStats();

    // ordered by rarity
    private static ItemRarity[]              tiers             = new ItemRarity[] { ItemRarity.WHITE, ItemRarity.GREEN, ItemRarity.BLUE,
            ItemRarity.PURPLE, ItemRarity.ORANGE };

    public static int getLevelStepOffset(int level) {
        // Level 1 gives 0, level 2 gives 4 and level 3 gives 8.
        return (level - 1) * 4;
    }

    public static int passThrough(int offSet) {
        return offSet;
    }

    public static int getRarityBonus(Rarity rarity) {
        int rarityScale;
        // WHITE, GREEN and any rarity that maps to DEFAULT give 1, not 0. BLUE gives 20, PURPLE 40
        // and ORANGE 60.
        switch (toRarityTier(rarity)) {
            case BLUE:
                rarityScale = 20;
                break;
            case PURPLE:
                rarityScale = 40;
                break;
            case ORANGE:
                rarityScale = 60;
                break;
            default:
                rarityScale = 1;
                break;
        }
        return rarityScale;
    }

    public static float scaleByStaggerPercent(float baseValue) {
        // Falls back to 0.01 when the table has no HP_PERCENT_TO_STAGGER value. With a loaded
        // 0.05, a base of 2000 gives 100.
        return baseValue * (float) SkillStats.combatStats.values.getOrDefault(CombatStat.HP_PERCENT_TO_STAGGER, 0.01f);
    }

    public static int getSteadfastDuration() {
        // The stored float is truncated toward zero, so 2.9 becomes 2. A missing row gives 0.
        return SkillStats.combatStats.values.containsKey(CombatStat.STEADFAST_DURATION)
                ? (int) (float) SkillStats.combatStats.values.get(CombatStat.STEADFAST_DURATION)
                : 0;
    }

    public static float getStatMultiplier(CharacterType unitClass, UnitTag skill, int level, CombatUnit skillOwner) {
        // Passes the skill level as level and the owner's unit level as capacity. Skill level 5 on
        // a level-10 unit gives 0.85.
        return SkillStats.getRangeFactor(level, skillOwner.getUnitData().getLevel());
    }

    public static float getRangeFactor(int level, int capacity) {
        // When level reaches or passes capacity there is no penalty, and the result is 1.
        float diff = capacity - level;
        if (diff <= 0.0f) {
            return 1.0f;
        }
        // Each step of gap costs 3%, with a floor of 0.03. A gap of 5 gives 0.85, and a gap of 40
        // would give -0.2, which is raised to 0.03.
        return Math.max(0.03f, 1.0f - diff * 0.03f);
    }

    private static void populateStatContext(Expression e, GenericSkill skill) {
        CombatUnit owner = skill.getOwner();
        // A variable is set only if the formula declares it, so a formula may use any subset of
        // these names.
        if (e.getVariableNames().contains("LVL")) {
            e.setVariable("LVL", skill.getLevel());
        }
        if (e.getVariableNames().contains("ATK")) {
            e.setVariable("ATK", (double) owner.getStat(ItemStat.ATTACK_DAMAGE));
        }
        if (e.getVariableNames().contains("HP")) {
            e.setVariable("HP", (double) owner.getStat(ItemStat.MAX_HP));
        }
        if (e.getVariableNames().contains("L1ATK")) {
            e.setVariable("L1ATK", UnitStats.getAttackDamageDouble(owner.getUnitData().getKind()));
        }
        if (e.getVariableNames().contains("L1HP")) {
            e.setVariable("L1HP", UnitStats.getMaxHpDouble(owner.getUnitData().getKind()));
        }
        if (e.getVariableNames().contains("STAR")) {
            e.setVariable("STAR", UnitStats.getStarScalar(owner.getUnitData().getStars()));
        }
        // With no primary target, THP and L1THP are not touched by this call. A formula that uses
        // them then evaluates with whatever value the shared Expression already holds.
        if (skill.getPrimaryTarget() != null) {
            if (e.getVariableNames().contains("THP")) {
                e.setVariable("THP", (double) skill.getPrimaryTarget().getStat(ItemStat.MAX_HP));
            }
            if (e.getVariableNames().contains("L1THP")) {
                e.setVariable("L1THP", UnitStats.getMaxHpDouble(skill.getPrimaryTarget().getUnitData().getKind()));
            }
        }
    }

    public static float getStatXForContext(GenericSkill skill) {
        // The map is keyed by UnitTag, so the skill's definition tag selects the formula. A skill
        // with no X cell in the table yields 0.
        Expression statX = SkillStats.dynamicStats.statX.get(skill.getSkillDef());
        if (statX == null) {
            return 0.0f;
        }
        // One Expression is shared by every caller of this skill. Holding its lock keeps the
        // variable writes and evaluate() together, so concurrent callers cannot read each other's
        // inputs.
        synchronized (statX) {
            SkillStats.populateStatContext(statX, skill);
            return (float) statX.evaluate();
        }
    }

    public static float getStatYForContext(GenericSkill skill) {
        Expression statY = SkillStats.dynamicStats.statY.get(skill.getSkillDef());
        if (statY == null) {
            return 0.0f;
        }
        synchronized (statY) {
            SkillStats.populateStatContext(statY, skill);
            return (float) statY.evaluate();
        }
    }

    public static float getStatZForContext(GenericSkill skill) {
        Expression statZ = SkillStats.dynamicStats.statZ.get(skill.getSkillDef());
        if (statZ == null) {
            return 0.0f;
        }
        synchronized (statZ) {
            SkillStats.populateStatContext(statZ, skill);
            return (float) statZ.evaluate();
        }
    }

    public static float getStatWForContext(GenericSkill skill) {
        Expression statW = SkillStats.dynamicStats.statW.get(skill.getSkillDef());
        if (statW == null) {
            return 0.0f;
        }
        synchronized (statW) {
            SkillStats.populateStatContext(statW, skill);
            return (float) statW.evaluate();
        }
    }

    private static void populateDynamicContext(Expression e, UnitTag skill, UnitData context, SkillScaling scaling) {
        // Fills the same variables from UnitData instead of a live unit. THP and L1THP are never
        // set here.
        if (e.getVariableNames().contains("LVL")) {
            e.setVariable("LVL", context.getSkillLevel(skill));
        }
        // A null scaling fails both equality checks, so it fills ATK, HP and their level-1 values
        // with real stats.
        if (scaling != SkillScaling.ATTACK_DAMAGE) {
            if (e.getVariableNames().contains("ATK")) {
                e.setVariable("ATK", (double) context.getItemValue(ItemStat.ATTACK_DAMAGE));
            }
            if (e.getVariableNames().contains("L1ATK")) {
                e.setVariable("L1ATK", UnitStats.getAttackDamageDouble(context.getKind()));
            }
        } else {
            // Choosing ATTACK_DAMAGE scaling zeroes both attack inputs, so the formula is
            // evaluated with its attack-driven terms removed. These two writes happen whether or
            // not the formula declares the names.
            e.setVariable("ATK", 0.0);
            e.setVariable("L1ATK", 0.0);
        }
        if (scaling != SkillScaling.HP) {
            if (e.getVariableNames().contains("HP")) {
                e.setVariable("HP", (double) context.getItemValue(ItemStat.MAX_HP));
            }
            if (e.getVariableNames().contains("L1HP")) {
                e.setVariable("L1HP", UnitStats.getMaxHpDouble(context.getKind()));
            }
        } else {
            // HP scaling zeroes the HP inputs in the same way.
            e.setVariable("HP", 0.0);
            e.setVariable("L1HP", 0.0);
        }
        if (e.getVariableNames().contains("STAR")) {
            e.setVariable("STAR", UnitStats.getStarScalar(context.getStars()));
        }
    }

    public static float getStatX(UnitTag skill, UnitData stateInfo, SkillScaling scaling) {
        // Same flow as getStatXForContext, but keyed by the given tag, with inputs taken from
        // stateInfo and the chosen scaling suppression.
        Expression statX = SkillStats.dynamicStats.statX.get(skill);
        if (statX == null) {
            return 0.0f;
        }
        synchronized (statX) {
            SkillStats.populateDynamicContext(statX, skill, stateInfo, scaling);
            return (float) statX.evaluate();
        }
    }

    public static float getStatY(UnitTag skill, UnitData stateInfo, SkillScaling scaling) {
        Expression statY = SkillStats.dynamicStats.statY.get(skill);
        if (statY == null) {
            return 0.0f;
        }
        synchronized (statY) {
            SkillStats.populateDynamicContext(statY, skill, stateInfo, scaling);
            return (float) statY.evaluate();
        }
    }

    public static float getStatZ(UnitTag skill, UnitData stateInfo, SkillScaling scaling) {
        Expression statZ = SkillStats.dynamicStats.statZ.get(skill);
        if (statZ == null) {
            return 0.0f;
        }
        synchronized (statZ) {
            SkillStats.populateDynamicContext(statZ, skill, stateInfo, scaling);
            return (float) statZ.evaluate();
        }
    }

    public static float getStatW(UnitTag skill, UnitData stateInfo, SkillScaling scaling) {
        Expression statW = SkillStats.dynamicStats.statW.get(skill);
        if (statW == null) {
            return 0.0f;
        }
        synchronized (statW) {
            SkillStats.populateDynamicContext(statW, skill, stateInfo, scaling);
            return (float) statW.evaluate();
        }
    }

    public static int getTickInterval(UnitTag skill, UnitData stateInfo, SkillScaling scaling) {
        Expression tickInterval = SkillStats.dynamicStats.tickIntervals.get(skill);
        if (tickInterval == null) {
            // A skill with no tick interval cell defaults to 1000.
            return 1000;
        }
        synchronized (tickInterval) {
            // Passes null instead of scaling, so ATK and HP are never zeroed for the interval. The
            // result is truncated to int, so 1499.9 becomes 1499.
            SkillStats.populateDynamicContext(tickInterval, skill, stateInfo, null);
            return (int) tickInterval.evaluate();
        }
    }

    public static float getEffectDuration(UnitTag skill, UnitData stateInfo, SkillScaling scaling) {
        Expression effectDuration = SkillStats.dynamicStats.effectDurations.get(skill);
        // A skill without an effect duration cell gives 0.
        if (effectDuration == null) {
            return 0.0f;
        }
        synchronized (effectDuration) {
            SkillStats.populateDynamicContext(effectDuration, skill, stateInfo, scaling);
            return (float) effectDuration.evaluate();
        }
    }

    public static boolean isAbilityAvailable(Inventory inventory, Rarity rarityCap) {
        // The inventory's kind is the class and its rarity is the tier. rarityCap is the rarity
        // that must both have a skill slot and not exceed that tier.
        return SkillStats.isRarityWithinTier(inventory.getKind(), inventory.getRarity(), rarityCap);
    }

    public static boolean isSkillWithinTier(CharacterType unitClass, ItemRarity tier, UnitTag skill) {
        // Both conditions depend on ItemRarity declaration order. With tier BLUE, a skill at list
        // index 2 (BLUE) passes and one at index 3 (PURPLE) fails.
        return SkillStats.hasSkillFor(unitClass, skill) && SkillStats.getSkillTier(skill, unitClass).ordinal() <= tier.ordinal();
    }

    public static boolean isRarityWithinTier(CharacterType unitClass, ItemRarity tier, Rarity rarity) {
        // The class must have a skill in the slot for this rarity, and the rarity's tier must not
        // rank above the given tier.
        return SkillStats.getSkillForRarity(unitClass, rarity) != UnitTag.DEFAULT && SkillStats.toRarityTier(rarity).ordinal() <= tier.ordinal();
    }

    public static boolean hasSkillFor(CharacterType unitClass, UnitTag skill) {
        // One branch searches the libgdx Array by identity and the other searches the java.util
        // collection. Both compare enum constants, so they agree when the two lists hold the same
        // tags.
        if (GameHelper.isNotLive()) {
            return UnitStats.getAllSkillsArray(unitClass).contains(skill, true);
        }
        return UnitStats.getAllSkills(unitClass).contains(skill);
    }

    public static ItemRarity getSkillTier(UnitTag skill, CharacterType unitClass) {
        int index;
        if (GameHelper.isNotLive()) {
            // The skill's position in the class's per-rarity list is its tier.
            index = UnitStats.getRaritySkillsArray(unitClass).indexOf(skill, true);
        } else {
            index = UnitStats.getRaritySkillsList(unitClass).indexOf(skill);
        }
        // Indexes 0 to 4 map to WHITE, GREEN, BLUE, PURPLE and ORANGE. A tag missing from the list
        // (index -1), or at index 5 or beyond, gives DEFAULT.
        if (index >= 0 && index < SkillStats.tiers.length) {
            return SkillStats.tiers[index];
        }
        return ItemRarity.DEFAULT;
    }

    public static ItemRarity toRarityTier(Rarity rarity) {
        // A null rarity throws NullPointerException at this switch.
        switch (rarity) {
            case RARITY_WHITE: {
                return ItemRarity.WHITE;
            }
            case RARITY_GREEN: {
                return ItemRarity.GREEN;
            }
            case RARITY_BLUE: {
                return ItemRarity.BLUE;
            }
            case RARITY_PURPLE: {
                return ItemRarity.PURPLE;
            }
            case LEGENDARY: {
                return ItemRarity.ORANGE;
            }
        }
        // Any other Rarity constant, including NONE, has no tier.
        return ItemRarity.DEFAULT;
    }

    public static Rarity toRarity(ItemRarity tier) {
        switch (tier) {
            case BLUE: {
                return Rarity.RARITY_BLUE;
            }
            case PURPLE: {
                return Rarity.RARITY_PURPLE;
            }
            case ORANGE: {
                return Rarity.LEGENDARY;
            }
            case WHITE: {
                return Rarity.RARITY_WHITE;
            }
            case GREEN: {
                return Rarity.RARITY_GREEN;
            }
        }
        // Any tier other than the five listed, such as DEFAULT, maps to NONE.
        return Rarity.NONE;
    }

    public static Rarity getRarityForSkill(UnitTag skill, CharacterType unitClass) {
        // Chains the list position to a tier and then the tier to a Rarity. A tag absent from the
        // list ends as Rarity.NONE.
        return SkillStats.toRarity(SkillStats.getSkillTier(skill, unitClass));
    }

    public static UnitTag getSkillForRarity(CharacterType unitClass, Rarity rarity) {
        // NONE never selects a slot.
        if (rarity == Rarity.NONE) {
            return UnitTag.DEFAULT;
        }
        if (GameHelper.isNotLive()) {
            Array<UnitTag> skills = UnitStats.getRaritySkillsArray(unitClass);
            // The ordinal minus one is the list index, so this check keeps that index below the
            // size. With three skills, ordinal 3 reads index 2 and ordinal 4 returns DEFAULT.
            if (rarity.ordinal() > skills.size) {
                return UnitTag.DEFAULT;
            }
            return skills.get(rarity.ordinal() - 1);
        }
        ArrayList<UnitTag> skills = UnitStats.getRaritySkillsList(unitClass);
        if (rarity.ordinal() > skills.size()) {
            return UnitTag.DEFAULT;
        }
        return skills.get(rarity.ordinal() - 1);
    }

    /**
     * Checks whether the skill for the given tag is active.
     *
     * @return <code>true</code> if the specified tag manages an active skill;
     *         <code>false</code> if else
     */
    public static boolean isActiveSkill(UnitTag tag) {
        return SkillCategory.ACTIVE == GeneralSkillStats.getInstance().effects.get(tag);
    }

    public static SkillCategory getSkillType(UnitTag tag) {
        return GeneralSkillStats.getInstance().effects.get(tag);
    }

    public static long getCooldownMillis(UnitTag tag) {
        // Reads the visualDurations entry for the tag.
        return GeneralSkillStats.getInstance().visualDurations.get(tag);
    }

    public static long getDurationMillis(UnitTag tag) {
        return GeneralSkillStats.getInstance().durations.get(tag);
    }

    public static long getCostMillis(UnitTag tag) {
        // Reads the cooldowns entry for the tag.
        return GeneralSkillStats.getInstance().cooldowns.get(tag);
    }

    public static long getCooldownTicks(UnitTag tag) {
        // Reads the initCooldowns entry for the tag.
        return GeneralSkillStats.getInstance().initCooldowns.get(tag);
    }

    public static int getMaxUses(UnitTag tag) {
        // Reads the priorities entry for the tag.
        return GeneralSkillStats.getInstance().priorities.get(tag);
    }

    public static float getRangeValue(UnitTag tag) {
        Float range = GeneralSkillStats.getInstance().triggerRanges.get(tag);
        // -1 means the tag has no trigger range. The radius and scale getters below use the same
        // sentinel for their maps.
        return range != null ? range : -1.0f;
    }

    public static float getRadiusValue(UnitTag tag) {
        Float range = GeneralSkillStats.getInstance().splashRanges.get(tag);
        return range != null ? range : -1.0f;
    }

    public static float getScaleValue(UnitTag tag) {
        Float range = GeneralSkillStats.getInstance().miscRanges.get(tag);
        return range != null ? range : -1.0f;
    }

    public static DamageType getTargetingData(UnitTag tag) {
        return GeneralSkillStats.getInstance().damageTypes.get(tag);
    }

    public static Collection<StatusEffect> getNpcEffects(UnitTag tag) {
        // Returns null, not an empty collection, when the tag has no entry.
        Array<StatusEffect> effects = GeneralSkillStats.getInstance().tags.get(tag);
        if (effects == null) {
            return null;
        }
        // Copies into a new ArrayList so callers get a java.util collection whose changes do not
        // reach the stored Array.
        ArrayList<StatusEffect> list = new ArrayList<StatusEffect>(effects.size);
        for (StatusEffect effect : effects) {
            list.add(effect);
        }
        return list;
    }

    public static boolean isPassiveSkill(UnitTag tag) {
        return GeneralSkillStats.getInstance().disabledSkills.contains(tag);
    }

    public static AttackEffect getElementType(UnitTag tag) {
        // DEFAULT and tags without a projectile entry both give NONE.
        if (tag == UnitTag.DEFAULT) {
            return AttackEffect.NONE;
        }
        if (!GeneralSkillStats.getInstance().projectileTypes.containsKey(tag)) {
            return AttackEffect.NONE;
        }
        return GeneralSkillStats.getInstance().projectileTypes.get(tag);
    }

    public static float getWeight(UnitTag tag) {
        return GeneralSkillStats.getInstance().energyGains.get(tag);
    }

    public static float[] getCoefficients(UnitTag tag) {
        return GeneralSkillStats.getInstance().threatGains.get(tag);
    }

    public static TargetGroup[] getTargetTypes(UnitTag tag) {
        return GeneralSkillStats.getInstance().threatRecipients.get(tag);
    }

    public static int getPurchaseCostForLevel(int level) {
        // Level 1 costs 100.
        if (level == 1) {
            return 100;
        }
        if (level <= 41) {
            // Levels 2 to 41 rise by 500 per level, so level 41 costs 20000. Levels below 1 also
            // land here: level 0 gives -500.
            return 500 * (level - 1);
        }
        // From level 42 the cost is 1000 per level past 21, so level 42 costs 21000.
        return 1000 * (level - 21);
    }

    public static int getNextPurchaseCost(int currentLevel) {
        // Past the table's end the last cost repeats. With 11 entries, levels 9 and 10 both return
        // costs[10].
        if (currentLevel >= SkillStats.purchaseCostStats.costs.length - 1) {
            return SkillStats.purchaseCostStats.costs[SkillStats.purchaseCostStats.costs.length - 1];
        }
        return SkillStats.purchaseCostStats.costs[currentLevel + 1];
    }

    /**
     * Parses dynamicskillstats.tab, with UnitTag rows and DynamicStatField columns, into one
     * Expression map per column. The maps are created in onParsed, and storeCell writes into them,
     * so storeCell relies on the base class calling onParsed first.
     */
    public static class SkillDynamicStats extends VGOGeneralStats {
        public EnumMap<UnitTag, Expression> statX;
        public EnumMap<UnitTag, Expression> statY;
        public EnumMap<UnitTag, Expression> statZ;
        public EnumMap<UnitTag, Expression> statW;
        public EnumMap<UnitTag, Expression> tickIntervals;
        public EnumMap<UnitTag, Expression> effectDurations;
        public EnumMap<UnitTag, Expression> x, y, z, w, duration;

        @Override
        protected final void storeCell(Object rowKey, Object columnKey, String value) {
            UnitTag tag = (UnitTag) rowKey;
            switch ((DynamicStatField) columnKey) {
                case STAT_X: {
                    // An empty cell stores nothing, so the getter for that column returns its
                    // default (0, or 1000 for the tick interval).
                    if (value.isEmpty()) {
                        break;
                    }
                    // Each cell is parsed once at load time. Every later evaluation reuses this
                    // Expression, which is why the getters lock it.
                    Expression e = new Expression(value);
                    this.statX.put(tag, e);
                    break;
                }
                case STAT_Y: {
                    if (value.isEmpty()) {
                        break;
                    }
                    Expression e = new Expression(value);
                    this.statY.put(tag, e);
                    break;
                }
                case STAT_Z: {
                    if (value.isEmpty()) {
                        break;
                    }
                    Expression e = new Expression(value);
                    this.statZ.put(tag, e);
                    break;
                }
                case STAT_W: {
                    if (value.isEmpty()) {
                        break;
                    }
                    Expression e = new Expression(value);
                    this.statW.put(tag, e);
                    break;
                }
                case TICK_INTERVAL: {
                    if (value.isEmpty()) {
                        break;
                    }
                    Expression e = new Expression(value);
                    this.tickIntervals.put(tag, e);
                    break;
                }
                case EFFECT_DURATION: {
                    if (value.isEmpty()) {
                        break;
                    }
                    Expression e = new Expression(value);
                    this.effectDurations.put(tag, e);
                    break;
                }
            }
        }

        @Override
        protected final void logUnknownRow(final String rowKey, final String value) {
            // Unknown rows whose text starts with '#' are skipped without logging.
            if (value.startsWith("#")) {
                return;
            }
            super.logUnknownRow(rowKey, value);
        }

        @Override
        protected final void logMissingRow(final String message, final Object rowKey) {
            final UnitTag tag = (UnitTag) rowKey;
            // DEFAULT and tags whose names begin with NPC may lack a row without a report.
            if (tag != UnitTag.DEFAULT && !tag.name().startsWith("NPC")) {
                super.logMissingRow(message, tag);
            }
        }

        protected SkillDynamicStats() {
            super(new ClassRef<>(UnitTag.class), new ClassRef<>(DynamicStatField.class));
            // The file loads after the superclass constructor, so these fields have no
            // initializers to overwrite what loading stores.
            this.loadFile("dynamicskillstats.tab");
        }

        @Override
        protected final void onParsed(int rowCount, int columnCount) {
            this.statX = new EnumMap<UnitTag, Expression>(UnitTag.class);
            this.statY = new EnumMap<UnitTag, Expression>(UnitTag.class);
            this.statZ = new EnumMap<UnitTag, Expression>(UnitTag.class);
            this.statW = new EnumMap<UnitTag, Expression>(UnitTag.class);
            this.tickIntervals = new EnumMap<UnitTag, Expression>(UnitTag.class);
            this.effectDurations = new EnumMap<UnitTag, Expression>(UnitTag.class);
            // The short names alias the same map objects, so entries stored through statX and the
            // others are visible through x, y, z, w and duration.
            this.x = this.statX;
            this.y = this.statY;
            this.z = this.statZ;
            this.w = this.statW;
            this.duration = this.effectDurations;
        }
    }

    /**
     * Parses combatstats.tab, with one row per CombatStat, keeping only the VALUE column as a
     * float.
     */
    public static class CombatStats extends VGOGeneralStats {
        protected EnumMap<CombatStat, Float> values;

        @Override
        protected final void storeCell(Object rowKey, Object columnKey, String value) {
            final CombatStat stat = (CombatStat) rowKey;
            switch ((PowerLevelColumn) columnKey) {
                case VALUE: {
                    // An empty cell leaves the stat absent, so the getters' defaults (0.01 and 0)
                    // apply.
                    if (value.isEmpty()) {
                        break;
                    }
                    // Text that is not a number throws NumberFormatException while the table
                    // loads.
                    this.values.put(stat, Float.parseFloat(value));
                    break;
                }
            }
        }

        protected CombatStats() {
            super(new ClassRef<>(CombatStat.class), new ClassRef<>(PowerLevelColumn.class));
            this.loadFile("combatstats.tab");
        }

        @Override
        protected final void onParsed(int rowCount, int columnCount) {
            this.values = new EnumMap<CombatStat, Float>(CombatStat.class);
        }
    }

    /**
     * Parses skillpurchasecoststats.tab, whose row keys are integers, into an array indexed by
     * those keys.
     */
    public static class PurchaseCostStats extends VGOGeneralStats {
        protected int[] costs;

        @Override
        protected final void storeCell(Object rowKey, Object columnKey, String value) {
            final int index = (Integer) rowKey;
            switch ((PurchaseCostField) columnKey) {
                case COST: {
                    // The row key is used directly as the array index. A key above rowCount would
                    // throw ArrayIndexOutOfBoundsException.
                    this.costs[index] = ValueParser.parseIntOrDefault(value, 10);
                    break;
                }
            }
        }

        protected PurchaseCostStats() {
            super(Parser.PARSER, new ClassRef<>(PurchaseCostField.class));
            this.loadFile("skillpurchasecoststats.tab");
        }

        @Override
        protected final void onParsed(int rowCount, int columnCount) {
            // One extra slot lets keys run from 0 to rowCount, so rows numbered from 1 fit. Slots
            // that no row fills stay 0.
            this.costs = new int[rowCount + 1];
        }
    }

    /**
     * The stat a locked skill waits on, for the skill row's locked text: skills open with the
     * hero's rarity (getSkillTier).
     */
    public static com.prirevik.voxelgo.game.data.item.ItemStat getPrimaryStat(UnitTag skill, CharacterType unitClass) {
        // Gives RARITY for every skill and class.
        return com.prirevik.voxelgo.game.data.item.ItemStat.RARITY;
    }
}
