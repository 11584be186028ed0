/*
 * Path image for the expedition map that, while the map's clipped flag is set, draws only the part
 * left of the third node's centre, reusing the map's two rectangles for the scissor work.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Scaling;

final class ClippedPathImage extends Image {
    private ExpeditionMapTable map;

    ClippedPathImage(ExpeditionMapTable map, Drawable drawable, Scaling scaling, ExpeditionOverviewScreen context) {
        super(drawable, scaling);
        this.map = map;
    }

    @Override
    public final void draw(Batch batch, float f) {
        if (map.clipped) {
            // Flush first so sprites batched before this point are not cut by the scissor.
            batch.flush();
            map.scissorBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
            // The path is cut off at the centre of the last node.
            float clip = map.thirdNode.getX() + map.thirdNode.getWidth() / 2.0f;
            // The width is the third node's centre x; layout puts the image at x 0, so the cut
            // falls at that centre.
            map.clipBounds.set(getX(), getY(), clip, getHeight());
            ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), map.clipBounds, map.scissorBounds);
            // pushScissors returns false for an empty area, and then the path is not drawn this
            // frame.
            if (ScissorStack.pushScissors(map.scissorBounds)) {
                super.draw(batch, f);
                // Flush again while the scissor is still pushed, so the batched path is actually
                // clipped.
                batch.flush();
                ScissorStack.popScissors();
                return;
            }
        } else {
            super.draw(batch, f);
        }
    }
}
