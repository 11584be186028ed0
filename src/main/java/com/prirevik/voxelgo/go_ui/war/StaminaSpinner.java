/*
 * Lays out a row of minus button, stamina icon, value label and plus button for picking a war
 * stamina amount from 1 to maxValue. The value sits in package-visible fields that the increment
 * and decrement listeners change directly. After each change those listeners call the registered
 * ValueChangeListener and then updateLabel.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.ValueChangeListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

/**
 * Spinner for choosing an amount of war stamina.
 */
final class StaminaSpinner extends Table {
    
    /**
     * Button taps change nothing until this is set through setValueListener.
     */
    ValueChangeListener valueChangeListener;
    /**
     * Starts at 3 with no check against maxValue; only the buttons keep later changes inside
     * 1..maxValue.
     */
    int value = 3;
    int maxValue;
    private Label valueLabel;
    
    public StaminaSpinner(WarStaminaDialog staminaDialog, AtlasSkin skin, int maxValue) {
        this.maxValue = maxValue;
        
        valueLabel = WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(value), 18);
        valueLabel.setAlignment(Align.center);
        // Button width is twice the label's preferred height, and each button's height follows its
        // up drawable's proportions at that width.
        float cardWidth = valueLabel.getPrefHeight() * 2;
        Button plusButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(20), "common/common/icon_buy_plus", CircularButtonTheme.GREEN);
        plusButton.addListener(new IncrementClickListener(this, plusButton, staminaDialog));
        Button minusButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(20), "common/common/icon_minus", CircularButtonTheme.RED);
        minusButton.addListener(new DecrementClickListener(this, minusButton, staminaDialog));
        defaults().space(UiHelper.scaleDp(4));
        
        add(minusButton).size(cardWidth, UiHelper.getScaledHeight(minusButton.getStyle().up, cardWidth));
        add(new Image(skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.WAR_STAMINA)))).size(UiHelper.scaleDp(28));
        // The cell width is fixed once, to the preferred width of the initial text.
        add(valueLabel).width(valueLabel.getPrefWidth());
        add(plusButton).size(cardWidth, UiHelper.getScaledHeight(plusButton.getStyle().up, cardWidth));
    }
    
    public void setValueListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }
    
    /**
     * Stores the value as given, without clamping or notifying the listener, and only redraws the
     * label.
     */
    public void setValue(int value) {
        this.value = value;
        updateLabel();
    }
    
    public int getValue() {
        return value;
    }
    
    void updateLabel() {
        valueLabel.setText(UiHelper.formatCompactInt(value));
    }
}
