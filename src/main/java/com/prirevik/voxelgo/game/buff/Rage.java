/*
 * Rage amplifies movement and attack speed by the rage fractions from CombatConstants. When
 * another Rage is already on the entity, the new one replaces it and stacks values. Against every
 * other buff it stands independently and carries nothing over.
 */
package com.prirevik.voxelgo.game.buff;

import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.item.ItemStat;

/**
 * Raises movement and attack speed by the rage fractions of the combat constants.
 */
public class Rage extends StatAmplificationBuff {

    public Rage() {
        ObjectMap<ItemStat, Float> multipliers = new ObjectMap<>();
        multipliers.put(ItemStat.MOVEMENT_SPEED_MODIFIER, CombatConstants.getRageMovement());
        multipliers.put(ItemStat.ATTACK_SPEED_MODIFIER, CombatConstants.getRageAttack());
        setStatAmplifications(multipliers);
    }

    @Override
    protected int getCombineMode(BuffNamed buff) {
        // Only another Rage is replaced. Any other buff stays beside this one.
        if (buff instanceof Rage) { return BuffMergeType.REPLACE; }
        return BuffMergeType.INDEPENDENT;
    }

    @Override
    protected int getStackMode(BuffNamed buff) {
        // STACK makes the values add up and takes the new Rage's duration.
        if (buff instanceof Rage) { return BuffStackType.STACK; }
        return BuffStackType.NONE;
    }
}
