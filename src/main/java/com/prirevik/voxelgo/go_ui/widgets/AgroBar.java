package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * The agro fill of a portrait: its region drawn from the left up to the progress fraction, with
 * the part of the texture past it cut off rather than squeezed.
 */
public final class AgroBar extends TextureRegionDrawable {
    private final TextureRegion clipped = new TextureRegion();
    private float progress;

    public AgroBar(TextureRegion region) {
        super(region);
    }

    /** A fraction from 0 to 1; values outside are clamped. */
    public final void setProgress(float progress) {
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public final void draw(Batch batch, float x, float y, float width, float height) {
        if (this.progress <= 0.0f) {
            return;
        }
        TextureRegion region = getRegion();
        this.clipped.setRegion(region, 0, 0, Math.round(region.getRegionWidth() * this.progress), region.getRegionHeight());
        batch.draw(this.clipped, x, y, width * this.progress, height);
    }
}
