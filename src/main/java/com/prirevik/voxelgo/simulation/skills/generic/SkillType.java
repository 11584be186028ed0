package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * SkillCategory's kinds under the name the combat screen's listeners compare with.
 */
public final class SkillType {
    public static final SkillCategory OTHER = SkillCategory.OTHER;
    public static final SkillCategory AUTO_ATTACK = SkillCategory.AUTO_ATTACK;
    public static final SkillCategory ACTIVE = SkillCategory.ACTIVE;

    private SkillType() {
    }
}
