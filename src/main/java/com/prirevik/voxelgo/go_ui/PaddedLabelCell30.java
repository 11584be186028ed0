package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class PaddedLabelCell30 extends LabeledButton {
    private Label label;
    private float padding;

    PaddedLabelCell30(CharSequence text, ColoredButtonStyle style, Label label, float padding) {
        super(text, style);
        this.label = label;
        this.padding = padding;
        setSize(getPrefWidth(), getPrefHeight());
    }

    @Override
    public final float getPrefWidth() {
        // Width follows the given label, not this button's text: label width + padding + 30 dp
        // scaled.
        // The button's own constructor sizes it before the label is set here.
        if (this.label == null) {
            return super.getPrefWidth();
        }
        return this.label.getPrefWidth() + this.padding + UiHelper.scaleDp(30.0f);
    }
}
