package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

final class PaddedLabelCell20 extends LabeledButton {
    private Label label;
    private float padding;

    PaddedLabelCell20(CharSequence text, ColoredButtonStyle style, Label label, float padding) {
        super(text, style);
        this.label = label;
        this.padding = padding;
    }

    @Override
    public final float getPrefWidth() {
        // Width follows the given label, not this button's text: label width + padding + 20 dp
        // scaled. TextButton's constructor already asks, before the label is set: then the
        // button's own width stands.
        return this.label == null ? super.getPrefWidth() : this.label.getPrefWidth() + this.padding + UiHelper.scaleDp(20.0f);
    }
}
