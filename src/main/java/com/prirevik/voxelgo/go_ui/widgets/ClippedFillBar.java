/*
 * Draws its image clipped to a fraction of its width by pushing a scissor rectangle around the
 * inherited draw. The visible part grows from the left edge, or from the right edge when
 * right-aligned.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.prirevik.voxelgo.go_ui.DesaturableImage;

public final class ClippedFillBar extends DesaturableImage {

    private float fraction = 1;
    private boolean rightAligned = false;

    private Rectangle scissorBounds = new Rectangle();
    private Rectangle clipArea = new Rectangle();

    public ClippedFillBar(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Flushing first keeps sprites already queued by other actors from being clipped by this
        // bar's scissor.
        batch.flush();
        final Rectangle bounds = this.scissorBounds;
        bounds.set(0, 0, 0, 0);

        final float fillWidth = getWidth() * fraction;
        // With width 200 and fraction 0.25, fillWidth is 50, so the clip covers x to x+50, or
        // x+150 to x+200 when right-aligned.
        if (rightAligned) {
            clipArea = new Rectangle(getX() + getWidth() - fillWidth, getY(), fillWidth, getHeight());
        } else {
            clipArea.set(getX(), getY(), fillWidth, getHeight());
        }
        ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), clipArea, bounds);
        // An empty area, as with fraction 0, makes pushScissors return false, and then nothing is
        // drawn. The second flush renders the clipped sprites before the scissor is popped.
        if (ScissorStack.pushScissors(bounds)) {
            super.draw(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
    }

    public void setRightAligned(boolean rightAligned) {
        this.rightAligned = rightAligned;
    }

    /**
     * Values outside 0 to 1 are clamped, so 1.4 shows the full width.
     */
    public void setFraction(float fraction) {
        this.fraction = MathUtils.clamp(fraction, 0.0f, 1.0f);
    }

    public float getFraction() {
        return this.fraction;
    }

}
