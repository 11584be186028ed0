/*
 * Entity event with an amount, a label and an enabled flag, cleared on reuse by reset.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/** Entity event with a label, an amount and an enabled flag. */
public class LabeledEvent extends EntityEvent<BaseEntity> {
    private float amount;
    private boolean enabled;
    private String label;

    public final float getAmount() {
        return amount;
    }

    public final void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * A recycled instance gets label "" and enabled true, while a newly constructed one starts
     * with label null and enabled false.
     */
    @Override
    public void reset() {
        super.reset();
        amount = 0f;
        label = "";
        enabled = true;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enable) {
        this.enabled = enable;
    }
}
