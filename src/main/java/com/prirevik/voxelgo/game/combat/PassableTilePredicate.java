/*
 * Accepts cells whose terrain DungeonHelper reports as passable. The cell itself must not be null.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.dungeon.map.CellView;

final class PassableTilePredicate
        implements Predicate<CellView> {
    @Override
    public final boolean evaluate(CellView tile) {
        return DungeonHelper.isPassable(tile.getTerrain());
    }
}
