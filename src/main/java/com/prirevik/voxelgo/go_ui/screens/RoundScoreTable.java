/*
 * Single-label table that shows one round's score and stays invisible until a score arrives.
 * playDamageAnimation makes the label opaque and starts an IntValueAction toward the target over
 * 1.75 seconds. The class implements IntValueHolder so that this action can read and write the
 * count through getValue and setValue, and each setValue rewrites the label in compact number
 * form.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ui.actions.IntValueAction;
import com.prirevik.common.ui.actions.IntValueHolder;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

final class RoundScoreTable extends Table implements IntValueHolder {
    private Label valueLabel;
    private int value;

    public RoundScoreTable(RoyalTournamentScreen attackScreen) {
        valueLabel = WidgetFactory.headingLabelColored("0", 14, "white");
        add(valueLabel);
        valueLabel.getColor().a = 0;
    }

    public void playDamageAnimation(int value) {
        // Clearing this table's actions first stops a count still running from an earlier call
        // before the new one starts.
        clearActions();
        valueLabel.getColor().a = 1;
        IntValueAction action = Actions.action(IntValueAction.class);
        action.reset();
        action.setEndValue(value);
        action.setDuration(1.75f);
        action.setInterpolation(Interpolation.linear);
        addAction(action);
    }

    @Override
    public void setValue(int value) {
        this.value = value;
        valueLabel.setText(UiHelper.formatCompactInt(this.value));
    }

    @Override
    public int getValue() {
        return value;
    }

}
