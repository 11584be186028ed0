/*
 * Predicate that is true for an Inventory whose crypt item total is zero.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class CryptEmptyPredicate implements Predicate
{
    @Override
    public final boolean evaluate(final Object o) {
        // Any argument that is not an Inventory causes a ClassCastException.
        return ((Inventory)o).getItemTotal(BattleMode.CRYPT) == 0;
    }
}
