/*
 * Filters dungeon map cells for the revive tutorial's board search, accepting a cell only when its
 * terrain value is one of the object types given at construction.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;

import java.util.Collection;

final class PortalTypePredicate implements Predicate<CellView> {
    private Collection<DungeonObjectType> types;

    PortalTypePredicate(DungeonReviveTutorial tutorial, Collection<DungeonObjectType> types) {
        this.types = types;
    }

    @Override
    public boolean evaluate(CellView object) {
        return types.contains(object.getTerrain());
    }
}
