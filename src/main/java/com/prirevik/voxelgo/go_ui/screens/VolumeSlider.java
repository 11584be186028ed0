/*
 * Percent stepper with minus and plus buttons around a centered "n%" label. The buttons' listeners
 * receive this slider. changeValue clamps, stores and reports changes, while setValue only loads a
 * value for display.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class VolumeSlider extends Table {
    ValueChangeListener listener;
    /**
     * Starts at 100 to match the label's initial "100%".
     */
    int value = 100;
    private Label valueLabel = WidgetFactory.contentLabelSized("100%", 18);

    /**
     * Clamps the new value to 0-100; if a listener is set and the value changed, stores it, notifies the listener and refreshes the label
     */
    static void changeValue(VolumeSlider slider, int newValue) {
        int clamped = MathUtils.clamp(newValue, 0, 100);
        // The change applies only with a listener set and a different clamped value. Going from 40
        // to 35 stores 35, notifies with 35 and shows "35%", while going from 100 to 105 clamps to
        // 100 and does nothing.
        if (slider.listener != null && slider.value != clamped) {
            slider.value = clamped;
            slider.listener.onValueChanged(clamped);
            slider.updateLabel();
        }
    }

    public VolumeSlider(SettingsScreen parent, AtlasSkin skin) {
        this.valueLabel.setAlignment(1);
        // Buttons are twice the label's height wide, and each button's height comes from
        // UiHelper.getScaledHeight of its up drawable at that width.
        float buttonSize = this.valueLabel.getPrefHeight() * 2.0f;
        Button plusButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(20), "common/common/icon_buy_plus", CircularButtonTheme.GREEN);
        plusButton.addListener(new IncrementAmountButton(this, plusButton, parent));
        Button minusButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(20), "common/common/icon_minus", CircularButtonTheme.RED);
        minusButton.addListener(new DecrementAmountButton(this, minusButton, parent));
        defaults().space(UiHelper.scaleDp(4));
        add(minusButton).size(buttonSize, UiHelper.getScaledHeight(minusButton.getStyle().up, buttonSize));
        // The label's width is measured while its text is "100%" and then fixed, so shorter values
        // do not shift the buttons.
        add(this.valueLabel).width(this.valueLabel.getPrefWidth());
        add(plusButton).size(buttonSize, UiHelper.getScaledHeight(plusButton.getStyle().up, buttonSize));
    }

    public final void setListener(ValueChangeListener listener) {
        this.listener = listener;
    }

    public final void setValue(int value) {
        // No clamping or listener call happens here, which lets SettingsScreen load a saved level
        // silently.
        this.value = value;
        this.updateLabel();
    }

    /** The stored level (NotificationPref, a percent), shown whole. */
    public final void setValue(float value) {
        // The cast truncates, so 55.9 becomes 55.
        this.setValue((int) value);
    }

    final void updateLabel() {
        this.valueLabel.setText(this.value + "%");
    }
}
