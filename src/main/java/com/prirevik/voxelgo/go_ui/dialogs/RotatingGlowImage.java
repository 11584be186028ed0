/*
 * Image that moves its origin to its centre after each layout, so transforms about the origin act
 * on its middle even after a resize.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

final class RotatingGlowImage extends Image
{
    RotatingGlowImage(TeamLevelUpScreen teamLevelUpScreen, Drawable drawable, Scaling fit)
    {
        super(drawable, fit);
    }

    @Override
    public void layout()
    {
        super.layout();
        setOrigin(getWidth() / 2, getHeight() / 2);
    }
}
