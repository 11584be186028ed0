package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public abstract class ClickTapListener extends ClickListener {

    /** This subclass sets up a scaled tapSquareSize
     */
    public ClickTapListener() {
        // A tap stays valid while the touch moves no farther than this scaled distance, so it is
        // the same physical size on any screen density.
        this.setTapSquareSize(UiHelper.scaleDp(14f));
    }

    /**
     * This override disables touches to buttons if any of their parents are hidden.
     */
    @Override
    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        // Returning false rejects the touch, so no click or tap follows from it.
        if (!isInteractable(event.getTarget())) {
            return false;
        }
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        // Disabled buttons and hidden listener actors swallow the tap
        final Actor listener = event.getListenerActor();
        if (listener instanceof Button && ((Button) listener).isDisabled()) {
            return;
        }
        // Taps on a hidden listener actor are ignored.
        if (listener.isVisible()) {
            onTap(event);
        }
    }

    /**
     * Walks from the target up to the root. A hidden target or hidden ancestor fails; a visible
     * actor with no parent passes.
     */
    private static boolean isInteractable(final Actor target) {
        Actor next = target;
        while (next.isVisible()) {
            if (next.getParent() == null) {
                return true;
            }
            next = next.getParent();
        }
        return false;
    }

    /**
     * Called only for clicks on enabled, visible listener actors.
     */
    public abstract void onTap(InputEvent event);

}
