/*
 * Draws its image clipped to the horizontal span between two fractions of its width, using a
 * scissor pushed around the inherited draw. ProgressBar uses it to highlight a segment of its bar.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.prirevik.voxelgo.go_ui.DesaturableImage;

public final class RangeFill extends DesaturableImage {

    private float end = 1;
    private float start = 0;

    private Rectangle scissorBounds = new Rectangle();
    private Rectangle clipArea = new Rectangle();

    public RangeFill(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Equal start and end mean an empty segment, so drawing is skipped entirely, including the
        // flushes.
        if (end != start) {
            batch.flush();
            final Rectangle bounds = this.scissorBounds;
            bounds.set(0, 0, 0, 0);

            float fillEnd = getWidth() * end;
            float fillStart = getWidth() * start;
            // With width 200, start 0.25 and end 0.5, the clip begins at x+50 and is 50 wide.
            clipArea.set(getX() + fillStart, getY(), fillEnd - fillStart, getHeight());
            ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), clipArea, bounds);
            if (ScissorStack.pushScissors(bounds)) {
                super.draw(batch, parentAlpha);
                batch.flush();
                ScissorStack.popScissors();
            }
        }
    }

    public void setRange(float start, float end) {
        // Each end is clamped to 0..1 on its own.
        this.end = MathUtils.clamp(end, 0.0f, 1.0f);
        this.start = MathUtils.clamp(start, 0.0f, 1.0f);
    }

    public float getEnd() {
        return this.end;
    }

    public float getStart() {
        return this.start;
    }

}
