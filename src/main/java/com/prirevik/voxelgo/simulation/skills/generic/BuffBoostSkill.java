package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.ISkillAwareBuff;

/**
 * A skill which gives the owner a buff. Data on what the buff should be is in the field "buffData", which is a
 * BuffBoostData.
 */
public class BuffBoostSkill extends InertSkill {

	/** Data about buff to give */
    protected BuffBoostData buffData;

    @Override
    protected void getState() {
        BuffNamed buff = createBuff();
        // Null when instantiation failed. The owner then gets nothing.
        if (buff != null) {
            this.owner.addBuff(buff, this.owner);
        }
    }

    protected final BuffNamed createBuff() {
        BuffNamed buff = null;

        // Create the buff
        try {
            // Needs buffData set by onEvent and an accessible no-arg constructor. The listed
            // failures are logged and yield null.
            buff = this.buffData.buffClass.newInstance();
        } catch (InstantiationException | IllegalAccessException ex) {
            log.error("Problem creating a new buff of type " + this.buffData.buffClass, ex);
        }

        // Ensure it's skill aware
        if (buff != null && buff instanceof ISkillAwareBuff) {
            ((ISkillAwareBuff)buff).withSkill(this);
        }

        return buff;
    }

    @Override
    protected final void onEvent(Object o) {
        // The superclass sees the data first. Anything other than BuffBoostData throws.
        super.onEvent(o);

        if (o instanceof BuffBoostData) {
            this.buffData = (BuffBoostData)o;
        } else {
            throw new IllegalArgumentException("BuffBoostSkill requires BuffBoostData");
        }
    }
}
