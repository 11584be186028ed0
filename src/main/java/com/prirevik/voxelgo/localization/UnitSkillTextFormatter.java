/*
 * Turns skill text templates with <name> placeholders into display strings by replacing each
 * placeholder with a stat computed for one unit and skill. The public static entry points load the
 * calling thread's formatter with a unit, a skill, a delta mode and optional base values, then run
 * formatTemplate. For each placeholder, formatTemplate parses modifiers, computes the stat through
 * SkillStats on a deep copy of the unit, and prints it with decimals picked by magnitude. In delta
 * mode the value is split into a level part plus attack- and HP-driven parts shown in color tags;
 * which parts apply is read from the stat expression's variables and cached per stat and skill.
 * collectValues snapshots every stat into a pooled SkillValues, and formatWithBaseValues subtracts
 * such a snapshot to show differences.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.utils.Pool;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.UnitTag;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;

public final class UnitSkillTextFormatter {

    private static final Log LOG = CallerLogFactory.getLog();
    /**
     * True for formatSkillText and formatSkillDescription, which split each value by source; false
     * for formatWithBaseValues, which prints one plain number.
     */
    private boolean showDeltas;
    /**
     * Maps stat kind, then skill, to the sources its expression reads; the static block creates
     * every inner map, so get(kind) is never null, and each skill's entry is filled on first use
     * and kept for all threads.
     */
    private static final EnumMap<SkillStatKind, EnumMap<UnitTag, EnumSet<SkillScaling>>> scalingCache = new EnumMap<SkillStatKind, EnumMap<UnitTag, EnumSet<SkillScaling>>>(SkillStatKind.class);
    /**
     * unit, skill and baseValues are per-call state written by the entry points just before
     * formatTemplate reads them; baseValues stays null except in formatWithBaseValues.
     */
    private UnitData unit;
    private UnitTag skill;
    private SkillValues baseValues;

    private final String formatTemplate(String template) {
        // Delimiters come back as their own tokens, e.g. "Deals <x> dmg" gives "Deals ", "<", "x",
        // ">", " dmg"; an empty "<>" has no middle token, so nothing is printed.
        StringTokenizer tg = new StringTokenizer(template, "<>", true); // return delimiters
        StringBuilder result = new StringBuilder();
        boolean inTemplate = false;
        while (tg.hasMoreTokens()) {
            String token = tg.nextToken();
            // Brackets never reach the output; an unmatched one is logged but the state still
            // flips, so text after an unclosed "<" is read as a placeholder.
            if (token.equals("<")) {
                if (inTemplate) {
                    UnitSkillTextFormatter.LOG.error("The skill string '" + template + "' contains two '<' without a closing '>' inbetwen.");
                }
                inTemplate = true;
                continue;
            }
            if (token.equals(">")) {
                if (!inTemplate) {
                    UnitSkillTextFormatter.LOG.error("The skill string '" + template + "' contains a '>' without an opening '<' before it.");
                }
                inTemplate = false;
                continue;
            }
            if (!inTemplate) {
                result.append(token);
                continue;
            }
            try {
                String varName = token;
                // Modifiers are stripped in a fixed order: leading "-", trailing "%", then
                // "/1000", then "*100", so they must be written as in "<-x*100/1000%>";
                // "<x/1000*100>" leaves "x/1000" and fails valueOf.
                boolean isNegative = varName.startsWith("-");
                if (isNegative) {
                    varName = varName.substring(1);
                }
                boolean isPercent = varName.endsWith("%");
                if (isPercent) {
                    varName = varName.substring(0, varName.length() - 1);
                }
                boolean isDuration = varName.endsWith("/1000");
                if (isDuration) {
                	varName = varName.substring(0, varName.length() - 5);
                }
                boolean isTimes100 = varName.endsWith("*100");
                if (isTimes100) {
                	varName = varName.substring(0, varName.length() - 4);
                }
                // valueOf is case-sensitive and throws on an unknown name; the catch below then
                // prints the bare token without brackets.
                SkillStatKind varKind = SkillStatKind.valueOf(varName);
                float value = computeValue(varKind, skill, unit);
                // Subtraction happens in raw stat units, before markers; since only
                // formatWithBaseValues sets baseValues and it turns showDeltas off, this never
                // meets the split below.
                if (baseValues != null)
                    value -= baseValues.values.get(varKind);
                value = applyMarkers(value, isDuration, isTimes100, isNegative);
                StringBuilder varBuffer = new StringBuilder();
                if (showDeltas) {
                    // A null entry means this stat and skill have not been classified yet.
                    EnumSet<SkillScaling> scaling = scalingCache.get(varKind).get(skill);
                    if (scaling == null) {
                        // Stats x through duration are classified by their expression's variables,
                        // cooldown never scales, and lvl always counts as level scaling.
                        switch (varKind) {
                        case x:
                            scaling = scalingOf(SkillStats.dynamicStats.x.get(skill));
                            break;
                        case y:
                            scaling = scalingOf(SkillStats.dynamicStats.y.get(skill));
                            break;
                        case z:
                            scaling = scalingOf(SkillStats.dynamicStats.z.get(skill));
                            break;
                        case w:
                            scaling = scalingOf(SkillStats.dynamicStats.w.get(skill));
                            break;
                        case duration:
                            scaling = scalingOf(SkillStats.dynamicStats.duration.get(skill));
                            break;
                        case cooldown:
                            scaling = EnumSet.noneOf(SkillScaling.class);
                            break;
                        case lvl:
                            scaling = EnumSet.of(SkillScaling.LEVEL);
                            break;
                        default:
                            scaling = EnumSet.noneOf(SkillScaling.class);
                            break;
                        }
                        scalingCache.get(varKind).put(skill, scaling);
                    }
                    // The attack part is the full value minus the marked value SkillStats gives
                    // when asked with ATTACK_DAMAGE, likewise for HP; e.g. value 120 and an ATK
                    // result of 100 give scaleAtk 20 and a level part of 100.
                    float scaleAtk = 0.0f;
                    float scaleHp = 0.0f;
                    float scaleLvl = value;
                    if (scaling.contains(SkillScaling.ATTACK_DAMAGE)) {
                        scaleAtk = value - applyMarkers(computeValueScaledBy(varKind, skill, unit, SkillScaling.ATTACK_DAMAGE), isDuration, isTimes100, isNegative);
                        scaleLvl -= scaleAtk;
                    }
                    if (scaling.contains(SkillScaling.HP)) {
                        scaleHp = value - applyMarkers(computeValueScaledBy(varKind, skill, unit, SkillScaling.HP), isDuration, isTimes100, isNegative);
                        scaleLvl -= scaleHp;
                    }
                    // Level-scaled parts are wrapped in gold color tags; "[]" closes the most
                    // recent color.
                    if (scaling.contains(SkillScaling.LEVEL)) {
                    	varBuffer.append("[gold]");
                    	appendValue(scaleLvl, varBuffer, isPercent, varKind, false);
                    	varBuffer.append("[]");
                    } else {
                        appendValue(scaleLvl, varBuffer, isPercent, varKind, false);
                    }
                    // Source parts print only when positive, in parentheses with a "+", e.g.
                    // "100[yellow](+20)[]"; the level part is printed even when the subtraction
                    // left it at zero or below.
                    if (scaleAtk > 0f) {
                    	varBuffer.append("[yellow](");
                        appendValue(scaleAtk, varBuffer, isPercent, varKind, true);
                        varBuffer.append(")[]");
                    }
                    if (scaleHp > 0f) {
                    	varBuffer.append("[green](");
                        appendValue(scaleHp, varBuffer, isPercent, varKind, true);
                        varBuffer.append(")[]");
                    }
                } else {
                    appendValue(value, varBuffer, isPercent, varKind, false);
                }
                result.append(varBuffer.toString());
            }
            catch (Exception e) {
                // A failed placeholder is logged and its bare text kept, so one bad placeholder
                // does not stop the rest of the string.
                UnitSkillTextFormatter.LOG.error("The skill string '" + template + "' contains a '<" + token + ">' that I had problems understanding. ", e);
                result.append(token);
            }
        }
        return result.toString();
    }

    /**
     * isDelta adds the "+" sign; formatTemplate passes true only for positive parts, so it never
     * meets a negative delta here.
     */
    private void appendValue(float value, StringBuilder output, boolean isPercent, SkillStatKind kind, boolean isDelta) {
        if (isDelta && value >= 0.0f) {
            output.append("+");
        }
        if (isPercent) {
        	// A percent is shown times 100, so two fewer decimals are needed, e.g. 0.05 gives 2
        	// decimals, reduced to 0, printed as "5%".
        	int percentPrecision = Math.max(0, precisionFor(kind, skill, value) - 2);
        	output.append(String.format("%." + percentPrecision + "f%%", 100f * value));
        } else {
        	// String.format uses the default locale, so the decimal separator follows it.
        	output.append(String.format("%." + Math.max(0, precisionFor(kind, skill, value)) + "f", value));
        }
    }

    /**
     * Reads which of the variables HP, ATK and LVL the expression uses; a null expression means no
     * scaling at all.
     */
    private static EnumSet<SkillScaling> scalingOf(final org.fennetec.Expression exp) {
        final EnumSet<SkillScaling> result = EnumSet.noneOf(SkillScaling.class);
        if (exp != null) {
            // The expression comes from the shared dynamicStats tables, so its variable names are
            // read under its monitor.
            synchronized(exp) {
                final Set<String> varNames = exp.getVariableNames();
                if (varNames.contains("HP")) {
                    result.add(SkillScaling.HP);
                }
                if (varNames.contains("ATK")) {
                    result.add(SkillScaling.ATTACK_DAMAGE);
                }
                if (varNames.contains("LVL")) {
                    result.add(SkillScaling.LEVEL);
                }
            }
        }
        return result;
    }

    private static float computeValue(final SkillStatKind kind, final UnitTag skill, final UnitData target) {
        // The item count is changed on a deep copy, so the caller's unit is left unchanged.
        final UnitData copy = target.deepCopy();
        final Rarity rarity = SkillStats.getRarityForSkill(skill, target.getKind());
        // For a skill bound to a rarity, the copy's item count for it is raised to at least 1: 0
        // becomes 1, 3 stays 3.
        if (rarity != Rarity.NONE) {
            copy.setItemCount(rarity, Math.max(1, copy.getItemCount(rarity)));
        }
        float value;
        switch (kind) {
        case x:
            value = SkillStats.getStatX(skill, copy, null);
            break;
        case y:
            value = SkillStats.getStatY(skill, copy, null);
            break;
        case z:
            value = SkillStats.getStatZ(skill, copy, null);
            break;
        case w:
            value = SkillStats.getStatW(skill, copy, null);
            break;
        case duration:
            // Milliseconds become seconds here, so a "/1000" marker divides once more.
            value = SkillStats.getEffectDuration(skill, copy, null) / 1000.0f;
            break;
        case cooldown:
            value = SkillStats.getCooldownMillis(skill) / 1000.0f;
            break;
        case lvl:
            value = copy.getSkillLevel(skill);
            break;
        default:
            value = Float.NaN;
            break;
        }
        return value;
    }

    /**
     * Same setup as computeValue but passes the scaling source to SkillStats; cooldown yields 0,
     * and lvl yields the skill level only for LEVEL.
     */
    private static float computeValueScaledBy(final SkillStatKind SkillStatKind, final UnitTag skill, final UnitData target, final SkillScaling scaling) {
        float value = 0.0f;
        final UnitData copy = target.deepCopy();
        final Rarity rarity = SkillStats.getRarityForSkill(skill, target.getKind());
        if (rarity != Rarity.NONE) {
            copy.setItemCount(rarity, Math.max(1, copy.getItemCount(rarity)));
        }
        switch (SkillStatKind) {
        case x:
            value = SkillStats.getStatX(skill, copy, scaling);
            break;
        case y:
            value = SkillStats.getStatY(skill, copy, scaling);
            break;
        case z:
            value = SkillStats.getStatZ(skill, copy, scaling);
            break;
        case w:
            value = SkillStats.getStatW(skill, copy, scaling);
            break;
        case duration:
            value = SkillStats.getEffectDuration(skill, copy, scaling) / 1000.0f;
            break;
        case cooldown:
            break;
        case lvl:
            // formatTemplate calls this only with ATTACK_DAMAGE or HP, so from there lvl gives 0.
            if (scaling == SkillScaling.LEVEL) {
                value = copy.getSkillLevel(skill);
                break;
            }
            break;
        default:
            value = Float.NaN;
            break;
        }
        return value;
    }

    /**
     * Stats x through duration get decimals from their magnitude; cooldown and lvl fall through
     * with 0 decimals.
     */
    private static int precisionFor(SkillStatKind kind, UnitTag skill, float value) {
        int precision = 0;
        switch (kind) {
        case x:
            SkillStats.dynamicStats.x.get(skill);
            precision = decimalsForMagnitude(value);
            break;
        case y:
            SkillStats.dynamicStats.y.get(skill);
            precision = decimalsForMagnitude(value);
            break;
        case z:
            SkillStats.dynamicStats.z.get(skill);
            precision = decimalsForMagnitude(value);
            break;
        case w:
            SkillStats.dynamicStats.w.get(skill);
            precision = decimalsForMagnitude(value);
            break;
        case duration:
            SkillStats.dynamicStats.duration.get(skill);
            precision = decimalsForMagnitude(value);
            break;
        case cooldown:
            break;
        default:
            break;
        }
        return precision;
    }

    /**
     * Smaller values get more decimals: 0 gives 0, 0.0005 gives 4, 0.005 gives 3, 0.05 gives 2,
     * 0.5 gives 1, 2.0 gives 0.
     */
    private static int decimalsForMagnitude(float value) {
    	int numDecimals = 0;
    	if (value != 0f) {
    		if (value < .001)
    			numDecimals = 4;
    		else if (value < .01)
    			numDecimals = 3;
    		else if (value < .1)
    			numDecimals = 2;
    		else if (value < 1f)
    			numDecimals = 1;
    		else
    			numDecimals = 0;
    	}
    	return numDecimals;
    }

    /**
     * Applied in this order; e.g. 2500 with "/1000" and "-" becomes -2.5.
     */
    private static float applyMarkers(float value, boolean isDuration, boolean isTimes100, boolean isNegative) {
        if (isDuration)
            value = value / 1000f;
        if (isTimes100)
            value = value * 100f;
        if (isNegative)
            value = -value;
        return value;
    }

    /**
     * One formatter per thread keeps the per-call fields from being shared between threads.
     */
    private static final ThreadLocal<UnitSkillTextFormatter> formatterThreadLocal;
    private static Pool<SkillValues> valuePool;

    /**
     * Full-delta formatting with no base values.
     */
    public static String formatSkillText(String skillDetailsString, UnitData unit, UnitTag skill) {
        UnitSkillTextFormatter formatter = formatterThreadLocal.get();
        formatter.showDeltas = true;
        formatter.unit = unit;
        formatter.skill = skill;
        formatter.baseValues = null;
        return formatter.formatTemplate(skillDetailsString);
    }

    /**
     * Uses exactly the same settings as formatSkillText.
     */
    public static String formatSkillDescription(String skillDetailsString, UnitData unit, UnitTag skill) {
        UnitSkillTextFormatter formatter = formatterThreadLocal.get();
        formatter.showDeltas = true;
        formatter.unit = unit;
        formatter.skill = skill;
        formatter.baseValues = null;
        return formatter.formatTemplate(skillDetailsString);
    }

    /**
     * Takes skill before unit, unlike the other entry points; prints current minus base for each
     * placeholder, e.g. base x 10 and current 14 print 4.
     */
    public static String formatWithBaseValues(String skillDetailsString, UnitTag skill, UnitData unit,  SkillValues baseValues) {
        UnitSkillTextFormatter formatter = formatterThreadLocal.get();
        formatter.showDeltas = false;
        formatter.unit = unit;
        formatter.skill = skill;
        formatter.baseValues = baseValues;
        return formatter.formatTemplate(skillDetailsString);
    }

    public static SkillValues collectValues(UnitTag skill, UnitData unit) {
    	// A pooled object may be reused, but every kind is put again, so earlier entries are
    	// overwritten.
    	SkillValues result = valuePool.obtain();
    	for (SkillStatKind kind : SkillStatKind.values()) {
    	    result.values.put(kind, computeValue(kind, skill, unit));
    	}
    	return result;
    }

    static {
        // scalingCache's initializer runs before this block because it is declared earlier, so the
        // inner maps can be added here.
        for (SkillStatKind kind : SkillStatKind.values()) {
            scalingCache.put(kind, new EnumMap<UnitTag, EnumSet<SkillScaling>>(UnitTag.class));
        }
        formatterThreadLocal = new FormatterThreadLocal();
        valuePool = new SkillValuesPool();
    }
}
