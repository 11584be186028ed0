/*
 * Pairs a skill with its level; the copy constructor copies both, and the no-arg one leaves skill
 * null and level 0.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.network.messages.UnitTag;

public final class SkillEntry {
    public UnitTag skill;
    public int level;

    public SkillEntry() {}

    public SkillEntry(UnitTag skill, int level) {
        this.skill = skill;
        this.level = level;
    }

    public SkillEntry(SkillEntry other) {
        this.skill = other.skill;
        this.level = other.level;
    }
}
