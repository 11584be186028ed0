package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * Kinds of skill.
 */
public enum SkillCategory {
    OTHER, AUTO_ATTACK, ACTIVE
}
