/*
 * Loads per-skill settings from skillstats.tab into one enum map per setting, keyed by the skill's
 * UnitTag row, plus a set of skills tagged as temporarily disabled. storeCell receives each cell
 * with its row tag and SkillStatField column and parses it by column. Times in seconds become
 * milliseconds, ranges become floats with negatives replaced by 9001, names become enums with
 * fallbacks, and comma lists become arrays. The single instance is built during class
 * initialisation. The overrides stay silent about a missing DEFAULT row and about rows starting
 * with '#'.
 */
package com.prirevik.voxelgo.game.data.unit.skill;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.dungeon.AttackEffect;
import com.prirevik.voxelgo.network.messages.StatusEffect;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.TargetGroup;
import com.prirevik.voxelgo.simulation.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;

import java.util.EnumMap;
import java.util.EnumSet;

import org.apache.commons.logging.Log;

/**
 * General skill info for all skills.
 */
public class GeneralSkillStats extends VGOGeneralStats {
    
    private static final Log LOG = CallerLogFactory.getLog();
    /**
     * Declared after LOG because static fields initialise in text order. The constructor's loading
     * may warn through LOG, which would still be null if this line came first.
     */
    private static final GeneralSkillStats INSTANCE = new GeneralSkillStats();
    
    /**
     * Unknown category names are stored as SkillCategory.OTHER.
     */
    protected final EnumMap<UnitTag, SkillCategory> effects;
    /**
     * The four time maps hold milliseconds, with -1 stored when the cell is not a number.
     */
    protected final EnumMap<UnitTag, Long> durations;
    protected final EnumMap<UnitTag, Long> visualDurations;
    protected final EnumMap<UnitTag, Long> cooldowns;
    protected final EnumMap<UnitTag, Long> initCooldowns;
    protected final EnumMap<UnitTag, Integer> priorities;
    /**
     * The range maps get no entry for an empty cell, and 9001 for a negative value.
     */
    protected final EnumMap<UnitTag, Float> triggerRanges;
    protected final EnumMap<UnitTag, Float> splashRanges;
    protected final EnumMap<UnitTag, Float> miscRanges;
    protected final EnumMap<UnitTag, DamageType> damageTypes;
    protected final EnumMap<UnitTag, AttackEffect> projectileTypes;
    protected final EnumMap<UnitTag, Float> energyGains;
    /**
     * Holds one float per comma-separated entry. Its length comes from its own cell, independent
     * of threatRecipients.
     */
    protected final EnumMap<UnitTag, float[]> threatGains;
    protected final EnumMap<UnitTag, TargetGroup[]> threatRecipients;
    /** Tags listed for each skill. */
    protected final EnumMap<UnitTag, Array<StatusEffect>> tags;
    /**
     * Filled only from the TAGS column, for skills that list TEMP_DISABLED.
     */
    protected final EnumSet<UnitTag> disabledSkills;
    
