/*
 * Reads the tapped cell's user object, which EmoteSelectorPanel sets to the cell's ArtifactType,
 * and hands it to the panel's callback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.network.messages.ArtifactType;

/** Passes the tapped cell's type to the callback and closes the panel */
final class EmoteCellListener extends ClickTapListener {
    private EmoteSelectorPanel panel;
    private PressableStack cell;

    EmoteCellListener(EmoteSelectorPanel panel, PressableStack cell) {
        this.panel = panel;
        this.cell = cell;
    }

    @Override
    public final void onTap(InputEvent event) {
        // A null callback only skips the notification; the panel closes either way.
        if (this.panel.selectCallback != null) {
            this.panel.selectCallback.onSelect((ArtifactType) this.cell.getUserObject());
        }
        this.panel.close();
    }
}
