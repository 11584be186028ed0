/*
 * Stores the value picked for one option and rebuilds the option table, so the buttons show the
 * new value.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionCallback;
import com.prirevik.voxelgo.go_ui.dialogs.SelectionResult;

final class ValueSelectCallback implements SelectionCallback<Float> {
    private PositioningOptionListener listener;

    ValueSelectCallback(PositioningOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelected(SelectionResult<Float> result) {
        // The option is one of the static options, so the new value applies to every instance of
        // that strategy class from the next placement on.
        listener.option.setValue(result.getValue());
        result.getOwner().hide();
        PositioningDebugScreen screen = listener.screen;
        // The rebuild matches StrategySelectCallback's, but it redraws the same strategy's
        // options; only the changed button's label differs.
        screen.optionTable.clearChildren();
        // The strategy is unchanged here, so this resets the same name.
        screen.strategyButton.setText(screen.currentStrategy.getName());
        for (PositioningOption option : screen.currentStrategy.getOptions()) {
            TextLabel label = WidgetFactory.contentLabel(option.getName());
            LabeledButton button = WidgetFactory.blueButton(screen.skin, (CharSequence) Float.toString(option.getValue()));
            button.addListener(new PositioningOptionListener(screen, option));
            screen.optionTable.row();
            screen.optionTable.add(label).expandX().right();
            screen.optionTable.add(button).fillX().uniform();
        }
    }

}
