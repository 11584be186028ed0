/*
 * Movement buff built on StatAmplificationBuff, whose only amplification is
 * MOVEMENT_SPEED_MODIFIER. A new Haste replaces the old one and stacks.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;

public class Haste extends StatAmplificationBuff {
    
    private ObjectMap<ItemStat, Float> multipliers;

    public Haste() {
        multipliers = new ObjectMap<>();
        // The value is stored as the excess over 1: a haste factor of 1.3 from CombatConstants
        // yields 0.3.
        multipliers.put(ItemStat.MOVEMENT_SPEED_MODIFIER, CombatConstants.getHasteMovement() - 1);
        setStatAmplifications(multipliers);
    }


    
    @Override
    protected final int getCombineMode(BuffNamed buff) {
        if (buff instanceof Haste) { return BuffMergeType.REPLACE; }
        return BuffMergeType.INDEPENDENT;
    }
    

    @Override
    protected final int getStackMode(BuffNamed buff) {
        if (buff instanceof Haste) { return BuffStackType.STACK; }
        return BuffStackType.NONE;
    }
}
