package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ModalWindow;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/** Calls the ConfirmCallback when changed, then closes the window */
final class ConfirmAndCloseListener extends ChangeListener {
    private ModalWindow parent;
    private ConfirmCallback listener;

    ConfirmAndCloseListener(ModalWindow window, ConfirmCallback listener) {
        this.parent = window;
        this.listener = listener;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The callback runs before the window closes; if onAccept throws, the window stays open.
        listener.onAccept();
        parent.close();
    }
}
