package com.prirevik.voxelgo.game.data.unit.skill;

/**
 * Columns of skillstats.tab, one per field of a skill.
 */
public enum SkillStatField {
    CATEGORY,
    VISUAL_DURATION,
    DURATION,
    COOLDOWN,
    INIT_COOLDOWN,
    PRIORITY,
    TRIGGER_RANGE,
    SPLASH_RANGE,
    MISC_RANGE,
    DAMAGE_TYPE,
    PROJECTILE_TYPE,
    ENERGY_GAIN,
    THREAT_GAIN,
    THREAT_RECIPIENT,
    TAGS
}
