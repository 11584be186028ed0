/*
 * Accepts a cell only if it is not flagged and DungeonHelper treats its terrain as open.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.dungeon.map.CellView;

final class OpenTilePredicate
        implements Predicate<CellView> {

    @Override
    public final boolean evaluate(CellView target) {
        return !target.isFlagged() && DungeonHelper.isOpen(target.getTerrain());
    }

}
