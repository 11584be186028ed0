package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

/**
 * Matches the dungeon objects where the game offers its team screen, and with it the revive: a
 * fight the party stands on (its team is chosen first), the portals and the shrine.
 */
final class ReviveTargetPredicate implements Predicate<CellView> {

    @Override
    public boolean evaluate(CellView object) {
        DungeonObjectType type = object.getTerrain();
        return DungeonHelper.isOpen(type) || type == DungeonObjectType.ENTRANCE_PORTAL || type == DungeonObjectType.EXIT_PORTAL
                || type == DungeonObjectType.SHRINE;
    }
}
