/*
 * Shows a fitted loading icon that turns continuously. setTransform makes the table's rotation
 * affect drawing, and layout recentres the origin so it turns about its middle.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

/**
 * A spinning "loading" icon.
 *
 */
public final class LoadingSpinner extends Table {
    /** Create new loading spinner */
    public LoadingSpinner(AtlasSkin skin) {
        add(new Image(skin.getDrawable("common/common/icon_loading"), Scaling.fit));
        setTransform(true);
    }

    @Override
    public final void layout() {
        super.layout();
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (spinning) {
            // Turns 180 degrees per second, one full turn every two seconds; the angle keeps
            // growing without wrapping.
            setRotation(getRotation() + 180f * delta);
        }
    }

    private boolean spinning = true;
}
