package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

/**
 * The narrator's picture beside a tutorial text. Flipped, it is drawn mirrored left to right, so
 * a narrator on the right side of the screen faces the text.
 */
public final class NarratorPortrait extends Image {
    private boolean flipped;

    public NarratorPortrait(Drawable drawable) {
        super(drawable);
    }

    public final NarratorPortrait setFlipped(boolean flipped) {
        this.flipped = flipped;
        return this;
    }

    public final boolean isFlipped() {
        return this.flipped;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        Drawable drawable = getDrawable();
        if (!this.flipped || !(drawable instanceof TransformDrawable)) {
            super.draw(batch, parentAlpha);
            return;
        }
        validate();
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        float x = getX() + getImageX();
        float y = getY() + getImageY();
        float width = getImageWidth() * getScaleX();
        float height = getImageHeight() * getScaleY();
        // A negative x scale about the image's middle mirrors it in place.
        ((TransformDrawable) drawable).draw(batch, x, y, width / 2.0f, height / 2.0f, width, height, -1.0f, 1.0f, 0.0f);
    }
}
