package com.prirevik.voxelgo.game.buff;

/**
 * A buff that is asked before its owner activates a skill.
 */
public interface ISkillActivationAwareBuff extends BuffNamed {
    /**
     * Returns true when the activation is blocked.
     */
    boolean canActivateSkill();
}
