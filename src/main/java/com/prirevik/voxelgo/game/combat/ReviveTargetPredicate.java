package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

/**
 * Matches the dungeon objects where a party can revive its heroes: the portals.
 */
final class ReviveTargetPredicate implements Predicate<CellView> {

    @Override
    public boolean evaluate(CellView object) {
        DungeonObjectType type = object.getTerrain();
        return type == DungeonObjectType.ENTRANCE_PORTAL || type == DungeonObjectType.EXIT_PORTAL;
    }
}
