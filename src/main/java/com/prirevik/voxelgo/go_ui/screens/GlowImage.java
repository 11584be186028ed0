/*
 * Image for the reward glow that re-centres its origin after every layout, so the endless scale
 * yoyo in ChestOpenScreen grows it around its middle.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class GlowImage extends Image
{

    GlowImage( ChestOpenScreen screen, Drawable d, Scaling fit )
    {
        super( d, fit );
    }

    @Override
    public final void layout()
    {
        super.layout();
        this.setOrigin( this.getWidth() / 2.0f, this.getHeight() / 2.0f );
    }

}
