package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.BuffNamed;

/** Data for the buff given by a {@link BuffBoostSkill} */
public final class BuffBoostData {

    /** Class which is instantiated to create a buff */
    Class<? extends BuffNamed> buffClass;

    /** If true, the buff will be applied to the owner of the skill */
    private boolean enabled;

    /** Creates the data for the given buff class */
    public BuffBoostData(Class<? extends BuffNamed> buff) {
        // Stored as given. BuffBoostSkill instantiates it on every createBuff.
        buffClass = buff;
    }

    /** The flag is ignored; the owner is never enabled */
    public final BuffBoostData setEnabled(boolean enabled) {
        this.enabled = false;
        return this;
    }

    /**
     * Always false: the field starts false and setEnabled only stores false.
     */
    public final boolean isEnabled() {
        return this.enabled;
    }
}
