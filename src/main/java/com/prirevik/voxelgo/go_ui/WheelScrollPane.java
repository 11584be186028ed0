package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/** A scroll pane whose mouse-wheel scrolling can be turned off (setMouseScrollWheel). */
public class WheelScrollPane extends ScrollPane {
    /** Whether the mouse wheel scrolls the pane. */
    private boolean mouseScrollWheel = true;

    public WheelScrollPane(Actor widget) {
        super(widget);
    }

    public final void setMouseScrollWheel(boolean enabled) {
        this.mouseScrollWheel = enabled;
    }

    @Override
    protected float getMouseWheelX() {
        return this.mouseScrollWheel ? super.getMouseWheelX() : 0.0F;
    }

    @Override
    protected float getMouseWheelY() {
        return this.mouseScrollWheel ? super.getMouseWheelY() : 0.0F;
    }
}
