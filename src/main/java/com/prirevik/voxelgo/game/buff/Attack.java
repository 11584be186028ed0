/*
 * Stackable buff that adds to ATTACK_DAMAGE through StatAdditionBuff, using its own bonuses map as
 * the stat-addition table.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;

public class Attack extends StatAdditionBuff {

    private ObjectFloatMap<ItemStat> bonuses = new ObjectFloatMap<>();

    public final Attack setMultiplier(float multiplier) {
        // The map starts empty, so no bonus exists until setMultiplier has run.
        bonuses.put(ItemStat.ATTACK_DAMAGE, multiplier);
        setStatAdditions(bonuses);

        return this;
    }

    @Override
    protected final int getCombineMode(BuffNamed buff) {
        // A second Attack replaces this one and stacks; any other buff stays independent.
        if (buff instanceof Attack) { return BuffMergeType.REPLACE; }
        return BuffMergeType.INDEPENDENT;
    }

    @Override
    protected final int getStackMode(BuffNamed buff) {
        if (buff instanceof Attack) { return BuffStackType.STACK; }
        return BuffStackType.NONE;
    }

    @Override
    protected final boolean mergeWith(BaseEntity owner, SimpleDurationBuff otherBuffRaw, int stackMode) {
        boolean updated = false;
        if (stackMode != BuffStackType.NONE) {
            Attack other = (Attack)otherBuffRaw;
            // Example: an existing bonus of 0.2 merged with 0.3 gives 0.5. A missing entry counts
            // as 0.
            float newMod = other.bonuses.get(ItemStat.ATTACK_DAMAGE, 0) + bonuses.get(ItemStat.ATTACK_DAMAGE, 0);
            bonuses.put(ItemStat.ATTACK_DAMAGE, newMod);
            updated = true;
        }
        // The base merge always runs, and the result is true if either it or the bonus sum made a
        // change.
        updated = super.mergeWith(owner, otherBuffRaw, stackMode) || updated;
        return updated;
    }
}
