/*
 * Damage-over-time debuff whose merging depends on the entity passed to setSource, which is kept
 * in the owner field. Two bleeds from that same entity stack, and the one whose attack-info damage
 * is higher wins. Bleeds from different entities fall back to the base combine mode and do not
 * stack.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class BleedDebuff extends SimpleDOT implements ISourceAwareBuff {

    private BaseEntity owner;

    @Override
    public final void setSource(BaseEntity source) {
        this.owner = source;
    }

    @Override
    protected final int getCombineMode(BuffNamed buff) {
        if (buff instanceof BleedDebuff) {
            BleedDebuff bleed = (BleedDebuff) buff;
            if (owner == bleed.owner) {
                // Equal damage returns KEEP, not REPLACE.
                if (source.getAttackInfo().getDamage() > bleed.source.getAttackInfo().getDamage()) {
                    return BuffMergeType.REPLACE;
                }
                else {
                    return BuffMergeType.KEEP;
                }
            }
        }
        return super.getCombineMode(buff);
    }

    @Override
    protected final int getStackMode(BuffNamed buff) {
        if (buff instanceof BleedDebuff) {
            BleedDebuff bleed = (BleedDebuff) buff;
            if (owner == bleed.owner) {
                return BuffStackType.STACK;
            }
        }
        return BuffStackType.NONE;
    }

}
