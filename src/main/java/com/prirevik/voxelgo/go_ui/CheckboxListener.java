/*
 * Passes each change event from the attached actor to a ToggleListener along with the stored
 * button's current checked state. The stored button, not the event's actor, is the one queried.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.widgets.ToggleListener;

final class CheckboxListener extends ChangeListener {
    private ToggleListener listener;
    private Button button;

    CheckboxListener(ToggleListener listener, Button button) {
        this.listener = listener;
        this.button = button;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        this.listener.onToggle(this.button.isChecked());
    }
}
