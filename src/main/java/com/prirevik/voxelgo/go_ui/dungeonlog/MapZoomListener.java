/*
 * Mouse-wheel zoom for DungeonMapView. Each scroll event changes a zoom level kept in this
 * listener, applies it as the map widget's tile scale, then rescales the pane's scroll offsets by
 * the same ratio.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class MapZoomListener extends InputListener {
    private DungeonMapView owner;
    /**
     * Starts at 1.0 and is tracked only here, not read back from the widget.
     */
    private float zoomLevel = 1.0F;

    MapZoomListener(DungeonMapView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean scrolled(InputEvent event, float x, float y, float amountX, float amount) {
        float scrollX = this.owner.mapScroll.getScrollX();
        float scrollY = this.owner.mapScroll.getScrollY();
        float previousZoom = this.zoomLevel;
        // Each wheel unit changes zoom by 0.1, clamped to 0.3–1.5. From 1.0, amount 2 gives 0.8;
        // from 0.35, amount 1 clamps to 0.3.
        this.zoomLevel = MathUtils.clamp(this.zoomLevel - amount / 10.0F, 0.3F, 1.5F);
        this.owner.getMapView().setTileScale(this.zoomLevel);
        // keep the scroll position proportional to the zoom change
        float factor = this.zoomLevel / previousZoom;
        this.owner.mapScroll.setScrollX(scrollX * factor);
        this.owner.mapScroll.setScrollY(scrollY * factor);
        return true;
    }
}
