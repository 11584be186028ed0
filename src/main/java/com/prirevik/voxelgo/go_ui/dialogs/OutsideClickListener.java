/*
 * Closes the popup when a click on the full-screen root table falls off the window. The click
 * counts only when all three hold: its target is outside both the main stack and the right panel,
 * canCloseOnOutsideClick agrees, and its position passes the bounds test.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OutsideClickListener extends ClickListener {
    private TitledPopupWindow outer;

    OutsideClickListener(TitledPopupWindow outer) {
        this.outer = outer;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The main stack's origin in stage coordinates gives the lower edge of the vertical bounds
        // test.
        Vector2 mainStackCoords = outer.mainStack.localToStageCoordinates(new Vector2());
        if (!event.getTarget().isDescendantOf(outer.mainStack) && !event.getTarget().isDescendantOf(outer.rightPanel) && outer.canCloseOnOutsideClick()) {
            // close only when the click lies outside the window's width or outside the main stack and header
            if (x < outer.localToStageCoordinates(new Vector2(outer.rootTable.getOriginX() - outer.rootTable.getPrefWidth() / 2, outer.rootTable.getOriginY())).x || x > outer.localToStageCoordinates(new Vector2(outer.rootTable.getOriginX() + outer.rootTable.getPrefWidth() / 2, outer.rootTable.getOriginY())).x || y < mainStackCoords.y || y > mainStackCoords.y + outer.mainStack.getHeight() + outer.headerStack.getHeight()) {
                outer.close();
            }
        }
    }
}
