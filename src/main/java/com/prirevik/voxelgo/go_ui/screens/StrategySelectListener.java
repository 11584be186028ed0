/*
 * Opens a list selector over all the screen's strategies when the strategy button changes, and
 * routes the choice to StrategySelectCallback.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.dialogs.ListSelector;

import java.util.Arrays;

final class StrategySelectListener extends ChangeListener {
    /**
     * StrategySelectCallback reaches the screen through this field.
     */
    final PositioningDebugScreen screen;

    StrategySelectListener(PositioningDebugScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The current strategy is passed as a one-element list next to the full list of
        // strategies.
        ListSelector<PositioningStrategy> options =
                new ListSelector<PositioningStrategy>("Initial Positioning Strategy", screen.strategies, Arrays.asList(screen.currentStrategy), new StrategySelectCallback(this));
        options.show();
    }
}
