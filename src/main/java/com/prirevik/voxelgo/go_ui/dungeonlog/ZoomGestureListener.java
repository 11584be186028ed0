/*
 * Turns two-finger gestures on the map into a tile scale and a matching scroll. zoom tracks
 * changes in finger distance and sets the map's tile scale; pinch keeps the scroll anchored at the
 * gesture's starting centre, scaled by how far zoom has moved since the pinch began. touchUp ends
 * a pinch so the next one records a fresh centre.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Use the 'pinch zoom' to update the tile scale.
 *
 */
final class ZoomGestureListener extends ActorGestureListener {
    ZoomGestureListener(DungeonMapView mapView) {
        super();
        owner = mapView;
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        DungeonMapView.access$3400(owner, false);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        pinching = false;
    }

    @Override
    public final void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        if (!pinching) {
            pinchCenter.x = (initialPointer1.x + initialPointer2.x) / 2;
            pinchCenter.y = (initialPointer1.y + initialPointer2.y) / 2;
            pinchStartScale = zoomScale;
        }
        pinching = true;
        // scale is 1 plus the zoom change since this pinch began: starting at 1.0 and zoomed to
        // 1.2 gives 1.2, so the centre scrolls outward by 20%.
        float scale = 1 - (pinchStartScale - zoomScale);

        owner.mapScroll.scrollTo(pinchCenter.x * scale + owner.paddingX, pinchCenter.y * scale + owner.paddingY, 0, 0, true, true);
        owner.mapScroll.updateVisualScroll();
    }

    @Override
    public final void zoom(InputEvent event, float initialDistance, float distance) {
        // A new gesture starts measuring from its own distance
        if (lastZoomDistance != initialDistance) {
            lastZoomOffset = distance;
            lastZoomDistance = initialDistance;
        }
        // Spreading the fingers 100 more pixels adds 0.2 to the scale; the result stays between
        // 0.3 and 1.5.
        zoomScale = MathUtils.clamp(zoomScale - (lastZoomOffset - distance) / 500f, 0.3f, 1.5f);
        lastZoomOffset = distance;
        owner.getMapView().setTileScale(zoomScale);
    }

    private float zoomScale = 1f;
    private boolean pinching = false;
    private Vector2 pinchCenter = new Vector2();
    private float pinchStartScale = zoomScale;
    private DungeonMapView owner;
    private float lastZoomDistance = 0;
    private float lastZoomOffset = 0;
}
