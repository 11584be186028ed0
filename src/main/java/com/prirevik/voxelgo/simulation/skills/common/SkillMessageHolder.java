package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.network.messages.UnitTag;

/**
 * Holds a single {@link UnitTag} message.
 */
public final class SkillMessageHolder {
    /**
     * Package-private and assigned only by the constructor, with no null check.
     */
    UnitTag message;
    
    public SkillMessageHolder(UnitTag message) {
        this.message = message;
    }
}
