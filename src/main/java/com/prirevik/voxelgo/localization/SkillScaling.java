/*
 * Sources a skill stat's expression can depend on: skill level, attack damage, HP.
 */
package com.prirevik.voxelgo.localization;

public enum SkillScaling {
    LEVEL,
    ATTACK_DAMAGE,
    HP
}
