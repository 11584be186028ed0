package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

/**
 * Handles taps on the recenter button and reports the press to the tutorial.
 *
 *
 */
final class ClickHandler extends ClickTapListener {
    ClickHandler(DungeonMapView mapView) {
        super();
        owner = mapView;
    }

    @Override
    public final void onTap(InputEvent event) {
        // Calls the owner first, then fires the tutorial press event, once per tap.
        DungeonMapView.access$3600(owner, true);
        TutorialEventBuilder.firePressButton(owner.recenterButton);
    }

    private DungeonMapView owner;
}
