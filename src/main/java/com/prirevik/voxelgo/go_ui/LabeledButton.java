/*
 * A TextButton whose built-in label is swapped for a TextLabel, so text goes through the game's
 * font provider. The constructor removes the default children and adds the TextLabel with side
 * pads taken from the up drawable. The two layout methods rebuild that single cell with other
 * pads, and setText, setLabelText and getText all work on the TextLabel.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;

public class LabeledButton extends TextButton {
    private TextLabel label;

    public LabeledButton(CharSequence text, ColoredButtonStyle style) {
        super(text.toString(), style);

        // Removes the label that TextButton added, leaving the TextLabel as the only cell.
        clearChildren();
        label = new TextLabel("", new TextLabelStyle(style.font, style.fontColor, null), com.prirevik.voxelgo.GameHolder.game.getFontProvider());
        label.setAlignment(Align.center);
        float leftPad = 0, rightPad = 0;

        // Without an up drawable the side pads stay 0.
        if (style.up != null) {
            leftPad = style.up.getLeftWidth();
            rightPad = style.up.getRightWidth();
        }

        label.setText(text);
        // A bottom pad of +1.5 dp and a top pad of -1.5 dp shift the text slightly up without
        // changing the total height.
        add(label).expandX().fill().padBottom(UiHelper.scaleDp(1.5f)).padTop(UiHelper.scaleDp(-1.5f)).padLeft(leftPad).padRight(rightPad);
    }

    /**
     * Drops the drawable's side pads and the right pad; only the given left pad and the vertical
     * nudge remain.
     */
    public final void layoutWithLeftPad(float f) {
        clearChildren();
        add(label).expandX().fill().padLeft(f).padBottom(UiHelper.scaleDp(1.5f)).padTop(UiHelper.scaleDp(-1.5f));
    }

    public final void setPadding(float top, float left, float bottom, float right) {
        clearChildren();
        add(label).expandX().fill().pad(top, left, bottom, right);
    }

    @Override
    public void setText(String newText) {
        label.setText(newText);
    }

    public final void setLabelText(CharSequence newText) { label.setText(newText); }

    public final void setWrap(boolean wrap) {
        label.setWrap(wrap);
    }

    @Override
    public CharSequence getText() {
        return label.getText();
    }
}
