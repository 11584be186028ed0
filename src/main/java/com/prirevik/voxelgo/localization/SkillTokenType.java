package com.prirevik.voxelgo.localization;

// Constant names are matched against the tokens written in skill strings.
enum SkillTokenType {
    x,
    /**
     * y is the only token whose value doesn't depend on the perk.
     */
    y,
    difficulty,
    duration
}
