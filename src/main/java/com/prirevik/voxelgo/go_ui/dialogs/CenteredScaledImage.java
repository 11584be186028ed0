package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

/** Image that is drawn at 60% of its size, scaled around its center. */
final class CenteredScaledImage extends Image {

    CenteredScaledImage(ChestRewardDialog dialog, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
    }

    @Override
    public final void layout() {
        // Scale and origin are reapplied after every layout so the 0.6 shrink stays centered when
        // the size changes.
        super.layout();
        setScale(0.6F, 0.6F);
        setOrigin(getWidth() / 2.0F, getHeight() / 2.0F);
    }
}
