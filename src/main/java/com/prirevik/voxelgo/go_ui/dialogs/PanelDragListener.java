/*
 * Closes a sliding panel when the user drags it back toward its edge: dragStart records the
 * starting x on the panel, and drag closes once horizontal travel exceeds 7% of screen width,
 * leftward for a left-side panel and rightward for any other side.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.prirevik.voxelgo.go_ui.ScreenState;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.simulation.ai.Side;

final class PanelDragListener extends DragListener {
    private SlidingPanel panel;
    private int side;

    PanelDragListener(SlidingPanel panel, int side) {
        this.panel = panel;
        this.side = side;
    }

    @Override
    public final void dragStart(InputEvent event, float x, float y, int pointer) {
        this.panel.dragStartX = x;
    }

    @Override
    public final void drag(InputEvent event, float x, float y, int pointer) {
        // Ignored once closing has begun, so a long drag calls close only once.
        if (this.panel.state != ScreenState.CLOSING) {
            if (this.side == Side.LEFT) {
                if (this.panel.dragStartX - x > UiHelper.percentOfWidth(7.0f)) {
                    this.panel.close();
                }
            } else if (x - this.panel.dragStartX > UiHelper.percentOfWidth(7.0f)) {
                this.panel.close();
            }
        }
    }
}
