package com.prirevik.voxelgo.effects;

/**
 * What a change shown over an entity, such as a floating text, stands for.
 */
public enum ChangeKind {
    AUTO_ONLY, BUFF_ADDED, DAMAGE, DECREASE, INCREASE, NEGATED, NEUTRAL, RESIST, SKILL_PROC, SKILL_TRIGGER
}
