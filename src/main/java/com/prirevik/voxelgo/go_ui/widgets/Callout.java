package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;

/** Callout window with an arrow pointing at the info position */
public class Callout extends InfoWidget {

    /** Create a new callout window. If arrowOnRight is true then the arrow will appear on the
     *  right side of the callout */
    public Callout(AtlasSkin skin, boolean arrowOnRight) {
        super(skin);
        this.arrowOnRight = arrowOnRight;
    }

    public Callout(AtlasSkin skin) {
        this(skin, false);
    }

    private boolean arrowOnRight = false;

    @Override
    public final void updatePosition() {
        // Nothing can be placed until an info position is set.
        if (infoPosition == null) {
            return;
        }
        content.validate();  // In case we've changed width or height and the prefwidth/prefheight has changed
        // Rotating about the centre turns the arrow sideways, to point at the info position.
        arrow.setOrigin(arrow.getWidth() / 2f, arrow.getHeight() / 2f);
        arrow.setRotation(arrowOnRight ? 90 : -90);
        float arrowX;
        if (arrowOnRight) {
            // For example, with an arrow height of 15, this is about 20 units left of the info
            // position, against 7.5 for a left-side arrow.
            arrowX = infoPosition.x - (arrow.getHeight() * 1.33f);
        } else {
            arrowX = infoPosition.x - (arrow.getHeight() * 0.5f);
        }
        // Centres the arrow vertically on the info position.
        float arrowY = infoPosition.y - (arrow.getHeight() / 2);
        arrow.setPosition(arrowX, arrowY);
        float contentX;
        if (arrowOnRight) {
            // The content's right edge ends near the arrow, overlapping by the background's right
            // border width plus 6.25 dp.
            contentX = content.getBackground().getRightWidth() + arrowX - content.getWidth() + UiHelper.scaleDp(6.25f);
        } else {
            contentX = arrowX + ((arrow.getWidth() * .536f));
        }
        // Centres the content vertically on the arrow.
        content.setPosition(contentX, arrow.getY() + arrow.getHeight() / 2 - (content.getHeight() / 2));

        // Check to see if we're going off-screen to the right
        if (content.getX() + content.getWidth() > screenWidth) {

            // Re-set the position to be the same, except on the left
            content.setX(arrowX - arrow.getWidth() - content.getWidth());
            // The arrow now points from the content's right edge, still centred on the info
            // position.
            arrow.setRotation(90);
            arrow.setPosition(content.getX() + content.getWidth() - (arrow.getWidth() / 2), infoPosition.y - (arrow.getHeight() / 2));
        }
        // Check to see if we're going vertically off-screen
        if (content.getY() + content.getPrefHeight() > screenHeight) {
            // Keeps the content under the top of the screen, with a margin of half an arrow
            // height.
            content.setY(screenHeight - content.getHeight() - (arrow.getHeight() / 2));
        }
        if (content.getY() < 0) {
            content.setY(content.getY() + (content.getHeight()/2) - arrowY);
        }
    }

    @Override
    public void layout() {
        content.validate();
        // The arrow is 28 by 15 dp before rotation. The content width is capped at getMaxPanelWidth().
        arrow.setSize(UiHelper.scaleDp(28), UiHelper.scaleDp(15));
        content.setSize(Math.min(getMaxPanelWidth(), content.getPrefWidth()), content.getPrefHeight());
        // Position is only worked out while showing.
        arrow.setVisible(isShowing());
        if (isShowing()) {
            updatePosition();
        }
    }

}
