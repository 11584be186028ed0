/*
 * Switches shown in the debug options dialog; DebugFlags keeps a value for each, false by default
 * except ATTACKERS_FREEZE, RANDOM_LOOT_DROPS and NORMALIZE_FORMATIONS.
 */
package com.prirevik.voxelgo.team;

/**Flags that are toggled by the debug menu. */
public enum DebugFlag {
    DEBUG_TEXT,
    DEBUG_LOGGING,
    ATTACKERS_FREEZE,
    DEFENDERS_FREEZE,
    FULL_ENERGY,
    RANDOM_LOOT_DROPS,
    DISABLE_MANA_REGEN,
    DISABLE_THREAT_DECAY,
    REDUCED_DAMAGE,
    ALWAYS_AUTO,
    SKILL_CANCELED,
    SKILL_DODGE,
    HIDE_DEBUG,
    TOP_DOWN_CAMERA,
    DEBUG_BOUNDARIES,
    DEBUG_PATHING,
    RECORD_BATTLE,
    AUDIO_EVENTS,
    NORMALIZE_FORMATIONS,
    REVIVE_ATTACKERS
}
