package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Resizes and lays out the player marker whenever this table lays out.
 *
 */
final class BoardSizeTable extends Table {
    BoardSizeTable(DungeonMapView mapView) {
        super();
        owner = mapView;
    }

    /**
     * Runs the table's own layout first, then resizes and lays out the player marker, so every
     * layout pass of this table also refreshes the marker.
     */
    @Override
    public final void layout() {
        super.layout();
        owner.playerMarker.setSize(DungeonMapView.access$3300(owner), DungeonMapView.access$3500(owner));
        owner.playerMarker.layout();
    }

    private DungeonMapView owner;
}