    @Override
    protected final void storeCell(Object rowKey, Object columnKey, String valueString) {
        UnitTag tag = (UnitTag)rowKey;
        SkillStatField field = (SkillStatField)columnKey;
        // Both values are overwritten in every branch that reads them. 9001 is also the substitute
        // for negative ranges, and -1 the stored time for an unparseable cell.
        float rangeParsed = 9001.0f; // it's over 9000!
        long valueParsed = -1l;

        switch (field) {
            case CATEGORY:
                this.effects.put(tag, GameHelper.enumByName(SkillCategory.class, valueString, SkillCategory.OTHER));
                break;
            case VISUAL_DURATION:
                float seconds = ValueParser.parseFloatOrDefault(valueString, -1);
                // For example, "2.5" gives 2500 ms and "abc" gives -1. A literal "-1" also stays
                // -1, because it equals the fallback. The cast truncates, so "0.0015" gives 1.
                valueParsed = seconds != -1 ? (long)(1000 * seconds) : valueParsed;
                this.visualDurations.put(tag, Long.valueOf(valueParsed));
                break;
            case DURATION:
                seconds = ValueParser.parseFloatOrDefault(valueString, -1);
                valueParsed = seconds != -1 ? (long)(1000 * seconds) : valueParsed;
                this.durations.put(tag, Long.valueOf(valueParsed));
                break;
            case COOLDOWN:
                seconds = ValueParser.parseFloatOrDefault(valueString, -1);
                valueParsed = seconds != -1 ? (long)(1000 * seconds) : valueParsed;
                this.cooldowns.put(tag, Long.valueOf(valueParsed));
                break;
            case INIT_COOLDOWN:
                seconds = ValueParser.parseFloatOrDefault(valueString, -1);
                valueParsed = seconds != -1 ? (long)(1000 * seconds) : valueParsed;
                this.initCooldowns.put(tag, Long.valueOf(valueParsed));
                break;
            case PRIORITY:
                // Unlike the time columns, there is no fallback here: Integer.parseInt throws
                // NumberFormatException on empty or non-integer text.
                this.priorities.put(tag, Integer.valueOf(Integer.parseInt(valueString)));
                break;
            case TRIGGER_RANGE:
                // An empty cell leaves the tag absent from the map. "-2" is stored as 9001 and
                // "3.5" as 3.5. Other non-numeric text makes Float.parseFloat throw.
                if (valueString.isEmpty()) break;
                rangeParsed = Float.parseFloat(valueString);
                rangeParsed = rangeParsed < 0.0f ? 9001.0f : rangeParsed;
                this.triggerRanges.put(tag, Float.valueOf(rangeParsed));
                break;
            case SPLASH_RANGE:
                if (valueString.isEmpty()) break;
                rangeParsed = Float.parseFloat(valueString);
                rangeParsed = rangeParsed < 0.0f ? 9001.0f : rangeParsed;
                this.splashRanges.put(tag, Float.valueOf(rangeParsed));
                break;
            case MISC_RANGE:
                if (valueString.isEmpty()) break;
                rangeParsed = Float.parseFloat(valueString);
                rangeParsed = rangeParsed < 0.0f ? 9001.0f : rangeParsed;
                this.miscRanges.put(tag, Float.valueOf(rangeParsed));
                break;
            case DAMAGE_TYPE:
                // The fallback is null, so an unknown name stores a null value, which EnumMap
                // permits.
                this.damageTypes.put(tag, GameHelper.enumByName(DamageType.class, valueString, null));
                break;
            case PROJECTILE_TYPE:
                this.projectileTypes.put(tag, GameHelper.enumByName(AttackEffect.class, valueString, AttackEffect.NONE));
                break;
            case ENERGY_GAIN:
                this.energyGains.put(tag, Float.valueOf(Float.parseFloat(valueString)));
                break;
            case THREAT_GAIN:
                // For example, "1,0.5" becomes the array {1.0, 0.5}.
                String[] entries = valueString.split(",");
                float[] gains = new float[entries.length];
                for (int i = 0; i < entries.length; ++i) {
                    gains[i] = ValueParser.parseFloat(entries[i]);
                }
                this.threatGains.put(tag, gains);
                break;
            case THREAT_RECIPIENT:
                entries = valueString.split(",");
                TargetGroup[] recipients = new TargetGroup[entries.length];
                for (int i = 0; i < entries.length; ++i) {
                    // Unknown names become TargetGroup.NONE, so the array keeps one slot per
                    // entry.
                    recipients[i] = GameHelper.enumByName(TargetGroup.class, entries[i], TargetGroup.NONE);
                }
                this.threatRecipients.put(tag, recipients);
                break;
            case TAGS:
                entries = valueString.split(",");
                Array<StatusEffect> tagList = new Array<StatusEffect>();
                // An empty cell splits into one empty entry, which is skipped silently. Other
                // unknown names are warned about and dropped. Valid names are kept in cell order,
                // and TEMP_DISABLED is kept in the list as well as marking the skill disabled.
                for (String entry : entries) {
                    StatusEffect effect = GameHelper.enumByName(StatusEffect.class, entry, null);
                    if (effect != null) {
                        tagList.add(effect);
                        if (effect != StatusEffect.TEMP_DISABLED) continue;
                        this.disabledSkills.add(tag);
                        continue;
                    }
                    if (entry.isEmpty()) continue;
                    LOG.warn("Invalid tag: '" + entry + "' for skill at row: " + tag);
                }
                this.tags.put(tag, tagList);
                break;
        }
    }

    @Override
    protected final void logMissingRow(String header, Object key) {
        UnitTag tag = (UnitTag)key;
        // Missing DEFAULT rows are expected, so they are not reported.
        if (tag == UnitTag.DEFAULT) return;
        super.logMissingRow(header, key);
    }

    @Override
    protected final void logUnknownRow(String unused, String row) {
        // Rows starting with '#' are treated as comment lines and not reported as unknown.
        if (!row.startsWith("#")) super.logUnknownRow(unused, row);
    }

    /**
     * storeCell writes into all of these maps, so each one is created before loadFile runs.
     */
    private GeneralSkillStats() {
        super(new ClassRef<UnitTag>(UnitTag.class), new ClassRef<SkillStatField>(SkillStatField.class));
        this.effects = new EnumMap<UnitTag, SkillCategory>(UnitTag.class);
        this.durations = new EnumMap<UnitTag, Long>(UnitTag.class);
        this.visualDurations = new EnumMap<UnitTag, Long>(UnitTag.class);
        this.cooldowns = new EnumMap<UnitTag, Long>(UnitTag.class);
        this.initCooldowns = new EnumMap<UnitTag, Long>(UnitTag.class);
        this.priorities = new EnumMap<UnitTag, Integer>(UnitTag.class);
        this.triggerRanges = new EnumMap<UnitTag, Float>(UnitTag.class);
        this.splashRanges = new EnumMap<UnitTag, Float>(UnitTag.class);
        this.miscRanges = new EnumMap<UnitTag, Float>(UnitTag.class);
        this.damageTypes = new EnumMap<UnitTag, DamageType>(UnitTag.class);
        this.projectileTypes = new EnumMap<UnitTag, AttackEffect>(UnitTag.class);
        this.energyGains = new EnumMap<UnitTag, Float>(UnitTag.class);
        this.threatGains = new EnumMap<UnitTag, float[]>(UnitTag.class);
        this.threatRecipients = new EnumMap<UnitTag, TargetGroup[]>(UnitTag.class);
        this.tags = new EnumMap<UnitTag, Array<StatusEffect>>(UnitTag.class);
        this.disabledSkills = EnumSet.noneOf(UnitTag.class);
        this.loadFile("skillstats.tab");
    }
    
    public static GeneralSkillStats getInstance() {
        return INSTANCE;
    }
}
