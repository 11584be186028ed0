/*
 * A change listener bound to one positioning option of the debug screen, showing a list selector
 * of that option's float choices when its button changes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.ListSelector;

import java.util.Arrays;

/**
 * Opens a picker over one option's allowed values, with the current value preselected.
 */
final class PositioningOptionListener extends ChangeListener {
    final PositioningDebugScreen screen;
    final PositioningOption option;

    PositioningOptionListener(PositioningDebugScreen screen, PositioningOption option) {
        super();
        this.screen = screen;
        this.option = option;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The current value is wrapped in a one-element list as the initial selection, and
        // ValueSelectCallback is handed this listener, whose screen and option fields are
        // package-visible.
        ListSelector<Float> options =
                new ListSelector<Float>(option.getName(), option.getOptions(), Arrays.asList(option.getValue()), new ValueSelectCallback(this));
        options.show();
    }
}
