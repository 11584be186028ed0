/*
 * Predicate over an Inventory that is true below level 20 or when the expedition item total is
 * zero.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class LowLevelOrNoExpeditionPredicate implements Predicate
{
    @Override
    public final boolean evaluate(final Object o) {
        final Inventory inventory = (Inventory)o;
        // Thanks to short-circuiting, the expedition total is not read when the level is under 20.
        return inventory.getLevel() < 20 || inventory.getItemTotal(BattleMode.EXPEDITION) == 0;
    }
}
