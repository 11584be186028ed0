/*
 * Change listener on one resource toggle of the resource editor; when its button becomes checked,
 * it makes that resource the screen's selection and rebuilds the amount grid.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class ResourceSelectListener extends ChangeListener {
    private LabeledButton button;
    private ResourceType resource;
    private DebugGiveResourceScreen screen;

    ResourceSelectListener(DebugGiveResourceScreen screen, LabeledButton button, ResourceType resource) {
        this.screen = screen;
        this.button = button;
        this.resource = resource;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The button group also fires a change when it unchecks this button; that case is ignored,
        // so only the newly checked toggle acts.
        if(this.button.isChecked()) {
            this.screen.selectedResource = this.resource;
            this.screen.onShowContent();
        }
    }
}
