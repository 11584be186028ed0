package com.prirevik.voxelgo.localization;

// Constant names are looked up from the skill text placeholders via valueOf.
enum SkillStatKind {
    x,
    y,
    z,
    w,
    duration,
    lvl,
    /**
     * cooldown comes from the skill alone, not from the unit.
     */
    cooldown
}
