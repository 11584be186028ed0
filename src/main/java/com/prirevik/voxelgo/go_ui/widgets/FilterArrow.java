package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/** Arrow image that keeps the dropdown's expanded arrow rotating around its center. */
final class FilterArrow extends Image {
    private SortDropdown owner;

    FilterArrow(SortDropdown owner, Drawable newDrawable, Scaling scaling) {
        super(newDrawable, scaling);
        this.owner = owner;
    }

    @Override
    public final void layout() {
        super.layout();
        // Recomputed on every layout, since the size is only final then. A centre origin makes the
        // 180 degree rotation flip the arrow in place.
        owner.expandedArrow.setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
    }
}
