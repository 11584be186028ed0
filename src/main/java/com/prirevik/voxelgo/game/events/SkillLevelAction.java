/*
 * A TargetedAction that adds a GenericSkill and an integer level, each with its own setter. reset
 * runs TargetedAction's reset, which clears the target, then sets the skill to null and the level
 * to zero.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;

public class SkillLevelAction extends TargetedAction {
    private GenericSkill skill;
    private int level;
    
    @Override
    public void reset() {
        super.reset();
        this.skill = null;
        this.level = 0;
    }
    
    public final void setSkill(GenericSkill skill) {
        this.skill = skill;
    }
    
    public final GenericSkill getSkill() {
        return this.skill;
    }
    
    public final void setLevel(int level) {
        this.level = level;
    }
    
    public final int getLevel() {
        return this.level;
    }
}
