package com.prirevik.voxelgo.go_ui.dungeonlog;

/**
 * Once the map and the view are laid out, scrolls to the stored target and highlights the path.
 *
 *
 */
final class ScrollLayoutListener implements DungeonMapListener {
    ScrollLayoutListener(DungeonMapView mapView) {
        owner = mapView;
    }

    @Override
    public final void onScrolled(DungeonMapWidget widget, int x, int y) {
        // Waits until both the map widget and the view are laid out; scrolling earlier would use
        // stale sizes and positions.
        if (widget.needsLayout() || owner.needsLayout())
            return;

        // Validates the scroll pane before storing the target, so its scroll limits match the
        // current content.
        owner.mapScroll.validate();
        // Only acts while fitOnLoad is set; otherwise a layout pass leaves the scroll position
        // alone.
        if (owner.fitOnLoad) {
            owner.storeTarget(owner.dungeon.getScore(), owner.dungeon.getMaxRounds());
            owner.mapScroll.updateVisualScroll();
            owner.mapView.highlightPath(x, y);
            DungeonMapView.access$3200(owner, false);
        }
        
    }

    // Forwards tile selection to the view's map listener
    @Override
    public final void onTileSelected(DungeonMapWidget widget, int x, int y, int index) {
        owner.mapListener.onTileSelected(widget, x, y, index);
    }

    private DungeonMapView owner;
}
