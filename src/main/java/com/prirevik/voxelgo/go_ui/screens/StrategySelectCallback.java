/*
 * Handles a strategy chosen in the list selector. It makes that strategy current, closes the
 * dialog, and rebuilds the option table with one label-and-button row per option.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionResult;

final class StrategySelectCallback implements SelectionCallback<PositioningStrategy> {
    private StrategySelectListener listener;

    StrategySelectCallback(StrategySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelected(SelectionResult<PositioningStrategy> result) {
        // This assignment must come before the rebuild, because the loop below reads the new
        // strategy's options.
        listener.screen.currentStrategy = result.getValue();
        result.getOwner().hide();
        PositioningDebugScreen screen = listener.screen;
        // Old rows are cleared first, because a different strategy may have a different set of
        // options.
        screen.optionTable.clearChildren();
        screen.strategyButton.setText(screen.currentStrategy.getName());
        for (PositioningOption option : screen.currentStrategy.getOptions()) {
            TextLabel label = WidgetFactory.contentLabel(option.getName());
            // Each button shows the option's current value and gets its own listener bound to that
            // option.
            LabeledButton button = WidgetFactory.blueButton(screen.skin, (CharSequence) Float.toString(option.getValue()));
            button.addListener(new PositioningOptionListener(screen, option));
            screen.optionTable.row();
            screen.optionTable.add(label).expandX().right();
            // Uniform gives every value button the same cell size.
            screen.optionTable.add(button).fillX().uniform();
        }
    }

}
