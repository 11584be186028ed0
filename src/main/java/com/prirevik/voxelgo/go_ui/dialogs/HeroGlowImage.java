/*
 * Image for the glow behind a new hero that re-centers its origin after every layout, so the
 * endless rotation tween turns it about its middle even after a resize.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class HeroGlowImage extends Image {

    HeroGlowImage(NewHeroDialog owner, Drawable drawable, Scaling scaling) {
        super(drawable, scaling);
        
    }

    @Override
    public final void layout() {
        super.layout();
        setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
    }
}
